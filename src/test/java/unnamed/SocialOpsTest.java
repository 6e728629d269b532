package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

/**
 * Friends, ignore and chat: the chat line op (1050) and the friend-add op (816,
 * ClientException.addFriend), which compares the name with the local player's
 * (GameState.defaultInstance.displayName) before it queues its packet.
 */
class SocialOpsTest {

	@Test
	void chatLineQueuesItsTextOnTheLobbyConnection() throws Exception {
		// These client fields are shared with every other test, so each one changed here is put
		// back in finally.
		OutgoingPacket2 saved = client.secondaryConnection;
		try {
			client.secondaryConnection = new OutgoingPacket2();
			// A known cipher seed lets the expected opcode be rebuilt below from a fresh generator
			// with the same seed. The opcode must take the first value the cipher draws.
			client.secondaryConnection.cipher = new IsaacRandom(new int[] { 7 });
			// One string on the script's object stack (its depth is read as head * -894383231).
			ScriptFrame frame = new ScriptFrame();
			frame.objects[0] = "hi all";
			frame.head = 909341825;
			EntryDefinition.execute(OptionFlag.allEntries(0)[1050], frame, 0);
			// The op popped its one string.
			assertEquals(0, frame.head * -894383231);

			NodeList2 queue = client.secondaryConnection.queue;
			OutgoingPacket packet = (OutgoingPacket) queue.takeHead((byte) 0);
			assertNull(queue.iterateNext(), "one packet only");
			assertEquals(RequestType.chatMessage, packet.definition);
			int length = packet.buffer.position * 457405365;
			// The connection's pending size counts the whole packet, opcode byte included: data[0]
			// is the opcode and the body runs to length.
			assertEquals(length, client.secondaryConnection.pendingSize * -1542601429);
			byte[] data = packet.buffer.data;
			// The opcode goes out shifted by the connection's cipher.
			int opcode = RequestType.chatMessage.id * 1178288099;
			assertEquals((byte) (opcode + new IsaacRandom(new int[] { 7 }).nextChecked(0)), data[0]);
			// Then a length byte (the text's length + 1), the text and its closing 0.
			byte[] body = new byte[] { 7, 'h', 'i', ' ', 'a', 'l', 'l', 0 };
			assertArrayEquals(body, Arrays.copyOfRange(data, 1, length));
		} finally {
			client.secondaryConnection = saved;
		}
	}

	@Test
	void friendAddQueuesTheNameButNotTheLocalPlayersOwn() throws Exception {
		OutgoingPacket2 saved = client.connection;
		Npc savedPlayer = GameState.defaultInstance;
		// The friend op may change the counts, the message cycle and the message registry, so all
		// of them are restored afterwards.
		int friendCount = client.friendCount, ignoreCount = client.ignoreCount, cycle = client.messageUpdateCycle;
		// The registry is cleared afterwards only if it was empty before. Otherwise it is left as
		// it is, together with whatever this test added.
		boolean noMessages = NodeRegistry.groupMap.isEmpty();
		try {
			// Npc's constructor reads configs only the loader decodes; only the name is needed.
			Npc self = (Npc) ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(Npc.class, Object.class.getDeclaredConstructor()).newInstance();
			self.displayName = "Me";
			GameState.defaultInstance = self;
			client.friendCount = 0;
			client.ignoreCount = 0;
			// Game state 0 is not a chat state, so the op queues on the main connection.
			client.connection = new OutgoingPacket2();
			client.connection.cipher = new IsaacRandom(new int[] { 7 });
			ScriptFrame frame = new ScriptFrame();
			frame.objects[0] = "Bob";
			frame.head = 909341825;
			EntryDefinition.execute(OptionFlag.allEntries(0)[816], frame, 0);
			assertEquals(0, frame.head * -894383231);

			NodeList2 queue = client.connection.queue;
			OutgoingPacket packet = (OutgoingPacket) queue.takeHead((byte) 0);
			assertNull(queue.iterateNext(), "one packet only");
			assertEquals(RequestType.friendAdd, packet.definition);
			int length = packet.buffer.position * 457405365;
			byte[] data = packet.buffer.data;
			int opcode = RequestType.friendAdd.id * 1178288099;
			assertEquals((byte) (opcode + new IsaacRandom(new int[] { 7 }).nextChecked(0)), data[0]);
			assertArrayEquals(new byte[] { 4, 'B', 'o', 'b', 0 }, Arrays.copyOfRange(data, 1, length));

			// The local player's own name (as the sanitizer sees it) queues nothing.
			frame.objects[0] = " me";
			// The first call emptied the stack, so its depth is set back to one string.
			frame.head = 909341825;
			EntryDefinition.execute(OptionFlag.allEntries(0)[816], frame, 0);
			assertSame(packet, queue.takeHead((byte) 0));
			assertNull(queue.iterateNext(), "still one packet only");
		} finally {
			client.connection = saved;
			GameState.defaultInstance = savedPlayer;
			client.friendCount = friendCount;
			client.ignoreCount = ignoreCount;
			client.messageUpdateCycle = cycle;
			if (noMessages) {
				NodeRegistry.clearAll();
			}
		}
	}
}
