package unnamed;

/**
 * The lookup tables (FieldSetter.sharedTable, built by FieldDecoder beside the inventory types):
 * getEntry(id) gives table id. A table is made once and kept, as the other loaders keep theirs.
 * Left out (README): the lookup table's layout is in no file, so nothing decodes it and every
 * table stays empty (count 0).
 */
public class LookupTables {

	final LinkedCache tables = new LinkedCache(64);

	LookupTable getEntry(int id, int unused) {
		synchronized (this.tables) {
			LookupTable table = (LookupTable) this.tables.getAndRemove(id);
			if (table == null) {
				table = new LookupTable();
				this.tables.put(table, id);
			}
			return table;
		}
	}
}
