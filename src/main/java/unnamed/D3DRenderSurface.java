/*
 * Manages one Direct3D render target for an AWT Canvas. The target is either the device's own swap
 * chain 0 with the device's depth-stencil, or an additional windowed swap chain with one back
 * buffer and a depth-stencil surface created here at the canvas size. createResources, start and
 * recreateResources build the native objects only while swapChain is 0, then register the surface
 * with its owner. The release family frees the back buffer, then the depth-stencil, then the swap
 * chain, zeroes each handle and unregisters the surface. Binding sets render target 0 and the
 * depth-stencil, rebuilding first unless the owner reports a lost device; resizing releases,
 * stores the new size and rebuilds.
 */
package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

public class D3DRenderSurface extends Rasterizer implements Recyclable {

    /**
     * Native swap chain handle; 0 means nothing is built, and that is the test every build and
     * bind path uses to decide whether to rebuild.
     */
    long swapChain;
    /**
     * Depth-stencil handle: taken from the device when useDeviceSwapChain is set, otherwise
     * created here at width by height.
     */
    long depthStencil;
    int height;
    final RenderContext2 owner;
    /**
     * Chooses between reusing the device's swap chain 0, whose back buffer the owner resizes, and
     * creating an additional swap chain; only the constructor sets it.
     */
    boolean useDeviceSwapChain;
    final Canvas canvas;
    int width;
    // set while this surface is bound as render target, so it is rebound after the swap chain is recreated
    boolean pendingPresent = false;
    /**
     * Back buffer 0 of the swap chain, bound as render target 0 by activate, isVisible and
     * isEnabled.
     */
    long backBuffer;
    /**
     * Rebuilt on every build pass that finds swapChain at 0, so it always reflects the width and
     * height fields at that moment.
     */
    D3DPRESENT_PARAMETERS presentParams;

    D3DRenderSurface(RenderContext2 owner, Canvas canvas, int width, int height, boolean useDeviceSwapChain) {
        super(owner);
        this.useDeviceSwapChain = false;
        this.canvas = canvas;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.useDeviceSwapChain = useDeviceSwapChain;
        // pendingPresent is still false here, so construction builds the native objects without
        // binding them.
        createResources();
    }

    @Override
    public int getOffsetX() {
        // Presents the back buffer with flags 0 and returns Present's result code; getOffsetY,
        // swapBuffers, flipBuffers, getPixelA and getPixelB do the same.
        return (IDirect3DSwapChain.Present(swapChain, 0));
    }

    @Override
    public boolean isVisible() {
        // Set before any early return, so it stays true even when the binding below fails.
        pendingPresent = true;
        if (swapChain == 0L) {
            if (owner.deviceLost) {
                return (false);
            }

            // createResources sees pendingPresent and calls activate itself once swapChain is
            // nonzero, so that nested call skips this branch; the binding below then runs a second
            // time.
            createResources();
        }

        // Render target first, then depth-stencil; if either call's result passes jagdx.n.n the
        // method returns false and super.activate never runs.
        if (jagdx.n.n(IDirect3DDevice.SetRenderTarget(owner.device, 0, backBuffer))) {
            return (false);
        } else if (jagdx.n.n(IDirect3DDevice.SetDepthStencilSurface(owner.device, depthStencil))) {
            return (false);
        } else {
            return (super.activate());
        }
    }

    @Override
    public int getOffsetY() {
        return (IDirect3DSwapChain.Present(swapChain, 0));
    }

    public int swapBuffers() {
        return (IDirect3DSwapChain.Present(swapChain, 0));
    }

    public int flipBuffers() {
        return (IDirect3DSwapChain.Present(swapChain, 0));
    }

    /**
     * Leaves native state alone unless swapChain is 0, yet still rebinds through activate when
     * pendingPresent is set.
     */
    public void createResources() {
        if (swapChain == 0L) {
            presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;
            if (useDeviceSwapChain) {
                // Device swap chain path: the back buffer and depth-stencil come from the device,
                // so the size fields matter only through owner.resizeBackBuffer.
                swapChain = IDirect3DDevice.GetSwapChain(owner.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(owner.device);
            } else {
                // The owner's adapter, device type and display mode fill presentParams; a false
                // result throws a bare RuntimeException and leaves all three handles at 0.
                if (RenderContext2.configurePresentParameters(owner.direct3d, owner.adapter, owner.deviceType, owner.displayMode, presentParams)) {
                    // Read only after configurePresentParameters, because that call supplies the
                    // depth format for the separate depth-stencil surface.
                    int depthFormat = presentParams.AutoDepthStencilFormat;
                    swapChain = IDirect3DDevice.CreateAdditionalSwapChain(owner.device, presentParams);
                    backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                    // Sized from width and height and given the swap chain's multisample type and
                    // quality, so it can be bound alongside that back buffer.
                    depthStencil = IDirect3DDevice.CreateDepthStencilSurface(owner.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
                } else {
                    throw new RuntimeException();
                }
            }

            // Registered only when a build actually happened; the release methods unregister.
            owner.addSurface(this);
        }

        // Rebinds a surface that was the render target before its resources were released, for
        // instance across a resize.
        if (pendingPresent) {
            activate();
        }

    }

    @Override
    public int getPixelA(int width, int height) {
        return (IDirect3DSwapChain.Present(swapChain, 0));
    }

    @Override
    public int getWidth() {
        return (width);
    }

    @Override
    public int getPixelB(int width, int height) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getHeight() {
        return (height);
    }

    public int getHeightValue() {
        return (height);
    }

    @Override
    void setPixelA(int width, int height) {
        // Releasing first zeroes swapChain, so createResources rebuilds instead of returning
        // early. Example: going from 800x600 to 1024x768 frees the old chain, stores 1024 and 768,
        // then builds back buffers of that size.
        release();
        this.width = width;
        this.height = height;
        if (useDeviceSwapChain) {
            // For the device swap chain the owner resizes the back buffer before createResources
            // fetches swap chain 0 again.
            owner.resizeBackBuffer(this.width, this.height);
        }

        createResources();
        // The base class hears of the new size only after the native objects exist again.
        super.onResize(width, height);
    }

    @Override
    public boolean activate() {
        // Same sequence as isVisible and isEnabled; with a lost device and nothing built it
        // returns false without calling the device.
        pendingPresent = true;
        if (swapChain == 0L) {
            if (owner.deviceLost) {
                return (false);
            }

            createResources();
        }

        if (jagdx.n.n(IDirect3DDevice.SetRenderTarget(owner.device, 0, backBuffer))) {
            return (false);
        } else if (jagdx.n.n(IDirect3DDevice.SetDepthStencilSurface(owner.device, depthStencil))) {
            return (false);
        } else {
            return (super.activate());
        }
    }

    @Override
    public void stop() {
        // Each handle is zeroed after Release, so a second call releases nothing again.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        // Runs even when no handle was held.
        owner.removeSurface(this);
    }

    @Override
    public void start() {
        // Same build as createResources.
        if (swapChain == 0L) {
            presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;
            if (useDeviceSwapChain) {
                swapChain = IDirect3DDevice.GetSwapChain(owner.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(owner.device);
            } else {
                if (RenderContext2.configurePresentParameters(owner.direct3d, owner.adapter, owner.deviceType, owner.displayMode, presentParams)) {
                    int depthFormat = presentParams.AutoDepthStencilFormat;
                    swapChain = IDirect3DDevice.CreateAdditionalSwapChain(owner.device, presentParams);
                    backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                    depthStencil = IDirect3DDevice.CreateDepthStencilSurface(owner.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
                } else {
                    throw new RuntimeException();
                }
            }

            owner.addSurface(this);
        }

        if (pendingPresent) {
            activate();
        }

    }

    @Override
    boolean isDirty() {
        // Clearing pendingPresent stops later rebuilds from rebinding this surface; the
        // depth-stencil is then detached with a 0 handle and jagdx.n.h of that result is returned.
        pendingPresent = false;
        return (jagdx.n.h(IDirect3DDevice.SetDepthStencilSurface(owner.device, 0L)));
    }

    @Override
    public void release() {
        // Same release sequence as stop.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        owner.removeSurface(this);
    }

    @Override
    void setPixelB(int width, int height) {
        // Same resize sequence as setPixelA.
        release();
        this.width = width;
        this.height = height;
        if (useDeviceSwapChain) {
            owner.resizeBackBuffer(this.width, this.height);
        }

        createResources();
        super.onResize(width, height);
    }

    void releaseSurfaces() {
        // Same release sequence as stop.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        owner.removeSurface(this);
    }

    public void recreateResources() {
        // Same build as createResources.
        if (swapChain == 0L) {
            presentParams = new D3DPRESENT_PARAMETERS(canvas);
            presentParams.Windowed = true;
            presentParams.BackBufferCount = 1;
            presentParams.PresentationInterval = Integer.MIN_VALUE;
            presentParams.BackBufferWidth = width;
            presentParams.BackBufferHeight = height;
            if (useDeviceSwapChain) {
                swapChain = IDirect3DDevice.GetSwapChain(owner.device, 0);
                backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                depthStencil = IDirect3DDevice.GetDepthStencilSurface(owner.device);
            } else {
                if (RenderContext2.configurePresentParameters(owner.direct3d, owner.adapter, owner.deviceType, owner.displayMode, presentParams)) {
                    int depthFormat = presentParams.AutoDepthStencilFormat;
                    swapChain = IDirect3DDevice.CreateAdditionalSwapChain(owner.device, presentParams);
                    backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
                    depthStencil = IDirect3DDevice.CreateDepthStencilSurface(owner.device, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);
                } else {
                    throw new RuntimeException();
                }
            }

            owner.addSurface(this);
        }

        if (pendingPresent) {
            activate();
        }

    }

    void freeSurfaces() {
        // Same release sequence as stop.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        owner.removeSurface(this);
    }

    void disposeSurfaces() {
        // Same release sequence as stop; finalize and the destroy methods rely on it.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        owner.removeSurface(this);
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees native handles still held when the object is collected, then runs the base
        // finalizer.
        disposeSurfaces();
        super.finalize();
    }

    @Override
    void setOffset(int width, int height) {
        // Same resize sequence as setPixelA.
        release();
        this.width = width;
        this.height = height;
        if (useDeviceSwapChain) {
            owner.resizeBackBuffer(this.width, this.height);
        }

        createResources();
        super.onResize(width, height);
    }

    public int getWidthValue() {
        return (width);
    }

    @Override
    public boolean isEnabled() {
        // Same binding sequence as activate.
        pendingPresent = true;
        if (swapChain == 0L) {
            if (owner.deviceLost) {
                return (false);
            }

            createResources();
        }

        if (jagdx.n.n(IDirect3DDevice.SetRenderTarget(owner.device, 0, backBuffer))) {
            return (false);
        } else if (jagdx.n.n(IDirect3DDevice.SetDepthStencilSurface(owner.device, depthStencil))) {
            return (false);
        } else {
            return (super.activate());
        }
    }

    void clearSurfaces() {
        // Same release sequence as stop.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }

        if (depthStencil != 0L) {
            IUnknown.Release(depthStencil);
            depthStencil = 0L;
        }

        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }

        owner.removeSurface(this);

    }

    void destroy() throws Throwable {
        // Runs the base finalizer directly; a later finalize repeats both steps, where only
        // removeSurface still has an effect because the handles are already 0.
        disposeSurfaces();
        super.finalize();
    }

    void destroyAll() throws Throwable {
        disposeSurfaces();
        super.finalize();
    }

    void destroyTarget() throws Throwable {
        disposeSurfaces();
        super.finalize();
    }

    @Override
    boolean isReady() {
        // Same as isDirty.
        pendingPresent = false;
        return (jagdx.n.h(IDirect3DDevice.SetDepthStencilSurface(owner.device, 0L)));
    }

    /**
     * Recyclable's state queries: the swap chain is there (started), this surface is bound as the
     * render target (active), or everything native has been given back (released).
     */
    @Override
    public boolean isStarted() {
        return swapChain != 0L;
    }

    @Override
    public boolean isActive() {
        // True from the first bind attempt until isDirty or isReady, whether or not that attempt
        // succeeded.
        return pendingPresent;
    }

    @Override
    public boolean isReleased() {
        // Checks all three handles, while isStarted looks only at swapChain.
        return swapChain == 0L && backBuffer == 0L && depthStencil == 0L;
    }
}
