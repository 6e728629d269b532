package unnamed;

public class SceneBuilder extends RegionBase {
    DefinitionLoader definitionStore;
    static final int KIND_ZERO = 0;
    static final int[] LOOKUP_TABLE;
    ChunkDecoder decoder;

    public final void addDecorsInArea(RenderContext3 ctx, byte[] data, int plane, int startX, int startY, int targetPlane, int areaX, int areaY, int chunkRotation) {
        BufferHolder st = new BufferHolder(data);
        // Ids are delta-coded from -1, so a first delta of 5 gives id 4. A zero delta ends the
        // list.
        int locId = -1;
        while (true) {
            int dx = st.readIdDelta((byte) -37);
            if (0 == dx) {
                break;
            }
            locId += dx;
            int packedPosition = 0;
            while (true) {
                int dp = st.readPositionDelta(2098162751);
                if (0 == dp) {
                    break;
                }
                // Deltas are stored plus one, so zero can end the position list. Bits 0-5 are lx,
                // bits 6-11 are ly and the rest is the plane. For example, 0x1083 gives plane 1,
                // ly 2 and lx 3.
                packedPosition += dp - 1;
                int lx = packedPosition & 0x3f;
                int ly = packedPosition >> 6 & 0x3f;
                int lz = packedPosition >> 12;
                int kindRot = st.readUnsignedByte((byte) 1);
                int kind = kindRot >> 2;
                int rotation2 = kindRot & 0x3;
                // Only entries inside the 8x8 block at areaX/areaY on targetPlane are kept.
                if (lz == targetPlane && ly >= areaX && ly < areaX + 8 && lx >= areaY && lx < areaY + 8) {
                    LocDefinition loc = this.definitionStore.loadDefinitionChecked(locId, -33400424);
                    int width;
                    int height;
                    // An odd rotation swaps the footprint's width and height.
                    if (0 == (rotation2 & 0x1)) {
                        width = loc.sizeX * 458247093;
                        height = -438086825 * loc.sizeY;
                    } else {
                        width = loc.sizeY * -438086825;
                        height = loc.sizeX * 458247093;
                    }
                    int finalWorldX = startX + LocRotateX.rotate(ly & 7, lx & 7, chunkRotation, loc.sizeX * 458247093, -438086825 * loc.sizeY, rotation2, (byte) 64);
                    int finalWorldY = startY + LocRotateY.rotate(ly & 7, lx & 7, chunkRotation, loc.sizeX * 458247093, -438086825 * loc.sizeY, rotation2, 1957279316);
                    if (!(finalWorldX >= width() || finalWorldY >= length * 805763687 || finalWorldX + width <= 0 || finalWorldY + height <= 0)) {
                        // Edge tiles are skipped unless the kind is one of these two shapes.
                        if (kind == 1885372763 * LocShape.q.id || kind == 1885372763 * LocShape.l.id || finalWorldX > 0 && finalWorldY > 0 && finalWorldX < width() - 1 && finalWorldY < 805763687 * length - 1) {
                            placeObject(ctx, plane, plane, finalWorldX, finalWorldY, locId, rotation2 + chunkRotation & 0x3, kind, -1, 0, 638889298);
                        }
                    }
                }
            }
        }
    }
}
