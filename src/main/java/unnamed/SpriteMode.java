/*
 * Defines six sprite-mode constants that return their stored value through all four IntSource
 * getters. It also has static helpers: a colour blend with a float weight, a script op that passes
 * an object definition and its pool context to opClearField, an encrypted chat send, and a reset
 * of the stored login names.
 */
package unnamed;

public class SpriteMode implements IntSource {
   static final SpriteMode MODE_NONE = new SpriteMode(0);

   final int value;

   static int storedValue;

   @Override
   public int getCount() {
      return this.value * -1704525955;
   }

   @Override
   public int getIndex(byte var1) {
      try {
         return this.value * -1704525955;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sx.h(" + ')');
      }
   }

   /**
    * The order is ONE, TWO, FOUR, FIVE, NONE, THREE. allValuesCopy builds the same array.
    */
   public static SpriteMode[] allModes() {
      return new SpriteMode[]{MODE_ONE, MODE_TWO, MODE_FOUR, MODE_FIVE, MODE_NONE, MODE_THREE};
   }

   @Override
   public int getValue() {
      return this.value * -1704525955;
   }

   @Override
   public int getLevel() {
      return this.value * -1704525955;
   }

   SpriteMode(int var1) {
      try {
         this.value = var1 * 415805909;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sx.<init>(" + ')');
      }
   }

   static final SpriteMode MODE_THREE = new SpriteMode(3);

   static final SpriteMode MODE_FOUR = new SpriteMode(4);

   static final SpriteMode MODE_FIVE = new SpriteMode(5);

   static final SpriteMode MODE_TWO = new SpriteMode(2);

   static final SpriteMode MODE_ONE = new SpriteMode(1);

   public static SpriteMode[] allValuesCopy() {
      return new SpriteMode[]{MODE_ONE, MODE_TWO, MODE_FOUR, MODE_FIVE, MODE_NONE, MODE_THREE};
   }

   public static int computeScale(int var0, int var1, float var2, byte var3) {
      try {
         // The float is cast to int, which truncates toward zero: 2.9 becomes 2 and -2.9 becomes
         // -2.
         return TextWidget.blendColor(var0, var1, (int)var2, (byte) -74);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sx.j(" + ')');
      }
   }

   static final void runOpcode(ScriptFrame var0, short var1) {
      try {
         var0.objectCount -= -713281601;
         int var2 = var0.flags[var0.objectCount * 362790975];
         ObjectDefinition var3 = DefinitionCache.getObjectById(var2, -897853774);
         // The pool index is the id's upper 16 bits, so id 0x00030005 uses pool entry 3.
         ScriptContext var4 = ItemCountProvider.pool[var2 >> 16];
         LayerType.opClearField(var3, var4, var0, (byte) -117);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sx.jt(" + ')');
      }
   }

   public static void sendChatMessage(String var0, int var1) {
      try {
         // Nothing is sent unless gameState reads as 3.
         if (client.gameState * 320640379 != 3) {
            return;
         }

         OutgoingPacket var2 = Category.createBuffer(RequestType.kind17, client.secondaryConnection.cipher, (byte) 125);
         var2.buffer.writeShort(0, -92532078);
         // The start of the string body is taken after the short placeholder, so the placeholder
         // stays outside the encrypted span.
         int var3 = 457405365 * var2.buffer.position;
         var2.buffer.writeString(var0, (byte) 112);
         var2.buffer.position += 1642918475;
         // Only the bytes from that start to the current position are XTEA-encrypted with
         // sessionKeys. The span's length is then written through writeShortAtOffset.
         var2.buffer.encryptXtea(ServerSession.sessionKeys, var3, 457405365 * var2.buffer.position, (short) -9521);
         var2.buffer.writeShortAtOffset(457405365 * var2.buffer.position - var3, -764093448);
         client.secondaryConnection.send(var2, 72363626);
         DefinitionCache.lookupTable = Util.BOTTOM;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "sx.z(" + ')');
      }
   }

   static void resetNames(int var0) {
      try {
         // Both stored login name fields are overwritten, the password first.
         IntObjectSorter.password = "";
         IntObjectSorter.username = "";
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "sx.i(" + ')');
      }
   }
}
