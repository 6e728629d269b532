package unnamed;

import jaclib.memory.Buffer;

/**
 * Pixel data buffer.
 */
public class PixelBuffer {

    /**
     * The context this buffer belongs to.
     */
    final RenderContext context;

    /**
     * Pixel data buffer.
     */
    Buffer buffer;

    /**
     * Constructor.
     *
     * @param ctx    Owning context.
     * @param buffer Buffer to adopt.
     */
    PixelBuffer(final RenderContext ctx, final Buffer buffer) {
        // The given buffer is adopted as is, not copied, so writes through this object are visible
        // to whoever else holds it.
        this.context = ctx;
        this.buffer = buffer;
    }

    /**
     * Constructor.
     *
     * @param ctx  Owning context; must not be null.
     * @param data Initial pixel data, or null to leave the buffer unfilled.
     * @param len  Length of `data` in bytes; overrides `data.length`.
     */
    PixelBuffer(final RenderContext ctx, final byte[] data, final int len) {
        this.context = ctx;
        // The allocation size is always `len`, never `data.length`. When `len` exceeds the array
        // length, the write below asks for more bytes than `data` has.
        this.buffer = context.heap.allocate(len, false);
        if (data != null) {
            buffer.w(data, 0, 0, len);
        }
    }


    /**
     * Replaces pixel data with the specified bytes, reallocating if needed.
     *
     * @param data Replacement pixel data.
     * @param len  Length of data in bytes.
     */
    void uploadBytes(final byte[] data, final int len) {
        // Reallocation happens only when the current buffer is absent or too small. A larger
        // buffer is kept, so its capacity can exceed the bytes last written.
        if (buffer == null || buffer.n() < len) {
            buffer = context.heap.allocate(len, false);
        }
        buffer.w(data, 0, 0, len);
    }

    /**
     * Uploads replacement pixel data into the buffer, reallocating if needed.
     *
     * @param data Replacement bytes.
     * @param len  Number of bytes.
     */
    void replaceBytes(final byte[] data, final int len) {
        // Same rule as uploadBytes: the buffer is replaced only when missing or shorter than
        // `len`. Otherwise the old buffer is overwritten in place from offset 0.
        if (buffer == null || buffer.n() < len) {
            buffer = context.heap.allocate(len, false);
        }
        buffer.w(data, 0, 0, len);
    }

}
