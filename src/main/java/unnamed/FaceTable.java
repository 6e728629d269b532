/*
 * Reads a count-prefixed list of face records from a BufferHolder into seven parallel int arrays
 * of equal length. It can then expand them into an int[][] table with two four-int rows per record
 * and store that table in client.pathTables at a given slot. Two static script handlers use
 * frame.flags: one passes four values to ImageOverlay.updateCameraAngles, and the other replaces a
 * value with its valueSetting status.
 */
package unnamed;

public class FaceTable {

    final int[] firstVertices;
    final int[] secondVertices;
    final int[] thirdVertices;

    final int[] colours;

    final int[] firstTextures;
    final int[] secondTextures;
    final int[] thirdTextures;

    FaceTable(BufferHolder buffer) {
        try {
            // All seven arrays share this count. The table builders loop over firstVertices.length
            // and index the other six arrays with it. A count of zero gives empty arrays and an
            // empty table.
            int count = buffer.readSmartUnsigned(1647761101);
            this.firstVertices = new int[count];
            this.secondVertices = new int[count];
            this.thirdVertices = new int[count];
            this.colours = new int[count];
            this.firstTextures = new int[count];
            this.secondTextures = new int[count];
            this.thirdTextures = new int[count];

            for (int i = 0; i < count; ++i) {
                // The stream order per record is first, third, second, then the same for textures,
                // then colour, which differs from the field order. Unsigned shorts have 5120
                // subtracted, so raw 5120 becomes 0 and raw 0 becomes -5120. Signed shorts are
                // kept as read.
                this.firstVertices[i] = buffer
                        .readUnsignedShort(1792068900) - 5120;
                this.thirdVertices[i] = buffer
                        .readUnsignedShort(1792068900) - 5120;
                this.secondVertices[i] = buffer
                        .readShortSigned(1331340776);
                this.firstTextures[i] = buffer
                        .readUnsignedShort(1792068900) - 5120;
                this.thirdTextures[i] = buffer
                        .readUnsignedShort(1792068900) - 5120;
                this.secondTextures[i] = buffer
                        .readShortSigned(1331340776);
                this.colours[i] = buffer.readShortSigned(1331340776);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ef.<init>(" + ')');
        }
    }

    void storeFaceTable(int slot, int check) {
        try {
            // Record i fills row 2i with its three vertices and colour, and row 2i+1 with its
            // three textures and the same colour. Three records give six rows.
            int[][] table = new int[this.firstVertices.length << 1][4];

            for (int i = 0; i < this.firstVertices.length; ++i) {
                table[i * 2][0] = this.firstVertices[i];
                table[i * 2][1] = this.secondVertices[i];
                table[i * 2][2] = this.thirdVertices[i];
                table[i * 2][3] = this.colours[i];
                table[i * 2 + 1][0] = this.firstTextures[i];
                table[i * 2 + 1][1] = this.secondTextures[i];
                table[i * 2 + 1][2] = this.thirdTextures[i];
                table[i * 2 + 1][3] = this.colours[i];
            }

            // Replaces whatever table the slot held. An out-of-range slot throws, and that
            // exception is wrapped.
            client.pathTables[slot] = table;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ef.n(" + ')');
        }
    }

    /**
     * Builds the same layout as storeFaceTable, but exceptions here are not wrapped through
     * ErrorReporter.
     */
    void buildFaceTable(int slot) {
        int[][] tmp = new int[this.firstVertices.length << 1][4];

        for (int i = 0; i < this.firstVertices.length; i++) {
            tmp[i * 2][0] = this.firstVertices[i];
            tmp[i * 2][1] = this.secondVertices[i];
            tmp[i * 2][2] = this.thirdVertices[i];
            tmp[i * 2][3] = this.colours[i];
            tmp[i * 2 + 1][0] = this.firstTextures[i];
            tmp[i * 2 + 1][1] = this.secondTextures[i];
            tmp[1 + i * 2][2] = this.thirdTextures[i];
            tmp[i * 2 + 1][3] = this.colours[i];
        }
        client.pathTables[slot] = tmp;
    }

    static final void drawModelEntity(ScriptFrame frame, int check) {
        try {
            // Lowers objectCount once, then reads four consecutive flags starting at the derived
            // index.
            frame.objectCount -= 1441840892;

            int packedCoord = frame.flags[frame.objectCount * 362790975];
            int height = frame.flags[frame.objectCount * 362790975 + 1];
            int second = frame.flags[2 + 362790975 * frame.objectCount];
            int third = frame.flags[362790975 * frame.objectCount + 3];
            PlayerPosition position = client.scene
                    .getPosition((byte) 45);
            // Packed coordinate: x in bits 14-27, y in bits 0-13
            ImageOverlay.updateCameraAngles((packedCoord >> 14 & 16383)
                    - position.tileX * -597167579, (packedCoord & 16383)
                    - position.tileY * -375378989, height << 2,
                    second, third, 23);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ef.aiw(" + ')');
        }
    }

    static final void convertStackValue(ScriptFrame frame, int check) {
        try {
            // objectCount rises for the read and falls back before the write, so it ends where it
            // started. The status result goes to the slot just below.
            int value = frame.flags[(frame.objectCount -= -713281601)
                    * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975
                    - 1] = ClientVarSource.preferences.valueSetting
                    .getStatus(value, -1806099558);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ef.auk(" + ')');
        }
    }
}
