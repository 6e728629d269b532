package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FrameLayerTest {

	static FrameLayer frame(byte[] alpha) {
		FrameLayer frame = new FrameLayer();
		frame.width = 3;
		frame.height = 2;
		// Entry 0 is never used as a colour: pixels with index 0 come out as 0.
		frame.palette = new int[] { 0x999999, 0x110000, 0x220000, 0x330000, 0x440000, 0x550000 };
		// Index 0 is in the last place, so the clear pixel's moves can be followed.
		frame.pixels = new byte[] { 1, 2, 3, 4, 5, 0 };
		frame.alpha = alpha;
		frame.offsetX = 1;
		frame.offsetY = 2;
		frame.padRight = 3;
		frame.padBottom = 4;
		return frame;
	}

	@Test
	void mirroredTurnedFrameGivesArgbWithItsAlphaAndIndexZeroClear() {
		// As ZoneDefinition orients a sprite: mirror, one clockwise turn, then the ARGB pixels.
		DrawingSurface frame = frame(new byte[] { 10, 20, 30, 40, 50, 60 });
		frame.flipHorizontal();
		frame.rotate();
		// Turning swaps width and height, from 3 x 2 to 2 x 3.
		assertEquals(2, frame.getWidth());
		assertEquals(3, frame.getHeight());
		// Mirrored rows 3 2 1 / 0 5 4, turned: 0 3 / 5 2 / 4 1; alpha follows each index.
		assertArrayEquals(new int[] {
				0, 30 << 24 | 0x330000,
				50 << 24 | 0x550000, 20 << 24 | 0x220000,
				40 << 24 | 0x440000, 10 << 24 | 0x110000 }, frame.getPixels(false));
		FrameLayer layer = (FrameLayer) frame;
		// Margins left 1, top 2, right 3, bottom 4 mirror to 3, 2, 1, 4 and turn to 4, 3, 2, 1.
		assertArrayEquals(new int[] { 4, 3, 2, 1 }, new int[] { layer.offsetX, layer.offsetY, layer.padRight, layer.padBottom });
	}

	@Test
	void withoutAlphaEveryIndexedPixelIsOpaqueAndFlipVerticalSwapsRows() {
		FrameLayer frame = frame(null);
		frame.flipVertical();
		// The rows 1 2 3 / 4 5 0 swap to 4 5 0 / 1 2 3. With no alpha, every non-zero index is
		// 0xff opaque.
		assertArrayEquals(new int[] { 0xff440000, 0xff550000, 0, 0xff110000, 0xff220000, 0xff330000 }, frame.getPixels(true));
		assertEquals(4, frame.offsetY);
		// The top margin 2 and the bottom margin 4 swap.
		assertEquals(2, frame.padBottom);
		// ImageDecoder leaves alpha null when a frame has none, and ZoneDefinition still mirrors and
		// turns it: only the pixels move.
		FrameLayer oriented = frame(null);
		oriented.flipHorizontal();
		oriented.rotate();
		// This is the same layout as the alpha case, with every alpha 0xff.
		assertArrayEquals(new int[] { 0, 0xff330000, 0xff550000, 0xff220000, 0xff440000, 0xff110000 }, oriented.getPixels(true));
		// Util's tooltip corners flip a decoded frame with alpha upside down: the alpha rows move too.
		FrameLayer corner = frame(new byte[] { 10, 20, 30, 40, 50, 60 });
		corner.flipVertical();
		assertArrayEquals(new int[] { 40 << 24 | 0x440000, 50 << 24 | 0x550000, 0, 10 << 24 | 0x110000, 20 << 24 | 0x220000, 30 << 24 | 0x330000 }, corner.getPixels(false));
	}
}
