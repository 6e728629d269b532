package unnamed;

/**
 * The handle that script op 962 (DisplayMode2.pushLookupResult) looks its key up under; 0 is no
 * handle, for which the op answers 5. Left out (README): what opens the handle is in no file, so it
 * stays 0.
 */
class HandleSource {

	static long handle;

	static long getHandle(int unused) {
		// Returns 0 until something assigns handle, and op 962 then answers 5.
		return handle;
	}
}
