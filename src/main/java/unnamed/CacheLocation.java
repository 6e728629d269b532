package unnamed;

import java.io.File;

/**
 * Where the client keeps its cache: the directory StateSlot.setCacheFile stores (and checks it
 * exists) and whether that check passed; ModeKind.getCacheDirectory hands the directory out.
 */
public class CacheLocation {

	static File file;

	/**
	 * False when the stored directory failed setCacheFile's existence check.
	 */
	static boolean valid;
}
