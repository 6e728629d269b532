package unnamed;

public class ScenePlainLocation extends LocBase {
    /** The cache loader FieldDecoder builds at start-up. */
    public static CacheLoader cacheLoader;
    /** The sprite table FieldDecoder builds at start-up. */
    public static SpriteTable spriteTable;

    /**
     * Sizes are stored in their encoded form as multiplied in the constructor.
     */
    public final int sizeX;
    public final int sizeY;
    public static StaticResource staticResource;
    // StaticCache is the first commit's other name (CacheEntry2's StaticCache.fieldDefs) for FieldSetter, the holder of the inventory definitions (core); nothing reads this field.
    public static FieldSetter staticCache;
    public static short[] shortTable;

    @Override
    public Category getPrimary() {
        // Every plain location reports the tertiary category, whichever accessor is used.
        return Category.TERTIARY;
    }

    @Override
    public Category getByIndex(int i) {
        try {
            return Category.TERTIARY;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeh.h(" + ')');
        }
    }

    ScenePlainLocation(Justification id, Alignment alignment, int extra, int level, int k, int tileX, int tileY, int type, int rotation, int size, int sizeX2, int sizeY2) {
        super(id, alignment, extra, level, k, tileX, tileY, type, rotation);
        try {
            // The passed sizes are multiplied before storage, so readers must apply the matching
            // reverse factor.
            this.sizeX = -123394579 * sizeX2;
            this.sizeY = 1274548045 * sizeY2;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeh.<init>(" + ')');
        }
    }

    @Override
    public Category getSecondary() {
        return Category.TERTIARY;
    }

    @Override
    public Category getFallback() {
        return Category.TERTIARY;
    }

}
