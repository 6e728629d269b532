/*
 * Holds a list of segments, each a start value, end value and duration read as consecutive float
 * triples from a BufferHolder, plus an encoded index that selects the current segment. Every read
 * method replaces all three arrays and resets the index to zero, and the lifecycle hooks step the
 * index. The four evaluation methods interpolate linearly inside the current segment at the
 * fraction elapsed / totalDuration, then scale the result by totalDuration over that segment's
 * duration. A read must come before any evaluation, and the decoded index must stay inside the
 * arrays.
 */
package unnamed;

public class KeyframeCurve extends PathAnimator {
    /**
     * The three arrays are parallel: slot k of each describes segment k, and all three are
     * replaced together on every read.
     */
    float[] endValues;
    // kept encoded; -2132238809 * index is the current segment
    int index;
    float[] durations;
    float[] startValues;

    @Override
    void onReset() {
        // onReset, onFinish, advanceSegment and onBegin all apply this same step to the encoded
        // index, with no bounds check against the segment count.
        this.index -= 807865961;
    }

    @Override
    void onFinish() {
        this.index -= 807865961;
    }

    @Override
    void readHeader(BufferHolder buffer, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.durations = new float[count];
        this.index = 0;
        for (int idx = 0; idx < count; ++idx) {
            this.startValues[idx] = buffer.readFloat(1937503035);
            this.endValues[idx] = buffer.readFloat(524333227);
            this.durations[idx] = buffer.readFloat(393897641);
        }
    }

    @Override
    void advanceSegment(byte b) {
        try {
            this.index -= 807865961;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "anx.p(" + ')');
        }
    }

    @Override
    void onBegin() {
        this.index -= 807865961;
    }

    @Override
    void readSegments(BufferHolder buffer, int count, int a) {
        try {
            this.startValues = new float[count];
            this.endValues = new float[count];
            this.durations = new float[count];
            this.index = 0;
            for (int idx = 0; idx < count; ++idx) {
                this.startValues[idx] = buffer.readFloat(1986032020);
                this.endValues[idx] = buffer.readFloat(966244325);
                this.durations[idx] = buffer.readFloat(1546028104);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "anx.v(" + ')');
        }
    }

    @Override
    float interpolate(float totalDuration, float t, float scale) {
        float t0 = this.elapsed / totalDuration;
        // A zero totalDuration gives an infinite ratio, which these checks clamp to 0 or 1. It
        // gives NaN when elapsed is also zero, and NaN passes both checks and carries into the
        // result.
        if (t0 < 0.0F) {
            t0 = 0.0F;
        }
        if (t0 > 1.0F) {
            t0 = 1.0F;
        }
        float eased = (t0 * (this.endValues[-2132238809 * this.index] - this.startValues[this.index * -2132238809]) + this.startValues[-2132238809 * this.index]) * (totalDuration / this.durations[-2132238809 * this.index]);
        return eased;
    }

    @Override
    float integrate(float totalDuration, float t, float scale, int a) {
        try {
            float t0 = this.elapsed / totalDuration;
            if (t0 < 0.0F) {
                t0 = 0.0F;
            }
            if (t0 > 1.0F) {
                t0 = 1.0F;
            }
            float eased = (t0 * (this.endValues[-2132238809 * this.index] - this.startValues[this.index * -2132238809]) + this.startValues[-2132238809 * this.index]) * (totalDuration / this.durations[-2132238809 * this.index]);
            return eased;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "anx.g(" + ')');
        }
    }

    @Override
    float blendValue(float totalDuration, float t, float scale) {
        float t0 = this.elapsed / totalDuration;
        if (t0 < 0.0F) {
            t0 = 0.0F;
        }
        if (t0 > 1.0F) {
            t0 = 1.0F;
        }
        float eased = (t0 * (this.endValues[-2132238809 * this.index] - this.startValues[this.index * -2132238809]) + this.startValues[-2132238809 * this.index]) * (totalDuration / this.durations[-2132238809 * this.index]);
        return eased;
    }

    @Override
    float easeValue(float totalDuration, float t, float scale) {
        float t0 = this.elapsed / totalDuration;
        if (t0 < 0.0F) {
            t0 = 0.0F;
        }
        if (t0 > 1.0F) {
            t0 = 1.0F;
        }
        float eased = (t0 * (this.endValues[-2132238809 * this.index] - this.startValues[this.index * -2132238809]) + this.startValues[-2132238809 * this.index]) * (totalDuration / this.durations[-2132238809 * this.index]);
        return eased;
    }

    @Override
    void readLayer(BufferHolder buffer, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.durations = new float[count];
        this.index = 0;
        for (int idx = 0; idx < count; ++idx) {
            this.startValues[idx] = buffer.readFloat(1938553671);
            this.endValues[idx] = buffer.readFloat(371014147);
            this.durations[idx] = buffer.readFloat(620487439);
        }
    }

    public KeyframeCurve(Camera camera) {
        super(camera);
        try {
            this.index = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "anx.<init>(" + ')');
        }
    }

    @Override
    void readExtra(BufferHolder buffer, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.durations = new float[count];
        this.index = 0;
        for (int idx = 0; idx < count; ++idx) {
            this.startValues[idx] = buffer.readFloat(1550409520);
            this.endValues[idx] = buffer.readFloat(550243674);
            this.durations[idx] = buffer.readFloat(2005141086);
        }
    }
}
