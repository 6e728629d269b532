/*
 * Loads a table of ScriptEventDispatch records from one archive group and keeps them in an array
 * indexed by each record's id, with null gaps. The constructor fetches the bytes and runs decode,
 * which reads opcode-tagged sections until a zero opcode. readEntries, readEntriesCopy and
 * readEntriesDup repeat the same decoding without exception wrapping. Lookups, iterator factories
 * and size methods all read the one shared entries array, so they see whatever the latest opcode-1
 * section built. The static op methods are script handlers that read and write a ScriptFrame's
 * flags and objects arrays, beside a row-drawing helper and a character test.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryTable implements Iterable {

	/**
	 * Sparse array whose length is one more than the largest id read, so its length is not the
	 * record count; slots for ids never read stay null, and the field itself stays null if the
	 * decoded data held no opcode-1 section.
	 */
	ScriptEventDispatch[] entries;
	public static CurrentWorld lastQuery;

	// Opcode 1 holds the entry list; the table is indexed by entry id.
	void decode(BufferHolder buffer, int guard) {
		try {
			while(true) {
				// Each pass reads one opcode byte; opcodes other than 0 and 1 read nothing more,
				// so the following byte is taken as the next opcode.
				int opcode = buffer.readUnsignedByte((byte)1);
				if(opcode == 0) {
					return;
				}

				if(opcode == 1) {
					// The count and each id are single unsigned bytes, so a section holds at most
					// 255 records with ids 0 to 255 and the array never exceeds 256 slots.
					int count = buffer.readUnsignedByte((byte)1);
					// maxId starts at 0, so an empty section (count 0) still yields a one-slot
					// array holding null.
					int maxId = 0;
					// Records are buffered first because the array size depends on the largest id,
					// known only after the whole section is read.
					List list = new LinkedList();

					for(int i = 0; i < count; ++i) {
						int id = buffer.readUnsignedByte((byte)1);
						int maxLevel = buffer.readUnsignedShort(1792068900);
						int flags = buffer.readUnsignedByte((byte)1);
						boolean members = 0 != (flags & 1);
						int level = 0;
						// Bit 0 of flags is the members flag; bit 1 marks an extra level byte, and
						// when it is clear level stays 0.
						if(0 != (flags & 2)) {
							level = buffer.readUnsignedByte((byte)1);
						}

						boolean flag = buffer.readUnsignedByte((byte)1) == 1;
						list.add(new ScriptEventDispatch(id, maxLevel, members, flag, level));
						if(id > maxId) {
							maxId = id;
						}
					}

					// Example: ids 2 and 5 give an array of length 6 with slots 0, 1, 3 and 4
					// null. A later opcode-1 section replaces the whole array rather than merging
					// into it.
					this.entries = new ScriptEventDispatch[1 + maxId];
					Iterator iterator = list.iterator();

					while(iterator.hasNext()) {
						ScriptEventDispatch entry = (ScriptEventDispatch)iterator.next();
						// Records are placed in list order, so when two records report the same id
						// the later one overwrites the earlier.
						this.entries[entry.getId((byte)1)] = entry;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.n(" + ')');
		}
	}

	public Iterator newIterator() {
		return new ItemIterator(this.entries);
	}

	public int size(byte guard) {
		try {
			// Returns the array length, which is one more than the largest id rather than the
			// number of non-null records; a never-assigned array makes this throw, wrapped with a
			// tag.
			return this.entries.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.h(" + ')');
		}
	}

	public ScriptEventDispatch get(int index) {
		// No bounds check here: an index outside the array throws ArrayIndexOutOfBoundsException,
		// and an id that was never read returns null.
		return this.entries[index];
	}

	@Override
	public Iterator iterator() {
		try {
			return new ItemIterator(this.entries);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.iterator(" + ')');
		}
	}

	public Iterator newEntryIterator() {
		return new ItemIterator(this.entries);
	}

	public ScriptEventDispatch getAt(int index, int guard) {
		try {
			// Same lookup as get, except that any exception is wrapped by ExceptionWrapper with a
			// tag.
			return this.entries[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.w(" + ')');
		}
	}

	void readEntries(BufferHolder buffer) {
		// Same decoding, sizing and whole-array replacement as decode, but exceptions propagate
		// unwrapped.
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)1);
			if(opcode == 0) {
				return;
			}

			if(opcode == 1) {
				int count = buffer.readUnsignedByte((byte)1);
				int maxId = 0;
				List list = new LinkedList();

				for(int i = 0; i < count; ++i) {
					int id = buffer.readUnsignedByte((byte)1);
					int maxLevel = buffer.readUnsignedShort(1792068900);
					int flags = buffer.readUnsignedByte((byte)1);
					boolean members = 0 != (flags & 1);
					int level = 0;
					if(0 != (flags & 2)) {
						level = buffer.readUnsignedByte((byte)1);
					}

					boolean flag = buffer.readUnsignedByte((byte)1) == 1;
					list.add(new ScriptEventDispatch(id, maxLevel, members, flag, level));
					if(id > maxId) {
						maxId = id;
					}
				}

				this.entries = new ScriptEventDispatch[1 + maxId];
				Iterator iterator = list.iterator();

				while(iterator.hasNext()) {
					ScriptEventDispatch entry = (ScriptEventDispatch)iterator.next();
					this.entries[entry.getId((byte)1)] = entry;
				}
			}
		}
	}

	void readEntriesCopy(BufferHolder buffer) {
		// Identical to readEntries.
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)1);
			if(opcode == 0) {
				return;
			}

			if(opcode == 1) {
				int count = buffer.readUnsignedByte((byte)1);
				int maxId = 0;
				List list = new LinkedList();

				for(int i = 0; i < count; ++i) {
					int id = buffer.readUnsignedByte((byte)1);
					int maxLevel = buffer.readUnsignedShort(1792068900);
					int flags = buffer.readUnsignedByte((byte)1);
					boolean members = 0 != (flags & 1);
					int level = 0;
					if(0 != (flags & 2)) {
						level = buffer.readUnsignedByte((byte)1);
					}

					boolean flag = buffer.readUnsignedByte((byte)1) == 1;
					list.add(new ScriptEventDispatch(id, maxLevel, members, flag, level));
					if(id > maxId) {
						maxId = id;
					}
				}

				this.entries = new ScriptEventDispatch[1 + maxId];
				Iterator iterator = list.iterator();

				while(iterator.hasNext()) {
					ScriptEventDispatch entry = (ScriptEventDispatch)iterator.next();
					this.entries[entry.getId((byte)1)] = entry;
				}
			}
		}
	}

	void readEntriesDup(BufferHolder buffer) {
		// Identical to readEntries.
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)1);
			if(opcode == 0) {
				return;
			}

			if(opcode == 1) {
				int count = buffer.readUnsignedByte((byte)1);
				int maxId = 0;
				List list = new LinkedList();

				for(int i = 0; i < count; ++i) {
					int id = buffer.readUnsignedByte((byte)1);
					int maxLevel = buffer.readUnsignedShort(1792068900);
					int flags = buffer.readUnsignedByte((byte)1);
					boolean members = 0 != (flags & 1);
					int level = 0;
					if(0 != (flags & 2)) {
						level = buffer.readUnsignedByte((byte)1);
					}

					boolean flag = buffer.readUnsignedByte((byte)1) == 1;
					list.add(new ScriptEventDispatch(id, maxLevel, members, flag, level));
					if(id > maxId) {
						maxId = id;
					}
				}

				this.entries = new ScriptEventDispatch[1 + maxId];
				Iterator iterator = list.iterator();

				while(iterator.hasNext()) {
					ScriptEventDispatch entry = (ScriptEventDispatch)iterator.next();
					this.entries[entry.getId((byte)1)] = entry;
				}
			}
		}
	}

	public int countEntries() {
		// Like size, this is one more than the largest id, not the record count, and is not
		// wrapped.
		return this.entries.length;
	}

	public int entryCount() {
		return this.entries.length;
	}

	public int totalEntries() {
		return this.entries.length;
	}

	public EntryTable(Archive archive) {
		try {
			// A null group means there is nothing to decode; an empty array is installed so size
			// reports 0 and any get throws an index error instead of hitting a null array.
			byte[] data = archive.readGroup(RegionType.STAIRS.code * 612778065, 1702695003);
			if(null == data) {
				this.entries = new ScriptEventDispatch[0];
				return;
			}

			this.decode(new BufferHolder(data), -1643768939);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.<init>(" + ')');
		}
	}

	static final void opLookup(ScriptFrame frame, int guard) {
		try {
			// Adjusts objectCount, reads an object id from the flags slot it selects, fetches that
			// definition from DefinitionCache and hands it with the frame to
			// EntityModelDefinition.pushUpdate.
			EntityModelDefinition.pushUpdate(DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774), frame, 460830360);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.ky(" + ')');
		}
	}

	static void drawEntryRow(int mouseX, int mouseY, int x, int top, int width, int height, int textY, ScheduledTask task, FontRenderer font, BitmapFont metrics, int color, int hoverColor, int guard) {
		try {
			// Use the hover colour while the mouse is over the label.
			if(mouseX > x && mouseX < x + width && mouseY > textY - metrics.baseline * -1576419257 - 1 && mouseY < textY + metrics.descent * -1356460691 && task.repeat) {
				color = hoverColor;
			}

			int[] modelIds = ScriptContext.resolveModelIds(task, 887777361);
			String label = ComponentSlot.buildDisplayName(task, (byte)15);
			if(null != modelIds) {
				// Image tags for the task's model ids are appended only when the task resolves
				// any.
				label = label + Archive.buildImageTags(modelIds, -1670363424);
			}

			// The label starts 3 pixels right of x.
			font.drawString(label, 3 + x, textY, color, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, (byte)-1);
			if(task.critical) {
				// A critical task gets a marker drawn 5 pixels past the label's measured width, at
				// the same top edge the hover test uses.
				WorkerQueue.instance.draw(5 + x + metrics.stringWidth(label, (byte)0), textY - metrics.baseline * -1576419257);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.ap(" + ')');
		}
	}

	public static boolean isPrintable(char c, byte guard) {
		try {
			// Accepts printable ASCII (32 to 126), codes 160 to 255, and five listed code points
			// above 255 (8364, 338, 8212, 339, 376); every other char, including control codes and
			// 127 to 159, is rejected.
			if(c >= ' ' && c <= '~') {
				return true;
			} else if(c >= 160 && c <= 255) {
				return true;
			} else if(c != 8364 && c != 338 && 8212 != c && 339 != c && 376 != c) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.s(" + ')');
		}
	}

	static final void opLoadAd(ScriptFrame frame, int guard) {
		try {
			// The definition comes from readyList when frame.dirty is set, otherwise from
			// pendingList, and its widthField value is written into flags.
			ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.widthField * -2020631861;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.pp(" + ')');
		}
	}

	static final void opIsLowDetail(ScriptFrame frame, int guard) {
		try {
			// Writes 0 only with a heap of at least 512 MB and neither lowMemory nor safeMode.
			// Any failing condition writes 1.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptOps.systemMemory.maxMemory * -1739723865 >= 512 && !client.lowMemory && !client.safeMode?0:1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.apg(" + ')');
		}
	}

	static void opGetParam(ScriptFrame frame, int guard) {
		try {
			frame.objectCount -= -1426563202;
			// Two ints come from consecutive flags slots: the owner id first, then the param id.
			int ownerId = frame.flags[362790975 * frame.objectCount];
			int paramId = frame.flags[362790975 * frame.objectCount + 1];
			ModelRef param = HeapNode.cacheRef.get(paramId, -245767728);
			String text;
			// When checkSpecial is true the result is a string stored in objects, defaulting to
			// the param's name; otherwise it is an int stored in flags, defaulting to its count.
			if(param.checkSpecial(928721312)) {
				text = param.name;
				// An owner id of -1 skips the registry and yields the default directly; any other
				// id is looked up in sharedRegistry, whose entry returns its own value or that
				// default.
				if(-1 == ownerId) {
					frame.objects[(frame.head += 909341825) * -894383231 - 1] = text;
				} else {
					frame.objects[(frame.head += 909341825) * -894383231 - 1] = ScriptEngine.sharedRegistry.getById(ownerId, -2103427167).getParamOrDefault(paramId, text, (byte)0);
				}
			} else {
				int number = param.count * -1519750999;
				if(ownerId == -1) {
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = number;
				} else {
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptEngine.sharedRegistry.getById(ownerId, -2103427167).getParamInt(paramId, number, -741149773);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.a(" + ')');
		}
	}

	static final void opLoadBuildVersion(ScriptFrame frame, int guard) {
		try {
			// Stores the code of the camera's current state into flags.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptOpcodes.camera.getCurrentState((short)-8875).code * 131547429;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tl.akf(" + ')');
		}
	}
}
