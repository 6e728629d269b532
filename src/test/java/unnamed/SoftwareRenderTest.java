package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Software rendering: the mode 0 back end (CanvasContext) made as the benchmark makes it, from a
 * plain Canvas that is never shown, fills a rectangle and draws a sprite of its own making into
 * the pixel buffer of its canvas surface.
 */
class SoftwareRenderTest {

	@Test
	void fillAndSpriteLandInThePixelBuffer() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderContext3 context = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, -741595556);
		try {
			CanvasContext software = assertInstanceOf(CanvasContext.class, context);
			// Row-major with a stride of the canvas width: pixel (x, y) is at y * 100 + x.
			int[] pixels = software.intPixels;
			assertEquals(100 * 100, pixels.length);

			// Covers x 10 to 39 and y 20 to 59; the far edges are x + width - 1 and y + height -
			// 1.
			context.fillRect(10, 20, 30, 40, 0xff123456, -128093281);
			assertEquals(0xff123456, pixels[20 * 100 + 10]);
			assertEquals(0xff123456, pixels[59 * 100 + 39]);
			assertEquals(0, pixels[19 * 100 + 10], "above the rectangle");
			assertEquals(0, pixels[20 * 100 + 40], "right of the rectangle");

			// 2 x 2 ARGB image; its top right pixel is transparent.
			int[] image = {0xffff0000, 0, 0xff00ff00, 0xff0000ff};
			context.createImage(image, 0, 2, 2, 2, (byte) 0).draw(10, 20);
			assertEquals(0xffff0000, pixels[20 * 100 + 10]);
			assertEquals(0xff123456, pixels[20 * 100 + 11], "a transparent pixel leaves the fill");
			assertEquals(0xff00ff00, pixels[21 * 100 + 10]);
			assertEquals(0xff0000ff, pixels[21 * 100 + 11]);
			assertEquals(0xff123456, pixels[22 * 100 + 10], "below the sprite");
		} finally {
			context.release((byte) 0);
			// The context took a reference on the face colour table when it was made.
			ColorUtil.releaseRefs(true, false);
		}
	}
}
