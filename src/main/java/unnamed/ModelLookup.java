package unnamed;

/**
 * Loads the item definitions (ItemDef) from their config archive (itemArchive, index 20)
 * by id and keeps them, and the models they build, in caches. An id is split into group and file by
 * that index's BitMask (MASK_20). FieldDecoder builds the one instance (BitMask.definitionLoader).
 */
public class ModelLookup {
	/** The item config archive (index 20), opened by FieldDecoder. */
	public static Archive itemArchive;
	final ModeConstants mode;
	/** The language the copied option texts (CopySource) are read in. */
	final ClientSettings settings;
	/** Whether members content is on (setMembers, from the login reply). */
	boolean membersMode;
	final MatrixMath params;
	final Archive configArchive;
	/** The model archive ItemDef loads its models from. */
	final Archive archive;
	final LinkedCache definitionCache = new LinkedCache(64);
	/** The item models, keyed by item, render context and builder or none (see ItemDef.getModel). */
	final LinkedCache cache = new LinkedCache(50);
	/** The ambient light the world models are built with (scrambled); nothing sets it yet. */
	int cacheLimit;
	/** The number of item ids (scrambled): every file of the config archive, MASK_20 files to a group. */
	public int size;

	public ModelLookup(ModeConstants mode, ClientSettings settings, boolean membersMode, MatrixMath params, Archive configArchive, Archive archive) {
		this.mode = mode;
		this.settings = settings;
		this.membersMode = membersMode;
		this.params = params;
		this.configArchive = configArchive;
		this.archive = archive;
		if (configArchive != null) {
			int lastGroup = configArchive.getGroupCount((byte) 0) - 1;
			// The last group may be partly filled. So the count is full groups times the group
			// size plus the last group's files: with G files to a group and 40 in the last of 10
			// groups, 9 * G + 40. Without a config archive, size stays 0.
			this.size = (lastGroup * BitMask.MASK_20.bitValueOf(0) + configArchive.getFileCount(lastGroup, (byte) 0)) * 988979677;
		}
	}

	/**
	 * The definition of the given id: from the cache, else read and decoded from the config
	 * archive (a missing file gives a definition with its defaults). A definition naming a
	 * template (opcodes 98, 122, 140 and 162) takes its geometry from the template and the rest
	 * from the linked item (opcodes 97, 121, 139 and 161), in FlagHolder3's four modes in that order.
	 */
	public ItemDef get(int id, int unused) {
		ItemDef definition;
		synchronized (definitionCache) {
			definition = (ItemDef) definitionCache.get(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (configArchive) {
			// MASK_20 splits the id into group and file, the same split the size count assumes.
			data = configArchive.readFileData(BitMask.MASK_20.hashKey(id, 0), BitMask.MASK_20.mixKey(id, 0), 16711680);
		}
		definition = new ItemDef();
		definition.cacheKey = 522613867 * id;
		definition.loader = this;
		// The option opcodes (30 to 39) fill these in place; the texts no opcode gives stay null.
		definition.groundOptions = new String[5];
		definition.inventoryOptions = new String[5];
		if (data != null) {
			definition.readLoop(new BufferHolder(data), 0);
		}
		// Each link fetches both ids through get before this definition is cached, so linked ids
		// must not lead back to this one. -1 means no link.
		if (definition.noteTemplate * 2036526143 != -1) {
			definition.copyNormal(get(definition.noteTemplate * 2036526143, 0), get(definition.noteId * -1884830675, 0), (byte) 0);
		}
		if (definition.maleHeadModelB * 981478793 != -1) {
			definition.copyHeadFrom(get(definition.maleHeadModelB * 981478793, 0), get(definition.maleHeadModelA * 570053415, 0), 0);
		}
		if (definition.femaleHeadModelB * 774094999 != -1) {
			definition.copySelected(get(definition.femaleHeadModelB * 774094999, 0), get(definition.femaleHeadModelA * -1416730813, 0), (byte) 0);
		}
		if (definition.femaleHeadModelC * -856117699 != -1) {
			definition.copyWorn(get(definition.femaleHeadModelC * -856117699, 0), get(definition.maleHeadModelC * 849092897, 0), (byte) 0);
		}
		synchronized (definitionCache) {
			// The definition is cached only after the copies, so the cache never hands out a
			// half-built definition. Two threads may still build the same id at once.
			definitionCache.put(definition, id);
		}
		return definition;
	}

	public ItemDef lookup(int id, int unused) {
		return get(id, unused);
	}

	/**
	 * The 36x32 icon of an item (ItemDef.renderIcon of the count's variant), or null while its model
	 * is not loaded yet. The icons ItemDef.renderIcon draws inside another icon (nested: its four
	 * calls pass true) are made on the context they are drawn on. The others (an interface's, or the
	 * retry queue's build pass, SceneLoader.drawEntities, which drops what it gets back) are made on
	 * spriteContext and kept in client.iconCache, where getSpriteForItem finds them.
	 */
	public Sprite buildSprite(RenderContext3 context, RenderContext3 spriteContext, int id, int count, int outlineLevel, int borderColor, boolean large, boolean nested, int overlayMode, FontRenderer font, ModelBuilder builder, EntityDefinition entity, int unused) {
		// The count picks the stack's variant (ItemDef.getVariant), as the world models do: the note
		// icons ask for their item at count 10.
		int[] pixels = get(id, 0).getVariant(count, 0).renderIcon(context, spriteContext, count, outlineLevel, borderColor, large, overlayMode, font, builder, entity, 0);
		if (pixels == null) {
			return null;
		}
		if (nested) {
			return context.createImage(pixels, 0, 36, 36, 32, (byte) 0);
		}
		Sprite sprite = spriteContext.createImage(pixels, 0, 36, 36, 32, (byte) 0);
		synchronized (client.iconCache) {
			// The key packs the id into the high 32 bits and the count into the low 32 bits. The
			// count is masked so a negative count cannot fill the high bits. For example, id 4 and
			// count 10 give 0x000000040000000A. The context and look are stored beside the sprite
			// and checked on lookup rather than keyed.
			client.iconCache.put(new Object[] {sprite, spriteContext, iconLook(outlineLevel, borderColor, large, overlayMode, builder)}, (long) id << 32 | count & 0xFFFFFFFFL);
		}
		return sprite;
	}

	/**
	 * What an icon is drawn with besides its id and count (the key it is kept under; no file shows
	 * either, the kept icon is checked against it).
	 */
	static Long iconLook(int outlineLevel, int borderColor, boolean large, int overlayMode, ModelBuilder builder) {
		// borderColor fills the high 32 bits. outlineLevel and overlayMode keep only their low 8
		// bits, so values that differ above 255 share a look. Bit 1 is large; bit 0 is whether a
		// builder is given, not which one. For example, border 0xFF0000, outline 1, overlay 2,
		// large, with a builder: 0x00FF000000010203.
		return Long.valueOf((long) borderColor << 32 | (outlineLevel & 0xFF) << 16 | (overlayMode & 0xFF) << 8 | (large ? 2 : 0) | (builder != null ? 1 : 0));
	}

	/**
	 * The icon of an item as an interface draws it (WidgetType's item components,
	 * RenderEngine.drawOrQueueIcon): the one kept for context, else built on it with the small font
	 * for the count and the count colours of IntMath.settings, as SceneLoader.drawEntities builds
	 * the queued ones; null while its model is not loaded.
	 */
	public Sprite getSpriteForItem(RenderContext3 context, int id, int count, int outlineLevel, int borderColor, int overlayMode, ModelBuilder builder, int unused) {
		Object[] kept;
		synchronized (client.iconCache) {
			kept = (Object[]) client.iconCache.get((long) id << 32 | count & 0xFFFFFFFFL);
		}
		// The lookup uses large false, the value passed to buildSprite below, so a large icon kept
		// for the same id and count never matches here.
		if (kept != null && kept[1] == context && kept[2].equals(iconLook(outlineLevel, borderColor, false, overlayMode, builder))) {
			return (Sprite) kept[0];
		}
		// The build is a 3D draw in the middle of the interface's: it leaves its 36x32 clip (and its
		// viewport) set, and the slot draws its sprite right after under the interface's clip
		// (WidgetType), so it is bracketed as that draw brackets its other 3D draws.
		context.pushState();
		Sprite sprite = buildSprite(context, context, id, count, outlineLevel, borderColor, false, false, overlayMode, ClientUtils.cacheHandle, builder, IntMath.settings, 0);
		context.popState();
		return sprite;
	}

	/** Drops the built item models and icons (they carry the player's colours). */
	public void clearCache(int unused) {
		synchronized (cache) {
			cache.flush(0);
		}
		synchronized (client.iconCache) {
			client.iconCache.flush(0);
		}
	}

	/**
	 * Drops the definitions and item models not used within the last maxAge sweeps (the low-memory
	 * sweep of UrlDataLoader.resetCounters passes 5).
	 */
	public void trim(int maxAge, byte unused) {
		synchronized (definitionCache) {
			definitionCache.trimTo(maxAge, 0);
		}
		synchronized (cache) {
			cache.trimTo(maxAge, 0);
		}
	}

	/**
	 * Drops every cached definition and item model (the full clear list,
	 * ClientResetTask.resetClientState, whose hand passes a short here).
	 */
	public void discard(short unused) {
		synchronized (definitionCache) {
			definitionCache.flush(0);
		}
		// clearCache also drops the icons, which the soft discard leaves in place.
		clearCache(0);
	}

	/**
	 * Drops only the softly held definitions and item models (the soft clear list,
	 * WorldEntry.resetAllState, whose hand passes an int here, as the first-commit caches' soft
	 * clears there; that list drops the icons itself).
	 */
	public void discard(int unused) {
		synchronized (definitionCache) {
			definitionCache.clearSoftNodes((short) 0);
		}
		synchronized (cache) {
			cache.clearSoftNodes((short) 0);
		}
	}

	/** A change of mode drops the cached definitions and models, so they are built again. */
	public void setMembers(boolean members, int unused) {
		// If the mode does not change, the caches are left as they are.
		if (membersMode == members) {
			return;
		}
		membersMode = members;
		synchronized (definitionCache) {
			definitionCache.flush(0);
		}
		clearCache(0);
	}
}
