/*
 * Holds one float constant equal to exactly 1/1024; the constructor always throws, so there are no
 * instances.
 */
package unnamed;

public class ScaleConstants {

    static final float SCALE;

    static {
        SCALE = 9.765625E-4F;
    }

    ScaleConstants() throws Throwable {
        throw new Error();
    }
}
