/*
 * Finds where a ray meets a sphere by solving t^2 + 2*projection*t + distanceTerm = 0, taking the
 * direction's squared length as 1. Results go into hits[0] (nearer, t = -projection - root) and
 * hits[1] (farther), or null. Both methods compute the same thing.
 */
package unnamed;

public class SphereIntersect {
   /**
    * The direction must be unit length for the points to lie on the sphere. Hits behind the origin
    * (negative t) are returned too.
    */
   public static void intersectRaySphere(Bounds origin, Bounds direction, Bounds center, float radius, Bounds[] hits) {
      Bounds offset = Bounds.difference(origin, center);
      float distanceTerm = Bounds.dot(offset, offset) - radius * radius;
      float projection = Bounds.dot(direction, offset);
      // Example: origin (0,0,-5), direction (0,0,1), centre (0,0,0), radius 1. That gives
      // distanceTerm 24, projection -5, discriminant 1 and root 1. The hits are at t 4 and 6,
      // which are (0,0,-1) and (0,0,1).
      float discriminant = projection * projection - distanceTerm;
      // No intersection: both slots are cleared so points from an earlier call do not remain.
      if(discriminant < 0.0F) {
         hits[1] = null;
         hits[0] = null;
      } else if(discriminant >= 0.0009765625F) {
         float root = (float)Math.sqrt((double)discriminant);
         hits[0] = Bounds.acquireZero();
         hits[0].set(origin);
         hits[0].add(Bounds.scale(Bounds.copyOf(direction), -projection - root));
         hits[1] = Bounds.acquireZero();
         hits[1].set(origin);
         hits[1].add(Bounds.scale(Bounds.copyOf(direction), -projection + root));
      } else {
         hits[0] = Bounds.acquireZero();
         hits[0].set(origin);
         hits[0].add(Bounds.scale(Bounds.copyOf(direction), -projection));
         hits[1] = null;
      }
   }

   /**
    * Same computation and outputs as intersectRaySphere.
    */
   public static void intersectRaySphereAlt(Bounds origin, Bounds direction, Bounds center, float radius, Bounds[] hits) {
      Bounds offset = Bounds.difference(origin, center);
      float distanceTerm = Bounds.dot(offset, offset) - radius * radius;
      float projection = Bounds.dot(direction, offset);
      float discriminant = projection * projection - distanceTerm;
      if(discriminant < 0.0F) {
         hits[1] = null;
         hits[0] = null;
      } else if(discriminant >= 0.0009765625F) {
         float root = (float)Math.sqrt((double)discriminant);
         hits[0] = Bounds.acquireZero();
         hits[0].set(origin);
         hits[0].add(Bounds.scale(Bounds.copyOf(direction), -projection - root));
         hits[1] = Bounds.acquireZero();
         hits[1].set(origin);
         hits[1].add(Bounds.scale(Bounds.copyOf(direction), -projection + root));
      } else {
         hits[0] = Bounds.acquireZero();
         hits[0].set(origin);
         hits[0].add(Bounds.scale(Bounds.copyOf(direction), -projection));
         hits[1] = null;
      }
   }

   SphereIntersect() throws Throwable {
      super();
      throw new Error();
   }
}
