/*
 * Creates an OpenGL renderbuffer in each constructor, binds it and reserves width by height
 * storage in the internal format taken from colorFormat and layer, multisampled when a sample
 * count is given. The attach methods hook it to an attachment point of the framebuffer currently
 * bound to 36160. It is given up in one of two ways: the public release methods delete the name
 * directly, while freeStorage and its siblings hand the id and sizeBytes to context.trackRelease.
 * Every path checks renderbufferId first and then sets it to 0, so a second call of any release
 * method does nothing.
 */
package unnamed;

/**
 * Renderbuffer of width by height in colorFormat and layer, attached to a framebuffer through the
 * RenderAttachment calls.
 */
public class RenderTarget extends LinkedNode implements RenderAttachment {
	final int width;
	final int height;
	final RenderContext context;
	final int sizeBytes;
	/**
	 * 0 means no renderbuffer is held; all release paths test for it and reset to it.
	 */
	int renderbufferId;
	final Layer layer;
	final PixelFormat colorFormat;
	/**
	 * A static one-slot scratch array shared by every instance; each constructor reads slot 0 just
	 * after glGenRenderbuffersEXT fills it.
	 */
	static final int[] tempNameBuffer = new int[1];

	public void releaseRenderbuffer() {
		if (renderbufferId != 0) {
			int[] names = new int[1];
			names[0] = renderbufferId;
			jaggl.OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
			renderbufferId = 0;
		}
	}

	@Override
	public void attachStencil(int attachment) {
		// Attaches the renderbuffer (36161) at the given point of the bound framebuffer (36160);
		// the same call serves color and depth.
		jaggl.OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161,
				renderbufferId);
	}

	@Override
	public void attachColor(int attachment) {
		jaggl.OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161,
				renderbufferId);
	}

	public void unbind(int attachment) {
		jaggl.OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161,
				renderbufferId);
	}

	public int getSampleWidth() {
		return width;
	}

	public int getSampleHeight() {
		return height;
	}

	@Override
	public void attachDepth(int attachment) {
		jaggl.OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161,
				renderbufferId);
	}

	void freeStorage() {
		if (renderbufferId != 0) {
			// The context is given the id and size instead of the name being deleted here.
			context.trackRelease(renderbufferId, sizeBytes);
			renderbufferId = 0;
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	RenderTarget(RenderContext renderContext, PixelFormat pixelFormat,
			Layer layer, int width, int height, int sampleCount) {
		context = renderContext;
		this.width = width;
		this.height = height;
		colorFormat = pixelFormat;
		this.layer = layer;
		jaggl.OpenGL.glGenRenderbuffersEXT(1, tempNameBuffer, 0);
		renderbufferId = tempNameBuffer[0];
		jaggl.OpenGL.glBindRenderbufferEXT(36161, renderbufferId);
		// The renderbuffer must be bound first, since storage is set on the bound renderbuffer.
		jaggl.OpenGL.glRenderbufferStorageMultisampleEXT(36161, sampleCount,
				RenderContext.internalFormatOf(colorFormat, this.layer),
				this.width, this.height);
		// Worked in int arithmetic from height, width, scaleCode, the layer index and two constant
		// factors, so a large product wraps silently.
		sizeBytes = height * width * colorFormat.scaleCode * -566040301
				* (this.layer.index * -1425760577);
	}

	void releaseBuffer() {
		if (renderbufferId != 0) {
			context.trackRelease(renderbufferId, sizeBytes);
			renderbufferId = 0;
		}
	}

	public int getByteSize() {
		return height;
	}

	@Override
	public void release() {
		if (renderbufferId != 0) {
			int[] names = new int[1];
			names[0] = renderbufferId;
			jaggl.OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
			renderbufferId = 0;
		}
	}

	public void releaseQuick() {
		if (renderbufferId != 0) {
			int[] names = new int[1];
			names[0] = renderbufferId;
			jaggl.OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
			renderbufferId = 0;
		}
	}

	public void releaseNow() {
		if (renderbufferId != 0) {
			int[] names = new int[1];
			names[0] = renderbufferId;
			jaggl.OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
			renderbufferId = 0;
		}
	}

	public void releaseAll() {
		if (renderbufferId != 0) {
			int[] names = new int[1];
			names[0] = renderbufferId;
			jaggl.OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
			renderbufferId = 0;
		}
	}

	void releaseHandle() {
		if (renderbufferId != 0) {
			context.trackRelease(renderbufferId, sizeBytes);
			renderbufferId = 0;
		}
	}

	void releaseStorage() {
		if (renderbufferId != 0) {
			context.trackRelease(renderbufferId, sizeBytes);
			renderbufferId = 0;
		}
	}

	/**
	 * The three dispose variants and finalize all use the tracked freeStorage path and then the
	 * superclass finalize.
	 */
	void disposeQuietly() throws Throwable {
		freeStorage();
		super.finalize();
	}

	void disposeSafely() throws Throwable {
		freeStorage();
		super.finalize();
	}

	void dispose() throws Throwable {
		freeStorage();
		super.finalize();
	}

	RenderTarget(RenderContext renderContext, PixelFormat pixelFormat,
			Layer layer, int width, int height) {
		context = renderContext;
		this.width = width;
		this.height = height;
		colorFormat = pixelFormat;
		this.layer = layer;
		jaggl.OpenGL.glGenRenderbuffersEXT(1, tempNameBuffer, 0);
		renderbufferId = tempNameBuffer[0];
		jaggl.OpenGL.glBindRenderbufferEXT(36161, renderbufferId);
		// Same as the multisampled constructor, but the storage is single-sampled.
		jaggl.OpenGL.glRenderbufferStorageEXT(36161,
				RenderContext.internalFormatOf(colorFormat, this.layer),
				this.width, this.height);
		sizeBytes = height * width * colorFormat.scaleCode * -566040301
				* (this.layer.index * -1425760577);
	}

	/**
	 * Runs on the finalizer, so it goes through freeStorage and trackRelease rather than calling
	 * glDeleteRenderbuffersEXT directly.
	 */
	@Override
	protected void finalize() throws Throwable {
		freeStorage();
		super.finalize();
	}
}
