package unnamed;

import jaclib.memory.heap.NativeHeap;
import jaclib.memory.heap.NativeHeapBuffer;
import jaggl.OpenGL;

import java.awt.Canvas;

/**
 * The OpenGL renderer (RenderContext3.createRenderContext: mode 1 through RendererFactory, mode 5
 * through GlContextFactory), drawing through the jaggl binding, with fixed-function state and GLSL
 * programs. It holds what its textures, buffers, framebuffers, meshes, programs and effects read
 * from it (the GL binding and context handle, the driver's capabilities, the memory counts, the
 * bound program, shared scratch buffers) and declares the calls they make on it.
 */
public abstract class RenderContext extends ComponentContext {
	/**
	 * The GL binding this renderer draws through, and its native context handle (never 0 once made).
	 */
	OpenGL gl;
	long handle;
	final Canvas canvas;
	Archive assets;
	int cachedIndexBufferEntries;
	boolean hasFramebufferObject;
	boolean hasFramebufferBlit;
	boolean hasTextureRectangle;
	boolean rectangleSupported;
	boolean forceTexture2D;
	boolean sphereMapSupported;
	boolean bufferObjectsSupported;
	boolean framebufferSupported;
	boolean mipmapGenerationSupported;
	/**
	 * Set when mipmap generation must be switched on before the base level is uploaded.
	 */
	boolean mipmapGenerationNeedsEnable;
	boolean directIndices;
	boolean lowDetailMode;
	/**
	 * True on a big-endian machine: index bytes are then written high byte first.
	 */
	boolean bigEndian;
	/**
	 * GL type of int pixel data (GL_UNSIGNED_BYTE or GL_UNSIGNED_INT_8_8_8_8_REV).
	 */
	int intPixelType;
	/**
	 * GL type of the texel data format.
	 */
	int pixelType;
	int textureUnitCount;
	/**
	 * Texture target bound on each texture unit.
	 */
	int[] textureTargets;
	/**
	 * Bytes held by buffer objects (as BufferObject and GlBuffer add and releaseBuffer takes away)
	 * and by textures.
	 */
	int bufferMemory;
	int textureMemory;
	/**
	 * Shadow map texels per tile unit, as a factor and as a shift (shadowScale == 1 << shadowScaleShift).
	 */
	int shadowScale;
	int shadowScaleShift;
	Sampler defaultTexture;
	/**
	 * The program bound now; ShaderHandle clears it when it binds a program itself.
	 */
	ShaderHandle currentShader;
	/**
	 * Native memory for buffers that live outside GL buffer objects.
	 */
	NativeHeap heap;
	/**
	 * Scratch space shared by the mesh builders: texel bytes and index bytes.
	 */
	byte[] pixelBuffer;
	BufferHolder indexBuffer;

	RenderContext(Canvas canvas, RenderTarget2 target, PathFinderApi options, int sampleCount) {
		super(target, options);
		this.canvas = canvas;
		this.sampleCount = sampleCount;
		this.bigEndian = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
	}

	RenderContext(OpenGL gl, Canvas canvas, long handle, RenderTarget2 target, PathFinderApi options, Archive assets, int cachedIndexBufferEntries) {
		this(canvas, target, options, 0);
		this.gl = gl;
		this.handle = handle;
		this.assets = assets;
		this.cachedIndexBufferEntries = cachedIndexBufferEntries;
	}

	/**
	 * Reads the driver's capabilities and sets the GL state up; runs once, before the context is
	 * handed out.
	 */
	abstract void setUp();

	abstract byte[] loadSource(String name);

	abstract int activeTextureUnit();

	abstract void setActiveTextureUnit(int unit);

	abstract void register(CubeMapTexture2 texture);

	/**
	 * The framebuffer drawing goes to now: the top of the buffer stack when that is a GL
	 * framebuffer, null while a canvas surface is current.
	 */
	GlFramebuffer currentFramebuffer(short unused) {
		return this.topLayer instanceof GlFramebuffer ? (GlFramebuffer) this.topLayer : null;
	}

	/**
	 * Makes the effect chain's framebuffer current (pushed over the current target, so unbind
	 * returns to whatever was drawn to before).
	 */
	void bindFramebuffer(TextureBinding binding, int unused) {
		this.pushBuffer(binding, 0);
	}

	void unbindFramebuffer(TextureBinding binding, int unused) {
		this.popBuffer(binding, 0);
	}

	abstract NativeHeapBuffer allocateNativeBuffer(int size, boolean pinned);

	abstract void releaseTexture(int name, int size);

	abstract void queueTextureDeletion(int name, int size);

	abstract void releaseFramebufferId(int name);

	abstract void releaseProgram(int program);

	abstract Rasterizer getSurface(short unused);

	abstract int pendingCount();

	abstract void applyRenderState();

	abstract void resetRenderState();

	abstract void bindPosition(Position position);

	abstract void setClipBounds(int left, int top, int right, int bottom);

	abstract void setOrigin(int x, int y);

	abstract void setDrawMode(int mode, int flags);

	abstract void setRenderHint(int hint);

	abstract void setShadingMode(int mode);

	abstract void setColor(int argb);

	abstract void setAlphaMode(int mode);

	abstract void setFogEnabled(boolean enabled);

	abstract void setLightingEnabled(boolean enabled);

	abstract void setTextureEnabled(boolean enabled);

	abstract void setTexture(int id);

	abstract void setTextureMode(int mode);

	abstract void selectTextureUnit(int unit);

	abstract void setTextureEnv(int colorMode, int alphaMode);

	abstract void setAlphaCombine(int stage, int source, int operand);

	abstract void setSourceOperand(int stage, int source, int operand);

	abstract void bindTexture(Texture texture);

	abstract void register(CubeMapTexture texture);

	abstract BinaryStream createIndexBuffer(int type, byte[] data, int size, boolean dynamic);

	abstract Buffer2 createVertexBuffer(int stride, byte[] data, int size, boolean dynamic);

	abstract void setVertexAttributes(Tile position, Tile normal, Tile color, Tile texCoord);

	abstract void drawElements(BinaryStream indices, int mode, int first, int count);

	/**
	 * Forgets the given buffer as the one bound for indices (or for vertices), so the next draw
	 * binds again.
	 */
	abstract void clearBoundIndexBuffer(BinaryStream buffer);

	abstract void clearBoundBuffer(Buffer2 buffer);

	abstract boolean supportsExtendedStates();

	/**
	 * Hands a GL buffer name back, with the bytes it held; the back end deletes it on its own thread.
	 */
	abstract void releaseBuffer(int name, int size);

	abstract void trackRelease(int renderbuffer, int size);

	abstract void releaseShader(int shader);

	abstract void deleteProgramHandle(int program);

	abstract void deleteFragmentProgramId(int program);

	/**
	 * GL client data format for pixels laid out as format describes, by its component count
	 * (scaleCode). SIZE_LARGE is the one-byte alpha mask format (AlphaMaskSprite, TileShadowRenderer
	 * alpha pixels); the other one-component formats are read as luminance.
	 */
	static int glFormatOf(PixelFormat format) {
		switch (format.scaleCode * -566040301) {
		case 4:
			return 6408; // GL_RGBA
		case 3:
			return 6407; // GL_RGB
		case 2:
			return 6410; // GL_LUMINANCE_ALPHA
		default:
			return format == PixelFormat.SIZE_LARGE ? 6406 /* GL_ALPHA */ : 6409 /* GL_LUMINANCE */;
		}
	}

	/**
	 * GL internal format for a texture or renderbuffer of format's components, each stored in
	 * layer.index bytes: one byte keeps the base format, two bytes a half-float format, four bytes a
	 * float format (ARB_texture_float); other sizes keep the base format.
	 */
	static int internalFormatOf(PixelFormat format, Layer layer) {
		int base = glFormatOf(format);
		int bytes = layer.index * -1425760577;
		if (bytes != 2 && bytes != 4) {
			return base;
		}
		int offset = bytes == 2 ? 6 : 0;
		switch (base) {
		case 6408:
			return 34836 + offset; // GL_RGBA32F_ARB, GL_RGBA16F_ARB
		case 6407:
			return 34837 + offset; // GL_RGB32F_ARB, GL_RGB16F_ARB
		case 6406:
			return 34838 + offset; // GL_ALPHA32F_ARB, GL_ALPHA16F_ARB
		case 6409:
			return 34840 + offset; // GL_LUMINANCE32F_ARB, GL_LUMINANCE16F_ARB
		default:
			return 34841 + offset; // GL_LUMINANCE_ALPHA32F_ARB, GL_LUMINANCE_ALPHA16F_ARB
		}
	}
}
