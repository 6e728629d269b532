/*
 * Fifteen fixed Slot constants, each built from a code and a value that the constructor stores
 * multiplied by a constant. Every IntSource getter returns the same product of the stored value.
 * The class also has a script step that writes a product of RenderEngine.bufferSize into a
 * ScriptFrame.
 */
package unnamed;

public class Slot implements IntSource {

   final int code;
   final int value;
   /**
    * SLOT_G is created at its declaration, and the other fourteen stay null until the static block
    * runs. Across the fifteen constants, codes 0 to 14 each appear once and values run from 100 to
    * 114.
    */
   static final Slot SLOT_G = new Slot(1, 100);
   static final Slot SLOT_A;
   static final Slot SLOT_B;
   static final Slot SLOT_C;
   static final Slot SLOT_D;
   static final Slot SLOT_E;
   static final Slot SLOT_F;
   static final Slot SLOT_H;
   static final Slot SLOT_I;
   static final Slot SLOT_J;
   static final Slot SLOT_K;
   static final Slot SLOT_L;
   static final Slot SLOT_M;
   static final Slot SLOT_N;
   static final Slot SLOT_O;
   public static int counter;
   public static Archive archive;


   @Override
   public int getLevel() {
      // getLevel, getIndex, getCount and getValue all return this same product, so callers get one
      // number whichever they use.
      return this.value * 708934987;
   }

   @Override
   public int getIndex(byte opaque) {
      try {
         return this.value * 708934987;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yg.h(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.value * 708934987;
   }

   @Override
   public int getValue() {
      return this.value * 708934987;
   }

   Slot(int code, int value) {
      try {
         this.code = code * -111266695;
         this.value = value * 1986667619;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yg.<init>(" + ')');
      }
   }

   static final void popIntoBuffer(ScriptFrame frame, byte opaque) {
      try {
         // Adjusts frame.objectCount, then writes a product of RenderEngine.bufferSize into flags
         // one slot below the resulting position.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 878092173 * RenderEngine.bufferSize;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yg.yy(" + ')');
      }
   }

   static Slot[] allSlots() {
      // Builds a fresh array on each call, in this fixed order rather than by code. allSlotsCopy
      // returns the same order.
      return new Slot[]{SLOT_K, SLOT_A, SLOT_I, SLOT_H, SLOT_C, SLOT_L, SLOT_E, SLOT_D, SLOT_F, SLOT_J, SLOT_O, SLOT_B, SLOT_N, SLOT_G, SLOT_M};
   }

   static Slot[] allSlotsCopy() {
      return new Slot[]{SLOT_K, SLOT_A, SLOT_I, SLOT_H, SLOT_C, SLOT_L, SLOT_E, SLOT_D, SLOT_F, SLOT_J, SLOT_O, SLOT_B, SLOT_N, SLOT_G, SLOT_M};
   }

   static {
      SLOT_B = new Slot(8, 101);
      SLOT_F = new Slot(7, 102);
      SLOT_N = new Slot(3, 103);
      SLOT_D = new Slot(6, 104);
      SLOT_E = new Slot(10, 105);
      SLOT_A = new Slot(9, 106);
      SLOT_O = new Slot(11, 107);
      SLOT_H = new Slot(14, 108);
      SLOT_I = new Slot(13, 109);
      SLOT_J = new Slot(2, 110);
      SLOT_K = new Slot(12, 111);
      SLOT_L = new Slot(5, 112);
      SLOT_M = new Slot(4, 113);
      SLOT_C = new Slot(0, 114);
   }

}
