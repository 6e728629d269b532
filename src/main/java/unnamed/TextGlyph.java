/*
 * Glyph record for one character with ascent, advance, spacing and timestamp, read through
 * StreamReader. Each int, char or long reader returns one of these fields, and several readers
 * return the same field. Ints and longs come back as the stored field times a fixed constant, and
 * every argument is ignored.
 */
package unnamed;

import java.awt.Font;

public final class TextGlyph extends ListNode implements StreamReader {

    int ascent;
	int advance;
	char character;
	static final int NONE = -1;
	long timestamp;
    int spacing;
    static Font defaultFont;

	TextGlyph() {
	}

	@Override
	public int readIntAt(int arg) {
		// readIntAt and readIntD both return ascent.
		return this.ascent * -43585843;
	}

	@Override
	public char readCharAt(int arg) {
		// Every char reader returns this same character.
		return this.character;
	}

	@Override
	public int readIntA(byte arg) {
		// readIntA, readIntB and readIntE all return advance, while readIntC and readIntF return
		// spacing.
		return this.advance * 1250600319;
	}

	@Override
	public long readLong(int arg) {
		// readLong and readLongB both give timestamp times the same constant.
		return -5247483664005960277L * this.timestamp;
	}

	@Override
	public int readIntE() {
		return this.advance * 1250600319;
	}

	@Override
	public int readIntD() {
		return this.ascent * -43585843;
	}

	@Override
	public int readIntB() {
		return this.advance * 1250600319;
	}

	@Override
	public char readCharD() {
		return this.character;
	}

	@Override
	public int readIntC(byte arg) {
		return -699148451 * this.spacing;
	}

	@Override
	public char readCharB() {
		return this.character;
	}

	@Override
	public char readCharA() {
		return this.character;
	}

	@Override
	public long readLongB() {
		return -5247483664005960277L * this.timestamp;
	}

	@Override
	public char readCharC() {
		return this.character;
	}

	@Override
	public int readIntF() {
		return -699148451 * this.spacing;
	}

}
