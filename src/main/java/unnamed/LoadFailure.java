package unnamed;

public class LoadFailure extends LoadException {
  /**
   * Carries only a message, handed unchanged to LoadException.
   */
  LoadFailure(String message) {
    super(message);

    try {
      ;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "any.<init>(" + ')');
    }
  }
}
