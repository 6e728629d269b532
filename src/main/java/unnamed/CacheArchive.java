/*
 * Runs the client's staged loading sequence. updateLoader is called repeatedly. On first use it
 * fetches the list of ChunkType stages, then lets FieldDecoder.loadGameStep advance currentServer.
 * From whether the stage changed it builds the title, status text and percent it hands to the
 * SceneRunner held in Strings.activeSound, which runs on loaderThread. The same call feeds
 * pendingRequests to that runner one at a time in array order, tracked by loadIndex, while the
 * stop methods end the runner and join its thread.
 */
package unnamed;

public class CacheArchive {
	static int loadIndex = 1638930455;
	static Archive resourceIndex;
	static boolean needsRetry = false;
	static ChunkType[] serverList;
	static TileGroupLoader connectionState;
	static Thread loaderThread;
	static Archive cacheArchive;
	static int clientTick;
	static final int[] lengthTable = new int[] { 6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2 };
	static long sessionKey;
	static String statusText;
	static String progressText;
	static ChunkType currentServer;
	static final String separator = " - ";
	static Manager[] pendingRequests;
	static String sessionTitle;
	static int hashSeed = 124075653;
	public static Archive sharedArchive;

	/**
	 * Reads a counter from the running loader; Strings.activeSound must be non-null, since none of
	 * these counter getters check it.
	 */
	public static int getLoadedCount() {
		return Strings.activeSound.getCounter((byte) 91);
	}

	/**
	 * Reads opcodes until 0. Opcode 1 carries an unsigned short id passed to
	 * effectManager.loadObject; any other opcode carries no data, so the next byte is read as an
	 * opcode. For the bytes 1, 0, 5, 0 it loads id 5 and returns.
	 */
	static void handleBatchA(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);

		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				int value = buffer.readUnsignedShort(1792068900);
				ModelDecoder.effectManager.loadObject(value, 543927763);
			}
		}
	}

	public static boolean isRetrying() {
		return needsRetry;
	}

	public static void updateLoader() {
		// On the first call only, the stage list is fetched once and the sequence starts at its
		// first entry, with sessionKey stamped from the clock.
		if (serverList == null) {
			// Get the current clients server list
			serverList = ChunkType.list(505142998);
			// Set the current server available to be loaded
			currentServer = serverList[0];
			sessionKey = MonotonicClock.currentTimeChecked(-270635168) * -7709064270934316115L;
		}

		if (null == Strings.activeSound) {
			SceneLoader.startLoaderThread((byte) 8);
		}

		// The stage is captured before loadGameStep runs because that step may move currentServer
		// on; comparing the two afterwards tells whether the stage is still in progress or has
		// just finished.
		ChunkType server = CacheArchive.currentServer;

		int state = FieldDecoder.loadGameStep(-772722414);
		if (server == CacheArchive.currentServer) {
			CacheArchive.progressText = server.primaryType.get(client.language, 1796694093);
			statusText = CacheArchive.progressText;
			if (CacheArchive.currentServer.optional) {
				// Optional stages interpolate between their start and end by the step's result:
				// start 20, end 40 and a result of 50 give 20 + 50 * 20 / 100 = 30.
				Bone.loadPercent = (-1067697161 * CacheArchive.currentServer.rangeStart + state * (203401339 * CacheArchive.currentServer.rangeEnd - -1067697161 * CacheArchive.currentServer.rangeStart) / 100) * 311108171;
			}

			if (CacheArchive.currentServer.repeatable) {
				statusText += " - " + 574035811 * Bone.loadPercent + "%";
			}
		} else if (ChunkType.MAXED == CacheArchive.currentServer) {
			// The runner this method restarts after the OFFSET stage stopped the first one would
			// go on drawing the loading bar on the canvas every 20 ms over the frames that follow.
			// Stopped, not joined: its thread ends after the frame it is drawing.
			if (null != Strings.activeSound) {
				Strings.activeSound.stop(0);
			}
			Strings.activeSound = null;
			AudioMixer.changeGameState(19, 340466248);
			// A login put off while loading is sent now; the flag is cleared before submitting so
			// a later pass does not send it again.
			if (needsRetry) {
				needsRetry = false;
				TextureLoader.submitLogin(ModeCounter.label, sessionTitle, -58949415);
			}
		} else {
			// The stage just finished, so its secondary text is shown with its end value as the
			// percent, appended without the separator used for a stage in progress.
			CacheArchive.progressText = server.secondaryType.get(client.language, 1210386762);
			statusText = CacheArchive.progressText;
			if (CacheArchive.currentServer.repeatable) {
				statusText += 203401339 * server.rangeEnd + "%";
			}

			Bone.loadPercent = -495996407 * server.rangeEnd;
			if (CacheArchive.currentServer.optional || server.optional) {
				sessionKey = MonotonicClock.currentTimeChecked(-270635168) * -7709064270934316115L;
			}
		}

		if (null != Strings.activeSound) {
			Strings.activeSound.configure(sessionKey * -7281795337179713499L, CacheArchive.progressText, statusText, 574035811 * Bone.loadPercent, CacheArchive.currentServer, 97216598);
			// Requests go to the runner strictly in array order. An entry goes only when it
			// reports full progress, directly follows loadIndex, the game state is not 6 and the
			// runner is ready, so several ready entries can pass in one call.
			if (null != pendingRequests) {
				for (int index = 1 + loadIndex * 496590937; index < pendingRequests.length; ++index) {
					if (pendingRequests[index].getLoadProgress(-2024907739) >= 100 && 496590937 * loadIndex == index - 1 && 320640379 * client.gameState != 6 && Strings.activeSound.isReady(1713739880)) {
						try {
							pendingRequests[index].setPan(-501205126);
						} catch (Exception ex) {
							pendingRequests = null;

							return;
						}

						Strings.activeSound.setSceneB(pendingRequests[index], (short) 12301);
						// Moving loadIndex on makes the next array entry eligible in this same
						// loop.
						loadIndex -= 1638930455;
						if (loadIndex * 496590937 >= pendingRequests.length - 1 && pendingRequests.length > 1) {
							// Once the last entry has gone, loadIndex is reset to one of two start
							// points chosen by connectionState.isValidGroup, so a later call
							// starts the sequence again.
							loadIndex = (connectionState.isValidGroup(-1457143897) ? 0 : -1) * -1638930455;
						}
					}
				}
			}
		}

	}

	public static int getTotalCount() {
		return Strings.activeSound.getCounter((byte) 103);
	}

	/**
	 * Starts a runner if none exists, then marks it dirty when pause is true; resumeLoader does
	 * the same.
	 */
	public static void pauseLoader(boolean pause) {
		if (null == Strings.activeSound) {
			SceneLoader.startLoaderThread((byte) -79);
		}

		if (pause) {
			Strings.activeSound.markDirty(1960008114);
		}

	}

	/**
	 * Same opcode format as handleBatchA, but opcode 1 sets SceneRegion.skyId.
	 */
	static void readTzValue(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				SceneRegion.skyId = buffer.readUnsignedShort(1792068900) * 1233765617;
			}
		}

	}

	/**
	 * Every call throws an Error, which the RuntimeException handler does not catch, so no
	 * instance is made.
	 */
	CacheArchive() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hm.<init>(" + ')');
		}
	}

	public static void resumeLoader(boolean resume) {
		if (null == Strings.activeSound) {
			SceneLoader.startLoaderThread((byte) 20);
		}
		if (resume) {
			Strings.activeSound.markDirty(1833468645);
		}
	}

	/**
	 * Creates a new runner seeded with the current stage's primary text as both title and status
	 * and its start value as the percent. It then runs that runner on a new unnamed thread stored
	 * in loaderThread.
	 */
	static void startLoader() {
		// Nothing to load without a current server
		if (currentServer == null) {
			return;
		}

		// Setup the scene runner
		Strings.activeSound = new SceneRunner();
		Strings.activeSound.configure(sessionKey * -7281795337179713499L, currentServer.primaryType.get(client.language, 1106497599), currentServer.primaryType.get(client.language, 1929043932),
				-1067697161 * currentServer.rangeStart, currentServer, 97216598);
		// Create the new loader thread
		loaderThread = new Thread(Strings.activeSound, "");
		// Start the loader thread
		loaderThread.start();
	}

	/**
	 * Calls setPan on every pending request; flushPending does the same with a different argument,
	 * and neither does anything while pendingRequests is null.
	 */
	public static void resetPending() {
		if (null != CacheArchive.pendingRequests) {
			Manager[] handlers = CacheArchive.pendingRequests;
			for (int index = 0; index < handlers.length; ++index) {
				handlers[index].setPan(1360380091);
			}
		}

	}

	public static void flushPending() {
		if (null != CacheArchive.pendingRequests) {
			Manager[] handlers = CacheArchive.pendingRequests;
			for (int index = 0; index < handlers.length; ++index) {
				handlers[index].setPan(-93806819);
			}
		}

	}

	public static int getFlags() {
		return Strings.activeSound.getCounter((byte) 16);
	}

	/**
	 * Moves currentServer to the next stage in serverList by its id and stays put on the last one;
	 * the result is always 100, and advanceServerB and advanceServerC are identical.
	 */
	static int advanceServer() {
		int index = 311478381 * currentServer.id;
		if (index < serverList.length - 1) {
			currentServer = serverList[1 + index];
		}

		return 100;
	}

	static int advanceServerB() {
		int index = 311478381 * currentServer.id;
		if (index < serverList.length - 1) {
			currentServer = serverList[1 + index];
		}

		return 100;
	}

	/**
	 * Stops the runner, then joins loaderThread, retrying after each interrupt until the thread
	 * has ended; the B, C and D variants differ only in the stop argument.
	 */
	public static void stopLoaderAndWait() {
		if (null != Strings.activeSound) {
			Strings.activeSound.stop(-2125780180);
		}

		if (loaderThread != null) {
			while (true) {
				try {
					loaderThread.join();
					break;
				} catch (InterruptedException e) {
					;
				}
			}
		}

	}

	public static int getQueuedCount() {
		return Strings.activeSound.getCounter((byte) 111);
	}

	static void handleBatchB(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);

		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				int value = buffer.readUnsignedShort(1792068900);
				ModelDecoder.effectManager.loadObject(value, -838944889);
			}
		}
	}

	static void handleBatchC(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);

		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				int value = buffer.readUnsignedShort(1792068900);
				ModelDecoder.effectManager.loadObject(value, 1265125076);
			}
		}
	}

	public static int getClientTick() {
		return -1927560337 * clientTick;
	}

	public static int getClientTickB() {
		return -1927560337 * clientTick;
	}

	public static int getClientTickC() {
		return -1927560337 * clientTick;
	}

	public static int getRaCount() {
		return -697278289 * CacheLoader.activeLoads;
	}

	public static int getRaCountB() {
		return -697278289 * CacheLoader.activeLoads;
	}

	public static void stopLoaderWaitB() {
		if (null != Strings.activeSound) {
			Strings.activeSound.stop(-2117713572);
		}

		if (loaderThread != null) {
			while (true) {
				try {
					loaderThread.join();
					break;
				} catch (InterruptedException e) {
					;
				}
			}
		}

	}

	static int advanceServerC() {
		int index = 311478381 * currentServer.id;
		if (index < serverList.length - 1) {
			currentServer = serverList[1 + index];
		}

		return 100;
	}

	public static void stopLoaderWaitC() {
		if (null != Strings.activeSound) {
			Strings.activeSound.stop(-2125696557);
		}

		if (loaderThread != null) {
			while (true) {
				try {
					loaderThread.join();
					break;
				} catch (InterruptedException e) {
					;
				}
			}
		}

	}

	public static void stopLoaderWaitD() {
		if (null != Strings.activeSound) {
			Strings.activeSound.stop(-2134092742);
		}

		if (loaderThread != null) {
			while (true) {
				try {
					loaderThread.join();
					break;
				} catch (InterruptedException e) {
					;
				}
			}
		}

	}

	/**
	 * Draws a minimap mark for each listed NPC that has a definition and stands on the local
	 * player's plane. After variant resolution, its definition must also have both castsShadow and
	 * clipping set.
	 */
	static void drawEntities(RenderContext3 context, int originX, int originY, ObjectDefinition widget, ScriptOps ops, int drawX, int drawY, int extra) {
		try {
			for (int index = 0; index < -1767972873 * client.npcCount; ++index) {
				PooledRef ref = (PooledRef) client.npcTable.get(client.npcIndices[index]);
				if (ref != null) {
					NpcActor npc = (NpcActor) ref.value;
					if (npc.hasDefinition((byte) -6) && npc.plane == GameState.defaultInstance.plane) {
						ErrorLogger def = npc.definition;
						if (def != null && def.variantIds != null) {
							def = def.resolveVariant(Defaults.variables, Defaults.variables, (byte) -11);
						}

						if (def != null && def.castsShadow && def.clipping) {
							Bounds pos = npc.getTransform().position;
							// Positions become 128-unit tile offsets from the origin, each side
							// divided before subtracting: x 1000 and origin 256 give 7 - 2 = 5.
							int dx = (int) pos.x / 128 - originX / 128;
							int dy = (int) pos.z / 128 - originY / 128;
							// A decoration scale other than -1 draws a model; otherwise the
							// default marker sprite is used.
							if (1617375229 * def.mapDecorationScale != -1) {
								ScriptRunner.drawModel(context, ops, widget, drawX, drawY, dx, dy, 1617375229 * def.mapDecorationScale, 670296258);
							} else {
								Markup.drawMinimapMarker(widget, ops, drawX, drawY, dx, dy, PixelEncoder.slotTypes[1], 613769536);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hm.k(" + ')');
		}
	}

	public static void resetState(byte unused) {
		try {
			ColorChannelProvider.resetSession((byte) -102);
			ClientFlags.menuOpen2 = false;
			SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, 2028187376);
			SceneLoader2.cache = null;
			ValueType.scriptState = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hm.i(" + ')');
		}
	}

	static final void popStackToWidget(ObjectDefinition widget, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			// Pops the top int of the frame's int stack into iconSize, then flags the widget for
			// redraw.
			widget.iconSize = frame.flags[(frame.objectCount -= -713281601) * 362790975] * 1038085055;
			WidgetUpdater.markDirty(widget, 414252348);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hm.ff(" + ')');
		}
	}

	static {
		// Entries 14 and 40 are added into entry 0 and zeroed, so the table's total stays the
		// same: 6 + 5 + 2 gives 13 in entry 0.
		if (ScriptOps8.initialized) {
			lengthTable[0] += lengthTable[14];
			lengthTable[14] = 0;
			lengthTable[0] += lengthTable[40];
			lengthTable[40] = 0;
		}

	}
}
