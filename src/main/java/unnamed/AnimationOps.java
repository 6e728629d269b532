package unnamed;

/**
 * The kinds of message the client sends to the login server. Each message starts with the kind's
 * opcode byte: the login drivers (ClientStateMachine, its twin in IntObjectSorter, and
 * ClientStateController's session login) write {@code opcode} first, then the message body.
 */
public class AnimationOps {
	// CHOICE: no file shows the opcode numbers; they are numbered in the order the login steps run.
	// A login server stand-in must use these.
	/** The handshake of an existing account: the opcode alone. */
	public static final AnimationOps LOGIN_HANDSHAKE = new AnimationOps(1);
	/** The handshake of a new account, carrying the RSA block. */
	public static final AnimationOps NEW_ACCOUNT_HANDSHAKE = new AnimationOps(2);
	/** The game login of an existing account. */
	public static final AnimationOps GAME_LOGIN = new AnimationOps(3);
	/** The lobby login of an existing account. */
	public static final AnimationOps LOBBY_LOGIN = new AnimationOps(4);
	/** The login of a new account, to the game or the lobby. */
	public static final AnimationOps NEW_ACCOUNT_LOGIN = new AnimationOps(5);
	/** Sent when the server's variable reply asked for more. */
	public static final AnimationOps LOGIN_CONTINUE = new AnimationOps(6);
	/** The session login ClientStateController sends with the login token. */
	public static final AnimationOps current = new AnimationOps(7);

	// The same messages under the names ClientStateMachine uses for them (its twin in
	// IntObjectSorter uses the names above).
	public static final AnimationOps loginHandshake = LOGIN_HANDSHAKE;
	/**
	 * These aliases are the same objects as the constants above, so == holds between the two
	 * naming sets.
	 */
	public static final AnimationOps resumeHandshake = NEW_ACCOUNT_HANDSHAKE;
	public static final AnimationOps gameLogin = GAME_LOGIN;
	public static final AnimationOps lobbyLogin = LOBBY_LOGIN;
	public static final AnimationOps reconnect = NEW_ACCOUNT_LOGIN;
	public static final AnimationOps confirm = LOGIN_CONTINUE;

	/** Read as {@code opcode * -625939063}. */
	public final int opcode;

	/**
	 * Package-private, so only classes of this package can make further kinds.
	 */
	AnimationOps(int opcode) {
		this.opcode = opcode * 2088999097;
	}
}
