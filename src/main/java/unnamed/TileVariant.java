package unnamed;

/**
 * One variant of a group read by TileGroupLoader: which group and file to fetch, and the slot it
 * goes to. Fields are stored scaled.
 */
public class TileVariant {

	final int groupId;
	final int fileId;
	final int slot;

	TileVariant(int groupId, int fileId, int slot) {
		// Each field holds the argument times its factor, so read it only through the matching
		// factor.
		this.groupId = groupId * -599738847;
		this.fileId = fileId * -88105151;
		this.slot = slot * -1262188043;
	}
}
