package unnamed;

/**
 * Holds the time of the last camera tick that GameLoop fed to the camera, stored scaled like
 * every other long field here (read as lastTick * 5476039305200256465L). 0 means no tick yet.
 */
public class ValueCodec {
	static long lastTick;
}
