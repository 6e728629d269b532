/*
 * Fills 16384-entry sine and cosine tables once at class load; the constructor always throws.
 */
package unnamed;

public class TrigTables {

    static final float[] sinTable = new float[16384], cosTable = new float[16384];

    static {
        // Entry 4096 is a quarter turn, giving sin 1 and cos near 0.
        double scale = Math.PI * 2 / 16384D;
        for (int i = 0; i < 16384; ++i) {
            sinTable[i] = (float) Math.sin(i * scale);
            cosTable[i] = (float) Math.cos(i * scale);
        }
    }

    TrigTables() throws Throwable { throw new Error(); }

}
