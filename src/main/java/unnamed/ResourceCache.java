/*
 * Caches two kinds of objects by integer id: ObjectDefinition8 values decoded from files in the
 * store archive, and ArchiveLoader entries that are created on demand and must pass loadEntries
 * before they are handed out. Each cache, and the store, is guarded by synchronizing on that
 * object itself. The maintenance methods lock the model cache first and then the type cache, never
 * both at once. The two static methods act on a ScriptFrame or global client state and touch no
 * instance field.
 */
package unnamed;

public class ResourceCache {
      /**
       * ArchiveLoader entries keyed by type id, created with capacity 100; every read or write of
       * it here holds its monitor.
       */
      final LinkedCache typeCache;
  final CacheLoader loader;
  /**
   * ObjectDefinition8 values keyed by definition id, created with capacity 64; guarded by its own
   * monitor.
   */
  final LinkedCache modelCache;
  /**
   * Read on every model cache miss, so the model loaders require it to be non-null even though the
   * constructor allows null.
   */
  final Archive store;

  /**
   * The short passed to clearSoftNodes is the only input and differs between the otherwise
   * identical clearing methods.
   */
  public void clearCaches() {
    synchronized (modelCache) {
      modelCache.clearSoftNodes((short) 16919);
    }
    synchronized (typeCache) {
      typeCache.clearSoftNodes((short) 17259);
    }
  }

  /**
   * A hit returns the cached object with no store read; a miss reads and decodes the file, then
   * caches the result before returning it.
   */
  public ObjectDefinition8 loadModelWithVersion(int definitionId, int dummy) {
    try {
      ObjectDefinition8 objectDefinition;
      synchronized (modelCache) {
        objectDefinition = (ObjectDefinition8) this.modelCache
            .getAndRemove(definitionId);
      }
      if (null != objectDefinition) {
        return objectDefinition;
      } else {
        byte[] data;
        // Only the store lock is held during the read, leaving the model cache free, so two
        // threads missing the same id can each build a definition and both put it.
        synchronized (store) {
          data = this.store.readFileData(
              BitMask.keyTable.hashKey(definitionId, 268790571),
              BitMask.keyTable.mixKey(definitionId, -1962584024),
              16711680);
        }
        ObjectDefinition8 def = new ObjectDefinition8();
        // This is plain int multiplication and wraps on overflow; for definitionId 1 the result is
        // -1187583023, and for 0 it is 0.
        def.width = -1187583023 * definitionId;
        def.owner = this;
        // With no data the definition is still built, recomputed and cached, holding only width
        // and owner.
        if (null != data) {
          def.decodeBody(new BufferHolder(data), -126127224);
        }
        (def).recomputeTotalsSafe(783622035);
        // The put happens only after decoding and recomputing finish, so no other thread can get a
        // half-built definition from the cache.
        synchronized (this.modelCache) {
          this.modelCache.put(def, definitionId);
        }
        return def;
      }
    } catch (RuntimeException runtimeexception) {
      // Any RuntimeException, including one from the store read or decoding, is rethrown as the
      // result of ExceptionWrapper.wrap tagged rq.n().
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "n" + '(' + ')');
    }
  }

  /**
   * The lookup, the creation and loadEntries all run under the type cache lock, so one entry is
   * never loaded by two threads at once.
   */
  public ArchiveLoader getType(int typeId, byte dummy) {
    try {
      synchronized (typeCache) {
        ArchiveLoader entry = (ArchiveLoader) typeCache.getAndRemove(typeId);
        if (null == entry) {
          // A new entry is put before loadEntries runs, so it stays cached when this call returns
          // null and a later call for the same id retries loadEntries on the same object.
          entry = new ArchiveLoader(typeId);
          typeCache.put(entry, typeId);
        }
        if (!entry.loadEntries((byte) 0)) {
          return null;
        }
        return entry;
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "h" + '(' + ')');
    }
  }

  /**
   * Same steps as clearCaches but with other short arguments, and failures are wrapped with the
   * tag rq.c().
   */
  public void trimCaches(int dummy) {
    try {
      synchronized (modelCache) {
        modelCache.clearSoftNodes((short) 32607);
      }
      synchronized (typeCache) {
        typeCache.clearSoftNodes((short) 9661);
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "c" + '(' + ')');
    }
  }

  public ResourceCache(ModeConstants context, ClientSettings options, Archive store,
      Archive firstArchive, Archive secondArchive, CacheLoader loader) {
    try {
      // Models get 64 slots and types 100.
      modelCache = new LinkedCache(64);
      typeCache = new LinkedCache(100);
      this.store = store;
      this.loader = loader;
      if (null != this.store) {
        // request the last group of the store
        int lastGroup = this.store.getGroupCount((byte) 83) - 1;
        // The return value is discarded; only the call itself is made.
        BitMask.keyTable.bitValueOf(353299152);
        this.store.refreshFile(lastGroup, (byte) 67);
      }
      // Runs whether or not the store is null.
      FontTable.setSharedTargets(firstArchive, secondArchive, 2, (byte) -18);
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "<init>" + '(' + ')');
    }
  }

  /**
   * Same steps as getType, but a RuntimeException propagates unwrapped.
   */
  public ArchiveLoader loadType(int typeId) {
    synchronized (typeCache) {
      ArchiveLoader entry = (ArchiveLoader) typeCache.getAndRemove(typeId);
      if (null == entry) {
        entry = new ArchiveLoader(typeId);
        typeCache.put(entry, typeId);
      }
      if (!entry.loadEntries((byte) 0)) {
        return null;
      }
      return entry;
    }
  }

  /**
   * Same path as loadModelWithVersion apart from the keyTable and decode arguments; exceptions are
   * not wrapped.
   */
  public ObjectDefinition8 loadModel(int definitionId) {
    ObjectDefinition8 objectDefinition;
    synchronized (modelCache) {
      objectDefinition = (ObjectDefinition8) modelCache.getAndRemove(definitionId);
    }
    if (null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (store) {
      data = store.readFileData(
          BitMask.keyTable.hashKey(definitionId, 1473644280),
          BitMask.keyTable.mixKey(definitionId, -1783247320),
          16711680);
    }
    ObjectDefinition8 def = new ObjectDefinition8();
    def.width = -1187583023 * definitionId;
    def.owner = this;
    if (null != data) {
      def.decodeBody(new BufferHolder(data), -50813533);
    }
    def.recomputeTotalsSafe(-1776684584);
    synchronized (modelCache) {
      modelCache.put(def, definitionId);
    }
    return def;
  }

  /**
   * Another copy of the model load path, differing only in its constant arguments.
   */
  public ObjectDefinition8 get(int definitionId, int dummy) {
    ObjectDefinition8 objectDefinition;
    synchronized (modelCache) {
      objectDefinition = (ObjectDefinition8) modelCache.getAndRemove(definitionId);
    }
    if (null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (store) {
      data = store.readFileData(
          BitMask.keyTable.hashKey(definitionId, 939748842),
          BitMask.keyTable.mixKey(definitionId, -1686508721),
          16711680);
    }
    ObjectDefinition8 def = new ObjectDefinition8();
    def.width = -1187583023 * definitionId;
    def.owner = this;
    if (null != data) {
      def.decodeBody(new BufferHolder(data), -2029425289);
    }
    def.recomputeTotalsSafe(546176287);
    synchronized (modelCache) {
      modelCache.put(def, definitionId);
    }
    return def;
  }

  /**
   * Another copy of the model load path; definitionId alone decides which file is read.
   */
  public ObjectDefinition8 lookup(int definitionId, int dummy) {
    ObjectDefinition8 objectDefinition;
    synchronized (modelCache) {
      objectDefinition = (ObjectDefinition8) modelCache.getAndRemove(definitionId);
    }
    if (null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (store) {
      data = store.readFileData(
          BitMask.keyTable.hashKey(definitionId, -1334854429),
          BitMask.keyTable.mixKey(definitionId, -1366752856),
          16711680);
    }
    ObjectDefinition8 def = new ObjectDefinition8();
    def.width = -1187583023 * definitionId;
    def.owner = this;
    if (null != data) {
      def.decodeBody(new BufferHolder(data), -756965212);
    }
    def.recomputeTotalsSafe(-2124438746);
    synchronized (modelCache) {
      modelCache.put(def, definitionId);
    }
    return def;
  }

  /**
   * flush runs on both caches in turn, and a failure in either is wrapped with the tag rq.w().
   */
  public void clearAll(int dummy) {
    try {
      synchronized (modelCache) {
        modelCache.flush(-1815423934);
      }
      synchronized (typeCache) {
        typeCache.flush(-1904121238);
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "w" + '(' + ')');
    }
  }

  public ArchiveLoader fetchType(int typeId) {
    synchronized (typeCache) {
      ArchiveLoader entry = (ArchiveLoader) typeCache.getAndRemove(typeId);
      if (null == entry) {
        entry = new ArchiveLoader(typeId);
        typeCache.put(entry, typeId);
      }
      if (!entry.loadEntries((byte) 0)) {
        return null;
      }
      return entry;
    }
  }

  public ArchiveLoader findType(int typeId) {
    synchronized (typeCache) {
      ArchiveLoader entry = (ArchiveLoader) typeCache.getAndRemove(typeId);
      if (null == entry) {
        entry = new ArchiveLoader(typeId);
        typeCache.put(entry, typeId);
      }
      if (!entry.loadEntries((byte) 0)) {
        return null;
      }
      return entry;
    }
  }

  public void resetCaches() {
    synchronized (modelCache) {
      modelCache.flush(-1989734805);
    }
    synchronized (typeCache) {
      typeCache.flush(-2017834061);
    }
  }

  public void flushCaches() {
    synchronized (modelCache) {
      modelCache.flush(-1967189062);
    }
    synchronized (typeCache) {
      typeCache.flush(-2068202739);
    }
  }

  public void emptyCaches() {
    synchronized (modelCache) {
      modelCache.flush(-1891267255);
    }
    synchronized (typeCache) {
      typeCache.flush(-1996289865);
    }
  }

  /**
   * The one id is evicted from both caches, although they hold different kinds of objects keyed by
   * separate id spaces.
   */
  public void removeEntry(int id) {
    synchronized (modelCache) {
      modelCache.evictKey(id);
    }
    synchronized (typeCache) {
      typeCache.evictKey(id);
    }
  }

  public void discard(int id) {
    synchronized (modelCache) {
      modelCache.evictKey(id);
    }
    synchronized (typeCache) {
      typeCache.evictKey(id);
    }
  }

  /**
   * id goes to trimTo on both caches; failures are wrapped with the tag rq.z().
   */
  public void evict(int id, byte dummy) {
    try {
      synchronized (modelCache) {
        modelCache.trimTo(id, 1201693397);
      }
      synchronized (typeCache) {
        typeCache.trimTo(id, 1245118816);
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "z" + '(' + ')');
    }
  }

  public void invalidate(int id) {
    synchronized (modelCache) {
      modelCache.evictKey(id);
    }
    synchronized (typeCache) {
      typeCache.evictKey(id);
    }
  }

  /**
   * Same steps as clearCaches with different short arguments.
   */
  public void purgeSoftEntries() {
    synchronized (modelCache) {
      modelCache.clearSoftNodes((short) 31960);
    }
    synchronized (typeCache) {
      typeCache.clearSoftNodes((short) 25034);
    }
  }

  public void wipeCaches() {
    synchronized (modelCache) {
      modelCache.flush(-1858267212);
    }
    synchronized (typeCache) {
      typeCache.flush(-2142797000);
    }
  }

  /**
   * The update to objectCount is written back before the index is computed, so it persists even
   * though every call ends in a thrown exception.
   */
  static final void applyWidgetOp(ScriptFrame state, int dummy) {
    try {
      int componentId = state.flags[(state.objectCount -= -713281601) * 362790975];
      // The upper 16 bits of componentId select the group. For example, 0x00050003 uses groups[5].
      // A negative id gives a negative index, and the exception is wrapped with "rq.hh()".
      // Left out (README): the handler this op hands on to is in no file.
      throw new RuntimeException();
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "hh" + '(' + ')');
    }
  }

  /**
   * state is not read; the only effect is resetting the shared static counter to zero.
   */
  static final void resetScriptCounter(ScriptFrame state, int dummy) {
    try {
      ClientState.scriptCounter = 0;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
          "rq." + "afp" + '(' + ')');
    }
  }

}
