/*
 * Static helpers that forward script-frame work to other classes, each rethrowing any
 * RuntimeException through ExceptionWrapper.wrap with a label naming the method. clearStack
 * replaces the shared MinimapRenderer.pool with a new empty Stack, and dispatch lends a frame a
 * scene entity for one argument-preparation call.
 */
package unnamed;

import java.util.Stack;

public class Launcher {
   public static final int ONE = 1;
   public static final int LIMIT = 799;


   Launcher() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never sees it and every
         // construction attempt fails.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lt.<init>(" + ')');
      }
   }

   public static void clearStack(int dummy) {
      try {
         synchronized(MinimapRenderer.pool) {
            // The lock is taken on the stack being replaced; code that later synchronizes on the
            // field locks the new stack instead.
            MinimapRenderer.pool = new Stack<>();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lt.w(" + ')');
      }
   }

   public static void dispatch(ScriptTrigger ref, int first, int second, SceneObjectFinder finder, SceneModelEntity entity, byte dummy) {
      try {
         ScriptFrame frame = EntityDefinition2.acquireFrame(902100415);
         frame.payload = entity;
         ColorChannelProvider.prepareScriptArgs(ref, first, second, frame, -1439959436);
         // Clearing payload after the call keeps the frame from holding the entity; if
         // prepareScriptArgs throws, this line is skipped.
         frame.payload = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lt.j(" + ')');
      }
   }

   static final void processQueue(ScriptFrame frame, byte dummy) {
      try {
         ModelDecoder.effectManager.resetActive(426893758);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lt.uf(" + ')');
      }
   }

   static final void handleCommand(ScriptFrame frame, int dummy) {
      try {
         ActionType.pushPendingAction(frame, frame.queue, (byte) -93);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lt.aki(" + ')');
      }
   }
}
