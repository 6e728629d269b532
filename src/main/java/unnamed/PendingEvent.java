/*
 * Keeps a keyed set of pending change events, each named by a kind in the top byte of its id and a
 * per-kind id in the low 56 bits, and hands them out through nextReady. lookupOrCreate finds or
 * builds the event in cache and reports through created whether it was new. The set* methods write
 * a payload and call markLinked, which sets the mark bit and adds the event to readyList when it
 * carries no due time. The queue* methods call queueDelayed, which stamps a due time 500 ms ahead
 * and adds the event to delayedList. cache, readyList, delayedList and created are static, shared
 * by every caller, and emptied together by clearCaches and its variants.
 */
package unnamed;

/**
 * One event per (kind, id) pair; the mark bit and due time share the word read through this.key,
 * while the composite id is read through ((ListNode) this).key with a different multiplier.
 */
public class PendingEvent extends LinkedNode {

	/**
	 * Kind codes 1 to 17 and 20 to 23 match the literal kinds the helpers below pass to
	 * lookupOrCreate; 18 and 19 have no constant and no helper.
	 */
	static final int kindOne = 1;
	static final int kindTwo = 2;
	static final int kindThree = 3;
	static final int kindFour = 4;
	static final int kindFive = 5;
	static final int kindSix = 6;
	static final int kindSeven = 7;
	static final int kindEight = 8;
	static final int kindNine = 9;
	static final int kindTen = 10;
	static final int kindEleven = 11;
	static final int kindTwelve = 12;
	static final int kindThirteen = 13;
	static final int kindFourteen = 14;
	static final int kindFifteen = 15;
	static final int kindSixteen = 16;
	static final int kindSeventeen = 17;
	static final int kindTwenty = 20;
	static final int kindTwentyOne = 21;
	static final int kindTwentyTwo = 22;
	static final int kindTwentyThree = 23;
	/**
	 * Equal to Long.MIN_VALUE and Long.MAX_VALUE.
	 */
	static final long minKey = -9223372036854775808L;
	static final long maxKey = 9223372036854775807L;
	/**
	 * queueDelayed and delayReady add a literal 500L rather than reading this field, so changing
	 * it alone leaves the delay as it is.
	 */
	static final long delayMillis = 500L;
	/**
	 * Events marked while they carry no due time wait here; nextReady always drains this list
	 * before looking at delayedList.
	 */
	static ChainList readyList = new ChainList();
	/**
	 * Events given a due time by queueDelayed wait here; nextReady returns them once the clock
	 * reaches their due time, but only if they are marked.
	 */
	static ChainList delayedList = new ChainList();
	/**
	 * Holds every live event under its composite key, so repeated lookups of one (kind, id) reach
	 * the same object until a clear* method empties it.
	 */
	static NodeHashTable cache = new NodeHashTable(16);
	/**
	 * Main payload, written in scaled form by the set* methods and applyStateUpdate.
	 */
	int value;
	/**
	 * Second payload, written by the helpers that take a slot2 or slot argument beyond the key.
	 */
	int slot;
	/**
	 * Third payload, written only by the kind 4, 8 and 10 setters.
	 */
	int extra;
	/**
	 * Text payload, written by the kind 2 and kind 3 setters.
	 */
	String text;
	// Set by lookupOrCreate/findOrCreate when the last lookup had to create a new event
	static boolean created = false;
	/**
	 * Not this class's: the free list of the input service's events (QueuedInputEvent), kept under
	 * the name its users (ItemDef.newInstance, OutgoingPacket.initPool) read. Its count is
	 * ModelRenderer.poolSize.
	 */
	static QueuedInputEvent[] pool = new QueuedInputEvent[0];
	/** Capacity of pool (scrambled: read as capacity * 1472360471), set by OutgoingPacket.initPool. */
	static int capacity;

	/**
	 * Loads the reader for profileId, updates the kind 1 event for its current step's slot, and
	 * marks it; a RenderException is reported under profileId instead of being thrown.
	 */
	static void applyStateUpdate(int profileId, int flag) {
		FieldReader reader = Registries.shared.getOrLoad(profileId, -2121840545);
		PendingEvent event = PendingEvent.lookupOrCreate(1, -1932813271 * reader.currentStep.slotIndex);
		try {
			// A freshly created event has no prior value, so it is seeded from measureHeightLimit
			// before setBits combines it with flag; an existing event keeps its stored value as
			// the base.
			if (created) {
				event.value = FieldReader.sharedReader.measureHeightLimit(reader.currentStep, -216888551) * 1691703657;
			}

			event.value = reader.setBits(event.value * -469711143, flag, (byte) -11) * 1691703657;
			// Marking after the value is written means a consumer taking it from readyList sees
			// the updated value.
			event.markLinked((byte) 10);
		} catch (RenderException ex) {
			ErrorLogger.reportClientError("" + profileId, ex, 1487335038);
		}
	}

	/**
	 * Delays the kind 1 event for this definition's slot; an event created here is unmarked, so
	 * nextReady drops it when due unless a set* call marks it first.
	 */
	public static void queueOneFor(Definition profileType) {
		PendingEvent.lookupOrCreate(1, -1932813271 * profileType.slotIndex).queueDelayed((byte) 114);
	}

	public static void queueOneForB(Definition profileType) {
		PendingEvent.lookupOrCreate(1, -1932813271 * profileType.slotIndex).queueDelayed((byte) 126);
	}

	public static void queueTwoFor(Definition profileType) {
		PendingEvent.lookupOrCreate(2, profileType.slotIndex * -1932813271).queueDelayed((byte) 88);
	}

	public static void queueTwoForB(Definition profileType) {
		PendingEvent.lookupOrCreate(2, profileType.slotIndex * -1932813271).queueDelayed((byte) 83);
	}

	public static void queueTwoForC(Definition profileType) {
		PendingEvent.lookupOrCreate(2, profileType.slotIndex * -1932813271).queueDelayed((byte) 121);
	}

	public static void queueThree(int slot) {
		PendingEvent.lookupOrCreate(3, slot).queueDelayed((byte) 100);
	}

	public static void queueFour(int slot) {
		PendingEvent.lookupOrCreate(4, slot).queueDelayed((byte) 110);
	}

	public static void queueFourB(int slot) {
		PendingEvent.lookupOrCreate(4, slot).queueDelayed((byte) 83);
	}

	public static void queueFive(int slot) {
		PendingEvent.lookupOrCreate(5, slot).queueDelayed((byte) 126);
	}

	public static void queueFiveB(int slot) {
		PendingEvent.lookupOrCreate(5, slot).queueDelayed((byte) 93);
	}

	public static void queueFiveC(int slot) {
		PendingEvent.lookupOrCreate(5, slot).queueDelayed((byte) 108);
	}

	public static void queueSix(int slot) {
		PendingEvent.lookupOrCreate(6, slot).queueDelayed((byte) 107);
	}

	public static void queueSixB(int slot) {
		PendingEvent.lookupOrCreate(6, slot).queueDelayed((byte) 93);
	}

	public static void queueSeven(int slot) {
		PendingEvent.lookupOrCreate(7, slot).queueDelayed((byte) 98);
	}

	public static void queueSevenB(int slot) {
		PendingEvent.lookupOrCreate(7, slot).queueDelayed((byte) 86);
	}

	public static void queueSevenC(int slot) {
		PendingEvent.lookupOrCreate(7, slot).queueDelayed((byte) 125);
	}

	public static void queueNine(int slot) {
		PendingEvent.lookupOrCreate(9, slot).queueDelayed((byte) 118);
	}

	public static void queueNineB(int slot) {
		PendingEvent.lookupOrCreate(9, slot).queueDelayed((byte) 127);
	}

	public static void queueTen(int slot) {
		PendingEvent.lookupOrCreate(10, slot).queueDelayed((byte) 99);
	}

	public static void queueTwelve(int slot) {
		PendingEvent.lookupOrCreate(12, slot).queueDelayed((byte) 114);
	}

	public static void queueTwelveB(int slot) {
		PendingEvent.lookupOrCreate(12, slot).queueDelayed((byte) 104);
	}

	public static void queueThirteen(int slot) {
		PendingEvent.lookupOrCreate(13, slot).queueDelayed((byte) 112);
	}

	public static void queueFifteen(int slot) {
		PendingEvent.lookupOrCreate(15, slot).queueDelayed((byte) 119);
	}

	public static void queueFifteenB(int slot) {
		PendingEvent.lookupOrCreate(15, slot).queueDelayed((byte) 85);
	}

	public static void queueSixteen(int slot) {
		PendingEvent.lookupOrCreate(16, slot).queueDelayed((byte) 112);
	}

	public static void queueSixteenB(int slot) {
		PendingEvent.lookupOrCreate(16, slot).queueDelayed((byte) 113);
	}

	public static void queueSixteenC(int slot) {
		PendingEvent.lookupOrCreate(16, slot).queueDelayed((byte) 122);
	}

	public static void queueSixteenD(int slot) {
		PendingEvent.lookupOrCreate(16, slot).queueDelayed((byte) 113);
	}

	/**
	 * The id packs slot in the low 32 bits and flag above it; slot 5, flag 2 gives id 0x200000005,
	 * then kind 17 in the top byte.
	 */
	public static void queueSeventeen(int slot, int flag) {
		PendingEvent.lookupOrCreate(17, slot | ((long) flag << 32)).queueDelayed((byte) 121);
	}

	public static void queueTwenty(int slot, int flag) {
		PendingEvent.lookupOrCreate(20, slot | ((long) flag << 32)).queueDelayed((byte) 118);
	}

	public static void queueTwentyB(int slot, int flag) {
		PendingEvent.lookupOrCreate(20, slot | ((long) flag << 32)).queueDelayed((byte) 86);
	}

	public static void queueTwentyC(int slot, int flag) {
		PendingEvent.lookupOrCreate(20, slot | ((long) flag << 32)).queueDelayed((byte) 86);
	}

	public static void queueTwentyOne(int slot) {
		PendingEvent.lookupOrCreate(21, slot).queueDelayed((byte) 117);
	}

	public static void queueTwentyOneB(int slot) {
		PendingEvent.lookupOrCreate(21, slot).queueDelayed((byte) 108);
	}

	public static void queueTwentyOneC(int slot) {
		PendingEvent.lookupOrCreate(21, slot).queueDelayed((byte) 84);
	}

	public static void queueTwentyTwo(int slot) {
		PendingEvent.lookupOrCreate(22, slot).queueDelayed((byte) 97);
	}

	public static void queueTwentyThree(int slot) {
		PendingEvent.lookupOrCreate(23, slot).queueDelayed((byte) 103);
	}

	public static void queueTwentyThreeB(int slot) {
		PendingEvent.lookupOrCreate(23, slot).queueDelayed((byte) 100);
	}

	public static void queueTwentyThreeC(int slot) {
		PendingEvent.lookupOrCreate(23, slot).queueDelayed((byte) 119);
	}

	public static void queueTwentyThreeD(int slot) {
		PendingEvent.lookupOrCreate(23, slot).queueDelayed((byte) 113);
	}

	/**
	 * Kind 14 is a single event with id 0, so every call delays the same object.
	 */
	static void queueFourteen() {
		PendingEvent.lookupOrCreate(14, 0L).queueDelayed((byte) 98);
	}

	/**
	 * Same (slot, purgatory) packing as queueSeventeen, so this marks the event that
	 * queueSeventeen delays for the same pair.
	 */
	static void setSeventeenValues(int slot, int purgatory, int value, int slot2) {
		// For slot 3, purgatory 1 the id is 0x100000003, which must stay below 2^56 or it would
		// spill into the kind byte.
		PendingEvent event = PendingEvent.lookupOrCreate(17, (long) purgatory << 32 | slot);
		event.markLinked((byte) 44);
		event.value = value * 1691703657;
		event.slot = -149284483 * slot2;
	}

	static void setSeventeenValuesB(int slot, int purgatory, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(17, (long) purgatory << 32 | slot);
		event.markLinked((byte) 76);
		event.value = value * 1691703657;
		event.slot = -149284483 * slot2;
	}

	static void setSeventeenValuesC(int slot, int purgatory, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(17, (long) purgatory << 32 | slot);
		event.markLinked((byte) -33);
		event.value = value * 1691703657;
		event.slot = -149284483 * slot2;
	}

	static void setTwentyValues(int slot, int purgatory, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(20, (long) purgatory << 32 | slot);
		event.markLinked((byte) -19);
		event.value = 1691703657 * value;
		event.slot = slot2 * -149284483;
	}

	/**
	 * Stores the flag as 1 or 0 in value before scaling; the three variants differ only in the
	 * ignored byte argument.
	 */
	static void setTwentyThreeFlag(int slot, boolean value) {
		PendingEvent event = PendingEvent.lookupOrCreate(23, slot);
		event.markLinked((byte) 63);
		event.value = (value ? 1 : 0) * 1691703657;
	}

	static void setTwentyThreeFlagB(int slot, boolean value) {
		PendingEvent event = PendingEvent.lookupOrCreate(23, slot);
		event.markLinked((byte) 27);
		event.value = (value ? 1 : 0) * 1691703657;
	}

	static void setTwentyThreeFlagC(int slot, boolean value) {
		PendingEvent event = PendingEvent.lookupOrCreate(23, slot);
		event.markLinked((byte) -93);
		event.value = (value ? 1 : 0) * 1691703657;
	}

	static void setTwentyTwoFlag(int slot, boolean value) {
		PendingEvent event = PendingEvent.lookupOrCreate(22, slot);
		event.markLinked((byte) 82);
		event.value = (value ? 1 : 0) * 1691703657;
	}

	/**
	 * Only text changes; value, slot and extra keep what earlier setters left.
	 */
	static void setThreeText(int slot, String text) {
		PendingEvent event = PendingEvent.lookupOrCreate(3, slot);
		event.markLinked((byte) 32);
		event.text = text;
	}

	static void setTwoText(int slot, String text) {
		PendingEvent event = PendingEvent.lookupOrCreate(2, slot);
		event.markLinked((byte) -60);
		event.text = text;
	}

	static void setTwoTextB(int slot, String text) {
		PendingEvent event = PendingEvent.lookupOrCreate(2, slot);
		event.markLinked((byte) -42);
		event.text = text;
	}

	static void setElevenValues(int slot, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(11, slot);
		event.markLinked((byte) -86);
		event.value = 1691703657 * value;
		event.slot = -149284483 * slot2;
	}

	static void setNineValues(int slot, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(9, slot);
		event.markLinked((byte) -76);
		event.value = value * 1691703657;
		event.slot = -149284483 * slot2;
	}

	static void setNineValuesB(int slot, int value, int slot2) {
		PendingEvent event = PendingEvent.lookupOrCreate(9, slot);
		event.markLinked((byte) -17);
		event.value = value * 1691703657;
		event.slot = -149284483 * slot2;
	}

	/**
	 * Writes all three numeric payloads; the B and C variants below do the same under a different
	 * ignored byte argument.
	 */
	static void setTenValues(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(10, slot);
		event.markLinked((byte) -87);
		event.value = 1691703657 * value;
		event.slot = slot2 * -149284483;
		event.extra = extra * 859891159;
	}

	static void setTenValuesB(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(10, slot);
		event.markLinked((byte) 44);
		event.value = 1691703657 * value;
		event.slot = slot2 * -149284483;
		event.extra = extra * 859891159;
	}

	static void setTenValuesC(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(10, slot);
		event.markLinked((byte) -21);
		event.value = 1691703657 * value;
		event.slot = slot2 * -149284483;
		event.extra = extra * 859891159;
	}

	/**
	 * Uses fixed id 0, so slot is not part of the key; note slot goes to value and value goes to
	 * the slot field.
	 */
	static void setFourteenValues(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(14, 0L);
		event.markLinked((byte) -67);
		event.value = slot * 1691703657;
		event.slot = -149284483 * value;
	}

	static void setFourteenValuesB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(14, 0L);
		event.markLinked((byte) -39);
		event.value = slot * 1691703657;
		event.slot = -149284483 * value;
	}

	static void setFiveValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(5, slot);
		event.markLinked((byte) -1);
		event.value = 1691703657 * value;
	}

	static void setFiveValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(5, slot);
		event.markLinked((byte) 67);
		event.value = 1691703657 * value;
	}

	static void setFiveValueC(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(5, slot);
		event.markLinked((byte) -57);
		event.value = 1691703657 * value;
	}

	static void setSixValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(6, slot);
		event.markLinked((byte) 57);
		event.value = 1691703657 * value;
	}

	static void setSevenValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(7, slot);
		event.markLinked((byte) 19);
		event.value = value * 1691703657;
	}

	static void setSevenValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(7, slot);
		event.markLinked((byte) -42);
		event.value = value * 1691703657;
	}

	static void setSevenValueC(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(7, slot);
		event.markLinked((byte) -3);
		event.value = value * 1691703657;
	}

	static void setThirteenValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(13, slot);
		event.markLinked((byte) 62);
		event.value = value * 1691703657;
	}

	static void setThirteenValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(13, slot);
		event.markLinked((byte) 48);
		event.value = value * 1691703657;
	}

	static void setThirteenValueC(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(13, slot);
		event.markLinked((byte) -38);
		event.value = value * 1691703657;
	}

	static void setThirteenValueD(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(13, slot);
		event.markLinked((byte) -49);
		event.value = value * 1691703657;
	}

	static void setFourValues(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(4, slot);
		event.markLinked((byte) 14);
		event.value = value * 1691703657;
		event.slot = slot2 * -149284483;
		event.extra = 859891159 * extra;
	}

	static void setFourValuesB(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(4, slot);
		event.markLinked((byte) -122);
		event.value = value * 1691703657;
		event.slot = slot2 * -149284483;
		event.extra = 859891159 * extra;
	}

	static void setFourValuesC(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(4, slot);
		event.markLinked((byte) 17);
		event.value = value * 1691703657;
		event.slot = slot2 * -149284483;
		event.extra = 859891159 * extra;
	}

	static void setFourValuesD(int slot, int value, int slot2, int extra) {
		PendingEvent event = PendingEvent.lookupOrCreate(4, slot);
		event.markLinked((byte) -56);
		event.value = value * 1691703657;
		event.slot = slot2 * -149284483;
		event.extra = 859891159 * extra;
	}

	static void setTwelveValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(12, slot);
		event.markLinked((byte) 66);
		event.value = 1691703657 * value;
	}

	static void setTwelveValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(12, slot);
		event.markLinked((byte) -79);
		event.value = 1691703657 * value;
	}

	static void setSixteenValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(16, slot);
		event.markLinked((byte) 2);
		event.value = value * 1691703657;
	}

	static void setSixteenValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(16, slot);
		event.markLinked((byte) 56);
		event.value = value * 1691703657;
	}

	static void setSixteenValueC(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(16, slot);
		event.markLinked((byte) 22);
		event.value = value * 1691703657;
	}

	static void setFifteenValue(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(15, slot);
		event.markLinked((byte) -2);
		event.value = value * 1691703657;
	}

	static void setFifteenValueB(int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(15, slot);
		event.markLinked((byte) 33);
		event.value = value * 1691703657;
	}

	/**
	 * Keyed by profileSlot alone; categorySlot, slot and value land in value, slot and extra
	 * respectively.
	 */
	static void setEightValues(int profileSlot, int categorySlot, int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(8, profileSlot);
		event.markLinked((byte) -16);
		event.value = categorySlot * 1691703657;
		event.slot = -149284483 * slot;
		event.extra = value * 859891159;
	}

	static void setEightValuesB(int profileSlot, int categorySlot, int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(8, profileSlot);
		event.markLinked((byte) 5);
		event.value = categorySlot * 1691703657;
		event.slot = -149284483 * slot;
		event.extra = value * 859891159;
	}

	static void setEightValuesC(int profileSlot, int categorySlot, int slot, int value) {
		PendingEvent event = PendingEvent.lookupOrCreate(8, profileSlot);
		event.markLinked((byte) -6);
		event.value = categorySlot * 1691703657;
		event.slot = -149284483 * slot;
		event.extra = value * 859891159;
	}

	/**
	 * Empties the lookup table and both queues together; afterwards every lookup creates a fresh
	 * event and sets created, and nextReady returns null until something is marked or delayed.
	 */
	static void clearCaches() {
		cache.clear((byte) 105);
		delayedList.clear(-1508692160);
		readyList.clear(-1646413826);
	}

	static void clearAllOne() {
		cache.clear((byte) 96);
		delayedList.clear(-1905468430);
		readyList.clear(-2144685002);
	}

	static void clearAllTwo() {
		cache.clear((byte) 63);
		delayedList.clear(-1774978368);
		readyList.clear(-1927599743);
	}

	static void clearAllThree() {
		cache.clear((byte) 83);
		delayedList.clear(-1797667359);
		readyList.clear(-1765292119);
	}

	/**
	 * Builds the lookup key as kind shifted into the top byte OR id; kind 9, id 7 gives
	 * 0x0900000000000007.
	 */
	static PendingEvent lookupOrCreate(int kind, long id) {
		created = false;
		// A hit returns the existing event with its payload, mark bit and due time as they were,
		// and created stays false.
		PendingEvent event = (PendingEvent) cache.extractByKey((long) kind << 56 | id);
		if (event == null) {
			event = new PendingEvent(kind, id);
			// The constructor stored the same composite key, so inserting under it lets the next
			// lookup of this pair find this object.
			cache.insertNode(event, ((ListNode) event).key * 1612878729877807379L);
			created = true;
		}

		return event;
	}

	/**
	 * Same lookup as lookupOrCreate, including resetting and setting created.
	 */
	static PendingEvent findOrCreate(int kind, long id) {
		created = false;
		PendingEvent event = (PendingEvent) cache.extractByKey((long) kind << 56 | id);
		if (event == null) {
			event = new PendingEvent(kind, id);
			cache.insertNode(event, ((ListNode) event).key * 1612878729877807379L);
			created = true;
		}

		return event;
	}

	// Takes the next ready event; otherwise pulls due delayed events, dropping unmarked ones until a marked one is found
	static PendingEvent nextReady() {
		// readyList has priority; a non-null head is unlinked and returned without any time check.
		PendingEvent event = (PendingEvent) readyList.firstNode(916646693);
		if (event == null) {
			PendingEvent due;
			do {
				due = (PendingEvent) delayedList.firstNode(508279122);
				// An empty delayedList ends the search with null even if unmarked events were just
				// dropped.
				if (null == due) {
					return null;
				}
				// Only the head is tested; if its due time is later than the clock, nothing behind
				// it is looked at and null is returned.
				if (due.linkValue(-913468773) > MonotonicClock.currentTimeChecked(-270635168)) {
					return null;
				}
				// A due event leaves the list whether or not it is marked, so an unmarked one is
				// discarded for good; the loop then tries the next head.
				due.unlink((byte) 106);
				due.unlinkIfLinked(-2058873200);
			} while (0L == (due.key * 2062773503107006595L & 0x8000000000000000L));
			// Reached only with a marked event whose due time has passed; its due-time bits are
			// still set when it is returned.
			return due;
		}
		event.unlink((byte) 41);
		event.unlinkIfLinked(-1974322147);
		return event;
	}

	/**
	 * Same logic as nextReady, differing only in the ignored arguments passed along.
	 */
	static PendingEvent nextReadyB() {
		PendingEvent event = (PendingEvent) readyList.firstNode(329289844);
		if (event == null) {
			PendingEvent due;
			do {
				due = (PendingEvent) delayedList.firstNode(-546302852);
				if (null == due) {
					return null;
				}
				if (due.linkValue(-363255093) > MonotonicClock.currentTimeChecked(-270635168)) {
					return null;
				}
				due.unlink((byte) 100);
				due.unlinkIfLinked(-1960786581);
			} while (0L == (due.key * 2062773503107006595L & 0x8000000000000000L));
			return due;
		}
		event.unlink((byte) 51);
		event.unlinkIfLinked(-2011864453);
		return event;
	}

	/**
	 * Stores kind in bits 56 to 63 and kindId below; a kindId of 2^56 or more would overwrite kind
	 * bits and give a different key.
	 */
	PendingEvent(int kind, long kindId) {
		try {
			((ListNode) this).key = (kindId | ((long) kind << 56)) * -7158665642312691429L;
		} catch (RuntimeException ex) {
			// Wraps any runtime failure with a context label before rethrowing.
			throw ExceptionWrapper.wrap(ex, "amd.<init>(" + ')');
		}
	}

	// Sets the mark bit; queues as ready when no due time is pending
	void markLinked(byte dummy) {
		try {
			// Sets the top bit of the mark/time word while keeping its low 63 bits, so a pending
			// due time survives.
			this.key = (this.key * 2062773503107006595L | 0x8000000000000000L) * 616396022142225963L;
			// If the low 63 bits are zero (never delayed), the event goes to readyList; if it
			// already holds a due time, say 1500 after queueDelayed at 1000, it stays off
			// readyList and nextReady returns it from delayedList at 1500 because it is now
			// marked.
			if (this.linkValue(-1892725584) == 0L) {
				readyList.addLast(this, -1925082615);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "amd.bs(" + ')');
		}
	}

	/**
	 * Same as markLinked without the exception wrapping; variants B, C and D below repeat it.
	 */
	void requeueReady() {
		this.key = (this.key * 2062773503107006595L | 0x8000000000000000L) * 616396022142225963L;
		if (this.linkValue(-1755527525) == 0L) {
			readyList.addLast(this, 490492684);
		}
	}

	void requeueReadyB() {
		this.key = (this.key * 2062773503107006595L | 0x8000000000000000L) * 616396022142225963L;
		if (this.linkValue(-105794051) == 0L) {
			readyList.addLast(this, 793603892);
		}
	}

	void requeueReadyC() {
		this.key = (this.key * 2062773503107006595L | 0x8000000000000000L) * 616396022142225963L;
		if (this.linkValue(-653476785) == 0L) {
			readyList.addLast(this, 999110926);
		}
	}

	void requeueReadyD() {
		this.key = (this.key * 2062773503107006595L | 0x8000000000000000L) * 616396022142225963L;
		if (this.linkValue(-106924392) == 0L) {
			readyList.addLast(this, -116747657);
		}
	}

	// Keeps the mark bit, sets the due time 500 ms ahead and queues as delayed
	void queueDelayed(byte dummy) {
		try {
			// Keeps only the mark bit, then ORs in now + 500; at clock 1000 the low bits become
			// 1500 and nextReady will skip this event until the clock reaches 1500. Any earlier
			// due time is replaced.
			this.key = (this.key * 2062773503107006595L & 0x8000000000000000L | MonotonicClock.currentTimeChecked(-270635168) + 500L) * 616396022142225963L;
			delayedList.addLast(this, 1978758747);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "amd.br(" + ')');
		}
	}

	/**
	 * Same as queueDelayed without the exception wrapping; delayReadyB repeats it.
	 */
	void delayReady() {
		this.key = (this.key * 2062773503107006595L & 0x8000000000000000L | MonotonicClock.currentTimeChecked(-270635168) + 500L) * 616396022142225963L;
		delayedList.addLast(this, -539820168);
	}

	void delayReadyB() {
		this.key = (this.key * 2062773503107006595L & 0x8000000000000000L | MonotonicClock.currentTimeChecked(-270635168) + 500L) * 616396022142225963L;
		delayedList.addLast(this, 1955092191);
	}

	/**
	 * Returns the kind stored in the top byte of the composite id; for 0x0900000000000007 it
	 * returns 9.
	 */
	int keyHighByte(byte dummy) {
		try {
			return (int) (((ListNode) this).key * 1612878729877807379L >>> 56 & 0xffL);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "amd.bc(" + ')');
		}
	}

	int keyHighByteB() {
		return (int) (((ListNode) this).key * 1612878729877807379L >>> 56 & 0xffL);
	}

	int keyHighByteC() {
		return (int) (((ListNode) this).key * 1612878729877807379L >>> 56 & 0xffL);
	}

	/**
	 * Returns the per-kind id in the low 56 bits; for 0x1100000200000005 it returns 0x200000005.
	 */
	long keyLow56Bits(byte dummy) {
		try {
			return ((ListNode) this).key * 1612878729877807379L & 0xffffffffffffffL;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "amd.bh(" + ')');
		}
	}

	long keyLow56BitsB() {
		return ((ListNode) this).key * 1612878729877807379L & 0xffffffffffffffL;
	}

	long keyLow56BitsC() {
		return ((ListNode) this).key * 1612878729877807379L & 0xffffffffffffffL;
	}

	long keyLow56BitsD() {
		return ((ListNode) this).key * 1612878729877807379L & 0xffffffffffffffL;
	}

	/**
	 * Returns the due time with the mark bit masked off, or 0 if none was ever set; markLinked and
	 * nextReady both decide on this value.
	 */
	long linkValue(int dummy) {
		try {
			return this.key * 2062773503107006595L & 0x7fffffffffffffffL;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "amd.bo(" + ')');
		}
	}

	long linkValueB() {
		return this.key * 2062773503107006595L & 0x7fffffffffffffffL;
	}

	long linkValueC() {
		return this.key * 2062773503107006595L & 0x7fffffffffffffffL;
	}

	long linkValueD() {
		return this.key * 2062773503107006595L & 0x7fffffffffffffffL;
	}

	/**
	 * Same result as linkValue with no exception wrapping, as are linkValueB, C and D.
	 */
	long linkValueE() {
		return this.key * 2062773503107006595L & 0x7fffffffffffffffL;
	}
}
