/*
 * Holds a text template decoded from an opcode stream and fills it with values read from a buffer.
 * The read loops consume one opcode byte at a time through readOpcode until a zero byte ends the
 * record. Opcode 1 splits a string into the names pieces on '<'. Opcode 2 reads flags, opcode 3
 * reads ids with a row of shorts per id sized by its LayoutType, and opcode 4 clears visible. The
 * text builders put a rendered value between consecutive names pieces. The apply methods write
 * caller values to the buffer for each id whose definition has a positive groupSize.
 */
package unnamed;

public class TemplateDefinition extends LinkedNode {

	public int[] flags;
	String[] names;
	public boolean visible;
	int[][] values;
	ModelRenderer renderer;
	int[] ids;

	/**
	 * For each id, the matching names piece is appended, then the renderer's output for that id's
	 * definition, its values row and a value read from the buffer at the definition's slot. The
	 * last names piece closes the text, so names needs at least ids.length + 1 entries. Example:
	 * names {"Hit ", " for ", ""} with two ids gives "Hit " + v0 + " for " + v1.
	 */
	public String buildText(BufferHolder buffer) {
		StringBuilder builder = new StringBuilder(80);
		if(ids != null) {
			for(int index = 0; index < ids.length; index++) {
				builder.append(names[index]);
				builder.append(renderer.render(getDefinition(index, (byte) 64), values[index], buffer.readLongNAlt2(ReflectionLoader.findByCode(ids[index], (byte) 50).slot * 1230035187, 998432989)));
			}
		}
		builder.append(names[names.length - 1]);
		return builder.toString();
	}

	/**
	 * A zero opcode ends the record. Opcodes other than 1 to 4 read no payload and are otherwise
	 * ignored.
	 */
	void readOpcodes(BufferHolder buffer, byte unused) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte((byte) 1);
				if(0 == opcode) return;
				readOpcode(buffer, opcode, (byte) 122);
			}
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.n(" + ')');
		}
	}

	void readOpcode(BufferHolder buffer, int op, byte unused) {
		try {
			// The whole string is split on '<', and each cut becomes a slot for one value in
			// buildText.
			if(op == 1) names = StringSplitter.split(buffer.readString(-620109368), '<', -505476369);
			else if(2 == op) {
				// A count byte is followed by that many unsigned shorts.
				int count = buffer.readUnsignedByte((byte) 1);
				flags = new int[count];
				for(int slot = 0; slot < count; slot++) flags[slot] = buffer.readUnsignedShort(1792068900);
			} else if(op == 3) {
				// An id whose LayoutType lookup fails leaves its slot as id 0 with a null row, and
				// no row values are read for it.
				int count = buffer.readUnsignedByte((byte) 1);
				ids = new int[count];
				values = new int[count][];
				for(int slot = 0; slot < count; slot++) {
					int id = buffer.readUnsignedShort(1792068900);
					LayoutType layout = ReflectionLoader.findByCode(id, (byte) 115);
					if(layout != null) {
						ids[slot] = id;
						// The row length comes from the layout's flag, and exactly that many
						// shorts are consumed.
						values[slot] = new int[1681676895 * layout.flag];
						for(int inner = 0; inner < layout.flag * 1681676895; inner++) values[slot][inner] = buffer.readUnsignedShort(1792068900);
					}
				}
			} else if(4 == op) visible = false;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.h(" + ')');
		}
	}

	/**
	 * Only indexes inside both ids and targets are written, so a shorter targets array writes just
	 * a prefix. Definitions whose groupSize is zero or less are skipped.
	 */
	public void applyParams(BufferHolder buffer, int[] targets, int unused) {
		try {
			if(null == ids) return;
			for(int index = 0; index < ids.length && index < targets.length; index++) {
				int size = getDefinition(index, (byte) 64).groupSize * -1647212703;
				if(size > 0) buffer.writeLongN3(targets[index], size, 2061677872);
			}
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.w(" + ')');
		}
	}

	public void applyValues(BufferHolder buffer, int[] targets) {
		if(null == ids) return;
		for(int index = 0; index < ids.length && index < targets.length; index++) {
			int size = getDefinition(index, (byte) 64).groupSize * -1647212703;
			if(size > 0) buffer.writeLongN3(targets[index], size, -85145073);
		}
	}
	public int countIds() {
		if(null == ids) return 0;
        return ids.length;
	}
	public int countEntries() {
		if(null == ids) return 0;
        return ids.length;
	}

	/**
	 * An absent ids array or an out-of-range index gives null instead of throwing.
	 */
	public LayoutType getDefinition(int index, byte unused) {
		try {
			if(ids == null || index < 0 || index >= ids.length) return null;
			return ReflectionLoader.findByCode(ids[index], (byte) 29);
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.r(" + ')');
		}
	}

	/**
	 * Returns -1 for a missing ids array, an index out of range, a null row or a slot outside the
	 * row. This covers slots left empty by a failed lookup in opcode 3.
	 */
	public int getValue(int index, int slot, int unused) {
		try {
			if(ids == null || index < 0 || index >= ids.length) return -1;
			if(null == values[index] || slot < 0 || slot >= values[index].length) return -1;
			return values[index][slot];
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.d(" + ')');
		}
	}

	/**
	 * Joins the pieces with "..." between them. For example, {"a", "b"} gives "a...b". With no
	 * names the result is "".
	 */
	public String buildNames(byte unused) {
		try {
			StringBuilder builder = new StringBuilder(80);
			if(names == null) return "";
			builder.append(names[0]);
			for(int index = 1; index < names.length; index++) {
				for(int dot = 0; dot < 3; dot++) builder.append('.');
				builder.append(names[index]);
			}
			return builder.toString();
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.c(" + ')');
		}
	}

	void readOpcodesLoop(BufferHolder buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if(0 == opcode) return;
			readOpcode(buffer, opcode, (byte) 40);
		}
	}

	/**
	 * Templates start visible, and only opcode 4 clears this.
	 */
	TemplateDefinition() {
		try {
			visible = true;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.<init>(" + ')');
		}
	}

	public String buildTextWith(BufferHolder buffer, int unused) {
		try {
			StringBuilder builder = new StringBuilder(80);
			if(ids != null) for(int index = 0; index < ids.length; index++) {
				builder.append(names[index]);
				builder.append(renderer.render(getDefinition(index, (byte) 64), values[index], buffer.readLongNAlt2(ReflectionLoader.findByCode(ids[index], (byte) 68).slot * 1230035187, 1303187322)));
			}
			builder.append(names[names.length - 1]);
			return builder.toString();
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.z(" + ')');
		}
	}

	/**
	 * Same decoding as readOpcode, without trace wrapping.
	 */
	void readRecord(BufferHolder buffer, int op) {
		if(op == 1) names = StringSplitter.split(buffer.readString(-465025522), '<', 154363637);
		else if(2 == op) {
			int count = buffer.readUnsignedByte((byte) 1);
			flags = new int[count];
			for(int slot = 0; slot < count; slot++) flags[slot] = buffer.readUnsignedShort(1792068900);
		} else if(op == 3) {
			int count = buffer.readUnsignedByte((byte) 1);
			ids = new int[count];
			values = new int[count][];
			for(int slot = 0; slot < count; slot++) {
				int id = buffer.readUnsignedShort(1792068900);
				LayoutType layout = ReflectionLoader.findByCode(id, (byte) 34);
				if(layout != null) {
					ids[slot] = id;
					values[slot] = new int[1681676895 * layout.flag];
					for(int inner = 0; inner < layout.flag * 1681676895; inner++) values[slot][inner] = buffer.readUnsignedShort(1792068900);
				}
			}
		} else if(4 == op) visible = false;
	}

	public int getLength(int unused) {
		try {
			if(null == ids) return 0;
			return ids.length;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.f(" + ')');
		}
	}

	void readAll(BufferHolder buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if(0 == opcode) return;
			readOpcode(buffer, opcode, (byte) 75);
		}
	}

	public String buildLabel(BufferHolder buffer) {
		StringBuilder builder = new StringBuilder(80);
		if(ids != null) for(int index = 0; index < ids.length; index++) {
			builder.append(names[index]);
			builder.append(renderer.render(getDefinition(index, (byte) 64), values[index], buffer.readLongNAlt2(ReflectionLoader.findByCode(ids[index], (byte) 7).slot * 1230035187, -303537042)));
		}
		builder.append(names[names.length - 1]);
        return builder.toString();
	}

	public int getValueAt(int index, int slot) {
		if(ids == null || index < 0 || index >= ids.length) return -1;
		if(null == values[index] || slot < 0 || slot >= values[index].length) return -1;
        return values[index][slot];
	}

	public int size() {
		if(null == ids) return 0;
        return ids.length;
	}

	public int length() {
		if(null == ids) return 0;
        return ids.length;
	}

	public void applyValuesFast(BufferHolder buffer, int[] targets) {
		if(null == ids) return;
		for(int index = 0; index < ids.length && index < targets.length; index++) {
			int size = getDefinition(index, (byte) 64).groupSize * -1647212703;
			if(size > 0) buffer.writeLongN3(targets[index], size, 1325690381);
		}
	}

	/**
	 * Sets bit 0x8000 on every flag, so 5 becomes 32773. Running it again changes nothing. A null
	 * flags array is skipped.
	 */
	void setFlags(int unused) {
		try {
			if(flags != null) for(int slot = 0; slot < flags.length; slot++) flags[slot] |= 0x8000;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amo.j(" + ')');
		}
	}

	public LayoutType getDefinitionAt(int index) {
		if(ids == null || index < 0 || index >= ids.length) return null;
        return ReflectionLoader.findByCode(ids[index], (byte) 85);
	}

	public LayoutType getDefinitionOrNull(int index) {
		if(ids == null || index < 0 || index >= ids.length) return null;
        return ReflectionLoader.findByCode(ids[index], (byte) 29);
	}

	void readLoop(BufferHolder buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if(0 == opcode) return;
			readOpcode(buffer, opcode, (byte) 70);
		}
	}

	/**
	 * Same marking as setFlags.
	 */
	void applyFlagsFirst() {
		if(flags != null) for(int slot = 0; slot < flags.length; slot++) flags[slot] |= 0x8000;
    }

	void applyFlagsSecond() {
		if(flags != null) for(int slot = 0; slot < flags.length; slot++) flags[slot] |= 0x8000;
    }

	void applyFlagsThird() {
		if(flags != null) for(int slot = 0; slot < flags.length; slot++) flags[slot] |= 0x8000;
    }
}
