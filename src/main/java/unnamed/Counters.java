package unnamed;

/**
 * Plain holder of three counters, all zero after construction.
 */
public class Counters {
	int count;
	int size;
	int limit;
	/** Set by FetchRequest.setCounter, stored scaled (written as -299821579 * value). */
	static int current;

	Counters() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bn.<init>(" + ')');
		}
	}
}
