import java.util.*;
class ExceptionWrapper { static RuntimeException wrap(Throwable t,String s){ return new RuntimeException(s,t);} }
public class T {
static void quickSort(float[] a, int[] b, int lo, int hi, int dummy) {
		try {
			// Both bounds are inclusive, so a range of one or zero elements returns unchanged. The
			// two arrays must be at least as long as hi + 1.
			if (lo < hi) {
				// The middle element is swapped to hi and used as the pivot.
				int p = (hi + lo) / 2;
				int i = lo;
				float pivot = a[p];
				a[p] = a[hi];
				a[hi] = pivot;
				int pivotTag = b[p];
				b[p] = b[hi];
				b[hi] = pivotTag;

				for (int j = lo; j < hi; ++j) {
					// Only keys strictly greater than the pivot move left, which gives descending
					// order. Equal keys stay right, and ties keep no fixed order. For example, a
					// {1, 3, 2} with b {10, 30, 20} becomes a {3, 2, 1} with b {30, 20, 10}.
					if (pivot < a[j]) {
						float swapKey = a[j];
						a[j] = a[i];
						a[i] = swapKey;
						int swapTag = b[j];
						b[j] = b[i];
						b[i++] = swapTag;
					}
				}

				// The pivot and its tag are placed at i, so every key left of i is greater than
				// the pivot.
				a[hi] = a[i];
				a[i] = pivot;
				b[hi] = b[i];
				b[i] = pivotTag;
				quickSort(a, b, lo, i - 1, 1928385143);
				quickSort(a, b, i + 1, hi, 752808044);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.d(" + ')');
		}
	}
static void quickSortPaired(String[] names, int[] values, int low, int high, int unused) {
      try {
         // Bounds are inclusive. A range of zero or one element returns at once.
         if(low < high) {
            // The middle element becomes the pivot and is parked at `high`, so the loop partitions
            // low..high-1. For low=0 and high=5 the pivot index is 2.
            int pivotIndex = (low + high) / 2;
            int left = low;
            String pivotVal = names[pivotIndex];
            names[pivotIndex] = names[high];
            names[high] = pivotVal;
            int pivotItem = values[pivotIndex];
            values[pivotIndex] = values[high];
            values[high] = pivotItem;

            for(int i = low; i < high; ++i) {
               // At odd positions an element equal to the pivot also moves left; at even positions
               // only a strictly smaller one does. This spreads equal names over both sides. A
               // null pivot moves every element left. A null name never moves left past a non-null
               // pivot, so nulls end up last.
               if(null == pivotVal || null != names[i] && names[i].compareTo(pivotVal) < (i & 1)) {
                  String swapStr = names[i];
                  names[i] = names[left];
                  names[left] = swapStr;
                  int swapItem = values[i];
                  values[i] = values[left];
                  // Values are swapped in the same steps as the names, so each name stays paired
                  // with its value.
                  values[left++] = swapItem;
               }
            }

            // The pivot moves to `left`, its final position. The recursion then skips that
            // position.
            names[high] = names[left];
            names[left] = pivotVal;
            values[high] = values[left];
            values[left] = pivotItem;
            quickSortPaired(names, values, low, left - 1, 800812930);
            quickSortPaired(names, values, 1 + left, high, 1758488157);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.z(" + ')');
      }
   }
static void quickSortPairs(int[] arr1, int[] arr2, int from, int to, byte unused) {
        try {
            if (from < to) {
                int mid = (to + from) / 2;
                int store = from;
                int swap1 = arr1[mid];
                arr1[mid] = arr1[to];
                arr1[to] = swap1;
                int swap2 = arr2[mid];
                arr2[mid] = arr2[to];
                arr2[to] = swap2;
                // When the pivot is Integer.MAX_VALUE, inc is 0 so that swap1 + 1 cannot overflow.
                int inc = Integer.MAX_VALUE == swap1 ? 0 : 1;
                for (int idx = from; idx < to; idx++) {
                    // Odd indices test <= pivot and even ones test < pivot, which spreads
                    // duplicate keys over both sides. With pivot 5: the value 5 at idx 3 moves
                    // left, while 5 at idx 4 stays right.
                    if (arr1[idx] < (idx & inc) + swap1) {
                        int tmp = arr1[idx];
                        arr1[idx] = arr1[store];
                        arr1[store] = tmp;
                        int tmp2 = arr2[idx];
                        arr2[idx] = arr2[store];
                        arr2[store++] = tmp2;
                    }
                }
                // The pivot goes to store, its final slot, and both recursive calls exclude it.
                arr1[to] = arr1[store];
                arr1[store] = swap1;
                arr2[to] = arr2[store];
                arr2[store] = swap2;
                quickSortPairs(arr1, arr2, from, store - 1, (byte) -23);
                quickSortPairs(arr1, arr2, 1 + store, to, (byte) -84);
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.c(" + ')');
        }
    }
static void sortPairs(long[] keys, int[] values, int low, int high, int unused) {
      try {
         if(low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Adding 1 to `Long.MAX_VALUE` would wrap to `Long.MIN_VALUE`, and then no key would
            // compare smaller. So the bump is turned off for that pivot.
            int tieBreak = pivot == Long.MAX_VALUE?0:1;

            for(int i = low; i < high; ++i) {
               // keys equal to the pivot count as smaller at odd indices, unless the pivot is Long.MAX_VALUE
               if(keys[i] < ((long)i & (long)tieBreak) + pivot) {
                  long tmpKey = keys[i];
                  keys[i] = keys[store];
                  keys[store] = tmpKey;
                  int tmpValue = values[i];
                  values[i] = values[store];
                  values[store++] = tmpValue;
               }
            }

            // `store` is now the pivot's final slot. The pivot, parked at `high`, is swapped into
            // it with its value.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairs(keys, values, low, store - 1, -1913162043);
            sortPairs(keys, values, store + 1, high, -877673540);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.r(" + ')');
      }
   }
static void quickSortIntsWithInts(int[] ints, int[] aux, int lo, int hi) {
		if (lo < hi) {
			// The midpoint is taken as (hi + lo) / 2, which can overflow only when lo + hi exceeds
			// Integer.MAX_VALUE, far beyond any array length in use.
			int mid = (hi + lo) / 2;
			int i = lo;
			int tmp = ints[mid];
			ints[mid] = ints[hi];
			ints[hi] = tmp;
			int auxTmp = aux[mid];
			aux[mid] = aux[hi];
			aux[hi] = auxTmp;
			// odd positions also take keys equal to the pivot, so runs of equal keys split evenly;
			// no bias at MAX_VALUE to avoid overflow
			int bias = tmp == Integer.MAX_VALUE ? 0 : 1;
			// Because the loop runs to j < hi, the pivot parked at hi is never compared with
			// itself; after the loop i is the count of keys moved left, so the pivot's final slot
			// is i.
			for (int j = lo; j < hi; ++j) {
				// With bias 1, a key equal to the pivot goes left only at an odd j and stays right
				// at an even j. Example: with pivot 7 and j = 3, the test is key < 8, so a 7 moves
				// left; with j = 4 it is key < 7, so it stays.
				if (ints[j] < tmp + (j & bias)) {
					int swap = ints[j];
					ints[j] = ints[i];
					ints[i] = swap;
					int auxSwap = aux[j];
					aux[j] = aux[i];
					aux[i++] = auxSwap;
				}
			}
			// The first element of the right part moves into slot hi, and the pivot takes slot i.
			// After this, everything in lo..i-1 is below the pivot (or equal at odd j), and
			// i+1..hi is the rest.
			ints[hi] = ints[i];
			ints[i] = tmp;
			// The aux array is swapped in exactly the same steps as the keys, so each value stays
			// paired with its key; any change to the key swaps must be repeated here.
			aux[hi] = aux[i];
			aux[i] = auxTmp;
			// Slot i is final, so both recursive ranges leave it out. Each range is sorted through
			// IntIntSorting, and an empty range (lo > hi) returns at once.
			quickSortIntsWithInts(ints, aux, lo, i - 1);
			quickSortIntsWithInts(ints, aux, 1 + i, hi);
		}
	}
static void quickSortIntPairs(int[] keys, int[] values, int lo, int hi) {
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
static void quickSortFloatsWithInts(float[] floats, int[] ints, int lo, int hi) {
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
				// The test is strict >, so every key equal to the pivot stays in the right part.
				// On many equal keys, each pass can then shrink the range by only one.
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
				// compareTo(stmp) < (j & 1) means that at an odd j an equal string also moves left
				// (a result of 0 passes), which splits runs of equal strings. A null strings[j]
				// never moves left unless the pivot is null.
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
			// No bias is used when the pivot is Long.MAX_VALUE, because ltmp + 1 would wrap to
			// Long.MIN_VALUE and no key would move left.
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
static void quickSortFloatsWithIntsB(float[] floats, int[] ints, int lo, int hi) {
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
static void quickSortFloatsWithIntsC(float[] floats, int[] ints, int lo, int hi) {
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
static void quickSortFloatsWithIntsD(float[] floats, int[] ints, int lo, int hi) {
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
static void quickSortIntPairsB(int[] keys, int[] values, int lo, int hi) {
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
static void quickSortFloatsWithIntsE(float[] floats, int[] ints, int lo, int hi) {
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
static void quickSort(int[] keys, Object[] values, int lo, int hi, int unused) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int i = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object otmp = values[mid];
			values[mid] = values[hi];
			values[hi] = otmp;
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