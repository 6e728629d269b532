package unnamed;

import java.awt.Canvas;
import java.util.ArrayDeque;

/**
 * STAND-IN (not the maker's renderer; a renderer is not rebuilt): the plain renderer behind the
 * three back ends, the software CanvasContext (mode 0), the OpenGL RenderContext (modes 1 and 5)
 * and the Direct3D RenderContext2 (mode 3). It answers RenderContext3's calls as a plain renderer:
 * the matrices, viewport, clip, tint, depth range and draw state (depth test and write, blend,
 * colour mask, wireframe, quality, filter, samples, vsync) are kept and read back; settings that
 * nothing reads (lights, sun colour, fog, ground, gamma, palette, cursor ...) are taken and not
 * kept, as the stand-in draws no lighting or fog (the sun's direction is kept for the shader
 * renderers, which upload it). Points and bounds are projected with the kept view and
 * projection, images, fonts, models and ground height fields are the plain PlainSprite,
 * PlainFontRenderer, PlainModel and PlainKeyframe, and a frame is presented through the canvas
 * surface. Pixels are drawn only by a back end that holds pixels of
 * its own: CanvasContext overrides the 2D primitives, fillTriangle and drawPixels; the hardware
 * back ends keep the state and draw nothing. Calls that go by several names are answered once and
 * the other names pass on to that one. Each back end still makes its own targets
 * (createRenderBuffer, createCanvasSurface).
 */
public abstract class RenderStandIn extends RenderContext3 {
	static final String DEVICE_NAME = "plain stand-in renderer";
	/**
	 * Stand-in choices, not the maker's figures: the lights reported (getMaxLights; the stand-in
	 * uses none) and the largest texture side reported (getMaxTextureSize).
	 */
	static final int LIGHT_COUNT = 4;
	static final int MAX_TEXTURE_SIZE = 4096;

	final Position matrix = new Position();
	final Position cameraMatrix = new Position();
	/**
	 * The view transform, remade from the camera (setCameraMatrix) whenever it is read: see view().
	 */
	final DataBuffer viewMatrix = new DataBuffer();
	/**
	 * The projection, as the caller keeps it: setViewMatrix and setTarget hand it in (the callers
	 * pass their projection to both), getProjectionMatrix gives that object back and getTarget a
	 * copy (the callers change what it gives and hand it in with setTarget, or keep it to set back).
	 */
	DataBuffer projectionMatrix = new DataBuffer();
	/**
	 * Viewport as x, y, width, height; clip as left, top, right, bottom.
	 */
	final int[] viewRect = new int[4];
	final int[] clipRect = {0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE};
	final ArrayDeque<Object[]> savedStates = new ArrayDeque<>();
	final ArrayDeque<Object[]> pushedStates = new ArrayDeque<>();
	final ArrayDeque<int[]> pushedClips = new ArrayDeque<>();
	/**
	 * The sun's direction, normalised (setSunLight); the shader renderers upload it.
	 */
	final float[] sunDirection = new float[3];
	AbstractContext tint;
	ResourceHolder resource;
	boolean released;
	boolean inFrame;
	boolean invalidated = true;
	boolean cleared;
	boolean wireframe;
	boolean depthTest = true;
	boolean depthWrite = true;
	boolean vsync;
	/**
	 * The debug toggle (setFlag, isFlagged) and the optional mode (enable, isEnabled, reset).
	 */
	boolean flagged;
	boolean enabled;
	/**
	 * Draw distance and limit as the client sets them when the renderer is made (setDistance,
	 * setLimit); the stand-in keeps them.
	 */
	int drawDistance;
	int limit;
	int frameCount;
	int clearColor;
	int blendMode;
	int colorMask = 15;
	int quality;
	int filter;
	int samples = 1;

	/**
	 * Native memory for buffers that live outside the device's own objects (the GL back end's
	 * client-side buffers), handed in by the caller through setHeap.
	 */
	jaclib.memory.heap.NativeHeap heap;
	final DataBuffer scratchMatrix = new DataBuffer();
	/**
	 * The range depth is mapped into on the way to the depth buffer (setDepthRange; 0 to 1 by
	 * default): see projectThrough.
	 */
	float depthNear;
	float depthFar = 1.0F;
	/**
	 * The shape a masked draw keeps inside while it draws (null: none), placed at maskX, maskY:
	 * row r of an IndexedArrayPair covers secondaryArray[r] pixels from primaryArray[r], as
	 * fillMasked fills it. CanvasContext tests each pixel it writes against it (inMask).
	 */
	ScriptOps mask;
	int maskX;
	int maskY;

	RenderStandIn(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
	}

	/**
	 * Shows the finished frame: the canvas surface in use puts its image on the canvas at x, y.
	 */
	void present(int x, int y) {
		if (this.activeSurface != null) {
			this.activeSurface.getPixelA(x, y);
		}
		this.frameCount++;
		this.invalidated = false;
		this.cleared = false;
		// A state pushed and not popped ends with its frame.
		this.pushedStates.clear();
		this.pushedClips.clear();
	}

	/**
	 * Draws width x height pixels of the image (ARGB rows of imageWidth) stretched to drawWidth x
	 * drawHeight at x, y; alpha says whether the image's top byte is its coverage; color, when not
	 * -1, multiplies the pixels' colour (its top byte the opacity); mode 0 stores, mode 1 blends.
	 * The hardware stand-ins draw no pixels: CanvasContext, the software one, does.
	 */
	void drawPixels(int[] pixels, int imageWidth, int imageHeight, int x, int y, int drawWidth, int drawHeight, boolean alpha, int color, int mode) {
	}

	/**
	 * Draws a model's faces placed by matrix: vertices by index, faces as three vertex indices,
	 * each face in its packed HSL colour (-1 and -2 are faces that are not drawn) with its alpha
	 * byte (0 opaque) when alphas is not null. The hardware stand-ins draw no pixels;
	 * CanvasContext fills the faces.
	 */
	void drawFaces(Position matrix, int[] x, int[] y, int[] z, int vertexCount, int[] faceA, int[] faceB, int[] faceC, short[] colors, byte[] alphas, int faceCount) {
	}

	/**
	 * A colour target over an image's pixels, for drawing into the image through a render buffer.
	 * The hardware stand-ins draw no pixels and have none (null); CanvasContext gives one.
	 */
	Releasable spriteTarget(int[] pixels, int width, int height) {
		return null;
	}

	/**
	 * A line from (x1, y1) to (x2, y2), both ends included, drawn dash pixels on and gap off from
	 * offset. The hardware stand-ins draw no pixels; CanvasContext walks its arrays.
	 */
	void walkLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
	}

	/**
	 * Keeps the draws that follow inside mask placed at x, y (null: no mask) until it is set again.
	 */
	final void setMask(ScriptOps mask, int x, int y) {
		this.mask = mask;
		this.maskX = x;
		this.maskY = y;
	}

	/**
	 * Whether pixel x, y lies inside the mask in force (every pixel does when there is none).
	 */
	final boolean inMask(int x, int y) {
		if (!(this.mask instanceof IndexedArrayPair)) {
			return true;
		}
		IndexedArrayPair shape = (IndexedArrayPair) this.mask;
		int row = y - this.maskY;
		if (row < 0 || row >= shape.primaryArray.length || row >= shape.secondaryArray.length) {
			return false;
		}
		int column = x - this.maskX - shape.primaryArray[row];
		return column >= 0 && column < shape.secondaryArray[row];
	}

	/**
	 * The view transform of the camera as it is now.
	 */
	final DataBuffer view() {
		this.viewMatrix.loadPosition(this.cameraMatrix);
		return this.viewMatrix;
	}

	/**
	 * The model matrix followed by the kept view.
	 */
	final DataBuffer modelView(Position matrix) {
		DataBuffer result = new DataBuffer();
		result.loadPosition(matrix);
		result.multiply(this.view());
		return result;
	}

	/**
	 * A point through the kept view and projection onto the viewport: out gets the pixel x, y and
	 * the depth (the view-space distance).
	 */
	final void projectToScreen(float x, float y, float z, float[] out) {
		DataBuffer full = new DataBuffer(this.view());
		full.multiply(this.projectionMatrix);
		this.projectThrough(full, x, y, z, out);
	}

	/**
	 * A point through the given transform to clip space and onto the viewport: out gets the pixel
	 * x, y and the depth (clip w, the view-space distance, as the callers of project read it); an
	 * out of four also gets the depth the depth buffer keeps, clip z mapped into the depth range.
	 */
	final void projectThrough(DataBuffer full, float x, float y, float z, float[] out) {
		float[] clip = new float[4];
		full.unproject(x, y, z, clip);
		float w = clip[3] == 0.0F ? 1.0F : clip[3];
		out[0] = this.viewRect[0] + (clip[0] / w + 1.0F) * this.viewRect[2] / 2.0F;
		out[1] = this.viewRect[1] + (clip[1] / w + 1.0F) * this.viewRect[3] / 2.0F;
		out[2] = clip[3];
		if (out.length > 3) {
			out[3] = this.depthNear + (this.depthFar - this.depthNear) * (clip[2] / w + 1.0F) / 2.0F;
		}
	}

	/**
	 * The draw state saveState and pushState keep: depth, blend, colour mask, tint, transform.
	 */
	final Object[] captureState() {
		Position matrix = new Position();
		matrix.copyFrom(this.matrix);
		return new Object[] {this.depthTest, this.depthWrite, this.blendMode, this.colorMask, this.tint, matrix};
	}

	final void applyState(Object[] state) {
		this.depthTest = (Boolean) state[0];
		this.depthWrite = (Boolean) state[1];
		this.blendMode = (Integer) state[2];
		this.colorMask = (Integer) state[3];
		this.tint = (AbstractContext) state[4];
		this.matrix.copyFrom((Position) state[5]);
	}

	@Override
	void doCleanup() {
		this.flush();
	}

	@Override
	public boolean hasPendingWork() {
		return false;
	}

	@Override
	public void setTint(AbstractContext tint) {
		this.tint = tint;
	}

	@Override
	void configure(int x, int y) throws ValueException {
		this.present(x, y);
	}

	@Override
	public void flush() {
		// Each call draws (or keeps its state) at once: nothing is queued, so nothing is left to send.
	}

	@Override
	void releaseNative() {
		this.released = true;
		// The renderer's native heap (allocateHeap, then setHeap) is a native resource: freed here.
		if (this.heap != null) {
			this.heap.w();
		}
	}

	@Override
	public void setBlendMode(int mode) {
		this.blendMode = mode;
	}

	@Override
	public void projectPoint(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	void flushDeferred() {
		this.flush();
	}

	@Override
	public void drawPrimitive(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY) {
		this.setMask(mask, maskX, maskY);
		try {
			this.fillRectRaw(x, y, width, height, color, mode);
		} finally {
			this.setMask(null, 0, 0);
		}
	}

	@Override
	public boolean isReady() {
		return !this.released;
	}

	@Override
	public ScriptOpcodes3 createTexture(int[] data) {
		return new PlainTexture();
	}

	@Override
	public Keyframe createKeyframe(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options) {
		return new PlainKeyframe(width, height, scale, primary);
	}

	@Override
	public DataBuffer getTarget() {
		return new DataBuffer(this.getProjectionMatrix());
	}

	/**
	 * The colour of the draws given none (this fillRect, drawSprite and drawLineAlt of four
	 * coordinates; no caller in the tree uses them): the tint's colour, opaque white without a tint.
	 */
	final int tintColor() {
		return this.tint instanceof PlainTint ? ((PlainTint) this.tint).color : -1;
	}

	@Override
	void fillRect(int x, int y, int width, int height, int mode) {
		this.fillRectRaw(x, y, width, height, this.tintColor(), mode);
	}

	@Override
	public boolean isTransparent() {
		return false;
	}

	@Override
	public boolean isFocused() {
		return false;
	}

	@Override
	public boolean isActive() {
		return this.isReady();
	}

	@Override
	public int getMaxTextureSize() {
		return MAX_TEXTURE_SIZE;
	}

	@Override
	public ScriptOps createShape(int width, int height, int[] offsets, int[] lengths) {
		return new IndexedArrayPair(width, height, offsets, lengths);
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public boolean isReadable() {
		return false;
	}

	@Override
	public MutableBounds createMutableBounds(int width, int height, PixelFormat format, Layer store, int flags) {
		return new MaskHelper(width, height);
	}

	@Override
	public Keyframe createKeyframeAlt(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options) {
		return this.createKeyframe(width, height, primary, secondary, scale, flags, options);
	}

	@Override
	public LoopTask createLoopTask(int width, int height, int depth) {
		return new FloatGrid(width, height);
	}

	@Override
	public void beginFrame() {
		this.inFrame = true;
	}

	@Override
	public void endFrame() {
		this.inFrame = false;
	}

	@Override
	public void drawTriangle(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY) {
		this.drawPrimitive(x, y, width, height, color, mode, mask, maskX, maskY);
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewRect[0] = x;
		this.viewRect[1] = y;
		this.viewRect[2] = width;
		this.viewRect[3] = height;
	}

	@Override
	public void setClip(int left, int top, int right, int bottom) {
		this.clipRect[0] = left;
		this.clipRect[1] = top;
		this.clipRect[2] = right;
		this.clipRect[3] = bottom;
	}

	@Override
	public void setMatrix(Position matrix) {
		this.matrix.copyFrom(matrix);
	}

	@Override
	public void setPalette(int[] palette) {
		// The stand-in does not use it.
	}

	@Override
	public void setScissor(int x, int y) {
		// The stand-in does not use it.
	}

	@Override
	public boolean isLit() {
		return false;
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		// The hardware stand-ins keep no pixels: everything reads as 0.
		return new int[width * height];
	}

	@Override
	public void fillRectRaw(int x, int y, int width, int height, int color, int mode) {
		// The hardware stand-ins draw no pixels (CanvasContext, the software one, does).
	}

	@Override
	public LoopTask createTaskFor(int width, int height, int depth) {
		return this.createLoopTask(width, height, depth);
	}

	@Override
	public void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		// The hardware stand-ins draw no pixels (CanvasContext, the software one, does).
	}

	@Override
	void drawHorizontal(int x, int y, int length, int color, int mode) {
		this.fillRectRaw(x, y, length, 1, color, mode);
	}

	@Override
	public void transformVertex(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	void drawVertical(int x, int y, int length, int color, int mode) {
		this.fillRectRaw(x, y, 1, length, color, mode);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
		this.walkLine(x1, y1, x2, y2, color, mode, 1, 0, 0);
	}

	@Override
	public void drawGrid(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
		this.fillTriangle(x1, y1, 0.0F, x2, y2, 0.0F, x3, y3, 0.0F, color1, color2, color3, 0);
	}

	@Override
	public void drawDashedLineClipped(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset) {
		this.setMask(mask, maskX, maskY);
		try {
			this.drawDashedLine(x1, y1, x2, y2, color, mode, dash, gap, offset);
		} finally {
			this.setMask(null, 0, 0);
		}
	}

	@Override
	public void drawPolygon(int x, int y, int width, int height, int color, int mode, int flags) {
		this.fillRectRaw(x, y, width, height, color, mode);
	}

	@Override
	public int hitTest(int x1, int y1, int x2, int y2, int pointX, int pointY) {
		// Which side of the line from (x1, y1) to (x2, y2) the point lies on: the cross product.
		return (x2 - x1) * (pointY - y1) - (y2 - y1) * (pointX - x1);
	}

	@Override
	boolean testBounds(int x, int y, int offsetX, int offsetY, Position matrix, ModelBounds bounds) {
		DataBuffer full = this.modelView(matrix);
		full.multiply(this.projectionMatrix);
		return bounds.hitTest(x, y, offsetX, offsetY, full, this.viewRect[0] + this.viewRect[2] / 2.0F, this.viewRect[1] + this.viewRect[3] / 2.0F, this.viewRect[2] / 2.0F, this.viewRect[3] / 2.0F);
	}

	@Override
	public boolean boundsContainPoint(int x, int y, Position matrix, ModelBounds bounds, int unused) {
		DataBuffer full = this.modelView(matrix);
		full.multiply(this.projectionMatrix);
		return bounds.hitTest(x, y, 1, 1, full, this.viewRect[0] + this.viewRect[2] / 2.0F, this.viewRect[1] + this.viewRect[3] / 2.0F, this.viewRect[2] / 2.0F, this.viewRect[3] / 2.0F);
	}

	@Override
	public void projectBox(Position matrix, ProjectedBox box, ModelBounds bounds) {
		DataBuffer model = this.modelView(matrix);
		DataBuffer full = new DataBuffer(model);
		full.multiply(this.projectionMatrix);
		// projectQuad's radius step moves an end's clip point sideways by its first matrix's x column
		// plus its translation column; only the projection (translation and w corner 0) gives a pixel
		// radius, so it is passed there, not the model-view.
		box.projectQuad(bounds, this.projectionMatrix, full, this.viewRect[0] + this.viewRect[2] / 2.0F, this.viewRect[1] + this.viewRect[3] / 2.0F, this.viewRect[2] / 2.0F, this.viewRect[3] / 2.0F);
	}

	@Override
	public ResourceHolder getResourceHolder(int index) {
		return this.resource;
	}

	@Override
	public void setRenderState(int x, int y, int width, int height, int color, int mode, int flags) {
		this.blendMode = mode;
		this.setScissorRect(x, y, width, height);
	}

	@Override
	public LoopTask createLoopTaskAlt(int width, int height, int depth) {
		return this.createLoopTask(width, height, depth);
	}

	@Override
	public Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean cached) {
		int[] copy = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(pixels, offset + row * stride, copy, row * width, width);
		}
		return new PlainSprite(this, copy, width, height, true);
	}

	@Override
	public int[] readRegion(int x, int y, int width, int height) {
		return this.readPixels(x, y, width, height);
	}

	@Override
	public void submitBounds(int count, BoundingVolume2[] volumes) {
		// The stand-in does not use it.
	}

	@Override
	public void fillMasked(int color, ScriptOps source, int x, int y) {
		// The shape's rows (IndexedArrayPair: row r covers lengths[r] pixels from offsets[r]) filled in colour.
		if (source instanceof IndexedArrayPair) {
			IndexedArrayPair shape = (IndexedArrayPair) source;
			for (int row = 0; row < shape.primaryArray.length && row < shape.secondaryArray.length; row++) {
				this.fillRectRaw(x + shape.primaryArray[row], y + row, shape.secondaryArray[row], 1, color, 1);
			}
		}
	}

	@Override
	public FontRenderer createFontRenderer(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return new PlainFontRenderer(this, font, layers);
	}

	@Override
	public void setFogColor(int color, int start, int end) {
		// The stand-in does not use it.
	}

	@Override
	public void setGroundParams(float ambient, float specular, float diffuse, byte unused) {
		// The stand-in does not use it.
	}

	@Override
	public Position getMatrix() {
		return this.matrix;
	}

	@Override
	public void setLightMode(int mode) {
		// The stand-in does not use it.
	}

	@Override
	public AnimatedModel createModel(ArchiveEntry entry, int flags, int ambient, int contrast, int scale) {
		return new PlainModel(this, entry, flags);
	}

	@Override
	public int getPixelValue(int x, int y) {
		return this.readPixels(x, y, 1, 1)[0];
	}

	@Override
	public void setLighting(float ambient, float diffuse, float x, float y, float z) {
		// The stand-in does not use it.
	}

	@Override
	public Keyframe createKeyframeBasic(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options) {
		return this.createKeyframe(width, height, primary, secondary, scale, flags, options);
	}

	@Override
	public void addNode(Hud hud) {
		// The stand-in does not use it.
	}

	@Override
	public void setCameraMatrix(Position matrix) {
		this.cameraMatrix.copyFrom(matrix);
	}

	@Override
	public Position getCamera() {
		// A copy: the item icons (ItemDef.renderIcon) turn the one they get and draw their model
		// with it, under the camera set just before (as WidgetType's models under clipMatrix); the
		// others only read it (WorldSprite, AbstractShaderRenderer).
		Position camera = new Position();
		camera.copyFrom(this.cameraMatrix);
		return camera;
	}

	@Override
	public void setCursor(int x, int y) {
		// The stand-in does not use it.
	}

	@Override
	public DataBuffer createTarget() {
		return new DataBuffer();
	}

	@Override
	public void setBrightness(float brightness) {
		// The stand-in does not use it.
	}

	@Override
	public void setBlend(int mode) {
		this.setBlendMode(mode);
	}

	@Override
	public void setColorMask(int mask) {
		this.colorMask = mask;
	}

	@Override
	public int getMaxSamples() {
		return 1;
	}

	@Override
	public int getFrameCount() {
		return this.frameCount;
	}

	@Override
	public void submitBoundsAlt(int count, BoundingVolume2[] volumes) {
		this.submitBounds(count, volumes);
	}

	@Override
	public AbstractContext createTint(int color) {
		return new PlainTint(color);
	}

	@Override
	public AbstractContext blend(AbstractContext from, AbstractContext to, float amount, AbstractContext result) {
		return PlainTint.blend(from, to, amount, result);
	}

	@Override
	public void drawSprite(int x, int y, int width, int height) {
		this.fillRect(x, y, width, height, 0);
	}

	@Override
	public boolean isSwapped() {
		return false;
	}

	@Override
	public boolean isDirtyFlag() {
		return this.invalidated;
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public ScriptOpcodes3 createScriptOpsAlt(int[] data) {
		return this.createTexture(data);
	}

	@Override
	public void setLightTextures(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight) {
		// The stand-in does not use it.
	}

	@Override
	public void flushFrame() {
		this.flush();
	}

	@Override
	public int getPixelAt(int x, int y) {
		return this.getPixelValue(x, y);
	}

	@Override
	public boolean isDoubleBuffered() {
		return true;
	}

	@Override
	public void swapBuffers() {
		this.present(0, 0);
	}

	@Override
	void setCameraTransformFull(float x, float y, float z, float angle, float scaleX, float scaleY) {
		// The stand-in does not use it.
	}

	@Override
	public void setStateKey(int index, StateKey key) {
		// The stand-in does not use it.
	}

	@Override
	public void setAlpha(float alpha) {
		// The stand-in does not use it.
	}

	@Override
	public void bindResource(ResourceHolder resource) {
		this.resource = resource;
	}

	@Override
	public void unprojectPoint(float x, float y, float z, float[] out) {
		DataBuffer inverse = new DataBuffer(this.view());
		inverse.multiply(this.projectionMatrix);
		inverse.invert();
		float ndcX = (x - this.viewRect[0]) * 2.0F / Math.max(1, this.viewRect[2]) - 1.0F;
		float ndcY = (y - this.viewRect[1]) * 2.0F / Math.max(1, this.viewRect[3]) - 1.0F;
		float[] point = new float[4];
		inverse.unproject(ndcX, ndcY, z, point);
		float w = point[3] == 0.0F ? 1.0F : point[3];
		out[0] = point[0] / w;
		out[1] = point[1] / w;
		out[2] = point[2] / w;
	}

	@Override
	public void projectPointAlt(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void finishFrame() {
		this.endFrame();
	}

	@Override
	public void setWireframe(boolean enabled) {
		this.wireframe = enabled;
	}

	@Override
	public ScriptStackOps2 getCurrentState() {
		return this.getStateSnapshot();
	}

	@Override
	public Sprite createSprite(DrawingSurface surface, boolean alpha) {
		PlainSprite sprite = new PlainSprite(this, surface.getPixels(true), surface.getWidth(), surface.getHeight(), alpha);
		// A trimmed frame keeps its place inside the whole image (its margins, which the flips
		// and turns swap), as the icon builders lay it out by getFullWidth and the offsets.
		if (surface instanceof SpriteData) {
			SpriteData data = (SpriteData) surface;
			sprite.setArea(data.offsetX, data.offsetY, data.getFullWidth(), data.getFullHeight());
		} else if (surface instanceof FrameLayer) {
			FrameLayer frame = (FrameLayer) surface;
			sprite.setArea(frame.offsetX, frame.offsetY, frame.offsetX + frame.width + frame.padRight, frame.offsetY + frame.height + frame.padBottom);
		}
		return sprite;
	}

	@Override
	public ScriptStackOps2 getCurrentStateAlt() {
		return this.getStateSnapshot();
	}

	@Override
	void applyStateA(int x, int y) throws ValueException {
		this.present(x, y);
	}

	@Override
	void applyStateB(int x, int y) throws ValueException {
		this.present(x, y);
	}

	@Override
	void applyStateC(int x, int y) throws ValueException {
		this.present(x, y);
	}

	@Override
	void applyStateD(int x, int y) throws ValueException {
		this.present(x, y);
	}

	@Override
	public FontRenderer createFontRendererAlt(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return this.createFontRenderer(font, layers, antialias);
	}

	@Override
	public void setVerticesAlt(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight) {
		this.setLightTextures(first, firstWeight, second, secondWeight, third, thirdWeight);
	}

	@Override
	public void setDepthTest(boolean enabled) {
		this.depthTest = enabled;
	}

	@Override
	public void setQuality(int quality) {
		this.quality = quality;
	}

	@Override
	public int getQuality() {
		return this.quality;
	}

	@Override
	public Sprite createSpriteAlt(int x, int y, int width, int height, boolean alpha) {
		return this.snapshot(x, y, width, height, alpha);
	}

	/**
	 * (No caller in the tree.) The bytes the renderer holds in its native heap, 0 without one.
	 */
	@Override
	public int getUsage() {
		return this.heap == null ? 0 : this.heap.usedBytes();
	}

	@Override
	public boolean hasExtA() {
		return false;
	}

	@Override
	public boolean hasExtB() {
		return false;
	}

	@Override
	public boolean hasExtC() {
		return false;
	}

	@Override
	public boolean hasExtD() {
		return false;
	}

	@Override
	public boolean hasExtE() {
		return false;
	}

	@Override
	public boolean hasExtF() {
		return false;
	}

	@Override
	public boolean isFlagged() {
		return this.flagged;
	}

	@Override
	public boolean isRendering() {
		return this.inFrame;
	}

	@Override
	public void drawTexturedQuadAlt(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY) {
		this.drawPrimitive(x, y, width, height, color, mode, mask, maskX, maskY);
	}

	/**
	 * The one-pixel outline of the rectangle.
	 */
	@Override
	public void drawRectRaw(int x, int y, int width, int height, int color, int mode) {
		if (width <= 0 || height <= 0) {
			return;
		}
		this.drawHorizontal(x, y, width, color, mode);
		if (height > 1) {
			this.drawHorizontal(x, y + height - 1, width, color, mode);
		}
		if (height > 2) {
			this.drawVertical(x, y + 1, height - 2, color, mode);
			if (width > 1) {
				this.drawVertical(x + width - 1, y + 1, height - 2, color, mode);
			}
		}
	}

	@Override
	public boolean hasFrameBuffer() {
		return false;
	}

	@Override
	public boolean hasDepthBuffer() {
		return false;
	}

	@Override
	public boolean isGpuAccelerated() {
		return false;
	}

	@Override
	public boolean isHighQuality() {
		return false;
	}

	@Override
	public String getDeviceName() {
		return DEVICE_NAME;
	}

	@Override
	public boolean isAlphaSupported() {
		return false;
	}

	@Override
	public void transformNormal(float x, float y, float z, float[] out) {
		float[] m = this.view().values;
		out[0] = m[0] * x + m[4] * y + m[8] * z;
		out[1] = m[1] * x + m[5] * y + m[9] * z;
		out[2] = m[2] * x + m[6] * y + m[10] * z;
	}

	@Override
	public boolean canFlush() {
		return this.isReady();
	}

	@Override
	public boolean canReadPixels() {
		return this.isReady();
	}

	@Override
	public boolean canWritePixels() {
		return this.isReady();
	}

	@Override
	public boolean canDraw() {
		return this.isReady();
	}

	@Override
	public boolean isCompressed() {
		return false;
	}

	@Override
	public void setViewOffset(float x, float y) {
		this.setOffsetXY(x, y);
	}

	@Override
	public String getVendorName() {
		return this.getDeviceName();
	}

	@Override
	public String getRendererName() {
		return this.getDeviceName();
	}

	@Override
	public boolean isFiltering() {
		return this.filter != 0;
	}

	@Override
	public void setSampleCount(int count) {
		this.samples = count;
	}

	@Override
	public boolean isWireframe() {
		return this.wireframe;
	}

	@Override
	public void flushCommands() {
		this.flush();
	}

	@Override
	public boolean isMultisampled() {
		return this.samples > 1;
	}

	@Override
	public void beginBatch() {
		this.beginFrame();
	}

	@Override
	public void endBatch() {
		this.endFrame();
	}

	@Override
	public void setPointSize(float width, float height) {
		// The stand-in does not use it.
	}

	@Override
	public void flushBatch() {
		this.flush();
	}

	@Override
	public void releaseResource(ResourceHolder resource) {
		if (this.resource == resource) {
			this.resource = null;
		}
	}

	@Override
	public void setSmoothing(boolean enabled) {
		// The stand-in does not use it.
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public void drawIndexed(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawLine(x1, y1, x2, y2, color, mode);
	}

	/**
	 * The clip as x, y, width, height (the other names for it pass on to this one).
	 */
	@Override
	public void setScissorRect(int x, int y, int width, int height) {
		this.setClip(x, y, x + width, y + height);
	}

	@Override
	void drawQuadA(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	@Override
	void drawQuadB(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	@Override
	void drawQuadC(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	@Override
	void drawQuadD(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	@Override
	void drawQuadE(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	@Override
	public void setColorKey(int red, int green, int blue) {
		// The stand-in does not use it.
	}

	@Override
	public void drawMeshA(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
		this.drawGrid(x1, y1, x2, y2, x3, y3, color1, color2, color3);
	}

	@Override
	public void drawMeshB(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
		this.drawGrid(x1, y1, x2, y2, x3, y3, color1, color2, color3);
	}

	@Override
	public void drawMeshC(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
		this.drawGrid(x1, y1, x2, y2, x3, y3, color1, color2, color3);
	}

	@Override
	public void setViewportRect(int x, int y, int width, int height) {
		this.setViewport(x, y, width, height);
	}

	@Override
	public void drawTexturedTriangle(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dash, gap, offset);
	}

	@Override
	public void drawTexturedTriangleB(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dash, gap, offset);
	}

	@Override
	public void clearBuffers() {
		this.clear(3, this.clearColor);
	}

	/**
	 * The stand-in's true report: it runs on no device, so vendor id, version and driver version
	 * are 0 (no vendor, no driver); name and device are the stand-in's own name.
	 */
	@Override
	public ScriptStackOps2 getStateSnapshot() {
		return new ScriptStackOps2(0, this.getRendererName(), 0, this.getDeviceName(), 0L, false);
	}

	@Override
	public void drawSpriteFlagged(int x, int y, int width, int height, int color, int mode, int flags) {
		this.fillRectRaw(x, y, width, height, color, mode);
	}

	@Override
	public int sampleValue(int x1, int y1, int x2, int y2, int pointX, int pointY) {
		return this.hitTest(x1, y1, x2, y2, pointX, pointY);
	}

	@Override
	boolean testBoundsAlt(int x, int y, int offsetX, int offsetY, Position matrix, ModelBounds bounds) {
		return this.testBounds(x, y, offsetX, offsetY, matrix, bounds);
	}

	@Override
	public void drawTexturedQuadB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		this.fillTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	@Override
	public void projectBoxAlt(Position matrix, ProjectedBox box, ModelBounds bounds) {
		this.projectBox(matrix, box, bounds);
	}

	@Override
	public void projectBoxB(Position matrix, ProjectedBox box, ModelBounds bounds) {
		this.projectBox(matrix, box, bounds);
	}

	@Override
	public ResourceHolder getResourceHolderAlt(int index) {
		return this.getResourceHolder(index);
	}

	@Override
	public boolean isAlive() {
		return this.isReady();
	}

	@Override
	public Sprite createSpriteB(int width, int height, boolean alpha, boolean cached) {
		return this.createSprite(width, height, alpha, cached);
	}

	@Override
	public boolean isInitialized() {
		return this.isReady();
	}

	@Override
	public Sprite createSpriteFromArrayA(int[] pixels, int offset, int stride, int width, int height, boolean cached) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, cached);
	}

	@Override
	public Sprite createSpriteFromArrayB(int[] pixels, int offset, int stride, int width, int height, boolean cached) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, cached);
	}

	@Override
	public Sprite createSpriteFromArrayC(int[] pixels, int offset, int stride, int width, int height, boolean cached) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, cached);
	}

	@Override
	public Sprite createSpriteFromArrayD(int[] pixels, int offset, int stride, int width, int height, boolean cached) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, cached);
	}

	@Override
	public void flushPending() {
		this.flush();
	}

	@Override
	public void setTintAlt(AbstractContext tint) {
		this.setTint(tint);
	}

	@Override
	public Sprite createSpriteFromSurfaceB(DrawingSurface surface, boolean alpha) {
		return this.createSprite(surface, alpha);
	}

	@Override
	public Sprite snapshot(int x, int y, int width, int height, boolean alpha) {
		return new PlainSprite(this, this.readPixels(x, y, width, height), width, height, alpha);
	}

	@Override
	public ScriptOps createPixelSourceA(int width, int height, int[] offsets, int[] lengths) {
		return this.createShape(width, height, offsets, lengths);
	}

	@Override
	public ScriptOps createPixelSourceB(int width, int height, int[] offsets, int[] lengths) {
		return this.createShape(width, height, offsets, lengths);
	}

	@Override
	public void drawPixelSource(int color, ScriptOps source, int x, int y) {
		this.fillMasked(color, source, x, y);
	}

	@Override
	public void drawPixelSourceAlt(int color, ScriptOps source, int x, int y) {
		this.fillMasked(color, source, x, y);
	}

	@Override
	public FontRenderer createFontRendererB(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return this.createFontRenderer(font, layers, antialias);
	}

	@Override
	public FontRenderer createFontRendererC(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return this.createFontRenderer(font, layers, antialias);
	}

	@Override
	public FontRenderer createFontRendererD(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return this.createFontRenderer(font, layers, antialias);
	}

	@Override
	public FontRenderer createFontRendererE(BitmapFont font, FrameLayer[] layers, boolean antialias) {
		return this.createFontRenderer(font, layers, antialias);
	}

	@Override
	public void submitBoundsB(int count, BoundingVolume2[] volumes) {
		this.submitBounds(count, volumes);
	}

	@Override
	public void setPresentMode(int mode) {
		// The stand-in does not use it.
	}

	@Override
	void doCleanupAlt() {
		this.flush();
	}

	@Override
	public ScriptStackOps2 getStateSnapshotAlt() {
		return this.getStateSnapshot();
	}

	@Override
	public Sprite createSprite(int width, int height, boolean alpha, boolean cached) {
		return new PlainSprite(this, new int[width * height], width, height, alpha);
	}

	@Override
	public AnimatedModel createAnimatedModelB(ArchiveEntry entry, int flags, int ambient, int contrast, int scale) {
		return this.createModel(entry, flags, ambient, contrast, scale);
	}

	@Override
	public AnimatedModel createAnimatedModelC(ArchiveEntry entry, int flags, int ambient, int contrast, int scale) {
		return this.createModel(entry, flags, ambient, contrast, scale);
	}

	@Override
	public AnimatedModel createAnimatedModelD(ArchiveEntry entry, int flags, int ambient, int contrast, int scale) {
		return this.createModel(entry, flags, ambient, contrast, scale);
	}

	@Override
	public void setClipRectAlt(int x, int y, int width, int height) {
		this.setScissorRect(x, y, width, height);
	}

	@Override
	public Sprite createSpriteFromSurfaceD(DrawingSurface surface, boolean alpha) {
		return this.createSprite(surface, alpha);
	}

	@Override
	public Keyframe createKeyframeC(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options) {
		return this.createKeyframe(width, height, primary, secondary, scale, flags, options);
	}

	@Override
	public Keyframe createKeyframeD(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options) {
		return this.createKeyframe(width, height, primary, secondary, scale, flags, options);
	}

	@Override
	public void setTransform(int index, float x, float y, float z, float intensity, float range) {
		// The stand-in does not use it.
	}

	@Override
	public void drawTexturedQuadC(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		this.fillTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	@Override
	public void drawBatchQuad(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawLine(x1, y1, x2, y2, color, mode);
	}

	@Override
	public int getAvailableMemory() {
		Runtime runtime = Runtime.getRuntime();
		return (int) Math.min(Integer.MAX_VALUE, runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()));
	}

	@Override
	public int getTexelSize() {
		return 4;
	}

	@Override
	public int getLevelCount() {
		return this.getMaxSamples();
	}

	@Override
	public int getStride() {
		return this.viewRect[2];
	}

	@Override
	public void setRenderEnabled(boolean enabled) {
		// The stand-in does not use it.
	}

	@Override
	public void setViewMatrix(DataBuffer matrix) {
		this.projectionMatrix = matrix;
	}

	@Override
	public DataBuffer getViewMatrix() {
		return this.view();
	}

	@Override
	public int getOffsetAt(int x, int y) {
		return y * this.viewRect[2] + x;
	}

	@Override
	public DataBuffer getProjectionMatrix() {
		return this.projectionMatrix;
	}

	@Override
	public void setTarget(DataBuffer buffer) {
		this.projectionMatrix = buffer;
	}

	@Override
	public void setSunLight(int color, float intensity, float ambient, float x, float y, float z) {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		float scale = length == 0.0F ? 0.0F : 1.0F / length;
		this.sunDirection[0] = x * scale;
		this.sunDirection[1] = y * scale;
		this.sunDirection[2] = z * scale;
	}

	@Override
	public void setLightScale(float scale) {
		// The stand-in does not use it.
	}

	@Override
	public void getViewport(int[] viewport) {
		System.arraycopy(this.viewRect, 0, viewport, 0, 4);
	}

	@Override
	public void getClip(int[] clip) {
		System.arraycopy(this.clipRect, 0, clip, 0, 4);
	}

	@Override
	public boolean supportsMaterials() {
		return false;
	}

	@Override
	public void setDepthMode(int mode, int bias) {
		// The stand-in does not use it.
	}

	@Override
	Rasterizer createCanvasSurfaceAlt(Canvas canvas, int width, int height) {
		return this.createCanvasSurface(canvas, width, height);
	}

	@Override
	public void setGamma(float gamma) {
		// The stand-in does not use it.
	}

	@Override
	public void setHue(float hue) {
		// The stand-in does not use it.
	}

	@Override
	public void setLightA(int index, float x, float y, float z, float intensity, float range) {
		this.setTransform(index, x, y, z, intensity, range);
	}

	@Override
	public void setLightB(int index, float x, float y, float z, float intensity, float range) {
		this.setTransform(index, x, y, z, intensity, range);
	}

	@Override
	public void setLightC(int index, float x, float y, float z, float intensity, float range) {
		this.setTransform(index, x, y, z, intensity, range);
	}

	@Override
	public boolean isMultiTexture() {
		return false;
	}

	@Override
	public Position getWorldMatrix() {
		return this.getModelTransform();
	}

	@Override
	public void drawLineAlt(int x1, int y1, int x2, int y2) {
		this.drawLine(x1, y1, x2, y2, this.tintColor(), 0);
	}

	@Override
	public DataBuffer getDataBufferB() {
		return this.view();
	}

	@Override
	public AbstractContext createTintA(int color) {
		return this.createTint(color);
	}

	@Override
	public AbstractContext blendTintB(AbstractContext from, AbstractContext to, float amount, AbstractContext result) {
		return this.blend(from, to, amount, result);
	}

	@Override
	public AbstractContext blendTintC(AbstractContext from, AbstractContext to, float amount, AbstractContext result) {
		return this.blend(from, to, amount, result);
	}

	@Override
	public AbstractContext blendTintD(AbstractContext from, AbstractContext to, float amount, AbstractContext result) {
		return this.blend(from, to, amount, result);
	}

	@Override
	public void setStateKeyAlt(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public boolean isDirtyAlt() {
		return this.isDirtyFlag();
	}

	@Override
	public void setTintOverride(AbstractContext tint) {
		this.setTint(tint);
	}

	@Override
	public boolean isBound() {
		return this.isReady();
	}

	@Override
	public void setOffsetXY(float x, float y) {
		// The stand-in does not use it.
	}

	@Override
	public void setRegion(int x, int y, int width, int height) {
		this.setScissorRect(x, y, width, height);
	}

	@Override
	public void commitState() {
		this.flush();
	}

	@Override
	public LoopTask createLoopTaskB(int width, int height) {
		return new FloatGrid(width, height);
	}

	@Override
	public boolean isSwapInterval() {
		return this.vsync;
	}

	@Override
	public void setCameraParams(float ambient, float diffuse, float x, float y, float z) {
		this.setLighting(ambient, diffuse, x, y, z);
	}

	@Override
	public ScriptOpcodes3 createScriptOpsB(int[] data) {
		return this.createTexture(data);
	}

	@Override
	public ScriptOpcodes3 createScriptOpsC(int[] data) {
		return this.createTexture(data);
	}

	@Override
	public void reloadTextures() {
		this.flush();
	}

	@Override
	public boolean isDepthEnabled() {
		return this.depthTest;
	}

	@Override
	public boolean isStencilEnabled() {
		return false;
	}

	@Override
	public void resetTransform() {
		this.matrix.setIdentity();
	}

	@Override
	public void resetState() {
		this.depthTest = true;
		this.depthWrite = true;
		this.blendMode = 0;
		this.colorMask = 15;
		this.tint = null;
		this.resetClip();
	}

	@Override
	void setCameraTransformB(float x, float y, float z, float angle, float scaleX, float scaleY) {
		this.setCameraTransformFull(x, y, z, angle, scaleX, scaleY);
	}

	@Override
	void setCameraTransformC(float x, float y, float z, float angle, float scaleX, float scaleY) {
		this.setCameraTransformFull(x, y, z, angle, scaleX, scaleY);
	}

	@Override
	public void setStateKeyB(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public void setStateKeyC(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public void setStateKeyD(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public void setStateKeyE(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public void setStateKeyF(int index, StateKey key) {
		this.setStateKey(index, key);
	}

	@Override
	public Sprite createSpriteC(int width, int height, boolean alpha, boolean cached) {
		return this.createSprite(width, height, alpha, cached);
	}

	@Override
	public void flushA() {
		this.flush();
	}

	@Override
	public void flushB() {
		this.flush();
	}

	@Override
	public void setScissorRectAlt(int x, int y, int width, int height) {
		this.setScissorRect(x, y, width, height);
	}

	@Override
	public boolean isReadyAlt() {
		return this.isReady();
	}

	@Override
	public void transformNormalAlt(float x, float y, float z, float[] out) {
		this.transformNormal(x, y, z, out);
	}

	@Override
	public Sprite createSpriteFromSurfaceE(DrawingSurface surface, boolean alpha) {
		return this.createSprite(surface, alpha);
	}

	@Override
	public void setVsyncAlt(boolean enabled) {
		this.vsync = enabled;
	}

	@Override
	public void transformA(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void transformB(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void transformC(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void transformD(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void transformE(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void setSwapMode(int mode) {
		this.setPresentMode(mode);
	}

	@Override
	public int getMaxLights() {
		return LIGHT_COUNT;
	}

	@Override
	public int traceSegment(int x0, int y0, int z0, int x1, int y1, int z1) {
		// The stand-in keeps no depth of what was drawn, so nothing hides the segment.
		return 0;
	}

	@Override
	public RenderBuffer createRenderBufferAlt() {
		return this.createRenderBuffer();
	}

	@Override
	public AbstractContext createTintB(int color) {
		return this.createTint(color);
	}

	@Override
	public MutableBounds createMutableBoundsB(int width, int height, PixelFormat format, Layer store, int flags) {
		return this.createMutableBounds(width, height, format, store, flags);
	}

	@Override
	public MutableBounds createMutableBoundsC(int width, int height, PixelFormat format, Layer store, int flags) {
		return this.createMutableBounds(width, height, format, store, flags);
	}

	@Override
	public MutableBounds createMutableBoundsD(int width, int height, PixelFormat format, Layer store, int flags) {
		return this.createMutableBounds(width, height, format, store, flags);
	}

	@Override
	public boolean isAvailable() {
		return this.isReady();
	}

	@Override
	public DataBuffer getDataBufferC() {
		return this.view();
	}

	@Override
	public ScriptOpcodes3 createScriptOpsD(int[] data) {
		return this.createTexture(data);
	}

	@Override
	public void drawTexturedTriangleC(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dash, gap, offset);
	}

	@Override
	public int[] readPixelsA(int x, int y, int width, int height) {
		return this.readPixels(x, y, width, height);
	}

	@Override
	public int[] readPixelsB(int x, int y, int width, int height) {
		return this.readPixels(x, y, width, height);
	}

	@Override
	public void setFilter(int filter) {
		this.filter = filter;
	}

	@Override
	public Position getMatrixA() {
		return this.getMatrix();
	}

	@Override
	public Position getMatrixB() {
		return this.getMatrix();
	}

	@Override
	public void setTintDefault(AbstractContext tint) {
		this.setTint(tint);
	}

	@Override
	public Position getMatrixC() {
		return this.getMatrix();
	}

	@Override
	public Position getMatrixD() {
		return this.getMatrix();
	}

	@Override
	public Position getMatrixE() {
		return this.getMatrix();
	}

	@Override
	public void setHudAlt(Hud hud) {
		this.addNode(hud);
	}

	@Override
	public void setRegionAlt(int x, int y, int width, int height) {
		this.setScissorRect(x, y, width, height);
	}

	@Override
	public DataBuffer getDataBufferD() {
		return this.getProjectionMatrix();
	}

	@Override
	public DataBuffer getDataBufferE() {
		return this.getProjectionMatrix();
	}

	@Override
	public void setVerticesB(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight) {
		this.setLightTextures(first, firstWeight, second, secondWeight, third, thirdWeight);
	}

	@Override
	public boolean isMapped() {
		return false;
	}

	@Override
	public RenderBuffer getRenderBuffer() {
		return this.topLayer instanceof RenderBuffer ? (RenderBuffer) this.topLayer : null;
	}

	@Override
	public void setVerticesC(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight) {
		this.setLightTextures(first, firstWeight, second, secondWeight, third, thirdWeight);
	}

	@Override
	public void transformF(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void transformG(float x, float y, float z, float[] out) {
		this.projectToScreen(x, y, z, out);
	}

	@Override
	public void setAntialias(boolean enabled) {
		// The stand-in does not use it.
	}

	@Override
	public boolean isProgramLinked() {
		return false;
	}

	@Override
	public Position getTransform() {
		return this.getMatrix();
	}

	@Override
	public int getSceneIndex(int x, int y) {
		return this.getOffsetAt(x, y);
	}

	@Override
	public boolean isSceneReady() {
		return false;
	}

	@Override
	public void setResource(ResourceHolder resource) {
		this.bindResource(resource);
	}

	@Override
	public AnimatedModel createAnimatedModelE(ArchiveEntry entry, int flags, int ambient, int contrast, int scale) {
		return this.createModel(entry, flags, ambient, contrast, scale);
	}

	@Override
	public boolean isEnabled() {
		return this.enabled && this.isReady();
	}

	@Override
	public void drawQuadF(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawLine(x1, y1, x2, y2, color, mode);
	}

	@Override
	public void drawTexturedTriangleD(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dash, gap, offset);
	}

	@Override
	public void setSmoothingAlt(boolean enabled) {
		this.setSmoothing(enabled);
	}

	@Override
	public boolean isValid() {
		return this.isReady();
	}

	@Override
	public void setDataBufferTarget(DataBuffer buffer) {
		this.setTarget(buffer);
	}

	@Override
	public void setLayerCount(int count) {
		// The stand-in does not use it.
	}

	@Override
	public boolean isExtensionA() {
		return false;
	}

	@Override
	public void fillInfo(int[] info) {
		System.arraycopy(this.viewRect, 0, info, 0, 4);
	}

	@Override
	public LoopTask createLoopTaskC(int width, int height) {
		return this.createLoopTaskB(width, height);
	}

	@Override
	public int getSampleAt(int x, int y) {
		return this.getPixelValue(x, y);
	}

	@Override
	public boolean isCleared() {
		return this.cleared;
	}

	/**
	 * Clears the rectangle to the colour the target was last cleared to (clear, clearBuffers).
	 */
	@Override
	public void clearRect(int x, int y, int width, int height) {
		this.fillRectRaw(x, y, width, height, this.clearColor, 0);
	}

	@Override
	public boolean isDrawable() {
		return this.isReady();
	}

	@Override
	public void drawQuadG(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawLine(x1, y1, x2, y2, color, mode);
	}

	@Override
	public void projectBoxC(Position matrix, ProjectedBox box, ModelBounds bounds) {
		this.projectBox(matrix, box, bounds);
	}

	@Override
	public ScriptOps createPixelSourceC(int width, int height, int[] offsets, int[] lengths) {
		return this.createShape(width, height, offsets, lengths);
	}

	@Override
	public void clear(int mask, int argb) {
		// The hardware stand-ins keep no pixels: the colour is kept for the clears that follow.
		if ((mask & 1) != 0) {
			this.clearColor = argb;
		}
		this.cleared = true;
	}

	@Override
	public void setDepthWrite(boolean enabled) {
		this.depthWrite = enabled;
	}

	@Override
	public void reset() {
		// New display settings: the optional mode (enable) is off and the target is drawn again
		// from scratch.
		this.enabled = false;
		this.invalidated = true;
	}

	@Override
	public boolean supportsExtended() {
		return false;
	}

	@Override
	public boolean supportsModels() {
		return false;
	}

	@Override
	public boolean supportsLightTextures() {
		return false;
	}

	@Override
	public boolean supportsColorTint() {
		return false;
	}

	@Override
	public void setColorTint(float red, float green, float blue, float hue, float light) {
		// The stand-in does not use it.
	}

	@Override
	public void resetClip() {
		this.setClip(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * The view under another name: the sky box (SceneNode2.drawWithTransform) saves it, sets the
	 * camera's turn without its move and draws its model at the origin, then sets the saved one back.
	 */
	@Override
	public Position getModelTransform() {
		return this.getCamera();
	}

	@Override
	public void setModelTransform(Position transform) {
		this.setCameraMatrix(transform);
	}

	@Override
	public void saveState() {
		this.savedStates.push(this.captureState());
	}

	@Override
	public void restoreState() {
		if (!this.savedStates.isEmpty()) {
			this.applyState(this.savedStates.pop());
		}
	}

	@Override
	public void pushState(int index, StateKey key) {
		// The state key is not used by the stand-in: the state is pushed as pushState() does.
		this.pushState();
	}

	@Override
	public void popState() {
		if (!this.pushedStates.isEmpty()) {
			// The depth test stays as it is: a model component turns it off between its push and
			// pop for the draw that follows the pop, and back on after (WidgetType, isClipped).
			boolean depthTest = this.depthTest;
			this.applyState(this.pushedStates.pop());
			this.depthTest = depthTest;
			int[] clip = this.pushedClips.pop();
			this.setClip(clip[0], clip[1], clip[2], clip[3]);
			this.setViewport(clip[4], clip[5], clip[6], clip[7]);
		}
	}

	@Override
	public void pushState() {
		int[] clip = new int[8];
		this.getClip(clip);
		// The viewport too: the scene's draw (WidgetType, between a push and a pop) sets its own,
		// and the component models drawn after it project onto the whole canvas; a 3D draw made
		// without a push sets the whole canvas back itself (WidgetType after drawAtCompact).
		System.arraycopy(this.viewRect, 0, clip, 4, 4);
		this.pushedClips.push(clip);
		this.pushedStates.push(this.captureState());
	}

	@Override
	public void drawScene() {
		// The stand-in has no scene renderer of its own (isSceneReady is false): nothing is drawn.
	}

	@Override
	public void setModelRendering(boolean enabled) {
		// The stand-in does not use it.
	}

	@Override
	public int getWorkerCount() {
		return this.getMaxSamples();
	}

	@Override
	public boolean isIdle(int unused) {
		return !this.inFrame;
	}

	@Override
	public boolean isInvalidated() {
		return this.isDirtyFlag();
	}

	@Override
	public void project(int x, int y, int z, float[] out) {
		this.projectToScreen((float) x, (float) y, (float) z, out);
		if (out[2] <= 0.0F) {
			out[0] = -1.0F;
			out[1] = -1.0F;
		}
	}

	@Override
	public void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		this.walkLine(x1, y1, x2, y2, color, mode, dash, gap, offset);
	}

	@Override
	public void drawLineWithWidthClipped(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY) {
		this.setMask(mask, maskX, maskY);
		try {
			this.drawLine(x1, y1, x2, y2, color, mode);
		} finally {
			this.setMask(null, 0, 0);
		}
	}

	/**
	 * The software back end draws into Java arrays: no native heap.
	 */
	@Override
	public boolean supportsHeap() {
		return false;
	}

	@Override
	public jaclib.memory.heap.NativeHeap allocateHeap(int size) {
		return new jaclib.memory.heap.NativeHeap(size);
	}

	@Override
	public void setHeap(jaclib.memory.heap.NativeHeap heap) {
		this.heap = heap;
	}

	@Override
	public void setDepthRange(float near, float far) {
		this.depthNear = near;
		this.depthFar = far;
	}

	@Override
	public DataBuffer getBuffer() {
		return this.scratchMatrix;
	}

	@Override
	public void projectUnclipped(int x, int y, int z, float[] out) {
		this.projectToScreen((float) x, (float) y, (float) z, out);
	}

	@Override
	public int getCount() {
		return this.getMaxLights();
	}

	@Override
	public void setAmbient(int color, int start, int end) {
		this.setFogColor(color, start, end);
	}

	@Override
	public void resetLighting() {
		// The sun is the only lighting the stand-in keeps: back to none, as when it was made.
		this.sunDirection[0] = 0.0F;
		this.sunDirection[1] = 0.0F;
		this.sunDirection[2] = 0.0F;
	}

	@Override
	public void setDistance(int distance) {
		this.drawDistance = distance;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void setFlag(boolean flag) {
		this.flagged = flag;
	}

	@Override
	public boolean enable() {
		// The stand-in can always turn it on while it is usable.
		this.enabled = this.isReady();
		return this.enabled;
	}

	@Override
	public void attach(Canvas canvas, int unused) {
		this.releaseSurface(canvas, 0);
	}

	@Override
	public void present(Canvas canvas, int unused) {
		this.activateSurface(canvas, 0);
		this.present(0, 0);
	}
}
