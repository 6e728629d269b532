/*
 * Runs a framed request/reply link over one Connection, with incoming bytes XOR-masked by key
 * whenever key is nonzero. Streams waiting to be requested sit in highQueue and lowQueue. The poll
 * methods (isReady, isEmpty, hasNext) send a request frame for each of them and move it to
 * highQueueB or lowQueueB, then read replies: a 5-byte header picks the stream, its own 5-byte
 * length header sizes its buffer, and data follows in blocks bounded at 512. The connect methods
 * (dispatch, insert, add, remove) swap in a new Connection, send the opening frames and return
 * every waiting stream to its pending queue. Any I/O failure nulls the connection until the next
 * connect call.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * All link state except connection comes from PacketHandlerBase: the four queues, writer,
 * headerBuf, bodyBuf, current, key, divider and the idle counters. No method here is synchronized,
 * so these fields are shared mutable state for every caller.
 */
public class ConnectionHandler extends PacketHandlerBase {
    /**
     * The live link, or null when disconnected. The sending methods test it first. The failure
     * paths set it to null after a single-byte write whose own exception is swallowed.
     */
    Connection connection;

    /**
     * Connects to socket and resynchronizes: drops any old link, sends the opening frame through
     * sendHandshake and the state frame through setFlag, and clears header, body and current
     * progress. It then returns streams from highQueueB and lowQueueB to highQueue and lowQueue
     * with their buffers cleared, so the next poll requests them again in full. guard is not used.
     */
    @Override
    public void dispatch(Object socket, boolean state, int guard) {
        try {
            // The old link is closed out before the swap. Its marker byte is best effort, and any
            // Exception from that write is ignored so the new link still gets installed.
            if (null != this.connection) {
                try {
                    this.connection.writeByte((byte)-9);
                } catch (Exception e) {
                }

                this.connection = null;
            }

            // A socket that is not a Connection throws ClassCastException here. The outer catch
            // wraps it before anything has been sent.
            this.connection = (Connection)socket;
            // Order matters: the opening frame and the state frame reach the new link before any
            // re-request, because the re-requests only go out on the next poll.
            this.sendHandshake((short)-14740);
            this.setFlag(state, (byte)54);
            // Progress on a partly read reply header, a length header or a stream belonged to the
            // old link, so all three are reset. Otherwise the first bytes of the new link would be
            // appended to stale data.
            this.headerBuf.position = 0;
            this.bodyBuf.position = 0;
            this.current = null;

            BufferStream stream;
            do {
                do {
                    // highQueueB is drained first, and each stream taken goes to the end of
                    // highQueue. The inner do/while(false) runs once per stream. An empty
                    // highQueueB falls into the lowQueueB drain, which holds the loop's only exit.
                    stream = (BufferStream)this.highQueueB.pollFirst(-1159980956);
                    if (null == stream) {
                        do {
                            // Same drain for lowQueueB into lowQueue. The return below is reached
                            // only once both waiting queues have come up empty.
                            stream = (BufferStream)this.lowQueueB.pollFirst(-1435974244);
                            if (stream == null) {
                                // A nonzero key means incoming bytes will be unmasked by XOR. A
                                // type-4 frame carrying the key is therefore sent after the queues
                                // are restored. With key 0 this frame is skipped and reads are not
                                // unmasked.
                                if (this.key != 0) {
                                    try {
                                        this.writer.position = 0;
                                        this.writer.writeByte(4, -1745675155);
                                        this.writer.writeByte(this.key, 907780051);
                                        this.writer.writeInt(0, -1279733886);
                                        this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                                    } catch (IOException e) {
                                        // A failed key frame takes the shared failure path: marker
                                        // byte, connection nulled, errorCount and stage updated.
                                        // The method still falls through to reset idle tracking
                                        // and return.
                                        try {
                                            this.connection.writeByte((byte)-36);
                                        } catch (Exception e1) {
                                        }

                                        this.connection = null;
                                        this.errorCount -= 1800839845;
                                        this.stage = 925152754;
                                    }
                                }

                                // Clearing idleTicks and restamping lastSeen starts the idle
                                // timeout afresh. Without this, the first poll on the new link
                                // would count time spent before the connect.
                                this.idleTicks = 0;
                                this.lastSeen = MonotonicClock.currentTimeChecked(-270635168) * 6470325298885052789L;
                                return;
                            }

                            // Clearing the buffer makes the next reply for this stream start with
                            // its length header again, instead of continuing into data from the
                            // old link.
                            stream.buffer = null;
                            this.lowQueue.addLast(stream, 23148416);
                        } while(true);
                    }

                    stream.buffer = null;
                } while(false);

                this.highQueue.addLast(stream, -1785471946);
            } while(true);
        } catch (RuntimeException e) {
            // Runtime failures, such as the cast of socket, are rethrown through
            // ErrorReporter.wrap with a fixed location tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.d(").append(')').toString());
        }
    }

    /**
     * One poll step. With a link it applies the idle timeout, sends requests for pending streams,
     * then runs up to 100 read steps. It returns true when that finishes without an I/O error, or
     * when there is no link and getLowQueueSize and getHighQueueSize are both 0; otherwise false.
     * isEmpty and hasNext have the same body, so a change here needs the same change there.
     */
    @Override
    public boolean isReady(byte guard) {
        try {
            if (this.connection != null) {
                // The clock time since the last poll is computed and lastSeen is restamped. The
                // value is capped at 200 before being added to idleTicks, so a gap of 5000 between
                // two calls counts only as 200.
                long _monoTime = MonotonicClock.currentTimeChecked(-270635168);
                int _monoDeltaMs = (int)(_monoTime - this.lastSeen * 2947314496927006429L);
                this.lastSeen = 6470325298885052789L * _monoTime;
                if (_monoDeltaMs > 200) {
                    _monoDeltaMs = 200;
                }

                this.idleTicks += -1949672279 * _monoDeltaMs;
                // Past 30000 the silent link is dropped with a marker byte. Unlike the I/O failure
                // paths, errorCount and stage are not touched here.
                if (this.idleTicks * 1830160281 > 30000) {
                    try {
                        this.connection.writeByte((byte)-110);
                    } catch (Exception e) {
                    }

                    this.connection = null;
                }
            }

            // With no link, the result only tells whether work remains: true when both queue sizes
            // are 0, false when anything is still waiting.
            if (null == this.connection) {
                if (0 == this.getLowQueueSize((byte)13) && 0 == this.getHighQueueSize((byte)114)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                try {
                    BufferStream stream;
                    // Each stream in highQueue gets a type-1 request holding its key as a
                    // big-endian long, then goes to highQueueB, where incoming reply headers are
                    // matched against that key. The lowQueue loop below does the same with type 0
                    // into lowQueueB.
                    for(stream = (BufferStream)this.highQueue.firstNode(305143952); null != stream; stream = (BufferStream)this.highQueue.advance((byte)116)) {
                        this.writer.position = 0;
                        this.writer.writeByte(1, -1399911175);
                        this.writer.writeLongBE(stream.key * 2062773503107006595L);
                        this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                        this.highQueueB.addLast(stream, 1679221284);
                    }

                    for(stream = (BufferStream)this.lowQueue.firstNode(-376103181); null != stream; stream = (BufferStream)this.lowQueue.advance((byte)11)) {
                        this.writer.position = 0;
                        this.writer.writeByte(0, -52782490);
                        this.writer.writeLongBE(stream.key * 2062773503107006595L);
                        this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                        this.lowQueueB.addLast(stream, 450488275);
                    }

                    // At most 100 read steps run per call, so a steady stream of input cannot hold
                    // the caller indefinitely. A step ends the loop when nothing is available. A
                    // negative count is treated as a closed link and goes to the failure path.
                    for(int i = 0; i < 100; ++i) {
                        int _aval = this.connection.getAvailable((short)24556);
                        if (_aval < 0) {
                            throw new IOException();
                        }

                        if (_aval == 0) {
                            break;
                        }

                        // Any available input counts as activity, so only silent polls move
                        // idleTicks toward the limit.
                        this.idleTicks = 0;
                        // With no current stream the next bytes form a 5-byte reply header.
                        // readLen is the smaller of the bytes still missing and the bytes
                        // available: with 2 missing and 10 available it reads 2; with 2 missing
                        // and 1 available it reads 1, and the header completes on a later step or
                        // call.
                        if (null == this.current) {
                            int _rem2 = 5 - this.headerBuf.position * 457405365;
                            int readLen;
                            if (_rem2 > _aval) {
                                readLen = _aval;
                            } else {
                                readLen = _rem2;
                            }

                            this.connection.read(this.headerBuf.data, this.headerBuf.position * 457405365, readLen, -113249152);
                            // Only the bytes just read are unmasked, in place, at the current
                            // header position. Position advances only after this, so earlier bytes
                            // are never XORed twice.
                            if (0 != this.key) {
                                for(int _i = 0; _i < readLen; ++_i) {
                                    this.headerBuf.data[_i + this.headerBuf.position * 457405365] = (byte)(this.headerBuf.data[_i + this.headerBuf.position * 457405365] ^ this.key);
                                }
                            }

                            this.headerBuf.position += readLen * 2075402909;
                            if (this.headerBuf.position * 457405365 >= 5) {
                                this.headerBuf.position = 0;
                                // The header is a type byte then a big-endian int. The low 31 bits
                                // of the int plus the type shifted into the upper word form the
                                // stream id. For example, type 2 with int 0x80000010 gives flag
                                // true and id 0x10 + (2 << 32) = 8589934608, which is looked up in
                                // lowQueueB.
                                int _type = this.headerBuf.readUnsignedByte((byte)1);
                                int _len = this.headerBuf.readIntBE(889940955);
                                // the top bit selects which queue the reply belongs to
                                boolean _flag = (_len & Integer.MIN_VALUE) != 0;
                                long _id = (_len & Integer.MAX_VALUE) + ((long)_type << 32);
                                BufferStream _it;
                                if (_flag) {
                                    Iterator iterator = this.lowQueueB.iterator();

                                    while(iterator.hasNext()) {
                                        _it = (BufferStream)iterator.next();
                                        // The first stream whose key equals the id becomes
                                        // current. It stays in its waiting queue until its data
                                        // completes, so later blocks can find it again.
                                        if (_it.key * 2062773503107006595L == _id) {
                                            this.current = _it;
                                            break;
                                        }
                                    }
                                } else {
                                    Iterator iterator = this.highQueueB.iterator();

                                    while(iterator.hasNext()) {
                                        _it = (BufferStream)iterator.next();
                                        if (_it.key * 2062773503107006595L == _id) {
                                            this.current = _it;
                                            break;
                                        }
                                    }
                                }

                                // A header naming no waiting stream counts as a protocol error and
                                // drops the link through the IOException path.
                                if (null == this.current) {
                                    throw new IOException();
                                }

                                // divider restarts for the new block, and both header positions
                                // are cleared so the stream's length header, or the next reply
                                // header, starts at index 0.
                                this.divider = 739762515;
                                this.headerBuf.position = 0;
                                this.bodyBuf.position = 0;
                            }
                        } else {
                            // A current stream without a buffer must first receive its own length
                            // header (type byte, big-endian int) into bodyBuf. That header is read
                            // with the same cap and unmasking as the reply header.
                            BufferHolder _buf = this.current.buffer;
                            if (null == _buf) {
                                int _rem = 5 - this.bodyBuf.position * 457405365;
                                int readLen;
                                if (_rem > _aval) {
                                    readLen = _aval;
                                } else {
                                    readLen = _rem;
                                }

                                this.connection.read(this.bodyBuf.data, this.bodyBuf.position * 457405365, readLen, -1200190623);
                                if (0 != this.key) {
                                    for(int _j = 0; _j < readLen; ++_j) {
                                        this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] = (byte)(this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] ^ this.key);
                                    }
                                }

                                this.bodyBuf.position += 2075402909 * readLen;
                                if (this.bodyBuf.position * 457405365 >= 5) {
                                    this.bodyBuf.position = 0;
                                    int _type = this.bodyBuf.readUnsignedByte((byte)1);
                                    int _len = this.bodyBuf.readIntBE(-802328601);
                                    // Rejects a negative length and any length whose allocation
                                    // would pass Integer.MAX_VALUE. With offset 0 and type 0 the
                                    // extra space is 5, so length Integer.MAX_VALUE - 5 passes and
                                    // Integer.MAX_VALUE - 4 throws.
                                    if (_len < 0 || _len > Integer.MAX_VALUE - (this.current.offset + (_type != 0 ? 9 : 5))) {
                                        throw new IOException();
                                    }

                                    // The buffer is sized as offset, plus 9 for a nonzero type or
                                    // 5 for type 0, plus length. The received type and length are
                                    // written into it first, so the buffer begins with that header
                                    // and data reads continue after it.
                                    this.current.buffer = new BufferHolder(this.current.offset + (_type != 0 ? 9 : 5) + _len);
                                    this.current.buffer.writeByte(_type, 1791235310);
                                    this.current.buffer.writeInt(_len, -708657956);
                                    // divider is advanced here too, so the length header takes
                                    // part in the 512 block check made during data reads.
                                    this.divider += 739762515;
                                }
                            } else {
                                // Data read: readLen is the smallest of what is left in the 512
                                // block, what is left to fill in the buffer up to data.length -
                                // offset, and what is available. For example, 100 left in the
                                // block, 300 left in the buffer and 50 available reads 50.
                                int _len = _buf.data.length - this.current.offset;
                                int _rem = 512 - this.divider * 748893767;
                                int readLen;
                                if (_rem > _len - 457405365 * _buf.position) {
                                    readLen = _len - _buf.position * 457405365;
                                } else {
                                    readLen = _rem;
                                }

                                if (readLen > _aval) {
                                    readLen = _aval;
                                }

                                this.connection.read(_buf.data, _buf.position * 457405365, readLen, -644536093);
                                // The unmasking loop starts at the buffer's position before it
                                // advances, covering exactly the bytes this read delivered.
                                if (0 != this.key) {
                                    for(int _k = 0; _k < readLen; ++_k) {
                                        _buf.data[_buf.position * 457405365 + _k] = (byte)(_buf.data[_buf.position * 457405365 + _k] ^ this.key);
                                    }
                                }

                                _buf.position += 2075402909 * readLen;
                                this.divider += 147952503 * readLen;
                                // A full buffer finishes the stream: it is unlinked from its
                                // waiting queue, running is set false and current is released.
                                // Otherwise, reaching the 512 mark clears current and divider, so
                                // the next bytes must start with a fresh reply header naming a
                                // stream. Because that stream already has a buffer, its data then
                                // resumes without another length header.
                                if (_len == _buf.position * 457405365) {
                                    this.current.unlinkIfLinked(-1799173533);
                                    this.current.running = false;
                                    this.current = null;
                                } else if (512 == this.divider * 748893767) {
                                    this.divider = 0;
                                    this.current = null;
                                }
                            }
                        }
                    }

                    // true only means no I/O error occurred during this step; it does not mean any
                    // stream finished.
                    return true;
                } catch (IOException e) {
                    // Any IOException from requests, the available check, reads or an unknown id
                    // ends here: marker byte, link nulled, errorCount and stage updated. The
                    // result then follows the same queue-size rule as the no-link case.
                    try {
                        this.connection.writeByte((byte)-70);
                    } catch (Exception e1) {
                    }

                    this.connection = null;
                    this.errorCount -= 1800839845;
                    this.stage = 925152754;
                    if (0 == this.getLowQueueSize((byte)52) && 0 == this.getHighQueueSize((byte)22)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.r(").append(')').toString());
        }
    }

    /**
     * Flushes the link if there is one, wrapping runtime failures with a location tag. guard is
     * not used. end and begin do the same flush without the wrapper.
     */
    @Override
    public void setMode(short guard) {
        try {
            if (null != this.connection) {
                this.connection.flush();
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.o(").append(')').toString());
        }
    }

    /**
     * Sends the handshake. CHOICE: a frame of the writer's six bytes, shaped as the type-4 request: type 6, then a byte 3, then an int 0.
     */
    void sendHandshake(short guard) {
        // Without a link nothing is sent. If the write fails the link is dropped, so the setFlag
        // call that follows in each connect method finds no connection and returns without
        // writing.
        try {
            if (null == this.connection) return;
            try {
                this.writer.position = 0;
                this.writer.writeByte(6, -483989041);
                this.writer.writeByte(3, 2147413057);
                this.writer.writeInt(0, -1727832079);
                // The whole of writer.data is sent, not just up to position, so every frame
                // depends on the writer's fixed length.
                this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
            } catch (IOException e) {
                // The failure path shared by all frame senders: a marker byte, written best
                // effort, then connection nulled and errorCount and stage updated. The next poll
                // then reports from queue sizes alone.
                try {
                    this.connection.writeByte((byte)-28);
                } catch (Exception e1) {
                }

                this.connection = null;
                this.errorCount -= 1800839845;
                this.stage = 925152754;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.aq(").append(')').toString());
        }
    }

    /**
     * Sends the state frame: type 2 when state is true, 3 when false, followed by a zero
     * big-endian long. Each connect method calls this right after the opening frame. setEnabled
     * and setActive send the same frame without the runtime-exception wrapper. guard is not used.
     */
    @Override
    public void setFlag(boolean state, byte guard) {
        try {
            if (null == this.connection) return;
            try {
                this.writer.position = 0;
                this.writer.writeByte(state ? 2 : 3, -1798000520);
                this.writer.writeLongBE(0L);
                this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
            } catch (IOException e) {
                try {
                    this.connection.writeByte((byte)-14);
                } catch (Exception e1) {
                }

                this.connection = null;
                this.errorCount -= 1800839845;
                this.stage = 925152754;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.j(").append(')').toString());
        }
    }

    /**
     * Sends a type-7 frame followed by a zero long. refresh, update and resume send this same
     * frame and differ only in the marker byte written on failure. guard is not used.
     */
    @Override
    public void setLimit(int guard) {
        try {
            if (null == this.connection) return;
            try {
                this.writer.position = 0;
                this.writer.writeByte(7, -1043052975);
                this.writer.writeLongBE(0L);
                this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
            } catch (IOException e) {
                try {
                    this.connection.writeByte((byte)-94);
                } catch (Exception e1) {
                }

                this.connection = null;
                this.errorCount -= 1800839845;
                this.stage = 925152754;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.b(").append(')').toString());
        }
    }

    /**
     * Same reconnect sequence as dispatch, minus the runtime-exception wrapper. A bad socket type
     * therefore propagates as a plain ClassCastException. Old link dropped, opening and state
     * frames sent, read progress cleared, waiting streams moved back with buffers cleared, key
     * frame sent when key is nonzero, idle tracking reset.
     */
    @Override
    public void insert(Object socket, boolean state) {
        if (null != this.connection) {
            try {
                this.connection.writeByte((byte)-34);
            } catch (Exception e) {
            }

            this.connection = null;
        }

        this.connection = (Connection)socket;
        // The opening frame has to precede the state frame. If it fails, connection becomes null
        // and setFlag below sends nothing.
        this.sendHandshake((short)-15956);
        this.setFlag(state, (byte)18);
        this.headerBuf.position = 0;
        this.bodyBuf.position = 0;
        this.current = null;

        BufferStream stream;
        do {
            do {
                // Each stream taken from highQueueB loses any partial buffer, since its data is
                // requested again from the start by the next poll.
                stream = (BufferStream)this.highQueueB.pollFirst(-1358761953);
                if (null == stream) {
                    do {
                        stream = (BufferStream)this.lowQueueB.pollFirst(-109450544);
                        if (stream == null) {
                            // The key frame goes out only after the queues are restored and only
                            // for a nonzero key. It carries type 4, the key byte and a zero int.
                            if (this.key != 0) {
                                try {
                                    this.writer.position = 0;
                                    this.writer.writeByte(4, 1534834540);
                                    this.writer.writeByte(this.key, 930361928);
                                    this.writer.writeInt(0, -1100958517);
                                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                                } catch (IOException e) {
                                    try {
                                        this.connection.writeByte((byte)-53);
                                    } catch (Exception e1) {
                                    }

                                    this.connection = null;
                                    this.errorCount -= 1800839845;
                                    this.stage = 925152754;
                                }
                            }

                            // Idle tracking restarts here, whether or not the key frame succeeded.
                            this.idleTicks = 0;
                            this.lastSeen = 6470325298885052789L * MonotonicClock.currentTimeChecked(-270635168);
                            return;
                        }

                        stream.buffer = null;
                        this.lowQueue.addLast(stream, 2120501642);
                    } while(true);
                }

                stream.buffer = null;
            } while(false);

            this.highQueue.addLast(stream, 819788744);
        } while(true);
    }

    /**
     * Writes one marker byte to the link if present. Any RuntimeException from that write is
     * wrapped by ErrorReporter rather than dropping the link. guard is not used.
     */
    @Override
    public void flush(int guard) {
        try {
            if (null != this.connection) {
                this.connection.writeByte((byte)-81);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.y(").append(')').toString());
        }
    }

    /**
     * Same poll step as isReady: idle timeout, request frames for pending streams, up to 100 read
     * steps and the same return rules. Only the marker bytes written when the link is dropped
     * differ.
     */
    @Override
    public boolean isEmpty() {
        if (this.connection != null) {
            long now = MonotonicClock.currentTimeChecked(-270635168);
            // Elapsed time since lastSeen is capped at 200 before it feeds idleTicks. A single
            // long pause therefore cannot trip the timeout on its own; several silent polls are
            // needed.
            int elapsed = (int)(now - this.lastSeen * 2947314496927006429L);
            this.lastSeen = 6470325298885052789L * now;
            if (elapsed > 200) {
                elapsed = 200;
            }

            this.idleTicks += -1949672279 * elapsed;
            // Over the 30000 idle mark the link is dropped without updating errorCount or stage,
            // unlike an I/O failure.
            if (this.idleTicks * 1830160281 > 30000) {
                try {
                    this.connection.writeByte((byte)-75);
                } catch (Exception e) {
                }

                this.connection = null;
            }
        }

        // Without a link nothing is sent or read. true only when both queue-size calls return 0.
        if (null == this.connection) {
            if (0 == this.getLowQueueSize((byte)7) && 0 == this.getHighQueueSize((byte)121)) {
                return true;
            } else {
                return false;
            }
        } else {
            try {
                BufferStream stream;
                // Pending high-priority streams are requested first with type 1, then low-priority
                // ones with type 0. Each request frame carries the stream key as a big-endian
                // long, and each stream moves to the matching waiting queue.
                for(stream = (BufferStream)this.highQueue.firstNode(1000585726); null != stream; stream = (BufferStream)this.highQueue.advance((byte)-51)) {
                    this.writer.position = 0;
                    this.writer.writeByte(1, -1909377066);
                    this.writer.writeLongBE(stream.key * 2062773503107006595L);
                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                    this.highQueueB.addLast(stream, 1497499468);
                }

                for(stream = (BufferStream)this.lowQueue.firstNode(1655250207); null != stream; stream = (BufferStream)this.lowQueue.advance((byte)28)) {
                    this.writer.position = 0;
                    this.writer.writeByte(0, 864991399);
                    this.writer.writeLongBE(stream.key * 2062773503107006595L);
                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                    this.lowQueueB.addLast(stream, 1060283517);
                }

                // Bounded to 100 read steps; an available count of 0 ends the loop early, and a
                // negative count is handled as a lost link.
                for(int attempt = 0; attempt < 100; ++attempt) {
                    int available = this.connection.getAvailable((short)30669);
                    if (available < 0) {
                        throw new IOException();
                    }

                    if (available == 0) {
                        break;
                    }

                    this.idleTicks = 0;
                    // Reply header phase: reads no more than the bytes missing from the 5-byte
                    // header and no more than are available, so a header split across calls is
                    // assembled over several steps.
                    if (null == this.current) {
                        int remaining = 5 - this.headerBuf.position * 457405365;
                        int readLen;
                        if (remaining > available) {
                            readLen = available;
                        } else {
                            readLen = remaining;
                        }

                        this.connection.read(this.headerBuf.data, this.headerBuf.position * 457405365, readLen, -1423594266);
                        // Unmasking covers just the newly read header bytes, before the position
                        // moves past them.
                        if (0 != this.key) {
                            for(int _i = 0; _i < readLen; ++_i) {
                                this.headerBuf.data[_i + this.headerBuf.position * 457405365] = (byte)(this.headerBuf.data[_i + this.headerBuf.position * 457405365] ^ this.key);
                            }
                        }

                        this.headerBuf.position += readLen * 2075402909;
                        // A complete header resets headerBuf for reading and decodes the type and
                        // length that name the stream.
                        if (this.headerBuf.position * 457405365 >= 5) {
                            this.headerBuf.position = 0;
                            int type = this.headerBuf.readUnsignedByte((byte)1);
                            int length = this.headerBuf.readIntBE(580312370);
                            // the top bit selects which queue the reply belongs to
                            boolean flag = (length & Integer.MIN_VALUE) != 0;
                            // The id joins the 31 low bits of the int with the type in the upper
                            // word, e.g. type 1 with int 7 gives 4294967303, searched in
                            // highQueueB because the top bit is clear.
                            long id = (length & Integer.MAX_VALUE) + ((long)type << 32);
                            BufferStream candidate;
                            if (flag) {
                                Iterator iterator = this.lowQueueB.iterator();

                                while(iterator.hasNext()) {
                                    candidate = (BufferStream)iterator.next();
                                    if (candidate.key * 2062773503107006595L == id) {
                                        this.current = candidate;
                                        break;
                                    }
                                }
                            } else {
                                Iterator iterator = this.highQueueB.iterator();

                                while(iterator.hasNext()) {
                                    candidate = (BufferStream)iterator.next();
                                    if (candidate.key * 2062773503107006595L == id) {
                                        this.current = candidate;
                                        break;
                                    }
                                }
                            }

                            // No waiting stream with that id means the reply cannot be placed, so
                            // the link is dropped through the IOException path.
                            if (null == this.current) {
                                throw new IOException();
                            }

                            // A matched header opens a new 512 block for this stream and clears
                            // both header positions.
                            this.divider = 739762515;
                            this.headerBuf.position = 0;
                            this.bodyBuf.position = 0;
                        }
                    } else {
                        // A stream with no buffer still needs its length header. That header is
                        // read into bodyBuf with the same capped, unmasked reads.
                        BufferHolder _buf = this.current.buffer;
                        if (null == _buf) {
                            int remaining = 5 - this.bodyBuf.position * 457405365;
                            int readLen;
                            if (remaining > available) {
                                readLen = available;
                            } else {
                                readLen = remaining;
                            }

                            this.connection.read(this.bodyBuf.data, this.bodyBuf.position * 457405365, readLen, -1455791859);
                            if (0 != this.key) {
                                for(int _j = 0; _j < readLen; ++_j) {
                                    this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] = (byte)(this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] ^ this.key);
                                }
                            }

                            this.bodyBuf.position += 2075402909 * readLen;
                            if (this.bodyBuf.position * 457405365 >= 5) {
                                this.bodyBuf.position = 0;
                                int type = this.bodyBuf.readUnsignedByte((byte)1);
                                int length = this.bodyBuf.readIntBE(2008770794);
                                // Guards the int arithmetic of the allocation below. A negative
                                // length, or one that would push offset + header + length past
                                // Integer.MAX_VALUE, is a protocol error.
                                if (length < 0 || length > Integer.MAX_VALUE - (this.current.offset + (type != 0 ? 9 : 5))) {
                                    throw new IOException();
                                }

                                // The new buffer holds the header extra (9 for a nonzero type, 5
                                // for type 0) plus length plus offset. Writing type and length
                                // first leaves the position just after them, where data reads
                                // begin.
                                this.current.buffer = new BufferHolder(this.current.offset + (type != 0 ? 9 : 5) + length);
                                this.current.buffer.writeByte(type, -709214028);
                                this.current.buffer.writeInt(length, 603074679);
                                this.divider += 739762515;
                            }
                        } else {
                            // total is the fill limit: the buffer's data length minus offset.
                            // chunk is what remains of the current 512 block. readLen takes the
                            // smaller of chunk and total minus position, then is capped by
                            // available.
                            int total = _buf.data.length - this.current.offset;
                            int chunk = 512 - this.divider * 748893767;
                            int readLen;
                            if (chunk > total - 457405365 * _buf.position) {
                                readLen = total - _buf.position * 457405365;
                            } else {
                                readLen = chunk;
                            }

                            // With chunk 40, 1000 left to fill and 10 available, 10 bytes are
                            // read. The remaining 30 of the block arrive on later steps without
                            // another reply header.
                            if (readLen > available) {
                                readLen = available;
                            }

                            this.connection.read(_buf.data, _buf.position * 457405365, readLen, -1239386483);
                            if (0 != this.key) {
                                for(int _k = 0; _k < readLen; ++_k) {
                                    _buf.data[_buf.position * 457405365 + _k] = (byte)(_buf.data[_buf.position * 457405365 + _k] ^ this.key);
                                }
                            }

                            _buf.position += 2075402909 * readLen;
                            this.divider += 147952503 * readLen;
                            // Filling the buffer completes the stream. It leaves its waiting queue
                            // and running is set false. Otherwise a block that reaches 512 clears
                            // current, so the next reply header must name the stream again before
                            // more data.
                            if (total == _buf.position * 457405365) {
                                this.current.unlinkIfLinked(-2077163866);
                                this.current.running = false;
                                this.current = null;
                            } else if (512 == this.divider * 748893767) {
                                this.divider = 0;
                                this.current = null;
                            }
                        }
                    }
                }

                // A full pass without an I/O error returns true even if nothing was read.
                return true;
            } catch (IOException e) {
                // On any IOException the link is dropped and counted. The result then reports
                // whether either queue size is still nonzero.
                try {
                    this.connection.writeByte((byte)-7);
                } catch (Exception e1) {
                }

                this.connection = null;
                this.errorCount -= 1800839845;
                this.stage = 925152754;
                if (0 == this.getLowQueueSize((byte)36) && 0 == this.getHighQueueSize((byte)21)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Third copy of the poll step shared with isReady and isEmpty: same timeout, requests, bounded
     * reads and return values, differing only in the failure marker bytes.
     */
    @Override
    public boolean hasNext() {
        // Idle accounting runs before anything is sent. A link that times out here is handled by
        // the no-link branch below in the same call.
        if (this.connection != null) {
            long now = MonotonicClock.currentTimeChecked(-270635168);
            int elapsed = (int)(now - this.lastSeen * 2947314496927006429L);
            this.lastSeen = 6470325298885052789L * now;
            if (elapsed > 200) {
                elapsed = 200;
            }

            this.idleTicks += -1949672279 * elapsed;
            // idleTicks only grows while polls find no input, since every available byte clears it
            // inside the read loop.
            if (this.idleTicks * 1830160281 > 30000) {
                try {
                    this.connection.writeByte((byte)-98);
                } catch (Exception e) {
                }

                this.connection = null;
            }
        }

        // With no link, true means both queue sizes are 0. false means streams still wait for a
        // connection.
        if (null == this.connection) {
            if (0 == this.getLowQueueSize((byte)116) && 0 == this.getHighQueueSize((byte)104)) {
                return true;
            } else {
                return false;
            }
        } else {
            try {
                BufferStream stream;
                // Requests go out for every stream in highQueue and then lowQueue before any input
                // is read, so their replies can be matched in the same call.
                for(stream = (BufferStream)this.highQueue.firstNode(360881758); null != stream; stream = (BufferStream)this.highQueue.advance((byte)100)) {
                    this.writer.position = 0;
                    this.writer.writeByte(1, 2028524212);
                    this.writer.writeLongBE(stream.key * 2062773503107006595L);
                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                    this.highQueueB.addLast(stream, -568771841);
                }

                for(stream = (BufferStream)this.lowQueue.firstNode(2091340162); null != stream; stream = (BufferStream)this.lowQueue.advance((byte)81)) {
                    this.writer.position = 0;
                    this.writer.writeByte(0, 1336431268);
                    this.writer.writeLongBE(stream.key * 2062773503107006595L);
                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                    this.lowQueueB.addLast(stream, 2058332522);
                }

                // Each step handles one phase: reply header, length header or data. Up to 100
                // steps run before returning, and input left over waits for the next poll.
                for(int attempt = 0; attempt < 100; ++attempt) {
                    int available = this.connection.getAvailable((short)30531);
                    if (available < 0) {
                        throw new IOException();
                    }

                    if (available == 0) {
                        break;
                    }

                    this.idleTicks = 0;
                    // Header bytes may arrive in pieces. readLen never exceeds the 5 - position
                    // still missing, so the header never overruns into data.
                    if (null == this.current) {
                        int remaining = 5 - this.headerBuf.position * 457405365;
                        int readLen;
                        if (remaining > available) {
                            readLen = available;
                        } else {
                            readLen = remaining;
                        }

                        this.connection.read(this.headerBuf.data, this.headerBuf.position * 457405365, readLen, -1599001920);
                        if (0 != this.key) {
                            for(int _i = 0; _i < readLen; ++_i) {
                                this.headerBuf.data[_i + this.headerBuf.position * 457405365] = (byte)(this.headerBuf.data[_i + this.headerBuf.position * 457405365] ^ this.key);
                            }
                        }

                        this.headerBuf.position += readLen * 2075402909;
                        if (this.headerBuf.position * 457405365 >= 5) {
                            this.headerBuf.position = 0;
                            int type = this.headerBuf.readUnsignedByte((byte)1);
                            int length = this.headerBuf.readIntBE(-1775969079);
                            // the top bit selects which queue the reply belongs to
                            boolean flag = (length & Integer.MIN_VALUE) != 0;
                            // Matching uses the full id, type included, so streams with the same
                            // low bits but different types stay distinct.
                            long id = (length & Integer.MAX_VALUE) + ((long)type << 32);
                            BufferStream candidate;
                            if (flag) {
                                Iterator iterator = this.lowQueueB.iterator();

                                while(iterator.hasNext()) {
                                    candidate = (BufferStream)iterator.next();
                                    if (candidate.key * 2062773503107006595L == id) {
                                        this.current = candidate;
                                        break;
                                    }
                                }
                            } else {
                                Iterator iterator = this.highQueueB.iterator();

                                while(iterator.hasNext()) {
                                    candidate = (BufferStream)iterator.next();
                                    if (candidate.key * 2062773503107006595L == id) {
                                        this.current = candidate;
                                        break;
                                    }
                                }
                            }

                            // Failing to match aborts the whole poll and drops the link, since the
                            // stream the data belongs to is unknown.
                            if (null == this.current) {
                                throw new IOException();
                            }

                            this.divider = 739762515;
                            this.headerBuf.position = 0;
                            this.bodyBuf.position = 0;
                        }
                    } else {
                        // A fresh stream reads its length header before any buffer exists. A
                        // resumed stream already has its buffer and skips straight to data.
                        BufferHolder _buf = this.current.buffer;
                        if (null == _buf) {
                            int _rem = 5 - this.bodyBuf.position * 457405365;
                            int readLen;
                            if (_rem > available) {
                                readLen = available;
                            } else {
                                readLen = _rem;
                            }

                            this.connection.read(this.bodyBuf.data, this.bodyBuf.position * 457405365, readLen, -1408723264);
                            if (0 != this.key) {
                                for(int _j = 0; _j < readLen; ++_j) {
                                    this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] = (byte)(this.bodyBuf.data[_j + this.bodyBuf.position * 457405365] ^ this.key);
                                }
                            }

                            this.bodyBuf.position += 2075402909 * readLen;
                            if (this.bodyBuf.position * 457405365 >= 5) {
                                this.bodyBuf.position = 0;
                                int _type = this.bodyBuf.readUnsignedByte((byte)1);
                                int _len = this.bodyBuf.readIntBE(-1123613380);
                                // A negative length or one overflowing the allocation size is
                                // rejected before any buffer is created.
                                if (_len < 0 || _len > Integer.MAX_VALUE - (this.current.offset + (_type != 0 ? 9 : 5))) {
                                    throw new IOException();
                                }

                                this.current.buffer = new BufferHolder(this.current.offset + (_type != 0 ? 9 : 5) + _len);
                                this.current.buffer.writeByte(_type, -1856379684);
                                this.current.buffer.writeInt(_len, -849326807);
                                this.divider += 739762515;
                            }
                        } else {
                            // Data reads are bounded three ways, by block remainder, buffer
                            // remainder and availability, so a single read never crosses a 512
                            // block or the buffer's end.
                            int total = _buf.data.length - this.current.offset;
                            int chunk = 512 - this.divider * 748893767;
                            int readLen;
                            if (chunk > total - 457405365 * _buf.position) {
                                readLen = total - _buf.position * 457405365;
                            } else {
                                readLen = chunk;
                            }

                            if (readLen > available) {
                                readLen = available;
                            }

                            this.connection.read(_buf.data, _buf.position * 457405365, readLen, -561669899);
                            if (0 != this.key) {
                                for(int _k = 0; _k < readLen; ++_k) {
                                    _buf.data[_buf.position * 457405365 + _k] = (byte)(_buf.data[_buf.position * 457405365 + _k] ^ this.key);
                                }
                            }

                            _buf.position += 2075402909 * readLen;
                            this.divider += 147952503 * readLen;
                            // Completion unlinks the stream and marks running false. Reaching the
                            // 512 mark instead releases current while keeping the buffer, and the
                            // stream's next block resumes into it.
                            if (total == _buf.position * 457405365) {
                                this.current.unlinkIfLinked(-2086031787);
                                this.current.running = false;
                                this.current = null;
                            } else if (512 == this.divider * 748893767) {
                                this.divider = 0;
                                this.current = null;
                            }
                        }
                    }
                }

                // No I/O error occurred, so the link is still usable and true is returned.
                return true;
            } catch (IOException e) {
                // Failure path identical to isReady's apart from the marker byte: link dropped,
                // errorCount and stage updated, result from the queue sizes.
                try {
                    this.connection.writeByte((byte)-16);
                } catch (Exception e1) {
                }

                this.connection = null;
                this.errorCount -= 1800839845;
                this.stage = 925152754;
                if (0 == this.getLowQueueSize((byte)89) && 0 == this.getHighQueueSize((byte)89)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Sends the type-7 frame with a zero long when a link exists. A write failure takes the shared
     * failure path.
     */
    @Override
    public void refresh() {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(7, -53730774);
            this.writer.writeLongBE(0L);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-66);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Reconnect sequence identical to dispatch and insert: old link dropped, opening and state
     * frames, read progress cleared, waiting streams returned with buffers cleared, key frame for
     * a nonzero key, idle tracking reset.
     */
    @Override
    public void add(Object socket, boolean state) {
        if (null != this.connection) {
            try {
                this.connection.writeByte((byte)-88);
            } catch (Exception e) {
            }

            this.connection = null;
        }

        this.connection = (Connection)socket;
        // sendHandshake and setFlag both return quietly if the earlier one nulled the link, so a
        // failed connect leaves connection null.
        this.sendHandshake((short)-27028);
        this.setFlag(state, (byte)105);
        this.headerBuf.position = 0;
        this.bodyBuf.position = 0;
        this.current = null;

        BufferStream stream;
        do {
            do {
                // Streams return to the end of their pending queues, after anything already
                // pending there.
                stream = (BufferStream)this.highQueueB.pollFirst(-109314786);
                if (null == stream) {
                    do {
                        stream = (BufferStream)this.lowQueueB.pollFirst(-1414049219);
                        if (stream == null) {
                            if (this.key != 0) {
                                try {
                                    this.writer.position = 0;
                                    this.writer.writeByte(4, 1203330216);
                                    this.writer.writeByte(this.key, -284878483);
                                    this.writer.writeInt(0, 995595489);
                                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                                } catch (IOException e) {
                                    try {
                                        this.connection.writeByte((byte)-26);
                                    } catch (Exception e1) {
                                    }

                                    this.connection = null;
                                    this.errorCount -= 1800839845;
                                    this.stage = 925152754;
                                }
                            }

                            // lastSeen is restamped so the next poll measures elapsed time from
                            // the connect.
                            this.idleTicks = 0;
                            this.lastSeen = 6470325298885052789L * MonotonicClock.currentTimeChecked(-270635168);
                            return;
                        }

                        stream.buffer = null;
                        this.lowQueue.addLast(stream, 1942017560);
                    } while(true);
                }

                stream.buffer = null;
            } while(false);

            this.highQueue.addLast(stream, 519654349);
        } while(true);
    }

    /**
     * Fourth copy of the reconnect sequence. socket replaces any current link, and the same frames
     * and queue moves follow.
     */
    @Override
    public void remove(Object socket, boolean state) {
        if (null != this.connection) {
            try {
                this.connection.writeByte((byte)-120);
            } catch (Exception e) {
            }

            this.connection = null;
        }

        this.connection = (Connection)socket;
        this.sendHandshake((short)-10740);
        this.setFlag(state, (byte)17);
        this.headerBuf.position = 0;
        this.bodyBuf.position = 0;
        this.current = null;

        BufferStream stream;
        do {
            do {
                stream = (BufferStream)this.highQueueB.pollFirst(-124772904);
                if (null == stream) {
                    do {
                        stream = (BufferStream)this.lowQueueB.pollFirst(-514678781);
                        if (stream == null) {
                            // The type-4 frame announces the current key. It is skipped when key
                            // is 0, and then reads on this link are not unmasked.
                            if (this.key != 0) {
                                try {
                                    this.writer.position = 0;
                                    this.writer.writeByte(4, 384847685);
                                    this.writer.writeByte(this.key, 1984797981);
                                    this.writer.writeInt(0, -2022898962);
                                    this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
                                } catch (IOException e) {
                                    try {
                                        this.connection.writeByte((byte)-87);
                                    } catch (Exception e1) {
                                    }

                                    this.connection = null;
                                    this.errorCount -= 1800839845;
                                    this.stage = 925152754;
                                }
                            }

                            // Idle tracking restarts even if the key frame failed and nulled the
                            // link; the next poll then uses the no-link rule.
                            this.idleTicks = 0;
                            this.lastSeen = 6470325298885052789L * MonotonicClock.currentTimeChecked(-270635168);
                            return;
                        }

                        stream.buffer = null;
                        this.lowQueue.addLast(stream, -748111727);
                    } while(true);
                }

                stream.buffer = null;
            } while(false);

            this.highQueue.addLast(stream, -865486674);
        } while(true);
    }

    /**
     * Sends the same frame as sendHandshake: type 6, byte 3, int 0.
     */
    void sendInit() {
        // Without a link nothing is sent. A failed write drops the link with its own marker byte
        // and updates errorCount and stage.
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(6, -14076779);
            this.writer.writeByte(3, 2119473392);
            this.writer.writeInt(0, -971880663);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-60);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Sends the type-7 frame with a zero long, as setLimit, refresh and resume do, with a
     * different failure marker byte.
     */
    @Override
    public void update() {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(7, -28011188);
            this.writer.writeLongBE(0L);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)17);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Writes one marker byte when a link exists. No catch here, so an exception from the write
     * leaves the method and connection stays set.
     */
    @Override
    public void reset() {
        if (null != this.connection) {
            this.connection.writeByte((byte)6);
        }

    }

    /**
     * Writes one marker byte when a link exists. As with reset and suspend, a failing write is not
     * turned into a dropped link.
     */
    @Override
    public void clearAll() {
        if (null != this.connection) {
            this.connection.writeByte((byte)-80);
        }

    }

    /**
     * Writes one marker byte when a link exists, with no local error handling.
     */
    @Override
    public void suspend() {
        if (null != this.connection) {
            this.connection.writeByte((byte)-85);
        }

    }

    /**
     * Drops the link unconditionally and prepares for a new one. errorCount and stage are updated,
     * a new nonzero mask key is drawn, and x and y are stored into stateTimer and stateVersion.
     * The marker write sits in a catch-all, so a null connection is absorbed there.
     */
    @Override
    void handleEvent(int x, int y, int guard) {
        try {
            try {
                this.connection.writeByte((byte)-126);
            } catch (Exception e) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = -1684907271;
            // Math.random() * 255 + 1 lies in [1, 256), giving an int from 1 to 255 and a byte
            // that is never 0. For example, 0.5 gives 128.5, then int 128, then byte -128. The
            // next connect therefore sends the key frame and every read is unmasked.
            this.key = (byte)((int)(Math.random() * 255.0D + 1.0D));
            this.stateTimer = x * -594953455;
            this.stateVersion = y * -1653821035;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.f(").append(')').toString());
        }
    }

    /**
     * Same reset as handleEvent without the runtime-exception wrapper: link dropped, errorCount
     * and stage updated, new nonzero key drawn, x and y stored into stateTimer and stateVersion.
     */
    @Override
    void adjust(int x, int y) {
        try {
            this.connection.writeByte((byte)-37);
        } catch (Exception e) {
        }

        this.connection = null;
        this.errorCount -= 1800839845;
        this.stage = -1684907271;
        // The new key takes effect on incoming bytes only after the next connect sends the type-4
        // key frame to the peer.
        this.key = (byte)((int)(Math.random() * 255.0D + 1.0D));
        this.stateTimer = x * -594953455;
        this.stateVersion = y * -1653821035;
    }

    /**
     * Sends the state frame, type 2 for true and 3 for false, followed by a zero long, like
     * setFlag and setActive.
     */
    @Override
    public void setEnabled(boolean flag) {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(flag ? 2 : 3, -1337286223);
            this.writer.writeLongBE(0L);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-56);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Sends the type-6 frame with byte 3 and a zero int, the same frame as sendHandshake and
     * sendInit. It does nothing without a link and drops the link if the write fails.
     */
    void sendHello() {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(6, 885159569);
            this.writer.writeByte(3, 1898605276);
            this.writer.writeInt(0, -1989668031);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-31);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Sends the state frame for mode, type 2 or 3 followed by a zero long. It does nothing when
     * disconnected.
     */
    @Override
    public void setActive(boolean mode) {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(mode ? 2 : 3, -618082175);
            this.writer.writeLongBE(0L);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-17);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Sends the type-7 frame with a zero long. On failure it takes the shared drop path with its
     * own marker byte.
     */
    @Override
    public void resume() {
        if (null == this.connection) return;
        try {
            this.writer.position = 0;
            this.writer.writeByte(7, -402230996);
            this.writer.writeLongBE(0L);
            this.connection.writeBytes(this.writer.data, 0, this.writer.data.length, 2025433447);
        } catch (IOException e) {
            try {
                this.connection.writeByte((byte)-41);
            } catch (Exception e1) {
            }

            this.connection = null;
            this.errorCount -= 1800839845;
            this.stage = 925152754;
        }

    }

    /**
     * Flushes pending output on the link, if any, with no local error handling.
     */
    @Override
    public void end() {
        if (null != this.connection) {
            this.connection.flush();
        }

    }

    /**
     * Same flush as end and setMode, without the exception wrapper.
     */
    @Override
    public void begin() {
        if (null != this.connection) {
            this.connection.flush();
        }

    }

    /**
     * Returns a NativePlatform when it can be built. Catching Throwable also covers linkage
     * errors, and any failure falls back to FallbackClock.
     */
    public static Clock create(byte guard) {
        // guard is not used. The inner catch takes everything thrown while building
        // NativePlatform, so the outer catch only sees a RuntimeException from constructing
        // FallbackClock.
        try {
            try {
                return new NativePlatform();
            } catch (Throwable e) {
                return new FallbackClock();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ael.n(").append(')').toString());
        }
    }
}
