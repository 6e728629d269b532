package unnamed;

/**
 * The colour of the right-click menu's text and title (ARGB without the alpha byte; the menu
 * code ORs in full alpha).
 */
public class ColorSettings {
	public static int textColor;
}
