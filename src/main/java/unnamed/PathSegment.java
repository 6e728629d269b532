package unnamed;

/**
 * One piece of a camera path (SegmentPath, PathAnimator): a cubic Bezier curve through four
 * control points, with a roll angle that runs from a start value to an end value along it.
 * Callers ask for places on it by the distance travelled from its start (0 to getLength()), so
 * the curve is measured once, when it is read.
 * Stream layout: the four points as three floats each (start, two controls, end), then the start
 * and end roll as floats.
 */
public class PathSegment
{
	/**
	 * Number of straight pieces the curve is measured in.
	 */
	static final int SAMPLES = 32;
	final Bounds[] points = new Bounds[4];
	final float startRoll;
	final float endRoll;
	/**
	 * distances[i] is the length of the curve from its start to the parameter i / SAMPLES.
	 */
	final float[] distances = new float[SAMPLES + 1];
	
	PathSegment(BufferHolder buffer)
	{
		for (int i = 0; i < points.length; ++i)
			points[i] = new Bounds(buffer);
		startRoll = buffer.readFloat(1715404387);
		endRoll = buffer.readFloat(1715404387);
		// The length is measured once, from 32 straight chords. Chords never exceed the arc they
		// cut, so the total can fall slightly short of the true curve length.
		double[] previous = pointAtParameter(0.0D);
		for (int i = 1; i <= SAMPLES; ++i) {
			double[] point = pointAtParameter((double)i / SAMPLES);
			double dx = point[0] - previous[0];
			double dy = point[1] - previous[1];
			double dz = point[2] - previous[2];
			// The distances add up as they go, so they never decrease and distances[0] stays 0.
			// For example, a straight curve from (0,0,0) to (32,0,0) with evenly spaced controls
			// adds 1 per step, for a length of 32.
			distances[i] = distances[i - 1] + (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
			previous = point;
		}
	}
	
	/**
	 * The length of the curve, the end value of the distance the other methods take.
	 */
	public float getLength()
	{
		return distances[SAMPLES];
	}
	
	/**
	 * The curve parameter (0 to 1) at the given distance from the start, clamped to the curve.
	 */
	double parameterAt(float distance)
	{
		// A zero-length curve, or a distance at or below 0, maps to the start.
		if (distance <= 0.0F || distances[SAMPLES] <= 0.0F)
			return 0.0D;
		if (distance >= distances[SAMPLES])
			return 1.0D;
		int i = 1;
		// The loop stops at the first sample at or past the distance. It stays in range because
		// the distance is below the last entry here.
		while (distances[i] < distance)
			++i;
		float piece = distances[i] - distances[i - 1];
		// Two equal neighbouring samples give 0 here instead of a division by zero.
		double within = piece > 0.0F ? (distance - distances[i - 1]) / piece : 0.0D;
		// For example, with steps of 1 and a length of 32, distance 8.5 stops at i = 9, gives
		// within = 0.5, and returns t = 8.5 / 32.
		return (i - 1 + within) / SAMPLES;
	}
	
	double[] pointAtParameter(double t)
	{
		// These are the cubic's Bernstein weights, which sum to 1, so t = 0 gives the first point
		// and t = 1 the last.
		double u = 1.0D - t;
		double b0 = u * u * u;
		double b1 = 3.0D * u * u * t;
		double b2 = 3.0D * u * t * t;
		double b3 = t * t * t;
		return new double[]{
			b0 * points[0].x + b1 * points[1].x + b2 * points[2].x + b3 * points[3].x,
			b0 * points[0].y + b1 * points[1].y + b2 * points[2].y + b3 * points[3].y,
			b0 * points[0].z + b1 * points[1].z + b2 * points[2].z + b3 * points[3].z
		};
	}
	
	/**
	 * The point (x, y, z) at the given distance along the curve; a new array each call, as the
	 * callers shift it in place.
	 */
	public double[] pointAt(float distance)
	{
		return pointAtParameter(parameterAt(distance));
	}
	
	/**
	 * The roll angle at the given distance, linear in the distance from startRoll to endRoll.
	 */
	public float valueAt(float distance)
	{
		float length = distances[SAMPLES];
		// The fraction is clamped to 0..1, and a zero-length curve gives startRoll. For example,
		// length 10, rolls 0 to 90 and distance 5 give 45.
		float fraction = length > 0.0F ? Math.max(0.0F, Math.min(1.0F, distance / length)) : 0.0F;
		return startRoll + fraction * (endRoll - startRoll);
	}
	
	/**
	 * Where the path is along this piece: the distance itself, as the first commit's twin
	 * OverheadView.getHeight (then CurveInterpolator) returns its progress ("not a height");
	 * PathCameraController samples its look-at curve at it with pointAt(distance).
	 */
	public float heightAt(float distance)
	{
		return distance;
	}
}
