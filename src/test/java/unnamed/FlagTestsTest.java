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
			for (int n2 : new int[] { 0, 1, 0x04, 0x37, 0x40 }) {
				assertEquals(FlagTests.isDeepTestedFlag(n, n2), FlagTests.isSkippableFlag(n, n2), n + "/" + n2);
			}
		}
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
	static void check(FlagTests2Test.Flags rule, FlagTests2Test.Flags... predicates) {
		FlagTests2Test.check(rule, predicates);
	}

	static FlagTests2Test.Flags mask(int m) {
		return FlagTests2Test.mask(m);
	}

	@Test
	void eachPlainTestReadsItsMask() {
		// The masks as the class's comments and FlagTests2 give them, over the words FlagTests2Test checks.
		check(mask(0x21), FlagTests::isTexturedFlag);
		check(mask(0xC580), FlagTests::isBlendEnabledFlag, FlagTests::isBlendModeFlag);
		check(mask(0x10), FlagTests::isStencilTestFlag, FlagTests::isColorArrayFlag);
		check(mask(0x8000), FlagTests::isDepthTestFlag, FlagTests::isTwoSidedFlag, FlagTests::isSelectableFlag,
				FlagTests::isTintedFlag);
		check((f, v) -> (f & 0x220) == 0x220 || (f & 0x18) != 0, FlagTests::isSkinnedFlag, FlagTests::isBoundaryFlag);
		check(mask(0x84080), FlagTests::isNormalFlag, FlagTests::isFacingFlag);
		check(mask(0x10000), FlagTests::isPointSizeFlag, FlagTests::isPrimitiveFlag);
		check(mask(0x800), FlagTests::isFoggedFlag, FlagTests::isNormalizedFlag, FlagTests::isNormalizedAltFlag,
				FlagTests::isDistancedFlag, FlagTests::isClippedFlag, FlagTests::isShadowedFlag, FlagTests::isOccludedFlag,
				FlagTests::isRenderableFlag, FlagTests::isTransparentFlag, FlagTests::isReflectiveFlag, FlagTests::isRefractingFlag,
				FlagTests::isVisibleAltFlag, FlagTests::isSelfLitFlag, FlagTests::isFadedFlag, FlagTests::isPickableFlag);
		check(mask(0x400), FlagTests::isUnlitFlag, FlagTests::isGlowingFlag);
		check(mask(0x180), FlagTests::isSpecularFlag, FlagTests::isOutlinedFlag);
		check(mask(0x20), FlagTests::isEmissiveFlag, FlagTests::isDoubleSidedFlag, FlagTests::isDoubleSidedAltFlag);
		check(mask(0x22), FlagTests::isSolidFlag, FlagTests::isWireframeFlag, FlagTests::isFilledFlag);
		check(mask(0x34), FlagTests::isTextureCoordFlag, FlagTests::isTextureMappedFlag);
		check(mask(0x37), FlagTests::isAnyMaskFlag, FlagTests::isMaskedAllFlag, FlagTests::isMaskedFlag);
		// 0x100100: the high bit lies above the twenty bits of the words.
		check(mask(0x100), FlagTests::isRecordedFlag);
		assertTrue(FlagTests.isRecordedFlag(0x100000, 0));
		check(mask(0), FlagTests::isAlwaysFalse, FlagTests::isNeverFlag, FlagTests::isNeverAltFlag, FlagTests::isBlendedAltFlag,
				FlagTests::isCompoundFlag, FlagTests::isCompoundAltFlag, FlagTests::isCompoundBFlag, FlagTests::isCompoundCFlag,
				FlagTests::isCompoundDFlag);
	}

	@Test
	void joinedTestsAddTheirBitsToTheCompoundTests() {
		// Built on the compound tests checked above, so only each join's own part is new here.
		check((f, v) -> (f & 0x810) == 0x810, FlagTests::isMirroredFlag);
		check(FlagTests::isInstancedFlag, FlagTests::isShadowCastFlag, FlagTests::isAnyShadowFlag);
		check(FlagTests::isDeepTestedFlag, FlagTests::isValidFlag);
		check(FlagTests::isDrawableFlag, FlagTests::isTintedAltFlag);
		// Bit 0x800 or 0x8000; the deep test adds nothing, as it needs 0x800.
		check(mask(0x8800), FlagTests::isPackedFlag, FlagTests::isAnyReflectFlag, FlagTests::isClippedAltFlag,
				FlagTests::isClippedBFlag);
		check((f, v) -> (f & 0x70022) != 0 || FlagTests.isFullyVisibleFlag(f, v), FlagTests::isAnyTransformFlag,
				FlagTests::isAnyTexturedFlag, FlagTests::isPolygonalFlag);
		check((f, v) -> (f & 0x70034) != 0 || FlagTests.isFullyVisibleFlag(f, v), FlagTests::isPackedFlagAlt,
				FlagTests::isAnyPickFlag, FlagTests::isAnyBlendFlag, FlagTests::isAnyFillFlag);
		check((f, v) -> (f & 0x70021) != 0 || FlagTests.isFullyVisibleFlag(f, v), FlagTests::isAnyHitFlag, FlagTests::isAnyLitFlag,
				FlagTests::isAnyGlassFlag);
		check((f, v) -> (f & 0x60010) != 0 || FlagTests.isDeepTestedFlag(f, v), FlagTests::isAnyDirtyFlag, FlagTests::isAnyDrawFlag,
				FlagTests::isAnyPolyFlag, FlagTests::isAnyOutlineFlag, FlagTests::isAnyMaskAltFlag);
		check((f, v) -> (f & 0x84080) != 0 || FlagTests.isDeepTestedFlag(f, v), FlagTests::isTranslucentFlag,
				FlagTests::isAnyFadedFlag, FlagTests::isGlassFlag, FlagTests::isOpaqueishFlag, FlagTests::isNoisyFlag);
		check((f, v) -> (f & 0x40100) != 0 || FlagTests.isDeepTestedFlag(f, v), FlagTests::isAnyPostFlag, FlagTests::isAnyDeepFlag);
		assertTrue(FlagTests.isAnyPostFlag(0x100000, 0x37));
	}
}
