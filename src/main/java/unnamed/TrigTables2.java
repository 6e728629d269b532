/*
 * Builds 16384-entry sine and cosine tables, each value scaled by 16384 and truncated to int. It
 * also defines angle constants in a unit where 16384 steps make one full turn, the scale
 * angleToRadians converts from.
 */
package unnamed;

public class TrigTables2 {
    public static final int[] sinTable;
    public static final int[] cosTable;

    public static final int ANGLE_BITS = 14;
    public static final int ANGLE_COUNT = 16384;
    /**
     * Masking with 16383 keeps the low 14 bits, so 16389 becomes 5 and -1 becomes 16383.
     */
    public static final int ANGLE_MASK = 16383;
    public static final double RADIANS_TO_ANGLE = 2607.5945876176133D;

    public static final int ANGLE_TURN = 16384;
    public static final int ANGLE_FULL = 16384;
    public static final int ANGLE_HALF = 8192;
    public static final int ANGLE_QUARTER = 4096;
    public static final int ANGLE_THREE_QUARTERS = 12288;

    public static final int ANGLE_ONE_EIGHTH = 2048;
    public static final int ANGLE_THREE_EIGHTHS = 6144;
    public static final int ANGLE_FIVE_EIGHTHS = 10240;
    public static final int ANGLE_SEVEN_EIGHTHS = 14336;
    public static final int ANGLE_ONE_SIXTEENTH = 1024;

    public static final int ANGLE_SHIFT = 14;
    public static final int ANGLE_WRAP_MASK = 16383;

    public static float angleToRadians(int angle) {
        // angleToRadians(4096) is 4096 / 16384 * 2π, about 1.5708.
        return (float)((angle & ANGLE_WRAP_MASK) / (float)ANGLE_FULL * 6.283185307179586);
    }

    static {
        sinTable = new int[16384];
        cosTable = new int[16384];
        double radiansPerUnit = 0.0003834951969714103;

        for(int counter = 0; counter < 16384; ++counter) {
            sinTable[counter] = (int)(16384.0D * Math.sin((double)counter * radiansPerUnit));
            cosTable[counter] = (int)(16384.0D * Math.cos((double)counter * radiansPerUnit));
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    TrigTables2() throws Throwable {
        throw new Error();
    }
}
