package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DSwapChain {

	final int width;
	final int height;
	final int backBufferCount;

	IDirect3DSwapChain(int width, int height, int backBufferCount) {
		this.width = width;
		this.height = height;
		this.backBufferCount = backBufferCount;
	}

	/** Presents the back buffer; nothing is drawn. */
	public static int Present(long swapChain, int flags) {
		return IUnknown.get(swapChain) instanceof IDirect3DSwapChain ? IUnknown.S_OK : IUnknown.D3DERR_INVALIDCALL;
	}

	public static long GetBackBuffer(long swapChain, int index, int type) {
		Object object = IUnknown.get(swapChain);
		if (!(object instanceof IDirect3DSwapChain)) {
			return 0L;
		}
		IDirect3DSwapChain chain = (IDirect3DSwapChain) object;
		if (index < 0 || index >= Math.max(1, chain.backBufferCount)) {
			return 0L;
		}
		// A new handle each call, whereas Direct3D hands back the same surface.
		return IUnknown.add(new IDirect3DSurface(chain.width, chain.height, 21));
	}
}
