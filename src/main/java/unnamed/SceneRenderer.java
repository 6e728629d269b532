/*
 * Abstract scene renderer tied to one Camera fixed at construction. Subclasses supply matrices,
 * view scale, tile, overlay, shadow, water and entity drawing, textures and camera coordinates.
 * The static helpers here return a fixed draw-mode order and run script ops that read from and
 * write to a ScriptFrame's flags and objects arrays.
 */
package unnamed;

public abstract class SceneRenderer {

	/**
	 * Builds a new array on each call, in a fixed tier order that is not sequential. Callers may
	 * change the array without affecting later calls. Index 0 is TIER_22.
	 */
	public static Settings[] getDrawModes(int dummy) {
		try {
			return new Settings[]{Settings.TIER_22, Settings.TIER_19, Settings.TIER_9, Settings.TIER_3, Settings.TIER_10, Settings.TIER_6, Settings.TIER_1, Settings.TIER_21, Settings.TIER_14, Settings.TIER_11, Settings.TIER_17, Settings.TIER_15, Settings.TIER_20, Settings.TIER_0, Settings.TIER_4, Settings.TIER_2, Settings.TIER_8, Settings.TIER_16, Settings.TIER_7, Settings.TIER_18, Settings.TIER_13, Settings.TIER_5, Settings.TIER_12};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ii.n(" + ')');
		}
	}

	public abstract double[] getMatrixA();

	public abstract double[] getMatrixB();

	public abstract double[] getMatrixC(int dummy);

	public abstract float getViewScale();

	public abstract void updateTile(float factor, int[][][] tileHeights, CollisionMap collisionMap, int x, int y);

	public abstract void renderTile(float factor, int[][][] tileHeights, CollisionMap collisionMap, int x, int y, byte dummy);

	public abstract float getBrightness();

	public abstract float getFogDepth(byte dummy);

	public abstract void drawOverlay(MapUtil resource, int x, int y);

	public abstract void drawShadow(MapUtil resource, int x, int y);

	public abstract void drawLayer(MapUtil resource, int x, int y, int level);

	public abstract void drawWater(MapUtil resource, int x, int y);

	public abstract void postProcessEntity(BufferHolder buffer, byte dummy);

	public abstract void prepareEntity(BufferHolder buffer);

	public abstract void drawEntity(BufferHolder buffer);

	public abstract void drawHighlight(MapUtil resource, int x, int y);

	public abstract boolean isEnabled(byte dummy);

	public abstract Bounds getTextureA();

	public abstract Bounds getTextureB();

	public abstract Bounds getTextureC(byte dummy);

	public abstract Coord getCameraA();

	public abstract Coord getCameraB();

	public abstract Coord getCameraC(int dummy);

	public abstract boolean isVisible();

	public abstract boolean isReady();

	final Camera renderContext;

	SceneRenderer(Camera renderContext) {
		try {
			this.renderContext = renderContext;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ii.<init>(" + ')');
		}
	}

	/**
	 * Script op: reads sourceId, and refId from the entry just after it, from frame.flags, then
	 * resolves refId to a ModelRef. If the ref passes checkSpecial, the NPC type's string param
	 * for refId, given ref.name, is written into frame.objects. Otherwise its int param for refId,
	 * given ref.count, is written back into frame.flags.
	 */
	static final void executeDispatch(ScriptFrame frame, int dummy) {
		try {
			frame.objectCount -= -1426563202;
			int sourceId = frame.flags[362790975 * frame.objectCount];
			int refId = frame.flags[1 + frame.objectCount * 362790975];
			ModelRef ref = HeapNode.cacheRef.get(refId, -209736768);
			if (ref.checkSpecial(928721312)) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = NodeRing.npcTypes.get(sourceId, 1588822344).getStringParamLogged(refId, ref.name, -1622966116);
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = NodeRing.npcTypes.get(sourceId, 1621843153).getIntParamOr(refId, -1519750999 * ref.count, -799836672);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ii.adc(" + ')');
		}
	}

	/**
	 * Script op that ignores the frame and only resets the zoom.
	 */
	static final void executeRegionCall(ScriptFrame frame, int dummy) {
		try {
			ModelDecoder.resetZoom((byte) -45);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ii.ajg(" + ')');
		}
	}

	/**
	 * Uses readyList while frame.dirty is set and pendingList otherwise, then applies the widget
	 * op to that state's current region and file.
	 */
	static final void executeSceneCheck(ScriptFrame frame, byte dummy) {
		try {
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
			ByteArrayPool.applyWidgetOp(state.currentRegion, state.currentFile, frame, 2145530059);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ii.gp(" + ')');
		}
	}
}
