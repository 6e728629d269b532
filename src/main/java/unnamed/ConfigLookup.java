package unnamed;

/**
 * Loads the maker's native libraries by name for the renderer factories (GlContextFactory loads
 * jaggl, Bootstrap jagdx) before they make their first native object. The libraries are plain-Java
 * stand-ins here (stubs/), so a load initialises the library's main class through
 * client.loadLibrary; an unknown name or a missing stand-in fails with ErrorCodeException.
 */
public class ConfigLookup {

	static ConfigLookup instance;

	/** Names of the libraries whose load succeeded (client.loadLibrary records them). */
	static final java.util.Set<String> loaded = new java.util.HashSet<String>();

	/**
	 * The one loader, made on first use.
	 */
	static ConfigLookup get(int unused) {
		if (instance == null) {
			instance = new ConfigLookup();
		}
		return instance;
	}

	void loadLibrary(String name, int unused) throws ErrorCodeException {
		// Each known name maps to the one class whose initialisation loads that library, so a new
		// library needs its own branch here.
		if ("jaggl".equals(name)) {
			client.loadLibrary(name, "jaggl.OpenGL");
		} else if ("jagdx".equals(name)) {
			client.loadLibrary(name, "jagdx.IDirect3DDevice");
		} else if ("jaclib".equals(name)) {
			client.loadLibrary(name, "jaclib.memory.heap.NativeHeap");
		} else if ("jagtheora".equals(name)) {
			client.loadLibrary(name, "jagtheora.ogg.OggPacket");
		} else {
			// Any other name fails with error code 1 and nothing is added to loaded.
			throw new ErrorCodeException(name, 1);
		}
	}

	/**
	 * Whether the named library has been loaded: the login blocks report jagtheora, and the
	 * toolkit settings allow renderer 3 only with jagdx.
	 */
	boolean isLoaded(String name, int unused) {
		// A HashSet gives no guarantee when read while another thread adds to it, so the check
		// holds the set's lock.
		synchronized (loaded) {
			return loaded.contains(name);
		}
	}
}
