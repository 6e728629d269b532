package unnamed;

/**
 * The inventory types: lookup(id) gives an inventory's record, whose capacity is the number of
 * slots it has (HeapNode, CacheEntry2 and Alignment's script op read it). FieldDecoder builds
 * the one loader (definitions) with the other definition loaders, and the lookup tables
 * (sharedTable) beside it. The first commit also calls this class StaticCache
 * (ScenePlainLocation.staticCache).
 * Left out (README): the inventory-type record's layout is in no file, so nothing decodes it
 * and every record keeps its defaults (capacity 0).
 */
public class FieldSetter {

	static FieldSetter definitions;
	static LookupTables sharedTable;

	InventoryType lookup(int id, int unused) {
		// A new record on every call, whatever id is, so a change to one record is never seen by
		// the next lookup.
		return new InventoryType();
	}
}
