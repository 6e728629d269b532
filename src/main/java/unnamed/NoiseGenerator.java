package unnamed;

/**
 * Static helpers only; the constructor below always throws, so this class is never instantiated.
 */
public class NoiseGenerator {

	
	
	
	/**
	 * Returns width*height*layers bytes, one width*height slice per layer in layer order. Each
	 * slice is the sum of layerCount octaves from raster.drawFlatTriangle, then shifted up by 127.
	 */
	public static byte[] generateNoise(int width, int height, int layers, int layerCount, RasterBase raster, float x, float y, float z, float maxValue, float persistence) {
		
		// Java zero-fills the array, so the first octave of each slice adds onto zero.
		byte[] buffer = new byte[width * height * layers];
		
		
		int offset = 0;
		final float baseX = x, baseY = y, baseZ = z, baseMaxValue = maxValue;
		
		for (int layer = 0; layer < layers; layer++) {
			// Every layer restarts at the base frequency and amplitude.
			x = baseX; y = baseY; z = baseZ; maxValue = baseMaxValue;
			
			
			float[] layerData = new float[width*height];
			
			
			// Each octave doubles the sampling frequency and scales the amplitude by persistence.
			// With maxValue 1 and persistence 0.5 the amplitudes are 127, 63.5 and 31.75.
			for (int i=0;i<layerCount;i++) {
				int startOffset = offset;
				
				// Coordinates are divided by the grid size, so one unit of x spans the full width.
				raster.drawFlatTriangle(layer, width, height, layers, x / width, y / height, z / layers, maxValue * 127F, layerData, 0);
				
				for (int j=0;j<width*height;j++) {
					// A compound add of a float into a byte narrows the sum back to byte, so
					// totals outside -128..127 wrap instead of clamping.
					buffer[startOffset++] += layerData[j];
				}
				
				x *= 2.0F;
				y *= 2.0F;
				z *= 2.0F;
				maxValue *= persistence;
			}
			
			int startOffset = offset;
			
			// Adding 127 moves values centred on zero toward the unsigned 0..254 range; the byte
			// arithmetic wraps here too.
			for (int i=0;i<width*height;i++) {
				buffer[startOffset++] += 127;
			}
			
			
			// Move on to the next slice so layers never overlap.
			offset += width * height;
		}
			
		
		return buffer;
	}
	
	// Sums layerCount octaves into one slice, then shifts the slice up by 127.
	static void accumulateOctaves(int layer, int width, int height, int layers, int layerCount, RasterBase raster, float x, float y, float z, float maxValue, float persistence, byte[] buffer, int offset) {
		float[] layerData = new float[width*height];
		
		
		for (int i=0;i<layerCount;i++) {
			int startOffset = offset;
			
			raster.drawFlatTriangle(layer, width, height, layers, x / width, y / height, z / layers, maxValue * 127F, layerData, 0);
			
			for (int j=0;j<width*height;j++) {
				buffer[startOffset++] += layerData[j];
			}
			
			x *= 2.0F;
			y *= 2.0F;
			z *= 2.0F;
			maxValue *= persistence;
		}
		
		int startOffset = offset;
		
		for (int i=0;i<width*height;i++) {
			buffer[startOffset++] += 127;
		}
	}
	
	/**
	 * As in generateNoise, every layer starts from the same x, y, z and maxValue, because
	 * accumulateOctaves changes only its own copies.
	 */
	static void fillSlices(int width, int height, int layers, int layerCount, RasterBase raster, float x, float y, float z, float maxValue, float persistence, byte[] buffer, int offset) {
		for (int layer = 0; layer < layers; layer++) {
			accumulateOctaves(layer, width, height, layers, layerCount, raster, x, y, z, maxValue, persistence, buffer, offset);
			offset += width * height;
		}
	}
	
	/**
	 * Same layout as generateNoise: each layer restarts at the base frequency and amplitude.
	 */
	public static byte[] generateNoiseCopy(int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence){
		byte[] buffer = new byte[width * height * layers];
		fillSlices(width, height, layers, layerCount, raster, x, y, z, maxValue, persistence, buffer, 0);
		return buffer;
	}

	static void accumulateOctavesCopy(int layer,int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence,byte[] buffer,int offset){
		float[] layerData = new float[width * height];
		for (int i=0;i<layerCount;i++){
			int startOffset = offset;
			raster.drawFlatTriangle(layer,width,height,layers,x/width,y/height,z/layers,maxValue*127F,layerData,0);
			for (int j=0;j<width*height;j++){
				buffer[startOffset++] += layerData[j];
			}
			x*=2F;
			y*=2F;
			z*=2F;
			maxValue*=persistence;
		}
		int startOffset = offset;
		for (int i=0;i<width*height;i++){
			buffer[startOffset++] += 127;
		}
	}

	static void accumulateOctavesThird(int layer,int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence,byte[] buffer,int offset){
		float[] layerData = new float[width * height];
		for (int i=0;i<layerCount;i++){
			int startOffset = offset;
			raster.drawFlatTriangle(layer,width,height,layers,x/width,y/height,z/layers,maxValue*127F,layerData,0);
			for (int j=0;j<width*height;j++){
				buffer[startOffset++] += layerData[j];
			}
			x*=2F;
			y*=2F;
			z*=2F;
			maxValue*=persistence;
		}
		int startOffset = offset;
		for (int i=0;i<width*height;i++){
			buffer[startOffset++] += 127;
		}
	}

	static void fillSlicesAlt(int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence,byte[] buffer,int offset){
		for (int layer=0;layer<layers;layer++){
			accumulateOctaves(layer,width,height,layers,layerCount,raster,x,y,z,maxValue,persistence,buffer,offset);
			offset+=width*height;
		}
	}

	static void fillSlicesCopy(int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence,byte[] buffer,int offset){
		for (int layer = 0; layer < layers; layer++) {
			accumulateOctaves(layer, width, height, layers, layerCount, raster, x, y, z, maxValue, persistence, buffer, offset);
			offset += width * height;
		}
	}

	static void accumulateOctavesAlt(int layer,int width,int height,int layers,int layerCount,RasterBase raster,float x,float y,float z,float maxValue,float persistence,byte[] buffer,int offset){
		float[] layerData = new float[width * height];
		for (int i=0;i<layerCount;i++){
			int startOffset = offset;
			raster.drawFlatTriangle(layer,width,height,layers,x/width,y/height,z/layers,maxValue*127F,layerData,0);
			for (int j=0;j<width*height;j++){
				buffer[startOffset++] += layerData[j];
			}
			x*=2F;
			y*=2F;
			z*=2F;
			maxValue*=persistence;
		}
		int startOffset = offset;
		for (int i=0;i<width*height;i++){
			buffer[startOffset++] += 127;
		}
	}

	/**
	 * Throws on construction so the static-only class cannot be created.
	 */
	NoiseGenerator() throws Throwable {
		throw new Error();
	}

	/**
	 * Smooth value noise at (x, y) on a grid of cells scale units wide, 0 to 255: the values at the
	 * four corners of the cell, blended across it with smooth-step weights. CacheIndex.noiseLevel
	 * sums three of these (scales 4, 2 and 1) into a tile height; scale is 1 or a power of two.
	 */
	static int sample(int x, int y, int scale, int unused) {
		int cellX = x / scale;
		int offsetX = x & scale - 1;
		int cellY = y / scale;
		int offsetY = y & scale - 1;
		int top = blend(gridValue(cellX, cellY), gridValue(cellX + 1, cellY), offsetX, scale);
		int bottom = blend(gridValue(cellX, cellY + 1), gridValue(cellX + 1, cellY + 1), offsetX, scale);
		return blend(top, bottom, offsetY, scale);
	}

	/** Smooth-step blend from a to b at step of steps: 0 gives a, steps would give b. */
	static int blend(int a, int b, int step, int steps) {
		double t = (double) step / steps;
		double weight = t * t * (3.0D - 2.0D * t);
		return (int) (a + (b - a) * weight);
	}

	/**
	 * A fixed pseudo-random value 0 to 255 for one grid point.
	 * CHOICE: the integer hash (a multiply and xor-shift mix of the two coordinates); the files give
	 * only its range (noiseLevel centres it on 128).
	 */
	static int gridValue(int x, int y) {
		int h = x * 0x27d4eb2d ^ y * 0x165667b1;
		h ^= h >>> 15;
		h *= 0x2c1b3c6d;
		h ^= h >>> 12;
		return h >>> 24;
	}
}
