/*
 * Holds the shared state of a moving, animated scene actor and turns it into drawable, tilted
 * models. Heading lives in pathX and is eased toward turnRate by advancePath, which also drives
 * two lean values that applyTransform rotates the body by. computeFacing samples ground heights
 * under four rotated corners to set the tilt angles and height offset that buildModels passes to
 * slot models. Five animSlots carry effects started by setSpotAnimation, a fixed set of timed
 * slots is filled by queueSlotMove, and pendingEffects holds a width-ordered, capped list built by
 * addEffect. renderModels gathers the nodes and bones of the built parts into a lazily acquired
 * soundPlayer, and sequences load on demand from queuedSequence through hasSequence; many methods
 * are copies with the same steps under other names.
 */
package unnamed;

public abstract class Actor extends Entity2 implements FrameSource {

    /**
     * Five slot states built in the constructor, each owning its own animator; setSpotAnimation
     * writes slot j, and buildModels turns slot i into modelParts[i + 1].
     */
    public NpcDefs[] animSlots;
    /**
     * Equals the number of animSlots the constructor creates and the number of slot types
     * buildModels hands out.
     */
    static final int SLOT_COUNT = 5;
    public int idleTimer;
    public int spawnDelay;
    public byte[] bodyData;
    /**
     * Read by getModelHeight and the getHealthValue methods, which report 0 when the value reads
     * -32768 and the value itself otherwise.
     */
    int healthValue;
    public int moveCounter;
    public boolean visible;
    public int hitMarker;
    public int facingLock;
    public int animFrame;
    /**
     * Ground slope along the length axis, set by computeFacing, masked to 0..16383 and then
     * clamped by its turn limit; passed to getTiltedModel for slots not on a bone.
     */
    int turnAngle;
    /**
     * Ground slope across the width axis, set and clamped the same way by computeFacing with the
     * pitch limit.
     */
    int pitchAngle;
    /**
     * Round-robin start point for the free timed-slot search; wraps modulo modelCount and goes
     * back to 0 when every slot has expired.
     */
    byte slotCursor;
    public ConditionalLayer moveController;
    /**
     * Created on the first setSpeech call and reused afterwards; tickSpeech clears its label once
     * the countdown reaches zero, leaving the object in place.
     */
    LoginKeys speechBubble;
    public int[] wornItems;
    /**
     * Six parts; buildModels writes indexes 1..5 from the five animSlots and never touches index
     * 0.
     */
    public AnimatedModel[] modelParts;
    /**
     * slotTimes, slotPriorities, slotX, slotRanges and slotTargets are parallel arrays with one
     * entry per timed slot, all sized from settings.modelCount; slotTimes holds the amount that
     * replacement policy 1 compares.
     */
    public int[] slotTimes;
    /**
     * Expiry time of each timed slot, written as now + delay + duration; a slot counts as free
     * once this is not greater than the caller's now.
     */
    public int[] slotPriorities;
    public int[] slotX;
    public int[] slotRanges;
    /**
     * Effect entries kept in ascending descriptor width by addEffect and queueSlotMoveB, capped at
     * settings.height entries by evicting the tallest.
     */
    public ScriptEngine pendingEffects;
    public int[] slotTargets;
    /**
     * Null, or one value per body slot flag with -1 wherever no mask bit chose a value on the last
     * fill.
     */
    public int[] skillMask;
    /**
     * Actor size in steps: setSize stores it, getStepIndex returns it, and the bounds methods
     * derive the tile rectangle from it.
     */
    int lastStep;
    public int walkSpeed;
    public Interpolator walkController;
    public int healthDelta;
    public final PrimitiveList renderSource;
    public int hitSplatX;
    public int hitSplatY;
    public int overheadIcon;
    public int hitSplatType;
    public int hitSplatDelay;
    int animDelay;
    public int strafeStep;
    public int pathStep;
    public int attackSpeed;
    public byte moveFlag;
    int animCounter;
    public byte runFlag;
    public byte shieldFlag;
    int deathDelay;
    /**
     * Render holder fed by renderModels; acquired when missing or disposed, and passed to freeze3
     * by finalize and the releaseSound methods without clearing the field.
     */
    ModelLoader soundPlayer;
    public final SecondaryNode[] npcModels;
    /**
     * Null, or one override angle per body slot with -1 for none; turnSlotTowards steps these
     * entries and sets the array back to null once every entry is -1.
     */
    public int[] targetFacings;
    /**
     * Grows on each advancePath call that changes the heading and is set to 0 on a call that
     * leaves it unchanged.
     */
    public int pathIdle;
    static final int MAX_COUNT = 20;
    /**
     * Target heading that advancePath eases pathX toward; the turn-target methods may leave it
     * below 0 or above 16383 so the turn runs the short way round.
     */
    public int turnRate;
    /**
     * Heading state read through current; pathOffsetX and pathOffsetY below are the two lean
     * values advancePath eases and applyTransform applies to the body.
     */
    public Flags4 pathX;
    public Flags4 pathOffsetX;
    public Flags4 pathOffsetY;
    public int idleFrames;
    int lastFrame;
    public int[] slotHeights;
    public int tickCounter;
    /**
     * Returned by both wasDrawn and isChanged.
     */
    boolean hidden;
    public int[] queuedMoves;
    public int walkDirection;
    /**
     * Set by computeFacing to the ground height under the actor relative to its y position, and
     * passed to getTiltedModel alongside the two slope angles.
     */
    int moveEndTime;
    /**
     * Set to true each time renderModels hands a fresh set of nodes and bones to soundPlayer.
     */
    boolean reuseModels;
    public byte surfaceFlag;
    public int stepCount;
    public int spotAnim;
    /**
     * Sequence loaded for currentSequence; replaced by the apply and try methods and dropped by
     * the release and clear methods.
     */
    public ScriptContext loadedSequence;
    /**
     * Id of the loaded sequence, compared against each requested id so a repeated request neither
     * reloads nor reschedules.
     */
    public int currentSequence;
    /**
     * Sequence id wanted next; hasSequence loads it on demand, and a value reading -1 means
     * nothing is queued.
     */
    int queuedSequence;
    public FieldAccessor handle;

    /**
     * Returns true at once when the requested id is already current, without reloading. Otherwise
     * loads the sequence; on success it records the id and schedules the sequence's slots, and on
     * failure it returns false while currentSequence keeps its old id.
     */
    boolean applySequence(int secondary) {
        if (currentSequence * -894310035 == secondary) {
            return true;
        } else {
            loadedSequence = TextureLoader.loadSpriteGroup(secondary, null, null, true, 65534);
            if (null == loadedSequence) {
                return false;
            } else {
                currentSequence = secondary * -404649883;
                // Scheduling only happens on a fresh load, so repeated calls with the same id
                // never schedule the slots twice.
                ScriptHandlers.scheduleEntries(loadedSequence.slots, 1136016855);
                return true;
            }
        }
    }

    /**
     * Zeroes idleFrames and moveCounter together; resetCounters does the same without the
     * exception wrapper.
     */
    public final void resetMovement(int scriptIndex) {
        try {
            this.idleFrames = 0;
            this.moveCounter = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.g(" + ')');
        }
    }

    /**
     * A value reading -32768 stands for no value and is reported as 0; any other value is returned
     * unchanged.
     */
    @Override
    public int getModelHeight(byte x) {
        try {
            if (476686927 * this.healthValue == -32768) {
                return 0;
            } else {
                return 476686927 * this.healthValue;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bn(" + ')');
        }
    }

    // Tilts the actor to follow the ground heights under its four corners.
    void computeFacing(int angle, int width, int length, int turnLimit, int pitchLimit, byte x) {
        try {
            // The four sampled points are placed relative to this position, in the same units as
            // the width and length arguments.
            Bounds point = this.getTransform().position;
            // Centre of the tile bounds rectangle, passed with each sample to the height lookup;
            // the bounds come from updateBounds or onHit, so those need to be current first.
            int hasCultA = this.maxX + this.minX >> 1;
            int hasCultB = this.maxY + this.minY >> 1;
            // Table sin and cos for the heading; each product below is shifted right by 14 to
            // bring the fixed-point result back to position units.
            int sinVal = TrigTables2.sinTable[angle];
            int cosVal = TrigTables2.cosTable[angle];
            // Corner 1 is (-width/2, -length/2), corner 2 (+width/2, -length/2), corner 3
            // (-width/2, +length/2) and corner 4 (+width/2, +length/2); each is rotated by the
            // heading and added to the position before sampling.
            int x1 = -width / 2;
            int z1 = -length / 2;
            int cornerHeight1 = AccessChecker.resolveTileFlags((int) point.x + (z1 * sinVal + cosVal * x1 >> 14), (cosVal * z1 - x1 * sinVal >> 14) + (int) point.z, hasCultA, hasCultB, plane, 1663435821);
            int x2 = width / 2;
            int z2 = -length / 2;
            int cornerHeight2 = AccessChecker.resolveTileFlags((z2 * sinVal + cosVal * x2 >> 14) + (int) point.x, (int) point.z + (z2 * cosVal - x2 * sinVal >> 14), hasCultA, hasCultB, plane, -552038002);
            int x3 = -width / 2;
            int z3 = length / 2;
            int cornerHeight3 = AccessChecker.resolveTileFlags((int) point.x + (sinVal * z3 + cosVal * x3 >> 14), (z3 * cosVal - sinVal * x3 >> 14) + (int) point.z, hasCultA, hasCultB, plane, 1961419314);
            int x4 = width / 2;
            int z4 = length / 2;
            int cornerHeight4 = AccessChecker.resolveTileFlags((z4 * sinVal + cosVal * x4 >> 14) + (int) point.x, (int) point.z + (cosVal * z4 - sinVal * x4 >> 14), hasCultA, hasCultB, plane, 669718927);
            // Each edge takes the lower of its two corners, so a single raised corner alone does
            // not change the height of that edge.
            int minBack = cornerHeight1 < cornerHeight2 ? cornerHeight1 : cornerHeight2;
            int minFront = cornerHeight3 < cornerHeight4 ? cornerHeight3 : cornerHeight4;
            int minRight = cornerHeight2 < cornerHeight4 ? cornerHeight2 : cornerHeight4;
            int minLeft = cornerHeight1 < cornerHeight3 ? cornerHeight1 : cornerHeight3;
            // Slope along the length is atan2 of the back-minus-front height over the length, and
            // across the width of left-minus-right over the width; both are scaled and masked into
            // 0..16383, so a negative slope lands above 8192.
            this.turnAngle = ((int) (Math.atan2(minBack - minFront, length) * 2607.5945876176133) & 0x3fff) * -971495581;
            this.pitchAngle = ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3fff) * 1179990785;
            // A zero limit leaves the angle unclamped. Angles above 8192 are negative slopes and
            // are pulled up to 16384 - limit; the rest are capped at limit. With turnLimit 1000,
            // 2000 becomes 1000 and 15000 becomes 15384, while 500 and 15800 stay.
            if (0 != this.turnAngle * 2123534923 && turnLimit != 0) {
                int turnUpper = 16384 - turnLimit;
                if (this.turnAngle * 2123534923 > 8192) {
                    if (this.turnAngle * 2123534923 < turnUpper) {
                        this.turnAngle = turnUpper * -971495581;
                    }
                } else if (this.turnAngle * 2123534923 > turnLimit) {
                    this.turnAngle = -971495581 * turnLimit;
                }
            }

            // Same clamp for the cross slope, using pitchLimit and 16384 - pitchLimit as the two
            // bounds.
            if (this.pitchAngle * -1304181503 != 0 && pitchLimit != 0) {
                int pitchUpper = 16384 - pitchLimit;
                if (-1304181503 * this.pitchAngle > 8192) {
                    if (-1304181503 * this.pitchAngle < pitchUpper) {
                        this.pitchAngle = pitchUpper * 1179990785;
                    }
                } else if (this.pitchAngle * -1304181503 > pitchLimit) {
                    this.pitchAngle = 1179990785 * pitchLimit;
                }
            }

            // Picks the lower of the two diagonal sums (corners 1 + 4 or 2 + 3), halves it and
            // subtracts the position's y. Corners 10, 20, 30 and 40 give both sums 50, so the
            // stored offset is 25 - y.
            this.moveEndTime = 723410819 * (cornerHeight1 + cornerHeight4);
            if (cornerHeight3 + cornerHeight2 < this.moveEndTime * 687023915) {
                this.moveEndTime = (cornerHeight2 + cornerHeight3) * 723410819;
            }

            this.moveEndTime = ((687023915 * this.moveEndTime >> 1) - (int) point.y) * 723410819;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bl(" + ')');
        }
    }

    /**
     * Reports the hidden flag, the same value isChanged returns.
     */
    @Override
    boolean wasDrawn(int scriptIndex) {
        try {
            return this.hidden;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bi(" + ')');
        }
    }

    /**
     * Skips when both the definition's defaultAction and walkSpeed are zero, the two rates
     * advancePath would turn with. Otherwise sets turnRate to a target that reaches angle i by the
     * shorter way from the current heading.
     */
    public void updateTurnTarget(int i, byte index) {
        try {
            if (this.getCurrentInfo((byte) -104).defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
                return;
            }

            // The heading is normalized before the turn is measured from it.
            this.pathX.normalize(-618255269);
            // delta is the forward distance to i masked into 0..16383; above 8192 the target is
            // current minus the remainder, so the turn goes backward. Current 100 and i 16000 give
            // delta 15900, so turnRate becomes 100 - 484 = -384.
            int delta = i - this.pathX.current * 2126723935 & 0x3fff;
            if (delta > 8192) {
                this.turnRate = 593784561 * (this.pathX.current * 2126723935 - (16384 - delta));
            } else {
                this.turnRate = (delta + 2126723935 * this.pathX.current) * 593784561;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.u(" + ')');
        }
    }

    /**
     * Snaps the heading to the angle at once instead of easing it. lock forces the change even
     * when both turn rates are zero; without it such an actor keeps its heading.
     */
    public void setTurnTarget(int angle, boolean lock, byte x) {
        try {
            ObjectDefinition9 mode = this.getCurrentInfo((byte) 27);
            if (!lock && mode.defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
                return;
            }

            // The mask keeps the target in 0..16383, so 16400 becomes 16 and -16 becomes 16368.
            this.turnRate = (angle & 0x3fff) * 593784561;
            this.pathX.set(845333009 * this.turnRate, 1296020514);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.x(" + ')');
        }
    }

    /**
     * Eases the heading one step toward turnRate and returns the signed change made this call; the
     * leans follow from that change. The definition's defaultAction and hashSeedA are the two
     * rates when defaultAction is nonzero, otherwise walkSpeed serves as both.
     */
    public int advancePath(int x) {
        try {
            ObjectDefinition9 canSwim = this.getCurrentInfo((byte) -11);
            int turning = this.pathX.current * 2126723935;
            boolean turn = true;
            if (1734701955 * canSwim.defaultAction != 0) {
                turn = this.pathX.approach(845333009 * this.turnRate, 1734701955 * canSwim.defaultAction, 569844059 * canSwim.hashSeedA, (byte) 127);
            } else {
                turn = this.pathX.approach(845333009 * this.turnRate, 1558822703 * this.walkSpeed, 1558822703 * this.walkSpeed, (byte) 105);
            }

            // flow is the heading change this call: positive for one turn direction, negative for
            // the other, 0 when the heading did not move.
            int flow = 2126723935 * this.pathX.current - turning;
            if (0 != flow) {
                this.pathIdle += 200205503;
            } else {
                // With no change the heading is snapped onto turnRate so it sits exactly on the
                // target, and pathIdle restarts from 0.
                this.pathIdle = 0;
                this.pathX.set(this.turnRate * 845333009, 1296020514);
            }

            // While approach returns true, lean X moves toward +minimapScale or -minimapScale by
            // the sign of flow, and lean Y toward shadowMode; each moves only when its first rate
            // (clipMode or seqIndex) is nonzero, with wallSize and contrastLevel as the second
            // rates.
            if (turn) {
                if (-1242156949 * canSwim.clipMode != 0) {
                    if (flow > 0) {
                        this.pathOffsetX.approach(canSwim.minimapScale * 369672113, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 72);
                    } else {
                        this.pathOffsetX.approach(-(canSwim.minimapScale * 369672113), canSwim.clipMode * -1242156949, canSwim.wallSize * -1511125107, (byte) 108);
                    }
                }

                if (-1642797319 * canSwim.seqIndex != 0) {
                    this.pathOffsetY.approach(canSwim.shadowMode * 1313363487, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 117);
                }
            } else {
                // Otherwise both leans return to 0, eased when their rate is set and snapped
                // straight to 0 when it is zero.
                if (canSwim.clipMode * -1242156949 != 0) {
                    this.pathOffsetX.approach(0, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 75);
                } else {
                    this.pathOffsetX.set(0, 1296020514);
                }

                if (-1642797319 * canSwim.seqIndex != 0) {
                    this.pathOffsetY.approach(0, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 39);
                } else {
                    this.pathOffsetY.set(0, 1296020514);
                }
            }

            // Callers get the signed heading change; 0 means the heading has reached turnRate on
            // this call.
            return flow;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.m(" + ')');
        }
    }

    /**
     * Fills skillMask from bit masks: bit b of masks[i] gives index b the value values[i]. Null
     * values clears the array; otherwise it is allocated once, reset to -1 and refilled, later
     * entries overwriting earlier ones. masks {5, 4} with values {9, 7} give index 0 = 9 and index
     * 2 = 7.
     */
    public void setSkillMask(int[] values, int[] masks, byte x) {
        try {
            if (this.skillMask == null && values != null) {
                this.skillMask = new int[DefaultSettings.bodyConfig.slotFlags.length];
            } else if (values == null) {
                this.skillMask = null;
                return;
            }

            // Every fill starts from -1, so indexes no mask selects on this call lose any earlier
            // value.
            for (int i = 0; i < this.skillMask.length; i++) {
                this.skillMask[i] = -1;
            }

            for (int i = 0; i < values.length; i++) {
                // masks must be at least as long as values; bits at or past skillMask.length are
                // never read.
                int mask = masks[i];
                int id = 0;

                while (id < this.skillMask.length) {
                    if (0 != (mask & 1)) {
                        this.skillMask[id] = values[i];
                    }
                    id++;
                    mask >>= 1;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.s(" + ')');
        }
    }

    /**
     * Steps the override angle of body slot i by at most maxAngle per call and returns true once
     * it has arrived. An angle of -1 means hand the slot back to the current heading.
     */
    public boolean turnSlotTowards(int i, int angle, int x) {
        try {
            // The array is created lazily, only when a real angle arrives; a release with no array
            // is already complete and returns true.
            if (null == targetFacings) {
                if (angle == -1) {
                    return true;
                }

                targetFacings = new int[DefaultSettings.bodyConfig.slotFlags.length];

                for (int id = 0; id < DefaultSettings.bodyConfig.slotFlags.length; id++) {
                    targetFacings[id] = -1;
                }
            }

            ObjectDefinition9 mode = getCurrentInfo((byte) 4);
            // Per-call step is 256 unless the definition gives a positive value for this slot in
            // varpIndexes.
            int maxAngle = 256;
            if (null != mode.varpIndexes && mode.varpIndexes[i] > 0) {
                maxAngle = mode.varpIndexes[i];
            }

            // Release: once the override is within maxAngle of the heading it becomes -1, and when
            // no slot keeps an override the whole array is dropped.
            if (-1 == angle) {
                if (targetFacings[i] == -1) {
                    return true;
                }

                int facing = this.pathX.getAngle(-1185080911);
                int current = targetFacings[i];
                int facingDelta = facing - current;
                if (facingDelta >= -maxAngle && facingDelta <= maxAngle) {
                    targetFacings[i] = -1;

                    for (int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                        if (-1 != targetFacings[slot]) {
                            return true;
                        }
                    }

                    targetFacings = null;
                    return true;
                } else {
                    // Direction takes the short way; an unmasked difference of -8192 or less wraps
                    // forward. An override of 1000 with heading 2000 and step 256 moves to 1256
                    // and returns false.
                    if (facingDelta > 0 && facingDelta <= 8192 || facingDelta <= -8192) {
                        targetFacings[i] = maxAngle + current & 0x3fff;
                    } else {
                        targetFacings[i] = current - maxAngle & 0x3fff;
                    }

                    return false;
                }
            } else {
                // A slot without an override starts from the current heading, so its first turn
                // begins where the body faces.
                if (targetFacings[i] == -1) {
                    targetFacings[i] = this.pathX.getAngle(-553600703);
                }

                int facing = targetFacings[i];
                int facingDelta = angle - facing;
                if (facingDelta >= -maxAngle && facingDelta <= maxAngle) {
                    targetFacings[i] = angle;
                    return true;
                } else {
                    // Facing 16300 toward angle 100 gives -16200, which wraps forward to (16300 +
                    // 256) & 0x3fff = 172; the next call is then 72 away, within range, and snaps
                    // to 100.
                    if (facingDelta > 0 && facingDelta <= 8192 || facingDelta <= -8192) {
                        targetFacings[i] = facing + maxAngle & 0x3fff;
                    } else {
                        targetFacings[i] = facing - maxAngle & 0x3fff;
                    }

                    return false;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.t(" + ')');
        }
    }

    /**
     * Does nothing unless a sequence is current; otherwise resets its slot, drops loadedSequence
     * and sets currentSequence back to the value the constructor gives it.
     */
    void releaseSequence(int secondary) {
        try {
            if (currentSequence * -894310035 != -1) {
                MapObjectRenderer.resetSlot(currentSequence * -894310035, 1208837340);
                loadedSequence = null;
                currentSequence = 404649883;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cz(" + ')');
        }
    }

    /**
     * writer is the effect id (-1 clears the slot), reader packs a height in its high 16 bits and
     * a start value in its low 16, reg is the rotation, boneIndex the attachment point and j one
     * of the five slots.
     */
    public final void setSpotAnimation(int writer, int reader, int reg, int boneIndex, boolean frameCount, int j, int x) {
        try {
            NpcDefs slotState = this.animSlots[j];
            int previous = -264855349 * slotState.effectId;
            // A replacement checks the running effect first. If the same effect is running, is
            // restartable and has an animation, replay mode 0 leaves it playing, mode 2 resets the loop count of
            // it, and any other mode plays it afresh below. A different effect is dropped when
            // both have animations and the new one's priority is lower.
            if (writer != -1 && -1 != previous) {
                if (writer == previous) {
                    LocationDefinition previousDef = ObjectDefLoader.cameraState.getFileCached(writer, (byte) 72);
                    if (previousDef.solid && 508309651 * previousDef.colour != -1) {
                        int previousSequenceId = Animator.sequenceLoader.loadModelWithVersion(previousDef.colour * 508309651, 234736362).anim * 1620027561;
                        if (previousSequenceId == 0) {
                            return;
                        }

                        if (previousSequenceId == 2) {
                            slotState.animator.clearCycles((byte) 1);
                            return;
                        }
                    }
                } else {
                    LocationDefinition nextDef = ObjectDefLoader.cameraState.getFileCached(writer, (byte) 36);
                    LocationDefinition currentDef = ObjectDefLoader.cameraState.getFileCached(previous, (byte) 95);
                    if (508309651 * nextDef.colour != -1 && currentDef.colour * 508309651 != -1) {
                        ObjectDefinition8 nextSequence = Animator.sequenceLoader.loadModelWithVersion(508309651 * nextDef.colour, 1953165924);
                        ObjectDefinition8 currentSequence = Animator.sequenceLoader.loadModelWithVersion(currentDef.colour * 508309651, 393378857);
                        if (794678671 * nextSequence.contrast < currentSequence.contrast * 794678671) {
                            return;
                        }
                    }
                }
            }

            // Start mode is 0 by default, 2 when the effect's definition is not solid, and 1
            // whenever frameCount is set, which overrides 2.
            int mode = 0;
            if (writer != -1 && !ObjectDefLoader.cameraState.getFileCached(writer, (byte) 29).solid) {
                mode = 2;
            }

            if (writer != -1 && frameCount) {
                mode = 1;
            }

            // reader 0x00050010 stores height 5 and passes 16 to start; buildModels later moves
            // the slot's model by -4 × height on y.
            slotState.effectId = writer * 987546851;
            slotState.boneIndex = boneIndex * 2080521801;
            slotState.height = (reader >> 16) * 1400185467;
            slotState.rotation = reg * -1276889217;
            // With writer -1 the animator is started with -1 and no definition is looked up.
            slotState.animator.start(writer != -1 ? ObjectDefLoader.cameraState.getFileCached(writer, (byte) -9).colour * 508309651 : -1, reader & '\uffff', mode, false, (byte) -15);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.l(" + ')');
        }
    }

    public abstract boolean isReady();

    /**
     * size sets the length of slotHeights, wornItems and bodyData; the two-argument constructor
     * passes 10.
     */
    Actor(RegionRenderer eventQueue, int size, DefinitionCache2 cache) {
        super(eventQueue, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        try {
            this.idleTimer = -1205188831;
            this.lastStep = -777378273;
            this.healthValue = 1772650496;
            this.deathDelay = -1315340288;
            this.visible = true;
            this.hitMarker = 0;
            this.attackSpeed = 343965869;
            this.animFrame = 0;
            this.animCounter = 0;
            this.slotCursor = 0;
            // All timed slot arrays share one length, so queueSlotMove can index them together
            // with the same slot number.
            this.slotTargets = new int[IntMath.settings.modelCount * -1057325365];
            this.slotTimes = new int[-1057325365 * IntMath.settings.modelCount];
            this.slotPriorities = new int[IntMath.settings.modelCount * -1057325365];
            this.slotX = new int[-1057325365 * IntMath.settings.modelCount];
            this.slotRanges = new int[IntMath.settings.modelCount * -1057325365];
            this.pendingEffects = new ScriptEngine();
            this.healthDelta = -2111255967;
            this.queuedMoves = null;
            this.moveController = new ConditionalLayer(this, false);
            this.walkController = new Interpolator(this, false);
            this.strafeStep = 287658297;
            this.pathStep = 526952117;
            this.runFlag = 0;
            this.lastFrame = -1014775127;
            this.animDelay = 0;
            this.facingLock = 0;
            this.pathIdle = 0;
            this.walkSpeed = 1978126080;
            this.pathX = new Flags4();
            this.pathOffsetX = new Flags4();
            this.pathOffsetY = new Flags4();
            this.idleFrames = 0;
            this.tickCounter = 0;
            this.moveCounter = 0;
            this.walkDirection = 0;
            this.reuseModels = false;
            this.hidden = false;
            this.currentSequence = 404649883;
            this.queuedSequence = 445591751;
            this.handle = new PixelFieldAccessorHolder(this);
            this.slotHeights = new int[size];
            this.wornItems = new int[size];
            this.bodyData = new byte[size];
            this.modelParts = new AnimatedModel[6];
            this.animSlots = new NpcDefs[5];

            // Each slot gets its own NpcDefs bound to this actor, so every slot exists before
            // setSpotAnimation or buildModels indexes it.
            for (int id = 0; id < 5; id++) {
                this.animSlots[id] = new NpcDefs(this);
            }

            // One entry per body slot flag, the same length skillMask and targetFacings are given.
            this.npcModels = new SecondaryNode[DefaultSettings.bodyConfig.slotFlags.length];
            this.renderSource = new DataStore(cache);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.<init>(" + ')');
        }
    }

    public abstract LoginKeys getVisibleSpeech();

    /**
     * Removes the first pending entry whose descriptor is the very object getDescriptor returns
     * for idx; entries are matched by reference, and nothing happens when none matches.
     */
    public final void removeEffect(int idx, int x) {
        try {
            EntryDefinition desc = SortKeyComparator.cachedFont.getDescriptor(idx, (byte) 107);
            PlacementList cursor = (PlacementList) this.pendingEffects.advanceFirst((byte) 9);

            for (; cursor != null; cursor = (PlacementList) this.pendingEffects.stepCursor(38083814)) {
                if (cursor.world == desc) {
                    cursor.remove((short) -3802);
                    return;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.v(" + ')');
        }
    }

    /**
     * Starts from the definition's pitchAngle when it is not -1, else 200 when deathDelay reads
     * -32768, else deathDelay negated; the animation weight of the actor's tile is added when the
     * tile has one.
     */
    @Override
    public int getRadius(int index) {
        try {
            ObjectDefinition9 info = this.getCurrentInfo((byte) 41);
            int offset;
            if (712060857 * info.pitchAngle != -1) {
                offset = 712060857 * info.pitchAngle;
            } else if (647147525 * this.deathDelay == -32768) {
                offset = 200;
            } else {
                offset = -(647147525 * this.deathDelay);
            }

            Transform transform = this.getTransform();
            // Tile index is the position shifted right by 9, so 512 units per tile, and x 1280 is
            // tile 2.
            int x = (int) transform.position.x >> 9;
            int z = (int) transform.position.z >> 9;
            // Only tiles at least one in from each scene edge are read; an edge tile or a missing
            // scene returns the offset alone.
            if (null != scene && x >= 1 && z >= 1 && x <= client.scene.getSizeX((byte) 38) - 1 && z <= client.scene.getSizeZ(840046047) - 1) {
                TileNode tile = scene.tiles[plane][x][z];
                if (tile != null && tile.animation != null) {
                    return tile.animation.weight + offset;
                }
            }

            return offset;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bk(" + ')');
        }
    }

    /**
     * Adds the scene's base tile to the local tile index; base 3200 and x 1280 give tile 3202,
     * returned with the current plane.
     */
    public PlayerPosition getTileCoords(byte reg) {
        try {
            Bounds position = this.getTransform().position;
            PlayerPosition globalState = client.scene.getPosition((byte) 84);
            int tileX = globalState.tileX * -597167579 + ((int) position.x >> 9);
            int tileZ = globalState.tileY * -375378989 + ((int) position.z >> 9);
            return new PlayerPosition(plane, tileX, tileZ);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.ck(" + ')');
        }
    }

    /**
     * Returns the step size setSize last stored, the same value the bounds methods build on.
     */
    public int getStepIndex(byte h) {
        try {
            return this.lastStep * 147838431;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.aj(" + ')');
        }
    }

    public abstract boolean isMoving(short x);

    /**
     * Leans the body model: lowers it by half its height, rotates about X by lean X and about Z by
     * lean Y, then raises it back, so it pivots about its vertical middle rather than its base.
     * Nothing is done when both leans are zero.
     */
    void applyTransform(AnimatedModel model, byte x) {
        try {
            int offsetX = 2126723935 * this.pathOffsetX.current;
            int offsetY = this.pathOffsetY.current * 2126723935;
            if (0 != offsetX || offsetY != 0) {
                int halfHeight = model.getHeight() / 2;
                model.translate(0, -halfHeight, 0);
                model.rotateX(offsetX & 16383);
                model.rotateZ(offsetY & 16383);
                model.translate(0, halfHeight, 0);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bd(" + ')');
        }
    }

    /**
     * The draw matrix turns by the heading only (getFrameAt): the two leans are built into the body
     * (applyTransform), and the shadow, spot slots and arrows drawn with the same matrix stay flat.
     */
    @Override
    Quaternion getDrawRotation() {
        return this.getFrameAt(0);
    }

    /**
     * Recomputes the tile bounds from the step value that getStepIndex returns. The half-size is
     * (step - 1) * 256 + 240 units, so step 1 gives 240 and step 2 gives 496. At x = 1280 with
     * step 1, min is 1040 >> 9 = 2 and max is 1520 >> 9 = 2.
     */
    @Override
    public void onHit(int x) {
        try {
            int scale = (147838431 * this.lastStep - 1 << 8) + 240;
            Bounds position = this.getTransform().position;
            this.minX = (short) ((int) position.x - scale >> 9);
            this.minY = (short) ((int) position.z - scale >> 9);
            this.maxX = (short) (scale + (int) position.x >> 9);
            this.maxY = (short) (scale + (int) position.z >> 9);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bw(" + ')');
        }
    }

    /**
     * Same load-on-change steps as applySequence.
     */
    boolean applySequenceAlt(int i) {
        if (currentSequence * -894310035 == i) {
            return true;
        } else {
            loadedSequence = TextureLoader.loadSpriteGroup(i, null, null, true, 65534);
            if (null == loadedSequence) {
                return false;
            } else {
                currentSequence = i * -404649883;
                ScriptHandlers.scheduleEntries(loadedSequence.slots, -895279085);
                return true;
            }
        }
    }

    /**
     * Same reference match and single removal as removeEffect, without the exception wrapper.
     */
    public final void removeEffectById(int id) {
        EntryDefinition desc = SortKeyComparator.cachedFont.getDescriptor(id, (byte) 127);
        PlacementList cursor = (PlacementList) this.pendingEffects.advanceFirst((byte) -3);

        while (cursor != null) {
            if (cursor.world == desc) {
                cursor.remove((short) 6554);
                break;
            }

            cursor = (PlacementList) this.pendingEffects.stepCursor(38083814);
        }
    }

    /**
     * Releases soundPlayer when the actor is collected, as the releaseSound methods do.
     */
    @Override
    protected void finalize() {
        try {
            if (null != this.soundPlayer) {
                this.soundPlayer.freeze3();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.finalize(" + ')');
        }
    }

    /**
     * Same short-way target as updateTurnTarget: current 16000 with x 100 gives delta 484, so
     * turnRate becomes 16484 rather than turning back the long way.
     */
    public void adjustTurn(int x) {
        if (this.getCurrentInfo((byte) -21).defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
            return;
        }

        this.pathX.normalize(-978951616);
        int delta = x - this.pathX.current * 2126723935 & 0x3fff;
        if (delta > 8192) {
            this.turnRate = 593784561 * (this.pathX.current * 2126723935 - (16384 - delta));
        } else {
            this.turnRate = (delta + 2126723935 * this.pathX.current) * 593784561;
        }

    }

    /**
     * Same tile bounds as onHit; with step 2 the half-size is 496, so x 1280 spans tiles 1 to 3.
     */
    @Override
    public void onInit() {
        int scale = (147838431 * this.lastStep - 1 << 8) + 240;
        Bounds position = this.getTransform().position;
        this.minX = (short) ((int) position.x - scale >> 9);
        this.minY = (short) ((int) position.z - scale >> 9);
        this.maxX = (short) (scale + (int) position.x >> 9);
        this.maxY = (short) (scale + (int) position.z >> 9);
    }

    // Takes a free slot in round-robin order, or else replaces one by the definition's policy.
    public final void queueSlotMove(int typeId, int amount, int xValue, int rangeValue, int now, int duration) {
        // allUrgent stays true only when every slot has expired (priority at or below now), and
        // allIdle only when every slot is still busy.
        boolean allUrgent = true;
        boolean allIdle = true;

        for (int slot = 0; slot < IntMath.settings.modelCount * -1057325365; slot++) {
            if (this.slotPriorities[slot] > now) {
                allUrgent = false;
            } else {
                allIdle = false;
            }
        }

        int selectedSlot = -1;
        int policy = -1;
        int delay = 0;
        // Only a non-negative type has a definition, which supplies the replacement policy and the
        // delay added to the expiry; a negative type keeps policy -1 and delay 0.
        if (typeId >= 0) {
            ClientClock definition = BufferedStreamWriter.sharedInstance.getDefinitionChecked(typeId, (byte) 4);
            policy = definition.heightScale * -1066341637;
            delay = definition.ambientSoundId * 41573189;
        }

        // Some slot is free: take the first free one at or after the cursor, advancing the cursor
        // past every slot checked. With four slots, priorities {10, 3, 12, 5}, now 6 and cursor 2,
        // slot 2 is busy, slot 3 is taken and the cursor ends at 0.
        if (allIdle == false) {
            // When every slot is free the search restarts at slot 0.
            if (allUrgent) {
                this.slotCursor = 0;
            }

            for (int attempt = 0; attempt < -1057325365 * IntMath.settings.modelCount; attempt++) {
                byte cursor = this.slotCursor;
                this.slotCursor = (byte) ((1 + this.slotCursor) % (IntMath.settings.modelCount * -1057325365));
                if (this.slotPriorities[cursor] <= now) {
                    selectedSlot = cursor;
                    break;
                }
            }
        } else {
            // Every slot is busy: an entry without a definition is dropped.
            if (policy == -1) {
                return;
            }

            selectedSlot = 0;
            int lowest = 0;
            // Policy 0 replaces the slot that expires first and policy 1 the slot with the
            // smallest amount; any other value leaves slot 0 chosen.
            if (policy == 0) {
                lowest = this.slotPriorities[0];
            } else if (policy == 1) {
                lowest = this.slotTimes[0];
            }

            for (int slot = 1; slot < IntMath.settings.modelCount * -1057325365; slot++) {
                if (0 == policy) {
                    if (this.slotPriorities[slot] < lowest) {
                        selectedSlot = slot;
                        lowest = this.slotPriorities[slot];
                    }
                } else if (policy == 1 && this.slotTimes[slot] < lowest) {
                    selectedSlot = slot;
                    lowest = this.slotTimes[slot];
                }
            }

            // Policy 1 replaces only a smaller amount: slotTimes {40, 15, 30} with amount 20
            // replaces slot 1, while amount 10 drops the entry.
            if (policy == 1 && lowest >= amount) {
                return;
            }
        }

        if (selectedSlot < 0) {
            return;
        }

        // Writes all five arrays for the chosen slot; the expiry is now + delay + duration, so now
        // 100, delay 5 and duration 30 keep the slot busy until 135.
        this.slotTargets[selectedSlot] = typeId;
        this.slotTimes[selectedSlot] = amount;
        this.slotX[selectedSlot] = xValue;
        this.slotRanges[selectedSlot] = rangeValue;
        this.slotPriorities[selectedSlot] = duration + (now + delay);
    }

    public abstract LoginKeys getSpeech(byte x);

    /**
     * Creates the bubble once and then overwrites it. The duration goes into heightKey and
     * countKey is set from it, giving tickSpeech a countdown while heightKey keeps the starting
     * value.
     */
    public void setSpeech(String string, int color, int effect, int duration, byte x) {
        if (null == this.speechBubble) {
            this.speechBubble = new LoginKeys();
        }

        this.speechBubble.label = string;
        this.speechBubble.frameKey = -1315706125 * color;
        this.speechBubble.widthKey = effect * 681412965;
        this.speechBubble.countKey = (this.speechBubble.heightKey = duration * -1351067913) * 1971597851;
    }

    /**
     * Builds model parts 1..5 from the five animation slots. A slot with no effect, or with a
     * still delaying animator, has its part cleared. Slots 0..4 are passed the types 2, 5, 1, 7, 8 in
     * that order.
     */
    void buildModels(RenderContext3 trigFactor, ObjectDefinition9 visInfo, int worldTileX, int worldTileY, int tileZ, int baseAngle, int x) {
        try {
            for (int slot = 0; slot < this.animSlots.length; slot++) {
                // Part type handed to the model builders for this slot; slots 0..4 map to types 2,
                // 5, 1, 7 and 8.
                int slotType = 0;
                if (0 == slot) {
                    slotType = 2;
                } else if (slot == 1) {
                    slotType = 5;
                } else if (2 == slot) {
                    slotType = 1;
                } else if (3 == slot) {
                    slotType = 7;
                } else if (slot == 4) {
                    slotType = 8;
                }

                NpcDefs slotState = this.animSlots[slot];
                // A slot is built only when it has an effect and its animator is no longer
                // delaying; otherwise its part is set to null below so it stays empty.
                if (-264855349 * slotState.effectId != -1 && !slotState.animator.isDelaying(-547100541)) {
                    LocationDefinition slotObjDef = ObjectDefLoader.cameraState.getFileCached(-264855349 * slotState.effectId, (byte) -61);
                    // Flags start from worldTileX and gain bits: 5 for a rotation, 2 for a height
                    // and 7 for a bone. A base of 0 with rotation and height gives 7.
                    int flags = worldTileX;
                    if (-1976334209 * slotState.rotation != 0) {
                        flags = worldTileX | 5;
                    }

                    if (1821863091 * slotState.height != 0) {
                        flags |= 2;
                    }

                    if (1705120761 * slotState.boneIndex >= 0) {
                        flags |= 7;
                    }

                    // Bone-attached effects get an untilted model placed at the bone's bounds plus
                    // offsets; all others get a model tilted by turnAngle, pitchAngle and
                    // moveEndTime, so computeFacing should run before this.
                    if (slotState.boneIndex * 1705120761 >= 0 && visInfo.modelBounds != null && visInfo.modelBounds[1705120761 * slotState.boneIndex] != null) {
                        AnimatedModel model = this.modelParts[1 + slot] = slotObjDef.getModel(trigFactor, flags, slotState.animator, (byte) slotType, (short) 1000);
                        if (model != null) {
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if (null != visInfo.modelBounds && null != visInfo.modelBounds[1705120761 * slotState.boneIndex]) {
                                offsetX = offsetX + visInfo.modelBounds[1705120761 * slotState.boneIndex][0];
                                offsetY = offsetY + visInfo.modelBounds[1705120761 * slotState.boneIndex][1];
                                offsetZ = offsetZ + visInfo.modelBounds[1705120761 * slotState.boneIndex][2];
                            }

                            if (null != visInfo.modelOffsets && visInfo.modelOffsets[1705120761 * slotState.boneIndex] != null) {
                                offsetX = offsetX + visInfo.modelOffsets[1705120761 * slotState.boneIndex][0];
                                offsetY = offsetY + visInfo.modelOffsets[1705120761 * slotState.boneIndex][1];
                                offsetZ = offsetZ + visInfo.modelOffsets[1705120761 * slotState.boneIndex][2];
                            }

                            // The offset turns by the slot's own angle: the override for this
                            // bone, or baseAngle, plus rotation, minus baseAngle. Without an
                            // override that is just the rotation; override 5000, base 3000 and
                            // rotation 0 give 2000.
                            if (0 != offsetZ || offsetX != 0) {
                                int angle = baseAngle;
                                if (null != this.targetFacings && -1 != this.targetFacings[1705120761 * slotState.boneIndex]) {
                                    angle = this.targetFacings[1705120761 * slotState.boneIndex];
                                }

                                angle = angle + -1673267200 * slotState.rotation - baseAngle & 16383;
                                if (0 != angle) {
                                    model.rotateY(angle);
                                }

                                // Rotates the offset in the same 14-bit fixed point as
                                // computeFacing, so the model and its attachment point turn
                                // together.
                                int sin = TrigTables2.sinTable[angle];
                                int cos = TrigTables2.cosTable[angle];
                                int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                                int rotatedZ = offsetZ * cos - offsetX * sin >> 14;
                                offsetX = rotatedX;
                                offsetZ = rotatedZ;
                            }

                            model.translate(offsetX, offsetY, offsetZ);
                            // Height lifts the part after placement: height 5 moves it by -20 on
                            // y.
                            if (slotState.height * 1821863091 != 0) {
                                model.translate(0, -(slotState.height * 1821863091) << 2, 0);
                            }
                        }
                    } else {
                        AnimatedModel model = this.modelParts[slot + 1] = slotObjDef.getTiltedModel(trigFactor, flags, slotState.rotation * -1673267200, 2123534923 * this.turnAngle, -1304181503 * this.pitchAngle, this.moveEndTime * 687023915, slotState.animator, (byte) slotType, -65129816);
                        if (null != model && 0 != 1821863091 * slotState.height) {
                            model.translate(0, -(1821863091 * slotState.height) << 2, 0);
                        }
                    }
                } else {
                    this.modelParts[slot + 1] = null;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bx(" + ')');
        }
    }

    /**
     * Same tile bounds as onHit. The shift happens after subtracting, so a negative edge rounds
     * toward lower tiles: x 100 with step 1 gives min (100 - 240) >> 9 = -1.
     */
    public void updateBounds() {
        int scale = (147838431 * this.lastStep - 1 << 8) + 240;
        Bounds position = this.getTransform().position;
        this.minX = (short) ((int) position.x - scale >> 9);
        this.minY = (short) ((int) position.z - scale >> 9);
        this.maxX = (short) (scale + (int) position.x >> 9);
        this.maxY = (short) (scale + (int) position.z >> 9);
    }

    /**
     * Same release as releaseSequence, without the exception wrapper.
     */
    void clearSequence() {
        if (currentSequence * -894310035 != -1) {
            MapObjectRenderer.resetSlot(currentSequence * -894310035, 403157423);
            loadedSequence = null;
            currentSequence = 404649883;
        }
    }

    public abstract LoginKeys getChatBubble();

    /**
     * Forwards the eight values to client.startSequence with the loaded sequence and its handle,
     * but only when the queued sequence is loaded or can be loaded now.
     */
    public void sendSequenceCommand(int pad1, int pad2, int pad3, int pad4, int pad5, int pad6, int pad7, int pad8, int x) {
        try {
            if (!this.hasSequence(1690895842)) {
                return;
            }

            client.startSequence(this.loadedSequence, this.loadedSequence.getHandle(-352305681), -1, pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cs(" + ')');
        }
    }

    /**
     * Same flag wasDrawn returns.
     */
    boolean isChanged() {
        return hidden;
    }

    /**
     * Updates frames of the loaded sequence's slots with the packed coordinate, projection and
     * stagger flag; does nothing when no queued sequence can be loaded.
     */
    public void sendPosition(int compressedCoord, int projection, boolean stagger, byte x) {
        try {
            if (!this.hasSequence(1690895842)) {
                return;
            }

            DisplayMode.updateFrames(this.loadedSequence.slots, -1, compressedCoord, projection, stagger, -1818496833);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cd(" + ')');
        }
    }

    public abstract int getOwnerId(int i);

    /**
     * Adds or refreshes a pending effect for id. An entry with the same descriptor is updated in
     * place; otherwise a new one goes after the last entry whose width is not greater, or first
     * when there is none, which keeps widths ascending with equal widths in arrival order.
     */
    public final void queueSlotMoveB(int id, int time, int param, int timeOffset, int paramA, int paramB) {
        EntryDefinition def = SortKeyComparator.cachedFont.getDescriptor(id, (byte) 42);
        PlacementList firstBucket = null;
        PlacementList match = null;
        // largestDraw starts at the new descriptor's height, so match only finds an entry that
        // outranks it, the first one holding the largest height.
        int largestDraw = def.height * 1571927111;
        int count = 0;
        PlacementList entry = (PlacementList) this.pendingEffects.advanceFirst((byte) -27);
        for (; entry != null; entry = (PlacementList) this.pendingEffects.stepCursor(38083814)) {
            ++count;
            if (entry.world == def) {
                entry.set(timeOffset + time, paramA, paramB, param, 362790975);
                return;
            }

            if (entry.world.width * 2067754387 <= def.width * 2067754387) {
                firstBucket = entry;
            }

            if (entry.world.height * 1571927111 > largestDraw) {
                match = entry;
                largestDraw = entry.world.height * 1571927111;
            }
        }

        // At the cap with nothing taller to evict, the new effect is dropped.
        if (match == null && count >= -1609808575 * IntMath.settings.height) {
            return;
        }

        entry = new PlacementList(def);
        if (null == firstBucket) {
            this.pendingEffects.addFirst(entry, (byte) -27);
        } else {
            ScriptEngine.insertAfter(entry, firstBucket);
        }

        entry.set(time + timeOffset, paramA, paramB, param, 362790975);
        // At the cap the tallest entry is evicted, keeping the count at the cap: cap 3, heights
        // {4, 9, 6} and a new height 5 evict the 9.
        if (count >= -1609808575 * IntMath.settings.height) {
            match.remove((short) -24800);
        }
    }

    /**
     * World coordinates: the scene's base tile, scaled to units, is added to local x and z, while
     * y is the local height unchanged.
     */
    public Coord getPosition(int x) {
        try {
            Bounds position = this.getTransform().position;
            PlayerPosition base = client.scene.getPosition((byte) 98);
            int worldX = base.tileX * -807122432 + (int) position.x;
            int worldY = (int) position.y;
            int worldZ = (int) position.z + base.tileY * 1079485952;
            return new Coord(plane, worldX, worldY, worldZ);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cu(" + ')');
        }
    }

    /**
     * False when nothing is queued; otherwise makes the queued sequence current through
     * trySetSequence and reports whether it is loaded.
     */
    boolean hasSequence(int x) {
        try {
            return -1 == -1884852471 * this.queuedSequence ? false : this.trySetSequence(this.queuedSequence * -1884852471, (byte) -31);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cr(" + ')');
        }
    }

    /**
     * Releases soundPlayer but keeps the reference; renderModels replaces it only once it reports
     * disposed.
     */
    void releaseSoundA() {
        if (null != this.soundPlayer) {
            this.soundPlayer.freeze3();
        }
    }

    /**
     * Same release as releaseSoundA.
     */
    void releaseSoundB() {
        if (null != this.soundPlayer) {
            this.soundPlayer.freeze3();
        }
    }

    /**
     * Same release as releaseSoundA.
     */
    void releaseSoundC() {
        if (null != this.soundPlayer) {
            this.soundPlayer.freeze3();
        }
    }

    /**
     * These four checks return false for this class; subclasses can override them.
     */
    boolean canInteract() {
        return false;
    }

    boolean canAttack() {
        return false;
    }

    boolean canFollow() {
        return false;
    }

    boolean canTarget() {
        return false;
    }

    /**
     * Stores the step size that getStepIndex returns and the bounds methods use.
     */
    public void setSize(int step, int unused) {
        this.lastStep = -777378273 * step;
    }

    /**
     * Uses 10 for the size of slotHeights, wornItems and bodyData.
     */
    Actor(RegionRenderer eventQueue, DefinitionCache2 cache) {
        this(eventQueue, 10, cache);
    }

    /**
     * Same result as getModelHeight, without the exception wrapper.
     */
    public int getHealthValueAlt() {
        return 476686927 * this.healthValue == -32768 ? 0 : 476686927 * this.healthValue;
    }

    /**
     * Same result as getModelHeight, without the exception wrapper.
     */
    public int getHealthValueB() {
        return 476686927 * this.healthValue == -32768 ? 0 : 476686927 * this.healthValue;
    }

    /**
     * Same as getRadius.
     */
    public int getOverheadY() {
        ObjectDefinition9 mode = this.getCurrentInfo((byte) -113);
        int offset;
        if (712060857 * mode.pitchAngle != -1) {
            offset = 712060857 * mode.pitchAngle;
        } else if (647147525 * this.deathDelay == -32768) {
            offset = 200;
        } else {
            offset = -(647147525 * this.deathDelay);
        }

        Transform point = this.getTransform();
        int x = (int) point.position.x >> 9;
        int z = (int) point.position.z >> 9;
        if (null != scene && x >= 1 && z >= 1 && x <= client.scene.getSizeX((byte) 114) - 1 && z <= client.scene.getSizeZ(1623651187) - 1) {
            TileNode tile = scene.tiles[plane][x][z];
            if (tile != null && tile.animation != null) {
                return tile.animation.weight + offset;
            }
        }

        return offset;
    }

    /**
     * Same as getRadius.
     */
    public int getOverheadYAlt() {
        ObjectDefinition9 mode = this.getCurrentInfo((byte) -42);
        int offset;
        if (712060857 * mode.pitchAngle != -1) {
            offset = 712060857 * mode.pitchAngle;
        } else if (647147525 * this.deathDelay == -32768) {
            offset = 200;
        } else {
            offset = -(647147525 * this.deathDelay);
        }

        Transform transform = this.getTransform();
        int x = (int) transform.position.x >> 9;
        int z = (int) transform.position.z >> 9;
        if (null != scene && x >= 1 && z >= 1 && x <= client.scene.getSizeX((byte) 42) - 1 && z <= client.scene.getSizeZ(139929784) - 1) {
            TileNode tile = scene.tiles[plane][x][z];
            if (tile != null && tile.animation != null) {
                return tile.animation.weight + offset;
            }
        }

        return offset;
    }

    /**
     * Same short-way target as updateTurnTarget; a delta of exactly 8192 counts as the forward
     * way.
     */
    public void adjustTurnAlt(int i) {
        if (this.getCurrentInfo((byte) 4).defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
            return;
        }

        this.pathX.normalize(-2068261182);
        int delta = i - this.pathX.current * 2126723935 & 0x3fff;
        if (delta > 8192) {
            this.turnRate = 593784561 * (this.pathX.current * 2126723935 - (16384 - delta));
        } else {
            this.turnRate = (delta + 2126723935 * this.pathX.current) * 593784561;
        }

    }

    /**
     * Releases the current sequence when it differs from the one queued before, then queues the
     * new id; loading waits until hasSequence next runs.
     */
    public void setQueuedSequence(int sequence) {
        if (-894310035 * this.currentSequence != -1884852471 * this.queuedSequence) {
            this.releaseSequence(1929898919);
        }

        this.queuedSequence = -445591751 * sequence;
    }

    /**
     * Same short-way target as updateTurnTarget: current 0 with angle 8193 gives delta 8193, so
     * turnRate becomes -8191.
     */
    public void adjustTurnB(int angle) {
        if (this.getCurrentInfo((byte) -36).defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
            return;
        }

        this.pathX.normalize(-1550815869);
        int delta = angle - this.pathX.current * 2126723935 & 0x3fff;
        if (delta > 8192) {
            this.turnRate = 593784561 * (this.pathX.current * 2126723935 - (16384 - delta));
        } else {
            this.turnRate = (delta + 2126723935 * this.pathX.current) * 593784561;
        }

    }

    /**
     * Same load-on-change steps as applySequence; hasSequence and the tryQueuedSequence methods go
     * through it.
     */
    boolean trySetSequence(int secondary, byte x) {
        try {
            if (currentSequence * -894310035 == secondary) {
                return true;
            } else {
                loadedSequence = TextureLoader.loadSpriteGroup(secondary, null, null, true, 65534);
                if (null == loadedSequence) {
                    return false;
                } else {
                    currentSequence = secondary * -404649883;
                    ScriptHandlers.scheduleEntries(loadedSequence.slots, 1776953140);
                    return true;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.ch(" + ')');
        }
    }

    /**
     * Same easing, lean and return steps as advancePath, without the exception wrapper.
     */
    public int advancePathAlt() {
        ObjectDefinition9 canSwim = this.getCurrentInfo((byte) -62);
        int turning = this.pathX.current * 2126723935;
        boolean turn = true;
        if (1734701955 * canSwim.defaultAction != 0) {
            turn = this.pathX.approach(845333009 * this.turnRate, 1734701955 * canSwim.defaultAction, 569844059 * canSwim.hashSeedA, (byte) 21);
        } else {
            turn = this.pathX.approach(845333009 * this.turnRate, 1558822703 * this.walkSpeed, 1558822703 * this.walkSpeed, (byte) 70);
        }

        // A heading moving from 500 to 620 gives flow 120, which leans X toward +minimapScale
        // while approach returns true.
        int flow = 2126723935 * this.pathX.current - turning;
        if (0 != flow) {
            this.pathIdle += 200205503;
        } else {
            this.pathIdle = 0;
            this.pathX.set(this.turnRate * 845333009, 1296020514);
        }

        if (turn) {
            if (-1242156949 * canSwim.clipMode != 0) {
                if (flow > 0) {
                    this.pathOffsetX.approach(canSwim.minimapScale * 369672113, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 127);
                } else {
                    this.pathOffsetX.approach(-(canSwim.minimapScale * 369672113), canSwim.clipMode * -1242156949, canSwim.wallSize * -1511125107, (byte) 116);
                }
            }

            if (-1642797319 * canSwim.seqIndex != 0) {
                this.pathOffsetY.approach(canSwim.shadowMode * 1313363487, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 69);
            }
        } else {
            if (canSwim.clipMode * -1242156949 != 0) {
                this.pathOffsetX.approach(0, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 7);
            } else {
                this.pathOffsetX.set(0, 1296020514);
            }

            if (-1642797319 * canSwim.seqIndex != 0) {
                this.pathOffsetY.approach(0, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 99);
            } else {
                this.pathOffsetY.set(0, 1296020514);
            }
        }

        return flow;
    }

    /**
     * Same steps as buildModels without the exception wrapper; slot 2, for instance, is built with
     * type 1 and fills modelParts[3].
     */
    void buildModelsAlt(RenderContext3 trigFactor, ObjectDefinition9 visInfo, int worldTileX, int worldTileY, int tileZ, int baseAngle) {
        for (int slot = 0; slot < this.animSlots.length; slot++) {
            int slotType = 0;
            if (0 == slot) {
                slotType = 2;
            } else if (slot == 1) {
                slotType = 5;
            } else if (2 == slot) {
                slotType = 1;
            } else if (3 == slot) {
                slotType = 7;
            } else if (slot == 4) {
                slotType = 8;
            }

            NpcDefs slotState = this.animSlots[slot];
            if (-264855349 * slotState.effectId != -1 && !slotState.animator.isDelaying(1867904815)) {
                LocationDefinition slotObjDef = ObjectDefLoader.cameraState.getFileCached(-264855349 * slotState.effectId, (byte) -2);
                int flags = worldTileX;
                if (-1976334209 * slotState.rotation != 0) {
                    flags = worldTileX | 5;
                }

                if (1821863091 * slotState.height != 0) {
                    flags |= 2;
                }

                if (1705120761 * slotState.boneIndex >= 0) {
                    flags |= 7;
                }

                if (slotState.boneIndex * 1705120761 >= 0 && visInfo.modelBounds != null && visInfo.modelBounds[1705120761 * slotState.boneIndex] != null) {
                    AnimatedModel model = this.modelParts[1 + slot] = slotObjDef.getModel(trigFactor, flags, slotState.animator, (byte) slotType, (short) 1000);
                    if (model != null) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != visInfo.modelBounds && null != visInfo.modelBounds[1705120761 * slotState.boneIndex]) {
                            offsetX = offsetX + visInfo.modelBounds[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelBounds[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelBounds[1705120761 * slotState.boneIndex][2];
                        }

                        if (null != visInfo.modelOffsets && visInfo.modelOffsets[1705120761 * slotState.boneIndex] != null) {
                            offsetX = offsetX + visInfo.modelOffsets[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelOffsets[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelOffsets[1705120761 * slotState.boneIndex][2];
                        }

                        if (0 != offsetZ || offsetX != 0) {
                            int angle = baseAngle;
                            if (null != this.targetFacings && -1 != this.targetFacings[1705120761 * slotState.boneIndex]) {
                                angle = this.targetFacings[1705120761 * slotState.boneIndex];
                            }

                            angle = angle + -1673267200 * slotState.rotation - baseAngle & 16383;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }

                            int sin = TrigTables2.sinTable[angle];
                            int cos = TrigTables2.cosTable[angle];
                            int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                            int rotatedZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                            offsetZ = rotatedZ;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (slotState.height * 1821863091 != 0) {
                            model.translate(0, -(slotState.height * 1821863091) << 2, 0);
                        }
                    }
                } else {
                    AnimatedModel model = this.modelParts[slot + 1] = slotObjDef.getTiltedModel(trigFactor, flags, slotState.rotation * -1673267200, 2123534923 * this.turnAngle, -1304181503 * this.pitchAngle, this.moveEndTime * 687023915, slotState.animator, (byte) slotType, -65129816);
                    if (null != model && 0 != 1821863091 * slotState.height) {
                        model.translate(0, -(1821863091 * slotState.height) << 2, 0);
                    }
                }
            } else {
                this.modelParts[slot + 1] = null;
            }
        }
    }

    /**
     * Same as setSkillMask. With skillMask already allocated a call still refills every entry, so
     * masks {1} with values {4} leave index 0 = 4 and the rest -1.
     */
    public void setSkillMaskAlt(int[] values, int[] masks) {
        if (this.skillMask == null && values != null) {
            this.skillMask = new int[DefaultSettings.bodyConfig.slotFlags.length];
        } else if (values == null) {
            this.skillMask = null;
            return;
        }

        for (int i = 0; i < this.skillMask.length; i++) {
            this.skillMask[i] = -1;
        }

        for (int i = 0; i < values.length; i++) {
            int mask = masks[i];
            int id = 0;

            while (id < this.skillMask.length) {
                if (0 != (mask & 1)) {
                    this.skillMask[id] = values[i];
                }
                id++;
                mask >>= 1;
            }
        }
    }

    public abstract int getPriority();

    /**
     * Same stepping as turnSlotTowards; a slot whose varpIndexes entry is 0 or below falls back to
     * a step of 256.
     */
    public boolean turnSlotTowardsAlt(int i, int angle) {
        if (null == targetFacings) {
            if (angle == -1) {
                return true;
            }

            targetFacings = new int[DefaultSettings.bodyConfig.slotFlags.length];

            for (int id = 0; id < DefaultSettings.bodyConfig.slotFlags.length; id++) {
                targetFacings[id] = -1;
            }
        }

        ObjectDefinition9 mode = getCurrentInfo((byte) 0);
        int maxAngle = 256;
        if (null != mode.varpIndexes && mode.varpIndexes[i] > 0) {
            maxAngle = mode.varpIndexes[i];
        }

        if (-1 == angle) {
            if (targetFacings[i] == -1) {
                return true;
            }

            int facing = this.pathX.getAngle(-503005570);
            int current = targetFacings[i];
            int facingDelta = facing - current;
            if (facingDelta >= -maxAngle && facingDelta <= maxAngle) {
                targetFacings[i] = -1;

                for (int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                    if (-1 != targetFacings[slot]) {
                        return true;
                    }
                }

                targetFacings = null;
                return true;
            } else {
                if (facingDelta > 0 && facingDelta <= 8192 || facingDelta <= -8192) {
                    targetFacings[i] = maxAngle + current & 0x3fff;
                } else {
                    targetFacings[i] = current - maxAngle & 0x3fff;
                }

                return false;
            }
        } else {
            if (targetFacings[i] == -1) {
                targetFacings[i] = this.pathX.getAngle(-1686049532);
            }

            int facing = targetFacings[i];
            int facingDelta = angle - facing;
            if (facingDelta >= -maxAngle && facingDelta <= maxAngle) {
                targetFacings[i] = angle;
                return true;
            } else {
                if (facingDelta > 0 && facingDelta <= 8192 || facingDelta <= -8192) {
                    targetFacings[i] = facing + maxAngle & 0x3fff;
                } else {
                    targetFacings[i] = facing - maxAngle & 0x3fff;
                }

                return false;
            }
        }
    }

    /**
     * Hands all built parts to soundPlayer for one cycle. Unless remote, each non-null model is
     * moved to point and its node and bone arrays are counted; remote only idles the existing
     * holder.
     */
    void renderModels(RenderContext3 trigFactor, AnimatedModel[] models, Position point, boolean remote) {
        if (!remote) {
            int trackTotal = 0;
            int trackArrays = 0;
            int boneTotal = 0;
            int boneArrays = 0;
            int lastTrackIndex = -1;
            int lastBoneIndex = -1;
            SceneNode[][] collectedTracks = new SceneNode[models.length][];
            Bone[][] collectedBones = new Bone[models.length][];

            for (int i = 0; i < models.length; i++) {
                if (null != models[i]) {
                    models[i].setPosition(point);
                    collectedTracks[i] = models[i].getNodes();
                    collectedBones[i] = models[i].getBones();
                    if (collectedTracks[i] != null) {
                        lastTrackIndex = i;
                        trackArrays++;
                        trackTotal += collectedTracks[i].length;
                    }

                    if (collectedBones[i] != null) {
                        lastBoneIndex = i;
                        boneArrays++;
                        boneTotal += collectedBones[i].length;
                    }
                }
            }

            // A holder is acquired only when there is something to give it and the old one is
            // missing or disposed.
            if ((null == this.soundPlayer || this.soundPlayer.disposed) && (trackArrays > 0 || boneArrays > 0)) {
                this.soundPlayer = ModelLoader.acquire(client.gameCycle, true);
            }

            if (null != this.soundPlayer) {
                Object tracksHolder = null;
                SceneNode[] trackBuffer;
                // A single non-null array is passed as it is; otherwise the arrays are joined in
                // model order, so lengths 3, none and 5 give one array of 8, and no arrays at all
                // give an empty array.
                if (1 == trackArrays) {
                    trackBuffer = collectedTracks[lastTrackIndex];
                } else {
                    trackBuffer = new SceneNode[trackTotal];
                    int offset = 0;

                    for (int index = 0; index < models.length; index++) {
                        if (collectedTracks[index] != null) {
                            System.arraycopy(collectedTracks[index], 0, trackBuffer, offset, collectedTracks[index].length);
                            offset += collectedTracks[index].length;
                        }
                    }
                }

                Object bonesHolder = null;
                Bone[] boneBuffer;
                if (boneArrays == 1) {
                    boneBuffer = collectedBones[lastBoneIndex];
                } else {
                    boneBuffer = new Bone[boneTotal];
                    int offset = 0;

                    for (int index = 0; index < models.length; index++) {
                        if (null != collectedBones[index]) {
                            System.arraycopy(collectedBones[index], 0, boneBuffer, offset, collectedBones[index].length);
                            offset += collectedBones[index].length;
                        }
                    }
                }

                this.soundPlayer.update2(trigFactor, client.gameCycle, trackBuffer, boneBuffer, false);
                // Records that soundPlayer now holds this cycle's parts.
                this.reuseModels = true;
            }
        } else if (this.soundPlayer != null) {
            this.soundPlayer.idle(client.gameCycle);
        }

        // Every call ends by giving the holder the plane and current tile bounds, so the bounds
        // should be updated before this runs.
        if (this.soundPlayer != null) {
            this.soundPlayer.setLayer(plane, this.minX, this.maxX, this.minY, this.maxY);
        }

    }

    /**
     * Same steps as renderModels.
     */
    void renderModelsAlt(RenderContext3 trigFactor, AnimatedModel[] models, Position point, boolean remote) {
        if (!remote) {
            int trackTotal = 0;
            int trackArrays = 0;
            int boneTotal = 0;
            int boneArrays = 0;
            int lastTrackIndex = -1;
            int lastBoneIndex = -1;
            SceneNode[][] collectedTracks = new SceneNode[models.length][];
            Bone[][] collectedBones = new Bone[models.length][];

            for (int i = 0; i < models.length; i++) {
                if (null != models[i]) {
                    models[i].setPosition(point);
                    collectedTracks[i] = models[i].getNodes();
                    collectedBones[i] = models[i].getBones();
                    if (collectedTracks[i] != null) {
                        lastTrackIndex = i;
                        trackArrays++;
                        trackTotal += collectedTracks[i].length;
                    }

                    if (collectedBones[i] != null) {
                        lastBoneIndex = i;
                        boneArrays++;
                        boneTotal += collectedBones[i].length;
                    }
                }
            }

            if ((null == this.soundPlayer || this.soundPlayer.disposed) && (trackArrays > 0 || boneArrays > 0)) {
                this.soundPlayer = ModelLoader.acquire(client.gameCycle, true);
            }

            if (null != this.soundPlayer) {
                Object tracksHolder = null;
                SceneNode[] trackBuffer;
                if (1 == trackArrays) {
                    trackBuffer = collectedTracks[lastTrackIndex];
                } else {
                    trackBuffer = new SceneNode[trackTotal];
                    int offset = 0;

                    for (int index = 0; index < models.length; index++) {
                        if (collectedTracks[index] != null) {
                            System.arraycopy(collectedTracks[index], 0, trackBuffer, offset, collectedTracks[index].length);
                            offset += collectedTracks[index].length;
                        }
                    }
                }

                Object bonesHolder = null;
                Bone[] boneBuffer;
                if (boneArrays == 1) {
                    boneBuffer = collectedBones[lastBoneIndex];
                } else {
                    boneBuffer = new Bone[boneTotal];
                    int offset = 0;

                    for (int index = 0; index < models.length; index++) {
                        if (null != collectedBones[index]) {
                            System.arraycopy(collectedBones[index], 0, boneBuffer, offset, collectedBones[index].length);
                            offset += collectedBones[index].length;
                        }
                    }
                }

                this.soundPlayer.update2(trigFactor, client.gameCycle, trackBuffer, boneBuffer, false);
                this.reuseModels = true;
            }
        } else if (this.soundPlayer != null) {
            this.soundPlayer.idle(client.gameCycle);
        }

        if (this.soundPlayer != null) {
            this.soundPlayer.setLayer(plane, this.minX, this.maxX, this.minY, this.maxY);
        }

    }

    /**
     * Same as setSpotAnimation, with slot as the effect and location as the packed height and
     * value.
     */
    public final void setSlotMove(int slot, int location, int reg, int boneIndex, boolean frameCount, int j) {
        NpcDefs slotState = this.animSlots[j];
        int previous = -264855349 * slotState.effectId;
        if (slot != -1 && -1 != previous) {
            if (slot == previous) {
                LocationDefinition nextDef = ObjectDefLoader.cameraState.getFileCached(slot, (byte) -50);
                if (nextDef.solid && 508309651 * nextDef.colour != -1) {
                    int replayMode = Animator.sequenceLoader.loadModelWithVersion(nextDef.colour * 508309651, -1812662162).anim * 1620027561;
                    if (replayMode == 0) {
                        return;
                    }

                    if (replayMode == 2) {
                        slotState.animator.clearCycles((byte) 1);
                        return;
                    }
                }
            } else {
                LocationDefinition nextDef = ObjectDefLoader.cameraState.getFileCached(slot, (byte) 3);
                LocationDefinition currentDef = ObjectDefLoader.cameraState.getFileCached(previous, (byte) 48);
                if (508309651 * nextDef.colour != -1 && currentDef.colour * 508309651 != -1) {
                    ObjectDefinition8 nextAnimation = Animator.sequenceLoader.loadModelWithVersion(508309651 * nextDef.colour, 1242720456);
                    ObjectDefinition8 currentAnimation = Animator.sequenceLoader.loadModelWithVersion(currentDef.colour * 508309651, -50594406);
                    if (794678671 * nextAnimation.contrast < currentAnimation.contrast * 794678671) {
                        return;
                    }
                }
            }
        }

        // frameCount forces mode 1 even for an effect whose definition is not solid.
        int mode = 0;
        if (slot != -1 && !ObjectDefLoader.cameraState.getFileCached(slot, (byte) -17).solid) {
            mode = 2;
        }

        if (slot != -1 && frameCount) {
            mode = 1;
        }

        slotState.effectId = 987546851 * slot;
        slotState.boneIndex = 2080521801 * boneIndex;
        slotState.height = (location >> 16) * 1400185467;
        slotState.rotation = reg * -1276889217;
        slotState.animator.start(slot != -1 ? ObjectDefLoader.cameraState.getFileCached(slot, (byte) 86).colour * 508309651 : -1, location & '\uffff', mode, false, (byte) -73);
    }

    /**
     * Same as setSpotAnimation, with slot as the effect and location as the packed height and
     * value.
     */
    public final void setSlotMoveAlt(int slot, int location, int reg, int boneIndex, boolean frameCount, int j) {
        NpcDefs slotState = this.animSlots[j];
        int previous = -264855349 * slotState.effectId;
        if (slot != -1 && -1 != previous) {
            if (slot == previous) {
                LocationDefinition nextDef = ObjectDefLoader.cameraState.getFileCached(slot, (byte) -93);
                if (nextDef.solid && 508309651 * nextDef.colour != -1) {
                    int replayMode = Animator.sequenceLoader.loadModelWithVersion(nextDef.colour * 508309651, -1248776646).anim * 1620027561;
                    if (replayMode == 0) {
                        return;
                    }

                    if (replayMode == 2) {
                        slotState.animator.clearCycles((byte) 1);
                        return;
                    }
                }
            } else {
                LocationDefinition nextDef = ObjectDefLoader.cameraState.getFileCached(slot, (byte) 59);
                LocationDefinition currentDef = ObjectDefLoader.cameraState.getFileCached(previous, (byte) 43);
                if (508309651 * nextDef.colour != -1 && currentDef.colour * 508309651 != -1) {
                    ObjectDefinition8 nextAnimation = Animator.sequenceLoader.loadModelWithVersion(508309651 * nextDef.colour, -1888482069);
                    ObjectDefinition8 currentAnimation = Animator.sequenceLoader.loadModelWithVersion(currentDef.colour * 508309651, -1356895034);
                    if (794678671 * nextAnimation.contrast < currentAnimation.contrast * 794678671) {
                        return;
                    }
                }
            }
        }

        // Same mode choice as setSpotAnimation: 0, 2 when not solid, 1 when frameCount is set.
        int mode = 0;
        if (slot != -1 && !ObjectDefLoader.cameraState.getFileCached(slot, (byte) -103).solid) {
            mode = 2;
        }

        if (slot != -1 && frameCount) {
            mode = 1;
        }

        slotState.effectId = 987546851 * slot;
        slotState.boneIndex = 2080521801 * boneIndex;
        slotState.height = (location >> 16) * 1400185467;
        slotState.rotation = reg * -1276889217;
        slotState.animator.start(slot != -1 ? ObjectDefLoader.cameraState.getFileCached(slot, (byte) -2).colour * 508309651 : -1, location & '\uffff', mode, false, (byte) -24);
    }

    /**
     * Zeroes idleFrames and moveCounter.
     */
    public final void resetCounters() {
        this.idleFrames = 0;
        this.moveCounter = 0;
    }

    /**
     * Same slot choice as queueSlotMove. With every slot busy and policy 0, priorities {50, 20,
     * 40} replace slot 1, the one that frees first.
     */
    public final void queueSlotMoveAlt(int typeId, int amount, int xValue, int rangeValue, int now, int duration) {
        boolean allUrgent = true;
        boolean allIdle = true;

        for (int slot = 0; slot < IntMath.settings.modelCount * -1057325365; slot++) {
            if (this.slotPriorities[slot] > now) {
                allUrgent = false;
            } else {
                allIdle = false;
            }
        }

        int selectedSlot = -1;
        int policy = -1;
        int delay = 0;
        if (typeId >= 0) {
            ClientClock definition = BufferedStreamWriter.sharedInstance.getDefinitionChecked(typeId, (byte) -56);
            policy = definition.heightScale * -1066341637;
            delay = definition.ambientSoundId * 41573189;
        }

        if (allIdle == false) {
            if (allUrgent) {
                this.slotCursor = 0;
            }

            for (int attempt = 0; attempt < -1057325365 * IntMath.settings.modelCount; attempt++) {
                byte cursor = this.slotCursor;
                this.slotCursor = (byte) ((1 + this.slotCursor) % (IntMath.settings.modelCount * -1057325365));
                if (this.slotPriorities[cursor] <= now) {
                    selectedSlot = cursor;
                    break;
                }
            }
        } else {
            if (policy == -1) {
                return;
            }

            selectedSlot = 0;
            int lowest = 0;
            if (policy == 0) {
                lowest = this.slotPriorities[0];
            } else if (policy == 1) {
                lowest = this.slotTimes[0];
            }

            for (int slot = 1; slot < IntMath.settings.modelCount * -1057325365; slot++) {
                if (0 == policy) {
                    if (this.slotPriorities[slot] < lowest) {
                        selectedSlot = slot;
                        lowest = this.slotPriorities[slot];
                    }
                } else if (policy == 1 && this.slotTimes[slot] < lowest) {
                    selectedSlot = slot;
                    lowest = this.slotTimes[slot];
                }
            }

            if (policy == 1 && lowest >= amount) {
                return;
            }
        }

        if (selectedSlot < 0) {
            return;
        }

        this.slotTargets[selectedSlot] = typeId;
        this.slotTimes[selectedSlot] = amount;
        this.slotX[selectedSlot] = xValue;
        this.slotRanges[selectedSlot] = rangeValue;
        this.slotPriorities[selectedSlot] = duration + (now + delay);
    }

    /**
     * With a loaded sequence its slots are drawn with the given values; otherwise components are
     * marked dirty, only handleA or the first 103 when handleA is -1.
     */
    public void sendMove(int handleA, int handleB, int pathFlag, int x, int y, int heightFlag, int animFlag) {
        if (!this.hasSequence(1690895842)) {
            if (-1 != handleA) {
                client.componentDirty[handleA] = true;
            } else {
                for (int flag = 0; flag < 103; flag++) {
                    client.componentDirty[flag] = true;
                }
            }
        } else {
            WidgetType.drawComponents(this.loadedSequence.getSlots(-1973284281), -1, handleB, pathFlag, x, y, heightFlag, animFlag, handleA, false, -2045077113);
        }

    }

    /**
     * Same steps as advancePath. With a zero defaultAction and walkSpeed 0, both rates passed to
     * approach are 0.
     */
    public int advancePathB() {
        ObjectDefinition9 canSwim = this.getCurrentInfo((byte) -39);
        int turning = this.pathX.current * 2126723935;
        boolean turn = true;
        if (1734701955 * canSwim.defaultAction != 0) {
            turn = this.pathX.approach(845333009 * this.turnRate, 1734701955 * canSwim.defaultAction, 569844059 * canSwim.hashSeedA, (byte) 63);
        } else {
            turn = this.pathX.approach(845333009 * this.turnRate, 1558822703 * this.walkSpeed, 1558822703 * this.walkSpeed, (byte) 13);
        }

        int flow = 2126723935 * this.pathX.current - turning;
        if (0 != flow) {
            this.pathIdle += 200205503;
        } else {
            this.pathIdle = 0;
            this.pathX.set(this.turnRate * 845333009, 1296020514);
        }

        if (turn) {
            if (-1242156949 * canSwim.clipMode != 0) {
                if (flow > 0) {
                    this.pathOffsetX.approach(canSwim.minimapScale * 369672113, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 41);
                } else {
                    this.pathOffsetX.approach(-(canSwim.minimapScale * 369672113), canSwim.clipMode * -1242156949, canSwim.wallSize * -1511125107, (byte) 70);
                }
            }

            if (-1642797319 * canSwim.seqIndex != 0) {
                this.pathOffsetY.approach(canSwim.shadowMode * 1313363487, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 52);
            }
        } else {
            if (canSwim.clipMode * -1242156949 != 0) {
                this.pathOffsetX.approach(0, -1242156949 * canSwim.clipMode, -1511125107 * canSwim.wallSize, (byte) 47);
            } else {
                this.pathOffsetX.set(0, 1296020514);
            }

            if (-1642797319 * canSwim.seqIndex != 0) {
                this.pathOffsetY.approach(0, -1642797319 * canSwim.seqIndex, -845340955 * canSwim.contrastLevel, (byte) 61);
            } else {
                this.pathOffsetY.set(0, 1296020514);
            }
        }

        return flow;
    }

    /**
     * Always false for this class.
     */
    @Override
    boolean isSolid(byte x) {
        try {
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bt(" + ')');
        }
    }

    /**
     * Same reference match and single removal as removeEffect.
     */
    public final void removeEffectAlt(int id) {
        EntryDefinition desc = SortKeyComparator.cachedFont.getDescriptor(id, (byte) 105);
        PlacementList cursor = (PlacementList) this.pendingEffects.advanceFirst((byte) -101);

        while (cursor != null) {
            if (cursor.world == desc) {
                cursor.remove((short) -12082);
                break;
            }

            cursor = (PlacementList) this.pendingEffects.stepCursor(38083814);
        }

    }

    /**
     * Same as sendMove, returning early after the components are marked dirty.
     */
    public void sendMoveAlt(int handleA, int handleB, int pathFlag, int x, int y, int heightFlag, int animFlag, int countFlag) {
        try {
            if (!this.hasSequence(1690895842)) {
                if (-1 != handleA) {
                    client.componentDirty[handleA] = true;
                } else {
                    for (int flag = 0; flag < 103; flag++) {
                        client.componentDirty[flag] = true;
                    }
                }

                return;
            }

            WidgetType.drawComponents(this.loadedSequence.getSlots(-934458839), -1, handleB, pathFlag, x, y, heightFlag, animFlag, handleA, false, -117873713);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cp(" + ')');
        }
    }

    /**
     * Same tile bounds as onHit; step 3 gives a half-size of 752.
     */
    public void updateBoundsAlt() {
        int scale = (147838431 * this.lastStep - 1 << 8) + 240;
        Bounds position = this.getTransform().position;
        this.minX = (short) ((int) position.x - scale >> 9);
        this.minY = (short) ((int) position.z - scale >> 9);
        this.maxX = (short) (scale + (int) position.x >> 9);
        this.maxY = (short) (scale + (int) position.z >> 9);
    }

    /**
     * Same store as setSize.
     */
    public void setLastStepAlt(int step) {
        this.lastStep = -777378273 * step;
    }

    /**
     * Same short-way target as updateTurnTarget.
     */
    public void adjustTurnC(int i) {
        if (this.getCurrentInfo((byte) 4).defaultAction * 1734701955 == 0 && this.walkSpeed * 1558822703 == 0) {
            return;
        }

        this.pathX.normalize(1191161635);
        int delta = i - this.pathX.current * 2126723935 & 0x3fff;
        if (delta > 8192) {
            this.turnRate = 593784561 * (this.pathX.current * 2126723935 - (16384 - delta));
        } else {
            this.turnRate = (delta + 2126723935 * this.pathX.current) * 593784561;
        }

    }

    /**
     * Same lean as applyTransform; a lean of 16500 is masked to 116 before rotating.
     */
    void applyTransformAlt(AnimatedModel model) {
        int offsetX = 2126723935 * this.pathOffsetX.current;
        int offsetY = this.pathOffsetY.current * 2126723935;
        if (0 != offsetX || offsetY != 0) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(offsetX & 16383);
            model.rotateZ(offsetY & 16383);
            model.translate(0, halfHeight, 0);
        }

    }

    /**
     * Same tile bounds as onHit.
     */
    public void updateBoundsB() {
        int scale = (147838431 * this.lastStep - 1 << 8) + 240;
        Bounds position = this.getTransform().position;
        this.minX = (short) ((int) position.x - scale >> 9);
        this.minY = (short) ((int) position.z - scale >> 9);
        this.maxX = (short) (scale + (int) position.x >> 9);
        this.maxY = (short) (scale + (int) position.z >> 9);
    }

    public abstract int getHeight(int x);

    /**
     * Same lean as applyTransform.
     */
    void applyTransformB(AnimatedModel model) {
        int offsetX = 2126723935 * this.pathOffsetX.current;
        int offsetY = this.pathOffsetY.current * 2126723935;
        if (0 != offsetX || offsetY != 0) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(offsetX & 16383);
            model.rotateZ(offsetY & 16383);
            model.translate(0, halfHeight, 0);
        }

    }

    /**
     * Same lean as applyTransform.
     */
    void applyTransformC(AnimatedModel model) {
        int offsetX = 2126723935 * this.pathOffsetX.current;
        int offsetY = this.pathOffsetY.current * 2126723935;
        if (0 != offsetX || offsetY != 0) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(offsetX & 16383);
            model.rotateZ(offsetY & 16383);
            model.translate(0, halfHeight, 0);
        }

    }

    /**
     * Same store as setSize, wrapped for exceptions.
     */
    public void setLastStepB(int step, int x) {
        try {
            this.lastStep = -777378273 * step;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.an(" + ')');
        }
    }

    /**
     * Same steps as buildModels without the exception wrapper.
     */
    void buildModelsB(RenderContext3 trigFactor, ObjectDefinition9 visInfo, int worldTileX, int worldTileY, int tileZ, int baseAngle) {
        for (int slot = 0; slot < this.animSlots.length; slot++) {
            int slotType = 0;
            if (0 == slot) {
                slotType = 2;
            } else if (slot == 1) {
                slotType = 5;
            } else if (2 == slot) {
                slotType = 1;
            } else if (3 == slot) {
                slotType = 7;
            } else if (slot == 4) {
                slotType = 8;
            }

            NpcDefs slotState = this.animSlots[slot];
            if (-264855349 * slotState.effectId != -1 && !slotState.animator.isDelaying(-1078350578)) {
                LocationDefinition slotObjDef = ObjectDefLoader.cameraState.getFileCached(-264855349 * slotState.effectId, (byte) 51);
                int flags = worldTileX;
                if (-1976334209 * slotState.rotation != 0) {
                    flags = worldTileX | 5;
                }

                if (1821863091 * slotState.height != 0) {
                    flags |= 2;
                }

                if (1705120761 * slotState.boneIndex >= 0) {
                    flags |= 7;
                }

                if (slotState.boneIndex * 1705120761 >= 0 && visInfo.modelBounds != null && visInfo.modelBounds[1705120761 * slotState.boneIndex] != null) {
                    AnimatedModel model = this.modelParts[1 + slot] = slotObjDef.getModel(trigFactor, flags, slotState.animator, (byte) slotType, (short) 1000);
                    if (model != null) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != visInfo.modelBounds && null != visInfo.modelBounds[1705120761 * slotState.boneIndex]) {
                            offsetX = offsetX + visInfo.modelBounds[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelBounds[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelBounds[1705120761 * slotState.boneIndex][2];
                        }

                        if (null != visInfo.modelOffsets && visInfo.modelOffsets[1705120761 * slotState.boneIndex] != null) {
                            offsetX = offsetX + visInfo.modelOffsets[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelOffsets[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelOffsets[1705120761 * slotState.boneIndex][2];
                        }

                        if (0 != offsetZ || offsetX != 0) {
                            int angle = baseAngle;
                            if (null != this.targetFacings && -1 != this.targetFacings[1705120761 * slotState.boneIndex]) {
                                angle = this.targetFacings[1705120761 * slotState.boneIndex];
                            }

                            angle = angle + -1673267200 * slotState.rotation - baseAngle & 16383;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }

                            int sin = TrigTables2.sinTable[angle];
                            int cos = TrigTables2.cosTable[angle];
                            int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                            int rotatedZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                            offsetZ = rotatedZ;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (slotState.height * 1821863091 != 0) {
                            model.translate(0, -(slotState.height * 1821863091) << 2, 0);
                        }
                    }
                } else {
                    AnimatedModel model = this.modelParts[slot + 1] = slotObjDef.getTiltedModel(trigFactor, flags, slotState.rotation * -1673267200, 2123534923 * this.turnAngle, -1304181503 * this.pitchAngle, this.moveEndTime * 687023915, slotState.animator, (byte) slotType, -65129816);
                    if (null != model && 0 != 1821863091 * slotState.height) {
                        model.translate(0, -(1821863091 * slotState.height) << 2, 0);
                    }
                }
            } else {
                this.modelParts[slot + 1] = null;
            }
        }
    }

    /**
     * Same steps as buildModels without the exception wrapper.
     */
    void buildModelsC(RenderContext3 trigFactor, ObjectDefinition9 visInfo, int worldTileX, int worldTileY, int tileZ, int baseAngle) {
        for (int slot = 0; slot < this.animSlots.length; slot++) {
            int slotType = 0;
            if (0 == slot) {
                slotType = 2;
            } else if (slot == 1) {
                slotType = 5;
            } else if (2 == slot) {
                slotType = 1;
            } else if (3 == slot) {
                slotType = 7;
            } else if (slot == 4) {
                slotType = 8;
            }

            NpcDefs slotState = this.animSlots[slot];
            if (-264855349 * slotState.effectId != -1 && !slotState.animator.isDelaying(-350275291)) {
                LocationDefinition slotObjDef = ObjectDefLoader.cameraState.getFileCached(-264855349 * slotState.effectId, (byte) -33);
                int flags = worldTileX;
                if (-1976334209 * slotState.rotation != 0) {
                    flags = worldTileX | 5;
                }

                if (1821863091 * slotState.height != 0) {
                    flags |= 2;
                }

                if (1705120761 * slotState.boneIndex >= 0) {
                    flags |= 7;
                }

                if (slotState.boneIndex * 1705120761 >= 0 && visInfo.modelBounds != null && visInfo.modelBounds[1705120761 * slotState.boneIndex] != null) {
                    AnimatedModel model = this.modelParts[slot + 1] = slotObjDef.getModel(trigFactor, flags, slotState.animator, (byte) slotType, (short) 1000);
                    if (model != null) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != visInfo.modelBounds && null != visInfo.modelBounds[1705120761 * slotState.boneIndex]) {
                            offsetX = offsetX + visInfo.modelBounds[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelBounds[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelBounds[1705120761 * slotState.boneIndex][2];
                        }

                        if (null != visInfo.modelOffsets && visInfo.modelOffsets[1705120761 * slotState.boneIndex] != null) {
                            offsetX = offsetX + visInfo.modelOffsets[1705120761 * slotState.boneIndex][0];
                            offsetY = offsetY + visInfo.modelOffsets[1705120761 * slotState.boneIndex][1];
                            offsetZ = offsetZ + visInfo.modelOffsets[1705120761 * slotState.boneIndex][2];
                        }

                        if (0 != offsetZ || offsetX != 0) {
                            int angle = baseAngle;
                            if (null != this.targetFacings && -1 != this.targetFacings[1705120761 * slotState.boneIndex]) {
                                angle = this.targetFacings[1705120761 * slotState.boneIndex];
                            }

                            angle = angle + -1673267200 * slotState.rotation - baseAngle & 16383;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }

                            int sin = TrigTables2.sinTable[angle];
                            int cos = TrigTables2.cosTable[angle];
                            int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                            int rotatedZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                            offsetZ = rotatedZ;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (slotState.height * 1821863091 != 0) {
                            model.translate(0, -(slotState.height * 1821863091) << 2, 0);
                        }
                    }
                } else {
                    AnimatedModel model = this.modelParts[slot + 1] = slotObjDef.getTiltedModel(trigFactor, flags, slotState.rotation * -1673267200, 2123534923 * this.turnAngle, -1304181503 * this.pitchAngle, this.moveEndTime * 687023915, slotState.animator, (byte) slotType, -65129816);
                    if (null != model && 0 != 1821863091 * slotState.height) {
                        model.translate(0, -(1821863091 * slotState.height) << 2, 0);
                    }
                }
            } else {
                this.modelParts[slot + 1] = null;
            }
        }
    }

    /**
     * Looks up the definition for the subclass's slot index; -1 returns the shared
     * EMPTY_DEFINITION, so turn, lean and offset code read its fields instead of a lookup result.
     */
    public ObjectDefinition9 getCurrentInfo(byte x) {
        try {
            int mode = this.getSlotIndex((byte) -16);
            return -1 == mode ? StringIntSorter.EMPTY_DEFINITION : Layer.activeScene.getDefinitionChecked(mode, (byte) -76);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.ba(" + ')');
        }
    }

    /**
     * Same sampling, slope and clamp steps as computeFacing, using the bounds centre (centerX,
     * centerY) for each height lookup.
     */
    void computeFacingAlt(int angle, int width, int length, int turnLimit, int pitchLimit) {
        Bounds point = this.getTransform().position;
        int centerX = this.maxX + this.minX >> 1;
        int centerY = this.maxY + this.minY >> 1;
        int sinVal = TrigTables2.sinTable[angle];
        int cosVal = TrigTables2.cosTable[angle];
        int x1 = -width / 2;
        int z1 = -length / 2;
        int cornerHeight1 = AccessChecker.resolveTileFlags((int) point.x + (z1 * sinVal + cosVal * x1 >> 14), (cosVal * z1 - x1 * sinVal >> 14) + (int) point.z, centerX, centerY, plane, -471957730);
        int x2 = width / 2;
        int z2 = -length / 2;
        int cornerHeight2 = AccessChecker.resolveTileFlags((z2 * sinVal + cosVal * x2 >> 14) + (int) point.x, (int) point.z + (z2 * cosVal - x2 * sinVal >> 14), centerX, centerY, plane, 272058400);
        int x3 = -width / 2;
        int z3 = length / 2;
        int cornerHeight3 = AccessChecker.resolveTileFlags((int) point.x + (sinVal * z3 + cosVal * x3 >> 14), (z3 * cosVal - sinVal * x3 >> 14) + (int) point.z, centerX, centerY, plane, -587407643);
        int x4 = width / 2;
        int z4 = length / 2;
        int cornerHeight4 = AccessChecker.resolveTileFlags((z4 * sinVal + cosVal * x4 >> 14) + (int) point.x, (int) point.z + (cosVal * z4 - sinVal * x4 >> 14), centerX, centerY, plane, -491336614);
        int minBack = cornerHeight1 < cornerHeight2 ? cornerHeight1 : cornerHeight2;
        int minFront = cornerHeight3 < cornerHeight4 ? cornerHeight3 : cornerHeight4;
        int minRight = cornerHeight2 < cornerHeight4 ? cornerHeight2 : cornerHeight4;
        int minLeft = cornerHeight1 < cornerHeight3 ? cornerHeight1 : cornerHeight3;
        this.turnAngle = ((int) (Math.atan2(minBack - minFront, length) * 2607.5945876176133) & 16383) * -971495581;
        this.pitchAngle = ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383) * 1179990785;
        if (0 != 2123534923 * this.turnAngle && turnLimit != 0) {
            int turnUpper = 16384 - turnLimit;
            if (2123534923 * this.turnAngle > 8192) {
                if (this.turnAngle * 2123534923 < turnUpper) {
                    this.turnAngle = turnUpper * -971495581;
                }
            } else if (2123534923 * this.turnAngle > turnLimit) {
                this.turnAngle = -971495581 * turnLimit;
            }
        }

        if (0 != -1304181503 * this.pitchAngle && pitchLimit != 0) {
            int pitchUpper = 16384 - pitchLimit;
            if (-1304181503 * this.pitchAngle > 8192) {
                if (-1304181503 * this.pitchAngle < pitchUpper) {
                    this.pitchAngle = pitchUpper * 1179990785;
                }
            } else if (-1304181503 * this.pitchAngle > pitchLimit) {
                this.pitchAngle = 1179990785 * pitchLimit;
            }
        }

        this.moveEndTime = 723410819 * (cornerHeight1 + cornerHeight4);
        if (cornerHeight3 + cornerHeight2 < 687023915 * this.moveEndTime) {
            this.moveEndTime = 723410819 * (cornerHeight2 + cornerHeight3);
        }

        this.moveEndTime = ((687023915 * this.moveEndTime >> 1) - (int) point.y) * 723410819;
    }

    /**
     * Same lookup as getCurrentInfo.
     */
    public ObjectDefinition9 getInfo() {
        int mode = this.getSlotIndex((byte) -35);
        return -1 == mode ? StringIntSorter.EMPTY_DEFINITION : Layer.activeScene.getDefinitionChecked(mode, (byte) -58);
    }

    /**
     * Same lookup as getCurrentInfo.
     */
    public ObjectDefinition9 getInfoAlt() {
        int mode = this.getSlotIndex((byte) 40);
        return -1 == mode ? StringIntSorter.EMPTY_DEFINITION : Layer.activeScene.getDefinitionChecked(mode, (byte) -121);
    }

    abstract int getMode2();

    public abstract int getCount2();

    /**
     * Counts the bubble down once per call while it has text and clears the text when the count
     * reaches zero; the bubble object is kept for the next setSpeech.
     */
    public void tickSpeech() {
        if (null != this.speechBubble && this.speechBubble.label != null) {
            this.speechBubble.countKey -= -1123456499;
            if (0 == this.speechBubble.countKey * -1356729147) {
                this.speechBubble.label = null;
            }
        }

    }

    /**
     * Same countdown as tickSpeech.
     */
    public void tickSpeechAlt() {
        if (null != this.speechBubble && this.speechBubble.label != null) {
            this.speechBubble.countKey -= -1123456499;
            if (0 == this.speechBubble.countKey * -1356729147) {
                this.speechBubble.label = null;
            }
        }

    }

    public abstract boolean isBusy();

    /**
     * Same slot choice as queueSlotMove, but here allIdle is the flag that is true when every slot
     * is free, and allUrgent when every slot is busy.
     */
    public final void addHitSplat(int typeId, int amount, int xValue, int rangeValue, int now, int duration, int x) {
        try {
            boolean allIdle = true;
            boolean allUrgent = true;

            for (int slot = 0; slot < IntMath.settings.modelCount * -1057325365; slot++) {
                if (this.slotPriorities[slot] > now) {
                    allIdle = false;
                } else {
                    allUrgent = false;
                }
            }

            int selectedSlot = -1;
            int policy = -1;
            int delay = 0;
            if (typeId >= 0) {
                ClientClock definition = BufferedStreamWriter.sharedInstance.getDefinitionChecked(typeId, (byte) -70);
                policy = definition.heightScale * -1066341637;
                delay = definition.ambientSoundId * 41573189;
            }

            // Some slot is free, so the round-robin search runs; when all are free it starts from
            // slot 0.
            if (allUrgent == false) {
                if (allIdle) {
                    this.slotCursor = 0;
                }

                for (int attempt = 0; attempt < -1057325365 * IntMath.settings.modelCount; attempt++) {
                    byte cursor = this.slotCursor;
                    this.slotCursor = (byte) ((1 + this.slotCursor) % (IntMath.settings.modelCount * -1057325365));
                    if (this.slotPriorities[cursor] <= now) {
                        selectedSlot = cursor;
                        break;
                    }
                }
            } else {
                if (policy == -1) {
                    return;
                }

                selectedSlot = 0;
                int lowest = 0;
                if (policy == 0) {
                    lowest = this.slotPriorities[0];
                } else if (policy == 1) {
                    lowest = this.slotTimes[0];
                }

                for (int slot = 1; slot < IntMath.settings.modelCount * -1057325365; slot++) {
                    if (0 == policy) {
                        if (this.slotPriorities[slot] < lowest) {
                            selectedSlot = slot;
                            lowest = this.slotPriorities[slot];
                        }
                    } else if (policy == 1 && this.slotTimes[slot] < lowest) {
                        selectedSlot = slot;
                        lowest = this.slotTimes[slot];
                    }
                }

                if (policy == 1 && lowest >= amount) {
                    return;
                }
            }

            if (selectedSlot < 0) {
                return;
            }

            this.slotTargets[selectedSlot] = typeId;
            this.slotTimes[selectedSlot] = amount;
            this.slotX[selectedSlot] = xValue;
            this.slotRanges[selectedSlot] = rangeValue;
            this.slotPriorities[selectedSlot] = duration + (now + delay);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.p(" + ')');
        }
    }

    public abstract boolean canFollow2();

    /**
     * Same result as getModelHeight.
     */
    public int getHealthValueC() {
        return 476686927 * this.healthValue == -32768 ? 0 : 476686927 * this.healthValue;
    }

    /**
     * Same reference match and single removal as removeEffect.
     */
    public final void removeEffectB(int id) {
        EntryDefinition desc = SortKeyComparator.cachedFont.getDescriptor(id, (byte) 108);
        PlacementList cursor = (PlacementList) this.pendingEffects.advanceFirst((byte) -20);

        while (cursor != null) {
            if (cursor.world == desc) {
                cursor.remove((short) -7150);
                break;
            }

            cursor = (PlacementList) this.pendingEffects.stepCursor(38083814);
        }

    }

    /**
     * Same fill as setSkillMask.
     */
    public void addSkillMaskC(int[] values, int[] masks) {
        if (skillMask == null && values != null) {
            this.skillMask = new int[DefaultSettings.bodyConfig.slotFlags.length];
        } else if (values == null) {
            this.skillMask = null;
            return;
        }

        for (int i = 0; i < this.skillMask.length; i++) {
            this.skillMask[i] = -1;
        }

        for (int i = 0; i < values.length; i++) {
            int mask = masks[i];
            int id = 0;

            while (id < this.skillMask.length) {
                if (0 != (mask & 1)) {
                    this.skillMask[id] = values[i];
                }
                id++;
                mask >>= 1;
            }
        }
    }

    /**
     * Same bubble update as setSpeech.
     */
    public void setSpeechAlt(String string, int color, int effect, int duration) {
        if (null == this.speechBubble) {
            this.speechBubble = new LoginKeys();
        }

        this.speechBubble.label = string;
        this.speechBubble.frameKey = -1315706125 * color;
        this.speechBubble.widthKey = effect * 681412965;
        this.speechBubble.countKey = (this.speechBubble.heightKey = duration * -1351067913) * 1971597851;
    }

    /**
     * Same bubble update as setSpeech.
     */
    public void setSpeechB(String string, int color, int effect, int duration) {
        if (null == this.speechBubble) {
            this.speechBubble = new LoginKeys();
        }

        this.speechBubble.label = string;
        this.speechBubble.frameKey = -1315706125 * color;
        this.speechBubble.widthKey = effect * 681412965;
        this.speechBubble.countKey = (this.speechBubble.heightKey = duration * -1351067913) * 1971597851;
    }

    /**
     * Subclass supplies the definition index; -1 means none and gives the shared default in
     * getCurrentInfo.
     */
    abstract int getSlotIndex(byte x);

    /**
     * Same release-then-queue steps as setQueuedSequence.
     */
    public void setQueuedSequenceAlt(int sequence) {
        if (-894310035 * this.currentSequence != -1884852471 * this.queuedSequence) {
            this.releaseSequence(1929898919);
        }

        this.queuedSequence = -445591751 * sequence;
    }

    /**
     * Loads the queued sequence when one is set, as hasSequence does.
     */
    boolean tryQueuedSequence() {
        return -1 == -1884852471 * this.queuedSequence ? false : this.trySetSequence(this.queuedSequence * -1884852471, (byte) 7);
    }

    /**
     * Same check as hasSequence.
     */
    boolean tryQueuedSequenceB() {
        return -1 == -1884852471 * this.queuedSequence ? false : this.trySetSequence(this.queuedSequence * -1884852471, (byte) 34);
    }

    /**
     * Same check as hasSequence.
     */
    boolean tryQueuedSequenceC() {
        return -1 == -1884852471 * this.queuedSequence ? false : this.trySetSequence(this.queuedSequence * -1884852471, (byte) 15);
    }

    /**
     * Same check as hasSequence.
     */
    boolean tryQueuedSequenceD() {
        return -1 == -1884852471 * this.queuedSequence ? false : this.trySetSequence(this.queuedSequence * -1884852471, (byte) 79);
    }

    /**
     * Same steps as renderModels, wrapped for exceptions.
     */
    void renderModelsB(RenderContext3 trigFactor, AnimatedModel[] models, Position point, boolean remote, int x) {
        try {
            if (!remote) {
                int trackTotal = 0;
                int trackArrays = 0;
                int boneTotal = 0;
                int boneArrays = 0;
                int lastTrackIndex = -1;
                int lastBoneIndex = -1;
                SceneNode[][] collectedTracks = new SceneNode[models.length][];
                Bone[][] collectedBones = new Bone[models.length][];

                for (int i = 0; i < models.length; i++) {
                    if (null != models[i]) {
                        models[i].setPosition(point);
                        collectedTracks[i] = models[i].getNodes();
                        collectedBones[i] = models[i].getBones();
                        if (collectedTracks[i] != null) {
                            lastTrackIndex = i;
                            trackArrays++;
                            trackTotal += collectedTracks[i].length;
                        }

                        if (collectedBones[i] != null) {
                            lastBoneIndex = i;
                            boneArrays++;
                            boneTotal += collectedBones[i].length;
                        }
                    }
                }

                if ((null == this.soundPlayer || this.soundPlayer.disposed) && (trackArrays > 0 || boneArrays > 0)) {
                    this.soundPlayer = ModelLoader.acquire(client.gameCycle, true);
                }

                if (null != this.soundPlayer) {
                    Object tracksHolder = null;
                    SceneNode[] trackBuffer;
                    if (1 == trackArrays) {
                        trackBuffer = collectedTracks[lastTrackIndex];
                    } else {
                        trackBuffer = new SceneNode[trackTotal];
                        int offset = 0;

                        for (int index = 0; index < models.length; index++) {
                            if (collectedTracks[index] != null) {
                                System.arraycopy(collectedTracks[index], 0, trackBuffer, offset, collectedTracks[index].length);
                                offset += collectedTracks[index].length;
                            }
                        }
                    }

                    Object bonesHolder = null;
                    Bone[] boneBuffer;
                    if (boneArrays == 1) {
                        boneBuffer = collectedBones[lastBoneIndex];
                    } else {
                        boneBuffer = new Bone[boneTotal];
                        int offset = 0;

                        for (int index = 0; index < models.length; index++) {
                            if (null != collectedBones[index]) {
                                System.arraycopy(collectedBones[index], 0, boneBuffer, offset, collectedBones[index].length);
                                offset += collectedBones[index].length;
                            }
                        }
                    }

                    this.soundPlayer.update2(trigFactor, client.gameCycle, trackBuffer, boneBuffer, false);
                    this.reuseModels = true;
                }
            } else if (this.soundPlayer != null) {
                this.soundPlayer.idle(client.gameCycle);
            }

            if (this.soundPlayer != null) {
                this.soundPlayer.setLayer(plane, this.minX, this.maxX, this.minY, this.maxY);
            }

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.q(" + ')');
        }
    }

    /**
     * Same load-on-change steps as applySequence.
     */
    boolean applySequenceB(int i) {
        if (currentSequence * -894310035 == i) {
            return true;
        } else {
            loadedSequence = TextureLoader.loadSpriteGroup(i, null, null, true, 65534);
            if (null == loadedSequence) {
                return false;
            } else {
                currentSequence = i * -404649883;
                ScriptHandlers.scheduleEntries(loadedSequence.slots, -452621171);
                return true;
            }
        }
    }

    /**
     * Same release-then-queue steps as setQueuedSequence, wrapped for exceptions.
     */
    public void setQueuedSequenceB(int secondary, int x) {
        try {
            if (-894310035 * currentSequence != -1884852471 * queuedSequence) {
                releaseSequence(1929898919);
            }
            queuedSequence = -445591751 * secondary;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.cf(" + ')');
        }
    }

    /**
     * Same release as releaseSequence.
     */
    void clearSequenceA() {
        if (currentSequence * -894310035 != -1) {
            MapObjectRenderer.resetSlot(currentSequence * -894310035, 388730009);
            loadedSequence = null;
            currentSequence = 404649883;
        }

    }

    /**
     * Same release as releaseSequence.
     */
    void clearSequenceB() {
        if (currentSequence * -894310035 != -1) {
            MapObjectRenderer.resetSlot(currentSequence * -894310035, -162473693);
            loadedSequence = null;
            currentSequence = 404649883;
        }

    }

    /**
     * Same world coordinates as getPosition.
     */
    public Coord getPositionAlt() {
        Bounds position = this.getTransform().position;
        PlayerPosition base = client.scene.getPosition((byte) 70);
        int worldX = base.tileX * -807122432 + (int) position.x;
        int worldY = (int) position.y;
        int worldZ = (int) position.z + base.tileY * 1079485952;
        return new Coord(plane, worldX, worldY, worldZ);
    }

    /**
     * Same release as releaseSequence.
     */
    void clearSequenceC() {
        if (currentSequence * -894310035 != -1) {
            MapObjectRenderer.resetSlot(currentSequence * -894310035, -267468194);
            loadedSequence = null;
            currentSequence = 404649883;
        }

    }

    /**
     * Same release as releaseSequence.
     */
    void clearSequenceD() {
        if (currentSequence * -894310035 != -1) {
            MapObjectRenderer.resetSlot(currentSequence * -894310035, 995159407);
            loadedSequence = null;
            currentSequence = 404649883;
        }

    }

    /**
     * Same forwarding as sendSequenceCommand.
     */
    public void sendSequenceCommandB(int pad1, int pad2, int pad3, int pad4, int pad5, int pad6, int pad7, int pad8) {
        if (!this.hasSequence(1690895842)) {
            return;
        }

        client.startSequence(this.loadedSequence, this.loadedSequence.getHandle(736753610), -1, pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8);
    }

    /**
     * Same forwarding as sendSequenceCommand.
     */
    public void sendSequenceCommandC(int pad1, int pad2, int pad3, int pad4, int pad5, int pad6, int pad7, int pad8) {
        if (!this.hasSequence(1690895842)) {
            return;
        }

        client.startSequence(this.loadedSequence, this.loadedSequence.getHandle(-1290771705), -1, pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8);
    }

    /**
     * Same as sendMove.
     */
    public void sendMoveB(int handleA, int handleB, int pathFlag, int x, int y, int heightFlag, int animFlag) {
        if (!this.hasSequence(1690895842)) {
            if (-1 != handleA) {
                client.componentDirty[handleA] = true;
            } else {
                for (int flag = 0; flag < 103; flag++) {
                    client.componentDirty[flag] = true;
                }
            }
        } else {
            WidgetType.drawComponents(this.loadedSequence.getSlots(-1552967182), -1, handleB, pathFlag, x, y, heightFlag, animFlag, handleA, false, 174511088);
        }

    }

    /**
     * Same value as getStepIndex.
     */
    public int getStepIndexAlt() {
        return this.lastStep * 147838431;
    }

    /**
     * Same frame update as sendPosition.
     */
    public void sendPositionB(int compressedCoord, int projection, boolean stagger) {
        if (!this.hasSequence(1690895842)) {
            return;
        }

        DisplayMode.updateFrames(this.loadedSequence.slots, -1, compressedCoord, projection, stagger, -1587656087);
    }

    /**
     * Same frame update as sendPosition.
     */
    public void sendPositionC(int compressedCoord, int projection, boolean stagger) {
        if (!this.hasSequence(1690895842)) {
            return;
        }

        DisplayMode.updateFrames(this.loadedSequence.slots, -1, compressedCoord, projection, stagger, -1896295840);
    }

    public abstract int getMoveSpeed();

    /**
     * Same value as getStepIndex.
     */
    public int getStepIndexB() {
        return this.lastStep * 147838431;
    }

    /**
     * Same world coordinates as getPosition.
     */
    public Coord getPositionB() {
        Bounds position = this.getTransform().position;
        PlayerPosition base = client.scene.getPosition((byte) 50);
        int worldX = base.tileX * -807122432 + (int) position.x;
        int worldY = (int) position.y;
        int worldZ = (int) position.z + base.tileY * 1079485952;
        return new Coord(plane, worldX, worldY, worldZ);
    }

    public abstract LoginKeys getOverheadChat();

    /**
     * Same insert, refresh and eviction as queueSlotMoveB. Below the cap nothing is evicted, even
     * when a taller entry exists.
     */
    public final void addEffect(int id, int time, int param, int timeOffset, int paramA, int paramB, int x) {
        try {
            EntryDefinition desc = SortKeyComparator.cachedFont.getDescriptor(id, (byte) 64);
            PlacementList firstBucket = null;
            PlacementList match = null;
            int largestDraw = desc.height * 1571927111;
            int count = 0;
            PlacementList entry = (PlacementList) this.pendingEffects.advanceFirst((byte) 34);
            for (; entry != null; entry = (PlacementList) this.pendingEffects.stepCursor(38083814)) {
                ++count;
                if (entry.world == desc) {
                    entry.set(timeOffset + time, paramA, paramB, param, 362790975);
                    return;
                }

                if (entry.world.width * 2067754387 <= desc.width * 2067754387) {
                    firstBucket = entry;
                }

                if (entry.world.height * 1571927111 > largestDraw) {
                    match = entry;
                    largestDraw = entry.world.height * 1571927111;
                }
            }

            if (match == null && count >= -1609808575 * IntMath.settings.height) {
                return;
            }

            entry = new PlacementList(desc);
            if (null == firstBucket) {
                this.pendingEffects.addFirst(entry, (byte) -23);
            } else {
                ScriptEngine.insertAfter(entry, firstBucket);
            }

            entry.set(time + timeOffset, paramA, paramB, param, 362790975);
            if (count >= -1609808575 * IntMath.settings.height) {
                match.remove((short) -3834);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.a(" + ')');
        }
    }

    /**
     * Same countdown as tickSpeech, wrapped for exceptions.
     */
    public void tickSpeechB(int i) {
        try {
            if (null != this.speechBubble && this.speechBubble.label != null) {
                this.speechBubble.countKey -= -1123456499;
                if (0 == this.speechBubble.countKey * -1356729147) {
                    this.speechBubble.label = null;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.bb(" + ')');
        }
    }

    /**
     * Adjusts frame.objectCount and stores the local player's owner id in flags at the adjusted
     * count minus one.
     */
    static final void resetCounterState(ScriptFrame frame, byte x) {
        try {
            // The first commit's getCounter is getOwnerId: the one int getter of the local player that takes an int, the id the other ops compare owners by.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GameState.defaultInstance.getOwnerId(1931347543);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "acm.ud(" + ')');
        }
    }
}
