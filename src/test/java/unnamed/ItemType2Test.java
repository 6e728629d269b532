package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.BitSet;

import org.junit.jupiter.api.Test;

class ItemType2Test {

	@Test
	void everyInstructionNumberOfACompiledScriptNamesOneInstruction() throws IllegalAccessException {
		// A compiled script names its instructions by number: Model takes allEntries()[number],
		// and EntryDefinition.execute switches on the code read back as hashCode_ * 1621225451.
		// So the codes are exactly 0 to 1146, one instruction each.
		BitSet codes = new BitSet();
		int count = 0;
		// getDeclaredFields also returns fields of other kinds, so only static ItemType2 constants
		// count as instructions.
		for (Field field : ItemType2.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == ItemType2.class) {
				int code = ((ItemType2) field.get(null)).hashCode_ * 1621225451;
				assertTrue(code >= 0 && code <= 1146, field.getName() + " " + code);
				assertTrue(!codes.get(code), field.getName() + " shares " + code);
				codes.set(code);
				count++;
			}
		}
		// Both counts being 1147, together with the range check, means every code from 0 to 1146
		// is used exactly once.
		assertEquals(1147, count);
		assertEquals(1147, codes.cardinality());
	}
}
