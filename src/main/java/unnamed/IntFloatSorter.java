/*
 * Holds entity filter checks, script helpers and a parallel-array sort. The four EntityFilter
 * checks all accept only a Renderable whose isVisible call returns true. The script helpers move
 * frame.head or frame.objectCount by a fixed step before indexing, so each call takes or adds one
 * stack entry. Methods with a catch block rethrow any RuntimeException through
 * ExceptionWrapper.wrap with their own tag.
 */
package unnamed;

final class IntFloatSorter implements EntityFilter
{
	/** The cache archive FieldDecoder opens for this at start-up. */
	public static Archive archive;
	static int pendingCount;
	
	@Override
	public boolean canUse(Entity2 entity)
	{
		return entity instanceof Renderable && ((Renderable) entity).isVisible(1041561746);
	}
	
	@Override
	public boolean matchesWithFlag(Entity2 entity, int flag)
	{
		try
		{
			return entity instanceof Renderable && ((Renderable) entity).isVisible(1041561746);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.n(" + ')');
		}
	}
	
	@Override
	public boolean canEnter(Entity2 entity)
	{
		return entity instanceof Renderable && ((Renderable) entity).isVisible(1041561746);
	}
	
	@Override
	public boolean canLeave(Entity2 entity)
	{
		return entity instanceof Renderable && ((Renderable) entity).isVisible(1041561746);
	}
	
	static final void applyTextOperand(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int unused)
	{
		try
		{
			// Moves frame.head back by its step and reads the entry there; a non-String entry
			// fails the cast, and the catch wraps that.
			String text = (String) frame.objects[-894383231 * (frame.head -= 909341825)];
			// When parseTriggers returns non-null, the last character is cut before the arguments
			// are read; on an empty string that substring would throw.
			if (StringUtil2.parseTriggers(text, frame, 1712716345) != null)
			{
				text = text.substring(0, text.length() - 1);
			}
			
			// hasDefaultParams is set only after popArguments returns without throwing.
			definition.objArgsA = ScriptOps8.popArguments(text, frame, -1812146495);
			definition.hasDefaultParams = true;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.mv(" + ')');
		}
	}
	
	public static FloatIntSorter lookupEntry(int id, int unused)
	{
		try
		{
			// Returns null before an engine exists; otherwise it returns what the engine's slot
			// finds for id.
			return null != RenderEngine.engine ? RenderEngine.engine.getSlot(1963879359).findEntry(id, (short) -16200) : null;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.c(" + ')');
		}
	}
	
	static void queueMessage(int id, int value, int unused)
	{
		try
		{
			// Gets or creates the event for 12 and id, links it, then stores value times the
			// field's fixed multiplier.
			PendingEvent event = PendingEvent.lookupOrCreate(12, id);
			event.markLinked((byte) 79);
			event.value = value * 1691703657;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.aa(" + ')');
		}
	}
	
	// Quicksort on keys, swapping both float arrays alongside
	static void sortParallelArrays(int[] keys, float[] valuesA, float[] valuesB, int low, int high, int unused)
	{
		// Sorts keys[low..high] inclusive in ascending order and makes every swap in valuesA and
		// valuesB too, so index i stays one record across all three arrays; a range with low >=
		// high returns at once.
		try
		{
			if (low < high)
			{
				// The middle element is the pivot and is parked at high; for keys {3,1,2} over
				// 0..2 the pivot is 1 and the keys become {3,2,1}.
				int mid = (low + high) / 2;
				int store = low;
				int pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				float pivotA = valuesA[mid];
				valuesA[mid] = valuesA[high];
				valuesA[high] = pivotA;
				float pivotB = valuesB[mid];
				valuesB[mid] = valuesB[high];
				valuesB[high] = pivotB;
				// tieBreak is 0 when the pivot is Integer.MAX_VALUE, otherwise 1. At odd indices, keys equal
				// to the pivot also go left, spreading duplicates over both sides.
				int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
				
				// With a tieBreak of 1, a pivot of Integer.MAX_VALUE would make pivot + 1 overflow
				// to Integer.MIN_VALUE, and then no key would go left.
				for (int index = low; index < high; ++index)
				{
					if (keys[index] < pivot + (index & tieBreak))
					{
						int key = keys[index];
						keys[index] = keys[store];
						keys[store] = key;
						float valueA = valuesA[index];
						valuesA[index] = valuesA[store];
						valuesA[store] = valueA;
						float valueB = valuesB[index];
						valuesB[index] = valuesB[store];
						valuesB[store] = valueB;
						++store;
					}
				}
				
				// The pivot moves from high to store; in the example nothing was below 1, so store
				// is 0 and the keys become {1,2,3}.
				keys[high] = keys[store];
				keys[store] = pivot;
				valuesA[high] = valuesA[store];
				valuesA[store] = pivotA;
				valuesB[high] = valuesB[store];
				valuesB[store] = pivotB;
				// The pivot's slot is left out of both calls, so each call works on a range at
				// least one shorter.
				sortParallelArrays(keys, valuesA, valuesB, low, store - 1, -1298604866);
				sortParallelArrays(keys, valuesA, valuesB, store + 1, high, -1298604866);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.b(" + ')');
		}
	}
	
	static Phase[] getTypes(int unused)
	{
		try
		{
			// Builds a new array on each call, in the order START, MIDDLE, END.
			return new Phase[]{Phase.START, Phase.MIDDLE, Phase.END};
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.n(" + ')');
		}
	}
	
	static final void refreshWidget(ScriptFrame frame, int unused)
	{
		try
		{
			// A dirty frame uses readyList, otherwise pendingList; that state's region and file go
			// to popStackToWidget.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			CacheArchive.popStackToWidget(call.currentRegion, call.currentFile, frame, 1775492180);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.fk(" + ')');
		}
	}
	
	static final void pushPlayerName(ScriptFrame frame, int unused)
	{
		try
		{
			int playerIndex = frame.flags[362790975 * (frame.objectCount -= -713281601)];
			// A name is pushed only when interfaceMode is non-zero and the index is below
			// ignoreCount; otherwise the empty string is pushed, so the stack always gains one
			// entry.
			if (-1920934325 * client.interfaceMode != 0 && playerIndex < client.ignoreCount * 785548951)
			{
				frame.objects[-894383231 * (frame.head += 909341825) - 1] = client.ignores[playerIndex].displayName;
			}
			else
			{
				frame.objects[-894383231 * (frame.head += 909341825) - 1] = "";
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "j.yc(" + ')');
		}
	}
}
