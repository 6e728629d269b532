package unnamed;

/**
 * The five kinds that ChunkRecord.getSupportedKinds lists, FIRST to FIFTH in that order. Each is
 * one instance; callers compare them by reference.
 */
public class KindTag {

	static final KindTag FIRST = new KindTag();
	static final KindTag SECOND = new KindTag();
	static final KindTag THIRD = new KindTag();
	static final KindTag FOURTH = new KindTag();
	static final KindTag FIFTH = new KindTag();

	/**
	 * Identity is the only state, so a new instance would match none of the five.
	 */
	KindTag() {
	}
}
