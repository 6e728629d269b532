package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for the maker's native library (jaclib.ping): the round-trip time to a host, measured
 * with what Java offers, InetAddress.isReachable (an ICMP echo where the process may send one,
 * else a TCP connection attempt to the host's echo port), timed with System.nanoTime.
 */
public final class Ping {

	private static volatile boolean ready;

	private Ping() {
	}

	/**
	 * Prepares the measurement: checks that this machine's network stack answers a reachability
	 * test of its own loopback address. Afterwards {@link IcmpService#available} reports true.
	 */
	public static void init() throws IOException {
		InetAddress.getLoopbackAddress().isReachable(1000);
		ready = true;
	}

	static boolean isReady() {
		return ready;
	}

	/**
	 * The round trip to the IPv4 address a.b.c.d in milliseconds. A host that does not answer
	 * within timeout milliseconds gives the timeout itself; a network failure throws IOException.
	 */
	public static int n(byte a, byte b, byte c, byte d, long timeout) throws IOException {
		InetAddress address = InetAddress.getByAddress(new byte[] { a, b, c, d });
		int limit = (int) Math.max(1L, Math.min(timeout, Integer.MAX_VALUE));
		long start = System.nanoTime();
		boolean answered = address.isReachable(limit);
		long elapsed = (System.nanoTime() - start) / 1000000L;
		if (!answered) {
			return limit;
		}
		return (int) Math.min(elapsed, limit);
	}
}
