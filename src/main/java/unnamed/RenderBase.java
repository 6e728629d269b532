/*
 * Generates tiling 3D gradient noise in 12-bit fixed point, where 4096 stands for 1.0. The
 * constructor stores the seed, octave count and base lattice sizes, then builds a power-of-two
 * multiplier per octave and a seeded 512-entry permutation table. generate walks a width by height
 * by depth grid, z outermost and x innermost, computes one noise value per octave at each point
 * and passes it to the abstract setSample, calling beginRender once before the walk and endRow
 * after each point's octaves. Subclasses decide what is stored; the lattice wraps at each octave's
 * size, so values at opposite edges join up.
 */
package unnamed;

import java.util.Random;

public abstract class RenderBase {
    static final int SHIFT = 12;
    static final int FIXED_MASK = 4095;
    short[] bitWeights; // octave frequency multipliers (powers of two)
    int seed = 0;
    /**
     * Its second half repeats the first so that a lattice index of at most 255 plus a table value
     * still lands inside the array without a second mask.
     */
    short[] permutation = new short[512]; // permutation hash table
    int frequencyX = 4; // lattice size along x at the base octave
    static final int FIXED_ONE = 4096;
    int frequencyY = 4;
    int frequencyZ = 4;
    int octaves = 4; // number of noise octaves
    /**
     * Indexed by the fractional part of a coordinate, 0 to 4095, and holding the faded weight in
     * the same scale.
     */
    public static final int[] sineTable; // fade curve lookup table (fixed point)

    static {
        sineTable = new int[4096];
        for (int i = 0; i < 4096; ++i) {
            // Filled once when the class loads; for example index 2048, half way across a cell,
            // maps to 2048, and index 0 maps to 0.
            RenderBase.sineTable[i] = RenderBase.tableValue(i);
        }
    }

    void generate(int width, int height, int depth) {
        int[] xSteps = new int[width];
        int[] ySteps = new int[height];
        int[] zSteps = new int[depth];
        for (int i = 0; i < width; i++) {
            // Grid positions as fractions of one in fixed point: width 4 gives 0, 1024, 2048 and
            // 3072, so the far edge is never sampled and the wrap below joins it to the start.
            xSteps[i] = (i << 12) / width;
        }
        for (int i = 0; i < height; i++) {
            ySteps[i] = (i << 12) / height;
        }
        for (int i = 0; i < depth; i++) {
            zSteps[i] = (i << 12) / depth;
        }
        beginRender();
        for (int z = 0; z < depth; z++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // fixed-point 3D gradient noise, one sample per octave
                    for (int octave = 0; octave < octaves; octave++) {
                        // weight is the octave multiplier in fixed point, so octave 2 with
                        // multiplier 4 gives 16384; maxX then comes out as frequencyX times the
                        // multiplier, the number of lattice cells this octave spans.
                        int weight = bitWeights[octave] << 12;
                        int maxX = frequencyX * weight >> 12;
                        int maxY = frequencyY * weight >> 12;
                        int maxZ = frequencyZ * weight >> 12;
                        int sampleX = xSteps[x] * weight >> 12;
                        int sampleY = ySteps[y] * weight >> 12;
                        int sampleZ = zSteps[z] * weight >> 12;
                        // px is the position in lattice cells in fixed point: frequency 4, octave
                        // 0 and step 3072 give 12288, which is cell 3 with fraction 0.
                        int px = sampleX * frequencyX;
                        int py = sampleY * frequencyY;
                        int pz = sampleZ * frequencyZ;
                        int cellX = px >> 12;
                        int nextX = cellX + 1;
                        // Masking to 0..255 keeps each index within the first half of the
                        // permutation table.
                        int x0 = cellX & 0xff;
                        int cellY = py >> 12;
                        int nextY = cellY + 1;
                        int y0 = cellY & 0xff;
                        int cellZ = pz >> 12;
                        int nextZ = cellZ + 1;
                        int z0 = cellZ & 0xff;
                        // the next lattice point wraps at the octave's lattice size
                        int x1;
                        // Continuing the example, nextX is 4 and maxX is 4, so the far corner uses
                        // lattice 0 and the last cell blends back into the first.
                        if (nextX >= maxX) {
                            x1 = 0;
                        } else {
                            x1 = nextX & 0xff;
                        }
                        int y1;
                        if (nextY >= maxY) {
                            y1 = 0;
                        } else {
                            y1 = nextY & 0xff;
                        }
                        int z1;
                        if (nextZ >= maxZ) {
                            z1 = 0;
                        } else {
                            z1 = nextZ & 0xff;
                        }
                        // Fraction inside the cell, 0 to 4095; fx1 below is the same point
                        // measured from the far corner, so it lies between -4096 and -1.
                        int fx = px & 0xfff;
                        int fy = py & 0xfff;
                        int fz = pz & 0xfff;
                        // Faded weights are used for every blend below instead of the raw
                        // fractions, which smooths the change across cell borders.
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fx1 = fx - 4096;
                        int fy1 = fy - 4096;
                        int fz1 = fz - 4096;
                        // Corner hashes chain z, then y, then x through the table: the two z
                        // hashes feed four y hashes, each of which picks two x hashes.
                        short hashZ0 = permutation[z0];
                        short hashZ1 = permutation[z1];
                        short hash00 = permutation[y0 + hashZ0];
                        short hash10 = permutation[y1 + hashZ0];
                        short hash01 = permutation[y0 + hashZ1];
                        short hash11 = permutation[y1 + hashZ1];
                        // Trilinear blend: four blends along x, pairs of them along y, then one
                        // along z, each computed as a + (s * (b - a) >> 12) with s from the fade
                        // table.
                        int g000 = gradient(permutation[x0 + hash00], fx, fy, fz);
                        int lerp00 = g000 + (sx * (gradient(permutation[x1 + hash00], fx1, fy, fz) - g000) >> 12);
                        int g010 = gradient(permutation[x0 + hash10], fx, fy1, fz);
                        int lerp0 = lerp00 + (sy * (g010 + (sx * (gradient(permutation[x1 + hash10], fx1, fy1, fz) - g010) >> 12) - lerp00) >> 12);
                        int g001 = gradient(permutation[x0 + hash01], fx, fy, fz1);
                        int lerp01 = g001 + (sx * (gradient(permutation[x1 + hash01], fx1, fy, fz1) - g001) >> 12);
                        int g011 = gradient(permutation[x0 + hash11], fx, fy1, fz1);
                        setSample(octave, lerp0 + (sz * (lerp01
                                + (sy * (g011 + (sx * (gradient(permutation[x1 + hash11], fx1, fy1, fz1) - g011) >> 12) - lerp01) >> 12) - lerp0)
                                >> 12));
                    }
                    // Called once per grid point, after all of its octaves, in x, then y, then z
                    // order.
                    endRow();
                }
            }
        }
    }

    /**
     * Repeats generate step for step, including the wrap rule and the order of the
     * beginRender, setSample and endRow calls.
     */
    void renderOctavesCopy(int width, int height, int depth) {
        int[] xSteps = new int[width];
        int[] ySteps = new int[height];
        int[] zSteps = new int[depth];
        for (int i = 0; i < width; i++) {
            xSteps[i] = (i << 12) / width;
        }
        for (int i = 0; i < height; i++) {
            ySteps[i] = (i << 12) / height;
        }
        for (int i = 0; i < depth; i++) {
            zSteps[i] = (i << 12) / depth;
        }
        beginRender();
        for (int z = 0; z < depth; z++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    for (int octave = 0; octave < octaves; octave++) {
                        int weight = bitWeights[octave] << 12;
                        int maxX = frequencyX * weight >> 12;
                        int maxY = frequencyY * weight >> 12;
                        int maxZ = frequencyZ * weight >> 12;
                        int sampleX = xSteps[x] * weight >> 12;
                        int sampleY = ySteps[y] * weight >> 12;
                        int sampleZ = zSteps[z] * weight >> 12;
                        int px = sampleX * frequencyX;
                        int py = sampleY * frequencyY;
                        int pz = sampleZ * frequencyZ;
                        int cellX = px >> 12;
                        int nextX = cellX + 1;
                        int x0 = cellX & 0xff;
                        int cellY = py >> 12;
                        int nextY = cellY + 1;
                        int y0 = cellY & 0xff;
                        int cellZ = pz >> 12;
                        int nextZ = cellZ + 1;
                        int z0 = cellZ & 0xff;
                        int x1;
                        if (nextX >= maxX) {
                            x1 = 0;
                        } else {
                            x1 = nextX & 0xff;
                        }
                        int y1;
                        if (nextY >= maxY) {
                            y1 = 0;
                        } else {
                            y1 = nextY & 0xff;
                        }
                        int z1;
                        if (nextZ >= maxZ) {
                            z1 = 0;
                        } else {
                            z1 = nextZ & 0xff;
                        }
                        int fx = px & 0xfff;
                        int fy = py & 0xfff;
                        int fz = pz & 0xfff;
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fx1 = fx - 4096;
                        int fy1 = fy - 4096;
                        int fz1 = fz - 4096;
                        short hashZ0 = permutation[z0];
                        short hashZ1 = permutation[z1];
                        short hash00 = permutation[y0 + hashZ0];
                        short hash10 = permutation[y1 + hashZ0];
                        short hash01 = permutation[y0 + hashZ1];
                        short hash11 = permutation[y1 + hashZ1];
                        int g000 = gradient(permutation[x0 + hash00], fx, fy, fz);
                        int lerp00 = g000 + (sx * (gradient(permutation[x1 + hash00], fx1, fy, fz) - g000) >> 12);
                        int g010 = gradient(permutation[x0 + hash10], fx, fy1, fz);
                        int lerp0 = lerp00 + (sy * (g010 + (sx * (gradient(permutation[x1 + hash10], fx1, fy1, fz) - g010) >> 12) - lerp00) >> 12);
                        int g001 = gradient(permutation[x0 + hash01], fx, fy, fz1);
                        int lerp01 = g001 + (sx * (gradient(permutation[x1 + hash01], fx1, fy, fz1) - g001) >> 12);
                        int g011 = gradient(permutation[x0 + hash11], fx, fy1, fz1);
                        setSample(octave, lerp0 + (sz * (lerp01
                                + (sy * (g011 + (sx * (gradient(permutation[x1 + hash11], fx1, fy1, fz1) - g011) >> 12) - lerp01) >> 12) - lerp0)
                                >> 12));
                    }
                    endRow();
                }
            }
        }
    }

    abstract void beginRender(); // called before octave rendering begins

    /**
     * Rebuilds the table from seed, so repeated calls give the same order until seed changes; the
     * steps match initPermutation.
     */
    void shuffle() { // shuffle permutation table
        Random random = new Random((long) this.seed);
        for (int i = 0; i < 255; ++i) {
            this.permutation[i] = (short) i;
        }
        for (int i = 0; i < 255; ++i) {
            int last = 255 - i;
            int swapIndex = SortOrder.nextBoundedInt(random, last, -805371540);
            short swapped = this.permutation[swapIndex];
            this.permutation[swapIndex] = this.permutation[last];
            // The chosen value is written both at last and at last + 256 so the two halves of the
            // table stay equal.
            this.permutation[last + 256] = this.permutation[last] = swapped;
        }
    }

    abstract void setSample(int index, int value); // set octave sample value

    void initWeights() { // initialize octave bit weights array
        this.bitWeights = new short[this.octaves];
        for (int i = 0; i < this.octaves; ++i) {
            // The multiplier is 2 to the octave index, giving 1, 2, 4 and 8 for four octaves; a
            // short holds these only up to octave 14.
            this.bitWeights[i] = (short) ((int)Math.pow((double)0x2, i));
        }
    }

    RenderBase(int seed, int octaves, int frequencyX, int frequencyY, int frequencyZ) {
        this.seed = seed;
        this.frequencyX = frequencyX;
        this.frequencyY = frequencyY;
        this.frequencyZ = frequencyZ;
        // octaves must be set before initWeights, which sizes its array from it, and seed before
        // initPermutation, which seeds its Random from it.
        this.octaves = octaves; // number of noise octaves
        this.initWeights(); // initialize octave bit weights array
        this.initPermutation(); // init permutation array
    }

    void initPermutation() { // init permutation array
        Random random = new Random((long) this.seed);
        for (int i = 0; i < 255; ++i) {
            this.permutation[i] = (short) i; // fill permutation with initial values
        }
        for (int i = 0; i < 255; ++i) { // shuffle permutation with perlin noise seed
            int last = 255 - i; // end of the unshuffled region
            int swapIndex = SortOrder.nextBoundedInt(random, last, -805371540);// get random swap index in unshuffled region
            short swapped = this.permutation[swapIndex]; // get value at swap index
            this.permutation[swapIndex] = this.permutation[last]; // move end-of-range value to swap index
            this.permutation[last + 256] = this.permutation[last] = swapped; // mirror value in second half of array
        }
    }

    static final int tableValue(int timeOfDay) { // fade curve 6t^5 - 15t^4 + 10t^3 in 12-bit fixed point
        // Horner form of t^3 * (10 + t * (6t - 15)), with 40960 and 61440 being 10 and 15 scaled
        // by 4096; each product is shifted back by 12 bits to stay in scale.
        return (40960 + ((timeOfDay * 6 - 61440) * timeOfDay >> SHIFT)) * (timeOfDay * (timeOfDay * timeOfDay >> SHIFT) >> SHIFT) >> SHIFT;
    }

    abstract void endRow(); // called after all octaves of one point are set

    abstract void release();

    abstract void flush();

    abstract void finish();

    void resetWeights() { // reset octave weights (duplicate of initWeights)
        this.bitWeights = new short[this.octaves];
        for (int i = 0; i < this.octaves; ++i) {
            this.bitWeights[i] = (short) ((int)Math.pow((double) 2, i));
        }
    }

    void computeWeights() { // compute octave weights
        this.bitWeights = new short[this.octaves];
        for (int i = 0; i < this.octaves; ++i) {
            this.bitWeights[i] = (short) ((int)Math.pow((double) 2, i));
        }
    }

    /**
     * Identical to gradient, which is the one generate calls.
     */
    static int gradientDot(int hash, int x, int y, int z) { // gradient dot product calculation
        hash &= 15; // get lower 4 bits
        int u = hash < 8 ? x : y; // determine first component
        int v = hash < 4 ? y : (hash == 12 || hash == 14 ? x : z); // determine second component
        return ((hash & 1) == 0 ? u : -u) + ((hash & 2) == 0 ? v : -v); // return dot product of gradient vector
    }

    abstract void advance();

    void reshuffle() { // reshuffle permutation table
        Random random = new Random((long) this.seed);
        for (int i = 0; i < 255; ++i) {
            this.permutation[i] = (short) i;
        }
        for (int i = 0; i < 255; ++i) {
            int last = 255 - i;
            int swapIndex = SortOrder.nextBoundedInt(random, last, -805371540);
            short swapped = this.permutation[swapIndex];
            this.permutation[swapIndex] = this.permutation[last];
            this.permutation[last + 256] = this.permutation[last] = swapped;
        }
    }

    static final int tableValueAlt(int timeOfDay) { // duplicate of tableValue
        return (40960 + ((timeOfDay * 6 - 61440) * timeOfDay >> SHIFT)) * (timeOfDay * (timeOfDay * timeOfDay >> SHIFT) >> SHIFT) >> SHIFT;
    }

    static int gradient(int hash, int x, int y, int z) { // gradient dot product calculation
        hash &= 15; // get lower 4 bits
        int u = hash < 8 ? x : y; // determine first component
        int v = hash < 4 ? y : (hash == 12 || hash == 14 ? x : z); // determine second component
        // Example: hash 5 picks u = x and v = z, bit 0 negates u and bit 1 leaves v, so the result
        // is z - x; hashes 12 to 15 repeat directions already given by lower hashes.
        return ((hash & 1) == 0 ? u : -u) + ((hash & 2) == 0 ? v : -v); // return dot product of gradient vector
    }

    abstract void applyRange(int start, int end);

    abstract void applyStep(int index, int value);

    abstract void close();

    abstract void applyValue(int index, int value);

}
