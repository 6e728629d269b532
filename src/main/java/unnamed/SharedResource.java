package unnamed;

/**
 * The type of ClientUtils.sharedResource. No file sets or reads that field, so the type holds no
 * members: only the members its users call are written, and there are none yet.
 */
public class SharedResource {
}
