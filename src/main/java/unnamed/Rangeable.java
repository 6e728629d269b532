/*
 * Declares a range with long lower and upper bounds, plus comparisons of its position against
 * another range.
 */
package unnamed;

public interface Rangeable {
	long getLowerBound();

	long getUpperBound();

	boolean overlaps(Rangeable other);

	boolean contains(Rangeable other);

	boolean touches(Rangeable other);

	boolean isBefore(Rangeable other);

	boolean isAfter(Rangeable other);

	boolean isEqualTo(Rangeable other);
}
