package unnamed;

/**
 * Volume source of the sound effects channel (PackedFlag.KIND_THREE in EffectManager.setupLayout,
 * the parent of every effect layer). Like the other channel sources, each getter maps the 0..255
 * setting to 0.0..1.0. Also holds the tooltip's vertical offset and a few statics its callers
 * name under this class.
 */
class ColorChannelProvider implements FloatProvider {
	final EffectManager effectManager;
	/**
	 * The tooltip's vertical offset from its aligned position, set by ModelDecoder.initialize and
	 * BitMask.applySettings (keyed; IntFloatSorter.pendingCount is the horizontal one).
	 */
	static int pendingRefreshCount;

	ColorChannelProvider(EffectManager manager) {
		this.effectManager = manager;
	}

	@Override
	public float getValueAt(int index) {
		// index is not used. A stored 128 gives 128 / 255, about 0.502; 255 gives 1.0.
		return ClientVarSource.preferences.firstMapData.getValue((byte) -51) / 255.0F;
	}

	@Override
	public float getSpeed() {
		return ClientVarSource.preferences.firstMapData.getValue((byte) -19) / 255.0F;
	}

	@Override
	public float getScale() {
		return ClientVarSource.preferences.firstMapData.getValue((byte) 88) / 255.0F;
	}

	@Override
	public float getOpacity() {
		return ClientVarSource.preferences.firstMapData.getValue((byte) -7) / 255.0F;
	}

	/**
	 * Closes the active submenu and marks its area for redraw; with no active submenu nothing
	 * happens.
	 */
	static void resetSession(byte dummy) {
		if (ClientFlags.activeMenu == null) {
			return;
		}
		// The target is cleared before marking the submenu area. With no active submenu, nothing
		// is marked.
		ClientFlags.activeMenu = null;
		// Each of the four statics is unscrambled by its own factor, which must match the factor
		// it is stored with.
		SpriteAnimator.markIntersectingRects(TextWidget.sharedCounter * 930893707,
				ActionGroup.counter
				* -1645456527, Labels.slotCount
				* -1276287817,
				ClipHeight.height * -378295259, 2028187376);
	}

	/**
	 * Gives every tile of every plane the same attribute value, allocating the grid at the scene's
	 * size when it was cleared (setting 0 sets it to null).
	 */
	static final void fillPlaneFlags(byte value, byte dummy) {
		RegionScene scene = client.scene;
		byte[][][] attributes = scene.getTileAttributes(0);
		if (attributes == null) {
			// Four planes sized from the scene. The grid is stored back, so later calls fill it in
			// place instead of allocating again.
			attributes = new byte[4][scene.getSizeX((byte) 0)][scene.getSizeZ(0)];
			scene.setTileAttributes(attributes, (byte) 0);
		}

		// Every plane is filled, including one just allocated, whose bytes start at zero.
		for (byte[][] plane : attributes) {
			for (byte[] row : plane) {
				java.util.Arrays.fill(row, value);
			}
		}
	}

	/**
	 * Runs the script bound to ref for the two ids (DefinitionProvider.loadModel tries the first
	 * id, then the second, then the ref's default) on frame, with its locals sized from the script.
	 * Nothing runs when no script is bound.
	 */
	static void prepareScriptArgs(ScriptTrigger ref, int first, int second, ScriptFrame frame, int dummy) {
		Model script = DefinitionProvider.loadModel(ref, first, second, 0);
		if (script == null) {
			// The caller took frame from the pool; runScript gives it back, so this return must too.
			ModelTable.decrementFrame(0);
			return;
		}

		// The local arrays are new on each run, sized from the script's scrambled counts, so
		// nothing from an earlier script carries over.
		frame.indices = new int[-220180935 * script.intCount];
		frame.pool = new String[-1221627089 * script.localCount];
		frame.keys = new long[script.flags * 1524344159];
		BackgroundWorker.runScript(script, 200000, frame, (short) -17798);
	}
}
