/*
 * Reads a text variable from a buffer and appends it as a new ScriptVar to a DefinitionTable. The
 * five read methods share one layout and set text, count and flags, which finishDefinition and
 * applyDefinition copy into a fresh entry. Two static helpers act on ScriptFrame stacks:
 * jumpIfLess may move seed, and pushClientValue writes client.publicChatMode to flags.
 */
package unnamed;

public class TextDecoder extends AbstractConfigReader {

    @Override
    void finishDefinition(DefinitionTable table) {
        // A new entry is made per call and passed to append2, so calling this twice after one read
        // adds two entries rather than replacing one.
        ScriptVar entry = new ScriptVar();
        entry.text = text;
        entry.value = 766937917 * count;
        entry.type = flags;
        table.append2(entry, 1941584326);
    }

    @Override
    void readOptions(BufferHolder header) {
        // A leading 255 is consumed alone; any other byte makes position drop by 2075402909 and a
        // long is read and discarded. After that come a nullable string, an unsigned short count,
        // a signed byte of flags and a trailing long read only to move past it.
        if (header.readUnsignedByte((byte) 1) != 255) {
            header.position -= 2075402909;
            header.readLongLE((byte) -119);
        }

        text = header.readNullableString(347033510);
        count = header.readUnsignedShort(1792068900) * 520357367;
        flags = header.readSignedByte(379925193);
        header.readLongLE((byte) -1);
    }

    /**
     * text starts null, so a definition call before any read appends an entry with null text.
     */
    TextDecoder(ActionSequence config) {
        try {
            text = null;
            actionSequence = config;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amk.<init>(" + ')');
        }
    }

    /**
     * After the count update, reads the long at the scaled count and the one after it; only when
     * the first is greater does seed grow by offsets[seed * 1386454669] times 694178885, otherwise
     * seed is unchanged. The length argument is not read.
     */
    static final void jumpIfLess(ScriptFrame script, int length) {
        try {
            script.count -= -258858242;
            long b = script.timestamps[script.count * -870011265];
            long a = script.timestamps[script.count * -870011265 + 1];
            if (b > a)
                script.seed += script.offsets[script.seed * 1386454669] * 694178885;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amk.bv(" + ')');
        }
    }

    @Override
    void applyDefinition(DefinitionTable table, byte unused) {
        try {
            ScriptVar entry = new ScriptVar();
            entry.text = text;
            entry.value = 766937917 * count;
            entry.type = flags;
            table.append2(entry, 2025107339);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amk.h(" + ')');
        }
    }

    @Override
    void decodeFields(BufferHolder buffer, int unused) {
        try {
            if (buffer.readUnsignedByte((byte) 1) != 255) {
                buffer.position -= 2075402909;
                buffer.readLongLE((byte) -11);
            }

            text = buffer.readNullableString(1086929668);
            count = buffer.readUnsignedShort(1792068900) * 520357367;
            flags = buffer.readSignedByte(1775493060);
            buffer.readLongLE((byte) 8);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amk.n(" + ')');
        }
    }

    @Override
    void readAnimations(BufferHolder buffer) {
        if (buffer.readUnsignedByte((byte) 1) != 255) {
            buffer.position -= 2075402909;
            buffer.readLongLE((byte) -56);
        }

        text = buffer.readNullableString(1863138134);
        count = buffer.readUnsignedShort(1792068900) * 520357367;
        flags = buffer.readSignedByte(-973237501);
        buffer.readLongLE((byte) -72);
    }

    @Override
    void readModels(BufferHolder buffer) {
        if (buffer.readUnsignedByte((byte) 1) != 255) {
            buffer.position -= 2075402909;
            buffer.readLongLE((byte) -7);
        }

        text = buffer.readNullableString(302010178);
        count = buffer.readUnsignedShort(1792068900) * 520357367;
        flags = buffer.readSignedByte(-307825143);
        buffer.readLongLE((byte) -113);
    }

    @Override
    void readSettings(BufferHolder buffer) {
        if (buffer.readUnsignedByte((byte) 1) != 255) {
            buffer.position -= 2075402909;
            buffer.readLongLE((byte) -127);
        }

        text = buffer.readNullableString(1378524776);
        count = buffer.readUnsignedShort(1792068900) * 520357367;
        flags = buffer.readSignedByte(-2130256886);
        buffer.readLongLE((byte) -63);
    }

    static final void pushClientValue(ScriptFrame script, byte unused) {
        try {
            // Uses the same objectCount indexing as the int write in KeyedList.writeClientInfo,
            // storing client.publicChatMode multiplied by -1427739823.
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = -1427739823 * client.publicChatMode;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amk.adn(" + ')');
        }
    }

    final ActionSequence actionSequence;
    byte flags;
    String text;
    int count;
}
