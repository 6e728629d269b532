package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Everything here is per context except slotInUse, which every context in the process shares;
 * subclasses supply the abstract calls and may override the empty hooks and the methods that
 * return true.
 */
public abstract class RenderContext3 {
	/**
	 * Set once in the constructor from the claimed slot index, kept in scaled form; release and
	 * the shutdown methods multiply it by a second fixed constant to get the slotInUse entry they
	 * clear. Slot 0 is stored as 0.
	 */
	public final int contextId;
	/**
	 * Mode numbers as createRenderContext reads them: 1 builds through RendererFactory, 3 through
	 * Bootstrap, 5 through GlContextFactory, and 0 (DEFAULT_MODE) through CanvasRendererFactory.
	 * Mode 2 has no branch there and ends in IllegalArgumentException.
	 */
	public static final int MODE_SOFTWARE = 1;
	public static final int MODE_HARDWARE = 2;
	public static final int MODE_D3D = 3;
	public static final int MODE_GL = 5;
	/**
	 * The static block and the constructor use the literal 8 rather than this constant, so
	 * changing the number of slots means changing both literals as well.
	 */
	static final int SLOT_COUNT = 8;
	/**
	 * Entry i is true while some context holds slot i. It is filled with a fresh eight-entry array
	 * by the static initializer; the array has no lock of its own, and only the synchronized
	 * factory methods run one at a time.
	 */
	static boolean[] slotInUse = (boolean[])null;
	static final int TEXTURE_SLOTS = 4;
	/**
	 * Stored as passed to the constructor; nothing in this class reads it.
	 */
	public final PathFinderApi options;
	/**
	 * Stored as passed to the constructor; nothing in this class reads it.
	 */
	public final RenderTarget2 renderTarget;
	/**
	 * The canvas surface drawn to when no RenderBuffer is pushed. Only the activateSurface methods
	 * set it; popFramebuffer reactivates it when the stack empties, and getSurfaceSize reports its
	 * size. Null until the first activation.
	 */
	protected Rasterizer activeSurface;
	public static final int STATE_INIT = 1;
	public static final int STATE_READY = 2;
	protected static final int TYPE_PRIMARY = 1;
	protected static final int FLAG_WIDE = 16;
	protected static final int TYPE_SECONDARY = 2;
	protected static final int FLAG_NARROW = 8;
	protected static final int FLAG_MID = 4;
	protected static final int FLAG_WIDE2 = 32;
	public static final int NONE = 0;
	/**
	 * Top index of stateStack, kept in scaled form: each read multiplies it by a fixed constant, a
	 * push adds a fixed step and a pop subtracts it. Any new code that touches the depth must use
	 * the same multiplier and step, or the index it reads will be wrong.
	 */
	int stackDepth;
	/**
	 * The layer made current last: a pushed RenderBuffer, or the active surface while the stack
	 * reads empty. push, pop and activateSurface update it, activateSurface compares it with
	 * activeSurface, and getDimensions and getTopLayerAlt return it.
	 */
	protected Drawable3 topLayer;
	public static final int DEFAULT_MODE = 0;
	/**
	 * One Rasterizer per canvas, keyed by the Canvas object. Because a registered surface is never
	 * null, a null from get means the canvas was never mapped, which activateSurface and
	 * setSurfaceOrigin turn into an exception. A null canvas makes the Hashtable calls throw
	 * NullPointerException.
	 */
	protected Hashtable surfaceMap;
	/**
	 * Four entries, matching the limit pushFramebuffer enforces.
	 */
	final RenderBuffer[] stateStack;

	static {
		// Runs once when the class loads, before any constructor can look for a slot, so all eight
		// entries start out false.
		slotInUse = new boolean[8];
	}

	abstract void doCleanup();

	public abstract boolean hasPendingWork();

	RenderContext3(RenderTarget2 target, PathFinderApi options) {
		try {
			// This start value must read back as below zero. pushFramebuffer, popFramebuffer and
			// activateSurface all treat that as the empty stack.
			this.stackDepth = -1321000221;
			// A new map for each context: a canvas mapped on one context is unknown to the others.
			this.surfaceMap = new Hashtable();
			this.stateStack = new RenderBuffer[4];
			this.renderTarget = target;
			this.options = options;
			// Stays -1 unless the loop below finds a free entry; the check after the loop relies
			// on that.
			int slot = -1;

			// claim the first free context slot
			for(int i = 0; i < 8; ++i) {
				// Search and claim are two plain steps on the shared array. createRenderContext
				// and its B and C variants are synchronized on the class, so calls made through
				// them do not overlap one another.
				if (!slotInUse[i]) {
					slotInUse[i] = true;
					slot = i;
					break;
				}
			}

			// With all eight entries taken the constructor fails here; the catch below rethrows
			// whatever ExceptionWrapper.wrap returns for it, tagged with the constructor's name.
			if (-1 == slot) {
				throw new IllegalStateException("");
			}

			// Slot 0 gives contextId 0; for the other slots the scaled value is what release
			// multiplies back into a slotInUse index.
			this.contextId = 302330967 * slot;
		} catch (RuntimeException e) {
			// The pattern used throughout this class: any RuntimeException leaves through
			// ExceptionWrapper.wrap with a tag naming class and method. Checked exceptions such as
			// ValueException are not caught and pass through unchanged.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.<init>(").append(')').toString());
		}

	}

	public abstract void setTint(AbstractContext tint);

	public final void resetState(byte unused) throws ValueException {
		try {
			// Resetting means calling configure with both arguments 0. A ValueException from
			// configure reaches the caller as is, because only RuntimeException is caught;
			// resetAll does the same without the wrapping.
			this.configure(0, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.f(").append(')').toString());
		}

	}

	abstract void configure(int x, int y) throws ValueException;

	public abstract void flush();

	/**
	 * The base answer is true; a back end that overrides it gives its own.
	 */
	public boolean isFrameLimited() {
		return true;
	}

	abstract void releaseNative();

	public abstract void setBlendMode(int mode);

	public abstract void projectPoint(float x, float y, float z, float[] out);

	/**
	 * When a context is collected, its slot and surfaces are let go through release, so a context
	 * that was never shut down does not keep its slot. finalize calls release whether or not
	 * release already ran.
	 */
	@Override
	protected void finalize() {
		try {
			this.release((byte)-27);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.finalize(").append(')').toString());
		}

	}

	abstract void flushDeferred();

	public abstract void drawPrimitive(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY);

	public abstract boolean isReady();

	public abstract ScriptOpcodes3 createTexture(int[] data);

	public abstract Keyframe createKeyframe(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options);

	/**
	 * Moves the camera with angle 0 and both scales 1 through setCameraTransformFull;
	 * setCameraTransformAlt, setCameraTransformD and setCameraTransformE forward the same way.
	 */
	public void setPosition(float x, float y, float z) {
		this.setCameraTransformFull(x, y, z, 0.0F, 1.0F, 1.0F);
	}

	public abstract DataBuffer getTarget();

	abstract void fillRect(int x, int y, int width, int height, int mode);

	public abstract boolean isTransparent();

	public abstract boolean isFocused();

	public abstract boolean isActive();

	public abstract int getMaxTextureSize();

	/**
	 * Returns topLayer, the layer on top, and not a size; getTopLayerAlt returns the same field
	 * without the wrapping.
	 */
	public final Drawable3 getDimensions(short unused) {
		try {
			return this.topLayer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.v(").append(')').toString());
		}
	}

	/**
	 * The flags of needed that a model built with have lacks, or 0 when the model serves them all.
	 */
	public int missingFlags(int have, int needed) {
		// Example: have 0b0101 and needed 0b0110 give 0b0010, the one needed bit that have lacks;
		// a needed of 0 gives 0 whatever have is.
		return needed & ~have;
	}

	/**
	 * Both sets of flags, so a model rebuilt with them still serves the old needs.
	 */
	public int mergeFlags(int flags, int other) {
		// Example: 0b0101 merged with 0b0110 gives 0b0111. Order does not matter, and merging the
		// same flags again changes nothing.
		return flags | other;
	}

	/**
	 * Returns the active canvas surface, not the pushed layer on top; getActiveSurfaceAlt, B, C
	 * and D return the same field.
	 */
	public final Rasterizer getStage(int unused) {
		try {
			return this.activeSurface;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.an(").append(')').toString());
		}
	}

	/**
	 * A surface is created only the first time a canvas is seen. Later calls with a different
	 * width or height keep the existing surface. DisplayMode.disableRepaint runs on the canvas before the
	 * surface is created.
	 */
	public final void ensureSurface(Canvas canvas, int width, int height, int unused) {
		try {
			if (!this.surfaceMap.containsKey(canvas)) {
				DisplayMode.disableRepaint(canvas, -992929003);
				// The surface comes from createCanvasSurfaceAlt, not createCanvasSurface. If the
				// back end returns null, registerSurface throws and the canvas stays unmapped, so
				// the next call tries again; disableRepaint has already run on the canvas by then.
				this.registerSurface(canvas, this.createCanvasSurfaceAlt(canvas, width, height), 36809540);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.aj(").append(')').toString());
		}

	}

	/**
	 * put replaces any surface already mapped to the canvas without calling release on it. Null is
	 * refused so that a null from get can keep meaning an unmapped canvas.
	 */
	final void registerSurface(Canvas canvas, Rasterizer surface, int unused) {
		try {
			if (surface == null) {
				throw new RuntimeException("");
			} else {
				this.surfaceMap.put(canvas, surface);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.as(").append(')').toString());
		}

	}

	public final void releaseSurface(Canvas canvas, int unused) {
		try {
			// A canvas with no surface is a no-op. The surface is released before it leaves the
			// map; if it was the active surface, activeSurface and possibly topLayer still refer
			// to it afterwards.
			if (this.surfaceMap.containsKey(canvas)) {
				((Rasterizer)this.surfaceMap.get(canvas)).release();
				this.surfaceMap.remove(canvas);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ax(").append(')').toString());
		}
	}

	/**
	 * Switches which canvas surface is drawn to. The canvas must already be mapped, and the switch
	 * is refused while buffers are in play: the read depth must be 0 or below and topLayer must
	 * still be the active surface, or it throws.
	 */
	public final void activateSurface(Canvas canvas, int unused) {
		try {
			Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
			if (surface == null) {
				throw new RuntimeException();
			} else if (-1018245835 * this.stackDepth <= 0 && this.topLayer == this.activeSurface) {
				if (this.topLayer != null) {
					// The outgoing layer gets isDirty before the new surface activates, the same
					// call pushFramebuffer makes on the layer it covers.
					this.topLayer.isDirty();
				}

				// topLayer follows the new surface only while the stack reads empty; otherwise the
				// buffer on the stack stays on top and only activeSurface changes.
				if (this.stackDepth * -1018245835 < 0) {
					this.topLayer = surface;
				}

				this.activeSurface = surface;
				surface.activate();
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.af(").append(')').toString());
		}
	}

	public final void setSurfaceOrigin(Canvas canvas, int x, int y, int unused) {
		try {
			Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
			if (surface == null) {
				throw new RuntimeException("");
			} else {
				// Hands x and y to the canvas's surface through setPixelB. An unmapped canvas
				// throws instead of being created, so ensureSurface or a registerSurface method
				// must come first.
				surface.setPixelB(x, y);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ae(").append(')').toString());
		}
	}

	public abstract ScriptOps createShape(int width, int height, int[] offsets, int[] lengths);

	public final void popFramebuffer(RenderBuffer buffer, int unused) {
		try {
			// Only the buffer currently on top may be popped. Popping a different buffer, or
			// popping when the stack reads empty, throws and leaves the stack as it was.
			if (this.stackDepth * -1018245835 >= 0 && this.stateStack[-1018245835 * this.stackDepth] == buffer) {
				// Steps the depth down, then adds 1 to the new top index to reach the slot just
				// left and null it, so the stack keeps no reference to the popped buffer.
				this.stateStack[(this.stackDepth -= 1321000221) * -1018245835 + 1] = null;
				// The popped buffer gets isDirty before whatever lies below it is activated again.
				buffer.isDirty();
				// With buffers left, the one below becomes top and is activated again. Once the
				// stack reads empty the active surface is reactivated, so popping the last buffer
				// while activeSurface is null throws NullPointerException.
				if (this.stackDepth * -1018245835 >= 0) {
					this.topLayer = this.stateStack[-1018245835 * this.stackDepth];
					this.stateStack[-1018245835 * this.stackDepth].activate();
				} else {
					this.topLayer = this.activeSurface;
					this.activeSurface.activate();
				}

			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.aw(").append(')').toString());
		}
	}

	public abstract boolean isOpaque();

	public abstract boolean isReadable();

	public abstract MutableBounds createMutableBounds(int width, int height, PixelFormat format, Layer store, int flags);

	public abstract Keyframe createKeyframeAlt(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options);

	public abstract LoopTask createLoopTask(int width, int height, int depth);

	/**
	 * Forwards to the abstract drawLine with mode 1; drawLineQuickA and drawLineQuickB do the same
	 * without the wrapping.
	 */
	public final void drawLine(int x1, int y1, int x2, int y2, int color, byte unused) {
		try {
			this.drawLine(x1, y1, x2, y2, color, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.br(").append(')').toString());
		}
	}

	public abstract void beginFrame();

	public abstract void endFrame();

	public abstract void drawTriangle(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY);

	/**
	 * Builds a plain BoundingVolume2 with the six values as given, with nothing back-end specific;
	 * createBoundingVolumeAlt does the same without the wrapping.
	 */
	public BoundingVolume2 createBoundingVolume(int x, int y, int z, int radius, int flags, float scale) {
		try {
			return new BoundingVolume2(x, y, z, radius, flags, scale);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.db(").append(')').toString());
		}
	}

	/**
	 * Forwards to drawRectRaw with mode 1; drawRectQuick does the same without the wrapping.
	 */
	public final void drawRect(int x, int y, int width, int height, int color, int unused) {
		try {
			this.drawRectRaw(x, y, width, height, color, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ai(").append(')').toString());
		}
	}

	public abstract void setViewport(int x, int y, int width, int height);

	public abstract void setClip(int left, int top, int right, int bottom);

	public abstract void setMatrix(Position matrix);

	public abstract void setPalette(int[] palette);

	public abstract void setScissor(int x, int y);

	/**
	 * This overload takes a colour and forwards to fillRectRaw with mode 1. The abstract five-int
	 * fillRect takes a mode and no colour, so the two are easy to confuse.
	 */
	public final void fillRect(int x, int y, int width, int height, int color, int unused) {
		try {
			this.fillRectRaw(x, y, width, height, color, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.au(").append(')').toString());
		}
	}

	public abstract boolean isLit();

	public final void drawHorizontalLine(int x, int y, int length, int color, byte unused) {
		try {
			this.drawHorizontal(x, y, length, color, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bv(").append(')').toString());
		}

	}

	/**
	 * No colour is passed here: it calls the abstract five-int fillRect with mode 1, so what gets
	 * filled is up to the back end; fillRectFast, fillRectAlt and fillRectQuickA make the same
	 * call.
	 */
	public final void fillRectAlpha(int x, int y, int width, int height, byte unused) {
		try {
			this.fillRect(x, y, width, height, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bz(").append(')').toString());
		}

	}

	/**
	 * Forwards to drawVertical with mode 1; drawVerticalQuick does the same without the wrapping.
	 */
	public final void drawVerticalLine(int x, int y, int length, int color, int unused) {
		try {
			this.drawVertical(x, y, length, color, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bg(").append(')').toString());
		}

	}

	public abstract int[] readPixels(int x, int y, int width, int height);

	public abstract void fillRectRaw(int x, int y, int width, int height, int color, int mode);

	public abstract LoopTask createTaskFor(int width, int height, int depth);

	public abstract void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	abstract void drawHorizontal(int x, int y, int length, int color, int mode);

	public abstract void transformVertex(float x, float y, float z, float[] out);

	abstract void drawVertical(int x, int y, int length, int color, int mode);

	public abstract void drawLine(int x1, int y1, int x2, int y2, int color, int mode);

	/**
	 * True for 0 and 2 only, which are DEFAULT_MODE and the constant named MODE_HARDWARE;
	 * isHardwareMode covers 1, 3 and 5. Go by these numbers, not by the constant names.
	 */
	public static boolean isSoftwareMode(int mode) {
		return 0 == mode || 2 == mode;
	}

	public abstract void drawGrid(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void drawDashedLineClipped(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract void drawPolygon(int x, int y, int width, int height, int color, int mode, int flags);

	public abstract int hitTest(int x1, int y1, int x2, int y2, int pointX, int pointY);

	/**
	 * Tests with both offsets 0; testBoundsQuick and testBoundsB make the same call without the
	 * wrapping.
	 */
	public boolean checkBounds(int x, int y, Position matrix, ModelBounds bounds, int unused) {
		try {
			return this.testBounds(x, y, 0, 0, matrix, bounds);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bw(").append(')').toString());
		}
	}

	abstract boolean testBounds(int x, int y, int offsetX, int offsetY, Position matrix, ModelBounds bounds);

	/** Whether the screen point x, y falls inside bounds placed by matrix. */
	public abstract boolean boundsContainPoint(int x, int y, Position matrix, ModelBounds bounds, int unused);

	public abstract void projectBox(Position matrix, ProjectedBox box, ModelBounds bounds);

	public abstract ResourceHolder getResourceHolder(int index);

	public abstract void setRenderState(int x, int y, int width, int height, int color, int mode, int flags);

	/**
	 * Forwards with cached false; createSpriteQuick does the same without the wrapping.
	 */
	public Sprite createSprite(int width, int height, boolean alpha, byte unused) {
		try {
			return this.createSprite(width, height, alpha, false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bu(").append(')').toString());
		}
	}

	public abstract LoopTask createLoopTaskAlt(int width, int height, int depth);

	public abstract Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean cached);

	/**
	 * Forwards to createSpriteFromPixels with cached true; createSpriteQuickA and
	 * createSpriteQuickB do the same without the wrapping.
	 */
	public Sprite createImage(int[] pixels, int offset, int stride, int width, int height, byte unused) {
		try {
			return this.createSpriteFromPixels(pixels, offset, stride, width, height, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.bf(").append(')').toString());
		}
	}

	/**
	 * Order matters: the slot is freed first, then each mapped surface is released, then the back
	 * end's native side. The map keeps its entries afterwards. shutdownNow, shutdownSafe,
	 * shutdownQuiet and releaseA, B and C follow the same steps.
	 */
	public void release(byte unused) {
		try {
			slotInUse[1473836903 * this.contextId] = false;
			// Walks the keys and looks each surface up again; nothing is added or removed during
			// the walk.
			Enumeration canvases = this.surfaceMap.keys();

			while(canvases.hasMoreElements()) {
				Canvas canvas = (Canvas)canvases.nextElement();
				((Rasterizer)this.surfaceMap.get(canvas)).release();
			}

			this.releaseNative();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.j(").append(')').toString());
		}
	}

	public abstract int[] readRegion(int x, int y, int width, int height);

	/**
	 * Empty in the base, as are onResume, onTick, onDestroy, onFocus, onSuspend, onIdle and the
	 * other hooks with no body; a back end overrides the ones it needs.
	 */
	public void onPause() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.cf(").append(')').toString());
		}

	}

	public void onResume() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.cr(").append(')').toString());
		}

	}

	public void onTick() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ch(").append(')').toString());
		}

	}

	public abstract void submitBounds(int count, BoundingVolume2[] volumes);

	public abstract void fillMasked(int color, ScriptOps source, int x, int y);

	public abstract FontRenderer createFontRenderer(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract void setFogColor(int color, int start, int end);

	/** Sets the ground lighting of the current environment keyframe (its three lighting floats). */
	public abstract void setGroundParams(float ambient, float specular, float diffuse, byte unused);

	public abstract Position getMatrix();

	public abstract void setLightMode(int mode);

	public abstract AnimatedModel createModel(ArchiveEntry entry, int flags, int ambient, int contrast, int scale);

	public abstract int getPixelValue(int x, int y);

	public abstract void setLighting(float ambient, float diffuse, float x, float y, float z);

	public abstract Keyframe createKeyframeBasic(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options);

	/**
	 * The base always answers true.
	 */
	public boolean isCompatible(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.cv(").append(')').toString());
		}
	}

	public abstract void addNode(Hud hud);

	public abstract void setCameraMatrix(Position matrix);

	public abstract Position getCamera();

	/**
	 * Returns a new paddedWidth by paddedHeight array and never writes to source. Example: width
	 * 3, height 2, padded to 4 by 3, stride 0, offset 0, source s0..s5: row 0 is s0 s1 s2 s2, row
	 * 1 is s3 s4 s5 s5, and row 2 repeats row 1. paddedWidth must not be below width, or rows
	 * spill into each other.
	 */
	public int[] expandIntRows(int width, int height, int paddedWidth, int paddedHeight, int[] source, int offset, int stride, int unused) {
		try {
			int[] result = new int[paddedHeight * paddedWidth];
			// Only a stride of 0 is replaced, meaning rows packed width apart; any other stride is
			// used as given, counted in array elements from offset.
			if (stride == 0) {
				stride = width;
			}

			// copy each row and repeat its last pixel and the last row into the padding
			for(int row = 0; row < paddedHeight; ++row) {
				int rowStart;
				int index;
				// Rows inside the source are copied; rows past height come from the result itself
				// in the else branch.
				if (row < height) {
					rowStart = stride * row + offset;

					for(int column = 0; column < width; ++column) {
						index = column + paddedWidth * row;
						result[index] = source[rowStart + column];
					}

					// index is reused to hold a pixel value here, not a position: the row's last
					// source pixel, written into every padding column. This needs width of at
					// least 1, or it reads the element just before rowStart.
					index = source[rowStart + (width - 1)];

					for(int column = width; column < paddedWidth; ++column) {
						result[row * paddedWidth + column] = index;
					}
				} else {
					// Here rowStart is a position in result, not in source: the start of the last
					// real row, which already carries its padding, so every row past height copies
					// a full padded row. This needs height of at least 1.
					rowStart = paddedWidth * (height - 1);

					for(int column = 0; column < paddedWidth; ++column) {
						index = paddedWidth * row + column;
						result[index] = result[rowStart + column];
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.dg(").append(')').toString());
		}
	}

	public abstract void setCursor(int x, int y);

	public abstract DataBuffer createTarget();

	public abstract void setBrightness(float brightness);

	public void setVsync(boolean enabled) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.aa(").append(')').toString());
		}

	}

	public abstract void setBlend(int mode);

	public abstract void setColorMask(int mask);

	public abstract int getMaxSamples();

	public abstract int getFrameCount();

	public abstract void submitBoundsAlt(int count, BoundingVolume2[] volumes);

	public abstract AbstractContext createTint(int color);

	public abstract AbstractContext blend(AbstractContext from, AbstractContext to, float amount, AbstractContext result);

	public final void fillRectFast(int x, int y, int width, int height) {
		this.fillRect(x, y, width, height, 1);
	}

	public abstract void drawSprite(int x, int y, int width, int height);

	public abstract boolean isSwapped();

	public abstract boolean isDirtyFlag();

	public abstract boolean isPaused();

	public void shutdownNow() {
		slotInUse[1473836903 * this.contextId] = false;
		Enumeration canvases = this.surfaceMap.keys();

		while(canvases.hasMoreElements()) {
			Canvas canvas = (Canvas)canvases.nextElement();
			((Rasterizer)this.surfaceMap.get(canvas)).release();
		}

		this.releaseNative();
	}

	public abstract ScriptOpcodes3 createScriptOpsAlt(int[] data);

	abstract Rasterizer createCanvasSurface(Canvas canvas, int width, int height);

	public abstract void setLightTextures(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight);

	public abstract void flushFrame();

	public abstract int getPixelAt(int x, int y);

	public abstract boolean isDoubleBuffered();

	public abstract void swapBuffers();

	abstract void setCameraTransformFull(float x, float y, float z, float angle, float scaleX, float scaleY);

	public abstract void setStateKey(int index, StateKey key);

	public abstract void setAlpha(float alpha);

	public abstract void bindResource(ResourceHolder resource);

	public abstract void unprojectPoint(float x, float y, float z, float[] out);

	public abstract void projectPointAlt(float x, float y, float z, float[] out);

	public abstract void finishFrame();

	/**
	 * The same padding as expandIntRows, done per pixel of channels floats; stride and offset
	 * count floats, and stride 0 means width * channels. Example: width 2, height 1, padded to 3
	 * by 2, channels 2, source a0 a1 b0 b1: row 0 is a0 a1 b0 b1 b0 b1, and row 1 repeats it.
	 */
	public float[] expandFloatRowsPrimary(int width, int height, int paddedWidth, int paddedHeight, float[] source, int offset, int stride, int channels, byte unused) {
		try {
			float[] result = new float[channels * (paddedHeight * paddedWidth)];
			if (stride == 0) {
				// A stride smaller than width * channels is used as given, so source rows may
				// overlap.
				stride = width * channels;
			}

			// copy each row and repeat its last pixel and the last row into the padding
			for(int row = 0; row < paddedHeight; ++row) {
				if (row < height) {
					int rowStart = offset + stride * row;

					for(int column = 0; column < width; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[row * paddedWidth * channels + column * channels + channel] = source[channels * column + rowStart + channel];
						}
					}

					// A fresh array for each row holds all channels of the last pixel, so the
					// padding repeats the whole pixel rather than one channel.
					float[] lastPixel = new float[channels];

					for(int channel = 0; channel < channels; ++channel) {
						lastPixel[channel] = source[(width - 1) * channels + rowStart + channel];
					}

					for(int column = width; column < paddedWidth; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[channel + (channels * (row * paddedWidth) + channels * column)] = lastPixel[channel];
						}
					}
				} else {
					// Counted in result elements: the first float of the last real row, already
					// padded.
					int lastRowStart = (height - 1) * paddedWidth * channels;

					for(int column = 0; column < paddedWidth; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[channel + (column * channels + channels * (paddedWidth * row))] = result[lastRowStart + channels * column + channel];
						}
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.do(").append(')').toString());
		}
	}

	/**
	 * The byte counterpart of expandFloatRowsPrimary: the same layout, stride rule and edge
	 * repetition, with bytes copied as they are. It needs width and height of at least 1 whenever
	 * padding is asked for.
	 */
	public byte[] expandByteRows(int width, int height, int paddedWidth, int paddedHeight, byte[] source, int offset, int stride, int channels, int unused) {
		try {
			// Sized channels * paddedWidth * paddedHeight; a product past the int range would
			// overflow before the allocation.
			byte[] result = new byte[channels * (paddedWidth * paddedHeight)];
			if (0 == stride) {
				stride = width * channels;
			}

			// copy each row and repeat its last pixel and the last row into the padding
			for(int row = 0; row < paddedHeight; ++row) {
				if (row < height) {
					int rowStart = offset + stride * row;

					for(int column = 0; column < width; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[column * channels + row * paddedWidth * channels + channel] = source[rowStart + column * channels + channel];
						}
					}

					byte[] lastPixel = new byte[channels];

					for(int channel = 0; channel < channels; ++channel) {
						lastPixel[channel] = source[channel + ((width - 1) * channels + rowStart)];
					}

					for(int column = width; column < paddedWidth; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[channels * column + row * paddedWidth * channels + channel] = lastPixel[channel];
						}
					}
				} else {
					int lastRowStart = paddedWidth * (height - 1) * channels;

					for(int column = 0; column < paddedWidth; ++column) {
						for(int channel = 0; channel < channels; ++channel) {
							result[channel + (paddedWidth * row * channels + column * channels)] = result[column * channels + lastRowStart + channel];
						}
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.du(").append(')').toString());
		}
	}

	public abstract void setWireframe(boolean enabled);

	public abstract RenderBuffer createRenderBuffer();

	public abstract ScriptStackOps2 getCurrentState();

	public abstract Sprite createSprite(DrawingSurface surface, boolean alpha);

	public abstract ScriptStackOps2 getCurrentStateAlt();

	abstract void applyStateA(int x, int y) throws ValueException;

	abstract void applyStateB(int x, int y) throws ValueException;

	abstract void applyStateC(int x, int y) throws ValueException;

	abstract void applyStateD(int x, int y) throws ValueException;

	public abstract FontRenderer createFontRendererAlt(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract void setVerticesAlt(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight);

	public abstract void setDepthTest(boolean enabled);

	static synchronized RenderContext3 createRenderContext(int mode, Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags, int width, int height, byte unused) {
		try {
			if (0 == mode) {
				return CanvasRendererFactory.create(canvas, target, options, width, height, 2142890500);
			} else if (1 == mode) {
				return RendererFactory.newRenderer(canvas, target, options, flags);
			} else if (5 == mode) {
				return GlContextFactory.createGlContextC(canvas, target, options, archive, flags);
			} else if (mode == 3) {
				return Bootstrap.createRenderContext(canvas, target, options, archive, flags);
			} else {
				throw new IllegalArgumentException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.h(").append(')').toString());
		}
	}

	public abstract void setQuality(int quality);

	public abstract int getQuality();

	public abstract Sprite createSpriteAlt(int x, int y, int width, int height, boolean alpha);

	public abstract int getUsage();

	public abstract boolean hasExtA();

	public abstract boolean hasExtB();

	public abstract boolean hasExtC();

	public abstract boolean hasExtD();

	public abstract boolean hasExtE();

	public abstract boolean hasExtF();

	/**
	 * At most four buffers: a push when the read depth is already 3 throws and changes nothing.
	 * Nothing checks whether the same buffer is already on the stack.
	 */
	public final void pushFramebuffer(RenderBuffer buffer, int unused) {
		try {
			if (this.stackDepth * -1018245835 >= 3) {
				throw new RuntimeException();
			} else {
				if (this.stackDepth * -1018245835 >= 0) {
					this.stateStack[this.stackDepth * -1018245835].isDirty();
				} else {
					// With the stack empty, the layer being covered is the active surface, so a
					// surface must be activated before the first push or this throws
					// NullPointerException.
					this.activeSurface.isDirty();
				}

				// Increments the depth and stores at the new index in one expression; the buffer
				// then becomes topLayer and is activated last.
				this.stateStack[(this.stackDepth += 1321000221) * -1018245835] = buffer;
				this.topLayer = buffer;
				buffer.activate();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ab(").append(')').toString());
		}
	}

	public abstract boolean isFlagged();

	/**
	 * The same result as expandFloatRowsPrimary for the same arguments, without the exception
	 * wrapping; expandFloatRowsB and expandFloatRowsC are further copies.
	 */
	public float[] expandFloatRowsA(int width, int height, int paddedWidth, int paddedHeight, float[] source, int offset, int stride, int channels) {
		float[] result = new float[channels * (paddedHeight * paddedWidth)];
		if (stride == 0) {
			stride = width * channels;
		}

		for(int row = 0; row < paddedHeight; ++row) {
			if (row < height) {
				int rowStart = offset + stride * row;

				for(int column = 0; column < width; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[row * paddedWidth * channels + column * channels + channel] = source[channels * column + rowStart + channel];
					}
				}

				float[] lastPixel = new float[channels];

				for(int channel = 0; channel < channels; ++channel) {
					lastPixel[channel] = source[(width - 1) * channels + rowStart + channel];
				}

				for(int column = width; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (channels * (row * paddedWidth) + channels * column)] = lastPixel[channel];
					}
				}
			} else {
				int lastRowStart = (height - 1) * paddedWidth * channels;

				for(int column = 0; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (column * channels + channels * (paddedWidth * row))] = result[lastRowStart + channels * column + channel];
					}
				}
			}
		}

		return result;
	}

	public abstract boolean isRendering();

	public abstract void drawTexturedQuadAlt(int x, int y, int width, int height, int color, int mode, ScriptOps mask, int maskX, int maskY);

	public abstract void drawRectRaw(int x, int y, int width, int height, int color, int mode);

	public abstract boolean hasFrameBuffer();

	public abstract boolean hasDepthBuffer();

	public abstract boolean isGpuAccelerated();

	public final void fillRectAlt(int x, int y, int width, int height) {
		this.fillRect(x, y, width, height, 1);
	}

	public abstract boolean isHighQuality();

	public abstract String getDeviceName();

	public abstract boolean isAlphaSupported();

	public abstract void transformNormal(float x, float y, float z, float[] out);

	public abstract boolean canFlush();

	public abstract boolean canReadPixels();

	public abstract boolean canWritePixels();

	public abstract boolean canDraw();

	/**
	 * The same as registerSurface without the wrapping, as are registerSurfaceB, C, D and E: null
	 * is refused and an existing mapping is replaced without release.
	 */
	final void registerSurfaceQuiet(Canvas canvas, Rasterizer surface) {
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			this.surfaceMap.put(canvas, surface);
		}
	}

	public abstract boolean isCompressed();

	public final Rasterizer getActiveSurfaceAlt() {
		return this.activeSurface;
	}

	public void onDestroy() {
	}

	public abstract void setViewOffset(float x, float y);

	public abstract String getVendorName();

	public abstract String getRendererName();

	public abstract boolean isFiltering();

	public abstract void setSampleCount(int count);

	/**
	 * Needs an array of at least two entries; it writes the active surface's width and then its
	 * height. A pushed buffer does not change the answer.
	 */
	public void getSurfaceSize(int[] size) {
		if (null != this.activeSurface) {
			size[0] = this.activeSurface.getWidth();
			size[1] = this.activeSurface.getHeight();
		} else {
			// Before any surface is active both entries become 0, so callers can treat 0 by 0 as
			// no surface.
			size[1] = 0;
			size[0] = 0;
		}
	}

	public abstract boolean isWireframe();

	public abstract void flushCommands();

	public abstract boolean isMultisampled();

	public abstract void beginBatch();

	public abstract void endBatch();

	public abstract void setPointSize(float width, float height);

	public float[] expandFloatRowsB(int width, int height, int paddedWidth, int paddedHeight, float[] source, int offset, int stride, int channels) {
		float[] result = new float[channels * (paddedHeight * paddedWidth)];
		if (stride == 0) {
			stride = width * channels;
		}

		for(int row = 0; row < paddedHeight; ++row) {
			if (row < height) {
				int rowStart = offset + stride * row;

				for(int column = 0; column < width; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[row * paddedWidth * channels + column * channels + channel] = source[channels * column + rowStart + channel];
					}
				}

				float[] lastPixel = new float[channels];

				for(int channel = 0; channel < channels; ++channel) {
					lastPixel[channel] = source[(width - 1) * channels + rowStart + channel];
				}

				for(int column = width; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (channels * (row * paddedWidth) + channels * column)] = lastPixel[channel];
					}
				}
			} else {
				int lastRowStart = (height - 1) * paddedWidth * channels;

				for(int column = 0; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (column * channels + channels * (paddedWidth * row))] = result[lastRowStart + channels * column + channel];
					}
				}
			}
		}

		return result;
	}

	public abstract void flushBatch();

	public abstract void releaseResource(ResourceHolder resource);

	public void shutdownSafe() {
		slotInUse[1473836903 * this.contextId] = false;
		Enumeration canvases = this.surfaceMap.keys();

		while(canvases.hasMoreElements()) {
			Canvas canvas = (Canvas)canvases.nextElement();
			((Rasterizer)this.surfaceMap.get(canvas)).release();
		}

		this.releaseNative();
	}

	public abstract void setSmoothing(boolean enabled);

	public abstract boolean isFullscreen();

	public abstract void drawIndexed(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void setScissorRect(int x, int y, int width, int height);

	/**
	 * Reads the size from the canvas at call time. A null canvas gives 0 by 0 and is still passed
	 * on to the factory, which then receives a null canvas.
	 */
	public static RenderContext3 createForCanvas(int mode, Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags) {
		int width = 0;
		int height = 0;
		if (canvas != null) {
			Dimension size = canvas.getSize();
			width = size.width;
			height = size.height;
		}

		// Goes through the synchronized createRenderContext, so a creation started here does not
		// overlap with another on the class lock.
		return createRenderContext(mode, canvas, target, options, archive, flags, width, height, (byte)0);
	}

	abstract void drawQuadA(int x, int y, int width, int height, int color);

	abstract void drawQuadB(int x, int y, int width, int height, int color);

	abstract void drawQuadC(int x, int y, int width, int height, int color);

	abstract void drawQuadD(int x, int y, int width, int height, int color);

	abstract void drawQuadE(int x, int y, int width, int height, int color);

	public abstract void setColorKey(int red, int green, int blue);

	public abstract void drawMeshA(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void drawMeshB(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void drawMeshC(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void setViewportRect(int x, int y, int width, int height);

	/**
	 * The same as releaseSurface without the wrapping, as are disposeSurfaceAlt, B and C.
	 */
	public final void disposeSurface(Canvas canvas) {
		if (this.surfaceMap.containsKey(canvas)) {
			((Rasterizer)this.surfaceMap.get(canvas)).release();
			this.surfaceMap.remove(canvas);
		}
	}

	public void onFocus() {
	}

	public abstract void drawTexturedTriangle(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract void drawTexturedTriangleB(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract void clearBuffers();

	public abstract ScriptStackOps2 getStateSnapshot();

	public abstract void drawSpriteFlagged(int x, int y, int width, int height, int color, int mode, int flags);

	public abstract int sampleValue(int x1, int y1, int x2, int y2, int pointX, int pointY);

	abstract boolean testBoundsAlt(int x, int y, int offsetX, int offsetY, Position matrix, ModelBounds bounds);

	public abstract void drawTexturedQuadB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract void projectBoxAlt(Position matrix, ProjectedBox box, ModelBounds bounds);

	public abstract void projectBoxB(Position matrix, ProjectedBox box, ModelBounds bounds);

	public abstract ResourceHolder getResourceHolderAlt(int index);

	public abstract boolean isAlive();

	/**
	 * A copy of isSoftwareMode: true for 0 and 2 only.
	 */
	public static boolean isSoftwareModeAlt(int mode) {
		return 0 == mode || 2 == mode;
	}

	public abstract Sprite createSpriteB(int width, int height, boolean alpha, boolean cached);

	public abstract boolean isInitialized();

	public abstract Sprite createSpriteFromArrayA(int[] pixels, int offset, int stride, int width, int height, boolean cached);

	public abstract Sprite createSpriteFromArrayB(int[] pixels, int offset, int stride, int width, int height, boolean cached);

	public abstract Sprite createSpriteFromArrayC(int[] pixels, int offset, int stride, int width, int height, boolean cached);

	public abstract Sprite createSpriteFromArrayD(int[] pixels, int offset, int stride, int width, int height, boolean cached);

	public abstract void flushPending();

	public abstract void setTintAlt(AbstractContext tint);

	public abstract Sprite createSpriteFromSurfaceB(DrawingSurface surface, boolean alpha);

	public abstract Sprite snapshot(int x, int y, int width, int height, boolean alpha);

	public void onSuspend() {
	}

	public abstract ScriptOps createPixelSourceA(int width, int height, int[] offsets, int[] lengths);

	public abstract ScriptOps createPixelSourceB(int width, int height, int[] offsets, int[] lengths);

	public abstract void drawPixelSource(int color, ScriptOps source, int x, int y);

	public abstract void drawPixelSourceAlt(int color, ScriptOps source, int x, int y);

	public abstract FontRenderer createFontRendererB(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract FontRenderer createFontRendererC(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract FontRenderer createFontRendererD(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract FontRenderer createFontRendererE(BitmapFont font, FrameLayer[] layers, boolean antialias);

	public abstract void submitBoundsB(int count, BoundingVolume2[] volumes);

	public abstract void setPresentMode(int mode);

	abstract void doCleanupAlt();

	public abstract ScriptStackOps2 getStateSnapshotAlt();

	public abstract Sprite createSprite(int width, int height, boolean alpha, boolean cached);

	public abstract AnimatedModel createAnimatedModelB(ArchiveEntry entry, int flags, int ambient, int contrast, int scale);

	public abstract AnimatedModel createAnimatedModelC(ArchiveEntry entry, int flags, int ambient, int contrast, int scale);

	public abstract AnimatedModel createAnimatedModelD(ArchiveEntry entry, int flags, int ambient, int contrast, int scale);

	public abstract void setClipRectAlt(int x, int y, int width, int height);

	public final void disposeSurfaceAlt(Canvas canvas) {
		if (this.surfaceMap.containsKey(canvas)) {
			((Rasterizer)this.surfaceMap.get(canvas)).release();
			this.surfaceMap.remove(canvas);
		}
	}

	public abstract Sprite createSpriteFromSurfaceD(DrawingSurface surface, boolean alpha);

	public abstract Keyframe createKeyframeC(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options);

	public abstract Keyframe createKeyframeD(int width, int height, int[][] primary, int[][] secondary, int scale, int flags, int options);

	public void setDebugOverlay(boolean enabled) {
	}

	public abstract void setTransform(int index, float x, float y, float z, float intensity, float range);

	public abstract void drawTexturedQuadC(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract void drawBatchQuad(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract int getAvailableMemory();

	/**
	 * Forwards to fillRectRaw with mode 1, the colour included; fillRectQuick does the same.
	 */
	public final void fillRectBatch(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	public abstract int getTexelSize();

	public abstract int getLevelCount();

	public abstract int getStride();

	public BoundingVolume2 createBoundingVolumeAlt(int x, int y, int z, int radius, int flags, float scale) {
		return new BoundingVolume2(x, y, z, radius, flags, scale);
	}

	public abstract void setRenderEnabled(boolean enabled);

	public abstract void setViewMatrix(DataBuffer matrix);

	public abstract DataBuffer getViewMatrix();

	public abstract int getOffsetAt(int x, int y);

	public abstract DataBuffer getProjectionMatrix();

	public abstract void setTarget(DataBuffer buffer);

	/**
	 * Light colour (0xRRGGBB), the two light intensities and the light direction for model drawing.
	 */
	public abstract void setSunLight(int color, float intensity, float ambient, float x, float y, float z);

	public abstract void setLightScale(float scale);

	/**
	 * Writes the viewport as x, y, width, height into the first four entries.
	 */
	public abstract void getViewport(int[] viewport);

	/**
	 * Writes the clip rectangle as left, top, right, bottom into the first four entries.
	 */
	public abstract void getClip(int[] clip);

	public abstract boolean supportsMaterials();

	public abstract void setDepthMode(int mode, int bias);

	abstract Rasterizer createCanvasSurfaceAlt(Canvas canvas, int width, int height);

	public abstract void setGamma(float gamma);

	public abstract void setHue(float hue);

	public abstract void setLightA(int index, float x, float y, float z, float intensity, float range);

	public abstract void setLightB(int index, float x, float y, float z, float intensity, float range);

	public abstract void setLightC(int index, float x, float y, float z, float intensity, float range);

	public abstract boolean isMultiTexture();

	public abstract Position getWorldMatrix();

	public abstract void drawLineAlt(int x1, int y1, int x2, int y2);

	public abstract DataBuffer getDataBufferB();

	public abstract AbstractContext createTintA(int color);

	public abstract AbstractContext blendTintB(AbstractContext from, AbstractContext to, float amount, AbstractContext result);

	public abstract AbstractContext blendTintC(AbstractContext from, AbstractContext to, float amount, AbstractContext result);

	public abstract AbstractContext blendTintD(AbstractContext from, AbstractContext to, float amount, AbstractContext result);

	public abstract void setStateKeyAlt(int index, StateKey key);

	public abstract boolean isDirtyAlt();

	public abstract void setTintOverride(AbstractContext tint);

	public abstract boolean isBound();

	public abstract void setOffsetXY(float x, float y);

	public abstract void setRegion(int x, int y, int width, int height);

	public abstract void commitState();

	public abstract LoopTask createLoopTaskB(int width, int height);

	/**
	 * True for 1, 3 and 5, which are the non-zero modes createRenderContext accepts; no mode is
	 * true both here and in isSoftwareMode.
	 */
	public static boolean isHardwareMode(int mode) {
		return 1 == mode || 3 == mode || 5 == mode;
	}

	public abstract boolean isSwapInterval();

	public abstract void setCameraParams(float ambient, float diffuse, float x, float y, float z);

	/**
	 * The same as getSurfaceSize: width and height of the active surface, or 0 and 0.
	 */
	public void getSurfaceSizeAlt(int[] size) {
		if (null != this.activeSurface) {
			size[0] = this.activeSurface.getWidth();
			size[1] = this.activeSurface.getHeight();
		} else {
			size[1] = 0;
			size[0] = 0;
		}
	}

	public abstract ScriptOpcodes3 createScriptOpsB(int[] data);

	public abstract ScriptOpcodes3 createScriptOpsC(int[] data);

	public abstract void reloadTextures();

	public abstract boolean isDepthEnabled();

	public abstract boolean isStencilEnabled();

	public abstract void resetTransform();

	public abstract void resetState();

	public void setCameraTransformAlt(float x, float y, float z) {
		this.setCameraTransformFull(x, y, z, 0.0F, 1.0F, 1.0F);
	}

	abstract void setCameraTransformB(float x, float y, float z, float angle, float scaleX, float scaleY);

	abstract void setCameraTransformC(float x, float y, float z, float angle, float scaleX, float scaleY);

	public abstract void setStateKeyB(int index, StateKey key);

	public abstract void setStateKeyC(int index, StateKey key);

	public abstract void setStateKeyD(int index, StateKey key);

	public abstract void setStateKeyE(int index, StateKey key);

	public abstract void setStateKeyF(int index, StateKey key);

	public abstract Sprite createSpriteC(int width, int height, boolean alpha, boolean cached);

	public abstract void flushA();

	public abstract void flushB();

	public abstract void setScissorRectAlt(int x, int y, int width, int height);

	public abstract boolean isReadyAlt();

	public abstract void transformNormalAlt(float x, float y, float z, float[] out);

	public void onTerminate() {
	}

	public abstract Sprite createSpriteFromSurfaceE(DrawingSurface surface, boolean alpha);

	public abstract void setVsyncAlt(boolean enabled);

	public abstract void transformA(float x, float y, float z, float[] out);

	public abstract void transformB(float x, float y, float z, float[] out);

	public abstract void transformC(float x, float y, float z, float[] out);

	public abstract void transformD(float x, float y, float z, float[] out);

	public abstract void transformE(float x, float y, float z, float[] out);

	public abstract void setSwapMode(int mode);

	public abstract int getMaxLights();

	/**
	 * Occlusion query the region renderer makes for each tile corner: the segment from (x0, y0, z0)
	 * to (x1, y1, z1) against what was drawn; 0 when it is visible, else a mask of set bits.
	 */
	public abstract int traceSegment(int x0, int y0, int z0, int x1, int y1, int z1);

	public abstract RenderBuffer createRenderBufferAlt();

	public abstract AbstractContext createTintB(int color);

	public abstract MutableBounds createMutableBoundsB(int width, int height, PixelFormat format, Layer store, int flags);

	public abstract MutableBounds createMutableBoundsC(int width, int height, PixelFormat format, Layer store, int flags);

	public abstract MutableBounds createMutableBoundsD(int width, int height, PixelFormat format, Layer store, int flags);

	public abstract boolean isAvailable();

	public abstract DataBuffer getDataBufferC();

	public abstract ScriptOpcodes3 createScriptOpsD(int[] data);

	/**
	 * Each of these three only calls release; the byte value passed differs, and release does not
	 * read it.
	 */
	void releaseA() {
		this.release((byte)-105);
	}

	void releaseB() {
		this.release((byte)-67);
	}

	void releaseC() {
		this.release((byte)-92);
	}

	public abstract void drawTexturedTriangleC(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract int[] readPixelsA(int x, int y, int width, int height);

	public abstract int[] readPixelsB(int x, int y, int width, int height);

	public abstract void setFilter(int filter);

	public abstract Position getMatrixA();

	public abstract Position getMatrixB();

	public abstract void setTintDefault(AbstractContext tint);

	public abstract Position getMatrixC();

	public abstract Position getMatrixD();

	public abstract Position getMatrixE();

	public abstract void setHudAlt(Hud hud);

	public abstract void setRegionAlt(int x, int y, int width, int height);

	public abstract DataBuffer getDataBufferD();

	public abstract DataBuffer getDataBufferE();

	/**
	 * The same as setSurfaceOrigin without the wrapping: an unmapped canvas throws.
	 */
	public final void setSurfaceOriginAlt(Canvas canvas, int x, int y) {
		Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			surface.setPixelB(x, y);
		}
	}

	public abstract void setVerticesB(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight);

	public abstract boolean isMapped();

	public abstract RenderBuffer getRenderBuffer();

	public abstract void setVerticesC(ScriptOpcodes3 first, float firstWeight, ScriptOpcodes3 second, float secondWeight, ScriptOpcodes3 third, float thirdWeight);

	public abstract void transformF(float x, float y, float z, float[] out);

	public abstract void transformG(float x, float y, float z, float[] out);

	public abstract void setAntialias(boolean enabled);

	public abstract boolean isProgramLinked();

	/**
	 * A copy of createForCanvas: it takes the size from the canvas, or 0 by 0 for null.
	 */
	public static RenderContext3 createForCanvasAlt(int mode, Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags) {
		int width = 0;
		int height = 0;
		if (canvas != null) {
			Dimension size = canvas.getSize();
			width = size.width;
			height = size.height;
		}

		return createRenderContext(mode, canvas, target, options, archive, flags, width, height, (byte)0);
	}

	public abstract Position getTransform();

	/**
	 * The same dispatch as createRenderContext without the wrapping; only the last int passed to
	 * CanvasRendererFactory.create differs. Unknown modes, 2 among them, throw
	 * IllegalArgumentException.
	 */
	static synchronized RenderContext3 createRenderContextB(int mode, Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags, int width, int height) {
		if (0 == mode) {
			return CanvasRendererFactory.create(canvas, target, options, width, height, 249887369);
		} else if (1 == mode) {
			return RendererFactory.newRenderer(canvas, target, options, flags);
		} else if (5 == mode) {
			return GlContextFactory.createGlContextC(canvas, target, options, archive, flags);
		} else if (mode == 3) {
			return Bootstrap.createRenderContext(canvas, target, options, archive, flags);
		} else {
			throw new IllegalArgumentException("");
		}
	}

	/**
	 * A further copy of the same mode dispatch, likewise synchronized on the class.
	 */
	static synchronized RenderContext3 createRenderContextC(int mode, Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags, int width, int height) {
		if (0 == mode) {
			return CanvasRendererFactory.create(canvas, target, options, width, height, 2081104786);
		} else if (1 == mode) {
			return RendererFactory.newRenderer(canvas, target, options, flags);
		} else if (5 == mode) {
			return GlContextFactory.createGlContextC(canvas, target, options, archive, flags);
		} else if (mode == 3) {
			return Bootstrap.createRenderContext(canvas, target, options, archive, flags);
		} else {
			throw new IllegalArgumentException("");
		}
	}

	public abstract int getSceneIndex(int x, int y);

	public static boolean isHardwareModeB(int mode) {
		return 1 == mode || 3 == mode || 5 == mode;
	}

	public abstract boolean isSceneReady();

	public abstract void setResource(ResourceHolder resource);

	/**
	 * configure(0, 0) with no wrapping; a RuntimeException or ValueException reaches the caller
	 * unchanged.
	 */
	public final void resetAll() throws ValueException {
		this.configure(0, 0);
	}

	public abstract AnimatedModel createAnimatedModelE(ArchiveEntry entry, int flags, int ambient, int contrast, int scale);

	public abstract boolean isEnabled();

	/**
	 * Calls Canvas.setIgnoreRepaint(true) through reflection. Every exception is swallowed, a null
	 * canvas included, so the caller cannot tell whether it took. ensureSurface calls
	 * DisplayMode.disableRepaint instead of this method.
	 */
	public static void disableRepaint(Canvas canvas) {
		try {
			Class canvasClass = Class.forName("java.awt.Canvas");
			Method setIgnoreRepaint = canvasClass.getMethod("setIgnoreRepaint", Boolean.TYPE);
			setIgnoreRepaint.invoke(canvas, Boolean.TRUE);
		} catch (Exception e) {
		}
	}

	/**
	 * The wrapped form of setPosition: angle 0 and both scales 1.
	 */
	public void setCameraTransformD(float x, float y, float z, byte unused) {
		try {
			this.setCameraTransformFull(x, y, z, 0.0F, 1.0F, 1.0F);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.dd(").append(')').toString());
		}

	}

	/**
	 * The same steps as release: the slot, then every mapped surface, then releaseNative; the map
	 * keeps its entries.
	 */
	public void shutdownQuiet() {
		slotInUse[1473836903 * this.contextId] = false;
		Enumeration canvases = this.surfaceMap.keys();

		while(canvases.hasMoreElements()) {
			Canvas canvas = (Canvas)canvases.nextElement();
			((Rasterizer)this.surfaceMap.get(canvas)).release();
		}

		this.releaseNative();
	}

	public final Rasterizer getActiveSurfaceC() {
		return this.activeSurface;
	}

	public abstract void drawQuadF(int x1, int y1, int x2, int y2, int color, int mode);

	public final Rasterizer getActiveSurfaceD() {
		return this.activeSurface;
	}

	public abstract void drawTexturedTriangleD(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract void setSmoothingAlt(boolean enabled);

	final void registerSurfaceB(Canvas canvas, Rasterizer surface) {
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			this.surfaceMap.put(canvas, surface);
		}
	}

	final void registerSurfaceC(Canvas canvas, Rasterizer surface) {
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			this.surfaceMap.put(canvas, surface);
		}
	}

	final void registerSurfaceD(Canvas canvas, Rasterizer surface) {
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			this.surfaceMap.put(canvas, surface);
		}
	}

	public abstract boolean isValid();

	public final Rasterizer getActiveSurfaceB() {
		return this.activeSurface;
	}

	public final void disposeSurfaceB(Canvas canvas) {
		if (this.surfaceMap.containsKey(canvas)) {
			((Rasterizer)this.surfaceMap.get(canvas)).release();
			this.surfaceMap.remove(canvas);
		}
	}

	public final void disposeSurfaceC(Canvas canvas) {
		if (this.surfaceMap.containsKey(canvas)) {
			((Rasterizer)this.surfaceMap.get(canvas)).release();
			this.surfaceMap.remove(canvas);
		}
	}

	/**
	 * The same rules as activateSurface without the wrapping, as are activateSurfaceC and D: the
	 * canvas must be mapped, and the read depth and topLayer must allow the switch, or it throws.
	 */
	public final void activateSurfaceB(Canvas canvas) {
		Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
		if (surface == null) {
			throw new RuntimeException();
		} else if (-1018245835 * this.stackDepth <= 0 && this.topLayer == this.activeSurface) {
			if (this.topLayer != null) {
				this.topLayer.isDirty();
			}

			if (this.stackDepth * -1018245835 < 0) {
				this.topLayer = surface;
			}

			this.activeSurface = surface;
			surface.activate();
		} else {
			throw new RuntimeException();
		}
	}

	public final void activateSurfaceC(Canvas canvas) {
		Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
		if (surface == null) {
			throw new RuntimeException();
		} else if (-1018245835 * this.stackDepth <= 0 && this.topLayer == this.activeSurface) {
			if (this.topLayer != null) {
				this.topLayer.isDirty();
			}

			if (this.stackDepth * -1018245835 < 0) {
				this.topLayer = surface;
			}

			this.activeSurface = surface;
			surface.activate();
		} else {
			throw new RuntimeException();
		}
	}

	public final void activateSurfaceD(Canvas canvas) {
		Rasterizer surface = (Rasterizer)this.surfaceMap.get(canvas);
		if (surface == null) {
			throw new RuntimeException();
		} else if (-1018245835 * this.stackDepth <= 0 && this.topLayer == this.activeSurface) {
			if (this.topLayer != null) {
				this.topLayer.isDirty();
			}

			if (this.stackDepth * -1018245835 < 0) {
				this.topLayer = surface;
			}

			this.activeSurface = surface;
			surface.activate();
		} else {
			throw new RuntimeException();
		}
	}

	public abstract void setDataBufferTarget(DataBuffer buffer);

	/**
	 * The same as popFramebuffer without the wrapping: only the top buffer can be popped, and the
	 * last pop needs an active surface.
	 */
	public final void popBufferAlt(RenderBuffer buffer) {
		if (this.stackDepth * -1018245835 >= 0 && this.stateStack[-1018245835 * this.stackDepth] == buffer) {
			this.stateStack[(this.stackDepth -= 1321000221) * -1018245835 + 1] = null;
			buffer.isDirty();
			if (this.stackDepth * -1018245835 >= 0) {
				this.topLayer = this.stateStack[-1018245835 * this.stackDepth];
				this.stateStack[-1018245835 * this.stackDepth].activate();
			} else {
				this.topLayer = this.activeSurface;
				this.activeSurface.activate();
			}

		} else {
			throw new RuntimeException();
		}
	}

	public abstract void setLayerCount(int count);

	public void onDebugA(boolean enabled) {
	}

	public abstract boolean isExtensionA();

	public void onDebugB(boolean enabled) {
	}

	public abstract void fillInfo(int[] info);

	public final Drawable3 getTopLayerAlt() {
		return this.topLayer;
	}

	/**
	 * Each of these quick methods forwards to its primitive with mode 1 and does no exception
	 * wrapping.
	 */
	public final void fillRectQuick(int x, int y, int width, int height, int color) {
		this.fillRectRaw(x, y, width, height, color, 1);
	}

	public final void drawRectQuick(int x, int y, int width, int height, int color) {
		this.drawRectRaw(x, y, width, height, color, 1);
	}

	public final void drawHorizontalQuick(int x, int y, int length, int color) {
		this.drawHorizontal(x, y, length, color, 1);
	}

	public final void drawHorizontalQuickB(int x, int y, int length, int color) {
		this.drawHorizontal(x, y, length, color, 1);
	}

	public final void drawHorizontalQuickC(int x, int y, int length, int color) {
		this.drawHorizontal(x, y, length, color, 1);
	}

	/**
	 * The wrapped form of getSurfaceSize.
	 */
	public void getSurfaceSizeB(int[] size) {
		try {
			if (null != this.activeSurface) {
				size[0] = this.activeSurface.getWidth();
				size[1] = this.activeSurface.getHeight();
			} else {
				size[1] = 0;
				size[0] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.a(").append(')').toString());
		}
	}

	public abstract LoopTask createLoopTaskC(int width, int height);

	/**
	 * Calls the five-int fillRect with mode 1 and no colour, as fillRectAlpha does.
	 */
	public final void fillRectQuickA(int x, int y, int width, int height) {
		this.fillRect(x, y, width, height, 1);
	}

	public final void drawVerticalQuick(int x, int y, int length, int color) {
		this.drawVertical(x, y, length, color, 1);
	}

	public final void drawLineQuickA(int x1, int y1, int x2, int y2, int color) {
		this.drawLine(x1, y1, x2, y2, color, 1);
	}

	public final void drawLineQuickB(int x1, int y1, int x2, int y2, int color) {
		this.drawLine(x1, y1, x2, y2, color, 1);
	}

	public abstract int getSampleAt(int x, int y);

	/**
	 * Both offsets 0, as in checkBounds.
	 */
	public boolean testBoundsQuick(int x, int y, Position matrix, ModelBounds bounds) {
		return this.testBounds(x, y, 0, 0, matrix, bounds);
	}

	/**
	 * cached false, as in createSprite with a byte argument.
	 */
	public Sprite createSpriteQuick(int width, int height, boolean alpha) {
		return this.createSprite(width, height, alpha, false);
	}

	public Sprite createSpriteQuickA(int[] pixels, int offset, int stride, int width, int height) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, true);
	}

	public Sprite createSpriteQuickB(int[] pixels, int offset, int stride, int width, int height) {
		return this.createSpriteFromPixels(pixels, offset, stride, width, height, true);
	}

	public void onIdle() {
	}

	final void registerSurfaceE(Canvas canvas, Rasterizer surface) {
		if (surface == null) {
			throw new RuntimeException("");
		} else {
			this.surfaceMap.put(canvas, surface);
		}
	}

	public void onStartA() {
	}

	public abstract boolean isCleared();

	public void onStartB() {
	}

	public void onStartC() {
	}

	public abstract void clearRect(int x, int y, int width, int height);

	public abstract boolean isDrawable();

	/**
	 * supportsA and supportsB answer true in the base.
	 */
	public boolean supportsA() {
		return true;
	}

	public boolean supportsB() {
		return true;
	}

	public abstract void drawQuadG(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void projectBoxC(Position matrix, ProjectedBox box, ModelBounds bounds);

	/**
	 * Angle 0 and scales 1, as setPosition.
	 */
	public void setCameraTransformE(float x, float y, float z) {
		this.setCameraTransformFull(x, y, z, 0.0F, 1.0F, 1.0F);
	}

	public abstract ScriptOps createPixelSourceC(int width, int height, int[] offsets, int[] lengths);

	/**
	 * A further copy of expandFloatRowsPrimary without the wrapping.
	 */
	public float[] expandFloatRowsC(int width, int height, int paddedWidth, int paddedHeight, float[] source, int offset, int stride, int channels) {
		float[] result = new float[channels * (paddedHeight * paddedWidth)];
		if (stride == 0) {
			stride = width * channels;
		}

		for(int row = 0; row < paddedHeight; ++row) {
			if (row < height) {
				int rowStart = offset + stride * row;

				for(int column = 0; column < width; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[row * paddedWidth * channels + column * channels + channel] = source[channels * column + rowStart + channel];
					}
				}

				float[] lastPixel = new float[channels];

				for(int channel = 0; channel < channels; ++channel) {
					lastPixel[channel] = source[(width - 1) * channels + rowStart + channel];
				}

				for(int column = width; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (channels * (row * paddedWidth) + channels * column)] = lastPixel[channel];
					}
				}
			} else {
				int lastRowStart = (height - 1) * paddedWidth * channels;

				for(int column = 0; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (column * channels + channels * (paddedWidth * row))] = result[lastRowStart + channels * column + channel];
					}
				}
			}
		}

		return result;
	}

	public boolean testBoundsB(int x, int y, Position matrix, ModelBounds bounds) {
		return this.testBounds(x, y, 0, 0, matrix, bounds);
	}

	/**
	 * The same as expandByteRows without the wrapping.
	 */
	public byte[] expandByteRowsAlt(int width, int height, int paddedWidth, int paddedHeight, byte[] source, int offset, int stride, int channels) {
		byte[] result = new byte[channels * (paddedWidth * paddedHeight)];
		if (0 == stride) {
			stride = width * channels;
		}

		for(int row = 0; row < paddedHeight; ++row) {
			if (row < height) {
				int rowStart = offset + stride * row;

				for(int column = 0; column < width; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[column * channels + row * paddedWidth * channels + channel] = source[rowStart + column * channels + channel];
					}
				}

				byte[] lastPixel = new byte[channels];

				for(int channel = 0; channel < channels; ++channel) {
					lastPixel[channel] = source[channel + ((width - 1) * channels + rowStart)];
				}

				for(int column = width; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channels * column + row * paddedWidth * channels + channel] = lastPixel[channel];
					}
				}
			} else {
				int lastRowStart = paddedWidth * (height - 1) * channels;

				for(int column = 0; column < paddedWidth; ++column) {
					for(int channel = 0; channel < channels; ++channel) {
						result[channel + (paddedWidth * row * channels + column * channels)] = result[column * channels + lastRowStart + channel];
					}
				}
			}
		}

		return result;
	}

	/**
	 * Takes the top object of the frame's object stack and stores it as definition.uiLabel. The
	 * head is stepped down first and read in scaled form, so the slot read is the one just below
	 * the old head.
	 */
	static final void popStringToField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			// The cast makes any non-String on the stack throw ClassCastException, which leaves
			// through the wrapping; a null is stored as is.
			definition.uiLabel = (String)frame.objects[(frame.head -= 909341825) * -894383231];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.jl(").append(')').toString());
		}

	}

	/**
	 * Runs one developer-console line. The first group (help, cls, displayfps, renderer, heap,
	 * getcamerapos) runs for everyone. The second group runs only when the gate below passes; a
	 * command it does not return from is sent to the server while the game state reads 8 or 10.
	 * Outside those states, anything still unhandled is reported as an unknown command.
	 * firstOption and secondOption are used only in that server packet.
	 */
	public static void handleCommand(String command, boolean firstOption, boolean secondOption, byte unused) {
		try {
			try {
				// The help text lists only the first group.
				if (command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
					Archive.logMessage("commands - This command", 1557956803);
					Archive.logMessage("cls - Clear console", -835242074);
					Archive.logMessage("displayfps - Toggle FPS and other information", 511198185);
					Archive.logMessage("renderer - Print graphics renderer information", -688696085);
					Archive.logMessage("heap - Print java memory information", -1481068582);
					Archive.logMessage("getcamerapos - Print location and direction of camera for use in bug reports", -1507471291);
					return;
				}

				// Clears the console by setting the line count and scroll offset to 0; the stored
				// lines themselves are not touched here.
				if (command.equalsIgnoreCase("cls")) {
					InputState.count = 0;
					InputState.scrollOffset = 0;
					return;
				}

				if (command.equalsIgnoreCase("displayfps")) {
					// Flips client.showFps and reports the new state.
					client.showFps = !client.showFps;
					if (client.showFps) {
						Archive.logMessage("FPS on", -704601517);
					} else {
						Archive.logMessage("FPS off", -885379533);
					}

					return;
				}

				// renderer and heap are matched case-sensitively, unlike the other commands in
				// this group.
				if (command.equals("renderer")) {
					ScriptStackOps2 state = PixelEncoder.defaultCodec.getStateSnapshot();
					Archive.logMessage("Toolkit ID: " + ClientVarSource.preferences.flagsCopy.getValue((short)227), 1508550341);
					Archive.logMessage("Vendor: " + -562402297 * state.sourceId, 791861265);
					Archive.logMessage("Name: " + state.label, 592692742);
					Archive.logMessage("Version: " + 119242439 * state.slot, -475449409);
					Archive.logMessage("Device: " + state.text, 1236334451);
					Archive.logMessage("Driver Version: " + -5724017208592998783L * state.timestamp, -1102108636);
					String deviceInfo = PixelEncoder.defaultCodec.getDeviceName();
					// The device name line is printed only when it is not empty.
					if (deviceInfo.length() > 0) {
						Archive.logMessage(deviceInfo, 959744236);
					}

					return;
				}

				if (command.equals("heap")) {
					Archive.logMessage("Heap: " + -1690073677 * SystemInfo.maxMemory + "MB", -863471642);
					return;
				}

				// Prints camera position and look-at point with the ground height under each,
				// relative to the scene's base tile.
				if (command.equalsIgnoreCase("getcamerapos")) {
					PlayerPosition base = client.scene.getPosition((byte)68);
					// Two sources for the camera: when CameraState.sharedCounter reads 2 the
					// camera object supplies both points in fine units; otherwise separate static
					// camera fields are combined with the base tile.
					if (-1139653051 * CameraState.sharedCounter == 2) {
						Bounds position = ScriptOpcodes.camera.getViewVector((byte)26);
						Bounds lookAt = ScriptOpcodes.camera.getControllerPosition(-1483037666);
						// x and z are shifted right by 9 (divided by 512, rounding toward minus
						// infinity) to build the PlayerPosition. The height is the ground height
						// at the point, measured from the base tile, plus the camera's y.
						Archive.logMessage("Pos: " + new PlayerPosition(GameState.defaultInstance.plane, (int)position.x >> 9, (int)position.z >> 9).toString() + " Height: " + (ObjectDefinition.getTileHeight((int)position.x - (-597167579 * base.tileX << 9), (int)position.z - (base.tileY * -375378989 << 9), GameState.defaultInstance.plane, (byte)99) + (int)position.y), -343791536);
						Archive.logMessage("Look: " + new PlayerPosition(GameState.defaultInstance.plane, (int)lookAt.x >> 9, (int)lookAt.z >> 9).toString() + " Height: " + (ObjectDefinition.getTileHeight((int)lookAt.x - (-597167579 * base.tileX << 9), (int)lookAt.z - (base.tileY * -375378989 << 9), GameState.defaultInstance.plane, (byte)-61) + (int)lookAt.y), -120812121);
					} else {
						// Prints plane, then the quotient and remainder by 64 of the absolute x
						// and y. Example: base tileX 3200 plus an offset of 1 gives 3201, printed
						// as 50 and 1. The height here has Flags.cachedHeight subtracted instead
						// of a y added.
						Archive.logMessage("Pos: " + GameState.defaultInstance.plane + "," + ((FlagSetReader.loadCount * 435924381 >> 9) + -597167579 * base.tileX >> 6) + "," + (base.tileY * -375378989 + (SynthMixer.cameraZ * 1022849339 >> 9) >> 6) + "," + ((435924381 * FlagSetReader.loadCount >> 9) + base.tileX * -597167579 & 63) + "," + (-375378989 * base.tileY + (1022849339 * SynthMixer.cameraZ >> 9) & 63) + " Height: " + (ObjectDefinition.getTileHeight(FlagSetReader.loadCount * 435924381, 1022849339 * SynthMixer.cameraZ, GameState.defaultInstance.plane, (byte)34) - -330492053 * Flags.cachedHeight), 689330852);
						Archive.logMessage("Look: " + GameState.defaultInstance.plane + "," + (base.tileX * -597167579 + TargetTileX.lookX * 159412519 >> 6) + "," + (-595705693 * AsyncTaskRunner.asyncCounter + base.tileY * -375378989 >> 6) + "," + (-597167579 * base.tileX + 159412519 * TargetTileX.lookX & 63) + "," + (AsyncTaskRunner.asyncCounter * -595705693 + base.tileY * -375378989 & 63) + " Height: " + (ObjectDefinition.getTileHeight(TargetTileX.lookX * 159412519, -595705693 * AsyncTaskRunner.asyncCounter, GameState.defaultInstance.plane, (byte)21) - EffectManager.tickCounter * -1515031019), -531283782);
					}

					return;
				}
			} catch (Exception e) {
				// Any exception in the first group shows the localized error text and ends the
				// call, so the command is neither tried in the second group nor forwarded.
				Archive.logMessage(CopySource.errorText.get(client.language, 1807206466), 1057527724);
				return;
			}

			// The second group runs when OptionFlag.GUEST_FLAG differs from
			// ArrayUtils.sharedBuffer, or when pendingAction reads 2 or more; otherwise control
			// drops straight to the final unknown-command check.
			if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer || 1876999611 * client.pendingAction >= 2) {
				try {
					if (command.equalsIgnoreCase("wm1")) {
						// Asks for display mode 1 and reports Success only if DisplayInfo.getMode
						// reads 1 back; wm2 works the same way for mode 2.
						FieldReader.refreshDisplay(1, -1, -1, false, 151086504);
						if (DisplayInfo.getMode(16711680) == 1) {
							Archive.logMessage("Success", 1451907073);
						} else {
							Archive.logMessage("Failure", 1546463862);
						}

						return;
					}

					if (command.equalsIgnoreCase("wm2")) {
						FieldReader.refreshDisplay(2, -1, -1, false, -1956217577);
						if (DisplayInfo.getMode(16711680) == 2) {
							Archive.logMessage("Success", 864330644);
						} else {
							Archive.logMessage("Failure", 1790470533);
						}

						return;
					}

					// wm3 is accepted only while CameraAngle.active is set, and asks for 1024 by
					// 768; when it is not set, wm3 goes on to the checks below.
					if (CameraAngle.active && command.equalsIgnoreCase("wm3")) {
						FieldReader.refreshDisplay(3, 1024, 768, false, -2066200163);
						if (DisplayInfo.getMode(16711680) == 3) {
							Archive.logMessage("Success", 421099393);
						} else {
							Archive.logMessage("Failure", -1382183006);
						}

						return;
					}

					if (command.startsWith("setlobby ")) {
						// Accepted only while the game state reads 19; in any other state it
						// reports Failure and changes nothing.
						if (320640379 * client.gameState != 19) {
							Archive.logMessage("Failure", 1192799795);
						} else {
							int port = -1;
							Object placeholder = null;
							// substring(9) drops "setlobby " (nine characters); the rest must be a
							// port, one space, then a host name.
							String arguments = command.substring(9);
							int space = arguments.indexOf(32);
							if (space == -1) {
								Archive.logMessage("Failure", -1512508863);
								return;
							}

							try {
								// A port that fails to parse stays -1 and is reported as Failure;
								// a port written as -1 is refused the same way.
								port = Integer.parseInt(arguments.substring(0, space));
							} catch (NumberFormatException e) {
							}

							if (-1 == port) {
								Archive.logMessage("Failure", 527324369);
								return;
							}

							// The trimmed host gets ".server.example" appended. Example: "setlobby
							// 5000 alpha" sets host alpha.server.example and port 5000.
							HeapNode.setConfig(arguments.substring(1 + space).trim() + ".server.example", port, -670286492);
							Archive.logMessage("Success", -106399512);
						}

						return;
					}

					if (command.startsWith("setmediastream ")) {
						if (320640379 * client.gameState != 19) {
							Archive.logMessage("Failure", 122231056);
						} else {
							int port = -1;
							Object placeholder = null;
							// substring(15) drops "setmediastream "; the port and host rules match
							// setlobby, including the state-19 check.
							String arguments = command.substring(15);
							int space = arguments.indexOf(32);
							if (-1 == space) {
								Archive.logMessage("Failure", 542832102);
								return;
							}

							try {
								port = Integer.parseInt(arguments.substring(0, space));
							} catch (NumberFormatException e) {
							}

							if (port == -1) {
								Archive.logMessage("Failure", 1172932562);
								return;
							}

							ClientUpdates.setCurrentSession(arguments.substring(1 + space).trim() + ".server.example", port, (byte)-9);
							// ClientResetTask.sharedConnection, which nothing set, is the update server's handler (SceneState.sharedRenderer); connect is its handleEvent.
							SceneState.sharedRenderer.handleEvent(LocLoader.current.id, LocLoader.current.checksum((byte)-2), (byte)11);
							// The archive loader is reset only after the new session is set and
							// the event has been sent.
							CameraAngle.archiveLoader.reset(-2143835290);
							Archive.logMessage("Success", -906489016);
						}

						return;
					}

					// Each tkN command queues the toolkit change, then reads the preference back.
					// Only when it reads N does it store N in preferences.flags, save the config
					// file and clear client.toolkitChangePending; otherwise it reports Failure.
					if (command.equalsIgnoreCase("tk0")) {
						ObjectUpdateTask.queueDialogCommand(0, false, (byte)-1);
						if (ClientVarSource.preferences.flagsCopy.getValue((short)227) == 0) {
							Archive.logMessage("Success", -829693989);
							ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short)27616);
							ObfuscatedLauncherUtil.saveConfigFile();
							client.toolkitChangePending = false;
						} else {
							Archive.logMessage("Failure", 1442240037);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk1")) {
						ObjectUpdateTask.queueDialogCommand(1, false, (byte)-1);
						if (ClientVarSource.preferences.flagsCopy.getValue((short)227) == 1) {
							Archive.logMessage("Success", 217743891);
							ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 1, (short)32605);
							ObfuscatedLauncherUtil.saveConfigFile();
							client.toolkitChangePending = false;
						} else {
							Archive.logMessage("Failure", 1460449545);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk3")) {
						ObjectUpdateTask.queueDialogCommand(3, false, (byte)-1);
						if (ClientVarSource.preferences.flagsCopy.getValue((short)227) == 3) {
							Archive.logMessage("Success", -331160348);
							ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 3, (short)31792);
							ObfuscatedLauncherUtil.saveConfigFile();
							client.toolkitChangePending = false;
						} else {
							Archive.logMessage("Failure", 303707901);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk5")) {
						ObjectUpdateTask.queueDialogCommand(5, false, (byte)-1);
						if (ClientVarSource.preferences.flagsCopy.getValue((short)227) == 5) {
							Archive.logMessage("Success", 2111475724);
							ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 5, (short)12746);
							ObfuscatedLauncherUtil.saveConfigFile();
							client.toolkitChangePending = false;
						} else {
							Archive.logMessage("Failure", -1257454715);
						}

						return;
					}

					// In state 8 it goes back to the login screen, in state 15 it asks the
					// secondary connection to close, and in other states it does nothing.
					if (command.equalsIgnoreCase("clientdrop")) {
						if (320640379 * client.gameState == 8) {
							PhysicsSolver.returnToLoginScreen(-931849835);
						} else if (15 == 320640379 * client.gameState) {
							client.secondaryConnection.closeRequested = true;
						}

						return;
					}

					if (command.equalsIgnoreCase("breakcon")) {
						OutgoingPacket2[] connections = client.connections;

						// Writes one byte to each connection that has a stream, then resets
						// SceneState.sharedRenderer. A null entry in client.connections throws,
						// which ends in the error text.
						for(int i = 0; i < connections.length; ++i) {
							OutgoingPacket2 connection = connections[i];
							if (connection.getStream(-2066581908) != null) {
								connection.getStream(-1444064239).writeByte((byte) 70);
							}
						}

						SceneState.sharedRenderer.reset();
						return;
					}

					// getclientvarpbit must be tested before getclientvarp, because the shorter
					// prefix also matches the longer command; substring(17) skips the prefix and
					// one space.
					if (command.startsWith("getclientvarpbit")) {
						// A missing or non-numeric id throws NumberFormatException, which the
						// catch below turns into the localized error text.
						int varbitId = Integer.parseInt(command.substring(17));
						Archive.logMessage("varpbit=" + Defaults.variables.measureWidthLimit(Defaults.variables.fetchReader(varbitId, -890286392), 1637819904), -303138037);
						return;
					}

					if (command.startsWith("getclientvarp")) {
						int varpId = Integer.parseInt(command.substring(14));
						Archive.logMessage("varp=" + Defaults.variables.measureHeightLimit(Defaults.variables.fetchDefinition(DefinitionKey.DEFAULT, varpId, 1651056067), -1117248184), 922586270);
						return;
					}

					if (command.startsWith("directlogin")) {
						// Splits after "directlogin " on spaces; only exactly two parts are
						// submitted, and any other count does nothing.
						String[] credentials = StringSplitter.split(command.substring(12), ' ', 1264795428);
						if (credentials.length == 2) {
							TextureLoader.submitLogin(credentials[0], credentials[1], 1243983423);
						}

						return;
					}

					// Only the first part after "snlogin " is read, as an int; a bad number ends
					// in the error text.
					if (command.startsWith("snlogin ")) {
						String[] arguments = StringSplitter.split(command.substring(8), ' ', -265042534);
						Flags.setCurrentId(Integer.parseInt(arguments[0]), -415943188);
						return;
					}

					if (command.startsWith("setoutput ")) {
						// The path is everything after "setoutput ". If that file exists, a name
						// with the current time and .log appended is tried instead; if that exists
						// too, nothing changes.
						File file = new File(command.substring(10));
						if (file.exists()) {
							file = new File(command.substring(10) + "." + MonotonicClock.currentTimeChecked(-270635168) + ".log");
							if (file.exists()) {
								Archive.logMessage("file already exists!", -423916328);
								return;
							}
						}

						// The previous log stream is closed and dropped before the new one opens,
						// so when opening fails logStream stays null and logging to a file stops.
						if (null != Archive.logStream) {
							Archive.logStream.close();
							Archive.logStream = null;
						}

						try {
							Archive.logStream = new FileOutputStream(file);
						} catch (FileNotFoundException e) {
							Archive.logMessage("Could not create " + file.getName(), -342654593);
						} catch (SecurityException e) {
							Archive.logMessage("Cannot write to " + file.getName(), -550613518);
						}

						return;
					}

					// Matched case-sensitively; closing when no stream is open is harmless, and
					// logStream ends up null either way.
					if (command.equals("closeoutput")) {
						if (null != Archive.logStream) {
							Archive.logStream.close();
						}

						Archive.logStream = null;
						return;
					}

					// Reads the whole file, removes carriage returns, splits on newlines and hands
					// the lines to ChatRenderer.executeAll. There is no return after it, so the
					// runscript line itself then reaches the forwarding step below.
					if (command.startsWith("runscript ")) {
						File script = new File(command.substring(10));
						if (!script.exists()) {
							Archive.logMessage("No such file", 1989805036);
							return;
						}

						byte[] contents = TileRotation.readFileBytes(script, -487733929);
						if (null == contents) {
							Archive.logMessage("Failed to read file", 1620893692);
							return;
						}

						ChatRenderer.executeAll(StringSplitter.split(LocationDefinition.replaceChar(ModelBuilder.bytesToString(contents, 0, contents.length, (byte) 0), '\r', "", -1336152050), '\n', 1988056973), 1430750651);
					}

					// forward the command to the server while in game
					if (320640379 * client.gameState == 8 || 10 == client.gameState * 320640379) {
						OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-865305574);
						OutgoingPacket packet = Category.createBuffer(RequestType.kind20, connection.cipher, (byte)119);
						// Packet layout: a length byte of command.length() + 3, firstOption and
						// secondOption as 0 or 1, then the command text.
						packet.buffer.writeByte(command.length() + 3, 1511994617);
						packet.buffer.writeByte(firstOption ? 1 : 0, 679745524);
						packet.buffer.writeByte(secondOption ? 1 : 0, 212198274);
						packet.buffer.writeString(command, (byte)112);
						connection.send(packet, -1671233020);
					}
				} catch (Exception e) {
					Archive.logMessage(CopySource.errorText.get(client.language, 1162558380), 1987379847);
					return;
				}
			}

			// Only outside states 8 and 10 is unhandled input reported locally; in those states
			// the server got the command and no local message appears.
			if (320640379 * client.gameState != 8 && 320640379 * client.gameState != 10) {
				Archive.logMessage(CopySource.unknownCommandText.get(client.language, 1878390091) + command, 1161856253);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.u(").append(')').toString());
		}
	}

	static final void pushClientValue(ScriptFrame frame, byte unused) {
		try {
			// Steps frame.objectCount down (read in scaled form) and writes client.scriptValue2,
			// also read scaled, into frame.flags at the new count minus 1.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 109277219 * client.scriptValue2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.vz(").append(')').toString());
		}

	}

	/**
	 * Clears the current target: mask bit 1 the colour (to argb), bit 2 the depth.
	 */
	public abstract void clear(int mask, int argb);

	/**
	 * Turns writes to the depth buffer on or off (depth testing is setDepthTest).
	 */
	public abstract void setDepthWrite(boolean enabled);

	/**
	 * Applies changed display settings (window mode, vsync) to the running renderer.
	 */
	public abstract void reset();

	public abstract boolean supportsExtended();

	public abstract boolean supportsModels();

	public abstract boolean supportsLightTextures();

	public abstract boolean supportsColorTint();

	public abstract void setColorTint(float red, float green, float blue, float hue, float light);

	/**
	 * Widens the clip rectangle back to the whole target.
	 */
	public abstract void resetClip();

	public abstract Position getModelTransform();

	public abstract void setModelTransform(Position transform);

	/**
	 * Saves the draw state (depth, blend, transforms) that restoreState puts back.
	 */
	public abstract void saveState();

	public abstract void restoreState();

	public abstract void pushState(int index, StateKey key);

	public abstract void popState();

	/**
	 * Saves the clip and draw state that popState puts back; the interface draw brackets the
	 * components drawn by their own routines (drop markers, hitmarks, models) with the two.
	 */
	public abstract void pushState();

	/**
	 * Draws the scene prepared for this frame into the viewport (the interface draw calls it once
	 * isSceneReady says the scene is there).
	 */
	public abstract void drawScene();

	/**
	 * Turns the model pass of an interface model component on (its camera and lighting are set,
	 * then the model is drawn) and off again before the next component draws flat.
	 */
	public abstract void setModelRendering(boolean enabled);

	/**
	 * A line width pixels wide: the quad around the segment, as two triangles of one colour. A
	 * line of no length is a width x width square on its point.
	 */
	public final void drawLineWidth(int x1, int y1, int x2, int y2, int color, int width, int mode) {
		// Integer endpoints become float differences; length is the Euclidean length of the
		// segment.
		float dx = (float) (x2 - x1);
		float dy = (float) (y2 - y1);
		float length = (float) Math.sqrt((double) (dx * dx + dy * dy));
		if (length == 0.0F) {
			// width / 2 rounds down, so an even width puts one more pixel before the point than
			// after it: width 4 covers x1 - 2 through x1 + 1.
			this.fillRectRaw(x1 - width / 2, y1 - width / 2, width, width, color, mode);
			return;
		}
		// The quad reaches across the line's minor axis (width - 1) / 2 one way and width / 2 the
		// other, as the square above: a 3-wide line covers 3 rows or columns whichever way it runs,
		// and a slanted one its width across.
		boolean xMajor = Math.abs(dx) >= Math.abs(dy);
		// across scales the width by length over the major-axis span, so the quad's extent along
		// the minor axis gives about width across the slant. Example: (0,0) to (10,0) with width 3
		// gives across 3, near 1 and far 1, covering y from -1 to 1. From (0,0) to (10,10) with
		// width 3, across is round(3 * 14.14 / 10) = 4, so near 1 and far 2.
		int across = Math.round(width * length / Math.max(Math.abs(dx), Math.abs(dy)));
		int near = (across - 1) / 2;
		int far = across / 2;
		int nearX = xMajor ? 0 : near;
		int nearY = xMajor ? near : 0;
		int farX = xMajor ? 0 : far;
		int farY = xMajor ? far : 0;
		// The two triangles share the diagonal from the near side at the start to the far side at
		// the end, and together cover the quad; all three corners get the same colour and depth 0.
		this.fillTriangle(x1 + nearX, y1 + nearY, 0.0F, x2 + nearX, y2 + nearY, 0.0F, x2 - farX, y2 - farY, 0.0F, color, color, color, mode);
		this.fillTriangle(x1 + nearX, y1 + nearY, 0.0F, x2 - farX, y2 - farY, 0.0F, x1 - farX, y1 - farY, 0.0F, color, color, color, mode);
	}

	/**
	 * Number of worker threads the renderer draws the scene with.
	 */
	public abstract int getWorkerCount();

	public abstract boolean isIdle(int unused);

	/**
	 * True when the target lost its contents (resized, restored) and must be drawn again.
	 */
	public abstract boolean isInvalidated();

	/**
	 * Projects the world point with the current view and projection; out receives the screen x,
	 * y and the depth.
	 */
	public abstract void project(int x, int y, int z, float[] out);

	/**
	 * A line drawn in dashes: dash pixels on, gap pixels off, the pattern shifted by offset.
	 */
	public abstract void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset);

	/**
	 * A line drawn only where the mask (placed at maskX, maskY) lets it through.
	 */
	public abstract void drawLineWithWidthClipped(int x1, int y1, int x2, int y2, int color, int mode, ScriptOps mask, int maskX, int maskY);

	/**
	 * True when the renderer keeps its buffers in a native heap the caller makes for it
	 * (allocateHeap, then setHeap): the shader back ends do, the software one does not.
	 */
	public abstract boolean supportsHeap();

	/**
	 * A native heap of size bytes for this renderer's buffers.
	 */
	public abstract jaclib.memory.heap.NativeHeap allocateHeap(int size);

	/**
	 * Hands the renderer the heap its buffers are allocated from.
	 */
	public abstract void setHeap(jaclib.memory.heap.NativeHeap heap);

	/**
	 * The range the viewport maps depth into (0 to 1 by default).
	 */
	public abstract void setDepthRange(float near, float far);

	/**
	 * The renderer's scratch matrix: the caller fills it and uses it before anything else does.
	 */
	public abstract DataBuffer getBuffer();

	/**
	 * As project, also for a point behind the eye (project reports such a point as -1, -1).
	 */
	public abstract void projectUnclipped(int x, int y, int z, float[] out);

	/**
	 * How many lights the renderer draws with; the environment's own sun values are taken only
	 * when this is above 0.
	 */
	public abstract int getCount();

	/**
	 * Fog colour, start and end, as setFogColor takes them (a start of -1 is no fog).
	 */
	public abstract void setAmbient(int color, int start, int end);

	/**
	 * Returns the lighting to the renderer's starting state after a pass that set its own (the sky
	 * box); the scene sets its own sun again before it draws (SceneRegion.updateCamera).
	 */
	public abstract void resetLighting();

	/**
	 * Draw distance, set when the renderer is made.
	 */
	public abstract void setDistance(int distance);

	/**
	 * Limit, set when the renderer is made.
	 */
	public abstract void setLimit(int limit);

	/**
	 * The debug toggle (command 1); isFlagged reads it back.
	 */
	public abstract void setFlag(boolean flag);

	/**
	 * Turns the renderer's optional mode on: true when it is on afterwards. isEnabled reads it;
	 * reset turns it off.
	 */
	public abstract boolean enable();

	/**
	 * Lets go of the canvas about to be replaced (WidgetManager.drawFrame, before the new canvas
	 * goes in): its surface is released and leaves the map (releaseSurface).
	 */
	public abstract void attach(Canvas canvas, int unused);

	/**
	 * Makes the canvas's surface the one drawn to and shows the frame on it.
	 */
	public abstract void present(Canvas canvas, int unused);
}
