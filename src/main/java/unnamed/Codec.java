package unnamed;

public abstract class Codec extends ListNode {

	Codec() {
		super();
	}

	abstract void decode(BufferHolder bufferholder, byte i);

	abstract void encode(SortedTable sortedtable);

	abstract void read(BufferHolder bufferholder);

	abstract void write(SortedTable sortedtable);

	abstract void process(SortedTable sortedtable, byte i);

	abstract void flush(SortedTable sortedtable);

	static final void shiftTop(ScriptFrame frame, short i) {
		try {
			// The two updates to objectCount cancel, so it ends where it started.
			int i_69_ = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Arithmetic shift keeps the sign, leaving -1 or 0 in the slot one below.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = i_69_ >> 28;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, ("agy.ug(" + ')'));
		}
	}

	/**
	 * The time of the last camera tick GameLoop fed to the camera in mode 2 (read as lastTick *
	 * 5476039305200256465L); 0: none yet (ByteArrayUtil.resetClientState clears it when it sets a
	 * mode other than 2; the other mode setters leave it).
	 */
	static long lastTick;
}
