package unnamed;

/**
 * Where a texture stage takes its colour from: the primary or the secondary source. Compare by
 * identity.
 */
public class StageSource {
	/**
	 * Compare with ==; a new instance never equals these two.
	 */
	public static final StageSource PRIMARY = new StageSource(0);
	public static final StageSource SECONDARY = new StageSource(1);

	public final int id;

	StageSource(int id) {
		this.id = id;
	}
}
