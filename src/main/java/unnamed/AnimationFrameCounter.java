package unnamed;

/**
 * Array copy used when FieldReader inserts a definition into a parent's child list: copies length
 * entries from src at srcPos to dst at dstPos. src and dst may be the same array and overlap (the
 * list is shifted one place up), which System.arraycopy handles.
 */
public class AnimationFrameCounter {

	static void copyArray(Object src, int srcPos, Object dst, int dstPos, int length) {
		// Overlapping ranges copy as if through a temporary array. Bad bounds throw
		// IndexOutOfBoundsException, and mismatched array types throw ArrayStoreException.
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}
}
