package unnamed;

/**
 * The codebooks of one setup header, kept in VorbisDecoder's cache with the stream settings they
 * were read under, so a later stream with the same settings reuses them.
 */
public class FloorTable {

	final int channels;
	final int sampleRate;
	final int bitrateMax;
	final int bitrateMin;
	final int bitrateNominal;
	final Floor[] floors;

	/**
	 * The floors array is kept as given. The five settings are what a later stream is compared on
	 * before the codebooks are reused.
	 */
	FloorTable(int channels, int sampleRate, int bitrateMax, int bitrateMin, int bitrateNominal, Floor[] floors) {
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.bitrateMax = bitrateMax;
		this.bitrateMin = bitrateMin;
		this.bitrateNominal = bitrateNominal;
		this.floors = floors;
	}
}
