package unnamed;

/**
 * Colour target of the software renderer: width times height ARGB ints in plain Java memory,
 * attached to a SpriteLayer as its colour buffer (FloatGrid is the depth twin). width and height
 * are kept scrambled as the readers expect.
 */
public class MaskHelper implements MutableBounds {

	int[] data;
	int width;
	int height;

	MaskHelper(int width, int height) {
		// This target owns its pixels: a new zeroed array of width * height ints, so it starts as
		// transparent black in ARGB.
		this(width, height, new int[width * height]);
	}

	/**
	 * A colour target over pixels the caller keeps (a software sprite's image): what is drawn
	 * into the target lands in that array.
	 */
	MaskHelper(int width, int height, int[] data) {
		// Both sizes are stored multiplied by keys, and the bound getters multiply back with
		// paired keys. Any direct write to these fields must use the same keys.
		this.width = width * -569913305;
		this.height = height * 206524437;
		this.data = data;
	}

	@Override
	public int getMinX() {
		return this.height * -1891500227;
	}

	@Override
	public int getMinY() {
		return this.width * 763666327;
	}

	@Override
	public int getMinZ() {
		return this.height * -1891500227;
	}

	@Override
	public int getMaxX() {
		return this.width * 763666327;
	}

	@Override
	public int getMaxY() {
		return this.height * -1891500227;
	}

	/**
	 * The pixels are plain Java memory: there is nothing to lock, upload or give back, as for
	 * FloatGrid.
	 */
	@Override
	public void prepare() {
	}

	@Override
	public void commit() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void release() {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Hands the particle archive to the effector definitions (ObjectDefinition2, group 1 of it,
	 * read through CacheArchives.configArchive), as Opcode.setSource hands the same archive to the
	 * emitter definitions (ObjectDefinition5, group 0): the particle engine's set-up
	 * (ClientFlags.initialize) calls the two together.
	 */
	static void load(Archive archive, int unused) {
		// Only the archive is kept; the int argument is never read.
		CacheArchives.configArchive = archive;
	}
}
