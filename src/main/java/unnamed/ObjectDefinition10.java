/*
 * Holds a definition decoded from one archive group as a stream of opcodes, each one an unsigned
 * byte followed by its payload, with opcode 0 ending the stream. The constructor reads the group
 * and hands it to decodeFields. readBodyFields and readAltFields run the same loop over a given
 * BufferHolder but without the exception wrapper. Opcodes 1 to 4 fill the four Condition fields, 5
 * to 7 fill the three IntArrayHolder fields, 11 sets hasFlag, and 12 and 13 read ints into the
 * scaled fields. Two static script handlers also work on a ScriptFrame's stack.
 */
package unnamed;

public class ObjectDefinition10 {

    /**
     * Each of these fields stays null until its opcode appears in the stream. If an opcode appears
     * again, the later value overwrites the earlier one.
     */
    public Condition mainModel;
    public Condition altModel;
    public Condition tertiaryModel;
    public Condition nameShape;

    public IntArrayHolder primaryData;
    public IntArrayHolder  secondaryData;
    public IntArrayHolder extraModel;
    // The menu colours of ground items (Clock.buildMenuEntries, same keys): scaleY for members
    // items, scaleX for the others. This object is Category.textureLoader.
    public int scaleX;
    /**
     * This field and scaleX keep the int they read multiplied by a constant (1233991245 here,
     * -1501182695 for scaleX), so the raw field value is not the int taken from the buffer.
     */
    public int scaleY;
    /**
     * Only opcode 11 sets this field, and decoding never clears it, so a second decode into the
     * same object leaves it true.
     */
    public boolean hasFlag;

    public ObjectDefinition10(Archive archive) {
        try {
            // The group id is always RegionType.BRIDGE.code times 612778065, so every instance
            // reads the same group of whichever archive it is given.
            byte[] data = archive.readGroup(RegionType.BRIDGE.code * 612778065, 1702695003);
            decodeFields(new BufferHolder(data), -1822929439);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tp.<init>(" + ')');
        }
    }

    void decodeFields(BufferHolder buffer, int arg) {
        try {
            for (; ; ) {
                int opcode = buffer.readUnsignedByte((byte) 1);
                // Opcode 0 ends the record. A group that holds only a zero byte leaves every field
                // at its default.
                if (opcode == 0) {
                    return;
                }

                if (1 == opcode) {
                    this.nameShape = RequestType.createByType(buffer, -561153782);
                } else if (2 == opcode) {
                    this.altModel = RequestType.createByType(buffer, 614103803);
                } else if (3 == opcode) {
                    this.mainModel = RequestType.createByType(buffer, -1799203045);
                } else if (4 == opcode) {
                    this.tertiaryModel = RequestType.createByType(buffer, -2047840652);
                } else if (5 == opcode) {
                    this.primaryData = CacheEntry.readIntArray(buffer, 1078803721);
                } else if (6 == opcode) {
                    this.secondaryData = CacheEntry.readIntArray(buffer, 417936891);
                } else if (7 == opcode) {
                    this.extraModel = CacheEntry.readIntArray(buffer, 1640809300);
                } else if (8 == opcode) {
                    // Opcodes 8 to 10 are read and their results dropped. The call still consumes
                    // their payload, so the next opcode byte is read from the right place.
                    RequestType.createByType(buffer, -51460012);
                } else if (9 == opcode) {
                    RequestType.createByType(buffer, -1606013143);
                } else if (10 == opcode) {
                    RequestType.createByType(buffer, 1559929836);
                } else if (11 == opcode) {
                    this.hasFlag = true;
                } else if (12 == opcode) {
                    // Example: the bytes 0x0C, then four bytes, then 0x00 set only scaleY and then
                    // return.
                    this.scaleY = buffer.readIntBE(1316655720) * 1233991245;
                } else if (13 == opcode) {
                    this.scaleX = buffer.readIntBE(2062527972) * -1501182695;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tp.n(" + ')');
        }
    }

    /**
     * Uses the same opcode table as decodeFields, but a RuntimeException reaches the caller
     * unwrapped.
     */
    void readBodyFields(BufferHolder buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }

            if (1 == opcode) {
                this.nameShape = RequestType.createByType(buffer, -614186621);
            } else if (2 == opcode) {
                this.altModel = RequestType.createByType(buffer, 1574901197);
            } else if (3 == opcode) {
                this.mainModel = RequestType.createByType(buffer, -1724416050);
            } else if (4 == opcode) {
                this.tertiaryModel = RequestType.createByType(buffer, -2121996260);
            } else if (5 == opcode) {
                this.primaryData = CacheEntry.readIntArray(buffer, 529814562);
            } else if (6 == opcode) {
                this.secondaryData = CacheEntry.readIntArray(buffer, -1386758835);
            } else if (7 == opcode) {
                this.extraModel = CacheEntry.readIntArray(buffer, 911107551);
            } else if (8 == opcode) {
                RequestType.createByType(buffer, -998253892);
            } else if (9 == opcode) {
                RequestType.createByType(buffer, 1231596401);
            } else if (10 == opcode) {
                RequestType.createByType(buffer, -1296291475);
            } else if (11 == opcode) {
                this.hasFlag = true;
            } else if (12 == opcode) {
                this.scaleY = buffer.readIntBE(-2086667181) * 1233991245;
            } else if (13 == opcode) {
                this.scaleX = buffer.readIntBE(-2078592874) * -1501182695;
            }
        }
    }

    /**
     * Another copy of the same loop; changing the opcode table means keeping all three methods in
     * step.
     */
    void readAltFields(BufferHolder buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }

            if (1 == opcode) {
                this.nameShape = RequestType.createByType(buffer, -1198973875);
            } else if (2 == opcode) {
                this.altModel = RequestType.createByType(buffer, 1394076837);
            } else if (3 == opcode) {
                this.mainModel = RequestType.createByType(buffer, -1465519129);
            } else if (4 == opcode) {
                this.tertiaryModel = RequestType.createByType(buffer, -406135650);
            } else if (5 == opcode) {
                this.primaryData = CacheEntry.readIntArray(buffer, 223298215);
            } else if (6 == opcode) {
                this.secondaryData = CacheEntry.readIntArray(buffer, -763844465);
            } else if (7 == opcode) {
                this.extraModel = CacheEntry.readIntArray(buffer, -495802079);
            } else if (8 == opcode) {
                RequestType.createByType(buffer, 1129040675);
            } else if (9 == opcode) {
                RequestType.createByType(buffer, 1955913253);
            } else if (10 == opcode) {
                RequestType.createByType(buffer, 734280612);
            } else if (11 == opcode) {
                this.hasFlag = true;
            } else if (12 == opcode) {
                this.scaleY = buffer.readIntBE(-810075009) * 1233991245;
            } else if (13 == opcode) {
                this.scaleX = buffer.readIntBE(280322723) * -1501182695;
            }
        }
    }

    // Pops two values; if the first is not greater than the second, adds the
    // current instruction's jump offset to the program counter.
    static final void branchIfLessEqual(ScriptFrame frame,byte arg) {
        try {
            // One move of the pointer covers both values. The first value sits at the new top and
            // the second in the slot above it, so the second is the one pushed last.
            int first = frame.flags[(frame.objectCount -= -1426563202) * 362790975];
            int second = frame.flags[1 + frame.objectCount * 362790975];
            if (first <= second) {
                // frame.seed is the program counter in scaled form. The jump offset for the
                // current instruction is read from frame.offsets at that position and added back
                // in scaled form. Example: first 3 and second 5 jumps, first 5 and second 3 falls
                // through, and equal values jump.
                int offset = frame.offsets[frame.seed * 1386454669];
                frame.seed += offset * 694178885;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tp.ae(" + ')');
        }
    }

    // Pops a value and passes it, divided by 1000, to the camera.
    static final void setVolumeFromStack(ScriptFrame frame, int arg) throws LoadException {
        try {
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Float division keeps the fraction: 1500 gives 1.5 and 250 gives 0.25.
            float scaled = (float) value / 1000.0F;
            ScriptOpcodes.camera.setSmoothing(scaled, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tp.ali(" + ')');
        }
    }

}
