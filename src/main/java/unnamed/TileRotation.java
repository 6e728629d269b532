/*
 * Pure coordinate-rotation helpers for a grid, plus a few static helpers that read from or write
 * into ScriptFrames. Each rotation keeps only the low two bits of its rotation argument, so 4 acts
 * as 0 and -1 as 3. Local variants mirror within 0..7 and region variants within 0..4095. Tile
 * variants also shift by an object's footprint, swapping width and height first when
 * objectRotation is odd. Several methods are exact copies and return identical results.
 */
package unnamed;

import java.io.File;

public class TileRotation {
	
	/**
	 * Orientation 1 shifts the mirrored position back by width-1 so the footprint stays within
	 * 0..7: dx 3 with width 2 gives -3 + 6 = 3. Orientation 0 returns dy and orientation 3 returns
	 * dx unchanged.
	 */
	public static int rotateTileX(int dx, int dy, int offset, int width, int height, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dy;
		else if (1 == orientation)
			return -dx + (7 - (width - 1));
		else if (2 == orientation)
			return -dy + (7 - (height - 1));
		else
			return dx;
	}
	
	/**
	 * Orientation 2 maps x 100 to 3995; rotateRegionY and rotateRegionYAlt return the same values
	 * as this method.
	 */
	public static int rotateRegionX(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return x;
		else if (1 == orientation)
			return y;
		else if (2 == orientation)
			return 4095 - x;
		else
			return 4095 - y;
	}
	
	/**
	 * Paired with rotateLocalY, point (2,5) becomes (5,5) at rotation 1, (5,2) at rotation 2 and
	 * (2,2) at rotation 3. rotateLocalXAlt, rotateLocalXBack and rotateLocalYBack compute the same
	 * results.
	 */
	public static int rotateLocalX(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (orientation == 0)
			return x;
		else if (orientation == 1)
			return y;
		else if (2 == orientation)
			return 7 - x;
		else
			return 7 - y;
	}
	
	public static int rotateLocalXAlt(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (orientation == 0)
			return x;
		else if (orientation == 1)
			return y;
		else if (2 == orientation)
			return 7 - x;
		else
			return 7 - y;
	}
	
	public static int rotateLocalXBack(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (orientation == 0)
			return x;
		else if (orientation == 1)
			return y;
		else if (2 == orientation)
			return 7 - x;
		else
			return 7 - y;
	}
	
	/**
	 * rotateLocalYAlt and rotateLocalYFlip return the same values as this method.
	 */
	public static int rotateLocalY(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return y;
		else if (orientation == 1)
			return 7 - x;
		else if (orientation == 2)
			return 7 - y;
		else
			return x;
	}
	
	public static int rotateLocalYAlt(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return y;
		else if (orientation == 1)
			return 7 - x;
		else if (orientation == 2)
			return 7 - y;
		else
			return x;
	}
	
	/**
	 * Identical to rotateTileX, as are rotateTileXFlip, rotateTileXSwap and rotateTileYSwap.
	 */
	public static int rotateTileXAlt(int dx, int dy, int offset, int width, int height, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dy;
		else if (1 == orientation)
			return -dx + (7 - (width - 1));
		else if (2 == orientation)
			return -dy + (7 - (height - 1));
		else
			return dx;
	}
	
	/**
	 * Always ends in an Error that the RuntimeException handler does not catch, so no instance is
	 * produced.
	 */
	TileRotation() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.<init>(").append(')').toString());
		}
	}
	
	public static int rotateRegionY(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return x;
		else if (1 == orientation)
			return y;
		else if (2 == orientation)
			return 4095 - x;
		else
			return 4095 - y;
	}
	
	public static int rotateRegionYAlt(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return x;
		else if (1 == orientation)
			return y;
		else if (2 == orientation)
			return 4095 - x;
		else
			return 4095 - y;
	}
	
	public static int rotateLocalYBack(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (orientation == 0)
			return x;
		else if (orientation == 1)
			return y;
		else if (2 == orientation)
			return 7 - x;
		else
			return 7 - y;
	}
	
	public static int rotateTileXFlip(int dx, int dy, int offset, int width, int height, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dy;
		else if (1 == orientation)
			return -dx + (7 - (width - 1));
		else if (2 == orientation)
			return -dy + (7 - (height - 1));
		else
			return dx;
	}
	
	public static int rotateLocalYFlip(int x, int y, int rotation) {
		int orientation = rotation & 3;
		if (0 == orientation)
			return y;
		else if (orientation == 1)
			return 7 - x;
		else if (orientation == 2)
			return 7 - y;
		else
			return x;
	}
	
	public static int rotateTileXSwap(int dx, int dy, int offset, int width, int height, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dy;
		else if (1 == orientation)
			return -dx + (7 - (width - 1));
		else if (2 == orientation)
			return -dy + (7 - (height - 1));
		else
			return dx;
	}
	
	/**
	 * Uses a different axis pairing from rotateTileX: orientation 3 with dy 0 and height 3 gives 7
	 * - 2 = 5.
	 */
	public static int rotateTileY(int dx, int dy, int offset, int width, int height, int objectRotation) {
		// The swap happens before the orientation test, so for an odd objectRotation the height
		// argument shifts dx in orientation 2.
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dx;
		else if (1 == orientation)
			return dy;
		else if (2 == orientation)
			return -dx + (7 - (width - 1));
		else
			return -dy + (7 - (height - 1));
	}
	
	public static int rotateTileYSwap(int dx, int dy, int offset, int width, int height, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int temp = width;
			width = height;
			height = temp;
		}

		int orientation = offset & 3;
		if (0 == orientation)
			return dy;
		else if (1 == orientation)
			return -dx + (7 - (width - 1));
		else if (2 == orientation)
			return -dy + (7 - (height - 1));
		else
			return dx;
	}
	
	public static int getClientSetting(int unused) {
		try {
			// Returns CacheLoader.activeLoads read through its multiplier; the argument plays no
			// part.
			return CacheLoader.activeLoads * -697278289;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.e(").append(')').toString());
		}
	}
	
	static final void pushViewport(ScriptFrame frame, int tile) {
		try {
			// Writes two results in turn, viewportX first and then viewportOffsetY, each just
			// below the advanced objectCount.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = -1699852951 * client.viewportX;
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = 211698387 * client.viewportOffsetY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.apy(").append(')').toString());
		}
	}
	
	static final void pushCacheEntry(ScriptFrame frame, byte stackSize) {
		try {
			// Reads the cache id argument, then writes that id's status from
			// ClientVarSource.preferences.entries as the result.
			int cacheId = frame.flags[362790975 * (frame.objectCount -= -713281601)];
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = ClientVarSource.preferences.entries
					.getStatus(cacheId, -379776395);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.atx(").append(')').toString());
		}
	}
	
	public static byte[] readFileBytes(File path, int unused) {
		try {
			// File.length() is 0 for a missing file, and the long is narrowed to int before being
			// passed as the size.
			return AccessChecker.readFileBytes(path, (int) path.length());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.w(").append(')').toString());
		}
	}
	
	static void setCameraOffset(int offsetX, int offsetY, int viewHeight) {
		try {
			// Stores both offsets into ClientFlags, each scaled by a fixed multiplier.
			ClientFlags.offsetX = -708541845 * offsetX;
			ClientFlags.offsetY = 815008261 * offsetY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.ab(").append(')').toString());
		}
	}
	
	static final void pushRegionId(ScriptFrame frame, short s) {
		try {
			// Writes the current preferences region value as the result.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = ClientVarSource.preferences.region
					.getValue(-338355460);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nt.aor(").append(')').toString());
		}
	}
}
