package unnamed;

/**
 * The memory blocks the client holds back while load is low (Npc model building fills and frees
 * them, client.reservedBlocks counts the filled leading entries). 50 entries, all empty at start.
 */
public class OrthoCameraSettings {
	/**
	 * The array has a fixed 50 slots, and each entry is null until a block is stored in it.
	 */
	static byte[][] tableBuffers = new byte[50][];
}
