package unnamed;

/**
 * Marks a class whose values form a fixed, numbered set (IdConstant). It has no members: nothing
 * reads such values through this type.
 */
public interface EnumeratedType {
}
