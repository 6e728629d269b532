package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * Draws to an AWT Canvas through a native GL surface handle. A handle of 0 means the surface has
 * been released. After that, every method except release and dispose throws IllegalStateException.
 */
public class CanvasSurface extends Rasterizer {

    int   width;
    final OpenGL gl;
    long  surfaceHandle;
    final Canvas canvas;
    int   height;

    @Override
    public int presentFrame() {
        // Presenting after release is an error, not a silent no-op, because the handle is then 0.
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getRenderWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    void onResize(int newWidth, int newHeight) {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // The native surface is told about the resize first. Width and height are then re-read
        // from the canvas before the base handler runs, so the cached size comes from the canvas,
        // not the arguments.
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
    boolean makeCurrent() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        // Short-circuit: the base makeCurrentNow runs only if binding the native surface
        // succeeded.
        return gl.setSurface(surfaceHandle) && super.makeCurrentNow();
    }

    @Override
    public int blit(int x, int y) {
        // Does nothing and returns 0; this surface presents only through swapBuffers.
        return 0;
    }

    @Override
    boolean makeCurrentNow() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        return gl.setSurface(surfaceHandle) && super.makeCurrentNow();
    }

    @Override
    boolean supportsFastPath() { return true; }

    @Override
    public void release() {
        // Zeroing the handle makes release and dispose idempotent, so a second call skips
        // releaseSurface.
        if (surfaceHandle != 0L) {
            gl.releaseSurface(canvas, surfaceHandle);
            surfaceHandle = 0L;
        }
    }

    @Override
    public int swapFrame() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int getRenderHeight() { return height; }

    @Override
    public void dispose() {
        if (surfaceHandle != 0L) {
            gl.releaseSurface(canvas, surfaceHandle);
            surfaceHandle = 0L;
        }
    }

    @Override
    void onSizeChanged(int newWidth, int newHeight) {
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
    boolean bindSurface() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        return gl.setSurface(surfaceHandle) && super.makeCurrentNow();
    }

    @Override
    void onResized(int newWidth, int newHeight) {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.surfaceResized(surfaceHandle);
        refreshSize();
        super.onResize(newWidth, newHeight);
    }

    @Override
    boolean isDrawable() { return true; }

    CanvasSurface(RenderContext ctx, Canvas c) {
        // Asks the GL binding to prepare a surface for the canvas and uses the returned handle.
        this(ctx, c, ctx.gl.prepareSurface(c));
    }

    @Override
    public int flushFrame() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int drawAt(int x, int y) {
        return 0;
    }

    CanvasSurface(RenderContext ctx, Canvas c, long handle) {
        super(ctx);
        canvas = c;
        gl = ctx.gl;
        surfaceHandle = handle;
        // The size is read here so the width and height getters are valid before the first resize.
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

    @Override
    public int pushFrame() {
        if (surfaceHandle == 0L) throw new IllegalStateException("");
        gl.swapBuffers(surfaceHandle);
        return 0;
    }
}
