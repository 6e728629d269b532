/*
 * Converts between Java strings and UTF-8 bytes. Three decoders with identical bodies turn a byte
 * range into a string and replace malformed, overlong, NUL and four-byte input with U+FFFD. The
 * encoder writes each char as one to three bytes, and two identical length functions give exactly
 * the byte count it will write. The encoder and the length functions handle every char on its own,
 * so a surrogate pair becomes two three-byte groups. Three ScriptFrame handlers in the same class
 * write values taken from an ObjectDefinition or a shared context into the frame's flags stack.
 */
package unnamed;

public final class Utf8Codec {

    /**
     * Decode a UTF-8 byte array into a string.
     */
    public static String decodeUtf8(byte[] bytes, int offset, int length) {
        // One input byte yields at most one char, so length chars always suffice; the string is
        // cut to charIndex at the end.
        final char[] chars = new char[length];
        int charIndex = 0;
        int pos = offset;
        final int limit = offset + length;
        while (pos < limit) {
            final int b0 = bytes[pos++] & 0xFF;
            final int cp;
            if (b0 < 0x80) {
                // A zero byte is replaced as well, so the output never contains U+0000.
                cp = 0 == b0 ? 0xFFFD : b0;
            } else if (b0 < 0xC0) {
                cp = 0xFFFD;
            } else if (b0 < 0xE0) {
                // When the continuation byte is missing or the range ends, only the lead byte is
                // consumed, and the next byte is decoded as a new start.
                if (pos < limit && (bytes[pos] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x1F) << 6 | bytes[pos++] & 0x3F;
                    // Rejects overlong forms: C0 80 gives combined 0, which is below 0x80, so the
                    // result is U+FFFD; C3 A9 gives (0x03<<6)|0x29 = 0xE9.
                    cp = combined < 0x80 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF0) {
                if (1 + pos < limit &&
                        0x80 == (bytes[pos] & 0xC0) &&
                        (bytes[pos + 1] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x0F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    // Values under 0x800 are overlong and are replaced; E2 82 AC gives
                    // (2<<12)|(2<<6)|0x2C = 0x20AC.
                    cp = combined < 0x800 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF8) {
                // All three continuation bytes must lie inside the range; otherwise only the lead
                // byte is used up.
                if (pos + 2 < limit &&
                        (bytes[pos] & 0xC0) == 0x80 &&
                        0x80 == (bytes[pos + 1] & 0xC0) &&
                        0x80 == (bytes[2 + pos] & 0xC0)) {
                    int combined = (b0 & 0x07) << 18 | (bytes[pos++] & 0x3F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    // Four-byte sequences are consumed but always replaced
                    cp = combined >= 0x10000 && combined <= 0x10FFFF ? 0xFFFD : 0xFFFD;
                } else {
                    cp = 0xFFFD;
                }
            } else {
                // Lead bytes 0xF8 and above never start a sequence here.
                cp = 0xFFFD;
            }
            chars[charIndex++] = (char) cp;
        }
        return new String(chars, 0, charIndex);
    }

    /**
     * Calculate the encoded byte length of a CharSequence in UTF-8.
     */
    public static int utf8Length(CharSequence value) {
        // Counts 1 byte for chars up to 127, 2 up to 2047 and 3 otherwise, matching encodeUtf8
        // branch for branch, so the result is the exact buffer space encodeUtf8 needs; an empty
        // sequence gives 0.
        final int charLen = value.length();
        int totalLen = 0;
        for (int i = 0; i < charLen; i++) {
            char ch = value.charAt(i);
            if (ch <= 127) {
                totalLen++;
            } else if (ch <= 2047) {
                totalLen += 2;
            } else {
                totalLen += 3;
            }
        }
        return totalLen;
    }

    /**
     * Calculate the encoded byte length of a CharSequence in UTF-8.
     */
    public static int utf8Size(CharSequence value) {
        // Returns the same value as utf8Length for every input.
        final int charLen = value.length();
        int totalLen = 0;
        for (int i = 0; i < charLen; i++) {
            char ch = value.charAt(i);
            if (ch <= 127) {
                totalLen++;
            } else if (ch <= 2047) {
                totalLen += 2;
            } else {
                totalLen += 3;
            }
        }
        return totalLen;
    }

    /**
     * Always throws, so no instance can exist and only the static methods can be used.
     */
    Utf8Codec() throws Throwable {
        throw new Error();
    }

    /**
     * Encode a CharSequence into UTF-8 bytes.
     */
    public static int encodeUtf8(byte[] buffer, int position, CharSequence value) {
        // Writes starting at position and returns the number of bytes written. If the buffer has
        // fewer than utf8Length(value) bytes free, an ArrayIndexOutOfBoundsException stops the
        // write partway, and the earlier bytes stay stored.
        final int charLen = value.length();
        final int start = position;
        for (int i = 0; i < charLen; i++) {
            char ch = value.charAt(i);
            if (ch <= 0x7F) {
                buffer[position++] = (byte) ch;
            } else if (ch <= 0x7FF) {
                // é (0xE9) becomes 0xC0|3 = 0xC3, then 0x80|0x29 = 0xA9.
                buffer[position++] = (byte) (0xC0 | ch >> 6);
                buffer[position++] = (byte) (0x80 | ch & 63);
            } else {
                // Covers every char above 0x7FF, including each half of a surrogate pair, so
                // 0x20AC becomes E2 82 AC. The decoders turn such a group back into the same char,
                // so surrogate pairs survive a round trip, while a genuine four-byte sequence
                // decodes to U+FFFD.
                buffer[position++] = (byte) (0xE0 | ch >> 12);
                buffer[position++] = (byte) (0x80 | ch >> 6 & 63);
                buffer[position++] = (byte) (0x80 | ch & 63);
            }
        }
        return position - start;
    }

    /**
     * Decode a UTF-8 byte array into a string.
     */
    public static String decodeUtf8Lenient(byte[] bytes, int offset, int length) {
        // Same steps and results as decodeUtf8 for every input.
        final char[] chars = new char[length];
        int charIndex = 0;
        int pos = offset;
        final int limit = offset + length;
        while (pos < limit) {
            final int b0 = bytes[pos++] & 0xFF;
            final int cp;
            if (b0 < 0x80) {
                cp = 0 == b0 ? 0xFFFD : b0;
            } else if (b0 < 0xC0) {
                cp = 0xFFFD;
            } else if (b0 < 0xE0) {
                if (pos < limit && (bytes[pos] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x1F) << 6 | bytes[pos++] & 0x3F;
                    cp = combined < 0x80 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF0) {
                if (1 + pos < limit &&
                        0x80 == (bytes[pos] & 0xC0) &&
                        (bytes[pos + 1] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x0F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    cp = combined < 0x800 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF8) {
                if (pos + 2 < limit &&
                        (bytes[pos] & 0xC0) == 0x80 &&
                        0x80 == (bytes[pos + 1] & 0xC0) &&
                        0x80 == (bytes[2 + pos] & 0xC0)) {
                    int combined = (b0 & 0x07) << 18 | (bytes[pos++] & 0x3F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    // Four-byte sequences are consumed but always replaced
                    cp = combined >= 0x10000 && combined <= 0x10FFFF ? 0xFFFD : 0xFFFD;
                } else {
                    cp = 0xFFFD;
                }
            } else {
                cp = 0xFFFD;
            }
            chars[charIndex++] = (char) cp;
        }
        return new String(chars, 0, charIndex);
    }

    /**
     * Decode a UTF-8 byte array into a string.
     */
    public static String decodeUtf8Safe(byte[] bytes, int offset, int length) {
        // Same steps and results as decodeUtf8 for every input.
        final char[] chars = new char[length];
        int charIndex = 0;
        int pos = offset;
        final int limit = offset + length;
        while (pos < limit) {
            final int b0 = bytes[pos++] & 0xFF;
            final int cp;
            if (b0 < 0x80) {
                cp = 0 == b0 ? 0xFFFD : b0;
            } else if (b0 < 0xC0) {
                cp = 0xFFFD;
            } else if (b0 < 0xE0) {
                if (pos < limit && (bytes[pos] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x1F) << 6 | bytes[pos++] & 0x3F;
                    cp = combined < 0x80 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF0) {
                if (1 + pos < limit &&
                        0x80 == (bytes[pos] & 0xC0) &&
                        (bytes[pos + 1] & 0xC0) == 0x80) {
                    int combined = (b0 & 0x0F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    cp = combined < 0x800 ? 0xFFFD : combined;
                } else {
                    cp = 0xFFFD;
                }
            } else if (b0 < 0xF8) {
                if (pos + 2 < limit &&
                        (bytes[pos] & 0xC0) == 0x80 &&
                        0x80 == (bytes[pos + 1] & 0xC0) &&
                        0x80 == (bytes[2 + pos] & 0xC0)) {
                    int combined = (b0 & 0x07) << 18 | (bytes[pos++] & 0x3F) << 12 | (bytes[pos++] & 0x3F) << 6 | bytes[pos++] & 0x3F;
                    // Four-byte sequences are consumed but always replaced
                    cp = combined >= 0x10000 && combined <= 0x10FFFF ? 0xFFFD : 0xFFFD;
                } else {
                    cp = 0xFFFD;
                }
            } else {
                cp = 0xFFFD;
            }
            chars[charIndex++] = (char) cp;
        }
        return new String(chars, 0, charIndex);
    }

    /**
     * Takes currentRegion from readyList when the frame is dirty and from pendingList otherwise,
     * then moves objectCount and writes that region's scaled scrollX into the slot just below; no
     * argument is read from the stack.
     */
    static final void pushFieldValue(ScriptFrame iface2, int index) {
        try {
            ObjectDefinition definition = (iface2.dirty ? iface2.readyList : iface2.pendingList).currentRegion;
            iface2.objectCount = iface2.objectCount - 713281601;
            iface2.flags[iface2.objectCount * 362790975 - 1] = definition.scrollX * 1336809917;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "ut.pw(" + ')');
        }
    }

    /**
     * Reads an object id from the flags stack and resolves it through DefinitionCache, then writes
     * the definition's scaled modelIdA back; objectCount ends where it started.
     */
    static final void pushFieldRef(ScriptFrame iface2, int index) {
        try {
            iface2.objectCount = iface2.objectCount - -713281601;
            ObjectDefinition def = DefinitionCache.getObjectById(iface2.flags[iface2.objectCount * 362790975], -897853774);
            iface2.objectCount = iface2.objectCount - 713281601;
            iface2.flags[iface2.objectCount * 362790975 - 1] = -522793537 * def.modelIdA;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "ut.rr(" + ')');
        }
    }

    /**
     * Moves objectCount and writes the char returned by GroupCache.sharedContext.readChar, widened
     * to int, into the slot just below.
     */
    static final void pushSystemValue(ScriptFrame iface2, int index) {
        try {
            iface2.objectCount = iface2.objectCount - 713281601;
            iface2.flags[iface2.objectCount * 362790975 - 1] = GroupCache.sharedContext.readChar((byte) -33);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "ut.wo(" + ')');
        }
    }
}
