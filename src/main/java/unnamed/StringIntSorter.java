/*
 * Loads ObjectDefinition9 records from the OBJECT_CONFIG group of an Archive and keeps them in one
 * 64-entry LinkedCache keyed by id. All six lookup methods follow one path: check the cache under
 * its lock, and on a miss read the file under the store's lock. They then decode into a new
 * definition owned by this loader and put it in the cache. The other members flush, trim or
 * soft-clear that same cache. The class also holds static helpers: a paired quicksort, a
 * calendar-year query, and script ops that read from the frame's readyList or pendingList.
 */
package unnamed;

import java.util.Arrays;

public class StringIntSorter implements AnimSource2 {
   final Archive store;
   final LinkedCache cache;
   /**
    * A single shared instance created when the class loads and never replaced.
    */
   public static final ObjectDefinition9 EMPTY_DEFINITION = new ObjectDefinition9();
   final ScriptOpcodes5 loader;

   public void clear() {
      synchronized(this.cache) {
         this.cache.flush(-1892032104);
      }
   }

   /**
    * The cache lock is not held during the read and decode. Concurrent misses on one id may each
    * decode a definition, and the later put stays cached.
    */
   public ObjectDefinition9 getCachedDefinition(int id) {
      ObjectDefinition9 object;
      synchronized(this.cache) {
         object = (ObjectDefinition9)this.cache.get(id);
      }

      if(null != object) {
         return object;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
         }

         object = new ObjectDefinition9();
         object.owner = this;
         // An absent file still produces an undecoded definition, and that definition is cached
         // like any other.
         if(null != payload) {
            object.decodeOpcodes(new BufferHolder(payload), 2039258586);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      }
   }

   /**
    * Refreshes the OBJECT_CONFIG group before any lookup. modeConstants and settings are not read,
    * and dispatcher is kept as loader.
    */
   public StringIntSorter(ModeConstants modeConstants, ClientSettings settings, Archive store, ScriptOpcodes5 dispatcher) {
      try {
         this.cache = new LinkedCache(64);
         this.store = store;
         this.store.refreshFile(BitMask.OBJECT_CONFIG.value * -1106689721, (byte) 105);
         this.loader = dispatcher;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.<init>(" + ')');
      }
   }

   /**
    * Flushes the cache under its lock, like clear, but wraps any RuntimeException.
    */
   public void reset(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.flush(-2014828627);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.h(" + ')');
      }
   }

   /**
    * Passes the id to trimTo under the cache lock. prune, uncache and forget do the same.
    */
   public void removeDefinition(int id) {
      synchronized(this.cache) {
         this.cache.trimTo(id, 627355131);
      }
   }

   public ObjectDefinition9 fetchDefinition(int id) {
      ObjectDefinition9 object;
      synchronized(this.cache) {
         object = (ObjectDefinition9)this.cache.get(id);
      }

      if(null != object) {
         return object;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
         }

         object = new ObjectDefinition9();
         object.owner = this;
         if(null != payload) {
            object.decodeOpcodes(new BufferHolder(payload), 2041285874);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      }
   }

   public ObjectDefinition9 lookupDefinition(int id) {
      ObjectDefinition9 object;
      synchronized(this.cache) {
         object = (ObjectDefinition9)this.cache.get(id);
      }

      if(null != object) {
         return object;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
         }

         object = new ObjectDefinition9();
         object.owner = this;
         if(null != payload) {
            object.decodeOpcodes(new BufferHolder(payload), 2115217097);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      }
   }

   public ObjectDefinition9 resolveDefinition(int id) {
      ObjectDefinition9 object;
      synchronized(this.cache) {
         object = (ObjectDefinition9)this.cache.get(id);
      }

      if(null != object) {
         return object;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
         }

         object = new ObjectDefinition9();
         object.owner = this;
         if(null != payload) {
            object.decodeOpcodes(new BufferHolder(payload), 2122872555);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      }
   }

   public ObjectDefinition9 obtainDefinition(int id) {
      ObjectDefinition9 object;
      synchronized(this.cache) {
         object = (ObjectDefinition9)this.cache.get(id);
      }

      if(null != object) {
         return object;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
         }

         object = new ObjectDefinition9();
         object.owner = this;
         if(null != payload) {
            object.decodeOpcodes(new BufferHolder(payload), 2105610306);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      }
   }

   public void prune(int id, int unused) {
      try {
         synchronized(this.cache) {
            this.cache.trimTo(id, -1753511920);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.w(" + ')');
      }
   }

   /**
    * Uses the same path as the other lookups, but any RuntimeException is wrapped.
    */
   public ObjectDefinition9 getDefinitionChecked(int id, byte unused) {
      try {
         ObjectDefinition9 object;
         synchronized(this.cache) {
            object = (ObjectDefinition9)this.cache.get(id);
         }

         if(null != object) {
            return object;
         } else {
            byte[] payload;
            synchronized(this.store) {
               payload = this.store.readFileData(-1106689721 * BitMask.OBJECT_CONFIG.value, id, 16711680);
            }

            object = new ObjectDefinition9();
            object.owner = this;
            if(null != payload) {
               object.decodeOpcodes(new BufferHolder(payload), 1869958802);
            }

            synchronized(this.cache) {
               this.cache.put(object, id);
               return object;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.n(" + ')');
      }
   }

   public void uncache(int id) {
      synchronized(this.cache) {
         this.cache.trimTo(id, -2111795722);
      }
   }

   public void forget(int id) {
      synchronized(this.cache) {
         this.cache.trimTo(id, 1482005660);
      }
   }

   /**
    * The slot argument is not read, so this only soft-clears the whole cache.
    */
   public void clearSlot(int slot) {
      try {
         synchronized(this.cache) {
            this.cache.clearSoftNodes((short)26314);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.z(" + ')');
      }
   }

   public void clearEntries() {
      synchronized(this.cache) {
         this.cache.clearSoftNodes((short)20386);
      }
   }

   public void clearAllSlots() {
      synchronized(this.cache) {
         this.cache.clearSoftNodes((short)15046);
      }
   }

   public void purgeSlots() {
      synchronized(this.cache) {
         this.cache.clearSoftNodes((short)32535);
      }
   }

   // Sorts the names and their paired values together, ordered by name
   static void quickSortPaired(String[] names, int[] values, int low, int high, int unused) {
      // Ranges with fewer than two elements return at once. This stops the recursion.
      try {
         if(low < high) {
            // The middle element is swapped to high and serves as the pivot. Its paired value
            // moves with it, so the two arrays stay aligned.
            int pivotIndex = (low + high) / 2;
            int left = low;
            String pivotVal = names[pivotIndex];
            names[pivotIndex] = names[high];
            names[high] = pivotVal;
            int pivotItem = values[pivotIndex];
            values[pivotIndex] = values[high];
            values[high] = pivotItem;

            for(int i = low; i < high; ++i) {
               // A null pivot sends every element left. A null name never moves left of a non-null
               // pivot, so nulls end up last. For ties, the comparison with (i & 1) moves an equal
               // name left only when i is odd.
               if(null == pivotVal || null != names[i] && names[i].compareTo(pivotVal) < (i & 1)) {
                  String swapStr = names[i];
                  names[i] = names[left];
                  names[left] = swapStr;
                  int swapItem = values[i];
                  values[i] = values[left];
                  values[left++] = swapItem;
               }
            }

            // Puts the pivot into its final slot left. Both arrays get the same swap, so every
            // name keeps its paired value.
            names[high] = names[left];
            names[left] = pivotVal;
            values[high] = values[left];
            values[left] = pivotItem;
            // Recursion depth grows with the length of the range when partitions are uneven.
            quickSortPaired(names, values, low, left - 1, 800812930);
            quickSortPaired(names, values, 1 + left, high, 1758488157);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.z(" + ')');
      }
   }

   /**
    * Calendar field 1 is YEAR in java.util.Calendar, so this returns the year of the given time,
    * read from the shared calendar that setCalendarTime prepares.
    */
   public static int queryStat(long time) {
      try {
         CharTable.setCalendarTime(time);
         return CalendarHolder.calendar.get(1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.y(" + ')');
      }
   }

   static final void dispatchRecord(ScriptFrame frame, byte unused) {
      try {
         // A dirty frame reads from readyList and any other frame from pendingList. The chosen
         // record's region and file are then passed on.
         ScriptState record = frame.dirty?frame.readyList:frame.pendingList;
         ObjectDefinition9.opSetCoords(record.currentRegion, record.currentFile, frame, -123097708);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.fb(" + ')');
      }
   }

   /**
    * Fills all four slots with the same value. For example, 7 gives {7,7,7,7}, which is applied to
    * the NPC in the given mode with the flag set to false.
    */
   public static void fillAndSend(Npc npc, int value, int mode, byte unused) {
      try {
         int[] values = new int[4];
         Arrays.fill(values, 0, values.length, value);
         ScriptOps6.applyColorOverride(npc, values, mode, false, 1189480680);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.ht(" + ')');
      }
   }

   static final void invokeInterfaceOp(ScriptFrame frame, int unused) {
      try {
         ScriptState record = frame.dirty?frame.readyList:frame.pendingList;
         // Only the selected record's region is passed, together with the frame.
         Camera.pushScreenPoint(record.currentRegion, frame, (short)-18066);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.rm(" + ')');
      }
   }

   /**
    * Pushes 1 when the primary item has action type 4 and its key is found in client.npcTable; in
    * that case the found actor is also stored in frame.queue. Any other case pushes 0 and leaves
    * frame.queue unchanged.
    */
   static final void pushLookupResult(ScriptFrame frame, byte unused) {
      try {
         ScheduledTask task = ClientFlags.getPrimaryItem();
         if(ClientFlags.getActionType(task) == 4) {
            PooledRef ref = (PooledRef)client.npcTable.get(task.getTimeoutMillis((byte)126));
            if(ref != null) {
               frame.queue = (Actor)ref.value;
               frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
               return;
            }
         }

         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.wg(" + ')');
      }
   }

   static final void dispatchWidgetOp(ScriptFrame frame, int unused) {
      try {
         ScriptState record = frame.dirty?frame.readyList:frame.pendingList;
         // Chooses between readyList and pendingList as dispatchRecord does. It then passes the
         // record's region and file, with fixed arguments false and 2, to applyWidgetItem.
         FrameOps.applyWidgetItem(record.currentRegion, record.currentFile, false, 2, frame, (byte)-89);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ry.hv(" + ')');
      }
   }
}
