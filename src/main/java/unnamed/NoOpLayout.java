/*
 * Passes the sequences to ComponentGroup and gives start, stop, reset, pause and resume empty
 * bodies.
 */
package unnamed;

public class NoOpLayout extends ComponentGroup {
	NoOpLayout(PackedSequence[] sequences) {
		super(sequences);
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
