/*
 * Answers yes-or-no questions about an int bit set, flags, sometimes together with the bits of a
 * second int, val2, that fall inside 0x37. Simple tests mask flags with one or more bit constants
 * and compare the result against zero. Composite tests such as isStrictFlag, hasCombinedB and
 * hasBit5Or3 build on those simple tests, and later methods call the composites, so changing a
 * base test changes every caller. Every method shares the (flags, val2) signature, though most
 * ignore val2. All the methods are static and pure, and many repeat an identical body under
 * another name without calling each other, so a change to one copy does not reach the others.
 */
package unnamed;

public class FlagTests2 {
    /**
     * True when bit 0x2 or bit 0x20 is set; val2 is not read. Example: flags 0x22 and flags 0x20
     * both give true, and flags 0x1 gives false.
     */
    static final boolean hasMaskA(int flags, int val2) {
        return (flags & (0x2 | 0x0020))!= 0;
    }

    static final boolean hasMaskB(int flags, int val2) {
        return (flags & (0x0020 | 0x1)) != 0;
    }

    /**
     * Needs bit 0x800 first. With that bit set, any one of 0x1000, 0x8000, 0x80, 0x4000, 0x80000
     * or 0x100 decides true at once, and only when none of them is set does val2 matter.
     */
    static final boolean isStrictFlag(int flags, int val2) {
        // Without 0x800 the answer is false whatever else is set in flags or val2.
        if(!hasBit11Only(flags, val2)) {
            return false;
        }
        // The non-short-circuit | evaluates all three tests; they have no side effects, so only
        // the combined value matters.
        if((flags & (0x1000 | 0x8000))!= 0 | hasHighMask(flags, val2) | hasBit8(flags, val2)) {
            return true;
        }
        // Last case: val2 must have none of the 0x37 bits, and flags must show 0x2000, the
        // hasBit5Or3 pattern or 0x10000. Example: flags 0x2800 with val2 0 gives true; the same
        // flags with val2 0x1 give false.
        return (val2 & 0x37) == 0 & (((flags & 0x2000)!= 0 | hasBit5Or3(flags, val2)) | hasBit16D(flags, val2));
    }

    static final boolean hasMaskC(int flags, int val2) {
        // True for any of 0x4, 0x10 or 0x20.
        return (flags & (0x4 | 0x10 | 0x0020)) != 0;
    }

    static final boolean hasAnyLow(int flags, int val2) {
        // 0x37 covers bits 0x1, 0x2, 0x4, 0x10 and 0x20; the same mask is applied to val2 in the
        // composite tests.
        return (flags & 0x37)!= 0;
    }

    static final boolean hasBit11(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasHighMask(int flags, int val2) {
        // 0x84000 holds two bits, 0x4000 and 0x80000, so any of three bits in total makes this
        // true.
        return (flags & (0x0080 | 0x84000)) != 0;
    }

    static final boolean hasBit5(int flags, int val2) {
        return (flags & 0x0020)!= 0;
    }

    /**
     * Returns false for every input. The hasBit11AndD and hasDOrQ families combine with it, so
     * they are also false for every input.
     */
    static final boolean alwaysFalse(int flags, int val2) {
        return false;
    }

    static final boolean hasBit4(int flags, int val2) {
        return (flags & 0x10)!= 0;
    }

    static final boolean hasBit8(int flags, int val2) {
        return (flags & 0x0100) != 0;
    }

    static final boolean hasWideMask(int flags, int val2) {
        // 0xc000 spans 0x4000 and 0x8000, so together with 0x400, 0x100 and 0x80 this tests five
        // bits in all.
        return (flags & (0xc000 | 0x0400 | 0x0100 | 0x0080)) != 0;
    }

    static final boolean hasBit4Alt(int flags, int val2) {
        return (flags & 0x10)!= 0;
    }

    static final boolean hasBit11Alt(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11WithLow(int flags, int val2) {
        // The && skips the val2 test when flags lacks 0x800, and both halves must hold. Example:
        // flags 0x800 with val2 0x10 gives true; val2 0x8 gives false because 0x8 lies outside
        // 0x37.
        return ((flags & 0x0800)!= 0) && ((val2 & 0x37)!= 0);
    }

    static final boolean hasBit11Only(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11Check(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit16(int flags, int val2) {
        return (flags & 0x10000)!= 0;
    }

    static final boolean hasCombinedA(int flags, int val2) {
        // At least one of 0x1, 0x2, 0x4, 0x10 or 0x20 must be set together with 0x800; the three
        // mask tests overlap on 0x20. Example: flags 0x801 gives true, and flags 0x1 gives false.
        return ((hasMaskB(flags, val2)) | hasMaskA(flags, val2) | hasMaskC(flags, val2)) & hasBit11Alt(flags, val2);
    }

    static final boolean hasCombinedB(int flags, int val2) {
        // Mirrors the last case of isStrictFlag, but requires val2 to have some 0x37 bit set
        // instead of none, and tests 0x800 directly rather than through an early return.
        return hasBit11WithLow(flags, val2) & (((flags & 0x2000)!= 0 | hasBit5Or3(flags, val2)) | hasBit16D(flags, val2));
    }

    static final boolean hasCombinedC(int flags, int val2) {
        // val2 chooses the branch. With any 0x37 bit set, hasCombinedB applies; otherwise
        // isStrictFlag applies, and its final case then sees val2 clear of those bits.
        boolean matched = (val2 & 0x37)!= 0? hasCombinedB(flags, val2): isStrictFlag(flags, val2);
        // 0x10000 or the hasBit5Or3 pattern gives true on its own, without 0x800. Example: flags
        // 0x2000 with val2 0x1 gives false, since hasCombinedB needs 0x800; flags 0x2800 with the
        // same val2 gives true.
        return (flags & 0x10000) != 0 | hasBit5Or3(flags, val2) | matched;
    }

    static final boolean hasAnyHigh(int flags, int val2) {
        // A negated conjunction of negations. By De Morgan it is true when any of 0x10000, 0x20000
        // or 0x40000 is set, or hasMaskC holds, or hasCombinedA holds. Example: flags 0x801 is
        // true through hasCombinedA; flags 0x1 alone is false.
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskC(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasBit4AndBit11(int flags, int val2) {
        return hasBit4(flags, val2) & hasBit11Check(flags, val2);
    }

    static final boolean hasAnyHighAlt(int flags, int val2) {
        // Same shape as hasAnyHigh but with hasMaskB in the middle term, so flags 0x1 alone
        // already gives true.
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskB(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasAnyHighB(int flags, int val2) {
        // Uses hasMaskA in the middle term, so flags 0x2 alone gives true here while flags 0x1
        // alone gives false.
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskA(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasAnyHighC(int flags, int val2) {
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskC(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasCombinedD(int flags, int val2) {
        boolean matched = (val2 & 0x37)!= 0? hasCombinedB(flags, val2): isStrictFlag(flags, val2);
        return (flags & 0x10000) != 0 | hasBit5Or3(flags, val2) | matched;
    }

    static final boolean hasWideOrStrict(int flags, int val2) {
        return hasHighMask(flags, val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit18OrStrict(int flags, int val2) {
        // Precedence groups this as ((flags & 0x40000) != 0 | hasBit8) || isStrictFlag, so
        // isStrictFlag runs only when neither 0x40000 nor 0x100 is set.
        return (flags & 0x40000) != 0 | hasBit8(flags,val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit7Or8(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasAnyHighD(int flags, int val2) {
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskC(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasBit11Strict(int flags, int val2) {
        return ((flags & 0x0800)!= 0) && ((val2 & 0x37)!= 0);
    }

    static final boolean hasBit10(int flags, int val2) {
        return (flags & 0x0400)!= 0;
    }

    static final boolean hasBit17OrBit4(int flags, int val2) {
        // 0x60000 spans 0x20000 and 0x40000. When either of those bits or 0x10 is set, the ||
        // skips hasBit4AndBit11.
        return (flags & 0x60000) != 0 | hasBit4(flags,val2) || hasBit4AndBit11(flags,val2);
    }

    static final boolean hasBit11OrStrict(int flags, int val2) {
        // Grouped as ((flags & 0x800) != 0 | hasBit15) || isStrictFlag, so isStrictFlag is reached
        // only when both 0x800 and 0x8000 are clear.
        return (flags & 0x0800) != 0 | hasBit15(flags, val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit5Alt(int flags, int val2) {
        // Tests 0x1 or 0x20, the same bits as hasMaskB.
        return (flags & (0x1 | 0x20))!= 0;
    }

    static final boolean hasBit5B(int flags, int val2) {
        return (flags & (0x1 | 0x20))!= 0;
    }

    static final boolean hasBit5C(int flags, int val2) {
        return (flags & (0x1 | 0x0020))!= 0;
    }

    static final boolean hasBit4Low(int flags, int val2) {
        return hasBit4(flags, val2) & hasBit11Check(flags, val2);
    }

    static final boolean hasBit1Bit5(int flags, int val2) {
        // Tests 0x20 or 0x2, the same bits as hasMaskA.
        return (flags & (0x20 | 0x2))!= 0;
    }

    static final boolean hasBit2Bit4(int flags, int val2) {
        // Tests 0x20, 0x10 or 0x4, the same bits as hasMaskC.
        return (flags & (0x20 | 0x10 | 0x4))!= 0;
    }

    static final boolean hasBit2Bit4B(int flags, int val2) {
        return (flags & (0x20 | 0x10 | 0x4))!= 0;
    }

    static final boolean hasBit2Bit4C(int flags, int val2) {
        return (flags & (0x20 | 0x10 | 0x4))!= 0;
    }

    static final boolean hasLowMask(int flags, int val2) {
        return (flags & 0x37)!= 0;
    }

    static final boolean hasBit18Strict(int flags, int val2) {
        return (flags & 0x40000) != 0 | hasBit8(flags,val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit8Alt(int flags, int val2) {
        return (flags & 0x0100)!= 0;
    }

    static final boolean hasAnyHighE(int flags, int val2) {
        return !((flags & (0x40000 | 0x10000 | 0x20000)) == 0 && !hasMaskC(flags, val2) && !hasCombinedA(flags, val2));
    }

    static final boolean hasBit11StrictB(int flags, int val2) {
        return ((flags & 0x0800)!= 0) && ((val2 & 0x37)!= 0);
    }

    static final boolean hasDOrQ(int flags, int val2) {
        // Both operands are false for every input, so this result is always false.
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasBit15(int flags, int val2) {
        return (flags & 0x8000)!= 0;
    }

    static final boolean hasBit4C(int flags, int val2) {
        return (flags & 0x10)!= 0;
    }

    static final boolean hasBit4D(int flags, int val2) {
        return (flags & 0x10)!= 0;
    }

    static final boolean hasBit16Alt(int flags, int val2) {
        return (flags & 0x10000)!= 0;
    }

    static final boolean hasBit16B(int flags, int val2) {
        return (flags & 0x10000)!= 0;
    }

    static final boolean hasBit11C(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit16C(int flags, int val2) {
        return (flags & 0x10000)!= 0;
    }

    static final boolean hasBit11D(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11E(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasAnyHighF(int flags, int val2) {
        return (flags & 0x60000) != 0 | hasBit4(flags,val2) || hasBit4AndBit11(flags,val2);
    }

    static final boolean hasBit11F(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11G(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11StrictC(int flags, int val2) {
        return ((flags & 0x0800)!= 0) && ((val2 & 0x37)!= 0);
    }

    static final boolean hasBit4E(int flags, int val2) {
        return hasBit4(flags, val2) & hasBit11Check(flags, val2);
    }

    static final boolean hasLowMaskB(int flags, int val2) {
        return (flags & 0x37)!= 0;
    }

    static final boolean hasBit8B(int flags, int val2) {
        return (flags & 0x0100)!= 0;
    }

    static final boolean hasBit8C(int flags, int val2) {
        return (flags & 0x0100)!= 0;
    }

    /**
     * Always throws Error, so no instance can be made and the class is reached only through its
     * static methods.
     */
    FlagTests2() throws Throwable {
        throw new Error();
    }

    static final boolean hasBit11H(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11I(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11J(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11K(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasCombinedE(int flags, int val2) {
        return ((hasMaskB(flags, val2)) | hasMaskA(flags, val2) | hasMaskC(flags, val2)) & hasBit11Alt(flags, val2);
    }

    static final boolean hasBit11L(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasStrictOrCombined(int flags, int val2) {
        // Same expression as hasCombinedB written with different parentheses; | is associative, so
        // the grouping does not change the result.
        return hasBit11WithLow(flags,val2) & ((flags & 0x2000)!= 0 | hasBit5Or3(flags,val2) | hasBit16D(flags,val2));
    }

    static final boolean hasStrictOrCombinedB(int flags, int val2) {
        return hasBit11WithLow(flags,val2) & ((flags & 0x2000)!= 0 | hasBit5Or3(flags,val2) | hasBit16D(flags,val2));
    }

    static final boolean hasStrictOrCombinedC(int flags, int val2) {
        return hasBit11WithLow(flags,val2) & ((flags & 0x2000)!= 0 | hasBit5Or3(flags,val2) | hasBit16D(flags,val2));
    }

    static final boolean hasStrictOrCombinedD(int flags, int val2) {
        return hasBit11WithLow(flags,val2) & ((flags & 0x2000)!= 0 | hasBit5Or3(flags,val2) | hasBit16D(flags,val2));
    }

    /**
     * Same steps as isStrictFlag, but as a separate copy; the other methods call isStrictFlag, so
     * a change here reaches none of them.
     */
    static final boolean isStrictFlagB(int flags, int val2) {
        if(!hasBit11Only(flags, val2)) {
            return false;
        }
        if((flags & (0x1000 | 0x8000))!= 0 | hasHighMask(flags, val2) | hasBit8(flags, val2)) {
            return true;
        }
        return ((val2 & 0x37) == 0) & (((flags & 0x2000)!= 0 | hasBit5Or3(flags, val2)) | hasBit16D(flags, val2));
    }

    static final boolean hasBit11AndD(int flags, int val2) {
        return alwaysFalse(flags, val2) & hasBit11C(flags, val2);
    }

    static final boolean hasBit11AndDB(int flags, int val2) {
        return alwaysFalse(flags, val2) & hasBit11C(flags, val2);
    }

    static final boolean hasBit4F(int flags, int val2) {
        return hasBit4(flags, val2) & hasBit11Check(flags, val2);
    }

    static final boolean hasBit11AndDC(int flags, int val2) {
        return alwaysFalse(flags, val2) & hasBit11C(flags, val2);
    }

    static final boolean hasBit4G(int flags, int val2) {
        return hasBit4(flags, val2) & hasBit11Check(flags, val2);
    }

    static final boolean hasBit8D(int flags, int val2) {
        return (flags & 0x0100)!= 0;
    }

    static final boolean hasAnyHighG(int flags, int val2) {
        // Written directly as an OR chain that gives the same result as hasAnyHighAlt, with ||
        // stopping at the first true term.
        return ((flags & (0x40000 | 0x10000 | 0x20000)) != 0 || hasMaskB(flags, val2) || hasCombinedA(flags, val2));
    }

    static final boolean hasDOrT(int flags, int val2) {
        return hasHighMask(flags, val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit7Or8B(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasBit1Bit5B(int flags, int val2) {
        return (flags & (0x0020 | 0x2))!= 0;
    }

    static final boolean hasFlagSet(int flags, int val2) {
        // Same body as hasCombinedC and hasCombinedD.
        boolean matched = (val2 & 0x37)!= 0? hasCombinedB(flags,val2): isStrictFlag(flags, val2);
        return (flags & 0x10000) != 0 | hasBit5Or3(flags,val2) | matched;
    }

    static final boolean hasFlagSetB(int flags, int val2) {
        boolean matched = (val2 & 0x37)!= 0?hasCombinedB(flags,val2):isStrictFlag(flags, val2);
        return (flags & 0x10000) != 0 | hasBit5Or3(flags,val2) | matched;
    }

    static final boolean hasFlagSetC(int flags, int val2) {
        boolean matched = (val2 & 0x37)!= 0?hasCombinedB(flags,val2):isStrictFlag(flags, val2);
        return (flags & 0x10000) != 0 | hasBit5Or3(flags,val2) | matched;
    }

    static final boolean hasBit5Or3(int flags, int val2) {
        // 0x0020 | 0x0200 is 0x220, which is 544, so the first test needs both bits set, not just
        // one; the second test needs 0x8 or 0x10. Example: flags 0x220 gives true, 0x20 alone
        // gives false, and 0x8 gives true.
        return (flags & (0x0020 | 0x0200)) == 544 | (flags & (0x0008 | 0x0010)) != 0;
    }

    static final boolean hasCombinedF(int flags, int val2) {
        return ((hasMaskB(flags, val2)) | hasMaskA(flags, val2) | hasMaskC(flags, val2)) & hasBit11Alt(flags, val2);
    }

    static final boolean hasDOrTB(int flags, int val2) {
        return hasHighMask(flags, val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit18OrStrictB(int flags, int val2) {
        return (flags & 0x40000) != 0 | hasBit8(flags,val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit18OrStrictC(int flags, int val2) {
        return (flags & 0x40000) != 0 | hasBit8(flags,val2) || isStrictFlag(flags, val2);
    }

    static final boolean hasBit7Or8C(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasDOrQB(int flags, int val2) {
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasDOrQC(int flags, int val2) {
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasDOrQD(int flags, int val2) {
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasDOrQE(int flags, int val2) {
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasBit16D(int flags, int val2) {
        // Serves isStrictFlag and hasCombinedB as the 0x10000 alternative alongside 0x2000 and
        // hasBit5Or3.
        return (flags & 0x10000)!= 0;
    }

    static final boolean hasDOrQF(int flags, int val2) {
        return alwaysFalse(flags, val2) || hasBit11AndDC(flags, val2);
    }

    static final boolean hasBit7Or8D(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasBit7Or8E(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasBit11M(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit7Or8F(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasBit7Or8G(int flags, int val2) {
        return (flags & (0x0080 | 0x0100))!= 0;
    }

    static final boolean hasBit5D(int flags, int val2) {
        return (flags & 0x0020)!= 0;
    }

    static final boolean hasBit10B(int flags, int val2) {
        return (flags & 0x0400)!= 0;
    }

    static final boolean hasBit11N(int flags, int val2) {
        return (flags & 0x0800)!= 0;
    }

    static final boolean hasBit11OrStrictB(int flags, int val2) {
        // Copy of hasBit11OrStrict, with the same grouping and the same short-circuit.
        return (flags & 0x0800) != 0 | hasBit15(flags, val2) || isStrictFlag(flags, val2);
    }

}
