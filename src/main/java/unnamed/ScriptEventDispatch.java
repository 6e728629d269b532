/*
 * Holds one decoded record with an id, a level cap, a members flag and two derived values, and
 * converts between experience and levels using one shared cumulative table. The static block fills
 * XP_TABLE once. The constructor calls xpForLevel, which clamps against maxLevel, so maxLevel is
 * assigned before that call. The levelForXp variants walk the same table, and those taking raw xp
 * divide it by 10 first, matching the multiply by 10 in xpForLevel. The static op methods are
 * script handlers that read a ScriptFrame and then send or store results.
 */
package unnamed;

public class ScriptEventDispatch {

	final int maxLevel;
	final int iconId;
	final int id;
	final int exp;
	boolean members;
	static final int[] XP_TABLE = new int[120];


	// Cumulative experience needed for each level.
	static {
		// Worked values: i = 0 adds (int)(1 + 300 * 2^(1/7)) = 332, so XP_TABLE[0] = 83; i = 1
		// adds 367 for a total of 699, so XP_TABLE[1] = 174. The division by 4 applies to the
		// running total, not to each step.
		int total = 0;

		for(int i = 0; i < 120; ++i) {
			total += (int)((double)(i + 1) + 300.0D * Math.pow(2.0D, (double)(i + 1) / 7.0D));
			XP_TABLE[i] = total / 4;
		}

	}


	public int getExp(byte guard) {
		try {
			return this.exp * 719646767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.z(" + ')');
		}
	}

	int getId(byte guard) {
		try {
			return 1319492789 * this.id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.n(" + ')');
		}
	}

	public int levelForXpT(int xp) {
		int level = 1;

		// Starts at level 1 and climbs while xp reaches XP_TABLE[level - 1]; since the loop stops
		// once level passes the cap minus one, the result never exceeds the cap when the cap is at
		// least 1. Example: xp 100 passes 83 but not 174, giving level 2.
		for(int limit = this.maxLevel * 1695878513 - 1; level <= limit && xp >= XP_TABLE[level - 1]; ++level) {
			;
		}

		return level;
	}

	public int getIconId(int guard) {
		try {
			return 1426517413 * this.iconId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.w(" + ')');
		}
	}

	public int levelForXpG(int xp) {
		// Divides xp by 10 first, so 1000 becomes 100 and gives level 2 under the example in
		// levelForXpT.
		return this.levelForXp(xp / 10, (byte)64);
	}

	ScriptEventDispatch(int id, int maxLevel, boolean members, boolean flag, int level) {
		try {
			this.id = -813354595 * id;
			this.maxLevel = 643044241 * maxLevel;
			this.members = members;
			// Only members records derive exp from level and iconId from xpForLevel; other records
			// store fixed values instead. xpForLevel reads maxLevel, which is why maxLevel is set
			// just above.
			if(members) {
				this.exp = 208557775 * level;
				this.iconId = this.xpForLevel(level, (byte)15) * -477744595;
			} else {
				this.exp = -208557775;
				this.iconId = 477744595;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.<init>(" + ')');
		}
	}

	public int levelForXp(int xp, byte guard) {
		try {
			int level = 1;

			// Same climbing loop as levelForXpT, with exceptions wrapped.
			for(int limit = this.maxLevel * 1695878513 - 1; level <= limit && xp >= XP_TABLE[level - 1]; ++level) {
				;
			}

			return level;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.f(" + ')');
		}
	}

	public int levelForXpQ(int xp) {
		int level = 1;

		for(int limit = this.maxLevel * 1695878513 - 1; level <= limit && xp >= XP_TABLE[level - 1]; ++level) {
			;
		}

		return level;
	}

	public int levelForXpS(int xp) {
		int level = 1;

		for(int limit = this.maxLevel * 1695878513 - 1; level <= limit && xp >= XP_TABLE[level - 1]; ++level) {
			;
		}

		return level;
	}

	int xpForLevel(int level, byte guard) {
		try {
			// Scales the table value by 10: level 2 gives 10 * 83 = 830, and level 0 or 1 gives 0.
			return 10 * this.xpForLevelD(level, -949888612);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.j(" + ')');
		}
	}

	int getIdRaw() {
		return 1319492789 * this.id;
	}

	public boolean isMembers() {
		return this.members;
	}

	public boolean isMembersAlt() {
		return this.members;
	}

	public int getIconIdAlt() {
		return 1426517413 * this.iconId;
	}

	public int getExpValue() {
		return 719646767 * this.exp;
	}

	public boolean hasIcon() {
		return 1426517413 * this.iconId != -1;
	}

	public int getExpAlt() {
		return 719646767 * this.exp;
	}

	public boolean hasIconAlt() {
		return 1426517413 * this.iconId != -1;
	}

	public boolean hasIconAlt2() {
		return this.iconId * 1426517413 != -1;
	}

	public int levelForXpR(int xp, int guard) {
		try {
			return this.levelForXp(xp / 10, (byte)-56);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.r(" + ')');
		}
	}

	int xpForLevelD(int level, int guard) {
		try {
			// The level is clamped to the range 0 to the cap. Levels below 2 need no experience,
			// and level n maps to XP_TABLE[n - 2], the total needed to reach it; level 3 returns
			// 174, the same threshold levelForXp uses to reach level 3.
			if(level < 0) {
				level = 0;
			}

			if(level > this.maxLevel * 1695878513) {
				level = 1695878513 * this.maxLevel;
			}

			if(level < 2) {
				return 0;
			} else {
				return XP_TABLE[level - 2];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.d(" + ')');
		}
	}

	public boolean hasIconAlt3(int guard) {
		try {
			return 1426517413 * this.iconId != -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.c(" + ')');
		}
	}

	public int levelForXpL(int xp) {
		return this.levelForXp(xp / 10, (byte)-50);
	}

	public boolean isMembersFlag(int guard) {
		try {
			return this.members;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.h(" + ')');
		}
	}

	int xpForLevelP(int level) {
		// Same clamping and table lookup as xpForLevelD, without exception wrapping.
		if(level < 0) {
			level = 0;
		}

		if(level > this.maxLevel * 1695878513) {
			level = 1695878513 * this.maxLevel;
		}

		if(level < 2) {
			return 0;
		} else {
			return XP_TABLE[level - 2];
		}
	}

	static final void opSetText(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int guard) {
		try {
			String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			// Drop the trailing type marker when the text carries one.
			if(StringUtil2.parseTriggers(text, frame, 331215308) != null) {
				text = text.substring(0, text.length() - 1);
			}

			// popArguments builds the listener arguments from the possibly trimmed text and the
			// frame; hasListener is set only after they are stored.
			definition.listenerArgs = ScriptOps8.popArguments(text, frame, -1764455262);
			definition.hasListener = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.nr(" + ')');
		}
	}

	static final void opSendString(ScriptFrame frame, byte guard) {
		try {
			String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			OutgoingPacket packet = Category.createBuffer(RequestType.kind42, client.connection.cipher, (byte)46);
			// The leading byte is one more than the text length and is written before the string
			// itself.
			packet.buffer.writeByte(1 + text.length(), -1699629704);
			packet.buffer.writeString(text, (byte)112);
			client.connection.send(packet, 164904432);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.tk(" + ')');
		}
	}

	static final void opLoadArrayItem(ScriptFrame frame, int guard) {
		try {
			frame.objectCount -= 728559291;
			// Five ints come from consecutive flags slots: expected type, expected name, registry
			// id, key and index.
			int expectedType = frame.flags[362790975 * frame.objectCount];
			int expectedName = frame.flags[1 + frame.objectCount * 362790975];
			int registryId = frame.flags[362790975 * frame.objectCount + 2];
			int key = frame.flags[frame.objectCount * 362790975 + 3];
			int index = frame.flags[362790975 * frame.objectCount + 4];
			// Each failed check throws a bare RuntimeException that the catch wraps: a registry id
			// of -1, a name or type differing from the registry's, or a missing value array or an
			// index outside it.
			if(-1 == registryId) {
				throw new RuntimeException();
			} else {
				Registries registry = BoolState.cachedHandle.lookup(registryId, (byte) -89);
				if(expectedName != registry.nameChar) {
					throw new RuntimeException();
				} else if(expectedType != registry.typeChar) {
					throw new RuntimeException();
				} else {
					int[] values = registry.getIndicesFor(key, 1902485034);
					if(index >= 0 && null != values && values.length > index) {
						frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = values[index];
					} else {
						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tn.xm(" + ')');
		}
	}
}
