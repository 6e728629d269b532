/*
 * Declares six int-to-int operations whose behaviour rests wholly with implementers.
 */
package unnamed;

public interface IntLookup {
	int combineIndices(int first, int second);

    int lookupSine(int value);

    int lookupCosine(int value);

    int lookupAngle(int value);

    int readTableSize(int value);

    int readTableOffset(int value);
}
