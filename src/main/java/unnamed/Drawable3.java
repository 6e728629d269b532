/*
 * Declares abstract accessors for size, offsets, reset, update and several boolean states, plus
 * three unrelated static helpers: a cached ObjectDefinition5 loader, a step that rewrites an int
 * in a ScriptFrame's flags array through getVarState, and a per-orientation coordinate pick.
 */
package unnamed;

public abstract class Drawable3 {

	static long lastTouchTime;

	abstract boolean isReady();

	public abstract void reset();

	public abstract int getWidth();

	public abstract int getHeight();

	abstract boolean isVisible();

	abstract boolean isDirty();

	Drawable3() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dc.<init>(" + ')');
		}
	}

	public abstract int getOffsetX();

	public abstract void update();

	abstract boolean isEnabled();

	public abstract int getOffsetY();

	abstract boolean isLoaded();

	/**
	 * Returns the cached entry for id if one exists; otherwise reads file id of group 0, decodes
	 * it when bytes came back, runs updateDerived and caches it, so a missing file still yields a
	 * cached default definition.
	 */
	public static ObjectDefinition5 getCachedEntry(int id, int extra) {
		try {
			ObjectDefinition5 cached = (ObjectDefinition5) ObjectDefinition5.cache.get(id);
			if (cached != null) {
				return cached;
			}

			byte[] data = ObjectDefinition5.loader.readFileData(0, id, 16711680);
			ObjectDefinition5 def = new ObjectDefinition5();

			if (data != null) {
				def.decodeAll(new BufferHolder(data), 1521702101);
			}

			def.updateDerived(-2147268366);
			ObjectDefinition5.cache.put(def, id);

			return def;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dc.h(" + ')');
		}
	}

	static final void popAndTransform(ScriptFrame frame, int unused) {
		try {
			// The two changes to objectCount, by -713281601 and then by 713281601, cancel out, so
			// it ends as it began; a negative getVarState result throws rather than being stored.
			int varIndex = frame.flags[362790975 * (frame.objectCount -= -713281601)];
			int result = FileChooserDialog.getVarState(varIndex, (byte) -40);
			if (result < 0) {
				throw new RuntimeException();
			}
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dc.ahs(" + ')');
		}
	}

	public static int transformCoordinate(int x, int y, int orientation, byte pad) {
		try {
			// Only the low two bits count, so orientation 5 acts like 1 and x = 2 gives 7 - 2 = 5.
			int mode = orientation & 0x3;
			if (0 == mode) {
				return y;
			} else if (mode == 1) {
				return 7 - x;
			} else if (mode == 2) {
				return 7 - y;
			} else {
				return x;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dc.h(" + ')');
		}
	}

}
