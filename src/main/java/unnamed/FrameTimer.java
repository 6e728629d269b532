/*
 * Reads the JVM's monotonic nanosecond clock: the constructor discards one reading and tick
 * returns the current one, so only differences between ticks mean anything.
 */
package unnamed;

public class FrameTimer {

	public FrameTimer() {
		try {
			System.nanoTime();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xx.<init>(" + ')');
		}
	}

	public long tick(int i) {
		try {
			return System.nanoTime();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xx.n(" + ')');
		}
	}

	static final void updateEntities(int i) {
		try {
			// Adds each drag handler's target actor to the scene's region renderer when a renderer
			// exists and the actor has a target.
			for (CursorDragHandler handler : (Iterable<CursorDragHandler>) client.cursorDragHandlers) {
				ActorEntity parent = handler.cursorTarget;
				if (client.scene.getRegionRenderer(-861651471) != null && parent.hasTarget(2089328507)) {
					client.scene.getRegionRenderer(-66486842).addEntity(parent, true, 1834975608);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xx.is(" + ')');
		}
	}

}
