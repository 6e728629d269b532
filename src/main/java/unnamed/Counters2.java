package unnamed;

/**
 * The output sample rate in Hz: decoded Vorbis audio is resampled to it and the audio output
 * queues measure their blocks' durations by it.
 */
public class Counters2 {

	/**
	 * 22050 Hz. Changing it changes both the resampling target and every block duration measured
	 * against it.
	 */
	static int counter = 22050;
}
