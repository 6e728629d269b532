/*
 * Manages a set of up to four color render targets and one depth-stencil surface on a Direct3D
 * device, through jagdx IDirect3DDevice calls. Every attached surface must share one width and
 * height: the first attachment fixes the size, a mismatching one throws, and detaching the last
 * resets the size to 0. While the set is active, each attach or detach is pushed to the device at
 * once. Otherwise the activate group (activate, isEnabled, isVisible) binds everything later, and
 * isDirty or isReady unbind it. release and reset release the surfaces directly, while the unload
 * group uses releaseOnFinalize and runs from finalize.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTargetSet extends ControlState {
	// Bits 0-3 mark bound color targets, DEPTH_FLAG marks the depth-stencil surface
	int boundMask;
	/**
	 * True between an activate-style call and isDirty or isReady; only then do attach and detach
	 * call into the device.
	 */
	boolean active;
	int width;
	int height;
	final RenderContext2 device;
	/**
	 * Slots are indexed by device render target index, so index must be 0 to 3; a larger index
	 * throws ArrayIndexOutOfBoundsException on the array store.
	 */
	final SurfaceHandle[] colorTargets = new SurfaceHandle[4];
	/**
	 * Binds the depth-stencil surface whose native pointer is arg0; 0 unbinds it. Same call as
	 * bindDepthStencil.
	 */
	boolean applyDepthStencil(long arg0) {
		return jagdx.n.h(IDirect3DDevice.SetDepthStencilSurface(device.device, arg0));
	}
	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public int getHeight() {
		return height;
	}
	/**
	 * Passing null detaches the slot. Example: attaching a 256x256 surface at index 0 to an empty
	 * set fixes width and height at 256 and sets boundMask to 1; attaching a 128x128 surface at
	 * index 1 then throws; detaching index 0 brings boundMask back to 0 and the size to 0x0.
	 */
	@Override
	public void attachColor(int index, Releasable target) {
		int bit = 1 << index;
		// target must be a SurfaceHandle or the cast throws ClassCastException; a null target
		// passes the cast and takes the detach branch.
		SurfaceHandle surface = (SurfaceHandle)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				// Runs only when the set was empty and is taking a new size.
				releaseControl();
			}
			boundMask |= bit;
			colorTargets[index] = surface;
			if (active) {
				// getTicks supplies the native surface pointer that SetRenderTarget takes.
				setRenderTarget(index, surface.getTicks());
			}
		} else {
			boundMask &= ~bit;
			colorTargets[index] = null;
			if (active) {
				setRenderTarget(index, 0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	/**
	 * Same attach and detach rules as attachColor, taking a MutableBounds that must be a
	 * SurfaceHandle.
	 */
	public void assignColorTarget(int index, MutableBounds target) {
		int bit = 1 << index;
		SurfaceHandle surface = (SurfaceHandle)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= bit;
			colorTargets[index] = surface;
			if (active) {
				setRenderTarget(index, surface.getTicks());
			}
		} else {
			boundMask &= ~bit;
			colorTargets[index] = null;
			if (active) {
				setRenderTarget(index, 0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	@Override
	public void release() {
		if (depthStencil != null) {
			depthStencil.release();
		}
		for (int i = 0; i >= 0 && i < colorTargets.length; i++) {
			if (colorTargets[i] != null) {
				colorTargets[i].release();
			}
		}
	}
	boolean bindDepthStencil(long arg0) {
		return jagdx.n.h(IDirect3DDevice.SetDepthStencilSurface(device.device, arg0));
	}
	@Override
	public int getOffsetY() {
		return height;
	}
	@Override
	public boolean isComplete() {
		return colorTargets[0] != null;
	}
	@Override
	boolean isDirty() {
		for (int i = 1; i >= 0 && i < 4; i++) {
			if (colorTargets[i] != null) {
				setRenderTarget(i, 0);
			}
		}
		if (depthStencil != null) {
			bindDepthStencil(0);
		}
		this.active = false;
		return true;
	}
	@Override
	public void blit(int x0, int y0, int x1, int y1,
			int offsetX, int offsetY, boolean color, boolean depth) {
		if (color) {
			long pDest = IDirect3DDevice.GetRenderTarget(device.device, 0);
			IDirect3DDevice.StretchRect(device.device, colorTargets[0].getTicks(), x0, y0, x1, y1, pDest, offsetX, offsetY, x1, y1, 0);
			// GetRenderTarget hands back a counted reference, so it is released once StretchRect
			// is done.
			IUnknown.Release(pDest);
		}
	}
	@Override
	public void reset() {
		if (depthStencil != null) {
			depthStencil.release();
		}
		for (int i = 0; i >= 0 && i < colorTargets.length; i++) {
			if (colorTargets[i] != null) {
				colorTargets[i].release();
			}
		}
	}
	/**
	 * Uses releaseOnFinalize rather than release, for the finalizer path.
	 */
	void unload() {
		if (depthStencil != null) {
			depthStencil.releaseOnFinalize();
		}
		for (int i = 0; i >= 0 && i < colorTargets.length; i++) {
			if (colorTargets[i] != null) {
				colorTargets[i].releaseOnFinalize();
			}
		}
	}
	@Override
	protected void finalize() throws java.lang.Throwable {
		unload();
		super.finalize();
	}
	@Override
	public int getOffsetX() {
		return width;
	}
	@Override
	boolean activate() {
		for (int i = 0; i >= 0 && i < 4; i++) {
			SurfaceHandle surface = colorTargets[i];
			if (surface != null) {
				setRenderTarget(i, surface.getTicks());
			}
		}
		if (depthStencil != null) {
			bindDepthStencil(depthStencil.getNanos());
		}
		this.active = true;
		return super.activateZ();
	}
	/**
	 * Same attach and detach rules as attachColor.
	 */
	public void bindColorTarget(int index, MutableBounds target) {
		int bit = 1 << index;
		SurfaceHandle surface = (SurfaceHandle)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= bit;
			colorTargets[index] = surface;
			if (active) {
				setRenderTarget(index, surface.getTicks());
			}
		} else {
			boundMask &= ~bit;
			colorTargets[index] = null;
			if (active) {
				setRenderTarget(index, 0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	/**
	 * Same attach and detach rules as attachColor.
	 */
	public void attachColorTarget(int index, MutableBounds target) {
		int bit = 1 << index;
		SurfaceHandle surface = (SurfaceHandle)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= bit;
			colorTargets[index] = surface;
			if (active) {
				setRenderTarget(index, surface.getTicks());
			}
		} else {
			boundMask &= ~bit;
			colorTargets[index] = null;
			if (active) {
				setRenderTarget(index, 0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	@Override
	boolean isEnabled() {
		for (int i = 0; i >= 0 && i < 4; i++) {
			SurfaceHandle surface = colorTargets[i];
			if (surface != null) {
				setRenderTarget(i, surface.getTicks());
			}
		}
		if (depthStencil != null) {
			bindDepthStencil(depthStencil.getNanos());
		}
		this.active = true;
		return super.activateZ();
	}
	/**
	 * Same attach and detach rules as attachColor.
	 */
	public void replaceColorTarget(int index, MutableBounds target) {
		int bit = 1 << index;
		SurfaceHandle surface = (SurfaceHandle)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= bit;
			colorTargets[index] = surface;
			if (active) {
				setRenderTarget(index, surface.getTicks());
			}
		} else {
			boundMask &= ~bit;
			colorTargets[index] = null;
			if (active) {
				setRenderTarget(index, 0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	@Override
	public boolean isLoaded() {
		// Same test as isComplete: true only when slot 0 holds a surface.
		return colorTargets[0] != null;
	}
	/**
	 * Binds native surface pointer arg1 to render target index arg0; 0 unbinds. Same call as
	 * setRenderTarget and applyRenderTarget.
	 */
	boolean bindRenderTarget(int arg0, long arg1) {
		return jagdx.n.h(IDirect3DDevice.SetRenderTarget(device.device, arg0, arg1));
	}
	public void copyRect(int x0, int y0, int x1, int y1, int offsetX,
			int offsetY, boolean color, boolean stencil) {
		if (color) {
			long pDest = IDirect3DDevice.GetRenderTarget(device.device, 0);
			IDirect3DDevice.StretchRect(device.device, colorTargets[0].getTicks(), x0, y0, x1, y1, pDest, offsetX, offsetY, x1, y1, 0);
			IUnknown.Release(pDest);
		}
	}
	boolean setRenderTarget(int arg0, long arg1) {
		return jagdx.n.h(IDirect3DDevice.SetRenderTarget(device.device, arg0, arg1));
	}
	/**
	 * Bit 4 (value 16) sits above the color bits 0 to 3, so a depth surface alone still counts as
	 * bound for the shared-size check.
	 */
	static final int DEPTH_FLAG = 1 << 4;
	GpuResource depthStencil;
	/**
	 * device is kept so every native call can pass device.device.
	 */
	RenderTargetSet(RenderContext2 device) {
		super(device);
		this.device = device;
	}
	@Override
	public void attachDepth(Stateful target) {
		GpuResource surface = (GpuResource)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= DEPTH_FLAG;
			depthStencil = surface;
			if (active) {
				bindDepthStencil(surface.getNanos());
			}
		} else {
			boundMask &= ~DEPTH_FLAG;
			depthStencil = null;
			if (active) {
				bindDepthStencil(0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	@Override
	boolean isVisible() {
		for (int i = 0; i >= 0 && i < 4; i++) {
			SurfaceHandle surface = colorTargets[i];
			if (surface != null) {
				setRenderTarget(i, surface.getTicks());
			}
		}
		if (depthStencil != null) {
			bindDepthStencil(depthStencil.getNanos());
		}
		this.active = true;
		return super.activateZ();
	}
	@Override
	boolean isReady() {
		for (int i = 1; i >= 0 && i < 4; i++) {
			if (colorTargets[i] != null) {
				setRenderTarget(i, 0);
			}
		}
		if (depthStencil != null) {
			bindDepthStencil(0);
		}
		this.active = false;
		return true;
	}
	/**
	 * releaseResources, destroy and cleanup each run unload and then the superclass finalize.
	 */
	void releaseResources() throws java.lang.Throwable {
		unload();
		super.finalize();
	}
	void destroy() throws java.lang.Throwable {
		unload();
		super.finalize();
	}
	/**
	 * unloadTargets and dropTargets repeat unload step for step.
	 */
	void unloadTargets() {
		if (depthStencil != null) {
			depthStencil.releaseOnFinalize();
		}
		for (int i = 0; i >= 0 && i < colorTargets.length; i++) {
			if (colorTargets[i] != null) {
				colorTargets[i].releaseOnFinalize();
			}
		}
	}
	/**
	 * Same depth-stencil rules as attachDepth; target must be a GpuResource.
	 */
	public void assignDepthTarget(LoopTask target) {
		GpuResource surface = (GpuResource)target;
		if (target != null) {
			if (boundMask != 0) {
				if (width != surface.getWidth() || height != surface.getHeight()) {
					throw new java.lang.RuntimeException();
				}
			} else {
				this.height = surface.getHeight();
				this.width = surface.getWidth();
				releaseControl();
			}
			boundMask |= DEPTH_FLAG;
			depthStencil = surface;
			if (active) {
				bindDepthStencil(surface.getNanos());
			}
		} else {
			boundMask &= ~DEPTH_FLAG;
			depthStencil = null;
			if (active) {
				bindDepthStencil(0);
			}
			if (boundMask == 0) {
				height = 0;
				width = 0;
			}
		}
	}
	public void blitToTarget(int x0, int y0, int x1, int y1,
			int offsetX, int offsetY, boolean color, boolean depth) {
		if (color) {
			long pDest = IDirect3DDevice.GetRenderTarget(device.device, 0);
			IDirect3DDevice.StretchRect(device.device, colorTargets[0].getTicks(), x0, y0, x1, y1, pDest, offsetX, offsetY, x1, y1, 0);
			IUnknown.Release(pDest);
		}
	}
	boolean applyRenderTarget(int arg0, long arg1) {
		return jagdx.n.h(IDirect3DDevice.SetRenderTarget(device.device, arg0, arg1));
	}
	void cleanup() throws java.lang.Throwable {
		unload();
		super.finalize();
	}
	void dropTargets() {
		if (depthStencil != null) {
			depthStencil.releaseOnFinalize();
		}
		for (int i = 0; i >= 0 && i < colorTargets.length; i++) {
			if (colorTargets[i] != null) {
				colorTargets[i].releaseOnFinalize();
			}
		}
	}
}
