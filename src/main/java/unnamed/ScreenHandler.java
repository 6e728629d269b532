package unnamed;

/**
 * A screen the loading runner shows (SceneRunner): it is drawn, asked whether it may start, stop
 * or pause at a time (the long arguments), and gives its fade delay.
 */
public interface ScreenHandler {
   void onPause(int pan);

   void draw(boolean enabled, int channel);

   void onLoad();

   void drawFrame(boolean looping);

   void onUnload();

   int getWidth();

   void clear();

   boolean canRender(long flag);

   void drawProgress(boolean muted);

   int getFlags();

   int getOffset(int index);

   boolean canStart(long flag);

   void reset(int level);

   boolean canResume(long flag);

   void dispose();

   int getProgressStep();

   int getDelay(int index);

   int getProgressRange();

   boolean canStop(long flag);

   boolean canPause(long flag);
}
