/*
 * Reports a panel trigger's enabled, locked, visible and accepts states by polling its SortUtil
 * source once per query. A non-null result is drawn through PackedFlag.render at the panel's
 * scaled width and the query answers true. A null result answers false and draws nothing.
 */
package unnamed;

public class VoiceTrigger extends PanelDimensions {
  /**
   * Each query polls this once, so calling a query is not a pure read: it may draw, and two calls
   * in a row can answer differently.
   */
  final SortUtil source;

  public VoiceTrigger(int width, int height, SortUtil source) {
    super(width, height);
    this.source = source;
  }

   @Override
   public boolean isEnabled() {
      Renderable renderable = this.source.poll(-1728973560);
      if(renderable != null) {
         int scaledWidth = 1866267043 * this.width;
         PackedFlag.render(ModelRef.current, scaledWidth, -1, renderable, -2068838032);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isLocked() {
      Renderable renderable = this.source.poll(-1696914549);
      if(renderable != null) {
         int scaledWidth = 1866267043 * this.width;
         PackedFlag.render(ModelRef.current, scaledWidth, -1, renderable, -1723164590);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isVisible() {
      Renderable renderable = this.source.poll(-1924428356);
      if(renderable != null) {
         int scaledWidth = 1866267043 * this.width;
         PackedFlag.render(ModelRef.current, scaledWidth, -1, renderable, -308950137);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean accepts(int check) {
       try {
           Renderable renderable = source.poll(-1671371118);
           if (renderable != null) {
               int scaledWidth = 1866267043 * width;
               PackedFlag.render(ModelRef.current, scaledWidth, -1, renderable, -1208634943);
               return true;
           } else {
               return false;
           }
       } catch (RuntimeException exception) {
           // Any runtime failure from poll or render leaves as the exception ErrorReporter.wrap
           // returns, labelled for this method.
           throw ErrorReporter.wrap(exception, "ang.n(" + ')');
       }
   }
}
