/*
 * Fifteen shared SubtypeKind constants, built from an int id that the constructor does not keep.
 * Five static methods each return a new array of all fifteen in one fixed order. The class also
 * holds script handlers that read or set fields of a widget's ObjectDefinition through a
 * ScriptFrame's stacks, a string-join handler, and layoutRoot and layoutWidget, which pass an
 * interface's slots to DisplayMode.updateFrames.
 */
package unnamed;

public class SubtypeKind {

	public static final SubtypeKind KIND_5;

	public static final SubtypeKind KIND_7;

	public static final SubtypeKind KIND_NEG1;

	public static final SubtypeKind KIND_8;

	public static final SubtypeKind KIND_6;

	public static final SubtypeKind KIND_21;

	public static final SubtypeKind KIND_10;

	public static final SubtypeKind KIND_NEG1_B;

	public static final SubtypeKind KIND_18;

	public static final SubtypeKind KIND_7_B;

	public static final SubtypeKind KIND_2;

	public static final SubtypeKind KIND_7_C;

	public static final SubtypeKind KIND_5_B;

	public static final SubtypeKind KIND_9;

	/**
	 * Static initializers run in textual order, so KIND_3 is set here before the static block
	 * below builds the rest.
	 */
	public static final SubtypeKind KIND_3 = new SubtypeKind(3);

	/**
	 * The array order differs from declaration order: KIND_3 comes first and KIND_5 near the end.
	 * Each call builds a new array, so a caller may change it without affecting others; all, list,
	 * entries and getAll return the same contents.
	 */
	public static SubtypeKind[] values() {
		return new SubtypeKind[]{KIND_3, KIND_5_B, KIND_NEG1, KIND_8, KIND_6, KIND_21, KIND_10, KIND_NEG1_B, KIND_18, KIND_7, KIND_7_B, KIND_2, KIND_7_C, KIND_5, KIND_9};
	}

	public static SubtypeKind[] all() {
		return new SubtypeKind[]{KIND_3, KIND_5_B, KIND_NEG1, KIND_8, KIND_6, KIND_21, KIND_10, KIND_NEG1_B, KIND_18, KIND_7, KIND_7_B, KIND_2, KIND_7_C, KIND_5, KIND_9};
	}

	public static SubtypeKind[] list() {
		return new SubtypeKind[]{KIND_3, KIND_5_B, KIND_NEG1, KIND_8, KIND_6, KIND_21, KIND_10, KIND_NEG1_B, KIND_18, KIND_7, KIND_7_B, KIND_2, KIND_7_C, KIND_5, KIND_9};
	}

	public static SubtypeKind[] entries() {
		return new SubtypeKind[]{KIND_3, KIND_5_B, KIND_NEG1, KIND_8, KIND_6, KIND_21, KIND_10, KIND_NEG1_B, KIND_18, KIND_7, KIND_7_B, KIND_2, KIND_7_C, KIND_5, KIND_9};
	}

	/**
	 * The id is not stored, so instances differ only by identity, and constants built with the
	 * same id are separate objects.
	 */
	SubtypeKind(int id) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.<init>(" + ')');
		}
	}

	public static SubtypeKind[] getAll() {
		return new SubtypeKind[]{KIND_3, KIND_5_B, KIND_NEG1, KIND_8, KIND_6, KIND_21, KIND_10, KIND_NEG1_B, KIND_18, KIND_7, KIND_7_B, KIND_2, KIND_7_C, KIND_5, KIND_9};
	}

	static final void setOverlay(ObjectDefinition objectDef, ScriptContext context, ScriptFrame frame, byte i) {
		try {
			frame.objectCount -= -713281601;
			int flag = frame.flags[frame.objectCount * 362790975];
			// Only a value of exactly 1 sets the overlay; 0, 2 or a negative value clears it. The
			// definition is marked dirty after the change.
			objectDef.hasOverlay = flag == 1;
			WidgetUpdater.markDirty(objectDef, 728382451);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.ee(" + ')');
		}
	}

	static final void pushLength(ScriptFrame frame, byte i) {
		try {
			frame.objectCount -= -713281601;
			int widgetId = frame.flags[362790975 * frame.objectCount];
			ObjectDefinition objectDef = DefinitionCache.getObjectById(widgetId, -897853774);
			// The id is replaced by the scaled lengthField, and the counter ends where it started.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = objectDef.lengthField * 1565608699;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.ra(" + ')');
		}
	}

	/**
	 * Lays out the root interface (client.pendingId, which each caller has checked is set) against
	 * the canvas, whose size the interface draw (ObjectDefinition8.flushPendingDraw) and pass
	 * (Category2.updateViewport) use too. Its callers run it once a root is set (ServiceLocator,
	 * MapRegion: before the root's load scripts)
	 * and after the canvas is resized (ClientState, changed set: components that moved queue their
	 * resize event in ObjectDefinition3.updateWidgetPosition).
	 */
	static final void layoutRoot(boolean changed, int unused) {
		layoutWidget(84490395 * client.pendingId, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, changed, (byte) 4);
	}

	static final void layoutWidget(int widgetId, int x, int y, boolean flag, byte i) {
		try {
			// The pool slot is read only after uploadTexture succeeds; when it fails, the layout
			// is skipped without an error.
			if (!WidgetState.uploadTexture(widgetId, null, -140658167)) {
				return;
			}
			ScriptContext widget = ItemCountProvider.pool[widgetId];
			DisplayMode.updateFrames(widget.slots, -1, x, y, flag, -1114011972);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.kh(" + ')');
		}
	}

	static final void joinStrings(ScriptFrame frame, int i) {
		try {
			// count comes from the instruction's int operand at the scaled seed index. head moves
			// back count entries, those entries are joined in order, and one string is written
			// back. With count 3, the stack shrinks by two.
			int count = frame.offsets[frame.seed * 1386454669];
			frame.head -= 909341825 * count;
			String builtString = StringUtils.concatObjectRange(frame.objects, frame.head * -894383231, count);
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = builtString;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.ar(" + ')');
		}
	}

	static {
		// Ids repeat: 5 and -1 twice each, and 7 three times.
		KIND_5_B = new SubtypeKind(5);
		KIND_NEG1 = new SubtypeKind(-1);
		KIND_8 = new SubtypeKind(8);
		KIND_6 = new SubtypeKind(6);
		KIND_21 = new SubtypeKind(21);
		KIND_10 = new SubtypeKind(10);
		KIND_NEG1_B = new SubtypeKind(-1);
		KIND_18 = new SubtypeKind(18);
		KIND_7 = new SubtypeKind(7);
		KIND_7_B = new SubtypeKind(7);
		KIND_2 = new SubtypeKind(2);
		KIND_7_C = new SubtypeKind(7);
		KIND_5 = new SubtypeKind(5);
		KIND_9 = new SubtypeKind(9);
	}
}
