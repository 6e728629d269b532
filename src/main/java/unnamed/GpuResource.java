package unnamed;

/**
 * Adds stop, pause, resume, reset and nanosecond timing to LoopTask.
 */
public interface GpuResource extends LoopTask {

   void begin();

   void end();

   void stop();

   void update();

   void dispose();

   void refresh();

   long getNanos();

   void pause();

   void resume();

   void reset();

   long getElapsedNanos();

   /**
    * The calls RenderTargetSet makes on its depth-stencil surface: its size, releasing it now, and
    * handing it to the device's release queue from the finalizer.
    */
   int getWidth();

   int getHeight();

   void release();

   void releaseOnFinalize();
}
