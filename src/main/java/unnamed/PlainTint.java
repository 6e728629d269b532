package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): a tint the stand-in renderer keeps,
 * one ARGB colour. blend mixes two tints channel by channel.
 */
public class PlainTint extends AbstractContext {
	int color;

	PlainTint(int color) {
		this.color = color;
	}

	/**
	 * from and to mixed by amount (0 gives from, 1 gives to) into result, made when null; a tint
	 * that is not a PlainTint (or null) counts as no tint, white. A result that is from or to (the
	 * environment blend hands its frame's tint, shared with the blend's start and the tint cache)
	 * is not written over: a new tint is made.
	 */
	static AbstractContext blend(AbstractContext from, AbstractContext to, float amount, AbstractContext result) {
		// A missing tint reads as -1, which is every channel at 255.
		int first = from instanceof PlainTint ? ((PlainTint) from).color : -1;
		int second = to instanceof PlainTint ? ((PlainTint) to).color : -1;
		int mixed = 0;
		// All four bytes are mixed, alpha included.
		for (int shift = 0; shift < 32; shift += 8) {
			int a = first >>> shift & 0xff;
			int b = second >>> shift & 0xff;
			// An amount outside 0 to 1 goes past either end and is clamped to 0..255 on the next
			// line.
			int channel = Math.round(a + (b - a) * amount);
			mixed |= Math.max(0, Math.min(255, channel)) << shift;
		}
		if (result instanceof PlainTint && result != from && result != to) {
			((PlainTint) result).color = mixed;
			return result;
		}
		return new PlainTint(mixed);
	}
}
