/*
 * Names ten layer kinds, numbered 0 to 9 with no number repeated, and turns a kind into a flag
 * word that always has bit 0x2000000 set. Static helpers share the class: two script opcodes that
 * clear a definition's menu actions or push a boolean setting, a table-driven CRC-32, and a
 * routine that applies masked animation updates to an actor's model slots. Each helper rethrows
 * runtime failures through ExceptionWrapper.wrap with a short label.
 */
package unnamed;

public class LayerType {
    static final LayerType NESTED_SECOND = new LayerType(9);
    static final LayerType TRACKS = new LayerType(0);
    public static final LayerType LOCAL_EFFECTS = new LayerType(3);
    public static final LayerType NESTED_FIRST = new LayerType(8);
    static final LayerType AMBIENCE = new LayerType(1);
    /*
     * CHOICE: the sound effects that scripts play (ExceptionWrapper.drawTarget: Placement,
     * ClientUtils, ObjectTestCondition) go to EFFECTS, the five-value script sounds
     * (ExceptionWrapper.context: Bounds2, ObjectDefinition4) to EFFECTS_EXTRA: the two channels
     * that EffectManager's layout feeds to the effects volume (PackedFlag.KIND_THREE) and that no
     * other sound uses; no file shows which of the two each takes.
     */
    static final LayerType EFFECTS_EXTRA = new LayerType(5);
    static final LayerType EFFECTS = new LayerType(2);
    static final LayerType NESTED = new LayerType(7);
    static final LayerType EFFECTS_MISC = new LayerType(6);
    static final LayerType AREA_EFFECTS = new LayerType(4);
    final int kindValue;

    LayerType(int kind) {
        try {
            this.kindValue = 75211735 * kind;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.<init>(" + ')');
        }
    }

    public int getFlagBitsWithArg(int unused) {
        try {
            // kindValue is multiplied by a second constant and OR-ed with the fixed bit; the three
            // getters below compute the identical word, so callers may use any of them.
            return 0x2000000 | this.kindValue * 237305831;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.n(" + ')');
        }
    }

    public int getFlagBits() {
        return 0x2000000 | this.kindValue * 237305831;
    }

    public int getFlagBitsSecond() {
        return 0x2000000 | this.kindValue * 237305831;
    }

    public int getFlagBitsThird() {
        return 0x2000000 | this.kindValue * 237305831;
    }

    static final void opClearField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
        try {
            definition.menuActions = null;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.jz(" + ')');
        }
    }

    static final void opPushSettingBool(ScriptFrame frame, int unused) {
        try {
            // Writes 1 when the boolean preference reads nonzero and 0 otherwise, into the slot
            // just below the updated objectCount on frame.flags.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.boolSetting.getValue((byte)-39) != 0 ?1:0;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.ata(" + ')');
        }
    }

    static int crc32(byte[] data, int start, int end, int unused) {
        try {
            // Starting from all ones and complementing at the end gives the usual CRC-32 framing;
            // an empty range (start >= end) therefore returns 0.
            int crc = -1;

            for(int index = start; index < end; ++index) {
                // XOR with the sign-extended byte does no harm because only the low eight bits
                // survive the & 255 table index.
                crc = crc >>> 8 ^ BufferHolder.CRC32_TABLE[(crc ^ data[index]) & 255];
            }

            return ~crc;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.n(" + ')');
        }
    }

    /**
     * ids, values and masks are read in parallel, so values and masks must be at least as long as
     * ids. Each mask picks npcModels slots lowest bit first: mask 5 (binary 101) touches slots 0
     * and 2. The inner loop stops once the mask is used up or the slots run out, so bits past the
     * array are ignored. An id of -1 empties each selected slot without a definition lookup.
     */
    public static void applyObjectStates(Actor actor, int[] ids, int[] values, int[] masks, int unused) {
        try {
            for(int i = 0; i < ids.length; ++i) {
                int id = ids[i];
                int mask = masks[i];
                int value = values[i];

                for(int slot = 0; 0 != mask && slot < actor.npcModels.length; ++slot) {
                    if((mask & 1) != 0) {
                        if(id == -1) {
                            actor.npcModels[slot] = null;
                        } else {
                            ObjectDefinition8 definition = StringSplitter.sharedBuffer.lookup(id, 216268761);
                            // anim decides what a repeat of the playing id does: 0 drops the old
                            // node so the check below builds a fresh one, 1 restarts it in place
                            // with the new value, 2 clears its cycles, and any other mode leaves
                            // it alone.
                            int mode = 1620027561 * definition.anim;
                            SecondaryNode node = actor.npcModels[slot];
                            if(null != node && node.hasSequence((byte)121)) {
                                if(id == node.getSequenceId((byte)90)) {
                                    if(0 == mode) {
                                        actor.npcModels[slot] = null;
                                        node = null;
                                    } else if(mode == 1) {
                                        node.resetSequence(1084291616);
                                        node.value = -408489007 * value;
                                    } else if(mode == 2) {
                                        node.clearCycles((byte)1);
                                    }
                                } else if(794678671 * definition.contrast >= 794678671 * node.getSequence(-1850655100).contrast) {
                                    actor.npcModels[slot] = null;
                                    node = null;
                                }
                            }

                            // Reached with node null after a removal or for an empty slot, or when
                            // the slot's node has no sequence; the slot then gets a new node
                            // playing id with the given value.
                            if(null == node || !node.hasSequence((byte)16)) {
                                actor.npcModels[slot] = new SecondaryNode(actor);
                                actor.npcModels[slot].playNow(id, (byte)0);
                                actor.npcModels[slot].value = value * -408489007;
                            }
                        }
                    }

                    mask >>>= 1;
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "el.hr(" + ')');
        }
    }
}
