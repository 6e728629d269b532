package unnamed;

/**
 * Ramp animator. The read and lifecycle hooks do nothing, and all four value methods share one
 * accelerate, cruise and decelerate step.
 */
public class AnimationRamp extends PathAnimator {
    public AnimationRamp(Camera cam) {
        super(cam);
    }

    /**
     * Header, layer, extra and segment data are all ignored, so buf is never advanced by this
     * class.
     */
    @Override
    void readHeader(BufferHolder buf, int unused) {
    }

    @Override
    void readLayer(BufferHolder buf, int unused) {
    }

    @Override
    void readExtra(BufferHolder buf, int unused) {
    }

    @Override
    void readSegments(BufferHolder buf, int tail, int total) {
    }

    @Override
    float easeValue(float delta, float current, float timeStep) {
        // remaining is the distance still to cover. current / a * (current / 2) is the stopping
        // distance v*v/(2a). Example: v 4 and a 2 give 4, so with 3 remaining it brakes.
        float remaining = delta - this.elapsed;
        // An infinite value in this key skips ramping, and current is set straight from the curve.
        if(this.curve.keyAt(1105900236).value == Float.POSITIVE_INFINITY) {
            current = this.curve.keyOf((byte) -13).get();
        }
        else {
            // Decelerate once the stopping distance exceeds what remains, otherwise accelerate up to the maximum.
            if(current / this.curve.keyAt(2038275282).get() * (current / 2.0F) > remaining) {
                current -= this.curve.keyAt(1463604857).get() * timeStep;
                // Braking never takes the speed below zero, even with a large timeStep.
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.curve.keyOf((byte) -11).get()) {
                current += this.curve.keyAt(609712396).get() * timeStep;
                // Acceleration stops at the cap instead of overshooting on a large timeStep.
                if(current > this.curve.keyOf((byte) -53).get()) {
                    current = this.curve.keyOf((byte) -25).get();
                }
            }
        }

        return current;
    }

    /**
     * Same step as easeValue. Keep all four value methods alike when changing one.
     */
    @Override
    float blendValue(float delta, float current, float timeStep) {
        float remaining = delta - this.elapsed;
        if(this.curve.keyAt(1194619759).value == Float.POSITIVE_INFINITY) {
            current = this.curve.keyOf((byte) -68).get();
        }
        else {
            if(current / this.curve.keyAt(372736645).get() * (current / 2.0F) > remaining) {
                current -= this.curve.keyAt(649448251).get() * timeStep;
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.curve.keyOf((byte) -46).get()) {
                current += this.curve.keyAt(455663177).get() * timeStep;
                if(current > this.curve.keyOf((byte) -25).get()) {
                    current = this.curve.keyOf((byte) -41).get();
                }
            }
        }

        return current;
    }

    /**
     * Same step again, with any RuntimeException wrapped with a location tag.
     */
    @Override
    float integrate(float delta, float current, float timeStep, int unused) {
		try {
			float remaining = delta - this.elapsed;
			if(this.curve.keyAt(613220018).value == Float.POSITIVE_INFINITY) {
				current = this.curve.keyOf((byte) -45).get();
			} else {
				if(current / this.curve.keyAt(868114405).get() * (current / 2.0F) > remaining) {
					current -= this.curve.keyAt(41734203).get() * timeStep;
					if(current < 0.0F) {
						current = 0.0F;
					}
				} else if(current < this.curve.keyOf((byte) -12).get()) {
					current += this.curve.keyAt(1066655887).get() * timeStep;
					if(current > this.curve.keyOf((byte) -89).get()) {
						current = this.curve.keyOf((byte) -51).get();
					}
				}
			}

			return current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anj.g(" + ')');
		}
	}

    @Override
    float interpolate(float delta, float current, float timeStep) {
        float remaining = delta - this.elapsed;
        if(this.curve.keyAt(1363808540).value == Float.POSITIVE_INFINITY) {
            current = this.curve.keyOf((byte) -13).get();
        }
        else {
            if(current / this.curve.keyAt(216912657).get() * (current / 2.0F) > remaining) {
                current -= this.curve.keyAt(2019593340).get() * timeStep;
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.curve.keyOf((byte) -89).get()) {
                current += this.curve.keyAt(1396434645).get() * timeStep;
                if(current > this.curve.keyOf((byte) -28).get()) {
                    current = this.curve.keyOf((byte) -43).get();
                }
            }
        }

        return current;
    }

	@Override
	void advanceSegment(byte unused) {
    }

    @Override
    void onReset() {
    }

    @Override
    void onFinish() {
    }

    @Override
    void onBegin() {
    }

}
