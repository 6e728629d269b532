package unnamed;

/**
 * A variable definition (or a bit range of one) that can give the value it holds before
 * anything is stored for it.
 */
public interface Resolvable {

	/**
	 * Gives the starting value, used while nothing has been stored for this definition.
	 */
	Object resolve();
}
