/*
 * Static client helpers: open a URL in a browser or through a platform fallback, drop two cached
 * graphics references, wrap a component in mouse input, reset and save client preferences, read a
 * byte-counted list of bytes, release the agent of every queued script operation, and ease the
 * camera into place over 100 game cycles. Every method, the constructor included, rethrows any
 * RuntimeException wrapped with a tag naming that method.
 */
package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;

public class CacheEntry {

	int ticks;

	static int sharedValue;
	/**
	 * One of the ten sprite-archive groups LoaderState.countSettings waits for (read as
	 * openCount * 1798830977). No file sets it yet; see DefaultSettings.mainGroup.
	 */
	static int openCount;

	int remaining;

	CacheEntry() {
		try {

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.<init>(" + ')');
		}
	}

	public static void openUrl(String url, boolean replace, String target, boolean forceNonDesktop, int dummy) {
		try {
			if (replace) {
				// The desktop browser is tried only when the caller allows it and the platform
				// supports BROWSE. Any exception, including a malformed URI, is swallowed so the
				// OS-specific path below still runs.
				if (!forceNonDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					try {
						Desktop.getDesktop().browse(new URI(url));
						return;
					} catch (Exception exception) {
						/* empty */
					}
				}
				// With forceNonDesktop set on Windows, this test fails, so the call goes to the
				// mac check and then to mode 2.
				if (PlatformInfo.osName.startsWith("win") && !forceNonDesktop) {
					FieldReader.isOpenJs(url, 0, -1950770249);
				} else if (PlatformInfo.osName.startsWith("mac")) {
					DrawableFactory.openUrl(url, 1, target, -57589054);
				} else {
					FieldReader.isOpenJs(url, 2, -1950770249);
				}
			} else {
				// When replace is false the OS is never checked: mode 3 is used on every platform.
				FieldReader.isOpenJs(url, 3, -1950770249);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.w(" + ')');
		}
	}

	public static final void clearCaches(byte dummy) {
		try {
			// After this, both references are null until something assigns them again.
			Buffers.image = null;
			TextGlyph.defaultFont = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.aw(" + ')');
		}
	}

	public static MouseInput create(Component component, boolean antiAlias, int dummy) {
		try {
			return new MouseInput(component, antiAlias);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.n(" + ')');
		}
	}

	static final void resetClientState(ScriptFrame frame, int dummy) {
		try {
			// Defaults are applied and output stopped before the scene is synced and the config
			// saved. The changed flag is cleared only after the save, so an exception above leaves
			// it set.
			SettingsDefinition.applyDefaults((short) 341);
			SynthMixer.stopOutput(-1357278676);
			client.scene.syncWithActiveScene(-1904546534);
			ObfuscatedLauncherUtil.saveConfigFile();
			client.preferencesChanged = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.asc(" + ')');
		}
	}

	public static IntArrayHolder readIntArray(BufferHolder buffer, int dummy) {
		try {
			// The first unsigned byte is the count (0 to 255), followed by that many unsigned
			// bytes. For example, bytes 02 0A FF give [10, 255], and a count of 0 gives an empty
			// array.
			int count = buffer.readUnsignedByte((byte) 1);
			int[] values = new int[count];
			for (int i = 0; i < count; ++i) {
				values[i] = buffer.readUnsignedByte((byte) 1);
			}
			return new IntArrayHolder(values);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.f(" + ')');
		}
	}

	public static void clearPendingActions(byte dummy) {
		try {
			// Walks the slots list with its cursor and releases each operation's source agent. The
			// loop does not remove the operations from the list.
			for (ScriptOperation operation = (ScriptOperation) SceneManager.slots.startIteration(1540828848); operation != null; operation = (ScriptOperation) SceneManager.slots.advanceCursor((byte) -126)) {
				ModelCache2.releaseAgent(operation.sourceIndex * -694512097, 944606989);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.j(" + ')');
		}
	}

	static final void updateCameraSmoothing(int previousX, int previousY) {
		try {
			// delta is the number of cycles since the reset point. At 100 or more, the easing is
			// over and fixed end values are stored.
			int delta = client.gameCycle - -1721878339 * client.cycleOffset;
			if (delta >= 100) {
				CameraState.sharedCounter = SoundPan.getMaxVoices(-161469130) * 1310514317;
				ScreenConfig.sharedThreshold = 1797616497;
				ClientUpdater.tickDelta = 930144711;
			} else {
				// Cubic ease-out over the first 100 cycles
				float progress = 1.0F - (float) ((100 - delta) * (100 - delta) * (100 - delta)) / 1000000.0F;
				int yawDelta;
				// With two voices, targets come from the camera's view coordinate relative to the
				// player's tile origin. The angles are scaled by 2607.59 ≈ 16384/(2π) and masked
				// to 0..16383.
				if (SoundPan.getMaxVoices(-13131022) == 2) {
					Coord coordinate = ScriptOpcodes.camera.getViewState((byte) -13).getCameraC(-3143583);
					PlayerPosition playerPosition = client.scene.getPosition((byte) 67);
					ClientClock.keyState = ((int) (ScriptOpcodes.camera.getPitchAngle2(65536) * 2607.5945876176133D) & 0x3fff) * 450578417;
					CameraAngle.yaw = ((int) (ScriptOpcodes.camera.getYaw(-1645922787) * -2607.5945876176133D) & 0x3fff) * 1060713485;
					StateMachine.counter = 0;
					client.zoom = ((int) (CameraZoom.zoomX * 1885455265 + ((int) (client.viewportWidth * -241138841 / (4.0D * Math.tan(ScriptOpcodes.camera.getPitch(795008134) / 2.0F))) - CameraZoom.zoomX * 1885455265) * progress) * 1731071495);
					FlagSetReader.loadCount = 789790901 * (int) ((coordinate.x * -639541051 - playerPosition.tileX * -807122432 - DefinitionKey.pivotX * -1496183107) * progress + DefinitionKey.pivotX * -1496183107);
					Flags.cachedHeight = (int) ((-(coordinate.y * -627091813) - Script.instanceCount * -883108929) * progress + (-883108929 * Script.instanceCount)) * 1949523267;
					SynthMixer.cameraZ = 1889943539 * (int) (progress * (coordinate.z * -1755699457 - playerPosition.tileY * 1079485952 - ItemSpawner.tickOffset * 1257637719) + ItemSpawner.tickOffset * 1257637719);
					// Masking makes yawDelta non-negative, so only the >8192 case can fire here.
					// For example, 12000 becomes -4384, which turns the short way round.
					yawDelta = ((871381701 * CameraAngle.yaw) - ((-2144851467 * PacketSender.yawTarget)) & 0x3fff);
					if (yawDelta > 8192) {
						yawDelta -= 16384;
					} else if (yawDelta < -8192) {
						yawDelta += 16384;
					}
				} else {
					int maxPitch = (int) client.cameraPitch;
					// maxPitch ends as the largest of cameraPitch, lowLimit >> 8, and limitValues[4] +
					// 128 when limitFlags[4] is set.
					if (client.cameraHeight * -612460869 >> 8 > maxPitch) {
						maxPitch = -612460869 * client.cameraHeight >> 8;
					}
					if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > maxPitch) {
						maxPitch = client.shakeAmplitude[4] + 128;
					}
					// Heading is the camera yaw plus a jitter term, wrapped to 14 bits.
					int heading = (int) client.cameraYaw + -443360827 * client.jitterZ & 0x3fff;
					Bounds bounds = GameState.defaultInstance.getTransform().position;
					ResourceEntry.applyStereoPan(DisplayMode.lastTick * 1268698071, (ObjectDefinition
							.getTileHeight((int) bounds.x, (int) bounds.z, MapState.currentPlane * 95217085, (byte) 121) - ((-2082618069 * client.heightOffset))),
							StatusOverlay.sharedValue * 897552993, maxPitch, heading, (maxPitch >> 3) * 3 + 600 << 2, previousX, (byte) 65);
					FlagSetReader.loadCount = (int) (-1496183107 * DefinitionKey.pivotX + ((435924381 * FlagSetReader.loadCount) - (-1496183107 * DefinitionKey.pivotX)) * progress) * 789790901;
					Flags.cachedHeight = (int) (-883108929 * Script.instanceCount + progress * ((Flags.cachedHeight * -330492053) - (-883108929 * Script.instanceCount))) * 1949523267;
					SynthMixer.cameraZ = (int) ((ItemSpawner.tickOffset * 1257637719) + progress * ((1022849339 * SynthMixer.cameraZ) - (ItemSpawner.tickOffset * 1257637719))) * 1889943539;
					ClientClock.keyState = (int) (progress * ((1597294865 * ClientClock.keyState) - (ConnectionType.tickCount * -1269194465)) + -1269194465 * ConnectionType.tickCount) * 450578417;
					// This delta is not masked first, so both wrap cases can apply. For example,
					// -10000 becomes 6384.
					yawDelta = (871381701 * CameraAngle.yaw - ((-2144851467 * PacketSender.yawTarget)));
					if (yawDelta > 8192) {
						yawDelta -= 16384;
					} else if (yawDelta < -8192) {
						yawDelta += 16384;
					}
				}
				// Yaw moves from yawTarget by the eased share of yawDelta. The sum can fall
				// outside 0..16383, so the next line masks it again. For example, target 100,
				// delta -4384 and progress 0.5 give -2092, which masks to 14292.
				CameraAngle.yaw = 1060713485 * (int) (yawDelta * progress + PacketSender.yawTarget * -2144851467);
				CameraAngle.yaw = 1060713485 * (int) (871381701 * CameraAngle.yaw & 0x3fff);
				client.zoom = 1731071495 * (int) ((709754807 * client.zoom - (CameraZoom.zoomX * 1885455265)) * progress + CameraZoom.zoomX * 1885455265);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.gp(" + ')');
		}
	}
}
