package unnamed;

/**
 * Predicates over a placed entity. Only matchesWithFlag takes an extra int.
 */
public interface EntityFilter {

    boolean matchesWithFlag(Entity2 entity, int visiblePlayer);

    boolean canEnter(Entity2 entity);
    boolean canLeave(Entity2 entity);
    boolean canUse(Entity2 entity);
}
