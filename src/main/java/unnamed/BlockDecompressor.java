package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 data of a compression-type-1 container (LayoutVariant.decompress) with the
 * bzip2 decoder of commons-compress.
 */
final class BlockDecompressor {

	/** The magic that starts a bzip2 stream, with the largest block size (900k), which fits any block. */
	static final byte[] STREAM_HEADER = {'B', 'Z', 'h', '9'};

	/**
	 * Fills output[0..outputLength) from the length bytes of data that start at offset. Data stored
	 * without the stream magic gets it put in front. A stream that ends early or is damaged throws,
	 * as LayoutVariant does for a bad container.
	 */
	static void decompress(byte[] output, int outputLength, byte[] data, int length, int offset) {
		InputStream raw = new ByteArrayInputStream(data, offset, length);
		// Only the three magic bytes are tested; stored data keeps its own block-size digit.
		boolean hasHeader = length >= 3 && data[offset] == 'B' && data[offset + 1] == 'Z' && data[offset + 2] == 'h';
		if (!hasHeader) {
			// The prepended magic turns headerless data into a stream the decoder accepts.
			raw = new SequenceInputStream(new ByteArrayInputStream(STREAM_HEADER), raw);
		}
		try (InputStream in = new BZip2CompressorInputStream(raw)) {
			int done = 0;
			// A read can return fewer bytes than asked, so this loops until outputLength is met.
			while (done < outputLength) {
				int read = in.read(output, done, outputLength - done);
				if (read < 0) {
					// The stream ended before output was full; the message gives the bytes read
					// and the bytes expected.
					throw new RuntimeException(done + " " + outputLength);
				}
				done += read;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
