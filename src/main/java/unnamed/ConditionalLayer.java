package unnamed;

/**
 * Animator that can hold back dispatch while the target's walk controller is running a sequence.
 */
public class ConditionalLayer extends Animator {

	/**
	 * The entity
	 */
	Actor target;

	/**
	 * Whether conditional dispatch is enabled
	 */
	public boolean enabled;

	@Override
	void onSequenceEnd(ObjectDefinition8 type, int modelId) {
		// Dispatch unless enabled while the walk controller has a sequence that is not delaying
		if (!this.enabled || !this.target.walkController.hasSequence((byte) 9) || this.target.walkController.isDelaying(791230365)) {
			ModelDecoder.effectManager.addLocationEffects(type, modelId, this.target, (byte) 2);
		}
	}

	@Override
	void onFrameChanged(ObjectDefinition8 type, int modelId, int transformId) {
		try {
			// Dispatch unless enabled while the walk controller has a sequence that is not delaying
			if (!this.enabled || !this.target.walkController.hasSequence((byte) 11) || this.target.walkController.isDelaying(1250871207)) {
				ModelDecoder.effectManager.addLocationEffects(type, modelId, this.target, (byte) 2);
			}
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajk.v(").append(')').toString());
		}
	}

	@Override
	void onSequenceStart(ObjectDefinition8 type, int modelId) {
		// Dispatch unless enabled while the walk controller has a sequence that is not delaying
		if (!this.enabled || !this.target.walkController.hasSequence((byte) 99) || this.target.walkController.isDelaying(227718246)) {
			ModelDecoder.effectManager.addLocationEffects(type, modelId, this.target, (byte) 2);
		}
	}

	ConditionalLayer(Actor target, boolean flag) {
		super(flag);
		try {
			// Starts disabled, so every callback dispatches until enabled is set.
			this.enabled = false;
			this.target = target;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajk.<init>(").append(')').toString());
		}
	}

	@Override
	void onSequenceSet(ObjectDefinition8 type, int modelId) {
		// Dispatch unless enabled while the walk controller has a sequence that is not delaying
		if (!this.enabled || !this.target.walkController.hasSequence((byte) 6) || this.target.walkController.isDelaying(840655333)) {
			ModelDecoder.effectManager.addLocationEffects(type, modelId, this.target, (byte) 2);
		}
	}

	/**
	 * Pops a string and a font id, loads that font, and stores the string's measured width into
	 * the int stack.
	 */
	static final void executeStringOp(ScriptFrame frame, int ignored) {
		try {
			String stringParam = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// These index steps must stay paired with the ones below. Changing one constant shifts
			// which slot is read or written.
			int fontId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			BitmapFont font = KeyFrame.loadBytes(ModelCache2.sharedStore, fontId, 0, (byte) -57);
			// This adjustment undoes the one above, so objectCount ends unchanged and only the
			// slot below is overwritten with the width.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = font.measureTextWidth(stringParam,
					ObjectCache.entries, -1360025514);
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajk.acv(").append(')').toString());
		}
	}
}
