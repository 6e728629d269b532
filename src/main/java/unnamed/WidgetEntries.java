package unnamed;

/**
 * The WidgetEntry list, a fresh array on every call, as the other value lists give theirs.
 * Left out (README): the entries and their codes are in no file, so the list is empty and a
 * search by code finds none.
 */
public class WidgetEntries {

	static WidgetEntry[] values(int unused) {
		// A new zero-length array on each call, so a search by code always misses.
		return new WidgetEntry[0];
	}
}
