package unnamed;

/**
 * The type of a variable definition (Definition.template), named by id in the definition: its
 * value type and the value a variable of it has before anything is stored. NONE marks a
 * definition without a value of its own; the DefinitionKey matchers give -1 for it.
 */
public class ConfigTemplate implements IntSource {

	public static final ConfigTemplate NONE = new ConfigTemplate(0, ValueType.INTEGER, Integer.valueOf(-1));
	public static final ConfigTemplate DEFAULT = new ConfigTemplate(1, ValueType.INTEGER, Integer.valueOf(0));
	public static final ConfigTemplate STRING = new ConfigTemplate(2, ValueType.STRING, "");

	final int id;
	final ValueType type;
	final Object initialValue;

	ConfigTemplate(int id, ValueType type, Object initialValue) {
		this.id = id;
		this.type = type;
		this.initialValue = initialValue;
	}

	/** A new graphics-setup record (WorkItem) for LoaderState.flushPacket. */
	static WorkItem createWorkItem(int unused) {
		return new WorkItem();
	}

	/** Every template, for a lookup by id. */
	static ConfigTemplate[] getAll(byte unused) {
		return new ConfigTemplate[]{NONE, DEFAULT, STRING};
	}

	/** The value a variable of this type has before anything is stored. */
	Object decode(short unused) {
		return initialValue;
	}

	ValueType resolveType(int unused) {
		return type;
	}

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
