package unnamed;

/**
 * The attenuation of a positional track (EffectManager.createActor with SceneSwitcher.quinary: a
 * track heard around a point, full inside its inner radius and silent at its outer radius). The
 * gain falls off with distance as in StereoPanner, but the track is not panned by direction: it
 * spans the whole stereo field, so both outputs get the value StereoPanner gives a centred source.
 * CHOICE: no file shows the original curve; the fall-off is the one of the normal style.
 */
class WideAttenuation implements VertexTransformer {
	final EffectManager manager;

	WideAttenuation(EffectManager manager) {
		this.manager = manager;
	}

	/**
	 * 1 within the inner radius, 0 from the outer radius on, linear between (inner 100, outer 500
	 * and distance 300 give 0.5).
	 */
	static float gainOf(Object source, Bounds listener) {
		ComponentCache component = (ComponentCache) source;
		float near = component.getStartDistance((byte) 0);
		float far = component.getRange(0);
		float distance = Bounds.difference(component.getCenter(0), listener).length();
		if (distance <= near) {
			return 1.0F;
		}
		if (distance >= far) {
			return 0.0F;
		}
		// Reached only when near < distance < far, so far - near is positive and never zero, even
		// when the radii are equal.
		return 1.0F - (distance - near) / (far - near);
	}

	@Override
	public void applyTransform(Object source, float[] output, Object[] args) {
		float gain = gainOf(source, this.manager.getViewCenterB(0));
		// The same gain goes to both channels, so there is no panning.
		output[0] = gain;
		output[1] = gain;
	}

	@Override
	public void applyTransformRange(Object source, float[] output, Object[] args, int unused) {
		// The range and in-place forms give the same result; args and unused are ignored.
		this.applyTransform(source, output, args);
	}

	@Override
	public void applyTransformInPlace(Object source, float[] output, Object[] args) {
		this.applyTransform(source, output, args);
	}
}
