/*
 * Defines nine ModeKind constants. Each stores its raw number times a fixed multiplier, and all
 * four IntSource getters return the same product of that field and a second multiplier. The class
 * also hosts unrelated static routines: building two 65536-entry colour palettes from packed HSL
 * indices, setting render targets, dispatching a widget opcode from a ScriptFrame, and returning
 * the cache directory.
 */
package unnamed;

import java.io.File;

public class ModeKind implements IntSource {

	static public final ModeKind SMALL;
	static final ModeKind MEDIUM;
	static public final ModeKind LARGE;
	static final ModeKind XLARGE;
	static final ModeKind MAXIMUM;
	static final ModeKind JUMBO;
	static final ModeKind HUGE;
	static final ModeKind GIANT;

	static {
		SMALL = new ModeKind(-3);
		MEDIUM = new ModeKind(2);
		LARGE = new ModeKind(3);
		XLARGE = new ModeKind(4);
		HUGE = new ModeKind(5);
		GIANT = new ModeKind(6);
		JUMBO = new ModeKind(7);
		MAXIMUM = new ModeKind(8);
	}

	final int value;
	/**
	 * Static initializers run in source order, so NONE is built after the static block above. The
	 * value-array methods still include it because they run later.
	 */
	public static final ModeKind NONE = new ModeKind(-2);

	ModeKind(int raw) {
		try {
			this.value = raw * -1590401035;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.<init>(" + ')');
		}
	}

	/**
	 * The five value-array methods return the same nine constants in the same order, each in a
	 * fresh array, so a caller may change its copy without affecting the others.
	 */
	public static ModeKind[] valuesArray() {
		return new ModeKind[]{
			XLARGE, SMALL, NONE, MEDIUM, MAXIMUM, HUGE, GIANT, JUMBO, LARGE
		};
	}

	public static ModeKind[] valuesList() {
		return new ModeKind[]{
			XLARGE, SMALL, NONE, MEDIUM, MAXIMUM, HUGE, GIANT, JUMBO, LARGE
		};
	}

	public static ModeKind[] valuesClone() {
		return new ModeKind[]{
			XLARGE, SMALL, NONE, MEDIUM, MAXIMUM, HUGE, GIANT, JUMBO, LARGE
		};
	}

	public static ModeKind[] valuesCopy() {
		return new ModeKind[]{
			XLARGE, SMALL, NONE, MEDIUM, MAXIMUM, HUGE, GIANT, JUMBO, LARGE
		};
	}

	public static ModeKind[] valuesSnapshot() {
		return new ModeKind[]{
			XLARGE, SMALL, NONE, MEDIUM, MAXIMUM, HUGE, GIANT, JUMBO, LARGE
		};
	}

	@Override
	public int getIndex(byte unused) {
		try {
			return value * -1740387235;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.h(" + ')');
		}
	}

	// Fills the HSL-to-RGB lookup tables, using a slightly randomized gamma.
	static void initColorTables(byte unused) {
		try {
			// Runs its body only once: both arrays are assigned together below, so a non-null
			// palette means both tables already exist.
			if (null != ColorUtil.palette) {
				return;
			}

			ColorUtil.palette = new int[65536];
			TargetTileX.bgrPalette = new int[65536];
			// Gamma falls in [0.685, 0.715), so the palette varies slightly from one run to the
			// next.
			double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);

			for (int index = 0; index < 65536; ++index) {
				// Bits 10 to 15 give hue in 64 steps and bits 7 to 9 give saturation in 8 steps,
				// each offset by half a step. Bits 0 to 6 give lightness in 128 steps. For
				// example, index 0x8040 gives hue 32/64 + 1/128, saturation 0.0625 and lightness
				// 0.5.
				double hue = (double) (index >> 10 & 63) / 64.0D + 0.0078125D;
				double saturation = (double) (index >> 7 & 7) / 8.0D + 0.0625D;
				double lightness = (double) (index & 127) / 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if (0.0D != saturation) {
					double high;
					// high and low bound the range each channel ramps between, and the red and
					// blue hues sit a third of the circle either side of green.
					if (lightness < 0.5D) {
						high = lightness * (saturation + 1.0D);
					} else {
						high = lightness + saturation - saturation * lightness;
					}

					double low = lightness * 2.0D - high;
					double redHue = hue + 0.3333333333333333D;
					if (redHue > 1.0D) {
						redHue += -1.0D;
					}

					double greenHue = hue;
					double blueHue = hue - 0.3333333333333333D;
					if (blueHue < 0.0D) {
						blueHue += 1.0D;
					}

					// Each channel rises from low to high over the first sixth of its hue, holds
					// high up to one half, falls until two thirds, then stays low.
					if (6.0D * redHue < 1.0D) {
						red = low + 6.0D * (high - low) * redHue;
					} else if (redHue * 2.0D < 1.0D) {
						red = high;
					} else if (3.0D * redHue < 2.0D) {
						red = 6.0D * ((0.6666666666666666D - redHue) * (high - low)) + low;
					} else {
						red = low;
					}

					if (6.0D * greenHue < 1.0D) {
						green = low + (high - low) * 6.0D * greenHue;
					} else if (greenHue * 2.0D < 1.0D) {
						green = high;
					} else if (3.0D * greenHue < 2.0D) {
						green = low + (high - low) * (0.6666666666666666D - greenHue) * 6.0D;
					} else {
						green = low;
					}

					if (6.0D * blueHue < 1.0D) {
						blue = low + (high - low) * 6.0D * blueHue;
					} else if (blueHue * 2.0D < 1.0D) {
						blue = high;
					} else if (3.0D * blueHue < 2.0D) {
						blue = low + (high - low) * (0.6666666666666666D - blueHue) * 6.0D;
					} else {
						blue = low;
					}
				}

				red = Math.pow(red, gamma);
				green = Math.pow(green, gamma);
				blue = Math.pow(blue, gamma);
				// Lightness tops out at 127/128 and saturation at 0.9375, so every channel stays
				// below 1.0 and each integer fits in 0 to 255.
				int redInt = (int) (red * 256.0D);
				int greenInt = (int) (green * 256.0D);
				int blueInt = (int) (blue * 256.0D);
				// palette packs red in the high byte as 0xRRGGBB. bgrPalette swaps red and blue to
				// give 0xBBGGRR.
				int rgb = blueInt + ((redInt << 16) + (greenInt << 8));
				rgb &= 16777215;
				ColorUtil.palette[index] = rgb;
				TargetTileX.bgrPalette[index] = redInt + ((blueInt << 16) + (greenInt << 8));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.z(" + ')');
		}
	}

	/**
	 * Stores the scaled x and y into RenderOptions, clears useAltSprite, and only then calls
	 * HeapNode.triggerAction.
	 */
	static final void resetScrollState(int x, int y, int unused) {
		try {
			RenderOptions.targetX = 472552293 * x;
			RenderOptions.targetY = y * -1762406695;
			RenderOptions.useAltSprite = false;
			HeapNode.triggerAction(1705805581);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.jm(" + ')');
		}
	}

	/**
	 * Reads a widget id from flags after adjusting objectCount. It then passes that id's
	 * definition, plus the pool entry selected by the id's top 16 bits, to
	 * ByteArrayPool.applyWidgetOp.
	 */
	static final void handleOpcode(ScriptFrame frame, int unused) {
		try {
			int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(widgetId, -897853774);
			ByteArrayPool.applyWidgetOp(widget, ItemCountProvider.pool[widgetId >> 16], frame, 2145530059);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.gs(" + ')');
		}
	}

	/**
	 * Returns CacheLocation.file as it is held; no directory is created or checked here.
	 */
	public static File getCacheDirectory(byte unused) {
		try {
			return CacheLocation.file;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wn.r(" + ')');
		}
	}

	@Override
	public int getCount() {
		return -1740387235 * value;
	}

	@Override
	public int getLevel() {
		return -1740387235 * value;
	}

	@Override
	public int getValue() {
		return -1740387235 * value;
	}
}
