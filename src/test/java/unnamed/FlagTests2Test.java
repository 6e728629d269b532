package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FlagTests2Test {

	interface Flags {
		boolean test(int flags, int val2);
	}

	static boolean any(int flags, int mask) {
		return (flags & mask) != 0;
	}

	// The rules, written from the class's comments; each predicate in FlagTests2 states one of them.
	static boolean pattern(int f) {
		return (f & 0x220) == 0x220 || any(f, 0x08 | 0x10);
	}

	static boolean extra(int f) {
		return any(f, 0x2000 | 0x10000) || pattern(f);
	}

	static boolean strict(int f, int v) {
		return any(f, 0x800) && (any(f, 0x1000 | 0x8000 | 0x80 | 0x80000 | 0x4000 | 0x100) || !any(v, 0x37) && extra(f));
	}

	static boolean combinedB(int f, int v) {
		return any(f, 0x800) && any(v, 0x37) && extra(f);
	}

	static boolean combinedA(int f) {
		return any(f, 0x800) && any(f, 0x37);
	}

	static Flags mask(int m) {
		return (f, v) -> any(f, m);
	}

	// Every word of up to four of the twenty low bits: no rule here joins more than three.
	static final int[] WORDS = java.util.stream.IntStream.rangeClosed(0, 0xFFFFF).filter(f -> Integer.bitCount(f) <= 4)
			.toArray();

	static void check(Flags rule, Flags... predicates) {
		for (int f : WORDS) {
			for (int v : new int[] { 0, 0x01, 0x02, 0x04, 0x10, 0x20, 0x40 }) {
				boolean expected = rule.test(f, v);
				for (int i = 0; i < predicates.length; i++) {
					int n = i, word = f, second = v;
					assertEquals(expected, predicates[i].test(f, v), () -> "predicate " + n + " at " + word + "/" + second);
				}
			}
		}
	}

	@Test
	void eachBitTestReadsItsMask() {
		check(mask(0x22), FlagTests2::hasMaskA, FlagTests2::hasBit1Bit5, FlagTests2::hasBit1Bit5B);
		check(mask(0x21), FlagTests2::hasMaskB, FlagTests2::hasBit5Alt, FlagTests2::hasBit5B, FlagTests2::hasBit5C);
		check(mask(0x34), FlagTests2::hasMaskC, FlagTests2::hasBit2Bit4, FlagTests2::hasBit2Bit4B, FlagTests2::hasBit2Bit4C);
		check(mask(0x37), FlagTests2::hasAnyLow, FlagTests2::hasLowMask, FlagTests2::hasLowMaskB);
		check(mask(0x800), FlagTests2::hasBit11, FlagTests2::hasBit11Alt, FlagTests2::hasBit11Only, FlagTests2::hasBit11Check,
				FlagTests2::hasBit11C, FlagTests2::hasBit11D, FlagTests2::hasBit11E, FlagTests2::hasBit11F, FlagTests2::hasBit11G,
				FlagTests2::hasBit11H, FlagTests2::hasBit11I, FlagTests2::hasBit11J, FlagTests2::hasBit11K, FlagTests2::hasBit11L,
				FlagTests2::hasBit11M, FlagTests2::hasBit11N);
		check(mask(0x84080), FlagTests2::hasHighMask);
		check(mask(0xC580), FlagTests2::hasWideMask);
		check(mask(0x20), FlagTests2::hasBit5, FlagTests2::hasBit5D);
		check(mask(0x10), FlagTests2::hasBit4, FlagTests2::hasBit4Alt, FlagTests2::hasBit4C, FlagTests2::hasBit4D);
		check(mask(0x100), FlagTests2::hasBit8, FlagTests2::hasBit8Alt, FlagTests2::hasBit8B, FlagTests2::hasBit8C,
				FlagTests2::hasBit8D);
		check(mask(0x180), FlagTests2::hasBit7Or8, FlagTests2::hasBit7Or8B, FlagTests2::hasBit7Or8C, FlagTests2::hasBit7Or8D,
				FlagTests2::hasBit7Or8E, FlagTests2::hasBit7Or8F, FlagTests2::hasBit7Or8G);
		check(mask(0x400), FlagTests2::hasBit10, FlagTests2::hasBit10B);
		check(mask(0x8000), FlagTests2::hasBit15);
		check(mask(0x10000), FlagTests2::hasBit16, FlagTests2::hasBit16Alt, FlagTests2::hasBit16B, FlagTests2::hasBit16C,
				FlagTests2::hasBit16D);
		check(mask(0), FlagTests2::alwaysFalse, FlagTests2::hasDOrQ, FlagTests2::hasDOrQB, FlagTests2::hasDOrQC,
				FlagTests2::hasDOrQD, FlagTests2::hasDOrQE, FlagTests2::hasDOrQF, FlagTests2::hasBit11AndD,
				FlagTests2::hasBit11AndDB, FlagTests2::hasBit11AndDC);
		check((f, v) -> pattern(f), FlagTests2::hasBit5Or3);
	}

	@Test
	void combinedPredicatesJoinTheBitTestsAndTheSecondWord() {
		check((f, v) -> any(f, 0x800) && any(v, 0x37), FlagTests2::hasBit11WithLow, FlagTests2::hasBit11Strict,
				FlagTests2::hasBit11StrictB, FlagTests2::hasBit11StrictC);
		check((f, v) -> (f & 0x810) == 0x810, FlagTests2::hasBit4AndBit11, FlagTests2::hasBit4Low, FlagTests2::hasBit4E,
				FlagTests2::hasBit4F, FlagTests2::hasBit4G);
		check((f, v) -> combinedA(f), FlagTests2::hasCombinedA, FlagTests2::hasCombinedE, FlagTests2::hasCombinedF);
		check(FlagTests2Test::combinedB, FlagTests2::hasCombinedB, FlagTests2::hasStrictOrCombined,
				FlagTests2::hasStrictOrCombinedB, FlagTests2::hasStrictOrCombinedC, FlagTests2::hasStrictOrCombinedD);
		check(FlagTests2Test::strict, FlagTests2::isStrictFlag, FlagTests2::isStrictFlagB);
		// The second word picks the combined test or the strict one; 0x10000 or the pattern forces true.
		check((f, v) -> any(f, 0x10000) || pattern(f) || (any(v, 0x37) ? combinedB(f, v) : strict(f, v)),
				FlagTests2::hasCombinedC, FlagTests2::hasCombinedD, FlagTests2::hasFlagSet, FlagTests2::hasFlagSetB,
				FlagTests2::hasFlagSetC);
		check((f, v) -> any(f, 0x70000 | 0x34) || combinedA(f), FlagTests2::hasAnyHigh, FlagTests2::hasAnyHighC,
				FlagTests2::hasAnyHighD, FlagTests2::hasAnyHighE);
		check((f, v) -> any(f, 0x70000 | 0x21) || combinedA(f), FlagTests2::hasAnyHighAlt, FlagTests2::hasAnyHighG);
		check((f, v) -> any(f, 0x70000 | 0x22) || combinedA(f), FlagTests2::hasAnyHighB);
		check((f, v) -> any(f, 0x84080) || strict(f, v), FlagTests2::hasWideOrStrict, FlagTests2::hasDOrT,
				FlagTests2::hasDOrTB);
		check((f, v) -> any(f, 0x40100) || strict(f, v), FlagTests2::hasBit18OrStrict, FlagTests2::hasBit18OrStrictB,
				FlagTests2::hasBit18OrStrictC, FlagTests2::hasBit18Strict);
		check((f, v) -> any(f, 0x60010), FlagTests2::hasBit17OrBit4, FlagTests2::hasAnyHighF);
		// Strict needs 0x800 itself, so only bits 0x800 and 0x8000 decide.
		check((f, v) -> any(f, 0x8800), FlagTests2::hasBit11OrStrict, FlagTests2::hasBit11OrStrictB);
	}
}
