package unnamed;

/**
 * ISAAC stream of pseudo-random ints (Bob Jenkins' generator), seeded with the session keys. The
 * two ends of a connection seed one each way, so the stream masks packet opcodes.
 */
public class IsaacRandom {

	static final int SIZE = 256;

	/**
	 * How many results of the current block are still unread; they are handed out from the top.
	 */
	int count;
	final int[] results = new int[SIZE];
	final int[] memory = new int[SIZE];
	int accumulator;
	int last;
	int counter;

	public IsaacRandom(int[] seed) {
		for (int i = 0; i < seed.length; i++) {
			// A seed longer than 256 ints throws. A shorter one leaves the rest of results at
			// zero.
			results[i] = seed[i];
		}
		init();
	}

	/**
	 * Returns the next int of the stream.
	 */
	public int nextChecked(int dummy) {
		if (count == 0) {
			generate();
			count = SIZE;
		}
		// Results are handed out from index 255 down to 0, then a new block is generated.
		return results[--count];
	}

	/**
	 * Returns the int that nextChecked hands out next, without using it up.
	 */
	public int peekChecked(int dummy) {
		if (count == 0) {
			generate();
			count = SIZE;
		}
		// Must use the same index nextChecked will use, or the peeked value and the next one
		// differ.
		return results[count - 1];
	}

	void generate() {
		last += ++counter;
		for (int i = 0; i < SIZE; i++) {
			int x = memory[i];
			switch (i & 3) {
			case 0:
				accumulator ^= accumulator << 13;
				break;
			case 1:
				accumulator ^= accumulator >>> 6;
				break;
			case 2:
				accumulator ^= accumulator << 2;
				break;
			default:
				accumulator ^= accumulator >>> 16;
				break;
			}
			accumulator += memory[(i + 128) & 0xff];
			int y = memory[(x >>> 2) & 0xff] + accumulator + last;
			memory[i] = y;
			last = memory[(y >>> 10) & 0xff] + x;
			results[i] = last;
		}
	}

	void init() {
		int a, b, c, d, e, f, g, h;
		// ISAAC's standard initial constant. Changing any mixing step breaks agreement with the
		// other end's stream.
		a = b = c = d = e = f = g = h = 0x9e3779b9;
		for (int i = 0; i < 4; i++) {
			a ^= b << 11; d += a; b += c;
			b ^= c >>> 2; e += b; c += d;
			c ^= d << 8; f += c; d += e;
			d ^= e >>> 16; g += d; e += f;
			e ^= f << 10; h += e; f += g;
			f ^= g >>> 4; a += f; g += h;
			g ^= h << 8; b += g; h += a;
			h ^= a >>> 9; c += h; a += b;
		}
		for (int pass = 0; pass < 2; pass++) {
			// The first pass mixes in the seed, and the second mixes memory again so every seed
			// word reaches every memory word.
			int[] source = pass == 0 ? results : memory;
			for (int i = 0; i < SIZE; i += 8) {
				a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
				e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
				a ^= b << 11; d += a; b += c;
				b ^= c >>> 2; e += b; c += d;
				c ^= d << 8; f += c; d += e;
				d ^= e >>> 16; g += d; e += f;
				e ^= f << 10; h += e; f += g;
				f ^= g >>> 4; a += f; g += h;
				g ^= h << 8; b += g; h += a;
				h ^= a >>> 9; c += h; a += b;
				memory[i] = a; memory[i + 1] = b; memory[i + 2] = c; memory[i + 3] = d;
				memory[i + 4] = e; memory[i + 5] = f; memory[i + 6] = g; memory[i + 7] = h;
			}
		}
		generate();
		count = SIZE;
	}
}
