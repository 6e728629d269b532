/*
 * Builds and manipulates colour lookup tables keyed by a 16-bit packed colour: hue in bits 10-15,
 * saturation in bits 7-9 and a lightness or value level in bits 0-6. buildPalette fills palette by
 * HSL-to-RGB conversion, and fills TargetTileX.bgrPalette with the same channels in reversed byte
 * order. buildHueTable fills hueTable by HSV-to-RGB conversion in the same index layout. Both
 * builders apply a slightly randomised gamma and return at once if their table already exists.
 * rgbToHsl and encodeRgb go the other way, packing a 24-bit RGB colour into the 16-bit form, while
 * the brightness helpers rescale only its low seven bits. The retain methods change two counters
 * and call out to Keyframe and ModeKind, and releaseRefs reverses those counter changes and drops
 * a table when a counter reaches zero.
 */
package unnamed;

public class ColorUtil {

	/**
	 * Holds 65536 packed 0xRRGGBB entries, one per 16-bit HSL code, filled by buildPalette; it
	 * stays null until built and is set back to null by releaseRefs when hueRefs reaches zero.
	 */
	public static int[] palette;

	/**
	 * Raised by retainPalettes and retainTables and lowered by the same step in releaseRefs, where
	 * reaching zero clears hueTable.
	 */
	static int paletteRefs = 0;

	/**
	 * Holds 65536 opaque ARGB entries built by buildHueTable, indexed in the same hue, saturation
	 * and level layout as palette; releaseRefs clears it when paletteRefs reaches zero.
	 */
	public static int[] hueTable;

	/**
	 * Changed by the retain methods and by releaseRefs by equal and opposite steps; reaching zero
	 * in releaseRefs clears palette.
	 */
	static int hueRefs = 0;

	public static int bitmapMode;

    static void buildPalette() {
        // A non-null table means it was already built, so repeat calls keep the first result and
        // its gamma.
        if (null != palette) {
            return;
        } else {
            palette = new int[65536];
            // The companion table is allocated here and filled in the same loop, so both tables
            // always share one gamma.
            TargetTileX.bgrPalette = new int[65536];
            // Gamma is jittered slightly around 0.7
            double gamma = 0.7 + ((double) (Math.random()) * 0.03 - 0.015);

            // Each index is split into three fields. For example, index 33344 = (32<<10)|(4<<7)|64
            // gives hue 32/64+1/128 = 0.5078, saturation 4/8+1/16 = 0.5625 and lightness 0.5. The
            // small offsets sample the middle of each hue and saturation step, so saturation is
            // never zero.
            for (int index = 0; index < 65536; ++index) {
                double hue = (double) (index >> 10 & 63) / 64.0 + 0.0078125;
                double saturation = (double) (index >> 7 & 7) / 8.0 + 0.0625;
                double lightness = (double) (index & 127) / 128.0;
                double red = lightness;
                double green = lightness;
                double blue = lightness;
                if (0.0 != saturation) {
                    double q;
                    // This is the standard HSL q. The example lightness 0.5 takes the else branch:
                    // q = 0.5625+0.5-0.28125 = 0.78125, and then p = 1-0.78125 = 0.21875.
                    if (lightness < 0.5) {
                        q = lightness * (saturation + 1.0);
                    } else {
                        q = saturation + lightness - saturation * lightness;
                    }

                    double p = 2.0 * lightness - q;
                    // Red and blue sample the hue a third ahead and a third behind. The wraps
                    // below keep tr and tb in 0..1, since the hue itself lies between about 0.008
                    // and 0.992.
                    double tr = 0.3333333333333333 + hue;
                    double tg = hue;
                    double tb = hue - 0.3333333333333333;
                    if (tr > 1.0) {
                        tr -= 1.0;
                    }

                    if (tb < 0.0) {
                        tb += 1.0;
                    }

                    // This is a piecewise ramp: it rises from p to q over the first sixth, stays
                    // at q up to one half, falls back to p at two thirds, then stays at p. Green
                    // and blue use the same four cases.
                    if (6.0 * tr < 1.0) {
                        red = p + (q - p) * 6.0 * tr;
                    } else if (tr * 2.0 < 1.0) {
                        red = q;
                    } else if (tr * 3.0 < 2.0) {
                        red = 6.0 * ((0.6666666666666666 - tr) * (q - p)) + p;
                    } else {
                        red = p;
                    }

                    if (6.0 * tg < 1.0) {
                        green = p + (q - p) * 6.0 * tg;
                    } else if (2.0 * tg < 1.0) {
                        green = q;
                    } else if (tg * 3.0 < 2.0) {
                        green = 6.0 * ((q - p) * (0.6666666666666666 - tg)) + p;
                    } else {
                        green = p;
                    }

                    if (6.0 * tb < 1.0) {
                        blue = p + (q - p) * 6.0 * tb;
                    } else if (tb * 2.0 < 1.0) {
                        blue = q;
                    } else if (tb * 3.0 < 2.0) {
                        blue = p + (q - p) * (0.6666666666666666 - tb) * 6.0;
                    } else {
                        blue = p;
                    }
                }

                // A gamma below one lifts the darker channels. Lightness is at most 127/128, so
                // every channel stays below 1.0 and scaling by 256 yields 0..255 per byte.
                double powRed = Math.pow(red, gamma);
                double powGreen = Math.pow(green, gamma);
                double powBlue = Math.pow(blue, gamma);
                int intRed = (int)(256.0 * powRed);
                int intGreen = (int)(256.0 * powGreen);
                int intBlue = (int)(powBlue * 256.0);
                // palette gets 0xRRGGBB masked to 24 bits, while the companion entry puts red in
                // the low byte and blue in the high byte.
                palette[index] = (intRed << 16) + (intGreen << 8) + intBlue & 16777215;
                TargetTileX.bgrPalette[index] = intRed + (intBlue << 16) + (intGreen << 8);
            }
        }
    }

	/**
	 * Each flag adjusts its counter by the step that releaseRefs undoes, then calls the matching
	 * Keyframe or ModeKind routine.
	 */
	public static void retainPalettes(boolean retainPalette, boolean retainHue) {
	    if (retainPalette) {
	        paletteRefs += 609064913;
	        Keyframe.buildColorTable(-89379157);
	    }
	    if (retainHue) {
	        hueRefs -= 114136783;
	        ModeKind.initColorTables((byte) 21);
	    }
	}

	/**
	 * Construction always ends in an Error. The catch only handles RuntimeException, so the Error
	 * propagates unwrapped.
	 */
	ColorUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uj.<init>(" + ')');
		}
	}

	public final static int adjustBrightness(int hsl, int brightness) {
		// -2 and -1 are handled before any masking: -2 yields the fixed value 12345678, and -1
		// yields the brightness itself clamped to 2..126.
		if (-2 == hsl) {
			return 12345678;
		} else if (-1 == hsl) {
			if (brightness < 2) {
				brightness = 2;
			} else if (brightness > 126) {
				brightness = 126;
			}
			return brightness;
		} else {
			// Only the seven lightness bits are scaled, by brightness/128, then clamped to 2..126
			// and recombined with the untouched hue and saturation bits (mask 0xFF80). Example:
			// 33344 with brightness 96 gives 64*96>>7 = 48, so the result is 33280+48 = 33328.
			int scaled = (hsl & 127) * brightness >> 7;
			if (scaled < 2)
				scaled = 2;
			else if (scaled > 126)
				scaled = 126;
			return (hsl & 65408) + scaled;
		}
	}

    static void buildHueTable() {
        if (hueTable != null) {
            return;
        } else {
            hueTable = new int[65536];
            double gamma = 0.7 + ((double) (Math.random()) * 0.03 - 0.015);

            int index = 0;
            // The outer loop walks the nine hue and saturation bits and the inner loop walks the
            // seven value bits, so index = i*128+j matches the palette layout: i>>3 is the hue
            // step and i&7 is the saturation step.
            for (int i = 0; i < 512; ++i) {
                float hue = (float)(i >> 3) / 64.0F + 0.0078125F;
                float saturation = (float)(i & 7) / 8.0F + 0.0625F;

                for (int j = 0; j < 128; ++j) {
                    float lightness = (float)j / 128.0F;
                    float red = 0.0F;
                    float green = 0.0F;
                    float blue = 0.0F;
                    // hue*6 gives the HSV sextant h0 and the fraction f within it. l, m and n are
                    // the V(1-S), V(1-fS) and V(1-(1-f)S) levels, assigned to channels per sector.
                    // A hue of 0.5078 gives h about 3.05, which is sector 3: red l, green m, blue
                    // the value.
                    float h = hue * 360.0F / 60.0F;
                    int h0 = (int) h;
                    int h0Mod = h0 % 6;
                    float f = h - (float) h0;
                    float l = lightness * (1.0F - saturation);
                    float m = (1.0F - f * saturation) * lightness;
                    float n = (1.0F - saturation * (1.0F - f)) * lightness;
                    if (0 == h0Mod) {
                        red = lightness;
                        green = n;
                        blue = l;
                    } else if (h0Mod == 1) {
                        red = m;
                        green = lightness;
                        blue = l;
                    } else if (h0Mod == 2) {
                        red = l;
                        green = lightness;
                        blue = n;
                    } else if (3 == h0Mod) {
                        red = l;
                        green = m;
                        blue = lightness;
                    } else if (h0Mod == 4) {
                        red = n;
                        green = l;
                        blue = lightness;
                    } else if (h0Mod == 5) {
                        red = lightness;
                        green = l;
                        blue = m;
                    }

                    float powRed = (float)Math.pow(red, gamma);
                    float powGreen = (float)Math.pow(green, gamma);
                    float powBlue = (float)Math.pow(blue, gamma);
                    int intRed = (int)(powRed * 256.0F);
                    int intGreen = (int)(powGreen * 256.0F);
                    int intBlue = (int)(powBlue * 256.0F);
                    int rgb = intRed << 16 | intGreen << 8 | intBlue;
                    // rgb is below 2^24, so subtracting 2^24 sets the top byte to 0xFF and gives
                    // an opaque ARGB value; for example, 0x123456 becomes 0xFF123456.
                    rgb = rgb - 16777216;
                    hueTable[index++] = rgb;
                }
            }
        }
    }

	public static int rgbToHsl(int rgb) {
		// Channels are divided by 256, not 255, so a byte of 255 maps to 0.996.
		double red = (double) (rgb >> 16 & 255) / 256.0;
		double green = (double) (rgb >> 8 & 255) / 256.0;
		double blue = (double) (rgb & 255) / 256.0;
		double smallest = red;
		if (green < smallest)
			smallest = green;
		if (blue < smallest)
			smallest = blue;
		double biggest = red;
		if (green > biggest)
			biggest = green;
		if (blue > biggest)
			biggest = blue;
		// When the largest and smallest channels are equal, the colour is grey and hue and
		// saturation stay 0.
		double hue = 0.0, saturation = 0.0, lightness = (smallest + biggest) / 2.0;
		if (biggest != smallest) {
			if (lightness < 0.5)
				saturation = (biggest - smallest) / (biggest + smallest);
			if (lightness >= 0.5)
				saturation = (biggest - smallest) / (2.0 - biggest - smallest);
			// Hue is computed in sextant units from -1 to 5. A negative value, which occurs when
			// red is largest and blue exceeds green, is wrapped by the &255 below.
			if (red == biggest)
				hue = (green - blue) / (biggest - smallest);
			else if (biggest == green)
				hue = 2.0 + (blue - red) / (biggest - smallest);
			else if (blue == biggest)
				hue = 4.0 + (red - green) / (biggest - smallest);
		}
		// Example for 0xFF0000: red 0.996, lightness 0.498, saturation 1.0 and hue 0 give the
		// bytes 0, 256 (clamped to 255) and 127.
		int encodedHue = (int) (hue / 6.0 * 256.0);
		int encodedSaturation = (int) (saturation * 256.0);
		int encodedLightness = (int) (256.0 * lightness);
		if (encodedSaturation < 0)
			encodedSaturation = 0;
		else if (encodedSaturation > 255)
			encodedSaturation = 255;
		if (encodedLightness < 0)
			encodedLightness = 0;
		else if (encodedLightness > 255)
			encodedLightness = 255;
		// Saturation is reduced at high lightness: halved above 179, and divided by up to 16 above
		// 243.
		if (encodedLightness > 243)
			encodedSaturation >>= 4;
		else if (encodedLightness > 217)
			encodedSaturation >>= 3;
		else if (encodedLightness > 192)
			encodedSaturation >>= 2;
		else if (encodedLightness > 179)
			encodedSaturation >>= 1;
		// lightness>>1 goes into bits 0-6, hue>>2 into bits 10-15 and saturation>>5 into bits 7-9.
		// The red example gives 63 + 0 + (7<<7) = 959. A negative hue byte such as -21 becomes 235
		// after &255, giving a hue field of 58.
		return (encodedLightness >> 1) + (((encodedHue & 255) >> 2 << 10) + (encodedSaturation >> 5 << 7));
	}

	public static short packHsl(int hsl) {
		int hue = hsl >> 10 & 63;
		// Shifting by 3 and masking with 112 leaves the three saturation bits as a multiple of 16
		// (0..112).
		int saturation = hsl >> 3 & 112;
		int lightness = hsl & 127;
		// chroma is the saturation times the distance from lightness to the nearer end, divided by
		// 128. The value is lightness plus chroma, and the new saturation is chroma/value scaled
		// by 256. A value of 0 falls back to chroma<<1.
		int chroma = lightness <= 64 ? saturation * lightness >> 7 : (127 - lightness) * saturation >> 7;
		int value = chroma + lightness;
		int newSaturation;
		if (value != 0)
			newSaturation = (chroma << 8) / value;
		else
			newSaturation = chroma << 1;
		// Example: 33344 (hue 32, saturation field 64, lightness 64) gives chroma 32, value 96 and
		// new saturation 8192/96 = 85, so the result is 32768|(5<<7)|96 = 33504. The short cast
		// turns that into -32032, as happens whenever the hue is 32 or more.
		return (short) (hue << 10 | newSaturation >> 4 << 7 | value);
	}

	/**
	 * Uses the same scaling as the general branch of adjustBrightness, but has no special inputs,
	 * so -1 and -2 are masked like any other value.
	 */
	public static int scaleBrightness(int hsl, int brightness) {
		int scaled = (hsl & 127) * brightness >> 7;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = 126;
		return (hsl & 65408) + scaled;
	}

	public static void releaseRefs(boolean releasePalette, boolean releaseHue) {
		// Reference counts are stored scaled by an odd multiplier
		if (releasePalette) {
			// Undoes the step added by the retain methods. When this counter reaches zero,
			// hueTable is the table set to null.
			paletteRefs -= 609064913;
			if (0 == 2085888305 * paletteRefs)
				hueTable = null;
		}
		if (releaseHue) {
			// Subtracting the negated step reverses the retain methods' change to hueRefs;
			// reaching zero clears palette.
			hueRefs -= -114136783;
			if (-1123921967 * hueRefs == 0)
				palette = null;
		}
	}

	public static int blendByFactor(int srcColor, int destColor, float blendFactor) {
		// The float factor is truncated toward zero before delegating, so 2.9 passes 2.
		return TextWidget.blendColor(srcColor, destColor, (int) blendFactor, (byte) 116);
	}

	/**
	 * Performs exactly the same conversion as rgbToHsl and returns the same packed code for every
	 * input.
	 */
	public static int encodeRgb(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0;
		double green = (double) (rgb >> 8 & 255) / 256.0;
		double blue = (double) (rgb & 255) / 256.0;
		double smallest = red;
		if (green < smallest)
			smallest = green;
		if (blue < smallest)
			smallest = blue;
		double biggest = red;
		if (green > biggest)
			biggest = green;
		if (blue > biggest)
			biggest = blue;
		double hue = 0.0, saturation = 0.0, lightness = (smallest + biggest) / 2.0;
		if (biggest != smallest) {
			if (lightness < 0.5)
				saturation = (biggest - smallest) / (biggest + smallest);
			if (lightness >= 0.5)
				saturation = (biggest - smallest) / (2.0 - biggest - smallest);
			if (red == biggest)
				hue = (green - blue) / (biggest - smallest);
			else if (biggest == green)
				hue = 2.0 + (blue - red) / (biggest - smallest);
			else if (blue == biggest)
				hue = 4.0 + (red - green) / (biggest - smallest);
		}
		int encodedHue = (int) (hue / 6.0 * 256.0);
		int encodedSaturation = (int) (saturation * 256.0);
		int encodedLightness = (int) (256.0 * lightness);
		if (encodedSaturation < 0)
			encodedSaturation = 0;
		else if (encodedSaturation > 255)
			encodedSaturation = 255;
		if (encodedLightness < 0)
			encodedLightness = 0;
		else if (encodedLightness > 255)
			encodedLightness = 255;
		if (encodedLightness > 243)
			encodedSaturation >>= 4;
		else if (encodedLightness > 217)
			encodedSaturation >>= 3;
		else if (encodedLightness > 192)
			encodedSaturation >>= 2;
		else if (encodedLightness > 179)
			encodedSaturation >>= 1;
		return (encodedLightness >> 1) + (((encodedHue & 255) >> 2 << 10) + (encodedSaturation >> 5 << 7));
	}

	/**
	 * Applies the final step of rgbToHsl to bytes that are already encoded: r as the hue byte, g
	 * as saturation and b as lightness. r=0, g=255, b=127 gives 959, the same result as pure red.
	 */
	public final static int packHslWithLightness(int r, int g, int b) {
		if (b > 243)
			g >>= 4;
		else if (b > 217)
			g >>= 3;
		else if (b > 192)
			g >>= 2;
		else if (b > 179)
			g >>= 1;
		return (g >> 5 << 7) + ((r & 255) >> 2 << 10) + (b >> 1);
	}

    /**
     * Only -1 is special here; -2 is processed as an ordinary colour.
     */
    public final static int scaleBrightnessChecked(int packed, int factor) {
        if (-1 == packed) {
            return 12345678;
        }

        int scaledBrightness = (packed & 127) * factor >> 7;
        if (scaledBrightness < 2) {
            scaledBrightness = 2;
        } else if (scaledBrightness > 126) {
            scaledBrightness = 126;
        }

        return scaledBrightness + (packed & 65408);
    }

    /**
     * Identical to adjustBrightness, including the -2 and -1 cases.
     */
    public final static int adjustBrightnessAlt(int packed, int factor) {
        if (-2 == packed) {
            return 12345678;
        } else if (-1 == packed) {
            if (factor < 2) {
                factor = 2;
            } else if (factor > 126) {
                factor = 126;
            }

            return factor;
        } else {
            int scaled = (packed & 127) * factor >> 7;
            if (scaled < 2) {
                scaled = 2;
            } else if (scaled > 126) {
                scaled = 126;
            }

            return scaled + (packed & 65408);
        }
    }

    /**
     * Identical to adjustBrightness and adjustBrightnessAlt.
     */
    public final static int adjustBrightnessAlt2(int packed, int factor) {
        if (-2 == packed) {
            return 12345678;
        } else if (-1 == packed) {
            if (factor < 2) {
                factor = 2;
            } else if (factor > 126) {
                factor = 126;
            }

            return factor;
        } else {
            int scaled = (packed & 127) * factor >> 7;
            if (scaled < 2) {
                scaled = 2;
            } else if (scaled > 126) {
                scaled = 126;
            }

            return scaled + (packed & 65408);
        }
    }

    /**
     * Identical to adjustBrightness and the other Alt variants.
     */
    public final static int adjustBrightnessAlt3(int packed, int factor) {
        if (-2 == packed) {
            return 12345678;
        } else if (-1 == packed) {
            if (factor < 2) {
                factor = 2;
            } else if (factor > 126) {
                factor = 126;
            }

            return factor;
        } else {
            int scaled = (packed & 127) * factor >> 7;
            if (scaled < 2) {
                scaled = 2;
            } else if (scaled > 126) {
                scaled = 126;
            }

            return scaled + (packed & 65408);
        }
    }

	/**
	 * Follows the same sequence as retainPalettes and differs only in the arguments passed to the
	 * Keyframe and ModeKind calls.
	 */
	public static void retainTables(boolean retainPalette, boolean retainHue) {
		if (retainPalette) {
			paletteRefs += 609064913;
			Keyframe.buildColorTable(-2008658921);
		}
		if (retainHue) {
			hueRefs -= 114136783;
			ModeKind.initColorTables((byte) 107);
		}
	}

	public static int blendArgb(int baseColor, int overlayColor) {
		// Only the overlay's alpha is used; the base alpha is dropped, and the result has a zero
		// top byte.
		int alpha = overlayColor >>> 24;
		int inverseAlpha = 255 - alpha;
		// Red and blue are scaled together through the 0x00FF00FF mask, with 0xFF00FF00 keeping
		// each product in its own byte pair. Green is scaled separately through 0x0000FF00, and
		// >>>8 divides by 256. Example: base 0x000000 under 0x80FFFFFF gives 0 + 0x7F7F7F.
		int base = (((baseColor & 16711935) * inverseAlpha & -16711936) + (inverseAlpha * (baseColor & 65280) & 16711680)) >>> 8;
		int overlay = ((((overlayColor & 16711935) * alpha) & -16711936) + ((overlayColor & 65280) * alpha & 16711680)) >>> 8;
		return base + overlay;
	}

    /**
     * Same as scaleBrightnessChecked: -1 yields 12345678, and any other value has its low seven
     * bits scaled and clamped to 2..126.
     */
    public final static int scaleLuminance(int packed, int factor) {
        if (-1 == packed) {
            return 12345678;
        }

        int scaledLuminance = (packed & 127) * factor >> 7;
        if (scaledLuminance < 2) {
            scaledLuminance = 2;
        } else if (scaledLuminance > 126) {
            scaledLuminance = 126;
        }

        return scaledLuminance + (packed & 65408);
    }

    /**
     * Throws, wrapped, when the camera controller is not ready; nothing is appended in that case.
     * Ready: the camera's type is an enabled one, whose controller is a PathAnimator
     * (TopDownController, AnimationRamp, KeyframeCurve; for DONE's PathCameraController the cast
     * throws).
     */
    static final void markClientReady(ScriptFrame frame, int ignored) {
        try {
            if (!ScriptOpcodes.camera.getCameraTypeOrNull((byte) -70).isActiveFor(1216060709)) {
                throw new RuntimeException();
            }

            ((PathAnimator) ScriptOpcodes.camera.getMeshNode(46761489)).appendSegment(ModelCache.definitionSource, -1, 0.0F, -1997374045);
            // This flag is set only after appendSegment returns normally; a failing readiness
            // check or cast skips it.
            client.cameraStateChanged = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uj.akn(" + ')');
        }
    }

    static final String replaceSubstring(String text, String target, String replacement, int ignored) {
        try {
            int index = text.indexOf(target);
            while (index != -1) {
                text = text.substring(0, index) + replacement + text.substring(index + target.length());
                // Searching resumes after the inserted replacement, so text inside a replacement
                // is never rescanned. Example: "a-b-c" with "-" replaced by "--" matches at 1,
                // then at 4 when searching from 3, giving "a--b--c".
                index = text.indexOf(target, index + replacement.length());
            }

            return text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uj.c(" + ')');
        }
    }

}
