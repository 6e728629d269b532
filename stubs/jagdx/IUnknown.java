package jagdx;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IUnknown {

	static final int S_OK = 0;
	static final int D3DERR_INVALIDCALL = 0x8876086C;

	private static long nextHandle = 0x100000L;
	private static final Map<Long, Object> objects = new HashMap<>();

	/** Registers a new object and hands back its fresh, distinct handle. */
	static synchronized long add(Object object) {
		nextHandle += 16L;
		objects.put(nextHandle, object);
		return nextHandle;
	}

	static synchronized Object get(long handle) {
		return objects.get(handle);
	}

	/** Releases the object; returns the remaining reference count (0: freed). */
	public static synchronized int Release(long handle) {
		Object object = objects.remove(handle);
		if (object instanceof IDirect3DVertexBuffer) {
			((IDirect3DVertexBuffer) object).free();
		} else if (object instanceof IDirect3DIndexBuffer) {
			((IDirect3DIndexBuffer) object).free();
		}
		// Always 0: the object goes at once, whereas COM counts references down.
		return 0;
	}
}
