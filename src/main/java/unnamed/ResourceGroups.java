package unnamed;

/**
 * The first of the ten sprite-archive groups LoaderState.countSettings waits for (read as
 * baseGroup * -1391541807). No file sets it yet; see DefaultSettings.mainGroup.
 */
public class ResourceGroups {
	/**
	 * Stored scaled. Always read it as baseGroup * -1391541807, never raw.
	 */
	static int baseGroup;
}
