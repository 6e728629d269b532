/*
 * Forwards every lifecycle event to a SoundPlayer as setDirect(true, …), and groups unrelated
 * static helpers. These helpers start a login on the secondary connection, clear the model cache
 * and check whether text parses as a base-10 integer. Others are script-stack handlers: one pushes
 * the cache directory path as a string, and one pops an int to set a global flag.
 */
package unnamed;

class FlushListener implements EventSink {

	final SoundPlayer soundPlayer;

	/**
	 * All four callbacks make the same setDirect(true, …) call; only the byte argument differs.
	 */
	@Override
	public void onEvent( byte dummy ) {
		try {
			this.soundPlayer.setDirect( true, ( byte ) -114 );
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.n(" + ')' );
		}
	}

	FlushListener( SoundPlayer soundPlayer ) {
		this.soundPlayer = soundPlayer;
	}

	@Override
	public void onStart() {
		soundPlayer.setDirect( true, ( byte ) -4 );
	}

	@Override
	public void onStop() {
		soundPlayer.setDirect( true, ( byte ) -15 );
	}

	@Override
	public void onReset() {
		soundPlayer.setDirect( true, ( byte ) -69 );
	}

	/**
	 * Before the login starts, this resets ArgChecks.counter and points
	 * IntObjectSorter.loginBuffer at the secondary connection. The boolean result is whatever
	 * startLoginAltWorldB2 returns.
	 */
	static boolean matchesPair( String username, String password, int dummy ) {
		try {
			ArgChecks.counter = -627090498;
			IntObjectSorter.loginBuffer = client.secondaryConnection;
			return IntObjectSorter.startLoginAltWorldB2( false, false, username,
					password, -1L );
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.e(" + ')' );
		}
	}

	public static void releaseResources( int dummy ) {
		try {
			ModelCache.cache.clearCacheSilently( ( byte ) 46 );
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.n(" + ')' );
		}
	}

	static final void stackPushCacheDirectory( ScriptFrame frame, int dummy ) {
		try {
			frame.objects[( frame.head += 909341825 )
					* -894383231 - 1] = ModeKind.getCacheDirectory( ( byte ) -97 )
					.toString();
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.aiu(" + ')' );
		}
	}

	/**
	 * Checks with radix 10; the true flag goes straight to isParsableInteger.
	 */
	public static boolean isNumeric( CharSequence sequence, int dummy ) {
		try {
			return ScriptOpcodes3
					.isParsableInteger( sequence, 10, true, 1939834823 );
		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.w(" + ')' );
		}
	}

	/**
	 * Pops one int; only the value 1 sets the flag true, and any other value sets it false.
	 */
	static final void stackAssertTrue( ScriptFrame frame, int dummy ) {
		try {
			ObfuscatedLauncherUtil
					.setGlobalFlag( frame.flags[( frame.objectCount -= -713281601 )
							* 362790975] == 1, 1052187113 );

		} catch ( RuntimeException e ) {
			throw ErrorHandler.wrap( e, "oe.awz(" + ')' );
		}
	}
}
