package unnamed;

/**
 * A component effect built by an EffectFactory from an effect id and three parameters;
 * ObjectDefinition caches one per distinct id and parameters.
 */
public interface Effect {
}
