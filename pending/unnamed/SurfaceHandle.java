package unnamed;

/**
 * Adds start, stop, pause, reset, and nanosecond and tick counters to MutableBounds.
 */
public interface SurfaceHandle extends MutableBounds {
   void start();

   @Override
   void end();

   void stop();

   @Override
   void begin();

   @Override
   void update();

   @Override
   void refresh();

   @Override
   void dispose();

   long getNanos();

   long getTicks();

   void reset();

   void pause();

   int getWidth();

   int getHeight();
}
