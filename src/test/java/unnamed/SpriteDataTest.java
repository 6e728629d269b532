package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpriteDataTest {

	static final int P = 0xff123456;

	/** A decoded 2 x 2 frame with one drawn pixel (top left), margins left 3, top 1, bottom 2. */
	static FrameLayer frame() {
		FrameLayer frame = new FrameLayer();
		frame.width = 2;
		frame.height = 2;
		// Palette colours carry no alpha. Index 1 reads back as P, fully opaque, while index 0
		// reads as 0.
		frame.palette = new int[] { 0, 0x123456 };
		frame.pixels = new byte[] { 1, 0, 0, 0 };
		// Before any change the full size is 3 + 2 + 0 = 5 wide and 1 + 2 + 2 = 5 high; the right
		// margin stays 0.
		frame.offsetX = 3;
		frame.offsetY = 1;
		frame.padBottom = 2;
		return frame;
	}

	static int[] pixels(SpriteData data) {
		int[] out = new int[data.getWidth() * data.getHeight()];
		for (int y = 0; y < data.getHeight(); y++) {
			for (int x = 0; x < data.getWidth(); x++) {
				out[x + y * data.getWidth()] = data.getPixel(x, y);
			}
		}
		return out;
	}

	@Test
	void itemIconIsMirroredOutlinedBorderedAndShadowed() {
		// As ObjectDefinition builds an icon: mirror, a one-pixel outline, border colour 1, then
		// the shadow colour made opaque.
		SpriteData data = new SpriteData(frame());
		data.flipHorizontal();
		data.addOutline(1);
		data.addBorder(1);
		data.addShadow(0xff000000 | 0x00ff00);
		int b = 0xff000001;
		// The border takes only the four side neighbours of each opaque pixel and is made opaque:
		// colour 1 reads as 0xff000001. Shadow pixels sit one right and one down, and only in
		// transparent ones. The shadow of the border pixel at (3, 1) would fall outside, and the
		// image does not grow for it.
		int s = 0xff00ff00;
		assertArrayEquals(new int[] {
				0, 0, b, 0,
				0, b, P, b,
				0, 0, b, s,
				0, 0, 0, s }, pixels(data));
		// Mirrored margins: left 0, right 3; the outline takes 1 from each margin that has it and
		// grows the image where it has none: 0 + 4 + 2 wide, 0 + 4 + 1 high.
		assertEquals(0, data.getOffsetX());
		assertEquals(0, data.getOffsetY());
		assertEquals(6, data.getFullWidth());
		assertEquals(5, data.getFullHeight());
	}

	@Test
	void flipsAndTurnsMoveTheMarginsWithThePixels() {
		SpriteData data = new SpriteData(frame());
		data.flipVertical();
		assertArrayEquals(new int[] { 0, 0, P, 0 }, pixels(data));
		assertEquals(2, data.getOffsetY());
		assertEquals(5, data.getFullHeight());
		// A clockwise quarter turn: the bottom-left pixel goes to the top left; the margins turn
		// too (left 3 -> top, top 2 -> right, right 0 -> bottom, bottom 1 -> left).
		data.rotate();
		assertArrayEquals(new int[] { P, 0, 0, 0 }, pixels(data));
		assertEquals(1, data.getOffsetX());
		assertEquals(3, data.getOffsetY());
		assertEquals(1 + 2 + 2, data.getFullWidth());
		assertEquals(3 + 2 + 0, data.getFullHeight());
		// A second border call paints a rim around the first.
		SpriteData twice = new SpriteData(frame());
		// An outline of 2 makes room for two rims. The second border treats the first border's
		// pixels as opaque, and 0xffffff reads back as 0xffffffff.
		twice.addOutline(2);
		twice.addBorder(1);
		twice.addBorder(0xffffff);
		assertEquals(0xffffffff, twice.getPixel(4, 2));
		assertEquals(0xff000001, twice.getPixel(3, 2));
		assertEquals(P, twice.getPixel(2, 2));
		assertEquals(0, twice.getPixel(5, 2));
	}
}
