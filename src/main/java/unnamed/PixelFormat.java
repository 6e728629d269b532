package unnamed;

public class PixelFormat {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

    /**
     * Each constant pairs a sizeCode with a scaleCode. Both are stored multiplied by constants, so
     * read them through the same scaling wherever they are used.
     */
    static final PixelFormat SIZE_THREE = new PixelFormat(3, 3);
    public static final PixelFormat SIZE_SMALL = new PixelFormat(7, 1);
    public static final PixelFormat SIZE_TWO = new PixelFormat(2, 3);
    public final int sizeCode;
    public static final PixelFormat SIZE_FIVE = new PixelFormat(5, 1);
    public static final PixelFormat SIZE_ZERO = new PixelFormat(0, 4);
    static final PixelFormat SIZE_HUGE = new PixelFormat(6, 4);
    public static final PixelFormat SIZE_LARGE = new PixelFormat(9, 1);
    public static final PixelFormat SIZE_TINY = new PixelFormat(4, 1);
    public static final PixelFormat SIZE_ONE = new PixelFormat(1, 1);
    public static final PixelFormat SIZE_XLARGE = new PixelFormat(8, 2);
    // Picks: the packed-int uploads (AbstractTexture) need SIZE_DEFAULT, whose four components the tree's int textures (TextureTarget) hold as SIZE_ZERO.
    public static final PixelFormat SIZE_DEFAULT = SIZE_ZERO;
    /** Cube maps of packed-int faces (CubeMapLoader): the packed-int format. */
    public static final PixelFormat DEFAULT = SIZE_DEFAULT;
    /** Four bytes a texel (normal and colour volumes). */
    public static final PixelFormat RGBA = SIZE_DEFAULT;
    /** TileLayerRenderer attaches DEPTH targets as colour, as LayerRenderer does SIZE_DEFAULT ones. */
    public static final PixelFormat DEPTH = SIZE_DEFAULT;
    /**
     * The depth format: TileLayerRenderer attaches COLOR targets as depth (with Layer.TOP, three
     * bytes a texel). No file ties it to one of the one-component codes above.
     */
    public static final PixelFormat COLOR = new PixelFormat(10, 1);
    public final int scaleCode;
    static int[] lookupTable;

    PixelFormat(int sizeCode, int scaleCode) {
        try {
            this.sizeCode = sizeCode * 1932999521;
            this.scaleCode = scaleCode * -33994469;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cg.<init>(" + ')');
        }
    }

    static final void invokeLookup(ScriptFrame scriptFrame, byte i) {
        try {
            String str = (String) scriptFrame.objects[(scriptFrame.head -= 909341825)
                    * -894383231];
            // Pops a string, then pops two ints in one step, since -1426563202 is twice
            // -713281601. The lower slot holds the width and the one above it the font id.
            scriptFrame.objectCount -= -1426563202;
            int width = scriptFrame.flags[362790975 * scriptFrame.objectCount];
            int fontId = scriptFrame.flags[scriptFrame.objectCount * 362790975 + 1];
            BitmapFont font = KeyFrame.loadBytes(ModelCache2.sharedStore,
                    fontId, 0, (byte) -120);
            // Moving by the opposite of the pop step pushes one slot. The line count goes into
            // that new top slot.
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601)
                    * 362790975
                    - 1] = font.countLines(str, width, ObjectCache.entries,
                    -268743964);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cg.abh(" + ')');
        }
    }

}
