/*
 * Keeps a clock driven by System.nanoTime. Each sampling call measures the gap since the previous
 * one, keeps up to 10 recent gaps inside a ±5 s window in a ring, and adds their mean to
 * currentTime. targetTime is a deadline that readValue and its copies move forward in whole steps,
 * returning how many steps they used (at most 10). The read methods report the remaining gap to
 * the deadline divided by 1,000,000. Every field is written through one fixed multiplier and
 * compared through another, so changing one factor means changing its partners across the class;
 * four unrelated static helpers follow.
 */
package unnamed;

public class FallbackClock extends Clock {

    long currentTime;
    /**
     * Number of ring entries averaged; changed only while its read value is below 1.
     */
    int sampleCount;
    /**
     * nanoTime of the previous sample, stored scaled; reset and setMode set it to 0.
     */
    long lastSample;
    /**
     * Next ring slot; its read value indexes samples directly, so it must stay between 0 and 9.
     */
    int sampleIndex;
    /**
     * Deadline the clock counts toward, moved forward one step per pass by readValue, adjustValue
     * and convertValue.
     */
    long targetTime;
    /**
     * Ring of the most recent accepted gaps, in nanoseconds.
     */
    long[] samples;

    FallbackClock() {
        try {
            currentTime = 0L;
            targetTime = 0L;
            lastSample = 0L;
            samples = new long[10];
            sampleIndex = 0;
            // averageSample sums and divides by the read value of this field, so this seed sets
            // how many entries the first calls average.
            sampleCount = -1417654199;
            currentTime = (long)System.nanoTime() * 4330572352807421155L;
            targetTime = (long)System.nanoTime() * -5682055067571258497L;
        } catch (RuntimeException e) {
            // Wraps with a tag string before rethrowing, as most methods here do.
            throw ExceptionWrapper.wrap(e, "aez.<init>(" + ')');
        }
    }

    @Override
    long readCount() {
        // Each call first adds the averaged gap, through the write factor, to currentTime, so
        // reading also moves the clock forward.
        this.currentTime += 4330572352807421155L * this.averageSample(-1223322508);
        if(-8465399588313447297L * this.targetTime > 3329487468309029067L * this.currentTime) {
            // Truncating division of the gap by 1,000,000, e.g. 16,500,000 gives 16; a deadline
            // already reached gives 0.
            return (-8465399588313447297L * this.targetTime - 3329487468309029067L * this.currentTime) / 1000000L;
        } else {
            return 0L;
        }
    }

    @Override
    void setMode(short ignored) {
        try {
            // Clearing lastSample makes the next gap measure from 0, and that gap is kept only if
            // it lands inside the ±5 s window.
            this.lastSample = 0L;
            // While the deadline is still ahead, currentTime is rewritten from targetTime.
            if(-8465399588313447297L * this.targetTime > 3329487468309029067L * this.currentTime) {
                this.currentTime += 192373152929249437L * this.targetTime - 1L * this.currentTime;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.w(" + ')');
        }
    }

    @Override
    long readDelay(byte ignored) {
        try {
            // Same as readCount.
            this.currentTime += 4330572352807421155L * this.averageSample(-444824815);
            if(-8465399588313447297L * this.targetTime > 3329487468309029067L * this.currentTime) {
                return (-8465399588313447297L * this.targetTime - 3329487468309029067L * this.currentTime) / 1000000L;
            } else {
                return 0L;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.z(" + ')');
        }
    }

    @Override
    int readValue(long step) {
        try {
            // Deadline ahead: lastSample is adjusted from both times, currentTime is pulled up
            // from targetTime, the deadline moves one step and 1 is returned.
            if(this.targetTime * -8465399588313447297L > 3329487468309029067L * this.currentTime) {
                this.lastSample += 5872263417100181055L * this.targetTime - -2758676296665213557L * this.currentTime;
                this.currentTime += 192373152929249437L * this.targetTime - 1L * this.currentTime;
                this.targetTime += -5682055067571258497L * step;
                return 1;
            } else {
                int count = 0;
                // Deadline reached or passed: steps are added until it is ahead again, at most 10.
                // Example: a deadline 3.5 steps behind takes 4 passes and returns 4; one exactly
                // equal to currentTime takes one pass and returns 1.
                do {
                    count++;
                    this.targetTime += -5682055067571258497L * step;
                } while (count < 10 && this.targetTime * -8465399588313447297L < this.currentTime * 3329487468309029067L);

                // After 10 passes a deadline still behind is reset from currentTime, so a long
                // stall leaves no backlog of steps.
                if(this.targetTime * -8465399588313447297L < 3329487468309029067L * this.currentTime) {
                    this.targetTime = -9001972331257082443L * this.currentTime;
                }

                return count;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.c(" + ')');
        }
    }

    @Override
    long readStamp(byte ignored) {
        try {
            // Reads currentTime without sampling nanoTime.
            return 3329487468309029067L * this.currentTime;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.f(" + ')');
        }
    }

    long averageSample(int ignored) {
        try {
            long now = System.nanoTime();
            long elapsed = now - this.lastSample * -1029013887952401983L;
            this.lastSample = -6837755853148535231L * now;
            // Only gaps strictly between -5 s and 5 s in nanoseconds enter the ring; a rejected
            // gap still updates lastSample, and the mean of stored entries is returned unchanged.
            if(elapsed > -5000000000L && elapsed < 5000000000L) {
                this.samples[1660065889 * this.sampleIndex] = elapsed;
                // Slot advances modulo 10, so the eleventh accepted gap overwrites the first.
                this.sampleIndex = (1 + this.sampleIndex * 1660065889) % 10 * -1675490399;
                if(this.sampleCount * 2014618105 < 1) {
                    this.sampleCount -= 1417654199;
                }
            }

            long total = 0L;

            // Sums the newest entries walking back from the slot just written, wrapping past 0;
            // with the next slot at 2 and a count of 3 it reads slots 1, 0 and 9.
            for(int i = 1; i <= 2014618105 * this.sampleCount; ++i) {
                total += this.samples[(10 + (this.sampleIndex * 1660065889 - i)) % 10];
            }

            // Integer mean of those entries.
            return total / (long)(this.sampleCount * 2014618105);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.x(" + ')');
        }
    }

    @Override
    void reset() {
        // Same as setMode.
        this.lastSample = 0L;
        if(-8465399588313447297L * this.targetTime > 3329487468309029067L * this.currentTime) {
            this.currentTime += 192373152929249437L * this.targetTime - 1L * this.currentTime;
        }

    }

    long sampleClock() {
        // Same sampling and averaging as averageSample, without the exception wrapping.
        long now = System.nanoTime();
        long elapsed = now - this.lastSample * -1029013887952401983L;
        this.lastSample = -6837755853148535231L * now;
        if(elapsed > -5000000000L && elapsed < 5000000000L) {
            this.samples[1660065889 * this.sampleIndex] = elapsed;
            this.sampleIndex = (1 + this.sampleIndex * 1660065889) % 10 * -1675490399;
            if(this.sampleCount * 2014618105 < 1) {
                this.sampleCount -= 1417654199;
            }
        }

        long total = 0L;

        for(int i = 1; i <= 2014618105 * this.sampleCount; ++i) {
            total += this.samples[(10 + (this.sampleIndex * 1660065889 - i)) % 10];
        }

        return total / (long)(this.sampleCount * 2014618105);
    }

    @Override
    int adjustValue(long step) {
        // Same step logic as readValue.
        if(this.targetTime * -8465399588313447297L > 3329487468309029067L * this.currentTime) {
            this.lastSample += 5872263417100181055L * this.targetTime - -2758676296665213557L * this.currentTime;
            this.currentTime += 192373152929249437L * this.targetTime - 1L * this.currentTime;
            this.targetTime += -5682055067571258497L * step;
            return 1;
        } else {
            int count = 0;
            do {
                count++;
                this.targetTime += -5682055067571258497L * step;
            } while (count < 10 && this.targetTime * -8465399588313447297L < this.currentTime * 3329487468309029067L);

            if(this.targetTime * -8465399588313447297L < 3329487468309029067L * this.currentTime) {
                this.targetTime = -9001972331257082443L * this.currentTime;
            }

            return count;
        }
    }

    @Override
    long readTicks() {
        // Same as readStamp.
        return 3329487468309029067L * this.currentTime;
    }

    @Override
    long readPeriod() {
        // Same as readCount.
        this.currentTime += 4330572352807421155L * this.averageSample(-1371792184);
        if(-8465399588313447297L * this.targetTime > 3329487468309029067L * this.currentTime) {
            return (-8465399588313447297L * this.targetTime - 3329487468309029067L * this.currentTime) / 1000000L;
        } else {
            return 0L;
        }
    }

    long sampleTime() {
        // Same sampling and averaging as averageSample.
        long now = System.nanoTime();
        long elapsed = now - this.lastSample * -1029013887952401983L;
        this.lastSample = -6837755853148535231L * now;
        if(elapsed > -5000000000L && elapsed < 5000000000L) {
            this.samples[1660065889 * this.sampleIndex] = elapsed;
            this.sampleIndex = (1 + this.sampleIndex * 1660065889) % 10 * -1675490399;
            if(this.sampleCount * 2014618105 < 1) {
                this.sampleCount -= 1417654199;
            }
        }

        long total = 0L;

        for(int i = 1; i <= 2014618105 * this.sampleCount; ++i) {
            total += this.samples[(10 + (this.sampleIndex * 1660065889 - i)) % 10];
        }

        return total / (long)(this.sampleCount * 2014618105);
    }

    @Override
    int convertValue(long step) {
        // Same step logic as readValue.
        if(this.targetTime * -8465399588313447297L > 3329487468309029067L * this.currentTime) {
            this.lastSample += 5872263417100181055L * this.targetTime - -2758676296665213557L * this.currentTime;
            this.currentTime += 192373152929249437L * this.targetTime - 1L * this.currentTime;
            this.targetTime += -5682055067571258497L * step;
            return 1;
        } else {
            int count = 0;
            do {
                count++;
                this.targetTime += -5682055067571258497L * step;
            } while (count < 10 && this.targetTime * -8465399588313447297L < this.currentTime * 3329487468309029067L);

            if(this.targetTime * -8465399588313447297L < 3329487468309029067L * this.currentTime) {
                this.targetTime = -9001972331257082443L * this.currentTime;
            }

            return count;
        }
    }

    long sampleElapsed() {
        // Same sampling and averaging as averageSample.
        long now = System.nanoTime();
        long elapsed = now - this.lastSample * -1029013887952401983L;
        this.lastSample = -6837755853148535231L * now;
        if(elapsed > -5000000000L && elapsed < 5000000000L) {
            this.samples[1660065889 * this.sampleIndex] = elapsed;
            this.sampleIndex = (1 + this.sampleIndex * 1660065889) % 10 * -1675490399;
            if(this.sampleCount * 2014618105 < 1) {
                this.sampleCount -= 1417654199;
            }
        }

        long total = 0L;

        for(int i = 1; i <= 2014618105 * this.sampleCount; ++i) {
            total += this.samples[(10 + (this.sampleIndex * 1660065889 - i)) % 10];
        }

        return total / (long)(this.sampleCount * 2014618105);
    }

    static final void pushPlayerStats(ScriptFrame frame, int ignored) {
        try {
            // Takes a map id from frame.flags at the slot objectCount moves to, then looks up that
            // map's area.
            LayoutData area = MapRegionRenderer2.getMapById(frame.flags[(frame.objectCount -= -713281601) * 362790975]);
            if(null == area) {
                // With no area two zeros are stored, each after objectCount moves the opposite
                // way, so the stack ends in the same shape as the found case.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            } else {
                // First a value from the area's X bounds, then one from its Y bounds.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = area.maxX * 1501329347 - -160048681 * area.minX;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = area.maxY * 1643217347 - -1551790631 * area.minY;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.ago(" + ')');
        }
    }

    static void updateSelection(RenderContext3 context, int ignored) {
        try {
            // Redraws only when the current plane differs from the cached one.
            if(GameState.defaultInstance.plane != RenderOptions.cachedPlane * -777826055) {
                if(null == client.scene.getRegionRenderer(2065754147)) {
                    // Without a region renderer nothing is drawn and the cache stays as it was, so
                    // a later call tries again.
                    return;
                }

                MonotonicClock.currentTimeChecked(-270635168);
                if(MinimapRenderer.drawMinimap(context, GameState.defaultInstance.plane, 415589349)) {
                    // The plane is cached only after a successful draw, so a failed draw is
                    // retried on the next call.
                    RenderOptions.cachedPlane = GameState.defaultInstance.plane * 1261465929;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.f(" + ')');
        }
    }

    static void addPlayerOptions(NpcActor npc, boolean noActions, int ignored) {
        try {
            // Adds nothing once the menu holds 404 or more entries.
            if(ClientFlags.menuCount * -1672173269 < 404) {
                ErrorLogger definition = npc.definition;
                String name = npc.displayName;
                // A definition with variants resolves to one of them, whose name is used; an
                // unresolved variant adds no entries.
                if(null != definition.variantIds) {
                    definition = definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)54);
                    if(definition == null) {
                        return;
                    }

                    name = definition.name;
                }

                // Definitions whose clipping is false get no entries.
                if(!definition.clipping) {
                    return;
                }

                if(npc.sizeClass * -511433131 != 0) {
                    // The label depends on game type; both are looked up in the client's language.
                    String levelText = ModeConstants.MODE_NORMAL == client.gameType
                            ? CopySource.standardLevelLabel.get(client.language, 1116172357)
                            : CopySource.levelLabel.get(client.language, 1688153729);

                    // Appends a color chosen from the NPC's level against the player's base level,
                    // then the label and level in parentheses.
                    name = name + Level.colorForDelta(npc.sizeClass * -511433131, -853703917 * GameState.defaultInstance.baseLevel, 1628692224) + Markup.parenOpen + levelText + npc.sizeClass * -511433131 + Markup.parenClose;
                }

                if(client.targetModeActive && !noActions) {
                    ModelRef param = null;
                    // The parameter reference is fetched only when a target id is set, i.e. not
                    // -1.
                    if(-1 != -1227260705 * TargetState.targetId) {
                        param = HeapNode.cacheRef.get(TargetState.targetId * -1227260705, 1067288054);
                    }

                    // Needs bit 2 of the page index, and either no parameter or a definition value
                    // for that id that differs from the parameter's count.
                    if((ScriptOpcodes6.pageIndex * -1166197481 & 2) != 0 && (null == param || definition.getIntParamOr(TargetState.targetId * -1227260705, param.count * -1519750999, -1500917715) != param.count * -1519750999)) {
                        SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte)2) + name, 486225999 * Clock.menuIndexBase, 8, -1, npc.idleTimer * -1903426785, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
                    }
                }

                if(!noActions) {
                    String[] actions = definition.actions;
                    if(client.filterActions) {
                        // numberEntries replaces the action list when filtering is on; a null list
                        // skips all action entries.
                        actions = LoadingScreen.numberEntries(actions, -2132967955);
                    }

                    if(null != actions) {
                        // Walks from the last action to the first, so entries are queued in
                        // reverse index order.
                        for(int index = actions.length - 1; index >= 0; --index) {
                            if(null != actions[index]) {
                                int opcode = 0;
                                int cursor = 106520989 * client.defaultCursor;
                                // combat actions are added in the second pass when the definition flags them
                                if(definition.clipFlag != 0 && (actions[index].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 2016396681)) || actions[index].equalsIgnoreCase(CopySource.altAttackLabel.get(client.language, 1031306239)))) {
                                    continue;
                                }

                                // Indexes 0 to 4 map to opcodes 9 to 13 and index 5 to 1003; any
                                // higher index keeps opcode 0.
                                if(index == 0) {
                                    opcode = 9;
                                }

                                if(index == 1) {
                                    opcode = 10;
                                }

                                if(2 == index) {
                                    opcode = 11;
                                }

                                if(3 == index) {
                                    opcode = 12;
                                }

                                if(index == 4) {
                                    opcode = 13;
                                }

                                if(5 == index) {
                                    opcode = 1003;
                                }

                                // A definition cursor other than -1 replaces the default one.
                                int customCursor = definition.getExtraInt(index, (short)6031);
                                if(-1 != customCursor) {
                                    cursor = customCursor;
                                }

                                String action = actions[index];
                                // The attack action takes its cursor from the definition,
                                // overriding any custom cursor.
                                if(action.equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1140611511))) {
                                    cursor = definition.ambient * -1520922445;
                                }

                                SceneActor.queueMenuEntry(actions[index], ObjectTestCondition.colorTag(16776960, (byte)2) + name, cursor, opcode, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, -1903426785 * npc.idleTimer, false, -858880428);
                            }
                        }

                        // Only clipFlag 1 adds combat actions here; with any other nonzero value
                        // the first pass skipped them and they get no entry.
                        if(definition.clipFlag == 1) {
                            for(int index = 0; index < actions.length; ++index) {
                                if(null != actions[index] && (actions[index].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1898700425)) || actions[index].equalsIgnoreCase(CopySource.altAttackLabel.get(client.language, 1503916231)))) {
                                    int priorityOffset = 0;

                                    // An NPC level above the player's base level adds 2000, e.g.
                                    // an attack at index 1 becomes 2010 and 1003 becomes 3003,
                                    // still within short range.
                                    if(npc.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.baseLevel) {
                                        priorityOffset = 2000;
                                    }

                                    short opcode = 0;
                                    int cursor = client.defaultCursor * 106520989;
                                    if(index == 0) {
                                        opcode = 9;
                                    }

                                    if(1 == index) {
                                        opcode = 10;
                                    }

                                    if(index == 2) {
                                        opcode = 11;
                                    }

                                    if(index == 3) {
                                        opcode = 12;
                                    }

                                    if(index == 4) {
                                        opcode = 13;
                                    }

                                    if(index == 5) {
                                        opcode = 1003;
                                    }

                                    // Opcode 0, from an index above 5, gets no offset.
                                    if(opcode != 0) {
                                        opcode = (short)(opcode + priorityOffset);
                                    }

                                    int customCursor = definition.getExtraInt(index, (short)-9415);
                                    if(-1 != customCursor) {
                                        cursor = customCursor;
                                    }

                                    // Cursor choice matches the first pass: the attack label uses
                                    // the definition's cursor, the other combat label the custom
                                    // or default one.
                                    SceneActor.queueMenuEntry(actions[index], ObjectTestCondition.colorTag(16776960, (byte)2) + name, actions[index].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1189737971))?definition.ambient * -1520922445:cursor, opcode, -1, npc.idleTimer * -1903426785, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.bn(" + ')');
        }
    }

    public static final void sleepFor(long millis) {
        try {
            // Zero and negative durations return without sleeping.
            if(millis <= 0L) {
                return;
            }

            // Multiples of 10 are split into two sleeps, e.g. 20 ms becomes 19 then 1; other
            // values such as 15 are slept in one call.
            if(millis % 10L == 0L) {
                TimedValue.sleepMillis(millis - 1L);
                TimedValue.sleepMillis(1L);
            } else {
                TimedValue.sleepMillis(millis);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aez.n(" + ')');
        }
    }
}
