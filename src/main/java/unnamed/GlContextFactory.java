/*
 * Builds a GL render context on an AWT canvas. Each of the four public factories runs the same
 * sequence: prepare the component context, load the native "jaggl" library through ConfigLookup,
 * disable repaint on the canvas, then create and initialise an OpenGL object. On success the
 * factory wraps the handle in a RenderContext and calls setUp before returning it. The variants
 * differ only in the int arguments passed to loadLibrary and disableRepaint.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {
	public static RenderContext3 createGlContext(Canvas canvasC, RenderTarget2 front, PathFinderApi awtSurface, Archive assetLoader, int cachedIndexBufferEntries) {
		try {
			// The steps run in this order so that the library is loaded and repaint is disabled
			// before any OpenGL object exists.
			ComponentContext.prepare();
			ConfigLookup loader = ConfigLookup.get(-2135351991);
			loader.loadLibrary("jaggl", 75925611);
			DisplayMode.disableRepaint(canvasC, -1911906366);
			OpenGL gl = new OpenGL();
			// The fixed integers go straight to OpenGL.init. cachedIndexBufferEntries is passed
			// both here and to the RenderContext.
			long handle = gl.init(canvasC, 8, 8, 8, 24, 0, cachedIndexBufferEntries);
			// A zero handle means initialisation failed. It becomes a RuntimeException with an
			// empty message.
			if(handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvasC, handle, front, awtSurface, assetLoader, cachedIndexBufferEntries);
				// setUp runs before the context is returned, so callers always receive a context
				// that has been set up.
				context.setUp();
				return context;
			}
		} catch (RuntimeException e) {
			// RuntimeExceptions, including the one thrown for a zero handle, pass through
			// unchanged.
			throw e;
		} catch (Throwable e) {
			// Any other Throwable becomes a RuntimeException with an empty message, and the
			// original cause is not attached.
			throw new RuntimeException("");
		}
	}

	/**
	 * Runs the same sequence as createGlContext with different pass-through ints.
	 */
	public static RenderContext3 createGlContextB(Canvas canvasB, RenderTarget2 frontB, PathFinderApi awtSurfaceB, Archive assetLoaderB, int cachedIndexBufferEntriesB) {
		try {
			ComponentContext.prepare();
			ConfigLookup loader = ConfigLookup.get(-2135351991);
			loader.loadLibrary("jaggl", -2112044220);
			DisplayMode.disableRepaint(canvasB, -1615043577);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvasB, 8, 8, 8, 24, 0, cachedIndexBufferEntriesB);
			if(handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvasB, handle, frontB, awtSurfaceB, assetLoaderB, cachedIndexBufferEntriesB);
				context.setUp();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Runs the same sequence as createGlContext with different pass-through ints.
	 */
	public static RenderContext3 createGlContextC(Canvas canvasC, RenderTarget2 frontC, PathFinderApi awtSurfaceC, Archive assetLoaderC, int cachedIndexBufferEntriesC) {
		try {
			ComponentContext.prepare();
			ConfigLookup loader = ConfigLookup.get(-2135351991);
			loader.loadLibrary("jaggl", -1094262552);
			DisplayMode.disableRepaint(canvasC, -914637859);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvasC, 8, 8, 8, 24, 0, cachedIndexBufferEntriesC);
			if(handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvasC, handle, frontC, awtSurfaceC, assetLoaderC, cachedIndexBufferEntriesC);
				context.setUp();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Always throws, so the factory cannot be instantiated and is used only through its static
	 * methods.
	 */
	GlContextFactory() throws Throwable {
		throw new Error();
	}

	/**
	 * Runs the same sequence as createGlContext with different pass-through ints.
	 */
	public static RenderContext3 createGlContextD(Canvas canvas, RenderTarget2 front, PathFinderApi awtSurface, Archive assetLoader, int cachedIndexBufferEntries) {
		try {
			ComponentContext.prepare();
			ConfigLookup loader = ConfigLookup.get(-2135351991);
			loader.loadLibrary("jaggl", 2008979459);
			DisplayMode.disableRepaint(canvas, -297080195);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, cachedIndexBufferEntries);
			if(handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvas, handle, front, awtSurface, assetLoader, cachedIndexBufferEntries);
				context.setUp();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}
}
