/*
 * Holds four stateless ActionKind instances that serve only as identity tags compared by
 * reference, plus three static script handlers that each pop one operand from a ScriptFrame stack
 * and apply it. ComponentSlot checks a lookup's kind against these tags. Any RuntimeException in a
 * handler is rethrown through ErrorHandler.wrap with a fixed location string.
 */
package unnamed;

import java.awt.Frame;

public class ActionKind {
	public static final ActionKind KIND_D;
	public static Frame mainFrame;
	public static final ActionKind KIND_C;
	public static final ActionKind KIND_A;
	public static final ActionKind KIND_B;

	static {
		KIND_A = new ActionKind();
		KIND_B = new ActionKind();
		KIND_C = new ActionKind();
		KIND_D = new ActionKind();
	}

	/**
	 * Pops the top object-stack entry, casts it to String and passes it to WorldEntry.addFriend
	 * with true; a non-String entry fails the cast and is wrapped below.
	 */
	static final void openLink(ScriptFrame frame, int unused) {
		try {
			WorldEntry.addFriend((String)frame.objects[(frame.head -= 909341825) * -894383231], true, -703580991);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yt.ya(").append(')').toString());
		}
	}

	ActionKind() {
		try {
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yt.<init>(").append(')').toString());
		}
	}

	static final void showWidget(ScriptFrame frame, int garbage) throws LoadException {
		try {
			// Pops one int. A null result from the lookup becomes a RuntimeException here rather
			// than reaching setInputMode.
			DisplayMode mode = ObjectDefinition9.findByValue(frame.flags[(frame.objectCount -= -713281601) * 362790975], -564383736);
			if(null == mode) {
				throw new RuntimeException();
			} else {
				ScriptOpcodes.camera.setInputMode(mode, (byte)1);
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yt.alm(").append(')').toString());
		}
	}

	static final void applyBooleanSetting(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			// Only exactly 1 sets isSolid; 0 and every other value clear it.
			definition.isSolid = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
			WidgetUpdater.markDirty(definition, 858486518);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yt.dm(").append(')').toString());
		}

	}
}
