/*
 * Static script and client handlers; the constructor always throws, so the class is never
 * instantiated. Two handlers replace an int-stack argument with a looked-up value. One builds and
 * sends a stringMessage packet from two strings and two ints. One picks how a session resumes or a
 * login starts, and one flushes four ObjectDefinition caches.
 */
package unnamed;

public class OpcodeHandlers {

    public static final int TYPE_INT = 1;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_LONG = 5;
    public static final int TYPE_SHORT = 4;
    public static final int TYPE_BYTE = 6;
    public static final int TYPE_BOOL = 2;

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so no instance can
     * be made.
     */
    OpcodeHandlers() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.<init>(" + ')');
        }
    }

    /**
     * Reads the id argument from the int stack. The two counter adjustments cancel, so the counter
     * ends where it started and the lookup result is written one slot below it.
     */
    static final void pushNameLookup(ScriptFrame script, int guard) {
        try {
            int id = script.flags[(script.objectCount -= -713281601) * 362790975];
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = Defaults.table.lookup(id, -1091201048);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.ui(" + ')');
        }
    }

    static final void pushItemField(ScriptFrame script, int guard) {
        try {
            int id = script.flags[(script.objectCount -= -713281601) * 362790975];
            // Follows the same stack pattern as pushNameLookup, storing the definition's tradeType
            // field after its multiplier.
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = BitMask.definitionLoader.get(id, 415705568).tradeType * 1434381943;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.adu(" + ')');
        }
    }

    /**
     * Takes two strings from the object stack and two ints from the int stack, each pair read as
     * consecutive entries after moving that stack's counter.
     */
    static final void sendMessage(ScriptFrame script, byte guard) {
        try {
            script.head -= 1818683650;
            String first = (String) script.objects[script.head * -894383231];
            String second = (String) script.objects[1 + script.head * -894383231];
            script.objectCount -= -1426563202;
            int firstValue = script.flags[362790975 * script.objectCount];
            int secondValue = script.flags[script.objectCount * 362790975 + 1];
            // A null second string is sent as empty, and a longer one is cut to 80 characters, so
            // 100 characters become the first 80. The first string is sent as given.
            if (null == second) {
                second = "";
            }

            if (second.length() > 80) {
                second = second.substring(0, 80);
            }

            OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-287964953);
            OutgoingPacket packet = Category.createBuffer(RequestType.stringMessage, connection.cipher, (byte) 96);
            // The size byte counts both measured strings plus 2 for the two single bytes between
            // them. firstValue is sent reduced by one.
            packet.buffer.writeByte(ItemSpawner.measureLength(first, -208289724) + 2 + ItemSpawner.measureLength(second, 806712235), -1081653992);
            packet.buffer.writeString(first, (byte) 112);
            packet.buffer.writeByte(firstValue - 1, 1589268949);
            packet.buffer.writeByte(secondValue, 1353576892);
            packet.buffer.writeString(second, (byte) 112);
            connection.send(packet, 1236384642);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.ado(" + ')');
        }
    }

    /**
     * Checks run in this order. Stored session data resumes the saved session; otherwise a session
     * world id other than -1 goes to TableLoader.isUnset; otherwise the username and password are
     * submitted for login.
     */
    static boolean isReady(int guard) {
        try {
            if (client.sessionData != null) {
                return ObjectTestCondition.loadSavedSession((byte) 107);
            } else if (-1 != -50278049 * IntObjectSorter.sessionWorldId) {
                return TableLoader.isUnset((byte) 47);
            } else {
                return TextureLoader.submitLogin(IntObjectSorter.username, IntObjectSorter.password, -1436460750);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.n(" + ')');
        }
    }

    /**
     * Flushes the sprite, model, mesh and big caches of ObjectDefinition; resetAllState calls this
     * among its other clears.
     */
    public static void resetCaches(int guard) {
        try {
            ObjectDefinition.spriteCache.flush(-2026307359);
            ObjectDefinition.modelCache.flush(-2116134316);
            ObjectDefinition.meshCache.flush(-2076812340);
            ObjectDefinition.bigCache.flush(-2085815633);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mx.s(" + ')');
        }
    }
}
