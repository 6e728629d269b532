package unnamed;

/**
 * Quicksort of int keys that carries an Object array along, as ArraySorting.sortIntsWithObjects
 * uses it.
 */
public final class IntObjectSorting {

	/**
	 * Sorts keys[lo..hi] ascending and moves the Object at the same index with each key, so every
	 * value stays paired with its key.
	 */
	static void quickSort(int[] keys, Object[] values, int lo, int hi, int unused) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			int pivot = keys[mid];
			// The pivot is parked at hi so that the partition loop never moves it.
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object otmp = values[mid];
			values[mid] = values[hi];
			values[hi] = otmp;
			// On odd j, keys equal to the pivot go left, so runs of equal keys split across both
			// sides. This is off for MAX_VALUE because pivot + 1 would overflow.
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < pivot + (j & bias)) {
					int swap = keys[j];
					keys[j] = keys[i];
					keys[i] = swap;
					Object oswap = values[j];
					values[j] = values[i];
					values[i++] = oswap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = pivot;
			values[hi] = values[i];
			values[i] = otmp;

			quickSort(keys, values, lo, i - 1, unused);
			quickSort(keys, values, 1 + i, hi, unused);
		}
	}
}
