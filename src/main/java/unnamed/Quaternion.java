package unnamed;

/**
 * A rotation as a unit quaternion (x, y, z, w). A w of NaN marks a rotation that was never set.
 * Temporaries come from a small pool like Bounds: create, copyOf and ofVector take one, release
 * gives it back.
 */
public final class Quaternion {
   /**
    * Released instances past 64 are dropped. An instance released twice could be handed by create
    * to two callers at once.
    */
   static final Quaternion[] pool = new Quaternion[64];
   static int poolSize;
   public float x;
   public float y;
   public float z;
   public float w;

   public Quaternion() {
      this.setIdentity();
   }

   /**
    * From Euler angles in radians, see setAngles.
    */
   public Quaternion(float yaw, float pitch, float roll) {
      this.setAngles(yaw, pitch, roll);
   }

   public Quaternion(float x, float y, float z, float w) {
      this.set(x, y, z, w);
   }

   public Quaternion(Quaternion other) {
      this.set(other);
   }

   /**
    * An identity rotation, from the pool when it holds one.
    */
   public static Quaternion create() {
      // create and release share this lock on the pool array.
      synchronized(pool) {
         if (poolSize == 0) {
            return new Quaternion();
         }
         poolSize--;
         // Released instances keep their last values, so each one is reset before it is handed
         // out.
         pool[poolSize].setIdentity();
         return pool[poolSize];
      }
   }

   public static Quaternion copyOf(Quaternion source) {
      Quaternion result = create();
      result.set(source);
      return result;
   }

   /**
    * A pooled copy of source with the rotation turned back (x, y and z negated).
    */
   public static Quaternion conjugateOf(Quaternion source) {
      Quaternion result = copyOf(source);
      result.invert();
      return result;
   }

   public static Quaternion ofVector(float x, float y, float z, float w) {
      Quaternion result = create();
      result.set(x, y, z, w);
      return result;
   }

   /**
    * A pooled product of a then b (see multiply); a and b are left unchanged.
    */
   public static Quaternion multiply(Quaternion a, Quaternion b) {
      Quaternion result = copyOf(a);
      result.multiply(b);
      return result;
   }

   /**
    * After release the caller must stop using this instance, because create may hand it out again.
    */
   public void release() {
      synchronized(pool) {
         if (poolSize < pool.length) {
            pool[poolSize++] = this;
         }
      }
   }

   public final void setIdentity() {
      this.set(0.0F, 0.0F, 0.0F, 1.0F);
   }

   public final void set(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public final void set(Quaternion other) {
      this.set(other.x, other.y, other.z, other.w);
   }

   /**
    * Rotation by angle radians about the axis (axisX, axisY, axisZ), which must have length 1.
    */
   public final void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
      float s = (float)Math.sin((double)(angle * 0.5F));
      this.set(axisX * s, axisY * s, axisZ * s, (float)Math.cos((double)(angle * 0.5F)));
   }

   public final void setAxisAngle(Bounds axis, float angle) {
      this.setAxisAngle(axis.x, axis.y, axis.z, angle);
   }

   /**
    * Euler angles in radians: roll about z first, then pitch about x, then yaw about y.
    */
   public final void setAngles(float yaw, float pitch, float roll) {
      float sp = (float)Math.sin((double)(pitch * 0.5F));
      float cp = (float)Math.cos((double)(pitch * 0.5F));
      float sy = (float)Math.sin((double)(yaw * 0.5F));
      float cy = (float)Math.cos((double)(yaw * 0.5F));
      float sr = (float)Math.sin((double)(roll * 0.5F));
      float cr = (float)Math.cos((double)(roll * 0.5F));
      // For example, a yaw of pi alone gives (0, 1, 0, 0), a half turn about y.
      this.set(cy * sp * cr + sy * cp * sr, sy * cp * cr - cy * sp * sr, cy * cp * sr - sy * sp * cr, cy * cp * cr + sy * sp * sr);
   }

   /**
    * this = other * this: this rotation, then other (the callers' order: Transform.composeWith
    * applies other after this, the camera and Actor2 tilts turn about an axis already turned by
    * this, Projectile's pitch comes before its yaw). With Bounds.rotate's conjugate a rotation
    * then turns a vector as Entity.getPosition's matrix and Position.setAxisAngle do.
    */
   public final void multiply(Quaternion other) {
      // This is the Hamilton product other × this.
      float nx = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
      float ny = other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x;
      float nz = other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w;
      float nw = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
      this.set(nx, ny, nz, nw);
   }

   public final void normalize() {
      float length = (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w));
      // A zero quaternion is left as it is rather than set to identity.
      if (length != 0.0F) {
         float inverse = 1.0F / length;
         this.set(this.x * inverse, this.y * inverse, this.z * inverse, this.w * inverse);
      }
   }

   /**
    * The inverse of a unit rotation: x, y and z negated.
    */
   public final void invert() {
      // Negating x, y and z gives the inverse only for unit length; other lengths need normalize
      // first.
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   /**
    * Moves this rotation the fraction t of the way to target along the shorter arc.
    */
   public final void applyTo(Quaternion target, float t) {
      // q and -q hold the same rotation, so a negative dot flips the target's weight to take the
      // shorter arc.
      float cos = this.x * target.x + this.y * target.y + this.z * target.z + this.w * target.w;
      float sign = 1.0F;
      if (cos < 0.0F) {
         cos = -cos;
         sign = -1.0F;
      }
      float from;
      float to;
      // When the rotations are nearly equal, sin is near zero, so plain linear weights are used
      // instead. The result is not renormalized in either case.
      if (1.0F - cos > 1.0E-4F) {
         float angle = (float)Math.acos((double)cos);
         float sin = (float)Math.sin((double)angle);
         from = (float)Math.sin((double)((1.0F - t) * angle)) / sin;
         to = (float)Math.sin((double)(t * angle)) / sin;
      } else {
         from = 1.0F - t;
         to = t;
      }
      to *= sign;
      this.set(from * this.x + to * target.x, from * this.y + to * target.y, from * this.z + to * target.z, from * this.w + to * target.w);
   }

   /**
    * Reads x, y, z and w as four floats, the order Bounds reads its three.
    */
   public void readFrom(BufferHolder buffer) {
      // The int arguments are passed to readFloat as they stand.
      this.x = buffer.readFloat(645962226);
      this.y = buffer.readFloat(1638570770);
      this.z = buffer.readFloat(2004938555);
      this.w = buffer.readFloat(-1151383329);
   }

   @Override
   public String toString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }
}
