package unnamed;

/**
 * A drawing target that can be pushed on a render context's buffer stack (RenderContext3.pushFramebuffer):
 * a framebuffer with colour and depth targets attached to it. The back end's framebuffer classes
 * extend it.
 */
public abstract class RenderBuffer extends Drawable3 {

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	RenderBuffer() {
	}

	/**
	 * Makes this the target that drawing goes to; false when the back end could not.
	 */
	abstract boolean activate();

	abstract void attachColor(int slot, Releasable target);

	abstract void attachDepth(Stateful target);

	/**
	 * Copies the rectangle at srcX, srcY of size width x height to dstX, dstY of the current
	 * target, colour and/or depth.
	 */
	abstract void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth);

	/**
	 * Reports whether the targets attached so far make a usable framebuffer.
	 */
	abstract boolean isComplete();

	abstract void release();
}
