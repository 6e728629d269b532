/*
 * Defines nine fixed ModeFlag instances with ids 0 to 8, of which ids 5 to 8 are marked members.
 * The remaining static methods are separate helpers: a cached definition loader, a method that
 * moves a widget to the end of its sibling array, and operations that read or write a
 * ScriptFrame's int stack.
 */
package unnamed;

public class ModeFlag {
    static final ModeFlag SEXT;
    static final ModeFlag SEPT;
    static final ModeFlag OCT;
    final int id;
    public final boolean members;
    static final ModeFlag QUAD;
    static final ModeFlag DOUBLE;
    static final ModeFlag TRIPLE;
    static final ModeFlag QUINT;
    public static final ModeFlag SINGLE;
    static final ModeFlag NONE;

    static {
        // Ids run 0 to 8 in order, and only the last four set members to true.
        NONE = new ModeFlag(0, false);
        SINGLE = new ModeFlag(1, false);
        DOUBLE = new ModeFlag(2, false);
        TRIPLE = new ModeFlag(3, false);
        QUAD = new ModeFlag(4, false);
        QUINT = new ModeFlag(5, true);
        SEXT = new ModeFlag(6, true);
        SEPT = new ModeFlag(7, true);
        OCT = new ModeFlag(8, true);
    }

    ModeFlag(int id, boolean members) {
        try {
            // The id is stored multiplied by a constant, so readers must apply the matching
            // factor.
            this.id = id * -906700767;
            this.members = members;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.<init>(" + ')');
        }
    }

    /**
     * Returns the cached definition when present; on a miss it reads the raw data, decodes it, and
     * caches the result.
     */
    public static FixedMath loadDefinition(int id, byte guard) {
        try {
            var definition = (FixedMath) FixedMath.cache.get(id);
            if (null != definition) {
                return definition;
            }
            var data = FixedMath.dataSource.readFileData(0, id, 16711680);
            definition = new FixedMath();
            // Missing data still produces an empty definition, and it is cached, so later lookups
            // return it without reading again.
            if (data != null) {
                definition.readAll(new BufferHolder(data), id, 1690956404);
            }
            FixedMath.cache.put(definition, id);
            return definition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.h(" + ')');
        }
    }

    // Moves the widget to the last position among its siblings.
    static void removeChild(ScriptContext context, ObjectDefinition widget, byte guard) {
        try {
            if (null != widget) {
                // A scaled uidLow other than -1 means the widget has a parent, found through the
                // scaled animOffsetD; -1 means it is one of the context's root widgets.
                if (-1 != widget.uidLow * -618024629) {
                    var parent = context.getSlot(-548938847 * widget.animOffsetD, 1555798543);
                    if (null != parent) {
                        // When both child fields hold the same array, a new array is built so the
                        // shared one stays unchanged.
                        if (parent.childDefsB == parent.childDefs) {
                            parent.childDefs = new ObjectDefinition[parent.childDefsB.length];
                            parent.childDefs[parent.childDefs.length - 1] = widget;
                            // This branch trusts the scaled uidLow as the widget's position
                            // without checking it. Example: length 5 and position 1 copies element
                            // 0, then elements 2 to 4 into slots 1 to 3, and the widget goes into
                            // slot 4.
                            System.arraycopy(parent.childDefsB, 0, parent.childDefs, 0, widget.uidLow * -618024629);
                            System.arraycopy(parent.childDefsB, widget.uidLow * -618024629 + 1, parent.childDefs, widget.uidLow * -618024629, parent.childDefsB.length - -618024629 * widget.uidLow - 1);
                        } else {
                            var index = 0;
                            var children = parent.childDefs;
                            // Finds the widget by identity; if it is absent, the method returns
                            // without changing anything.
                            for (; index < children.length && widget != children[index]; ++index) {}
                            if (index >= children.length) {
                                return;
                            }
                            System.arraycopy(children, index + 1, children, index, children.length - index - 1);
                            children[parent.childDefs.length - 1] = widget;
                        }
                    }
                } else {
                    // Reorders the array returned by getCopy in place, using the same
                    // search-and-shift as the parent case.
                    var roots = context.getCopy((byte) 0);
                    int index;
                    for (index = 0; index < roots.length && roots[index] != widget; ++index) {
                    }
                    if (index >= roots.length) {
                        return;
                    }
                    System.arraycopy(roots, index + 1, roots, index, roots.length - index - 1);
                    roots[roots.length - 1] = widget;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.k(" + ')');
        }
    }

    /**
     * Sets shapeType to a fixed constant and shapeIndex from the value read from the stack, marks
     * the widget dirty, and sends a ping only when the scaled uidLow is -1 and the context is not
     * dirty.
     */
    static final void updateWidget(ObjectDefinition widget, ScriptContext context, ScriptFrame frame, int guard) {
        try {
            widget.shapeType = 958317667;
            widget.shapeIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975] * -2056726301;
            WidgetUpdater.markDirty(widget, -1745920817);
            if (-1 == -618024629 * widget.uidLow && !context.dirty) {
                StartupCheck.sendPing(widget.uidHigh * -1381398885, 1495749176);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.di(" + ')');
        }
    }

    static final void executeRegister(ScriptFrame frame, byte guard) {
        try {
            // Same lookup as runSomething, with the upper 16 bits of the id selecting the pool
            // entry, but the result goes to Dispatcher.popIntoField.
            var id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            var widget = DefinitionCache.getObjectById(id, -897853774);
            Dispatcher.popIntoField(widget, ItemCountProvider.pool[id >> 16], frame, -568761011);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.ex(" + ')');
        }
    }

    static final void runScript(ScriptFrame frame, byte guard) {
        try {
            // A dirty frame uses its ready list and a clean one its pending list.
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            FlagHolder3.applyStringField(state.currentRegion, state.currentFile, frame, (byte) -103);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.nl(" + ')');
        }
    }

    static final void pushBoolean(ScriptFrame frame, int guard) {
        try {
            // Stores 1 if the setting value is non-zero, otherwise 0.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.settings.getValue(-252856497) != 0 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.att(" + ')');
        }
    }

    public static int getRevision(byte guard) {
        try {
            // Returns Engine2.limit multiplied by a constant; the guard argument is unused.
            return 1628425741 * Engine2.limit;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nc.f(" + ')');
        }
    }
}
