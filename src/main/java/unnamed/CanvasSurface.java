/*
 * Wraps a native OpenGL surface created for an AWT Canvas and mirrors the canvas size. A non-zero
 * surfaceHandle marks the surface as live; nearly every operation throws IllegalStateException
 * once it is 0. release and reset free the surface and zero the handle, so a second call does
 * nothing. The resize methods notify the native side, re-read the canvas size and then pass the
 * requested size to the base class. The frame methods swap buffers and return 0, and the
 * activation methods bind the surface before running the base activation.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface extends Rasterizer {

    /**
     * Copied from the canvas size on construction and on resize, not taken from the resize
     * arguments.
     */
    int   width;
    final OpenGL gl;
    /**
     * Zero means the surface has been released.
     */
    long  surfaceHandle;
    final Canvas canvas;
    int   height;

    @Override
    public int getOffsetX() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // Presents the finished frame by swapping the native buffers; flushFrame, pushFrame and
        // getOffsetY do the same.
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int getWidth() { return width; }

    public int getRenderWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    void setPixelA(int newWidth, int newHeight) {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // Order matters here: the native side learns of the resize first, the stored size is
        // refreshed next, and only then does the base class receive the requested size, which can
        // differ from the canvas size.
        gl.surfaceResized(surfaceHandle);
        refreshSize();
        super.onResize(newWidth, newHeight);
    }

    void refreshSize() {
        Dimension dim = canvas.getSize();
        height = dim.height;
        width = dim.width;
    }

    @Override
    boolean activate() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // Short-circuit: the base activate runs only if binding the native surface
        // succeeded.
        return gl.setSurface(surfaceHandle) && super.activate();
    }

    @Override
    public int getPixelA(int x, int y) {
        // Returns 0 without reading any pixel.
        return 0;
    }

    @Override
    boolean isVisible() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // Binds the surface exactly as activate does.
        return gl.setSurface(surfaceHandle) && super.activate();
    }

    @Override
    boolean isReady() { return true; }

    @Override
    public void release() {
        // Checking the handle makes a repeated release a no-op instead of releasing the native
        // surface twice.
        if (surfaceHandle != 0L) {
            gl.releaseSurface(canvas, surfaceHandle);
            surfaceHandle = 0L;
        }
    }

    @Override
    public int getOffsetY() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    public int getRenderHeight() { return height; }

    @Override
    public void reset() {
        if (surfaceHandle != 0L) {
            gl.releaseSurface(canvas, surfaceHandle);
            surfaceHandle = 0L;
        }
    }

    @Override
    void setPixelB(int newWidth, int newHeight) {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.surfaceResized(surfaceHandle);
        refreshSize();
        super.onResize(newWidth, newHeight);
    }

    void updateSize() {
        Dimension dim = canvas.getSize();
        height = dim.height;
        width = dim.width;
    }

    @Override
    boolean isEnabled() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        return gl.setSurface(surfaceHandle) && super.activate();
    }

    @Override
    void setOffset(int newWidth, int newHeight) {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.surfaceResized(surfaceHandle);
        refreshSize();
        super.onResize(newWidth, newHeight);
    }

    @Override
    boolean isDirty() { return true; }

    CanvasSurface(RenderContext ctx, Canvas c) {
        // Asks the context's OpenGL instance to prepare a surface for the canvas and uses that
        // handle.
        this(ctx, c, ctx.gl.prepareSurface(c));
    }

    public int flushFrame() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int getPixelB(int x, int y) {
        return 0;
    }

    CanvasSurface(RenderContext ctx, Canvas c, long handle) {
        super(ctx);
        canvas = c;
        gl = ctx.gl;
        surfaceHandle = handle;
        // Reads the size once at construction, so width and height are valid before any resize.
        refreshSize();
    }

    void syncSize() {
        Dimension dim = canvas.getSize();
        height = dim.height;
        width = dim.width;
    }

    void measureSize() {
        Dimension dim = canvas.getSize();
        height = dim.height;
        width = dim.width;
    }

    void readSize() {
        Dimension dim = canvas.getSize();
        height = dim.height;
        width = dim.width;
    }

    public int pushFrame() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }
}
