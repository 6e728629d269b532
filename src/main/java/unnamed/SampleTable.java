/*
 * Field-only holder of sample tables and loop bounds; the constructor assigns nothing, so arrays
 * start null and numbers zero.
 */
package unnamed;

public class SampleTable {

	short[] weightTable;

	short loopStart;

	byte channelCount;

	short[] scaleTable;

	short loopEnd;

	int[] offsetTable;

	short[] rateTable;

	int[] lengthTable;

	short[] tempoTable;

	short[] bendTable;

	short[] levelTable;

	SampleTable() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "au.<init>(" + ')');
		}
	}
}
