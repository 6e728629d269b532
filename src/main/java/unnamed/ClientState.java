/*
 * Holds the scripts' counter, a set of short code constants and two static routines; the
 * constructor always throws, so no instance is ever made. resetSceneTables empties the 2048-slot
 * tables in PlayerUpdater. resizeCanvas applies a display mode: it opens or closes the full-screen
 * frame, measures the space available to the canvas, then either sizes and places the canvas or
 * only redraws. It finishes by setting the layout flag and marking components dirty. Mode 3 asks
 * for full screen and falls back to the stored preference when no frame can be had.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class ClientState {
    /** The scripts' global counter that ResourceCache.resetScriptCounter sets back to 0; no file shows what counts it up. */
    static int scriptCounter;
    static final short CODE_10 = 10;
    static final short CODE_3 = 3;
    static final short CODE_4 = 4;
    static final short CODE_5 = 5;
    static final short CODE_6 = 6;
    static final short CODE_8 = 8;
    static final short CODE_20 = 20;
    static final short CODE_48 = 48;
    static final short CODE_9 = 9;
    static final short CODE_12 = 12;
    static final short CODE_17 = 17;
    static final short CODE_15 = 15;
    static final short CODE_16 = 16;
    static final short CODE_45 = 45;
    static final short CODE_18 = 18;
    static final short CODE_19 = 19;
    static final short CODE_2 = 2;
    static final short CODE_21 = 21;
    static final short CODE_22 = 22;
    static final short CODE_23 = 23;
    static final short CODE_25 = 25;
    static final short CODE_30 = 30;
    static final short CODE_1003 = 1003;
    static final short CODE_51 = 51;
    static final short CODE_46 = 46;
    static final short CODE_50 = 50;
    static final short CODE_11 = 11;
    static final short CODE_44 = 44;
    static final short CODE_13 = 13;
    static final short CODE_1011 = 1011;
    static final short CODE_52 = 52;
    static final short CODE_53 = 53;
    static final short CODE_57 = 57;
    static final short CODE_58 = 58;
    static final short CODE_59 = 59;
    static final short CODE_60 = 60;
    static final short CODE_1001 = 1001;
    static final short CODE_1002 = 1002;
    static final short CODE_47 = 47;
    static final short CODE_1004 = 1004;
    static final short CODE_1006 = 1006;
    static final short CODE_1007 = 1007;
    static final short CODE_1008 = 1008;
    static final short CODE_1009 = 1009;
    static final short CODE_1010 = 1010;
    static final short CODE_49 = 49;
    static final short CODE_1012 = 1012;

    /**
     * new Error() is not a RuntimeException, so the catch never runs and the Error itself leaves
     * the constructor.
     */
    ClientState() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "an.<init>(" + ')');
        }
    }

    /**
     * Zeroes activeCount, then for each of the 2048 slots clears both buffers and the pending
     * state and resets the facing to LongIntSorter.TIER_W.code. Any of those arrays shorter than
     * 2048 causes a failure that is rethrown wrapped.
     */
    static void resetSceneTables(int guard) {
        try {
            PlayerUpdater.activeCount = 0;

            for (int index = 0; index < 2048; index++) {
                PlayerUpdater.primaryBuffers[index] = null;
                PlayerUpdater.secondaryBuffers[index] = null;
                PlayerUpdater.facings[index] = LongIntSorter.TIER_W.code;
                PlayerUpdater.pendingStates[index] = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "an.j(" + ')');
        }
    }

    /**
     * Mode 3 requests a full-screen frame of width by height. redrawOnly redraws the frame instead
     * of resizing and moving the canvas.
     */
    static void resizeCanvas(int context, int mode, int width, int height, boolean redrawOnly, byte guard) {
        try {
            // An open full-screen frame is closed when the mode leaves 3 or the requested size
            // differs from the size the frame was opened at, so the next block can reopen it at
            // the new size.
            if (CameraAngle.active && null != client.frame
                    && (mode != 3 || 868454953 * client.frameX != width || height != -1440968891 * client.frameY)) {
                ModeType.closeFrame(ActionGroup.sharedHandle, client.frame, 2065380955);
                client.frame = null;
            }

            if (CameraAngle.active && 3 == mode && client.frame == null) {
                // On success the size is remembered for the comparison above and the configuration
                // is saved. On failure frame stays null and the fallback below applies.
                client.frame = Logger2.createFullScreenFrame(ActionGroup.sharedHandle, width, height, 0, 0, -576360588);
                if (null != client.frame) {
                    client.frameX = 839658009 * width;
                    client.frameY = height * -932533363;
                    ObfuscatedLauncherUtil.saveConfigFile();
                }
            }

            // The retry runs with redrawOnly set to true, so it redraws the frame rather than
            // resizing the canvas.
            if (mode == 3 && (!CameraAngle.active || client.frame == null)) {
                // full screen unavailable: fall back to the stored mode
                resizeCanvas(context, ClientVarSource.preferences.fonts.getValue(-1316391940), -1, -1, true, (byte) 84);
            } else {
                // The full-screen frame uses the requested width and height, the main frame uses
                // its size minus insets, and otherwise the container's size is used. For example,
                // an 800 by 600 main frame with insets of 8 left, 8 right, 30 top and 8 bottom
                // leaves 784 by 562.
                Container container = StereoPanner.getCanvas(-548226380);
                if (null != client.frame) {
                    ObjectCache.cacheId = width * 1904615425;
                    client.frameHeight = -2103158451 * height;
                } else if (null != ActionKind.mainFrame) {
                    Insets insets = ActionKind.mainFrame.getInsets();
                    ObjectCache.cacheId = (ActionKind.mainFrame.getSize().width - (insets.left + insets.right)) * 1904615425;
                    client.frameHeight = (ActionKind.mainFrame.getSize().height - (insets.top + insets.bottom)) * -2103158451;
                } else {
                    ObjectCache.cacheId = container.getSize().width * 1904615425;
                    client.frameHeight = container.getSize().height * -2103158451;
                }

                // A zero or negative measured width here, and height below, is replaced by a fixed
                // default instead of being used.
                if (309977089 * ObjectCache.cacheId <= 0) {
                    ObjectCache.cacheId = 1904615425;
                }

                if (client.frameHeight * -1197570171 <= 0) {
                    client.frameHeight = -2103158451;
                }

                // Any mode other than 1 lets ModelLoader3.resizeViewport size the view. Mode 1
                // keeps the canvas at client.canvasWidth and viewportHeight, offsets it
                // horizontally by half the spare width, and sets the vertical offset to 0.
                if (1 != mode) {
                    ModelLoader3.resizeViewport(1807930565);
                } else {
                    BitmapFont.cursor = client.canvasWidth * 944162679;
                    client.viewportOffsetX = -930770645 * ((309977089 * ObjectCache.cacheId - client.canvasWidth * 575607403) / 2);
                    ScreenConfig.sharedCounter = client.viewportHeight * 1983723333;
                    client.offsetY = 0;
                }

                if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer && 808956333 * BitmapFont.cursor < 1024
                        && 222949757 * ScreenConfig.sharedCounter < 768) {
                }

                // Sizes the canvas and its drawing surface. When the canvas sits in the main
                // frame, its position is also shifted by the frame's left and top insets.
                if (!redrawOnly) {
                    GameCanvas.canvas.setSize(808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    PixelEncoder.defaultCodec.setSurfaceOrigin(GameCanvas.canvas, 808956333 * BitmapFont.cursor, ScreenConfig.sharedCounter * 222949757,
                            1350575136);
                    if (container == ActionKind.mainFrame) {
                        Insets frameInsets = ActionKind.mainFrame.getInsets();
                        GameCanvas.canvas.setLocation(client.viewportOffsetX * -1606244989 + frameInsets.left, -629506819 * client.offsetY + frameInsets.top);
                    } else {
                        GameCanvas.canvas.setLocation(client.viewportOffsetX * -1606244989, client.offsetY * -629506819);
                    }
                } else {
                    WidgetManager.drawFrame(1983140610);
                }

                // Modes 2 and higher, including full screen, set the large layout.
                if (mode >= 2) {
                    client.largeLayout = true;
                } else {
                    client.largeLayout = false;
                }

                // The frame's margins around the canvas just placed are blacked (none in full screen).
                PropertyHolder.drawLetterbox(-945345614);
                // A pendingId other than -1 triggers SubtypeKind.layoutRoot.
                if (84490395 * client.pendingId != -1) {
                    SubtypeKind.layoutRoot(true, -2068521794);
                }

                // Map icons are prepared again only when the active interface has a stream and the
                // game state passes either the isValidType check or the isChatType check.
                if (BackgroundWorker.getActiveInterface(-855331647).getStream(-1547750358) != null && (SpriteAnimation
                        .isValidType(client.gameState * 320640379, -118682945) || SoundFlag
                        .isChatType(320640379 * client.gameState, (byte) 0))) {
                    Justification.opPrepareMapIcons(BackgroundWorker.getActiveInterface(-202517078), 1919317101);
                }

                // Marks the first 103 componentDirty entries and then sets sceneReady.
                for (int row = 0; row < 103; row++) {
                    client.componentDirty[row] = true;
                }

                client.sceneReady = true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "an.fe(" + ')');
        }
    }
}
