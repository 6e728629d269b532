/*
 * Keeps per-key overrides in a HashMap from Integer key to TaggedKey, created on the first write,
 * and answers every getter from that map before asking the Fallback given at construction. Setters
 * box the value as Integer or Long, or store the object itself; for a key that already has an
 * entry they replace the payload inside the existing TaggedKey. Getters cast the payload to their
 * return type, so a key must be read with the kind of getter matching what was last written.
 * Removal methods drop one key or empty the map, after which reads go to the fallback again, and
 * the iterators walk the TaggedKey entries. A static helper inspects an ObjectDefinition and may
 * pass it to RenderEngine.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataStore implements PrimitiveList {
    /**
     * Consulted for every key absent from values; each method passes its own byte along with the
     * key.
     */
    final Fallback fallback;
    /**
     * Null until the first setter runs; removals and clears never set it back to null, so after a
     * clear the getters find an empty map and fall through to fallback.
     */
    Map values;

    /**
     * Stores value as a Long; getLong, getLongAt and getLongSlot read it back, while an int getter
     * such as getInt would throw ClassCastException on it.
     */
    @Override
    public void setLongTail(int key, long value) {
        if (null == values) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (taggedKey == null) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
            } else {
               taggedKey.payload = Long.valueOf(value);
            }
        }
    }

    /**
     * Returns the Integer override for key value, or else the fallback's answer unboxed; a null
     * from the fallback makes intValue throw NullPointerException, which the handler wraps like
     * any other RuntimeException.
     */
    @Override
    public int compareAt(int value, int unused) {
        try {
            if (null != values) {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(value));
                if (null != taggedKey) {
                    return ((Integer) taggedKey.payload).intValue();
                }
            }
            return ((Integer) this.fallback.lookup(value, (byte) -44)).intValue();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.n(" + ')');
        }
    }

    /**
     * Creates or updates the Integer entry for key as setInt does; no cast happens on write, so a
     * payload of any earlier type is simply replaced.
     */
    @Override
    public void moveRange(int key, int value, int unused) {
        try {
            if (values == null) {
               values = new HashMap();
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
                if (null == taggedKey) {
                   values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
                } else {
                   taggedKey.payload = Integer.valueOf(value);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.h(" + ')');
        }
    }

    /**
     * Unboxes a Long payload; after setInt(7, 1), getLong(7, x) fails with ClassCastException
     * because an Integer cannot be cast to Long, and that error is wrapped.
     */
    @Override
    public long getLong(int key, int unused) {
        try {
            if (null != values) {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
                if (null != taggedKey) {
                    return ((Long) taggedKey.payload).longValue();
                }
            }
            return ((Long) this.fallback.lookup(key, (byte) -22)).longValue();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.w(" + ')');
        }
    }

    /**
     * Same write path as setLongTail, with RuntimeExceptions wrapped; updating in place means a
     * TaggedKey already reached through an iterator now reports the new Long.
     */
    @Override
    public void setLongAt(int key, long value) {
        try {
            if (null == values) {
               values = new HashMap();
               values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
            } else {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
                if (taggedKey == null) {
                   values.put(Integer.valueOf(key), new TaggedKey(key, Long.valueOf(value)));
                } else {
                   taggedKey.payload = Long.valueOf(value);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.f(" + ')');
        }
    }

    /**
     * Deletes the entry for key so the next read of it goes to fallback; an absent key or an unset
     * map changes nothing.
     */
    @Override
    public void removeSlot(int key) {
        if (values != null) {
           values.remove(Integer.valueOf(key));
        }
    }

    /**
     * Stores value as given, including null; a null payload is returned as-is by the Object
     * getters and makes the int and long getters throw NullPointerException instead of consulting
     * the fallback.
     */
    @Override
    public void setObjectTagged(int key, Object value, byte b) {
        try {
            if (values == null) {
               values = new HashMap();
               values.put(Integer.valueOf(key),new TaggedKey(key, value));
            } else {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
                if (null == taggedKey) {
                   values.put(Integer.valueOf(key),new TaggedKey(key, value));
                } else {
                   taggedKey.payload = value;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.d(" + ')');
        }
    }

    /**
     * Returns the stored payload whenever an entry exists, even a null payload, and only otherwise
     * the fallback's object.
     */
    @Override
    public Object getObjectRange(int key, int unused) {
        try {
            if (null != values) {
                TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
                if (null != taggedKey) {
                    return taggedKey.payload;
                }
            }
            return this.fallback.lookup(key, (byte) -36);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.r(" + ')');
        }
    }

    /**
     * Removes only key, like removeSlot, but routes RuntimeExceptions through ExceptionWrapper.
     */
    @Override
    public void clearRange(int key, int unused) {
        try {
            if (values != null) {
               values.remove(Integer.valueOf(key));
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.b(" + ')');
        }
    }

    /**
     * Yields TaggedKey entries, not bare payloads, in HashMap order, which is unspecified;
     * changing the map during iteration makes HashMap's iterator throw
     * ConcurrentModificationException. Before the first write an empty list iterator is returned.
     */
    @Override
    public Iterator iterator() {
        try {
            return values == null ? Collections.emptyList().iterator() : values.values().iterator();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.iterator(" + ')');
        }
    }

    /**
     * Ignores slot and empties the whole map, so every key falls back afterwards.
     */
    @Override
    public void clearSlot(int slot) {
        try {
            if (null != values) {
               values.clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.j(" + ')');
        }
    }

    /**
     * Same view as iterator(), without the exception wrapping.
     */
    public Iterator valueIterator() {
        return values == null ? Collections.emptyList().iterator() : values.values().iterator();
    }

    /**
     * Integer read without wrapping: the override first, then fallback.
     */
    @Override
    public int getIntAt(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return ((Integer) taggedKey.payload).intValue();
            }
        }
        return ((Integer) this.fallback.lookup(key, (byte) -73)).intValue();
    }

    /**
     * Identical lookup to getIntAt; only the byte sent to the fallback differs.
     */
    @Override
    public int getInt(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return ((Integer) taggedKey.payload).intValue();
            }
        }
        return ((Integer) this.fallback.lookup(key, (byte) -5)).intValue();
    }

    /**
     * Keeps fallback for the life of the store; values stays null until a setter runs, so a store
     * that is only read never allocates a map.
     */
    public DataStore(Fallback fallback) {
        try {
            this.fallback = fallback;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.<init>(" + ')');
        }
    }

    /**
     * Another Integer setter on the same create-or-update path; the last write to a key wins
     * whichever setter made it.
     */
    @Override
    public void setIntPair(int key, int value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
               taggedKey.payload = Integer.valueOf(value);
            }
        }
    }

    /**
     * Writes one Integer at one key; no other keys are touched.
     */
    @Override
    public void fillRange(int key, int value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
               taggedKey.payload = Integer.valueOf(value);
            }
        }
    }

    /**
     * Same path as setInt: copyRange(3, 9) followed by getInt(3) returns 9 without consulting
     * fallback.
     */
    @Override
    public void copyRange(int key, int value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
               taggedKey.payload = Integer.valueOf(value);
            }
        }
    }

    /**
     * Overwrites rather than exchanges: after swapValues(2, 4) key 2 holds 4 and its previous
     * payload is gone.
     */
    @Override
    public void swapValues(int key, int value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
               taggedKey.payload = Integer.valueOf(value);
            }
        }
    }

    /**
     * Long read without wrapping; for a missing key the fallback's result must be a non-null Long
     * or the unboxing fails.
     */
    @Override
    public long getLongAt(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return ((Long) taggedKey.payload).longValue();
            }
        }
        return ((Long) this.fallback.lookup(key, (byte) -110)).longValue();
    }

    /**
     * Same as getLongAt apart from the byte given to fallback.
     */
    @Override
    public long getLongSlot(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return ((Long) taggedKey.payload).longValue();
            }
        }
        return ((Long) this.fallback.lookup(key, (byte) -29)).longValue();
    }

    /**
     * Adds or replaces: an existing key keeps its TaggedKey and only the payload changes, so one
     * key never has two entries.
     */
    @Override
    public void addObject(int key, Object value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, value));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, value));
            } else {
               taggedKey.payload = value;
            }
        }
    }

    /**
     * Long setter matching setLongAt, without exception wrapping.
     */
    @Override
    public void setLongSlot(int key, long value) {
        if (null == values) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (taggedKey == null) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
            } else {
               taggedKey.payload = Long.valueOf(value);
            }
        }
    }

    /**
     * Writes a single Long at key; setLongRange(1, 5L) makes getLong(1, x) return 5.
     */
    @Override
    public void setLongRange(int key, long value) {
        if (null == values) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (taggedKey == null) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Long.valueOf(value)));
            } else {
               taggedKey.payload = Long.valueOf(value);
            }
        }
    }

    /**
     * Accepts a value of any type, so the later typed getter decides whether its cast succeeds.
     */
    @Override
    public void setObject(int key, Object value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, value));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, value));
            } else {
               taggedKey.payload = value;
            }
        }
    }

    /**
     * Same as setObject; the entry shadows the fallback for key until it is removed or the map is
     * cleared.
     */
    @Override
    public void setObjectAt(int key, Object value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, value));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, value));
            } else {
               taggedKey.payload = value;
            }
        }
    }

    /**
     * Removes the single entry for key and keeps all others.
     */
    @Override
    public void trimTo(int key) {
        if (values != null) {
           values.remove(Integer.valueOf(key));
        }
    }

    /**
     * Another view over the same TaggedKey values; with no map yet it returns an empty iterator,
     * not null.
     */
    public Iterator entryIterator() {
        return values == null ? Collections.emptyList().iterator() : values.values().iterator();
    }

    /**
     * Single-key removal with no wrapping; removing an absent key changes nothing.
     */
    @Override
    public void removeAt(int key) {
        if (values != null) {
           values.remove(Integer.valueOf(key));
        }
    }

    /**
     * Payload when present, else the fallback's object; callers cast the result themselves.
     */
    @Override
    public Object getObjectAt(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return taggedKey.payload;
            }
        }
        return this.fallback.lookup(key, (byte) -115);
    }

    /**
     * Boxes value as Integer, the type that getInt, getIntAt and compareAt cast to.
     */
    @Override
    public void setInt(int key, int value) {
        if (values == null) {
           values = new HashMap();
           values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
        } else {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null == taggedKey) {
               values.put(Integer.valueOf(key),new TaggedKey(key, Integer.valueOf(value)));
            } else {
               taggedKey.payload = Integer.valueOf(value);
            }
        }
    }

    /**
     * Same object lookup as getObjectAt, with a different byte for fallback.
     */
    @Override
    public Object getObjectHead(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return taggedKey.payload;
            }
        }
        return this.fallback.lookup(key, (byte) -62);
    }

    /**
     * Object lookup again; a stored null is returned rather than the fallback's value.
     */
    @Override
    public Object getObjectTail(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return taggedKey.payload;
            }
        }
        return this.fallback.lookup(key, (byte) -12);
    }

    /**
     * Object lookup that reaches fallback only when key has no entry at all.
     */
    @Override
    public Object getObjectSlot(int key) {
        if (null != values) {
            TaggedKey taggedKey = (TaggedKey) values.get(Integer.valueOf(key));
            if (null != taggedKey) {
                return taggedKey.payload;
            }
        }
        return this.fallback.lookup(key, (byte) -119);
    }

    /**
     * Drops every entry; afterwards every read uses the fallback.
     */
    @Override
    public void reverse() {
        if(null != values) {
            this.values.clear();
        }
    }

    /**
     * Drops every override while keeping the map object for later writes.
     */
    @Override
    public void clearAll() {
        if(null != values) {
            this.values.clear();
        }
    }

    /**
     * Also drops every entry, exactly like clearAll.
     */
    @Override
    public void shuffle() {
        if(null != values) {
            this.values.clear();
        }
    }

    /**
     * Calls RenderEngine.drawOrQueueIcon with PixelEncoder.defaultCodec only when definitionType
     * times -1347590595 equals 5 and slotCount times -875755597 is not -1; otherwise it does
     * nothing.
     */
    static void checkDefinitionState(ObjectDefinition objectDefinition, int arg) {
        try {
            if (5 == objectDefinition.definitionType * -1347590595 && -1 != objectDefinition.slotCount * -875755597) {
                RenderEngine.drawOrQueueIcon(PixelEncoder.defaultCodec, objectDefinition, -580717945);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xf.kw(" + ')');
        }
    }
}
