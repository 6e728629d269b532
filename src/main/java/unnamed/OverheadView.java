/*
 * Moves a position along the current path segment and answers queries about it. The advance
 * methods add to progress and clamp it to the current segment's length. Each query reads the
 * current segment at that progress: pointAt gives a position, returned as is or copied into a
 * Bounds, and valueAt gives a single float. The interpolate and speed methods blend linearly
 * between the start and end values that readSegmentData or readExtra load for each segment.
 * segmentIndex2 is held scaled, and every use multiplies it by -2135893803 before indexing.
 */
package unnamed;

public class OverheadView extends SegmentPath {

  int segmentIndex2;
  float[] startValues;
  float[] endValues;

  @Override
  float interpolateAlt(float first, float second, float third) {
    // fraction is progress over segment length. For example, 5 of 20 gives 0.25, and with start 2
    // and end 10 the result is 2 + 0.25 × 8 = 4. A zero-length segment makes the float division
    // give NaN or infinity.
    float fraction = this.progress / this.segments[-2135893803 * this.segmentIndex2].getLength();
    return this.startValues[-2135893803 * this.segmentIndex2] + fraction * (this.endValues[-2135893803 * this.segmentIndex2] - this.startValues[this.segmentIndex2 * -2135893803]);
  }

  @Override
  void resetSegment(byte unused) {
    try {
      // Shifts the stored index by a fixed step in its scaled form rather than setting it, so
      // repeated calls keep moving it. Only the read methods and the constructor put it back to 0.
      this.segmentIndex2 -= 904028035;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.as(" + ')');
    }
  }

  @Override
  public Bounds getTextureC(byte unused) {
    try {
      // Only x, y and z are filled from the point, so pointAt must return at least three doubles,
      // or the indexing throws and gets rewrapped.
      Bounds result = Bounds.acquireZero();
      double[] position = this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
      result.x = (float)position[0];
      result.y = (float)position[1];
      result.z = (float)position[2];
      return result;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.w(" + ')');
    }
  }

  @Override
  void advanceProgress(float delta, float segmentVal, int unused) {
    try {
      this.progress += delta;
      // Only the upper end is clamped. For example, progress 18 plus 5 on a length-20 segment
      // stops at 20, while a negative delta can push progress below 0.
      if(this.progress > this.segments[this.segmentIndex2 * -2135893803].getLength()) {
        this.progress = this.segments[-2135893803 * this.segmentIndex2].getLength();
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.an(" + ')');
    }
  }

  @Override
  public float getHeight(byte unused) {
    try {
      // Returns the distance along the current segment, which is the same value
      // getCurrentHeightAlt returns.
      return this.progress;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.ax(" + ')');
    }
  }

  @Override
  void resetPath() {
    this.segmentIndex2 -= 904028035;
  }

  @Override
  public double[] getMatrixC(int unused) {
    try {
      return this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.z(" + ')');
    }
  }

  @Override
  public float getFogDepth(byte unused) {
    try {
      // valueAt uses the same progress as pointAt, so position and this value always describe the
      // same spot.
      return this.segments[-2135893803 * this.segmentIndex2].valueAt(this.progress);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.f(" + ')');
    }
  }

  @Override
  void readExtra(BufferHolder buffer, int count, byte unused) {
    try {
      // Both arrays are rebuilt with count entries and the index goes back to 0, which dropping
      // earlier values. The buffer must then hold count pairs of floats, start before end.
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.segmentIndex2 = 0;

      for(int index = 0; index < count; ++index) {
        this.startValues[index] = buffer.readFloat(1998016082);
        this.endValues[index] = buffer.readFloat(761470147);
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.af(" + ')');
    }
  }

  @Override
  float interpolateSpeed(float first, float second, float third) {
    float fraction = this.progress / this.segments[-2135893803 * this.segmentIndex2].getLength();
    return this.startValues[-2135893803 * this.segmentIndex2] + fraction * (this.endValues[-2135893803 * this.segmentIndex2] - this.startValues[this.segmentIndex2 * -2135893803]);
  }

  @Override
  public float getViewScale() {
    return this.segments[-2135893803 * this.segmentIndex2].valueAt(this.progress);
  }

  @Override
  public Bounds getTextureA() {
    Bounds result = Bounds.acquireZero();
    double[] position = this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
    result.x = (float)position[0];
    result.y = (float)position[1];
    result.z = (float)position[2];
    return result;
  }

  @Override
  void readSegmentData(BufferHolder buffer, int count) {
    this.startValues = new float[count];
    this.endValues = new float[count];
    // Uses the same layout and reset as readExtra; 0 stays 0 under the read factor, so indexing
    // starts at the first pair.
    this.segmentIndex2 = 0;

    for(int index = 0; index < count; ++index) {
      this.startValues[index] = buffer.readFloat(1218941598);
      this.endValues[index] = buffer.readFloat(1799086616);
    }

  }

  @Override
  float computeSpeed(float first, float second, float third, int unused) {
    try {
      float fraction = this.progress / this.segments[-2135893803 * this.segmentIndex2].getLength();
      return this.startValues[-2135893803 * this.segmentIndex2] + fraction * (this.endValues[-2135893803 * this.segmentIndex2] - this.startValues[this.segmentIndex2 * -2135893803]);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.aj(" + ')');
    }
  }

  @Override
  public Bounds getTextureB() {
    Bounds result = Bounds.acquireZero();
    double[] position = this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
    result.x = (float)position[0];
    result.y = (float)position[1];
    result.z = (float)position[2];
    return result;
  }

  @Override
  public double[] getMatrixA() {
    return this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
  }

  @Override
  void advanceClamped(float delta, float segmentVal) {
    this.progress += delta;
    if(this.progress > this.segments[this.segmentIndex2 * -2135893803].getLength()) {
      this.progress = this.segments[-2135893803 * this.segmentIndex2].getLength();
    }

  }

  @Override
  public float getBrightness() {
    return this.segments[-2135893803 * this.segmentIndex2].valueAt(this.progress);
  }

  @Override
  public double[] getMatrixB() {
    return this.segments[this.segmentIndex2 * -2135893803].pointAt(this.progress);
  }

  public OverheadView(Camera camera) {
    super(camera);

    try {
      // 0 needs no scaling, so the current segment starts at index 0.
      this.segmentIndex2 = 0;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akx.<init>(" + ')');
    }
  }

  @Override
  public float getCurrentHeightAlt() {
    return this.progress;
  }
}
