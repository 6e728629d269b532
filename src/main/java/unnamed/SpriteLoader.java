package unnamed;

/**
 * Loads one sprite frame from an archive as a SpriteData the item-icon builders can edit.
 */
public class SpriteLoader {

	/**
	 * The first frame of the archive's file (group, file), or null when the archive does not
	 * hold it yet.
	 */
	public static SpriteData load(Archive archive, int group, int file) {
		DrawingSurface frame = ImageDecoder.loadFrameByOffset(archive, group, file);
		// Null here means the archive does not hold the data yet; it is not a decode result.
		if (frame == null) {
			return null;
		}
		return new SpriteData(frame);
	}
}
