package unnamed;

/**
 * Camera path view (ConnectionType.SECOND_TYPE) that speeds up and brakes along each segment by
 * the camera's own limits, the view-side twin of the AnimationRamp controller: the acceleration is
 * the camera's lookTarget and the top speed its cameraTarget (the pair Camera.applyCameraMatrix
 * gives a view; x only, as PhysicsSolver tests x). No data follows the segments on the stream.
 */
public class CinematicView extends SegmentPath
{
	public CinematicView(Camera camera)
	{
		super(camera);
	}

	/**
	 * Brakes once the stopping distance v*v/(2a) passes what is left of the segment, else speeds
	 * up to the top speed. An infinite acceleration jumps straight to the top speed.
	 */
	float ramp(float length, float current, float timeStep)
	{
		float remaining = length - progress;
		float acceleration = renderContext.getLookTarget((byte) 0).x;
		float maxSpeed = renderContext.getCameraTargetVec((byte) 0).x;
		if (acceleration == Float.POSITIVE_INFINITY)
			return maxSpeed;
		// The stopping distance is worked as v / a * (v / 2), the v*v / 2a of the ramp: speed 10
		// with acceleration 5 needs 10, so 8 left brakes.
		if (current / acceleration * (current / 2.0F) > remaining) {
			current -= acceleration * timeStep;
			// Braking stops at 0 and never turns the camera back along the segment.
			if (current < 0.0F)
				current = 0.0F;
		} else if (current < maxSpeed) {
			current += acceleration * timeStep;
			if (current > maxSpeed)
				current = maxSpeed;
		}
		return current;
	}

	/**
	 * All three speed hooks share one ramp, so each moves the same way along a segment.
	 */
	@Override
	float computeSpeed(float length, float currentSpeed, float step, int unused)
	{
		return ramp(length, currentSpeed, step);
	}

	@Override
	float interpolateSpeed(float length, float currentSpeed, float step)
	{
		return ramp(length, currentSpeed, step);
	}

	@Override
	float interpolateAlt(float length, float currentSpeed, float step)
	{
		return ramp(length, currentSpeed, step);
	}

	/**
	 * Nothing is read: no data follows the segments on the stream.
	 */
	@Override
	void readExtra(BufferHolder buffer, int count, byte unused)
	{
	}

	@Override
	void readSegmentData(BufferHolder buffer, int count)
	{
	}

	@Override
	void resetSegment(byte unused)
	{
	}

	@Override
	void resetPath()
	{
	}
}
