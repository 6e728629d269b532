/*
 * Reports an Archive's load progress through IndexedLookup: 100 once loadAll returns true, and the
 * archive's own progress value before that. Two static helpers share the class. One stores a slot
 * value into one of two world-slot fields chosen by a shared counter. The other draws a map
 * element's icon and label kept inside the view bounds and registers a hitbox for them.
 */
package unnamed;

public class ItemCountProvider implements IndexedLookup {
   /**
    * The archive whose load state both progress methods report; set once in the constructor.
    */
   final Archive source;
   public static ScriptContext[] pool;

   @Override
   public int size() {
      // loadAll is called on every query, so the check is retried each time. get below does the
      // same but wraps runtime exceptions.
      return this.source.loadAll((byte)-31)?100:this.source.getLoadProgress(-1176851536);
   }

   ItemCountProvider(Archive source) {
      try {
         this.source = source;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ml.<init>(" + ')'); }
   }

   @Override
   public ActionKind find(byte unused) {
      try {
         return ActionKind.KIND_A;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ml.h(" + ')'); }
   }

   @Override
   public int get(int unused) {
      try {
         return this.source.loadAll((byte)-50)?100:this.source.getLoadProgress(-2079194448);
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ml.n(" + ')'); }
   }

   @Override
   public ActionKind first() {
      return ActionKind.KIND_A;
   }

   static void setLoginResponse(int slot, int unused_var) {
      try {
         // Only the scaled counter values 134 and 239 store anything; any other value leaves both
         // slots untouched.
         if(134 == ArgChecks.counter * 1458860573) {
            IntObjectSorter.worldSlotB = 899741789 * slot;
         } else if(ArgChecks.counter * 1458860573 == 239) {
            IntObjectSorter.worldSlotA = 1832253039 * slot;
         }
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ml.a(" + ')'); }
   }

   static void placeMapMarker(RenderContext3 context, MapElement element, SceneActor actor, int unused) {
      try {
         Sprite sprite = actor.getModelCached(context, 23008596);
         // Without a sprite nothing is drawn and no hitbox is registered.
         if(null == sprite) {
            return;
         }

         // The larger sprite dimension is used as one square size for clamping, label offsets and
         // the hitbox.
         int size = sprite.getWidth();
         if(sprite.getHeight() > size) {
            size = sprite.getHeight();
         }

         int padding = 10;
         int markerX = element.screenX * -232734065;
         int markerY = element.screenY * -392695287;
         int labelWidth = 0;
         int labelHeight = 0;
         if(actor.label != null) {
            labelHeight = CameraAngle.activeMetrics.getTextHeight(actor.label, 808956333 * BitmapFont.cursor, 0, null, -1372466990);
            labelWidth = CameraAngle.activeMetrics.getTextWidth(actor.label, 808956333 * BitmapFont.cursor, null, 1204695032);
         }

         int labelX = element.screenX * -232734065 + size / 2;
         int labelY = element.screenY * -392695287;
         // keep the marker inside the viewport and move the label beside it
         if(markerX < GlobalState.viewLeft + size) {
            markerX = GlobalState.viewLeft;
            // Any x below viewLeft + size snaps to viewLeft itself. Example: viewLeft 0, size 20
            // and labelWidth 40 give labelX = 10 + 0 + 10 + 20 + 5 = 45. The label box then starts
            // at 45 - 20 - 5 = 20, which is viewLeft + size/2 + padding.
            labelX = size / 2 + GlobalState.viewLeft + padding + labelWidth / 2 + 5;
         } else if(markerX > GlobalState.viewRight - size) {
            markerX = GlobalState.viewRight - size;
            // Mirror of the left case: the box's right edge lands at viewRight - size/2 - padding.
            labelX = GlobalState.viewRight - size / 2 - padding - labelWidth / 2 - 5;
         }

         if(markerY < GlobalState.viewTop + size) {
            markerY = GlobalState.viewTop;
            labelY = size / 2 + GlobalState.viewTop + padding;
         } else if(markerY > GlobalState.viewBottom - size) {
            markerY = GlobalState.viewBottom - size;
            labelY = GlobalState.viewBottom - size / 2 - padding - labelHeight;
         }

         // The angle points from the element's unclamped position to the clamped one, so it is 0
         // when nothing moved. A pure shift left of 100 gives atan2(-100, 0) = -π/2, which scales
         // to -16383 and is masked to 49153.
         sprite.drawRotated(size / 2.0F + markerX, markerY + size / 2.0F, 4096, (int)(Math.atan2((double)(markerX - -232734065 * element.screenX), (double)(markerY - element.screenY * -392695287)) / 3.141592653589793D * 32767.0D) & 0xffff);
         // Without a label all four edges stay -2, so the stored label rectangle has no area.
         int boxLeft = -2;
         int boxTop = -2;
         int boxRight = -2;
         int boxBottom = -2;
         if(null != actor.label) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + labelWidth + 10;
            boxBottom = labelHeight + boxTop + 3;
            // A zero colour means no fill; the border test below works the same way.
            if(1482374175 * actor.backgroundColour != 0) {
               context.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, actor.backgroundColour * 1482374175, -128093281);
            }

            if(0 != actor.borderColour * -996212563) {
               context.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -996212563 * actor.borderColour, 1370140680);
            }

            // OR-ing with -16777216 sets the top eight bits of the text colour.
            SocketEndpoint.sharedHandle.drawText(actor.label, labelX, labelY, labelWidth, labelHeight, -16777216 | actor.scaleX * 2058760415, -1280152051 * MapRegionRenderer2.settings.speed, 1, 0, 0, null, null, null, 0, 0, -1494317330);
         }

         // The icon rectangle spans markerX - size/2 to markerX + size/2 and markerY - size to
         // markerY. Each edge is multiplied by a fixed constant before it is stored.
         if(778646289 * actor.modelA != -1 || null != actor.label) {
            ElementHitbox hitArea = new ElementHitbox(element);
            hitArea.iconLeft = 1098222255 * (markerX - size / 2);
            hitArea.iconRight = (markerX + size / 2) * -139473937;
            hitArea.iconTop = -2047724897 * (markerY - size);
            hitArea.iconBottom = -1856088135 * markerY;
            hitArea.labelLeft = -1571537661 * boxLeft;
            hitArea.labelRight = boxRight * 513948203;
            hitArea.labelTop = 980185233 * boxTop;
            hitArea.labelBottom = boxBottom * 1006462909;
            HitboxRegistry.hitboxes.appendNode(hitArea, 780077364);
         }

      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ml.dx(" + ')'); }
   }
}
