/*
 * Defines three display modes, NONE, HALF and FULL, built from codes 0, 1 and 2, alongside static
 * script ops that read or write a ScriptFrame's flags and objects stacks. The constructor stores
 * each code multiplied by 511736925, and all four IntSource getters return that stored value times
 * 2021996533.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class DisplayMode2 implements IntSource {
	public static final DisplayMode2 FULL;
	static final DisplayMode2 HALF;
	static final DisplayMode2 NONE = new DisplayMode2(0);
	final int value;
	/**
	 * Mutable static flag, not tied to any one instance.
	 */
	public static boolean enabled;

	static {
		HALF = new DisplayMode2(1);
		FULL = new DisplayMode2(2);
	}

	@Override
	public int getIndex(byte unused) {
		try {
			return value * 2021996533;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.h(" + ')');
		}
	}

	DisplayMode2(int code) {
		try {
			value = 511736925 * code;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.<init>(" + ')');
		}
	}

	@Override
	public int getValue() {
		return value * 2021996533;
	}

	@Override
	public int getCount() {
		return value * 2021996533;
	}

	@Override
	public int getLevel() {
		return value * 2021996533;
	}

	/**
	 * Returns FULL, HALF, NONE in that order, which is the reverse of their codes.
	 */
	static DisplayMode2[] values() {
		return new DisplayMode2[] { FULL, HALF, NONE };
	}

	static final void pushModeSize(ScriptFrame frame, int unused) {
		try {
			// Pops an object id and looks up its definition.
			ObjectDefinition obj = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			// A scaled slotCount of -1 makes the op push 0; any other value pushes the scaled
			// cullFlags.
			if (-1 != obj.slotCount * -875755597) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = -81317763 * obj.cullFlags;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.sz(" + ')');
		}
	}

	static final void applyViewport(ScriptFrame frame, int unused) throws LoadException {
		try {
			// Moves the counter past three entries, which are read in order as width, height and
			// depth.
			frame.objectCount -= -2139844803;
			int width = frame.flags[362790975 * frame.objectCount];
			int height = frame.flags[1 + 362790975 * frame.objectCount];
			int depth = frame.flags[362790975 * frame.objectCount + 2];
			// Field of view is 2·atan((size/2)/depth); width 512 and depth 256 give 2·atan(1) =
			// π/2 ≈ 1.571 radians. A depth of 0 divides in float, giving infinity and an angle of
			// π, or NaN when the size is also 0.
			float fovX = (float) (2.0 * Math.atan(width / 2.0F / depth));
			float fovY = (float) (2.0 * Math.atan(height / 2.0F / depth));
			ScriptOpcodes.camera.setAngleLimits(fovX, fovY, 280270635);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.akh(" + ')');
		}
	}

	static final void pushLookupResult(ScriptFrame frame, int unused) {
		try {
			// The key string is popped even though only the handle decides the result.
			String key = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			long handle = HandleSource.getHandle(523448127);
			// A zero handle pushes 5 and returns; a nonzero handle reaches the throw below, and
			// the outer catch wraps it.
			if (handle == 0L) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = 5;
				return;
			}
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.ame(" + ')');
		}
	}

	static final void releaseHandle(ScriptFrame frame, int unused) {
		try {
			// Pops one int and passes it to LinkList.updateCacheEntry.
			LinkList.updateCacheEntry(frame.flags[(frame.objectCount -= -713281601) * 362790975], (byte) -22);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.agd(" + ')');
		}
	}

	static boolean isValidUrl(String url, int unused) {
		try {
			if (url == null) {
				return false;
			}
			try {
				// Parsing succeeds only when java.net.URL accepts the string; "abc" has no
				// protocol and so returns false.
				new URL(url);
				return true;
			} catch (MalformedURLException ex) {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.w(" + ')');
		}
	}

	static final void pushAppletFlag(ScriptFrame frame, byte unused) {
		try {
			boolean result = false;
			// The int operand is popped only inside this branch, as the third call argument; with
			// JavaScript disabled the op pushes without popping.
			if (client.javascriptEnabled) {
				try {
					Object returned = NameTag.SLOT_4.call(new Object[] {
						666705727 * IntObjectSorter.sessionValue,
						GameState.defaultInstance.type == 1, frame.flags[(frame.objectCount -= -713281601) * 362790975]
					}, -139960522);
					if (null != returned) {
						result = ((Boolean) returned).booleanValue();
					}
				} catch (Throwable ex) {}
			}
			frame.flags[(frame.objectCount -= 713281601) * 362790975
					- 1] = result ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.asl(" + ')');
		}
	}

	static final void setFieldText(ObjectDefinition def, ScriptContext ctx, ScriptFrame frame, int unused) {
		try {
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// When parseTriggers returns non-null, the text's last character is dropped before the
			// arguments are popped.
			if (StringUtil2.parseTriggers(text, frame, 854448928) != null) {
				text = text.substring(0, text.length() - 1);
			}
			// The parsed arguments replace objArgsC, and hasDefaultParams is set on every
			// successful path.
			def.objArgsC = ScriptOps8.popArguments(text, frame, -2129187955);
			def.hasDefaultParams = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sn.mw(" + ')');
		}
	}
}
