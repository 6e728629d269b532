package unnamed;

/**
 * Hands out the blocks of a track by index, as ProviderAdapter does from its owner's store.
 */
public interface FileProvider {

	byte[] readBlockFlagged(int id, byte dummy);

	byte[] readBlock(int id);

	byte[] readBlockRaw(int id);
}
