package unnamed;

/**
 * The variable definitions of one domain (key). Each is read from the archive group its domain
 * names (key.group), decoded with Definition.decodeConfig and kept in a cache. As a Fallback it
 * answers a DataStore's unset variables with their definitions' starting values.
 */
public class DefinitionCache2 implements Fallback {

	final DefinitionKey key;
	final Archive archive;
	final LinkedCache cache;

	DefinitionCache2(ModeConstants environment, DefinitionKey key, ClientSettings language, Archive archive) {
		this.key = key;
		this.archive = archive;
		this.cache = new LinkedCache(64);
	}

	/**
	 * The definition of variable id, read and decoded on a miss. A missing file still yields a
	 * definition with default fields, cached like a decoded one.
	 */
	public Definition get(int id, int unused) {
		Definition definition;
		synchronized (this.cache) {
			definition = (Definition) this.cache.getAndRemove(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		// The archive has its own lock, so a slow read does not hold the cache lock. Two threads
		// that miss on the same id may both read and decode it.
		synchronized (this.archive) {
			data = this.archive.readFileData(this.key.group.value * -1106689721, id, 16711680);
		}
		definition = this.create(id);
		if (data != null) {
			definition.decodeConfigWithIndex(new BufferHolder(data), 0);
		}
		synchronized (this.cache) {
			this.cache.put(definition, id);
		}
		return definition;
	}

	/**
	 * Same as get.
	 */
	public Definition lookup(int id, int unused) {
		return this.get(id, unused);
	}

	/**
	 * The starting value of variable key, from its definition.
	 */
	@Override
	public Object lookup(int key, byte unused) {
		// Goes through get, so an id with no file still answers with a default definition's
		// starting value.
		return this.get(key, 0).resolve();
	}

	/**
	 * How many variables the domain has: the file count of its group.
	 */
	public int size(int unused) {
		return this.archive.getFileCount(this.key.group.value * -1106689721, (byte) 0);
	}

	/**
	 * Ages the cached definitions: those not used within maxSize sweeps are softened
	 * (LinkedCache.trimTo), as ModelLookup.trim does.
	 */
	public void purge(int maxSize, short unused) {
		synchronized (this.cache) {
			this.cache.trimTo(maxSize, 0);
		}
	}

	/**
	 * Drops every cached definition (the full client reset).
	 */
	public void purge(int unused) {
		synchronized (this.cache) {
			this.cache.flush(0);
		}
	}

	/**
	 * Drops only the softly held definitions (WorldEntry.resetAllState, the soft clear list, whose
	 * hand passes a byte here).
	 */
	public void purge(byte unused) {
		synchronized (this.cache) {
			this.cache.clearSoftNodes((short) 0);
		}
	}

	/**
	 * One variable as stored in the preferences file and sent to the server: its value type's
	 * id (one byte), then the variable id and value as readEntry reads them. CHOICE: the id takes
	 * four bytes, so the shortest entry (an empty string) is the six bytes per entry that
	 * ChangeTracker.readSnapshot requires.
	 */
	public TaggedKey read(BufferHolder buffer, byte unused) {
		int typeId = buffer.readUnsignedByte((byte) 1);
		ValueType[] types = ValueType.values(0);
		// The type byte is matched against getValue, so an unknown byte reaches the throw below.
		for (int i = 0; i < types.length; i++) {
			if (types[i].getValue() == typeId)
				return this.readEntry(buffer, types[i], 0);
		}
		// The exception carries the bad type byte. Nothing after that byte is consumed.
		throw new IllegalStateException("" + typeId);
	}

	/**
	 * A variable id (four bytes) and a value of the given type: an int (four bytes), a long (eight),
	 * a 0-terminated string, or a Coord (Coord.writeTo's thirteen bytes).
	 */
	public TaggedKey readEntry(BufferHolder buffer, ValueType type, int unused) {
		int code = buffer.readIntBE(0);
		Object value;
		if (type == ValueType.INTEGER) {
			value = Integer.valueOf(buffer.readIntBE(0));
		} else if (type == ValueType.LONG) {
			// The low int is masked so its sign does not fill the high half. For example, high 1
			// and low -1 give 0x1FFFFFFFF.
			long high = (long) buffer.readIntBE(0) & 0xffffffffL;
			value = Long.valueOf(high << 32 | (long) buffer.readIntBE(0) & 0xffffffffL);
		} else if (type == ValueType.STRING) {
			value = buffer.readString(0);
		} else {
			// Any type other than INTEGER, LONG and STRING is read as a Coord.
			Coord coord = new Coord(0, 0, 0, 0);
			coord.decode(buffer, (byte) 0);
			value = coord;
		}
		return new TaggedKey(code, value);
	}

	/**
	 * Writes key as read reads it back.
	 */
	public void write(BufferHolder buffer, TaggedKey key, short unused) {
		// typeOf throws for a payload of no known type before any byte reaches the buffer.
		ValueType type = typeOf(key.payload);
		buffer.writeByte(type.getValue(), 0);
		buffer.writeInt(key.code * -1153578849, 0);
		if (type == ValueType.INTEGER) {
			buffer.writeInt(((Integer) key.payload).intValue(), 0);
		} else if (type == ValueType.LONG) {
			buffer.writeLong64Alt(((Long) key.payload).longValue());
		} else if (type == ValueType.STRING) {
			buffer.writeString((String) key.payload, (byte) 0);
		} else {
			((Coord) key.payload).writeTo(buffer, (byte) 0);
		}
	}

	/**
	 * The number of bytes write puts down for key.
	 */
	public int sizeOf(TaggedKey key, byte unused) {
		ValueType type = typeOf(key.payload);
		// The base of 5 is the type byte plus the four-byte id. An Integer entry therefore totals
		// 9, a Long 13 and a Coord 18.
		int size = 5;
		if (type == ValueType.INTEGER) {
			size += 4;
		} else if (type == ValueType.LONG) {
			size += 8;
		} else if (type == ValueType.STRING) {
			size += BufferHolder.cStringLength((String) key.payload);
		} else {
			size += 13;
		}
		return size;
	}

	/**
	 * The reconnect's flush of pending work (ServerSession.sendLoginDetails): the queued input events
	 * are dropped, DefinitionReader.flushPendingCallbacks, the one uncalled flush of pending work.
	 */
	static void flushPending(byte dummy) {
		DefinitionReader.flushPendingCallbacks(dummy);
	}

	/** The value type whose class the value is. */
	static ValueType typeOf(Object value) {
		ValueType[] types = ValueType.values(0);
		for (int i = 0; i < types.length; i++) {
			// The first type whose class accepts the value wins, so the order of ValueType.values
			// decides overlaps.
			if (types[i].type.isInstance(value))
				return types[i];
		}
		throw new IllegalArgumentException(String.valueOf(value));
	}

	/**
	 * A new, undecoded definition of variable id in this domain.
	 */
	Definition create(int id) {
		return new TileHelper(this.key, id);
	}
}
