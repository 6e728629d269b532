package unnamed;

/**
 * The network settings the loader's first stage (FieldDecoder) hands to the archive loader.
 */
public class NetConfig {

	/**
	 * The HTTP requester (MapSpriteRequester) the archive loader may fetch its index and files
	 * through. No file creates one, so it stays null and FrameCache and its archives use the update
	 * server's handler alone, as they do for a null requester.
	 */
	static MapSpriteRequester sharedConnection;
}
