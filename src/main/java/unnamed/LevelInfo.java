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

	public static final LevelInfo RESOURCE_INDEX = new LevelInfo(4);
	public static final LevelInfo RESOURCE_INDEX_FALLBACK = new LevelInfo(6);
	public static final LevelInfo CACHE_INDEX = new LevelInfo(11);
	public static final LevelInfo MODEL_CACHE = new LevelInfo(22);
	public static final LevelInfo DRAWABLES = new LevelInfo(0);
	public static final LevelInfo VALUE_MAPS = new LevelInfo(5);
	public static final LevelInfo CALLBACKS = new LevelInfo(1);
	public static final LevelInfo TABLES = new LevelInfo(7);
	public static final LevelInfo PARAMS = new LevelInfo(8);
	public static final LevelInfo IDENTS = new LevelInfo(9);
	public static final LevelInfo OPCODES = new LevelInfo(10);
	public static final LevelInfo SCENE_OBJECTS = new LevelInfo(2);
	public static final LevelInfo MENU_ACTIONS = new LevelInfo(12);
	public static final LevelInfo MODEL_LOADER = new LevelInfo(13);
	public static final LevelInfo EXTRA = new LevelInfo(14);
	public static final LevelInfo LINKS = new LevelInfo(15);
	public static final LevelInfo OPTIONAL_ASSETS = new LevelInfo(32);
	public static final LevelInfo INSERTIONS = new LevelInfo(17);
	public static final LevelInfo SETTINGS = new LevelInfo(18);
	public static final LevelInfo OPCODE_HANDLERS = new LevelInfo(19);
	public static final LevelInfo PAIRS = new LevelInfo(20);
	public static final LevelInfo TABLE_LOADER = new LevelInfo(21);
	public static final LevelInfo TASKS = new LevelInfo(3);
	public static final LevelInfo FLOAT_PAIRS = new LevelInfo(23);
	public static final LevelInfo SCRIPT_CONSTANTS = new LevelInfo(24);
	public static final LevelInfo BUFFERS = new LevelInfo(25);
	public static final LevelInfo PIXELS = new LevelInfo(26);
	public static final LevelInfo COMPONENTS = new LevelInfo(27);
	public static final LevelInfo CONFIG_DEFS = new LevelInfo(28);
	public static final LevelInfo SHARED_CONFIG = new LevelInfo(29);
	public static final LevelInfo CACHE_LOADER = new LevelInfo(30);
	public static final LevelInfo ENTRY_INDEX = new LevelInfo(31);
	public static final LevelInfo QUERIES = new LevelInfo(16);
	public static final LevelInfo LAYERS = new LevelInfo(36);
	public static final LevelInfo WIDGET_TYPES = new LevelInfo(40);
	/*
	 * The table of every archive (ScriptOps3.buildOpTable, which sizes the archive
	 * array and the disk index files through OutputMode.computeMaxLevel) lists 37 of them; no file
	 * names or opens the last two.
	 * CHOICE: their ids are weightless ones (see above).
	 */
	public static final LevelInfo UNNAMED_35 = new LevelInfo(35);
	public static final LevelInfo UNNAMED_36 = new LevelInfo(33);

	/** Stored scaled: -1 until computeMaxLevel sets it. */
	public static int maxId = -180515439;

	final int id;

	LevelInfo(int id) {
		this.id = id * -1916854271;
	}

	public int getIndex(int unused) {
		return id * 910221313;
	}
}
