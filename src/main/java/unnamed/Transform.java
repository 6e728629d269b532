/*
 * Holds a rigid pose as a rotation quaternion and a position vector, both allocated by the
 * constructors and changed in place. compose and composeWith append another pose. setIdentity and
 * setIdentityAlt replace the pose with its inverse. The copy methods set both parts from another
 * pose, and toMatrix writes it out as rotation plus translation. Every describe variant formats it
 * as [rotation|position].
 */
package unnamed;

public class Transform {
   public Bounds position;
   public Quaternion rotation;

   public String describeFull() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   public String describeShort() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   public void setFromPose(Transform other) {
      this.rotation.set(other.rotation);
      this.position.set(other.position);
   }

   /**
    * The order matters: the rotation is multiplied by other's rotation, and the position is
    * rotated by it and then offset by other's position. With an identity rotation and other at
    * (1,0,0), a pose at (2,0,0) moves to (3,0,0).
    */
   public final void composeWith(Transform other) {
      this.rotation.multiply(other.rotation);
      this.position.rotate(other.rotation);
      this.position.add(other.position);
   }

   /**
    * Inverts in place: the rotation is inverted, and the position is negated and then turned by
    * that inverse. A pose with identity rotation at (2,0,0) ends at (-2,0,0); setIdentity does the
    * same.
    */
   public final void setIdentityAlt() {
      this.rotation.invert();
      this.position.negate();
      this.position.rotate(this.rotation);
   }

   /**
    * Allocates its own quaternion and vector before copying other's values into them, so it never
    * holds other's objects.
    */
   public Transform(Transform other) {
      this.rotation = new Quaternion();
      this.position = new Bounds();
      this.copyFrom(other);
   }

   public final void setIdentity() {
      this.rotation.invert();
      this.position.negate();
      this.position.rotate(this.rotation);
   }

   public String describe() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   public void overwriteFrom(Transform other) {
      this.rotation.set(other.rotation);
      this.position.set(other.position);
   }

   public void assignFrom(Transform other) {
      this.rotation.set(other.rotation);
      this.position.set(other.position);
   }

   /**
    * Sets rotation, then position; overwriteFrom, assignFrom and setFromPose do the same.
    */
   public void copyFrom(Transform other) {
      this.rotation.set(other.rotation);
      this.position.set(other.position);
   }

   public final void compose(Transform other) {
      this.rotation.multiply(other.rotation);
      this.position.rotate(other.rotation);
      this.position.add(other.position);
   }

   public Transform() {
      this.rotation = new Quaternion();
      this.position = new Bounds();
   }

   public String describeCompact() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   @Override
   public String toString() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   /**
    * Writes this pose into out as a matrix: the rotation, then the move to the position.
    */
   public final void toMatrix(Position out) {
      Quaternion q = this.rotation;
      out.setRotation(q.x, q.y, q.z, q.w);
      out.setTranslation(this.position.x, this.position.y, this.position.z);
   }
}
