/*
 * Holds display properties decoded from an opcode stream, plus static helpers built on
 * ColourMode.packHsl, a letterbox painter and script and friend-list routines over shared client
 * state. decodeAll, decodeRemaining and decodeRest read an unsigned byte opcode, stop at 0 and
 * otherwise let decodeProperty read that opcode's payload and set one field. Numeric fields are
 * stored multiplied by fixed constants, so raw field values differ from what was read. The four
 * pack methods fold readBits into packedFlags.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public class PropertyHolder {

    static final int MAGIC_VALUE = 1190717;
    int readBits;
    public boolean clickable;
    public boolean rotatable;
    public boolean ambient;
    public int packedFlags;
    public int nameHash;
    public int altNameHash;
    public int modelIndex;
    public int animationId;
    public int colour;
    public int sizeX;
    public int sizeY;
    public int ambientOffset;
    public int contrast;
    public int mapIconId;

    /**
     * Defaults before decoding: clickable and rotatable start true, ambient false, nameHash and
     * contrast 0; opcodes 5, 10 and 12 flip the three booleans.
     */
    PropertyHolder() {
        try {
            this.nameHash = 0;
            // Opcode 3 resets modelIndex to this same value when it reads 65535.
            this.modelIndex = -1982480115;
            this.clickable = true;
            this.altNameHash = -557016395;
            this.animationId = 641286656;
            this.rotatable = true;
            this.packedFlags = 1015623320;
            this.ambient = false;
            this.colour = 1684563707;
            this.sizeX = 1781377216;
            this.sizeY = 833027823;
            this.ambientOffset = 449893869;
            this.contrast = 0;
            this.mapIconId = -291547584;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.<init>(" + ')');
        }
    }

    /**
     * Maps the packed value 16711935 to -1 and passes every other value to ColourMode.packHsl; the
     * next three methods are identical.
     */
    static int colorFromPacked(int packed) {
        return packed == 16711935 ? -1 : ColourMode.packHsl(packed, (byte) 8);
    }

    static int colorFromPackedAlt(int packed) {
        return packed == 16711935 ? -1 : ColourMode.packHsl(packed, (byte) 8);
    }

    static int colorFromPackedB(int packed) {
        return packed == 16711935 ? -1 : ColourMode.packHsl(packed, (byte) 8);
    }

    static int colorFromPackedC(int packed) {
        return packed == 16711935 ? -1 : ColourMode.packHsl(packed, (byte) 8);
    }

    void repackFlags(int unused) {
        try {
            // Multiplies packedFlags by one constant, shifts it left 8 bits and ORs in readBits
            // times another constant; the next line then applies the constant opcode 11 uses when
            // storing packedFlags.
            this.packedFlags = this.packedFlags * -847545765 << 8 | this.readBits * -456443195;
            this.packedFlags *= 126952915;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.w(" + ')');
        }
    }

    /**
     * Identical to repackFlags; repackBits and updateBits are further copies.
     */
    void packFlags() {
        this.packedFlags = this.packedFlags * -847545765 << 8 | this.readBits * -456443195;
        this.packedFlags *= 126952915;
    }

    /**
     * Reads the payload for one opcode and sets one field; decodeSingle holds the same branches
     * without the wrapping.
     */
    void decodeProperty(BufferHolder buffer, int opcode, int unused) {
        try {
            if (opcode == 1) {
                // Opcodes 1 and 7 pass the medium read through colorFromPacked, so an input of
                // 16711935 stores -1 times the field's constant.
                this.nameHash = colorFromPacked(buffer.readMediumBE(31083989)) * 1904849889;
            } else if (2 == opcode) {
                this.modelIndex = buffer.readUnsignedByte((byte) 1) * 1982480115;
            } else if (opcode == 3) {
                // Multiplying by the second constant gives the value compared with 65535; on a
                // match modelIndex takes the constructor's default.
                this.modelIndex = buffer.readUnsignedShort(1792068900) * 1982480115;
                if (65535 == this.modelIndex * -361100741) {
                    this.modelIndex = -1982480115;
                }
            } else if (opcode == 5) {
                this.clickable = false;
            } else if (opcode == 7) {
                this.altNameHash = colorFromPacked(buffer.readMediumBE(31083989)) * 557016395;
            } else if (opcode != 8) {
                if (9 == opcode) {
                    // Shifted left by 2 before scaling, so a read of 5 becomes 20; opcode 14 does
                    // the same for sizeX.
                    this.animationId = (buffer.readUnsignedShort(1792068900) << 2) * -1072489311;
                } else if (opcode == 10) {
                    this.rotatable = false;
                } else if (opcode == 11) {
                    // Replaces any earlier packedFlags value rather than merging into it.
                    this.packedFlags = buffer.readUnsignedByte((byte) 1) * 126952915;
                } else if (opcode == 12) {
                    this.ambient = true;
                } else if (opcode == 13) {
                    this.colour = buffer.readMediumBE(31083989) * 1142611607;
                } else if (opcode == 14) {
                    this.sizeX = (buffer.readUnsignedByte((byte) 1) << 2) * 833140387;
                } else if (opcode == 16) {
                    this.sizeY = buffer.readUnsignedByte((byte) 1) * 963318289;
                } else if (opcode == 20) {
                    this.ambientOffset = buffer.readUnsignedShort(1792068900) * -1629036845;
                } else if (opcode == 21) {
                    this.contrast = buffer.readUnsignedByte((byte) 1) * -62809749;
                } else if (22 == opcode) {
                    this.mapIconId = buffer.readUnsignedShort(1792068900) * 2142928217;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.h(" + ')');
        }
    }

    void decodeAll(BufferHolder buffer, byte unused) {
        try {
            while (true) {
                // Each property is one opcode byte plus its payload; a 0 opcode ends the list, so
                // an empty list is a single 0.
                int opcode = buffer.readUnsignedByte((byte) 1);
                if (0 == opcode) {
                    return;
                }

                this.decodeProperty(buffer, opcode, -1541700591);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.n(" + ')');
        }
    }

    /**
     * Same loop as decodeAll without the wrapping; decodeRest is another copy.
     */
    void decodeRemaining(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            this.decodeProperty(buffer, opcode, -1541700591);
        }
    }

    /**
     * Mirrors decodeProperty branch for branch, so a change to one must be repeated in the other.
     */
    void decodeSingle(BufferHolder buffer, int opcode) {
        if (opcode == 1) {
            this.nameHash = colorFromPacked(buffer.readMediumBE(31083989)) * 1904849889;
        } else if (2 == opcode) {
            this.modelIndex = buffer.readUnsignedByte((byte) 1) * 1982480115;
        } else if (opcode == 3) {
            this.modelIndex = buffer.readUnsignedShort(1792068900) * 1982480115;
            if (65535 == this.modelIndex * -361100741) {
                this.modelIndex = -1982480115;
            }
        } else if (opcode == 5) {
            this.clickable = false;
        } else if (opcode == 7) {
            this.altNameHash = colorFromPacked(buffer.readMediumBE(31083989)) * 557016395;
        } else if (opcode != 8) {
            if (9 == opcode) {
                this.animationId = (buffer.readUnsignedShort(1792068900) << 2) * -1072489311;
            } else if (opcode == 10) {
                this.rotatable = false;
            } else if (opcode == 11) {
                this.packedFlags = buffer.readUnsignedByte((byte) 1) * 126952915;
            } else if (opcode == 12) {
                this.ambient = true;
            } else if (opcode == 13) {
                this.colour = buffer.readMediumBE(31083989) * 1142611607;
            } else if (opcode == 14) {
                this.sizeX = (buffer.readUnsignedByte((byte) 1) << 2) * 833140387;
            } else if (opcode == 16) {
                this.sizeY = buffer.readUnsignedByte((byte) 1) * 963318289;
            } else if (opcode == 20) {
                this.ambientOffset = buffer.readUnsignedShort(1792068900) * -1629036845;
            } else if (opcode == 21) {
                this.contrast = buffer.readUnsignedByte((byte) 1) * -62809749;
            } else if (22 == opcode) {
                this.mapIconId = buffer.readUnsignedShort(1792068900) * 2142928217;
            }
        }
    }

    void decodeRest(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            this.decodeProperty(buffer, opcode, -1541700591);
        }
    }

    void repackBits() {
        this.packedFlags = this.packedFlags * -847545765 << 8 | this.readBits * -456443195;
        this.packedFlags *= 126952915;
    }

    void updateBits() {
        this.packedFlags = this.packedFlags * -847545765 << 8 | this.readBits * -456443195;
        this.packedFlags *= 126952915;
    }

    // blacks out the margins around the game area
    public static void drawLetterbox(int unused) {
        try {
            // Paints only when client.frame is null; otherwise nothing is drawn.
            if (client.frame == null) {
                int left = client.viewportOffsetX * -1606244989;
                int top = client.offsetY * -629506819;
                // Right and bottom margins are what remains after subtracting the opposite margin
                // and another global; with the ObjectCache.cacheId term 800, the BitmapFont.cursor
                // term 765 and left 10, right is 25.
                int right = ObjectCache.cacheId * 309977089 - BitmapFont.cursor * 808956333 - left;
                int bottom = client.frameHeight * -1197570171 - ScreenConfig.sharedCounter * 222949757 - top;
                // Skips all painting when no margin is positive.
                if (left > 0 || right > 0 || top > 0 || bottom > 0) {
                    try {
                        Container container = StereoPanner.getCanvas(-506069011);
                        int offsetX = 0;
                        int offsetY = 0;
                        // When drawing on mainFrame, the bars are offset by its insets so they
                        // start inside its border.
                        if (ActionKind.mainFrame == container) {
                            Insets insets = ActionKind.mainFrame.getInsets();
                            offsetX = insets.left;
                            offsetY = insets.top;
                        }

                        Graphics graphics = container.getGraphics();
                        graphics.setColor(Color.black);
                        if (left > 0) {
                            graphics.fillRect(offsetX, offsetY, left, client.frameHeight * -1197570171);
                        }

                        if (top > 0) {
                            graphics.fillRect(offsetX, offsetY, ObjectCache.cacheId * 309977089, top);
                        }

                        if (right > 0) {
                            // The right bar starts right pixels before the full width; in the
                            // example above that is x = 775 + offsetX.
                            graphics.fillRect(ObjectCache.cacheId * 309977089 + offsetX - right, offsetY, right, client.frameHeight * -1197570171);
                        }

                        if (bottom > 0) {
                            graphics.fillRect(offsetX, offsetY + client.frameHeight * -1197570171 - bottom, ObjectCache.cacheId * 309977089, bottom);
                        }
                    } catch (Exception ex) {
                        // Any failure here, including a null Graphics, is dropped, and the method
                        // returns with the margins unpainted.
                        ;
                    }

                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.ff(" + ')');
        }
    }

    static final void invokeScript(ScriptFrame frame, int unused) {
        try {
            // Moves objectCount and reads the id at the new position in flags.
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The upper 16 bits of id select the pool entry, so id 327683 gives index 5, while the
            // full id goes to getObjectById.
            FaceData.setTextInputValue(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.la(" + ')');
        }
    }

    /**
     * Returns the first case-insensitive match among the first friendCount friends, or -1 for a
     * null name or no match. Every slot below that count must hold an entry.
     */
    public static final int findPlayerByName(String name, byte unused) {
        try {
            if (name == null) {
                return -1;
            }
            for (int index = 0; index < client.friendCount * -949344229; ++index) {
                // An entry with a null name never matches, since equalsIgnoreCase returns false
                // for null.
                if (name.equalsIgnoreCase(client.friends[index].name)) {
                    return index;
                }
            }
            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.lj(" + ')');
        }
    }
}
