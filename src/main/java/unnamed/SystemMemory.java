package unnamed;

/**
 * The machine description FieldDecoder makes at start-up (ScriptOps.systemMemory). Its maxMemory
 * is the most heap, in megabytes, this Java process may grow to: the renderer choice and the
 * detail defaults compare it with 256 and 512, and 0 means unknown. The login blocks also send the
 * description (getSize/writeTo); no file shows that block's layout, so it is not written here.
 */
public class SystemMemory {

	public int maxMemory;

	/**
	 * The flag FieldDecoder passes is not read: the memory figure is taken in either case.
	 */
	public SystemMemory(boolean unused) {
		// SystemInfo holds the same figure. A VM that knows no limit (Long.MAX_VALUE bytes) gives a
		// negative one there; it is kept as 0, the "unknown" the readers test.
		this.maxMemory = Math.max(0, SystemInfo.maxMemory * -1690073677) * -1259598825;
	}
}
