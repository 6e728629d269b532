/*
 * A read-only FieldAccessor over a SortedTable. Each lookup key ORs client.configScope.id, scaled
 * and shifted left 16, with the definition's scaled slotIndex. Int and long reads fall back to the
 * definition's default value when the table has no entry. String reads first require the STRING
 * template. The FieldReader methods resolve an int for the reader's currentStep and pass it to
 * getFieldValue. Every write method throws UnsupportedOperationException, some after wrapping it
 * through ExceptionWrapper.wrap. Static helpers below move values between a ScriptFrame's flags
 * array and other state.
 */
package unnamed;

public class PixelEncoder implements FieldAccessor {

	/**
	 * Backing table for every read; set once by the constructor.
	 */
	SortedTable store;

	@Override
	public int measureContentHeight(Definition o) {
		// Scope and slot combine into one int key, so the same slotIndex under another
		// configScope.id reads a different entry.
		Integer value = this.store.getIntObject((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex, 1350957143);
		// A missing entry returns the definition's default. The cast throws ClassCastException if
		// that default is not an Integer.
		if (value == null)
			return (Integer) o.getDefaultValue((short) 339);
		else
			return (int) value;
	}

	public static short[][] shortGrid;

	@Override
	public int measureHeightLimit(Definition o, int a) {
		try {
			Integer value = this.store.getIntObject((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex, 666497343);
			if (value == null)
				return (Integer) o.getDefaultValue((short) 339);
			else
				return (int) value;
		} catch (RuntimeException e) {
			// Any RuntimeException from the lookup or the default cast is rethrown through
			// ExceptionWrapper.wrap with a tag naming this method.
			throw ExceptionWrapper.wrap(e, "uc.d(" + ')');
		}
	}

	@Override
	public long readLong(Definition o, byte a) {
		try {
			// Same key as the int reads, but looked up in the long values. A null result falls
			// back to the default cast to Long.
			Long value = this.store.getLongValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex, -1120393250);
			if (value == null)
				return (Long) o.getDefaultValue((short) 339);
			else
				return (long) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.h(" + ')');
		}
	}

	/** The minimap dot sprites: 0 tile marker, 1 npc, 2 player, 3 friend, 4 team, 5 clan member, 6 highlighted, 7 marked. */
	static Sprite[] slotTypes;
	public static RenderContext3 defaultCodec;
	public static Sprite sprite;
	/** The menu frame's bottom-right corner: the bottom-left corner sprite mirrored. */
	static Sprite slotFactory;

	@Override
	public int measureDepth(FieldReader fieldReader) {
		// Two steps: the int stored for the reader's current step definition becomes the argument
		// to getFieldValue on the same reader.
		return fieldReader.getFieldValue(measureHeightLimit(fieldReader.currentStep, -1472238494), 1954060);
	}

	@Override
	public void writeObject(Definition o, Object a, byte b) {
		try {
			// Thrown inside the try, so callers receive whatever ExceptionWrapper.wrap produces
			// rather than the bare exception.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.c(" + ')');
		}
	}

	@Override
	public int measureHeight(Definition o) {
		Integer value = this.store.getIntObject((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex, 1998213638);
		if (value == null)
			return (Integer) o.getDefaultValue((short) 339);
		else
			return (int) value;
	}

	@Override
	public long getLongValue(Definition o) {
		Long value = this.store.getLongValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex,
				-1120393250);
		if (value == null)
			return (Long) o.getDefaultValue((short) 339);
		else
			return (long) value;
	}

	@Override
	public void putLong(Definition o, long a) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.w(" + ')');
		}
	}

	@Override
	public void writeRange(FieldReader fieldReader, int a, int b) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.f(" + ')');
		}
	}

	@Override
	public void putObject(Definition o, Object a) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The wrap here only matters if assignment fails. Every read in this class depends on this
	 * table being non-null.
	 */
	PixelEncoder(SortedTable sortedTable) {
		try {
			this.store = sortedTable;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.<init>(" + ')');
		}
	}

	@Override
	public int measureWidth(FieldReader fieldReader) {
		return fieldReader.getFieldValue(measureHeightLimit(fieldReader.currentStep, 1485554198), 1954060);
	}

	@Override
	public int measureLines(FieldReader fieldReader) {
		return fieldReader.getFieldValue(measureHeightLimit(fieldReader.currentStep, -1276502000), 1954060);
	}

	@Override
	public int measureWidthLimit(FieldReader fieldReader, int a) {
		try {
			return fieldReader.getFieldValue(measureHeightLimit(fieldReader.currentStep, 902750076), 1954060);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.j(" + ')');
		}
	}

	@Override
	public void setIntField(Definition o, int a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLong(Definition o) {
		Long value = this.store.getLongValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex,
				-1120393250);
		if (value == null)
			return (Long) o.getDefaultValue((short) 339);
		else
			return (long) value;
	}

	@Override
	public Object readObject(Definition o, int a) {
		try {
			// Non-string definitions are rejected before any lookup. Unlike the int and long
			// reads, a missing string is returned as-is with no default substituted.
			if (ConfigTemplate.STRING != o.template)
				throw new IllegalArgumentException("");
			return this.store.getStringValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex,
					1126131590);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.z(" + ')');
		}
	}

	@Override
	public void setLong(Definition o, long a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void storeLong(Definition o, long a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getFlag(Definition o) {
		if (ConfigTemplate.STRING != o.template)
			throw new IllegalArgumentException("");
		return this.store.getStringValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex, 6253973);
	}

	@Override
	public Object getObject(Definition o) {
		if (ConfigTemplate.STRING != o.template)
			throw new IllegalArgumentException("");
		return this.store.getStringValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex,
				734494763);
	}

	@Override
	public Object getRef(Definition o) {
		if (ConfigTemplate.STRING != o.template)
			throw new IllegalArgumentException("");
		return this.store.getStringValue((-2120847917 * client.configScope.id << 16) | -1932813271 * o.slotIndex,
				575466882);
	}

	@Override
	public void writeRef(Definition o, Object a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setIntPair(Definition o, int a, int b) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.n(" + ')');
		}
	}

	@Override
	public void storeObject(Definition o, Object a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeFlags(FieldReader fieldReader, int a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeIndex(FieldReader fieldReader, int a) {
		throw new UnsupportedOperationException();
	}

	static final void pushByteOperands(ObjectDefinition def,
			ScriptContext context, ScriptFrame frame, byte b) {
		try {
			// The stack counter is moved by a fixed step, then scaled again to get the index of
			// the first of two adjacent entries.
			frame.objectCount -= -1426563202;
			int part1 = frame.flags[frame.objectCount * 362790975];
			// The cast keeps only the low 8 bits, e.g. 300 becomes 44 and -1 stays -1.
			byte lowByte = (byte) part1;
			int part2 = frame.flags[frame.objectCount * 362790975 + 1];
			byte highByte = (byte) part2;
			// Each truncated value is wrapped in its own one-element array before being handed to
			// storeFrame together with the frame.
			DualStateSetting.storeFrame(def, 10, new byte[] { lowByte }, new byte[] { highByte }, frame, 2127024656);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.kq(" + ')');
		}
	}

	static final void invokeAndPop(ScriptFrame frame, byte b) {
		try {
			// The popped entry is read only after the counter moves, so the index reflects the
			// adjusted count.
			frame.objectCount -= -713281601;
			int value = frame.flags[frame.objectCount * 362790975];
			// The variable is updated before ObfuscatedLauncherUtil.saveConfigFile runs, so processing sees the new
			// value.
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.keyOption, value, (short) 28870);
			int let = 2124858372;
			ObfuscatedLauncherUtil.saveConfigFile();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.anj(" + ')');
		}
	}

	static final void pushConstant(ScriptFrame frame, int b) {
		try {
			// The step is the negation of the one in invokeAndPop, so the counter moves the
			// opposite way. The write then lands one slot below the scaled count.
			frame.objectCount -= 713281601;
			int value = ScriptVars.loopCounter * -1576325327;
			frame.flags[-1 + frame.objectCount * 362790975] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.arw(" + ')');
		}
	}

	static boolean isSpecialOpcode(int opcode, int a) {
		try {
			// True only for opcodes 1, 3, 5, 7, 17 and 19. For example, 4 or 18 returns false. The
			// second parameter plays no part in the result.
			return 19 == opcode || 7 == opcode || 17 == opcode ||
					opcode == 3 || opcode == 1 || opcode == 5;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uc.en(" + ')');
		}
	}
}
