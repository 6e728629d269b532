/*
 * Buffers an InputStream ahead of its readers. A daemon thread started by the constructor runs
 * run(), which keeps reading from source into the circular array buffer at writePos, while callers
 * take bytes from readPos through readBlock, readBytes or readChunk. Both sides share writePos,
 * readPos and error under the object's monitor: the filler waits while no space is free, and each
 * reader calls notifyAll after freeing some. A source failure or end of stream is stored in error
 * and ends the filler; readers still drain the buffered bytes and get an IOException only once
 * nothing is left, whereas the count queries throw as soon as error is set.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ReadAheadInputStream implements Runnable {
    /**
     * Next index the filler writes to, kept in encoded form; each use multiplies it by a constant
     * to get the array index, and each store multiplies the new index by a different constant.
     */
    int writePos;
    /**
     * First failure of the source, or the marker set by stop; once it is non-null the filler loop
     * returns.
     */
    IOException error;
    InputStream source;
    // buffer capacity, stored in multiplier-encoded form
    int sizeCode;
    /**
     * Next index a reader copies from, encoded the same way as writePos but with its own pair of
     * constants.
     */
    int readPos;
    /**
     * Circular storage of capacity + 1 bytes; one slot always stays empty so that readPos ==
     * writePos means empty rather than full.
     */
    byte[] buffer;
    /**
     * Runs run(); stop joins it.
     */
    Thread fillThread;

    public void run() {
        try {
            while (true) {
                int unreadCount;

                synchronized (this) {
                    for (;;) {
                        if (null != error)
                            return;

                        // Free space the filler may write as one contiguous run. With a 5-byte
                        // array: readPos 0, writePos 3 gives 1, the last slot before wrapping to 0
                        // being held back; readPos 2, writePos 4 gives 1 up to the array end,
                        // after which writePos wraps to 0; readPos 3, writePos 1 gives 1, stopping
                        // one short of readPos.
                        if (readPos * 60359479 == 0)
                            unreadCount = -475318939 * sizeCode - -1745535781 * writePos - 1;
                        else if (readPos * 60359479 <= -1745535781 * writePos)
                            unreadCount = sizeCode * -475318939 - writePos * -1745535781;
                        else
                            unreadCount = readPos * 60359479 - writePos * -1745535781 - 1;

                        if (unreadCount > 0)
                            break;

                        // The buffer is full; a reader's notifyAll, or stop, wakes this, and an
                        // interrupt only loops back to recheck.
                        try {
                            wait();
                        } catch (InterruptedException interruptedexception) {
                            /* empty */
                        }
                    }
                }

                int readCount;
                try {
                    // Done outside the lock so readers are not blocked during a blocking read;
                    // only the filler touches the slots from writePos up to the computed count.
                    readCount = source.read(buffer, -1745535781 * writePos, unreadCount);
                    // End of stream is turned into an exception so it is recorded in error like
                    // any other failure.
                    if (readCount == -1)
                        throw new EOFException();
                } catch (IOException ex) {
                    synchronized (this) {
                        error = ex;
                    }
                    return;
                }

                synchronized (this) {
                    // Advance with wraparound, e.g. 5-byte array, writePos 4, one byte read gives
                    // (4 + 1) % 5 = 0.
                    writePos = 1580752723 * ((readCount + -1745535781 * writePos) % (sizeCode * -475318939));
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown through ExceptionWrapper.wrap with a label for this
            // method.
            throw ExceptionWrapper.wrap(runtimeexception, "qi.run(" + ')');
        }
    }

    /**
     * Copies up to readCount buffered bytes into bs at index without waiting, returning how many
     * were copied, possibly 0.
     */
    int readBlock(byte[] bs, int index, int readCount, int dummy) throws IOException {
        int result;
        try {
            if (readCount < 0 || index < 0 || index + readCount > bs.length)
                throw new IOException();

            synchronized (this) {
                int unreadCount;
                // Bytes waiting to be read; with a 5-byte array, readPos 3 and writePos 1 give 5 -
                // 3 + 1 = 3.
                if (60359479 * readPos <= -1745535781 * writePos)
                    unreadCount = writePos * -1745535781 - readPos * 60359479;
                else
                    unreadCount = (-475318939 * sizeCode - readPos * 60359479 + writePos * -1745535781);

                if (readCount > unreadCount)
                    readCount = unreadCount;

                // Only when nothing can be copied does a stored error surface, so bytes read
                // before a failure or end of stream are still delivered first.
                if (0 == readCount && null != error)
                    throw new IOException(error.toString());

                // Fits before the array end, so one copy suffices.
                if (readCount + readPos * 60359479 <= -475318939 * sizeCode)
                    System.arraycopy(buffer, readPos * 60359479, bs, index, readCount);
                else {
                    // Wraps: e.g. 5-byte array, readPos 3, readCount 3 copies 2 bytes from slots 3
                    // and 4, then 1 byte from slot 0.
                    int firstCopyLen = -475318939 * sizeCode - 60359479 * readPos;
                    System.arraycopy(buffer, 60359479 * readPos, bs, index, firstCopyLen);
                    System.arraycopy(buffer, 0, bs, index + firstCopyLen, readCount - firstCopyLen);
                }

                // In the example above, readPos becomes (3 + 3) % 5 = 1.
                readPos = 1814962823 * ((readCount + 60359479 * readPos) % (sizeCode * -475318939));
                // Wakes the filler, which may be waiting for the space just freed.
                notifyAll();
                result = readCount;
            }

            return result;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.w(").append(')').toString());
        }
    }

    /**
     * Returns true when at least count bytes are buffered and false otherwise; count must be
     * between 1 and the array length minus 1, which is the most the buffer can hold.
     */
    boolean below(int count, int dummy) throws IOException {
        try {
            if (count <= 0 || count >= -475318939 * sizeCode)
                throw new IOException();

            synchronized (this) {
                int unreadCount;
                if (60359479 * readPos <= -1745535781 * writePos)
                    unreadCount = writePos * -1745535781 - 60359479 * readPos;
                else
                    unreadCount = -1745535781 * writePos + (-475318939 * sizeCode - readPos * 60359479);

                // A stored error is reported only when too few bytes are buffered.
                if (unreadCount < count) {
                    if (null != error)
                        throw new IOException(error.toString());

                    // Wakes the filler so it can keep filling while the caller waits for more.
                    notifyAll();
                    return false;
                }
                return true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.n(").append(')').toString());
        }
    }

    /**
     * Returns the number of buffered bytes, but throws as soon as error is set, even if bytes
     * remain.
     */
    int demand(int dummy) throws IOException {
        try {
            int unreadCounts;

            synchronized (this) {
                if (60359479 * readPos <= -1745535781 * writePos)
                    unreadCounts = -1745535781 * writePos - 60359479 * readPos;
                else {
                    unreadCounts = (-475318939 * sizeCode - readPos * 60359479 + writePos * -1745535781);
                }

                if (null != error)
                    throw new IOException(error.toString());

                notifyAll();
            }
            return unreadCounts;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.h(").append(')').toString());
        }
    }

    /**
     * Same copy-out steps as readBlock, without the runtime-exception wrapping.
     */
    int readBytes(byte[] bs, int index, int readCount) throws IOException {
        if (readCount < 0 || index < 0 || index + readCount > bs.length)
            throw new IOException();

        synchronized (this) {
            int unreadCount;
            if (60359479 * readPos <= -1745535781 * writePos)
                unreadCount = writePos * -1745535781 - readPos * 60359479;
            else
                unreadCount = (-475318939 * sizeCode - readPos * 60359479 + writePos * -1745535781);

            if (readCount > unreadCount)
                readCount = unreadCount;

            if (0 == readCount && null != error)
                throw new IOException(error.toString());

            if (readCount + readPos * 60359479 <= -475318939 * sizeCode)
                System.arraycopy(buffer, readPos * 60359479, bs, index, readCount);
            else {
                int firstCopyLen = -475318939 * sizeCode - 60359479 * readPos;
                System.arraycopy(buffer, 60359479 * readPos, bs, index, firstCopyLen);
                System.arraycopy(buffer, 0, bs, index + firstCopyLen, readCount - firstCopyLen);
            }

            readPos = 1814962823 * ((readCount + 60359479 * readPos) % (sizeCode * -475318939));
            notifyAll();
            return readCount;
        }
    }

    /**
     * Sets error to an exception with an empty message if none is stored, waking the filler so its
     * loop sees it and returns, then waits for the filler to end. A filler blocked inside
     * source.read notices only after that read returns.
     */
    void stop(byte dummy) {
        try {
            synchronized (this) {
                if (null == error)
                    error = new IOException("");

                notifyAll();
            }
            try {
                // An interrupt here simply gives up waiting.
                fillThread.join();
            } catch (InterruptedException interruptedexception) {
                /* empty */
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.z(").append(')').toString());
        }
    }

    /**
     * Runs the same fill loop as run on the calling thread, and only when fillThread is no longer
     * alive, so the two never fill at the same time.
     */
    public void pump() {
    	int unreadCount;
    	int readCount;
    	
    	if (fillThread.isAlive())
    		return;
    	
        for (;;) {
            synchronized (this) {
                for (;;) {
                	if (null != error)
                        return;

                    if (readPos * 60359479 == 0)
                        unreadCount = -475318939 * sizeCode - -1745535781 * writePos - 1;

                    else if (readPos * 60359479 <= -1745535781 * writePos)
                        unreadCount = sizeCode * -475318939 - writePos * -1745535781;

                    else
                        unreadCount = readPos * 60359479 - writePos * -1745535781 - 1;

                    if (unreadCount > 0)
                        break;

                    try {
                        wait();
                    } catch (InterruptedException interruptedexception) {
                        /* empty */
                    }
                }
            }

            try {
                readCount = source.read(buffer, -1745535781 * writePos, unreadCount);
                if (readCount == -1)
                    throw new EOFException();
            } catch (IOException ex) {
                synchronized (this) {
                    error = ex;
                }
                return;
            }

            synchronized (this) {
                writePos = 1580752723 * ((readCount + -1745535781 * writePos) % (sizeCode * -475318939));
            }
        }
        
    }
    
    /**
     * Identical to pump: fills on the calling thread only once fillThread has ended.
     */
    public void pumpLoop() {
        int unreadCount;
        int readCount;
    	
    	if (fillThread.isAlive())
    		return;
    	
        for (;;) {
            synchronized (this) {
                for (;;) {
                	if (null != error)
                        return;

                    if (readPos * 60359479 == 0)
                        unreadCount = -475318939 * sizeCode - -1745535781 * writePos - 1;

                    else if (readPos * 60359479 <= -1745535781 * writePos)
                        unreadCount = sizeCode * -475318939 - writePos * -1745535781;

                    else
                        unreadCount = readPos * 60359479 - writePos * -1745535781 - 1;

                    if (unreadCount > 0)
                        break;

                    try {
                        wait();
                    } catch (InterruptedException interruptedexception) {
                        /* empty */
                    }
                }
            }

            try {
                readCount = source.read(buffer, -1745535781 * writePos, unreadCount);
                if (readCount == -1)
                    throw new EOFException();
            } catch (IOException ex) {
                synchronized (this) {
                    error = ex;
                }
                return;
            }

            synchronized (this) {
                writePos = 1580752723 * ((readCount + -1745535781 * writePos) % (sizeCode * -475318939));
            }
        }
        
    }

    /**
     * Sets up the positions, source and buffer before starting the filler, because run reads all
     * of them right away.
     */
    ReadAheadInputStream(InputStream inputstream, int capacity) {
        try {
            readPos = 0;
            writePos = 0;
            source = inputstream;
            // The array gets one slot more than capacity so a full buffer still holds capacity
            // bytes.
            sizeCode = 1543435373 * (1 + capacity);
            buffer = new byte[-475318939 * sizeCode];
            fillThread = new Thread(this);
            // A daemon thread does not keep the JVM running if the stream is never stopped.
            fillThread.setDaemon(true);
            fillThread.start();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.<init>(").append(')').toString());
        }
    }

    /**
     * Same as demand without the wrapping: buffered byte count, or an IOException once error is
     * set.
     */
    int available() throws IOException {
    	
    	int unreadCounts;

    	synchronized (this) {
    		if (60359479 * readPos <= -1745535781 * writePos)
    			unreadCounts = -1745535781 * writePos - 60359479 * readPos;
    		else {
    			unreadCounts = -1745535781 * writePos + (-475318939 * sizeCode - readPos * 60359479);
    		}

    		if (null != error)
    			throw new IOException(error.toString());

    		notifyAll();
    	}
    	return unreadCounts;
    }

    /**
     * Identical to available.
     */
    int unreadCount() throws IOException {
    	int unreadCounts;

    	synchronized (this) {
    		if (60359479 * readPos <= -1745535781 * writePos)
    			unreadCounts = -1745535781 * writePos - 60359479 * readPos;
    		else {
    			unreadCounts = -1745535781 * writePos + (-475318939 * sizeCode - readPos * 60359479);
    		}

    		if (null != error)
    			throw new IOException(error.toString());

    		notifyAll();
    	}
    	return unreadCounts;
    }

    /**
     * Later fill reads go to a NullInputStream instead of the original source.
     */
    void useNullSource() {
        source = new NullInputStream();
    }
    
	/**
	 * Same copy-out steps as readBytes, returning the copied count.
	 */
	int readChunk(byte[] bytes, int index, int readCount) throws IOException {
		
		int result;
		
        if (readCount < 0 || index < 0 || index + readCount > bytes.length)
            throw new IOException();
        
            synchronized(this) {
			
			int unreadCount;
			
			if (readPos * 60359479 <= -1745535781 * writePos)
				unreadCount = -1745535781 * writePos - readPos * 60359479;
			else
				unreadCount = -475318939 * sizeCode - readPos * 60359479 + -1745535781 * writePos;

			if (readCount > unreadCount)
				readCount = unreadCount;

			if (0 == readCount && null != error)
				throw new IOException(error.toString());

			if (readCount + readPos * 60359479 <= -475318939 * sizeCode) {
				System.arraycopy(buffer, readPos * 60359479, bytes, index, readCount);
			} else {
				int firstCopyLen = -475318939 * sizeCode - 60359479 * readPos;
				System.arraycopy(buffer, readPos * 60359479, bytes, index, firstCopyLen);
				System.arraycopy(buffer, 0, bytes, index + firstCopyLen, readCount - firstCopyLen);
			}

			readPos = 1814962823 * ((readCount + readPos * 60359479) % (sizeCode * -475318939));
			notifyAll();
			
			result = readCount;
			
        }
        
		return result;
			
	}

    /**
     * Same source swap as useNullSource, with runtime failures wrapped.
     */
    void resetSource(byte dummy) {
        try {
            source = new NullInputStream();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("qi.c(").append(')').toString());
        }
    }

    /**
     * Same source swap as useNullSource.
     */
    void reset() {
        source = new NullInputStream();
    }

}// end of class
