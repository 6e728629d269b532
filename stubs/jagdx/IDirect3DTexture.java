package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DTexture {

	final int width;
	final int height;
	final int levels;
	final int format;

	IDirect3DTexture(int width, int height, int levels, int format) {
		this.width = width;
		this.height = height;
		this.levels = levels;
		this.format = format;
	}

	/** Takes a rectangle of one level's pixels from the source address; the stand-in keeps no texels. */
	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int flags, long source) {
		Object object = IUnknown.get(texture);
		if (!(object instanceof IDirect3DTexture)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		IDirect3DTexture t = (IDirect3DTexture) object;
		if (level < 0 || level >= t.levels || x < 0 || y < 0 || x + width > Math.max(1, t.width >> level) || y + height > Math.max(1, t.height >> level)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return IUnknown.S_OK;
	}

	/** Remakes the mip levels below level 0; the stand-in keeps no texels, so only the handle is checked. */
	public static void GenerateMipSubLevels(long texture) {
		if (!(IUnknown.get(texture) instanceof IDirect3DTexture)) {
			throw new IllegalArgumentException("not a texture: " + texture);
		}
	}

	public static long GetSurfaceLevel(long texture, int level) {
		Object object = IUnknown.get(texture);
		if (!(object instanceof IDirect3DTexture)) {
			return 0L;
		}
		IDirect3DTexture t = (IDirect3DTexture) object;
		if (level < 0 || level >= t.levels) {
			return 0L;
		}
		// A new handle each call, whereas Direct3D hands back the same level's surface.
		return IUnknown.add(new IDirect3DSurface(Math.max(1, t.width >> level), Math.max(1, t.height >> level), t.format));
	}
}
