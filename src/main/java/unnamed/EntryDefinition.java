package unnamed;

/**
 * Holds up to four entry ids and a few scalar fields, filled from an opcode stream, with entries
 * resolved lazily through the owner's cache (owner.dataCache) and index (owner.fallback). It also carries static
 * interpreter handlers that work on a ScriptFrame's stacks.
 */
public class EntryDefinition {

	/**
	 * Stored scaled: opcode 5 writes it through 1747936061, so the raw field is not the value read
	 * from the stream.
	 * PlacementList keeps each span of a bar this long after its own duration has run out.
	 */
	public int revision;
	static final int LIMIT = 70;
	/**
	 * width and height each hold one stream byte, stored scaled by their own
	 * write constants in readOpcode.
	 * These records are the health-bar definitions (FontCache.getDescriptor): Actor lists an actor's bars
	 * by width and, at the cap, drops the bar with the greatest height.
	 */
	public int width;
	public int height;
	/**
	 * Supplies both the entry cache dataCache and the index fallback. Every getter and loader dereferences it, so
	 * it must be set before any of them runs.
	 */
	FontCache owner;
	/**
	 * No opcode in readOpcode or decodeOpcode writes baseValue, so within this class it only ever
	 * holds the literal the constructor gives it.
	 */
	public int baseValue;
	/**
	 * The last of opcodes 4 and 11 in a stream wins: 11 then 4 leaves it 0, while 4 then 11 leaves
	 * the scaled short that opcode 11 read.
	 */
	public int extraValue;

	// Entry ids are stored scaled by a multiplier and unscaled on every read.
	int firstEntryId;
	/**
	 * Written only by opcode 8 and the constructor; every read multiplies by -1285253387 before
	 * the sign test or the cache lookup. The second-entry getters return null when it reads
	 * negative, and every fourth-entry getter falls back to it.
	 */
	int secondEntryId;
	/**
	 * Written only by opcode 9 and the constructor and read with -1285253387's counterpart
	 * 294586511; when it reads negative the third-entry getters go to resolveFirstEntry instead of
	 * returning null.
	 */
	int thirdEntryId;
	/**
	 * Written only by opcode 10 and the constructor and read with -1062522683; only the
	 * fourth-entry getters and the three loaders read it.
	 */
	int fourthEntryId;

	// Falls back to the first entry when no third id is set.
	public Sprite getThirdEntry(RenderContext3 ctx) {
		// An unset third id goes through resolveFirstEntry, so the result is null when the first
		// id is unset too, and a runtime failure in that path carries resolveFirstEntry's tag, not
		// a tag of this unwrapped method.
		if (294586511 * thirdEntryId < 0)
			return resolveFirstEntry(ctx, 1254273170);
		// The key is the unscaled id, the same expression the loaders pass to put, so a sprite
		// stored by ensureEntriesLoaded is found here on the second lookup.
		Sprite result = (Sprite) owner.dataCache.getAndRemove(thirdEntryId * 294586511);
		if (null == result) {
			// On a miss all four set ids are loaded, not just the third, so one miss can fill the
			// cache for every entry of this record; nothing records a failed load, so each later
			// miss repeats the attempt.
			ensureEntriesLoaded(ctx, -237513450);
			// Still null when the third id's group was not ready, since ensureEntriesLoaded then
			// skips it; the caller receives null rather than an exception, and the next call tries
			// again.
			result = (Sprite) owner.dataCache.getAndRemove(294586511 * thirdEntryId);
		}
		return result;
	}

	/**
	 * Unlike the third and fourth getters there is no fallback: an unset second id returns null at
	 * once, without touching the cache or the index. fetchSecondEntry and resolveSecondEntry run
	 * the same steps; only resolveSecondEntry wraps runtime failures.
	 */
	public Sprite getSecondEntry(RenderContext3 ctx) {
		if (-1285253387 * secondEntryId < 0) {
			return null;
		}
		Sprite result = (Sprite) owner.dataCache.getAndRemove(-1285253387 * secondEntryId);
		if (result == null) {
			ensureEntriesLoaded(ctx, -529351464);
			// The retry uses the same key as the first lookup, so its result depends only on
			// whether ensureEntriesLoaded could build the second entry's sprite on this call.
			result = (Sprite) owner.dataCache.getAndRemove(secondEntryId * -1285253387);
		}
		return result;
	}

	/**
	 * Null for an unset first id; otherwise cache, then load every set id, then cache again.
	 * fetchFirstEntry and resolveFirstEntry run the same steps, and the third-entry fallbacks use
	 * resolveFirstEntry.
	 */
	public Sprite getFirstEntry(RenderContext3 ctx) {
		if (907573851 * firstEntryId < 0) {
			return null;
		}
		Sprite result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
		if (result == null) {
			// ensureEntriesLoaded skips the first id when it is already cached or its group is not
			// ready, so after this call a null retry means the group was not ready or loading it
			// put nothing under this key.
			ensureEntriesLoaded(ctx, -124396992);
			result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
		}
		return result;
	}

	/**
	 * Fallback target of every third-entry getter, so a third lookup with no third id ends here
	 * and yields null if the first id is unset as well.
	 */
	public Sprite resolveFirstEntry(RenderContext3 ctx, int dummy) {
		// Same lookup as getFirstEntry. Any runtime failure is rethrown through ExceptionWrapper.wrap, tagged with
		// this method's label.
		try {
			if (907573851 * firstEntryId < 0) {
				return null;
			}
			Sprite result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
			if (result == null) {
				ensureEntriesLoaded(ctx, -218171922);
				result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
			}
			return result;
		} catch (RuntimeException e) {
			// ExceptionWrapper.wrap returns the exception that is thrown. The tag string identifies this method in
			// the rethrown failure.
			throw ExceptionWrapper.wrap(e, "qv.w(" + ')');
		}
	}

	/**
	 * Fallback target of all five fourth-entry getters (getFourthEntry, resolveFourthEntry,
	 * fetchFourthEntry, lookupFourthEntry, findFourthEntry); a fourth lookup with neither the
	 * fourth nor the second id set returns null from here.
	 */
	public Sprite resolveSecondEntry(RenderContext3 ctx, int dummy) {
		try {
			if (-1285253387 * secondEntryId < 0) {
				return null;
			}
			Sprite result = (Sprite) owner.dataCache.getAndRemove(-1285253387 * secondEntryId);
			if (result == null) {
				ensureEntriesLoaded(ctx, 30296896);
				result = (Sprite) owner.dataCache.getAndRemove(secondEntryId * -1285253387);
			}
			return result;
		} catch (RuntimeException e) {
			// The tag names this method in the rethrown failure, just as resolveFirstEntry's tag
			// names that one.
			throw ExceptionWrapper.wrap(e, "qv.z(" + ')');
		}
	}

	/**
	 * Same steps as getThirdEntry and fetchThirdEntry with failures tagged for this method; its
	 * fallback to the first entry goes through resolveFirstEntry, which tags its own failures.
	 */
	public Sprite resolveThirdEntry(RenderContext3 ctx, int dummy) {
		try {
			if (294586511 * thirdEntryId < 0)
				return resolveFirstEntry(ctx, 1254273170);
			Sprite result = (Sprite) owner.dataCache.getAndRemove(thirdEntryId * 294586511);
			if (null == result) {
				ensureEntriesLoaded(ctx, 1812377836);
				result = (Sprite) owner.dataCache.getAndRemove(294586511 * thirdEntryId);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.c(" + ')');
		}
	}

	// Loads every set entry that is not cached yet and is available in the index.
	void loadEntries(RenderContext3 ctx) {
		// owner.fallback is read once and then serves all four readiness checks and frame loads.
		Archive index = owner.fallback;
		// The three tests run left to right and stop at the first false one: an unset id never
		// reaches the cache or the index, and a cached id never makes the index check readiness or
		// decode again. Example: with firstEntryId unscaling to 12 and a sprite already cached
		// under 12, this block is skipped; with nothing cached and group 12 not ready it is
		// skipped too and retried on the next call.
		if (firstEntryId * 907573851 >= 0 && owner.dataCache.getAndRemove(firstEntryId * 907573851) == null
				&& index.isGroupFileReady(907573851 * firstEntryId, -1340071979)) {
			// ImageDecoder decodes the archive frame and the render context turns it into a
			// Sprite, always with true as the second argument here. put takes the sprite first and
			// the unscaled id second, the same key the getters look up.
			DrawingSurface entry = ImageDecoder.loadFrameById(index, 907573851 * firstEntryId);
			owner.dataCache.put(ctx.createSprite(entry, true), 907573851 * firstEntryId);
		}
		if (secondEntryId * -1285253387 >= 0 && owner.dataCache.getAndRemove(secondEntryId * -1285253387) == null
				&& index.isGroupFileReady(secondEntryId * -1285253387, -515200302)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, secondEntryId * -1285253387);
			owner.dataCache.put(ctx.createSprite(entry, true), secondEntryId * -1285253387);
		}
		// The third entry is loaded even when the caller only wanted the first or second, since
		// all four blocks run on every call.
		if (294586511 * thirdEntryId >= 0 && owner.dataCache.getAndRemove(thirdEntryId * 294586511) == null
				&& index.isGroupFileReady(294586511 * thirdEntryId, -907425154)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, thirdEntryId * 294586511);
			owner.dataCache.put(ctx.createSprite(entry, true), thirdEntryId * 294586511);
		}
		// Same three tests with the fourth id's read multiplier; what this block caches is read
		// only by the fourth-entry getters.
		if (fourthEntryId * -1062522683 >= 0 && owner.dataCache.getAndRemove(-1062522683 * fourthEntryId) == null
				&& index.isGroupFileReady(fourthEntryId * -1062522683, -756794253)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, fourthEntryId * -1062522683);
			owner.dataCache.put(ctx.createSprite(entry, true), fourthEntryId * -1062522683);
		}
	}

	/**
	 * Same four blocks as loadEntries and preloadEntries, each readiness check given its own
	 * constant, with a runtime failure rethrown under this method's tag. Every Sprite getter in
	 * this class calls this method on a cache miss, never loadEntries or preloadEntries.
	 */
	void ensureEntriesLoaded(RenderContext3 ctx, int dummy) {
		try {
			Archive index = owner.fallback;
			if (firstEntryId * 907573851 >= 0 && owner.dataCache.getAndRemove(firstEntryId * 907573851) == null
					&& index.isGroupFileReady(907573851 * firstEntryId, -862466300)) {
				DrawingSurface entry = ImageDecoder.loadFrameById(index, 907573851 * firstEntryId);
				owner.dataCache.put(ctx.createSprite(entry, true), 907573851 * firstEntryId);
			}
			if (secondEntryId * -1285253387 >= 0 && owner.dataCache.getAndRemove(secondEntryId * -1285253387) == null
					&& index.isGroupFileReady(secondEntryId * -1285253387, -1243286618)) {
				DrawingSurface entry = ImageDecoder.loadFrameById(index, secondEntryId * -1285253387);
				owner.dataCache.put(ctx.createSprite(entry, true), secondEntryId * -1285253387);
			}
			if (294586511 * thirdEntryId >= 0 && owner.dataCache.getAndRemove(thirdEntryId * 294586511) == null
					&& index.isGroupFileReady(294586511 * thirdEntryId, -828156897)) {
				DrawingSurface entry = ImageDecoder.loadFrameById(index, thirdEntryId * 294586511);
				owner.dataCache.put(ctx.createSprite(entry, true), thirdEntryId * 294586511);
			}
			if (fourthEntryId * -1062522683 >= 0 && owner.dataCache.getAndRemove(-1062522683 * fourthEntryId) == null
					&& index.isGroupFileReady(fourthEntryId * -1062522683, -402233734)) {
				DrawingSurface entry = ImageDecoder.loadFrameById(index, fourthEntryId * -1062522683);
				owner.dataCache.put(ctx.createSprite(entry, true), fourthEntryId * -1062522683);
			}
		} catch (RuntimeException e) {
			// A failure in one block skips the blocks after it, so the entries that follow stay
			// unloaded until some later miss runs this method again.
			throw ExceptionWrapper.wrap(e, "qv.r(" + ')');
		}
	}

	// Reads opcodes until a zero terminator.
	void decode(BufferHolder buffer, int unused) {
		while (true) {
			// Example: bytes 2, 40, 3, 12, 0 set width from 40, set height from 12 and stop at the
			// 0, which is consumed. readUnsignedByte yields 0 to 255, so no negative opcode
			// reaches readOpcode.
			int value = buffer.readUnsignedByte((byte) 1);
			if (0 == value)
				break;
			// readOpcode consumes the opcode's operand itself, so the next pass starts on the
			// following opcode byte.
			readOpcode(buffer, value, (byte) 0);
		}
	}

	/**
	 * Same loop as decode and decodeAll; only decodeAll wraps runtime failures with a tag, and all
	 * three dispatch to readOpcode rather than decodeOpcode.
	 */
	void readFrom(BufferHolder buffer) {
		while (true) {
			int value = buffer.readUnsignedByte((byte) 1);
			if (0 == value)
				break;
			readOpcode(buffer, value, (byte) 0);
		}
	}

	/**
	 * Stores the same fields for the same opcodes with the same write multipliers as readOpcode,
	 * but without the exception wrapping; the decode loops in this class call readOpcode instead.
	 * Example: index 8 reads one nullable smart value into secondEntryId, while index 12 reads
	 * nothing at all.
	 */
	void decodeOpcode(BufferHolder buffer, int index) {
		if (1 == index)
			buffer.readUnsignedShort(1792068900);
		else if (index == 2)
			width = buffer.readUnsignedByte((byte) 1) * -1121077093;
		else if (index == 3)
			height = buffer.readUnsignedByte((byte) 1) * -1256606345;
		else if (index == 4)
			extraValue = 0;
		else if (5 == index)
			revision = buffer.readUnsignedShort(1792068900) * 1747936061;
		else if (index == 6)
			buffer.readUnsignedByte((byte) 1);
		else if (index == 7)
			firstEntryId = buffer.readSmartNullable((byte) -89) * -240376365;
		else if (8 == index)
			secondEntryId = buffer.readSmartNullable((byte) -20) * -1740839587;
		else if (9 == index)
			thirdEntryId = buffer.readSmartNullable((byte) -108) * -313452945;
		else if (10 == index)
			fourthEntryId = buffer.readSmartNullable((byte) -23) * -556741107;
		else if (11 == index)
			extraValue = buffer.readUnsignedShort(1792068900) * 1291576689;
	}

	/**
	 * Same steps as getFirstEntry: null for an unset first id, else cache, load every set id,
	 * cache again.
	 */
	public Sprite fetchFirstEntry(RenderContext3 ctx) {
		if (907573851 * firstEntryId < 0) {
			return null;
		}
		Sprite result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
		if (result == null) {
			ensureEntriesLoaded(ctx, -1536165906);
			result = (Sprite) owner.dataCache.getAndRemove(907573851 * firstEntryId);
		}
		return result;
	}

	/**
	 * Identical to loadEntries apart from the constants passed to isGroupFileReady; neither wraps
	 * failures, unlike ensureEntriesLoaded.
	 */
	void preloadEntries(RenderContext3 ctx) {
		Archive index = owner.fallback;
		if (firstEntryId * 907573851 >= 0 && owner.dataCache.getAndRemove(firstEntryId * 907573851) == null
				&& index.isGroupFileReady(907573851 * firstEntryId, -50861413)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, 907573851 * firstEntryId);
			owner.dataCache.put(ctx.createSprite(entry, true), 907573851 * firstEntryId);
		}
		if (secondEntryId * -1285253387 >= 0 && owner.dataCache.getAndRemove(secondEntryId * -1285253387) == null
				&& index.isGroupFileReady(secondEntryId * -1285253387, -1107117736)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, secondEntryId * -1285253387);
			owner.dataCache.put(ctx.createSprite(entry, true), secondEntryId * -1285253387);
		}
		if (294586511 * thirdEntryId >= 0 && owner.dataCache.getAndRemove(thirdEntryId * 294586511) == null
				&& index.isGroupFileReady(294586511 * thirdEntryId, -1788988929)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, thirdEntryId * 294586511);
			owner.dataCache.put(ctx.createSprite(entry, true), thirdEntryId * 294586511);
		}
		if (fourthEntryId * -1062522683 >= 0 && owner.dataCache.getAndRemove(-1062522683 * fourthEntryId) == null
				&& index.isGroupFileReady(fourthEntryId * -1062522683, -1818418426)) {
			DrawingSurface entry = ImageDecoder.loadFrameById(index, fourthEntryId * -1062522683);
			owner.dataCache.put(ctx.createSprite(entry, true), fourthEntryId * -1062522683);
		}
	}

	// Falls back to the second entry when no fourth id is set.
	public Sprite getFourthEntry(RenderContext3 ctx) {
		// A negative unscaled fourth id sends the request to resolveSecondEntry, which returns
		// null if the second id is unset too.
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		Sprite result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		if (result == null) {
			// Loading all set ids here also fills the second entry, so a later fallback to it can
			// hit the cache directly.
			ensureEntriesLoaded(ctx, -993336556);
			result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		}
		return result;
	}

	/**
	 * index is the opcode byte the caller has already read. Each field write overwrites, so when
	 * an opcode repeats only its last operand stays; opcodes 1 and 6 still read their operand so
	 * that the following byte is taken as an opcode and not as leftover data.
	 */
	void readOpcode(BufferHolder buffer, int index, byte dummy) {
		// Opcode table: 2 and 3 each store one byte, 5 stores revision, 7 to 10 store the four entry
		// ids, 4 zeroes extraValue and 11 sets it, and 1 and 6 read a value and drop it. Any other
		// opcode reads nothing, so the next byte is taken as the next opcode.
		try {
			if (1 == index)
				buffer.readUnsignedShort(1792068900);
			else if (index == 2)
				width = buffer.readUnsignedByte((byte) 1) * -1121077093;
			else if (index == 3)
				height = buffer.readUnsignedByte((byte) 1) * -1256606345;
			else if (index == 4)
				extraValue = 0;
			else if (5 == index)
				revision = buffer.readUnsignedShort(1792068900) * 1747936061;
			else if (index == 6)
				buffer.readUnsignedByte((byte) 1);
			else if (index == 7)
				firstEntryId = buffer.readSmartNullable((byte) -109) * -240376365;
			else if (8 == index)
				secondEntryId = buffer.readSmartNullable((byte) -32) * -1740839587;
			else if (9 == index)
				thirdEntryId = buffer.readSmartNullable((byte) -95) * -313452945;
			else if (10 == index)
				fourthEntryId = buffer.readSmartNullable((byte) -122) * -556741107;
			else if (11 == index)
				extraValue = buffer.readUnsignedShort(1792068900) * 1291576689;
		} catch (RuntimeException e) {
			// The tag identifies readOpcode; fields set by opcodes read before the failing one
			// keep their new values.
			throw ExceptionWrapper.wrap(e, "qv.h(" + ')');
		}
	}

	/**
	 * Same steps as getThirdEntry, falling back through resolveFirstEntry when the third id is
	 * unset.
	 */
	public Sprite fetchThirdEntry(RenderContext3 ctx) {
		if (294586511 * thirdEntryId < 0) {
			return resolveFirstEntry(ctx, 1254273170);
		}
		Sprite result = (Sprite) owner.dataCache.getAndRemove(thirdEntryId * 294586511);
		if (null == result) {
			ensureEntriesLoaded(ctx, 445528157);
			result = (Sprite) owner.dataCache.getAndRemove(294586511 * thirdEntryId);
		}
		return result;
	}

	/**
	 * Same steps as getFourthEntry with failures tagged for this method; its fallback,
	 * resolveSecondEntry, tags its own failures.
	 */
	public Sprite resolveFourthEntry(RenderContext3 ctx, int dummy) {
		try {
			if (-1062522683 * fourthEntryId < 0)
				return resolveSecondEntry(ctx, 1455948565);
			Sprite result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
			if (result == null) {
				ensureEntriesLoaded(ctx, 730354960);
				result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.f(" + ')');
		}
	}

	/**
	 * Same steps as getFourthEntry: unset fourth id goes to resolveSecondEntry, otherwise cache,
	 * load every set id, cache again.
	 */
	public Sprite fetchFourthEntry(RenderContext3 ctx) {
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		Sprite result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, 1103515799);
			result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		}
		return result;
	}

	/**
	 * Another copy of the getFourthEntry steps with its own constant for ensureEntriesLoaded;
	 * results match getFourthEntry for the same state.
	 */
	public Sprite lookupFourthEntry(RenderContext3 ctx) {
		if (-1062522683 * fourthEntryId < 0)
			return resolveSecondEntry(ctx, 1455948565);
		Sprite result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, -637272132);
			result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		}
		return result;
	}

	/**
	 * Wrapped form of decode: a RuntimeException from the loop or from readOpcode is rethrown with
	 * this method's tag, and fields set by earlier opcodes keep their values.
	 */
	void decodeAll(BufferHolder buffer, int dummy) {
		try {
			while (true) {
				int value = buffer.readUnsignedByte((byte) 1);
				if (0 == value)
					break;
				readOpcode(buffer, value, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.n(" + ')');
		}
	}

	/**
	 * Same steps as getFourthEntry, including the fallback to resolveSecondEntry when the fourth
	 * id is unset.
	 */
	public Sprite findFourthEntry(RenderContext3 ctx) {
		if (-1062522683 * fourthEntryId < 0) {
			return resolveSecondEntry(ctx, 1455948565);
		}
		Sprite result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		if (result == null) {
			ensureEntriesLoaded(ctx, 581288287);
			result = (Sprite) owner.dataCache.getAndRemove(fourthEntryId * -1062522683);
		}
		return result;
	}

	/**
	 * These defaults apply until a decode loop overwrites them; every field is kept in scaled
	 * form, so the literals are not the values the getters compute.
	 */
	EntryDefinition() {
		try {
			width = 1888150117;
			height = 1687929225;
			// -1291576689 is -1 times opcode 11's write multiplier, so extraValue starts as if -1
			// had been written through opcode 11's scaling.
			extraValue = -1291576689;
			baseValue = -1042246545;
			revision = 2096439982;
			// Each id literal is the negation of its opcode's write multiplier (240376365 against
			// opcode 7's -240376365, and likewise for opcodes 8 to 10 on the next three lines), so
			// an id absent from the stream holds the same stored value its opcode would leave
			// after reading -1.
			firstEntryId = 240376365;
			secondEntryId = 1740839587;
			thirdEntryId = 313452945;
			fourthEntryId = 556741107;
		} catch (RuntimeException e) {
			// The tag marks the constructor in the rethrown failure.
			throw ExceptionWrapper.wrap(e, "qv.<init>(" + ')');
		}
	}

	/**
	 * Same steps as getSecondEntry and resolveSecondEntry, without exception wrapping and without
	 * a fallback.
	 */
	public Sprite fetchSecondEntry(RenderContext3 ctx) {
		if (-1285253387 * secondEntryId < 0)
			return null;
		Sprite result = (Sprite) owner.dataCache.getAndRemove(-1285253387 * secondEntryId);
		if (result == null) {
			ensureEntriesLoaded(ctx, 1654421393);
			result = (Sprite) owner.dataCache.getAndRemove(secondEntryId * -1285253387);
		}
		return result;
	}

	/**
	 * key is passed unchanged to trimTo on both caches. Each cache is locked only for its own
	 * call, large first and then small, so this never holds both locks at once and another thread
	 * may touch either cache between the two trims.
	 */
	public static void clearFromCaches(int key, int dummy) {
		try {
			synchronized (ModelBuilder.cacheLarge) {
				ModelBuilder.cacheLarge.trimTo(key, -558123825);
			}
			// Taken only after the cacheLarge lock has been released by the block above.
			synchronized (ModelBuilder.cacheSmall) {
				ModelBuilder.cacheSmall.trimTo(key, -1357116547);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.i(" + ')');
		}
	}

	static final void forwardActiveView(ScriptFrame frame, int dummy) {
		// frame.dirty selects readyList over pendingList. The chosen state's currentRegion and currentFile
		// are passed on, together with the frame, to ObjectDefinition3.popRectangle.
		try {
			ScriptState view = frame.dirty ? frame.readyList : frame.pendingList;
			// Region and file are both read from the one chosen state, so they always come from
			// the same list.
			ObjectDefinition3.popRectangle(view.currentRegion, view.currentFile, frame, 1638548845);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.df(" + ')');
		}
	}

	/**
	 * Reached from execute for operation code 67.
	 */
	static final void handlePackedId(ScriptFrame frame, int dummy) {
		try {
			// The scaled count is adjusted before the read, so the slot read is the one at the
			// updated position; pushCharLookup moves the same counter by exactly twice this amount
			// before reading its two operands. The full code goes to getObjectById, which runs
			// before the pool index is taken, and only the high half picks the pool entry: 196613
			// has high half 3 and low half 5.
			int code = frame.flags[(frame.objectCount -= -713281601)
					* 362790975];
			// code >> 16 takes the high half for the ItemCountProvider.pool index: 196613 >> 16 = 3. The shift keeps
			// the sign, so a negative code gives a negative index, and the resulting failure is
			// wrapped by the catch.
			ClientFlags.applyStringOperand(DefinitionCache.getObjectById(code, -897853774),
					ItemCountProvider.pool[code >> 16], frame, (byte) 23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.om(" + ')');
		}
	}

	/**
	 * Reached from execute for operation code 566.
	 */
	static final void pushActiveText(ScriptFrame frame, int dummy) {
		try {
			String text;
			// Both null checks are needed: getDecoratedName is called only on an instance whose
			// displayName is set, and in every other case an empty string is pushed, so the object
			// stack always grows by exactly one.
			if (null != GameState.defaultInstance && null != GameState.defaultInstance.displayName)
				text = GameState.defaultInstance.getDecoratedName(true, -2132066041);
			else
				text = "";
			// head is advanced first and the text stored in the slot just below its new value,
			// which is the slot the advance has just claimed.
			frame.objects[(frame.head += 909341825)
					* -894383231 - 1] = text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qv.aed(" + ')');
		}
	}

	/**
	 * Reached from execute for operation code 161; two ints are read and one result is written
	 * back.
	 */
	static final void pushCharLookup(ScriptFrame frame, int dummy) {
		try {
			// Two of handlePackedId's steps at once, so a and b come from consecutive slots
			// starting at the updated position.
			frame.objectCount -= -1426563202;
			int a = frame.flags[frame.objectCount * 362790975];
			// (char) b keeps only the low 16 bits, so b = 65601 is looked up as 65; every b other
			// than -1, negatives included, is truncated this way before lookupAltCode sees it.
			int b = frame.flags[1 + frame.objectCount * 362790975];
			// b of -1 short-circuits to a -1 result without asking PreferencesFile.sharedHandle,
			// so a is not looked up at all in that case. Both branches then move the counter back
			// by one step and write at the slot below it, leaving one value for the two read. If
			// sharedHandle.get returns null, the NullPointerException is a RuntimeException and
			// leaves through the catch with this method's tag.
			if (-1 == b)
				frame.flags[(frame.objectCount -= 713281601)
						* 362790975 - 1] = -1;
			else
				frame.flags[(frame.objectCount -= 713281601)
						* 362790975
						- 1] = PreferencesFile.sharedHandle.get(a, 1025662406)
						.lookupAltCode((char) b, 16777215);
		} catch (RuntimeException e) {
			// The tag identifies pushCharLookup in the rethrown failure.
			throw ExceptionWrapper.wrap(e, "qv.aeq(" + ')');
		}
	}

	// Dispatches on the operation's code to its handler.
	static final void execute(ItemType2 op, ScriptFrame frame, int dummy)
			throws ConnectionException, LoadException, RenderException {
		// Checked ConnectionException and LoadException from handlers escape unchanged. Only runtime exceptions are wrapped
		// with this method's tag.
		try {
			// The operation code is unscaled before dispatch. Negative codes, codes above 1146,
			// and the values 568, 600, 649, 1086 and 1136, which have no case, all reach the
			// default branch, as do the codes whose handlers are left out (README, "Left out").
			switch (op.hashCode_ * 1621225451) {
			// Each case calls exactly one static handler with the frame and then breaks, so no
			// case falls through to the next. Example: an op whose hashCode_ unscales to 0 runs
			// ScriptOps3.pushLocal and returns.
			case 0:
				ScriptOps3.pushLocal(frame, -1678445359);
				break;
			// Code 1 has no case, so it ends in the default branch and throws.
			case 2:
				Settings.pushFlag(frame, 671453836);
				break;
			case 3:
				NullOggHandler.pushMessageField(frame, 597684272);
				break;
			case 4:
				ModelCache3.popTwoIntsToClient(frame, (byte) -29);
				break;
			case 5:
				CollisionMap.pushSessionId(frame, -1519750999);
				break;
			case 6:
				PlatformInfo.dispatchLookup(frame, (byte) 113);
				break;
			// Codes 7 and 8 have no case and reach the default branch.
			case 9:
				OptionFlag.sendPacket(frame, -1812763005);
				break;
			case 10:
				ChunkRecord.opPushClientValue(frame, (byte) 46);
				break;
			case 11:
				OpcodeHandler.runOp(frame, 1578119104);
				break;
			case 12:
				NodeRegistry.pushSceneField(frame, 1007762307);
				break;
			case 13:
				OpCode.pushItemCount(frame, -1392478114);
				break;
			case 14:
				Model.pushRegistryValue(frame, 318782125);
				break;
			case 15:
				ScriptOps.pushFlagState(frame, 884261493);
				break;
			case 16:
				EntryTable.opLoadAd(frame, 418704006);
				break;
			case 17:
				PhysicsSolver.invokeComponentScript(frame, (short) -31441);
				break;
			case 18:
				FetchRequest.opcodeCheckMarker(frame, -1529097266);
				break;
			case 19:
				TextWidget.pushConfigValue(frame, (short) -22747);
				break;
			case 20:
				StringIntSorter.invokeInterfaceOp(frame, -1781513122);
				break;
			case 21:
				ObjectDefinition.printScriptString(frame, 1884711564);
				break;
			case 22:
				ComponentFactory.pushThresholdCount(frame, 841454932);
				break;
			case 23:
				MessageQueueWorker.getArrayLength(frame, -1057213317);
				break;
			case 24:
				Slot.popIntoBuffer(frame, (byte) -56);
				break;
			case 25:
				InputEventHandler.opPushBoolFlag(frame, (byte) -97);
				break;
			case 26:
				SynthTrack.opPushFlag(frame, -713281601);
				break;
			case 27:
				AngleUtil.pushCameraOrientation(frame, (byte) 120);
				break;
			case 28:
				DualStateSetting.flushQueue(frame, (byte) 4);
				break;
			case 29:
				EntryTable.opGetParam(frame, 1563877421);
				break;
			case 30:
				PacketHelper.lookupRecordValue(frame, -1930890907);
				break;
			case 31:
				SubtypeKind.pushLength(frame, (byte) 1);
				break;
			case 32:
				PlayerPosition.pushClientValue(frame, 54956942);
				break;
			case 33:
				StringSplitter.pushLayoutSizeX(frame, 605277901);
				break;
			case 34:
				ConnectionType.dispatchMenu(frame, -1802207123);
				break;
			case 35:
				CacheLoader2.pushInterfaceClose(frame, (byte) 48);
				break;
			case 36:
				PacketReader.pushSelectedId(frame, 1640761886);
				break;
			// Code 37 has no case and reaches the default branch.
			case 38:
				EffectManager.storeWorldKey(frame, -1784617675);
				break;
			// Code 39 has no case either.
			case 40:
				EntityDefinition.pushIsLoaded(frame, -2063554725);
				break;
			case 42:
				AccessChecker.refreshObjectState(frame, -1472304537);
				break;
			case 43:
				ProviderAdapter.flushPending(frame, (byte) 3);
				break;
			case 44:
				NpcActor.queueCommand(frame, 729303408);
				break;
			// Code 45 has no case and reaches the default branch.
			case 46:
				DateUtil.discardTop(frame, (byte) 102);
				break;
			case 47:
				CacheIndex.pushObjectField(frame, 1726072561);
				break;
			case 48:
				Drawable3.popAndTransform(frame, 345034500);
				break;
			case 49:
				Engine2.skipIfGreater(frame, -532465660);
				break;
			case 50:
				ConfigRef.getServerEntryInfo(frame, -2093690120);
				break;
			case 51:
				RsaKeys.checkChar(frame, 1172634962);
				break;
			// Code 52 has no case and reaches the default branch.
			case 53:
				EntityDefinition.pushCameraX(frame, -727391412);
				break;
			case 54:
				NodeRing.allocateBlocks(frame, -844716535);
				break;
			case 55:
				BufferedStreamWriter.flushPacket(frame, 1833417942);
				break;
			case 56:
				FloatGrid.setCameraDestination(frame, 181881160);
				break;
			case 57:
				OutputMode.pushObjectName(frame, (byte) -13);
				break;
			case 58:
				StateCode.discardStackTop(frame, (byte) 67);
				break;
			case 59:
				RandomFileHolder.pushClientFlag(frame, (byte) 53);
				break;
			// Code 60 has no case and reaches the default branch.
			case 61:
				ObjectDefinition8.checkFriendPrefix(frame, -1429337324);
				break;
			case 62:
				TableLoader.clearPending(frame, 1824658637);
				break;
			case 63:
				ObjectDefinition5.pushDefaultValue(frame, 833607954);
				break;
			case 64:
				LayoutType.pushCounter(frame, 1723735931);
				break;
			case 65:
				FileChooserDialog.refreshMenu(frame, -2041994307);
				break;
			case 66:
				ScriptOpcodes4.sendIntentFromStack(frame, (byte) 1);
				break;
			// Handled in this class by handlePackedId, which reads one packed int and splits it
			// into an object id and a pool index.
			case 67:
				handlePackedId(frame, 612642950);
				break;
			case 68:
				GameLoop.pushLastValue(frame, 2065597644);
				break;
			// Code 69 has no case and reaches the default branch.
			case 70:
				SourceTracker.processAction(frame, (byte) 98);
				break;
			case 71:
				WidgetType.executeScript(frame, -561224622);
				break;
			case 72:
				SynthTrack.opInvokeScript(frame, 1240861991);
				break;
			case 74:
				ScriptOps2.pushDefinitionValue(frame, -2073747451);
				break;
			case 76:
				ParticleCommand.pushDialogOpen(frame, 1257944909);
				break;
			case 77:
				WorldEntry.pushWorldSlot(frame, -2140246610);
				break;
			case 78:
				ClientUtils.executeDrawCommand(frame, 1639358918);
				break;
			case 79:
				ScriptVar.dispatchInterface(frame, 1802026999);
				break;
			case 80:
				WidgetState.pushStringObject(frame, -747606445);
				break;
			case 81:
				EntityResolver.pushCameraZoom(frame, 64644917);
				break;
			case 82:
				TileKey.stackCompareTile(frame, (byte) -122);
				break;
			case 83:
				ConfigRef.getArrayValue(frame, -1644174746);
				break;
			case 84:
				Bounds2.pushBoundsArgs(frame, 326889439);
				break;
			case 86:
				SceneObjectFinder.pushMapPosition(frame, (byte) 26);
				break;
			case 87:
				ChunkType.executeCommand(frame, (byte) -118);
				break;
			case 88:
				ViewportFitController.executeOp(frame, -448269144);
				break;
			case 89:
				Connection.pushLongValue(frame, 912761565);
				break;
			case 90:
				LoadingScreen.pushDefinitionValue(frame, 1381618947);
				break;
			case 91:
				OutputMode.pushCounter(frame, (short) 28954);
				break;
			case 92:
				MapSpriteRequester.pushItemId(frame, (byte) 66);
				break;
			case 93:
				PlayerUpdater.pushOwnerModelId(frame, (byte) 8);
				break;
			case 94:
				ModelDecoder.execIntOp(frame, -325547988);
				break;
			case 95:
				ModelCache4.scriptDispatch(frame, 955327767);
				break;
			case 96:
				ScriptOps3.runCallbackB(frame, 776734798);
				break;
			case 97:
				Camera.pushObjectField(frame, 2078752257);
				break;
			// Handled in this class by forwardActiveView, which hands the ready or pending state's
			// region and file on, depending on frame.dirty.
			case 99:
				forwardActiveView(frame, -1357505268);
				break;
			case 100:
				ScriptCommands.executeComponentRefresh(frame, (byte) -36);
				break;
			// Code 101 has no case and reaches the default branch.
			case 102:
				FileStore.pushWidgetScript(frame, -1968777040);
				break;
			case 103:
				InputHandler.readBitmask(frame, (byte) 14);
				break;
			case 104:
				TableLoader.pushItemValue(frame, 1928323598);
				break;
			case 105:
				SceneRunner.testBit(frame, (byte) 1);
				break;
			case 106:
				SpriteRegistry.pushObjectField(frame, (byte) 52);
				break;
			case 107:
				DisplayMode.flushCanvasState(frame, (byte) 0);
				break;
			case 108:
				ScriptStackOps2.runStringCommand(frame, -1314833727);
				break;
			case 109:
				AccessLevel.sendLocationMessage(frame, 1084924313);
				break;
			case 110:
				ColourSettings.pushUtcTimestamp(frame, 39168);
				break;
			case 111:
				FieldDecoder.pushOkValue(frame, -1566057531);
				break;
			case 112:
				ResourceCache.applyWidgetOp(frame, -1557677770);
				break;
			case 113:
				MapEffect.pushFlagSet(frame, 2131040964);
				break;
			case 114:
				CacheIndex2.flushPendingAction(frame, (byte) 44);
				break;
			case 115:
				ClientUpdater.opAdd(frame, -1995800932);
				break;
			case 116:
				BufferHolder.writeClientTimestamp(frame, (byte) 20);
				break;
			case 117:
				ModelLoader3.setRegionData(frame, -1953214433);
				break;
			// Codes 118 and 119 have no case and reach the default branch.
			case 120:
				ValueTracker.updateActiveFrame(frame, (byte) 85);
				break;
			case 121:
				PlayerPosition.pushVarValue(frame, (byte) -32);
				break;
			case 122:
				SceneLoader2.pushFlagSet(frame, -1704772116);
				break;
			// Code 123 has no case and reaches the default branch.
			case 124:
				DisplayMode2.releaseHandle(frame, -268187442);
				break;
			case 126:
				TileCodec.flushPacket(frame, (byte) 33);
				break;
			case 127:
				SlotType.runSetOp(frame, (byte) 49);
				break;
			case 128:
				Parser.updateWidget(frame, -1721795478);
				break;
			case 129:
				UrlRequestQueue.copyStackField(frame, -63626828);
				break;
			case 130:
				TextWidget.pushScriptField(frame, (byte) -106);
				break;
			case 131:
				ByteCodec.dispatchMoveTo(frame, -2081526741);
				break;
			case 132:
				MessageQueueWorker.resolveLinkedValue(frame, (byte) -8);
				break;
			case 134:
				ScriptOps7.opSendNameLength(frame, 45640773);
				break;
			case 136:
				RatioSource.opBitAndNot(frame, (short) -4825);
				break;
			case 137:
				ObjectDefinition9.handleClientFlag(frame, 1713614243);
				break;
			case 138:
				IntHashTable.writePacket(frame, 1953007619);
				break;
			case 139:
				BufferedFile.popValue(frame, -1454377688);
				break;
			case 140:
				AsyncTaskRunner.compareClientState(frame, 1748440883);
				break;
			case 141:
				ZoomLevel.runAction(frame, -1571240198);
				break;
			case 143:
				OpcodeHandlers.pushNameLookup(frame, -953982380);
				break;
			case 144:
				Opcode.sendUpdatePacket(frame, -355546772);
				break;
			case 145:
				EventPump.pushCurrentWorld(frame, (byte) 1);
				break;
			case 146:
				Phase.dispatchOpcodeAction(frame, -268931459);
				break;
			// Code 147 has no case and reaches the default branch.
			case 148:
				ClientFlags.setArrayElement(frame, (byte) -4);
				break;
			case 149:
				ScriptVar.pushItemCount(frame, 814004761);
				break;
			case 150:
				ScriptOps4.pushFieldValue(frame, -895277221);
				break;
			case 151:
				SegmentPath.pushStackValue(frame, -860085790);
				break;
			case 152:
				FaceData.setFlagFromStack(frame, 1106493554);
				break;
			case 153:
				BoxSize.sendIntMessage(frame, (byte) 40);
				break;
			case 154:
				FloatIntSorter.dispatchAction(frame, (byte) 2);
				break;
			case 156:
				Actor.resetCounterState(frame, (byte) -65);
				break;
			case 158:
				BlockCache.executeLookup(frame, -751657371);
				break;
			case 159:
				OptionFlag.resetLock(frame, (short) 232);
				break;
			// Handled in this class by pushCharLookup: two ints in, one out, with a b of -1
			// skipping the lookup.
			case 161:
				pushCharLookup(frame, 65280);
				break;
			case 162:
				FieldDecoder.executeOp(frame, -451954388);
				break;
			case 164:
				ChatMessages.pushLocalString(frame, (byte) 36);
				break;
			case 165:
				ValueType.pushFieldInfo(frame, (byte) 120);
				break;
			case 166:
				EventPump.pushIntAsString(frame, -321245396);
				break;
			case 167:
				ErrorLogger.refreshWidgetEvent(frame, (byte) 90);
				break;
			case 169:
				FlagHolder.executeOpcode(frame, -751401497);
				break;
			case 170:
				ArraySorting.findActivePlayerIndex(frame, 107445691);
				break;
			case 171:
				SpriteRegistry.pushStringLookup(frame, (byte) -85);
				break;
			case 172:
				DisplayMode2.pushModeSize(frame, -616301123);
				break;
			case 173:
				Logger2.pushMembershipStatus(frame, (byte) 14);
				break;
			case 175:
				ReflectionLoader.readFlagOperand(frame, (short) -11141);
				break;
			case 177:
				TaggedKey.pushRevisionOrMinus(frame, 544505487);
				break;
			case 178:
				Placement.opIsMemberEnabled(frame, 1705120761);
				break;
			case 180:
				PhysicsSolver.pushCooldownStatus(frame, (byte) -2);
				break;
			case 181:
				ProviderAdapter.pushStatusFlag(frame, -1592338422);
				break;
			case 183:
				SpritePixelSource.drawOutline(frame, -522800230);
				break;
			case 184:
				ClientUtil.enumContains(frame, (byte) -103);
				break;
			case 185:
				RegionScene.pushComponentItem(frame, (byte) -51);
				break;
			case 186:
				FixedMath.applyStringOp(frame, 1597159019);
				break;
			case 187:
				EntryTable.opIsLowDetail(frame, -912536936);
				break;
			case 188:
				HealthBarRenderer.logDebugString(frame, -1832032143);
				break;
			case 190:
				ScriptContext.assertStackValue(frame, -754775031);
				break;
			case 192:
				TaskDispatcher.scriptGetEnumName(frame, -1085049046);
				break;
			case 193:
				ScriptOps7.opSetCameraState(frame, -122201079);
				break;
			case 195:
				CacheIndex2.invokeScriptHandler(frame, 2024067459);
				break;
			case 196:
				SceneRunner.getParam(frame, 2081184238);
				break;
			case 198:
				IntPairSorter.pushClientFlag(frame, -326693165);
				break;
			case 199:
				ScriptOps4.invokeWithResult(frame, 2079628337);
				break;
			case 201:
				ScriptOpcodes.pushPlayerX(frame, 1344648308);
				break;
			case 202:
				ScriptCommands.executeWidgetToggle(frame, -631207993);
				break;
			case 203:
				WorkerQueue.setDisplayMode(frame, 2113242373);
				break;
			case 205:
				Archive.execInRangeTest(frame, 1969532469);
				break;
			case 207:
				TableLoader.pushBooleanFlag(frame, (byte) -47);
				break;
			case 208:
				SceneLoader2.pushBooleanSetting(frame, (byte) 8);
				break;
			case 209:
				StringUtil.scriptSendWidgetPacket(frame, 1806026094);
				break;
			case 210:
				FixedMath.pushAnimSpeed(frame, -263304099);
				break;
			case 211:
				BufferedFile.pushConstant(frame, -989644570);
				break;
			case 212:
				StereoPanner.opCompareJump(frame, -1181013630);
				break;
			case 213:
				PacketReader.clearCaches(frame, (byte) 4);
				break;
			case 214:
				TileNode.invokeWidgetScript(frame, -120772351);
				break;
			case 216:
				ArraySorting.applyCacheEntryFlag(frame, (byte) 69);
				break;
			case 217:
				PhysicsSolver.pushBooleanCheck(frame, (short) 1030);
				break;
			case 220:
				FetchRequest.opcodeInvokeComponent(frame, -444699458);
				break;
			case 221:
				GameLoop.copyStackValue(frame, 722034729);
				break;
			case 222:
				LoadState.opApplySettings(frame, (short) -23739);
				break;
			case 224:
				PacketSender.runScriptCommand(frame, -2000442932);
				break;
			case 225:
				ResourceStore.invokePlay(frame, 652928123);
				break;
			case 226:
				CanvasWidget.pushObjectIndex(frame, (byte) 45);
				break;
			case 228:
				ScriptOpcodes2.throwUnexpected(frame, 1911664568);
				break;
			case 229:
				TextWidget.storeStackValue(frame, 1395712108);
				break;
			case 231:
				TextComparator.runStackOp(frame, (byte) -36);
				break;
			case 232:
				Registry.pushCount(frame, 310358667);
				break;
			case 233:
				ZoomLevel.pushLevel(frame, -1134516604);
				break;
			case 234:
				ModeFlag.executeRegister(frame, (byte) 1);
				break;
			case 235:
				ScriptOps.pushTypeFlag(frame, 1432696663);
				break;
			case 237:
				FlushListener.stackAssertTrue(frame, -1142990871);
				break;
			case 239:
				Parser.getMapChunk(frame, (byte) 3);
				break;
			case 240:
				ObjectTestCondition.pushDefaultValue(frame, 1877459848);
				break;
			case 241:
				DateUtil.applyPlaneUpdate(frame, 97896520);
				break;
			case 242:
				ScriptOpcodes5.opLoadField(frame, 1475627596);
				break;
			case 243:
				LayoutVariant.getPlayerIndexFromList(frame, (byte) 6);
				break;
			case 244:
				ScriptCommands.executeWidgetCheck(frame, -1039094159);
				break;
			case 247:
				EntityDefinition.pushStringLookup(frame, -92065631);
				break;
			case 248:
				TileHelper.clearState(frame, -1873792446);
				break;
			case 249:
				CacheLoader.resetClient(frame, -1583083791);
				break;
			case 252:
				SharedState.pushSessionValues(frame, (byte) -72);
				break;
			case 253:
				InterfaceDef.pushIsMember(frame, -648183511);
				break;
			case 255:
				ConfigLoader.opDispatchCallback(frame, (byte) 1);
				break;
			case 256:
				SoundFlag.pushFieldValue(frame, -1187667209);
				break;
			case 257:
				NodeIterator.loadSceneState(frame, (byte) 12);
				break;
			case 258:
				DisplayMode2.pushAppletFlag(frame, (byte) 94);
				break;
			case 259:
				ColorSource.pushNameOf(frame, 126995784);
				break;
			case 262:
				Category2.pushFlagValue(frame, (short) -17756);
				break;
			case 263:
				ScriptVar.pushVarValue(frame, 313012518);
				break;
			case 264:
				CameraController.saveWorldState(frame, (byte) 1);
				break;
			case 265:
				ObjectDefinition3.multiplyDivide(frame, 119161467);
				break;
			case 266:
				CameraState.getCurrentIndex(frame, 1823907485);
				break;
			case 268:
				RegionRenderer.invokeThreeArgCommand(frame, (byte) 46);
				break;
			case 269:
				EffectManager.pushStackValue(frame, 34167);
				break;
			case 270:
				ObjectDefinition3.dispatchHandler(frame, -1985332163);
				break;
			case 271:
				IntObjectSorter.opcodeGetLoginFlag(frame, -620486971);
				break;
			case 273:
				OptionFlag.dispatchPacket(frame, -2035162607);
				break;
			case 274:
				ResourceStore.logMessage(frame, 1798887695);
				break;
			case 275:
				PacketHelper.sendStringPacket(frame, -1892867073);
				break;
			case 276:
				ScriptOps4.drawHighlight(frame, 1638291249);
				break;
			case 278:
				ProviderAdapter.pushIsStateFive(frame, 407201778);
				break;
			case 279:
				SlotType.runAnimateOp(frame, 1411487282);
				break;
			case 280:
				Placement.opDrawImage(frame, -728789840);
				break;
			case 281:
				Buffers.pushMathResult(frame, (short) 255);
				break;
			case 282:
				Hud.pushInterfaceHandle(frame, -2037858684);
				break;
			case 283:
				Level.pushCheckResult(frame, -1688239319);
				break;
			case 284:
				ObjectDefinition8.pushClientFlags(frame, (short) 20831);
				break;
			case 285:
				ClientUtil2.pushStatusValue(frame, 1570247206);
				break;
			case 286:
				Category2.addWidget(frame, (byte) 44);
				break;
			case 287:
				ColourMode.opGetLookup(frame, 1485073440);
				break;
			case 288:
				ScriptMode.pushPower(frame, (byte) 55);
				break;
			case 289:
				StateCode.pushSelectedItemId(frame, -169146066);
				break;
			case 290:
				ScriptOps3.pushStringField(frame, 486076607);
				break;
			case 291:
				ChatMessages.appendCharToString(frame, 1629262419);
				break;
			case 292:
				ScriptOps2.branchIfNotEqual(frame, (byte) 0);
				break;
			case 293:
				ObjectPlacement.queueRegion(frame, (byte) -76);
				break;
			case 294:
				SortedTable.executePrint(frame, -888998066);
				break;
			case 295:
				RegionScene.sortEntries(frame, 1415412631);
				break;
			case 296:
				UrlRequestQueue.runScriptBranch(frame, (byte) 10);
				break;
			case 297:
				InputEventHandler.opPushGameOrbs(frame, (byte) 1);
				break;
			case 299:
				ComponentSlot.castSequenceToString(frame, -173126281);
				break;
			case 300:
				FileChooserDialog.dispatchLinks(frame, (byte) 1);
				break;
			// Codes 301 to 303 have no case and reach the default branch.
			case 304:
				DefinitionLoader.pushCommandBase(frame, (short) -7074);
				break;
			case 306:
				MinimapRenderer.applyTransform(frame, (byte) 83);
				break;
			case 307:
				ViewContainer.scriptStringIndexOf(frame, -717240727);
				break;
			case 308:
				ClientCallback.pushPlayerPosition(frame, (byte) 87);
				break;
			case 309:
				FallbackClock.pushPlayerStats(frame, 2136908350);
				break;
			case 310:
				StatusOverlay.pushZeroValue(frame, -1424316393);
				break;
			case 312:
				SortedTable.executeCharAt(frame, 1821686761);
				break;
			case 313:
				NetUtils.executeScript(frame, (byte) 0);
				break;
			case 314:
				StringUtils.pushStackValue(frame, (byte) 17);
				break;
			case 316:
				LayoutVariant.resetClientState(frame, 958152829);
				break;
			case 317:
				DecoderState.getIndexedValue(frame, -1885031899);
				break;
			case 318:
				ModelData.processFrameOp(frame, (short) 23968);
				break;
			case 319:
				IntFloatSorter.refreshWidget(frame, 1257637719);
				break;
			case 320:
				Util.runTextOp(frame, (byte) 69);
				break;
			case 321:
				ModelDecoder.pushObjectField(frame, -7015848);
				break;
			// Codes 322 to 324 have no case and reach the default branch.
			case 325:
				ScriptOperandBase.checkUrlScheme(frame, -1495320212);
				break;
			case 326:
				CameraController.pushClientValue(frame, 1939187614);
				break;
			case 327:
				ScriptOpcodes2.handleWidgetOp(frame, 1786125902);
				break;
			case 328:
				RegionScene.pushLoaderCount(frame, -1519230070);
				break;
			case 330:
				TaskDispatcher.scriptGetClientSlot(frame, -1235882129);
				break;
			case 331:
				ColorUtil.markClientReady(frame, 499853944);
				break;
			case 333:
				Singletons.pushRunScript(frame, 688472706);
				break;
			case 334:
				StateCode.pushStringConstant(frame, (byte) 16);
				break;
			case 335:
				ScriptCommands2.executeGt(frame, (byte) 107);
				break;
			case 336:
				FlagSetReader.pushFieldValue(frame, 2135213765);
				break;
			case 337:
				VarbitCondition.runClientScript(frame, 1891022748);
				break;
			case 338:
				SceneRegion.runCommandPair(frame, -1721512276);
				break;
			case 339:
				DisplayMode2.applyViewport(frame, -1816143829);
				break;
			case 340:
				NameHashing.opSetBit(frame, (byte) -17);
				break;
			case 341:
				ResourceCache.resetScriptCounter(frame, -1094288172);
				break;
			case 342:
				Markup.popStack(frame, -1677271801);
				break;
			case 343:
				Parser.queryLocation(frame, 1997307822);
				break;
			case 344:
				SoundPlayer.pushZero(frame, 1416505623);
				break;
			case 346:
				GameState.dispatchOpcode(frame, 1146845113);
				break;
			case 347:
				ScriptEventDispatch.opSendString(frame, (byte) 97);
				break;
			case 348:
				EntryTable.opLoadBuildVersion(frame, -2123580396);
				break;
			case 349:
				ModelDecoder.execMenuOp(frame, 1682365147);
				break;
			case 350:
				ArgChecks.dispatchRegion(frame, -375378989);
				break;
			case 351:
				Engine2.pushClientState(frame, 773191639);
				break;
			case 352:
				ClientFlags.pushClientValue(frame, (byte) -8);
				break;
			case 354:
				EntityResolver.setSelectionTab(frame, (byte) 0);
				break;
			case 356:
				ModelCache2.executeStringCall(frame, -1863392668);
				break;
			case 357:
				BoolState.dispatchEvent(frame, 1000932711);
				break;
			case 358:
				ResourceStore.invokeMove(frame, 620304673);
				break;
			case 359:
				CameraController.pushEntityHandle(frame, 520050330);
				break;
			case 360:
				DefinitionReader.pushClientSetting(frame, 1828095520);
				break;
			case 361:
				ClientStateMachine.runScriptCommand(frame, 1703348589);
				break;
			case 362:
				ScriptOps3.pushStringFromTable(frame, 562718019);
				break;
			case 364:
				ColorSource.handleMouseMode(frame, 1838067643);
				break;
			case 365:
				LayoutVariant.selectTargetInterface(frame, -1392970814);
				break;
			case 366:
				BatchedSpriteRenderer.executeOpcode(frame, -1556531270);
				break;
			case 367:
				RegionType.opSetAnimation(frame, 1508198567);
				break;
			case 368:
				SoundPlayer.runScriptOp(frame, -871615765);
				break;
			case 369:
				CollisionMap.runAnimation(frame, 1359156789);
				break;
			case 370:
				ObjectDefinition10.branchIfLessEqual(frame, (byte) -78);
				break;
			case 371:
				Alignment.opReadField(frame, (byte) -87);
				break;
			case 372:
				FaceData.invokeComponentHandler(frame, 772798990);
				break;
			case 373:
				TileRotation.pushViewport(frame, 975092027);
				break;
			case 374:
				Camera.opToLowerCase(frame, (short) 256);
				break;
			case 376:
				SceneRunner.createTween(frame, 932150235);
				break;
			case 378:
				WidgetManager.pushObjectField(frame, -1364680047);
				break;
			case 379:
				SynthTrack.opArrayLoad(frame, -1497991798);
				break;
			case 380:
				ScriptMode.pushItemInfo(frame, 2147131287);
				break;
			case 381:
				Ident.multiplyPercent(frame, (byte) 24);
				break;
			case 382:
				DefinitionCache.executeSelectionOp(frame, 946691148);
				break;
			case 383:
				ObjectDefinition10.setVolumeFromStack(frame, 265340613);
				break;
			case 384:
				ValueType.pushFieldValue(frame, (byte) -110);
				break;
			case 385:
				Camera.pushBooleanCheck(frame, 32344130);
				break;
			case 386:
				ScriptMode.pushArrayLength(frame, (byte) -22);
				break;
			case 387:
				ObjectDefinition4.pushTextureArgs(frame, 1105128500);
				break;
			case 388:
				Benchmark.pushBitwiseNot(frame, (byte) 49);
				break;
			case 389:
				ConfigLoader.opPushMinusOne(frame, (short) -12015);
				break;
			case 390:
				ObjectTestCondition.setCameraTarget(frame, -1626490914);
				break;
			case 391:
				SceneNode2.pushTableValue(frame, -560026790);
				break;
			case 392:
				ColourChannelSource.executeCommand(frame, 1771022676);
				break;
			case 393:
				ItemIterator.pushBooleanSetting(frame, -1770894262);
				break;
			case 395:
				EventPump.pushNoun(frame, -2034590403);
				break;
			case 396:
				RenderOptions.processActiveComponent(frame, (byte) -20);
				break;
			case 397:
				LoadState.opLayoutWidgets(frame, 1638773002);
				break;
			case 398:
				WindowConfig.flushPendingMessages(frame, (byte) 107);
				break;
			case 399:
				RatioSource.opPushSessionValues(frame, (byte) 0);
				break;
			case 400:
				StateKey.refreshWidget(frame, 1369705359);
				break;
			case 401:
				StateConstants.isEmptySlot(frame, -617413339);
				break;
			case 402:
				ClientFlags.sendScriptMessage(frame, -47479482);
				break;
			case 403:
				LoadState.opQueryConfig(frame, 2108946430);
				break;
			case 404:
				AlphaChannelSource.pushNone(frame, 16777215);
				break;
			case 407:
				StringUtil.scriptPushContext(frame, 333789547);
				break;
			case 408:
				ScriptOpcodes.pushAccessLevel(frame, (byte) -73);
				break;
			case 409:
				ParticleCommand.pushAdvertisingEnabled(frame, 521513832);
				break;
			case 412:
				SceneNode2.runScript(frame, 1641472061);
				break;
			case 413:
				ChatMessages.pushItemName(frame, (byte) 1);
				break;
			case 414:
				ScriptOpcodes6.pushSceneValue(frame, -583863283);
				break;
			case 415:
				AlphaChannelSource.pushConstant(frame, (byte) -96);
				break;
			case 416:
				FieldReader.pushDefinitionField(frame, -1738080642);
				break;
			case 418:
				MapEffect.pushEntityValue(frame, -2102673061);
				break;
			case 419:
				TableCache.pushItemField(frame, -354676944);
				break;
			case 420:
				ObjectDefinition3.pushClientValue(frame, 1591481835);
				break;
			case 421:
				ObjectTestCondition.setViewportSize(frame, -1965382279);
				break;
			case 423:
				Hud.pushCameraOffsets(frame, -1342468738);
				break;
			case 424:
				GameMode.pushArrayLength(frame, 1454382012);
				break;
			case 425:
				ScriptOps5.pushClientVar(frame, (byte) 87);
				break;
			case 426:
				ProviderAdapter.clearWidgetState(frame, -1238209902);
				break;
			case 428:
				VarbitCondition.pushLocalCoords(frame, (byte) -80);
				break;
			case 429:
				WorldEntry.pushMenuAction(frame, 2075083284);
				break;
			case 430:
				ObjectPlacement.pushClientName(frame, -2129095114);
				break;
			case 431:
				ObjectDefinition9.opGetItemName(frame, (byte) 30);
				break;
			case 432:
				FrameOps.resetClientState(frame, -1095811334);
				break;
			case 433:
				SceneNode.pushFieldValue(frame, (byte) -122);
				break;
			// Codes 434 to 436 have no case and reach the default branch.
			case 437:
				SceneRunner.isRendererOptionActive(frame, -2068288113);
				break;
			case 439:
				EntryTable.opLookup(frame, 61535977);
				break;
			case 440:
				Placement.opEnterFrame(frame, -665847553);
				break;
			case 441:
				ScriptMode.runStringAction(frame, -615306723);
				break;
			case 442:
				Justification.opGetPlayerName(frame, -1354315617);
				break;
			case 443:
				ConfigLoader.opIsMember(frame, (byte) 43);
				break;
			case 445:
				CameraController.updateNpcFlag(frame, (byte) 1);
				break;
			case 446:
				ScriptVar.applyTeleportTarget(frame, -1059590622);
				break;
			case 447:
				SubtypeKind.joinStrings(frame, -338883195);
				break;
			case 448:
				StringUtils.quitClient(frame, (byte) 56);
				break;
			case 449:
				SceneObjectEntity.runScriptOp(frame, -1142049590);
				break;
			case 450:
				NameTag.applyPackedCoords(frame, 1946100426);
				break;
			case 451:
				ScriptOpcodes5.opCombine(frame, (byte) -63);
				break;
			case 452:
				SortedTable.executeSetup(frame, -1158148115);
				break;
			case 453:
				DisplayMode.processPending(frame, 865076401);
				break;
			case 454:
				SocketConnector.conditionalJump(frame, (short) 6816);
				break;
			case 455:
				ModelDecoder.pushMembershipFlag(frame, (byte) 71);
				break;
			case 456:
				NodeCache.opGetUsername(frame, -789590177);
				break;
			case 458:
				ClientClock.updateIfChanged(frame, (byte) 126);
				break;
			case 459:
				AccessChecker.pushRandomValue(frame, 1883647423);
				break;
			case 460:
				ScriptOps3.jumpIfZero(frame, (byte) 63);
				break;
			case 461:
				TileCodec.processStream(frame, (byte) -23);
				break;
			case 463:
				RenderContext3.pushClientValue(frame, (byte) 101);
				break;
			case 464:
				IntObjectSorter.executeScriptStepA(frame, (byte) -25);
				break;
			case 465:
				GameMode.printString(frame, (byte) 37);
				break;
			case 466:
				RequestType.pushNameOrEmpty(frame, (byte) 2);
				break;
			case 467:
				NodeIterator.dispatchCall(frame, (short) 26583);
				break;
			case 468:
				EffectManager.renderFrame(frame, 1947942297);
				break;
			case 469:
				ModelCache3.resetVkState(frame, (byte) -108);
				break;
			case 470:
				FaceTable.convertStackValue(frame, 72702591);
				break;
			case 471:
				ModelCache4.scriptCompareJump(frame, -1356667995);
				break;
			case 473:
				EventPump.pushWorldNumber(frame, -972703438);
				break;
			case 474:
				TaskDispatcher.scriptGetPrefix(frame, -1783918674);
				break;
			case 475:
				Launcher.processQueue(frame, (byte) -103);
				break;
			case 476:
				TileGroupLoader.pushLockedState(frame, (byte) 99);
				break;
			case 477:
				RenderEngine.runComponentOp(frame, 975262727);
				break;
			case 478:
				ScriptEventDispatch.opLoadArrayItem(frame, -141832088);
				break;
			case 479:
				ScriptOps8.setActiveTab(frame, 1216746505);
				break;
			case 480:
				ScriptOps5.handleComponentOp(frame, -986307504);
				break;
			case 482:
				AngleUtil.pushConfigOption(frame, (byte) -9);
				break;
			case 483:
				ClientUpdater.opInvoke(frame, 1982513881);
				break;
			case 485:
				ColorSource.pushHasWidget(frame, -2122893195);
				break;
			case 486:
				ScriptOpcodes.pushEnumValue(frame, (byte) 2);
				break;
			case 487:
				RegionMapper.opInvokeTest(frame, 1627839517);
				break;
			case 488:
				ServiceLocator.pushConstant100(frame, 412355165);
				break;
			case 489:
				RatioSource.opDispatchCommand(frame, -2079133709);
				break;
			// Codes 490 to 492 have no case and reach the default branch.
			case 493:
				ObjectDefinition.pushStateValue(frame, 1531246654);
				break;
			case 494:
				MapObjectRenderer.compareStringOp(frame, 2142760442);
				break;
			case 495:
				HeapNode.pushTimeAndFlags(frame, -1626075434);
				break;
			case 496:
				ScriptOps2.pushTableEntry(frame, 1572389905);
				break;
			case 497:
				GameCanvas.handleMenuInput(frame, -452133574);
				break;
			case 498:
				InputEventHandler.opPushSkillLevel(frame, 513869166);
				break;
			case 499:
				AudioMixer2.dispatchOp(frame, 911872903);
				break;
			case 500:
				LoadState.opSendText(frame, 2017596996);
				break;
			case 502:
				SoundPan.pushItemProperty(frame, -1525944163);
				break;
			case 503:
				StringUtil.scriptOpenWidget(frame, 873699257);
				break;
			case 505:
				ModeType.processPlayerMenu(frame, (short) 20458);
				break;
			case 506:
				Labels.pushContextFlag(frame, 313216863);
				break;
			case 507:
				BlockCache.executePushFlag(frame, -1249123764);
				break;
			case 508:
				NetUtils.stackEquals(frame, -1430291267);
				break;
			case 509:
				ScriptOps8.closeInterface(frame, (byte) 0);
				break;
			case 510:
				StateConstants.cancelLogout(frame, (byte) -65);
				break;
			case 511:
				AudioMixer.pushStackValue(frame, 639803973);
				break;
			case 513:
				ScriptOps7.opPopToArray(frame, (byte) 29);
				break;
			case 514:
				FlagSetReader.pushBooleanState(frame, -1103118048);
				break;
			case 515:
				RequestType.printStackString(frame, -516273141);
				break;
			case 516:
				StringIntSorter.dispatchRecord(frame, (byte) 0);
				break;
			case 517:
				NetUtils.pushLoginState(frame, (byte) 7);
				break;
			case 518:
				FieldDecoder.pushObjectState(frame, (byte) -42);
				break;
			case 519:
				CacheLoader2.pushRoot(frame, 418243107);
				break;
			case 520:
				ProgressLayer.pushWorldFlag(frame, -663265978);
				break;
			case 521:
				MonotonicClock.pushLocation(frame, 1188912434);
				break;
			case 522:
				BoolFlagPair.stackInvertFlag(frame, -1363798401);
				break;
			case 523:
				ScriptStackOps2.checkWidgetExists(frame, 1177762650);
				break;
			case 524:
				TextureLoader.drawComponent(frame, (byte) -68);
				break;
			case 525:
				LayoutType.pushGameValue(frame, (short) 138);
				break;
			case 528:
				CollisionMap.pushSetting(frame, -1325762234);
				break;
			case 530:
				EnumLookup.pushPlaytimeMinutes(frame, (byte) 12);
				break;
			case 531:
				ItemIterator.dispatchStackOp(frame, 888296657);
				break;
			case 532:
				TransformState.loadStringArray(frame, 1321056536);
				break;
			case 533:
				ModeType.sendMessageById(frame, (byte) 60);
				break;
			case 534:
				ActionGroup.pushEnumValue(frame, (short) 23234);
				break;
			case 535:
				SortKeyComparator.refreshIfDisabled(frame, 1886852595);
				break;
			case 536:
				OpCode.pushBuildVersion(frame, 2103115722);
				break;
			case 537:
				ScriptOps2.pushClientString(frame, 236356461);
				break;
			case 539:
				DecoderState.getPairSecond(frame, -488577617);
				break;
			case 540:
				ObjectDefinition9.opJumpIfEqual(frame, (byte) 43);
				break;
			case 541:
				IntHashTable.dispatchEvent(frame, (byte) -1);
				break;
			case 542:
				StackValueAccessor.dispatchStackOp(frame, -2042874455);
				break;
			case 543:
				Definition.advanceStackPointer(frame, -991620082);
				break;
			case 545:
				CompositeKey.runScriptOp(frame, -1732876609);
				break;
			case 547:
				EntityModelDefinition.handleTick(frame, (short) 22922);
				break;
			case 549:
				StringValueOp.pushDefinitionField(frame, 766669238);
				break;
			case 550:
				CacheIndex.runInterfaceAction(frame, -1260543526);
				break;
			case 552:
				Keyframe.pushModeFlag(frame, (byte) 97);
				break;
			case 553:
				AnimationTable.pushSessionState(frame, 1947465558);
				break;
			case 554:
				ScriptOps4.pushStateFlag(frame, (byte) 44);
				break;
			case 555:
				ObjectCache.getObjectParam(frame, 1034734151);
				break;
			case 556:
				BoolFlagPair.stackPushRecordValue(frame, (byte) 0);
				break;
			case 558:
				ScriptStackOps2.compareNameIgnoreCase(frame, 678302253);
				break;
			case 559:
				SceneNode.pushZero(frame, (byte) 15);
				break;
			case 561:
				EscapeUtil.runWidgetOp(frame, (byte) -85);
				break;
			// Codes 562 and 964 share MenuActions.moveEntity and differ only in the boolean passed
			// first: true here, false for 964.
			case 562:
				MenuActions.moveEntity(true, frame, -1607554737);
				break;
			case 563:
				ColourChannelSource.stripTags(frame, 31894474);
				break;
			case 564:
				ScreenConfig.scriptInvokeCallback(frame, 1107060673);
				break;
			case 565:
				NodeRegistry.pushSceneState(frame, (byte) 112);
				break;
			// Handled in this class by pushActiveText, which pushes the default GameState's
			// decorated name, or an empty string when there is none.
			case 566:
				pushActiveText(frame, -1627398109);
				break;
			case 567:
				ObjectUpdateTask.executeIntOperand(frame, 284488975);
				break;
			case 569:
				FileChooserDialog.handleCommand(frame, 807163041);
				break;
			case 570:
				ModelLoader3.executeCommand(frame, (short) -16509);
				break;
			case 571:
				FloatGrid.setLocalName(frame, -512540537);
				break;
			case 572:
				ScriptCommands2.sendMessage(frame, 1972001803);
				break;
			case 573:
				EntityDefinition2.closeWindow(frame, 1693070430);
				break;
			case 574:
				EntityHighlight.resetState(frame, 1972260314);
				break;
			case 576:
				SortOrder.subtractStackTop(frame, 1365317560);
				break;
			case 577:
				ScriptMode.pushNameOf(frame, 637513857);
				break;
			case 578:
				ChunkType.scriptGetValue(frame, (byte) -12);
				break;
			case 579:
				ActionKind.showWidget(frame, 1888156139);
				break;
			case 580:
				PhysicsSolver.pushMembershipStatus(frame, -713281601);
				break;
			case 581:
				ScriptHandlers.sendPacketFromStack(frame, (byte) 87);
				break;
			case 582:
				ModelLoader3.executeScrollOffsetOp(frame, (byte) -102);
				break;
			case 583:
				ConnectionType.stackIfEquals(frame, 1206062540);
				break;
			case 585:
				StringUtil.scriptLogString(frame, 47850795);
				break;
			case 586:
				DefinitionLoader.pushCommandResult(frame, 1547139965);
				break;
			case 588:
				ClientUpdater.opPushBridge(frame, -967981734);
				break;
			case 590:
				ModelCache3.pushClientMwValues(frame, 1484303420);
				break;
			case 591:
				ObjectTestCondition.pushNotedId(frame, 2107438909);
				break;
			case 593:
				Singletons.pushFieldValue(frame, (byte) 89);
				break;
			case 594:
				BoxSize.invokeOpcodeHandler(frame, -947742404);
				break;
			case 595:
				PlayerPosition.pushTileVar(frame, (short) 13806);
				break;
			case 596:
				Clock.pushStackValue(frame, -89063445);
				break;
			case 597:
				PlatformInfo.pushFlag(frame, -390401015);
				break;
			case 598:
				ScriptOpcodes4.setLobbyReady(frame, (byte) 6);
				break;
			case 602:
				StackValueAccessor.pushHasComponent(frame, 41649146);
				break;
			case 603:
				StaticLoader.executeCommand(frame, 1219323368);
				break;
			case 604:
				TileKey.opLookupLabel(frame, -1850558859);
				break;
			case 605:
				ValueTracker.pushFlagCheck(frame, -1561439731);
				break;
			case 606:
				SourceTracker.pushIntField(frame, -818440067);
				break;
			case 607:
				Alignment.opInvokeScript(frame, (byte) -111);
				break;
			case 608:
				MapUtil.computeFacingAngle(frame, (byte) 115);
				break;
			case 609:
				ScriptOps5.dispatchActiveCall(frame, 411156717);
				break;
			case 610:
				ScriptStackOps.pushItemAttribute(frame, 853264977);
				break;
			case 611:
				Parser.getArrayLength(frame, (byte) 39);
				break;
			case 614:
				OpcodeHandler.pushIsEnabled(frame, (byte) 28);
				break;
			case 615:
				Bzip2Decoder.pushMfResult(frame, -2041346828);
				break;
			case 617:
				LinkList.copyStackSlot(frame, (byte) 112);
				break;
			case 618:
				RenderOptions.executeComponentOp(frame, 147922160);
				break;
			case 619:
				ScriptOpcodes5.opBoolOp(frame, -1497907719);
				break;
			case 620:
				SampleFormat.runKeyScript(frame, (byte) -33);
				break;
			case 621:
				Ident.dispatchVarOp(frame, 1156457135);
				break;
			case 623:
				SceneActor.pushNetworkStatus(frame, 753498125);
				break;
			case 624:
				DisplayMode.stackToTextWidth(frame, -83736324);
				break;
			case 626:
				Archive.execPushNegOne(frame, -1127851463);
				break;
			case 628:
				TileCodec.dispatchNextOp(frame, 1617156184);
				break;
			case 629:
				ClientUtil.pushConfigValue(frame, -1384052975);
				break;
			case 630:
				IntOpHandler.pushCounterValue(frame, (short) -9033);
				break;
			case 631:
				ForwardingRenderer.loadFieldToStack(frame, (byte) 58);
				break;
			case 632:
				ArraySorting.restoreTabSetting(frame, 1379679843);
				break;
			case 633:
				ScriptOpcodes3.pushComponentId(frame, -2086332598);
				break;
			case 634:
				LoadState.opResetScene(frame, 704920254);
				break;
			case 635:
				ScriptOpcodes.pushOpenStatus(frame, 637027202);
				break;
			case 636:
				ModeKind.handleOpcode(frame, -2143687443);
				break;
			case 638:
				SessionState.dispatchPending(frame, -1945141793);
				break;
			case 640:
				ScriptOpcodes4.runWidgetOp(frame, -50745280);
				break;
			case 641:
				Utf8Codec.pushFieldRef(frame, 1625401964);
				break;
			case 643:
				PackedFlag.substringFromStack(frame, -1171629109);
				break;
			case 644:
				AnimationTable.pushPlatformValue(frame, 803025974);
				break;
			case 645:
				DefinitionCache3.scriptOpInvoke(frame, (byte) -68);
				break;
			case 646:
				SentinelMatcherC.invokeCallback(frame, 1345063632);
				break;
			case 648:
				RatioSource.opInvokeWidget(frame, -1960305548);
				break;
			case 650:
				SceneLoader2.pushSceneValue(frame, -1973789205);
				break;
			case 651:
				ScriptOpcodes6.pushMaskedValue(frame, -987721748);
				break;
			case 652:
				CacheLoader.pushHealth(frame, 365995804);
				break;
			case 653:
				SceneLoader2.pushLookupIndex(frame, -1337334688);
				break;
			case 654:
				ScriptMemberTable.pushObjectField(frame, -1452035732);
				break;
			case 655:
				ToggleSetting.restoreDefaults(frame, (byte) -108);
				break;
			case 656:
				ScreenMode.pushMaxWeightedValue(frame, 1632947268);
				break;
			case 657:
				WidgetType.sendSelection(frame, -2041725583);
				break;
			case 658:
				ModelCache4.scriptSetColor(frame, 646922980);
				break;
			case 659:
				ItemIterator.applyStackValue(frame, 2064050791);
				break;
			case 660:
				RegionRenderer.invokeScriptCommand(frame, 1705120761);
				break;
			case 661:
				Mode2.pushFlag(frame, -1357140810);
				break;
			case 662:
				RenderEngine.popComponentScreenPoint(frame, -1290682775);
				break;
			case 663:
				ScriptExecutor.pushOptionalText(frame, -1716430128);
				break;
			case 664:
				ProgressLayer.runWidgetScript(frame, 1997412673);
				break;
			case 665:
				LoadState.opToUpperChar(frame, (byte) 4);
				break;
			case 666:
				ArchiveCache2.pushIntField(frame, (byte) 1);
				break;
			case 667:
				ColourMode.opLookupArray(frame, (byte) 11);
				break;
			case 669:
				StringSplitter.pushCoordY(frame, -1922372276);
				break;
			case 671:
				ConfigRef.getListEntryValue(frame, -1200008309);
				break;
			case 672:
				EntityResolver.pushHasItem(frame, 1454496019);
				break;
			case 673:
				PacketHandlerBase.applyMenuSlot(frame, (byte) 9);
				break;
			case 674:
				ClientUtil2.pushFeatureFlag(frame, (byte) 17);
				break;
			case 676:
				ScriptStackOps.lookupTableValue(frame, (byte) 0);
				break;
			case 677:
				SceneActor.pushScriptValue(frame, (byte) -72);
				break;
			case 678:
				Settings.pushFieldValue(frame, 2068330878);
				break;
			case 679:
				ScriptCommands2.executeHj(frame, -587272065);
				break;
			case 680:
				ScriptStackOps.pushCanvasSize(frame, (byte) 9);
				break;
			case 681:
				ByteArrayUtil.computeStatPercent(frame, (byte) 0);
				break;
			case 682:
				Utf8Codec.pushFieldValue(frame, -761789459);
				break;
			case 684:
				MapSpriteRequester.pushCharCheck(frame, 2116242216);
				break;
			case 685:
				ModelLoader3.pushBitwiseOr(frame, -1940704472);
				break;
			case 687:
				DefinitionLoader.processCommand(frame, 1183580382);
				break;
			case 688:
				FieldReader.pushRecordValue(frame, (byte) 1);
				break;
			case 689:
				ObjectDefinition4.pushPackedValue(frame, -2036100292);
				break;
			case 690:
				SceneNode2.executeIndexed(frame, 337710119);
				break;
			case 691:
				ObjectShape.invokeEventHandler(frame, (byte) 0);
				break;
			case 692:
				ResourceSlot.invokeDrawCall(frame, 431853057);
				break;
			case 693:
				LinkedNode.dispatchEvent(frame, 1764919272);
				break;
			case 694:
				ModelBuilder.scriptOpJumpIf(frame, 877820223);
				break;
			case 695:
				CacheEntry.resetClientState(frame, -558943625);
				break;
			case 696:
				WorkerQueue.clearSession(frame, 405147805);
				break;
			case 697:
				ObjectDefinition4.pushOpName(frame, -943086579);
				break;
			case 698:
				AccessLevel.playSound(frame, -601692590);
				break;
			case 699:
				ServiceLocator.dispatchIntOp(frame, 752857769);
				break;
			case 700:
				TextureLoader.setMusicVolume(frame, -122116475);
				break;
			case 701:
				EventPump.pushMenuOption(frame, 14026774);
				break;
			case 703:
				ChannelFieldCodec.pushStaticElement(frame, -1764933117);
				break;
			case 704:
				ScriptOpcodes3.level3Dist(frame, (byte) -119);
				break;
			case 705:
				ComponentSlot.refreshComponent(frame, -1002895196);
				break;
			case 706:
				DecoderState.getParamValue(frame, 302331527);
				break;
			case 709:
				StackValueAccessor.drawComponent(frame, -288998281);
				break;
			case 710:
				Hud.pushPlayerInfo(frame, (byte) -102);
				break;
			case 711:
				ScreenMode.pushMembershipStatus(frame, -656676615);
				break;
			case 712:
				SpriteMode.runOpcode(frame, (short) 4294);
				break;
			case 714:
				ScriptContext.pushSetting(frame, -1865074682);
				break;
			case 716:
				Applet2.pushDataValue(frame, (byte) 1);
				break;
			case 717:
				DefinitionLoader.pushCommandValue(frame, 1780552588);
				break;
			case 718:
				CacheLoader.pushCcStatus(frame, -1105356572);
				break;
			case 719:
				ChunkType.scriptBooleanQuery(frame, (byte) -98);
				break;
			case 720:
				NodeCache.opPushAuxValue(frame, 2146905307);
				break;
			case 722:
				BackgroundWorker.opPushX(frame, (byte) 1);
				break;
			case 723:
				InterfaceDef.runCheckBox(frame, (byte) -60);
				break;
			case 725:
				IntArrayTable.arrayLoad(frame, 1408196520);
				break;
			case 727:
				PacketHandlerBase.pushClientFlag(frame, (byte) 11);
				break;
			case 728:
				ModeType.sendPlayerPacket(frame, (byte) -4);
				break;
			case 729:
				ModelBuilder.scriptOpSetFlag(frame, (byte) 102);
				break;
			case 730:
				RegionScene.pushAreaName(frame, -1635109021);
				break;
			case 731:
				Logger2.pushRemainder(frame, -368424129);
				break;
			case 732:
				Camera.popStack(frame, (byte) 1);
				break;
			case 733:
				ScriptOps.invokeComponent(frame, (byte) 86);
				break;
			case 734:
				OpcodeHandlers.pushItemField(frame, -960491676);
				break;
			case 735:
				SpriteAnimation.setBankFlag(frame, (short) -3327);
				break;
			case 737:
				MinimapRenderer.pushTrue(frame, -2001898701);
				break;
			case 738:
				SceneRegion.runCommandSingle(frame, 1057572862);
				break;
			case 739:
				RandomFileHolder.resetCache(frame, -471701049);
				break;
			case 740:
				ScriptOps4.pushTrue(frame, -2084663568);
				break;
			case 741:
				ModelBuilder.scriptOpPushValue(frame, (byte) 96);
				break;
			case 742:
				BlockCacheStream.updateComponent(frame, (byte) 2);
				break;
			case 743:
				FetchRequest.opcodeRefreshUi(frame, (byte) 25);
				break;
			case 744:
				MapEffect.pushFalse(frame, (byte) 3);
				break;
			case 745:
				IntObjectSorter.opcodeGetOwnerFlag(frame, -713281601);
				break;
			case 746:
				ScriptOps3.runCallbackA(frame, 116515461);
				break;
			case 747:
				ByteCodec.pushSettingFlags(frame, (byte) -34);
				break;
			case 749:
				SceneRenderer.executeRegionCall(frame, -2129609869);
				break;
			case 750:
				ClientFlags.setMode(frame, 699252415);
				break;
			case 752:
				GameSession.runScriptCommand(frame, -835709859);
				break;
			case 754:
				ClientCallback.doNothing(frame, 1860390127);
				break;
			case 755:
				TextFormatter.setByFieldOp(frame, 1880565812);
				break;
			case 757:
				ObjectDefinition3.pushArrayLength(frame, 65535);
				break;
			case 759:
				SceneLocation2.pushStringResult(frame, 1925753818);
				break;
			case 760:
				Singletons.pushDisplayValue(frame, -1753542713);
				break;
			case 761:
				SlotHolder.pushPlayerName(frame, -277695712);
				break;
			case 762:
				OpcodeHandlers.sendMessage(frame, (byte) 43);
				break;
			case 763:
				CacheIndex2.executeInterfaceScript(frame, -1802229799);
				break;
			case 765:
				ScriptStackOps2.sendPrefixedMessage(frame, (byte) -1);
				break;
			case 766:
				Mode2.dispatchWidget(frame, 1705403769);
				break;
			case 767:
				CacheStream.pushStackField(frame, (byte) 1);
				break;
			case 768:
				RandomFileHolder.sendFrame(frame, -1871638471);
				break;
			case 769:
				ServerSession.executeInterpolateOp(frame, 1695010022);
				break;
			case 771:
				ScriptOps3.popClipRange(frame, -1098958975);
				break;
			case 772:
				MapSpriteRequester.dispatchOp(frame, 16711935);
				break;
			case 774:
				RegionScene.pushEnumSize(frame, -1757560503);
				break;
			case 775:
				ByteCodec.clearQueued(frame, (short) -8244);
				break;
			// Codes 776 to 778 have no case and reach the default branch.
			case 779:
				SortKeyComparator.initArray(frame, (byte) -9);
				break;
			case 782:
				ChunkRecord.opDispatchPanel(frame, (byte) -36);
				break;
			case 783:
				Drawable.executeFormatOp(frame, -513322301);
				break;
			case 784:
				NodeCache.opSetCameraLookAt(frame, -854323323);
				break;
			case 785:
				ModelDecoder.sendRequest(frame, (byte) 7);
				break;
			case 786:
				FieldReader.runTextCommand(frame, 781587760);
				break;
			case 787:
				ModeFlag.pushBoolean(frame, 1141780441);
				break;
			case 788:
				ModelLoader3.pushLookupResult(frame, 514347454);
				break;
			case 790:
				BitMask.runScript(frame, -380576307);
				break;
			case 791:
				FrameCache.pushHasFeature(frame, 1127356471);
				break;
			case 792:
				Connection.resetGameState(frame, -1008596119);
				break;
			case 793:
				ChunkRecord.opCallTrigger(frame, (byte) 60);
				break;
			case 795:
				ScriptOpcodes3.pushComponentDepth(frame, -1308222519);
				break;
			case 796:
				AreaEffect.pushEffectState(frame, -718423347);
				break;
			case 797:
				ObjectType.pushSessionCounter(frame, 1605524867);
				break;
			case 799:
				AccessLevel.runScriptOp(frame, -1491356508);
				break;
			case 800:
				TextWidget.pushArrayElement(frame, (byte) -110);
				break;
			case 801:
				SortComparator.clearLoginFlag(frame, 1753698965);
				break;
			case 802:
				RenderTarget2.pushMessage(frame, 382679155);
				break;
			case 804:
				PacketHandlerBase.pushLightLevel(frame, 106532899);
				break;
			case 805:
				ConfigLoader.opCompareRange(frame, 914782493);
				break;
			case 806:
				RegionScene.sendCategoryPacket(frame, (byte) -16);
				break;
			case 807:
				NodeRing.countNonNullParts(frame, 925818108);
				break;
			case 809:
				PackedFlag.fileExistsOnStack(frame, (byte) 5);
				break;
			case 811:
				ScreenConfig.scriptBranchIfDiffer(frame, -494532207);
				break;
			case 812:
				SortKeyComparator.pushLowerCase(frame, -2123708182);
				break;
			case 813:
				IntArrayTable.pushIsReady(frame, (byte) -62);
				break;
			case 814:
				SceneSwitcher.applyViewportValue(frame, 799715906);
				break;
			case 815:
				ProgressLayer.pushSelectedFlag(frame, -1873787935);
				break;
			case 816:
				LoadState.opSendMessage(frame, 1212783984);
				break;
			case 817:
				CacheIndex2.popPackedInt(frame, (byte) 89);
				break;
			case 818:
				RatioSource.opSendWidget(frame, 628952423);
				break;
			case 819:
				ObjectTestCondition.popIntSlot(frame, -643406894);
				break;
			case 820:
				PixelFormat.invokeLookup(frame, (byte) 1);
				break;
			case 821:
				ZoomLevel.applyPosition(frame, 1977593951);
				break;
			case 822:
				TableLoader.runScript(frame, -731583356);
				break;
			case 824:
				FlushListener.stackPushCacheDirectory(frame, -1997099029);
				break;
			case 825:
				PixelEncoder.invokeAndPop(frame, (byte) 119);
				break;
			case 826:
				TextDecoder.pushClientValue(frame, (byte) 81);
				break;
			case 827:
				ItemSpawner.executeLoadTile(frame, (short) 32767);
				break;
			case 828:
				PingWorker.copyStackInt(frame, -1339762259);
				break;
			case 829:
				ActionTypes.sendStatusMessage(frame, (byte) 15);
				break;
			case 830:
				ClientClock.closeInterface(frame, -1657633014);
				break;
			case 833:
				TextureLoader.pushQualityFlag(frame, -1236361754);
				break;
			case 834:
				DefinitionProvider.resolveItemId(frame, -1197256808);
				break;
			case 835:
				SpritePixelSource.invokeScript(frame, (byte) 5);
				break;
			case 837:
				KeyedList.writeClientInfo(frame, (byte) 7);
				break;
			case 838:
				DateUtil.pushGlobalValue(frame, (short) 28964);
				break;
			case 839:
				SceneRenderer.executeSceneCheck(frame, (byte) -98);
				break;
			case 841:
				TextFormatter.pushClientVar(frame, (byte) 1);
				break;
			case 842:
				ChunkType.pushFlag(frame, 1614848675);
				break;
			case 844:
				ConfigEntry.applyNameFromFrame(frame, -1829029099);
				break;
			case 845:
				Labels.applyObjectArg(frame, -1048825648);
				break;
			case 846:
				DefinitionLoader2.runClientScript(frame, (byte) 0);
				break;
			case 847:
				TextFormatter.pushLoaderEntry(frame, -1435703619);
				break;
			case 848:
				MapOverlayRenderer.hashStackString(frame, -1278835445);
				break;
			case 849:
				ObjectDefinition2.opGetActorFlag(frame, -1409453993);
				break;
			case 850:
				BoolFlagPair.stackSendStringPair(frame, 406902182);
				break;
			case 852:
				BoolState.pushClientSetting(frame, (byte) 88);
				break;
			case 853:
				SynthTrack.opPlaytimeMinutes(frame, 2123957983);
				break;
			case 854:
				ObjectTestCondition.drawImageAt(frame, 534131107);
				break;
			case 855:
				FlagSetReader.pushMatchResult(frame, 1773101333);
				break;
			case 856:
				ConnectionState.resetSlot(frame, -2030777103);
				break;
			case 857:
				StereoPanner.opSetSound(frame, (byte) 66);
				break;
			case 859:
				UrlRequestQueue.computeStackResult(frame, -55617703);
				break;
			case 860:
				PhysicsSolver.popIntAndStop(frame, -1283745337);
				break;
			case 861:
				InputEventHandler.opPushRecord(frame, -1509578941);
				break;
			case 862:
				ModelBuilder.scriptOpCall(frame, -796033942);
				break;
			case 863:
				ConfigLoader.opGetCycle(frame, -1974180628);
				break;
			// Codes 864 and 865 have no case and reach the default branch.
			case 866:
				TileNode.executeDoubleOp(frame, (short) 20176);
				break;
			case 867:
				RegionScene.dispatchSlotOp(frame, -2039427915);
				break;
			case 869:
				PingWorker.resetScript(frame, (byte) 106);
				break;
			case 870:
				EscapeUtil.runScriptOp(frame, (byte) 4);
				break;
			case 871:
				ItemRequirementMatcher.applyWidgetOp(frame, 362790975);
				break;
			case 873:
				InputHandler.evaluateComparison(frame, 109153183);
				break;
			case 874:
				Bounds2.pushBoundsHeight(frame, 987614904);
				break;
			case 875:
				MonotonicClock.pushActiveChunk(frame, -307799772);
				break;
			case 877:
				LoadState.opResolveRoute(frame, -1958234406);
				break;
			case 878:
				NodeHashTable.pushCallResult(frame, -168060050);
				break;
			case 879:
				MapEffect.pushEntryName(frame, -48168609);
				break;
			case 880:
				TileNode.pushPlayerSetting(frame, (byte) -43);
				break;
			case 881:
				TaggedKey.pushDateValue(frame, (byte) -58);
				break;
			case 882:
				LocationDefinition.handleEvent(frame, 1175915019);
				break;
			case 883:
				TableCache.handleCommand(frame, (byte) 103);
				break;
			case 884:
				WidgetManager.pushDefinitionByte(frame, (byte) 41);
				break;
			case 885:
				LocationDefinition.updateAuraFlag(frame, (byte) 25);
				break;
			case 886:
				Utf8Codec.pushSystemValue(frame, 2047859015);
				break;
			case 887:
				Opcode.restoreState(frame, 1615903166);
				break;
			// Codes 888 and 889 have no case and reach the default branch.
			case 890:
				RenderContext4.sendCommand(frame, (short) 8415);
				break;
			case 891:
				ComponentFactory.sendTextCommand(frame, -1906747286);
				break;
			case 892:
				ItemIterator.copyStackArray(frame, (byte) 0);
				break;
			case 893:
				MenuActions.activateWidget(frame, -1915575352);
				break;
			case 894:
				Npc.pushCurrentValue(frame, 1699387643);
				break;
			case 895:
				TileRotation.pushCacheEntry(frame, (byte) 32);
				break;
			case 896:
				ScriptVar.createArrayState(frame, -246057394);
				break;
			case 897:
				DefinitionCache.executeSpawnOp(frame, (short) 16383);
				break;
			case 898:
				SettingsDefinition.pushFeatureEnabled(frame, 1162796125);
				break;
			case 899:
				ScriptOps3.pushEnergy(frame, (byte) -104);
				break;
			case 900:
				AudioMixer.executeScriptOp(frame, -1753542713);
				break;
			case 901:
				EffectManager.setZoomFlag(frame, (byte) 2);
				break;
			case 903:
				TileRotation.pushRegionId(frame, (short) 2000);
				break;
			case 904:
				ActionKind.openLink(frame, -853330661);
				break;
			case 905:
				WidgetType.pushVisibilityFlag(frame, (byte) -39);
				break;
			case 906:
				TableLoader.pushFieldValue(frame, -1151743348);
				break;
			case 907:
				CacheLoader2.pushProduct(frame, -394250385);
				break;
			case 908:
				MonotonicClock.pushArrayLength(frame, 618483210);
				break;
			case 909:
				GameCanvas.readStackActorRotation(frame, 796338116);
				break;
			case 910:
				GameCanvas.dispatchStackValue(frame, (byte) -71);
				break;
			// Codes 911 and 912 have no case and reach the default branch.
			case 913:
				DurationFieldCodec.pushClientValue(frame, (byte) 9);
				break;
			case 914:
				SortComparator.invokeObjectOp(frame, -1544790330);
				break;
			case 917:
				ColorSource.setSlotItem(frame, (byte) 87);
				break;
			case 918:
				CacheLoader2.pushInterfaceOpen(frame, (short) -12744);
				break;
			case 919:
				RandomFileHolder.pushAzValue(frame, -679018742);
				break;
			case 921:
				AudioMixer2.convertStackValue(frame, (byte) -28);
				break;
			case 922:
				SampleFormat.pushCurrentTime(frame, 1367504549);
				break;
			case 923:
				NodeList2.pushNodeValue(frame, 833266035);
				break;
			case 925:
				OpCode.discardStackTop(frame, 1970228902);
				break;
			case 926:
				ScriptOps.invokeWidgetOp(frame, (byte) 0);
				break;
			case 927:
				Engine2.pushZero(frame, 2117026842);
				break;
			case 929:
				ModelCommand.pushObjectInfo(frame, -1649021421);
				break;
			case 930:
				ModelCache3.storeIntAtIndex(frame, -1406357304);
				break;
			case 931:
				ConnectionType.pushDefaultValue(frame, 1293926657);
				break;
			case 932:
				Alignment.opNegateStack(frame, (byte) 39);
				break;
			case 935:
				ScriptOpcodes.executeWidgetOp(frame, 998795789);
				break;
			case 937:
				ScriptStackOps.selectString(frame, 2119035715);
				break;
			case 939:
				CameraState.dispatchWidgetOp(frame, 222949757);
				break;
			case 940:
				PooledNode.pushTrueFlag(frame, -935163636);
				break;
			case 941:
				SortKeyComparator.pushMapAreaName(frame, 304032110);
				break;
			case 942:
				ResourceEntry.pushStatusFlag(frame, -1658210775);
				break;
			case 944:
				Opcode.pushResult(frame, -18759848);
				break;
			case 945:
				MapObjectRenderer.clearDialogSlot(frame, -1691769186);
				break;
			case 946:
				ScriptOps10.dispatchStackCall(frame, -249609472);
				break;
			case 947:
				Launcher.handleCommand(frame, 2083819442);
				break;
			case 948:
				ScriptOpcodes6.pushWidgetState(frame, (byte) 57);
				break;
			case 949:
				SentinelMatcherC.invokeTwoArg(frame, -1028551805);
				break;
			case 950:
				ViewContainer.scriptCheckFlag(frame, 794300984);
				break;
			case 951:
				StringIntSorter.dispatchWidgetOp(frame, 1408530236);
				break;
			case 952:
				BackgroundWorker.opCompareValues(frame, -2025708729);
				break;
			case 953:
				ObjectDefinition9.opOpenDialog(frame, (short) 9379);
				break;
			case 954:
				GroundEntity.pushClientFlag(frame, 2077062384);
				break;
			case 955:
				Settings.discardLocal(frame, -14020561);
				break;
			case 956:
				SessionState.execDebugMessage(frame, (byte) 4);
				break;
			case 957:
				ModeFlag.runScript(frame, (byte) -63);
				break;
			case 958:
				TransformState.execStringCommand(frame, 1369559497);
				break;
			case 959:
				InterfaceDef.resetClientState(frame, (byte) 1);
				break;
			case 961:
				EscapeUtil.clearState(frame, (byte) 4);
				break;
			case 962:
				DisplayMode2.pushLookupResult(frame, 680847056);
				break;
			case 963:
				ScriptOpcodes.executeStackOp(frame, 949242457);
				break;
			// Second use of moveEntity, this time with false as its first argument.
			case 964:
				MenuActions.moveEntity(false, frame, -1745371101);
				break;
			case 965:
				PlayerPosition.pushCameraVector(frame, -1976972980);
				break;
			case 966:
				Clock.pushHitTestResult(frame, 726462856);
				break;
			case 967:
				NodeCache.opCheckWidgetFlag(frame, (byte) -27);
				break;
			case 969:
				Codec.shiftTop(frame, (short) -10382);
				break;
			case 970:
				NetUtils.applyCommand(frame, (byte) -97);
				break;
			case 971:
				SceneNode2.pushWord(frame, -1023000146);
				break;
			case 972:
				ImageOverlay.executeInterfaceOp(frame, (byte) 14);
				break;
			case 973:
				ScriptOps5.applyComponentOp(frame, (byte) 44);
				break;
			case 974:
				Buffers.pushBoolCall(frame, (byte) -79);
				break;
			case 975:
				MenuActions.pushTypeId(frame, -573581214);
				break;
			case 976:
				ValueTracker.packSelectionBits(frame, -613433897);
				break;
			case 977:
				SessionState.pushArrayLength(frame, (byte) -46);
				break;
			case 978:
				FrameCache.pushLookup(frame, -432198968);
				break;
			case 979:
				SoundPlayer.runComponentOp(frame, (byte) -10);
				break;
			case 981:
				IntPairSorter.pushObjectProperty(frame, -1179456555);
				break;
			case 982:
				Category2.stripUrlPrefix(frame, (byte) -55);
				break;
			case 983:
				ArchiveIndex.runScript(frame, (byte) -2);
				break;
			case 984:
				TextCodec.pushFieldValue(frame, (byte) 3);
				break;
			case 985:
				FlagEnum.runStackOp(frame, -520353455);
				break;
			case 986:
				ActionType.handleAction(frame, -537795893);
				break;
			case 987:
				CollisionMap.runSomething(frame, 188218662);
				break;
			case 988:
				FetchRequest.opcodePushObjectStat(frame, 1387432242);
				break;
			case 991:
				Camera.executeInvoke(frame, -2058512981);
				break;
			case 992:
				ImageOverlay.pushTableConstant(frame, (byte) -48);
				break;
			case 994:
				ScriptMode.pushFlagState(frame, (byte) -12);
				break;
			case 996:
				ToggleKind.evaluateCondition(frame, -601021284);
				break;
			case 998:
				SlotType.pushResolvedValue(frame, (byte) 2);
				break;
			case 999:
				PhaseSlot.pushTrimmedString(frame, (byte) 120);
				break;
			case 1000:
				PixelEncoder.pushConstant(frame, 1567854926);
				break;
			case 1001:
				MapSpriteRequester.runMessageOp(frame, -1781192033);
				break;
			case 1002:
				OggMediaDecoder.adjustCounter(frame, -841979911);
				break;
			case 1003:
				Archive.execReset(frame, -306990149);
				break;
			case 1005:
				CharTable.requestLogout(frame, -1632364166);
				break;
			case 1006:
				SceneLocation.resolveFilePath(frame, (byte) -124);
				break;
			case 1007:
				BoolState.pushLayoutValue(frame, -59520847);
				break;
			case 1009:
				SceneObjectAction.processInteraction(frame, (byte) 39);
				break;
			case 1010:
				ByteCodec.dispatchAssets(frame, (short) 980);
				break;
			case 1011:
				TileGroupLoader.pushCompetitionState(frame, (byte) 88);
				break;
			case 1012:
				Markup.getStringFromArray(frame, (byte) 76);
				break;
			case 1013:
				TileGroup.popStack(frame, 1236528199);
				break;
			case 1014:
				Buffers.pushSomething(frame, -82708379);
				break;
			// Codes 1015 to 1017 have no case and reach the default branch.
			case 1018:
				GameState.dispatchCommand(frame, (byte) 7);
				break;
			case 1020:
				Settings.pushCharCheck(frame, 283202866);
				break;
			case 1021:
				Level.pushAccountFlag(frame, 1707167504);
				break;
			case 1022:
				CacheIndex.runScriptCommand(frame, (byte) -51);
				break;
			case 1024:
				DefinitionCache3.scriptOpDisplay(frame, 1479267983);
				break;
			case 1026:
				FrameOps.runStringCommand(frame, 320640379);
				break;
			case 1027:
				StringIntSorter.pushLookupResult(frame, (byte) -48);
				break;
			case 1029:
				SynthTrack.opGetField(frame, -1950551000);
				break;
			case 1030:
				Connection.popViewportSize(frame, -744454792);
				break;
			case 1031:
				ViewSize.getParamString(frame, 1893903195);
				break;
			case 1032:
				RandomFileHolder.pushSlotRangeFlag(frame, 428014951);
				break;
			case 1034:
				EntityDefinition2.pushSettingFlag(frame, 2030862112);
				break;
			case 1036:
				SpriteRegistry.applyViewState(frame, (byte) -72);
				break;
			case 1037:
				HashUtil.isLeapYear(frame, (byte) -68);
				break;
			case 1038:
				ClientUtil2.popAndDispatch(frame, (short) -23914);
				break;
			case 1039:
				ScreenConfig.scriptTestCondition(frame, (short) -30529);
				break;
			case 1040:
				SlotTable.logString(frame, -299686938);
				break;
			case 1042:
				TileGroupLoader.pushIndexedValue(frame, (byte) -34);
				break;
			case 1043:
				FaceTable.drawModelEntity(frame, 1733140897);
				break;
			case 1044:
				Settings.copyFromStack(frame, -2010824418);
				break;
			case 1045:
				Alignment.opCallDispatch(frame, -2121727180);
				break;
			case 1046:
				AlphaChannelSource.invokeAction(frame, 2056146443);
				break;
			// Codes 1047 and 1048 have no case and reach the default branch.
			case 1049:
				ScriptOpcodes2.dispatchLongOp(frame, (byte) 1);
				break;
			case 1050:
				MonotonicClock.sendChatMessage(frame, (byte) -109);
				break;
			case 1051:
				LayoutVariant.sendChatMessage(frame, (short) 1002);
				break;
			case 1052:
				ClientCallback.pushZero(frame, 762807813);
				break;
			case 1053:
				FlagHolder2.pushFlagState(frame, -701991900);
				break;
			case 1054:
				ScriptOps.pushValueField(frame, (byte) 74);
				break;
			case 1055:
				StringUtil.scriptClearWidgetState(frame, (byte) 1);
				break;
			case 1056:
				ScriptHandlers.unpackAndSendRegion(frame, 839229450);
				break;
			case 1057:
				ProgressLayer.runWidgetItemScript(frame, (byte) -59);
				break;
			case 1058:
				DrawableFactory.pushSelectedFlag(frame, 960574260);
				break;
			case 1059:
				UrlRequestQueue.noOp(frame, 1534834911);
				break;
			case 1060:
				InterfaceDef.runGroupUpdate(frame, -1434002295);
				break;
			case 1061:
				Layer.popAndSend(frame, -1970350661);
				break;
			case 1062:
				TextDecoder.jumpIfLess(frame, 250337759);
				break;
			case 1064:
				ChatMessages.compareStackPair(frame, -701865364);
				break;
			case 1065:
				Placement.opGetFieldValue(frame, -1464572682);
				break;
			case 1066:
				SortKeyComparator.printString(frame, 1462791841);
				break;
			case 1067:
				IntPairSorter.applyCycleRate(frame, 1647165472);
				break;
			case 1068:
				PlatformInfo.conditionalJump(frame, -1966327574);
				break;
			case 1070:
				WidgetActions.opCloseOverlay(frame, -196030305);
				break;
			// Codes 1071 and 1072 have no case and reach the default branch.
			case 1073:
				Archive.execLongToBase36(frame, 1982889496);
				break;
			// Codes 1074 to 1076 have no case and reach the default branch.
			case 1077:
				LayerType.opPushSettingBool(frame, -351921912);
				break;
			case 1078:
				GameCanvas.readStackRank(frame, (byte) 127);
				break;
			case 1079:
				RenderTarget2.pushMapIcon(frame, 1866925974);
				break;
			case 1080:
				StereoPanner.opPushSettingValue(frame, 423518737);
				break;
			case 1081:
				ModelDecoder.execGlobalOp(frame, -1378635752);
				break;
			case 1083:
				FrameCache.renderComponent(frame, -1143554098);
				break;
			case 1084:
				ScriptOps5.clearWidgetState(frame, 2131927234);
				break;
			case 1085:
				ClientCallback.lookupStackValue(frame, -1500349799);
				break;
			case 1087:
				PropertyHolder.invokeScript(frame, -1864847344);
				break;
			case 1089:
				RenderOptions.pushModelId(frame, (byte) 21);
				break;
			// Codes 1090 to 1092 have no case and reach the default branch.
			case 1093:
				WidgetUpdater.popIntOp(frame, 1679938099);
				break;
			case 1094:
				ConditionalLayer.executeStringOp(frame, 2067678445);
				break;
			case 1095:
				DualStateSetting.popArgs(frame, 16711935);
				break;
			case 1096:
				RotatingImageLayer.pushSpriteWidth(frame, (byte) -7);
				break;
			case 1097:
				RegionMapper.pushLookupLength(frame, -1959372454);
				break;
			case 1099:
				ClientClock.sendToggle(frame, -314060118);
				break;
			case 1100:
				Level.pushClanInfo(frame, 1194775495);
				break;
			case 1101:
				Singletons.pushAwayMessage(frame, 179194129);
				break;
			case 1102:
				TaggedKey.runWidgetScript(frame, -1157704355);
				break;
			// Codes 1103 and 1104 have no case and reach the default branch.
			case 1105:
				SceneRenderer.executeDispatch(frame, 1615929801);
				break;
			case 1106:
				ScriptOpcodes3.runWidgetOp(frame, -799146407);
				break;
			case 1107:
				ModelEntity.runScript(frame, -1835686428);
				break;
			case 1108:
				SessionState.resetSession(frame, (byte) -25);
				break;
			// Code 1109 has no case and reaches the default branch.
			case 1110:
				SceneLoader2.popDiscard(frame, 362790975);
				break;
			case 1111:
				SoundFlag.setFlagFromStack(frame, -1630376348);
				break;
			case 1112:
				FloatGrid.throwUnsupported(frame, 1034483075);
				break;
			case 1113:
				ScriptOps8.executeStackOp(frame, 65535);
				break;
			case 1114:
				ViewportFitController.throwUnsupported(frame, 920666651);
				break;
			case 1115:
				ScriptCommands.executeWidgetAction(frame, -554607980);
				break;
			case 1116:
				ScriptOps7.opRunHandler(frame, 1587688645);
				break;
			case 1117:
				MouseInput.pushGlobal(frame, -2139060662);
				break;
			case 1118:
				TableLoader.pushSettingValue(frame, 934090336);
				break;
			case 1119:
				SpriteAnimation.pushString(frame, (byte) 73);
				break;
			case 1120:
				ByteCodec.decrementCount(frame, -1338429161);
				break;
			case 1121:
				CameraController.execSwap(frame, (byte) 66);
				break;
			case 1122:
				ToggleMode.executeScript(frame, 1646044192);
				break;
			// Code 1123 has no case and reaches the default branch.
			case 1124:
				NodeRing.handleClose(frame, -1054991941);
				break;
			case 1126:
				IntFloatSorter.pushPlayerName(frame, 616971360);
				break;
			case 1127:
				SlotTable.invokeIndexed(frame, -1000994076);
				break;
			case 1128:
				WorkerQueue.pushMin(frame, -1193915090);
				break;
			case 1129:
				WidgetUpdater.executeMeshOp(frame, -2137121707);
				break;
			case 1130:
				StatusOverlay.pushValidatedFlag(frame, -1251662932);
				break;
			// Codes 1131 and 1132 have no case and reach the default branch.
			case 1133:
				IntPairSorter.setClientIndex(frame, (byte) -60);
				break;
			case 1134:
				ItemSpawner.executeSetTile(frame, -1860669057);
				break;
			case 1135:
				ScriptState.updateRegion(frame, (byte) 8);
				break;
			case 1137:
				SocketEndpoint.pushCharTest(frame, -1973180643);
				break;
			case 1138:
				Category2.copyIntoStack(frame, -2118600230);
				break;
			case 1139:
				ArraySorting.pushBooleanFlag(frame, -1955375265);
				break;
			case 1140:
				RandomFileHolder.invokeEntryScript(frame, (byte) 0);
				break;
			case 1142:
				ConnectionType.pushClientFlag(frame, (byte) 30);
				break;
			case 1143:
				BitMask.runNamedScript(frame, -1515965743);
				break;
			case 1144:
				DefinitionCache3.scriptOpLookupInt(frame, -2026756545);
				break;
			case 1145:
				ByteArrayPool.setSoundVolume(frame, (byte) 0);
				break;
			case 1146:
				ColourMode.opPushDayCount(frame, 65926745);
				break;
			default:
				// The exception carries no message and does not record the unknown code; the tag
				// added by the catch below is the only text saying where dispatch failed.
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			// The catch covers runtime exceptions thrown inside handlers as well as the default
			// branch, so a handler failure and an unknown code both surface under this same tag.
			throw ExceptionWrapper.wrap(e, "qv.s(" + ')');
		}
	}
}
