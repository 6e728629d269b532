package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DSurface {

	final int width;
	final int height;
	final int format;

	IDirect3DSurface(int width, int height, int format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	/**
	 * Copies a rectangle of the surface to memory. Nothing was ever drawn, so the stand-in has no
	 * pixels to give and leaves the destination as it is.
	 */
	public static int Download(long surface, int x, int y, int width, int height, int pitch, int format, long destination) {
		Object object = IUnknown.get(surface);
		if (!(object instanceof IDirect3DSurface)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		IDirect3DSurface s = (IDirect3DSurface) object;
		if (x < 0 || y < 0 || x + width > s.width || y + height > s.height || destination == 0L) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return IUnknown.S_OK;
	}
}
