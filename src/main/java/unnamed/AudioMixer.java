package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AudioMixer extends ByteCodec {

	volatile boolean stopped;
	Thread loaderThread;
	Thread mixerThread;
	Runnable loaderTask;
	Runnable mixerTask;
	SpriteRegistry controller;
	List mixers;
	static final float DEFAULT_FILTER_Q = 2.0F;
	HashMap channelMap;

	public AudioMixer(ConfigStore config) {
		try {
			stopped = false;
			mixers = new ArrayList();
			mixerTask = new ObjectUpdateTask(this);
			loaderTask = new ReflectionLoader(this);
			controller = new SpriteRegistry(this);
			channelMap = new HashMap();

			for(final ModeFlag flag : (Set<ModeFlag>) config.defaultValues.keySet()) {
				SoundPlayer[] players = new SoundPlayer[((Integer) config.defaultValues.get(flag)).intValue()];
				this.channelMap.put(flag, players);
			}

			for(final ModeFlag flag : (Set<ModeFlag>) this.channelMap.keySet()) {
				final SoundPlayer[] players = (SoundPlayer[]) this.channelMap.get(flag);
				for(int i = 0; i < players.length; ++i) {
					final StreamDecoder decoder = new VorbisDecoder(DEFAULT_FILTER_Q);
					decoder.setTarget(0, SampleFormat.SIGNED_16, OutputMode.INSTANCE, 2);
					players[i] = new SoundPlayer(flag, 8192, 3, decoder, this);
				}
			}

			final AudioMixer2 mixer1 = new AudioMixer2(this, 44100.0F, 32768);
			final AudioMixer2 mixer2 = new AudioMixer2(this, 22050.0F, 16384);
			this.mixers.add(mixer1);
			this.mixers.add(mixer2);
			this.loaderThread = new Thread(this.loaderTask);
			this.mixerThread = new Thread(this.mixerTask);
			this.loaderThread.setPriority(10);
			this.mixerThread.setPriority(10);
			this.loaderThread.start();
			this.mixerThread.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.<init>(" + ')');
		}
	}

	@Override
	public void release(Object o) {
		if (null != o && o instanceof MixerSource) {
			final MixerSource stream = (MixerSource) o;
			synchronized(stream.owner) {
				stream.owner.removeSource(stream, (byte) -10);
			}
		}
	}

	@Override
	public void setCapacity(final int i) {
		try {
			if (null != this.controller) {
				this.controller.tickAll((byte) 28);
			}

			for (final ModeFlag key : (Set<ModeFlag>) channelMap.keySet()) {
				final SoundPlayer[] players = (SoundPlayer[])channelMap.get(key);
				if (!key.members) {
					boolean needsSort = false;
					for (int j = 0; j < players.length; ++j) {
						players[j].refresh((byte)71);
						needsSort |= players[j].isReady(-550050537);
					}

					if (needsSort) {
						Arrays.sort(players, new SortComparator(this));
					}
				}

				int maxPlaying = 6;
				boolean allStopped = false;
				int idx = players.length - 1;

				// Walk from the end, handling silent players until an audible one is found.
				while (!allStopped) {
					final float lastState = players[idx].getGain(787926485) - 0.0F;
					final StateCode playerState = players[idx].getStatus(-1017035864);
					if (lastState < 0.0F) {
						if (StateCode.ERROR == playerState || StateCode.LOADING == playerState || StateCode.READY == playerState) {
							players[idx].stop(-1018306582);
						}
					} else {
						allStopped = true;
					}

					if (--idx < 0) {
						allStopped = true;
					}
				}

				if (idx >= players.length - maxPlaying) {
					while (idx >= players.length - maxPlaying) {
						final StateCode playerState = players[idx].getStatus(-556700051);
						if (StateCode.ERROR == playerState) {
							players[idx].stop(-1376971129);
						}

						--idx;
					}
				}
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.n(" + ')');
		}
	}

	@Override
	public int computeHash(final Object o, final byte b) {
		try {
			if (o != null && o instanceof MixerSource) {
				final MixerSource stream = (MixerSource) o;

				int position;
				synchronized(stream.owner) {
					position = stream.getPosition((byte)15);
				}

				return position;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.c(" + ')');
		}
	}

	@Override
	public int sizeOf(final Object handle) {
		if (handle == null) {
			return 0;
		} else if (!(handle instanceof MixerSource)) {
			return 0;
		} else {
			final MixerSource stream = (MixerSource) handle;

			int position;
			synchronized(stream.owner) {
				position = stream.getPosition((byte)86);
			}

			return position;
		}
	}

	// Picks the mixer whose sample rate is closest to the requested one.
	AudioMixer2 findNearestMixer(final float sampleRate, final int ignored) {
		try {
			float matchedRate = -1.0F;
			float minDiff = Float.MAX_VALUE;
			AudioMixer2 nearestMixer = null;

			for (final AudioMixer2 mixer : (List<AudioMixer2>) mixers) {
				final float mixerRate = mixer.sampleRate;
				final float diff = Math.abs(mixerRate - sampleRate);
				if (matchedRate < 0.0F || diff < minDiff) {
					matchedRate = mixerRate;
					minDiff = diff;
					nearestMixer = mixer;
				}
			}

			return nearestMixer;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.v(" + ')');
		}
	}

	@Override
	public void setFlags(final Object o, final int i) {
		try {
			if (null != o && o instanceof MixerSource) {
				final MixerSource stream = (MixerSource) o;
				synchronized(stream.owner) {
					stream.owner.removeSource(stream, (byte)-67);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.w(" + ')');
		}
	}

	@Override
	public Object createEntryWithId(final int queueSize, int sampleRate, final SampleFormat sampleFormat, final OutputMode mode, final int layers, final float slope, final int ignored) {
		try {
			final AudioMixer2 mixer = findNearestMixer(sampleRate * slope, -2030988241);
			final MixerSource stream = new MixerSource(this, mixer, layers, sampleRate * slope, sampleFormat.bits * -1708049387, queueSize < 2 ? 2 : queueSize, sampleFormat == SampleFormat.SIGNED_16 || sampleFormat == SampleFormat.SIGNED_8, mode == OutputMode.DEFAULT);
			synchronized(stream.owner) {
				stream.owner.attachSource(stream, 1906603665);
				return stream;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.h(" + ')');
		}
	}

	@Override
	public SoundPlayer openHandle(ModeFlag key, byte b) {
		try {
			synchronized(channelMap) {
				SoundPlayer[] players = (SoundPlayer[]) channelMap.get(key);
				if (null == players) {
					return null;
				} else {
					for (int i = 0; i < players.length; ++i) {
						SoundPlayer player = players[i];
						StateCode s = player.getStatus(-1436227366);
						if (StateCode.IDLE == s) {
							player.pause(363419073);
							return player;
						}
					}

					return null;
				}
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.f(" + ')');
		}
	}

	@Override
	public SpriteRegistry getSlot(final int i) {
		try {
			return controller;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.d(" + ')');
		}
	}

	@Override
	public void readBytes(final Object o, final byte[] bytes, int offset, int length) {
		if (o != null && o instanceof MixerSource) {
			final MixerSource stream = (MixerSource) o;
			synchronized(stream.owner) {
				stream.writeData(bytes, offset, length, 1348588685);
			}
		}
	}

	@Override
	public void removeSlot(int sampleRate) {
		try {
			HashMap map = this.getChannelMap(-1401915052);
			synchronized(map) {
				for (final ModeFlag key : (Set<ModeFlag>) map.keySet()) {
					SoundPlayer[] players = (SoundPlayer[]) map.get(key);
					for (int i = 0; i < players.length; ++i) {
						if (players[i].getStatus(-1963492439) != StateCode.IDLE) {
							players[i].release(-1573632309);
							players[i].stop(-1600455847);
						}
					}
				}
			}

			boolean done = false;

			// Wait until every player has returned to the idle state.
			while (done == false) {
				done = true;
				synchronized(map) {
					for (final ModeFlag key2 : (Set<ModeFlag>) map.keySet()) {
						SoundPlayer[] players = (SoundPlayer[]) map.get(key2);

						for (int j = 0; j < players.length; ++j) {
							if (players[j].getStatus(-468089733) != StateCode.IDLE) {
								players[j].refresh((byte)107);
								done = false;
							}
						}
					}
				}

				FallbackClock.sleepFor(10L);
			}

			this.stopped = true;

			try {
				this.loaderThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				this.mixerThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.j(" + ')');
		}
	}

	@Override
	public void compact() {
		if (null != controller) {
			controller.tickAll((byte) 102);
		}

		for (final ModeFlag key : (Set<ModeFlag>) channelMap.keySet()) {
			final SoundPlayer[] players = (SoundPlayer[])channelMap.get(key);
			if (!key.members) {
				boolean refreshNeeded = false;

				for (int ix = 0; ix < players.length; ++ix) {
					players[ix].refresh((byte) 33);
					refreshNeeded |= players[ix].isReady(-1476523587);
				}

				if (refreshNeeded) {
					Arrays.sort(players, new SortComparator(this));
				}
			}

			final int maxPlaying = 6;
			boolean breaking = false;
			int i = players.length - 1;

			while (!breaking) {
				final float gain = players[i].getGain(-2103987741);
				final StateCode status = players[i].getStatus(-2009946455);
				if (gain < 0.0F) {
					if (StateCode.ERROR == status || StateCode.LOADING == status || StateCode.READY == status) {
						players[i].stop(891878432);
					}
				} else {
					breaking = true;
				}

				if (--i < 0) {
					breaking = true;
				}
			}

			if (i >= players.length - maxPlaying) {
				while (i >= players.length - maxPlaying) {
					StateCode status = players[i].getStatus(-1509195582);
					if (StateCode.ERROR == status) {
						players[i].stop(-1680579539);
					}

					--i;
				}
			}
		}
	}

	@Override
	public void reset() {
		if (null != controller) {
			controller.tickAll((byte) 38);
		}

		for (final ModeFlag key : (Set<ModeFlag>) channelMap.keySet()) {
			final SoundPlayer[] players = (SoundPlayer[])channelMap.get(key);
			if (!key.members) {
				boolean refreshNeeded = false;

				for (int ix = 0; ix < players.length; ++ix) {
					players[ix].refresh((byte) 40);
					refreshNeeded |= players[ix].isReady(-749872051);
				}

				if (refreshNeeded) {
					Arrays.sort(players, new SortComparator(this));
				}
			}

			final int maxPlaying = 6;
			boolean breaking = false;
			int i = players.length - 1;

			while (!breaking) {
				final float gain = players[i].getGain(1939710876);
				final StateCode status = players[i].getStatus(-1512420423);
				if (gain < 0.0F) {
					if (StateCode.ERROR == status || StateCode.LOADING == status || StateCode.READY == status) {
						players[i].stop(-187303342);
					}
				} else {
					breaking = true;
				}

				if (--i < 0) {
					breaking = true;
				}
			}

			if (i >= players.length - maxPlaying) {
				while (i >= players.length - maxPlaying) {
					StateCode status = players[i].getStatus(-1339358320);
					if (StateCode.ERROR == status) {
						players[i].stop(1701134939);
					}

					--i;
				}
			}
		}
	}

	@Override
	public int indexOf(final Object handle) {
		if (handle == null) {
			return 0;
		} else if (!(handle instanceof MixerSource)) {
			return 0;
		} else {
			final MixerSource stream = (MixerSource) handle;

			int position;
			synchronized(stream.owner) {
				position = stream.getPosition((byte)12);
			}

			return position;
		}
	}

	@Override
	Object decodeValue(final FloatIntSorter sorter, final int ignored) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.r(" + ')');
		}
	}

	@Override
	public Object createEntry(final int queueSize, int sampleRate, final SampleFormat sampleFormat, final OutputMode mode, final int layers, final float slope) {
		final AudioMixer2 mixer = findNearestMixer(sampleRate * slope, -1598462310);
		final MixerSource stream = new MixerSource(this, mixer, layers, sampleRate * slope, sampleFormat.bits * -1708049387, queueSize < 2 ? 2 : queueSize, sampleFormat == SampleFormat.SIGNED_16 || sampleFormat == SampleFormat.SIGNED_8, mode == OutputMode.DEFAULT);
		synchronized(stream.owner) {
			stream.owner.attachSource(stream, -807677938);
			return stream;
		}
	}

	@Override
	public void discard(Object o) {
		if (null != o && o instanceof MixerSource) {
			final MixerSource stream = (MixerSource) o;
			synchronized(stream.owner) {
				stream.owner.removeSource(stream, (byte) -53);
			}
		}
	}

	@Override
	public void writeBytesAt(final Object o, final byte[] bytes, int offset, int length, final int ignored) {
		try {
			if (o != null && o instanceof MixerSource) {
				final MixerSource stream = (MixerSource) o;
				synchronized(stream.owner) {
					stream.writeData(bytes, offset, length, -1311330752);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.z(" + ')');
		}
	}

	@Override
	public SoundPlayer createAsyncHandle(ModeFlag key) {
		synchronized(channelMap) {
			SoundPlayer[] players = (SoundPlayer[]) channelMap.get(key);
			if (null == players) {
				return null;
			} else {
				for (int i = 0; i < players.length; ++i) {
					SoundPlayer player = players[i];
					StateCode s = player.getStatus(-1002653963);
					if (StateCode.IDLE == s) {
						player.pause(1646058457);
						return player;
					}
				}

				return null;
			}
		}
	}

	@Override
	public SoundPlayer createHandle(ModeFlag key) {
		synchronized(channelMap) {
			SoundPlayer[] players = (SoundPlayer[]) channelMap.get(key);
			if (null == players) {
				return null;
			} else {
				for (int i = 0; i < players.length; ++i) {
					SoundPlayer player = players[i];
					StateCode s = player.getStatus(-709969293);
					if (StateCode.IDLE == s) {
						player.pause(1142823650);
						return player;
					}
				}

				return null;
			}
		}
	}

	@Override
	Object decodeRaw(final FloatIntSorter sorter) {
		return null;
	}

	@Override
	public SpriteRegistry getPrimary() {
		return controller;
	}

	@Override
	public SpriteRegistry getSecondary() {
		return controller;
	}

	@Override
	public void flush() {
		HashMap map = this.getChannelMap(-1042317285);
		synchronized(map) {
			for (final ModeFlag key : (Set<ModeFlag>) map.keySet()) {
				SoundPlayer[] players = (SoundPlayer[]) map.get(key);
				for (int i = 0; i < players.length; ++i) {
					if (players[i].getStatus(-1505188405) != StateCode.IDLE) {
						players[i].stop(-1257441372);
						players[i].release(-2144378107);
					}
				}
			}
		}

		boolean done = false;

		// Wait until every player has returned to the idle state.
		while (done == false) {
			done = true;
			synchronized(map) {
				for (final ModeFlag key2 : (Set<ModeFlag>) map.keySet()) {
					SoundPlayer[] players = (SoundPlayer[]) map.get(key2);

					for (int j = 0; j < players.length; ++j) {
						if (players[j].getStatus(-511602532) != StateCode.IDLE) {
							players[j].refresh((byte)83);
							done = false;
						}
					}
				}
			}

			FallbackClock.sleepFor(10L);
		}

		this.stopped = true;

		try {
			this.loaderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			this.mixerThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	HashMap getChannelMap(int i) {
		try {
			return channelMap;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.a(" + ')');
		}
	}

	@Override
	public void writeBytes(final Object o, final byte[] bytes, int offset, int length) {
		if (o != null && o instanceof MixerSource) {
			final MixerSource stream = (MixerSource) o;
			synchronized(stream.owner) {
				stream.writeData(bytes, offset, length, -1147300394);
			}
		}
	}

	HashMap getChannels() {
		return channelMap;
	}

	AudioMixer2 nearestMixer(final float sampleRate) {
		float matchedRate = -1.0F;
		float minDiff = Float.MAX_VALUE;
		AudioMixer2 nearestMixer = null;

		for (final AudioMixer2 mixer : (List<AudioMixer2>) mixers) {
			final float mixerRate = mixer.sampleRate;
			final float diff = Math.abs(mixerRate - sampleRate);
			if (matchedRate < 0.0F || diff < minDiff) {
				matchedRate = mixerRate;
				minDiff = diff;
				nearestMixer = mixer;
			}
		}

		return nearestMixer;
	}

	public static void changeGameState(int newState, int unused) {
		try {
			if (client.gameState * 320640379 == newState) {
				return;
			}

			client.clickCount = 0;
			if (newState == 0 || 16 == newState) {
				OpcodeHandlers.isReady(-458508177);
			}

			if (0 != newState && ScreenConfig.sharedState != null) {
				ScreenConfig.sharedState.writeByte((byte) -109);
				ScreenConfig.sharedState = null;
			}

			if (19 == newState) {
				ServiceLocator.resetWorldState(320640379 * client.gameState == 3 || 320640379 * client.gameState == 1 || 84490395 * client.pendingId != IntMath.settings.ambient * 2102739969, -1745527089);
			}

			if(newState == 10) {
				boolean doWipe;
				if (IntMath.settings.width * 246865391 == -1) {
					doWipe = 7 == client.gameState * 320640379 || 13 == client.gameState * 320640379;
				} else {
					doWipe = 84490395 * client.pendingId != IntMath.settings.width * 246865391;
				}

				MapRegion.leaveWorld(doWipe, (short) 117);
			}

			if ((7 != newState && 13 != newState) || StateGate.isOpen(-2051053933)) {
				boolean loadingScreen;
				if ((17 != newState && (newState != 9 || 320640379 * client.gameState == 14))) {
					if (newState == 1) {
						FrameCache.setDefaults((byte) -11);
					}
				} else {
					loadingScreen = OpcodeHandlers.isReady(-458508177);
					if (!loadingScreen) {
						return;
					}
				}

				// Entering a scene-loading state starts the foreground scene's load count, progress
				// maxima and stall timer again, as a background scene's sync does (resetLoadState).
				if (DefinitionCache3.isInteractiveType(newState, 2029417233)) {
					client.scene.resetLoadState(-491800337);
				}

				if(newState == 15 || 19 == newState) {
					ScriptMode.updateMode((byte) 2);
				}

				loadingScreen = 2 == newState || WidgetManager.isSupportedKind(newState, (byte) 1) || SoundFlag.isChatType(newState, (byte) 0);
				boolean isGameplayState = 2 == client.gameState * 320640379 || WidgetManager.isSupportedKind(client.gameState * 320640379, (byte) -76) || SoundFlag.isChatType(320640379 * client.gameState, (byte) 0);
				if (loadingScreen != isGameplayState) {
					SceneState.sharedRenderer.setEnabled(loadingScreen ^ true);
				}

				if (DefinitionCache3.isInteractiveType(newState, 362005928) || newState == 0 || 16 == newState) {
					PixelEncoder.defaultCodec.reset();
				}

				client.gameState = newState * 1827275187;
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.eu(" + ')');
		}
	}

	static final void updateCamera(long frameTimeMS) {
		try {
			Bounds position = GameState.defaultInstance.getTransform().position;
			int xLoc = (int)position.x + -1196167285 * client.jitterX;
			int zLoc = (int)position.z + client.jitterY * -1738265993;
			if (1268698071 * DisplayMode.lastTick - xLoc < -2000 || 1268698071 * DisplayMode.lastTick - xLoc > 2000 || StatusOverlay.sharedValue * 897552993 - zLoc < -2000 || StatusOverlay.sharedValue * 897552993 - zLoc > 2000) {
				DisplayMode.lastTick = -1995417625 * xLoc;
				StatusOverlay.sharedValue = zLoc * 1046253985;
			}

			int distanceFromLastTick;
			int step;
			if (xLoc != 1268698071 * DisplayMode.lastTick) {
				distanceFromLastTick = xLoc - 1268698071 * DisplayMode.lastTick;
				step = (int)(frameTimeMS * distanceFromLastTick / 320L);
				if(distanceFromLastTick > 0) {
					if (0 == step) {
						step = 1;
					} else if (step > distanceFromLastTick) {
						step = distanceFromLastTick;
					}
				} else if (step == 0) {
					step = -1;
				} else if (step < distanceFromLastTick) {
					step = distanceFromLastTick;
				}

				DisplayMode.lastTick += step * -1995417625;
			}

			if (zLoc != StatusOverlay.sharedValue * 897552993) {
				distanceFromLastTick = zLoc - 897552993 * StatusOverlay.sharedValue;
				step = (int)(distanceFromLastTick * frameTimeMS / 320L);
				if(distanceFromLastTick > 0) {
					if (0 == step) {
						step = 1;
					} else if (step > distanceFromLastTick) {
						step = distanceFromLastTick;
					}
				} else if (0 == step) {
					step = -1;
				} else if (step < distanceFromLastTick) {
					step = distanceFromLastTick;
				}

				StatusOverlay.sharedValue += step * 1046253985;
			}

			// The speeds the script nudges set and GameLoop halves. CHOICE: the first (nudged toward -12) turns
			// the pitch, the second (toward -24 and 24) the yaw, as the pitch range is about an eighth of a turn;
			// the first commit's names put the -24 and -12 nudges on one field and the 24 one on another.
			client.cameraPitch += frameTimeMS * client.shakeX / 6.0F;
			client.cameraYaw += client.shakeY * frameTimeMS / 6.0F;
			ClientStateController.updateCameraTracking(-107086804);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.gl(" + ')');
		}
	}

	static final void pushStackValue(ScriptFrame frame, int unused) {
		try {
			int count = frame.objectCount -= 713281601;
			frame.flags[count * 362790975 - 1] = -1304024945 * IntObjectSorter.worldSlotA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.amg(" + ')');
		}
	}

	static final void executeScriptOp(ScriptFrame frame, int unused) {
		try {
			frame.objectCount -= -1426563202;
			int definitionId = frame.flags[frame.objectCount * 362790975];
			int fieldId = frame.flags[1 + 362790975 * frame.objectCount];
			Registries definition = BoolState.cachedHandle.lookup(definitionId, (byte)-13);
			if(definition.typeChar != 's') {
				;
			}

			frame.objects[(frame.head += 909341825) * -894383231 - 1] = definition.getStringChecked(fieldId, (byte)109);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.wu(" + ')');
		}
	}

	// Compares two strings, expanding ligature characters and ignoring case first.
	public static int compareStrings(CharSequence sequence1, CharSequence sequence2, ClientSettings settings, int unused) {
		try {
			int sequence1Length = sequence1.length();
			int sequence2Length = sequence2.length();
			int sequence1Index = 0;
			int sequence2Index = 0;
			char pending1 = 0;
			char pending2 = 0;

			while(sequence1Index - pending1 < sequence1Length || sequence2Index - pending2 < sequence2Length) {
				if (sequence1Index - pending1 >= sequence1Length) {
					return -1;
				}

				if (sequence2Index - pending2 >= sequence2Length) {
					return 1;
				}

				char sequence1Char;
				if('\u0000' != pending1) {
					sequence1Char = pending1;
					pending1 = 0;
				} else {
					sequence1Char = sequence1.charAt(sequence1Index++);
				}

				char sequence2Char;
				if(pending2 != 0) {
					sequence2Char = pending2;
					pending2 = 0;
				} else {
					sequence2Char = sequence2.charAt(sequence2Index++);
				}

				pending1 = Bounds2.foldLigature(sequence1Char, 1643089909);
				pending2 = Bounds2.foldLigature(sequence2Char, 1643089909);
				sequence1Char = TextComparator.stripAccent(sequence1Char, settings);
				sequence2Char = TextComparator.stripAccent(sequence2Char, settings);
				if(sequence1Char != sequence2Char && Character.toUpperCase(sequence1Char) != Character.toUpperCase(sequence2Char)) {
					char lowercaseChar1 = Character.toLowerCase(sequence1Char);
					char lowerCaseChar2 = Character.toLowerCase(sequence2Char);
					if(lowerCaseChar2 != lowercaseChar1) {
						return Logger2.charAdvance(lowercaseChar1, settings, (byte)103) - Logger2.charAdvance(lowerCaseChar2, settings, (byte)-67);
					}
				}
			}

			int minLength = Math.min(sequence1Length, sequence2Length);

			for(int i = 0; i < minLength; ++i) {
				int xIndex;
				int yIndex;
				if(settings == ClientSettings.FRENCH) {
					xIndex = sequence1Length - 1 - i;
					yIndex = sequence2Length - 1 - i;
				} else {
					yIndex = i;
					xIndex = i;
				}

				char x = sequence1.charAt(xIndex);
				char y = sequence2.charAt(yIndex);
				if(x != y && Character.toUpperCase(x) != Character.toUpperCase(y)) {
					char xLowerCase = Character.toLowerCase(x);
					char yLowerCase = Character.toLowerCase(y);
					if(yLowerCase != xLowerCase) {
						return Logger2.charAdvance(xLowerCase, settings, (byte)-21) - Logger2.charAdvance(yLowerCase, settings, (byte)21);
					}
				}
			}

			int lengthDiff = sequence1Length - sequence2Length;
			if(lengthDiff != 0) {
				return lengthDiff;
			} else {
				for(int i = 0; i < minLength; ++i) {
					char char1 = sequence1.charAt(i);
					char char2 = sequence2.charAt(i);
					if(char1 != char2) {
						return Logger2.charAdvance(char1, settings, (byte)-39) - Logger2.charAdvance(char2, settings, (byte)36);
					}
				}

				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aei.n(" + ')');
		}
	}
}
