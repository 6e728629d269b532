/*
 * Holds parallel reflection tables (methods and fields with their index arrays, plus values and
 * byte tables) on a ListNode. Its script helper reads an object id from a ScriptFrame and writes
 * back that object definition's modelRotation.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScriptMemberTable extends ListNode {

	int fieldCount;
	int methodCount;
	Method[] methods;
	int[] methodIndices;
	Field[] fields;
	int[] fieldIndices;
	int[] values;
	byte[][][] byteTables;

	ScriptMemberTable() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aht.<init>(" + ')');
		}
	}

	static final void pushObjectField(ScriptFrame frame, int dummy) {
		try {
			ObjectDefinition definition = DefinitionCache
					.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			// objectCount is moved by one constant to read the id and by its negation before
			// writing, so the result lands in the slot computed from the restored count.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.modelRotation * 1471231455;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aht.sf(" + ')');
		}
	}
}
