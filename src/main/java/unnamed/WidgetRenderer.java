package unnamed;

/**
 * A loading-screen progress bar. The definition gives the bar's size and where it sits on the
 * canvas; a subclass draws its frame and the part filled by the load progress, and loads the
 * sprites it draws with from the archive.
 */
public abstract class WidgetRenderer implements Switchable {

	final Archive archive;

	final LocBase definition;

	WidgetRenderer(Archive archive, Archive secondary, LocBase definition) {
		this.archive = archive;
		this.definition = definition;
	}

	/**
	 * The load progress in hundredths of a percent, 0..10000.
	 */
	int getProgress(int dummy) {
		// A progress of 37 gives 3700.
		return Strings.activeSound.getProgress((byte) 1) * 100;
	}

	/**
	 * The bar's own part draws from the definition alone, so it has no file to wait for; a
	 * subclass adds the checks of its sprite files.
	 */
	public boolean isLoaded(int dummy) {
		return true;
	}

	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isSet(int mask) {
		// Passes mask as the dummy argument, so an override of isLoaded changes isSet too.
		return this.isLoaded(mask);
	}

	@Override
	public boolean isOn() {
		// An override of isAvailable changes isOn too.
		return this.isAvailable();
	}

	/**
	 * The bar's own part holds no sprite; a subclass loads its sprites after calling this.
	 */
	public void loadSprites(int dummy) {
	}

	public void reloadSprites() {
		// reloadSprites, refreshSprites and initSprites all end in loadSprites(0), so activate,
		// deactivate and toggle each load the subclass's sprites again.
		this.loadSprites(0);
	}

	public void refreshSprites() {
		this.loadSprites(0);
	}

	public void initSprites() {
		this.loadSprites(0);
	}

	@Override
	public void setLevel(int level) {
		// Passes level as loadSprites' dummy argument.
		this.loadSprites(level);
	}

	@Override
	public void activate() {
		this.reloadSprites();
	}

	@Override
	public void deactivate() {
		this.refreshSprites();
	}

	@Override
	public void toggle() {
		this.initSprites();
	}

	/** Left edge: the definition's alignment within the canvas width, then its origin offset. */
	int getX() {
		// The width and canvas width are read through their multipliers before alignment. For
		// example, an alignment of 20 and an origin of 5 place the left edge at 25.
		return this.definition.kind.computeOffset(this.definition.width * -1096541363, client.canvasWidth * 575607403, 0) + this.definition.originX * -1385792327;
	}

	int getY() {
		// Vertical alignment is taken within viewportHeight, not a canvas height.
		return this.definition.type.alignY(this.definition.height * -759231357, client.viewportHeight * -1600589391, (byte) 0) + this.definition.originY * 764186855;
	}

	@Override
	public void configure(boolean active, byte priority) {
		int x = this.getX();
		int y = this.getY();
		// The frame is drawn first, so the bar paints over it where they overlap.
		this.drawFrame(active, x, y, 0);
		this.drawBar(active, x, y, (byte) 0);
	}

	@Override
	public void setReady(boolean active) {
		int x = this.getX();
		int y = this.getY();
		// The border is drawn before the bar, in the same order as configure.
		this.drawBorder(active, x, y);
		this.renderBar(active, x, y);
	}

	@Override
	public void setOn(boolean active) {
		int x = this.getX();
		int y = this.getY();
		this.drawBorder(active, x, y);
		this.paintBar(active, x, y);
	}

	/**
	 * Runs option op (1..10) of component componentId (its child slot, or -1 for the component
	 * itself), as the menu's opcodes 57/1007 and the script ops that trigger an option call it:
	 * the component's option handler (objArgsI, the listener that makes an option shown even when
	 * its bit is clear, ClientFlags.getOptionName) runs with the option number as its op index (event.flags) and
	 * opBase as its label (the "event_opbase" argument PlayerUpdater fills in), and the server hears
	 * of the option through ScriptOpcodes6.renderOverlay when the option's bit is set
	 * (Flags.isOptionEnabled takes the option index from 0).
	 * CHOICE: the handler runs before the packet and at once (SceneEntity.initScene, as the
	 * target op in Layer.sendPlayerState runs its handler); the packet carries the slot as its
	 * short and the component id as its int.
	 */
	static void dispatchWidget(int op, int componentId, int slot, String opBase, int unused) {
		ObjectDefinition component = Hud.getSceneModel(componentId, slot, 0);
		// For an unknown component or slot, no handler runs and nothing is sent.
		if (component == null) {
			return;
		}
		if (component.objArgsI != null) {
			ScriptFrame2 event = new ScriptFrame2();
			event.dest = component;
			// Stored scaled, like the other int fields.
			event.flags = 137147627 * op;
			event.label = opBase;
			event.values = component.objArgsI;
			// The handler runs at once, before the packet below is sent.
			SceneEntity.initScene(event, (byte) 2);
		}
		// Options count from 1 but the option bits count from 0, so op 1 tests bit 0.
		if (client.getComponentSettings(component).isOptionEnabled(op - 1, 0)) {
			ScriptOpcodes6.renderOverlay(client.connection, component, op, slot, componentId, 0);
		}
	}

	/** Draws the frame around the bar (only while active). */
	abstract void drawFrame(boolean active, int x, int y, int dummy);

	abstract void drawBorder(boolean active, int x, int y);

	/** Draws the bar filled to getProgress() of its width. */
	abstract void drawBar(boolean active, int x, int y, byte dummy);

	abstract void renderBar(boolean active, int x, int y);

	abstract void paintBar(boolean active, int x, int y);

	abstract void drawBarBody(boolean active, int x, int y);

	/**
	 * One character of a name in the form names are compared in (WidgetState.sanitizeName): as the
	 * name hash reads a name (NameHashing.encodeName), letters fold to lower case, digits stay, and
	 * every other character counts as the word gap '_'.
	 */
	static char normalizeChar(char c, byte unused) {
		if (c >= 'A' && c <= 'Z') {
			// Upper-case ASCII letters are 32 below lower case, so 'G' (71) becomes 'g' (103).
			return (char) (c + 32);
		}
		if (c >= 'a' && c <= 'z' || c >= '0' && c <= '9') {
			return c;
		}
		// Space, punctuation and non-ASCII letters all become '_'.
		return '_';
	}
}
