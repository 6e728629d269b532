/*
 * Abstract base for a painted element tied to a LoadingScreen with stored offsets; the static
 * methods add script ops, date formatting and a widget height lookup.
 */
package unnamed;

import java.awt.Graphics;
import java.util.Calendar;

public abstract class Drawable {
	int offsetY;
	int offsetX;
	final LoadingScreen loadingScreen;
	public static String dayLabel;

	abstract void paintOverlay(Graphics graphics, int mode);

	abstract void paintBackground(Graphics graphics);

	Drawable(LoadingScreen loadingScreen, int x, int y) {
		try {
			this.loadingScreen = loadingScreen;
			offsetX = -2144193331 * x;
			offsetY = y * 1380105815;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ho.<init>(" + ')');
		}
	}

	/**
	 * Pops a string from the object stack, and the widget is updated and marked for redraw only
	 * when the text changes. When uidLow is -1 and the context is not dirty, the action is sent
	 * with uidHigh.
	 */
	static final void processWidgetString(ObjectDefinition widget, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			if (!text.equals(widget.mapAreaName)) {
				widget.mapAreaName = text;
				WidgetUpdater.markDirty(widget, 564641619);
			}

			if (widget.uidLow * -618024629 == -1 && !context.dirty) {
				StateConstants.sendWidgetAction(widget.uidHigh * -1381398885, -251118855);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ho.ef(" + ')');
		}
	}

	static final void executeFormatOp(ScriptFrame frame, int unused) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The popped value's upper 16 bits pick the pool entry, so 196613 uses entry 3, while
			// the full value looks up the object.
			SceneRunner.setBoolFromStack(DefinitionCache.getObjectById(value, -897853774), ItemCountProvider.pool[value >> 16], frame, (byte) -8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ho.fe(" + ')');
		}
	}

	public static String formatDate(long timestamp, int format, boolean UTC, byte unused) {
		try {
			Calendar calendar;
			if (UTC) {
				AudioMixer2.setCalendarTime(timestamp);
				calendar = CalendarHolder.calendar;
			} else {
				CharTable.setCalendarTime(timestamp);
				calendar = CalendarHolder.calendar;
			}

			// Calendar fields 5, 2, 1, 11 and 12 are day of month, month from 0, year, hour of day
			// and minute.
			int day = calendar.get(5);
			int month = calendar.get(2);
			int year = calendar.get(1);
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			// Format 3 is delegated. Other formats index the month-name row by format and pad each
			// two-digit part with /10 and %10, so hour 9 and minute 5 give 09:05.
			return format == 3 ? ObjectDefinition8.formatDate(timestamp, format, UTC, (byte) 77) : Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[format][month] + "-" + year
					+ " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ho.h(" + ')');
		}
	}

	/**
	 * Null or any code but 6 gives 12; code 6 gives 20.
	 */
	static final int getWidgetHeight(ResultCategory category, byte unused) {
		try {
			if (null == category) {
				return 12;
			} else {
				switch (category.code * 1632039877) {
				case 6:
					return 20;
				default:
					return 12;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ho.n(" + ')');
		}
	}
}
