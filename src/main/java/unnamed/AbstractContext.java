/*
 * Abstract base whose package-private constructor does nothing except rethrow runtime failures
 * through ExceptionWrapper.wrap with a tag.
 */
package unnamed;

public abstract class AbstractContext {
   AbstractContext() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dm.<init>(").append(')').toString());
      }
   }
}
