/*
 * Three constants, NONE, FULL and HALF, implement IntSource, and each of their four getters
 * returns the same decoded rank. Both values() and allValues() return a new array in the order
 * NONE, FULL, HALF. The remaining static methods are separate helpers: script ops that pop and
 * push on a ScriptFrame int stack, an ASCII letter test and a coin-amount formatter. The last
 * helper is an upsert into LocEntity.temporaryObjects keyed by id, tile and type.
 */
package unnamed;

public class ScreenMode implements IntSource {

    final int rank;
    static final ScreenMode NONE = new ScreenMode(0);
    static final ScreenMode FULL = new ScreenMode(2);
    static final ScreenMode HALF = new ScreenMode(1);

    public static ScreenMode[] values() {
        return new ScreenMode[]{NONE, FULL, HALF};
    }

    @Override
    public int getIndex(byte b) {
        try {
            return rank * 1329581073;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.h(" + ')');
        }
    }

    @Override
    public int getCount() {
        return rank * 1329581073;
    }

    @Override
    public int getLevel() {
        return rank * 1329581073;
    }

    public static ScreenMode[] allValues() {
        return new ScreenMode[]{NONE, FULL, HALF};
    }

    @Override
    public int getValue() {
        return rank * 1329581073;
    }

    ScreenMode(int rank) {
        try {
            this.rank = rank * -254368527;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.<init>(" + ')');
        }
    }

    static final void pushMembershipStatus(ScriptFrame frame, int ignored) {
        try {
            // Pushes 1 only when the preference value is exactly 1, and 0 for any other value.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.opcodes.getValue(-1040475738) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.aow(" + ')');
        }
    }

    public static boolean isAsciiLetter(char c, short ignored) {
        try {
            return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.e(" + ')');
        }
    }

    static final void pushMaxWeightedValue(ScriptFrame frame, int ignored) {
        try {
            int sceneToken = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition9 routeNode = Layer.activeScene.getDefinitionChecked(sceneToken, ((byte) -31));
            // With multi ids, pushes the one with the highest weight. Ties keep the earliest,
            // since only a strictly greater weight replaces the current best; weights 3, 7, 7 push
            // multiIds[1]. With null or empty multiIds, the node's own id is pushed instead.
            if (null != routeNode.multiIds && routeNode.multiIds.length > 0) {
                int maxIndex = 0;
                int maxWeight = routeNode.weights[0];

                for (int i = 1; i < routeNode.multiIds.length; i++) {
                    if (routeNode.weights[i] > maxWeight) {
                        maxIndex = i;
                        maxWeight = routeNode.weights[i];
                    }
                }

                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = routeNode.multiIds[maxIndex];
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = routeNode.id * 991997787;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.adl(" + ')');
        }
    }

    static final String formatCoinAmount(int amount, byte ignored) {
        try {
            String formattedAmount = Integer.toString(amount);

            // Walks from the right, inserting Markup.commaText before each group of three digits;
            // 1234567 becomes 1, then 234, then 567, with the separator between each group.
            for (int index = formattedAmount.length() - 3; index > 0; index -= 3) {
                formattedAmount = formattedAmount.substring(0, index) + Markup.commaText + formattedAmount.substring(index);
            }

            // The length limits count the inserted separators. With a one-character separator,
            // 10000000 becomes 10,000,000 (10 characters), so the text shows 10, the billions
            // string, then the full amount in brackets. Likewise 100000 becomes 100,000 (7
            // characters) and shows 100 with the millions string. 99,999 and below get the third
            // colour and no short form.
            if (formattedAmount.length() > 9) {
                return " " + ObjectTestCondition.colorTag(65408, ((byte) 2)) + formattedAmount.substring(0, formattedAmount.length() - 8) + CopySource.billions.get(client.language, 1353010566) + " (" + formattedAmount + ")" + Markup.colorEndTag;
            } else {
                return formattedAmount.length() > 6 ? " " + ObjectTestCondition.colorTag(16777215, ((byte) 2)) + formattedAmount.substring(0, formattedAmount.length() - 4) + CopySource.millions.get(client.language, 1360133418) + " (" + formattedAmount + ")" + Markup.colorEndTag : " " + ObjectTestCondition.colorTag(16776960, ((byte) 2)) + formattedAmount + Markup.colorEndTag;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.kj(" + ')');
        }
    }

    static void upsertPendingAction(int targetX, int targetZ, int depth, int pathPriority, int timeout, int duration, InputEvent responseCallback, int ignored) {
        try {
            LocEntity pendingAction = null;

            // Linear scan of temporaryObjects for an entry matching all four keys, with targetX
            // matched against id, targetZ against tileX, depth against tileY and pathPriority
            // against type. The first match is reused.
            for (LocEntity currentAction = (LocEntity) LocEntity.temporaryObjects.firstNode(((byte) -42)); null != currentAction; currentAction = (LocEntity) LocEntity.temporaryObjects.takeForwardCursor(((byte) 88))) {
                if (targetX == 504362981 * currentAction.id && targetZ == currentAction.tileX * 81707361 && depth == -1514207091 * currentAction.tileY && -123117281 * currentAction.type == pathPriority) {
                    pendingAction = currentAction;
                    break;
                }
            }

            // A new entry is appended only when no match was found, so repeated calls with the
            // same key update one entry instead of adding duplicates.
            if (null == pendingAction) {
                pendingAction = new LocEntity();
                pendingAction.id = 1934585325 * targetX;
                pendingAction.type = pathPriority * 541121247;
                pendingAction.tileX = targetZ * -1591106911;
                pendingAction.tileY = 772667973 * depth;
                LocEntity.temporaryObjects.appendNode(pendingAction, 489219246);
            }

            // New and reused entries alike get their timeout, duration and callback overwritten
            // and are marked dirty and not removed, so an entry earlier flagged removed comes back
            // into use.
            pendingAction.modelId = timeout * -1990649463;
            pendingAction.offset = 935491875 * duration;
            pendingAction.owner = responseCallback;
            pendingAction.dirty = true;
            pendingAction.removed = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sr.h(" + ')');
        }
    }
}
