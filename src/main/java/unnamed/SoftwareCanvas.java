/*
 * Presents a software pixel array on an AWT Canvas by wrapping that array in a BufferedImage.
 * createImage and reinitImage first let the base class set up the pixels, then wrap the array in a
 * DataBufferInt with a 32-bit DirectColorModel whose red, green and blue masks are 8 bits each and
 * which has no alpha mask. Because the raster wraps the array rather than copying it, later writes
 * to pixels appear in the image. The drawing methods copy that image onto the canvas at a given
 * point.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class SoftwareCanvas extends BufferTarget {

    Image image;

    @Override
    public final int getPixelA(int p_x, int p_y) {
        try {
            Graphics g = canvas.getGraphics();
            // A canvas that cannot currently supply graphics causes the draw to be skipped, still
            // returning 0.
            if (null == g) {
                return 0;
            }

            // Draws the whole image with its top-left corner at (p_x, p_y).
            g.drawImage(image, p_x, p_y, canvas);
            return 0;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aok.u(" + ')');
        }
    }

    @Override
    void createImage(int dontUse) {
        try {
            super.createImage(-548938847);
            
            // The image is tied to the array present at this moment, so it has to be rebuilt
            // whenever the base class replaces pixels.
            DataBufferInt buffer = new DataBufferInt(pixels, pixels.length);
            ColorModel cm = new DirectColorModel(
                32,
                16711680,
                65280,
                255);

            WritableRaster raster = Raster.createWritableRaster(
                cm.createCompatibleSampleModel(width * -853521399,
                    height * 1625400699),
                buffer,
                null);

            image = new BufferedImage(cm, raster, false, new Hashtable());
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aok.i(" + ')');
        }
    }
    
    @Override
    public int getOffsetX() {
        try {
            // Draws the image at the canvas origin; getOffsetY, flushFrame and pushFrame do the
            // same.
            return getPixelA(0, 0);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aok.k(" + ')');
        }
    }

    @Override
    public int getOffsetY() {
        return getPixelA(0, 0);
    }

    @Override
    public void release() {
        try {
            
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aok.w(" + ')');
        }
    }
    
    public void dispose() {

    }
    
    @Override
    void reinitImage() {
        // Same steps as createImage, without exception wrapping.
        super.createImage(-548938847);
        DataBufferInt buffer = new DataBufferInt(pixels, pixels.length);
        ColorModel cm = new DirectColorModel(
            32,
            16711680,
            65280,
            255);

        WritableRaster raster = Raster.createWritableRaster(cm.createCompatibleSampleModel(width * -853521399,
            height * 1625400699),
            buffer,
            null);

        image = new BufferedImage(cm, raster, false, new Hashtable());
    }

    SoftwareCanvas(CanvasContext ctx, Canvas c, int w, int h) {
        super(ctx, c, w, h);
        try {
            new Rectangle();
            // The image is created during construction, so the drawing methods have an image to
            // draw from the start.
            createImage(-548938847);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aok.<init>(" + ')');
        }
    }

    public int flushFrame() {
        return getPixelA(0, 0);
    }

    public int pushFrame() {
        return getPixelA(0, 0);
    }

    @Override
    public final int getPixelB(int p_x, int p_y) {
        // Same drawing as getPixelA, without exception wrapping.
        Graphics g = canvas.getGraphics();
        if (null == g) {
            return 0;
        }
        g.drawImage(image, p_x, p_y, canvas);
        return 0;
    }

}
