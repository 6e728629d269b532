/*
 * Camera-side node that follows a frame source. Each update step reads the source's handle bounds
 * into worldPos, then hands anchorPos, a fresh default matrix, worldPos and tempPos to the render
 * context's applyCameraMatrix. The source, a local offset and an anchored flag are set by one of
 * the attach-style methods or read from a buffer, and remapTransform rebuilds the source through
 * the render settings. View methods add the offset, rotated by the source's frame when anchored,
 * to a pooled copy of worldPos or anchorPos. The drawSegment methods use such a point as a look-at
 * target, and a NaN anchorPos.x marks that no anchor position exists yet.
 */
package unnamed;

public class MeshNode extends AnimationBase {

	/**
	 * Starts as NaN and is overwritten from the source's handle bounds by each onTick, onUpdate,
	 * onFrame and onStep call made while a source is set.
	 */
	final Bounds worldPos;
	/**
	 * Only ever passed to applyCameraMatrix as its last Bounds argument.
	 */
	final Bounds tempPos;
	/**
	 * When true, the offset is rotated by the source's current frame before being added, so every
	 * view method then needs a non-null transform.
	 */
	boolean hasAnchor;
	/**
	 * Starts as NaN. No method here writes its components directly; it is handed to
	 * applyCameraMatrix and returned by reference from the getters.
	 */
	final Bounds anchorPos;
	/**
	 * Offset added to the base position in every view method; loaded by the attach methods or read
	 * from a buffer.
	 */
	final Bounds localPos;
	/**
	 * Null until attached or read from input; each update step returns at once while it is null.
	 */
	FrameSource transform;

	public MeshNode(Camera camera) {
		super(camera);

		try {
			this.localPos = new Bounds();
			this.anchorPos = new Bounds(Float.NaN, Float.NaN, Float.NaN);
			this.worldPos = new Bounds(Float.NaN, Float.NaN, Float.NaN);
			this.tempPos = new Bounds();
		} catch (RuntimeException localRuntimeException1) {
			throw ExceptionWrapper.wrap(localRuntimeException1, new StringBuilder().append("ajg.<init>(").append(')').toString());
		}
	}

	/**
	 * Requires a non-null frame, since getHandle is called on it; the offset is loaded into the
	 * existing localPos with setFrom instead of replacing the field.
	 */
	public void setAttachment(FrameSource frame, Bounds offset, boolean anchored, int ignored) {
		try {
			this.transform = frame;
			this.localPos.setFrom(offset);
			this.hasAnchor = anchored;

			Coord baseHandle = frame.getHandle((short) -4215);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.q(").append(')').toString());
		}
	}

	@Override
	public void onTick(float delta) {
		if (this.transform == null) {
			return;
		}

		Coord baseHandle = this.transform.getHandle((short) 401);
		Bounds frameBounds = baseHandle.getBoundsAt(1188283361);
		this.worldPos.setFrom(frameBounds);

		// All four update steps share this sequence: refresh worldPos first, so applyCameraMatrix
		// sees the source's latest bounds.
		this.renderContext.applyCameraMatrix(false, delta, this.anchorPos,
				this.renderContext.makeDefaultMatrix((byte) -5), this.worldPos, this.tempPos, -1140415382);
	}

	@Override
	public void onUpdate(float delta, byte b) {
		try {
			if (this.transform == null) {
				return;
			}
			Coord baseHandle = this.transform.getHandle((short) 9594);
			Bounds frameBounds = baseHandle.getBoundsAt(833341430);
			this.worldPos.setFrom(frameBounds);

			this.renderContext.applyCameraMatrix(false, delta, this.anchorPos,
					this.renderContext.makeDefaultMatrix((byte) 32), this.worldPos, this.tempPos, -1140415382);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.n(").append(')').toString());
		}
	}

	public void attach(FrameSource frame, Bounds offset, boolean anchored) {
		this.transform = frame;
		this.localPos.setFrom(offset);
		this.hasAnchor = anchored;

		Coord baseHandle = frame.getHandle((short) -9484);
	}

	@Override
	public void drawSegmentAt(MapUtil map, Position view, int centerX, int centerZ, float worldHeight, int index) {
		try {
			// The eye point is a pooled copy of the view vector, moved by the centre in x and z
			// with y negated. For example, x 100 with centerX 64 gives 36, and y 20 gives -20.
			Bounds anchorCopy = Bounds.acquireCopy(this.renderContext.getViewVector((byte) 102));

			anchorCopy.x -= (float) centerX;
			anchorCopy.z -= (float) centerZ;
			anchorCopy.y *= -1.0F;

			// The target comes from computeView (anchorPos plus offset) and is moved the same way,
			// so eye and target share one frame.
			Bounds worldBounds = computeView(-1766927335);

			worldBounds.x -= (float) centerX;
			worldBounds.z -= (float) centerZ;
			worldBounds.y *= -1.0F;

			view.lookAt(anchorCopy.x, anchorCopy.y, anchorCopy.z, worldBounds.x,
					worldBounds.y, worldBounds.z, 0.0F, 1.0F, 0.0F);
			// Both copies came from Bounds.acquireCopy and are handed back only after lookAt has
			// read them.
			anchorCopy.recycle();
			worldBounds.recycle();
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.c(").append(')').toString());
		}
	}

	@Override
	public boolean hasSourceEnabled(int ignored) {
		try {
			// This is false until anchorPos.x holds a number; hasSource, hasSourceLinked,
			// hasSourceReady, hasSourceActive and hasSourceValid make the same check.
			return !Float.isNaN(this.anchorPos.x);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.h(").append(')').toString());
		}
	}

	@Override
	public Bounds getView(byte b) {
		try {
			// Example: worldPos (10, 0, 5) and localPos (1, 2, 0) without anchor give (11, 2, 5).
			// The result is a pooled copy, which the caller recycles as drawSegment does.
			Bounds pos = Bounds.acquireCopy(this.worldPos);
			Bounds offset = Bounds.acquireCopy(this.localPos);
			if (this.hasAnchor) {
				offset.rotate(this.transform.getFrameAt(-1795505089));
			}

			pos.add(offset);
			offset.recycle();
			return pos;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.z(").append(')').toString());
		}
	}

	/**
	 * Returns the live anchorPos, not a copy, so a caller's writes change this node and what the
	 * hasSource checks report.
	 */
	public Bounds getAnchorPos(byte b) {
		try {
			return this.anchorPos;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.g(").append(')').toString());
		}
	}

	public Bounds getAnchorRef() {
		return this.anchorPos;
	}

	@Override
	public void onFrame(float delta) {
		if (this.transform == null) {
			return;
		}
		Coord baseHandle = this.transform.getHandle((short) -27366);
		Bounds frameBounds = baseHandle.getBoundsAt(-716015118);
		this.worldPos.setFrom(frameBounds);

		this.renderContext.applyCameraMatrix(false, delta, this.anchorPos,
				this.renderContext.makeDefaultMatrix((byte) 36), this.worldPos, this.tempPos, -1140415382);
	}

	@Override
	public Bounds getViewAlt() {
		// Based on anchorPos instead of worldPos, like computeView; while the anchor is unset, its
		// NaN components carry into the result.
		Bounds pos = Bounds.acquireCopy(this.anchorPos);
		Bounds offset = Bounds.acquireCopy(this.localPos);
		if (this.hasAnchor) {
			offset.rotate(this.transform.getFrameAt(2112732905));
		}

		pos.add(offset);
		offset.recycle();
		return pos;
	}

	@Override
	public void onStep(float delta) {
		if (this.transform == null) {
			return;
		}
		Coord baseHandle = this.transform.getHandle((short) 2369);
		Bounds frameBounds = baseHandle.getBoundsAt(-706587985);
		this.worldPos.setFrom(frameBounds);

		this.renderContext.applyCameraMatrix(false, delta, this.anchorPos,
				this.renderContext.makeDefaultMatrix((byte) 45), this.worldPos, this.tempPos, -1140415382);
	}

	@Override
	public boolean hasSourceLinked() {
		return !Float.isNaN(this.anchorPos.x);
	}

	@Override
	public boolean hasSource() {
		return !Float.isNaN(this.anchorPos.x);
	}

	@Override
	public boolean hasSourceReady() {
		return !Float.isNaN(this.anchorPos.x);
	}

	@Override
	public boolean hasSourceActive() {
		return !Float.isNaN(this.anchorPos.x);
	}

	@Override
	public boolean hasSourceValid() {
		return !Float.isNaN(this.anchorPos.x);
	}

	@Override
	public void drawSegment(MapUtil map, Position view, int centerX, int centerZ, float worldHeight) {
		// Same transform as drawSegmentAt, without the exception wrapping; map and worldHeight are
		// not read.
		Bounds anchorCopy = Bounds.acquireCopy(this.renderContext.getViewVector((byte) 70));

		anchorCopy.x -= centerX;
		anchorCopy.z -= centerZ;
		anchorCopy.y *= -1.0F;

		Bounds worldBounds = computeView(-1903810187);
		worldBounds.x -= centerX;
		worldBounds.z -= centerZ;
		worldBounds.y *= -1.0F;

		view.lookAt(anchorCopy.x, anchorCopy.y, anchorCopy.z, worldBounds.x,
				worldBounds.y, worldBounds.z, 0.0F, 1.0F, 0.0F);
		anchorCopy.recycle();
		worldBounds.recycle();
	}

	@Override
	public Bounds getViewBase() {
		Bounds pos = Bounds.acquireCopy(this.worldPos);
		Bounds offset = Bounds.acquireCopy(this.localPos);
		if (this.hasAnchor) {
			offset.rotate(this.transform.getFrameAt(1251552017));
		}

		pos.add(offset);
		offset.recycle();
		return pos;
	}

	@Override
	public Bounds computeViewFromPath() {
		Bounds pos = Bounds.acquireCopy(this.worldPos);
		Bounds offset = Bounds.acquireCopy(this.localPos);
		if (this.hasAnchor) {
			offset.rotate(this.transform.getFrameAt(1850105108));
		}

		pos.add(offset);
		offset.recycle();
		return pos;
	}

	/**
	 * Keeps the current source's cursor mode and flags but obtains a new FrameSource for them from
	 * the render settings; with no source attached nothing changes.
	 */
	public void remapTransform(int ignored) {
		try {
			if (null != this.transform) {
				ToggleMode mode = this.transform.getCursorAt(702165743);
				int flags = this.transform.getFlags((byte) -85);
				this.transform = this.renderContext.getSettings((short) -5280).createFrameSource(mode, flags);
			}
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.l(").append(')').toString());
		}
	}

	@Override
	public void applyInput(BufferHolder buffer) {
		// Reads a mode byte, an unsigned short element id, the offset, then an anchor byte; this
		// order has to match whatever wrote the buffer.
		int modeId = buffer.readUnsignedByte((byte) 1);
		ToggleMode mode = ToggleMode.findByCode(modeId);
		int elementId = buffer.readUnsignedShort(1792068900);
		this.transform = this.renderContext.getSettings((short) -3424).createFrameSource(mode, elementId);
		this.localPos.read(buffer);

		int anchorFlag = buffer.readUnsignedByte((byte) 1);
		// Only the value 1 sets the anchor; 0 and every other byte value clear it.
		if (anchorFlag == 1) {
			this.hasAnchor = true;
		} else {
			this.hasAnchor = false;
		}
	}

	public void bindPart(FrameSource frame, Bounds offset, boolean anchored) {
		this.transform = frame;
		this.localPos.setFrom(offset);
		this.hasAnchor = anchored;

		Coord baseHandle = frame.getHandle((short) 8336);
	}

	public void linkPart(FrameSource frame, Bounds offset, boolean anchored) {
		this.transform = frame;
		this.localPos.setFrom(offset);
		this.hasAnchor = anchored;

		Coord baseHandle = frame.getHandle((short) 7641);
	}

	@Override
	public void applyInputAt(BufferHolder buffer, int ignored) {
		try {
			// Same decoding as applyInput, with failures wrapped.
			int modeId = buffer.readUnsignedByte((byte) 1);
			ToggleMode mode = ToggleMode.findByCode(modeId);
			int elementId = buffer.readUnsignedShort(1792068900);
			this.transform = this.renderContext.getSettings((short) -14471).createFrameSource(mode, elementId);
			this.localPos.read(buffer);

			int anchorFlag = buffer.readUnsignedByte((byte) 1);
			if (anchorFlag == 1) {
				this.hasAnchor = true;
			} else {
				this.hasAnchor = false;
			}
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.f(").append(')').toString());
		}
	}

	@Override
	public Bounds getViewOffset() {
		Bounds pos = Bounds.acquireCopy(this.worldPos);
		Bounds offset = Bounds.acquireCopy(this.localPos);
		if (this.hasAnchor) {
			offset.rotate(this.transform.getFrameAt(-296847255));
		}

		pos.add(offset);
		offset.recycle();
		return pos;
	}

	@Override
	public Bounds computeView(int ignored) {
		try {
			// Base is anchorPos; both drawSegment methods use this result as their look-at target.
			Bounds pos = Bounds.acquireCopy(this.anchorPos);
			Bounds offset = Bounds.acquireCopy(this.localPos);
			if (this.hasAnchor) {
				offset.rotate(this.transform.getFrameAt(693250243));
			}

			pos.add(offset);
			offset.recycle();
			return pos;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajg.w(").append(')').toString());
		}
	}

	/**
	 * Like getAnchorPos, this and getAnchorView expose the live field.
	 */
	public Bounds getAnchorHandle() {
		return this.anchorPos;
	}

	public Bounds getAnchorView() {
		return this.anchorPos;
	}
}
