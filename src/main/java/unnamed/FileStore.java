/*
 * Every cache method takes primaryCache's lock and releases it before taking secondaryCache's, so
 * no thread holds both at once. The loaders (getFileById, getFileByIdAlt, getFileCached) follow
 * one path: look up the id, and on a miss read the bytes under the archive lock, build and decode
 * a LocationDefinition, then put it in the cache. No lock is held between the miss and the put, so
 * two threads missing the same id can each decode their own copy. Several methods repeat the same
 * trim, flush or clearSoftNodes pair with different constants.
 */
package unnamed;

/**
 * Loads LocationDefinition entries from archive by id and keeps them in primaryCache. secondaryCache is
 * flushed along with it and on every cycle change.
 */
public class FileStore {

   final LinkedCache primaryCache;
   final Archive modelArchive;
   final Archive archive;
   final LinkedCache secondaryCache;
   /**
    * Written by setCycle and setCycleSecondary, each of which then flushes secondaryCache but
    * leaves primaryCache untouched.
    */
   int modelOption;
   /** The 24-byte machine id file (random.dat) RandomFileHolder opens; null when none could be opened. */
   static BufferedFile randomFile;

   /**
    * Applies trimTo to both caches with the same amount; evict, removeFromCaches and evictEntry do
    * the same.
    */
   public void removeEntry(int amount) {
      synchronized (primaryCache) {
         primaryCache.trimTo(amount, 1234968956);
      }

      synchronized (secondaryCache) {
         secondaryCache.trimTo(amount, -1726580728);
      }
   }

   public void clearCaches() {
      synchronized (primaryCache) {
         primaryCache.flush(-1865778950);
      }

      synchronized (secondaryCache) {
         secondaryCache.flush(-2056005184);
      }
   }

   /**
    * The new value is stored before the flush. Only secondaryCache is cleared, so definitions
    * already in primaryCache are not flushed by a change.
    */
   public void setCycle(int value, int key) {
      try {
         modelOption = 424254303 * value;
         synchronized (secondaryCache) {
            secondaryCache.flush(-1900638030);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.h(" + ')');
      }
   }

   public void removeEntryFromBoth(int key) {
      try {
         synchronized (primaryCache) {
            primaryCache.flush(-2092485462);
         }

         synchronized (secondaryCache) {
            secondaryCache.flush(-2009947386);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.w(" + ')');
      }
   }

   public void evict(int amount, byte key) {
      try {
         synchronized (primaryCache) {
            primaryCache.trimTo(amount, 796620645);
         }

         synchronized (secondaryCache) {
            secondaryCache.trimTo(amount, 854571774);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.z(" + ')');
      }
   }

   public void trimCaches(int key) {
      try {
         synchronized (primaryCache) {
            // Runs clearSoftNodes on both caches in turn; resetTrimmers does the same.
            primaryCache.clearSoftNodes((short) 13214);
         }

         synchronized (secondaryCache) {
            secondaryCache.clearSoftNodes((short) 7574);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.c(" + ')');
      }
   }

   public LocationDefinition getFileById(int id) {
      LocationDefinition def;
      synchronized (primaryCache) {
         // The cache lock is released before the archive read, so other threads can use the cache
         // while a slow read runs.
         def = (LocationDefinition) primaryCache.getAndRemove(id);
      }

      if (def != null) {
         return def;
      } else {
         byte[] data;
         // Archive reads are serialized on the archive object itself, independent of the cache
         // locks.
         synchronized (archive) {
            // BitMask.layout splits the id into group and file, and the constructor prepares it
            // first.
            data = archive.readFileData(BitMask.layout.hashKey(id, -995620597), BitMask.layout.mixKey(id, -1779124881), 16711680);
         }

         def = new LocationDefinition();
         def.context = this;
         // The definition is linked back to this store and tagged with a scaled form of id before
         // decoding.
         def.cacheKey = id * 2144465135;
         // A missing file still yields a default LocationDefinition, and that entry is cached like a loaded
         // one.
         if (data != null) {
            def.decodeStream(new BufferHolder(data), (short) -20059);
         }

         synchronized (primaryCache) {
            // The put happens under the lock again, and the definition is fully decoded before
            // other threads can see it through the cache.
            primaryCache.put(def, id);
         }

         return def;
      }
   }

   /**
    * Follows the same steps as getFileById; only the constant arguments differ.
    */
   public LocationDefinition getFileByIdAlt(int id) {
      LocationDefinition def;
      synchronized (primaryCache) {
         def = (LocationDefinition) primaryCache.getAndRemove(id);
      }

      if (def != null) {
         return def;
      } else {
         byte[] data;
         synchronized (archive) {
            data = archive.readFileData(BitMask.layout.hashKey(id, 331611407), BitMask.layout.mixKey(id, -2006120196), 16711680);
         }

         def = new LocationDefinition();
         def.context = this;
         def.cacheKey = id * 2144465135;
         if (data != null) {
            def.decodeStream(new BufferHolder(data), (short) -2132);
         }

         synchronized (primaryCache) {
            primaryCache.put(def, id);
         }

         return def;
      }
   }

   public void resetTrimmers() {
      synchronized (primaryCache) {
         primaryCache.clearSoftNodes((short) 23054);
      }

      synchronized (secondaryCache) {
         secondaryCache.clearSoftNodes((short) 8677);
      }
   }

   /**
    * Despite the name, this flushes both caches, primary first. clearPrimary, clearAll,
    * clearCaches and removeEntryFromBoth do the same.
    */
   public void clearSecondary() {
      synchronized (primaryCache) {
         primaryCache.flush(-1872346850);
      }

      synchronized (secondaryCache) {
         secondaryCache.flush(-1941927920);
      }
   }

   public void clearPrimary() {
      synchronized (primaryCache) {
         primaryCache.flush(-1939156330);
      }

      synchronized (secondaryCache) {
         secondaryCache.flush(-1905570574);
      }
   }

   public void clearAll() {
      synchronized (primaryCache) {
         primaryCache.flush(-1906589606);
      }

      synchronized (secondaryCache) {
         secondaryCache.flush(-2036634906);
      }
   }

   public void setCycleSecondary(int value) {
      modelOption = 424254303 * value;
      synchronized (secondaryCache) {
         secondaryCache.flush(-1972677241);
      }
   }

   public FileStore(ModeConstants mode, ClientSettings settings, Archive archive, Archive modelArchive) {
      try {
         // Any failure during construction is rethrown wrapped, so a partly built store is never
         // returned to the caller.
         primaryCache = new LinkedCache(64);
         secondaryCache = new LinkedCache(60);
         this.archive = archive;
         this.modelArchive = modelArchive;
         // lastGroup is one below the archive's group count, so a count of 10 asks for the file
         // count of group 9.
         int lastGroup = this.archive.getGroupCount((byte) -47) - 1;
         BitMask.layout.bitValueOf(1196280660);
         this.archive.getFileCount(lastGroup, (byte) 127);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.<init>(" + ')');
      }
   }

   public void removeFromCaches(int amount) {
      synchronized (primaryCache) {
         primaryCache.trimTo(amount, -1533388809);
      }

      synchronized (secondaryCache) {
         secondaryCache.trimTo(amount, 1125689454);
      }
   }

   public void evictEntry(int amount) {
      synchronized (primaryCache) {
         primaryCache.trimTo(amount, -1511433402);
      }

      synchronized (secondaryCache) {
         secondaryCache.trimTo(amount, -1612436721);
      }
   }

   /**
    * Follows the same path as getFileById, but returns from inside the final synchronized block
    * and wraps any RuntimeException, including one from decodeStream.
    */
   public LocationDefinition getFileCached(int id, byte key) {
      try {
         byte[] data = null;
         LocationDefinition def = null;
         synchronized (primaryCache) {
            def = (LocationDefinition) primaryCache.getAndRemove(id);
         }

         if (def != null) {
            return def;
         } else {
            synchronized (archive) {
               data = archive.readFileData(BitMask.layout.hashKey(id, 969109707), BitMask.layout.mixKey(id, -1346024785), 16711680);
            }

            def = new LocationDefinition();
            def.context = this;
            def.cacheKey = id * 2144465135;
            if (data != null) {
               def.decodeStream(new BufferHolder(data), (short) -17166);
            }

            synchronized (primaryCache) {
               primaryCache.put(def, id);
               return def;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vv.n(" + ')');
      }
   }

   static final void pushWidgetScript(ScriptFrame frame, int op) {
      try {
         // A dirty frame uses readyList, otherwise pendingList. The chosen state's currentRegion
         // and currentFile go to applyHoverState along with the frame.
         ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
         ReflectionLoader.applyHoverState(state.currentRegion, state.currentFile, frame, (byte) -79);
      } catch (RuntimeException err) {
         throw ErrorReporter.wrap(err, "vv.ew(" + ')');
      }
   }
}
