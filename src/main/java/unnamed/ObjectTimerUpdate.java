/*
 * Packet task that reads a key and a delay and upserts them into GameSession.bufferPool. Update,
 * render and handleInput each look up the SlotHolder under the key, overwrite its slot with the
 * delay if one is found, and otherwise insert a new SlotHolder built from the delay. A static
 * helper Base64-encodes a byte range with = padding.
 */
package unnamed;

public class ObjectTimerUpdate extends ClientTask {

	final long key;
	final int delay;

	/**
	 * Updates the holder stored under the key in the bufferPool, or adds a new one
	 * when none is present.
	 */
	@Override
	public void update() {
		// The cast assumes that any node stored under this key is a SlotHolder; a node of another
		// type would throw ClassCastException.
		SlotHolder nubFlag = (SlotHolder) GameSession.bufferPool.get(-3625524739848875151L * this.key);
		if (null != nubFlag) {
			nubFlag.slot = -1602451071 * this.delay;
		} else {
			GameSession.bufferPool.insertNode(new SlotHolder(this.delay * 382675069), this.key
					* -3625524739848875151L);
		}
	}


	@Override
	public void handleInput(byte signal) {
		try {
			SlotHolder slot = (SlotHolder) GameSession.bufferPool.get(-3625524739848875151L * this.key);
			if (null != slot) {
				slot.slot = -1602451071 * this.delay;
			} else {
				GameSession.bufferPool.insertNode(new SlotHolder(this.delay * 382675069), this.key
						* -3625524739848875151L);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acl.h(" + ')');
		}
	}

	@Override
	public void render() {
		SlotHolder holder = (SlotHolder) GameSession.bufferPool.get(-3625524739848875151L * this.key);
		if (null != holder) {
			holder.slot = -1602451071 * this.delay;
		} else {
			GameSession.bufferPool.insertNode(new SlotHolder(this.delay * 382675069), this.key
					* -3625524739848875151L);
		}
	}

	/**
	 * Every three input bytes become four characters. A final group of two bytes yields three
	 * characters plus one =, and a single byte yields two characters plus ==. For a lone byte 0x4D
	 * the indexes are 0x4D >>> 2 = 19 and (0x4D & 3) << 4 = 16, followed by ==. A length of 0
	 * returns an empty string, and scratchCapacity is not used.
	 */
	static String encodeBase64(byte[] data, int offset, int length, int scratchCapacity) {
		try {
			StringBuilder scratchBuilder = new StringBuilder();

			for (int count = offset; count < offset + length; count += 3) {
				int startIndex = data[count] & 255;
				scratchBuilder.append(Base64Codec.standardAlphabet[startIndex >>> 2]);
				if (count < offset + length - 1) {
					int numRemainingBytes = data[count + 1] & 255;
					scratchBuilder.append(
							Base64Codec.standardAlphabet[(startIndex & 3) << 4 | numRemainingBytes >>> 4]);
					if (count < offset + length - 2) {
						int thirdByte = data[count + 2] & 255;
						scratchBuilder.append(
										Base64Codec.standardAlphabet[(numRemainingBytes & 15) << 2 | thirdByte >>> 6])
								.append(Base64Codec.standardAlphabet[thirdByte & 63]);
					} else {
						scratchBuilder.append(Base64Codec.standardAlphabet[(numRemainingBytes & 15) << 2])
								.append('=');
					}
				} else {
					scratchBuilder.append(Base64Codec.standardAlphabet[(startIndex & 3) << 4])
							.append('=');
					scratchBuilder.append('=');
				}
			}

			return scratchBuilder.toString();
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acl.w(" + ')');
		}
	}

	ObjectTimerUpdate(BufferHolder packetBuffer, boolean hasHighBit) {
		super(packetBuffer);
		try {
			int typeValue = packetBuffer.readUnsignedShort(1792068900);
			if (hasHighBit) {
				// Setting bit 32 keeps these keys apart from the plain ones: short 5 gives
				// 4294967301 here but 5 in the other branch, before scaling.
				this.key = (typeValue | 4294967296L) * 9076282147628223889L;
			} else {
				this.key = typeValue * 9076282147628223889L;
			}

			this.delay = -572419883
					* packetBuffer.readIntBE(1264897282);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acl.<init>(" + ')');
		}
	}
}
