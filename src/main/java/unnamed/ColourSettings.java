/*
 * Holds a colour definition read from a stream of opcodes. decode, readOpcodes and readBlock each
 * read unsigned bytes until a zero byte, and pass every other byte to readOpcode. readOpcode sets
 * the packed colour, two scale values and two flags. Opcode 1 also runs applyRgb, which turns the
 * colour into the hue, saturation, lightness and hueShift fields; setFromRgb and updateHsl run the
 * same arithmetic without the exception wrapping. The two static helpers work on a script frame
 * and on client state, not on these fields.
 */
package unnamed;

public class ColourSettings {

    /**
     * Set only by opcode 1 in readOpcode, and 0 until then; readOpcode multiplies it by a second
     * constant before handing it to applyRgb.
     */
    int rgb;

    /**
     * Set by opcode 2 from an unsigned short. The constructor and the 65535 case in readOpcode
     * both store the same constant 1499417897.
     */
    public int brightnessScale;

    /**
     * Opcode 3 shifts the unsigned short left by two before the constant multiply, so a read value
     * of 10 becomes 40.
     */
    public int scale;

    /**
     * Starts true; opcode 4 clears it, and nothing in this class sets it back.
     */
    public boolean visible;

    public int hue;

    public int saturation;

    public int lightness;

    public int hueShift;

    /**
     * Starts true; opcode 5 clears it, and nothing here sets it back.
     */
    public boolean interactive;

    /**
     * The zero terminator ends the loop without reaching readOpcode. Any other byte, even one no
     * branch handles, goes to readOpcode. A RuntimeException anywhere in the loop is rethrown
     * through ExceptionWrapper.wrap with the tag.
     */
    void decode(BufferHolder buf, byte unused) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 1);
                if (0 == opcode) {
                    return;
                }
                readOpcode(buf, opcode, (byte) 8);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.n(" + ')');
        }
    }

    /**
     * Defaults before any opcode: colour 0, both flags true, and the two scale fields set to fixed
     * constants. The hue, saturation, lightness and hueShift fields stay 0 until a colour
     * conversion runs.
     */
    ColourSettings() {
        try {
            this.rgb = 0;
            this.brightnessScale = 1499417897;
            this.scale = 143490560;
            this.visible = true;
            this.interactive = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.<init>(" + ')');
        }
    }

    // Converts the packed RGB colour into its HSL components.
    void setFromRgb(int rgb) {
        // Each channel is divided by 256, not 255, so full intensity 0xFF maps to 0.99609375 and
        // no channel reaches 1.0.
        double red = (double)(rgb >> 16 & 0xFF) / 256.0D;
        double green = (double)(rgb >> 8 & 0xFF) / 256.0D;
        double blue = (double)(rgb & 0xFF) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double satValue = 0.0D;
        // Lightness is the mid-point of the smallest and largest channel; for 0xFF0000 it is (0 +
        // 0.996) / 2 = 0.498.
        double lumValue = (min + max) / 2.0D;
        // Greys, where all channels are equal, skip this block and keep hue and saturation at 0,
        // which also avoids dividing by max - min = 0.
        if (max != min) {
            // Below half lightness the spread is divided by max + min, and at or above half by 2 -
            // max - min. For 0xFF0000, lumValue 0.498 gives 0.996 / 0.996 = 1.0.
            if (lumValue < 0.5D) {
                satValue = (max - min) / (min + max);
            }

            if (lumValue >= 0.5D) {
                satValue = (max - min) / (2.0D - max - min);
            }

            // The sextant depends on which channel is largest, with red checked first so ties go
            // to red, then green. Raw results run from -1 to 5 before the division by 6, so the
            // fraction lies between -1/6 and 5/6.
            if (max == red) {
                hueValue = (green - blue) / (max - min);
            } else if (green == max) {
                hueValue = 2.0D + (blue - red) / (max - min);
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        // The field named hue receives 256 times the saturation, and the field named saturation
        // 256 times the lightness, each multiplied by a constant. For 0xFF0000 these are 256 and
        // 127 before the constant.
        this.hue = -1540084545 * (int)(256.0D * satValue);
        this.saturation = -1598641505 * (int)(256.0D * lumValue);
        // The range test multiplies the stored value by a second constant and compares it with 0
        // and 255. Below the range it stores 0, above it a fixed constant.
        if (this.hue * 105726783 < 0) {
            this.hue = 0;
        } else if (this.hue * 105726783 > 255) {
            this.hue = -1879535039;
        }

        if (this.saturation * -636882593 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -636882593 > 255) {
            this.saturation = 368309345;
        }

        // The value is 512 times the saturation times the smaller of lightness and 1 - lightness;
        // exactly 0.5 takes the else branch. For the red example, 512 * 1.0 * 0.498 = 255.
        if (lumValue > 0.5D) {
            this.lightness = -487437017 * (int)(512.0D * (satValue * (1.0D - lumValue)));
        } else {
            this.lightness = -487437017 * (int)(512.0D * (lumValue * satValue));
        }

        // When the multiplied-back value is below 1, a fixed constant is stored instead, so a
        // grey's zero product never reaches the hueShift multiply.
        if (1567773335 * this.lightness < 1) {
            this.lightness = -487437017;
        }

        // hueShift is the hue fraction times the multiplied-back lightness, truncated toward zero;
        // pure red has fraction 0, so the result is 0.
        this.hueShift = 105754423 * (int)(hueValue * (1567773335 * this.lightness));
    }

    // Converts the packed RGB colour into its HSL components.
    void applyRgb(int rgb, int unused) {
        // Runs the setFromRgb conversion step for step, but wraps any RuntimeException with its
        // tag. readOpcode calls this copy for opcode 1.
        try {
            double red = (double)(rgb >> 16 & 0xFF) / 256.0D;
            double green = (double)(rgb >> 8 & 0xFF) / 256.0D;
            double blue = (double)(rgb & 0xFF) / 256.0D;
            double min = red;
            if (green < red) {
                min = green;
            }

            if (blue < min) {
                min = blue;
            }

            double max = red;
            if (green > red) {
                max = green;
            }

            if (blue > max) {
                max = blue;
            }

            double hueValue = 0.0D;
            double satValue = 0.0D;
            double lumValue = (min + max) / 2.0D;
            if (max != min) {
                if (lumValue < 0.5D) {
                    satValue = (max - min) / (min + max);
                }

                if (lumValue >= 0.5D) {
                    satValue = (max - min) / (2.0D - max - min);
                }

                if (max == red) {
                    hueValue = (green - blue) / (max - min);
                } else if (green == max) {
                    hueValue = 2.0D + (blue - red) / (max - min);
                } else if (blue == max) {
                    hueValue = (red - green) / (max - min) + 4.0D;
                }
            }

            hueValue /= 6.0D;
            this.hue = -1540084545 * (int)(256.0D * satValue);
            this.saturation = -1598641505 * (int)(256.0D * lumValue);
            if (this.hue * 105726783 < 0) {
                this.hue = 0;
            } else if (this.hue * 105726783 > 255) {
                this.hue = -1879535039;
            }

            if (this.saturation * -636882593 < 0) {
                this.saturation = 0;
            } else if (this.saturation * -636882593 > 255) {
                this.saturation = 368309345;
            }

            if (lumValue > 0.5D) {
                this.lightness = -487437017 * (int)(512.0D * (satValue * (1.0D - lumValue)));
            } else {
                this.lightness = -487437017 * (int)(512.0D * (lumValue * satValue));
            }

            if (1567773335 * this.lightness < 1) {
                this.lightness = -487437017;
            }

            this.hueShift = 105754423 * (int)(hueValue * (1567773335 * this.lightness));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.w(" + ')');
        }
    }

    /**
     * Same zero-terminated loop as decode, without the exception wrapping; readBlock below has an
     * identical body.
     */
    void readOpcodes(BufferHolder buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            this.readOpcode(buf, opcode, (byte) 8);
        }
    }

    void readBlock(BufferHolder buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            this.readOpcode(buf, opcode, (byte) 8);
        }
    }

    /**
     * Values outside 1 to 5 match no branch, so they consume no further bytes and change no field.
     */
    void readOpcode(BufferHolder buf, int opcode, byte unused) {
        try {
            if (1 == opcode) {
                // The colour comes from readMediumBE, and the HSL fields are recomputed at once,
                // so they follow the most recent opcode 1.
                this.rgb = -566216863 * buf.readMediumBE(31083989);
                this.applyRgb(-1251431263 * this.rgb, -1300645356);
            } else if (opcode == 2) {
                this.brightnessScale = -1499417897 * buf.readUnsignedShort(1792068900);
                // A read value of 65535 stores the same constant the constructor uses.
                if (65535 == -1648205593 * this.brightnessScale) {
                    this.brightnessScale = 1499417897;
                }
            } else if (opcode == 3) {
                this.scale = 386156223 * (buf.readUnsignedShort(1792068900) << 2);
            } else if (opcode == 4) {
                this.visible = false;
            } else if (opcode == 5) {
                this.interactive = false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.h(" + ')');
        }
    }

    // Converts the packed RGB colour into its HSL components.
    void updateHsl(int rgb) {
        // Third copy of the setFromRgb conversion, also without exception wrapping.
        double red = (double)(rgb >> 16 & 0xFF) / 256.0D;
        double green = (double)(rgb >> 8 & 0xFF) / 256.0D;
        double blue = (double)(rgb & 0xFF) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double satValue = 0.0D;
        double lumValue = (min + max) / 2.0D;
        if (max != min) {
            if (lumValue < 0.5D) {
                satValue = (max - min) / (min + max);
            }

            if (lumValue >= 0.5D) {
                satValue = (max - min) / (2.0D - max - min);
            }

            if (max == red) {
                hueValue = (green - blue) / (max - min);
            } else if (green == max) {
                hueValue = 2.0D + (blue - red) / (max - min);
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        this.hue = -1540084545 * (int)(256.0D * satValue);
        this.saturation = -1598641505 * (int)(256.0D * lumValue);
        if (this.hue * 105726783 < 0) {
            this.hue = 0;
        } else if (this.hue * 105726783 > 255) {
            this.hue = -1879535039;
        }

        if (this.saturation * -636882593 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -636882593 > 255) {
            this.saturation = 368309345;
        }

        if (lumValue > 0.5D) {
            this.lightness = -487437017 * (int)(512.0D * (satValue * (1.0D - lumValue)));
        } else {
            this.lightness = -487437017 * (int)(512.0D * (lumValue * satValue));
        }

        if (1567773335 * this.lightness < 1) {
            this.lightness = -487437017;
        }

        this.hueShift = 105754423 * (int)(hueValue * (1567773335 * this.lightness));
    }

    static final void pushUtcTimestamp(ScriptFrame frame, int unused) {
        try {
            // Takes an int from frame.flags and multiplies it by 60000, so minutes become
            // milliseconds. The formatted date, in the client language, is stored with " UTC"
            // appended in frame.objects. Both stack counters are moved before indexing.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = Drawable.formatDate(frame.flags[(frame.objectCount -= -713281601) * 362790975] * 60000L, client.language.getId((byte) -60), true, (byte) -20) + " UTC";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.acg(" + ')');
        }
    }

    static final void processPendingUpdates(byte unused) {
        try {
            // Every handler's target gets setPosition(1) on each pass, finished or not; only
            // targets reporting available are unlinked and refreshed.
            for (CursorDragHandler handler : (Iterable<CursorDragHandler>) client.cursorDragHandlers) {
                ActorEntity target = handler.cursorTarget;
                target.setPosition(1);
                if (target.isAvailable(-592750151)) {
                    // A finished graphic leaves the list before its model is released.
                    handler.unlinkIfLinked((byte) 96);
                    target.refreshModel(-516555417);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xh.iu(" + ')');
        }
    }
}
