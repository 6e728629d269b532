package unnamed;

import java.awt.datatransfer.Clipboard;

public class Markup {

	/**
	 * Ends the console's draw (ServerSession.drawChatBox): the components under the 350 rows it
	 * covered are marked for drawing again, as the tooltip and menu draws mark the box they drew
	 * (SpriteAnimator.markIntersectingRects).
	 */
	static void endDraw(int dummy) {
		SpriteAnimator.markIntersectingRects(0, 0, 808956333 * BitmapFont.cursor, 350, dummy);
	}

	static String trueText;
	static String commaText;
	static String parenOpen;
	static String parenClose;
	static String arrowText;
	static String localhostAddress;
	public static String lineBreakTag;
	static String colorEndTag;
	public static Clipboard clipboard;
	static int counter;

	Markup() throws Throwable {
		throw new Error();
	}

	public static String colorTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	public static String imageTag(int id) {
		return "<img=" + id + ">";
	}

	public static String hexColorTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	public static String colorHexTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	public static String imageTagAlt(int id) {
		return "<img=" + id + ">";
	}

	static {
		trueText = "true";
		commaText = ",";
		parenOpen = " (";
		parenClose = ")";
		arrowText = "->";
		localhostAddress = "127.0.0.1";
		lineBreakTag = "<br>";
		colorEndTag = "</col>";
	}

	static void drawMinimapMarker(ObjectDefinition def, ScriptOps ops, int x, int y, int dx, int dy, Sprite marker, int unused) {
		try {
			if (null != marker) {
				int angle;
				if (2 == -1139653051 * CameraState.sharedCounter) {
					angle = (int) (ScriptOpcodes.camera.getYaw(1875057539) * 2607.5945876176133D) + 301330025 * client.minimapAngle & 16383;
				} else if (CameraState.sharedCounter * -1139653051 == 4) {
					angle = (int) client.cameraYaw & 16383;
				} else {
					angle = 301330025 * client.minimapAngle + (int) client.cameraYaw & 16383;
				}

				int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
				if (dy * dy + dx * dx <= radius * radius) {
					int sin = TrigTables2.sinTable[angle];
					int cos = TrigTables2.cosTable[angle];
					if (4 != CameraState.sharedCounter * -1139653051) {
						sin = 256 * sin / (256 + client.minimapZoom * -1440742913);
						cos = cos * 256 / (client.minimapZoom * -1440742913 + 256);
					}

					// Rotate the offset by the camera angle (fixed point, 14 fraction bits).
					int rotatedX = dx * cos + sin * dy >> 14;
					int rotatedY = cos * dy - sin * dx >> 14;
					if (null != ops) {
						marker.drawMasked(def.offsetX * -128705519 / 2 + x + rotatedX - marker.getWidth() / 2, y + def.offsetY * 1181036595 / 2 - rotatedY - marker.getHeight(), ops, x, y);
					} else {
						marker.draw(rotatedX + (x + -128705519 * def.offsetX / 2) - marker.getWidth() / 2, 1181036595 * def.offsetY / 2 + y - rotatedY - marker.getHeight());
					}

				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.t(").append(')').toString());
		}
	}

	static final void setFlagFromStack(ObjectDefinition def, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			def.isTransparent = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
			WidgetUpdater.markDirty(def, -2118084047);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.fc(").append(')').toString());
		}
	}

	static final void setTextFromStack(ObjectDefinition def, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			if (StringUtil2.parseTriggers(text, frame, 1861321560) != null) {
				text = text.substring(0, text.length() - 1);
			}

			def.intArgsD = ScriptOps8.popArguments(text, frame, -1838575068);
			def.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.lr(").append(')').toString());
		}
	}

	static final void getStringFromArray(ScriptFrame frame, byte unused) {
		try {
			ObjectDefinition def = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Script indices are 1-based.
			--index;
			if (null != def.menuActions && index < def.menuActions.length) {
				if (null != def.menuActions[index]) {
					frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.menuActions[index];
				} else {
					frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
				}
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.st(").append(')').toString());
		}
	}

	public static boolean isPrintableChar(char c, short unused) {
		try {
			if (c > '\u0000' && c < '\u0080' || c >= '\u00a0' && c <= '\u00ff') {
				return true;
			} else {
				if ('\u0000' != c) {
					char[] specialChars = BitUtil.cp1252Table;

					for (int index = 0; index < specialChars.length; ++index) {
						char special = specialChars[index];
						if (special == c) {
							return true;
						}
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.h(").append(')').toString());
		}
	}

	static final void popStack(ScriptFrame frame, int unused) {
		try {
			frame.objectCount -= -713281601;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.aok(").append(')').toString());
		}
	}

}
