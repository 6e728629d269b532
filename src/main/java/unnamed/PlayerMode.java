package unnamed;

/**
 * How a player variable is kept (see ChangeTracker): a session value is stored but neither saved
 * nor sent, a persistent value is saved with the file snapshot, and a synced value is sent to the
 * server when it changes. A variable definition names its mode by id (opcode 4, key 5); without one
 * it is a session value.
 */
public class PlayerMode implements IntSource {

	/**
	 * The ids 0, 1 and 2 are those a variable definition names.
	 */
	public static final PlayerMode SESSION = new PlayerMode(0);
	public static final PlayerMode PERSISTENT = new PlayerMode(1);
	public static final PlayerMode SYNCED = new PlayerMode(2);

	final int id;

	PlayerMode(int id) {
		this.id = id;
	}

	/**
	 * Every getter returns the id, whatever byte is passed.
	 */
	@Override
	public int getIndex(byte unused) {
		return id;
	}

	@Override
	public int getValue() {
		return id;
	}

	@Override
	public int getCount() {
		return id;
	}

	@Override
	public int getLevel() {
		return id;
	}
}
