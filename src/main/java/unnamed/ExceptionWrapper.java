package unnamed;

/**
 * Wraps an exception as it leaves a method, so that the error report shows each method that it
 * passed through.
 */
public class ExceptionWrapper {

	/*
	 * The callers also use this type for the category of a sound that the effect manager plays
	 * (EffectManager.createActor/spawnEffect, ComponentCache.getCategory): each category is one
	 * instance, compared by reference. TRACK and OVERLAY_TRACK are the music tracks (the manager
	 * finds and fades its tracks by them); the effects and a spot animation's two sounds have their
	 * own categories.
	 */
	static final ExceptionWrapper TRACK = new ExceptionWrapper();
	/**
	 * Each category is a distinct object and only its identity counts, so none may be swapped for
	 * a new instance.
	 */
	static final ExceptionWrapper OVERLAY_TRACK = new ExceptionWrapper();
	static final ExceptionWrapper LOCAL_EFFECT = new ExceptionWrapper();
	static final ExceptionWrapper AREA_EFFECT = new ExceptionWrapper();
	static final ExceptionWrapper INTERFACE_EFFECT = new ExceptionWrapper();
	static final ExceptionWrapper primaryKind = new ExceptionWrapper();
	static final ExceptionWrapper secondaryKind = new ExceptionWrapper();
	/** An interface component's own sound (CanvasWidget, WidgetOverlay). */
	static final ExceptionWrapper owner = new ExceptionWrapper();
	/**
	 * The sound effects that client scripts play by id, loops and delay (Placement.opDrawImage,
	 * ObjectTestCondition.drawImageAt, ClientUtils.executeDrawCommand).
	 */
	static final ExceptionWrapper drawTarget = new ExceptionWrapper();
	/** The sounds of the script ops that pass a fifth value (Bounds2, ObjectDefinition4). */
	static final ExceptionWrapper context = new ExceptionWrapper();
	/** The sound a script places on the map and adds to a group (Category2). */
	static final ExceptionWrapper defaultSource = new ExceptionWrapper();

	/**
	 * Set while there is a session to send a script's chat line to (ClientCallback.sendChatLine
	 * drops the line while it is null); cleared at logout beside the channel's member count.
	 */
	static Object current;

	/**
	 * A wrapped exception gets the text appended to its trail and is handed back as it is; any other
	 * one is wrapped in a new WrappedException that starts its trail with the text.
	 */
	public static WrappedException wrap(Throwable error, String where) {
		// wrap never throws; callers throw what it returns.
		WrappedException wrapped;
		if (error instanceof WrappedException) {
			wrapped = (WrappedException) error;
			// Reusing the wrapper keeps the first cause and location; a detail of "a" wrapped
			// again with "b" becomes "a b".
			wrapped.detail = wrapped.detail + ' ' + where;
		} else {
			wrapped = new WrappedException(error, where);
		}
		return wrapped;
	}
}
