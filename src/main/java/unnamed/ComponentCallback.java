/*
 * Declares the operations a texture-like image offers on top of Sampler: size and storage-size
 * queries, conversions between pixel positions and texture coordinates, filtering, wrapping and
 * clamping switches, state checks, and methods that write or read rectangles of pixels.
 */
package unnamed;

public interface ComponentCallback extends Sampler {
    void setFiltering(boolean minLinear, boolean magLinear);

    int getHeight();

    float toTexCoordX(float x);

    float toTexCoordY(float y);

    float getMaxU();

    boolean isLoaded();

    /**
     * uploadPixels, updatePixels and writePixels share one signature: a rectangle given by x, y,
     * width and height, plus a source int array with an offset and a stride.
     */
    void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    /**
     * The byte overloads take a PixelFormat alongside the byte array, so the caller supplies the
     * layout of the data instead of the int-per-pixel layout of the int[] variants.
     */
    void uploadBytes(int x, int y, int width, int height, byte[] data, PixelFormat fmt, int offset, int stride);

    /**
     * setPixels, readPixels and copyPixels take an offset but no stride, unlike the upload, update
     * and write methods.
     */
    void setPixels(int x, int y, int width, int height, int[] pixels, int offset);

    void setWrapping(boolean repeatX, boolean repeatY);

    float getMaxV();

    boolean hasMipmaps();

    int getLevelCount();

    float toPixelX(float u);

    int getStorageWidth();

    float toPixelY(float v);

    int getWidth();

    void setClamping(boolean clampX, boolean clampY);

    boolean hasAlpha();

    int getStorageHeight();

    boolean isRepeating();

    boolean isLinear();

    boolean isValid();

    boolean isFlipped();

    float scaleX(float value);

    void updatePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void writePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void updateBytes(int x, int y, int width, int height, byte[] data, PixelFormat fmt, int offset, int stride);

    float scaleY(float value);

    float getMinU();

    float getMinV();

    float getAspectRatio();

    float offsetX(float value);

    boolean isRenderTarget();

    void readPixels(int x, int y, int width, int height, int[] pixels, int offset);

    void copyPixels(int x, int y, int width, int height, int[] pixels, int offset);
}
