package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
			// Filling every cell with the amplitude makes the output the plain sum of the
			// amplitudes.
			for (int i = 0; i < width * height; i++) {
				out[offset + i] = amplitude;
			}
		}
	}

	@Test
	void everyLayerRestartsAtTheBaseFrequencyInItsOwnSlice() {
		RecordingRaster raster = new RecordingRaster();
		byte[] noise = NoiseGenerator.generateNoise(1, 2, 2, 2, raster, 1F, 2F, 2F, 0.5F, 0.25F);

		// Coordinates divided by the grid size; the second octave at twice the frequency and the
		// amplitude times the persistence.
		assertEquals(4, raster.calls.size());
		// The second octave has frequency 1 -> 2 and amplitude 63.5 * 0.25 = 15.875.
		assertArrayEquals(new float[] { 0, 1F, 1F, 1F, 63.5F }, raster.calls.get(0));
		assertArrayEquals(new float[] { 0, 2F, 2F, 2F, 15.875F }, raster.calls.get(1));
		// Layer 1 starts again at frequency 1 and amplitude 63.5, not where layer 0 stopped.
		assertArrayEquals(new float[] { 1, 1F, 1F, 1F, 63.5F }, raster.calls.get(2));
		assertArrayEquals(new float[] { 1, 2F, 2F, 2F, 15.875F }, raster.calls.get(3));
		// 63 + 15.875 narrows to 78, + 127 = 205 = -51 in both slices: the byte sums wrap.
		assertArrayEquals(new byte[] { -51, -51, -51, -51 }, noise);
	}

	/** The smooth-step blend from a to b at step of steps, 3t^2 - 2t^3, truncated as an int. */
	static int smooth(int a, int b, int step, int steps) {
		// t runs over [0, 1]; at step 1 of 4, t = 0.25 and the weight is 0.0625 * 2.5 = 0.15625.
		double t = (double) step / steps;
		return (int) (a + (b - a) * (t * t * (3 - 2 * t)));
	}

	@Test
	void tileHeightNoiseHoldsTheLatticeValueAtCellCornersAndSmoothStepsBetween() {
		// As CacheIndex.noiseLevel samples its coarse octave: cells 4 wide at x + 45365, y + 91923.
		// Cell (11341, 22981) starts at (45364, 91924).
		int x0 = 45364, y0 = 91924;
		int c00 = NoiseGenerator.sample(x0, y0, 4, 197900996);
		int c10 = NoiseGenerator.sample(x0 + 4, y0, 4, 197900996);
		int c01 = NoiseGenerator.sample(x0, y0 + 4, 4, 197900996);
		int c11 = NoiseGenerator.sample(x0 + 4, y0 + 4, 4, 197900996);
		// A corner is the grid point's own value, whatever the cell size (the fine octaves at 2 and 1).
		assertEquals(c00, NoiseGenerator.sample(x0 / 2, y0 / 2, 2, 2088449446));
		assertEquals(c11, NoiseGenerator.sample(x0 / 4 + 1, y0 / 4 + 1, 1, -211784679));
		int top = smooth(c00, c10, 1, 4);
		int bottom = smooth(c01, c11, 1, 4);
		// The corners differ, so a wrong corner or weight shows.
		assertTrue(c00 != c10 && top != bottom, c00 + " " + c10 + " " + top + " " + bottom);
		// Along an edge only one blend applies, so each step equals the one-dimensional smooth
		// step.
		for (int step = 1; step < 4; step++) {
			assertEquals(smooth(c00, c10, step, 4), NoiseGenerator.sample(x0 + step, y0, 4, 197900996));
			assertEquals(smooth(c00, c01, step, 4), NoiseGenerator.sample(x0, y0 + step, 4, 197900996));
		}
		// Inside the cell: the two rows blended along x, then the results along y.
		assertEquals(smooth(top, bottom, 3, 4), NoiseGenerator.sample(x0 + 1, y0 + 3, 4, 197900996));
		// noiseLevel takes 128 off each octave: a grid point's value is 0 to 255.
		int highest = 0;
		for (int i = 0; i < 256; i++) {
			// This samples 256 lattice points at cell size 1 along a slanted line.
			int v = NoiseGenerator.sample(i, 7 * i, 1, -211784679);
			assertTrue(v >= 0 && v <= 255, i + ": " + v);
			highest = Math.max(highest, v);
		}
		// A value of 128 or more shows the upper half of the range is used, not only 0..127.
		assertTrue(highest >= 128, "highest " + highest);
	}
}
