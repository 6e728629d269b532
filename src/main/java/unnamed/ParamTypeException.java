package unnamed;

/**
 * Thrown when a shader parameter is set or read as a type other than its own; the message names
 * the parameter and the type asked for.
 */
public class ParamTypeException extends RuntimeException {
	final ShaderParam param;

	ParamTypeException(ShaderParam param, String type) {
		// An empty type leaves only the parameter in the message, with no separator.
		super(param + (type.isEmpty() ? "" : " : " + type));
		this.param = param;
	}
}
