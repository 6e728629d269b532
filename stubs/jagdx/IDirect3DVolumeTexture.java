package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DVolumeTexture {

	final int width;
	final int height;
	final int depth;
	final int levels;
	final int format;

	IDirect3DVolumeTexture(int width, int height, int depth, int levels, int format) {
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.levels = levels;
		this.format = format;
	}

	/** Takes a box of texels from the source address; the stand-in keeps no texels. */
	public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth, int rowPitch, int slicePitch, long source) {
		Object object = IUnknown.get(texture);
		if (!(object instanceof IDirect3DVolumeTexture)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		IDirect3DVolumeTexture t = (IDirect3DVolumeTexture) object;
		if (level < 0 || level >= t.levels || x < 0 || y < 0 || z < 0 || x + width > Math.max(1, t.width >> level)
				|| y + height > Math.max(1, t.height >> level) || z + depth > Math.max(1, t.depth >> level)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return IUnknown.S_OK;
	}
}
