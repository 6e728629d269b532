/*
 * Lifecycle contract: start, stop, reset, update and release, with isStarted, isActive and
 * isReleased queries.
 */
package unnamed;

public interface Recyclable {
   void start();

   boolean isStarted();

   void stop();

   void reset();

   void update();

   boolean isActive();

   void release();

   boolean isReleased();
}
