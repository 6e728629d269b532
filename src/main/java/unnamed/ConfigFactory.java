package unnamed;

/**
 * The value list that the definitions' key-6 byte is looked up in (Definition.decode), a lookup whose
 * result is dropped. CHOICE: CharTable.getAllScreenTypes, one of the two uncalled value lists whose
 * values no file reads (ScreenTypeEnum; the other, SessionMode, is RenderTarget2's dropped lookup).
 */
public class ConfigFactory {

	/**
	 * Gives the same screen-type list whatever argument is passed, and always asks
	 * getAllScreenTypes with byte 0.
	 */
	static ScreenTypeEnum[] getFactories(short unused) {
		return CharTable.getAllScreenTypes((byte) 0);
	}
}
