package unnamed;

/**
 * One record of the config group GroupCache reads (BitMask.groupRef), by id: the definition a
 * kind-31 map light names (SceneBuilder reads its id after the light's record and passes these
 * four values to SceneLocation3.setBounds). A missing file gives an entry left as constructed
 * (all values 0). The ints are kept scrambled like the other int fields.
 * CHOICE: no file shows this definition's byte layout; the one read here is the plainest
 * consistent with the other definition decoders: opcodes until 0, opcode 1 followed by the four
 * values as unsigned shorts.
 */
public class GroupEntry {
	int minX;
	int minY;
	int maxX;
	int maxY;
	/**
	 * The GroupCache2 that built this entry (its fetch methods set it; GroupCache's entries keep
	 * null). Nothing in these four values is read through it.
	 */
	GroupCache2 owner;

	/** Reads opcodes until opcode 0. */
	void decode(BufferHolder buffer, int unused) {
		// Opcode 0 ends a record, so an empty record leaves all four values at 0.
		for (int opcode = buffer.readUnsignedByte((byte) 1); opcode != 0; opcode = buffer.readUnsignedByte((byte) 1)) {
			if (opcode != 1) {
				// No other opcode is known, and its length is unknown, so any other opcode stops
				// the decode.
				throw new IllegalStateException("" + opcode);
			}
			// Each value is an unsigned short (0..65535) before scaling. A repeated opcode 1
			// overwrites the earlier four.
			this.minX = buffer.readUnsignedShort(1792068900) * -509833839;
			this.minY = buffer.readUnsignedShort(1792068900) * 962736649;
			this.maxX = buffer.readUnsignedShort(1792068900) * 919513869;
			this.maxY = buffer.readUnsignedShort(1792068900) * -1104943741;
		}
	}
}
