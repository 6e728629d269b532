/*
 * Defines an abstract byte stream over a network connection, leaving to subclasses the reads of
 * single values and byte ranges, the writes, peeks, timeouts and state queries. The three static
 * factories each wrap a Socket in a new SocketStream with the given buffer size. Beside them sit
 * static helpers that act on the client's shared state: one logs the session out, one tells
 * whether login may start, and two move values between a ScriptFrame's stacks and client fields.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class Connection {
    static FrameLayer[] buffers;
    static boolean[][] flags;
    static int timeoutTicks;
    static ScheduledTask pendingHandle;

    public abstract int getAvailable(short dummy) throws IOException;

    public abstract boolean isAvailable(int seed, int timeout) throws IOException;

    Connection() {
        try {
        } catch (RuntimeException e) {
            // Each method here catches RuntimeException and passes it to ExceptionWrapper.wrap
            // with a tag naming the method, then throws what wrap returns.
            throw ExceptionWrapper.wrap(e, "qx.<init>(" + ')');
        }
    }

    public abstract int read(byte[] dst, int offset, int length, int dummy) throws IOException;

    public abstract void writeBytes(byte[] src, int offset, int length, int dummy) throws IOException;

    public abstract void writeBuffer(byte[] data, int offset, int length) throws IOException;

    public abstract void setTimeout(int ms);

    public static Connection wrapSocket(Socket socket, int bufferSize) throws IOException {
        return new SocketStream(socket, bufferSize);
    }

    public abstract void flush();

    public abstract boolean isReady(int dummy) throws IOException;

    public abstract int readByteValue() throws IOException;

    public abstract int readUnsigned() throws IOException;

    public abstract int readShortValue() throws IOException;

    public abstract int readLongValue() throws IOException;

    public abstract int readFully(byte[] dst, int offset, int length) throws IOException;

    public abstract int readPartial(byte[] dst, int offset, int length) throws IOException;

    public abstract boolean hasPending(int dummy) throws IOException;

    public abstract int peekBytes(byte[] buf, int offset, int length) throws IOException;

    public abstract boolean isClosed(int dummy) throws IOException;

    public abstract void writeChunk(byte[] data, int offset, int length) throws IOException;

    public static Connection wrapSocketBuffered(Socket socket, int bufferSize) throws IOException {
        // The body is the same as wrapSocket's, so the name does not change the stream that is
        // built, and the buffer size is passed on unchanged.
        return new SocketStream(socket, bufferSize);
    }

    public abstract void reset();

    public static Connection wrapSocketUnbuffered(Socket socket, int bufferSize) throws IOException {
        // The body is the same as wrapSocket's, so a SocketStream with the given buffer size is
        // built here too.
        return new SocketStream(socket, bufferSize);
    }

    public abstract void writeByte(byte value);

    public abstract int readAvailable(byte[] buffer, int limit, int offset) throws IOException;

    static final void resetGameState(ScriptFrame state, int dummy) {
        try {
            // The ScriptFrame argument is not read, and the one call always passes false to
            // logout.
            SessionState.logout(false, 1998487910);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qx.amd(" + ')');
        }
    }

    static boolean canLogin(int dummy) {
        try {
            // True only when client.gameState times the constant equals 19 and neither
            // Opcode.isEnabled nor ScriptOpcodes3.isSessionActive reports true; every other case
            // gives false.
            if (320640379 * client.gameState != 19) {
                return false;
            } else if (!Opcode.isEnabled(2032492563) && !ScriptOpcodes3.isSessionActive(-430336413)) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qx.ae(" + ')');
        }
    }

    /**
     * Pops two ints: the view height's limits (client.minHeight from the lower slot, maxHeight from
     * the one above it), between which FileChooserDialog scales the view by the zoom percent.
     */
    static final void popViewportSize(ScriptFrame state, int dummy) {
        try {
            state.objectCount -= -1426563202;
            // The (short) cast keeps only the low 16 bits, so a popped 70000 becomes 4464, and a
            // popped 65536 becomes 0 and then takes the 256 default.
            client.minHeight = (short) state.flags[(state.objectCount) * 362790975];
            // Zero or negative values fall back to 256 and 205.
            if (client.minHeight <= 0) {
                client.minHeight = 256;
            }

            // This value comes from the slot just above minHeight's, and the two checks are
            // independent, so one default can apply without the other.
            client.maxHeight = (short) state.flags[1 + (state.objectCount) * 362790975];
            if (client.maxHeight <= 0) {
                client.maxHeight = 205;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qx.apt(" + ')');
        }
    }

    static final void pushLongValue(ScriptFrame state, int dummy) {
        try {
            // The count is raised before the index is taken, so the value lands in the slot just
            // above the previous top. An operand that is not a Long fails the cast and leaves
            // through the wrapper.
            state.timestamps[(state.count += 2018054527) * -870011265 - 1] = (Long) state.decoder.objOperands[1386454669 * state.seed];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qx.al(" + ')');
        }
    }

}
