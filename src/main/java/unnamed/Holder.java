package unnamed;

/**
 * What an Owner draws: the model it holds, or null while it holds none. Owner counts it by its
 * frame count, as SceneLocation's model height does for its own model (the same method, "bn").
 */
public class Holder {

	/**
	 * Null means there is nothing to draw, so test it before reading its frame count.
	 */
	AnimatedModel value;
}
