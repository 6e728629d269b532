package unnamed;

/**
 * The three levels UrlRequestQueue.getModes lists, LOW, MEDIUM and HIGH in that order. Each is one
 * instance; callers compare them by reference.
 */
public class Filter {

	static final Filter LOW = new Filter();
	static final Filter MEDIUM = new Filter();
	static final Filter HIGH = new Filter();

	/**
	 * Package-private, so the three levels above stay the only instances the reference checks
	 * meet.
	 */
	Filter() {
	}
}
