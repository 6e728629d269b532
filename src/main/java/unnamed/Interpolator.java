/*
 * Animator that forwards four of its callbacks to the shared effect manager's addLocationEffects
 * with its stored entity, with no condition: frame changed, sequence set, sequence start and
 * sequence end. A static helper sends a non-empty string in a packet through the target returned
 * by getActiveInterface, using that target's cipher.
 */
package unnamed;

public class Interpolator extends Animator {

	/**
	 * The model
	 */
	Entity model;

	@Override
	void onFrameChanged(ObjectDefinition8 type, int modelId, int transformId) {
		try {
			ModelDecoder.effectManager.addLocationEffects(type, modelId, this.model, (byte) 2);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("aji.v(").append(')').toString());
		}
	}

	@Override
	void onSequenceSet(ObjectDefinition8 type, int modelId) {
		ModelDecoder.effectManager.addLocationEffects(type, modelId, this.model, (byte) 2);
	}

	@Override
	void onSequenceStart(ObjectDefinition8 type, int modelId) {
		ModelDecoder.effectManager.addLocationEffects(type, modelId, this.model, (byte) 2);
	}

	Interpolator(Entity entity, boolean flag) {
		super(flag);
		try {
			this.model = entity;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("aji.<init>(").append(')').toString());
		}
	}

	@Override
	void onSequenceEnd(ObjectDefinition8 type, int modelId) {
		ModelDecoder.effectManager.addLocationEffects(type, modelId, this.model, (byte) 2);
	}

	public static final void addMessage(String message, byte ignored) {
		try {
			// An empty message returns before any packet is built; a null message fails at equals
			// and is rethrown wrapped.
			if (message.equals("")) {
				return;
			}
			OutgoingPacket2 target = BackgroundWorker.getActiveInterface(-1045064207);
			OutgoingPacket packet = Category.createBuffer(RequestType.kind0, target.cipher, (byte) 116);
			// The measured length is written as a single byte ahead of the string itself.
			packet.buffer.writeByte(ItemSpawner.measureLength(message, 261654524), 784499028);

			packet.buffer.writeString(message, (byte) 112);
			target.send(packet, -681271841);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("aji.le(").append(')').toString());
		}
	}
}
