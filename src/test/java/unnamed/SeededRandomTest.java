package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SeededRandomTest {

	static byte[] terrainNoise(int seed) {
		// As TerrainTextures and TextureAtlas build their height volume.
		return NoiseGenerator.generateNoise(128, 128, 16, 8, new SeededRandom(seed), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
	}

	@Test
	void terrainVolumeIsZeroNoiseOnTheLatticeAndFixedBySeed() {
		byte[] noise = terrainNoise(419684);
		assertEquals(128 * 128 * 16, noise.length);
		// 4 cycles over 128 cells: every 32nd cell of every slice, in every octave, lies on a
		// lattice point (slice depth 16 / 16 = 1 per slice), where gradient noise is exactly 0,
		// so only the +127 shift is left.
		for (int layer = 0; layer < 16; layer++) {
			// 128 cells / 4 cycles = 32 cells per lattice step. Changing the size or the 4.0F
			// frequencies in terrainNoise moves these points.
			for (int y = 0; y < 128; y += 32) {
				for (int x = 0; x < 128; x += 32) {
					assertEquals(127, noise[layer * 128 * 128 + y * 128 + x], layer + ":" + x + "," + y);
				}
			}
		}
		// Between lattice points it varies, the same for the same seed and not for another.
		assertTrue(Arrays.stream(new int[] { 1, 7, 100, 5000, 70000 }).anyMatch(i -> noise[i] != noise[0]));
		// Leaving a lattice point it grows along the point's gradient with no bend yet (the quintic
		// fade): twice as far is twice as much.
		SeededRandom field = new SeededRandom(419684);
		for (int k = 0; k < 4; k++) {
			assertEquals(2 * field.noise(k + 0.01F, 0F, 0F, 4, 4, 16), field.noise(k + 0.02F, 0F, 0F, 4, 4, 16), 1e-4F, "at " + k);
			// Gradient noise is continuous: the far corners of a cell are the next cell's near ones,
			// so crossing a cell face, in x, y or z, makes no step.
			assertEquals(field.noise(k - 0.001F, 0.3F, 0.6F, 4, 4, 16), field.noise(k + 0.001F, 0.3F, 0.6F, 4, 4, 16), 0.01F, "x at " + k);
			assertEquals(field.noise(0.3F, k - 0.001F, 0.6F, 4, 4, 16), field.noise(0.3F, k + 0.001F, 0.6F, 4, 4, 16), 0.01F, "y at " + k);
			assertEquals(field.noise(0.3F, 0.6F, k - 0.001F, 4, 4, 16), field.noise(0.3F, 0.6F, k + 0.001F, 4, 4, 16), 0.01F, "z at " + k);
		}
		assertArrayEquals(noise, terrainNoise(419684));
		assertFalse(Arrays.equals(noise, terrainNoise(419685)));
	}

	@Test
	void latticeWrapsAtThePeriodSoSlicesTileSeamlessly() {
		// drawFlatTriangle samples x * fx with the period fx * width: one period on, the noise
		// must repeat exactly, in x, y and depth alike.
		SeededRandom noise = new SeededRandom(419684);
		for (float[] p : new float[][] { { 0.3F, 1.7F, 0.6F }, { 2.9F, 0.1F, 15.2F } }) {
			float here = noise.noise(p[0], p[1], p[2], 4, 4, 16);
			assertEquals(here, noise.noise(p[0] + 4, p[1], p[2], 4, 4, 16), 1e-5F);
			assertEquals(here, noise.noise(p[0], p[1] + 4, p[2], 4, 4, 16), 1e-5F);
			// 15.2 - 16 is -0.8, so the wrap must also hold for negative coordinates.
			assertEquals(here, noise.noise(p[0], p[1], p[2] - 16, 4, 4, 16), 1e-4F);
		}
		// Slice 2 of 3 at fz 0.7 samples depth 2 * 0.7, with the depth period round(0.7 * 3) = 2.
		float[] out = new float[8];
		noise.drawFlatTriangle(2, 4, 2, 3, 0.5F, 0.5F, 0.7F, 1F, out, 0);
		for (int i = 0; i < 8; i++) {
			// The x and y periods are width x fx = 4 x 0.5 = 2 and height x fy = 2 x 0.5 = 1. With
			// zero tolerance, drawFlatTriangle must reach exactly these sample points.
			assertEquals(noise.noise(i % 4 * 0.5F, i / 4 * 0.5F, 2 * 0.7F, 2, 1, 2), out[i], 0F, "at " + i);
		}
	}
}
