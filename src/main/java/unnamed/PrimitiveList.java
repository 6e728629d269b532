/*
 * Declares indexed accessors for int, long and Object values by slot, together with whole-list
 * operations such as clearing, trimming, reversing and shuffling.
 */
package unnamed;

/**
 * Extends raw Iterable, so a for-each loop over an implementation yields Object elements.
 */
public interface PrimitiveList extends Iterable {

    void clearRange(int index, int value);

    void setObject(int index, Object value);

    long getLong(int index, int value);

    void removeAt(int index);

    void setLongAt(int index, long value);

    void setObjectTagged(int index, Object value, byte tag);

    void moveRange(int first, int second, int third);

    void clearSlot(int index);

    void swapValues(int index, int value);

    int getInt(int index);

    void setInt(int index, int value);

    void setIntPair(int index, int value);

    void fillRange(int index, int value);

    int getIntAt(int index);

    void copyRange(int index, int value);

    long getLongAt(int index);

    long getLongSlot(int index);

    Object getObjectRange(int index, int value);

    void setLongSlot(int index, long value);

    void setLongRange(int index, long value);

    void setLongTail(int index, long value);

    void setObjectAt(int index, Object value);

    void addObject(int index, Object value);

    void removeSlot(int index);

    void clearAll();

    void trimTo(int index);

    Object getObjectAt(int index);

    Object getObjectSlot(int index);

    Object getObjectTail(int index);

    Object getObjectHead(int index);

    void reverse();

    int compareAt(int index, int value);

    void shuffle();
}
