/*
 * Combines BoundsProvider and Stateful and redeclares their lifecycle methods without adding any.
 */
package unnamed;

public interface LoopTask extends BoundsProvider, Stateful {
   @Override
   void start();

   @Override
   void stop();

   @Override
   void pause();

   @Override
   void resume();

   @Override
   void reset();
}
