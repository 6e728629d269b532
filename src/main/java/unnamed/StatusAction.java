/*
 * Decodes a short index and a byte from a BufferHolder once, then keeps them for callbacks that
 * may run any number of times, each rewriting the same value.
 */
package unnamed;

/**
 * A task that sets one variable to a byte value through GameSession.sessionVars. All three callbacks
 * are identical.
 */
public class StatusAction extends ClientTask {

	final int value;
	final int varIndex;

	/**
	 * Read order is an unsigned short index, then an unsigned byte, so the value lies in 0 to 255
	 * as read.
	 */
	StatusAction(BufferHolder buffer) {
		super(buffer);
		try {
			this.varIndex = buffer.readUnsignedShort(1792068900) * 670148769;
			this.value = buffer.readUnsignedByte((byte)1) * -966777517;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acv.<init>(").append(')').toString());
		}
	}

	@Override
	public void render() {
		GameSession.sessionVars.setValue(this.varIndex * 676477793, -92576037 * this.value, -815919748);
	}

	@Override
	public void handleInput(byte unused) {
		try {
			// Only this callback wraps failures in ClientError; render and apply let them
			// propagate unchanged.
			GameSession.sessionVars.setValue(this.varIndex * 676477793, -92576037 * this.value, -815919748);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acv.h(").append(')').toString());
		}
	}

	@Override
	public void apply() {
		GameSession.sessionVars.setValue(this.varIndex * 676477793, -92576037 * this.value, -815919748);
	}

}
