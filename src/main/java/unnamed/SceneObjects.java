package unnamed;

/**
 * The static map elements of one map: for each entry its packed tile (x << 14 | y, 14 bits each)
 * and the id of its map function. ScriptOps7.loadIntPairs fills the arrays; count, stored scaled
 * like the other int fields, says how many entries are in use.
 */
public class SceneObjects {
    public int count;
    public int[] coords;
    public int[] functionIds;

    SceneObjects(int size) {
        // Stored scaled by -103259965. All size entries start in use.
        this.count = size * -103259965;
        this.coords = new int[size];
        this.functionIds = new int[size];
    }
}
