/*
 * Plain holder of three short arrays and one byte array; the constructor assigns none of them.
 */
package unnamed;

public class TileData {
   short[] primaryValues;
   short[] secondaryValues;
   short[] tertiaryValues;
   byte[] byteValues;

   TileData() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cz.<init>()");
      }
   }
}
