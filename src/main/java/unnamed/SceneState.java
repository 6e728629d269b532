/*
 * Holds a scene configuration together with its bit-buffer loader. Static helpers save and
 * override the client's zoom and scale, and apply popped script values to an object's scroll and
 * height fields. resetScreenDimensions copies the current zoom and scale into saved-state fields
 * before it overwrites them.
 */
package unnamed;

public class SceneState {

	BoolFlagPair sceneConfig;
	BitBuffer loader;
	static int loadCounter;
	public static PacketHandlerBase sharedRenderer;

	public SceneState(BoolFlagPair sceneConfig, BitBuffer loader) {
		try {
			this.sceneConfig = sceneConfig;
			this.loader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.<init>(" + ')');
		}
	}

	public static void resetScreenDimensions(byte dummy) {
		try {
			// The current values are copied out first, so the saved copies hold the settings from
			// before the override below. stateSaved marks that those copies are filled.
			SavedClientState.counter = client.zoomLow;
			SavedClientState2.sequence = client.zoomHigh;
			GameSession.savedUz = client.scaleLow;
			GameSession.savedUp = client.scaleHigh;
			GameSession.stateSaved = true;
			GameSession.frameTick = ModelDecoder.effectManager.getActiveKey(-656278485) * -416754223;
			// Both factors must be nonzero: the divisor check prevents division by zero, and a
			// zero base leaves zoom untouched. The quotient is cast to short, keeping only its low
			// 16 bits, and is written to both zoom fields.
			if(1094875851 * GameSession.zoomBase != 0 && 0 != -2060056407 * GameSession.zoomDivisor) {
				client.scaleLow = 334;
				client.scaleHigh = 334;
				client.zoomHigh = client.zoomLow = (short)(-2064280064 * GameSession.zoomBase / (GameSession.zoomDivisor * -2060056407));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.z(" + ')');
		}
	}

	static final void clampScrollOffsets(ObjectDefinition object, ScriptContext model, ScriptFrame frame, int dummy) {
		try {
			// Pops two values: the first becomes scrollX and the second becomes scrollY.
			frame.objectCount -= -1426563202;
			object.scrollX = 68610453 * frame.flags[frame.objectCount * 362790975];
			// The upper bound is applied first, then the lower bound, so each offset ends between
			// 0 and its limit (mapIcon minus offsetX here, renderPriority minus offsetY for
			// scrollY). With a limit of 50, a value of 80 becomes 50; with a negative limit, every
			// value ends at 0.
			if(object.scrollX * 1336809917 > object.mapIcon * -560938573 - object.offsetX * -128705519) {
				object.scrollX = -1141987281 * object.mapIcon - -1007300891 * object.offsetX;
			}

			if(object.scrollX * 1336809917 < 0) {
				object.scrollX = 0;
			}

			object.scrollY = frame.flags[1 + frame.objectCount * 362790975] * 1889805689;
			if(-49138487 * object.scrollY > -29510955 * object.renderPriority - 1181036595 * object.offsetY) {
				object.scrollY = -696889427 * object.renderPriority - object.offsetY * 376907547;
			}

			if(-49138487 * object.scrollY < 0) {
				object.scrollY = 0;
			}

			WidgetUpdater.markDirty(object, -245576400);
			// After clamping, a request for uidHigh is sent only when uidLow is -1 and the context
			// is not dirty.
			if(-618024629 * object.uidLow == -1 && !model.dirty) {
				Justification.sendRequest(object.uidHigh * -1381398885, (byte)-33);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.ct(" + ')');
		}
	}

	public static Alignment2[] getAllModes(int dummy) {
		try {
			// Returns a fresh array on each call in a fixed order, so a caller that changes it
			// affects no one else.
			return new Alignment2[]{Alignment2.LEFT, Alignment2.CENTER, Alignment2.VALUE_9, Alignment2.TOP, Alignment2.VALUE_NEG1, Alignment2.VALUE_37, Alignment2.VALUE_7, Alignment2.RIGHT, Alignment2.VALUE_NEG4, Alignment2.VALUE_3};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.n(" + ')');
		}
	}

	public static String getHostPrefix(byte dummy) {
		try {
			return AccessChecker.buildUrl("www", false, (byte)9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.mz(" + ')');
		}
	}

	static final void loadEcFromStack(ObjectDefinition object, ScriptContext model, ScriptFrame frame, int dummy) {
		try {
			// Pops one value into heightSpan.
			object.heightSpan = frame.flags[(frame.objectCount -= -713281601) * 362790975] * 2002117067;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.it(" + ')');
		}
	}
}
