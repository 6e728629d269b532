/*
 * Turns a Quaternion rotation into heading and pitch angles by rotating the forward vector (0, 0,
 * 1) with a pooled Bounds. Heading is atan2(x, z), measured from +z toward +x and moved into [0,
 * 2π). Pitch is π/2 − acos(y), which lies in [−π/2, π/2]. The methods ending in 14 scale the angle
 * onto a 16384-step circle, and each rotation method copies the components it needs before
 * recycling its Bounds. The two script ops at the end push values onto a ScriptFrame's int stack.
 */
package unnamed;

public class AngleUtil {

   public static int getHeading14(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = Math.atan2((double) direction.x, (double) direction.z);
      direction.recycle();
      // Math.atan2 returns a value in (−π, π], and adding 2π moves negatives into (π, 2π), so −π/2
      // becomes 3π/2.
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      // Maps [0, 2π) onto 0..16383, so π/2 gives 0.25 * 16384 = 4096. The 14-bit mask turns a
      // product that rounds up to 16384 into 0.
      return (int) (angle / 6.283185307179586D * 16384.0D) & 16383;
   }

   public static float getHeadingRadians(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = Math.atan2((double) direction.x, (double) direction.z);
      direction.recycle();
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      return (float) angle;
   }

   public static float getPitchRadians(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      // For a unit vector this equals asin(y): y = 1 gives π/2, y = 0 gives 0 and y = −1 gives
      // −π/2. Math.acos yields NaN if rounding pushes y past ±1.
      double angle = 1.5707963267948966D - Math.acos((double) direction.y);
      direction.recycle();
      return (float) angle;
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
    * created.
    */
   AngleUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vt.<init>(" + ')');
      }
   }

   public static float getElevationRadians(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = 1.5707963267948966D - Math.acos((double) direction.y);
      direction.recycle();
      return (float) angle;
   }

   public static float getElevationRadiansAlt(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = 1.5707963267948966D - Math.acos((double) direction.y);
      direction.recycle();
      return (float) angle;
   }

   /**
    * Applies the same wrap as the rotation methods, but from raw components. x = −1, z = 0 gives
    * −π/2, returned as 3π/2, while x = 0, z = −1 gives π unchanged.
    */
   public static float getAtan2Radians(float x, float z) {
      double angle = Math.atan2((double) x, (double) z);
      if (angle < 0.0D) {
         angle = 3.141592653589793D + angle + 3.141592653589793D;
      }

      return (float) angle;
   }

   public static float getAtan2RadiansAlt(float x, float z) {
      double angle = Math.atan2((double) x, (double) z);
      if (angle < 0.0D) {
         angle = 3.141592653589793D + angle + 3.141592653589793D;
      }

      return (float) angle;
   }

   public static int getPitch14(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = 1.5707963267948966D - Math.acos((double) direction.y);
      direction.recycle();
      // Only negative pitches change here. −π/2 becomes 3π/2, which scales to 12288, while π/4
      // stays as it is and scales to 2048.
      if (angle < 0.0D) {
         angle = 3.141592653589793D + angle + 3.141592653589793D;
      }

      return (int) (16384.0D * (angle / 6.283185307179586D)) & 16383;
   }

   public static float getHeadingRadiansAlt(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = Math.atan2((double) direction.x, (double) direction.z);
      direction.recycle();
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      return (float) angle;
   }

   public static int getHeading14Alt(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = Math.atan2((double) direction.x, (double) direction.z);
      direction.recycle();
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      return (int) (angle / 6.283185307179586D * 16384.0D) & 16383;
   }

   public static int getPitch14Alt(Quaternion rotation) {
      Bounds direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
      direction.rotate(rotation);
      double angle = 1.5707963267948966D - Math.acos((double) direction.y);
      direction.recycle();
      if (angle < 0.0D) {
         angle = 3.141592653589793D + angle + 3.141592653589793D;
      }

      return (int) (16384.0D * (angle / 6.283185307179586D)) & 16383;
   }

   /**
    * The marker is written before the cache flush, so anything the flush triggers already sees the
    * new value.
    */
   public static void setActiveIndex(int index, byte key) {
      try {
         Engine2.marker = -74545069 * index;
         ObjectDefinition.meshCache.flush(-2080305876);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vt.m(" + ')');
      }
   }

   static final void pushCameraOrientation(ScriptFrame frame, byte key) {
      try {
         // Reads one int (the height offset) for applyModel, which projects the entity to the
         // screen, then writes the projected x, y and depth in the order 0, 1, 2.
         ScriptOpcodes.applyModel((Entity2) frame.sink, frame.flags[(frame.objectCount -= -713281601) * 362790975], true, 1115035304);
         // These reads depend on applyModel having just filled client.projectedPoint, and the cast
         // truncates each float toward zero.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) client.projectedPoint[0];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) client.projectedPoint[1];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) client.projectedPoint[2];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vt.avf(" + ')');
      }
   }

   static final void pushConfigOption(ScriptFrame frame, byte key) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.classes.getValue(1866267043);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vt.aop(" + ')');
      }
   }
}
