package unnamed;

/**
 * What an EffectFactory builds an effect for; ObjectDefinition hands it on unchanged. The one kind
 * is ObjectCache, whose definitions give the effect its sprites.
 */
public interface EffectContext {
}
