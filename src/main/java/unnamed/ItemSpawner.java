/*
 * Draws one configured text string with a font built from two archives, behind the Switchable
 * interface. The interface methods share three bodies. The readiness ones poll both archives for
 * the group that config.spanH selects. The build ones load a bitmap font from detailTexture and
 * frame layers from heightTexture into sceneObject. The draw ones place config.name from the
 * config's kind and alignment against the client canvas width and viewport height. A build method
 * must run before any draw with enabled true, since drawing dereferences sceneObject. The static
 * helpers are separate script and settings operations that share no state with instances.
 */
package unnamed;

public class ItemSpawner implements Switchable {

	final Archive heightTexture;

	final ConfigEntry config;

	final Archive detailTexture;

	/**
	 * Null until a build method runs; each build replaces it with a new renderer.
	 */
	FontRenderer sceneObject;

	static int tickOffset;

	public static int activeCount;

	/**
	 * Build step: loads font metrics from detailTexture and frame layers from heightTexture for
	 * the same group, then asks the shared codec for a renderer. A failure is rethrown wrapped
	 * with a method tag.
	 */
	@Override
	public void setLevel(int dummy) {
		try {
			BitmapFont metrics = Benchmark.loadSprite(this.detailTexture, this.config.spanH * -575219761, 755916566);
			this.sceneObject = PixelEncoder.defaultCodec.createFontRenderer(metrics, (FrameLayer[]) ((FrameLayer[]) ImageDecoder.loadFramesById(this.heightTexture, this.config.spanH * -575219761)), true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.n(" + ')');
		}
	}

	@Override
	public void setReady(boolean enabled) {
		// With enabled false nothing is drawn and sceneObject is not read, so it may still be null
		// here.
		if (enabled) {
			// x is the kind's offset for spanF against the canvas width, shifted by spanA. y is
			// the alignment's value for spanG against the viewport height, shifted by spanB.
			int x = this.config.kind.computeOffset(this.config.spanF * -926027267, client.canvasWidth * 575607403, -111032228) + -125036925 * this.config.spanA;
			int y = this.config.alignment.alignY(this.config.spanG * 240813881, -1600589391 * client.viewportHeight, (byte) -93) + -953679415 * this.config.spanB;
			// Passes the same spanF and spanG values that positioned the text, together with the
			// remaining span fields of the config.
			this.sceneObject.drawText(this.config.name, x, y, this.config.spanF * -926027267, 240813881 * this.config.spanG, this.config.spanI * 498963033, -2096201631 * this.config.spanJ, 252343981 * this.config.spanC, 2120394957 * this.config.spanD, this.config.spanE * 319958615, null, null, null, 0, 0, 404826479);
		}
	}

	ItemSpawner(Archive heightTexture, Archive detailTexture, ConfigEntry config) {
		try {
			this.config = config;
			this.heightTexture = heightTexture;
			this.detailTexture = detailTexture;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.<init>(" + ')');
		}
	}

	/**
	 * Readiness: true only when both archives report the config's group file ready. Both archives
	 * are queried even after the first one fails.
	 */
	@Override
	public boolean isSet(int dummy) {
		try {
			boolean ready = true;
			if (!this.heightTexture.isGroupFileReady(this.config.spanH * -575219761, -1011002345)) {
				ready = false;
			}
			if (!this.detailTexture.isGroupFileReady(-575219761 * this.config.spanH, -1820402329)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.w(" + ')');
		}
	}

	/**
	 * Same draw as setReady.
	 */
	@Override
	public void setOn(boolean enabled) {
		if (enabled) {
			int x = this.config.kind.computeOffset(this.config.spanF * -926027267, client.canvasWidth * 575607403, 1686815146) + -125036925 * this.config.spanA;
			int y = this.config.alignment.alignY(this.config.spanG * 240813881, -1600589391 * client.viewportHeight, (byte) -35) + -953679415 * this.config.spanB;
			this.sceneObject.drawText(this.config.name, x, y, this.config.spanF * -926027267, 240813881 * this.config.spanG, this.config.spanI * 498963033, -2096201631 * this.config.spanJ, 252343981 * this.config.spanC, 2120394957 * this.config.spanD, this.config.spanE * 319958615, null, null, null, 0, 0, -135163460);
		}
	}

	/**
	 * Same draw as setReady, but a failure is rethrown wrapped with a method tag.
	 */
	@Override
	public void configure(boolean enabled, byte dummy) {
		try {
			if (enabled) {
				int x = this.config.kind.computeOffset(this.config.spanF * -926027267, client.canvasWidth * 575607403, 952181074) + -125036925 * this.config.spanA;
				int y = this.config.alignment.alignY(this.config.spanG * 240813881, -1600589391 * client.viewportHeight, (byte) -64) + -953679415 * this.config.spanB;
				this.sceneObject.drawText(this.config.name, x, y, this.config.spanF * -926027267, 240813881 * this.config.spanG, this.config.spanI * 498963033, -2096201631 * this.config.spanJ, 252343981 * this.config.spanC, 2120394957 * this.config.spanD, this.config.spanE * 319958615, null, null, null, 0, 0, -1192216504);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.h(" + ')');
		}
	}

	/**
	 * Same build as setLevel, without wrapping failures; deactivate and toggle run the same build.
	 */
	@Override
	public void activate() {
		BitmapFont metrics = Benchmark.loadSprite(this.detailTexture, this.config.spanH * -575219761, 2011465612);
		this.sceneObject = PixelEncoder.defaultCodec.createFontRenderer(metrics, (FrameLayer[]) ((FrameLayer[]) ImageDecoder.loadFramesById(this.heightTexture, this.config.spanH * -575219761)), true);
	}

	@Override
	public void deactivate() {
		BitmapFont metrics = Benchmark.loadSprite(this.detailTexture, this.config.spanH * -575219761, 1086253528);
		this.sceneObject = PixelEncoder.defaultCodec.createFontRenderer(metrics, (FrameLayer[]) ((FrameLayer[]) ImageDecoder.loadFramesById(this.heightTexture, this.config.spanH * -575219761)), true);
	}

	/**
	 * Same check as isSet, without wrapping failures; isOn repeats it.
	 */
	@Override
	public boolean isReady() {
		boolean ready = true;
		if (!this.heightTexture.isGroupFileReady(this.config.spanH * -575219761, -1858098988)) {
			ready = false;
		}
		if (!this.detailTexture.isGroupFileReady(-575219761 * this.config.spanH, -1234225492)) {
			ready = false;
		}
		return ready;
	}

	@Override
	public boolean isOn() {
		boolean ready = true;
		if (!this.heightTexture.isGroupFileReady(this.config.spanH * -575219761, -1116964275)) {
			ready = false;
		}
		if (!this.detailTexture.isGroupFileReady(-575219761 * this.config.spanH, -603813141)) {
			ready = false;
		}
		return ready;
	}

	@Override
	public void toggle() {
		BitmapFont metrics = Benchmark.loadSprite(this.detailTexture, this.config.spanH * -575219761, 187218015);
		this.sceneObject = PixelEncoder.defaultCodec.createFontRenderer(metrics, (FrameLayer[]) ((FrameLayer[]) ImageDecoder.loadFramesById(this.heightTexture, this.config.spanH * -575219761)), true);
	}

	/**
	 * Writes a fixed set of preference values: fonts gets the default view size's index, mapIcons
	 * 2, the idkits pair and classes 1, and the rest 0. It then refreshes layout and widgets,
	 * marks the scene's collision map dirty and flags the preferences as changed.
	 */
	public static void applyDefaultSettings(boolean flag, int dummy) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 30754);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 24983);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 0, (short) 32080);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 25226);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 0, (short) 14044);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 28562);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 31376);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 31222);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 20239);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 29850);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 31190);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 15262);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 13271);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 25419);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 19531);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 23978);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 18477);
			// The codec is reset only when it exists and is both active and enabled; a null codec
			// is skipped rather than failing.
			if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isActive() && PixelEncoder.defaultCodec.isEnabled()) {
				PixelEncoder.defaultCodec.reset();
			}
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 16255);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 22247);
			ScriptMode.refreshLayout(880222334);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 27991);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 1, (short) 14313);
			WidgetHelper.update(315192157);
			client.scene.getCollisionMap(1969267471).markDirty((short) 11171);
			// Set last, after every write above has succeeded; an exception earlier leaves this
			// flag unchanged.
			client.preferencesChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.b(" + ')');
		}
	}

	/**
	 * Script op: adjusts objectCount, reads an object id from frame.flags at the resulting
	 * position and looks the object up. It hands the object to Markup.setTextFromStack with the
	 * pool entry picked by the id's high 16 bits; for id 0x30005 that is pool[3].
	 */
	static final void executeLoadTile(ScriptFrame frame, short dummy) {
		try {
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			Markup.setTextFromStack(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 32768);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.lj(" + ')');
		}
	}

	/**
	 * Returns the string length plus one, so "abc" gives 4. A null text throws a
	 * NullPointerException, which is rethrown wrapped.
	 */
	public static int measureLength(String text, int dummy) {
		try {
			return text.length() + 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.e(" + ')');
		}
	}

	/**
	 * Does nothing unless Connection.canLogin allows it. If index differs from the stored session
	 * world, sessionToken is reset to a fixed value before the new index is stored. Then the
	 * secondary connection is closed and the game state changes to 7.
	 */
	public static void setSelectedIndex(int index, int dummy) {
		try {
			if (!Connection.canLogin(-1037164053)) {
				return;
			}
			if (IntObjectSorter.sessionWorldId * -50278049 != index) {
				IntObjectSorter.sessionToken = -708605824746790129L;
			}
			IntObjectSorter.sessionWorldId = index * -262681953;
			client.secondaryConnection.close(-2125555191);
			AudioMixer.changeGameState(7, 340466248);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.y(" + ')');
		}
	}

	/**
	 * Script op: adjusts objectCount and passes the frame.flags entry at that position to
	 * ZoomLevel.setZoom.
	 */
	static final void executeSetTile(ScriptFrame frame, int dummy) {
		try {
			ZoomLevel.setZoom(frame.flags[(frame.objectCount -= -713281601) * 362790975], -561120444);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "im.afy(" + ')');
		}
	}
}
