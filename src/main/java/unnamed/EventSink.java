/*
 * Declares callbacks for start, each byte value, stop and reset.
 */
package unnamed;

public interface EventSink {
void onStart();

void onEvent(byte value);

void onStop();

void onReset();
}
