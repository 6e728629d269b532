package unnamed;

/**
 * The player's variables, the one object definitions are resolved against (FieldDecoder builds it
 * as Defaults.variables). The values of the variables of its domain are kept in the
 * StackValueAccessor storage built over that domain's definitions; definitions of any domain come
 * from Registry.definitionCaches, bit ranges (varbits) from the shared reader registry. Script reads
 * it as an IntLookup for its skill level checks: one ValueTracker per skill, filled at login.
 */
public final class Flags3 extends StackValueAccessor implements VariableSource, IntLookup {

	/**
	 * Definitions of every domain and the bit-range readers, looked up as every DefinitionSource does.
	 */
	final DefinitionProvider lookups = new DefinitionProvider();
	/**
	 * One slot per skill, with the length fixed at construction; slots stay null until login fills
	 * them.
	 */
	final ValueTracker[] trackers;
	/**
	 * Emptied by the login reset with the trackers; no file shows what is queued on it.
	 */
	final LinkList scheduler = new LinkList();

	/**
	 * readers is the shared reader registry (Registries.shared), the one the lookups read already.
	 */
	Flags3(ArchiveCache definitions, SharedState readers, int skillCount) {
		// readers is not stored: lookups reaches the shared registry by itself.
		super(definitions);
		this.trackers = new ValueTracker[skillCount];
	}

	@Override
	public Definition fetchDefinition(DefinitionKey key, int id, int unused) {
		// Every definition and reader alias ends in lookups, so a change of source belongs in
		// fetchDefinition and fetchReader, not in the aliases.
		return this.lookups.fetchDefinition(key, id, unused);
	}

	@Override
	public Definition getDefinition(DefinitionKey key, int id) {
		return this.fetchDefinition(key, id, 0);
	}

	@Override
	public Definition lookupDefinition(DefinitionKey key, int id) {
		return this.fetchDefinition(key, id, 0);
	}

	@Override
	public FieldReader fetchReader(int id, int unused) {
		return this.lookups.fetchReader(id, unused);
	}

	@Override
	public FieldReader getReader(int id) {
		return this.fetchReader(id, 0);
	}

	@Override
	public FieldReader lookupReader(int id) {
		return this.fetchReader(id, 0);
	}

	@Override
	public FieldReader findReader(int id) {
		return this.fetchReader(id, 0);
	}

	/**
	 * The level of skill index (the level its experience gives); 0 while the skill has no tracker
	 * yet (before login).
	 */
	/**
	 * The value of the variable id of this object's domain (KeyedState.archiveCache, the one it is
	 * built over), read as ValueTracker.applyClientOption reads it.
	 * CHOICE: Defaults.table.lookup is this value: every other Defaults name is this object, and
	 * its only int-to-int reads are this and the skill level (combineIndices, which has its own op).
	 */
	int lookup(int id, int unused) {
		// Resolves id through KeyedState.archiveCache, not through lookups.
		return this.measureHeightLimit(KeyedState.archiveCache.lookup(id, unused), unused);
	}

	/**
	 * The value of the bit-range variable (varbit) id: its reader picks its bits out of the variable
	 * it lies in, as the console's varpbit command reads it (RenderContext3).
	 * CHOICE: BitUtil.valueTable.getValue (ActionGroup's op) is this read: its twin op reads a variable
	 * by id through lookup, and the variables' one other by-id value is the bit range's; counter-candidate:
	 * a table of enum values, which no file holds.
	 */
	public int getValue(int id, int unused) {
		return this.measureWidthLimit(this.fetchReader(id, unused), unused);
	}

	/**
	 * A skill whose tracker is still null, as before login, reads as level 0.
	 */
	@Override
	public int combineIndices(int skill, int unused) {
		// skill must lie in 0..skillCount-1; any other index throws
		// ArrayIndexOutOfBoundsException.
		ValueTracker tracker = this.trackers[skill];
		return tracker == null ? 0 : tracker.getLimit(0);
	}

	@Override
	public int lookupSine(int skill) {
		// All five table names read the same skill level.
		return this.combineIndices(skill, 0);
	}

	@Override
	public int lookupCosine(int skill) {
		return this.combineIndices(skill, 0);
	}

	@Override
	public int lookupAngle(int skill) {
		return this.combineIndices(skill, 0);
	}

	@Override
	public int readTableSize(int skill) {
		return this.combineIndices(skill, 0);
	}

	@Override
	public int readTableOffset(int skill) {
		return this.combineIndices(skill, 0);
	}

	/**
	 * Left out (README): what a cutscene's named action (MenuActionHandler: the cutscene in
	 * client.menuTarget, a name and a value) does is in no file, so a cutscene that reaches one
	 * stops with an error. Nothing in the tree sets a cutscene target yet.
	 */
	static void sendAction(int target, String name, int value, byte unused) {
		throw new RuntimeException();
	}
}
