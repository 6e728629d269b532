package unnamed;

/**
 * Marks a definition loader that keeps what it decodes in its own LinkedCache (WidgetUpdater
 * implements it). No caller calls through this type.
 */
public interface Cache {
}
