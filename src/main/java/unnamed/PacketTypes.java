package unnamed;

/**
 * The kinds of packet the server sends. A packet starts with its kind's opcode as a smart, which
 * indexes values(); the login drivers (IntObjectSorter and its twin in ClientStateMachine) read the
 * final login packet this way and keep its kind in OutgoingPacket2.packetType (the connection also
 * remembers the last three kinds, which SocketConnector reports on a failure). The named kinds
 * stand in PacketKinds.
 */
public class PacketTypes {

	/** The kind's opcode, read as id * -1670383643. */
	final int id;

	PacketTypes(int id) {
		// The id is stored scaled; read it back through the id's multiplier to get the opcode.
		this.id = id * -1108382227;
	}

	/**
	 * Every kind, indexed by opcode.
	 */
	static PacketTypes[] values(int unused) {
		// A new array is built on each call, and position equals opcode, so any opcode above 1 has
		// no entry.
		return new PacketTypes[]{PacketKinds.WORLD, PacketKinds.DYNAMIC_WORLD};
	}
}
