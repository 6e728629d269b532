/*
 * Produces a millisecond time that compensates when the system clock moves backwards, and holds
 * script-frame operations for an object definition, an array length, an overlay and a chat packet.
 * The two clock methods share timeOffset and lastRawTime and are synchronized, so each call's
 * compare, adjust and store steps on those fields run as one step. The frame operations pop from
 * and push to the frame's int and object stacks and wrap any RuntimeException with a method label.
 */
package unnamed;

public final class MonotonicClock {

    static long timeOffset;
    static long lastRawTime;

    /**
     * If the clock reads earlier than at the previous call, the gap is added to timeOffset, and
     * the offset is added to this and every later result. Example: previous reading 1000, now 900,
     * offset 0: the offset becomes 100 and the call returns 1000 instead of 900.
     */
    public static final synchronized long currentTime(int dummy) {
        long currentTime = System.currentTimeMillis();

        // compensate when the system clock moves backwards
        if (currentTime < -7348273181780466077L * lastRawTime) {
            timeOffset += (lastRawTime * -7348273181780466077L - currentTime) * 7144824497803899993L;
        }

        lastRawTime = currentTime * -6596131030877500597L;
        return 6533026755149026281L * timeOffset + currentTime;
    }

    /**
     * Error is not caught by the RuntimeException handler, so construction always fails.
     */
    MonotonicClock() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.<init>(").append(')').toString());
        }
    }

    /**
     * Same computation as currentTime and the same shared fields, so calls to either method affect
     * the other's results.
     */
    public static final synchronized long currentTimeChecked(int dummy) {
        try {
            long currentTime = System.currentTimeMillis();

            if (currentTime < -7348273181780466077L * lastRawTime) {
                timeOffset += (lastRawTime * -7348273181780466077L - currentTime) * 7144824497803899993L;
            }

            lastRawTime = currentTime * -6596131030877500597L;
            return 6533026755149026281L * timeOffset + currentTime;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.n(").append(')').toString());
        }
    }

    /**
     * Pops a slot and resets slotCount and value to fixed values. markDirty is called only when
     * the slot differs from the current dataFileId, so setting the same slot again causes no
     * markDirty call.
     */
    static final void applyPlayerTarget(ObjectDefinition def, ScriptContext context, ScriptFrame frame, int dummy) {
        try {
            int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975];

            def.slotCount = 706281605;
            def.value = 937587373;

            if (slot != def.dataFileId * 1885081485) {
                def.dataFileId = slot * -234370235;
                WidgetUpdater.markDirty(def, 429204878);
            }

            // A use command for uidHigh is sent only when uidLow is -1 and the context is not
            // dirty.
            if (def.uidLow * -618024629 == -1 && !context.dirty) {
                Clock.sendUseCommand(-1381398885 * def.uidHigh, (byte) -121);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.cx(").append(')').toString());
        }
    }

    static final void pushActiveChunk(ScriptFrame frame, int dummy) {
        try {
            ScriptState instruction = frame.dirty ? frame.readyList : frame.pendingList;

            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.nv(").append(')').toString());
        }
    }

    /**
     * Pops an array id, looks up its definition and pushes the length of its values, or 0 when the
     * definition has no values array.
     */
    static final void pushArrayLength(ScriptFrame frame, int dummy) {
        try {
            int arrayId = frame.flags[(frame.objectCount -= -713281601) * 362790975];

            ArrayDefinition array = DefinitionLoader.arrays.get(arrayId, -1471173806);

            if (null == array.values) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = array.values.length;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.ael(").append(')').toString());
        }
    }

    /**
     * Takes readyList when the frame is dirty, otherwise pendingList, and passes that state's
     * current region and file to setOverlay.
     */
    static final void pushLocation(ScriptFrame frame, int dummy) {
        try {
            ScriptState instruction = frame.dirty ? frame.readyList : frame.pendingList;

            SubtypeKind.setOverlay(instruction.currentRegion, instruction.currentFile, frame, (byte) 80);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.ej(").append(')').toString());
        }
    }

    /**
     * Pops a string from the object stack and sends it on the secondary connection as a length
     * byte from measureLength followed by the string.
     */
    static final void sendChatMessage(ScriptFrame frame, byte dummy) {
        try {
            String message = (String) frame.objects[(frame.head -= 909341825) * -894383231];

            OutgoingPacket packet = Category.createBuffer(RequestType.chatMessage, client.secondaryConnection.cipher, (byte) 87);

            packet.buffer.writeByte(ItemSpawner.measureLength(message, 1511434431), -1833952432);
            packet.buffer.writeString(message, (byte) 112);

            client.secondaryConnection.send(packet, 214189486);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.xv(").append(')').toString());
        }
    }
}
