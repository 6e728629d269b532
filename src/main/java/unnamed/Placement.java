/*
 * Implements LayoutSource so that every getter returns Category.PRIMARY whatever its argument.
 * Each instance keeps an index that the read methods take from one signed short. The remaining
 * static methods are script handlers that pop and push values on a ScriptFrame's int stack. Two of
 * them pick the frame's ready list when it is dirty and the pending list otherwise, then use that
 * list's current region.
 */
package unnamed;

public class Placement implements LayoutSource {

	@Override
	public Category getPrimary() {
		return Category.PRIMARY;
	}

	@Override
	public Category getByIndex(int unused) {
		try {
			return Category.PRIMARY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.h(" + ')');
		}
	}

	/**
	 * readFirst, readSecond and readThird each read one signed short and differ only in the dummy
	 * argument they pass.
	 */
	public static Placement readFirst(BufferHolder buf) {
		int value = buf.readShortSigned(946092385);
		return new Placement(value);
	}

	public static Placement readSecond(BufferHolder buf) {
		int value = buf.readShortSigned(-310120243);
		return new Placement(value);
	}

	public static Placement readThird(BufferHolder buf) {
		int value = buf.readShortSigned(-738768725);
		return new Placement(value);
	}

	Placement(int i) {
		try {
			index = i * -1180399649;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.<init>(" + ')');
		}
	}

	@Override
	public Category getSecondary() {
		return Category.PRIMARY;
	}

	@Override
	public Category getFallback() {
		return Category.PRIMARY;
	}

	public final int index;

	// Pops four ints; the third one is passed last.
	static final void opDrawImage(ScriptFrame frame, int unused) {
		try {
			// One adjustment of the counter covers all four pops; the values are then read from
			// four consecutive slots at the new base.
			frame.objectCount -= 1441840892;
			int first = frame.flags[frame.objectCount * 362790975];
			int second = frame.flags[362790975 * frame.objectCount + 1];
			int third = frame.flags[2 + 362790975 * frame.objectCount];
			int fourth = frame.flags[frame.objectCount * 362790975 + 3];
			ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.drawTarget, first, second, fourth, LayerType.EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 256, third, -1952237548);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.tq(" + ')');
		}
	}

	static final void opEnterFrame(ScriptFrame frame, int unused) {
		try {
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
			Drawable.processWidgetString(state.currentRegion, state.currentFile, frame, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.ez(" + ')');
		}
	}

	static final void opGetFieldValue(ScriptFrame frame, int unused) {
		try {
			// Reads the same current region that opEnterFrame hands on, chosen by the same dirty
			// test.
			ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.modelRotation * 1471231455;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.qq(" + ')');
		}
	}

	static final void opIsMemberEnabled(ScriptFrame frame, int unused) {
		try {
			// Pushes 1 for any non-zero membership value and 0 otherwise, so scripts see only 0 or
			// 1.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.membership.getValue(-1268616207) != 0 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.atb(" + ')');
		}
	}
}
