package unnamed;

/**
 * The version of the Java VM the client runs on, read from the java.version property: "1.6.0_10"
 * gives major 6 and minor 10 (the update), "17.0.2" gives major 17 and minor 2. A part that does
 * not parse counts as 0. Both are stored scaled: read major * 1247476271, minor * 953098857.
 */
public class JavaVersion {

	int major;
	int minor;

	JavaVersion(String version) {
		int major = 0;
		int minor = 0;
		if (version != null) {
			// Splits on dots, underscores, dashes and pluses: "17.0.2+8" gives 17, 0, 2, 8.
			String[] parts = version.split("[._\\-+]");
			int first = parse(parts, 0);
			// A lone "1" with no further parts takes the other branch and gives major 1.
			if (first == 1 && parts.length > 1) {
				// The old numbering: 1.<major>.0_<update>.
				major = parse(parts, 1);
				minor = parse(parts, 3);
			} else {
				major = first;
				minor = parse(parts, 2);
			}
		}
		this.major = major * -121467697;
		this.minor = minor * -273117735;
	}

	private static int parse(String[] parts, int index) {
		if (index >= parts.length) {
			return 0;
		}
		int value = 0;
		String part = parts[index];
		// Reading stops at the first non-digit, so "2ea" gives 2.
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}
}
