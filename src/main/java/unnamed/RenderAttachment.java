/*
 * Contract for a releasable, stateful surface that can be attached as stencil, depth or color and
 * can report its size.
 */
package unnamed;

public interface RenderAttachment extends Releasable, Stateful {

	void attachStencil(int attachment);

	void attachDepth(int attachment);

	void attachColor(int attachment);

	int getWidth();

	int getHeight();
}
