/*
 * Five Priority constants implement IntSource, each storing its raw number times a fixed
 * multiplier, and every getter returns the same product. sendClientUpdates first calls the task
 * queue and two ClientUpdater cleanup steps. It then sends up to four packets: buffered records, a
 * throttled camera angle, a changed input flag, and the encoded preferences while settingsSent is
 * false.
 */
package unnamed;

public class Priority implements IntSource {

	public static final Priority HIGH;
	public static final Priority LOWEST;
	public static final Priority MEDIUM;
	static final Priority HIGHEST;

	static {
		LOWEST = new Priority(-3);
		HIGH = new Priority(2);
		MEDIUM = new Priority(3);
		HIGHEST = new Priority(4);
	}

	/**
	 * Built after the static block because static initializers run in source order.
	 */
	public static final Priority DEFAULT = new Priority(-2);
	final int value;

	Priority(int raw) {
		try {
			this.value = -451948097 * raw;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.<init>(" + ')');
		}
	}

	public static Priority[] values() {
		return new Priority[]{
			HIGHEST, MEDIUM, DEFAULT, HIGH, LOWEST
		};
	}

	public static Priority[] valuesCopy() {
		return new Priority[]{
			HIGHEST, MEDIUM, DEFAULT, HIGH, LOWEST
		};
	}

	@Override
	public int getIndex(byte unused) {
		try {
			return value * -1388765633;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.h(" + ')');
		}
	}

	public static void sendClientUpdates(byte unused) {
		try {
			TaskDispatcher.processQueue();
			ClientUpdater.playerBoundsSync.flushPending(1031036009);
			ClientUpdater.objectCache.clearEntries(-1561388028);
			OutgoingPacket packet;
			BufferHolder holder;
			int value;
			int yValue;
			// Records are sent only when recordCount is positive. Each entry carries a byte from
			// readIntA and the time since the stored timestamp as a 3-byte medium, capped at
			// 16777215, the largest 24-bit value.
			if (0 < client.recordCount * -1537137571) {
				packet = Category.createBuffer(RequestType.kind115, client.connection.cipher, (byte) 67);
				packet.buffer.writeShort(-1853582988 * client.recordCount, -198475508);

				for (value = 0; value < client.recordCount * -1537137571; ++value) {
					StreamReader reader = client.records[value];
					long delta = reader.readLong(2079520477) - ClientUpdater.timestamp * 2906885759209968849L;
					if (delta > 16777215L) {
						delta = 16777215L;
					}

					// The timestamp is updated after delta is taken, so each later delta is
					// measured from this record.
					ClientUpdater.timestamp = reader.readLong(2016966080) * -4372167466207230927L;
					packet.buffer.writeByte(reader.readIntA((byte) 72), -205935754);
					packet.buffer.writeMedium((int) delta, 2014845214);
				}

				client.connection.send(packet, 2080395012);
			}

			// cooldown drops once per call, and camera packets wait until it reaches zero.
			// cameraChanged stays set meanwhile, so a pending change is sent once the wait ends.
			if (ClientUpdater.cooldown * -1195399181 > 0) {
				ClientUpdater.cooldown -= -749713093;
			}

			if (client.cameraChanged && 0 >= ClientUpdater.cooldown * -1195399181) {
				ClientUpdater.cooldown = -2109359972;
				client.cameraChanged = false;
				Actor2 actor;
				// When the scaled sharedCounter is 2, the angles come from the THIRD_TYPE camera
				// actor's rotation, or are zero for any other camera type. Otherwise they come
				// from the client's pitch and yaw, each shifted right 3 bits.
				if (2 == -1139653051 * CameraState.sharedCounter) {
					if (ScriptOpcodes.camera.getType((byte) 0) == ConnectionType.THIRD_TYPE) {
						actor = (Actor2) ScriptOpcodes.camera.getActor((byte) -23);
						value = AngleUtil.getPitch14(actor.rotation) >> 3;
						int base = 1024;
						// With base 1024, a rotation value of 0 gives 3072 % 2048 = 1024.
						yValue = (base * 3 - (BatchedSpriteRenderer.angleToRotation(actor.rotation, (byte) -54) >> 3)) % (base * 2);
					} else {
						value = 0;
						yValue = 0;
					}
				} else {
					value = (int) client.cameraPitch >> 3;
					yValue = (int) client.cameraYaw >> 3;
				}

				packet = Category.createBuffer(RequestType.kind19, client.connection.cipher, (byte) 14);
				packet.buffer.writeShort(yValue, -83677787);
				packet.buffer.writeShortAdd128LE(value, (byte) -103);
				client.connection.send(packet, 2104971387);
			}

			// Sends the input flag only when it differs from the last value sent, and records the
			// new value first.
			if (ClientUpdater.arbitraryBoolean != InputState.enabled) {
				ClientUpdater.arbitraryBoolean = InputState.enabled;
				packet = Category.createBuffer(RequestType.kind50, client.connection.cipher, (byte) 77);
				packet.buffer.writeByte(InputState.enabled ? 1 : 0, 1733120073);
				client.connection.send(packet, 586040868);
			}

			if (!client.settingsSent) {
				// Writes a placeholder byte, appends the encoded preferences, then hands
				// writeBackByte the count of bytes written since the placeholder. For example, 20
				// preference bytes give 20.
				packet = Category.createBuffer(RequestType.kind10, client.connection.cipher, (byte) 79);
				packet.buffer.writeByte(0, 1077437211);
				value = 457405365 * packet.buffer.position;
				holder = ClientVarSource.preferences.encode(-1528946000);
				packet.buffer.writeBytesChecked(holder.data, 0, holder.position * 457405365, (byte) 1);
				packet.buffer.writeBackByte(packet.buffer.position * 457405365 - value, (byte) 50);
				client.connection.send(packet, 1755168125);
				// Set only after the send, so later calls skip this block for as long as it stays
				// true.
				client.settingsSent = true;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.r(" + ')');
		}
	}

	@Override
	public int getValue() {
		return -1388765633 * value;
	}

	@Override
	public int getCount() {
		return -1388765633 * value;
	}

	@Override
	public int getLevel() {
		return -1388765633 * value;
	}
}
