package unnamed;

/**
 * One entry of the signed master index (CharTable): the four ints stored for an archive and the
 * 64-byte digest of its index. originX is the first int, originY the second and originZ the third,
 * as FrameCache hands them to the archive it builds; the int fields are stored scaled.
 */
public class FrameEntry {

	final int originX;
	final int originY;
	final int originZ;
	final int extra;
	final byte[] plane;

	/** Takes the third int before the second, as CharTable reads them. */
	FrameEntry(int first, int third, int second, int fourth, byte[] digest) {
		this.originX = first * -1337713819;
		this.originZ = third * 1686631913;
		this.originY = second * 843448859;
		this.extra = fourth;
		this.plane = digest;
	}
}
