/*
 * Represents a pair of flags, sticky and hidden, as shared constant instances that other code
 * compares by reference. It also holds static script handlers that pop an int from a ScriptFrame's
 * int stack and act on it. One of them pushes a field of a region header from client.regionHeaders
 * back onto the same stack.
 */
package unnamed;

public class BoolFlagPair {

	public static final BoolFlagPair PLAIN;
	public static final BoolFlagPair HIDDEN_ONLY;
	public static final BoolFlagPair STICKY_ONLY;
	public static final BoolFlagPair HIDDEN_SET;
	static final BoolFlagPair HIDDEN_SET_ALT;
	static final BoolFlagPair ALWAYS_BOTH;
	static final BoolFlagPair ALWAYS_BOTH_ALT;
	public static final BoolFlagPair NONE;

	static {
		// Constructor arguments are (sticky, hidden). Several constants hold equal values but are
		// separate instances, and MessageQueueWorker.dispatch tests for NONE with ==. So a pair
		// with equal values does not count as NONE.
		PLAIN = new BoolFlagPair(false, false);
		HIDDEN_ONLY = new BoolFlagPair(true, false);
		STICKY_ONLY = new BoolFlagPair(false, false);
		HIDDEN_SET = new BoolFlagPair(true, false);
		HIDDEN_SET_ALT = new BoolFlagPair(true, false);
		ALWAYS_BOTH = new BoolFlagPair(true, true);
		ALWAYS_BOTH_ALT = new BoolFlagPair(true, true);
		NONE = new BoolFlagPair(false, false);
	}

	boolean sticky;
	boolean hidden;

	static String[] CACHE_NAMES;

	BoolFlagPair(boolean sticky, boolean hidden) {
		this.sticky = sticky;
		this.hidden = hidden;
	}

	/**
	 * The int argument is ignored; the try/catch only rewraps a RuntimeException with a method
	 * tag.
	 */
	boolean isSticky( int i ) {
		try {
			return this.sticky;
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oc.n(" + ')' );
		}
	}

	boolean getSticky() {
		return this.sticky;
	}

	public boolean getHidden() {
		return this.hidden;
	}

	public boolean isHidden( int i ) {
		try {
			return this.hidden;
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oc.h(" + ')' );
		}
	}

	static final void stackInvertFlag( ScriptFrame frame, int dummy ) {
		try {
			// pop the value, then push the mapped result in its place
			int v = frame.flags[( frame.objectCount -= -713281601 ) * 362790975];
			throw new RuntimeException(); // left out: the mapper (first commit: ValueSource.instance.mapper.map) is in no file
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oc.auo(" + ')' );
		}
	}

	/**
	 * Pops one int, then two strings from the object stack. The stack values are consumed even
	 * when the length check returns early without sending.
	 */
	static final void stackSendStringPair( ScriptFrame frame, int dummy ) {
		try {
			int v = frame.flags[( frame.objectCount -= -713281601 ) * 362790975];

			// Moves the object-stack head down past the two adjacent slots read next; s0 is the
			// lower slot.
			frame.head -= 1818683650;
			String s0 = ( String ) frame.objects[frame.head * -894383231];
			String s1 = ( String ) frame.objects[1 + frame.head * -894383231];
			// overly long strings are ignored
			if ( s0.length() > 500 ) return;
			if ( s1.length() > 500 ) return;

			ScriptStackOps.sendStringPair( v, s0, s1, -1863783471 );

		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oc.avd(" + ')' );
		}
	}

	/**
	 * Pops a region index and pushes that header's startX into the same slot. An index outside
	 * regionHeaders fails and is rethrown through ErrorHandler.wrap.
	 */
	static final void stackPushRecordValue( ScriptFrame frame, byte dummy ) {
		try {
			int v = frame.flags[( frame.objectCount -= -713281601 ) * 362790975];
			frame.flags[( frame.objectCount -= 713281601 ) * 362790975 - 1] = client.regionHeaders[v].startX
					* -2120585475;
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oc.aam(" + ')' );
		}
	}
}
