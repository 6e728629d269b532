package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AnimationOpsTest {

	@Test
	void eachLoginMessageStartsWithItsOwnOpcodeByteUnderBothDriversNames() {
		// The login drivers write opcode * -625939063 as the message's first byte, which is all
		// the login server has to tell the messages apart.
		AnimationOps[] kinds = { AnimationOps.LOGIN_HANDSHAKE, AnimationOps.NEW_ACCOUNT_HANDSHAKE,
				AnimationOps.GAME_LOGIN, AnimationOps.LOBBY_LOGIN, AnimationOps.NEW_ACCOUNT_LOGIN,
				AnimationOps.LOGIN_CONTINUE, AnimationOps.current };
		Set<Integer> opcodes = new HashSet<>();
		for (AnimationOps kind : kinds) {
			// The product is the byte the drivers write first. It must fit an unsigned byte, 0 to
			// 255.
			int opcode = kind.opcode * -625939063;
			assertTrue(opcode >= 0 && opcode <= 255, "opcode " + opcode);
			// Set.add returns false on a repeat, so two messages sharing a first byte fail here.
			assertTrue(opcodes.add(opcode), "two messages on " + opcode);
		}
		// ClientStateMachine names the messages otherwise at the same steps as its twin in
		// IntObjectSorter: both must send the same bytes.
		assertSame(AnimationOps.LOGIN_HANDSHAKE, AnimationOps.loginHandshake);
		assertSame(AnimationOps.NEW_ACCOUNT_HANDSHAKE, AnimationOps.resumeHandshake);
		assertSame(AnimationOps.GAME_LOGIN, AnimationOps.gameLogin);
		assertSame(AnimationOps.LOBBY_LOGIN, AnimationOps.lobbyLogin);
		assertSame(AnimationOps.NEW_ACCOUNT_LOGIN, AnimationOps.reconnect);
		assertSame(AnimationOps.LOGIN_CONTINUE, AnimationOps.confirm);
	}
}
