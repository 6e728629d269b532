/*
 * Three DisplayMode constants pair a scaled code with a resizable flag, and four identical lookups
 * map an int back to one of them or to null. The remaining static helpers are independent of each
 * other: loc coordinate rotation inside an 8-tile chunk, script stack ops, and a layout pass over
 * interface definitions that clamps scroll offsets and recurses into containers. The rest are a
 * reflective call that turns off AWT repaint on a Canvas, and a game-state switch chosen from the
 * current state.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public class DisplayMode {

	/**
	 * Code 0, so every lookup returns DEFAULT_MODE for 0; it and ENABLED are resizable, DISABLED
	 * is not.
	 */
	static final DisplayMode DEFAULT_MODE = new DisplayMode(0, true);

	/** The x the camera focuses on (scrambled). */
	static int lastTick;

	static final DisplayMode ENABLED = new DisplayMode(1, true);

	static final DisplayMode DISABLED = new DisplayMode(2, false);

	static ResourceHandle resourceHandle;
	/**
	 * The archive of interface components; ObjectDefinition.initStores sets it.
	 */
	static Archive cachedState;

	public static int sharedValue;

	static int storedValue;

	/**
	 * Checks DEFAULT_MODE, ENABLED and DISABLED in that order against code times -381698499 and
	 * returns null for anything else; forCode, forValue and forIndex have the same body.
	 */
	public static DisplayMode forId(int i) {
		if (DEFAULT_MODE.code * -381698499 == i)
			return DEFAULT_MODE;
		if (ENABLED.code * -381698499 == i)
			return ENABLED;
		if (DISABLED.code * -381698499 == i)
			return DISABLED;
		return null;
	}

	public static DisplayMode forCode(int i) {
		if (DEFAULT_MODE.code * -381698499 == i)
			return DEFAULT_MODE;
		if (ENABLED.code * -381698499 == i)
			return ENABLED;
		if (DISABLED.code * -381698499 == i)
			return DISABLED;
		return null;
	}

	public static DisplayMode forValue(int i) {
		if (DEFAULT_MODE.code * -381698499 == i)
			return DEFAULT_MODE;
		if (ENABLED.code * -381698499 == i)
			return ENABLED;
		if (DISABLED.code * -381698499 == i)
			return DISABLED;
		return null;
	}

	/**
	 * The constructor argument times -1325512427, wrapping on overflow.
	 */
	int code;

	boolean resizable;

	DisplayMode(int i, boolean resizable) {
		try {
			code = ((-1325512427) * i);
			this.resizable = resizable;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.<init>(" + ')');
		}
	}

	public static DisplayMode forIndex(int i) {
		if (DEFAULT_MODE.code * -381698499 == i)
			return DEFAULT_MODE;
		if (ENABLED.code * -381698499 == i)
			return ENABLED;
		if (DISABLED.code * -381698499 == i)
			return DISABLED;
		return null;
	}

	/**
	 * Gives the x a loc lands on after the chunk is turned. Bit 0 of flags swaps the footprint
	 * first, and rotation is masked to 0..3, so -1 acts as 3. For x=2, y=5, sizeX=2, sizeY=1:
	 * rotation 1 gives 5, rotation 2 gives 7-2-1 = 4, and rotation 3 gives 7-5-0 = 2.
	 */
	public static int rotateIndex(int x, int y, int rotation, int sizeX, int sizeY, int flags, byte unused) {
		try {
			if (((flags & 1)) == 1) {
				int swap = sizeX;
				sizeX = sizeY;
				sizeY = swap;
			}
			rotation &= 3;
			if (0 == rotation)
				return x;
			if (1 == rotation)
				return y;
			if (2 == rotation)
				return (7 - x - ((sizeX) - 1));
			return (7 - y - ((sizeY) - 1));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.c(" + ')');
		}
	}

	/**
	 * The y partner of rotateIndex: where a loc of sizeX by sizeY at (x, y) inside an 8-tile chunk
	 * lands on the y axis once the chunk is turned by rotation quarter turns (the same turn as
	 * Drawable3.transformCoordinate, allowing for the loc's size like rotateIndex does).
	 */
	public static int rotateTileIndex(int x, int y, int rotation, int sizeX, int sizeY, int flags, int unused) {
		if ((flags & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}
		// With x=2, y=5, sizeX=2, sizeY=1, rotation 1 gives 7-2-1 = 4; an odd flags value swaps
		// the sizes first and makes it 7-2-0 = 5.
		rotation &= 3;
		if (0 == rotation)
			return y;
		if (1 == rotation)
			return (7 - x - (sizeX - 1));
		if (2 == rotation)
			return (7 - y - (sizeY - 1));
		return x;
	}

	static final void processPending(ScriptFrame scriptframe, int i) {
		try {
			ObjectDefinition values = scriptframe.dirty ? scriptframe.readyList.currentRegion : scriptframe.pendingList.currentRegion;
			ScriptContext count = (scriptframe.dirty ? scriptframe.readyList.currentFile : scriptframe.pendingList.currentFile);
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.jc(" + ')');
		}
	}

	static final void flushCanvasState(ScriptFrame scriptframe, byte i) {
		try {
			NameTag.SLOT_3.runNoArgs(-1549762612);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.aio(" + ')');
		}
	}

	static final void stackToTextWidth(ScriptFrame scriptframe, int i) {
		try {
			// Pops an int the same way as ConnectionType.stackIfEquals, then steps back and writes
			// at position minus one, so the getStatus result takes the argument's slot and the
			// stack depth ends unchanged.
			int value = (scriptframe.flags[(scriptframe.objectCount -= -713281601) * 362790975]);
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = (ClientVarSource.preferences.lookupTable.getStatus(value, -186500443));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.atv(" + ')');
		}
	}

	/**
	 * Lays out each non-null child of parentId in definitions (matched on scaled animOffsetD) and
	 * clamps its scroll offsets; for definitionType 0 it descends through
	 * RegionRenderer.drawComponentTree. Entries belonging to other parents are skipped.
	 */
	public static void updateFrames(ObjectDefinition[] definitions, int parentId, int parentWidth, int parentHeight, boolean bool, int unused) {
		try {
			for (int index = 0; index < definitions.length; index++) {
				ObjectDefinition definition = definitions[index];
				if (null != definition
						&& parentId == ((definition.animOffsetD) * -548938847)) {
					ObjectDefinition3.updateWidgetPosition(definition, parentWidth, parentHeight, bool, 1370113895);
					PacketReader.updateWidgetBounds(definition, parentWidth, parentHeight, (byte) -123);
					// keep the scroll position inside the scrollable area
					if (((1336809917 * definition.scrollX) > ((definition.mapIcon) * -560938573
							- ((definition.offsetX) * -128705519))))
						definition.scrollX = ((definition.mapIcon) * -1141987281
								- ((definition.offsetX) * -1007300891));
					// The floor runs after the cap, so when the content is narrower than the view
					// and the cap is negative, scrollX ends at 0.
					if ((definition.scrollX * 1336809917) < 0)
						definition.scrollX = 0;
					if ((((definition.scrollY * -49138487) > (-29510955 * (definition.renderPriority)
							- ((definition.offsetY * 1181036595))))))
						definition.scrollY = (-696889427 * (definition.renderPriority)
								- ((definition.offsetY * 376907547)));
					if ((-49138487 * definition.scrollY) < 0)
						definition.scrollY = 0;
					if ((-1347590595 * (definition.definitionType)) == 0)
						RegionRenderer.drawComponentTree(definitions, definition, bool, -741926965);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.ke(" + ')');
		}
	}

	/**
	 * Finds Canvas.setIgnoreRepaint by reflection and invokes it with true; any Exception, such as
	 * the method being absent, is swallowed and the canvas stays as it was.
	 */
	public static void disableRepaint(Canvas canvas, int i) {
		try {
			try {
				Class awtClass = Class.forName("java.awt.Canvas");
				Method method = awtClass.getMethod("setIgnoreRepaint", new Class[]{Boolean.TYPE});
				method.invoke(canvas, new Object[]{Boolean.TRUE});
			} catch (Exception e) {
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.p(" + ')');
		}
	}

	/**
	 * Overlay-kind states move to 7 when secondaryConnection has no stream, otherwise to 10;
	 * states 7, 17 and 13 move to 19; any other state is left alone.
	 */
	static void returnToLogin(byte i) {
		try {
			if (RegionType.isOverlayKind((client.gameState * 320640379), (byte) -5)) {
				if ((null == client.secondaryConnection.getStream(-1455084747)))
					AudioMixer.changeGameState(7, 340466248);
				else
					AudioMixer.changeGameState(10, 340466248);
			} else if (7 == 320640379 * client.gameState
					|| (17 == (client.gameState * 320640379)))
				AudioMixer.changeGameState(19, 340466248);
			else if (13 == 320640379 * client.gameState)
				AudioMixer.changeGameState(19, 340466248);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gv.v(" + ')');
		}
	}

}
