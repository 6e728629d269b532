package unnamed;

/**
 * Holds the param tables stored in an archive and provides URL encoding of text.
 */
public class TextCodec {

    final Archive archive;

    int count;
    ParamTable[] tables;

    /**
     * Reads the entry count from the archive and optionally preloads every entry.
     *
     * @param archive the archive to load entries from
     * @param preload whether to load all entries immediately
     */
    public TextCodec(ModeConstants client, ClientSettings settings, Archive archive, boolean preload) {
        try {
            this.archive = archive;

            int lastGroup = this.archive.getGroupCount((byte) -10) - 1;
            this.count = (lastGroup * BitMask.MASK_9.bitValueOf(-1031235209) + this.archive.getFileCount(lastGroup, (byte) 62)) * -1954045175;

            this.tables = new ParamTable[this.count * 615832377];
            if (preload) {

                for (int i = 0; i < 615832377 * this.count; i++) {
                    byte[] fileData;
                    synchronized (this.archive) {
                        fileData = this.archive.readFileData(BitMask.MASK_9.hashKey(i, -329905298),
                                BitMask.MASK_9.mixKey(i, -2001090531), 16711680);
                    }

                    ParamTable def = new ParamTable();
                    if (fileData != null) {
                        def.readEntries(new BufferHolder(fileData), 1624098770);
                    }
                    this.tables[i] = def;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yu.<init>(" + ')');
        }
    }

    public ParamTable getEntry(int id, int asi) {
        try {
            if (id < 0) {
                return new ParamTable();
            }
            ParamTable def = this.tables[id];
            if (def == null) {
                byte[] fileData;
                synchronized (this.archive) {
                    fileData = this.archive.readFileData(BitMask.MASK_9.hashKey(id, -329905298),
                            BitMask.MASK_9.mixKey(id, -2001090531), 16711680);
                }
                def = new ParamTable();
                if (fileData != null) {
                    def.readEntries(new BufferHolder(fileData), 1624098770);
                }
                this.tables[id] = def;
            }
            return def;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yu.n(" + ')');
        }
    }

    public ParamTable getEntryAt(int id) {
        if (id < 0) {
            return new ParamTable();
        }
        return this.getEntry(id, 0);
    }

    public static String urlEncode(CharSequence text, byte flag) {
        try {
            int length = text.length();
            StringBuilder encoded = new StringBuilder(length);

            for (int index = 0; index < length; index++) {
                char c = text.charAt(index);

                if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90) || (c >= 48 && c <= 57)
                        || c == 46 || c == 45 || 42 == c || c == 95) {
                    encoded.append(c);
                } else if (32 == c) {
                    encoded.append('+');
                } else {
                    byte b = CharTable.charToByte(c, 839643002);
                    encoded.append('%');

                    int upperNibble = (b >> 4) & 15;
                    if (upperNibble >= 10) {
                        encoded.append((char) (55 + upperNibble));
                    } else {
                        encoded.append((char) (48 + upperNibble));
                    }

                    int lowerNibble = b & 15;
                    if (lowerNibble >= 10) {
                        encoded.append((char) (lowerNibble + 55));
                    } else {
                        encoded.append((char) (lowerNibble + 48));
                    }
                }
            }

            return encoded.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yu.h(" + ')');
        }
    }

    static final void pushFieldValue(ScriptFrame frame, byte asi) {
        try {
            ObjectDefinition def = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
            frame.flags[((frame.objectCount -= 713281601) * 362790975) - 1] = 1885081485 * def.dataFileId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yu.qy(" + ')');
        }
    }
}
