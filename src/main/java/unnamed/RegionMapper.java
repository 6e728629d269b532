/*
 * Maps points between two rectangles on one plane: a region range (minX..maxX, minY..maxY) and a
 * base range (baseX..boundX, baseY..boundY). The toWorldCoords methods shift a point by minX -
 * baseX and minY - baseY and report the stored plane. The toLocalCoords methods apply the opposite
 * shift and report plane 0. The isInside and isOn checks test inclusive membership in either
 * rectangle, some also requiring a plane match. The class also hosts two script operations that
 * work on a ScriptFrame's int and object stacks.
 */
package unnamed;

public class RegionMapper extends ListNode
	{

	/**
	 * All nine fields hold encoded values: the constructor writes them with one set of constants,
	 * and every reader uses a different, paired set.
	 */
	int baseX;
	int minX;
	int minY;
	int maxX;
	int boundY;
	int maxY;
	int baseY;
	int boundX;
	int plane;

	/**
	 * Maps a point from the region range into the base range: coords[1] = x + baseX - minX,
	 * coords[2] = y + baseY - minY, and coords[0] is always 0. With minX 100 and baseX 40, x 110
	 * maps to 50, and toWorldCoords maps 50 back to 110. coords needs at least three slots.
	 */
	void toLocalCoords(int x, int y, int[] coords, byte dummy)
		{
			try
				{	
				coords[0] = 0;
				coords[1] = x + (baseX * -586045619 - minX * 1692439369);
				coords[2] = 370482675 * baseY - minY * 2035340971 + y;
		
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.c(").append(')').toString());
				}
		}

	/**
	 * Inclusive on all four edges of the region range; isInsideRegionXY, isInsideRegionR and
	 * isInsideRegionD repeat this test unwrapped.
	 */
	boolean isInsideRegion(int x, int y, byte dummy)
		{
			try
				{	
					if (x >= 1692439369 * minX
						&& x <= 1424554657 * maxX
						&& y >= 2035340971 * minY
						&& y <= maxY * -1859031281)
						return true;
					return false;
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.n(").append(')').toString());
				}
		}

	/**
	 * Reverses toLocalCoords for x and y, and writes the stored plane into coord[0] instead of 0.
	 * toWorldCoordsE, X, L and G repeat it without the wrapper.
	 */
	void toWorldCoords(int x, int y, int[] coord, int dummy)
		{
			try
				{
					coord[0] = -1726162737 * plane;
					coord[1] = x + (minX * 1692439369 - -586045619 * baseX);
					coord[2] = 2035340971 * minY - 370482675 * baseY + y;

				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.z(").append(')').toString());
				}
		}

	/**
	 * Inclusive test against the base range; isInsideBaseBounds, isOnBoundary and
	 * isInsideBaseRange repeat it.
	 */
	boolean isInsideBounds(int x, int y, byte dummy)
		{
			try
				{	
					if (x >= baseX * -586045619
						&& x <= -1820854907 * boundX
						&& y >= baseY * 370482675
						&& y <= 525890171 * boundY)
						return true;
					return false;
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.w(").append(')').toString());
				}
		}

	/**
	 * Arguments arrive plain, in the order plane, minX, minY, maxX, maxY, baseX, baseY, boundX,
	 * boundY, and each is stored encoded.
	 */
	RegionMapper(int plane, int minX, int minY, int maxX, int maxY, int baseX, int baseY, int boundX, int boundY)
		{
			try
				{
					this.plane = -2129580497 * plane;
					this.minX = -2035495175 * minX;
					this.minY = minY * 2019062787;
					this.maxX = 1389193569 * maxX;
					this.maxY = -1288593425 * maxY;
					this.baseX = baseX * -716445307;
					this.baseY = baseY * 702989115;
					this.boundX = -1053312179 * boundX;
					this.boundY = boundY * -1348494157;
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.<init>(").append(')')
							.toString());
				}
		}

	boolean isInsideBaseBounds(int x, int y)
		{

			if (x >= baseX * -586045619
				&& x <= -1820854907 * boundX
				&& y >= baseY * 370482675
				&& y <= 525890171 * boundY)
				return true;
			return false;
		}

	boolean isInsideRegionXY(int x, int y)
		{
		
			if (x >= 1692439369 * minX
				&& x <= 1424554657 * maxX
				&& y >= 2035340971 * minY
				&& y <= maxY * -1859031281)
				return true;
			return false;
		}

	boolean isInsideRegionR(int x, int y)
		{
	
			if (x >= 1692439369 * minX
				&& x <= 1424554657 * maxX
				&& y >= 2035340971 * minY
				&& y <= maxY * -1859031281)
				return true;
			return false;
		}

	boolean isInsideRegionD(int x, int y)
		{
			  		
			if (x >= 1692439369 * minX
				&& x <= 1424554657 * maxX
				&& y >= 2035340971 * minY
				&& y <= maxY * -1859031281)
				return true;
			return false;
		}

	/**
	 * The plane must equal i before the region test counts; isOnPlaneRange and isOnPlaneRangeB do
	 * the same unwrapped.
	 */
	boolean isOnPlane(int i, int x, int y, int dummy)
		{
			try
				{	
					if (-1726162737 * plane == i
						&& x >= minX * 1692439369
						&& x <= 1424554657 * maxX
						&& y >= minY * 2035340971
						&& y <= -1859031281 * maxY)
						return true;
					return false;
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("ags.h(").append(')')
							.toString());
				}
		}

	boolean isOnBoundary(int x, int y)
		{
		
			if (x >= baseX * -586045619
				&& x <= -1820854907 * boundX
				&& y >= baseY * 370482675
				&& y <= 525890171 * boundY)
				return true;
			return false;
		}

	boolean isOnPlaneRange(int i, int x, int y)
		{	
			if (-1726162737 * plane == i
				&& x >= minX * 1692439369
				&& x <= 1424554657 * maxX
				&& y >= minY * 2035340971
				&& y <= -1859031281 * maxY)
				return true;
			return false;
		}

	boolean isOnPlaneRangeB(int i, int x, int y)
		{	
			if (-1726162737 * plane == i
				&& x >= minX * 1692439369
				&& x <= 1424554657 * maxX
				&& y >= minY * 2035340971
				&& y <= -1859031281 * maxY)
				return true;
			return false;
		}

	boolean isInsideBaseRange(int x, int y)
		{	
			if (x >= baseX * -586045619
				&& x <= -1820854907 * boundX
				&& y >= baseY * 370482675
				&& y <= 525890171 * boundY)
				return true;
			return false;
		}

	void toWorldCoordsE(int x, int y, int[] coord)
		{
		
			coord[0] = -1726162737 * plane;
			coord[1] = x + (minX * 1692439369 - -586045619 * baseX);
			coord[2] = 2035340971 * minY - 370482675 * baseY + y;

		}

	void toWorldCoordsX(int x, int y, int[] coord)
		{
		
				coord[0] = -1726162737 * plane;
				coord[1] = x + (minX * 1692439369 - -586045619 * baseX);
				coord[2] = 2035340971 * minY - 370482675 * baseY + y;

		}

	void toWorldCoordsL(int x, int y, int[] coord)
		{
		
				coord[0] = -1726162737 * plane;
				coord[1] = x + (minX * 1692439369 - -586045619 * baseX);
				coord[2] = 2035340971 * minY - 370482675 * baseY + y;

		}

	void toWorldCoordsG(int x, int y, int[] coord)
		{
		
				coord[0] = -1726162737 * plane;
				coord[1] = x + (minX * 1692439369 - -586045619 * baseX);
				coord[2] = 2035340971 * minY - 370482675 * baseY + y;

		}

	/**
	 * toLocalCoordsP, A and V repeat toLocalCoords without the wrapper.
	 */
	void toLocalCoordsP(int x, int y, int[] coord)
		{
		
				coord[0] = 0;
				coord[1] = x + (baseX * -586045619 - minX * 1692439369);
				coord[2] = 370482675 * baseY - minY * 2035340971 + y;

		}

	void toLocalCoordsA(int x, int y, int[] coord)
		{
		
				coord[0] = 0;
				coord[1] = x + (baseX * -586045619 - minX * 1692439369);
				coord[2] = 370482675 * baseY - minY * 2035340971 + y;

		}

	void toLocalCoordsV(int x, int y, int[] coord)
		{
		
				coord[0] = 0;
				coord[1] = x + (baseX * -586045619 - minX * 1692439369);
				coord[2] = 370482675 * baseY - minY * 2035340971 + y;

		}

    /**
     * Uses the top two ints of the int stack. The lower one selects an entry of
     * ScriptEngine.sharedRegistry, and the top one goes to that entry's checkSkillRangeAt together
     * with Defaults.variables.
     */
    static void opInvokeTest(ScriptFrame frame, int dummy)
    	{
        	try {
            int i = ScriptEngine.sharedRegistry
              		.getById(frame.flags[-2 + 362790975
                             * frame.objectCount], -2103427167)
              		.checkSkillRangeAt
              	(Defaults.variables, frame.flags
                               [-1 + frame.objectCount * 362790975],
                (byte) -72) ? 1 : 0;
            // The 1 or 0 overwrites the lower slot. The stack then shrinks by the same step
            // pushLookupLength uses to pop, so the result ends up on top.
            frame.flags[-2 + 362790975 * frame.objectCount] = i;
            frame.objectCount -= -713281601;
        	}
      		catch (RuntimeException runtimeexception)
      			{
    	  			throw ExceptionWrapper.wrap(runtimeexception,
                     "ags.m(" + ')');
      			}
    	}

    static final void pushLookupLength(ScriptFrame frame, int i)
    	{
        	try
        		{
            // Pops the id from the int stack and the string from the object stack; each stack has
            // its own counter.
            int id = frame.flags
              	[(frame.objectCount -= -713281601) * 362790975];
            String string = (String) frame
              	.objects[((frame.head -= 909341825) * -894383231)];
            // An id of -1, or a registry whose typeChar is not 's', throws, and the catch rethrows
            // it wrapped.
            if (id == -1)
              	throw new RuntimeException();
            Registries registries
              	= BoolState.cachedHandle
                  .lookup(id, (byte) -110);
            if ('s' != registries.typeChar)
                throw new RuntimeException();

            int[] values = registries.getIndicesFor
              	(string, 1890138289);
            // A null index array counts as length 0, so a string with no matches still pushes 0.
            int length = 0;
            if (values != null)
                length = values.length;
            // This is a push: the counter moves first, and the new top sits one below it.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = length;
        	}

        	catch (RuntimeException runtimeexception)
        		{
            	throw ExceptionWrapper.wrap
               (runtimeexception, new StringBuilder().append("ags.xe(")
                  					.append(')').toString());
        		}
    	}
	}
