package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IsaacRandomTest {

	@Test
	void streamFromFourSessionKeysMatchesTheReferenceIsaacAcrossABlock() {
		// Expected values: Apache commons-math3 ISAACRandom seeded with the same four ints and
		// 252 zeros, read with nextInt().
		IsaacRandom cipher = new IsaacRandom(new int[] { 0x12345678, 0xDEADBEEF, 42, -1 });
		// Each value is peeked and then read, so a peek must not move the stream on.
		int[] first = { -679014936, 1163353944, 920402350, 1328243936 };
		for (int expected : first) {
			assertEquals(expected, cipher.peekChecked(-470431988));
			assertEquals(expected, cipher.nextChecked(493055327));
		}
		// Reads 4 to 253 bring the stream to the last two values of the 256-value block.
		for (int i = 4; i < 254; i++) {
			cipher.nextChecked(493055327);
		}
		// The last two of the first block, then the first two of the next one (a peek at the block's
		// end makes the next block, and the read that follows takes the same value).
		for (int expected : new int[] { 1968433239, -819668873, -121328340, -1360574984 }) {
			assertEquals(expected, cipher.peekChecked(-470431988));
			assertEquals(expected, cipher.nextChecked(493055327));
		}
		// BitBuffer writes packet opcodes with nextChecked alone: at the block's end it makes the
		// next block itself.
		IsaacRandom writer = new IsaacRandom(new int[] { 0x12345678, 0xDEADBEEF, 42, -1 });
		// These 256 reads use up the first block without a single peek, so the next read must make
		// the new block itself.
		for (int i = 0; i < 256; i++) {
			writer.nextChecked(493055327);
		}
		// This is the first value of the second block, the same one the peeking stream gave.
		assertEquals(-121328340, writer.nextChecked(493055327));
	}
}
