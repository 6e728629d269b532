package unnamed;

/**
 * Builds the Effect a component asks for: the effect id, its three parameters and the context it
 * is built in. The last argument is not read. SpriteTable (ScenePlainLocation.spriteTable) is the
 * one factory; WidgetType passes it.
 */
public interface EffectFactory {

	/**
	 * The context comes from ObjectDefinition unchanged, and the factory's last argument is not
	 * read.
	 */
	Effect create(int effectId, int paramA, int paramB, int paramC, EffectContext context, int unused);
}
