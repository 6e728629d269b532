package unnamed;

/**
 * Reports a scene build that waits too long: RegionScene calls it when the number of locs whose
 * model files are still missing has stayed the same for 1000 cycles. The report carries the bare
 * numbers, as the program's other reports carry ids (its own texts are hidden, none is written here).
 */
public class LoadReporter {
	/** locId: the last loc still waiting; modelId: one of its missing models; count: how many wait. */
	static void reportStalled(int locId, int modelId, int count, byte unused) {
		// Numbers joined by spaces: loc 4, model 1 and 3 waiting give "4 1 3". No throwable is
		// passed.
		ErrorLogger.reportClientError(locId + " " + modelId + " " + count, null, 0);
	}
}
