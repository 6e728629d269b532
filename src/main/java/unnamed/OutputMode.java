/*
 * Holds two distinct OutputMode instances as constants and hosts static helpers: routing a mode
 * set by game state, script opcodes that write into a ScriptFrame, viewport setup from
 * ClientFlags, and a lazily cached maximum level id.
 */
package unnamed;

public class OutputMode {
	
	public static final OutputMode INSTANCE = new OutputMode();
	public static final OutputMode DEFAULT = new OutputMode();

	OutputMode() {
		
	}
	
	public static void applyState(AbstractModeSet modeSet, byte check) {
		try {
			// When gameState is not a valid type the mode is set at once; otherwise the mode set
			// is queued on playerBoundsSync.
			if (!SpriteAnimation.isValidType(client.gameState * 320640379, 2021461332)) {
				modeSet.setMode(1716863352);
			} else {
				ClientUpdater.playerBoundsSync.queueState(modeSet, -1459102292);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kf.z()");
		}
	}

	static final void pushObjectName(ScriptFrame frame, byte check) {
		try {
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// When the guard fails an empty string is written, so the slot is filled either way.
			if (client.activeList != null && index < SharedState.sessionCounter * -1745435893) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = client.listEntries[index].name;
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kf.xi()");
		}
	}

	static final void pushCounter(ScriptFrame frame, short check) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 2016237405 * Definition.pendingInputCount;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kf.ash()");
		}
	}

	static void applyViewport(RenderContext3 context, byte check) {
		try {
			if (ClientFlags.viewMatrix != null) {
				context.setViewMatrix(ClientFlags.viewMatrix);
				context.setCameraMatrix(ClientFlags.cameraMatrix);
				// setClip takes corners, x plus width and y plus height, while setViewport takes
				// origin and size; with a null viewMatrix nothing is changed.
				context.setClip(ClientFlags.offsetX * -877061565, ClientFlags.offsetY * -692899123, -877061565 * ClientFlags.offsetX + 123630059 * ClientFlags.viewWidth, -692899123 * ClientFlags.offsetY + 937114931 * ClientFlags.viewHeight);
				context.setViewport(ClientFlags.offsetX * -877061565, ClientFlags.offsetY * -692899123, 123630059 * ClientFlags.viewWidth, 937114931 * ClientFlags.viewHeight);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kf.t()");
		}
	}
	
	public static int computeMaxLevel(int check) {
		try {
			// -1 marks the value as not yet computed, so the scan over buildOpTable runs once and
			// later calls return the cached maxId.
			if (-650564465 * LevelInfo.maxId == -1) {
				LevelInfo[] levels = ScriptOps3.buildOpTable(394125111);
				for (int n = 0; n < levels.length; n++) {
					LevelInfo level = levels[n];
					if (level.id * 910221313 > LevelInfo.maxId * -650564465)
						LevelInfo.maxId = 883135087 * level.id;
				}
				LevelInfo.maxId += 180515439;
			}
			return LevelInfo.maxId * -650564465;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kf.z()");
		}
	}

}
