package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NewsFetcherTest {

	private HttpServer server;
	/**
	 * These are volatile because the HTTP handler thread writes asked and reads reply while the
	 * test thread does the reverse.
	 */
	private volatile String reply;
	private volatile String asked;
	private SocketEndpoint target;
	private ModeConstants gameType;

	@BeforeEach
	void startServer() throws Exception {
		// Loopback with port 0 takes a free local port, and a backlog of 0 takes the system
		// default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/news.ws", exchange -> {
			asked = exchange.getRequestURI().toString();
			// In ISO-8859-1 each character is one byte, so body.length is the content length.
			byte[] body = reply.getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// The active target and game type are put back after each test, because the setup below
		// sets them.
		target = Labels.activeTarget;
		gameType = client.gameType;
		client.gameType = ModeConstants.MODE_NORMAL;
		// The news is asked of the active world on port 7000 plus the world's offset.
		Camera.initSessionEntry(server.getAddress().getPort() - 7000, "127.0.0.1", 0);
	}

	@AfterEach
	void stopServer() {
		Labels.activeTarget = target;
		client.gameType = gameType;
		server.stop(0);
	}

	/** A login slide holding one text widget, built as FieldDecoder's slides are. */
	private static Manager slideWithTextWidget(WidgetManager widgets) {
		TileDefinition layout = new TileDefinition();
		layout.widgets.add(new LayoutDescriptor(0, Justification.NONE, null, 0, 0, 0, 0, 0, 0, 0, false));
		return new Manager(layout, 0, 0, widgets);
	}

	@Test
	void threeLinesAreOneNewsItemAndTheSlideIsReady() throws Exception {
		reply = "Title\nBody\nDate\n";
		WidgetManager widgets = new WidgetManager(null, null);
		Manager slide = slideWithTextWidget(widgets);
		long deadline = System.currentTimeMillis() + 5000;
		// The fetch runs on its own thread, so progress is polled until it reaches 100 or five
		// seconds pass.
		while (slide.getLoadProgress(0) < 100 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(100, slide.getLoadProgress(0));
		assertEquals("/news.ws?game=0", asked);
		GameLoop item = widgets.ensureState(0).getNewsItemChecked(0, 0);
		assertEquals("Title", item.primaryText);
		assertEquals("Body", item.secondaryText);
		assertEquals("Date", item.tertiaryText);
		// Three lines make one item, so there is no item at index 1.
		assertNull(widgets.ensureState(0).getNewsItemChecked(1, 0));
	}

	@Test
	void aLineCountNotAMultipleOfThreeIsNotLoaded() throws Exception {
		reply = "Title\nBody\n";
		WidgetManager widgets = new WidgetManager(null, null);
		Manager slide = slideWithTextWidget(widgets);
		// Progress is 0 before the fetch and still 0 after it, because two lines are no item.
		assertEquals(0, slide.getLoadProgress(0));
		NewsFetcher news = widgets.ensureState(0);
		// The test waits on the fetch thread itself, since progress never reaches 100 here.
		news.fetchThread.join(5000);
		assertFalse(news.fetchThread.isAlive());
		assertEquals("/news.ws?game=0", asked);
		assertEquals(0, slide.getLoadProgress(0));
		assertNull(news.getNewsItemChecked(0, 0));
	}
}
