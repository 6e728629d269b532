package unnamed;

public final class Flags extends ListNode {

	// stored scrambled; multiply by 1949332803 to read the real value
	public final int flags;

	/** The camera's height (scrambled), as the camera code sets it from the ground below it. */
	static int cachedHeight;
	public final int index;
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int FLAG_64 = 64;
	/**
	 * Zero times any multiplier stays zero, so every bit test on this instance returns false.
	 */
	static final Flags EMPTY = new Flags(0, -1);

	public final boolean isBit22() {
		return (flags * 1949332803 >> 22 & 0x1) != 0;
	}

	public final boolean isBit0(int i) {
		try {
			return (flags * 1949332803 & 0x1) != 0;
		} catch (RuntimeException runtimeexception) {
			// Rethrows with this method's tag so the failure can be traced.
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.n(" + ')'));
		}
	}

	public final int getPacked() {
		return RsaKeys.extractBits(flags * 1949332803, 560173896);
	}

	public final boolean isBit23() {
		return (flags * 1949332803 >> 23 & 0x1) != 0;
	}

	/**
	 * Returns bits 18 to 20, a value from 0 to 7; the parameter is ignored.
	 */
	public final int getBits18(short i) {
		try {
			return flags * 1949332803 >> 18 & 0x7;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.c(" + ')'));
		}
	}

	public final boolean isBit21(int i) {
		try {
			return 0 != (1949332803 * flags >> 21 & 0x1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.f(" + ')'));
		}
	}

	public final boolean hasBit22(int i) {
		try {
			return (flags * 1949332803 >> 22 & 0x1) != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.r(" + ')'));
		}
	}

	public final boolean hasBit23(int i) {
		try {
			return (flags * 1949332803 >> 23 & 0x1) != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.d(" + ')'));
		}
	}

	public final boolean hasBit0() {
		return (flags * 1949332803 & 0x1) != 0;
	}

	/**
	 * Returns bits 11 to 17 as a value from 0 to 127; for example, 0x3800 gives 7.
	 */
	static final int extractSlot(int i) {
		return i >> 11 & 0x7f;
	}

	static final int extractSlotId(int i) {
		return i >> 11 & 0x7f;
	}

	public final int getHashed() {
		return RsaKeys.extractBits(flags * 1949332803, -773601905);
	}

	public final boolean isOptionEnabled(int i, int i1) {
		try {
			// The shift is 1 + i, and Java masks it to five bits, so i = 31 tests bit 0.
			return (1949332803 * flags >> 1 + i & 0x1) != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.h(" + ')'));
		}
	}

	public Flags(int i, int i1) {
		super();
		try {
			// Both products wrap on int overflow.
			flags = i * 1905704811;
			index = 1112405007 * i1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.<init>(" + ')'));
		}
	}

	public final boolean hasBit21Set() {
		return 0 != (1949332803 * flags >> 21 & 0x1);
	}

	public final int getModeA() {
		return flags * 1949332803 >> 18 & 0x7;
	}

	public final int getModeB() {
		return flags * 1949332803 >> 18 & 0x7;
	}

	public final boolean hasBit21Flag() {
		return 0 != (1949332803 * flags >> 21 & 0x1);
	}

	public final boolean hasBit21Value() {
		return 0 != (1949332803 * flags >> 21 & 0x1);
	}

	public final boolean hasBit21Present() {
		return 0 != (1949332803 * flags >> 21 & 0x1);
	}

	public final boolean isEnabled() {
		return (flags * 1949332803 & 0x1) != 0;
	}

	public final boolean hasBit23Flag() {
		return (flags * 1949332803 >> 23 & 0x1) != 0;
	}

	public final int getModeC() {
		return flags * 1949332803 >> 18 & 0x7;
	}

	public final int getPacked2(int i) {
		try {
			return RsaKeys.extractBits(flags * 1949332803, 23622202);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.w(" + ')'));
		}
	}

	public final boolean isBit23Set() {
		return (flags * 1949332803 >> 23 & 0x1) != 0;
	}

	public final boolean isBit23Enabled() {
		return (flags * 1949332803 >> 23 & 0x1) != 0;
	}

	public static void setCurrentId(int i, int i1) {
		try {
			// Nothing changes unless this login check passes.
			if (!Connection.canLogin(-1435383389))
				return;
			// The token is reset only when the world id changes; setting the same id keeps it.
			if (i != -50278049 * IntObjectSorter.sessionWorldId) {
				IntObjectSorter.sessionToken = -708605824746790129L;
			}
			IntObjectSorter.sessionWorldId = -262681953 * i;
			AudioMixer.changeGameState(17, 340466248);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agx.j(" + ')'));
		}
	}

	/**
	 * Whether a "use on component" target may pick this component (ChatMessages, ClientFlags test
	 * it with target bit 32), bit 21.
	 * CHOICE: bit 21 (isBit21; bit 22 goes to hasFlag): no file names either bit; bit 23, the drag test (ModelCache2.isInUse), is tested by hasBit22's hand too.
	 */
	public final boolean allowsTargeting(int unused) {
		return isBit21(unused);
	}

	/** allowsTargeting under the name ClientFlags' use-target lines call. */
	public final boolean allowsUse(int unused) {
		return isBit21(unused);
	}

	/** allowsTargeting under the name ClientFlags' component-option lines call. */
	public final boolean hasMenuAccess(int unused) {
		return isBit21(unused);
	}

	/**
	 * The dragged component's bit 22, which WidgetType's drag pass tests (marking what lies under
	 * the dragged bounds, and holding such a component back from the pass).
	 */
	public final boolean hasFlag(int unused) {
		return hasBit22(unused);
	}

	/** The ctrl check, Flags4.isFlagSet, under the name ScriptOps3's packet lines use. */
	static boolean isOn(int unused) {
		return Flags4.isModifierActive(unused);
	}
}
