/*
 * Reads one variable update from a buffer and writes it into an existing DefinitionTable entry.
 * Each of the five read methods consumes the same layout, so whichever the base class calls gives
 * the same fields; finishDefinition and applyDefinition then copy kind, value and label into
 * table.entries at the stored index.
 */
package unnamed;

public class SlotDecoder extends AbstractConfigReader {

    @Override
    void finishDefinition(DefinitionTable table) {
        // Overwrites the ScriptVar already at that index instead of adding one; an index past the
        // array end or a null slot throws.
        ScriptVar variable = table.entries[index * 240268887];
        variable.type = kind;
        variable.value = value * 1182745195;
        variable.text = label;
    }

    @Override
    void applyDefinition(DefinitionTable table, byte unused) {
        try {
            ScriptVar variable = table.entries[index * 240268887];
            variable.type = kind;
            variable.value = value * 1182745195;
            variable.text = label;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amj.h(" + ')');
        }
    }

    @Override
    void decodeFields(BufferHolder buffer, int unused) {
        // Layout in order: an unsigned byte that is skipped, an unsigned short index, a signed
        // byte kind, an unsigned short value, an eight-byte long that is skipped, the label string
        // and a last skipped unsigned byte; the skipped reads still advance the position, so
        // dropping one would misread every later field.
        try {
            buffer.readUnsignedByte((byte) 1);
            // index and value are kept scaled; the definition methods multiply index by 240268887
            // and value by 1182745195 before use.
            index = buffer.readUnsignedShort(1792068900) * -1528752793;
            kind = buffer.readSignedByte(1409737401);
            value = buffer.readUnsignedShort(1792068900) * 1367134033;
            buffer.readLongLE((byte) -128);
            label = buffer.readString(-117090143);
            buffer.readUnsignedByte((byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amj.n(" + ')');
        }
    }

    @Override
    void readOptions(BufferHolder allocator) {
        allocator.readUnsignedByte((byte) 1);
        index = allocator.readUnsignedShort(1792068900) * -1528752793;
        kind = allocator.readSignedByte(-903534107);
        value = allocator.readUnsignedShort(1792068900) * 1367134033;
        allocator.readLongLE((byte) -79);
        label = allocator.readString(-1465392385);
        allocator.readUnsignedByte((byte) 1);
    }

    @Override
    void readAnimations(BufferHolder allocator) {
        allocator.readUnsignedByte((byte) 1);
        index = allocator.readUnsignedShort(1792068900) * -1528752793;
        kind = allocator.readSignedByte(779586536);
        value = allocator.readUnsignedShort(1792068900) * 1367134033;
        allocator.readLongLE((byte) -107);
        label = allocator.readString(513972300);
        allocator.readUnsignedByte((byte) 1);
    }

    @Override
    void readModels(BufferHolder allocator) {
        allocator.readUnsignedByte((byte) 1);
        index = allocator.readUnsignedShort(1792068900) * -1528752793;
        kind = allocator.readSignedByte(493100377);
        value = allocator.readUnsignedShort(1792068900) * 1367134033;
        allocator.readLongLE((byte) 11);
        label = allocator.readString(-1973167074);
        allocator.readUnsignedByte((byte) 1);
    }

    @Override
    void readSettings(BufferHolder allocator) {
        allocator.readUnsignedByte((byte) 1);
        index = allocator.readUnsignedShort(1792068900) * -1528752793;
        kind = allocator.readSignedByte(1985261320);
        value = allocator.readUnsignedShort(1792068900) * 1367134033;
        allocator.readLongLE((byte) -41);
        label = allocator.readString(192517598);
        allocator.readUnsignedByte((byte) 1);
    }

    /**
     * index starts at 1528752793 rather than 0, and kind, value and label keep Java defaults until
     * a read method runs.
     */
    SlotDecoder(ActionSequence actionConfig) {
        try {
            index = 1528752793;
            actionSequence = actionConfig;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amj.<init>(" + ')');
        }
    }

    byte kind;
    int value;
    int index;
    final ActionSequence actionSequence;
    String label;
}
