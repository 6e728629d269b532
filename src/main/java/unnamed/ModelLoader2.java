package unnamed;

/**
 * Builds the object a cached group stands for from its bytes and the font metrics stored beside
 * it (ModelCache2 lookups); ScriptOpcodes6 makes the current renderer's font from them. The three
 * three-argument forms are the same build under other names.
 */
public interface ModelLoader2 {
	Object decodeFont(byte[] data, BitmapFont font, boolean decode);

	Object loadFont(byte[] data, BitmapFont font, boolean decode);

	Object readFont(byte[] data, BitmapFont font, boolean decode);

	/**
	 * This form takes one extra int; otherwise it is the same build as the three-argument forms.
	 */
	Object createFont(byte[] data, BitmapFont font, boolean decode, int unused);
}
