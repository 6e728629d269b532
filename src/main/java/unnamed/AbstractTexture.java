/*
 * Wraps one OpenGL texture name and keeps the owning RenderContext's textureMemory total in step
 * with the texture's estimated size. The constructor generates the name, applies filtering and
 * adds the size to that total. Each release path either passes the name and size to the context or
 * deletes the name directly and subtracts the size, then sets handle to zero so a repeat call does
 * nothing. Methods that change GL state need a live handle and bind first, either through the
 * context or through the per-unit target cache. The upload methods write a whole mip chain for one
 * face by averaging 2x2 blocks on the CPU, while the generate methods have GL build the chain and
 * then switch filtering and memory accounting to mipmapped.
 */
package unnamed;

import jaggl.OpenGL;

public abstract class AbstractTexture implements Sampler {

	static final int TEXTURE_2D_TARGET = 3553; // GL_TEXTURE_2D

	static final int TEXTURE_3D_TARGET = 32879; // GL_TEXTURE_3D

	static final int CUBE_MAP_TARGET = 34067; // GL_TEXTURE_CUBE_MAP

	/**
	 * Zero serves both as "no texture name" for handle and as the "nothing counted yet" size
	 * passed to the memory adjusters.
	 */
	static final int NONE = 0;

	/**
	 * Selects the sampling mode: the shared Empty.INSTANCE gives linear filtering, and any other
	 * instance gives nearest filtering.
	 */
	Empty filter;

	/**
	 * GL texture name, or zero once released. Methods that bind or upload throw
	 * IllegalStateException while it is zero.
	 */
	int handle;

	final int target;

	boolean mipmapped;

	/**
	 * Multiplies the per-layer size in computeByteSize.
	 */
	final int layers;

	final Layer spec;

	/**
	 * Shared context whose textureMemory running total every adjuster and deleter here edits, and
	 * whose bind helpers and per-unit target cache are used for binding.
	 */
	final RenderContext manager;

	final PixelFormat format;

	/**
	 * Shared out-parameter for glGenTextures. It is read straight after the call, before anything
	 * else can reuse it.
	 */
	static final int[] scratch = new int[1];

	/**
	 * Runs the releaseOnFinalize path, so a collected texture that still holds a name gives it
	 * back to the context with its size.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.releaseOnFinalize();
		super.finalize();
	}

	/**
	 * Fields are assigned before the GL calls because applyFilterParameters reads handle, target,
	 * filter and mipmapped. Memory is counted last, with a previous size of zero, so the full size
	 * is added once.
	 */
	AbstractTexture(final RenderContext manager, final int target, final PixelFormat format, final Layer spec, final int layers,
			final boolean mipmapped) {
		this.filter = Empty.INSTANCE;
		this.manager = manager;
		this.target = target;
		this.format = format;
		this.spec = spec;
		this.mipmapped = mipmapped;
		this.layers = layers;

		OpenGL.glGenTextures(1, scratch, 0);
		this.handle = scratch[0];

		this.applyFilterParameters();
		this.adjustMemory(NONE);
	}

	/**
	 * Replaces an old size with the current one in the shared total. For example, with previous
	 * 300 and a current size of 400, textureMemory rises by 100. The next four methods use the
	 * same body.
	 */
	void adjustMemory(final int previous) {
		this.manager.textureMemory -= previous;
		this.manager.textureMemory += this.computeByteSize();
	}

	void updateMemoryUsage(final int previous) {
		this.manager.textureMemory -= previous;
		this.manager.textureMemory += this.computeByteSize();
	}

	void recordMemoryChange(final int previous) {
		this.manager.textureMemory -= previous;
		this.manager.textureMemory += this.computeByteSize();
	}

	void refreshMemoryUsage(final int previous) {
		this.manager.textureMemory -= previous;
		this.manager.textureMemory += this.computeByteSize();
	}

	void trackMemoryChange(final int previous) {
		this.manager.textureMemory -= previous;
		this.manager.textureMemory += this.computeByteSize();
	}

	/**
	 * Passes the name and its current size to the context and clears handle, so a second call, or
	 * a later finalize, is a no-op. The next three methods use the same body.
	 */
	void discardStorage() {
		if (this.handle != NONE) {
			this.manager.releaseTexture(this.handle, this.computeByteSize());
			this.handle = NONE;
		}
	}

	void releaseStorage() {
		if (this.handle != NONE) {
			this.manager.releaseTexture(this.handle, this.computeByteSize());
			this.handle = NONE;
		}
	}

	void releaseOnFinalize() {
		if (this.handle != NONE) {
			this.manager.releaseTexture(this.handle, this.computeByteSize());
			this.handle = NONE;
		}
	}

	void freeStorage() {
		if (this.handle != NONE) {
			this.manager.releaseTexture(this.handle, this.computeByteSize());
			this.handle = NONE;
		}
	}

	/**
	 * The texture is bound through the context first because glTexParameteri acts on whatever is
	 * bound to target. With mipmaps the minifying filter takes the mipmap variant of the chosen
	 * mode, while magnification stays non-mipmapped. updateFilterParameters uses the same body.
	 */
	void applyFilterParameters() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		this.manager.bindTexture(this);

		if (this.filter == Empty.INSTANCE) {
			OpenGL.glTexParameteri(this.target, 10241 /* GL_TEXTURE_MIN_FILTER */,
					this.mipmapped ? 9987 /* GL_LINEAR_MIPMAP_LINEAR */ : 9729 /* GL_LINEAR */);
			OpenGL.glTexParameteri(this.target, 10240 /* GL_TEXTURE_MAG_FILTER */, 9729 /* GL_LINEAR */);
		} else {
			OpenGL.glTexParameteri(this.target, 10241 /* GL_TEXTURE_MIN_FILTER */,
					this.mipmapped ? 9984 /* GL_NEAREST_MIPMAP_NEAREST */ : 9728 /* GL_NEAREST */);
			OpenGL.glTexParameteri(this.target, 10240 /* GL_TEXTURE_MAG_FILTER */, 9728 /* GL_NEAREST */);
		}
	}

	void updateFilterParameters() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		this.manager.bindTexture(this);

		if (this.filter == Empty.INSTANCE) {
			OpenGL.glTexParameteri(this.target, 10241 /* GL_TEXTURE_MIN_FILTER */,
					this.mipmapped ? 9987 /* GL_LINEAR_MIPMAP_LINEAR */ : 9729 /* GL_LINEAR */);
			OpenGL.glTexParameteri(this.target, 10240 /* GL_TEXTURE_MAG_FILTER */, 9729 /* GL_LINEAR */);
		} else {
			OpenGL.glTexParameteri(this.target, 10241 /* GL_TEXTURE_MIN_FILTER */,
					this.mipmapped ? 9984 /* GL_NEAREST_MIPMAP_NEAREST */ : 9728 /* GL_NEAREST */);
			OpenGL.glTexParameteri(this.target, 10240 /* GL_TEXTURE_MAG_FILTER */, 9728 /* GL_NEAREST */);
		}
	}

	/**
	 * Filter setters such as this one, onExit, onAttach and onSelect reapply GL parameters only
	 * when the instance actually changes, so setting the current filter again makes no GL calls.
	 */
	@Override
	public void onEnter(final Empty filter) {
		if (this.filter != filter) {
			this.filter = filter;
			this.applyFilterParameters();
		}
	}

	/**
	 * Deletes the name directly and subtracts the size from the total itself, instead of going
	 * through releaseTexture. onClear, onRelease, onDispose and onFocus use the same body. Once
	 * handle is zero, later calls do nothing.
	 */
	@Override
	public void onStart() {
		if (this.handle != NONE) {
			this.manager.textureMemory -= this.computeByteSize();
			final int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteTextures(1, ids, 0);
			this.handle = NONE;
		}
	}

	/**
	 * Binds through the context's per-unit cache of enabled targets. When the active unit last had
	 * a different target enabled, that target is unbound and disabled before this one is enabled,
	 * so only one target stays enabled per unit. onFinish and onDetach use the same body.
	 */
	@Override
	public void onReset() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int index = this.manager.activeTextureUnit();
		final int texture = this.manager.textureTargets[index];
		if (texture != this.target) {
			// A cached zero means nothing was enabled on this unit, so there is nothing to unbind
			// or disable.
			if (texture != 0) {
				OpenGL.glBindTexture(texture, 0);
				OpenGL.glDisable(texture);
			}
			OpenGL.glEnable(this.target);
			this.manager.textureTargets[index] = this.target;
		}
		OpenGL.glBindTexture(this.target, this.handle);
	}

	@Override
	public void onFinish() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int index = this.manager.activeTextureUnit();
		final int texture = this.manager.textureTargets[index];
		if (texture != this.target) {
			if (texture != 0) {
				OpenGL.glBindTexture(texture, 0);
				OpenGL.glDisable(texture);
			}
			OpenGL.glEnable(this.target);
			this.manager.textureTargets[index] = this.target;
		}
		OpenGL.glBindTexture(this.target, this.handle);
	}

	@Override
	public void onExit(final Empty filter) {
		if (this.filter != filter) {
			this.filter = filter;
			this.applyFilterParameters();
		}
	}

	@Override
	public void onAttach(final Empty filter) {
		if (this.filter != filter) {
			this.filter = filter;
			this.applyFilterParameters();
		}
	}

	@Override
	public void onDetach() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int index = this.manager.activeTextureUnit();
		final int texture = this.manager.textureTargets[index];
		if (texture != this.target) {
			if (texture != 0) {
				OpenGL.glBindTexture(texture, 0);
				OpenGL.glDisable(texture);
			}
			OpenGL.glEnable(this.target);
			this.manager.textureTargets[index] = this.target;
		}
		OpenGL.glBindTexture(this.target, this.handle);
	}

	@Override
	public void onClear() {
		if (this.handle != NONE) {
			this.manager.textureMemory -= this.computeByteSize();
			final int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteTextures(1, ids, 0);
			this.handle = NONE;
		}
	}

	@Override
	public void onRelease() {
		if (this.handle != NONE) {
			this.manager.textureMemory -= this.computeByteSize();
			final int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteTextures(1, ids, 0);
			this.handle = NONE;
		}
	}

	@Override
	public void onDispose() {
		if (this.handle != NONE) {
			this.manager.textureMemory -= this.computeByteSize();
			final int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteTextures(1, ids, 0);
			this.handle = NONE;
		}
	}

	@Override
	public void onSelect(final Empty filter) {
		if (this.filter != filter) {
			this.filter = filter;
			this.applyFilterParameters();
		}
	}

	@Override
	public void onFocus() {
		if (this.handle != NONE) {
			this.manager.textureMemory -= this.computeByteSize();
			final int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteTextures(1, ids, 0);
			this.handle = NONE;
		}
	}

	/**
	 * The base size is scaled by the layer count. With mipmaps it is grown by a third to cover the
	 * smaller levels: a base of 300 becomes 400. Multiplying before dividing keeps the exact
	 * quotient when the base is a multiple of 3. byteSize uses the same body.
	 */
	int computeByteSize() {
		// stored values are encoded; the multipliers decode them
		int capacity = this.format.scaleCode * -566040301 * (this.spec.index * -1425760577) * this.layers;
		if (this.mipmapped) {
			capacity *= 4;
			capacity /= 3;
		}
		return capacity;
	}

	int byteSize() {
		int capacity = this.format.scaleCode * -566040301 * (this.spec.index * -1425760577) * this.layers;
		if (this.mipmapped) {
			capacity *= 4;
			capacity /= 3;
		}
		return capacity;
	}

	/**
	 * The old size is taken before mipmapped is set, so adjustMemory adds only the growth. When
	 * the context's flag is set, the target is enabled around glGenerateMipmapEXT and disabled
	 * right after. Filtering is reapplied after the flag flips so the minifying filter switches to
	 * its mipmap variant. It always returns true. The next three methods use the same body.
	 */
	boolean regenerateMipmaps() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int previous = this.computeByteSize();

		this.manager.bindTexture(this);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glEnable(this.target);
		}
		OpenGL.glGenerateMipmapEXT(this.target);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glDisable(this.target);
		}

		this.mipmapped = true;
		this.applyFilterParameters();
		this.adjustMemory(previous);
		return true;
	}

	boolean generateMipmaps() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int previous = this.computeByteSize();

		this.manager.bindTexture(this);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glEnable(this.target);
		}
		OpenGL.glGenerateMipmapEXT(this.target);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glDisable(this.target);
		}

		this.mipmapped = true;
		this.applyFilterParameters();
		this.adjustMemory(previous);
		return true;
	}

	boolean buildMipmaps() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int previous = this.computeByteSize();

		this.manager.bindTexture(this);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glEnable(this.target);
		}
		OpenGL.glGenerateMipmapEXT(this.target);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glDisable(this.target);
		}

		this.mipmapped = true;
		this.applyFilterParameters();
		this.adjustMemory(previous);
		return true;
	}

	boolean createMipmaps() {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		final int previous = this.computeByteSize();

		this.manager.bindTexture(this);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glEnable(this.target);
		}
		OpenGL.glGenerateMipmapEXT(this.target);
		if (this.manager.mipmapGenerationNeedsEnable) {
			OpenGL.glDisable(this.target);
		}

		this.mipmapped = true;
		this.applyFilterParameters();
		this.adjustMemory(previous);
		return true;
	}

	/**
	 * Same release path as finalize, followed by Object's finalize. finalizeStorage and
	 * runFinalizer match it.
	 */
	void finalize2() throws Throwable {
		this.releaseOnFinalize();
		super.finalize();
	}

	void finalizeStorage() throws Throwable {
		this.releaseOnFinalize();
		super.finalize();
	}

	void runFinalizer() throws Throwable {
		this.releaseOnFinalize();
		super.finalize();
	}

	/**
	 * Uploads level 0 from data, then halves both sides at each step until the smaller side
	 * reaches 1. An 8x4 image gives three levels: 8x4, 4x2 and 2x1. A zero side uploads one empty
	 * level and stops. Each texel spans scale consecutive elements. After the first swap the
	 * caller's array becomes the scratch buffer, so data is overwritten whenever the smaller side
	 * is at least 4.
	 */
	void uploadByteMipmaps(final int face, int w, int h, final byte[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		// Each side that is not zero must pass MathUtils.isPowerOfTwo. The halving steps below
		// assume that every level divides evenly.
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 11)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 125)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		// min counts the remaining halvings of the smaller side. pw and ph hold the size of the
		// next level down.
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		byte[] src = data, // level-0 is the source image
				dst = new byte[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Dub(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5121 /* GL_UNSIGNED_BYTE */, src, NONE);
			// The current level has already been uploaded, so a 1-pixel smaller side ends the
			// chain here, without a further, unneeded downsample.
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			// Channels are processed one at a time. For channel s, output index i starts at s and
			// moves one texel per x step, and it is never reset between rows, so rows are packed
			// one after another.
			for (int s=0; s<scale; s++) {
				int i = s;
				// sRow and sRow1 point at the same channel in two adjacent source rows, and each
				// output row moves both down two source rows.
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						// The four bytes are read unsigned, summed and shifted right by 2, which
						// truncates the average: 10, 20, 30 and 41 sum to 101 and give 25.
						dst[i] = (byte)(((src[pix00] & 0xff) + (src[pix10] & 0xff) + (src[pix01] & 0xff) + (src[pix11] & 0xff))>>2);
					}
				}
			}
			// After the swap, src holds the level just built and dst points at the larger old
			// buffer, which has room for the next, smaller level.
			byte[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Float version of the byte chain. Each output is a quarter of the four summed inputs, so no
	 * rounding toward zero occurs. The same level rules hold, and data is again overwritten once
	 * three or more levels are built.
	 */
	void uploadFloatMipmaps(final int face, int w, int h, final float[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 65)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 38)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		float[] src = data, // level-0 is the source image
				dst = new float[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Df(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5126 /* GL_FLOAT */, src, NONE);
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			for (int s=0; s<scale; s++) {
				int i = s;
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						// A quarter of the 2x2 sum gives the exact float mean, for example 1, 2, 3
						// and 4 give 2.5.
						dst[i] = 0.25f*(src[pix00] + src[pix10] + src[pix01] + src[pix11]);
					}
				}
			}
			float[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Packed-pixel version: one int per texel, uploaded as GL_BGRA with the context's int pixel
	 * type, and accepted only for PixelFormat.SIZE_DEFAULT. All four byte lanes are averaged
	 * together per texel.
	 */
	void uploadIntMipmaps(final int face, int w, int h, final int[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 120)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 4)) {
			throw new IllegalArgumentException("");
		}
		final PixelFormat fmt = this.format;
		if (fmt != PixelFormat.SIZE_DEFAULT) {
			throw new IllegalArgumentException("");
		}
		final Layer spec = this.spec;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		int[] src = data, // level-0 is the source image
				dst = new int[pw*ph]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Di(face, level, RenderContext.internalFormatOf(fmt, spec), w, h, NONE, 32993 /* GL_BGRA */,
					this.manager.intPixelType, src, NONE);
			if (min <= 1) {
				break;
			}
			// r walks the even source row and q the row just below it. Each x step consumes two
			// texels from each. After a row, both skip a further w texels, so r lands at the start
			// of the next even row.
			final int o = w;
			int i = NONE;
			for (int y=NONE, r=NONE, q=r+o; y<ph; y++) {
				for (int x=NONE; x<pw; x++) {
					final int v1 = src[r++], v2 = src[r++], v3 = src[q++], v4 = src[q++];
					// Each lane sum is at most 1020. Masking with 0x3fc clears its low two bits,
					// so the shift by 22 equals placing the sum divided by 4 in the top byte. For
					// example, 255, 255, 255 and 254 sum to 1019, the mask gives 1016, and the
					// result is 254 in bits 24 to 31.
					final int a = ((((v1>>24)&0xff) + ((v2>>24)&0xff) + ((v3>>24)&0xff) + ((v4>>24)&0xff)) & 0x3fc) << 22;
					final int red = ((((v1>>16)&0xff) + ((v2>>16)&0xff) + ((v3>>16)&0xff) + ((v4>>16)&0xff)) & 0x3fc) << 14;
					final int g = ((((v1>> 8)&0xff) + ((v2>> 8)&0xff) + ((v3>> 8)&0xff) + ((v4>> 8)&0xff)) & 0x3fc) <<  6;
					// Blue sits in the lowest byte, so a plain right shift by 2 gives its
					// truncated average.
					final int b = ((( (v1   )&0xff) + ( (v2   )&0xff) + ( (v3   )&0xff) + ( (v4   )&0xff)) & 0x3fc) >>  2;
					dst[i++] = a | red | g | b;
				}
				r += o;
				q += o;
			}
			int[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Same algorithm and buffer reuse as uploadByteMipmaps, differing only in the values passed to
	 * isPowerOfTwo.
	 */
	void uploadByteLevels(final int face, int w, int h, final byte[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 88)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 85)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		byte[] src = data, // level-0 is the source image
				dst = new byte[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Dub(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5121 /* GL_UNSIGNED_BYTE */, src, NONE);
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			for (int s=0; s<scale; s++) {
				int i = s;
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						dst[i] = (byte)(((src[pix00] & 0xff) + (src[pix10] & 0xff) + (src[pix01] & 0xff) + (src[pix11] & 0xff))>>2);
					}
				}
			}
			byte[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Same as uploadFloatMipmaps apart from the values passed to isPowerOfTwo. The caller's array
	 * is overwritten from level 2 on.
	 */
	void uploadFloatLevels(final int face, int w, int h, final float[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 33)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 94)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		float[] src = data, // level-0 is the source image
				dst = new float[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Df(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5126 /* GL_FLOAT */, src, NONE);
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			for (int s=0; s<scale; s++) {
				int i = s;
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						dst[i] = 0.25f*(src[pix00] + src[pix10] + src[pix01] + src[pix11]);
					}
				}
			}
			float[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Float chain with the same halving, buffer swapping and stop-at-smaller-side rule as
	 * uploadFloatMipmaps.
	 */
	void uploadFloatChain(final int face, int w, int h, final float[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 28)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 36)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		float[] src = data, // level-0 is the source image
				dst = new float[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Df(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5126 /* GL_FLOAT */, src, NONE);
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			for (int s=0; s<scale; s++) {
				int i = s;
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						dst[i] = 0.25f*(src[pix00] + src[pix10] + src[pix01] + src[pix11]);
					}
				}
			}
			float[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Same packed-int chain as uploadIntMipmaps. It also rejects any format other than
	 * SIZE_DEFAULT and reuses the caller's array as scratch.
	 */
	void uploadIntLevels(final int face, int w, int h, final int[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 34)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 123)) {
			throw new IllegalArgumentException("");
		}
		final PixelFormat fmt = this.format;
		if (fmt != PixelFormat.SIZE_DEFAULT) {
			throw new IllegalArgumentException("");
		}
		final Layer spec = this.spec;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		int[] src = data, // level-0 is the source image
				dst = new int[pw*ph]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Di(face, level, RenderContext.internalFormatOf(fmt, spec), w, h, NONE, 32993 /* GL_BGRA */,
					this.manager.intPixelType, src, NONE);
			if (min <= 1) {
				break;
			}
			final int o = w;
			int i = NONE;
			for (int y=NONE, r=NONE, q=r+o; y<ph; y++) {
				for (int x=NONE; x<pw; x++) {
					final int v1 = src[r++], v2 = src[r++], v3 = src[q++], v4 = src[q++];
					final int a = ((((v1>>24)&0xff) + ((v2>>24)&0xff) + ((v3>>24)&0xff) + ((v4>>24)&0xff)) & 0x3fc) << 22;
					final int red = ((((v1>>16)&0xff) + ((v2>>16)&0xff) + ((v3>>16)&0xff) + ((v4>>16)&0xff)) & 0x3fc) << 14;
					final int g = ((((v1>> 8)&0xff) + ((v2>> 8)&0xff) + ((v3>> 8)&0xff) + ((v4>> 8)&0xff)) & 0x3fc) <<  6;
					final int b = ((( (v1   )&0xff) + ( (v2   )&0xff) + ( (v3   )&0xff) + ( (v4   )&0xff)) & 0x3fc) >>  2;
					dst[i++] = a | red | g | b;
				}
				r += o;
				q += o;
			}
			int[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Packed-int chain with the same lane averaging and level rules as uploadIntMipmaps. Only the
	 * isPowerOfTwo arguments differ.
	 */
	void uploadIntChain(final int face, int w, int h, final int[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 34)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 11)) {
			throw new IllegalArgumentException("");
		}
		final PixelFormat fmt = this.format;
		if (fmt != PixelFormat.SIZE_DEFAULT) {
			throw new IllegalArgumentException("");
		}
		final Layer spec = this.spec;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		int[] src = data, // level-0 is the source image
				dst = new int[pw*ph]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Di(face, level, RenderContext.internalFormatOf(fmt, spec), w, h, NONE, 32993 /* GL_BGRA */,
					this.manager.intPixelType, src, NONE);
			if (min <= 1) {
				break;
			}
			final int o = w;
			int i = NONE;
			for (int y=NONE, r=NONE, q=r+o; y<ph; y++) {
				for (int x=NONE; x<pw; x++) {
					final int v1 = src[r++], v2 = src[r++], v3 = src[q++], v4 = src[q++];
					final int a = ((((v1>>24)&0xff) + ((v2>>24)&0xff) + ((v3>>24)&0xff) + ((v4>>24)&0xff)) & 0x3fc) << 22;
					final int red = ((((v1>>16)&0xff) + ((v2>>16)&0xff) + ((v3>>16)&0xff) + ((v4>>16)&0xff)) & 0x3fc) << 14;
					final int g = ((((v1>> 8)&0xff) + ((v2>> 8)&0xff) + ((v3>> 8)&0xff) + ((v4>> 8)&0xff)) & 0x3fc) <<  6;
					final int b = ((( (v1   )&0xff) + ( (v2   )&0xff) + ( (v3   )&0xff) + ( (v4   )&0xff)) & 0x3fc) >>  2;
					dst[i++] = a | red | g | b;
				}
				r += o;
				q += o;
			}
			int[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

	/**
	 * Float chain matching uploadFloatMipmaps. Each level is uploaded before it is checked against
	 * the stop rule, so the last level produced is always uploaded.
	 */
	void uploadFloatPyramid(final int face, int w, int h, final float[] data) {
		if (this.handle == NONE) {
			throw new IllegalStateException("");
		}
		if (w > 0 && !MathUtils.isPowerOfTwo(w, (byte) 53)) {
			throw new IllegalArgumentException("");
		}
		if (h > 0 && !MathUtils.isPowerOfTwo(h, (byte) 6)) {
			throw new IllegalArgumentException("");
		}
		final int scale = this.format.scaleCode * -566040301;
		int level = NONE, min = (w < h ? w : h), pw = w>>1, ph = h>>1;
		float[] src = data, // level-0 is the source image
				dst = new float[pw*ph*scale]; // level-1 is the half-sized mipmap
		do {
			OpenGL.glTexImage2Df(face, level, RenderContext.internalFormatOf(this.format, this.spec), w, h, NONE,
					RenderContext.glFormatOf(this.format), 5126 /* GL_FLOAT */, src, NONE);
			if (min <= 1) {
				break;
			}
			final int srcRowStride = w*scale;
			for (int s=0; s<scale; s++) {
				int i = s;
				for (int y=NONE, sRow=s, sRow1=sRow+srcRowStride; y<ph; y++, sRow+=(srcRowStride*2), sRow1+=(srcRowStride*2)) {
					for (int x=NONE, pix00=sRow, pix10=pix00+scale, pix01=sRow1, pix11=pix01+scale; x<pw; x++,
							pix00+=(scale*2), pix10+=(scale*2), pix01+=(scale*2), pix11+=(scale*2), i+=scale) {
						dst[i] = 0.25f*(src[pix00] + src[pix10] + src[pix01] + src[pix11]);
					}
				}
			}
			float[] tmp = dst;
			dst = src;
			src = tmp;
			w = pw;
			h = ph;
			pw >>= 1;
			ph >>= 1;
			min >>= 1;
			level++;
		} while (true);
	}

}
