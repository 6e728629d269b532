/*
 * Decodes one compiled record from a BufferHolder into a name, header counts, handler tables and a
 * typed operand list. The constructor calls readHeader first. readHeader jumps to a trailer at the
 * end of the data, reads the counts and tables, rewinds to the start to read the name, and returns
 * the offset where the trailer begins. The constructor then reads pairs of operand type and value
 * until the read position reaches that offset. Each value lands in intOperands or objOperands,
 * which are created only when first needed and sized to operandTypes.length. readHeader must run
 * before any operand is read, because it allocates operandTypes and fixes the stop point.
 */
package unnamed;

public class Model extends LinkedNode {

	public NodeHashTable[] handlers;
	public String name;
	public ItemType2[] operandTypes;
	public int[] intOperands;
	public ScriptTrigger ref;
	public int intCount;
	public int localCount;
	public Object[] objOperands;
	public int stackSize;
	public int argCount;
	public int opcode;
	public int flags;
	final DefinitionSource source;

	/**
	 * The type is chosen by an unsigned short index into types. An index past the end throws a
	 * RuntimeException, which aborts the whole decode.
	 */
	ItemType2 readOperandOrThrow(BufferHolder buffer, ItemType2[] types) {
		int id = buffer.readUnsignedShort(1792068900);
		if(id < 0 || id >= types.length) throw new RuntimeException("");
        return types[id];
	}

	ItemType2 readOperandFromPool(BufferHolder buffer, ItemType2[] types) {
		int id = buffer.readUnsignedShort(1792068900);
		if(id < 0 || id >= types.length) throw new RuntimeException("");
        return types[id];
	}

	ItemType2 readOperandWrapped(BufferHolder buffer, ItemType2[] types, int unused) {
		try {
			int id = buffer.readUnsignedShort(1792068900);
			if(id < 0 || id >= types.length) throw new RuntimeException("");
			return types[id];
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amq.n(" + ')');
		}
	}

	/**
	 * The buffer must be positioned just after this operand's type id. Each branch consumes a
	 * different number of bytes, so the type decides where the next operand starts.
	 */
	void readOperandValue(BufferHolder buffer, int index, ItemType2 type, int unused) {
		try {
			int length = operandTypes.length;
			// A key byte and a short id fetch a definition from source. A trailing byte then goes
			// into intOperands at the same index, so both arrays hold an entry for this operand.
			if(type == ItemType2.TYPE_H || ItemType2.TYPE_W == type) {
				DefinitionKey key = (DefinitionKey) ModelLoader3.findById(DefinitionKey.ofId(623225153), buffer.readUnsignedByte((byte) 1), -1414566275);
				int id = buffer.readUnsignedShort(1792068900);
				if(objOperands == null) objOperands = new Object[length];
				objOperands[index] = source.fetchDefinition(key, id, 256881990);
				if(null == intOperands) intOperands = new int[length];
				intOperands[index] = buffer.readUnsignedByte((byte) 1);
			} else if(ItemType2.TYPE_F == type) {
				// A byte selects a ValueType, and its byteSize picks the payload. 2 reads an
				// interned string. 0 reads a big-endian int and relabels the type DEFAULT_LARGE. 3
				// reads a little-endian long and relabels it TYPE_V. Any other size throws.
				switch(827509099 * ((ValueType) ModelLoader3.findById(ValueType.values(-585951697), buffer.readUnsignedByte((byte) 1), -1579158301)).byteSize) {
				case 2:
					if(objOperands == null) objOperands = new Object[length];
					objOperands[index] = buffer.readString(326420814).intern();
					break;
				case 0:
					if(null == intOperands) intOperands = new int[length];
					type = ItemType2.DEFAULT_LARGE;
					intOperands[index] = buffer.readIntBE(-1282968058);
					break;
				case 3:
					if(objOperands == null) objOperands = new Object[length];
					type = ItemType2.TYPE_V;
					objOperands[index] = buffer.readLongLE((byte) -113);
					break;
				default:
					throw new RuntimeException();
				}
			} else if(ItemType2.TYPE_Z == type || type == ItemType2.TYPE_C) {
				int id = buffer.readUnsignedShort(1792068900);
				if(objOperands == null) objOperands = new Object[length];
				objOperands[index] = source.fetchReader(id, -495468333);
				if(null == intOperands) intOperands = new int[length];
				intOperands[index] = buffer.readUnsignedByte((byte) 1);
			} else {
				if(null == intOperands) intOperands = new int[length];
				if(type != null && type.members) intOperands[index] = buffer.readIntBE(1708025968);
				else intOperands[index] = buffer.readUnsignedByte((byte) 1);
			}
			// The type stored here is the relabelled one for TYPE_F values, so readers must check
			// operandTypes rather than the type id in the stream.
			operandTypes[index] = type;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amq.w(" + ')');
		}
	}

	public Model(BufferHolder buffer, DefinitionSource source) {
		try {
			this.source = source;
			int limit = readHeader(buffer, (byte) -110);
			int index = 0;
			ItemType2[] types = OptionFlag.allEntries(1481512846);
			// index grows by one per operand. If the stream holds more operands than the header's
			// operandCount, writing to operandTypes fails with an index error.
			while(457405365 * buffer.position < limit) {
				ItemType2 type = readOperandWrapped(buffer, types, -1734033272);
				readOperandValue(buffer, index++, type, 659038983);
			}
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amq.<init>(" + ')');
		}
	}

	ItemType2 readOperandChecked(BufferHolder buffer, ItemType2[] types) {
		int id = buffer.readUnsignedShort(1792068900);
		if(id < 0 || id >= types.length) throw new RuntimeException("");
        return types[id];
	}

	int readHeader(BufferHolder buffer, byte unused) {
		try {
			// the header sits at the end of the data; its size is in the last two bytes
			buffer.position = (buffer.data.length - 2) * 2075402909;
			int id = buffer.readUnsignedShort(1792068900);
			// Example: with 100 bytes of data and a trailer length of 10 in the last two bytes,
			// limit is 100 - 2 - 10 - 16 = 72. The trailer is read from offset 72, and operands
			// must end there.
			int limit = buffer.data.length - 2 - id - 16;
			buffer.position = 2075402909 * limit;
			// The operand count comes first, then six unsigned shorts in a fixed order. Reordering
			// these reads would shift every later field.
			int operandCount = buffer.readIntBE(-926535044);
			intCount = buffer.readUnsignedShort(1792068900) * 923222025;
			localCount = buffer.readUnsignedShort(1792068900) * -1737968689;
			flags = buffer.readUnsignedShort(1792068900) * 1010169503;
			stackSize = buffer.readUnsignedShort(1792068900) * 319649275;
			argCount = buffer.readUnsignedShort(1792068900) * 293770685;
			opcode = buffer.readUnsignedShort(1792068900) * 1689696229;
			int count = buffer.readUnsignedByte((byte) 1);
			// One byte gives the number of handler tables. Each table is sized to the next power
			// of two above its own entry count and is filled with key/value int pairs. A count of
			// zero leaves handlers null.
			if(count > 0) {
				handlers = new NodeHashTable[count];
				for(int slot = 0; slot < count; slot++) {
					int count2 = buffer.readUnsignedShort(1792068900);
					NodeHashTable table = new NodeHashTable(MathUtils.nextPowerOfTwo(count2));
					handlers[slot] = table;
					while(count2-- > 0) {
						int key = buffer.readIntBE(-750166577);
						int value = buffer.readIntBE(1385958218);
						table.insertNode(new SlotHolder(value), key);
					}
				}
			}
			// The name is at the very start of the data, so operands begin right after it and run
			// up to limit.
			buffer.position = 0;
			name = buffer.readNullableString(676971483);
			operandTypes = new ItemType2[operandCount];
			return limit;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amq.h(" + ')');
		}
	}

	/**
	 * Same decoding as readOperandValue, without the trace wrapping. The order of the switch cases
	 * does not change the result.
	 */
	void readValue(BufferHolder buffer, int index, ItemType2 type) {
		int length = operandTypes.length;
		if(type == ItemType2.TYPE_H || ItemType2.TYPE_W == type) {
			DefinitionKey key = (DefinitionKey) ModelLoader3.findById(DefinitionKey.ofId(-997517555), buffer.readUnsignedByte((byte) 1), -1170779168);
			int id = buffer.readUnsignedShort(1792068900);
			if(objOperands == null) objOperands = new Object[length];
			objOperands[index] = source.fetchDefinition(key, id, -5692806);
			if(null == intOperands) intOperands = new int[length];
			intOperands[index] = buffer.readUnsignedByte((byte) 1);
		} else if(ItemType2.TYPE_F == type) {
			switch(827509099 * ((ValueType) ModelLoader3.findById(ValueType.values(-585951697), buffer.readUnsignedByte((byte) 1), -1203678376)).byteSize) {
			case 2:
				if(objOperands == null) objOperands = new Object[length];
				objOperands[index] = buffer.readString(-1185840458).intern();
				break;
			case 3:
				if(objOperands == null) objOperands = new Object[length];
				type = ItemType2.TYPE_V;
				objOperands[index] = buffer.readLongLE((byte) 1);
				break;
			case 0:
				if(null == intOperands) intOperands = new int[length];
				type = ItemType2.DEFAULT_LARGE;
				intOperands[index] = buffer.readIntBE(2080838903);
				break;
			default:
				throw new RuntimeException();
			}
		} else if(ItemType2.TYPE_Z == type || type == ItemType2.TYPE_C) {
			int id = buffer.readUnsignedShort(1792068900);
			if(objOperands == null) objOperands = new Object[length];
			objOperands[index] = source.fetchReader(id, -1605835609);
			if(null == intOperands) intOperands = new int[length];
			intOperands[index] = buffer.readUnsignedByte((byte) 1);
		} else {
			if(null == intOperands) intOperands = new int[length];
			if(type != null && type.members) intOperands[index] = buffer.readIntBE(-728025894);
			else intOperands[index] = buffer.readUnsignedByte((byte) 1);
		}
		operandTypes[index] = type;
	}

	/**
	 * An id is taken from the frame's flags stack and looked up through BitMask.definitionLoader,
	 * and that definition's contrast is stored back on the stack. The two objectCount adjustments
	 * must stay paired, or the stack index drifts.
	 */
	static final void pushRegistryValue(ScriptFrame frame, int unused) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = BitMask.definitionLoader.get(value, -902887710).contrast * 1402910887;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amq.adf(" + ')');
		}
	}
}
