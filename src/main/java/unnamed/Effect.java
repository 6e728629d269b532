package unnamed;

/**
 * A component effect built by an EffectFactory from an effect id and three parameters;
 * ObjectDefinition caches one per distinct id and parameters. The one kind is SceneNode2 (what
 * SpriteTable builds), which WidgetType draws.
 */
public interface Effect {
}
