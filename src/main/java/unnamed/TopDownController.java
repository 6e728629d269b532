package unnamed;

/**
 * Camera path controller (ScriptMode.PAUSED) whose step along each segment blends linearly from a
 * start value to an end value with the progress, the controller-side twin of the OverheadView
 * path view: after the segments the stream holds a start and an end float per segment.
 */
public class TopDownController extends PathAnimator {

    float[] startValues;
    float[] endValues;
    /**
     * The segment the values are read from; moves on with the path in advanceSegment.
     */
    int valueIndex;

    public TopDownController(Camera camera) {
        super(camera);
        this.valueIndex = 0;
    }

    /**
     * Progress 1.5 of a 3.0 segment with start 10 and end 20 gives 15.
     */
    float blend(float length) {
        // An elapsed time past length gives a fraction over 1 and runs past the end value. A
        // length of 0 gives an infinite or NaN fraction.
        float fraction = this.elapsed / length;
        // valueIndex is not bounds-checked: past count, this throws
        // ArrayIndexOutOfBoundsException.
        return this.startValues[this.valueIndex] + fraction * (this.endValues[this.valueIndex] - this.startValues[this.valueIndex]);
    }

    @Override
    float integrate(float length, float velocity, float timeStep, int unused) {
        // All four evaluation paths give the same blend. velocity and timeStep are ignored.
        return this.blend(length);
    }

    @Override
    float interpolate(float length, float velocity, float timeStep) {
        return this.blend(length);
    }

    @Override
    float easeValue(float length, float velocity, float timeStep) {
        return this.blend(length);
    }

    @Override
    float blendValue(float length, float velocity, float timeStep) {
        return this.blend(length);
    }

    @Override
    void readSegments(BufferHolder buffer, int count, int unused) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        // The index restarts because the arrays have just been replaced.
        this.valueIndex = 0;
        for (int index = 0; index < count; ++index) {
            // Each segment's start float comes before its end float, and the order matters.
            this.startValues[index] = buffer.readFloat(1998016082);
            this.endValues[index] = buffer.readFloat(761470147);
        }
    }

    @Override
    void readLayer(BufferHolder buffer, int count) {
        this.readSegments(buffer, count, 0);
    }

    @Override
    void readExtra(BufferHolder buffer, int count) {
        this.readSegments(buffer, count, 0);
    }

    @Override
    void readHeader(BufferHolder buffer, int count) {
        this.readSegments(buffer, count, 0);
    }

    @Override
    void advanceSegment(byte unused) {
        ++this.valueIndex;
    }

    @Override
    void onReset() {
        ++this.valueIndex;
    }

    @Override
    void onBegin() {
        ++this.valueIndex;
    }

    @Override
    void onFinish() {
        ++this.valueIndex;
    }
}
