package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Graphics;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class ErrorPathsTest {

	@Test
	void canvasHandsDrawingToItsTargetAndWrapsFailuresWithTheMethodTrail() {
		int[] calls = new int[2];
		Component target = new Component() {
			@Override
			public void paint(Graphics g) {
				calls[0]++;
			}

			@Override
			public void update(Graphics g) {
				calls[1]++;
			}
		};
		CanvasWrapper canvas = new CanvasWrapper(target);
		canvas.paint(null);
		canvas.update(null);
		// Each call is forwarded to the target once.
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);

		// A null target: the NullPointerException leaves wrapped, with the method in its trail.
		WrappedException e = assertThrows(WrappedException.class, () -> new CanvasWrapper(null).update(null));
		assertInstanceOf(NullPointerException.class, e.original);
		assertEquals("ank.update()", e.detail);
		// Passing through a second wrapping method appends to the same exception, innermost first.
		CanvasWrapper outer = new CanvasWrapper(new CanvasWrapper(null));
		e = assertThrows(WrappedException.class, () -> outer.paint(null));
		assertInstanceOf(NullPointerException.class, e.original);
		assertEquals("ank.paint() ank.paint()", e.detail);
		// The trail is the message the model loaders rethrow with ("<message> <id>").
		assertEquals(e.detail, e.getMessage());

		// Only RuntimeException is wrapped: a checked exception passes unchanged.
		assertThrows(IOException.class, () -> new FailingOutputStream().write(1));
	}
}
