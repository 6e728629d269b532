package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

class TextureScrollerTest {

	static int[] ramp() {
		int[] p = new int[16];
		for (int i = 0; i < 16; i++) {
			p[i] = i;
		}
		return p;
	}

	@Test
	void scrollWrapsColumnsAndRowsOfTheBlock() {
		for (int variant = 0; variant < 4; variant++) {
			TextureScroller t = new TextureScroller(4, 4, 4, ramp(), false);
			BiConsumer<Integer, Integer> scroll = variant == 0 ? t::scrollPixels
					: variant == 1 ? t::scrollPixelsC : variant == 2 ? t::scrollPixelsR : t::scrollPixelsH;
			int[] before = t.getPixels();
			scroll.accept(0, 0);
			assertSame(before, t.getPixels());

			scroll.accept(1, 0);
			assertArrayEquals(new int[] { 1, 2, 3, 0, 5, 6, 7, 4, 9, 10, 11, 8, 13, 14, 15, 12 }, t.getPixels());
			scroll.accept(-1, -1);
			assertArrayEquals(new int[] { 12, 13, 14, 15, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 }, t.getPixelsW());
		}
	}

	@Test
	void blurAveragesEachChannelOverTheWrapping3x3Neighbourhood() {
		int[] pixels = new int[16];
		// One pixel at row 0, column 0 with 9 in every channel.
		pixels[0] = 0x09090909;
		TextureScroller t = new TextureScroller(4, 4, 4, pixels, true);
		int[] expected = new int[16];
		for (int row : new int[] { 3, 0, 1 }) {
			for (int column : new int[] { 3, 0, 1 }) {
				expected[row * 4 + column] = 0x01010101;
			}
		}
		assertArrayEquals(expected, t.getPixelsZ());

		int[] flat = new int[16];
		java.util.Arrays.fill(flat, 0xff804020);
		assertArrayEquals(flat.clone(), new TextureScroller(4, 4, 4, flat, true).getPixels());
	}

	interface Scroll {
		void by(TextureScroller t, int x, int y);
	}

	@Test
	void blocksOfAnotherSizeGetASpareBufferOfTheirOwnLength() {
		// The spare buffer is shared: after a 4 x 4 block has scrolled, a 2 x 2 one must not scroll
		// into the 16-pixel spare, nor a 4 x 4 blur run in the 4-pixel spare left after that.
		TextureScroller big = new TextureScroller(4, 4, 4, ramp(), false);
		TextureScroller small = new TextureScroller(2, 2, 2, new int[] { 0, 1, 2, 3 }, false);
		Scroll[] scrolls = { TextureScroller::scrollPixels, TextureScroller::scrollPixelsC, TextureScroller::scrollPixelsR,
				TextureScroller::scrollPixelsH };
		for (int i = 0; i < scrolls.length; i++) {
			scrolls[i].by(big, 1, 0);
			scrolls[i].by(small, 1, 1);
			assertArrayEquals(i % 2 == 0 ? new int[] { 3, 2, 1, 0 } : new int[] { 0, 1, 2, 3 }, small.getPixels());
		}
		int[] flat = new int[16];
		java.util.Arrays.fill(flat, 0xff804020);
		assertArrayEquals(flat.clone(), new TextureScroller(4, 4, 4, flat, true).getPixels());
	}
}
