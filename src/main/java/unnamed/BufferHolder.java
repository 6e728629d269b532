package unnamed;

import java.math.BigInteger;

public class BufferHolder extends ListNode {

	/**
	 * Lookup table for crc32 and crc32Alt, filled by the static block: entry i is the 32-bit
	 * remainder of byte value i after eight reflected shift steps, so the checksum loop can
	 * consume a whole byte per table lookup.
	 */
	static int[] CRC32_TABLE;
	public int position; // scrambled: the real offset is position * 457405365
	public static final int DEFAULT_CAPACITY = 5000;
	/**
	 * Same 256-entry construction as CRC32_TABLE but 64 bits wide, built with the same literal
	 * that CRC64_POLYNOMIAL holds.
	 */
	public static long[] CRC64_TABLE;
	/**
	 * The value the CRC32_TABLE builder XORs in whenever the bit shifted out is 1; the static
	 * block repeats it as a literal, so a change here must be made there too.
	 */
	static final int CRC32_POLYNOMIAL = -306674912;


	/**
	 * Backing storage for every read and write; bounds are enforced only by the array itself, so
	 * running past data.length throws ArrayIndexOutOfBoundsException, which the try/catch members
	 * wrap through ErrorReporter.
	 */
	public byte[] data;

	static {
		// For each byte value, eight steps shift right and XOR the polynomial when the low bit was
		// set. Worked example: i = 128 has seven zero low bits, so seven plain shifts leave 1, and
		// the eighth step gives (1 >>> 1) ^ polynomial, so entry 128 is the polynomial itself;
		// entry 0 stays 0.
		CRC32_TABLE = new int[256];
		for (int i = 0; i < 256; i++) {
			int crc = i;
			for (int bit = 0; bit < 8; bit++)
				if (1 == (crc & 1))
					crc = crc >>> 1 ^ -306674912;
				else
					crc >>>= 1;
			CRC32_TABLE[i] = crc;
		}
		// The 64-bit table repeats the same eight-step loop on a long, so entry 128 is likewise
		// the 64-bit polynomial and entry 0 is 0.
		CRC64_TABLE = new long[256];
		for (int i = 0; i < 256; i++) {
			long crc = (long) i;
			for (int bit = 0; bit < 8; bit++)
				if ((crc & 1L) == 1L)
					crc = crc >>> 1 ^ -3932672073523589310L;
				else
					crc >>>= 1;
			CRC64_TABLE[i] = crc;
		}
	}

	/**
	 * Returns the next byte signed, -128..127, and moves the cursor past it; the int argument is
	 * not read.
	 */
	public byte readByte(int unused)
	{
		// Adding 2075402909 to position moves the real offset (position * 457405365) on by exactly
		// one, and the - 1 then indexes the byte at the offset before the step. Example: real
		// offset 10 reads data[10] and leaves the offset at 11. Forward single-byte reads and
		// writes throughout the class use this same step-then-minus-one pattern.
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * Takes a pooled array of at least the asked capacity from ByteArrayPool; position keeps its
	 * default 0, and 0 times the multiplier is real offset 0, so the cursor starts at the front.
	 */
	public BufferHolder(int capacity, boolean sendBuffer) {
		try {
			this.data = ByteArrayPool.acquireInternal(capacity, sendBuffer, 1062879608);
		} catch (RuntimeException runtimeexception) {
			// Each catch in this class rethrows the RuntimeException wrapped with a short method
			// tag, so an index past the end surfaces as the wrapped exception rather than the bare
			// one.
			throw ErrorReporter.wrap(runtimeexception, "ahf.<init>(" + ')');
		}
	}

	/**
	 * Uses the caller's array as the backing store and sets the cursor to real offset 0; the
	 * release family will later pass this array to ByteArrayPool.release as well.
	 */
	public BufferHolder(byte[] bs) {
		try {
			this.data = bs;
			this.position = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.<init>(" + ')');
		}
	}

	/**
	 * Back-fills a one-byte length: stores i at i + 1 bytes behind the cursor without moving it.
	 * Example: a placeholder written at offset 10, then 5 payload bytes leave the offset at 16,
	 * and writeByteAtOffset(5) writes 5 into data[16 - 5 - 1] = data[10].
	 */
	public void writeByteAtOffset(int i) {
		this.data[457405365 * this.position - i - 1] = (byte) i;
	}

	/**
	 * Stores the low 8 bits of val at the cursor and advances by one; higher bits are cut off by
	 * the (byte) cast, so 300 is stored as 44.
	 */
	public void writeByte(int val, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.z(" + ')');
		}
	}

	/**
	 * Copies bytes[offset] to bytes[offset + length - 1] in order, advancing once per byte; a
	 * length of 0 writes nothing, and if the copy runs out of room the bytes already copied stay
	 * written and the cursor stays advanced.
	 */
	public void writeBytes(byte[] bytes, int offset, int length) {
		for (int i = offset; i < length + offset; i++)
			this.data[(this.position += 2075402909) * 457405365 - 1] = bytes[i];
	}

	/**
	 * Decodes the 7-bits-per-byte varint that writeVarInt emits: every byte with its top bit set
	 * contributes its low seven bits and continues, and the first byte with the top bit clear ends
	 * it. Example: 0x81 0x00 gives (0 | 1) << 7 = 128, then 128 | 0 = 128.
	 */
	int readVarInt() {
		int result = 0;
		byte b = this.data[(this.position += 2075402909) * 457405365 - 1];
		while (b < 0) {
			// Parses as (result | (b & 0x7f)) << 7: the continuation flag is masked off before the
			// group is merged and shifted up for the next group.
			result = (result | b & 0x7f) << 7;
			b = this.data[(this.position += 2075402909) * 457405365 - 1];
		}
		// The last byte is non-negative, so OR adds exactly its seven bits. Inputs longer than
		// five bytes shift the earliest groups past bit 31, where they are lost.
		return result | b;
	}

	/**
	 * Three bytes, most significant first (bits 16..23, 8..15, 0..7); bits above 23 are dropped,
	 * so readMediumBE returns the value mod 2^24 and readMediumSigned its sign-extended form.
	 */
	public void writeMedium(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.r(" + ')');
		}
	}

	/**
	 * Four bytes big-endian; readIntBE reads this layout back. The int argument is ignored.
	 */
	public void writeInt(int val, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.d(" + ')');
		}
	}

	/**
	 * Four bytes least significant first; readIntLE and its numbered twins read this layout back.
	 */
	public void writeIntLittle(int i, byte unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) i;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.j(" + ')');
		}
	}

	/**
	 * Big-endian unsigned short whose low byte was stored plus 128 (as writeShortMixed does).
	 * Example: 0x1234 stored as 12 B4 gives ((0xB4 - 128) & 255) + (0x12 << 8) = 0x34 + 0x1200 =
	 * 0x1234.
	 */
	public int readShortAdd128() {
		// Subtracting 144161478 moves the real offset on by two, so the pair just passed is at
		// offset - 2 (first byte) and offset - 1 (second byte); all 2-byte readers below use this
		// step.
		this.position -= 144161478;
		return (this.data[this.position * 457405365 - 1] - 128 & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8);
	}

	public void writeLong48(long value) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 40);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.y(" + ')');
		}
	}

	/**
	 * Sums smart values while each equals 32767, the continuation marker, then adds the final one.
	 * Example: 40000 is read as 32767 followed by 7233; a value of exactly 32767 has to be sent as
	 * 32767 then 0, or the loop keeps reading.
	 */
	public int readLargeUnsigned() {
		int sum = 0;
		int current;
		for (current = this.readSmartUnsigned(2088828529); current == 32767; current = this.readSmartUnsigned(1156028238))
			sum += 32767;
		return sum + current;
	}

	/**
	 * The byte at offset - 2 is the high byte, so despite the name this is a plain big-endian
	 * unsigned short in 0..65535, the same result as readUnsignedShort.
	 */
	public int readUnsignedShortReversed() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 1] & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8));
	}

	/**
	 * Table-driven checksum over bytes[offset] up to but not including bytes[end]: the register
	 * starts at -1 (all ones) and the result is its complement. An empty range (offset >= end)
	 * returns ~-1 = 0.
	 */
	static int crc32(byte[] bytes, int offset, int end) {
		int result = -1;
		for (int i = offset; i < end; i++)
			result = result >>> 8 ^ CRC32_TABLE[(result ^ bytes[i]) & 0xff];
		return ~result;
	}

	/**
	 * Writes a 0 byte, the encoded text, then a terminating 0; readString4 and readString6 check
	 * for the leading 0. Text containing char 0 is rejected because that 0 would end the string
	 * early when read back.
	 */
	public void writeString(String str, int unused) {
		try {
			if (str.indexOf(0) >= 0)
				throw new IllegalArgumentException("");
			this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
			// StringEncoder.encode writes at the current real offset and returns a count;
			// multiplying it by the one-step constant advances the cursor by that many bytes while
			// keeping position in scrambled form.
			this.position += StringEncoder.encode(str, 0, str.length(), this.data, this.position * 457405365, 2081904174) * 2075402909;
			this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.g(" + ')');
		}
	}

	/**
	 * Writes a 0 marker, a varint length, then the UTF-8 bytes; readStringChecked and its twins
	 * read this layout. The prefix from utf8Length must equal the number of bytes encodeUtf8
	 * writes, since the reader decodes exactly that many bytes.
	 */
	public void writeJString(CharSequence string, int unused) {
		try {
			int length = ScriptStackOps2.utf8Length(string, 439721444);
			this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
			// writeSmartChecked is the varint writer, matching readSmartLength on the read side,
			// so lengths of 128 or more take extra bytes.
			this.writeSmartChecked(length, 2126833622);
			// The text goes straight after the length prefix, and the cursor is advanced by the
			// count encodeUtf8 returns, scaled into scrambled form.
			this.position += ObjectDefinition3.encodeUtf8(this.data, this.position * 457405365, string, 1310699850) * 2075402909;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.p(" + ')');
		}
	}

	/**
	 * Copies bytes[offset] through bytes[offset + length - 1] forward; the writeBuffer and RSA
	 * members use it to append whole byte ranges.
	 */
	public void writeBytesChecked(byte[] bytes, int offset, int length, byte unused) {
		try {
			for (int pos = offset; pos < length + offset; pos++)
				this.data[(this.position += 2075402909) * 457405365 - 1] = bytes[pos];
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.a(" + ')');
		}
	}

	/**
	 * Two bytes big-endian (high then low); readUnsignedShort and the signed 2-byte readers with
	 * offset - 2 as the high byte read it back.
	 */
	public void writeShortBE(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) i;
	}

	/**
	 * Back-fills a two-byte length in place without moving the cursor: value is taken both as the
	 * payload size and as the stored number. Example: placeholder at 20..21, 7 payload bytes leave
	 * the offset at 29, so data[20] = 0 and data[21] = 7.
	 */
	public void writeShortAtOffset(int value, int unused) {
		try {
			this.data[this.position * 457405365 - value - 2] = (byte) (value >> 8);
			this.data[this.position * 457405365 - value - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.an(" + ')');
		}
	}

	/**
	 * Three bytes in the order bits 16..23, bits 0..7, bits 8..15, which is the layout
	 * writeMediumMixed writes. Example: 0x123456 stored as 12 56 34 reads back as 0x56 + (0x34 <<
	 * 8) + (0x12 << 16).
	 */
	public int readMedium(int unused) {
		try {
			// Adding 1931241431 moves the real offset on by three, putting the bytes just passed
			// at offset - 3, - 2 and - 1 in stored order; every 3-byte reader uses this step.
			this.position += 1931241431;
			return (this.data[this.position * 457405365 - 2] & 255) + (((this.data[this.position * 457405365 - 1] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16));
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cz(" + ')');
		}
	}

	/**
	 * One byte for 0..127, otherwise a big-endian short with the top bit set (32768 + i) for
	 * 128..32767; negative or larger values throw. Example: 300 is written as 0x81 0x2C, and
	 * readSmartUnsigned sees 0x81 >= 128 and returns 33068 - 32768 = 300.
	 */
	public void writeSmart(int i, byte unused) {
		try {
			if (i >= 0 && i < 128)
				this.writeByte(i, -930109682);
			else if (i >= 0 && i < 32768)
				this.writeShort(32768 + i, -7231804);
			else
				throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.as(" + ')');
		}
	}

	/**
	 * Same continuation scheme as readLargeUnsigned: each smart value of 32767 adds 32767 and
	 * reads on.
	 */
	public int readLargeSmartUnsigned() {
		int current;
		int sum = 0;
		for (current = this.readSmartUnsigned(1456927227); current == 32767; current = this.readSmartUnsigned(1284342583))
			sum += 32767;
		return sum + current;
	}

	/**
	 * Returns the next byte as 0..255; the & 255 undoes Java's sign extension, so 0xFF gives 255,
	 * not -1.
	 */
	public int readUnsignedByte(byte unused) {
		try {
			return this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.af(" + ')');
		}
	}

	/**
	 * Undoes writeByteNeg128: stored 128 - v is turned back into v by another 128 minus. Example:
	 * 5 is stored as 123, and 128 - 123 = 5.
	 */
	public byte readByteSub128() {
		return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * Big-endian unsigned short, 0..65535; the smart, nullable and id readers call this for their
	 * two-byte forms.
	 */
	public int readUnsignedShort(int unused) {
		try {
			this.position -= 144161478;
			return (this.data[this.position * 457405365 - 1] & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ab(" + ')');
		}
	}

	/**
	 * Big-endian short sign-extended: results above 32767 lose 65536, so 0xFFFE reads as -2 and
	 * 0x8000 as -32768.
	 */
	public int readShortSigned(int unused) {
		try {
			this.position -= 144161478;
			int result = (this.data[this.position * 457405365 - 1] & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8);
			if (result > 32767)
				result -= 65536;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.aw(" + ')');
		}
	}

	/**
	 * Plain big-endian 3-byte value, 0..16777215, the layout writeMedium writes.
	 */
	public int readMediumBE(int unused) {
		try {
			this.position += 1931241431;
			return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ak(" + ')');
		}
	}

	/**
	 * Big-endian 3-byte value sign-extended from bit 23: 0xFFFFFF becomes 16777215 - 16777216 =
	 * -1.
	 */
	public int readMediumSigned(int unused) {
		try {
			this.position += 1931241431;
			int result = ((this.data[this.position * 457405365 - 3] & 255) << 16) + ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] & 255);
			if (result > 8388607)
				result -= 16777216;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.am(" + ')');
		}
	}

	/**
	 * Subtracting 288322956 moves the real offset on by four; the byte at offset - 4 is the most
	 * significant, so this is big-endian, as writeInt writes it.
	 */
	public int readIntBE(int unused) {
		try {
			this.position -= 288322956;
			return (((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255));
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.av(" + ')');
		}
	}

	/**
	 * Same four-byte step, with offset - 1 as the most significant byte: little-endian, as
	 * writeIntLittle and writeIntLE write it.
	 */
	public int readIntLE(int unused) {
		try {
			this.position -= 288322956;
			int ret = ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
			return ret;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ar(" + ')');
		}
	}

	/**
	 * Reads five bytes, not four: an unsigned byte as bits 32..39, then a big-endian int as bits
	 * 0..31, which is the layout writeLongBE and the writeLong40 family write. Example: 01 00 00
	 * 00 02 gives 0x100000002.
	 */
	public long readUnsignedIntAsLong(int unused) {
		try {
			// Masking the int with 0xffffffffL stops sign extension, so a low half such as
			// 0x80000000 does not fill bits 32..63 with ones before the OR.
			return ((long) this.readUnsignedByte((byte) 1) & 0xffffffffL) << 32 | (long) this.readIntBE(497904590) & 0xffffffffL;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ag(" + ')');
		}
	}

	/**
	 * Two big-endian ints, high half first, so the eight bytes as a whole are big-endian, the
	 * layout writeLong64 writes.
	 */
	public long readLongLE(byte unused) {
		try {
			long result = (long) this.readIntBE(1130588818) & 0xffffffffL;
			result <<= 32;
			result |= (long) this.readIntBE(821993888) & 0xffffffffL;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.aq(" + ')');
		}
	}

	/**
	 * The first little-endian int is the low half and the second is added in as the high half, so
	 * the eight bytes as a whole are little-endian.
	 */
	public long readLongIntLE(int unused) {
		try {
			long result = (long) this.readIntLE(-1520302191) & 0xffffffffL;
			result += ((long) this.readIntLE(-1298679188) & 0xffffffffL) << 32;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ao(" + ')');
		}
	}

	/**
	 * Hands the array to ByteArrayPool.release when one is held, then drops the reference. A
	 * second call finds data null and only sets it null again; any read or write afterwards throws
	 * NullPointerException.
	 */
	public void release(int unused) {
		try {
			if (null != this.data) {
				ByteArrayPool.release(this.data, -1930352939);
			}

			this.data = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.w(" + ')');
		}
	}

	/**
	 * Takes the next four bytes as a big-endian int and reinterprets those bits as an IEEE 754
	 * float.
	 */
	public float readFloat(int unused) {
		try {
			return Float.intBitsToFloat(this.readIntBE(-714700115));
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.at(" + ')');
		}
	}

	/**
	 * A lone 0 byte stands for null. Since writeString(String, byte) encodes the empty string as
	 * just its terminating 0, an empty string written that way reads back here as null, not "".
	 */
	public String readNullableString(int unused) {
		try {
			// Indexing data at the real offset without the step peeks at the next byte and leaves
			// the cursor where it was.
			if (0 == this.data[this.position * 457405365])
				{
				// Consumes the 0 marker so the next read starts after it.
				this.position += 2075402909;
				String string = null;
				return string;
			} else
				return this.readString(-1696153284);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ad(" + ')');
		}
	}

	/**
	 * Next byte as a signed value -128..127; same result as readByte.
	 */
	public byte readSignedByte(int unused) {
		try {
			return this.data[(this.position += 2075402909) * 457405365 - 1];
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ae(" + ')');
		}
	}

	/**
	 * Parses as (128 - b) & 255, undoing writeByteNeg128 into 0..255: stored 123 gives 5.
	 */
	public int readUnsignedByteSub128() {
		return 128 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	/**
	 * Reads the layout writeJString writes: a 0 marker (anything else throws
	 * IllegalStateException), a varint byte length, then that many bytes decoded as UTF-8.
	 */
	public String readStringChecked(byte unused) {
		try {
			if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
				throw new IllegalStateException("");
			else
				{
				int length = this.readSmartLength(-1586404740);
				// Rejects a length that would run past the end of data before any decoding
				// happens.
				if (this.position * 457405365 + length > this.data.length)
					throw new IllegalStateException("");
				else
					{
					// Decoding starts at the current real offset, the first byte after the length
					// prefix; the cursor is advanced by length afterwards.
					String s = Utf8Codec.decodeUtf8(this.data, 457405365 * this.position, length);
					this.position += length * 2075402909;
					return s;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ay(" + ')');
		}
	}

	/**
	 * Encoded text plus a terminating 0, with no leading marker; readString, readString2,
	 * readString3 and readString5 read this layout, and char 0 in the text is rejected as it would
	 * end the string early.
	 */
	public void writeString(String string, byte unused) {
		try {
			if (string.indexOf(0) >= 0)
				throw new IllegalArgumentException("");
			else
				{
				this.position += StringEncoder.encode(string, 0, string.length(), this.data, this.position * 457405365, 1405893834) * 2075402909;
				this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.x(" + ')');
		}
	}

	/**
	 * Signed smart: if the first byte is below 128 it is a single byte minus 64 (-64..63),
	 * otherwise a big-endian short minus 49152 (-16384..16383). Example: byte 0x40 gives 0; bytes
	 * 0xBF 0xFF give 49151 - 49152 = -1.
	 */
	public int readPackedValue(int unused) {
		try {
			// The peek reads without stepping, so only the chosen reader moves the cursor, by one
			// or two bytes.
			return (this.data[457405365 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) 1) - 64 : this.readUnsignedShort(1792068900) - 49152;
		} catch (RuntimeException rte) {
			throw ErrorReporter.wrap(rte, "ahf.ap(" + ')');
		}
	}

	/**
	 * Unsigned smart: a byte below 128 is returned as is (0..127); otherwise the big-endian short
	 * minus 32768 (0..32767). writeSmart and writeSmart2 produce this form.
	 */
	public int readSmartUnsigned(int unused) {
		try {
			return (this.data[this.position * 457405365] & 255) < 128 ? this.readUnsignedByte((byte) 1) : this.readUnsignedShort(1792068900) - 32768;
		} catch (RuntimeException rte) {
			throw ErrorReporter.wrap(rte, "ahf.az(" + ')');
		}
	}

	/**
	 * Two bytes, low then high; readUnsignedShortLE and the signed readers with offset - 1 as the
	 * high byte read it back.
	 */
	public void writeShortLE(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.f(" + ')');
		}
	}

	/**
	 * Same 32767-continuation sum as readLargeUnsigned, inside the error wrapper.
	 */
	public int readLargeSmartSum(byte unused) {
		try {
			int sum = 0;
			int temp;
			for (temp = this.readSmartUnsigned(1183271252); temp == 32767; temp = this.readSmartUnsigned(2039927054))
				sum += 32767;
			return sum + temp;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ai(" + ')');
		}
	}

	/**
	 * If the next byte has its top bit set, four bytes are read big-endian and the top bit cleared
	 * (0..2147483647); otherwise two bytes give 0..32767. Example: 80 00 01 00 gives 256; 01 00
	 * gives 256 in two bytes.
	 */
	public int readSmartInt(int unused) {
		try {
			return this.data[457405365 * this.position] < 0 ? this.readIntBE(1448075875) & 2147483647 : this.readUnsignedShort(1792068900);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bv(" + ')');
		}
	}

	/**
	 * The byte at offset - 2 is the high byte, so despite the name this is big-endian; the result
	 * is sign-extended, 0xFFFF giving -1.
	 */
	public int readShortLE() {
		this.position -= 144161478;
		int ret = ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] & 255);
		if (ret > 32767)
			ret -= 65536;
		return ret;
	}

	/**
	 * Five-byte big-endian value (unsigned byte for bits 32..39, then an int), the same as
	 * readUnsignedIntAsLong.
	 */
	public long readLongBE() {
		return ((long) this.readUnsignedByte((byte) 1) & 0xffffffffL) << 32 | (long) this.readIntBE(1547056081) & 0xffffffffL;
	}

	/**
	 * (byte)(128 - b), the inverse of writeByteNeg128; same result as readByteSub128.
	 */
	public byte readByteSubNeg(int unused) {
		try {
			return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bx(" + ')');
		}
	}

	/**
	 * Fills the target backwards, from bytes[offset + end - 1] down to bytes[offset], taking each
	 * buffer byte minus 128, so end is a count, not an index. Example: offset 2, end 3 fills
	 * indexes 4, 3, 2 in that order.
	 */
	public void readBytesReversedSub(byte[] bytes, int offset, int end, int unused) {
		try {
			for (int dst = end + offset - 1; dst >= offset; dst--)
				bytes[dst] = (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cq(" + ')');
		}
	}

	/**
	 * XTEA-encrypts whole 8-byte blocks from real offset start towards end, in place, then returns
	 * the cursor to where it was. (end - start) / 8 rounds down, so a tail shorter than 8 bytes
	 * stays plain. Example: start 5, end 30 gives 3 blocks over bytes 5..28, leaving byte 29
	 * unchanged.
	 */
	public void encryptXtea(int[] key, int start, int end, short unused) {
		try {
			// Saves the real offset so the block loop can reuse the cursor; the last line restores
			// it by scaling back into scrambled form.
			int backup = 457405365 * this.position;
			// Multiplying by the one-step constant sets position so that its real offset is
			// exactly start.
			this.position = start * 2075402909;

			// Post-decrement makes the loop run exactly (end - start) / 8 times; a negative or
			// zero count runs it zero times.
			for (int block = (end - start) / 8; block-- > 0;) {
				int combined = this.readIntBE(-2144403782);
				int lowest = this.readIntBE(1657926622);
				int total = 0;
				// delta is the fixed round constant; total gains it once per round, and its bits
				// pick which of the four key words mixes into each half.
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					// Parses as (((l << 4) ^ (l >>> 5)) + l) ^ (key[total & 3] + total). The
					// unsigned >>> shift matters: a signed shift would spread the sign bit and
					// produce different ciphertext.
					combined += (lowest << 4 ^ lowest >>> 5) + lowest ^ key[total & 3] + total;
					total += delta;
					// The second half uses the updated total and bits 11..12 of it to choose its
					// key word, so the order of these three statements cannot change.
					lowest += (combined << 4 ^ combined >>> 5) + combined ^ key[total >>> 11 & 3] + total;
				}

				// Moves the cursor back over the eight bytes just read, so the two writeInt calls
				// overwrite the block in place and leave the cursor at the next block.
				this.position -= -576645912;
				this.writeInt(combined, -1716458707);
				this.writeInt(lowest, 520793397);
			}

			this.position = backup * 2075402909;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bc(" + ')');
		}
	}

	/**
	 * Reverse of encryptXtea over the same whole 8-byte blocks, with the cursor restored
	 * afterwards; the key and range must match the ones used to encrypt.
	 */
	public void decryptXtea(int[] key, int start, int end, byte unused) {
		try {
			int backup = this.position * 457405365;
			this.position = 2075402909 * start;

			for (int block = (end - start) / 8; block-- > 0;) {
				int combined = this.readIntBE(1090711438);
				int lowest = this.readIntBE(-2018687677);
				// Starting total is delta times 32 wrapped to 32 bits, the value encryption ends
				// with; 32 subtractions of delta bring it back to 0.
				int total = -957401312;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					// Undoes the second half first, then steps total back, then undoes the first
					// half: the exact reverse of the encryption order.
					lowest -= (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
					total -= delta;
					combined -= (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
				}

				this.position -= -576645912;
				this.writeInt(combined, -168906749);
				this.writeInt(lowest, -1613084065);
			}

			this.position = backup * 2075402909;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bh(" + ')');
		}
	}

	/**
	 * Reads every byte before the cursor as one big-endian two's-complement BigInteger, raises it
	 * to exponent mod modulus, and overwrites the buffer from offset 0 with a 2-byte length
	 * followed by the result; the cursor ends at 2 + result length.
	 */
	public void encryptRsa(BigInteger exponent, BigInteger modulus, byte unused) {
		try {
			int backup = 457405365 * this.position;
			// The cursor goes back to 0 so readBytesChecked copies the whole written region into
			// plain.
			this.position = 0;
			byte[] plain = new byte[backup];
			this.readBytesChecked(plain, 0, backup, 1568407391);
			// The BigInteger constructor treats a first byte of 0x80 or more as a sign bit, which
			// makes the number negative before modPow.
			BigInteger value = new BigInteger(plain);
			value = value.modPow(exponent, modulus);
			// toByteArray returns the minimal two's-complement form, which may carry an extra
			// leading 0 byte; the length prefix records whatever size it returns.
			byte[] encrypted = value.toByteArray();
			this.position = 0;
			this.writeShort(encrypted.length, -2106957049);
			this.writeBytesChecked(encrypted, 0, encrypted.length, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bo(" + ')');
		}
	}

	/**
	 * Computes LayerType.crc32 over data[start] up to the cursor, then appends the result
	 * big-endian; the four checksum bytes lie after the range they cover.
	 */
	public int crcRange(int start, int unused) {
		try {
			int crc = LayerType.crc32(this.data, start, this.position * 457405365, -848518525);
			this.writeInt(crc, -1164233049);
			return crc;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bp(" + ')');
		}
	}

	/**
	 * Same back-fill as writeByteAtOffset: value i stored i + 1 bytes behind the cursor, cursor
	 * unchanged.
	 */
	public void writeBackByte(int i, byte unused) {
		try {
			this.data[this.position * 457405365 - i - 1] = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.aj(" + ')');
		}
	}

	/**
	 * Stores i + 128 cut to a byte; readUnsignedByteA, readUnsignedSub128 and readByteSub128Alt2
	 * subtract 128 to recover it. Example: 5 is stored as 133 (0x85).
	 */
	public void writeByteAdd128(int i, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i + 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.by(" + ')');
		}
	}


	/**
	 * Writes the low byte plus 128, then the high byte; readUnsignedShortAlt and readShortSignedAlt2
	 * read this layout.
	 */
	public void writeShortAdd128LE(int value, byte unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + value);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bu(" + ')');
		}
	}

	/**
	 * Stores 128 - i cut to a byte; readByteSub128 and readUnsignedByteS apply 128 minus again to
	 * recover i.
	 */
	public void writeByteNeg128(int i, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 - i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bn(" + ')');
		}
	}

	/**
	 * Five bytes big-endian, bits 32..39 down to 0..7; bits above 39 are dropped.
	 * readUnsignedIntAsLong and readLongBE read this layout.
	 */
	public void writeLongBE(long value) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.b(" + ')');
		}
	}

	/**
	 * Parses as (0 - b) & 255. Example: 5 written as (byte) -5 = 0xFB reads back as (0 - (-5)) &
	 * 255 = 5.
	 */
	public int readUnsignedByteC(int unused) {
		try {
			return 0 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bi(" + ')');
		}
	}

	/**
	 * (128 - b) & 255; same result as readUnsignedByteSub128.
	 */
	public int readUnsignedByteS(byte unused) {
		try {
			return 128 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bk(" + ')');
		}
	}

	/**
	 * The varint decoder of readVarInt, used by the checked string readers to read their
	 * byte-length prefix.
	 */
	int readSmartLength(int unused) {
		try {
			int l = 0;
			byte current = this.data[(this.position += 2075402909) * 457405365 - 1];
			for (; current < 0; current = this.data[(this.position += 2075402909) * 457405365 - 1])
				l = (l | current & 127) << 7;
			return l | current;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bg(" + ')');
		}
	}

	/**
	 * Same 3-byte order as readMedium: bits 16..23, 0..7, 8..15.
	 */
	public int readMediumAlt() {
		this.position += 1931241431;
		return (this.data[this.position * 457405365 - 2] & 255) + (((this.data[this.position * 457405365 - 1] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16));
	}

	/**
	 * Four bytes little-endian; same layout as writeIntLittle.
	 */
	public void writeIntLE(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cs(" + ')');
		}
	}

	/**
	 * Stores the negated value cut to one byte; readUnsignedByteC reads it back.
	 */
	public void writeByteNegate(int i, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (0 - i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bm(" + ')');
		}
	}

	/**
	 * High byte first, then the low byte plus 128; readShortAdd128, readShortSub128 and
	 * readUnsignedShortA read this back unsigned, readShortAlt and readShortSigned3 signed.
	 */
	public void writeShortMixed(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value + 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ba(" + ')');
		}
	}

	/**
	 * Reads text up to a 0 terminator and consumes the terminator. An empty string returns ""
	 * without calling bytesToString; without any terminator the scan runs off the array and throws
	 * the wrapped exception.
	 */
	public String readString(int unused) {
		try {
			// start holds the first text byte's real offset, read before the scan moves the
			// cursor.
			int start = this.position * 457405365;
			while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
				;
			// The cursor sits just past the terminator, so one is subtracted. Example: start 10,
			// text at 10..12, 0 at 13, cursor 14, length 14 - 10 - 1 = 3.
			int length = this.position * 457405365 - start - 1;
			return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -84);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ah(" + ')');
		}
	}

	/**
	 * Counts one slot per char plus the terminator that writeString(String, byte) appends.
	 */
	public static int cStringLength(String string) {
		return string.length() + 1;
	}

	/**
	 * Big-endian with the low byte stored plus 128; the same arrangement as readShortAdd128.
	 */
	public int readShortSub128() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
	}

	/**
	 * Example: 0x1234 written by writeShortAdd128LE as B4 12 reads ((0xB4 - 128) & 255) + (0x12 <<
	 * 8) = 0x1234.
	 */
	public int readUnsignedShortAlt(int unused) {
		try {
			this.position -= 144161478;
			return (this.data[this.position * 457405365 - 2] - 128 & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bf(" + ')');
		}
	}

	/**
	 * An animation id of the player update masks (the four slot ids and the slot-mask ids that
	 * go to LayerType.applyObjectStates): big-endian, 0..65534, with 65535 giving -1, the id that
	 * empties a slot.
	 * CHOICE: no writer in the tree settles the byte transform; plain big-endian is taken.
	 */
	public int readShortValue(byte unused) {
		int value = this.readUnsignedShort(1792068900);
		return value == 65535 ? -1 : value;
	}

	/**
	 * Little-endian signed short: offset - 1 is the high byte. Example: FE FF reads 0xFFFE, which
	 * becomes -2.
	 */
	public int readShortSignedAlt(byte unused) {
		try {
			this.position -= 144161478;
			int result = ((this.data[this.position * 457405365 - 1] & 255) << 8) + (this.data[this.position * 457405365 - 2] & 255);
			if (result > 32767)
				result -= 65536;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.be(" + ')');
		}
	}

	/**
	 * Signed form of readShortAdd128: big-endian, low byte minus 128, values above 32767 minus
	 * 65536.
	 */
	public int readShortAlt(int unused) {
		try {
			this.position -= 144161478;
			int result = (this.data[this.position * 457405365 - 1] - 128 & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8);
			if (result > 32767)
				result -= 65536;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cl(" + ')');
		}
	}

	/**
	 * Signed form of readUnsignedShortAlt: low byte (minus 128) first, high byte second. Example:
	 * 7F FF gives (0x7F - 128) & 255 = 0xFF plus 0xFF00 = 65535, which becomes -1.
	 */
	public int readShortSignedAlt2(byte unused) {
		try {
			this.position -= 144161478;
			int result = (this.data[this.position * 457405365 - 2] - 128 & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8);
			if (result > 32767)
				result -= 65536;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cf(" + ')');
		}
	}

	/**
	 * Writes bits 16..23, 0..7, then 8..15, the layout readMedium, readMediumAlt, readMedium2 and
	 * readMediumMixed2 read. Example: 0x123456 gives 12 56 34.
	 */
	public void writeMediumMixed(int value, byte unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cr(" + ')');
		}
	}

	/**
	 * Writes bits 8..15, 16..23, then 0..7. Example: 0x123456 gives 34 12 56.
	 */
	public void writeMediumAlt(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ch(" + ')');
		}
	}

	/**
	 * Same unsigned smart as readSmartUnsigned: one byte 0..127, or two bytes minus 32768.
	 */
	public int readSmart3() {
		return (this.data[this.position * 457405365] & 255) < 128 ? this.readUnsignedByte((byte) 1) : this.readUnsignedShort(1792068900) - 32768;
	}

	/**
	 * (128 - b) & 255, as in readUnsignedByteSub128.
	 */
	public int readUnsignedByteSub128Alt() {
		return 128 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	/**
	 * Writes bits 8..15, 0..7, 24..31, then 16..23; readIntME reads it back. Example:
	 * 0x11223344 gives 33 44 11 22.
	 */
	public void writeIntMixed(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cp(" + ')');
		}
	}

	/**
	 * Writes bits 16..23, 24..31, 0..7, then 8..15; readIntIME reads it back. Example:
	 * 0x11223344 gives 22 11 44 33.
	 */
	public void writeIntMixed2(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cd(" + ')');
		}
	}

	/**
	 * The four terms are those of readIntLE in a different order, with offset - 1 as the most
	 * significant byte, so this reads little-endian.
	 */
	public int readIntMixed(byte unused) {
		try {
			this.position -= 288322956;
			return ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ct(" + ')');
		}
	}

	/**
	 * Traces the writeIntMixed example: 33 44 11 22 puts 0x11 (offset - 2) at bits 24..31, 0x22 at
	 * 16..23, 0x33 (offset - 4) at 8..15 and 0x44 at 0..7, giving 0x11223344.
	 */
	public int readIntME(int unused) {
		try {
			this.position -= 288322956;
			return ((this.data[this.position * 457405365 - 1] & 255) << 16) + ((this.data[this.position * 457405365 - 2] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 8) + (this.data[this.position * 457405365 - 3] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ck(" + ')');
		}
	}

	/**
	 * Traces the writeIntMixed2 example: 22 11 44 33 puts 0x11 (offset - 3) at bits 24..31, 0x22
	 * (offset - 4) at 16..23, 0x33 (offset - 1) at 8..15 and 0x44 (offset - 2) at 0..7.
	 */
	public int readIntIME(int unused) {
		try {
			this.position -= 288322956;
			return ((this.data[this.position * 457405365 - 3] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + (this.data[this.position * 457405365 - 2] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.cu(" + ')');
		}
	}

	/**
	 * Same as readShortAlt without the error wrapper: big-endian, low byte minus 128,
	 * sign-extended.
	 */
	public int readShortSigned3() {
		this.position -= 144161478;
		int result = ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
		if (result > 32767)
			result -= 65536;
		return result;
	}

	public byte readByteRaw() {
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * Identical computation to crc32 over the same table: start at -1, complement at the end, 0
	 * for an empty range.
	 */
	static int crc32Alt(byte[] bytes, int offset, int end) {
		int result = -1;
		for (int i = offset; i < end; i++)
			result = result >>> 8 ^ CRC32_TABLE[(result ^ bytes[i]) & 0xff];
		return ~result;
	}

	/**
	 * Two bytes big-endian, as writeShortBE.
	 */
	public void writeShortBE2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
	}

	/**
	 * Checksums bytes[0] up to but not including bytes[offset]; offset is the exclusive end, not a
	 * start.
	 */
	public static int hashBytes(byte[] bytes, int offset) {
		return LayerType.crc32(bytes, 0, offset, -938461381);
	}

	public static int hashBytesAlt(byte[] bytes, int offset) {
		return LayerType.crc32(bytes, 0, offset, -1287967905);
	}

	public void writeByteSimple(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
	}

	/**
	 * Same pool hand-back and null-out as release; a second call only sets null again.
	 */
	public void clear() {
		if (null != this.data) {
			ByteArrayPool.release(this.data, -1189354305);
		}

		this.data = null;
	}

	public void clearAlt() {
		if (null != this.data) {
			ByteArrayPool.release(this.data, -441715351);
		}

		this.data = null;
	}

	/**
	 * Big-endian unsigned short whose low byte was stored plus 128; same as readShortAdd128.
	 */
	public int readUnsignedShortA(byte unused) {
		try {
			this.position -= 144161478;
			return ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bb(" + ')');
		}
	}

	/**
	 * Eight bytes big-endian, bits 56..63 first; readLongLE reads this layout back.
	 */
	public void writeLong64(long i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 56);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 48);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 40);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) i;
	}

	public void writeByte2(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
	}

	public void writeShortBE3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
	}

	/**
	 * Same terms as readIntMixed: little-endian.
	 */
	public int readIntMixed4() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	/**
	 * The same RSA steps as encryptRsa without the error wrapper: read all bytes before the
	 * cursor, modPow, rewrite from 0 as a 2-byte length and the result.
	 */
	public void encryptRsaAlt(BigInteger exponent, BigInteger modulus) {
		int backup = 457405365 * this.position;
		this.position = 0;
		byte[] plain = new byte[backup];
		this.readBytesChecked(plain, 0, backup, -39762573);
		BigInteger value = new BigInteger(plain);
		value = value.modPow(exponent, modulus);
		byte[] encrypted = value.toByteArray();
		this.position = 0;
		this.writeShort(encrypted.length, -1932167773);
		this.writeBytesChecked(encrypted, 0, encrypted.length, (byte) 1);
	}

	/**
	 * Two bytes little-endian, as writeShortLE.
	 */
	public void writeShortLE2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	public int readNegUnsignedByte2() {
		return 0 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	/**
	 * Low little-endian int first, high one added shifted by 32: the eight bytes are little-endian
	 * as a whole, despite the name.
	 */
	public long readLongBE2() {
		return ((long) this.readIntLE(-1982186833) & 0xffffffffL) + (((long) this.readIntLE(-1399078679) & 0xffffffffL) << 32);
	}

	public void writeMedium2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
	}

	public void writeIntBE(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) i;
	}

	public void writeIntBE2(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) i;
	}

	public void writeIntLE3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 24);
	}

	/**
	 * Parses as (b - 128) & 255, undoing writeByteAdd128: 133 gives 5.
	 */
	public int readUnsignedByteA(int unused) {
		try {
			return this.data[(this.position += 2075402909) * 457405365 - 1] - 128 & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bt(" + ')');
		}
	}

	/**
	 * Writes bits 8..15, 16..23, then 0..7, the same order as writeMediumAlt.
	 */
	public void writeMediumMixed2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
	}

	/**
	 * Five bytes big-endian for bits 0..39; bits above 39 are dropped. readUnsignedIntAsLong reads
	 * this back.
	 */
	public void writeLong40(long i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) i;
	}

	public void writeLong40Alt(long value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
	}

	public void writeLong40Alt2(long i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) i;
	}

	public void writeLong48Alt(long value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 40);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
	}

	public int readIntLE2() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	/**
	 * Takes a pooled array from acquireWithFlag and starts the cursor at real offset 0.
	 */
	public BufferHolder(int i) {
		try {
			this.data = ByteArrayPool.acquireWithFlag(i, 778949841);
			this.position = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.<init>(" + ')');
		}
	}

	/**
	 * Writes the low n bytes of i big-endian, for n from 1 to 8. Example: n = 3 gives shifts 16,
	 * 8, 0, so 0x0A0B0C writes 0A 0B 0C.
	 */
	public void writeLongN(long i, int n) {
		// The pre-decrement turns n into the index of the top byte, so n = 0 and n > 8 both throw
		// before anything is written.
		if (--n < 0 || n > 7)
			throw new IllegalArgumentException();
		int shift = 8 * n;
		for (; shift >= 0; shift -= 8)
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> shift);
	}

	/**
	 * Same n-byte big-endian writer as writeLongN.
	 */
	public void writeLongNAlt(long i, int n) {
		if (--n < 0 || n > 7)
			throw new IllegalArgumentException();
		int shift = 8 * n;
		for (; shift >= 0; shift -= 8)
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> shift);
	}

	/**
	 * Same 3-byte order as readMedium: bits 16..23, 0..7, 8..15.
	 */
	public int readMedium2() {
		this.position += 1931241431;
		return (this.data[this.position * 457405365 - 2] & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16);
	}

	/**
	 * Same count as cStringLength: chars plus one for the terminator.
	 */
	public static int stringLength(String string) {
		return string.length() + 1;
	}

	/**
	 * Text plus terminating 0 with no leading marker, like writeString(String, byte); char 0 is
	 * rejected.
	 */
	public void writeString(String string) {
		if (string.indexOf(0) >= 0)
			throw new IllegalArgumentException("");
		this.position += StringEncoder.encode(string, 0, string.length(), this.data, this.position * 457405365, 857454211) * 2075402909;
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
	}

	/**
	 * Same text-plus-terminator layout as writeString(String).
	 */
	public void writeStringAlt(String str) {
		if (str.indexOf(0) >= 0)
			throw new IllegalArgumentException("");
		this.position += StringEncoder.encode(str, 0, str.length(), this.data, this.position * 457405365, 822348856) * 2075402909;
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
	}

	/**
	 * Adds the leading and trailing 0 bytes of writeString(String, int).
	 */
	public static int cStringLengthTwo(String string) {
		return string.length() + 2;
	}

	/**
	 * Same leading-0, text, trailing-0 layout as writeString(String, int).
	 */
	public void writeCStringAlt(String str) {
		if (str.indexOf(0) >= 0)
			throw new IllegalArgumentException("");
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
		this.position += StringEncoder.encode(str, 0, str.length(), this.data, this.position * 457405365, 74628670) * 2075402909;
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
	}

	/**
	 * Leading 0, text, trailing 0, with the same char-0 check as writeCStringAlt.
	 */
	public void writeCStringAlt2(String str) {
		if (str.indexOf(0) >= 0)
			throw new IllegalArgumentException("");
		else
			{
			this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
			this.position += StringEncoder.encode(str, 0, str.length(), this.data, this.position * 457405365, 2126261145) * 2075402909;
			this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
		}
	}

	/**
	 * Leading 0, text, trailing 0, as writeCStringAlt.
	 */
	public void writeCStringAlt3(String str) {
		if (str.indexOf(0) >= 0)
			throw new IllegalArgumentException("");
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
		this.position += StringEncoder.encode(str, 0, str.length(), this.data, this.position * 457405365, 1994077243) * 2075402909;
		this.data[(this.position += 2075402909) * 457405365 - 1] = 0;
	}

	/**
	 * Plain forward copy of length bytes starting at bytes[offset], as writeBytes.
	 */
	public void writeBytesRaw(byte[] bytes, int offset, int length) {
		for (int i = offset; i < length + offset; i++)
			this.data[(this.position += 2075402909) * 457405365 - 1] = bytes[i];
	}

	/**
	 * Same checked layout as readStringChecked: 0 marker, varint length, bounds check, UTF-8
	 * decode; a bad marker or a length past the end throws IllegalStateException.
	 */
	public String readStringChecked2() {
		if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
			throw new IllegalStateException("");
		int length = this.readSmartLength(-1586404740);
		if (this.position * 457405365 + length > this.data.length)
			throw new IllegalStateException("");
		String result = Utf8Codec.decodeUtf8(this.data, 457405365 * this.position, length);
		this.position += length * 2075402909;
		return result;
	}

	/**
	 * Appends the other buffer's bytes from 0 up to its cursor; the other buffer's cursor and
	 * contents are not changed.
	 */
	public void writeBuffer(BufferHolder buffer) {
		this.writeBytesChecked(buffer.data, 0, buffer.position * 457405365, (byte) 1);
	}

	public void writeBufferAlt(BufferHolder buffer) {
		this.writeBytesChecked(buffer.data, 0, buffer.position * 457405365, (byte) 1);
	}

	public void writeBufferAlt2(BufferHolder buffer) {
		this.writeBytesChecked(buffer.data, 0, buffer.position * 457405365, (byte) 1);
	}

	public void writeBufferAlt3(BufferHolder buffer) {
		this.writeBytesChecked(buffer.data, 0, buffer.position * 457405365, (byte) 1);
	}

	/**
	 * Two-byte back-fill like writeShortAtOffset: value is both the gap size and the stored
	 * number, cursor unchanged.
	 */
	public void writeShortBack(int value) {
		this.data[this.position * 457405365 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 457405365 - value - 1] = (byte) value;
	}

	/**
	 * Same n-byte big-endian writer as writeLongN inside the error wrapper; n must be 1..8.
	 */
	public void writeLongN3(long value, int n, int unused) {
		try {
			if (--n < 0 || n > 7)
				throw new IllegalArgumentException();

			int shift = 8 * n;
			while (shift >= 0) {
				this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> shift);
				shift -= 8;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.i(" + ')');
		}
	}

	/**
	 * Back-fills value i into the byte i + 1 behind the cursor, as writeByteAtOffset.
	 */
	public void writeByteBack(int i) {
		this.data[this.position * 457405365 - i - 1] = (byte) i;
	}

	public void writeByteBackAlt(int i) {
		this.data[this.position * 457405365 - i - 1] = (byte) i;
	}

	/**
	 * Stores 128 - val cut to a byte, as writeByteNeg128.
	 */
	public void writeByteNeg128Alt(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 - val);
	}

	/**
	 * Writes bits 16..23, 24..31, 0..7, then 8..15, the layout writeIntMixed2 writes, so
	 * readIntIME reads it back.
	 */
	public void writeIntMixed3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Sums 32767-valued smart values plus the final one, as readLargeUnsigned.
	 */
	public int readLargeSmart2() {
		int sum = 0;
		int current;
		for (current = this.readSmartUnsigned(1587361826); current == 32767; current = this.readSmartUnsigned(1802788931))
			sum += 32767;
		return sum + current;
	}

	/**
	 * Same ranges as writeSmart: 0..127 as one byte, 128..32767 as 32768 + i in two bytes,
	 * anything else throws.
	 */
	public void writeSmart2(int i) {
		if (i >= 0 && i < 128)
			this.writeByte(i, 1671706062);
		else if (i >= 0 && i < 32768)
			this.writeShort(32768 + i, -932907173);
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Emits seven bits per byte, most significant group first, with the top bit set on every byte
	 * but the last; readVarInt reads it back. Example: 128 fails only the first test, so it writes
	 * (128 >>> 7) | 0x80 = 0x81, then 128 & 0x7f = 0x00.
	 */
	void writeVarInt(int value) {
		if (0 != (value & ~0x7f)) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					// Only values with any of bits 28..31 set, including every negative int, need
					// the fifth byte; the unsigned >>> keeps it a small group rather than a
					// sign-filled one.
					if (0 != (value & 0xf0000000))
						this.writeByte(value >>> 28 | 0x80, 347414989);
					this.writeByte(value >>> 21 | 0x80, 438612178);
				}
				this.writeByte(value >>> 14 | 0x80, 780111420);
			}
			this.writeByte(value >>> 7 | 0x80, 1546479344);
		}
		this.writeByte(value & 0x7f, 1615431323);
	}

	/**
	 * Eight bytes big-endian, as writeLong64.
	 */
	public void writeLong64Alt(long value) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 56);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 48);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 40);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.o(" + ')');
		}
	}

	/**
	 * Same varint encoder as writeVarInt: one to five bytes, high groups first.
	 */
	void writeVarIntAlt(int value) {
		if (0 != (value & ~0x7f)) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					if (0 != (value & 0xf0000000))
						this.writeByte(value >>> 28 | 0x80, -302214599);
					this.writeByte(value >>> 21 | 0x80, 1694886312);
				}
				this.writeByte(value >>> 14 | 0x80, -250187941);
			}
			this.writeByte(value >>> 7 | 0x80, -767871108);
		}
		this.writeByte(value & 0x7f, -1829185638);
	}

	/**
	 * Next byte as 0..255, as readUnsignedByte.
	 */
	public int readUnsignedByte2() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	public int readUnsignedByte3() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	public byte readByte2() {
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * offset - 4 is the most significant byte and offset - 1 the least: a plain big-endian int,
	 * the same as readIntBE.
	 */
	public int readIntMixed5() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Despite the name, the second byte is the low byte plus 128: the same layout as
	 * writeShortMixed.
	 */
	public void writeShortBE4(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i + 128);
	}

	/**
	 * (b - 128) & 255, undoing writeByteAdd128.
	 */
	public int readByteSub128Alt() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] - 128 & 255;
	}

	/**
	 * Big-endian signed short; 0xFFFF gives -1.
	 */
	public int readShortSigned4() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 2] & 255) << 8 | this.data[this.position * 457405365 - 1] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	public byte readByte3() {
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * offset - 2 is the high byte, so this is a plain big-endian unsigned short.
	 */
	public int readUnsignedShortReversed2() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 1] & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8));
	}

	/**
	 * (0 - b) & 255, undoing writeByteNegate.
	 */
	public int readNegByte() {
		return 0 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	/**
	 * Plain big-endian unsigned short, as readUnsignedShortReversed.
	 */
	public int readUnsignedShortReversed3() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 1] & 255) + ((this.data[this.position * 457405365 - 2] & 255) << 8));
	}

	/**
	 * (byte)(b - 128), undoing writeByteAdd128 into a signed byte; 133 gives 5.
	 */
	public byte readByteSub128Alt2(int unused) {
		try {
			return (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bw(" + ')');
		}
	}

	/**
	 * Copies length buffer bytes into bytes[offset] onward, advancing the cursor once per byte;
	 * length 0 copies nothing.
	 */
	public void readBytes(byte[] bytes, int offset, int length) {
		for (int i = offset; i < length + offset; i++)
			bytes[i] = this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	public void writeLong40Alt4(long i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) i;
	}

	/**
	 * Same varint encoder as writeVarInt.
	 */
	void writeVarInt2(int value) {
		if (0 != (value & ~0x7f)) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					if (0 != (value & 0xf0000000))
						this.writeByte(value >>> 28 | 0x80, -1693758906);
					this.writeByte(value >>> 21 | 0x80, -1754176018);
				}
				this.writeByte(value >>> 14 | 0x80, -1038675854);
			}
			this.writeByte(value >>> 7 | 0x80, 1473073703);
		}
		this.writeByte(value & 0x7f, -1471936715);
	}

	/**
	 * Plain big-endian 3-byte value, as readMediumBE.
	 */
	public int readMediumBE2() {
		this.position += 1931241431;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Same terminator scan as readString: the cursor ends past the 0, and an empty string returns
	 * "".
	 */
	public String readString2() {
		int start = this.position * 457405365;
		while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
			;
		int length = this.position * 457405365 - start - 1;
		return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -89);
	}

	public int readMediumBE3() {
		this.position += 1931241431;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Big-endian 3-byte value sign-extended from bit 23, as readMediumSigned: 0x800000 becomes
	 * -8388608.
	 */
	public int readMediumSigned2() {
		this.position += 1931241431;
		int result =
				((this.data[this.position * 457405365 - 3] & 255) << 16)
						+ ((this.data[this.position * 457405365 - 2] & 255) << 8)
						+ (this.data[this.position * 457405365 - 1] & 255);
		if (result > 8388607)
			result -= 16777216;
		return result;
	}

	/**
	 * Same terms as readIntBE: big-endian.
	 */
	public int readIntMixed6() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Fills the target from its last slot back to bytes[offset], each value being the buffer byte
	 * minus 128, as readBytesReversedSub.
	 */
	public void readBytesReversed(byte[] bytes, int offset, int length) {
		for (int i = length + offset - 1; i >= offset; i--)
			bytes[i] = (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
	}

	/**
	 * Big-endian int, as readIntBE.
	 */
	public int readIntMixed7() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	public void writeByte3(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
	}

	/**
	 * Back-fills value into the byte value + 1 behind the cursor, cursor unchanged.
	 */
	public void writeBackByteAlt(int value) {
		this.data[457405365 * this.position - value - 1] = (byte) value;
	}

	/**
	 * Little-endian int: offset - 1 is the most significant byte.
	 */
	public int readIntLE3() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	public int readIntLE4() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	public int readIntLE5() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	public int readIntLE6() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	public int readIntLE7() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	/**
	 * Smart shifted down by one: one byte gives -1..126, two bytes give the short minus 32769,
	 * -1..32766. Example: byte 0x00 gives -1, so -1 can be sent in a single byte.
	 */
	public int readSmartSub2(int unused) {
		try {
			return (this.data[457405365 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) 1) - 1 : this.readUnsignedShort(1792068900) - 32769;
		} catch (RuntimeException rte) {
			throw ErrorReporter.wrap(rte, "ahf.au(" + ')');
		}
	}

	public int readIntLE8() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 24) + ((this.data[this.position * 457405365 - 2] & 255) << 16) + ((this.data[this.position * 457405365 - 3] & 255) << 8) + (this.data[this.position * 457405365 - 4] & 255);
	}

	/**
	 * Five-byte big-endian value, as readUnsignedIntAsLong.
	 */
	public long readLongBE3() {
		return ((long) this.readUnsignedByte((byte) 1) & 0xffffffffL) << 32 | (long) this.readIntBE(103576321) & 0xffffffffL;
	}

	public int readMediumBE4() {
		this.position += 1931241431;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Low little-endian int OR the high one shifted by 32: eight bytes little-endian.
	 */
	public long readLongN4() {
		return (long) this.readIntLE(-1621692532) & 0xffffffffL | ((long) this.readIntLE(-1865756534) & 0xffffffffL) << 32;
	}

	/**
	 * The same varint encoding as writeVarInt; writeJString uses it for the byte-length prefix
	 * that readSmartLength reads.
	 */
	void writeSmartChecked(int value, int unused) {
		try {
			if (0 != (value & ~0x7f)) {
				if (0 != (value & ~0x3fff)) {
					if (0 != (value & ~0x1fffff)) {
						if (0 != (value & 0xf0000000))
							this.writeByte(value >>> 28 | 0x80, -1448538556);
						this.writeByte(value >>> 21 | 0x80, -908141654);
					}
					this.writeByte(value >>> 14 | 0x80, -1898636087);
				}
				this.writeByte(value >>> 7 | 0x80, 954537378);
			}
			this.writeByte(value & 0x7f, -1435743637);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ax(" + ')');
		}
	}

	public byte readByte4() {
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * Eight bytes little-endian, as readLongIntLE.
	 */
	public long readLongLE5() {
		return (long) this.readIntLE(-1530501042) & 0xffffffffL | ((long) this.readIntLE(-2099414921) & 0xffffffffL) << 32;
	}

	/**
	 * Reads n bytes (1..8) big-endian into the low end of a long; each byte is masked with 255L
	 * before shifting, so high bytes of 0x80 or more do not sign-extend. Example: n = 2 with 01 02
	 * gives 0x0102.
	 */
	public long readLongN(int n) {
		// After the pre-decrement n is the top byte index: n = 0 or n > 8 throws before any byte
		// is read.
		if (--n < 0 || n > 7)
			throw new IllegalArgumentException();

		long value = 0L;
		int shift = n * 8;
		while (shift >= 0) {
			value |= (255L & (long) this.data[(this.position += 2075402909) * 457405365 - 1]) << shift;
			shift -= 8;
		}
		return value;
	}

	/**
	 * Same n-byte big-endian reader as readLongN.
	 */
	public long readLongNAlt(int n) {
		if (--n < 0 || n > 7)
			throw new IllegalArgumentException();

		long value = 0L;
		int shift = n * 8;
		while (shift >= 0) {
			value |= (255L & (long) this.data[(this.position += 2075402909) * 457405365 - 1]) << shift;
			shift -= 8;
		}
		return value;
	}

	/**
	 * Forward copy of length bytes into bytes[offset] onward, as readBytes.
	 */
	public void readBytesAlt(byte[] bytes, int offset, int length) {
		for (int pos = offset; pos < length + offset; pos++)
			bytes[pos] = this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * Same terminator scan as readString, returning "" for an empty string.
	 */
	public String readString3()
	{
		int start = this.position * 457405365;

		while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
		{
			;
		}

		int length = this.position * 457405365 - start - 1;
		return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -50);
	}

	/**
	 * Checksums bytes[0] up to but not including bytes[offset]; offset is the exclusive end.
	 */
	public static int hashBytesTwo(byte[] bytes, int offset) {
		return LayerType.crc32(bytes, 0, offset, 353076500);
	}

	/**
	 * Requires a leading 0 byte, then reads a 0-terminated string; this reads what writeString(String, int)
	 * writes.
	 */
	public String readString4() {
		if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
			throw new IllegalStateException("");

		int start = this.position * 457405365;

		while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
		{
			;
		}

		int length = this.position * 457405365 - start - 1;
		return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -47);
	}

	/**
	 * Same checked layout as readStringChecked: 0 marker, varint length, bounds check, then UTF-8
	 * decode.
	 */
	public String readStringChecked3() {
		if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
		{
			throw new IllegalStateException("");
		} else
			{
			int length = this.readSmartLength(-1586404740);
			if (this.position * 457405365 + length > this.data.length)
			{
				throw new IllegalStateException("");
			} else
				{
				String s = Utf8Codec.decodeUtf8(this.data, 457405365 * this.position, length);
				this.position += length * 2075402909;
				return s;
			}
		}
	}

	/**
	 * Same terminator scan as readString.
	 */
	public String readString5()
	{
		int start = this.position * 457405365;

		while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
		{
			;
		}

		int length = this.position * 457405365 - start - 1;
		return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -16);
	}


	/**
	 * Same checked layout as readStringChecked, throwing IllegalStateException on a bad marker or
	 * an overlong length.
	 */
	public String readStringChecked4() {
		if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
		{
			throw new IllegalStateException("");
		} else
			{
			int length = this.readSmartLength(-1586404740);
			if (this.position * 457405365 + length > this.data.length)
			{
				throw new IllegalStateException("");
			} else
				{
				String s = Utf8Codec.decodeUtf8(this.data, 457405365 * this.position, length);
				this.position += length * 2075402909;
				return s;
			}
		}
	}

	/**
	 * Checks a trailing checksum: the last four bytes before the cursor are the stored big-endian
	 * value, and the checksum covers data[0] up to them; the cursor ends where it started.
	 */
	public boolean checkHash(int unused) {
		try {
			// Subtracting -288322956 moves the real offset back four bytes, excluding the stored
			// checksum from the range and putting the cursor on it for readIntBE.
			this.position -= -288322956;
			int checksum = LayerType.crc32(this.data, 0, this.position * 457405365, 800457026);
			int stored = this.readIntBE(-784876551);
			return stored == checksum;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bq(" + ')');
		}
	}

	/**
	 * Two bytes little-endian, as writeShortLE.
	 */
	public void writeShortLE3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = ((byte) value);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Unsigned smart, as readSmartUnsigned.
	 */
	public int readSmart2() {
		return (this.data[this.position * 457405365] & 255) < 128 ? this.readUnsignedByte((byte) 1) : this.readUnsignedShort(1792068900) - 32768;
	}

	/**
	 * Signed smart, as readPackedValue: one byte minus 64 or two bytes minus 49152.
	 */
	public int readSmartSub3() {
		return (this.data[457405365 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) 1) - 64 : this.readUnsignedShort(1792068900) - 49152;
	}

	/**
	 * Signed smart, as readPackedValue.
	 */
	public int readSmartSub4() {
		return (this.data[457405365 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) 1) - 64 : this.readUnsignedShort(1792068900) - 49152;
	}

	/**
	 * Back-fills value into the byte value + 1 behind the cursor.
	 */
	public void writeBackByteTwo(int value) {
		this.data[457405365 * this.position - value - 1] = (byte) value;
	}

	/**
	 * Bits 16..23, 0..7, 8..15, the order readMedium reads.
	 */
	public void writeMediumMixed3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Smart shifted down by one, as readSmartSub2: -1 fits in one byte.
	 */
	public int readSmartSub5() {
		return (this.data[457405365 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) 1) - 1 : this.readUnsignedShort(1792068900) - 32769;
	}

	/**
	 * (byte)(0 - b), undoing writeByteNegate into a signed byte: stored 0xFB gives 5.
	 */
	public byte readNegByte2(byte unused) {
		try {
			return (byte) (0 - this.data[(this.position += 2075402909) * 457405365 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bd(" + ')');
		}
	}

	/**
	 * (byte)(0 - b), as readNegByte2.
	 */
	public byte readNegByte3() {
		return (byte) (0 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * An id in its encoded form (ClientUtils.decodeResult): the nullable smart, as its twin
	 * ChunkRecord.decodeFirst reads the same one-value record.
	 */
	public int readEncodedId(byte unused) {
		return this.readSmartNullable(unused);
	}

	// CHOICE: the layout record's version (FlagEnum.readDefinition) is an unsigned short, the form its sibling records read their plain counts in (GameCanvas.readObjectDef); readUnsignedByte, readIntBE.
	public int readVersion(int unused) {
		return this.readUnsignedShort(1792068900);
	}

	/**
	 * Large-or-short smart like readSmartInt, except that a two-byte value of 32767 comes back as
	 * -1; the four-byte form clears the top bit, so it cannot yield -1.
	 */
	public int readSmartNullable(byte unused) {
		try {
			if (this.data[this.position * 457405365] < 0)
				return this.readIntBE(-1529119850) & 2147483647;
			else
			{
				int ret = this.readUnsignedShort(1792068900);
				return ret == 32767 ? -1 : ret;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bz(" + ')');
		}
	}

	/**
	 * Low byte plus 128 first, then the high byte: the layout of writeShortAdd128LE.
	 */
	public void writeShortAdd128(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + value);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Same as readSmartInt: four bytes with the top bit cleared, or an unsigned short with no -1
	 * mapping.
	 */
	public int readSmartNullable5() {
		return this.data[457405365 * this.position] < 0 ? this.readIntBE(194334410) & 2147483647 : this.readUnsignedShort(1792068900);
	}

	/**
	 * Same as readSmartNullable: a short form of 32767 becomes -1.
	 */
	public int readSmartNullable2() {
		if (this.data[this.position * 457405365] < 0)
			return this.readIntBE(-1093030497) & 2147483647;
		else
			{
			int value = this.readUnsignedShort(1792068900);
			return value == 32767 ? -1 : value;
		}
	}

	/**
	 * Same as readSmartNullable; Integer.MAX_VALUE is the same mask as 2147483647.
	 */
	public int readSmartNullable3() {
		if (this.data[this.position * 457405365] < 0)
			return this.readIntBE(1495705045) & Integer.MAX_VALUE;
		else
			{
			int value = this.readUnsignedShort(1792068900);
			return value == 32767 ? -1 : value;
		}
	}

	/**
	 * Same as readSmartNullable.
	 */
	public int readSmartNullable4() {
		if (this.data[this.position * 457405365] < 0)
			return this.readIntBE(-953317714) & Integer.MAX_VALUE;
		else
			{
			int value = this.readUnsignedShort(1792068900);
			return value == 32767 ? -1 : value;
		}
	}

	/**
	 * Same varint decoder as readVarInt: 0x81 0x00 gives 128.
	 */
	int readVarInt2() {
		int result = 0;
		byte b = this.data[(this.position += 2075402909) * 457405365 - 1];
		while (b < 0) {
			result = (result | b & 0x7f) << 7;
			b = this.data[(this.position += 2075402909) * 457405365 - 1];
		}
		return result | b;
	}

	public byte readByte5() {
		return this.data[(this.position += 2075402909) * 457405365 - 1];
	}

	/**
	 * Same varint decoder as readVarInt.
	 */
	int readVarInt3() {
		int result = 0;
		byte b = this.data[(this.position += 2075402909) * 457405365 - 1];
		while (b < 0) {
			result = (result | b & 0x7f) << 7;
			b = this.data[(this.position += 2075402909) * 457405365 - 1];
		}
		return result | b;
	}

	/**
	 * XTEA-encrypts whole 8-byte blocks from offset 0 up to the cursor. The cursor is not
	 * restored: it ends at blocks * 8, so a short tail stays plain and the cursor sits before it.
	 * Example: cursor 21 gives 2 blocks and leaves the cursor at 16.
	 */
	public void encryptXteaAll(int[] key) {
		int blocks = 457405365 * this.position / 8;
		this.position = 0;
		for (int i = 0; i < blocks; i++) {
			int combined = this.readIntBE(747581794);
			int lowest = this.readIntBE(1616962834);
			int total = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				// Same round arithmetic as encryptXtea with the addition operands swapped; + is
				// commutative, so the ciphertext is the same.
				combined += lowest + (lowest << 4 ^ lowest >>> 5) ^ total + key[total & 3];
				total += delta;
				lowest += combined + (combined << 4 ^ combined >>> 5) ^ total + key[total >>> 11 & 3];
			}
			// Steps back over the eight bytes just read so the block is overwritten in place.
			this.position -= -576645912;
			this.writeInt(combined, 155857006);
			this.writeInt(lowest, -536351908);
		}
	}

	/**
	 * Same in-place block encryption and cursor restore as encryptXtea, without the error wrapper.
	 */
	public void encryptXteaRange(int[] key, int start, int end) {
		int backup = 457405365 * this.position;
		this.position = start * 2075402909;

		for (int block = (end - start) / 8; block-- > 0;) {
			int combined = this.readIntBE(1724619962);
			int lowest = this.readIntBE(264557099);
			int total = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				combined += (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
				total += delta;
				lowest += (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
			}

			this.position -= -576645912;
			this.writeInt(combined, 1024186832);
			this.writeInt(lowest, -1502331447);
		}

		this.position = backup * 2075402909;
	}

	/**
	 * Same in-place block encryption and cursor restore as encryptXtea.
	 */
	public void encryptXteaRangeAlt(int[] key, int start, int end) {
		int backup = 457405365 * this.position;
		this.position = start * 2075402909;

		for (int block = (end - start) / 8; block-- > 0;) {
			int combined = this.readIntBE(-1029407162);
			int lowest = this.readIntBE(-664978556);
			int total = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				combined += (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
				total += delta;
				lowest += (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
			}

			this.position -= -576645912;
			this.writeInt(combined, -274133064);
			this.writeInt(lowest, -250106667);
		}

		this.position = backup * 2075402909;
	}

	/**
	 * Same in-place block decryption and cursor restore as decryptXtea; the starting total is the
	 * 32-round sum.
	 */
	public void decryptXteaRange(int[] key, int start, int end) {
		int backup = position * 457405365;
		this.position = start * 2075402909;

		for (int block = (end - start) / 8; block-- > 0;) {
			int combined = this.readIntBE(-1156856596);
			int lowest = this.readIntBE(-1686640471);
			int total = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				lowest -= (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
				total -= delta;
				combined -= (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
			}

			this.position -= -576645912;
			this.writeInt(combined, 398302970);
			this.writeInt(lowest, -1840988392);
		}

		this.position = backup * 2075402909;
	}

	/**
	 * Copies end bytes forward into bytes[offset] onward, so end is a count, not an index; the RSA
	 * members use it to read the whole plaintext region.
	 */
	public void readBytesChecked(byte[] bytes, int offset, int end, int unused) {
		try {
			for (int pos = offset; pos < end + offset; pos++)
				bytes[pos] = this.data[(this.position += 2075402909) * 457405365 - 1];
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.aa(" + ')');
		}
	}

	/**
	 * Same block decryption and cursor restore as decryptXtea.
	 */
	public void decryptXteaRangeAlt(int[] key, int start, int end) {
		int backup = position * 457405365;
		this.position = start * 2075402909;

		for (int block = (end - start) / 8; block-- > 0;) {
			int combined = this.readIntBE(456423980);
			int lowest = this.readIntBE(-1241064371);
			int total = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				lowest -= (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
				total -= delta;
				combined -= (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
			}

			this.position -= -576645912;
			this.writeInt(combined, -1635695122);
			this.writeInt(lowest, -198549966);
		}
		this.position = backup * 2075402909;
	}

	/**
	 * Same block decryption and cursor restore as decryptXtea.
	 */
	public void decryptXteaRangeAlt2(int[] key, int start, int end) {
		int backup = position * 457405365;
		this.position = start * 2075402909;

		for (int block = (end - start) / 8; block-- > 0;) {
			int combined = this.readIntBE(2090969680);
			int lowest = this.readIntBE(2007694833);
			int total = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				lowest -= (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
				total -= delta;
				combined -= (lowest << 4 ^ lowest >>> 5) + lowest ^ total + key[total & 3];
			}

			this.position -= -576645912;
			this.writeInt(combined, -258717320);
			this.writeInt(lowest, -349889451);
		}

		this.position = backup * 2075402909;
	}

	/**
	 * Same RSA steps as encryptRsa: all bytes before the cursor become a BigInteger, modPow, then
	 * a 2-byte length and the result are written from offset 0.
	 */
	public void encryptRsaTwo(BigInteger exponent, BigInteger modulus) {
		int backup = 457405365 * this.position;
		this.position = 0;
		byte[] bs = new byte[backup];
		this.readBytesChecked(bs, 0, backup, 1719544865);
		final BigInteger value = new BigInteger(bs);
		final BigInteger result = value.modPow(exponent, modulus);
		byte[] encrypted = result.toByteArray();
		this.position = 0;
		this.writeShort(encrypted.length, -901543844);
		this.writeBytesChecked(encrypted, 0, encrypted.length, (byte) 1);
	}

	/**
	 * Checksums data[start] up to the cursor with LayerType.crc32 and appends it big-endian, as
	 * crcRange.
	 */
	public int crcN(int start) {
		int ret = LayerType.crc32(this.data, start, 457405365 * this.position, 780325814);
		this.writeInt(ret, -1188174017);
		return ret;
	}

	/**
	 * Same checksum-then-append as crcRange.
	 */
	public int crcNAlt(int start) {
		int ret = LayerType.crc32(this.data, start, 457405365 * this.position, -878170287);
		this.writeInt(ret, -1641047548);
		return ret;
	}

	/**
	 * Same checksum-then-append as crcRange.
	 */
	public int crcNAlt2(int start) {
		int ret = LayerType.crc32(this.data, start, 457405365 * this.position, -698344738);
		this.writeInt(ret, 20045349);
		return ret;
	}

	/**
	 * Same check as checkHash: back four bytes, checksum the bytes before them, compare with the
	 * stored big-endian value.
	 */
	public boolean checkHashTwo() {
		this.position -= -288322956;
		int checksum = LayerType.crc32(this.data, 0, this.position * 457405365, 935015969);
		int stored = this.readIntBE(-67928414);
		return stored == checksum;
	}

	/**
	 * Same trailing-checksum check as checkHash.
	 */
	public boolean checkHashThree() {
		this.position -= -288322956;
		int checksum = LayerType.crc32(this.data, 0, this.position * 457405365, 988711854);
		int stored = this.readIntBE(875834913);
		return stored == checksum;
	}

	/**
	 * Same trailing-checksum check as checkHash.
	 */
	public boolean checkHashFour() {
		this.position -= -288322956;
		int checksum = LayerType.crc32(this.data, 0, this.position * 457405365, -91487711);
		int stored = this.readIntBE(-1774034552);
		return stored == checksum;
	}

	/**
	 * Stores value + 128 cut to a byte, as writeByteAdd128.
	 */
	public void writeByteAdd128Alt(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value + 128);
	}

	/**
	 * Stores (0 - value) cut to a byte, as writeByteNegate.
	 */
	public void writeByteNegAlt(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (0 - value);
	}

	public void writeByteNegAlt2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (0 - value);
	}

	/**
	 * Stores 128 - value cut to a byte, as writeByteNeg128.
	 */
	public void writeByteSub128(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 - value);
	}

	/**
	 * Same as readSmartInt: large form when the first byte is negative, with the top bit cleared.
	 */
	public int readSmartUnsignedAlt() {
		return this.data[457405365 * this.position] < 0 ? this.readIntBE(1206451170) & 2147483647 : this.readUnsignedShort(1792068900);
	}

	/**
	 * (b - 128) & 255, undoing writeByteAdd128.
	 */
	public int readUnsignedSub128() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] - 128 & 255;
	}

	/**
	 * Decrypts whole 8-byte blocks from offset 0 up to the cursor in place; the cursor ends after
	 * the last whole block, not where it started, and a short tail is left as is.
	 */
	public void decryptXteaAll(int[] key, int unused) {
		try {
			int blocks = 457405365 * this.position / 8;
			this.position = 0;
			for (int i = 0; i < blocks; i++) {
				int combined = this.readIntBE(-1393115842);
				int lowest = this.readIntBE(-496834015);
				int total = -957401312;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					lowest -= (combined << 4 ^ combined >>> 5) + combined ^ total + key[total >>> 11 & 3];
					total -= delta;
					// Same arithmetic as the decryptXtea rounds with the addition operands
					// reordered, which gives the same result.
					combined -= lowest + (lowest << 4 ^ lowest >>> 5) ^ key[total & 3] + total;
				}

				this.position -= -576645912;
				this.writeInt(combined, -200775438);
				this.writeInt(lowest, -1373169723);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bs(" + ')');
		}
	}

	public int readUnsignedSub128Alt() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] - 128 & 255;
	}

	public int readUnsignedSub128Alt2() {
		return this.data[(this.position += 2075402909) * 457405365 - 1] - 128 & 255;
	}

	/**
	 * Same 3-byte order as readMedium.
	 */
	public int readMediumAlt2() {
		this.position += 1931241431;
		return (this.data[this.position * 457405365 - 2] & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16);
	}

	/**
	 * (0 - b) & 255, undoing writeByteNegate.
	 */
	public int readNegUnsigned() {
		return 0 - this.data[(this.position += 2075402909) * 457405365 - 1] & 255;
	}

	/**
	 * Two bytes big-endian; writeSmart and the RSA members use it, and readUnsignedShort reads it
	 * back.
	 */
	public void writeShort(int val, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 8);
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.c(" + ')');
		}
	}

	/**
	 * Little-endian unsigned short: offset - 1 is the high byte; writeShortLE writes this layout.
	 */
	public int readUnsignedShortLE(int unused) {
		try {
			this.position -= 144161478;
			return (this.data[this.position * 457405365 - 2] & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bj(" + ')');
		}
	}

	/**
	 * (byte)(b - 128), undoing writeByteAdd128.
	 */
	public byte readByteSub128Alt3() {
		return (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
	}

	public byte readByteSub128Alt4() {
		return (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
	}

	public byte readByteSub128Alt5() {
		return (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
	}

	/**
	 * Same n-byte big-endian reader as readLongN inside the error wrapper; n must be 1..8.
	 */
	public long readLongNAlt2(int n, int unused) {
		try {
			if (--n < 0 || n > 7)
				throw new IllegalArgumentException();
			long value = 0L;
			int shift = n * 8;
			while (shift >= 0) {
				value |= (255L & (long) this.data[(this.position += 2075402909) * 457405365 - 1]) << shift;
				shift -= 8;
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ac(" + ')');
		}
	}

	/**
	 * (byte)(128 - b), undoing writeByteNeg128.
	 */
	public byte readByteNeg4() {
		return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * Big-endian signed short; values above 32767 lose 65536.
	 */
	public int readShortSigned() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 2] & 255) << 8 | this.data[this.position * 457405365 - 1] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Same pool hand-back and null-out as release.
	 */
	public void release2() {
		if (null != this.data)
		{
			ByteArrayPool.release(this.data, -24276922);
		}

		this.data = null;
	}

	/**
	 * (byte)(128 - b), undoing writeByteNeg128.
	 */
	public byte readByteNeg7() {
		return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * Two bytes little-endian.
	 */
	public void writeShortLE4(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * High byte, then low byte plus 128, as writeShortMixed.
	 */
	public void writeShortMixed2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value + 128);
	}

	public void writeShortMixed3(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i + 128);
	}

	/**
	 * Appends the other buffer's bytes from 0 up to its cursor, as writeBuffer, inside the error
	 * wrapper.
	 */
	public void writeBuffer5(BufferHolder other, int unused) {
		try {
			this.writeBytesChecked(other.data, 0, other.position * 457405365, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.v(" + ')');
		}
	}

	/**
	 * High byte, then low byte plus 128, as writeShortMixed.
	 */
	public void writeShortMixed4(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i + 128);
	}

	/**
	 * Despite the name, writes two bytes: the low byte plus 128, then the high byte, the layout of
	 * writeShortAdd128LE.
	 */
	public void writeByteAdd128Alt4(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + val);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 8);
	}

	public byte readByteNeg7Alt() {
		return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * Low byte plus 128, then high byte, as writeShortAdd128LE.
	 */
	public void writeByteAdd128Alt2(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + value);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	public void writeByteAdd128Alt3(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + value);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	public void writeByteAdd128Alt5(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (128 + value);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Big-endian unsigned short with the low byte minus 128, as readShortAdd128.
	 */
	public int readShortSub128Alt2() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
	}

	/**
	 * Reads the layout writeString(String, int) writes: a 0 marker (anything else throws
	 * IllegalStateException), text, then a 0 terminator.
	 */
	public String readString6(int unused) {
		try {
			if (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
				throw new IllegalStateException("");
			int start = 457405365 * this.position;
			while (0 != this.data[(this.position += 2075402909) * 457405365 - 1])
				;
			int length = 457405365 * this.position - start - 1;
			return length == 0 ? "" : ModelBuilder.bytesToString(this.data, start, length, (byte) -95);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.al(" + ')');
		}
	}

	public void writeShortLE5(int value, int unused) {
		try {
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.bl(" + ')');
		}
	}

	/**
	 * Big-endian with the low byte minus 128, as readShortAdd128.
	 */
	public int readShortSub128Alt3() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
	}

	public byte readByteNeg8() {
		return (byte) (128 - this.data[(this.position += 2075402909) * 457405365 - 1]);
	}

	/**
	 * Big-endian with the low byte minus 128, as readShortAdd128.
	 */
	public int readShortSub128Alt4() {
		this.position -= 144161478;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + (this.data[this.position * 457405365 - 1] - 128 & 255);
	}

	/**
	 * Little-endian signed short: offset - 1 is the high byte, and values above 32767 lose 65536.
	 */
	public int readShortSigned6() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 1] & 255) << 8 | this.data[this.position * 457405365 - 2] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Little-endian signed short, as readShortSigned6.
	 */
	public int readShortSigned7() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 1] & 255) << 8 | this.data[this.position * 457405365 - 2] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Little-endian signed short, as readShortSigned6.
	 */
	public int readShortSigned8() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 1] & 255) << 8 | this.data[this.position * 457405365 - 2] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Big-endian int, as readIntBE.
	 */
	public int readIntMixed9() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	public int readIntMixed16() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 2] & 255) << 8) + ((this.data[this.position * 457405365 - 4] & 255) << 24) + ((this.data[this.position * 457405365 - 3] & 255) << 16) + (this.data[this.position * 457405365 - 1] & 255);
	}

	/**
	 * Eight bytes little-endian: low little-endian int first, then the high one.
	 */
	public long readLongBE4() {
		return (long) this.readIntLE(-2044466478) & 0xffffffffL | ((long) this.readIntLE(-1756743788) & 0xffffffffL) << 32;
	}

	/**
	 * Despite the name, writes the low byte first: little-endian, like writeShortLE.
	 */
	public void writeShortBE6(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Bits 16..23, 0..7, 8..15, the order readMedium reads.
	 */
	public void writeMediumMixed4(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
	}

	/**
	 * Bits 8..15, 16..23, 0..7, as writeMediumAlt.
	 */
	public void writeMediumMixed5(int value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) value;
	}

	/**
	 * Two-byte back-fill: value is both the gap size and the stored number, cursor unchanged.
	 */
	public void writeShortBack2(int value) {
		this.data[this.position * 457405365 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 457405365 - value - 1] = (byte) value;
	}

	/**
	 * Five bytes big-endian for bits 0..39, as writeLong40.
	 */
	public void writeLong40Alt5(long value) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (int) value;
	}

	/**
	 * Same 3-byte order as readMedium.
	 */
	public int readMediumMixed2() {
		this.position += 1931241431;
		return ((this.data[this.position * 457405365 - 2] & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + ((this.data[this.position * 457405365 - 3] & 255) << 16));
	}

	/**
	 * Little-endian signed short, as readShortSigned6.
	 */
	public int readShortSigned9() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 1] & 255) << 8 | this.data[this.position * 457405365 - 2] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Encrypts whole 8-byte blocks from offset 0 up to the cursor and, like encryptXteaAll, leaves
	 * the cursor after the last whole block.
	 */
	public void encryptXteaAll2(int[] key, int unused) {
		try {
			int blocks = 457405365 * this.position / 8;
			this.position = 0;
			for (int i = 0; i < blocks; i++) {
				int combined = this.readIntBE(-215301341);
				int lowest = this.readIntBE(-618609238);
				int total = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					combined += lowest + (lowest << 4 ^ lowest >>> 5) ^ total + key[total & 3];
					total += delta;
					lowest += combined + (combined << 4 ^ combined >>> 5) ^ key[total >>> 11 & 3] + total;
				}
				this.position -= -576645912;
				this.writeInt(combined, -684909452);
				this.writeInt(lowest, -1165246074);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.br(" + ')');
		}
	}

	/**
	 * Four bytes little-endian.
	 */
	public void writeIntLE4(int val) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) val;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 16);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (val >> 24);
	}

	/**
	 * Back-fills val into the byte val + 1 behind the cursor.
	 */
	public void writeBackByte3(int val) {
		this.data[457405365 * this.position - val - 1] = (byte) val;
	}

	/**
	 * Big-endian signed short.
	 */
	public int readShortSigned10() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 2] & 255) << 8 | this.data[this.position * 457405365 - 1] & 255;
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Signed short with the low byte (minus 128) first and the high byte second, as
	 * readShortSignedAlt2.
	 */
	public int readShortSigned11() {
		this.position -= 144161478;
		int result = (this.data[this.position * 457405365 - 2] - 128 & 255) + ((this.data[this.position * 457405365 - 1] & 255) << 8);
		if (result > 32767)
			result -= 65536;
		return result;
	}

	/**
	 * Same byte mapping as readIntME: 33 44 11 22 gives 0x11223344.
	 */
	public int readIntMixed10() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 16) + ((this.data[this.position * 457405365 - 2] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 8) + (this.data[this.position * 457405365 - 3] & 255);
	}

	public int readIntMixed11() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 16) + ((this.data[this.position * 457405365 - 2] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 8) + (this.data[this.position * 457405365 - 3] & 255);
	}

	public int readIntMixed12() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 1] & 255) << 16) + ((this.data[this.position * 457405365 - 2] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 8) + (this.data[this.position * 457405365 - 3] & 255);
	}

	/**
	 * Same byte mapping as readIntIME: 22 11 44 33 gives 0x11223344.
	 */
	public int readIntMixed13() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 3] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + (this.data[this.position * 457405365 - 2] & 255);
	}

	public int readIntMixed14() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 3] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + (this.data[this.position * 457405365 - 2] & 255);
	}

	public int readIntMixed15() {
		this.position -= 288322956;
		return ((this.data[this.position * 457405365 - 3] & 255) << 24) + ((this.data[this.position * 457405365 - 4] & 255) << 16) + ((this.data[this.position * 457405365 - 1] & 255) << 8) + (this.data[this.position * 457405365 - 2] & 255);
	}

	/**
	 * Bits 8..15, 0..7, 24..31, 16..23, the layout writeIntMixed writes and readIntME reads.
	 */
	public void writeIntMixed5(int i) {
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 8);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) i;
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 24);
		this.data[(this.position += 2075402909) * 457405365 - 1] = (byte) (i >> 16);
	}

	/**
	 * Fills the target from its last slot back to bytes[offset], each value the buffer byte minus
	 * 128.
	 */
	public void readBytesReversedAlt(byte[] bytes, int offset, int length) {
		for (int i = length + offset - 1; i >= offset; i--)
			bytes[i] = (byte) (this.data[(this.position += 2075402909) * 457405365 - 1] - 128);
	}

	/**
	 * Stores the client timer into the script frame's flags array at the slot that the updated
	 * objectCount selects; the byte argument is not read.
	 */
	static final void writeClientTimestamp(ScriptFrame scriptFrame, byte unused)
	{
		try {
			// The cast binds before the shift, so the timer is first cut to int and then shifted
			// right by three, which for a negative int keeps the sign.
			scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = (int) client.timer >> 3;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.ajn(" + ')');
		}
	}

	/**
	 * Creates a child ObjectDefinition at slot index of the parent found at context.slots[slot],
	 * growing the parent's child arrays as needed, then points the ready or pending ScriptState of
	 * the frame at it and marks the parent dirty. childNumber 0 throws, and children must be added
	 * in order, since a null slot just before index also throws.
	 */
	static void addChildNode(
			ScriptContext context, int slot, int childNumber, int index, boolean ready, ScriptFrame frame, int unused) {
		try {
			if (0 == childNumber) {
				throw new RuntimeException();
			} else {
				ObjectDefinition parent = context.slots[slot];
				// With no child array yet, one of length index + 1 is made and shared by both
				// fields, so later writes go into both at once.
				if (null == parent.childDefsB) {
					parent.childDefsB = new ObjectDefinition[1 + index];
					parent.childDefs = parent.childDefsB;
				}

				if (parent.childDefsB.length <= index) {
					// When both fields share one array, a single grown copy is made and assigned
					// to both, keeping them shared.
					if (parent.childDefsB == parent.childDefs) {
						ObjectDefinition[] grown = new ObjectDefinition[index + 1];

						for (int i = 0; i < parent.childDefsB.length; ++i) {
							grown[i] = parent.childDefsB[i];
						}

						parent.childDefs = grown;
						parent.childDefsB = grown;
					} else {
						// When the fields hold separate arrays, each is grown on its own; both
						// loops run to childDefsB.length, so childDefs must be at least that long.
						ObjectDefinition[] grownB = new ObjectDefinition[index + 1];
						ObjectDefinition[] grown = new ObjectDefinition[1 + index];

						for (int i = 0; i < parent.childDefsB.length; ++i) {
							grownB[i] = parent.childDefsB[i];
							grown[i] = parent.childDefs[i];
						}

						parent.childDefsB = grownB;
						parent.childDefs = grown;
					}
				}

				// Refuses to leave a gap: adding at index 3 needs slot 2 filled, and the message
				// carries the missing index.
				if (index > 0 && null == parent.childDefsB[index - 1]) {
					throw new RuntimeException("" + (index - 1));
				} else {
					ObjectDefinition child = new ObjectDefinition();
					child.definitionType = childNumber * 2034753813;
					// The child takes its parent's uidHigh unchanged, and animOffsetD is derived
					// from that same value.
					child.animOffsetD = (child.uidHigh = 1 * parent.uidHigh) * 393550011;
					child.uidLow = index * 1137397859;
					parent.childDefsB[index] = child;
					// A separate childDefs array gets the child too, so both views hold the same
					// object at index.
					if (parent.childDefsB != parent.childDefs) {
						parent.childDefs[index] = child;
					}

					ScriptState call;
					// ready chooses which of the frame's two ScriptState lists the new child
					// becomes the current target of.
					if (ready) {
						call = frame.readyList;
					} else {
						call = frame.pendingList;
					}

					call.currentFile = context;
					call.currentRegion = child;
					WidgetUpdater.markDirty(parent, -771542953);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ahf.e(" + ')');
		}
	}

	/**
	 * The 64-bit polynomial literal that the CRC64_TABLE builder uses.
	 */
	static final long CRC64_POLYNOMIAL = -3932672073523589310L;

	public static final int INITIAL_SIZE = 100;

	/**
	 * Overload that ignores its argument and returns the big-endian signed short from
	 * readShortLE().
	 */
	public int readShortLE(int unused) {
		return this.readShortLE();
	}

	/**
	 * Overload that ignores its argument and delegates to readMediumAlt(), the bits 16..23, 0..7,
	 * 8..15 order.
	 */
	public int readMediumAlt(int unused) {
		return this.readMediumAlt();
	}

	/**
	 * Overload that ignores its argument and decodes a varint via readVarInt().
	 */
	int readVarInt(int unused) {
		return this.readVarInt();
	}

}
