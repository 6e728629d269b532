/*
 * Parses a bitmap font's 256 glyph advances and optional pair kerning from archive bytes, then
 * measures, truncates, wraps and hit-tests text in a tag markup: <lt>, <gt>, <nbsp>, <shy>,
 * <times>, <euro>, <copy> and <reg> become one glyph, <img=N> adds the width of entry N of a
 * caller's Sprite array, <br> forces a break, and other tags add nothing. Each char is looked up
 * by its CharTable byte. Wrapping fills the static lines array shared by all fonts, and the width,
 * height, caret and offset queries read it straight back. A scene lookup that picks an Actor by
 * tile footprint sits here too.
 */
package unnamed;

import java.awt.Point;

public class BitmapFont {
    /**
     * Advance width for each of the 256 CharTable byte codes, filled from the 256 bytes after the
     * header; every reader masks with 0xFF, so each value counts as 0 to 255.
     */
    byte[] advances;
    /**
     * Held scaled: every read in this class multiplies it by a fixed constant, as getTextHeight
     * and the caret methods do, so new reads must do the same.
     */
    public int baseline;
    /**
     * Source of the default line spacing: methods given a lineSpacing of 0 read this field through
     * its multiplier. The constructor sets it from the space glyph's profile start and length, or
     * from a byte of its own when the font has no kerning.
     */
    public int spaceWidth;
    /**
     * Added below the last line's baseline by the height methods; stored scaled like baseline.
     */
    public int descent;
    /**
     * Signed adjustment added when glyph [row] is followed by glyph [column], both CharTable
     * bytes. Null when the font data has no kerning, and every reader checks for that first. Rows
     * and columns 32 and 160 (space and no-break space) stay 0.
     */
    byte[][] kerning;
    /**
     * Static output buffer of 100 slots that the wrapping callers pass to wrapText; it is shared
     * by every instance, so lines must be read before the next wrap call. When a wrap reaches 100
     * lines it returns 0 and callers see no lines.
     */
    static String[] lines = new String[100];
    public static int counter;
    /**
     * The width of the game canvas, stored scaled: read it as cursor * 808956333.
     */
    public static int cursor;

    /**
     * Fetches the font bytes by group index and parses them; a null read from the archive yields
     * null instead of a font, so callers must check before measuring.
     */
    public static BitmapFont loadFont(Archive archive, int index) {
        byte[] data = archive.readGroup(index, 1702695003);
        if (data == null) {
            return null;
        }
        return new BitmapFont(data);
    }

    /**
     * Kerning to add when glyph first is followed by second, both CharTable byte indices; 0 for a
     * font without kerning. An index outside 0 to 255 throws, and the exception is rethrown
     * through ExceptionWrapper.
     */
    public int getKerning(int first, char second, byte _dummy) {
        try {
            int amount = 0;
            if (this.kerning != null) {
                amount += this.kerning[first][second];
            }
            return amount;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.z(" + ')');
        }
    }

    /**
     * Sums glyph advances, pair kerning and inline image widths across the text, as
     * measureTextWidth does but with no exception wrapping; null text measures 0.
     */
    public int measureWidthWithImages(String text, Sprite[] images) {
        if (null == text) {
            return 0;
        }
        int tagStart = -1;
        int prevChar = -1;
        int width = 0;
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            // A '<' only records where a tag may begin; while tagStart is set, later chars fail
            // the tagStart == -1 test below and add nothing, so an unclosed '<' hides the rest of
            // the text from measuring. A second '<' restarts the tag.
            if (ch == '<') {
                tagStart = index;
            } else {
                // A '>' with no open tag is measured as an ordinary glyph. With an open tag, the
                // name between the brackets picks either a replacement char, which falls through
                // to the glyph step, or a continue that skips measuring.
                if ('>' == ch && tagStart != -1) {
                    String t = text.substring(tagStart + 1, index);
                    tagStart = -1;
                    // Named entities become the char they stand for; any other name that is not a
                    // usable image tag closes the tag with no width.
                    if (t.equals("lt")) { ch = '<';
                    } else if (t.equals("gt")) { ch = '>';
                    } else if (t.equals("nbsp")) { ch = 160;
                    } else if (t.equals("shy")) { ch = 173;
                    } else if (t.equals("times")) { ch = 215;
                    } else if (t.equals("euro")) { ch = 8364;
                    } else if (t.equals("copy")) { ch = 169;
                    } else if (t.equals("reg")) { ch = 174;
                    } else if (t.startsWith("img=") && null != images) {
                        // N is parsed from the tag and used as an index into images; a bad number
                        // or index throws and is swallowed, so that tag adds no width. A valid
                        // image clears prevChar, so no kerning is applied across it.
                        try {
                            Sprite img = images[Parser.parseInt(t.substring(4), (byte) 19)];
                            width += img.getWidth();
                            prevChar = -1;
                        } catch (Exception ex) {}
                        continue;
                    } else {
                        continue;
                    }
                }
                if (tagStart == -1) {
                    // For two glyphs x then y the total is advance(x) + advance(y) +
                    // kerning[x][y]; the byte stored in ch here is what the next glyph pairs with.
                    width += this.advances[ch = (char) (CharTable.charToByte(ch, 526037198) & 0xFF)] & 0xFF;
                    if (null != this.kerning && prevChar != -1) {
                        width += this.kerning[prevChar][ch];
                    }
                    prevChar = ch;
                }
            }
        }
        return width;
    }

    /**
     * Width of text with no image array, so <img=N> tags add nothing; runtime failures come back
     * wrapped by ExceptionWrapper.
     */
    public int stringWidth(String text, byte _dummy) {
        try {
            return this.measureTextWidth(text, null, -1364806589);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.f(" + ')');
        }
    }

    /**
     * Unsigned advance of one CharTable byte; an index outside 0 to 255 throws without wrapping.
     */
    public int getAdvanceByIndex(int index) {
        return this.advances[index] & 0xFF;
    }

    /**
     * Returns text unchanged when its full width fits maxWidth; otherwise returns the longest
     * prefix that still leaves room for a trailing "..." and appends it. Null text measures 0, so
     * it comes back as null whenever maxWidth is 0 or more.
     */
    public String truncateToWidth(String text, int maxWidth, Sprite[] images, int _dummy) {
        try {
            if (this.measureTextWidth(text, images, -1846971368) <= maxWidth) {
                return text;
            } else {
                // limit is the width left for kept text once the ellipsis is reserved. Example:
                // maxWidth 50 and "..." measuring 12 give limit 38; with 10-pixel glyphs and no
                // kerning the third glyph ends at 30 and fits, the fourth reaches 40, and the
                // result is the first three chars plus "...".
                int limit = maxWidth - this.measureTextWidth("...", null, -1721688372);
                int tagStart = -1;
                int prevChar = -1;
                int width = 0;
                int length = text.length();
                String fitted = "";
                for (int index = 0; index < length; index++) {
                    char ch = text.charAt(index);
                    if (ch == '<') {
                        tagStart = index;
                    } else {
                        if ('>' == ch && -1 != tagStart) {
                            String tag = text.substring(1 + tagStart, index);
                            tagStart = -1;
                            if (tag.equals("lt")) { ch = '<';
                            } else if (tag.equals("gt")) { ch = '>';
                            } else if (tag.equals("nbsp")) { ch = '\u00A0';
                            } else if (tag.equals("shy")) { ch = '\u00AD';
                            } else if (tag.equals("times")) { ch = '\u00D7';
                            } else if (tag.equals("euro")) { ch = '\u20AC';
                            } else if (tag.equals("copy")) { ch = '\u00A9';
                            } else if (tag.equals("reg")) { ch = '\u00AE';
                            } else if (tag.startsWith("img=") && images != null) {
                                // An image that still fits moves the cut point past its closing
                                // '>'; one that overflows ends the text at the previous fitting
                                // point. An unparsable index falls to the catch and is skipped.
                                try {
                                    Sprite img = images[Parser.parseInt(tag.substring(4), (byte) 47)];
                                    width += img.getWidth();
                                    prevChar = -1;
                                    if (width <= limit) {
                                        fitted = text.substring(0, index + 1);
                                        continue;
                                    }
                                    return fitted + "...";
                                } catch (Exception ignored) {}
                                continue;
                            } else {
                                continue;
                            }
                        }
                        if (tagStart == -1) {
                            width += this.advances[ch = (char) (CharTable.charToByte(ch, 1643847938) & 0xFF)] & 0xFF;
                            if (null != this.kerning && -1 != prevChar) {
                                width += this.kerning[prevChar][ch];
                            }
                            prevChar = ch;
                            int widthWithDot = width;
                            // Adds the kerning between this glyph and '.' (code 46), since the
                            // ellipsis's first dot will follow it, so a glyph is kept only if it
                            // and that pair still fit in limit.
                            if (this.kerning != null) widthWithDot += this.kerning[ch][46];
                            if (widthWithDot > limit) return fitted + "...";
                            // fitted always ends just after the last glyph or image that fit, so
                            // tags passed over since then join the kept prefix only when a later
                            // glyph also fits.
                            fitted = text.substring(0, 1 + index);
                        }
                    }
                }
                // Reached only when no glyph or image crossed limit although the whole text
                // measured wider than maxWidth; the text is then returned as is.
                return text;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.d(" + ')');
        }
    }

    /**
     * Wraps with trimSpaces set, so a line broken at a space loses that trailing space. Returns
     * the line count, or 0 for null text or a full lines buffer.
     */
    public int wrapLines(String text, int[] maxWidths, String[] lines, Sprite[] images, byte _dummy) {
        try {
            return this.wrapText(text, maxWidths, lines, images, true, 1248369842);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.j(" + ')');
        }
    }

    /**
     * Wraps text to maxWidth into the shared lines buffer and returns the width of the widest
     * wrapped line. A line ended by <br> still carries the tag, which measures 0, so it does not
     * widen the result.
     */
    public int getTextWidth(String text, int maxWidth, Sprite[] images, int _dummy) {
        try {
            int[] widths = new int[]{maxWidth};
            // Spaces at breaks are trimmed by this wrap, so they are not part of any measured
            // line.
            int lineCount = this.wrapLines(text, widths, lines, images, (byte) 26);
            int widest = 0;
            for (int idx = 0; idx < lineCount; idx++) {
                int w = this.measureTextWidth(lines[idx], images, -1756703953);
                if (w > widest) {
                    widest = w;
                }
            }
            return widest;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.y(" + ')');
        }
    }

    public int getOffsetForLineAlt(String text, int maxWidth, int lineSpacing, int spaceWidth, int lineIndex, Sprite[] images) {
        if (0 == lineSpacing) {
            // A lineSpacing of 0 means the font's own spacing; inside this method the name
            // spaceWidth is the argument, so the field is reached through this.
            lineSpacing = this.spaceWidth * -522205901;
        }
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 40);
        if (0 == lineCount) {
            return 0;
        } else {
            if (lineIndex < 0) lineIndex = 0;
            int targetLine = lineIndex / lineSpacing;
            if (targetLine >= lineCount) targetLine = lineCount - 1;
            String line = lines[targetLine];
            int offset = 0;
            int prevWidth = 0;
            int widthForCheck = 0;
            // Grows a prefix of the chosen line one char at a time until its width reaches x or
            // the line runs out; prevWidth keeps the width one char earlier.
            while (widthForCheck < spaceWidth && offset < line.length()) {
                prevWidth = widthForCheck;
                widthForCheck = this.measureTextWidth(line.substring(0, ++offset), images, -1394036328);
            }
            // When the scan ran to the end of a line closed by <br>, the offset is pulled back 4
            // chars so it lands before the tag.
            if (offset == line.length() && line.endsWith("<br>")) offset -= 4;
            // Snaps to the nearer boundary. Example: 10-pixel glyphs and x 14 stop at offset 2
            // with widths 10 and 20; 14 - 10 = 4 is less than 20 - 14 = 6, so the offset becomes
            // 1.
            if (spaceWidth - prevWidth < widthForCheck - spaceWidth) offset--;
            // Adds the lengths of every earlier wrapped line to turn the in-line offset into an
            // offset in the whole text.
            for (int idx = 0; idx < targetLine; idx++) {
                offset += lines[idx].length();
            }
            return offset;
        }
    }

    /**
     * Same measuring as measureTextWidth without the ExceptionWrapper rethrow; null text gives 0,
     * and a null images array makes <img=N> add nothing.
     */
    public int measureWidthWithImagesAlt(String text, Sprite[] images) {
        if (null == text) {
            return 0;
        }
        int tagStart = -1;
        int prevChar = -1;
        int width = 0;
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (ch == '<') {
                tagStart = index;
            } else {
                if ('>' == ch && tagStart != -1) {
                    String t = text.substring(tagStart + 1, index);
                    tagStart = -1;
                    if (t.equals("lt")) { ch = '<';
                    } else if (t.equals("gt")) { ch = '>';
                    } else if (t.equals("nbsp")) { ch = 160;
                    } else if (t.equals("shy")) { ch = 173;
                    } else if (t.equals("times")) { ch = 215;
                    } else if (t.equals("euro")) { ch = 8364;
                    } else if (t.equals("copy")) { ch = 169;
                    } else if (t.equals("reg")) { ch = 174;
                    } else if (t.startsWith("img=") && null != images) {
                        try {
                            Sprite img = images[Parser.parseInt(t.substring(4), (byte) -39)];
                            width += img.getWidth();
                            prevChar = -1;
                        } catch (Exception ignored) {}
                        continue;
                    } else {
                        continue;
                    }
                }
                if (tagStart == -1) {
                    width += this.advances[ch = (char) (CharTable.charToByte(ch, 790400382) & 0xFF)] & 0xFF;
                    if (null != this.kerning && prevChar != -1) {
                        width += this.kerning[prevChar][ch];
                    }
                    prevChar = ch;
                }
            }
        }
        return width;
    }

    /**
     * Unsigned advance of a CharTable byte; wrapText calls this for each glyph and entity, and an
     * index outside 0 to 255 comes back wrapped by ExceptionWrapper.
     */
    public int getAdvanceAt(int index, byte _dummy) {
        try {
            return this.advances[index] & 0xFF;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.c(" + ')');
        }
    }

    /**
     * Returns the pixel point of a caret before char charIndex of the wrapped text: x is the width
     * of its line's text before it and y is that line's baseline. It wraps with trimSpaces off so
     * the wrapped lines' lengths add up exactly to the text length and offsets can be summed.
     */
    public Point getCaretPosition(String text, int maxWidth, int lineSpacing, int charIndex, Sprite[] images, int _dummy) {
        try {
            if (charIndex <= 0) {
                // For charIndex 0 or less the caret sits at x 0 and y baseline plus lineSpacing,
                // using the argument as given, before the zero default below is applied.
                return new Point(0, this.baseline * -1576419257 + lineSpacing);
            } else {
                // Clamping to the text length keeps the substring below inside the text.
                if (charIndex > text.length()) charIndex = text.length();
                if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
                int[] widths = new int[]{maxWidth};
                int lineCount = this.wrapText(text, widths, lines, images, false, 1248369842);
                int offset = 0;
                for (int currentLine = 0; currentLine < lineCount; currentLine++) {
                    int lineLen = lines[currentLine].length();
                    if (offset + lineLen <= charIndex && (lineCount - 1 != currentLine || charIndex != text.length())) {
                        offset += lineLen;
                    } else {
                        String prefix = text.substring(offset, charIndex);
                        if (prefix.endsWith("<br>")) {
                            prefix = "";
                            offset += lineLen;
                            currentLine++;
                        }
                        int x = this.measureTextWidth(prefix, images, -1550480746);
                        // y counts whole line spacings down from the first line's baseline.
                        int y = currentLine * lineSpacing + -1576419257 * this.baseline;
                        return new Point(x, y);
                    }
                }
                // Reached when the wrap produced no lines, as when the lines buffer filled and
                // wrapText returned 0.
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.e(" + ')');
        }
    }

    /**
     * Same pixel-to-offset mapping as getOffsetForLineAlt, with runtime failures rethrown through
     * ExceptionWrapper; lineIndex is the y distance and the spaceWidth argument the x distance.
     */
    public int getOffsetForLine(String text, int maxWidth, int lineSpacing, int spaceWidth, int lineIndex, Sprite[] images, byte _dummy) {
        try {
            if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
            int[] widths = new int[]{maxWidth};
            int lineCount = this.wrapLines(text, widths, lines, images, (byte) 120);
            if (0 == lineCount) return 0;
            if (lineIndex < 0) lineIndex = 0;
            int targetLine = lineIndex / lineSpacing;
            if (targetLine >= lineCount) targetLine = lineCount - 1;
            String line = lines[targetLine];
            int offset = 0;
            int prevWidth = 0;
            int widthForCheck = 0;
            while (widthForCheck < spaceWidth && offset < line.length()) {
                prevWidth = widthForCheck;
                widthForCheck = this.measureTextWidth(line.substring(0, ++offset), images, -1708777322);
            }
            if (offset == line.length() && line.endsWith("<br>")) offset -= 4;
            // The step back happens only when x is strictly nearer the shorter prefix; a tie keeps
            // the longer one.
            if (spaceWidth - prevWidth < widthForCheck - spaceWidth) offset--;
            for (int idx = 0; idx < targetLine; idx++) {
                offset += lines[idx].length();
            }
            return offset;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.k(" + ')');
        }
    }

    /**
     * Reads one file by archive and buffer ids and parses it as a font; a null read yields null.
     */
    public static BitmapFont loadFontFromGroup(Archive archive, int archiveId, int bufferId) {
        byte[] data = archive.readFileData(archiveId, bufferId, 16711680);
        if (null == data) return null;
        return new BitmapFont(data);
    }

    /**
     * Same as loadFont: reads the group by index and returns null when the archive gives no bytes.
     */
    public static BitmapFont loadFontById(Archive archive, int index) {
        byte[] data = archive.readGroup(index, 1702695003);
        if (data == null) return null;
        return new BitmapFont(data);
    }

    /**
     * Width with no image array, so any <img=N> tag adds 0.
     */
    public int measureString(String text) {
        return this.measureTextWidth(text, null, -1589100398);
    }

    // Kerning between two glyphs, taken from the closest approach of their per-row edge profiles.
    static int computeOverlap(byte[][] glyphA, byte[][] glyphB, int[] extentsA, byte[] shifts, int[] advances, int fontA, int fontB) {
        // extentsA gives each glyph's start column and advances its span length, so a glyph covers
        // [start, start + length) and only shared columns are compared. Example: starts 2 and 4
        // with lengths 5 and 6 share columns 4 to 6, read from the first profile at 2 onward and
        // the second at 0 onward.
        int aStart = extentsA[fontA];
        int aEnd = aStart + advances[fontA];
        int bStart = extentsA[fontB];
        int bEnd = bStart + advances[fontB];
        int overlapStart = aStart;
        if (bStart > aStart) overlapStart = bStart;
        int overlapEnd = aEnd;
        if (bEnd < aEnd) overlapEnd = bEnd;
        // The smaller unsigned shift of the two glyphs is the starting minimum, so the returned
        // value is never below minus that shift, and it is the whole answer when the spans share
        // no column.
        int minOverlap = shifts[fontA] & 0xFF;
        if ((shifts[fontB] & 0xFF) < minOverlap) minOverlap = shifts[fontB] & 0xFF;
        // The first glyph's profile comes from glyphB and the second's from glyphA, the reverse of
        // the parameter order; per shared column their signed entries are added to give the gap
        // there.
        byte[] profileA = glyphB[fontA];
        byte[] profileB = glyphA[fontB];
        int shiftA = overlapStart - aStart;
        int shiftB = overlapStart - bStart;
        // The smallest gap over the shared columns wins and is returned negated, so a gap of 3
        // becomes a kerning of -3.
        for (int pos = overlapStart; pos < overlapEnd; pos++) {
            int sum = profileA[shiftA++] + profileB[shiftB++];
            if (sum < minOverlap) minOverlap = sum;
        }
        return -minOverlap;
    }

    /**
     * Same overlap calculation as computeOverlap: the smallest profile sum over the columns both
     * glyphs span, capped at the smaller shift, returned negated; spans with no shared column
     * return minus that smaller shift.
     */
    static int computeOverlapAlt(byte[][] glyphA, byte[][] glyphB, int[] extentsA, byte[] shifts, int[] advances, int fontA, int fontB) {
        int aStart = extentsA[fontA];
        int aEnd = aStart + advances[fontA];
        int bStart = extentsA[fontB];
        int bEnd = bStart + advances[fontB];
        int overlapStart = aStart;
        if (bStart > aStart) overlapStart = bStart;
        int overlapEnd = aEnd;
        if (bEnd < aEnd) overlapEnd = bEnd;
        int minOverlap = shifts[fontA] & 0xFF;
        if ((shifts[fontB] & 0xFF) < minOverlap) minOverlap = shifts[fontB] & 0xFF;
        byte[] profileA = glyphB[fontA];
        byte[] profileB = glyphA[fontB];
        int shiftA = overlapStart - aStart;
        int shiftB = overlapStart - bStart;
        for (int pos = overlapStart; pos < overlapEnd; pos++) {
            int sum = profileA[shiftA++] + profileB[shiftB++];
            if (sum < minOverlap) minOverlap = sum;
        }
        return -minOverlap;
    }

    // The world map and the debug labels ask for the wrapped text's size under these names.
    public int getTextHeight(String text, int maxWidth, int lineSpacing, Sprite[] images, int _dummy) {
        try {
            if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
            int[] widths = new int[]{maxWidth};
            int lineCount = this.wrapLines(text, widths, lines, images, (byte) 60);
            // Height is the distance to the last line's baseline plus descent. Example: 3 lines,
            // spacing 12, baseline 10 and descent 3 give 2 * 12 + 10 + 3 = 37; a wrap of 0 lines,
            // as for null text, gives baseline + descent - spacing.
            return (lineCount - 1) * lineSpacing + -1576419257 * this.baseline + this.descent * -1356460691;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.i(" + ')');
        }
    }

    /**
     * Pair kerning for two CharTable bytes without exception wrapping; 0 when the font has none,
     * and indices outside 0 to 255 throw.
     */
    public int getKerningPair(int first, char second) {
        int amount = 0;
        if (this.kerning != null) amount += this.kerning[first][second];
        return amount;
    }

    /**
     * Unsigned advance for one CharTable byte, as getAdvanceAt but without exception wrapping.
     */
    public int getCharAdvance(int index) {
        return this.advances[index] & 0xFF;
    }

    /**
     * Unsigned advance read, 0 to 255 for any valid index.
     */
    public int getGlyphWidth(int index) {
        return this.advances[index] & 0xFF;
    }

    /**
     * Callers must pass a CharTable byte, not a raw char such as the euro sign, which lies past
     * the 256-entry table.
     */
    public int getCharWidth(int index) {
        return this.advances[index] & 0xFF;
    }

    /**
     * Text height without the ExceptionWrapper rethrow: wraps to maxWidth, then combines line
     * count, spacing, baseline and descent.
     */
    public int getTextHeight(String text, int maxWidth, int lineSpacing, Sprite[] images) {
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 11);
        // One line is exactly baseline plus descent tall, since the spacing term is 0.
        return (lineCount - 1) * lineSpacing + -1576419257 * this.baseline + this.descent * -1356460691;
    }

    /**
     * Caret point as in getCaretPosition, written as a while loop that advances offset and
     * currentLine together; a caret at text end stays on the last line and one after <br> moves to
     * the next line at x 0.
     */
    public Point locateCaret(String text, int maxWidth, int lineSpacing, int charIndex, Sprite[] images) {
        if (charIndex <= 0) return new Point(0, this.baseline * -1576419257 + lineSpacing);
        if (charIndex > text.length()) charIndex = text.length();
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapText(text, widths, lines, images, false, 1248369842);
        int offset = 0;
        int currentLine = 0;
        while (currentLine < lineCount) {
            int lineLen = lines[currentLine].length();
            if (offset + lineLen > charIndex || (lineCount - 1 == currentLine && charIndex == text.length())) {
                String prefix = text.substring(offset, charIndex);
                if (prefix.endsWith("<br>")) {
                    prefix = "";
                    offset += lineLen;
                    currentLine++;
                }
                int x = this.measureTextWidth(prefix, images, -1130275875);
                int y = currentLine * lineSpacing + -1576419257 * this.baseline;
                return new Point(x, y);
            }
            offset += lineLen;
            currentLine++;
        }
        // Null only when the wrap stored no line.
        return null;
    }

    /**
     * Plain width with no images; <img=N> tags add 0.
     */
    public int measureStringPlain(String text) {
        return this.measureTextWidth(text, null, -1268520460);
    }

    /**
     * Width without images, same sum as measureString.
     */
    public int measureStringSimple(String text) {
        return this.measureTextWidth(text, null, -1113685675);
    }

    /**
     * Width without images; null text gives 0.
     */
    public int measureStringRaw(String text) {
        return this.measureTextWidth(text, null, -1028405657);
    }

    /**
     * Number of lines text wraps into at maxWidth, with spaces trimmed at breaks; 0 for null text
     * or a full lines buffer.
     */
    public int countLines(String text, int maxWidth, Sprite[] images, int _dummy) {
        try {
            int[] widths = new int[]{maxWidth};
            return this.wrapLines(text, widths, lines, images, (byte) 27);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.o(" + ')');
        }
    }

    /**
     * Third copy of the column-overlap kerning calculation; it reads the first glyph's profile
     * from glyphB and the second's from glyphA, like the other two.
     */
    static int computeOverlapOther(byte[][] glyphA, byte[][] glyphB, int[] extentsA, byte[] shifts, int[] advances, int fontA, int fontB) {
        int aStart = extentsA[fontA];
        int aEnd = aStart + advances[fontA];
        int bStart = extentsA[fontB];
        int bEnd = bStart + advances[fontB];
        int overlapStart = aStart;
        if (bStart > aStart) overlapStart = bStart;
        int overlapEnd = aEnd;
        if (bEnd < aEnd) overlapEnd = bEnd;
        int minOverlap = shifts[fontA] & 0xFF;
        if ((shifts[fontB] & 0xFF) < minOverlap) minOverlap = shifts[fontB] & 0xFF;
        byte[] profileA = glyphB[fontA];
        byte[] profileB = glyphA[fontB];
        int shiftA = overlapStart - aStart;
        int shiftB = overlapStart - bStart;
        for (int pos = overlapStart; pos < overlapEnd; pos++) {
            int sum = profileA[shiftA++] + profileB[shiftB++];
            if (sum < minOverlap) minOverlap = sum;
        }
        return -minOverlap;
    }

    /**
     * Ellipsis truncation like truncateToWidth without the ExceptionWrapper rethrow: the result is
     * source if it fits, else the longest fitting prefix followed by "...".
     */
    public String truncateTags(String source, int maxPixelWidth, Sprite[] images) {
        if (this.measureTextWidth(source, images, -1162210693) <= maxPixelWidth) {
            return source;
        } else {
            // Example: maxPixelWidth 40 with "..." 9 wide leaves 31 for kept text.
            int limit = maxPixelWidth - this.measureTextWidth("...", null, -1821425437);
            int tagStart = -1;
            int prevChar = -1;
            int width = 0;
            int length = source.length();
            String fitted = "";
            for (int index = 0; index < length; index++) {
                char ch = source.charAt(index);
                if (ch == '<') {
                    tagStart = index;
                } else {
                    if ('>' == ch && -1 != tagStart) {
                        String tag = source.substring(1 + tagStart, index);
                        tagStart = -1;
                        if (tag.equals("lt")) { ch = '<';
                        } else if (tag.equals("gt")) { ch = '>';
                        } else if (tag.equals("nbsp")) { ch = '\u00A0';
                        } else if (tag.equals("shy")) { ch = '\u00AD';
                        } else if (tag.equals("times")) { ch = '\u00D7';
                        } else if (tag.equals("euro")) { ch = '\u20AC';
                        } else if (tag.equals("copy")) { ch = '\u00A9';
                        } else if (tag.equals("reg")) { ch = '\u00AE';
                        } else if (tag.startsWith("img=") && images != null) {
                            try {
                                Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) 46)];
                                width += slot.getWidth();
                                prevChar = -1;
                                if (width <= limit) {
                                    fitted = source.substring(0, index + 1);
                                    continue;
                                }
                                return fitted + "...";
                            } catch (Exception ignored) {}
                            continue;
                        } else {
                            continue;
                        }
                    }
                    if (tagStart == -1) {
                        width += this.advances[ch = (char) (CharTable.charToByte(ch, 1114823280) & 0xFF)] & 0xFF;
                        if (null != this.kerning && -1 != prevChar) {
                            width += this.kerning[prevChar][ch];
                        }
                        prevChar = ch;
                        int widthWithDot = width;
                        if (this.kerning != null) widthWithDot += this.kerning[ch][46];
                        // Stops at the first glyph whose width, with its kerning toward the
                        // following '.', passes the limit; the prefix stored on an earlier step is
                        // what is returned.
                        if (widthWithDot > limit) return fitted + "...";
                        fitted = source.substring(0, 1 + index);
                    }
                }
            }
            return source;
        }
    }

    /**
     * Same truncation as truncateTags: returns text when it fits, otherwise a prefix plus "..."
     * within maxWidth, measuring entities and <img=N> tags as measureTextWidth does.
     */
    public String truncateTagsSafe(String text, int maxWidth, Sprite[] images) {
        if (this.measureTextWidth(text, images, -1318650689) <= maxWidth) {
            return text;
        } else {
            int limit = maxWidth - this.measureTextWidth("...", null, -2030120401);
            int tagStart = -1;
            int prevChar = -1;
            int width = 0;
            int length = text.length();
            String fitted = "";
            for (int index = 0; index < length; index++) {
                char ch = text.charAt(index);
                if (ch == '<') {
                    tagStart = index;
                } else {
                    if ('>' == ch && -1 != tagStart) {
                        String tag = text.substring(1 + tagStart, index);
                        tagStart = -1;
                        if (tag.equals("lt")) { ch = '<';
                        } else if (tag.equals("gt")) { ch = '>';
                        } else if (tag.equals("nbsp")) { ch = '\u00A0';
                        } else if (tag.equals("shy")) { ch = '\u00AD';
                        } else if (tag.equals("times")) { ch = '\u00D7';
                        } else if (tag.equals("euro")) { ch = '\u20AC';
                        } else if (tag.equals("copy")) { ch = '\u00A9';
                        } else if (tag.equals("reg")) { ch = '\u00AE';
                        } else if (tag.startsWith("img=") && images != null) {
                            try {
                                Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) 10)];
                                width += slot.getWidth();
                                prevChar = -1;
                                if (width <= limit) {
                                    fitted = text.substring(0, index + 1);
                                    continue;
                                }
                                return fitted + "...";
                            } catch (Exception ignored) {}
                            continue;
                        } else {
                            continue;
                        }
                    }
                    if (tagStart == -1) {
                        width += this.advances[ch = (char) (CharTable.charToByte(ch, 788048042) & 0xFF)] & 0xFF;
                        if (null != this.kerning && -1 != prevChar) {
                            width += this.kerning[prevChar][ch];
                        }
                        prevChar = ch;
                        int widthWithDot = width;
                        if (this.kerning != null) widthWithDot += this.kerning[ch][46];
                        if (widthWithDot > limit) return fitted + "...";
                        fitted = text.substring(0, 1 + index);
                    }
                }
            }
            return text;
        }
    }

    /**
     * Same line breaking as wrapText without the ExceptionWrapper rethrow; fills lines from index
     * 0 and returns the count, or 0 for null text or once lines is full.
     */
    int wrapTextWithTags(String text, int[] maxWidths, String[] lines, Sprite[] images, boolean trimSpaces) {
        if (null == text) return 0;
        int lineStart = 0;
        int lastBreakLen = 0;
        int lastBreak = -1;
        int widthAtBreak = 0;
        int trimAmount = 0;
        int tagStart = -1;
        int prevChar = -1;
        int lineCount = 0;
        int textLen = text.length();
        for (int i = 0; i < textLen; i++) {
            char ch = text.charAt(i);
            // Tags are detected on the CharTable byte: 60 ('<') opens one and 62 ('>') closes it.
            int cIndex = CharTable.charToByte(ch, 1974604275) & 0xFF;
            int charWidth = 0;
            if (cIndex == 60) {
                tagStart = i;
            } else {
                int segmentEnd;
                if (-1 != tagStart) {
                    if (62 != cIndex) continue;
                    segmentEnd = tagStart;
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("br")) {
                        lines[lineCount] = text.substring(lineStart, i + 1);
                        lineCount++;
                        if (lineCount >= lines.length) return 0;
                        lineStart = 1 + i;
                        lastBreakLen = 0;
                        lastBreak = -1;
                        prevChar = -1;
                        continue;
                    } else if (tag.equals("lt")) {
                        charWidth += this.getAdvanceAt(60, (byte) 0);
                        if (this.kerning != null && -1 != prevChar) charWidth += this.kerning[prevChar][60];
                        prevChar = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += this.getAdvanceAt(62, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][62];
                        prevChar = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += this.getAdvanceAt(160, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][160];
                        prevChar = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += this.getAdvanceAt(173, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][173];
                        prevChar = 173;
                    } else if (tag.equals("times")) {
                        charWidth += this.getAdvanceAt(215, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][215];
                        prevChar = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += this.getAdvanceAt(128, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][128];
                        prevChar = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += this.getAdvanceAt(169, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][169];
                        prevChar = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += this.getAdvanceAt(174, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][174];
                        prevChar = 174;
                    } else if (tag.startsWith("img=") && null != images) {
                        try {
                            Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) 97)];
                            charWidth += slot.getWidth();
                            prevChar = -1;
                        } catch (Exception ignored) {}
                    }
                    cIndex = -1;
                } else {
                    segmentEnd = i;
                    charWidth += this.getAdvanceAt(cIndex, (byte) 0);
                    if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][cIndex];
                    prevChar = cIndex;
                }
                if (charWidth > 0) {
                    lastBreakLen += charWidth;
                    if (null != maxWidths) {
                        if (cIndex == 32) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = trimSpaces ? 1 : 0;
                        }
                        int maxW = maxWidths[lineCount < maxWidths.length ? lineCount : maxWidths.length - 1];
                        if (lastBreakLen > maxW) {
                            if (lastBreak >= 0) {
                                lines[lineCount] = text.substring(lineStart, lastBreak + 1 - trimAmount);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = 1 + lastBreak;
                                lastBreak = -1;
                                lastBreakLen -= widthAtBreak;
                                prevChar = -1;
                            } else {
                                lines[lineCount] = text.substring(lineStart, segmentEnd);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = segmentEnd;
                                lastBreak = -1;
                                lastBreakLen = charWidth;
                                prevChar = -1;
                            }
                        }
                        if (cIndex == 45) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = 0;
                        }
                    }
                }
            }
        }
        if (text.length() > lineStart) {
            lines[lineCount] = text.substring(lineStart, text.length());
            lineCount++;
        }
        return lineCount;
    }

    /**
     * Duplicate of wrapTextWithTags: spaces and hyphens mark break points, <br> ends a line and
     * keeps the tag, and a line with no break point is split before the glyph that overflows.
     */
    int wrapTextWithTagsAlt(String text, int[] maxWidths, String[] lines, Sprite[] images, boolean trimSpaces) {
        if (null == text) return 0;
        int lineStart = 0;
        int lastBreakLen = 0;
        int lastBreak = -1;
        int widthAtBreak = 0;
        int trimAmount = 0;
        int tagStart = -1;
        int prevChar = -1;
        int lineCount = 0;
        int textLen = text.length();
        for (int i = 0; i < textLen; i++) {
            char ch = text.charAt(i);
            int cIndex = CharTable.charToByte(ch, 2039368128) & 0xFF;
            int charWidth = 0;
            if (cIndex == 60) {
                tagStart = i;
            } else {
                int segmentEnd;
                if (-1 != tagStart) {
                    if (62 != cIndex) continue;
                    segmentEnd = tagStart;
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("br")) {
                        lines[lineCount] = text.substring(lineStart, i + 1);
                        lineCount++;
                        if (lineCount >= lines.length) return 0;
                        lineStart = 1 + i;
                        lastBreakLen = 0;
                        lastBreak = -1;
                        prevChar = -1;
                        continue;
                    } else if (tag.equals("lt")) {
                        charWidth += this.getAdvanceAt(60, (byte) 0);
                        if (this.kerning != null && -1 != prevChar) charWidth += this.kerning[prevChar][60];
                        prevChar = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += this.getAdvanceAt(62, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][62];
                        prevChar = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += this.getAdvanceAt(160, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][160];
                        prevChar = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += this.getAdvanceAt(173, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][173];
                        prevChar = 173;
                    } else if (tag.equals("times")) {
                        charWidth += this.getAdvanceAt(215, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][215];
                        prevChar = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += this.getAdvanceAt(128, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][128];
                        prevChar = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += this.getAdvanceAt(169, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][169];
                        prevChar = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += this.getAdvanceAt(174, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][174];
                        prevChar = 174;
                    } else if (tag.startsWith("img=") && null != images) {
                        try {
                            Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) 22)];
                            charWidth += slot.getWidth();
                            prevChar = -1;
                        } catch (Exception ignored) {}
                    }
                    cIndex = -1;
                } else {
                    segmentEnd = i;
                    charWidth += this.getAdvanceAt(cIndex, (byte) 0);
                    if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][cIndex];
                    prevChar = cIndex;
                }
                if (charWidth > 0) {
                    lastBreakLen += charWidth;
                    if (null != maxWidths) {
                        if (cIndex == 32) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = trimSpaces ? 1 : 0;
                        }
                        int maxW = maxWidths[lineCount < maxWidths.length ? lineCount : maxWidths.length - 1];
                        if (lastBreakLen > maxW) {
                            if (lastBreak >= 0) {
                                lines[lineCount] = text.substring(lineStart, lastBreak + 1 - trimAmount);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = 1 + lastBreak;
                                lastBreak = -1;
                                lastBreakLen -= widthAtBreak;
                                prevChar = -1;
                            } else {
                                lines[lineCount] = text.substring(lineStart, segmentEnd);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = segmentEnd;
                                lastBreak = -1;
                                lastBreakLen = charWidth;
                                prevChar = -1;
                            }
                        }
                        if (cIndex == 45) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = 0;
                        }
                    }
                }
            }
        }
        if (text.length() > lineStart) {
            lines[lineCount] = text.substring(lineStart, text.length());
            lineCount++;
        }
        return lineCount;
    }

    /**
     * Further copy of the wrapping loop; null maxWidths disables width breaks, leaving only <br>
     * to split lines.
     */
    int wrapTextWithTagsOther(String text, int[] maxWidths, String[] lines, Sprite[] images, boolean trimSpaces) {
        if (null == text) return 0;
        int lineStart = 0;
        int lastBreakLen = 0;
        int lastBreak = -1;
        int widthAtBreak = 0;
        int trimAmount = 0;
        int tagStart = -1;
        int prevChar = -1;
        int lineCount = 0;
        int textLen = text.length();
        for (int i = 0; i < textLen; i++) {
            char ch = text.charAt(i);
            int cIndex = CharTable.charToByte(ch, 846593226) & 0xFF;
            int charWidth = 0;
            if (cIndex == 60) {
                tagStart = i;
            } else {
                int segmentEnd;
                if (-1 != tagStart) {
                    if (62 != cIndex) continue;
                    segmentEnd = tagStart;
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("br")) {
                        lines[lineCount] = text.substring(lineStart, i + 1);
                        lineCount++;
                        if (lineCount >= lines.length) return 0;
                        lineStart = 1 + i;
                        lastBreakLen = 0;
                        lastBreak = -1;
                        prevChar = -1;
                        continue;
                    } else if (tag.equals("lt")) {
                        charWidth += this.getAdvanceAt(60, (byte) 0);
                        if (this.kerning != null && -1 != prevChar) charWidth += this.kerning[prevChar][60];
                        prevChar = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += this.getAdvanceAt(62, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][62];
                        prevChar = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += this.getAdvanceAt(160, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][160];
                        prevChar = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += this.getAdvanceAt(173, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][173];
                        prevChar = 173;
                    } else if (tag.equals("times")) {
                        charWidth += this.getAdvanceAt(215, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][215];
                        prevChar = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += this.getAdvanceAt(128, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][128];
                        prevChar = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += this.getAdvanceAt(169, (byte) 0);
                        if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][169];
                        prevChar = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += this.getAdvanceAt(174, (byte) 0);
                        if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][174];
                        prevChar = 174;
                    } else if (tag.startsWith("img=") && null != images) {
                        try {
                            Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) -23)];
                            charWidth += slot.getWidth();
                            prevChar = -1;
                        } catch (Exception ignored) {}
                    }
                    cIndex = -1;
                } else {
                    segmentEnd = i;
                    charWidth += this.getAdvanceAt(cIndex, (byte) 0);
                    if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][cIndex];
                    prevChar = cIndex;
                }
                if (charWidth > 0) {
                    lastBreakLen += charWidth;
                    if (null != maxWidths) {
                        if (cIndex == 32) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = trimSpaces ? 1 : 0;
                        }
                        int maxW = maxWidths[lineCount < maxWidths.length ? lineCount : maxWidths.length - 1];
                        if (lastBreakLen > maxW) {
                            if (lastBreak >= 0) {
                                lines[lineCount] = text.substring(lineStart, lastBreak + 1 - trimAmount);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = 1 + lastBreak;
                                lastBreak = -1;
                                lastBreakLen -= widthAtBreak;
                                prevChar = -1;
                            } else {
                                lines[lineCount] = text.substring(lineStart, segmentEnd);
                                lineCount++;
                                if (lineCount >= lines.length) return 0;
                                lineStart = segmentEnd;
                                lastBreak = -1;
                                lastBreakLen = charWidth;
                                prevChar = -1;
                            }
                        }
                        if (cIndex == 45) {
                            lastBreak = i;
                            widthAtBreak = lastBreakLen;
                            trimAmount = 0;
                        }
                    }
                }
            }
        }
        if (text.length() > lineStart) {
            lines[lineCount] = text.substring(lineStart, text.length());
            lineCount++;
        }
        return lineCount;
    }

    /**
     * Widest wrapped line at maxWidth; when the wrap returns 0 lines this returns 0.
     */
    public int measureMaxLine(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 123);
        int maxLineWidth = 0;
        for (int idx = 0; idx < lineCount; idx++) {
            int w = this.measureTextWidth(lines[idx], images, -1229021884);
            if (w > maxLineWidth) maxLineWidth = w;
        }
        return maxLineWidth;
    }

    /**
     * Same widest-line measure as measureMaxLine, over the shared lines buffer.
     */
    public int measureMaxLineAlt(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 82);
        int maxLineWidth = 0;
        for (int idx = 0; idx < lineCount; idx++) {
            int w = this.measureTextWidth(lines[idx], images, -1064221466);
            if (w > maxLineWidth) maxLineWidth = w;
        }
        return maxLineWidth;
    }

    /**
     * Widest-line measure again; the lines buffer holds this text's lines afterwards.
     */
    public int measureMaxLineOther(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 107);
        int maxLineWidth = 0;
        for (int idx = 0; idx < lineCount; idx++) {
            int w = this.measureTextWidth(lines[idx], images, -1794174801);
            if (w > maxLineWidth) maxLineWidth = w;
        }
        return maxLineWidth;
    }

    /**
     * Reads in order a version byte that must be 0, a kerning flag byte, 256 advance bytes, then
     * either kerning data or a space width byte, two bytes read and ignored, and the baseline and
     * descent bytes. Any failure, including a non-zero version, is rethrown through
     * ExceptionWrapper.
     */
    BitmapFont(byte[] data) {
        try {
            BufferHolder stream = new BufferHolder(data);
            int version = stream.readUnsignedByte((byte) 1);
            if (0 != version) throw new RuntimeException("");
            int hasKerning = stream.readUnsignedByte((byte) 1);
            // Only a flag of exactly 1 enables kerning; any other value takes the branch that
            // reads a space width byte.
            boolean kerningFlag = hasKerning == 1;
            this.advances = new byte[256];
            stream.readBytesChecked(this.advances, 0, 256, 323023712);
            if (kerningFlag) {
                // kernSizeRow holds each glyph's profile length and kernExtents its start column;
                // both are unsigned bytes read for all 256 glyphs before any profile.
                int[] kernSizeRow = new int[256];
                int[] kernExtents = new int[256];
                for (int i = 0; i < 256; i++) {
                    kernSizeRow[i] = stream.readUnsignedByte((byte) 1);
                }
                for (int i = 0; i < 256; i++) {
                    kernExtents[i] = stream.readUnsignedByte((byte) 1);
                }
                // Glyph edge profiles are stored delta-encoded per row.
                byte[][] kernA = new byte[256][];
                for (int i = 0; i < 256; i++) {
                    kernA[i] = new byte[kernSizeRow[i]];
                    int prev = 0;
                    for (int j = 0; j < kernA[i].length; j++) {
                        // prev is an int but each stored value is cast to byte, so running sums
                        // wrap into -128 to 127. Example: deltas 3, -1, 2 store 3, 2, 4.
                        prev += stream.readByte(-423923153);
                        kernA[i][j] = (byte) prev;
                    }
                }
                // The second profile table uses the same row lengths as the first, one entry per
                // column of each glyph.
                byte[][] kernB = new byte[256][];
                for (int i = 0; i < 256; i++) {
                    kernB[i] = new byte[kernSizeRow[i]];
                    int prev = 0;
                    for (int j = 0; j < kernB[i].length; j++) {
                        prev += stream.readByte(1722681136);
                        kernB[i][j] = (byte) prev;
                    }
                }
                // Space (32) and no-break space (160) are skipped as either glyph, so pairs with
                // them keep kerning 0; every other pair is computed from the two profile tables
                // and cast to byte.
                this.kerning = new byte[256][256];
                for (int i = 0; i < 256; i++) {
                    if (32 == i || i == 160) continue;
                    for (int j = 0; j < 256; j++) {
                        if (32 != j && j != 160) {
                            this.kerning[i][j] = (byte) PacketHelper.computeGap(kernA, kernB, kernExtents, this.advances, kernSizeRow, i, j, -2057469328);
                        }
                    }
                }
                // With kerning, the space width is the space glyph's start value plus its profile
                // length, e.g. start 1 and length 3 give 4.
                this.spaceWidth = (kernExtents[32] + kernSizeRow[32]) * -1443774981;
            } else {
                this.spaceWidth = stream.readUnsignedByte((byte) 1) * -1443774981;
            }
            // These two bytes are consumed only so the baseline and descent that follow are read
            // from the right place.
            stream.readUnsignedByte((byte) 1);
            stream.readUnsignedByte((byte) 1);
            // Baseline and descent are unsigned bytes stored scaled.
            this.baseline = stream.readUnsignedByte((byte) 1) * -783160969;
            this.descent = stream.readUnsignedByte((byte) 1) * -880606107;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.<init>(" + ')');
        }
    }

    /**
     * Line count at maxWidth; as a side effect the shared lines buffer holds the wrapped lines.
     */
    public int countWrappedLines(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        return this.wrapLines(text, widths, lines, images, (byte) 24);
    }

    /**
     * Same count as countWrappedLines, with spaces trimmed at breaks.
     */
    public int countWrappedLinesAlt(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        return this.wrapLines(text, widths, lines, images, (byte) 68);
    }

    /**
     * Pixel-to-offset mapping repeated: y picks the line by integer division by lineSpacing and x
     * picks the nearer char boundary on it.
     */
    public int getOffsetForLineOther(String text, int maxWidth, int lineSpacing, int spaceWidth, int lineIndex, Sprite[] images) {
        if (0 == lineSpacing) {
            lineSpacing = this.spaceWidth * -522205901;
        }
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 64);
        if (0 == lineCount) {
            return 0;
        } else {
            if (lineIndex < 0) lineIndex = 0;
            int targetLine = lineIndex / lineSpacing;
            if (targetLine >= lineCount) targetLine = lineCount - 1;
            String line = lines[targetLine];
            int offset = 0;
            int prevWidth = 0;
            int widthForCheck = 0;
            while (widthForCheck < spaceWidth && offset < line.length()) {
                prevWidth = widthForCheck;
                widthForCheck = this.measureTextWidth(line.substring(0, ++offset), images, -1419872392);
            }
            if (offset == line.length() && line.endsWith("<br>")) offset -= 4;
            if (spaceWidth - prevWidth < widthForCheck - spaceWidth) offset--;
            for (int idx = 0; idx < targetLine; idx++) {
                offset += lines[idx].length();
            }
            return offset;
        }
    }

    /**
     * Height repeated with the same formula, so the height methods agree for equal arguments.
     */
    public int getTextHeightAlt(String text, int maxWidth, int lineSpacing, Sprite[] images) {
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 104);
        return (lineCount - 1) * lineSpacing + -1576419257 * this.baseline + this.descent * -1356460691;
    }

    /**
     * Caret point with a for loop; the same end-of-text and after-<br> rules as getCaretPosition
     * apply.
     */
    public Point locateCaretAt(String text, int maxWidth, int lineSpacing, int charIndex, Sprite[] images) {
        if (charIndex <= 0) return new Point(0, this.baseline * -1576419257 + lineSpacing);
        if (charIndex > text.length()) charIndex = text.length();
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapText(text, widths, lines, images, false, 1248369842);
        int offset = 0;
        for (int currentLine = 0; currentLine < lineCount; currentLine++) {
            int lineLen = lines[currentLine].length();
            if (offset + lineLen > charIndex || (lineCount - 1 == currentLine && charIndex == text.length())) {
                String prefix = text.substring(offset, charIndex);
                if (prefix.endsWith("<br>")) {
                    prefix = "";
                    offset += lineLen;
                    currentLine++;
                }
                int x = this.measureTextWidth(prefix, images, -1213712296);
                int y = currentLine * lineSpacing + -1576419257 * this.baseline;
                return new Point(x, y);
            }
            offset += lineLen;
        }
        return null;
    }

    /**
     * Wrapped line count; 0 for null text.
     */
    public int countWrappedLinesDefault(String text, int maxWidth, Sprite[] images) {
        int[] widths = new int[]{maxWidth};
        return this.wrapLines(text, widths, lines, images, (byte) 122);
    }

    /**
     * Caret point again, wrapping with trimSpaces off so line lengths sum to the text length.
     */
    public Point locateCaretBy(String text, int maxWidth, int lineSpacing, int charIndex, Sprite[] images) {
        if (charIndex <= 0) return new Point(0, this.baseline * -1576419257 + lineSpacing);
        if (charIndex > text.length()) charIndex = text.length();
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapText(text, widths, lines, images, false, 1248369842);
        int offset = 0;
        for (int currentLine = 0; currentLine < lineCount; currentLine++) {
            int lineLen = lines[currentLine].length();
            if (offset + lineLen > charIndex || (lineCount - 1 == currentLine && charIndex == text.length())) {
                String prefix = text.substring(offset, charIndex);
                if (prefix.endsWith("<br>")) {
                    prefix = "";
                    offset += lineLen;
                    currentLine++;
                }
                int x = this.measureTextWidth(prefix, images, -1890279005);
                int y = currentLine * lineSpacing + -1576419257 * this.baseline;
                return new Point(x, y);
            }
            offset += lineLen;
        }
        return null;
    }

    /**
     * Caret point again; charIndex past the end is clamped, and 0 or less returns the first line's
     * position.
     */
    public Point locateCaretFrom(String text, int maxWidth, int lineSpacing, int charIndex, Sprite[] images) {
        if (charIndex <= 0) return new Point(0, this.baseline * -1576419257 + lineSpacing);
        if (charIndex > text.length()) charIndex = text.length();
        if (0 == lineSpacing) lineSpacing = this.spaceWidth * -522205901;
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapText(text, widths, lines, images, false, 1248369842);
        int offset = 0;
        for (int currentLine = 0; currentLine < lineCount; currentLine++) {
            int lineLen = lines[currentLine].length();
            if (offset + lineLen > charIndex || (lineCount - 1 == currentLine && charIndex == text.length())) {
                String prefix = text.substring(offset, charIndex);
                if (prefix.endsWith("<br>")) {
                    prefix = "";
                    offset += lineLen;
                    currentLine++;
                }
                int x = this.measureTextWidth(prefix, images, -1472201659);
                int y = currentLine * lineSpacing + -1576419257 * this.baseline;
                return new Point(x, y);
            }
            offset += lineLen;
        }
        return null;
    }

    /**
     * Central width measure used by the truncation, caret, offset and widest-line code: sums glyph
     * and entity advances, kerning between neighbours and the widths of <img=N> sprites. Null text
     * gives 0; a null images array makes image tags add 0.
     */
    public int measureTextWidth(String text, Sprite[] images, int _dummy) {
        try {
            if (null == text) {
                return 0;
            } else {
                int tagStart = -1;
                int prevChar = -1;
                int width = 0;
                int length = text.length();
                for (int index = 0; index < length; index++) {
                    char ch = text.charAt(index);
                    // An unclosed '<' leaves tagStart set, so every later char is skipped; "a<b"
                    // measures only the "a".
                    if (ch == '<') {
                        tagStart = index;
                    } else {
                        // The tag name is taken between the brackets, e.g. "<gt>" gives "gt",
                        // which maps to '>' and is measured as that glyph with kerning to its
                        // neighbours.
                        if ('>' == ch && tagStart != -1) {
                            String tag = text.substring(tagStart + 1, index);
                            tagStart = -1;
                            // Entity names map to the Unicode char, which the glyph step then
                            // converts through CharTable, so <euro> and a literal euro sign
                            // measure alike.
                            if (tag.equals("lt")) { ch = '<';
                            } else if (tag.equals("gt")) { ch = '>';
                            } else if (tag.equals("nbsp")) { ch = '\u00A0';
                            } else if (tag.equals("shy")) { ch = '\u00AD';
                            } else if (tag.equals("times")) { ch = '\u00D7';
                            } else if (tag.equals("euro")) { ch = '\u20AC';
                            } else if (tag.equals("copy")) { ch = '\u00A9';
                            } else if (tag.equals("reg")) { ch = '\u00AE';
                            } else if (tag.startsWith("img=") && null != images) {
                                // An image clears prevChar so the glyph after it gets no kerning;
                                // a bad index or number is swallowed and the tag adds nothing.
                                try {
                                    Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) 67)];
                                    width += slot.getWidth();
                                    prevChar = -1;
                                } catch (Exception ignored) {}
                                continue;
                            } else {
                                // Unknown tags, <br> among them, add no width.
                                continue;
                            }
                        }
                        if (tagStart == -1) {
                            // The char becomes its CharTable byte index, by which the advance and
                            // the kerning rows are read, as in wrapText.
                            width += this.advances[ch = (char) (CharTable.charToByte(ch, 545958401) & 0xFF)] & 0xFF;
                            if (null != this.kerning && -1 != prevChar) {
                                width += this.kerning[prevChar][ch];
                            }
                            prevChar = ch;
                        }
                    }
                }
                // Can be negative when kerning outweighs the advances, since nothing clamps the
                // sum.
                return width;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.r(" + ')');
        }
    }

    /**
     * Fourth form of the pixel-to-offset mapping; x is the spaceWidth argument and y the lineIndex
     * argument.
     */
    public int getOffsetForLineAgain(String text, int maxWidth, int lineSpacing, int spaceWidth, int lineIndex, Sprite[] images) {
        if (0 == lineSpacing) {
            lineSpacing = this.spaceWidth * -522205901;
        }
        int[] widths = new int[]{maxWidth};
        int lineCount = this.wrapLines(text, widths, lines, images, (byte) 54);
        if (0 == lineCount) {
            return 0;
        } else {
            if (lineIndex < 0) lineIndex = 0;
            int targetLine = lineIndex / lineSpacing;
            if (targetLine >= lineCount) targetLine = lineCount - 1;
            String line = lines[targetLine];
            int offset = 0;
            int prevWidth = 0;
            int widthForCheck = 0;
            while (widthForCheck < spaceWidth && offset < line.length()) {
                prevWidth = widthForCheck;
                widthForCheck = this.measureTextWidth(line.substring(0, ++offset), images, -1783925181);
            }
            if (offset == line.length() && line.endsWith("<br>")) offset -= 4;
            if (spaceWidth - prevWidth < widthForCheck - spaceWidth) offset--;
            for (int idx = 0; idx < targetLine; idx++) {
                offset += lines[idx].length();
            }
            return offset;
        }
    }

    /**
     * Breaks text into lines no wider than maxWidths and stores them in lines from index 0,
     * returning how many were stored. Spaces and hyphens are break points; a line with none is cut
     * before the glyph or tag that overflows. <br> always ends a line and stays at its end.
     * trimSpaces drops the space a line broke at. Returns 0 for null text and when lines fills up.
     */
    int wrapText(String text, int[] maxWidths, String[] lines, Sprite[] images, boolean trimSpaces, int _dummy) {
        try {
            if (null == text) return 0;
            int lineStart = 0;
            int lastBreakLen = 0;
            int lastBreak = -1;
            int widthAtBreak = 0;
            int trimAmount = 0;
            int tagStart = -1;
            int prevChar = -1;
            int lineCount = 0;
            int textLen = text.length();
            for (int i = 0; i < textLen; i++) {
                char ch = text.charAt(i);
                int cIndex = CharTable.charToByte(ch, 2088452490) & 0xFF;
                int charWidth = 0;
                // '<' (60) opens a tag; nothing is measured until '>' (62) closes it.
                if (cIndex == 60) {
                    tagStart = i;
                } else {
                    int segmentEnd;
                    if (-1 != tagStart) {
                        // Chars inside an open tag add no width and are never break points.
                        if (62 != cIndex) continue;
                        // A width break forced by an entity or image cuts before its '<', keeping
                        // the whole tag on the next line.
                        segmentEnd = tagStart;
                        String tag = text.substring(1 + tagStart, i);
                        tagStart = -1;
                        // <br> stores the line including the tag, so callers can spot it with
                        // endsWith("<br>"), and the next line starts after '>' with width, break
                        // point and kerning reset.
                        if (tag.equals("br")) {
                            lines[lineCount] = text.substring(lineStart, i + 1);
                            lineCount++;
                            // The check follows each store, so a lines array of n slots is filled
                            // to n and the wrap then returns 0 instead of a partial count.
                            if (lineCount >= lines.length) return 0;
                            lineStart = 1 + i;
                            lastBreakLen = 0;
                            lastBreak = -1;
                            prevChar = -1;
                            continue;
                        } else if (tag.equals("lt")) {
                            charWidth += this.getAdvanceAt(60, (byte) 0);
                            if (this.kerning != null && -1 != prevChar) charWidth += this.kerning[prevChar][60];
                            prevChar = 60;
                        } else if (tag.equals("gt")) {
                            charWidth += this.getAdvanceAt(62, (byte) 0);
                            if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][62];
                            prevChar = 62;
                        } else if (tag.equals("nbsp")) {
                            charWidth += this.getAdvanceAt(160, (byte) 0);
                            if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][160];
                            prevChar = 160;
                        } else if (tag.equals("shy")) {
                            charWidth += this.getAdvanceAt(173, (byte) 0);
                            if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][173];
                            prevChar = 173;
                        } else if (tag.equals("times")) {
                            charWidth += this.getAdvanceAt(215, (byte) 0);
                            if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][215];
                            prevChar = 215;
                        } else if (tag.equals("euro")) {
                            // Its cp1252 code 128 (CharTable), as every index here: 8364 overran the tables.
                            charWidth += this.getAdvanceAt(128, (byte) 0);
                            if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][128];
                            prevChar = 128;
                        } else if (tag.equals("copy")) {
                            charWidth += this.getAdvanceAt(169, (byte) 0);
                            if (null != this.kerning && prevChar != -1) charWidth += this.kerning[prevChar][169];
                            prevChar = 169;
                        } else if (tag.equals("reg")) {
                            charWidth += this.getAdvanceAt(174, (byte) 0);
                            if (null != this.kerning && -1 != prevChar) charWidth += this.kerning[prevChar][174];
                            prevChar = 174;
                        } else if (tag.startsWith("img=") && null != images) {
                            try {
                                Sprite slot = images[Parser.parseInt(tag.substring(4), (byte) -6)];
                                charWidth += slot.getWidth();
                                prevChar = -1;
                            } catch (Exception ignored) {}
                        }
                        // Setting cIndex to -1 stops an entity such as "&nbsp;" from being taken
                        // for a literal space or hyphen break point below.
                        cIndex = -1;
                    } else {
                        segmentEnd = i;
                        charWidth += this.getAdvanceAt(cIndex, (byte) 0);
                        if (this.kerning != null && prevChar != -1) charWidth += this.kerning[prevChar][cIndex];
                        prevChar = cIndex;
                    }
                    // Only positive widths count; unknown tags, failed images and glyphs whose
                    // advance plus kerning is 0 or less change neither the running width nor the
                    // break points.
                    if (charWidth > 0) {
                        lastBreakLen += charWidth;
                        // Null maxWidths turns width breaking off; spaces and hyphens are then not
                        // recorded either.
                        if (null != maxWidths) {
                            // A space is recorded as the break point before the overflow test, so
                            // the space itself can be where this line breaks; widthAtBreak
                            // includes its width.
                            if (cIndex == 32) {
                                lastBreak = i;
                                widthAtBreak = lastBreakLen;
                                trimAmount = trimSpaces ? 1 : 0;
                            }
                            // Line n is limited by maxWidths[n], and the last entry covers all
                            // later lines.
                            int maxW = maxWidths[lineCount < maxWidths.length ? lineCount : maxWidths.length - 1];
                            if (lastBreakLen > maxW) {
                                // Example with 10-pixel glyphs, no kerning, limit 35 and "ab cd":
                                // after "ab " the width is 30 and the break is the space; "c"
                                // makes 40, so "ab" is stored (space trimmed), the next line
                                // starts at "c", and its width becomes 40 - 30 = 10.
                                if (lastBreak >= 0) {
                                    lines[lineCount] = text.substring(lineStart, lastBreak + 1 - trimAmount);
                                    lineCount++;
                                    if (lineCount >= lines.length) return 0;
                                    lineStart = 1 + lastBreak;
                                    lastBreak = -1;
                                    lastBreakLen -= widthAtBreak;
                                    // No kerning is applied between the last glyph of one line and
                                    // the first of the next.
                                    prevChar = -1;
                                } else {
                                    lines[lineCount] = text.substring(lineStart, segmentEnd);
                                    lineCount++;
                                    if (lineCount >= lines.length) return 0;
                                    lineStart = segmentEnd;
                                    lastBreak = -1;
                                    lastBreakLen = charWidth;
                                    prevChar = -1;
                                }
                            }
                            // A hyphen is recorded after the overflow test and with no trim, so it
                            // stays at the end of its line and a break can fall only after it.
                            if (cIndex == 45) {
                                lastBreak = i;
                                widthAtBreak = lastBreakLen;
                                trimAmount = 0;
                            }
                        }
                    }
                }
            }
            // Text after the last break becomes the final line; text ending right at a break adds
            // no empty line.
            if (text.length() > lineStart) {
                lines[lineCount] = text.substring(lineStart, text.length());
                lineCount++;
            }
            return lineCount;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.b(" + ')');
        }
    }

    // Of the entities on the given tile, returns the one whose footprint over (tileX, tileY) is largest.
    static Actor findLargestEntityAt(int plane, int tileX, int tileY, int _dummy) {
        try {
            // The tile is read from the scene's region renderer by plane and tile coordinates; an
            // empty tile slot returns null.
            TileNode tile = client.scene.getRegionRenderer(7728903).tiles[plane][tileX][tileY];
            if (tile == null) {
                return null;
            }
            Actor best = null;
            int bestArea = -1;
            // Walks the tile's node chain from tile.scrollBar along next, looking only at values
            // that are Actors.
            for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                Entity2 entity = node.value;
                if (entity instanceof Actor) {
                    Actor candidate = (Actor) entity;
                    // Half-size of the footprint in position units: (getStepIndex - 1) * 256 +
                    // 252, so a step index of 1 gives 252 and 2 gives 508.
                    int radius = (-1 + candidate.getStepIndex((byte) 14)) * 256 + 252;
                    Bounds position = candidate.getTransform().position;
                    // Shifting by 9 divides by 512, turning position units into tile indices, and
                    // rounds toward minus infinity for negatives. Example: x 1300 with radius 252
                    // spans 1048 to 1552, tiles 2 to 3.
                    int minX = ((int) position.x - radius) >> 9;
                    int minY = ((int) position.z - radius) >> 9;
                    int maxX = ((int) position.x + radius) >> 9;
                    int maxY = ((int) position.z + radius) >> 9;
                    // Actors whose tile span does not contain the queried tile are ignored.
                    if (minX <= tileX && minY <= tileY && maxX >= tileX && maxY >= tileY) {
                        // The area counts the tiles from the queried tile to the span's far
                        // corner; with the span reaching tile 3 in both axes and the query at (2,
                        // 2) it is 2 * 2 = 4.
                        int area = (1 + maxY - tileY) * (1 + maxX - tileX);
                        // Strictly greater, so on a tie the actor met first in the chain is kept;
                        // bestArea starts at -1 so the first covering actor is always taken.
                        if (area > bestArea) {
                            best = candidate;
                            bestArea = area;
                        }
                    }
                }
            }
            return best;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yj.in(" + ')');
        }
    }
}
