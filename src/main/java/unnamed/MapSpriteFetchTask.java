package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

/**
 * Fetches one URL for a MapSpriteRequester on its executor and gives the bytes as a ByteBlob. On a
 * failure the requester refuses new requests for a while (it compares lastRequestTime against the
 * clock). Either way the request stops counting as pending and is marked finished.
 */
public class MapSpriteFetchTask implements Callable {

	final MapSpriteRequester requester;
	final URL url;
	final FutureByteLoader request;

	MapSpriteFetchTask(MapSpriteRequester requester, URL url, FutureByteLoader request) {
		this.requester = requester;
		this.url = url;
		this.request = request;
	}

	@Override
	public Object call() throws IOException {
		try {
			URLConnection connection = url.openConnection();
			// Both timeouts make a stalled server end in an IOException instead of blocking the
			// executor thread.
			connection.setConnectTimeout(MapSpriteRequester.TIMEOUT_MS);
			connection.setReadTimeout(MapSpriteRequester.TIMEOUT_MS);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] chunk = new byte[4096];
				// Reads until end of stream, so the whole body is held in memory.
				for (int read = in.read(chunk); read != -1; read = in.read(chunk)) {
					out.write(chunk, 0, read);
				}
			}
			return new ByteBlob(out.toByteArray());
		} catch (IOException e) {
			// Only an IOException starts the back-off; any other exception skips this line.
			requester.lastRequestTime = MonotonicClock.currentTimeChecked(-270635168) * -177807716223050401L;
			throw e;
		} finally {
			// Runs on success and on failure, so the pending count always drops once per task.
			requester.pendingCount -= 507009763;
			request.running = false;
		}
	}
}
