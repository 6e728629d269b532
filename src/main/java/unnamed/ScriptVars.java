package unnamed;

import java.util.ArrayList;

/**
 * State the script interpreter keeps between instructions.
 */
public class ScriptVars {

	/**
	 * Instructions run so far by the current script, stored scaled: read it as
	 * loopCounter * -1576325327.
	 */
	static int loopCounter;
	/** The seed IntHashTable.nextRandomLong advances by one on each call, stored scaled. */
	static int seed;
	/** Scratch the layout lookups fill with a converted coordinate; callers read entries 1 and 2. */
	static int[] coordBuffer = new int[3];
	/**
	 * When set, each instruction is printed as it runs, for the scripts whose name contains
	 * debugFilter (all scripts when it is null).
	 */
	static boolean debugEnabled;
	/**
	 * Matched as a substring of the script name, so a short filter can match many scripts. Only
	 * consulted while debugEnabled is set.
	 */
	static String debugFilter;
	/**
	 * Frames handed out by EntityDefinition2.acquireFrame and kept for reuse; the pool only grows.
	 */
	static ArrayList framePool = new ArrayList();
	/**
	 * How many pooled frames are in use, stored scaled: read it as framePoolIndex * -11409249.
	 */
	static int framePoolIndex;
	/**
	 * Scratch for SphereIntersect.intersectRaySphereAlt: the one or two points where a ray meets a
	 * sphere (null where there is none). MapUtil's pick test reads it right after the call.
	 */
	static Bounds[] sphereHits = new Bounds[2];
	/**
	 * A cache the three cache passes take with the client's (cleared by ClientResetTask, soft-cleared
	 * by WorldEntry.resetAllState, pruned by UrlDataLoader.resetCounters); no file fills it. Capacity
	 * as the client's caches beside it.
	 */
	static final LinkedCache cache = new LinkedCache(8);
}
