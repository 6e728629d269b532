/*
 * Moves a point along a chain of path segments over time and reports where it is. Each segment has
 * a wait, kept in segmentLengths, and an id, and the three arrays stay parallel. renderTile and
 * updateTile spend a time delta first on the current segment's wait and then on advancing
 * progress. They work in steps of 1 / UpdateRate, take the speed for each step from the subclass,
 * and move to the next segment once progress reaches the segment's length. The position, height
 * and value getters read the current segment at the current progress. The arrays come from a
 * buffer or from the append methods, and must exist before any getter or update runs.
 */
package unnamed;

public abstract class SegmentPath extends SceneRenderer
{
	// Stored multiplied; the real index is segmentIndex * -1585981463.
	int segmentIndex;
	/**
	 * Per-segment wait, used up before motion on that segment starts; it is decremented in place,
	 * so a spent wait stays at zero.
	 */
	float[] segmentLengths;
	/**
	 * Distance along the current segment; advanceProgress never lets it exceed the segment's
	 * length.
	 */
	float progress;
	PathSegment[] segments;
	/**
	 * The last value from computeSpeed, passed back in on the next step; it is reset to zero when
	 * a new segment starts.
	 */
	float speed;
	/**
	 * Parallel to segments; the buffer readers allocate it but read no ids, so it stays all zeros
	 * there.
	 */
	int[] segmentIds;
	
	public static ConfigLoader sharedBuffer;
	
	/**
	 * Segments stay null until loaded or appended, so the getters would throw NullPointerException
	 * before then.
	 */
	SegmentPath(Camera camera)
	{
		super(camera);
		segmentIndex = 0;
		progress = 0.0F;
		speed = 0.0F;
	}
	
	@Override
	public Bounds getTextureA()
	{
		Bounds bounds = Bounds.acquireZero();
		// The double coordinates are narrowed to float, so very large or fine values lose
		// precision.
		double[] point = segments[segmentIndex * -1585981463].pointAt(progress);
		bounds.x = (float)point[0];
		bounds.y = (float)point[1];
		bounds.z = (float)point[2];
		return bounds;
	}
	
	void advanceClamped(float amount, float limit)
	{
		// Only the upper bound is clamped: progress 9.5, amount 1, limit 10 gives 10, while a
		// negative amount can push progress below zero.
		progress += amount;
		if (progress > limit)
			progress = limit;
	}
	
	@Override
	public boolean isEnabled(byte unused)
	{
		try {
			return segments != null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.h(" + ')');
		}
	}
	
	@Override
	public void renderTile(float delta, int[][][] tiles, CollisionMap collisionMap, int baseX, int baseY, byte unused)
	{
		try {
			// The current segment's wait is checked first. With wait 0.5 and delta 0.2 the wait
			// drops to 0.3 and nothing moves; with delta 0.8 the wait is cleared and 0.3 is left
			// for motion.
			PathSegment segment = segments[segmentIndex * -1585981463];
			if (segmentLengths[-1585981463 * segmentIndex] > 0.0F)
			{
				if (segmentLengths[-1585981463 * segmentIndex] >= delta) {
					segmentLengths[-1585981463 * segmentIndex] -= delta;
					return;
				}
				delta -= segmentLengths[-1585981463 * segmentIndex];
				segmentLengths[segmentIndex * -1585981463] = 0.0F;
			}
			// Fixed time step per motion step: at a rate of 50 it is 0.02.
			float stepSize = 1.0F / UpdateRate.getRate(1365798087);
			while (delta > 0.0F)
			{
				float length = segment.getLength();
				if (progress >= length)
				{
					// On the last segment the point stops at the segment's end and any remaining
					// delta is dropped.
					if (segments.length == -1585981463 * segmentIndex + 1) {
						return;
					}
					// If the next segment's wait absorbs the whole delta, the index does not
					// advance yet; a later call will finish that wait.
					if (segmentLengths[1 + segmentIndex * -1585981463] >= delta) {
						segmentLengths[1 + segmentIndex * -1585981463] -= delta;
						return;
					}
					// After this step the decoded index refers to the next segment, whose leftover
					// wait is taken from delta and cleared.
					segmentIndex -= 1948225447;
					delta -= segmentLengths[-1585981463 * segmentIndex];
					segmentLengths[-1585981463 * segmentIndex] = 0.0F;
					// The subclass hook runs before progress and speed are zeroed for the new
					// segment.
					resetSegment((byte)127);
					progress = 0.0F;
					speed = 0.0F;
					segment = segments[segmentIndex * -1585981463];
					length = segment.getLength();
				}
				// Delta drops by a whole step even when the last step is shorter. Delta 0.05 with
				// step 0.02 gives steps of 0.02, 0.02 and 0.01, leaving delta at -0.01, which ends
				// the loop.
				while (delta > 0.0F && progress < length) {
					speed = computeSpeed(length, speed, Math.min(delta, stepSize), -2011773840);
					delta -= stepSize;
					advanceProgress(speed, length, -700126714);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.n(" + ')');
		}
	}
	
	static int getStaticValue(int unused)
	{
		try {
			return 13;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.v(" + ')');
		}
	}
	
	@Override
	public double[] getMatrixA()
	{
		// Returns pointAt's array directly, without copying it into a Bounds.
		return segments[-1585981463 * segmentIndex].pointAt(progress);
	}
	
	public float getCurrentHeightAlt()
	{
		return segments[segmentIndex * -1585981463].heightAt(progress);
	}
	
	@Override
	public Bounds getTextureB()
	{
		Bounds bounds = Bounds.acquireZero();
		double[] point = segments[segmentIndex * -1585981463].pointAt(progress);
		bounds.x = (float)point[0];
		bounds.y = (float)point[1];
		bounds.z = (float)point[2];
		return bounds;
	}
	
	@Override
	public Bounds getTextureC(byte unused)
	{
		try {
			Bounds bounds = Bounds.acquireZero();
			double[] point = segments[segmentIndex * -1585981463].pointAt(progress);
			bounds.x = (float)point[0];
			bounds.y = (float)point[1];
			bounds.z = (float)point[2];
			return bounds;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.w(" + ')');
		}
	}
	
	abstract float interpolateAlt(float first, float second, float third);
	
	@Override
	public float getViewScale()
	{
		return segments[segmentIndex * -1585981463].valueAt(progress);
	}
	
	abstract void resetPath();
	
	@Override
	public Coord getCameraA()
	{
		Bounds bounds = getTextureC((byte) -100);
		// The int casts truncate toward zero, so -4.7 becomes -4.
		return new Coord(0, (int)bounds.x, (int)bounds.y, (int)bounds.z);
	}
	
	@Override
	public double[] getMatrixC(int unused)
	{
		try {
			return segments[-1585981463 * segmentIndex].pointAt(progress);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.z(" + ')');
		}
	}
	
	@Override
	public void drawHighlight(MapUtil target, int baseX, int baseY)
	{
		Bounds bounds = getTextureC((byte) -36);
		// The x coordinate is truncated before baseX is subtracted: x 3210.6 with baseX 3200 gives
		// 10. The result is then scaled in int arithmetic, which may wrap. y is negated and z is
		// taken relative to baseY in the same way.
		target.tileCount = ((int)bounds.x - baseX) * 1282254015;
		target.tileHeight = 1084896315 * (int) -bounds.y;
		target.tileWidth = -526974005 * ((int)bounds.z - baseY);
	}
	
	@Override
	public boolean isReady()
	{
		return segments != null;
	}
	
	@Override
	public void drawWater(MapUtil target, int baseX, int baseY)
	{
		Bounds bounds = getTextureC((byte) -30);
		target.tileCount = ((int)bounds.x - baseX) * 1282254015;
		target.tileHeight = 1084896315 * (int) -bounds.y;
		target.tileWidth = -526974005 * ((int)bounds.z - baseY);
	}
	
	/**
	 * Empties three NodeRegistry collections and restarts nextIndex at 0.
	 */
	public static void clearCaches(int unused)
	{
		try {
			NodeRegistry.groupMap.clear();
			NodeRegistry.objectCache.clear((byte) 65);
			NodeRegistry.objectList.clear(-1943996606);
			NodeRegistry.nextIndex = 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.j(" + ')');
		}
	}
	
	/**
	 * Adds amount to progress and clamps only at limit; the renderTile and updateTile loops depend
	 * on this clamp to stop exactly at a segment's length.
	 */
	void advanceProgress(float amount, float limit, int unused)
	{
		try {
			progress += amount;
			if (progress > limit)
				progress = limit;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.an(" + ')');
		}
	}
	
	abstract void readSegmentData(BufferHolder buffer, int value);
	
	/**
	 * Appends one entry to the three parallel arrays. Each append allocates arrays one longer and
	 * copies the old contents: two segments become three, with the new entry at index 2. The first
	 * call creates arrays of length one. The current index and progress are left unchanged.
	 */
	public void addSegmentChecked(PathSegment segment, int id, float delay, short unused)
	{
		try {
			if (null == segments) {
				segments = new PathSegment[]{ segment };
				segmentLengths = new float[]{ delay };
				segmentIds = new int[]{ id };
			} else {
				PathSegment[] newSegments = new PathSegment[segments.length + 1];
				float[] newLengths = new float[1 + segments.length];
				int[] newIds = new int[1 + segments.length];
				System.arraycopy(segments, 0, newSegments, 0, segments.length);
				System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
				System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
				segments = newSegments;
				segmentLengths = newLengths;
				segmentIds = newIds;
				segments[segments.length - 1] = segment;
				segmentLengths[segmentLengths.length - 1] = delay;
				segmentIds[segmentIds.length - 1] = id;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.v(" + ')');
		}
	}
	
	@Override
	public void postProcessEntity(BufferHolder buffer, byte unused)
	{
		try {
			progress = 0.0F;
			speed = 0.0F;
			segmentIndex = 0;
			int count = buffer.readUnsignedByte((byte) 1);
			segments = new PathSegment[count];
			segmentLengths = new float[count];
			segmentIds = new int[count];
			for (int i = 0; i < count; ++i) {
				segments[i] = new PathSegment(buffer);
				segmentLengths[i] = buffer.readFloat(2001723704);
			}
			readExtra(buffer, count, (byte) -18);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.d(" + ')');
		}
	}
	
	abstract void readExtra(BufferHolder buffer, int count, byte unused);
	
	public float getHeight(byte unused)
	{
		try {
			return segments[segmentIndex * -1585981463].heightAt(progress);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.ax(" + ')');
		}
	}
	
	abstract void resetSegment(byte unused);
	
	static final void pushStackValue(ScriptFrame frame, int unused)
	{
		try {
			// objectCount is updated before the slot is computed. The slot receives the current
			// map's scaled id, or -1 when no map is loaded.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = MapRegionRenderer2.currentMap != null ? MapRegionRenderer2.currentMap.id * -854278837 : -1;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.aha(" + ')');
		}
	}
	
	public static void resetClientState(short unused)
	{
		try {
			// Runs its effects at most once. If applyEffects throws, the flag stays false, so the
			// next call tries again.
			if (StaticLoader.loaded)
				return;
			SourceTracker.applyEffects(client.scene.getRegionRenderer(-1782191695).altPlanes, -393752746);
			// overlayTiles may be null, so it is checked before its effects are applied; altPlanes
			// is used without a check.
			if (client.scene.getRegionRenderer(-324715954).overlayTiles != null)
				SourceTracker.applyEffects(client.scene.getRegionRenderer(552201044).overlayTiles, -393752746);
			StaticLoader.loaded = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.n(" + ')');
		}
	}
	
	@Override
	public Coord getCameraB()
	{
		Bounds bounds = getTextureC((byte) -50);
		return new Coord(0, (int)bounds.x, (int)bounds.y, (int)bounds.z);
	}
	
	@Override
	public Coord getCameraC(int unused)
	{
		try {
			Bounds bounds = getTextureC((byte) -12);
			return new Coord(0, (int)bounds.x, (int)bounds.y, (int)bounds.z);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.c(" + ')');
		}
	}
	
	/**
	 * Same append as addSegmentChecked, without wrapping exceptions.
	 */
	public void attachSegment(PathSegment segment, int id, float delay)
	{
		if (null == segments) {
			segments = new PathSegment[]{ segment };
			segmentLengths = new float[]{ delay };
			segmentIds = new int[]{ id };
		} else {
			PathSegment[] newSegments = new PathSegment[segments.length + 1];
			float[] newLengths = new float[1 + segments.length];
			int[] newIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
			segments = newSegments;
			segmentLengths = newLengths;
			segmentIds = newIds;
			segments[segments.length - 1] = segment;
			segmentLengths[segmentLengths.length - 1] = delay;
			segmentIds[segmentIds.length - 1] = id;
		}
	}
	
	@Override
	public float getFogDepth(byte unused)
	{
		try {
			return segments[segmentIndex * -1585981463].valueAt(progress);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.f(" + ')');
		}
	}
	
	@Override
	public void drawOverlay(MapUtil target, int baseX, int baseY)
	{
		Bounds bounds = getTextureC((byte) -52);
		target.tileCount = ((int)bounds.x - baseX) * 1282254015;
		target.tileHeight = 1084896315 * (int) -bounds.y;
		target.tileWidth = -526974005 * ((int)bounds.z - baseY);
	}
	
	@Override
	public void drawLayer(MapUtil target, int baseX, int baseY, int unused)
	{
		try {
			Bounds bounds = getTextureC((byte) -47);
			target.tileCount = ((int)bounds.x - baseX) * 1282254015;
			target.tileHeight = 1084896315 * (int) -bounds.y;
			target.tileWidth = -526974005 * ((int)bounds.z - baseY);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "add.r(" + ')');
		}
	}
	
	@Override
	public float getBrightness()
	{
		return segments[segmentIndex * -1585981463].valueAt(progress);
	}
	
	/**
	 * Same buffer format and reset order as postProcessEntity, including the empty-array case when
	 * count is 0.
	 */
	@Override
	public void drawEntity(BufferHolder buffer)
	{
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 1);
		segments = new PathSegment[count];
		segmentLengths = new float[count];
		segmentIds = new int[count];
		for (int i = 0; i < count; ++i) {
			segments[i] = new PathSegment(buffer);
			segmentLengths[i] = buffer.readFloat(1130299981);
		}
		readExtra(buffer, count, (byte) 66);
	}
	
	@Override
	public void prepareEntity(BufferHolder buffer)
	{
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 1);
		segments = new PathSegment[count];
		segmentLengths = new float[count];
		segmentIds = new int[count];
		for (int i = 0; i < count; ++i) {
			segments[i] = new PathSegment(buffer);
			segmentLengths[i] = buffer.readFloat(1768298020);
		}
		readExtra(buffer, count, (byte) 97);
	}
	
	/**
	 * The result is added straight to progress by advanceProgress, so it is treated as distance
	 * per step, not per second.
	 */
	abstract float computeSpeed(float length, float currentSpeed, float step, int unused);
	
	@Override
	public void drawShadow(MapUtil target, int baseX, int baseY)
	{
		Bounds bounds = getTextureC((byte) -107);
		target.tileCount = ((int)bounds.x - baseX) * 1282254015;
		target.tileHeight = 1084896315 * (int) -bounds.y;
		target.tileWidth = -526974005 * ((int)bounds.z - baseY);
	}
	
	/**
	 * Appends to the three parallel arrays exactly as addSegmentChecked does.
	 */
	public void pushSegment(PathSegment segment, int id, float delay)
	{
		if (null == segments) {
			segments = new PathSegment[]{ segment };
			segmentLengths = new float[]{ delay };
			segmentIds = new int[]{ id };
		} else {
			PathSegment[] newSegments = new PathSegment[segments.length + 1];
			float[] newLengths = new float[1 + segments.length];
			int[] newIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
			segments = newSegments;
			segmentLengths = newLengths;
			segmentIds = newIds;
			segments[segments.length - 1] = segment;
			segmentLengths[segmentLengths.length - 1] = delay;
			segmentIds[segmentIds.length - 1] = id;
		}
	}
	
	@Override
	public boolean isVisible()
	{
		return segments != null;
	}
	
	@Override
	public void updateTile(float delta, int[][][] tiles, CollisionMap collisionMap, int baseX, int baseY)
	{
		// Same wait-then-step loop as renderTile, without the exception wrapping: a wait absorbs
		// delta first, motion runs in steps of 1 / UpdateRate, and the point moves to the next
		// segment at the end of each one.
		PathSegment segment = segments[segmentIndex * -1585981463];
		if (segmentLengths[-1585981463 * segmentIndex] > 0.0F)
		{
			if (segmentLengths[-1585981463 * segmentIndex] >= delta) {
				segmentLengths[-1585981463 * segmentIndex] -= delta;
				return;
			}
			delta -= segmentLengths[-1585981463 * segmentIndex];
			segmentLengths[segmentIndex * -1585981463] = 0.0F;
		}
		float stepSize = 1.0F / UpdateRate.getRate(319605294);
		while (delta > 0.0F)
		{
			float length = segment.getLength();
			if (progress >= length)
			{
				// The point stays at the end of the final segment, and any extra delta is
				// discarded.
				if (segments.length == -1585981463 * segmentIndex + 1) {
					return;
				}
				if (segmentLengths[1 + segmentIndex * -1585981463] >= delta) {
					segmentLengths[1 + segmentIndex * -1585981463] -= delta;
					return;
				}
				// After this step the decoded index refers to the next segment, whose leftover
				// wait is taken from delta.
				segmentIndex -= 1948225447;
				delta -= segmentLengths[-1585981463 * segmentIndex];
				segmentLengths[-1585981463 * segmentIndex] = 0.0F;
				resetSegment((byte)126);
				progress = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1585981463];
				length = segment.getLength();
			}
			while (delta > 0.0F && progress < length) {
				speed = computeSpeed(length, speed, Math.min(delta, stepSize), -833756252);
				delta -= stepSize;
				advanceProgress(speed, length, -1173777147);
			}
		}
	}
	
	@Override
	public double[] getMatrixB()
	{
		return segments[-1585981463 * segmentIndex].pointAt(progress);
	}
	
	abstract float interpolateSpeed(float first, float second, float third);
	
	/**
	 * Appends one entry to the three parallel arrays; the old contents are copied into arrays one
	 * longer.
	 */
	public void appendSegment(PathSegment segment, int id, float delay)
	{
		if (null == segments) {
			segments = new PathSegment[]{ segment };
			segmentLengths = new float[]{ delay };
			segmentIds = new int[]{ id };
		} else {
			PathSegment[] newSegments = new PathSegment[segments.length + 1];
			float[] newLengths = new float[1 + segments.length];
			int[] newIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
			segments = newSegments;
			segmentLengths = newLengths;
			segmentIds = newIds;
			segments[segments.length - 1] = segment;
			segmentLengths[segmentLengths.length - 1] = delay;
			segmentIds[segmentIds.length - 1] = id;
		}
	}
	
	/**
	 * Appends one entry to the three parallel arrays; the first call creates arrays of length one.
	 */
	public void addSegment(PathSegment segment, int id, float delay)
	{
		if (null == segments) {
			segments = new PathSegment[]{ segment };
			segmentLengths = new float[]{ delay };
			segmentIds = new int[]{ id };
		} else {
			PathSegment[] newSegments = new PathSegment[segments.length + 1];
			float[] newLengths = new float[1 + segments.length];
			int[] newIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
			segments = newSegments;
			segmentLengths = newLengths;
			segmentIds = newIds;
			segments[segments.length - 1] = segment;
			segmentLengths[segmentLengths.length - 1] = delay;
			segmentIds[segmentIds.length - 1] = id;
		}
	}
}
