package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class n {

	/** FAILED(hr): true for a failing result code. */
	public static boolean n(int hr) {
		return hr < 0;
	}

	/** SUCCEEDED(hr): true for a successful result code. */
	public static boolean h(int hr) {
		return hr >= 0;
	}
}
