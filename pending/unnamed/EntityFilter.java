package unnamed;

/**
 * Predicates over a Renderable. Only matchesWithFlag takes an extra int.
 */
public interface EntityFilter {

    boolean matchesWithFlag(Renderable renderable, int visiblePlayer);

    boolean canEnter(Renderable renderable);
    boolean canLeave(Renderable renderable);
    boolean canUse(Renderable renderable);
}
