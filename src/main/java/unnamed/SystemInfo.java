package unnamed;

/**
 * What the client reads of the machine it runs on.
 */
public class SystemInfo {

	/**
	 * The most memory the Java VM may use, in megabytes, stored scaled: read it as
	 * maxMemory * -1690073677.
	 */
	static int maxMemory;
	/**
	 * The number of processors the VM may use, stored scaled: read it as
	 * processorCount * 1759831293.
	 */
	static int processorCount;
	/** The version of the Java VM, from the java.version property. */
	static final JavaVersion javaVersion = new JavaVersion(System.getProperty("java.version"));

	static {
		Runtime runtime = Runtime.getRuntime();
		// Bytes are cut down to whole megabytes. A VM with no limit reports Long.MAX_VALUE, whose
		// megabyte count does not fit an int and turns negative.
		maxMemory = (int) (runtime.maxMemory() / 1048576L) * -1184190085;
		processorCount = runtime.availableProcessors() * -1321379755;
	}
}
