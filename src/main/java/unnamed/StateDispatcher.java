/*
 * Routes render-state changes to one active StateHandler chosen by a mode number that indexes a
 * 16-slot table built in the constructor. The update methods normalize the mode and tag it with
 * the sign bit when writes are enabled. On a mode change they reset the outgoing handler and
 * configure the incoming one; when the mode stays, they only push new depth-write and range
 * values. The apply methods forward a texture and value to the active handler and return false
 * when mode 0 is active.
 */
package unnamed;

public class StateDispatcher {
	final FallbackState fallbackHandler;
	StateHandler[] handlers;
	int currentHint;
	int currentMode;
	final RenderContext context;
	final StateCache stateCache;
	int currentParam;

	StateDispatcher(final RenderContext context) {
		this.currentParam = 0;
		this.currentHint = 0;
		this.currentMode = 0;
		this.context = context;
		this.stateCache = new StateCache(context);
		(this.handlers = new StateHandler[16])[1] = new BlendState(context);
		this.handlers[2] = new DepthState(context, this.stateCache);
		this.handlers[4] = new CullState(context, this.stateCache);
		this.handlers[5] = new ScissorState(context, this.stateCache);
		this.handlers[6] = new ColorMaskState(context);
		this.handlers[7] = new StencilState(context);
		this.handlers[3] = (this.fallbackHandler = new FallbackState(context));
		this.handlers[8] = new FogState(context, this.stateCache);
		this.handlers[9] = new LightState(context, this.stateCache);
		// Order matters: slot 8 is checked first, so an unsupported slot 9 takes whatever slot 8
		// holds after its own fallback, possibly the slot 4 handler.
		if (!this.handlers[8].isSupported()) {
			this.handlers[8] = this.handlers[4];
		}
		if (!this.handlers[9].isSupported()) {
			this.handlers[9] = this.handlers[8];
		}
	}

	boolean applyCurrent(final Texture texture, final int value) {
		if (this.currentMode == 0) {
			return false;
		}
		// The mask clears the write tag, so the index is the plain mode number.
		this.handlers[this.currentMode & Integer.MAX_VALUE].apply(texture, value);
		return true;
	}

	boolean isEnabled(final int index) {
		return this.handlers[index].isSupported();
	}

	void updateState(int mode, final int param, int hint, final boolean writeEnabled, final boolean allowExtended) {
		// modes 4, 8 and 9 fall back to mode 2 when extended states are not available
		if (!(allowExtended & this.context.supportsExtendedStates()) && (mode == 4 || mode == 8 || mode == 9)) {
			if (mode == 4) {
				hint = param;
			}
			mode = 2;
		}
		if (mode != 0 && writeEnabled) {
			// The sign bit makes the same mode with and without writes compare unequal, which
			// forces a full reset and reconfigure. Each index strips it with & Integer.MAX_VALUE,
			// so mode 2 with writes becomes 0x80000002 and still selects handlers[2].
			mode |= Integer.MIN_VALUE;
		}
		if (this.currentMode != mode) {
			if (this.currentMode != 0) {
				this.handlers[this.currentMode & Integer.MAX_VALUE].reset();
			}
			if (mode != 0) {
				this.handlers[mode & Integer.MAX_VALUE].setColorWrite(writeEnabled);
				this.handlers[mode & Integer.MAX_VALUE].setDepthWrite(writeEnabled);
				this.handlers[mode & Integer.MAX_VALUE].setRange(param, hint);
			}
			this.currentMode = mode;
			this.currentParam = param;
			this.currentHint = hint;
		} else if (this.currentMode != 0) {
			this.handlers[this.currentMode & Integer.MAX_VALUE].setDepthWrite(writeEnabled);
			if (this.currentParam != param || this.currentHint != hint) {
				this.handlers[this.currentMode & Integer.MAX_VALUE].setRange(param, hint);
				this.currentParam = param;
				this.currentHint = hint;
			}
		}
	}

	boolean applyCached(final Texture texture, final int value) {
		if (this.currentMode == 0) {
			return false;
		}
		this.handlers[this.currentMode & Integer.MAX_VALUE].apply(texture, value);
		return true;
	}

	boolean isSupported(final int index) {
		return this.handlers[index].isSupported();
	}

	boolean isAvailable(final int index) {
		return this.handlers[index].isSupported();
	}

	void refreshState(int mode, final int param, int hint, final boolean writeEnabled, final boolean allowExtended) {
		if (!(allowExtended & this.context.supportsExtendedStates()) && (mode == 4 || mode == 8 || mode == 9)) {
			if (mode == 4) {
				hint = param;
			}
			mode = 2;
		}
		if (mode != 0 && writeEnabled) {
			mode |= Integer.MIN_VALUE;
		}
		if (this.currentMode != mode) {
			if (this.currentMode != 0) {
				this.handlers[this.currentMode & Integer.MAX_VALUE].reset();
			}
			if (mode != 0) {
				this.handlers[mode & Integer.MAX_VALUE].setColorWrite(writeEnabled);
				this.handlers[mode & Integer.MAX_VALUE].setDepthWrite(writeEnabled);
				this.handlers[mode & Integer.MAX_VALUE].setRange(param, hint);
			}
			this.currentMode = mode;
			this.currentParam = param;
			this.currentHint = hint;
		} else if (this.currentMode != 0) {
			this.handlers[this.currentMode & Integer.MAX_VALUE].setDepthWrite(writeEnabled);
			if (this.currentParam != param || this.currentHint != hint) {
				this.handlers[this.currentMode & Integer.MAX_VALUE].setRange(param, hint);
				this.currentParam = param;
				this.currentHint = hint;
			}
		}
	}

	boolean applyDefault(final Texture texture, final int value) {
		if (this.currentMode == 0) {
			return false;
		}
		this.handlers[this.currentMode & Integer.MAX_VALUE].apply(texture, value);
		return true;
	}
}
