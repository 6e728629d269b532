/*
 * Wraps a RandomAccessFile with a size limit and a tracked position. Reads add the bytes read to
 * position, seeks set it, and writes are checked against the limit before they run. Several read,
 * write, seek and close methods repeat the same bodies, some adding exception wrapping and an
 * unused parameter. The constructor may delete an oversized file, and for writable modes it writes
 * the existing first byte back in place.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class PreferencesFile {

    public static ModelLoader3 sharedHandle;

    RandomAccessFile file;

    /**
     * Limit fixed at construction; a maxSize of -1 means Long.MAX_VALUE.
     */
    final long maxLength;

    /**
     * Starts at 0 and moves only through reads, writes and the seek methods; size() and reads
     * returning -1 leave it as it is.
     */
    long position;

    public PreferencesFile(File target, String mode, long maxSize) throws IOException {
        try {
            if (maxSize == -1L) {
                maxSize = 9223372036854775807L;
            }

            // An existing file longer than the limit is deleted before opening, so a writable mode
            // starts from an empty file. In "r" mode the open then fails with
            // FileNotFoundException, because the file is gone.
            if (target.length() > maxSize) {
                target.delete();
            }

            this.file = new RandomAccessFile(target, mode);
            this.maxLength = 681021620062310605L * maxSize;
            this.position = 0L;
            // A file with at least one byte gets that byte written back at offset 0 unless the
            // mode is exactly "r". An empty file, or a read-only one, is left unchanged.
            int firstByte = this.file.read();
            if (firstByte != -1 && !mode.equals("r")) {
                this.file.seek(0L);
                this.file.write(firstByte);
            }

            // Both paths end at offset 0, which matches position = 0.
            this.file.seek(0L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.<init>(" + ')');
        }
    }

    public final long size() throws IOException {
        return this.file.length();
    }

    public final int readSome(byte[] buffer, int offset, int length) throws IOException {
        int read = this.file.read(buffer, offset, length);
        // End of file (-1) and zero-length reads leave position unchanged.
        if (read > 0) {
            this.position += read * -5892140570006346553L;
        }

        return read;
    }

    // Writing past the size limit marks the end of the file and fails.
    public final void writeAll(byte[] buffer, int offset, int length) throws IOException {
        // A write is refused when length plus the multiplied-back position exceeds the
        // multiplied-back limit; reaching the limit exactly is allowed.
        if (length + this.position * 8922421777696611575L > -2166190939634164731L * this.maxLength) {
            this.file.seek(this.maxLength * -2166190939634164731L);
            // Before the exception, one byte of value 1 is written at the limit offset. A shorter
            // file grows to one past the limit, and the file pointer moves there while position
            // keeps its old value.
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(buffer, offset, length);
            this.position += -5892140570006346553L * length;
        }
    }

    public final int readChunk(byte[] buffer, int offset, int length) throws IOException {
        int read = this.file.read(buffer, offset, length);
        if (read > 0) {
            this.position += read * -5892140570006346553L;
        }

        return read;
    }

    /**
     * Same limit check and failure write as writeAll; writeBounded differs only by wrapping
     * RuntimeExceptions.
     */
    public final void writeFully(byte[] buffer, int offset, int length) throws IOException {
        if (length + this.position * 8922421777696611575L > this.maxLength * -2166190939634164731L) {
            this.file.seek(this.maxLength * -2166190939634164731L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(buffer, offset, length);
            this.position += -5892140570006346553L * length;
        }
    }

    public final void closeFile() throws IOException {
        // The handle is nulled after the first close, so a later call does nothing. closeFile and
        // close share this body.
        if (this.file != null) {
            this.file.close();
            this.file = null;
        }

    }

    public final int readPartial(byte[] buffer, int offset, int length) throws IOException {
        int read = this.file.read(buffer, offset, length);
        if (read > 0) {
            this.position += read * -5892140570006346553L;
        }

        return read;
    }

    public final void close(byte unused) throws IOException {
        try {
            if (this.file != null) {
                this.file.close();
                this.file = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.w(" + ')');
        }
    }

    public final long length(int unused) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.z(" + ')');
        }
    }

    public final int readInto(byte[] buffer, int offset, int length, int unused) throws IOException {
        try {
            int read = this.file.read(buffer, offset, length);
            if (read > 0) {
                this.position += read * -5892140570006346553L;
            }

            return read;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.c(" + ')');
        }
    }

    /**
     * Sets the file pointer and position from the same offset, so position is reset, not adjusted.
     * setPointer, rewind, reposition and jumpTo do exactly this without wrapping.
     */
    final void seek(long seed) throws IOException {
        try {
            this.file.seek(seed);
            this.position = -5892140570006346553L * seed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.n(" + ')');
        }
    }

    public final void writeBounded(byte[] buffer, int offset, int length, int unused) throws IOException {
        try {
            if (length + this.position * 8922421777696611575L > -2166190939634164731L * this.maxLength) {
                this.file.seek(-2166190939634164731L * this.maxLength);
                this.file.write(1);
                throw new EOFException();
            } else {
                this.file.write(buffer, offset, length);
                this.position += -5892140570006346553L * length;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.h(" + ')');
        }
    }

    void closeOnShutdown() throws Throwable {
        // Prints an empty line, then closes a handle that is still open. closeOnExit, closeSafely
        // and finalize share this body.
        if (null != this.file) {
            System.out.println("");
            this.close((byte) -34);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Closes a handle left open at garbage collection. RuntimeExceptions are wrapped,
            // while an IOException from close propagates and the finalizer ignores it.
            if (null != this.file) {
                System.out.println("");
                this.close((byte) -12);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xk.finalize(" + ')');
        }
    }

    void closeOnExit() throws Throwable {
        if (null != this.file) {
            System.out.println("");
            this.close((byte) 36);
        }
    }

    void closeSafely() throws Throwable {
        if (null != this.file) {
            System.out.println("");
            this.close((byte) -98);
        }
    }

    final void setPointer(long seed) throws IOException {
        this.file.seek(seed);
        this.position = -5892140570006346553L * seed;
    }

    final void rewind(long seed) throws IOException {
        this.file.seek(seed);
        this.position = -5892140570006346553L * seed;
    }

    final void reposition(long seed) throws IOException {
        this.file.seek(seed);
        this.position = -5892140570006346553L * seed;
    }

    final void jumpTo(long seed) throws IOException {
        this.file.seek(seed);
        this.position = -5892140570006346553L * seed;
    }
}
