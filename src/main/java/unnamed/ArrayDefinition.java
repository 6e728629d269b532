package unnamed;

/**
 * One int array scripts read by id (DefinitionLoader.arrays): values is null while the array has
 * none, which the length op reads as 0 (MonotonicClock.pushArrayLength).
 */
public class ArrayDefinition {

	/**
	 * Null rather than empty while the array has none; check before indexing.
	 */
	int[] values;
}
