package unnamed;

/**
 * The colour squares of the world map on show, [square x][square y] in 64-tile squares from the
 * map's origin, each 64 * 64 underlay colours then 64 * 64 overlay colours (0 where none), rows
 * from the top. MapRegionRenderer2.initRegions makes room, buildRegions fills it, unloadMap drops
 * it; null while no map is loaded.
 */
public class RegionCache
{
    /**
     * Each inner array holds 8192 ints: underlay colours at 0 to 4095 and overlay colours at 4096
     * to 8191.
     */
    static int[][][] data;
}
