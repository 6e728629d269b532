/*
 * Callback contract for items being added, updated with an int, or removed.
 */
package unnamed;

public interface ObjectListener {
    void onAdd(Object item);

    void onUpdate(Object item, int value);

    void onRemove(Object item);
}
