package unnamed;

import java.util.Random;

/**
 * Gradient (Perlin) noise whose lattice is shuffled from a seed, so one seed always gives the same
 * volume. The lattice wraps at the sampled span, so a slice tiles in x and y and the slices tile
 * in depth.
 */
public class SeededRandom extends RasterBase {
	/**
	 * The 256-entry shuffle is stored twice, so hash can add two indexes below 256 without
	 * wrapping.
	 */
	private final int[] permutation = new int[512];

	SeededRandom(int seed) {
		int[] shuffle = new int[256];
		for (int i = 0; i < 256; i++) {
			shuffle[i] = i;
		}
		Random random = new Random(seed);
		// Fisher-Yates shuffle. java.util.Random is deterministic, so a given seed always gives
		// the same lattice.
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = shuffle[i];
			shuffle[i] = shuffle[j];
			shuffle[j] = swap;
		}
		for (int i = 0; i < 512; i++) {
			this.permutation[i] = shuffle[i & 255];
		}
	}

	@Override
	void drawFlatTriangle(int layer, int width, int height, int layers, float fx, float fy, float fz, float amplitude, float[] out, int offset) {
		// The span's size in lattice cells, at least 1 so floorMod never divides by zero. Example:
		// fx 0.05, width 256 gives 13.
		int periodX = Math.max(1, Math.round(fx * width));
		int periodY = Math.max(1, Math.round(fy * height));
		int periodZ = Math.max(1, Math.round(fz * layers));
		float z = layer * fz;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				out[offset++] = amplitude * this.noise(x * fx, y * fy, z, periodX, periodY, periodZ);
			}
		}
	}

	/**
	 * Noise in about -1..1 at (x, y, z), the lattice repeating every periodX, periodY, periodZ.
	 */
	float noise(float x, float y, float z, int periodX, int periodY, int periodZ) {
		int x0 = (int) Math.floor(x);
		int y0 = (int) Math.floor(y);
		int z0 = (int) Math.floor(z);
		float dx = x - x0;
		float dy = y - y0;
		float dz = z - z0;
		float u = fade(dx);
		float v = fade(dy);
		float w = fade(dz);
		// Both corners wrap by the period, so corner values repeat after that many cells.
		int xa = Math.floorMod(x0, periodX);
		int xb = Math.floorMod(x0 + 1, periodX);
		int ya = Math.floorMod(y0, periodY);
		int yb = Math.floorMod(y0 + 1, periodY);
		int za = Math.floorMod(z0, periodZ);
		int zb = Math.floorMod(z0 + 1, periodZ);
		float x1 = lerp(u, grad(hash(xa, ya, za), dx, dy, dz), grad(hash(xb, ya, za), dx - 1, dy, dz));
		float x2 = lerp(u, grad(hash(xa, yb, za), dx, dy - 1, dz), grad(hash(xb, yb, za), dx - 1, dy - 1, dz));
		float x3 = lerp(u, grad(hash(xa, ya, zb), dx, dy, dz - 1), grad(hash(xb, ya, zb), dx - 1, dy, dz - 1));
		float x4 = lerp(u, grad(hash(xa, yb, zb), dx, dy - 1, dz - 1), grad(hash(xb, yb, zb), dx - 1, dy - 1, dz - 1));
		return lerp(w, lerp(v, x1, x2), lerp(v, x3, x4));
	}

	private int hash(int x, int y, int z) {
		// Each inner sum stays at most 255 + 255 = 510, inside the 512 entries.
		return this.permutation[this.permutation[this.permutation[x & 255] + (y & 255)] + (z & 255)];
	}

	private static float fade(float t) {
		// 6t^5 - 15t^4 + 10t^3 has zero slope and curvature at 0 and 1, so neighbouring cells join
		// smoothly.
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private static float lerp(float t, float a, float b) {
		return a + t * (b - a);
	}

	/**
	 * Dot product of the offset with one of twelve edge gradients picked by the hash.
	 */
	private static float grad(int hash, float x, float y, float z) {
		int h = hash & 15;
		float u = h < 8 ? x : y;
		// Hashes 12 to 15 repeat four of the twelve edge gradients, so 16 choices cover all
		// twelve.
		float v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}
}
