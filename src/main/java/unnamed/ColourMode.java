/*
 * Defines thirteen ColourMode constants, each built from a slot and a code, whose four IntSource
 * getters all return the same product of the code. Alongside sit a converter from RGB to packed
 * HSL and script opcode handlers that take operands from a ScriptFrame's flags array and write
 * results back; getTypes returns PlayerMode values, not ColourModes.
 */
package unnamed;

public class ColourMode implements IntSource {

	/**
	 * Constructor arguments are (slot, code) and each name follows the code, so CODE_7 has slot 0.
	 */
	static final ColourMode CODE_5 = new ColourMode(5, 5);
	static final ColourMode CODE_7 = new ColourMode(0, 7);
	static final ColourMode CODE_11 = new ColourMode(2, 11);
	static final ColourMode CODE_2 = new ColourMode(4, 2);
	static final ColourMode CODE_12 = new ColourMode(1, 12);
	static final ColourMode CODE_3 = new ColourMode(12, 3);
	static final ColourMode CODE_4 = new ColourMode(11, 4);
	static final ColourMode CODE_1 = new ColourMode(7, 1);
	static final ColourMode CODE_8 = new ColourMode(9, 8);
	static final ColourMode CODE_6 = new ColourMode(3, 6);
	static final ColourMode CODE_10 = new ColourMode(6, 10);
	static final ColourMode CODE_13 = new ColourMode(10, 13);
	static final ColourMode CODE_9 = new ColourMode(8, 9);
	final int slot;
	final int code;

	ColourMode(int slot, int code) {
		this.slot = slot * -1275037599;
		this.code = code * 987887899;
	}

	@Override
	public int getLevel() {
		return this.code * 1174583571;
	}

	/**
	 * The three getAllValues methods list the constants in the same order, and each builds a new
	 * array per call.
	 */
	static ColourMode[] getAllValues() {
		return new ColourMode[]{CODE_5, CODE_7, CODE_11, CODE_2, CODE_12, CODE_3, CODE_4, CODE_1, CODE_8, CODE_6, CODE_10, CODE_13, CODE_9};
	}

	@Override
	public int getIndex(byte check) {
		return this.code * 1174583571;
	}

	static ColourMode[] getAllValuesCopy() {
		return new ColourMode[]{CODE_5, CODE_7, CODE_11, CODE_2, CODE_12, CODE_3, CODE_4, CODE_1, CODE_8, CODE_6, CODE_10, CODE_13, CODE_9};
	}

	static ColourMode[] getAllValuesAlt() {
		return new ColourMode[]{CODE_5, CODE_7, CODE_11, CODE_2, CODE_12, CODE_3, CODE_4, CODE_1, CODE_8, CODE_6, CODE_10, CODE_13, CODE_9};
	}

	@Override
	public int getCount() {
		return this.code * 1174583571;
	}

	@Override
	public int getValue() {
		return 1174583571 * this.code;
	}

	public static PlayerMode[] getTypes(int check) {
		return new PlayerMode[]{
				PlayerMode.SESSION,
				PlayerMode.PERSISTENT,
				PlayerMode.SYNCED
		};
	}
	
	// Converts a 24-bit RGB colour into packed HSL: 6 bits hue, 3 bits saturation, 7 bits lightness.
	public static int packHsl(int rgb, byte check) {
		// Channels are divided by 256, not 255, so full intensity 255 becomes 0.99609375 and
		// scaling back by 256 gives at most 255.
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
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

		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		if (max != min) {
			if (lightness < 0.5D) {
				saturation = (max - min) / (max + min);
			}

			if (lightness >= 0.5D) {
				saturation = (max - min) / (2.0D - max - min);
			}

			if (red == max) {
				// With red as max and blue above green this hue is negative; the & 255 below wraps
				// it: hue -0.5 gives (int)(-0.5 / 6 × 256) = -21, and -21 & 255 = 235, so hueBits
				// is 58.
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (blue == max) {
				hue = 4.0D + (red - green) / (max - min);
			}
		}

		hue /= 6.0D;
		int hueValue = (int) (hue * 256.0D);
		int satValue = (int) (saturation * 256.0D);
		int lightValue = (int) (lightness * 256.0D);
		if (satValue < 0) {
			satValue = 0;
		} else if (satValue > 255) {
			satValue = 255;
		}

		if (lightValue < 0) {
			lightValue = 0;
		} else if (lightValue > 255) {
			lightValue = 255;
		}

		// Bright colours keep less saturation
		int scaledSat;
		if (lightValue > 243) {
			scaledSat = satValue >> 4;
		} else {
			if (lightValue > 217) {
				scaledSat = satValue >> 3;
			} else if (lightValue > 192) {
				scaledSat = satValue >> 2;
			} else {
				if (lightValue > 179) {
					scaledSat = satValue >> 1;
				} else {
					scaledSat = satValue;
				}
			}
		}

		// Pure red 0xFF0000: lightness 0.498046875 gives lightValue 127, saturation 1.0 gives 256,
		// clamped to 255 and left unreduced, hue 0; so hueBits 0, satBits 7, lightBits 63, and the
		// result is (7 << 7) + 63 = 959. The three fields fit in 16 bits, at most 65535.
		int hueBits = (hueValue & 255) >> 2;
		int satBits = scaledSat >> 5;
		int lightBits = lightValue >> 1;
		return (hueBits << 10) + (satBits << 7) + lightBits;
	}

	static final void opGetLookup(ScriptFrame frame, int check) {
		try {
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The high 16 bits of id pick the ItemCountProvider.pool entry passed along with the
			// looked-up object.
			MouseInput.executeCommand(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, -1122378894);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kg.lg()");
		}
	}

	static final void opLookupArray(ScriptFrame frame, byte check) {
		try {
			// Both operands come from adjacent slots; codes[slot] of the sharedHandle entry for id
			// is written back, so an out-of-range slot throws and is rethrown wrapped.
			int id = frame.flags[(frame.objectCount -= -1426563202) * 362790975];
			int slot = frame.flags[frame.objectCount * 362790975 + 1];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = PreferencesFile.sharedHandle.get(id, 1025662406).codes[slot];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kg.aer()");
		}
	}

	static final void opPushDayCount(ScriptFrame frame, int check) {
		try {
			long now = MonotonicClock.currentTimeChecked(-270635168);
			// The clock reading is divided by 86400000, the milliseconds in a day, truncated to
			// int, and then reduced by 11745.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) (now / 86400000L) - 11745;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kg.aqr()");
		}
	}

	static final void opStoreShort(ObjectDefinition definition, ScriptFrame frame, byte check) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The slot operand is one-based: 1 addresses index 0, and 0 or below leaves slot
			// negative.
			int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975] - 1;
			// Only shape types 6 and 2 may be changed; any other type, a slot outside maskIndexB,
			// or a face outside textureTo throws an empty RuntimeException that the catch wraps.
			if (definition.shapeType * 615636299 == 6 || 615636299 * definition.shapeType == 2) {
				ErrorLogger shape = NodeRing.npcTypes.get(definition.shapeIndex * 572992715, 465948309);
				// lightSource is built on the first write, flagged by whether the type is 6; every
				// call still gives it a fresh random id.
				if (null == definition.lightSource) {
					definition.lightSource = new ModelData(shape, 615636299 * definition.shapeType == 6);
				}

				definition.lightSource.id = IntHashTable.nextRandomLong(-1454096780) * 5489963784161133613L;
				int faceIndex;
				if (null != shape.maskIndexB) {
					if (slot < 0 || slot >= shape.maskIndexB.length) {
						throw new RuntimeException("");
					}

					faceIndex = shape.maskIndexB[slot];
				} else {
					faceIndex = slot;
				}

				if (shape.textureTo != null && faceIndex >= 0 && faceIndex < shape.textureTo.length) {
					definition.lightSource.faceAlpha[faceIndex] = (short) value;
					WidgetUpdater.markDirty(definition, -932643408);
				} else {
					throw new RuntimeException("");
				}
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kg.rs()");
		}
	}
}
