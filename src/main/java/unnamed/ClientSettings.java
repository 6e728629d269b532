package unnamed;

/**
 * The client's language. Text comparison and number formatting test it by identity: French
 * compares accents from the end of the word and groups thousands with a no-break space, English
 * swaps the decimal and grouping marks, and Spanish sorts \u00f1 between n and o.
 */
public class ClientSettings {

	public static final ClientSettings ENGLISH = new ClientSettings(0);
	public static final ClientSettings FRENCH = new ClientSettings(1);
	public static final ClientSettings SPANISH = new ClientSettings(2);

	/**
	 * Picks the text of this language out of a CopySource. Stored scaled: read it as
	 * id * 1352161617.
	 */
	final int id;

	ClientSettings(int id) {
		// The id is stored times -1897492559, and getId multiplies by 1352161617 to get it back,
		// so change both factors together.
		this.id = -1897492559 * id;
	}

	/** The language's id, as the login blocks and the request listener send it. */
	int getId(byte unused) {
		return id * 1352161617;
	}

	/**
	 * Returns the same value as the byte overload; the argument only picks the overload.
	 */
	int getId(int unused) {
		return id * 1352161617;
	}
}
