package unnamed;

/**
 * Scaled images (or pixel arrays) of world map squares, keyed by square, size and whether overlays
 * are drawn, each costing its pixel count. Entries not used for a while go soft (release) and the
 * whole cache is dropped when the map is unloaded (clear).
 */
public class RegionImageCache
{
    /**
     * 4M pixels, enough for the squares of two screens at the largest zoom.
     */
    final LinkedCache images = new LinkedCache(1 << 22, 256);

    static long key(int squareX, int squareY, int size, boolean overlays)
    {
        // Bit layout: x from bit 48 up, y in bits 32 to 47, size in bits 1 to 31 and the overlay
        // flag in bit 0. Keys stay distinct only while y lies in 0 to 65535, since a wider y
        // spills into x's bits.
        return (long)squareX << 48 | (long)squareY << 32 | (size & 0x7fffffffL) << 1 | (overlays ? 1 : 0);
    }

    Object get(int squareX, int squareY, int size, boolean overlays)
    {
        return images.get(key(squareX, squareY, size, overlays));
    }

    void put(int squareX, int squareY, int size, boolean overlays, Object image, int pixels)
    {
        // The cost is capped at the cache's whole 1 << 22 budget.
        images.putSized(image, key(squareX, squareY, size, overlays), Math.min(pixels, 1 << 22), 1389854752);
    }

    public void clear(int unused)
    {
        images.flush(-2072891971);
    }

    /**
     * Lets go of the images not used in the last age calls.
     */
    public void release(int age, int unused)
    {
        images.trimTo(age, 2078786848);
    }
}
