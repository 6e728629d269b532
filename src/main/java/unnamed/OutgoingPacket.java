/*
 * Builds outgoing packets, each wrapping a BitBuffer, and recycles packet holders through a static
 * pool of 300 slots. Each factory takes a holder from acquire, which allocates one when the pool
 * is empty, and then assigns the holder a new buffer. createFromDefinition sizes that buffer from
 * the request type, installs the cipher and writes the encrypted id first. The release methods
 * push a holder back onto the pool until it is full.
 */
package unnamed;

public class OutgoingPacket extends ListNode {
	public BitBuffer buffer;
	public int cursor;
	static OutgoingPacket[] pool = new OutgoingPacket[300];
	/**
	 * Every read multiplies by 1197869853 to get the number of pooled packets. Change it only with
	 * the same += and -= 63770421 steps used here.
	 */
	static int poolCount = 0;
	int type;
	/**
	 * Stays null for packets made by createEmpty or createBuffered.
	 */
	RequestType definition;
	
	/**
	 * createEmpty and createBuffered are identical. Each gives a 5000-capacity buffer with no
	 * definition, type 0, no cipher and no id written.
	 */
	public static OutgoingPacket createEmpty() {
		OutgoingPacket wrapper = acquire();
		
		wrapper.definition = null;
		wrapper.type = 0;
		wrapper.buffer = new BitBuffer(5000);
		return wrapper;
	}
	
	/**
	 * Despite its name, this sizes PendingEvent.pool to count slots, replacing the old array, and
	 * zeroes ModelRenderer.poolSize. The packet pool is not touched.
	 */
	public static void initPool(int count, int dummy) {
		try {
			PendingEvent.capacity = -1835939929 * count;
			PendingEvent.pool = new QueuedInputEvent[count];
			ModelRenderer.poolSize = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aga.ae(" + ')');
		}
	}
	
	/**
	 * Returns a new packet while the scaled count is zero. Otherwise it lowers the count and
	 * returns the packet at the new top index. acquire and obtain are the same code.
	 */
	static OutgoingPacket acquire() {
		return 0 == 1197869853 * poolCount ? new OutgoingPacket() : pool[(poolCount -= 63770421) * 1197869853];
	}
	
	static OutgoingPacket obtain() {
		return 0 == 1197869853 * poolCount ? new OutgoingPacket() : pool[(poolCount -= 63770421) * 1197869853];
	}
	
	public static OutgoingPacket createFromDefinition(RequestType requestType, IsaacRandom cipher) {
		OutgoingPacket result = acquire();
		
		result.definition = requestType;
		result.type = -842069757 * requestType.flags;
		// Buffer capacity depends on the definition's declared size.
		if (1143886525 * result.type == -1) {
			result.buffer = new BitBuffer(260);
		} else if (-2 == 1143886525 * result.type) {
			result.buffer = new BitBuffer(10000);
		} else if (1143886525 * result.type <= 18) {
			result.buffer = new BitBuffer(20);
		} else if (1143886525 * result.type <= 98) {
			result.buffer = new BitBuffer(100);
		} else {
			result.buffer = new BitBuffer(260);
		}
		// The cipher must be installed before the id is written, because the id byte goes through
		// writeEncryptedByte.
		result.buffer.setCipherChecked(cipher, 505554931);
		result.buffer.writeEncryptedByte(1178288099 * result.definition.id, (short) 26949);
		// Only this factory resets cursor. The id byte is already in the buffer at this point.
		result.cursor = 0;
		return result;
	}
	
	public static OutgoingPacket createBuffered() {
		OutgoingPacket wrapper = acquire();
		
		wrapper.definition = null;
		wrapper.type = 0;
		wrapper.buffer = new BitBuffer(5000);
		return wrapper;
	}
	
	/**
	 * discard, recycle, free, dispose, release and releaseIndexed all push this packet onto the
	 * pool when a slot is free. When the count has reached pool.length, the packet is simply
	 * dropped for the garbage collector.
	 */
	public void discard() {
		if (poolCount * 1197869853 >= pool.length) {
			// pool is full
		} else {
			pool[(poolCount += 63770421) * 1197869853 - 1] = this;
		}
	}
	
	public void recycle() {
		if (poolCount * 1197869853 >= pool.length) {
			// pool is full
		} else {
			pool[(poolCount += 63770421) * 1197869853 - 1] = this;
		}
	}
	
	public void free() {
		if (poolCount * 1197869853 >= pool.length) {
			// pool is full
		} else {
			pool[(poolCount += 63770421) * 1197869853 - 1] = this;
		}
	}
	
	public void dispose() {
		if (poolCount * 1197869853 >= pool.length) {
			
		} else {
			pool[(poolCount += 63770421) * 1197869853 - 1] = this;
		}
	}
	
	public void release() {
		if (1197869853 * poolCount >= pool.length) {
			
		} else {
			pool[(poolCount += 63770421) * 1197869853 - 1] = this;
		}
	}
	
	public void releaseIndexed(int dummy) {
		try {
			if (poolCount * 1197869853 >= pool.length) {
				
			} else {
				pool[(poolCount += 63770421) * 1197869853 - 1] = this;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aga.z(" + ')');
		}
	}
	
	/**
	 * Package-private, so outside the package packets come from the static factories.
	 */
	OutgoingPacket() {   }
	
}
