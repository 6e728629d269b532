package unnamed;

/**
 * What the world map does when the map on show changes or is dropped.
 */
public class WorldMapEvents
{
    /**
     * The map state built for the old map goes (GlobalState.unloadMap), so load starts again from
     * its first stage for whatever map is current now.
     */
    static void onMapChanged(byte unused)
    {
        // unused is not passed on, and the unload always runs.
        GlobalState.unloadMap();
    }
}
