/*
 * Implements script interpreter operations that take a Script definition id from the frame's int
 * stack (frame.flags), look the definition up in ScriptEngine.sharedRegistry and put a field, an
 * array length, an indexed element or a requirement check result back on the int stack or on the
 * object stack (frame.objects). Most ops use one of three stack shapes: read the top slot and
 * overwrite it in place; pop the id and push the result into the same slot; or read two operands,
 * write the result into the lower slot and drop the upper one. Each requirement check is evaluated
 * against the shared Defaults.variables and stored as 1 for true or 0 for false. The file also
 * holds three helpers that do not touch the stacks: a byte-to-char decoder, a native library file
 * name builder and a reset of map and font state.
 */
package unnamed;

/**
 * Holds only static members; its constructor always throws, so every op is reached through the
 * class and never through an instance.
 */
public final class ScriptOps9 {
	/** The sprite pixel source FieldDecoder builds at start-up. */
	public static SpritePixelSource pixelSource;
	static ResourceHandle resourceHandle;
	public static ClientHandle clientHandle;

	/**
	 * Int stack: pops a def ref, pushes the length of its conditionIds (0 when absent).
	 */
	static void pushYLength(ScriptFrame frame) {
		// The counter is adjusted inside the index expression before the read, so the id comes
		// from the slot being popped; the next statement adjusts it back and writes one slot
		// below, which puts the length into that same slot.
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		// A null conditionIds gives 0, so a script sees an absent list and an empty one alike; a
		// list of three ids gives 3.
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.conditionIds == null ? 0 : def.conditionIds.length;
	}

	/**
	 * Int stack: replaces a def ref with its {@code meetsAnyVarCheck} result for a fixed ctx.
	 */
	static void pushTestR(ScriptFrame frame) {
		// The counter is not changed: the id is read from the top slot and the 1 or 0 result
		// overwrites it.
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsAnyVarCheck(Defaults.variables, -351940784) ? 1 : 0;
	}

	/**
	 * Pops a def ref and an index, pushes the skill name at that index onto the object stack.
	 */
	static void storeIndexedX(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// The string goes on the object stack while the index is still read from the int stack, so
		// this push must come before the next line releases the two int operands; the index must
		// lie within skillNames.
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.skillNames[frame.flags[frame.objectCount * 362790975 - 1]];
		// Drops both int operands at once; this step is twice the single-slot step used by the
		// one-operand ops.
		frame.objectCount -= -1426563202;
	}

	/**
	 * Pops a def ref, pushes its {@code name} field onto the object stack.
	 */
	static void pushFieldH(ScriptFrame frame) {
		// The id is popped from the int stack and the result pushed on the object stack, so the
		// two stacks move independently and the int stack ends one slot lower.
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.name;
	}

	/**
	 * Same as {@link #pushFieldH}.
	 */
	static void pushFieldHCopy(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.name;
	}

	/**
	 * Pops a param id and an item id; pushes the item's name or count, or the
	 * param's value for that item when a param id is given.
	 */
	static void resolveStringOperand(ScriptFrame frame) {
		// Both operands are released first, so the two reads below index the freed slots directly:
		// paramId from the lower one and itemId from the one above it.
		frame.objectCount -= -1426563202;
		int paramId = frame.flags[frame.objectCount * 362790975];
		int itemId = frame.flags[frame.objectCount * 362790975 + 1];
		ModelRef item = HeapNode.cacheRef.get(itemId, 2042719199);
		String name;
		int count;
		// The item's kind picks the result stack: when checkSpecial holds, a String goes on the
		// object stack, otherwise an int goes on the int stack, so the calling script must know
		// which kind of item it passed.
		if (item.checkSpecial(928721312)) {
			name = item.name;
			// -1 means no param: the item's own name is pushed; any other paramId is looked up as
			// a definition and asked for its value for this item, with the name as the fallback.
			if (-1 == paramId) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = name;
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = ScriptEngine.sharedRegistry
						.getById(paramId, -2103427167).getParamOrDefault(itemId, name, (byte) 0);
			}
		} else {
			// The int path mirrors the string path, with count as the fallback given to
			// getParamInt; for paramId -1 and a count of 5 the op pushes 5.
			count = item.count * -1519750999;
			if (paramId == -1) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = count;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptEngine.sharedRegistry
						.getById(paramId, -2103427167).getParamInt(itemId, count, -1259402021);
			}
		}
	}

	/**
	 * Int stack: pops an int def ref and pushes its {@code animationId}.
	 */
	static void pushFieldF(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Overwrites the id in place with the definition's animationId; the counter is not
		// changed.
		frame.flags[frame.objectCount * 362790975 - 1] = def.animationId * -22566715;
	}

	/**
	 * Int stack: pops a def ref and an index, pushes the skill-range test result.
	 */
	static void testOpO(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// The id sits one slot below the top and the index at the top; the 1 or 0 result
		// overwrites the id's slot and the next line drops the index, leaving one value where
		// there were two.
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkSkillRangeAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], (byte) -88) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref, pushes its {@code width}.
	 */
	static void pushFieldRScaled(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Overwrites the id in place with the definition's width.
		frame.flags[frame.objectCount * 362790975 - 1] = def.width * 507377001;
	}

	/**
	 * Same as {@link #pushFieldRScaled}.
	 */
	static void pushFieldRScaledB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.width * 507377001;
	}

	/**
	 * Identical to pushFieldF: overwrites the id in place with animationId.
	 */
	static void pushFieldFB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.animationId * -22566715;
	}

	/**
	 * Identical to pushFieldH: pops the id and pushes the name on the object stack.
	 */
	static void pushFieldHC(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.name;
	}

	/**
	 * Int stack: pops a def ref and a row index, pushes
	 * {@code varThresholds[row][1]}.
	 */
	static void loadOPairFirst(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// The row index must lie within varThresholds and the chosen row must hold at least two
		// entries.
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
		frame.objectCount -= -713281601;
	}

	/**
	 * Identical to pushYLength, including the result 0 for a null conditionIds.
	 */
	static void pushYLengthB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.conditionIds == null ? 0 : def.conditionIds.length;
	}

	/**
	 * Same pop-then-push shape as pushYLength, but counts skillIds; a null array gives 0.
	 */
	static void pushELength(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.skillIds == null ? 0 : def.skillIds.length;
	}

	/**
	 * Identical to pushYLength.
	 */
	static void pushYLengthC(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.conditionIds == null ? 0 : def.conditionIds.length;
	}

	/**
	 * Identical to pushFieldH.
	 */
	static void pushFieldHD(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.name;
	}

	/**
	 * Int stack: pops a def ref + index, pushes {@code conditionIds[idx]}.
	 */
	static void loadYIndexed(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// Unlike the length ops, this read has no null check, so conditionIds must be present and
		// the index within its bounds.
		frame.flags[frame.objectCount * 362790975 - 2] = def.conditionIds[frame.flags[frame.objectCount * 362790975 - 1]];
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref and an index, pushes the
	 * {@code checkConditionAt} result.
	 */
	static void testYFlag1(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// The third argument to checkConditionAt is the only difference among testYFlag1,
		// testYFlag2 and testYFlag3; all three read and write the same slots.
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkConditionAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 157867159) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Same pattern as {@link #testYFlag1}.
	 */
	static void testYFlag2(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkConditionAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 1359528589) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Same pattern as {@link #testYFlag1}.
	 */
	static void testYFlag3(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkConditionAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 40639807) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref and a row index, pushes
	 * {@code varThresholds[row][1]}.
	 */
	static void loadOPair1(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref, pushes {@code levelRequired}.
	 */
	static void pushIScaled(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Overwrites the id in place with levelRequired.
		frame.flags[frame.objectCount * 362790975 - 1] = def.levelRequired * -1669880233;
	}

	/**
	 * Int stack: pops a def ref, meets-level check at the fixed ctx.
	 */
	static void testJFlag1(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Single-operand check: the 1 or 0 result replaces the id and the counter is not changed.
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsLevelAt(Defaults.variables, 767155690) ? 1 : 0;
	}

	/**
	 * Same stack shape as testJFlag1; only the third argument to meetsLevelAt differs.
	 */
	static void testJFlag2(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsLevelAt(Defaults.variables, -587717534) ? 1 : 0;
	}

	/**
	 * Int stack: pops a def ref and a row index, pushes
	 * {@code varThresholds[row][0]}.
	 */
	static void loadOPair0(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// Reads column 0 of the row where loadOPair1 reads column 1, so a script can fetch both
		// entries of one row with the same def id and row index.
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][0];
		frame.objectCount -= -713281601;
	}

	/**
	 * Pushes the number of rows in varThresholds, or 0 when it is null, using the pop-then-push
	 * shape of pushYLength.
	 */
	static void pushOLength(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.varThresholds == null ? 0 : def.varThresholds.length;
	}

	/**
	 * Same as {@link #pushOLength}.
	 */
	static void pushOLengthB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.varThresholds == null ? 0 : def.varThresholds.length;
	}

	/**
	 * Overwrites the id in place with the definition's price.
	 */
	static void pushJScaled(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.price * -121106835;
	}

	/**
	 * Int stack: pops a def ref and a row index, pushes
	 * {@code def.varThresholds[row][0]}.
	 */
	static void loadOPair0B(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][0];
		frame.objectCount -= -713281601;
	}

	/**
	 * Pops a def ref, pushes its {@code title} onto the object stack.
	 */
	static void pushFieldW(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		// Like pushFieldH, but pushes title instead of name.
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.title;
	}

	/**
	 * Int stack: pops a def ref and a row index, pushes
	 * {@code varThresholds[row][1]}.
	 */
	static void loadOPair1B(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
		frame.objectCount -= -713281601;
	}

	/**
	 * Same pattern as {@link #resolveStringOperand}, using {@link ItemDef#name}
	 * for string items.
	 */
	static void resolveStringOperandB(ScriptFrame frame) {
		// Differs from resolveStringOperand only in the last arguments passed to cacheRef.get and
		// getParamInt; the branches and stack effects are the same.
		frame.objectCount -= -1426563202;
		int paramId = frame.flags[frame.objectCount * 362790975];
		int itemId = frame.flags[frame.objectCount * 362790975 + 1];
		ModelRef item = HeapNode.cacheRef.get(itemId, 162004356);
		String name;
		int count;
		if (item.checkSpecial(928721312)) {
			name = item.name;
			if (-1 == paramId) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = name;
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = ScriptEngine.sharedRegistry
						.getById(paramId, -2103427167).getParamOrDefault(itemId, name, (byte) 0);
			}
		} else {
			count = item.count * -1519750999;
			if (paramId == -1) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = count;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptEngine.sharedRegistry
						.getById(paramId, -2103427167).getParamInt(itemId, count, 1866489987);
			}
		}
	}

	/**
	 * Identical to loadOPair1.
	 */
	static void loadOPair1C(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
		frame.objectCount -= -713281601;
	}

	/**
	 * Identical to loadOPair1.
	 */
	static void loadOPair1D(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref and an index, pushes the
	 * {@code checkThresholdAt} result.
	 */
	static void testBFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// Two-operand check: the id is one below the top, the index at the top, the result lands
		// in the id's slot and the index slot is dropped.
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkThresholdAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 686339910) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Same as {@link #testBFlag}.
	 */
	static void testBFlagB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkThresholdAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 686339910) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Int stack: pops a def ref, pushes its {@code membersOnly} boolean as 0/1.
	 */
	static void pushDFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Turns the boolean field into 1 or 0 in the id's own slot.
		frame.flags[frame.objectCount * 362790975 - 1] = def.membersOnly ? 1 : 0;
	}

	/**
	 * Identical to testBFlag, including the last argument.
	 */
	static void testBFlagC(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkThresholdAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 686339910) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Identical to testBFlag, including the last argument.
	 */
	static void testBFlagD(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkThresholdAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], 686339910) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Identical to pushELength.
	 */
	static void pushELengthB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.skillIds == null ? 0 : def.skillIds.length;
	}

	/**
	 * Identical to pushELength.
	 */
	static void pushELengthC(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.skillIds == null ? 0 : def.skillIds.length;
	}

	/**
	 * Identical to pushIScaled.
	 */
	static void pushIScaledB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.levelRequired * -1669880233;
	}

	/**
	 * Identical to storeIndexedX: pushes skillNames[index] on the object stack and drops both int
	 * operands.
	 */
	static void storeIndexedXB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.skillNames[frame.flags[frame.objectCount * 362790975 - 1]];
		frame.objectCount -= -1426563202;
	}

	/**
	 * Int stack: pops a def ref and a slot index, tests
	 * {@code checkSkillRangeAt}.
	 */
	static void testOFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		// Differs from testOpO only in the byte passed to checkSkillRangeAt.
		frame.flags[frame.objectCount * 362790975 - 2] = def.checkSkillRangeAt(Defaults.variables,
				frame.flags[frame.objectCount * 362790975 - 1], (byte) -71) ? 1 : 0;
		frame.objectCount -= -713281601;
	}

	/**
	 * Identical to pushDFlag.
	 */
	static void pushDFlagB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.membersOnly ? 1 : 0;
	}

	/**
	 * Pushes the length of statIds, or 0 when it is null, with the pop-then-push shape.
	 */
	static void pushMLength(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = null == def.statIds ? 0 : def.statIds.length;
	}

	/**
	 * Identical to pushMLength.
	 */
	static void pushMLengthB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = null == def.statIds ? 0 : def.statIds.length;
	}

	/**
	 * Reads an id and an index from the int stack, pushes statNames[index] on the object stack,
	 * then drops both ints; the index must lie within statNames.
	 */
	static void loadQIndexed(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.statNames[frame.flags[frame.objectCount * 362790975 - 1]];
		frame.objectCount -= -1426563202;
	}

	/**
	 * Same as {@link #loadQIndexed}.
	 */
	static void loadQIndexedB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.objects[(frame.head += 909341825) * -894383231 - 1] = def.statNames[frame.flags[frame.objectCount * 362790975 - 1]];
		frame.objectCount -= -1426563202;
	}

	/**
	 * Int stack: pops a def ref, tests {@code meetsAllRequirementsA(-1)}.
	 */
	static void testDFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Fixed-context check whose result overwrites the id in place as 1 or 0.
		frame.flags[frame.objectCount * 362790975 - 1] = def.matches(Defaults.variables, (byte) -1) ? 1 : 0;
	}

	/**
	 * Identical to testDFlag.
	 */
	static void testDFlagB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.matches(Defaults.variables, (byte) -1) ? 1 : 0;
	}

	/**
	 * Int stack: pops a def ref, tests {@code meetsAnyVarCheckX} with a
	 * fixed ctx.
	 */
	static void testFFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		// Same in-place shape as testRFlag, but calls meetsAnyVarCheckX.
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsAnyVarCheckX(Defaults.variables, -2085604195) ? 1 : 0;
	}

	/**
	 * Int stack: pops a def ref, tests {@code meetsAnyVarCheck} at the
	 * fixed ctx.
	 */
	static void testRFlag(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsAnyVarCheck(Defaults.variables, -351940784) ? 1 : 0;
	}

	/**
	 * Same shape as testJFlag1; only the third argument to meetsLevelAt differs.
	 */
	static void testJFlag3(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsLevelAt(Defaults.variables, -34633689) ? 1 : 0;
	}

	/**
	 * Identical to testRFlag.
	 */
	static void testRFlagB(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 1] = def.meetsAnyVarCheck(Defaults.variables, -351940784) ? 1 : 0;
	}

	/**
	 * Construction always fails: Error is not a RuntimeException, so the handler below does not
	 * catch it and the Error itself reaches the caller.
	 */
	ScriptOps9() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ud.<init>(" + ')');
		}
	}

	/**
	 * Same as loadYIndexed: writes conditionIds[index] over the id and drops the index slot.
	 */
	static void storeYIndexed(ScriptFrame frame) {
		Script def = ScriptEngine
				.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167);
		frame.flags[frame.objectCount * 362790975 - 2] = def.conditionIds[frame.flags[frame.objectCount * 362790975 - 1]];
		frame.objectCount -= -713281601;
	}

	/**
	 * Maps one byte to a char: zero is rejected, codes 128 to 159 go through BitUtil.cp1252Table
	 * and every other code is returned as the char of the same value, so byte 65 gives 'A' and
	 * byte -1 gives U+00FF.
	 */
	public static char decodeCp1252Char(byte value, int dummy) {
		try {
			// Java bytes are signed, so the mask is needed; without it byte 0x80 would be -128,
			// miss the table range and never reach the lookup.
			int code = value & 255;
			if(0 == code) {
				// The exception message is the rejected code in base 16.
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			} else {
				if(code >= 128 && code < 160) {
					// The index is code minus 128, so code 128 reads entry 0 and code 159 reads
					// entry 31; an entry of 0 becomes '?', so this range never yields a NUL char.
					char mapped = BitUtil.cp1252Table[code - 128];
					if(mapped == 0) {
						mapped = '?';
					}

					code = mapped;
				}

				return (char)code;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ud.z(" + ')');
		}
	}

	/**
	 * Builds a platform library file name from PlatformInfo.osName using case-sensitive lowercase
	 * prefixes: for baseName "foo" it returns "foo.dll", "libfoo.so" or "libfoo.dylib", and null
	 * for any other system, so callers must handle null.
	 */
	static String getNativeLibraryName(String baseName, int dummy) {
		try {
			if(PlatformInfo.osName.startsWith("win")) {
				return baseName + ".dll";
			} else if(PlatformInfo.osName.startsWith("linux")) {
				return "lib" + baseName + ".so";
			} else {
				return PlatformInfo.osName.startsWith("mac") ? "lib" + baseName + ".dylib" : null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ud.e(" + ')');
		}
	}

	/**
	 * Drops the current map and the cached font renderers and metrics, then, if a map was set,
	 * calls ActionOp.setCameraState with that map's id and -1 for the next two arguments.
	 */
	static void resetScriptState(int dummy) {
		try {
			// -1 stands for no map, so the camera call at the end is skipped when currentMap was
			// null.
			int previousId = -1;
			if(null != GlobalState.currentMap) {
				// The id must be read here, because currentMap is set to null further down and the
				// old map cannot be reached afterwards.
				previousId = -854278837 * GlobalState.currentMap.id;
			}

			// onMapChanged runs while currentMap still refers to the old map.
			WorldMapEvents.onMapChanged((byte) -67);

			// Clears rows 0 to 2 and columns 0 to 4 of both grids, which requires each grid to be
			// at least that large.
			for(int row = 0; row < 3; ++row) {
				for(int col = 0; col < 5; ++col) {
					GlobalState.fontRenderers[row][col] = null;
					GlobalState.fontMetrics[row][col] = null;
				}
			}

			GlobalState.currentMap = null;
			// Only a map that existed before the reset moves the camera; the call comes after
			// currentMap is cleared.
			if(-1 != previousId) {
				ActionOp.setCameraState(previousId, -1, -1, false, 1180625123);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ud.dp(" + ')');
		}
	}
}
