package unnamed;

/**
 * Loads TemplateDefinition records by id from group 1 of two archives and keeps them in a
 * 64-entry cache. Ids from 32768 (1 << 15) up name file id & 32767 of the secondary archive (the
 * member records: Category2's search starts there and counts memberCount of them); lower ids read
 * the primary archive. Every record renders its values through this loader (render), and records of
 * the secondary archive have their flags marked (setFlags), the way ModelLoader3 marks its
 * secondary tables. Held in WorkerQueue.sharedLoader.
 * CHOICE: group 1: ModelLoader3 reads its CharIndexTable records from group 0 of the same two
 * archives (FieldDecoder hands both loaders BufferPool2.archive and PixelFormat.archive); no file
 * names this loader's group.
 */
public class ModelRenderer {

	/**
	 * Ids from here up read file id & 32767 of the secondary archive, so 32770 is file 2. The mask
	 * keeps only the low 15 bits, so 65538 reads that same file.
	 */
	static final int ARCHIVE_OFFSET = 32768;

	/** Pooled-event count that the input handlers read and OutgoingPacket resets (scrambled). */
	static int poolSize;

	final Archive primaryArchive;
	final Archive secondaryArchive;
	final Formatter2 formatter;
	final LinkedCache cache = new LinkedCache(64); // CHOICE: no file shows the size; 64, as the other definition loaders

	/** Files in group 1 of the primary archive (scrambled: read as totalCount * 1327100727). */
	int totalCount;

	/** Files in group 1 of the secondary archive (scrambled: read as memberCount * -1587899197). */
	int memberCount;

	public ModelRenderer(ClientSettings settings, Archive primaryArchive, Archive secondaryArchive, Formatter2 formatter) {
		this.primaryArchive = primaryArchive;
		this.secondaryArchive = secondaryArchive;
		this.formatter = formatter;
		// A null archive leaves its count at 0. Loading an id from that archive then fails when it
		// tries to lock null.
		if (null != primaryArchive) {
			primaryArchive.refreshFile(1, (byte) 51);
			this.totalCount = primaryArchive.getFileCount(1, (byte) 21) * 246428295;
		}

		if (null != secondaryArchive) {
			secondaryArchive.refreshFile(1, (byte) 27);
			this.memberCount = secondaryArchive.getFileCount(1, (byte) 21) * 2099624939;
		}
	}

	/**
	 * Returns the record for id, decoding and caching it on a miss. A missing file gives an empty
	 * record (no names, visible), which is cached as well.
	 */
	public TemplateDefinition load(int id, int unused) {
		TemplateDefinition definition;
		synchronized (this.cache) {
			definition = (TemplateDefinition) this.cache.getAndRemove(id);
		}

		if (null != definition) {
			return definition;
		}

		byte[] data;
		if (id >= ARCHIVE_OFFSET) {
			synchronized (this.secondaryArchive) {
				data = this.secondaryArchive.readFileData(1, id & 32767, 16711680);
			}
		} else {
			synchronized (this.primaryArchive) {
				data = this.primaryArchive.readFileData(1, id, 16711680);
			}
		}

		definition = new TemplateDefinition();
		definition.renderer = this;
		if (null != data) {
			definition.readOpcodes(new BufferHolder(data), (byte) 0);
		}

		// Marked after decoding, and only for records from the secondary archive.
		if (id >= ARCHIVE_OFFSET) {
			definition.setFlags(0);
		}

		synchronized (this.cache) {
			this.cache.put(definition, (long) id);
		}

		return definition;
	}

	/**
	 * Text of one value of a record: the formatter's text, or the value in decimal for the layout
	 * types the formatter gives no text (null).
	 */
	public String render(LayoutType type, int[] args, long value) {
		String text = this.formatter.format(type, args, value);
		// CHOICE: the decimal of the low 32 bits, as the formatter casts; no file shows this.
		return null != text ? text : Integer.toString((int) value);
	}
}
