/*
 * Describes a server endpoint by host, id and two ports, and opens connections to it. primaryMode
 * picks which port field is used, and secondaryMode picks the route: a plain Socket to the
 * resolved host, or one obtained through InputEventHandler.createNamedEntry. The three state
 * methods step these flags through a fixed cycle, and the several open and port methods share
 * identical logic.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class SocketEndpoint {
	public int port;
	public int endpointId;
	/**
	 * Used instead of port whenever primaryMode is false.
	 */
	public int altPort = -1113233526;
	public String host;

	/**
	 * The constructor starts with primaryMode true and secondaryMode false, which is a direct
	 * connection on port.
	 */
	boolean primaryMode;
	boolean secondaryMode;

	static int sequenceCounter;
	static FontRenderer sharedHandle;

	public Socket openSocket() throws IOException {
		if (!secondaryMode) {
			// The Socket constructor connects at once, so this blocks and throws IOException when
			// the host can't be reached, including UnknownHostException from getByName.
			return new Socket(InetAddress.getByName(host), primaryMode ? port * 2121075987 : -501001759 * altPort);
		} else {
			return InputEventHandler.createNamedEntry(host, primaryMode ? 2121075987 * port : -501001759 * altPort,
					-1833487766).getSocket(-1038073011);
		}
	}

	public SocketEndpoint() {
		port = -1991961159;
		primaryMode = true;
		secondaryMode = false;
	}

	/**
	 * From the constructor's state (true, false) this goes to (false, false), then (true, true),
	 * then back to (true, false). advanceState and rotateState do the same, and (false, true)
	 * moves to (true, true).
	 */
	public void cycleState() {
		if (!primaryMode) {
			primaryMode = true;
			secondaryMode = true;
		} else if (secondaryMode) {
			secondaryMode = false;
		} else {
			primaryMode = false;
		}
	}

	public void advanceState() {
		if (!primaryMode) {
			primaryMode = true;
			secondaryMode = true;
		} else if (secondaryMode) {
			secondaryMode = false;
		} else {
			primaryMode = false;
		}
	}

	public int getPort(byte i) {
		try {
			// Port fields are stored encoded; the multipliers decode them.
			if (primaryMode) {
				return port * 2121075987;
			} else {
				return -501001759 * altPort;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xt.h(" + ')');
		}
	}

	public Socket openSocketAt(int i) throws IOException {
		try {
			if (!secondaryMode) {
				return new Socket(InetAddress.getByName(host),
						primaryMode ? port * 2121075987 : -501001759 * altPort);
			} else {
				return InputEventHandler.createNamedEntry(host, primaryMode ? 2121075987 * port : -501001759 * altPort,
						-1534161889).getSocket(278238650);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xt.n(" + ')');
		}
	}

	public Socket openSocketFor() throws IOException {
		if (!secondaryMode) {
			return new Socket(InetAddress.getByName(host),
					primaryMode ? port * 2121075987 : -501001759 * altPort);
		} else {
			return InputEventHandler.createNamedEntry(host, primaryMode ? 2121075987 * port : -501001759 * altPort,
					-1593138029).getSocket(1081947016);
		}
	}

	public Socket openSocketVia() throws IOException {
		if (!secondaryMode) {
			return new Socket(InetAddress.getByName(host),
					primaryMode ? port * 2121075987 : -501001759 * altPort);
		} else {
			return InputEventHandler.createNamedEntry(host, primaryMode ? 2121075987 * port : -501001759 * altPort,
					-2120018012).getSocket(1355260381);
		}
	}

	public Socket openSocketOn() throws IOException {
		if (!secondaryMode) {
			return new Socket(InetAddress.getByName(host),
					primaryMode ? port * 2121075987 : -501001759 * altPort);
		} else {
			return InputEventHandler.createNamedEntry(host, primaryMode ? 2121075987 * port : -501001759 * altPort,
					-1413711620).getSocket(-466409210);
		}
	}

	public int getPrimaryPort() {
		if (primaryMode) {
			return port * 2121075987;
		} else {
			return -501001759 * altPort;
		}
	}

	public int getSecondaryPort() {
		if (primaryMode) {
			return port * 2121075987;
		} else {
			return -501001759 * altPort;
		}
	}

	/**
	 * Returns false for null. Otherwise both sides' endpointId are scaled alike and compared, host
	 * then decides, and ports and modes play no part.
	 */
	public boolean matchesEndpoint(SocketEndpoint other, int i) {
		try {
			if (null == other) {
				return false;
			} else {
				return -1765321105 * endpointId == other.endpointId * -1765321105
						? host.equals(other.host)
						: false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xt.z(" + ')');
		}
	}

	public void rotateState(int i) {
		try {
			if (!primaryMode) {
				primaryMode = true;
				secondaryMode = true;
			} else if (secondaryMode) {
				secondaryMode = false;
			} else {
				primaryMode = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xt.w(" + ')');
		}
	}

	public boolean isSameEndpoint(SocketEndpoint other) {
		if (null == other) {
			return false;
		} else {
			return -1765321105 * endpointId == other.endpointId * -1765321105
					? host.equals(other.host)
					: false;
		}
	}

	/**
	 * Reads the flags slot at the adjusted objectCount position and casts it to char, which keeps
	 * its low 16 bits. It then writes 1 if ScriptCommands.isAlphanumeric accepts it, or 0 if not,
	 * into the slot below the readjusted position.
	 */
	static final void pushCharTest(ScriptFrame frame, int i) {
		try {
			int code = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
					ScriptCommands.isAlphanumeric((char) code, (byte) 1) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xt.ace(" + ')');
		}
	}

}
