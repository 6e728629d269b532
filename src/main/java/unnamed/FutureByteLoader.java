/*
 * Exposes a Future that yields a ByteBlob as a ByteSource. The progress getters report 0 until the
 * future completes and 100 after. The data getters return the blob's bytes only once the future is
 * done. The future is supplied after construction through setFuture or setFutureAndFlag.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureByteLoader extends ByteSource {
	final int sizeLimit;
	Future future;

	@Override
	int getCount() {
		// A missing future counts as not started, giving 0 rather than an exception.
		return this.future == null ? 0 : (this.future.isDone()) ? 100 : 0;
	}

	FutureByteLoader(int limit) {
		super();
		try {
			this.sizeLimit = (limit * -1267526219);
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aod.<init>(" + ')');
		}
	}

	@Override
	int getSize() {
		return this.future == null ? 0 : (this.future.isDone()) ? 100 : 0;
	}

	void setFutureAndFlag(Future future, int dummy) {
		try {
			this.future = future;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aod.d(" + ')');
		}
	}

	@Override
	int getIndex() {
		return this.future == null ? 0 : (this.future.isDone()) ? 100 : 0;
	}

	@Override
	byte[] getData(int dummy) {
		try {
			// The progress getters check for null but this does not, so calling it before a future
			// is set throws NullPointerException, which ErrorReporter wraps here.
			if (this.future.isDone()) {
				try {
					// get() cannot block because isDone() is already true. A failed or interrupted
					// task prints its stack trace and returns null, the same as not done. A result
					// that is not a ByteBlob throws ClassCastException.
					return ((ByteBlob)(this.future.get())).readBytes(1794515512);
				}
				catch(InterruptedException e) {
					e.printStackTrace();
					return null;
				}
				catch(ExecutionException e) {
					e.printStackTrace();
					return null;
				}
			}

			return null;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aod.n(" + ')');
		}
	}

	@Override
	int getAvailable(int dummy) {
		try {
			return this.future == null ? 0 : (this.future.isDone()) ? 100 : 0;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aod.h(" + ')');
		}
	}

	void setFuture(Future future) {
		this.future = future;
	}

	@Override
	byte[] getBytes() {
		// Same as getData without the ErrorReporter wrapper; getPayload differs only in the tag
		// passed to readBytes.
		if (this.future.isDone()) {
			try {
				return ((ByteBlob)(this.future.get())).readBytes(2088226632);
			}
			catch(InterruptedException e) {
				e.printStackTrace();
				return null;
			}
			catch(ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	@Override
	byte[] getPayload() {
		if (this.future.isDone()) {
			try {
				return ((ByteBlob)(this.future.get())).readBytes(1545696648);
			}
			catch(InterruptedException e) {
				e.printStackTrace();
				return null;
			}
			catch(ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}
}
