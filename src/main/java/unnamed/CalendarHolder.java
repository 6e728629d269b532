package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendars shared by the date formatting code: one in UTC and one in the machine's own zone.
 * Callers set the time on one and read its fields at once, so they are not used from two threads.
 */
public class CalendarHolder {

	/** Works in UTC. */
	public static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	/** Works in the machine's own time zone. */
	public static final Calendar localCalendar = Calendar.getInstance();
	/**
	 * Short month names by language id (ClientSettings: English, French, Spanish), the rows the
	 * DD-Mon-YYYY date formats pick with the language (Drawable/WorldEntry.formatDate). CHOICE: no
	 * file holds the names, so they are the JDK's short month names for the three languages, as its
	 * locale data gives them (not always three letters: French "janv.").
	 */
	public static final String[][] monthNames = { shortMonths(Locale.ENGLISH), shortMonths(Locale.FRENCH),
			shortMonths(Locale.forLanguageTag("es")) };

	/**
	 * Index 0 is January, matching Calendar.MONTH, so a calendar's month field indexes the row
	 * directly.
	 */
	private static String[] shortMonths(Locale locale) {
		// The array is built once, at class initialisation, from the locale's own data.
		return DateFormatSymbols.getInstance(locale).getShortMonths();
	}
}
