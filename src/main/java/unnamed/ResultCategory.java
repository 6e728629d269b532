/*
 * ResultCategory is a fixed set of categories, each holding a code, a rank and a label, with the
 * code and rank multiplied by constants before they are stored. Through IntSource, getIndex,
 * getValue, getCount and getLevel all return the rank times the same read constant. Every string
 * getter, including toString, returns label. A static helper also marks the client as updated.
 */
package unnamed;

public class ResultCategory implements IntSource {

    final int code;
    final int rank;
    final String label;
    public static final ResultCategory RANK_THREE;
    /**
     * Declaration initializers like this one run before the static block, so RANK_ZERO, RANK_ONE
     * and RANK_TWO are already set when GROUPED's child array is built.
     */
    public static final ResultCategory RANK_ZERO = new ResultCategory(2, 0, "", "");
    public static final ResultCategory RANK_FIVE;
    public static final ResultCategory RANK_SIX;
    public static final ResultCategory GROUPED;
    static final ResultCategory RANK_ONE = new ResultCategory(5, 1, "", "");
    static final ResultCategory RANK_TWO = new ResultCategory(0, 2, "", "");
    static final ResultCategory RANK_FOUR;

    static {
        RANK_THREE = new ResultCategory(7, 3, "", "");
        RANK_FOUR = new ResultCategory(4, 4, "", "");
        RANK_FIVE = new ResultCategory(6, 5, "", "");
        RANK_SIX = new ResultCategory(3, 6, "", "");
        // RANK_FOUR and RANK_THREE are assigned earlier in this block, so none of the five
        // children is null here.
        GROUPED = new ResultCategory(1, -1, "", "", true, new ResultCategory[]{RANK_ZERO, RANK_ONE, RANK_TWO, RANK_FOUR, RANK_THREE});
    }

    /**
     * Only code, rank and label are kept. code and rank are each multiplied by a constant.
     */
    ResultCategory(int code, int rank, String name, String label) {
        try {
            this.code = code * 485888781;
            this.rank = -1608088035 * rank;
            this.label = label;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zd.<init>(" + ')');
        }
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getIndex(byte unused) {
        try {
            // Same expression as getValue, getCount and getLevel, so all four always agree.
            return rank * 1922722869;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zd.h(" + ')');
        }
    }

    public String getAltLabel() {
        return label;
    }

    @Override
    public String toString() {
        try {
            return label;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zd.toString(" + ')');
        }
    }

    ResultCategory(int code, int rank, String name, String label, boolean unused, ResultCategory[] children) {
        try {
            this.code = code * 485888781;
            this.rank = rank * -1608088035;
            this.label = label;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zd.<init>(" + ')');
        }
    }

    public String getHint() {
        return label;
    }

    public String getDescription() {
        return label;
    }

    @Override
    public int getValue() {
        return rank * 1922722869;
    }

    @Override
    public int getCount() {
        return rank * 1922722869;
    }

    @Override
    public int getLevel() {
        return rank * 1922722869;
    }

    static boolean markClientUpdated(byte unused) {
        try {
            // Adjusts updateCount by a constant and sets updatePending, then returns true on every
            // path that does not throw.
            client.updateCount -= 1328562691;
            client.updatePending = true;
            return true;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zd.mv(" + ')');
        }
    }

}
