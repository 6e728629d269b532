/*
 * Six shared Results instances carry the values 0 to 5, each stored in value after scaling by a
 * constant. The class also hands out MinimapRenderer objects from a shared pool and lists seven
 * SlotType constants in a fixed order.
 */
package unnamed;

public class Results {

   static final Results KIND_ONE;
   final int value;
   static final Results KIND_FOUR;
   static final Results KIND_TWO;
   static final Results KIND_THREE;
   static final Results KIND_FIVE;
   static final Results KIND_ZERO;
   static int instanceCount = 0;
   public static int viewValue = 0;


   static {
      KIND_ONE = new Results(1);
      KIND_FOUR = new Results(4);
      KIND_TWO = new Results(2);
      KIND_THREE = new Results(3);
      KIND_FIVE = new Results(5);
      KIND_ZERO = new Results(0);
   }

   Results(int value) {
      try {
         this.value = value * 2036781375;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nj.<init>(").append(')').toString());
      }
   }

   public static MinimapRenderer obtainBuffer(boolean active, int dummy) {
      try {
         synchronized(MinimapRenderer.pool) {
            MinimapRenderer renderer;
            // Checking and popping under the pool's lock keeps two threads from taking the same
            // last renderer. An empty pool yields a new renderer, and active is set either way.
            if(MinimapRenderer.pool.isEmpty()) {
               renderer = new MinimapRenderer();
            } else {
               renderer = (MinimapRenderer)MinimapRenderer.pool.pop();
            }

            renderer.active = active;
            return renderer;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nj.n(").append(')').toString());
      }
   }

   static SlotType[] allTypes(int dummy) {
      try {
         // Builds a new array on each call, so a caller may change it without affecting later
         // calls.
         return new SlotType[]{SlotType.CRITICAL, SlotType.HIGH, SlotType.DEFAULT, SlotType.IDLE, SlotType.BACKGROUND, SlotType.LOW, SlotType.MEDIUM};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nj.n(").append(')').toString());
      }
   }
}
