/*
 * Runs scene loads on a worker thread. Producers append SceneState messages to a LinkedList and
 * notify on it. The worker loop takes one message at a time under that lock and hands it to a
 * RegionScene handler outside the lock. A volatile busy flag covers the message being loaded, so
 * size() counts queued plus in-progress loads for other threads. The static methods are
 * independent script-stack handlers and buffer decoders.
 */
package unnamed;

import java.util.LinkedList;

public class MessageQueueWorker implements Runnable {

	/**
	 * Holds pending messages oldest first; every access is synchronized on this list, which is
	 * also the wait/notify monitor.
	 */
	LinkedList queue;
	/**
	 * Scene that dispatch drives; it starts as a new RegionScene(true), and setHandler,
	 * assignHandler and replaceHandler assign it directly.
	 */
	RegionScene handler;
	/**
	 * Set while dispatch runs, so size() and isBusy report a load that has already left the queue.
	 */
	volatile boolean busy = false;

	/**
	 * Takes at most one message under the lock, then dispatches it after releasing the lock so
	 * producers can keep adding during a long load.
	 */
	void processOne(int dummy) {
		try {
			SceneState msg = null;
			synchronized (this.queue) {
				try {
					// Waits before polling only when no message is queued. Each enqueue
					// notifies once, and each wake handles at most one message. Interrupts are
					// ignored.
					if (this.queue.isEmpty()) {
						this.queue.wait();
					}
				} catch (InterruptedException e) {
				}

				// Is null if the wait ended with nothing queued, for example on an interrupt; a
				// null message is skipped.
				msg = (SceneState) this.queue.pollFirst();
			}

			try {
				if (null != msg) {
					this.busy = true;
					this.dispatch(msg, (byte) 1);
				}
			} catch (Exception e) {
				;
			} finally {
				this.busy = false;
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.f(" + ')');
		}
	}

	/**
	 * Calls the handler on the caller's thread, bypassing the queue; sendDirect, sendDirectly and
	 * sendQuietly do the same.
	 */
	public void sendMessage(DefinitionLoader loader, int dummy) {
		try {
			handler.assignTerrain(loader, -1294855853);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.n(" + ')');
		}
	}

	/**
	 * notify wakes the worker if it is waiting in processOne; addMessage, addMessageLater,
	 * pushMessage and queueMessage are identical.
	 */
	public void enqueue(SceneState message, short dummy) {
		try {
			synchronized (this.queue) {
				this.queue.add(message);
				this.queue.notify();
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.h(" + ')');
		}
	}

	public void runLoop() {
		while (true) {
			this.processOne(976144407);
		}
	}

	public RegionScene getHandlerAt(int dummy) {
		try {
			return this.handler;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.z(" + ')');
		}
	}

	public RegionScene getHandler() {
		return this.handler;
	}

	/**
	 * Thread entry point: loops on processOne and returns only when a RuntimeException escapes,
	 * which is rethrown wrapped.
	 */
	public void run() {
		try {
			while (true) {
				this.processOne(571138725);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.run(" + ')');
		}
	}

	public void sendDirect(DefinitionLoader loader) {
		this.handler.assignTerrain(loader, 126964137);
	}

	/**
	 * Compares with == against BoolFlagPair.NONE. Only that exact instance triggers
	 * syncWithActiveScene; any other config, even one with equal flag values, goes to
	 * applySceneState.
	 */
	void dispatch(SceneState message, byte dummy) {
		try {
			if (message.sceneConfig == BoolFlagPair.NONE) {
				this.handler.syncWithActiveScene(-360519290);
			} else {
				this.handler.applySceneState(message, -1974944164);
			}

			// keep loading until the scene reports completion
			for (boolean loaded = this.handler.loadScene((byte) 97); !loaded; loaded = this.handler
					.loadScene((byte) 93)) {
				// Polls with no pause, so the worker thread and busy stay occupied until loadScene
				// returns true.
				;
			}

			// Runs only after loading reports completion; the caller clears busy afterwards.
			this.handler.resetLoadState(-1520246539);
			ResetState.resetCache(-2054088060);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.r(" + ')');
		}
	}

	/**
	 * Repeats processOne's steps without the wrapping catch; processNextPending and processPending
	 * are the same.
	 */
	void processNext() {
		SceneState msg = null;
		synchronized (this.queue) {
			try {
				if (this.queue.isEmpty())
					this.queue.wait();
			} catch (InterruptedException e) {
			}

			msg = (SceneState) this.queue.pollFirst();
		}

		try {
			if (null != msg) {
				this.busy = true;
				this.dispatch(msg, (byte) 1);
			}
		} catch (Exception e) {
			;
		} finally {
			this.busy = false;
		}

	}

	public void pumpForever() {
		while (true) {
			this.processOne(-1420976624);
		}
	}

	public void sendDirectly(DefinitionLoader loader) {
		this.handler.assignTerrain(loader, -132726197);
	}

	void setHandler(RegionScene handler, byte dummy) {
		try {
			this.handler = handler;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.c(" + ')');
		}
	}

	public void sendQuietly(DefinitionLoader loader) {
		this.handler.assignTerrain(loader, -1712436512);
	}

	public void addMessage(SceneState message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	void processNextPending() {
		SceneState msg = null;
		synchronized (this.queue) {
			try {
				if (this.queue.isEmpty())
					this.queue.wait();
			} catch (InterruptedException e) {
			}

			msg = (SceneState) this.queue.pollFirst();
		}

		try {
			if (null != msg) {
				this.busy = true;
				this.dispatch(msg, (byte) 1);
			}
		} catch (Exception e) {
			;
		} finally {
			this.busy = false;
		}

	}

	public void addMessageLater(SceneState message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	public void pushMessage(SceneState message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	/**
	 * The scene loads not yet done: the messages still queued, and the one being loaded. The scene
	 * draw keeps its loading overlay until this is 0.
	 */
	int size(byte unused) {
		// Example: two queued messages while a third is loading give 2 + 1 = 3.
		synchronized (this.queue) {
			return this.queue.size() + (this.busy ? 1 : 0);
		}
	}

	public boolean isBusy() {
		return this.busy;
	}

	public boolean isBusyFlag() {
		return this.busy;
	}

	void assignHandler(RegionScene handler) {
		this.handler = handler;
	}

	public void queueMessage(SceneState message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	void replaceHandler(RegionScene handler) {
		this.handler = handler;
	}

	/**
	 * Starts no thread; a caller must run this Runnable on a thread for queued messages to be
	 * processed.
	 */
	public MessageQueueWorker() {
		this.queue = new LinkedList();
		this.handler = new RegionScene(true);
	}

	void processPending() {
		SceneState msg = null;
		synchronized (this.queue) {
			try {
				if (this.queue.isEmpty())
					this.queue.wait();
			} catch (InterruptedException e) {
			}

			msg = (SceneState) this.queue.pollFirst();
		}

		try {
			if (null != msg) {
				this.busy = true;
				this.dispatch(msg, (byte) 1);
			}
		} catch (Exception e) {
			;
		} finally {
			this.busy = false;
		}

	}

	public boolean isBusyAt(int dummy) {
		try {
			return this.busy;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.w(" + ')');
		}
	}

	/**
	 * Pops one int into def.modelDepthA and marks def dirty. It sends an opcode for uidHigh only
	 * when uidLow's scaled value is -1 and the context is not dirty.
	 */
	static final void updateFrameFlags(ObjectDefinition def,
			ScriptContext context, ScriptFrame frame, short dummy) {
		try {
			def.modelDepthA = frame.flags[(frame.objectCount -= -713281601)
					* 362790975] * -1904868041;
			WidgetUpdater.markDirty(def, -449208822);
			if (def.uidLow * -618024629 == -1 && !context.dirty) {
				ByteArrayPool.sendOpcode(
						-1381398885 * def.uidHigh, (byte) 4);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.fa(" + ')');
		}
	}

	/**
	 * Pops an item id. It pushes noteId when the item's scaled noteTemplate is -1 and noteId is
	 * non-negative; otherwise it pushes the id unchanged.
	 */
	static final void resolveLinkedValue(ScriptFrame frame, byte dummy) {
		try {
			int v = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ItemDef item = BitMask.definitionLoader.get(v, 1725465066);
			if (-1 == item.noteTemplate * 2036526143
					&& -1884830675 * item.noteId >= 0) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = item.noteId * -1884830675;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = v;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.acs(" + ')');
		}
	}

	/**
	 * Pushes the table's codesAlt length, or 0 when codesAlt is null.
	 */
	static final void getArrayLength(ScriptFrame frame, int dummy) {
		try {
			int v = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			CharIndexTable table = PreferencesFile.sharedHandle.get(v,
					1025662406);
			if (null == table.codesAlt) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = 0;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975
						- 1] = table.codesAlt.length;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.aep(" + ')');
		}
	}

	/**
	 * Does nothing if slot id is already filled. Otherwise, with the client instance not enabled,
	 * it sends a widget action. When enabled, it stores a new ScriptOperation with a 4096-sized
	 * BlockCacheStream under id, after setting its listener's language.
	 */
	public static void openChannel(int id, int option, boolean flag,
			int dummy) {
		try {
			if (SceneManager.slots.get(id) == null) {
				if (!ZoomLevel.clientInstance.enabled) {
					ScriptOps8.sendWidgetAction(id, flag, (byte) 53);
				} else {
					ScriptOperation operation = new ScriptOperation(id,
							new BlockCacheStream(4096,
									WidgetType.cachedHandler, id),
							option, flag);
					operation.listener.setLanguage(client.language.getId(-2125529802),
							(byte) 1);
					SceneManager.slots.insertNode(operation, id);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.n(" + ')');
		}
	}

	/**
	 * Pops a string and asks parseTriggers for a trigger list; when one is found, the last
	 * character is dropped before the text drives popArguments. The trigger list, possibly null,
	 * goes to texIdsA.
	 */
	static final void parseStringInfo(ObjectDefinition def,
			ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			String text = (String) frame.objects[
					(frame.head -= 909341825)
							* -894383231];
			int[] suffix = StringUtil2.parseTriggers(text, frame, 916826570);
			if (suffix != null) {
				text = text.substring(0, text.length() - 1);
			}

			def.objArgsD = ScriptOps8.popArguments(text,
					frame, -1907833795);
			def.texIdsA = suffix;
			def.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.md(" + ')');
		}
	}

	/**
	 * Reads fields in this order: a justification index, an alignment index, signed x and y, a
	 * nullable smart, an int and an unsigned byte. An index outside either lookup array is
	 * rethrown through ErrorHandler.wrap.
	 */
	public static TableLoader readKeyedRecord(BufferHolder buffer,
			byte dummy) {
		try {
			Justification justification = ScriptOpcodes3.getOptionKinds(
					(byte) -48)[buffer.readUnsignedByte((byte) 1)];
			Alignment alignment = TextureLoader
					.getPlanes((short) 222)[buffer
							.readUnsignedByte((byte) 1)];
			int x = buffer.readShortSigned(1331340776);
			int y = buffer.readShortSigned(1331340776);
			int smart = buffer.readSmartNullable((byte) -94);
			int intValue = buffer.readIntBE(-1448835976);
			int byteValue = buffer.readUnsignedByte((byte) 1);
			return new TableLoader(justification, alignment, x, y, smart, intValue,
					byteValue);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "oi.n(" + ')');
		}
	}
}
