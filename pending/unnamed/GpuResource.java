package unnamed;

/**
 * Adds stop, pause, resume, reset and nanosecond timing to LoopTask.
 */
public interface GpuResource extends LoopTask {

   @Override
   void begin();

   @Override
   void end();

   void stop();

   @Override
   void update();

   @Override
   void dispose();

   @Override
   void refresh();

   long getNanos();

   void pause();

   void resume();

   void reset();

   long getElapsedNanos();
}
