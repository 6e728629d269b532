/*
 * HashUtil is a static-only holder of opcode constants, a shared banner string and several helpers
 * that do not depend on one another. hashName folds a name into a base-37 long. getEntityValue and
 * drawMarkers read client definitions and hint arrows. removeFriend takes a matching name out of
 * client.ignores and sends that name out in a packet. isLeapYear is a script handler that pops a
 * year and pushes 1 or 0. Runtime failures are rethrown via ExceptionWrapper.wrap.
 */
package unnamed;

public class HashUtil {
        public static final int OP_0 = 0;
        public static final int OP_19 = 19;
        public static final int OP_2 = 2;
        public static final int OP_14 = 14;
        public static final int OP_18 = 18;
        public static final int OP_7 = 7;
        public static final int OP_11 = 11;
        public static final int OP_10 = 10;
        public static final int OP_4 = 4;
        public static final int OP_13 = 13;
        public static final int OP_9 = 9;
        public static final int OP_8 = 8;
        public static final int OP_15 = 15;
        public static final int OP_12 = 12;
        public static final int OP_6 = 6;
        public static final int OP_17 = 17;
        public static final int OP_16 = 16;
        public static final int OP_1 = 1;
        public static final int OP_3 = 3;
        public static final int OP_5 = 5;
        public static String bannerText;

        HashUtil() throws Throwable {
                super();
                // Always throws, so no instance can be created.
                throw new Error();
        }

        /**
         * Letters map case-insensitively to 1-26 and digits to 27-36. Any other character adds 0
         * but still shifts the hash by one base-37 digit. For example, ab gives 1 and then 1*37+2
         * = 39, and AB gives the same 39.
         */
        static long hashName(CharSequence content, int i) {
                try {
                        long hash = 0L;
                        int length = content.length();
                        for (int index = 0; index < length; index++) {
                                hash *= 37L;
                                char c = content.charAt(index);
                                if (c >= 'A' && c <= 'Z') {
                                        hash += (long) (1 + c - 65);
                                } else if (c >= 'a' && c <= 'z') {
                                        hash += (long) (1 + c - 97);
                                } else if (c >= '0' && c <= '9') {
                                        hash += (long) (27 + c - 48);
                                }
                                // Scanning ends after the character that lifts hash to
                                // 177917621779460413 or more, so a long name keeps only its
                                // leading part.
                                if (!(hash < 177917621779460413L)) {
                                        break;
                                }
                        }
                        // Strips trailing zero digits, so a name ending in spaces or punctuation
                        // hashes like the trimmed name. For example, a followed by a space goes 1,
                        // then 37, then back to 1. An empty or all-symbol name stays 0.
                        while (0L == hash % 37L && 0L != hash) {
                                hash /= 37L;
                        }
                        return hash;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mo.n(").append(')')
                                        .toString());
                }
        }

        static int getEntityValue(ObjectDefinition definition, int index, byte dummy) {
                try {
                        // Gives -1 when the option at index is off and objArgsI is null. In every
                        // other case the tint lookup below decides the result.
                        if (!client.getComponentSettings(definition).isOptionEnabled(index, 1104850889) && null
                                        == definition.objArgsI) {
                                return -1;
                        }
                        // Gives tintArray[index] when the array exists and is longer than index,
                        // else -1; with a 3-element array, for example, index 3 gives -1.
                        return null != definition.tintArray &&
                                definition.tintArray.length > index ? definition.tintArray[index] :
                                -1;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mo.mf(").append(')')
                                        .toString());
                }
        }

        static final void drawMarkers(int x, int y, int width, int height, int mapBaseY, int mapBaseX, int planeId) {
                try {
                        ScreenConfig[] screens = client.hintArrows;
                        // Only non-null entries whose targetType scales to 2 are drawn; all the
                        // others are skipped.
                        for (int i = 0; i < screens.length; ++i) {
                                ScreenConfig screenDef = screens[i];
                                if (null != screenDef &&
                                        2 == screenDef.targetType * 1651676061) {
                                        Opcode.drawSprite(1166988759 * screenDef.keyC,
                                                screenDef.x * -1165088233,
                                                -142497389 * screenDef.z, 0,
                                                -1556154750 * screenDef.keyD, false, false, 138350746);
                                        // blink the marker: visible for 10 of every 20 cycles
                                        if (client.projectedPoint[0] > -1.0F && client.loopCycle % 20 < 10) {
                                                // The extra sprite's position comes from
                                                // client.projectedPoint, as read after drawSprite.
                                                // It is shifted left 12 and up 28, then truncated to
                                                // int; for example, x 100 and a point of 50.7 give
                                                // 138.
                                                ResourceStore.widgets[screenDef.spriteIndex *
                                                        808246449].draw((int) (x +
                                                        client.projectedPoint[0] - 12.0F),
                                                        (int) (client.projectedPoint[1] + y -
                                                                28.0F));
                                        }
                                }
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mo.ic(").append(')')
                                        .toString());
                }
        }

        public static final void removeFriend(String displayName, byte dummy) {
                try {
                        // A null name, or one that sanitizes to null, ends the call with no
                        // change.
                        if (null == displayName) {
                                return;
                        }
                        String sanitized = WidgetState.sanitizeName(displayName,
                                SceneObjectNode.modelCache, -16777216);
                        if (null == sanitized) {
                                return;
                        }
                        for (int i = 0; i < client.ignoreCount * 785548951; i++) {
                                IgnoreEntry friend = client.ignores[i];
                                String stored = friend.displayName;
                                String storedSanitized = WidgetState.sanitizeName(stored,
                                        SceneObjectNode.modelCache, -16777216);
                                // Both the raw and the sanitized form of each name are passed to
                                // namesMatch.
                                if (ArgChecks.namesMatch(displayName, sanitized, stored, storedSanitized, (byte) 68)) {
                                        // The count is changed before the shift, so the loop below
                                        // runs to the new count and copies each later entry down
                                        // one slot.
                                        client.ignoreCount -= -1957340889;
                                        for (int j = i; j < 785548951 * client.ignoreCount; j++) {
                                                client.ignores[j] = client.ignores[j + 1];
                                        }
                                        // Records the time of the change from tickCounter.
                                        client.lastFriendChange = client.tickCounter * 851233997;
                                        OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-1495820296);
                                        // The packet carries the length from measureLength,
                                        // followed by the caller's raw displayName rather than the
                                        // sanitized form.
                                        OutgoingPacket packet = Category.createBuffer(RequestType.kind109,
                                                iface.cipher, (byte) 16);
                                        packet.buffer.writeByte(ItemSpawner.measureLength(displayName, -239945670), 1492103128);
                                        packet.buffer.writeString(displayName, (byte) 112);
                                        iface.send(packet, -1700941171);
                                        // Only the first matching entry is removed.
                                        break;
                                }
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mo.mi(").append(')')
                                        .toString());
                }
        }

        static final void isLeapYear(ScriptFrame frame, byte dummy) {
                try {
                        int year = frame.flags[(frame.objectCount -= -713281601) * 362790975];
                        int isLeap = 1;
                        // Negative years count as leap when year+1 is a multiple of 4, so -1 and
                        // -5 are leap but -2 is not.
                        if (year < 0) {
                                isLeap = 0 == (1 + year) % 4 ? 1 : 0;
                        } else if (year < 1582) {
                                isLeap = year % 4 == 0 ? 1 : 0;
                        } else if (0 != year % 4) {
                                isLeap = 0;
                        } else if (0 != year % 100) {
                                isLeap = 1;
                        } else if (year % 400 != 0) {
                                isLeap = 0;
                        }
                        // The pushed value is 1 or 0.
                        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = isLeap != 0 ?
                                1 : 0;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mo.aqw(").append(')')
                                        .toString());
                }
        }
}
