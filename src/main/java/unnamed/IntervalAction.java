/*
 * A ClientTask whose callbacks use two stored indices to fetch a MapEffect from
 * GameSession.regionArray and a handler from GameSession.spriteArray, then call applyRouteTracked
 * on the handler with that effect and a stored byte value.
 */
package unnamed;

public class IntervalAction extends ClientTask {

	final int value;
	final int entryIndex;
	final int handlerIndex;

	/**
	 * Read order is entry index, handler index, then one unsigned byte. An index outside either
	 * array makes every callback throw ArrayIndexOutOfBoundsException.
	 */
	IntervalAction(BufferHolder buffer) {
		super(buffer);
		try {
			this.entryIndex = buffer.readUnsignedShort(1792068900) * -1999257583;
			this.handlerIndex = buffer.readUnsignedShort(1792068900) * -1069299673;
			this.value = buffer.readUnsignedByte((byte)1) * -805935019;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acu.<init>(").append(')').toString());
		}
	}

	@Override
	public void apply() {
		MapEffect entry = GameSession.regionArray[this.entryIndex * -1047318287];
		GameSession.spriteArray[-56547433 * this.handlerIndex].applyRouteTracked(entry, this.value * 222516477, 528103372);
	}

	@Override
	public void render() {
		MapEffect entry = GameSession.regionArray[this.entryIndex * -1047318287];
		GameSession.spriteArray[-56547433 * this.handlerIndex].applyRouteTracked(entry, this.value * 222516477, 255745208);
	}

	/**
	 * Same lookup and call as apply and render, but any RuntimeException is wrapped in
	 * ClientError.
	 */
	@Override
	public void handleInput(byte unused) {
		try {
			MapEffect entry = GameSession.regionArray[this.entryIndex * -1047318287];
			GameSession.spriteArray[-56547433 * this.handlerIndex].applyRouteTracked(entry, this.value * 222516477, -1149660908);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acu.h(").append(')').toString());
		}
	}

	/**
	 * Prunes the model cache to the given age (the prune list passes 5). The byte argument is ignored.
	 */
	static void removeModel(int modelId, byte unused) {
		try {
			// The argument goes straight to trimTo, and any RuntimeException is wrapped in
			// ClientError.
			ScreenConfig.modelCache.trimTo(modelId, -1764384341);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acu.z(").append(')').toString());
		}
	}

}
