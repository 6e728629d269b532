/*
 * Builds and caches pairs of a decoded object and a BitmapFont per group id, reading raw bytes
 * from dataArchive for loader.createFont and the font from indexArchive through
 * Benchmark.loadSprite. Ids listed in ids are built all at once by loadEntries into the entries
 * map, keyed by their position in ids; any other id is built on demand by lookupEntry and kept in
 * a 20-slot LinkedCache keyed by id << 1 | variant. The many getters and counters are thin
 * wrappers over lookupEntry and countEntries, which measure progress as two units per listed id.
 * loadEntries must run before a listed id is looked up.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ModelCache2 {

   final Archive indexArchive;
   /**
    * Ids served from entries rather than from the cache; null means every id goes through the
    * cache.
    */
   final int[] ids;
   final LinkedCache cache;
   final Archive dataArchive;
   /**
    * Maps a position in ids to its ModelResult. Null until loadEntries runs and set back to null
    * by clearCache and the other resetters; looking up a listed id while it is null throws
    * NullPointerException.
    */
   Map entries;
   public static Archive sharedStore;

   public void clearCache(int dummy) {
      try {
         this.entries = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.h(" + ')');
      }
   }

   public void loadEntries(ModelLoader2 loader, byte dummy) {
      try {
         this.entries = new HashMap(this.ids.length);

         for(int i = 0; i < this.ids.length; ++i) {
            int id = this.ids[i];
            // Unlike lookupEntry, neither the font nor the group bytes are checked for null here;
            // both go to createFont as returned, with the variant flag fixed to true.
            BitmapFont font = Benchmark.loadSprite(this.indexArchive, id, 913220611);
            Object obj = loader.createFont(this.dataArchive.readGroup(id,
                                                                  1702695003),
                                       font,
                                       true,
                                       317994549);
            // Keyed by position i rather than by id, matching the index that lookupEntry finds by
            // scanning ids.
            this.entries.put(Integer.valueOf(i), new ModelResult(obj, font));
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.n(" + ')');
      }
   }

   public Object getObject(ModelLoader2 loader, int i, boolean includeData, boolean variant) {
      ModelResult result = this.lookupEntry(loader, i, includeData, variant,
                                            -1313265245);
      return null == result ? null : result.first;
   }

   public void clearEntries() {
      this.entries = null;
   }

   public Object getCachedObject(ModelLoader2 loader, int i, boolean includeData,
                                 boolean variant) {
      ModelResult result = this.lookupEntry(loader, i, includeData, variant,
                                            -1843600901);
      return null == result ? null : result.first;
   }

   public int getSizeBytes(short dummy) {
      try {
         // Two units per listed id, one for its data group and one for its index group; 5 ids give
         // 10.
         return this.ids == null ? 0 : this.ids.length * 2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.c(" + ')');
      }
   }

   /**
    * With skipVerify false and entries loaded, the full total is returned without asking the
    * archives. Otherwise each listed id adds one unit per archive whose group reports ready: for 3
    * ids whose data groups are all ready but only one index group is, the result is 4 of a
    * possible 6.
    */
   public int countEntries(boolean skipVerify, int version) {
      try {
         if(null == this.ids) {
            return 0;
         } else if(!skipVerify && this.entries != null) {
            return this.ids.length * 2;
         } else {
            int c = 0;

            for(int i = 0; i < this.ids.length; ++i) {
               int id = this.ids[i];
               if(this.dataArchive.isGroupFileReady(id, -480238799)) {
                  ++c;
               }

               if(this.indexArchive.isGroupFileReady(id, -972020962)) {
                  ++c;
               }
            }

            return c;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.z(" + ')');
      }
   }

   ModelResult lookupEntry(ModelLoader2 loader, int id, boolean flag, boolean variant, int dummy) {
      try {
         if(id == -1) {
            return null;
         } else {
            if(null != this.ids) {
               // A listed id is answered from entries only and never reaches the cache below,
               // whatever the flag and variant arguments.
               for(int i = 0; i < this.ids.length; ++i) {
                  if(id == this.ids[i]) {
                     return (ModelResult)this.entries.get(Integer.valueOf(i));
                  }
               }
            }

            // The cache key packs the id and the variant flag: id 7 gives 15 with variant and 14
            // without, so the two variants are cached apart.
            ModelResult entry = (ModelResult)this.cache.getAndRemove(id << 1
               | (variant ? 1 : 0));
            if(entry != null) {
               // An entry built earlier without a font gets one added here when the caller asks
               // for it; if the font cannot be loaded, null is returned although the entry exists.
               if(flag && null == entry.second) {
                  BitmapFont font = Benchmark.loadSprite(this.indexArchive, id, 1754505799);
                  if(null == font) {
                     return null;
                  }

                  entry.second = font;
               }

               return entry;
            } else {
               byte[] data = this.dataArchive.readGroup(id, 1702695003);
               // When either the group bytes or the font are missing, nothing is built or cached,
               // so a later call tries again.
               if(data == null) {
                  return null;
               } else {
                  BitmapFont font2 = Benchmark.loadSprite(this.indexArchive, id, 2141332143);
                  if(font2 == null) {
                     return null;
                  } else {
                     // The font is needed to build the object in every case, but the result keeps
                     // it only when the caller asked for it.
                     if(flag) {
                        entry = new ModelResult(loader.createFont(data, font2, variant, 523470189), font2);
                     } else {
                        entry = new ModelResult(loader.createFont(data, font2, variant, 1141733987), null);
                     }

                     // Stored under the same key used for the lookup above, so the next call with
                     // this id and variant can find it.
                     this.cache.put(entry, id << 1 | (variant ? 1 : 0));
                     return entry;
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.d(" + ')');
      }
   }

   public int getSizeEstimate() {
      return null == this.ids ? 0 : this.ids.length * 2;
   }

   public void clearStorage(byte dummy) {
      try {
         this.cache.flush(-1860839358);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.j(" + ')');
      }
   }

   public void removeEntry(int id, byte dummy) {
      try {
         this.cache.trimTo(id, -1904576741);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.b(" + ')');
      }
   }

   public Object fetchObject(ModelLoader2 loader, int id, boolean includeData, boolean variant) {
      ModelResult result = this.lookupEntry(loader, id, includeData, variant,
                                            -1094158784);
      return null == result ? null : result.first;
   }

   public void invalidateEntries() {
      this.entries = null;
   }

   public void resetEntries() {
      this.entries = null;
   }

   public void trimCache(int dummy) {
      try {
         this.cache.clearSoftNodes((short) 27560);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.y(" + ')');
      }
   }

   public int getLoadedCount() {
      // Passes skipVerify false, so once entries are loaded the full total is reported.
      return this.countEntries(false, -988537158);
   }

   public int getLoadedTotal() {
      return this.countEntries(false, 870164094);
   }

   /**
    * Same counting as countEntries, without the exception wrapping.
    */
   public int countEntriesBy(boolean skipVerify) {
      if(null == this.ids) {
         return 0;
      } else if(!skipVerify && this.entries != null) {
         return this.ids.length * 2;
      } else {
         int c = 0;

         for(int i = 0; i < this.ids.length; ++i) {
            int id = this.ids[i];
            if(this.dataArchive.isGroupFileReady(id, -851725024)) {
               ++c;
            }

            if(this.indexArchive.isGroupFileReady(id, -589352063)) {
               ++c;
            }
         }

         return c;
      }
   }

   public BitmapFont getModel(ModelLoader2 loader, int i, int dummy) {
      try {
         // Always asks for the font and the variant form, then returns the font half of the pair;
         // null when the lookup fails.
         ModelResult entry = this.lookupEntry(loader, i, true, true,
                                              -1296635860);
         return null == entry ? null : (BitmapFont) entry.second;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.r(" + ')');
      }
   }

   public int getSizeInBytes() {
      return null == this.ids ? 0 : this.ids.length * 2;
   }

   public void removeAt(int id) {
      this.cache.trimTo(id, 432469849);
   }

   public ModelCache2(Archive dataArchive, Archive indexArchive, int[] ids) {
      try {
         // Holds the on-demand entries for ids outside ids, at most 20 of them.
         this.cache = new LinkedCache(20);
         this.entries = null;
         this.dataArchive = dataArchive;
         this.indexArchive = indexArchive;
         // Both branches keep the caller's array by reference, so later changes to it change which
         // ids count as listed.
         if(ids != null) {
            this.ids = ids;
         } else {
            this.ids = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.<init>(" + ')');
      }
   }

   public int getCount(byte dummy) {
      try {
         return this.countEntries(false, -2095280321);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.w(" + ')');
      }
   }

   /**
    * Same steps and results as lookupEntry, without the exception wrapping; entries.get(i) boxes i
    * to the same Integer key that loadEntries used.
    */
   ModelResult loadEntry(ModelLoader2 loader, int id, boolean includeData, boolean variant) {
      if (id == -1) {
         return null;
      } else {
         if (null != ids) {
            for(int i = 0; i < ids.length; ++i) {
               if (id == ids[i]) {
                  return (ModelResult) entries.get(i);
               }
            }
         }

         ModelResult entry = (ModelResult)this.cache.getAndRemove(id << 1 | (variant ? 1 : 0));
         if(entry != null) {
            if (includeData) {
               if (null == entry.second) {
                  BitmapFont sprite = Benchmark.loadSprite(this.indexArchive,
                                                           id,
                                                           1024104730);
                  if (null == sprite) {
                     return null;
                  }
                  entry.second = sprite;
               }
            }
            return entry;
         } else {
            byte[] groupData =
               this.dataArchive.readGroup(id, 1702695003);
            if (groupData == null) {
               return null;
            } else {
               BitmapFont loadSprite =
                  Benchmark.loadSprite(this.indexArchive, id, 1843311475);
               if (loadSprite == null) {
                  return null;
               } else {
                  if (includeData) {
                     entry =
                           new ModelResult(loader.createFont(groupData, loadSprite,
                                                  variant, 725958229),
                                        loadSprite);
                  } else {
                     entry =
                           new ModelResult(loader.createFont(groupData, loadSprite,
                                                  variant, 373251879),
                                        null);
                  }
                  cache.put(entry, id << 1 | (variant ? 1 : 0));
                  return entry;
               }
            }
         }
      }
   }

   /**
    * The four flush methods below make the same call on the cache and differ only in the number
    * passed.
    */
   public void flushAll() {
      this.cache.flush(-1882774552);
   }

   public void flushAndReset() {
      this.cache.flush(-1847789809);
   }

   public void flushCache() {
      this.cache.flush(-2019972652);
   }

   public void flushStorage() {
      this.cache.flush(-1968776007);
   }

   public Object getValue(ModelLoader2 loader, int id, boolean includeData, boolean variant, byte dummy) {
      try {
         ModelResult entry = this.lookupEntry(loader, id, includeData, variant,
                                              -191458252);
         return null == entry ? null : entry.first;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.f(" + ')');
      }
   }

   public void removeFromCache(int id) {
      this.cache.trimTo(id, 1408557444);
   }

   public static void releaseAgent(int impostorIndex, int dummy) {
      try {
         // Looks up the operation stored at impostorIndex; an empty slot makes the whole call do
         // nothing.
         ScriptOperation op =
            (ScriptOperation)SceneManager.slots.get(impostorIndex);
         if(op != null) {
            // Closes the listener, reports the operation's scaled source index and repeating flag
            // through sendWidgetAction, then unlinks the operation.
            op.listener.close(754946631);
            ScriptOps8.sendWidgetAction(op.sourceIndex * -694512097,
                                        op.repeating,
                                        (byte) 105);
            op.unlink((byte) 25);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.w(" + ')');
      }
   }

   static boolean isInUse(ObjectDefinition definition, int dummy) {
      try {
         Flags flags = client.getComponentSettings(definition);
         // True when the component settings have a positive value in bits18, else when bit 23 is
         // set, else only when the definition has a parent definition; each later check runs only
         // if the earlier ones fail.
         return flags.getBits18((short) 15819) > 0 ? true : (flags.hasBit23(725568221) ? true : null != definition.parentDef);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.lb(" + ')');
      }
   }

   static final void executeStringCall(ScriptFrame frame, int dummy) {
      try {
         frame.head -= 1818683650;
         // Reads the object at the adjusted head position and the one after it, in that order. A
         // non-String in either slot throws ClassCastException.
         // StringExecutor's (String, String) member is the login that its login and display calls reach (TextureLoader.submitLogin).
         TextureLoader.submitLogin((String)frame.objects[frame.head * -894383231],
                            (String)frame.objects[1 +
                                                  frame.head * -894383231],
                            -1848050451);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lu.ajf(" + ')');
      }
   }
}
