/*
 * Defines five fixed instances, each holding a multiplied id and a code one below its index (-1 to
 * 3). Its IntSource accessors report that code, and three helpers report code + 1. The class also
 * carries three unrelated static routines: a quicksort over a long array that moves a parallel int
 * array in step, a radix formatter that can force a leading '+', and a routine that rebuilds the
 * client's panel table before setting a login flag.
 */
package unnamed;

public class MapRegion implements IntSource {

   public static final MapRegion TIER_0 = new MapRegion(0, (byte) -1);
   public static final MapRegion TIER_1 = new MapRegion(1, (byte) 0);
   public static final MapRegion TIER_2 = new MapRegion(2, (byte) 1);
   public static final MapRegion TIER_3 = new MapRegion(3, (byte) 2);
   public static final MapRegion TIER_4 = new MapRegion(4, (byte) 3);
   public static final int LIMIT = 4;
   public final int id;
   /**
    * Not final, so every accessor's result can change after construction.
    */
   public byte code;

   MapRegion(int index, byte code) {
      try {
         this.id = 1487159771 * index;
         this.code = code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call, so callers can change it without touching the constants.
    */
   public static MapRegion[] values() {
      return new MapRegion[]{TIER_0, TIER_1, TIER_2, TIER_3, TIER_4};
   }

   /**
    * This and the two peek methods return code + 1, which for the five constants equals the
    * constructor's index, 0 to 4.
    */
   public int nextCode(byte unused) {
      try {
         return this.code + 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.f(" + ')');
      }
   }

   public int peekNextCode() {
      return this.code + 1;
   }

   @Override
   public int getValue() {
      return this.code;
   }

   public int peekNext() {
      return this.code + 1;
   }

   @Override
   public int getIndex(byte unused) {
      try {
         return this.code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.h(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.code;
   }

   @Override
   public int getLevel() {
      return this.code;
   }

   /**
    * Sorts keys[low..high] ascending, both ends inclusive, and swaps values identically so each
    * value stays with its key. The middle element is moved to high as the pivot, smaller keys
    * gather from low, and the pivot lands at store before each side recurses. Example: for {3,1,2}
    * the pivot is 1; neither 3 nor 2 counts as smaller, so store stays 0 and the result is
    * {1,2,3}.
    */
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
            // With a pivot of Long.MAX_VALUE, pivot + 1 would wrap to Long.MIN_VALUE and no key
            // could count as smaller.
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

   /**
    * A radix outside 2–36 throws IllegalArgumentException with the radix as its message. With
    * explicitSign and a non-negative value, it writes '+' and then lowercase digits from the
    * right: 255 in radix 16 counts 3 characters and gives "+ff", and 0 gives "+0". Otherwise
    * Integer.toString is used, so negatives keep their '-'.
    */
   static String toRadixString(int value, int radix, boolean explicitSign, int unused) {
      try {
         if(radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
         } else if(explicitSign && value >= 0) {
            int digits = 2;

            for(int rest = value / radix; 0 != rest; ++digits) {
               rest /= radix;
            }

            char[] chars = new char[digits];
            chars[0] = 43;

            for(int pos = digits - 1; pos > 0; --pos) {
               int digit = value % radix;
               value /= radix;
               if(digit >= 10) {
                  chars[pos] = (char)(87 + digit);
               } else {
                  chars[pos] = (char)(48 + digit);
               }
            }

            return new String(chars);
         } else {
            return Integer.toString(value, radix);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.j(" + ')');
      }
   }

   /**
    * Only when reset is true does it release the current slot, pass every panel to
    * updateWidgetTree, install a new table and take a new pendingId from the settings width. It
    * lays out and refreshes when that id is not -1. The login flag is set in every case.
    */
   static void leaveWorld(boolean reset, short unused) {
      try {
         if(reset) {
            if(84490395 * client.pendingId != -1) {
               MapObjectRenderer.resetSlot(client.pendingId * 84490395, 838202166);
            }

            for(PanelDimensions panel = (PanelDimensions)client.panelTable.startIteration(1633453434); null != panel; panel = (PanelDimensions)client.panelTable.advanceCursor((byte) -101)) {
               // If the node reached is no longer linked, iteration restarts from the first entry;
               // an empty table ends the loop.
               if(!panel.isLinked(1870249537)) {
                  panel = (PanelDimensions)client.panelTable.startIteration(1442253041);
                  if(panel == null) {
                     break;
                  }
               }

               MenuActions.updateWidgetTree(panel, true, false, 2037084852);
            }

            client.pendingId = -1261956499;
            client.panelTable = new NodeHashTable(8);
            ComponentFactory.allocateArrays((byte)1);
            client.pendingId = IntMath.settings.width * 1909502781;
            if(-1 != 84490395 * client.pendingId) {
               SubtypeKind.layoutRoot(false, -1539705717);
               UiUtils.refresh((byte)1);
               WorldEntry.releaseSlot(client.pendingId * 84490395, null, -1126317961);
            }
         }

         IntObjectSorter.loginPending = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.ep(" + ')');
      }
   }
}
