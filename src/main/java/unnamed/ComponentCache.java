package unnamed;

/**
 * One sound of the EffectManager pool: a stream to play (its source), the settings the manager
 * gives it, and the SoundPlayer that plays it once it has been taken from the backend. Its state
 * moves FREE -> LOADING (source assigned) -> LOADED (source loaded) -> READY (player opened,
 * on preload or play) -> PLAYING -> FADING -> STOPPED, or PAUSED and back; updateState makes the
 * moves that wait on the source, the player or the clock. release hands the player back and
 * makes the entry FREE for reuse.
 */
public class ComponentCache implements FileSourceOwner {

	/** The cache archive FieldDecoder opens for components at start-up. */
	static Archive archive;

	final ByteCodec backend;
	PacketStream source;
	Object owner;
	ExceptionWrapper category;
	int channel;
	boolean positional;
	Bounds center;
	float innerRadius;
	float outerRadius;
	VertexTransformer attenuation;
	float volume;
	boolean looping;
	int loopCount;
	float rate;
	WidgetType state;
	SoundPlayer player;
	/** Set by preload, play and scheduleStart: open the player once the source is loaded. */
	boolean openRequested;
	/** Set by play and scheduleStart: start the player once it is open and startTime is reached. */
	boolean playRequested;
	long startTime;
	/** When a fade out ends, in MonotonicClock milliseconds. */
	long fadeEnd;
	/** A fade asked for before the player opened: the level it starts from and its length. */
	float fadeFrom;
	int fadeTime;

	ComponentCache(ByteCodec backend) {
		this.backend = backend;
		this.state = WidgetType.FREE;
		this.reset();
	}

	void reset() {
		this.owner = null;
		this.category = null;
		this.channel = 0;
		this.positional = false;
		this.center = null;
		this.innerRadius = 0.0F;
		this.outerRadius = 0.0F;
		this.attenuation = null;
		this.volume = 1.0F;
		this.looping = false;
		this.loopCount = 0;
		this.rate = 1.0F;
		this.openRequested = false;
		this.playRequested = false;
		this.startTime = 0L;
		this.fadeEnd = 0L;
		this.fadeTime = 0;
	}

	/**
	 * Binds this entry to stream with default settings; it then waits in LOADING for the
	 * stream's bytes. A player still held from earlier use is handed back first.
	 */
	void assignSource(PacketStream stream, int dummy) {
		this.stopPlayer();
		this.reset();
		this.source = stream;
		this.state = WidgetType.LOADING;
	}

	@Override
	public PacketStream getStream(byte dummy) {
		return this.source;
	}

	WidgetType getState(byte dummy) {
		return this.state;
	}

	void setOwner(Object owner, int dummy) {
		this.owner = owner;
	}

	Object getManager(int dummy) {
		return this.owner;
	}

	void setCategory(ExceptionWrapper category, int dummy) {
		this.category = category;
	}

	ExceptionWrapper getCategory(byte dummy) {
		return this.category;
	}

	void setChannel(int channel, byte dummy) {
		this.channel = channel;
	}

	int getChannel(byte dummy) {
		return this.channel;
	}

	void setPositional(boolean positional, int dummy) {
		this.positional = positional;
	}

	void setPosition(Bounds center, int dummy) {
		this.center = center;
	}

	void setInnerRadius(float radius, int dummy) {
		this.innerRadius = radius;
	}

	void setOuterRadius(float radius, byte dummy) {
		this.outerRadius = radius;
	}

	void setAttenuation(VertexTransformer attenuation, byte dummy) {
		this.attenuation = attenuation;
	}

	Bounds getCenter(int dummy) {
		return this.center;
	}

	float getStartDistance(byte dummy) {
		return this.innerRadius;
	}

	float getRange(int dummy) {
		return this.outerRadius;
	}

	/**
	 * Moves the volume to the given level over duration milliseconds (at once for 0 or less).
	 */
	void setVolume(float volume, int duration, byte dummy) {
		if (this.player == null) {
			// Kept for openPlayer: callers create an entry silent and fade it in at once.
			this.fadeFrom = this.volume;
			this.fadeTime = duration;
		}
		this.volume = volume;
		if (this.player != null) {
			this.player.fadeVolume(volume, duration, 0);
		}
	}

	/**
	 * count is the number of repeats; a negative count repeats without end.
	 */
	void setLooping(boolean looping, int count, int dummy) {
		this.looping = looping;
		this.loopCount = count;
	}

	void setRate(float rate, int dummy) {
		this.rate = rate;
	}

	/**
	 * Opens the player as soon as the source is loaded, without starting it.
	 */
	void preload(int dummy) {
		if (this.state == WidgetType.FREE) {
			return;
		}
		this.openRequested = true;
		this.updateState(0);
	}

	/**
	 * Starts playing now: a paused entry resumes, any other is opened if need be and started as
	 * soon as it is ready.
	 */
	void play(byte dummy) {
		if (this.state == WidgetType.PAUSED) {
			this.resume(0);
			return;
		}
		this.scheduleStart(0, true, 0);
	}

	/**
	 * Starts playing delay milliseconds from now. With preloadNow the player is opened at once
	 * rather than when the delay has passed.
	 */
	void scheduleStart(int delay, boolean preloadNow, int dummy) {
		if (this.state == WidgetType.FREE) {
			return;
		}
		this.startTime = MonotonicClock.currentTimeChecked(-270635168) + (delay > 0 ? delay : 0);
		this.playRequested = true;
		if (preloadNow || delay <= 0) {
			this.openRequested = true;
		}
		this.updateState(0);
	}

	boolean isPlaying(int dummy) {
		return this.state == WidgetType.PLAYING || this.state == WidgetType.FADING;
	}

	/**
	 * Holds the output of a playing entry; resume carries on from the same place.
	 */
	void pause(int dummy) {
		if (this.state != WidgetType.PLAYING && this.state != WidgetType.FADING) {
			return;
		}
		this.player.suspend(0);
		this.state = WidgetType.PAUSED;
	}

	void resume(int dummy) {
		if (this.state != WidgetType.PAUSED) {
			return;
		}
		this.player.resumeOutput(0);
		this.state = this.fadeEnd != 0L ? WidgetType.FADING : WidgetType.PLAYING;
	}

	/**
	 * Fades a playing entry to silence over duration milliseconds and then stops it; an entry
	 * that is not playing stops at once.
	 */
	void fadeOut(int duration, int dummy) {
		if (this.state == WidgetType.FREE || this.state == WidgetType.STOPPED) {
			return;
		}
		this.openRequested = false;
		this.playRequested = false;
		if ((this.state == WidgetType.PLAYING || this.state == WidgetType.FADING) && duration > 0) {
			this.player.fadeVolume(0.0F, duration, 0);
			this.fadeEnd = MonotonicClock.currentTimeChecked(-270635168) + duration;
			this.state = WidgetType.FADING;
			return;
		}
		this.stopPlayer();
		this.state = WidgetType.STOPPED;
	}

	/**
	 * Stops the player, hands it back and makes this entry FREE for reuse.
	 */
	void release(int dummy) {
		this.stopPlayer();
		this.reset();
		this.source = null;
		this.state = WidgetType.FREE;
	}

	/**
	 * Makes the moves that wait on the source, the player or the clock.
	 */
	void updateState(int dummy) {
		long now = MonotonicClock.currentTimeChecked(-270635168);
		if (this.state == WidgetType.LOADING && this.source != null && this.source.getBitStreamW(0) == LoadState.done) {
			this.state = WidgetType.LOADED;
		}
		// A start scheduled without preloadNow opens the player once its delay has passed.
		if (this.state == WidgetType.LOADED && (this.openRequested || this.playRequested && now >= this.startTime)) {
			this.openPlayer();
		}
		if (this.state == WidgetType.READY && this.playRequested && now >= this.startTime) {
			this.playRequested = false;
			this.player.beginLoading(0);
			this.state = WidgetType.PLAYING;
		}
		if (this.state == WidgetType.FADING && now >= this.fadeEnd) {
			this.stopPlayer();
			this.state = WidgetType.STOPPED;
		}
		if ((this.state == WidgetType.PLAYING || this.state == WidgetType.FADING) && this.playerDone()) {
			// A track that ended (CANCELLED) is stopped so the player goes back to IDLE for reuse.
			this.stopPlayer();
			this.state = WidgetType.STOPPED;
		}
	}

	/**
	 * Passes the volume and, for a positional entry, its attenuation to the player, which gives
	 * the attenuation this entry to work out the channel gains from.
	 */
	void updateOutput(int dummy) {
		if (this.player == null || this.state == WidgetType.FADING) {
			return;
		}
		if (this.player.targetVolume != this.volume) {
			this.player.fadeVolume(this.volume, 0, 0);
		}
		VertexTransformer listener = this.positional ? this.attenuation : null;
		if (this.player.listener != listener) {
			this.player.setListener(listener);
		}
	}

	/**
	 * Takes a player from the backend for the source's mode and opens it on the source's bytes.
	 * Without a free player the entry stays LOADED and tries again on the next update.
	 */
	void openPlayer() {
		SoundPlayer player = this.backend.openHandle(this.source.getNodeD((short) 0), (byte) 0);
		if (player == null) {
			return;
		}
		if (!player.load(this.source.readBytesA(0), null, this.channel, this.fadeTime > 0 ? this.fadeFrom : this.volume, false, this.looping, this.loopCount, this.rate, this, 0)) {
			player.stop(0);
			this.state = WidgetType.STOPPED;
			return;
		}
		this.player = player;
		this.openRequested = false;
		this.state = WidgetType.READY;
		player.fadeVolume(this.volume, this.fadeTime, 0);
		this.updateOutput(0);
	}

	/**
	 * True once the player has ended the track (CANCELLED), been stopped (FINISHED) or gone back to
	 * IDLE.
	 */
	boolean playerDone() {
		if (this.player == null) {
			return true;
		}
		StateCode status = this.player.getStatus(0);
		return status == StateCode.IDLE || status == StateCode.CANCELLED || status == StateCode.FINISHED;
	}

	void stopPlayer() {
		if (this.player == null) {
			return;
		}
		StateCode status = this.player.getStatus(0);
		if (status.value * -1383431911 >= StateCode.PAUSED.value * -1383431911 && status != StateCode.FINISHED) {
			this.player.stop(0);
		}
		this.player = null;
	}
}
