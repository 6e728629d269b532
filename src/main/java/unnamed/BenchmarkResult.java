package unnamed;

/**
 * What the start-up renderer benchmark found: the renderer it settled on, the score measured for
 * each renderer id (-1 where none was measured), the flag bits telling which probes were skipped,
 * failed or took effect, and the quality level (1 to 4) whose preset was applied.
 */
public class BenchmarkResult {
	/** Renderer ids run from 0 to 5. */
	static final int RENDERER_COUNT = 6;

	int renderer = -1;
	final int[] scores = new int[RENDERER_COUNT];
	int flags;
	int level;

	public BenchmarkResult() {
		// Every score starts at -1, meaning that renderer was not measured.
		for (int index = 0; index < scores.length; index++) {
			scores[index] = -1;
		}
	}

	void setRenderer(int renderer, int dummy) {
		this.renderer = renderer;
	}

	void setScore(int renderer, int score, byte dummy) {
		// renderer must be 0 to 5, or the array index throws.
		scores[renderer] = score;
	}

	void addFlag(int bit, int dummy) {
		flags |= bit;
	}

	void setLevel(int level, byte dummy) {
		this.level = level;
	}

	int getLevel(byte dummy) {
		return level;
	}
}
