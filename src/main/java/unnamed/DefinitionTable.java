/*
 * Holds a named table of ScriptVar entries decoded from a BufferHolder, with a growable array, a
 * live count and a lazily built index of entries sorted by name. The constructor decodes the
 * header and entries, and readEntries and readEntriesAlt repeat the same decoding. Appends grow
 * the array by five slots when it is full, and removals shift later entries down. Both appends and
 * removals clear sortedIndex, so the next sorted-index request rebuilds it. Name lookups compare
 * case-insensitively and return the first match or -1.
 */
package unnamed;

import java.util.BitSet;

public class DefinitionTable extends ListNode {

    public String name;
	public int count;
	/**
	 * Backing array whose length may exceed the live count; slots at or past the count are unused,
	 * and the array becomes null when the last entry is removed.
	 */
	public ScriptVar[] entries;
	/**
	 * Cached list of entry positions in name order; null means the next sorted-index getter must
	 * rebuild it.
	 */
	int[] sortedIndex;
	public byte typeCode;
	long hash;
	boolean hasNames;
	/**
	 * When set, each decoded entry starts with a long that is read and thrown away.
	 */
	boolean hasTypes;
	public byte group;

	/**
	 * Removes only the single entry at startIndex; the count argument is not read. The live count
	 * drops first, then later entries shift down one place, and an emptied table drops its array.
	 */
	void removeRange(int startIndex, int count) {
		this.count -= -1505856531;
		if(0 == -715398683 * this.count) {
			this.entries = null;
		} else {
			// Example: with four entries and startIndex 1, the new count is 3, so two entries move
			// from positions 2 and 3 to positions 1 and 2.
			System.arraycopy(this.entries, 1 + startIndex, this.entries, startIndex, -715398683 * this.count - startIndex);
		}

		this.sortedIndex = null;
	}

	public DefinitionTable(BufferHolder stream) {
		// hasNames is switched on before decoding, so on this path entry names are always read,
		// even when the header's name flag is clear.
		this.hasNames = true;
		this.count = 0;
		this.name = null;
		this.decodeHeader(stream, 614498902);
	}

	/**
	 * On the first call, collects each entry's text and the positions 0 to n-1, passes both arrays
	 * to PlayerUpdater.sortStringsByKeys and caches the positions array. Later calls return that
	 * same array until an append or removal clears it.
	 */
	public int[] getSortedNames(int mode) {
		if(this.sortedIndex == null) {
			String[] names = new String[this.count * -715398683];
			this.sortedIndex = new int[this.count * -715398683];

			for(int i = 0; i < -715398683 * this.count; ++i) {
				names[i] = this.entries[i].text;
				this.sortedIndex[i] = i;
			}

			PlayerUpdater.sortStringsByKeys(names, this.sortedIndex, 1690519844);
		}

		return this.sortedIndex;
	}

	/**
	 * Replaces the array with one of newCapacity and copies the first count entries into it;
	 * newCapacity below the live count makes the copy throw.
	 */
	void allocateEntries(int newCapacity, int mode) {
		if(this.entries != null) {
			ScriptVar[] newEntries = new ScriptVar[newCapacity];
			System.arraycopy(this.entries, 0, newEntries, 0, this.count * -715398683);
			this.entries = newEntries;
		} else {
			this.entries = new ScriptVar[newCapacity];
		}

	}

	/**
	 * Scans live entries in order, so among duplicate names the lowest index wins.
	 */
	public int findIndex(String name) {
		for(int i = 0; i < -715398683 * this.count; ++i) {
			if(this.entries[i].text.equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Uses the same lazy build as getSortedNames; the four sorted-index getters share one cache
	 * field, so whichever runs first fills it for the rest.
	 */
	public int[] getSortedIndices() {
		if(this.sortedIndex == null) {
			String[] names = new String[this.count * -715398683];
			this.sortedIndex = new int[this.count * -715398683];

			for(int i = 0; i < -715398683 * this.count; ++i) {
				names[i] = this.entries[i].text;
				this.sortedIndex[i] = i;
			}

			PlayerUpdater.sortStringsByKeys(names, this.sortedIndex, 1963488845);
		}

		return this.sortedIndex;
	}

	/**
	 * Returns the cached array itself rather than a copy, so callers share it with later calls.
	 */
	public int[] getSortedNamesCopy() {
		if(this.sortedIndex == null) {
			String[] names = new String[this.count * -715398683];
			this.sortedIndex = new int[this.count * -715398683];

			for(int i = 0; i < -715398683 * this.count; ++i) {
				names[i] = this.entries[i].text;
				this.sortedIndex[i] = i;
			}

			PlayerUpdater.sortStringsByKeys(names, this.sortedIndex, 932695646);
		}

		return this.sortedIndex;
	}

	/**
	 * Runs the same scan as findIndex; the mode argument is not read.
	 */
	public int findIndexChecked(String name, int mode) {
		for(int i = 0; i < -715398683 * this.count; ++i) {
			if(this.entries[i].text.equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Grows the array exactly as allocateEntries does, without the mode argument.
	 */
	void reserveEntries(int capacity) {
		if(this.entries != null) {
			ScriptVar[] newEntries = new ScriptVar[capacity];
			System.arraycopy(this.entries, 0, newEntries, 0, this.count * -715398683);
			this.entries = newEntries;
		} else {
			this.entries = new ScriptVar[capacity];
		}

	}

	/**
	 * Shares the cache field with the other sorted-index getters.
	 */
	public int[] getSortedIndicesCopy() {
		if(this.sortedIndex == null) {
			String[] names = new String[this.count * -715398683];
			this.sortedIndex = new int[this.count * -715398683];

			for(int i = 0; i < -715398683 * this.count; ++i) {
				names[i] = this.entries[i].text;
				this.sortedIndex[i] = i;
			}

			PlayerUpdater.sortStringsByKeys(names, this.sortedIndex, 851169523);
		}

		return this.sortedIndex;
	}

	/**
	 * If the array is missing or full, reallocates it five slots past the live count, then updates
	 * the count and stores entry just after the old last entry. Example: five entries in a
	 * five-slot array grow it to ten slots, and entry lands at index 5.
	 */
	void append2(ScriptVar entry, int mode) {
		if(null == this.entries || -715398683 * this.count >= this.entries.length) {
			this.allocateEntries(-715398683 * this.count + 5, -1526785364);
		}

		this.entries[(this.count -= 1505856531) * -715398683 - 1] = entry;
		this.sortedIndex = null;
	}

	/**
	 * Reads, in order: a flag byte, two longs for key and hash, the name, one skipped byte, group,
	 * typeCode and an unsigned-short entry count. Each entry then holds an optional skipped long,
	 * an optional name, a signed type byte, an unsigned-short value and, from version 3, a
	 * trailing skipped byte.
	 */
	void decodeHeader(BufferHolder buffer, int mode) {
		int flags = buffer.readUnsignedByte((byte) 1);
		// Flag bits only ever set hasTypes and hasNames and never clear them, so a value already
		// true stays true.
		if((flags & 1) != 0) {
			this.hasTypes = true;
		}

		if((flags & 2) != 0) {
			this.hasNames = true;
		}

        // Without flag bit 4 the version stays 2, and entries carry no trailing byte.
        int version = 2;
		if(0 != (flags & 4)) {
			version = buffer.readUnsignedByte((byte) 1);
		}

        this.key = buffer.readLongLE((byte) 4) * -7158665642312691429L;
		this.hash = buffer.readLongLE((byte) 0) * -7842656298920858703L;
		this.name = buffer.readString(-1228323035);
		// This byte is read to keep the stream position but is not stored.
		buffer.readUnsignedByte((byte) 1);
		this.group = buffer.readSignedByte(1007978143);
		this.typeCode = buffer.readSignedByte(1960439832);
		this.count = buffer.readUnsignedShort(1792068900) * -1505856531;
		// A zero count leaves the existing entries array as it was instead of setting it to null.
		if(-715398683 * this.count > 0) {
			this.entries = new ScriptVar[-715398683 * this.count];

			for(int idx = 0; idx < this.count * -715398683; ++idx) {
				ScriptVar entry = new ScriptVar();
				if(this.hasTypes) {
					buffer.readLongLE((byte) -66);
				}

				if(this.hasNames) {
					entry.text = buffer.readString(-423246544);
				}

				entry.type = buffer.readSignedByte(-1096077515);
				entry.value = buffer.readUnsignedShort(1792068900) * 1003260123;
				if(version >= 3) {
					buffer.readUnsignedByte((byte) 1);
				}

				this.entries[idx] = entry;
			}
		}

	}

	/**
	 * Appends exactly as append2 does.
	 */
	void appendEntry(ScriptVar entry) {
		if(null == this.entries || -715398683 * this.count >= this.entries.length) {
			this.allocateEntries(-715398683 * this.count + 5, -1526785364);
		}

		this.entries[(this.count -= 1505856531) * -715398683 - 1] = entry;
		this.sortedIndex = null;
	}

	/**
	 * Uses the same shift-down removal as removeRange; index must be below the old count.
	 */
	void removeEntry(int index) {
		this.count -= -1505856531;
		if(0 == -715398683 * this.count) {
			this.entries = null;
		} else {
			System.arraycopy(this.entries, 1 + index, this.entries, index, -715398683 * this.count - index);
		}

		this.sortedIndex = null;
	}

	void removeEntryAt(int index) {
		this.count -= -1505856531;
		if(0 == -715398683 * this.count) {
			this.entries = null;
		} else {
			System.arraycopy(this.entries, 1 + index, this.entries, index, -715398683 * this.count - index);
		}

		this.sortedIndex = null;
	}

	/**
	 * Grows the array in the same way as allocateEntries.
	 */
	void resize(int capacity) {
		if(this.entries != null) {
			ScriptVar[] newEntries = new ScriptVar[capacity];
			System.arraycopy(this.entries, 0, newEntries, 0, this.count * -715398683);
			this.entries = newEntries;
		} else {
			this.entries = new ScriptVar[capacity];
		}

	}

	public int indexOf(String name) {
		for(int i = 0; i < -715398683 * this.count; ++i) {
			if(this.entries[i].text.equalsIgnoreCase(name)) {
				return i;
			}
		}

	    return -1;
	}

	/**
	 * Repeats decodeHeader's layout step for step, so a format change must be made in all three
	 * decoders.
	 */
	void readEntries(BufferHolder stream) {
		int flags = stream.readUnsignedByte((byte) 1);
        if((flags & 1) != 0) {
            this.hasTypes = true;
        }
        if((flags & 2) != 0) {
            this.hasNames = true;
        }
        int version = 2;
        if(0 != (flags & 4)) {
            version = stream.readUnsignedByte((byte) 1);
        }
        this.key = stream.readLongLE((byte) -41) * -7158665642312691429L;
        this.hash = stream.readLongLE((byte) -79) * -7842656298920858703L;
        this.name = stream.readString(-1137551828);
        stream.readUnsignedByte((byte) 1);
        this.group = stream.readSignedByte(-1093728274);
        this.typeCode = stream.readSignedByte(465128122);
        this.count = stream.readUnsignedShort(1792068900) * -1505856531;
        if(-715398683 * this.count > 0) {
            this.entries = new ScriptVar[-715398683 * this.count];
            for(int idx = 0; idx < this.count * -715398683; ++idx) {
                ScriptVar entry = new ScriptVar();
                if(this.hasTypes) {
                	stream.readLongLE((byte) -128);
                }
                if(this.hasNames) {
                    entry.text = stream.readString(-503145186);
                }
                entry.type = stream.readSignedByte(-2085947174);
                entry.value = 1003260123 * stream.readUnsignedShort(1792068900);
                if(version >= 3) {
                    stream.readUnsignedByte((byte) 1);
                }
                this.entries[idx] = entry;
            }
        }
	}

	/**
	 * Identical decoding to readEntries and decodeHeader.
	 */
	void readEntriesAlt(BufferHolder stream) {
		int flags = stream.readUnsignedByte((byte) 1);
        if((flags & 1) != 0) {
            this.hasTypes = true;
        }
        if((flags & 2) != 0) {
            this.hasNames = true;
        }
        int version = 2;
        if(0 != (flags & 4)) {
            version = stream.readUnsignedByte((byte) 1);
        }
        this.key = stream.readLongLE((byte) -96) * -7158665642312691429L;
        this.hash = stream.readLongLE((byte) -86) * -7842656298920858703L;
        this.name = stream.readString(-2072528962);
        stream.readUnsignedByte((byte) 1);
        this.group = stream.readSignedByte(12303507);
        this.typeCode = stream.readSignedByte(2078211878);
        this.count = stream.readUnsignedShort(1792068900) * -1505856531;
        if(-715398683 * this.count > 0) {
            this.entries = new ScriptVar[-715398683 * this.count];
            for(int idx = 0; idx < this.count * -715398683; ++idx) {
                ScriptVar entry = new ScriptVar();
                if(this.hasTypes) {
                	stream.readLongLE((byte) -95);
                }
                if(this.hasNames) {
                    entry.text = stream.readString(-1730454485);
                }
                entry.type = stream.readSignedByte(-960164112);
                entry.value = 1003260123 * stream.readUnsignedShort(1792068900);
                if(version >= 3) {
                    stream.readUnsignedByte((byte) 1);
                }
                this.entries[idx] = entry;
            }
        }
	}

	/**
	 * Pops a string from the object stack and cuts off its last character when
	 * StringUtil2.parseTriggers returns non-null. ScriptOps8.popArguments then builds intArgsC
	 * from it, and hasDefaultParams is set in both cases.
	 */
	static final void applyStringArg(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int mode) {
		String ptr = (String)frame.objects[(frame.head -= 909341825) * -894383231];
		if(StringUtil2.parseTriggers(ptr, frame, 1665931965) != null) {
			ptr = ptr.substring(0, ptr.length() - 1);
		}

		definition.intArgsC = ScriptOps8.popArguments(ptr, frame, -1733995086);
		definition.hasDefaultParams = true;
	}

	/**
	 * A null model changes nothing. Bounds go as radius, then min/max for x, y and z. extra is not
	 * read.
	 */
	static void drawSprite(Drawable2 handle, int x, int y, int z, AnimatedModel model, int extra) {
		if(model != null) {
			handle.resetBounds(x, y, z, model.getRadius(), model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ());
		}	
	}

	static {
		new BitSet(65536);
	}

}
