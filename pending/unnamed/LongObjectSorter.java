package unnamed;

/**
 * Holds the handler of the script op RegionScene.sortEntries. No file shows what sortAll sorts, so
 * it is left out (README, "Left out"): a script that reaches the op stops with the error the
 * dispatch gives an unknown code.
 */
public class LongObjectSorter {

	static void sortAll(byte unused) {
		throw new RuntimeException();
	}
}
