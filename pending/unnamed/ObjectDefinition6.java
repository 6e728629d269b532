package unnamed;

/**
 * A health-bar definition: an actor keeps one PlacementList per bar type it shows
 * (Actor.pendingEffects, ordered by width), each holding the timed spans of that bar.
 * width: the order the bars are listed in (a bar goes after the last one whose width is at most
 * its own). height: the eviction rank (at the cap the bar with the greatest height is dropped).
 * revision: how long, in cycles, a span stays after its own duration has run out.
 * Stream layout (opcode records ended by 0; the layout is ours, no file in the tree writes one):
 * 1 = width (unsigned byte), 2 = height (unsigned byte), 3 = revision (unsigned short).
 */
public class ObjectDefinition6 {

	public int width;

	public int height;

	public int revision;

	public void decode(BufferHolder buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.width = buffer.readUnsignedByte((byte) 1) * -1121077093;
			} else if (opcode == 2) {
				this.height = buffer.readUnsignedByte((byte) 1) * -1256606345;
			} else if (opcode == 3) {
				this.revision = buffer.readUnsignedShort(1792068900) * 1747936061;
			}
		}
	}
}
