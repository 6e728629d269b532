/*
 * Defines nine Logger2 constants with ids 0 to 8, each keeping a scaled id in value, plus several
 * unrelated static helpers. charAdvance turns a character into a case-folded ordering code.
 * createFullScreenFrame picks a display mode and builds a full-screen Frame. walkToward moves an
 * actor one tick along its queued waypoints, updating its facing and speed and two shared statics,
 * ClientFlags.pendingCount and SceneState.loadCounter. The other helpers push results onto a
 * ScriptFrame's int stack or stop the StartupCheck instance.
 */
package unnamed;

import java.awt.Frame;

public class Logger2 {
    public static int frameCounter;
    /**
     * The constants are created in declaration order, not id order, and value holds the id times a
     * fixed multiplier rather than the id itself.
     */
    public static final Logger2 MODE_THREE = new Logger2(3);
    public static final Logger2 MODE_TWO = new Logger2(2);
    public static final Logger2 MODE_FOUR = new Logger2(4);
    static final Logger2 MODE_EIGHT = new Logger2(8);
    static final Logger2 MODE_SIX = new Logger2(6);
    static final Logger2 MODE_FIVE = new Logger2(5);
    static final Logger2 MODE_SEVEN = new Logger2(7);
    public static final Logger2 MODE_ZERO = new Logger2(0);
    public static final Logger2 MODE_ONE = new Logger2(1);
    public final int value;

    Logger2(int id) {
        try {
            this.value = -1656966343 * id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.<init>(" + ')');
        }
    }

    /**
     * Shifting left by 4 gives each character 16 codes. An upper- or title-case letter is folded
     * to lower case and given +1, so it sorts right after its lower-case form: 'a' → 1552, 'A' →
     * 1553. Under SPANISH both 'ñ' and 'Ñ' (folded to 241) get 1762, which falls after 'n' (1760)
     * and 'N' (1761) but before 'o' (1776).
     */
    static int charAdvance(char ch, ClientSettings language, byte dummy) {
        try {
            int code = ch << 4;
            if (Character.isUpperCase(ch) || Character.isTitleCase(ch)) {
                ch = Character.toLowerCase(ch);
                code = (ch << 4) + 1;
            }

            if (ch == 241 && language == ClientSettings.SPANISH) {
                code = 1762;
            }

            return code;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.z(" + ')');
        }
    }

    /**
     * With bitDepth 0, the depth is chosen from the modes that CollisionMap.readPoints returns;
     * any other value is used as given. Returns null when there is no mode list or no mode
     * matches. Otherwise a non-resizable Frame is passed to setDisplayMode and returned.
     */
    public static Frame createFullScreenFrame(DrawingHelper display, int width, int height, int bitDepth, int refreshRate, int dummy) {
        try {
            Frame frame;
            if (bitDepth == 0) {
                BoxSize[] modes = CollisionMap.readPoints(display, -1814735557);
                if (null == modes) {
                    return null;
                }

                boolean found = false;
                int index = 0;

                // Pick the highest bit depth among the modes matching the size and refresh rate
                while (true) {
                    if (index >= modes.length) {
                        if (found) {
                            break;
                        }

                        return null;
                    }

                    // A refreshRate of 0 accepts any rate. bitDepth doubles as the running
                    // maximum: the first match is always taken, and after that only a strictly
                    // larger depth value replaces it.
                    if (modes[index].depth * 1833152149 == width && 92898309 * modes[index].width == height && (refreshRate == 0 || refreshRate == modes[index].priority * -1784120583) && (!found || -69925415 * modes[index].height > bitDepth)) {
                        bitDepth = -69925415 * modes[index].height;
                        found = true;
                    }

                    ++index;
                }
            }

            frame = new Frame("Acme Full Screen");
            frame.setResizable(false);
            display.setDisplayMode(frame, width, height, bitDepth, refreshRate, (byte) 0);
            return frame;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.h(" + ')');
        }
    }

    /**
     * Pushes 1 when the membership preference reads 2, otherwise 0.
     */
    static final void pushMembershipStatus(ScriptFrame script, byte dummy) {
        try {
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.membershipOption.getValue((byte) 79) == 2 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.aog(" + ')');
        }
    }

    static final void walkToward(Actor actor, boolean restricted, byte dummy) {
        try {
            int stepSize;

            // 1. Get current definition info
            ObjectDefinition9 info = actor.getCurrentInfo((byte) 31);

            // 2. Check early exit conditions
            if (0 == -220863643 * actor.idleFrames) {
                // With no waypoints queued, the actor's tick counter is cleared and both movement
                // statics go back to their resting values (TIER_N and 0). Each early return below
                // does this same reset.
                actor.tickCounter = 0;
                ClientFlags.pendingCount = 1339791089 * LongIntSorter.TIER_N.code;
                SceneState.loadCounter = 0;
                return;
            }

            // 3. Stop if the current animation disallows walking
            if (actor.walkController.hasSequence((byte) 101) && !actor.walkController.isDelayed(545407875)) {
                // A sequence blocks walking through categoryId while moveCounter is positive, or
                // through category2 once moveCounter is used up. Either way the tick counter is
                // adjusted and this tick does not move the actor.
                ObjectDefinition8 def = actor.walkController.getSequence(2127625893);
                if (actor.moveCounter * -1395801657 > 0 && 0 == def.categoryId * -2034001395) {
                    actor.tickCounter -= 1404099117;
                    ClientFlags.pendingCount = 1339791089 * LongIntSorter.TIER_N.code;
                    SceneState.loadCounter = 0;
                    return;
                }
                if (-1395801657 * actor.moveCounter <= 0 && 0 == def.category2 * -588512341) {
                    actor.tickCounter -= 1404099117;
                    ClientFlags.pendingCount = LongIntSorter.TIER_N.code * 1339791089;
                    SceneState.loadCounter = 0;
                    return;
                }
            }

            // 4. Same check for the animations in animSlots
            for (int i = 0; i < actor.animSlots.length; i++) {
                if (actor.animSlots[i].effectId * -264855349 != -1
                        && actor.animSlots[i].animator.hasSequence((byte) 101)) {
                    // Only slots with an effect id and an active sequence are checked. Their
                    // definition must be solid and have a colour, and that colour is the id used
                    // to look up the sequence for the same two category checks.
                    LocationDefinition animDef = ObjectDefLoader.cameraState
                            .getFileCached(actor.animSlots[i].effectId * -264855349, (byte) 90);
                    if (animDef.solid && animDef.colour * 508309651 != -1) {
                        ObjectDefinition8 def = StringSplitter.sharedBuffer
                                .get(508309651 * animDef.colour, 1636019392);
                        if (actor.moveCounter * -1395801657 > 0 && 0 == def.categoryId * -2034001395) {
                            actor.tickCounter -= 1404099117;
                            ClientFlags.pendingCount = LongIntSorter.TIER_N.code * 1339791089;
                            SceneState.loadCounter = 0;
                            return;
                        }
                        if (actor.moveCounter * -1395801657 <= 0 && -588512341 * def.category2 == 0) {
                            actor.tickCounter -= 1404099117;
                            ClientFlags.pendingCount = 1339791089 * LongIntSorter.TIER_N.code;
                            SceneState.loadCounter = 0;
                            return;
                        }
                    }
                }
            }

            // 5. Compute current vs target positions
            Bounds position = Bounds.acquireCopy(actor.getTransform().position);
            int curX = (int) position.x;
            int curY = (int) position.z;
            // The waypoint used is the one at the scaled idleFrames minus one. Its target is
            // slot*512 plus step index*256, e.g. a slot value of 10 with step index 1 gives 5376.
            int destX = actor.slotHeights[actor.idleFrames * -220863643 - 1] * 512
                    + actor.getStepIndex((byte) 14) * 256;
            int destY = actor.wornItems[-220863643 * actor.idleFrames - 1] * 512
                    + actor.getStepIndex((byte) 14) * 256;

            // 6. Set facing direction
            if (curX < destX) {
                if (curY < destY) {
                    actor.updateTurnTarget(10240, (byte) 6);
                } else if (curY > destY) {
                    actor.updateTurnTarget(14336, (byte) 6);
                } else {
                    actor.updateTurnTarget(12288, (byte) 6);
                }
            } else if (curX > destX) {
                if (curY < destY) {
                    actor.updateTurnTarget(6144, (byte) 6);
                } else if (curY > destY) {
                    actor.updateTurnTarget(2048, (byte) 6);
                } else {
                    actor.updateTurnTarget(4096, (byte) 6);
                }
            } else if (curY < destY) {
                actor.updateTurnTarget(8192, (byte) 6);
            } else if (curY > destY) {
                actor.updateTurnTarget(0, (byte) 6);
            }

            // bodyData gives the movement kind of the same waypoint; it scales the step below and
            // is reported through pendingCount.
            byte moveKind = actor.bodyData[-220863643 * actor.idleFrames - 1];

            //          7. Teleport if too far, unless restricted
            if (!restricted && (destX - curX > 1024 || destX - curX < -1024
                    || destY - curY > 1024 || destY - curY < -1024)) {
                // A gap of more than 1024 units on either axis puts the actor straight onto the
                // waypoint, resets its turn target, pops the waypoint and spends one moveCounter
                // if any remain. Restricted walking never teleports.
                actor.setPosition(destX, position.y, destY);
                actor.setTurnTarget(actor.turnRate * 845333009, false, (byte) -23);
                actor.idleFrames -= 1012766317;
                if (-1395801657 * actor.moveCounter > 0) {
                    actor.moveCounter -= -2115653641;
                }
                ClientFlags.pendingCount = 1339791089 * LongIntSorter.TIER_N.code;
                SceneState.loadCounter = 0;
                position.recycle();
                return;
            }

            // 8. Compute base step size
            stepSize = 16;
            boolean turnable = true;
            if (actor instanceof NpcActor) {
                // CHOICE: turnable is one of the two NPC flags that start true, are cleared by an opcode and that no reader takes (109, 111): 109's; blocksProjectiles.
                turnable = ((NpcActor) actor).definition.breakRoutePath;
            }
            if (turnable) {
                if (actor.turnRate * 845333009 - 2126723935 * actor.pathX.current != 0
                        && -1 == actor.healthDelta * 1457694303
                        && 1558822703 * actor.walkSpeed != 0) {
                    stepSize = 8;
                }
                if (!restricted && -220863643 * actor.idleFrames > 2) {
                    stepSize = 24;
                }
                if (!restricted && -220863643 * actor.idleFrames > 3) {
                    stepSize = 32;
                }
            } else {
                // Actors that cannot turn reach the faster steps one waypoint sooner: 24 with 2
                // queued and 32 with 3.
                if (!restricted && -220863643 * actor.idleFrames > 1) {
                    stepSize = 24;
                }
                if (!restricted && actor.idleFrames * -220863643 > 2) {
                    stepSize = 32;
                }
            }

            //          9. Override while tickCounter is positive
            if (1064139355 * actor.tickCounter > 0 && actor.idleFrames * -220863643 > 1) {
                stepSize = 32;
                actor.tickCounter -= -1404099117;
            }

            //          10. Adjust for walk kind
            if (LongIntSorter.TIER_Z.code == moveKind) {
                stepSize <<= 1;
            } else if (LongIntSorter.TIER_H.code == moveKind) {
                stepSize >>= 1;
            }

            // When animIndex is set, stepSize becomes a speed limit. The scaled walkDirection
            // holds the current speed with 9 fractional bits, and stepMax is the limit in the same
            // form (16 → 8192). Speed moves toward the limit by animIndex each tick.
            if (592029541 * info.animIndex != -1) {
                int stepMax = stepSize << 9;
                if (-220863643 * actor.idleFrames == 1) {
                    // 11a. Last waypoint: slow down near the target
                    int accel = actor.walkDirection * 993250973
                            * (actor.walkDirection * 993250973);
                    int dx = ((int) position.x > destX) ? (int) position.x - destX : destX - (int) position.x;
                    dx <<= 9;
                    int dy = ((int) position.z > destY) ? (int) position.z - destY : destY - (int) position.z;
                    dy <<= 9;
                    int dist = dx > dy ? dx : dy;

                    if (accel > dist * (1184059082 * info.animIndex)) {
                        actor.walkDirection = 993250973 * actor.walkDirection / 2 * 266938293;
                    } else if (accel / 2 > dist) {
                        actor.walkDirection -= info.animIndex * 1904262505;
                        if (993250973 * actor.walkDirection < 0) {
                            actor.walkDirection = 0;
                        }
                    } else if (actor.walkDirection * 993250973 < stepMax) {
                        actor.walkDirection += 1904262505 * info.animIndex;
                        if (actor.walkDirection * 993250973 > stepMax) {
                            actor.walkDirection = 266938293 * stepMax;
                        }
                    }
                } else {
                    // 11b. Accelerate or decelerate to stepMax
                    if (actor.walkDirection * 993250973 < stepMax) {
                        actor.walkDirection += info.animIndex * 1904262505;
                        if (993250973 * actor.walkDirection > stepMax) {
                            actor.walkDirection = 266938293 * stepMax;
                        }
                    } else if (actor.walkDirection * 993250973 > 0) {
                        actor.walkDirection -= info.animIndex * 1904262505;
                        if (993250973 * actor.walkDirection < 0) {
                            actor.walkDirection = 0;
                        }
                    }
                }
                // The step is never below 1, so the actor cannot stall while still short of its
                // target.
                stepSize = actor.walkDirection * 993250973 >> 9;
                if (stepSize < 1) {
                    stepSize = 1;
                }
            }

            // 12. Move actor toward target
            SceneState.loadCounter = 0;
            if (destX == curX && destY == curY) {
                ClientFlags.pendingCount = LongIntSorter.TIER_N.code * 1339791089;
            } else {
                if (curX < destX) {
                    position.x += (float) stepSize;
                    SceneState.loadCounter = 1288134429 * (SceneState.loadCounter
                            * -1787667659 | 4);
                    // Clamping prevents an overshoot. A 32-unit step with 10 units left lands
                    // exactly on the target, so the arrival check below succeeds.
                    if (position.x > destX) {
                        position.x = destX;
                    }
                } else if (curX > destX) {
                    position.x -= (float) stepSize;
                    SceneState.loadCounter = 1288134429 * (SceneState.loadCounter
                            * -1787667659 | 8);
                    if (position.x < destX) {
                        position.x = destX;
                    }
                }

                if (curY < destY) {
                    position.z += (float) stepSize;
                    SceneState.loadCounter = (SceneState.loadCounter * -1787667659 | 1) * 1288134429;
                    if (position.z > destY) {
                        position.z = destY;
                    }
                } else if (curY > destY) {
                    position.z -= (float) stepSize;
                    SceneState.loadCounter = (-1787667659 * SceneState.loadCounter | 2) * 1288134429;
                    if (position.z < destY) {
                        position.z = destY;
                    }
                }
                actor.setPosition(position);
                // A step of 32 or more reports TIER_Z whatever the waypoint's own kind is; smaller
                // steps report the waypoint's kind.
                if (stepSize >= 32) {
                    ClientFlags.pendingCount = LongIntSorter.TIER_Z.code * 1339791089;
                } else {
                    ClientFlags.pendingCount = 1339791089 * moveKind;
                }
            }

            // 13. If at destination, advance or stop
            if ((int) position.x == destX && destY == (int) position.z) {
                actor.idleFrames -= 1012766317;
                if (actor.moveCounter * -1395801657 > 0) {
                    actor.moveCounter -= -2115653641;
                }
            }
            position.recycle();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.hm(" + ')');
        }
    }

    /**
     * Pops two values, the lower as dividend and the next as divisor, and pushes dividend %
     * divisor. Java's % keeps the dividend's sign, e.g. -7 % 3 = -1. A zero divisor raises
     * ArithmeticException, which is wrapped.
     */
    static final void pushRemainder(ScriptFrame script, int dummy) {
        try {
            script.objectCount -= -1426563202;
            int dividend = script.flags[script.objectCount * 362790975];
            int divisor = script.flags[1 + script.objectCount * 362790975];
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = dividend % divisor;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.abk(" + ')');
        }
    }

    /**
     * Does nothing when there is no instance. Otherwise it calls quit, ignoring any Throwable it
     * raises, Errors included, and then clears the reference so a repeat call returns at once.
     */
    public static void shutdownClientThread(byte dummy) {
        try {
            if (StartupCheck.instance == null) {
                return;
            }

            try {
                StartupCheck.instance.quit();
            } catch (Throwable ignored) {
                ;
            }

            StartupCheck.instance = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nl.f(" + ')');
        }
    }
}
