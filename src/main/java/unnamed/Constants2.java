package unnamed;

/**
 * One bit of a flag set read from the network: the entity update fields (in the order their
 * blocks stand on the wire) and the plain bits BIT_1 .. BIT_128. mask is kept scrambled, like the
 * other int fields. The class also holds the id of the component chosen as a target.
 */
public class Constants2 {
	/** Id of the component chosen as the target of the selected action (scrambled). */
	static int flagCounter;
	/**
	 * The update fields take the powers of two from 1 to 16384 in wire order, one bit each,
	 * fifteen in all.
	 */
	public static final Constants2 UPDATE_ID = new Constants2(1);
	public static final Constants2 OFFSET_X = new Constants2(2);
	public static final Constants2 OFFSET_Y = new Constants2(4);
	public static final Constants2 SCALE_X = new Constants2(8);
	public static final Constants2 TRANSFORM = new Constants2(16);
	public static final Constants2 ANIM_FRAME = new Constants2(32);
	public static final Constants2 ANIM_SPEED = new Constants2(64);
	public static final Constants2 HIT_POINTS = new Constants2(128);
	public static final Constants2 ROTATION = new Constants2(256);
	public static final Constants2 OPACITY = new Constants2(512);
	public static final Constants2 ALPHA = new Constants2(1024);
	public static final Constants2 EXTRA = new Constants2(2048);
	public static final Constants2 SLOT_0 = new Constants2(4096);
	public static final Constants2 SLOT_1 = new Constants2(8192);
	public static final Constants2 SLOT_2 = new Constants2(16384);
	/**
	 * The BIT_ constants reuse 1 to 128, so they share masks with the first eight update fields.
	 * Compare a flag set only against constants of one group.
	 */
	public static final Constants2 BIT_1 = new Constants2(1);
	public static final Constants2 BIT_2 = new Constants2(2);
	public static final Constants2 BIT_4 = new Constants2(4);
	public static final Constants2 BIT_8 = new Constants2(8);
	public static final Constants2 BIT_16 = new Constants2(16);
	public static final Constants2 BIT_32 = new Constants2(32);
	public static final Constants2 BIT_64 = new Constants2(64);
	public static final Constants2 BIT_128 = new Constants2(128);
	public final int mask;

	Constants2(int mask) {
		// mask holds the bit times a constant, not the bit itself. Undo that scaling before
		// testing a flag set against it.
		this.mask = mask * 948615397;
	}
}
