package unnamed;

/**
 * The scripted-scene tasks that PacketSender.loadIndexData decodes with the scene's other arrays
 * (GameSession.chunkArray ...); GameLoop runs them, Registry tears them down, and the session
 * resets drop them with the other arrays.
 */
public class ChunkCache {
	/**
	 * One scene's tasks at a time; null until the first decode.
	 */
	static ClientTask[] tasks;
}
