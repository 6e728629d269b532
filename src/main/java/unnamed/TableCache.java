/*
 * Builds and caches integer lookup tables: two ramps, resized on demand and shared when both
 * requested sizes match, and 512-byte seeded shuffle tables kept in an ExpiringCache keyed by
 * seed. It also has script steps that read an item's shop price and set two preference options,
 * plus a fixed list of MapObjectRenderer values.
 */
package unnamed;

import java.util.Random;

public class TableCache {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

   public static int tableSize;
   public static int[] cosTable;
   static int cachedSize;
   static final int DEFAULT_SIZE = 12;
   public static int[] sinTable;
   /**
    * Filled by getByteTable and looked up by seed.
    */
   static ExpiringCache byteTableCache = new ExpiringCache(16, CacheKeyFactory.DEFAULT);


   static final void pushItemField(ScriptFrame frame, int opaque) {
      try {
         // objectCount is adjusted twice in opposite directions. The item id is read after the
         // first step, and the shop price product is written one slot below the position reached
         // after the second.
         int itemId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ItemDef item = BitMask.definitionLoader.get(itemId, 675612727);
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = item.shopPrice * 216348291;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.adi(" + ')');
      }
   }

   /**
    * Each table holds (index << 12) / size, a ramp from 0 to just under 4096, so size 8 gives 0,
    * 512, 1024 up to 3584. A table is rebuilt only when its requested size differs from the stored
    * one. Size 0 gives an empty array, and a negative size throws, which the catch wraps.
    */
   public static void resizeTables(int firstSize, int secondSize, int opaque) {
      try {
         int index;
         if(firstSize != tableSize * 1343942953) {
            sinTable = new int[firstSize];

            for(index = 0; index < firstSize; ++index) {
               sinTable[index] = (index << 12) / firstSize;
            }

            tableSize = -1061536999 * firstSize;
         }

         if(207204277 * cachedSize != secondSize) {
            // When both sizes match, cosTable reuses the sinTable array. Later rebuilds assign new
            // arrays instead of writing into old ones, so this sharing never changes either
            // table's contents.
            if(1343942953 * tableSize == secondSize) {
               cosTable = sinTable;
            } else {
               cosTable = new int[secondSize];

               for(index = 0; index < secondSize; ++index) {
                  cosTable[index] = (index << 12) / secondSize;
               }
            }

            cachedSize = secondSize * 436012701;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.n(" + ')');
      }
   }

   /**
    * Checks byteTableCache for seed first, and builds and stores a new table only on a miss.
    */
   public static byte[] getByteTable(int seed, byte opaque) {
      try {
         byte[] table = (byte[])byteTableCache.get(seed, 2089030946);
         if(null == table) {
            table = new byte[512];
            Random random = new Random((long)seed);

            int index;
            // Only entries 0 to 254 are set here; entry 255 and the second half start at 0 from
            // array creation.
            for(index = 0; index < 255; ++index) {
               table[index] = (byte)index;
            }

            // shuffle the first half and mirror it into the second half
            for(index = 0; index < 255; ++index) {
               int last = '\u00ff' - index;
               // last runs from 255 down to 1. Each pass swaps table[last] with the entry
               // SortOrder.nextBoundedInt picks and copies the result into 511 - index, so slot
               // 256 is never written.
               int swapIndex = SortOrder.nextBoundedInt(random, last, -805371540);
               byte picked = table[swapIndex];
               table[swapIndex] = table[last];
               table[511 - index] = picked;
               table[last] = picked;
            }

            byteTableCache.put(seed, table, 1685424073);
         }

         return table;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.h(" + ')');
      }
   }

   /**
    * Error is not a RuntimeException, so it escapes the catch and construction always fails.
    */
   TableCache() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.<init>(" + ')');
      }
   }

   /**
    * Same steps as resizeTables but without the try, so failures propagate unwrapped.
    */
   public static void resizeTablesAlt(int firstSize, int secondSize) {
      if(firstSize != tableSize * 1343942953) {
         sinTable = new int[firstSize];

         int index;
         for(index = 0; index < firstSize; ++index) {
            sinTable[index] = (index << 12) / firstSize;
         }

         tableSize = -1061536999 * firstSize;
      }

      if(207204277 * cachedSize != secondSize) {
         if(1343942953 * tableSize == secondSize) {
            cosTable = sinTable;
         } else {
            cosTable = new int[secondSize];

            for(int index = 0; index < secondSize; ++index) {
               cosTable[index] = (index << 12) / secondSize;
            }
         }

         cachedSize = secondSize * 436012701;
      }

   }

   /**
    * Pops a mode and, only for 1 or 2, sets both preference options to it and saves the config
    * file. Any other value leaves settings untouched.
    */
   static final void handleCommand(ScriptFrame frame, byte opaque) {
      try {
         int mode = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         if(mode >= 1 && mode <= 2) {
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.primaryOption, mode, (short)12209);
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.secondaryOption, mode, (short)20088);
            ObfuscatedLauncherUtil.saveConfigFile();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.ahp(" + ')');
      }
   }

   public static MapObjectRenderer[] getKindValues(int opaque) {
      try {
         // Returns a new array on each call, with NONE first and the four ROUTE entries in this
         // fixed order.
         return new MapObjectRenderer[]{MapObjectRenderer.NONE, MapObjectRenderer.ROUTE_SECOND, MapObjectRenderer.ROUTE_FOURTH, MapObjectRenderer.ROUTE_LAST, MapObjectRenderer.ROUTE_FIRST, MapObjectRenderer.ROUTE_THIRD};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yl.n(" + ')');
      }
   }
}
