/*
 * Declares callbacks for an int value and for open, close and flush events.
 */
package unnamed;

public interface Handler {
   void onValue(int value);

   void onOpen();

   void onClose();

   void onFlush();
}
