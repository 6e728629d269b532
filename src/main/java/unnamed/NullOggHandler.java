/*
 * An Ogg packet handler whose callbacks are all empty, so packets given to it have no effect while
 * the base class keeps the stream state. It also holds a script helper that takes a message id
 * from a frame's int stack, loads the message and writes back its length.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class NullOggHandler extends OggPacketHandler {

	@Override
	void handleDataPacket(OggPacket packet) {
	}

	@Override
	void processPacket(OggPacket packet, int i) {
		try {
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ama.h(" + ')');
		}
	}

	@Override
	void seek(int i) {
		try {
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ama.w(" + ')');
		}
	}

	NullOggHandler(OggStreamState state) {
		super(state);
	}

	@Override
	void handleCommentPacket(OggPacket packet) {
	}

	@Override
	void flush() {
	}

	@Override
	void finish() {
	}

	@Override
	void handleInfoPacket(OggPacket packet) {
	}

	@Override
	void handleSetupPacket(OggPacket packet) {
	}

	@Override
	void reset() {
	}

	@Override
	void handleEndPacket(OggPacket packet) {
	}

	static final void pushMessageField(ScriptFrame frame, int i) {
		try {
			// The two adjustments to objectCount cancel, so stack depth is unchanged and the
			// length is written one below the final scaled count.
			int messageId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			TemplateDefinition message = WorkerQueue.sharedLoader.load(messageId, -594800895);
			// A null result from load would throw NullPointerException here, which is rewrapped
			// below like any other RuntimeException.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = message.getLength(-690091691);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ama.aea(" + ')');
		}
	}
}
