package unnamed;

/**
 * A source of smooth noise for NoiseGenerator: fills one width x height slice of a
 * width x height x layers volume.
 */
public abstract class RasterBase {

	/**
	 * Holds no state, so everything a fill needs arrives as arguments to drawFlatTriangle.
	 */
	RasterBase() {
	}

	/**
	 * Writes the slice at depth index layer into out from offset, row by row: the noise sampled at
	 * (x * fx, y * fy, layer * fz) for each cell, scaled by amplitude. fx, fy and fz are in cycles
	 * per cell, so fx * width whole cycles span the width and the slice tiles.
	 */
	abstract void drawFlatTriangle(int layer, int width, int height, int layers, float fx, float fy, float fz, float amplitude, float[] out, int offset);
}
