package jaclib.ping;

/**
 * Stand-in for the maker's native library (jaclib.ping): the ICMP service that a subclass runs on
 * a thread of its own and that reports to the subclass through the callbacks below. Plain Java
 * cannot listen for ICMP traffic, so this stand-in reports its status (0, running) when it starts
 * and then waits until {@link #quit} is called; it delivers no ICMP events.
 */
public abstract class IcmpService implements Runnable {

	private final Object lock = new Object();
	private boolean quitting;

	protected IcmpService() {
	}

	/** Whether the service can run: true once {@link Ping#init} has prepared the measurement. */
	public static boolean available() {
		return Ping.isReady();
	}

	/** Reports status 0 (running), then blocks until {@link #quit}. */
	@Override
	public void run() {
		synchronized (lock) {
			if (quitting) {
				return;
			}
		}
		notify(0);
		synchronized (lock) {
			while (!quitting) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Ends {@link #run}. */
	public void quit() {
		synchronized (lock) {
			quitting = true;
			lock.notifyAll();
		}
	}

	/** An ICMP event: its packed id and two values. */
	protected abstract void notify(int packed, int first, int second);

	/** An ICMP event (the same report as notify(int, int, int)). */
	protected abstract void h(int packed, int first, int second);

	/** An ICMP event (the same report as notify(int, int, int)). */
	protected abstract void w(int packed, int first, int second);

	/** The service's status: 0 while it runs. */
	protected abstract void n(int status);

	/** The service's status (the same report as n(int)): 0 while it runs. */
	protected abstract void notify(int status);
}
