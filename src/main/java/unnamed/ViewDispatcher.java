package unnamed;

/**
 * The order the session currently lists in; ServerSession sets it (FORWARD on every reset) and
 * reads it, with FORWARD standing in while it is unset.
 */
public class ViewDispatcher {

	/**
	 * Static: one order for the whole client, null until ServerSession first sets it.
	 */
	static SortOrder sharedState;
}
