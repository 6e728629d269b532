package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One login-screen slide. FieldDecoder makes one per variant of the login variant's group (the
 * group file's TileVariant: layout id, then two times) and CacheArchive hands them to the loading
 * runner (SceneRunner) in order once each is loaded. The widgets come from the layout
 * (TileDefinition) through WidgetManager.createWidget and draw in the layout's order; the slide
 * stays up for its display time and the runner cross-fades it over its fade time.
 * CHOICE: of the variant's two numbers, the first (3 bytes in the group file) is the display time
 * and the second (unsigned short) the fade time, both in milliseconds; no file names them.
 */
public class Manager implements ScreenHandler {

	/**
	 * The widgets' sprites by sprite group id (ObjectPlacement.loadCachedEntry).
	 * CHOICE: 64 entries, as the tree's other small caches.
	 */
	static LinkedCache cache = new LinkedCache(64);

	/**
	 * Only the widgets WidgetManager could make, kept in layout order.
	 */
	final Switchable[] widgets;

	final int displayTime;

	final int fadeTime;

	Manager(TileDefinition definition, int displayTime, int fadeTime, WidgetManager widgetManager) {
		List<Switchable> list = new ArrayList<>();
		if (null != definition) {
			for (LayoutSource widgetDef : definition.widgets) {
				// A kind WidgetManager has no widget for gives null and is left out.
				Switchable widget = widgetManager.createWidget(widgetDef, 0);
				if (null != widget) {
					list.add(widget);
				}
			}
		}
		// Fixed at construction; an empty list gives a zero-length array.
		this.widgets = list.toArray(new Switchable[list.size()]);
		this.displayTime = displayTime;
		this.fadeTime = fadeTime;
	}

	/**
	 * Percent of the widgets whose files are ready (asking starts their fetch); 100 when all are,
	 * or when there are none. CacheArchive hands the slide over only at 100.
	 */
	int getLoadProgress(int unused) {
		// Guards the division below when the layout gave no usable widgets.
		if (this.widgets.length == 0) {
			return 100;
		}
		int ready = 0;
		for (int index = 0; index < this.widgets.length; ++index) {
			if (this.widgets[index].isSet(0)) {
				++ready;
			}
		}
		// Integer percent that rounds down: 2 of 3 ready gives 66, so 100 is reached only when
		// every widget is ready.
		return ready * 100 / this.widgets.length;
	}

	/**
	 * Makes every widget's sprites and fonts with the current renderer: run before the slide is
	 * handed over and again for every slide when the renderer is reset
	 * (FloatIntSorter.clearCachedState). The sprite cache is emptied first so nothing made by an
	 * earlier renderer is reused. A widget whose file is missing throws; CacheArchive then drops
	 * the slides.
	 */
	void setPan(int unused) {
		cache.flush(0);
		for (int index = 0; index < this.widgets.length; ++index) {
			this.widgets[index].setLevel(0);
		}
	}

	/**
	 * Draws the widgets in order. redraw is true when the runner has just cleared the screen
	 * (or during a cross-fade); widgets that draw a still background only draw then.
	 */
	@Override
	public void draw(boolean redraw, int unused) {
		for (int index = 0; index < this.widgets.length; ++index) {
			this.widgets[index].configure(redraw, (byte) 0);
		}
	}

	@Override
	public void drawFrame(boolean redraw) {
		this.draw(redraw, 0);
	}

	@Override
	public void drawProgress(boolean redraw) {
		this.draw(redraw, 0);
	}

	/**
	 * Whether the slide has been shown for its display time since startTime (the runner's time
	 * of the hand-over); only then may the next slide replace it.
	 */
	@Override
	public boolean canStop(long startTime) {
		// Milliseconds since the hand-over. With a displayTime of 5000, the slide may be replaced
		// from 5000 ms on.
		return MonotonicClock.currentTimeChecked(-270635168) - startTime >= this.displayTime;
	}

	@Override
	public boolean canRender(long startTime) {
		// For a slide, every may-end check of the interface means the same thing: its display time
		// has passed.
		return this.canStop(startTime);
	}

	@Override
	public boolean canStart(long startTime) {
		return this.canStop(startTime);
	}

	@Override
	public boolean canResume(long startTime) {
		return this.canStop(startTime);
	}

	@Override
	public boolean canPause(long startTime) {
		return this.canStop(startTime);
	}

	/** The cross-fade time in milliseconds when the next slide replaces this one. */
	@Override
	public int getDelay(int unused) {
		return this.fadeTime;
	}

	@Override
	public int getWidth() {
		// Width, step and range all give the fade time for a slide.
		return this.getDelay(0);
	}

	@Override
	public int getProgressStep() {
		return this.getDelay(0);
	}

	@Override
	public int getProgressRange() {
		return this.getDelay(0);
	}

	/**
	 * Run by the runner once the fade away from this slide is over: the sprites cached for it are
	 * released (the widgets keep theirs until setPan makes new ones).
	 */
	@Override
	public void reset(int unused) {
		cache.flush(0);
	}

	@Override
	public void clear() {
		// Clear and dispose release the cached sprites just as reset does.
		this.reset(0);
	}

	@Override
	public void dispose() {
		this.reset(0);
	}

	/** As LoadingScreen: the slide has no offset or flags, and nothing to do on these events. */
	@Override
	public int getOffset(int unused) {
		return 0;
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public void onPause(int unused) {
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onUnload() {
	}

	/**
	 * Links the actors into the scene for this frame's draw (IntHashTable.renderGameScene, just
	 * before the projectiles, which BufferedStreamWriter.updateEntities links the same way): the
	 * listed players and npcs, and in game mode 3 the loaded cutscene actors, the set
	 * CameraState.refreshEntities walks. The scene's resetEntities unlinks them after the draw.
	 * Each stands on the ground under it first (placeOnGround).
	 */
	static void prepare(int unused) {
		RegionRenderer scene = client.scene.getRegionRenderer(536973668);
		int[] indices = PlayerUpdater.activeIndices;
		// The active player count is stored scrambled and read back through its multiplier on
		// every pass.
		for (int index = 0; index < PlayerUpdater.activeCount * -976855683; ++index) {
			Npc player = client.players[indices[index]];
			if (null != player) {
				// Grounded before it is linked, so the scene draws it at the ground height.
				placeOnGround(player);
				scene.addEntity(player, true, 1043272574);
			}
		}
		for (int index = 0; index < client.npcCount * -1767972873; ++index) {
			// get gives null for an index no longer in the table, and that npc is skipped.
			PooledRef ref = (PooledRef) client.npcTable.get(client.npcIndices[index]);
			if (null != ref) {
				placeOnGround((Actor) ref.value);
				scene.addEntity((Actor) ref.value, true, 1043272574);
			}
		}
		// gameMode is read back through its multiplier; only mode 3 has cutscene actors.
		if (3 == -776179749 * client.gameMode) {
			for (int index = 0; index < GameSession.regionArray.length; ++index) {
				MapEffect effect = GameSession.regionArray[index];
				// Cutscene actors not yet loaded are left out of this frame.
				if (effect.loaded) {
					placeOnGround(effect.getModel(0));
					scene.addEntity(effect.getModel(0), true, 1043272574);
				}
			}
		}
	}

	/**
	 * Sets the actor's height to the ground's under its x and z on its plane (one plane up on a
	 * bridge, as ObjectDefinition.getTileHeight reads it). CHOICE: no file sets an actor's y, while
	 * the draw needs it there: Actor.computeFacing lifts the tilted models by the ground height less
	 * y, and the untilted body is drawn at y (Npc/NpcActor.createInteraction).
	 */
	static void placeOnGround(Actor actor) {
		Bounds position = actor.getTransform().position;
		// x and z are truncated to ints for the height lookup only; the actor keeps its own x and
		// z, and only y changes.
		actor.setPosition(position.x, ObjectDefinition.getTileHeight((int) position.x, (int) position.z, actor.plane, (byte) 0), position.z);
	}
}
