/*
 * Wraps one OpenGL buffer object. Each constructor generates an id, binds it through the
 * subclass's bind, uploads the initial bytes from an array or a jaclib Buffer, and adds the size
 * to the context's bufferMemory tally. The three update methods rebind and then take one of two
 * paths. When the new data is larger, they reallocate and raise the tally by the growth; otherwise
 * they overwrite the start of the existing storage in place. Release hands the id and current size
 * back to the context, and the deleted flag keeps that to at most once.
 */
package unnamed;

import jaclib.memory.Buffer;

import jaggl.OpenGL;

public abstract class BufferObject {
	boolean deleted;
	static final int ELEMENT_ARRAY_TARGET = 34963;
	int size;
	final int target;
	final int bufferId;
	static final int ARRAY_TARGET = 34962;
	/**
	 * Picks which of the two usage hints is passed on every allocation, both in the constructors
	 * and in each update that grows the buffer.
	 */
	boolean dynamic;
	final RenderContext context;
	/**
	 * Shared one-slot out parameter for glGenBuffersARB. The id is copied into bufferId right
	 * after the call, so the slot can be reused by every instance.
	 */
	static final int[] idHolder = new int[1];

	BufferObject(final RenderContext context, final int target, final byte[] buffer, final int size, final boolean dynamic) {
		this.deleted = false;
		this.context = context;
		this.target = target;
		this.size = size;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, BufferObject.idHolder, 0);
		this.bufferId = BufferObject.idHolder[0];
		this.bind();
		OpenGL.glBufferDataARBub(target, this.size, buffer, 0, dynamic ? 35040 : 35044);
		this.context.bufferMemory += this.size;
	}

	abstract void bind();

	void upload(final byte[] buffer, final int size) {
		this.bind();
		// Example: with size 100, 150 new bytes reallocate and raise bufferMemory by 50. With 80
		// bytes the 100-byte store is kept, bytes 0 to 79 are overwritten, and size stays 100.
		if (size > this.size) {
			OpenGL.glBufferDataARBub(this.target, size, buffer, 0, this.dynamic ? 35040 : 35044);
			this.context.bufferMemory += size - this.size;
			this.size = size;
			return;
		}
		OpenGL.glBufferSubDataARBub(this.target, 0, size, buffer, 0);
	}

	void replaceData(final byte[] buffer, final int size) {
		this.bind();
		if (size > this.size) {
			OpenGL.glBufferDataARBub(this.target, size, buffer, 0, this.dynamic ? 35040 : 35044);
			this.context.bufferMemory += size - this.size;
			this.size = size;
			return;
		}
		OpenGL.glBufferSubDataARBub(this.target, 0, size, buffer, 0);
	}

	@Override
	protected void finalize() throws Throwable {
		if (!this.deleted) {
			this.context.releaseBuffer(this.bufferId, this.size);
			this.deleted = true;
		}
		super.finalize();
	}

	void destroyOnce() throws Throwable {
		if (!this.deleted) {
			this.context.releaseBuffer(this.bufferId, this.size);
			this.deleted = true;
		}
		super.finalize();
	}

	void destroyLater() throws Throwable {
		if (!this.deleted) {
			this.context.releaseBuffer(this.bufferId, this.size);
			this.deleted = true;
		}
		super.finalize();
	}

	void destroyAgain() throws Throwable {
		if (!this.deleted) {
			this.context.releaseBuffer(this.bufferId, this.size);
			this.deleted = true;
		}
		super.finalize();
	}

	abstract void unbind();

	BufferObject(final RenderContext context, final int target, final Buffer buffer, final int size, final boolean dynamic) {
		this.deleted = false;
		this.context = context;
		this.target = target;
		this.size = size;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, BufferObject.idHolder, 0);
		this.bufferId = BufferObject.idHolder[0];
		this.bind();
		OpenGL.glBufferDataARBa(target, this.size, buffer.h(), dynamic ? 35040 : 35044);
		this.context.bufferMemory += this.size;
	}

	void updateData(final byte[] buffer, final int size) {
		this.bind();
		if (size > this.size) {
			OpenGL.glBufferDataARBub(this.target, size, buffer, 0, this.dynamic ? 35040 : 35044);
			this.context.bufferMemory += size - this.size;
			this.size = size;
			return;
		}
		OpenGL.glBufferSubDataARBub(this.target, 0, size, buffer, 0);
	}
}
