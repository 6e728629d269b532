package unnamed;

/**
 * A LoadException told apart by its type only; it adds no fields.
 */
public class ChildNotFoundException extends LoadException {
  /**
   * Carries only a message, handed unchanged to LoadException.
   */
  ChildNotFoundException(String message) {
    super(message);

    try {
      ;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "any.<init>(" + ')');
    }
  }
}
