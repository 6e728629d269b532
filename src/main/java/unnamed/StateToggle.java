/*
 * Adds enable/disable and bind/unbind operations, each taking an int, to Releasable and Stateful.
 */
package unnamed;

public interface StateToggle extends Releasable, Stateful {
	void enable(int naxx_type);

	void disable(int naxx_type);

	void bind(int naxx_type);

	void unbind(int naxx_type);
}
