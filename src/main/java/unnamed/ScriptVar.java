/*
 * Holds a value, text and type for a script variable, and hosts static script operations on
 * ScriptFrame. Each handler pops its int operands off frame.flags through the encoded objectCount
 * and, where it yields a result, pushes it back, so each needs enough operands already on the
 * stack. readVarLength reads a 2-bit selector and then 0, 5, 8 or 11 more bits.
 */
package unnamed;

public class ScriptVar {

	public int value;

	public String text;

	public byte type;

	ScriptVar() {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.<init>(" + ')');
		}
	}

	static final void dispatchInterface(ScriptFrame frame, int i) {
		try {
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];

			// The pool entry is chosen by the upper bits of the id, id >> 16.
			MapObjectRenderer.setBooleanFromStack(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 1893379592);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.dd(" + ')');
		}
	}

	/**
	 * For selector 2 followed by bits 00001010 it returns 10; selector 0 reads nothing more and
	 * returns 0, and the largest possible result is 2047.
	 */
	static int readVarLength(BitBuffer r, int i) {
		try {
			int kind = r.readBits(2, -347716982);
			int result;

			if (0 == kind) {
				result = 0;
			} else if (1 == kind) {
				result = r.readBits(5, -1645018509);
			} else if (2 == kind) {
				result = r.readBits(8, -1130209130);
			} else {
				result = r.readBits(11, -854283298);
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.z(" + ')');
		}
	}

	static final void pushItemCount(ScriptFrame frame, int i) {
		try {
			int objectId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition def = DefinitionCache.getObjectById(objectId, -897853774);

			// Replaces the popped object id with the definition's scaled slotCount.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -875755597 * def.slotCount;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.sb(" + ')');
		}
	}

	static final void pushVarValue(ScriptFrame frame, int i) {
		try {
			int varIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975];

			// Replaces the popped index with the type of that network entry; an index out of range
			// throws.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.network.entries[varIndex].type;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.aar(" + ')');
		}
	}

	/**
	 * Replaces any earlier sessionState; the values array is sized by the loaded definition's
	 * length and starts all zero.
	 */
	static final void createArrayState(ScriptFrame frame, int i) {
		try {
			frame.sessionState = new ConfigRef();
			frame.sessionState.id = frame.flags[(frame.objectCount -= -713281601) * 362790975] * 494543079;
			frame.sessionState.definition = WorkerQueue.sharedLoader.load(730657495 * frame.sessionState.id, 667039127);
			frame.sessionState.values = new int[frame.sessionState.definition.getLength(57041914)];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.aek(" + ')');
		}
	}

	static final void applyTeleportTarget(ScriptFrame frame, int i) {
		try {
			// packed as level (2 bits), x (14 bits) and y (14 bits)
			int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			LayoutData layout = ColourChannelSource.getDefaultAmp(2090193509);

			// For packed = (1 << 28) | (3200 << 14) | 3200 the call receives level 1, x 3200, y
			// 3200; the view resets only when a layout exists and the call returns true.
			if (null != layout && layout.applyRangeChecked(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ScriptVars.coordBuffer, (byte) -1)) {
				TileGroup.resetView(ScriptVars.coordBuffer[1], ScriptVars.coordBuffer[2], (byte) -107);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jl.agp(" + ')');
		}

	}
}
