/*
 * Tracks a size for a ScriptEventDispatch source, together with a limit derived from that size and
 * a separate offset, and can cap the size or the limit under Mode2.ZERO when the source passes two
 * checks. All three ints are kept multiplied by constants: size reads back through 1522135721,
 * limit through -1156321405 and offset through 1490604973, and each writer stores with the
 * matching factor. Setting the size clamps it according to the bounded flag and then recomputes
 * the limit through the source. The limit therefore stays in step with the size only when the size
 * changes through setSize or setSizeI.
 */
package unnamed;

public class ValueTracker {

    static final int MAX_LIMIT = 2000000000;

    final ScriptEventDispatch source;
    int size;
    int offset;

    /**
     * Fixed at construction. It picks the upper clamp in setSize, the source method used to
     * compute the limit, and whether the size cap is divided by 10.
     */
    final boolean bounded;
    public int getOffset() {
        return 1490604973 * this.offset;
    }

    public int getSize(int arg) {
        try {
            return this.size * 1522135721;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.n(" + ')');
        }
    }

    public void setOffsetQ(int value) {
        this.offset = value * -1950611419;
    }

    public ValueTracker(ScriptEventDispatch source, boolean bounded) {
        try {
            this.size = 0;
            // The constructor sets size to zero but does not call updateLimit, so limit and offset
            // start at fixed stored values and are not taken from the source.
            this.limit = -692709589;
            this.offset = -1950611419;
            this.source = source;
            this.bounded = bounded;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.<init>(" + ')');
        }
    }

    int limit;

    public int getLimit(int arg) {
        try {
            return this.limit * -1156321405;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.z(" + ')');
        }
    }

    void updateLimit(int arg) {
        try {
            if (this.bounded) {
                // A bounded tracker uses levelForXpR and an unbounded one uses levelForXp. Both
                // receive the decoded size, and the result is stored back in scaled form.
                this.limit = this.source.levelForXpR(this.size * 1522135721, -1196880494) * -692709589;
            } else {
                this.limit = this.source.levelForXp(this.size * 1522135721, (byte) 5) * -692709589;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.d(" + ')');
        }
    }

    public int getOffsetF(short arg) {
        try {
            return 1490604973 * this.offset;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.f(" + ')');
        }
    }

    public int clampToView(Mode2 mode, byte arg) {
        try {
            // The cap applies only when mode is Mode2.ZERO and both isMembersFlag and hasIconAlt3
            // return true; otherwise the plain size comes back. Example: a cap of 990 on an
            // unbounded tracker becomes 99, so a size of 150 reads as 99 and a size of 50 reads as
            // 50.
            if (Mode2.ZERO == mode && this.source.isMembersFlag(1575577687) && this.source.hasIconAlt3(1683418619)) {
                int cap = this.source.getIconId(-18660577);
                if (!this.bounded) {
                    cap /= 10;
                }

                if (this.size * 1522135721 > cap) {
                    return cap;
                }
            }

            return this.size * 1522135721;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.h(" + ')');
        }
    }

    public void setSize(int value, int arg) {
        try {
            this.size = value * 1962070425;
            // The decoded value is checked after it is stored. Negative input becomes 0. Above
            // 2000000000 when bounded, or above 200000000 when not, the size is replaced by a
            // fixed stored value. Example: setSize(-5) leaves getSize at 0.
            if (this.size * 1522135721 < 0) {
                this.size = 0;
            } else if (this.bounded && this.size * 1522135721 > 2000000000) {
                this.size = -455511040;
            } else if (!this.bounded && this.size * 1522135721 > 200000000) {
                this.size = -45551104;
            }

            // The limit is recomputed after clamping, so it is derived from the stored size and
            // not from the raw argument.
            this.updateLimit(1065694239);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.w(" + ')');
        }
    }

    public int clampLimit(Mode2 mode, int arg) {
        try {
            if (Mode2.ZERO == mode && this.source.isMembersFlag(2046204906) && this.source.hasIconAlt3(-743531851)) {
                // Here the cap comes from getExp, and unlike the size cap it is not divided by 10
                // for unbounded trackers.
                int cap = this.source.getExp((byte) -69);
                if (this.limit * -1156321405 > cap) {
                    return cap;
                }
            }

            return this.limit * -1156321405;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.c(" + ')');
        }
    }

    public int getOffsetM() {
        return this.offset * 1490604973;
    }

    public int getSizeJ() {
        return this.size * 1522135721;
    }

    /**
     * The same capping as clampToView, but without the exception wrapper.
     */
    public int clampSizeO(Mode2 mode) {
        if (Mode2.ZERO == mode && this.source.isMembersFlag(-606489105) && this.source.hasIconAlt3(-1961237530)) {
            int cap = this.source.getIconId(553903992);
            if (!this.bounded) {
                cap /= 10;
            }

            if (this.size * 1522135721 > cap) {
                return cap;
            }
        }

        return this.size * 1522135721;
    }

    /**
     * The same clamping and limit update as setSize, but without the exception wrapper.
     */
    public void setSizeI(int value) {
        this.size = value * 1962070425;
        if (this.size * 1522135721 < 0) {
            this.size = 0;
        } else if (this.bounded && this.size * 1522135721 > 2000000000) {
            this.size = -455511040;
        } else if (!this.bounded && this.size * 1522135721 > 200000000) {
            this.size = -45551104;
        }

        this.updateLimit(-1842485876);
    }

    public int getLimitE() {
        return this.limit * -1156321405;
    }

    public int getLimitK() {
        return this.limit * -1156321405;
    }

    public int clampLimitU(Mode2 mode) {
        if (Mode2.ZERO == mode && this.source.isMembersFlag(1100246288) && this.source.hasIconAlt3(-1235454465)) {
            int cap = this.source.getExp((byte) -83);
            if (this.limit * -1156321405 > cap) {
                return cap;
            }
        }

        return this.limit * -1156321405;
    }

    public int getOffsetX() {
        return this.offset * 1490604973;
    }

    public void setOffset(int value, int arg) {
        try {
            this.offset = value * -1950611419;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.r(" + ')');
        }
    }

    public int getOffsetS() {
        return this.offset * 1490604973;
    }

    public int getSizeB() {
        return this.size * 1522135721;
    }

    public int getSizeY() {
        return this.size * 1522135721;
    }

    public void setOffsetL(int value) {
        this.offset = value * -1950611419;
    }

    // Passes the frame's current call (the ready or the pending one) to the dispatcher.
    static final void updateActiveFrame(ScriptFrame frame,byte arg) {
        try {
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.nj(" + ')');
        }
    }

    // Pops a packed value and pushes its 14-bit field starting at bit 14.
    static final void packSelectionBits(ScriptFrame frame,int arg) {
        try {
            int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Keeps bits 14 to 27 of the value; the mask also removes any sign bits that the
            // arithmetic shift copies in. Example: (3 << 28) | (5 << 14) | 7 gives 5.
            int field = packed >> 14 & 0x3fff;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = field;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.ul(" + ')');
        }
    }

    // Pushes 1 if the check passes, else 0.
    static final void pushFlagCheck(ScriptFrame frame, int arg) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Opcode.isEnabled(1861271983) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.ami(" + ')');
        }
    }

    // Looks up the param's type and, for type 5 or 6, stores its resolved
    // value in the matching client field.
    static final void applyClientOption(int paramId, int arg) {
        try {
            // This call runs first on every call, including calls where the type turns out to be
            // 0.
            IntPairSorter.processFlaggedNodes((byte) 104);
            // The lookup result is cast to ParamDef. Any other result throws and is rethrown
            // through ExceptionWrapper.
            // ParamDef is TileHelper, the class of every variable definition the cache makes (DefinitionCache2.create).
            int type = ((TileHelper) KeyedState.archiveCache.lookup(paramId, 2086775678)).type * 885422377;
            // Type 0 returns before the value is resolved, so neither client field changes.
            if (type == 0) {
                return;
            }
            // The param is looked up a second time and resolved through Defaults.variables. For
            // types other than 0, 5 and 6 the value is computed but nothing is stored.
            int value = Defaults.variables.measureHeightLimit(KeyedState.archiveCache.lookup(paramId, 592805522), -767949869);
            if (type == 5) {
                // Stored in scaled form, like the other ints kept by this program.
                client.clickMode = value * 99516473;
            }
            if (type == 6) {
                client.optionValueType6 = value * 2043721143;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ts.li(" + ')');
        }
    }

}
