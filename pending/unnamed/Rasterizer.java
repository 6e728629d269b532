package unnamed;

public abstract class Rasterizer extends Drawable3 {
   /**
    * Implementations read a pixel at x and y through one of two access paths.
    */
   public abstract int getPixelA(int x, int y) ;

   public abstract int getWidth();

   abstract void setPixelA(int x, int y) ;

   abstract void setPixelB(int x, int y) ;

   public abstract int getHeight();

   /**
    * Subclasses must implement size, offset and both pixel access pairs.
    */
   Rasterizer() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "abl.<init>(" + ')');
      }
   }

   public abstract int getOffsetX();

   abstract void setOffset(int x, int y) ;

   public abstract int getOffsetY();

   public abstract int getPixelB(int x, int y) ;

   /**
    * Makes this surface the one drawing goes to; false when that failed.
    */
   abstract boolean activate();

   /**
    * Gives the surface's native resources back; the surface is not used again.
    */
   abstract void release();
}
