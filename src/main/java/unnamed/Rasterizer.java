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
    * The renderer the surface belongs to, for the surfaces that hand it up here (CanvasSurface,
    * D3DRenderSurface); null for those that keep their own.
    */
   ComponentContext context;

   Rasterizer(ComponentContext context) {
      this.context = context;
   }

   /**
    * Makes this surface the one drawing goes to; false when that failed. The surfaces bind their
    * native target first, then end here: the renderer's state follows the new surface.
    */
   boolean activate() {
      this.context.refreshSurfaces();
      return true;
   }

   /**
    * What a surface does after its size changed: the renderer is told when it is the current one.
    */
   void onResize(int width, int height) {
      if (this == this.context.getCurrentSurface((short) 0)) {
         this.context.notifyResized();
      }
   }

   /**
    * A canvas surface is always a complete target.
    */
   boolean isLoaded() {
      return true;
   }

   /**
    * Drawable3's other names for giving the surface back (release).
    */
   public void reset() {
      this.release();
   }

   public void update() {
      this.release();
   }

   /**
    * Gives the surface's native resources back; the surface is not used again.
    */
   abstract void release();

   /**
    * Opens the page a login reply names (a new account's, or the message of reply 52) in the
    * player's browser: through the desktop when the client runs in its own frame, through the
    * page that holds the applet otherwise. replace is CacheEntry.openUrl's flag.
    */
   // CHOICE: the page opener no file calls, CacheEntry.openUrl (the same leading url and flag); a message box owned by the frame.
   static void display(String url, boolean replace, java.awt.Frame frame, byte unused) {
      CacheEntry.openUrl(url, replace, "openjs", frame == null, 0);
   }
}
