/*
 * Decodes a map region header from a buffer: a flag byte, then startX and four further int fields,
 * each stored after multiplying by a constant. The low three bits of the flag byte give a kind
 * (0–7) and bit 3 is a separate flag. readEntries decodes a 255-terminated table of typed entry
 * groups into a DataStore through a DefinitionCache2.
 */
package unnamed;

public class MapRegionHeader {

	byte flags;
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public int extra;

	public int getKind(byte dummy) {
		try {
			// getSubKind and getGroup compute this same low-three-bit value.
			return this.flags & 7;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oh.h(" + ')');
		}
	}

	public MapRegionHeader(BufferHolder buffer, DefinitionCache2 cache) {
		try {
			// Read order is fixed: a signed byte, an unsigned short, then four ints. Changing it
			// shifts every field after it.
			this.flags = buffer.readSignedByte(-575272712);
			this.startX = buffer.readUnsignedShort(1792068900) * -1276273067;
			this.startY = buffer.readIntBE(1963112696) * -2071545701;
			this.endX = buffer.readIntBE(68592312) * -41052011;
			this.endY = buffer.readIntBE(37232250) * 910376149;
			this.extra = buffer.readIntBE(-1231893059) * 1064470459;
			// A null cache skips the trailing scene data, leaving the buffer right after the
			// header.
			if (null != cache) {
				ServerSession.decodeSceneData(buffer, cache, 7752892);
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oh.<init>(" + ')');
		}
	}

	/**
	 * Example: flags 0x0B has bit 3 (value 8) set, so this gives 1; flags 0x03 gives 0.
	 */
	public int isBit3Set() {
		return (this.flags & 8) == 8 ? 1 : 0;
	}

	public int isBit3SetAt(int dummy) {
		try {
			return (this.flags & 8) == 8 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oh.w(" + ')');
		}
	}

	/**
	 * The format is a type id byte, then entries until a 255 byte, repeated until a type id of 255
	 * ends the table. The inner loop reads a byte to test for 255, then moves position back so
	 * readEntry starts at that byte.
	 */
	static DataStore readEntries(BufferHolder buffer, DefinitionCache2 cache) {
		DataStore data = new DataStore(cache);

		// groups of entries, each list and the whole table ended by 255
		while (true) {
			int typeId;
			while (255 == (typeId = buffer.readUnsignedByte((byte) 1))) {
				return data;
			}

			ValueType type = (ValueType) ScriptFrame.lookupEnum(
					ValueType.class, typeId, (short) 141);

			while (255 != buffer.readUnsignedByte((byte) 1)) {
				buffer.position -= 2075402909;
				TaggedKey key = cache.readEntry(buffer, type, -1093979074);
				// Entries for which readEntry returns null are skipped.
				if (null != key) {
					data.setObjectTagged(-1153578849 * key.code,
							key.payload, (byte) 1);
				}
			}
		}
	}

	public int getSubKind() {
		return this.flags & 7;
	}

	public int getGroup() {
		return this.flags & 7;
	}

	public MapRegionHeader() {
		try {
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oh.<init>(" + ')');
		}
	}
}
