/*
 * Holds six int render parameters as a mutable value. The copy-style methods build a new instance
 * from all six fields through the six-argument constructor. The from-style methods overwrite every
 * field of this instance from another one. The one-argument constructor sets only mode, leaving
 * ref and mask at 128 and func, op and flags at zero.
 */
package unnamed;

public class RenderState {
	int mask;
	int mode;
	int ref;
	int func;
	int op;
	int flags;

	RenderState copyState() {
		return new RenderState(this.mode, this.ref, this.mask, this.func, this.op, this.flags);
	}

	RenderState(final int mode, final int ref, final int mask, final int func, final int op, final int flags) {
		// These defaults are overwritten by the arguments just below, so a copy carries the
		// source's ref and mask, not 128.
		this.ref = 128;
		this.mask = 128;
		this.mode = mode;
		this.ref = ref;
		this.mask = mask;
		this.func = func;
		this.op = op;
		this.flags = flags;
	}

	RenderState(final int mode) {
		this.ref = 128;
		this.mask = 128;
		this.mode = mode;
	}

	void setFrom(final RenderState renderState) {
		this.ref = renderState.ref;
		this.mask = renderState.mask;
		this.func = renderState.func;
		this.op = renderState.op;
		this.mode = renderState.mode;
		this.flags = renderState.flags;
	}

	RenderState cloneState() {
		return new RenderState(this.mode, this.ref, this.mask, this.func, this.op, this.flags);
	}

	void assignFrom(final RenderState renderState) {
		this.ref = renderState.ref;
		this.mask = renderState.mask;
		this.func = renderState.func;
		this.op = renderState.op;
		this.mode = renderState.mode;
		this.flags = renderState.flags;
	}

	RenderState duplicateState() {
		return new RenderState(this.mode, this.ref, this.mask, this.func, this.op, this.flags);
	}

	RenderState forkState() {
		return new RenderState(this.mode, this.ref, this.mask, this.func, this.op, this.flags);
	}

	void loadFrom(final RenderState renderState) {
		this.ref = renderState.ref;
		this.mask = renderState.mask;
		this.func = renderState.func;
		this.op = renderState.op;
		this.mode = renderState.mode;
		this.flags = renderState.flags;
	}

	void overwriteFrom(final RenderState renderState) {
		this.ref = renderState.ref;
		this.mask = renderState.mask;
		this.func = renderState.func;
		this.op = renderState.op;
		this.mode = renderState.mode;
		this.flags = renderState.flags;
	}
}
