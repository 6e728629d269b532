package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LevelInfoTest {

	/** CacheArchive.lengthTable: each archive number's share of the loader's progress. */
	static final int[] WEIGHTS = { 6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2 };

	@Test
	void theLoaderReachesAHundredOnceTheArchivesItAlwaysOpensAreIn() {
		// FieldDecoder's FRAMED stage opens these whatever the memory mode; its RANGED stage waits
		// until the sum of their progress times their weight reaches 100.
		LevelInfo[] framed = { LevelInfo.DRAWABLES, LevelInfo.VALUE_MAPS, LevelInfo.CALLBACKS, LevelInfo.TABLES,
				LevelInfo.PARAMS, LevelInfo.IDENTS, LevelInfo.OPCODES, LevelInfo.SCENE_OBJECTS, LevelInfo.MENU_ACTIONS,
				LevelInfo.MODEL_LOADER, LevelInfo.EXTRA, LevelInfo.INSERTIONS, LevelInfo.SETTINGS,
				LevelInfo.OPCODE_HANDLERS, LevelInfo.PAIRS, LevelInfo.TABLE_LOADER, LevelInfo.TASKS, LevelInfo.FLOAT_PAIRS,
				LevelInfo.SCRIPT_CONSTANTS, LevelInfo.BUFFERS, LevelInfo.PIXELS, LevelInfo.COMPONENTS, LevelInfo.CONFIG_DEFS,
				LevelInfo.SHARED_CONFIG, LevelInfo.CACHE_LOADER, LevelInfo.ENTRY_INDEX, LevelInfo.QUERIES, LevelInfo.LAYERS,
				LevelInfo.WIDGET_TYPES };
		// Opened before that stage, only outside low memory, or never: they must not count, or
		// the sum passes 100 (or never reaches it in low memory) and the loader never goes on.
		LevelInfo[] others = { LevelInfo.RESOURCE_INDEX, LevelInfo.RESOURCE_INDEX_FALLBACK, LevelInfo.CACHE_INDEX,
				LevelInfo.MODEL_CACHE, LevelInfo.LINKS, LevelInfo.OPTIONAL_ASSETS, LevelInfo.UNNAMED_35,
				LevelInfo.UNNAMED_36 };
		Set<Integer> numbers = new HashSet<>();
		int percent = 0;
		int highest = -1;
		for (LevelInfo archive : framed) {
			int number = archive.getIndex(0);
			// WEIGHTS[number] throws for a number of 41 or more, so the table's length also bounds
			// the archive numbers.
			percent += WEIGHTS[number];
			// A number taken twice would add its weight twice.
			assertTrue(numbers.add(number), "two archives on " + number);
			highest = Math.max(highest, number);
		}
		assertEquals(100, percent);
		for (LevelInfo archive : others) {
			int number = archive.getIndex(0);
			assertEquals(0, WEIGHTS[number], "archive " + number);
			// Numbers must be unique across both lists, not only within each one.
			assertTrue(numbers.add(number), "two archives on " + number);
			highest = Math.max(highest, number);
		}
		// OutputMode.computeMaxLevel sizes the opened-archive table as the highest number + 1,
		// which the progress loop walks against the weights (maxId starts from -1, "not counted yet";
		// the start path may have counted already, so the count is asked for, not the field).
		assertEquals(WEIGHTS.length - 1, highest);
		// The highest number is 40, so the table must have 41 slots or the last weight is never
		// walked.
		assertEquals(WEIGHTS.length, OutputMode.computeMaxLevel(0));
	}
}
