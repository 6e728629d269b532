/*
 * Wraps an array buffer (34962) that BufferObject creates from either a jaclib memory Buffer or a
 * byte array, and keeps a per-vertex stride alongside it. The Buffer2 queries answer from just two
 * values, reporting stride for capacity, remaining, size and stride, bufferId for count and index,
 * and 0 for every offset. Each read or write call replaces the contents through replaceData(array,
 * n2) and stores n as the new stride.
 */
package unnamed;

import jaclib.memory.Buffer;

public class VertexBuffer extends BufferObject implements Buffer2 {
	/**
	 * Not final, because every read and write call overwrites it with that call's first argument.
	 */
	int stride;

	VertexBuffer(RenderContext renderContext, int stride, Buffer data,
			int dataOffset, boolean isStatic) {
		super(renderContext, 34962, data, dataOffset, isStatic);
		this.stride = stride;
	}

	VertexBuffer(RenderContext renderContext, int stride, byte[] data,
			int dataOffset, boolean isStatic) {
		super(renderContext, 34962, data, dataOffset, isStatic);
		this.stride = stride;
	}

	@Override
	void unbind() {
		context.clearBoundBuffer(this);
	}

	@Override
	void bind() {
		context.clearBoundBuffer(this);
	}

	@Override
	public int getCount() {
		return bufferId;
	}

	@Override
	public int getIndex() {
		return bufferId;
	}

	@Override
	public int getCapacity() {
		return stride;
	}

	@Override
	public int getRemaining() {
		return stride;
	}

	@Override
	public int getSize() {
		return stride;
	}

	@Override
	public long getOffset() {
		return 0L;
	}

	@Override
	public long getLimit() {
		return 0L;
	}

	@Override
	public long getMark() {
		return 0L;
	}

	@Override
	public int getStride() {
		return stride;
	}

	@Override
	public long getPosition() {
		return 0L;
	}

	/**
	 * Writing 12 here makes getCapacity, getSize and getStride all return 12 afterwards.
	 */
	@Override
	public void readBytes(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
		stride = n;
	}

	@Override
	public void readBytesAt(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
		stride = n;
	}

	@Override
	public void writeBytes(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
		stride = n;
	}

	@Override
	public void writeBytesAt(int n, byte[] byteArray, int n2) {
		replaceData(byteArray, n2);
		stride = n;
	}

}
