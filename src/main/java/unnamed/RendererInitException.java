package unnamed;

/**
 * Thrown when a toolkit cannot be started; ConnectionType.loadWorld then also resets the
 * settings the toolkit was started with before it retries with the previous one.
 */
public class RendererInitException extends RuntimeException {

	/**
	 * Unchecked, so callers catch it by type without having to declare it.
	 */
	RendererInitException(String message) {
		super(message);
	}
}
