/*
 * Listens for AWT mouse, motion and wheel events on one Component and turns them into pooled event
 * nodes plus a pending snapshot of pointer position and held buttons. The listener callbacks are
 * all synchronized. They write only the pending fields and append nodes to spareQueue. A per-frame
 * call to flush, swapQueues or setState copies the pending values into the published x, y and
 * stateFlags. It then swaps the two queues so the new events become activeQueue and clears the new
 * spare list. Consumers read position and button bits from the published fields and take event
 * nodes from activeQueue. detach removes the listeners, zeroes all state and drops both queues.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInput extends InputHandler implements MouseWheelListener, MouseListener, MouseMotionListener {

	/**
	 * When true, every position update also queues a motion event with id -1 and a count of 0.
	 */
	boolean reportMotion;
	// Integer fields hold values scaled by multiplicative keys.
	int x;
	int y;
	int stateFlags;
	/**
	 * The pending fields are written by listener callbacks and copied into the published fields
	 * only by flush or its copies.
	 */
	int pendingY;
	int pendingX;
	Component component;
	/**
	 * A bit set of held buttons built from the masks below: a press adds a bit and a release
	 * clears it.
	 */
	int pendingButtons;
	/**
	 * Holds events published at the last flush; consumers read from this list.
	 */
	LinkList activeQueue;
	/**
	 * Collects events from listener callbacks until the next flush swaps it in.
	 */
	LinkList spareQueue;
	/**
	 * The masks are distinct bits, so held buttons combine with OR; for example, left plus right
	 * gives 5.
	 */
	static final int LEFT_BUTTON = 1;
	static final int RIGHT_BUTTON = 4;
	static final int MIDDLE_BUTTON = 2;

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		try {
			// Posted as id 6, with the wheel rotation passed where presses pass the click count;
			// the event is then marked consumed.
			this.postMouseEvent(6, event.getX(), event.getY(), event.getWheelRotation(), 1132563988);
			event.consume();
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseWheelMoved(" + ')');
		}
	}

	@Override
	public AbstractModeSet getBuffer(int unused) {
		try {
			// Takes the first node of activeQueue, so events queued since the last flush stay out
			// of reach until the next one.
			return (AbstractModeSet) this.activeQueue.removeFirst((byte) -106);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.b(" + ')');
		}
	}

	@Override
	public void reset() {
		this.detach(-389076527);
	}

	@Override
	public int getLastKey(int unused) {
		try {
			// Returns the published x, which is the position at the last flush, not the live
			// pending one; the y getters behave the same way.
			return this.x * -871076225;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.d(" + ')');
		}
	}

	@Override
	public synchronized void mouseExited(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) 65);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseExited(" + ')');
		}
	}

	/**
	 * Event ids used by the callbacks: 0, 1 and 2 for left, middle and right presses; 3, 4 and 5
	 * for the matching releases; 6 for the wheel; -1 for motion.
	 */
	void postMouseEvent(int id, int x, int y, int clickCount, int ak_) {
		try {
			// The node is stamped with the current clock time and appended to spareQueue, so it
			// stays hidden from consumers until the next flush.
			PooledNode2 event = FlagHolder.obtainPooledEntry(id, x, y, MonotonicClock.currentTimeChecked(-270635168),
					clickCount, -1523203177);
			this.spareQueue.appendNode(event, -1552902318);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.ad(" + ')');
		}
	}

	@Override
	public boolean isStopped() {
		// Like every button test here, this reads the flags published by the last flush, so a
		// press shows only after that call; this one tests the left bit.
		return 0 != (MouseInput.LEFT_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public synchronized void flush() {
		// Publishes the pending snapshot: position and buttons are re-scaled into the published
		// fields. The queues then swap so newly posted events become readable, and the previous
		// active list is cleared to collect new ones. Holding the lock keeps listener callbacks
		// from appending during the swap.
		this.x = this.pendingX * -1436164239;
		this.y = this.pendingY * 1968173195;
		this.stateFlags = this.pendingButtons * 168957811;
		LinkList sparequeue = this.activeQueue;
		this.activeQueue = this.spareQueue;
		this.spareQueue = sparequeue;
		this.spareQueue.clearNodes((short) 16830);
	}

	@Override
	public synchronized void swapQueues() {
		// Does the same steps as flush.
		this.x = this.pendingX * -1436164239;
		this.y = this.pendingY * 1968173195;
		this.stateFlags = this.pendingButtons * 168957811;
		LinkList sparequeue = this.activeQueue;
		this.activeQueue = this.spareQueue;
		this.spareQueue = sparequeue;
		this.spareQueue.clearNodes((short) -6481);
	}

	void attach(Component component, byte p2) {
		try {
			// When called from the constructor, component is still null, so detach returns early
			// and the queues just created survive.
			this.detach(875620283);
			this.component = component;
			this.component.addMouseListener(this);
			this.component.addMouseMotionListener(this);
			this.component.addMouseWheelListener(this);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.ac(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return 0 != (stateFlags * 1017377011 & MouseInput.RIGHT_BUTTON);
	}

	void updatePosition(int x, int y, byte p3) {
		try {
			// Raw AWT coordinates go into the pending fields; the published x and y change only at
			// the next flush.
			this.pendingX = -1444173841 * x;
			this.pendingY = -1144802983 * y;
			if (this.reportMotion) {
				this.postMouseEvent(-1, x, y, 0, 1693641972);
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.ah(" + ')');
		}
	}

	@Override
	public void clearKey(int unused) {
		try {
			this.detach(385393884);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.y(" + ')');
		}
	}

	@Override
	public synchronized void setState(int unused) {
		try {
			// Does the same steps as flush, with runtime failures wrapped.
			this.x = this.pendingX * -1436164239;
			this.y = this.pendingY * 1968173195;
			this.stateFlags = this.pendingButtons * 168957811;
			LinkList sparequeue = this.activeQueue;
			this.activeQueue = this.spareQueue;
			this.spareQueue = sparequeue;
			this.spareQueue.clearNodes((short) 25368);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.w(" + ')');
		}
	}

	@Override
	public synchronized void mouseClicked(MouseEvent event) {
		try {
			// Only popup triggers are consumed here; clicks queue nothing of their own, because
			// press and release already queue events.
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseClicked(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.y * -1499053861;
	}

	@Override
	public boolean isHidden() {
		return 0 != (LEFT_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public boolean isReady() {
		return 0 != (RIGHT_BUTTON & this.stateFlags * 1017377011);
	}

	/**
	 * Does the same as postMouseEvent without the error wrapping; the C and D variants below match
	 * it.
	 */
	void postMouseEventB(int i, int j, int k, int n) {
		PooledNode2 event = FlagHolder.obtainPooledEntry(i, j, k, MonotonicClock.currentTimeChecked(-270635168),
				n, -479994608);
		this.spareQueue.appendNode(event, -556911141);
	}

	void postMouseEventC(int i, int j, int k, int n) {
		PooledNode2 event = FlagHolder.obtainPooledEntry(i, j, k, MonotonicClock.currentTimeChecked(-270635168),
				n, -1264906003);
		this.spareQueue.appendNode(event, 518481772);
	}

	void postMouseEventD(int i, int j, int k, int n) {
		PooledNode2 event = FlagHolder.obtainPooledEntry(i, j, k, MonotonicClock.currentTimeChecked(-270635168),
				n, -1404745643);
		this.spareQueue.appendNode(event, 1536747003);
	}

	@Override
	public synchronized void mouseEntered(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) 51);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseEntered(" + ')');
		}
	}

	@Override
	public int getX() {
		return this.x * -871076225;
	}

	@Override
	public int getY() {
		return this.y * -1499053861;
	}

	/** The published pointer x, as read by the frame code (the argument is not read). */
	public int getX(int unused) {
		return this.x * -871076225;
	}

	/** The published pointer y (the argument is not read). */
	public int getY(byte unused) {
		return this.y * -1499053861;
	}

	@Override
	public int getPointerX() {
		return this.x * -871076225;
	}

	void detach(int p) {
		try {
			// With no component attached there is nothing to undo, so a second call has no effect.
			if (this.component == null) {
				return;
			}
			this.component.removeMouseWheelListener(this);
			this.component.removeMouseMotionListener(this);
			this.component.removeMouseListener(this);
			this.component = null;
			// Both published and pending state are zeroed, so no button stays held after
			// detaching.
			this.stateFlags = 0;
			this.y = 0;
			this.x = 0;
			this.pendingButtons = 0;
			this.pendingY = 0;
			this.pendingX = 0;
			// Both queues are dropped, and any events still queued are lost with them.
			this.activeQueue = null;
			this.spareQueue = null;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.at(" + ')');
		}
	}

	@Override
	public synchronized void mouseMoved(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) -107);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseMoved(" + ')');
		}
	}

	int buttonMaskOf(MouseEvent event) {
		// Maps AWT buttons 1, 2 and 3 to the left, middle and right masks, with button 1 plus meta
		// becoming right; any other button gives 0.
		if (event.getButton() == 1) {
			if (event.isMetaDown()) {
				return MouseInput.RIGHT_BUTTON;
			} else {
				return LEFT_BUTTON;
			}
		} else if (event.getButton() == 2) {
			return MouseInput.MIDDLE_BUTTON;
		} else if (event.getButton() == 3) {
			return MouseInput.RIGHT_BUTTON;
		} else {
			return 0;
		}
	}

	int buttonMaskFor(MouseEvent event) {
		// Uses the same mapping as buttonMaskOf.
		if (event.getButton() == 1) {
			if (event.isMetaDown()) {
				return MouseInput.RIGHT_BUTTON;
			} else {
				return LEFT_BUTTON;
			}
		} else if (event.getButton() == 2) {
			return MouseInput.MIDDLE_BUTTON;
		} else if (event.getButton() == 3) {
			return MouseInput.RIGHT_BUTTON;
		} else {
			return 0;
		}
	}

	int buttonMaskFrom(MouseEvent event) {
		// Uses the same mapping as buttonMaskOf.
		if (event.getButton() == 1) {
			if (event.isMetaDown()) {
				return MouseInput.RIGHT_BUTTON;
			} else {
				return LEFT_BUTTON;
			}
		} else if (event.getButton() == 2) {
			return MouseInput.MIDDLE_BUTTON;
		} else if (event.getButton() == 3) {
			return MouseInput.RIGHT_BUTTON;
		} else {
			return 0;
		}
	}

	// A meta-click with the left button counts as the right button.
	int getButtonMask(MouseEvent event, byte p2) {
		try {
			if (event.getButton() == 1) {
				if (event.isMetaDown()) {
					return MouseInput.RIGHT_BUTTON;
				} else {
					return LEFT_BUTTON;
				}
			} else if (event.getButton() == 2) {
				return MouseInput.MIDDLE_BUTTON;
			} else if (event.getButton() == 3) {
				return MouseInput.RIGHT_BUTTON;
			} else {
				return 0;
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.al(" + ')');
		}
	}

	@Override
	public AbstractModeSet getTarget() {
		// Does the same as getBuffer, as does getSnapshot.
		return (AbstractModeSet) this.activeQueue.removeFirst((byte) -47);
	}

	@Override
	public int readChar(byte p) {
		try {
			return this.y * -1499053861;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.j(" + ')');
		}
	}

	@Override
	public void clearBuffer() {
		this.detach(260886280);
	}

	@Override
	public int getHeight() {
		return this.y * -1499053861;
	}

	@Override
	public int getPointerY() {
		return this.y * -1499053861;
	}

	@Override
	public AbstractModeSet getSnapshot() {
		return (AbstractModeSet) this.activeQueue.removeFirst((byte) -18);
	}

	@Override
	public boolean isPaused() {
		return 0 != (MouseInput.MIDDLE_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public boolean hasFocus() {
		return 0 != (MouseInput.RIGHT_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public boolean isWheelDown(int unused) {
		try {
			return 0 != (MouseInput.RIGHT_BUTTON & this.stateFlags * 1017377011);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.f(" + ')');
		}
	}

	@Override
	public synchronized void mouseDragged(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) 53);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseDragged(" + ')');
		}
	}

	@Override
	public synchronized void mousePressed(MouseEvent event) {
		try {
			// A press queues an event for the mapped button and adds its bit; a button that maps
			// to 0 queues nothing and leaves the bits unchanged.
			int mask = this.getButtonMask(event, (byte) -80);
			if (mask == MouseInput.LEFT_BUTTON) {
				this.postMouseEvent(0, event.getX(), event.getY(), event.getClickCount(), 1000188792);
			} else if (MouseInput.RIGHT_BUTTON == mask) {
				this.postMouseEvent(2, event.getX(), event.getY(), event.getClickCount(), 1121333727);
			} else if (MouseInput.MIDDLE_BUTTON == mask) {
				this.postMouseEvent(1, event.getX(), event.getY(), event.getClickCount(), 846221707);
			}

			// Decodes the held set, ORs in the new bit and stores the result re-scaled.
			this.pendingButtons = (this.pendingButtons * 1734414889 | mask) * 1887873561;
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mousePressed(" + ')');
		}
	}

	@Override
	public synchronized void mouseReleased(MouseEvent event) {
		try {
			int mask = this.getButtonMask(event, (byte) -49);
			// If the released button is not recorded as held, every held button is treated as
			// released. For example, with left and middle held (3) and a right release (mask 4), 4
			// & 3 is 0, so the mask becomes 3.
			if (0 == (mask & 1734414889 * this.pendingButtons)) {
				mask = 1734414889 * this.pendingButtons;
			}

			// Each held bit in the mask queues its own release, so the example above queues left
			// (3) and middle (4) releases.
			if ((mask & MouseInput.LEFT_BUTTON) != 0) {
				this.postMouseEvent(3, event.getX(), event.getY(), event.getClickCount(), 2087990200);
			}

			if ((mask & MouseInput.RIGHT_BUTTON) != 0) {
				this.postMouseEvent(5, event.getX(), event.getY(), event.getClickCount(), 1535906378);
			}

			if (0 != (mask & MouseInput.MIDDLE_BUTTON)) {
				this.postMouseEvent(4, event.getX(), event.getY(), event.getClickCount(), 2012138574);
			}

			// Clears exactly the released bits; in the example above the held set becomes 0.
			this.pendingButtons = (1734414889 * this.pendingButtons & ~mask) * 1887873561;
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.mouseReleased(" + ')');
		}
	}

	@Override
	public boolean isKeyDown(int unused) {
		try {
			return 0 != (MouseInput.LEFT_BUTTON & this.stateFlags * 1017377011);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.z(" + ')');
		}
	}

	@Override
	public boolean isMouseDown(int unused) {
		try {
			return 0 != (MouseInput.MIDDLE_BUTTON & this.stateFlags * 1017377011);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.c(" + ')');
		}
	}

	@Override
	public boolean isClosed() {
		return 0 != (RIGHT_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public boolean isLocked() {
		return 0 != (MIDDLE_BUTTON & this.stateFlags * 1017377011);
	}

	@Override
	public void dispose() {
		this.detach(-1629799122);
	}

	// Pops one value and replaces the new top of the int stack.
	static final void pushGlobal(ScriptFrame frame, int unused) {
		try {
			// The stored value comes from WidgetState.pollCounter, not from the popped entry.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
					WidgetState.pollCounter * -834788867;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.arv(" + ')');
		}
	}

	static final void executeCommand(ObjectDefinition definition, ScriptContext ctx, ScriptFrame frame,
									  int unused) {
		try {
			// Hands the whole command to the definition's clearState.
			definition.clearState(2039085113);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.ll(" + ')');
		}
	}

	MouseInput(Component component, boolean reportMotion) {
		try {
			// Both queues must exist before attach registers listeners, because any callback
			// appends to spareQueue.
			this.activeQueue = new LinkList();
			this.spareQueue = new LinkList();
			this.attach(component, (byte) 14);
			this.reportMotion = reportMotion;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahk.<init>(" + ')');
		}
	}

	void attachTracked(Component component) {
		// Does the same steps as attach, without the error wrapping.
		this.detach(-1134685996);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	void attachPlain(Component component) {
		// Does the same steps as attach, without the error wrapping.
		this.detach(584284914);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	void detachQuiet() {
		// Does the same teardown as detach, without the error wrapping.
		if (this.component == null) {
			return;
		}
		this.component.removeMouseWheelListener(this);
		this.component.removeMouseMotionListener(this);
		this.component.removeMouseListener(this);
		this.component = null;
		this.stateFlags = 0;
		this.y = 0;
		this.x = 0;
		this.pendingButtons = 0;
		this.pendingY = 0;
		this.pendingX = 0;
		this.activeQueue = null;
		this.spareQueue = null;
	}
}
