package unnamed;

/**
 * The machine description FieldDecoder makes at start-up (ScriptOps.systemMemory). Its maxMemory
 * is the most heap, in megabytes, this Java process may grow to: the renderer choice and the
 * detail defaults compare it with 256 and 512, and 0 means unknown. The login blocks also send the
 * description: getSize gives the byte count and writeTo puts it down (the callers size a buffer
 * with getSize and copy all of it, so the two must agree).
 */
public class SystemMemory {

	public int maxMemory;
	/** The OS name, architecture and version, lowercased as PlatformInfo reads them. */
	String osName;
	String osArch;
	String osVersion;
	/** The Java VM's vendor (lowercased) and version. */
	String javaVendor;
	int javaMajor;
	int javaMinor;
	/** The number of processors the VM may use. */
	int processorCount;

	/**
	 * The flag FieldDecoder passes is not read: the memory figure is taken in either case.
	 */
	public SystemMemory(boolean unused) {
		// SystemInfo holds the same figure. A VM that knows no limit (Long.MAX_VALUE bytes) gives a
		// negative one there; it is kept as 0, the "unknown" the readers test.
		this.maxMemory = Math.max(0, SystemInfo.maxMemory * -1690073677) * -1259598825;
		this.osName = PlatformInfo.osName;
		this.osArch = PlatformInfo.osArch;
		this.osVersion = PlatformInfo.osVersion;
		this.javaVendor = PlatformInfo.javaVendor;
		this.javaMajor = SystemInfo.javaVersion.major * 1247476271;
		this.javaMinor = SystemInfo.javaVersion.minor * 953098857;
		// Kept unscaled here, unlike SystemInfo's stored form.
		this.processorCount = SystemInfo.processorCount * 1759831293;
	}

	/**
	 * The number of bytes writeTo puts down: the four strings with their trailing 0s, then 9 bytes
	 * of numbers.
	 */
	public int getSize(int unused) {
		// Each string counts its length plus its 0, so "linux" gives 6. The 9 bytes are 1 + 2 + 4
		// + 2 from writeTo; change the two together.
		return BufferHolder.cStringLength(this.osName) + BufferHolder.cStringLength(this.osArch)
				+ BufferHolder.cStringLength(this.osVersion) + BufferHolder.cStringLength(this.javaVendor) + 9;
	}

	/**
	 * Writes the description at the buffer's cursor.
	 */
	public void writeTo(BufferHolder buffer, int unused) {
		// CHOICE: no file shows this block's layout. It is the plainest one, in the login code's
		// own writes: OS name, OS architecture, OS version and Java vendor as 0-terminated
		// strings, then Java major version (byte), Java update (short), the heap limit in
		// megabytes (int, 0 = unknown) and the processor count (short). No version byte and no
		// length: the callers size the block with getSize.
		buffer.writeString(this.osName, (byte) 112);
		buffer.writeString(this.osArch, (byte) 112);
		buffer.writeString(this.osVersion, (byte) 112);
		buffer.writeString(this.javaVendor, (byte) 112);
		// The byte and short writes keep only the low bits, so a major version above 255 would be
		// cut.
		buffer.writeByte(this.javaMajor, 0);
		buffer.writeShort(this.javaMinor, 0);
		// maxMemory is kept scaled; this multiplier gives back the plain megabytes, 0 when
		// unknown.
		buffer.writeInt(this.maxMemory * -1739723865, 0);
		buffer.writeShort(this.processorCount, 0);
	}
}
