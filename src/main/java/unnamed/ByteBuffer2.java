/*
 * Exposes a byte array and fixed size figures through the ByteSource overrides, gated on the
 * inherited running flag. While running is true, each array getter throws RuntimeException and
 * each count getter returns 0. Otherwise the array getters return data and the count getters
 * return 100.
 */
package unnamed;

public class ByteBuffer2 extends ByteSource {
	int index;
	byte[] data;
	static final int ACCESS_EXCLUSIVE = 3;
	static final int ACCESS_NONE = 1;
	static final int ACCESS_SHARED = 2;
	DataSource holder;
	@Override
	byte[] getBytes() {
		if (running) {
			throw new java.lang.RuntimeException();
		} else {
			return data;
		}
	}
	@Override
	byte[] getData(int arg0) {
		try {
			if (running) {
				throw new java.lang.RuntimeException();
			} else {
				return data;
			}
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aoo.n(").append(')').toString());
		}
	}
	@Override
	int getAvailable(int arg0) {
		try {
			if (running) {
				return 0;
			} else {
				return 100;
			}
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aoo.h(").append(')').toString());
		}
	}
	@Override
	int getIndex() {
		if (running) {
			return 0;
		} else {
			return 100;
		}
	}
	@Override
	int getSize() {
		if (running) {
			return 0;
		} else {
			return 100;
		}
	}
	@Override
	int getCount() {
		if (running) {
			return 0;
		} else {
			return 100;
		}
	}
	ByteBuffer2() {
		super();
	}
	@Override
	byte[] getPayload() {
		if (running) {
			throw new java.lang.RuntimeException();
		} else {
			return data;
		}
	}
}
