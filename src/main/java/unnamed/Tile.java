/*
 * Holds an atlas, a position, a level and a slot, narrowing each int argument to short or byte.
 */
package unnamed;

public class Tile {

    Buffer2 atlas;
    short originX;
    byte level;
    byte slot;

    Tile(Buffer2 owner, int x, int scale, int id) { atlas = owner; originX = (short) x; level = (byte) scale; slot = (byte) id; }


}
