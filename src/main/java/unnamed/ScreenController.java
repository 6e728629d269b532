/*
 * Abstract screen state built around the component context passed at construction; it holds two
 * layers, a view, a current task, a state index and three queues, and subclasses supply the enter,
 * input, update, resize, mouse, exit and reset callbacks.
 */
package unnamed;

public abstract class ScreenController {
   public ScreenLayer primaryLayer;
   public ScreenView view;
   public ScreenLayer secondaryLayer;
   public final DataBuffer pendingQueue = new DataBuffer();
   protected ComponentContext engine;
   public final DataBuffer activeQueue = new DataBuffer();
   public ComponentGroup currentTask;
   public int stateIndex;
   public final DataBuffer idleQueue = new DataBuffer();

   ScreenController(ComponentContext engine) {
      this.engine = engine;
   }

   public abstract void onEnter();

   public abstract void onInput(int code, int value);

   public abstract void onUpdate();

   public abstract void onResize(int width, int height);

   public abstract void onMouse(int x, int y);

   public abstract void onExit();

   public abstract void onReset();
}
