package unnamed;

/**
 * The domain a variable definition belongs to. Registry.definitionCaches and a script frame's
 * cache are keyed by it, and definitions name their domain by id (read through ModelLoader3.findById
 * over ofId). PRIMARY is the client's own variables (FieldReader.sharedReader, BackgroundWorker). The five domains FieldDecoder builds a cache for read
 * their definitions from a config group of their own; no file names those groups, so each took one nothing
 * else reads.
 */
public class DefinitionKey implements IntSource {

	/**
	 * The five domains with a config group use ids 1 to 5. The KEY_ domains below have no group.
	 */
	public static final DefinitionKey PRIMARY = new DefinitionKey(BitMask.MASK_24, 1, false, false, null);
	/**
	 * The player's variables (varps/varbits the server sets): Defaults.variables is built on its cache
	 * (KeyedState.archiveCache), and every varp lookup (Script, ErrorLogger, SceneActor, LocDefinition)
	 * names this domain.
	 */
	public static final DefinitionKey DEFAULT = new DefinitionKey(BitMask.MASK_25, 2, false, false, null);
	public static final DefinitionKey SESSION = new DefinitionKey(BitMask.MASK_27, 3, false, false, null);
	public static final DefinitionKey SCRIPT = new DefinitionKey(BitMask.MASK_29, 4, false, false, null);
	public static final DefinitionKey IDENT = new DefinitionKey(BitMask.MASK_30, 5, false, false, null);
	/**
	 * No domain has id 6, so a lookup by 6 finds nothing in ofId.
	 */
	public static final DefinitionKey KEY_SCOPE = new DefinitionKey(7);
	public static final DefinitionKey KEY_NAME = new DefinitionKey(8);
	public static final DefinitionKey KEY_OWNER = new DefinitionKey(9);

	/** Stored scaled (read as pivotX * -1496183107). */
	static int pivotX;

	final int id;
	/** The config group of this domain's definitions, or null. */
	final BitMask group;
	final boolean flagA;
	final boolean flagB;
	final DefinitionKey parent;

	/**
	 * Leaves group and parent null and both flags false.
	 */
	DefinitionKey(int id) {
		this(null, id, false, false, null);
	}

	DefinitionKey(BitMask group, int id, boolean flagA, boolean flagB, DefinitionKey parent) {
		this.group = group;
		this.id = id;
		this.flagA = flagA;
		this.flagB = flagB;
		this.parent = parent;
	}

	/**
	 * The value a variable of this domain has before anything is stored for it: -1 for a
	 * definition without a template, else the template's default.
	 */
	Object resolveValue(Definition definition, int unused) {
		return fallbackValue(definition);
	}

	/** Same as resolveValue. */
	Object fallbackValue(Definition definition) {
		// NONE is compared by identity, so only that exact object counts as "no template". The -1
		// comes back as a boxed Integer.
		if (ConfigTemplate.NONE == definition.template)
			return -1;
		return definition.template.decode((short) 0);
	}

	/** Every domain, for a lookup by id. */
	static DefinitionKey[] ofId(int unused) {
		// Builds a new array on every call. The order follows the ids: 1 to 5, then 7 to 9.
		return new DefinitionKey[]{PRIMARY, DEFAULT, SESSION, SCRIPT, IDENT, KEY_SCOPE, KEY_NAME, KEY_OWNER};
	}

	/**
	 * Every IntSource accessor answers the domain id, so any of them can key a lookup.
	 */
	@Override
	public int getIndex(byte unused) {
		return id;
	}

	@Override
	public int getValue() {
		return id;
	}

	@Override
	public int getCount() {
		return id;
	}

	@Override
	public int getLevel() {
		return id;
	}
}
