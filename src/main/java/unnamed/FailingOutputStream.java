/*
 * An OutputStream whose writes always fail: write(int) throws a fresh IOException, which the
 * RuntimeException catch does not intercept, and failWrite throws one directly.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class FailingOutputStream extends OutputStream {

	FailingOutputStream() {
	}

	@Override
	public void write(int b) throws IOException {
		try {
			throw new IOException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajt.write(").append(')').toString());
		}
	}

	public void failWrite(int b) throws IOException {
		throw new IOException();
	}

}
