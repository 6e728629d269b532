package unnamed;

/**
 * Camera path view (ConnectionType.FOURTH_TYPE) timed per segment, the view-side twin of the
 * KeyframeCurve controller: after the segments the stream holds, for each segment, a start value,
 * an end value and a duration (three floats). The step along a segment blends from start to end
 * with the progress, scaled by the segment's length over its duration.
 */
public class FreeView extends SegmentPath
{
	float[] startValues;
	float[] endValues;
	float[] durations;
	/**
	 * The segment the values are read from; moves on with the path in resetSegment.
	 */
	int valueIndex;

	public FreeView(Camera camera)
	{
		super(camera);
		// The first segment's values are used until resetSegment or resetPath moves on.
		valueIndex = 0;
	}

	/**
	 * Progress over the segment length, clamped to 0..1, blends start to end; the blend is scaled
	 * by length / duration. Start 2, end 6, progress 5 of 10, duration 20: 4 * 0.5 = 2.
	 */
	float keyed(float length)
	{
		float fraction = progress / length;
		if (fraction < 0.0F)
			fraction = 0.0F;
		if (fraction > 1.0F)
			fraction = 1.0F;
		// This throws once valueIndex passes the count read, and both resetSegment and resetPath
		// advance it.
		return (fraction * (endValues[valueIndex] - startValues[valueIndex]) + startValues[valueIndex]) * (length / durations[valueIndex]);
	}

	@Override
	float computeSpeed(float length, float currentSpeed, float step, int unused)
	{
		return keyed(length);
	}

	@Override
	float interpolateSpeed(float length, float currentSpeed, float step)
	{
		return keyed(length);
	}

	@Override
	float interpolateAlt(float length, float currentSpeed, float step)
	{
		return keyed(length);
	}

	@Override
	void readExtra(BufferHolder buffer, int count, byte unused)
	{
		readSegmentData(buffer, count);
	}

	@Override
	void readSegmentData(BufferHolder buffer, int count)
	{
		startValues = new float[count];
		endValues = new float[count];
		durations = new float[count];
		// New values start again from the first segment.
		valueIndex = 0;
		for (int i = 0; i < count; ++i) {
			// Per segment the stream holds start, end, then duration, interleaved and not in three
			// runs.
			startValues[i] = buffer.readFloat(1937503035);
			endValues[i] = buffer.readFloat(524333227);
			durations[i] = buffer.readFloat(393897641);
		}
	}

	@Override
	void resetSegment(byte unused)
	{
		++valueIndex;
	}

	@Override
	void resetPath()
	{
		++valueIndex;
	}
}
