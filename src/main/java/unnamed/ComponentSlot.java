/*
 * Defines 26 fixed ComponentSlot instances, each tied at creation to one ActionKind: 18 to KIND_A,
 * 6 to KIND_D, and one each to KIND_B and KIND_C. Each slot carries a mutable counter and an
 * optional IndexedLookup target. Every target setter accepts a lookup only when its find result is
 * the slot's own kind, so a slot never holds a target of another kind. The file also holds
 * full-slot array builders, a SubtypeKind list, a display-name formatter for ScheduledTask and
 * script handlers.
 */
package unnamed;

public class ComponentSlot {
	/**
	 * Written through the constant in setCounter and setCounterPair and read through a different
	 * constant. Any new access must use the same pair as the existing code.
	 */
	int counter;
	/**
	 * Fixed at construction; this is the kind every accepted target must report.
	 */
	final ActionKind kind;
	/**
	 * Null until a setter accepts a lookup; the getters return it as is, possibly null.
	 */
	IndexedLookup target;
	public static final ComponentSlot SLOT_15;
	public static final ComponentSlot SLOT_17;
	public static final ComponentSlot SLOT_18;
	public static final ComponentSlot SLOT_19;
	public static final ComponentSlot SLOT_1;
	public static final ComponentSlot SLOT_4;
	public static final ComponentSlot SLOT_3;
	public static final ComponentSlot SLOT_2;
	public static final ComponentSlot SLOT_25;
	public static final ComponentSlot SLOT_22;
	public static final ComponentSlot SLOT_5;
	public static final ComponentSlot SLOT_24;
	public static final ComponentSlot SLOT_20;
	public static final ComponentSlot SLOT_0;
	public static final ComponentSlot SLOT_13;
	public static final ComponentSlot SLOT_6;
	public static final ComponentSlot SLOT_16;
	public static final ComponentSlot SLOT_14;
	public static final ComponentSlot SLOT_10;
	public static final ComponentSlot SLOT_12;
	public static final ComponentSlot SLOT_8;
	public static final ComponentSlot SLOT_11;
	public static final ComponentSlot SLOT_23;
	public static final ComponentSlot SLOT_21;
	public static final ComponentSlot SLOT_9;
	public static final ComponentSlot SLOT_7;

	static {
		// Slot numbers follow creation order, and each array builder lists the slots in that same
		// order, so index i in those arrays holds SLOT_i.
		SLOT_0 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_1 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_2 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_3 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_4 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_5 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_6 = new ComponentSlot(ActionKind.KIND_D);
		SLOT_7 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_8 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_9 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_10 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_11 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_12 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_13 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_14 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_15 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_16 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_17 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_18 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_19 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_20 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_21 = new ComponentSlot(ActionKind.KIND_B);
		SLOT_22 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_23 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_24 = new ComponentSlot(ActionKind.KIND_A);
		SLOT_25 = new ComponentSlot(ActionKind.KIND_C);
	}

	public void setTarget(IndexedLookup lookup) {
		// find's result is compared by reference with the shared ActionKind instances. A mismatch
		// throws before target is touched, so the old target stays.
		if(lookup.find((byte)67) != this.kind) {
			throw new IllegalArgumentException();
		} else {
			this.target = lookup;
		}
	}

	static final void refreshComponent(ScriptFrame frame, int garbage) {
		try {
			ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.dg(").append(')').toString());
		}
	}

	/**
	 * Each builder returns a new array, so callers may reorder or overwrite it without affecting
	 * the slots or other callers.
	 */
	public static ComponentSlot[] getAllSlots() {
		return new ComponentSlot[]{SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10, SLOT_11, SLOT_12, SLOT_13, SLOT_14, SLOT_15, SLOT_16, SLOT_17, SLOT_18, SLOT_19, SLOT_20, SLOT_21, SLOT_22, SLOT_23, SLOT_24, SLOT_25};
	}

	public void setCounterPair(int val, int garbage) {
		try {
			this.counter = val * -1641572493;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.w(").append(')').toString());
		}
	}

	public IndexedLookup getTargetAt(int idx) {
		try {
			return this.target;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.z(").append(')').toString());
		}
	}

	/**
	 * Same check as setTarget. Here, though, the IllegalArgumentException is a RuntimeException
	 * caught below, so callers receive it wrapped by ErrorHandler rather than bare.
	 */
	public void setTargetChecked(IndexedLookup lookup, byte garbage) {
		try {
			if(lookup.find((byte)102) != this.kind) {
				throw new IllegalArgumentException();
			} else {
				this.target = lookup;
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.c(").append(')').toString());
		}
	}

	ComponentSlot(ActionKind kind) {
		try {
			this.kind = kind;
			// -1641572493 is 1 times the write constant, so a fresh slot's counter reads back
			// exactly as it would after setCounter(1).
			this.counter = -1641572493;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.<init>(").append(')').toString());
		}
	}

	public static ComponentSlot[] getAllSlotsList() {
		return new ComponentSlot[]{SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10, SLOT_11, SLOT_12, SLOT_13, SLOT_14, SLOT_15, SLOT_16, SLOT_17, SLOT_18, SLOT_19, SLOT_20, SLOT_21, SLOT_22, SLOT_23, SLOT_24, SLOT_25};
	}

	/**
	 * Reads through the same constant as getCounter and getCounterValue, so all three agree.
	 */
	public int getCounterAt(int idx) {
		try {
			return this.counter * -1621334597;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.h(").append(')').toString());
		}
	}

	public static ComponentSlot[] getAllSlotsArray() {
		return new ComponentSlot[]{SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10, SLOT_11, SLOT_12, SLOT_13, SLOT_14, SLOT_15, SLOT_16, SLOT_17, SLOT_18, SLOT_19, SLOT_20, SLOT_21, SLOT_22, SLOT_23, SLOT_24, SLOT_25};
	}

	public int getCounter() {
		return this.counter * -1621334597;
	}

	public static ComponentSlot[] getAllSlotsCopy() {
		return new ComponentSlot[]{SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10, SLOT_11, SLOT_12, SLOT_13, SLOT_14, SLOT_15, SLOT_16, SLOT_17, SLOT_18, SLOT_19, SLOT_20, SLOT_21, SLOT_22, SLOT_23, SLOT_24, SLOT_25};
	}

	public void setCounter(int counterVal) {
		this.counter = counterVal * -1641572493;
	}

	public static ComponentSlot[] getSlotsFiltered(int filter) {
		try {
			return new ComponentSlot[]{SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10, SLOT_11, SLOT_12, SLOT_13, SLOT_14, SLOT_15, SLOT_16, SLOT_17, SLOT_18, SLOT_19, SLOT_20, SLOT_21, SLOT_22, SLOT_23, SLOT_24, SLOT_25};
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.n(").append(')').toString());
		}
	}

	public IndexedLookup getTarget() {
		return this.target;
	}

	public IndexedLookup getLinkedTarget() {
		return this.target;
	}

	public void assignTarget(IndexedLookup lookup) {
		if(lookup.find((byte)68) != this.kind) {
			throw new IllegalArgumentException();
		} else {
			this.target = lookup;
		}
	}

	public void bindTarget(IndexedLookup lookup) {
		if(lookup.find((byte)100) != this.kind) {
			throw new IllegalArgumentException();
		} else {
			this.target = lookup;
		}
	}

	public int getCounterValue() {
		return this.counter * -1621334597;
	}

	/**
	 * Pops the top object as a CharSequence, passes it through TextCodec.urlEncode and writes the
	 * result into the same slot, so the stack depth ends where it began. A non-CharSequence entry
	 * fails the cast and is wrapped below.
	 */
	static final void castSequenceToString(ScriptFrame frame, int garbage) {
		try {
			CharSequence sequence = (CharSequence)frame.objects[(frame.head -= 909341825) * -894383231];
			// head is moved back up before the write, and the -1 turns the new head into the index
			// just popped.
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = TextCodec.urlEncode(sequence, (byte)67);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.ahr(").append(')').toString());
		}
	}

	/**
	 * Returns a new array of 15 SubtypeKind constants in this exact order, which is neither
	 * numeric nor alphabetical; callers that index into it depend on that order.
	 */
	public static SubtypeKind[] getSubtypeKinds(byte garbage) {
		try {
			return new SubtypeKind[]{SubtypeKind.KIND_3, SubtypeKind.KIND_5_B, SubtypeKind.KIND_NEG1, SubtypeKind.KIND_8, SubtypeKind.KIND_6, SubtypeKind.KIND_21, SubtypeKind.KIND_10, SubtypeKind.KIND_NEG1_B, SubtypeKind.KIND_18, SubtypeKind.KIND_7, SubtypeKind.KIND_7_B, SubtypeKind.KIND_2, SubtypeKind.KIND_7_C, SubtypeKind.KIND_5, SubtypeKind.KIND_9};
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.n(").append(')').toString());
		}
	}

	/**
	 * Picks one of four forms, depending on which of title and status are non-null and non-empty.
	 * Parts are joined with separators looked up in CopySource.StringTable for client.language.
	 * For name N, title T and no status, the result is N, a separator, then T; with neither title
	 * nor status it is N alone.
	 */
	static String buildDisplayName(ScheduledTask task, byte garbage) {
		try {
			if(null != task.status && task.status.length() != 0) {
				// With a status present, a title goes between two different table strings; without
				// a title, a third string joins the name and status directly.
				return null != task.title && task.title.length() > 0?task.name + CopySource.StringTable.get(client.language, 1867059062) + task.title + CopySource.StringTable.get(client.language, 1125428333) + task.status:task.name + CopySource.StringTable.get(client.language, 1153356638) + task.status;
			} else {
				return task.title != null && task.title.length() > 0?task.name + CopySource.StringTable.get(client.language, 1456275967) + task.title:task.name;
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yq.bg(").append(')').toString());
		}
	}
}
