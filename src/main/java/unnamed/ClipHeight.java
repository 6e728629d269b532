package unnamed;

/**
 * Height of the open submenu on screen (scrambled), as the menu code sets and reads it.
 */
public class ClipHeight {

	/**
	 * The menu code reads this as height * -378295259.
	 */
	static int height;
}
