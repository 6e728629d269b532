/*
 * An Animator, built with super(true), that turns each sequence event into a call to the shared
 * ModelDecoder.effectManager. It also has a static script helper that stores an object
 * definition's clipDepth into a ScriptFrame's flags.
 */
package unnamed;

public class ForwardingRenderer extends Animator {

	public ForwardingRenderer() {
		super(true);
	}

	/**
	 * Every callback only forwards definition and elapsed to ModelDecoder.effectManager.
	 */
	@Override
	void onSequenceStart(ObjectDefinition8 definition, int elapsed) {
		ModelDecoder.effectManager.spawnRandomEffect(definition, elapsed, -1103415660);
	}

	@Override
	void onSequenceSet(ObjectDefinition8 definition, int elapsed) {
		ModelDecoder.effectManager.spawnRandomEffect(definition, elapsed, 1273779013);
	}

	@Override
	void onFrameChanged(ObjectDefinition8 definition, int elapsed, int frame) {
		// frame is not passed on, so a frame change spawns an effect from definition and elapsed
		// alone.
		try {
			ModelDecoder.effectManager.spawnRandomEffect(definition, elapsed, -80928674);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajs.v(").append(')').toString());
		}
	}

	@Override
	void onSequenceEnd(ObjectDefinition8 definition, int elapsed) {
		ModelDecoder.effectManager.spawnRandomEffect(definition, elapsed, -261216677);
	}

	/**
	 * First adjusts objectCount and reads an object id from frame.flags at an index derived from
	 * it, then looks that definition up through DefinitionCache. It then adjusts objectCount again
	 * and writes the scaled clipDepth one slot below the new index. Both statements change
	 * objectCount, so their order matters.
	 */
	static final void loadFieldToStack(ScriptFrame frame, byte mode) {
		try {
			ObjectDefinition def = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.clipDepth * 968304153;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajs.se(").append(')').toString());
		}
	}

}
