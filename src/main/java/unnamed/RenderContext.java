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
 * STAND-IN (a renderer is not rebuilt): with the plain state of RenderStandIn and
 * ComponentStandIn it makes the project's GL objects (canvas surface, framebuffers, buffers,
 * textures) over the jaggl stand-in, binds and deletes them there, and draws no pixels; the
 * fixed-function settings (draw mode, colour, texture environment, fog ...) are taken and not kept.
 */
public class RenderContext extends ComponentStandIn {
	/**
	 * The GL binding this renderer draws through, and its native context handle (never 0 once made).
	 */
	OpenGL gl;
	long handle;
	final Canvas canvas;
	Archive assets;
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
	 * Scratch space shared by the mesh builders: texel bytes and index bytes.
	 */
	byte[] pixelBuffer;
	BufferHolder indexBuffer;
	/**
	 * Size of the native heap allocateNativeBuffer makes when none was handed in: a stand-in
	 * choice (4 MB), not the maker's figure.
	 */
	static final int HEAP_SIZE = 4 << 20;
	/**
	 * Kind codes stored as the first element of each pendingReleases entry. flushDeferred compares
	 * against them, so a new kind needs a branch there, or its names are cleared without being
	 * deleted.
	 */
	static final int RELEASE_TEXTURE = 0;
	static final int RELEASE_FRAMEBUFFER = 1;
	static final int RELEASE_BUFFER = 2;
	static final int RELEASE_RENDERBUFFER = 3;
	/**
	 * GL names handed back for release, as kind, name and bytes held; flushDeferred deletes them.
	 */
	final java.util.List<int[]> pendingReleases = new java.util.ArrayList<>();
	int activeUnit;
	/**
	 * What the back end can draw into texture arrays (TextureAtlas asks before building its
	 * layered sheets).
	 */
	final Capabilities capabilities = new Capabilities(this);

	/**
	 * Locked because releases can be queued from AbstractTexture's finalizer, off the drawing
	 * thread, while flushDeferred walks the list.
	 */
	void queueRelease(int kind, int name, int size) {
		synchronized (this.pendingReleases) {
			this.pendingReleases.add(new int[] {kind, name, size});
		}
	}

	/**
	 * Deletes the GL names handed back since the last call, on the thread that draws.
	 */
	@Override
	void flushDeferred() {
		synchronized (this.pendingReleases) {
			// bufferMemory and textureMemory fall only here, so until a flush they still count
			// bytes that have been handed back.
			for (int[] release : this.pendingReleases) {
				// The GL delete calls take an array and an offset, hence the one-element array.
				int[] names = {release[1]};
				if (release[0] == RELEASE_TEXTURE) {
					OpenGL.glDeleteTextures(1, names, 0);
					this.textureMemory -= release[2];
				} else if (release[0] == RELEASE_RENDERBUFFER) {
					// Renderbuffers and framebuffers change no counter; the size given for a
					// renderbuffer is not used.
					OpenGL.glDeleteRenderbuffersEXT(1, names, 0);
				} else if (release[0] == RELEASE_FRAMEBUFFER) {
					OpenGL.glDeleteFramebuffersEXT(1, names, 0);
				} else if (release[0] == RELEASE_BUFFER) {
					OpenGL.glDeleteBuffersARB(1, names, 0);
					this.bufferMemory -= release[2];
				}
			}
			// Clearing under the same lock means nothing queued during the loop can be dropped
			// without being deleted.
			this.pendingReleases.clear();
		}
	}

	@Override
	public RenderBuffer createRenderBuffer() {
		return new GlFramebuffer(this);
	}

	@Override
	Rasterizer createCanvasSurface(Canvas canvas, int width, int height) {
		return new GlCanvasSurface(this, canvas);
	}

	@Override
	public ScriptOps createShape(int width, int height, int[] offsets, int[] lengths) {
		return MaskSprite.createMask(this, width, height, offsets, lengths);
	}

	/**
	 * The GL back end samples its own texture kinds (GlTexture and the cube maps): the effect
	 * components' textures, render targets and index buffers are the Direct3D back end's.
	 */
	@Override
	ComponentCallback createTexture(int width, int height, boolean mipmapped, int[] pixels) {
		// These createTexture overloads, createRenderTarget and createRenderBuffer(boolean) always
		// throw UnsupportedOperationException; index data goes through createIndexBuffer instead.
		throw new UnsupportedOperationException("GL stand-in: no effect textures");
	}

	@Override
	ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, byte[] data) {
		throw new UnsupportedOperationException("GL stand-in: no effect textures");
	}

	@Override
	ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, float[] data) {
		throw new UnsupportedOperationException("GL stand-in: no effect textures");
	}

	@Override
	ResourceSource createRenderTarget(PixelFormat format, Layer layer, int width, int height) {
		throw new UnsupportedOperationException("GL stand-in: no effect render targets");
	}

	@Override
	RenderBuffer3 createRenderBuffer(boolean dynamic) {
		throw new UnsupportedOperationException("GL stand-in: indices go in IndexBuffer2 (createIndexBuffer)");
	}

	@Override
	Loadable createTexture3d(PixelFormat format, int width, int height, int depth, boolean mipmapped, byte[] data) {
		return new Texture3D(this, format, width, height, depth, mipmapped, data);
	}

	@Override
	Stateful createDepthBuffer(int width, int height) {
		return new FloatGrid(width, height);
	}

	@Override
	VertexBufferApi createVertexBuffer(boolean dynamic) {
		return new VertexBuffer2(this, dynamic);
	}

	@Override
	ComponentGroup createVertexLayout(PackedSequence[] elements) {
		return new NoOpLayout(elements);
	}

	/**
	 * The stand-in loads no effects: there is none of any name.
	 */
	@Override
	ViewContainer getShaderProgram(String name) {
		// Every name gives null, so callers must handle a missing program.
		return null;
	}

	/**
	 * The renderer of mode 1 (RendererFactory): it makes its own GL context on the canvas, with
	 * sampleCount samples, and sets it up; a failed context creation throws.
	 */
	RenderContext(Canvas canvas, RenderTarget2 target, PathFinderApi options, int sampleCount) {
		this(canvas, target, options, sampleCount, true);
	}

	private RenderContext(Canvas canvas, RenderTarget2 target, PathFinderApi options, int sampleCount, boolean makeContext) {
		super(target, options);
		this.canvas = canvas;
		// The mode 5 constructor passes cachedIndexBufferEntries here, so on a mode 5 context
		// sampleCount holds that value.
		this.sampleCount = sampleCount;
		// Taken from the platform byte order once; intPixelType and the order of index bytes both
		// follow it.
		this.bigEndian = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
		// Byte texels go to GL in R, G, B, A order (GL_RGBA, as TextureBuilder packs them), so the
		// colour cube's sprite builder takes the non-zero order; Direct3D keeps 0 (B, G, R, A).
		this.channelOrder = 1;
		if (makeContext) {
			this.gl = new OpenGL();
			this.handle = this.gl.init(canvas, 8, 8, 8, 24, 0, sampleCount);
			// A zero handle means no context was made, and throwing here keeps setUp from running
			// without one.
			if (this.handle == 0L) {
				throw new RuntimeException("");
			}
			this.setUp();
		}
	}

	/**
	 * The renderer of mode 5 (GlContextFactory): the factory has made the GL context already, with
	 * the same last argument as mode 1's sample count (its gl.init samples).
	 */
	RenderContext(OpenGL gl, Canvas canvas, long handle, RenderTarget2 target, PathFinderApi options, Archive assets, int cachedIndexBufferEntries) {
		// makeContext is false, so the chained constructor neither makes a context nor calls
		// setUp; gl, handle and assets are set only after it returns.
		this(canvas, target, options, cachedIndexBufferEntries, false);
		this.gl = gl;
		this.handle = handle;
		this.assets = assets;
	}

	/**
	 * Reads the driver's capabilities and sets the GL state up; runs once, before the context is
	 * handed out.
	 */
	void setUp() {
		// Stand-in: no driver to ask. The plain path of the jaggl stand-in: four texture units,
		// int texels as bytes (reversed on a big-endian machine). The heap is the one the caller
		// hands in (setHeap), or the one allocateNativeBuffer makes on first use.
		this.textureUnitCount = TEXTURE_SLOTS;
		// One entry per unit, indexed by unit number, all 0 until a texture is bound.
		this.textureTargets = new int[this.textureUnitCount];
		// GL_UNSIGNED_INT_8_8_8_8_REV on a big-endian machine and GL_UNSIGNED_BYTE otherwise, so
		// an int texel is read with the same component order on either byte order.
		this.intPixelType = this.bigEndian ? 33639 : 5121;
		this.pixelType = 5121;
		this.shadowScaleShift = 0;
		// Derived from the shift so the two stay equal; with a shift of 0 the scale is 1, one
		// texel per tile unit.
		this.shadowScale = 1 << this.shadowScaleShift;
		// The mesh builders' scratch, read and never made elsewhere: TileMesh fills pixelBuffer with
		// a 128 x 128 one-byte shadow texture; MapRegionRenderer rewinds indexBuffer for each block
		// and writes that block's 16-bit indices; LayerRenderer and TileShadowRenderer stage vertex
		// and index bytes in the staging block. CHOICE: the index scratch is SCRATCH_BYTES (4 MiB);
		// no file shows its size.
		this.pixelBuffer = new byte[128 * 128];
		this.indexBuffer = new BufferHolder(SCRATCH_BYTES);
		this.allocateStaging();
		// The canvas the context was made on gets its surface and is the one drawn to, as the
		// software factory does for its canvas.
		if (this.canvas != null) {
			this.ensureSurface(this.canvas, this.canvas.getWidth(), this.canvas.getHeight(), 0);
			this.activateSurface(this.canvas, 0);
		}
	}

	byte[] loadSource(String name) {
		// Needs assets, which only the mode 5 constructor sets; on a mode 1 context it is null.
		return this.assets.readFileByName(name, "", (byte) 72);
	}

	int activeTextureUnit() {
		return this.activeUnit;
	}

	void selectTextureUnit(int unit) {
		// The GL call is skipped when the unit is already selected, so activeUnit must follow
		// every glActiveTexture call. 33984 is GL_TEXTURE0, so unit 2 selects 33986.
		if (unit != this.activeUnit) {
			OpenGL.glActiveTexture(33984 + unit);
			this.activeUnit = unit;
		}
	}

	void register(CubeMapTexture2 texture) {
		// The stand-in does not use it.
	}

	/**
	 * The framebuffer drawing goes to now: the top of the buffer stack when that is a GL
	 * framebuffer, null while a canvas surface is current.
	 */
	GlFramebuffer currentFramebuffer(short unused) {
		// Also null when the top of the stack is some other kind of RenderBuffer.
		return this.topLayer instanceof GlFramebuffer ? (GlFramebuffer) this.topLayer : null;
	}

	/**
	 * Makes the effect chain's framebuffer current (pushed over the current target, so unbind
	 * returns to whatever was drawn to before).
	 */
	void bindFramebuffer(TextureBinding binding, int unused) {
		// Each bind must be matched by one unbind with the same binding, because push and pop are
		// paired on the buffer stack.
		this.pushFramebuffer(binding, 0);
	}

	void unbindFramebuffer(TextureBinding binding, int unused) {
		this.popFramebuffer(binding, 0);
	}

	NativeHeapBuffer allocateNativeBuffer(int size, boolean pinned) {
		// Made once, on first use, at HEAP_SIZE bytes. pinned is not read, and every buffer is
		// allocated with false.
		if (this.heap == null) {
			this.heap = new NativeHeap(HEAP_SIZE);
		}
		return this.heap.allocate(size, false);
	}

	/**
	 * AbstractTexture's name for queueTextureDeletion (both twins' freeStorage hand the name and
	 * bytes over, and AbstractTexture's finalizer comes here): queued, deleted on the drawing thread.
	 */
	void releaseTexture(int name, int size) {
		// Queued rather than deleted at once, since this can be called from a finalizer; the bytes
		// leave textureMemory only in flushDeferred.
		this.queueRelease(RELEASE_TEXTURE, name, size);
	}

	void queueTextureDeletion(int name, int size) {
		this.queueRelease(RELEASE_TEXTURE, name, size);
	}

	void releaseFramebufferId(int name) {
		this.queueRelease(RELEASE_FRAMEBUFFER, name, 0);
	}

	void releaseProgram(int program) {
		// Programs and shaders are deleted at once, not queued, so these calls must come from the
		// thread that draws.
		OpenGL.glDeleteProgram(program);
	}

	Rasterizer getSurface(short unused) {
		return this.activeSurface;
	}

	int pendingCount() {
		synchronized (this.pendingReleases) {
			return this.pendingReleases.size();
		}
	}

	void applyRenderState() {
		// The stand-in keeps its draw state in fields: there is no GL state to bring up to date.
	}

	void resetRenderState() {
		this.resetState();
	}

	void setOrigin(int x, int y) {
		this.setViewportOrigin(x, y);
	}

	void setDrawMode(int mode, int flags) {
		// The stand-in does not use it.
	}

	void setRenderHint(int hint) {
		// The stand-in does not use it.
	}

	void setShadingMode(int mode) {
		// The stand-in does not use it.
	}

	void setColor(int argb) {
		// The stand-in does not use it.
	}

	void setAlphaMode(int mode) {
		// The stand-in does not use it.
	}

	void setFogEnabled(boolean enabled) {
		// The stand-in does not use it.
	}

	void setLightingEnabled(boolean enabled) {
		// Lighting is the one fixed-function setting kept; the others here are accepted and
		// dropped.
		this.lightingEnabled = enabled;
	}

	void setTextureEnabled(boolean enabled) {
		// The stand-in does not use it.
	}

	void setTexture(int id) {
		// The stand-in does not use it.
	}

	void setTextureMode(int mode) {
		// The stand-in does not use it.
	}

	void setTextureEnv(int colorMode, int alphaMode) {
		// The stand-in does not use it.
	}

	void setAlphaCombine(int stage, int source, int operand) {
		// The stand-in does not use it.
	}

	void setSourceOperand(int stage, int source, int operand) {
		// The stand-in does not use it.
	}

	void bindTexture(Texture texture) {
		// The stand-in does not use it.
	}

	void register(CubeMapTexture texture) {
		// The stand-in does not use it.
	}

	BinaryStream createIndexBuffer(int type, byte[] data, int size, boolean dynamic) {
		return new IndexBuffer2(this, type, data, size, dynamic);
	}

	Buffer2 createVertexBuffer(int stride, byte[] data, int size, boolean dynamic) {
		return new VertexBuffer(this, stride, data, size, dynamic);
	}

	void setVertexAttributes(Tile position, Tile normal, Tile color, Tile texCoord) {
		// The stand-in does not use it.
	}

	void drawElements(BinaryStream indices, int mode, int first, int count) {
		// The hardware stand-ins draw no pixels.
	}

	/**
	 * Binds the given index (or vertex) buffer to its GL target: IndexBuffer2 and VertexBuffer
	 * call this from bind, which BufferObject runs before each upload ("binds it through the
	 * subclass"), so the upload lands in that buffer. Other GL code binds buffers directly, so the
	 * bind is made every time.
	 */
	void clearBoundIndexBuffer(BinaryStream buffer) {
		// The cast means only BufferObject subclasses may be passed; any other BinaryStream throws
		// ClassCastException.
		OpenGL.glBindBufferARB(BufferObject.ELEMENT_ARRAY_TARGET, ((BufferObject) buffer).bufferId);
	}

	void clearBoundBuffer(Buffer2 buffer) {
		// As above, only a BufferObject subclass may be passed.
		OpenGL.glBindBufferARB(BufferObject.ARRAY_TARGET, ((BufferObject) buffer).bufferId);
	}

	boolean supportsExtendedStates() {
		return false;
	}

	/**
	 * Hands a GL buffer name back, with the bytes it held; the back end deletes it on its own thread.
	 */
	void releaseBuffer(int name, int size) {
		this.queueRelease(RELEASE_BUFFER, name, size);
	}

	void trackRelease(int renderbuffer, int size) {
		this.queueRelease(RELEASE_RENDERBUFFER, renderbuffer, size);
	}

	void releaseShader(int shader) {
		OpenGL.glDeleteShader(shader);
	}

	void deleteProgramHandle(int program) {
		OpenGL.glDeleteProgram(program);
	}

	void deleteFragmentProgramId(int program) {
		OpenGL.glDeleteProgram(program);
	}

	/**
	 * GL client data format for pixels laid out as format describes, by its component count
	 * (scaleCode). SIZE_LARGE is the one-byte alpha mask format (AlphaMaskSprite, TileShadowRenderer
	 * alpha pixels); the other one-component formats are read as luminance. COLOR is the depth format.
	 */
	static int glFormatOf(PixelFormat format) {
		// COLOR is tested before the switch, so the depth format never falls through to the
		// component count.
		if (format == PixelFormat.COLOR) {
			return 6402; // GL_DEPTH_COMPONENT
		}
		// scaleCode is stored scaled, and the product is the component count: 4 for an RGBA format
		// gives GL_RGBA.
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
	 * float format (ARB_texture_float); other sizes keep the base format. Depth takes the sized
	 * depth format of its bytes (two: 16 bits, four: 32, else 24).
	 */
	static int internalFormatOf(PixelFormat format, Layer layer) {
		int base = glFormatOf(format);
		// Unscales layer.index to bytes per component. With 2 bytes, an RGBA format gives 34836 +
		// 6 = 34842, which is GL_RGBA16F_ARB.
		int bytes = layer.index * -1425760577;
		if (base == 6402) {
			return bytes == 2 ? 33189 : bytes == 4 ? 33191 : 33190; // GL_DEPTH_COMPONENT16, 32, 24
		}
		if (bytes != 2 && bytes != 4) {
			return base;
		}
		// Each half-float constant sits 6 above its float counterpart, so one offset covers every
		// base format.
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
