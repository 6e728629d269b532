package unnamed;

/**
 * Reports a scene build that waits too long: RegionScene calls it when the number of locs whose
 * model files are still missing has stayed the same for 1000 cycles.
 */
public class LoadReporter {
	/** locId: the last loc still waiting; modelId: one of its missing models; count: how many wait. */
	static void reportStalled(int locId, int modelId, int count, byte unused) {
		ErrorLogger.reportClientError("scene load stalled: " + count + " locs waiting, loc " + locId + " model " + modelId, null, 0);
	}
}
