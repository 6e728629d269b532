package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

/**
 * The keyboard on one component (the canvas), the one implementation of RenderContext4 (made by
 * RenderContext4.createForComponent and RenderOptions.createInputSource, held in
 * ColorSource.renderContext). Key events arrive on the AWT thread: a press or a release sets or
 * clears the key's held flag, by game key code (keyCodeMap); each press of a key with a game code,
 * and each typed character, is queued as a TextGlyph (game code, character, modifiers, time) until
 * the game step polls it (getBinding). A press carries no character and a typed character carries
 * code -1, so the console handles a key's code and inserts its character once each. Losing the
 * focus releases every held key, since a release made while another window has the focus never
 * arrives here.
 *
 * RenderContext4 names each operation several ways, as InputHandler does for the mouse
 * (MouseInput's getBuffer/getTarget/getSnapshot poll, reset/clearKey/clearBuffer/dispose detach).
 * Only isSet (held key; hasEntity for the key conditions), getBinding (poll, client.step), clear
 * (CacheLoader) and close (FetchRequest, before a new keyboard is made) have callers; the others
 * are fitted to the same operations by name and shape: isInRange (a held test with a trailing
 * int, as the first commit's isKeyDown(code, K) calls), createCursor (poll), start/open/init
 * (listen to the component), stop/select (stop listening), setLevel (clear), fill (release every
 * held key, as on focus loss).
 *
 * keyCodeMap[Java virtual key code] is the game's key code, -1 for a key the game has no code
 * for. KeyTableInit.initKeyTable adds the punctuation keys.
 */
public class ChatRenderer extends RenderContext4 implements KeyListener, FocusListener {

	/**
	 * Modifier bits of an event (its readIntC): the console copies and pastes on bit 4, so 4 is
	 * ctrl; shift 1 and alt 2 are a choice.
	 */
	static final int MOD_SHIFT = 1;
	static final int MOD_ALT = 2;
	static final int MOD_CTRL = 4;

	/** The component listened to; null once stopped. */
	Component component;
	/** The component given at construction, which start listens to again after a stop. */
	final Component source;
	/** Held flags by game key code (the codes run up to 162). */
	final boolean[] held = new boolean[256];
	/**
	 * Filled on the AWT thread by post and emptied by the game step, so every access holds this
	 * object's lock.
	 */
	final LinkList queue = new LinkList();

	/**
	 * The table is a choice made from the codes the code tests: 81 shift, 82 ctrl, 84 enter, 85
	 * backspace, 96-99 left/right/up/down, 101 delete, 102 home, 103 end, 104/105 the console
	 * history (page up/down), 66/67 the console's copy/paste keys (C, V) and KeyTableInit's
	 * punctuation (minus 26, equals 27, [ 42, ] 43, ; 57, ' 58, comma 71, period 72, slash 73).
	 * These place the letters by keyboard row (Q..P 32-41, A..L 48-56, Z..M 64-70) and the digits
	 * 1..0 at 16-25; F1-F12 (1-12), escape 13, tab 80, space 83, alt 86 and insert 100 are the
	 * plainest fill of the gaps, not codes the tree shows.
	 */
	static final int[] keyCodeMap = new int[521];

	static {
		// Every key starts unmapped, so a key left out of the table is neither held nor queued as
		// a press.
		Arrays.fill(keyCodeMap, -1);
		for (int i = 0; i < 12; i++) {
			// The virtual codes of F1 to F12 run consecutively, so F1 gets 1 and F12 gets 12.
			keyCodeMap[KeyEvent.VK_F1 + i] = 1 + i;
		}
		keyCodeMap[KeyEvent.VK_ESCAPE] = 13;
		fillRow("1234567890", 16);
		fillRow("QWERTYUIOP", 32);
		fillRow("ASDFGHJKL", 48);
		fillRow("ZXCVBNM", 64);
		keyCodeMap[KeyEvent.VK_TAB] = 80;
		keyCodeMap[KeyEvent.VK_SHIFT] = 81;
		keyCodeMap[KeyEvent.VK_CONTROL] = 82;
		keyCodeMap[KeyEvent.VK_SPACE] = 83;
		keyCodeMap[KeyEvent.VK_ENTER] = 84;
		keyCodeMap[KeyEvent.VK_BACK_SPACE] = 85;
		keyCodeMap[KeyEvent.VK_ALT] = 86;
		keyCodeMap[KeyEvent.VK_LEFT] = 96;
		keyCodeMap[KeyEvent.VK_RIGHT] = 97;
		keyCodeMap[KeyEvent.VK_UP] = 98;
		keyCodeMap[KeyEvent.VK_DOWN] = 99;
		keyCodeMap[KeyEvent.VK_INSERT] = 100;
		keyCodeMap[KeyEvent.VK_DELETE] = 101;
		keyCodeMap[KeyEvent.VK_HOME] = 102;
		keyCodeMap[KeyEvent.VK_END] = 103;
		keyCodeMap[KeyEvent.VK_PAGE_UP] = 104;
		keyCodeMap[KeyEvent.VK_PAGE_DOWN] = 105;
	}

	/**
	 * Runs the lines as console commands, each as if typed (runscript's file, the console's paste):
	 * they become the replay list that Definition.processInput works through from the next step
	 * on, where a "pause N" line holds the rest for N seconds. A pause of a replaced list no
	 * longer holds.
	 */
	static void executeAll(String[] lines, int unused) {
		// Resetting the index and the time drops any pause of a list being replaced, so the new
		// list starts at once.
		BoolFlagPair.CACHE_NAMES = lines;
		InputState.pauseIndex = 0;
		Drawable3.lastTouchTime = 0L;
	}

	ChatRenderer(Component component) {
		// The punctuation codes go in before listening starts, so the first event already sees
		// them.
		KeyTableInit.initKeyTable((byte) 0);
		this.source = component;
		this.start();
	}

	static int gameCode(int javaCode) {
		// Virtual codes beyond the table, or negative, count as unmapped.
		return javaCode >= 0 && javaCode < keyCodeMap.length ? keyCodeMap[javaCode] : -1;
	}

	/** Queues one event; the fields are stored scrambled as TextGlyph's getters read them. */
	synchronized void post(int code, char character, KeyEvent event) {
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
		// A key without a game code is dropped here; its typed character still arrives through
		// keyTyped.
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
		// Keys that type nothing give CHAR_UNDEFINED and queue no event.
		if (character != KeyEvent.CHAR_UNDEFINED) {
			this.post(-1, character, event);
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
		// Nothing is held yet when the focus comes back; keys pressed from now on arrive here.
	}

	@Override
	public void focusLost(FocusEvent event) {
		// Only held flags are released; events already queued still reach the game step.
		this.fill();
	}

	/** Whether the key with this game code is held. */
	@Override
	public synchronized boolean isSet(int code) {
		return code >= 0 && code < this.held.length && this.held[code];
	}

	@Override
	public boolean isInRange(int code, int unused) {
		return this.isSet(code);
	}

	/** The oldest key event (TextGlyph) not taken yet, or null when there is none. */
	@Override
	public synchronized StreamReader getBinding(byte unused) {
		return (TextGlyph) this.queue.removeFirst((byte) 0);
	}

	@Override
	public StreamReader createCursor() {
		return this.getBinding((byte) 0);
	}

	/** Forgets the held keys and the events not taken yet. */
	@Override
	public synchronized void clear() {
		Arrays.fill(this.held, false);
		this.queue.clearNodes((short) 0);
	}

	@Override
	public void setLevel(int unused) {
		this.clear();
	}

	/** Releases every held key (the queued events stay). */
	@Override
	public synchronized void fill() {
		Arrays.fill(this.held, false);
	}

	/** Listens to the component given at construction, unless it listens already. */
	@Override
	public synchronized void start() {
		// Adding the listeners twice would deliver every event twice, hence the null test.
		if (this.component == null) {
			this.component = this.source;
			this.component.addKeyListener(this);
			this.component.addFocusListener(this);
			// Tab (code 80) reaches keyPressed only when it does not move the focus away.
			this.component.setFocusTraversalKeysEnabled(false);
		}
	}

	@Override
	public void open() {
		this.start();
	}

	@Override
	public void init() {
		this.start();
	}

	/** Stops listening to the component and forgets the held keys and queued events. */
	@Override
	public synchronized void stop() {
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
		// The held keys and the queue are cleared even when nothing was listening.
		this.clear();
	}

	@Override
	public void close() {
		this.stop();
	}

	@Override
	public void select(int unused) {
		this.stop();
	}

	/** Gives the keys of one row (their virtual key codes are their characters) codes from first on. */
	private static void fillRow(String keys, int first) {
		for (int i = 0; i < keys.length(); i++) {
			// A letter's or digit's virtual code equals its upper-case character, so 'Q' (81) gets
			// code 32.
			keyCodeMap[keys.charAt(i)] = first + i;
		}
	}
}
