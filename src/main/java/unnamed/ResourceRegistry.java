package unnamed;

/**
 * The type of ItemIterator.registry, a static that no file reads or writes (a spread static whose
 * users are lost). No member of it is called anywhere, so it has none.
 */
class ResourceRegistry {
}
