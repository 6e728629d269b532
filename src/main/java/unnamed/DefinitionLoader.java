/*
 * Loads LocDefinition records by id from indexStore, decodes them and keeps them in mainCache,
 * beside three other LinkedCache instances (models, texts, files) that this loader only flushes,
 * trims or evicts. Each cache access locks on that cache object, and each archive read locks on
 * indexStore, so loads and flushes can run from several threads. Changing membersMode empties
 * every cache, because definitions are stripped according to the mode at load time. The setCycle
 * methods flush only the model, text and file caches, so decoded definitions survive. The static
 * methods are script ops that pop from and push to a ScriptFrame's flags stack.
 */
package unnamed;

public class DefinitionLoader {
	/**
	 * Holds the id given to setCycle or its variants multiplied by -1803697405, not the raw id.
	 */
	int cycle;
	final ClientSettings archive;
	final LinkedCache fileCache;
	final Archive indexStore;
	final Archive dataStore;
	/**
	 * Equals the size the constructor gives mainCache, though the constructor writes the literal
	 * 256 instead of reading this field.
	 */
	public static final int initialCapacity = 256;
	/** The int arrays scripts read by id (MonotonicClock.pushArrayLength, Bone.getArray). */
	static final ArrayDefinitions arrays = new ArrayDefinitions();
	/**
	 * Not final, because setCapacity and resetMainCacheSized replace it with a new, empty instance
	 * of the requested size.
	 */
	LinkedCache mainCache;
	final LinkedCache modelCache;
	final ModeConstants type;
	boolean membersMode;
	/**
	 * Reset to four empty entries by clearCaches and clearAllCaches.
	 */
	Slot[] slots;
	/**
	 * Template names array; every new definition gets its own clone, so per-definition changes to
	 * the array never reach this one.
	 */
	final String[] fileNames;
	final LinkedCache textCache;
	ModelResult result;

	/**
	 * Returns the cached definition for id, or reads, decodes, adjusts and caches a new one; the
	 * four loadDefinition variants repeat these steps with different constant arguments.
	 */
	public LocDefinition loadDefinition(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.get(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (indexStore) {
			// The read runs under the indexStore lock, separately from the cache lock, so a slow
			// read does not block other cache lookups.
			data = indexStore.readFileData(BitMask.MASK_17.hashKey(id, -1316605708), BitMask.MASK_17.mixKey(id, -1230965850),
					16711680);
		}
		LocDefinition def = new LocDefinition();
		// Stores the id multiplied by -267491891, so def.id does not hold the raw id.
		def.id = id * -267491891;
		def.loader = this;
		def.names = (String[]) (String[]) fileNames.clone();
		// With no stored data the definition keeps its field defaults, but it is still finished
		// and cached, so a missing id is not read from the archive again until it is flushed.
		if (null != data) {
			def.decode(new BufferHolder(data), -219600047);
		}
		def.finish((byte) 76);
		// Legacy definitions always end up with variant 0, whatever decode set.
		if (def.legacy) {
			def.variant = 0;
		}

		// Outside members mode, a members-only definition is cached with null names and modelIds;
		// setEnabled must therefore empty the caches when the mode changes.
		if (!membersMode && def.membersOnly) {
			def.names = null;
			def.modelIds = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Empties all four caches, each under its own lock, then resets slots and result to fresh
	 * values.
	 */
	public void clearCaches() {
		synchronized (mainCache) {
			mainCache.flush(-1942869189);
		}
		synchronized (modelCache) {
			modelCache.flush(-2070920149);
		}
		synchronized (textCache) {
			textCache.flush(-1859444728);
		}
		synchronized (fileCache) {
			fileCache.flush(-1850499828);
		}
		slots = new Slot[4];
		result = new ModelResult(null, null);
	}

	/**
	 * Switches members mode and empties every cache, so definitions stripped or kept under the old
	 * mode are reloaded; RuntimeExceptions are wrapped with a method tag.
	 */
	public void setEnabled(boolean members, short unused) {
		try {
			// Setting the current mode again is a no-op and keeps the caches.
			if (this.membersMode == members) {
				return;
			}
			this.membersMode = members;
			clearAllCaches((byte) 106);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.h(" + ')');
		}
	}

	/**
	 * Calls clearSoftNodes on each of the four caches under its own lock; unlike clearCaches it
	 * leaves slots and result untouched.
	 */
	public void flushCaches() {
		synchronized (mainCache) {
			mainCache.clearSoftNodes((short) 11310);
		}
		synchronized (modelCache) {
			modelCache.clearSoftNodes((short) 30236);
		}
		synchronized (textCache) {
			textCache.clearSoftNodes((short) 18612);
		}
		synchronized (fileCache) {
			fileCache.clearSoftNodes((short) 13939);
		}
	}

	/**
	 * Discards every cached definition by building a new mainCache with capacity id; the other
	 * three caches are unaffected.
	 */
	public void setCapacity(int id, byte unused) {
		try {
			mainCache = new LinkedCache(id);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.z(" + ')');
		}
	}

	/**
	 * Records a new cycle and flushes the model, text and file caches; mainCache is left alone, so
	 * decoded definitions stay valid across cycles.
	 */
	public void setCycle(int id, byte unused) {
		try {
			cycle = -1803697405 * id;
			synchronized (modelCache) {
				modelCache.flush(-1881722471);
			}
			synchronized (textCache) {
				textCache.flush(-1982421642);
			}
			synchronized (this.fileCache) {
				this.fileCache.flush(-1960866126);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.w(" + ')');
		}
	}

	/**
	 * Same steps as loadDefinition, except that any RuntimeException is wrapped with a method tag
	 * before it propagates.
	 */
	public LocDefinition loadDefinitionChecked(int id, int unused) {
		try {
			LocDefinition cached;
			synchronized (mainCache) {
				cached = (LocDefinition) mainCache.get(id);
			}
			if (cached != null) {
				return cached;
			}
			byte[] data;
			synchronized (indexStore) {
				data = indexStore.readFileData(BitMask.MASK_17.hashKey(id, -819289103), BitMask.MASK_17.mixKey(id, -1803782003),
						16711680);
			}
			LocDefinition def = new LocDefinition();
			def.id = id * -267491891;
			def.loader = this;
			def.names = (String[]) (String[]) fileNames.clone();
			if (null != data) {
				def.decode(new BufferHolder(data), -219600047);
			}
			def.finish((byte) 107);
			if (def.legacy) {
				def.variant = 0;
			}

			if (!membersMode && def.membersOnly) {
				def.names = null;
				def.modelIds = null;
			}
			synchronized (mainCache) {
				mainCache.put(def, id);
			}
			return def;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.n(" + ')');
		}
	}

	/**
	 * Drops the definitions, models, texts and files not used within the last maxAge sweeps (the
	 * low-memory sweep of UrlDataLoader.resetCounters passes 5; clearAllCaches empties them all).
	 */
	public void expire(int maxAge, int unused) {
		// The array is built on each call, so it picks up a mainCache that setCapacity has
		// replaced since construction.
		for (LinkedCache cache : new LinkedCache[] { mainCache, modelCache, textCache, fileCache }) {
			synchronized (cache) {
				cache.trimTo(maxAge, 0);
			}
		}
	}

	/**
	 * Same work as flushCaches, with RuntimeExceptions wrapped with a method tag.
	 */
	public void softFlushCaches(byte unused) {
		try {
			synchronized (mainCache) {
				mainCache.clearSoftNodes((short) 25421);
			}
			synchronized (modelCache) {
				modelCache.clearSoftNodes((short) 25431);
			}
			synchronized (textCache) {
				textCache.clearSoftNodes((short) 26442);
			}
			synchronized (this.fileCache) {
				this.fileCache.clearSoftNodes((short) 7114);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.r(" + ')');
		}
	}

	/**
	 * Same lookup, decode and cache steps as loadDefinition.
	 */
	public LocDefinition loadDefinitionAlt(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.get(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (indexStore) {
			data = indexStore.readFileData(BitMask.MASK_17.hashKey(id, 1114941103), BitMask.MASK_17.mixKey(id, -1481919515),
					16711680);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -267491891;
		def.loader = this;
		def.names = (String[]) (String[]) fileNames.clone();
		if (null != data) {
			def.decode(new BufferHolder(data), -219600047);
		}
		def.finish((byte) 86);
		if (def.legacy) {
			def.variant = 0;
		}

		if (!membersMode && def.membersOnly) {
			def.names = null;
			def.modelIds = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Same lookup, decode and cache steps as loadDefinition.
	 */
	public LocDefinition loadDefinitionSecondary(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.get(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (indexStore) {
			data = indexStore.readFileData(BitMask.MASK_17.hashKey(id, 1251028124), BitMask.MASK_17.mixKey(id, -2077757314),
					16711680);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -267491891;
		def.loader = this;
		def.names = (String[]) (String[]) fileNames.clone();
		if (null != data) {
			def.decode(new BufferHolder(data), -219600047);
		}
		def.finish((byte) 119);
		if (def.legacy) {
			def.variant = 0;
		}

		if (!membersMode && def.membersOnly) {
			def.names = null;
			def.modelIds = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Sizes the caches at 256 definitions, 500 models, 30 texts and 50 files, then stores the mode
	 * and archives.
	 */
	public DefinitionLoader(ModeConstants type, ClientSettings archive, boolean membersMode, Archive indexStore,
			Archive dataStore) {
		try {
			mainCache = new LinkedCache(256);
			modelCache = new LinkedCache(500);
			textCache = new LinkedCache(30);
			fileCache = new LinkedCache(50);
			slots = new Slot[4];
			this.result = new ModelResult(null, null);
			this.type = type;
			this.archive = archive;
			this.membersMode = membersMode;
			this.indexStore = indexStore;
			this.dataStore = dataStore;
			// A null indexStore is allowed here; the load methods, however, lock on indexStore and
			// read from it.
			if (null != this.indexStore) {
				int id = this.indexStore.getGroupCount((byte) -101) - 1;
				BitMask.MASK_17.bitValueOf(-1752628130);
				this.indexStore.getFileCount(id, (byte) 14);
			}
			// Only the LEGACY mode puts a font entry from archive into the sixth name slot; every
			// other mode gets six nulls.
			if (this.type == ModeConstants.LEGACY) {
				fileNames = new String[] { null, null, null, null, null,
						CopySource.fonts.get(this.archive, 1987492212) };
			} else {
				fileNames = new String[] { null, null, null, null, null, null };
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.<init>(" + ')');
		}
	}

	public void applyMembersModeY(boolean members) {
		if (this.membersMode == members) {
			return;
		}
		this.membersMode = members;
		clearAllCaches((byte) 29);
	}

	public void applyMembersModeO(boolean members) {
		if (this.membersMode == members) {
			return;
		}
		this.membersMode = members;
		clearAllCaches((byte) 36);
	}

	public void applyMembersModeI(boolean members) {
		if (this.membersMode == members) {
			return;
		}
		this.membersMode = members;
		clearAllCaches((byte) 44);
	}

	public void applyMembersModeE(boolean members) {
		if (this.membersMode == members) {
			return;
		}
		this.membersMode = members;
		clearAllCaches((byte) 108);
	}

	/**
	 * Same as setCycle without the exception wrapping; setCycleU and setCycleX below match it.
	 */
	public void setCycleK(int id) {
		cycle = -1803697405 * id;
		synchronized (modelCache) {
			modelCache.flush(-2125134352);
		}
		synchronized (textCache) {
			textCache.flush(-1932016357);
		}
		synchronized (fileCache) {
			fileCache.flush(-1806216982);
		}
	}

	public void setCycleU(int id) {
		cycle = -1803697405 * id;
		synchronized (modelCache) {
			modelCache.flush(-1911730536);
		}
		synchronized (textCache) {
			textCache.flush(-2120366273);
		}
		synchronized (fileCache) {
			fileCache.flush(-1949099693);
		}
	}

	public void setCycleX(int id) {
		cycle = -1803697405 * id;
		synchronized (modelCache) {
			modelCache.flush(-2104441140);
		}
		synchronized (textCache) {
			textCache.flush(-1805201673);
		}
		synchronized (fileCache) {
			fileCache.flush(-2144684767);
		}
	}

	/**
	 * Same as setCapacity without the exception wrapping.
	 */
	public void resetMainCacheSized(int id) {
		mainCache = new LinkedCache(id);
	}

	/**
	 * Same work as clearCaches, with RuntimeExceptions wrapped with a method tag.
	 */
	public void clearAllCaches(byte unused) {
		try {
			synchronized (mainCache) {
				mainCache.flush(-1917051833);
			}
			synchronized (modelCache) {
				modelCache.flush(-2005048870);
			}
			synchronized (textCache) {
				textCache.flush(-2132046588);
			}
			synchronized (this.fileCache) {
				this.fileCache.flush(-1863414090);
			}
			slots = new Slot[4];
			this.result = new ModelResult(null, null);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.c(" + ')');
		}
	}

	/**
	 * Evicts the same numeric key from each of the four caches, so a definition and any model,
	 * text or file stored under that id are dropped together.
	 */
	public void removeEntry(int id) {
		synchronized (mainCache) {
			mainCache.evictKey(id);
		}
		synchronized (modelCache) {
			modelCache.evictKey(id);
		}
		synchronized (textCache) {
			textCache.evictKey(id);
		}
		synchronized (fileCache) {
			fileCache.evictKey(id);
		}
	}

	/**
	 * Same as removeEntry, with RuntimeExceptions wrapped with a method tag.
	 */
	public void removeEntryPair(int id, int unused) {
		try {
			synchronized (mainCache) {
				mainCache.evictKey(id);
			}
			synchronized (modelCache) {
				modelCache.evictKey(id);
			}
			synchronized (textCache) {
				textCache.evictKey(id);
			}
			synchronized (fileCache) {
				fileCache.evictKey(id);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.f(" + ')');
		}
	}

	static final void processCommand(ScriptFrame frame, int unused) {
		try {
			// When frame.dirty is set, readyList supplies the region and file; otherwise
			// pendingList does.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			WidgetState.executeStringOp(call.currentRegion, call.currentFile, frame, 2076364201);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.pc(" + ')');
		}
	}

	static final void pushCommandValue(ScriptFrame frame, int unused) {
		try {
			// Reads clipDepth from the current region of the list that frame.dirty selects, then
			// writes it scaled by 968304153 into the slot just below the adjusted objectCount.
			ObjectDefinition object = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975
					- 1] = object.clipDepth * 968304153;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.qm(" + ')');
		}
	}

	static final void pushCommandResult(ScriptFrame frame, int unused) {
		try {
			// First adjusts objectCount and reads the top slot, then adjusts it back and writes
			// that value's status from the preference var table into the slot below.
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975
					- 1] = ClientVarSource.preferences.varTable.getStatus(value, -2024707621);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.auc(" + ')');
		}
	}

	static void dispatchCommand(int slot, int value, int flags) {
		try {
			// Menu slot 1 hands the pending handle to handleMenuAction; slot 2 lays out a popup;
			// any other value does neither.
			if ((1589056509 * ClientFlags.menuSlot) == 1) {
				ScriptOps3.handleMenuAction(Connection.pendingHandle, slot, value, -402756479);
			} else if (1589056509 * ClientFlags.menuSlot == 2) {
				MenuActions.layoutPopup(slot, value, -26379821);
			}
			// Both fields are cleared on every path, so a pending menu action is dispatched at
			// most once.
			ClientFlags.menuSlot = 0;
			Connection.pendingHandle = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.d(" + ')');
		}
	}

	static final void pushCommandBase(ScriptFrame frame, short unused) {
		try {
			// Writes the default game state's idleFrames, scaled by -220863643, into the slot
			// below the adjusted objectCount.
			frame.flags[(frame.objectCount -= 713281601) * 362790975
					- 1] = GameState.defaultInstance.idleFrames * -220863643;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sm.vo(" + ')');
		}
	}
}
