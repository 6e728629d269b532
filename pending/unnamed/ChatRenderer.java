package unnamed;

import java.awt.event.KeyEvent;
import java.util.Arrays;

/**
 * The key code table: keyCodeMap[Java virtual key code] is the game's key code, -1 for a key the
 * game has no code for. KeyTableInit.initKeyTable adds the punctuation keys.
 */
public class ChatRenderer {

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
		Arrays.fill(keyCodeMap, -1);
		for (int i = 0; i < 12; i++) {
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
		BoolFlagPair.CACHE_NAMES = lines;
		InputState.pauseIndex = 0;
		Drawable3.lastTouchTime = 0L;
	}

	/** Gives the keys of one row (their virtual key codes are their characters) codes from first on. */
	private static void fillRow(String keys, int first) {
		for (int i = 0; i < keys.length(); i++) {
			keyCodeMap[keys.charAt(i)] = first + i;
		}
	}
}
