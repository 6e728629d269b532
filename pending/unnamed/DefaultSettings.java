package unnamed;

/**
 * Settings loaded from the defaults archive at startup: the equipment slot rules (FieldDecoder
 * sets scriptOpcodes) and the group ids of the p12 and b12 fonts (WidgetUpdater sets them, kept
 * scaled like the other int fields).
 */
public class DefaultSettings {
	static ScriptOpcodes5 scriptOpcodes;
	static int p12FontId;
	static int b12FontId;
	/** The b12 font's metrics (ScriptFrame.loadDefinitions); the menu's default font. */
	static BitmapFont defaultFont;
	/**
	 * The minimap's destination flag, plain [0] and alternative [1] (RenderOptions.useAltSprite
	 * picks one). No file loads the minimap sprites yet (nor PixelEncoder.slotTypes' dots).
	 */
	static Sprite[] flagSprites;
}
