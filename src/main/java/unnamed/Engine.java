package unnamed;

/**
 * The sprite id of the fill of the text box frame, set with the rest of the frame layout
 * (ModelDecoder.initialize, BitMask.applySettings) and kept scaled: read as fillSpriteId * -166313083.
 */
public class Engine {
	static int fillSpriteId;
}
