package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReflectionCheckTest {

	static byte[] serialize(Object value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		}
		return bytes.toByteArray();
	}

	/**
	 * The server's check as ReflectionLoader.readMemberTable reads it, one call of
	 * ByteArrayUtil.toByteArray(Object, boolean), answered as GameLoop answers it; gives the
	 * reply's code byte.
	 */
	static byte reply(Object argument) throws IOException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(packet);
		out.writeByte(1);
		out.writeInt(7);
		out.writeByte(3);
		out.writeBytes("unnamed.ByteArrayUtil\0toByteArray\0");
		out.writeByte(2);
		out.writeBytes("java.lang.Object\0Z\0[B\0");
		for (byte[] bytes : new byte[][] { serialize(argument), serialize(Boolean.FALSE) }) {
			out.writeInt(bytes.length);
			out.write(bytes);
		}
		LinkList saved = ReflectionCache.members;
		try {
			ReflectionCache.members = new LinkList();
			ReflectionLoader.readMemberTable(new BufferHolder(packet.toByteArray()), 0, (byte) 0);
			BitBuffer answer = new BitBuffer(64);
			ReflectionCache.writeFieldValues(answer);
			return answer.data[4];
		} finally {
			ReflectionCache.members = saved;
		}
	}

	@Test
	void anObjectParameterTakesAJavaLangValueAndRefusesAnyOtherClass() throws IOException {
		// The byte array is read and handed in; the byte[] result is answered with code 4.
		assertEquals(4, reply(new byte[] { 1, 2, 3 }));
		// A java.util list is refused while it is read (InvalidClassException, -11), not called.
		assertEquals(-11, reply(new ArrayList<>(List.of(1))));
	}
}
