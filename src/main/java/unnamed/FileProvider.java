package unnamed;

/**
 * Supplies data blocks looked up by integer id.
 * ProviderAdapter hands out the blocks of a track by index from its owner's store.
 */
public interface FileProvider {

	byte[] readBlock(int id);

	byte[] readBlockRaw(int id);

	byte[] readBlockFlagged(int id, byte dummy);
}
