package unnamed;

/**
 * One entry of the list WidgetEntries.values gives, found by its code
 * (ScriptOpcodes3.findWidgetById). code is stored scrambled (read as code * 306095419).
 */
public class WidgetEntry {

	/**
	 * Compare code * 306095419 with the searched code, never the raw field.
	 */
	int code;
}
