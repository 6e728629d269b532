/*
 * Defines three zoom level constants, each with an id and a size, and a lookup that finds one by
 * id in the list ScriptCommands.zoomLevels returns. The file also holds script handlers that take
 * values from a ScriptFrame and pass them to layout state or the camera, or write the current
 * region's decorScale back to the frame. setZoom turns a percentage into a target zoom factor in
 * GlobalState.
 */
package unnamed;

public class ZoomLevel {

   /**
    * Ids 0 to 2 in order, with sizes 4 to 6.
    */
   static final ZoomLevel ZOOM_0 = new ZoomLevel(0, 4);
   static final ZoomLevel ZOOM_1 = new ZoomLevel(1, 5);
   static final ZoomLevel ZOOM_2 = new ZoomLevel(2, 6);
   final int id;
   public final int sizeValue;
   public static client clientInstance;
   static String label;

   ZoomLevel(int id, int size) {
      try {
         this.id = id * 1006675699;
         this.sizeValue = size * -426578089;
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, new StringBuilder().append("ga.<init>(").append(')').toString());
      }
   }

   /**
    * Scans the list in order and returns the first level whose id, read back through its factor,
    * equals the argument. It returns null when no level matches, so callers must handle null for
    * an unknown id.
    */
   public static ZoomLevel fromId(int id) {
      ZoomLevel[] levels = ScriptCommands.zoomLevels(-857704849);

      for(int index = 0; index < levels.length; ++index) {
         ZoomLevel level = levels[index];
         if(level.id * 829284923 == id) {
            return level;
         }
      }

      return null;
   }

   /**
    * Takes one value from the frame and hands it to PooledNode.storeLayoutState.
    */
   static final void runAction(ScriptFrame frame, int ignored) {
      try {
         int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         PooledNode.storeLayoutState(value, (byte)-121);
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, new StringBuilder().append("ga.agc(").append(')').toString());
      }
   }

   static final void pushLevel(ScriptFrame frame, int ignored) {
      try {
         // Uses the ready list when the frame is dirty and the pending list otherwise; the
         // region's decorScale is then written into the slot just below the new count.
         ObjectDefinition definition = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.decorScale * 1523895443;
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, new StringBuilder().append("ga.qn(").append(')').toString());
      }
   }

   /**
    * Reads four values: a point and a speed given in thousandths, so 1500 becomes 1.5. The three
    * coordinates are converted to float unchanged.
    */
   static final void applyPosition(ScriptFrame frame, int ignored) throws LoadException {
      try {
         frame.objectCount -= 1441840892;
         float x = frame.flags[frame.objectCount * 362790975];
         float y = frame.flags[frame.objectCount * 362790975 + 1];
         float z = frame.flags[frame.objectCount * 362790975 + 2];
         float speed = frame.flags[frame.objectCount * 362790975 + 3] / 1000.0F;
         ScriptOpcodes.camera.moveTo(Bounds.acquire(x, y, z), speed, 1176108325);
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, new StringBuilder().append("ga.alj(").append(')').toString());
      }
   }

   /**
    * Turns a percentage p into a zoom factor of about p * 8 / 100 for the six listed values: 25
    * gives 2, 50 gives 4 and 200 gives 16, while 37 is taken as 3. Any other p leaves targetZoom
    * unchanged, but scrollTargetY is set in every case. The second argument is not read.
    */
   public static void setZoom(int p, int ignored) {
      try {
         if(p == 25) {
            GlobalState.targetZoom = 2.0F;
         } else if(p == 37){
            GlobalState.targetZoom = 3.0F;
         } else if(p == 50){
            GlobalState.targetZoom = 4.0F;
         } else if(p == 75){
            GlobalState.targetZoom = 6.0F;
         } else if(p == 100){
            GlobalState.targetZoom = 8.0F;
         } else if(p == 200){
            GlobalState.targetZoom = 16.0F;
         }
         GlobalState.scrollTargetY = -1885031899;
         GlobalState.scrollTargetY = -1885031899;
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, new StringBuilder().append("ga.ea(").append(')').toString());
      }
   }
}
