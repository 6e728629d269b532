/*
 * Extends ScriptOpcodes to serve FieldReader entries decoded from the archive group given by
 * BitMask.selected. It keeps them in a LinkedCache. getOrLoad is the read path. The other instance
 * methods either clear soft nodes, trim by key, flush, or flush and swap in a new cache of a given
 * capacity. Each of those touches the cache only while holding its monitor. A static helper pushes
 * two shared values onto a script frame's int stack.
 */
package unnamed;

import java.util.Map;

public class SharedState extends ScriptOpcodes {

    final Archive store;
    /**
     * Capacity of the cache built by the constructor; the rebuild methods take their own capacity
     * instead.
     */
    public static final int CACHE_CAPACITY = 64;
    /**
     * Held as passed to the constructor.
     */
    final Map attributes;
    /**
     * Not final, because rebuildCache, resetCache, replaceCache and resizeCache assign a new
     * LinkedCache.
     */
    LinkedCache cache;
    /**
     * Stored multiplied by a constant; ObjectType.pushSessionCounter multiplies it back when
     * pushing it.
     */
    public static int sessionCounter;

    /**
     * flush, clearEntries and clearAll all delegate to clearSoftNodes and differ only in the short
     * they pass.
     */
    public void flush() {
        synchronized (cache) {
            cache.clearSoftNodes((short) 28302);
        }
    }

    /**
     * prune, removeKey, deleteEntry and discardEntry all hand the key to trimTo under the same
     * lock.
     */
    public void prune(int key, int unused) {
        try {
            synchronized (cache) {
                cache.trimTo(key, 363787033);
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.w(" + ')');
        }
    }

    public SharedState(final ModeConstants clientContext, final ClientSettings settings, final Archive archive, final Map attributes) {
        // The superclass gets the file count of the selected group, or 0 when archive is null.
        super(clientContext, settings, null != archive ? archive.getFileCount(BitMask.selected.value * -1106689721, (byte) 15) : 0);
        this.cache = new LinkedCache(CACHE_CAPACITY);
        this.store = archive;
        this.attributes = attributes;
    }

    /**
     * Flushes the old cache before replacing it, so entries do not survive into the new one.
     * resetCache, replaceCache and resizeCache do the same.
     */
    public void rebuildCache(int capacity) {
        synchronized (cache) {
            cache.flush(-2115988309);
            cache = new LinkedCache(capacity);
        }

    }

    public void clearEntries(short unused) {
        try {
            synchronized (cache) {
                cache.clearSoftNodes((short) 21001);
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.z(" + ')');
        }
    }

    public void resetCache(int capacity, byte unused) {
        try {
            synchronized (cache) {
                cache.flush(-1887124325);
                cache = new LinkedCache(capacity);
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.c(" + ')');
        }
    }

    /**
     * Flushes but keeps the same cache object and capacity, as dropCache does.
     */
    public void evictAll() {
        synchronized (cache) {
            cache.flush(-1841970033);
        }
    }

    public void removeKey(int key) {
        synchronized (cache) {
            cache.trimTo(key, -810700051);
        }
    }

    public void dropCache(int unused) {
        try {
            synchronized (cache) {
                cache.flush(-2045078161);
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.h(" + ')');
        }
    }

    public void deleteEntry(int key) {
        synchronized (cache) {
            cache.trimTo(key, 164756580);
        }
    }

    public void clearAll() {
        synchronized (cache) {
            cache.clearSoftNodes((short) 1973);
        }
    }

    public void replaceCache(int capacity) {
        synchronized (cache) {
            cache.flush(-1894342708);
            cache = new LinkedCache(capacity);
        }

    }

    public void resizeCache(int capacity) {
        synchronized (cache) {
            cache.flush(-1930994117);
            cache = new LinkedCache(capacity);
        }

    }

    public void discardEntry(int key) {
        synchronized (cache) {
            cache.trimTo(key, -395444112);
        }

    }

    // Returns the cached entry for the key, loading and caching it on a miss.
    public FieldReader getOrLoad(int key, int unused) {
        try {
            FieldReader registry;
            label31:
            {
                synchronized (cache) {
                    // The lookup, the decode and the insert all run under one lock, so two threads
                    // missing the same key do not both decode it.
                    registry = (FieldReader) cache.getAndRemove(key);
                    if (null != registry) {
                        break label31;
                    }
                    // Reads file key from the selected group of store.
                    byte[] bytes = store.readFileData(BitMask.selected.value * -1106689721, key, 16711680);
                    registry = new FieldReader();
                    // The key is stored multiplied by a constant, and the new reader gets this
                    // object as its context.
                    registry.id = key * 1477780599;
                    registry.context = this;
                    // With no bytes the reader stays undecoded but is still cached below, so later
                    // calls for that key do not read the archive again.
                    if (null != bytes) {
                        registry.decodeAll(new BufferHolder(bytes), false, (short) 5010);
                    }

                    cache.put(registry, key);
                }
            }
            return registry;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.n(" + ')');
        }
    }

    static final void pushSessionValues(ScriptFrame frame, byte unused) {
        try {
            // InputState.value is pushed first and Slot.counter second, so Slot.counter ends on
            // top. Both are multiplied by constants before they are stored.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1369705867 * InputState.value;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Slot.counter * -1109790919;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "za.agz(" + ')');
        }
    }
}
