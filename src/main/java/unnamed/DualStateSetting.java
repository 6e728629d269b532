/*
 * A two-valued setting built on StateMachine: setStatus and setOffset write the inherited state
 * field as the argument times -639091475, and every getter reads it back by multiplying by
 * 2039972069. The revalidate, sync, refresh and poll methods each run the same two-step check
 * against the shared settings store. First, a non-default context forces the value that
 * setOffset(1) would write. Then any read-back value other than 0 or 1 is replaced using
 * computeLimit. getStatus and getOffset answer 1, 2 or 3 from the context and the store's level
 * state, and static helpers handle key codes, per-face byte arrays and script-frame stack reads.
 */
package unnamed;

public class DualStateSetting extends StateMachine {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    public DualStateSetting(int initialState, SettingsStore stateHost) {
        super(initialState, stateHost);
    }

    public DualStateSetting(SettingsStore stateHost) {
        super(stateHost);
    }

    /**
     * Ignores its argument and returns the read-back state, the same product that getCount3 and
     * getIndex compute.
     */
    public int getLevel(int level) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a short tag for
            // this method; the other try blocks follow the same pattern.
            throw ExceptionWrapper.wrap(e, "ahe.i(" + ')');
        }
    }

    /**
     * True only when getContextAt for this argument equals ModeConstants.DEFAULT_MODE; isPending,
     * isIdle and isPaused make the same test with different arguments.
     */
    public boolean isActive() {
        if (settings.getContextAt(739484576) == ModeConstants.DEFAULT_MODE) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPending() {
        if (settings.getContextAt(2074931537) == ModeConstants.DEFAULT_MODE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The index argument is not read.
     */
    public boolean isIdle(int index) {
        try {
            if (settings.getContextAt(1523806466) == ModeConstants.DEFAULT_MODE) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.o(" + ')');
        }
    }

    public int getCount3() {
        return state * 2039972069;
    }

    public int getIndex() {
        return state * 2039972069;
    }

    public boolean isPaused() {
        if (settings.getContextAt(1572133271) == ModeConstants.DEFAULT_MODE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The two steps must stay in this order so the range check also covers the value just forced.
     * The mode argument is not read.
     */
    public void revalidateState(byte mode) {
        try {
            // outside the standard mode only the value 1 is allowed
            if (settings.getContextAt(1490289986) != ModeConstants.DEFAULT_MODE) {
                // Writes exactly what setOffset(1) would store (1 * -639091475).
                state = -639091475;
            }
            // Read-back values 0 and 1 are kept. Anything else, for example 5, becomes
            // computeLimit(...) * -639091475, which equals the setOffset(1) value because
            // computeLimit returns STATE_ON.
            if (state * 2039972069 != 0 && 2039972069 * state != 1) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.y(" + ')');
        }
    }

    /**
     * Same two-step normalization as revalidateState, using a different context argument and no
     * exception wrapper.
     */
    public void syncState() {
        if (settings.getContextAt(1634559885) != ModeConstants.DEFAULT_MODE) {
            state = -639091475;
        }
        if (state * 2039972069 != 0 && 2039972069 * state != 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    /**
     * Identical check again with its own context argument.
     */
    public void refreshState() {
        if (settings.getContextAt(1445281735) != ModeConstants.DEFAULT_MODE) {
            state = -639091475;
        }
        if (state * 2039972069 != 0 && 2039972069 * state != 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    /**
     * Identical check again with its own context argument.
     */
    public void pollState() {
        if (settings.getContextAt(1920815535) != ModeConstants.DEFAULT_MODE) {
            state = -639091475;
        }
        if (state * 2039972069 != 0 && 2039972069 * state != 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    /**
     * Always returns STATE_ON whatever the argument, so every fallback in the normalizers writes
     * the setOffset(1) value.
     */
    @Override
    int computeLimit(int value) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.n(" + ')');
        }
    }

    /**
     * Returns 3 outside the default mode. In the default mode it returns 2 if flag is non-zero and
     * the level state's getLevel differs from STATE_ON, otherwise 1. For example, default mode,
     * flag 1 and level 0 give 2, while flag 0 gives 1 whatever the level; extra is not read.
     */
    @Override
    public int getStatus(int flag, int extra) {
        try {
            if (settings.getContextAt(1563182304) == ModeConstants.DEFAULT_MODE) {
                if (flag != 0 && settings.levelState.getLevel(374437148) != STATE_ON) {
                    return 2;
                } else {
                    return 1;
                }
            }
            return 3;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.h(" + ')');
        }
    }

    /**
     * Stores status with the same multiplier as setOffset; other is not read.
     */
    @Override
    void setStatus(int status, int other) {
        try {
            state = status * -639091475;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.z(" + ')');
        }
    }

    /**
     * Same three-way answer as getStatus, with its own context and level arguments and no
     * exception wrapper.
     */
    @Override
    public int getOffset(int flag) {
        if (settings.getContextAt(1111966723) == ModeConstants.DEFAULT_MODE) {
            if (flag != 0 && settings.levelState.getLevel(355931247) != STATE_ON) {
                return 2;
            } else {
                return 1;
            }
        }
        return 3;
    }

    /**
     * getCount and getCapacity both report a fixed 1 for this setting.
     */
    @Override
    int getCount() {
        return 1;
    }

    @Override
    int getCapacity() {
        return 1;
    }

    /**
     * getters later multiply what is stored here by 2039972069.
     */
    @Override
    void setOffset(int offset) {
        state = offset * -639091475;
    }

    /**
     * True for key codes 44 through 53 inclusive and for 15; extra is not read.
     */
    static boolean isSpecialKey(int key, int extra) {
        try {
            return key == 44 || 45 == key || key == 46 || 47 == key || 48 == key || key == 49 || key == 50 || 51 == key || key == 52 || 53 == key || key == 15;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.by(" + ')');
        }
    }

    /**
     * Stores colors and alphas in slot index of the definition's face arrays and keeps
     * hasNonZeroFaceColor current; frame and check are not read.
     */
    static final void storeFrame(ObjectDefinition definition, int index, byte[] colors, byte[] alphas, ScriptFrame frame, int check) {
        try {
            // All five arrays are allocated together with 11 slots on first use, and clearing a
            // slot on a definition without arrays returns early without allocating.
            if (null == definition.faceColorBytes) {
                if (null == colors) {
                    return;
                }

                definition.faceColorBytes = new byte[11][];
                definition.faceAlphaBytes = new byte[11][];
                definition.faceIndices = new int[11];
                definition.faceTexB = new int[11];
                definition.faceDirs = new int[11];
            }

            // index must lie within the existing arrays (0..10 after allocation here); otherwise
            // the ArrayIndexOutOfBoundsException is wrapped and rethrown.
            definition.faceColorBytes[index] = colors;
            // Clearing a slot rescans every slot, and the flag stays true if any color array
            // remains or any faceDirs entry is positive. For example, clearing slot 3 while
            // faceDirs[7] is 2 keeps it true.
            if (null == colors) {
                definition.hasNonZeroFaceColor = false;

                for (int i = 0; i < definition.faceColorBytes.length; ++i) {
                    if (null != definition.faceColorBytes[i] || definition.faceDirs[i] > 0) {
                        definition.hasNonZeroFaceColor = true;
                        break;
                    }
                }
            } else {
                definition.hasNonZeroFaceColor = true;
            }

            // alphas is stored even when null, after the flag has been updated.
            definition.faceAlphaBytes[index] = alphas;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.kr(" + ')');
        }
    }

    static final void flushQueue(ScriptFrame frame, byte check) {
        try {
            // Uses readyList when frame.dirty is set, else pendingList, and hands that state's
            // region and file with the frame to NodeRegistry.
            ScriptState call = (frame.dirty ? frame.readyList : frame.pendingList);
            NodeRegistry.setNameFromStack(call.currentRegion, call.currentFile, frame, (byte) 73);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.ln(" + ')');
        }
    }

    static final void popArgs(ScriptFrame frame, int check) {
        try {
            // objectCount is lowered first, so the four flags read below start at objectCount *
            // 362790975 after the move.
            frame.objectCount -= 1441840892;
            // The second and fourth entries become booleans that are true only when the entry
            // equals 1.
            WidgetActions.resetScripts(frame.flags[362790975 * frame.objectCount], frame.flags[frame.objectCount * 362790975 + 1] == 1, frame.flags[362790975 * frame.objectCount + 2], 1 == frame.flags[362790975 * frame.objectCount + 3], 1587301998);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahe.aqd(" + ')');
        }
    }
}
