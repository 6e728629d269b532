/*
 * Keeps the most recent ServerEntry objects in an array of CAPACITY slots, newest at index 0. A
 * push shifts existing entries one slot toward the end, takes the entry that sat in the last slot
 * for reuse or builds one when that slot is empty, refills it and puts it at index 0. Once full,
 * the oldest entry is recycled rather than a new one allocated. count is stored encoded and every
 * size and lookup method decodes it with the same multiplier. The static methods are script
 * handlers that pop from and push to a ScriptFrame stack.
 */
package unnamed;

public class NodeRing
{

    /**
     * Ring length. Pushes never grow the count past it, and lookups reject indexes at or above the
     * current size.
     */
    static final int CAPACITY = 100;
    /**
     * Length of the message part of a login reply, stored scaled: read it as
     * messageLength * -2143317315.
     */
    static int messageLength;
    /**
     * Index 0 holds the newest entry and higher indexes hold older ones.
     */
    ServerEntry[] nodes;
    // Stored encoded; multiply by -1937917643 to get the number of entries
    int count;
    /** The loader of the actor type definitions. */
    public static ObjectDefinitionLoader npcTypes;

    /**
     * Gets the current size of the ring buffer
     */
    int getSize() 
    {
      return count * -1937917643;
    }

    /**
     * Introduces an element into the list with the specified attributes
     */
    ServerEntry pushNodeFlagged(int lastPinged, int index, String duration, String regionName, String name, String country, String version, int playerCount, byte unused)
    {
    	try
    	{
	        // Read before the shift overwrites it. When the ring is full this is the oldest entry,
	        // which gets recycled; before that the slot is null and a new entry is built.
	        ServerEntry s = nodes[CAPACITY - 1];
	        // Copies from the top down so each entry is moved before its slot is overwritten.
	        // Example: with size 3, nodes[3]=nodes[2], nodes[2]=nodes[1], nodes[1]=nodes[0],
	        // leaving slot 0 free.
	        for (int n = count * -1937917643; n > 0; --n) 
	        {
	          // n equals CAPACITY only when the ring is full; nodes[CAPACITY] lies past the array
	          // end, so that step is skipped and the oldest entry, already saved in s, drops out.
	          if (CAPACITY != n) 
	          {
	            nodes[n] = nodes[n - 1];
	          }
	        }
	        if (s == null)
	        {
	          s = new ServerEntry(lastPinged, index, duration, regionName, name, version, playerCount, country);
	        } else 
	        {
	          // A recycled entry is detached by both unlink calls before assignAll refills it, so
	          // the caller can index it again.
	          s.unlink((byte) 79);
	          s.unlinkIfLinked(-2035437218);
	          s.assignAll(lastPinged, index, duration, regionName, name, version, playerCount, country, (byte) 11);
	        }
	        nodes[0] = s;
	        // Stops growing at CAPACITY; after that pushes only rotate entries.
	        if (count * -1937917643 < CAPACITY) 
	        {
	          count += 1724879133;
	        }
	      return s;
		}
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.n(" + ')');
	    }
    }
    
    /**
     * Introduces an element into the list with the specified attributes
     */
    ServerEntry pushNode(int lastPinged, int index, String duration, String regionName, String name, String country, String version, int playerCount) 
    {
        // Same steps as pushNodeFlagged without the exception wrapping.
        ServerEntry v = nodes[CAPACITY - 1];
        for (int n = count * -1937917643; n > 0; --n) 
        {
          if (CAPACITY != n) 
          {
            nodes[n] = nodes[n - 1];
          }
        }
        if (v == null) 
        {
          v = new ServerEntry(lastPinged, index, duration, regionName, name, version, playerCount, country);
        } else 
        {
          v.unlink((byte) 120);
          v.unlinkIfLinked(-1864867423);
          v.assignAll(lastPinged, index, duration, regionName, name, version, playerCount, country, (byte) 34);
        }
        nodes[0] = v;
        if (count * -1937917643 < CAPACITY) 
        {
          count += 1724879133;
        }
      return v;
    }
    
    /**
     * Returns the entry at the given index, or null when the index is out of range
     */
    ServerEntry getNodeAt(int index, int slot ) 
    {
    	try
    	{
	        // Checked against the current size, not CAPACITY: a ring holding 5 entries returns
	        // null for index 5 although the array has 100 slots.
	        if (index >= 0 && index < count * -1937917643)
	        {
	          return nodes[index];
	        } else return null;
		}
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.h(" + ')');
	    }
    }

    /**
     * Introduces an element into the list with the specified attributes
     */
    ServerEntry pushNodeKeyed(int lastPinged, int index, String duration, String regionName, String name, String country, String version, int playerCount) {
        // Same steps as pushNode.
        ServerEntry r = nodes[CAPACITY - 1];
        for (int n = count * -1937917643; n > 0; --n) {
          if (CAPACITY != n) {
            nodes[n] = nodes[n - 1];
          }
        }
        if (r == null) {
          r = new ServerEntry(lastPinged, index, duration, regionName, name, version, playerCount, country);
        } else {
          r.unlink((byte) 117);
          r.unlinkIfLinked(-1710595031);
          r.assignAll(lastPinged, index, duration, regionName, name, version, playerCount, country, (byte) 36);
        }
        nodes[0] = r;
        if (count * -1937917643 < CAPACITY) {
          count += 1724879133;
        }
      return r;
    }

    NodeRing() 
    {
    	try
    	{
			// All slots are allocated up front; count defaults to 0, so the ring starts empty.
			nodes = new ServerEntry[CAPACITY];
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.<init>(" + ')');
	    }
    }

    /**
     * Introduces an element into the list with the specified attributes
     */
    ServerEntry pushNodeSized(int lastPinged, int index, String duration, String regionName, String name, String country, String version, int playerCount)
    {
        // Same steps as pushNode.
        ServerEntry r = nodes[CAPACITY - 1];
        for (int n = count * -1937917643; n > 0; --n) {
          if (CAPACITY != n) {
            nodes[n] = nodes[n - 1];
          }
        }
        if (r == null) {
          r = new ServerEntry(lastPinged, index, duration, regionName, name, version, playerCount, country);
        } else {
          r.unlink((byte) 75);
          r.unlinkIfLinked(-1760811618);
          r.assignAll(lastPinged, index, duration, regionName, name, version, playerCount, country, (byte) -3);
        }
        nodes[0] = r;
        if (count * -1937917643 < CAPACITY) {
          count += 1724879133;
        }
      return r;
    }

    /**
     * Introduces an element into the list with the specified attributes
     */
    ServerEntry pushNodeRaw(int lastPinged, int index, String duration, String regionName, String name, String country, String version, int playerCount)
    {
        // Same steps as pushNode.
        ServerEntry r = nodes[CAPACITY - 1];
        for (int n = count * -1937917643; n > 0; --n) {
          if (CAPACITY != n) {
            nodes[n] = nodes[n - 1];
          }
        }
        if (r == null) {
          r = new ServerEntry(lastPinged, index, duration, regionName, name, version, playerCount, country);
        } else {
          r.unlink((byte) 107);
          r.unlinkIfLinked(-2117911975);
          r.assignAll(lastPinged, index, duration, regionName, name, version, playerCount, country, (byte) 16);
        }
        nodes[0] = r;
        if (count * -1937917643 < CAPACITY) {
          count += 1724879133;
        }
      return r;
    }

    int getSizeChecked(byte unused)
	{
	    try
	    {
	        return count * -1937917643;
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.w(" + ')');
	    }
	}

    ServerEntry getNode( int index ) {
        // Same bounds check as getNodeAt.
        if (index >= 0 && index < count * -1937917643)
        {
          return nodes[index];
        }
      return null;
    }

    /**
     * getSize, getSizeChecked, getCount, getLength and getCapacityUsed all return this same
     * decoded count.
     */
    int getCount() {
      return count * -1937917643;
    }

    ServerEntry peekNode( int index ) 
    {
        // Same bounds check as getNodeAt.
        if (index >= 0 && index < count * -1937917643) {
          return nodes[index];
        }
      return null;
    }

    int getLength() {
      return count * -1937917643;
    }

    int getCapacityUsed() {
      return count * -1937917643;
    }

    /* Resets the definition's shape state */
	static final void resetPlayerState(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int unused)
	{
		try
		{
			// Writes fixed values to shapeType and minLevel and a scaled local player index to
			// shapeIndex.
			definition.shapeType = 496621039;
			definition.shapeIndex = client.localPlayerIndex * -76025477;
			definition.minLevel = 0;
			// A ping is sent only when the decoded uidLow is -1 and the context is not dirty.
			if(definition.uidLow * -618024629 == -1 && !context.dirty)
				StartupCheck.sendPing(definition.uidHigh * -1381398885, 529873899);
		}
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.ib(" + ')');
	    }
	}

    /* Pushes the number of leading non-null child definitions of the popped object */
	static final void countNonNullParts(ScriptFrame frame, int unused) 
	{
		
	    try
	    {
	        // Pops an object id and looks up its definition.
	        ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
	        if(definition.childDefsB == null)
	        {
	            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
	        } else
	        {
	            // Starts at the full length and stops at the first null. Example: parts {a, b,
	            // null, d} push 2; an array without nulls pushes its length, and a missing array
	            // pushes 0.
	            int length = definition.childDefsB.length;
	            for(int i = 0; i < definition.childDefsB.length; i++)
	                if(definition.childDefsB[i] == null)
	                {
	                    length = i;
	                    break;
	                }
	
	            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = length;
	        }
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.sr(" + ')');
	    }
	}

    /* Pops a slot and a size and allocates a new table for that slot */
	static final void allocateBlocks(ScriptFrame frame, int unused) 
	{
		
	    try
	    {
	        // The adjustment is exactly twice the single-pop step, so two values are popped at
	        // once: slot from the lower position, size from the one above.
	        frame.objectCount -= -1426563202;
	        int slot = frame.flags[362790975 * frame.objectCount];
	        int size = frame.flags[1 + frame.objectCount * 362790975];
	        // Only slots 0 and 1 are used and any other slot is ignored. The table gets size*2
	        // rows of 4 ints, so size 10 gives 20 rows; a negative size throws
	        // NegativeArraySizeException, wrapped below.
	        if(slot >= 0 && slot < 2)
	            client.pathTables[slot] = new int[size << 1][4];
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.ahe(" + ')');
	    }
	}
	
	/**
	 * Computes the checksum of the leading bytes
	 * @param bytes        The bytes to hash
	 * @param length        The number of bytes to hash, starting at 0
	 */
	public static int readIntFromBytes(byte[] bytes, int length, byte unused)
	{
	    try
	    {
	        // Always hashes from offset 0; no int is decoded from the bytes, only the checksum is
	        // returned.
	        return LayerType.crc32(bytes, 0, length, -1273014222);
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.h(" + ')');
	    }
	}

    /* Pushes whether any box is visible and the bounds enclosing all visible boxes */
	static final void computeBounds(Entity entity, ScriptFrame frame, int unused)
	{
		try
		{
			// found stays 0 until the first visible box, so that box seeds all four bounds and
			// later ones only widen them. With null renderSlots or no visible box, 0 and then four
			// zeros are pushed.
			int maxY = 0;
			int minX = 0;
			int minY = 0;
			int maxX = 0;
			int found = 0;
			if(null != entity.renderSlots)
			{
				for(int i = 0; i < entity.renderSlots.length; i++)
				{
					ProjectedBox box = entity.renderSlots[i];
					if(box.visible)
					{
						int left;
						int right;
						// Orders the endpoints so left is the smaller x, then pads both sides by
						// radius. Example: x1=50, x2=20, radius 5 gives left 15 and right 55.
						if(box.x2 < box.x1)
						{
							left = box.x2 - box.radius;
							right = box.radius + box.x1;
						} else
						{
							left = box.x1 - box.radius;
							right = box.radius + box.x2;
						}
						int top;
						int bottom;
						if(box.y2 < box.y1)
						{
							top = box.y2 - box.radius;
							bottom = box.radius + box.y1;
						} else
						{
							top = box.y1 - box.radius;
							bottom = box.y2 + box.radius;
						}
						if(found == 0 || left < minX)
							minX = left;
						if(found == 0 || top < minY)
							minY = top;
						if(found == 0 || right > maxX)
							maxX = right;
						if(found == 0 || bottom > maxY)
							maxY = bottom;
						found = 1;
					}
				}
			}
			// Five pushes in order: found flag, minX, minY, maxX, maxY, so maxY ends on top.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = found == 0 ? 0 : 1;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = minX;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = minY;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = maxX;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = maxY;
		}
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.ave(" + ')');
	    }
	}

    /* Applies the popped value to the active settings and refreshes */
	static final void handleClose(ScriptFrame frame, int unused)
	{
	    try
	    {
	        // Pops one value into the preferences' own values, then saves the config file, so the
	        // saved file includes the new value.
	        ClientVarSource.preferences.setValue(ClientVarSource.preferences.values, frame.flags[(frame.objectCount -= -713281601) * 362790975], (short)30156);
	        ObfuscatedLauncherUtil.saveConfigFile();
	        // Cleared only after the save returns; if saving throws, updatePending keeps its old
	        // value.
	        client.updatePending = false;
	    }
	    catch (RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, "gf.anz(" + ')');
	    }
	}
	
}
