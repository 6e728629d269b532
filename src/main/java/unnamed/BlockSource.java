package unnamed;

/**
 * Supplies data blocks looked up by integer id.
 */
public interface BlockSource {

	byte[] readBlock(int id);

	byte[] readBlockRaw(int id);

	byte[] readBlockFlagged(int id, byte dummy);
}
