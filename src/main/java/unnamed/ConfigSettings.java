package unnamed;

/**
 * An item icon that could not be drawn yet (its model was not loaded): RenderEngine.drawOrQueueIcon
 * queues one in OverlayState.entries, and SceneLoader.drawEntities builds it again later with the
 * same values (ModelLookup.buildSprite). Int fields are stored scaled, like the rest of the client.
 */
public class ConfigSettings extends ListNode {

	/** The item id. */
	int x;
	/** The stack count written on the icon. */
	int y;
	/** The outline level: 0 none, 1 one ring, 2 two rings. */
	int width;
	/** The shadow colour (0 none). */
	int height;
	/** The overlay mode: how the count is drawn. */
	int color;
	/** Whether the icon is drawn with the local player's appearance colours. */
	boolean highlighted;

	ConfigSettings(int id, int count, int outline, int shadowColor, int overlayMode, boolean playerColours) {
		// Every int is multiplied by its own constant before it is stored, so a field must be read
		// back with that field's matching factor. The boolean is kept as given.
		this.x = id * -71842963;
		this.y = count * 1495077065;
		this.width = outline * 156567781;
		this.height = shadowColor * 1887058319;
		this.color = overlayMode * -136169153;
		this.highlighted = playerColours;
	}
}
