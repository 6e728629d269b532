package unnamed;

/**
 * The world map interface's hooks into the map state.
 */
public class WorldMapInterface
{
    /**
     * Shows the map that holds the local player (the default map if none does); force reopens it
     * even when it is the one last picked.
     */
    static void refresh(boolean force, int unused)
    {
        // force is passed straight through, and unused is dropped.
        GlobalState.updateCurrentMap(force);
    }
}
