/*
 * Plain holder: level, palette index, mode and flags are narrowed to bytes, so 200 is stored as
 * -56. The offsets and payload arrays are kept as passed.
 */
package unnamed;

public class FrameHeader2 {

    byte paletteIndex;
    int dataId;
    byte[] payload;
    byte mode;
    byte level;
    int[] offsets;
    byte flags;

    FrameHeader2(int level, int paletteIndex, int dataId, int mode, int flags, int[] offsets, byte[] payload) {
        this.level = (byte)level;
        this.paletteIndex = (byte)paletteIndex;
        this.dataId = dataId;
        this.mode = (byte)mode;
        this.flags = (byte)flags;
        this.offsets = offsets;
        this.payload = payload;
    }
}
