/*
 * SortOrder follows the same constant pattern, with nineteen shared instances built from small
 * signed integers, four getters that return the same product, and a values() array in its own
 * fixed order. It also holds static helpers that read and write a ScriptFrame's int array flags
 * through an index derived from objectCount, a reset of the Counters3 fields, and nextBoundedInt,
 * which draws a bounded integer from a given Random or from a lazily created shared one.
 */
package unnamed;

import java.util.Random;

public class SortOrder implements IntSource {

    static final SortOrder VALUE_7;
    public static final SortOrder FORWARD;
    static final SortOrder VALUE_2;
    static final SortOrder VALUE_20;
    static final SortOrder VALUE_4;
    static final SortOrder VALUE_5;
    static final SortOrder VALUE_6;
    static final SortOrder VALUE_10;
    static final SortOrder VALUE_8;
    static final SortOrder VALUE_9;
    static final SortOrder VALUE_38;
    static final SortOrder VALUE_31;
    static final SortOrder VALUE_21;
    static final SortOrder VALUE_30;
    public static final SortOrder VALUE_3;
    static final SortOrder VALUE_32;
    static final SortOrder VALUE_33;
    public static final SortOrder BACKWARD;
    static final SortOrder VALUE_34;
    final int value;

    static {
        FORWARD = new SortOrder(-2);
        VALUE_2 = new SortOrder(2);
        VALUE_3 = new SortOrder(3);
        VALUE_4 = new SortOrder(4);
        VALUE_5 = new SortOrder(5);
        VALUE_6 = new SortOrder(6);
        VALUE_7 = new SortOrder(7);
        VALUE_8 = new SortOrder(8);
        VALUE_9 = new SortOrder(9);
        VALUE_10 = new SortOrder(10);
        VALUE_20 = new SortOrder(20);
        VALUE_21 = new SortOrder(21);
        VALUE_30 = new SortOrder(30);
        VALUE_31 = new SortOrder(31);
        VALUE_32 = new SortOrder(32);
        VALUE_33 = new SortOrder(33);
        BACKWARD = new SortOrder(-3);
        VALUE_34 = new SortOrder(34);
        VALUE_38 = new SortOrder(38);
    }

    public static SortOrder[] values () {
        return new SortOrder[]{VALUE_38, VALUE_6, FORWARD, VALUE_32, VALUE_20, VALUE_9, BACKWARD, VALUE_33, VALUE_34, VALUE_7, VALUE_5, VALUE_8, VALUE_10, VALUE_30, VALUE_3, VALUE_4, VALUE_2, VALUE_31, VALUE_21};
    }

    @Override
    public int getIndex(byte unused) {
        try {
            // Each getter multiplies the stored field by the same constant, so all four agree for
            // a given instance.
            return this.value * 702806655;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.h(" + ')');
        }
    }

    SortOrder(int value) {
        try {
            this.value = value * 945669503;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.<init>(" + ')');
        }
    }

    @Override
    public int getCount() {
        return value * 702806655;
    }

    @Override
    public int getLevel() {
        return value * 702806655;
    }

    @Override
    public int getValue() {
        return value * 702806655;
    }

    static final void storeStackValue(ObjectDefinition objectDefinition, ScriptContext context, ScriptFrame scriptFrame, byte unused) {
        try {
            // The compound assignment changes objectCount in place before the product is used as
            // an index, so the read uses the adjusted slot and the frame keeps the new count
            // afterward.
            objectDefinition.widthSpan = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975] * 304712289;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.ir(" + ')');
        }
    }

    static final void subtractStackTop(ScriptFrame scriptFrame, int unused) {
        try {
            // objectCount is adjusted first; the two reads then take adjacent slots, left from the
            // derived index and right from the one after it.
            scriptFrame.objectCount -= -1426563202;
            int left = scriptFrame.flags[scriptFrame.objectCount * 362790975];
            int right = scriptFrame.flags[362790975 * scriptFrame.objectCount + 1];
            // The second adjustment happens before the write, so the difference lands one below
            // the newly derived index; the int subtraction wraps on overflow instead of failing.
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = left - right;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.aal(" + ')');
        }
    }

    public static void resetCounters(byte unused) {
        try {
            Counters3.count = 0;
            Counters3.total = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.h(" + ')');
        }
    }

    public static int nextBoundedInt(Random random, int bound, int unused) {
        try {
            // For a null argument the shared Random is used; the null check is repeated under
            // MathUtils.lock so a thread that waited on the lock reuses an instance another thread
            // just installed.
            if (null == random) {
                random = MathUtils.sharedRandom;
                if (null == random) {
                    synchronized (MathUtils.lock) {
                        if (null == MathUtils.sharedRandom) MathUtils.sharedRandom = new Random();
                        random = MathUtils.sharedRandom;
                    }
                }
            }
            // IllegalArgumentException is a RuntimeException, so a zero or negative bound reaches
            // the caller wrapped by the catch below.
            if (bound <= 0) throw new IllegalArgumentException();
            // For a power of two the unsigned 32-bit draw times bound, shifted right 32, keeps the
            // top bits: with bound 8 the result is 0 through 7.
            if (ArgChecks.isPowerOfTwo(bound, (byte) 43)) return (int) (((long) random.nextInt() & 0xffffffffL) * (long) bound >> 32);
            // Reject values from the incomplete last range to keep the result uniform
            int threshold = Integer.MIN_VALUE - (int) (4294967296L % (long) bound);
            int candidate;
            do {
                candidate = random.nextInt();
            } while (candidate >= threshold);
            return IntMath.remainder(candidate, bound, (short) -13814);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wa.j(" + ')');
        }
    }
}
