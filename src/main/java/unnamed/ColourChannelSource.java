/*
 * Follows the same FloatProvider pattern as the other channel source, but reads from
 * ClientVarSource.preferences.thirdMapData with its own byte keys and divides each value by
 * 255.0F. The static helpers are independent of one another. They return the connection state with
 * a fallback, build the full Opcode list, strip markup from a script string, return the current
 * map, build a colour tag and dispatch a command on the frame's ready or pending list. The script
 * handlers take their string from frame.objects and put their result back there, at positions
 * derived from frame.head.
 */
package unnamed;

class ColourChannelSource implements FloatProvider {

    final EffectManager effectManager;

    public static int sharedValue;

    @Override
    public float getOpacity() {
        return ClientVarSource.preferences.thirdMapData.getValue((byte) -28) / 255.0F;
    }

    ColourChannelSource(EffectManager manager) {
        this.effectManager = manager;
    }

    @Override
    public float getValueAt(int index) {
        try {
            return ClientVarSource.preferences.thirdMapData.getValue((byte) -62) / 255.0F;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.n(" + ')');
        }
    }

    @Override
    public float getScale() {
        return ClientVarSource.preferences.thirdMapData.getValue((byte) -122) / 255.0F;
    }

    @Override
    public float getSpeed() {
        return ClientVarSource.preferences.thirdMapData.getValue((byte) -30) / 255.0F;
    }

    public static Alignment2 getCurrentSettings(int check) {
        try {
            // Falls back to Alignment2.LEFT when ServerSession.connectState is null, so this
            // method never returns null.
            return null == ServerSession.connectState ? Alignment2.LEFT
                    : ServerSession.connectState;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.j(" + ')');
        }
    }

    static Opcode[] getAllValues(short check) {
        try {
            // A new array is built on each call, so callers may change it freely. It has 125
            // entries, and each entry's index matches the number in its name. INTEGER takes index
            // 23, MATRIX2X4 index 84 and MATRIX4X4 index 90.
            return new Opcode[]{Opcode.OP_0, Opcode.OP_1, Opcode.OP_2, Opcode.OP_3,
                    Opcode.OP_4, Opcode.OP_5, Opcode.OP_6, Opcode.OP_7, Opcode.OP_8,
                    Opcode.OP_9, Opcode.OP_10, Opcode.OP_11, Opcode.OP_12, Opcode.OP_13,
                    Opcode.OP_14, Opcode.OP_15, Opcode.OP_16, Opcode.OP_17, Opcode.OP_18,
                    Opcode.OP_19, Opcode.OP_20, Opcode.OP_21, Opcode.OP_22, Opcode.INTEGER,
                    Opcode.OP_24, Opcode.OP_25, Opcode.OP_26, Opcode.OP_27, Opcode.OP_28,
                    Opcode.OP_29, Opcode.OP_30, Opcode.OP_31, Opcode.OP_32, Opcode.OP_33,
                    Opcode.OP_34, Opcode.OP_35, Opcode.OP_36, Opcode.OP_37, Opcode.OP_38,
                    Opcode.OP_39, Opcode.OP_40, Opcode.OP_41, Opcode.OP_42, Opcode.OP_43,
                    Opcode.OP_44, Opcode.OP_45, Opcode.OP_46, Opcode.OP_47, Opcode.OP_48,
                    Opcode.OP_49, Opcode.OP_50, Opcode.OP_51, Opcode.OP_52, Opcode.OP_53,
                    Opcode.OP_54, Opcode.OP_55, Opcode.OP_56, Opcode.OP_57, Opcode.OP_58,
                    Opcode.OP_59, Opcode.OP_60, Opcode.OP_61, Opcode.OP_62, Opcode.OP_63,
                    Opcode.OP_64, Opcode.OP_65, Opcode.OP_66, Opcode.OP_67, Opcode.OP_68,
                    Opcode.OP_69, Opcode.OP_70, Opcode.OP_71, Opcode.OP_72, Opcode.OP_73,
                    Opcode.OP_74, Opcode.OP_75, Opcode.OP_76, Opcode.OP_77, Opcode.OP_78,
                    Opcode.OP_79, Opcode.OP_80, Opcode.OP_81, Opcode.OP_82, Opcode.OP_83,
                    Opcode.MATRIX2X4, Opcode.OP_85, Opcode.OP_86, Opcode.OP_87, Opcode.OP_88,
                    Opcode.OP_89, Opcode.MATRIX4X4, Opcode.OP_91, Opcode.OP_92, Opcode.OP_93,
                    Opcode.OP_94, Opcode.OP_95, Opcode.OP_96, Opcode.OP_97, Opcode.OP_98,
                    Opcode.OP_99, Opcode.OP_100, Opcode.OP_101, Opcode.OP_102, Opcode.OP_103,
                    Opcode.OP_104, Opcode.OP_105, Opcode.OP_106, Opcode.OP_107, Opcode.OP_108,
                    Opcode.OP_109, Opcode.OP_110, Opcode.OP_111, Opcode.OP_112, Opcode.OP_113,
                    Opcode.OP_114, Opcode.OP_115, Opcode.OP_116, Opcode.OP_117, Opcode.OP_118,
                    Opcode.OP_119, Opcode.OP_120, Opcode.OP_121, Opcode.OP_122, Opcode.OP_123,
                    Opcode.OP_124};
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.n(" + ')');
        }
    }

    static final void stripTags(ScriptFrame frame, int check) {
        try {
            // Takes the string by lowering frame.head. A null entry makes text.length() throw, and
            // that exception is wrapped below.
            String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            StringBuilder builder = new StringBuilder(text.length());
            boolean insideTag = false;

            // Keep only the characters outside of '<' ... '>' markup
            for (int i = 0; i < text.length(); ++i) {
                char c = text.charAt(i);
                // 60 and 62 are the chars '<' and '>'. For example, "a<col=ff>b</col>c" becomes
                // "abc". A '>' outside a tag is also dropped, and everything after an unclosed '<'
                // is lost.
                if (c == 60) {
                    insideTag = true;
                } else if (c == 62) {
                    insideTag = false;
                } else if (!insideTag) {
                    builder.append(c);
                }
            }

            // frame.head is raised by the amount it was lowered, back to its value on entry. The
            // stripped text goes into the slot just below the index derived from it.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = builder
                    .toString();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.acp(" + ')');
        }
    }

    public static LayoutData getDefaultAmp(int check) {
        try {
            // Returns the shared reference as it is, which may be null if GlobalState.currentMap
            // is unset.
            return GlobalState.currentMap;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.dt(" + ')');
        }
    }

    static String colTag(int colour, int check) {
        try {
            // Integer.toHexString writes lowercase hex without leading zeros, so 0xFF0000 gives
            // "<col=ff0000>" and 0x00FF00 gives "<col=ff00>". A negative int gives eight hex
            // digits.
            return "<col=" + Integer.toHexString(colour) + ">";
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.k(" + ')');
        }
    }

    static final void executeCommand(ScriptFrame frame, int check) {
        try {
            // frame.dirty decides which list is used: readyList when it is set, pendingList
            // otherwise.
            ScriptState state = frame.dirty ? frame.readyList
                    : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.cy(" + ')');
        }
    }
}
