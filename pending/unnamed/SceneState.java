package unnamed;

/**
 * Holds a scene configuration and its reader together; the constructor only stores both
 * references.
 */
public class SceneState {

	SceneConfig sceneConfig;
	PacketReader loader;
	static int loadCounter;
	public static PacketHandlerBase sharedRenderer;

	public SceneState(SceneConfig sceneConfig, PacketReader loader) {
		try {
			this.sceneConfig = sceneConfig;
			this.loader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.<init>(" + ')');
		}
	}

	public static void resetScreenDimensions(byte dummy) {
		try {
			SceneLoader.counter = client.targetHeight;
			Viewport.lastWidth = client.targetWidth;
			ScreenState.savedWidth = client.frameWidth;
			ScreenState.savedHeight = client.frameHeight;
			ScreenState.dirty = true;
			ScreenState.scaleFactor = Renderer.viewport.getScaleFactor(-656278485) * -416754223;
			// Both stored source dimensions must be nonzero before the aspect calculation below,
			// which divides by the height term.
			if(1094875851 * ScreenState.sourceWidth != 0 && 0 != -2060056407 * ScreenState.sourceHeight) {
				// The frame is forced to a fixed square size while the target size is rebuilt from
				// the source ratio.
				client.frameWidth = 334;
				client.frameHeight = 334;
				// Width and height get the same value; the cast to short truncates any result
				// outside the short range.
				client.targetWidth = client.targetHeight = (short)(-2064280064 * ScreenState.sourceWidth / (ScreenState.sourceHeight * -2060056407));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.z(" + ')');
		}
	}

	/**
	 * Pops two values and clamps each into the range from zero up to the span that the object's
	 * own fields allow.
	 */
	static final void clampScrollOffsets(ObjectDefinition object, ModelDefinition model, ScriptFrame frame, int dummy) {
		try {
			frame.objectCount -= -1426563202;
			object.groupCount = 68610453 * frame.flags[frame.objectCount * 362790975];
			// Upper bound is checked first and the floor of zero second, so a negative span still
			// ends up as zero.
			if(object.groupCount * 1336809917 > object.animStartFrame * -560938573 - object.offsetX * -128705519) {
				object.groupCount = -1141987281 * object.animStartFrame - -1007300891 * object.offsetX;
			}

			if(object.groupCount * 1336809917 < 0) {
				object.groupCount = 0;
			}

			object.mapLayer = frame.flags[1 + frame.objectCount * 362790975] * 1889805689;
			if(-49138487 * object.mapLayer > -29510955 * object.renderPriority - 1181036595 * object.offsetY) {
				object.mapLayer = -696889427 * object.renderPriority - object.offsetY * 376907547;
			}

			if(-49138487 * object.mapLayer < 0) {
				object.mapLayer = 0;
			}

			// The refresh runs only after both clamped values are stored, so it never sees an
			// out-of-range pair.
			WidgetUpdater.markDirty(object, -245576400);
			// A request is sent only when the object has no low id yet and the model is not
			// locked.
			if(-618024629 * object.uidLow == -1 && !model.locked) {
				Justification.sendRequest(object.uidHigh * -1381398885, (byte)-33);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.ct(" + ')');
		}
	}

	/**
	 * A fresh array is built on each call, so callers may modify it without affecting anyone else.
	 */
	public static ScrollMode[] getAllModes(int dummy) {
		try {
			return new ScrollMode[]{ScrollMode.MODE_A, ScrollMode.MODE_B, ScrollMode.MODE_C, ScrollMode.MODE_D, ScrollMode.MODE_E, ScrollMode.MODE_F, ScrollMode.MODE_G, ScrollMode.MODE_H, ScrollMode.MODE_I, ScrollMode.MODE_J};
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

	static final void loadEcFromStack(ObjectDefinition object, ModelDefinition model, ScriptFrame frame, int dummy) {
		try {
			object.heightSpan = frame.flags[(frame.objectCount -= -713281601) * 362790975] * 2002117067;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.it(" + ')');
		}
	}
}
