/*
 * Script operations and one archive loader for the client. Each op takes its operands from a
 * ScriptFrame, with int values from frame.flags and objects from frame.objects, and passes them on
 * to client state, the camera, a text field or an outgoing packet. loadIntPairs fills a
 * SceneObjects with key/value pairs read from the flagged files of a named archive group. Each
 * method catches a RuntimeException and rethrows it through ExceptionWrapper.wrap, adding a short
 * tag that names the method.
 */
package unnamed;

public class ScriptOps7
{
    static final ScriptOps7 DEFAULT_INSTANCE = new ScriptOps7();

    static final ScriptOps7 FIRST_INSTANCE = new ScriptOps7();

    static final ScriptOps7 LAST_INSTANCE = new ScriptOps7();
    public static FontRenderer sharedSource;

    ScriptOps7()
    {
        try {
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.<init>(").append(')').toString()
            );
        }
    }

    /**
     * Returns an empty SceneObjects when getGroupId gives -1 for the name. Otherwise it sizes the
     * result for every file index returned with flag 2 and reads each file as a big-endian int
     * key, an unsigned short value and an unsigned flag byte. When filter is true every entry is
     * kept; when it is false, files whose flag byte is 1 are left out.
     */
    public static SceneObjects loadIntPairs(Archive archive, String groupName, boolean filter, byte pass)
    {
        try {
            int groupId = archive.getGroupId(groupName, 1148375457);

            if (-1 == groupId) {
                return new SceneObjects(0);
            } else {
                int[] fileIds = archive.getFileIndexesWithFlag(groupId, (byte) 2);
                SceneObjects pairs = new SceneObjects(fileIds.length);
                int idx = 0;
                int fileIdx = 0;

                for (; idx < -2059317269 * pairs.count; fileIdx++) {
                    BufferHolder buffer = new BufferHolder(
                        archive.readFileData(groupId, fileIds[fileIdx], 16711680)
                    );
                    int key = buffer.readIntBE(1539417840);
                    int value = buffer.readUnsignedShort(1792068900);
                    int flag = buffer.readUnsignedByte((byte) 1);

                    // A dropped file changes pairs.count instead of advancing idx. fileIdx moves
                    // on in both branches, so the next pass always reads the next file, while
                    // coords and functionIds keep the length fileIds.length.
                    if (!filter && flag == 1) {
                        pairs.count -= -103259965;
                    } else {
                        pairs.coords[idx] = key;
                        pairs.functionIds[idx] = value;
                        idx++;
                    }
                }

                return pairs;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.n(").append(')').toString()
            );
        }
    }

    /**
     * Pops one int and stores it into frame.indices, at the position read from frame.offsets.
     */
    static final void opPopToArray(ScriptFrame frame, byte pass)
    {
        try {
            frame.indices[frame.offsets[frame.seed * 1386454669]] =
                frame.flags[(frame.objectCount -= -713281601) * 362790975];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.ak(").append(')').toString()
            );
        }
    }

    /**
     * The popped index is consumed in every case. It is used only while client.interfaceMode is 2
     * and the index is below the friend count; then that friend's name is copied into
     * target.displayName.
     */
    static final void opSetNpcModel(ObjectDefinition target, ScriptContext context,
        ScriptFrame frame, byte pass)
    {
        try {
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];

            if (2 == -1920934325 * client.interfaceMode && index < client.friendCount * -949344229) {
                target.displayName = client.friends[index].name;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.hp(").append(')').toString()
            );
        }
    }

    /**
     * Uses frame.readyList when frame.dirty is set and frame.pendingList otherwise, then passes
     * that state's currentRegion and currentFile, along with the frame, to
     * AudioMixer2.setTextField.
     */
    static final void opRunHandler(ScriptFrame frame, int pass)
    {
        try {
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            AudioMixer2.setTextField(call.currentRegion, call.currentFile, frame, (byte) 14);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.nw(").append(')').toString()
            );
        }
    }

    static final void opSetCameraState(ScriptFrame frame, int pass)
    {
        try {
            // Two ints are read. The first is passed through unchanged, and the second packs two
            // 14-bit fields: for i2 = (5 << 14) | 9 = 81929 the call gets 5 and 9. Bits above bit
            // 27 are dropped by the masks.
            frame.objectCount -= -1426563202;
            int i1 = frame.flags[362790975 * frame.objectCount];
            int i2 = frame.flags[frame.objectCount * 362790975 + 1];
            ActionOp.setCameraState(
                i1, i2 >> 14 & 16383, i2 & 16383, false, 2035873061
            );
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.age(").append(')').toString()
            );
        }
    }

    /**
     * Pops an object, casts it to String and sends it as one int in a NUMERIC_INPUT packet. The
     * int is the parsed number when FlushListener.isNumeric accepts the text and 0 otherwise, so
     * "42" sends 42 and "abc" sends 0.
     */
    static final void opSendNameLength(ScriptFrame frame, int pass)
    {
        try {
            String name = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            int length = 0;

            if (FlushListener.isNumeric(name, 417887942)) {
                length = Parser.parseInt(name, (byte) 15);
            }

            OutgoingPacket packet = Category.createBuffer(
                RequestType.NUMERIC_INPUT, client.connection.cipher, (byte) 29
            );
            packet.buffer.writeInt(length, -1464554203);
            client.connection.send(packet, 1202814237);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("ea.tc(").append(')').toString()
            );
        }
    }
}
