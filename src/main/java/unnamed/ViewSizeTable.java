package unnamed;

/**
 * The region loader looks view sizes up by id under this name; the lookup itself is
 * IntPairSorter.findViewSizeById.
 */
public class ViewSizeTable {

    public static ViewSize byId(int id, int unused) {
        // Only forwards id and unused; change the lookup in IntPairSorter, not here.
        return IntPairSorter.findViewSizeById(id, unused);
    }
}
