/*
 * Builds a task from a buffer holding a target id (unsigned short) and flags (unsigned byte), and
 * applies them to GameSession.sessionVars. Each boolean override writes the flags under the target
 * key and returns true, while update, handleInput and render reset that key. Two static helpers
 * sit alongside: resetClientState empties the shared client caches unless restartLogin is set, and
 * startDaemonThread creates the single StartupCheck and starts the background worker.
 */
package unnamed;

public class ClientResetTask extends ClientTask {

	/**
	 * Key passed to both set and reset on sessionVars.
	 */
	final int targetId;
	final int targetFlags;

	/**
	 * Writes the flags under the target key as a side effect of being asked, then answers true;
	 * the other four predicates make the same call, so asking any of them applies the value.
	 */
	@Override
	boolean isVisible() {
		GameSession.sessionVars.set(this.targetId * 1090190901, -927718261 * this.targetFlags, 1261049404);
		return true;
	}

	/**
	 * Clears the target key; render and handleInput make the same call, so whichever one runs
	 * undoes an earlier set.
	 */
	@Override
	public void update() {
		GameSession.sessionVars.reset(1090190901 * this.targetId, 2113413068);
	}

	@Override
	public void handleInput(byte dummy) {
		try {
			GameSession.sessionVars.reset(1090190901 * this.targetId, -2080412252);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acx.h(" + ')');
		}
	}

	@Override
	public void render() {
		GameSession.sessionVars.reset(targetId * 1090190901, -864203521);
	}

	/**
	 * Does nothing at all when restartLogin is true. With false it empties the definition tables,
	 * caches and buffers the scene and scripts draw on, stops audio output, and then flushes the
	 * last five caches.
	 */
	public static final void resetClientState(boolean restartLogin, int dummy) {
		try {
			if(!restartLogin) {
				MapRegionRenderer2.overlayDefinitions.clearSafely(-1838358631);
				CollisionMap.sharedTable.clearCacheGuarded((byte)0);
				StateMachine.helper.clear(-1871458509);
				client.scene.getTerrain((byte)9).clearAllCaches((byte)105);
				NodeRing.npcTypes.clearAll(-1894363148);
				BitMask.definitionLoader.discard((short)-486);
				StringSplitter.sharedBuffer.clearAll(195372251);
				ObjectDefLoader.cameraState.removeEntryFromBoth(1089558545);
				Registries.shared.dropCache(2051209826);
				KeyedState.archiveCache.purge(2111840862);
				ServerSession.activeSocket.purge(1591969215);
				ScriptOps6.scriptRegistry.purge(1173459111);
				Ident.sharedRegistry.purge(861959007);
				Layer.activeScene.clear();
				MapRegionRenderer2.imageCache.sweep((short)16384);
				GlobalState.elementDefinitions.clear(-305644385);
				HeapNode.cacheRef.clear(-1210208243);
				ScenePlainLocation.spriteTable.clearSlot(-785266121);
				ClientTask.defaultFont.flushCache((short)-14927);
				ConfigRef.fallbackStream.removeGroup(1266777534);
				ConfigRef.fallbackCache.clear(927647406);
				BufferedStreamWriter.sharedInstance.clearAllCaches(-10413401);
				SortKeyComparator.cachedFont.clear(-141090089);
				DecoderState.clearCaches(2041376221);
				OpcodeHandlers.resetCaches(-1785430387);
				Assets.contentLoader.clearStorage((byte)110);
				ScriptOps5.refreshScreenConfig(-152560805);
				// Slots survive the reset only in the keep-cache mode; otherwise every entry is
				// nulled and the count set to zero, so the two stay in step.
				// The keep-cache mode is guest mode (OptionFlag.GUEST_FLAG), where Npc.prepareModel
				// keeps no reserve blocks; the slots are those blocks.
				if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG) {
					for(int index = 0; index < OrthoCameraSettings.tableBuffers.length; ++index) {
						OrthoCameraSettings.tableBuffers[index] = null;
					}

					client.reservedBlocks = 0;
				}

				client.scene.getCollisionMap(1875541606).clearCaches((byte)-99);
				BitMask.clearSession(-1949878100);
				SynthMixer.stopOutput(-1357278676);
				// Left out (README): the first commit's ClientMode.reset here and PostReset.reset and FinalReset.reset below are in no file.
				ResetHooks.reset(-1139653051);
				// The last five caches, in the order the soft clear (WorldEntry.resetAllState) and the prune (UrlDataLoader.resetCounters) take them.
				ScriptVars.cache.flush(-1961189808);
				client.imageCache.flush(-2092785683);
				client.iconCache.flush(-1854289249);
				ClientFlags.menuBuffer.flush(-1971209245);
				client.spriteCache.flush(-2046535439);
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acx.gi(" + ')');
		}
	}

	@Override
	boolean isInteractive(int dummy) {
		try {
			GameSession.sessionVars.set(this.targetId * 1090190901, -927718261 * this.targetFlags, 1261049404);
			return true;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acx.z(" + ')');
		}
	}

	@Override
	boolean isTransparent() {
		GameSession.sessionVars.set(targetId * 1090190901, -927718261 * targetFlags, 1261049404);
		return true;
	}

	@Override
	boolean isFocusable() {
		GameSession.sessionVars.set(targetId * 1090190901, -927718261 * targetFlags, 1261049404);
		return true;
	}

	/**
	 * Reads the id first and then the flags, so the buffer must hold an unsigned short followed by
	 * an unsigned byte; a failed read is rethrown wrapped by ExceptionWrapper.
	 */
	ClientResetTask(BufferHolder buffer) {
		super(buffer);
		try {
			this.targetId = buffer.readUnsignedShort(1792068900) * 1103291421;
			this.targetFlags = buffer.readUnsignedByte((byte) 1) * -1222630621;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acx.<init>(" + ')');
		}
	}

	@Override
	boolean isEnabled() {
		GameSession.sessionVars.set(targetId * 1090190901, -927718261 * targetFlags, 1261049404);
		return true;
	}

	/**
	 * Returns false without touching any state when StartupCheck.available() is false or throws
	 * anything.
	 */
	public static boolean startDaemonThread(byte dummy) {
		try {
			try {
				if(!StartupCheck.available()) {
					return false;
				}
			}
			catch(Throwable e) {
				return false;
			}

			// The instance is set before the thread starts, so any later call finds it non-null
			// and throws IllegalStateException instead of starting a second worker; as a daemon,
			// the thread does not keep the JVM alive on exit.
			if(StartupCheck.instance != null) {
				throw new IllegalStateException("");
			} else {
				StartupCheck.instance = new StartupCheck();
				Thread background = new Thread(new BackgroundWorker());
				background.setDaemon(true);
				background.start();
				return true;
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acx.c(" + ')');
		}
	}
}
