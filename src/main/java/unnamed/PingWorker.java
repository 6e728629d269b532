/*
 * Runs host pings on one background daemon thread fed by a shared queue. The constructor starts
 * the thread; the request methods wrap a host name in a ScriptCommands2, queue it and return it at
 * once, and the worker later writes the ping result into that object's key field. Every queue
 * access is synchronized on the queue itself, and each add calls notify to wake the waiting
 * worker. The stop methods queue stopToken and join the thread, after which the request methods
 * throw IllegalStateException. The static helpers at the end work on script frames and linked
 * nodes and never touch the queue.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {

    // queued to make the worker thread exit
    final Object stopToken;
    /**
     * Null once a stop method has joined the worker; the request methods check it to refuse new
     * work.
     */
    Thread thread;
    /**
     * Holds ScriptCommands2 requests and stopToken; the same object is the lock and the
     * wait/notify monitor shared by producers and the worker.
     */
    final Queue queue;

    public PingWorker() {
        try {
            this.stopToken = new Object();
            this.queue = new LinkedList();
            this.thread = new Thread(this);
            // A daemon thread does not keep the JVM alive if no stop method is ever called.
            this.thread.setDaemon(true);
            // Started last, after queue and stopToken are assigned, so run sees both fields set.
            this.thread.start();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.<init>(" + ')');
        }
    }

    /**
     * Appends item and wakes the worker; the int argument is not read. addToQueue and postToQueue
     * do the same without the exception wrapping.
     */
    void enqueue(Object item, int unused) {
        try {
            synchronized (this.queue) {
                this.queue.add(item);
                // notify wakes the one worker blocked in queue.wait, and it has to be called while
                // holding the queue lock.
                this.queue.notify();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.w(" + ')');
        }
    }

    void addToQueue(Object item) {
        synchronized (this.queue) {
            this.queue.add(item);
            this.queue.notify();
        }
    }

    void postToQueue(Object item) {
        synchronized (this.queue) {
            this.queue.add(item);
            this.queue.notify();
        }
    }

    /**
     * Queues stopToken behind any pending requests, so those are pinged first, then waits for the
     * worker to exit. A second call does nothing because thread is already null.
     */
    public void stopQuietly() {
        if (null != this.thread) {
            this.enqueue(this.stopToken, 2067296449);
            try {
                this.thread.join();
            } catch (InterruptedException ex) {
                ;
            }

            // Cleared even when join was interrupted, so later requests are refused either way.
            this.thread = null;
        }
    }

    /**
     * Same sequence as stopQuietly and shutdown, with RuntimeExceptions wrapped.
     */
    public void shutdownAndJoin(int unused) {
        try {
            if (null != this.thread) {
                this.enqueue(this.stopToken, -1372156646);
                try {
                    this.thread.join();
                } catch (InterruptedException ex) {
                    ;
                }

                this.thread = null;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.h(" + ')');
        }
    }

    /**
     * Refuses work once stopped or for a null host; otherwise queues a new request and returns it
     * before any ping has run, so the caller reads key later.
     */
    public ScriptCommands2 requestPing(String host, int unused) {
        try {
            if (this.thread == null) {
                throw new IllegalStateException("");
            } else if (host == null) {
                throw new IllegalArgumentException("");
            } else {
                ScriptCommands2 request = new ScriptCommands2(host);
                this.enqueue(request, -2003000720);
                return request;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.n(" + ')');
        }
    }

    /**
     * Same as requestPing without the wrapping; scheduleHost and queueHost are identical copies.
     */
    public ScriptCommands2 submitPing(String host) {
        if (this.thread == null) {
            throw new IllegalStateException("");
        } else if (host == null) {
            throw new IllegalArgumentException("");
        } else {
            ScriptCommands2 request = new ScriptCommands2(host);
            this.enqueue(request, 1163364846);
            return request;
        }
    }

    public ScriptCommands2 scheduleHost(String host) {
        if (this.thread == null) {
            throw new IllegalStateException("");
        } else if (host == null) {
            throw new IllegalArgumentException("");
        } else {
            ScriptCommands2 request = new ScriptCommands2(host);
            this.enqueue(request, 1429574719);
            return request;
        }
    }

    public ScriptCommands2 queueHost(String host) {
        if (this.thread == null) {
            throw new IllegalStateException("");
        } else if (host == null) {
            throw new IllegalArgumentException("");
        } else {
            ScriptCommands2 request = new ScriptCommands2(host);
            this.enqueue(request, -505757575);
            return request;
        }
    }

    public void shutdown() {
        if (null != this.thread) {
            this.enqueue(this.stopToken, 1892025887);
            try {
                this.thread.join();
            } catch (InterruptedException ex) {
                ;
            }

            this.thread = null;
        }
    }

    /**
     * Takes one item at a time under the lock, then pings outside it, so producers are not blocked
     * during the lookup and ping.
     */
    public void run() {
        try {
            while (true) {
                ScriptCommands2 request;
                synchronized (this.queue) {
                    Object next;
                    // Waits until an item arrives; an interrupt is ignored and the loop polls
                    // again, so only stopToken ends the thread.
                    for (next = this.queue.poll(); null == next; next = this.queue.poll()) {
                        try {
                            this.queue.wait();
                        } catch (InterruptedException ex) {
                            ;
                        }
                    }

                    // Identity comparison: only the stopToken object itself ends the loop.
                    if (next == this.stopToken) {
                        return;
                    }

                    request = (ScriptCommands2) next;
                }

                int result;
                try {
                    // Resolves the host name; only the first four address bytes go to the ping,
                    // with 1000L as the last argument.
                    byte[] address = InetAddress.getByName(request.name).getAddress();
                    result = Ping.n(address[0], address[1], address[2], address[3], 1000L);
                } catch (Throwable ex) {
                    // a failed lookup or ping counts as the timeout
                    result = 1000;
                }
                // The result is multiplied by a fixed constant before it is stored, so key does
                // not hold the raw ping value.
                request.key = result * -1784489861;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.run(" + ')');
        }
    }

    /**
     * Same loop as run without the wrapper. If it runs on another thread as well, both take items
     * from the one queue, and each stopToken ends only the loop that polls it.
     */
    public void processPings() {
        while (true) {
            ScriptCommands2 request;
            synchronized (this.queue) {
                Object next;
                for (next = this.queue.poll(); null == next; next = this.queue.poll()) {
                    try {
                        this.queue.wait();
                    } catch (InterruptedException ex) {
                        ;
                    }
                }

                if (next == this.stopToken) {
                    return;
                }

                request = (ScriptCommands2) next;
            }

            int result;
            try {
                byte[] address = InetAddress.getByName(request.name).getAddress();
                result = Ping.n(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable ex) {
                result = 1000;
            }
            request.key = result * -1784489861;
        }
    }

    /**
     * Another copy of the run loop, with the same queue and stopToken handling.
     */
    public void runPingWorker() {
        while (true) {
            ScriptCommands2 request;
            synchronized (this.queue) {
                Object next;
                for (next = this.queue.poll(); null == next; next = this.queue.poll()) {
                    try {
                        this.queue.wait();
                    } catch (InterruptedException ex) {
                        ;
                    }
                }

                if (next == this.stopToken) {
                    return;
                }

                request = (ScriptCommands2) next;
            }

            int result;
            try {
                byte[] address = InetAddress.getByName(request.name).getAddress();
                result = Ping.n(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable ex) {
                result = 1000;
            }
            request.key = result * -1784489861;
        }
    }

    /**
     * Moves objectCount down, then reads a slot index and the value stored just after it in flags
     * and writes that value into sessionState.values at the slot; an out-of-range index throws and
     * is wrapped.
     */
    static final void copyStackInt(ScriptFrame frame, int unused) {
        try {
            frame.objectCount -= -1426563202;
            int slot = frame.flags[frame.objectCount * 362790975];
            int value = frame.flags[frame.objectCount * 362790975 + 1];
            frame.sessionState.values[slot] = value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.afq(" + ')');
        }
    }

    /**
     * Ignores the frame and only calls SceneSwitcher.clearPendingLoad.
     */
    static final void resetScript(ScriptFrame frame, byte unused) {
        try {
            SceneSwitcher.clearPendingLoad(1650656694);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.aro(" + ')');
        }
    }

    /**
     * Inserts node directly after anchor, first detaching it if its next link shows it is already
     * in a list; for anchor A followed by B the result is A, node, B.
     */
    public static void linkNode(ListNode node, ListNode anchor, int unused) {
        try {
            if (null != node.next) {
                node.unlink((byte) 123);
            }

            node.next = anchor.next;
            node.prev = anchor;
            // node's own links are set first, so these two writes can reach the neighbours through
            // them.
            node.next.prev = node;
            node.prev.next = node;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.w(" + ')');
        }
    }
}
