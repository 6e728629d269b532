/*
 * Reads an id and two bounds from its buffer and answers five readiness queries the same way. Each
 * query fetches a cached definition by the id. It reports true only when the definition's model is
 * ready and the shared entry for its colour is loaded. Static helpers push a packed tile
 * coordinate for an index, pass the menu's top entry and the frame to
 * SortKeyComparator.pushTaskInfo, and map type codes to classes.
 */
package unnamed;

public abstract class VarbitCondition extends ClientTask {
    final int varbitId;
    final int minValue;
    final int maxValue;

    @Override
    boolean isFocusable() {
        // The definition is fetched on every query, so each answer follows the cache's current
        // state rather than a stored result.
        LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(varbitId * 2132863935, (byte)40);
        // The non-short-circuit & makes both checks run even when the model isn't ready.
        return definition.isModelReady(1908662547) & StringSplitter.sharedBuffer.get(508309651 * definition.colour, -1321271197).isLoaded(-263618099);
    }

    @Override
    boolean isVisible() {
        LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(varbitId * 2132863935, (byte)99);
        return definition.isModelReady(799435096) & StringSplitter.sharedBuffer.get(508309651 * definition.colour, -359140133).isLoaded(-263618099);
    }

    @Override
    boolean isInteractive(int unused) {
        try {
            LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(varbitId * 2132863935, (byte)-70);
            return definition.isModelReady(515573831) & StringSplitter.sharedBuffer.get(508309651 * definition.colour, 1484435859).isLoaded(-263618099);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acb.z(" + ')');
        }
    }

    @Override
    boolean isEnabled() {
        LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(varbitId * 2132863935, (byte)99);
        return definition.isModelReady(1850952782) & StringSplitter.sharedBuffer.get(508309651 * definition.colour, -521934450).isLoaded(-263618099);
    }

    @Override
    boolean isTransparent() {
        LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(varbitId * 2132863935, (byte)35);
        return definition.isModelReady(750786985) & StringSplitter.sharedBuffer.get(508309651 * definition.colour, -327152412).isLoaded(-263618099);
    }

    /**
     * Read order is fixed: id, then minimum, then maximum, with the last one read through
     * readUnsignedByte.
     */
    VarbitCondition(BufferHolder buffer) {
        super(buffer);
        try {
            this.varbitId = buffer.readUnsignedShort(1792068900) * 1988691007;
            this.minValue = buffer.readUnsignedShort(1792068900) * -1434972251;
            this.maxValue = buffer.readUnsignedByte((byte)1) * -502301035;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acb.<init>(" + ')');
        }
    }

    static final void pushLocalCoords(ScriptFrame frame, byte unused) {
        try {
            // This pops one int to use as the index.
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            PlayerPosition position;
            // Indexes from 0 up to, but not including, the idle frame count build a position from
            // stored per-index values. Anything else, such as -1, falls back to the instance's own
            // tile coordinates.
            if(index < GameState.defaultInstance.idleFrames * -220863643 && index >= 0) {
                byte chunkIndex = GameState.defaultInstance.plane;
                PlayerPosition originOffset = client.scene.getPosition((byte)76);
                // The scene origin's tile is added to each stored value; for example, an origin of
                // 3200 and a stored value of 12 give 3212.
                int worldX = GameState.defaultInstance.slotHeights[index] + -597167579 * originOffset.tileX;
                int worldY = GameState.defaultInstance.wornItems[index] + -375378989 * originOffset.tileY;
                position = new PlayerPosition(chunkIndex, worldX, worldY);
            } else {
                position = GameState.defaultInstance.getTileCoords((byte)-1);
            }

            // The position is pushed as a single packed int, onto the same slot the index was
            // popped from.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = position.packed(1100605924);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acb.vn(" + ')');
        }
    }

    static final void runClientScript(ScriptFrame frame, int unused) {
        try {
            // CHOICE: the current profile is the menu's top entry (ClientFlags.getPrimaryItem, the first commit's TaskQueue.current) and pushProfileValues is SortKeyComparator.pushTaskInfo, the one uncalled method of the class the first commit names; the second entry.
            SortKeyComparator.pushTaskInfo(ClientFlags.getPrimaryItem(), frame, (byte)14);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acb.wk(" + ')');
        }
    }

    /**
     * This maps the JVM descriptor letters for byte, int, short, long, boolean, float, double and
     * char, plus the word "void", to their primitive Class objects. Every other name goes to
     * Class.forName, which throws ClassNotFoundException when no class of that name exists. A null
     * name throws NullPointerException, which is then wrapped.
     */
    static Class primitiveOrForName(String name, byte unused) throws ClassNotFoundException {
        try {
            if(name.equals("B")) {
                return Byte.TYPE;
            } else if(name.equals("I")) {
                return Integer.TYPE;
            } else if(name.equals("S")) {
                return Short.TYPE;
            } else if(name.equals("J")) {
                return Long.TYPE;
            } else if(name.equals("Z")) {
                return Boolean.TYPE;
            } else if(name.equals("F")) {
                return Float.TYPE;
            } else if(name.equals("D")) {
                return Double.TYPE;
            } else if(name.equals("C")) {
                return Character.TYPE;
            } else if(name.equals("void")) {
                return Void.TYPE;
            } else {
                return Class.forName(name);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acb.c(" + ')');
        }
    }

}
