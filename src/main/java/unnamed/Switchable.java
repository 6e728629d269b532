/*
 * Describes an object with on and ready states, a level, a mask test and a priority.
 */
package unnamed;

public interface Switchable {
    boolean isReady();

    boolean isOn();

    void deactivate();

    void configure(boolean active, byte priority);

    void toggle();

    void setReady(boolean ready);

    boolean isSet(int mask);

    void setOn(boolean on);

    void setLevel(int level);

    void activate();

}
