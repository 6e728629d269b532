/*
 * Adds cipher-masked byte access and an MSB-first bit reader to a byte buffer. Byte reads and
 * writes go through position and subtract or add the next IsaacRandom value, so both ends must
 * draw from the keystream in the same order, and cipher must be set before any of these calls. Bit
 * access uses a separate bitOffset: the saveBitOffset methods set it from position, the readBits
 * methods pull fields from data without the cipher, and the syncBytePosition methods round it up
 * to a whole byte and store that back into position. Most methods come in a wrapped and an
 * unwrapped copy.
 */
package unnamed;

public class BitBuffer extends BufferHolder {
    /**
     * Bit cursor used only by the bit-level methods; it is tied to position only through the save
     * and sync calls.
     */
    int bitOffset;
    /**
     * Keystream source; it must be non-null before any masked read, write or peek, because each of
     * those calls it directly.
     */
    IsaacRandom cipher;
    /**
     * Entry n has the low n bits set, from 0 for n = 0 up to -1 (all 32 bits) for n = 32; the bit
     * readers index it by bit counts.
     */
    static final int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, 2147483647, -1};

    public BitBuffer(int size) {
		super(size);
	}

    public void setCipher(IsaacRandom cipher) {
        this.cipher = cipher;
    }

    public void setCipherChecked(IsaacRandom cipher, int unused) {
		try {
			this.cipher = cipher;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kj(" + ')');
		}
	}

    public void writeEncryptedByte(int value, short unused) {
		try {
			// The cipher value is added on write and subtracted by the matching reads; the byte
			// cast keeps only the low 8 bits.
			this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(value + this.cipher.nextChecked(493055327));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kq(" + ')');
		}
	}

    public boolean isNextLarge() {
        // Position is not moved here; an unmasked byte of 128 or more is the same test readSmart
        // uses to pick its two-byte form.
        return (this.data[this.position * 457405365] - this.cipher.peekChecked(-470431988) & 255) >= 128;
    }

    public void saveBitOffset() {
        this.bitOffset = this.position * 582522952;
    }

    public void readEncryptedBytes(byte[] out, int off, int len, int unused) {
		try {
			for(int i = 0; i < len; ++i) {
				// Each output byte uses up one cipher value, so len bytes move the keystream on by
				// len; out must hold off + len entries.
				out[off + i] = (byte)(this.data[(this.position += 2075402909) * 457405365 - 1] - this.cipher.nextChecked(-221410962));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kv(" + ')');
		}
	}

    public void saveBitOffsetAlt(byte unused) {
		try {
			this.bitOffset = this.position * 582522952;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kx(" + ')');
		}
	}

    public boolean isNextLargeChecked(int unused) {
		try {
			return (this.data[this.position * 457405365] - this.cipher.peekChecked(2035415767) & 255) >= 128;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kt(" + ')');
		}
	}

    public void setCipherAlt(IsaacRandom cipher) {
        this.cipher = cipher;
    }

    public int bitsRemaining(int byteCount, int unused) {
		try {
			// Bits left in a region of byteCount bytes after the bit cursor, for example 10 bytes
			// with 75 bits read leave 5.
			return byteCount * 8 - this.bitOffset * -1393989043;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kp(" + ')');
		}
	}

    public void setCipherAlt2(IsaacRandom cipher) {
        this.cipher = cipher;
    }

    public int readSmart(int unused) {
		try {
			// Values below 128 fit in one byte; otherwise the top bit is dropped and a second byte
			// supplies the low 8 bits, so 0x81 then 0x05 give (1 << 8) + 5 = 261.
			int first = this.data[(this.position += 2075402909) * 457405365 - 1] - this.cipher.nextChecked(-79729016) & 255;
			if(first < 128) {
				return first;
			} else {
				int second = this.data[(this.position += 2075402909) * 457405365 - 1] - this.cipher.nextChecked(1060712493) & 255;
				return (first - 128 << 8) + second;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kn(" + ')');
		}
	}

    public int readBits(int count, int unused) {
		try {
			// Byte holding the next bit and the unread bits left in it: a cursor of 13 gives byte
			// 1 with 8 - 5 = 3 bits left.
			int byteIndex = this.bitOffset * -1393989043 >> 3;
			int bitsLeft = 8 - (-1393989043 * this.bitOffset & 7);
			int result = 0;

			// The cursor moves past all count bits before any are read, so the loop below works
			// only on local copies.
			this.bitOffset += count * 1329716869;
			// Pieces are placed from the high end of the result down: for count 10 with 3 bits
			// left, 3 bits are shifted by 7, then the next byte gives its top 7 bits shifted down
			// by 1.
			while(count > bitsLeft) {
				result += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
				count -= bitsLeft;
				bitsLeft = 8;
			}

			// A field that ends exactly on the byte boundary takes the low bits directly;
			// otherwise the unread low bits are shifted off first.
			if(bitsLeft == count) {
				result += this.data[byteIndex] & BIT_MASKS[bitsLeft];
			} else {
				result += this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.kh(" + ')');
		}
	}

    /**
     * Unwrapped copy of readBits; readBitsAlt2 and readBitsAlt3 repeat the same body.
     */
    public int readBitsAlt(int count) {
        int byteIndex = this.bitOffset * -1393989043 >> 3;
        int bitsLeft = 8 - (-1393989043 * this.bitOffset & 7);
        int result = 0;

        this.bitOffset += count * 1329716869;
        while(count > bitsLeft) {
            result += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }

        if(bitsLeft == count) {
            result += this.data[byteIndex] & BIT_MASKS[bitsLeft];
        } else {
            result += this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        }

        return result;
    }

    /**
     * Unwrapped copy of readEncryptedBytes, with the same keystream use of one value per byte.
     */
    public void readEncryptedBytesAlt(byte[] out, int off, int len) {
        for(int i = 0; i < len; ++i) {
            out[off + i] = (byte)(this.data[(this.position += 2075402909) * 457405365 - 1] - this.cipher.nextChecked(816440470));
        }
    }

    public void saveBitOffsetAlt2() {
        this.bitOffset = this.position * 582522952;
    }

    public void syncBytePosition(int unused) {
		try {
			// Rounds the bit cursor up to whole bytes with (7 + bits) / 8, so 13 bits give 2, and
			// byte reading resumes on a byte boundary.
			this.position = (7 + this.bitOffset * -1393989043) / 8 * 2075402909;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anm.ke(" + ')');
		}
	}

    public int readBitsAlt2(int count) {
        int byteIndex = this.bitOffset * -1393989043 >> 3;
        int bitsLeft = 8 - (-1393989043 * this.bitOffset & 7);
        int result = 0;

        this.bitOffset += count * 1329716869;
        while(count > bitsLeft) {
            result += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }

        if(bitsLeft == count) {
            result += this.data[byteIndex] & BIT_MASKS[bitsLeft];
        } else {
            result += this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        }

        return result;
    }

    public int readBitsAlt3(int count) {
        int byteIndex = this.bitOffset * -1393989043 >> 3;
        int bitsLeft = 8 - (-1393989043 * this.bitOffset & 7);
        int result = 0;

        this.bitOffset += count * 1329716869;
        while(count > bitsLeft) {
            result += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }

        if(bitsLeft == count) {
            result += this.data[byteIndex] & BIT_MASKS[bitsLeft];
        } else {
            result += this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        }

        return result;
    }

    public void syncBytePositionAlt() {
        this.position = (7 + this.bitOffset * -1393989043) / 8 * 2075402909;
    }

    public void syncBytePositionAlt2() {
        this.position = (7 + this.bitOffset * -1393989043) / 8 * 2075402909;
    }

    public void syncBytePositionAlt3() {
        this.position = (7 + this.bitOffset * -1393989043) / 8 * 2075402909;
    }
}
