package unnamed;

/**
 * The one Service that ServiceLocator sets and hands out; null until it is set.
 */
public class ServiceHolder {

	/**
	 * Callers must cope with null until ServiceLocator sets it.
	 */
	static Service instance;
}
