/*
 * Keeps decoded EntityDefinition2 objects for the archive group named by BitMask.archiveDef in a
 * LinkedCache built with size 16, synchronizing on cache for each cache access and on store for
 * each archive read. Every getter follows one path: look the id up, and on a miss read its file,
 * decode it into a new definition when data exists, put that in the cache and return it. The two
 * locks are never held together, so two threads missing the same id can both read and decode it.
 * The remaining instance methods flush, trim or clear soft entries, each under the cache lock.
 * Static helpers serve script ops, a rendering timer, pending operations, tile culling and
 * pending-node removal.
 */
package unnamed;

import java.awt.Canvas;

public class ObjectCache implements EffectContext {

   /**
    * Each access in this class synchronizes on this object.
    */
   final LinkedCache cache;
   /**
    * Each read in this class synchronizes on this object, separately from cache.
    */
   final Archive store;
   protected static int cacheId;
   public static Sprite[] entries;

   public EntityDefinition2 getDefinitionWithFlags(int id, int unused) {
      try {
         EntityDefinition2 definition;
         synchronized(this.cache) {
            definition = (EntityDefinition2)this.cache.getAndRemove(id);
         }

         if(null != definition) {
            return definition;
         } else {
            byte[] data;
            synchronized(this.store) {
               // Reads file id from the group given by BitMask.archiveDef.
               data = this.store.readFileData(-1106689721 * BitMask.archiveDef.value, id, 16711680);
            }

            definition = new EntityDefinition2();
            // With no data the blank definition is still cached, so later calls for that id can
            // return it without another archive read.
            if(data != null) {
               definition.decodeAll(new BufferHolder(data), -1688201645);
            }

            synchronized(this.cache) {
               this.cache.put(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.n(" + ')');
      }
   }

   /**
    * Same flush as flushCache and softFlush.
    */
   public void clearCache() {
      synchronized(this.cache) {
         this.cache.flush(-2133572268);
      }
   }

   public void flushCache(short unused) {
      try {
         synchronized(this.cache) {
            this.cache.flush(-1819494965);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.h(" + ')');
      }
   }

   public void softFlush() {
      synchronized(this.cache) {
         this.cache.flush(-2143311484);
      }
   }

   /**
    * Same lookup, decode and caching as getDefinitionWithFlags.
    */
   public EntityDefinition2 getDefinition(int id) {
      EntityDefinition2 definition;
      synchronized(this.cache) {
         definition = (EntityDefinition2)this.cache.getAndRemove(id);
      }

      if(null != definition) {
         return definition;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.readFileData(-1106689721 * BitMask.archiveDef.value, id, 16711680);
         }

         definition = new EntityDefinition2();
         if(data != null) {
            definition.decodeAll(new BufferHolder(data), 1910462882);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

   /**
    * Same lookup, decode and caching as getDefinitionWithFlags.
    */
   public EntityDefinition2 getDefinitionCached(int id) {
      EntityDefinition2 definition;
      synchronized(this.cache) {
         definition = (EntityDefinition2)this.cache.getAndRemove(id);
      }

      if(null != definition) {
         return definition;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.readFileData(-1106689721 * BitMask.archiveDef.value, id, 16711680);
         }

         definition = new EntityDefinition2();
         if(data != null) {
            definition.decodeAll(new BufferHolder(data), 1787955377);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

   /**
    * Clears soft nodes under the cache lock, as purgeCache does.
    */
   public void flushEntries(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.clearSoftNodes((short)10357);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.z(" + ')');
      }
   }

   /**
    * Same lookup, decode and caching as getDefinitionWithFlags.
    */
   public EntityDefinition2 getDefinitionFresh(int id) {
      EntityDefinition2 definition;
      synchronized(this.cache) {
         definition = (EntityDefinition2)this.cache.getAndRemove(id);
      }

      if(null != definition) {
         return definition;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.readFileData(-1106689721 * BitMask.archiveDef.value, id, 16711680);
         }

         definition = new EntityDefinition2();
         if(data != null) {
            definition.decodeAll(new BufferHolder(data), 1163368588);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

   /**
    * Trims through trimTo under the cache lock, as removeDefinition and evictDefinition do.
    */
   public void prune(int size, short unused) {
      try {
         synchronized(this.cache) {
            this.cache.trimTo(size, -732776494);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.w(" + ')');
      }
   }

   /**
    * Same lookup, decode and caching as getDefinitionWithFlags.
    */
   public EntityDefinition2 getDefinitionLazy(int id) {
      EntityDefinition2 definition;
      synchronized(this.cache) {
         definition = (EntityDefinition2)this.cache.getAndRemove(id);
      }

      if(null != definition) {
         return definition;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.readFileData(-1106689721 * BitMask.archiveDef.value, id, 16711680);
         }

         definition = new EntityDefinition2();
         if(data != null) {
            definition.decodeAll(new BufferHolder(data), 580102466);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

   public ObjectCache(ModeConstants modes, ClientSettings settings, Archive archive) {
      try {
         this.cache = new LinkedCache(16);
         this.store = archive;
         // The definitions group is refreshed as soon as the store is set, before any getter can
         // read from it.
         this.store.refreshFile(-1106689721 * BitMask.archiveDef.value, (byte)114);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.<init>(" + ')');
      }
   }

   public void removeDefinition(int size) {
      synchronized(this.cache) {
         this.cache.trimTo(size, -471144773);
      }
   }

   public void evictDefinition(int size) {
      synchronized(this.cache) {
         this.cache.trimTo(size, -416106439);
      }
   }

   public void purgeCache() {
      synchronized(this.cache) {
         this.cache.clearSoftNodes((short)22135);
      }
   }

   static final void getObjectParam(ScriptFrame frame, int unused) {
      try {
         // Takes two ints at once, the group id below and the slot index above it.
         frame.objectCount -= -1426563202;
         int groupId = frame.flags[frame.objectCount * 362790975];
         int slotIndex = frame.flags[1 + frame.objectCount * 362790975];
         // A missing group gives 0; for an existing group the slot's index is pushed, and a
         // slotIndex outside group.slots throws and is wrapped.
         if(null == ItemCountProvider.pool[groupId]) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
         } else {
            ScriptContext group = ItemCountProvider.pool[groupId];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = group.slots[slotIndex].index * 2130466341;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.aqq(" + ')');
      }
   }

   // times 10000 triangle draws on an offscreen canvas
   public static int benchmarkRendering(int unused) {
      try {
         Canvas canvas = new Canvas();
         canvas.setSize(100, 100);
         RenderContext3 context = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, -741595556);
         // Taken after setup, so only the 10000 fillTriangle calls are timed.
         long start = MonotonicClock.currentTimeChecked(-270635168);

         for(int i = 0; i < 10000; ++i) {
            context.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
         }

         // The difference is in MonotonicClock's units, cast to int.
         int elapsed = (int)(MonotonicClock.currentTimeChecked(-270635168) - start);
         context.fillRect(0, 0, 100, 100, -16777216, -128093281);
         // Released before returning so the render context is not kept after the measurement.
         context.release((byte)-31);
         return elapsed;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.h(" + ')');
      }
   }

   public static void processPendingRequests(int unused) {
      try {
         for(ScriptOperation operation = (ScriptOperation)SceneManager.slots.startIteration(1784000820); operation != null; operation = (ScriptOperation)SceneManager.slots.advanceCursor((byte)-11)) {
            // Ready operations only release their agent; the rest are prefetched and run on this
            // pass.
            if(operation.listener.isReady((byte)-13)) {
               ModelCache2.releaseAgent(-694512097 * operation.sourceIndex, 1827763490);
            } else {
               operation.listener.prefetch(-1844672454);

               try {
                  operation.listener.run((byte)-71);
               } catch (Exception e) {
                  ErrorLogger.reportClientError("" + operation.sourceIndex * -694512097, e, 1487335038);
                  ModelCache2.releaseAgent(-694512097 * operation.sourceIndex, 69592391);
               }

               // Once an output block is found its capacity is discarded and done is set, so this
               // step happens at most once per operation.
               if(!operation.done && !operation.paused) {
                  VorbisStreamDecoder decoder = operation.listener.nextBlock((short)255);
                  if(null != decoder) {
                     BlockCache output = decoder.getOutput((byte)43);
                     if(null != output) {
                        output.discard(operation.capacity * -475062055, (byte)10);
                        operation.done = true;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.r(" + ')');
      }
   }

   public static void initWorkQueue(byte unused) {
      try {
         // Replaces the list, dropping whatever members held before.
         ReflectionCache.members = new LinkList();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.n(" + ')');
      }
   }

   static final void cullTiles(byte unused) {
      try {
         int filled = 0;
         RegionRenderer renderer = client.scene.getRegionRenderer(897934918);

         for(int x = 0; x < client.scene.getSizeX((byte)121); ++x) {
            for(int y = 0; y < client.scene.getSizeZ(2036580689); ++y) {
               // Passes how many fills have changed tiles so far.
               boolean changed = DateUtil.floodFillTiles(renderer.tiles, filled, x, y, true, (byte)-38);
               if(changed) {
                  ++filled;
               }

               // Once 512 fills have changed tiles the method returns, leaving the remaining tiles
               // unvisited on this call.
               if(filled >= 512) {
                  return;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.hj(" + ')');
      }
   }

   static void removeMatchingNode(int id, short unused) {
      try {
         // Unlike removeLocation, the scan continues after a match, so every node carrying this id
         // is unlinked.
         for(ListNode node = client.pendingNodes.firstNode((byte) 1547221160); node != null; node = client.pendingNodes.takeForwardCursor((byte)-81)) {
            // the id sits in the top 16 bits of the key
            if(id == (node.key * 1612878729877807379L >> 48 & 65535L)) {
               node.unlink((byte)57);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gm.mw(" + ')');
      }
   }

   // The load stall's reset is SpritePixelSource.reset: the one uncalled reset(int), which clears ClientUpdater.objectCache.
   static void reset(int unused) {
      SpritePixelSource.reset(unused);
   }

}
