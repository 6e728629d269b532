package unnamed;

/**
 * One archive of the cache, by its index number: FieldDecoder opens each through
 * LayoutType.loadComponent, which keeps the opened ResourceArchive in ActionType.cachedEntries at
 * that index. maxId holds one more than the highest number once OutputMode.computeMaxLevel has
 * counted them.
 * CHOICE: no file names an archive's number. The loader's RANGED stage (FieldDecoder) waits until
 * the opened archives' progress, weighted by CacheArchive.lengthTable (41 numbers, summing to 100),
 * reaches 100: the 29 archives that its FRAMED stage always opens take the 29 numbers with a
 * weight, and the other eight (opened earlier, only outside low memory, or never) numbers
 * without one. Numbers that already fitted (the opening order) were kept; the thirteen that did
 * not were exchanged, in order, for the free ones of the right kind (ids 34, 37, 38, 39 unused).
 */
public class LevelInfo {

	/**
	 * Each id indexes ActionType.cachedEntries and CacheArchive.lengthTable, so ids must be unique
	 * and below 41.
	 */
	public static final LevelInfo RESOURCE_INDEX = new LevelInfo(4, true);
	public static final LevelInfo RESOURCE_INDEX_FALLBACK = new LevelInfo(6, true);
	public static final LevelInfo CACHE_INDEX = new LevelInfo(11, true);
	public static final LevelInfo MODEL_CACHE = new LevelInfo(22, true);
	public static final LevelInfo DRAWABLES = new LevelInfo(0, false);
	public static final LevelInfo VALUE_MAPS = new LevelInfo(5, false);
	public static final LevelInfo CALLBACKS = new LevelInfo(1, false);
	public static final LevelInfo TABLES = new LevelInfo(7, true);
	public static final LevelInfo PARAMS = new LevelInfo(8, true);
	public static final LevelInfo IDENTS = new LevelInfo(9, false);
	public static final LevelInfo OPCODES = new LevelInfo(10, false);
	public static final LevelInfo SCENE_OBJECTS = new LevelInfo(2, false);
	public static final LevelInfo MENU_ACTIONS = new LevelInfo(12, false);
	public static final LevelInfo MODEL_LOADER = new LevelInfo(13, false);
	public static final LevelInfo EXTRA = new LevelInfo(14, true);
	public static final LevelInfo LINKS = new LevelInfo(15, false);
	public static final LevelInfo OPTIONAL_ASSETS = new LevelInfo(32, false);
	public static final LevelInfo INSERTIONS = new LevelInfo(17, true);
	public static final LevelInfo SETTINGS = new LevelInfo(18, true);
	public static final LevelInfo OPCODE_HANDLERS = new LevelInfo(19, true);
	public static final LevelInfo PAIRS = new LevelInfo(20, true);
	public static final LevelInfo TABLE_LOADER = new LevelInfo(21, true);
	public static final LevelInfo TASKS = new LevelInfo(3, true);
	public static final LevelInfo FLOAT_PAIRS = new LevelInfo(23, true);
	public static final LevelInfo SCRIPT_CONSTANTS = new LevelInfo(24, false);
	public static final LevelInfo BUFFERS = new LevelInfo(25, true);
	public static final LevelInfo PIXELS = new LevelInfo(26, true);
	public static final LevelInfo COMPONENTS = new LevelInfo(27, true);
	public static final LevelInfo CONFIG_DEFS = new LevelInfo(28, true);
	public static final LevelInfo SHARED_CONFIG = new LevelInfo(29, true);
	public static final LevelInfo CACHE_LOADER = new LevelInfo(30, true);
	public static final LevelInfo ENTRY_INDEX = new LevelInfo(31, false);
	public static final LevelInfo QUERIES = new LevelInfo(16, false);
	public static final LevelInfo LAYERS = new LevelInfo(36, true);
	/**
	 * 40 is the highest id, the last slot of the 41-entry weight table.
	 */
	public static final LevelInfo WIDGET_TYPES = new LevelInfo(40, false);
	/*
	 * The table of every archive (ScriptOps3.buildOpTable, which sizes the archive
	 * array and the disk index files through OutputMode.computeMaxLevel) lists 37 of them; no file
	 * names or opens the last two.
	 * CHOICE: their ids are weightless ones (see above).
	 */
	public static final LevelInfo UNNAMED_35 = new LevelInfo(35, false);
	/**
	 * UNNAMED_36 takes id 33, not 36, because LAYERS already holds 36.
	 */
	public static final LevelInfo UNNAMED_36 = new LevelInfo(33, false);

	/** Stored scaled: -1 until computeMaxLevel sets it. */
	public static int maxId = -180515439;

	final int id;

	/**
	 * Whether the archive may fetch its files through the HTTP requester (FrameCache.getFrame's
	 * useIndex), when one is set.
	 * CHOICE: no file gives it; it is the fourth argument that each archive's opening
	 * (FieldDecoder's LayoutType.loadComponent calls) passes and that loadComponent does not read:
	 * it is true for most archives that the loader reads whole before the game (its progress
	 * slots, ClientUtil2, and the login screen's) and false for most of those read on demand;
	 * false for the two that nothing opens.
	 */
	final boolean loadOption;

	LevelInfo(int id, boolean loadOption) {
		// This multiplier and the one in getIndex must change together, or getIndex stops
		// returning the id that was passed in.
		this.id = id * -1916854271;
		this.loadOption = loadOption;
	}

	public int getIndex(int unused) {
		return id * 910221313;
	}

	/**
	 * The argument is ignored. The flag is fixed when the constant is built.
	 */
	public boolean getLoadOption(byte unused) {
		return loadOption;
	}
}
