/*
 * Reads length-prefixed strings from a byte array at a moving position, and holds unrelated static
 * helpers for an opcode test, cache clearing, pushing the selected id, toggling audio, widget
 * layout and message boxes. The three string readers do the same thing: they take a little-endian
 * 16-bit length from readShort, return null for -1, reject lengths above 256, and turn that many
 * bytes into a String. Each read moves position past the length and the text, so reads must follow
 * the data's layout in order.
 */
package unnamed;

public class PacketReader {

    byte[]  data;
    int             position;

    PacketReader(byte[] data) {
        try {
            this.data = data;
            this.position = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.<init>(").append(')').toString());
        }
    }

    String readCString() {
        // Bytes FF FF come back as -1 and mean null; a length of 0 gives an empty string.
        final int length = this.readShort(-51857310);
        if (length == -1) {
            return null;
        }
        // The exception is thrown after the two length bytes have been consumed but before any
        // text bytes are read.
        if (length > 256) {
            throw new ParseException();
        }
        // Uses the platform default charset, so non-ASCII bytes can decode differently from one
        // system to another.
        final String string = new String(this.data, position * 953232997, length);
        position += length * 46846829;
        return string;
    }

    /**
     * Same as readCString, but a RuntimeException such as reading past the end of data is wrapped
     * with a label; the int argument is not read.
     */
    String readStringChecked(int dummy) {
        try {
            final int length = this.readShort(-443524857);
            if (length == -1) {
                return null;
            }
            if (length > 256) {
                throw new ParseException();
            }
            final String string = new String(this.data, position * 953232997, length);
            position += length * 46846829;
            return string;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.h(").append(')').toString());
        }
    }

    String readNullableString() {
        final int length = this.readShort(-1776482111);
        if (length == -1) {
            return null;
        }
        if (length > 256) {
            throw new ParseException();
        }
        final String string = new String(this.data, position * 953232997, length);
        position += length * 46846829;
        return string;
    }

    // reads a little-endian 16-bit value
    int readShort(int dummy) {
        try {
            // Because the compound |= narrows its result to short, values from 0x8000 up come back
            // negative; for example, FF FF gives -1.
            short value = 0;
            for (int index = 0; index < 2; index++) {
                // Each pass first advances position and then reads the byte it just passed, low
                // byte first, so bytes 34 12 give 0x1234 (4660).
                value |= (data[(position += 46846829) * 953232997 - 1] & 0xFF) << index * 8;
            }
            return value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.n(").append(')').toString());
        }
    }

    /**
     * True only for 25, 30, 57, 58 and 1007.
     */
    static boolean isSpecialOpcode(int opcode, int dummy) {
        try {
            return opcode == 57 || opcode == 58 || opcode == 1007 || opcode == 25 || opcode == 30;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.bo(").append(')').toString());
        }
    }

    static final void clearCaches(ScriptFrame frame, byte dummy) {
        try {
            NodeHashTable.clearAll(-1214935282);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.alh(").append(')').toString());
        }
    }

    /**
     * Pushes the selected object's uidHigh, or -1 when no object is selected.
     */
    static final void pushSelectedId(ScriptFrame frame, int dummy) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.selectedObject == null ? -1 : client.selectedObject.uidHigh * -1381398885;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.auw(").append(')').toString());
        }
    }

    public static void applyConfig(int index, int dummy) {
        try {
            LinkedNode.applyConfig(index, 1439374712);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.h(").append(')').toString());
        }
    }

    /**
     * Returns true when the codec already matches the request. Turning audio off resets the codec,
     * saves 0 and returns true. Turning it on saves 1 and returns true if enable() succeeds; if
     * enable() fails, enabled becomes false, which equals wasEnabled, so nothing is saved and the
     * method returns false.
     */
    public static boolean setAudioEnabled(boolean enabled, int dummy) {
        try {
            boolean wasEnabled = PixelEncoder.defaultCodec.isEnabled();

            if (wasEnabled != enabled) {
                if (enabled) {
                    if (!PixelEncoder.defaultCodec.enable()) {
                        enabled = false;
                    }
                } else {
                    PixelEncoder.defaultCodec.reset();
                }

                if (enabled != wasEnabled) {
                    ClientVarSource.preferences.setValue(ClientVarSource.preferences.audioSetting, enabled ? 1 : 0, (short) 23643);
                    ObfuscatedLauncherUtil.saveConfigFile();
                    return true;
                }

                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.fg(").append(')').toString());
        }
    }

    /**
     * Computes x (widthField) and y (lengthField) inside a maxWidth by maxHeight area. The code
     * uses offsetX and offsetY as the widget's size, and modelScale and tiledX as position
     * parameters.
     */
    static void updateWidgetBounds(ObjectDefinition widget, int maxWidth, int maxHeight, byte dummy) {
        try {
            // Horizontal mode: 0 uses the parameter directly; 1 centres the widget in the free
            // space and adds the parameter; 2 places it against the far edge, inset by the
            // parameter; 3 takes the parameter as a share of maxWidth in 1/16384 units; 4 adds
            // that share to the centred position; any other value places it against the far edge,
            // inset by that share. For mode 3, a parameter of 8192 with maxWidth 400 gives
            // 8192*400>>14 = 200.
            if (widget.ambientFlag == 0) {
                widget.widthField = widget.modelScale * -1497406115;
            } else if (widget.ambientFlag == 1) {
                widget.widthField = ((maxWidth - widget.offsetX * -128705519) / 2 + widget.modelScale * 112349887) * -1643152669;
            } else if (2 == widget.ambientFlag) {
                widget.widthField = (maxWidth - widget.offsetX * -128705519 - widget.modelScale * 112349887) * -1643152669;
            } else if (3 == widget.ambientFlag) {
                widget.widthField = (112349887 * widget.modelScale * maxWidth >> 14) * -1643152669;
            } else if (4 == widget.ambientFlag) {
                widget.widthField = ((112349887 * widget.modelScale * maxWidth >> 14) + (maxWidth - widget.offsetX * -128705519) / 2) * -1643152669;
            } else {
                widget.widthField = ((maxWidth - -128705519 * widget.offsetX - (112349887 * widget.modelScale * maxWidth >> 14)) * -1643152669);
            }

            // castShadow selects the vertical position with the same six cases, using maxHeight,
            // offsetY and tiledX.
            if (0 == widget.castShadow) {
                widget.lengthField = widget.tiledX * 120012695;
            } else if (1 == widget.castShadow) {
                widget.lengthField = ((maxHeight - widget.offsetY * 1181036595) / 2 + 1436811021 * widget.tiledX) * 1410150451;
            } else if (widget.castShadow == 2) {
                widget.lengthField = (maxHeight - 1181036595 * widget.offsetY - 1436811021 * widget.tiledX) * 1410150451;
            } else if (widget.castShadow == 3) {
                widget.lengthField = ((widget.tiledX * 1436811021 * maxHeight) >> 14) * 1410150451;
            } else if (4 == widget.castShadow) {
                widget.lengthField = (((maxHeight - 1181036595 * widget.offsetY) / 2) + (widget.tiledX * 1436811021 * maxHeight >> 14)) * 1410150451;
            } else {
                widget.lengthField = ((maxHeight - 1181036595 * widget.offsetY - (widget.tiledX * 1436811021 * maxHeight >> 14)) * 1410150451);
            }

            // keep the widget inside the given bounds
            if (client.clampComponents && (client.getComponentSettings(widget).flags * 1949332803 != 0 || -1347590595 * widget.definitionType == 0)) {
                // Only widgets with non-zero settings flags or definition type 0 are clamped. A
                // negative coordinate becomes 0, and one whose far edge would pass the bound is
                // pulled back; for example, maxWidth 500, width 120 and x 450 give x 380.
                if (widget.widthField * -2020631861 < 0) {
                    widget.widthField = 0;
                } else if (-2020631861 * widget.widthField + widget.offsetX * -128705519 > maxWidth) {
                    widget.widthField = -1643152669 * (maxWidth - -128705519 * widget.offsetX);
                }
                if (widget.lengthField * 1565608699 < 0) {
                    widget.lengthField = 0;
                } else if (1565608699 * widget.lengthField + widget.offsetY * 1181036595 > maxHeight) {
                    widget.lengthField = (maxHeight - 1181036595 * widget.offsetY) * 1410150451;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.ka(").append(')').toString());
        }
    }

    /**
     * Passes the texts to NodeRegistry.addEntry with null and -1 as the last two arguments; the
     * short argument is not read.
     */
    public static void showMessageBox(int category, int slot, String title, String message, String actionText, String closeText, short dummy) {
        try {
            NodeRegistry.addEntry(category, slot, title, message, actionText, closeText, null, -1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fx.z(").append(')').toString());
        }
    }
}
