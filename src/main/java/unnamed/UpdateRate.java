package unnamed;

/**
 * The rate of the game's update steps: how many steps the client's frame loop runs per second
 * (client.STEP_NANOS apart). Camera paths integrate their motion in sub-steps of 1 / getRate().
 */
public class UpdateRate {

	static int getRate(int unused) {
		// Integer division truncates. For example, a STEP_NANOS of 20000000 gives 50.
		return (int)(1000000000L / client.STEP_NANOS);
	}
}
