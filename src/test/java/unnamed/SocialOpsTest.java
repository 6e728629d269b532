package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Friends, ignore and chat. The friend-add op (816, ClientException.addFriend) queues its packet
 * only after comparing the name with the local player's (GameState.defaultInstance.displayName),
 * and a local player (an Npc) can only be built from the configs the loader decodes from the cache
 * (IntMath.settings, DefaultSettings.bodyConfig), so only the chat line op is driven here.
 */
class SocialOpsTest {

	@Test
	void chatLineQueuesItsTextOnTheLobbyConnection() throws Exception {
		OutgoingPacket2 saved = client.secondaryConnection;
		try {
			client.secondaryConnection = new OutgoingPacket2();
			client.secondaryConnection.cipher = new IsaacRandom(new int[] { 7 });
			// One string on the script's object stack (its depth is read as head * -894383231).
			ScriptFrame frame = new ScriptFrame();
			frame.objects[0] = "hi all";
			frame.head = 909341825;
			EntryDefinition.execute(OptionFlag.allEntries(0)[1050], frame, 0);
			assertEquals(0, frame.head * -894383231);

			NodeList2 queue = client.secondaryConnection.queue;
			OutgoingPacket packet = (OutgoingPacket) queue.takeHead((byte) 0);
			assertNull(queue.iterateNext(), "one packet only");
			assertEquals(RequestType.chatMessage, packet.definition);
			int length = packet.buffer.position * 457405365;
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
}
