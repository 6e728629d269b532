package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelResultTest {

	@Test
	void theConstructorTakesFirstThenSecondAsTheFontCacheReadsThePair() {
		// ModelCache2 builds (font renderer, metrics) and reads first as the renderer, second as
		// the metrics; the pair's equality, hash and text have no caller.
		ModelResult pair = new ModelResult("renderer", "metrics");
		// Only the order is checked, since swapped arguments would put the metrics where the
		// renderer is read.
		assertEquals("renderer", pair.first);
		assertEquals("metrics", pair.second);
	}
}
