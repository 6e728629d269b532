package unnamed;

/**
 * The id and checksum that the update server's handler is given when the "setmediastream" command
 * (RenderContext3) points it at another host; the handler keeps them (stateTimer, stateVersion) and
 * nothing reads them back. Left out (README): no file sets them or shows where they come from, so
 * they stay 0.
 */
class LocLoader {

	/**
	 * One shared instance. Its id and checksum keep Java's default 0.
	 */
	static final LocLoader current = new LocLoader();

	int id;
	int checksum;

	int checksum(byte unused) {
		return this.checksum;
	}
}
