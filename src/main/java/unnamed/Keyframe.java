/*
 * Keeps a grid of integer samples and reads it at a single cell or by bilinear interpolation at
 * finer coordinates. Out-of-range input is either clamped to the grid edge or answered with 0. The
 * constructor fixes the grid, its two dimensions and a power-of-two tile size with its exponent;
 * every reader multiplies those stored fields by a fixed constant before using them. Subclasses
 * supply the abstract layer-filling, flag-setting and object operations that work on the shared
 * tiles, triangleIds and offsets fields. The static members are separate helpers: a script-stack
 * push, a bit-packed NPC list decoder, a one-time colour table build and a session setup step.
 */
package unnamed;

public abstract class Keyframe {
    /**
     * Indexed [x][y]. The unclamped interpolators also read the column x1 + 1 and the row y1 + 1,
     * so at the far edge the arrays need one entry beyond the sizeX and sizeY used in the bounds
     * check.
     */
    public final int[][] samples;
    /**
     * Read through its multiplier, this gives the count of valid y indices; clamping keeps y in 0
     * to that count minus 1.
     */
    public final int sizeY;
    /**
     * Read through its multiplier, this gives the count of valid x indices; clamping keeps x in 0
     * to that count minus 1.
     */
    public final int sizeX;
    /**
     * The exponent the constructor derives from tileCount. Shifting a coordinate right by it gives
     * the cell index, and shifting a weighted sum right by it divides by the tile size.
     */
    public final int shift;
    /**
     * Set to 1 << shift, so (tile size - 1) works as a mask for the position inside a cell.
     */
    public final int tileSize;
    /**
     * The ground faces the back end builds, which the hardware mesh builders read (TileMesh,
     * TileShadowRenderer, MapRegionRenderer, TerrainMeshBuilder): tiles holds each tile's vertex
     * indices, row-major (index y * sizeX + x); triangleIds each tile's triangles by [x][y], three
     * vertex ids a triangle (-1 for a missing corner), with the vertices' offsets inside the tile
     * in offsetsX and offsetsY. A null entry is a tile without faces.
     */
    public short[][] tiles;
    public int[][][] triangleIds;
    public int[][][] offsetsX;
    public int[][][] offsetsY;

    public abstract void fillTileLayer(int layer, int cellX, int[] tileTypes, int[] tileShapes, int[] tileRotations, int[] tileCollisions, int[] shadeMasks, int[] textureIndices, int[] textureShapes, int[] textureRotations, int[] overlayTiles, int[] overlayShapes, int[] overlayRotations, StateKey wallFlags, boolean floorFlags);

    public abstract void setShade(int tileX, int tileY, int offset);

    public abstract void fillShadeLayer(int layer, int cellX, int[] shadeMasks, int[] slantHi, int[] blendKeys, int[] slantLo, int[] voxelData, int[] texIndices, int[] texScales, int[] texBlends, StateKey wallFlags, boolean floorFlags);

    /**
     * Bilinear sample that never leaves the grid. For example, with tile size 128 and shift 7, x =
     * 300 lands in column 2 at fraction 44, so the row blend is (s[3][y] * 44 + s[2][y] * 84) >>
     * 7. The two row results are then blended the same way by yFrac.
     */
    public final int getInterpolatedClamped(int x, int y) {
        int x1 = x >> (this.shift * -1753542713);
        int y1 = y >> (-1753542713 * this.shift);
        // Clamping both corner indices keeps every array access in range for any x, including
        // negative x.
        int x2 = Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x1));
        int y2 = Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y1));
        // At the last column x3 equals x2, so both corners are the same sample and the blend
        // returns that sample unchanged.
        int x3 = Math.min((-1566626993 * this.sizeX) - 1, x2 + 1);
        int y3 = Math.min((-1846962239 * this.sizeY) - 1, y2 + 1);
        // The fraction comes from the unclamped coordinate; it is always in 0 to tile size - 1
        // because the mask removes higher bits.
        int xFrac = x & ((2062045763 * this.tileSize) - 1);
        int yFrac = y & ((2062045763 * this.tileSize) - 1);
        // The weights xFrac and (tile size - xFrac) always add up to the tile size, so the shift
        // turns the weighted sum back into a sample-scale value.
        int t1 = ((this.samples[x3][y2] * xFrac) + (((2062045763 * this.tileSize) - xFrac) * this.samples[x2][y2])) >> (this.shift * -1753542713);
        int t2 = ((this.samples[x2][y3] * ((2062045763 * this.tileSize) - xFrac)) + (this.samples[x3][y3] * xFrac)) >> (this.shift * -1753542713);
        // Blends the lower row result t1 and the upper row result t2 by yFrac, with the same
        // weighting and shift as the x blend.
        return ((t2 * yFrac) + (((2062045763 * this.tileSize) - yFrac) * t1)) >> (this.shift * -1753542713);
    }

    public abstract void resetScene();

    /**
     * Does no bounds handling; an index outside the arrays throws ArrayIndexOutOfBoundsException
     * to the caller.
     */
    public final int getSample(int x, int y) {
        return this.samples[x][y];
    }

    public abstract void markBlockedTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode);

    /**
     * Bilinear sample that returns 0 instead of clamping when the coordinate's cell lies outside
     * the grid. Inside the grid it uses the same weighting as getInterpolatedClamped.
     */
    public final int interpolate(int x, int y, int unused) {
        try {
            int x1 = x >> (-1753542713 * this.shift);
            int y1 = y >> (this.shift * -1753542713);
            // Only the cell index is checked, not x1 + 1 or y1 + 1. A cell in the last column or
            // row therefore reads one entry beyond sizeX - 1 or sizeY - 1.
            if (x1 < 0 || y1 < 0 || x1 > (-1566626993 * this.sizeX) - 1 || y1 > (-1846962239 * this.sizeY) - 1) {
                return 0;
            }
            int xFrac = x & ((2062045763 * this.tileSize) - 1);
            int yFrac = y & ((2062045763 * this.tileSize) - 1);
            // The corner order differs from the clamped version, but the weights are the same:
            // xFrac goes to the right-hand sample and (tile size - xFrac) to the left-hand one.
            int t1 = ((this.samples[x1 + 1][y1] * xFrac) + (this.samples[x1][y1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
            int t2 = ((this.samples[x1 + 1][y1 + 1] * xFrac) + (this.samples[x1][y1 + 1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
            return ((t1 * ((2062045763 * this.tileSize) - yFrac)) + (t2 * yFrac)) >> (this.shift * -1753542713);
        } catch (RuntimeException e) {
            // Any runtime failure, such as an index out of range, is rethrown through
            // ExceptionWrapper.wrap with a fixed label naming this method.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.r(").append(')').toString());
        }
    }

    public abstract void readOverlayData(BoundingVolume2 vol, int[] out);

    /**
     * Plain lookup like getSample, but a failure is rethrown through ExceptionWrapper with this
     * method's label.
     */
    public final int getSampleRaw(int x, int y, byte unused) {
        try {
            return this.samples[x][y];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.j(").append(')').toString());
        }
    }

    /**
     * Clamps each index to the grid before reading. For example, x = -5 reads column 0, and any x
     * past the end reads column sizeX - 1.
     */
    public final int getClampedSample(int x, int y, int unused) {
        try {
            return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.b(").append(')').toString());
        }
    }

    public abstract void drawSpriteBack(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract boolean canPlaceObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void setWallFlag(int x, int y, int flag);

    public abstract void drawSpriteFront(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void fillWaterLayer(int layer, int cellX, int[] waterColor, int[] waterDepth, int[] waterFlowX, int[] waterFlowY, int[] waterFlags, int[] waterSurface, int[] bedrockShape, int[] bedrockRotation, int[] waterFlowD, int[] overlayShapes, int[] overlayRots, StateKey wallFlags, boolean floorFlags);

    public abstract void fillFogLayer(int layer, int cellX, int[] fogIntensity, int[] fogIntensityInv, int[] fogColor, int[] fogTimer, int[] shimmerIntensity, int[] shimmerFrame, int[] shadowIntensity, int[] shadowTimer, StateKey wallFlags, boolean floorFlags);

    public abstract void setRoofFlag(int x, int y, int flag);

    public abstract void setFloorFlag(int x, int y, int flag);

    public abstract void setHeightOffset(int x, int y, int offset);

    public abstract void fillLightLayer(int layer, int cellX, int[] lightAlphaLo, int[] lightAlphaHi, int[] lightShapes, int[] lightX, int[] lightY, int[] lightAlphaMods, int[] lightAlpha, int[] lightType, int[] lightRotation, int[] lightDepth, int[] lightBlend, StateKey wallFlags, boolean floorFlags);

    public abstract void fillColorLayer(int layer, int cellX, int[] colorR, int[] colorG, int[] colorB, int[] presetFlags, int[] transparency, int[] decayR, int[] decayG, int[] decayB, int[] texShapes, int[] texRotations, int[] texIndices, StateKey wallFlags, boolean floorFlags);

    /**
     * Same clamped bilinear computation as getInterpolatedClamped, with runtime failures wrapped
     * and labelled.
     */
    public final int sampleSafe(int x, int y, int unused) {
        try {
            int x1 = x >> (this.shift * -1753542713);
            int y1 = y >> (-1753542713 * this.shift);
            int x2 = Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x1));
            int y2 = Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y1));
            int x3 = Math.min((-1566626993 * this.sizeX) - 1, x2 + 1);
            int y3 = Math.min((-1846962239 * this.sizeY) - 1, y2 + 1);
            int xFrac = x & ((2062045763 * this.tileSize) - 1);
            int yFrac = y & ((2062045763 * this.tileSize) - 1);
            int t1 = ((this.samples[x3][y2] * xFrac) + (((2062045763 * this.tileSize) - xFrac) * this.samples[x2][y2])) >> (this.shift * -1753542713);
            int t2 = ((this.samples[x2][y3] * ((2062045763 * this.tileSize) - xFrac)) + (this.samples[x3][y3] * xFrac)) >> (this.shift * -1753542713);
            return ((t2 * yFrac) + (((2062045763 * this.tileSize) - yFrac) * t1)) >> (this.shift * -1753542713);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.d(").append(')').toString());
        }
    }

    public abstract void addObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void markWallTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode);

    public abstract void readShapeData(BoundingVolume2 vol, int[] out);

    public abstract void clearFootprint(int level, int x, int y, int regionId, int w, int h, int mode, boolean[][] accumulator);

    /**
     * The minimap's ground pass (MinimapRenderer.drawMinimap and its RenderOptions copies): this
     * level's tiles fromX..toX by fromY..toY, drawn at x, y (scale 1024), those whose visible cell
     * [tile - fromX][tile - fromY] is set. CHOICE: three uncalled methods have this shape
     * (clearFootprint, applyFootprint, markFootprint); no file shows which one the pass is.
     */
    public abstract void applyFootprint(int x, int y, int scale, int fromX, int fromY, int toX, int toY, boolean[][] visible);

    public abstract AbstractSyncHelper getObjectAt(int x, int y, AbstractSyncHelper object);

    public abstract void removeObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void updateObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void drawObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract boolean hasObjectAt(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void markFootprint(int level, int x, int y, int regionId, int w, int h, int mode, boolean[][] accumulator);

    public abstract void shadeObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void cullObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void queueObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void markFloorTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode);

    public abstract void spawnObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    public abstract void readHeightData(BoundingVolume2 vol, int[] out);

    public abstract void readLightData(BoundingVolume2 vol, int[] out);

    /**
     * Same computation as interpolate, including the 0 result outside the grid, but exceptions
     * propagate unwrapped.
     */
    public final int interpolateInside(int x, int y) {
        int x1 = x >> (-1753542713 * this.shift);
        int y1 = y >> (this.shift * -1753542713);
        if (x1 < 0 || y1 < 0 || x1 > (-1566626993 * this.sizeX) - 1 || y1 > (-1846962239 * this.sizeY) - 1) {
            return 0;
        }
        int xFrac = x & ((2062045763 * this.tileSize) - 1);
        int yFrac = y & ((2062045763 * this.tileSize) - 1);
        int t1 = ((this.samples[x1 + 1][y1] * xFrac) + (this.samples[x1][y1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
        int t2 = ((this.samples[x1 + 1][y1 + 1] * xFrac) + (this.samples[x1][y1 + 1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
        return ((t1 * ((2062045763 * this.tileSize) - yFrac)) + (t2 * yFrac)) >> (this.shift * -1753542713);
    }

    public abstract void resetCache();

    /**
     * Same clamped bilinear computation as getInterpolatedClamped.
     */
    public final int clampedInterpolation(int x, int y) {
        int x1 = x >> (this.shift * -1753542713);
        int y1 = y >> (-1753542713 * this.shift);
        int x2 = Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x1));
        int y2 = Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y1));
        int x3 = Math.min((-1566626993 * this.sizeX) - 1, x2 + 1);
        int y3 = Math.min((-1846962239 * this.sizeY) - 1, y2 + 1);
        int xFrac = x & ((2062045763 * this.tileSize) - 1);
        int yFrac = y & ((2062045763 * this.tileSize) - 1);
        int t1 = ((this.samples[x3][y2] * xFrac) + (((2062045763 * this.tileSize) - xFrac) * this.samples[x2][y2])) >> (this.shift * -1753542713);
        int t2 = ((this.samples[x2][y3] * ((2062045763 * this.tileSize) - xFrac)) + (this.samples[x3][y3] * xFrac)) >> (this.shift * -1753542713);
        return ((t2 * yFrac) + (((2062045763 * this.tileSize) - yFrac) * t1)) >> (this.shift * -1753542713);
    }

    /**
     * Same computation as interpolateInside: 0 outside the grid, and the corners x1 + 1 and y1 + 1
     * are read unchecked.
     */
    public final int interpolateWithin(int x, int y) {
        int x1 = x >> (-1753542713 * this.shift);
        int y1 = y >> (this.shift * -1753542713);
        if (x1 < 0 || y1 < 0 || x1 > (-1566626993 * this.sizeX) - 1 || y1 > (-1846962239 * this.sizeY) - 1) {
            return 0;
        }
        int xFrac = x & ((2062045763 * this.tileSize) - 1);
        int yFrac = y & ((2062045763 * this.tileSize) - 1);
        int t1 = ((this.samples[x1 + 1][y1] * xFrac) + (this.samples[x1][y1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
        int t2 = ((this.samples[x1 + 1][y1 + 1] * xFrac) + (this.samples[x1][y1 + 1] * ((2062045763 * this.tileSize) - xFrac))) >> (this.shift * -1753542713);
        return ((t1 * ((2062045763 * this.tileSize) - yFrac)) + (t2 * yFrac)) >> (this.shift * -1753542713);
    }

    public abstract AbstractSyncHelper putObjectAt(int x, int y, AbstractSyncHelper object);

    /**
     * Same clamped bilinear computation as getInterpolatedClamped.
     */
    public final int sampleInterpolatedClamped(int x, int y) {
        int x1 = x >> (this.shift * -1753542713);
        int y1 = y >> (-1753542713 * this.shift);
        int x2 = Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x1));
        int y2 = Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y1));
        int x3 = Math.min((-1566626993 * this.sizeX) - 1, x2 + 1);
        int y3 = Math.min((-1846962239 * this.sizeY) - 1, y2 + 1);
        int xFrac = x & ((2062045763 * this.tileSize) - 1);
        int yFrac = y & ((2062045763 * this.tileSize) - 1);
        int t1 = ((this.samples[x3][y2] * xFrac) + (((2062045763 * this.tileSize) - xFrac) * this.samples[x2][y2])) >> (this.shift * -1753542713);
        int t2 = ((this.samples[x2][y3] * ((2062045763 * this.tileSize) - xFrac)) + (this.samples[x3][y3] * xFrac)) >> (this.shift * -1753542713);
        return ((t2 * yFrac) + (((2062045763 * this.tileSize) - yFrac) * t1)) >> (this.shift * -1753542713);
    }

    /**
     * Derives i as the floor of log2(tileCount). For example, 128 gives 7 and a tile size of 128,
     * 100 gives 6 and a tile size of 64, and any tileCount of 1 or less gives 0 and a tile size of
     * 1.
     */
    Keyframe(int width, int height, int tileCount, int[][] consts) {
        try {
            int i = 0;
            this.sizeX = width * -2095379537;
            this.sizeY = height * 672036929;
            // Each halving adds one to i until the value drops to 1 or below, so the resulting
            // tile size never exceeds tileCount (for tileCount of at least 1).
            for (int i2 = tileCount; i2 > 1; i2 >>= 1) {
                i++;
            }
            // Both derived values, like the sizes above, are stored multiplied by constants;
            // readers apply their own constant before use.
            this.tileSize = 237308523 * (1 << i);
            this.shift = i * 556532215;
            // The array is kept by reference, so later writes to the caller's grid change what
            // every sampler returns.
            this.samples = consts;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.<init>(").append(')').toString());
        }
    }

    public abstract boolean isObjectVisible(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag);

    /**
     * Same clamped single-cell lookup as getClampedSample, without the exception wrapper.
     */
    public final int clampedSample(int x, int y) {
        return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
    }

    /**
     * Same clamped single-cell lookup as getClampedSample, without the exception wrapper.
     */
    public final int sampleClamped(int x, int y) {
        return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
    }

    /**
     * Same clamped single-cell lookup as getClampedSample, without the exception wrapper.
     */
    public final int readClampedSample(int x, int y) {
        return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
    }

    /**
     * Same clamped single-cell lookup as getClampedSample, without the exception wrapper.
     */
    public final int fetchClampedSample(int x, int y) {
        return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
    }

    /**
     * Same clamped single-cell lookup as getClampedSample, without the exception wrapper.
     */
    public final int lookupClampedSample(int x, int y) {
        return this.samples[Math.min((-1566626993 * this.sizeX) - 1, Math.max(0, x))][Math.min((-1846962239 * this.sizeY) - 1, Math.max(0, y))];
    }

    static final void pushModeFlag(ScriptFrame frame, byte b) {
        try {
            // Moves the int stack counter and writes into the slot just below it, the push pattern
            // used across these script helpers. The value pushed is 1 when the preferences mode
            // value is 2, and 0 otherwise.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.mode.getValue(659761239) == 2 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.aoo(").append(')').toString());
        }
    }

    /**
     * Reads NPC entries from the bit-packed incoming buffer until fewer than 15 bits of the packet
     * remain or the 15-bit index 32767 appears. Each entry creates or reuses that NPC, records it
     * as seen this cycle, and places it relative to the default instance's first path entry.
     * subPackets picks 8-bit offsets over 5-bit ones.
     */
    static final void decodeLocalEntities(boolean subPackets, int unused) {
        try {
            BitBuffer bitBuffer = client.connection.inBuffer;
            // The 15-bit floor matches the width of the index field read next; a shorter tail
            // cannot hold another entry.
            while (bitBuffer.bitsRemaining((-1408664681 * client.connection.packetSize), 672194211) >= 15) {
                int localIndex = bitBuffer.readBits(15, 1353502105);
                // 32767 is the all-ones 15-bit value. It leads to the break below, which ends the
                // list before the padding bits.
                if (localIndex != 32767) {
                    boolean isNew = false;
                    PooledRef wrapper = (PooledRef) client.npcTable.get(localIndex);
                    // An index with no table entry gets a new actor. The actor is registered in
                    // both npcTable and the npcs array, and isNew makes it get a turn target and a
                    // fade-in further down.
                    if (null == wrapper) {
                        NpcActor newNpc = new NpcActor(client.scene.getRegionRenderer(160714097));
                        newNpc.idleTimer = localIndex * 1205188831;
                        wrapper = new PooledRef(newNpc);
                        client.npcTable.insertNode(wrapper, localIndex);
                        client.npcs[(client.npcSlotCount -= 1959247543) * 1820623097 - 1] = wrapper;
                        isNew = true;
                    }
                    NpcActor npcActor = (NpcActor) wrapper.value;
                    // Every decoded index, new or old, is appended to npcIndices.
                    client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = localIndex;
                    npcActor.facingLock = -2089085071 * client.npcCycle;
                    // This check reads the definition the actor had before this entry; the new one
                    // is assigned only after the type id is read.
                    if (npcActor.definition != null && npcActor.definition.hasTransformRanges((byte)(-37))) {
                        ServiceLocator.removeEntry(npcActor, -2096029628);
                    }
                    // A set bit queues the index in updatedNpcs.
                    if (1 == bitBuffer.readBits(1, -1789611713)) {
                        client.updatedNpcs[(client.updatedNpcCount -= 1445997411) * -132296267 - 1] = localIndex;
                    }
                    boolean snap = bitBuffer.readBits(1, -1731823523) == 1;
                    // The offset fields are two's complement. With 5 bits a raw 20 becomes 20 - 32
                    // = -12, covering -16..15; with 8 bits the range is -128..127.
                    int dx = subPackets ? bitBuffer.readBits(8, -2002557897) : bitBuffer.readBits(5, 980595876);
                    if (subPackets) {
                        if (dx > 127) {
                            dx -= 256;
                        }
                    } else if (dx > 15) {
                        dx -= 32;
                    }
                    int typeId = bitBuffer.readBits(15, -4145099);
                    // The definition must be assigned before setSize and walkSpeed below, because
                    // both read fields of npcActor.definition.
                    npcActor.setDefinitionByte(NodeRing.npcTypes.get(typeId, 58249741), (byte)0);
                    int dy = subPackets ? bitBuffer.readBits(8, 1728147923) : bitBuffer.readBits(5, 1443752682);
                    if (subPackets) {
                        if (dy > 127) {
                            dy -= 256;
                        }
                    } else if (dy > 15) {
                        dy -= 32;
                    }
                    int plane = bitBuffer.readBits(2, -1137578413);
                    int physicsMode = bitBuffer.readBits(3, -544627441);
                    // Maps the 3-bit value to a multiple of 2048 within 0..16383. For example, 0
                    // gives 8192, 3 gives 14336, 4 gives 16384 & 16383 = 0, and 7 gives 6144. Only
                    // new actors use the result, through setTurnTarget.
                    physicsMode = (4 + physicsMode) << 11 & 16383;
                    npcActor.setSize(npcActor.definition.sizeX * -1589575965, -1643557251);
                    npcActor.walkSpeed = (npcActor.definition.ambientSoundId * -659021789 << 3) * -579475505;
                    if (isNew) {
                        npcActor.setTurnTarget(physicsMode, true, (byte)35);
                    }
                    // dx and dy are relative to the first entry of the default instance's path (x slotHeights, y
                    // wornItems, as the register call below and its SocketStream twin pass them). CHOICE: dy, read
                    // second, moves x, as the first commit paired it with the array now named x here.
                    npcActor.forceTeleport(plane, GameState.defaultInstance.slotHeights[0] + dy, dx + GameState.defaultInstance.wornItems[0], snap, npcActor.getStepIndex((byte)14), (short)-27227);
                    if (npcActor.definition.hasTransformRanges((byte)46)) {
                        // Runs after forceTeleport, so the spot uses the actor's new plane and
                        // first path coordinates.
                        SpotAnimation.addSpot(npcActor.plane, npcActor.slotHeights[0], npcActor.wornItems[0], 0, null, npcActor, null, 370811742);
                    }
                    if (isNew) {
                        npcActor.startFade(730657495);
                        continue;
                    } else {
                        continue;
                    }
                }
                break;
            }
            // Realigns the buffer to a whole byte after the bit reads, so byte reads that follow
            // start at a byte boundary.
            bitBuffer.syncBytePosition(2062045763);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.jx(").append(')').toString());
        }
    }

    // 512 hue/saturation buckets times 128 brightness levels, gamma-adjusted with a slightly randomized exponent
    static void buildColorTable(int unused) {
        try {
            // The null check makes the build happen once; later calls leave the existing table,
            // and its random exponent, in place.
            if (ColorUtil.hueTable == null) {
                ColorUtil.hueTable = new int[65536];
                // The exponent falls between 0.685 and 0.715.
                double brightness = 0.7d + ((Math.random() * 0.03d) - 0.015d);
                int i = 0;
                for (int channel = 0; channel < 512; channel++) {
                    // The top six bits of channel choose one of 64 hue steps, shifted by half a
                    // step (1/128). Channel 0 gives 2.8125 degrees, and the largest hue is
                    // 357.1875, so mod below is always 0..5.
                    float hue = 360.0f * (((channel >> 3) / 64.0f) + 0.0078125f);
                    // The low three bits choose saturation in steps of 1/8, also shifted by half a
                    // step, giving 0.0625..0.9375.
                    float saturation = ((channel & 7) / 8.0f) + 0.0625f;
                    for (int value = 0; value < 128; value++) {
                        // The largest value is 127/128, so every channel stays below 1 and 256
                        // times its power stays within 0..255.
                        float value2 = value / 128.0f;
                        float r = 0.0f;
                        float g = 0.0f;
                        float b = 0.0f;
                        // Standard HSV-to-RGB: the integer part of hue / 60 picks a sector and f
                        // is the position inside it.
                        int h0 = (int) (hue / 60.0f);
                        int mod = h0 % 6;
                        float f = (hue / 60.0f) - h0;
                        float p = value2 * (1.0f - saturation);
                        float q = value2 * (1.0f - (saturation * f));
                        float t = value2 * (1.0f - (saturation * (1.0f - f)));
                        if (0 == mod) {
                            r = value2;
                            g = t;
                            b = p;
                        } else if (mod == 1) {
                            r = q;
                            g = value2;
                            b = p;
                        } else if (mod == 2) {
                            r = p;
                            g = value2;
                            b = t;
                        } else if (3 == mod) {
                            r = p;
                            g = q;
                            b = value2;
                        } else if (mod == 4) {
                            r = t;
                            g = p;
                            b = value2;
                        } else if (mod == 5) {
                            r = value2;
                            g = p;
                            b = q;
                        }
                        float r2 = (float) Math.pow(r, brightness);
                        float g2 = (float) Math.pow(g, brightness);
                        float b2 = (float) Math.pow(b, brightness);
                        // Packs red, green and blue into the low 24 bits. Subtracting 1 << 24 from
                        // a value below 2^24 sets all eight top bits. The entry index is channel *
                        // 128 + value.
                        ColorUtil.hueTable[i++] = (((int) (256.0f * g2)) << 8) + ((((int) (256.0f * r2)) << 16) - 16777216) + ((int) (256.0f * b2));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.w(").append(')').toString());
        }
    }

    static boolean initSessionState(int unused) {
        try {
            // The stored session fields, like counter here, go through constant multipliers, so
            // raw assignments and comparisons are in that scaled form.
            ArgChecks.counter = -627090498;
            IntObjectSorter.loginBuffer = client.secondaryConnection;
            // Without session data, the token and timestamp keep whatever values they held before.
            if (client.sessionData != null) {
                BufferHolder b = new BufferHolder(client.sessionData);
                // The bytes are read as little-endian: first the token, then the timestamp.
                IntObjectSorter.sessionToken = b.readLongLE((byte) (-41)) * 708605824746790129L;
                IntObjectSorter.sessionTimestamp = b.readLongLE((byte) (-106)) * 4371785407682591395L;
            }
            // A negative token is refused: the login response is set to 35 and false is returned,
            // without calling setLoginCredentials.
            if ((6474561781873333265L * IntObjectSorter.sessionToken) < 0) {
                ItemCountProvider.setLoginResponse(35, -2064540281);
                return false;
            }
            // Otherwise the result is whatever setLoginCredentials returns for empty strings and
            // this token.
            return CharTable.setLoginCredentials(false, true, "", "", IntObjectSorter.sessionToken * 6474561781873333265L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cj.k(").append(')').toString());
        }
    }
}
