/*
 * Holds one immutable named entry: a Justification, an Alignment and ten int span fields, each
 * stored as its constructor argument multiplied by its own fixed int constant. As a LayoutSource,
 * every category query returns ARRIVAL_A, whatever the index. A static script helper takes one
 * value from a ScriptFrame's int stack and uses it to pick both an object definition and a pool
 * entry, which it hands on to ModeType.applyNameInput.
 */
package unnamed;

@ObfuscatedName("ke")
@Implements("ConfigEntry")
public class ConfigEntry implements LayoutSource {

   @ObfuscatedName("mn")
   public static short[] shortTable;
   @ObfuscatedName("d")
   public final int spanE;
   @ObfuscatedName("y")
   public final int spanH;
   @ObfuscatedName("c")
   public final int spanB;
   @ObfuscatedName("r")
   public final int spanD;
   @ObfuscatedName("z")
   public final int spanA;
   @ObfuscatedName("h")
   public final Justification kind;
   @ObfuscatedName("j")
   public final int spanF;
   @ObfuscatedName("n")
   public final String name;
   @ObfuscatedName("o")
   public final int spanI;
   @ObfuscatedName("b")
   public final int spanG;
   @ObfuscatedName("i")
   public final int spanJ;
   @ObfuscatedName("w")
   public final Alignment alignment;
   @ObfuscatedName("f")
   public final int spanC;
   @ObfuscatedName("m")
   static RenderTarget2 renderTarget;

   @Override
   @ObfuscatedName("f")
   public Category getPrimary() {
      return Category.ARRIVAL_A;
   }

   @Override
   @ObfuscatedName("d")
   public Category getSecondary() {
      return Category.ARRIVAL_A;
   }

   @Override
   @ObfuscatedName("h")
   public Category getByIndex(int index) {
      try {
         return Category.ARRIVAL_A;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "ke.h(" + ')');
      }
   }

   @Override
   @ObfuscatedName("r")
   public Category getFallback() {
      return Category.ARRIVAL_A;
   }

   /**
    * Each span is its argument times a fixed constant, with Java int wrap-around on overflow. The
    * raw field value therefore differs from the argument, except that zero stays zero, and readers
    * must apply the matching factor.
    */
   ConfigEntry(String name, Justification kind, Alignment alignment, int a, int b, int c, int d, int e, int f, int g, int h, int i, int j) {
      try {
         this.name = name;
         this.kind = kind;
         this.alignment = alignment;
         this.spanA = 1659988011 * a;
         this.spanB = -1657673607 * b;
         this.spanC = c * -874488539;
         this.spanD = -248675323 * d;
         this.spanE = e * -363029145;
         this.spanF = f * 649229141;
         this.spanG = g * -2048641271;
         this.spanH = -1951215825 * h;
         this.spanI = -2121755159 * i;
         this.spanJ = 1221862305 * j;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "ke.<init>(" + ')');
      }
   }

   @ObfuscatedName("mf")
   static final void applyNameFromFrame(ScriptFrame frame, int unused) {
      try {
         // Adjusts the frame's stack counter by its fixed step and reads the flags slot at the
         // resulting scaled position, taking one value off the stack.
         int encodedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The same id serves twice: whole as the definition lookup key, and shifted right 16 bits
         // as the pool index. The shift is arithmetic, so a negative id gives a negative index,
         // and the resulting exception is wrapped by ErrorTrace.
         ModeType.applyNameInput(DefinitionCache.getObjectById(encodedId, -897853774), ItemCountProvider.pool[encodedId >> 16], frame, (byte)2);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "ke.mf(" + ')');
      }
   }
}
