package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DCubeTexture {

	final int size;
	final int levels;
	final int format;

	IDirect3DCubeTexture(int size, int levels, int format) {
		this.size = size;
		this.levels = levels;
		this.format = format;
	}

	/** Takes one face's pixels from the source address; the stand-in keeps no texels. */
	public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch, int flags, long source) {
		Object object = IUnknown.get(texture);
		if (!(object instanceof IDirect3DCubeTexture)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		IDirect3DCubeTexture t = (IDirect3DCubeTexture) object;
		int edge = Math.max(1, t.size >> level);
		if (face < 0 || face > 5 || level < 0 || level >= t.levels || x < 0 || y < 0 || x + width > edge || y + height > edge) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return IUnknown.S_OK;
	}
}
