package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientStartTest {

	@Test
	void initOpensTheCacheAndTheLoadersFirstStepAsksTheUpdateServerOnItsPortsInTurn(@TempDir File home) throws Exception {
		// client.init's pieces, without its window and canvas (no display in CI).
		Properties params = new Properties();
		try (InputStream in = client.class.getResourceAsStream("/params.properties")) {
			params.load(in);
		}
		String host = new URL(params.getProperty("codebase")).getHost();
		String userHome = System.getProperty("user.home");
		// The cache is created under user.home, so it points at the temporary folder until the
		// finally block puts the old value back.
		System.setProperty("user.home", home.getPath());
		try {
			client.game = ModeConstants.DEFAULT_MODE;
			client.openCache();
			File cache = new File(home, ".unnamed_cache" + File.separator + client.game.name);
			for (String name : new String[] { "random.dat", "cache.dat", "cache.idx0", "cache.idx255" }) {
				assertTrue(new File(cache, name).isFile(), name);
			}
			ClientVarSource.preferences = ScriptOps2.loadSettings(0);
			Labels.setHoverTarget(host, Integer.parseInt(params.getProperty("1")));
			SceneState.sharedRenderer = new ConnectionHandler();

			// The loader's first stage asks for the master index and waits for it.
			CacheArchive.currentServer = ChunkType.list(0)[0];
			// The first step returns 0 while it still waits for the master index.
			assertEquals(0, FieldDecoder.loadGameStep(0));

			// The frame loop's step: with nothing on 13100 the attempt fails and moves to 41100.
			InetAddress loopback = InetAddress.getByName(host);
			ServerSocket alternate = null;
			try {
				// Binding 13100 and closing it at once checks that the port is free, so the first
				// attempt fails. Holding 41100 open lets the second attempt connect. If either
				// port is taken, the test is skipped rather than failed.
				new ServerSocket(13100, 1, loopback).close();
				alternate = new ServerSocket(41100, 1, loopback);
			} catch (IOException e) {
				assumeTrue(false, "port 13100 or 41100 taken");
			}
			client shell = new client();
			shell.connectUpdateServer();
			// After one failed attempt the target has moved to the alternate port.
			assertEquals(41100, Labels.hoverTarget.getPort((byte) 0));
			// Clearing the retry time lets the second attempt run now instead of waiting for its
			// back-off.
			shell.updateServerRetryAt = 0L;
			shell.connectUpdateServer();
			// Without a timeout, accept would block the run forever if the client never connects.
			alternate.setSoTimeout(5000);
			try (ServerSocket server = alternate; Socket peer = server.accept()) {
				peer.setSoTimeout(5000);
				SceneState.sharedRenderer.isReady((byte) 0);
				// Handshake, the logged-out flag, then request 1 (urgent) for archive 255, group 255.
				byte[] sent = new byte[18];
				// readFully waits for all 18 bytes or times out after 5 s. A short write fails
				// here rather than at the comparison.
				new DataInputStream(peer.getInputStream()).readFully(sent);
				assertArrayEquals(new byte[] { 6, 3, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 1, -1, 0, 0, 0, -1 }, sent);
			}
		} finally {
			SceneState.sharedRenderer.setMode((short) 0);
			client.closeCache();
			System.setProperty("user.home", userHome);
		}
	}
}
