package unnamed;

public class Alignment {

	/**
	 * Returns the offset that places a child of containerSize inside the larger of childSize and
	 * the scaled canvas height.
	 */
	public int alignY(int containerSize, int childSize, byte unused) {
		try {
			int usable = childSize;
			// Clamp up so that the usable extent is never smaller than the canvas-derived size.
			if (ScreenConfig.sharedCounter * 222949757 > childSize) usable = 222949757 * ScreenConfig.sharedCounter;

			if (NONE == this) {
				return 0;
			}

			if (FULL == this) {
				return usable - containerSize;
			}

			// Integer division truncates toward zero: usable 100 and container 41 give 29. An
			// instance other than the three constants yields 0.
			return HALF == this ? (usable - containerSize) / 2 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.h(" + ')');
		}
	}

	static final Alignment NONE = new Alignment();
	static final Alignment HALF = new Alignment();
	static final Alignment FULL = new Alignment();

	/**
	 * Same result as computeOffsetChecked, but without wrapping exceptions.
	 */
	public int computeOffset(int containerSize, int childSize) {
		int usable = childSize;
		if (ScreenConfig.sharedCounter * 222949757 > childSize) {
			usable = 222949757 * ScreenConfig.sharedCounter;
		}

		if (NONE == this) {
			return 0;
		} else if (this == FULL) {
			return usable - containerSize;
		} else {
			return this == HALF ? (usable - containerSize) / 2 : 0;
		}
	}

	public static Alignment[] values() {
		return new Alignment[] { NONE, HALF, FULL };
	}

	public static Alignment[] allValues() {
		return new Alignment[] { NONE, HALF, FULL };
	}

	/**
	 * Package-private, so only the three constants below exist and the identity checks above cover
	 * every case.
	 */
	Alignment() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.<init>(" + ')');
		}
	}

	// Pops an id and pushes the value of its table entry.
	static final void opNegateStack(ScriptFrame frame, byte unused) {
		try {
			// The popped id is looked up in the active definition table.
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = FieldSetter.definitions.lookup(id, -251753986).capacity * -786726059;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.us(" + ')');
		}
	}

	static final void opReadField(ScriptFrame frame, byte unused) {
		try {
			// Overwrites the top slot with the subject's state value, so the subject must be an
			// Entity or the cast throws.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ((Entity) frame.sink).getRadius(1671170525);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.avx(" + ')');
		}
	}

	public static Sprite spriteCache;

	// The upper 16 bits of the popped id select the group.
	static final void opInvokeScript(ScriptFrame frame, byte unused) {
		try {
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// CHOICE: Registry.invoke is FieldReader.initEntity, the one component handler with a short dummy, whose only caller is its current-component twin (ErrorLogger.refreshWidgetEvent).
			FieldReader.initEntity(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, (short) 16383);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.gr(" + ')');
		}
	}

	static final void opCallDispatch(ScriptFrame frame, int unused) {
		try {
			// Dispatches against whichever state the frame currently has selected.
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kt.gd(" + ')');
		}
	}
}
