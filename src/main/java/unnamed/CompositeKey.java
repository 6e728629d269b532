/*
 * Holds seven key fields and compares or hashes them as a whole. The six relation methods return
 * true only when the other object is also a CompositeKey with all seven fields equal, so they
 * always agree with one another. Both bound methods return the same 64-bit table-driven checksum
 * built from bytes of those fields. The static helpers decode a ConfigRef entry, run one script
 * step and queue an event, and none of them reads or writes the key fields.
 */
package unnamed;

public class CompositeKey implements Rangeable {


	/**
	 * Only the low byte of typeKey times its constant goes into the checksum, while the full value
	 * takes part in equality.
	 */
	int     typeKey;


	/**
	 * The checksum takes bits 8–15 and then bits 0–7 of colorKey times its constant.
	 */
	int     colorKey;


	/**
	 * All four bytes of the scaled sizeKey go into the checksum, from the high byte to the low
	 * byte.
	 */
	int     sizeKey;


	/**
	 * Only the low byte of the scaled styleKey goes into the checksum.
	 */
	int     styleKey;


	/**
	 * All four bytes of the scaled shapeKey go into the checksum, from the high byte to the low
	 * byte.
	 */
	int     shapeKey;


	/**
	 * Only the low byte of the scaled weightKey goes into the checksum.
	 */
	int     weightKey;


	/**
	 * Goes into the checksum as a single byte, 1 for true and 0 for false.
	 */
	boolean solid;


	@Override
	public boolean contains(Rangeable other) {
		// A null argument fails instanceof, so null gives false rather than an exception.
		if (!(other instanceof CompositeKey)) {
			return false;
		} else {
			CompositeKey key = (CompositeKey) other;
			// Both sides are multiplied by the same odd constant, and multiplying by an odd int is
			// one-to-one under wraparound. Each test is therefore the same as comparing the raw
			// fields, and the first mismatch returns false.
			if (-96439037 * key.typeKey != this.typeKey * -96439037) {
				return false;
			} else if (key.colorKey
					* -485998209 != this.colorKey * -485998209) {
				return false;
			} else if (472162649
					* this.sizeKey != key.sizeKey * 472162649) {
				return false;
			} else if (717212421
					* key.styleKey != 717212421 * this.styleKey) {
				return false;
			} else if (-1082844237
					* key.shapeKey != this.shapeKey * -1082844237) {
				return false;
			} else if (-700944353
					* this.weightKey != key.weightKey * -700944353) {
				return false;
			} else if (this.solid != key.solid) {
				return false;
			} else {
				return true;
			}
		}
	}


	@Override
	public boolean overlaps(Rangeable other) {
		// Any RuntimeException from the checks is rethrown through ExceptionWrapper.wrap with a
		// method tag.
		try {
			if (!(other instanceof CompositeKey)) {
				return false;
			} else {
				CompositeKey key = (CompositeKey) other;
				if (-96439037 * key.typeKey != this.typeKey * -96439037) {
					return false;
				} else if (key.colorKey
						* -485998209 != this.colorKey * -485998209) {
					return false;
				} else if (472162649
						* this.sizeKey != key.sizeKey * 472162649) {
					return false;
				} else if (717212421
						* key.styleKey != 717212421 * this.styleKey) {
					return false;
				} else if (-1082844237
						* key.shapeKey != this.shapeKey * -1082844237) {
					return false;
				} else if (-700944353
						* this.weightKey != key.weightKey * -700944353) {
					return false;
				} else if (this.solid != key.solid) {
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yz.h(" + ')');
		}
	}


	@Override
	public boolean isBefore(Rangeable other) {
		// Same test as contains, so for an equal key isBefore and isAfter both return true.
		if (!(other instanceof CompositeKey)) {
			return false;
		} else {
			CompositeKey key = (CompositeKey) other;
			if (-96439037 * key.typeKey != this.typeKey * -96439037) {
				return false;
			} else if (key.colorKey
					* -485998209 != this.colorKey * -485998209) {
				return false;
			} else if (472162649
					* this.sizeKey != key.sizeKey * 472162649) {
				return false;
			} else if (717212421
					* key.styleKey != 717212421 * this.styleKey) {
				return false;
			} else if (-1082844237
					* key.shapeKey != this.shapeKey * -1082844237) {
				return false;
			} else if (-700944353
					* this.weightKey != key.weightKey * -700944353) {
				return false;
			} else if (this.solid != key.solid) {
				return false;
			} else {
				return true;
			}
		}
	}


	// table-driven CRC over every key field
	@Override
	public long getUpperBound() {
		// The index is (register ^ input) & 255, so it always falls in 0..255.
		long[] crc = BufferHolder.CRC64_TABLE;
		// The register starts as all ones and is returned without a final inversion. Fourteen
		// bytes are fed in this order: typeKey, colorKey, sizeKey, styleKey, shapeKey, weightKey,
		// solid.
		long crc0 = -1L;
		// Each step shifts the register right by one byte and XORs in the table entry chosen by
		// its low byte XOR the next input byte. For example, with crc0 = -1 and a product whose
		// low byte is 0x05, the index is 0xFF ^ 0x05 = 0xFA = 250.
		long crc1 = crc0 >>> 8 ^ crc[(int) ((crc0 ^ (long) (-96439037 * this.typeKey)) & 255L)];
		// The >> 8 is an arithmetic shift, but only bits 8–15 survive the & 255 mask, so sign
		// extension never reaches the index.
		long crc2 = crc1 >>> 8 ^ crc[(int) ((crc1 ^ (long) (this.colorKey * -485998209 >> 8))
				& 255L)];
		long crc3 = crc2 >>> 8 ^ crc[(int) ((crc2
				^ (long) (-485998209 * this.colorKey)) & 255L)];
		long crc4 = crc3 >>> 8 ^ crc[(int) ((crc3
				^ (long) (472162649 * this.sizeKey >> 24)) & 255L)];
		long crc5 = crc4 >>> 8 ^ crc[(int) ((crc4
				^ (long) (472162649 * this.sizeKey >> 16)) & 255L)];
		long crc6 = crc5 >>> 8 ^ crc[(int) ((crc5
				^ (long) (this.sizeKey * 472162649 >> 8)) & 255L)];
		long crc7 = crc6 >>> 8 ^ crc[(int) ((crc6
				^ (long) (this.sizeKey * 472162649)) & 255L)];
		long crc8 = crc7 >>> 8 ^ crc[(int) ((crc7
				^ (long) (717212421 * this.styleKey)) & 255L)];
		long crc9 = crc8 >>> 8 ^ crc[(int) ((crc8
				^ (long) (-1082844237 * this.shapeKey >> 24)) & 255L)];
		long crc10 = crc9 >>> 8 ^ crc[(int) ((crc9
				^ (long) (-1082844237 * this.shapeKey >> 16)) & 255L)];
		long crc11 = crc10 >>> 8 ^ crc[(int) ((crc10
				^ (long) (this.shapeKey * -1082844237 >> 8)) & 255L)];
		long crc12 = crc11 >>> 8 ^ crc[(int) ((crc11
				^ (long) (-1082844237 * this.shapeKey)) & 255L)];
		long crc13 = crc12 >>> 8 ^ crc[(int) ((crc12
				^ (long) (this.weightKey * -700944353)) & 255L)];
		long crc14 = crc13 >>> 8 ^ crc[(int) ((crc13
				^ (long) (this.solid ? 1 : 0)) & 255L)];
		// The value depends only on the seven fields, so keys equal under the relation methods
		// always give the same result.
		return crc14;
	}


	@Override
	public long getLowerBound() {
		try {
			// Computes exactly what getUpperBound computes, so for any key both bounds are the
			// same value.
			long[] crc = BufferHolder.CRC64_TABLE;
			long crc0 = -1L;
			long crc1 = crc0 >>> 8 ^ crc[(int) ((crc0
					^ (long) (-96439037 * this.typeKey)) & 255L)];
			long crc2 = crc1 >>> 8 ^ crc[(int) ((crc1
					^ (long) (this.colorKey * -485998209 >> 8)) & 255L)];
			long crc3 = crc2 >>> 8 ^ crc[(int) ((crc2
					^ (long) (-485998209 * this.colorKey)) & 255L)];
			long crc4 = crc3 >>> 8 ^ crc[(int) ((crc3
					^ (long) (472162649 * this.sizeKey >> 24)) & 255L)];
			long crc5 = crc4 >>> 8 ^ crc[(int) ((crc4
					^ (long) (472162649 * this.sizeKey >> 16)) & 255L)];
			long crc6 = crc5 >>> 8 ^ crc[(int) ((crc5
					^ (long) (this.sizeKey * 472162649 >> 8)) & 255L)];
			long crc7 = crc6 >>> 8 ^ crc[(int) ((crc6
					^ (long) (this.sizeKey * 472162649)) & 255L)];
			long crc8 = crc7 >>> 8 ^ crc[(int) ((crc7
					^ (long) (717212421 * this.styleKey)) & 255L)];
			long crc9 = crc8 >>> 8 ^ crc[(int) ((crc8
					^ (long) (-1082844237 * this.shapeKey >> 24)) & 255L)];
			long crc10 = crc9 >>> 8 ^ crc[(int) ((crc9
					^ (long) (-1082844237 * this.shapeKey >> 16)) & 255L)];
			long crc11 = crc10 >>> 8 ^ crc[(int) ((crc10
					^ (long) (this.shapeKey * -1082844237 >> 8)) & 255L)];
			long crc12 = crc11 >>> 8 ^ crc[(int) ((crc11
					^ (long) (-1082844237 * this.shapeKey)) & 255L)];
			long crc13 = crc12 >>> 8 ^ crc[(int) ((crc12
					^ (long) (this.weightKey * -700944353)) & 255L)];
			long crc14 = crc13 >>> 8 ^ crc[(int) ((crc13
					^ (long) (this.solid ? 1 : 0)) & 255L)];
			return crc14;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yz.n(" + ')');
		}
	}


	@Override
	public boolean touches(Rangeable other) {
		if (!(other instanceof CompositeKey)) {
			return false;
		} else {
			CompositeKey key = (CompositeKey) other;
			if (-96439037 * key.typeKey != this.typeKey * -96439037) {
				return false;
			} else if (key.colorKey
					* -485998209 != this.colorKey * -485998209) {
				return false;
			} else if (472162649
					* this.sizeKey != key.sizeKey * 472162649) {
				return false;
			} else if (717212421
					* key.styleKey != 717212421 * this.styleKey) {
				return false;
			} else if (-1082844237
					* key.shapeKey != this.shapeKey * -1082844237) {
				return false;
			} else if (-700944353
					* this.weightKey != key.weightKey * -700944353) {
				return false;
			} else if (this.solid != key.solid) {
				return false;
			} else {
				return true;
			}
		}
	}


	@Override
	public boolean isAfter(Rangeable other) {
		if (!(other instanceof CompositeKey)) {
			return false;
		} else {
			CompositeKey key = (CompositeKey) other;
			if (-96439037 * key.typeKey != this.typeKey * -96439037) {
				return false;
			} else if (key.colorKey
					* -485998209 != this.colorKey * -485998209) {
				return false;
			} else if (472162649
					* this.sizeKey != key.sizeKey * 472162649) {
				return false;
			} else if (717212421
					* key.styleKey != 717212421 * this.styleKey) {
				return false;
			} else if (-1082844237
					* key.shapeKey != this.shapeKey * -1082844237) {
				return false;
			} else if (-700944353
					* this.weightKey != key.weightKey * -700944353) {
				return false;
			} else if (this.solid != key.solid) {
				return false;
			} else {
				return true;
			}
		}
	}


	@Override
	public boolean isEqualTo(Rangeable other) {
		if (!(other instanceof CompositeKey)) {
			return false;
		} else {
			CompositeKey key = (CompositeKey) other;
			// Same seven equality checks as the other relation methods, with some operands written
			// in the other order.
			if (-96439037 * key.typeKey != -96439037 * this.typeKey) {
				return false;
			} else if (key.colorKey
					* -485998209 != this.colorKey * -485998209) {
				return false;
			} else if (472162649 * this.sizeKey != 472162649 * key.sizeKey) {
				return false;
			} else if (717212421
					* key.styleKey != 717212421 * this.styleKey) {
				return false;
			} else if (-1082844237
					* key.shapeKey != -1082844237 * this.shapeKey) {
				return false;
			} else if (-700944353
					* this.weightKey != key.weightKey * -700944353) {
				return false;
			} else if (this.solid != key.solid) {
				return false;
			} else {
				return true;
			}
		}
	}


	/**
	 * Sets nothing, so every int field starts at 0 and solid starts as false.
	 */
	CompositeKey() {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yz.<init>(" + ')');
		}
	}


	public static ConfigRef decodeEntry(BufferHolder buffer, int k) {
		try {
			// Reads exactly two bytes as an unsigned short in 0..65535 and stores it in entry.id
			// multiplied by a constant.
			ConfigRef entry = new ConfigRef();
			entry.id = buffer.readUnsignedShort(1792068900)
					* 494543079;
			// The loader receives entry.id times a second constant rather than the raw short, and
			// whatever load returns is stored as it is.
			entry.definition = WorkerQueue.sharedLoader
					.load(entry.id * 730657495, -1565485933);
			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yz.n(" + ')');
		}
	}


	static final void runScriptOp(ScriptFrame scriptFrame, int k) {
		try {
			// Adjusts objectCount in place and reads the flags slot at the scaled counter. The
			// counter is not restored, so the frame stays changed after the call.
			int value = scriptFrame.flags[(scriptFrame.objectCount -= -713281601)
					* 362790975];
			// The upper 16 bits select the pool slot, so 0x00030007 gives slot 3. The shift is
			// arithmetic, so a negative value gives a negative index and an
			// ArrayIndexOutOfBoundsException, which is wrapped below.
			int poolIndex = value >> 16;
			// The whole value, not just its low half, goes to the object lookup.
			ObjectDefinition definition = DefinitionCache.getObjectById(value,
					-897853774);
			ScriptContext pool = ItemCountProvider.pool[poolIndex];
			Parser.setFontField(definition, pool, scriptFrame, -1362874695);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yz.op(" + ')');
		}
	}


	static void queueEvent(int id, int value, int k) {
		try {
			// Gets the pending event for the pair (7, id) and marks it linked before its value is
			// set.
			PendingEvent packet = PendingEvent.lookupOrCreate(7,
					id);
			packet.markLinked((byte) -13);
			// The value is stored multiplied by a constant and wraps on int overflow.
			packet.value = 1691703657 * value;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException,
					"yz.at(" + ')');
		}
	}
}
