package unnamed;

/**
 * Marks a definition that a loader decodes from a config archive and keeps in its cache
 * (ItemDef, EntityModelDefinition).
 */
public interface Definable {
}
