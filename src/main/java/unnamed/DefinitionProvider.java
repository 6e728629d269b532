/*
 * Answers definition and field-reader lookups by delegating. Definition calls take the
 * DefinitionCache2 stored under the given key in Registry.definitionCaches and ask it for entry i.
 * Reader calls go to Registries.shared.getOrLoad. The two static helpers serve other code:
 * loadModel finds a Model for a ScriptTrigger through ModelCache and the shared CacheArchive, and
 * resolveItemId replaces an item id held in a script frame's flags array. The class keeps no
 * instance state, so its methods can be called in any order.
 */
package unnamed;

final class DefinitionProvider implements DefinitionSource {

    @Override
    public Definition getDefinition(DefinitionKey key, int i) {
        // The map value is cast to DefinitionCache2, so any key in Registry.definitionCaches that
        // maps to another type makes this throw ClassCastException.
        return ((DefinitionCache2) Registry.definitionCaches.get(key)).get(i, 1164647746);
    }

    @Override
    public Definition fetchDefinition(DefinitionKey key, int i, int i1) {
        try {
            // This is the same lookup as getDefinition, but a RuntimeException is rethrown through
            // ExceptionWrapper.wrap with this method's label attached.
            return ((DefinitionCache2) Registry.definitionCaches.get(key)).get(i, 309586034);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.f(" + ')');
        }
    }

    @Override
    public FieldReader getReader(int i) {
        // Each reader method in this class passes i and the same constant to the one shared
        // registry, so they all return whatever getOrLoad gives for i.
        return Registries.shared.getOrLoad(i, -2121840545);
    }

    @Override
    public FieldReader fetchReader(int i, int i1) {
        try {
            // This matches getReader, except that a RuntimeException is rewrapped with this
            // method's label.
            return Registries.shared.getOrLoad(i, -2121840545);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.r(" + ')');
        }
    }

    @Override
    public FieldReader lookupReader(int i) {
        return Registries.shared.getOrLoad(i, -2121840545);
    }

    @Override
    public Definition lookupDefinition(DefinitionKey key, int i) {
        return ((DefinitionCache2) Registry.definitionCaches.get(key)).get(i, 820949765);
    }

    @Override
    public FieldReader findReader(int i) {
        return Registries.shared.getOrLoad(i, -2121840545);
    }

    // tries three cache keys in turn, each first in memory and then in the archive
    static Model loadModel(ScriptTrigger ref, int i, int i1, int i2) {
        try {
            // Shift binds tighter than |, so this is the scaled id ORed with i shifted left by 10
            // bits. For example, i = 3 sets 3072 in the key.
            int key = ref.id * 1101678043 | i << '\n';
            // A cache key is the int key widened to long and shifted left 16 bits. put uses the
            // same form, so lookups and stores agree.
            Model model = (Model) ModelCache.cache.get((long) key << 16);
            if(null != model) {
                return model;
            } else {
                // On a miss, the archive's file index for the key picks the group to read. Null
                // data means nothing is stored there, and the next key form is tried.
                byte[] data = CacheArchive.sharedArchive.readGroup(CacheArchive.sharedArchive.findFileIndex(key, -1786335454), 1702695003);
                if(data != null) {
                    // A stored group of zero or one byte ends the whole search with null instead
                    // of falling through to the other key forms.
                    if(data.length <= 1) {
                        return null;
                    } else {
                        try {
                            model = ModelDecoder.createArchive(data, (byte) -3);
                        } catch (Exception e) {
                            // A decoder failure is rethrown with the key appended, so the failing
                            // entry can be found. The outer catch then wraps it again.
                            throw new RuntimeException(e.getMessage() + " " + key);
                        }

                        // The trigger is attached before caching, so later cache hits return a
                        // model linked to the first ref that loaded this key.
                        model.ref = ref;
                        ModelCache.cache.put(model, (long) key << 16);
                        return model;
                    }
                } else {
                    // This is the second form. Because + binds tighter than <<, it is (65536 + i1)
                    // << 10 ORed with the scaled id. For i1 = 0 the high part is 67108864.
                    key = 65536 + i1 << 10 | ref.id * 1101678043;
                    model = (Model) ModelCache.cache.get((long) key << 16);
                    if(model != null) {
                        return model;
                    } else {
                        data = CacheArchive.sharedArchive.readGroup(CacheArchive.sharedArchive.findFileIndex(key, -1313550117), 1702695003);
                        if(data != null) {
                            if(data.length <= 1) {
                                return null;
                            } else {
                                try {
                                    model = ModelDecoder.createArchive(data, (byte) 32);
                                } catch (Exception e) {
                                    throw new RuntimeException(e.getMessage() + " " + key);
                                }

                                model.ref = ref;
                                ModelCache.cache.put(model, (long) key << 16);
                                return model;
                            }
                        } else {
                            // The last form ignores i and i1 and uses the fixed high part
                            // 67107840, which equals 65535 << 10.
                            key = 67107840 | ref.id * 1101678043;
                            model = (Model) ModelCache.cache.get((long) key << 16);
                            if(model != null) {
                                return model;
                            } else {
                                data = CacheArchive.sharedArchive.readGroup(CacheArchive.sharedArchive.findFileIndex(key, -2063614511), 1702695003);
                                if(data != null) {
                                    if(data.length <= 1) {
                                        return null;
                                    } else {
                                        try {
                                            model = ModelDecoder.createArchive(data, (byte) -10);
                                        } catch (Exception e) {
                                            throw new RuntimeException(e.getMessage() + " " + key);
                                        }

                                        model.ref = ref;
                                        ModelCache.cache.put(model, (long) key << 16);
                                        return model;
                                    }
                                } else {
                                    // If all three key forms are absent from the archive, the
                                    // result is null. Misses are not cached, so each later call
                                    // repeats the archive reads.
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.w(" + ')');
        }
    }

    static final void resolveItemId(ScriptFrame frame, int i) {
        try {
            // Moving the counter by one constant step gives the slot holding the item id. The
            // write below moves it back by the same amount, so objectCount ends where it started.
            int itemId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ItemDef item = BitMask.definitionLoader.get(itemId, 1613303184);
            // An item whose first field decodes to -1 while the second decodes to zero or more is
            // swapped for that second value. For example, -1 and 5 give 5. Any other item leaves
            // its own id as the result.
            if(item.femaleHeadModelC * -856117699 == -1 && 849092897 * item.maleHeadModelC >= 0) {
                // The result goes one slot below the restored counter position.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = item.maleHeadModelC * 849092897;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = itemId;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.act(" + ')');
        }
    }
}
