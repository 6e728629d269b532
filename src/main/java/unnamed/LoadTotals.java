package unnamed;

/**
 * The loader's totals (FieldDecoder's ELEVATED stage weighs the drawable archive's groups and the
 * content loader's entries against their combined total).
 */
public class LoadTotals {

	/**
	 * How many groups of the drawable archive LoaderState.countSettings waits for: the ten groups
	 * it checks, so loaded reaches this once all of them are ready.
	 */
	static int getTotal(int unused) {
		// Fixed at ten to match the ten groups countSettings checks; change both together.
		return 10;
	}
}
