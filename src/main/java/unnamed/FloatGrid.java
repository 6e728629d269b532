/*
 * Keeps a float array sized from a column count and a row count, and reports those counts through
 * LoopTask's bounds getters; its lifecycle methods do nothing. Both counts are stored multiplied
 * by one fixed factor and read back multiplied by another, and the constructor sizes data from the
 * same read-back products. The class also carries static ScriptFrame handlers: one pushes the
 * local player's name, one sets or clears a camera destination, and one always fails.
 */
package unnamed;

public class FloatGrid implements LoopTask
{
    /**
     * Its length is the product of the values getMaxX and getMaxY return.
     */
    float[] data;
    int rows;
    int columns;

        @Override
        public void stop() {
    }

    @Override
    public int getMinX() {
        // Rows-based, like getMinZ and getMaxY; getMinY and getMaxX give the columns-based value.
        return -1730068399 * this.rows;
    }

        @Override
        public void resume() {
    }

        @Override
        public void pause() {
        try {
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.w(" + ')');
        }
    }

    @Override
    public int getMinY() {
        return 700442105 * this.columns;
    }

        FloatGrid(int columns, int rows) {
        try {
            // Each count is kept only in this scaled form, so any new reader must apply the same
            // read factor the getters use.
            this.columns = columns * -764556215;
            this.rows = rows * -834664271;
            this.data = new float[this.columns * 700442105 * (-1730068399 * this.rows)];
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.<init>(" + ')');
        }
    }

        @Override
        public int getMinZ() {
        try {
            return -1730068399 * this.rows;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.h(" + ')');
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void reset() {
    }

    /**
     * The grid is plain Java memory: nothing native to give back, like the start/stop pair above.
     */
    @Override
    public void release() {
    }

    @Override
    public int getMaxX() {
        try {
            return 700442105 * this.columns;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.n(" + ')');
        }
    }

    @Override
    public int getMaxY() {
        return -1730068399 * this.rows;
    }

    /**
     * Pushes one string onto frame.objects: the local player's name, or an empty string when there
     * is no local player or it has no name yet.
     */
    static final void setLocalName(ScriptFrame frame, int operand) {
        try {
            String s;
            if (null != GameState.defaultInstance && GameState.defaultInstance.displayName != null) {
                s = GameState.defaultInstance.getNameForDisplay(false, (byte)32);
            } else {
                s = "";
            }
            // The head counter is advanced first, and the string is stored one slot below its
            // scaled new value.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = s;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.aeh(" + ')');
        }
    }

    static final void setCameraDestination(ScriptFrame frame, int operand) {
        try {
            // Takes one int from flags at an index derived from objectCount after it is moved.
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // A packed tile coordinate (x in bits 14-27, y in bits 0-13); -1 clears the destination
            if (value != -1) {
                int tileX = value >> 14 & 0x3FFF;
                int tileY = value & 0x3FFF;
                PlayerPosition origin = client.scene.getPosition((byte)38);
                // Makes the tile relative to the scene origin, then clamps it: below zero becomes
                // 0, and at or past the scene's size it becomes that size.
                int localX = tileX - origin.tileX * -597167579;
                if (localX < 0) {
                    localX = 0;
                } else if (localX >= client.scene.getSizeX((byte)80)) {
                    localX = client.scene.getSizeX((byte)15);
                }
                int localY = tileY - -375378989 * origin.tileY;
                if (localY < 0) {
                    localY = 0;
                } else if (localY >= client.scene.getSizeZ(1983883090)) {
                    localY = client.scene.getSizeZ(1554053572);
                }
                // Each tile step is 512 units and 256 is half a step, so localX 3 gives 256 + 1536
                // = 1792 before the stored factor is applied.
                ClientUpdater.tickDelta = -930144711 * (256 + (localX << 9));
                ScreenConfig.sharedThreshold = (256 + (localY << 9)) * -1797616497;
            } else {
                // These are the two factors above applied to -1.
                ClientUpdater.tickDelta = 930144711;
                ScreenConfig.sharedThreshold = 1797616497;
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.ajt(" + ')');
        }
    }

    static final void throwUnsupported(ScriptFrame frame, int operand) {
        try {
            // The handler below catches this throw and rethrows it through ExceptionWrapper.wrap,
            // so every call fails.
            throw new RuntimeException("");
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bz.afz(" + ')');
        }
    }
}
