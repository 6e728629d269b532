package unnamed;

/**
 * The server packet kinds (PacketTypes) that the client names. The final login packet carries the
 * local player and then the map: a WORLD packet's map is applied as a static map, any other kind's
 * as a dynamic one (IntObjectSorter, ClientStateMachine).
 */
public class PacketKinds {

	// CHOICE: no file gives the server's opcode numbers; the two map packets the login can end with
	// are numbered 0 (WORLD, the static map) and 1 (the dynamic map). A server stand-in must use these.
	static final PacketTypes WORLD = new PacketTypes(0);
	/**
	 * Each kind's id must equal its position in PacketTypes.values, because an opcode is used as
	 * an index there.
	 */
	static final PacketTypes DYNAMIC_WORLD = new PacketTypes(1);
}
