/*
 * Mode constants plus static helpers. saveRecord writes a fixed-size record to the random.dat
 * store opened by RandomFileHolder.openRandomDat. setCacheEntry grows the per-group id and count
 * arrays held in CacheEntry2.registry. setPacketFlag records an on or off value on a pending
 * event. The class cannot be instantiated.
 */
package unnamed;

public class ScriptOpcodes2 {

	public static final int MODE_NONE = 0;
	public static final int MODE_SIX = 6;
	public static final int MODE_MAIN = 1;
	public static final int MODE_ALT = 2;
	public static final int MODE_FIVE = 5;
	static int lastRandomIndex;

	ScriptOpcodes2() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never wraps it and construction
			// always fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.<init>(" + ')');
		}
	}

	static final void handleWidgetOp(ScriptFrame frame, int dummy) {
		try {
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.rv(" + ')');
		}
	}

	static void saveRecord(BufferHolder buffer, int offset, byte dummy) {
		try {
			// Does nothing when the random file was never opened. Otherwise it overwrites the
			// first 24 bytes of the file with buffer.data starting at offset, and any failure is
			// ignored.
			if(FileStore.randomFile != null) {
				try {
					FileStore.randomFile.seek(0L);
					FileStore.randomFile.write(buffer.data, offset, 24, -2055521066);
				} catch (Exception e) {
					;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.i(" + ')');
		}
	}

	static void setCacheEntry(int groupId, int slot, int slotId, int slotValue, boolean flagged, int dummy) {
		try {
			// The int OR happens before widening, so a flagged key has its sign bit set and
			// sign-extends. Group 5 flagged gives -2147483643 and unflagged gives 5, which keeps
			// the two kinds apart.
			long key = groupId | (flagged?Integer.MIN_VALUE:0);
			CacheEntry2 slots = (CacheEntry2)CacheEntry2.registry.extractByKey(key);
			if(null == slots) {
				slots = new CacheEntry2();
				CacheEntry2.registry.insertNode(slots, key);
			}

			// When needed, both arrays grow to slot + 1: old entries are copied, and the gap from
			// the old length up to slot gets id -1 and count 0. With length 2 and slot 4, indices
			// 2 and 3 become -1 and 0, and index 4 is filled below. counts is copied using
			// fileIds.length, so both arrays must keep the same length.
			if(slots.fileIds.length <= slot) {
				int[] newIds = new int[slot + 1];
				int[] newValues = new int[slot + 1];

				int index;
				for(index = 0; index < slots.fileIds.length; ++index) {
					newIds[index] = slots.fileIds[index];
					newValues[index] = slots.counts[index];
				}

				for(index = slots.fileIds.length; index < slot; ++index) {
					newIds[index] = -1;
					newValues[index] = 0;
				}

				slots.fileIds = newIds;
				slots.counts = newValues;
			}

			slots.fileIds[slot] = slotId;
			slots.counts[slot] = slotValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.d(" + ')');
		}
	}

	static void setPacketFlag(int id, boolean enabled, int dummy) {
		try {
			// Uses event kind 22 for this id. value becomes 0 when disabled, otherwise 1
			// multiplied by a fixed constant.
			PendingEvent builder = PendingEvent.lookupOrCreate(22, id);
			builder.markLinked((byte)48);
			builder.value = (enabled?1:0) * 1691703657;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.au(" + ')');
		}
	}

	static final void dispatchLongOp(ScriptFrame frame, byte dummy) {
		try {
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.bb(" + ')');
		}
	}

	static final void throwUnexpected(ScriptFrame frame, int dummy) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ou.afl(" + ')');
		}
	}
}
