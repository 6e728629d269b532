/*
 * Wraps an element-array buffer (34963) that BufferObject creates from a byte array, exposing it
 * through BinaryStream. Position, length, capacity and offset queries report 0, and each read or
 * write call passes only the array and its offset n2 to replaceData, so the buffer's whole
 * contents are replaced.
 */
package unnamed;

public class IndexBuffer2 extends BufferObject implements BinaryStream {
	IndexBuffer2(RenderContext renderContext, int n, byte[] byteArray, int n2,
			boolean bl) {
		super(renderContext, 34963, byteArray, n2, bl);
	}

	@Override
	void unbind() {
		context.clearBoundIndexBuffer(this);
	}

	@Override
	void bind() {
		context.clearBoundIndexBuffer(this);
	}

	@Override
	public long getCapacity() {
		return 0L;
	}

	@Override
	public long getLength() {
		return 0L;
	}

	@Override
	public int readByte() {
		return bufferId;
	}

	@Override
	public int readInt() {
		return bufferId;
	}

	@Override
	public int readShort() {
		return bufferId;
	}

	@Override
	public long getPosition() {
		return 0L;
	}

	@Override
	public void readBytes(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
	}

	@Override
	public void writeBytes(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
	}

	@Override
	public void writeBytesAt(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
	}

	@Override
	public long getOffset() {
		return 0L;
	}
}
