package unnamed;

import java.util.Locale;

/**
 * A style of date text: the locale that DateUtil's pooled SimpleDateFormat instances are built
 * with. DateUtil keeps one formatter queue per style listed by all.
 */
public final class DateStyle {

	/** The style the client formats its dates in (English month and day names). */
	public static final DateStyle DEFAULT = new DateStyle(Locale.ENGLISH);

	final Locale dateLocale;

	DateStyle(Locale dateLocale) {
		this.dateLocale = dateLocale;
	}

	/**
	 * Every style, so DateUtil can set up a formatter queue for each one.
	 */
	public static DateStyle[] all(int unused) {
		// DEFAULT is the only style, so DateUtil keeps a single formatter queue.
		return new DateStyle[] { DEFAULT };
	}

	/**
	 * The locale a new formatter of this style is built with.
	 */
	public Locale locale(int unused) {
		// Formatters built with this locale print English month and day names.
		return dateLocale;
	}
}
