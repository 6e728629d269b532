package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class PacketTypesTest {

	@Test
	void aPacketsOpcodeIndexesItsKindAndTheKindReportsTheSameOpcode() {
		// The login drivers take values()[opcode] for the final login packet; SocketConnector
		// reports a kind by id * -1670383643; the map is static only for WORLD.
		PacketTypes[] kinds = PacketTypes.values(0);
		for (int opcode = 0; opcode < kinds.length; opcode++) {
			// Every kind's id equals its place in the array, so values(0)[opcode] is the kind with
			// that opcode.
			assertEquals(opcode, kinds[opcode].id * -1670383643);
		}
		// values(0) must return the very instances held on PacketKinds.
		assertSame(PacketKinds.WORLD, kinds[0]);
		assertSame(PacketKinds.DYNAMIC_WORLD, kinds[1]);
	}
}
