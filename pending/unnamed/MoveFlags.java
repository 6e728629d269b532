package unnamed;

/**
 * Flag bits of the walk request being built (bit 0 and bit 1 are set by the click handling),
 * stored scaled: read them as loadCounter * -1787667659.
 */
public class MoveFlags {

	static int loadCounter;
}
