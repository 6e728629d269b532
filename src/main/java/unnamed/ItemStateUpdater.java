/*
 * List node holding text and an index, plus a script handler. The handler resets an object
 * definition's shape type and light source and sets its shape index from a popped flag. It pings
 * with uidHigh when uidLow reads as -1 and the context is not dirty.
 */
package unnamed;

public class ItemStateUpdater extends ListNode {

	String text;
	int index;

	ItemStateUpdater() {
	}

	static final void resetNpcState(ObjectDefinition objectDefinition, ScriptContext context, ScriptFrame frame, int mode) {
		objectDefinition.shapeType = 1454938706;
		objectDefinition.lightSource = null;
		objectDefinition.shapeIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975] * -2056726301;
		if(-618024629 * objectDefinition.uidLow == -1 && !context.dirty) {
			StartupCheck.sendPing(objectDefinition.uidHigh * -1381398885, 1407696928);
		}

	}

}
