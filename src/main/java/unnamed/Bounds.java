/*
 * Holds a mutable three-float vector (x, y, z) with in-place arithmetic, dot and cross products,
 * normalisation, matrix and quaternion transforms, and buffer decoding, plus static helpers that
 * return their result in a separate instance. Instances can be recycled through a shared static
 * stack. The acquire, obtain and copy helpers pop a free instance while locked on the pool array
 * and overwrite its fields, or allocate a new one when none is free; release, recycle and
 * returnToPool push it back. initPool, allocatePool or resizePool must run before any instance can
 * be kept, because the starting array is empty and the capacity is 0. Many methods repeat the same
 * body under different names.
 */
package unnamed;

public class Bounds {
   // Shared pool of reusable instances; poolSize is the number of free entries.
   static Bounds[] pool;
   /**
    * Upper bound checked by the release-style methods: an instance is stored only while poolSize
    * is below poolCapacity - 1, so a capacity of 8 keeps at most 7 free instances.
    */
   static int poolCapacity;
   public float x;
   public float z;
   public float y;
   /**
    * Count of pooled instances and index of the next free slot; pops decrement it before reading,
    * pushes write then increment, always inside synchronized(pool).
    */
   static int poolSize;

   static {
      new Bounds(0.0F, 0.0F, 0.0F);
      // An empty array gives synchronized(pool) a non-null lock object before any init call; with
      // capacity still 0, nothing can be pushed yet.
      pool = new Bounds[0];
   }

   // Linear interpolation towards target by t.
   public final void lerpBlend(Bounds target, float t) {
      // Computes this*(1 - t) + target*t: this (0,0,0), target (10,0,0) and t 0.25 give (2.5,0,0);
      // t outside 0..1 extrapolates.
      this.scale(1.0F - t);
      // The static scale overload works on a copy from acquireCopy, so target itself is not
      // modified.
      Bounds scaledTarget = scale(target, t);
      this.add(scaledTarget);
   }

   /**
    * Pops the top free instance and sets it, or allocates when the pool is empty; the caller then
    * owns the result until it is released.
    */
   public static Bounds acquire(float x, float y, float z) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(x, y, z);
         } else {
            poolSize--;
            pool[poolSize].set(x, y, z);
            return pool[poolSize];
         }
      }
   }

   /**
    * Flips only strictly negative components, so -0.0F and NaN are left as they are.
    */
   public final void abs() {
      if (this.x < 0.0F) {
         this.x *= -1.0F;
      }

      if (this.y < 0.0F) {
         this.y *= -1.0F;
      }

      if (this.z < 0.0F) {
         this.z *= -1.0F;
      }

   }

   /**
    * Copy counterpart of acquire; every static two-argument helper below builds its result through
    * it, so any result may come from the pool.
    */
   public static Bounds acquireCopy(Bounds source) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(source);
         } else {
            poolSize--;
            pool[poolSize].copyFrom(source);
            return pool[poolSize];
         }
      }
   }

   /**
    * A pooled instance is refilled by read, while a new one goes through the buffer constructor;
    * the two pass different keys to readFloat.
    */
   public static Bounds acquireFromBuffer(BufferHolder buffer) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(buffer);
         } else {
            poolSize--;
            pool[poolSize].read(buffer);
            return pool[poolSize];
         }
      }
   }

   /**
    * Adds other times factor without changing other: (1,1,1) plus (2,0,0) times 3 gives (7,1,1).
    */
   public final void addScaled(Bounds other, float factor) {
      this.x += other.x * factor;
      this.y += other.y * factor;
      this.z += other.z * factor;
   }

   public final void normalize() {
      // Multiplies by the inverse length once instead of dividing three times; (3,0,4) has length
      // 5 and becomes (0.6,0,0.8). A zero vector gives 1/0 = infinity, and 0 times infinity leaves
      // NaN components.
      float inverseLength = 1.0F / this.length();
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   // The int arguments of readFloat are opaque keys expected by the buffer.
   public void decode(BufferHolder buffer) {
      this.x = buffer.readFloat(1401923593);
      this.y = buffer.readFloat(2146667658);
      this.z = buffer.readFloat(796292073);
   }

   final void crossInPlace(Bounds other) {
      // All three arguments are computed from the old components before set writes any of them, so
      // no temporary is needed; (1,0,0) crossed with (0,1,0) gives (0,0,1).
      this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   /**
    * Used by the buffer acquire helpers when the pool is empty.
    */
   Bounds(BufferHolder buffer) {
      this.x = buffer.readFloat(1666109258);
      this.y = buffer.readFloat(425551354);
      this.z = buffer.readFloat(1438300279);
   }

   /**
    * Used by the buffer acquire helpers to refill a pooled instance.
    */
   public void read(BufferHolder buffer) {
      this.x = buffer.readFloat(645962226);
      this.y = buffer.readFloat(1638570770);
      this.z = buffer.readFloat(2004938555);
   }

   public void set(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Multiplies by the upper-left 3x3 of matrix, with no translation. oldX and oldY are saved
    * because x and y are overwritten before the later rows use them; z needs no copy, since it is
    * assigned last.
    */
   public final void transform(Position matrix) {
      float oldX = this.x;
      float oldY = this.y;
      this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z;
      this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z;
      this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z;
   }

   public Bounds(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Exact float comparison with no tolerance: 0.0F equals -0.0F, any NaN component makes the
    * result false, and values that differ only by rounding are unequal.
    */
   public boolean equalTo(Bounds other) {
      return this.x != other.x ? false : (this.y != other.y ? false : this.z == other.z);
   }

   /**
    * Same steps as abs.
    */
   public final void absolute() {
      if (this.x < 0.0F) {
         this.x *= -1.0F;
      }

      if (this.y < 0.0F) {
         this.y *= -1.0F;
      }

      if (this.z < 0.0F) {
         this.z *= -1.0F;
      }

   }

   /**
    * Same as normalize, including NaN components for a zero vector.
    */
   public final void normalise() {
      float inverseLength = 1.0F / this.length();
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   public final void add(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Same as addScaled.
    */
   public final void addMultiplied(Bounds other, float factor) {
      this.x += other.x * factor;
      this.y += other.y * factor;
      this.z += other.z * factor;
   }

   /**
    * Pooled instances are zeroed, because they still hold the values from their last use.
    */
   public static Bounds acquireZero() {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds();
         } else {
            poolSize--;
            pool[poolSize].zero();
            return pool[poolSize];
         }
      }
   }

   public final void subtract(Bounds other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Returns first minus second in a new or pooled instance, leaving both inputs unchanged; the
    * caller may release the result.
    */
   public static final Bounds difference(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.subtract(second);
      return result;
   }

   /**
    * (1,2,3)·(4,5,6) = 4 + 10 + 18 = 32.
    */
   public final float dot(Bounds other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   public static final float dotOf(Bounds first, Bounds second) {
      return first.dot(second);
   }

   final void cross(Bounds other) {
      this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   /**
    * Order matters: crossProduct(a, b) is the negation of crossProduct(b, a).
    */
   public static final Bounds crossProduct(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.cross(second);
      return result;
   }

   public final float length() {
      // The squares are summed in float before the root is taken in double, so a component above
      // about 1.8e19 overflows to infinity.
      return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
   }

   /**
    * Same result as lerpBlend.
    */
   public final void interpolate(Bounds target, float t) {
      this.scale(1.0F - t);
      Bounds scaledTarget = scale(target, t);
      this.add(scaledTarget);
   }

   /**
    * Component-wise product, not a dot or cross product: (2,3,4) times (5,6,7) gives (10,18,28).
    */
   final void multiply(Bounds other) {
      this.x *= other.x;
      this.y *= other.y;
      this.z *= other.z;
   }

   /**
    * All components start at 0.0F from the field defaults.
    */
   public Bounds() {
   }

   public final void zero() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
   }

   /**
    * Component-wise division; a zero component in other gives infinity, or NaN when the matching
    * component here is also zero: (6,8,0) / (2,4,0) gives (3,2,NaN).
    */
   final void divide(Bounds other) {
      this.x /= other.x;
      this.y /= other.y;
      this.z /= other.z;
   }

   public static final Bounds quotient(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.divide(second);
      return result;
   }

   /**
    * Divides each component by the same divisor; a divisor of 0 gives infinities, or NaN for zero
    * components.
    */
   public final void divideScalar(float divisor) {
      this.x /= divisor;
      this.y /= divisor;
      this.z /= divisor;
   }

   /**
    * Builds a quaternion from this vector with a fourth component of 0, forms conjugate(rotation)
    * times it times rotation, and keeps the x, y, z parts. The three temporaries are released only
    * after set has copied the result out.
    */
   public final void rotate(Quaternion rotation) {
      Quaternion vector = Quaternion.ofVector(this.x, this.y, this.z, 0.0F);
      Quaternion rotationCopy = Quaternion.conjugateOf(rotation);
      Quaternion result = Quaternion.multiply(rotationCopy, vector);
      result.multiply(rotation);
      this.set(result.x, result.y, result.z);
      vector.release();
      rotationCopy.release();
      result.release();
   }

   /**
    * Same as acquireCopy.
    */
   public static Bounds obtainCopy(Bounds source) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(source);
         } else {
            poolSize--;
            pool[poolSize].copyFrom(source);
            return pool[poolSize];
         }
      }
   }

   // Applies the 3x3 part of the matrix followed by its translation.
   public final void transformPoint(Position matrix) {
      // With an identity 3x3 and a translation column of (5,0,0), the point (1,2,3) becomes
      // (6,2,3); transform and transformDirection leave the translation out.
      float oldX = this.x;
      float oldY = this.y;
      this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z + matrix.m03;
      this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z + matrix.m13;
      this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z + matrix.m23;
   }

   /**
    * Same as sumOf.
    */
   public static final Bounds sumOfD(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.add(second);
      return result;
   }

   /**
    * Same as lerpBlend: t 0 keeps this, and t 1 gives target.
    */
   public final void blend(Bounds target, float t) {
      this.scale(1.0F - t);
      Bounds scaledTarget = scale(target, t);
      this.add(scaledTarget);
   }

   @Override
   public String toString() {
      // Joins the components with ", ", as in 1.0, 2.5, -3.0; describe, format, toText and
      // asString return the same text.
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Component-wise product in a new or pooled instance.
    */
   public static final Bounds product(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.multiply(second);
      return result;
   }

   public String describe() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public String format() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public String toText() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Replaces the array and resets the count, so instances already pooled are dropped rather than
    * reused. Capacity must be at least 2 for any release to store an instance, since 0 < capacity
    * - 1 must hold; a negative capacity throws when the array is created.
    */
   public static void initPool(int capacity) {
      poolCapacity = capacity;
      pool = new Bounds[capacity];
      poolSize = 0;
   }

   /**
    * Same as initPool.
    */
   public static void allocatePool(int capacity) {
      poolCapacity = capacity;
      pool = new Bounds[capacity];
      poolSize = 0;
   }

   /**
    * Same as acquireZero.
    */
   public static Bounds obtain() {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds();
         } else {
            poolSize--;
            pool[poolSize].zero();
            return pool[poolSize];
         }
      }
   }

   /**
    * Same as acquire.
    */
   public static Bounds obtain(float x, float y, float z) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(x, y, z);
         } else {
            poolSize--;
            pool[poolSize].set(x, y, z);
            return pool[poolSize];
         }
      }
   }

   /**
    * Same as multiply.
    */
   final void scaleBy(Bounds other) {
      this.x *= other.x;
      this.y *= other.y;
      this.z *= other.z;
   }

   /**
    * Negates every component, turning 0.0F into -0.0F.
    */
   public final void negate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   /**
    * Same as acquireCopy.
    */
   public static Bounds copyOf(Bounds source) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(source);
         } else {
            poolSize--;
            pool[poolSize].copyFrom(source);
            return pool[poolSize];
         }
      }
   }

   public static Bounds pooledCopy(Bounds source) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(source);
         } else {
            poolSize--;
            pool[poolSize].copyFrom(source);
            return pool[poolSize];
         }
      }
   }

   /**
    * Same as acquireFromBuffer.
    */
   public static Bounds obtainFromBuffer(BufferHolder buffer) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(buffer);
         } else {
            poolSize--;
            pool[poolSize].read(buffer);
            return pool[poolSize];
         }
      }
   }

   /**
    * Same as acquireFromBuffer.
    */
   public static Bounds readPooled(BufferHolder buffer) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(buffer);
         } else {
            poolSize--;
            pool[poolSize].read(buffer);
            return pool[poolSize];
         }
      }
   }

   /**
    * Pushes this instance for reuse; once poolSize reaches poolCapacity - 1, the instance is
    * simply not stored. The caller must stop using it after release, because a later acquire may
    * hand the same object to other code and overwrite its fields.
    */
   public void release() {
      synchronized(pool) {
         if (poolSize < poolCapacity - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   /**
    * Same as release.
    */
   public void returnToPool() {
      synchronized(pool) {
         if (poolSize < poolCapacity - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   /**
    * Another buffer reader with its own readFloat keys.
    */
   public void readFrom(BufferHolder buffer) {
      this.x = buffer.readFloat(1763891911);
      this.y = buffer.readFloat(1180213485);
      this.z = buffer.readFloat(1776418342);
   }

   /**
    * Same as negate.
    */
   public final void invert() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   public void assign(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Copies the three values rather than the reference, so later changes to other do not affect
    * this.
    */
   public void setFrom(Bounds other) {
      this.set(other.x, other.y, other.z);
   }

   /**
    * Used by the copy helpers when the pool is empty.
    */
   public Bounds(Bounds other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
   }

   /**
    * Same as zero.
    */
   public final void reset() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
   }

   /**
    * Same exact comparison as equalTo.
    */
   public boolean sameAs(Bounds other) {
      return this.x != other.x ? false : (this.y != other.y ? false : this.z == other.z);
   }

   /**
    * Same as equalTo.
    */
   public boolean matches(Bounds other) {
      return this.x != other.x ? false : (this.y != other.y ? false : this.z == other.z);
   }

   /**
    * Same as equalTo.
    */
   public boolean isEqual(Bounds other) {
      return this.x != other.x ? false : (this.y != other.y ? false : this.z == other.z);
   }

   /**
    * Same as negate.
    */
   public final void flip() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   /**
    * Same as crossProduct.
    */
   public static final Bounds crossOf(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.cross(second);
      return result;
   }

   /**
    * Same as normalize.
    */
   public final void makeUnit() {
      float inverseLength = 1.0F / this.length();
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   /**
    * Same as release.
    */
   public void recycle() {
      synchronized(pool) {
         if (poolSize < poolCapacity - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   public void assignFrom(Bounds other) {
      this.set(other.x, other.y, other.z);
   }

   /**
    * Component-wise add; plus, increment, translate, offset and accumulate below perform the same
    * steps.
    */
   public final void addInPlace(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void plus(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void increment(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void translate(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void offset(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void accumulate(Bounds other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Same as difference.
    */
   public static final Bounds diff(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.subtract(second);
      return result;
   }

   /**
    * Same as addScaled.
    */
   public final void addScaledInPlace(Bounds other, float factor) {
      this.x += other.x * factor;
      this.y += other.y * factor;
      this.z += other.z * factor;
   }

   /**
    * Same as addScaled.
    */
   public final void multiplyAdd(Bounds other, float factor) {
      this.x += other.x * factor;
      this.y += other.y * factor;
      this.z += other.z * factor;
   }

   /**
    * (1,2,3) plus (4,5,6) gives (5,7,9) in a new or pooled instance; added and combined do the
    * same.
    */
   public static final Bounds sumOf(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.add(second);
      return result;
   }

   public static final Bounds added(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.add(second);
      return result;
   }

   /**
    * Same as lerpBlend.
    */
   public final void mix(Bounds target, float t) {
      this.scale(1.0F - t);
      Bounds scaledTarget = scale(target, t);
      this.add(scaledTarget);
   }

   /**
    * Same as subtract.
    */
   public final void minus(Bounds other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Same as difference.
    */
   public static final Bounds subtracted(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.subtract(second);
      return result;
   }

   /**
    * Same as difference.
    */
   public static final Bounds delta(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.subtract(second);
      return result;
   }

   /**
    * Used by every copy acquire helper to overwrite a pooled instance with the source values.
    */
   public void copyFrom(Bounds other) {
      this.set(other.x, other.y, other.z);
   }

   /**
    * Uniform scaling: (1,-2,3) times 2 gives (2,-4,6).
    */
   public final void scale(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Same as dot.
    */
   public final float dotProduct(Bounds other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Same as dot.
    */
   public final float innerProduct(Bounds other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Same as product.
    */
   public static final Bounds productOf(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.multiply(second);
      return result;
   }

   /**
    * Same as dotOf.
    */
   public static final float dotProductOf(Bounds first, Bounds second) {
      return first.dot(second);
   }

   /**
    * Same as quotient; a zero component in second gives infinity or NaN.
    */
   public static final Bounds quotientOf(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.divide(second);
      return result;
   }

   /**
    * Same as acquireCopy.
    */
   public static Bounds takeCopy(Bounds source) {
      synchronized(pool) {
         if (poolSize == 0) {
            return new Bounds(source);
         } else {
            poolSize--;
            pool[poolSize].copyFrom(source);
            return pool[poolSize];
         }
      }
   }

   /**
    * Same as crossInPlace.
    */
   final void crossWith(Bounds other) {
      this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   /**
    * Same as crossProduct.
    */
   public static final Bounds crossed(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.cross(second);
      return result;
   }

   /**
    * Same as divide.
    */
   final void divideComponents(Bounds other) {
      this.x /= other.x;
      this.y /= other.y;
      this.z /= other.z;
   }

   /**
    * Same as crossInPlace.
    */
   final void setCross(Bounds other) {
      this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   /**
    * Same as abs.
    */
   public final void makeAbsolute() {
      if (this.x < 0.0F) {
         this.x *= -1.0F;
      }

      if (this.y < 0.0F) {
         this.y *= -1.0F;
      }

      if (this.z < 0.0F) {
         this.z *= -1.0F;
      }

   }

   /**
    * Same as abs.
    */
   public final void absInPlace() {
      if (this.x < 0.0F) {
         this.x *= -1.0F;
      }

      if (this.y < 0.0F) {
         this.y *= -1.0F;
      }

      if (this.z < 0.0F) {
         this.z *= -1.0F;
      }

   }

   /**
    * Same as normalize.
    */
   public final void normalizeInPlace() {
      float inverseLength = 1.0F / this.length();
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   /**
    * Same as multiply.
    */
   final void multiplyComponents(Bounds other) {
      this.x *= other.x;
      this.y *= other.y;
      this.z *= other.z;
   }

   /**
    * Same as dotOf.
    */
   public static final float innerProductOf(Bounds first, Bounds second) {
      return first.dot(second);
   }

   /**
    * Same as product.
    */
   public static final Bounds multiplied(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.multiply(second);
      return result;
   }

   /**
    * Same as product.
    */
   public static final Bounds componentProduct(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.multiply(second);
      return result;
   }

   /**
    * Returns source times factor in a pooled or new copy, leaving source unchanged.
    */
   public static final Bounds scaledCopyD(Bounds source, float factor) {
      Bounds result = acquireCopy(source);
      result.scale(factor);
      return result;
   }

   /**
    * Same as product.
    */
   public static final Bounds multipliedBy(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.multiply(second);
      return result;
   }

   /**
    * Same as scale.
    */
   public final void multiplyScalar(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Same as scale.
    */
   public final void scaleInPlace(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Same as sumOf.
    */
   public static final Bounds combined(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.add(second);
      return result;
   }

   /**
    * Same as initPool; no pooled instance is carried over into the new array.
    */
   public static void resizePool(int capacity) {
      poolCapacity = capacity;
      pool = new Bounds[capacity];
      poolSize = 0;
   }

   /**
    * Same as divide.
    */
   final void divideBy(Bounds other) {
      this.x /= other.x;
      this.y /= other.y;
      this.z /= other.z;
   }

   /**
    * Same as divide.
    */
   final void divideInPlace(Bounds other) {
      this.x /= other.x;
      this.y /= other.y;
      this.z /= other.z;
   }

   /**
    * Same as scale.
    */
   public final void scaleUniform(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Same as divideScalar.
    */
   public final void scaleDown(float divisor) {
      this.x /= divisor;
      this.y /= divisor;
      this.z /= divisor;
   }

   /**
    * Same as scaledCopyD.
    */
   public static final Bounds scaledOf(Bounds source, float factor) {
      Bounds result = acquireCopy(source);
      result.scale(factor);
      return result;
   }

   /**
    * Same text as toString.
    */
   public String asString() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Same as scaledCopyD.
    */
   public static final Bounds multipliedCopy(Bounds source, float factor) {
      Bounds result = acquireCopy(source);
      result.scale(factor);
      return result;
   }

   /**
    * Same as rotate.
    */
   public final void applyRotation(Quaternion rotation) {
      Quaternion vector = Quaternion.ofVector(this.x, this.y, this.z, 0.0F);
      Quaternion rotationCopy = Quaternion.conjugateOf(rotation);
      Quaternion result = Quaternion.multiply(rotationCopy, vector);
      result.multiply(rotation);
      this.set(result.x, result.y, result.z);
      vector.release();
      rotationCopy.release();
      result.release();
   }

   /**
    * Same as transform: only the 3x3 part is applied, and the translation column is ignored.
    */
   public final void transformDirection(Position matrix) {
      float oldX = this.x;
      float oldY = this.y;
      this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z;
      this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z;
      this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z;
   }

   /**
    * Same as transform.
    */
   public final void applyMatrix(Position matrix) {
      float oldX = this.x;
      float oldY = this.y;
      this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z;
      this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z;
      this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z;
   }

   /**
    * Same as lerpBlend.
    */
   public final void lerpTo(Bounds target, float t) {
      this.scale(1.0F - t);
      Bounds scaledTarget = scale(target, t);
      this.add(scaledTarget);
   }

   /**
    * Same as difference.
    */
   public static final Bounds differenceOf(Bounds first, Bounds second) {
      Bounds result = acquireCopy(first);
      result.subtract(second);
      return result;
   }

   /**
    * Returns a copy of source times factor; the interpolation methods rely on it so that their
    * target argument is not modified.
    */
   public static final Bounds scale(Bounds source, float factor) {
      Bounds result = acquireCopy(source);
      result.scale(factor);
      return result;
   }

   /**
    * Same as abs.
    */
   public final void toAbsolute() {
      if (this.x < 0.0F) {
         this.x *= -1.0F;
      }

      if (this.y < 0.0F) {
         this.y *= -1.0F;
      }

      if (this.z < 0.0F) {
         this.z *= -1.0F;
      }

   }

   /**
    * Same as copyFrom.
    */
   public void set(Bounds other) {
      this.set(other.x, other.y, other.z);
   }

   /**
    * Same as dotOf.
    */
   public static final float dot(Bounds first, Bounds second) {
      return first.dot(second);
   }
}
