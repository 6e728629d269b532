package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NoiseGeneratorTest {

	/** Fills each slice with the amplitude it is asked for and records the call. */
	static final class RecordingRaster extends RasterBase {
		final List<float[]> calls = new ArrayList<>();

		@Override
		void drawFlatTriangle(int layer, int width, int height, int layers, float fx, float fy, float fz, float amplitude, float[] out, int offset) {
			calls.add(new float[] { layer, fx, fy, fz, amplitude });
			for (int i = 0; i < width * height; i++) {
				out[offset + i] = amplitude;
			}
		}
	}

	@Test
	void octavesDoubleFrequencyScaleAmplitudeAndAreShiftedBy127() {
		RecordingRaster raster = new RecordingRaster();
		byte[] noise = NoiseGenerator.generateNoise(2, 1, 1, 2, raster, 2F, 1F, 1F, 1F, 0.5F);

		// Coordinates divided by the grid size; second octave at twice the frequency, half the amplitude.
		assertArrayEquals(new float[] { 0, 1F, 1F, 1F, 127F }, raster.calls.get(0));
		assertArrayEquals(new float[] { 0, 2F, 2F, 2F, 63.5F }, raster.calls.get(1));
		// 127 + 63.5 narrows to byte 190 = -66, then +127 gives 61: the byte sums wrap.
		assertArrayEquals(new byte[] { 61, 61 }, noise);
	}

	@Test
	void everyLayerRestartsAtTheBaseFrequencyInItsOwnSlice() {
		RecordingRaster raster = new RecordingRaster();
		byte[] noise = NoiseGenerator.generateNoise(1, 2, 2, 2, raster, 1F, 2F, 2F, 0.5F, 0.5F);

		assertEquals(4, raster.calls.size());
		assertArrayEquals(new float[] { 0, 1F, 1F, 1F, 63.5F }, raster.calls.get(0));
		assertArrayEquals(new float[] { 0, 2F, 2F, 2F, 31.75F }, raster.calls.get(1));
		assertArrayEquals(new float[] { 1, 1F, 1F, 1F, 63.5F }, raster.calls.get(2));
		assertArrayEquals(new float[] { 1, 2F, 2F, 2F, 31.75F }, raster.calls.get(3));
		// 63 + 31.75 narrows to 94, + 127 = 221 = -35 in both slices.
		assertArrayEquals(new byte[] { -35, -35, -35, -35 }, noise);
	}
}
