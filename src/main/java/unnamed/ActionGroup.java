/*
 * Decodes a list of typed actions from a buffer and later replays them against a SortedTable. The
 * constructor prepares the list and calls decodeActions, which reads an 8-byte little-endian id, a
 * big-endian int of flags, then one-byte type codes ended by zero; each code picks a Codec
 * subclass that reads its own fields and is appended in stream order. The run methods go on only
 * when the stored id and flags, scaled by fixed multipliers, equal the table's cachedLong and
 * revision scaled likewise. They then process every action in list order and advance the table's
 * revision.
 */
package unnamed;

public class ActionGroup {

	/**
	 * Held in scaled form; every run method compares it against the table's cachedLong.
	 */
	long sequenceId;

	/**
	 * Compared against the table's revision, which each successful run changes.
	 */
	int flags;

	/**
	 * Decoded actions in stream order; run methods process them in this order.
	 */
	LinkList actions;

	/**
	 * Wire codes for action types; zero is never used because it ends the stream in both decode
	 * loops.
	 */
	static final int TYPE_ONE = 1;

	static final int TYPE_TWO = 2;

	static final int TYPE_THREE = 3;

	static final int TYPE_FOUR = 4;

	static final int TYPE_FIVE = 5;

	static final int TYPE_SIX = 6;

	static final int TYPE_SEVEN = 7;

	static final int TYPE_EIGHT = 8;

	static final int TYPE_NINE = 9;

	static final int TYPE_TEN = 10;

	static final int TYPE_ELEVEN = 11;

	static final int TYPE_TWELVE = 12;

	static final int TYPE_THIRTEEN = 13;

	static final int TYPE_FOURTEEN = 14;

	protected static DrawingHelper sharedHandle;

	static int counter;

	/**
	 * Throws before any action runs when either check fails, so a mismatched table is left
	 * untouched.
	 */
	public void runActions(SortedTable ctx) {
		if (this.sequenceId * 3209318394045356447L != ctx.cachedLong * -5256624473174685475L || this.flags * 1543654137 != 303992675 * ctx.revision) {
			throw new RuntimeException("");
		}
		// Walks from the first node through the forward cursor until null; an empty group still
		// passes the check and bumps the revision.
		for (Codec action = (Codec) actions.firstNode((byte) -95); action != null; action = (Codec) actions.takeForwardCursor((byte) 24)) {
			action.process(ctx, (byte) 86);
		}
		// Changing the revision afterwards means the flags check no longer holds for this group on
		// this table, so a second run throws.
		ctx.revision += 2007984715;
	}

	/**
	 * Same decoding as decodeActions but without the error wrapping; the constructor calls
	 * decodeActions instead.
	 */
	void readActions(BufferHolder buf) {
		this.sequenceId = buf.readLongLE((byte) -1) * -7159800463369338273L;
		this.flags = buf.readIntBE(701141207) * 1145984841;
		// A zero byte ends the list; any code outside 1 to 14 throws, leaving earlier actions
		// appended.
		for (int type = buf.readUnsignedByte((byte) 1); type != 0; type = buf.readUnsignedByte((byte) 1)) {
			Codec action;
			if (type == TYPE_THREE) {
				action = new TaggedFieldCodec(this);
			} else if (TYPE_ONE == type) {
				action = new SeededFieldCodec(this);
			} else if (type == TYPE_THIRTEEN) {
				action = new LeveledFieldCodec(this);
			} else if (TYPE_FOUR == type) {
				action = new ChannelFieldCodec(this);
			} else if (type == TYPE_SIX) {
				action = new IntValueOp(this);
			} else if (TYPE_FIVE == type) {
				action = new IndexedFieldCodec(this);
			} else if (type == TYPE_TWO) {
				action = new ModeFieldCodec(this);
			} else if (type == TYPE_SEVEN) {
				action = new RectFieldCodec(this);
			} else if (type == TYPE_FOURTEEN) {
				action = new BoolIntSetting(this);
			} else if (type == TYPE_EIGHT) {
				action = new PairValueOp(this);
			} else if (type == TYPE_NINE) {
				action = new DurationFieldCodec(this);
			} else if (type == TYPE_TEN) {
				action = new TextFieldCodec(this);
			} else if (type == TYPE_ELEVEN) {
				action = new RectSetting(this);
			} else {
				if (TYPE_TWELVE != type) {
					throw new RuntimeException("");
				}

				action = new StringValueOp(this);
			}

			// Each action reads its own fields right after its type byte, so the next type byte is
			// found only once decode has consumed exactly its share.
			action.decode(buf, (byte) 1);
			this.actions.appendNode(action, -370321049);
		}

	}

	/**
	 * The list must exist before decoding because decodeActions appends to it; failures are
	 * rethrown wrapped with a tag naming this constructor.
	 */
	public ActionGroup(BufferHolder buf) {
		try {
			this.flags = -1145984841;
			this.actions = new LinkList();
			this.decodeActions(buf, 334538218);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jn.<init>(" + ')');
		}
	}

	/**
	 * Same checks and order as runActions, with failures rethrown through ErrorReporter.wrap; the
	 * int argument is not read.
	 */
	public void runActionsChecked(SortedTable ctx, int i) {
		try {
			if (this.sequenceId * 3209318394045356447L != ctx.cachedLong * -5256624473174685475L || this.flags * 1543654137 != 303992675 * ctx.revision) {
				throw new RuntimeException("");
			}
			for (Codec action = (Codec) actions.firstNode((byte) -98); action != null; action = (Codec) actions.takeForwardCursor((byte) 111)) {
				action.process(ctx, (byte) 33);
			}
			ctx.revision += 2007984715;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jn.h(" + ')');
		}
	}

	/**
	 * Behaves exactly like runActions.
	 */
	public void runActionsQuiet(SortedTable ctx) {
		if (this.sequenceId * 3209318394045356447L != ctx.cachedLong * -5256624473174685475L || this.flags * 1543654137 != 303992675 * ctx.revision) {
			throw new RuntimeException("");
		}
		for (Codec action = (Codec) actions.firstNode((byte) -91); action != null; action = (Codec) actions.takeForwardCursor((byte) 93)) {
			action.process(ctx, (byte) -31);
		}
		ctx.revision += 2007984715;
	}

	/**
	 * Behaves exactly like runActions, including throwing on a mismatch.
	 */
	public void runActionsSafe(SortedTable ctx) {
		if (this.sequenceId * 3209318394045356447L != ctx.cachedLong * -5256624473174685475L || this.flags * 1543654137 != 303992675 * ctx.revision) {
			throw new RuntimeException("");
		}
		for (Codec action = (Codec) actions.firstNode((byte) -82); action != null; action = (Codec) actions.takeForwardCursor((byte) 112)) {
			action.process(ctx, (byte) 48);
		}
		ctx.revision += 2007984715;
	}

	/**
	 * Reads the header and actions and wraps any failure; the int argument is not read.
	 */
	void decodeActions(BufferHolder buf, int i) {
		try {
			this.sequenceId = buf.readLongLE((byte) -67) * -7159800463369338273L;
			this.flags = buf.readIntBE(-284610868) * 1145984841;
			for (int type = buf.readUnsignedByte((byte) 1); type != 0; type = buf.readUnsignedByte((byte) 1)) {
				Codec action;
				if (type == TYPE_THREE) {
					action = new TaggedFieldCodec(this);
				} else if (TYPE_ONE == type) {
					action = new SeededFieldCodec(this);
				} else if (type == TYPE_THIRTEEN) {
					action = new LeveledFieldCodec(this);
				} else if (TYPE_FOUR == type) {
					action = new ChannelFieldCodec(this);
				} else if (type == TYPE_SIX) {
					action = new IntValueOp(this);
				} else if (TYPE_FIVE == type) {
					action = new IndexedFieldCodec(this);
				} else if (type == TYPE_TWO) {
					action = new ModeFieldCodec(this);
				} else if (type == TYPE_SEVEN) {
					action = new RectFieldCodec(this);
				} else if (type == TYPE_FOURTEEN) {
					action = new BoolIntSetting(this);
				} else if (type == TYPE_EIGHT) {
					action = new PairValueOp(this);
				} else if (type == TYPE_NINE) {
					action = new DurationFieldCodec(this);
				} else if (type == TYPE_TEN) {
					action = new TextFieldCodec(this);
				} else if (type == TYPE_ELEVEN) {
					action = new RectSetting(this);
				} else {
					if (TYPE_TWELVE != type) {
						throw new RuntimeException("");
					}

					action = new StringValueOp(this);
				}

				action.decode(buf, (byte) 1);
				this.actions.appendNode(action, -39875149);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jn.n(" + ')');
		}

	}

	/**
	 * Pops an id off the frame's int stack and pushes the value Defaults.instance gives for it, so
	 * stack depth is unchanged.
	 */
	static final void pushEnumValue(ScriptFrame frame, short s) {
		try {
			int enumId = frame.flags[(frame.objectCount -= -713281601) * 362790975];

			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Defaults.instance.getValue(enumId, 187377622);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jn.um(" + ')');
		}
	}

}
