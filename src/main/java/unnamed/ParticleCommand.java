/*
 * Reads an object id, a packed tile and two byte sizes from the buffer. Each of the three entry
 * points calls place on that entry of GameSession.objectArray with them. Two static script helpers
 * each push a single int onto the frame's int stack; the second always pushes 0 or 1.
 */
package unnamed;

public class ParticleCommand extends ClientTask {

    final int tileX;
    final int objectId;
    final int tileY;
    final int sizeX;
    final int sizeY;

    ParticleCommand(BufferHolder buffer) {
        super(buffer);
        try {
            this.objectId = buffer.readUnsignedShort(1792068900) * -1863668853;
            // This 32-bit int carries tileX in its high 16 bits and tileY in its low 16. For
            // example, 0x00120034 gives tileX 18 and tileY 52, and the unsigned shift keeps tileX
            // non-negative.
            int packedTile = buffer.readIntBE(1116302630);
            this.tileX = (packedTile >>> 16) * 1722995901;
            this.tileY = (packedTile & '\uffff') * -529018963;
            // Each size is one unsigned byte, from 0 to 255, read after the tile.
            this.sizeX = buffer.readUnsignedByte((byte)1) * -190043239;
            this.sizeY = buffer.readUnsignedByte((byte)1) * 2052917071;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acc.<init>(" + ')');
        }
    }

    @Override
    public void update() {
        // The arguments go to place in the order sizeX, tileX, tileY, sizeY, which is not the
        // order the fields are read in.
        GameSession.objectArray[348202019 * objectId].place(1775499433 * sizeX, 350275221 * tileX, 161115173 * tileY, -1396199505 * sizeY, -1492607265);
    }

    @Override
    public void handleInput(byte unused) {
        try {
            GameSession.objectArray[348202019 * objectId].place(1775499433 * sizeX, 350275221 * tileX, 161115173 * tileY, -1396199505 * sizeY, -551214429);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acc.h(" + ')');
        }
    }

    @Override
    public void render() {
        GameSession.objectArray[348202019 * objectId].place(1775499433 * sizeX, 350275221 * tileX, 161115173 * tileY, -1396199505 * sizeY, -629017824);
    }

    static final void pushDialogOpen(ScriptFrame frame, int unused) {
        try {
            // Pushes the table's header flag (isSorted, set by its decoder and ChannelFieldCodec) as 1/0.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.isSorted?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acc.zz(" + ')');
        }
    }

    static final void pushAdvertisingEnabled(ScriptFrame frame, int unused) {
        try {
            // Any nonzero setting value pushes 1, and zero pushes 0.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.toggleSetting.getValue(1017200395) != 0 ?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acc.atq(" + ')');
        }
    }
}
