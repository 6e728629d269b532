/*
 * Drives login on both connections as a resumable state machine kept in static fields. Request
 * methods such as beginLogin only check Connection.canLogin, store credentials or a world id and
 * switch the game state. Start methods then set ArgChecks.counter and loginBuffer to pick the
 * lobby or game connection and hand off to startLoginAltWorldB2, which seeds loginState,
 * stateTicks and retryCount. processLoginState, or its twin processLoginStateAlt, is then called
 * repeatedly: each call runs the state blocks in source order, returns as soon as the stream lacks
 * the bytes a state needs, and a finished attempt sets loginState to 0 and reports a code through
 * ItemCountProvider.setLoginResponse. The file also writes archive checksum blocks, sorts int keys
 * with parallel values and serves two script flag opcodes.
 */
package unnamed;

import java.applet.Applet;
import java.io.IOException;
import java.net.URL;

/**
 * Login flow for the primary and secondary connections, held entirely in static fields. Many
 * numeric fields hold their value multiplied by a constant and are multiplied back before every
 * comparison, so only encoded values may be assigned to them.
 * The "primary connection" of the comments below is the lobby's, client.secondaryConnection (the
 * 134 path, LOBBY_LOGIN, ends in the lobby state 10 that client.stepLobby and BackgroundWorker serve
 * from it); the "secondary" is the game's, client.connection (the 239 path, GAME_LOGIN, which
 * GameLoop reads once in game).
 */
public class IntObjectSorter {
	/**
	 * The connection the handshake reads and writes. Start methods point it at
	 * client.secondaryConnection or client.connection before seeding loginState, and every state
	 * block of processLoginState goes through it, so it must be set before loginState leaves 0.
	 */
	static OutgoingPacket2 loginBuffer;
	static final int STATE_SYNC_CLOCK = 143;
	static final int STATE_RETRY = 200;
	/**
	 * Copied from startLoginAltWorldB2's sessionFlagged argument. When true, empty credentials
	 * pass the start check, and a response 35 can restart an existing-account attempt as a
	 * new-account one.
	 */
	static boolean isSessionFlagged = false;

	/**
	 * Encoded attempt count, read as retryCount * 1151267375. startLoginAltWorldB2 zeroes it;
	 * timeouts, IO errors and response 23 step it, and once the decoded count reaches 3 those
	 * paths give up instead of reconnecting.
	 */
	static int retryCount = 0;
	/**
	 * A 3-byte value from the login reply, stored scaled: read it as sessionValue * 666705727.
	 */
	static int sessionValue;
	/**
	 * Encoded tick count, read as stateTicks * -613163999. It grows by one encoded step per
	 * processLoginState call while the path allows it, is compared with that call's timeout, and
	 * is zeroed on every restart.
	 */
	static int stateTicks = 0;
	/**
	 * Encoded world id, read as sessionWorldId * -50278049. While it decodes to something other
	 * than -1, the readiness checks defer to Animator.isMatchingKey and the new-account handshake
	 * sends it. The initializer is the literal that startLoginAltWorldB2 and resetSessionFields
	 * put back.
	 */
	static int sessionWorldId = 262681953;
	/**
	 * When set, a login response of 2 does not finish the attempt: the flag is cleared and the
	 * handshake restarts from the start state, so one switch costs one extra connection.
	 */
	static boolean isWorldSwitch;
	static final int STATE_LOGIN_WAIT = 91;
	static final int STATE_CONNECT_LIMIT = 256;
	static int worldFlagB = 1856597511;
	static final int STATE_AUTH_CHECK = 60;
	/**
	 * Filled by the request methods, which reject more than 320 chars, or by startLoginAltWorldB2.
	 * The login packet carries it only when there is no session token.
	 */
	public static String username = "";
	static final int STATE_SEND_DATA = 13;
	static final int STATE_DOWNLOAD = 212;
	static boolean loginPending = false;
	public static String password = "";
	/**
	 * Encoded handshake state, read as loginState * -610332685. Decoded 0 means no attempt, 105
	 * means paused until resumeLoginState or resumeLoginFromScript moves it on, and any other
	 * value selects a block in processLoginState.
	 */
	static int loginState = 0;
	public static int pendingThird = 1328366859;
	/**
	 * Encoded long, read as sessionToken * 6474561781873333265L. A decoded -1 means no token: the
	 * login packet then carries the username, and the token-based starters pass newAccount true.
	 * The initializer is the literal that resetSessionFields and the world-id setters use to drop
	 * the token.
	 */
	static long sessionToken = -708605824746790129L;
	static final int STATE_FINAL_CHECK = 261;
	static final int STATE_MAP_READY = 241;
	static final int STATE_SAVE_PREFS = 178;
	static final int STATE_MAP_DATA = 232;
	static final int STATE_CLOSE_CODE = 225;
	/**
	 * Encoded 4-byte value read in state 241, just before the attempt fails with response 53.
	 */
	public static int loginResultCode = 0;
	/**
	 * Encoded, set by setLoginType on the game path (239). While it decodes to 42, that path's
	 * timeout stops counting.
	 */
	public static int worldSlotA = 630461218;
	static final int STATE_RECV_DATA = 41;
	static final int STATE_PARSE_DATA = 53;
	static final int STATE_SEND_HEADER = 4;
	static final int STATE_IDLE = 0;
	static final int STATE_WORLD_SELECT = 239;
	static long sessionTimestamp = 0L;
	static final int STATE_READY_CODE = 194;
	public static int pendingFirst = -1047767902;
	static final int STATE_LOGIN_OK = 72;
	static final int STATE_UNPACK = 185;
	static final int STATE_LOAD_CONFIG = 155;
	/**
	 * Encoded, set by setLoginType on the lobby path (134). Decoded 49 or 52 stops the lobby
	 * timeout, and 52 also keeps a lobby response 49 from being reported.
	 */
	public static int worldSlotB = -1799483578;
	/**
	 * Encoded byte read in state 194 after a 29 or 45 reply. startLoginAltWorldB2 puts the
	 * initializer literal back on any path but the lobby one.
	 */
	public static int worldFlagA = 354786067;
	static boolean isNewAccount = false;
	static final int STATE_REQ_MAP = 124;
	static final int STATE_SCRIPT_STEP = 105;
	public static int pendingSecond = -1226810721;
	static final int STATE_RECV_HEADER = 134;
	/**
	 * Encoded byte read after response 21, just before the attempt fails with 21. Cleared by
	 * startLoginAltWorldB2 on any path but the lobby one.
	 */
	public static int lastErrorCode = 0;
	/**
	 * Encoded big-endian short read in state 212. startLoginAltWorldB2 does not reset it.
	 */
	public static int worldFlagC = 0;
	static final int STATE_ENTER_WORLD = 81;
	static final int STATE_WAIT_ACK = 32;
	static final int STATE_WORLD_REPLY = 138;
	static final int STATE_GAME_DATA = 162;
	static final int STATE_RESERVED = 118;

	/**
	 * Guards every length taken off the wire that later sizes a read into inBuffer.data. A length
	 * above the array size throws an IOException whose message is the length, and
	 * processLoginState catches that like a socket error, so the attempt closes and retries.
	 * Example: with a 5000-byte array, 6000 throws "6000" while 5000 passes.
	 */
	private static int checkedLength(int length) throws IOException {
		if (length > loginBuffer.inBuffer.data.length) {
			throw new IOException(String.valueOf(length));
		}
		return length;
	}

	/**
	 * Acts only while an attempt runs (decoded loginState not 0): it closes the connection, resets
	 * session state through FixedMath and returns to the login screen. With no attempt running it
	 * does nothing.
	 */
	public static final void abortLogin() {
		if (-610332685 * loginState != 0) {
			loginBuffer.close(-1807858118);
			FixedMath.resetSessionState((short) 5082);
			DisplayMode.returnToLogin((byte) -95);
		}
	}

	/**
	 * Credential entry point. A username over 320 chars or a false Connection.canLogin drops the
	 * request silently; otherwise Bzip2Decoder.prepare runs, both credentials are stored and the
	 * game state becomes 17. No connection is opened here.
	 */
	public static void requestLoginTertiary(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-957852357)) {
			return;
		}
		Bzip2Decoder.prepare(1968777462);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Restarts a lobby-path attempt (client.secondaryConnection, with the counter value the lobby
	 * starters use) from the stored token. Credentials are empty and the session flag is set, so
	 * the empty-credential check in startLoginAltWorldB2 passes. The attempt counts as a new
	 * account exactly when the decoded token is -1.
	 */
	static boolean initLoginSession() {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(-1L == 6474561781873333265L * sessionToken,
				true, "", "", 6474561781873333265L * sessionToken);
	}

	/**
	 * True while an attempt runs or is paused; only a decoded loginState of 0 counts as idle.
	 */
	public static final boolean isBusy() {
		return -610332685 * loginState != 0;
	}

	/**
	 * Same steps as resetClientWorldState. It works on whatever loginBuffer holds, so it must run
	 * after a start method has chosen the connection, or it clears the other connection's queue
	 * and packet history.
	 */
	static void resetClientWorldStateB() {
		loginBuffer.clearQueue((byte) 16);
		loginBuffer.inBuffer.position = 0;
		loginBuffer.lastPacket = null;
		loginBuffer.secondLastPacket = null;
		loginBuffer.thirdLastPacket = null;
		loginBuffer.idleCycles = 0;
		client.pendingActions = 0;
		// Left out (README): ValueMapper.reset is in no file.
		client.systemUpdateTimer = 0;
		client.inactivityTimer = 0;
		client.logoutTimer = 0;
		client.pendingMessage = null;
		SharedState.sessionCounter = 0;
		ExceptionWrapper.current = null;
		ModeConstants.scene = null;
		ResourceHolder.sharedState = null;
		SpritePixelSource.reset(1660987764);
		// Each slot gets a new ValueTracker built from the default setting at its index, with size
		// and offset zeroed. The old objects are replaced, not changed, so code still holding one
		// keeps its old values.
		for (int index = 0; index < Defaults.instance.trackers.length; index++) {
			ValueTracker ts = new ValueTracker(
					TileGroup.defaultSettings.getAt(index, 197978330), false);
			ts.setSize(0, -827264757);
			ts.setOffset(0, -1304181503);
			Defaults.instance.trackers[index] = ts;
		}
		Defaults.instance.scheduler.clearNodes((short) -31570);
		ClientFlags.reset(-1962420985);
		// Runs last, so it sees the emptied queue and the input position at 0.
		Justification.opPrepareMapIcons(loginBuffer, 1919317101);
	}

	/**
	 * Chooses one readiness test by priority: saved session data wins, then a world id that
	 * decodes to anything but -1, and only then the stored username and password pair.
	 * hasLoginCredentials, isLoginAvailable, checkLoginReady and isConnectionReady have the same
	 * body.
	 */
	static boolean canLoginNow() {
		if (null != client.sessionData) {
			return Keyframe.initSessionState(2030495057);
		}
		if (-1 != -50278049 * sessionWorldId) {
			return Animator.isMatchingKey(1777724191);
		}
		return FlushListener.matchesPair(username, password, -1774896137);
	}

	/**
	 * Same three-way readiness test as canLoginNow.
	 */
	static boolean hasLoginCredentials() {
		if (null != client.sessionData) {
			return Keyframe.initSessionState(198611245);
		}
		if (-1 != -50278049 * sessionWorldId) {
			return Animator.isMatchingKey(419097015);
		}
		return FlushListener.matchesPair(username, password, -2055511717);
	}

	/**
	 * Same three-way readiness test as canLoginNow.
	 */
	static boolean isLoginAvailable() {
		if (null != client.sessionData) {
			return Keyframe.initSessionState(-952558782);
		}
		if (-1 != -50278049 * sessionWorldId) {
			return Animator.isMatchingKey(-2083759032);
		}
		return FlushListener.matchesPair(username, password, -1815106890);
	}

	/**
	 * Same three-way readiness test as canLoginNow.
	 */
	static boolean checkLoginReady() {
		if (null != client.sessionData) {
			return Keyframe.initSessionState(1279977492);
		}
		if (-1 != -50278049 * sessionWorldId) {
			return Animator.isMatchingKey(1520956319);
		}
		return FlushListener.matchesPair(username, password, -2119728798);
	}

	// Advances the login handshake by one step; state values are kept multiplied by a constant.
	static final void processLoginStateAlt() {
		// Idle (0) and paused (105) attempts return before any timing is done, so a paused attempt
		// never times out.
		if (0 == -610332685 * loginState || -610332685 * loginState == 105) {
			return;
		}
		try {
			// Picks this call's tick limit: 2000 by default, 500 on the first attempt in any state
			// below 91, and 6000 for new-account attempts from state 60 on. The 6000 test runs
			// last and wins. Example: first attempt in state 32 gives 500; a new account in state
			// 81 gives 6000.
			int timeout = 2000;
			int shortTimeout = 500;
			if (0 == 1151267375 * retryCount && loginState * -610332685 < 91) {
				timeout = shortTimeout;
			}
			if (isNewAccount && loginState * -610332685 >= 60) {
				timeout = 6000;
			}
			// Ticks grow only on the game path (239) outside state 212 while worldSlotA is not 42,
			// or on the lobby path (134) while worldSlotB is neither 49 nor 52. Any other counter
			// value never ticks, so such an attempt cannot time out.
			if (((1458860573 * ArgChecks.counter == 239)
					&& (212 != loginState * -610332685) && (worldSlotA
						* -1304024945 != 42))
					|| ((1458860573 * ArgChecks.counter == 134)
							&& (worldSlotB * -1615160331 != 49)
							&& (52 != -1615160331 * worldSlotB))) {
				stateTicks += 139634657;
			}
			// On timeout the socket is closed. At three decoded attempts the login ends with
			// response -5; otherwise the target the next connect uses is rotated, ticks are
			// zeroed, the attempt count steps and loginState returns to the literal
			// startLoginAltWorldB2 starts from.
			if (stateTicks * -613163999 > timeout) {
				loginBuffer.close(-1714419215);
				if (retryCount * 1151267375 >= 3) {
					loginState = 0;
					ItemCountProvider.setLoginResponse(-5, -1963548169);
					DisplayMode.returnToLogin((byte) 43);
					return;
				}
				if (ArgChecks.counter * 1458860573 == 239) {
					Labels.activeTarget.rotateState(1563020859);
				} else {
					Labels.primaryTarget.rotateState(-518199701);
				}
				stateTicks = 0;
				retryCount -= 1120299825;
				loginState = 1320726527;
			}
			// State 13 connects: the game path opens its socket on Labels.activeTarget and the
			// lobby path on Labels.primaryTarget, each wrapped by Connection.wrapSocket with
			// 15000. Queued packets are then dropped before the handshake is built.
			if (STATE_SEND_DATA == -610332685 * loginState) {
				if (ArgChecks.counter * 1458860573 == 239) {
					loginBuffer.connect(Connection.wrapSocket(
							Labels.activeTarget.openSocketAt(1997819856), 15000),
							Labels.activeTarget.host, (byte) 1);
				} else {
					loginBuffer.connect(Connection.wrapSocket(
							Labels.primaryTarget.openSocketAt(1480263707), 15000),
							Labels.primaryTarget.host, (byte) 1);
				}
				loginBuffer.clearQueue((byte) 16);
				OutgoingPacket buffer = ClientCallback.newBuffer(1469233928);
				// New-account handshake: opcode, a zero short kept as the length slot, the ints
				// 799 and 1, and on the game path a byte that is 1 only when the decoded game
				// state is 0. An RSA-encrypted block follows with the world id, random values,
				// language id, affiliate id, client token and game type.
				if (isNewAccount) {
					buffer.buffer.writeByte(-625939063 * AnimationOps.NEW_ACCOUNT_HANDSHAKE.opcode, 127462071);
					buffer.buffer.writeShort(0, -742866791);
					int start = 457405365 * buffer.buffer.position;
					buffer.buffer.writeInt(799, 905171957);
					buffer.buffer.writeInt(1, -907460302);
					if (1458860573 * ArgChecks.counter == 239) {
						buffer.buffer.writeByte((0 == 320640379 * client.gameState) ? 1 : 0, 2026256287);
					}
					BufferHolder block = LoginKeys.createLoginKeys(59028603);
					block.writeByte(-50278049 * sessionWorldId, 165105881);
					block.writeShort((int) (Math.random() * 9.9999999E7), -2131080560);
					block.writeByte(client.language.getId((byte) -22), -217429455);
					block.writeInt(-1073783205 * client.affiliateId, -1245191287);
					for (int index = 0; index < 6; index++) {
						block.writeInt((int) (Math.random() * 9.9999999E7), -1534828709);
					}
					block.writeLong64Alt(5238735508146949449L * client.clientToken);
					block.writeByte(-2120847917 * client.gameType.id, -1646644410);
					block.writeByte((int) (Math.random() * 9.9999999E7), 380318978);
					block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 69);
					buffer.buffer.writeBytesChecked(block.data, 0, block.position * 457405365, (byte) 1);
					// Passes the number of bytes written after the zero short, that is, the two
					// ints, the optional byte and the RSA block. Example: start 3 and final
					// position 140 give 137.
					buffer.buffer.writeShortAtOffset(buffer.buffer.position * 457405365 - start, 266428924);
				} else {
					// Existing accounts send only the one-byte handshake opcode.
					buffer.buffer.writeByte(AnimationOps.LOGIN_HANDSHAKE.opcode * -625939063, -731332730);
				}
				loginBuffer.send(buffer, -1963313038);
				loginBuffer.flush((byte) -22);
				loginState = -1704712352;
			}
			if (STATE_WAIT_ACK == -610332685 * loginState) {
				// Every read here follows one pattern. If the stream cannot yet supply the needed
				// count, the method returns with the state unchanged and the next call retries the
				// same block; stateTicks keeps growing meanwhile, so a stalled server ends in the
				// timeout.
				if (!loginBuffer.getStream(-2026565942).isAvailable(1, -1711406757)) {
					return;
				}
				loginBuffer.getStream(-1485850190).read(loginBuffer.inBuffer.data, 0, 1, -265249026);
				loginBuffer.inBuffer.position = 0;
				// The handshake reply is one byte. 0 goes on; any other value goes to
				// ScriptFrame.touch, is reported as the response, and ends the attempt after the
				// socket is closed.
				int response = loginBuffer.inBuffer.readUnsignedByte((byte) 1);
				if (0 != response) {
					loginState = 0;
					ScriptFrame.touch(response, (byte) 13);
					ItemCountProvider.setLoginResponse(response, -1913795508);
					loginBuffer.close(-1827391232);
					DisplayMode.returnToLogin((byte) 90);
					return;
				}
				loginBuffer.inBuffer.position = 0;
				// New and existing accounts go to different next states. The choice follows
				// isNewAccount as set when the attempt started, or as flipped by response 35.
				if (isNewAccount) {
					loginState = -1781509517;
				} else {
					loginState = -691174485;
				}
			}
			// State 41 reads a 2-byte length and parks it, encoded, in inBuffer.position. State 53
			// reads that position back as the byte count to wait for, so nothing may move the
			// position between the two states.
			if (STATE_RECV_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1603407764).isAvailable(2, -1616015259)) {
					return;
				}
				loginBuffer.getStream(-1643074081).read(loginBuffer.inBuffer.data, 0, 2, -451630349);
				loginBuffer.inBuffer.position = 0;
				loginBuffer.inBuffer.position = 2075402909
						* checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
				loginState = -1883905737;
			}
			// Reads the parked number of bytes, decrypts them with ServerSession.sessionKeys and shows
			// the string they hold. The keys must still be set here; they are cleared only after
			// the login packet is sent.
			if (STATE_PARSE_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1505123483).isAvailable(457405365
						* loginBuffer.inBuffer.position, -1427872486)) {
					return;
				}
				loginBuffer.getStream(-1837682194).read(loginBuffer.inBuffer.data, 0, 457405365
						* loginBuffer.inBuffer.position, -395449223);
				loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, -517105776);
				loginBuffer.inBuffer.position = 0;
				// The decrypted bytes carry one string, shown through SceneLoader.show. The
				// position is set to 0 again afterwards.
				String string = loginBuffer.inBuffer.readString(-950403039);
				loginBuffer.inBuffer.position = 0;
				// CHOICE: the first commit's current (getId/getCode) is the client's language, the id every login block sends; no other object with an id is current here.
				SceneLoader.show(string, true,
						client.language.getId(1814562438),
						client.frame, -1362266607);
				loginState = -511981100;
			}
			// State 60 reads one byte per call. Only a 1 moves on; any other byte is dropped and
			// the state stays, so the next call reads the following byte.
			if (STATE_AUTH_CHECK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-2105588249).isAvailable(1, -1246061693)) {
					return;
				}
				loginBuffer.getStream(-1976413702).read(loginBuffer.inBuffer.data, 0, 1, -1315628328);
				if ((loginBuffer.inBuffer.data[0] & 0xff) == 1) {
					loginState = -614377320;
				}
			}
			// State 72 reads 16 bytes, sets the encoded position before decryptXteaAll and
			// decrypts them with the session keys. It then reads two little-endian longs, token
			// first and timestamp second, and stores both encoded. It moves on to the same state
			// an existing account takes after the handshake reply.
			if (STATE_LOGIN_OK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1489195066).isAvailable(16, -2013445199)) {
					return;
				}
				loginBuffer.getStream(-1979571465).read(loginBuffer.inBuffer.data, 0, 16, -217019516);
				loginBuffer.inBuffer.position = -1153291824;
				loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, 536858811);
				loginBuffer.inBuffer.position = 0;
				sessionToken = loginBuffer.inBuffer.readLongLE((byte) -34)
						* 708605824746790129L;
				sessionTimestamp = loginBuffer.inBuffer.readLongLE((byte) -4)
						* 4371785407682591395L;
				loginState = -691174485;
			}
			// State 81 builds and sends the login packet. The layout depends on the path and on
			// isNewAccount; everything from encryptStart to the end is XTEA-encrypted with the
			// session keys before the length is patched.
			if (loginState * -610332685 == 81) {
				loginBuffer.inBuffer.position = 0;
				loginBuffer.clearQueue((byte) 16);
				OutgoingPacket buffer = ClientCallback.newBuffer(1138420006);
				BitBuffer out = buffer.buffer;
				if (239 == 1458860573 * ArgChecks.counter) {
					AnimationOps animation;
					if (isNewAccount) {
						animation = AnimationOps.NEW_ACCOUNT_LOGIN;
					} else {
						animation = AnimationOps.GAME_LOGIN;
					}
					out.writeByte(animation.opcode * -625939063, 1800310725);
					out.writeShort(0, -846286631);
					// start and encryptStart both begin right after the length slot. For a new
					// account encryptStart stays there, so the whole body is encrypted; an
					// existing account moves it past the clear header of 799, 1, the game-state
					// byte and the block from Justification.createBlock.
					int start = 457405365 * out.position;
					int encryptStart = 457405365 * out.position;
					if (!isNewAccount) {
						out.writeInt(799, 722170566);
						out.writeInt(1, -926421966);
						out.writeByte((0 == 320640379 * client.gameState) ? 1 : 0, 1925292);
						int blockStart = out.position * 457405365;
						BufferHolder block = Justification.createBlock(-49033283);
						out.writeBytesChecked(block.data, 0, block.position * 457405365, (byte) 1);
						encryptStart = 457405365 * out.position;
						// Token flag byte: 1 means no token (decoded -1) and is followed by the
						// username string; 0 is followed by the 8-byte token.
						out.writeByte((6474561781873333265L * sessionToken == -1L) ? 1 : 0, -358482631);
						if (-1L == 6474561781873333265L * sessionToken) {
							out.writeString(username, (byte) 112);
						} else {
							out.writeLong64Alt(6474561781873333265L * sessionToken);
						}
					}
					out.writeByte(DisplayInfo.getMode(16711680), -188964964);
					out.writeShort(808956333 * BitmapFont.cursor, -674649878);
					out.writeShort(222949757 * ScreenConfig.sharedCounter, -1987685952);
					out.writeByte(ClientVarSource.preferences.levelState.getLevel(-765342844), 619451201);
					ActionSequence.readKeyBytes(out, 764427523);
					out.writeString(client.settingsString, (byte) 112);
					out.writeInt(-1073783205 * client.affiliateId, 491164677);
					// Preferences get a one-byte length taken from the decoded block position,
					// then that many bytes. System info follows as its whole data array, with no
					// length byte before it.
					BufferHolder preferences = ClientVarSource.preferences.encode(-1030314715);
					out.writeByte(457405365 * preferences.position, 82008024);
					out.writeBytesChecked(preferences.data, 0, 457405365 * preferences.position, (byte) 1);
					client.loginBlockSent = true;
					BufferHolder systemInfo = new BufferHolder(ScriptOps.systemMemory.getSize(-1036687133));
					ScriptOps.systemMemory.writeTo(systemInfo, -1847893501);
					out.writeBytesChecked(systemInfo.data, 0, systemInfo.data.length, (byte) 1);
					out.writeInt(-563869867 * client.buildNumber, -546479493);
					out.writeInt(-28076563 * client.subBuildNumber, -915561617);
					out.writeInt(-868520263 * client.clientRevision, 356395696);
					out.writeString(Tokens.siteSettings, (byte) 112);
					// Presence byte for client.additionalInfo: 0 with nothing after it when null,
					// otherwise 1 followed by the string.
					out.writeByte((client.additionalInfo == null) ? 0 : 1, -292445295);
					if (client.additionalInfo != null) {
						out.writeString(client.additionalInfo, (byte) 112);
					}
					out.writeByte((ConfigLookup.get(-2135351991).isLoaded("jagtheora", -1971783564)) ? 1 : 0, 410417708);
					out.writeByte(client.javascriptEnabled ? 1 : 0, -1133877201);
					out.writeByte(client.advertsHidden ? 1 : 0, 1092534862);
					out.writeByte(-732794271 * UsageStats.value, -1295494309);
					out.writeInt(529089967 * client.displayFlags, 778019033);
					out.writeString(client.sessionString, (byte) 112);
					// 0 when a world was selected and its endpoint id equals
					// Labels.activeTarget's, 1 otherwise, including when WorldSelection.current is
					// null.
					out.writeByte(((null != WorldSelection.current)
							&& (-1765321105 * WorldSelection.current.endpointId == -1765321105
									* Labels.activeTarget.endpointId)) ? 0 : 1,
							1161562323);
					out.writeShort(-1765321105 * Labels.primaryTarget.endpointId, -1798135233);
					out.writeShort(-1765321105 * Labels.hoverTarget.endpointId, -283841889);
					DateUtil.writeUid(out, (byte) -1);
					// Encryption runs before the length is patched, and the patched value counts
					// every byte after the length slot. Example: start 3 and an end position of
					// 250 give 247.
					out.encryptXtea(ServerSession.sessionKeys, encryptStart, out.position * 457405365, (short) -29165);
					out.writeShortAtOffset(457405365 * out.position - start, -1272920956);
				} else {
					// Lobby packet. It uses the same token and encryption scheme, but game type
					// and language come before display mode, and the clear header has no
					// game-state byte. It carries no sub-build, revision, additional info,
					// library, script, advert or endpoint fields, places the affiliate id after
					// the site settings string, and leaves client.loginBlockSent alone.
					AnimationOps animation;
					if (isNewAccount) {
						animation = AnimationOps.NEW_ACCOUNT_LOGIN;
					} else {
						animation = AnimationOps.LOBBY_LOGIN;
					}
					out.writeByte(-625939063 * animation.opcode, -309745397);
					out.writeShort(0, -2071544956);
					int start = out.position * 457405365;
					int encryptStart = 457405365 * out.position;
					if (!isNewAccount) {
						out.writeInt(799, 332965698);
						out.writeInt(1, -1573336479);
						BufferHolder block = Justification.createBlock(-49033283);
						out.writeBytesChecked(block.data, 0, 457405365 * block.position, (byte) 1);
						encryptStart = out.position * 457405365;
						out.writeByte((sessionToken * 6474561781873333265L == -1L) ? 1 : 0, 749282402);
						if (-1L == 6474561781873333265L * sessionToken) {
							out.writeString(username, (byte) 112);
						} else {
							out.writeLong64Alt(6474561781873333265L * sessionToken);
						}
					}
					out.writeByte(-2120847917 * client.gameType.id, -1147537437);
					out.writeByte(client.language.getId((byte) -95), -1378668722);
					out.writeByte(DisplayInfo.getMode(16711680), 1231399480);
					out.writeShort(808956333 * BitmapFont.cursor, -1846927151);
					out.writeShort(222949757 * ScreenConfig.sharedCounter, -2029878376);
					out.writeByte(ClientVarSource.preferences.levelState.getLevel(696218699), 779560404);
					ActionSequence.readKeyBytes(out, -2110742535);
					out.writeString(client.settingsString, (byte) 112);
					BufferHolder preferences = ClientVarSource.preferences.encode(-445881926);
					out.writeByte(457405365 * preferences.position, 1437384598);
					out.writeBytesChecked(preferences.data, 0, preferences.position * 457405365, (byte) 1);
					BufferHolder systemInfo = new BufferHolder(ScriptOps.systemMemory.getSize(-1042658006));
					ScriptOps.systemMemory.writeTo(systemInfo, -1847893501);
					out.writeBytesChecked(systemInfo.data, 0, systemInfo.data.length, (byte) 1);
					out.writeInt(-563869867 * client.buildNumber, 640548628);
					out.writeString(Tokens.siteSettings, (byte) 112);
					out.writeInt(-1073783205 * client.affiliateId, 246894270);
					out.writeInt(529089967 * client.displayFlags, -117842660);
					out.writeString(client.sessionString, (byte) 112);
					out.writeByte(-732794271 * UsageStats.value, -329195091);
					DateUtil.writeUid(out, (byte) -1);
					out.encryptXtea(ServerSession.sessionKeys, encryptStart, 457405365 * out.position, (short) -18307);
					out.writeShortAtOffset(457405365 * out.position - start, -730520045);
				}
				// After the packet is flushed, the outgoing ISAAC cipher is seeded from the
				// session keys. Each key is then raised by 50 and the incoming cipher is seeded
				// from the raised keys and bound to inBuffer. Example: keys {10, 20, 30, 40} seed
				// the output side and {60, 70, 80, 90} the input side.
				loginBuffer.send(buffer, -35894893);
				loginBuffer.flush((byte) -61);
				loginBuffer.cipher = new IsaacRandom(ServerSession.sessionKeys);
				for (int index = 0; index < 4; index++) {
					ServerSession.sessionKeys[index] += 50;
				}
				loginBuffer.inCipher = new IsaacRandom(ServerSession.sessionKeys);
				new IsaacRandom(ServerSession.sessionKeys);
				loginBuffer.inBuffer.setCipherChecked(loginBuffer.inCipher, 505554931);
				// The keys are dropped once both ciphers exist. Any later state that decrypts with
				// ServerSession.sessionKeys would find null.
				ServerSession.sessionKeys = null;
				loginState = 655151097;
			}
			// State 91 reads the one-byte login response and resets the position. Each value below
			// picks the next state, a restart, or the end of the attempt.
			if (STATE_LOGIN_WAIT == loginState * -610332685) {
				if (!loginBuffer.getStream(-1513027446).isAvailable(1, -1276289892)) {
					return;
				}
				loginBuffer.getStream(-1388115749).read(loginBuffer.inBuffer.data, 0, 1, -538210314);
				int response = loginBuffer.inBuffer.readUnsignedByte((byte) 1);
				loginBuffer.inBuffer.position = 0;
				// 21 only changes state; nothing is reported and the connection stays open.
				if (response == 21) {
					loginState = 373561492;
				} else {
					// 1 is reported at once and the state changes, but the connection stays open.
					if (response == 1) {
						loginState = -895966925;
						ItemCountProvider.setLoginResponse(response, -2042166000);
						return;
					}
					// 52 stores the response code, encoded, in ScriptCommands.responseCode, which
					// the later message states report.
					if (52 == response) {
						ScriptCommands.responseCode = response * 162748449;
						loginState = -1919929125;
					} else if (response == 2) {
						if (isWorldSwitch) {
							isWorldSwitch = false;
							loginState = 1320726527;
							return;
						}
						if (1458860573 * ArgChecks.counter == 239) {
							FieldReader.sharedReader.clearAll(1563054014);
							loginState = -752796928;
						} else {
							loginState = 1643089909;
						}
					} else if (response == 15) {
						loginBuffer.packetSize = 449746866;
						loginState = 1156707864;
					} else {
						// 23 retries like a timeout while under three attempts, except that the
						// target is not rotated. At three or more it falls through and fails with
						// 23 further down.
						if (response == 23 && retryCount * 1151267375 < 3) {
							stateTicks = 0;
							retryCount -= 1120299825;
							loginState = 1320726527;
							loginBuffer.close(-1760585213);
							return;
						}
						// 42 is reported and the state changes, with the connection left open.
						if (response == 42) {
							loginState = 1054311644;
							ItemCountProvider.setLoginResponse(response, -2033236513);
							return;
						}
						// On the lobby path outside game state 13, 49 keeps the state and the
						// connection, so the next call reads another response byte. It is reported
						// unless worldSlotB decodes to 52.
						if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter
								&& response == 49
								&& 320640379 * client.gameState != 13) {
							if (worldSlotB * -1615160331 != 52) {
								ItemCountProvider.setLoginResponse(response, -1918544176);
							}
							return;
						}
						// With the session flag on and a world id set, response 35 turns an
						// existing-account attempt into a restart as a new account. isNewAccount
						// is now true, so this fires once per attempt.
						if (isSessionFlagged
								&& !isNewAccount
								&& -1 != -50278049 * sessionWorldId
								&& 35 == response) {
							isNewAccount = true;
							stateTicks = 0;
							loginState = 1320726527;
							loginBuffer.close(-1637844503);
							return;
						}
						// Any other value except 53 ends the attempt with that code; 53 moves to
						// its own state.
						if (response != 53) {
							loginState = 0;
							ItemCountProvider.setLoginResponse(response, -1935509437);
							loginBuffer.close(-1997508983);
							DisplayMode.returnToLogin((byte) -63);
							return;
						}
						loginState = -624801653;
					}
				}
			}
			// State 124 reads one byte into lastErrorCode and ends the attempt with response 21.
			if (STATE_REQ_MAP == loginState * -610332685) {
				if (!loginBuffer.getStream(-1615986560).isAvailable(1, -1611596219)) {
					return;
				}
				loginBuffer.getStream(-1848947368).read(loginBuffer.inBuffer.data, 0, 1, -1954717657);
				lastErrorCode = 883155450 * (loginBuffer.inBuffer.data[0] & 0xff);
				loginState = 0;
				ItemCountProvider.setLoginResponse(21, -2072531186);
				loginBuffer.close(-2020190010);
				DisplayMode.returnToLogin((byte) -79);
				return;
			}
			// State 212 reads a big-endian short into worldFlagC and goes back to the state set
			// after the login packet, so the next call reads another response byte. Example: bytes
			// 0x01 and 0x2C give 300. The game path never ticks in this state.
			if (STATE_DOWNLOAD == -610332685 * loginState) {
				if (!loginBuffer.getStream(-2073537401).isAvailable(2, -1935009904)) {
					return;
				}
				loginBuffer.getStream(-1437922874).read(loginBuffer.inBuffer.data, 0, 2, -471119731);
				worldFlagC = 1878876233
						* ((loginBuffer.inBuffer.data[1] & 0xff) + ((loginBuffer.inBuffer.data[0] & 0xff) << 8));
				loginState = 655151097;
				return;
			}
			// State 241 reads a big-endian int into loginResultCode, then ends with response 53.
			if (STATE_MAP_READY == loginState * -610332685) {
				if (!loginBuffer.getStream(-1210416451).isAvailable(4, -1481015924)) {
					return;
				}
				loginBuffer.getStream(-1305187103).read(loginBuffer.inBuffer.data, 0, 4, -206400242);
				loginResultCode = loginBuffer.inBuffer.readIntBE(-932998135) * -302649291;
				loginBuffer.inBuffer.position = 0;
				loginState = 0;
				ItemCountProvider.setLoginResponse(53, -1972232009);
				loginBuffer.close(-1771452833);
				DisplayMode.returnToLogin((byte) -34);
				return;
			}
			// State 194 reads extra bytes chosen by the stored response code: 29 reads one byte
			// into worldFlagA, and 45 reads three (worldFlagA, then a big-endian short into
			// worldFlagB). Any other code throws IllegalStateException, which the IOException
			// handler does not catch. Example: 45 with bytes 7, 0x02, 0x10 gives 7 and 528.
			if (loginState * -610332685 == STATE_READY_CODE) {
				if (29 == 1062349793 * ScriptCommands.responseCode) {
					if (!loginBuffer.getStream(-1895727150).isAvailable(1, -1798841677)) {
						return;
					}
					loginBuffer.getStream(-1240555173).read(loginBuffer.inBuffer.data, 0, 1, -1280301677);
					worldFlagA = -354786067 * (loginBuffer.inBuffer.data[0] & 0xff);
				} else {
					if (ScriptCommands.responseCode * 1062349793 != 45) {
						throw new IllegalStateException();
					}
					if (!loginBuffer.getStream(-1824809952).isAvailable(3, -1166699743)) {
						return;
					}
					loginBuffer.getStream(-1826417773).read(loginBuffer.inBuffer.data, 0, 3, -2039611985);
					worldFlagA = -354786067 * (loginBuffer.inBuffer.data[0] & 0xff);
					worldFlagB = -1856597511
							* ((loginBuffer.inBuffer.data[2] & 0xff)
									+ ((loginBuffer.inBuffer.data[1] & 0xff) << 8));
				}
				loginState = 0;
				ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -2080365887);
				loginBuffer.close(-1975756217);
				DisplayMode.returnToLogin((byte) 41);
				return;
			}
			// State 225 reads a 2-byte message length, checked against the buffer, into
			// NodeRing.messageLength and returns; the next call waits for that many bytes.
			if (loginState * -610332685 == STATE_CLOSE_CODE) {
				if (!loginBuffer.getStream(-1650839774).isAvailable(2, -1967217562)) {
					return;
				}
				loginBuffer.getStream(-1804272654).read(loginBuffer.inBuffer.data, 0, 2, -1164280996);
				loginBuffer.inBuffer.position = 0;
				NodeRing.messageLength = checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900)) * -1912375147;
				loginBuffer.inBuffer.position = 0;
				loginState = -548004488;
				return;
			}
			if (STATE_MAP_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1405739914).isAvailable(NodeRing.messageLength
						* -2143317315, -1676243881)) {
					return;
				}
				loginBuffer.getStream(-1517934666).read(loginBuffer.inBuffer.data, 0,
						NodeRing.messageLength * -2143317315, -1488162236);
				loginBuffer.inBuffer.position = 0;
				// The array is one byte longer than the message, so its last byte stays 0 after
				// the copy.
				byte data[] = new byte[-2143317315 * NodeRing.messageLength + 1];
				loginBuffer.inBuffer.readBytesChecked(data, 0, -2143317315
						* NodeRing.messageLength, 90229186);
				loginBuffer.inBuffer.position = 0;
				BufferHolder message = new BufferHolder(data);
				Rasterizer.display(message.readString(-1071548659), true,
						client.frame, (byte) -15);
				ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -1899912917);
				// On the lobby path outside game state 13, the connection stays open and the state
				// returns to the one set after the login packet, awaiting another response.
				// Everywhere else the attempt ends here.
				if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter
						&& client.gameState * 320640379 != 13) {
					loginState = 655151097;
					return;
				}
				loginState = 0;
				loginBuffer.close(-1647859228);
				DisplayMode.returnToLogin((byte) -58);
				return;
			}
			// State 256 reads a 2-byte size, checked, into packetSize for the next block.
			if (STATE_CONNECT_LIMIT == loginState * -610332685) {
				if (!loginBuffer.getStream(-1427423834).isAvailable(2, -1322675204)) {
					return;
				}
				loginBuffer.getStream(-2080680625).read(loginBuffer.inBuffer.data, 0, 2, -369334682);
				loginBuffer.inBuffer.position = 0;
				loginBuffer.packetSize = -224873433 * checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
				loginState = 2067849511;
			}
			// State 261 reads packetSize bytes. A leading byte says whether more follow (1), then
			// TaggedKey entries are read and stored until the position reaches packetSize. If more
			// follow, a LOGIN_CONTINUE packet is sent and a new state waits; otherwise it moves to
			// the state a game-path response 2 uses.
			if (-610332685 * loginState == STATE_FINAL_CHECK) {
				if (!loginBuffer.getStream(-1608632548).isAvailable(loginBuffer.packetSize
						* -1408664681, -1504872972)) {
					return;
				}
				loginBuffer.getStream(-2007131079).read(loginBuffer.inBuffer.data, 0,
						loginBuffer.packetSize * -1408664681, -145687486);
				loginBuffer.inBuffer.position = 0;
				boolean hasMore = (loginBuffer.inBuffer.readUnsignedByte((byte) 1)) == 1;
				while (457405365 * loginBuffer.inBuffer.position < loginBuffer.packetSize
						* -1408664681) {
					TaggedKey key = ModelCache4.sharedLoader.read(loginBuffer.inBuffer, (byte) -99);
					FieldReader.sharedReader.storage.setObjectTagged(key.code * -1153578849, key.payload, (byte) 1);
				}
				if (hasMore) {
					OutgoingPacket buffer = ClientCallback.newBuffer(1755534935);
					buffer.buffer.writeByte(-625939063 * AnimationOps.LOGIN_CONTINUE.opcode, -821878854);
					loginBuffer.send(buffer, -1569118950);
					loginBuffer.flush((byte) -77);
					loginState = -1177556530;
				} else {
					loginState = -752796928;
				}
			}
			// State 138 reads one reply byte. 2 goes to the same state as a lobby-path response 2;
			// 29 and 45 store the code, change state and return; any other value ends the attempt
			// with that code.
			if (loginState * -610332685 == STATE_WORLD_REPLY) {
				if (!loginBuffer.getStream(-1431928997).isAvailable(1, -1440605617)) {
					return;
				}
				loginBuffer.getStream(-1234991212).read(loginBuffer.inBuffer.data, 0, 1, -102121079);
				int reply = loginBuffer.inBuffer.data[0] & 0xff;
				if (2 != reply) {
					if (29 != reply && 45 != reply) {
						loginState = 0;
						ItemCountProvider.setLoginResponse(reply, -1960046954);
						loginBuffer.close(-2044344949);
						DisplayMode.returnToLogin((byte) 19);
						return;
					}
					ScriptCommands.responseCode = reply * 162748449;
					loginState = 1207905974;
					return;
				}
				loginState = 1643089909;
			}
			// State 143 reads one byte: the size of the account payload the next state waits for.
			if (STATE_SYNC_CLOCK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1728952340).isAvailable(1, -1949728881)) {
					return;
				}
				loginBuffer.getStream(-1447364856).read(loginBuffer.inBuffer.data, 0, 1, -1234395847);
				LoginResponse.payloadSize = -922250963 * (loginBuffer.inBuffer.data[0] & 0xff);
				loginState = 1540693689;
			}
			// State 155 waits for that payload, then parses it from position 0 of inBuffer
			// according to the path.
			if (-610332685 * loginState == STATE_LOAD_CONFIG) {
				BitBuffer buffer = loginBuffer.inBuffer;
				if (239 == 1458860573 * ArgChecks.counter) {
					if (!loginBuffer.getStream(-1874142710).isAvailable(1024845477 * LoginResponse.payloadSize, -1985879499)) {
						return;
					}
					loginBuffer.getStream(-1225157047).read(buffer.data, 0, 1024845477 * LoginResponse.payloadSize,
							-420651962);
					// Game-path payload, in order: pending action, account flags, member, chat
					// restriction, zap exemption, a lobby flag, local player index (short), force
					// zap, a 3-byte session value, an option flag and the display name. The option
					// flag is applied right after.
					buffer.position = 0;
					client.pendingAction = buffer.readUnsignedByte((byte) 1) * 1267826547;
					client.accountFlags = buffer.readUnsignedByte((byte) 1) * 538647603;
					client.isMember = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.chatRestricted = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.zapExempt = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.lobbyFlag = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.localPlayerIndex = -294595143 * buffer.readUnsignedShort(1792068900);
					client.forceZap = (buffer.readUnsignedByte((byte) 1)) == 1;
					sessionValue = 2036224191 * buffer.readMedium(-683410197);
					client.optionEnabled = (buffer.readUnsignedByte((byte) 1)) == 1;
					StateMachine.displayName = buffer.readString(643304310);
					// The optionEnabled flag just read is applied to the packet handler, the scene
					// handler, the item definitions (members mode) and rendering.
					client.scene.getTerrain((byte) -36)
							.setEnabled(client.optionEnabled, (short) 4611);
					AccessLevel.activeOi.getHandlerAt(1979224073)
							.getTerrain((byte) 9)
							.setEnabled(client.optionEnabled, (short) 4611);
					BitMask.definitionLoader.setMembers(client.optionEnabled, 143884469);
					NodeRing.npcTypes.setEnabled(client.optionEnabled, (short) 11464);
				} else {
					if (!loginBuffer.getStream(-1482136258).isAvailable(1024845477 * LoginResponse.payloadSize, -1261467842)) {
						return;
					}
					loginBuffer.getStream(-1963291638).read(buffer.data, 0, 1024845477 * LoginResponse.payloadSize,
							-1751117734);
					// Lobby-path payload: pending action, account flags, member, session value, a
					// type byte on GameState.defaultInstance, chat restriction and zap exemption,
					// server time and clock offset, flag bits, counters, heartbeat interval, email
					// state, login timeout, credit balance, trial flag, display name, account
					// type, input count and the selected world.
					buffer.position = 0;
					client.pendingAction = buffer.readUnsignedByte((byte) 1) * 1267826547;
					client.accountFlags = buffer.readUnsignedByte((byte) 1) * 538647603;
					client.isMember = (buffer.readUnsignedByte((byte) 1)) == 1;
					sessionValue = 2036224191 * buffer.readMedium(1750236484);
					GameState.defaultInstance.type = (byte) buffer.readUnsignedByte((byte) 1);
					client.chatRestricted = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.zapExempt = (buffer.readUnsignedByte((byte) 1)) == 1;
					// Server millis is a little-endian long. storedValue is server time minus the
					// local clock minus a 32-bit unsigned value from the payload, stored encoded.
					// Example: server 1,000,000, local 999,000 and 200 give 800.
					ServerTime.millis = buffer.readLongLE((byte) -73) * -7097468712411606483L;
					LocalTargetCommand.storedValue = (8103096863546953125L * ServerTime.millis
							- MonotonicClock.currentTimeChecked(-270635168) - buffer.readUnsignedIntAsLong(-1410362244))
							* -771480874113941647L;
					// Flag bits: bit 0 sets forceZap and bit 1 sets AccountFlags.flagged. Example:
					// 3 sets both, 2 only the second.
					int flags = buffer.readUnsignedByte((byte) 1);
					client.forceZap = 0 != (flags & 0x1);
					AccountFlags.flagged = 0 != (flags & 0x2);
					IntHashTable.lookupCount = -170235623 * buffer.readIntBE(-842316810);
					LayoutVariant.okCount = buffer.readIntBE(1867030697) * 1112037413;
					SequenceEffect.effectCount = buffer.readUnsignedShort(1792068900) * 1674528821;
					WidgetState.pollCounter = buffer.readUnsignedShort(1792068900) * 517456725;
					Animator.pendingCount = buffer.readUnsignedShort(1792068900) * 1238719093;
					HeartbeatConfig.interval = buffer.readIntBE(-986033883) * -1018960401;
					// A new heartbeat thread is started, with the interval just read, each time a
					// lobby login reaches this point.
					NetUtils.heartbeat = new ArgChecks(1077012751 * HeartbeatConfig.interval);
					new Thread(NetUtils.heartbeat).start();
					EmailStatus.state = buffer.readUnsignedByte((byte) 1) * 1929898919;
					ServerSession.loginTimeout = buffer.readUnsignedShort(1792068900) * 1834116327;
					CreditInfo.balance = buffer.readUnsignedShort(1792068900) * 1669510103;
					TrialInfo.active = (buffer.readUnsignedByte((byte) 1)) == 1;
					// One string lands in three places: displayName and name on
					// GameState.defaultInstance, and LoginName.value.
					GameState.defaultInstance.displayName = GameState.defaultInstance.name = LoginName.value = buffer
							.readString(-950403039);
					AccountType.value = buffer.readUnsignedByte((byte) 1) * -1668826819;
					Definition.pendingInputCount = buffer.readIntBE(-319575229) * 1527166197;
					WorldSelection.current = new SocketEndpoint();
					WorldSelection.current.endpointId = buffer.readUnsignedShort(1792068900) * 920701071;
					// 65535 is replaced by -1 in encoded form (-1 × 920701071).
					if (65535 == WorldSelection.current.endpointId * -1765321105) {
						WorldSelection.current.endpointId = -920701071;
					}
					WorldSelection.current.host = buffer.readString(-950403039);
					// Outside live mode both ports are derived from the encoded endpoint id; in
					// live mode they stay as the new SocketEndpoint set them.
					if (ClientSettings3.live != GameMode.sharedBuffer) {
						WorldSelection.current.altPort = 1351045711 * WorldSelection.current.endpointId - 1648843712;
						WorldSelection.current.port = 649693365 * WorldSelection.current.endpointId + 1197549936;
					}
					// The switch happens only outside local mode, in staging only while
					// pendingAction decodes below 2, and only when Labels.activeTarget matches
					// Labels.secondaryTarget.
					if (GameMode.sharedBuffer != ClientSettings3.local
							&& (GameMode.sharedBuffer != ClientSettings3.staging || client.pendingAction * 1876999611 < 2)
							&& Labels.activeTarget.matchesEndpoint(Labels.secondaryTarget, -2068768832)) {
						WorldSwitcher.switchToCurrent(-1272756900);
					}
				}
				// By precedence this reads (member and not exempt) or forced. Example: member,
				// exempt and forced gives zap; member, exempt and not forced gives unzap. If the
				// zap call throws and client.appletFallback is set, a document is opened in the
				// applet context, and exceptions from that are ignored.
				if (client.isMember && !client.zapExempt || client.forceZap) {
					try {
						ScriptCaller.call(Applet2.applet, "zap", (short) -1517);
					} catch (Throwable throwable) {
						if (client.appletFallback) {
							try {
								Applet2.applet.getAppletContext().showDocument(
										new URL(Applet2.applet.getCodeBase(), "blank.ws"),
										"tbi");
							} catch (Exception exception) {
							}
						}
					}
				} else {
					try {
						ScriptCaller.call(Applet2.applet, "unzap", (short) -31362);
					} catch (Throwable throwable) {
					}
				}
				// Live mode refreshes LayoutVariant.window on both paths.
				if (GameMode.sharedBuffer == ClientSettings3.live) {
					LayoutVariant.window.refresh(584341856);
				}
				// The lobby path finishes here with response 2, the lobby hook and game state 10.
				// The game path goes on to read a packet header.
				if (239 != ArgChecks.counter * 1458860573) {
					loginState = 0;
					ItemCountProvider.setLoginResponse(2, -1997635322);
					ScriptOps8.onLobbyEntered((byte) 34);
					AudioMixer.changeGameState(10, 340466248);
					loginBuffer.packetType = null;
					return;
				}
				loginState = -87221498;
			}
			// State 178 reads three header bytes into the start of inBuffer.data; the next state
			// parses them from position 0.
			if (STATE_SAVE_PREFS == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1938957318).isAvailable(3, -1814924733)) {
					return;
				}
				loginBuffer.getStream(-1331988085).read(loginBuffer.inBuffer.data, 0, 3, -1115684787);
				loginState = 1284703139;
			}
			// The header opens with a smart opcode. If isNextLargeChecked says it takes two bytes,
			// a fourth byte is read into index 3 so that the 2-byte size still follows it.
			// Example: a one-byte opcode uses byte 0 with the size in bytes 1–2; a two-byte opcode
			// uses bytes 0–1 with the size in 2–3.
			if (loginState * -610332685 == STATE_UNPACK) {
				BitBuffer buffer = loginBuffer.inBuffer;
				buffer.position = 0;
				if (buffer.isNextLargeChecked(871511064)) {
					if (!loginBuffer.getStream(-1580558593).isAvailable(1, -1402940955)) {
						return;
					}
					loginBuffer.getStream(-1573518959).read(buffer.data, 3, 1, -779840097);
				}
				// The opcode indexes the PacketTypes table, and the size is checked against the
				// buffer.
				loginBuffer.packetType = PacketTypes.values(228130999)[buffer.readSmart(1518000129)];
				loginBuffer.packetSize = -224873433 * checkedLength(buffer.readUnsignedShort(1792068900));
				loginState = -1382348970;
			}
			// State 162 reads the whole packet and marks success (state 0, response 2) before
			// parsing. It then resets game state and lets initLocalPlayer consume the start; the
			// rest is copied into its own BitBuffer for the scene.
			if (loginState * -610332685 == STATE_GAME_DATA) {
				if (!loginBuffer.getStream(-1690748065).isAvailable(loginBuffer.packetSize
						* -1408664681, -1198660076)) {
					return;
				}
				loginBuffer.getStream(-1224365307).read(loginBuffer.inBuffer.data, 0,
						loginBuffer.packetSize * -1408664681, -1335525631);
				loginBuffer.inBuffer.position = 0;
				int expected = loginBuffer.packetSize * -1408664681;
				loginState = 0;
				ItemCountProvider.setLoginResponse(2, -2063884876);
				Category2.resetGameState(-66689362);
				ClientUpdates.initLocalPlayer(loginBuffer.inBuffer, (byte) 2);
				// Example: expected 500 with initLocalPlayer stopping at 120 gives remaining 380,
				// and the position is moved to 500 after the copy.
				int remaining = (expected - (457405365 * loginBuffer.inBuffer.position));
				BitBuffer buffer = new BitBuffer(remaining);
				System.arraycopy(loginBuffer.inBuffer.data, 457405365
						* loginBuffer.inBuffer.position, buffer.data, 0, remaining);
				loginBuffer.inBuffer.position += 2075402909 * remaining;
				// A WORLD packet type applies the scene state with STICKY_ONLY, any other type
				// with HIDDEN_SET.
				if (PacketKinds.WORLD == loginBuffer.packetType) {
					client.scene.applySceneState(new SceneState(BoolFlagPair.STICKY_ONLY, buffer), -1974944164);
				} else {
					client.scene.applySceneState(new SceneState(BoolFlagPair.HIDDEN_SET, buffer), -1974944164);
				}
				// The position must land exactly on the packet size. A mismatch throws
				// RuntimeException with both numbers, which the IOException handler does not
				// catch, and loginState is already 0 by then.
				if (457405365 * loginBuffer.inBuffer.position != expected) {
					throw new RuntimeException(457405365 * loginBuffer.inBuffer.position
							+ " " + expected);
				}
				loginBuffer.packetType = null;
				return;
			}
			// Only state 200 reaches the code below; a state no block matched returns here
			// unchanged.
			if (200 != -610332685 * loginState) {
				return;
			}
			// A decoded packetSize of -2 means the size is still unknown, so a 2-byte size is read
			// first and checked.
			if (loginBuffer.packetSize * -1408664681 == -2) {
				if (!loginBuffer.getStream(-1869739565).isAvailable(2, -1853939324)) {
					return;
				}
				loginBuffer.getStream(-1502715797).read(loginBuffer.inBuffer.data, 0, 2, -1973646836);
				loginBuffer.inBuffer.position = 0;
				loginBuffer.packetSize = -224873433 * checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
			}
			if (!loginBuffer.getStream(-1845698728).isAvailable(loginBuffer.packetSize * -1408664681,
					-1514876229)) {
				return;
			}
			loginBuffer.getStream(-1456580729).read(loginBuffer.inBuffer.data, 0,
					loginBuffer.packetSize * -1408664681, -727559682);
			// Finishing state 200 reports response 15, resets SceneLoader, shows the lobby view
			// and parses the local player from the whole packet, which must be consumed exactly.
			loginBuffer.inBuffer.position = 0;
			int expected = loginBuffer.packetSize * -1408664681;
			loginState = 0;
			ItemCountProvider.setLoginResponse(15, -1988273636);
			SceneLoader.resetState(1446595233);
			LobbyView.show(true, 1021633104);
			ClientUpdates.initLocalPlayer(loginBuffer.inBuffer, (byte) 2);
			if (457405365 * loginBuffer.inBuffer.position != expected) {
				throw new RuntimeException(457405365 * loginBuffer.inBuffer.position + " "
						+ expected);
			}
			loginBuffer.packetType = null;
		} catch (IOException ioexception) {
			// Any IOException, including one from checkedLength, closes the connection. Under
			// three attempts, the path's target is rotated and the handshake restarts from the
			// start state; otherwise the attempt ends with -4.
			loginBuffer.close(-1664677043);
			if (1151267375 * retryCount < 3) {
				if (ArgChecks.counter * 1458860573 == 239) {
					Labels.activeTarget.rotateState(-79980928);
				} else {
					Labels.primaryTarget.rotateState(1083381716);
				}
				stateTicks = 0;
				retryCount -= 1120299825;
				loginState = 1320726527;
			} else {
				loginState = 0;
				ItemCountProvider.setLoginResponse(-4, -1975513802);
				DisplayMode.returnToLogin((byte) -23);
			}
		}
	}

	/**
	 * Same three-way readiness test as canLoginNow.
	 */
	static boolean isConnectionReady() {
		if (null != client.sessionData) {
			return Keyframe.initSessionState(1419751525);
		}
		if (-1 != -50278049 * sessionWorldId) {
			return Animator.isMatchingKey(1454583244);
		}
		return FlushListener.matchesPair(username, password, -1839261956);
	}

	static void onEventA(int value) {
	}

	static void flushPendingQueue() {
		// CHOICE: the pending queue this flushes is TaskDispatcher's (pendingQueue, drained by processQueue); no other queue is pending.
		TaskDispatcher.processQueue();
	}

	/**
	 * Puts the token, timestamp and world id back to their initializer literals, so the next
	 * attempt has no token and no world id.
	 */
	static final void resetSessionFields() {
		sessionToken = -708605824746790129L;
		sessionTimestamp = 0L;
		sessionWorldId = 262681953;
	}

	/**
	 * Maps the current game state to a new one. An overlay kind goes to 7 when the lobby
	 * connection has no stream and to 10 when it has one; 7, 17 and 13 all go to 19; any other
	 * state is left alone.
	 */
	static void checkWorldSlot() {
		if (RegionType.isOverlayKind(320640379 * client.gameState, (byte) -41)) {
			if (client.secondaryConnection.getStream(-1333221038) == null) {
				AudioMixer.changeGameState(7, 340466248);
			} else {
				AudioMixer.changeGameState(10, 340466248);
			}
		} else if ((7 == 320640379 * client.gameState)
				|| (17 == 320640379 * client.gameState)) {
			AudioMixer.changeGameState(19, 340466248);
		} else if (13 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(19, 340466248);
		}
	}

	/**
	 * Same as requestLoginTertiary: length and canLogin checks, then stored credentials and game
	 * state 17.
	 */
	public static void requestLoginSecondary(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-565878577)) {
			return;
		}
		Bzip2Decoder.prepare(-123347148);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Same reset as resetSessionFields.
	 */
	static final void resetSessionFieldsAlt() {
		sessionToken = -708605824746790129L;
		sessionTimestamp = 0L;
		sessionWorldId = 262681953;
	}

	// Advances the login handshake by one step; state values are kept multiplied by a constant.
	static final void processLoginState() {
		// Same state machine as processLoginStateAlt; returns straight away when the decoded
		// loginState is 0 or 105.
		if (0 == -610332685 * loginState || -610332685 * loginState == 105) {
			return;
		}
		try {
			int timeout = 2000;
			int shortTimeout = 500;
			// Tick limit: 500 for the first attempt below state 91, 6000 for new-account attempts
			// from state 60 on (overriding the 500), 2000 otherwise.
			if (0 == 1151267375 * retryCount && loginState * -610332685 < 91) {
				timeout = shortTimeout;
			}
			if (isNewAccount && loginState * -610332685 >= 60) {
				timeout = 6000;
			}
			// By Java precedence the test reads (game path, not state 212, worldSlotA not 42) or
			// (lobby path, worldSlotB neither 49 nor 52).
			if ((1458860573 * ArgChecks.counter == 239)
					&& (loginState * -610332685 != 212)
					&& (-1304024945 * worldSlotA != 42)
					|| (1458860573 * ArgChecks.counter == 134)
					&& (-1615160331 * worldSlotB != 49)
					&& (52 != -1615160331 * worldSlotB)) {
				stateTicks += 139634657;
			}
			// Timeout: three decoded attempts end with -5; fewer rotate the connect target and go
			// back to the start state.
			if (-613163999 * stateTicks > timeout) {
				loginBuffer.close(-1958829409);
				if (1151267375 * retryCount >= 3) {
					loginState = 0;
					ItemCountProvider.setLoginResponse(-5, -2013670312);
					DisplayMode.returnToLogin((byte) 85);
					return;
				}
				if (1458860573 * ArgChecks.counter == 239) {
					Labels.activeTarget.rotateState(809185654);
				} else {
					Labels.primaryTarget.rotateState(-415304093);
				}
				stateTicks = 0;
				retryCount -= 1120299825;
				loginState = 1320726527;
			}
			// Connects on the current path's target and sends the handshake.
			if (STATE_SEND_DATA == -610332685 * loginState) {
				if (1458860573 * ArgChecks.counter == 239) {
					loginBuffer.connect(Connection.wrapSocket(
							Labels.activeTarget.openSocketAt(1077009762), 15000),
							Labels.activeTarget.host, (byte) 1);
				} else {
					loginBuffer.connect(Connection.wrapSocket(
							Labels.primaryTarget.openSocketAt(1498527853), 15000),
							Labels.primaryTarget.host, (byte) 1);
				}
				loginBuffer.clearQueue((byte) 16);
				OutgoingPacket buffer = ClientCallback.newBuffer(1495593755);
				if (isNewAccount) {
					buffer.buffer.writeByte(-625939063 * AnimationOps.NEW_ACCOUNT_HANDSHAKE.opcode, -1964070438);
					buffer.buffer.writeShort(0, -728340669);
					int start = buffer.buffer.position * 457405365;
					buffer.buffer.writeInt(799, 68517395);
					buffer.buffer.writeInt(1, -2006209792);
					if (1458860573 * ArgChecks.counter == 239) {
						buffer.buffer.writeByte((0 == 320640379 * client.gameState) ? 1 : 0, -570070322);
					}
					BufferHolder block = LoginKeys.createLoginKeys(-791942104);
					block.writeByte(-50278049 * sessionWorldId, 1018342348);
					block.writeShort((int) (Math.random() * 9.9999999E7), -1404432561);
					block.writeByte(client.language.getId((byte) -63), -604350653);
					block.writeInt(-1073783205 * client.affiliateId, 564215542);
					for (int index = 0; index < 6; index++) {
						block.writeInt((int) (Math.random() * 9.9999999E7), -1831097585);
					}
					block.writeLong64Alt(5238735508146949449L * client.clientToken);
					block.writeByte(-2120847917 * client.gameType.id, -6459837);
					block.writeByte((int) (Math.random() * 9.9999999E7), 640971817);
					// The RSA block is sealed before it is copied, so the byte count copied is the
					// block position after encryption.
					block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 41);
					buffer.buffer.writeBytesChecked(block.data, 0, block.position * 457405365, (byte) 1);
					buffer.buffer.writeShortAtOffset(buffer.buffer.position * 457405365 - start, -824887520);
				} else {
					buffer.buffer.writeByte(AnimationOps.LOGIN_HANDSHAKE.opcode * -625939063, 1637860200);
				}
				loginBuffer.send(buffer, 1291941270);
				loginBuffer.flush((byte) -22);
				loginState = -1704712352;
			}
			if (STATE_WAIT_ACK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1804564123).isAvailable(1, -1491314100)) {
					return;
				}
				loginBuffer.getStream(-1675145085).read(loginBuffer.inBuffer.data, 0, 1, -1992211877);
				loginBuffer.inBuffer.position = 0;
				// A nonzero handshake reply ends the attempt with that code.
				int response = loginBuffer.inBuffer.readUnsignedByte((byte) 1);
				if (0 != response) {
					loginState = 0;
					ScriptFrame.touch(response, (byte) 13);
					ItemCountProvider.setLoginResponse(response, -1908708645);
					loginBuffer.close(-1915754084);
					DisplayMode.returnToLogin((byte) -10);
					return;
				}
				loginBuffer.inBuffer.position = 0;
				if (isNewAccount) {
					loginState = -1781509517;
				} else {
					loginState = -691174485;
				}
			}
			if (STATE_RECV_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1880782980).isAvailable(2, -1739155839)) {
					return;
				}
				loginBuffer.getStream(-1292628198).read(loginBuffer.inBuffer.data, 0, 2, -532845133);
				loginBuffer.inBuffer.position = 0;
				// The length is parked in inBuffer.position for the next block to read back.
				loginBuffer.inBuffer.position = 2075402909
						* checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
				loginState = -1883905737;
			}
			// Needs ServerSession.sessionKeys, which are still set at this point.
			if (STATE_PARSE_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1621168298).isAvailable(457405365
						* loginBuffer.inBuffer.position, -1328526593)) {
					return;
				}
				loginBuffer.getStream(-1289517665).read(loginBuffer.inBuffer.data, 0, 457405365
						* loginBuffer.inBuffer.position, -676726780);
				loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, -1078170173);
				loginBuffer.inBuffer.position = 0;
				String string = loginBuffer.inBuffer.readString(-950403039);
				loginBuffer.inBuffer.position = 0;
				// CHOICE: the first commit's current (getId/getCode) is the client's language, the id every login block sends; no other object with an id is current here.
				SceneLoader.show(string, true,
						client.language.getId(1512147040),
						client.frame, -1362266607);
				loginState = -511981100;
			}
			if (STATE_AUTH_CHECK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1863700242).isAvailable(1, -1770590737)) {
					return;
				}
				loginBuffer.getStream(-2014175239).read(loginBuffer.inBuffer.data, 0, 1, -1723149637);
				// Bytes other than 1 are consumed and the state stays.
				if ((loginBuffer.inBuffer.data[0] & 0xff) == 1) {
					loginState = -614377320;
				}
			}
			if (STATE_LOGIN_OK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1636236008).isAvailable(16, -2040618613)) {
					return;
				}
				loginBuffer.getStream(-2028031141).read(loginBuffer.inBuffer.data, 0, 16, -1270629032);
				loginBuffer.inBuffer.position = -1153291824;
				loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, 1465554873);
				loginBuffer.inBuffer.position = 0;
				// Token first, then timestamp, both little-endian, after XTEA decryption of the 16
				// bytes.
				sessionToken = loginBuffer.inBuffer.readLongLE((byte) -85)
						* 708605824746790129L;
				sessionTimestamp = loginBuffer.inBuffer.readLongLE((byte) -110)
						* 4371785407682591395L;
				loginState = -691174485;
			}
			if (loginState * -610332685 == 81) {
				loginBuffer.inBuffer.position = 0;
				loginBuffer.clearQueue((byte) 16);
				OutgoingPacket buffer = ClientCallback.newBuffer(2052551262);
				BitBuffer out = buffer.buffer;
				// Game-path login packet; the layout matches processLoginStateAlt byte for byte.
				if (239 == 1458860573 * ArgChecks.counter) {
					AnimationOps animation;
					if (isNewAccount) {
						animation = AnimationOps.NEW_ACCOUNT_LOGIN;
					} else {
						animation = AnimationOps.GAME_LOGIN;
					}
					out.writeByte(animation.opcode * -625939063, -630632940);
					out.writeShort(0, -1951274517);
					int start = 457405365 * out.position;
					int encryptStart = 457405365 * out.position;
					if (!isNewAccount) {
						out.writeInt(799, 868700281);
						out.writeInt(1, -1281655789);
						out.writeByte((0 == 320640379 * client.gameState) ? 1 : 0, -1548321612);
						int blockStart = out.position * 457405365;
						BufferHolder block = Justification.createBlock(-49033283);
						out.writeBytesChecked(block.data, 0, block.position * 457405365, (byte) 1);
						encryptStart = 457405365 * out.position;
						out.writeByte((6474561781873333265L * sessionToken == -1L) ? 1 : 0, 390374035);
						if (-1L == 6474561781873333265L * sessionToken) {
							out.writeString(username, (byte) 112);
						} else {
							out.writeLong64Alt(6474561781873333265L * sessionToken);
						}
					}
					out.writeByte(DisplayInfo.getMode(16711680), -776598639);
					out.writeShort(808956333 * BitmapFont.cursor, -365123042);
					out.writeShort(222949757 * ScreenConfig.sharedCounter, -1426907414);
					out.writeByte(ClientVarSource.preferences.levelState.getLevel(-265559461), -237734013);
					ActionSequence.readKeyBytes(out, -1855596866);
					out.writeString(client.settingsString, (byte) 112);
					out.writeInt(-1073783205 * client.affiliateId, -912902721);
					BufferHolder preferences = ClientVarSource.preferences.encode(-1103530252);
					out.writeByte(457405365 * preferences.position, -1772556288);
					out.writeBytesChecked(preferences.data, 0, 457405365 * preferences.position, (byte) 1);
					// client.loginBlockSent is set while the packet is built, before it is sent,
					// and only on the game path.
					client.loginBlockSent = true;
					BufferHolder systemInfo = new BufferHolder(ScriptOps.systemMemory.getSize(-824761023));
					ScriptOps.systemMemory.writeTo(systemInfo, -1847893501);
					out.writeBytesChecked(systemInfo.data, 0, systemInfo.data.length, (byte) 1);
					out.writeInt(-563869867 * client.buildNumber, -1523324010);
					out.writeInt(-28076563 * client.subBuildNumber, -1463888192);
					out.writeInt(-868520263 * client.clientRevision, -1192837705);
					out.writeString(Tokens.siteSettings, (byte) 112);
					out.writeByte((client.additionalInfo == null) ? 0 : 1, 1733261718);
					if (client.additionalInfo != null) {
						out.writeString(client.additionalInfo, (byte) 112);
					}
					out.writeByte((ConfigLookup.get(-2135351991).isLoaded("jagtheora", -1124174557)) ? 1 : 0, 27750162);
					out.writeByte(client.javascriptEnabled ? 1 : 0, -891888837);
					out.writeByte(client.advertsHidden ? 1 : 0, 1530111119);
					out.writeByte(-732794271 * UsageStats.value, -1820918018);
					out.writeInt(529089967 * client.displayFlags, -1474086096);
					out.writeString(client.sessionString, (byte) 112);
					out.writeByte(((null != WorldSelection.current)
							&& (-1765321105 * WorldSelection.current.endpointId == -1765321105
									* Labels.activeTarget.endpointId)) ? 0 : 1,
							74411575);
					out.writeShort(-1765321105 * Labels.primaryTarget.endpointId, -2038574407);
					out.writeShort(-1765321105 * Labels.hoverTarget.endpointId, -1279310384);
					DateUtil.writeUid(out, (byte) -1);
					// Encrypts first, then patches the length over everything after the length
					// slot.
					out.encryptXtea(ServerSession.sessionKeys, encryptStart, out.position * 457405365, (short) -8975);
					out.writeShortAtOffset(457405365 * out.position - start, -573992386);
				} else {
					// Lobby-path login packet, with the shorter field list.
					AnimationOps animation;
					if (isNewAccount) {
						animation = AnimationOps.NEW_ACCOUNT_LOGIN;
					} else {
						animation = AnimationOps.LOBBY_LOGIN;
					}
					out.writeByte(-625939063 * animation.opcode, -517535064);
					out.writeShort(0, -2016786497);
					int start = out.position * 457405365;
					int encryptStart = 457405365 * out.position;
					if (!isNewAccount) {
						out.writeInt(799, -1897052652);
						out.writeInt(1, -553756648);
						BufferHolder block = Justification.createBlock(-49033283);
						out.writeBytesChecked(block.data, 0, 457405365 * block.position, (byte) 1);
						encryptStart = out.position * 457405365;
						out.writeByte((sessionToken * 6474561781873333265L == -1L) ? 1 : 0, -1545113462);
						if (-1L == 6474561781873333265L * sessionToken) {
							out.writeString(username, (byte) 112);
						} else {
							out.writeLong64Alt(6474561781873333265L * sessionToken);
						}
					}
					out.writeByte(-2120847917 * client.gameType.id, 1762516500);
					out.writeByte(client.language.getId((byte) -37), -1879130119);
					out.writeByte(DisplayInfo.getMode(16711680), 2065052460);
					out.writeShort(808956333 * BitmapFont.cursor, -609414470);
					out.writeShort(222949757 * ScreenConfig.sharedCounter, -1564925896);
					out.writeByte(ClientVarSource.preferences.levelState.getLevel(-208856748), -393178857);
					ActionSequence.readKeyBytes(out, -268859294);
					out.writeString(client.settingsString, (byte) 112);
					BufferHolder preferences = ClientVarSource.preferences.encode(-556766302);
					out.writeByte(457405365 * preferences.position, 925891986);
					out.writeBytesChecked(preferences.data, 0, preferences.position * 457405365, (byte) 1);
					BufferHolder systemInfo = new BufferHolder(ScriptOps.systemMemory.getSize(-1468955605));
					ScriptOps.systemMemory.writeTo(systemInfo, -1847893501);
					out.writeBytesChecked(systemInfo.data, 0, systemInfo.data.length, (byte) 1);
					out.writeInt(-563869867 * client.buildNumber, 523524541);
					out.writeString(Tokens.siteSettings, (byte) 112);
					out.writeInt(-1073783205 * client.affiliateId, 443718013);
					out.writeInt(529089967 * client.displayFlags, -681278809);
					out.writeString(client.sessionString, (byte) 112);
					out.writeByte(-732794271 * UsageStats.value, -430841188);
					DateUtil.writeUid(out, (byte) -1);
					out.encryptXtea(ServerSession.sessionKeys, encryptStart, 457405365 * out.position, (short) -11291);
					out.writeShortAtOffset(457405365 * out.position - start, -1033095246);
				}
				loginBuffer.send(buffer, 912625042);
				loginBuffer.flush((byte) -34);
				// Seeds both ciphers, the input side from keys raised by 50; after this
				// ServerSession.sessionKeys is null, so no later state in this attempt can decrypt
				// with it.
				loginBuffer.cipher = new IsaacRandom(ServerSession.sessionKeys);
				for (int index = 0; index < 4; index++) {
					ServerSession.sessionKeys[index] += 50;
				}
				loginBuffer.inCipher = new IsaacRandom(ServerSession.sessionKeys);
				new IsaacRandom(ServerSession.sessionKeys);
				loginBuffer.inBuffer.setCipherChecked(loginBuffer.inCipher, 505554931);
				ServerSession.sessionKeys = null;
				loginState = 655151097;
			}
			if (STATE_LOGIN_WAIT == loginState * -610332685) {
				if (!loginBuffer.getStream(-1682395418).isAvailable(1, -1899594900)) {
					return;
				}
				loginBuffer.getStream(-2094912285).read(loginBuffer.inBuffer.data, 0, 1, -442288542);
				// Dispatches on the one-byte login response, as in processLoginStateAlt.
				int response = loginBuffer.inBuffer.readUnsignedByte((byte) 1);
				loginBuffer.inBuffer.position = 0;
				if (response == 21) {
					loginState = 373561492;
				} else {
					if (response == 1) {
						loginState = -895966925;
						ItemCountProvider.setLoginResponse(response, -2135894284);
						return;
					}
					if (52 == response) {
						ScriptCommands.responseCode = response * 162748449;
						loginState = -1919929125;
					} else if (response == 2) {
						// A world switch turns response 2 into one restart and clears the flag.
						if (isWorldSwitch) {
							isWorldSwitch = false;
							loginState = 1320726527;
							return;
						}
						if (1458860573 * ArgChecks.counter == 239) {
							FieldReader.sharedReader.clearAll(468596801);
							loginState = -752796928;
						} else {
							loginState = 1643089909;
						}
					} else if (response == 15) {
						loginBuffer.packetSize = 449746866;
						loginState = 1156707864;
					} else {
						// 23 restarts without rotating the target while under three attempts.
						if (response == 23 && retryCount * 1151267375 < 3) {
							stateTicks = 0;
							retryCount -= 1120299825;
							loginState = 1320726527;
							loginBuffer.close(-1830934632);
							return;
						}
						if (response == 42) {
							loginState = 1054311644;
							ItemCountProvider.setLoginResponse(response, -1883936559);
							return;
						}
						// A lobby 49 outside game state 13 keeps everything and waits for another
						// byte.
						if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter
								&& response == 49
								&& 320640379 * client.gameState != 13) {
							if (-1615160331 * worldSlotB != 52) {
								ItemCountProvider.setLoginResponse(response, -1989298750);
							}
							return;
						}
						// Response 35 with the session flag and a world id retries once as a new
						// account.
						if (isSessionFlagged
								&& !isNewAccount
								&& -1 != -50278049 * sessionWorldId
								&& 35 == response) {
							isNewAccount = true;
							stateTicks = 0;
							loginState = 1320726527;
							loginBuffer.close(-1978079483);
							return;
						}
						// Every remaining code except 53 ends the attempt.
						if (response != 53) {
							loginState = 0;
							ItemCountProvider.setLoginResponse(response, -2115133622);
							loginBuffer.close(-1670102959);
							DisplayMode.returnToLogin((byte) 18);
							return;
						}
						loginState = -624801653;
					}
				}
			}
			if (STATE_REQ_MAP == loginState * -610332685) {
				if (!loginBuffer.getStream(-1682731025).isAvailable(1, -1663528326)) {
					return;
				}
				loginBuffer.getStream(-2078176519).read(loginBuffer.inBuffer.data, 0, 1, -713063780);
				// One byte into lastErrorCode, then failure with 21.
				lastErrorCode = 883155450 * (loginBuffer.inBuffer.data[0] & 0xff);
				loginState = 0;
				ItemCountProvider.setLoginResponse(21, -1947565310);
				loginBuffer.close(-2066004901);
				DisplayMode.returnToLogin((byte) -23);
				return;
			}
			if (STATE_DOWNLOAD == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1622487585).isAvailable(2, -2044891045)) {
					return;
				}
				loginBuffer.getStream(-1655536419).read(loginBuffer.inBuffer.data, 0, 2, -322824056);
				// Big-endian short: bytes 0x00 and 0x05 give 5.
				worldFlagC = 1878876233
						* ((loginBuffer.inBuffer.data[1] & 0xff) + ((loginBuffer.inBuffer.data[0] & 0xff) << 8));
				loginState = 655151097;
				return;
			}
			if (STATE_MAP_READY == loginState * -610332685) {
				if (!loginBuffer.getStream(-1472993082).isAvailable(4, -1189586249)) {
					return;
				}
				loginBuffer.getStream(-1751327820).read(loginBuffer.inBuffer.data, 0, 4, -744365082);
				loginResultCode = loginBuffer.inBuffer.readIntBE(1146498744) * -302649291;
				loginBuffer.inBuffer.position = 0;
				loginState = 0;
				ItemCountProvider.setLoginResponse(53, -1912817452);
				loginBuffer.close(-1652398263);
				DisplayMode.returnToLogin((byte) -43);
				return;
			}
			// Extra bytes for code 29 (one) or 45 (three); any other stored code throws
			// IllegalStateException.
			if (loginState * -610332685 == STATE_READY_CODE) {
				if (29 == 1062349793 * ScriptCommands.responseCode) {
					if (!loginBuffer.getStream(-1889367953).isAvailable(1, -2000344714)) {
						return;
					}
					loginBuffer.getStream(-1660909897).read(loginBuffer.inBuffer.data, 0, 1, -675124252);
					worldFlagA = -354786067 * (loginBuffer.inBuffer.data[0] & 0xff);
				} else {
					if (ScriptCommands.responseCode * 1062349793 != 45) {
						throw new IllegalStateException();
					}
					if (!loginBuffer.getStream(-1314940840).isAvailable(3, -1857341349)) {
						return;
					}
					loginBuffer.getStream(-1218783212).read(loginBuffer.inBuffer.data, 0, 3, -1901823253);
					worldFlagA = -354786067 * (loginBuffer.inBuffer.data[0] & 0xff);
					worldFlagB = -1856597511
							* ((loginBuffer.inBuffer.data[2] & 0xff)
									+ ((loginBuffer.inBuffer.data[1] & 0xff) << 8));
				}
				loginState = 0;
				ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -1906772943);
				loginBuffer.close(-1633694944);
				DisplayMode.returnToLogin((byte) -20);
				return;
			}
			if (loginState * -610332685 == STATE_CLOSE_CODE) {
				if (!loginBuffer.getStream(-2057573883).isAvailable(2, -1787346205)) {
					return;
				}
				loginBuffer.getStream(-1349668407).read(loginBuffer.inBuffer.data, 0, 2, -1052861772);
				loginBuffer.inBuffer.position = 0;
				// The length is checked against inBuffer.data before it sizes the next read.
				NodeRing.messageLength = checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900)) * -1912375147;
				loginBuffer.inBuffer.position = 0;
				loginState = -548004488;
				return;
			}
			if (STATE_MAP_DATA == -610332685 * loginState) {
				if (!loginBuffer.getStream(-2036228038).isAvailable(NodeRing.messageLength
						* -2143317315, -1373481283)) {
					return;
				}
				loginBuffer.getStream(-1785105634).read(loginBuffer.inBuffer.data, 0,
						NodeRing.messageLength * -2143317315, -1258196054);
				loginBuffer.inBuffer.position = 0;
				// One spare zero byte after the message.
				byte data[] = new byte[-2143317315 * NodeRing.messageLength + 1];
				loginBuffer.inBuffer.readBytesChecked(data, 0, -2143317315
						* NodeRing.messageLength, -1617780474);
				loginBuffer.inBuffer.position = 0;
				BufferHolder message = new BufferHolder(data);
				Rasterizer.display(message.readString(-71761696), true,
						client.frame, (byte) -82);
				ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -1905080694);
				// The lobby path outside game state 13 keeps the connection and waits for another
				// response.
				if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter
						&& client.gameState * 320640379 != 13) {
					loginState = 655151097;
					return;
				}
				loginState = 0;
				loginBuffer.close(-1828100819);
				DisplayMode.returnToLogin((byte) -53);
				return;
			}
			if (STATE_CONNECT_LIMIT == loginState * -610332685) {
				if (!loginBuffer.getStream(-1373967438).isAvailable(2, -1951669157)) {
					return;
				}
				loginBuffer.getStream(-1382826843).read(loginBuffer.inBuffer.data, 0, 2, -1094700374);
				loginBuffer.inBuffer.position = 0;
				loginBuffer.packetSize = -224873433 * checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
				loginState = 2067849511;
			}
			if (-610332685 * loginState == STATE_FINAL_CHECK) {
				if (!loginBuffer.getStream(-1311831397).isAvailable(loginBuffer.packetSize
						* -1408664681, -1675209684)) {
					return;
				}
				loginBuffer.getStream(-1800775070).read(loginBuffer.inBuffer.data, 0,
						loginBuffer.packetSize * -1408664681, -254032241);
				loginBuffer.inBuffer.position = 0;
				// Leading byte 1 means more entries follow after a LOGIN_CONTINUE.
				boolean hasMore = (loginBuffer.inBuffer.readUnsignedByte((byte) 1)) == 1;
				while (457405365 * loginBuffer.inBuffer.position < loginBuffer.packetSize
						* -1408664681) {
					TaggedKey key = ModelCache4.sharedLoader.read(loginBuffer.inBuffer, (byte) -116);
					FieldReader.sharedReader.storage.setObjectTagged(key.code * -1153578849, key.payload, (byte) 1);
				}
				if (hasMore) {
					OutgoingPacket buffer = ClientCallback.newBuffer(1215985344);
					buffer.buffer.writeByte(-625939063 * AnimationOps.LOGIN_CONTINUE.opcode, 2010936664);
					loginBuffer.send(buffer, -1089506920);
					loginBuffer.flush((byte) -127);
					loginState = -1177556530;
				} else {
					loginState = -752796928;
				}
			}
			if (loginState * -610332685 == STATE_WORLD_REPLY) {
				if (!loginBuffer.getStream(-2050148893).isAvailable(1, -1286013276)) {
					return;
				}
				loginBuffer.getStream(-1689312260).read(loginBuffer.inBuffer.data, 0, 1, -1845152809);
				// 2 continues, 29 and 45 are stored, anything else ends the attempt.
				int reply = loginBuffer.inBuffer.data[0] & 0xff;
				if (2 != reply) {
					if (29 != reply && 45 != reply) {
						loginState = 0;
						ItemCountProvider.setLoginResponse(reply, -2068646518);
						loginBuffer.close(-2071144600);
						DisplayMode.returnToLogin((byte) -36);
						return;
					}
					ScriptCommands.responseCode = reply * 162748449;
					loginState = 1207905974;
					return;
				}
				loginState = 1643089909;
			}
			if (STATE_SYNC_CLOCK == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1553092353).isAvailable(1, -1733998724)) {
					return;
				}
				loginBuffer.getStream(-1860804384).read(loginBuffer.inBuffer.data, 0, 1, -674318485);
				// Payload size for the next state.
				LoginResponse.payloadSize = -922250963 * (loginBuffer.inBuffer.data[0] & 0xff);
				loginState = 1540693689;
			}
			if (-610332685 * loginState == STATE_LOAD_CONFIG) {
				BitBuffer buffer = loginBuffer.inBuffer;
				if (239 == 1458860573 * ArgChecks.counter) {
					if (!loginBuffer.getStream(-1325798394).isAvailable(1024845477 * LoginResponse.payloadSize,
							-1641103888)) {
						return;
					}
					loginBuffer.getStream(-1279851591).read(buffer.data, 0, 1024845477 * LoginResponse.payloadSize,
							-1788280583);
					buffer.position = 0;
					client.pendingAction = buffer.readUnsignedByte((byte) 1) * 1267826547;
					client.accountFlags = buffer.readUnsignedByte((byte) 1) * 538647603;
					client.isMember = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.chatRestricted = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.zapExempt = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.lobbyFlag = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.localPlayerIndex = -294595143 * buffer.readUnsignedShort(1792068900);
					client.forceZap = (buffer.readUnsignedByte((byte) 1)) == 1;
					sessionValue = 2036224191 * buffer.readMedium(-818226111);
					client.optionEnabled = (buffer.readUnsignedByte((byte) 1)) == 1;
					StateMachine.displayName = buffer.readString(-1515284508);
					client.scene.getTerrain((byte) -61)
							.setEnabled(client.optionEnabled, (short) 4611);
					AccessLevel.activeOi.getHandlerAt(1367169621)
							.getTerrain((byte) -81)
							.setEnabled(client.optionEnabled, (short) 4611);
					BitMask.definitionLoader.setMembers(client.optionEnabled, -715784474);
					NodeRing.npcTypes.setEnabled(client.optionEnabled, (short) 9602);
				} else {
					if (!loginBuffer.getStream(-2083299290).isAvailable(1024845477 * LoginResponse.payloadSize, -1819717657)) {
						return;
					}
					loginBuffer.getStream(-1556690893).read(buffer.data, 0, 1024845477 * LoginResponse.payloadSize,
							-943190003);
					buffer.position = 0;
					client.pendingAction = buffer.readUnsignedByte((byte) 1) * 1267826547;
					client.accountFlags = buffer.readUnsignedByte((byte) 1) * 538647603;
					client.isMember = (buffer.readUnsignedByte((byte) 1)) == 1;
					sessionValue = 2036224191 * buffer.readMedium(-659019897);
					GameState.defaultInstance.type = (byte) buffer.readUnsignedByte((byte) 1);
					client.chatRestricted = (buffer.readUnsignedByte((byte) 1)) == 1;
					client.zapExempt = (buffer.readUnsignedByte((byte) 1)) == 1;
					ServerTime.millis = buffer.readLongLE((byte) -122) * -7097468712411606483L;
					LocalTargetCommand.storedValue = (8103096863546953125L * ServerTime.millis
							- MonotonicClock.currentTimeChecked(-270635168) - buffer.readUnsignedIntAsLong(-1526457016))
							* -771480874113941647L;
					// Bit 0 is force zap, bit 1 AccountFlags.flagged.
					int flags = buffer.readUnsignedByte((byte) 1);
					client.forceZap = 0 != (flags & 0x1);
					AccountFlags.flagged = 0 != (flags & 0x2);
					IntHashTable.lookupCount = -170235623 * buffer.readIntBE(1422064964);
					LayoutVariant.okCount = buffer.readIntBE(-1668860611) * 1112037413;
					SequenceEffect.effectCount = buffer.readUnsignedShort(1792068900) * 1674528821;
					WidgetState.pollCounter = buffer.readUnsignedShort(1792068900) * 517456725;
					Animator.pendingCount = buffer.readUnsignedShort(1792068900) * 1238719093;
					HeartbeatConfig.interval = buffer.readIntBE(1426483340) * -1018960401;
					// Starts a fresh heartbeat thread with the interval just read.
					NetUtils.heartbeat = new ArgChecks(1077012751 * HeartbeatConfig.interval);
					new Thread(NetUtils.heartbeat).start();
					EmailStatus.state = buffer.readUnsignedByte((byte) 1) * 1929898919;
					ServerSession.loginTimeout = buffer.readUnsignedShort(1792068900) * 1834116327;
					CreditInfo.balance = buffer.readUnsignedShort(1792068900) * 1669510103;
					TrialInfo.active = (buffer.readUnsignedByte((byte) 1)) == 1;
					GameState.defaultInstance.displayName = GameState.defaultInstance.name = LoginName.value = buffer
							.readString(-950403039);
					AccountType.value = buffer.readUnsignedByte((byte) 1) * -1668826819;
					Definition.pendingInputCount = buffer.readIntBE(-1954855107) * 1527166197;
					WorldSelection.current = new SocketEndpoint();
					WorldSelection.current.endpointId = buffer.readUnsignedShort(1792068900) * 920701071;
					if (65535 == WorldSelection.current.endpointId * -1765321105) {
						WorldSelection.current.endpointId = -920701071;
					}
					WorldSelection.current.host = buffer.readString(-950403039);
					if (ClientSettings3.live != GameMode.sharedBuffer) {
						WorldSelection.current.altPort = 1351045711 * WorldSelection.current.endpointId - 1648843712;
						WorldSelection.current.port = 649693365 * WorldSelection.current.endpointId + 1197549936;
					}
					if (GameMode.sharedBuffer != ClientSettings3.local
							&& (GameMode.sharedBuffer != ClientSettings3.staging || client.pendingAction * 1876999611 < 2)
							&& Labels.activeTarget.matchesEndpoint(Labels.secondaryTarget, -849590403)) {
						WorldSwitcher.switchToCurrent(-1272756900);
					}
				}
				// (member and not exempt) or forced selects zap.
				if (client.isMember && !client.zapExempt || client.forceZap) {
					try {
						ScriptCaller.call(Applet2.applet, "zap", (short) -3425);
					} catch (Throwable throwable) {
						if (client.appletFallback) {
							try {
								Applet2.applet.getAppletContext().showDocument(
										new URL(Applet2.applet.getCodeBase(), "blank.ws"),
										"tbi");
							} catch (Exception exception) {
							}
						}
					}
				} else {
					try {
						ScriptCaller.call(Applet2.applet, "unzap", (short) -2349);
					} catch (Throwable throwable) {
					}
				}
				if (GameMode.sharedBuffer == ClientSettings3.live) {
					LayoutVariant.window.refresh(-1695025607);
				}
				// The lobby path ends here with response 2 and game state 10.
				if (239 != ArgChecks.counter * 1458860573) {
					loginState = 0;
					ItemCountProvider.setLoginResponse(2, -1950341602);
					ScriptOps8.onLobbyEntered((byte) 112);
					AudioMixer.changeGameState(10, 340466248);
					loginBuffer.packetType = null;
					return;
				}
				loginState = -87221498;
			}
			if (STATE_SAVE_PREFS == -610332685 * loginState) {
				if (!loginBuffer.getStream(-1361506962).isAvailable(3, -1668069465)) {
					return;
				}
				loginBuffer.getStream(-1206486191).read(loginBuffer.inBuffer.data, 0, 3, -1328643745);
				loginState = 1284703139;
			}
			if (loginState * -610332685 == STATE_UNPACK) {
				BitBuffer buffer = loginBuffer.inBuffer;
				buffer.position = 0;
				// A two-byte opcode pulls a fourth header byte into index 3.
				if (buffer.isNextLargeChecked(871511064)) {
					if (!loginBuffer.getStream(-1765739470).isAvailable(1, -2081991146)) {
						return;
					}
					loginBuffer.getStream(-1301271805).read(buffer.data, 3, 1, -2124786777);
				}
				loginBuffer.packetType = PacketTypes.values(228130999)[buffer.readSmart(1518000129)];
				loginBuffer.packetSize = -224873433 * checkedLength(buffer.readUnsignedShort(1792068900));
				loginState = -1382348970;
			}
			if (loginState * -610332685 == STATE_GAME_DATA) {
				if (!loginBuffer.getStream(-1361304467).isAvailable(loginBuffer.packetSize
						* -1408664681, -2007403577)) {
					return;
				}
				loginBuffer.getStream(-2073560322).read(loginBuffer.inBuffer.data, 0,
						loginBuffer.packetSize * -1408664681, -1587660757);
				loginBuffer.inBuffer.position = 0;
				int expected = loginBuffer.packetSize * -1408664681;
				// Success is reported before the packet is parsed.
				loginState = 0;
				ItemCountProvider.setLoginResponse(2, -2010435935);
				Category2.resetGameState(-66689362);
				ClientUpdates.initLocalPlayer(loginBuffer.inBuffer, (byte) 2);
				int remaining = (expected - (457405365 * loginBuffer.inBuffer.position));
				BitBuffer buffer = new BitBuffer(remaining);
				System.arraycopy(loginBuffer.inBuffer.data, 457405365
						* loginBuffer.inBuffer.position, buffer.data, 0, remaining);
				loginBuffer.inBuffer.position += 2075402909 * remaining;
				if (PacketKinds.WORLD == loginBuffer.packetType) {
					client.scene.applySceneState(new SceneState(BoolFlagPair.STICKY_ONLY, buffer), -1974944164);
				} else {
					client.scene.applySceneState(new SceneState(BoolFlagPair.HIDDEN_SET, buffer), -1974944164);
				}
				// The packet must be consumed exactly, or RuntimeException is thrown.
				if (457405365 * loginBuffer.inBuffer.position != expected) {
					throw new RuntimeException(457405365 * loginBuffer.inBuffer.position
							+ " " + expected);
				}
				loginBuffer.packetType = null;
				return;
			}
			// Only state 200 continues.
			if (200 != -610332685 * loginState) {
				return;
			}
			// Decoded -2 means a 2-byte size must be read first.
			if (loginBuffer.packetSize * -1408664681 == -2) {
				if (!loginBuffer.getStream(-2112700332).isAvailable(2, -1336538808)) {
					return;
				}
				loginBuffer.getStream(-1839854395).read(loginBuffer.inBuffer.data, 0, 2, -1295463951);
				loginBuffer.inBuffer.position = 0;
				loginBuffer.packetSize = -224873433 * checkedLength(loginBuffer.inBuffer.readUnsignedShort(1792068900));
			}
			if (!loginBuffer.getStream(-1900925028).isAvailable(loginBuffer.packetSize * -1408664681,
					-1251721445)) {
				return;
			}
			loginBuffer.getStream(-1357386603).read(loginBuffer.inBuffer.data, 0,
					loginBuffer.packetSize * -1408664681, -1601344103);
			loginBuffer.inBuffer.position = 0;
			int expected = loginBuffer.packetSize * -1408664681;
			loginState = 0;
			ItemCountProvider.setLoginResponse(15, -2104599796);
			SceneLoader.resetState(467217252);
			LobbyView.show(true, -834372332);
			ClientUpdates.initLocalPlayer(loginBuffer.inBuffer, (byte) 2);
			if (457405365 * loginBuffer.inBuffer.position != expected) {
				throw new RuntimeException(457405365 * loginBuffer.inBuffer.position + " "
						+ expected);
			}
			loginBuffer.packetType = null;
		} catch (IOException ioexception) {
			// IOExceptions retry up to three attempts, then end with -4.
			loginBuffer.close(-1918724427);
			if (1151267375 * retryCount < 3) {
				if (ArgChecks.counter * 1458860573 == 239) {
					Labels.activeTarget.rotateState(-680476360);
				} else {
					Labels.primaryTarget.rotateState(-1029598455);
				}
				stateTicks = 0;
				retryCount -= 1120299825;
				loginState = 1320726527;
			} else {
				loginState = 0;
				ItemCountProvider.setLoginResponse(-4, -2013781813);
				DisplayMode.returnToLogin((byte) 23);
			}
		}
	}

	/**
	 * Compares the path counter with 134 and 239 through these constants and stores the type,
	 * encoded, in that path's slot. Any other counter value drops it.
	 */
	static void setLoginType(int type) {
		if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter) {
			worldSlotB = 899741789 * type;
		} else if (1458860573 * ArgChecks.counter == STATE_WORLD_SELECT) {
			worldSlotA = 1832253039 * type;
		}
	}

	/**
	 * Same as setLoginType.
	 */
	static void storeLoginType(int type) {
		if (STATE_RECV_HEADER == 1458860573 * ArgChecks.counter) {
			worldSlotB = 899741789 * type;
		} else if (1458860573 * ArgChecks.counter == STATE_WORLD_SELECT) {
			worldSlotA = 1832253039 * type;
		}
	}

	static void onEventB(int value) {
	}

	/**
	 * Empties both credentials; startLoginAltWorldB2 will then refuse a start without the session
	 * flag.
	 */
	static void clearCredentials() {
		password = "";
		username = "";
	}

	/**
	 * Does nothing unless Connection.canLogin holds. A world id that differs from the decoded
	 * current one drops the session token; the same id keeps it. Example: current 5 and new 7
	 * clear the token, new 5 keeps it. The id is stored encoded and the game state becomes 17.
	 */
	public static void setWorldIdFromInput(int newWorldId) {
		if (!Connection.canLogin(-179790647)) {
			return;
		}
		if (newWorldId != -50278049 * sessionWorldId) {
			sessionToken = -708605824746790129L;
		}
		sessionWorldId = -262681953 * newWorldId;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Same as setWorldIdFromInput.
	 */
	public static void selectWorldForLogin(int newWorldId) {
		if (!Connection.canLogin(-1766793805)) {
			return;
		}
		if (newWorldId != -50278049 * sessionWorldId) {
			sessionToken = -708605824746790129L;
		}
		sessionWorldId = -262681953 * newWorldId;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Same as requestLoginTertiary: length and canLogin checks, stored credentials, game state 17.
	 */
	public static void beginLogin(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-99048194)) {
			return;
		}
		Bzip2Decoder.prepare(-463334725);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Common start for every starter. The caller must already have set ArgChecks.counter and
	 * loginBuffer, since both are read here. Fields are assigned before the empty-credential
	 * check, so a refused start with response 3 still overwrites isNewAccount, the credentials and
	 * the token, while leaving loginState alone. A passed start reports -3, sets the start state
	 * and zeroes ticks and retries.
	 */
	static boolean startLoginAltWorldB2(boolean newAccount,
			boolean sessionFlagged, String username, String password,
			long token) {
		isNewAccount = newAccount;
		if (!sessionFlagged) {
			sessionWorldId = 262681953;
		}
		isSessionFlagged = sessionFlagged;
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		sessionToken = token * 708605824746790129L;
		// Without the session flag, an empty username or password is refused; with it, both may be
		// empty.
		if (!isSessionFlagged
				&& (IntObjectSorter.username.equals("") || IntObjectSorter.password.equals(""))) {
			ItemCountProvider.setLoginResponse(3, -1916437192);
			DisplayMode.returnToLogin((byte) -45);
			return false;
		}
		// On any path but the lobby one, the error code and both world flags go back to their
		// initializer literals.
		if (134 != ArgChecks.counter * 1458860573) {
			lastErrorCode = 0;
			worldFlagA = 354786067;
			worldFlagB = 1856597511;
		}
		loginBuffer.awaitingReply = false;
		ItemCountProvider.setLoginResponse(-3, -2009374378);
		loginState = 1320726527;
		stateTicks = 0;
		retryCount = 0;
		return true;
	}

	/**
	 * Like beginLogin, but closes the lobby connection first and switches to game state 7 instead
	 * of 17.
	 */
	public static void requestLoginWithFlush(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-1453214021)) {
			return;
		}
		client.secondaryConnection.close(-1983405644);
		Bzip2Decoder.prepare(1649943476);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(7, 340466248);
	}

	/**
	 * Lobby-path start with credentials and no token (-1), not flagged and not new.
	 */
	static boolean startLoginAltWorldB(String username, String password) {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(false, false, username, password, -1L);
	}

	/**
	 * Like setWorldIdFromInput, but closes the lobby connection and switches to game state 7.
	 */
	public static void setWorldIdFromInputAlt(int newWorldId) {
		if (!Connection.canLogin(-575934264)) {
			return;
		}
		if (-50278049 * sessionWorldId != newWorldId) {
			sessionToken = -708605824746790129L;
		}
		sessionWorldId = -262681953 * newWorldId;
		client.secondaryConnection.close(-1725130555);
		AudioMixer.changeGameState(7, 340466248);
	}

	/**
	 * Game-path start (client.connection) with credentials and no token.
	 */
	static boolean startLoginAltWorldC(String username, String password) {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		return startLoginAltWorldB2(false, false, username, password, -1L);
	}

	/**
	 * Clears per-session state: queued packets, the last three packets, the idle, update,
	 * inactivity and logout timers, and pending messages. Each tracker is rebuilt with value and
	 * target 0. Justification.opPrepareMapIcons runs last, on the cleared connection.
	 */
	static void resetClientWorldState() {
		loginBuffer.clearQueue((byte) 16);
		loginBuffer.inBuffer.position = 0;
		loginBuffer.lastPacket = null;
		loginBuffer.secondLastPacket = null;
		loginBuffer.thirdLastPacket = null;
		loginBuffer.idleCycles = 0;
		client.pendingActions = 0;
		// Left out (README): ValueMapper.reset is in no file.
		client.systemUpdateTimer = 0;
		client.inactivityTimer = 0;
		client.logoutTimer = 0;
		client.pendingMessage = null;
		SharedState.sessionCounter = 0;
		ExceptionWrapper.current = null;
		ModeConstants.scene = null;
		ResourceHolder.sharedState = null;
		SpritePixelSource.reset(1205554159);
		// Rebuilds every tracker from its default, so any value a tracker held in the last session
		// is gone.
		for (int index = 0; index < Defaults.instance.trackers.length; index++) {
			ValueTracker ts = new ValueTracker(
					TileGroup.defaultSettings.getAt(index, 197978330), false);
			ts.setSize(0, -827264757);
			ts.setOffset(0, -1304181503);
			Defaults.instance.trackers[index] = ts;
		}
		Defaults.instance.scheduler.clearNodes((short) -4329);
		ClientFlags.reset(-1962420985);
		Justification.opPrepareMapIcons(loginBuffer, 1919317101);
	}

	/**
	 * Same game-path credential start as startLoginAltWorldC.
	 */
	static boolean startLoginAltWorldD(String username, String password) {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		return startLoginAltWorldB2(false, false, username, password, -1L);
	}

	/**
	 * Same as requestLoginTertiary.
	 */
	public static void requestLoginQuaternary(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-392916844)) {
			return;
		}
		Bzip2Decoder.prepare(894140492);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Same as clearCredentials.
	 */
	static void clearCredentialsAlt() {
		password = "";
		username = "";
	}

	/**
	 * Same steps as resetClientWorldState, on the connection loginBuffer holds.
	 */
	static void resetClientWorldStateAlt() {
		loginBuffer.clearQueue((byte) 16);
		loginBuffer.inBuffer.position = 0;
		loginBuffer.lastPacket = null;
		loginBuffer.secondLastPacket = null;
		loginBuffer.thirdLastPacket = null;
		loginBuffer.idleCycles = 0;
		client.pendingActions = 0;
		// Left out (README): ValueMapper.reset is in no file.
		client.systemUpdateTimer = 0;
		client.inactivityTimer = 0;
		client.logoutTimer = 0;
		client.pendingMessage = null;
		SharedState.sessionCounter = 0;
		ExceptionWrapper.current = null;
		ModeConstants.scene = null;
		ResourceHolder.sharedState = null;
		SpritePixelSource.reset(216323787);
		for (int index = 0; index < Defaults.instance.trackers.length; index++) {
			ValueTracker ts = new ValueTracker(
					TileGroup.defaultSettings.getAt(index, 197978330), false);
			ts.setSize(0, -827264757);
			ts.setOffset(0, -1304181503);
			Defaults.instance.trackers[index] = ts;
		}
		Defaults.instance.scheduler.clearNodes((short) -5250);
		ClientFlags.reset(-1962420985);
		Justification.opPrepareMapIcons(loginBuffer, 1919317101);
	}

	/**
	 * Game-path start from the stored token with empty credentials and the session flag; new
	 * account exactly when the decoded token is -1.
	 */
	static boolean startLoginNoCredentialsD() {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		return startLoginAltWorldB2(
				-1L == 6474561781873333265L * sessionToken, true,
				"", "", 6474561781873333265L * sessionToken);
	}

	/**
	 * Writes 1 or 0 into frame.flags at the decoded objectCount, after its encoded adjustment,
	 * minus one. The value defaults to 1 and is read from LayoutVariant.preferences only when
	 * client.javascriptEnabled is set and the entry is not null; any Throwable there, such as a
	 * failed Boolean cast, leaves 1.
	 */
	static final void opcodeGetLoginFlag(ScriptFrame frame, int dummy) {
		try {
			boolean enabled = true;
			if (client.javascriptEnabled) {
				try {
					Object object = LayoutVariant.preferences.get(1162796125);
					if (null != object) {
						enabled = (Boolean) object;
					}
				} catch (Throwable throwable) {
				}
			}
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = enabled ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.asm(").append(')').toString());
		}
	}

	/**
	 * Same game-path credential start as startLoginAltWorldC.
	 */
	static boolean startLoginAltWorld(String username, String password) {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		return startLoginAltWorldB2(false, false, username, password, -1L);
	}

	/**
	 * Writes 1 when featureToggle's value is nonzero, else 0, at the same flags index scheme as
	 * opcodeGetLoginFlag.
	 */
	static final void opcodeGetOwnerFlag(ScriptFrame frame, int dummy) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
					(ClientVarSource.preferences.featureToggle.getValue(-2068745701) != 0 ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.atk(").append(')').toString());
		}
	}

	/**
	 * Only in game state 10: switches to 9 when neither Opcode.isEnabled nor
	 * ScriptOpcodes3.isSessionActive holds, and otherwise leaves the state alone.
	 */
	public static void requestWorldCheck() {
		if (10 != 320640379 * client.gameState) {
			return;
		}
		if (!Opcode.isEnabled(1834008816) && !ScriptOpcodes3.isSessionActive(-694462111)) {
			AudioMixer.changeGameState(9, 340466248);
		} else {
			return;
		}
	}

	/**
	 * Archive checksums in a fixed order that the receiver reads by position, with two zero words
	 * in fixed slots. When client.lowMemory is set, the TaggedKey and OptionalAssets words are left
	 * out, so the block shrinks from 36 ints (144 bytes) to 34 (136 bytes).
	 */
	static void writeClientHashesB(BitBuffer b) {
		b.writeInt(DrawableFactory.sourceHolder.getChecksum(-1644653786), -60336735);
		b.writeInt(ValueMapper.archive.getChecksum(-1807170321), -879353385);
		b.writeInt(ClientCallback.archive.getChecksum(-1760946305), -755212093);
		b.writeInt(TableCache.archive.getChecksum(-1562971467), -1206553347);
		b.writeInt(ParamValue.archive.getChecksum(-1689336937), -535927877);
		b.writeInt(Ident.nodeCache.getChecksum(-1411993311), -255795643);
		b.writeInt(OpCode.archive.getChecksum(-1666906693), -281490760);
		b.writeInt(SceneObjectNode.spriteCache.getChecksum(-2084254508), -1844259823);
		b.writeInt(MenuActionHandler.spriteLoader.getChecksum(-2052998804), -1766416193);
		b.writeInt(ModelLoader3.archive.getChecksum(-1460915977), -159988372);
		b.writeInt(CacheArchive.sharedArchive.getChecksum(-1947604333), -1683520754);
		if (!client.lowMemory) {
			b.writeInt(TaggedKey.archiveLoader.getChecksum(-1592211845), 785287493);
		}
		b.writeInt(InsertionComparator.archive.getChecksum(-1352512322), 505476143);
		b.writeInt(SettingsDefinition.archive.getChecksum(-2108893898), -788641608);
		b.writeInt(OpcodeHandler.archive.getChecksum(-1785303193), -521562835);
		b.writeInt(ModelLookup.itemArchive.getChecksum(-1709514039), -1800334753);
		b.writeInt(TableLoader.archive.getChecksum(-2132714066), -247955949);
		b.writeInt(TaskDispatcher.archive.getChecksum(-1870767017), -703632839);
		b.writeInt(IntFloatSorter.archive.getChecksum(-1571963817), -1838856288);
		b.writeInt(ScriptConstants.archive.getChecksum(-1724457912), -1854997219);
		b.writeInt(BufferPool2.archive.getChecksum(-1683203111), 210122646);
		b.writeInt(PixelFormat.archive.getChecksum(-1774074782), -1162136897);
		b.writeInt(ComponentCache.archive.getChecksum(-1881339003), 640391617);
		b.writeInt(EntityDefinition.archiveLoader.getChecksum(-2064227480), -1819015558);
		b.writeInt(Benchmark.archive.getChecksum(-1895546191), -1541290973);
		b.writeInt(CacheLoader.sharedArchive.getChecksum(-2005760726), -293213158);
		b.writeInt(EntryIndex.archive.getChecksum(-1385556237), -270239091);
		b.writeInt(SequenceEffect.effectSource.getChecksum(-1926511818), -419224572);
		// CHOICE: the five archives no word above names, in FieldDecoder's opening order: the loading screen's two (their revisions, kept as the archives are dropped), then the three others always open.
		b.writeInt(TileRotation.getClientSetting(-1804778429), 516972567);
		b.writeInt(BlockCache.getRevision(-4662432), 1022182581);
		b.writeInt(ModelCache2.sharedStore.getChecksum(-1787189831), -9498563);
		b.writeInt(Layer.archive.getChecksum(-1995990016), 265270455);
		b.writeInt(WidgetType.cachedHandler.getChecksum(-1367896211), 164788898);
		b.writeInt(0, 24641542);
		b.writeInt(0, 850620938);
		if (!client.lowMemory) {
			b.writeInt(OptionalAssets.archive.getChecksum(-1971096685), -663634121);
		}
	}

	IntObjectSorter() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.<init>(").append(')').toString());
		}
	}

	/**
	 * Lobby-path start from the stored token with the session flag; same as initLoginSession.
	 */
	static boolean startLoginNoCredentialsC() {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(
				-1L == 6474561781873333265L * sessionToken, true,
				"", "", 6474561781873333265L * sessionToken);
	}

	/**
	 * Same as initLoginSession.
	 */
	static boolean restartLoginSession() {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(
				-1L == 6474561781873333265L * sessionToken, true,
				"", "", 6474561781873333265L * sessionToken);
	}

	static final void executeScriptStepA(ScriptFrame scriptframe, byte b) {
		try {
			ScriptState scriptcall = (scriptframe.dirty ? scriptframe.readyList : scriptframe.pendingList);
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.lc(").append(')').toString());
		}
	}

	/**
	 * Stores the applet and the parameter string for later use; the int argument is not read.
	 */
	public static void setAppletInfo(Applet applet, String string, int i) {
		try {
			Applet2.applet = applet;
			BrowserContext.parameter = string;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.n(").append(')').toString());
		}
	}

	/**
	 * Same as clearCredentials.
	 */
	static void clearCredentialsC() {
		password = "";
		username = "";
	}

	/**
	 * Same order as writeClientHashesB. Both sides must agree on it, including the client.lowMemory
	 * gaps.
	 */
	static void writeClientHashesC(BitBuffer b) {
		b.writeInt(DrawableFactory.sourceHolder.getChecksum(-1841233588), 887021015);
		b.writeInt(ValueMapper.archive.getChecksum(-2088161889), -1666863094);
		b.writeInt(ClientCallback.archive.getChecksum(-1786126033), -1862010650);
		b.writeInt(TableCache.archive.getChecksum(-1534832822), -1008196319);
		b.writeInt(ParamValue.archive.getChecksum(-1367682727), 343154366);
		b.writeInt(Ident.nodeCache.getChecksum(-1643587968), 59740922);
		b.writeInt(OpCode.archive.getChecksum(-1842562956), 396102775);
		b.writeInt(SceneObjectNode.spriteCache.getChecksum(-1768278473), -758122174);
		b.writeInt(MenuActionHandler.spriteLoader.getChecksum(-1704297018), -1174759338);
		b.writeInt(ModelLoader3.archive.getChecksum(-2051489371), 1022862269);
		b.writeInt(CacheArchive.sharedArchive.getChecksum(-2075930543), 799638516);
		if (!client.lowMemory) {
			b.writeInt(TaggedKey.archiveLoader.getChecksum(-1494474850), -1617855621);
		}
		b.writeInt(InsertionComparator.archive.getChecksum(-2132151144), -730323532);
		b.writeInt(SettingsDefinition.archive.getChecksum(-1703338293), -1874023174);
		b.writeInt(OpcodeHandler.archive.getChecksum(-1511820404), 414560782);
		b.writeInt(ModelLookup.itemArchive.getChecksum(-2060249721), 119110819);
		b.writeInt(TableLoader.archive.getChecksum(-1598501524), 112044209);
		b.writeInt(TaskDispatcher.archive.getChecksum(-2011350319), -2113185990);
		b.writeInt(IntFloatSorter.archive.getChecksum(-1834200913), -1343668300);
		b.writeInt(ScriptConstants.archive.getChecksum(-1924704795), -1779482368);
		b.writeInt(BufferPool2.archive.getChecksum(-1786551453), -163991237);
		b.writeInt(PixelFormat.archive.getChecksum(-1409365356), 330042668);
		b.writeInt(ComponentCache.archive.getChecksum(-1556938840), -1575622111);
		b.writeInt(EntityDefinition.archiveLoader.getChecksum(-2083636488), -2075142775);
		b.writeInt(Benchmark.archive.getChecksum(-1886621417), -2106538327);
		b.writeInt(CacheLoader.sharedArchive.getChecksum(-1739353719), -399597733);
		b.writeInt(EntryIndex.archive.getChecksum(-1661151522), -2066425366);
		b.writeInt(SequenceEffect.effectSource.getChecksum(-1445246998), 870453022);
		b.writeInt(TileRotation.getClientSetting(-1727721571), -55966430);
		b.writeInt(BlockCache.getRevision(164248720), -2045440791);
		b.writeInt(ModelCache2.sharedStore.getChecksum(-1533599726), 565665267);
		b.writeInt(Layer.archive.getChecksum(-1840757209), -2114156066);
		b.writeInt(WidgetType.cachedHandler.getChecksum(-1832232047), -879520372);
		b.writeInt(0, 58932488);
		b.writeInt(0, -44223629);
		if (!client.lowMemory) {
			b.writeInt(OptionalAssets.archive.getChecksum(-1364321351), -531514426);
		}
	}

	/**
	 * Same order as writeClientHashesB: 34 ints, or 36 when client.lowMemory is false.
	 */
	static void writeClientHashesA(BitBuffer b) {
		b.writeInt(DrawableFactory.sourceHolder.getChecksum(-1741303735), -577718145);
		b.writeInt(ValueMapper.archive.getChecksum(-2061784820), 302752006);
		b.writeInt(ClientCallback.archive.getChecksum(-1537784274), -361847936);
		b.writeInt(TableCache.archive.getChecksum(-1618723647), 28386913);
		b.writeInt(ParamValue.archive.getChecksum(-1917432552), -658670300);
		b.writeInt(Ident.nodeCache.getChecksum(-1422846131), -162462457);
		b.writeInt(OpCode.archive.getChecksum(-2038538306), 829345743);
		b.writeInt(SceneObjectNode.spriteCache.getChecksum(-1527561750), 943178266);
		b.writeInt(MenuActionHandler.spriteLoader.getChecksum(-2083256607), -5106132);
		b.writeInt(ModelLoader3.archive.getChecksum(-1717133199), -1715285166);
		b.writeInt(CacheArchive.sharedArchive.getChecksum(-1918931496), -319183123);
		if (!client.lowMemory) {
			b.writeInt(TaggedKey.archiveLoader.getChecksum(-1629896704), -1884878627);
		}
		b.writeInt(InsertionComparator.archive.getChecksum(-1614866643), -1860210367);
		b.writeInt(SettingsDefinition.archive.getChecksum(-1900093069), -1739092567);
		b.writeInt(OpcodeHandler.archive.getChecksum(-1488865297), -1057683430);
		b.writeInt(ModelLookup.itemArchive.getChecksum(-1620527124), -248692474);
		b.writeInt(TableLoader.archive.getChecksum(-2057734912), -1055180585);
		b.writeInt(TaskDispatcher.archive.getChecksum(-2123928592), -550184621);
		b.writeInt(IntFloatSorter.archive.getChecksum(-1859203949), 433838655);
		b.writeInt(ScriptConstants.archive.getChecksum(-1505626332), 566856075);
		b.writeInt(BufferPool2.archive.getChecksum(-2029270410), -1613276273);
		b.writeInt(PixelFormat.archive.getChecksum(-1566235099), -1883032969);
		b.writeInt(ComponentCache.archive.getChecksum(-1514375692), 805044283);
		b.writeInt(EntityDefinition.archiveLoader.getChecksum(-2077119407), 183885784);
		b.writeInt(Benchmark.archive.getChecksum(-1372434526), 855491282);
		b.writeInt(CacheLoader.sharedArchive.getChecksum(-1564129246), -1461724008);
		b.writeInt(EntryIndex.archive.getChecksum(-1564519226), -130545749);
		b.writeInt(SequenceEffect.effectSource.getChecksum(-1930690054), -2047374921);
		b.writeInt(TileRotation.getClientSetting(-1911057288), 290361830);
		b.writeInt(BlockCache.getRevision(65667775), 943549376);
		b.writeInt(ModelCache2.sharedStore.getChecksum(-1765630142), -498683248);
		b.writeInt(Layer.archive.getChecksum(-2064873411), 775467667);
		b.writeInt(WidgetType.cachedHandler.getChecksum(-2114221243), -378348511);
		b.writeInt(0, -273917915);
		b.writeInt(0, -1748983129);
		if (!client.lowMemory) {
			b.writeInt(OptionalAssets.archive.getChecksum(-1618367803), 445223888);
		}
	}

	/**
	 * Same body as beginLogin: takes credentials, checks length and canLogin, switches to game
	 * state 17.
	 */
	public static void setWorldIdFlushed(String username, String password) {
		if (username.length() > 320) {
			return;
		}
		if (!Connection.canLogin(-1234474011)) {
			return;
		}
		Bzip2Decoder.prepare(-225903824);
		IntObjectSorter.username = username;
		IntObjectSorter.password = password;
		AudioMixer.changeGameState(17, 340466248);
	}

	/**
	 * Only a paused attempt (decoded 105) moves on, to the state set after the login packet is
	 * sent, so the next processLoginState call reads a response byte. Any other state is left as
	 * it is.
	 */
	public static void resumeLoginState() {
		if (-610332685 * loginState != 105) {
			return;
		}
		loginState = 655151097;
	}

	/**
	 * Same as resumeLoginState.
	 */
	public static void resumeLoginFromScript() {
		if (-610332685 * loginState != 105) {
			return;
		}
		loginState = 655151097;
	}

	static void onEventC(int value) {
	}

	// Quick sort of the keys, moving each value along with its key.
	public static void sortParallel(int keys[], Object values[], int low, int high, int dummy) {
		try {
			// Bounds are inclusive; a range of one element or an empty one (low >= high) is left
			// as it is. The int argument is not read.
			if (low < high) {
				// The middle key is the pivot and is swapped to high along with its value, so the
				// loop covers low..high-1.
				int middle = (low + high) / 2;
				int store = low;
				int pivot = keys[middle];
				keys[middle] = keys[high];
				keys[high] = pivot;
				Object pivotValue = values[middle];
				values[middle] = values[high];
				values[high] = pivotValue;
				// Keys go left when below pivot + (index & tieBreak), so keys equal to the pivot
				// go left only at odd indexes. A pivot of Integer.MAX_VALUE sets tieBreak 0,
				// because pivot + 1 would wrap to Integer.MIN_VALUE. Example: pivot 5, key 5 at
				// index 3 goes left (5 < 6); at index 4 it stays (5 < 5 is false).
				int tieBreak = 0x7fffffff == pivot ? 0 : 1;
				for (int index = low; index < high; index++) {
					if (keys[index] < pivot + (index & tieBreak)) {
						int key = keys[index];
						keys[index] = keys[store];
						keys[store] = key;
						Object value = values[index];
						values[index] = values[store];
						values[store++] = value;
					}
				}
				// Puts the pivot and its value at store, then sorts each side without it. Example:
				// [3, 1, 2] moves pivot 1 to the end, giving [3, 2, 1]; nothing is below it, so
				// store stays 0 and the placement gives [1, 2, 3]; the calls then cover (0, -1)
				// and (1, 2).
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortParallel(keys, values, low, store - 1, -1490285052);
				sortParallel(keys, values, store + 1, high, 941874096);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					new StringBuilder().append("w.o(").append(')').toString());
		}
	}

	/**
	 * Same game-path token start as startLoginNoCredentialsD.
	 */
	static boolean startLoginNoCredentialsB() {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		return startLoginAltWorldB2(
				-1L == 6474561781873333265L * sessionToken, true,
				"", "", 6474561781873333265L * sessionToken);
	}

	/**
	 * Lobby-path start from saved session data. When client.sessionData is set, its first two
	 * little-endian longs replace the token and timestamp. A decoded token below 0, including -1
	 * for none, reports 35 and returns false without starting; otherwise it starts flagged, not
	 * new, with empty credentials.
	 */
	static boolean startLoginNoCredentials() {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		if (null != client.sessionData) {
			BufferHolder buffer = new BufferHolder(client.sessionData);
			sessionToken = buffer.readLongLE((byte) 17) * 708605824746790129L;
			sessionTimestamp = buffer.readLongLE((byte) 0) * 4371785407682591395L;
		}
		if (6474561781873333265L * sessionToken < 0L) {
			ItemCountProvider.setLoginResponse(35, -2106570111);
			return false;
		}
		return startLoginAltWorldB2(false, true, "", "",
				6474561781873333265L * sessionToken);
	}

	/**
	 * Same as startLoginNoCredentials.
	 */
	static boolean startLoginFromSessionData() {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		if (null != client.sessionData) {
			BufferHolder buffer = new BufferHolder(client.sessionData);
			sessionToken = buffer.readLongLE((byte) 8) * 708605824746790129L;
			sessionTimestamp = buffer.readLongLE((byte) -46) * 4371785407682591395L;
		}
		if (6474561781873333265L * sessionToken < 0L) {
			ItemCountProvider.setLoginResponse(35, -2108872556);
			return false;
		}
		return startLoginAltWorldB2(false, true, "", "",
				6474561781873333265L * sessionToken);
	}

	/**
	 * Like startLoginNoCredentials, but on the game path (client.connection).
	 */
	static boolean startSecondaryLoginFromSessionData() {
		ArgChecks.counter = 932860283;
		loginBuffer = client.connection;
		if (null != client.sessionData) {
			BufferHolder buffer = new BufferHolder(client.sessionData);
			sessionToken = buffer.readLongLE((byte) -85) * 708605824746790129L;
			sessionTimestamp = buffer.readLongLE((byte) -93) * 4371785407682591395L;
		}
		if (6474561781873333265L * sessionToken < 0L) {
			ItemCountProvider.setLoginResponse(35, -1976339679);
			return false;
		}
		return startLoginAltWorldB2(false, true, "", "",
				6474561781873333265L * sessionToken);
	}

	/**
	 * Same as requestWorldCheck.
	 */
	public static void checkWorldAccess() {
		if (10 != 320640379 * client.gameState) {
			return;
		}
		if (!Opcode.isEnabled(940315216) && !ScriptOpcodes3.isSessionActive(2073952437)) {
			AudioMixer.changeGameState(9, 340466248);
		} else {
			return;
		}
	}

	/**
	 * Same lobby-path credential start as startLoginAltWorldB.
	 */
	static boolean startLoginWithCredentialsB(String username, String password) {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(false, false, username, password, -1L);
	}

	/**
	 * Same lobby-path credential start as startLoginAltWorldB.
	 */
	static boolean startLoginWithCredentials(String username, String password) {
		ArgChecks.counter = -627090498;
		loginBuffer = client.secondaryConnection;
		return startLoginAltWorldB2(false, false, username, password,
				-1L);
	}

	/**
	 * Same as flushPendingQueue.
	 */
	static void flushPendingQueueAlt() {
		// CHOICE: the pending queue this flushes is TaskDispatcher's (pendingQueue, drained by processQueue); no other queue is pending.
		TaskDispatcher.processQueue();
	}

	/**
	 * Same as setWorldIdFromInputAlt: may drop the token, stores the id, closes the lobby
	 * connection, switches to game state 7.
	 */
	public static void setWorldIdFlushedAlt(int newWorldId) {
		if (!Connection.canLogin(-945801267)) {
			return;
		}
		if (sessionWorldId * -50278049 != newWorldId) {
			sessionToken = -708605824746790129L;
		}
		sessionWorldId = newWorldId * -262681953;
		client.secondaryConnection.close(-2013892311);
		AudioMixer.changeGameState(7, 340466248);
	}

	/**
	 * Same as requestWorldCheck.
	 */
	public static void requestWorldSelect() {
		if (10 != 320640379 * client.gameState) {
			return;
		}
		if (!Opcode.isEnabled(1118497031) && !ScriptOpcodes3.isSessionActive(1037595467)) {
			AudioMixer.changeGameState(9, 340466248);
		} else {
			return;
		}
	}

	/**
	 * Same as setWorldIdFromInputAlt.
	 */
	public static void setWorldIdFlushedB(int newWorldId) {
		if (!Connection.canLogin(-339323710)) {
			return;
		}
		if (sessionWorldId * -50278049 != newWorldId) {
			sessionToken = -708605824746790129L;
		}
		sessionWorldId = newWorldId * -262681953;
		client.secondaryConnection.close(-1803289453);
		AudioMixer.changeGameState(7, 340466248);
	}
}
