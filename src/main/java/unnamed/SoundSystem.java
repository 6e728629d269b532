package unnamed;

/**
 * The script ops' one-argument sound play (AccessLevel.playSound).
 */
public class SoundSystem {

	/**
	 * Plays sound effect id once, at once and at full volume, on the channel the script sound ops
	 * use: the defaults of the three- and four-argument ops (ObjectTestCondition.drawImageAt,
	 * ClientUtils.executeDrawCommand), whose other values the script gives.
	 */
	static void playEffect(int id, int unused) {
		// Keep these arguments in step with the defaults of the three- and four-argument ops, so a
		// one-argument play sounds like theirs.
		ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.drawTarget, id, 1, 255, LayerType.EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 256, 0, -1952237548);
	}
}
