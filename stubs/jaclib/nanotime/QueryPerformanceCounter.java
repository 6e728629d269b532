package jaclib.nanotime;

/**
 * Stand-in for the maker's native library (jaclib.nanotime): the high-resolution clock, here
 * Java's monotonic System.nanoTime.
 */
public final class QueryPerformanceCounter {

	private QueryPerformanceCounter() {
	}

	/** Nanoseconds from a fixed but arbitrary origin; only differences between calls mean anything. */
	public static long nanoTime() {
		return System.nanoTime();
	}
}
