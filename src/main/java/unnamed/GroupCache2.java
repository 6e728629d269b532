/*
 * Caches group entries read from an archive, keyed by group id. A lookup checks indexCache first;
 * on a miss it reads the group's bytes from the source archive for BitMask.activeIndex, decodes
 * them into a new GroupEntry owned by this cache, and stores that entry in indexCache. Each cache
 * is locked on its own object, always indexCache before dataCache, and the source archive has its
 * own lock for reads. The other methods clear, trim, flush or replace both caches together, and
 * dataCache is only maintained here, never read or filled.
 */
package unnamed;

public class GroupCache2 {

   public static final int DEFAULT_INDEX_CAPACITY = 64;
   public static final int DEFAULT_DATA_CAPACITY = 64;
   /**
    * Reads happen while holding this archive's lock, so other code locking the same archive
    * serialises with group loads.
    */
   final Archive source;
   final Archive fallback;
   /**
    * This field is also the lock object, and the capacity setters assign a new cache to it.
    */
   LinkedCache indexCache = new LinkedCache(DEFAULT_INDEX_CAPACITY);
   LinkedCache dataCache = new LinkedCache(DEFAULT_DATA_CAPACITY);

   /**
    * Clears soft nodes in both caches, locking each one in turn rather than both at once.
    */
   public void clear(short unused) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.clearSoftNodes((short) 28038);
         }

         synchronized(this.dataCache) {
            this.dataCache.clearSoftNodes((short) 13662);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.c(" + ')');
      }
   }

   /**
    * The cache is checked under its lock, but the archive read runs outside it. A hit returns the
    * cached entry as it is.
    */
   public GroupEntry fetchGroup(int groupId, int unused) {
      try {
         GroupEntry cached;
         synchronized(this.indexCache) {
            cached = (GroupEntry)this.indexCache.getAndRemove(groupId);
         }

         if(null != cached) {
            return cached;
         }

         byte[] data;
         synchronized(this.source) {
            // The index id comes from BitMask.activeIndex.value, scaled by a constant, so every
            // lookup reads the index that is active at call time.
            data = this.source.readFileData(-1106689721 * BitMask.activeIndex.value, groupId, 16711680);
         }

         GroupEntry entry = new GroupEntry();
         entry.owner = this;
         // When the archive returns no data, the entry stays undecoded but is still cached and
         // returned, so the result is never null.
         if(null != data) {
            entry.decode(new BufferHolder(data), -1759859915);
         }

         synchronized(this.indexCache) {
            this.indexCache.put(entry, groupId);
         }
         return entry;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.n(" + ')');
      }
   }

   /**
    * Trims both caches with the same size argument.
    */
   public void evict(int size) {
      synchronized(this.indexCache) {
         this.indexCache.trimTo(size, 2107583221);
      }

      synchronized(this.dataCache) {
         this.dataCache.trimTo(size, 1263851113);
      }
   }

   /**
    * Flushes both caches, index first and then data.
    */
   public void clearAll() {
      synchronized(this.indexCache) {
         this.indexCache.flush(-1838397576);
      }

      synchronized(this.dataCache) {
         this.dataCache.flush(-1815404099);
      }
   }

   public void remove(int size, byte unused) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.trimTo(size, -26085360);
         }

         synchronized(this.dataCache) {
            this.dataCache.trimTo(size, -199151177);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.z(" + ')');
      }
   }

   /**
    * Follows the same check, read, decode and store path as fetchGroup.
    */
   public GroupEntry loadGroup(int groupId) {
      GroupEntry cached;
      synchronized(this.indexCache) {
         cached = (GroupEntry)this.indexCache.getAndRemove(groupId);
      }

      if(null != cached) {
         return cached;
      }

      byte[] data;
      synchronized(this.source) {
         data = this.source.readFileData(-1106689721 * BitMask.activeIndex.value, groupId, 16711680);
      }

      GroupEntry entry = new GroupEntry();
      entry.owner = this;
      if(null != data) {
         entry.decode(new BufferHolder(data), -1783715240);
      }

      synchronized(this.indexCache) {
         this.indexCache.put(entry, groupId);
      }
      return entry;
   }

   /**
    * Despite its name, a miss still reads and decodes the group from the archive, exactly as in
    * fetchGroup.
    */
   public GroupEntry getCachedGroup(int groupId) {
      GroupEntry cached;
      synchronized(this.indexCache) {
         cached = (GroupEntry)this.indexCache.getAndRemove(groupId);
      }

      if(null != cached) {
         return cached;
      }

      byte[] data;
      synchronized(this.source) {
         data = this.source.readFileData(-1106689721 * BitMask.activeIndex.value, groupId, 16711680);
      }

      GroupEntry entry = new GroupEntry();
      entry.owner = this;
      if(null != data) {
         entry.decode(new BufferHolder(data), -1651158463);
      }

      synchronized(this.indexCache) {
         this.indexCache.put(entry, groupId);
      }
      return entry;
   }

   public void reset() {
      synchronized(this.indexCache) {
         this.indexCache.clearSoftNodes((short) 30334);
      }

      synchronized(this.dataCache) {
         this.dataCache.clearSoftNodes((short) 32476);
      }
   }

   /**
    * Also identical to fetchGroup in behaviour.
    */
   public GroupEntry findGroup(int groupId) {
      GroupEntry cached;
      synchronized(this.indexCache) {
         cached = (GroupEntry)this.indexCache.getAndRemove(groupId);
      }

      if(null != cached) {
         return cached;
      }

      byte[] data;
      synchronized(this.source) {
         data = this.source.readFileData(-1106689721 * BitMask.activeIndex.value, groupId, 16711680);
      }

      GroupEntry entry = new GroupEntry();
      entry.owner = this;
      if(null != data) {
         entry.decode(new BufferHolder(data), -2142807412);
      }

      synchronized(this.indexCache) {
         this.indexCache.put(entry, groupId);
      }
      return entry;
   }

   /**
    * Replaces both caches with empty ones, so every cached entry is dropped and each cache's old
    * contents are lost.
    */
   public void allocateCaches(int indexCapacity, int dataCapacity) {
      this.indexCache = new LinkedCache(indexCapacity);
      this.dataCache = new LinkedCache(dataCapacity);
   }

   public GroupCache2(ModeConstants modeConstants, ClientSettings settings, Archive source, Archive fallback) {
      try {
         this.source = source;
         this.fallback = fallback;
         // Refreshes the active index file in the source archive before any lookup. The four
         // Math.random calls below discard their results.
         this.source.refreshFile(-1106689721 * BitMask.activeIndex.value, (byte) 118);
         Math.random();
         Math.random();
         Math.random();
         Math.random();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.<init>(" + ')');
      }
   }

   /**
    * Same effect as allocateCaches.
    */
   public void resizeCaches(int indexCapacity, int dataCapacity) {
      this.indexCache = new LinkedCache(indexCapacity);
      this.dataCache = new LinkedCache(dataCapacity);
   }

   public void trim() {
      synchronized(this.indexCache) {
         this.indexCache.flush(-2028870733);
      }

      synchronized(this.dataCache) {
         this.dataCache.flush(-1991683534);
      }
   }

   /**
    * Same effect as allocateCaches, wrapped in the common exception handler.
    */
   public void setCapacity(int indexCapacity, int dataCapacity, byte unused) {
      try {
         this.indexCache = new LinkedCache(indexCapacity);
         this.dataCache = new LinkedCache(dataCapacity);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.h(" + ')');
      }
   }

   /**
    * Same trimming as evict.
    */
   public void discard(int size) {
      synchronized(this.indexCache) {
         this.indexCache.trimTo(size, 2001968113);
      }

      synchronized(this.dataCache) {
         this.dataCache.trimTo(size, 1843429665);
      }
   }

   public void reallocCaches(int indexCapacity, int dataCapacity) {
      this.indexCache = new LinkedCache(indexCapacity);
      this.dataCache = new LinkedCache(dataCapacity);
   }

   /**
    * Same flushing as clearAll.
    */
   public void sweep(short unused) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.flush(-1873646221);
         }

         synchronized(this.dataCache) {
            this.dataCache.flush(-1946397455);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zj.w(" + ')');
      }
   }
}
