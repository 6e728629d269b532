package unnamed;

/**
 * Gives memory back to the runtime: Npc's model build calls trim when the heap is small (under
 * 96 MB) and more than half of it is in use (ServerSession.getLoadPercent).
 */
public class MemoryManager {

	static void trim(short unused) {
		// This is only a request: the JVM may ignore System.gc. The argument is never read.
		System.gc();
	}
}
