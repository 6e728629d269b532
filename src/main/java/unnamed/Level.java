/*
 * Defines three fixed level constants, each keeping a scaled integer code, with three identical
 * lookups that scan them and return the match or null. The class also holds script handlers that
 * push an account preference, overwrite a script id with its check result, and push the id and
 * packed location of the first interactive map element, plus a helper that picks a colour tag from
 * the gap between two numbers. Each push adjusts objectCount first and then writes flags at
 * objectCount * 362790975 - 1.
 */
package unnamed;

public class Level {

	final int code;
	static final Level LEVEL_0;
	static final Level LEVEL_2;
	static final Level LEVEL_1;
	static int pendingCount;

	static {
		LEVEL_0 = new Level(0);
		LEVEL_1 = new Level(1);
		LEVEL_2 = new Level(2);
	}

	Level(int code) {
		try {
			// The code is stored multiplied by 765860775. The lookups multiply it by 825285655
			// before comparing, so callers compare against that product rather than the raw field.
			this.code = code * 765860775;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.<init>(" + ')');
		}
	}

	static Level[] allLevels(int dummy) {
		// A fresh array is built on each call in the order LEVEL_2, LEVEL_0, LEVEL_1, so a scan
		// tests LEVEL_2 first.
		return new Level[]{LEVEL_2, LEVEL_0, LEVEL_1};
	}

	static Level fromCode(int code) {
		// Linear scan that returns the first level whose code times 825285655 equals the argument,
		// or null when none does.
		Level[] levels = allLevels(2124369544);

		for (int index = 0; index < levels.length; index++) {
			Level level = levels[index];
			if (code == 825285655 * level.code) {
				return level;
			}
		}

		return null;
	}

	static Level lookupCode(int code) {
		// Same scan and same result as fromCode.
		Level[] levels = allLevels(1895653578);

		for (int index = 0; index < levels.length; index++) {
			Level level = levels[index];
			if (code == 825285655 * level.code) {
				return level;
			}
		}

		return null;
	}

	static Level searchCode(int code) {
		// Same scan and same result as fromCode.
		Level[] levels = allLevels(1868221757);

		for (int index = 0; index < levels.length; index++) {
			Level level = levels[index];
			if (code == 825285655 * level.code) {
				return level;
			}
		}

		return null;
	}

	static final void pushAccountFlag(ScriptFrame frame, int unused) {
		try {
			// objectCount is adjusted before the index is computed, so the overlays preference
			// lands in the new top slot.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.overlays.getValue(1120918506);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.apb(" + ')');
		}
	}

	static void pushCheckResult(ScriptFrame frame, int unused) {
		try {
			// Reads the top flag as a script id without moving objectCount, then overwrites that
			// same slot with 1 or 0. The stack depth is therefore unchanged and the id is replaced
			// by the match result against Defaults.variables.
			int id = frame.flags[frame.objectCount * 362790975 - 1];
			Script definition = ScriptEngine.sharedRegistry.getById(id, -2103427167);
			frame.flags[frame.objectCount * 362790975 - 1] = definition.matches(Defaults.variables, 1669216276) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.y(" + ')');
		}
	}

	static String colorForDelta(int base, int value, int unused) {
		try {
			// Negative deltas fall into four bands (below -9, -6, -3, 0) and positive ones into
			// four (above 9, 6, 3, 0), with zero taking the last tag. Example: base 10 and value 2
			// give -8, which fails < -9 and passes < -6, so 16723968 is chosen.
			int delta = value - base;
			if (delta < -9) {
				return ObjectTestCondition.colorTag(16711680, (byte) 2);
			} else if (delta < -6) {
				return ObjectTestCondition.colorTag(16723968, (byte) 2);
			} else if (delta < -3) {
				return ObjectTestCondition.colorTag(16740352, (byte) 2);
			} else if (delta < 0) {
				return ObjectTestCondition.colorTag(16756736, (byte) 2);
			} else if (delta > 9) {
				return ObjectTestCondition.colorTag(65280, (byte) 2);
			} else if (delta > 6) {
				return ObjectTestCondition.colorTag(4259584, (byte) 2);
			} else if (delta > 3) {
				return ObjectTestCondition.colorTag(8453888, (byte) 2);
			} else {
				return delta > 0 ? ObjectTestCondition.colorTag(12648192, (byte) 2)
								: ObjectTestCondition.colorTag(16776960, (byte) 2);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.bk(" + ')');
		}
	}

	static final void pushClanInfo(ScriptFrame frame, int unused) {
		try {
			MapElement area = GlobalState.firstInteractiveElement();
			// With no element, two -1 values are pushed so the stack depth matches the found case.
			if (area == null) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
			} else {
				// The first push is the element id and the second is the packed location.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = area.elementId * -449099543;
				// plane in the top bits, then x and y coordinates
				int packed = (area.offsetY * 131610569 << 28)
						   | (MapRegionRenderer2.originX + area.mapX * 309519205 << 14)
						   | 799883207 * area.mapY
							 + MapRegionRenderer2.originY;
				// Shift binds looser than +, so originX is added to the scaled mapX before
				// shifting by 14. + binds tighter than |, so originY is added to the scaled mapY
				// before the three parts are ORed.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = packed;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.aga(" + ')');
		}
	}
}
