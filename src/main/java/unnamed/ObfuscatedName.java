package unnamed;

/**
 * Records the short name that a class, field or method had in the program these files come
 * from (the same name the exception wrap texts use).
 */
public @interface ObfuscatedName {

	String value();
}
