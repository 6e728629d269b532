/*
 * Holds a position in a Bounds object plus two stored integers and an opacity, and exposes them
 * through many getters and setters that all read or write these same four values. The constructor
 * and every position setter go through Bounds.set. Every position getter casts a Bounds coordinate
 * to int. baseX and baseY are kept multiplied by a constant, so read them through the getters
 * rather than the raw fields.
 */
package unnamed;

public class BoundingVolume2 extends ListNode {
	
	public Bounds bounds;
	/**
	 * Stored as the constructor's baseX times -233716723. Every getter that reads it multiplies by
	 * -1974326587 before returning.
	 */
	int baseX;
	/**
	 * Stored as the constructor's baseY times 2067445119. Every getter that reads it multiplies by
	 * -1414067585 before returning.
	 */
	int baseY;
	/**
	 * Kept exactly as given. No setter or getter clamps it to a range.
	 */
	float opacity;
	
	/**
	 * Allocates a new Bounds, so each instance starts with its own position storage. A
	 * RuntimeException from these steps is rethrown wrapped with the tag afy.<init>().
	 */
	BoundingVolume2(int x, int y, int z, int baseX, int baseY, float opacity)
	{
		try {
			this.bounds = new Bounds();
			this.bounds.set(x, y, z);
			this.baseX = baseX * -233716723;
			this.baseY = baseY * 2067445119;
			this.opacity = opacity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.<init>(" + ')');
		}
	}
	/**
	 * setPosition, moveTo and the four-argument setPosition all perform the same Bounds.set. The
	 * overload with the extra int only adds exception wrapping.
	 */
	public void setPosition(int x, int y, int z)
	{
		this.bounds.set(x, y, z);
	}
	public void setOpacity(float opacity)
	{
		this.opacity = opacity;
	}
	/**
	 * getY, getPositionY, getWorldY, getLocalY and getY(int) all return bounds.y through an int
	 * cast. If the coordinate holds a fraction, the cast truncates it toward zero.
	 */
	public final int getY()
	{
		return (int)this.bounds.y;
	}
	public final int getBaseY()
	{
		return -1414067585 * this.baseY;
	}
	/**
	 * The byte argument is not read. Only the exception tag afy.n distinguishes this from a plain
	 * read of bounds.x.
	 */
	public final int getX(byte dummy)
	{
		try {
			return (int)this.bounds.x;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.n(" + ')');
		}
	}
	public final int getPositionY()
	{
		return (int)this.bounds.y;
	}
	/**
	 * getBaseX(byte), getBaseX(), getOriginX, getMinX, getSpanX and getRadius(byte) all return the
	 * same scaled baseX.
	 */
	public final int getBaseX(byte dummy)
	{
		try {
			return -1974326587 * this.baseX;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.z(" + ')');
		}
	}
	public final int getBaseY(int dummy)
	{
		try {
			return -1414067585 * this.baseY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.c(" + ')');
		}
	}
	public final int getWorldY()
	{
		return (int)this.bounds.y;
	}
	public final int getLocalY()
	{
		return (int)this.bounds.y;
	}
	public final int getOriginX()
	{
		return -1974326587 * this.baseX;
	}
	public final int getBaseX()
	{
		return -1974326587 * this.baseX;
	}
	public final int getY(int dummy)
	{
		try {
			return (int)this.bounds.y;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.h(" + ')');
		}
	}
	public final int getAnchorY()
	{
		return -1414067585 * this.baseY;
	}
	public final int getOriginY()
	{
		return -1414067585 * this.baseY;
	}
	/**
	 * Both getZ overloads return bounds.z cast to int.
	 */
	public final int getZ()
	{
		return (int)this.bounds.z;
	}
	public final int getStartY()
	{
		return -1414067585 * this.baseY;
	}
	public final int getZ(int dummy)
	{
		try {
			return (int)this.bounds.z;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.w(" + ')');
		}
	}
	/**
	 * Both opacity getters return the stored float unchanged.
	 */
	public final float getOpacity()
	{
		return this.opacity;
	}
	public final float getOpacity(int dummy)
	{
		try {
			return this.opacity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.f(" + ')');
		}
	}
	public void moveTo(int x, int y, int z)
	{
		this.bounds.set(x, y, z);
	}
	public void setPosition(int x, int y, int z, int dummy)
	{
		try {
			this.bounds.set(x, y, z);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.d(" + ')');
		}
	}
	// The names below are what the scene code calls the same getters: the byte overloads read x or
	// the radius (baseX), the int overloads read z (the map's y axis: the callers' tile rows), y
	// (the height: the map decoders subtract it from the ground height) or the colour (baseY).
	public final int getMaxX(byte dummy)
	{
		// The argument type decides which axis is read. getMaxX(byte) and getCenterZ(byte) return
		// x, while getMaxX(int) and getCenterZ(int) return z.
		return (int)this.bounds.x;
	}
	public final int getCenterX(byte dummy)
	{
		return (int)this.bounds.x;
	}
	public final int getCenterZ(byte dummy)
	{
		return (int)this.bounds.x;
	}
	public final int getMinX(byte dummy)
	{
		return -1974326587 * this.baseX;
	}
	public final int getSpanX(byte dummy)
	{
		return -1974326587 * this.baseX;
	}
	public final int getRadius(byte dummy)
	{
		return -1974326587 * this.baseX;
	}
	public final int getMaxX(int dummy)
	{
		return (int)this.bounds.z;
	}
	public final int getExtentY(int dummy)
	{
		return (int)this.bounds.z;
	}
	public final int getCenterZ(int dummy)
	{
		return (int)this.bounds.z;
	}
	/**
	 * Despite the name, getExtentZ(int) returns bounds.y, not bounds.z.
	 */
	public final int getExtentZ(int dummy)
	{
		return (int)this.bounds.y;
	}
	public final int getHeight(int dummy)
	{
		return (int)this.bounds.y;
	}
	public final int getBaseHeight(int dummy)
	{
		return (int)this.bounds.y;
	}
	public final int getSpanY(int dummy)
	{
		return -1414067585 * this.baseY;
	}
	/**
	 * This overload stores the same value as setOpacity(float) and differs only in wrapping
	 * exceptions with the tag afy.r.
	 */
	public void setOpacity(float opacity, byte dummy)
	{
		try {
			this.opacity = opacity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afy.r(" + ')');
		}
	}
}
