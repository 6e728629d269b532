/*
 * Owns one OpenGL renderbuffer through the jaggl bindings. A constructor allocates storage whose
 * internal format comes from RenderContext.internalFormatOf for the target and format, with or
 * without multisampling. The attach methods bind the buffer into the current framebuffer at a
 * given point. handle is the only mutable state, and 0 means released. The delete methods free the
 * GL object at once, while releaseMemory, releaseToPool and finalize hand the handle and a size to
 * the context's trackRelease instead; whichever runs first zeroes handle, so the rest do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class RenderBuffer2 implements Releasable, Stateful, RenderAttachment {

	final int width;
	final RenderContext context;
	final int height;
	final PixelFormat target;
	final Layer format;
	int handle;

	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * Multisampled variant: samples goes to the multisample storage call. The new renderbuffer is
	 * left bound when the constructor returns.
	 */
	RenderBuffer2(RenderContext context, PixelFormat target, Layer format, int width, int height, int samples) {
		this.target = target;
		this.format = format;
		this.width = width;
		this.height = height;
		this.context = context;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.handle = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.handle);
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, RenderContext.internalFormatOf(this.target, this.format), width, height);
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * Same steps as finalize, but callable directly, so the buffer goes through trackRelease
	 * rather than a direct delete.
	 */
	void releaseResources() throws Throwable {
		this.releaseMemory();
		super.finalize();
	}

	/**
	 * Garbage collection takes the trackRelease route, never the direct delete, so no GL call is
	 * made here in this class.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.releaseMemory();
		super.finalize();
	}

	/**
	 * Depth, stencil and color attachment all issue the identical call; the role the buffer takes
	 * depends only on the attachment point the caller passes.
	 */
	@Override
	public void attachDepth(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	/**
	 * Does not delete the GL object. The context receives the handle and the product of width,
	 * height and the scaled format and target factors; for example, 256 by 128 with factors 4 and
	 * 1 reports 131072.
	 */
	void releaseMemory() {
		if(this.handle != 0) {
			this.context.trackRelease(this.handle, this.width * this.height * (this.format.index * -1425760577) * (this.target.scaleCode * -566040301));
			this.handle = 0;
		}
	}

	@Override
	public void release() {
		// The zero check makes repeated calls harmless. Clearing handle also means a later
		// finalize skips trackRelease.
		if(this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	public int getWidthAlt() {
		return width;
	}

	public void destroyBuffer() {
		if(this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	public void destroyQuietly() {
		if(this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	public void freeBuffer() {
		if(this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	void releaseResourcesAlt() throws Throwable {
		this.releaseMemory();
		super.finalize();
	}

	public int getHeightAlt2() {
		return height;
	}

	public int getHeightAlt() {
		return height;
	}

	void releaseResourcesSecond() throws Throwable {
		this.releaseMemory();
		super.finalize();
	}

	public void discard() {
		if(this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	/**
	 * Single-sample variant: same steps as the multisample constructor, and it also leaves the
	 * buffer bound.
	 */
	RenderBuffer2(RenderContext context, PixelFormat target, Layer format, int width, int height) {
		this.target = target;
		this.format = format;
		this.width = width;
		this.height = height;
		this.context = context;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.handle = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.handle);
		OpenGL.glRenderbufferStorageEXT(36161, RenderContext.internalFormatOf(this.target, this.format), width, height);
	}

	@Override
	public void attachStencil(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	@Override
	public void attachColor(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	void releaseToPool() {
		if(this.handle != 0) {
			this.context.trackRelease(this.handle, this.width * this.height * (this.format.index * -1425760577) * (this.target.scaleCode * -566040301));
			this.handle = 0;
		}
	}
}
