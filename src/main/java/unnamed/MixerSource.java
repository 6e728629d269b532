package unnamed;

/**
 * One output stream of AudioMixer: a ring of sample bytes that writeData fills and that its
 * AudioMixer2 owner mixes out. Samples are kept as signed little-endian values, the form the
 * owner reads; unsigned or big-endian input is converted as it is written. The int fields are
 * stored multiplied by keys, as AudioMixer2 reads and writes them.
 */
public class MixerSource {

	/**
	 * The colour of text drawn by the font renderer, stored multiplied by a key.
	 */
	static int textColor;

	final AudioMixer parent;
	final AudioMixer2 owner;
	final float sampleRate;
	// stored scaled; multiply by -802653353 to read
	final int channelCount;
	// stored scaled; multiply by -70006765 to read
	final int bitDepth;
	final boolean signed;
	final boolean bigEndian;
	final byte[] data;
	/**
	 * One sample's bytes, used by the owner while reading.
	 */
	final byte[] scratch;
	// stored scaled; multiply by -1085943499 to read: where the owner reads next
	int cursor;
	// stored scaled; multiply by 104731321 to read: the free bytes of the ring
	int position;
	// stored scaled; multiply by 1205394281 to read
	int outputCount;

	/**
	 * The ring holds size bytes. AudioMixer passes the player's buffer size in bytes (8192: the
	 * player reads it as bytes, getBonus, and closes once that many are free, so the ring has played
	 * out) first and the track's channel count (at least 2, as the decoder widens mono to
	 * getMinBufferSize) after the depth, in Java Sound's rate, bits, channels order.
	 */
	MixerSource(AudioMixer parent, AudioMixer2 owner, int size, float sampleRate, int bitDepth, int channels, boolean signed, boolean bigEndian) {
		this.parent = parent;
		this.owner = owner;
		this.sampleRate = sampleRate;
		this.channelCount = channels * -1637834649;
		this.bitDepth = bitDepth * 423051803;
		this.signed = signed;
		this.bigEndian = bigEndian;
		// A sample is bitDepth / 8 bytes. A depth under 8 leaves scratch empty, and the modulo in
		// writeData then throws.
		this.scratch = new byte[bitDepth / 8];
		this.data = new byte[size];
		this.cursor = 0;
		// The ring starts empty: every byte is free and the read cursor is at 0.
		this.position = this.data.length * 728126345;
	}

	/**
	 * The free bytes of the ring, which writeData may fill.
	 */
	int getPosition(byte dummy) {
		return this.position * 104731321;
	}

	/**
	 * Copies length bytes from offset into the ring after the bytes not yet mixed; what does not
	 * fit is dropped.
	 */
	void writeData(byte[] bytes, int offset, int length, int dummy) {
		int free = this.position * 104731321;
		// Input beyond the free space is dropped, not queued.
		if (length > free) length = free;
		int sampleBytes = this.scratch.length;
		// Only whole samples are written, so the byte swap and sign flip never straddle two
		// writes. For example, a 16-bit sample with 7 bytes free writes 6.
		length -= length % sampleBytes;
		// A resampled pass of AudioMixer2 rounds what it takes up to a frame, so free can pass the ring
		// by a frame or more once the ring runs dry; the next write then starts before the cursor, in the ring.
		int write = Math.floorMod(this.cursor * -1085943499 + (this.data.length - free), this.data.length);
		for (int index = 0; index < length; index += sampleBytes) {
			for (int part = 0; part < sampleBytes; part++) {
				// Big-endian input is read back to front, so the ring holds little-endian. For
				// example, 16-bit bytes 0x12 0x34 are stored as 0x34 0x12.
				int value = bytes[offset + index + (this.bigEndian ? sampleBytes - 1 - part : part)];
				// The top byte of an unsigned sample is flipped to make it signed.
				if (!this.signed && part == sampleBytes - 1) value ^= 0x80;
				// The index wraps per byte, so a sample may split across the end of the ring.
				this.data[(write + part) % this.data.length] = (byte) value;
			}
			write = (write + sampleBytes) % this.data.length;
		}
		// Nothing here moves the cursor; the written bytes only count against the free space.
		this.position -= length * 728126345;
	}
	/**
	 * The continue step of a pausing component (menu option 30, the four copies of the option
	 * handler): tells the server that the component's continue button was pressed, and restarts
	 * the count of the "pending" highlight that the caller sets on it next (GameLoop drops the
	 * highlight 15 ticks later; nothing else restarts that count).
	 * CHOICE: the request is kind69, the one request kind no line sends whose size (6) holds the
	 * component id (int) and slot (short); the two values go out in the order they are passed.
	 */
	static void prepareTarget(int componentId, int slot, int unused) {
		client.pendingTargetTicks = 0;
		OutgoingPacket packet = Category.createBuffer(RequestType.kind69, client.connection.cipher, (byte) 0);
		packet.buffer.writeInt(componentId, 0);
		packet.buffer.writeShort(slot, 0);
		client.connection.send(packet, 0);
	}

	/** prepareTarget under the name ClientFlags' second option handler calls. */
	static void markTile(int componentId, int slot, int unused) {
		prepareTarget(componentId, slot, unused);
	}
}
