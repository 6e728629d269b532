package unnamed;

/**
 * STAND-IN (not the maker's native-library fetcher): FetchRequest asks it how far the download of a
 * named native library ("jaclib", "jaggl", "jagdx", "sw3d", "hw3d", "jagtheora") has come, and
 * ClientUtil2.getLoadProgress waits for 100 before it loads them. Here the maker's libraries are
 * plain-Java stand-ins on the class path (stubs/), so there is nothing to fetch: every name is
 * complete at once. Whether a library then loads is ConfigLookup's business, which reports its own
 * failures. A real fetcher reports a failed download with ClientException (the failing step's code
 * and the library's name); this one never fails.
 */
public class ResourceIndex {

	/**
	 * The one shared instance that FetchRequest asks.
	 */
	static final ResourceIndex instance = new ResourceIndex();

	/**
	 * The percentage of the named library fetched so far: always 100 here.
	 */
	int getPercent(String name, int unused) throws ClientException {
		// Every name counts as fully fetched at once, so callers waiting for 100 go on at once.
		// The name is not checked and nothing is thrown.
		return 100;
	}
}
