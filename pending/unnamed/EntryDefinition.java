package unnamed;

/**
 * Holds up to four entry ids and a few scalar fields, filled from an opcode stream, with entries
 * resolved lazily through the owner's cache (owner.z) and index (owner.h). It also carries static
 * interpreter handlers that work on a vw frame's stacks.
 */
public class EntryDefinition {

	/**
	 * Stored scaled: opcode 5 writes it through 1747936061, so the raw field is not the value read
	 * from the stream.
	 */
	public int total;
	static final int LIMIT = 70;
	/**
	 * firstByteValue and secondByteValue each hold one stream byte, stored scaled by their own
	 * write constants in readOpcode.
	 */
	public int firstByteValue;
	public int secondByteValue;
	/**
	 * Supplies both the entry cache z and the index h. Every getter and loader dereferences it, so
	 * it must be set before any of them runs.
	 */
	qf owner;
	/**
	 * No opcode writes baseValue, so it keeps the value set in the constructor.
	 */
	public int baseValue;
	/**
	 * Opcode 4 resets this to zero and opcode 11 sets it from the stream. Whichever appears later
	 * in the stream wins.
	 */
	public int extraValue;

	// Entry ids are stored scaled by a multiplier and unscaled on every read.
	int firstEntryId;
	int secondEntryId;
	int thirdEntryId;
	/**
	 * Unset third and fourth ids fall back to the first and second entries. Unset first and second
	 * ids have no fallback.
	 */
	int fourthEntryId;

	// Falls back to the first entry when no third id is set.
	public ci getThirdEntry(dd ctx) {
		// A negative unscaled id means unset. The fallback can still return null when the first id
		// is unset as well.
		if (294586511 * thirdEntryId < 0)
			return resolveFirstEntry(ctx, 1254273170);
		// The cache is keyed by the unscaled id. A miss is not final, because the entry may be in
		// the index but not loaded yet.
		ci result = (ci) owner.z.h(thirdEntryId * 294586511);
		if (null == result) {
			// This loads every missing id, not just the third, and then looks up once more. The
			// result stays null when the index does not hold the id.
			ensureEntriesLoaded(ctx, -237513450);
			result = (ci) owner.z.h(294586511 * thirdEntryId);
		}
		return result;
	}

	public ci getSecondEntry(dd ctx) {
		// There is no fallback here: an unset second id returns null straight away.
		if (-1285253387 * secondEntryId < 0) {
			return null;
		}
		ci result = (ci) owner.z.h(-1285253387 * secondEntryId);
		// A miss triggers a load of all four slots, then one more lookup. The result is null if
		// the index lacks the id.
		if (result == null) {
			ensureEntriesLoaded(ctx, -529351464);
			result = (ci) owner.z.h(secondEntryId * -1285253387);
		}
		return result;
	}

	public ci getFirstEntry(dd ctx) {
		// There is no fallback: an unset first id returns null.
		if (907573851 * firstEntryId < 0) {
			return null;
		}
		ci result = (ci) owner.z.h(907573851 * firstEntryId);
		// After a miss, the second lookup can still yield null when the index does not report this
		// id as available.
		if (result == null) {
			ensureEntriesLoaded(ctx, -124396992);
			result = (ci) owner.z.h(907573851 * firstEntryId);
		}
		return result;
	}

	public ci resolveFirstEntry(dd ctx, int dummy) {
		// Same lookup as getFirstEntry. Any runtime failure is rethrown through en.h, tagged with
		// this method's label.
		try {
			if (907573851 * firstEntryId < 0) {
				return null;
			}
			ci result = (ci) owner.z.h(907573851 * firstEntryId);
			if (result == null) {
				ensureEntriesLoaded(ctx, -218171922);
				result = (ci) owner.z.h(907573851 * firstEntryId);
			}
			return result;
		} catch (RuntimeException e) {
			// en.h returns the exception that is thrown. The tag string identifies this method in
			// the rethrown failure.
			throw en.h(e, "qv.w(" + ')');
		}
	}

	public ci resolveSecondEntry(dd ctx, int dummy) {
		// Same lookup as getSecondEntry, with failures wrapped. Callers falling back from an unset
		// fourth id land here.
		try {
			if (-1285253387 * secondEntryId < 0) {
				return null;
			}
			ci result = (ci) owner.z.h(-1285253387 * secondEntryId);
			if (result == null) {
				ensureEntriesLoaded(ctx, 30296896);
				result = (ci) owner.z.h(secondEntryId * -1285253387);
			}
			return result;
		} catch (RuntimeException e) {
			throw en.h(e, "qv.z(" + ')');
		}
	}

	public ci resolveThirdEntry(dd ctx, int dummy) {
		// Same lookup and fallback as getThirdEntry, with failures wrapped. The fallback goes
		// through resolveFirstEntry, so both levels tag their own failures.
		try {
			if (294586511 * thirdEntryId < 0)
				return resolveFirstEntry(ctx, 1254273170);
			ci result = (ci) owner.z.h(thirdEntryId * 294586511);
			if (null == result) {
				ensureEntriesLoaded(ctx, 1812377836);
				result = (ci) owner.z.h(294586511 * thirdEntryId);
			}
			return result;
		} catch (RuntimeException e) {
			throw en.h(e, "qv.c(" + ')');
		}
	}

	// Loads every set entry that is not cached yet and is available in the index.
	void loadEntries(dd ctx) {
		// Same loading rules as ensureEntriesLoaded, without the failure wrapper.
		nx index = owner.h;
		if (firstEntryId * 907573851 >= 0 && owner.z.h(firstEntryId * 907573851) == null
				&& index.b(907573851 * firstEntryId, -1340071979)) {
			dq entry = db.h(index, 907573851 * firstEntryId);
			owner.z.c(ctx.be(entry, true), 907573851 * firstEntryId);
		}
		if (secondEntryId * -1285253387 >= 0 && owner.z.h(secondEntryId * -1285253387) == null
				&& index.b(secondEntryId * -1285253387, -515200302)) {
			dq entry = db.h(index, secondEntryId * -1285253387);
			owner.z.c(ctx.be(entry, true), secondEntryId * -1285253387);
		}
		if (294586511 * thirdEntryId >= 0 && owner.z.h(thirdEntryId * 294586511) == null
				&& index.b(294586511 * thirdEntryId, -907425154)) {
			dq entry = db.h(index, thirdEntryId * 294586511);
			owner.z.c(ctx.be(entry, true), thirdEntryId * 294586511);
		}
		if (fourthEntryId * -1062522683 >= 0 && owner.z.h(-1062522683 * fourthEntryId) == null
				&& index.b(fourthEntryId * -1062522683, -756794253)) {
			dq entry = db.h(index, fourthEntryId * -1062522683);
			owner.z.c(ctx.be(entry, true), fourthEntryId * -1062522683);
		}
	}

	void ensureEntriesLoaded(dd ctx, int dummy) {
		// Loads, in slot order, each id that is set, not yet cached, and reported present by the
		// index. A runtime failure in one slot leaves the later slots unloaded and is rethrown
		// tagged.
		try {
			// The index is read once and used for all four slots.
			nx index = owner.h;
			// The cheap checks (id set, not cached) run before index.b, so db.h is only reached
			// for ids the index holds.
			if (firstEntryId * 907573851 >= 0 && owner.z.h(firstEntryId * 907573851) == null
					&& index.b(907573851 * firstEntryId, -862466300)) {
				dq entry = db.h(index, 907573851 * firstEntryId);
				// The converted entry is stored under the unscaled id. When two slots share an id,
				// the later slot sees the cache hit and does not load it again.
				owner.z.c(ctx.be(entry, true), 907573851 * firstEntryId);
			}
			if (secondEntryId * -1285253387 >= 0 && owner.z.h(secondEntryId * -1285253387) == null
					&& index.b(secondEntryId * -1285253387, -1243286618)) {
				dq entry = db.h(index, secondEntryId * -1285253387);
				owner.z.c(ctx.be(entry, true), secondEntryId * -1285253387);
			}
			if (294586511 * thirdEntryId >= 0 && owner.z.h(thirdEntryId * 294586511) == null
					&& index.b(294586511 * thirdEntryId, -828156897)) {
				dq entry = db.h(index, thirdEntryId * 294586511);
				owner.z.c(ctx.be(entry, true), thirdEntryId * 294586511);
			}
			// The fourth slot is checked last, so an exception from an earlier slot prevents it
			// from loading here.
			if (fourthEntryId * -1062522683 >= 0 && owner.z.h(-1062522683 * fourthEntryId) == null
					&& index.b(fourthEntryId * -1062522683, -402233734)) {
				dq entry = db.h(index, fourthEntryId * -1062522683);
				owner.z.c(ctx.be(entry, true), fourthEntryId * -1062522683);
			}
		} catch (RuntimeException e) {
			// Only runtime exceptions are caught. Anything else passes through unwrapped.
			throw en.h(e, "qv.r(" + ')');
		}
	}

	// Reads opcodes until a zero terminator.
	void decode(ahf buffer) {
		// A zero byte ends the definition, so no opcode can use the value 0.
		while (true) {
			int value = buffer.af((byte) 1);
			if (0 == value)
				break;
			// Each opcode must consume exactly its own payload. The loop relies on the buffer
			// sitting on the next opcode byte afterwards.
			readOpcode(buffer, value, (byte) 0);
		}
	}

	void readFrom(ahf buffer) {
		// Same loop as decode: read an opcode byte, stop on zero, otherwise hand the opcode to
		// readOpcode.
		while (true) {
			int value = buffer.af((byte) 1);
			if (0 == value)
				break;
			readOpcode(buffer, value, (byte) 0);
		}
	}

	/**
	 * Same opcode layout as readOpcode, without the failure wrapper.
	 */
	void decodeOpcode(ahf buffer, int index) {
		// Opcode 1 reads and discards a value, and opcode 6 does the same with a byte, so the
		// opcodes after them stay aligned.
		if (1 == index)
			buffer.ab(1792068900);
		else if (index == 2)
			firstByteValue = buffer.af((byte) 1) * -1121077093;
		else if (index == 3)
			secondByteValue = buffer.af((byte) 1) * -1256606345;
		else if (index == 4)
			extraValue = 0;
		else if (5 == index)
			total = buffer.ab(1792068900) * 1747936061;
		else if (index == 6)
			buffer.af((byte) 1);
		else if (index == 7)
			firstEntryId = buffer.bz((byte) -89) * -240376365;
		else if (8 == index)
			secondEntryId = buffer.bz((byte) -20) * -1740839587;
		else if (9 == index)
			thirdEntryId = buffer.bz((byte) -108) * -313452945;
		else if (10 == index)
			fourthEntryId = buffer.bz((byte) -23) * -556741107;
		else if (11 == index)
			extraValue = buffer.ab(1792068900) * 1291576689;
	}

	public ci fetchFirstEntry(dd ctx) {
		// Same as getFirstEntry: returns null when the first id is unset, otherwise does a cache
		// lookup with one load-and-retry.
		if (907573851 * firstEntryId < 0) {
			return null;
		}
		ci result = (ci) owner.z.h(907573851 * firstEntryId);
		// A miss loads every missing slot, not only the first one.
		if (result == null) {
			ensureEntriesLoaded(ctx, -1536165906);
			result = (ci) owner.z.h(907573851 * firstEntryId);
		}
		return result;
	}

	void preloadEntries(dd ctx) {
		// Same loading rules as ensureEntriesLoaded: set, uncached, present in the index, checked
		// slot by slot in order.
		nx index = owner.h;
		if (firstEntryId * 907573851 >= 0 && owner.z.h(firstEntryId * 907573851) == null
				&& index.b(907573851 * firstEntryId, -50861413)) {
			dq entry = db.h(index, 907573851 * firstEntryId);
			owner.z.c(ctx.be(entry, true), 907573851 * firstEntryId);
		}
		if (secondEntryId * -1285253387 >= 0 && owner.z.h(secondEntryId * -1285253387) == null
				&& index.b(secondEntryId * -1285253387, -1107117736)) {
			dq entry = db.h(index, secondEntryId * -1285253387);
			owner.z.c(ctx.be(entry, true), secondEntryId * -1285253387);
		}
		if (294586511 * thirdEntryId >= 0 && owner.z.h(thirdEntryId * 294586511) == null
				&& index.b(294586511 * thirdEntryId, -1788988929)) {
			dq entry = db.h(index, thirdEntryId * 294586511);
			owner.z.c(ctx.be(entry, true), thirdEntryId * 294586511);
		}
		if (fourthEntryId * -1062522683 >= 0 && owner.z.h(-1062522683 * fourthEntryId) == null
				&& index.b(fourthEntryId * -1062522683, -1818418426)) {
			dq entry = db.h(index, fourthEntryId * -1062522683);
			owner.z.c(ctx.be(entry, true), fourthEntryId * -1062522683);
		}
	}

	// Falls back to the second entry when no fourth id is set.
	public ci getFourthEntry(dd ctx) {
		// An unset fourth id falls back to the second entry, which is itself null when the second
		// id is unset.
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		ci result = (ci) owner.z.h(fourthEntryId * -1062522683);
		if (result == null) {
			// A miss loads all missing slots, then looks up the fourth id once more.
			ensureEntriesLoaded(ctx, -993336556);
			result = (ci) owner.z.h(fourthEntryId * -1062522683);
		}
		return result;
	}

	void readOpcode(ahf buffer, int index, byte dummy) {
		// Opcode table: 2 and 3 each store one byte, 5 stores total, 7 to 10 store the four entry
		// ids, 4 zeroes extraValue and 11 sets it, and 1 and 6 read a value and drop it. Any other
		// opcode reads nothing, so the next byte is taken as the next opcode.
		try {
			// The value read for opcode 1 is discarded. It is read only to move past it in the
			// stream.
			if (1 == index)
				buffer.ab(1792068900);
			else if (index == 2)
				firstByteValue = buffer.af((byte) 1) * -1121077093;
			else if (index == 3)
				secondByteValue = buffer.af((byte) 1) * -1256606345;
			else if (index == 4)
				extraValue = 0;
			else if (5 == index)
				total = buffer.ab(1792068900) * 1747936061;
			else if (index == 6)
				buffer.af((byte) 1);
			else if (index == 7)
				firstEntryId = buffer.bz((byte) -109) * -240376365;
			else if (8 == index)
				secondEntryId = buffer.bz((byte) -32) * -1740839587;
			else if (9 == index)
				thirdEntryId = buffer.bz((byte) -95) * -313452945;
			else if (10 == index)
				fourthEntryId = buffer.bz((byte) -122) * -556741107;
			else if (11 == index)
				extraValue = buffer.ab(1792068900) * 1291576689;
		} catch (RuntimeException e) {
			// A runtime failure while reading a payload is rethrown tagged. Fields set by earlier
			// opcodes keep their new values.
			throw en.h(e, "qv.h(" + ')');
		}
	}

	public ci fetchThirdEntry(dd ctx) {
		// An unset third id falls back to the first entry, through the wrapped resolver.
		if (294586511 * thirdEntryId < 0) {
			return resolveFirstEntry(ctx, 1254273170);
		}
		ci result = (ci) owner.z.h(thirdEntryId * 294586511);
		if (null == result) {
			ensureEntriesLoaded(ctx, 445528157);
			result = (ci) owner.z.h(294586511 * thirdEntryId);
		}
		return result;
	}

	public ci resolveFourthEntry(dd ctx, int dummy) {
		// Wrapped form of getFourthEntry. The fallback to the second entry also tags its own
		// failures.
		try {
			if (-1062522683 * fourthEntryId < 0)
				return resolveSecondEntry(ctx, 1455948565);
			ci result = (ci) owner.z.h(fourthEntryId * -1062522683);
			if (result == null) {
				ensureEntriesLoaded(ctx, 730354960);
				result = (ci) owner.z.h(fourthEntryId * -1062522683);
			}
			return result;
		} catch (RuntimeException e) {
			throw en.h(e, "qv.f(" + ')');
		}
	}

	public ci fetchFourthEntry(dd ctx) {
		// Same behaviour as getFourthEntry: second entry when unset, cache lookup with one
		// load-and-retry otherwise.
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		ci result = (ci) owner.z.h(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, 1103515799);
			result = (ci) owner.z.h(fourthEntryId * -1062522683);
		}
		return result;
	}

	public ci lookupFourthEntry(dd ctx) {
		// Same behaviour as getFourthEntry. It returns null only when both the fourth and second
		// paths yield nothing.
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		ci result = (ci) owner.z.h(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, -637272132);
			result = (ci) owner.z.h(fourthEntryId * -1062522683);
		}
		return result;
	}

	void decodeAll(ahf buffer, int dummy) {
		// Same loop as decode, with failures wrapped. A runtime exception from any opcode stops
		// decoding and leaves the fields read so far in place.
		try {
			while (true) {
				int value = buffer.af((byte) 1);
				if (0 == value)
					break;
				readOpcode(buffer, value, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw en.h(e, "qv.n(" + ')');
		}
	}

	public ci findFourthEntry(dd ctx) {
		// Same fallback and reload rules as getFourthEntry.
		if (-1062522683 * fourthEntryId < 0) {
			return resolveSecondEntry(ctx, 1455948565);
		}
		ci result = (ci) owner.z.h(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, 581288287);
			result = (ci) owner.z.h(fourthEntryId * -1062522683);
		}
		return result;
	}

	EntryDefinition() {
		// Every field is stored scaled, so these constants are the encoded forms of the starting
		// values, not the values themselves.
		try {
			firstByteValue = 1888150117;
			secondByteValue = 1687929225;
			// extraValue starts as a write of -1 through 1291576689: -1 × 1291576689 =
			// -1291576689.
			extraValue = -1291576689;
			baseValue = -1042246545;
			total = 2096439982;
			// Each id starts at what a write of -1 produces. For example, -1 × -240376365 =
			// 240376365. A fresh definition therefore reads every id as unset, and the getters
			// return null or fall back.
			firstEntryId = 240376365;
			secondEntryId = 1740839587;
			thirdEntryId = 313452945;
			fourthEntryId = 556741107;
		} catch (RuntimeException e) {
			throw en.h(e, "qv.<init>(" + ')');
		}
	}

	public ci fetchSecondEntry(dd ctx) {
		// An unset second id yields null, with no fallback.
		if (-1285253387 * secondEntryId < 0)
			return null;
		ci result = (ci) owner.z.h(-1285253387 * secondEntryId);
		if (result == null) {
			// The load covers all four slots, and the lookup repeats once afterwards.
			ensureEntriesLoaded(ctx, 1654421393);
			result = (ci) owner.z.h(secondEntryId * -1285253387);
		}
		return result;
	}

	public static void clearFromCaches(int key, int dummy) {
		// Removes key from tq.k and then from tq.u. Each lock is held alone, never both at once,
		// so this method adds no lock-ordering constraint between them. Between the two steps
		// another thread can see the key gone from k but still present in u.
		try {
			synchronized (tq.k) {
				tq.k.r(key, -558123825);
			}
			synchronized (tq.u) {
				tq.u.r(key, -1357116547);
			}
		} catch (RuntimeException e) {
			throw en.h(e, "qv.i(" + ')');
		}
	}

	static final void forwardActiveView(vw frame, int dummy) {
		// frame.s selects view k over view e. The chosen view's n and h_2 are passed on, together
		// with the frame, to ov.dy.
		try {
			// Neither view is null-checked, so the selected one must be set, or the resulting
			// failure is wrapped below.
			ve view = frame.s ? frame.k : frame.e;
			ov.dy(view.n, view.h_2, frame, 1638548845);
		} catch (RuntimeException e) {
			throw en.h(e, "qv.df(" + ')');
		}
	}

	static final void handlePackedId(vw frame, int dummy) {
		// Pops one int from the frame's int stack and dispatches it as a packed id.
		try {
			// Subtracting -713281601 from r is one pop step, and subtracting 713281601 is one push
			// step. Here the value is read from the slot just released.
			int code = frame.f_2[(frame.r -= -713281601)
					* 362790975];
			// code >> 16 takes the high half for the ml.s index: 196613 >> 16 = 3. The shift keeps
			// the sign, so a negative code gives a negative index, and the resulting failure is
			// wrapped by the catch.
			i.ov(nk.h(code, -897853774),
					ml.s[code >> 16], frame, (byte) 23);
		} catch (RuntimeException e) {
			throw en.h(e, "qv.om(" + ')');
		}
	}

	static final void pushActiveText(vw frame, int dummy) {
		// Pushes one string onto the frame's string stack: the active text, or "" when there is
		// none.
		try {
			String text;
			// ni is tested before ni.cr so the second test never dereferences a null ni. Either
			// one being null pushes "".
			if (null != aeb.ni && null != aeb.ni.cr)
				text = aeb.ni.hp(true, -2132066041);
			else
				text = "";
			// Adding 909341825 to j is one push step on the string stack. The string goes into the
			// slot just claimed, one below the new top.
			frame.d[(frame.j += 909341825)
					* -894383231 - 1] = text;
		} catch (RuntimeException e) {
			throw en.h(e, "qv.aed(" + ')');
		}
	}

	static final void pushCharLookup(vw frame, int dummy) {
		// Pops two ints (a, b) and pushes one result in their place.
		try {
			// -1426563202 is 2 × -713281601, two pop steps taken at once. a and b then sit at the
			// two released slots.
			frame.r -= -1426563202;
			int a = frame.f_2[frame.r * 362790975];
			// After one push step the result is written one below the new top, which is the slot a
			// came from.
			int b = frame.f_2[1 + frame.r * 362790975];
			// b == -1 skips the lookup and pushes -1. Otherwise the (char) cast keeps only the low
			// 16 bits of b: 65601 becomes 65.
			if (-1 == b)
				frame.f_2[(frame.r -= 713281601)
						* 362790975 - 1] = -1;
			else
				frame.f_2[(frame.r -= 713281601)
						* 362790975
						- 1] = xk.hk.n(a, 1025662406)
						.z((char) b, 16777215);
		} catch (RuntimeException e) {
			throw en.h(e, "qv.aeq(" + ')');
		}
	}

	// Dispatches on the operation's code to its handler.
	static final void execute(pp op, vw frame, int dummy)
			throws ajp, ajx {
		// Checked ajp and ajx from handlers escape unchanged. Only runtime exceptions are wrapped
		// with this method's tag.
		try {
			// The operation code is unscaled before dispatch. Negative codes, codes above 1146,
			// and the values 568, 600, 649, 1086 and 1136, which have no case, all reach the
			// default branch.
			switch (op.arm * 1621225451) {
			case 0:
				ff.am(frame, -1678445359);
				break;
			case 1:
				na.aac(frame, -1414067585);
				break;
			case 2:
				sb.yu(frame, 671453836);
				break;
			case 3:
				ama.aea(frame, 597684272);
				break;
			case 4:
				sa.aiz(frame, (byte) -29);
				break;
			case 5:
				nd.adg(frame, -1519750999);
				break;
			case 6:
				oz.ie(frame, (byte) 113);
				break;
			case 7:
				nq.aca(frame, 1945073917);
				break;
			case 8:
				zo.fm(frame, 1677137806);
				break;
			case 9:
				vn.nc(frame, -1812763005);
				break;
			case 10:
				kh.xu(frame, (byte) 46);
				break;
			case 11:
				aem.jv(frame, 1578119104);
				break;
			case 12:
				gi.aas(frame, 1007762307);
				break;
			case 13:
				gz.zh(frame, -1392478114);
				break;
			case 14:
				amq.adf(frame, 318782125);
				break;
			case 15:
				cy.aod(frame, 884261493);
				break;
			case 16:
				tl.pp(frame, 418704006);
				break;
			case 17:
				rk.qa(frame, (short) -31441);
				break;
			case 18:
				mk.ahu(frame, -1529097266);
				break;
			case 19:
				hd.alw(frame, (short) -22747);
				break;
			case 20:
				ry.rm(frame, -1781513122);
				break;
			case 21:
				fo.aln(frame, 1884711564);
				break;
			case 22:
				ah.o(frame, 841454932);
				break;
			case 23:
				oi.aep(frame, -1057213317);
				break;
			case 24:
				yg.yy(frame, (byte) -56);
				break;
			case 25:
				ux.apd(frame, (byte) -97);
				break;
			case 26:
				tw.afj(frame, -713281601);
				break;
			case 27:
				vt.avf(frame, (byte) 120);
				break;
			case 28:
				ahe.ln(frame, (byte) 4);
				break;
			case 29:
				tl.a(frame, 1563877421);
				break;
			case 30:
				b.uq(frame, -1930890907);
				break;
			case 31:
				lf.ra(frame, (byte) 1);
				break;
			case 32:
				sw.wl(frame, 54956942);
				break;
			case 33:
				ew.agx(frame, 605277901);
				break;
			case 34:
				gw.mt(frame, -1802207123);
				break;
			case 35:
				ge.nb(frame, (byte) 48);
				break;
			case 36:
				fx.auw(frame, 1640761886);
				break;
			case 37:
				adq.aaa(frame, 1820486751);
				break;
			case 38:
				fj.ait(frame, -1784617675);
				break;
			case 39:
				en.ao(frame, -1427797356);
				break;
			case 40:
				tt.su(frame, -2063554725);
				break;
			case 41:
				vj.sp(frame, (byte) 115);
				break;
			case 42:
				xg.arr(frame, -1472304537);
				break;
			case 43:
				no.ys(frame, (byte) 3);
				break;
			case 44:
				aky.arx(frame, 729303408);
				break;
			case 45:
				pw.mx(frame, 642839124);
				break;
			case 46:
				fi.ag(frame, (byte) 102);
				break;
			case 47:
				ms.qg(frame, 1726072561);
				break;
			case 48:
				dc.ahs(frame, 345034500);
				break;
			case 49:
				tx.aj(frame, -532465660);
				break;
			case 50:
				ka.adv(frame, -2093690120);
				break;
			case 51:
				g.acl(frame, 1172634962);
				break;
			case 52:
				ll.auf(frame, 1906081993);
				break;
			case 53:
				tt.ajb(frame, -727391412);
				break;
			case 54:
				gf.ahe(frame, -844716535);
				break;
			case 55:
				qh.aks(frame, 1833417942);
				break;
			case 56:
				bz.ajt(frame, 181881160);
				break;
			case 57:
				kf.xi(frame, (byte) -13);
				break;
			case 58:
				ow.avh(frame, (byte) 67);
				break;
			case 59:
				op.ari(frame, (byte) 53);
				break;
			case 60:
				afg.aai(frame, -1387292074);
				break;
			case 61:
				rx.xn(frame, -1429337324);
				break;
			case 62:
				kq.alq(frame, 1824658637);
				break;
			case 63:
				kl.api(frame, 833607954);
				break;
			case 64:
				uf.apo(frame, 1723735931);
				break;
			case 65:
				v.ajv(frame, -2041994307);
				break;
			case 66:
				km.ch(frame, (byte) 1);
				break;
			case 67:
				// This handler is defined in this class: it pops a packed id and splits it into
				// full and high-half parts.
				handlePackedId(frame, 612642950);
				break;
			case 68:
				hk.arn(frame, 2065597644);
				break;
			case 69:
				sf.ads(frame, 1796098076);
				break;
			case 70:
				agv.ea(frame, (byte) 98);
				break;
			case 71:
				oo.go(frame, -561224622);
				break;
			case 72:
				tw.et(frame, 1240861991);
				break;
			case 73:
				sg.aqk(frame, (byte) 84);
				break;
			case 74:
				dn.acr(frame, -2073747451);
				break;
			case 75:
				aka.jd(frame, (byte) 108);
				break;
			case 76:
				acc.zz(frame, 1257944909);
				break;
			case 77:
				my.atd(frame, -2140246610);
				break;
			case 78:
				fs.th(frame, 1639358918);
				break;
			case 79:
				jl.dd(frame, 1802026999);
				break;
			case 80:
				ct.aig(frame, -747606445);
				break;
			case 81:
				d.ako(frame, 64644917);
				break;
			case 82:
				th.zb(frame, (byte) -122);
				break;
			case 83:
				ka.aec(frame, -1644174746);
				break;
			case 84:
				df.ty(frame, 326889439);
				break;
			case 85:
				pl.afd(frame, 1570313230);
				break;
			case 86:
				vf.aua(frame, (byte) 26);
				break;
			case 87:
				hg.og(frame, (byte) -118);
				break;
			case 88:
				hj.ip(frame, -448269144);
				break;
			case 89:
				qx.al(frame, 912761565);
				break;
			case 90:
				hu.ru(frame, 1381618947);
				break;
			case 91:
				kf.ash(frame, (short) 28954);
				break;
			case 92:
				ni.so(frame, (byte) 66);
				break;
			case 93:
				aj.aeo(frame, (byte) 8);
				break;
			case 94:
				as.ei(frame, -325547988);
				break;
			case 95:
				uk.akj(frame, 955327767);
				break;
			case 96:
				ff.ma(frame, 776734798);
				break;
			case 97:
				hv.rh(frame, 2078752257);
				break;
			case 98:
				ak.kn(frame, 1293766421);
				break;
			case 99:
				// This handler is defined in this class and forwards the view that frame.s
				// selects.
				forwardActiveView(frame, -1357505268);
				break;
			case 100:
				rp.gy(frame, (byte) -36);
				break;
			case 101:
				po.ym(frame, (short) -29553);
				break;
			case 102:
				vv.ew(frame, -1968777040);
				break;
			case 103:
				qr.apq(frame, (byte) 14);
				break;
			case 104:
				kq.alu(frame, 1928323598);
				break;
			case 105:
				he.abc(frame, (byte) 1);
				break;
			case 106:
				jd.sj(frame, (byte) 52);
				break;
			case 107:
				gv.aio(frame, (byte) 0);
				break;
			case 108:
				cw.xp(frame, -1314833727);
				break;
			case 109:
				sp.li(frame, 1084924313);
				break;
			case 110:
				xh.acg(frame, 39168);
				break;
			case 111:
				qw.asq(frame, -1566057531);
				break;
			case 112:
				rq.hh(frame, -1557677770);
				break;
			case 113:
				er.aov(frame, 2131040964);
				break;
			case 114:
				ta.ank(frame, (byte) 44);
				break;
			case 115:
				uv.add(frame, -1995800932);
				break;
			case 116:
				ahf.ajn(frame, (byte) 20);
				break;
			case 117:
				nh.ahj(frame, -1953214433);
				break;
			case 118:
				li.fn(frame, 38101196);
				break;
			case 119:
				lk.ic(frame, -1610717714);
				break;
			case 120:
				ts.nj(frame, (byte) 85);
				break;
			case 121:
				sw.ahz(frame, (byte) -32);
				break;
			case 122:
				te.aob(frame, -1704772116);
				break;
			case 123:
				adt.aau(frame, -1725524023);
				break;
			case 124:
				sn.agd(frame, -268187442);
				break;
			case 125:
				mz.ady(frame, -1904633135);
				break;
			case 126:
				mg.dx(frame, (byte) 33);
				break;
			case 127:
				ce.of(frame, (byte) 49);
				break;
			case 128:
				qm.iq(frame, -1721795478);
				break;
			case 129:
				u.sm(frame, -63626828);
				break;
			case 130:
				hd.zu(frame, (byte) -106);
				break;
			case 131:
				jy.bu(frame, -2081526741);
				break;
			case 132:
				oi.acs(frame, (byte) -8);
				break;
			case 133:
				po.ig(frame, (short) 12997);
				break;
			case 134:
				ea.tc(frame, 45640773);
				break;
			case 135:
				pw.vh(frame, (byte) -79);
				break;
			case 136:
				ej.abt(frame, (short) -4825);
				break;
			case 137:
				rz.ahk(frame, 1713614243);
				break;
			case 138:
				gp.afv(frame, 1953007619);
				break;
			case 139:
				xs.amp(frame, -1454377688);
				break;
			case 140:
				cu.avt(frame, 1748440883);
				break;
			case 141:
				ga.agc(frame, -1571240198);
				break;
			case 142:
				ys.j(frame, (byte) 50);
				break;
			case 143:
				mx.ui(frame, -953982380);
				break;
			case 144:
				fz.adm(frame, -355546772);
				break;
			case 145:
				mr.aml(frame, (byte) 1);
				break;
			case 146:
				wu.jm(frame, -268931459);
				break;
			case 147:
				adq.anw(frame, -163528368);
				break;
			case 148:
				i.ad(frame, (byte) -4);
				break;
			case 149:
				jl.sb(frame, 814004761);
				break;
			case 150:
				fh.qt(frame, -895277221);
				break;
			case 151:
				add.aha(frame, -860085790);
				break;
			case 152:
				rl.aqt(frame, 1106493554);
				break;
			case 153:
				wp.aje(frame, (byte) 40);
				break;
			case 154:
				kb.af(frame, (byte) 2);
				break;
			case 155:
				a.cc(frame, 869412797);
				break;
			case 156:
				acm.ud(frame, (byte) -65);
				break;
			case 157:
				vk.agg(frame, -1102671663);
				break;
			case 158:
				amg.ahd(frame, -751657371);
				break;
			case 159:
				vn.aik(frame, (short) 232);
				break;
			case 160:
				lo.rf(frame, 187467037);
				break;
			case 161:
				// This handler is defined in this class: it pops two ints and pushes a char
				// lookup, or -1.
				pushCharLookup(frame, 65280);
				break;
			case 162:
				qw.eu(frame, -451954388);
				break;
			case 163:
				zy.ant(frame, -1756970110);
				break;
			case 164:
				s.za(frame, (byte) 36);
				break;
			case 165:
				ng.bt(frame, (byte) 120);
				break;
			case 166:
				mr.abb(frame, -321245396);
				break;
			case 167:
				xl.cf(frame, (byte) 90);
				break;
			case 168:
				ahy.aqz(frame, 208263619);
				break;
			case 169:
				sq.avp(frame, -751401497);
				break;
			case 170:
				ui.aho(frame, 107445691);
				break;
			case 171:
				jd.zv(frame, (byte) -85);
				break;
			case 172:
				sn.sz(frame, -616301123);
				break;
			case 173:
				nl.aog(frame, (byte) 14);
				break;
			case 174:
				zo.uv(frame, 1776684206);
				break;
			case 175:
				qt.aue(frame, (short) -11141);
				break;
			case 176:
				nu.asf(frame, -511433131);
				break;
			case 177:
				la.yl(frame, 544505487);
				break;
			case 178:
				ku.atb(frame, 1705120761);
				break;
			case 179:
				zh.alo(frame, -451877149);
				break;
			case 180:
				rk.aqs(frame, (byte) -2);
				break;
			case 181:
				no.ase(frame, -1592338422);
				break;
			case 182:
				jr.yz(frame, -1779570616);
				break;
			case 183:
				cx.qv(frame, -522800230);
				break;
			case 184:
				sj.wy(frame, (byte) -103);
				break;
			case 185:
				od.sy(frame, (byte) -51);
				break;
			case 186:
				kc.od(frame, 1597159019);
				break;
			case 187:
				tl.apg(frame, -912536936);
				break;
			case 188:
				ada.ats(frame, -1832032143);
				break;
			case 189:
				jr.qi(frame, -444821413);
				break;
			case 190:
				fl.aap(frame, -754775031);
				break;
			case 191:
				pp.kk(frame, (byte) 50);
				break;
			case 192:
				ri.acn(frame, -1085049046);
				break;
			case 193:
				ea.age(frame, -122201079);
				break;
			case 194:
				wj.agw(frame, 534994363);
				break;
			case 195:
				ta.ke(frame, 2024067459);
				break;
			case 196:
				he.arg(frame, 2081184238);
				break;
			case 197:
				afn.uz(frame, 1997685399);
				break;
			case 198:
				uu.aix(frame, -326693165);
				break;
			case 199:
				fh.vf(frame, 2079628337);
				break;
			case 200:
				t.abs(frame, (byte) -107);
				break;
			case 201:
				aq.zp(frame, 1344648308);
				break;
			case 202:
				rp.jr(frame, -631207993);
				break;
			case 203:
				ne.ann(frame, 2113242373);
				break;
			case 204:
				pk.ain(frame, -1778374536);
				break;
			case 205:
				nx.bp(frame, 1969532469);
				break;
			case 206:
				uo.qh(frame, (byte) 1);
				break;
			case 207:
				kq.atn(frame, (byte) -47);
				break;
			case 208:
				te.ast(frame, (byte) 8);
				break;
			case 209:
				fq.aex(frame, 1806026094);
				break;
			case 210:
				kc.sd(frame, -263304099);
				break;
			case 211:
				xs.aru(frame, -989644570);
				break;
			case 212:
				ei.au(frame, -1181013630);
				break;
			case 213:
				fx.alh(frame, (byte) 4);
				break;
			case 214:
				rw.jh(frame, -120772351);
				break;
			case 215:
				rb.afn(frame, (byte) 111);
				break;
			case 216:
				ui.ahi(frame, (byte) 69);
				break;
			case 217:
				rk.afa(frame, (short) 1030);
				break;
			case 218:
				afj.hg(frame, (byte) 94);
				break;
			case 219:
				ed.acc(frame, -2103992243);
				break;
			case 220:
				mk.ax(frame, -444699458);
				break;
			case 221:
				hk.av(frame, 722034729);
				break;
			case 222:
				tf.and(frame, (short) -23739);
				break;
			case 223:
				qn.vk(frame, (byte) 121);
				break;
			case 224:
				rt.ft(frame, -2000442932);
				break;
			case 225:
				fm.ti(frame, 652928123);
				break;
			case 226:
				acn.agu(frame, (byte) 45);
				break;
			case 227:
				ny.vq(frame, -2146342273);
				break;
			case 228:
				ou.afl(frame, 1911664568);
				break;
			case 229:
				hd.ap(frame, 1395712108);
				break;
			case 230:
				zn.jf(frame, -2000758054);
				break;
			case 231:
				vz.anv(frame, (byte) -36);
				break;
			case 232:
				hh.vb(frame, 310358667);
				break;
			case 233:
				ga.qn(frame, -1134516604);
				break;
			case 234:
				nc.ex(frame, (byte) 1);
				break;
			case 235:
				cy.c(frame, 1432696663);
				break;
			case 236:
				sf.aeb(frame, -795605738);
				break;
			case 237:
				oe.awz(frame, -1142990871);
				break;
			case 238:
				un.nh(frame, -1983021888);
				break;
			case 239:
				qm.agb(frame, (byte) 3);
				break;
			case 240:
				so.yf(frame, 1877459848);
				break;
			case 241:
				fi.de(frame, 97896520);
				break;
			case 242:
				tk.zg(frame, 1475627596);
				break;
			case 243:
				kp.aqn(frame, (byte) 6);
				break;
			case 244:
				rp.eq(frame, -1039094159);
				break;
			case 245:
				qj.z(frame, 34168);
				break;
			case 246:
				ahu.alp(frame, -2099300548);
				break;
			case 247:
				tt.aao(frame, -92065631);
				break;
			case 248:
				aai.ajz(frame, -1873792446);
				break;
			case 249:
				ra.anm(frame, -1583083791);
				break;
			case 250:
				afn.w(frame, 1281433051);
				break;
			case 251:
				aa.ajy(frame, (byte) 14);
				break;
			case 252:
				za.agz(frame, (byte) -72);
				break;
			case 253:
				fg.atz(frame, -648183511);
				break;
			case 254:
				ym.hl(frame, (byte) -118);
				break;
			case 255:
				tg.l(frame, (byte) 1);
				break;
			case 256:
				gx.aan(frame, -1187667209);
				break;
			case 257:
				xm.aie(frame, (byte) 12);
				break;
			case 258:
				sn.asl(frame, (byte) 94);
				break;
			case 259:
				ey.bn(frame, 126995784);
				break;
			case 260:
				qf.agj(frame, (byte) 0);
				break;
			case 261:
				rr.air(frame, (byte) -42);
				break;
			case 262:
				lp.aot(frame, (short) -17756);
				break;
			case 263:
				jl.aar(frame, 313012518);
				break;
			case 264:
				m.amm(frame, (byte) 1);
				break;
			case 265:
				ov.abz(frame, 119161467);
				break;
			case 266:
				qo.aun(frame, 1823907485);
				break;
			case 267:
				qn.ajc(frame, 1578414953);
				break;
			case 268:
				rn.uh(frame, (byte) 46);
				break;
			case 269:
				fj.rx(frame, 34167);
				break;
			case 270:
				ov.jo(frame, -1985332163);
				break;
			case 271:
				w.asm(frame, -620486971);
				break;
			case 272:
				// Codes 272 and 329 share na.by and differ only in the boolean passed first.
				na.by(true, frame, 1060938082);
				break;
			case 273:
				vn.fq(frame, -2035162607);
				break;
			case 274:
				fm.xs(frame, 1798887695);
				break;
			case 275:
				b.tr(frame, -1892867073);
				break;
			case 276:
				fh.qu(frame, 1638291249);
				break;
			case 277:
				eo.ok(frame, (byte) -97);
				break;
			case 278:
				no.aak(frame, 407201778);
				break;
			case 279:
				ce.gf(frame, 1411487282);
				break;
			case 280:
				ku.tq(frame, -728789840);
				break;
			case 281:
				mq.vu(frame, (short) 255);
				break;
			case 282:
				dh.he(frame, -2037858684);
				break;
			case 283:
				sd.y(frame, -1688239319);
				break;
			case 284:
				rx.aqh(frame, (short) 20831);
				break;
			case 285:
				zk.wt(frame, 1570247206);
				break;
			case 286:
				lp.ux(frame, (byte) 44);
				break;
			case 287:
				kg.lg(frame, 1485073440);
				break;
			case 288:
				gb.abq(frame, (byte) 55);
				break;
			case 289:
				ow.aqv(frame, -169146066);
				break;
			case 290:
				ff.qs(frame, 486076607);
				break;
			case 291:
				s.abp(frame, 1629262419);
				break;
			case 292:
				dn.a(frame, (byte) 0);
				break;
			case 293:
				eg.agm(frame, (byte) -76);
				break;
			case 294:
				je.aqo(frame, -888998066);
				break;
			case 295:
				od.aju(frame, 1415412631);
				break;
			case 296:
				u.id(frame, (byte) 10);
				break;
			case 297:
				ux.asp(frame, (byte) 1);
				break;
			case 298:
				vj.ut(frame, 464171793);
				break;
			case 299:
				yq.ahr(frame, -173126281);
				break;
			case 300:
				v.lf(frame, (byte) 1);
				break;
			case 301:
				zo.aub(frame, 478746025);
				break;
			case 302:
				pq.aey(frame, -280373746);
				break;
			case 303:
				en.tt(frame, (byte) 126);
				break;
			case 304:
				sm.vo(frame, (short) -7074);
				break;
			case 305:
				ec.nz(frame, (byte) 121);
				break;
			case 306:
				rd.ve(frame, (byte) 83);
				break;
			case 307:
				fp.acb(frame, -717240727);
				break;
			case 308:
				ha.agl(frame, (byte) 87);
				break;
			case 309:
				aez.ago(frame, 2136908350);
				break;
			case 310:
				hb.aph(frame, -1424316393);
				break;
			case 311:
				ym.adb(frame, -1896989647);
				break;
			case 312:
				je.aej(frame, 1821686761);
				break;
			case 313:
				gj.cd(frame, (byte) 0);
				break;
			case 314:
				vr.wd(frame, (byte) 17);
				break;
			case 315:
				qf.apu(frame, (byte) 0);
				break;
			case 316:
				kp.asi(frame, 958152829);
				break;
			case 317:
				jv.xy(frame, -1885031899);
				break;
			case 318:
				xq.da(frame, (short) 23968);
				break;
			case 319:
				j.fk(frame, 1257637719);
				break;
			case 320:
				wc.td(frame, (byte) 69);
				break;
			case 321:
				as.py(frame, -7015848);
				break;
			case 322:
				pl.ail(frame, (byte) 1);
				break;
			case 323:
				xy.aqa(frame, (short) 2047);
				break;
			case 324:
				o.lb(frame, 59984910);
				break;
			case 325:
				xi.yb(frame, -1495320212);
				break;
			case 326:
				m.ue(frame, 1939187614);
				break;
			case 327:
				ou.rv(frame, 1786125902);
				break;
			case 328:
				od.zc(frame, -1519230070);
				break;
			case 329:
				// This is the false variant of the handler used by code 272.
				na.by(false, frame, 1200317591);
				break;
			case 330:
				ri.xb(frame, -1235882129);
				break;
			case 331:
				uj.akn(frame, 499853944);
				break;
			case 332:
				t.anh(frame, 1725664284);
				break;
			case 333:
				pz.rl(frame, 688472706);
				break;
			case 334:
				ow.zs(frame, (byte) 16);
				break;
			case 335:
				ue.gt(frame, (byte) 107);
				break;
			case 336:
				rf.rg(frame, 2135213765);
				break;
			case 337:
				acb.wk(frame, 1891022748);
				break;
			case 338:
				tz.xg(frame, -1721512276);
				break;
			case 339:
				sn.akh(frame, -1816143829);
				break;
			case 340:
				vs.aae(frame, (byte) -17);
				break;
			case 341:
				rq.afp(frame, -1094288172);
				break;
			case 342:
				h.aok(frame, -1677271801);
				break;
			case 343:
				qm.abx(frame, 1997307822);
				break;
			case 344:
				oj.apx(frame, 1416505623);
				break;
			case 345:
				fb.avs(frame, (byte) 9);
				break;
			case 346:
				aeb.iz(frame, 1146845113);
				break;
			case 347:
				tn.tk(frame, (byte) 97);
				break;
			case 348:
				tl.akf(frame, -2123580396);
				break;
			case 349:
				as.me(frame, 1682365147);
				break;
			case 350:
				k.kg(frame, -375378989);
				break;
			case 351:
				tx.vc(frame, 773191639);
				break;
			case 352:
				i.aou(frame, (byte) -8);
				break;
			case 353:
				pq.uy(frame, -1226024362);
				break;
			case 354:
				d.alk(frame, (byte) 0);
				break;
			case 355:
				px.tz(frame, -115068751);
				break;
			case 356:
				lu.ajf(frame, -1863392668);
				break;
			case 357:
				gy.dw(frame, 1000932711);
				break;
			case 358:
				fm.aja(frame, 620304673);
				break;
			case 359:
				m.wv(frame, 520050330);
				break;
			case 360:
				aeo.aeu(frame, 1828095520);
				break;
			case 361:
				dv.fg(frame, 1703348589);
				break;
			case 362:
				ff.du(frame, 562718019);
				break;
			case 363:
				qq.ach(frame, 605916676);
				break;
			case 364:
				ey.ahn(frame, 1838067643);
				break;
			case 365:
				kp.bk(frame, -1392970814);
				break;
			case 366:
				ads.js(frame, -1556531270);
				break;
			case 367:
				tj.ana(frame, 1508198567);
				break;
			case 368:
				oj.oa(frame, -871615765);
				break;
			case 369:
				nd.awy(frame, 1359156789);
				break;
			case 370:
				tp.ae(frame, (byte) -78);
				break;
			case 371:
				kt.avx(frame, (byte) -87);
				break;
			case 372:
				rl.kz(frame, 772798990);
				break;
			case 373:
				nt.apy(frame, 975092027);
				break;
			case 374:
				hv.abv(frame, (short) 256);
				break;
			case 375:
				lg.aug(frame, -1315937873);
				break;
			case 376:
				he.akq(frame, 932150235);
				break;
			case 377:
				zw.aba(frame, (byte) -25);
				break;
			case 378:
				hc.sa(frame, -1364680047);
				break;
			case 379:
				tw.i(frame, -1497991798);
				break;
			case 380:
				gb.adj(frame, 2147131287);
				break;
			case 381:
				xn.aat(frame, (byte) 24);
				break;
			case 382:
				nk.zf(frame, 946691148);
				break;
			case 383:
				tp.ali(frame, 265340613);
				break;
			case 384:
				ng.pd(frame, (byte) -110);
				break;
			case 385:
				hv.aoa(frame, 32344130);
				break;
			case 386:
				gb.r(frame, (byte) -22);
				break;
			case 387:
				de.tb(frame, 1105128500);
				break;
			case 388:
				l.abi(frame, (byte) 49);
				break;
			case 389:
				tg.aft(frame, (short) -12015);
				break;
			case 390:
				so.ale(frame, -1626490914);
				break;
			case 391:
				pi.ate(frame, -560026790);
				break;
			case 392:
				ee.cy(frame, 1771022676);
				break;
			case 393:
				to.asg(frame, -1770894262);
				break;
			case 394:
				nb.vp(frame, -1072485132);
				break;
			case 395:
				mr.aut(frame, -2034590403);
				break;
			case 396:
				ax.ha(frame, (byte) -20);
				break;
			case 397:
				tf.gu(frame, 1638773002);
				break;
			case 398:
				wr.akg(frame, (byte) 107);
				break;
			case 399:
				ej.avz(frame, (byte) 0);
				break;
			case 400:
				dx.mn(frame, 1369705359);
				break;
			case 401:
				gn.aaj(frame, -617413339);
				break;
			case 402:
				i.aef(frame, -47479482);
				break;
			case 403:
				tf.abf(frame, 2108946430);
				break;
			case 404:
				eh.afc(frame, 16777215);
				break;
			case 405:
				eu.ed(frame, -1766157628);
				break;
			case 406:
				nb.ka(frame, -1308506495);
				break;
			case 407:
				fq.zq(frame, 333789547);
				break;
			case 408:
				aq.aiq(frame, (byte) -73);
				break;
			case 409:
				acc.atq(frame, 521513832);
				break;
			case 410:
				zw.ry(frame, 1900462261);
				break;
			case 411:
				lg.pu(frame, 1932637475);
				break;
			case 412:
				pi.co(frame, 1641472061);
				break;
			case 413:
				s.dk(frame, (byte) 1);
				break;
			case 414:
				z.zx(frame, -583863283);
				break;
			case 415:
				eh.alr(frame, (byte) -96);
				break;
			case 416:
				ks.adx(frame, -1738080642);
				break;
			case 417:
				ny.aky(frame, -1048831682);
				break;
			case 418:
				er.aaw(frame, -2102673061);
				break;
			case 419:
				yl.adi(frame, -354676944);
				break;
			case 420:
				ov.aqy(frame, 1591481835);
				break;
			case 421:
				so.apc(frame, -1965382279);
				break;
			case 422:
				f.aly(frame, 616587359);
				break;
			case 423:
				dh.agn(frame, -1342468738);
				break;
			case 424:
				va.s(frame, 1454382012);
				break;
			case 425:
				lc.aoy(frame, (byte) 87);
				break;
			case 426:
				no.ava(frame, -1238209902);
				break;
			case 427:
				pv.rk(frame, (byte) -117);
				break;
			case 428:
				acb.vn(frame, (byte) -80);
				break;
			case 429:
				my.el(frame, 2075083284);
				break;
			case 430:
				eg.xx(frame, -2129095114);
				break;
			case 431:
				rz.aux(frame, (byte) 30);
				break;
			case 432:
				fe.asx(frame, -1095811334);
				break;
			case 433:
				dz.ql(frame, (byte) -122);
				break;
			case 434:
				ll.fd(frame, 1300719771);
				break;
			case 435:
				a.atp(frame, 1128838906);
				break;
			case 436:
				pk.tn(frame, 1687797883);
				break;
			case 437:
				he.atw(frame, -2068288113);
				break;
			case 438:
				agi.atm(frame, -1120855520);
				break;
			case 439:
				tl.ky(frame, 61535977);
				break;
			case 440:
				ku.ez(frame, -665847553);
				break;
			case 441:
				gb.amc(frame, -615306723);
				break;
			case 442:
				kv.alx(frame, -1354315617);
				break;
			case 443:
				tg.atj(frame, (byte) 43);
				break;
			case 444:
				si.zy(frame, 1155542481);
				break;
			case 445:
				m.agi(frame, (byte) 1);
				break;
			case 446:
				jl.agp(frame, -1059590622);
				break;
			case 447:
				lf.ar(frame, -338883195);
				break;
			case 448:
				vr.ahl(frame, (byte) 56);
				break;
			case 449:
				afe.fj(frame, -1142049590);
				break;
			case 450:
				lw.agt(frame, 1946100426);
				break;
			case 451:
				tk.ur(frame, (byte) -63);
				break;
			case 452:
				je.cu(frame, -1158148115);
				break;
			case 453:
				gv.jc(frame, 865076401);
				break;
			case 454:
				xd.ab(frame, (short) 6816);
				break;
			case 455:
				as.wn(frame, (byte) 71);
				break;
			case 456:
				em.ary(frame, -789590177);
				break;
			case 457:
				po.as(frame, (short) 383);
				break;
			case 458:
				ru.anc(frame, (byte) 126);
				break;
			case 459:
				xg.wr(frame, 1883647423);
				break;
			case 460:
				ff.bs(frame, (byte) 63);
				break;
			case 461:
				mg.hk(frame, (byte) -23);
				break;
			case 462:
				a.afb(frame, (byte) 5);
				break;
			case 463:
				dd.vz(frame, (byte) 101);
				break;
			case 464:
				w.lc(frame, (byte) -25);
				break;
			case 465:
				va.xj(frame, (byte) 37);
				break;
			case 466:
				lb.auy(frame, (byte) 2);
				break;
			case 467:
				xm.qb(frame, (short) 26583);
				break;
			case 468:
				fj.em(frame, 1947942297);
				break;
			case 469:
				sa.amj(frame, (byte) -108);
				break;
			case 470:
				ef.auk(frame, 72702591);
				break;
			case 471:
				uk.bz(frame, -1356667995);
				break;
			case 472:
				xa.agk(frame, (byte) -59);
				break;
			case 473:
				mr.xl(frame, -972703438);
				break;
			case 474:
				ri.aqf(frame, -1783918674);
				break;
			case 475:
				lt.uf(frame, (byte) -103);
				break;
			case 476:
				zc.zd(frame, (byte) 99);
				break;
			case 477:
				ur.jp(frame, 975262727);
				break;
			case 478:
				tn.xm(frame, -141832088);
				break;
			case 479:
				go.aom(frame, 1216746505);
				break;
			case 480:
				lc.pi(frame, -986307504);
				break;
			case 481:
				afo.nt(frame, 1899600736);
				break;
			case 482:
				vt.aop(frame, (byte) -9);
				break;
			case 483:
				uv.bf(frame, 1982513881);
				break;
			case 484:
				agk.lu(frame, -894794644);
				break;
			case 485:
				ey.ahf(frame, -2122893195);
				break;
			case 486:
				aq.agy(frame, (byte) 2);
				break;
			case 487:
				ags.m(frame, 1627839517);
				break;
			case 488:
				os.vi(frame, 412355165);
				break;
			case 489:
				ej.wi(frame, -2079133709);
				break;
			case 490:
				c.we(frame, 1151267375);
				break;
			case 491:
				zr.afh(frame, -1595707238);
				break;
			case 492:
				up.pa(frame, -1564368247);
				break;
			case 493:
				fo.zo(frame, 1531246654);
				break;
			case 494:
				kk.wp(frame, 2142760442);
				break;
			case 495:
				ky.arb(frame, -1626075434);
				break;
			case 496:
				dn.abo(frame, 1572389905);
				break;
			case 497:
				ol.mi(frame, -452133574);
				break;
			case 498:
				ux.aaf(frame, 513869166);
				break;
			case 499:
				qk.je(frame, 911872903);
				break;
			case 500:
				tf.tv(frame, 2017596996);
				break;
			case 501:
				pd.ws(frame, -301956653);
				break;
			case 502:
				es.aev(frame, -1525944163);
				break;
			case 503:
				fq.dc(frame, 873699257);
				break;
			case 504:
				o.ake(frame, -1060098071);
				break;
			case 505:
				gk.mk(frame, (short) 20458);
				break;
			case 506:
				xp.amn(frame, 313216863);
				break;
			case 507:
				amg.agv(frame, -1249123764);
				break;
			case 508:
				gj.aip(frame, -1430291267);
				break;
			case 509:
				go.ama(frame, (byte) 0);
				break;
			case 510:
				gn.anu(frame, (byte) -65);
				break;
			case 511:
				aei.amg(frame, 639803973);
				break;
			case 512:
				av.avg(frame, 1546314);
				break;
			case 513:
				ea.ak(frame, (byte) 29);
				break;
			case 514:
				rf.atc(frame, -1103118048);
				break;
			case 515:
				lb.tu(frame, -516273141);
				break;
			case 516:
				ry.fb(frame, (byte) 0);
				break;
			case 517:
				gj.yw(frame, (byte) 7);
				break;
			case 518:
				qw.aqc(frame, (byte) -42);
				break;
			case 519:
				ge.abu(frame, 418243107);
				break;
			case 520:
				acw.sw(frame, -663265978);
				break;
			case 521:
				fu.ej(frame, 1188912434);
				break;
			case 522:
				oc.auo(frame, -1363798401);
				break;
			case 523:
				cw.ahg(frame, 1177762650);
				break;
			case 524:
				ez.ot(frame, (byte) -68);
				break;
			case 525:
				uf.amq(frame, (short) 138);
				break;
			case 526:
				vj.qp(frame, (short) -14657);
				break;
			case 527:
				pb.wm(frame, -1120299825);
				break;
			case 528:
				nd.ahq(frame, -1325762234);
				break;
			case 529:
				agq.afe(frame, (byte) -57);
				break;
			case 530:
				vu.aql(frame, (byte) 12);
				break;
			case 531:
				to.ev(frame, 888296657);
				break;
			case 532:
				ac.aaz(frame, 1321056536);
				break;
			case 533:
				gk.mj(frame, (byte) 60);
				break;
			case 534:
				jn.um(frame, (short) 23234);
				break;
			case 535:
				ck.ala(frame, 1886852595);
				break;
			case 536:
				gz.amk(frame, 2103115722);
				break;
			case 537:
				dn.amo(frame, 236356461);
				break;
			case 538:
				ajd.d(frame, 161970140);
				break;
			case 539:
				jv.e(frame, -488577617);
				break;
			case 540:
				rz.v(frame, (byte) 43);
				break;
			case 541:
				gp.ji(frame, (byte) -1);
				break;
			case 542:
				cv.q(frame, -2042874455);
				break;
			case 543:
				co.p(frame, -991620082);
				break;
			case 544:
				c.ajl(frame, -957456116);
				break;
			case 545:
				yz.op(frame, -1732876609);
				break;
			case 546:
				sv.aez(frame, -820972235);
				break;
			case 547:
				hr.aht(frame, (short) 22922);
				break;
			case 548:
				afi.aui(frame, -2136400312);
				break;
			case 549:
				alz.adk(frame, 766669238);
				break;
			case 550:
				ms.anp(frame, -1260543526);
				break;
			case 551:
				pq.fl(frame, 2094484837);
				break;
			case 552:
				cj.aoo(frame, (byte) 97);
				break;
			case 553:
				ahv.zm(frame, 1947465558);
				break;
			case 554:
				fh.ajo(frame, (byte) 44);
				break;
			case 555:
				gm.aqq(frame, 1034734151);
				break;
			case 556:
				oc.aam(frame, (byte) 0);
				break;
			case 557:
				lk.ba(frame, 623053765);
				break;
			case 558:
				cw.wz(frame, 678302253);
				break;
			case 559:
				dz.apn(frame, (byte) 15);
				break;
			case 560:
				pk.abw(frame, (byte) 87);
				break;
			case 561:
				cc.oy(frame, (byte) -85);
				break;
			case 562:
				// Codes 562 and 964 share np.bm and differ only in the boolean passed first.
				np.bm(true, frame, -1607554737);
				break;
			case 563:
				ee.acp(frame, 31894474);
				break;
			case 564:
				ab.bw(frame, 1107060673);
				break;
			case 565:
				gi.yd(frame, (byte) 112);
				break;
			case 566:
				// This handler is defined in this class and pushes the active text, or "" when
				// none is set.
				pushActiveText(frame, -1627398109);
				break;
			case 567:
				qp.ij(frame, 284488975);
				break;
			case 569:
				v.mb(frame, 807163041);
				break;
			case 570:
				nh.oz(frame, (short) -16509);
				break;
			case 571:
				bz.aeh(frame, -512540537);
				break;
			case 572:
				ue.arj(frame, 1972001803);
				break;
			case 573:
				gd.amx(frame, 1693070430);
				break;
			case 574:
				anh.amw(frame, 1972260314);
				break;
			case 575:
				ec.asz(frame, (byte) -33);
				break;
			case 576:
				wa.aal(frame, 1365317560);
				break;
			case 577:
				gb.agr(frame, 637513857);
				break;
			case 578:
				hg.aeg(frame, (byte) -12);
				break;
			case 579:
				yt.alm(frame, 1888156139);
				break;
			case 580:
				rk.aoq(frame, -713281601);
				break;
			case 581:
				ua.kj(frame, (byte) 87);
				break;
			case 582:
				nh.avo(frame, (byte) -102);
				break;
			case 583:
				gw.br(frame, 1206062540);
				break;
			case 584:
				yn.sv(frame, 1316368903);
				break;
			case 585:
				fq.yt(frame, 47850795);
				break;
			case 586:
				sm.auc(frame, 1547139965);
				break;
			case 587:
				uo.zw(frame, -1396896209);
				break;
			case 588:
				uv.asb(frame, -967981734);
				break;
			case 589:
				na.dp(frame, -1454312507);
				break;
			case 590:
				sa.avj(frame, 1484303420);
				break;
			case 591:
				so.acm(frame, 2107438909);
				break;
			case 592:
				fb.fr(frame, -1395801657);
				break;
			case 593:
				pz.sh(frame, (byte) 89);
				break;
			case 594:
				wp.fv(frame, -947742404);
				break;
			case 595:
				sw.gz(frame, (short) 13806);
				break;
			case 596:
				pg.aag(frame, -89063445);
				break;
			case 597:
				oz.aty(frame, -390401015);
				break;
			case 598:
				km.ajh(frame, (byte) 6);
				break;
			case 599:
				pw.amz(frame, -1269630181);
				break;
			case 601:
				up.akt(frame, 1603845604);
				break;
			case 602:
				cv.auv(frame, 41649146);
				break;
			case 603:
				af.ml(frame, 1219323368);
				break;
			case 604:
				th.auh(frame, -1850558859);
				break;
			case 605:
				ts.ami(frame, -1561439731);
				break;
			case 606:
				agv.b(frame, -818440067);
				break;
			case 607:
				kt.gr(frame, (byte) -111);
				break;
			case 608:
				gr.akx(frame, (byte) 115);
				break;
			case 609:
				lc.nm(frame, 411156717);
				break;
			case 610:
				ld.acy(frame, 853264977);
				break;
			case 611:
				qm.u(frame, (byte) 39);
				break;
			case 612:
				aiy.akl(frame, 531196481);
				break;
			case 613:
				zr.adr(frame, 1892473879);
				break;
			case 614:
				aem.ath(frame, (byte) 28);
				break;
			case 615:
				wo.aka(frame, -2041346828);
				break;
			case 616:
				akr.atf(frame, 714899716);
				break;
			case 617:
				wg.ub(frame, (byte) 112);
				break;
			case 618:
				ax.ec(frame, 147922160);
				break;
			case 619:
				tk.vv(frame, -1497907719);
				break;
			case 620:
				kr.fi(frame, (byte) -33);
				break;
			case 621:
				xn.hr(frame, 1156457135);
				break;
			case 622:
				pw.aby(frame, -2097027583);
				break;
			case 623:
				sy.zn(frame, 753498125);
				break;
			case 624:
				gv.atv(frame, -83736324);
				break;
			case 625:
				n.h(frame, -2017028697);
				break;
			case 626:
				nx.afi(frame, -1127851463);
				break;
			case 627:
				mz.lz(frame, (byte) -20);
				break;
			case 628:
				mg.rd(frame, 1617156184);
				break;
			case 629:
				sj.are(frame, -1384052975);
				break;
			case 630:
				aen.apf(frame, (short) -9033);
				break;
			case 631:
				ajs.se(frame, (byte) 58);
				break;
			case 632:
				ui.anr(frame, 1379679843);
				break;
			case 633:
				cn.qc(frame, -2086332598);
				break;
			case 634:
				tf.asw(frame, 704920254);
				break;
			case 635:
				aq.aab(frame, 637027202);
				break;
			case 636:
				wn.gs(frame, -2143687443);
				break;
			case 637:
				vj.ajj(frame, (byte) -60);
				break;
			case 638:
				gt.rt(frame, -1945141793);
				break;
			case 639:
				agb.aku(frame, -199251082);
				break;
			case 640:
				km.hu(frame, -50745280);
				break;
			case 641:
				ut.rr(frame, 1625401964);
				break;
			case 642:
				vc.yo(frame, (byte) 59);
				break;
			case 643:
				et.acz(frame, -1171629109);
				break;
			case 644:
				ahv.aos(frame, 803025974);
				break;
			case 645:
				rh.kw(frame, (byte) -68);
				break;
			case 646:
				aex.aud(frame, 1345063632);
				break;
			case 647:
				eu.bx(frame, (byte) -85);
				break;
			case 648:
				ej.ge(frame, -1960305548);
				break;
			case 650:
				te.aav(frame, -1973789205);
				break;
			case 651:
				z.ua(frame, -987721748);
				break;
			case 652:
				ra.pj(frame, 365995804);
				break;
			case 653:
				te.ati(frame, -1337334688);
				break;
			case 654:
				aht.sf(frame, -1452035732);
				break;
			case 655:
				ahh.asv(frame, (byte) -108);
				break;
			case 656:
				sr.adl(frame, 1632947268);
				break;
			case 657:
				oo.amh(frame, -2041725583);
				break;
			case 658:
				uk.ajm(frame, 646922980);
				break;
			case 659:
				to.kf(frame, 2064050791);
				break;
			case 660:
				rn.ls(frame, 1705120761);
				break;
			case 661:
				vh.atr(frame, -1357140810);
				break;
			case 662:
				ur.qo(frame, -1290682775);
				break;
			case 663:
				aek.sl(frame, -1716430128);
				break;
			case 664:
				acw.ol(frame, 1997412673);
				break;
			case 665:
				tf.acx(frame, (byte) 4);
				break;
			case 666:
				xw.pk(frame, (byte) 1);
				break;
			case 667:
				kg.aer(frame, (byte) 11);
				break;
			case 668:
				lg.ahc(frame, 1182271271);
				break;
			case 669:
				ew.vj(frame, -1922372276);
				break;
			case 670:
				abu.ano(frame, 824031987);
				break;
			case 671:
				ka.yp(frame, -1200008309);
				break;
			case 672:
				d.q(frame, 1454496019);
				break;
			case 673:
				nr.gv(frame, (byte) 9);
				break;
			case 674:
				zk.amy(frame, (byte) 17);
				break;
			case 675:
				pu.vr(frame, (short) 11417);
				break;
			case 676:
				ld.zi(frame, (byte) 0);
				break;
			case 677:
				sy.aoj(frame, (byte) -72);
				break;
			case 678:
				sb.rp(frame, 2068330878);
				break;
			case 679:
				ue.hj(frame, -587272065);
				break;
			case 680:
				ld.ams(frame, (byte) 9);
				break;
			case 681:
				wd.avn(frame, (byte) 0);
				break;
			case 682:
				ut.pw(frame, -761789459);
				break;
			case 683:
				pd.anq(frame, (byte) 42);
				break;
			case 684:
				ni.aco(frame, 2116242216);
				break;
			case 685:
				nh.abd(frame, -1940704472);
				break;
			case 686:
				t.lx(frame, (byte) 5);
				break;
			case 687:
				sm.pc(frame, 1183580382);
				break;
			case 688:
				ks.xf(frame, (byte) 1);
				break;
			case 689:
				de.afg(frame, -2036100292);
				break;
			case 690:
				pi.iy(frame, 337710119);
				break;
			case 691:
				vb.il(frame, (byte) 0);
				break;
			case 692:
				or.ix(frame, 431853057);
				break;
			case 693:
				agu.gq(frame, 1764919272);
				break;
			case 694:
				tq.ai(frame, 877820223);
				break;
			case 695:
				q.asc(frame, -558943625);
				break;
			case 696:
				ne.amt(frame, 405147805);
				break;
			case 697:
				de.aci(frame, -943086579);
				break;
			case 698:
				sp.ze(frame, -601692590);
				break;
			case 699:
				os.is(frame, 752857769);
				break;
			case 700:
				ez.alv(frame, -122116475);
				break;
			case 701:
				mr.qw(frame, 14026774);
				break;
			case 702:
				jr.xq(frame, (byte) -20);
				break;
			case 703:
				alp.x(frame, -1764933117);
				break;
			case 704:
				cn.acj(frame, (byte) -119);
				break;
			case 705:
				yq.dg(frame, -1002895196);
				break;
			case 706:
				jv.adz(frame, 302331527);
				break;
			case 707:
				qd.fy(frame, 278844194);
				break;
			case 708:
				dj.aum(frame, 1343849100);
				break;
			case 709:
				cv.ro(frame, -288998281);
				break;
			case 710:
				dh.aqp(frame, (byte) -102);
				break;
			case 711:
				sr.aow(frame, -656676615);
				break;
			case 712:
				sx.jt(frame, (short) 4294);
				break;
			case 713:
				zx.ahx(frame, -328544621);
				break;
			case 714:
				fl.asr(frame, -1865074682);
				break;
			case 715:
				pq.alt(frame, 2133617769);
				break;
			case 716:
				fk.apm(frame, (byte) 1);
				break;
			case 717:
				sm.qm(frame, 1780552588);
				break;
			case 718:
				ra.aiv(frame, -1105356572);
				break;
			case 719:
				hg.atl(frame, (byte) -98);
				break;
			case 720:
				em.t(frame, 2146905307);
				break;
			case 721:
				adq.sk(frame, 1894516211);
				break;
			case 722:
				uw.zj(frame, (byte) 1);
				break;
			case 723:
				fg.cm(frame, (byte) -60);
				break;
			case 724:
				x.aif(frame, 1870622620);
				break;
			case 725:
				afc.at(frame, 1408196520);
				break;
			case 726:
				ys.if__2(frame, -2129105024);
				break;
			case 727:
				nr.vd(frame, (byte) 11);
				break;
			case 728:
				gk.afo(frame, (byte) -4);
				break;
			case 729:
				tq.amu(frame, (byte) 102);
				break;
			case 730:
				od.ph(frame, -1635109021);
				break;
			case 731:
				nl.abk(frame, -368424129);
				break;
			case 732:
				hv.aff(frame, (byte) 1);
				break;
			case 733:
				cy.ne(frame, (byte) 86);
				break;
			case 734:
				mx.adu(frame, -960491676);
				break;
			case 735:
				acp.ask(frame, (short) -3327);
				break;
			case 736:
				t.ada(frame, (byte) -1);
				break;
			case 737:
				rd.avc(frame, -2001898701);
				break;
			case 738:
				tz.amr(frame, 1057572862);
				break;
			case 739:
				op.amv(frame, -471701049);
				break;
			case 740:
				fh.ajd(frame, -2084663568);
				break;
			case 741:
				tq.yn(frame, (byte) 96);
				break;
			case 742:
				ahq.nx(frame, (byte) 2);
				break;
			case 743:
				mk.ahh(frame, (byte) 25);
				break;
			case 744:
				er.afm(frame, (byte) 3);
				break;
			case 745:
				w.atk(frame, -713281601);
				break;
			case 746:
				ff.ds(frame, 116515461);
				break;
			case 747:
				jy.ww(frame, (byte) -34);
				break;
			case 748:
				qj.uo(frame, -1399647355);
				break;
			case 749:
				ii.ajg(frame, -2129609869);
				break;
			case 750:
				i.any(frame, 699252415);
				break;
			case 751:
				x.ans(frame, (byte) -111);
				break;
			case 752:
				du.ars(frame, -835709859);
				break;
			case 753:
				aa.aen(frame, 786009031);
				break;
			case 754:
				ha.afr(frame, 1860390127);
				break;
			case 755:
				kd.cw(frame, 1880565812);
				break;
			case 756:
				rr.aqi(frame, 697597894);
				break;
			case 757:
				ov.ahm(frame, 65535);
				break;
			case 758:
				eo.xa(frame, 1828013045);
				break;
			case 759:
				afk.art(frame, 1925753818);
				break;
			case 760:
				pz.apk(frame, -1753542713);
				break;
			case 761:
				agt.xr(frame, -277695712);
				break;
			case 762:
				mx.ado(frame, (byte) 43);
				break;
			case 763:
				ta.hf(frame, -1802229799);
				break;
			case 764:
				agq.akv(frame, 224300646);
				break;
			case 765:
				cw.aee(frame, (byte) -1);
				break;
			case 766:
				vh.ht(frame, 1705403769);
				break;
			case 767:
				tv.qd(frame, (byte) 1);
				break;
			case 768:
				op.tf(frame, -1871638471);
				break;
			case 769:
				e.aay(frame, 1695010022);
				break;
			case 770:
				adq.abl(frame, (byte) 66);
				break;
			case 771:
				ff.apv(frame, -1098958975);
				break;
			case 772:
				ni.dn(frame, 16711935);
				break;
			case 773:
				pw.aqb(frame, 1245988465);
				break;
			case 774:
				od.xh(frame, -1757560503);
				break;
			case 775:
				jy.arf(frame, (short) -8244);
				break;
			case 776:
				lo.asy(frame, 1503053974);
				break;
			case 777:
				ak.no(frame, -2105900008);
				break;
			case 778:
				qd.aoe(frame, (byte) 98);
				break;
			case 779:
				ck.ac(frame, (byte) -9);
				break;
			case 780:
				pn.asu(frame, (byte) 1);
				break;
			case 781:
				xv.ajp(frame, (byte) 1);
				break;
			case 782:
				kh.oq(frame, (byte) -36);
				break;
			case 783:
				ho.fe(frame, -513322301);
				break;
			case 784:
				em.alb(frame, -854323323);
				break;
			case 785:
				as.arp(frame, (byte) 7);
				break;
			case 786:
				ks.ahv(frame, 781587760);
				break;
			case 787:
				nc.att(frame, 1141780441);
				break;
			case 788:
				nh.atu(frame, 514347454);
				break;
			case 789:
				se.abm(frame, -925585054);
				break;
			case 790:
				fy.jq(frame, -380576307);
				break;
			case 791:
				mu.asd(frame, 1127356471);
				break;
			case 792:
				qx.amd(frame, -1008596119);
				break;
			case 793:
				kh.ajw(frame, (byte) 60);
				break;
			case 794:
				hi.cl(frame, (byte) -36);
				break;
			case 795:
				cn.si(frame, -1308222519);
				break;
			case 796:
				abh.acw(frame, -718423347);
				break;
			case 797:
				ze.xz(frame, 1605524867);
				break;
			case 798:
				yd.tm(frame, -1415158332);
				break;
			case 799:
				sp.ss(frame, -1491356508);
				break;
			case 800:
				hd.aes(frame, (byte) -110);
				break;
			case 801:
				ql.amf(frame, 1753698965);
				break;
			case 802:
				dl.adp(frame, 382679155);
				break;
			case 803:
				ed.arc(frame, -2059156089);
				break;
			case 804:
				nr.amb(frame, 106532899);
				break;
			case 805:
				tg.up(frame, 914782493);
				break;
			case 806:
				od.to(frame, (byte) -16);
				break;
			case 807:
				gf.sr(frame, 925818108);
				break;
			case 808:
				wi.qk(frame, -1875765113);
				break;
			case 809:
				et.aim(frame, (byte) 5);
				break;
			case 810:
				qe.im(frame, (byte) 30);
				break;
			case 811:
				ab.az(frame, -494532207);
				break;
			case 812:
				ck.acq(frame, -2123708182);
				break;
			case 813:
				afc.yj(frame, (byte) -62);
				break;
			case 814:
				ex.tx(frame, 799715906);
				break;
			case 815:
				acw.zk(frame, -1873787935);
				break;
			case 816:
				tf.xk(frame, 1212783984);
				break;
			case 817:
				ta.wb(frame, (byte) 89);
				break;
			case 818:
				ej.hi(frame, 628952423);
				break;
			case 819:
				so.aoh(frame, -643406894);
				break;
			case 820:
				cg.abh(frame, (byte) 1);
				break;
			case 821:
				ga.alj(frame, 1977593951);
				break;
			case 822:
				kq.hd(frame, -731583356);
				break;
			case 823:
				pw.aaq(frame, (short) 8364);
				break;
			case 824:
				oe.aiu(frame, -1997099029);
				break;
			case 825:
				uc.anj(frame, (byte) 119);
				break;
			case 826:
				amk.adn(frame, (byte) 81);
				break;
			case 827:
				im.lj(frame, (short) 32767);
				break;
			case 828:
				ul.afq(frame, -1339762259);
				break;
			case 829:
				gh.ais(frame, (byte) 15);
				break;
			case 830:
				ru.anl(frame, -1657633014);
				break;
			case 831:
				rs.atg(frame, (byte) 110);
				break;
			case 832:
				un.apj(frame, 991907798);
				break;
			case 833:
				ez.app(frame, -1236361754);
				break;
			case 834:
				hw.act(frame, -1197256808);
				break;
			case 835:
				cx.rj(frame, (byte) 5);
				break;
			case 836:
				f.yr(frame, 1446118360);
				break;
			case 837:
				amn.wx(frame, (byte) 7);
				break;
			case 838:
				fi.n(frame, (short) 28964);
				break;
			case 839:
				ii.gp(frame, (byte) -98);
				break;
			case 840:
				pm.ajx(frame, -666261541);
				break;
			case 841:
				kd.apz(frame, (byte) 1);
				break;
			case 842:
				hg.apw(frame, 1614848675);
				break;
			case 843:
				lg.uc(frame, -667641);
				break;
			case 844:
				ke.mf(frame, -1829029099);
				break;
			case 845:
				xp.mp(frame, -1048825648);
				break;
			case 846:
				xj.cn(frame, (byte) 0);
				break;
			case 847:
				kd.zr(frame, -1435703619);
				break;
			case 848:
				gu.abe(frame, -1278835445);
				break;
			case 849:
				kw.ye(frame, -1409453993);
				break;
			case 850:
				oc.avd(frame, 406902182);
				break;
			case 851:
				client.lh(frame, -870323894);
				break;
			case 852:
				gy.ajk(frame, (byte) 88);
				break;
			case 853:
				tw.aqm(frame, 2123957983);
				break;
			case 854:
				so.tw(frame, 534131107);
				break;
			case 855:
				rf.l(frame, 1773101333);
				break;
			case 856:
				and.asa(frame, -2030777103);
				break;
			case 857:
				ei.asn(frame, (byte) 66);
				break;
			case 858:
				c.aof(frame, (byte) 1);
				break;
			case 859:
				u.wq(frame, -55617703);
				break;
			case 860:
				rk.un(frame, -1283745337);
				break;
			case 861:
				ux.ald(frame, -1509578941);
				break;
			case 862:
				tq.ny(frame, -796033942);
				break;
			case 863:
				tg.px(frame, -1974180628);
				break;
			case 864:
				n.anx(frame, (byte) -118);
				break;
			case 865:
				adh.aah(frame, (byte) 58);
				break;
			case 866:
				rw.ko(frame, (short) 20176);
				break;
			case 867:
				od.kh(frame, -2039427915);
				break;
			case 868:
				vk.all(frame, -939899249);
				break;
			case 869:
				ul.aro(frame, (byte) 106);
				break;
			case 870:
				cc.fz(frame, (byte) 4);
				break;
			case 871:
				sk.dq(frame, 362790975);
				break;
			case 872:
				aaq.ns(frame, -216571573);
				break;
			case 873:
				qr.acd(frame, 109153183);
				break;
			case 874:
				df.pg(frame, 987614904);
				break;
			case 875:
				fu.nv(frame, -307799772);
				break;
			case 876:
				qe.abg(frame, 2090047747);
				break;
			case 877:
				tf.ri(frame, -1958234406);
				break;
			case 878:
				xe.aol(frame, -168060050);
				break;
			case 879:
				er.yx(frame, -48168609);
				break;
			case 880:
				rw.zt(frame, (byte) -43);
				break;
			case 881:
				la.aqj(frame, (byte) -58);
				break;
			case 882:
				vo.dh(frame, 1175915019);
				break;
			case 883:
				yl.ahp(frame, (byte) 103);
				break;
			case 884:
				hc.aet(frame, (byte) 41);
				break;
			case 885:
				vo.aur(frame, (byte) 25);
				break;
			case 886:
				ut.wo(frame, 2047859015);
				break;
			case 887:
				fz.aii(frame, 1615903166);
				break;
			case 888:
				rr.ce(frame, -1845494354);
				break;
			case 889:
				sf.apr(frame, 1754621700);
				break;
			case 890:
				qs.oh(frame, (short) 8415);
				break;
			case 891:
				ah.arm(frame, -1906747286);
				break;
			case 892:
				to.aqx(frame, (byte) 0);
				break;
			case 893:
				np.tg(frame, -1915575352);
				break;
			case 894:
				akg.vx(frame, 1699387643);
				break;
			case 895:
				nt.atx(frame, (byte) 32);
				break;
			case 896:
				jl.aek(frame, -246057394);
				break;
			case 897:
				nk.bc(frame, (short) 16383);
				break;
			case 898:
				tu.vy(frame, 1162796125);
				break;
			case 899:
				ff.wh(frame, (byte) -104);
				break;
			case 900:
				aei.wu(frame, -1753542713);
				break;
			case 901:
				fj.bd(frame, (byte) 2);
				break;
			case 902:
				pw.uw(frame, -1833388551);
				break;
			case 903:
				nt.aor(frame, (short) 2000);
				break;
			case 904:
				yt.ya(frame, -853330661);
				break;
			case 905:
				oo.yk(frame, (byte) -39);
				break;
			case 906:
				kq.aus(frame, -1151743348);
				break;
			case 907:
				ge.aad(frame, -394250385);
				break;
			case 908:
				fu.ael(frame, 618483210);
				break;
			case 909:
				ol.ard(frame, 796338116);
				break;
			case 910:
				ol.alz(frame, (byte) -71);
				break;
			case 911:
				nn.auj(frame, (byte) 72);
				break;
			case 912:
				f.aa(frame, -1865380842);
				break;
			case 913:
				als.vl(frame, (byte) 9);
				break;
			case 914:
				ql.ade(frame, -1544790330);
				break;
			case 915:
				lk.arl(frame, 854599776);
				break;
			case 916:
				hq.ape(frame, 2074418476);
				break;
			case 917:
				ey.gm(frame, (byte) 87);
				break;
			case 918:
				ge.fs(frame, (short) -12744);
				break;
			case 919:
				op.pf(frame, -679018742);
				break;
			case 920:
				vc.ajr(frame, -1288488514);
				break;
			case 921:
				qk.uk(frame, (byte) -28);
				break;
			case 922:
				kr.afs(frame, 1367504549);
				break;
			case 923:
				wt.vw(frame, 833266035);
				break;
			case 924:
				px.aps(frame, 1890277894);
				break;
			case 925:
				gz.avv(frame, 1970228902);
				break;
			case 926:
				cy.ld(frame, (byte) 0);
				break;
			case 927:
				tx.afu(frame, 2117026842);
				break;
			case 928:
				zo.ms(frame, (byte) -122);
				break;
			case 929:
				aca.aqe(frame, -1649021421);
				break;
			case 930:
				sa.afk(frame, -1406357304);
				break;
			case 931:
				gw.avw(frame, 1293926657);
				break;
			case 932:
				kt.us(frame, (byte) 39);
				break;
			case 933:
				nb.vm(frame, (byte) 1);
				break;
			case 934:
				pk.wj(frame, 911842306);
				break;
			case 935:
				aq.hc(frame, 998795789);
				break;
			case 936:
				lg.aso(frame, -1718389121);
				break;
			case 937:
				ld.abj(frame, 2119035715);
				break;
			case 938:
				vj.ts(frame, 585492698);
				break;
			case 939:
				qo.ck(frame, 222949757);
				break;
			case 940:
				re.avi(frame, -935163636);
				break;
			case 941:
				ck.rz(frame, 304032110);
				break;
			case 942:
				aw.aox(frame, -1658210775);
				break;
			case 943:
				abi.pv(frame, -1816550387);
				break;
			case 944:
				fz.akc(frame, -18759848);
				break;
			case 945:
				kk.bh(frame, -1691769186);
				break;
			case 946:
				zf.cz(frame, -249609472);
				break;
			case 947:
				lt.aki(frame, 2083819442);
				break;
			case 948:
				z.sn(frame, (byte) 57);
				break;
			case 949:
				aex.tl(frame, -1028551805);
				break;
			case 950:
				fp.auu(frame, 794300984);
				break;
			case 951:
				ry.hv(frame, 1408530236);
				break;
			case 952:
				uw.vt(frame, -2025708729);
				break;
			case 953:
				rz.aij(frame, (short) 9379);
				break;
			case 954:
				afq.wf(frame, 2077062384);
				break;
			case 955:
				sb.aq(frame, -14020561);
				break;
			case 956:
				gt.tj(frame, (byte) 4);
				break;
			case 957:
				nc.nl(frame, (byte) -63);
				break;
			case 958:
				ac.als(frame, 1369559497);
				break;
			case 959:
				fg.ani(frame, (byte) 1);
				break;
			case 960:
				na.hw(frame, 2092530094);
				break;
			case 961:
				cc.arz(frame, (byte) 4);
				break;
			case 962:
				sn.ame(frame, 680847056);
				break;
			case 963:
				aq.dt(frame, 949242457);
				break;
			case 964:
				// This is the false variant of the handler used by code 562.
				np.bm(false, frame, -1745371101);
				break;
			case 965:
				sw.akz(frame, -1976972980);
				break;
			case 966:
				pg.ags(frame, 726462856);
				break;
			case 967:
				em.bq(frame, (byte) -27);
				break;
			case 968:
				aix.avq(frame, 1766611398);
				break;
			case 969:
				agy.ug(frame, (short) -10382);
				break;
			case 970:
				gj.ob(frame, (byte) -97);
				break;
			case 971:
				pi.adh(frame, -1023000146);
				break;
			case 972:
				acy.ark(frame, (byte) 14);
				break;
			case 973:
				lc.hz(frame, (byte) 44);
				break;
			case 974:
				mq.akp(frame, (byte) -79);
				break;
			case 975:
				np.avk(frame, -573581214);
				break;
			case 976:
				ts.ul(frame, -613433897);
				break;
			case 977:
				gt.aem(frame, (byte) -46);
				break;
			case 978:
				mu.alc(frame, -432198968);
				break;
			case 979:
				oj.ga(frame, (byte) -10);
				break;
			case 980:
				zw.auq(frame, 592488796);
				break;
			case 981:
				uu.xw(frame, -1179456555);
				break;
			case 982:
				lp.yg(frame, (byte) -55);
				break;
			case 983:
				fd.xo(frame, (byte) -2);
				break;
			case 984:
				yu.qy(frame, (byte) 3);
				break;
			case 985:
				qz.lp(frame, -520353455);
				break;
			case 986:
				su.kd(frame, -537795893);
				break;
			case 987:
				nd.kt(frame, 188218662);
				break;
			case 988:
				mk.qx(frame, 1387432242);
				break;
			case 989:
				x.auz(frame, 912044804);
				break;
			case 990:
				t.ju(frame, (byte) 99);
				break;
			case 991:
				hv.mr(frame, -2058512981);
				break;
			case 992:
				acy.zl(frame, (byte) -48);
				break;
			case 993:
				t.adt(frame, -16777216);
				break;
			case 994:
				gb.ato(frame, (byte) -12);
				break;
			case 995:
				ec.xc(frame, 1691414412);
				break;
			case 996:
				yr.g(frame, -601021284);
				break;
			case 997:
				adq.asj(frame, 1339268551);
				break;
			case 998:
				ce.abn(frame, (byte) 2);
				break;
			case 999:
				aif.yh(frame, (byte) 120);
				break;
			case 1000:
				uc.arw(frame, 1567854926);
				break;
			case 1001:
				ni.lm(frame, -1781192033);
				break;
			case 1002:
				qg.uu(frame, -841979911);
				break;
			case 1003:
				nx.anb(frame, -306990149);
				break;
			case 1004:
				aa.aup(frame, (byte) -30);
				break;
			case 1005:
				nm.ta(frame, -1632364166);
				break;
			case 1006:
				aeg.aih(frame, (byte) -124);
				break;
			case 1007:
				gy.pz(frame, -59520847);
				break;
			case 1008:
				eo.hm(frame, 591836147);
				break;
			case 1009:
				anq.eb(frame, (byte) 39);
				break;
			case 1010:
				jy.nf(frame, (short) 980);
				break;
			case 1011:
				zc.alg(frame, (byte) 88);
				break;
			case 1012:
				h.st(frame, (byte) 76);
				break;
			case 1013:
				zb.aic(frame, 1236528199);
				break;
			case 1014:
				mq.apl(frame, -82708379);
				break;
			case 1015:
				wm.pl(frame, -359771680);
				break;
			case 1016:
				c.aqg(frame, (byte) 0);
				break;
			case 1017:
				pp.yv(frame, 1965034392);
				break;
			case 1018:
				aeb.ki(frame, (byte) 7);
				break;
			case 1019:
				nu.aax(frame, (byte) 8);
				break;
			case 1020:
				sb.ack(frame, 283202866);
				break;
			case 1021:
				sd.apb(frame, 1707167504);
				break;
			case 1022:
				ms.mh(frame, (byte) -51);
				break;
			case 1023:
				jr.akr(frame, (byte) 86);
				break;
			case 1024:
				rh.dv(frame, 1479267983);
				break;
			case 1025:
				qq.aul(frame, 16711935);
				break;
			case 1026:
				fe.xd(frame, 320640379);
				break;
			case 1027:
				ry.wg(frame, (byte) -48);
				break;
			case 1028:
				vj.eh(frame, (short) 256);
				break;
			case 1029:
				tw.f(frame, -1950551000);
				break;
			case 1030:
				qx.apt(frame, -744454792);
				break;
			case 1031:
				gl.acf(frame, 1893903195);
				break;
			case 1032:
				op.vs(frame, 428014951);
				break;
			case 1033:
				vk.anf(frame, -690927654);
				break;
			case 1034:
				gd.aoc(frame, 2030862112);
				break;
			case 1035:
				pb.agf(frame, 312213884);
				break;
			case 1036:
				jd.jn(frame, (byte) -72);
				break;
			case 1037:
				mo.aqw(frame, (byte) -68);
				break;
			case 1038:
				zk.cp(frame, (short) -23914);
				break;
			case 1039:
				ab.p(frame, (short) -30529);
				break;
			case 1040:
				sc.yq(frame, -299686938);
				break;
			case 1041:
				ec.gg(frame, -830902820);
				break;
			case 1042:
				zc.t(frame, (byte) -34);
				break;
			case 1043:
				ef.aiw(frame, 1733140897);
				break;
			case 1044:
				sb.aw(frame, -2010824418);
				break;
			case 1045:
				kt.gd(frame, -2121727180);
				break;
			case 1046:
				eh.ara(frame, 2056146443);
				break;
			case 1047:
				abv.wa(frame, (byte) -18);
				break;
			case 1048:
				nz.alf(frame, 831788709);
				break;
			case 1049:
				ou.bb(frame, (byte) 1);
				break;
			case 1050:
				fu.xv(frame, (byte) -109);
				break;
			case 1051:
				kp.sg(frame, (short) 1002);
				break;
			case 1052:
				ha.wc(frame, 762807813);
				break;
			case 1053:
				uh.aoi(frame, -701991900);
				break;
			case 1054:
				cy.akk(frame, (byte) 74);
				break;
			case 1055:
				fq.bo(frame, (byte) 1);
				break;
			case 1056:
				ua.aji(frame, 839229450);
				break;
			case 1057:
				acw.ho(frame, (byte) -59);
				break;
			case 1058:
				mp.xt(frame, 960574260);
				break;
			case 1059:
				u.avm(frame, 1534834911);
				break;
			case 1060:
				fg.avr(frame, -1434002295);
				break;
			case 1061:
				dy.adw(frame, -1970350661);
				break;
			case 1062:
				amk.bv(frame, 250337759);
				break;
			case 1063:
				ak.qj(frame, (byte) -98);
				break;
			case 1064:
				s.k(frame, -701865364);
				break;
			case 1065:
				ku.qq(frame, -1464572682);
				break;
			case 1066:
				ck.aiy(frame, 1462791841);
				break;
			case 1067:
				uu.avy(frame, 1647165472);
				break;
			case 1068:
				oz.bg(frame, -1966327574);
				break;
			case 1069:
				mz.ni(frame, (byte) -104);
				break;
			case 1070:
				tm.ang(frame, -196030305);
				break;
			case 1071:
				zz.ah(frame, -664801429);
				break;
			case 1072:
				mz.rq(frame, (byte) -46);
				break;
			case 1073:
				nx.acu(frame, 1982889496);
				break;
			case 1074:
				agi.sc(frame, (byte) 5);
				break;
			case 1075:
				abu.avb(frame, 803054821);
				break;
			case 1076:
				nb.yi(frame, 1950314138);
				break;
			case 1077:
				el.ata(frame, -351921912);
				break;
			case 1078:
				ol.aei(frame, (byte) 127);
				break;
			case 1079:
				dl.nu(frame, 1866925974);
				break;
			case 1080:
				ei.aon(frame, 423518737);
				break;
			case 1081:
				as.eg(frame, -1378635752);
				break;
			case 1082:
				na.agq(frame, 1946740518);
				break;
			case 1083:
				mu.rc(frame, -1143554098);
				break;
			case 1084:
				lc.aia(frame, 2131927234);
				break;
			case 1085:
				ha.uj(frame, -1500349799);
				break;
			case 1087:
				um.la(frame, -1864847344);
				break;
			case 1088:
				rs.jw(frame, 1819038952);
				break;
			case 1089:
				ax.qe(frame, (byte) 21);
				break;
			case 1090:
				ya.akm(frame, (byte) 0);
				break;
			case 1091:
				vk.afx(frame, (short) 256);
				break;
			case 1092:
				y.ca(frame, (byte) 116);
				break;
			case 1093:
				hn.apa(frame, 1679938099);
				break;
			case 1094:
				ajk.acv(frame, 2067678445);
				break;
			case 1095:
				ahe.aqd(frame, 16711935);
				break;
			case 1096:
				aku.ahw(frame, (byte) -7);
				break;
			case 1097:
				ags.xe(frame, -1959372454);
				break;
			case 1098:
				rs.abr(frame, 16711935);
				break;
			case 1099:
				ru.tp(frame, -314060118);
				break;
			case 1100:
				sd.aga(frame, 1194775495);
				break;
			case 1101:
				pz.awm(frame, 179194129);
				break;
			case 1102:
				la.oj(frame, -1157704355);
				break;
			case 1103:
				un.arh(frame, (byte) -2);
				break;
			case 1104:
				pm.te(frame, -1138954445);
				break;
			case 1105:
				ii.adc(frame, 1615929801);
				break;
			case 1106:
				cn.hs(frame, -799146407);
				break;
			case 1107:
				aeq.mq(frame, -1835686428);
				break;
			case 1108:
				gt.ane(frame, (byte) -25);
				break;
			case 1109:
				vj.an(frame, 1831884047);
				break;
			case 1110:
				te.vg(frame, 362790975);
				break;
			case 1111:
				gx.ahb(frame, -1630376348);
				break;
			case 1112:
				bz.afz(frame, 1034483075);
				break;
			case 1113:
				go.gh(frame, 65535);
				break;
			case 1114:
				hj.afw(frame, 920666651);
				break;
			case 1115:
				rp.cb(frame, -554607980);
				break;
			case 1116:
				ea.nw(frame, 1587688645);
				break;
			case 1117:
				ahk.arv(frame, -2139060662);
				break;
			case 1118:
				kq.aoz(frame, 934090336);
				break;
			case 1119:
				acp.aib(frame, (byte) 73);
				break;
			case 1120:
				jy.ay(frame, -1338429161);
				break;
			case 1121:
				m.sq(frame, (byte) 66);
				break;
			case 1122:
				hx.ou(frame, 1646044192);
				break;
			case 1123:
				ok.agh(frame, (short) 18865);
				break;
			case 1124:
				gf.anz(frame, -1054991941);
				break;
			case 1125:
				vp.va(frame, (byte) 118);
				break;
			case 1126:
				j.yc(frame, 616971360);
				break;
			case 1127:
				sc.mz(frame, -1000994076);
				break;
			case 1128:
				ne.or(frame, -1193915090);
				break;
			case 1129:
				hn.akb(frame, -2137121707);
				break;
			case 1130:
				hb.aqu(frame, -1251662932);
				break;
			case 1131:
				agj.ass(frame, -868245568);
				break;
			case 1132:
				nu.aew(frame, 48666255);
				break;
			case 1133:
				uu.ajs(frame, (byte) -60);
				break;
			case 1134:
				im.afy(frame, -1860669057);
				break;
			case 1135:
				ve.fw(frame, (byte) 8);
				break;
			case 1137:
				xt.ace(frame, -1973180643);
				break;
			case 1138:
				lp.g(frame, -2118600230);
				break;
			case 1139:
				ui.adq(frame, -1955375265);
				break;
			case 1140:
				op.ik(frame, (byte) 0);
				break;
			case 1141:
				mz.ahy(frame, -82719287);
				break;
			case 1142:
				gw.arq(frame, (byte) 30);
				break;
			case 1143:
				fy.aid(frame, -1515965743);
				break;
			case 1144:
				rh.cg(frame, -2026756545);
				break;
			case 1145:
				we.akw(frame, (byte) 0);
				break;
			case 1146:
				kg.aqr(frame, 65926745);
				break;
			default:
				// An unknown code is a hard failure. The exception is caught just below and
				// wrapped like any other runtime failure.
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			// The tag marks the dispatcher as the place of the failure, whether it came from a
			// handler or from the default branch.
			throw en.h(e, "qv.s(" + ')');
		}
	}
}
