package unnamed;

/**
 * Settings loaded from the defaults archive at startup: the equipment slot rules (FieldDecoder
 * sets bodyConfig) and the group ids of the p12 and b12 fonts (WidgetUpdater sets them, kept
 * scaled like the other int fields).
 */
public class DefaultSettings {
	/**
	 * Null until FieldDecoder assigns it at startup.
	 */
	static ScriptOpcodes5 bodyConfig;
	/**
	 * Both font ids read 0 until WidgetUpdater sets them.
	 */
	static int p12FontId;
	static int b12FontId;
	/** The b12 font's metrics (ScriptFrame.loadDefinitions); the menu's default font. */
	static BitmapFont defaultFont;
	/**
	 * Four of the ten sprite-archive groups LoaderState.countSettings waits for (read as
	 * mainGroup * -622998421, extraGroup * 377389051, auxGroup * -2125186445 and
	 * finalGroup * -1042640417), which the sprite stage (CameraController.configure) loads. No file
	 * sets them, nor the other six (ResourceGroups.baseGroup, StateManager.groupId,
	 * CacheEntry.openCount, and SceneManager.pendingCount, ModelSource.sequence and
	 * ScriptContext.counterO, which stand unset since the first commit), so all ten read as group 0
	 * until the loader that names them is found.
	 */
	static int mainGroup;
	/**
	 * These three follow the same rules as mainGroup: LoaderState.countSettings reads them, and
	 * they stay at their default of 0.
	 */
	static int extraGroup;
	static int auxGroup;
	static int finalGroup;
	/**
	 * The minimap's destination flag, plain [0] and alternative [1] (RenderOptions.useAltSprite
	 * picks one); the sprite stage (CameraController.configure) loads them.
	 */
	static Sprite[] flagSprites;
}
