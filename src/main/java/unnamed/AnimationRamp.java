/*
 * Steps a single value up toward a ceiling and down toward zero, with all parse and lifecycle
 * hooks left empty. easeValue, blendValue, integrate and interpolate share one body: they take the
 * distance still to go as delta minus elapsed, then either snap to a fixed value, decelerate or
 * accelerate, reading every limit from renderContext vectors. integrate also rethrows runtime
 * failures through ExceptionWrapper and reads its ceiling through a different getEyeVec argument.
 * The stepped value is returned rather than stored, so the caller must pass it back in as current
 * on the next step.
 */
package unnamed;

/**
 * Takes its camera binding from PathAnimator and declares no fields of its own.
 */
public class AnimationRamp extends PathAnimator {
    public AnimationRamp(Camera cam) {
        super(cam);
    }

    /**
     * The four read hooks have empty bodies, so this animator takes nothing from the buffer it is
     * given.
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
        // Distance still left before the end, for example delta 10 and elapsed 4 give 6.
        float remaining = delta - this.elapsed;
        // An infinite x in this vector selects the snap path, which skips both ramps and returns
        // the fixed value at once.
        if(this.renderContext.getPositionVec(613220018).x == Float.POSITIVE_INFINITY) {
            current = this.renderContext.getEyeVec((byte) -68).x;
        }
        else {
            // Decelerate once the stopping distance exceeds what remains, otherwise accelerate up to the maximum.
            if(current / this.renderContext.getPositionVec(868114405).x * (current / 2.0F) > remaining) {
                // With current 4 and a rate of 2, the stopping distance is 4 / 2 * (4 / 2) = 4;
                // that beats 3 remaining, so current falls by the rate times timeStep.
                current -= this.renderContext.getPositionVec(41734203).x * timeStep;
                // Clamp so that a large timeStep never drives the value below zero.
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.renderContext.getEyeVec((byte) -89).x) {
                // Acceleration happens only while the value is below the ceiling; at or above it
                // the value is returned unchanged.
                current += this.renderContext.getPositionVec(609712396).x * timeStep;
                // An overshoot past the ceiling is replaced with the value read through the other
                // getEyeVec argument.
                if(current > this.renderContext.getEyeVec((byte) -89).x) {
                    current = this.renderContext.getEyeVec((byte) -68).x;
                }
            }
        }

        // The caller owns the running value and must feed this result back in.
        return current;
    }

    @Override
    float blendValue(float delta, float current, float timeStep) {
        // Same stepping rule as easeValue, including the snap on an infinite component and the
        // zero clamp while slowing.
        float remaining = delta - this.elapsed;
        if(this.renderContext.getPositionVec(613220018).x == Float.POSITIVE_INFINITY) {
            current = this.renderContext.getEyeVec((byte) -68).x;
        }
        else {
            if(current / this.renderContext.getPositionVec(868114405).x * (current / 2.0F) > remaining) {
                current -= this.renderContext.getPositionVec(41734203).x * timeStep;
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.renderContext.getEyeVec((byte) -89).x) {
                current += this.renderContext.getPositionVec(609712396).x * timeStep;
                if(current > this.renderContext.getEyeVec((byte) -89).x) {
                    current = this.renderContext.getEyeVec((byte) -68).x;
                }
            }
        }

        return current;
    }

    @Override
    float integrate(float delta, float current, float timeStep, int unused) {
		try {
			// Same rule again, but a runtime failure is rethrown through ExceptionWrapper with a
			// tag.
			float remaining = delta - this.elapsed;
			if(this.renderContext.getPositionVec(613220018).x == Float.POSITIVE_INFINITY) {
				current = this.renderContext.getEyeVec((byte) -68).x;
			} else {
				if(current / this.renderContext.getPositionVec(868114405).x * (current / 2.0F) > remaining) {
					current -= this.renderContext.getPositionVec(41734203).x * timeStep;
					if(current < 0.0F) {
						current = 0.0F;
					}
				} else if(current < this.renderContext.getEyeVec((byte) -12).x) {
					current += this.renderContext.getPositionVec(609712396).x * timeStep;
					if(current > this.renderContext.getEyeVec((byte) -89).x) {
						current = this.renderContext.getEyeVec((byte) -68).x;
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
        // Identical to easeValue: it slows when the stopping distance exceeds what remains, and
        // otherwise speeds up to the ceiling.
        float remaining = delta - this.elapsed;
        if(this.renderContext.getPositionVec(613220018).x == Float.POSITIVE_INFINITY) {
            current = this.renderContext.getEyeVec((byte) -68).x;
        }
        else {
            if(current / this.renderContext.getPositionVec(868114405).x * (current / 2.0F) > remaining) {
                current -= this.renderContext.getPositionVec(41734203).x * timeStep;
                if(current < 0.0F) {
                    current = 0.0F;
                }
            }
            else if(current < this.renderContext.getEyeVec((byte) -89).x) {
                current += this.renderContext.getPositionVec(609712396).x * timeStep;
                if(current > this.renderContext.getEyeVec((byte) -89).x) {
                    current = this.renderContext.getEyeVec((byte) -68).x;
                }
            }
        }

        return current;
    }

	/**
	 * The segment and lifecycle hooks are empty, so nothing happens on reset, begin or finish.
	 */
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
