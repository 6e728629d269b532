/*
 * Represents a map tile entity at a world position, whose item list and walkability are read from
 * its RegionRenderer scene. Position coordinates are shifted by scene.tileShift to give tile
 * coordinates, which are used both to recount items and to index scene.blockedMask. Items are
 * cached in a four-slot array and recounted only when the inherited dirty flag is set; copyItems,
 * collectItems and copyItemsAlt then copy the cached entries out. Drawing and animation overrides
 * are not supported and throw IllegalStateException.
 */
package unnamed;

public abstract class MapTile extends Entity
{

	/**
	 * Kept as a scaled value; readers multiply it by a constant to get the number of filled
	 * entries in items.
	 */
	int itemCount;
	protected short offsetX;
	protected short offsetY;
	BoundingVolume2[] items;

	int copyItems(BoundingVolume2[] dest)
	{
		// Recount the items on this tile only when it has been marked dirty
		if (dirty)
		{
			Bounds b = getTransform().position;
			// The shift amount is tileShift times a constant, because multiplication binds tighter
			// than >>, and Java uses only the low five bits of that amount; if it is 7, an x of
			// 640 gives tile column 5.
			itemCount = countItemsAt(
				(int) b.x >> scene.tileShift * -1920423845,
				(int) b.z >> scene.tileShift * -1920423845,
				items,
                -2015557826)
                * 1441257101;
			dirty = false;
		}

		// dest must hold at least the returned count or the copy throws
		// ArrayIndexOutOfBoundsException; entries past the count are left untouched.
		for (int i = 0; i < itemCount * 1294654533; i++)
		{
			dest[i] = items[i];
		}

		return itemCount * 1294654533;
	}

	MapTile(RegionRenderer sc, int x, int y, int z, int w, int h, int dx, int dy)
	{
		super(sc);
		try
		{
			itemCount = 0;
			// countItemsAt later writes into this array, so the tile starts with four empty slots
			// and itemCount at zero.
			items = new BoundingVolume2[4];

			// The planes are narrowed to byte and offsets to short, so larger values wrap; for example
			// a value of 200 becomes -56.
			plane = (byte)w;
			renderPlane = (byte)h;
			offsetX = (short)dx;
			offsetY = (short)dy;
			setPosition(new Bounds(x, y, z));

			for (int i = 0; i < 4; i++)
			{
				items[i] = null;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.<init>()");
		}

	}

	@Override
	int collectItems(BoundingVolume2[] dest, int c)
	{
		try
		{
			if (dirty)
			{
				Bounds b = getTransform().position;
				itemCount = countItemsAt(
					(int) b.x >> scene.tileShift * -1920423845,
					(int) b.z >> scene.tileShift * -1920423845,
					items,
	                -2030323435)
	                * 1441257101;
				dirty = false;
			}

			for (int i = 0; i < itemCount * 1294654533; i++)
			{
				dest[i] = items[i];
			}

			return itemCount * 1294654533;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.gu()");
		}
	}

	@Override
	boolean hasVisibleTile(int a)
	{
		try
		{
			Bounds b = getTransform().position;
			// The tile coordinate is made relative to the scene focus and offset by adjustment
			// before indexing; a tile outside the mask's range throws, and the exception is
			// rethrown via ErrorReporter.wrap.
			return scene.blockedMask[((int) b.x >> scene.tileShift * -1920423845) - scene.focusX * 1227806241 + scene.adjustment * 1380128113][((int) b.z >> scene.tileShift * -1920423845) - scene.focusY * 478186287 + scene.adjustment * 1380128113];
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.gv()");
		}
	}

	@Override
	final boolean canMergeNormals(byte b)
	{
		try
		{
			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.fx()");
		}
	}

	boolean isWalkableAtCurrent()
	{
		Bounds b = getTransform().position;
		// Same lookup as hasVisibleTile but without the wrap, so an out-of-range index surfaces as
		// a plain ArrayIndexOutOfBoundsException.
		return scene.blockedMask[((int) b.x >> scene.tileShift * -1920423845) - scene.focusX * 1227806241 + scene.adjustment * 1380128113][((int) b.z >> scene.tileShift * -1920423845) - scene.focusY * 478186287 + scene.adjustment * 1380128113];
	}

	@Override
	final void clearAnimation(int z)
	{
		try
		{
			// The handler below catches this IllegalStateException and rethrows it through
			// ErrorReporter.wrap, so callers see the wrapped form.
			throw new IllegalStateException();
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.fq()");
		}
	}

	final boolean isFixed()
	{
		return false;
	}

	final boolean isLocked()
	{
		return false;
	}

	@Override
	final void mergeNormals(RenderContext3 rc, Entity v, int x, int y, int z, boolean b, int c)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.fz()");
		}
	}

	final void prepareDraw(RenderContext3 rc, Entity other, int x, int y, int z, boolean b)
    {
		// Unlike the overrides above, these methods throw the bare IllegalStateException without
		// wrapping.
		throw new IllegalStateException();
	}

	final void flushDraw(RenderContext3 rcx, Entity other, int x, int y, int z, boolean flag)
    {
		throw new IllegalStateException();
	}

	final void clearBuffer()
	{
		throw new IllegalStateException();
	}

	final void resetBuffer()
	{
		throw new IllegalStateException();
	}

	int copyItemsAlt(BoundingVolume2[] dest)
	{
		if (dirty)
		{
			Bounds b = getTransform().position;
			itemCount = countItemsAt((int) b.x >> scene.tileShift * -1920423845, (int) b.z >> scene.tileShift * -1920423845, items, -1821482144) * 1441257101;
			dirty = false;
		}

		for (int i = 0; i < itemCount * 1294654533; i++)
		{
			dest[i] = items[i];
		}

		return itemCount * 1294654533;
	}

	@Override
	boolean coversTarget(RenderContext3 ctx, byte b)
	{
		try
		{
			Bounds bo = getTransform().position;
			// The collision check uses renderPlane and the model height; only the byte passed to
			// getModelHeight differs between the three checks.
			return scene.cullData.isGroundOccluded(renderPlane, (int) bo.x >> scene.tileShift * -1920423845, (int) bo.z >> scene.tileShift * -1920423845, getModelHeight((byte) -11));
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "anc.gw()");
		}
	}

	boolean canAccess(RenderContext3 ctx)
    {
        Bounds b = getTransform().position;
        return scene.cullData.isGroundOccluded(renderPlane, (int)b.x >> scene.tileShift * -1920423845, (int)b.z >> scene.tileShift * -1920423845, getModelHeight((byte) -61));
    }

	boolean canPass(RenderContext3 ctx)
    {
        Bounds b = getTransform().position;
        return scene.cullData.isGroundOccluded(renderPlane, (int)b.x >> scene.tileShift * -1920423845, (int)b.z >> scene.tileShift * -1920423845, getModelHeight((byte) -21));
    }

    final boolean isFlagged()
    {
        return false;
    }

    boolean isWalkableNorth()
    {
        Bounds b = getTransform().position;
        return scene.blockedMask[((int) b.x >> scene.tileShift * -1920423845) - scene.focusX * 1227806241 + scene.adjustment * 1380128113][((int) b.z >> scene.tileShift * -1920423845) - scene.focusY * 478186287 + scene.adjustment * 1380128113];
    }

    boolean isWalkableSouth()
    {
        Bounds b = getTransform().position;
        return scene.blockedMask[((int) b.x >> scene.tileShift * -1920423845) - scene.focusX * 1227806241 + scene.adjustment * 1380128113][((int) b.z >> scene.tileShift * -1920423845) - scene.focusY * 478186287 + scene.adjustment * 1380128113];
    }
}
