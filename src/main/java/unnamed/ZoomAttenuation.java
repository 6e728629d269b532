package unnamed;

/**
 * The attenuation style of SceneSwitcher.quaternary in EffectManager.createActor: panned like the
 * normal style (StereoPanner), with the linear distance gain applied twice, so the fall-off is
 * quadratic (half way between the radii gives a quarter). CHOICE: no createActor call passes
 * SceneSwitcher.quaternary and no file shows its curve.
 */
class ZoomAttenuation extends StereoPanner {

	ZoomAttenuation(EffectManager manager) {
		super(manager);
	}

	/** Scales the normal style's outputs by the linear gain once more. */
	void applyGain(Object source, float[] output) {
		// The same linear distance gain the parent applied, taken once more: half way between the
		// radii gives 0.5 × 0.5 = 0.25.
		float gain = WideAttenuation.gainOf(source, this.effectManager.getViewCenterB(0));
		output[0] *= gain;
		output[1] *= gain;
	}

	@Override
	public void applyTransform(Object source, float[] output, Object[] args) {
		super.applyTransform(source, output, args);
		// Runs after the parent's transform, so the extra gain scales the panned outputs the
		// parent wrote.
		this.applyGain(source, output);
	}

	@Override
	public void applyTransformRange(Object source, float[] output, Object[] args, int unused) {
		super.applyTransformRange(source, output, args, unused);
		this.applyGain(source, output);
	}

	@Override
	public void applyTransformInPlace(Object source, float[] output, Object[] args) {
		super.applyTransformInPlace(source, output, args);
		this.applyGain(source, output);
	}
}
