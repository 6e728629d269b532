package unnamed;

/**
 * The input-binding test ClientFlags' menu and click handling asks under this name: whether one
 * binding (a Condition) holds for a mouse event. It is PacketHelper.canConnect, which the twin
 * handling in IntHashTable calls for the same bindings (select, primary, secondary, menu); a
 * null binding never holds.
 */
public class KerningCalc {

	static boolean matches(Condition binding, AbstractModeSet event, byte unused) {
		return PacketHelper.canConnect(binding, event, unused);
	}

	static boolean checkCategory(Condition binding, AbstractModeSet event, byte unused) {
		return PacketHelper.canConnect(binding, event, unused);
	}
}
