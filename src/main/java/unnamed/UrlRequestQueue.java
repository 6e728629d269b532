package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Simple FIFO queue that fetches data from a list of URLs on a low-priority background thread.
 */
public class UrlRequestQueue implements Runnable {

	/**
	 * Whether the loader has been closed/shutdown.
	 */
	volatile boolean closed;
	/**
	 * Queue of pending download requests.
	 */
	Queue pending;
	/**
	 * Background worker thread that processes downloads.
	 */
	final Thread worker;

	/**
	 * Enqueues a download request, notifying the worker thread.
	 *
	 * @param url the URL to fetch
	 * @return the corresponding data loader
	 */
	UrlDataLoader queueRequest(URL url, byte i) {
		// The request is created outside the lock; only the queue add and the wake-up need the
		// monitor.
		try {
			UrlDataLoader request = new UrlDataLoader(url);
			synchronized (this) {
				pending.add(request);
				// notify must be called while holding this monitor, and it wakes a thread blocked
				// in wait() in run, drainQueue or pumpQueue.
				notify();
			}
			// Returned before any download has happened; the caller checks its ready flag to see
			// when the data is in place.
			return request;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.n(" + ')');
		}
	}

	/**
	 * Enqueues a download request, notifying the worker thread.
	 *
	 * @param url the URL to fetch
	 * @return the corresponding data loader
	 */
	UrlDataLoader queueFetch(URL url) {
		UrlDataLoader request = new UrlDataLoader(url);
		synchronized (this) {
			pending.add(request);
			notify();
			return request;
		}
	}

	/**
	 * Shuts down the downloader: sets the closed flag, wakes the worker thread and waits for it to finish.
	 */
	void shutdown(int i) {
		try {
			// Set before the notify so the woken worker sees it in its loop test and exits;
			// volatile makes it visible without the lock.
			closed = true;

			try {
				synchronized (this) {
					// Every waiting thread wakes, so the worker leaves its wait whichever loop waits too.
					notifyAll();
				}

				// An interrupt during join is swallowed, so shutdown can return while the worker
				// is still running.
				worker.join();
			} catch (InterruptedException e) {
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.h(" + ')');
		}
	}

	/**
	 * Initializes the downloader and starts the background worker thread.
	 */
	UrlRequestQueue() {
		try {
			// LinkedList keeps insertion order, so requests are served first in, first out.
			this.pending = new LinkedList();
			// All fields are assigned before start(), so the worker sees a non-null queue.
			this.worker = new Thread(this);
			// 1 is Thread.MIN_PRIORITY.
			this.worker.setPriority(1);
			this.worker.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.<init>(" + ')');
		}
	}

	/**
	 * Continuously polls the queue and performs downloads until shutdown.
	 */
	@Override
	public void run() {
		try {
			while (!this.closed) {
				try {
					UrlDataLoader request = null;
					synchronized (this) {
						// Poll and wait happen under the same lock as the enqueue, so a notify
						// that comes between an empty poll and the wait cannot be lost.
						// closed is tested again under it, so a shutdown after the loop's test is not missed.
						request = (UrlDataLoader) this.pending.poll();
						if (request == null) {
							try {
								if (!this.closed) {
									this.wait();
								}
							} catch (InterruptedException e) {
							}
							// After every wake-up, including the one from shutdown or a spurious
							// one, the loop goes back and tests closed again.
							continue;
						}
					}
					// The download runs outside the lock, so callers can keep queueing while a
					// fetch is in progress.
					try {
						URL builder = request.url;
						URLConnection conn = builder.openConnection();
						// Only connecting is bounded, at 30000 ms; no read timeout is set.
						conn.setConnectTimeout(30000);
						int length = conn.getContentLength();
						// getContentLength returns -1 when the length is unknown. In that case
						// data stays unset but the request is still marked ready. A length of 0
						// gives an empty array.
						if (length >= 0) {
							byte[] data = new byte[length];
							DataInputStream in = new DataInputStream(conn.getInputStream());
							// readFully needs exactly length bytes. A stream that ends early
							// throws EOFException, an IOException, so the request is marked ready
							// with data unset.
							in.readFully(data);
							request.data = data;
						}
						request.ready = true;
					} catch (IOException e) {
						// A failed fetch is still marked ready, so a waiter never polls forever;
						// it sees ready with no data.
						request.ready = true;
					}
				} catch (Exception e) {
					// Any other exception is reported and the loop goes on, and that request is
					// never marked ready.
					ErrorLogger.reportClientError(null, e, 1487335038);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.run(" + ')');
		}
	}

	/**
	 * Performs queued downloads on the calling thread until shutdown.
	 */
	public void drainQueue() {
		// This is the same loop as run, on the caller's thread. Because polling is locked, each
		// request is taken by exactly one of the looping threads.
		while (!this.closed) {
			try {
				UrlDataLoader request = null;
				synchronized (this) {
					request = (UrlDataLoader) this.pending.poll();
					if (request == null) {
						try {
							if (!this.closed) {
								this.wait();
							}
						} catch (InterruptedException e) {
						}
						continue;
					}
				}
				try {
					URL builder = request.url;
					URLConnection conn = builder.openConnection();
					conn.setConnectTimeout(30000);
					int length = conn.getContentLength();
					if (length >= 0) {
						byte[] data = new byte[length];
						DataInputStream in = new DataInputStream(conn.getInputStream());
						in.readFully(data);
						request.data = data;
					}

					request.ready = true;
				} catch (IOException e) {
					request.ready = true;
				}
			} catch (Exception e) {
				ErrorLogger.reportClientError(null, e, 1487335038);
			}
		}

	}

	/**
	 * Enqueues a download request for the given URL.
	 *
	 * @param url the URL to download
	 * @return a UrlDataLoader representing the pending request
	 */
	UrlDataLoader queueLoad(URL url) {
		UrlDataLoader request = new UrlDataLoader(url);
		synchronized (this) {
			pending.add(request);
			notify();
			return request;
		}
	}

	/**
	 * Enqueues a download request to fetch data from the given URL.
	 *
	 * @param url the URL to fetch
	 * @return a UrlDataLoader representing the pending request
	 */
	UrlDataLoader queueDownload(URL url) {
		UrlDataLoader request = new UrlDataLoader(url);
		synchronized (this) {
			pending.add(request);
			notify();
			return request;
		}
	}

	/**
	 * Enqueues a download request for the specified URL.
	 *
	 * @param url the URL to read
	 * @return a UrlDataLoader for the request
	 */
	UrlDataLoader queueRead(URL url) {
		UrlDataLoader request = new UrlDataLoader(url);
		synchronized (this) {
			pending.add(request);
			notify();
			return request;
		}
	}

	/**
	 * Performs queued downloads on the calling thread until shutdown.
	 */
	public void pumpQueue() {
		// This is the same loop as run, on the caller's thread, sharing the queue with the worker.
		while (!this.closed) {
			try {
				UrlDataLoader request = null;
				synchronized (this) {
					request = (UrlDataLoader) this.pending.poll();
					if (request == null) {
						try {
							if (!this.closed) {
								this.wait();
							}
						} catch (InterruptedException e) {

						}
						continue;
					}
				}
				try {
					URL builder = request.url;
					URLConnection conn = builder.openConnection();
					conn.setConnectTimeout(30000);
					int length = conn.getContentLength();
					if (length >= 0) {
						byte[] data = new byte[length];
						DataInputStream in = new DataInputStream(conn.getInputStream());
						in.readFully(data);
						request.data = data;
					}
					request.ready = true;
				} catch (IOException e) {
					request.ready = true;
				}
			} catch (Exception e) {
				ErrorLogger.reportClientError(null, e, 1487335038);
			}
		}
	}

	/**
	 * Advances the execution state of the given script frame.
	 *
	 * <p>This method processes either the pending or ready state depending
	 * on the frame's dirty flag and invokes a stack-based operation.
	 *
	 * @param frame  context containing script state
	 * @param unused unused parameter
	 */
	static final void runScriptBranch(ScriptFrame frame, byte unused) {
		try {
			// The dirty flag picks readyList; otherwise pendingList is used.
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;

			SortOrder.storeStackValue(state.currentRegion, state.currentFile, frame, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.id(" + ')');
		}
	}

	/**
	 * Pops an id from the stack, looks up its model frame and pushes that frame's value.
	 *
	 * @param frame context containing the operand stack
	 * @param i     unused parameter
	 */
	static final void copyStackField(ScriptFrame frame, int i) {
		try {
			// The two objectCount adjustments here and below cancel out, so the stack depth is
			// unchanged.
			ObjectDefinition model = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = model.wallOffsetX * -651176939;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.sm(" + ')');
		}
	}

	/**
	 * Does nothing.
	 */
	static final void noOp(ScriptFrame frame, int i) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.avm(" + ')');
		}
	}

	/**
	 * Pops two integers from the stack, combines them into a result using {@code CacheEntry2.sumWeighted},
	 * and pushes the result back.
	 *
	 * @param frame context containing the operand stack
	 * @param i     context (not used here)
	 */
	static final void computeStackResult(ScriptFrame frame, int i) {
		try {
			frame.objectCount -= -1426563202;
			int x = frame.flags[frame.objectCount * 362790975];
			int y = frame.flags[frame.objectCount * 362790975 + 1];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = CacheEntry2.sumWeighted(x, y, false, false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.wq(" + ')');
		}
	}

	/**
	 * Advances the NPC update cycle, removes NPCs that were not updated in this cycle,
	 * rebuilds the NPC array and validates the NPC tables.
	 *
	 * @param bool flag passed on to the entity decoder
	 */
	static final void resetClientState(boolean bool, int i) {
		try {
			// The counts are cleared before decoding so they reflect only this cycle's updates.
			client.updatedNpcCount = 0;
			client.removedNpcCount = 0;
			// The cycle is advanced before decoding; an NPC whose updateCycle is not stamped with
			// the new value is treated as stale below.
			client.npcCycle -= 1643961779;
			ActionSequence.syncClientState(-1913376551);
			Keyframe.decodeLocalEntities(bool, 2139698478);
			SocketStream.processPlayerUpdates(727195366);
			boolean changed = false;
			for (int idx = 0; idx < client.removedNpcCount * -1145409875; idx++) {
				int id = client.removedNpcIndices[idx];
				PooledRef node = (PooledRef) client.npcTable.get(id);
				NpcActor npc = (NpcActor) node.value;
				// Stale means it was not updated this cycle. Such an NPC loses its definition and
				// is unlinked from npcTable.
				if (-1425605035 * npc.facingLock != client.npcCycle * -792271227) {
					if (ClientFlags.menuOpen2 && InputHandler.containsId(id, (short) -10273)) {
						CacheArchive.resetState((byte) -78);
					}

					if (npc.definition.hasTransformRanges((byte) -53)) {
						ServiceLocator.removeEntry(npc, -1745998185);
					}

					npc.setDefinitionByte(null, (byte) 9);
					node.unlink((byte) 90);
					changed = true;
				}
			}

			if (changed) {
				// The old count is taken before the recount so that leftover array slots can be
				// cleared.
				int previousCount = client.npcSlotCount * 1820623097;
				client.npcSlotCount = client.npcTable.countNodes((byte) 97) * -1959247543;
				int idx = 0;
				// npcs is refilled in npcTable iteration order.
				for (PooledRef node : (Iterable<PooledRef>) client.npcTable) {
					client.npcs[idx++] = node;
				}
				// Slots past the new count are nulled so that removed NPCs are not kept reachable.
				for (int index = 1820623097 * client.npcSlotCount; index < previousCount; index++) {
					client.npcs[index] = null;
				}
				if (ConnectionType.THIRD_TYPE == ScriptOpcodes.camera.getType((byte) 0)) {
					((Actor2) ScriptOpcodes.camera.getViewState((byte) -3)).refreshLevel(-1974506902);
				}
				ScriptMode lookMode = ScriptOpcodes.camera.getState((byte) -60);
				if (ScriptMode.ACTIVE == lookMode) {
					((MeshNode) ScriptOpcodes.camera.getMeshNode(1770855273)).remapTransform(1039675940);
				}
			}
			// Consistency checks: each mismatch throws with the differing values, and the catch
			// below wraps it.
			if (457405365 * client.connection.inBuffer.position != -1408664681 * client.connection.packetSize) {
				throw new RuntimeException((457405365 * client.connection.inBuffer.position) + " " + (client.connection.packetSize * -1408664681));
			}
			for (int index = 0; index < client.npcCount * -1767972873; index++) {
				if (client.npcTable.get(client.npcIndices[index]) == null) {
					throw new RuntimeException(index + " " + (client.npcCount * -1767972873));
				}
			}
			// After the rebuild, npcCount must equal localNpcCount.
			if (1820623097 * client.npcSlotCount - -1767972873 * client.npcCount != 0) {
				throw new RuntimeException(1820623097 * client.npcSlotCount - -1767972873 * client.npcCount + "");
			}
			for (int index = 0; index < client.npcSlotCount * 1820623097; index++) {
				if (client.npcCycle * -792271227 != ((Actor) client.npcs[index].value).facingLock * -1425605035) {
					throw new RuntimeException(((Actor) client.npcs[index].value).idleTimer * -1903426785 + "");
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.jp(" + ')');
		}
	}

	static Filter[] getModes(int i) {
		try {
			// A new array is returned on every call, so one caller's changes never reach another.
			return (new Filter[]{Filter.LOW, Filter.MEDIUM, Filter.HIGH});
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.n(" + ')');
		}
	}

	/**
	 * Executes a script operation on a ModelFrame by popping a target string
	 * from the stack, processing it, and storing the result in the model.
	 *
	 * @param model      the target model frame to modify
	 * @param definition unused parameter
	 * @param frame      execution context containing the operand stack
	 * @param i          unused parameter
	 */
	static final void setStringFromStack(ObjectDefinition model, ScriptContext definition, ScriptFrame frame, int i) {
		try {
			String s1 = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// When the marker is found, the last character is dropped before the arguments are
			// parsed.
			if (StringUtil2.parseTriggers(s1, frame, 1198419296) != null) {
				s1 = s1.substring(0, s1.length() - 1);
			}
			model.objArgsL = ScriptOps8.popArguments(s1, frame, -1932115769);
			// This is set only after objArgsL has been assigned.
			model.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "u.lo(" + ')');
		}
	}
}
