/*
 * Draws one line of text about Strings.activeSound with a font renderer built from two archives,
 * and reports whether that font's group is ready in both. isOn, isSet and isReady check the group
 * numbered by state.height in sourceData and sourceIndex. activate, setLevel, deactivate and
 * toggle build panel from those archives, and setOn, configure and setReady draw with panel. A
 * loader must therefore run before any draw, or panel is still null. The draw methods share
 * lastRate and lastUpdate to time how long progress has stayed unchanged; static helpers reset
 * client session state and handle script calls.
 */
package unnamed;

public class StatusOverlay implements Switchable {

	final Archive sourceData;
	final Archive sourceIndex;
	final TableLoader state;
	int lastRate;
	long lastUpdate;
	FontRenderer panel;
	public static int sharedValue;

	@Override
	public void setOn(boolean enabled) {
		// x is state.width plus the offset state.source aligns against the canvas width; y is
		// state.offset plus the offset state.target aligns against the viewport height.
		int x = 848467491 * this.state.width + this.state.source.computeOffset(0, 575607403 * client.canvasWidth, 191880443);
		int y = -740872145 * this.state.offset + this.state.target.alignY(0, client.viewportHeight * -1600589391, (byte) -121);
		String label;
		// state.rotation picks the text: 0 gives the sound's tag, 1 its progress as a percentage
		// (40 gives "40%"), 2 its second label, and anything else an empty string.
		switch (866476741 * this.state.rotation) {
			case 0:
				label = Strings.activeSound.getTag((byte) 6);
				break;
			case 1:
				label = "" + Strings.activeSound.getProgress((byte) 1) + "%";
				break;
			case 2:
				label = Strings.activeSound.getLabelB((byte) 111);
				break;
			default:
				label = "";
		}

		int progress = Strings.activeSound.getProgress((byte) 1);
		// The timer restarts when the stored time is negative, when progress is 0, or when
		// progress differs from the last value seen. lastRate starts at 0, so the first draw
		// always restarts it, because progress is then either 0 or unequal to 0.
		if (-2682189606397024577L * this.lastUpdate < 0L || 0 == progress || this.lastRate * 1739299849 != progress) {
			this.lastUpdate = MonotonicClock.currentTimeChecked(-270635168) * -1037439910891452097L;
			this.lastRate = progress * -1058229703;
		}

		// Outside mode 1, the sound's info id is appended in parentheses once progress has held
		// the same nonzero value for more than 10000 clock units. With rotation 0 and progress
		// held at 40 for 10001 units, the result is the tag followed by " (id)". Mode 1 never gets
		// the suffix.
		if (this.state.rotation * 866476741 != 1 && MonotonicClock.currentTimeChecked(-270635168) - -2682189606397024577L * this.lastUpdate > 10000L) {
			label = label + " (" + Strings.activeSound.getInfo(2041558404).id * 311478381 + ")";
		}

		this.panel.drawText(label, x, y, 166281789 * this.state.depth, -1, (byte) 0);
	}

	/**
	 * Draws exactly as setOn does, with any RuntimeException wrapped by ExceptionWrapper.
	 */
	@Override
	public void configure(boolean enabled, byte unused) {
		try {
			int x = 848467491 * this.state.width + this.state.source.computeOffset(0, 575607403 * client.canvasWidth, 1070233037);
			int y = -740872145 * this.state.offset + this.state.target.alignY(0, client.viewportHeight * -1600589391, (byte) -21);
			String label;
			switch (866476741 * this.state.rotation) {
				case 0:
					label = Strings.activeSound.getTag((byte) 8);
					break;
				case 1:
					label = "" + Strings.activeSound.getProgress((byte) 1) + "%";
					break;
				case 2:
					label = Strings.activeSound.getLabelB((byte) 42);
					break;
				default:
					label = "";
			}

			int progress = Strings.activeSound.getProgress((byte) 1);
			if (-2682189606397024577L * this.lastUpdate < 0L || 0 == progress || this.lastRate * 1739299849 != progress) {
				this.lastUpdate = MonotonicClock.currentTimeChecked(-270635168) * -1037439910891452097L;
				this.lastRate = progress * -1058229703;
			}

			if (this.state.rotation * 866476741 != 1 && MonotonicClock.currentTimeChecked(-270635168) - -2682189606397024577L * this.lastUpdate > 10000L) {
				label = label + " (" + Strings.activeSound.getInfo(2013442780).id * 311478381 + ")";
			}

			this.panel.drawText(label, x, y, 166281789 * this.state.depth, -1, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.h(").append(')').toString());
		}
	}

	@Override
	public boolean isOn() {
		boolean ready = true;
		// Both archives are checked even when the first fails; the result is true only if the
		// group file is ready in each.
		if (!this.sourceData.isGroupFileReady(1736229265 * this.state.height, -1093519676)) {
			ready = false;
		}
		if (!this.sourceIndex.isGroupFileReady(this.state.height * 1736229265, -1992251718)) {
			ready = false;
		}
		return ready;
	}

	@Override
	public boolean isSet(int unused) {
		try {
			boolean ready = true;
			if (!this.sourceData.isGroupFileReady(1736229265 * this.state.height, -1583827208)) {
				ready = false;
			}
			if (!this.sourceIndex.isGroupFileReady(this.state.height * 1736229265, -1928719346)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.w(").append(')').toString());
		}
	}

	StatusOverlay(Archive sourceData, Archive sourceIndex, TableLoader state) {
		try {
			// This starting value does not decide the first draw, which always restarts the timer
			// (see setOn).
			this.lastUpdate = 1037439910891452097L;
			this.sourceData = sourceData;
			this.sourceIndex = sourceIndex;
			this.state = state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.<init>(").append(')').toString());
		}
	}

	@Override
	public boolean isReady() {
		boolean ready = true;
		if (!this.sourceData.isGroupFileReady(1736229265 * this.state.height, -1555590750)) {
			ready = false;
		}
		if (!this.sourceIndex.isGroupFileReady(this.state.height * 1736229265, -1239407520)) {
			ready = false;
		}
		return ready;
	}

	@Override
	public void setReady(boolean enabled) {
		int x = 848467491 * this.state.width + this.state.source.computeOffset(0, 575607403 * client.canvasWidth, 187335074);
		int y = -740872145 * this.state.offset + this.state.target.alignY(0, client.viewportHeight * -1600589391, (byte) -86);
		String label;
		switch (866476741 * this.state.rotation) {
			case 0:
				label = Strings.activeSound.getTag((byte) -8);
				break;
			case 1:
				label = "" + Strings.activeSound.getProgress((byte) 1) + "%";
				break;
			case 2:
				label = Strings.activeSound.getLabelB((byte) 11);
				break;
			default:
				label = "";
		}

		int progress = Strings.activeSound.getProgress((byte) 1);
		if (-2682189606397024577L * this.lastUpdate < 0L || 0 == progress || this.lastRate * 1739299849 != progress) {
			this.lastUpdate = MonotonicClock.currentTimeChecked(-270635168) * -1037439910891452097L;
			this.lastRate = progress * -1058229703;
		}

		if (this.state.rotation * 866476741 != 1 && MonotonicClock.currentTimeChecked(-270635168) - -2682189606397024577L * this.lastUpdate > 10000L) {
			label = label + " (" + Strings.activeSound.getInfo(2019474221).id * 311478381 + ")";
		}

		this.panel.drawText(label, x, y, 166281789 * this.state.depth, -1, (byte) 0);
	}

	@Override
	public void activate() {
		// Loads the glyph data from sourceIndex and the frames from sourceData for group
		// state.height, then replaces panel with a renderer made from both; setLevel, deactivate
		// and toggle do the same.
		BitmapFont font = Benchmark.loadSprite(this.sourceIndex, this.state.height * 1736229265, 2047484771);
		this.panel = PixelEncoder.defaultCodec.createFontRenderer(font, (FrameLayer[]) ((FrameLayer[]) ImageDecoder
				.loadFramesById(this.sourceData, 1736229265 * this.state.height)), true);
	}

	@Override
	public void setLevel(int unused) {
		try {
			BitmapFont font = Benchmark.loadSprite(this.sourceIndex, this.state.height * 1736229265, 15355138);
			this.panel = PixelEncoder.defaultCodec.createFontRenderer(font, (FrameLayer[]) ((FrameLayer[]) ImageDecoder
					.loadFramesById(this.sourceData, 1736229265 * this.state.height)), true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.n(").append(')').toString());
		}
	}

	@Override
	public void deactivate() {
		BitmapFont font = Benchmark.loadSprite(this.sourceIndex, this.state.height * 1736229265, 695547019);
		this.panel = PixelEncoder.defaultCodec.createFontRenderer(font, (FrameLayer[]) ((FrameLayer[]) ImageDecoder
				.loadFramesById(this.sourceData, 1736229265 * this.state.height)), true);
	}

	@Override
	public void toggle() {
		BitmapFont font = Benchmark.loadSprite(this.sourceIndex, this.state.height * 1736229265, 2043188326);
		this.panel = PixelEncoder.defaultCodec.createFontRenderer(font, (FrameLayer[]) ((FrameLayer[]) ImageDecoder
				.loadFramesById(this.sourceData, 1736229265 * this.state.height)), true);
	}

	/**
	 * Resets the session. It empties the login buffer's queue, input position, remembered packets,
	 * idle count and packet size, and sets sceneState to 0. It then calls the cache and session
	 * reset helpers, clears all 2048 player slots, sets all 103 componentDirty flags, and nulls
	 * several shared references.
	 */
	static void resetGameState(int unused) {
		try {
			IntObjectSorter.loginBuffer.clearQueue((byte) 16);
			IntObjectSorter.loginBuffer.inBuffer.position = 0;
			IntObjectSorter.loginBuffer.packetType = null;
			IntObjectSorter.loginBuffer.lastPacket = null;
			IntObjectSorter.loginBuffer.secondLastPacket = null;
			IntObjectSorter.loginBuffer.thirdLastPacket = null;
			IntObjectSorter.loginBuffer.idleCycles = 0;
			IntObjectSorter.loginBuffer.packetSize = 0;
			client.sceneState = 0;
			NodeHashTable.clearAll(823329791);
			ResetState.resetCache(471323239);

			for (int index = 0; index < 2048; ++index) {
				client.players[index] = null;
			}

			GameState.defaultInstance = null;

			// NPC slots up to npcSlotCount stay in place; each non-null actor only has its
			// healthDelta set.
			for (int index = 0; index < client.npcSlotCount * 1820623097; ++index) {
				Actor actor = (Actor) client.npcs[index].value;
				if (null != actor) {
					actor.healthDelta = -2111255967;
				}
			}

			// Left out (README): ColorChannelProvider.clearDisplayCache is in no file.
			ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(1968413772), (byte) -112);
			AudioMixer.changeGameState(8, 340466248);

			for (int index = 0; index < 103; ++index) {
				client.componentDirty[index] = true;
			}

			Justification.opPrepareMapIcons(IntObjectSorter.loginBuffer, 1919317101);
			TextureLoader.tileSource = null;
			ProgressLayer.idleStartTime = 0L;
			ResetState.resetSession(-1647013902);
			FieldReader.sharedReader.clearAll(-1347407396);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.af(").append(')').toString());
		}
	}

	static final void pushZeroValue(ScriptFrame frame, int unused) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.aph(").append(')').toString());
		}
	}

	/**
	 * Pops an int and then a string. Only when gameState is 10 and Opcode.isEnabled is false does
	 * it call Camera.initSessionEntry and push 1 or 0 from the result; otherwise it pushes 0
	 * without calling it, so the script always gets one value.
	 */
	static final void pushValidatedFlag(ScriptFrame frame, int unused) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			if (10 == 320640379 * client.gameState && !Opcode.isEnabled(1278396520)) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Camera.initSessionEntry(value, text, -1962289477) ? 1 : 0;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.aqu(").append(')').toString());
		}

	}

	/**
	 * Returns the SlotType entry at the index held by Labels.activeTarget's endpoint id.
	 */
	public static WidgetDef getTooltipBundle(int bundleId) {
		try {
			return SlotType.getByIndex(Labels.activeTarget.endpointId * -1765321105, (byte) 81);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hb.j(").append(')').toString());
		}
	}

}
