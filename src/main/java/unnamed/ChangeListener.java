package unnamed;

/**
 * Told when a ToggleState2 changes (ToggleState2 calls it as it is deactivated).
 */
public interface ChangeListener {

	/**
	 * Takes no argument: the listener reads the ToggleState2 itself.
	 */
	void notifyChanged();
}
