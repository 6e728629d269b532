package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

class ToggleState2Test {

	@SuppressWarnings("unchecked")
	static final Predicate<ToggleState2>[] IS_ACTIVE = new Predicate[] { (Predicate<ToggleState2>) ToggleState2::isActiveA,
			(Predicate<ToggleState2>) ToggleState2::isActiveB, (Predicate<ToggleState2>) ToggleState2::isActiveC,
			(Predicate<ToggleState2>) ToggleState2::isActiveD, (Predicate<ToggleState2>) ToggleState2::isActiveE };

	@Test
	void deactivatingTellsTheFirstListenerAndALockedToggleIsNeverActive() {
		int[] told = new int[2];
		ToggleState2 toggle = new ToggleState2(false);
		toggle.onChangeA = () -> told[0]++;
		toggle.onChangeB = () -> told[1]++;
		int n = 0;
		for (Runnable off : new Runnable[] { toggle::deactivateA, toggle::deactivateB, toggle::deactivateC,
				toggle::deactivateD }) {
			toggle.active = true;
			for (Predicate<ToggleState2> active : IS_ACTIVE) {
				assertTrue(active.test(toggle));
			}
			off.run();
			assertEquals(++n, told[0]);
			for (Predicate<ToggleState2> active : IS_ACTIVE) {
				assertFalse(active.test(toggle));
			}
		}
		assertEquals(0, told[1]);
		// With no listener, deactivating only clears active.
		toggle.onChangeA = null;
		toggle.active = true;
		toggle.deactivateA();
		assertFalse(toggle.active);

		ToggleState2 locked = new ToggleState2(true);
		locked.active = true;
		for (Predicate<ToggleState2> active : IS_ACTIVE) {
			assertFalse(active.test(locked));
		}
	}
}
