/*
 * Static bit tests on an int flag word n; the second word n2 enters only through masks with 0x37.
 * Most methods check whether n has any bit of one fixed mask, and the rest combine those tests
 * with |, & and ||, where | and & always evaluate both sides. Many methods repeat another's
 * expression under a different name. isDeepTestedFlag, with its identical twins isSkippableFlag
 * and isValidFlag, is the central compound that several others build on, and the constructor
 * always throws.
 */
package unnamed;

public class FlagTests {
	static final boolean isPackedFlag(final int n, final int n2) {//PackedFlag --> FoggedFlag || TwoSidedFlag || DeepTestedFlag
		// Since | binds tighter than ||, this reads (bit 0x800 | isTwoSidedFlag) ||
		// isDeepTestedFlag. isDeepTestedFlag needs bit 0x800 anyway, so the result is simply bit
		// 0x800 or bit 0x8000 set.
		return (n & 0x800) != 0x0 | isTwoSidedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isTexturedFlag(final int n, final int n2) {
		return (n & 0x21) != 0x0;
	}

	static final boolean isBlendEnabledFlag(final int n, final int n2) {
		// 0xC580 covers bits 0x8000, 0x4000, 0x400, 0x100 and 0x80; isBlendModeFlag tests the same
		// mask.
		return (n & 0xC580) != 0x0;
	}

	static final boolean isStencilTestFlag(final int n, final int n2) {
		return (n & 0x10) != 0x0;
	}

	static final boolean isDepthTestFlag(final int n, final int n2) {
		return (n & 0x8000) != 0x0;
	}

	static final boolean isSkinnedFlag(final int n, final int n2) {
		// Needs bits 0x200 and 0x20 together, or either 0x10 or 0x8. For example n=0x220 is true,
		// while n=0x200 alone is false.
		return (n & 0x220) == 0x220 | (n & 0x18) != 0x0;
	}

	static final boolean isNormalFlag(final int n, final int n2) {
		// 0x84080 covers bits 0x80000, 0x4000 and 0x80; isFacingFlag tests the same mask.
		return (n & 0x84080) != 0x0;
	}

	static final boolean isAnyTransformFlag(final int n, final int n2) {
		// Expands to: any bit of 0x70000, or any bit of 0x22, or some bit of 0x37 together with
		// 0x800. For example n=0x801 is true through isFullyVisibleFlag, while n=0x1 is false.
		return (n & 0x70000) != 0x0 | isFilledFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isAlwaysFalse(final int n, final int n2) {
		return false;
	}

	static final boolean isColorArrayFlag(final int n, final int n2) {
		return (n & 0x10) != 0x0;
	}

	static final boolean isTwoSidedFlag(final int n, final int n2) {
		return (n & 0x8000) != 0x0;
	}

	static final boolean isBlendModeFlag(final int n, final int n2) {
		return (n & 0xC580) != 0x0;
	}

	static final boolean isPointSizeFlag(final int n, final int n2) {
		return (n & 0x10000) != 0x0;
	}

	static final boolean isFoggedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isAnyTexturedFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isFilledFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isUnlitFlag(final int n, final int n2) {
		return (n & 0x400) != 0x0;
	}

	static final boolean isNormalizedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isNormalizedAltFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isFullyVisibleFlag(final int n, final int n2) {
		// The masks 0x21, 0x22 and 0x34 together cover 0x37, so this holds exactly when n has a
		// bit of 0x37 and also bit 0x800. The & and | operators evaluate all four calls.
		return (isTexturedFlag(n, n2) | isFilledFlag(n, n2) | isTextureMappedFlag(n, n2)) & isClippedFlag(n, n2);
	}

	static final boolean isHighlightedFlag(final int n, final int n2) {
		// Always needs isInstancedFlag, so n must have 0x800 and n2 a bit of 0x37; then bit
		// 0x2000, isSkinnedFlag or bit 0x10000 decides. For example n=0x2800 gives true with n2=1
		// and false with n2=0.
		return ((n & 0x2000) != 0x0 | isSkinnedFlag(n, n2) | isPointSizeFlag(n, n2)) & isInstancedFlag(n, n2);
	}

	static final boolean isAnyDirtyFlag(final int n, final int n2) {
		// isMirroredFlag can only hold when bit 0x10 is set, which isColorArrayFlag already
		// accepts. So the result is bits 0x60000, bit 0x10 or isDeepTestedFlag.
		return (n & 0x60000) != 0x0 | isColorArrayFlag(n, n2) || isDeepTestedFlag(n, n2) || isMirroredFlag(n, n2);
	}

	static final boolean isAlphaTestedFlag(final int n, final int n2) {
		// isAlwaysFalse makes this false for all inputs; the non-short-circuit & still calls
		// isNormalizedFlag.
		return isAlwaysFalse(n, n2) & isNormalizedFlag(n, n2);
	}

	static final boolean isMirroredFlag(final int n, final int n2) {
		return isColorArrayFlag(n, n2) & isNormalizedAltFlag(n, n2);
	}

	static final boolean isTranslucentFlag(final int n, final int n2) {//TranslucentFlag = Normal || DeepTested
		return isNormalFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isAnyDrawFlag(final int n, final int n2) {
		return (n & 0x60000) != 0x0 | isColorArrayFlag(n, n2) || isDeepTestedFlag(n, n2) || isMirroredFlag(n, n2);
	}

	static final boolean isPackedFlagAlt(final int n, final int n2) {
		// Like isAnyTransformFlag, but tests mask 0x34 instead of 0x22 before falling back to
		// isFullyVisibleFlag.
		return (n & 0x70000) != 0x0 | isTextureMappedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isDrawableFlag(final int n, final int n2) {
		// True at once for bit 0x10000, isSkinnedFlag or isHighlightedFlag. Otherwise n2 must have
		// no bit of 0x37 and isDeepTestedFlag must hold. For example n=0x1800 is true with n2=0
		// and false with n2=1.
		if (!((n & 0x10000) != 0x0 | isSkinnedFlag(n, n2)) && !isHighlightedFlag(n, n2)) {
			return (n2 & 0x37) == 0x0 && isDeepTestedFlag(n, n2);
		}
		return true;
	}

	static final boolean isRecordedFlag(final int n, final int n2) {
		return (n & 0x100100) != 0x0;
	}

	static final boolean isAnyPostFlag(final int n, final int n2) {
		return (n & 0x40000) != 0x0 | isRecordedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isInstancedFlag(final int n, final int n2) {
		// Needs bit 0x800 of n and some bit of 0x37 in n2, so n=0x800 with n2=0 is false.
		// isShadowCastFlag and isAnyShadowFlag are identical.
		return (n & 0x800) != 0x0 && (n2 & 0x37) != 0x0;
	}

	static final boolean isSpecularFlag(final int n, final int n2) {
		return (n & 0x180) != 0x0;
	}

	static final boolean isEmissiveFlag(final int n, final int n2) {
		return (n & 0x20) != 0x0;
	}

	static final boolean isGlowingFlag(final int n, final int n2) {
		return (n & 0x400) != 0x0;
	}

	static final boolean isDistancedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isPolygonalFlag(final int n, final int n2) {
		// Same expression as isAnyTransformFlag and isAnyTexturedFlag.
		return (n & 0x70000) != 0x0 | isFilledFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isSolidFlag(final int n, final int n2) {
		return (n & 0x22) != 0x0;
	}

	static final boolean isWireframeFlag(final int n, final int n2) {
		return (n & 0x22) != 0x0;
	}

	static final boolean isTextureCoordFlag(final int n, final int n2) {
		return (n & 0x34) != 0x0;
	}

	static final boolean isAnyMaskFlag(final int n, final int n2) {
		// 0x37 is the same mask the n2 tests use: bits 0x20, 0x10, 0x4, 0x2 and 0x1.
		return (n & 0x37) != 0x0;
	}

	static final boolean isMaskedAllFlag(final int n, final int n2) {
		return (n & 0x37) != 0x0;
	}

	static final boolean isBoundaryFlag(final int n, final int n2) {
		return (n & 0x220) == 0x220 | (n & 0x18) != 0x0;
	}

	static final boolean isFacingFlag(final int n, final int n2) {
		return (n & 0x84080) != 0x0;
	}

	static final boolean isNeverFlag(final int n, final int n2) {
		return false;
	}

	static final boolean isNeverAltFlag(final int n, final int n2) {
		return false;
	}

	static final boolean isAnyPickFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isTextureMappedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isClippedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isSelectableFlag(final int n, final int n2) {
		return (n & 0x8000) != 0x0;
	}

	static final boolean isAnyHitFlag(final int n, final int n2) {
		// Like isAnyTransformFlag, but uses mask 0x21 through isTexturedFlag; isAnyLitFlag and
		// isAnyGlassFlag are identical.
		return (n & 0x70000) != 0x0 | isTexturedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isTextureMappedFlag(final int n, final int n2) {
		return (n & 0x34) != 0x0;
	}

	static final boolean isPrimitiveFlag(final int n, final int n2) {
		return (n & 0x10000) != 0x0;
	}

	static final boolean isShadowedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isAnyLitFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isTexturedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isShadowCastFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0 && (n2 & 0x37) != 0x0;
	}

	static final boolean isAnyShadowFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0 && (n2 & 0x37) != 0x0;
	}

	static final boolean isOccludedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isRenderableFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isTransparentFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isReflectiveFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isAnyReflectFlag(final int n, final int n2) {
		// Same result as isPackedFlag: bit 0x800 or bit 0x8000.
		return (n & 0x800) != 0x0 | isTwoSidedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isRefractingFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isVisibleAltFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isSelfLitFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isSkippableFlag(final int n, final int n2) {
		// Same three-stage test as isDeepTestedFlag, as is isValidFlag.
		if (!isFoggedFlag(n, n2)) {
			return false;
		}
		if ((n & 0xB000) != 0x0 | isNormalFlag(n, n2) | isRecordedFlag(n, n2)) {
			return true;
		}
		return (n2 & 0x37) == 0x0 & (isSkinnedFlag(n, n2) | isPointSizeFlag(n, n2));
	}

	static final boolean isFadedFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isAnyFadedFlag(final int n, final int n2) {//AnyFaded --> DeepTested || Normal
		return isNormalFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isBlendedFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) & isNormalizedFlag(n, n2);
	}

	static final boolean isBlendedAltFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) & isNormalizedFlag(n, n2);
	}

	static final boolean isAnyBlendFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isTextureMappedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isCompoundFlag(final int n, final int n2) {
		// Both operands are always false, so this returns false for every input, as do the other
		// isCompound variants.
		return isAlwaysFalse(n, n2) || isAlphaTestedFlag(n, n2);
	}

	static final boolean isPickableFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0;
	}

	static final boolean isFilledFlag(final int n, final int n2) {
		return (n & 0x22) != 0x0;
	}

	static final boolean isAnyFillFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isTextureMappedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isAnyPolyFlag(final int n, final int n2) {
		return (n & 0x60000) != 0x0 | isColorArrayFlag(n, n2) || isDeepTestedFlag(n, n2) || isMirroredFlag(n, n2);
	}

	static final boolean isTintedFlag(final int n, final int n2) {
		return (n & 0x8000) != 0x0;
	}

	static final boolean isTintedAltFlag(final int n, final int n2) {
		// Identical to isDrawableFlag.
		if (!((n & 0x10000) != 0x0 | isSkinnedFlag(n, n2)) && !isHighlightedFlag(n, n2)) {
			return (n2 & 0x37) == 0x0 && isDeepTestedFlag(n, n2);
		}
		return true;
	}

	static final boolean isGlassFlag(final int n, final int n2) {
		return isNormalFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isAnyGlassFlag(final int n, final int n2) {
		return (n & 0x70000) != 0x0 | isTexturedFlag(n, n2) || isFullyVisibleFlag(n, n2);
	}

	static final boolean isOpaqueishFlag(final int n, final int n2) {//OpaqueishFlag --> Normal || DeepTested
		return isNormalFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isDeepTestedFlag(final int n, final int n2) {
		// First gate: without bit 0x800 nothing else is checked. So where a test already accepts
		// bit 0x800, as isPackedFlag does, adding this call cannot change its result.
		if (!isFoggedFlag(n, n2)) {
			return false;
		}
		// Second gate: any of bits 0xB000 (0x8000, 0x2000, 0x1000), the isNormalFlag mask 0x84080
		// or the isRecordedFlag mask 0x100100 returns true; n=0x1800 passes here.
		if ((n & 0xB000) != 0x0 | isNormalFlag(n, n2) | isRecordedFlag(n, n2)) {
			return true;
		}
		// Last case, e.g. n=0x10800: it passes only if n2 has no bit of 0x37 and n meets
		// isSkinnedFlag or has bit 0x10000. So n2=0 gives true and n2=0x20 gives false.
		return (n2 & 0x37) == 0x0 & (isSkinnedFlag(n, n2) | isPointSizeFlag(n, n2));
	}

	static final boolean isAnyDeepFlag(final int n, final int n2) {
		return (n & 0x40000) != 0x0 | isRecordedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isCompoundAltFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) || isAlphaTestedFlag(n, n2);
	}

	static final boolean isCompoundBFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) || isAlphaTestedFlag(n, n2);
	}

	static final boolean isNoisyFlag(final int n, final int n2) {//NoisyFlag --> Normal || DeepTested
		return isNormalFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isCompoundCFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) || isAlphaTestedFlag(n, n2);
	}

	static final boolean isDoubleSidedFlag(final int n, final int n2) {
		return (n & 0x20) != 0x0;
	}

	static final boolean isDoubleSidedAltFlag(final int n, final int n2) {
		return (n & 0x20) != 0x0;
	}

	static final boolean isCompoundDFlag(final int n, final int n2) {
		return isAlwaysFalse(n, n2) || isAlphaTestedFlag(n, n2);
	}

	static final boolean isOutlinedFlag(final int n, final int n2) {
		return (n & 0x180) != 0x0;
	}

	static final boolean isAnyOutlineFlag(final int n, final int n2) {
		return (n & 0x60000) != 0x0 | isColorArrayFlag(n, n2) || isDeepTestedFlag(n, n2) || isMirroredFlag(n, n2);
	}

	static final boolean isMaskedFlag(final int n, final int n2) {
		return (n & 0x37) != 0x0;
	}

	FlagTests() throws Throwable {
		// Always throws, so the class is used only through its static tests.
		throw new Error();
	}//Disabled Constructor

	static final boolean isAnyMaskAltFlag(final int n, final int n2) {
		return (n & 0x60000) != 0x0 | isColorArrayFlag(n, n2) || isDeepTestedFlag(n, n2) || isMirroredFlag(n, n2);
	}

	static final boolean isClippedAltFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0 | isTwoSidedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isClippedBFlag(final int n, final int n2) {
		return (n & 0x800) != 0x0 | isTwoSidedFlag(n, n2) || isDeepTestedFlag(n, n2);
	}

	static final boolean isValidFlag(final int n, final int n2) {
		if (!isFoggedFlag(n, n2)) {
			return false;
		}
		if ((n & 0xB000) != 0x0 | isNormalFlag(n, n2) | isRecordedFlag(n, n2)) {
			return true;
		}
		return (n2 & 0x37) == 0x0 & (isSkinnedFlag(n, n2) | isPointSizeFlag(n, n2));
	}
}
