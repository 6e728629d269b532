/*
 * Decodes a table of TileGroups from file EMPTY_INDEX of an archive and serves variant arrays from
 * it, shuffled for looping groups. The header is a version byte, then a list of mode bytes that
 * must match WidgetUpdater.getModes in count and order, then a record count and a highest group
 * index. From version 3 the header also holds a default variant id and two values. When the
 * default id is set, every group gets that default in slot 0, and shuffling keeps it there. A
 * version below 1 or a mode mismatch leaves an empty table. Indices with no record are filled by
 * createGroup.
 */
package unnamed;

import java.util.Random;

public class TileGroupLoader {

    final Archive store;
    /**
     * Indexed by group id, with length equal to the highest index plus one, or empty when the
     * header is rejected.
     */
    final TileGroup[] groups;
    static final int EMPTY_INDEX = 0;
    /**
     * Stored multiplied by 365833273. Readers multiply it by 1789395465 and compare the result to
     * -1 to decide whether a default variant exists.
     */
    final int variantId;

    /**
     * Same result as createGroup: no variants when the product is -1, otherwise one variant from
     * the default id and the two arguments. Looping is false, so such a group is never shuffled.
     */
    TileGroup createEmptyGroup(int first, int second) {
        if (1789395465 * variantId == -1) {
            return new TileGroup(false, new TileVariant[0]);
        } else {
            TileVariant variant = new TileVariant(1789395465 * variantId, first, second);
            TileVariant[] array = new TileVariant[]{variant};
            return new TileGroup(false, array);
        }
    }

    TileGroup createGroup(int first, int second, int unused) {
        try {
            if (1789395465 * variantId == -1) {
                return new TileGroup(false, new TileVariant[0]);
            } else {
                TileVariant variant = new TileVariant(1789395465 * variantId, first, second);
                TileVariant[] array = new TileVariant[]{variant};
                return new TileGroup(false, array);
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.n(" + ')');
        }
    }

    /**
     * loadFileData, readFile and readData each read entry 0 under fileId and decode it into a new
     * TileDefinition, with no caching.
     */
    public TileDefinition loadFileData(int fileId) {
        byte[] bytes = store.readFileData(fileId, 0, 16711680);
        TileDefinition definition = new TileDefinition();
        definition.decode(new BufferHolder(bytes), 1859952528);
        return definition;
    }

    public TileVariant[] getShuffledVariants(int index, int unused) {
        try {
            // A negative or too large index gets a fresh default group's variants: an empty array,
            // or one default variant built with 0 and 0.
            if (index < 0 || index >= groups.length) {
                return createGroup(0, 0, 1229916876).variants;
            } else {
                TileGroup group = groups[index];
                // Only looping groups with two or more variants are shuffled. Any other group
                // hands back its stored array itself, so callers must not modify it.
                if (group.looping && group.variants.length > 1) {
                    // The default variant stays in front when one is set
                    int start = -1 == 1789395465 * variantId ? 0 : 1;
                    // Unseeded and new on every call, so two calls can return different orders.
                    Random random = new Random();
                    TileVariant[] array = new TileVariant[group.variants.length];
                    // The copy keeps the stored group's order untouched.
                    System.arraycopy(group.variants, 0, array, 0, array.length);
                    for (int position = start; position < array.length; ++position) {
                        // The bounded draw has start added to it, so swap targets are never below
                        // start. With start 1 and four variants, the bound is 3 and slot 0 is
                        // never touched.
                        int swapIndex = SortOrder.nextBoundedInt(random, array.length - start, -805371540) + start;
                        TileVariant variant = array[position];
                        array[position] = array[swapIndex];
                        array[swapIndex] = variant;
                    }
                    return array;
                } else {
                    return group.variants;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.w(" + ')');
        }
    }

    public boolean isValidGroup(int index) {
        try {
            // The result depends only on variantId, the same test as hasVariantId and isActive.
            return -1 != 1789395465 * variantId;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.z(" + ')');
        }
    }

    public boolean hasVariantId() {
        return -1 != 1789395465 * variantId;
    }

    public TileDefinition readFile(int fileId, byte unused) {
        try {
            byte[] bytes = store.readFileData(fileId, 0, 16711680);
            TileDefinition definition = new TileDefinition();
            definition.decode(new BufferHolder(bytes), 1476018526);
            return definition;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.h(" + ')');
        }
    }

    public TileDefinition readData(int fileId) {
        byte[] bytes = store.readFileData(fileId, 0, 16711680);
        TileDefinition definition = new TileDefinition();
        definition.decode(new BufferHolder(bytes), 127564578);
        return definition;
    }

    public TileGroupLoader(final ModeConstants context, final ClientSettings settings, final Archive archive) {
        try {
            store = archive;
            BufferHolder buffer = new BufferHolder(this.store.readFileData(EMPTY_INDEX, 0, 16711680));
            // An empty or null file gives -1, which takes the empty-table branch.
            int version = null != buffer.data && buffer.data.length >= 1 ? buffer.readUnsignedByte((byte) 1) : -1;
            int value;
            int loopCount;
            if (version < 1) {
                groups = new TileGroup[0];
                variantId = -365833273;
            } else {
                // Here loopCount is the number of mode bytes that follow.
                loopCount = buffer.readUnsignedByte((byte) 1);
                Category[] array = WidgetUpdater.getModes(832314704);
                boolean parsed = true;
                // The count must equal the number of modes, and each byte must equal that mode's
                // value times a constant at the same position. The first mismatch stops reading.
                // With two modes of values a and b, the bytes must be 2, a, b.
                if (loopCount == array.length) {
                    for (int index = 0; index < array.length; ++index) {
                        value = buffer.readUnsignedByte((byte) 1);
                        if (array[index].value * -1017645077 != value) {
                            parsed = false;
                            break;
                        }
                    }
                } else {
                    parsed = false;
                }

                if (parsed) {
                    // loopCount is reused as the number of group records, and value is the highest
                    // group index.
                    loopCount = buffer.readUnsignedByte((byte) 1);
                    value = buffer.readUnsignedByte((byte) 1);
                    int defaultFirst = 0;
                    int defaultSecond = 0;
                    // Versions 1 and 2 carry no default. From version 3, a signed short id, a
                    // 3-byte value and an unsigned short follow.
                    if (version > 2) {
                        variantId = buffer.readShortSigned(1331340776) * 365833273;
                        defaultFirst = buffer.readMediumBE(31083989);
                        defaultSecond = buffer.readUnsignedShort(1792068900);
                    } else {
                        variantId = -365833273;
                    }

                    // Group ids are unsigned bytes. A record whose id is above value raises
                    // ArrayIndexOutOfBoundsException, which the catch wraps.
                    groups = new TileGroup[value + 1];

                    for (int i = 0; i < loopCount; ++i) {
                        int groupId = buffer.readUnsignedByte((byte) 1);
                        // A group loops only when this byte is exactly 1.
                        boolean looping = buffer.readUnsignedByte((byte) 1) == 1;
                        // Each variant record is 7 bytes: an unsigned short, a 3-byte medium and
                        // an unsigned short.
                        int variantCount = buffer.readUnsignedShort(1792068900);
                        TileVariant[] variants;
                        TileVariant variant;
                        int v1;
                        int v2;
                        int v3;
                        if (1789395465 * variantId == -1) {
                            variants = new TileVariant[variantCount];

                            for (int v = 0; v < variantCount; ++v) {
                                v1 = buffer.readUnsignedShort(1792068900);
                                v2 = buffer.readMediumBE(31083989);
                                v3 = buffer.readUnsignedShort(1792068900);
                                variant = new TileVariant(v1, v2, v3);
                                variants[v] = variant;
                            }

                            groups[groupId] = new TileGroup(looping, variants);
                        } else {
                            // One extra slot holds the default variant, and the read variants
                            // shift up by one. A count of 2 gives an array of length 3.
                            variants = new TileVariant[variantCount + 1];
                            variant = new TileVariant(1789395465 * variantId, defaultFirst, defaultSecond);
                            variants[0] = variant;

                            for (int v = 0; v < variantCount; ++v) {
                                v1 = buffer.readUnsignedShort(1792068900);
                                v2 = buffer.readMediumBE(31083989);
                                v3 = buffer.readUnsignedShort(1792068900);
                                variant = new TileVariant(v1, v2, v3);
                                variants[v + 1] = variant;
                            }
                        }

                        groups[groupId] = new TileGroup(looping, variants);
                    }

                    // Any index from 0 to value with no record gets a default group built from the
                    // header's two default values.
                    for (int i = 0; i < 1 + value; ++i) {
                        if (null == groups[i]) {
                            groups[i] = createGroup(defaultFirst, defaultSecond, -1189362802);
                        }
                    }
                } else {
                    // A mode mismatch gives the same empty table as a version below 1.
                    groups = new TileGroup[0];
                    variantId = -365833273;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.<init>(" + ')');
        }
    }

    public boolean isActive() {
        return -1 != 1789395465 * variantId;
    }

    static void pushIndexedValue(ScriptFrame frame, byte unused) {
        try {
            // Uses the second-from-top int as the registry key and the top int as the index into
            // its values. The result goes on the object stack, then both ints are dropped.
            // CHOICE: values is skillNames, one of the definition's two name lists (statNames the other); no file shows which.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 2], -2103427167).skillNames[frame.flags[362790975 * frame.objectCount - 1]];
            frame.objectCount -= -1426563202;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.t(" + ')');
        }
    }

    static final void pushLockedState(ScriptFrame frame, byte unused) {
        try {
            // The first update reverses the one a push makes, so the read takes the index off the
            // top. The second update restores the count and writes 1 or 0, from loader.flags at
            // that index, into the same slot.
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.flags[index] ? 1 : 0;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.zd(" + ')');
        }
    }

    static final void pushCompetitionState(ScriptFrame frame, byte unused) {
        try {
            // Pushes 1 when CameraState.sharedCounter times a constant equals 2, and 0 otherwise.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = CameraState.sharedCounter * -1139653051 == 2 ? 1 : 0;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zc.alg(" + ')');
        }
    }

}
