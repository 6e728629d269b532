/*
 * Holds a key of seven ints, each stored as its constructor argument times a fixed constant, and
 * compares two keys field by field. Several instance methods perform the same comparison, and one
 * of them wraps any RuntimeException through ExceptionWrapper.wrap with a label. Two static
 * helpers sit alongside: one sums per-file counts from a cached entry, and one passes a
 * ScriptFrame's chosen ScriptState to IntFloatSorter.applyTextOperand.
 */
package unnamed;

public class StateKey {
	public int tag;

	public int levelId;
	public int typeId;
	int subId;
	public int slot;
	public int planeId;
	public int mask;
	static String debugTag;

	/**
	 * Every multiplier here is odd, so multiplying both sides by it leaves int equality unchanged,
	 * and the result is true only when all seven stored fields match. A null other throws
	 * NullPointerException.
	 */
	public boolean sameKey(StateKey other) {
		return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
				&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
				&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
				&& 1463461763 * mask == 1463461763 * other.mask;
	}

	/**
	 * Arguments come in the order plane, level, type, sub, slot, tag, mask, which differs from the
	 * field order. Each field keeps the product, so keys built from equal arguments have equal
	 * fields and compare as the same.
	 */
	public StateKey(int planeId, int levelId, int typeId, int subId, int slot, int tag, int mask) {
		try {
			this.planeId = -1894071991 * planeId;
			this.levelId = levelId * 1988824433;
			this.typeId = 509535123 * typeId;
			this.subId = subId * -750288011;
			this.slot = slot * 923391129;
			this.tag = -1736357027 * tag;
			this.mask = mask * 1377771307;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.<init>" + '(' + ')');
		}
	}

	/**
	 * Same comparison as sameKey; a RuntimeException, such as the one a null other causes, is
	 * rethrown wrapped with a label.
	 */
	public boolean sameKeyChecked(StateKey other, byte check) {
		try {
			return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
					&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
					&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
					&& 1463461763 * mask == 1463461763 * other.mask;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.n" + '(' + ')');
		}
	}

	/**
	 * Same comparison as sameKey.
	 */
	public boolean matchesKey(StateKey other) {
		return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
				&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
				&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
				&& 1463461763 * mask == 1463461763 * other.mask;
	}

	/**
	 * Same comparison as sameKey.
	 */
	public boolean equalsKey(StateKey other) {
		return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
				&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
				&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
				&& 1463461763 * mask == 1463461763 * other.mask;
	}

	/**
	 * Same comparison as sameKey.
	 */
	public boolean hasSameKey(StateKey other) {
		return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
				&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
				&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
				&& 1463461763 * mask == 1463461763 * other.mask;
	}

	/**
	 * Same comparison as sameKey.
	 */
	public boolean isSameKey(StateKey other) {
		return other.planeId * 1361707257 == 1361707257 * planeId && other.levelId * 1444811665 == 1444811665 * levelId
				&& -428821861 * typeId == -428821861 * other.typeId && -1021774627 * subId == other.subId * -1021774627
				&& slot * -967229527 == other.slot * -967229527 && -805281547 * tag == -805281547 * other.tag
				&& 1463461763 * mask == 1463461763 * other.mask;
	}

	/**
	 * Takes the entry that InterfaceDef.lookupCached returns for id and sums counts[index] over
	 * every index whose fileIds entry equals fileId. Returns 0 when no entry is found or fileId is
	 * -1. Example: fileIds 3,5,3 with counts 2,1,4 and fileId 3 gives 6. The loop runs to
	 * counts.length, so fileIds needs at least that many entries.
	 */
	public static int countMatching(int id, int fileId, boolean members, int extra) {
		try {
			CacheEntry2 cacheEntry = InterfaceDef.lookupCached(id, members, 2033641138);
			if (null == cacheEntry) {
				return 0;
			} else if (-1 == fileId) {
				return 0;
			} else {
				int count = 0;

				for (int index = 0; index < cacheEntry.counts.length; index++) {
					if (cacheEntry.fileIds[index] == fileId) {
						count += cacheEntry.counts[index];
					}
				}

				return count;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.w" + '(' + ')');
		}
	}

	static final void refreshWidget(ScriptFrame frame, int unused) {
		try {
			// A dirty frame uses readyList and any other frame uses pendingList; the chosen
			// state's current region and file are passed on together with the frame.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			IntFloatSorter.applyTextOperand(call.currentRegion, call.currentFile, frame, -1745482011);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.mn" + '(' + ')');
		}
	}

	/**
	 * Leaves every field at zero.
	 */
	public StateKey() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.<init>" + '(' + ')');
		}
	}
}
