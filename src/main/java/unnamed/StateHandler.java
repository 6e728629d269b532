/*
 * Abstract base for one category of render state, holding the owning RenderContext.
 * StateDispatcher drives subclasses through reset when leaving a mode, through setColorWrite,
 * setDepthWrite and setRange when entering it, and through apply for each texture and value.
 * isSupported decides whether the dispatcher keeps a handler in its table.
 */
package unnamed;

public abstract class StateHandler {
	final RenderContext context;

	abstract void setAlphaEnabled(final boolean enabled);

	abstract void apply(final Texture texture, final int value);

	abstract void applyAlt(final Texture texture, final int value);

	abstract void setDepthWrite(final boolean enabled);

	abstract void setColorWrite(final boolean enabled);

	abstract void setRange(final int first, final int second);

	abstract void reset();

	abstract boolean isActive();

	abstract boolean isSupported();

	abstract void setCulling(final boolean enabled);

	abstract void setBlending(final boolean enabled);

	StateHandler(final RenderContext context) {
		this.context = context;
	}

	abstract void setLighting(final boolean enabled);

	abstract void begin();

	abstract void end();

	abstract void setFunc(final int first, final int second);

	abstract void setStencilFunc(final int first, final int second);

	abstract boolean isAvailable();

	abstract void applyMask(final Texture texture, final int value);

	abstract void setOp(final int first, final int second);

	abstract void setFogEnabled(final boolean enabled);

	abstract void setScissorEnabled(final boolean enabled);
}
