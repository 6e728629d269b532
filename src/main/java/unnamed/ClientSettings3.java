package unnamed;

/**
 * Which build and server environment the client runs against. Each constant is one instance and
 * callers compare them by identity (the current one is held by GameMode.sharedBuffer).
 */
public class ClientSettings3 {

	/** The live servers. */
	static final ClientSettings3 live = new ClientSettings3();
	/** A server on this machine. */
	static final ClientSettings3 local = new ClientSettings3();
	/** The staging servers. */
	static final ClientSettings3 staging = new ClientSettings3();
	/** Release-candidate build (its web pages carry the "-wtrc" suffix). */
	static final ClientSettings3 RC = new ClientSettings3();
	/** Quality-assurance build ("-wtqa"). */
	static final ClientSettings3 QA = new ClientSettings3();
	/** Work-in-progress build ("-wtwip"). */
	static final ClientSettings3 WIP = new ClientSettings3();
	/** Internal build ("-wti"). */
	static final ClientSettings3 INTERNAL = new ClientSettings3();
	/** Demo build ("-demo"). */
	static final ClientSettings3 DEMO = new ClientSettings3();
	/** Local build: its web pages are on the "local" host. */
	static final ClientSettings3 LOCAL = new ClientSettings3();
	/** Guest build. */
	static final ClientSettings3 GUEST_FLAG = new ClientSettings3();

	/**
	 * There is no state: a constant is told apart only by identity, so a newly built instance
	 * matches none of the constants, and each must stay a single shared object.
	 */
	ClientSettings3() {
	}
}
