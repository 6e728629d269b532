/*
 * Models a region made of a center point, a squared radius and an axis-aligned box built from
 * offsets around that center. The constructor and each of the four setters write the same ten
 * fields in the same way, so any of them fully replaces the region. The four boolean queries run
 * one identical test: the point must lie inside the inclusive box on every axis, then inside a
 * strict circle in the x/z plane, while y is limited only by the box.
 */
package unnamed;

public class Drawable2 {
	int minX;
	int centerY;
	int centerZ;
	int radiusSquared;
	int maxZ;
	int maxX;
	int minY;
	int maxY;
	int centerX;
	int minZ;

	// inside the bounding box and within the radius in the x/z plane
	public boolean containsPoint(int x, int y, int z) {
		if (x < minX || x > maxX)
			return false;
		if (y < minY || y > maxY)
			return false;
		if (z < minZ || z > maxZ)
			return false;
		int dx = x - centerX;
		int dz = z - centerZ;
		return dx * dx + dz * dz < radiusSquared;
	}

	public boolean isInsideBox(int x, int y, int z) {
		if (x < minX || x > maxX)
			return false;
		if (y < minY || y > maxY)
			return false;
		if (z < minZ || z > maxZ)
			return false;
		int dx = x - centerX;
		int dz = z - centerZ;
		return dx * dx + dz * dz < radiusSquared;
	}

	public boolean isWithinRange(int x, int y, int z) {
		if (x < minX || x > maxX)
			return false;
		if (y < minY || y > maxY)
			return false;
		if (z < minZ || z > maxZ)
			return false;
		int dx = x - centerX;
		int dz = z - centerZ;
		return dx * dx + dz * dz < radiusSquared;
	}

	/**
	 * Offsets are added to the center, so the min offsets are normally zero or below and the max
	 * offsets zero or above. If a min offset is greater than its max offset, no point can pass
	 * that axis.
	 */
	void setBounds(int x, int y, int z, int radius, int minXOffset, int maxXOffset,
			int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		centerX = x;
		centerY = y;
		centerZ = z;
		// The radius is squared here so the queries compare squared distances without a square
		// root. A negative radius therefore acts like its absolute value, and the int product
		// wraps for radii above 46340.
		radiusSquared = radius * radius;
		minX = (centerX + minXOffset);
		maxX = (centerX + maxXOffset);
		minY = (centerY + minYOffset);
		maxY = (centerY + maxYOffset);
		minZ = (centerZ + minZOffset);
		maxZ = (centerZ + maxZOffset);
	}

	void resetBounds(int x, int y, int z, int radius, int minXOffset, int maxXOffset,
			int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		centerX = x;
		centerY = y;
		centerZ = z;
		radiusSquared = radius * radius;
		minX = (centerX + minXOffset);
		maxX = (centerX + maxXOffset);
		minY = (centerY + minYOffset);
		maxY = (centerY + maxYOffset);
		minZ = (centerZ + minZOffset);
		maxZ = (centerZ + maxZOffset);
	}

	void updateBounds(int x, int y, int z, int radius, int minXOffset, int maxXOffset,
			int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		centerX = x;
		centerY = y;
		centerZ = z;
		radiusSquared = radius * radius;
		minX = (centerX + minXOffset);
		maxX = (centerX + maxXOffset);
		minY = (centerY + minYOffset);
		maxY = (centerY + maxYOffset);
		minZ = (centerZ + minZOffset);
		maxZ = (centerZ + maxZOffset);
	}

	void assignBounds(int x, int y, int z, int radius, int minXOffset, int maxXOffset,
			int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		centerX = x;
		centerY = y;
		centerZ = z;
		radiusSquared = radius * radius;
		minX = (centerX + minXOffset);
		maxX = (centerX + maxXOffset);
		minY = (centerY + minYOffset);
		maxY = (centerY + maxYOffset);
		minZ = (centerZ + minZOffset);
		maxZ = (centerZ + maxZOffset);
	}

	public boolean isInside(int x, int y, int z) {
		if (x < minX || x > maxX)
			return false;
		if (y < minY || y > maxY)
			return false;
		if (z < minZ || z > maxZ)
			return false;
		int dx = x - centerX;
		int dz = z - centerZ;
		return dx * dx + dz * dz < radiusSquared;
	}

	/**
	 * The constructor makes the same assignments as the setters, so a new instance is immediately
	 * usable by the queries.
	 */
	Drawable2(int x, int y, int z, int radius, int minXOffset, int maxXOffset, int minYOffset,
			int maxYOffset, int minZOffset, int maxZOffset) {
		centerX = x;
		centerY = y;
		centerZ = z;
		radiusSquared = radius * radius;
		minX = (centerX + minXOffset);
		maxX = (centerX + maxXOffset);
		minY = (centerY + minYOffset);
		maxY = (centerY + maxYOffset);
		minZ = (centerZ + minZOffset);
		maxZ = (centerZ + maxZOffset);
	}
}
