/*
 * Abstract ResourceBase exposing four TextureLayer values through abstract getters; each concrete
 * subclass decides what each returns.
 */
package unnamed;

public abstract class TextureSource extends ResourceBase {
   abstract TextureLayer getFirstLayer() ;

   TextureSource() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "abo.<init>(" + ')');
      }
   }

   abstract TextureLayer getSecondLayer() ;

   abstract TextureLayer getThirdLayer() ;

   abstract TextureLayer getFourthLayer() ;
}
