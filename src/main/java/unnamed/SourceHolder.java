/*
 * Wraps a single Projectile reference in a LinkedNode subclass, storing it as given.
 */
package unnamed;

public class SourceHolder extends LinkedNode {

   Projectile source;


   public SourceHolder(Projectile source) {
      try {
         this.source = source;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amh.<init>(" + ')');
      }
   }
}
