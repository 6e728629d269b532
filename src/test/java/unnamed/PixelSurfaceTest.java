package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PixelSurfaceTest {

	@Test
	void decodedFrameMirroredAndTurnedThreeTimesIsItsTranspose() {
		// As ImageDecoder hands on a 3 x 2 ARGB frame and ZoneDefinition orients it: mirrored,
		// then rotation 3 (three clockwise quarter turns, one counter-clockwise). Rows 1 2 3 / 4 5 6
		// mirror to 3 2 1 / 6 5 4 (the middle column stays); a counter-clockwise turn of that is
		// 1 4 / 2 5 / 3 6, two wide and three high.
		DrawingSurface frame = new PixelSurface(3, 2, new int[] { 1, 2, 3, 4, 5, 6 });
		frame.flipHorizontal();
		for (int turn = 0; turn < 3; turn++) {
			frame.rotate();
		}
		assertEquals(2, frame.getWidth());
		assertEquals(3, frame.getHeight());
		assertArrayEquals(new int[] { 1, 4, 2, 5, 3, 6 }, frame.getPixels(false));
	}
}
