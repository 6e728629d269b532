/*
 * Decodes a list of config readers from a buffer and later applies them to a DefinitionTable, with
 * two static helpers. The constructor creates the list and calls readActions, which reads two
 * little-endian longs, an id and an expected tag, then one-byte type codes ended by zero, building
 * one reader per code in stream order. The apply methods run only when the scaled id matches the
 * table's key and the scaled tag matches its hash, then apply each reader in order and shift the
 * hash. readKeyBytes writes 24 bytes from the start of FileStore.randomFile, and syncClientState
 * rebuilds the client's NPC index lists from bit-packed data.
 */
package unnamed;

import java.io.IOException;

public class ActionSequence {

	/**
	 * Compared with the table's key before applying.
	 */
	long sequenceId;

	/**
	 * Compared with the table's hash; the constructor sets a starting value that readActions then
	 * overwrites.
	 */
	long expectedTag;

	LinkList actions;

	static final int TYPE_SET = 1;

	static final int TYPE_MOVE = 2;

	static final int TYPE_WAIT = 3;

	static final int TYPE_JUMP = 4;

	static final int TYPE_LOOP = 5;

	/**
	 * The byte argument is not read; a zero type byte ends the list and any code outside 1 to 5
	 * throws.
	 */
	void readActions(BufferHolder buf, byte b) {
		try {
			this.sequenceId = buf.readLongLE((byte) 10) * 709043826566572025L;
			this.expectedTag = buf.readLongLE((byte) -104) * -4229134630279395545L;
			for (int type = buf.readUnsignedByte((byte) 1); type != 0; type = buf.readUnsignedByte((byte) 1)) {
				AbstractConfigReader reader;
				if (ActionSequence.TYPE_SET == type) {
					reader = new TextDecoder(this);
				} else if (ActionSequence.TYPE_JUMP == type) {
					reader = new NamedTextSetting(this);
				} else if (type == ActionSequence.TYPE_WAIT) {
					reader = new ContextValueOp(this);
				} else if (type == ActionSequence.TYPE_MOVE) {
					reader = new AttributeEntry(this);
				} else if (ActionSequence.TYPE_LOOP == type) {
					reader = new SlotDecoder(this);
				} else {
					throw new RuntimeException("");
				}
				// Each reader consumes its own fields before the next type byte is read, keeping
				// the stream aligned.
				reader.decodeFields(buf, 1458063179);
				this.actions.appendNode(reader, 242556092);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jg.n(" + ')');
		}
	}

	/**
	 * Throws before touching the table on any mismatch; after all readers run, the hash shifts so
	 * the tag check fails on a repeat run unless the hash is restored.
	 */
	public void applyActions(DefinitionTable definition) {
		if (this.sequenceId * 876545698099948105L != definition.key * 1612878729877807379L
				|| definition.hash * -1673398314494476975L != this.expectedTag * 1024700892446865559L) {
			throw new RuntimeException("");
		}
		for (AbstractConfigReader action = (AbstractConfigReader) this.actions.firstNode((byte) -41); null != action; action = (AbstractConfigReader) this.actions.takeForwardCursor((byte) 114)) {
			action.applyDefinition(definition, (byte) 1);
		}
		definition.hash += -7842656298920858703L;
	}

	public ActionSequence(BufferHolder buf) {
		try {
			this.expectedTag = 4229134630279395545L;
			this.actions = new LinkList();
			this.readActions(buf, (byte) -73);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jg.<init>(" + ')');
		}
	}

	/**
	 * Same as applyActions, with failures wrapped; the int argument is not read.
	 */
	public void applyActionsChecked(DefinitionTable definition, int i) {
		try {
			if (this.sequenceId * 876545698099948105L != definition.key * 1612878729877807379L
					|| definition.hash * -1673398314494476975L != this.expectedTag * 1024700892446865559L) {
				throw new RuntimeException("");
			}
			for (AbstractConfigReader action = (AbstractConfigReader) this.actions.firstNode((byte) -99); null != action; action = (AbstractConfigReader) this.actions.takeForwardCursor((byte) 22)) {
				action.applyDefinition(definition, (byte) 1);
			}
			definition.hash += -7842656298920858703L;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jg.h(" + ')');
		}
	}

	/**
	 * Behaves exactly like applyActions.
	 */
	public void applyActionsQuiet(DefinitionTable definition) {
		if (this.sequenceId * 876545698099948105L != definition.key * 1612878729877807379L
				|| definition.hash * -1673398314494476975L != this.expectedTag * 1024700892446865559L) {
			throw new RuntimeException("");
		}
		for (AbstractConfigReader action = (AbstractConfigReader) this.actions.firstNode((byte) -69); null != action; action = (AbstractConfigReader) this.actions.takeForwardCursor((byte) 88)) {
			action.applyDefinition(definition, (byte) 1);
		}
		definition.hash += -7842656298920858703L;
	}

	/**
	 * Always writes exactly 24 bytes to buf: the file's first 24 bytes when readable and not all
	 * zero, otherwise 24 bytes of -1.
	 */
	public static void readKeyBytes(BufferHolder buf, int i) {
		try {
			byte[] keyBytes = new byte[24];
			try {
				// Seeking to the start makes the read independent of any earlier file position.
				FileStore.randomFile.seek(0L);
				FileStore.randomFile.readFully(keyBytes, (byte) 123);

				int zeroCount;
				// Counts leading zero bytes, stopping at the first non-zero one.
				for (zeroCount = 0; zeroCount < 24 && 0 == keyBytes[zeroCount]; ++zeroCount) {
				}

				// A count of 24 means every byte was zero; throwing sends it to the same fallback
				// as a failed read.
				if (zeroCount >= 24) {
					throw new IOException();
				}
			} catch (Exception ex) {
				// unreadable or all-zero data falls back to a block of -1 bytes
				for (int m = 0; m < 24; ++m) {
					keyBytes[m] = (byte) -1;
				}
			}

			buf.writeBytesChecked(keyBytes, 0, 24, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jg.b(" + ')');
		}
	}

	/**
	 * Reads an 8-bit count of NPCs to keep; indices past it are queued for removal, and a count
	 * above the current one throws. Each kept NPC has one change bit; if set, a 2-bit type
	 * follows: 0 keeps it and marks it for update, 1 records one 3-bit step then an update bit, 2
	 * records two steps or one then an update bit, 3 queues removal.
	 */
	static final void syncClientState(int i) {
		try {
			BitBuffer buffer = client.connection.inBuffer;
			buffer.saveBitOffsetAlt((byte) 45);
			int newCount = buffer.readBits(8, -1435400305);
			int oldIndex;
			int newIndex;
			// Trailing entries beyond the new count are dropped from the list and added to the
			// removed list.
			if (newCount < client.npcCount * -1767972873) {
				for (oldIndex = newCount; oldIndex < client.npcCount * -1767972873; ++oldIndex) {
					client.removedNpcIndices[(client.removedNpcCount += 1227564325) * -1145409875 - 1] = client.npcIndices[oldIndex];
				}
			}

			if (newCount > client.npcCount * -1767972873) {
				throw new RuntimeException();
			} else {
				// The list is rebuilt in place; this works because each kept index is written at
				// or before the slot it was read from.
				client.npcCount = 0;

				for (oldIndex = 0; oldIndex < newCount; ++oldIndex) {
					newIndex = client.npcIndices[oldIndex];
					NpcActor npc = (NpcActor) ((PooledRef) client.npcTable.get(newIndex)).value;
					if (buffer.readBits(1, -1046560182) == 0) {
						client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = newIndex;
						// Every kept NPC is stamped with the current cycle.
						npc.facingLock = client.npcCycle * -2089085071;
					} else {
						int updateType = buffer.readBits(2, 197989863);
						if (updateType == 0) {
							client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = newIndex;
							npc.facingLock = -2089085071 * client.npcCycle;
							client.updatedNpcIndices[(client.updatedNpcCount -= 1445997411) * -132296267 - 1] = newIndex;
						} else {
							ObjectShape step;
							if (updateType == 1) {
								client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = newIndex;
								npc.facingLock = client.npcCycle * -2089085071;
								step = (ObjectShape) ModelLoader3.findById(SoundPan.getAllTypes((byte) -119), buffer.readBits(3, -1966067870), -2083513805);
								npc.recordStepDirection(step, LongIntSorter.TIER_W.code, 2082229333);
								if (buffer.readBits(1, -1258906590) == 1) {
									client.updatedNpcIndices[(client.updatedNpcCount -= 1445997411) * -132296267 - 1] = newIndex;
								}
							} else {
								ObjectShape step2;
								if (updateType == 2) {
									client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = newIndex;
									npc.facingLock = client.npcCycle * -2089085071;
									if (buffer.readBits(1, 320276337) == 1) {
										step2 = (ObjectShape) ModelLoader3.findById(SoundPan.getAllTypes((byte) -29), buffer.readBits(3, 43350332), -1376297460);
										npc.recordStepDirection(step2, LongIntSorter.TIER_Z.code, 1596221268);
										step2 = (ObjectShape) ModelLoader3.findById(SoundPan.getAllTypes((byte) -100), buffer.readBits(3, -340976878), -1480163953);
										npc.recordStepDirection(step2, LongIntSorter.TIER_Z.code, 1540376501);
									} else {
										step2 = (ObjectShape) ModelLoader3.findById(SoundPan.getAllTypes((byte) -117), buffer.readBits(3, 1150573990), -1140302764);
										npc.recordStepDirection(step2, LongIntSorter.TIER_H.code, 1394908772);
									}

									if (buffer.readBits(1, -579389985) == 1) {
										client.updatedNpcIndices[(client.updatedNpcCount -= 1445997411) * -132296267 - 1] = newIndex;
									}
								} else if (updateType == 3) {
									// Type 3 is neither re-added nor stamped, so the NPC leaves
									// npcIndices.
									client.removedNpcIndices[(client.removedNpcCount += 1227564325) * -1145409875 - 1] = newIndex;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jg.jc(" + ')');
		}
	}
}
