/*
 * Builds a render context that uses the jagdx native library. Each factory first prepares the
 * component context, then loads jagdx through the config lookup, then passes its canvas, target,
 * path finder, archive and options to RenderContext2.create. Runtime exceptions pass through
 * unchanged; any other throwable becomes a RuntimeException with an empty message.
 */
package unnamed;

import java.awt.Canvas;

public class Bootstrap {
   public static RenderContext3 createRenderContext(Canvas canvas, RenderTarget2 target, PathFinderApi pathFinder, Archive archive, int options) {
      try {
         ComponentContext.prepare();
         ConfigLookup.get(-2135351991).loadLibrary("jagdx", -165002656);
         return RenderContext2.create(canvas, target, pathFinder, archive, options);
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }

   public static RenderContext3 createRenderContextAlt(Canvas canvas, RenderTarget2 target, PathFinderApi pathFinder, Archive archive, int options) {
      try {
         ComponentContext.prepare();
         ConfigLookup.get(-2135351991).loadLibrary("jagdx", -135201990);
         return RenderContext2.create(canvas, target, pathFinder, archive, options);
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }

   /**
    * Constructing always throws an Error, so the class is used only through its static factories.
    */
   Bootstrap() throws Throwable {
      super();
      throw new Error();
   }
}
