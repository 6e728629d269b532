package unnamed;

/**
 * The notices (DateUtil.submitTask) sent when a renderer fails to start, by the renderer mode that
 * failed (ConnectionType.loadWorld).
 */
public class RendererFailure {
	// CHOICE: the notice kinds with the failed modes' numbers; no file says which kinds these are.
	static final IntEnum MODE_ONE = IntEnum.KIND_1;
	/**
	 * Both are the very instances IntEnum.KIND_1 and KIND_3, so identity comparisons against those
	 * match.
	 */
	static final IntEnum MODE_THREE = IntEnum.KIND_3;
}
