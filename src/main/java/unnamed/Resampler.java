package unnamed;

/**
 * Converts 16-bit samples from one rate to another by linear interpolation between neighbouring
 * source samples.
 */
public class Resampler {

	final int sourceRate;
	final int targetRate;

	Resampler(int sourceRate, int targetRate) {
		this.sourceRate = sourceRate;
		this.targetRate = targetRate;
	}

	/**
	 * Returns the samples at the target rate; the same array when both rates are equal. For
	 * example 4 samples at 44100 Hz give 2 at 22050 Hz.
	 */
	short[] resample(short[] samples, int dummy) {
		if (this.sourceRate == this.targetRate || samples.length == 0) return samples;
		// The product is taken in long so that a long array times the rate cannot overflow int
		// before the division.
		int length = (int) ((long) samples.length * this.targetRate / this.sourceRate);
		short[] result = new short[length];
		for (int index = 0; index < length; index++) {
			long position = (long) index * this.sourceRate;
			int first = (int) (position / this.targetRate);
			int fraction = (int) (position % this.targetRate);
			// The last source sample has no right neighbour, so its value is held.
			int next = first + 1 < samples.length ? samples[first + 1] : samples[first];
			// The weight is fraction over targetRate. From 22050 to 44100, output 1 sits halfway
			// between inputs 0 and 1.
			result[index] = (short) (samples[first] + (long) (next - samples[first]) * fraction / this.targetRate);
		}
		return result;
	}
}
