/*
 * Holds a typed node with a parent link and several attached objects, plus three static script
 * handlers that read their arguments from a ScriptFrame's int stack.
 */
package unnamed;

public class TileNode {

	short shortValue;
	public TileNode parent;
	public DirectionalMover primaryImage;
	public DirectionalMover secondaryImage;
	public MapTile clickTarget;
    public PooledNode scrollBar;
	public PathingEntityBase animation;
	AbstractMapTile hoverListener;
	public byte type;
	public MapTile staticSprite;
	short offsetX;
	short offsetY;
	short offsetZ;

	/**
	 * type is cast to a byte, so values above 127 wrap: 200 is stored as -56.
	 */
	public TileNode(int type) {
		try {
			this.type = (byte) type;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rw.<init>(" + ')');
		}
	}

	/**
	 * Pops an id, resolves it as runScriptCommand does (the high 16 bits pick the pool entry) and
	 * passes both to ScriptEngine.restoreTextField.
	 */
	static final void invokeWidgetScript(ScriptFrame scriptFrame, int disposeForm) {
		try {
			int scriptId = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
			ObjectDefinition component = DefinitionCache.getObjectById(scriptId, -897853774);
			ScriptContext id = ItemCountProvider.pool[scriptId >> 16];
			ScriptEngine.restoreTextField(component, id, scriptFrame, 1236284429 );
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rw.jh(" + ')');
		}
	}

	static final void pushPlayerSetting(ScriptFrame scriptFrame, byte disposeForm) {
		try {
			// Pushes a value: the counter moves up one entry and scriptFrame.network.count lands
			// in the slot just below the new count.
			scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -715398683 * scriptFrame.network.count;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rw.zt(" + ')');
		}
	}

	static final void executeDoubleOp(ScriptFrame scriptFrame, short disposeForm) {
		try {
			// -2139844803 is three times -713281601, so this pops three arguments at once, read at
			// offsets 0, 1 and 2; the first two are cut to single bytes.
			scriptFrame.objectCount -= -2139844803;
			byte[] operandA = new byte[]{(byte) scriptFrame.flags[362790975 * scriptFrame.objectCount]};
			byte[] operandB = new byte[]{(byte) scriptFrame.flags[362790975 * scriptFrame.objectCount + 1]};
			int target = scriptFrame.flags[scriptFrame.objectCount * 362790975 + 2];
			ObjectDefinition component = DefinitionCache.getObjectById(target, -897853774);
			SceneLoader.executeOp(component, operandA, operandB, scriptFrame,(byte) -36);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rw.ko(" + ')');
		}
	}
}
