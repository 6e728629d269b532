/*
 * Static script and UI helpers that take operands from a ScriptFrame's objects (string) and flags
 * (int) stacks and write results back, plus a menu reset, widget lookup and an integer-syntax
 * check. Operands move by adjusting frame.head or frame.objectCount and indexing with the adjusted
 * value, so each helper needs its operands pushed before it runs. Every method rethrows
 * RuntimeExceptions through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

public abstract class ScriptOpcodes3 {

    ScriptOpcodes3() {
        try {
            return;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.<init>(" + ')');

        }
    }

    /**
     * Clears menu state. Each altItems entry whose counter is above 1 is reset, passed to
     * entryRemover with the timestamp of the first task in its list, and has its list emptied.
     * Then the index, count and other collections are cleared and the hover entry is updated.
     */
    static void resetGameState(int pls) {
        try {
            KeyedList entry;
            for (entry = (KeyedList) ClientFlags.altItems.firstNode(1167146315); null != entry; entry = (KeyedList) ClientFlags.altItems.advance(
                    (byte) 7)) {
                if(entry.counter * -1920118103> 1){
                    entry.counter=0;
                    // The timestamp is read before list.clear empties the list it comes from.
                    ClientFlags.entryRemover.put(entry,((ScheduledTask) ((LinkedNode)entry.list.sentinel).next).timestamp * -8641490838380633985L);
                    entry.list.clear(-1799858734);
                }
            }

            ClientFlags.selectedIndex=0;
            ClientFlags.menuCount=0;
            ClientFlags.entryList.clearNodes((short) -5909);
            ClientFlags.cacheStore.clear((byte) 118);
            // altItems is cleared only after the loop above has walked it; clearing it first would
            // leave nothing to visit.
            ClientFlags.altItems.clear(-2077758827);
            HeapNode.handleUpdate(ClientFlags.hoverEntry,1969043198);
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "cn.aj(" + ')');
        }
    }

    /**
     * Builds a new array on every call, in the order NONE, HALF, FULL, so a caller that changes it
     * affects no other caller.
     */
    public static Justification[] getOptionKinds(byte pls) {
        try {
            return new Justification[]{Justification.NONE, Justification.HALF, Justification.FULL};
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "cn.n(" + ')');
        }
    }

    static final void runWidgetOp(ScriptFrame frame, int nothing) {
        try {
            // Pops one int id from the flags stack; the id is used for both the object lookup and
            // the pool index.
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The upper 16 bits of the id select the group
            FrameOps.applyWidgetItem(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], false, 1, frame, (byte) -68);
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "cn.hs(" + ')');
        }

    }

    /**
     * Pops a string from the objects stack. If parseTriggers returns indexes, the last character
     * is dropped before popArguments parses the rest. The indexes, or null, are stored in
     * texColorsA.
     */
    static final void setStringWithIndexes(ObjectDefinition definition, ScriptContext ctx, ScriptFrame frame, byte nothing) {
        try {
            String stuff = (String) frame.objects[((frame.head -= 909341825) * -894383231)];
            int[] indexes = StringUtil2.parseTriggers(stuff,frame,1204450239);
            if (indexes != null) {
                stuff = stuff.substring(0, stuff.length() - 1);
            }

            definition.objArgsF = ScriptOps8.popArguments(stuff,frame,-1719046430);
            definition.texColorsA=indexes;
            definition.hasDefaultParams = true;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.mu(" + ')');
        }

    }

    static final void pushComponentId(ScriptFrame frame, int pls) {
        try {
            // Reads from readyList when the frame is dirty and from pendingList otherwise, then
            // pushes the current region's textureIndex.
            ObjectDefinition def = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1]=def.textureIndex*2107791635;
        }catch (RuntimeException e){

           throw ExceptionWrapper.wrap(e, "cn.qc(" + ')');

        }
    }

    static final void pushComponentDepth(ScriptFrame frame, int pls) {
        try {
            // The pop and the push hit the same slot, so the looked-up wallOffsetX replaces the id
            // on the stack.
            ObjectDefinition def = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1]= -651176939*def.wallOffsetX;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.si(" + ')');

        }
    }

    /**
     * Linear scan of WidgetEntries.values, returning the first entry whose code matches, or null
     * when none does.
     */
    public static WidgetEntry findWidgetById(int string, int nothing) {
        try {
            WidgetEntry[] entries = WidgetEntries.values(-116098226);

            for (int index = 0; index < entries.length; ++index) {
                WidgetEntry entry = entries[index];
                if (string == 306095419 * entry.code) {
                    return entry;
                }
            }

            return null;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.h(" + ')');

        }
    }

    /**
     * True once SlotHolder.cache has been set.
     */
    static boolean isSessionActive(int nothing) {
        try {
            return null != SlotHolder.cache;
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "cn.w(" + ')');
        }

    }

    /**
     * Reports whether the whole sequence parses as an int in the given radix, without building it.
     * Take "-1A" in radix 16: the sign is noted, '1' gives result -1, and 'A' gives -16 - 10 =
     * -26; each step divides back correctly, so the answer is true.
     */
    static boolean isParsableInteger(CharSequence value, int radix, boolean spicy, int pls) {
        try {
            if (radix >= 2 && radix <= 36) {
                boolean negative = false;
                boolean hasDigits = false;
                int result = 0;
                int length = value.length();

                for (int index = 0; index < length; ++index) {
                    int digit = value.charAt(index);
                    // A sign is allowed only as the first character: '-' (45) always, '+' (43)
                    // only when spicy; otherwise '+' fails the digit test below.
                    if (index == 0) {
                        if (45 == digit) {
                            negative = true;
                            continue;
                        }

                        if (43 == digit&&spicy) {
                            continue;
                        }
                    }

                    // Maps '0' to '9' to 0 to 9 and letters of either case to 10 to 35, so 'z' is
                    // 35; any other character fails.
                    if (digit >= 48 && digit <= 57) {
                        digit -= 48;
                    } else if (digit >= 65 && digit <= 90) {
                        digit -= 55;
                    } else if (digit >= 97 && digit <= 122) {
                        digit -= 87;
                    } else {
                        return false;
                    }

                    if (digit >= radix) {
                        return false;
                    }

                    // Negative input builds the result downward, which lets the most negative int
                    // pass while its positive counterpart overflows.
                    if (negative) {
                        digit = -digit;
                    }

                    int next = radix * result + digit;
                    // Overflow check
                    if (result != next / radix) {
                        return false;
                    }

                    result = next;
                    hasDigits = true;
                }

                // An empty sequence or a lone sign has no digits and returns false.
                return hasDigits;
            } else {
                // A radix outside 2 to 36 throws, and the catch below wraps that exception like
                // any other.
                throw new IllegalArgumentException("" + radix);
            }
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.z(" + ')');

        }
    }

    public static void sendWidgetEvent(int args, int pls) {
        try {
            // Looks up or creates the pending event for 21 with these args, then queues it
            // delayed.
            PendingEvent.lookupOrCreate(21, args).queueDelayed((byte) 113);
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.as(" + ')');

        }
    }

    static final void level3Dist(ScriptFrame frame, byte pls) {
        try {
            // Moves head back two string slots (1818683650 is twice 909341825); the first string
            // sits at the new head and the second just after it.
            String str1 = (String) frame.objects[(frame.head -= 1818683650) * -894383231];
            String str2 = (String) frame.objects[1 + -894383231 * frame.head];
            // Pushes the distance between the two strings onto the flags stack.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1]= PlayerPosition.levenshteinDistance(str1, str2, (byte) 9);
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.acj(" + ')');

        }
    }

    static final void setStringValue(ObjectDefinition definition, ScriptContext ctx, ScriptFrame frame, byte pls) {
        try {
            // Parses the string as setStringWithIndexes does, but the trigger indexes only decide
            // the trimming; the parsed arguments go to modelParams.
            String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            if (StringUtil2.parseTriggers(text,frame,1533185261) != null) {
                text = text.substring(0, text.length() - 1);
            }

            definition.modelParams= ScriptOps8.popArguments(text,frame,-1907521096);
            definition.hasDefaultParams = true;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "cn.nq(" + ')');

        }
    }

}
