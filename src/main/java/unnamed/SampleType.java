package unnamed;

/**
 * The nine kinds that VorbisStreamDecoder.getSupportedTypes lists, FIRST to NINTH in that order.
 * Each is one instance holding its place in the list; callers compare them by reference.
 */
public class SampleType {

    /**
     * Indexes run 0 to 8 in declaration order, matching the list getSupportedTypes returns.
     */
    static final SampleType FIRST = new SampleType(0);
    static final SampleType SECOND = new SampleType(1);
    static final SampleType THIRD = new SampleType(2);
    static final SampleType FOURTH = new SampleType(3);
    static final SampleType FIFTH = new SampleType(4);
    static final SampleType SIXTH = new SampleType(5);
    static final SampleType SEVENTH = new SampleType(6);
    static final SampleType EIGHTH = new SampleType(7);
    static final SampleType NINTH = new SampleType(8);

    /**
     * Only the list position. Callers tell kinds apart by reference, not by this.
     */
    final int index;

    SampleType(int index) {
        this.index = index;
    }
}
