package unnamed;

/**
 * Records the name a class is known by in these files, beside its short name in
 * ObfuscatedName (ConfigEntry carries both).
 */
public @interface Implements {

	String value();
}
