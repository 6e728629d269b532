/*
 * Builds a Direct3D 9 vertex declaration from one PackedSequence per stream and holds its native
 * handle. The constructor writes one 8-byte element per recognised item, closes the list with the
 * end marker, creates the declaration and registers with the device. reset, start, stop, pause and
 * resume release the handle immediately and unregister. finalize and the releaseHandle variants
 * queue the handle on the device instead. Each path zeroes handle after releasing it, so a second
 * call releases nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

public class VertexDeclaration extends ComponentGroup {

	RenderContext2 device;
	long handle = 0;

	/**
	 * Writes one record in the 8-byte D3DVERTEXELEMENT9 layout; putElementA through putElementF
	 * are identical.
	 */
	void putElementA(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	void putElementB(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	@Override
	public void reset() {
		// Releases the native object now; zeroing handle stops finalize or a later call from
		// releasing it again. Unregistering happens even when handle was already 0.
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		device.unregisterResource(this);
	}

	/**
	 * Hands the handle to the device's release queue instead of calling Release here; finalize
	 * goes through this path.
	 */
	void releaseHandle() {
		if (handle != 0) {
			device.queueRelease(handle);
			handle = 0;
		}
	}

	void releaseHandleNow() {
		this.releaseHandle();
	}

	VertexDeclaration(RenderContext2 device, PackedSequence[] inputs) {
		super(inputs);

		this.device = device;

		byte ui = 0;
		// Elements go into the device's shared scratchBuffer, which is cleared first so earlier
		// contents do not precede this declaration.
		ByteBuffer buf = device.scratchBuffer;
		buf.clear();

		// vi is both the loop index and the stream number written into each element, so
		// components[0] becomes stream 0.
		for (short vi = 0; vi < components.length; vi++) {
			// Offsets restart at 0 for every stream.
			short offset = 0;
			PackedSequence input = components[vi];

			for (int pi = 0; pi < input.size(); pi++) {
				ItemType format = input.getItemAt(pi);

				// Each recognised item type maps to a fixed type and usage. Items written with
				// usage 5 take the running ui, so the first gets usage index 0 and the next 1,
				// counting across all streams. An item that matches no branch writes nothing but
				// still advances the offset.
				if (format == ItemType.TYPE_NONE)
					putElementB(buf, vi, offset, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
				else if (format == ItemType.TYPE_2)
					putElementB(buf, vi, offset, (byte) 2, (byte) 0, (byte) 3, (byte) 0);
				else if (format == ItemType.TYPE_9)
					putElementB(buf, vi, offset, (byte) 4, (byte) 0, (byte) 10, (byte) 0);
				else if (format == ItemType.TYPE_3)
					putElementB(buf, vi, offset, (byte) 0, (byte) 0, (byte) 5, ui++);
				else if (format == ItemType.TYPE_5)
					putElementB(buf, vi, offset, (byte) 1, (byte) 0, (byte) 5, ui++);
				else if (format == ItemType.TYPE_6)
					putElementB(buf, vi, offset, (byte) 2, (byte) 0, (byte) 5, ui++);
				else if (format == ItemType.TYPE_1)
					putElementB(buf, vi, offset, (byte) 3, (byte) 0, (byte) 5, ui++);

				// The offset grows by each item's mask, so items with masks 12 and 4 sit at
				// offsets 0 and 12, and the next item at 16.
				offset += format.mask;
			}
		}
		// end-of-declaration marker
		putElementB(buf, (short) 255, (short) 0, (byte) 17, (byte) 0, (byte) 0, (byte) 0);

		// CreateVertexDeclaration is handed the device's declarationBuffer; its result becomes
		// handle, which every release path tests against 0.
		handle = IDirect3DDevice.CreateVertexDeclaration(this.device.device, this.device.declarationBuffer);

		this.device.registerResource(this);
	}

	@Override
	public void start() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		device.unregisterResource(this);
	}

	@Override
	protected void finalize() {
		this.releaseHandle();
	}

	@Override
	public void stop() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		device.unregisterResource(this);
	}

	void releaseHandleDeferred() {
		this.releaseHandle();
	}

	void releaseHandleSafe() {
		this.releaseHandle();
	}

	@Override
	public void pause() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		device.unregisterResource(this);
	}

	void putElementC(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	void putElementD(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	void putElementE(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	void putElementF(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream); // 0x00
		buf.putShort(offset); // 0x02
		buf.put(type); // 0x04
		buf.put(method); // 0x05
		buf.put(usage); // 0x06
		buf.put(usageIndex); // 0x07
	}

	@Override
	public void resume() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		device.unregisterResource(this);
	}

	/**
	 * Same as releaseHandle, written out inline.
	 */
	void releaseHandleDirect() {
		if (handle != 0) {
			device.queueRelease(handle);
			handle = 0;
		}
	}
}
