/*
 * Converts between plain byte arrays and an Object holding either a byte[] or a direct ByteBuffer.
 * toBufferOrBytes picks the holder by length, and sliceBytes and toByteArray read back from either
 * form. They throw IllegalArgumentException for any other type. Several methods repeat these
 * bodies exactly. The remaining methods reset client fields, push a completion percentage onto a
 * script stack and queue a packet event.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ByteArrayUtil {
	/** The param tables loader FieldDecoder builds (preloaded) at start-up. */
	public static TextCodec textCodec;

	// arrays longer than 136 bytes are moved into a direct buffer
	public static Object toBufferOrBytes(byte[] arr, boolean shouldCopy) {
		if (arr == null)
			return null;
		else if (arr.length > 136) {
			// 137 bytes or more go into a direct buffer; for example 137 gives a buffer and 136
			// gives an array. After put the position sits at the end, which is why the readers
			// below set the position before reading.
			ByteBuffer buffer = ByteBuffer.allocateDirect(arr.length);
			buffer.position(0);
			buffer.put(arr);
			return buffer;
		} else
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
	}

	public static Object toBufferOrBytesCopy(byte[] arr, boolean shouldCopy) {
		if (arr == null)
			return null;
		else if (arr.length > 136) {
			ByteBuffer buffer = ByteBuffer.allocateDirect(arr.length);
			buffer.position(0);
			buffer.put(arr);
			return buffer;
		} else
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
	}

	/**
	 * For a byte[], copyOfRange pads with zeros when offset + size runs past the end, while the
	 * buffer path throws BufferUnderflowException. Reading also moves the buffer's shared
	 * position.
	 */
	public static byte[] sliceBytes(Object obj, int offset, int size) {
		if (null == obj)
			return null;
		else if (obj instanceof byte[])
			return Arrays.copyOfRange((byte[]) obj, offset, offset + size);
		else if (obj instanceof ByteBuffer) {
			ByteBuffer buffer = (ByteBuffer) obj;
			byte[] r = new byte[size];
			buffer.position(offset);
			buffer.get(r, 0, size);
			return r;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * A buffer is always read in full, from position 0 up to its capacity, into a new array
	 * whatever shouldCopy says.
	 */
	public static byte[] toByteArray(Object obj, boolean shouldCopy) {
		if (null == obj)
			return null;
		else if (obj instanceof byte[]) {
			byte[] arr = (byte[]) obj;
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
		} else if (obj instanceof ByteBuffer) {
			ByteBuffer buf = (ByteBuffer) obj;
			byte[] arr = new byte[buf.capacity()];
			buf.position(0);
			buf.get(arr);
			return arr;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Same body as toByteArray.
	 */
	public static byte[] toByteArrayView(Object obj, boolean shouldCopy) {
		if (null == obj)
			return null;
		else if (obj instanceof byte[]) {
			byte[] arr = (byte[]) obj;
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
		} else if (obj instanceof ByteBuffer) {
			ByteBuffer buf = (ByteBuffer) obj;
			byte[] arr = new byte[buf.capacity()];
			buf.position(0);
			buf.get(arr);
			return arr;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * The Error escapes the RuntimeException catch, so construction always fails.
	 */
	ByteArrayUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wd.<init>(" + ')');
		}
	}

	/**
	 * Same body as toByteArray.
	 */
	public static byte[] toByteArrayDup(Object obj, boolean shouldCopy) {
		if (null == obj)
			return null;
		else if (obj instanceof byte[]) {
			byte[] arr = (byte[]) obj;
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
		} else if (obj instanceof ByteBuffer) {
			ByteBuffer buf = (ByteBuffer) obj;
			byte[] arr = new byte[buf.capacity()];
			buf.position(0);
			buf.get(arr);
			return arr;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Same body as sliceBytes.
	 */
	public static byte[] sliceBytesCopy(Object arrayOrBuffer, int offset, int size) {
		if (null == arrayOrBuffer)
			return null;
		else if (arrayOrBuffer instanceof byte[])
			return Arrays.copyOfRange((byte[]) arrayOrBuffer, offset, offset + size);
		else if (arrayOrBuffer instanceof ByteBuffer) {
			ByteBuffer buffer = (ByteBuffer) arrayOrBuffer;
			byte[] r = new byte[size];
			buffer.position(offset);
			buffer.get(r, 0, size);
			return r;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Same body as toByteArray.
	 */
	public static byte[] toByteArrayChecked(Object obj, boolean shouldCopy) {
		if (null == obj)
			return null;
		else if (obj instanceof byte[]) {
			byte[] arr = (byte[]) obj;
			return shouldCopy ? Arrays.copyOf(arr, arr.length) : arr;
		} else if (obj instanceof ByteBuffer) {
			ByteBuffer buf = (ByteBuffer) obj;
			byte[] arr = new byte[buf.capacity()];
			buf.position(0);
			buf.get(arr);
			return arr;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Clears the five shake flags and stores fixed scaled values. CameraState.sharedCounter is
	 * derived from i, and Codec.lastTick is zeroed only when its scaled reading is not 2.
	 */
	public static final void resetClientState(int i, byte dummy) {
		try {
			for (int slot = 0; slot < 5; slot++)
				client.shakeEnabled[slot] = false;
			client.fromTable = -865001611;
			client.toTable = 1299645377;
			PendingCount.count = 0;
			PendingOffset.offset = 0;
			ScreenConfig.sharedThreshold = 1797616497;
			ClientUpdater.tickDelta = 930144711;
			CameraState.sharedCounter = 1310514317 * i;
			if (CameraState.sharedCounter * -1139653051 != 2) {
				Codec.lastTick = 0L;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wd.hx(" + ')');
		}
	}

	/**
	 * Sums file and total counts over entries whose prefetch is complete and pushes the integer
	 * percentage, or 0 when none count, which avoids dividing by zero. For example maxExp 40 and
	 * exp 10 push 25; 100 * exp overflows above about 21 million.
	 */
	static final void computeStatPercent(ScriptFrame script, byte dummy) {
		try {
			int maxExp = 0;
			int exp = 0;
			for (int i = 0; i < ActionType.cachedEntries.length; i++) {
				if (null != ActionType.cachedEntries[i]) {
					if (ActionType.cachedEntries[i].isPrefetchComplete((short) -16682)) {
						maxExp += ActionType.cachedEntries[i].getFileCount(1397394172);
						exp += ActionType.cachedEntries[i].getTotalCount(-1167636218);
					}
				}
			}
			script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = maxExp == 0 ? 0 : 100 * exp / maxExp;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wd.avn(" + ')');
		}
	}

	/**
	 * The key puts payload in the upper 32 bits and packetId in the lower ones; payload 2 and id 5
	 * give 0x200000005. packetId is sign-extended, so a negative id sets all of the upper bits.
	 */
	public static void sendPacket(int packetId, int payload, int dummy) {
		try {
			PendingEvent.lookupOrCreate(17, (long) payload << 32 | packetId).queueDelayed((byte) 118);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wd.ab(" + ')');
		}
	}

}
