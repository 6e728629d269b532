/*
 * Reads a settings record from one archive group and keeps the Condition built from it. It also
 * holds static script ops that read operands from a ScriptFrame's int, long or object arrays and
 * write a result back. The constructor reads the group picked by ROOF_EDGE's code, wraps the bytes
 * in a BufferHolder and passes it to readSettings, which walks opcodes until a zero byte. The ops
 * share no state with the loader. Any RuntimeException is rethrown through ExceptionWrapper.wrap
 * with a short tag.
 */
package unnamed;

public class ConfigLoader {
    /**
     * Holds the last Condition built from an opcode-1 entry. It stays null if the record has none,
     * and a later opcode 1 replaces an earlier one.
     */
    public Condition settings;
    static int count;

    public ConfigLoader(Archive archive) {
        try {
            // The group id is ROOF_EDGE's stored code times a fixed factor, so the record must sit
            // in that one group.
            byte[] data = archive.readGroup(RegionType.ROOF_EDGE.code * 612778065, 1702695003);
            BufferHolder buf = new BufferHolder(data);
            readSettings(buf, -800553736);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.<init>(" + ')');
        }
    }

    /**
     * Reads one unsigned byte per opcode until a zero ends the record. Opcode 1 is followed by
     * whatever RequestType.createByType consumes. Any other nonzero opcode reads no further bytes,
     * and the loop goes straight to the next byte.
     */
    void readSettings(BufferHolder buf, int unused) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 1);
                if (opcode == 0) {
                    return;
                }

                if (opcode == 1) {
                    settings = RequestType.createByType(buf, 2038817890);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.n(" + ')');
        }
    }

    /**
     * Runs the same loop as readSettings but without the tagging catch. Only the trailing number
     * passed to createByType differs.
     */
    void readFieldsA(BufferHolder buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                settings = RequestType.createByType(buf, 1300341310);
            }
        }
    }

    /**
     * Runs the same loop again; only the trailing number given to createByType differs.
     */
    void readFieldsB(BufferHolder buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                settings = RequestType.createByType(buf, 228428168);
            }
        }
    }

    /**
     * Chooses readyList when frame.dirty is set and pendingList otherwise. It then writes that
     * call's currentRegion modelZ, times a fixed factor, as the result. A null currentRegion
     * throws, and the catch wraps it.
     */
    static final void opGetCycle(ScriptFrame frame, int unused) {
        try {
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            ObjectDefinition def = call.currentRegion;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    (def.modelZ) * 1691061331;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.px(" + ')');
        }
    }

    static final void opPushMinusOne(ScriptFrame frame, short unused) {
        try {
            // objectCount is adjusted first, and the slot is the scaled count minus one, so the
            // write lands just below the new count. Every op here that stores an int result uses
            // this same pattern.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.aft(" + ')');
        }
    }

    static final void opIsMember(ScriptFrame frame, byte unused) {
        try {
            // Writes 1 when flagB's value is nonzero and 0 otherwise.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    ClientVarSource.preferences.flagB.getValue(1724123592) != 0 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.atj(" + ')');
        }
    }

    static final void opCompareRange(ScriptFrame frame, int unused) {
        try {
            // One larger adjustment consumes both operands at once. They are read from the scaled
            // count and the slot after it, as start and then end.
            frame.objectCount -= -1426563202;
            int startIndex = frame.flags[frame.objectCount * 362790975];
            int endIndex = frame.flags[1 + 362790975 * frame.objectCount];

            int value = MenuActionHandler.getTileValue(startIndex, endIndex, false, 229197194);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.up(" + ')');
        }
    }

    /**
     * Takes the Definition at the decoder's operand for the scaled seed. It takes the store from
     * cache when the matching offsets entry is zero, and from lookup otherwise, both keyed by the
     * owner. The template's resolved type picks the source array: flags for ints, timestamps for
     * longs, objects for objects. Any other type throws, and the catch wraps it.
     */
    static final void opDispatchCallback(ScriptFrame frame, byte unused) {
        try {
            Definition def =
                    (Definition) frame.decoder.objOperands[frame.seed * 1386454669];

            FieldAccessor handler = (FieldAccessor) (
                    (frame.offsets[frame.seed * 1386454669] == 0)
                            ? frame.cache.get(def.owner)
                            : frame.lookup.get(def.owner));

            ValueType type = def.template.resolveType(1595304752);

            if (type == ValueType.INTEGER) {
                // For a PRIMARY-owned int definition, a command is queued before the value is
                // stored.
                if (def.owner == DefinitionKey.PRIMARY) {
                    OpcodeHandler.queueCommand(def, 270526557);
                }

                // The counter moves the opposite way from the writing ops, so the value is read at
                // the scaled count.
                int intValue = frame.flags[(frame.objectCount -= -713281601) * 362790975];
                handler.setIntPair(def, intValue, 1140734288);
            } else if (ValueType.LONG == type) {
                // Long values come from timestamps through that array's own counter, count, not
                // objectCount.
                long longValue = frame.timestamps[(frame.count -= 2018054527) * -870011265];
                handler.putLong(def, longValue);
            } else if (type == ValueType.STRING) {
                // A PRIMARY-owned string definition queues a pending event instead; a long one
                // queues nothing.
                if (def.owner == DefinitionKey.PRIMARY) {
                    PendingEvent.queueTwoFor(def);
                }

                Object objectValue = frame.objects[(frame.head -= 909341825) * -894383231];
                handler.writeObject(def, objectValue, (byte) -95);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tg.l(" + ')');
        }
    }
}
