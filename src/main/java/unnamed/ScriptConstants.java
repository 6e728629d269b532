package unnamed;

/**
 * Holds the cache archive of script constants that FieldDecoder opens at start-up, and the
 * value of each text image (DurationFieldCodec.cacheBlocks, the images of "<img=n>" tags) that
 * ClientFlags.setItemArrays fills in and the text draws read beside the images.
 */
public class ScriptConstants {

	public static Archive archive;
	/**
	 * Null until ClientFlags.setItemArrays fills it. It holds one value per text image.
	 */
	public static int[] defaultSlotTypes;
}
