/*
 * Defines three shared load-state constants, idle, active and done, and also holds static script
 * ops. Each constant is built with an id that is not stored, so only object identity tells them
 * apart, and callers compare them with ==. The ops read strings or ints from a ScriptFrame and
 * call client services to compare strings, save preferences, reset the scene or send a text
 * packet. Any int result is written back into flags.
 */
package unnamed;

public class LoadState {
    public static final LoadState done;
    static final LoadState idle = new LoadState(0);
    static final LoadState active;
    static ObjectDefinition pendingLoad;

    static {
        // active and done are assigned in the static block after idle's initializer, all during
        // class loading, so none of them is null when used.
        active = new LoadState(1);
        done = new LoadState(2);
    }
    /**
     * The id is accepted but not kept, so two states built with the same id are still different
     * objects.
     */
    LoadState(int id) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.<init>(" + ')');
        }
    }

    static final void opResolveRoute(ScriptFrame frame, int unused) {
        try {
            // Takes the top int as an id and resolves it through DefinitionCache. It then hands
            // the definition and the frame to ColourMode.opStoreShort, which does any writing
            // back.
            int routeId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition route = DefinitionCache.getObjectById(routeId, -897853774);
            ColourMode.opStoreShort(route, frame, (byte) 17);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.ri(" + ')');
        }
    }

    static final void opSendMessage(ScriptFrame frame, int unused) {
        try {
            // Passes the string from objects to ClientException.addFriend. A non-String value
            // there throws ClassCastException, which the catch wraps.
            String playerName = (String) frame.objects[(frame.head -= 909341825) * -894383231];

            ClientException.addFriend(playerName, (byte) 2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.xk(" + ')');
        }
    }

    static final void opQueryConfig(ScriptFrame frame, int unused) {
        try {
            // One larger adjustment of head consumes both strings: the left one at the scaled head
            // and the right one in the next slot.
            frame.head -= 1818683650;
            String leftStr = (String) frame.objects[frame.head * -894383231];
            String rightStr = (String) frame.objects[frame.head * -894383231 + 1];

            // The comparison follows client.language, and its int result becomes the op's only
            // output.
            int comparison = AudioMixer.compareStrings(leftStr, rightStr,
                    client.language, -1624082337);

            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    comparison;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.abf(" + ')');
        }
    }

    static final void opApplySettings(ScriptFrame frame, short unused) {
        try {
            frame.objectCount -= -1426563202;
            int primaryTheme = frame.flags[frame.objectCount * 362790975];
            int secondaryTheme = frame.flags[1 + frame.objectCount * 362790975];
            // Only a second operand of exactly 1 counts as active. For any other value, KEY_B is
            // forced to 0 after KEY_A takes the first operand.
            boolean secondaryActive = secondaryTheme == 1;

            ClientVarSource.preferences.setValue(ClientVarSource.preferences.KEY_A, primaryTheme, (short) 24230);
            if (!secondaryActive) {
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.KEY_B, 0, (short) 11483);
            }

            // The file is saved after both writes, so it includes them, and then the changed flag
            // is cleared.
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.and(" + ')');
        }
    }

    static final void opResetScene(ScriptFrame frame, int unused) {
        try {
            // Defaults are applied, output is stopped and the scene is resynced before saving, so
            // the saved file holds the reset values.
            ItemSpawner.applyDefaultSettings(true, 1028042689);
            SynthMixer.stopOutput(-1357278676);
            client.scene.syncWithActiveScene(-181286142);
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.asw(" + ')');
        }
    }

    static final void opLayoutWidgets(ScriptFrame frame, int unused) {
        try {
            ScriptState activeCall = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.gu(" + ')');
        }
    }

    static final void opSendText(ScriptFrame frame, int unused) {
        try {
            String message = (String) frame.objects[(frame.head -= 909341825) * -894383231];

            OutgoingPacket packet = Category.createBuffer(
                    RequestType.kind107, client.connection.cipher, (byte) 113);

            // The length byte is the string's char count plus one, counted in chars and not
            // encoded bytes; the string itself follows.
            packet.buffer.writeByte(message.length() + 1, -1351089849);
            packet.buffer.writeString(message, (byte) 112);

            // Sent over client.connection, whose cipher was given to Category.createBuffer when
            // the packet was made.
            client.connection.send(packet, -1111646894);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.tv(" + ')');
        }
    }

    static final void opToUpperChar(ScriptFrame frame, byte unused) {
        try {
            // Casts the int to char, so only its low 16 bits count, and writes back the upper-case
            // form. For example, 97 gives 65. A char with no upper-case form comes back unchanged.
            int ch = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            int upperChar = Character.toUpperCase((char) ch);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = upperChar;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tf.acx(" + ')');
        }
    }
}
