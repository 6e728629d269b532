package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

class ErrorReportTest {

	@Test
	void aReportCarriesTheTrailAndTheShellsBuildNumbersToTheCodeBase() throws Exception {
		// The shell's static initializer sets the build numbers the report sends.
		Class.forName("unnamed.client");
		BlockingQueue<String> queries = new ArrayBlockingQueue<>(4);
		// Port 0 lets the system pick a free port, and the server listens on loopback only.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The handler's add throws if more than four requests arrive before any is taken.
			queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
			// The length 1 matches the single byte written below.
			exchange.sendResponseHeaders(200, 1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write('0');
			}
		});
		server.start();
		// Saved here and put back in finally, so later tests see the host they had.
		Applet host = ClientUtils.appletHost;
		try {
			// Applet's own constructor refuses to run headless; only its stub (the shell's
			// HostStub, whose code base is the local server) is used here.
			Applet applet = (Applet) ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(Applet.class, Object.class.getDeclaredConstructor()).newInstance();
			URL codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			applet.setStub(new client.HostStub(applet, new Properties(), codeBase));
			ClientUtils.appletHost = applet;

			RuntimeException wrapped = ExceptionWrapper.wrap(new IllegalStateException("boom"), "xx.y(" + ')');
			ErrorLogger.reportClientError(null, wrapped, 0);

			// Waits up to 5 s. Null means no request reached the server.
			String request = queries.poll(5, TimeUnit.SECONDS);
			assertNotNull(request);
			assertTrue(request.startsWith("/clienterror.ws?c=799&cs=1&"), request);
			// The error is taken to be the last parameter: everything after "&e=" to the end is
			// decoded.
			String error = URLDecoder.decode(request.substring(request.indexOf("&e=") + 3), StandardCharsets.ISO_8859_1);
			assertTrue(error.startsWith("xx.y() | "), error);
			assertTrue(error.endsWith("java.lang.IllegalStateException: boom"), error);
		} finally {
			ClientUtils.appletHost = host;
			// A delay of 0 stops the server at once.
			server.stop(0);
		}
	}
}
