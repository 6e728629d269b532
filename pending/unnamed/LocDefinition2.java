package unnamed;

/**
 * The definition a kind-31 map light names (SceneBuilder reads its id after the light's record
 * and passes these four values to SceneLocation3.setBounds). The ints are kept scrambled like
 * the other int fields.
 *
 * No file shows this definition's byte layout; the one read here is a choice, the plainest
 * consistent with the other definition decoders: opcodes until 0, opcode 1 followed by the four
 * values as unsigned shorts.
 */
public class LocDefinition2 {
	int minX;
	int minY;
	int maxX;
	int maxY;

	void decode(BufferHolder buffer) {
		for (int opcode = buffer.readUnsignedByte((byte) 1); opcode != 0; opcode = buffer.readUnsignedByte((byte) 1)) {
			if (opcode != 1) {
				throw new IllegalStateException("" + opcode);
			}
			this.minX = buffer.readUnsignedShort(1792068900) * -509833839;
			this.minY = buffer.readUnsignedShort(1792068900) * 962736649;
			this.maxX = buffer.readUnsignedShort(1792068900) * 919513869;
			this.maxY = buffer.readUnsignedShort(1792068900) * -1104943741;
		}
	}
}
