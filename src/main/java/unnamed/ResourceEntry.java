/*
 * Declares fields for one entry and holds unrelated static helpers: a paired sort, a script op
 * pushing a preference, a test for two values, and camera placement from a target point, two
 * angles and a distance.
 */
package unnamed;

public class ResourceEntry {

	public String displayName;

	public String iconName;

	String description;

	static DrawingSurface tooltipSprite;

	public int sortKey;

	public byte category;

	public String hoverText;

	static int pendingCount;

	ResourceEntry() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "aw.<init>(" + ')');
		}
	}

	public static void sortPairs(long[] keys, int[] values, int dummy) {
		try {
			// Sorts over the full inclusive range 0 to keys.length - 1; an empty array passes 0 to
			// -1.
			MapRegion.sortPairs(keys, values, 0, keys.length - 1, -49610796);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "aw.f(" + ')');
		}
	}

	static final void pushStatusFlag(ScriptFrame frame, int dummy) {
		try {
			// Pushes the current value of the fonts preference.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.fonts.getValue((byte)67);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "aw.aox(" + ')');
		}
	}

	static boolean isWhitespace(int c, int dummy) {
		try {
			// True only for game states 10 and 9, the two idle states whose loading states are 4 and 14.
			return 10 == c || 9 == c;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "aw.ed(" + ')');
		}
	}

	static final void applyStereoPan(int targetX, int targetY, int targetZ, int yaw, int pitch, int dist, int zoom, byte dummy) {
		try {
			// zoom above 334 maps to a percentage clamped to 0..100 that blends minZoom toward
			// maxZoom; zoom 384 gives 50, halfway. The distance is scaled by the result and
			// shifted down 8 bits.
			int rel = zoom - 334;
			if(rel < 0) {
				rel = 0;
			} else if(rel > 100) {
				rel = 100;
			}

			int d8 = dist * ((client.maxZoom - client.minZoom) * rel / 100 + client.minZoom) >> 8;
			// Subtraction binds before the mask, so each angle is negated and wrapped into
			// 0..16383: 4096 becomes 12288, and 0 stays 0 and skips its rotation.
			int yr = 16384 - yaw & 16383;
			int pr = 16384 - pitch & 16383;
			int relX = 0;
			int relY = 0;
			int relZ = d8;
			// rotate the distance vector by both angles (14-bit fixed point)
			if(0 != yr) {
				int newX = TrigTables2.sinTable[yr];
				relX = -d8 * newX >> 14;
				relZ = relZ * TrigTables2.cosTable[yr] >> 14;
			}

			if(pr != 0) {
				relY = relZ * TrigTables2.sinTable[pr] >> 14;
				relZ = relZ * TrigTables2.cosTable[pr] >> 14;
			}

			FlagSetReader.loadCount = (targetX - relY) * 789790901;
			Flags.cachedHeight = 1949523267 * (targetY - relX);
			SynthMixer.cameraZ = (targetZ - relZ) * 1889943539;
			ClientClock.keyState = 450578417 * yaw;
			CameraAngle.yaw = 1060713485 * pitch;
			StateMachine.counter = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "aw.jk(" + ')');
		}
	}
}
