/*
 * Precomputes sine and cosine at 16384 even steps of a full turn, so an angle index from 0 to
 * 16383 is looked up instead of computed.
 */
package unnamed;

public class TrigTable {

    static final float[] SIN_TABLE;

    static final float[] COS_TABLE;


    static {
        SIN_TABLE = new float[16384];
        COS_TABLE = new float[16384];

        for (int i = 0; i < 16384; i++) {
            // The step 3.834951969714103E-4 is 2π / 16384, so index 4096 is a quarter turn, with
            // sine 1 and cosine near 0.
            TrigTable.SIN_TABLE[i] = (float) Math.sin((double) i * 3.834951969714103E-4D);
            TrigTable.COS_TABLE[i] = (float) Math.cos((double) i * 3.834951969714103E-4D);
        }
    }

    TrigTable() throws Throwable {
        throw new Error();
    }
}
