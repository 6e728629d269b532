/*
 * Pairs a two-dimensional short table with a scale factor. Its static helpers adjust
 * ScriptVars.framePoolIndex and replace ClientFlags.hoverEntry with a new ScheduledTask built from
 * the entry text for the current language and the default option.
 */
package unnamed;

public class ModelTable extends ListNode {

	double scale;

	final short[][] tiles;

	ModelTable(short[][] tiles, double scale) {
		this.tiles = tiles;
		this.scale = scale;
	}

	/**
	 * The frames argument is not read.
	 */
	static final void decrementFrame(int frames) {
		ScriptVars.framePoolIndex -= 584921951;
	}

	static void resetConnection(int frames) {
		ClientFlags.hoverEntry = new ScheduledTask(CopySource.entryText.get(client.language, 1044530300), "", client.defaultOption * -845970117, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

}
