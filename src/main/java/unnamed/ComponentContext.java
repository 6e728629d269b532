package unnamed;

/**
 * The render context as the effect components (renderers, filters, sprite batches) see it: the
 * shader back ends (OpenGL, Direct3D) extend it. It holds the lighting values the shader renderers
 * upload, the scratch matrix, and the size of the drawing area; the back end fills them and does the
 * texture stage, draw and effect work.
 */
public abstract class ComponentContext extends RenderStandIn {
	/**
	 * The drawing area's size, filled by the back end from its current surface.
	 */
	int width;
	int height;
	/**
	 * 0 when the back end takes texel bytes in B, G, R, A order (Direct3D); otherwise R, G, B, A
	 * (OpenGL, which sets it): the sprite builder packs the colour cube's bytes in this order.
	 */
	int channelOrder;
	boolean effectsEnabled;
	boolean lightingEnabled;
	boolean supports3dTextures;
	boolean allows3dTextures;
	boolean supportsVolumeTextures;
	/**
	 * These base colours run 0.0..1.0, one for each byte of the sun colour.
	 */
	float baseRed;
	float baseGreen;
	float baseBlue;
	float ambientScale;
	float sunScale;
	float antiSunScale;

	/**
	 * Run by the factories of the shader back ends before their renderer library loads: those back
	 * ends keep their vertex, index and upload buffers in jaclib's native heap, so jaclib goes in
	 * first.
	 */
	static void prepare() throws ErrorCodeException {
		// This must run before a shader back end's renderer library loads; a failed load reaches
		// the factory as ErrorCodeException.
		ConfigLookup.get(0).loadLibrary("jaclib", 0);
	}
	final DataBuffer scratchBuffer = new DataBuffer();
	/**
	 * Multisample count asked for when the renderer was made; hasMultisample when the driver
	 * offers multisampling, multisampleEnabled when it is switched on.
	 */
	int sampleCount;
	boolean hasMultisample;
	boolean multisampleEnabled;
	/**
	 * Scratch memory vertex data is staged in, and its native address for the buffer uploads.
	 */
	java.nio.ByteBuffer stagingBuffer;
	long stagingData;

	/**
	 * Size of each scratch block a shader back end keeps (vertex staging here; the Direct3D
	 * back end's texture upload and pixel read-back blocks). CHOICE: 4 MiB, one 1024 x 1024 texture
	 * of four bytes a texel (the GL back end's heap has the same size); no file shows the size,
	 * and its users fill the block from the start with nothing larger than one texture or mesh.
	 */
	static final int SCRATCH_BYTES = 4 << 20;

	/**
	 * A block of size bytes in jaclib's native heap (a heap of its own, zeroed), for a scratch
	 * ByteBuffer and its native address: the buffer's users put their bytes through
	 * asByteBuffer() and hand getAddress() to the native upload, so both must name the same memory.
	 * The heap is one of this renderer's native resources: releaseNative frees it.
	 */
	jaclib.memory.heap.NativeHeapBuffer allocateScratch(int size) {
		// Each call makes a new heap of exactly size bytes, for the one block taken from it.
		jaclib.memory.heap.NativeHeap heap = new jaclib.memory.heap.NativeHeap(size);
		// The heap is recorded before allocate, so releaseNative frees it even if allocate throws.
		this.scratchHeaps.add(heap);
		return heap.allocate(size, true);
	}

	/**
	 * The heaps of the scratch blocks (allocateScratch), freed with the renderer's own heap.
	 */
	final java.util.List<jaclib.memory.heap.NativeHeap> scratchHeaps = new java.util.ArrayList<>();

	@Override
	void releaseNative() {
		// The base release runs first. Afterwards stagingBuffer and stagingData name memory
		// released here, so they must not be used.
		super.releaseNative();
		for (jaclib.memory.heap.NativeHeap heap : this.scratchHeaps) {
			heap.w();
		}
		// The list is cleared so a second call does not release the same heaps again.
		this.scratchHeaps.clear();
	}

	/**
	 * Sets the vertex staging block up (stagingBuffer and stagingData, read by the effect
	 * renderers' mesh builders: LayerRenderer, TileShadowRenderer); run once by each shader back
	 * end as it is made.
	 */
	void allocateStaging() {
		// Each call adds a new heap of 4 << 20 = 4,194,304 bytes. A second call replaces the
		// fields, and the earlier block stays until releaseNative.
		jaclib.memory.heap.NativeHeapBuffer block = allocateScratch(SCRATCH_BYTES);
		// The buffer and the address come from the same block, so bytes put through stagingBuffer
		// are the bytes the upload at stagingData reads.
		this.stagingBuffer = block.asByteBuffer();
		this.stagingData = block.getAddress();
	}

	ComponentContext(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
	}

	abstract ComponentCallback createTexture(int width, int height, boolean mipmapped, int[] pixels);

	abstract ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, byte[] data);

	abstract ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, float[] data);

	abstract Loadable createTexture3d(PixelFormat format, int width, int height, int depth, boolean mipmapped, byte[] data);

	abstract boolean supportsFormat(PixelFormat format, Layer layer);

	abstract boolean isTexture3dFormatSupported(PixelFormat format, Layer layer);

	abstract boolean supportsEffects();

	/**
	 * True when float textures can be made.
	 */
	abstract boolean supportsFloat();

	abstract ResourceSource createRenderTarget(PixelFormat format, Layer layer, int width, int height);

	/**
	 * The canvas surface drawing goes to now; a surface asks before telling the renderer it was
	 * resized.
	 */
	abstract Rasterizer getCurrentSurface(short unused);

	/**
	 * Called by a canvas surface once it has been made current, so the renderer's state follows it.
	 */
	abstract void refreshSurfaces();

	/**
	 * Called by the current canvas surface after its size changed.
	 */
	abstract void notifyResized();

	abstract Stateful createDepthBuffer(int width, int height);

	abstract VertexBufferApi createVertexBuffer(boolean dynamic);

	abstract ComponentGroup createVertexLayout(PackedSequence[] elements);

	abstract void bindVertexBuffer(int stream, VertexBufferApi buffer);

	abstract void bindVertexLayout(ComponentGroup layout);

	abstract void drawArrays(Kind kind, int first, int count);

	abstract void resetScissor();

	/**
	 * Makes texture the one the current texture unit samples.
	 */
	abstract void bindTexture(Sampler texture);

	abstract void setViewportOrigin(int x, int y);

	abstract void setBlending(int mode);

	abstract void setDepthMask(int mask);

	abstract void setPostProcessing(boolean enabled);

	/**
	 * The render buffer made current last (a ControlState), or null; refreshControls re-applies
	 * it after a state change and clearActiveControl forgets it.
	 */
	abstract RenderBuffer getActiveControl(short unused);

	/**
	 * A new index buffer (DxIndexBuffer on Direct3D); dynamic asks for one refilled often.
	 */
	abstract RenderBuffer3 createRenderBuffer(boolean dynamic);

	/**
	 * Makes buffer the index buffer the next indexed draws read.
	 */
	abstract void bindBuffer(RenderBuffer3 buffer);

	abstract void refreshControls();

	abstract void clearActiveControl();

	/**
	 * The effect (shader program set) of that name, or null when the back end has none.
	 */
	abstract ViewContainer getShaderProgram(String name);

	abstract DataBuffer getModelMatrix();

	abstract DataBuffer getModelViewMatrix();

	abstract DataBuffer getSceneMatrix();

	abstract DataBuffer getTextureMatrix();

	abstract DataBuffer getViewProjectionMatrix();

	abstract DataBuffer getStageTransform();

	abstract int getPassState();

	abstract float getPixelOffset();

	abstract void setTextureStage(int stage);

	abstract void setTexture(ComponentCallback texture);

	abstract void setCamera(ComponentCallback camera);

	abstract void setColorStage(int stage, Direction op);

	abstract void setAlphaStage(int stage, Direction op);

	abstract void setStageSources(StageSource color, StageSource alpha);

	abstract void setStateFlag(StateFlag flag);

	abstract void ql(BlendSetting color, BlendSetting alpha, BlendSetting mode);

	abstract void bindGeometry(int cycle);

	/**
	 * The input matrix of a move, hover or drag (DrawStateRenderer), with the context's current
	 * width and height.
	 */
	abstract void applyEvent(DataBuffer event, int width, int height);

	abstract void drawGeometry();

	abstract void draw(Kind kind, int first, int count, int width, int height);

	abstract void drawIndexed(Kind kind, int first, int count, int base, int primitives);

	abstract void drawQuad(int x, int y, int width, int height);
}
