package unnamed;

/**
 * Adds start, stop, pause, reset, and nanosecond and tick counters to MutableBounds.
 */
public interface SurfaceHandle extends MutableBounds {
   void start();

   void end();

   void stop();

   void begin();

   void update();

   @Override
   void refresh();

   void dispose();

   long getNanos();

   long getTicks();

   void reset();

   void pause();

   int getWidth();

   int getHeight();

   /**
    * Hands the surface to the device's release queue (RenderTargetSet's finalizer).
    */
   void releaseOnFinalize();
}
