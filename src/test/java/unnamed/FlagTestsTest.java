package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FlagTestsTest {

	@Test
	void deepTestNeedsBit11ThenAStrongBitOrNoLowBitsInTheSecondWord() {
		assertFalse(FlagTests.isDeepTestedFlag(0x1000, 0));
		assertTrue(FlagTests.isDeepTestedFlag(0x800 | 0x1000, 0x37));
		assertTrue(FlagTests.isDeepTestedFlag(0x800 | 0x100000, 0x37));
		assertTrue(FlagTests.isDeepTestedFlag(0x800 | 0x220, 0));
		assertFalse(FlagTests.isDeepTestedFlag(0x800 | 0x220, 0x01));
		assertFalse(FlagTests.isDeepTestedFlag(0x800 | 0x20, 0));
		assertFalse(FlagTests.isDeepTestedFlag(0x800, 0));
		// isSkippableFlag states the same rule.
		int[] words = { 0, 0x800, 0x801, 0x808, 0x810, 0x820, 0xA20, 0x880, 0x900, 0x1800, 0x2800, 0x8800, 0x4800,
				0x80800, 0x10800, 0x100800, 0x84800, 0xB800, 0x1000, 0x10000 };
		for (int n : words) {
			for (int n2 : new int[] { 0, 1, 0x37, 0x40 }) {
				assertEquals(FlagTests.isDeepTestedFlag(n, n2), FlagTests.isSkippableFlag(n, n2), n + "/" + n2);
			}
		}
	}

	@Test
	void strictTestNeedsBit11ThenAStrongBitOrAWeakBitWithNoLowBitsInTheSecondWord() {
		assertFalse(FlagTests2.isStrictFlag(0x1000, 0));
		for (int strong : new int[] { 0x1000, 0x8000, 0x80, 0x80000, 0x4000, 0x100 }) {
			assertTrue(FlagTests2.isStrictFlag(0x800 | strong, 0x37));
		}
		for (int weak : new int[] { 0x2000, 0x220, 0x08, 0x10, 0x10000 }) {
			assertTrue(FlagTests2.isStrictFlag(0x800 | weak, 0x40));
			assertFalse(FlagTests2.isStrictFlag(0x800 | weak, 0x01));
		}
		assertFalse(FlagTests2.isStrictFlag(0x800 | 0x20, 0));
		assertFalse(FlagTests2.isStrictFlag(0x800, 0));
	}

	@Test
	void combinedTestsReadBothWords() {
		// Instanced: bit 0x800 in n and any of 0x37 in n2.
		assertTrue(FlagTests.isInstancedFlag(0x800, 0x01));
		assertFalse(FlagTests.isInstancedFlag(0x800, 0x40));
		assertFalse(FlagTests.isInstancedFlag(0, 0x37));
		assertTrue(FlagTests.isHighlightedFlag(0x2800, 0x01));
		assertFalse(FlagTests.isHighlightedFlag(0x2800, 0));
		// Fully visible: bit 0x800 with any bit of 0x21, 0x22 or 0x34.
		assertTrue(FlagTests.isFullyVisibleFlag(0x804, 0));
		assertFalse(FlagTests.isFullyVisibleFlag(0x800 | 0x08, 0));
		assertFalse(FlagTests.isFullyVisibleFlag(0x21, 0));
		// Drawable: 0x10000, skinned or highlighted; else no 0x37 in n2 and the deep test.
		assertTrue(FlagTests.isDrawableFlag(0x10000, 0x37));
		assertTrue(FlagTests.isDrawableFlag(0x220, 0x37));
		assertTrue(FlagTests.isDrawableFlag(0x800 | 0x1000, 0));
		assertFalse(FlagTests.isDrawableFlag(0x800 | 0x1000, 0x02));
		assertFalse(FlagTests.isDrawableFlag(0, 0));
		assertFalse(FlagTests.isAlphaTestedFlag(-1, -1));
		assertFalse(FlagTests.isBlendedFlag(-1, -1));
		// Modes: only 0, 1 and 2 are valid.
		for (int v = -1; v <= 6; v++) {
			assertEquals(v >= 0 && v <= 2, AbstractModeSet.isValidMode(v));
			assertEquals(v >= 0 && v <= 2, AbstractModeSet.isValidFlag(v));
		}
	}
}
