/*
 * Weak reference that is enqueued once its referent is collected, holding a hash and a next link
 * for bucket chains.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakCacheNode extends WeakReference {
    final int hash;
    WeakCacheNode next;

    WeakCacheNode(Object referent, ReferenceQueue queue, int hash, Object unused) {
		super(referent, queue);
		this.hash = hash * 1591824787;
	}
}
