package unnamed;

/**
 * A depth or stencil target of a framebuffer that can be given back.
 */
public interface Stateful {
	/**
	 * Gives the target back; the framebuffer must not use it afterwards.
	 */
	void release();
}
