/*
 * Loads ClientClock definitions by id through a read-through cache. Each lookup checks
 * primaryCache first. On a miss it reads the record from dataStore, decodes it into a new
 * ClientClock that points back at this cache, and stores that object in primaryCache. The six
 * lookup methods share one body, and only getDefinitionChecked wraps its RuntimeExceptions. The
 * shown methods never read or fill secondaryCache; they only trim, flush or clear it together with
 * primaryCache. The static members are script-operation helpers and a string hash, and none of
 * them touch instance state.
 */
package unnamed;

/**
 * Caches ClientClock values decoded from dataStore, using two pools built with sizes 64 and
 * 20. Each pool is guarded by its own monitor. Archive reads are guarded by the dataStore monitor.
 */
public class DefinitionCache3 {

   final Archive fallbackStore;
   final Archive dataStore;
   LinkedCache secondaryCache;
   final LinkedCache primaryCache;

   /**
    * Both pools exist before dataStore is touched. The refreshFile call uses the same group
    * expression that every lookup later passes to readFileData. A RuntimeException from any step
    * is rethrown through ExceptionWrapper.wrap.
    */
   public DefinitionCache3(ModeConstants context, ClientSettings settings, Archive dataStore, Archive fallbackStore) {
      try {
         this.primaryCache = new LinkedCache(64);
         this.secondaryCache = new LinkedCache(20);
         this.fallbackStore = fallbackStore;
         this.dataStore = dataStore;
         this.dataStore.refreshFile(-1106689721 * BitMask.groupKind.value, (byte)106);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.<init>(" + ')');
      }
   }

   /**
    * Returns the cached definition for id, or decodes and caches a new one on a miss. The cache
    * monitor is released before the archive read and taken again afterwards, so this method never
    * holds the two monitors at the same time.
    */
   public ClientClock getDefinitionChecked(int id, byte dummy) {
      try {
         Object definition;
         synchronized(this.primaryCache) {
            definition = (ClientClock) this.primaryCache.getAndRemove(id);
         }

         // A hit returns straight away without calling put again.
         if(null != definition) {
            return (ClientClock) definition;
         }

         byte[] data;
         synchronized(this.dataStore) {
            // The read runs under the dataStore monitor alone, so other threads can still look up
            // primaryCache while it runs.
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         // A ClientClock is created even when readFileData returns null. An id with no record
         // therefore still gets a definition with its fields as the constructor leaves them, and
         // that object is cached like any other.
         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            // Once cached, later lookups for this id skip the archive read until the entry leaves
            // primaryCache.
            this.primaryCache.put((ClientClock) definition, id);
         }

         return (ClientClock) definition;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.n(" + ')');
      }
   }

   /**
    * Does the same read-through as getDefinitionChecked, but RuntimeExceptions propagate
    * unwrapped.
    */
   public ClientClock fetchDefinition(int id) {
      Object definition;
      synchronized(this.primaryCache) {
         definition = (ClientClock) this.primaryCache.getAndRemove(id);
      }

      if(null != definition) {
         return (ClientClock) definition;
      } else {
         // not cached yet: decode it from the archive and remember it
         byte[] data;
         synchronized(this.dataStore) {
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            this.primaryCache.put((ClientClock) definition, id);
            return (ClientClock) definition;
         }
      }
   }

   /**
    * Passes id to trimTo on the primary pool, then on the secondary pool. Each call runs under
    * that pool's own monitor, so the two locks are never held together.
    */
   public void removeById(int id) {
      synchronized(this.primaryCache) {
         this.primaryCache.trimTo(id, -608062298);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.trimTo(id, -404387462);
      }
   }

   /**
    * Does the same lookup as fetchDefinition.
    */
   public ClientClock lookupDefinition(int id) {
      Object definition;
      synchronized(this.primaryCache) {
         definition = (ClientClock) this.primaryCache.getAndRemove(id);
      }

      if(null != definition) {
         return (ClientClock) definition;
      } else {
         byte[] data;
         synchronized(this.dataStore) {
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            this.primaryCache.put((ClientClock) definition, id);
            return (ClientClock) definition;
         }
      }
   }

   /**
    * Does the same lookup as fetchDefinition.
    */
   public ClientClock getCachedDefinition(int id) {
      Object definition;
      synchronized(this.primaryCache) {
         definition = (ClientClock) this.primaryCache.getAndRemove(id);
      }

      if(null != definition) {
         return (ClientClock) definition;
      } else {
         byte[] data;
         synchronized(this.dataStore) {
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            this.primaryCache.put((ClientClock) definition, id);
            return (ClientClock) definition;
         }
      }
   }

   /**
    * Does the same lookup as fetchDefinition.
    */
   public ClientClock loadDefinition(int id) {
      Object definition;
      synchronized(this.primaryCache) {
         definition = (ClientClock) this.primaryCache.getAndRemove(id);
      }

      if(null != definition) {
         return (ClientClock) definition;
      } else {
         byte[] data;
         synchronized(this.dataStore) {
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            this.primaryCache.put((ClientClock) definition, id);
            return (ClientClock) definition;
         }
      }
   }

   /**
    * Does the same lookup as fetchDefinition.
    */
   public ClientClock readDefinition(int id) {
      Object definition;
      synchronized(this.primaryCache) {
         definition = (ClientClock) this.primaryCache.getAndRemove(id);
      }

      if(null != definition) {
         return (ClientClock) definition;
      } else {
         byte[] data;
         synchronized(this.dataStore) {
            data = this.dataStore.readFileData(BitMask.groupKind.value * -1106689721, id, 16711680);
         }

         definition = new ClientClock();
         ((ClientClock) definition).cache = this;
         if(data != null) {
            ((ClientClock) definition).readOpcodesFrom(new BufferHolder(data), -78401969);
         }

         synchronized(this.primaryCache) {
            this.primaryCache.put((ClientClock) definition, id);
            return (ClientClock) definition;
         }
      }
   }

   /**
    * Flushes the primary pool, then the secondary pool, each under its own monitor. Another thread
    * can therefore see the primary flushed while the secondary is not yet.
    */
   public void flushEntries() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(-1875354223);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(-2074690927);
      }
   }

   /**
    * Works like removeById, but each trim has its own wrapping. If the primary trim throws, the
    * secondary trim is never reached.
    */
   public void prune(int id, byte dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.trimTo(id, 1254706786);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.w(" + ')');
      }

      try {
         synchronized(this.secondaryCache) {
            this.secondaryCache.trimTo(id, -125502643);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.w(" + ')');
      }
   }

   /**
    * Calls clearSoftNodes on both pools, primary first, taking one monitor at a time.
    */
   public void resetLinks() {
      synchronized(this.primaryCache) {
         this.primaryCache.clearSoftNodes((short) 28795);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearSoftNodes((short) 9689);
      }
   }

   /**
    * Makes the same two clearSoftNodes calls as resetLinks, differing only in the short argument.
    */
   public void resetIndexes() {
      synchronized(this.primaryCache) {
         this.primaryCache.clearSoftNodes((short) 22966);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearSoftNodes((short) 5187);
      }
   }

   /**
    * Makes the same two clearSoftNodes calls as resetLinks, differing only in the short argument.
    */
   public void resetBuffers() {
      synchronized(this.primaryCache) {
         this.primaryCache.clearSoftNodes((short) 7017);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearSoftNodes((short) 29285);
      }
   }

   /**
    * Makes the same two clearSoftNodes calls as resetLinks, differing only in the short argument.
    */
   public void resetSecondary() {
      synchronized(this.primaryCache) {
         this.primaryCache.clearSoftNodes((short) 2966);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearSoftNodes((short) 28776);
      }
   }

   /**
    * Does the same flushes as flushEntries, but wraps each pool's RuntimeException. A failure in
    * the primary flush skips the secondary flush.
    */
   public void clearAllCaches(int dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.flush(-1997280936);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.h(" + ')');
      }

      try {
         synchronized(this.secondaryCache) {
            this.secondaryCache.flush(-2064526232);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.h(" + ')');
      }
   }

   /**
    * Does the same clearing as resetLinks, but wraps each pool's RuntimeException. A failure on
    * the primary pool skips the secondary pool.
    */
   public void resetAll(int dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.clearSoftNodes((short) 10340);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.z(" + ')');
      }

      try {
         synchronized(this.secondaryCache) {
            this.secondaryCache.clearSoftNodes((short) 29578);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.z(" + ')');
      }
   }

   /**
    * Makes the same two clearSoftNodes calls as resetLinks, differing only in the short argument.
    */
   public void resetPrimary() {
      synchronized(this.primaryCache) {
         this.primaryCache.clearSoftNodes((short) 21496);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearSoftNodes((short) 13085);
      }
   }

   /**
    * Calls flush, not clearSoftNodes, on both pools, in the same way as flushEntries.
    */
   public void clearSoft() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(-2029225457);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(-1994962416);
      }
   }

   /**
    * Takes a component id from frame.flags after adjusting the frame.objectCount counter. It then
    * passes the frame, the component from DefinitionCache.getObjectById, and the pool entry picked
    * by the id's upper bits to MonotonicClock.applyPlayerTarget.
    */
   static final void scriptOpLookupInt(ScriptFrame frame, int dummy) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // componentId >> 16 keeps the upper 16 bits as the pool index. For example, 327683
         // (0x50003) >> 16 = 5.
         MonotonicClock.applyPlayerTarget(DefinitionCache.getObjectById(componentId, -897853774), ItemCountProvider.pool[componentId >> 16], frame, 2039424506);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.cg(" + ')');
      }
   }

   /**
    * Takes the component id from the frame in the same way, but hands only the component and the
    * frame to MenuActions.enqueueUpdate.
    */
   static final void scriptOpInvoke(ScriptFrame frame, byte dummy) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         MenuActions.enqueueUpdate(DefinitionCache.getObjectById(componentId, -897853774), frame, -41385745);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.kw(" + ')');
      }
   }

   /**
    * Has the same shape as scriptOpLookupInt, with the component and the pool entry going to
    * ModeFlag.updateWidget instead.
    */
   static final void scriptOpDisplay(ScriptFrame frame, int dummy) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ModeFlag.updateWidget(DefinitionCache.getObjectById(componentId, -897853774), ItemCountProvider.pool[componentId >> 16], frame, -1206838912);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.dv(" + ')');
      }
   }

   /**
    * Returns true only for 4, 5, 14, 15 and 18. Every other value, including negatives, gives
    * false.
    */
   static boolean isInteractiveType(int type, int dummy) {
      try {
         return type == 18 || 4 == type || type == 15 || 14 == type || 5 == type;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.ei(" + ')');
      }
   }

   /**
    * Computes the same polynomial as String.hashCode, but in a long, so it wraps only past 64
    * bits. For example, "ab" gives 97 * 31 + 98 = 3105. An empty name hashes to 0. A null name
    * throws from name.length(), and that exception is rethrown through ExceptionWrapper.wrap.
    */
   public static long hashName(CharSequence name, int dummy) {
      try {
         int length = name.length();
         long hash = 0L;

         // hash = hash * 31 + c
         for(int index = 0; index < length; ++index) {
            hash = (hash << 5) - hash + name.charAt(index);
         }

         return hash;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rh.o(" + ')');
      }
   }
}
