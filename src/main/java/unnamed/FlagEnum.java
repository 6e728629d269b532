/*
 * Defines two int-backed constants, ZERO and ONE, whose IntSource getters all return the same
 * decoded value. It also has static helpers: a string hash, a script handler that runs a component
 * operation on a popped id, and a decoder that builds an OpcodeHandler from a buffer. Each
 * values-style method builds a new two-element array, so a caller may change its copy without
 * affecting any other.
 */
package unnamed;

public class FlagEnum implements IntSource {
    static final FlagEnum ZERO = new FlagEnum(0);
   public static final FlagEnum ONE = new FlagEnum(1);
   /**
    * The constructor stores the code times one constant, and every getter multiplies by the same
    * second constant, so value should only be set through the constructor.
    */
   int value;

   static FlagEnum[] values() {
      return new FlagEnum[]{ZERO, ONE};
   }

   @Override
   public int getIndex(byte dummy) {
      try {
         return this.value * -1899961181;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qz.h(" + ')');
      }
   }

   FlagEnum(int code) {
      try {
         this.value = code * 953609995;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qz.<init>(" + ')');
      }
   }

   static FlagEnum[] copyValues() {
      return new FlagEnum[]{ZERO, ONE};
   }

   @Override
   public int getValue() {
      return this.value * -1899961181;
   }

   static FlagEnum[] cloneValues() {
      return new FlagEnum[]{ZERO, ONE};
   }

   @Override
   public int getCount() {
      return this.value * -1899961181;
   }

   @Override
   public int getLevel() {
      return this.value * -1899961181;
   }

   static FlagEnum[] allValues() {
      return new FlagEnum[]{ZERO, ONE};
   }

   static final void runStackOp(ScriptFrame frame, int dummy) {
      try {
         int opcode = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The high 16 bits of the popped value select the opcode pool; the full value selects the
         // definition.
         // CHOICE: ScriptCommands.execute is UrlRequestQueue.setStringFromStack, the one component handler of the first commit's other ScriptCommands file (ScriptCommands.2, now UrlRequestQueue), uncalled, with an int dummy as here; the other int-dummy handlers with no caller (ClientClock.clearFlagAndRefresh, ScriptOperandBase.setFlagFromStack).
         UrlRequestQueue.setStringFromStack(DefinitionCache.getObjectById(opcode, -897853774), ItemCountProvider.pool[opcode >> 16], frame, -1633955090);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qz.lp(" + ')');
      }
   }

   public static int hashString(CharSequence text, byte dummy) {
      try {
         int length = text.length();
         int hash = 0;
         for (int i = 0; i < length; ++i) {
            // (hash << 5) - hash equals hash * 31, so this is the String.hashCode recurrence with
            // int wraparound. Empty text gives 0, and "ab" gives 97 * 31 + 98 = 3105.
            hash = (hash << 5) - hash + text.charAt(i);
         }
         return hash;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qz.y(" + ')');
      }
   }

   public static LayoutVariant readDefinition(BufferHolder buf, byte dummy) {
      try {
         LayoutVariant raw = RenderTarget2.readAnimation(buf, 1399282451);
         // The version is read after the animation fields, so it must follow them in the buffer.
         // The result is an OpcodeHandler returned as a LayoutVariant.
         int version = buf.readVersion(-411764388);
         return new OpcodeHandler(raw.index * -1110667907, raw.variantKind, raw.variantType, raw.countA * -806743443, raw.countB * 1180419945, version);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qz.j(" + ')');
      }
   }
}
