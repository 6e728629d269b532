package unnamed;

/**
 * One record of the config group GroupCache reads (BitMask.groupRef), by id. A missing file gives
 * an entry left as constructed.
 * CHOICE: no file reads any field of it or shows its layout, so no opcode carries data here: the
 * record is read as the tree's other definition records are, opcodes up to the ending 0.
 */
public class GroupEntry {

	/** Reads opcodes until opcode 0. */
	void decode(BufferHolder buffer, int unused) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}
		}
	}
}
