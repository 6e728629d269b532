/*
 * Layout variant that stores one slot value and answers Category.SEPTENARY from all four category
 * getters. Two of its static helpers read from or write to a ScriptFrame, and two others look up
 * or create a PendingEvent and update it.
 */
package unnamed;

public class OpcodeHandler extends LayoutVariant {
	/** The cache archive FieldDecoder opens for this at start-up. */
	public static Archive archive;
	public final int slot;


	static boolean debugEnabled = false;

	@Override
	public Category getSecondary() {
		return Category.SEPTENARY;
	}

	@Override
	public Category getByIndex(int unused) {
		try {
			return Category.SEPTENARY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.h(" + ')');
		}
	}

	OpcodeHandler(int id, Justification justification, Alignment alignment, int originX, int originY, int slot) {
		super(id, justification, alignment, originX, originY);
		try {
			this.slot = -45799799 * slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.<init>(" + ')');
		}
	}

	@Override
	public Category getFallback() {
		return Category.SEPTENARY;
	}

	@Override
	public Category getPrimary() {
		return Category.SEPTENARY;
	}

	static final void pushIsEnabled(ScriptFrame frame, byte unused) {
		try {
			// Writes 1 when flagSource's value is non-zero and 0 otherwise, at the flags index one
			// below the updated objectCount.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.flagSource.getValue((byte)1) != 0 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.ath(" + ')');
		}
	}

	static final void runOp(ScriptFrame frame, int unused) {
		try {
			// Reads an object id from flags at the position given by the updated objectCount,
			// resolves it through DefinitionCache, and hands that definition, with the same frame,
			// to executeOpcode.
			BufferedStreamWriter.executeOpcode(DefinitionCache.getObjectById(frame.flags[362790975 * (frame.objectCount -= -713281601)], -897853774), frame, 1976685810);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.jv(" + ')');
		}
	}

	public static void queueCommand(Definition def, int unused) {
		try {
			// The event of kind 1 is keyed by the definition's slotIndex, read through its
			// multiplier.
			PendingEvent.lookupOrCreate(1, -1932813271 * def.slotIndex).queueDelayed((byte) 91);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.z(" + ')');
		}
	}

	static void applyCounter(int id, int value, int unused) {
		try {
			// markLinked runs before value is stored; when an event of kind 16 with this id
			// already exists, its value is overwritten.
			PendingEvent command = PendingEvent.lookupOrCreate(16, id);
			command.markLinked((byte)57);
			command.value = value * 1691703657;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.ai(" + ')');
		}
	}
}
