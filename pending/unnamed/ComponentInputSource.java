package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

/**
 * The keyboard on one component (the canvas). Key events arrive on the AWT thread: a press or a
 * release sets or clears the key's held flag, by game key code (ChatRenderer.keyCodeMap); each
 * press of a key with a game code, and each typed character, is queued as a TextGlyph (game code,
 * character, modifiers, time) until the game step takes the queue (takeEvents). A press carries
 * no character and a typed character carries code -1, so the console handles a key's code and
 * inserts its character once each. Losing the focus releases every held key, since a release
 * made while another window has the focus never arrives here.
 */
final class ComponentInputSource extends InputSource implements KeyListener, FocusListener {

	/**
	 * Modifier bits of an event (its readIntC): the console copies and pastes on bit 4, so 4 is
	 * ctrl; shift 1 and alt 2 are a choice.
	 */
	static final int MOD_SHIFT = 1;
	static final int MOD_ALT = 2;
	static final int MOD_CTRL = 4;

	Component component;
	/** Held flags by game key code (the codes run up to 105). */
	final boolean[] held = new boolean[128];
	final LinkList queue = new LinkList();

	ComponentInputSource(Component component) {
		KeyTableInit.initKeyTable((byte) 0);
		this.component = component;
		component.addKeyListener(this);
		component.addFocusListener(this);
		// Tab (code 80) reaches keyPressed only when it does not move the focus away.
		component.setFocusTraversalKeysEnabled(false);
	}

	static int gameCode(int javaCode) {
		return javaCode >= 0 && javaCode < ChatRenderer.keyCodeMap.length ? ChatRenderer.keyCodeMap[javaCode] : -1;
	}

	/** Queues one event; the fields are stored scrambled as TextGlyph's getters read them. */
	void post(int code, char character, KeyEvent event) {
		int modifiers = (event.isShiftDown() ? MOD_SHIFT : 0) | (event.isAltDown() ? MOD_ALT : 0) | (event.isControlDown() ? MOD_CTRL : 0);
		TextGlyph glyph = new TextGlyph();
		glyph.advance = code * -300475777;
		glyph.character = character;
		glyph.spacing = modifiers * 1976841461;
		glyph.timestamp = MonotonicClock.currentTimeChecked(-270635168) * 8454365634692457731L;
		this.queue.appendNode(glyph, 0);
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = gameCode(event.getKeyCode());
		if (code >= 0) {
			this.held[code] = true;
			this.post(code, '\0', event);
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = gameCode(event.getKeyCode());
		if (code >= 0) {
			this.held[code] = false;
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		char character = event.getKeyChar();
		if (character != KeyEvent.CHAR_UNDEFINED) {
			this.post(-1, character, event);
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
		// Nothing is held yet when the focus comes back; keys pressed from now on arrive here.
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		Arrays.fill(this.held, false);
	}

	@Override
	public synchronized boolean hasEntity(int code, int unused) {
		return code >= 0 && code < this.held.length && this.held[code];
	}

	@Override
	public synchronized StreamReader[] takeEvents() {
		int count = 0;
		for (ListNode node = this.queue.sentinel.next; node != this.queue.sentinel; node = node.next) {
			++count;
		}
		StreamReader[] events = new StreamReader[count];
		for (int i = 0; i < count; i++) {
			events[i] = (TextGlyph) this.queue.removeFirst((byte) 0);
		}
		return events;
	}

	@Override
	public synchronized void flushInput(int unused) {
		Arrays.fill(this.held, false);
		this.queue.clearNodes((short) 0);
	}

	@Override
	public synchronized void detach(int unused) {
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
		this.flushInput(0);
	}
}
