/*
 * Two int constants for on (1) and off (0); the constructor always throws, so no instance exists.
 */
package unnamed;

public class FlagConstants {

	public static final int FLAG_ON = 1;

	public static final int FLAG_OFF = 0;

	/**
	 * Prevent instantiation
	 */
	FlagConstants() throws Throwable {
		throw new Error();
	}
}
