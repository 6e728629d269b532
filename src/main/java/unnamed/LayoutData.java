/*
 * Finds which of a list of regions covers a point and has that region convert the point into the
 * caller's int array. The entries list holds RegionMapper nodes and starts empty, so every lookup
 * returns false until regions are added. Each lookup walks the list from firstNode through
 * takeForwardCursor and stops at the first region whose test accepts the point. That region writes
 * its result into the colors array and the method returns true. computeBounds resets the min/max
 * fields and then widens them over every region, so the bounds are current only after it has run.
 */
package unnamed;

public class LayoutData extends LinkedNode {

	boolean enabled;
	public int id;
	public String label;
	LinkList entries;
	public int defaultPosition;
	int padding;
	public int defaultZoom;
	public int minX;
	public int maxX;
	public String title;
	public int maxY;
	public int minY;

	/**
	 * Every field is first given a default and then overwritten from the arguments. minX, maxX,
	 * minY and maxY keep their starting values until computeBounds runs. The result of
	 * IntPairSorter.findViewSizeById is not kept.
	 */
	LayoutData(int sizeX, String title, String label, int sizeY, int padding, boolean enabled, int alpha, int glId) {
		try {
			this.padding = 212591895;
			this.defaultZoom = 208000551;
			this.minX = 506404352;
			this.maxX = 0;
			this.minY = 314081792;
			this.maxY = 0;
			this.enabled = true;
			this.id = sizeX * -559094685;
			this.title = title;
			this.label = label;
			this.defaultPosition = sizeY * -1977878695;
			this.padding = -212591895 * padding;
			this.enabled = enabled;
			this.defaultZoom = alpha * -208000551;
			// When the stored alpha reads back as 255 it is replaced with 0, so passing 255 and
			// passing 0 leave the same value.
			if(this.defaultZoom * -717240727 == 255) this.defaultZoom = 0;
			IntPairSorter.findViewSizeById(glId, 1118362372);
			// The list is created last and empty, so a layout built here matches nothing until
			// regions are linked in.
			entries = new LinkList();
		} catch(RuntimeException e) {
			// A runtime failure is rethrown wrapped with a tag naming this method, so traces show
			// where it came from.
			throw TracedException.wrap(e, "amp.<init>(" + ')');
		}
	}

	/**
	 * Regions are tried in list order. The first one whose isInsideBounds accepts (x, y) writes
	 * into colors, and any later region that also covers the point is never consulted.
	 */
	public boolean applyAt(int x, int y, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -101); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 116))
			if(region.isInsideBounds(x, y, (byte) 91)) {
				region.toWorldCoords(x, y, colors, 2066978983);
               return true;
           }
        return false;
	}

	public boolean applyAtChecked(int x, int y, int[] colors, byte unused) {
		try {
			for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -109); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 22))
				if(region.isInsideBounds(x, y, (byte) 6)) {
					region.toWorldCoords(x, y, colors, 1264433134);
					return true;
				}
			return false;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amp.h(" + ')');
		}
	}

	/**
	 * The plane test takes x, y and z, but the matching region is handed only y and z to convert.
	 * An empty list or no match leaves colors untouched and returns false.
	 */
	public boolean projectWorld(int x, int y, int z, int[] colors, byte unused) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -89); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 91))
			if(region.isOnPlane(x, y, z, -506777894)) {
				region.toLocalCoords(y, z, colors, (byte) -7);
                return true;
            }
        return false;
	}

	public boolean applyRangeChecked(int x, int y, int z, int[] colors, byte unused) {
		try {
			for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -87); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 115))
				if(region.isOnPlane(x, y, z, -1812430714)) {
					region.toLocalCoords(y, z, colors, (byte) -20);
					return true;
				}
			return false;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amp.z(" + ')');
		}
	}

	/**
	 * Resetting first stops bounds from an earlier call carrying over. Each region can only lower
	 * minX and minY or raise maxX and maxY, so the result spans every region's base and bound
	 * corners. With no regions the fields keep their reset values.
	 */
	void computeBounds(int unused) {
		try {
			minX = 506404352;
			maxX = 0;
			minY = 314081792;
			maxY = 0;
			for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -9); null != region; region = (RegionMapper) entries.takeForwardCursor((byte) 13)) {
				if(-586045619 * region.baseX < minX * -160048681) minX = 1029720955 * region.baseX;
				if(-1820854907 * region.boundX > maxX * 1501329347) maxX = 1094832407 * region.boundX;
				if(region.baseY * 370482675 < minY * -1551790631) minY = 497389227 * region.baseY;
				if(region.boundY * 525890171 > 1643217347 * maxY) maxY = -1163671319 * region.boundY;
			}
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amp.c(" + ')');
		}
	}

	/**
	 * This only tests membership and writes nothing, so callers learn whether some region holds
	 * (x, y) but not which one.
	 */
	boolean containsPoint(int x, int y) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -81); null != region; region = (RegionMapper) entries.takeForwardCursor((byte) 54))
			if(region.isInsideRegion(x, y, (byte) 112)) return true;
        return false;
	}

	/**
	 * This uses the isInsideRegion test, not isInsideBounds, and converts the match with
	 * toLocalCoords from (x, y). A point can therefore match here and still fail applyAt, or the
	 * other way round.
	 */
	public boolean projectLocal(int x, int y, int[] colors, int unused) {
		try {
			for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -92); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 74))
				if(region.isInsideRegion(x, y, (byte) 31)) {
					region.toLocalCoords(x, y, colors, (byte) -20);
					return true;
				}
			return false;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amp.w(" + ')');
		}
	}

	boolean containsAt(int x, int y) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -47); null != region; region = (RegionMapper) entries.takeForwardCursor((byte) 83))
			if(region.isInsideRegion(x, y, (byte) 101)) return true;
        return false;
	}

	/**
	 * Same first-match scan as applyAt. The result depends only on list order and on
	 * isInsideBounds.
	 */
	public boolean applyEdge(int x, int y, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -23); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 12))
			if(region.isInsideBounds(x, y, (byte) -90)) {
				region.toWorldCoords(x, y, colors, 1740430159);
                return true;
            }
        return false;
	}

	/**
	 * Same result as containsPoint. The only difference is that failures are wrapped with this
	 * method's trace tag.
	 */
	boolean overlapsAt(int x, int y, int unused) {
		try {
			for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -126); null != region; region = (RegionMapper) entries.takeForwardCursor((byte) 71))
				if(region.isInsideRegion(x, y, (byte) 74)) return true;
			return false;
		} catch(RuntimeException e) {
			throw TracedException.wrap(e, "amp.n(" + ')');
		}
	}

	/**
	 * The first region on the (x, y, z) plane converts (y, z) into colors, and later regions are
	 * skipped.
	 */
	public boolean applyArea(int x, int y, int z, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -32); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 98))
			if(region.isOnPlane(x, y, z, 406695799)) {
				region.toLocalCoords(y, z, colors, (byte) 54);
                return true;
            }
        return false;
	}

	public boolean applyAreaInner(int x, int y, int z, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -60); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 61))
			if(region.isOnPlane(x, y, z, -1807719337)) {
				region.toLocalCoords(y, z, colors, (byte) 108);
                return true;
            }
        return false;
	}

	public boolean applyEdgeChecked(int x, int y, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -72); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 113))
			if(region.isInsideBounds(x, y, (byte) -94)) {
				region.toWorldCoords(x, y, colors, 1984788609);
                return true;
            }
        return false;
	}

	public boolean applyAreaChecked(int x, int y, int z, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -111); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 22))
			if(region.isOnPlane(x, y, z, 1775750844)) {
				region.toLocalCoords(y, z, colors, (byte) 0);
                return true;
            }
        return false;
	}

	public boolean applyAreaBounded(int x, int y, int z, int[] colors) {
		for(RegionMapper region = (RegionMapper) entries.firstNode((byte) -104); region != null; region = (RegionMapper) entries.takeForwardCursor((byte) 87))
			if(region.isOnPlane(x, y, z, -1975447019)) {
				region.toLocalCoords(y, z, colors, (byte) -75);
                return true;
            }
        return false;
	}
}
