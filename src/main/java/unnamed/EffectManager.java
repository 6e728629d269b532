/*
 * Schedules and recycles playback instances (ComponentCache) that play sources loaded on demand
 * (PacketStream), with volume, fades, looping and positional attenuation. setLimits or initializeB
 * builds the caches and registers a chain of volume nodes through LayoutDescriptor.sendEffect, and
 * only after that is ready set; most entry points return early before then. createActor reuses a
 * FREE instance from the queuedActors pool, or makes a new one up to maxActors, then sets its
 * channel, position, attenuation, volume, looping and rate; spawnEffect starts it and addActor
 * lists it in actors. Each tick updates every cached stream, drops the expired ones and reclaims
 * instances that have stopped. One current track is held in activeKey and activeActor, and
 * spawnSelf plays an overlay track that pauses it and sets locked until tick sees the overlay
 * finish. The static methods at the end take their operands from a ScriptFrame's flags array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EffectManager {

	static final int LARGE_LIMIT = 16384;
	static final int HALF_LIMIT = 8192;

	static final int WIDE_LIMIT = 16384;

	static final int SMALL_LIMIT = 8192;

	static final int QUARTER_LIMIT = 4096;
	static final int PAGE_LIMIT = 4096;
	/**
	 * Set as the last step of setLimits or initializeB, so an exception during setup leaves it
	 * false and a later call runs the whole setup again.
	 */
	boolean ready;
	/**
	 * Instances handed over through addActor; tick removes an entry when it releases that
	 * instance, and activate, resetActive and findCategoryActor search only this list.
	 */
	List actors;
	/**
	 * Every instance createActorFromEntry has made, in creation order; tick walks all of them each
	 * frame, and an entry whose state is FREE is handed out again rather than a new one being
	 * made.
	 */
	List queuedActors;
	/**
	 * Track preloaded by selectTarget; it stays out of actors until activate takes it over or
	 * selectTarget replaces it.
	 */
	ComponentCache hoverActor;
	/**
	 * Streams for non-large keys (isLarge false), filled by getOrCreateEntry and emptied through
	 * expiredEntries in tick.
	 */
	HashMap primaryCache;
	/**
	 * Guards the TRACK_STARTED message for hoverActor so tick sends it once rather than on every
	 * frame; selectTarget, activate and tick clear it whenever the hover track changes.
	 */
	boolean requestSent;
	/**
	 * tick removes each stream listed here from the map that matches its isStreamed flag, then
	 * clears the list.
	 */
	List expiredEntries;
	/**
	 * Built with cacheSize and 100 in setLimits and given a CacheEvictionListener; findEntry
	 * searches it first for non-large keys.
	 */
	LinkedCache mainCache;
	/**
	 * Ten-entry cache that findEntry searches first for large keys.
	 */
	LinkedCache smallCache;
	/**
	 * Handed to UrlDataLoader.createRenderer for every stream getOrCreateEntry makes.
	 */
	LinkedCache pageLoader;
	// The int fields below are stored multiplied by fixed keys; every read and write applies them.
	int maxActors;
	/**
	 * Key of the overlay track from spawnSelf, stored as key * -786663 and read as -2028802775 *
	 * selectedIndex; tick ends the lock when an instance with this key finishes.
	 */
	int selectedIndex;
	static final int NONE = 0;
	/**
	 * Key of the current track, stored as key * 690567585 and read as activeKey * -2076906911;
	 * -690567585 is the stored value that setLimits, resetActive and activate write when no track
	 * is current.
	 */
	int activeKey;
	/**
	 * Streams for large keys (isLarge true), the counterpart of primaryCache.
	 */
	HashMap secondaryCache;
	/**
	 * Instance of the current track; spawnSelf pauses it when an overlay starts.
	 */
	ComponentCache activeActor;
	/**
	 * StateGroup per group id, created on first use by addToGroup and never removed here.
	 */
	HashMap groups;
	/**
	 * Stored as level * -1279212469 and read as currentLevel * -1434983069; activate puts a track
	 * whose key equals it on the KIND_ONE channel instead of TRACKS.
	 */
	int currentLevel;
	/**
	 * Attenuation given to positional instances created with SceneSwitcher.quinary, which activate
	 * uses for positioned tracks.
	 */
	VertexTransformer wideStyle;
	/**
	 * True while an overlay track from spawnSelf plays; it blocks a second overlay and makes
	 * activate preload new tracks instead of playing them.
	 */
	boolean locked;
	VertexTransformer normalStyle;
	VertexTransformer halfStyle;
	/**
	 * Player x and z with y fixed at 0, refreshed by tick; createActor measures each positional
	 * sound's distance from it, and it keeps its last value on frames without a player transform.
	 */
	Bounds viewCenter;
	VertexTransformer zoomStyle;
	static int tickCounter;

	LinkedCache getSmallCache(int dummy) {
		try {
			return this.smallCache;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed label
			// for the method; the wrapped methods in this class all follow this pattern.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.z(").append(')').toString());
		}
	}

	/**
	 * Removes the slot from the shared engine and clears the static reference, so a second call
	 * finds null and does nothing.
	 */
	public void disposeSession() {
		if (null != RenderEngine.engine) {
			RenderEngine.engine.removeSlot(1318463542);
			RenderEngine.engine = null;
		}
	}

	LinkedCache getMainCache(int dummy) {
		try {
			return this.mainCache;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.w(").append(')').toString());
		}
	}

	/**
	 * Multiplies getCurrentValue along the chain that starts at the node for key and follows
	 * getNext until null. A node at 0.75 whose next node is at 0.5 gives 0.375; a key with no node
	 * gives 1.0, and a zero anywhere in the chain gives 0.
	 */
	float computeFactor(int key, byte dummy) {
		try {
			FloatIntSorter value = IntFloatSorter.lookupEntry(key, 473230772);
			float factor = 1.0F;
			while (null != value) {
				factor *= value.getCurrentValue(-171790166);
				value = value.getNext(-792359564);
			}
			return factor;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.u(").append(')')
					.toString());
		}
	}

	LinkedCache getSmallCacheAlt()
	{
		return this.smallCache;
	}

	/**
	 * Registers a node for key under value1, or with -1 when value1 is NONE, with weight value2 /
	 * 65536, so 65536 gives 1.0 and 49152 gives 0.75. Nothing happens when key already has a node
	 * or when value1 names a node that does not exist.
	 */
	public void moveCamera(int key, int value1, int value2, int value3) {
		try {
			int none = PackedFlag.NONE.encode((byte) 13);

			if ((IntFloatSorter.lookupEntry(key, 1738291381) == null) && ((none == value1) || (IntFloatSorter.lookupEntry(value1, -1053565766) != null))) {
				LayoutDescriptor.sendEffect(key, value1 == none ? -1 : value1, value2 * 1.5258789E-5F, null, (byte) -80);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.e(").append(')')
					.toString());
		}
	}

	/**
	 * Returns at once when already ready, so only the first call sets the limits and caches.
	 */
	public void setLimits(int maxActorsValue, int cacheSize, int tickValue) {
		try {
			if (this.ready) {
				return;
			}

			// Stored through its multiplier; createActorFromEntry reads it back as the pool cap.
			this.maxActors = (-1361338765 * maxActorsValue);

			this.mainCache = new LinkedCache(cacheSize, 100);

			this.smallCache = new LinkedCache(10);

			// The block pool the buffered streams (CacheStream) keep their chunks in; without it
			// they drop every chunk. CHOICE: no file gives its size; it gets the same byte budget
			// as mainCache.
			this.pageLoader = new LinkedCache(cacheSize, 100);

			// The listener holds this manager, letting mainCache report evictions back to it.
			this.mainCache.setListenerChecked(new CacheEvictionListener(this), (byte) 1);

			SceneLoader2.installHandler(new ConfigStore(ConfigSources.DEFAULT), (byte) 31);

			// Registers the volume node chain; tick and createActor call computeFactor on TRACKS,
			// which only reaches the layers registered here.
			setupLayout(-524993735);

			// Starts with no current track, so activate's fade-out of earlier tracks is skipped on
			// its first call.
			this.activeKey = -690567585;

			this.ready = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.f(").append(')')
					.toString());
		}
	}

	/**
	 * Per-frame work, in this order: engine update, listener position, stream updates,
	 * expired-stream removal, the hover track message, then the state check of every pooled
	 * instance.
	 */
	public void tick(int time) {
		try {
			if (!this.ready) {
				return;
			}

			// First the sound engine's own update pass (ByteCodec.setCapacity: its players and slots).
			RenderEngine.flushFrame();

			if ((null != GameState.defaultInstance) && (GameState.defaultInstance.getTransform() != null)) {
				if (this.viewCenter == null) {
					this.viewCenter = new Bounds();
				}
				this.viewCenter.x = GameState.defaultInstance.getTransform().position.x;
				// y is pinned to 0, so the player's height has no effect on the distance
				// createActor checks.
				this.viewCenter.y = 0.0F;
				this.viewCenter.z = GameState.defaultInstance.getTransform().position.z;
			}

			// Every cached stream is updated each frame, whether or not an instance is playing it.
			for (PacketStream stream : (Collection<PacketStream>) this.primaryCache.values()) {
				stream.update(1361550857);
			}

			for (PacketStream stream : (Collection<PacketStream>) this.secondaryCache.values()) {
				stream.update(1361550857);
			}

			// A stream is removed from the map its isStreamed flag selects, by its getId key; the
			// list is cleared afterwards so each entry is removed once.
			for (PacketStream stream : (List<PacketStream>) this.expiredEntries) {
				if (stream.isStreamed((byte) 105)) {
					this.secondaryCache.remove(Integer.valueOf(stream.getId(2018054527)));
				} else {
					this.primaryCache.remove(Integer.valueOf(stream.getId(2018054527)));
				}
			}

			this.expiredEntries.clear();

			// Sends TRACK_STARTED for the hover track once it reaches READY, only while a
			// connection cipher exists and the game state passes isValidType; otherwise it retries
			// on the next frame.
			if ((null != this.hoverActor) && (this.hoverActor.getState((byte) 92) == WidgetType.READY) && (!this.requestSent) && (client.connection.cipher != null)) {
				if (SpriteAnimation.isValidType(client.gameState * 320640379, -906409455)) {
					OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STARTED, client.connection.cipher, (byte) 61);

					packet.buffer.writeInt(this.hoverActor.getStream((byte) -8).getId(2018054527), 477256267);

					client.connection.send(packet, -1837046134);

					this.requestSent = true;
				}
			}

			// Each instance updates its state and output before its state is read, so the branches
			// below see this frame's state.
			for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
				ComponentCache obj = (ComponentCache) entry;

				obj.updateState(-2055195688);

				obj.updateOutput(-554585821);

				WidgetType type = obj.getState((byte) 21);

				// Only instances whose getManager() is this manager are reclaimed or faded here.
				if (obj.getManager(1259674676) == this) {
					if ((WidgetType.PAUSED == type) || (WidgetType.STOPPED == type)) {
						// A finished instance that is neither a track nor an overlay track leaves
						// the first group holding it, is released and drops out of actors; it
						// stays in queuedActors for reuse.
						if ((obj.getCategory((byte) -24) != ExceptionWrapper.TRACK) && (obj.getCategory((byte) 10) != ExceptionWrapper.OVERLAY_TRACK)) {
							for (Integer integer : (Set<Integer>) this.groups.keySet()) {
								int groupId = integer.intValue();

								StateGroup group = (StateGroup) this.groups.get(groupId);

								if (group.getMembers(1282833135).contains(obj)) {
									group.remove(obj, -1538706293);

									break;
								}
							}

							obj.release(1281158069);

							this.actors.remove(obj);

							continue;
						}

						// The finished hover track clears hoverActor and requestSent, so
						// selectTarget starts fresh.
						if (obj == this.hoverActor) {
							this.requestSent = false;

							this.hoverActor = null;

							obj.release(1526982468);

							this.actors.remove(obj);

							continue;
						}

						int entryKey = obj.getStream((byte) -13).getId(2018054527);

						// busy is true when the TRACKS chain product is above zero, for example
						// 0.75 × 1.0; a zero weight anywhere on the chain makes it false.
						boolean busy = computeFactor(LayerType.TRACKS.getFlagBitsWithArg(1807998234), (byte) 30) > 0.0F;

						// Unlocked and audible: a finished track is freed, and when it is the
						// current one TRACK_STOPPED is sent and activeKey is reset.
						if ((false == this.locked) && (busy)) {
							if (entryKey == -2076906911 * this.activeKey) {
								sendActivation(entryKey, (byte) -40);

								this.activeKey = -690567585;
							}

							obj.release(-2068862703);

							this.actors.remove(obj);

							continue;
						}

						// The overlay track has finished: the lock is lifted and the first pooled
						// track that is either the paused current one or in LOADING, LOADED or
						// READY is resumed or started, so a track that activate only preloaded
						// while locked starts here.
						if (-2028802775 * this.selectedIndex == entryKey) {
							this.selectedIndex = 786663;

							this.locked = false;

							obj.release(909316666);

							this.actors.remove(obj);

							for (ComponentCache other : (List<ComponentCache>) this.queuedActors) {
								if (other.getCategory((byte) -18) == ExceptionWrapper.TRACK) {
									int otherKey = other.getStream((byte) -66).getId(2018054527);

									if (((this.activeKey * -2076906911 == otherKey) && (other.getState((byte) 95) == WidgetType.PAUSED)) || (other.getState((byte) 102) == WidgetType.LOADING) || (other.getState((byte) 48) == WidgetType.LOADED) || (other.getState((byte) 122) == WidgetType.READY)) {
										// A paused track continues from where spawnSelf paused it;
										// any other track starts from the beginning.
										if (other.getState((byte) 25) == WidgetType.PAUSED)
											other.resume(1896715146);
										else {
											other.play((byte) 33);
										}
										break;
									}
								}
							}

							continue;
						}

						// Music muted (busy false): a finished track is freed without TRACK_STOPPED.
						// Under the lock the active track is kept so it can resume after the overlay; any
						// other finished track is released.
						if (!busy) {
							// When unlocked every finished track is released; when locked only
							// tracks other than the current one are, so the current one stays
							// available.
							if ((false == this.locked) || (-2076906911 * this.activeKey != entryKey)) {
								obj.release(-199367208);

								this.actors.remove(obj);
							}

							if ((false == this.locked) && (entryKey == -2076906911 * this.activeKey)) {
								this.activeKey = -690567585;
								this.activeActor = null;
							}
						}
					} else {
						// A running track on the TRACKS channel whose chain product is 0.0001 or
						// below fades out over 150, so muting TRACKS stops running tracks on the
						// next frame.
						if ((WidgetType.PAUSED != type) && (WidgetType.STOPPED != type) && 
								(obj.getState((byte) 3) != WidgetType.FADING) && 
								(obj.getChannel((byte) -3) == LayerType.TRACKS.getFlagBitsWithArg(1807998234)) && 
								(!(computeFactor(LayerType.TRACKS.getFlagBitsWithArg(1807998234), (byte) 48) > 0.0001F))) {
							obj.fadeOut(150, 1847062131);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.r(").append(')')
					.toString());
		}
	}

	Bounds getViewCenter() {
		return this.viewCenter;
	}

	/**
	 * Same steps as disposeSession, inside the exception wrapper.
	 */
	public void closeSession(byte dummy) {
		try {
			if (null != RenderEngine.engine) {
				RenderEngine.engine.removeSlot(843863528);
				RenderEngine.engine = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.d(").append(')')
					.toString());
		}
	}

	/**
	 * Starts every member of the group that is not already playing; an unknown group id does
	 * nothing.
	 */
	public void activateGroup(int groupId, int dummy) {
		try {
			StateGroup group = (StateGroup) this.groups.get(groupId);

			if (null == group) {
				return;
			}

			for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
				ComponentCache obj = (ComponentCache) entry;

				if (!obj.isPlaying(-1568648513)) {
					obj.play((byte) 35);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.b(").append(')')
					.toString());
		}
	}

	/**
	 * Returns the list itself, so a stream added to it by a caller is removed from its map on the
	 * next tick.
	 */
	List getExpired(int dummy) {
		try {
			return this.expiredEntries;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.h(").append(')').toString());
		}
	}

	/**
	 * Calls preload on every member of the group, without starting any; an unknown id does
	 * nothing.
	 */
	public void refreshGroup(int groupId, byte dummy) {
		try {
			StateGroup group = (StateGroup) this.groups.get(groupId);

			if (group == null) {
				return;
			}

			for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
				ComponentCache obj = (ComponentCache) entry;

				obj.preload(722782725);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.o(").append(')')
					.toString());
		}
	}

	/**
	 * Registers the volume nodes. Each second argument is NONE or a node registered earlier in
	 * this list, which is the order moveCamera's rule also needs. The five NONE-rooted nodes carry
	 * sources built on this manager and weights 0.2, 1.0, 1.0, 0.8 and 1.0; each layer node sits
	 * under one of them. For example, the chain from LOCAL_EFFECTS multiplies its own node by the
	 * KIND_THREE node.
	 */
	void setupLayout(int dummy) {
		try {
			ColorChannelProvider channelProvider = new ColorChannelProvider(this);
			ColorSource colorSource = new ColorSource(this);
			ColourChannelSource colourSource = new ColourChannelSource(this);
			RatioSource ratioSource = new RatioSource(this);
			AlphaChannelSource alphaSource = new AlphaChannelSource(this);

			LayoutDescriptor.sendEffect(PackedFlag.KIND_THREE.encode((byte) 50), PackedFlag.NONE.encode((byte) 102), 0.2F, channelProvider, (byte) 77);

			LayoutDescriptor.sendEffect(PackedFlag.KIND_FOUR.encode((byte) 56), PackedFlag.NONE.encode((byte) 59), 1.0F, colorSource, (byte) 14);

			LayoutDescriptor.sendEffect(PackedFlag.KIND_ONE.encode((byte) 9), PackedFlag.NONE.encode((byte) 40), 1.0F, colourSource, (byte) -87);

			LayoutDescriptor.sendEffect(PackedFlag.KIND_ZERO.encode((byte) 42), PackedFlag.NONE.encode((byte) 56), 0.8F, ratioSource, (byte) 53);

			LayoutDescriptor.sendEffect(PackedFlag.KIND_FIVE.encode((byte) 104), PackedFlag.NONE.encode((byte) 72), 1.0F, alphaSource, (byte) -31);

			LayoutDescriptor.sendEffect(LayerType.TRACKS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FOUR.encode((byte) 71), 1.0F, null, (byte) 21);

			LayoutDescriptor.sendEffect(LayerType.AMBIENCE.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FIVE.encode((byte) 31), 1.0F, null, (byte) 80);

			LayoutDescriptor.sendEffect(LayerType.EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 39), 1.0F, null, (byte) 11);

			LayoutDescriptor.sendEffect(LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 44), 1.0F, null, (byte) -4);

			LayoutDescriptor.sendEffect(LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 109), 1.0F, null, (byte) -57);

			LayoutDescriptor.sendEffect(LayerType.EFFECTS_EXTRA.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 8), 1.0F, null, (byte) -109);

			LayoutDescriptor.sendEffect(LayerType.EFFECTS_MISC.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 53), 1.0F, null, (byte) 16);

			LayoutDescriptor.sendEffect(LayerType.NESTED.getFlagBitsWithArg(1807998234), PackedFlag.KIND_ZERO.encode((byte) 103), 1.0F, null, (byte) 80);

			// NESTED_FIRST and NESTED_SECOND hang from NESTED, which is registered just before
			// them.
			LayoutDescriptor.sendEffect(LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) 24);

			LayoutDescriptor.sendEffect(LayerType.NESTED_SECOND.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) -76);

			// TRACKS is registered just above; without it lookupEntry finds nothing and setTargetChecked
			// throws. The TRACKS chain starts at 0.75.
			IntFloatSorter.lookupEntry(LayerType.TRACKS.getFlagBitsWithArg(1807998234), 1003635798).setTargetChecked(0.75F, 859476091);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.i(").append(')').toString());
		}
	}

	/**
	 * Stored through its multiplier; getCurrentLevel reads it back and activate compares the
	 * result with track keys.
	 */
	public void setCurrentLevel(int level, int dummy) {
		try {
			this.currentLevel = (level * -1279212469);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.as(").append(')').toString());
		}
	}

	/**
	 * Fades every member of the group out over 50, without taking any member out of the group.
	 */
	public void damageGroup(int groupId) {
		StateGroup group = (StateGroup) this.groups.get(groupId);
		if (group == null) {
			return;
		}

		for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
			ComponentCache obj = (ComponentCache) entry;

			obj.fadeOut(50, 1847062131);
		}
	}

	/**
	 * Sets the target of key's node to value / 65536, so 32768 gives 0.5; a key with no node is
	 * ignored.
	 */
	public void setKbSpeed(int key, int value) {
		FloatIntSorter value0 = IntFloatSorter.lookupEntry(key, 1080984717);
		if (null != value0) {
			value0.setTargetChecked(value * 1.5258789E-5F, 197564368);
		}
	}

	/**
	 * Fades out over 50 every listed instance whose channel SampleFormat.areConnected reports as
	 * linked to key.
	 */
	public void damageMatching(int key, int dummy) {
		try {
			for (ComponentCache entry : (List<ComponentCache>) this.actors) {
				ComponentCache obj = (ComponentCache) entry;

				if (SampleFormat.areConnected(obj.getChannel((byte) 71), key, (byte) 0)) {
					obj.fadeOut(50, 1847062131);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.x(").append(')')
					.toString());
		}
	}

	/**
	 * Starts track key at full volume 255 without a position.
	 */
	public void showAt(int key) {
		showEffect(key, 255, (byte) 127);
	}

	/**
	 * Loads the non-large stream for key ahead of use, without creating an instance; negative keys
	 * are ignored.
	 */
	public void loadObject(int key, int dummy) {
		try {
			if (!this.ready) {
				return;
			}

			if (key < 0) {
				return;
			}

			getOrCreateEntry(key, false, 1225220851);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.s(").append(')')
					.toString());
		}
	}

	/**
	 * With isMain true it looks in smallCache, then secondaryCache; with false it looks in
	 * mainCache, then primaryCache. It returns null when not ready or when neither holds the key.
	 */
	PacketStream findEntry(int key, boolean isMain, byte dummy) {
		try {
			if (!this.ready) {
				return null;
			}

			PacketStream stream = (PacketStream) (isMain ? this.smallCache.get(key) : this.mainCache.get(key));

			if (null == stream)
			{
				if (isMain)
					stream = (PacketStream) this.secondaryCache.get(key);
				else {
					stream = (PacketStream) this.primaryCache.get(key);
				}
			}

			return stream;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.t(").append(')')
					.toString());
		}
	}

	/**
	 * Creates the stream when findEntry misses. The isLarge flag picks the archive and the map it
	 * is stored in, so the next lookup for this key finds it in that map.
	 */
	PacketStream getOrCreateEntry(int key, boolean isLarge, int dummy) {
		try {
			if (!this.ready) {
				return null;
			}

			PacketStream stream = findEntry(key, isLarge, (byte) 18);

			if (stream == null) {
				EntryFactory factory = new EntryFactory(this);

				stream = UrlDataLoader.createRenderer(isLarge ? OptionalAssets.archive : TaggedKey.archiveLoader, key, factory, isLarge, this.pageLoader, (byte) 31);

				if (isLarge)
					this.secondaryCache.put(key, stream);
				else {
					this.primaryCache.put(key, stream);
				}
			}

			return stream;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.q(").append(')')
					.toString());
		}
	}

	/**
	 * Starts the sound an object defines for the given level, for an entity on the player's plane
	 * with a visible tile. sounds[level][0] packs the id above bit 8, a value in bits 5 to 7 and a
	 * kind in bits 0 to 4. For example 0x1234 gives id 0x12, rotation 1 and kind 20; kind times
	 * 512 becomes the hearing radius.
	 */
	public void addLocationEffects(ObjectDefinition8 options, int level, Entity entity, byte dummy) {
		try {
			if ((options == null) || (options.sounds == null) || (level >= options.sounds.length) || (null == options.sounds[level])) {
				return;
			}

			if (GameState.defaultInstance.plane != entity.plane) {
				return;
			}

			if (!entity.hasVisibleTile((short) 6286)) {
				return;
			}

			int packed = options.sounds[level][0];

			int type = packed >> 8;

			int rotation = packed >> 5 & 0x7;

			int kind = packed & 0x1F;

			// With several entries a random index is taken, and any index other than 0 replaces
			// the id with that whole entry, unshifted.
			if (options.sounds[level].length > 1) {
				int pick = (int) (Math.random() * options.sounds[level].length);

				if (pick > 0) {
					type = options.sounds[level][pick];
				}
			}

			// 256 is used when no range is given; with recolorScale 100 and textureScale 200 the
			// value falls in 100 to 199. It reaches createActor's alpha argument, which becomes
			// the rate as value / 255, so 256 gives about 1.004.
			int duration = 256;

			if ((options.recolorScale != null) && (options.textureScale != null)) {
				duration = (int) (Math.random() * (options.textureScale[level] - options.recolorScale[level])) + options.recolorScale[level];
			}

			int opacity = null == options.opacities ? 255 : options.opacities[level];

			// Kind 0 plays only for the player entity itself, as a non-positional sound.
			if (0 == kind) {
				if (entity == GameState.defaultInstance) {
					spawnEffect(ExceptionWrapper.LOCAL_EFFECT, type, rotation, opacity, LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, entity.plane, duration, 0, -1952237548);
				}

				return;
			}

			// A zero preference value turns these sounds off, with a separate preference for the
			// player's own sounds and for those of other entities.
			if (GameState.defaultInstance == entity) {
				if (ClientVarSource.preferences.firstMapData.getValue((byte) -19) == 0)
					return;
			} else {
				if (ClientVarSource.preferences.clans.getValue((byte) -128) == 0) {
					return;
				}
			}

			// Sounds from entities owned by someone other than the player or client.localOwnerId
			// are scaled by a percentage: 50 turns an opacity of 200 into 100, and the result is
			// clamped to 0 to 255.
			if (options.scaleValue * -29815701 != -1) {
				int ownerId = 0;

				if ((entity instanceof Actor))
					ownerId = ((Actor) entity).getOwnerId(-613163999);
				else if ((entity instanceof ActorEntity))
					ownerId = ((ActorEntity) entity).getOwnerId(-176757867);
				else if ((entity instanceof Projectile)) {
					ownerId = ((Projectile) entity).getOwnerId(76657051);
				}

				if ((0 != ownerId) && (ownerId != GameState.defaultInstance.getOwnerId(-613163999)) && (1720892177 * client.localOwnerId != ownerId)) {
					opacity = options.scaleValue * -29815701 * opacity / 100;

					if (opacity < 0)
						opacity = 0;
					else if (opacity > 255) {
						opacity = 255;
					}
				}

			}

			Bounds pos = entity.getTransform().position;

			// Subtracts 256 before the shift, so x = 1300 gives (1044 >> 9) = 2 and an offset of
			// 1024.
			int tileX = (int) pos.x - 256 >> 9;
			int tileZ = (int) pos.z - 256 >> 9;

			Bounds offset = new Bounds(tileX << 9, 0.0F, tileZ << 9);

			int alpha = entity.plane << 24;

			// Other entities' sounds use the primary attenuation, while the player's own play
			// without a position; the radius kind << 9 is also the distance createActor requires.
			spawnEffect(ExceptionWrapper.AREA_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), GameState.defaultInstance != entity ? SceneSwitcher.primary : SceneSwitcher.tertiary, 0.0F, kind << 9, offset, alpha, duration, 0, -1952237548);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ar(").append(')')
					.toString());
		}
	}

	/**
	 * Sets this manager as owner and appends to actors without checking for an existing entry.
	 */
	public void addActor(ComponentCache entry, int dummy) {
		try {
			entry.setOwner(this, 1902728431);

			this.actors.add(entry);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.g(").append(')')
					.toString());
		}
	}

	/**
	 * Same as setKbSpeed, inside the exception wrapper.
	 */
	public void setKbScale(int key, int value, int dummy) {
		try {
			FloatIntSorter value0 = IntFloatSorter.lookupEntry(key, -966435878);
			if (null != value0)
				value0.setTargetChecked(value * 1.5258789E-5F, 197564368);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.k(").append(')')
					.toString());
		}
	}

	/**
	 * Arguments map as follows: level is the stream key, key drives looping, value1 is the volume,
	 * value2 the channel, scaleX and scaleY the inner and outer radius, and alpha the rate. It
	 * returns null when not ready, without an owner, when out of range, or when the pool is full.
	 */
	public ComponentCache createActor(ExceptionWrapper wrapper, Object owner, int level, int key, int value1, int value2, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int tint, int alpha, boolean flag, int dummy)
	{
		try {
			if (!this.ready) {
				return null;
			}

			if (owner == null) {
				return null;
			}

			// Volume is clamped to 0 to 255 and later divided by 255, so 300 gives 1.0 and -5
			// gives 0.
			int clampedTint = Math.max(0, Math.min(value1, 255));
			int clampedAlpha = Math.max(0, alpha);

			// Positional sounds at or beyond their outer radius from viewCenter are refused here,
			// before any stream is loaded or pool slot taken.
			if ((mode != SceneSwitcher.tertiary) && (false == isWithinRange(this.viewCenter, pos, scaleY, -1478816815))) {
				return null;
			}

			// A rate of zero or below becomes 255, that is 1.0.
			if (clampedAlpha <= 0) {
				clampedAlpha = 255;
			}

			float tintF = clampedTint / 255.0F;
			float alphaF = clampedAlpha / 255.0F;

			PacketStream stream = getOrCreateEntry(level, flag, 1964788191);

			// May return null when no pooled instance is FREE and the pool is at maxActors.
			ComponentCache entry = createActorFromEntry(stream, 2059935308);

			if (null == entry) {
				return null;
			}

			entry.setOwner(owner, 840892648);

			entry.setChannel(value2, (byte) 9);

			// Tertiary mode keeps the instance non-positional; a mode other than the four handled
			// below sets position and radii but then turns positional playback off again.
			if (SceneSwitcher.tertiary != mode) {
				entry.setPositional(true, 1717240783);

				entry.setPosition(pos, 657691646);

				entry.setInnerRadius(scaleX, 2083636225);

				entry.setOuterRadius(scaleY, (byte) 31);

				if (SceneSwitcher.secondary == mode) {
					entry.setAttenuation(this.halfStyle, (byte) 104);
				}
				else if (mode == SceneSwitcher.quaternary) {
					entry.setAttenuation(this.zoomStyle, (byte) 96);
				}
				else if (mode == SceneSwitcher.primary) {
					entry.setAttenuation(this.normalStyle, (byte) 100);
				}
				else if (SceneSwitcher.quinary == mode) {
					entry.setAttenuation(this.wideStyle, (byte) 50);
				}
				else {
					entry.setPositional(false, 1717240783);
				}
			}

			entry.setVolume(tintF, 0, (byte) 3);

			// key 3 loops with count 2, key 1 plays once with 0, key 0 plays once with 0, and key
			// -1 loops with -1.
			entry.setLooping(key > 1 || key < 0, key > 0 ? key - 1 : key, -2125163621);

			entry.setRate(alphaF, 1554200286);

			// The category set here is what tick, activate and resetActive test to tell tracks and
			// overlay tracks from effects.
			entry.setCategory(wrapper, 16711680);

			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.a(").append(')')
					.toString());
		}
	}

	/**
	 * Creates a non-large instance owned by this manager; flags 0 starts it now, and any other
	 * value is passed to scheduleStart as a delay. It is listed in actors either way.
	 */
	public void spawnEffect(ExceptionWrapper wrapper, int value1, int value2, int value3, int tint, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int alpha, int duration, int flags, int priority)
	{
		try {
			if (!this.ready) {
				return;
			}

			ComponentCache entry = createActor(wrapper, this, value1, value2, value3, tint, mode, scaleX, scaleY, pos, alpha, duration, false, -1325549141);

			if (entry != null) {
				if (flags == 0) {
					entry.play((byte) 84);
				} else {
					entry.scheduleStart(flags, false, 1885677927);
				}

				addActor(entry, 353843930);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.v(").append(')')
					.toString());
		}
	}

	/**
	 * Preloads key as the next candidate track. An earlier hover track fades out at once and goes
	 * to actors so tick reclaims it; asking for the current key does nothing.
	 */
	public void selectTarget(int key, int value1, int dummy) {
		try {
			if (-2076906911 * this.activeKey == key) {
				return;
			}

			if (this.hoverActor != null) {
				this.hoverActor.fadeOut(0, 1847062131);

				addActor(this.hoverActor, 353843930);

				this.hoverActor = null;
			}

			// Non-positional, on the TRACKS channel at volume value1, rate 1.0, from the large
			// archive.
			ComponentCache entry = createActor(ExceptionWrapper.TRACK, this, key, 0, value1, LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);

			if (null != entry) {
				entry.preload(722782725);

				this.hoverActor = entry;
			}

			// Cleared even when no entry was created, so tick sends TRACK_STARTED for the new
			// hover track when it reaches READY.
			this.requestSent = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.an(").append(')')
					.toString());
		}
	}

	/**
	 * Reads the stored key back through its multiplier.
	 */
	public int getActiveKey(int dummy) {
		try {
			return this.activeKey * -2076906911;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.aj(").append(')')
					.toString());
		}
	}

	/**
	 * Fades listed tracks over 500 in list order and stops at the current one after sending
	 * TRACK_STOPPED for it; the current track is then forgotten either way.
	 */
	public void resetActive(int dummy) {
		try {
			for (ComponentCache entry : (List<ComponentCache>) this.actors) {
				ComponentCache obj = (ComponentCache) entry;

				if (obj.getCategory((byte) -75) != ExceptionWrapper.TRACK) {
					continue;
				}
				obj.fadeOut(500, 1847062131);

				if (obj.getStream((byte) -64).getId(2018054527) == this.activeKey * -2076906911) {
					sendActivation(this.activeKey * -2076906911, (byte) 12);

					break;
				}
			}

			this.activeActor = null;

			this.activeKey = -690567585;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.am(").append(')')
					.toString());
		}
	}

	/**
	 * Reads the stored level back through its multiplier.
	 */
	public int getCurrentLevel(int dummy) {
		try {
			return this.currentLevel * -1434983069;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ax(").append(')')
					.toString());
		}
	}

	/**
	 * Same decoding of sounds[level] as addLocationEffects, minus kind and the entity checks;
	 * plays without a position on the AREA_EFFECTS channel under the INTERFACE_EFFECT category.
	 */
	public void spawnRandomEffect(ObjectDefinition8 options, int level, int dummy) {
		try {
			if ((null == options) || (null == options.sounds) || (level >= options.sounds.length) || (options.sounds[level] == null)) {
				return;
			}

			int packed = options.sounds[level][0];

			int type = packed >> 8;

			int rotation = packed >> 5 & 0x7;

			if (options.sounds[level].length > 1) {
				int pick = (int) (Math.random() * options.sounds[level].length);

				if (pick > 0) {
					type = options.sounds[level][pick];
				}
			}

			int duration = 256;

			if ((null != options.recolorScale) && (null != options.textureScale)) {
				duration = (int) (options.recolorScale[level] + Math.random() * (options.textureScale[level] - options.recolorScale[level]));
			}

			int opacity = null == options.opacities ? 255 : options.opacities[level];

			spawnEffect(ExceptionWrapper.INTERFACE_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, duration, 0, -1952237548);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ag(").append(')')
					.toString());
		}
	}

	/**
	 * Same as showAt, inside the exception wrapper.
	 */
	public void showAtDefault(int key, int dummy) {
		try {
			showEffect(key, 255, (byte) 122);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ae(").append(')')
					.toString());
		}
	}

	/**
	 * Starts key as a non-positional track at the given volume.
	 */
	public void showEffect(int key, int volume, byte extra) {
		try {
			activate(key, volume, false, 0, 0, 0, 0, 0, (byte) 36);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ab(").append(')')
					.toString());
		}
	}

	/**
	 * Makes key the current track. A listed playing track with that key is adopted; otherwise
	 * earlier tracks fade out, the hover track is used when it holds key and is READY, and a new
	 * instance is created if not. The server is then told with TRACK_STARTED.
	 */
	public void activate(int key, int volume, boolean flag, int tag, int posX, int posZ, int innerRadius, int outerRadius, byte extra) {
		try {
			if (!this.ready) {
				return;
			}

			if (this.activeKey * -2076906911 == key) {
				return;
			}

			// Only the first playing track in actors is compared, so a playing match is reused
			// rather than restarted.
			ComponentCache found = findCategoryActor(108947556);

			if ((found != null) && (found.getStream((byte) 47).getId(2018054527) == key)) {
				this.activeActor = found;

				this.activeKey = (found.getStream((byte) 26).getId(2018054527) * 690567585);

				return;
			}

			boolean hadActive = false;

			// Runs only when a current key was set; every listed track fades over 2000, and
			// hadActive makes the new one start silent and fade in.
			if (this.activeKey * -2076906911 >= 0) {
				for (ComponentCache entry : (List<ComponentCache>) this.actors) {
					ComponentCache obj = (ComponentCache) entry;

					if (obj.getCategory((byte) 15) == ExceptionWrapper.TRACK) {
						obj.fadeOut(2000, 1847062131);

						hadActive = true;
					}
				}
			}

			this.activeActor = null;

			this.activeKey = -690567585;

			ComponentCache slot = null;

			if ((null != this.hoverActor) && (this.hoverActor.getStream((byte) -9) != null) && (this.hoverActor.getStream((byte) -2).getId(2018054527) == key) && (this.hoverActor.getState((byte) 74) == WidgetType.READY)) {
				slot = this.hoverActor;

				this.hoverActor = null;

				this.requestSent = false;
			}

			if (null == slot) {
				if (flag) {
					float fx = innerRadius;
					float fy = outerRadius;

					Bounds pos = new Bounds(posX, 0.0F, posZ);

					// With flag the track is positional at (posX, 0, posZ) with the given radii,
					// under the quinary attenuation; the current-level key goes on the KIND_ONE
					// channel instead of TRACKS.
					slot = createActor(ExceptionWrapper.TRACK, this, key, 0, hadActive ? 0 : volume, key == -1434983069 * this.currentLevel ? PackedFlag.KIND_ONE.encode((byte) 7) : LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.quinary, fx, fy, pos, tag, 255, true, -1325549141);
				}

				else slot = createActor(ExceptionWrapper.TRACK, this, key, 0, hadActive ? 0 : volume, this.currentLevel * -1434983069 == key ? PackedFlag.KIND_ONE.encode((byte) 7) : LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);
			}


			if (slot != null) {
				// Unlocked, it plays at once, fading to volume over 2000 when an earlier track
				// faded out. Locked, it is only preloaded when its state id is below READY's, and
				// tick starts it once the overlay ends.
				if (false == this.locked) {
					if (hadActive) {
						slot.setVolume(volume / 255.0F, 2000, (byte) 3);
					}

					slot.play((byte) 91);
				}
				else if (slot.getState((byte) 76).id * -809632313 < WidgetType.READY.id * -809632313) {
					slot.preload(722782725);
				}

				addActor(slot, 353843930);

				this.activeActor = slot;

				// Set only when an instance exists, so when creation fails no current track is
				// recorded.
				this.activeKey = (key * 690567585);

				if ((client.connection.cipher != null) && (SpriteAnimation.isValidType(320640379 * client.gameState, 623302606))) {
				OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STARTED, client.connection.cipher, (byte) 78);

				packet.buffer.writeInt(-2076906911 * this.activeKey, -1259262951);

				client.connection.send(packet, -548690741);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.aw(").append(')')
					.toString());
		}
	}

	/**
	 * Returns the first listed instance that is a track and PLAYING, in actors order, or null.
	 */
	ComponentCache findCategoryActor(int dummy) {
		try {
			for (ComponentCache entry : (List<ComponentCache>) this.actors) {
				ComponentCache obj = (ComponentCache) entry;

				if ((obj.getCategory((byte) -36) == ExceptionWrapper.TRACK) && 
						(obj.getState((byte) 96) == WidgetType.PLAYING)) {
					return obj;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ak(").append(')')
					.toString());
		}
	}

	/**
	 * Same steps as resetActive, without the exception wrapper.
	 */
	public void resetActiveState() {
		for (ComponentCache entry : (List<ComponentCache>) this.actors) {
			ComponentCache obj = (ComponentCache) entry;

			if (obj.getCategory((byte) 101) != ExceptionWrapper.TRACK) {
				continue;
			}
			obj.fadeOut(500, 1847062131);

			if (obj.getStream((byte) 60).getId(2018054527) == this.activeKey * -2076906911) {
				sendActivation(this.activeKey * -2076906911, (byte) -96);

				break;
			}
		}

		this.activeActor = null;

		this.activeKey = -690567585; }
	/**
	 * Same steps as createActorFromEntry, without the exception wrapper.
	 */
	ComponentCache findOrAddActor(PacketStream stream) {
		if (!this.ready) {
			return null;
		}

		int count = 0;

		for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
			ComponentCache obj = (ComponentCache) entry;

			count++;

			if (obj.getState((byte) 114) == WidgetType.FREE) {
				obj.assignSource(stream, -963769930);

				return obj;
			}
		}

		if (count >= 477968059 * this.maxActors) {
			return null;
		}

		ComponentCache created = stream.createInstance(-1481878809);

		this.queuedActors.add(created);

		return created; }
	/**
	 * Same as showAt.
	 */
	public void showDefault(int key) {
		showEffect(key, 255, (byte) 110);
	}

	/**
	 * Same rule as moveCamera.
	 */
	public void moveCameraB(int key, int value1, int value2) {
		int none = PackedFlag.NONE.encode((byte) 123);

		if ((IntFloatSorter.lookupEntry(key, -1443831447) == null) && ((none == value1) || (IntFloatSorter.lookupEntry(value1, -1517398) != null))) {
			LayoutDescriptor.sendEffect(key, value1 == none ? -1 : value1, value2 * 1.5258789E-5F, null, (byte) -15);
		}
	}

	/**
	 * Returns the list itself, not a copy made here.
	 */
	List getActors(int dummy) {
		try {
			return this.actors;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.n(").append(')').toString());
		}
	}

	/**
	 * Sends TRACK_STOPPED with key only while a cipher exists and the game state passes
	 * isValidType; otherwise the message is dropped, not queued.
	 */
	void sendActivation(int key, byte dummy) {
		try {
			if ((null != client.connection.cipher) && (SpriteAnimation.isValidType(320640379 * client.gameState, 1793623121))) {
				OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STOPPED, client.connection.cipher, (byte) 77);

				packet.buffer.writeInt(key, -850685551);

				client.connection.send(packet, -525998361);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.af(").append(')').toString());
		}
	}

	/**
	 * Same steps as getOrCreateEntry, without the exception wrapper.
	 */
	PacketStream getOrCreateEntryB(int key, boolean isLarge) {
		if (!this.ready) {
			return null;
		}

		PacketStream stream = findEntry(key, isLarge, (byte) 38);

		if (stream == null) {
			EntryFactory factory = new EntryFactory(this);

			stream = UrlDataLoader.createRenderer(isLarge ? OptionalAssets.archive : TaggedKey.archiveLoader, key, factory, isLarge, this.pageLoader, (byte) 31);

			if (isLarge)
				this.secondaryCache.put(key, stream);
			else {
				this.primaryCache.put(key, stream);
			}
		}

		return stream;
	}

	LinkedCache getMainCacheAlt() {
		return this.mainCache;
	}

	LinkedCache getMainCacheB() {
		return this.mainCache;
	}

	LinkedCache getSmallCacheB() {
		return this.smallCache;
	}

	/**
	 * Tests Bounds.difference(b, a).length() against range, and a length equal to range counts as
	 * out of range.
	 */
	boolean isWithinRange(Bounds a, Bounds b, float range, int dummy) {
		try {
			if (Bounds.difference(b, a).length() >= range) {
				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.p(").append(')').toString());
		}
	}

	Bounds getViewCenterB() {
		return this.viewCenter;
	}

	Bounds getViewCenterC() {
		return this.viewCenter;
	}

	/**
	 * Same as getCurrentLevel.
	 */
	public int getCurrentLevelB() {
		return this.currentLevel * -1434983069;
	}

	/**
	 * Same setup as setLimits without the exception wrapper; a second call also does nothing here.
	 */
	public void initializeB(int maxActorsValue, int cacheSize) {
		if (this.ready) {
			return;
		}

		this.maxActors = (-1361338765 * maxActorsValue);

		this.mainCache = new LinkedCache(cacheSize, 100);

		this.smallCache = new LinkedCache(10);

		this.pageLoader = new LinkedCache(cacheSize, 100);

		this.mainCache.setListenerChecked(new CacheEvictionListener(this), (byte) 1);

		SceneLoader2.installHandler(new ConfigStore(ConfigSources.DEFAULT), (byte) 111);

		setupLayout(-524993735);

		this.activeKey = -690567585;

		this.ready = true;
	}

	/**
	 * Same per-frame steps as tick, without the exception wrapper.
	 */
	public void tickB() {
		if (!this.ready) {
			return;
		}

		RenderEngine.flushFrame();

		if ((null != GameState.defaultInstance) && (GameState.defaultInstance.getTransform() != null)) {
			if (this.viewCenter == null) {
				this.viewCenter = new Bounds();
			}
			this.viewCenter.x = GameState.defaultInstance.getTransform().position.x;
			this.viewCenter.y = 0.0F;
			this.viewCenter.z = GameState.defaultInstance.getTransform().position.z;
		}

		for (PacketStream stream : (Collection<PacketStream>) this.primaryCache.values()) {
			stream.update(1361550857);
		}

		for (PacketStream stream : (Collection<PacketStream>) this.secondaryCache.values()) {
			stream.update(1361550857);
		}

		for (PacketStream stream : (List<PacketStream>) this.expiredEntries) {
			if (stream.isStreamed((byte) 30)) {
				this.secondaryCache.remove(Integer.valueOf(stream.getId(2018054527)));
			} else {
				this.primaryCache.remove(Integer.valueOf(stream.getId(2018054527)));
			}
		}

		this.expiredEntries.clear();

		if ((null != this.hoverActor) && (this.hoverActor.getState((byte) 96) == WidgetType.READY) && (!this.requestSent) && (client.connection.cipher != null)) {
			if (SpriteAnimation.isValidType(client.gameState * 320640379, -512514280)) {
				OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STARTED, client.connection.cipher, (byte) 78);

				packet.buffer.writeInt(this.hoverActor.getStream((byte) 59).getId(2018054527), 340227298);

				client.connection.send(packet, -1020847508);

				this.requestSent = true;
			}
		}

		for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
			ComponentCache obj = (ComponentCache) entry;

			obj.updateState(-2045824845);

			obj.updateOutput(-554585821);

			WidgetType type = obj.getState((byte) 68);

			if (obj.getManager(-760312427) == this) {
				if ((WidgetType.PAUSED == type) || (WidgetType.STOPPED == type)) {
					if ((obj.getCategory((byte) 95) != ExceptionWrapper.TRACK) && (obj.getCategory((byte) 59) != ExceptionWrapper.OVERLAY_TRACK)) {
						for (Integer integer : (Set<Integer>) this.groups.keySet()) {
							int groupId = integer.intValue();

							StateGroup group = (StateGroup) this.groups.get(groupId);

							if (group.getMembers(1282833135).contains(obj)) {
								group.remove(obj, 542493276);

								break;
							}
						}

						obj.release(293756297);

						this.actors.remove(obj);

						continue;
					}

					if (obj == this.hoverActor) {
						this.requestSent = false;

						this.hoverActor = null;

						obj.release(-1259289224);

						this.actors.remove(obj);

						continue;
					}

					int entryKey = obj.getStream((byte) 51).getId(2018054527);

					boolean busy = computeFactor(LayerType.TRACKS.getFlagBitsWithArg(1807998234), (byte) 13) > 0.0F;

					if ((false == this.locked) && (busy)) {
						if (entryKey == -2076906911 * this.activeKey) {
							sendActivation(entryKey, (byte) -28);

							this.activeKey = -690567585;
						}

						obj.release(1919873338);

						this.actors.remove(obj);

						continue;
					}

					if (-2028802775 * this.selectedIndex == entryKey) {
						this.selectedIndex = 786663;

						this.locked = false;

						obj.release(834009279);

						this.actors.remove(obj);

						for (ComponentCache other : (List<ComponentCache>) this.queuedActors) {
							if (other.getCategory((byte) 0) == ExceptionWrapper.TRACK) {
								int otherKey = other.getStream((byte) -7).getId(2018054527);

								if (((this.activeKey * -2076906911 == otherKey) && (other.getState((byte) 35) == WidgetType.PAUSED)) || (other.getState((byte) 117) == WidgetType.LOADING) || (other.getState((byte) 86) == WidgetType.LOADED) || (other.getState((byte) 51) == WidgetType.READY)) {
									if (other.getState((byte) 54) == WidgetType.PAUSED)
										other.resume(-1314749907);
									else {
										other.play((byte) 80);
									}
									break;
								}
							}
						}

						continue;
					}

					if (!busy) {
						if ((false == this.locked) || (-2076906911 * this.activeKey != entryKey)) {
							obj.release(-388189869);

							this.actors.remove(obj);
						}

						if ((false == this.locked) && (entryKey == -2076906911 * this.activeKey)) {
							this.activeKey = -690567585;
							this.activeActor = null;
						}
					}
				} else {
					if ((obj.getState((byte) 34) != WidgetType.FADING) && 
							(obj.getChannel((byte) 69) == LayerType.TRACKS.getFlagBitsWithArg(1807998234)) && 
							(!(computeFactor(LayerType.TRACKS.getFlagBitsWithArg(1807998234), (byte) 85) > 0.0001F))) {
						obj.fadeOut(150, 1847062131);
					}
				}
			}
		}
	}

	/**
	 * Same as disposeSession.
	 */
	public void disposeSessionB() {
		if (null != RenderEngine.engine) {
			RenderEngine.engine.removeSlot(129613487);
			RenderEngine.engine = null;
		}
	}

	/**
	 * Returns the same list as getExpired.
	 */
	List getExpiredB() {
		return this.expiredEntries;
	}

	/**
	 * Same as disposeSession.
	 */
	public void disposeSessionC() {
		if (null != RenderEngine.engine) {
			RenderEngine.engine.removeSlot(461667009);
			RenderEngine.engine = null;
		}
	}

	/**
	 * Same as disposeSession.
	 */
	public void disposeSessionD() {
		if (null != RenderEngine.engine) {
			RenderEngine.engine.removeSlot(673471819);
			RenderEngine.engine = null;
		}
	}

	/**
	 * Same as addToGroup, without the exception wrapper.
	 */
	public void addToGroupB(ComponentCache entry, int groupId, int delay) {
		if (entry == null) {
			return;
		}

		StateGroup group = (StateGroup) this.groups.get(groupId);

		if (group == null) {
			group = new StateGroup(this);
			this.groups.put(groupId, group);
		}

		if (!group.contains(entry, -786681826)) {
			entry.scheduleStart(delay, true, 1774838097);
			group.add(entry, 351787968);
		}
	}

	/**
	 * Same as addToGroup, without the exception wrapper.
	 */
	public void addToGroupC(ComponentCache entry, int groupId, int delay) {
		if (entry == null) {
			return;
		}

		StateGroup group = (StateGroup) this.groups.get(groupId);

		if (group == null) {
			group = new StateGroup(this);
			this.groups.put(groupId, group);
		}

		if (!group.contains(entry, -786681826)) {
			entry.scheduleStart(delay, true, 2043125104);
			group.add(entry, -595713910);
		}
	}

	/**
	 * Same as activateGroup, without the exception wrapper.
	 */
	public void activateGroupB(int groupId) {
		StateGroup group = (StateGroup) this.groups.get(groupId);

		if (null == group) {
			return;
		}

		for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
			ComponentCache obj = (ComponentCache) entry;

			if (!obj.isPlaying(-1579916732)) {
				obj.play((byte) 78);
			}
		}
	}

	/**
	 * Same steps as createActor, without the exception wrapper.
	 */
	public ComponentCache createActorB(ExceptionWrapper wrapper, Object owner, int level, int key, int value1, int value2, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int tint, int alpha, boolean flag)
	{
		if (!this.ready) {
			return null;
		}

		if (owner == null) {
			return null;
		}

		int clampedTint = Math.max(0, Math.min(value1, 255));
		int clampedAlpha = Math.max(0, alpha);

		if ((mode != SceneSwitcher.tertiary) && (false == isWithinRange(this.viewCenter, pos, scaleY, -2101772642))) {
			return null;
		}

		if (clampedAlpha <= 0) {
			clampedAlpha = 255;
		}

		float tintF = clampedTint / 255.0F;
		float alphaF = clampedAlpha / 255.0F;

		PacketStream stream = getOrCreateEntry(level, flag, 1874533378);

		ComponentCache entry = createActorFromEntry(stream, 2059935308);

		if (null == entry) {
			return null;
		}

		entry.setOwner(owner, 836776919);

		entry.setChannel(value2, (byte) 29);

		if (SceneSwitcher.tertiary != mode) {
			entry.setPositional(true, 1717240783);

			entry.setPosition(pos, 657691646);

			entry.setInnerRadius(scaleX, 1938822062);

			entry.setOuterRadius(scaleY, (byte) 127);

			if (SceneSwitcher.secondary == mode) {
				entry.setAttenuation(this.halfStyle, (byte) 29);
			}
			else if (mode == SceneSwitcher.quaternary) {
				entry.setAttenuation(this.zoomStyle, (byte) 33);
			}
			else if (mode == SceneSwitcher.primary) {
				entry.setAttenuation(this.normalStyle, (byte) 53);
			}
			else if (SceneSwitcher.quinary == mode) {
				entry.setAttenuation(this.wideStyle, (byte) 56);
			}
			else {
				entry.setPositional(false, 1717240783);
			}
		}

		entry.setVolume(tintF, 0, (byte) 3);

		entry.setLooping(key > 1 || key < 0, key > 0 ? key - 1 : key, -2125163621);

		entry.setRate(alphaF, 1025793883);

		entry.setCategory(wrapper, 16711680);

		return entry;
	}

	/**
	 * Same as refreshGroup.
	 */
	public void refreshGroupB(int groupId) {
		StateGroup group = (StateGroup) this.groups.get(groupId);

		if (group == null) {
			return;
		}

		for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
			ComponentCache obj = (ComponentCache) entry;

			obj.preload(722782725);
		}
	}

	/**
	 * Same as refreshGroup.
	 */
	public void refreshGroupC(int groupId) {
		StateGroup group = (StateGroup) this.groups.get(groupId);

		if (group == null) {
			return;
		}

		for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
			ComponentCache obj = (ComponentCache) entry;

			obj.preload(722782725);
		}
	}

	/**
	 * Registers the same nodes, in the same order, as setupLayout.
	 */
	void setupLayoutB() {
		ColorChannelProvider channelProvider = new ColorChannelProvider(this);
		ColorSource colorSource = new ColorSource(this);
		ColourChannelSource colourSource = new ColourChannelSource(this);
		RatioSource ratioSource = new RatioSource(this);
		AlphaChannelSource alphaSource = new AlphaChannelSource(this);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_THREE.encode((byte) 92), PackedFlag.NONE.encode((byte) 48), 0.2F, channelProvider, (byte) -8);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_FOUR.encode((byte) 25), PackedFlag.NONE.encode((byte) 4), 1.0F, colorSource, (byte) 24);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_ONE.encode((byte) 75), PackedFlag.NONE.encode((byte) 12), 1.0F, colourSource, (byte) -17);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_ZERO.encode((byte) 102), PackedFlag.NONE.encode((byte) 32), 0.8F, ratioSource, (byte) -14);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_FIVE.encode((byte) 19), PackedFlag.NONE.encode((byte) 50), 1.0F, alphaSource, (byte) -33);

		LayoutDescriptor.sendEffect(LayerType.TRACKS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FOUR.encode((byte) 42), 1.0F, null, (byte) 11);

		LayoutDescriptor.sendEffect(LayerType.AMBIENCE.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FIVE.encode((byte) 87), 1.0F, null, (byte) -44);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 64), 1.0F, null, (byte) 34);

		LayoutDescriptor.sendEffect(LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 8), 1.0F, null, (byte) -23);

		LayoutDescriptor.sendEffect(LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 114), 1.0F, null, (byte) -25);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS_EXTRA.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 75), 1.0F, null, (byte) -4);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS_MISC.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 43), 1.0F, null, (byte) -43);

		LayoutDescriptor.sendEffect(LayerType.NESTED.getFlagBitsWithArg(1807998234), PackedFlag.KIND_ZERO.encode((byte) 33), 1.0F, null, (byte) -23);

		LayoutDescriptor.sendEffect(LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) -46);

		LayoutDescriptor.sendEffect(LayerType.NESTED_SECOND.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) -101);

		IntFloatSorter.lookupEntry(LayerType.TRACKS.getFlagBitsWithArg(1807998234), -6077919).setTargetChecked(0.75F, -911295152);
	}

	/**
	 * Registers the same nodes, in the same order, as setupLayout.
	 */
	void setupLayoutC() {
		ColorChannelProvider channelProvider = new ColorChannelProvider(this);
		ColorSource colorSource = new ColorSource(this);
		ColourChannelSource colourSource = new ColourChannelSource(this);
		RatioSource ratioSource = new RatioSource(this);
		AlphaChannelSource alphaSource = new AlphaChannelSource(this);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_THREE.encode((byte) 25), PackedFlag.NONE.encode((byte) 92), 0.2F, channelProvider, (byte) 6);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_FOUR.encode((byte) 32), PackedFlag.NONE.encode((byte) 24), 1.0F, colorSource, (byte) 84);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_ONE.encode((byte) 2), PackedFlag.NONE.encode((byte) 59), 1.0F, colourSource, (byte) 74);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_ZERO.encode((byte) 98), PackedFlag.NONE.encode((byte) 57), 0.8F, ratioSource, (byte) 8);

		LayoutDescriptor.sendEffect(PackedFlag.KIND_FIVE.encode((byte) 23), PackedFlag.NONE.encode((byte) 5), 1.0F, alphaSource, (byte) -54);

		LayoutDescriptor.sendEffect(LayerType.TRACKS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FOUR.encode((byte) 114), 1.0F, null, (byte) 92);

		LayoutDescriptor.sendEffect(LayerType.AMBIENCE.getFlagBitsWithArg(1807998234), PackedFlag.KIND_FIVE.encode((byte) 29), 1.0F, null, (byte) -23);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 14), 1.0F, null, (byte) -14);

		LayoutDescriptor.sendEffect(LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 40), 1.0F, null, (byte) -1);

		LayoutDescriptor.sendEffect(LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 24), 1.0F, null, (byte) -2);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS_EXTRA.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 59), 1.0F, null, (byte) -40);

		LayoutDescriptor.sendEffect(LayerType.EFFECTS_MISC.getFlagBitsWithArg(1807998234), PackedFlag.KIND_THREE.encode((byte) 124), 1.0F, null, (byte) 15);

		LayoutDescriptor.sendEffect(LayerType.NESTED.getFlagBitsWithArg(1807998234), PackedFlag.KIND_ZERO.encode((byte) 101), 1.0F, null, (byte) 6);

		LayoutDescriptor.sendEffect(LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) -34);

		LayoutDescriptor.sendEffect(LayerType.NESTED_SECOND.getFlagBitsWithArg(1807998234), LayerType.NESTED.getFlagBitsWithArg(1807998234), 1.0F, null, (byte) -86);

		IntFloatSorter.lookupEntry(LayerType.TRACKS.getFlagBitsWithArg(1807998234), -1931036816).setTargetChecked(0.75F, -1938111221);
	}

	/**
	 * Returns the same list as getExpired.
	 */
	List getExpiredC() {
		return this.expiredEntries;
	}

	/**
	 * Same rule as moveCamera.
	 */
	public void moveCameraC(int key, int value1, int value2) {
		int none = PackedFlag.NONE.encode((byte) 70);

		if ((IntFloatSorter.lookupEntry(key, 476029710) == null) && ((none == value1) || (IntFloatSorter.lookupEntry(value1, 1414727355) != null))) {
			LayoutDescriptor.sendEffect(key, value1 == none ? -1 : value1, value2 * 1.5258789E-5F, null, (byte) 67);
		}
	}

	/**
	 * Same rule as moveCamera.
	 */
	public void moveCameraD(int key, int value1, int value2) {
		int none = PackedFlag.NONE.encode((byte) 89);

		if ((IntFloatSorter.lookupEntry(key, -2105245072) == null) && ((none == value1) || (IntFloatSorter.lookupEntry(value1, -834128205) != null))) {
			LayoutDescriptor.sendEffect(key, value1 == none ? -1 : value1, value2 * 1.5258789E-5F, null, (byte) -29);
		}
	}

	/**
	 * Returns the same list as getExpired.
	 */
	List getExpiredD() {
		return this.expiredEntries;
	}

	/**
	 * Same as setKbSpeed.
	 */
	public void setKbSpeedB(int key, int value) {
		FloatIntSorter value0 = IntFloatSorter.lookupEntry(key, -843495585);
		if (null != value0) {
			value0.setTargetChecked(value * 1.5258789E-5F, 197564368);
		}
	}

	/**
	 * Same chain product as computeFactor.
	 */
	float computeFactorB(int key) {
		FloatIntSorter value = IntFloatSorter.lookupEntry(key, -1994188664);
		float factor = 1.0F;
		while (null != value) {
			factor *= value.getCurrentValue(-235045612);
			value = value.getNext(-245766887);
		}
		return factor;
	}

	/**
	 * Same as damageMatching, without the exception wrapper.
	 */
	public void damageMatchingB(int key) {
		for (ComponentCache entry : (List<ComponentCache>) this.actors) {
			ComponentCache obj = (ComponentCache) entry;

			if (SampleFormat.areConnected(obj.getChannel((byte) -30), key, (byte) 0)) {
				obj.fadeOut(50, 1847062131);
			}
		}
	}

	/**
	 * Loads the stream for each id ahead of use; a null array does nothing, and loadObject skips
	 * negative ids.
	 */
	void loadObjectsB(int[] ids) {
		if (!this.ready) {
			return;
		}

		if (null == ids) {
			return;
		}

		for (int index = 0; index < ids.length; index++) {
			loadObject(ids[index], 1973611078);
		}
	}

	/**
	 * Same as loadObjectsB.
	 */
	void loadObjectsC(int[] ids) {
		if (!this.ready) {
			return;
		}

		if (null == ids) {
			return;
		}

		for (int index = 0; index < ids.length; index++) {
			loadObject(ids[index], 1128258901);
		}
	}

	/**
	 * Same as loadObjectsB.
	 */
	void loadObjectsD(int[] ids) {
		if (!this.ready) {
			return;
		}

		if (null == ids) {
			return;
		}

		for (int index = 0; index < ids.length; index++) {
			loadObject(ids[index], 1896797922);
		}
	}

	/**
	 * Same steps as createActor, without the exception wrapper.
	 */
	public ComponentCache createActorC(ExceptionWrapper wrapper, Object owner, int level, int key, int value1, int value2, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int tint, int alpha, boolean flag)
	{
		if (!this.ready) {
			return null;
		}

		if (owner == null) {
			return null;
		}

		int clampedTint = Math.max(0, Math.min(value1, 255));
		int clampedAlpha = Math.max(0, alpha);

		if ((mode != SceneSwitcher.tertiary) && (false == isWithinRange(this.viewCenter, pos, scaleY, -1441815362))) {
			return null;
		}

		if (clampedAlpha <= 0) {
			clampedAlpha = 255;
		}

		float tintF = clampedTint / 255.0F;
		float alphaF = clampedAlpha / 255.0F;

		PacketStream stream = getOrCreateEntry(level, flag, -931587889);

		ComponentCache entry = createActorFromEntry(stream, 2059935308);

		if (null == entry) {
			return null;
		}

		entry.setOwner(owner, 2134776628);

		entry.setChannel(value2, (byte) -99);

		if (SceneSwitcher.tertiary != mode) {
			entry.setPositional(true, 1717240783);

			entry.setPosition(pos, 657691646);

			entry.setInnerRadius(scaleX, 2062843732);

			entry.setOuterRadius(scaleY, (byte) 72);

			if (SceneSwitcher.secondary == mode) {
				entry.setAttenuation(this.halfStyle, (byte) 101);
			}
			else if (mode == SceneSwitcher.quaternary) {
				entry.setAttenuation(this.zoomStyle, (byte) 17);
			}
			else if (mode == SceneSwitcher.primary) {
				entry.setAttenuation(this.normalStyle, (byte) 77);
			}
			else if (SceneSwitcher.quinary == mode) {
				entry.setAttenuation(this.wideStyle, (byte) 62);
			}
			else {
				entry.setPositional(false, 1717240783);
			}
		}

		entry.setVolume(tintF, 0, (byte) 3);

		entry.setLooping(key > 1 || key < 0, key > 0 ? key - 1 : key, -2125163621);

		entry.setRate(alphaF, -223233736);

		entry.setCategory(wrapper, 16711680);

		return entry;
	}

	/**
	 * Same as loadObject.
	 */
	public void loadObjectB(int key) {
		if (!this.ready) {
			return;
		}

		if (key < 0) {
			return;
		}

		getOrCreateEntry(key, false, 344373029);
	}

	/**
	 * Returns viewCenter, which stays null until tick has seen a player transform.
	 */
	Bounds getViewCenterB(int dummy) {
		try {
			return this.viewCenter;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.c(").append(')').toString());
		}
	}

	/**
	 * Same as loadObject.
	 */
	public void loadObjectC(int key) {
		if (!this.ready) {
			return;
		}

		if (key < 0) {
			return;
		}

		getOrCreateEntry(key, false, -1341020964);
	}

	/**
	 * Adds an instance to a group, creating the group on first use. A new member is scheduled with
	 * scheduleStart(delay, true); one already in the group keeps its earlier schedule, and a null
	 * entry is ignored.
	 */
	public void addToGroup(ComponentCache entry, int groupId, int delay, int dummy) {
		try {
			if (entry == null) {
				return;
			}

			StateGroup group = (StateGroup) this.groups.get(groupId);

			if (group == null) {
				group = new StateGroup(this);
				this.groups.put(groupId, group);
			}

			if (!group.contains(entry, -786681826)) {
				entry.scheduleStart(delay, true, 1707393430);
				group.add(entry, -1610477975);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.j(").append(')').toString());
		}
	}

	/**
	 * Builds the collections and the four attenuation objects; the caches and volume nodes only
	 * appear in setLimits, and ready stays false until then.
	 */
	public EffectManager() {
		try {
			this.queuedActors = new ArrayList<>();
			this.actors = new ArrayList<>();
			this.primaryCache = new HashMap<>();
			this.secondaryCache = new HashMap<>();
			this.expiredEntries = new ArrayList<>();
			this.groups = new HashMap<>();
			this.hoverActor = null;
			this.requestSent = false;
			this.normalStyle = new StereoPanner(this);
			this.halfStyle = new SoundPan(this);
			this.wideStyle = new WideAttenuation(this);
			this.zoomStyle = new ZoomAttenuation(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.<init>(").append(')').toString());
		}
	}

	/**
	 * Same steps as getOrCreateEntry.
	 */
	PacketStream getOrCreateEntryC(int key, boolean isLarge) {
		if (!this.ready) {
			return null;
		}

		PacketStream stream = findEntry(key, isLarge, (byte) 51);

		if (stream == null) {
			EntryFactory factory = new EntryFactory(this);

			stream = UrlDataLoader.createRenderer(isLarge ? OptionalAssets.archive : TaggedKey.archiveLoader, key, factory, isLarge, this.pageLoader, (byte) 31);

			if (isLarge)
				this.secondaryCache.put(key, stream);
			else {
				this.primaryCache.put(key, stream);
			}
		}

		return stream;
	}

	/**
	 * Same steps as createActorFromEntry.
	 */
	ComponentCache findOrAddActorB(PacketStream stream) {
		if (!this.ready) {
			return null;
		}

		int count = 0;

		for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
			ComponentCache obj = (ComponentCache) entry;

			count++;

			if (obj.getState((byte) 20) == WidgetType.FREE) {
				obj.assignSource(stream, -963769930);

				return obj;
			}
		}

		if (count >= 477968059 * this.maxActors) {
			return null;
		}

		ComponentCache created = stream.createInstance(1098387426);

		this.queuedActors.add(created);

		return created;
	}

	/**
	 * Same as spawnSelf, without the exception wrapper.
	 */
	public void spawnSelfB(int key, int value) {
		if (!this.ready) {
			return;
		}

		if (this.locked) {
			return;
		}

		if ((value == 0) || (-1 == key)) {
			return;
		}

		if ((false == this.locked) && (null != this.activeActor)) {
			this.activeActor.pause(1893382726);
		}

		ComponentCache entry = createActor(ExceptionWrapper.OVERLAY_TRACK, this, key, 0, value, LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);

		if (null != entry) {
			entry.play((byte) 103);

			addActor(entry, 353843930);

			this.locked = true;

			this.selectedIndex = (-786663 * key);
		}
	}

	/**
	 * Same steps as createActorFromEntry.
	 */
	ComponentCache findOrAddActorC(PacketStream stream) {
		if (!this.ready) {
			return null;
		}

		int count = 0;

		for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
			ComponentCache obj = (ComponentCache) entry;

			count++;

			if (obj.getState((byte) 89) == WidgetType.FREE) {
				obj.assignSource(stream, -963769930);

				return obj;
			}
		}

		if (count >= 477968059 * this.maxActors) {
			return null;
		}

		ComponentCache created = stream.createInstance(-1695824203);

		this.queuedActors.add(created);

		return created;
	}

	/**
	 * Same as addActor.
	 */
	public void addActorB(ComponentCache entry) {
		entry.setOwner(this, 1964737492);

		this.actors.add(entry);
	}

	/**
	 * Same as addActor.
	 */
	public void addActorC(ComponentCache entry) {
		entry.setOwner(this, 933400517);

		this.actors.add(entry);
	}

	/**
	 * Same as addActor.
	 */
	public void addActorD(ComponentCache entry) {
		entry.setOwner(this, 1968009608);

		this.actors.add(entry);
	}

	/**
	 * Same test as isWithinRange.
	 */
	boolean isWithinRangeB(Bounds a, Bounds b, float range) {
		if (Bounds.difference(b, a).length() >= range) {
			return false;
		}

		return true;
	}

	/**
	 * Same test as isWithinRange.
	 */
	boolean isWithinRangeC(Bounds a, Bounds b, float range) {
		if (Bounds.difference(b, a).length() >= range) {
			return false;
		}

		return true;
	}

	/**
	 * Same as loadObject.
	 */
	public void loadObjectD(int key) {
		if (!this.ready) {
			return;
		}

		if (key < 0) {
			return;
		}

		getOrCreateEntry(key, false, -1804976502);
	}

	/**
	 * Same steps as createActor, without the exception wrapper.
	 */
	public ComponentCache createActorD(ExceptionWrapper wrapper, Object owner, int level, int key, int value1, int value2, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int tint, int alpha, boolean flag)
	{
		if (!this.ready) {
			return null;
		}

		if (owner == null) {
			return null;
		}

		int clampedTint = Math.max(0, Math.min(value1, 255));
		int clampedAlpha = Math.max(0, alpha);

		if ((mode != SceneSwitcher.tertiary) && (false == isWithinRange(this.viewCenter, pos, scaleY, -1084870905))) {
			return null;
		}

		if (clampedAlpha <= 0) {
			clampedAlpha = 255;
		}

		float tintF = clampedTint / 255.0F;
		float alphaF = clampedAlpha / 255.0F;

		PacketStream stream = getOrCreateEntry(level, flag, -136255145);

		ComponentCache entry = createActorFromEntry(stream, 2059935308);

		if (null == entry) {
			return null;
		}

		entry.setOwner(owner, 1847558235);

		entry.setChannel(value2, (byte) 74);

		if (SceneSwitcher.tertiary != mode) {
			entry.setPositional(true, 1717240783);

			entry.setPosition(pos, 657691646);

			entry.setInnerRadius(scaleX, 1898314796);

			entry.setOuterRadius(scaleY, (byte) 81);

			if (SceneSwitcher.secondary == mode) {
				entry.setAttenuation(this.halfStyle, (byte) 123);
			}
			else if (mode == SceneSwitcher.quaternary) {
				entry.setAttenuation(this.zoomStyle, (byte) 21);
			}
			else if (mode == SceneSwitcher.primary) {
				entry.setAttenuation(this.normalStyle, (byte) 30);
			}
			else if (SceneSwitcher.quinary == mode) {
				entry.setAttenuation(this.wideStyle, (byte) 121);
			}
			else {
				entry.setPositional(false, 1717240783);
			}
		}

		entry.setVolume(tintF, 0, (byte) 3);

		entry.setLooping(key > 1 || key < 0, key > 0 ? key - 1 : key, -2125163621);

		entry.setRate(alphaF, 634716728);

		entry.setCategory(wrapper, 16711680);

		return entry;
	}

	/**
	 * Hands out the first FREE pooled instance, pointed at the new stream. Otherwise it makes a
	 * new instance unless the pool already holds maxActors: with a cap of 32 and all 32 busy it
	 * returns null. New instances join queuedActors, where tick sees them from the next frame on.
	 */
	ComponentCache createActorFromEntry(PacketStream stream, int dummy) {
		try {
			if (!this.ready) {
				return null;
			}

			int count = 0;

			for (ComponentCache entry : (List<ComponentCache>) this.queuedActors) {
				ComponentCache obj = (ComponentCache) entry;

				count++;

				if (obj.getState((byte) 66) == WidgetType.FREE) {
					obj.assignSource(stream, -963769930);

					return obj;
				}
			}

			if (count >= 477968059 * this.maxActors) {
				return null;
			}

			ComponentCache created = stream.createInstance(1723470361);

			this.queuedActors.add(created);

			return created;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.l(").append(')').toString());
		}
	}

	/**
	 * Same as loadObjectsB, inside the exception wrapper.
	 */
	void loadObjects(int[] ids, int dummy) {
		try {
			if (!this.ready) {
				return;
			}

			if (null == ids) {
				return;
			}

			for (int index = 0; index < ids.length; index++) {
				loadObject(ids[index], 1781380567);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.m(").append(')').toString());
		}
	}

	/**
	 * Same as spawnEffect, without the exception wrapper.
	 */
	public void spawnEffectB(ExceptionWrapper wrapper, int value1, int value2, int value3, int tint, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int alpha, int duration, int flags)
	{
		if (!this.ready) {
			return;
		}

		ComponentCache entry = createActor(wrapper, this, value1, value2, value3, tint, mode, scaleX, scaleY, pos, alpha, duration, false, -1325549141);

		if (entry != null) {
			if (flags == 0) {
				entry.play((byte) 69);
			} else {
				entry.scheduleStart(flags, false, 2039384025);
			}

			addActor(entry, 353843930);
		}
	}

	/**
	 * Same as spawnEffect, without the exception wrapper.
	 */
	public void spawnEffectC(ExceptionWrapper wrapper, int value1, int value2, int value3, int tint, SceneSwitcher mode, float scaleX, float scaleY, Bounds pos, int alpha, int duration, int flags)
	{
		if (!this.ready) {
			return;
		}

		ComponentCache entry = createActor(wrapper, this, value1, value2, value3, tint, mode, scaleX, scaleY, pos, alpha, duration, false, -1325549141);

		if (entry != null) {
			if (flags == 0) {
				entry.play((byte) 112);
			} else {
				entry.scheduleStart(flags, false, 1967892859);
			}

			addActor(entry, 353843930);
		}
	}

	/**
	 * Same as selectTarget, without the exception wrapper.
	 */
	public void selectTargetB(int key, int value1) {
		if (-2076906911 * this.activeKey == key) {
			return;
		}

		if (this.hoverActor != null) {
			this.hoverActor.fadeOut(0, 1847062131);

			addActor(this.hoverActor, 353843930);

			this.hoverActor = null;
		}

		ComponentCache entry = createActor(ExceptionWrapper.TRACK, this, key, 0, value1, LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);

		if (null != entry) {
			entry.preload(722782725);

			this.hoverActor = entry;
		}

		this.requestSent = false;
	}

	/**
	 * Same as setCurrentLevel.
	 */
	public void setCurrentLevelB(int level) {
		this.currentLevel = (level * -1279212469);
	}

	/**
	 * Same as showAt.
	 */
	public void showDefaultB(int key) {
		showEffect(key, 255, (byte) 118);
	}

	/**
	 * Same as getCurrentLevel.
	 */
	public int getCurrentLevelC() {
		return this.currentLevel * -1434983069;
	}

	/**
	 * Same as getCurrentLevel.
	 */
	public int getCurrentLevelD() {
		return this.currentLevel * -1434983069;
	}

	/**
	 * Same as getCurrentLevel.
	 */
	public int getCurrentLevelE() {
		return this.currentLevel * -1434983069;
	}

	/**
	 * Same as sendActivation.
	 */
	void sendActivationB(int key) {
		if ((null != client.connection.cipher) && (SpriteAnimation.isValidType(320640379 * client.gameState, -1063080845))) {
			OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STOPPED, client.connection.cipher, (byte) 28);

			packet.buffer.writeInt(key, 449065781);

			client.connection.send(packet, 1806943737);
		}
	}

	/**
	 * Same as sendActivation.
	 */
	void sendActivationC(int key) {
		if ((null != client.connection.cipher) && (SpriteAnimation.isValidType(320640379 * client.gameState, 749391841))) {
			OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STOPPED, client.connection.cipher, (byte) 116);

			packet.buffer.writeInt(key, -20676371);

			client.connection.send(packet, -1705051752);
		}
	}

	/**
	 * Same as sendActivation.
	 */
	void sendActivationD(int key) {
		if ((null != client.connection.cipher) && (SpriteAnimation.isValidType(320640379 * client.gameState, 105378381))) {
			OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STOPPED, client.connection.cipher, (byte) 97);

			packet.buffer.writeInt(key, -37379043);

			client.connection.send(packet, -1633963874);
		}
	}

	/**
	 * Same as sendActivation.
	 */
	void sendActivationE(int key) {
		if ((null != client.connection.cipher) && (SpriteAnimation.isValidType(320640379 * client.gameState, -872983782))) {
			OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STOPPED, client.connection.cipher, (byte) 74);

			packet.buffer.writeInt(key, -1840748385);

			client.connection.send(packet, -1912008937);
		}
	}

	/**
	 * Same as damageGroup, inside the exception wrapper.
	 */
	public void damageGroupB(int groupId, int dummy) {
		try {
			StateGroup group = (StateGroup) this.groups.get(groupId);
			if (group == null) {
				return;
			}

			for (ComponentCache entry : (List<ComponentCache>) group.getMembers(1282833135)) {
				ComponentCache obj = (ComponentCache) entry;

				obj.fadeOut(50, 1847062131);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.y(").append(')').toString());
		}
	}

	/**
	 * Same steps as getOrCreateEntry.
	 */
	PacketStream getOrCreateEntryD(int key, boolean isLarge) {
		if (!this.ready) {
			return null;
		}

		PacketStream stream = findEntry(key, isLarge, (byte) 53);

		if (stream == null) {
			EntryFactory factory = new EntryFactory(this);

			stream = UrlDataLoader.createRenderer(isLarge ? OptionalAssets.archive : TaggedKey.archiveLoader, key, factory, isLarge, this.pageLoader, (byte) 31);

			if (isLarge)
				this.secondaryCache.put(key, stream);
			else {
				this.primaryCache.put(key, stream);
			}
		}

		return stream;
	}

	/**
	 * Same as loadObject.
	 */
	public void loadObjectE(int key) {
		if (!this.ready) {
			return;
		}

		if (key < 0) {
			return;
		}

		getOrCreateEntry(key, false, 1167614389);
	}

	/**
	 * Same steps as activate, without the exception wrapper.
	 */
	public void activateB(int key, int volume, boolean flag, int tag, int posX, int posZ, int innerRadius, int outerRadius) {
		if (!this.ready) {
			return;
		}

		if (this.activeKey * -2076906911 == key) {
			return;
		}

		ComponentCache found = findCategoryActor(1314248531);

		if ((found != null) && (found.getStream((byte) 14).getId(2018054527) == key)) {
			this.activeActor = found;

			this.activeKey = (found.getStream((byte) -5).getId(2018054527) * 690567585);

			return;
		}

		boolean hadActive = false;

		if (this.activeKey * -2076906911 >= 0) {
			for (ComponentCache entry : (List<ComponentCache>) this.actors) {
				ComponentCache obj = (ComponentCache) entry;

				if (obj.getCategory((byte) 44) == ExceptionWrapper.TRACK) {
					obj.fadeOut(2000, 1847062131);

					hadActive = true;
				}
			}
		}

		this.activeActor = null;

		this.activeKey = -690567585;

		ComponentCache slot = null;

		if ((null != this.hoverActor) && (this.hoverActor.getStream((byte) -50) != null) && (this.hoverActor.getStream((byte) -29).getId(2018054527) == key) && (this.hoverActor.getState((byte) 62) == WidgetType.READY)) {
		slot = this.hoverActor;

		this.hoverActor = null;

		this.requestSent = false;
		}

		if (null == slot) {
			if (flag) {
				float fx = innerRadius;
				float fy = outerRadius;

				Bounds pos = new Bounds(posX, 0.0F, posZ);

				slot = createActor(ExceptionWrapper.TRACK, this, key, 0, hadActive ? 0 : volume, key == -1434983069 * this.currentLevel ? PackedFlag.KIND_ONE.encode((byte) 14) : LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.quinary, fx, fy, pos, tag, 255, true, -1325549141);
			}

			else slot = createActor(ExceptionWrapper.TRACK, this, key, 0, hadActive ? 0 : volume, this.currentLevel * -1434983069 == key ? PackedFlag.KIND_ONE.encode((byte) 35) : LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);
		}


		if (slot != null) {
			if (false == this.locked) {
				if (hadActive) {
					slot.setVolume(volume / 255.0F, 2000, (byte) 3);
				}

				slot.play((byte) 20);
			}
			else if (slot.getState((byte) 115).id * -809632313 < WidgetType.READY.id * -809632313) {
				slot.preload(722782725);
			}

			addActor(slot, 353843930);

			this.activeActor = slot;

			this.activeKey = (key * 690567585);

			if ((client.connection.cipher != null) && (SpriteAnimation.isValidType(320640379 * client.gameState, -2136700387))) {
				OutgoingPacket packet = Category.createBuffer(RequestType.TRACK_STARTED, client.connection.cipher, (byte) 80);

				packet.buffer.writeInt(-2076906911 * this.activeKey, -1954393925);

				client.connection.send(packet, -1704458818);
			} }
	}
	/**
	 * Same search as findCategoryActor.
	 */
	ComponentCache findCategoryActorB() {
		for (ComponentCache entry : (List<ComponentCache>) this.actors) {
			ComponentCache obj = (ComponentCache) entry;

			if ((obj.getCategory((byte) 61) == ExceptionWrapper.TRACK) && 
					(obj.getState((byte) 71) == WidgetType.PLAYING)) {
				return obj;
			}
		}

		return null; }
	/**
	 * Same search as findCategoryActor.
	 */
	ComponentCache findCategoryActorC() {
		for (ComponentCache entry : (List<ComponentCache>) this.actors) {
			ComponentCache obj = (ComponentCache) entry;

			if ((obj.getCategory((byte) -16) == ExceptionWrapper.TRACK) && 
					(obj.getState((byte) 22) == WidgetType.PLAYING)) {
				return obj;
			}
		}

		return null; }
	/**
	 * Same test as isWithinRange.
	 */
	boolean isWithinRangeD(Bounds a, Bounds b, float range) {
		if (Bounds.difference(b, a).length() >= range) {
			return false;
		}

		return true;
	}

	/**
	 * Plays key as an overlay track over the current one. It does nothing while locked, for value
	 * 0 or for key -1. The current track is paused, and the lock and selectedIndex are set only
	 * once an instance exists; tick undoes both when the overlay finishes.
	 */
	public void spawnSelf(int key, int value, int dummy) {
		try {
			if (!this.ready) {
				return;
			}

			if (this.locked) {
				return;
			}

			if ((value == 0) || (-1 == key)) {
				return;
			}

			if ((false == this.locked) && (null != this.activeActor)) {
				this.activeActor.pause(1546683492);
			}

			ComponentCache entry = createActor(ExceptionWrapper.OVERLAY_TRACK, this, key, 0, value, LayerType.TRACKS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 255, true, -1325549141);

			if (null != entry) {
				entry.play((byte) 72);

				addActor(entry, 353843930);

				this.locked = true;

				this.selectedIndex = (-786663 * key);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.av(").append(')')
					.toString());
		}
	}

	/**
	 * Same steps as addLocationEffects, without the exception wrapper.
	 */
	public void drawTerrainA(ObjectDefinition8 options, int level, Entity entity) {
		if ((options == null) || (options.sounds == null) || (level >= options.sounds.length) || (null == options.sounds[level])) {
			return;
		}

		if (GameState.defaultInstance.plane != entity.plane) {
			return;
		}

		if (!entity.hasVisibleTile((short) -1226)) {
			return;
		}

		int packed = options.sounds[level][0];

		int type = packed >> 8;

		int rotation = packed >> 5 & 0x7;

		int kind = packed & 0x1F;

		if (options.sounds[level].length > 1) {
			int pick = (int) (Math.random() * options.sounds[level].length);

			if (pick > 0) {
				type = options.sounds[level][pick];
			}
		}

		int duration = 256;

		if ((options.recolorScale != null) && (options.textureScale != null)) {
			duration = (int) (Math.random() * (options.textureScale[level] - options.recolorScale[level])) + options.recolorScale[level];
		}

		int opacity = null == options.opacities ? 255 : options.opacities[level];

		if (0 == kind) {
			if (entity == GameState.defaultInstance) {
				spawnEffect(ExceptionWrapper.LOCAL_EFFECT, type, rotation, opacity, LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, entity.plane, duration, 0, -1952237548);
			}

			return;
		}

		if (GameState.defaultInstance == entity) {
			if (ClientVarSource.preferences.firstMapData.getValue((byte) -86) == 0)
				return;
		} else {
			if (ClientVarSource.preferences.clans.getValue((byte) -60) == 0) {
				return;
			}
		}

		if (options.scaleValue * -29815701 != -1) {
			int ownerId = 0;

			if ((entity instanceof Actor))
				ownerId = ((Actor) entity).getOwnerId(-613163999);
			else if ((entity instanceof ActorEntity))
				ownerId = ((ActorEntity) entity).getOwnerId(246686751);
			else if ((entity instanceof Projectile)) {
				ownerId = ((Projectile) entity).getOwnerId(220415709);
			}

			if ((0 != ownerId) && (ownerId != GameState.defaultInstance.getOwnerId(-613163999)) && (1720892177 * client.localOwnerId != ownerId)) {
				opacity = options.scaleValue * -29815701 * opacity / 100;

				if (opacity < 0)
					opacity = 0;
				else if (opacity > 255) {
					opacity = 255;
				}
			}

		}

		Bounds pos = entity.getTransform().position;

		int tileX = (int) pos.x - 256 >> 9;
		int tileZ = (int) pos.z - 256 >> 9;

		Bounds offset = new Bounds(tileX << 9, 0.0F, tileZ << 9);

		int alpha = entity.plane << 24;

		spawnEffect(ExceptionWrapper.AREA_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), GameState.defaultInstance != entity ? SceneSwitcher.primary : SceneSwitcher.tertiary, 0.0F, kind << 9, offset, alpha, duration, 0, -1952237548);
	}

	/**
	 * Same steps as addLocationEffects, without the exception wrapper.
	 */
	public void drawTerrainB(ObjectDefinition8 options, int level, Entity entity) {
		if ((options == null) || (options.sounds == null) || (level >= options.sounds.length) || (null == options.sounds[level])) {
			return;
		}

		if (GameState.defaultInstance.plane != entity.plane) {
			return;
		}

		if (!entity.hasVisibleTile((short) -6896)) {
			return;
		}

		int packed = options.sounds[level][0];

		int type = packed >> 8;

		int rotation = packed >> 5 & 0x7;

		int kind = packed & 0x1F;

		if (options.sounds[level].length > 1) {
			int pick = (int) (Math.random() * options.sounds[level].length);

			if (pick > 0) {
				type = options.sounds[level][pick];
			}
		}

		int duration = 256;

		if ((options.recolorScale != null) && (options.textureScale != null)) {
			duration = (int) (Math.random() * (options.textureScale[level] - options.recolorScale[level])) + options.recolorScale[level];
		}

		int opacity = null == options.opacities ? 255 : options.opacities[level];

		if (0 == kind) {
			if (entity == GameState.defaultInstance) {
				spawnEffect(ExceptionWrapper.LOCAL_EFFECT, type, rotation, opacity, LayerType.LOCAL_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, entity.plane, duration, 0, -1952237548);
			}

			return;
		}

		if (GameState.defaultInstance == entity) {
			if (ClientVarSource.preferences.firstMapData.getValue((byte) -70) == 0)
				return;
		} else {
			if (ClientVarSource.preferences.clans.getValue((byte) 9) == 0) {
				return;
			}
		}

		if (options.scaleValue * -29815701 != -1) {
			int ownerId = 0;

			if ((entity instanceof Actor))
				ownerId = ((Actor) entity).getOwnerId(-613163999);
			else if ((entity instanceof ActorEntity))
				ownerId = ((ActorEntity) entity).getOwnerId(1687939406);
			else if ((entity instanceof Projectile)) {
				ownerId = ((Projectile) entity).getOwnerId(-1611707307);
			}

			if ((0 != ownerId) && (ownerId != GameState.defaultInstance.getOwnerId(-613163999)) && (1720892177 * client.localOwnerId != ownerId)) {
				opacity = options.scaleValue * -29815701 * opacity / 100;

				if (opacity < 0)
					opacity = 0;
				else if (opacity > 255) {
					opacity = 255;
				}
			}

		}

		Bounds pos = entity.getTransform().position;

		int tileX = (int) pos.x - 256 >> 9;
		int tileZ = (int) pos.z - 256 >> 9;

		Bounds offset = new Bounds(tileX << 9, 0.0F, tileZ << 9);

		int alpha = entity.plane << 24;

		spawnEffect(ExceptionWrapper.AREA_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), GameState.defaultInstance != entity ? SceneSwitcher.primary : SceneSwitcher.tertiary, 0.0F, kind << 9, offset, alpha, duration, 0, -1952237548);
	}

	/**
	 * Same steps as spawnRandomEffect, without the exception wrapper.
	 */
	public void spawnTerrainEffect(ObjectDefinition8 options, int level) {
		if ((null == options) || (null == options.sounds) || (level >= options.sounds.length) || (options.sounds[level] == null)) {
			return;
		}

		int packed = options.sounds[level][0];

		int type = packed >> 8;

		int rotation = packed >> 5 & 0x7;

		if (options.sounds[level].length > 1) {
			int pick = (int) (Math.random() * options.sounds[level].length);

			if (pick > 0) {
				type = options.sounds[level][pick];
			}
		}

		int duration = 256;

		if ((null != options.recolorScale) && (null != options.textureScale)) {
			duration = (int) (options.recolorScale[level] + Math.random() * (options.textureScale[level] - options.recolorScale[level]));
		}

		int opacity = null == options.opacities ? 255 : options.opacities[level];

		spawnEffect(ExceptionWrapper.INTERFACE_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, duration, 0, -1952237548);
	}

	/**
	 * Same steps as spawnRandomEffect, without the exception wrapper.
	 */
	public void spawnTerrainEffectB(ObjectDefinition8 options, int level) {
		if ((null == options) || (null == options.sounds) || (level >= options.sounds.length) || (options.sounds[level] == null)) {
			return;
		}

		int packed = options.sounds[level][0];

		int type = packed >> 8;

		int rotation = packed >> 5 & 0x7;

		if (options.sounds[level].length > 1) {
			int pick = (int) (Math.random() * options.sounds[level].length);

			if (pick > 0) {
				type = options.sounds[level][pick];
			}
		}

		int duration = 256;

		if ((null != options.recolorScale) && (null != options.textureScale)) {
			duration = (int) (options.recolorScale[level] + Math.random() * (options.textureScale[level] - options.recolorScale[level]));
		}

		int opacity = null == options.opacities ? 255 : options.opacities[level];

		spawnEffect(ExceptionWrapper.INTERFACE_EFFECT, type, rotation, opacity, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, duration, 0, -1952237548);
	}

	/**
	 * Takes readyList when frame.dirty is set and pendingList otherwise, and passes that state's
	 * region and file with the frame to ResourceSlot.popVelocity.
	 */
	static final void renderFrame(ScriptFrame frame, int dummy) {
		try {
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
			ResourceSlot.popVelocity(state.currentRegion, state.currentFile, frame, (byte) -116);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.em(").append(')')
					.toString());
		}
	}

	static final void pushStackValue(ScriptFrame frame, int dummy) {
		try {
			// The two adjustments of objectCount cancel, so offsetX, times -128705519, lands one
			// slot below the count held on entry, after the definition for the first slot read has
			// been looked up.
			ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[((frame.objectCount -= -713281601) * 362790975)], -897853774);

			frame.flags[((frame.objectCount -= 713281601) * 362790975 - 1)] = (-128705519 * definition.offsetX);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.rx(").append(')')
					.toString());
		}
	}

	static final void storeWorldKey(ScriptFrame frame, int dummy) {
		try {
			// Reads one value from frame.flags and stores it in ClientFlags.scrollOffset
			// multiplied by -1886096637.
			ClientFlags.scrollOffset = (frame.flags[((frame.objectCount -= -713281601) * 362790975)] * -1886096637);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.ait(").append(')')
					.toString());
		}
	}

	static final void setZoomFlag(ScriptFrame frame, byte dummy) {
		try {
			// Any nonzero value means true; the operand is consumed even when the early return
			// below is taken.
			boolean flag = frame.flags[((frame.objectCount -= -713281601) * 362790975)] != 0;

			// PlayerRegistry.defaultInstance is the local player, as everywhere in this file; its zoom is its appearance (definition), the one member of the shape of setEnabled(boolean, short) an actor holds: setMirroredChecked.
			if (null == GameState.defaultInstance.definition) {
				return;
			}

			GameState.defaultInstance.definition.setMirroredChecked(flag, (short) -129);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fj.bd(").append(')')
					.toString());
		}
	}
}
