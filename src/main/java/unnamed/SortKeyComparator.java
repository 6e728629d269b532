/*
 * Orders SoundPlayer objects by their getGain value, highest gain first; compare and several
 * helpers with identical bodies all compute this. Equal gains, and any comparison involving NaN,
 * give 0. The remaining static members are script helpers that pop arguments from a ScriptFrame's
 * int or object stack, consult definitions, text and task lookups, and push results or update
 * state. reportError instead hands an ErrorReporter to TaskDispatcher.enqueueCapped.
 */
package unnamed;

import java.util.Comparator;

class SortKeyComparator implements Comparator {
    public static FontCache cachedFont;
    final GameState owner;

    /**
     * Identity comparison inherited from Object, the same as equals below but without the
     * exception wrapper.
     */
    public boolean identityEquals(Object obj) {
        return super.equals(obj);
    }

    public int compareByKey(Object obj, Object obj2) {
        // Same result as compare.
        return compareByScore((SoundPlayer) obj, (SoundPlayer) obj2, -1736845057);
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        try {
            return compareByScore((SoundPlayer) first, (SoundPlayer) second, -2088575429);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.compare(").append(')').toString());
        }
    }

    @Override // java.util.Comparator
    public boolean equals(Object obj) {
        try {
            return super.equals(obj);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.equals(").append(')').toString());
        }
    }

    SortKeyComparator(GameState gameState) {
        this.owner = gameState;
    }

    /**
     * Same gain ordering as compareByScore.
     */
    int compareByDepth(SoundPlayer a, SoundPlayer b) {
        float gainA = a.getGain(-1609632226);
        float gainB = b.getGain(-1122174157);
        if (gainB > gainA) {
            return 1;
        }
        if (gainB < gainA) {
            return -1;
        }
        return 0;
    }

    /**
     * Same gain ordering as compareByScore.
     */
    int compareByWeight(SoundPlayer a, SoundPlayer b) {
        float gainA = a.getGain(-978725098);
        float gainB = b.getGain(601042800);
        if (gainB > gainA) {
            return 1;
        }
        if (gainB < gainA) {
            return -1;
        }
        return 0;
    }

    /**
     * Same gain ordering as compareByScore.
     */
    int compareByPriority(SoundPlayer a, SoundPlayer b) {
        float gainA = a.getGain(5700);
        float gainB = b.getGain(-938032691);
        if (gainB > gainA) {
            return 1;
        }
        if (gainB < gainA) {
            return -1;
        }
        return 0;
    }

    /**
     * Sorts in descending order. For gains a = 0.5 and b = 0.8, gainB > gainA returns 1, so a
     * sorts after b. For NaN both tests fail and 0 is returned.
     */
    int compareByScore(SoundPlayer a, SoundPlayer b, int unused) {
        try {
            float gainA = a.getGain(41860836);
            float gainB = b.getGain(-1595629741);
            if (gainB > gainA) {
                return 1;
            }
            if (gainB < gainA) {
                return -1;
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.n(").append(')').toString());
        }
    }

    static final void initArray(ScriptFrame frame, byte b) {
        try {
            // The operand packs two fields. For example, 196713 gives slot 196713 >> 16 = 3 and
            // type 196713 & 65535 = 105.
            int counterSlot = frame.offsets[frame.seed * 1386454669] >> 16;
            int elemType = frame.offsets[frame.seed * 1386454669] & 65535;
            int size = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The popped size must be 0..5000; any other value throws, and the throw is wrapped
            // and labelled like other failures.
            if (size < 0 || size > 5000) {
                throw new RuntimeException();
            }
            frame.counters[counterSlot] = size;
            // Element type 105 fills with 0; every other type fills with -1.
            int fill = -1;
            if (105 == elemType) {
                fill = 0;
            }
            // buffers[counterSlot] must already hold at least size elements, or the fill throws
            // partway through.
            for (int i = 0; i < size; i++) {
                frame.buffers[counterSlot][i] = fill;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.ac(").append(')').toString());
        }
    }

    static final void pushMapAreaName(ScriptFrame frame, int j) {
        try {
            // Pops an object id from the int stack and looks up its definition.
            ObjectDefinition def = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            // Pushes the definition's mapAreaName onto the object stack, which uses head as its
            // counter.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.mapAreaName;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.rz(").append(')').toString());
        }
    }

    static final void pushLowerCase(ScriptFrame frame, int j) {
        try {
            int codePoint = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Casting keeps the low 16 bits of the popped value as a char. The lowercased char is
            // pushed back into the slot just freed, so 65 becomes 97.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Character.toLowerCase((char) codePoint);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.acq(").append(')').toString());
        }
    }

    static final void printString(ScriptFrame frame, int j) {
        try {
            // Pops the top of the object stack and prints it on standard output.
            System.out.println(frame.objects[(frame.head -= 909341825) * -894383231]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.aiy(").append(')').toString());
        }
    }

    static final void refreshIfDisabled(ScriptFrame frame, int j) {
        try {
            if (!Opcode.isEnabled(1302673949)) {
                FixedMath.resetSessionState((short) 13434);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.ala(").append(')').toString());
        }
    }

    public static void reportError(ToggleKind kind, String message, int code, Throwable throwable, int j) {
        try {
            // The report is queued rather than sent here, and enqueueCapped decides whether it is
            // kept.
            TaskDispatcher.enqueueCapped(new ErrorReporter(kind, message, code, throwable));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.c(").append(')').toString());
        }
    }

    static final void pushTaskInfo(ScheduledTask scheduledTask, ScriptFrame frame, byte b) {
        try {
            // Pushes one int and three objects for the task: the menu entry name, display text and
            // text form, in that order. Callers pop them in reverse.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientFlags.getActionType(scheduledTask);
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = ClientFlags.getMenuEntryName(scheduledTask);
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = Definition.getDisplayText(scheduledTask, (byte) -98);
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = ScriptState.toText(scheduledTask, (byte) 45);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.m(").append(')').toString());
        }
    }

    static final void setDefinitionFields(ObjectDefinition def, ScriptContext ctx, ScriptFrame frame, int j) {
        try {
            // Pops four ints at once. They are read in push order, so the first value pushed
            // becomes effectId.
            frame.objectCount -= 1441840892;
            def.effectId = frame.flags[362790975 * frame.objectCount] * 1502118113;
            def.effectParamA = frame.flags[(362790975 * frame.objectCount) + 1] * 943229049;
            def.effectParamB = frame.flags[(frame.objectCount * 362790975) + 2] * 217070467;
            def.effectParamC = 357984141 * frame.flags[3 + (frame.objectCount * 362790975)];
            // Runs after all four fields are written, so the definition is marked dirty only once
            // its new values are complete.
            WidgetUpdater.markDirty(def, -1703223627);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ck.hq(").append(')').toString());
        }
    }
}
