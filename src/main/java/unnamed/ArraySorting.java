/*
 * Holds in-place quicksorts that reorder a key array and a parallel companion array together, so
 * the companion entry that began beside a key ends up beside it, plus whole-array wrappers and a
 * few static client-script and rendering helpers. Each sort shown here takes the middle element as
 * pivot, parks it at hi, partitions with one forward scan, drops the pivot into its final slot and
 * recurses on both sides. The lettered and paired variants partition once themselves and then hand
 * both halves to a base routine. Int, long and string keys come out ascending, float keys
 * descending. The script helpers read and write operand slots of a ScriptFrame through its flags
 * array and objectCount, and change shared client state such as GlobalState.disabledElementIds and
 * ClientVarSource.preferences.
 */
package unnamed;

import java.awt.Dimension;

public class ArraySorting {

	/**
	 * Sorts the whole array by handing StringIntSorter the range 0 to length-1. For an empty array
	 * that range is 0 to -1.
	 */
	public static void sortStringsWithInts(String[] strings, int[] ints) {
		StringIntSorter.quickSortPaired(strings, ints, 0, strings.length - 1, 1405401733);
	}

	/**
	 * Whole-array entry point. An empty array gives hi = -1, so the lo < hi test fails at once and
	 * nothing moves.
	 */
	public static void sortStringsWithShorts(String[] strings, short[] shorts) {
		quickSortStringsWithShorts(strings, shorts, 0, strings.length - 1);
	}

	/**
	 * Sorts ints[lo..hi] ascending and applies every swap to aux too. aux must be at least as long
	 * as the range used. Example: [3,1,2] takes pivot 1 from index 1 and swaps it to the end,
	 * giving [3,2,1]. Neither 3 nor 2 passes the test, so i stays 0, and placing the pivot gives
	 * [1,2,3].
	 */
	public static void quickSortIntsWithInts(int[] ints, int[] aux, int lo, int hi) {
		if (lo < hi) {
			// The middle index is the pivot, so input that is already sorted still splits near the
			// centre.
			int mid = (hi + lo) / 2;
			int i = lo;
			// The pivot is swapped to hi first, so the scan over lo..hi-1 never moves it.
			int tmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = tmp;
			int auxTmp = aux[mid];
			aux[mid] = aux[hi];
			aux[hi] = auxTmp;
			// odd positions also take keys equal to the pivot, so runs of equal keys split evenly;
			// no bias at MAX_VALUE to avoid overflow
			int bias = tmp == Integer.MAX_VALUE ? 0 : 1;
			// Invariant: slots lo..i-1 hold the keys already sent left, and slots i..j-1 hold the
			// keys kept right.
			for (int j = lo; j < hi; ++j) {
				if (ints[j] < tmp + (j & bias)) {
					int swap = ints[j];
					ints[j] = ints[i];
					ints[i] = swap;
					int auxSwap = aux[j];
					aux[j] = aux[i];
					aux[i++] = auxSwap;
				}
			}
			// Slot i holds the first key kept right. It goes to hi, and the pivot takes slot i,
			// its final sorted position.
			ints[hi] = ints[i];
			ints[i] = tmp;
			aux[hi] = aux[i];
			aux[i] = auxTmp;
			// The pivot at i is excluded from both calls. Ranges of zero or one element stop at
			// the lo < hi test.
			quickSortIntsWithInts(ints, aux, lo, i - 1);
			quickSortIntsWithInts(ints, aux, 1 + i, hi);
		}
	}

	public static void sortStringKeysWithInts(String[] strings, int[] ints) {
		StringIntSorter.quickSortPaired(strings, ints, 0, strings.length - 1, 1910358299);
	}

	/**
	 * Whole-array wrapper. This one, sortLongsByInts, sortLongsWithIntsAlt and sortLongsWithIntsC
	 * all do the same thing.
	 */
	public static void sortLongsWithInts(long[] arr, int[] aux) {
		quickSortLongsWithInts(arr, aux, 0, arr.length - 1);
	}

	public static void sortStringsByInts(String[] strings, int[] ints) {
		StringIntSorter.quickSortPaired(strings, ints, 0, strings.length - 1, -141235907);
	}

	/**
	 * Runs the same partition as quickSortIntsWithInts at the top level only. Both halves then go
	 * to quickSortIntsWithInts, so the result is the same ascending order.
	 */
	public static void quickSortIntPairs(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			int tmp = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = tmp;
			int auxTmp = values[mid];
			values[mid] = values[hi];
			values[hi] = auxTmp;
			int bias = tmp == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < tmp + (j & bias)) {
					int swap = keys[j];
					keys[j] = keys[i];
					keys[i] = swap;
					int auxSwap = values[j];
					values[j] = values[i];
					values[i++] = auxSwap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = tmp;
			values[hi] = values[i];
			values[i] = auxTmp;
			quickSortIntsWithInts(keys, values, lo, i - 1);
			quickSortIntsWithInts(keys, values, 1 + i, hi);
		}
	}

	/**
	 * Sorts floats[lo..hi] in descending order, because keys greater than the pivot move left, and
	 * it carries ints along. Any comparison with NaN is false, so a NaN key is never sent left and
	 * a NaN pivot sends nothing left. Example: [1,3,2] has pivot 3. No key is greater, so 3 lands
	 * at index 0.
	 */
	public static void quickSortFloatsWithInts(float[] floats, int[] ints, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			float ftmp = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = ftmp;
			int itmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = itmp;
			for (int j = lo; j < hi; ++j) {
				// Equal keys always stay right. This variant has no odd-index bias.
				if (floats[j] > ftmp) {
					float fswap = floats[j];
					floats[j] = floats[i];
					floats[i] = fswap;
					int iswap = ints[j];
					ints[j] = ints[i];
					ints[i++] = iswap;
				}
			}
			floats[hi] = floats[i];
			floats[i] = ftmp;
			ints[hi] = ints[i];
			ints[i] = itmp;
			quickSortFloatsWithInts(floats, ints, lo, i - 1);
			quickSortFloatsWithInts(floats, ints, i + 1, hi);
		}
	}

	/**
	 * Sorts strings ascending with String.compareTo and moves shorts alongside. Nulls end up after
	 * every non-null string.
	 */
	static void quickSortStringsWithShorts(String[] strings, short[] shorts, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			String stmp = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = stmp;
			short vtmp = shorts[mid];
			shorts[mid] = shorts[hi];
			shorts[hi] = vtmp;
			for (int j = lo; j < hi; ++j) {
				// A null pivot sends every element left, so the pivot lands at hi. With a non-null
				// pivot, null elements stay right. At odd j the bound becomes less than 1, so keys
				// equal to the pivot also go left.
				if (stmp == null || strings[j] != null && strings[j].compareTo(stmp) < (j & 1)) {
					String sswap = strings[j];
					strings[j] = strings[i];
					strings[i] = sswap;
					short vswap = shorts[j];
					shorts[j] = shorts[i];
					shorts[i++] = vswap;
				}
			}
			strings[hi] = strings[i];
			strings[i] = stmp;
			shorts[hi] = shorts[i];
			shorts[i] = vtmp;
			quickSortStringsWithShorts(strings, shorts, lo, i - 1);
			quickSortStringsWithShorts(strings, shorts, 1 + i, hi);
		}
	}

	public static void sortLongsByInts(long[] longs, int[] ints) {
		quickSortLongsWithInts(longs, ints, 0, longs.length - 1);
	}

	public static void sortLongsWithObjects(long[] longs, Object[] objects) {
		quickSortLongsWithObjects(longs, objects, 0, longs.length - 1);
	}

	/**
	 * Creating an instance always throws an Error. The RuntimeException handler does not catch it,
	 * so it reaches the caller.
	 */
	ArraySorting() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.<init>(").append(')').toString());
		}
	}

	public static void sortLongsWithIntsAlt(long[] arr, int[] aux) {
		quickSortLongsWithInts(arr, aux, 0, arr.length - 1);
	}

	/**
	 * Long-key form of quickSortIntsWithInts, with aux ints following the keys. No bias is applied
	 * at Long.MAX_VALUE, so ltmp + 1 cannot wrap to a negative value.
	 */
	static void quickSortLongsWithInts(long[] arr, int[] aux, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			long ltmp = arr[mid];
			arr[mid] = arr[hi];
			arr[hi] = ltmp;
			int itmp = aux[mid];
			aux[mid] = aux[hi];
			aux[hi] = itmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (arr[j] < ltmp + (j & bias)) {
					long lswap = arr[j];
					arr[j] = arr[i];
					arr[i] = lswap;
					int iswap = aux[j];
					aux[j] = aux[i];
					aux[i++] = iswap;
				}
			}
			arr[hi] = arr[i];
			arr[i] = ltmp;
			aux[hi] = aux[i];
			aux[i] = itmp;
			quickSortLongsWithInts(arr, aux, lo, i - 1);
			quickSortLongsWithInts(arr, aux, 1 + i, hi);
		}
	}

	/**
	 * Partitions once, then recurses through quickSortLongsWithInts. The result is the same as
	 * calling that method directly.
	 */
	static void quickSortLongsWithIntsB(long[] arr, int[] aux, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			long ltmp = arr[mid];
			arr[mid] = arr[hi];
			arr[hi] = ltmp;
			int itmp = aux[mid];
			aux[mid] = aux[hi];
			aux[hi] = itmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (arr[j] < ltmp + (j & bias)) {
					long lswap = arr[j];
					arr[j] = arr[i];
					arr[i] = lswap;
					int iswap = aux[j];
					aux[j] = aux[i];
					aux[i++] = iswap;
				}
			}
			arr[hi] = arr[i];
			arr[i] = ltmp;
			aux[hi] = aux[i];
			aux[i] = itmp;
			quickSortLongsWithInts(arr, aux, lo, i - 1);
			quickSortLongsWithInts(arr, aux, 1 + i, hi);
		}
	}

	/**
	 * Same as quickSortLongsWithIntsB: one partition here, with both halves finished by
	 * quickSortLongsWithInts.
	 */
	static void quickSortLongsWithIntsC(long[] arr, int[] aux, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			long ltmp = arr[mid];
			arr[mid] = arr[hi];
			arr[hi] = ltmp;
			int itmp = aux[mid];
			aux[mid] = aux[hi];
			aux[hi] = itmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (arr[j] < ltmp + (j & bias)) {
					long lswap = arr[j];
					arr[j] = arr[i];
					arr[i] = lswap;
					int iswap = aux[j];
					aux[j] = aux[i];
					aux[i++] = iswap;
				}
			}
			arr[hi] = arr[i];
			arr[i] = ltmp;
			aux[hi] = aux[i];
			aux[i] = itmp;
			quickSortLongsWithInts(arr, aux, lo, i - 1);
			quickSortLongsWithInts(arr, aux, 1 + i, hi);
		}
	}

	/**
	 * One descending partition, then both halves go to quickSortFloatsWithInts.
	 */
	public static void quickSortFloatsWithIntsB(float[] floats, int[] ints, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			float ftmp = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = ftmp;
			int itmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = itmp;
			for (int j = lo; j < hi; ++j) {
				if (floats[j] > ftmp) {
					float fswap = floats[j];
					floats[j] = floats[i];
					floats[i] = fswap;
					int iswap = ints[j];
					ints[j] = ints[i];
					ints[i++] = iswap;
				}
			}
			floats[hi] = floats[i];
			floats[i] = ftmp;
			ints[hi] = ints[i];
			ints[i] = itmp;
			quickSortFloatsWithInts(floats, ints, lo, i - 1);
			quickSortFloatsWithInts(floats, ints, i + 1, hi);
		}
	}

	public static void sortLongsWithIntsC(long[] arr, int[] aux) {
		quickSortLongsWithInts(arr, aux, 0, arr.length - 1);
	}

	/**
	 * Same flow as quickSortFloatsWithIntsB: descending partition, with recursion through
	 * quickSortFloatsWithInts.
	 */
	public static void quickSortFloatsWithIntsC(float[] floats, int[] ints, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			float ftmp = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = ftmp;
			int itmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = itmp;
			for (int j = lo; j < hi; ++j) {
				if (floats[j] > ftmp) {
					float fswap = floats[j];
					floats[j] = floats[i];
					floats[i] = fswap;
					int iswap = ints[j];
					ints[j] = ints[i];
					ints[i++] = iswap;
				}
			}
			floats[hi] = floats[i];
			floats[i] = ftmp;
			ints[hi] = ints[i];
			ints[i] = itmp;
			quickSortFloatsWithInts(floats, ints, lo, i - 1);
			quickSortFloatsWithInts(floats, ints, i + 1, hi);
		}
	}

	/**
	 * Same flow as quickSortFloatsWithIntsB.
	 */
	public static void quickSortFloatsWithIntsD(float[] floats, int[] ints, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			float ftmp = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = ftmp;
			int itmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = itmp;
			for (int j = lo; j < hi; ++j) {
				if (floats[j] > ftmp) {
					float fswap = floats[j];
					floats[j] = floats[i];
					floats[i] = fswap;
					int iswap = ints[j];
					ints[j] = ints[i];
					ints[i++] = iswap;
				}
			}
			floats[hi] = floats[i];
			floats[i] = ftmp;
			ints[hi] = ints[i];
			ints[i] = itmp;
			quickSortFloatsWithInts(floats, ints, lo, i - 1);
			quickSortFloatsWithInts(floats, ints, i + 1, hi);
		}
	}

	/**
	 * Same flow as quickSortIntPairs. It gives ascending keys, with the halves finished by
	 * quickSortIntsWithInts.
	 */
	public static void quickSortIntPairsB(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			int tmp = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = tmp;
			int auxTmp = values[mid];
			values[mid] = values[hi];
			values[hi] = auxTmp;
			int bias = tmp == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < tmp + (j & bias)) {
					int swap = keys[j];
					keys[j] = keys[i];
					keys[i] = swap;
					int auxSwap = values[j];
					values[j] = values[i];
					values[i++] = auxSwap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = tmp;
			values[hi] = values[i];
			values[i] = auxTmp;
			quickSortIntsWithInts(keys, values, lo, i - 1);
			quickSortIntsWithInts(keys, values, 1 + i, hi);
		}
	}

	/**
	 * Passes one key array and two companion float arrays to IntFloatSorter over the whole range.
	 * sortIntsWithFloatPairsB passes the same arguments.
	 */
	public static void sortIntsWithFloatPairs(int[] ints, float[] floatsA, float[] floatsB) {
		IntFloatSorter.sortParallelArrays(ints, floatsA, floatsB, 0, ints.length - 1, -1298604866);
	}

	public static void sortIntsWithFloatPairsB(int[] ints, float[] floatsA, float[] floatsB) {
		IntFloatSorter.sortParallelArrays(ints, floatsA, floatsB, 0, ints.length - 1, -1298604866);
	}

	/**
	 * Whole-array wrapper for quickSortLongsWithObjects, the same as sortLongsWithObjects and
	 * sortLongsWithObjectsC.
	 */
	public static void sortLongsWithObjectsB(long[] longs, Object[] objects) {
		quickSortLongsWithObjects(longs, objects, 0, longs.length - 1);
	}

	/**
	 * Same flow as quickSortFloatsWithIntsB.
	 */
	public static void quickSortFloatsWithIntsE(float[] floats, int[] ints, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			float ftmp = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = ftmp;
			int itmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = itmp;
			for (int j = lo; j < hi; ++j) {
				if (floats[j] > ftmp) {
					float fswap = floats[j];
					floats[j] = floats[i];
					floats[i] = fswap;
					int iswap = ints[j];
					ints[j] = ints[i];
					ints[i++] = iswap;
				}
			}
			floats[hi] = floats[i];
			floats[i] = ftmp;
			ints[hi] = ints[i];
			ints[i] = itmp;
			quickSortFloatsWithInts(floats, ints, lo, i - 1);
			quickSortFloatsWithInts(floats, ints, i + 1, hi);
		}
	}

	public static void sortLongsWithObjectsC(long[] longs, Object[] objects) {
		quickSortLongsWithObjects(longs, objects, 0, longs.length - 1);
	}

	/**
	 * Ascending long-key quicksort that moves object references alongside the keys. Null entries
	 * in values are just swapped like any other reference.
	 */
	static void quickSortLongsWithObjects(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			long ltmp = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = ltmp;
			Object otmp = values[mid];
			values[mid] = values[hi];
			values[hi] = otmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < ltmp + (j & bias)) {
					long lswap = keys[j];
					keys[j] = keys[i];
					keys[i] = lswap;
					Object oswap = values[j];
					values[j] = values[i];
					values[i++] = oswap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = ltmp;
			values[hi] = values[i];
			values[i] = otmp;

			quickSortLongsWithObjects(keys, values, lo, i - 1);
			quickSortLongsWithObjects(keys, values, 1 + i, hi);
		}
	}

	/**
	 * One partition, then recursion through quickSortLongsWithObjects.
	 */
	static void quickSortLongsWithObjectsB(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			long ltmp = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = ltmp;
			Object otmp = values[mid];
			values[mid] = values[hi];
			values[hi] = otmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < ltmp + (j & bias)) {
					long lswap = keys[j];
					keys[j] = keys[i];
					keys[i] = lswap;
					Object oswap = values[j];
					values[j] = values[i];
					values[i++] = oswap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = ltmp;
			values[hi] = values[i];
			values[i] = otmp;

			quickSortLongsWithObjects(keys, values, lo, i - 1);
			quickSortLongsWithObjects(keys, values, 1 + i, hi);
		}
	}

	/**
	 * Same as quickSortLongsWithObjectsB; only the order of operands in the midpoint sum differs.
	 */
	static void quickSortLongsWithObjectsC(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int i = lo;
			long ltmp = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = ltmp;
			Object otmp = values[mid];
			values[mid] = values[hi];
			values[hi] = otmp;
			int bias = ltmp == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < ltmp + (j & bias)) {
					long lswap = keys[j];
					keys[j] = keys[i];
					keys[i] = lswap;
					Object oswap = values[j];
					values[j] = values[i];
					values[i++] = oswap;
				}
			}
			keys[hi] = keys[i];
			keys[i] = ltmp;
			values[hi] = values[i];
			values[i] = otmp;

			quickSortLongsWithObjects(keys, values, lo, i - 1);
			quickSortLongsWithObjects(keys, values, 1 + i, hi);
		}
	}

	/**
	 * Reads a key and an enabled flag from two adjacent operand slots. If the flag is set and no
	 * node exists for the key, it inserts a new ListNode under that key. If the flag is clear and
	 * a node exists, it unlinks that node. In every other case, and when the table is null,
	 * nothing changes.
	 */
	static final void applyCacheEntryFlag(ScriptFrame scriptFrame, byte b) {
		try {
			scriptFrame.objectCount -= -1426563202;
			int key = scriptFrame.flags[scriptFrame.objectCount * 362790975];
			// Only a stored value of exactly 1 counts as enabled. Any other value is treated as
			// disabled.
			boolean enabled = 1 == scriptFrame.flags[1 + scriptFrame.objectCount * 362790975];
			// nodeTable is GlobalState.disabledElementIds: of the map's two hide tables that the two such ops set, the one every use takes first.
			if (GlobalState.disabledElementIds != null) {
				ListNode node = GlobalState.disabledElementIds.get(key);
				if (node != null && !enabled) {
					node.unlink((byte) 121);
				} else if (null == node && enabled) {
					node = new ListNode();
					GlobalState.disabledElementIds.insertNode(node, key);
				}

			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.ahi(").append(')').toString());
		}
	}

	/**
	 * Pops one operand and makes it the displayOption preference. Values outside 0..255 are
	 * replaced by 0.
	 */
	static final void restoreTabSetting(ScriptFrame scriptFrame, int i) {
		try {
			int targetTab = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
			// Example: an operand of 300 or -4 becomes 0 before it is compared.
			if (targetTab > 255 || targetTab < 0) {
				targetTab = 0;
			}
			// The setting is written and the config saved only when the value differs, so
			// repeating the same value causes no save.
			if (targetTab != ClientVarSource.preferences.displayOption.getValue((byte) 115)) {
				ClientVarSource.preferences.setValue(ClientVarSource.preferences.displayOption, targetTab, (short) 13487);
				// After the save, client.preferencesChanged is cleared.
				ObfuscatedLauncherUtil.saveConfigFile();
				client.preferencesChanged = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.anr(").append(')').toString());
		}
	}

	/**
	 * Returns how many model renders fit in the elapsed clock time, scaled by 1000. It returns 1
	 * when settings.modelOverride gives -1, and -1 when the requested mode cannot be set or
	 * rendering throws.
	 */
	public static int benchmarkRenderSpeed(int materialId, int duration, int i) {
		try {
			if (787101875 * IntMath.settings.modelOverride == -1) {
				return 1;
			}
			// If the current index differs, openInterface is asked to switch. The index is then
			// checked again, and -1 is returned when the switch did not take effect.
			if (ClientVarSource.preferences.flagsCopy.getIndex((short) 227) != materialId) {
				RenderTarget2.openInterface(materialId, CopySource.loadingMessage.get(client.language, 1411828908), true, (byte) -1);
				if (ClientVarSource.preferences.flagsCopy.getIndex((short) 227) != materialId) {
					return -1;
				}
			}
			try {
				Dimension size = GameCanvas.canvas.getSize();
				Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1963523273), true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 99);
				ArchiveEntry modelData = ArchiveEntry.load(OpCode.archive, 787101875 * IntMath.settings.modelOverride, 0);
				// The timer starts after the label is drawn and the model data loaded, so only the
				// setup that follows and the rendering are timed.
				long start = MonotonicClock.currentTimeChecked(-270635168);
				PixelEncoder.defaultCodec.resetTransform();
				client.cameraMatrix.setTranslation(0.0F, 256.0F, 0.0F);
				PixelEncoder.defaultCodec.setCameraMatrix(client.cameraMatrix);
				DataBuffer projection = PixelEncoder.defaultCodec.createTarget();
				projection.setProjection(size.width / 2, size.height / 2, 512.0F, 512.0F, client.scene.getFlags((byte) 6), client.scene.getScale((byte) -94), size.width, size.height);
				PixelEncoder.defaultCodec.setViewMatrix(projection);
				PixelEncoder.defaultCodec.setBrightness(1.0F);
				PixelEncoder.defaultCodec.setSunLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
				AnimatedModel model = PixelEncoder.defaultCodec.createModel(modelData, 2048, 64, 64, 768);
				int count = 0;
				// Each frame draws rows 15 down to 0 with row+1 models per row, so 136 renders per
				// frame. That caps count at 68,000, which keeps 1000 * count within int range.
				for (int frame = 0; frame < 500; ++frame) {
					PixelEncoder.defaultCodec.clear(3, 0);
					for (int row = 15; row >= 0; --row) {
						for (int column = 0; column <= row; ++column) {
							// Each row is centred on x = 0 and placed 512 further in z per row.
							// Example: row 2 puts its three models at x = -512, 0 and 512, with z
							// = 1536.
							client.modelMatrix.setTranslation((int) (512.0F * (column - row / 2.0F)), 0.0F, 512 * (row + 1));
							model.render(client.modelMatrix, null, 0);
							++count;
							// The elapsed time is checked after every render, so the run stops as
							// soon as the duration has passed, even in the middle of a frame.
							if (MonotonicClock.currentTimeChecked(-270635168) - start >= duration) {
								PixelEncoder.defaultCodec.swapBuffers();
								// Example: 680 renders over 400 elapsed units gives 680000 / 400 =
								// 1700. A zero elapsed time makes this divide by zero; that
								// exception is caught below and the method returns -1.
								int rate = (int) ((long) (1000 * count) / (MonotonicClock.currentTimeChecked(-270635168) - start));
								PixelEncoder.defaultCodec.clear(3, 0);
								return rate;
							}
						}
					}
				}
				PixelEncoder.defaultCodec.swapBuffers();
				int rate = (int) ((long) (count * 1000) / (MonotonicClock.currentTimeChecked(-270635168) - start));
				PixelEncoder.defaultCodec.clear(3, 0);
				return rate;
			} catch (Throwable t) {
				t.printStackTrace();
				return -1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.fv(").append(')').toString());
		}
	}

	static void drawWidgetFrame(RenderContext3 surface, MapElement hoverState, SceneActor widget, int x, int y, int height, int width, int i) {
		try {
			// The frame starts 5 left of x and 2 below y, and is width + 10 wide. Its height works
			// out to height - 1, so it ends one row past y + height - 1. Example: y = 10 and
			// height = 20 give frameY = 12 and a height of 19.
			int frameX = x - 5;
			int frameY = y + 2;
			// A zero background colour skips the fill, and a zero border colour skips the outline.
			// The outline is drawn after the fill, so it sits on top.
			if (0 != 1482374175 * widget.backgroundColour) {
				surface.fillRect(frameX, frameY, 10 + width, y + height - frameY + 1, 1482374175 * widget.backgroundColour, -128093281);
			}

			if (0 != -996212563 * widget.borderColour) {
				surface.drawRect(frameX, frameY, width + 10, height + y - frameY + 1, -996212563 * widget.borderColour, 1370140680);
			}

			// The text colour comes from widget.scaleX. A hovered state replaces it with
			// hoverColour unless that is -1. OR-ing in 255 << 24 forces full alpha.
			int color = widget.scaleX * 2058760415;
			if (hoverState.hovered && widget.hoverColour * -173349885 != -1) {
				color = widget.hoverColour * -173349885;
			}
			SocketEndpoint.sharedHandle.drawText(widget.label, x, y, width, height, color | 255 << 24, MapRegionRenderer2.settings.speed * -1280152051, 1, 0, 0, null, null, null, 0, 0, 1864975317);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.dd(").append(')').toString());
		}
	}

	/**
	 * Scans IntFloatSorter.getTypes() in order and returns the first entry whose decoded code
	 * equals i, or null when none matches.
	 */
	public static Phase findEntryById(int i, int i1) {
		try {
			Phase[] entries = IntFloatSorter.getTypes(-1008321378);
			for (int index = 0; index < entries.length; index++) {
				Phase entry = entries[index];
				if (539402905 * entry.code == i) {
					return entry;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.h(").append(')').toString());
		}
	}

	static final void pushBooleanFlag(ScriptFrame arg, int i) {
		try {
			int definitionId = arg.flags[(arg.objectCount -= -713281601) * 362790975];
			// Pops the id, then pushes 1 or 0 into the slot just freed, so the stack depth stays
			// the same.
			// Left out (README): Definitions.loader is in no file.
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.adq(").append(')').toString());
		}
	}

	/**
	 * Sorts all of arr through IntObjectSorting.quickSort, moving aux entries with their keys.
	 */
	public static void sortIntsWithObjects(int[] arr, Object[] aux, int i) {
		try {
			IntObjectSorting.quickSort(arr, aux, 0, arr.length - 1, -1304160398);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.y(").append(')').toString());
		}
	}

	/**
	 * Pushes the index of the first display mode whose depth and width equal client.frameX and
	 * client.frameY. It pushes -1 when nothing matches or when CameraAngle.active is false, in
	 * which case no scan is made.
	 */
	static final void findActivePlayerIndex(ScriptFrame arg, int i) {
		try {
			int playerX = 868454953 * client.frameX;
			int playerZ = -1440968891 * client.frameY;
			int ptrIndex = -1;
			if (CameraAngle.active) {
				BoxSize[] players = CanvasCommand.getDisplayModes(1299844770);
				for (int index = 0; index < players.length; index++) {
					BoxSize player = players[index];
					if (playerX == 1833152149 * player.depth && 92898309 * player.width == playerZ) {
						ptrIndex = index;
						break;
					}
				}
			}
			// The slot written here is reached by moving objectCount the opposite way from the
			// pops in this class. The value is always either the first match or -1.
			arg.flags[(arg.objectCount -= 713281601) * 362790975 - 1] = ptrIndex;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.aho(").append(')').toString());
		}
	}

	/**
	 * Returns true only for codes 17 through 22 and 1004. Every other value of i gives false.
	 */
	static boolean isMovementKey(int i, int i1) {
		try {
			return i == 18 || 19 == i || 20 == i || i == 21 || i == 22 || i == 1004 || 17 == i;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ui.bp(").append(')').toString());
		}
	}
}
