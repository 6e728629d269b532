/*
 * Wraps an AWT Canvas as an OpenGL drawing surface, using a native surface handle from the
 * engine's GL binding. Most methods that touch GL throw IllegalStateException once reset or
 * release has freed the handle. activate, isVisible and isEnabled make this surface current and
 * then have the engine refresh its surfaces. The three resize hooks tell GL first, then re-read
 * the canvas size, then notify the engine only when this surface is current. The offset and size
 * overrides present the back buffer and return 0, while width and height come from the cached
 * fields.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class GlCanvasSurface extends Rasterizer {

	final RenderContext engine;

	final Canvas canvas;
	final OpenGL gl;
	/**
	 * Native handle passed to every gl call on this surface; reset and release free it.
	 */
	final long surface;

	int width;
	int height;

	/**
	 * Set by reset or release; after that each guarded method throws, so the handle cannot be
	 * freed twice.
	 */
	boolean released;

	GlCanvasSurface(RenderContext engine, Canvas canvas) {
		// The handle that prepareSurface returns for the canvas is released only through this
		// object's reset or release.
		this(engine, canvas, engine.gl.prepareSurface(canvas));
	}

	GlCanvasSurface(RenderContext engine, Canvas canvas, long surface) {
		released = false;
		this.engine = engine;
		this.canvas = canvas;
		this.gl = engine.gl;
		this.surface = surface;
		// Reads the canvas size now so the width and height getters are valid before any resize
		// call.
		updateSizeNow();
	}

	@Override
	boolean activate() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.setSurface(surface);
		engine.refreshSurfaces();

		return true;
	}

	@Override
	public int getOffsetX() {
		if (released) {
			throw new IllegalStateException();
		}

		// Presents the back buffer; the return value is 0 whatever the canvas size.
		gl.swapBuffers(surface);
		return 0;
	}

	@Override
	public int getOffsetY() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.swapBuffers(surface);
		return 0;
	}

	/**
	 * These getters return the size cached at construction or at the last resize hook, not a live
	 * canvas reading.
	 */
	public int getWidthPixels() {
		return width;
	}

	public int getHeightPixels() {
		return height;
	}

	@Override
	public int getWidth() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.swapBuffers(surface);
		return 0;
	}

	@Override
	public int getHeight() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.swapBuffers(surface);
		return 0;
	}

	@Override
	public int getPixelB(final int x, final int y) {
		return 0;
	}

	@Override
	public int getPixelA(final int x, final int y) {
		return 0;
	}

	public int getWidth2() {
		return width;
	}

	public int getHeight2() {
		return height;
	}

	/**
	 * The four size readers have identical bodies; within this class only updateSizeNow is called.
	 */
	void updateSize() {
		final Dimension size = canvas.getSize();
		height = size.height;
		width = size.width;
	}

	void updateSizeNow() {
		final Dimension size = canvas.getSize();
		height = size.height;
		width = size.width;
	}

	void updateSizeLater() {
		final Dimension size = canvas.getSize();
		height = size.height;
		width = size.width;
	}

	void updateSizeAgain() {
		final Dimension size = canvas.getSize();
		height = size.height;
		width = size.width;
	}

	@Override
	public void reset() {
		if (released) {
			throw new IllegalStateException();
		}

		// The flag is set only after releaseSurface returns, so if that call throws the surface
		// still counts as live.
		gl.releaseSurface(canvas, surface);
		released = true;
	}

	@Override
	void setOffset(final int x, final int y) {
		if (released) {
			throw new IllegalStateException();
		}

		// Order matters: GL learns of the resize before the cached size is re-read, and the engine
		// is told only if this surface is the one it currently draws to.
		gl.surfaceResized(surface);
		updateSizeNow();
		if (this == engine.getCurrentSurface((short)-14204)) {
			engine.notifyResized();
		}
	}

	@Override
	void setPixelB(final int x, final int y) {
		if (released) {
			throw new IllegalStateException();
		}

		gl.surfaceResized(surface);
		updateSizeNow();
		if (this == engine.getCurrentSurface((short)-6203)) {
			engine.notifyResized();
		}
	}

	@Override
	void setPixelA(final int x, final int y) {
		if (released) {
			throw new IllegalStateException();
		}

		gl.surfaceResized(surface);
		updateSizeNow();
		if (this == engine.getCurrentSurface((short) 387)) {
			engine.notifyResized();
		}
	}

	@Override
	boolean isVisible() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.setSurface(surface);
		engine.refreshSurfaces();

		return true;
	}

	@Override
	boolean isEnabled() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.setSurface(surface);
		engine.refreshSurfaces();

		return true;
	}

	@Override
	boolean isReady() {
		// Both report true unconditionally, even after release.
		return true;
	}

	@Override
	boolean isDirty() {
		return true;
	}

	@Override
	public void release() {
		if (released) {
			throw new IllegalStateException();
		}

		gl.releaseSurface(canvas, surface);
		released = true;
	}

}
