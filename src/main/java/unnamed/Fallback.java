package unnamed;

/**
 * Answers a DataStore's reads of keys it holds no entry for.
 */
public interface Fallback {

	/**
	 * The value of key when nothing has been stored for it.
	 */
	Object lookup(int key, byte unused);
}
