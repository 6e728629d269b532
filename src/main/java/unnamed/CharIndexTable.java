/*
 * Holds a named pair of character-to-code tables read from a BufferHolder as an opcode stream:
 * opcode 1 sets the name, 2 fills the primary code and char arrays, 3 fills the alternate ones,
 * and a zero byte ends the stream. Lookups scan one table linearly and return the code paired with
 * the first matching character, or -1 when that table was never read. The mark methods set bit 15
 * on every stored code in both tables, so later lookups return the marked values.
 */
package unnamed;

public class CharIndexTable extends LinkedNode {

    /**
     * Set by opcode 1; null until then.
     */
    public String name;
    /**
     * Parallel to chars: codes[i] belongs to chars[i], and both are allocated together from one
     * count, so they share a length.
     */
    public int[] codes;
    public char[] chars;
    /**
     * Alternate table filled by opcode 3, parallel to charsAlt in the same way as codes and chars.
     */
    public int[] codesAlt;
    public char[] charsAlt;

    CharIndexTable() {
    }

    /**
     * Consumes opcodes one unsigned byte at a time and hands each nonzero one to readChunkC, which
     * reads that opcode's payload; it returns as soon as it reads a zero opcode, leaving the
     * buffer just after that byte. The do-while(false) body runs once per pass of the outer loop.
     */
    void readTable(BufferHolder buffer, int dummy) {
        try {
            // opcodes are read until a terminating zero
            while (true) {
                int opcode;
                do {
                    opcode = buffer.readUnsignedByte((byte) 1);
                    if (opcode == 0) {
                        return;
                    }

                    // Opcodes other than 1, 2 and 3 reach readChunkC but read nothing, so only the
                    // opcode byte itself is consumed for them.
                    this.readChunkC(buffer, opcode, 278975453);
                } while (false);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amv.n(" + ')');
        }
    }

    /**
     * Returns the first code whose paired char equals c, scanning from index 0, so with duplicate
     * chars the earlier entry wins; -1 both when no primary table was read and when c is absent.
     * An entry read from a zero byte holds char 0 and so matches '\0'.
     */
    public int lookupCode(char c) {
        if (null == this.codes) {
            return -1;
        } else {
            for (int index = 0; index < this.codes.length; ++index) {
                if (this.chars[index] == c) {
                    return this.codes[index];
                }
            }

            return -1;
        }
    }

    /**
     * Same primary lookup as lookupCode, but a RuntimeException from the scan is rethrown wrapped
     * by ErrorReporter.
     */
    public int lookupCodeChecked(char c, byte dummy) {
        try {
            if (null == this.codes) {
                return -1;
            } else {
                for (int index = 0; index < this.codes.length; ++index) {
                    if (this.chars[index] == c) {
                        return this.codes[index];
                    }
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amv.w(" + ')');
        }
    }

    /**
     * Searches the alternate table from opcode 3 the same way; -1 when it was never read or holds
     * no entry for c.
     */
    public int lookupAltCode(char c, int dummy) {
        try {
            if (null == this.codesAlt) {
                return -1;
            } else {
                for (int index = 0; index < this.codesAlt.length; ++index) {
                    if (this.charsAlt[index] == c) {
                        return this.codesAlt[index];
                    }
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amv.z(" + ')');
        }
    }

    /**
     * Ors bit 15 into every code of both tables, alternate first; a missing table is skipped.
     */
    void markEntries(byte dummy) {
        try {
            if (this.codesAlt != null) {
                for (int index = 0; index < this.codesAlt.length; ++index) {
                    // The char literal is U+8000, so a code of 0x1234 becomes 0x9234; codes
                    // already at or above 0x8000 are unchanged, and a second call changes nothing.
                    this.codesAlt[index] |= '耀';
                }
            }

            if (this.codes != null) {
                for (int index = 0; index < this.codes.length; ++index) {
                    this.codes[index] |= '耀';
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amv.c(" + ')');
        }
    }

    /**
     * Same zero-terminated loop as readTable without the exception wrapping.
     */
    void readEntries(BufferHolder buffer) {
        while (true) {
            int opcode;
            do {
                opcode = buffer.readUnsignedByte((byte) 1);
                if (opcode == 0) {
                    return;
                }

                this.readChunkC(buffer, opcode, 278975453);
            } while (false);
        }
    }

    /**
     * Identical to readEntries: which table is filled depends only on the opcodes in the stream,
     * not on this method.
     */
    void readEntriesAlt(BufferHolder buffer) {
        while (true) {
            int opcode;
            do {
                opcode = buffer.readUnsignedByte((byte) 1);
                if (opcode == 0) {
                    return;
                }

                this.readChunkC(buffer, opcode, 278975453);
            } while (false);
        }
    }

    /**
     * Reads the payload for one opcode; a repeated opcode 2 or 3 replaces that table with fresh
     * arrays rather than appending.
     */
    void readChunk(BufferHolder buffer, int opcode) {
        int count;
        if (opcode == 1) {
            this.name = buffer.readString(690267004);
        } else if (2 == opcode) {
            // The count is one unsigned byte, so a table holds 0 to 255 entries; 0 gives empty
            // arrays, and lookups on them return -1.
            count = buffer.readUnsignedByte((byte) 1);
            this.codes = new int[count];
            this.chars = new char[count];

            for (int index = 0; index < count; ++index) {
                // Each entry is an unsigned short code followed by one signed byte for its char; a
                // zero byte stays char 0 and every other byte is mapped through decodeCp1252Char.
                this.codes[index] = buffer.readUnsignedShort(1792068900);
                byte value = buffer.readByte(1589075151);
                this.chars[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -1941167388);
            }
        } else if (opcode == 3) {
            count = buffer.readUnsignedByte((byte) 1);
            this.codesAlt = new int[count];
            this.charsAlt = new char[count];

            for (int index = 0; index < count; ++index) {
                this.codesAlt[index] = buffer.readUnsignedShort(1792068900);
                byte value = buffer.readByte(307707410);
                this.charsAlt[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -807472742);
            }
        }

    }

    /**
     * Same alternate-table scan as lookupAltCode without exception wrapping.
     */
    public int lookupAltCodeB(char c) {
        if (null == this.codesAlt) {
            return -1;
        } else {
            for (int index = 0; index < this.codesAlt.length; ++index) {
                if (this.charsAlt[index] == c) {
                    return this.codesAlt[index];
                }
            }

            return -1;
        }
    }

    /**
     * Same alternate-table scan as lookupAltCode without exception wrapping.
     */
    public int lookupAltCodeC(char c) {
        if (null == this.codesAlt) {
            return -1;
        } else {
            for (int index = 0; index < this.codesAlt.length; ++index) {
                if (this.charsAlt[index] == c) {
                    return this.codesAlt[index];
                }
            }

            return -1;
        }
    }

    /**
     * Same primary-table scan as lookupCode.
     */
    public int lookupCodeB(char c) {
        if (null == this.codes) {
            return -1;
        } else {
            for (int index = 0; index < this.codes.length; ++index) {
                if (this.chars[index] == c) {
                    return this.codes[index];
                }
            }

            return -1;
        }
    }

    /**
     * Despite its name, marks both tables exactly like markEntries.
     */
    void markAltEntries() {
        if (this.codesAlt != null) {
            for (int index = 0; index < this.codesAlt.length; ++index) {
                this.codesAlt[index] |= '耀';
            }
        }

        if (this.codes != null) {
            for (int index = 0; index < this.codes.length; ++index) {
                this.codes[index] |= '耀';
            }
        }

    }

    /**
     * Same alternate-table scan as lookupAltCode without exception wrapping.
     */
    public int lookupAltCodeD(char c) {
        if (null == this.codesAlt) {
            return -1;
        } else {
            for (int index = 0; index < this.codesAlt.length; ++index) {
                if (this.charsAlt[index] == c) {
                    return this.codesAlt[index];
                }
            }

            return -1;
        }
    }

    /**
     * Same payload reader as readChunk.
     */
    void readChunkB(BufferHolder buffer, int opcode) {
        int count;
        if (opcode == 1) {
            this.name = buffer.readString(-826671071);
        } else if (2 == opcode) {
            count = buffer.readUnsignedByte((byte) 1);
            this.codes = new int[count];
            this.chars = new char[count];

            for (int index = 0; index < count; ++index) {
                this.codes[index] = buffer.readUnsignedShort(1792068900);
                byte value = buffer.readByte(-1563164269);
                this.chars[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -2009707757);
            }
        } else if (opcode == 3) {
            count = buffer.readUnsignedByte((byte) 1);
            this.codesAlt = new int[count];
            this.charsAlt = new char[count];

            for (int index = 0; index < count; ++index) {
                this.codesAlt[index] = buffer.readUnsignedShort(1792068900);
                byte value = buffer.readByte(1038321494);
                this.charsAlt[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -1334832283);
            }
        }

    }

    /**
     * The payload reader that readTable and the entry loops call; same format as readChunk, with
     * exceptions rethrown through ErrorReporter.
     */
    void readChunkC(BufferHolder buffer, int opcode, int dummy) {
        try {
            int count;
            if (opcode == 1) {
                this.name = buffer.readString(-1934198525);
            } else if (2 == opcode) {
                count = buffer.readUnsignedByte((byte) 1);
                this.codes = new int[count];
                this.chars = new char[count];

                for (int index = 0; index < count; ++index) {
                    this.codes[index] = buffer.readUnsignedShort(1792068900);
                    byte value = buffer.readByte(-1134472720);
                    this.chars[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -2146382770);
                }
            } else if (opcode == 3) {
                count = buffer.readUnsignedByte((byte) 1);
                this.codesAlt = new int[count];
                this.charsAlt = new char[count];

                for (int index = 0; index < count; ++index) {
                    this.codesAlt[index] = buffer.readUnsignedShort(1792068900);
                    byte value = buffer.readByte(222845373);
                    this.charsAlt[index] = 0 == value ? 0 : ScriptOps9.decodeCp1252Char(value, -1076726530);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amv.h(" + ')');
        }
    }

    /**
     * Same primary-table scan as lookupCode.
     */
    public int lookupCodeC(char c) {
        if (null == this.codes) {
            return -1;
        } else {
            for (int index = 0; index < this.codes.length; ++index) {
                if (this.chars[index] == c) {
                    return this.codes[index];
                }
            }

            return -1;
        }
    }

    /**
     * Same marking as markEntries, alternate table first, then primary.
     */
    void markAllEntries() {
        if (this.codesAlt != null) {
            for (int index = 0; index < this.codesAlt.length; ++index) {
                this.codesAlt[index] |= '耀';
            }
        }

        if (this.codes != null) {
            for (int index = 0; index < this.codes.length; ++index) {
                this.codes[index] |= '耀';
            }
        }

    }
}
