/*
 * Decodes a fixed-layout record from a BufferHolder into an immutable LayoutDescriptor, whose
 * LayoutSource methods all answer Category.QUINARY. Both decoders read eleven values in one order:
 * three unsigned bytes (ident, then indices into the Justification and Alignment tables), two
 * signed shorts, two unsigned shorts, three big-endian ints and a final flag byte. The static
 * sendEffect passes an entry to the render engine's slot, and only when an engine exists.
 */
package unnamed;

public class LayoutDescriptor implements LayoutSource {

   public final int xOffset;
   public final Justification kind;
   public final Alignment category;
   public final int height;
   public final int width;
   public final int yOffset;
   public final int ident;
   public final int spriteIndex;
   public final int layer;
   public final int paletteIndex;
   public final boolean flipped;

   /**
    * Reads must stay in this order: one value read out of place shifts every later field. The kind
    * and category bytes index their tables directly, so a byte past a table's length throws
    * ArrayIndexOutOfBoundsException, which is not wrapped here.
    */
   public static LayoutDescriptor decodeDefault(BufferHolder buffer) {
      int ident = buffer.readUnsignedByte((byte)1);
      Justification kind = ScriptOpcodes3.getOptionKinds((byte) -18)[buffer.readUnsignedByte((byte)1)];
      Alignment category = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte)1)];
      int width = buffer.readShortSigned( 1331340776);
      int height = buffer.readShortSigned(1331340776);
      int yOffset = buffer.readUnsignedShort( 1792068900);
      int xOffset = buffer.readUnsignedShort( 1792068900);
      int layer = buffer.readIntBE( -37963438);
      int spriteIndex = buffer.readIntBE( -922579945);
      int paletteIndex = buffer.readIntBE( -1721660254);
      // Only a byte of exactly 1 gives true; 0, 2 or any other value gives false.
      boolean flipped = buffer.readUnsignedByte((byte)1) == 1;
      return new LayoutDescriptor(ident, kind, category, width, height, yOffset, xOffset, layer, spriteIndex, paletteIndex, flipped);
   }

   /**
    * Reads the same layout in the same order as decodeDefault; only the constant arguments handed
    * to the reads differ.
    */
   public static LayoutDescriptor decodeAlternate(BufferHolder buffer) {
      int ident = buffer.readUnsignedByte((byte)1);
      Justification kind = ScriptOpcodes3.getOptionKinds((byte) -49)[buffer.readUnsignedByte((byte)1)];
      Alignment category = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte)1)];
      int width = buffer.readShortSigned( 1331340776);
      int height = buffer.readShortSigned(1331340776);
      int yOffset = buffer.readUnsignedShort( 1792068900);
      int xOffset = buffer.readUnsignedShort( 1792068900);
      int layer = buffer.readIntBE( -1073506880);
      int spriteIndex = buffer.readIntBE( -410510030);
      int paletteIndex = buffer.readIntBE( 1105639235);
      boolean flipped = buffer.readUnsignedByte((byte)1) == 1;
      return new LayoutDescriptor(ident, kind, category, width, height, yOffset, xOffset, layer, spriteIndex, paletteIndex, flipped);
   }

   @Override
   public Category getPrimary() {
      return Category.QUINARY;
   }

   @Override
   public Category getSecondary() {
      return Category.QUINARY;
   }

   @Override
   public Category getFallback() {
      return Category.QUINARY;
   }

   /**
    * The index argument is ignored, so every index gives the same Category as the three fixed
    * getters.
    */
   @Override
   public Category getByIndex(int index) {
      try {
         return Category.QUINARY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ko.h(" + ')');
      }
   }

   /**
    * Each int argument is stored after multiplication by its own constant, so a field's raw value
    * is not the number that was decoded; the two enums and the flag are stored as given.
    */
   LayoutDescriptor(int ident, Justification kind, Alignment category, int width, int height, int yOffset, int xOffset, int layer, int spriteIndex, int paletteIndex, boolean flipped) {
      try {
         this.ident = ident * -550081339;
         this.kind = kind;
         this.category = category;
         this.width = 934935403 * width;
         this.height = height * -1265016449;
         this.yOffset = 1245768375 * yOffset;
         this.xOffset = xOffset * 1989031093;
         this.layer = layer * -584760755;
         this.spriteIndex = spriteIndex * -1277857595;
         this.paletteIndex = 1264338061 * paletteIndex;
         this.flipped = flipped;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ko.<init>(" + ')');
      }
   }

   public static void sendEffect(int first, int second, float amount, FloatProvider provider, byte guard) {
      try {
         // With no engine the entry is dropped without any error.
         if(null != RenderEngine.engine) {
            RenderEngine.engine.getSlot(1697403456).addEntry(first, second, amount, provider, (byte) -120);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ko.z(" + ')');
      }
   }
}
