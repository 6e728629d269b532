package unnamed;

/**
 * Static helpers the callers name on Callback. Only the one the tree calls with a body it can
 * work out is here: the numeric date of WorldEntry.formatDate.
 */
public class Callback {

	/**
	 * The date for format (language) 3, which has no row of month names in
	 * CalendarHolder.monthNames: WorldEntry.formatDate hands it here, as Drawable.formatDate hands
	 * its format 3 to ObjectDefinition8.formatDate. Read on the same calendar the caller set (UTC).
	 * CHOICE: no file shows this layout; it is ObjectDefinition8.formatDate's day/month/two-digit
	 * year without the time, since the caller's other formats give the date alone (05/03/24 for
	 * 5 March 2024).
	 */
	static String formatDateTime(long time, int format, int unused) {
		// "dd/MM/yy HH:mm": the first eight characters are the date.
		return ObjectDefinition8.formatDate(time, 0, false, (byte) 0).substring(0, 8);
	}
}
