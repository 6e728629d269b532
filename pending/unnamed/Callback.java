package unnamed;

import java.util.Calendar;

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
		CharTable.setCalendarTime(time);
		Calendar calendar = CalendarHolder.calendar;
		int day = calendar.get(5);
		int month = calendar.get(2) + 1;
		int year = calendar.get(1);
		return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
	}
}
