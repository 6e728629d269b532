package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the data of a container whose compression type is neither 0 (stored) nor 1 (bzip2,
 * BlockDecompressor): LayoutVariant.decompress hands it the buffer positioned after the 9-byte
 * header and the output array sized to the unpacked length. One instance is shared
 * (Archive.stateGuard) and callers lock on it.
 * CHOICE: the data is read as a gzip member (java.util.zip), the other common container
 * compression; the files name no format for these types.
 */
public class StateGuard {

	void decompress(BufferHolder buffer, byte[] output, int unused) {
		// The position is stored scaled; this gives the real byte offset just past the header.
		int offset = buffer.position * 457405365;
		InputStream raw = new ByteArrayInputStream(buffer.data, offset, buffer.data.length - offset);
		try (InputStream in = new GZIPInputStream(raw)) {
			int done = 0;
			// read may return fewer bytes than asked, hence the loop. An early end throws with the
			// bytes got and expected. Data beyond output.length is never read.
			while (done < output.length) {
				int read = in.read(output, done, output.length - done);
				if (read < 0) {
					throw new RuntimeException(done + " " + output.length);
				}
				done += read;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
