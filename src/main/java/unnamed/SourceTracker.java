/*
 * Tracks one Bone's position. At construction and on each refresh, it copies the bone's level, x
 * and y and works out the definition's offset point, passed through the bone's transform when
 * there is one. The stop and isStreaming pair records whether the node was linked before it was
 * unlinked. Static helpers flush renderables across a three-level tile grid and run script
 * operations on a ScriptFrame.
 */
package unnamed;

public class SourceTracker extends ListNode
	{

	int yOffset;
	final ObjectDefinition2 source;
	float zOffset;
	int xPos;
	final Bone cell;
	float xCoord;
	int level;
	/**
	 * One static array shared by every tracker. refresh copies what it needs out of the array
	 * right away, so the next refresh can reuse it.
	 */
	static float[] scratch = new float[3];
	/** Whether the last stop took this tracker out of Engine2.pool. */
	boolean streaming;

	/**
	 * Takes the tracker out of Engine2.pool (the hash table links it through its node links);
	 * isStreaming then tells whether it was there, so its owner can give back its pool count.
	 */
	void stop(byte dummy)
		{
			// prev is read before unlink runs, so the flag reflects whether the node was linked on
			// entry.
			streaming = null != prev;
			unlink((byte) 0);
		}

	boolean isStreaming(int dummy)
		{
			return streaming;
		}

	/**
	 * Copies the bone's level, x and y into this tracker's encoded fields, then fills scratch with
	 * the offset point. The offset point comes through cell.transform when it is set; otherwise
	 * scratch gets the raw offsets.
	 */
	void refresh(byte dummy)
		{
			try
				{
					level = 2140798519 * cell.level;
					xPos = -657193627 * cell.x;
					yOffset = 860094429 * cell.y;
					// With no transform, scratch takes the definition's untransformed offsets.
					if (null != cell.transform)
						cell.transform.apply(source.modelX * -1873146957, -1356272375
											* source.offsetY, -484588901
											* source.offsetZ, scratch);
					else
						{
							scratch[0] = source.modelX * -1873146957;
							scratch[1] = -1356272375 * source.offsetY;
							scratch[2] = -484588901 * source.offsetZ;
						}
					// Only components 0 and 2 are kept; the middle component is computed but not
					// stored.
					xCoord = scratch[0];
					zOffset = scratch[2];
				}
			catch (RuntimeException runtimeexception)
				{
					throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agv.n(").append(')')
							.toString());
				}
		}

	SourceTracker(Bone cell, ModelLoader loader)
		{
			try
				{
					// cell must be assigned first, because the definition is fetched from it.
					this.cell = cell;
					// source must be set before refresh, which reads its offsets.
					source = this.cell.getDefinition(1784313313);
					refresh((byte) 16);
				}
			catch (RuntimeException runtimeexception)
				{
					throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agv.<init>(").append(')')
							.toString());
				}
		}

	static final void processAction(ScriptFrame frame, byte i)
		{
			try
				{
					ScriptState scriptevent
						= (frame.dirty ? frame.readyList : frame.pendingList);
					// Left out (README): the handler this op hands on to is in no file.
					throw new RuntimeException();
				}
			catch (RuntimeException runtimeexception)
				{
					throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agv.ea(").append(')')
							.toString());
				}
		}

	/**
	 * Visits every tile of every plane, reading each row length from its own column array, so
	 * ragged arrays are walked fully. Null tiles are skipped.
	 */
	static void applyEffects(TileNode[][][] tilenodes, int i)
		{
			try {
	            for (int plane = 0; plane < tilenodes.length; plane++)
	                {
	                    TileNode[][] planeTiles = tilenodes[plane];
	                    for (int tx = 0; tx < planeTiles.length; tx++)
	                        {
	            					  for (int ty = 0; ty < (planeTiles[tx]).length; ty++)
	                            {
	                                TileNode tilenode
	                                  = planeTiles[tx][ty];
	                                if (null != tilenode)
	                                    {
	                                        // instanceof is false for null, so empty slots and
	                                        // non-Renderable values are skipped without a separate
	                                        // check.
	                                        if (tilenode.animation instanceof Renderable)
	                                            ((Renderable) tilenode.animation)
	                                                .flush(1692962569);
	                                        if (tilenode.primaryImage instanceof Renderable)
	                                            ((Renderable) tilenode.primaryImage)
	                                                .flush(1710857113);
	                                        if (tilenode.secondaryImage instanceof Renderable)
	                                            ((Renderable) tilenode.secondaryImage)
	                                                .flush(1912706451);
	                                        if (tilenode.clickTarget instanceof Renderable)
	                                            ((Renderable) tilenode.clickTarget)
	                                                .flush(2055527549);
	                                        if (tilenode.staticSprite instanceof Renderable)
	                                            ((Renderable) tilenode.staticSprite)
	                                                .flush(2074099168);

	                                        
	                                        // Walks the chain from scrollBar through next until
	                                        // null, flushing each Renderable value on the way.
	                                        for (PooledNode node = tilenode.scrollBar;//get first node
	                                             	node != null;
	                                             	node = node.next)
	                                            {
	                                        				if (node.value instanceof Renderable)
	                                                ((Renderable) node.value)
	                                                    .flush(2009448994);
	                                            }
	                                    }
	                            }
	                        }
	                }
	        	}
	        catch (RuntimeException runtimeexception)
	        	{
	            	throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agv.h(").append(')')
	                   .toString());
	        	}
		}

	
	
	
    /**
     * Replaces the top of the int stack in place with the selected entry's decoded levelRequired,
     * so the stack size does not change.
     */
    static void pushIntField(ScriptFrame frame, int dummy)
    	{
        try
        	{
            int field = frame.flags[(362790975 * frame.objectCount - 1)];
            int value
              	= (ScriptEngine.sharedRegistry.getById
                 		(field, -2103427167).levelRequired
                 	* -1669880233);
            frame.flags[(362790975 * frame.objectCount - 1)] = value;
        	}
        catch (RuntimeException runtimeexception)
        	{
            	throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agv.b(").append(')')
                   .toString());
        	}
    	}
	}
