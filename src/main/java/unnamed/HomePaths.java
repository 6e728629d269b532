package unnamed;

import java.io.File;

/**
 * The user's home directory (user.home), which PlatformInfo finds when it loads; the
 * shared preferences file is looked for there (HealthBarRenderer.openPreferencesFile).
 */
public class HomePaths {

	static File homeDirectory;
}
