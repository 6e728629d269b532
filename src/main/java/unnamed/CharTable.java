/*
 * Checks a signed table of fixed-size records in a BufferHolder and parses it, and also holds
 * several small static helpers. The constructor reads a record count and skips past that many
 * records to reach the trailing signature. It can decrypt that signature with RSA modPow, and it
 * compares the signature's payload with a digest of the table before it builds any entry. The
 * static helpers do Windows-1252 encoding, set up login credentials, run script actions, set the
 * calendar time, write preferences and count characters. They keep no state in this class apart
 * from the entries of an instance. Each method here rethrows runtime failures through
 * ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Date;

public class CharTable {
    /**
     * Holds one Buffers per record, in the order the records appear; its length is the count byte
     * read first.
     */
    Buffers[] entries;
    public static int instanceCount;

    /**
     * With either exponent or modulus null, the trailing bytes are compared as they are. Otherwise
     * they are read as a signed big-endian integer and raised to exponent mod modulus.
     */
    CharTable(BufferHolder buffer, BigInteger exponent, BigInteger modulus) {
        try {
            buffer.position = 1787079953;
            // The count byte gives both how many records follow and, times the record stride, how
            // far to skip to reach the signature.
            int count = buffer.readUnsignedByte((byte) 1);
            buffer.position += -1471491824 * count;
            // All bytes left after the records form the signature, so its length follows the data
            // rather than being fixed.
            byte[] signature = new byte[buffer.data.length - buffer.position * 457405365];
            buffer.readBytesChecked(signature, 0, signature.length, 1867343807);
            byte[] decrypted;
            if (exponent != null && null != modulus) {
                BigInteger signatureValue = new BigInteger(signature);
                BigInteger decryptedValue = signatureValue.modPow(exponent, modulus);
                decrypted = decryptedValue.toByteArray();
            } else {
                decrypted = signature;
            }

            // The decrypted value must be exactly 65 bytes long. Its first byte is never compared;
            // only bytes 1 to 64 are checked against the digest.
            if (decrypted.length != 65) {
                throw new RuntimeException();
            } else {
                // The digest covers the data from offset 5, for a length that stops short of the
                // signature bytes, so the signature is not part of what it checks.
                byte[] digest = CryptoUtil.digestBytes(buffer.data, 5, buffer.position * 457405365 - signature.length - 5, -1518572541);

                // A single mismatching byte rejects the whole table with a RuntimeException before
                // any entry is created.
                for (int i = 0; i < 64; ++i) {
                    if (digest[i] != decrypted[1 + i]) {
                        throw new RuntimeException();
                    }
                }

                this.entries = new Buffers[count];

                for (int i = 0; i < count; ++i) {
                    // Each record is read from its own computed offset rather than one after
                    // another, so the loop does not depend on where the signature read left the
                    // position.
                    buffer.position = -432484434 + -1471491824 * i;
                    // Each record is four big-endian ints followed by a 64-byte hash.
                    int first = buffer.readIntBE(-188826646);
                    int second = buffer.readIntBE(1028009965);
                    int third = buffer.readIntBE(66344072);
                    int fourth = buffer.readIntBE(-1290253740);
                    byte[] hash = new byte[64];
                    buffer.readBytesChecked(hash, 0, 64, 731870212);
                    // Buffers takes the third int before the second (its height; the second is its width).
                    this.entries[i] = new Buffers(first, third, second, fourth, hash);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.<init>(" + ')');
        }
    }

    /**
     * The script frame is ignored, and logout is always called with the flag true.
     */
    static final void requestLogout(ScriptFrame script, int dummy) {
        try {
            SessionState.logout(true, -619665714);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.ta(" + ')');
        }
    }

    /**
     * Chars 1–127 and 160–255 map to themselves. The listed punctuation and letters map to the
     * 0x80–0x9F slots of Windows-1252, e.g. '€' → -128 (0x80) and '™' → -103 (0x99). Everything
     * else becomes 63 ('?'), including '\0' and raw chars 128–159.
     */
    public static byte charToByte(char ch, int dummy) {
        try {
            byte result;
            if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
                result = (byte) ch;
            } else if (ch == '\u20ac') {
                result = -128;
            } else if (ch == '\u201a') {
                result = -126;
            } else if (ch == '\u0192') {
                result = -125;
            } else if (ch == '\u201e') {
                result = -124;
            } else if (ch == '\u2026') {
                result = -123;
            } else if ('\u2020' == ch) {
                result = -122;
            } else if ('\u2021' == ch) {
                result = -121;
            } else if ('\u02c6' == ch) {
                result = -120;
            } else if ('\u2030' == ch) {
                result = -119;
            } else if (ch == '\u0160') {
                result = -118;
            } else if ('\u2039' == ch) {
                result = -117;
            } else if ('\u0152' == ch) {
                result = -116;
            } else if (ch == '\u017d') {
                result = -114;
            } else if (ch == '\u2018') {
                result = -111;
            } else if (ch == '\u2019') {
                result = -110;
            } else if (ch == '\u201c') {
                result = -109;
            } else if (ch == '\u201d') {
                result = -108;
            } else if ('\u2022' == ch) {
                result = -107;
            } else if (ch == '\u2013') {
                result = -106;
            } else if (ch == '\u2014') {
                result = -105;
            } else if (ch == '\u02dc') {
                result = -104;
            } else if ('\u2122' == ch) {
                result = -103;
            } else if ('\u0161' == ch) {
                result = -102;
            } else if (ch == '\u203a') {
                result = -101;
            } else if ('\u0153' == ch) {
                result = -100;
            } else if ('\u017e' == ch) {
                result = -98;
            } else if (ch == '\u0178') {
                result = -97;
            } else {
                result = 63;
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.n(" + ')');
        }
    }

    /**
     * Builds a fresh 19-element array on each call, ordered FIRST through NINETEENTH, so a caller
     * can change it without affecting others.
     */
    public static ScreenTypeEnum[] getAllScreenTypes(byte dummy) {
        try {
            return new ScreenTypeEnum[] { ScreenTypeEnum.FIRST, ScreenTypeEnum.SECOND, ScreenTypeEnum.THIRD, ScreenTypeEnum.FOURTH, ScreenTypeEnum.FIFTH, ScreenTypeEnum.SIXTH, ScreenTypeEnum.SEVENTH, ScreenTypeEnum.EIGHTH, ScreenTypeEnum.NINTH, ScreenTypeEnum.TENTH, ScreenTypeEnum.ELEVENTH, ScreenTypeEnum.TWELFTH, ScreenTypeEnum.THIRTEENTH, ScreenTypeEnum.FOURTEENTH, ScreenTypeEnum.FIFTEENTH, ScreenTypeEnum.SIXTEENTH, ScreenTypeEnum.SEVENTEENTH, ScreenTypeEnum.EIGHTEENTH, ScreenTypeEnum.NINETEENTH };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.n(" + ')');
        }
    }

    /**
     * Stores the credentials in IntObjectSorter statics and decides whether login may go on. A
     * flagged session skips the empty-field check and keeps its sessionWorldId. An unflagged one
     * resets that id; if its username or password is empty it sets response 3, returns to the
     * login screen and returns false. In that case a null username raises NullPointerException,
     * which is wrapped.
     */
    static boolean setLoginCredentials(boolean newAccount, boolean flagged, String username, String password, long token) {
        try {
            IntObjectSorter.isNewAccount = newAccount;
            if (!flagged) {
                IntObjectSorter.sessionWorldId = 262681953;
            }

            IntObjectSorter.isSessionFlagged = flagged;
            IntObjectSorter.username = username;
            IntObjectSorter.password = password;
            IntObjectSorter.sessionToken = token * 708605824746790129L;
            if (!IntObjectSorter.isSessionFlagged && (IntObjectSorter.username.equals("") || IntObjectSorter.password.equals(""))) {
                ItemCountProvider.setLoginResponse(3, -2040854360);
                DisplayMode.returnToLogin((byte) -13);
                return false;
            } else {
                if (134 != ArgChecks.counter * 1458860573) {
                    IntObjectSorter.lastErrorCode = 0;
                    IntObjectSorter.worldFlagA = 354786067;
                    IntObjectSorter.worldFlagB = 1856597511;
                }

                // On the success path the awaiting-reply flag is cleared, response -3 is set, and
                // the tick and retry counters are zeroed, so the new attempt counts from zero.
                IntObjectSorter.loginBuffer.awaitingReply = false;
                ItemCountProvider.setLoginResponse(-3, -2017390437);
                IntObjectSorter.loginState = 1320726527;
                IntObjectSorter.stateTicks = 0;
                IntObjectSorter.retryCount = 0;
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.t(" + ')');
        }
    }

    /**
     * Changes the shared calendar in place, so any later reader of CalendarHolder.calendar sees
     * this time.
     */
    static void setCalendarTime(long millis) {
        try {
            CalendarHolder.calendar.setTime(new Date(millis));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.r(" + ')');
        }
    }

    /**
     * Opens preferences file "2" under the game's name and writes the shared FieldReader snapshot
     * into it.
     */
    public static void sendSettingsPacket(int dummy) {
        try {
            PreferencesFile storage = HealthBarRenderer.openPreferencesFile("2", client.game.name, true, 902621580);
            FieldReader.sharedReader.writeSnapshot(storage, -1923945758);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.gq(" + ')');
        }
    }

    /**
     * Makes a single linear pass. An empty sequence gives 0, and a null one raises
     * NullPointerException, which is wrapped.
     */
    static int countChar(CharSequence sequence, char ch, int dummy) {
        try {
            int count = 0;
            int length = sequence.length();

            for (int i = 0; i < length; ++i) {
                if (sequence.charAt(i) == ch) {
                    ++count;
                }
            }

            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nm.n(" + ')');
        }
    }
}
