/*
 * Holds a table of entries read from a buffer, kept in parallel arrays indexed by position, plus a
 * smaller secondary list of long/string pairs and a hash table of typed values keyed by slot
 * number. The constructor calls readFrom, which decides which key kinds exist, fills both lists
 * and the slot table, then runs updateTail to mark the highest-level entry and find a level-125
 * entry. Insert methods append at the end and grow all parallel arrays together; remove methods
 * shift later entries left; both drop the cached sortedIndex so the next sort call rebuilds it.
 * Level, bit-field, flag and slot setters return -1 or false when nothing changed. Counters and
 * indices are kept scaled, and each read multiplies by its field's factor.
 */
package unnamed;

public class SortedTable {

   /**
    * Position of the entry with the highest level, kept scaled: the real index is maxIndex *
    * 1209189839, and the code treats a real value of -1 as no entry.
    */
   public int maxIndex;
   /**
    * Set from bit 0 of the flags byte in readFrom. While set, every appended key must be a
    * positive long, and the longKeys and longs arrays are in use.
    */
   boolean longKeyed;
   /**
    * Set from bit 1 of the flags byte in readFrom. While set, every appended entry needs a
    * non-empty string key, and keys and strings are in use.
    */
   boolean stringKeyed;
   long cachedLong;
   /**
    * Taken from the buffer and stored scaled by 2007984715; nothing here reads it back.
    */
   int revision;
   public String name;
   /**
    * Read from the buffer; for stream versions 3 and below a nonzero value is shifted by a fixed
    * amount after reading.
    */
   int extra;
   /**
    * True only when the byte read for it is exactly 1; any other byte gives false.
    */
   public boolean isSorted;
   /**
    * The four type bytes are read as signed values, in order A to D, right after isSorted.
    */
   public byte typeA;
   public byte typeB;
   public byte typeC;
   public byte typeD;
   /**
    * Number of entries in the main table, kept scaled: the real count is size * -1183405885. Each
    * parallel array must hold at least that many elements.
    */
   public int size;
   /**
    * String half of the secondary list; its first count * -1696615447 elements are live.
    */
   public String[] strings;
   /**
    * Per-entry level byte. updateTail writes 126 into the top entry, 125 marks a tail candidate,
    * and the setTag methods refuse to assign 126 or 127.
    */
   public byte[] levels;
   /**
    * Cached permutation of entry positions in lowercase key order; null means it must be rebuilt.
    * Every insert and remove nulls it.
    */
   int[] sortedIndex;
   /**
    * Per-entry int holding bit fields that getBits and setBits address by a shift and an inclusive
    * upper bit.
    */
   int[] packedBits;
   /**
    * Index of a level-125 entry other than the top one, kept scaled: the real index is tailIndex *
    * 801320923, and a real value of -1 means none.
    */
   public int tailIndex;
   /**
    * Per-entry boolean; streams before version 6 leave every flag false.
    */
   public boolean[] flags;
   /**
    * Length of the secondary list (longs/strings), kept scaled: the real length is count *
    * -1696615447.
    */
   public int count;
   /**
    * Matches the highest stream version readFrom accepts; readFrom checks the literal 6 directly.
    */
   static final int MAX_VERSION = 6;
   /**
    * Per-entry int; streams from version 5 supply an unsigned short, older ones give 0.
    */
   public int[] ints;
   /**
    * Long half of the secondary list, used only when longKeyed.
    */
   long[] longs;
   /**
    * Per-entry string keys, present only when stringKeyed; searched linearly by indexOfKey and
    * friends and ordered by the sort methods.
    */
   public String[] keys;
   /**
    * Same value updateTail writes into the top entry's level.
    */
   static final byte TAG_HIGH = (byte) 126;
   /**
    * Slot table mapping an int slot to exactly one typed value: SlotHolder for ints, TimedValue
    * for longs, PooledRef for strings. Setters create it with capacity 4 when absent; readFrom
    * sizes it from the stream.
    */
   NodeHashTable nodeTree;
   static final byte TAG_MAX = (byte) 127;
   static final byte TAG_NONE = (byte) 0;
   /**
    * The level value updateTail looks for when choosing tailIndex.
    */
   static final byte TAG_LOW = (byte) 125;
   /**
    * Per-entry long keys, present only when longKeyed.
    */
   long[] longKeys;
   public static final byte NONE = -1;

   /**
    * Appends one pair to the secondary list. An empty string key is turned into null first, so a
    * string-keyed table rejects "" the same way it rejects null. The key kinds must match the
    * table: a table that is only long-keyed accepts (5, null) but throws on (0, null) or (5, "a").
    */
   void appendEntry(long longKey, String stringKey) {
      if (null != stringKey && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKeyed != longKey > 0L) {
         throw new RuntimeException("");
      }
      if (null != stringKey != stringKeyed) {
         throw new RuntimeException("");
      }
      // Grows only when the array about to be written is missing or full, and only to the current
      // count plus 5; with count 3 and length 3 both arrays become length 8.
      if ((longKey > 0L && (longs == null || count * -1696615447 >= longs.length)) || (stringKey != null && (null == strings || count * -1696615447 >= strings.length))) {
         growArrays(-1696615447 * count + 5, 1258237731);
      }
      // Only arrays that exist are written, so a key kind the table does not use stays null.
      if (longs != null) {
         longs[count * -1696615447] = longKey;
      }
      if (strings != null) {
         strings[-1696615447 * count] = stringKey;
      }
      // Adds one entry in scaled form. It must come after the stores, which use the old count as
      // the slot.
      count -= 1839049639;
   }

   /**
    * Recomputes maxIndex and tailIndex in one pass over levels. Only a strictly greater level
    * replaces the running maximum, so on ties the first entry wins. The tail is a level-125 entry
    * that is not the maximum. For levels [0,125,3] the maximum becomes index 1, no tail is found,
    * and levels[1] is rewritten to 126. For [126,125,0] the maximum is 0 and the tail is 1.
    */
   void updateTail(byte dummy) {
      try {
         // With no entries both indices go back to their reset values and levels is not touched,
         // since it may be null.
         if (size * -1183405885 == 0) {
            maxIndex = -663888175;
            tailIndex = 978504621;
         } else {
            // Both are reset before the scan; the loop's test for an unset tail depends on
            // tailIndex holding its reset value here.
            maxIndex = -663888175;
            tailIndex = 978504621;
            int maxLevelIndex = 0;
            byte levelValue = this.levels[0];
            for (int i = 1; i < size * -1183405885; i++) {
               if (this.levels[i] > levelValue) {
                  // A running maximum at 125 that is overtaken is no longer the top, so it becomes
                  // the tail. This can replace a tail found earlier: [125,0,125,126] ends with
                  // tail 0.
                  if (125 == levelValue) {
                     tailIndex = -978504621 * maxLevelIndex;
                  }
                  maxLevelIndex = i;
                  levelValue = this.levels[i];
               } else if (tailIndex * 801320923 == -1 && 125 == this.levels[i]) {
                  tailIndex = -978504621 * i;
               }
            }
            // maxLevelIndex is at least 0 here because size is nonzero, so the top entry always
            // receives 126 below, even if its stored level was 125 or 127.
            maxIndex = 663888175 * maxLevelIndex;
            if (1209189839 * maxIndex != -1) {
               // mark the entry with the highest level
               this.levels[maxIndex * 1209189839] = (byte) 126;
            }
         }
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ErrorReporter.wrap, tagged with a short method
         // label.
         throw ErrorReporter.wrap(e, "je.y(" + ')');
      }
   }

   /**
    * Linear, case-sensitive search returning the first position whose key equals the argument.
    * Null or empty input returns -1 without scanning, and so does no match. It reads keys
    * directly, so keys must be allocated whenever size is nonzero.
    */
   public int indexOfKey(String key) {
      if (key == null || key.length() == 0) {
         return -1;
      }
      for (int i = 0; i < size * -1183405885; i++) {
         if (this.keys[i].equals(key)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Reallocates the secondary arrays of the enabled key kinds to length n, keeping the first
    * count elements; a null array is simply created. n must be at least the current count, or
    * System.arraycopy throws IndexOutOfBoundsException.
    */
   void growArrays(int n, int dummy) {
      try {
         if (longKeyed) {
            if (null != longs) {
               long[] newLongs = new long[n];
               System.arraycopy(longs, 0, newLongs, 0, -1696615447 * count);
               longs = newLongs;
            } else {
               longs = new long[n];
            }
         }
         if (stringKeyed) {
            if (strings != null) {
               String[] newStrings = new String[n];
               System.arraycopy(strings, 0, newStrings, 0, -1696615447 * count);
               strings = newStrings;
            } else {
               strings = new String[n];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.h(" + ')');
      }
   }

   /**
    * Returns bits shift..upperBound of packedBits[lowerBound], moved down to bit 0. Example: the
    * stored value 214 (binary 11010110) with shift 2 and upperBound 4 gives mask 31, then 22, then
    * 22 >>> 2 = 5.
    */
   public int getBits(int lowerBound, int shift, int upperBound, int dummy) {
      try {
         // Bit 31 is special because Java uses only the low five bits of an int shift count: 1 <<
         // 32 equals 1, so (1 << 32) - 1 would give an empty mask instead of all ones.
         int mask = 31 == upperBound ? -1 : (1 << upperBound + 1) - 1;
         return (packedBits[lowerBound] & mask) >>> shift;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.z(" + ')');
      }
   }

   /**
    * Builds the table straight from the buffer. A bad version or a short stream surfaces as a
    * wrapped RuntimeException from the constructor.
    */
   public SortedTable(BufferHolder buffer) {
      try {
         revision = 0;
         name = null;
         extra = 0;
         // These are the same reset values updateTail uses, so a stream with no entries leaves
         // both indices unset.
         maxIndex = -663888175;
         tailIndex = 978504621;
         readFrom(buffer, -1669831424);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.<init>(" + ')');
      }
   }

   /**
    * Reallocates every main parallel array to length n, copying the first size elements. Key
    * arrays are grown only for enabled key kinds; levels, packedBits, ints and flags are always
    * grown or created. Keeping them the same length lets the insert methods write position size in
    * each of them.
    */
   void growAll(int n, int dummy) {
      try {
         if (longKeyed) {
            if (longKeys != null) {
               long[] newLongKeys = new long[n];
               System.arraycopy(longKeys, 0, newLongKeys, 0, -1183405885 * size);
               longKeys = newLongKeys;
            } else {
               longKeys = new long[n];
            }
         }
         if (stringKeyed) {
            if (keys != null) {
               String[] newKeys = new String[n];
               System.arraycopy(keys, 0, newKeys, 0, -1183405885 * size);
               keys = newKeys;
            } else {
               keys = new String[n];
            }
         }
         if (levels != null) {
            byte[] newLevels = new byte[n];
            System.arraycopy(levels, 0, newLevels, 0, -1183405885 * size);
            levels = newLevels;
         } else {
            levels = new byte[n];
         }
         if (packedBits != null) {
            int[] newPackedBits = new int[n];
            System.arraycopy(packedBits, 0, newPackedBits, 0, size * -1183405885);
            packedBits = newPackedBits;
         } else {
            packedBits = new int[n];
         }
         if (null != ints) {
            int[] newInts = new int[n];
            System.arraycopy(ints, 0, newInts, 0, size * -1183405885);
            ints = newInts;
         } else {
            ints = new int[n];
         }
         if (flags != null) {
            boolean[] newFlags = new boolean[n];
            System.arraycopy(flags, 0, newFlags, 0, size * -1183405885);
            flags = newFlags;
         } else {
            flags = new boolean[n];
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.n(" + ')');
      }
   }

   /**
    * Returns the string stored in slot i. It gives null when there is no slot table, no node at i,
    * or a node holding another value type.
    */
   public String getStringValue(int i, int dummy) {
      try {
         if (null == nodeTree) {
            return null;
         }
         ListNode node = nodeTree.get(i);
         if (node != null && node instanceof PooledRef) {
            PooledRef ref = (PooledRef) node;
            return (String) ref.value;
         }
         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.r(" + ')');
      }
   }

   /**
    * Lazily builds sortedIndex. It starts from the identity permutation and lowercased copies of
    * the keys, so ordering ignores case, and hands both arrays to PlayerUpdater.sortStringsByKeys.
    * The cached array itself is returned, not a copy, so later callers see any change a caller
    * makes until an insert or remove drops the cache.
    */
   public int[] buildSortedIndex(byte dummy) {
      try {
         if (sortedIndex == null) {
            String[] sortedKeys = new String[size * -1183405885];
            sortedIndex = new int[-1183405885 * size];
            for (int i = 0; i < size * -1183405885; i++) {
               sortedKeys[i] = keys[i];
               if (null != sortedKeys[i]) {
                  // Lowercases only the copy, leaving keys untouched; null keys stay null.
                  sortedKeys[i] = sortedKeys[i].toLowerCase();
               }
               sortedIndex[i] = i;
            }
            PlayerUpdater.sortStringsByKeys(sortedKeys, sortedIndex, 955841674);
         }
         return sortedIndex;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.d(" + ')');
      }
   }

   /**
    * Stores a string in slot index. Null becomes "" and text is cut to 80 characters, so a
    * 100-character value keeps its first 80. It returns false when the slot already holds an equal
    * string, and true after any change.
    */
   boolean setStringValue(int index, String value) {
      if (null == value) {
         value = "";
      } else if (value.length() > 80) {
         value = value.substring(0, 80);
      }
      if (nodeTree != null) {
         ListNode node = nodeTree.get(index);
         if (node != null) {
            if (node instanceof PooledRef) {
               PooledRef ref = (PooledRef) node;
               if (ref.value instanceof String) {
                  if (value.equals(ref.value)) {
                     return false;
                  }
                  // An existing string node is unlinked and a new PooledRef is inserted under that
                  // node's own key, read back through its factor, rather than under the index
                  // argument.
                  ref.unlink((byte) 58);
                  nodeTree.insertNode(new PooledRef(value), 1612878729877807379L * ref.key);
                  return true;
               }
            }
            // A node of another value type is removed, so each slot holds only one type at a time.
            node.unlink((byte) 114);
         }
      } else {
         // The table is created on first use with capacity 4, and control falls through to the
         // insert below.
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new PooledRef(value), index);
      return true;
   }

   /**
    * Removes entry i by shifting every later entry down one place in each parallel array, and
    * throws when i is outside 0..size-1. Example: with 4 entries, removing index 1 leaves size 3
    * and copies 2 elements from positions 2..3 to 1..2. updateTail then runs, because the removed
    * entry may have been the top or tail and later positions have moved.
    */
   void removeAt(int i, byte dummy) {
      try {
         if (i >= 0 && i < size * -1183405885) {
            // Size drops first, so size - i below is exactly the number of entries after i.
            size -= -1084798997;
            sortedIndex = null;
            // Removing the last entry releases every array and resets both indices; the next
            // insert reallocates through growAll.
            if (0 == -1183405885 * size) {
               longKeys = null;
               keys = null;
               levels = null;
               packedBits = null;
               ints = null;
               flags = null;
               maxIndex = -663888175;
               tailIndex = 978504621;
            } else {
               System.arraycopy(levels, 1 + i, levels, i, size * -1183405885 - i);
               System.arraycopy(packedBits, i + 1, packedBits, i, size * -1183405885 - i);
               System.arraycopy(ints, 1 + i, ints, i, size * -1183405885 - i);
               System.arraycopy(flags, 1 + i, flags, i, -1183405885 * size - i);
               if (null != longKeys) {
                  System.arraycopy(longKeys, 1 + i, longKeys, i, size * -1183405885 - i);
               }
               if (keys != null) {
                  System.arraycopy(keys, 1 + i, keys, i, -1183405885 * size - i);
               }
               updateTail((byte) -31);
            }
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.b(" + ')');
      }
   }

   /**
    * Stores a long in slot index. A slot that already holds a TimedValue is updated in place, with
    * false returned if the value is unchanged; a node of any other type is replaced.
    */
   boolean setLongValue(int index, long value) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(index);
         if (null != node) {
            if (node instanceof TimedValue) {
               TimedValue timedValue = (TimedValue) node;
               if (value == -8563725990216972049L * timedValue.value) {
                  return false;
               }
               timedValue.value = -1664110035744725489L * value;
               return true;
            }
            node.unlink((byte) 51);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new TimedValue(value), index);
      return true;
   }

   /**
    * Same append rules as appendEntry, with errors wrapped through ErrorReporter.
    */
   void appendEntryAt(long longKey, String stringKey, int dummy) {
      try {
         if (null != stringKey && stringKey.length() == 0) {
            stringKey = null;
         }
         if (longKeyed != longKey > 0L) {
            throw new RuntimeException("");
         }
         if (null != stringKey != stringKeyed) {
            throw new RuntimeException("");
         }
         if ((longKey > 0L && (longs == null || count * -1696615447 >= longs.length)) || (stringKey != null && (null == strings || count * -1696615447 >= strings.length))) {
            growArrays(-1696615447 * count + 5, 1258237731);
         }
         if (longs != null) {
            longs[count * -1696615447] = longKey;
         }
         if (strings != null) {
            strings[-1696615447 * count] = stringKey;
         }
         count -= 1839049639;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.o(" + ')');
      }
   }

   /**
    * Removes position i from the secondary list by shifting later pairs down. There is no range
    * check, so the caller must keep 0 <= i < count. When the list becomes empty both arrays are
    * released and the next append reallocates them.
    */
   void removeLongEntry(int i, int dummy) {
      try {
         // Count drops first, so count - i is the number of elements after i.
         count -= -1839049639;
         if (0 == count * -1696615447) {
            longs = null;
            strings = null;
         } else {
            if (null != longs) {
               System.arraycopy(longs, 1 + i, longs, i, -1696615447 * count - i);
            }
            if (null != strings) {
               System.arraycopy(strings, i + 1, strings, i, -1696615447 * count - i);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.i(" + ')');
      }
   }

   /**
    * Sets the level of entry index and recomputes top and tail, returning index on change and -1
    * otherwise. Levels 126 and 127 are refused. The current top entry may be changed only when a
    * tail exists whose level is at least 125; an equal level is also a no-op.
    */
   int setTag(int index, byte tag, int dummy) {
      try {
         if (126 != tag && tag != 127) {
            if (index == maxIndex * 1209189839 && (-1 == tailIndex * 801320923 || levels[tailIndex * 801320923] < 125)) {
               return -1;
            }
            if (tag == levels[index]) {
               return -1;
            }
            levels[index] = tag;
            updateTail((byte) 25);
            return index;
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.e(" + ')');
      }
   }

   /**
    * Returns i when the flag changed and -1 when it already had that value, so callers can tell
    * whether anything was written.
    */
   int setBit(int i, boolean flag, int dummy) {
      try {
         if (flags[i] == flag) {
            return -1;
         }
         flags[i] = flag;
         return i;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.k(" + ')');
      }
   }

   /**
    * Writes value into bits shift..upperBound of packedBits[i], leaving the other bits alone; bits
    * of value wider than the field are dropped. Example: stored 214, shift 2, upperBound 4 gives
    * mask 28. Value 5 yields 20, which already matches, so the result is -1. Value 3 yields 12,
    * and the stored value becomes 194 | 12 = 206.
    */
   int setBits(int i, int value, int shift, int upperBound, byte dummy) {
      try {
         int mask1 = (31 == upperBound ? -1 : (1 << 1 + upperBound) - 1);
         int mask2 = (1 << shift) - 1;
         int mask = mask1 ^ mask2;
         int newBits = value << shift & mask;
         int oldBits = packedBits[i];
         if (newBits == (oldBits & mask)) {
            return -1;
         }
         packedBits[i] = oldBits & (~mask) | newBits;
         return i;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.u(" + ')');
      }
   }

   /**
    * Stores an int in slot key. A SlotHolder is updated in place, with false returned if its value
    * is unchanged; a node of any other type is unlinked and replaced by a new SlotHolder.
    */
   boolean setIntValue(int key, int intValue, int dummy) {
      try {
         if (null != nodeTree) {
            ListNode node = nodeTree.get(key);
            if (null != node) {
               if (node instanceof SlotHolder) {
                  SlotHolder slotHolder = (SlotHolder) node;
                  if (intValue == -1347074819 * slotHolder.slot) {
                     return false;
                  }
                  slotHolder.slot = -866650027 * intValue;
                  return true;
               }
               node.unlink((byte) 92);
            }
         } else {
            nodeTree = new NodeHashTable(4);
         }
         nodeTree.insertNode(new SlotHolder(intValue), key);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.x(" + ')');
      }
   }

   /**
    * Same removal as removeAt, without error wrapping: later entries shift down, and removing the
    * last entry releases all arrays.
    */
   void removeEntry(int i) {
      if (i >= 0 && i < size * -1183405885) {
         size -= -1084798997;
         sortedIndex = null;
         if (0 == -1183405885 * size) {
            longKeys = null;
            keys = null;
            levels = null;
            packedBits = null;
            ints = null;
            flags = null;
            maxIndex = -663888175;
            tailIndex = 978504621;
         } else {
            System.arraycopy(levels, 1 + i, levels, i, size * -1183405885 - i);
            System.arraycopy(packedBits, i + 1, packedBits, i, size * -1183405885 - i);
            System.arraycopy(ints, 1 + i, ints, i, size * -1183405885 - i);
            System.arraycopy(flags, 1 + i, flags, i, -1183405885 * size - i);
            if (null != longKeys) {
               System.arraycopy(longKeys, 1 + i, longKeys, i, size * -1183405885 - i);
            }
            if (keys != null) {
               System.arraycopy(keys, 1 + i, keys, i, -1183405885 * size - i);
            }
            updateTail((byte) 84);
         }
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Same as setLongValue, with errors wrapped.
    */
   boolean setLongValueAt(int i, long longValue) {
      try {
         if (null != nodeTree) {
            ListNode node = nodeTree.get(i);
            if (null != node) {
               if (node instanceof TimedValue) {
                  TimedValue timedValue = (TimedValue) node;
                  if (longValue == -8563725990216972049L * timedValue.value) {
                     return false;
                  }
                  timedValue.value = -1664110035744725489L * longValue;
                  return true;
               }
               node.unlink((byte) 104);
            }
         } else {
            nodeTree = new NodeHashTable(4);
         }
         nodeTree.insertNode(new TimedValue(longValue), i);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.s(" + ')');
      }
   }

   /**
    * Same linear, case-sensitive search as indexOfKey, with errors wrapped.
    */
   public int findId(String key, int dummy) {
      try {
         if (key == null || key.length() == 0) {
            return -1;
         }
         for (int i = 0; i < size * -1183405885; i++) {
            if (this.keys[i].equals(key)) {
               return i;
            }
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.w(" + ')');
      }
   }

   /**
    * Reads the whole table from the buffer in a fixed order: header, main entries, secondary
    * pairs, then the slot table for version 3 and up. Existing arrays are reused when they are
    * large enough.
    */
   void readFrom(BufferHolder buffer, int dummy) {
      try {
         // Only versions 1 to 6 are accepted; any other version throws with the version number in
         // the message.
         int version = buffer.readUnsignedByte((byte) 1);
         if (version >= 1 && version <= 6) {
            // Bit 0 enables long keys and bit 1 string keys. These bits only turn the fields on;
            // nothing here turns them off.
            int flags = buffer.readUnsignedByte((byte) 1);
            if ((flags & 1) != 0) {
               longKeyed = true;
            }
            if ((flags & 2) != 0) {
               stringKeyed = true;
            }
            // Arrays of a disabled key kind are dropped so no earlier contents stay attached.
            if (!longKeyed) {
               longKeys = null;
               longs = null;
            }
            if (!stringKeyed) {
               keys = null;
               strings = null;
            }
            revision = 2007984715 * buffer.readIntBE(-1696276050);
            extra = buffer.readIntBE(721037238) * -1915117495;
            // For versions 1 to 3, a nonzero extra is shifted by a fixed amount after scaling;
            // zero is left as is.
            if (version <= 3 && extra * -960736775 != 0) {
               extra -= 1522858336;
            }
            // Size comes from an unsigned short (0 to 65535) and count from an unsigned byte (0 to
            // 255).
            size = -1084798997 * buffer.readUnsignedShort(1792068900);
            count = -1839049639 * buffer.readUnsignedByte((byte) 1);
            name = buffer.readString(-1249975598);
            // Version 4 and later carry one more int here that is read and discarded to keep the
            // stream aligned.
            if (version >= 4) {
               buffer.readIntBE(292031597);
            }
            isSorted = buffer.readUnsignedByte((byte) 1) == 1;
            typeA = buffer.readSignedByte(1457833727);
            typeB = buffer.readSignedByte(1213739702);
            typeC = buffer.readSignedByte(-513028573);
            typeD = buffer.readSignedByte(1282907016);
            // Each array is reallocated to exactly size only when it is missing or too short;
            // otherwise it is reused and any elements past size are left alone.
            if (size * -1183405885 > 0) {
               if (longKeyed && (null == longKeys || longKeys.length < -1183405885 * size)) {
                  longKeys = new long[-1183405885 * size];
               }
               if (stringKeyed && (keys == null || keys.length < size * -1183405885)) {
                  keys = new String[-1183405885 * size];
               }
               if (null == levels || levels.length < size * -1183405885) {
                  levels = new byte[-1183405885 * size];
               }
               if (null == packedBits || packedBits.length < -1183405885 * size) {
                  packedBits = new int[-1183405885 * size];
               }
               if (null == ints || ints.length < size * -1183405885) {
                  ints = new int[-1183405885 * size];
               }
               if (null == this.flags || this.flags.length < size * -1183405885) {
                  this.flags = new boolean[-1183405885 * size];
               }
               // Per-entry record: long key if longKeyed, nullable string key if stringKeyed,
               // signed level byte, then the packed int from version 2, the unsigned short from
               // version 5 (else 0), and the flag byte from version 6 (true only when it is 1).
               for (int i = 0; i < -1183405885 * size; i++) {
                  if (longKeyed) {
                     longKeys[i] = buffer.readLongLE((byte) -29);
                  }
                  if (stringKeyed) {
                     keys[i] = buffer.readNullableString(1895432160);
                  }
                  levels[i] = buffer.readSignedByte(-1515125408);
                  if (version >= 2) {
                     packedBits[i] = buffer.readIntBE(-873191610);
                  }
                  if (version >= 5) {
                     ints[i] = buffer.readUnsignedShort(1792068900);
                  } else {
                     ints[i] = 0;
                  }
                  if (version >= 6) {
                     this.flags[i] = buffer.readUnsignedByte((byte) 1) == 1;
                  } else {
                     this.flags[i] = false;
                  }
               }
               // Runs only after all levels are loaded. Note that it overwrites the top entry's
               // stored level with 126.
               updateTail((byte) -54);
            }
            // Secondary pairs follow, one long and/or one nullable string per pair, depending on
            // the enabled key kinds.
            if (count * -1696615447 > 0) {
               if (longKeyed && (longs == null || longs.length < -1696615447 * count)) {
                  longs = new long[-1696615447 * count];
               }
               if (stringKeyed && (strings == null || strings.length < -1696615447 * count)) {
                  strings = new String[-1696615447 * count];
               }
               for (int i = 0; i < count * -1696615447; i++) {
                  if (longKeyed) {
                     longs[i] = buffer.readLongLE((byte) -128);
                  }
                  if (stringKeyed) {
                     strings[i] = buffer.readNullableString(1734938870);
                  }
               }
            }
            if (version >= 3) {
               int treeLen = buffer.readUnsignedShort(1792068900);
               if (treeLen > 0) {
                  // Below 16 entries, the capacity comes from
                  // MathUtils.nextPowerOfTwo(treeLen). Sixteen or more entries always get a
                  // capacity of 16.
                  nodeTree = new NodeHashTable(treeLen < 16 ? MathUtils.nextPowerOfTwo(treeLen) : 16);
                  // Reads exactly treeLen tagged records, counting down to zero.
                  for (; treeLen-- > 0; ) {
                     // low 30 bits hold the slot, top 2 bits the value type
                     int tag = buffer.readIntBE(1378530128);
                     // The mask 1073741823 keeps the low 30 bits as the slot. Example: 0x40000005
                     // gives slot 5, and the shift below gives type 1, a long.
                     int slot = tag & 1073741823;
                     tag >>>= 30;
                     // Type 0 reads an int, type 1 a long and type 2 a string, each inserted under
                     // its slot; type 3 reads no payload.
                     if (0 == tag) {
                        int intValue = buffer.readIntBE(422794727);
                        nodeTree.insertNode(new SlotHolder(intValue), slot);
                     } else if (tag == 1) {
                        long longValue = buffer.readLongLE((byte) -103);
                        nodeTree.insertNode(new TimedValue(longValue), slot);
                     } else if (2 == tag) {
                        String stringValue = buffer.readString(-820662821);
                        nodeTree.insertNode(new PooledRef(stringValue), slot);
                     }
                  }
               }
            }
         } else {
            throw new RuntimeException("" + version);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.q(" + ')');
      }
   }

   /**
    * Same as setStringValue: null becomes "", text is cut to 80 characters, an unchanged value
    * returns false, and errors are wrapped.
    */
   boolean setStringAt(int i, String stringValue, int dummy) {
      try {
         if (null == stringValue) {
            stringValue = "";
         } else if (stringValue.length() > 80) {
            stringValue = stringValue.substring(0, 80);
         }
         if (nodeTree != null) {
            ListNode node = nodeTree.get(i);
            if (node != null) {
               if (node instanceof PooledRef) {
                  PooledRef ref = (PooledRef) node;
                  if (ref.value instanceof String) {
                     if (stringValue.equals(ref.value)) {
                        return false;
                     }
                     ref.unlink((byte) 107);
                     nodeTree.insertNode(new PooledRef(stringValue), 1612878729877807379L * ref.key);
                     return true;
                  }
               }
               node.unlink((byte) 45);
            }
         } else {
            nodeTree = new NodeHashTable(4);
         }
         nodeTree.insertNode(new PooledRef(stringValue), i);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.t(" + ')');
      }
   }

   /**
    * Same growth as growAll without the wrapper. Each main array ends at length n, keeping its
    * first size elements.
    */
   void growTo(int n) {
      if (longKeyed) {
         if (longKeys != null) {
            long[] newLongKeys = new long[n];
            System.arraycopy(longKeys, 0, newLongKeys, 0, -1183405885 * size);
            longKeys = newLongKeys;
         } else {
            longKeys = new long[n];
         }
      }
      if (stringKeyed) {
         if (keys != null) {
            String[] newKeys = new String[n];
            System.arraycopy(keys, 0, newKeys, 0, -1183405885 * size);
            keys = newKeys;
         } else {
            keys = new String[n];
         }
      }
      if (levels != null) {
         byte[] newLevels = new byte[n];
         System.arraycopy(levels, 0, newLevels, 0, -1183405885 * size);
         levels = newLevels;
      } else {
         levels = new byte[n];
      }
      if (packedBits != null) {
         int[] newPackedBits = new int[n];
         System.arraycopy(packedBits, 0, newPackedBits, 0, -1183405885 * size);
         packedBits = newPackedBits;
      } else {
         packedBits = new int[n];
      }
      if (null != ints) {
         int[] newInts = new int[n];
         System.arraycopy(ints, 0, newInts, 0, -1183405885 * size);
         ints = newInts;
      } else {
         ints = new int[n];
      }
      if (flags != null) {
         boolean[] newFlags = new boolean[n];
         System.arraycopy(flags, 0, newFlags, 0, -1183405885 * size);
         flags = newFlags;
      } else {
         flags = new boolean[n];
      }
   }

   /**
    * Same as growArrays: the secondary arrays of the enabled kinds are resized to n, keeping count
    * elements.
    */
   void growLongStrings(int n) {
      if (longKeyed) {
         if (null != longs) {
            long[] newLongs = new long[n];
            System.arraycopy(longs, 0, newLongs, 0, -1696615447 * count);
            longs = newLongs;
         } else {
            longs = new long[n];
         }
      }
      if (stringKeyed) {
         if (strings != null) {
            String[] newStrings = new String[n];
            System.arraycopy(strings, 0, newStrings, 0, -1696615447 * count);
            strings = newStrings;
         } else {
            strings = new String[n];
         }
      }
   }

   /**
    * Identical to growLongStrings; n must not be below the current count.
    */
   void growLongStringsAlt(int n) {
      if (longKeyed) {
         if (null != longs) {
            long[] newLongs = new long[n];
            System.arraycopy(longs, 0, newLongs, 0, -1696615447 * count);
            longs = newLongs;
         } else {
            longs = new long[n];
         }
      }
      if (stringKeyed) {
         if (strings != null) {
            String[] newStrings = new String[n];
            System.arraycopy(strings, 0, newStrings, 0, -1696615447 * count);
            strings = newStrings;
         } else {
            strings = new String[n];
         }
      }
   }

   /**
    * Returns the int in slot key as a new Integer, or null when there is no slot table, no node,
    * or a node of another type.
    */
   public Integer getIntObject(int key, int dummy) {
      try {
         if (null == nodeTree) {
            return null;
         }
         ListNode node = nodeTree.get(key);
         if (null != node && node instanceof SlotHolder) {
            SlotHolder slotHolder = (SlotHolder) node;
            return new Integer(slotHolder.slot * -1347074819);
         }
         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.c(" + ')');
      }
   }

   /**
    * Same first-match, case-sensitive linear search as indexOfKey; -1 for null, empty or missing
    * keys.
    */
   public int lookupIndex(String key) {
      if (key == null || key.length() == 0) {
         return -1;
      }
      for (int i = 0; i < size * -1183405885; i++) {
         if (this.keys[i].equals(key)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Appends one entry to the main table. An empty string key becomes null; the long key must be
    * positive exactly when longKeyed, and a string key must be present exactly when stringKeyed,
    * or a RuntimeException is thrown. The entry gets the given int, cleared bits and a false flag.
    */
   void pushEntry(long longKey, String stringKey, int intValue, int dummy) {
      try {
         if (stringKey != null && stringKey.length() == 0) {
            stringKey = null;
         }
         if (longKey > 0L != longKeyed) {
            throw new RuntimeException("");
         }
         if (stringKeyed != (null != stringKey)) {
            throw new RuntimeException("");
         }
         // Grows only when a key array about to be written is missing or full, to size plus 5.
         // growAll grows the other arrays with it, so writing position size below stays in bounds.
         if ((longKey > 0L && (null == longKeys || size * -1183405885 >= longKeys.length)) || (null != stringKey && (keys == null || size * -1183405885 >= keys.length))) {
            growAll(5 + -1183405885 * size, -371855750);
         }
         if (null != longKeys) {
            longKeys[size * -1183405885] = longKey;
         }
         if (null != keys) {
            keys[size * -1183405885] = stringKey;
         }
         // When no top entry exists, as right after the table becomes empty, the new entry becomes
         // the top with level 126. Otherwise it starts at level 0, so no updateTail pass is
         // needed.
         if (-1 == 1209189839 * maxIndex) {
            maxIndex = 1287659213 * size;
            levels[-1183405885 * size] = (byte) 126;
         } else {
            levels[-1183405885 * size] = (byte) 0;
         }
         packedBits[-1183405885 * size] = 0;
         ints[size * -1183405885] = intValue;
         flags[size * -1183405885] = false;
         // Size rises only after every array was written at the old size.
         size -= 1084798997;
         // The order has changed, so the cached permutation is dropped.
         sortedIndex = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.j(" + ')');
      }
   }

   /**
    * Same in-place-or-replace int slot update as setIntValue, without wrapping.
    */
   boolean setIntAt(int key, int intValue) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(key);
         if (null != node) {
            if (node instanceof SlotHolder) {
               SlotHolder slotHolder = (SlotHolder) node;
               if (intValue == -1347074819 * slotHolder.slot) {
                  return false;
               }
               slotHolder.slot = -866650027 * intValue;
               return true;
            }
            node.unlink((byte) 112);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new SlotHolder(intValue), key);
      return true;
   }

   /**
    * Boxed int from slot key; null when the table, the node or the int type is missing.
    */
   public Integer getIntValueObject(int key) {
      if (null == nodeTree) {
         return null;
      }
      ListNode node = nodeTree.get(key);
      if (null != node && node instanceof SlotHolder) {
         SlotHolder slotHolder = (SlotHolder) node;
         return new Integer(slotHolder.slot * -1347074819);
      }
      return null;
   }

   /**
    * String from slot key; null unless the node there is a PooledRef.
    */
   public String getStringObject(int key) {
      if (null == nodeTree) {
         return null;
      }
      ListNode node = nodeTree.get(key);
      if (node != null && node instanceof PooledRef) {
         PooledRef ref = (PooledRef) node;
         return (String) ref.value;
      }
      return null;
   }

   /**
    * Same lookup as getStringObject: null for a missing table, a missing node or a non-string
    * node.
    */
   public String getStringOrNull(int key) {
      if (null == nodeTree) {
         return null;
      }
      ListNode node = nodeTree.get(key);
      if (node != null && node instanceof PooledRef) {
         PooledRef ref = (PooledRef) node;
         return (String) ref.value;
      }
      return null;
   }

   /**
    * Same rules as setTag: 126 and 127 are refused, the top entry may change only when a tail at
    * level 125 or above exists, and an unchanged level returns -1.
    */
   int setTagAt(int i, byte tag) {
      if (126 != tag && tag != 127) {
         if (i == maxIndex * 1209189839 && (-1 == tailIndex * 801320923 || levels[tailIndex * 801320923] < 125)) {
            return -1;
         }
         if (tag == levels[i]) {
            return -1;
         }
         levels[i] = tag;
         updateTail((byte) -47);
         return i;
      }
      return -1;
   }

   /**
    * Same lazy, case-insensitive build as buildSortedIndex. It returns the cached array itself,
    * not a copy, so a caller's changes are visible to later callers until an insert or remove
    * clears it.
    */
   public int[] sortedIndexCopy() {
      if (sortedIndex == null) {
         String[] sortedKeys = new String[size * -1183405885];
         sortedIndex = new int[-1183405885 * size];
         for (int i = 0; i < size * -1183405885; i++) {
            sortedKeys[i] = keys[i];
            if (null != sortedKeys[i]) {
               sortedKeys[i] = sortedKeys[i].toLowerCase();
            }
            sortedIndex[i] = i;
         }
         PlayerUpdater.sortStringsByKeys(sortedKeys, sortedIndex, 1245149063);
      }
      return sortedIndex;
   }

   /**
    * Same lazily cached lowercase-key permutation; it is rebuilt only after an insert or remove
    * nulls sortedIndex.
    */
   public int[] getSortedIndex() {
      if (sortedIndex == null) {
         String[] sortedKeys = new String[size * -1183405885];
         sortedIndex = new int[-1183405885 * size];
         for (int i = 0; i < size * -1183405885; i++) {
            sortedKeys[i] = keys[i];
            if (null != sortedKeys[i]) {
               sortedKeys[i] = sortedKeys[i].toLowerCase();
            }
            sortedIndex[i] = i;
         }
         PlayerUpdater.sortStringsByKeys(sortedKeys, sortedIndex, 728645134);
      }
      return sortedIndex;
   }

   /**
    * Another entry point to the same cached permutation; it needs keys allocated whenever size is
    * nonzero.
    */
   public int[] sortedIndexView() {
      if (sortedIndex == null) {
         String[] sortedKeys = new String[size * -1183405885];
         sortedIndex = new int[-1183405885 * size];
         for (int i = 0; i < size * -1183405885; i++) {
            sortedKeys[i] = keys[i];
            if (null != sortedKeys[i]) {
               sortedKeys[i] = sortedKeys[i].toLowerCase();
            }
            sortedIndex[i] = i;
         }
         PlayerUpdater.sortStringsByKeys(sortedKeys, sortedIndex, 1753507022);
      }
      return sortedIndex;
   }

   /**
    * Same cached build; repeated calls without changes return one array instance.
    */
   public int[] sortedIndexLazy() {
      if (sortedIndex == null) {
         String[] sortedKeys = new String[size * -1183405885];
         sortedIndex = new int[-1183405885 * size];
         for (int i = 0; i < size * -1183405885; i++) {
            sortedKeys[i] = keys[i];
            if (null != sortedKeys[i]) {
               sortedKeys[i] = sortedKeys[i].toLowerCase();
            }
            sortedIndex[i] = i;
         }
         PlayerUpdater.sortStringsByKeys(sortedKeys, sortedIndex, 1921661767);
      }
      return sortedIndex;
   }

   /**
    * Same append rules as pushEntry: key kinds must match the table, growth is to size plus 5, a
    * new top gets level 126, later entries start at level 0, and the sort cache is cleared.
    */
   void insertEntry(long longKey, String stringKey, int intValue) {
      if (stringKey != null && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKey > 0L != longKeyed) {
         throw new RuntimeException("");
      }
      if (stringKeyed != (null != stringKey)) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (null == longKeys || size * -1183405885 >= longKeys.length)) || (null != stringKey && (keys == null || size * -1183405885 >= keys.length))) {
         growAll(5 + -1183405885 * size, 44030272);
      }
      if (null != longKeys) {
         longKeys[size * -1183405885] = longKey;
      }
      if (null != keys) {
         keys[size * -1183405885] = stringKey;
      }
      if (-1 == 1209189839 * maxIndex) {
         maxIndex = 1287659213 * size;
         levels[-1183405885 * size] = (byte) 126;
      } else {
         levels[-1183405885 * size] = (byte) 0;
      }
      packedBits[-1183405885 * size] = 0;
      ints[size * -1183405885] = intValue;
      flags[size * -1183405885] = false;
      size -= 1084798997;
      sortedIndex = null;
   }

   /**
    * First-match, case-sensitive linear search over keys, returning -1 for null, empty or missing
    * keys.
    */
   public int keyIndex(String key) {
      if (key == null || key.length() == 0) {
         return -1;
      }
      for (int i = 0; i < size * -1183405885; i++) {
         if (this.keys[i].equals(key)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Same append as pushEntry without error wrapping.
    */
   void pushEntryAt(long longKey, String stringKey, int intValue) {
      if (stringKey != null && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKey > 0L != longKeyed) {
         throw new RuntimeException("");
      }
      if (stringKeyed != (null != stringKey)) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (null == longKeys || size * -1183405885 >= longKeys.length)) || (null != stringKey && (keys == null || size * -1183405885 >= keys.length))) {
         growAll(5 + -1183405885 * size, -149592324);
      }
      if (null != longKeys) {
         longKeys[size * -1183405885] = longKey;
      }
      if (null != keys) {
         keys[size * -1183405885] = stringKey;
      }
      if (-1 == 1209189839 * maxIndex) {
         maxIndex = 1287659213 * size;
         levels[-1183405885 * size] = (byte) 126;
      } else {
         levels[-1183405885 * size] = (byte) 0;
      }
      packedBits[-1183405885 * size] = 0;
      ints[size * -1183405885] = intValue;
      flags[size * -1183405885] = false;
      size -= 1084798997;
      sortedIndex = null;
   }

   /**
    * Writes a bit field into the int held in slot i instead of packedBits. An existing SlotHolder
    * keeps its other bits: stored 214, shift 2, upperBound 4, value 3 gives 206. A missing slot,
    * or a node of another type, gets a new SlotHolder holding only the field bits, 12 in that
    * example.
    */
   boolean setBitsMasked(int i, int value, int shift, int upperBound, byte dummy) {
      try {
         int mask1 = (31 == upperBound ? -1 : (1 << 1 + upperBound) - 1);
         int mask2 = (1 << shift) - 1;
         int mask = mask1 ^ mask2;
         int newBits = value << shift & mask;
         if (nodeTree != null) {
            ListNode node = nodeTree.get(i);
            if (null != node) {
               if (node instanceof SlotHolder) {
                  SlotHolder slotHolder = (SlotHolder) node;
                  if (newBits == (slotHolder.slot * -1347074819 & mask)) {
                     return false;
                  }
                  // The update is done in two writes, clearing the field and then ORing in the new
                  // bits, with each result stored back through the slot factor.
                  slotHolder.slot = (slotHolder.slot * -1347074819 & (~mask)) * -866650027;
                  slotHolder.slot = -866650027 * (slotHolder.slot * -1347074819 | newBits);
                  return true;
               }
               node.unlink((byte) 27);
            }
         } else {
            nodeTree = new NodeHashTable(4);
         }
         nodeTree.insertNode(new SlotHolder(newBits), i);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.m(" + ')');
      }
   }

   /**
    * Returns the long in slot key as a new Long, or null when there is no table, no node, or a
    * node of another type.
    */
   public Long getLongValue(int key, int dummy) {
      try {
         if (null == nodeTree) {
            return null;
         }
         ListNode node = nodeTree.get(key);
         if (node != null && node instanceof TimedValue) {
            TimedValue timedValue = (TimedValue) node;
            return new Long(timedValue.value * -8563725990216972049L);
         }
         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.f(" + ')');
      }
   }

   /**
    * Same top and tail scan as updateTail, without error wrapping: the first maximal level becomes
    * the top and is set to 126, and a level-125 entry other than the top becomes the tail.
    */
   void refreshTail() {
      if (size * -1183405885 == 0) {
         maxIndex = -663888175;
         tailIndex = 978504621;
      } else {
         maxIndex = -663888175;
         tailIndex = 978504621;
         int maxLevelIndex = 0;
         byte levelValue = this.levels[0];
         for (int i = 1; i < size * -1183405885; i++) {
            if (this.levels[i] > levelValue) {
               if (125 == levelValue) {
                  tailIndex = -978504621 * maxLevelIndex;
               }
               maxLevelIndex = i;
               levelValue = this.levels[i];
            } else if (tailIndex * 801320923 == -1 && 125 == this.levels[i]) {
               tailIndex = -978504621 * i;
            }
         }
         maxIndex = 663888175 * maxLevelIndex;
         if (1209189839 * maxIndex != -1) {
            // mark the entry with the highest level
            this.levels[maxIndex * 1209189839] = (byte) 126;
         }
      }
   }

   /**
    * Same secondary-list append as appendEntry: an empty key becomes null, key kinds must match,
    * growth is to count plus 5, and the count advances last.
    */
   void appendLongString(long longKey, String stringKey) {
      if (null != stringKey && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKeyed != longKey > 0L) {
         throw new RuntimeException("");
      }
      if (null != stringKey != stringKeyed) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (longs == null || count * -1696615447 >= longs.length)) || (stringKey != null && (null == strings || count * -1696615447 >= strings.length))) {
         growArrays(-1696615447 * count + 5, 1258237731);
      }
      if (longs != null) {
         longs[count * -1696615447] = longKey;
      }
      if (strings != null) {
         strings[-1696615447 * count] = stringKey;
      }
      count -= 1839049639;
   }

   /**
    * Returns the string held in slot key, or null for any other state of the slot table.
    */
   public String getStringValueObject(int key) {
      if (null == nodeTree) {
         return null;
      }
      ListNode node = nodeTree.get(key);
      if (node != null && node instanceof PooledRef) {
         PooledRef ref = (PooledRef) node;
         return (String) ref.value;
      }
      return null;
   }

   /**
    * Identical to appendLongString; a mismatched key kind throws before anything is stored.
    */
   void appendLongStringAlt(long longKey, String stringKey) {
      if (null != stringKey && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKeyed != longKey > 0L) {
         throw new RuntimeException("");
      }
      if (null != stringKey != stringKeyed) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (longs == null || count * -1696615447 >= longs.length)) || (stringKey != null && (null == strings || count * -1696615447 >= strings.length))) {
         growArrays(-1696615447 * count + 5, 1258237731);
      }
      if (longs != null) {
         longs[count * -1696615447] = longKey;
      }
      if (strings != null) {
         strings[-1696615447 * count] = stringKey;
      }
      count -= 1839049639;
   }

   /**
    * Identical to appendLongString; the stores use the old count, which advances by one
    * afterwards.
    */
   void appendLongStringB(long longKey, String stringKey) {
      if (null != stringKey && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKeyed != longKey > 0L) {
         throw new RuntimeException("");
      }
      if (null != stringKey != stringKeyed) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (longs == null || count * -1696615447 >= longs.length)) || (stringKey != null && (null == strings || count * -1696615447 >= strings.length))) {
         growArrays(-1696615447 * count + 5, 1258237731);
      }
      if (longs != null) {
         longs[count * -1696615447] = longKey;
      }
      if (strings != null) {
         strings[-1696615447 * count] = stringKey;
      }
      count -= 1839049639;
   }

   /**
    * Same removal as removeLongEntry, without wrapping: index must lie below the current count,
    * and removing the final pair releases both arrays.
    */
   void removeLongsAt(int index) {
      count -= -1839049639;
      if (0 == count * -1696615447) {
         longs = null;
         strings = null;
      } else {
         if (null != longs) {
            System.arraycopy(longs, index + 1, longs, index, -1696615447 * count - index);
         }
         if (null != strings) {
            System.arraycopy(strings, index + 1, strings, index, -1696615447 * count - index);
         }
      }
   }

   /**
    * Identical to removeLongsAt.
    */
   void removeLongsAtAlt(int index) {
      count -= -1839049639;
      if (0 == count * -1696615447) {
         longs = null;
         strings = null;
      } else {
         if (null != longs) {
            System.arraycopy(longs, index + 1, longs, index, -1696615447 * count - index);
         }
         if (null != strings) {
            System.arraycopy(strings, index + 1, strings, index, -1696615447 * count - index);
         }
      }
   }

   /**
    * Same main-table append as pushEntry, without wrapping.
    */
   void appendWithIndex(long longKey, String stringKey, int intValue) {
      if (stringKey != null && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKey > 0L != longKeyed) {
         throw new RuntimeException("");
      }
      if (stringKeyed != (null != stringKey)) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (null == longKeys || size * -1183405885 >= longKeys.length)) || (null != stringKey && (keys == null || size * -1183405885 >= keys.length))) {
         growAll(5 + -1183405885 * size, -1846854213);
      }
      if (null != longKeys) {
         longKeys[size * -1183405885] = longKey;
      }
      if (null != keys) {
         keys[size * -1183405885] = stringKey;
      }
      if (-1 == 1209189839 * maxIndex) {
         maxIndex = 1287659213 * size;
         levels[-1183405885 * size] = (byte) 126;
      } else {
         levels[-1183405885 * size] = (byte) 0;
      }
      packedBits[-1183405885 * size] = 0;
      ints[size * -1183405885] = intValue;
      flags[size * -1183405885] = false;
      size -= 1084798997;
      sortedIndex = null;
   }

   /**
    * Same guarded level change as setTag, recomputing top and tail after a successful write.
    */
   int setTagAlt(int i, byte tag) {
      if (126 != tag && tag != 127) {
         if (i == maxIndex * 1209189839 && (-1 == tailIndex * 801320923 || levels[tailIndex * 801320923] < 125)) {
            return -1;
         }
         if (tag == levels[i]) {
            return -1;
         }
         levels[i] = tag;
         updateTail((byte) -79);
         return i;
      }
      return -1;
   }

   /**
    * Same masked bit-field write on packedBits as setBits, without wrapping; returns i on change,
    * -1 when the field already held those bits.
    */
   int setBitsRaw(int i, int value, int shift, int upperBound) {
      int mask1 = (31 == upperBound ? -1 : (1 << 1 + upperBound) - 1);
      int mask2 = (1 << shift) - 1;
      int mask = mask1 ^ mask2;
      int newBits = value << shift & mask;
      int oldBits = packedBits[i];
      if (newBits == (oldBits & mask)) {
         return -1;
      }
      packedBits[i] = oldBits & (~mask) | newBits;
      return i;
   }

   /**
    * Identical to setBitsRaw.
    */
   int setBitsRawAlt(int i, int value, int shift, int upperBound) {
      int mask1 = (31 == upperBound ? -1 : (1 << 1 + upperBound) - 1);
      int mask2 = (1 << shift) - 1;
      int mask = mask1 ^ mask2;
      int newBits = value << shift & mask;
      int oldBits = packedBits[i];
      if (newBits == (oldBits & mask)) {
         return -1;
      }
      packedBits[i] = oldBits & (~mask) | newBits;
      return i;
   }

   /**
    * Same int slot update as setIntValue: in place for a SlotHolder, otherwise the old node is
    * replaced; false only when the value is unchanged.
    */
   boolean setIntAtAlt(int key, int intValue) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(key);
         if (null != node) {
            if (node instanceof SlotHolder) {
               SlotHolder slotHolder = (SlotHolder) node;
               if (intValue == -1347074819 * slotHolder.slot) {
                  return false;
               }
               slotHolder.slot = -866650027 * intValue;
               return true;
            }
            node.unlink((byte) 22);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new SlotHolder(intValue), key);
      return true;
   }

   /**
    * Same main-table append as pushEntry; the new entry's int is intValue, and its bits and flag
    * are cleared.
    */
   void appendWithIndexAlt(long longKey, String stringKey, int intValue) {
      if (stringKey != null && stringKey.length() == 0) {
         stringKey = null;
      }
      if (longKey > 0L != longKeyed) {
         throw new RuntimeException("");
      }
      if (stringKeyed != (null != stringKey)) {
         throw new RuntimeException("");
      }
      if ((longKey > 0L && (null == longKeys || size * -1183405885 >= longKeys.length)) || (null != stringKey && (keys == null || size * -1183405885 >= keys.length))) {
         growAll(5 + -1183405885 * size, -1401553768);
      }
      if (null != longKeys) {
         longKeys[size * -1183405885] = longKey;
      }
      if (null != keys) {
         keys[size * -1183405885] = stringKey;
      }
      if (-1 == 1209189839 * maxIndex) {
         maxIndex = 1287659213 * size;
         levels[-1183405885 * size] = (byte) 126;
      } else {
         levels[-1183405885 * size] = (byte) 0;
      }
      packedBits[-1183405885 * size] = 0;
      ints[size * -1183405885] = intValue;
      flags[size * -1183405885] = false;
      size -= 1084798997;
      sortedIndex = null;
   }

   /**
    * Same int slot update as setIntValue without wrapping.
    */
   boolean setIntValueX(int key, int intValue) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(key);
         if (null != node) {
            if (node instanceof SlotHolder) {
               SlotHolder slotHolder = (SlotHolder) node;
               if (intValue == -1347074819 * slotHolder.slot) {
                  return false;
               }
               slotHolder.slot = -866650027 * intValue;
               return true;
            }
            node.unlink((byte) 55);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new SlotHolder(intValue), key);
      return true;
   }

   /**
    * Same int slot update as setIntValue without wrapping.
    */
   boolean setIntValueY(int key, int intValue) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(key);
         if (null != node) {
            if (node instanceof SlotHolder) {
               SlotHolder slotHolder = (SlotHolder) node;
               if (intValue == -1347074819 * slotHolder.slot) {
                  return false;
               }
               slotHolder.slot = -866650027 * intValue;
               return true;
            }
            node.unlink((byte) 115);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new SlotHolder(intValue), key);
      return true;
   }

   /**
    * Same growth as growAll: all main arrays go to length n, keeping the first size entries.
    */
   void growAllArrays(int n) {
      if (longKeyed) {
         if (longKeys != null) {
            long[] newLongKeys = new long[n];
            System.arraycopy(longKeys, 0, newLongKeys, 0, -1183405885 * size);
            longKeys = newLongKeys;
         } else {
            longKeys = new long[n];
         }
      }
      if (stringKeyed) {
         if (keys != null) {
            String[] newKeys = new String[n];
            System.arraycopy(keys, 0, newKeys, 0, -1183405885 * size);
            keys = newKeys;
         } else {
            keys = new String[n];
         }
      }
      if (levels != null) {
         byte[] newLevels = new byte[n];
         System.arraycopy(levels, 0, newLevels, 0, -1183405885 * size);
         levels = newLevels;
      } else {
         levels = new byte[n];
      }
      if (packedBits != null) {
         int[] newPackedBits = new int[n];
         System.arraycopy(packedBits, 0, newPackedBits, 0, -1183405885 * size);
         packedBits = newPackedBits;
      } else {
         packedBits = new int[n];
      }
      if (null != ints) {
         int[] newInts = new int[n];
         System.arraycopy(ints, 0, newInts, 0, -1183405885 * size);
         ints = newInts;
      } else {
         ints = new int[n];
      }
      if (flags != null) {
         boolean[] newFlags = new boolean[n];
         System.arraycopy(flags, 0, newFlags, 0, -1183405885 * size);
         flags = newFlags;
      } else {
         flags = new boolean[n];
      }
   }

   /**
    * Same long slot update as setLongValue: in place for a TimedValue, otherwise the node is
    * replaced.
    */
   boolean setLongAt(int i, long longValue) {
      if (null != nodeTree) {
         ListNode node = nodeTree.get(i);
         if (null != node) {
            if (node instanceof TimedValue) {
               TimedValue timedValue = (TimedValue) node;
               if (longValue == -8563725990216972049L * timedValue.value) {
                  return false;
               }
               timedValue.value = -1664110035744725489L * longValue;
               return true;
            }
            node.unlink((byte) 56);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new TimedValue(longValue), i);
      return true;
   }

   /**
    * Same string slot update as setStringValue: null becomes "", text is cut to 80 characters, and
    * an equal existing string returns false.
    */
   boolean setStringAtAlt(int i, String stringValue) {
      if (null == stringValue) {
         stringValue = "";
      } else if (stringValue.length() > 80) {
         stringValue = stringValue.substring(0, 80);
      }
      if (nodeTree != null) {
         ListNode node = nodeTree.get(i);
         if (node != null) {
            if (node instanceof PooledRef) {
               PooledRef ref = (PooledRef) node;
               if (ref.value instanceof String) {
                  if (stringValue.equals(ref.value)) {
                     return false;
                  }
                  ref.unlink((byte) 69);
                  nodeTree.insertNode(new PooledRef(stringValue), 1612878729877807379L * ref.key);
                  return true;
               }
            }
            node.unlink((byte) 22);
         }
      } else {
         nodeTree = new NodeHashTable(4);
      }
      nodeTree.insertNode(new PooledRef(stringValue), i);
      return true;
   }

   /**
    * Same extraction as getBits without wrapping. With stored 214, shift 2 and upperBound 4 it
    * returns 5; upperBound 31 takes every bit from shift upward.
    */
   public int getBitsField(int i, int shift, int upperBound) {
      int mask = 31 == upperBound ? -1 : (1 << upperBound + 1) - 1;
      return (packedBits[i] & mask) >>> shift;
   }

   /**
    * Chooses readyList when the frame is dirty and pendingList otherwise, then passes that state's
    * currentRegion and currentFile to SceneState.clampScrollOffsets.
    */
   static final void executeSetup(ScriptFrame scriptFrame, int dummy) {
      try {
         ScriptState scriptCall;
         if (scriptFrame.dirty) {
            scriptCall = scriptFrame.readyList;
         } else {
            scriptCall = scriptFrame.pendingList;
         }
         SceneState.clampScrollOffsets(scriptCall.currentRegion, scriptCall.currentFile, scriptFrame, 672944785);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.cu(" + ')');
      }
   }

   static final void executeStore(ObjectDefinition objectDefinition, ScriptContext scriptContext, ScriptFrame scriptFrame, byte dummy) {
      try {
         // Moves objectCount back one stack slot, reads the int now on top of the frame's flags
         // stack, and stores it scaled into textureIndex before marking the definition dirty.
         objectDefinition.textureIndex = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975] * 1402165531;
         WidgetUpdater.markDirty(objectDefinition, -593316215);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.ci(" + ')');
      }
   }

   static final void executePrint(ScriptFrame scriptFrame, int dummy) {
      try {
         // Steps back three slots at once (three times the single-slot step used elsewhere) so the
         // three operands sit at the new top and the two positions above it.
         scriptFrame.objectCount -= -2139844803;
         int cycle = scriptFrame.flags[scriptFrame.objectCount * 362790975];
         int utf8Char = scriptFrame.flags[1 + scriptFrame.objectCount * 362790975];
         int lineId = scriptFrame.flags[2 + 362790975 * scriptFrame.objectCount];
         // Packs the first operand into the high 16 bits and the second into the low 16: operands
         // 3 and 7 give 196615.
         WidgetRenderer.dispatchWidget(1, cycle << 16 | utf8Char, lineId, "", -1816831142);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.aqo(" + ')');
      }
   }

   static final void executeCharAt(ScriptFrame scriptFrame, int dummy) {
      try {
         // Steps back two slots for the two operands; the later single-slot step moves forward
         // again, so the result overwrites the first operand's slot.
         scriptFrame.objectCount -= -1426563202;
         int cycle = scriptFrame.flags[362790975 * scriptFrame.objectCount];
         int utf8Char = scriptFrame.flags[1 + scriptFrame.objectCount * 362790975];
         // A second operand of -1 produces -1 without any lookup; otherwise it is cast to a char
         // and looked up in the object PreferencesFile.sharedHandle returns for the first operand.
         if (-1 == utf8Char) {
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -1;
         } else {
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = (PreferencesFile.sharedHandle.get(cycle, 1025662406)).lookupCodeChecked((char) utf8Char, (byte) -128);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.aej(" + ')');
      }
   }

   public static boolean isDebugEnabled(int dummy) {
      try {
         // Returns the shared client.debugEnabled field as is.
         return client.debugEnabled;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "je.h(" + ')');
      }
   }
}
