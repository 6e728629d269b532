/*
 * EventPump is a static-only holder, since its constructor always throws, for an AWT event-queue
 * nudge and several script handlers. wakeEventQueue waits a bounded time for ModelData.eventQueue
 * to drain and then posts an ActionEvent. The handlers pop from and push to a ScriptFrame's flags
 * and objects arrays through the scaled objectCount and head counters. The values they push come
 * from the client, the preferences or IntObjectSorter. invokeMenuAction runs a menu script only
 * after a texture upload succeeds and a panel check passes.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class EventPump {
        public static final int OP_2 = 2;
        public static final int OP_1 = 1;
        public static final int OP_4 = 4;
        public static final int OP_3 = 3;
        public static final int OP_0 = 0;

        EventPump() throws Throwable {
                super();
                // Throwing here keeps any instance from being created; every member is static.
                throw new Error();
        }

        static void wakeEventQueue(Object o, byte dummy) {
                try {
                        if (ModelData.eventQueue == null) {
                                return;
                        }

                        // Polls at most 50 times, with FallbackClock.sleepFor(1L) between peeks,
                        // so the wait stays bounded even if the queue never empties.
                        int retries = 0;
                        while (retries < 50 &&
                                ModelData.eventQueue.peekEvent() != null) {
                                FallbackClock.sleepFor(1L);
                                retries++;
                        }

                        try {
                                // The wait above runs even when o is null; only the post is
                                // skipped. Event id 1001 is ActionEvent.ACTION_PERFORMED, and any
                                // exception from posting is dropped.
                                if (null != o) {
                                        ModelData.eventQueue.postEvent(new ActionEvent(o,
                                                1001, "dummy"));
                                }
                        } catch (Exception exception) {
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.q(").append(')')
                                        .toString());
                }
        }

        static final void pushMenuOption(ScriptFrame frame, int dummy) {
                // Each call ends in the wrapped exception below and leaves the frame untouched.
                try {
                        // Left out (README): the handler this op hands on to is in no file.
                        throw new RuntimeException();
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.qw(").append(')')
                                        .toString());
                }
        }

        static final void pushWorldNumber(ScriptFrame frame, int dummy) {
                try {
                        // Pushes one int chosen by interfaceMode: scaled 0 gives -2, scaled 1
                        // gives -1, and any other mode gives the scaled friendCount.
                        if (0 == -1920934325 * client.interfaceMode) {
                                frame.flags[(frame.objectCount -= 713281601) *
                                        362790975 - 1] = -2;
                        } else if (client.interfaceMode * -1920934325 == 1) {
                                frame.flags[(frame.objectCount -= 713281601) *
                                        362790975 - 1] = -1;
                        } else {
                                frame.flags[(frame.objectCount -= 713281601) *
                                        362790975 - 1] = -949344229 * client.friendCount;
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.xl(").append(')')
                                        .toString());
                }
        }

        static final void pushIntAsString(ScriptFrame frame, int dummy) {
                try {
                        // Pops one int and pushes its decimal text onto the objects array through
                        // head; for example, 42 becomes 42 as a string and -7 becomes -7.
                        int value = frame.flags[(frame.objectCount -= -713281601) *
                                362790975];
                        frame.objects[(frame.head += 909341825) *
                                -894383231 - 1] = Integer.toString(value);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.abb(").append(')')
                                        .toString());
                }
        }

        static final void pushNoun(ScriptFrame frame, int dummy) {
                try {
                        // The popped int is handed to varValues.getStatus, and the status it
                        // returns is pushed in its place.
                        int combatType = frame.flags[(frame.objectCount -= -713281601) *
                                362790975];
                        frame.flags[(frame.objectCount -= 713281601) * 362790975 -
                                1] = ClientVarSource.preferences.varValues.getStatus(combatType, -1832016561);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.aut(").append(')')
                                        .toString());
                }
        }

        static final void invokeMenuAction(PanelDimensions panel, int interfaceId, int groupId, int groupHash,
                                           int componentId, int componentHash, int subChangedSlotsHash,
                                           int slotId, int targetHash, int opcode, byte dummy) {
                try {
                        // Nothing runs unless the upload for interfaceId succeeds.
                        if (!WidgetState.uploadTexture(interfaceId, null, -995852544)) {
                                return;
                        }
                        // A null panel skips this check. A panel that refuses gets its widget tree
                        // updated instead, and the script does not run.
                        if (null != panel && !panel.accepts(1762599865)) {
                                MenuActions.updateWidgetTree(panel, true, false, 1924964177);
                                return;
                        }
                        // The script context is picked by interfaceId from ItemCountProvider.pool.
                        // Its slots are passed, with -1 ahead of the caller's ids and hashes.
                        ScriptContext context = ItemCountProvider.pool[interfaceId];
                        client.runMenuScript(context, context.getSlots(-682601403), -1, groupId,
                                groupHash, componentId, componentHash, subChangedSlotsHash,
                                slotId, targetHash, opcode);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.kc(").append(')')
                                        .toString());
                }
        }

        static final void pushCurrentWorld(ScriptFrame frame, byte dummy) {
                try {
                        // Reads nothing from the frame and pushes the scaled
                        // IntObjectSorter.worldFlagC.
                        frame.flags[(frame.objectCount -= 713281601) *
                                362790975 - 1] = IntObjectSorter.worldFlagC * 1592037881;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mr.aml(").append(')')
                                        .toString());
                }
        }
}
