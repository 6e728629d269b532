/*
 * A software render target built from an int color layer (MaskHelper) and a float layer
 * (FloatGrid), drawing into a CanvasContext. The attach and set methods check that a new layer's
 * size matches the other layer, store it and recompute width and height. If this layer is the
 * context's current sprite, they then call refresh, which hands the size and both arrays to the
 * context through updateBuffers; activate and isEnabled do the same. The blit methods copy a
 * rectangle from the layer's arrays into the context's intPixels and floatPixels through
 * ReflectionCache.copyRegion, and the static helpers copy row by row using strides. Several
 * methods rethrow runtime failures wrapped by ExceptionWrapper with a tag string.
 */
package unnamed;

public class SpriteLayer extends RenderBuffer {

	/**
	 * Receives this layer's arrays; getCurrentSprite decides whether a layer change must be pushed
	 * at once.
	 */
	CanvasContext context;
	/**
	 * Color layer; its data goes to the context's int buffer.
	 */
	MaskHelper source;
	/**
	 * Float layer; its data goes to the context's float buffer.
	 */
	FloatGrid texture;
	/**
	 * Width and height are stored scaled: writes multiply by one constant and reads by another, so
	 * set them only through the same expressions; 0 stays 0 either way.
	 */
	int width;
	int height;

	@Override
	public void attachDepth(final Stateful texture) {
		try {
			// A wrong type raises ClassCastException, a RuntimeException, so it too ends up
			// wrapped below.
			final FloatGrid data = (FloatGrid) texture;
			// Sizes are compared only when both layers are present, in their scaled forms; a null
			// argument or an empty color slot skips the check.
			if (null != this.source && null != data && ((this.source.width * 763666327) != data.columns * 700442105 || this.source.height * -1891500227 != data.rows * -1730068399)) {
				throw new RuntimeException();
			}

			this.texture = data;

			// A present float layer sets the size; clearing it leaves the color layer's size if
			// one is attached, and 0 by 0 only when neither is.
			if(this.texture != null) {
				this.width = this.texture.columns * -1813328223;
				this.height = this.texture.rows * 1650381105;
			} else if(this.source == null) {
				this.width = 0;
				this.height = 0;
			}

			// Only the current sprite pushes its arrays now; other layers push theirs later
			// through activate or isEnabled.
			if (this == this.context.getCurrentSprite((short) 4160)) {
				refresh();
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.o(" + ')');
		}
	}

	@Override
	public void attachColor(final int slot, final Releasable source) {
		// Only color slot 0 exists; any other index throws before anything changes.
		if (0 != slot) {
			throw new RuntimeException();
		}

		final MaskHelper data = (MaskHelper) source;
		// Same size rule as attachDepth, seen from the color side.
		if (null != this.texture && data != null && (data.width * 763666327 != 700442105 * this.texture.columns || data.height * -1891500227 != this.texture.rows * -1730068399)) {
			throw new RuntimeException();
		}

		this.source = data;

		// A present color layer sets the size; clearing it falls back to the float layer's size,
		// or 0 by 0.
		if(this.source != null) {
			this.width = this.source.width * 1808052591;
			this.height = this.source.height * 1574524573;
		} else if(this.texture == null) {
			this.width = 0;
			this.height = 0;
		}

		if (this == this.context.getCurrentSprite((short) -9161)) {
			refresh();
		}
	}

	/**
	 * Same steps as attachDepth, but exceptions pass through unwrapped.
	 */
	public void setTextureFast(final Stateful texture) {
		final FloatGrid data = (FloatGrid) texture;
		if (null != this.source && null != data && ((this.source.width * 763666327) != data.columns * 700442105 || this.source.height * -1891500227 != data.rows * -1730068399)) {
			throw new RuntimeException();
		}

		this.texture = data;

		if(this.texture != null) {
			this.width = this.texture.columns * -1813328223;
			this.height = this.texture.rows * 1650381105;
		} else if(this.source == null) {
			this.width = 0;
			this.height = 0;
		}

		if (this == this.context.getCurrentSprite((short) 3865)) {
			refresh();
		}
	}

	/**
	 * Same steps as attachColor, with the argument cast to MaskHelper.
	 */
	public void setSourceAlt(final int slot, final MutableBounds source) {
		if (0 != slot) {
			throw new RuntimeException();
		}

		final MaskHelper data = (MaskHelper) source;
		if (null != this.texture && data != null && (data.width * 763666327 != 700442105 * this.texture.columns || data.height * -1891500227 != this.texture.rows * -1730068399)) {
			throw new RuntimeException();
		}

		this.source = data;

		if(this.source != null) {
			this.width = this.source.width * 1808052591;
			this.height = this.source.height * 1574524573;
		} else if(this.texture == null) {
			this.width = 0;
			this.height = 0;
		}

		if (this == this.context.getCurrentSprite((short) -18579)) {
			refresh();
		}
	}

	@Override
	public int getWidth() {
		return width * 1739853913;
	}

	/**
	 * Returns the same decoded width as getWidth; getOffsetY likewise mirrors getHeight.
	 */
	@Override
	public int getOffsetX() {
		try {
			return width * 1739853913;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.n(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return height * 558012705;
	}

	@Override
	public int getOffsetY() {
		try {
			return height * 558012705;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.h(" + ')');
		}
	}

	@Override
	public boolean isVisible() {
		try {
			return true;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.e(" + ')');
		}
	}

	@Override
	boolean isDirty() {
		try {
			return true;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.c(" + ')');
		}
	}

	/**
	 * Does nothing, so update, which only calls this, has no effect either.
	 */
	@Override
	public void release() {

	}

	/**
	 * Same steps as attachColor, with failures wrapped.
	 */
	public void setSourceSafe(final int slot, final MutableBounds source) {
		try {
			if (0 != slot) {
				throw new RuntimeException();
			}

			final MaskHelper data = (MaskHelper) source;
			if (null != this.texture && data != null && (data.width * 763666327 != 700442105 * this.texture.columns || data.height * -1891500227 != this.texture.rows * -1730068399)) {
				throw new RuntimeException();
			}

			this.source = data;

			if(this.source != null) {
				this.width = this.source.width * 1808052591;
				this.height = this.source.height * 1574524573;
			} else if(this.texture == null) {
				this.width = 0;
				this.height = 0;
			}

			if (this == this.context.getCurrentSprite((short) 3381)) {
				this.refresh();
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.i(" + ')');
		}
	}

	public void setSourceChecked(final int slot, final MutableBounds source) {
		if (0 != slot) {
			throw new RuntimeException();
		}

		final MaskHelper data = (MaskHelper) source;
		if (null != this.texture && data != null && (data.width * 763666327 != 700442105 * this.texture.columns || data.height * -1891500227 != this.texture.rows * -1730068399)) {
			throw new RuntimeException();
		}

		this.source = data;

		if(this.source != null) {
			this.width = this.source.width * 1808052591;
			this.height = this.source.height * 1574524573;
		} else if(this.texture == null) {
			this.width = 0;
			this.height = 0;
		}

		if (this == this.context.getCurrentSprite((short) 15561)) {
			this.refresh();
		}
	}

	public void setSourceFast(final int slot, final MutableBounds source) {
		if (0 != slot) {
			throw new RuntimeException();
		}

		final MaskHelper data = (MaskHelper) source;
		if (null != this.texture && data != null && (data.width * 763666327 != 700442105 * this.texture.columns || data.height * -1891500227 != this.texture.rows * -1730068399)) {
			throw new RuntimeException();
		}

		this.source = data;

		if(this.source != null) {
			this.width = this.source.width * 1808052591;
			this.height = this.source.height * 1574524573;
		} else if(this.texture == null) {
			this.width = 0;
			this.height = 0;
		}

		if (this == this.context.getCurrentSprite((short) -2767)) {
			this.refresh();
		}
	}

	SpriteLayer(final CanvasContext context) {
		super();
		// The layer starts 0 by 0 with no arrays until attachColor or attachDepth supplies them.
		try {
			this.width = 0;
			this.height = 0;
			this.context = context;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.<init>(" + ')');
		}
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	public void drawRegionCopy(final int srcX, final int srcY, final int width, final int height, final int dstX, final int dstY, final boolean useColor, final boolean useAlpha) {
		int[] maskPixels = null;
		int[] maskBuffer = null;
		float[] alphaPixels = null;
		float[] alphaBuffer = null;

		// A layer is copied only when requested and present; its array pair stays null otherwise,
		// and the copier skips the layer whose source is null.
		if (useColor && null != this.source) {
			maskPixels = this.source.data;
			maskBuffer = this.context.intPixels;
		}

		if (useAlpha && null != this.texture) {
			alphaPixels = this.texture.data;
			alphaBuffer = this.context.floatPixels;
		}

		// The layer width is the row stride for reads and the context stride for writes, so source
		// and destination may be different widths.
		final int spriteWidth = this.width * 1739853913;
		final int stride = -1904252867 * this.context.stride;

		// The final constant is passed unchanged by all three region copies.
		ReflectionCache.copyRegion(spriteWidth, stride, maskPixels, maskBuffer, alphaPixels, alphaBuffer, srcX, srcY, dstX, dstY, width, height, 1901905479);
	}

	public void drawRegionDirect(final int srcX, final int srcY, final int width, final int height, final int dstX, final int dstY, final boolean useColor, final boolean useAlpha) {
		int[] maskPixels = null;
		int[] maskBuffer = null;
		float[] alphaPixels = null;
		float[] alphaBuffer = null;

		if (useColor && null != this.source) {
			maskPixels = this.source.data;
			maskBuffer = this.context.intPixels;
		}

		if (useAlpha && null != this.texture) {
			alphaPixels = this.texture.data;
			alphaBuffer = this.context.floatPixels;
		}

		final int spriteWidth = this.width * 1739853913;
		final int stride = -1904252867 * this.context.stride;

		ReflectionCache.copyRegion(spriteWidth, stride, maskPixels, maskBuffer, alphaPixels, alphaBuffer, srcX, srcY, dstX, dstY, width, height, 1901905479);
	}

	/**
	 * Same copy as drawRegionCopy and drawRegionDirect, with failures wrapped.
	 */
	@Override
	public void blit(final int srcX, final int srcY, final int width, final int height, final int dstX, final int dstY, final boolean useColor, final boolean useAlpha) {
		try {
			int[] maskPixels = null;
			int[] maskBuffer = null;
			float[] alphaPixels = null;
			float[] alphaBuffer = null;

			if (useColor && null != this.source) {
				maskPixels = this.source.data;
				maskBuffer = this.context.intPixels;
			}

			if (useAlpha && null != this.texture) {
				alphaPixels = this.texture.data;
				alphaBuffer = this.context.floatPixels;
			}

			final int spriteWidth = this.width * 1739853913;
			final int stride = -1904252867 * this.context.stride;

			ReflectionCache.copyRegion(spriteWidth, stride, maskPixels, maskBuffer, alphaPixels, alphaBuffer, srcX, srcY, dstX, dstY, width, height, 1901905479);
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.k(" + ')');
		}
	}

	/**
	 * Here dstX and dstY place the read index in the source and srcX and srcY the write index, the
	 * reverse of copyPixels's parameter order.
	 */
	static void blitPixels(int sourceWidth, int destWidth, int[] maskPixels, int[] maskBuffer, float[] alphaPixels, float[] alphaBuffer, int dstX, int dstY, int srcX, int srcY, int width, int height) {
		int sourceIndex = dstY * sourceWidth + dstX;
		int destIndex = srcY * destWidth + srcX;
		int end = dstX + width;
		// Skips move each index from one row's end to the next row's start. Example: sourceWidth
		// 4, destWidth 10, width 2, read start (1,2), write start (3,1) give sourceIndex 9 and
		// destIndex 13; a row copies 9,10 to 13,14, then the indices jump to 13 and 23.
		int sourceSkip = sourceWidth - width;
		int destSkip = destWidth - width;

		// With no color source, the float arrays must be non-null unless width or height is zero.
		if (maskPixels == null) {
			for (int row = 0; row < height; row++) {
				// The end of each row is recomputed from the current sourceIndex, so the skips
				// alone carry the rows forward.
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else if (alphaPixels == null) {
			for (int row = 0; row < height; row++) {
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					maskBuffer[destIndex++] = maskPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else {
			for (int row = 0; row < height; row++) {
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					maskBuffer[destIndex] = maskPixels[sourceIndex];
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		}
	}

	@Override
	boolean activate() {
		// A missing layer is passed as a null array, so the context receives exactly what is
		// attached.
		this.context.updateBuffers(this.width * 1739853913, this.height * 558012705, null == this.source ? null : this.source.data, null == this.texture ? null : this.texture.data);
		return true;
	}

	@Override
	boolean isEnabled() {
		this.context.updateBuffers(this.width * 1739853913, this.height * 558012705, null == this.source ? null : this.source.data, null == this.texture ? null : this.texture.data);
		return true;
	}

	@Override
	public void reset() {
		try {
			return;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.w(" + ')');
		}
	}

	@Override
	boolean isLoaded() {
		return true;
	}

	/**
	 * Leaving this target needs no unbinding: the next target bound hands the context its own
	 * arrays.
	 */
	@Override
	boolean isReady() {
		return true;
	}

	@Override
	public void update() {
		// The update call goes through release, which is empty here, so it changes nothing.
		this.release();
	}

	boolean refresh() {
		try {
			// Called by the attach and set methods only while this layer is the current sprite.
			this.context.updateBuffers(this.width * 1739853913, this.height * 558012705, null == this.source ? null : this.source.data, null == this.texture ? null : this.texture.data);
			return true;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.z(" + ')');
		}
	}

	/**
	 * The same strided copy as blitPixels, with the read position given by srcX, srcY and the
	 * write position by dstX, dstY.
	 */
	static void copyPixels(int sourceWidth, int destWidth, int[] maskPixels, int[] maskBuffer, float[] alphaPixels, float[] alphaBuffer, int srcX, int srcY, int dstX, int dstY, int width, int height) {
		int sourceIndex = srcY * sourceWidth + srcX;
		int destIndex = dstY * destWidth + dstX;

		int sourceSkip = sourceWidth - width;
		int destSkip = destWidth - width;

		if (maskPixels == null) { //no mask
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else if (alphaPixels == null) { //no alpha channel
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					maskBuffer[destIndex++] = maskPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else { //mask and alpha channel
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				for (end = sourceIndex + width; end > sourceIndex; ++sourceIndex) {
					maskBuffer[destIndex] = maskPixels[sourceIndex];
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		}
	}

	/**
	 * Gives the same result as copyPixels, advancing sourceIndex inside the while loop instead of
	 * in a for header.
	 */
	static void copyPixelsChecked(int sourceWidth, int destWidth, int[] maskPixels, int[] maskBuffer, float[] alphaPixels, float[] alphaBuffer, int srcX, int srcY, int dstX, int dstY, int width, int height) {
		int sourceIndex = srcY * sourceWidth + srcX;
		int destIndex = dstY * destWidth + dstX;
		int sourceSkip = sourceWidth - width;
		int destSkip = destWidth - width;

		if (maskPixels == null) { //no mask
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				while (sourceIndex < end) {
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex++];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else  if (alphaPixels == null) { //no alpha channel
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				while (sourceIndex < end) {
					maskBuffer[destIndex++] = maskPixels[sourceIndex++];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		} else { //mask and alpha channel
			for (int row = 0; row < height; row++) {
				int end = sourceIndex + width;
				while (sourceIndex < end) {
					maskBuffer[destIndex] = maskPixels[sourceIndex];
					alphaBuffer[destIndex++] = alphaPixels[sourceIndex++];
				}
				sourceIndex += sourceSkip;
				destIndex += destSkip;
			}
		}
	}

}
