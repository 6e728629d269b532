package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Constants2Test {

	@Test
	void eachFieldOfAnUpdateRecordHasItsOwnBitOfTheRecordsMask() {
		// EntitySync reads a record's mask as an unsigned short and each field whose bit
		// (mask * 2067678445) is set, in this order: two fields on one bit, or a bit outside the
		// short, misalign every later read.
		Constants2[] fields = { Constants2.UPDATE_ID, Constants2.OFFSET_X, Constants2.OFFSET_Y, Constants2.SCALE_X,
				Constants2.TRANSFORM, Constants2.ANIM_FRAME, Constants2.ANIM_SPEED, Constants2.HIT_POINTS,
				Constants2.ROTATION, Constants2.OPACITY, Constants2.ALPHA, Constants2.EXTRA, Constants2.SLOT_0,
				Constants2.SLOT_1, Constants2.SLOT_2 };
		int seen = 0;
		for (Constants2 field : fields) {
			int bit = field.mask * 2067678445;
			// Exactly one bit is set, so a field can never answer to two bits.
			assertEquals(1, Integer.bitCount(bit));
			assertEquals(0, bit & ~0xFFFF);
			// seen holds every bit taken so far, so a second field on the same bit fails here.
			assertEquals(0, seen & bit);
			seen |= bit;
		}
		// KeyFrame reads its optional values by the bits of one byte, in bit order.
		Constants2[] bits = { Constants2.BIT_1, Constants2.BIT_2, Constants2.BIT_4, Constants2.BIT_8, Constants2.BIT_16,
				Constants2.BIT_32, Constants2.BIT_64, Constants2.BIT_128 };
		for (int i = 0; i < bits.length; i++) {
			// BIT_1 must be bit 0 and BIT_128 bit 7. Any other order reads the values in the wrong
			// sequence.
			assertEquals(1 << i, bits[i].mask * 2067678445);
		}
	}
}
