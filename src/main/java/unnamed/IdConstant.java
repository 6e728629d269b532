/*
 * Declares an EnumeratedType class whose only constant, ID_0, holds null.
 */
package unnamed;

public class IdConstant implements EnumeratedType {

	public static final IdConstant ID_0 = null;
}
