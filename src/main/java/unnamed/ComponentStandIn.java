package unnamed;

/**
 * STAND-IN (not the maker's renderer; see RenderStandIn): what the two shader back ends, the
 * OpenGL RenderContext and the Direct3D RenderContext2, share as plain stand-ins of
 * ComponentContext's calls: the matrices, blend and depth settings and the active control (the
 * ControlState made current last) are kept and read back; the texture stages, stage operations,
 * bound vertex streams, layout, index buffer and event input are taken and not kept, as the
 * stand-in draws nothing with them; the surface in use gives the drawing area's size (and the
 * viewport until one is set); the draw calls draw no pixels. Each back end makes its own
 * textures, buffers, layouts and shader programs.
 */
public abstract class ComponentStandIn extends ComponentContext {
	final DataBuffer modelMatrixBuffer = new DataBuffer();
	final DataBuffer textureMatrix = new DataBuffer();
	final DataBuffer stageTransform = new DataBuffer();
	RenderBuffer activeControl;

	ComponentStandIn(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
	}

	@Override
	boolean supportsFormat(PixelFormat format, Layer layer) {
		// The stand-in takes texels of any format.
		return true;
	}

	@Override
	boolean isTexture3dFormatSupported(PixelFormat format, Layer layer) {
		return true;
	}

	@Override
	boolean supportsEffects() {
		// No post-processing effects in the stand-in.
		return false;
	}

	@Override
	boolean supportsFloat() {
		return false;
	}

	@Override
	Rasterizer getCurrentSurface(short unused) {
		return this.activeSurface;
	}

	@Override
	void refreshSurfaces() {
		// A pushed top layer gives the size ahead of the active surface. With neither, width and
		// height keep their old values.
		Drawable3 target = this.topLayer != null ? this.topLayer : this.activeSurface;
		if (target != null) {
			this.width = target.getWidth();
			this.height = target.getHeight();
			// A viewport width of 0 means none was set, so the full surface is used; a viewport
			// that was set is kept.
			if (this.viewRect[2] == 0) {
				this.setViewport(0, 0, this.width, this.height);
			}
		}
	}

	@Override
	void notifyResized() {
		this.refreshSurfaces();
		// refreshSurfaces runs first, so width and height are current when invalidated is set.
		this.invalidated = true;
	}

	@Override
	void bindVertexBuffer(int stream, VertexBufferApi buffer) {
		// The stand-in does not use it.
	}

	@Override
	void bindVertexLayout(ComponentGroup layout) {
		// The stand-in does not use it.
	}

	@Override
	void drawArrays(Kind kind, int first, int count) {
		// The hardware stand-ins draw no pixels.
	}

	@Override
	void resetScissor() {
		this.resetClip();
	}

	@Override
	void bindTexture(Sampler texture) {
		// The stand-in does not use it.
	}

	@Override
	void setViewportOrigin(int x, int y) {
		// Only elements 0 and 1 change; the rest of viewRect is kept.
		this.viewRect[0] = x;
		this.viewRect[1] = y;
	}

	@Override
	void setBlending(int mode) {
		this.blendMode = mode;
	}

	@Override
	void setDepthMask(int mask) {
		// Any nonzero mask turns depth writes on.
		this.depthWrite = mask != 0;
	}

	@Override
	void setPostProcessing(boolean enabled) {
		// The stand-in does not use it.
	}

	@Override
	RenderBuffer getActiveControl(short unused) {
		return this.activeControl;
	}

	@Override
	void bindBuffer(RenderBuffer3 buffer) {
		// The stand-in does not use it.
	}

	/**
	 * A ControlState calls this once it is made current (it is then the top of the buffer stack):
	 * it is the active control until another is made current or clearActiveControl forgets it.
	 */
	@Override
	void refreshControls() {
		// Whatever getRenderBuffer gives now, null included, becomes the active control.
		this.activeControl = this.getRenderBuffer();
	}

	@Override
	void clearActiveControl() {
		this.activeControl = null;
	}

	@Override
	DataBuffer getModelMatrix() {
		// One shared buffer is refilled from matrix on every call, so a caller that keeps it sees
		// the next call's values.
		this.modelMatrixBuffer.loadPosition(this.matrix);
		return this.modelMatrixBuffer;
	}

	@Override
	DataBuffer getModelViewMatrix() {
		return this.modelView(this.matrix);
	}

	@Override
	DataBuffer getSceneMatrix() {
		return this.view();
	}

	@Override
	DataBuffer getTextureMatrix() {
		// This matrix is never written in this class.
		return this.textureMatrix;
	}

	@Override
	DataBuffer getViewProjectionMatrix() {
		// A new buffer is built on each call, unlike the model matrix, and projectionMatrix is
		// multiplied in after the view.
		DataBuffer result = new DataBuffer(this.view());
		result.multiply(this.projectionMatrix);
		return result;
	}

	@Override
	DataBuffer getStageTransform() {
		return this.stageTransform;
	}

	@Override
	int getPassState() {
		// The stand-in draws everything in one pass, pass 0.
		return 0;
	}

	@Override
	float getPixelOffset() {
		// No pixels are rasterised, so no half-pixel shift.
		return 0.0F;
	}

	@Override
	void setTextureStage(int stage) {
		// The stand-in does not use it.
	}

	@Override
	void setTexture(ComponentCallback texture) {
		// The stand-in does not use it.
	}

	@Override
	void setCamera(ComponentCallback camera) {
		// The stand-in does not use it.
	}

	@Override
	void setColorStage(int stage, Direction op) {
		// The stand-in does not use it.
	}

	@Override
	void setAlphaStage(int stage, Direction op) {
		// The stand-in does not use it.
	}

	@Override
	void setStageSources(StageSource color, StageSource alpha) {
		// The stand-in does not use it.
	}

	@Override
	void setStateFlag(StateFlag flag) {
		// The stand-in does not use it.
	}

	@Override
	void ql(BlendSetting color, BlendSetting alpha, BlendSetting mode) {
		// The stand-in does not use it.
	}

	@Override
	void bindGeometry(int cycle) {
		// The stand-in does not use it.
	}

	@Override
	void applyEvent(DataBuffer event, int width, int height) {
		// The stand-in does not use it.
	}

	@Override
	void drawGeometry() {
		// The hardware stand-ins draw no pixels.
	}

	@Override
	void draw(Kind kind, int first, int count, int width, int height) {
		// The hardware stand-ins draw no pixels.
	}

	@Override
	void drawIndexed(Kind kind, int first, int count, int base, int primitives) {
		// The hardware stand-ins draw no pixels.
	}

	@Override
	void drawQuad(int x, int y, int width, int height) {
		// The hardware stand-ins draw no pixels.
	}

	/**
	 * The shader back ends keep their vertex, index and upload buffers in jaclib's heap.
	 */
	@Override
	public boolean supportsHeap() {
		return true;
	}

	/**
	 * The light the shader renderers upload: the sun colour split into base red, green and blue,
	 * scaled by intensity for the sun and by the second factor for the light from the other side
	 * (the direction is kept by RenderStandIn).
	 */
	@Override
	public void setSunLight(int color, float intensity, float ambient, float x, float y, float z) {
		super.setSunLight(color, intensity, ambient, x, y, z);
		// Colour 0xFF8000 gives red 1.0, green about 0.502 and blue 0.0; the top byte is dropped.
		this.baseRed = (color >> 16 & 0xff) / 255.0F;
		this.baseGreen = (color >> 8 & 0xff) / 255.0F;
		this.baseBlue = (color & 0xff) / 255.0F;
		this.sunScale = intensity;
		// The ambient argument sets the light from the other side, not ambientScale, which only
		// setBrightness sets.
		this.antiSunScale = ambient;
	}

	/**
	 * The ambient level: the ambient colour the shaders upload is the base colour times it.
	 */
	@Override
	public void setBrightness(float brightness) {
		// The base setBrightness is not called; only ambientScale changes.
		this.ambientScale = brightness;
	}
}
