/*
 * Keeps a grid of per-cell flag bytes, indexed as [plane][x][y], and answers questions about it by
 * testing single bits: bit 2 on plane 1 or plane 3, bit 16 on a given plane, bit 8 for the level
 * lookup. The can* methods combine these tests with resolveLevel to decide whether a cell counts
 * on a given level. The clearing methods zero every byte, and all rely on the rectangular shape
 * the constructor builds. The static methods below share no state with the grid: one paints a
 * centered progress box on the shared canvas, the others read and write slots of a ScriptFrame's
 * int stack or send a packet.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class CollisionMap {
    /**
     * The methods below test the literals 2, 8 and 16 directly; none of them reads these
     * constants, and the value 4 is never tested.
     */
    static final int WALL_FLAG = 2;
    public static final int ROOF_FLAG = 4;
    public static final int OCCUPIED_FLAG = 8;
    public static final int BRIDGE_FLAG = 2;
    static final int BLOCK_FLAG = 2;
    static final int FLOOR_FLAG = 16;

    /**
     * Public and mutable; the bounds checks read its lengths on each call, so replacing the array
     * changes every query.
     */
    public byte[][][] flags;

    public static ArchiveCache2 sharedTable;

    /**
     * Out-of-range x or y gives false instead of throwing, but the grid needs at least two planes
     * or flags[1] itself throws; the byte argument is never read.
     */
    public boolean isBridge(int x, int y, byte unused) {
        if (x < 0 || y < 0 || x >= flags[1].length || y >= flags[1][x].length) {
            return false;
        }

        if ((flags[1][x][y] & 2) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Every plane gets the same width and height, which the clearing loops rely on when they take
     * both sizes from plane 0 alone; a negative size throws NegativeArraySizeException, which is
     * rethrown through ExceptionWrapper.wrap tagged "nd.<init>()".
     */
    public CollisionMap(int planes, int width, int height) {
        try {
            this.flags = new byte[planes][width][height];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.<init>(" + ')');
        }
    }

    /**
     * Tests bit 2 on plane 3, so it needs at least four planes; with fewer, the index error is
     * wrapped and rethrown rather than returning false.
     */
    public boolean hasFloorBlock(int x, int y, int guard) {
        try {
            if (x < 0 || y < 0 || x >= this.flags[3].length || y >= this.flags[3][x].length) {
                return false;
            }
            return 0 != (this.flags[3][x][y] & 2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.h(" + ')');
        }
    }

    /**
     * Same test as isBridge, but any RuntimeException, such as a grid with only one plane, is
     * wrapped under the "nd.w(" tag.
     */
    public boolean isBridgeSafe(int x, int y, byte guard) {
        try {
            if (x < 0 || y < 0 || x >= this.flags[1].length || y >= this.flags[1][x].length) {
                return false;
            }

            if ((this.flags[1][x][y] & 2) != 0) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.w(" + ')');
        }
    }

    /**
     * The order of tests matters: bit 2 on plane 0 wins over everything, then bit 16 on the given
     * plane rejects, and only then is the resolved level compared. Coordinates are not
     * range-checked, so out-of-range x or y ends in a wrapped index exception.
     */
    public boolean canLeave(int level, int plane, int x, int y, int guard) {
        try {
            if (0 != (this.flags[0][x][y] & 2)) {
                return true;
            } else if ((this.flags[plane][x][y] & 0x10) != 0) {
                return false;
            } else if (this.resolveLevel(plane, x, y, 1223791642) == level) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.z(" + ')');
        }
    }

    /**
     * The guard argument is unused; resetAll, wipe, zero and empty do the same zeroing without the
     * exception wrapping.
     */
    public void clearAll(int guard) {
        try {
            for (int plane = 0; plane < flags.length; ++plane) {
                // Sizes come from plane 0 only, which is correct because the constructor makes
                // every plane the same size.
                for (int x = 0; x < flags[0].length; ++x) {
                    for (int y = 0; y < flags[0][0].length; ++y) {
                        flags[plane][x][y] = 0;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.n(" + ')');
        }
    }

    public void resetAll() {
        for (int i = 0; i < flags.length; ++i) {
            for (int x = 0; x < flags[0].length; ++x) {
                for (int y = 0; y < flags[0][0].length; ++y) {
                    flags[i][x][y] = 0;
                }
            }
        }
    }

    /**
     * Bit 8 on the given plane forces level 0; otherwise bit 2 on plane 1 lowers any plane above 0
     * by one.
     */
    int resolveLevel(int plane, int x, int y, int guard) {
        try {
            if (0 != (flags[plane][x][y] & 8)) {
                return 0;
            } else if (plane > 0 && 0 != (flags[1][x][y] & 2)) {
                return plane - 1;
            } else {
                return plane;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.c(" + ')');
        }
    }

    public void wipe() {
        for (int plane = 0; plane < flags.length; ++plane) {
            for (int x = 0; x < flags[0].length; ++x) {
                for (int y = 0; y < flags[0][0].length; ++y) {
                    flags[plane][x][y] = 0;
                }
            }
        }
    }

    /**
     * Unwrapped form of hasFloorBlock: with fewer than four planes, the
     * ArrayIndexOutOfBoundsException from flags[3] reaches the caller directly.
     */
    public boolean isBlocked(int x, int y) {
        if (x < 0 || y < 0 || x >= flags[3].length || y >= flags[3][x].length) {
            return false;
        }

        return 0 != (flags[3][x][y] & 2);
    }

    public void zero() {
        for (int plane = 0; plane < flags.length; ++plane) {
            for (int x = 0; x < flags[0].length; ++x) {
                for (int y = 0; y < flags[0][0].length; ++y) {
                    flags[plane][x][y] = 0;
                }
            }
        }
    }

    /**
     * Identical to isBlocked: an in-range cell returns whether bit 2 is set on plane 3, an
     * out-of-range cell returns false.
     */
    public boolean isBlockedCell(int x, int y) {
        if (x < 0 || y < 0 || x >= flags[3].length || y >= flags[3][x].length) {
            return false;
        }

        return 0 != (flags[3][x][y] & 2);
    }

    public void empty() {
        for (int plane = 0; plane < flags.length; ++plane) {
            for (int x = 0; x < flags[0].length; ++x) {
                for (int y = 0; y < flags[0][0].length; ++y) {
                    flags[plane][x][y] = 0;
                }
            }
        }
    }

    /**
     * Identical to isBridge without the unused byte argument.
     */
    public boolean isBridgeCell(int x, int y) {
        if (x < 0 || y < 0 || x >= flags[1].length || y >= flags[1][x].length) {
            return false;
        }

        if ((this.flags[1][x][y] & 2) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Same decision as canLeave, without wrapping, so bad coordinates throw
     * ArrayIndexOutOfBoundsException straight to the caller.
     */
    public boolean canEnter(int level, int plane, int x, int y) {
        if (0 != (flags[0][x][y] & 2)) {
            return true;
        } else if ((this.flags[plane][x][y] & 0x10) != 0) {
            return false;
        } else if (this.resolveLevel(plane, x, y, -351261298) == level) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same three-step decision as canEnter; only the constant passed to resolveLevel differs.
     */
    public boolean canPass(int level, int plane, int x, int y) {

        if (0 != (flags[0][x][y] & 2)) {
            return true;
        } else if ((this.flags[plane][x][y] & 0x10) != 0) {
            return false;
        } else if (this.resolveLevel(plane, x, y, -1346951467) == level) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same three-step decision as canEnter and canPass.
     */
    public boolean canTraverse(int level, int plane, int x, int y) {
        if (0 != (flags[0][x][y] & 2)) {
            return true;
        } else if ((this.flags[plane][x][y] & 0x10) != 0) {
            return false;
        } else if (this.resolveLevel(plane, x, y, 704114589) == level) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same result as resolveLevel for the same plane and cell, without the exception wrapping.
     */
    int clipLevel(int plane, int x, int y) {
        if (0 != (flags[plane][x][y] & 8)) {
            return 0;
        } else if (plane > 0 && 0 != (flags[1][x][y] & 2)) {
            return plane - 1;
        } else {
            return plane;
        }
    }

    /**
     * Draws a black screen with a centered box whose left part is filled in proportion to
     * progress, a centered title inside it and an optional status line above it. It draws into an
     * offscreen image first and copies that to the canvas, falling back to drawing directly on the
     * canvas if that fails. The variant argument is unused.
     */
    public static final void drawLoadingBar(int progress, String title, Color progressBorderColor, Color progressFillColor, Color textColor, short variant) {
        try {
            try {
                Graphics graphics = GameCanvas.canvas.getGraphics();
                // Style 1 is Font.BOLD; the font is created once and kept in the shared field for
                // later calls.
                if (null == TextGlyph.defaultFont) {
                    TextGlyph.defaultFont = new Font("Helvetica", 1, 13);
                }

                // Null colors fall back to defaults here: both box colors to the same dark red and
                // the text to white.
                if (null == progressBorderColor) {
                    progressBorderColor = new Color(140, 17, 17);
                }

                if (progressFillColor == null) {
                    progressFillColor = new Color(140, 17, 17);
                }

                if (textColor == null) {
                    textColor = new Color(255, 255, 255);
                }

                try {
                    // The image is created only once, at the size given by the two products; later
                    // calls reuse it even if those products change.
                    if (Buffers.image == null) {
                        Buffers.image = GameCanvas.canvas.createImage(808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    }

                    Graphics bufferGraphics = Buffers.image.getGraphics();
                    bufferGraphics.setColor(Color.black);
                    bufferGraphics.fillRect(0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    // Centers the box: 152 is about half of its 304-pixel outer width, and 18
                    // about half its height, so for a product of 800 left is 248.
                    int left = 808956333 * BitmapFont.cursor / 2 - 152;
                    int top = 222949757 * ScreenConfig.sharedCounter / 2 - 18;
                    bufferGraphics.setColor(progressFillColor);
                    bufferGraphics.drawRect(left, top, 303, 33);
                    bufferGraphics.setColor(progressBorderColor);
                    // Three pixels per unit of progress: progress 50 fills 150 pixels starting two
                    // pixels inside the outline.
                    bufferGraphics.fillRect(left + 2, top + 2, 3 * progress, 30);
                    bufferGraphics.setColor(Color.black);
                    bufferGraphics.drawRect(left + 1, top + 1, 301, 31);
                    // Paints the unfilled rest black, so the two fills together span 300 pixels
                    // when progress is between 0 and 100.
                    bufferGraphics.fillRect(left + 2 + 3 * progress, top + 2, 300 - 3 * progress, 30);
                    bufferGraphics.setFont(TextGlyph.defaultFont);
                    bufferGraphics.setColor(textColor);
                    // Centers the title by assuming about 6 pixels per character: a 10-character
                    // title starts (304 - 60) / 2 = 122 pixels right of left, with its baseline 22
                    // below top.
                    bufferGraphics.drawString(title, (304 - title.length() * 6) / 2 + left, top + 22);
                    // The status line sits 26 pixels above the vertical center, which places it
                    // above the box, whose top is 18 above the center.
                    if (null != MathF.statusMessage) {
                        bufferGraphics.setFont(TextGlyph.defaultFont);
                        bufferGraphics.setColor(textColor);
                        bufferGraphics.drawString(MathF.statusMessage, 808956333 * BitmapFont.cursor / 2 - MathF.statusMessage.length() * 6 / 2, 222949757 * ScreenConfig.sharedCounter / 2 - 26);
                    }

                    // Copies the finished frame in one call, so the partly drawn image never
                    // appears on the canvas.
                    graphics.drawImage(Buffers.image, 0, 0, null);
                } catch (Exception e) {
                    // Fall back to drawing straight onto the canvas
                    graphics.setColor(Color.black);
                    // Repeats the buffered drawing on the canvas itself, with the same geometry,
                    // but draws the title after the status line.
                    graphics.fillRect(0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    int left = 808956333 * BitmapFont.cursor / 2 - 152;
                    int top = ScreenConfig.sharedCounter * 222949757 / 2 - 18;
                    graphics.setColor(progressFillColor);
                    graphics.drawRect(left, top, 303, 33);
                    graphics.setColor(progressBorderColor);
                    graphics.fillRect(left + 2, top + 2, 3 * progress, 30);
                    graphics.setColor(Color.black);
                    graphics.drawRect(left + 1, top + 1, 301, 31);
                    graphics.fillRect(left + 2 + 3 * progress, top + 2, 300 - 3 * progress, 30);
                    graphics.setFont(TextGlyph.defaultFont);
                    graphics.setColor(textColor);
                    if (null != MathF.statusMessage) {
                        graphics.setFont(TextGlyph.defaultFont);
                        graphics.setColor(textColor);
                        graphics.drawString(MathF.statusMessage, 808956333 * BitmapFont.cursor / 2 - MathF.statusMessage.length() * 6 / 2, 222949757 * ScreenConfig.sharedCounter / 2 - 26);
                    }

                    graphics.drawString(title, left + (304 - title.length() * 6) / 2, 22 + top);
                }
            } catch (Exception e) {
                // Any exception, including a failure in getGraphics or in the fallback drawing,
                // only requests a repaint instead of propagating.
                GameCanvas.canvas.repaint();
            }
        } catch (RuntimeException e) {
            // Only reached if repaint itself throws, since the inner catch already handles every
            // Exception.
            throw ExceptionWrapper.wrap(e, "nd.ab(" + ')');
        }
    }

    /**
     * Adjusts frame.objectCount, reads the id from the resulting slot of frame.flags, and hands
     * the object looked up for that id to PixelEncoder together with a pool entry.
     */
    static final void runSomething(ScriptFrame frame, int guard) {
        try {
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition widget = DefinitionCache.getObjectById(id, -897853774);
            // The upper 16 bits of the id select the ItemCountProvider.pool entry.
            PixelEncoder.pushByteOperands(widget, ItemCountProvider.pool[id >> 16], frame, (byte) -68);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.kt(" + ')');
        }
    }

    static final void pushSessionId(ScriptFrame frame, int guard) {
        try {
            // Writes -1 when there is no secondary filter, otherwise the filter's code multiplied
            // by a constant; both branches adjust objectCount before choosing the slot one below
            // the scaled count.
            if (FilterState.secondaryFilter == null) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = FilterState.secondaryFilter.code * 539402905;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.adg(" + ')');
        }
    }

    static final void pushSetting(ScriptFrame frame, int guard) {
        try {
            // Reads a selector, then writes into the slot below; the read and the write adjust
            // objectCount by opposite amounts.
            int layer = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            if (0 == layer) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GlobalState.hideSmallLabels ? 1 : 0;
            } else if (layer == 1) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GlobalState.hideMediumLabels ? 1 : 0;
            } else {
                if (2 != layer) {
                    // Only selectors 0, 1 and 2 are accepted; any other value ends in a
                    // RuntimeException wrapped under the "nd.ahq(" tag.
                    throw new RuntimeException();
                }

                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GlobalState.hideLargeLabels ? 1 : 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.ahq(" + ')');
        }
    }

    /**
     * Turns a flat int array into boxes of four consecutive values each, in the order depth,
     * width, height and priority, each multiplied by its own constant.
     */
    public static BoxSize[] readPoints(DrawingHelper drawing, int guard) {
        try {
            int[] values = drawing.readInts(-395932673);
            // The shift floors the count, so trailing values that do not make a full group are
            // ignored: 10 values give 2 boxes and values 8 and 9 are dropped.
            BoxSize[] boxes = new BoxSize[values.length >> 2];

            for (int index = 0; index < boxes.length; ++index) {
                BoxSize box = new BoxSize();
                boxes[index] = box;
                box.depth = -1983075139 * values[index << 2];
                box.width = -1952012083 * values[(index << 2) + 1];
                box.height = values[(index << 2) + 2] * -433902999;
                box.priority = -1488902327 * values[(index << 2) + 3];
            }

            return boxes;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.n(" + ')');
        }
    }

    public static void onStateChange(int guard) {
        try {
            // Does nothing unless the scaled game state equals 3.
            if (3 != 320640379 * client.gameState) {
                return;
            }

            // The packet is built with the secondary connection's cipher and sent on that same
            // connection.
            OutgoingPacket packet = Category.createBuffer(RequestType.kind1, client.secondaryConnection.cipher, (byte) 15);
            client.secondaryConnection.send(packet, 153980414);
            // The registry's priority and last message are reset only after the send call returns;
            // if building or sending throws, they keep their old values.
            NodeRegistry.currentPriority = Priority.LOWEST;
            NodeRegistry.lastMessage = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.f(" + ')');
        }
    }

    static final void runMoveTo(ObjectDefinition widget, ScriptContext context, ScriptFrame frame, byte guard) {
        try {
            // A single adjustment of objectCount, after which four consecutive slots from the new
            // base are read.
            frame.objectCount -= 1441840892;
            widget.modelScale = 247602495 * frame.flags[frame.objectCount * 362790975];
            widget.tiledX = frame.flags[362790975 * frame.objectCount + 1] * 1783162821;
            int first = frame.flags[2 + frame.objectCount * 362790975];
            // The third and fourth values are clamped to 0 to 5 before narrowing to byte, so 9
            // becomes 5 and -3 becomes 0.
            if (first < 0) {
                first = 0;
            } else if (first > 5) {
                first = 5;
            }

            int second = frame.flags[3 + frame.objectCount * 362790975];
            if (second < 0) {
                second = 0;
            } else if (second > 5) {
                second = 5;
            }

            widget.ambientFlag = (byte) first;
            widget.castShadow = (byte) second;
            WidgetUpdater.markDirty(widget, 575295633);
            ModelLoader3.refreshWidgetPosition(context, widget, -1699726120);
            // The tree is re-rendered only when the scaled definition type is 0.
            if (0 == -1347590595 * widget.definitionType) {
                FixedMath.renderTree(context, widget, false, -2028799888);
            }

            // The menu command is sent only when the scaled uidLow is -1 and the context is not
            // dirty.
            if (-1 == -618024629 * widget.uidLow && !context.dirty) {
                Clock.sendMenuCommand(-1381398885 * widget.uidHigh, -1571611153);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.bl(" + ')');
        }
    }

    /**
     * Neither argument is read; the only effect is the call below, with any RuntimeException
     * wrapped under the "nd.awy(" tag.
     */
    static final void runAnimation(ScriptFrame frame, int guard) {
        try {
            // The first commit's PlayerMode.reset (DefinitionCache2.reset in the twin op, same constant) is GroundEntity.initClientState, the one uncalled static reset that takes a byte.
            GroundEntity.initClientState((byte) -86);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.awy(" + ')');
        }
    }
}
