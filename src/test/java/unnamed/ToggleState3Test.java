package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ToggleState3Test {

	@Test
	void stoppingNotifiesTheListenerAndALockedStateIsNeverActive() {
		AtomicInteger starts = new AtomicInteger();
		VertexBufferApi listener = (VertexBufferApi) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { VertexBufferApi.class }, (proxy, method, args) -> {
					if (method.getName().equals("start")) {
						starts.incrementAndGet();
					}
					return null;
				});
		ToggleState3 state = new ToggleState3(false);
		state.listener = listener;
		int n = 0;
		for (Runnable stop : new Runnable[] { state::stop, state::reset, state::cancel }) {
			state.active = true;
			assertTrue(state.isActive());
			assertTrue(state.isRunning());
			stop.run();
			assertEquals(++n, starts.get());
			assertFalse(state.isActive());
		}
		// With no listener, stopping only clears active.
		state.listener = null;
		state.active = true;
		state.stop();
		assertFalse(state.active);

		ToggleState3 locked = new ToggleState3(true);
		locked.active = true;
		assertFalse(locked.isActive());
		assertFalse(locked.isRunning());
	}
}
