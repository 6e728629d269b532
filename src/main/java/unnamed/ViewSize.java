/*
 * Defines five fixed ViewSize instances, each pairing an index 0 to 4 with a value of 104, 120,
 * 136, 168 or 72, both stored multiplied by constants. allValues, listValues and getValues each
 * return a fresh array in the order LARGE, MEDIUM, DEFAULT, TINY, SMALL, which is not index order.
 * The class also holds a script op that pushes an item's ground option, a whole-file reader and an
 * accessor for MathF.singletons.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ViewSize {

   /**
    * Initialized at its declaration, before the static block creates the other four.
    */
   public static final ViewSize DEFAULT = new ViewSize(0, 104);
   public final int index;
   public final int value;
   static final ViewSize LARGE;
   static final ViewSize TINY;
   static final ViewSize SMALL;
   static final ViewSize MEDIUM;


   static {
      MEDIUM = new ViewSize(1, 120);
      SMALL = new ViewSize(2, 136);
      LARGE = new ViewSize(3, 168);
      TINY = new ViewSize(4, 72);
   }

   static ViewSize[] allValues() {
      // A new array on every call, so a caller changing it affects no other caller.
      return new ViewSize[]{LARGE, MEDIUM, DEFAULT, TINY, SMALL};
   }

   ViewSize(int index, int value) {
      try {
         this.index = 1437863487 * index;
         this.value = 1700925791 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gl.<init>(" + ')');
      }
   }

   static ViewSize[] listValues() {
      return new ViewSize[]{LARGE, MEDIUM, DEFAULT, TINY, SMALL};
   }

   static ViewSize[] getValues() {
      return new ViewSize[]{LARGE, MEDIUM, DEFAULT, TINY, SMALL};
   }

   static final void getParamString(ScriptFrame frame, int unused) {
      try {
         frame.objectCount -= -1426563202;
         int itemId = frame.flags[frame.objectCount * 362790975];
         int option = frame.flags[1 + frame.objectCount * 362790975];
         ItemDef item = BitMask.definitionLoader.lookup(itemId, -444371374);
         // Options 1 to 5 select groundOptions[option - 1], so 3 gives entry 2; any other option
         // or a null entry pushes the empty string.
         if(option >= 1 && option <= 5 && item.groundOptions[option - 1] != null) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = item.groundOptions[option - 1];
         } else {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gl.acf(" + ')');
      }
   }

   static void readFileFully(File file, byte[] buffer, int length, int unused) throws IOException {
      try {
         // IOExceptions other than EOF pass out through the throws clause; only RuntimeExceptions
         // are wrapped.
         DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

         try {
            stream.readFully(buffer, 0, length);
         } catch (EOFException e) {
            // a shorter file leaves the rest of the buffer as it was
         }

         stream.close();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gl.n(" + ')');
      }
   }

   public static Singletons getCacheInstance(int unused) {
      try {
         // Returns the shared instance held in MathF.singletons.
         return MathF.singletons;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gl.aq(" + ')');
      }
   }
}
