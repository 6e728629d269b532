/*
 * Plain holder of one byte, two shorts and several short and int arrays, with no behaviour; the
 * constructor sets nothing, so arrays start null and numbers zero.
 */
package unnamed;

public class EnvelopeData {

	byte keyTrack;

	short baseValue;

	short offsetValue;

	short[] keyTable;

	short[] velocityTable;

	short[] attackTable;

	short[] releaseTable;

	short[] sustainTable;

	short[] pitchTable;

	short[] panTable;

	short[] filterTable;

	short[] resonanceTable;

	int[] stepIndices;

	int[] stepValues;

	EnvelopeData() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ay.<init>(" + ')');
		}
	}
}
