package unnamed;

/**
 * Holder of SessionData.sequenceCounter, the low 14 bits of the int GameLoop.processFrame packs
 * into the kind67 packet (with ScriptOpcodes2.lastRandomIndex << 28 and ValueType.counter << 14).
 * Stored scrambled: read as sequenceCounter * 1104688813; `keys` ties no other name to it, and no
 * file writes it yet (as its two neighbours in that packet), so it reads 0.
 */
public class SessionData {
	/**
	 * Read it as sequenceCounter * 1104688813. Only its low 14 bits reach the packet.
	 */
	static int sequenceCounter;
}
