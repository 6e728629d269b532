package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheDownloadTest {

	@Test
	void theMasterIndexReplyIsReadByTheHandlerAndRefusedByCharTableOnItsSignature(@TempDir File home) throws Exception {
		// Every shared static this test replaces is saved here and restored in finally, because
		// other tests read the same client-wide fields.
		String userHome = System.getProperty("user.home");
		ModeConstants game = client.game;
		SettingsStore preferences = ClientVarSource.preferences;
		SocketEndpoint endpoint = Labels.hoverTarget;
		PacketHandlerBase handler = SceneState.sharedRenderer;
		ChunkType stage = CacheArchive.currentServer;
		FrameCache loader = CameraAngle.archiveLoader;
		// user.home points at the temporary directory before openCache and loadSettings run, so
		// what they open lies there.
		System.setProperty("user.home", home.getPath());
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		// Port 0 lets the system pick a free port; the backlog of 1 is enough for the single
		// connection.
		try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
			server.setSoTimeout(5000);
			// client.init's pieces (as in ClientStartTest); the update server's endpoint is put on
			// this server's port through the world its setter takes (port 13099 + world), on a new
			// endpoint as at the start (the setter keeps an old one's port choice).
			Labels.hoverTarget = null;
			client.game = ModeConstants.DEFAULT_MODE;
			client.openCache();
			ClientVarSource.preferences = ScriptOps2.loadSettings(0);
			// The world is the port minus 13099; a server on port 50000 gives world 36901.
			Labels.setHoverTarget("127.0.0.1", server.getLocalPort() - 13099);
			SceneState.sharedRenderer = new ConnectionHandler();
			CacheArchive.currentServer = ChunkType.list(0)[0];
			// Cleared so that loadGameStep(0) builds a new loader, whose fileRef is the
			// master-index request watched below.
			CameraAngle.archiveLoader = null;
			assertEquals(0, FieldDecoder.loadGameStep(0));
			BufferStream master = CameraAngle.archiveLoader.fileRef;

			new client().connectUpdateServer();
			try (Socket peer = server.accept()) {
				peer.setSoTimeout(5000);
				SceneState.sharedRenderer.isReady((byte) 0);
				new DataInputStream(peer.getInputStream()).readFully(new byte[18]); // handshake, flag, request

				// The master index as CharTable reads it: compression 0 and length, then one entry
				// count, 80 bytes per entry and the signature over the rest (here not the maker's).
				byte[] payload = new byte[1 + 80 + 128];
				// Entry count 1 and an all-zero 80-byte entry, then bytes 81 to 208 as a 128-byte
				// signature of 0x5a.
				payload[0] = 1;
				Arrays.fill(payload, 81, payload.length, (byte) 0x5a);
				// Compression byte 0, then the payload length 209 as a big-endian int, then the
				// payload.
				byte[] container = ByteBuffer.allocate(5 + payload.length).put((byte) 0).putInt(payload.length).put(payload).array();
				// The handler's chunk header: archive 255 in the type byte, group 255 with the top
				// bit clear (an urgent request's reply).
				OutputStream out = peer.getOutputStream();
				out.write(new byte[] { -1, 0, 0, 0, -1 });
				out.write(container);
				out.flush();

				long deadline = System.currentTimeMillis() + 5000;
				// isReady is called on every pass, so the handler keeps running while the test
				// waits for the request to complete.
				while (master.running && System.currentTimeMillis() < deadline) {
					assertTrue(SceneState.sharedRenderer.isReady((byte) 0));
					Thread.sleep(10);
				}
				assertFalse(master.running, "the reply was not completed");
				assertArrayEquals(container, master.getData(0));

				// The loader hands the bytes to CharTable, whose signature check refuses them: the
				// stage stays on the first one, with no index table.
				WrappedException refused = assertThrows(WrappedException.class, () -> FieldDecoder.loadGameStep(0));
				assertEquals("nm.<init>() mu.n() qw.j()", refused.detail);
				assertEquals(RuntimeException.class, refused.original.getClass());
				assertNull(CameraAngle.archiveLoader.activeIndex);
				assertSame(ChunkType.list(0)[0], CacheArchive.currentServer);
			}
		} finally {
			// The cache is closed before the other restores, so nothing stays open in the
			// directory JUnit deletes.
			client.closeCache();
			System.setProperty("user.home", userHome);
			client.game = game;
			ClientVarSource.preferences = preferences;
			Labels.hoverTarget = endpoint;
			SceneState.sharedRenderer = handler;
			CacheArchive.currentServer = stage;
			CameraAngle.archiveLoader = loader;
		}
	}
}
