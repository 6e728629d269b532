/*
 * Util repeats the constant pattern with six instances, and values() and values2() build arrays in
 * one identical order. drawLabelFrame draws a bordered text box in one of two ways. When
 * LoginKeys.keysReady is set it draws a sprite-skinned box sized to the text, padded, raised to
 * ModelDecoder's minimum size and placed by its alignment objects. Otherwise it draws a plain
 * filled and outlined box at a fixed offset. Both paths report the covered rectangle to
 * SpriteAnimator.markIntersectingRects and can finish the frame. selectMode maps a zoom state and
 * one flag bit to 0, 1 or 2.
 */
package unnamed;

public class Util implements IntSource {

    static final Util VALUE_2;
    final int value;
    static final Util VALUE_20;
    public static final Util VALUE_3;
    static final Util VALUE_21;
    public static final Util BOTTOM;
    public static final Util NONE;

    public static Util[] values2() {
        return new Util[]{VALUE_21, VALUE_3, VALUE_20, VALUE_2, BOTTOM, NONE};
    }

    Util(int value) {
        try {
            this.value = value * 1228750399;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wc.<init>(" + ')');
        }
    }

    @Override
    public int getValue() {
        // All four getters multiply the stored field by the same constant, so they return the same
        // number for one instance.
        return value * 628863423;
    }

    @Override
    public int getCount() {
        return value * 628863423;
    }

    @Override
    public int getLevel() {
        return value * 628863423;
    }

    public static Util[] values() {
        return new Util[]{VALUE_21, VALUE_3, VALUE_20, VALUE_2, BOTTOM, NONE};
    }

    static {
        NONE = new Util(-2);
        BOTTOM = new Util(-3);
        VALUE_2 = new Util(2);
        VALUE_3 = new Util(3);
        VALUE_21 = new Util(21);
        VALUE_20 = new Util(20);
    }

    @Override
    public int getIndex(byte unused) {
        try {
            return this.value * 628863423;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wc.h(" + ')');
        }
    }

    public static void drawLabelFrame(String text, boolean flush, RenderContext3 ctx, FontRenderer fallback, BitmapFont drawFont, byte unused) {
        try {
            // If keys are not ready, drawing always proceeds; otherwise it waits on
            // ensureResourcesLoaded, and the method returns early, without flushing, when that
            // reports false.
            boolean canDraw = !LoginKeys.keysReady || Bzip2Decoder.ensureResourcesLoaded(-921840461);
            if (!canDraw) return;
            // After the early return canDraw is always true here, so the branch depends only on
            // keysReady.
            if (LoginKeys.keysReady && canDraw) {
                BitmapFont renderFont = Fonts.tooltipFont;
                FontRenderer r = ctx.createFontRenderer(renderFont, Connection.buffers, true);
                int fontWidth = renderFont.getTextWidth(text, 250, null, 996161861);
                int fontHeight = renderFont.getTextHeight(text, 250, -522205901 * renderFont.spaceWidth, null, -1644824933);
                int borderSize = SocketStream.realtimePort.getWidth();
                // Padding is 4 plus the border sprite width on each side: text 100 by 30 with
                // border 6 gives xOffset 10 and a 120 by 50 box before the minimum-size clamps.
                int xOffset = 4 + borderSize;
                int paddedWidth = fontWidth + 2 * xOffset;
                int paddedHeight = fontHeight + 2 * xOffset;
                int minWidth = 2027061363 * ModelDecoder.minWidth;
                if (paddedWidth < minWidth) paddedWidth = minWidth;
                int minHeight = ModelDecoder.minHeight * -1931518531;
                if (paddedHeight < minHeight) paddedHeight = minHeight;
                // The horizontal justification places the box against the canvas width and the
                // vertical alignment places it against the viewport height, and each result is
                // shifted by a further offset read from another class.
                int graphX = ModelDecoder.horizontalJustification.computeOffset(paddedWidth, 575607403 * client.canvasWidth, -1114080455) + -928507997 * IntFloatSorter.pendingCount;
                int graphY = ModelDecoder.verticalAlignment.alignY(paddedHeight, client.viewportHeight * -1600589391, (byte) -64) + -808639025 * ColorChannelProvider.pendingRefreshCount;
                // The background fill is inset by the corner sprite's width and height on every
                // side, so it does not overlap the corners drawn next.
                ctx.createSprite(ResourceEntry.tooltipSprite, false).drawTinted(graphX + ModelDecoder.cornerSprite.getWidth(), graphY + ModelDecoder.cornerSprite.getHeight(), paddedWidth - 2 * ModelDecoder.cornerSprite.getWidth(), paddedHeight - 2 * ModelDecoder.cornerSprite.getHeight(), 1, -1, 0);
                // Corners: the same sprite is mirrored for each corner and restored afterwards
                ctx.createSprite(ModelDecoder.cornerSprite, true).draw(graphX, graphY);
                // The corners are drawn top-left, top-right, bottom-right, bottom-left with flips
                // horizontal, vertical, horizontal, vertical in between; the fourth flip is needed
                // because cornerSprite is shared static state, and leaving it out would make the
                // next call start from a mirrored sprite.
                ModelDecoder.cornerSprite.flipHorizontal();
                ctx.createSprite(ModelDecoder.cornerSprite, true).draw(paddedWidth + graphX - borderSize, graphY);
                ModelDecoder.cornerSprite.flipVertical();
                ctx.createSprite(ModelDecoder.cornerSprite, true).draw(graphX + paddedWidth - borderSize, paddedHeight + graphY - borderSize);
                ModelDecoder.cornerSprite.flipHorizontal();
                ctx.createSprite(ModelDecoder.cornerSprite, true).draw(graphX, paddedHeight + graphY - borderSize);
                ModelDecoder.cornerSprite.flipVertical();
                // Edges: the border sprite is rotated after each side
                ctx.createSprite(SocketStream.realtimePort, true).drawTiled(graphX, ModelDecoder.cornerSprite.getHeight() + graphY, borderSize, paddedHeight - 2 * ModelDecoder.cornerSprite.getHeight());
                // The edges are drawn left, top, right, bottom, with one rotate after each, and
                // the next call starts from the orientation the last rotate leaves, so adding,
                // removing or reordering a rotate changes how every later edge is drawn.
                SocketStream.realtimePort.rotate();
                ctx.createSprite(SocketStream.realtimePort, true).drawTiled(graphX + ModelDecoder.cornerSprite.getWidth(), graphY, paddedWidth - 2 * ModelDecoder.cornerSprite.getWidth(), borderSize);
                SocketStream.realtimePort.rotate();
                ctx.createSprite(SocketStream.realtimePort, true).drawTiled(graphX + paddedWidth - borderSize, graphY + ModelDecoder.cornerSprite.getHeight(), borderSize, paddedHeight - 2 * ModelDecoder.cornerSprite.getHeight());
                SocketStream.realtimePort.rotate();
                ctx.createSprite(SocketStream.realtimePort, true).drawTiled(graphX + ModelDecoder.cornerSprite.getWidth(), graphY + (paddedHeight - borderSize), paddedWidth - 2 * ModelDecoder.cornerSprite.getWidth(), borderSize);
                SocketStream.realtimePort.rotate();
                // The text is laid out inside the padding; ORing textColor with 0xFF000000 always
                // sets the top byte of the color.
                r.drawTextBlock(text, graphX + xOffset, graphY + xOffset, paddedWidth - 2 * xOffset, paddedHeight - 2 * xOffset, MixerSource.textColor * 307452311 | 0xFF000000, -1, 1, 1, 0, null, null, null, 0, 0, 1012965086);
                // The whole padded rectangle, border included, is reported so that the area it
                // covers can be found by intersection.
                SpriteAnimator.markIntersectingRects(graphX, graphY, paddedWidth, paddedHeight, 2028187376);
            } else {
                int textWidth = drawFont.getTextWidth(text, 250, null, 1880180792);
                // The height is the line count times 13, so three wrapped lines give 39.
                int textHeight = drawFont.countLines(text, 250, null, -268743964) * 13;
                int gap = 4;
                // With gap 4, text starts at 10,10 and the box starts at 6,6, extending gap beyond
                // the text on every side.
                int patchX = gap + 6;
                int patchY = gap + 6;
                // The box is filled with 0xFF000000, then outlined with -1, which has every bit
                // set.
                ctx.fillRect(patchX - gap, patchY - gap, textWidth + gap + gap, textHeight + gap + gap, -16777216, 0);
                ctx.drawRect(patchX - gap, patchY - gap, textWidth + gap + gap, textHeight + gap + gap, -1, 0);
                fallback.drawTextBlock(text, patchX, patchY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, -1342634445);
                SpriteAnimator.markIntersectingRects(patchX - gap, patchY - gap, textWidth + gap + gap, textHeight + gap + gap, 2028187376);
            }
            // A ValueException from finishFrame skips resetState and is ignored, as is one from
            // resetState, so the method still returns normally.
            if (flush) {
                try {
                    ctx.finishFrame();
                    ctx.resetState((byte) 45);
                } catch (ValueException ignored) {
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wc.w(" + ')');
        }
    }

    static byte selectMode(int zoomState, int flag, byte unused) {
        try {
            // Any zoomState other than TIER_9's scaled code gives 0; otherwise bit 0 of flag picks
            // the result, so flag 4 gives 1 and flag 5 gives 2.
            if (zoomState != Settings.TIER_9.code * 1885372763) return 0;
            if (0 == (flag & 1)) return 1;
            return 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wc.bd(" + ')');
        }
    }

    static final void runTextOp(ScriptFrame frame, byte unused) {
        try {
            frame.objectCount -= -1426563202;
            // Left out (README): ModelDecoder.activeComponent.setValues is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wc.td(" + ')');
        }
    }
}
