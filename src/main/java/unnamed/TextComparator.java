package unnamed;

public class TextComparator {

    public static int compareCollatedPrimary(CharSequence a, CharSequence b, ClientSettings c) {
        int aLen = a.length();
        int bLen = b.length();
        int aIndex = 0;
        int bIndex = 0;
        char aPrev = 0;
        char bPrev = 0;
        while (aIndex - aPrev < aLen || bIndex - bPrev < bLen) {
            if (aIndex - aPrev >= aLen) {
                return -1;
            }
            if (bIndex - bPrev >= bLen) {
                return 1;
            }
            char ca;
            if (0 != aPrev) {
                ca = aPrev;
                aPrev = 0;
            } else {
                ca = a.charAt(aIndex++);
            }
            char cb;
            if (bPrev != 0) {
                cb = bPrev;
                bPrev = 0;
            } else {
                cb = b.charAt(bIndex++);
            }
            aPrev = Bounds2.foldLigature(ca, 1643089909);
            bPrev = Bounds2.foldLigature(cb, 1643089909);
            ca = stripAccent(ca, c);
            cb = stripAccent(cb, c);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) 53) - Logger2.charAdvance(cb, c, (byte) -86);
                }
            }
        }
        int minLen = Math.min(aLen, bLen);
        for (int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            // French compares accented characters starting from the end
            if (c == ClientSettings.FRENCH) {
                ai = aLen - 1 - i;
                bi = bLen - 1 - i;
            } else {
                ai = bi = i;
            }
            char ca = a.charAt(ai);
            char cb = b.charAt(bi);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) 1) - Logger2.charAdvance(cb, c, (byte) 70);
                }
            }
        }
        int diff = aLen - bLen;
        if (diff != 0) {
            return diff;
        }
        for (int i = 0; i < minLen; i++) {
            char ca = a.charAt(i);
            char cb = b.charAt(i);
            if (ca != cb) {
                return Logger2.charAdvance(ca, c, (byte) 11) - Logger2.charAdvance(cb, c, (byte) -18);
            }
        }
        return 0;
    }

    public static int compareCollatedSecondary(CharSequence a, CharSequence b, ClientSettings c) {
        int aLen = a.length();
        int bLen = b.length();
        int aIndex = 0;
        int bIndex = 0;
        char aPrev = 0;
        char bPrev = 0;
        while (aIndex - aPrev < aLen || bIndex - bPrev < bLen) {
            if (aIndex - aPrev >= aLen) {
                return -1;
            }
            if (bIndex - bPrev >= bLen) {
                return 1;
            }
            char ca;
            if (0 != aPrev) {
                ca = aPrev;
                aPrev = 0;
            } else {
                ca = a.charAt(aIndex++);
            }
            char cb;
            if (bPrev != 0) {
                cb = bPrev;
                bPrev = 0;
            } else {
                cb = b.charAt(bIndex++);
            }
            aPrev = Bounds2.foldLigature(ca, 1643089909);
            bPrev = Bounds2.foldLigature(cb, 1643089909);
            ca = stripAccent(ca, c);
            cb = stripAccent(cb, c);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) -69) - Logger2.charAdvance(cb, c, (byte) 61);
                }
            }
        }
        int minLen = Math.min(aLen, bLen);
        for (int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            if (c == ClientSettings.FRENCH) {
                ai = aLen - 1 - i;
                bi = bLen - 1 - i;
            } else {
                ai = bi = i;
            }
            char ca = a.charAt(ai);
            char cb = b.charAt(bi);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) 13) - Logger2.charAdvance(cb, c, (byte) 47);
                }
            }
        }
        int diff = aLen - bLen;
        if (diff != 0) {
            return diff;
        }
        for (int i = 0; i < minLen; i++) {
            char ca = a.charAt(i);
            char cb = b.charAt(i);
            if (ca != cb) {
                return Logger2.charAdvance(ca, c, (byte) 41) - Logger2.charAdvance(cb, c, (byte) -42);
            }
        }
        return 0;
    }

    static char stripAccent(char ch, ClientSettings c) {
        if (ch >= 192 && ch <= 255) {
            if (ch >= 192 && ch <= 198) {
                return 'A';
            }
            if ('\u00c7' == ch) {
                return 'C';
            }
            if (ch >= 200 && ch <= 203) {
                return 'E';
            }
            if (ch >= 204 && ch <= 207) {
                return 'I';
            }
            if (ch == 209 && ClientSettings.SPANISH != c) {
                return 'N';
            }
            if (ch >= 210 && ch <= 214) {
                return 'O';
            }
            if (ch >= 217 && ch <= 220) {
                return 'U';
            }
            if ('\u00dd' == ch) {
                return 'Y';
            }
            if (ch == 223) {
                return 's';
            }
            if (ch >= 224 && ch <= 230) {
                return 'a';
            }
            if ('\u00e7' == ch) {
                return 'c';
            }
            if (ch >= 232 && ch <= 235) {
                return 'e';
            }
            if (ch >= 236 && ch <= 239) {
                return 'i';
            }
            if (ch == 241 && ClientSettings.SPANISH != c) {
                return 'n';
            }
            if (ch >= 242 && ch <= 246) {
                return 'o';
            }
            if (ch >= 249 && ch <= 252) {
                return 'u';
            }
            if (ch == 253 || '\u00ff' == ch) {
                return 'y';
            }
        }
        if (ch == 338) {
            return 'O';
        }
        if (ch == 339) {
            return 'o';
        }
        if (ch == 376) {
            return 'Y';
        }
        return ch;
    }

    public static int compareCollatedTertiary(CharSequence a, CharSequence b, ClientSettings c) {
        int aLen = a.length();
        int bLen = b.length();
        int aIndex = 0;
        int bIndex = 0;
        char aPrev = 0;
        char bPrev = 0;
        while (aIndex - aPrev < aLen || bIndex - bPrev < bLen) {
            if (aIndex - aPrev >= aLen) {
                return -1;
            }
            if (bIndex - bPrev >= bLen) {
                return 1;
            }
            char ca;
            if (0 != aPrev) {
                ca = aPrev;
                aPrev = 0;
            } else {
                ca = a.charAt(aIndex++);
            }
            char cb;
            if (bPrev != 0) {
                cb = bPrev;
                bPrev = 0;
            } else {
                cb = b.charAt(bIndex++);
            }
            aPrev = Bounds2.foldLigature(ca, 1643089909);
            bPrev = Bounds2.foldLigature(cb, 1643089909);
            ca = stripAccent(ca, c);
            cb = stripAccent(cb, c);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) 84) - Logger2.charAdvance(cb, c, (byte) -5);
                }
            }
        }
        int minLen = Math.min(aLen, bLen);
        for (int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            if (c == ClientSettings.FRENCH) {
                ai = aLen - 1 - i;
                bi = bLen - 1 - i;
            } else {
                ai = bi = i;
            }
            char ca = a.charAt(ai);
            char cb = b.charAt(bi);
            if (ca != cb && Character.toUpperCase(ca) != Character.toUpperCase(cb)) {
                ca = Character.toLowerCase(ca);
                cb = Character.toLowerCase(cb);
                if (cb != ca) {
                    return Logger2.charAdvance(ca, c, (byte) 111) - Logger2.charAdvance(cb, c, (byte) 28);
                }
            }
        }
        int diff = aLen - bLen;
        if (diff != 0) {
            return diff;
        }
        for (int i = 0; i < minLen; i++) {
            char ca = a.charAt(i);
            char cb = b.charAt(i);
            if (ca != cb) {
                return Logger2.charAdvance(ca, c, (byte) 101) - Logger2.charAdvance(cb, c, (byte) 1);
            }
        }
        return 0;
    }

    TextComparator() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.<init>(" + ')');
        }
    }

    static char expandLigature(char ch) {
        if (ch == 198) {
            return 'E';
        } else if ('\u00e6' == ch) {
            return 'e';
        } else if ('\u00df' == ch) {
            return 's';
        } else if ('\u0152' == ch) {
            return 'E';
        } else if (ch == 339) {
            return 'e';
        } else {
            return '\u0000';
        }
    }

    static char expandLigatureAlt(char ch) {
        if (ch == 198) {
            return 'E';
        } else if ('\u00e6' == ch) {
            return 'e';
        } else if ('\u00df' == ch) {
            return 's';
        } else if ('\u0152' == ch) {
            return 'E';
        } else if (ch == 339) {
            return 'e';
        } else {
            return '\u0000';
        }
    }

    static int sortKeyOf(char c, ClientSettings s) {
        int k = c << 4;
        if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
            c = Character.toLowerCase(c);
            k = (c << 4) + 1;
        }
        // Spanish sorts \u00f1 between n and o
        if (c == 241 && s == ClientSettings.SPANISH) {
            k = 1762;
        }
        return k;
    }

    public static String formatGrouped(long value, int decimals, boolean groupThousands, ClientSettings c) {
        char sepChar = ',';
        char groupChar = '.';
        if (c == ClientSettings.ENGLISH) {
            sepChar = '.';
            groupChar = ',';
        }
        if (c == ClientSettings.FRENCH) {
            groupChar = '\u00A0';
        }
        boolean isNegative = false;
        if (value < 0L) {
            isNegative = true;
            value = -value;
        }
        // Digits are appended in reverse order and the result is reversed at the end
        StringBuilder sb = new StringBuilder(26);
        if (decimals > 0) {
            for (int i = 0; i < decimals; i++) {
                int d = (int) value;
                value /= 10L;
                sb.append((char) (d + 48 - (int) value * 10));
            }
            sb.append(sepChar);
        }
        int thousandCount = 0;
        while (true) {
            int d = (int) value;
            value /= 10L;
            sb.append((char) (48 + d - 10 * (int) value));
            if (0L == value) {
                break;
            }
            ++thousandCount;
            if (groupThousands && thousandCount % 3 == 0) {
                sb.append(groupChar);
            }
        }
        if (isNegative) {
            sb.append('-');
        }
        String result = sb.reverse().toString();
        return result;
    }

    static final void runStackOp(ScriptFrame f, byte unused) {
        try {
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.currentId, f.flags[(f.objectCount -= -713281601) * 362790975], (short) 17578);
            ObfuscatedLauncherUtil.saveConfigFile();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.anv(" + ')');
        }
    }

    static void pulseModelCache(int unused) {
        try {
            CacheEntry2.modelCache.flush(-1836353197);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.x(" + ')');
        }
    }
}
