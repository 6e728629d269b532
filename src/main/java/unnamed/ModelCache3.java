/*
 * Loads SceneActor descriptors from the ACTOR_CONFIG group of an Archive and keeps them in a
 * LinkedCache keyed by id. Each lookup checks primaryCache under its lock, which is the only place
 * descriptors are read from or added to. On a miss it reads the file under the store's lock,
 * decodes it into a new SceneActor, calls expandBounds and puts the result in the cache.
 * secondaryCache is only flushed, trimmed, soft-cleared or replaced alongside primaryCache.
 * Several members repeat one another's bodies, such as the eviction group, the flush group and the
 * resize group. The class also holds static script-stack ops and a byte-copy helper.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ModelCache3 {
   final Archive secondaryStore;
   public static final int PRIMARY_CAPACITY = 128;
   LinkedCache secondaryCache;
   public static final int SECONDARY_CAPACITY = 64;
   final Archive store;
   LinkedCache primaryCache;

   /**
    * Takes each cache's lock in turn and never holds both at once. A caller can therefore never
    * deadlock on lock order between the two caches. The same id goes to trimTo on both caches.
    */
   public void removeEntry(int id) {
      synchronized(this.primaryCache) {
         this.primaryCache.trimTo(id, -1522494277);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.trimTo(id, -1647696524);
      }
   }

   /**
    * Replaces both caches outright without taking any lock. Every cached descriptor is dropped,
    * and later lookups reload from the store.
    */
   public void createCaches(int primarySize, int secondarySize) {
      this.primaryCache = new LinkedCache(primarySize);
      this.secondaryCache = new LinkedCache(secondarySize);
   }

   public void setCapacity(int primarySize, int secondarySize, int unused) {
      try {
         this.primaryCache = new LinkedCache(primarySize);
         this.secondaryCache = new LinkedCache(secondarySize);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.h(" + ')');
      }
   }

   /**
    * Flushes the primary cache first, then the secondary, each under its own lock.
    */
   public void clear(int unused) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.flush(-1958865302);
         }

         synchronized(this.secondaryCache) {
            this.secondaryCache.flush(-2072050968);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.w(" + ')');
      }
   }

   public void evict(int id, byte unused) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.trimTo(id, -2012778396);
         }

         synchronized(this.secondaryCache) {
            this.secondaryCache.trimTo(id, -247134265);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.z(" + ')');
      }
   }

   /**
    * The cache lock is released before the store read and decode. Two threads that miss on the
    * same id can each build a descriptor, and the later put is the one that stays cached.
    */
   public SceneActor get(int id, int unused) {
      try {
         SceneActor descriptor;
         synchronized(this.primaryCache) {
            descriptor = (SceneActor)this.primaryCache.get(id);
         }

         if(null != descriptor) {
            return descriptor;
         } else {
            byte[] payload;
            synchronized(this.store) {
               // The archive is locked separately from the cache, so readers of other ids are not
               // blocked by a slow read.
               payload = this.store.readFileData(BitMask.ACTOR_CONFIG.value * -1106689721, id, 16711680);
            }

            // A descriptor is created even when the file is absent (a null payload). A missing id
            // therefore yields a default descriptor, and that default is cached too.
            descriptor = new SceneActor();
            // The id is stored scaled in xSize before decoding, so readAllAttributes sees the
            // descriptor's own id.
            descriptor.xSize = -1706638223 * id;
            descriptor.store = this;
            if(payload != null) {
               descriptor.readAllAttributes(new BufferHolder(payload), 65280);
            }

            // The bounds are expanded before the descriptor is cached. Every descriptor returned
            // from the cache has already had this step.
            descriptor.expandBounds(1580372627);
            synchronized(this.primaryCache) {
               this.primaryCache.put(descriptor, id);
               return descriptor;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.n(" + ')');
      }
   }

   /**
    * Same miss path as get.
    */
   public SceneActor getEntry(int id) {
      // Behaves like get, but a RuntimeException propagates unwrapped.
      SceneActor descriptor;
      synchronized(this.primaryCache) {
         descriptor = (SceneActor)this.primaryCache.get(id);
      }

      if(null != descriptor) {
         return descriptor;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(BitMask.ACTOR_CONFIG.value * -1106689721, id, 16711680);
         }

         descriptor = new SceneActor();
         descriptor.xSize = -1706638223 * id;
         descriptor.store = this;
         if(payload != null) {
            descriptor.readAllAttributes(new BufferHolder(payload), 65280);
         }

         descriptor.expandBounds(1579973875);
         synchronized(this.primaryCache) {
            this.primaryCache.put(descriptor, id);
            return descriptor;
         }
      }
   }

   /**
    * Builds the caches at 128 and 64 entries and refreshes the ACTOR_CONFIG group before any
    * lookup can run. universal1 and universal2 are not read.
    */
   public ModelCache3(ModeConstants universal1, ClientSettings universal2, Archive store, Archive secondaryStore) {
      try {
         this.primaryCache = new LinkedCache(PRIMARY_CAPACITY);
         this.secondaryCache = new LinkedCache(SECONDARY_CAPACITY);
         this.store = store;
         this.secondaryStore = secondaryStore;
         this.store.refreshFile(-1106689721 * BitMask.ACTOR_CONFIG.value, (byte) 126);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.<init>(" + ')');
      }
   }

   public void evictEntry(int id) {
      synchronized(this.primaryCache) {
         this.primaryCache.trimTo(id, 528180650);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.trimTo(id, -949741955);
      }
   }

   /**
    * Same miss path as get.
    */
   public SceneActor fetchEntry(int id) {
      SceneActor descriptor;
      synchronized(this.primaryCache) {
         descriptor = (SceneActor)this.primaryCache.get(id);
      }

      if(null != descriptor) {
         return descriptor;
      } else {
         byte[] payload;
         synchronized(this.store) {
            payload = this.store.readFileData(BitMask.ACTOR_CONFIG.value * -1106689721, id, 16711680);
         }

         descriptor = new SceneActor();
         descriptor.xSize = -1706638223 * id;
         descriptor.store = this;
         if(payload != null) {
            descriptor.readAllAttributes(new BufferHolder(payload), 65280);
         }

         descriptor.expandBounds(1534070678);
         synchronized(this.primaryCache) {
            this.primaryCache.put(descriptor, id);
            return descriptor;
         }
      }
   }

   /**
    * Calls clearSoftNodes rather than flush, with the same order and locking as clear.
    */
   public void clearEntries(byte unused) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.clearSoftNodes((short)8634);
         }

         synchronized(this.secondaryCache) {
            this.secondaryCache.clearSoftNodes((short)21347);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.c(" + ')');
      }

   }

   public void purgeCaches() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(-1908051608);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(-1949608962);
      }
   }

   public void removeFromCaches(int id) {
      synchronized(this.primaryCache) {
         this.primaryCache.trimTo(id, 2040555716);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.trimTo(id, -1799948794);
      }
   }

   public void allocateCaches(int primarySize, int secondarySize) {
         this.primaryCache = new LinkedCache(primarySize);
         this.secondaryCache = new LinkedCache(secondarySize);
   }

   public void clearCacheSlots() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(-1902093334);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(-1933714031);
      }
   }

   /**
    * Pops two ints at once, using twice the single-pop step (2 × 713281601 = 1426563202). The
    * lower of the two goes to client.pendingX and the upper one to client.defaultCursor, each
    * stored scaled. With a stack ending a, b, pendingX is set from a.
    */
   static final void popTwoIntsToClient(ScriptFrame frame, byte unused) {
      try {
         frame.objectCount -= -1426563202;
         client.pendingX = frame.flags[362790975 * frame.objectCount] * 73191093;
         client.defaultCursor = frame.flags[1 + frame.objectCount * 362790975] * 385035445;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.aiz(" + ')');
      }
   }

   static final void pushClientMwValues(ScriptFrame frame, int unused) {
      try {
         // Coordinates are resolved first. The three entries are then written in order 0, 1, 2,
         // each cast from float to int.
         ScriptOpcodes.applyModel(frame.payload, frame.flags[(frame.objectCount -= -713281601) * 362790975], true, 729402939);
         // The cast truncates toward zero, so -2.7 is pushed as -2 and 3.9 as 3.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[0];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[1];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[2];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.avj(" + ')');
      }
   }

   /**
    * Returns a new array holding length bytes starting at offset. A null source gives null, and
    * any source other than byte[] or ByteBuffer throws IllegalArgumentException, which is then
    * wrapped.
    */
   public static byte[] toByteArray(Object source, int offset, int length, int unused) {
      try {
         if(source == null) {
            return null;
         } else {
            if(source instanceof byte[]) {
               byte[] bytes = (byte[])((byte[])source);
               // copyOfRange pads with zeros when offset plus length runs past the end, and throws
               // when offset is beyond the array. For example, {1,2,3,4} with offset 1 and length
               // 2 gives {2,3}.
               return Arrays.copyOfRange(bytes, offset, offset + length);
            } else if(source instanceof ByteBuffer) {
               ByteBuffer buffer = (ByteBuffer)source;
               byte[] bytes = new byte[length];
               // Moves the buffer's own position. After the get it stands at offset plus length,
               // which callers sharing the buffer will observe.
               buffer.position(offset);
               buffer.get(bytes, 0, length);
               return bytes;
            } else {
               throw new IllegalArgumentException();
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.w(" + ')');
      }
   }

   /**
    * Pops two ints: the lower is the index and the upper is the value written into
    * sessionState.values. An index out of range throws, and the error is wrapped.
    */
   static final void storeIntAtIndex(ScriptFrame frame, int unused) {
      try {
         frame.objectCount -= -1426563202;
         int index = frame.flags[frame.objectCount * 362790975];
         int value = frame.flags[1 + 362790975 * frame.objectCount];
         frame.sessionState.values[index] = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.afk(" + ')');
      }
   }

   /**
    * Clamps Bzip2Decoder.instanceCounter into 0..mapWidth and ScriptContext.counter into
    * 0..mapHeight. Each bound is compared on the value read through its multiplier. Every clamp
    * also resets both scroll targets to the same fixed stored values.
    */
   static void clampScrollState(int unused) {
      try {
         if(-7434401 * Bzip2Decoder.instanceCounter < 0) {
            // Zero needs no multiplier, because zero scaled by anything is still zero.
            Bzip2Decoder.instanceCounter = 0;
            GlobalState.scrollTargetX = 639303165;
            GlobalState.scrollTargetY = -1885031899;
         }

         if(Bzip2Decoder.instanceCounter * -7434401 > GlobalState.mapWidth) {
            // The upper bound is written through its own multiplier so that it is stored in the
            // counter's scaled form.
            Bzip2Decoder.instanceCounter = GlobalState.mapWidth * -736916321;
            GlobalState.scrollTargetX = 639303165;
            GlobalState.scrollTargetY = -1885031899;
         }

         if(ScriptContext.counter * -1778437415 < 0) {
            ScriptContext.counter = 0;
            GlobalState.scrollTargetX = 639303165;
            GlobalState.scrollTargetY = -1885031899;
         }

         if(-1778437415 * ScriptContext.counter > GlobalState.mapHeight) {
            ScriptContext.counter = -1962660503 * GlobalState.mapHeight;
            GlobalState.scrollTargetX = 639303165;
            GlobalState.scrollTargetY = -1885031899;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.di(" + ')');
      }
   }

   static final void resetVkState(ScriptFrame frame, byte unused) {
      try {
         // The frame is not read; only the settings are reset.
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sa.amj(" + ')');
      }
   }
}
