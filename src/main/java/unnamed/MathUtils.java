/*
 * Static integer helpers: a remainder-based greatest common divisor, bit smearing for the highest
 * set bit and the next power of two, bit reversal, bit length, a bounded random draw, and a
 * camera-state snapshot. Several methods repeat the same body under different names, so changing
 * one leaves its copies as they were. The bounded draws share one lazily created Random, guarded
 * by lock, whenever the caller passes null. No instance can be made, because the constructor
 * always throws.
 */
package unnamed;

import java.util.Random;

public class MathUtils {

   /**
    * Guards the first creation of sharedRandom so that racing callers end up with a single
    * generator.
    */
   static final Object lock = new Object();


   /**
    * Created on demand by the nextBoundedInt methods and reused by every later call that passes a
    * null Random.
    */
   static Random sharedRandom;


   /**
    * Euclid's remainder loop: the swap puts the larger value first, then each pass replaces (a, b)
    * with (b, a % b) until b is zero. Example gcd(12, 18): swap to (18, 12), then (12, 6), then
    * (6, 0), returning 6. gcd(a, 0) returns a, and gcd(0, 0) returns 0.
    */
   public static int gcd(int a, int b) {
      if(b > a) {
         int swap = a;
         a = b;
         b = swap;
      }

      while(b != 0) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Same remainder loop as gcd, not a shift-based version, so it returns what gcd returns for
    * every input.
    */
   public static int gcdBinary(int a, int b) {
      if(b > a) {
         int swap = a;
         a = b;
         b = swap;
      }

      while(b != 0) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Same body as gcd.
    */
   public static int gcdEuclid(int a, int b) {
      if(b > a) {
         int swap = a;
         a = b;
         b = swap;
      }

      while(b != 0) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Ors shifted copies of value into itself so every bit below the highest set bit becomes 1,
    * then clears all but that top bit. Example 100 (binary 1100100) smears to 127, and 127 & ~63
    * gives 64. Zero returns 0, and any negative value returns Integer.MIN_VALUE.
    */
   public static int highestOneBit(int value) {
      value |= value >>> 1;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value & ~(value >>> 1);
   }

   /**
    * Same body as gcd.
    */
   public static int gcdIterative(int a, int b) {
      if(b > a) {
         int swap = a;
         a = b;
         b = swap;
      }

      while(b != 0) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Decrementing first makes exact powers of two map to themselves: 64 becomes 63, smears to 63
    * and returns 64, while 100 becomes 99, smears to 127 and returns 128. An input of 0 returns 0,
    * and inputs above 2^30 wrap to Integer.MIN_VALUE.
    */
   public static int nextPowerOfTwo(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value + 1;
   }

   /**
    * Same body as nextPowerOfTwo.
    */
   public static int nextPowerOfTwoAlt(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value + 1;
   }

   /**
    * Same body as nextPowerOfTwo.
    */
   public static int nextPowerOfTwoFold(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value + 1;
   }

   /**
    * Same body as highestOneBit.
    */
   public static int highestOneBitAlt(int value) {
      value |= value >>> 1;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value & ~(value >>> 1);
   }

   /**
    * Moves the low bitCount bits of value into result in reverse order, one bit per pass. Example
    * value 3 (0011) with bitCount 4 builds 1, 11, 110, 1100 and returns 12. A bitCount of zero or
    * less returns 0.
    */
   public static int reverseBits(int value, int bitCount) {
      int result = 0;

      while(bitCount > 0) {
         result = result << 1 | value & 1;
         value >>>= 1;
         --bitCount;
      }

      return result;
   }

   /**
    * Draws a value in [0, bound) from random, or from the shared generator when random is null. A
    * bound of zero or less throws IllegalArgumentException.
    */
   public static int nextBoundedInt(Random random, int bound) {
      if(null == random) {
         random = sharedRandom;
         if(null == random) {
            synchronized(lock) {
               // This second null check inside the lock stops two threads that both saw null from
               // each creating a generator.
               if(null == sharedRandom) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(ArgChecks.isPowerOfTwo(bound, (byte)24)) {
         // Treats nextInt as an unsigned 32-bit number, multiplies it by bound and keeps the top
         // 32 bits, giving 0 to bound - 1. For bound 8, this is the top three bits of the draw.
         return (int)(((long)random.nextInt() & 0xffffffffL) * (long)bound >> 32);
      } else {
         // With r = 2^32 % bound, the subtraction wraps to 2^31 - r, so the accepted draws, from
         // Integer.MIN_VALUE up to limit, number 2^32 - r, an exact multiple of bound, and each
         // residue occurs equally often among them. Example bound 3: r is 1, limit is
         // Integer.MAX_VALUE, and only that one draw is rejected.
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int next;
         do {
            next = random.nextInt();
         } while(next >= limit);

         return IntMath.remainder(next, bound, (short)-18061);
      }
   }

   /**
    * value & -value keeps only the lowest set bit, so the two match only when at most one bit is
    * set. 12 gives 4 and fails, while 16 passes; 0 and Integer.MIN_VALUE also pass.
    */
   public static boolean isPowerOfTwo(int value, byte unused) {
      return value == (value & -value);
   }

   /**
    * Returns the number of bits up to and including the highest set bit by narrowing the window in
    * steps of 16, 8, 4, 2 and 1, then adding the leftover rest (0 or 1). Example 100: it shifts to
    * 6 with bits 4, then to 1 with bits 6, then to 0 with bits 7, and returns 7. Zero returns 0,
    * and any negative value returns 32.
    */
   public static int log2(int value) {
      int bits = 0;
      int rest = value;
      // Negative values take this branch because their top bit is set, and the unsigned shift
      // keeps rest non-negative.
      if(value < 0 || value >= 65536) {
         rest = value >>> 16;
         bits += 16;
      }

      if(rest >= 256) {
         rest >>>= 8;
         bits += 8;
      }

      if(rest >= 16) {
         rest >>>= 4;
         bits += 4;
      }

      if(rest >= 4) {
         rest >>>= 2;
         bits += 2;
      }

      if(rest >= 1) {
         rest >>>= 1;
         ++bits;
      }

      return bits + rest;
   }

   /**
    * Same body as log2.
    */
   public static int log2Alt(int value) {
      int bits = 0;
      int rest = value;
      if(value < 0 || value >= 65536) {
         rest = value >>> 16;
         bits += 16;
      }

      if(rest >= 256) {
         rest >>>= 8;
         bits += 8;
      }

      if(rest >= 16) {
         rest >>>= 4;
         bits += 4;
      }

      if(rest >= 4) {
         rest >>>= 2;
         bits += 2;
      }

      if(rest >= 1) {
         rest >>>= 1;
         ++bits;
      }

      return bits + rest;
   }

   /**
    * Same body as log2.
    */
   public static int log2Fold(int value) {
      int bits = 0;
      int rest = value;
      if(value < 0 || value >= 65536) {
         rest = value >>> 16;
         bits += 16;
      }

      if(rest >= 256) {
         rest >>>= 8;
         bits += 8;
      }

      if(rest >= 16) {
         rest >>>= 4;
         bits += 4;
      }

      if(rest >= 4) {
         rest >>>= 2;
         bits += 2;
      }

      if(rest >= 1) {
         rest >>>= 1;
         ++bits;
      }

      return bits + rest;
   }

   /**
    * Same body as nextBoundedInt, apart from the constant arguments passed to ArgChecks and
    * IntMath.
    */
   public static int nextBoundedIntAlt(Random random, int bound) {
      if(null == random) {
         random = sharedRandom;
         if(null == random) {
            synchronized(lock) {
               if(null == sharedRandom) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(ArgChecks.isPowerOfTwo(bound, (byte)43)) {
         return (int)(((long)random.nextInt() & 0xffffffffL) * (long)bound >> 32);
      } else {
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int next;
         do {
            next = random.nextInt();
         } while(next >= limit);

         return IntMath.remainder(next, bound, (short)-12965);
      }
   }

   /**
    * Same body as reverseBits.
    */
   public static int reverseBitsAlt(int value, int bitCount) {
      int result = 0;

      while(bitCount > 0) {
         result = result << 1 | value & 1;
         value >>>= 1;
         --bitCount;
      }

      return result;
   }

   /**
    * Same body as reverseBits.
    */
   public static int reverseBitsFold(int value, int bitCount) {
      int result = 0;

      while(bitCount > 0) {
         result = result << 1 | value & 1;
         value >>>= 1;
         --bitCount;
      }

      return result;
   }

   /**
    * Same body as reverseBits.
    */
   public static int reverseBitsExtra(int value, int bitCount) {
      int result = 0;

      while(bitCount > 0) {
         result = result << 1 | value & 1;
         value >>>= 1;
         --bitCount;
      }

      return result;
   }

   /**
    * Same body as highestOneBit.
    */
   public static int highestOneBitFold(int value) {
      value |= value >>> 1;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value & ~(value >>> 1);
   }

   /**
    * Error is not a RuntimeException, so the catch never runs and every construction fails with
    * Error.
    */
   MathUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ye.<init>(" + ')');
      }
   }

   /**
    * Same body as nextBoundedInt, apart from the constant arguments passed to ArgChecks and
    * IntMath.
    */
   public static int nextBoundedIntFold(Random random, int bound) {
      if(null == random) {
         random = sharedRandom;
         if(null == random) {
            synchronized(lock) {
               if(null == sharedRandom) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(ArgChecks.isPowerOfTwo(bound, (byte)64)) {
         return (int)(((long)random.nextInt() & 0xffffffffL) * (long)bound >> 32);
      } else {
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int next;
         do {
            next = random.nextInt();
         } while(next >= limit);

         return IntMath.remainder(next, bound, (short)-29311);
      }
   }

   /**
    * Same body as nextBoundedInt, apart from the constant arguments passed to ArgChecks and
    * IntMath.
    */
   public static int nextBoundedIntExtra(Random random, int bound) {
      if(null == random) {
         random = sharedRandom;
         if(null == random) {
            synchronized(lock) {
               if(null == sharedRandom) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(ArgChecks.isPowerOfTwo(bound, (byte)101)) {
         return (int)(((long)random.nextInt() & 0xffffffffL) * (long)bound >> 32);
      } else {
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int next;
         do {
            next = random.nextInt();
         } while(next >= limit);

         return IntMath.remainder(next, bound, (short)-13318);
      }
   }

   /**
    * Same body as nextBoundedInt, apart from the constant arguments passed to ArgChecks and
    * IntMath.
    */
   public static int nextBoundedIntLast(Random random, int bound) {
      if(null == random) {
         random = sharedRandom;
         if(null == random) {
            synchronized(lock) {
               if(null == sharedRandom) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(ArgChecks.isPowerOfTwo(bound, (byte)106)) {
         return (int)(((long)random.nextInt() & 0xffffffffL) * (long)bound >> 32);
      } else {
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int next;
         do {
            next = random.nextInt();
         } while(next >= limit);

         return IntMath.remainder(next, bound, (short)-17215);
      }
   }

   /**
    * Reads the scene position and the camera view vector, stores the camera offset and two angles
    * in static fields of other classes, and resets StateMachine.counter to 0.
    */
   static final void resetState(int opaque) {
      try {
         PlayerPosition base = client.scene.getPosition((byte)111);
         Bounds cameraPosition = ScriptOpcodes.camera.getViewVector((byte)117);
         // camera position relative to the base tile, angles scaled to 14 bits
         FlagSetReader.loadCount = 789790901 * ((int)cameraPosition.x - (-597167579 * base.tileX << 9));
         // The vertical component is stored negated and, unlike x and z, with no base-tile offset.
         Flags.cachedHeight = 1949523267 * -((int)cameraPosition.y);
         SynthMixer.cameraZ = 1889943539 * ((int)cameraPosition.z - (-375378989 * base.tileY << 9));
         // Masking with 0x3fff also brings negative angle values into 0 to 16383.
         ClientClock.keyState = 450578417 * ((int)(ScriptOpcodes.camera.getPitchAngle2(65536) * 2607.5945876176133D) & '\u3fff');
         CameraAngle.yaw = 1060713485 * ((int)(ScriptOpcodes.camera.getYaw(-1696624484) * 2607.5945876176133D) & '\u3fff');
         StateMachine.counter = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ye.hv(" + ')');
      }
   }
}
