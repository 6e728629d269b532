package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ResamplerTest {

	/**
	 * The output length is the input length scaled by the rate ratio: 4 samples at 44100 give 2 at
	 * 22050, and 2 at 22050 give 4 at 44100.
	 */
	@Test
	void decodedBlockIsConvertedToTheMixerRateByLinearInterpolation() {
		// As VorbisStreamDecoder converts each channel of a block from the stream's rate.
		assertArrayEquals(new short[] { 0, 200 }, new Resampler(44100, 22050).resample(new short[] { 0, 100, 200, 300 }, -1283993959));
		// Going up, new samples lie between their neighbours; past the last one it is held.
		assertArrayEquals(new short[] { 0, 50, 100, 100 }, new Resampler(22050, 44100).resample(new short[] { 0, 100 }, -1283993959));
	}

	@Test
	void equalRatesKeepTheBlockAndFullScaleStepsDoNotOverflow() {
		short[] block = { 1, 2, 3 };
		// Equal rates hand back the very array passed in, so writing to the result writes to the
		// input.
		assertSame(block, new Resampler(44100, 44100).resample(block, -1283993959));
		// 44100 -> 48000: the second sample lies 44100 / 48000 of the way from -32768 to 32767;
		// 65535 * 44100 passes the int range.
		assertArrayEquals(new short[] { -32768, -32768 + (int) (65535L * 44100 / 48000) },
				new Resampler(44100, 48000).resample(new short[] { -32768, 32767 }, -1283993959));
	}
}
