/*
 * Alignment2 defines a fixed set of shared instances, each built from a small signed integer, and
 * exposes that number through four IntSource getters that all compute the same result. values()
 * and listValues() each build a new array holding the same ten instances in the same order, so a
 * caller that changes the array does not change the constants. A static helper clears soft entries
 * from TextUtil's model cache while holding that cache's lock.
 */
package unnamed;

public class Alignment2 implements IntSource
{
    static final Alignment2 VALUE_NEG4;
    
    static final Alignment2 VALUE_7;
    public static final Alignment2 LEFT;
    public static final Alignment2 RIGHT;
    public static final Alignment2 CENTER;
    public static final Alignment2 TOP;
    /**
     * VALUE_NEG1 is set in its declaration, so it exists before the static block runs; every other
     * constant is assigned in that block.
     */
    static final Alignment2 VALUE_NEG1 = new Alignment2(-1);
    
    static final Alignment2 VALUE_3;
    static final Alignment2 VALUE_9;
    static final Alignment2 VALUE_37;
    final int value;
    
    public static Alignment2[] listValues() {
        // The array order differs from the declaration order, and any caller that indexes into the
        // result depends on this exact sequence.
        return new Alignment2[] { Alignment2.LEFT, Alignment2.CENTER, Alignment2.VALUE_9, Alignment2.TOP, Alignment2.VALUE_NEG1, Alignment2.VALUE_37, Alignment2.VALUE_7, Alignment2.RIGHT, Alignment2.VALUE_NEG4, Alignment2.VALUE_3 };
    }
    
    public static Alignment2[] values() {
        return new Alignment2[] { Alignment2.LEFT, Alignment2.CENTER, Alignment2.VALUE_9, Alignment2.TOP, Alignment2.VALUE_NEG1, Alignment2.VALUE_37, Alignment2.VALUE_7, Alignment2.RIGHT, Alignment2.VALUE_NEG4, Alignment2.VALUE_3 };
    }
    
    static {
        VALUE_NEG4 = new Alignment2(-4);
        LEFT = new Alignment2(-2);
        CENTER = new Alignment2(-5);
        VALUE_9 = new Alignment2(9);
        RIGHT = new Alignment2(-3);
        TOP = new Alignment2(2);
        VALUE_37 = new Alignment2(37);
        VALUE_3 = new Alignment2(3);
        VALUE_7 = new Alignment2(7);
    }
    
    Alignment2(final int value) {
        try {
            // The argument is stored multiplied by a fixed constant; int multiplication wraps
            // instead of throwing, so the catch only rewraps with a location tag.
            this.value = value * 805097885;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "wb.<init>(" + ')');
        }
    }
    
    @Override
    public int getValue() {
        // getValue, getCount, getIndex and getLevel each multiply the stored field by the same
        // second constant, so they return identical results for one instance.
        return this.value * 518732981;
    }
    
    @Override
    public int getCount() {
        return this.value * 518732981;
    }
    
    @Override
    public int getIndex(final byte unused) {
        try {
            return this.value * 518732981;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "wb.h(" + ')');
        }
    }
    
    @Override
    public int getLevel() {
        return this.value * 518732981;
    }
    
    static void flushTexts(final int unused) {
        try {
            // Locking TextUtil.modelCache keeps the clear from interleaving with other code that
            // synchronizes on the same object.
            synchronized (TextUtil.modelCache) {
                TextUtil.modelCache.clearSoftNodes((short) 4966);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "wb.f(" + ')');
        }
    }
}
