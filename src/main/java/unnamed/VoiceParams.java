/*
 * Field-only holder for one voice's values; the constructor sets sampleIndex to zero and nothing
 * else.
 */
package unnamed;

public class VoiceParams {

	short sustainValue;

	int decayValue;

	int startTime;

	int endTime;

	int occupied;

	short programNumber;

	short duration;

	short velocity;

	short keyNumber;

	int sampleIndex;

	byte synthFlags;

	VoiceParams() {
		try {
			sampleIndex = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "az.<init>(" + ')');
		}
	}
}
