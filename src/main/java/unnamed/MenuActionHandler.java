package unnamed;

/**
 * Sends targetName and actionParam to the current menu target. A menuTarget that reads back as -1
 * means no target, and then nothing is sent.
 */
public class MenuActionHandler extends ClientTask {

	final String targetName;
	final int actionParam;
	public static Archive spriteLoader;

	@Override
	public void update() {
		if (-1 != client.menuTarget * 1639935071)
		{
			Flags3.sendAction(client.menuTarget * 1639935071, this.targetName, this.actionParam * -1528400967,
					(byte) 71);
		}

	}

	/**
	 * Sends an action to the menu target with the given parameters if a valid target is set.
	 *
	 * @param inputSignal The signal used to trigger the action, represented as a byte.
	 */
	@Override
	public void handleInput(byte inputSignal) {
		try {
			if (-1 != client.menuTarget * 1639935071)
			{
				Flags3.sendAction(client.menuTarget * 1639935071, this.targetName, this.actionParam * -1528400967,
						(byte) 36);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aco.h(" + ')');
		}

	}

	/**
	 * Retrieves the value for a specific tile within a given definition.
	 *
	 * @param id     The unique identifier for the definition.
	 * @param tileId The identifier of the tile within the definition.
	 * @param useExt A boolean indicating whether to use an extended identifier.
	 * @return The value associated with the specified tile, or -1 if not found.
	 */
	public static int getTileValue(int id, int tileId, boolean useExt, int unusedArg) {
		try {
			// Returns -1 both for a missing definition and for a tileId outside fileIds. A stored
			// entry may itself be negative, which marks an empty slot.
			CacheEntry2 definition = InterfaceDef.lookupCached(id, useExt, -1168540280);
			if (definition == null) {
				return -1;
			}
			if (tileId >= 0 && tileId < definition.fileIds.length) {
				return definition.fileIds[tileId];
			}
			return -1;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aco.n(" + ')');
		}
	}

	/**
	 * Passes the given work item on to the byte setting records.
	 *
	 * @param context the work item to pass on.
	 * @param index   Not used by this method.
	 */
	public static void handleWorldPacket(WorkItem context, byte index) {
		try {
			// The byte argument is always 0, and index is ignored.
			TaskDispatcher.enqueueCapped(context);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aco.n(" + ')');
		}
	}

	@Override
	public void render() {
		if (-1 != client.menuTarget * 1639935071)
		{
			Flags3.sendAction(client.menuTarget * 1639935071, this.targetName, this.actionParam * -1528400967,
					(byte) 89);
		}

	}

	/**
	 * Wire order is a string, then actionParam as u16.
	 */
	MenuActionHandler(BufferHolder buffer) {
		super(buffer);
		try {
			this.targetName = buffer.readString(-1898648381);
			this.actionParam = -2122734967
					* buffer.readUnsignedShort(1792068900);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aco.<init>(" + ')');
		}
	}

}
