package unnamed;

/**
 * Two statics of the text draws that no file sets, under their callers' names: the menu labels'
 * icon widths (ScriptMode, EntryTable, ClientFlags, ScriptOpcodes5; FontRenderer takes and does not
 * use them) and the shadowed component text's shadow colour (WidgetType).
 */
public class ParamDef {
	/**
	 * Both fields are static, so every text draw shares them; the array is null until it is set.
	 */
	static int[] textIconWidths;
	static int shadowColor;
}
