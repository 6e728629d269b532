/*
 * Reads JVM and OS system properties once, at class load. Each value is lowercased, and "unknown"
 * is used when a property cannot be read. From these it builds a one-line OS summary and sets
 * HomePaths.homeDirectory from the user's home. The class also hosts a few static script ops on a
 * ScriptFrame's stacks, each wrapping a RuntimeException through ExceptionWrapper.
 */
package unnamed;

import java.io.File;

public class PlatformInfo {
	public static final String osName;
	public static final String osArch;
	static final String osVersion;
	/** The Java VM's vendor, lowercased ("unknown" when it cannot be read); SystemMemory sends it. */
	static final String javaVendor;
	public static final String summary;

	static {
		String vendor = "Unknown";

		try {
			// A missing property makes getProperty return null, so toLowerCase throws and the
			// default stays. The second toLowerCase below then turns that default into "unknown".
			vendor = System.getProperty("java.vendor").toLowerCase();
		} catch (Exception e) {
			;
		}

		vendor = vendor.toLowerCase();
		javaVendor = vendor;
		String javaVersion = "Unknown";

		try {
			javaVersion = System.getProperty("java.version").toLowerCase();
		} catch (Exception e) {
			;
		}

		javaVersion = javaVersion.toLowerCase();
		String name = "Unknown";

		try {
			name = System.getProperty("os.name").toLowerCase();
		} catch (Exception e) {
			;
		}

		osName = name.toLowerCase();
		String arch = "Unknown";

		try {
			arch = System.getProperty("os.arch").toLowerCase();
		} catch (Exception e) {
			;
		}

		osArch = arch.toLowerCase();
		String version = "Unknown";

		try {
			version = System.getProperty("os.version").toLowerCase();
		} catch (Exception e) {
			;
		}

		osVersion = version.toLowerCase();
		// Produces the form "osName (osArch) [osVersion]", using the already-lowercased values.
		summary = String.format("%s (%s) [%s]", new Object[]{osName, osArch, osVersion});
		String home = "~/";

		try {
			// Falls back to "~/" when the property is absent, and also when reading it throws.
			home = System.getProperty("user.home", home);
		} catch (Exception e) {
			;
		}

		HomePaths.homeDirectory = new File(home);
	}

	PlatformInfo() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch never applies and construction always
			// fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oz.<init>(" + ')');
		}
	}

	static final void conditionalJump(ScriptFrame script, int dummy) {
		try {
			script.count -= -258858242;
			// Pops two values from timestamps. When the first is at least the second, seed is
			// advanced by the offsets entry at the current seed.
			if(script.timestamps[-870011265 * script.count] >= script.timestamps[1 + -870011265 * script.count]) {
				script.seed += script.offsets[1386454669 * script.seed] * 694178885;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oz.bg(" + ')');
		}
	}

	static final void dispatchLookup(ScriptFrame script, byte dummy) {
		try {
			int key = script.flags[(script.objectCount -= -713281601) * 362790975];
			// The upper 16 bits of the key choose the pool entry, while the whole key looks up the
			// object. Example: 327683 >> 16 = 5.
			int groupId = key >> 16;
			SceneState.loadEcFromStack(DefinitionCache.getObjectById(key, -897853774), ItemCountProvider.pool[groupId], script, -342689729);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oz.ie(" + ')');
		}
	}

	static final void printTeleport(int levelIdX, int localX, int localY, int dummy) {
		try {
			// Splits each local coordinate into a high part (>> 6) and a low part (& 63), joined
			// by Markup.commaText. Example: localX 200 gives 3 and 8.
			String command = "tele " + levelIdX + Markup.commaText + (localX >> 6) + Markup.commaText + (localY >> 6) + Markup.commaText + (localX & 63) + Markup.commaText + (localY & 63);
			System.out.println(command);
			// The command is printed to standard output and also passed to handleCommand.
			RenderContext3.handleCommand(command, true, false, (byte)1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oz.gh(" + ')');
		}
	}

	static final void pushFlag(ScriptFrame script, int dummy) {
		try {
			// Collapses any non-zero setting to 1.
			script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.booleanSetting.getValue(856395128) != 0 ?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oz.aty(" + ')');
		}
	}
}
