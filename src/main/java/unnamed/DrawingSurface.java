package unnamed;

/**
 * Abstract surface with per-pixel access, clip edges, offsets, blend mode and buffer queries. Its
 * constructor is package-private, so only classes in this package can subclass it.
 */
public abstract class DrawingSurface {

    public abstract void beginFrame();

    public abstract boolean isValid();

    public abstract boolean isLost();

    public abstract void endFrame();

    public abstract int getWidth();

    public abstract boolean isLocked();

    public abstract int getHeight();

    public abstract int getPitch();

    public abstract int getFormat();

    public abstract void lock();

    public abstract int getDepth();

    public abstract int getStride();

    public abstract void setColor(int value);

    public abstract void setAlpha(int value);

    public abstract void setClipLeft(int value);

    public abstract void unlock();

    public abstract void flush();

    public abstract void clear();

    public abstract int[] getPixels(boolean flag);

    public abstract void setPixel(int x, int y, int color);

    public abstract int getPixel(int x, int y);

    public abstract int getPixelAlpha(int x, int y);

    public abstract void resetClip();

    public abstract int getClipLeft();

    public abstract boolean isVisible();

    public abstract void show();

    public abstract int getClipTop();

    public abstract int getClipRight();

    public abstract int getClipBottom();

    public abstract int getOffsetX();

    public abstract int getOffsetY();

    public abstract int getScaleX();

    public abstract int getScaleY();

    public abstract int getBufferWidth();

    public abstract void hide();

    public abstract int getBufferHeight();

    public abstract int getColor();

    public abstract int getAlpha();

    public abstract int getBlendMode();

    public abstract void present();

    public abstract int getRefreshRate();

    public abstract boolean isFullscreen();

    public abstract int getBitDepth();

    public abstract int getSampleCount();

    public abstract int getFrameCount();

    public abstract void setClipTop(int value);

    public abstract boolean isDoubleBuffered();

    public abstract void setClipRight(int value);

    public abstract void setClipBottom(int value);

    public abstract void setBlendMode(int value);

    public abstract void swapBuffers();

    public abstract boolean hasAlpha();

    public abstract int getTextureId();

    public abstract void bind();

    public abstract void unbind();

    public abstract int getMipLevels();

    public abstract void invalidate();

    public abstract void setOffsetX(int value);

    public abstract void restore();

    public abstract int[] getBackBuffer(boolean flag);

    public abstract void fillPixel(int x, int y, int color);

    public abstract int getCursorX();

    public abstract int blendPixel(int x, int y);

    public abstract int getCursorY();

    public abstract void drawPixel(int x, int y, int color);

    public abstract void setOffsetY(int value);

    public abstract void setRefreshRate(int value);

    public abstract int getMaxWidth();

    public abstract void release();

    public abstract int getMaxHeight();

    public abstract void resize();

    public abstract void update();

    public abstract int getLayerCount();

    public abstract int getId();

    public abstract void dispose();

    public abstract int getVersion();

    /**
     * Package-private, which limits implementations to this package.
     */
    DrawingSurface() {
    }
}
