package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EntryDefinitionTest {

	@Test
	void anOpPushesItsResultAndACodeWithNoCaseOrNoHandlerStopsTheScriptWrapped() throws Exception {
		// The script's instructions by number, as Model runs them.
		ItemType2[] ops = OptionFlag.allEntries(0);
		ScriptFrame frame = new ScriptFrame();
		// Two ints on the int stack (flags; its depth is objectCount * 362790975).
		frame.flags[0] = 6;
		frame.flags[1] = 3;
		// The depth is written with the same factor the comment above reads it with.
		frame.objectCount = 2 * -713281601;
		EntryDefinition.execute(ops[1128], frame, 0);
		// The op takes both ints and leaves one result, 3, at the bottom of the stack.
		assertEquals(1, frame.objectCount * 362790975);
		assertEquals(3, frame.flags[0]);
		// Code 1 has no case; code 723's handler (InterfaceDef.runCheckBox) is left out.
		for (int code : new int[] { 1, 723 }) {
			WrappedException e = assertThrows(WrappedException.class, () -> EntryDefinition.execute(ops[code], frame, 0));
			// The trail ends with the method that wrapped the failure.
			assertTrue(e.detail.endsWith("qv.s()"), e.detail);
		}
	}
}
