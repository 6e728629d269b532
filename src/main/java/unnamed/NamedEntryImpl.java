package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * The connector every SocketConnector factory builds: the routed way to the stored host and port
 * that SocketEndpoint takes in its third state ("routed on port"). It asks the JVM's proxy
 * selector for the route to socket://host:port and goes through the first proxy that answers:
 * a SOCKS proxy directly, an HTTP proxy with a CONNECT request; a DIRECT route, or none, is a
 * plain socket.
 */
final class NamedEntryImpl extends SocketConnector {

	@Override
	public Socket getSocket(int unused) throws IOException {
		int port = this.port * 424167235;
		List<Proxy> proxies;
		try {
			proxies = ProxySelector.getDefault().select(new URI("socket://" + this.host + ":" + port));
		} catch (URISyntaxException | IllegalArgumentException | NullPointerException e) {
			return this.connectDefault();
		}

		IOException failure = null;
		for (Proxy proxy : proxies) {
			try {
				// A DIRECT entry ends the search at once; later proxies are never tried.
				if (proxy.type() == Proxy.Type.DIRECT) {
					return this.connectDefault();
				}

				if (proxy.type() == Proxy.Type.SOCKS) {
					Socket socket = new Socket(proxy);
					socket.connect(new InetSocketAddress(this.host, port));
					return socket;
				}

				// An HTTP proxy whose address is not an InetSocketAddress is skipped.
				if (proxy.address() instanceof InetSocketAddress) {
					return this.connectThroughHttp((InetSocketAddress) proxy.address(), port);
				}
			} catch (IOException e) {
				// Only the last failure is kept; it is thrown only if no later proxy connects.
				failure = e;
			}
		}

		if (failure != null) {
			throw failure;
		}

		// An empty proxy list also gives a plain socket.
		return this.connectDefault();
	}

	@Override
	public Socket connectDefault() throws IOException {
		return this.openSocket((byte) 0);
	}

	/**
	 * Opens a tunnel through an HTTP proxy: CONNECT host:port, then the proxy's status line must
	 * carry 200 before the socket is handed back; its headers are read up to the blank line.
	 */
	Socket connectThroughHttp(InetSocketAddress proxy, int port) throws IOException {
		Socket socket = new Socket(proxy.getHostString(), proxy.getPort());
		OutputStream out = socket.getOutputStream();
		// HTTP/1.0 with no headers. ISO-8859-1 keeps every character to one byte.
		out.write(("CONNECT " + this.host + ":" + port + " HTTP/1.0\r\n\r\n").getBytes("ISO-8859-1"));
		out.flush();
		InputStream in = socket.getInputStream();
		StringBuilder statusLine = new StringBuilder();
		int previous = -1;
		int current;
		int lineLength = 0;
		boolean firstLine = true;
		while ((current = in.read()) != -1) {
			if (current == '\n') {
				// An empty line, or one holding only \r, ends the headers. The socket is returned
				// positioned just after them, so the tunnelled stream starts on the target's first
				// byte.
				if (lineLength == 0 || (lineLength == 1 && previous == '\r')) {
					break;
				}

				firstLine = false;
				lineLength = 0;
			} else {
				// Only the first line is kept. For example, "HTTP/1.0 200 Connection established"
				// splits so that parts[1] is 200.
				if (firstLine) {
					statusLine.append((char) current);
				}

				lineLength++;
			}

			previous = current;
		}

		String[] parts = statusLine.toString().trim().split(" ");
		// An end of stream before any status line, or any code but 200, closes the socket and
		// fails the connect.
		if (parts.length < 2 || !parts[1].equals("200")) {
			socket.close();
			throw new IOException(statusLine.toString().trim());
		}

		return socket;
	}
}
