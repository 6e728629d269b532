/*
 * Defines 23 tier constants, each holding a scaled id and a scaled category, and exposes the id
 * through four IntSource getters. Static range checks compare a raw value against the ids of
 * chosen tiers. The remaining members are script handlers that pop arguments from
 * ScriptFrame.flags and push results, plus helpers that queue a widget event, list LongIntSorter
 * variants and reset input state on member worlds.
 */
package unnamed;

public class Settings implements IntSource {

	/**
	 * Tiers are built as (id, category). Ids run 0 to 22 with no repeats, and the category groups
	 * them: 0 for ids 0–3, 1 for 4–8, 2 for 9–21 and 3 for 22.
	 */
	public static final Settings TIER_1 = new Settings(1, 0);
	public static final Settings TIER_8 = new Settings(8, 1);
	public static final Settings TIER_3 = new Settings(3, 0);
	public static final Settings TIER_9 = new Settings(9, 2);
	public static final Settings TIER_4;
	public static final Settings TIER_2;
	public static final Settings TIER_6;
	public static final Settings TIER_7;
	static final Settings TIER_15;
	static final Settings TIER_12;
	public static final Settings TIER_5 = new Settings(5, 1);
	public static final Settings TIER_13;
	static final Settings TIER_18;
	static final Settings TIER_16;
	static final Settings TIER_17;
	static final Settings TIER_14;
	static final Settings TIER_19;
	static final Settings TIER_20;
	static final Settings TIER_21;
	public static final Settings TIER_10;
	public static final Settings TIER_0;
	public static final Settings TIER_22;
	public static final Settings TIER_11;
	public final int category;
	public final int code;

	public static Settings[] listTiers() {
		// Returns a new 23-element array in a fixed non-numeric order starting with TIER_22.
		// listTiers, copyTiers and allTiers all build this same order.
		return new Settings[]{TIER_22, TIER_19, TIER_9, TIER_3, TIER_10, TIER_6, TIER_1, TIER_21, TIER_14, TIER_11, TIER_17, TIER_15, TIER_20, TIER_0, TIER_4, TIER_2, TIER_8, TIER_16, TIER_7, TIER_18, TIER_13, TIER_5, TIER_12};
	}

	static {
		// The remaining tiers are assigned here, after the inline ones. The array builders read
		// all 23 fields, so calling them during class initialisation before this block runs would
		// yield nulls.
		TIER_4 = new Settings(4, 1);
		TIER_2 = new Settings(2, 0);
		TIER_6 = new Settings(6, 1);
		TIER_7 = new Settings(7, 1);
		TIER_15 = new Settings(15, 2);
		TIER_12 = new Settings(12, 2);
		TIER_13 = new Settings(13, 2);
		TIER_18 = new Settings(18, 2);
		TIER_16 = new Settings(16, 2);
		TIER_17 = new Settings(17, 2);
		TIER_14 = new Settings(14, 2);
		TIER_19 = new Settings(19, 2);
		TIER_20 = new Settings(20, 2);
		TIER_21 = new Settings(21, 2);
		TIER_10 = new Settings(10, 2);
		TIER_0 = new Settings(0, 0);
		TIER_22 = new Settings(22, 3);
		TIER_11 = new Settings(11, 2);
	}

	public static Settings[] copyTiers() {
		return new Settings[]{TIER_22, TIER_19, TIER_9, TIER_3, TIER_10, TIER_6, TIER_1, TIER_21, TIER_14, TIER_11, TIER_17, TIER_15, TIER_20, TIER_0, TIER_4, TIER_2, TIER_8, TIER_16, TIER_7, TIER_18, TIER_13, TIER_5, TIER_12};
	}

	public static Settings[] allTiers() {
		return new Settings[]{TIER_22, TIER_19, TIER_9, TIER_3, TIER_10, TIER_6, TIER_1, TIER_21, TIER_14, TIER_11, TIER_17, TIER_15, TIER_20, TIER_0, TIER_4, TIER_2, TIER_8, TIER_16, TIER_7, TIER_18, TIER_13, TIER_5, TIER_12};
	}

	Settings(int id, int category) {
		try {
			// The id is stored multiplied by -2138323245. Every reader multiplies code by
			// 1885372763 before use, and the range checks compare against that product.
			this.code = -2138323245 * id;
			this.category = category * 786938441;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.<init>(" + ')');
		}
	}

	@Override
	public int getValue() {
		// getValue, getCount, getLevel and getIndex all return this same product.
		return 1885372763 * this.code;
	}

	@Override
	public int getCount() {
		return 1885372763 * this.code;
	}

	static boolean isMidRange(int tierVal) {
		// Inclusive range from the TIER_4 product to the TIER_8 product; isMidRangeAlt applies the
		// identical test.
		return tierVal >= TIER_4.code * 1885372763 && tierVal <= TIER_8.code * 1885372763;
	}

	@Override
	public int getLevel() {
		return 1885372763 * this.code;
	}

	@Override
	public int getIndex(byte unused) {
		try {
			return 1885372763 * this.code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.h(" + ')');
		}
	}

	static final void copyFromStack(ScriptFrame ctx, int unused) {
		try {
			// Reads indices at position offsets[1386454669 * seed] and pushes it onto flags.
			ctx.flags[(ctx.objectCount -= 713281601) * 362790975 - 1] = ctx.indices[ctx.offsets[1386454669 * ctx.seed]];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.aw(" + ')');
		}
	}

	static final void invokeMenuAction(ObjectDefinition def, ScriptContext ctx,
									   ScriptFrame frame, short unused) {
		try {
			// Two pops, each adjusting objectCount and then indexing without the -1 that pushes
			// use. The first popped entry is the value and the second is the slot.
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Only slots 1 to 10 are written, shifted to a 0-based index. For example, slot 3
			// stores the value at index 2, while 0 or 11 are ignored without error.
			if (slot >= 1 && slot <= 10) {
				def.setIntArray(slot - 1, value, 393776339);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.jx(" + ')');
		}
	}

	public static boolean isWideRange(int tierVal) {
		// Inclusive range from the TIER_12 product to the TIER_17 product.
		return tierVal >= TIER_12.code * 1885372763 && tierVal <= TIER_17.code * 1885372763;
	}

	public static boolean isSpecial(int tierVal) {
		// && binds before ||, so this is true for the TIER_0 to TIER_3 range or for exactly the
		// TIER_9 value.
		return tierVal >= TIER_0.code * 1885372763 && tierVal <= TIER_3.code * 1885372763 || tierVal == 1885372763 * TIER_9.code;
	}

	static final void pushFieldValue(ScriptFrame frame, int unused) {
		try {
			// Pops an object id, resolves its definition, and pushes animOffsetD multiplied by
			// -548938847.
			ObjectDefinition def = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -548938847 * def.animOffsetD;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.rp(" + ')');
		}
	}

	static final void pushFlag(ScriptFrame frame, int unused) {
		try {
			int activeFlag = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Pops a player index and pushes 1 when that player is visible, else 0. An index
			// outside players or an empty entry raises an exception that is rethrown wrapped.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.players[activeFlag].visible ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.yu(" + ')');
		}
	}

	public static void dispatchWidget(int id, int unused) {
		try {
			// Looks up or creates the pending event of type 23 keyed by id, then queues it
			// delayed.
			PendingEvent.lookupOrCreate(23, id).queueDelayed((byte) 115);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.r(" + ')');
		}
	}

	static final void pushCharCheck(ScriptFrame frame, int unused) {
		try {
			int ch = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The cast to char keeps only the low 16 bits of the popped value before the letter
			// test.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScreenMode.isAsciiLetter((char) ch, (short) 3050) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.ack(" + ')');
		}
	}

	static boolean isMidRangeAlt(int tierVal) {
		return tierVal >= TIER_4.code * 1885372763 && tierVal <= TIER_8.code * 1885372763;
	}

	public static LongIntSorter[] getVariants(short unused) {
		try {
			// Builds a new five-element array on each call.
			return new LongIntSorter[]{LongIntSorter.TIER_N,
									   LongIntSorter.TIER_H,
									   LongIntSorter.TIER_W,
									   LongIntSorter.TIER_Z,
									   LongIntSorter.TIER_C};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.n(" + ')');
		}
	}

	static final void discardLocal(ScriptFrame ctx, int unused) {
		try {
			// Moves the object-stack head back one step without reading, which drops the top
			// object entry.
			ctx.head -= 909341825;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.aq(" + ')');
		}
	}

	static void clearSessionState(int unused) {
		try {
			// Acts only on member worlds, where tables are loaded if InputState.lines is still
			// null, then input is marked active and its counter reset to zero. On other worlds
			// nothing changes.
			if (RenderTarget2.isMemberWorld((byte) -98)) {
				if (null == InputState.lines) {
					StaticLoader.loadTables(1256462605);
				}

				InputState.active = true;
				InputState.counter = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.h(" + ')');
		}
	}
}
