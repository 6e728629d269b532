package unnamed;

import java.nio.charset.Charset;

/**
 * The table of the characters that bytes 128..159 stand for in text (the Windows-1252 block,
 * 0 where that code page leaves a byte unmapped), and the cursor over the sorted location list.
 */
public class BitUtil {

	/**
	 * Entry i is the character of byte 128 + i; 0 marks a byte with no character.
	 */
	static final char[] cp1252Table = new char[32];

	static {
		Charset charset = Charset.forName("windows-1252");
		for (int i = 0; i < 32; i++) {
			String decoded = new String(new byte[]{(byte) (128 + i)}, charset);
			char c = decoded.charAt(0);
			cp1252Table[i] = c == '\ufffd' ? '\u0000' : c;
		}
	}

	/**
	 * Returns the location at Labels.sequence and moves the cursor on, or null once it has passed
	 * the end of Labels.locs. Callers set Labels.sequence to 0 to start from the first entry.
	 */
	static WidgetDef nextEntry(int unused) {
		if (Labels.sequence >= 0 && Labels.sequence < Labels.locs.length) {
			return Labels.locs[Labels.sequence++];
		}
		return null;
	}
}
