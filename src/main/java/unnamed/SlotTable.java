/*
 * Keeps a live int array and a saved int array, both sized from KeyedState.archiveCache and
 * indexed by a definition's scaled slotIndex, plus a table of TimedValue nodes keyed by the same
 * index that records when each slot is due. Live-side writes mark a slot's node pending with a
 * deadline 500 past the clock; saved-side writes set a plain deadline. findExpiredIndex and
 * findFreeIndex walk the nodes, release due ones, and for a pending one copy the live value into
 * the saved array and return its index. Callers loop them until -1. Long and object accessors all
 * throw UnsupportedOperationException.
 */
package unnamed;

public final class SlotTable implements FieldAccessor {

	/**
	 * Live values, written by the put and store methods that mark a slot pending.
	 */
	int[] valueSlots;
	static final long FLAG_PENDING;
	static final long STEP;
	static final long DELAY_TICKS;
	/**
	 * One node per touched slot, keyed by slot index. It is replaced by a fresh NodeHashTable(128)
	 * on every reset, which drops all pending copies.
	 */
	NodeHashTable nodes;
	/**
	 * Saved values, which every measure method and getFieldValue call reads.
	 */
	int[] savedValues;
	static final long MASK_TIME;

	static {
		// FLAG_PENDING is the value ORed into a deadline to mark it pending, and MASK_TIME is
		// ANDed to recover the deadline. DELAY_TICKS equals the 500 the methods add to the clock,
		// but the methods use these literals directly rather than the fields.
		FLAG_PENDING = 4611686018427387904L;
		STEP = 1L;
		DELAY_TICKS = 500L;
		MASK_TIME = 4611686018427387903L;
	}

	public void storeAndSchedule(Definition definition, int value) {
		// The live value is written before the node is touched.
		valueSlots[-1932813271 * definition.slotIndex] = value;
		TimedValue node = (TimedValue) nodes.get(definition.slotIndex * -1932813271);
		if (node != null) {
			// node.value is written multiplied by -1664110035744725489L and read multiplied by
			// -8563725990216972049L. A node already holding the sentinel 4611686018427387905L
			// keeps it; any other gets now + 500 with the pending flag set.
			if (4611686018427387905L != -8563725990216972049L * node.value) {
				node.value = (MonotonicClock.currentTime(-270635168) + 500L
							  | 4611686018427387904L) * -1664110035744725489L;
			}
		} else {
			// A slot with no node gets a new one at the sentinel value rather than a computed
			// deadline.
			node = new TimedValue(4611686018427387905L);
			nodes.insertNode(node, definition.slotIndex * -1932813271);
		}
	}

	public int findExpiredIndex(boolean forward, int unused) {
		try {
			// The clock is read once, so every node in one walk is judged against the same time.
			long now = MonotonicClock.currentTime(-270635168);

			// true restarts iteration from the beginning, while false resumes from the table's
			// cursor, continuing past the node the previous call stopped on.
			for (TimedValue node = (TimedValue) (forward ? nodes.startIteration(1764911851) : nodes.advanceCursor((byte) -61));
				 node != null; node = (TimedValue) nodes.advanceCursor((byte) -26)) {
				// A node is due when its masked deadline is below now. Due nodes are released
				// either way, but only a pending one returns, after its live value has been copied
				// into savedValues.
				if ((-8563725990216972049L * node.value & 4611686018427387903L) < now) {
					// a due entry with the pending bit copies the live value into the saved one
					if (0L != (node.value * -8563725990216972049L & 4611686018427387904L)) {
						// The node key, multiplied by 1612878729877807379L, gives the array index.
						int idx = (int) (node.key * 1612878729877807379L);
						savedValues[idx] = valueSlots[idx];
						node.release((byte) 32);
						return idx;
					}

					node.release((byte) 112);
				}
			}

			// Returned once the walk ends without a due pending node.
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.an(" + ')');
		}
	}

	public void resetTables(short unused) {
		try {
			// Only indices whose archiveCache entry is non-null are zeroed, in both arrays.
			// clearTables and reinitTables repeat this exact reset.
			for (int i = 0; i < KeyedState.archiveCache.size(1012302925);
				 i++) {
				if ((TileHelper) KeyedState.archiveCache.get(i, 1258030266)
						!= null) {
					valueSlots[i] = 0;
					savedValues[i] = 0;
				}
			}

			nodes = new NodeHashTable(128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.aj(" + ')');
		}
	}

	@Override
	public int measureHeightLimit(Definition def, int unused) {
		try {
			// Returns the saved value, not the live one; measureHeight and measureContentHeight do
			// the same.
			return savedValues[def.slotIndex * -1932813271];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.d(" + ')');
		}
	}

	@Override
	public void setIntPair(Definition definition, int value, int unused) {
		try {
			// Saved-side write: it stores the value and gives the node a plain deadline of now +
			// 500 without the pending flag. Even a node that was pending becomes plain, so a later
			// scan releases it without copying the live value over this one.
			savedValues[-1932813271 * definition.slotIndex] = value;
			TimedValue node = (TimedValue) nodes.get(-1932813271
													  * definition.slotIndex);
			if (null != node) {
				node.value = (MonotonicClock.currentTime(-270635168) + 500L)
							 * -1664110035744725489L;
			} else {
				node = new TimedValue(MonotonicClock.currentTime(-270635168) + 500L);
				nodes.insertNode(node, definition.slotIndex * -1932813271);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.n(" + ')');
		}
	}

	@Override
	public int measureDepth(FieldReader reader) {
		// Passes the saved value of the reader's current step to getFieldValue and returns the
		// result. measureWidthLimit, measureWidth and measureLines do the same.
		return reader.getFieldValue(savedValues[reader.currentStep.slotIndex * -1932813271],
						1954060);
	}

	@Override
	public int measureWidthLimit(FieldReader reader, int unused) {
		try {
			return reader.getFieldValue(savedValues[reader.currentStep.slotIndex * -1932813271],
							1954060);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.j(" + ')');
		}
	}

	@Override
	public void writeRange(FieldReader reader, int mask, int unused) {
		try {
			try {
				// Read-modify-write: setBits derives a new value from the saved value and mask,
				// and setIntPair stores it with a fresh deadline. A RenderException from setBits
				// leaves the slot unchanged.
				int frame = reader.setBits(savedValues[-1932813271 * reader.currentStep.slotIndex],
									 mask, (byte) 67);
				setIntPair(reader.currentStep, frame, 1140734288);
			} catch (RenderException ignored) {

			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.f(" + ')');
		}
	}

	public int findFreeIndex(boolean backward) {
		// Same walk as findExpiredIndex: true (named backward here) starts from the beginning, and
		// false resumes from the cursor.
		long now = MonotonicClock.currentTime(-270635168);

		for (TimedValue node = (TimedValue) (backward ?
											 nodes.startIteration(2109283400)
													  : nodes.advanceCursor((byte) -82)); node != null;
			 node = (TimedValue) nodes.advanceCursor((byte) -21)) {
			if ((-8563725990216972049L * node.value & 4611686018427387903L) < now) {
				if (0L != (node.value * -8563725990216972049L & 4611686018427387904L)) {
					int idx = (int) (node.key * 1612878729877807379L);
					savedValues[idx] = valueSlots[idx];
					node.release((byte) 90);
					return idx;
				}

				node.release((byte) 101);
			}
		}

		return -1;
	}

	public SlotTable() {
		try {
			nodes = new NodeHashTable(128);
			// Both arrays take archiveCache's size at construction, so a slot index at or beyond
			// that size throws on access.
			valueSlots = new int[KeyedState.archiveCache.size(-142103996)];
			savedValues = new int[KeyedState.archiveCache.size(-1431654592)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.<init>(" + ')');
		}
	}

	@Override
	public void putLong(Definition definition, long value) {
		try {
			// This table holds only ints. Long and object accessors throw, and those with a
			// handler rethrow the exception wrapped.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.w(" + ')');
		}
	}

	@Override
	public void writeIndex(FieldReader reader, int mask) {
		try {
			// Same read-modify-write as writeRange; a RenderException leaves the saved value
			// untouched.
			int slotPair = reader.setBits(savedValues[-1932813271 * reader.currentStep.slotIndex],
									mask, (byte) 0);
			setIntPair(reader.currentStep, slotPair, 1140734288);
		} catch (RenderException ignored) {

		}

	}

	@Override
	public void writeObject(Definition definition, Object value, byte unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.c(" + ')');
		}
	}

	@Override
	public void setLong(Definition definition, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int measureHeight(Definition def) {
		return savedValues[-1932813271 * def.slotIndex];
	}

	@Override
	public int measureWidth(FieldReader reader) {
		return reader.getFieldValue(savedValues[reader.currentStep.slotIndex * -1932813271],
						1954060);
	}

	@Override
	public int measureLines(FieldReader reader) {
		return reader.getFieldValue(savedValues[reader.currentStep.slotIndex * -1932813271],
						1954060);
	}

	@Override
	public void putObject(Definition definition, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int measureContentHeight(Definition def) {
		return savedValues[-1932813271 * def.slotIndex];
	}

	@Override
	public long getLong(Definition definition) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLongValue(Definition definition) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setIntField(Definition definition, int value) {
		// Behaves exactly like setIntPair.
		savedValues[-1932813271 * definition.slotIndex] = value;
		TimedValue node = (TimedValue) nodes.get(-1932813271 * definition.slotIndex);
		if (null != node) {
			node.value = (MonotonicClock.currentTime(-270635168) + 500L) * -1664110035744725489L;
		} else {
			node = new TimedValue(MonotonicClock.currentTime(-270635168) + 500L);
			nodes.insertNode(node, definition.slotIndex * -1932813271);
		}
	}

	@Override
	public void storeLong(Definition definition, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getFlag(Definition definition) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getObject(Definition definition) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object readObject(Definition definition, int unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.z(" + ')');
		}
	}

	public void writeSlotByte(FieldReader reader, int mask, byte unused) {
		try {
			try {
				// Live-side counterpart of writeRange: setBits works on valueSlots, and
				// storeSlotLive marks the slot pending so a later scan copies it into savedValues.
				int slot = reader.setBits(valueSlots[reader.currentStep.slotIndex
											   * -1932813271],
									mask, (byte) 123);
				storeSlotLive(reader.currentStep, slot, (byte) -72);
			} catch (RenderException ignored) {

			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.ax(" + ')');
		}
	}

	@Override
	public void writeRef(Definition definition, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void storeObject(Definition definition, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeFlags(FieldReader reader, int mask) {
		try {
			// Same read-modify-write on savedValues as writeRange.
			int frame = reader.setBits(savedValues[-1932813271 * reader.currentStep.slotIndex],
								 mask, (byte) 30);
			setIntPair(reader.currentStep, frame, 1140734288);
		} catch (RenderException e) {

		}
	}

	@Override
	public long readLong(Definition definition, byte unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.h(" + ')');
		}
	}

	@Override
	public Object getRef(Definition definition) {
		throw new UnsupportedOperationException();
	}

	public void clearTables() {
		for (int i = 0; i < KeyedState.archiveCache.size(-917017478);
			 i++) {
			if ((TileHelper) KeyedState.archiveCache.get(i, 1210146758) != null) {
				valueSlots[i] = 0;
				savedValues[i] = 0;
			}
		}

		nodes = new NodeHashTable(128);
	}

	public void reinitTables() {
		for (int i = 0; i < KeyedState.archiveCache.size(-731559321);
			 i++) {
			if ((TileHelper) KeyedState.archiveCache.get(i, 1310948175) != null) {
				valueSlots[i] = 0;
				savedValues[i] = 0;
			}
		}

		nodes = new NodeHashTable(128);
	}

	public void storeSlotLive(Definition def, int value, byte unused) {
		try {
			// Same scheduling as storeAndSchedule; putSlot, putSlotCopy and putSlotAlt repeat it
			// line for line.
			valueSlots[-1932813271 * def.slotIndex] = value;
			TimedValue timedValue = (TimedValue) nodes.get(def.slotIndex * -1932813271);
			if (timedValue != null) {
				if (4611686018427387905L != -8563725990216972049L * timedValue.value) {
					timedValue.value = (MonotonicClock.currentTime(-270635168) + 500L
										| 4611686018427387904L) * -1664110035744725489L;
				}
			} else {
				timedValue = new TimedValue(4611686018427387905L);
				nodes.insertNode(timedValue, def.slotIndex * -1932813271);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.as(" + ')');
		}
	}

	public void putSlot(Definition def, int value) {
		valueSlots[-1932813271 * def.slotIndex] = value;
		TimedValue temp = (TimedValue) nodes.get(def.slotIndex * -1932813271);
		if (temp != null) {
			if (4611686018427387905L != -8563725990216972049L * temp.value) {
				temp.value = (MonotonicClock.currentTime(-270635168) + 500L
							  | 4611686018427387904L) * -1664110035744725489L;
			}
		} else {
			temp = new TimedValue(4611686018427387905L);
			nodes.insertNode(temp, def.slotIndex * -1932813271);
		}
	}

	public void putSlotCopy(Definition def, int value) {
		valueSlots[-1932813271 * def.slotIndex] = value;
		TimedValue entry = (TimedValue) nodes.get(def.slotIndex * -1932813271);
		if (entry != null) {
			if (4611686018427387905L != -8563725990216972049L * entry.value) {
				entry.value = (MonotonicClock.currentTime(-270635168) + 500L
							   | 4611686018427387904L) * -1664110035744725489L;
			}
		} else {
			entry = new TimedValue(4611686018427387905L);
			nodes.insertNode(entry, def.slotIndex * -1932813271);
		}
	}

	public void putSlotAlt(Definition def, int value) {
		valueSlots[-1932813271 * def.slotIndex] = value;
		TimedValue timedValue = (TimedValue) nodes.get(def.slotIndex * -1932813271);
		if (timedValue != null) {
			if (4611686018427387905L != -8563725990216972049L * timedValue.value) {
				timedValue.value = (MonotonicClock.currentTime(-270635168) + 500L
									| 4611686018427387904L) * -1664110035744725489L;
			}
		} else {
			timedValue = new TimedValue(4611686018427387905L);
			nodes.insertNode(timedValue, def.slotIndex * -1932813271);
		}
	}

	public void readAndStore(FieldReader reader, int mask) {
		try {
			// Same as writeSlotByte: a RenderException leaves the live value and node unchanged.
			int slot = reader.setBits(valueSlots[-1932813271 * reader.currentStep.slotIndex],
								mask, (byte) 31);
			storeSlotLive(reader.currentStep, slot, (byte) -61);
		} catch (RenderException ignored) {

		}
	}

	public void readAndStoreAlt(FieldReader reader, int mask) {
		try {
			int slot = reader.setBits(valueSlots[-1932813271 * reader.currentStep.slotIndex],
								mask, (byte) -80);
			storeSlotLive(reader.currentStep, slot, (byte) -82);
		} catch (RenderException ignored) {

		}
	}

	static final void invokeIndexed(ScriptFrame frame, int unused) {
		try {
			// Pops an object id; its upper bits select the pool entry. Example: id 196613 gives
			// objId >> 16 = 3, so pool[3] is passed to setStringField with the object and frame.
			int objId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition object = DefinitionCache.getObjectById(objId,
																	-897853774);
			int propOffset = objId >> 16;
			ValueType.setStringField(object, ItemCountProvider.pool[propOffset], frame, -1865199848);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.mz(" + ')');
		}
	}

	static final void logString(ScriptFrame scriptContext, int unused) {
		try {
			// The head is moved before indexing, so the popped entry is the former top. A
			// non-String entry raises ClassCastException, which is rethrown wrapped.
			String message = (String) scriptContext.objects[(scriptContext.head -= 909341825) * -894383231];
			Interpolator.addMessage(message, (byte) -9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sc.yq(" + ')');
		}
	}
}
