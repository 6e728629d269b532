/*
 * Tracks writes to the per-slot values kept by the base accessor, using the PlayerMode that the
 * cache gives each slot. A write to a PERSISTENT slot sets dirty. A write to a SYNCED slot that
 * changes its value adds the slot to changedIndices and sets hasChanges. Persistent slots are
 * saved to and loaded from a PreferencesFile, and the save methods clear dirty and stamp
 * timestamp. The flush methods turn the recorded slots into the pending array and send it in
 * size-limited packets over several calls, advancing cursor. The clear methods drop session and
 * synced values along with all pending state.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

public final class ChangeTracker extends StackValueAccessor {
	/**
	 * Set by the save methods from MonotonicClock after each save attempt; the constructor gives
	 * it a fixed start value.
	 */
	public long timestamp;
	/**
	 * Position in pending of the next key to send; the flush loop advances it and the drop methods
	 * reset it.
	 */
	int cursor;
	/**
	 * Set by any write to a PERSISTENT slot, even one that stores the same value again; cleared
	 * only by the save methods.
	 */
	public boolean dirty;
	static final int FLAG_ONE = 1;
	/**
	 * Slots whose SYNCED value changed since the last snapshot was taken. Being a set, many writes
	 * to one slot yield one entry, and the flush sends only that slot's latest value.
	 */
	Set<Integer> changedIndices;
	/**
	 * Compared with the clock at the start of each flush; a send sets it one second ahead, and the
	 * clear methods and the constructor reset it.
	 */
	long nextFlushTime;
	/**
	 * Snapshot of changed slots with their values for the current send round; null when no round
	 * is open.
	 */
	TaggedKey[] pending;
	boolean hasChanges;
	/**
	 * Mode per slot, copied from the cache at construction; a slot index outside its length throws
	 * ArrayIndexOutOfBoundsException in every tracking method.
	 */
	final PlayerMode[] modes;

	/**
	 * Setting cursor back to 0 makes the next flush start over from the first key of the current
	 * pending array.
	 */
	public void resetCursor() {
		cursor = 0;
	}

	@Override
	public void setIntPair(Definition definition, int flag1, int flag2) {
		try {
			if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
				dirty = true;
			else if (PlayerMode.SYNCED == modes[definition.slotIndex * -1932813271] && measureHeightLimit(definition, -1891383314) != flag1) {
				hasChanges = true;
				changedIndices.add(-1932813271 * definition.slotIndex);
			}
			super.setIntPair(definition, flag1, 1140734288);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure, including a slot index outside modes, is rethrown wrapped with
			// a short tag string.
			throw ExceptionWrapper.wrap(runtimeexception, "aal.n(" + ')');
		}
	}

	@Override
	public void putLong(Definition definition, long flag) {
		try {
			if (PlayerMode.PERSISTENT == modes[definition.slotIndex * -1932813271])
				dirty = true;
			else if (PlayerMode.SYNCED == modes[definition.slotIndex * -1932813271] && readLong(definition, (byte) 26) != flag) {
				hasChanges = true;
				changedIndices.add(definition.slotIndex * -1932813271);
			}
			super.putLong(definition, flag);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.w(" + ')');
		}
	}

	/**
	 * Persistent values survive; session and synced values are cleared. Resetting pending and
	 * changedIndices drops any round in progress, so unsent changes are lost, not delayed.
	 */
	public void clearPending() {
		for (int i = 0; i < modes.length; i++) {
			if (PlayerMode.SESSION == modes[i] || PlayerMode.SYNCED == modes[i])
				storage.clearRange(i, -1889697774);
		}
		changedIndices.clear();
		hasChanges = false;
		pending = null;
		// Restores the constructor's value so a throttle set by the last send is discarded.
		nextFlushTime = -5761754793476560035L;
	}

	@Override
	public void writeRef(Definition definition, Object flag) {
		if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
			dirty = true;
		else if (modes[-1932813271 * definition.slotIndex] == PlayerMode.SYNCED) {
			if (flag instanceof String) {
				String current = (String) flag;
				if (current.length() > 80) flag = current.substring(0, 80);
			}
			Object previous = readObject(definition, -2067722805);
			// A change is either two non-null values that differ by equals, or exactly one null:
			// previous null and "a" counts, two nulls do not.
			if (flag != null && null != previous && !flag.equals(previous)) {
				hasChanges = true;
				changedIndices.add(definition.slotIndex * -1932813271);
			} else if ((null == flag) != (null == previous)) {
				hasChanges = true;
				changedIndices.add(-1932813271 * definition.slotIndex);
			}
		}
		// Calling super.writeObject reaches the base version, not this class's override, so the
		// write is not tracked twice.
		super.writeObject(definition, flag, (byte) -14);
	}

	/**
	 * Does what resetCursor does; the argument is not used.
	 */
	public void resetCursorAt(int flag) {
		try {
			cursor = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.aj(" + ')');
		}
	}

	// Layout: format byte (0 or 1), entry count, then the entries; short or malformed data is ignored.
	public void readSnapshot(PreferencesFile file, int flag) {
		try {
			try {
				// The whole file is read into memory first; the loop repeats because readInto may
				// return fewer bytes than asked, and an early end of file throws EOFException,
				// which the Exception handler turns into a silent return.
				byte[] data = new byte[(int) file.length(-2003806904)];
				int iw = 0;
				while (iw < data.length) {
					int bytesread = file.readInto(data, iw, data.length - iw, -424256433);
					if (bytesread == -1) throw new EOFException();
					iw += bytesread;
				}
				BufferHolder buffer = new BufferHolder(data);
				// Every early return closes the file first, leaving storage as it was.
				if (buffer.data.length - 457405365 * buffer.position < 1) {
					try {
						file.close((byte) -17);
					} catch (Exception ignored) {
					}
					return;
				}
				int version = buffer.readUnsignedByte((byte) 1);
				// readUnsignedByte cannot give a negative value, so in practice only formats above
				// 1 are rejected.
				if (version < 0 || version > 1) {
					try {
						file.close((byte) 37);
					} catch (Exception ignored) {
					}
					return;
				}
				if (buffer.data.length - buffer.position * 457405365 < 2) {
					try {
						file.close((byte) -12);
					} catch (Exception ignored) {
					}
					return;
				}
				int included = buffer.readUnsignedShort(1792068900);
				// Each entry is taken to need at least 6 bytes, so a count of 10 needs 60 bytes
				// left; a shorter file loads nothing.
				if (buffer.data.length - buffer.position * 457405365 < included * 6) {
					try {
						file.close((byte) -45);
					} catch (Exception ignored) {
					}
					return;
				}
				for (int x = 0; x < included; x++) {
					TaggedKey key = ModelCache4.sharedLoader.read(buffer, (byte) -15);
					// An entry is applied only if its slot is PERSISTENT and its payload class
					// fits the type resolved for that slot's definition; other entries are
					// skipped. setObjectTagged bypasses the tracking methods, so loading does not
					// set dirty. If an entry fails partway through, the entries already applied
					// stay in storage.
					if (PlayerMode.PERSISTENT == modes[key.code * -1153578849] && ModelCache4.sharedLoader.lookup(-1153578849 * key.code, 519174164).template.resolveType(253192683).type.isAssignableFrom(key.payload.getClass())) storage.setObjectTagged(key.code * -1153578849, key.payload, (byte) 1);
				}
				try {
					file.close((byte) 31);
				} catch (Exception ignored) {
				}
			} catch (Exception exception) {
				try {
					file.close((byte) 39);
				} catch (Exception ignored) {
				}
				return;
			} catch (Throwable throwable) {
				try {
					file.close((byte) 7);
				} catch (Exception ignored) {
				}
				throw throwable;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.as(" + ')');
		}
	}

	public void writeSnapshot(PreferencesFile file, int flag) {
		try {
			try {
				// Three header bytes (format byte plus two-byte count) come before the entries.
				// Two persistent entries of sizes 7 and 9 make a 19-byte buffer, so storage must
				// not change between the sizing pass and the writing pass.
				int i = 3;
				int count = 0;
				for (TaggedKey taggedkey : (Iterable<TaggedKey>) storage) {
					if (modes[taggedkey.code * -1153578849] == PlayerMode.PERSISTENT) {
						i += ModelCache4.sharedLoader.sizeOf(taggedkey, (byte) 49);
						count++;
					}
				}
				BufferHolder buffer = new BufferHolder(i);
				buffer.writeByte(1, -661427185);
				buffer.writeShort(count, -675699072);
				for (TaggedKey key : (Iterable<TaggedKey>) storage) {
					if (PlayerMode.PERSISTENT == modes[-1153578849 * key.code]) ModelCache4.sharedLoader.write(buffer, key, (short) -26074);
				}
				// Writes only the bytes up to the buffer's position, not the whole allocated
				// array.
				file.writeBounded(buffer.data, 0, 457405365 * buffer.position, 16777472);
				try {
					file.close((byte) 29);
				} catch (Exception ignored) {
				}
			} catch (Exception exception) {
				// This handler does not return, so timestamp and dirty are updated even when
				// writing the file failed.
				try {
					file.close((byte) 29);
				} catch (Exception ignored) {
				}
			} catch (Throwable throwable) {
				try {
					file.close((byte) 26);
				} catch (Exception ignored) {
				}
				throw throwable;
			}
			timestamp = MonotonicClock.currentTimeChecked(-270635168) * -1312139534233911105L;
			dirty = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.ax(" + ')');
		}
	}

	/**
	 * When cursor has passed the end of pending, the array is released. Until then, a flush finds
	 * pending non-null but exhausted, so it neither builds a new snapshot nor sends, and new
	 * changes wait in changedIndices.
	 */
	public void dropExhaustedBatch() {
		if (null != pending && 962433221 * cursor >= pending.length) {
			pending = null;
			cursor = 0;
		}
	}

	/**
	 * Same as dropExhaustedBatch, with a runtime-exception wrapper; the argument is not used.
	 */
	public void dropExhaustedBatchAt(int flag) {
		try {
			if (null != pending && 962433221 * cursor >= pending.length) {
				pending = null;
				cursor = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.ae(" + ')');
		}
	}

	public ChangeTracker(DefinitionCache2 cache) {
		super(cache);
		try {
			dirty = false;
			timestamp = 1312139534233911105L;
			hasChanges = false;
			nextFlushTime = -5761754793476560035L;
			cursor = 0;
			// cache.size is called once here and again on each loop test, so the cache must not
			// change size while this runs.
			modes = new PlayerMode[cache.size(-187825206)];
			for (int i = 0; i < cache.size(-668221884); i++)
				modes[i] = cache.get(i, 2021687878).mode;
			// Initial capacity is the slot count, the most entries the set can hold when every
			// index stays in range.
			changedIndices = new HashSet<>(cache.size(334749965));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.<init>(" + ')');
		}
	}

	@Override
	public void setLong(Definition definition, long flag) {
		if (PlayerMode.PERSISTENT == modes[definition.slotIndex * -1932813271])
			dirty = true;
		else if (PlayerMode.SYNCED == modes[definition.slotIndex * -1932813271] && readLong(definition, (byte) 28) != flag) {
			hasChanges = true;
			changedIndices.add(definition.slotIndex * -1932813271);
		}
		super.putLong(definition, flag);
	}

	@Override
	public void storeLong(Definition definition, long flag) {
		if (PlayerMode.PERSISTENT == modes[definition.slotIndex * -1932813271])
			dirty = true;
		else if (PlayerMode.SYNCED == modes[definition.slotIndex * -1932813271] && readLong(definition, (byte) -72) != flag) {
			hasChanges = true;
			changedIndices.add(definition.slotIndex * -1932813271);
		}
		super.putLong(definition, flag);
	}

	/**
	 * Same load as readSnapshot without the runtime-exception wrapper.
	 */
	public void readStream(PreferencesFile file) {
		try {
			byte[] data = new byte[(int) file.length(-1930866964)];
			int iw = 0;
			while (iw < data.length) {
				int bytesread = file.readInto(data, iw, data.length - iw, 1580071826);
				if (bytesread == -1) throw new EOFException();
				iw += bytesread;
			}
			BufferHolder buffer = new BufferHolder(data);
			if (buffer.data.length - 457405365 * buffer.position < 1) {
				try {
					file.close((byte) -74);
				} catch (Exception ignored) {
				}
				return;
			}
			int version = buffer.readUnsignedByte((byte) 1);
			if (version < 0 || version > 1) {
				try {
					file.close((byte) 40);
				} catch (Exception ignored) {
				}
				return;
			}
			if (buffer.data.length - buffer.position * 457405365 < 2) {
				try {
					file.close((byte) -33);
				} catch (Exception ignored) {
				}
				return;
			}
			int included = buffer.readUnsignedShort(1792068900);
			if (buffer.data.length - buffer.position * 457405365 < included * 6) {
				try {
					file.close((byte) 55);
				} catch (Exception ignored) {
				}
				return;
			}
			for (int x = 0; x < included; x++) {
				TaggedKey key = ModelCache4.sharedLoader.read(buffer, (byte) -61);
				if (PlayerMode.PERSISTENT == modes[key.code * -1153578849] && ModelCache4.sharedLoader.lookup(-1153578849 * key.code, 253955528).template.resolveType(737067936).type.isAssignableFrom(key.payload.getClass())) storage.setObjectTagged(key.code * -1153578849, key.payload, (byte) 1);
			}
			try {
				file.close((byte) -42);
			} catch (Exception ignored) {
			}
		} catch (Exception exception) {
			try {
				file.close((byte) -45);
			} catch (Exception ignored) {
			}
			return;
		} catch (Throwable throwable) {
			try {
				file.close((byte) -81);
			} catch (Exception ignored) {
			}
			throw throwable;
		}
	}

	@Override
	public void putObject(Definition definition, Object flag) {
		if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
			dirty = true;
		else if (modes[-1932813271 * definition.slotIndex] == PlayerMode.SYNCED) {
			if (flag instanceof String) {
				String current = (String) flag;
				if (current.length() > 80) flag = current.substring(0, 80);
			}
			Object previous = readObject(definition, -2051568016);
			if (flag != null && null != previous && !flag.equals(previous)) {
				hasChanges = true;
				changedIndices.add(definition.slotIndex * -1932813271);
			} else if ((null == flag) != (null == previous)) {
				hasChanges = true;
				changedIndices.add(-1932813271 * definition.slotIndex);
			}
		}
		super.writeObject(definition, flag, (byte) -111);
	}

	@Override
	public void storeObject(Definition definition, Object flag) {
		if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
			dirty = true;
		else if (modes[-1932813271 * definition.slotIndex] == PlayerMode.SYNCED) {
			if (flag instanceof String) {
				String current = (String) flag;
				if (current.length() > 80) flag = current.substring(0, 80);
			}
			Object previous = readObject(definition, -2018725095);
			if (flag != null && null != previous && !flag.equals(previous)) {
				hasChanges = true;
				changedIndices.add(definition.slotIndex * -1932813271);
			} else if ((null == flag) != (null == previous)) {
				hasChanges = true;
				changedIndices.add(-1932813271 * definition.slotIndex);
			}
		}
		super.writeObject(definition, flag, (byte) -9);
	}

	/**
	 * Same reset as clearPending.
	 */
	public void clearAllPending() {
		for (int i = 0; i < modes.length; i++) {
			if (PlayerMode.SESSION == modes[i] || PlayerMode.SYNCED == modes[i])
				storage.clearRange(i, -1348723576);
		}
		changedIndices.clear();
		hasChanges = false;
		pending = null;
		nextFlushTime = -5761754793476560035L;
	}

	/**
	 * Same reset as clearPending.
	 */
	public void clearAllPendingNow() {
		for (int i = 0; i < modes.length; i++) {
			if (PlayerMode.SESSION == modes[i] || PlayerMode.SYNCED == modes[i])
				storage.clearRange(i, -1686540724);
		}
		changedIndices.clear();
		hasChanges = false;
		pending = null;
		nextFlushTime = -5761754793476560035L;
	}

	// Sends the changed values in batches kept under 1500 bytes, at most once a second;
	// the byte reserved at the batch start marks whether this is the last batch.
	public void flushPending() {
		// Returns at once while the one-second wait after the last send has not passed.
		if (MonotonicClock.currentTimeChecked(-270635168) < -5569114855138509045L * nextFlushTime) return;
		if (null == pending) {
			if (!hasChanges) return;
			pending = new TaggedKey[changedIndices.size()];
			int i = 0;
			// Each changed slot is paired with its value in storage now, not when it was written.
			// HashSet order sets the key order, so the batch order is unspecified.
			for (Integer index : changedIndices) {
				int slot = index;
				pending[i++] = new TaggedKey(slot, storage.getObjectRange(slot, 2053412436));
			}
			cursor = 0;
			hasChanges = false;
			// Clearing here means writes made during this round are gathered for the next
			// snapshot.
			changedIndices.clear();
		}
		if (pending != null && cursor * 962433221 < pending.length) {
			OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-1232157108);
			// If the interface already holds more than 1200 bytes, this call sends nothing and
			// leaves nextFlushTime alone, so the next call tries again.
			if (iface.pendingSize * -1542601429 > 1200) return;
			OutgoingPacket out = Category.createBuffer(RequestType.kind44, iface.cipher, (byte) 93);
			out.buffer.writeShort(0, -1665306672);
			// i marks the reserved byte; the size later written by writeShortAtOffset counts from
			// it to the end of the entries.
			int i = out.buffer.position * 457405365;
			out.buffer.position += 2075402909;
			while (962433221 * cursor < pending.length) {
				TaggedKey key = pending[962433221 * cursor];
				// Stops before a key that would push the packet plus the interface's pending bytes
				// past 1500: position 1400, pending 50 and an entry of 60 give 1510, so that key
				// stays at cursor for a later call.
				if (457405365 * out.buffer.position + -1542601429 * iface.pendingSize + ModelCache4.sharedLoader.sizeOf(key, (byte) 20) > 1500) break;
				ModelCache4.sharedLoader.write(out.buffer, key, (short) -21207);
				cursor += 881815053;
			}
			out.buffer.writeShortAtOffset(457405365 * out.buffer.position - i, -216737325);
			// 1 when this packet reached the end of pending, otherwise 0.
			if (962433221 * cursor >= pending.length) out.buffer.data[i] = 1;
			else out.buffer.data[i] = 0;
			iface.send(out, -91480340);
			// After the last batch, pending stays non-null with cursor at its end until a
			// dropExhausted method clears it.
			nextFlushTime = (MonotonicClock.currentTimeChecked(-270635168) + 1000L) * 5761754793476560035L;
		}
	}

	/**
	 * Same as resetCursor.
	 */
	public void rewindCursor() {
		cursor = 0;
	}

	/**
	 * Same reset as clearPending, with a runtime-exception wrapper; the argument is not used.
	 */
	public void clearAll(int flag) {
		try {
			for (int i = 0; i < modes.length; i++) {
				if (PlayerMode.SESSION == modes[i] || PlayerMode.SYNCED == modes[i])
					storage.clearRange(i, -1808625656);
			}
			changedIndices.clear();
			hasChanges = false;
			pending = null;
			nextFlushTime = -5761754793476560035L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.an(" + ')');
		}
	}

	/**
	 * Same as resetCursor.
	 */
	public void resetCursorNow() {
		cursor = 0;
	}

	@Override
	public void setIntField(Definition definition, int flag) {
		if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
			dirty = true;
		else if (PlayerMode.SYNCED == modes[definition.slotIndex * -1932813271] && measureHeightLimit(definition, 1306291222) != flag) {
			hasChanges = true;
			changedIndices.add(-1932813271 * definition.slotIndex);
		}
		super.setIntPair(definition, flag, 1140734288);
	}

	/**
	 * Same save as writeSnapshot without the runtime-exception wrapper; a failed write still
	 * clears dirty.
	 */
	public void writeStream(PreferencesFile file) {
		try {
			int i = 3;
			int count = 0;
			for (TaggedKey taggedkey : (Iterable<TaggedKey>) storage) {
				if (modes[taggedkey.code * -1153578849] == PlayerMode.PERSISTENT) {
					i += ModelCache4.sharedLoader.sizeOf(taggedkey, (byte) 67);
					count++;
				}
			}
			BufferHolder buffer = new BufferHolder(i);
			buffer.writeByte(1, -618917995);
			buffer.writeShort(count, -133452839);
			for (TaggedKey key : (Iterable<TaggedKey>) storage) {
				if (PlayerMode.PERSISTENT == modes[-1153578849 * key.code]) ModelCache4.sharedLoader.write(buffer, key, (short) -29600);
			}
			file.writeBounded(buffer.data, 0, 457405365 * buffer.position, 16777472);
			try {
				file.close((byte) -9);
			} catch (Exception ignored) {
			}
		} catch (Exception exception) {
			try {
				file.close((byte) -44);
			} catch (Exception ignored) {
			}
		} catch (Throwable throwable) {
			try {
				file.close((byte) 107);
			} catch (Exception ignored) {
			}
			throw throwable;
		}
		timestamp = MonotonicClock.currentTimeChecked(-270635168) * -1312139534233911105L;
		dirty = false;
	}

	/**
	 * Same save as writeStream.
	 */
	public void writeStreamFull(PreferencesFile file) {
		try {
			int i = 3;
			int count = 0;
			for (TaggedKey taggedkey : (Iterable<TaggedKey>) storage) {
				if (modes[taggedkey.code * -1153578849] == PlayerMode.PERSISTENT) {
					i += ModelCache4.sharedLoader.sizeOf(taggedkey, (byte) 50);
					count++;
				}
			}
			BufferHolder buffer = new BufferHolder(i);
			buffer.writeByte(1, -626335885);
			buffer.writeShort(count, -90903882);
			for (TaggedKey key : (Iterable<TaggedKey>) storage) {
				if (PlayerMode.PERSISTENT == modes[-1153578849 * key.code]) ModelCache4.sharedLoader.write(buffer, key, (short) -23833);
			}
			file.writeBounded(buffer.data, 0, 457405365 * buffer.position, 16777472);
			try {
				file.close((byte) -15);
			} catch (Exception ignored) {
			}
		} catch (Exception exception) {
			try {
				file.close((byte) -57);
			} catch (Exception ignored) {
			}
		} catch (Throwable throwable) {
			try {
				file.close((byte) 10);
			} catch (Exception ignored) {
			}
			throw throwable;
		}
		timestamp = MonotonicClock.currentTimeChecked(-270635168) * -1312139534233911105L;
		dirty = false;
	}

	@Override
	public void writeObject(Definition definition, Object flag, byte obfflag) {
		try {
			if (PlayerMode.PERSISTENT == modes[-1932813271 * definition.slotIndex])
				dirty = true;
			else if (modes[-1932813271 * definition.slotIndex] == PlayerMode.SYNCED) {
				if (flag instanceof String) {
					String current = (String) flag;
					if (current.length() > 80) flag = current.substring(0, 80);
				}
				Object previous = readObject(definition, -2076057696);
				if (flag != null && null != previous && !flag.equals(previous)) {
					hasChanges = true;
					changedIndices.add(definition.slotIndex * -1932813271);
				} else if ((null == flag) != (null == previous)) {
					hasChanges = true;
					changedIndices.add(-1932813271 * definition.slotIndex);
				}
			}
			super.writeObject(definition, flag, (byte) -125);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.c(" + ')');
		}
	}

	/**
	 * Same as dropExhaustedBatch.
	 */
	public void dropExhaustedBatchNow() {
		if (null != pending && 962433221 * cursor >= pending.length) {
			pending = null;
			cursor = 0;
		}
	}

	/**
	 * Same send logic as flushPending.
	 */
	public void flushPendingBatch() {
		if (MonotonicClock.currentTimeChecked(-270635168) < -5569114855138509045L * nextFlushTime) return;
		if (null == pending) {
			if (!hasChanges) return;
			pending = new TaggedKey[changedIndices.size()];
			int i = 0;
			for (Integer index : changedIndices) {
				int slot = index;
				pending[i++] = new TaggedKey(slot, storage.getObjectRange(slot, 1028343996));
			}
			cursor = 0;
			hasChanges = false;
			changedIndices.clear();
		}
		if (pending != null && cursor * 962433221 < pending.length) {
			OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-1765709744);
			if (iface.pendingSize * -1542601429 > 1200) return;
			OutgoingPacket out = Category.createBuffer(RequestType.kind44, iface.cipher, (byte) 120);
			out.buffer.writeShort(0, -1628179389);
			int i = out.buffer.position * 457405365;
			out.buffer.position += 2075402909;
			while (962433221 * cursor < pending.length) {
				TaggedKey key = pending[962433221 * cursor];
				if (457405365 * out.buffer.position + -1542601429 * iface.pendingSize + ModelCache4.sharedLoader.sizeOf(key, (byte) 89) > 1500) break;
				ModelCache4.sharedLoader.write(out.buffer, key, (short) -16484);
				cursor += 881815053;
			}
			out.buffer.writeShortAtOffset(457405365 * out.buffer.position - i, 19013506);
			if (962433221 * cursor >= pending.length) out.buffer.data[i] = 1;
			else out.buffer.data[i] = 0;
			iface.send(out, -467288561);
			nextFlushTime = (MonotonicClock.currentTimeChecked(-270635168) + 1000L) * 5761754793476560035L;
		}
	}

	/**
	 * Same as dropExhaustedBatch.
	 */
	public void dropExhaustedBatchAgain() {
		if (null != pending && 962433221 * cursor >= pending.length) {
			pending = null;
			cursor = 0;
		}
	}

	/**
	 * Same as dropExhaustedBatch.
	 */
	public void dropExhaustedBatchLater() {
		if (null != pending && 962433221 * cursor >= pending.length) {
			pending = null;
			cursor = 0;
		}
	}

	/**
	 * Same as dropExhaustedBatch.
	 */
	public void dropExhaustedBatchFinal() {
		if (null != pending && 962433221 * cursor >= pending.length) {
			pending = null;
			cursor = 0;
		}
	}

	/**
	 * Same send logic as flushPending, with a runtime-exception wrapper; the argument is not used.
	 */
	public void flushPendingWithMode(byte flag) {
		try {
			if (MonotonicClock.currentTimeChecked(-270635168) < -5569114855138509045L * nextFlushTime) return;
			if (null == pending) {
				if (!hasChanges) return;
				pending = new TaggedKey[changedIndices.size()];
				int i = 0;
				for (Integer index : changedIndices) {
					int slot = index;
					pending[i++] = new TaggedKey(slot, storage.getObjectRange(slot, 1182695920));
				}
				cursor = 0;
				hasChanges = false;
				changedIndices.clear();
			}
			if (pending != null && cursor * 962433221 < pending.length) {
				OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-1440300070);
				if (iface.pendingSize * -1542601429 > 1200) return;
				OutgoingPacket out = Category.createBuffer(RequestType.kind44, iface.cipher, (byte) 116);
				out.buffer.writeShort(0, -276391749);
				int i = out.buffer.position * 457405365;
				out.buffer.position += 2075402909;
				while (962433221 * cursor < pending.length) {
					TaggedKey key = pending[962433221 * cursor];
					if (457405365 * out.buffer.position + -1542601429 * iface.pendingSize + ModelCache4.sharedLoader.sizeOf(key, (byte) 127) > 1500) break;
					ModelCache4.sharedLoader.write(out.buffer, key, (short) -9959);
					cursor += 881815053;
				}
				out.buffer.writeShortAtOffset(457405365 * out.buffer.position - i, 211073502);
				if (962433221 * cursor >= pending.length) out.buffer.data[i] = 1;
				else out.buffer.data[i] = 0;
				iface.send(out, 299171346);
				nextFlushTime = (MonotonicClock.currentTimeChecked(-270635168) + 1000L) * 5761754793476560035L;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aal.af(" + ')');
		}
	}

	/**
	 * Same save as writeStream.
	 */
	public void writeStreamChecked(PreferencesFile file) {
		try {
			int i = 3;
			int count = 0;
			for (TaggedKey taggedkey : (Iterable<TaggedKey>) storage) {
				if (modes[taggedkey.code * -1153578849] == PlayerMode.PERSISTENT) {
					i += ModelCache4.sharedLoader.sizeOf(taggedkey, (byte) 94);
					count++;
				}
			}
			BufferHolder buffer = new BufferHolder(i);
			buffer.writeByte(1, 1092247617);
			buffer.writeShort(count, -1124533251);
			for (TaggedKey key : (Iterable<TaggedKey>) storage) {
				if (PlayerMode.PERSISTENT == modes[-1153578849 * key.code]) ModelCache4.sharedLoader.write(buffer, key, (short) -22925);
			}
			file.writeBounded(buffer.data, 0, 457405365 * buffer.position, 16777472);
			try {
				file.close((byte) 19);
			} catch (Exception ignored) {
			}
		} catch (Exception exception) {
			try {
				file.close((byte) -18);
			} catch (Exception ignored) {
			}
		} catch (Throwable throwable) {
			try {
				file.close((byte) 5);
			} catch (Exception ignored) {
			}
			throw throwable;
		}
		timestamp = MonotonicClock.currentTimeChecked(-270635168) * -1312139534233911105L;
		dirty = false;
	}
}
