/*
 * Finds an IntSource constant by the int its getIndex returns, either by scanning a given array or
 * through a HashMap built for each enum class on first use. Whatever the method name says (Id,
 * Key, Hash, Ordinal, Value, Code), every map-based finder keys by getIndex. They all share
 * enumCache, so whichever finder runs first for a class builds the map the others read. An int
 * with no matching constant gives null. The two static helpers at the end push the clock in
 * minutes onto a script stack and write one model face slot.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves IntSource constants from the int returned by getId and caches one map per enum class.
 */
public class EnumLookup {

   /**
    * Maps each enum Class to its getIndex-to-constant map, and also serves as the lock for every
    * map-based finder.
    */
   static Map enumCache = new HashMap();

   public static IntSource findEnumById(Class enumClass, int id) {
      // The lock spans the check, build, store and lookup, so concurrent first calls for a class
      // build a single map and no thread reads a half-filled one.
      synchronized (enumCache) {
         Map lookupMap = (Map) enumCache.get(enumClass);
         if (lookupMap == null) {
            lookupMap = new HashMap();
            // getEnumConstants returns null for a class that is not an enum, so enumClass must be
            // an enum implementing IntSource.
            IntSource[] values = (IntSource[]) enumClass.getEnumConstants();
            IntSource[] entries = values;

            for (int i = 0; i < entries.length; i++) {
               IntSource val = entries[i];
               // Two constants with the same getIndex overwrite each other, so the map keeps the
               // later one in declaration order, whereas the array scans return the earlier one.
               lookupMap.put(val.getIndex((byte) -70), val);
            }

            enumCache.put(enumClass, lookupMap);
         }

         // id is boxed to an Integer for the lookup, and an int with no constant returns null.
         return (IntSource) lookupMap.get(id);
      }
   }

   public static IntSource findEnumByKey(Class enumClass, int key) {
      synchronized (enumCache) {
         Map registry = (Map) enumCache.get(enumClass);
         if (registry == null) {
            registry = new HashMap();
            IntSource[] items = (IntSource[]) enumClass.getEnumConstants();
            IntSource[] arr = items;

            for (int i = 0; i < arr.length; i++) {
               IntSource entry = arr[i];
               registry.put(entry.getIndex((byte) -31), entry);
            }

            enumCache.put(enumClass, registry);
         }

         return (IntSource) registry.get(key);
      }
   }

   /**
    * Linear scan with no caching. Returns the first element whose getIndex equals key, or null
    * when nothing matches or the array is empty; a null array throws NullPointerException.
    */
   public static IntSource findById(IntSource[] enums, int key, int unused) {
      IntSource[] arr = enums;

      for (int i = 0; i < arr.length; i++) {
         IntSource e = arr[i];
         if (key == e.getIndex((byte) -22)) {
            return e;
         }
      }

      return null;
   }

   public static IntSource findEnumByHash(Class enumClass, int hash) {
      synchronized (enumCache) {
         Map map = (Map) enumCache.get(enumClass);
         if (map == null) {
            map = new HashMap();
            IntSource[] arr = (IntSource[]) enumClass.getEnumConstants();
            IntSource[] copy = arr;

            for (int i = 0; i < copy.length; i++) {
               IntSource item = copy[i];
               map.put(item.getIndex((byte) -63), item);
            }

            enumCache.put(enumClass, map);
         }

         return (IntSource) map.get(hash);
      }
   }

   /**
    * Like the other holders here, this always throws an Error that escapes its RuntimeException
    * handler.
    */
   EnumLookup() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vu.<init>(" + ')');
      }
   }

   public static IntSource findEnumByOrdinal(Class enumClass, int ordinal) {
      synchronized (enumCache) {
         Map cache = (Map) enumCache.get(enumClass);
         if (cache == null) {
            cache = new HashMap();
            IntSource[] values = (IntSource[]) enumClass.getEnumConstants();
            IntSource[] enums = values;

            for (int i = 0; i < enums.length; i++) {
               IntSource constant = enums[i];
               cache.put(constant.getIndex((byte) -42), constant);
            }

            enumCache.put(enumClass, cache);
         }

         return (IntSource) cache.get(ordinal);
      }
   }

   public static IntSource findEnumByValue(Class enumClass, int value) {
      synchronized (enumCache) {
         Map wrapper = (Map) enumCache.get(enumClass);
         if (wrapper == null) {
            wrapper = new HashMap();
            IntSource[] arr = (IntSource[]) enumClass.getEnumConstants();
            int i = 0;

            while (i < arr.length) {
               IntSource item = arr[i];
               wrapper.put(item.getIndex((byte) -8), item);
               ++i;
            }

            enumCache.put(enumClass, wrapper);
         }

         return (IntSource) wrapper.get(value);
      }
   }

   /**
    * Same scan as findById, so the first match wins.
    */
   public static IntSource searchEnumArrayAlt(IntSource[] enums, int key) {
      IntSource[] arr = enums;

      for (int i = 0; i < arr.length; i++) {
         IntSource e = arr[i];
         if (key == e.getIndex((byte) -122)) {
            return e;
         }
      }

      return null;
   }

   public static IntSource findEnumByCode(Class enumClass, int code) {
      synchronized (enumCache) {
         Map lookupMap = (Map) enumCache.get(enumClass);
         if (lookupMap == null) {
            lookupMap = new HashMap();
            IntSource[] values = (IntSource[]) enumClass.getEnumConstants();
            IntSource[] enums = values;

            for (int i = 0; i < enums.length; i++) {
               IntSource constant = enums[i];
               lookupMap.put(constant.getIndex((byte) -84), constant);
            }

            enumCache.put(enumClass, lookupMap);
         }

         return (IntSource) lookupMap.get(code);
      }
   }

   public static IntSource searchEnumArrayByKey(IntSource[] enums, int key) {
      IntSource[] e = enums;

      for (int i = 0; i < e.length; i++) {
         IntSource enumObj = e[i];
         if (key == enumObj.getIndex((byte) -80)) {
            return enumObj;
         }
      }

      return null;
   }

   static final void pushPlaytimeMinutes(ScriptFrame frame, byte key) {
      try {
         long millis = MonotonicClock.currentTimeChecked(-270635168);
         // Long division truncates to whole minutes before the int cast, so 150000 ms pushes 2.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) (millis / 60000L);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vu.aql(" + ')');
      }
   }

   static final void setSlotValues(ObjectDefinition model, int slot, int index, int texture, ScriptFrame frame, int key) {
      try {
         // slot must be a valid index of both faceIndices and faceTexB. An out-of-range slot
         // throws ArrayIndexOutOfBoundsException, which is caught and wrapped the same way as this
         // explicit RuntimeException.
         if (model.faceIndices == null) {
            throw new RuntimeException();
         } else {
            model.faceIndices[slot] = index;
            model.faceTexB[slot] = texture;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vu.kv(" + ')');
      }
   }
}
