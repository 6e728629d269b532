package unnamed;

/**
 * Thrown by the toolkit when it fails while a frame is being finished; SceneRunner reports it
 * and falls back to toolkit 0.
 */
public class RendererException extends RuntimeException {

	/**
	 * Unchecked, so it passes through frame code with no throws clauses on its way to SceneRunner.
	 */
	RendererException(String message) {
		super(message);
	}
}
