/*
 * Holds four int constants, 1 to 4, and static script-op handlers that take ints from a
 * ScriptFrame's flags stack and either push a result or pass the values on; the constructor always
 * throws, so no instance is made.
 */
package unnamed;

public class StateConstants {

	public static final int STATE_THREE = 3;
	public static final int STATE_TWO = 2;
	public static final int STATE_FOUR = 4;
	public static final int STATE_ONE = 1;

	StateConstants() throws Throwable {
		try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.<init>(" + ')');
      }
	}

	static final void dispatchSlotOp(ObjectDefinition definition, ScriptFrame frame, int unused) {
		try {
         frame.objectCount -= -2139844803;
         // Script slots are 1-based: a value of 1 becomes slot 0, and only values 1 to 10 pass the
         // range check.
         int slot = frame.flags[362790975 * frame.objectCount] - 1;
         int first = frame.flags[1 + 362790975 * frame.objectCount];
         int second = frame.flags[2 + frame.objectCount * 362790975];
         if(slot >= 0 && slot <= 9) {
            EnumLookup.setSlotValues(definition, slot, first, second, frame, -933679326);
         } else {
            // Out-of-range slots fail here and are rethrown with the gn.kx tag.
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.kx(" + ')');
      }
	}

	static final void isEmptySlot(ScriptFrame frame, int unused) {
		try {
         int slotIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         int state = client.regionHeaders[slotIndex].getKind((byte)26);
         // Pushes 1 when the region header's kind is 0, otherwise 0.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = state == 0?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.aaj(" + ')');
      }
	}

	static final void cancelLogout(ScriptFrame frame, byte unused) {
		try {
         // The preference is set and saved before logoutRequested is cleared.
         ClientVarSource.preferences.setValue(ClientVarSource.preferences.primaryVar, frame.flags[(frame.objectCount -= -713281601) * 362790975], (short)14304);
         ObfuscatedLauncherUtil.saveConfigFile();
         client.logoutRequested = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.anu(" + ')');
      }
	}

	public static void sendWidgetAction(int widgetId, int unused) {
		try {
         // Looks up or creates the pending event for 3 and widgetId and queues it through
         // queueDelayed.
         PendingEvent.lookupOrCreate(3, widgetId).queueDelayed((byte)121);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.f(" + ')');
      }
	}
}
