package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BlockDecompressorTest {

	static final byte[] TEXT = "The quick brown fox jumps over the lazy dog. The quick brown fox jumps over the lazy dog.\n"
			.getBytes(StandardCharsets.US_ASCII);

	/** TEXT packed by the bzip2 1.0 command-line tool (bzip2 -9), "BZh9" magic included. */
	static final String BZIP2 = "425a683931415926535991d66e7b00000ad3800010400104003ffffff02000484aa79468320c9a34c9902550f"
			+ "44310d18807a14dcb1c9635262131e35bd0a444221514f0f4815303b10c053b10d8f0f84383d3f1051489754a9617724538509091d66e7b";

	static byte[] bytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	/** A type-1 container as LayoutVariant.decompress reads it: type, packed length, unpacked length, data. */
	static byte[] container(byte[] packed) {
		// Nine header bytes: the type at 0, then the two lengths as big-endian ints at 1 and 5.
		// Only the low byte of each is set, so both lengths must stay under 256; TEXT is 90 bytes.
		byte[] data = new byte[9 + packed.length];
		data[0] = 1;
		data[4] = (byte) packed.length;
		data[8] = (byte) TEXT.length;
		System.arraycopy(packed, 0, data, 9, packed.length);
		return data;
	}

	@Test
	void containerDataWithoutTheMagicUnpacksToTheOriginal() {
		byte[] stream = bytes(BZIP2);
		// Containers store the bzip2 data without its four-byte "BZh9" magic.
		byte[] headless = Arrays.copyOfRange(stream, 4, stream.length);
		byte[] output = new byte[TEXT.length];
		// The last argument is 9, the same digit as in the stripped "BZh9" magic.
		BlockDecompressor.decompress(output, TEXT.length, container(headless), headless.length, 9);
		assertArrayEquals(TEXT, output);

		// More output asked for than the stream holds.
		assertThrows(RuntimeException.class,
				() -> BlockDecompressor.decompress(new byte[TEXT.length + 1], TEXT.length + 1, container(headless), headless.length, 9));
		// The stream cut short.
		assertThrows(RuntimeException.class,
				() -> BlockDecompressor.decompress(new byte[TEXT.length], TEXT.length, container(headless), headless.length - 20, 9));
		// A flipped bit in the block data is caught, not handed on as data.
		byte[] damaged = headless.clone();
		// One bit is flipped inside the compressed block; decompress must throw rather than return
		// altered text.
		damaged[36] ^= 0x10;
		assertThrows(RuntimeException.class,
				() -> BlockDecompressor.decompress(new byte[TEXT.length], TEXT.length, container(damaged), damaged.length, 9));
	}
}
