package unnamed;

/**
 * Draws text in one bitmap font. A renderer makes one from the font's metrics and glyph images
 * (RenderContext3.createFontRenderer) and draws the single glyphs; this class lays the text out.
 * Text may hold the markup BitmapFont measures: the entities lt, gt, nbsp, shy, times, euro, copy
 * and reg, img=n (the n-th of the icons passed in), and the colour tags col=rrggbb / /col and
 * shad=rrggbb / shad / /shad; br starts a new line in the box layouts.
 */
public abstract class FontRenderer {

	final BitmapFont metrics;

	/** The colour and shadow colour (-1: none) the markup has switched to while drawing. */
	int currentColor;
	int currentShadow;
	/**
	 * The colours the draw began with. /col and /shad go back to them, and col= and shad= take
	 * their alpha from baseColor.
	 */
	int baseColor;
	int baseShadow;

	FontRenderer(BitmapFont metrics) {
		this.metrics = metrics;
	}

	/**
	 * Draws the glyph of one cp1252 code with its left edge at x and its baseline at y. A mask
	 * (null for none) clips the glyph to a shape placed at maskX, maskY.
	 */
	abstract void drawGlyph(int code, int x, int y, int color, ScriptOps mask, int maskX, int maskY);

	/**
	 * The low-memory prune's entry for the component caches (UrlDataLoader.resetCounters): it
	 * stands where the two clearing lists (WorldEntry, ClientResetTask) flush the four
	 * ObjectDefinition caches (OpcodeHandlers.resetCaches), right before the shared loader's own
	 * entry, so it prunes those four caches by age.
	 */
	static void pruneCache(int age, int dummy) {
		ObjectDefinition.pruneCaches(age);
	}

	/** Draws text with its left edge at x and its baseline at y. */
	public void drawString(String text, int x, int y, int color, int shadow, int dummy) {
		if (text != null) {
			// setColors runs at the start of every draw, so colours switched by markup never carry
			// over from the previous string.
			this.setColors(color, shadow);
			this.drawLine(text, x, y, null, null, null, 0, 0);
		}
	}

	/** Draws text with its right edge at x and its baseline at y. */
	public void drawRightAligned(String text, int x, int y, int color, int shadow, int dummy) {
		if (text != null) {
			this.setColors(color, shadow);
			// Measured with no icons, which matches drawLine: with icons null it draws no img
			// tags.
			this.drawLine(text, x - this.metrics.measureWidthWithImages(text, null), y, null, null, null, 0, 0);
		}
	}

	/** Draws text centred on x, with its baseline at y. */
	public void drawText(String text, int x, int y, int color, int shadow, byte dummy) {
		if (text != null) {
			this.setColors(color, shadow);
			// Integer halving: for width 7 at x 10 the text spans 7 to 14, so the extra pixel
			// falls right of x.
			this.drawLine(text, x - this.metrics.measureWidthWithImages(text, null) / 2, y, null, null, null, 0, 0);
		}
	}

	public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, int maxLines, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, byte dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, maxLines, icons, iconOffsets, mask, maskX, maskY);
	}

	/** The same box with no line limit (the world map labels). */
	public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, int dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, icons, iconOffsets, mask, maskX, maskY);
	}

	public int drawTextBlock(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, int dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, icons, iconOffsets, mask, maskX, maskY);
	}

	public int drawWrappedText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, int dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, icons, iconOffsets, mask, maskX, maskY);
	}

	public int drawInBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, int dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, icons, iconOffsets, mask, maskX, maskY);
	}

	int drawBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, int maxLines, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, maxLines, icons, iconOffsets, mask, maskX, maskY, null);
	}

	/**
	 * Wraps text to width and draws its lines in the box: halign 0/1/2 puts each line at the
	 * left, centre or right, valign 0/1/2 the block at the top, middle or bottom. lineHeight 0
	 * takes the font's own line spacing; maxLines 0 draws every line. Returns the line count.
	 * A bounds array, when given, receives the box the lines cover: x, y, width, height.
	 */
	int drawBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, int maxLines, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY, int[] bounds) {
		if (text == null) {
			return 0;
		}
		this.setColors(color, shadow);
		if (lineHeight == 0) {
			// With no line height given, the font's own spacing field is used as the line step.
			lineHeight = this.metrics.spaceWidth * -522205901;
		}
		// Room for 100 wrapped lines; the count wrapText returns indexes into this array.
		String[] lines = new String[100];
		int lineCount = this.metrics.wrapText(text, new int[] {width}, lines, icons, true, 1248369842);
		// Lines past maxLines are dropped. The block height and the vertical placement below use
		// the reduced count.
		if (maxLines > 0 && lineCount > maxLines) {
			lineCount = maxLines;
		}
		int ascent = this.metrics.baseline * -1576419257;
		// The first line's ascent, one step for each further line, then the descent. Three lines,
		// step 12, ascent 10, descent 3: 2*12+10+3 = 37.
		int blockHeight = (lineCount - 1) * lineHeight + ascent + this.metrics.descent * -1356460691;
		int top = y;
		if (valign == 1) {
			// Box height 50 with a 37-high block gives top y+6; the odd pixel is dropped. A block
			// taller than the box starts above y.
			top = y + (height - blockHeight) / 2;
		} else if (valign == 2) {
			top = y + height - blockHeight;
		}
		// Any drawn line replaces these; with no lines they are not used, since bounds then falls
		// back to x and width 0.
		int boxLeft = Integer.MAX_VALUE;
		int boxRight = Integer.MIN_VALUE;
		for (int line = 0; line < lineCount; line++) {
			int lineWidth = this.metrics.measureWidthWithImages(lines[line], icons);
			int left = x;
			if (halign == 1) {
				left = x + (width - lineWidth) / 2;
			} else if (halign == 2) {
				left = x + width - lineWidth;
			}
			boxLeft = Math.min(boxLeft, left);
			boxRight = Math.max(boxRight, left + lineWidth);
			// Line n sits on baseline top + ascent + n * lineHeight.
			this.drawLine(lines[line], left, top + ascent + line * lineHeight, icons, iconOffsets, mask, maskX, maskY);
		}
		if (bounds != null) {
			bounds[0] = lineCount > 0 ? boxLeft : x;
			bounds[1] = top;
			bounds[2] = lineCount > 0 ? boxRight - boxLeft : 0;
			bounds[3] = blockHeight;
		}
		return lineCount;
	}

	/**
	 * The menu labels' draw (ScriptMode, EntryTable, ClientFlags): text with its left edge at x and
	 * its baseline at y, its image tags drawn from icons. textIcons and textIconWidths, which no
	 * file sets, are taken and not used: no file shows what they change.
	 */
	public void drawLabel(String text, int x, int y, int color, int shadow, int textIcons, int[] textIconWidths, Sprite[] icons, int[] iconOffsets, byte dummy) {
		// Unlike the plain draws, this one passes icons, so img tags are drawn.
		if (text != null) {
			this.setColors(color, shadow);
			this.drawLine(text, x, y, icons, iconOffsets, null, 0, 0);
		}
	}

	/** drawLabel under the name EntryTable's menu rows call. */
	public void drawString(String text, int x, int y, int color, int shadow, int textIcons, int[] textIconWidths, Sprite[] icons, int[] iconOffsets, byte dummy) {
		this.drawLabel(text, x, y, color, shadow, textIcons, textIconWidths, icons, iconOffsets, dummy);
	}

	/** drawLabel under the name ClientFlags' option rows call. */
	public void draw(String text, int x, int y, int color, int shadow, int textIcons, int[] textIconWidths, Sprite[] icons, int[] iconOffsets, byte dummy) {
		this.drawLabel(text, x, y, color, shadow, textIcons, textIconWidths, icons, iconOffsets, dummy);
	}

	/** drawLabel under the name ClientFlags' entry and group rows call. */
	public void drawStringWithIcons(String text, int x, int y, int color, int shadow, int textIcons, int[] textIconWidths, Sprite[] icons, int[] iconOffsets, byte dummy) {
		this.drawLabel(text, x, y, color, shadow, textIcons, textIconWidths, icons, iconOffsets, dummy);
	}

	/**
	 * The hovered entry's tooltip box (ScriptOpcodes5, ClientFlags): the box draw with the font's
	 * line spacing, the box the lines cover written to bounds for the redraw marks. textIcons and
	 * textIconWidths are taken as drawLabel takes them.
	 */
	public int drawInBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int textIcons, int[] textIconWidths, int[] bounds, Sprite[] icons, int[] iconOffsets, int dummy) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, 0, 0, icons, iconOffsets, null, 0, 0, bounds);
	}

	/** The tooltip box draw under the name ClientFlags' menu header calls. */
	public int drawTextBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int textIcons, int[] textIconWidths, int[] bounds, Sprite[] icons, int[] iconOffsets, int dummy) {
		return this.drawInBox(text, x, y, width, height, color, shadow, halign, valign, textIcons, textIconWidths, bounds, icons, iconOffsets, dummy);
	}

	/** The tooltip box draw under the name ClientFlags' status line calls. */
	public int drawStringAligned(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int textIcons, int[] textIconWidths, int[] bounds, Sprite[] icons, int[] iconOffsets, int dummy) {
		return this.drawInBox(text, x, y, width, height, color, shadow, halign, valign, textIcons, textIconWidths, bounds, icons, iconOffsets, dummy);
	}

	/**
	 * A text component's box drawn with a drop shadow (WidgetType, a component with its shadowed
	 * flag): the text once in shadowColor moved by shadowOffsetX, shadowOffsetY, then the text.
	 */
	public int drawTextShadowed(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int shadowOffsetX, int shadowColor, int shadowOffsetY, Sprite[] icons, int[] iconOffsets, int dummy) {
		// The shadow pass comes first so the text lands on top. It passes -1 so the shadow copy
		// gets no shadow of its own; its col tags still switch colour. Only the second pass's line
		// count is returned.
		this.drawBox(text, x + shadowOffsetX, y + shadowOffsetY, width, height, shadowColor, -1, halign, valign, 0, 0, icons, iconOffsets, null, 0, 0);
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, 0, 0, icons, iconOffsets, null, 0, 0);
	}

	void setColors(int color, int shadow) {
		this.baseColor = this.currentColor = color;
		this.baseShadow = this.currentShadow = shadow;
	}

	/**
	 * Draws one line of markup text from x on baseline y. An icon's top stands its entry in
	 * iconOffsets above the baseline (Sprite.getLayer), or its height when there is none.
	 */
	void drawLine(String text, int x, int y, Sprite[] icons, int[] iconOffsets, ScriptOps mask, int maskX, int maskY) {
		// tagStart is the index of an open '<', or -1 outside a tag. previous is the last glyph
		// drawn, for kerning, and is -1 at the start and after an icon.
		int tagStart = -1;
		int previous = -1;
		for (int index = 0; index < text.length(); index++) {
			char ch = text.charAt(index);
			// A '<' inside an open tag restarts it, so "<a<b>" is read as the tag b.
			if (ch == '<') {
				tagStart = index;
				continue;
			}
			// The characters of a tag never closed before the end of the text are not drawn.
			if (tagStart != -1) {
				if (ch != '>') {
					continue;
				}
				String tag = text.substring(tagStart + 1, index);
				tagStart = -1;
				if (tag.equals("lt")) {
					ch = '<';
				} else if (tag.equals("gt")) {
					ch = '>';
				} else if (tag.equals("nbsp")) {
					ch = 160;
				} else if (tag.equals("shy")) {
					ch = 173;
				} else if (tag.equals("times")) {
					ch = 215;
				} else if (tag.equals("euro")) {
					ch = 8364;
				} else if (tag.equals("copy")) {
					ch = 169;
				} else if (tag.equals("reg")) {
					ch = 174;
				} else {
					// With icons null, an img tag goes to applyTag, which ignores it, so nothing
					// is drawn for it.
					if (tag.startsWith("img=") && icons != null) {
						// A bad number, an id out of range, a short iconOffsets or a null icon is
						// swallowed, and the tag draws nothing.
						try {
							int id = Parser.parseInt(tag.substring(4), (byte) 19);
							Sprite icon = icons[id];
							int rise = iconOffsets != null ? iconOffsets[id] : icon.getHeight();
							icon.draw(x, y - rise);
							x += icon.getWidth();
							// An icon breaks kerning, so the next glyph is not kerned against the
							// glyph before the icon.
							previous = -1;
						} catch (Exception e) {
						}
					} else {
						this.applyTag(tag);
					}
					continue;
				}
			}
			// Glyphs are indexed by the cp1252 byte of the character, not by the char itself.
			int code = CharTable.charToByte(ch, 526037198) & 0xFF;
			if (previous != -1) {
				x += this.metrics.getKerning(previous, (char) code, (byte) 0);
			}
			if (this.currentShadow != -1) {
				// The shadow is one pixel right and down, drawn first so the glyph covers it.
				this.drawGlyph(code, x + 1, y + 1, this.currentShadow, mask, maskX, maskY);
			}
			this.drawGlyph(code, x, y, this.currentColor, mask, maskX, maskY);
			x += this.metrics.getCharAdvance(code);
			previous = code;
		}
	}

	/** Colour tags keep the alpha of the colour the draw was asked for. */
	void applyTag(String tag) {
		try {
			if (tag.startsWith("col=")) {
				// Alpha from the base colour, RGB from the tag: base 0x80FFFFFF with col=ff0000
				// gives 0x80FF0000. Hex that fails to parse leaves the colour unchanged.
				this.currentColor = this.baseColor & 0xff000000 | Integer.parseInt(tag.substring(4), 16);
			} else if (tag.equals("/col")) {
				this.currentColor = this.baseColor;
			} else if (tag.startsWith("shad=")) {
				// Shadow colours also take their alpha from baseColor, not from baseShadow.
				this.currentShadow = this.baseColor & 0xff000000 | Integer.parseInt(tag.substring(5), 16);
			} else if (tag.equals("shad")) {
				// A bare shad gives black with the base colour's alpha.
				this.currentShadow = this.baseColor & 0xff000000;
			} else if (tag.equals("/shad")) {
				this.currentShadow = this.baseShadow;
			}
		} catch (NumberFormatException e) {
		}
	}
}
