/*
 * Reports the loading progress of one named file in an Archive: 100 once the file is ready,
 * otherwise the archive's own progress figure. Both kind methods answer KIND_C. The static members
 * are separate script and client handlers: a slot scheduler, int-stack handlers, date formatting
 * and day counting, packet writers for component options and addFriend requests, and a sweep that
 * drops soft cache entries across the client.
 */
package unnamed;

public class WorldEntry implements IndexedLookup {

    final String label;

    final Archive source;

    WorldEntry(Archive source, String label) {
        try {
            this.source = source;
            this.label = label;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.<init>(" + ')');
        }
    }

    /**
     * find and first ignore the entry's state and return KIND_C.
     */
    @Override
    public ActionKind find(byte guard) {
        try {
            return ActionKind.KIND_C;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.h(" + ')');
        }
    }

    @Override
    public ActionKind first() {
        return ActionKind.KIND_C;
    }

    /**
     * get and size give the same result. Readiness is checked first, so a ready file reports 100
     * whatever the progress figure says.
     */
    @Override
    public int get(int guard) {
        try {
            if (this.source.isNamedFileReady(this.label, -604412973)) {
                return 100;
            } else {
                return this.source.getNamedFileProgress(this.label, -1845180380);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.n(" + ')');
        }
    }

    @Override
    public int size() {
        if (this.source.isNamedFileReady(this.label, 1913420373)) {
            return 100;
        } else {
            return this.source.getNamedFileProgress(this.label, -1845180380);
        }
    }

    /**
     * An id of -1 means no group and returns at once, as does a group that ensureGroupLoaded does
     * not report loaded with these keys. Otherwise the slots of pool[id] are scheduled, indexed
     * here by the whole id rather than by id >> 16 as in the other handlers.
     */
    public static void releaseSlot(int id, int[] keys, int guard) {
        try {
            if (-1 == id) {
                return;
            }

            if (!ObjectDefinition.ensureGroupLoaded(id, keys)) {
                return;
            }

            ScriptHandlers.scheduleEntries(ItemCountProvider.pool[id].slots, -246103396);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.z(" + ')');
        }
    }

    /**
     * Replaces the id argument on the int stack with its status from the preference values, using
     * the same cancelling counter pattern as the other lookup handlers.
     */
    static final void pushWorldSlot(ScriptFrame script, int guard) {
        try {
            int id = script.flags[(script.objectCount -= -713281601) * 362790975];
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.values.getStatus(id, 1466202791);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.atd(" + ')');
        }
    }

    /**
     * Sets the shared calendar to time first, so the day, month and year fields read below belong
     * to that instant.
     */
    public static String formatDate(long time, int format, byte guard) {
        try {
            CharTable.setCalendarTime(time);
            int day = CalendarHolder.calendar.get(5);
            int month = CalendarHolder.calendar.get(2);
            int year = CalendarHolder.calendar.get(1);
            // Format 3 is handed over entirely to Callback.formatDateTime. Any other value selects
            // the row of month names, so it must be a valid row index.
            if (3 == format) {
                return Callback.formatDateTime(time, format, 1916803309);
            } else {
                // The day is always written as two digits: day 7 gives "0" followed by 7, that is
                // "07", and day 23 gives "23". The month indexes into the chosen row, and the
                // parts are joined by hyphens with the year last.
                return Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[format][month] + "-" + year;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.n(" + ')');
        }
    }

    /**
     * Dividing the millisecond time by 86400000 gives whole days, truncated toward zero.
     * Subtracting 11745 counts from that fixed day instead, so a time of exactly 11745 days gives
     * 0 and earlier times give negatives.
     */
    public static int daysSinceEpoch(long time) {
        try {
            return (int) (time / 86400000L) - 11745;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.c(" + ')');
        }
    }

    /**
     * Reads the id from the int stack and passes its object, together with the group pool[id >>
     * 16], to ItemDef.updateFlag.
     */
    public static final void pushMenuAction(ScriptFrame script, int guard) {
        try {
            int id = script.flags[(script.objectCount -= -713281601) * 362790975];
            ItemDef.updateFlag(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], script, (byte) 23);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.el(" + ')');
        }
    }

    static void setPixelParams(OutgoingPacket packet, int first, int second, int third, byte guard) {
        try {
            // The component option request (ScriptOpcodes6.renderOverlay: slot, component id, item
            // id) fills its 8-byte kinds. CHOICE: no file has the three writers this hand named
            // (writeAltShort, writeAltInt, writeAltByte) nor a reader; the plain big-endian ones.
            packet.buffer.writeShort(first, 52465076);
            packet.buffer.writeInt(second, -1222441740);
            packet.buffer.writeShort(third, 1290328186);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.kf(" + ')');
        }
    }

    /**
     * Checks everything before sending. A null name returns quietly, and the count limit is
     * checked before the name is even sanitized. Names are compared in sanitized form, so two
     * spellings that sanitize alike count as the same name.
     */
    public static final void addFriend(String name, boolean flag, int guard) {
        try {
            // Limit is 400 entries on members worlds and 100 otherwise.
            int limit = client.optionEnabled ? 400 : 100;
            if (null == name) {
                return;
            }

            // The count checked is that of client.ignores, the list searched next; the message
            // text follows optionEnabled, as the limit does.
            if (client.ignoreCount * 785548951 >= limit) {
                OpCode.showMessage(4, client.optionEnabled ? CopySource.friendListFullMembers.get(client.language, 1282026635) : CopySource.friendListFull.get(client.language, 1889516898), 774571261);
                return;
            }

            String normalized = WidgetState.sanitizeName(name, SceneObjectNode.modelCache, -16777216);
            if (null == normalized) {
                return;
            }

            int index;
            for (index = 0; index < 785548951 * client.ignoreCount; ++index) {
                // An entry of client.ignores matches on its display name or, when present, its
                // previous name. Either match shows the alreadyOnFriendList text and stops.
                IgnoreEntry friend = client.ignores[index];
                String candidate = WidgetState.sanitizeName(friend.displayName, SceneObjectNode.modelCache, -16777216);
                if (null != candidate && candidate.equals(normalized)) {
                    OpCode.showMessage(4, name + CopySource.alreadyOnFriendList.get(client.language, 1405220292), 703622332);
                    return;
                }

                if (null != friend.previousName) {
                    candidate = WidgetState.sanitizeName(friend.previousName, SceneObjectNode.modelCache, -16777216);
                    if (null != candidate && candidate.equals(normalized)) {
                        OpCode.showMessage(4, name + CopySource.alreadyOnFriendList.get(client.language, 1368928694), -785369709);
                        return;
                    }
                }
            }

            for (index = 0; index < -949344229 * client.friendCount; ++index) {
                // An entry of client.friends matches on its name or its hoverText. A match shows
                // the removeFromIgnore prefix and suffix around the name and stops.
                ChatMessages ignore = client.friends[index];
                String candidate = WidgetState.sanitizeName(ignore.name, SceneObjectNode.modelCache, -16777216);
                if (candidate != null && candidate.equals(normalized)) {
                    OpCode.showMessage(4, CopySource.removeFromIgnorePrefix.get(client.language, 1866027455) + name + CopySource.removeFromIgnoreSuffix.get(client.language, 1335070094), -1840782417);
                    return;
                }

                if (ignore.hoverText != null) {
                    candidate = WidgetState.sanitizeName(ignore.hoverText, SceneObjectNode.modelCache, -16777216);
                    if (candidate != null && candidate.equals(normalized)) {
                        OpCode.showMessage(4, CopySource.removeFromIgnorePrefix.get(client.language, 1339660395) + name + CopySource.removeFromIgnoreSuffix.get(client.language, 1184068262), -1594823464);
                        return;
                    }
                }
            }

            // The player's own sanitized name is refused with the cannotAddSelf text; only a name
            // that passes every check is sent.
            if (WidgetState.sanitizeName(GameState.defaultInstance.displayName, SceneObjectNode.modelCache, -16777216).equals(normalized)) {
                OpCode.showMessage(4, CopySource.cannotAddSelf.get(client.language, 1898579715), -346694836);
            } else {
                OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-16585079);
                OutgoingPacket packet = Category.createBuffer(RequestType.addFriend, connection.cipher, (byte) 43);
                // The size byte counts the measured name plus 1 for the flag byte written after
                // it.
                packet.buffer.writeByte(ItemSpawner.measureLength(name, 548791351) + 1, 1802919292);
                packet.buffer.writeString(name, (byte) 112);
                packet.buffer.writeByte(flag ? 1 : 0, -775797542);
                connection.send(packet, 1443405082);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.md(" + ')');
        }
    }

    /**
     * Drops the softly held entries of every definition, model, sprite, sound and scene cache, so
     * later lookups of them are read again (ClientResetTask.resetClientState empties them all).
     */
    static final void resetAllState(int guard) {
        try {
            // CHOICE: the soft clears also where both lists' hands pass one dummy type (by the lists' roles; README).
            MapRegionRenderer2.overlayDefinitions.flushEntry(-1028136291);
            CollisionMap.sharedTable.clearCacheSafely((byte) -108);
            StateMachine.helper.clearCache(-1759454081);
            client.scene.getTerrain((byte) -59).softFlushCaches((byte) 63);
            NodeRing.npcTypes.release(-224883160);
            BitMask.definitionLoader.discard(-1310011751);
            StringSplitter.sharedBuffer.trimCaches(456652434);
            ObjectDefLoader.cameraState.trimCaches(1221162745);
            Registries.shared.clearEntries((short) 5890);
            KeyedState.archiveCache.purge(-362669288);
            ServerSession.activeSocket.purge((byte) -63);
            ScriptOps6.scriptRegistry.purge((byte) -91);
            Ident.sharedRegistry.purge((byte) -22);
            Layer.activeScene.clearSlot(626189354);
            MapRegionRenderer2.imageCache.clear((short) 3772);
            GlobalState.elementDefinitions.clearEntries((byte) -13);
            HeapNode.cacheRef.clearSoft(-98147611);
            ScenePlainLocation.spriteTable.clearStore((byte) 8);
            ClientTask.defaultFont.flushEntries(-434206692);
            ConfigRef.fallbackStream.clearCache(1773287966);
            ConfigRef.fallbackCache.clear((byte) 84);
            BufferedStreamWriter.sharedInstance.resetAll(525171244);
            SortKeyComparator.cachedFont.clear((byte) 29);
            ModelLoader3.clearCaches(113393149);
            // This call flushes the four ObjectDefinition caches.
            OpcodeHandlers.resetCaches(-819431496);
            Assets.contentLoader.trimCache(-2058596590);
            ScriptOps5.refreshScreenConfig(-1575960173);
            Alignment2.flushTexts(-271320312);
            client.imageCache.clearSoftNodes((short) 13722);
            client.iconCache.clearSoftNodes((short) 5393);
            ClientFlags.menuBuffer.clearSoftNodes((short) 1111);
            ScriptVars.cache.clearSoftNodes((short) 28613);
            client.spriteCache.clearSoftNodes((short) 14934);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "my.fm(" + ')');
        }
    }
}
