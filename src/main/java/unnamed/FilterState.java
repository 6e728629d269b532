package unnamed;

/**
 * The chat filter state the filter script ops keep: secondaryFilter is the setting sent in the
 * UPDATE_FILTERS packet (Opcode.sendUpdatePacket sets it) and pushed back to scripts by
 * CollisionMap.pushSessionId (-1 while none is set).
 */
public class FilterState {
	static Phase secondaryFilter;
}
