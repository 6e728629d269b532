/*
 * Holds five shared SceneSwitcher instances and two static handlers. clearPendingLoad ends an
 * active target mode: it first hands the selected scene model's script arguments to
 * SceneEntity.initScene, then resets the client's target state.
 */
package unnamed;

public class SceneSwitcher {
   public static final SceneSwitcher primary = new SceneSwitcher();
   static final SceneSwitcher secondary = new SceneSwitcher();
   public static final SceneSwitcher tertiary;
   static final SceneSwitcher quaternary;
   static final SceneSwitcher quinary = new SceneSwitcher();

   static {
      // Two of the instances are created in this static initializer, after the three field
      // initializers above have run.
      quaternary = new SceneSwitcher();
      tertiary = new SceneSwitcher();
   }

   SceneSwitcher() {
   }

   static final void applyViewportValue(ScriptFrame frame, int unused) {
      try {
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.tx(" + ')');
      }
   }

   public static void clearPendingLoad(int unused) {
      try {
         if(!client.targetModeActive) {
            return;
         }

         // The model is found from Constants2.flagCounter and client.slotY; a null result skips
         // the script step but not the reset below.
         ObjectDefinition definition = Hud.getSceneModel(Constants2.flagCounter * -537795893, -1531847993 * client.slotY, 1661622694);
         if(definition != null && null != definition.objectArgs) {
            ScriptFrame2 event = new ScriptFrame2();
            event.dest = definition;
            event.values = definition.objectArgs;
            SceneEntity.initScene(event, (byte)2);
         }

         // These resets run even when no model was found, so an active target mode ends on every
         // call that gets this far.
         client.defaultOption = -583863283;
         client.selectedSlot = 1873949665;
         client.targetModeActive = false;
         if(definition != null) {
            WidgetUpdater.markDirty(definition, -1217497613);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.jd(" + ')');
      }
   }
}
