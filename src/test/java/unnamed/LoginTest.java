package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class LoginTest {

	/** The refusing code the server answers the handshake with. */
	static final int REFUSED = 7;

	@Test
	void gameLoginWritesItsHandshakeAndARefusalEndsTheLoginWithThatCode() throws Exception {
		OutgoingPacket2 savedConnection = client.connection;
		OutgoingPacket2 savedLoginBuffer = IntObjectSorter.loginBuffer;
		SocketEndpoint savedActive = Labels.activeTarget;
		int savedCounter = ArgChecks.counter;
		int savedSlotA = IntObjectSorter.worldSlotA;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(5000);
			// The game world as client.init sets it, on the local server's port.
			Labels.assignActiveTarget(1, "127.0.0.1");
			Labels.activeTarget.port = 1624294683 * server.getLocalPort();
			client.connection = new OutgoingPacket2();

			// The server reads the handshake, refuses it, then sees the client close the socket.
			CompletableFuture<int[]> received = CompletableFuture.supplyAsync(() -> {
				try (Socket peer = server.accept()) {
					peer.setSoTimeout(5000);
					InputStream in = peer.getInputStream();
					int first = in.read();
					peer.getOutputStream().write(REFUSED);
					peer.getOutputStream().flush();
					return new int[] { first, in.read() };
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});

			// The script op's login on the game connection, then the frame loop's steps.
			assertTrue(TextureLoader.submitLogin("user", "pass", 0));
			assertEquals(13, IntObjectSorter.loginState * -610332685);
			long deadline = System.currentTimeMillis() + 5000;
			while (IntObjectSorter.loginState != 0 && System.currentTimeMillis() < deadline) {
				IntObjectSorter.processLoginState();
				Thread.sleep(2);
			}

			// The handshake is the opcode alone (not a new account); after the refusal: end of stream.
			int[] seen = received.get(5, TimeUnit.SECONDS);
			assertArrayEquals(new int[] { AnimationOps.LOGIN_HANDSHAKE.opcode * -625939063, -1 }, seen);
			// The login is over (state 0), its message is the server's code, the stream is dropped.
			assertEquals(0, IntObjectSorter.loginState * -610332685);
			assertEquals(REFUSED, IntObjectSorter.worldSlotA * -1304024945);
			assertEquals(null, client.connection.getStream(0));
		} finally {
			if (IntObjectSorter.loginBuffer != null) {
				IntObjectSorter.loginBuffer.close(0);
			}
			IntObjectSorter.loginState = 0;
			IntObjectSorter.stateTicks = 0;
			IntObjectSorter.retryCount = 0;
			IntObjectSorter.worldSlotA = savedSlotA;
			IntObjectSorter.loginBuffer = savedLoginBuffer;
			ArgChecks.counter = savedCounter;
			client.connection = savedConnection;
			Labels.activeTarget = savedActive;
		}
	}

	@Test
	void sessionLoginBlockCarriesTheBuildAndTheShellsSubBuildNumber() throws Exception {
		Class.forName("unnamed.client");
		OutgoingPacket2 savedConnection = client.secondaryConnection;
		SocketEndpoint savedPrimary = Labels.primaryTarget;
		String savedSettings = client.settingsString;
		ClientSettings savedLanguage = client.language;
		ModeConstants savedGameType = client.gameType;
		SystemMemory savedMemory = ScriptOps.systemMemory;
		int[] savedKeys = ServerSession.sessionKeys;
		int savedTicks = ServerSession.idleTicks;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(5000);
			// The lobby endpoint as client.init sets it, on the local server's port.
			Labels.primaryTarget = null;
			Labels.setPrimaryTarget("127.0.0.1", 0);
			Labels.primaryTarget.port = 1624294683 * server.getLocalPort();
			client.secondaryConnection = new OutgoingPacket2();
			client.settingsString = "settings";
			client.language = client.languageFor(0);
			client.gameType = ModeConstants.MODE_NORMAL;
			ScriptOps.systemMemory = new SystemMemory(true);
			// The server reads the block: opcode, length, then that many bytes.
			CompletableFuture<byte[]> received = CompletableFuture.supplyAsync(() -> {
				try (Socket peer = server.accept()) {
					peer.setSoTimeout(5000);
					DataInputStream in = new DataInputStream(peer.getInputStream());
					byte[] block = new byte[3];
					in.readFully(block);
					block = Arrays.copyOf(block, 3 + ((block[1] & 255) << 8 | block[2] & 255));
					in.readFully(block, 3, block.length - 3);
					return block;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// The frame loop's step with the flow started (SlotHolder.cache = primary).
			SlotHolder.cache = Dispatcher.primary;
			ClientStateController.runLoginFlow(0);
			byte[] block = received.get(5, TimeUnit.SECONDS);
			BufferHolder in = new BufferHolder(block);
			assertEquals(AnimationOps.current.opcode * -625939063, in.readUnsignedByte((byte) 0));
			assertEquals(block.length - 3, in.readUnsignedShort(0));
			assertEquals(799, in.readIntBE(0));
			assertEquals(1, in.readIntBE(0));
			// The RSA-wrapped keys (a short length, then the bytes), then the XTEA range.
			int encrypted = in.readUnsignedShort(0) + 457405365 * in.position;
			in.decryptXtea(ServerSession.sessionKeys, encrypted, block.length, (byte) 0);
			in.position = 2075402909 * encrypted;
			assertEquals("settings", in.readString(0));
			assertEquals(-1073783205 * client.affiliateId, in.readIntBE(0));
			assertEquals(1, in.readUnsignedShort(0));
		} finally {
			SlotHolder.cache = null;
			client.secondaryConnection.close(0);
			client.secondaryConnection = savedConnection;
			Labels.primaryTarget = savedPrimary;
			client.settingsString = savedSettings;
			client.language = savedLanguage;
			client.gameType = savedGameType;
			ScriptOps.systemMemory = savedMemory;
			ServerSession.sessionKeys = savedKeys;
			ServerSession.idleTicks = savedTicks;
		}
	}

	@Test
	void theScriptsResumeOpPutsALoginHeldForAScriptStepBackToWaitingForTheReply() throws Exception {
		int savedState = IntObjectSorter.loginState;
		try {
			// The reply handler holds the login in the script step (105); op 62 resumes it.
			IntObjectSorter.loginState = IntObjectSorter.STATE_SCRIPT_STEP * 1423122747;
			EntryDefinition.execute(OptionFlag.allEntries(0)[62], new ScriptFrame(), 0);
			assertEquals(IntObjectSorter.STATE_LOGIN_WAIT, IntObjectSorter.loginState * -610332685);
		} finally {
			IntObjectSorter.loginState = savedState;
		}
	}
}
