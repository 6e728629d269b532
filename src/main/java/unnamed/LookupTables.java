package unnamed;

/**
 * The lookup tables (FieldSetter.sharedTable, built by FieldDecoder beside the inventory types):
 * getEntry(id) gives table id.
 * Left out (README): the lookup table's layout is in no file, so nothing decodes it and every
 * table stays empty (count 0).
 */
public class LookupTables {

	LookupTable getEntry(int id, int unused) {
		// A fresh, empty table on every call. Nothing is cached, so lookups never match.
		return new LookupTable();
	}
}
