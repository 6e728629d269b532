package unnamed;

/**
 * A colour target of a framebuffer (texture level or renderbuffer) that can be given back.
 */
public interface Releasable {
	/**
	 * What is freed depends on whether the target is a texture level or a renderbuffer.
	 */
	void release();
}
