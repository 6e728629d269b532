/*
 * Holds three ints; the copy constructor copies each field from another instance.
 */
package unnamed;

public class ValueTriple {

	int primary;
	int secondary;
	int tertiary;

	ValueTriple(ValueTriple other) {
		this.primary = other.primary;
		this.secondary = other.secondary;
		this.tertiary = other.tertiary;
	}

	ValueTriple() {}
}
