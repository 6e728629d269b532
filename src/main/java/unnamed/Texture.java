package unnamed;

import jaggl.OpenGL;

/**
 * Base for GL texture objects. It owns one GL name and keeps the context's textureMemory total in
 * step with estimateBytes() whenever storage or mip state changes.
 */
public abstract class Texture {

    /**
     * The texture name.
     */
    int glName;

    /**
     * Whether the texture has mipmaps.
     */
    boolean hasMipmaps;

    /**
     * The application context.
     */
    final RenderContext context;

    /**
     * The texture's target.
     */
    final int target;

    /**
     * The texture's format.
     */
    final PixelFormat format;

    /**
     * The texture's size.
     */
    final Layer size;

    /**
     * The texture name buffer.
     */
    static final int[] scratchNames = new int[1];

    /**
     * GL texture target constant for 3D textures.
     */
    static final int TARGET_3D = 32879;

    /**
     * GL texture target constant for 2D textures.
     */
    static final int TARGET_2D = 3553;

    /**
     * GL texture target constant for rectangle textures.
     */
    static final int TARGET_RECTANGLE = 34037;

    /**
     * GL texture target constant for 1D textures.
     */
    static final int TARGET_1D = 3552;

    /**
     * Number of texture layers.
     */
    final int layers;

    /**
     * GL texture target constant for cube map textures.
     */
    static final int TARGET_CUBE_MAP = 34067;

    /**
     * GL pixel data type constant for unsigned bytes.
     */
    static final int TYPE_UNSIGNED_BYTE = 5121;

    /**
     * Whether linear filtering is in effect; otherwise, nearest-neighbour.
     */
    boolean linearFiltering;

    /**
     * Constructor.
     *
     * @param context     The owning context; must not be null.
     * @param target      Texture target.
     * @param format      Texture format; must not be null.
     * @param size        Texture size; must not be null.
     * @param layers      Number of texture layers.
     * @param hasMipmaps Whether the texture has mipmaps.
     */
    Texture(final RenderContext context, final int target, final PixelFormat format, final Layer size, final int layers,
            final boolean hasMipmaps) {
        super();
        this.linearFiltering = false;
        this.context = context;
        this.target = target;
        this.format = format;
        this.size = size;
        this.hasMipmaps = hasMipmaps;
        this.layers = layers;
        // The shared scratch array is filled and read immediately. Constructing textures from
        // several threads at once would race on it.
        OpenGL.glGenTextures(1, scratchNames, 0);
        this.glName = scratchNames[0];
        // Passing 0 means nothing is subtracted, so the texture's full estimate is added to the
        // context total.
        this.adjustMemory(0);
    }

    /**
     * Deletes the GL texture object and adjusts memory accounting.
     */
    void deleteTexture() {
        // The zero name marks an already released texture. This guard keeps the memory total from
        // being reduced twice.
        if (glName != 0) {
            // The subtraction must happen while hasMipmaps and size still match what was added, or
            // the context total drifts.
            context.textureMemory -= estimateBytes();
            final int[] names = new int[] { glName };
            OpenGL.glDeleteTextures(1, names, 0);
            glName = 0;
        }
    }

    /**
     * Deletes the GL texture object if it exists and accounts for memory change.
     */
    void deleteTextureAndAccount() {
        if (glName != 0) {
            final int before = estimateBytes();
            context.textureMemory -= before;
            final int[] names = new int[] { glName };
            OpenGL.glDeleteTextures(1, names, 0);
            glName = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The finalizer queues the release through the context and does not call glDeleteTextures
        // directly.
        freeStorage();
        super.finalize();
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorage() {
        if (glName != 0) {
            // The estimate is handed over with the name, so the context can settle the memory
            // total when the queued deletion runs.
            context.queueTextureDeletion(glName, estimateBytes());
            // Clearing the name makes later release calls and the finalizer no-ops for this
            // texture.
            glName = 0;
        }
    }

    /**
     * Uploads mipmaps to a 2D texture using floating data.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format for the texture storage.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadFloatMipmaps(final int target, final int internalFormat, final int width, final int height,
            final PixelFormat format, final float[] pixels) {
        // A width of zero or less skips the power-of-two check. Any other non-power-of-two width
        // throws.
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 41)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 66)) {
                final int floatsPerPixel = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                // Levels continue until the smaller side reaches 1. For example, 8x2 uploads 8x2
                // and 4x1, then stops, so the larger side never reaches 1.
                int target0 = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                float[] src = pixels;
                // Each level is averaged from the previous one. The two arrays are then swapped,
                // so from the third level on the caller's `pixels` array is overwritten with
                // reduced data.
                float[] dest = new float[newW * newH * floatsPerPixel];
                int i = 0;
                while (true) {
                    // The level is uploaded before the break test, so the final, smallest level is
                    // still sent.
                    OpenGL.glTexImage2Df(target, i, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5126, src, 0);
                    if (target0 <= 1) {
                        break;
                    }
                    int u = w * floatsPerPixel;
                    int srcRowOff = 0;
                    int destRowOff = 0;
                    int c = 0;
                    // Each channel is handled in its own pass. Offsets step by floatsPerPixel, so
                    // one pass touches only that channel of every pixel.
                    for (; c < floatsPerPixel; ++c) {
                        int destOff = destRowOff + c;
                        int srcOff = srcRowOff + c;
                        // The second read offset runs exactly one source row below the first, so
                        // each output is the mean of a 2x2 block.
                        int srcOff2 = srcOff + u;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                float a = src[srcOff];
                                int srcOff3 = srcOff + floatsPerPixel;
                                float b = a + src[srcOff3];
                                srcOff = srcOff3 + floatsPerPixel;
                                float c2 = b + src[srcOff2];
                                srcOff2 = srcOff2 + floatsPerPixel;
                                float d = c2 + src[srcOff2];
                                srcOff2 = srcOff2 + floatsPerPixel;
                                // Example: the four samples 1, 2, 3 and 6 sum to 12, and 12 * 0.25
                                // gives 3.0.
                                dest[destOff] = d * 0.25F;
                                destOff += floatsPerPixel;
                            }
                            // Each output row consumes two source rows. The inner loop already
                            // walked one row, so adding one more row stride skips the row the
                            // second offset covered.
                            srcOff += u;
                            srcOff2 += u;
                        }
                    }
                    float[] tmp = dest;
                    dest = src;
                    src = tmp;
                    w = newW;
                    h = newH;
                    newW = newW >> 1;
                    newH = newH >> 1;
                    target0 >>= 1;
                    ++i;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Uploads mipmap levels for an int texture.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param type           Pixel data type.
     * @param pixels         Pixel data.
     */
    static void uploadIntMipmaps(final int target, final int internalFormat, final int width, final int height,
            final int format, final int type, final int[] pixels) {
        // Non-positive sizes bypass the check. Positive sizes must be powers of two or an
        // IllegalArgumentException is thrown.
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 38)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 42)) {
                // Only this one packed format is accepted, because the averaging below assumes
                // four 8-bit channels packed in one int.
                if (format == 32993) {
                    int w = width;
                    int h = height;
                    int target0 = w < h ? w : h;
                    int newW = w >> 1;
                    int newH = h >> 1;
                    int[] src = pixels;
                    // The first reduced level needs half the width and half the height. Later
                    // levels reuse the larger arrays through swapping, and the caller's array is
                    // overwritten from the third level on.
                    int[] dest = new int[newW * newH];
                    int i = 0;
                    while (true) {
                        OpenGL.glTexImage2Di(target, i, internalFormat, w, h, 0, format, type, src, 0);
                        if (target0 <= 1) {
                            break;
                        }
                        int destOff = 0;
                        int srcOff = 0;
                        int srcOff2 = srcOff + w;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                int x2 = src[srcOff++];
                                int b = src[srcOff++];
                                int c = src[srcOff2++];
                                int d = src[srcOff2++];
                                // The sum of four 8-bit values fits in 10 bits. The mask 1020
                                // clears the two low bits, so shifting by 22 lands exactly at
                                // sum/4 in the top byte. Example: four values of 200 sum to 800,
                                // and 800 << 22 equals 200 << 24.
                                int r = (((x2 >> 24) & 255) + ((b >> 24) & 255) + ((c >> 24) & 255) + ((d >> 24) & 255)) & 1020;
                                int g = (((x2 >> 16) & 255) + ((b >> 16) & 255) + ((c >> 16) & 255) + ((d >> 16) & 255)) & 1020;
                                int blue = (((x2 >> 8) & 255) + ((b >> 8) & 255) + ((c >> 8) & 255) + ((d >> 8) & 255)) & 1020;
                                int alpha = (((x2) & 255) + ((b) & 255) + ((c) & 255) + ((d) & 255)) & 1020;
                                // Shifts 22, 14 and 6 are 24, 16 and 8 minus the divide-by-4. The
                                // low channel is shifted right by 2 instead, so every channel ends
                                // up as the truncated mean.
                                dest[destOff++] = (r << 22) | (g << 14) | (blue << 6) | (alpha >> 2);
                            }
                            // One row is skipped per output row, since each output row is built
                            // from two source rows.
                            srcOff += w;
                            srcOff2 += w;
                        }
                        int[] tmp = dest;
                        dest = src;
                        src = tmp;
                        w = newW;
                        h = newH;
                        newW = newW >> 1;
                        newH = newH >> 1;
                        target0 >>= 1;
                        ++i;
                    }
                } else {
                    throw new IllegalArgumentException("");
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Uploads mipmap levels for a byte texture.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadByteMipmaps(final int target, final int internalFormat, final int width, final int height,
            final PixelFormat format, final byte[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 11)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 112)) {
                // The same per-channel count feeds both the array size and the interleaved stride,
                // so every pixel must hold exactly this many bytes.
                final int bytesPerPixel = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                int target0 = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                byte[] src = pixels;
                byte[] dest = new byte[newW * newH * bytesPerPixel];
                int i = 0;
                while (true) {
                    OpenGL.glTexImage2Dub(target, i, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5121, src, 0);
                    if (target0 <= 1) {
                        break;
                    }
                    int u = w * bytesPerPixel;
                    int srcOff = 0;
                    int destOff = 0;
                    int c = 0;
                    for (; c < bytesPerPixel; ++c) {
                        int runDest = destOff + c;
                        int runSrc = srcOff + c;
                        int runSrc2 = runSrc + u;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                // Masking with 0xff reads each byte as 0–255, so bright values are
                                // not summed as negatives.
                                int x2 = src[runSrc] & 0xff;
                                int srcOff3 = runSrc + bytesPerPixel;
                                int b = x2 + (src[srcOff3] & 0xff);
                                runSrc = srcOff3 + bytesPerPixel;
                                int c2 = b + (src[runSrc2] & 0xff);
                                runSrc2 = runSrc2 + bytesPerPixel;
                                int d = c2 + (src[runSrc2] & 0xff);
                                runSrc2 = runSrc2 + bytesPerPixel;
                                // The result is the truncated mean of the 2x2 block, e.g. 1+2+3+4
                                // = 10, and 10 >> 2 gives 2. The sum is at most 1020, so it always
                                // fits a byte after the shift.
                                dest[runDest] = (byte) (d >> 2);
                                runDest += bytesPerPixel;
                            }
                            runSrc += u;
                            runSrc2 += u;
                        }
                    }
                    byte[] tmp = dest;
                    dest = src;
                    src = tmp;
                    w = newW;
                    h = newH;
                    newW = newW >> 1;
                    newH = newH >> 1;
                    target0 >>= 1;
                    ++i;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }


    /**
     * Adjusts memory accounting for this texture.
     *
     * @param deltaBytes Estimated size (in bytes) to subtract prior to re-adding.
     */
    void adjustMemory(final int deltaBytes) {
        // The caller passes the estimate taken before a change. Subtracting it and adding the
        // fresh estimate applies only the difference.
        context.textureMemory -= deltaBytes;
        context.textureMemory += this.estimateBytes();
    }

    /**
     * Uploads mipmap levels for a float texture.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadFloatLevels(final int target, final int internalFormat, final int width, final int height,
            final PixelFormat format, final float[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 42)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 89)) {
                final int floatsPerPixel = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                int countL = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                float[] src = pixels;
                float[] dest = new float[newW * newH * floatsPerPixel];
                int i = 0;
                while (true) {
                    OpenGL.glTexImage2Df(target, i, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5126, src, 0);
                    // The loop runs while the smaller side exceeds 1, giving log2(min side) + 1
                    // levels, e.g. 5 levels for 16x64.
                    if (countL <= 1) {
                        break;
                    }
                    int u = w * floatsPerPixel;
                    int srcOff = 0;
                    int destOff = 0;
                    int c = 0;
                    for (; c < floatsPerPixel; ++c) {
                        int d = destOff + c;
                        int s = srcOff + c;
                        int t = s + u;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                float a = src[s];
                                int s2 = s + floatsPerPixel;
                                float b = a + src[s2];
                                s = s2 + floatsPerPixel;
                                float c2 = b + src[t];
                                t = t + floatsPerPixel;
                                float d2 = c2 + src[t];
                                t = t + floatsPerPixel;
                                dest[d] = d2 * 0.25F;
                                d += floatsPerPixel;
                            }
                            s += u;
                            t += u;
                        }
                    }
                    float[] tmp = dest;
                    dest = src;
                    src = tmp;
                    w = newW;
                    h = newH;
                    newW = newW >> 1;
                    newH = newH >> 1;
                    countL >>= 1;
                    ++i;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Applies texture parameters (filtering and mipmap usage).
     */
    void applyParameters() {
        // The texture is bound first because glTexParameteri acts on whatever texture is bound to
        // `target`.
        context.bindTexture(this);
        if (this.linearFiltering) {
            // The first call sets the minification filter and the second the magnification filter.
            // A mipmapped minification mode is chosen only when hasMipmaps is set, since a mipmap
            // filter without levels would leave the texture incomplete.
            OpenGL.glTexParameteri(target, 10241, this.hasMipmaps ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            // This is the nearest-neighbour counterpart, with the same rule tying the mipmap
            // variant to hasMipmaps.
            OpenGL.glTexParameteri(target, 10241, this.hasMipmaps ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Releases the texture and runs the superclass finalizer.
     */
    void releaseAndFinalize() throws Throwable {
        freeStorage();
        super.finalize();
    }

    /**
     * Releases the texture and runs the superclass finalizer.
     */
    void disposeAndFinalize() throws Throwable {
        freeStorage();
        super.finalize();
    }

    /**
     * Releases the texture and runs the superclass finalizer.
     */
    void destroyAndFinalize() throws Throwable {
        freeStorage();
        super.finalize();
    }

    /**
     * Sets the linear filter flag and reapplies parameters if changed.
     *
     * @param linearFiltering The filter flag.
     */
    void setFiltering(boolean linearFiltering) {
        // Parameters are re-sent only on an actual change, which avoids a bind and two GL calls
        // per repeat request.
        if (this.linearFiltering != linearFiltering) {
            this.linearFiltering = linearFiltering;
            applyParameters();
        }
    }

    /**
     * Applies filtering parameters.
     *
     * @param linearFiltering New filter flag.
     */
    void applyFiltering(boolean linearFiltering) {
        if (this.linearFiltering != linearFiltering) {
            this.linearFiltering = linearFiltering;
            applyParameters();
        }
    }

    /**
     * Updates the linear filter flag and reapplies parameters if changed.
     *
     * @param linearFiltering New filter flag.
     */
    void updateFiltering(boolean linearFiltering) {
        if (this.linearFiltering != linearFiltering) {
            this.linearFiltering = linearFiltering;
            applyParameters();
        }
    }

    /**
     * Estimates the total size of the texture surface, in bytes.
     *
     * @return The total size, in bytes.
     */
    int estimateBytes() {
        // Layers scale the total linearly.
        final int numPx = ((this.format.scaleCode * -566040301) * (this.size.index * -1425760577)) * this.layers;
        // A full mip chain adds 1/4 + 1/16 + ..., about one third, which gives the 4/3 factor.
        // Example: 1024 bytes becomes 4096 / 3 = 1365 with integer division.
        return hasMipmaps ? numPx * 4 / 3 : numPx;
    }

    /**
     * Generates mipmaps for the texture surface.
     *
     * @return True if mipmaps were generated, otherwise false.
     */
    boolean regenerateMipmaps() {
        // Returns false with no state change when the context reports no support, so callers must
        // build levels themselves, for example with the upload methods here.
        if (context.mipmapGenerationSupported) {
            // The size is taken before hasMipmaps changes, so adjustMemory can swap the old
            // estimate for the larger mipmapped one.
            final int before = estimateBytes();
            context.bindTexture(this);
            // The texture must be bound before generating, because the call works on the texture
            // bound to `target`.
            OpenGL.glGenerateMipmapEXT(this.target);
            hasMipmaps = true;
            // Parameters are reapplied so the minification filter switches to a mipmap mode now
            // that levels exist.
            applyParameters();
            adjustMemory(before);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generates mipmaps for the texture surface.
     *
     * @return True if mipmaps were generated, otherwise false.
     */
    boolean generateMipmaps() {
        if (context.mipmapGenerationSupported) {
            final int before = estimateBytes();
            context.bindTexture(this);
            OpenGL.glGenerateMipmapEXT(this.target);
            hasMipmaps = true;
            applyParameters();
            adjustMemory(before);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uploads mipmap levels for an int texture.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param type           Pixel data type.
     * @param pixels         Pixel data.
     */
    static void uploadIntLevels(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 90)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 82)) {
                if (format == 32993) {
                    int w = width;
                    int h = height;
                    int adaptive = w < h ? w : h;
                    int newW = w >> 1;
                    int newH = h >> 1;
                    int[] old = pixels;
                    int[] dest = new int[newW * newH];
                    int level = 0;
                    while (true) {
                        OpenGL.glTexImage2Di(target, level, internalFormat, w, h, 0, format, type, old, 0);
                        // The method returns right after uploading the level whose smaller side is
                        // 1. That last level is never averaged further.
                        if (adaptive <= 1) {
                            return;
                        }
                        int pos = 0;
                        int scan0 = 0;
                        // The second scan pointer starts one full row ahead, giving the lower pair
                        // of each 2x2 block.
                        int scan1 = scan0 + w;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                int a = old[scan0++];
                                int b = old[scan0++];
                                int c = old[scan1++];
                                int d = old[scan1++];
                                int mr = (((a >> 24) & 255) + ((b >> 24) & 255) + ((c >> 24) & 255) + ((d >> 24) & 255)) & 1020;
                                int mg = (((a >> 16) & 255) + ((b >> 16) & 255) + ((c >> 16) & 255) + ((d >> 16) & 255)) & 1020;
                                int mb = (((a >> 8) & 255) + ((b >> 8) & 255) + ((c >> 8) & 255) + ((d >> 8) & 255)) & 1020;
                                int ma = (((a) & 255) + ((b) & 255) + ((c) & 255) + ((d) & 255)) & 1020;
                                dest[pos++] = (mr << 22) | (mg << 14) | (mb << 6) | (ma >> 2);
                            }
                            scan0 += w;
                            scan1 += w;
                        }
                        int[] tmp = dest;
                        dest = old;
                        old = tmp;
                        w = newW;
                        h = newH;
                        newW = newW >> 1;
                        newH = newH >> 1;
                        adaptive >>= 1;
                        ++level;
                    }
                } else {
                    throw new IllegalArgumentException("");
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }


    /**
     * Re-applies texture parameters (filtering and mipmap usage).
     */
    void refreshParameters() {
        context.bindTexture(this);
        if (this.linearFiltering) {
            OpenGL.glTexParameteri(target, 10241, this.hasMipmaps ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241, this.hasMipmaps ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Marks the texture as mipmapped when the flag differs from the current state,
     * then reapplies parameters and memory accounting.
     *
     * @param flag The requested mipmap flag.
     */
    void applyMipmapEnabled(boolean flag) {
        if (hasMipmaps != flag) {
            // The old estimate is captured before hasMipmaps changes, so the accounting below
            // removes exactly what was added earlier.
            int before = estimateBytes();
            hasMipmaps = true;
            applyParameters();
            adjustMemory(before);
        }
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorageSlot() {
        if (glName != 0) {
            context.queueTextureDeletion(glName, estimateBytes());
            glName = 0;
        }
    }

    /**
     * Marks the texture as mipmapped when the flag differs from the current state,
     * then reapplies parameters and memory accounting.
     *
     * @param mip The requested mipmap flag.
     */
    void setMipmapEnabled(boolean mip) {
        if (hasMipmaps != mip) {
            final int before = estimateBytes();
            hasMipmaps = true;
            applyParameters();
            adjustMemory(before);
        }
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorageQueued() {
        if (glName != 0) {
            context.queueTextureDeletion(glName, estimateBytes());
            glName = 0;
        }
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorageLater() {
        if (glName != 0) {
            context.queueTextureDeletion(glName, estimateBytes());
            glName = 0;
        }
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorageNow() {
        if (glName != 0) {
            context.queueTextureDeletion(glName, estimateBytes());
            glName = 0;
        }
    }

    /**
     * Queues the GL texture object for release through the context.
     */
    void freeStorageDeferred() {
        if (glName != 0) {
            context.queueTextureDeletion(glName, estimateBytes());
            glName = 0;
        }
    }

    /**
     * Uploads mipmaps to a 2D texture using byte data.
     *
     * @param target         Upload target.
     * @param internalFormat Internal format for the texture storage.
     * @param width          Texture width.
     * @param height         Texture height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadByteLevels(final int target, final int internalFormat, final int width, final int height,
            final PixelFormat format, final byte[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 57)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 22)) {
                final int bytesPerPixel = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                int target0 = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                byte[] src = pixels;
                byte[] dest = new byte[newW * newH * bytesPerPixel];
                int i = 0;
                while (true) {
                    OpenGL.glTexImage2Dub(target, i, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5121, src, 0);
                    if (target0 <= 1) {
                        break;
                    }
                    int u = w * bytesPerPixel;
                    int srcOff = 0;
                    int destOff = 0;
                    int c = 0;
                    for (; c < bytesPerPixel; ++c) {
                        int runDest = destOff + c;
                        int runSrc = srcOff + c;
                        int runSrc2 = runSrc + u;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                int x2 = src[runSrc] & 0xff;
                                int srcOff3 = runSrc + bytesPerPixel;
                                int b = x2 + (src[srcOff3] & 0xff);
                                runSrc = srcOff3 + bytesPerPixel;
                                int c2 = b + (src[runSrc2] & 0xff);
                                runSrc2 = runSrc2 + bytesPerPixel;
                                int d = c2 + (src[runSrc2] & 0xff);
                                runSrc2 = runSrc2 + bytesPerPixel;
                                dest[runDest] = (byte) (d >> 2);
                                runDest += bytesPerPixel;
                            }
                            runSrc += u;
                            runSrc2 += u;
                        }
                    }
                    byte[] tmp = dest;
                    dest = src;
                    src = tmp;
                    w = newW;
                    h = newH;
                    newW = newW >> 1;
                    newH = newH >> 1;
                    target0 >>= 1;
                    ++i;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Computes the size of the texture when uncompressed, in bytes.
     *
     * @return The size, in bytes.
     */
    int sizeInBytes() {
        final int bytesPerLayer = ((this.format.scaleCode * -566040301) * (this.size.index * -1425760577));
        final int total = bytesPerLayer * this.layers;
        return hasMipmaps ? total * 4 / 3 : total;
    }

    /**
     * Computes the memory footprint used by the texture object, in bytes.
     *
     * @return The number of bytes to account for this texture.
     */
    int sizeForBudget() {
        final int bytesPerLayer = ((this.format.scaleCode * -566040301) * (this.size.index * -1425760577));
        final int total = bytesPerLayer * this.layers;
        return hasMipmaps ? total * 4 / 3 : total;
    }

    /**
     * Computes the memory footprint used by the texture object, in bytes.
     *
     * @return The number of bytes used by the texture object.
     */
    int footprintBytes() {
        final int size = (((this.format.scaleCode * -566040301) * (this.size.index * -1425760577)) * this.layers);
        return hasMipmaps ? size * 4 / 3 : size;
    }

    /**
     * Adjusts memory usage accounting for this texture.
     *
     * @param deltaBytes Number of bytes to subtract before adding current estimate.
     */
    void accountMemory(int deltaBytes) {
        context.textureMemory -= deltaBytes;
        context.textureMemory += estimateBytes();
    }

    /**
     * Uploads a full mipmap chain to a 2D texture.
     *
     * @param target         Texture target.
     * @param internalFormat Internal GL format.
     * @param width          Base width.
     * @param height         Base height.
     * @param format         Pixel color format.
     * @param type           Pixel data type.
     * @param pixels         Pixel data.
     */
    static void uploadIntPyramid(final int target, final int internalFormat, final int width, final int height,
                                 final int format, final int type, final int[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 116)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 9)) {
                if (format == 32993) {
                    int w = width;
                    int h = height;
                    int minDim = (w < h) ? w : h;
                    int newW = w >> 1;
                    int newH = h >> 1;
                    int[] src = pixels;
                    int[] dst = new int[newW * newH];
                    int level = 0;
                    while (true) {
                        OpenGL.glTexImage2Di(target, level, internalFormat, w, h, 0, format, type, src, 0);
                        if (minDim <= 1) {
                            break;
                        }
                        int off = 0, row0 = 0, row1 = 0 + w;
                        for (int y = 0; y < newH; y++) {
                            for (int x = 0; x < newW; x++) {
                                int p00 = src[row0++], p10 = src[row0++], p01 = src[row1++], p11 = src[row1++];
                                int rSum = (((p00 >> 24) & 255) + ((p10 >> 24) & 255) + ((p01 >> 24) & 255) + ((p11 >> 24) & 255));
                                int gSum = (((p00 >> 16) & 255) + ((p10 >> 16) & 255) + ((p01 >> 16) & 255) + ((p11 >> 16) & 255));
                                int bSum = (((p00 >> 8) & 255) + ((p10 >> 8) & 255) + ((p01 >> 8) & 255) + ((p11 >> 8) & 255));
                                int aSum = (((p00) & 255) + ((p10) & 255) + ((p01) & 255) + ((p11) & 255));
                                rSum &= 1020;
                                gSum &= 1020;
                                bSum &= 1020;
                                aSum &= 1020;
                                dst[off++] = (rSum << 22) | (gSum << 14) | (bSum << 6) | (aSum >> 2);
                            }
                            row0 += w;
                            row1 += w;
                        }
                        int[] temp = dst;
                        dst = src;
                        src = temp;
                        w = newW;
                        h = newH;
                        newW >>= 1;
                        newH >>= 1;
                        minDim >>= 1;
                        level++;
                    }
                } else {
                    throw new IllegalArgumentException("");
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Marks the texture as mipmapped when the flag differs from the current state,
     * then reapplies parameters and memory accounting.
     *
     * @param enabled The requested mipmap flag.
     */
    void toggleMipmapEnabled(final boolean enabled) {
        if (hasMipmaps != enabled) {
            final int sizeBytes = estimateBytes();
            hasMipmaps = true;
            applyParameters();
            adjustMemory(sizeBytes);
        }
    }

    /**
     * Uploads a full mipmap chain to a 2D texture.
     *
     * @param target         Texture target.
     * @param internalFormat Internal GL format.
     * @param width          Base width.
     * @param height         Base height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadBytePyramid(final int target, final int internalFormat, final int width, final int height,
            final PixelFormat format, final byte[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 102)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 14)) {
                final int bpp = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                int count = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                byte[] src = pixels;
                byte[] dst = new byte[newW * newH * bpp];
                int level = 0;
                while (true) {
                    OpenGL.glTexImage2Dub(target, level, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5121, src, 0);
                    if (count <= 1) {
                        break;
                    }
                    // `scan` is the byte length of one source row, used both to reach the row
                    // below and to skip it after each output row.
                    int scan = w * bpp;
                    int rowStart = 0;
                    int sample = 0;
                    int channel = 0;
                    while (channel < bpp) {
                        int acc3 = rowStart + channel;
                        int acc2 = sample + channel;
                        int out = acc2 + scan;
                        for (int y = 0; y < newH; ++y) {
                            for (int x = 0; x < newW; ++x) {
                                int sum = src[acc2] & 0xff;
                                acc2 += bpp;
                                sum += src[acc2] & 0xff;
                                acc2 += bpp;
                                sum += src[out] & 0xff;
                                out += bpp;
                                sum += src[out] & 0xff;
                                out += bpp;
                                // The write uses truncating division by 4 of four unsigned bytes,
                                // so the result stays within 0–255.
                                dst[acc3] = (byte) (sum >> 2);
                                acc3 += bpp;
                            }
                            acc2 += scan;
                            out += scan;
                        }
                        ++channel;
                    }
                    byte[] swap = dst;
                    dst = src;
                    src = swap;
                    w = newW;
                    h = newH;
                    newW >>= 1;
                    newH >>= 1;
                    count >>= 1;
                    ++level;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Uploads a full mipmap chain to a 2D texture.
     *
     * @param target         Texture target.
     * @param internalFormat Internal GL format.
     * @param width          Base width.
     * @param height         Base height.
     * @param format         Pixel color format.
     * @param pixels         Pixel data.
     */
    static void uploadFloatPyramid(int target, int internalFormat, int width, int height, PixelFormat format, float[] pixels) {
        if (width <= 0 || ArgChecks.isPowerOfTwo(width, (byte) 127)) {
            if (height <= 0 || ArgChecks.isPowerOfTwo(height, (byte) 52)) {
                int bpp = format.scaleCode * -566040301;
                int w = width;
                int h = height;
                int minDim = w < h ? w : h;
                int newW = w >> 1;
                int newH = h >> 1;
                float[] cur = pixels;
                float[] next = new float[newW * newH * bpp];
                int level = 0;
                while (true) {
                    OpenGL.glTexImage2Df(target, level, internalFormat, w, h, 0, RenderContext.glFormatOf(format), 5126, cur, 0);
                    if (minDim <= 1) {
                        return;
                    }
                    int rowStride = w * bpp;
                    int dstRow = 0, srcRow0 = 0;
                    for (int ch = 0; ch < bpp; ch++) {
                        int dstPos = dstRow + ch, a = srcRow0 + ch, b = a + rowStride;
                        for (int y = 0; y < newH; y++) {
                            for (int x = 0; x < newW; x++) {
                                // Both source offsets advance two pixels per output, so `a` walks
                                // the upper row of each 2x2 block and `b` the lower row.
                                next[dstPos] = (cur[a] + cur[a + bpp] + cur[b] + cur[b + bpp]) * 0.25f;
                                dstPos += bpp;
                                a += bpp * 2;
                                b += bpp * 2;
                            }
                            a += rowStride;
                            b += rowStride;
                        }
                    }
                    float[] tmp = cur;
                    cur = next;
                    next = tmp;
                    w = newW;
                    h = newH;
                    newW >>= 1;
                    newH >>= 1;
                    minDim >>= 1;
                    level++;
                }
            } else {
                throw new IllegalArgumentException("");
            }
        } else {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Tracks changes to memory usage (at the point of call, the surface has changed but its memory usage has not been factored in).
     *
     * @param deltaBytes The last-known size of the surface, in bytes.
     */
    void trackMemory(final int deltaBytes) {
        // This must be called after the change with the size from before it, otherwise the context
        // total keeps a stale figure.
        context.textureMemory -= deltaBytes;
        context.textureMemory += estimateBytes();
    }

    /**
     * Marks the texture as mipmapped when the flag differs from the current state,
     * then reapplies parameters and memory accounting.
     *
     * @param enabled The requested mipmap flag.
     */
    void updateMipmapEnabled(boolean enabled) {
        if (hasMipmaps != enabled) {
            int before = estimateBytes();
            hasMipmaps = true;
            applyParameters();
            adjustMemory(before);
        }
    }
}
