package unnamed;

/**
 * Plain holder of three counters, all zero after construction.
 */
public class Counters {
	int count;
	int size;
	int limit;

	Counters() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bn.<init>(" + ')');
		}
	}
}
