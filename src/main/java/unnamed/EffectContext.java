package unnamed;

/**
 * What an EffectFactory builds an effect for; ObjectDefinition hands it on unchanged.
 */
public interface EffectContext {
}
