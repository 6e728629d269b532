/*
 * Decodes a record of a slot index, a signed byte kind, an unsigned 16-bit amount, a discarded
 * readLongLE value and a string from a BufferHolder, then copies kind, amount and label into the
 * ScriptVar at that slot of a DefinitionTable. The five read methods parse fields in the same
 * order, and the two apply methods write the same three ScriptVar fields. A read must run before
 * an apply; otherwise kind and amount are zero and label is null, and those are what gets copied.
 */
package unnamed;

public class AttributeEntry extends AbstractConfigReader {

	@Override
	void finishDefinition(DefinitionTable table) {
		// slotIndex is stored scaled and multiplied by a second constant before indexing. An index
		// outside entries throws ArrayIndexOutOfBoundsException, which this variant passes on
		// unwrapped.
		ScriptVar entry = table.entries[slotIndex * -1954259277];
		entry.type = kind;
		entry.value = -1596397897 * amount;
		entry.text = label;
	}

	@Override
	void decodeFields(BufferHolder buffer, int i) {
		try {
			this.slotIndex = buffer.readUnsignedShort(1792068900) * -1640005509;
			this.kind = buffer.readSignedByte(-1317768250);
			this.amount = 849193725 * buffer.readUnsignedShort(1792068900);
			// The value is discarded but must still be consumed so the following string is read
			// from the right offset.
			buffer.readLongLE((byte) -40);
			this.label = buffer.readString(-626304805);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alu.n(" + ')');
		}
	}

	AttributeEntry(ActionSequence owner) {
		try {
			this.owner = owner;
			this.slotIndex = 1640005509;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alu.<init>(" + ')');
		}
	}

	@Override
	void readSettings(BufferHolder buffer) {
		this.slotIndex = buffer.readUnsignedShort(1792068900) * -1640005509;
		this.kind = buffer.readSignedByte(-364047915);
		this.amount = 849193725 * buffer.readUnsignedShort(1792068900);
		buffer.readLongLE((byte) -88);
		this.label = buffer.readString(14509408);
	}

	@Override
	void readOptions(BufferHolder buffer) {
		this.slotIndex = buffer.readUnsignedShort(1792068900) * -1640005509;
		this.kind = buffer.readSignedByte(-988300983);
		this.amount = 849193725 * buffer.readUnsignedShort(1792068900);
		buffer.readLongLE((byte) -112);
		this.label = buffer.readString(-417223753);
	}

	@Override
	void readModels(BufferHolder buffer) {
		this.slotIndex = buffer.readUnsignedShort(1792068900) * -1640005509;
		this.kind = buffer.readSignedByte(-590710097);
		this.amount = 849193725 * buffer.readUnsignedShort(1792068900);
		buffer.readLongLE((byte) -68);
		this.label = buffer.readString(-1918652990);
	}

	@Override
	void readAnimations(BufferHolder buffer) {
		this.slotIndex = buffer.readUnsignedShort(1792068900) * -1640005509;
		this.kind = buffer.readSignedByte(-2077529583);
		this.amount = 849193725 * buffer.readUnsignedShort(1792068900);
		buffer.readLongLE((byte) -109);
		this.label = buffer.readString(-530167299);
	}

	@Override
	void applyDefinition(DefinitionTable table, byte i) {
		try {
			ScriptVar entry = table.entries[slotIndex * -1954259277];
			entry.type = kind;
			entry.value = -1596397897 * amount;
			entry.text = label;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alu.h(" + ')');
		}
	}

	/**
	 * Only ALTERNATE builds a codec, from the given id and buffer; any other kind, including null,
	 * returns null, so callers must check the result.
	 */
	public static AbstractSlot2 createCodec(int id, ModeType codecKind, BufferHolder buffer, int guard) {
		try {
			if (codecKind == ModeType.NORMAL)
				// Left out (README): the NORMAL effect (SpriteSlot), whose record no file shows, is taken as an unknown kind, as AbstractSlot2 takes it.
				return null;
			else if (codecKind == ModeType.ALTERNATE)
				return new AlphaFill(id, buffer);
			else
				return null;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alu.n(" + ')');
		}
	}

	/**
	 * slotIndex and amount hold scaled values and are only meaningful through the multiplications
	 * used in the apply methods.
	 */
	byte kind;
	int slotIndex;
	int amount;
	String label;
	
	final ActionSequence owner;
}
