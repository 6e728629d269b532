/*
 * Keeps two int arrays by reference; width and height are accepted but not stored, and any
 * RuntimeException is rethrown wrapped by ErrorReporter.
 */
package unnamed;

public class IndexedArrayPair extends ScriptOps {

   int[] secondaryArray;
   int[] primaryArray;

   IndexedArrayPair(int width, int height, int[] primaryArray, int[] secondaryArray) {
      super();

      try {
         this.primaryArray = primaryArray;
         this.secondaryArray = secondaryArray;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aau.<init>(" + ')');
      }
   }
}
