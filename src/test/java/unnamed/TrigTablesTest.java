package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrigTablesTest {

	@Test
	void tablesSplitOneTurnInto16384Steps() {
		// Fixed point, scaled by 16384 and truncated toward zero (TrigTables and TrigTable, the float
		// tables, have no caller).
		assertEquals(16384, TrigTables2.sinTable[4096]);
		assertEquals(16384, TrigTables2.cosTable[0]);
		assertEquals(-16384, TrigTables2.cosTable[8192]);
		assertEquals(0, TrigTables2.sinTable[8192]);
		assertEquals((int) (16384 * Math.sin(1000 * Math.PI * 2 / 16384)), TrigTables2.sinTable[1000]);
		// Angles are masked to one turn first.
		assertEquals((float) (Math.PI / 2), TrigTables2.angleToRadians(4096), 1e-6F);
		assertEquals(0F, TrigTables2.angleToRadians(16384), 0F);
		// -1 masked to one turn is 16383, one step short of a full turn, not a negative angle.
		assertEquals((float) (2 * Math.PI * 16383 / 16384), TrigTables2.angleToRadians(-1), 1e-5F);
	}
}
