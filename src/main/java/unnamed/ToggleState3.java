/*
 * Tracks an active state that a lock can mask: stop, reset and cancel each call start on the
 * listener when one is set and then clear active, while isActive and isRunning report true only
 * when active and not locked.
 */
package unnamed;

public class ToggleState3 {

	VertexBufferApi listener;

	VertexBufferApi pendingListener;

	boolean active;

	boolean locked;

	void stop() {
		if (this.listener != null) {
			this.listener.start();
		}
		this.active = false;
	}

	void reset() {
		if (this.listener != null) {
			this.listener.start();
		}
		this.active = false;
	}

	boolean isActive() {
		return this.active && !this.locked;
	}

	ToggleState3(boolean locked) {
		this.locked = locked;
	}

	boolean isRunning() {
		return this.active && !this.locked;
	}

	void cancel() {
		if (this.listener != null) {
			this.listener.start();
		}
		this.active = false;
	}
}
