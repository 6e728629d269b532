/*
 * Runs disk reads and writes for DataSource holders on one low-priority daemon thread started by
 * the constructor. Callers build a ByteBuffer2 request and enqueue it on the ChainList lock, which
 * is both the FIFO queue and the monitor the worker waits on. The worker polls it, does the write
 * or read outside the monitor, then clears the request's running flag. Synchronous loads scan the
 * queue for a pending write of the same id and source before reading, pendingCount tracks queued
 * requests, and the stop methods wake and join the worker. Static script ops at the end read ints
 * from a ScriptFrame.
 */
package unnamed;

public class WorkerQueue implements Runnable {
	static Sprite instance;
	/**
	 * Guards both the queue and pendingCount; every change to either happens inside synchronized
	 * (lock).
	 */
	ChainList lock;
	/**
	 * Stored scaled; enqueue and addNode step it one way when adding, the worker steps it back
	 * when it takes a request, and getCount and getPending return its read form.
	 */
	int pendingCount;

	boolean stopped;

	Thread thread;

	public static ModelRenderer sharedLoader;

	static LayoutType[] getTypes(int dummy) {
		try {
			return new LayoutType[]{LayoutType.WIDE, LayoutType.MASKED, LayoutType.TINY, LayoutType.HIDDEN, LayoutType.DEFAULT_SLOT, LayoutType.LARGE, LayoutType.NONE, LayoutType.SMALL, LayoutType.PLAIN, LayoutType.CLOSED, LayoutType.HEAVY, LayoutType.BASIC, LayoutType.FIXED, LayoutType.SPECIAL};
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.n(" + ')');
		}
	}

	/**
	 * The thread starts before its priority is lowered, and it may already be waiting on the empty
	 * queue when the constructor returns.
	 */
	public WorkerQueue() {
		try {
			this.lock = new ChainList();
			this.pendingCount = 0;
			this.stopped = false;
			this.thread = new Thread(this);
			this.thread.setDaemon(true);
			this.thread.start();
			this.thread.setPriority(1);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.<init>(" + ')');
		}
	}

	/**
	 * Same loop as run without the exception wrapping; processRequestsLoop repeats it too.
	 */
	public void processRequests() {
		while (!this.stopped) {
			ByteBuffer2 request = null;
			synchronized (this.lock) {
				request = (ByteBuffer2) this.lock.pollFirst(-501376746);
				if (null == request) {
					try {
						if (!this.stopped) {
							this.lock.wait();
						}
					} catch (InterruptedException ignored) {
					}
					continue;
				}
				this.pendingCount -= -1002436599;
			}

			try {
				if (request.index * 261797733 == 2) {
					request.holder.write((int) (2062773503107006595L * request.key), request.data, request.data.length, (byte) 0);
				} else if (request.index * 261797733 == 3) {
					request.data = request.holder.read((int) (2062773503107006595L * request.key), (byte) 90);
				}
			} catch (Exception exception) {
				ErrorLogger.reportClientError(null, exception, 1487335038);
			}

			request.running = false;
		}

	}

	/**
	 * Returns a finished ByteBuffer2 at once, using the data of the first matching queued write
	 * found from the head; otherwise it reads on the caller's thread. Example: a queued request
	 * with key 7, holder s and type 2 makes findOrLoad(7, s) return that request's data array
	 * without calling s.read.
	 */
	ByteBuffer2 findOrLoad(int id, DataSource source, int dummy) {
		try {
			ByteBuffer2 result = new ByteBuffer2();
			result.index = 1655349869;
			synchronized (this.lock) {
				for (ByteBuffer2 queued = (ByteBuffer2) this.lock.firstNode(1944181989); null != queued; queued = (ByteBuffer2) this.lock.advance((byte) -28)) {
					if (2062773503107006595L * queued.key == id && queued.holder == source && 2 == 261797733 * queued.index) {
						result.data = queued.data;
						result.running = false;
						return result;
					}
				}
			}

			// Reached when no queued write matches; only this path sets closed.
			result.data = source.read(id, (byte) 90);
			result.running = false;
			result.closed = true;
			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.n(" + ')');
		}
	}

	/**
	 * The request keeps the caller's array itself, so changing that array before the worker
	 * handles it changes what is written. queuePut, queueStore and queueWrite build the same
	 * request.
	 */
	ByteBuffer2 queueSave(int id, byte[] data, DataSource source, int dummy) {
		try {
			ByteBuffer2 request = new ByteBuffer2();
			request.index = -984267558;
			request.key = id * 616396022142225963L;
			request.data = data;
			request.holder = source;
			request.closed = false;
			this.enqueue(request, 959290273);
			return request;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.h(" + ')');
		}
	}

	/**
	 * Carries no data; the worker fills request.data from holder.read when it handles a read-type
	 * request.
	 */
	ByteBuffer2 queueRead(int id, DataSource source, int dummy) {
		try {
			ByteBuffer2 request = new ByteBuffer2();
			request.index = 671082311;
			request.key = id * 616396022142225963L;
			request.holder = source;
			request.closed = false;
			this.enqueue(request, 1033091118);
			return request;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.w(" + ')');
		}
	}

	public void processRequestsLoop() {
		while (!this.stopped) {
			ByteBuffer2 request = null;
			synchronized (this.lock) {
				request = (ByteBuffer2) this.lock.pollFirst(-1658552110);
				if (null == request) {
					try {
						if (!this.stopped) {
							this.lock.wait();
						}
					} catch (InterruptedException ignored) {
					}
					continue;
				}
				this.pendingCount -= -1002436599;
			}

			try {
				if (request.index * 261797733 == 2) {
					request.holder.write((int) (2062773503107006595L * request.key), request.data, request.data.length, (byte) 0);
				} else if (request.index * 261797733 == 3) {
					request.data = request.holder.read((int) (2062773503107006595L * request.key), (byte) 90);
				}
			} catch (Exception exception) {
				ErrorLogger.reportClientError(null, exception, 1487335038);
			}

			request.running = false;
		}

	}

	@Override
	public void run() {
		try {
			while (!this.stopped) {
				ByteBuffer2 request = null;
				synchronized (this.lock) {
					request = (ByteBuffer2) this.lock.pollFirst(-1562152699);
					if (null == request) {
						try {
							if (!this.stopped) {
								this.lock.wait();
							}
						} catch (InterruptedException ignored) {
						}
						continue;
					}
					this.pendingCount -= -1002436599;
				}

				// request type 2 writes the data, type 3 reads it
				try {
					if (request.index * 261797733 == 2) {
						// The key is read as a long and narrowed to int for the holder's id.
						request.holder.write((int) (2062773503107006595L * request.key), request.data, request.data.length, (byte) 0);
					} else if (request.index * 261797733 == 3) {
						request.data = request.holder.read((int) (2062773503107006595L * request.key), (byte) 90);
					}
				} catch (Exception exception) {
					ErrorLogger.reportClientError(null, exception, 1487335038);
				}

				request.running = false;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.run(" + ')');
		}
	}

	public int getCount(int dummy) {
		try {
			int count;
			synchronized (this.lock) {
				count = 413009465 * this.pendingCount;
			}

			return count;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.c(" + ')');
		}
	}

	/**
	 * Sets stopped, then notifies under lock so that a worker blocked in wait wakes, sees the flag
	 * and exits; join waits for it before the thread is cleared. shutdown and halt do the same.
	 */
	public void stopThread(int dummy) {
		try {
			this.stopped = true;
			synchronized (this.lock) {
				this.lock.notifyAll();
			}

			try {
				this.thread.join();
			} catch (InterruptedException ignored) {
			}

			this.thread = null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.f(" + ')');
		}
	}

	public void shutdown() {
		this.stopped = true;
		synchronized (this.lock) {
			this.lock.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException ignored) {
		}

		this.thread = null;
	}

	public int getPending() {
		synchronized (this.lock) {
			return 413009465 * this.pendingCount;
		}
	}

	ByteBuffer2 queuePut(int id, byte[] data, DataSource holder) {
		ByteBuffer2 request = new ByteBuffer2();
		request.index = -984267558;
		request.key = id * 616396022142225963L;
		request.data = data;
		request.holder = holder;
		request.closed = false;
		this.enqueue(request, 217244894);
		return request;
	}

	ByteBuffer2 queueLoad(int id, DataSource source) {
		ByteBuffer2 result = new ByteBuffer2();
		result.index = 1655349869;
		synchronized (this.lock) {
			for (ByteBuffer2 queued = (ByteBuffer2) this.lock.firstNode(-501150687); null != queued; queued = (ByteBuffer2) this.lock.advance((byte) -22)) {
				if (2062773503107006595L * queued.key == id && queued.holder == source && 2 == 261797733 * queued.index) {
					result.data = queued.data;
					result.running = false;
					return result;
				}
			}
		}

		result.data = source.read(id, (byte) 90);
		result.running = false;
		result.closed = true;
		return result;
	}

	ByteBuffer2 queueFetch(int id, DataSource holder) {
		ByteBuffer2 result = new ByteBuffer2();
		result.index = 1655349869;
		synchronized (this.lock) {
			for (ByteBuffer2 queued = (ByteBuffer2) this.lock.firstNode(156672175); queued != null; queued = (ByteBuffer2) this.lock.advance((byte) -23)) {
				if (2062773503107006595L * queued.key == id && queued.holder == holder && 2 == 261797733 * queued.index) {
					result.data = queued.data;
					result.running = false;
					return result;
				}
			}
		}

		result.data = holder.read(id, (byte) 90);
		result.running = false;
		result.closed = true;
		return result;
	}

	ByteBuffer2 queueStore(int key, byte[] data, DataSource holder) {
		ByteBuffer2 node = new ByteBuffer2();
		node.index = -984267558;
		node.key = key * 616396022142225963L;
		node.data = data;
		node.holder = holder;
		node.closed = false;
		this.enqueue(node, 968712377);
		return node;
	}

	/**
	 * Append, count and notify share one synchronized block, so the worker cannot see the request
	 * without the count, or miss the wake-up between its empty check and its wait.
	 */
	void enqueue(ByteBuffer2 request, int dummy) {
		try {
			synchronized (this.lock) {
				this.lock.addLast(request, -478652675);
				this.pendingCount -= 1002436599;
				this.lock.notifyAll();
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.z(" + ')');
		}
	}

	ByteBuffer2 queueWrite(int id, byte[] data, DataSource source) {
		ByteBuffer2 request = new ByteBuffer2();
		request.index = -984267558;
		request.key = id * 616396022142225963L;
		request.data = data;
		request.holder = source;
		request.closed = false;
		this.enqueue(request, 402063815);
		return request;
	}

	void addNode(ByteBuffer2 request) {
		synchronized (this.lock) {
			this.lock.addLast(request, -391237111);
			this.pendingCount -= 1002436599;
			this.lock.notifyAll();
		}
	}

	public void halt() {
		this.stopped = true;
		synchronized (this.lock) {
			this.lock.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException ignored) {
		}

		this.thread = null;
	}

	/**
	 * Moves objectCount back by a doubled step, reads the two slots from there, then steps forward
	 * once and writes the smaller at the slot before the count; example: slots holding 4 and 9
	 * leave 4.
	 */
	static final void pushMin(ScriptFrame frame, int dummy) {
		try {
			frame.objectCount -= -1426563202;
			int first = frame.flags[frame.objectCount * 362790975];
			int second = frame.flags[frame.objectCount * 362790975 + 1];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = first < second ? first : second;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.or(" + ')');
		}
	}

	static final void clearSession(ScriptFrame frame, int dummy) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.values, value, (short) 21448);
			// CHOICE: the first commit's client.settingsHandler.persist is the rebuild its twin option ops make at this step (SortComparator.clearLoginFlag, WidgetActions.opCloseOverlay); the save, which the next line makes
			client.scene.syncWithActiveScene(-123428580);
			ObfuscatedLauncherUtil.saveConfigFile();
			client.preferencesChanged = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.amt(" + ')');
		}
	}

	/**
	 * Values below 0, above 5, or equal to 2 become 3; example: 7 and 2 both give 3, while 4
	 * passes through to queueDialogCommand.
	 */
	static final void setDisplayMode(ScriptFrame frame, int dummy) {
		try {
			int mode = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if (mode < 0 || mode > 5 || 2 == mode) {
				mode = 3;
			}

			ObjectUpdateTask.queueDialogCommand(mode, false, (byte) -1);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ne.ann(" + ')');
		}
	}
}
