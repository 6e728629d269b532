/*
 * Decodes a task from a buffer holding a region index, an optional origin pair, an optional size
 * pair and an optional pair of shorts. Its three entry points each pass the four stored values and
 * the current client cycle to addHitSplat on the model of that region entry. Only handleInput
 * wraps failures. A static helper builds a list of box sizes once and caches it in
 * FetchRequest.slots. It reads the sizes from a shared handle, filters them by minimums and a
 * preference-driven cap, keeps one entry per width and depth, and sorts them by area.
 */
package unnamed;

public class CanvasCommand extends ClientTask {

    final int heightSpan;
    final int spriteId;
    final int originY;
    final int sizeX;
    final int originX;
    static int selectedMode;
    /** The dragged component's x origin, kept with selectedMode (its y) until the drag layer is drawn. */
    static int instanceCount;

    @Override
    public void handleInput(byte unused) {
        try {
            GameSession.regionArray[spriteId * -1177662605].getModel(-1724499102).addHitSplat(-443634573 * originX, originY * -191485809, sizeX * -381390425, -566545351 * heightSpan, client.cycle, 0, -1921910203);
        } catch (RuntimeException e) {
            // RuntimeExceptions are rethrown wrapped with a method tag, so callers see
            // ErrorWrapper's exception rather than the raw one.
            throw ErrorWrapper.wrap(e, "ace.h(" + ')');
        }
    }

    CanvasCommand(BufferHolder buffer) {
        super(buffer);
        try {
            this.spriteId = buffer.readUnsignedShort(1792068900) * 1492308411;
            // Bit 1 of flags gates the origin pair, bit 2 the size pair and bit 4 the trailing
            // pair. For example, flags 5 reads the region index, then the origin pair, then the
            // two trailing shorts, and skips the size pair.
            int flags = buffer.readUnsignedByte((byte)1);
            if(0 != (flags & 1)) {
                this.originX = buffer.readUnsignedShort(1792068900) * -1327638341;
                this.originY = buffer.readUnsignedShort(1792068900) * -1595541905;
            } else {
                // Without bit 1 the fields take fixed constants and no bytes are consumed, so the
                // next gated block reads from where the region index and flag byte ended.
                this.originX = 1327638341;
                this.originY = 1595541905;
            }

            if((flags & 2) != 0) {
                this.sizeX = buffer.readUnsignedShort(1792068900) * -1886575081;
                this.heightSpan = buffer.readUnsignedShort(1792068900) * -1857521143;
            } else {
                this.sizeX = 1886575081;
                this.heightSpan = 1857521143;
            }

            if((flags & 4) != 0) {
                // Both shorts are consumed whenever bit 4 is set, so the buffer position ends
                // after this block either way.
                int numerator = buffer.readUnsignedShort(1792068900);
                int alpha = numerator * 255 / buffer.readUnsignedShort(1792068900);
                if(numerator > 0 && alpha < 1) {
                    int clamped = 1;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ace.<init>(" + ')');
        }

    }

    @Override
    public void update() {
        GameSession.regionArray[spriteId * -1177662605].getModel(-2110174893).addHitSplat(-443634573 * originX, originY * -191485809, sizeX * -381390425, -566545351 * heightSpan, client.cycle, 0, 180369995);
    }

    @Override
    public void render() {
        GameSession.regionArray[spriteId * -1177662605].getModel(-1778066106).addHitSplat(-443634573 * originX, originY * -191485809, sizeX * -381390425, -566545351 * heightSpan, client.cycle, 0, -461686765);
    }

    /**
     * Every call after the first returns the same cached array object; the filtering and sorting
     * happen only while FetchRequest.slots is null.
     */
    public static BoxSize[] getDisplayModes(int unused) {
        try {
            if(null == FetchRequest.slots) {
                BoxSize[] modes = CollisionMap.readPoints(ActionGroup.sharedHandle, -244543854);
                BoxSize[] filtered = new BoxSize[modes.length];
                int count = 0;
                // The preference value selects an upper cap on depth and width. With 2, both must
                // be at most 800 and 600; with 1, at most 1024 and 768; any other value applies no
                // cap.
                int sizeLimit = ClientVarSource.preferences.levelSetting.getValue(-1910324139);

                for(int i = 0; i < modes.length; ++i) {
                    BoxSize mode = modes[i];
                    // This skips entries with a height from 1 to 23, a depth under 800 or a width
                    // under 600, then applies the cap. With sizeLimit 2, the minimum and the cap
                    // together keep only depth exactly 800 and width exactly 600.
                    if ((-69925415 * mode.height > 0 && mode.height * -69925415 < 24) || 1833152149 * mode.depth < 800 || 92898309 * mode.width < 600 || (2 == sizeLimit && (1833152149 * mode.depth > 800 || 92898309 * mode.width > 600)) || (sizeLimit == 1 && (1833152149 * mode.depth > 1024 || 92898309 * mode.width > 768))) {
                        continue;
                    }
                    // an entry of the same size is replaced only when this one has the larger height value
                    int cachedViewport = 0;
                    // This is a linear scan over the kept entries. When it ends without a break,
                    // cachedViewport equals count, which marks the entry as new and appends it
                    // below.
                    for (; cachedViewport < count; cachedViewport++) {
                        BoxSize cachedDepth = filtered[cachedViewport];
                        if (cachedDepth.depth * 1833152149 == mode.depth * 1833152149 && 92898309 * cachedDepth.width == 92898309 * mode.width) {
                            if (mode.height * -69925415 > cachedDepth.height * -69925415) {
                                filtered[cachedViewport] = mode;
                            }

                            break;
                        }
                    }
                    if (cachedViewport >= count) {
                        filtered[count++] = mode;
                    }


                }

                // This trims the working array to the number of entries kept, so the cached array
                // has no null tail.
                FetchRequest.slots = new BoxSize[count];
                System.arraycopy(filtered, 0, FetchRequest.slots, 0, count);
                int[] areas = new int[FetchRequest.slots.length];

                for(int j = 0; j < FetchRequest.slots.length; ++j) {
                    BoxSize entry = FetchRequest.slots[j];
                    // The area is depth times width; for example, a depth of 1024 and a width of
                    // 768 give 786432.
                    areas[j] = 1833152149 * entry.depth * (entry.width * 92898309);
                }

                // This sorts the areas and reorders slots in step with them, so the cached array
                // ends up ordered by area.
                ArraySorting.sortIntsWithObjects(areas, FetchRequest.slots, 1608072926);
            }

            return FetchRequest.slots;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ace.ge(" + ')');
        }
    }
}
