/*
 * Asks the user to pick a directory through a Swing JFileChooser without blocking the caller, and
 * holds a set of static script and viewport helpers. The constructor stores the title and flag,
 * clears the result and starts a new thread on run(), which finds a parent Frame, shows the
 * dialog, records an approved selection and then raises done. Callers poll isFinished and read
 * getSelectedFile once it reports true; both fields are volatile, and selectedFile is written
 * before done, so a reader that sees done true also sees the selection. showFileChooser and
 * openFileChooser do the same dialog work on the calling thread.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserDialog implements Runnable {
    String title;
    /**
     * Written by the dialog thread and read by the polling thread; volatile makes each write
     * visible across threads without locking.
     */
    volatile boolean done;
    volatile File selectedFile;
    boolean multiSelect;

    boolean isMultiSelectEnabled(byte unused) {
        try {
            return this.multiSelect;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped by ErrorHandler together with a fixed tag
            // string, a pattern every method here repeats.
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.w(").append(')').toString());
        }
    }

    @Override
    public void run() {
        try {
            // The dialog's parent is ActionKind.mainFrame when set; otherwise the walk climbs
            // getParent() from the canvas until it meets a Frame or runs out of parents.
            Container canvas = StereoPanner.getCanvas(1345726854);
            Frame frame = null;
            if (ActionKind.mainFrame == null) {
                while (null != canvas) {
                    if (canvas instanceof Frame) {
                        frame = (Frame)canvas;
                        break;
                    }

                    canvas = canvas.getParent();
                }
            } else {
                frame = ActionKind.mainFrame;
            }

            // With no Frame found the thread ends by throwing, so done stays false and a caller
            // polling isFinished never sees completion.
            if (frame == null) {
                throw new RuntimeException("");
            } else {
                JFileChooser fileChooser = new JFileChooser("");
                fileChooser.setDialogTitle(this.title);
                fileChooser.setFileFilter(new DirectoryFilter(this, this));
                // Mode 1 is JFileChooser.DIRECTORIES_ONLY, and turning off the accept-all filter
                // leaves the custom filter as the only choice.
                fileChooser.setFileSelectionMode(1);
                fileChooser.setAcceptAllFileFilterUsed(false);
                // showOpenDialog is modal and blocks this thread until the dialog closes; 0 is
                // APPROVE_OPTION, so a cancelled or dismissed dialog leaves selectedFile null.
                if (0 == fileChooser.showOpenDialog(frame)) {
                     this.selectedFile = fileChooser.getSelectedFile();
                }

                // Raised whether or not a directory was approved, so callers must check
                // getSelectedFile for null after isFinished turns true.
                this.done = true;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.run(").append(')').toString());
        }
    }

    public File getSelectedFile(int unused) {
        try {
            return this.selectedFile;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.n(").append(')').toString());
        }
    }

    public boolean isFinished(int unused) {
        try {
            return this.done;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.h(").append(')').toString());
        }
    }

    /**
     * Fields are assigned before the thread starts because run() reads title as soon as the thread
     * begins; the dialog then opens on its own thread.
     */
    public FileChooserDialog(String titleToDisplay, boolean multiSelect) {
        try {
            this.selectedFile = null;
            this.done = false;
            this.title = titleToDisplay;
            this.multiSelect = multiSelect;
            new Thread(this).start();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.<init>(").append(')').toString());
        }
    }

    /**
     * Performs the same lookup and dialog as run() but on the calling thread, which blocks until
     * the dialog closes, and without the ErrorHandler wrapping.
     */
    public void showFileChooser() {
        Container canvas = StereoPanner.getCanvas(1269485021);
        Frame frame = null;
        if (ActionKind.mainFrame == null) {
            while (null != canvas) {
                if (canvas instanceof Frame) {
                    frame = (Frame)canvas;
                    break;
                }

                canvas = canvas.getParent();
            }
        } else {
            frame = ActionKind.mainFrame;
        }

        if (frame == null) {
            throw new RuntimeException("");
        } else {
            JFileChooser chooser = new JFileChooser("");
            chooser.setDialogTitle(this.title);
            chooser.setFileFilter(new DirectoryFilter(this, this));
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setAcceptAllFileFilterUsed(false);
            if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(frame)) {
                this.selectedFile = chooser.getSelectedFile();
            }

            this.done = true;
        }
    }

    /**
     * Same steps as showFileChooser, again blocking the calling thread until the user closes the
     * dialog.
     */
    public void openFileChooser() {
        Container canvas = StereoPanner.getCanvas(-1675894878);
        Frame frame = null;
        if (ActionKind.mainFrame == null) {
            while (null != canvas) {
                if (canvas instanceof Frame) {
                    frame = (Frame)canvas;
                    break;
                }

                canvas = canvas.getParent();
            }
        } else {
            frame = ActionKind.mainFrame;
        }

        if (frame == null) {
            throw new RuntimeException("");
        } else
        {
            JFileChooser chooser = new JFileChooser("");
            chooser.setDialogTitle(this.title);
            chooser.setFileFilter(new DirectoryFilter(this, this));
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setAcceptAllFileFilterUsed(false);
            if ( JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(frame))
            {
                this.selectedFile = chooser.getSelectedFile();
            }

            this.done = true;
        }
    }

    boolean isMultiSelect() {
        return this.multiSelect;
    }

    static final void dispatchLinks(ScriptFrame frame, byte unused) {
        try {
            // A dirty frame uses its readyList, otherwise its pendingList; that state's region and
            // file are passed on together.
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            StereoPanner.opSetMapIconOffset(state.currentRegion, state.currentFile, frame, (byte)-24);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.lf(").append(')').toString());
        }
    }

    static final void refreshMenu(ScriptFrame frame, int unused) {
        try {
            CacheIndex.animateCameraZoomOut(-1943337787);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.ajv(").append(')').toString());
        }
    }

    static final void handleCommand(ScriptFrame frame, int unused) {
        try {
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            DisplayMode2.setFieldText(state.currentRegion, state.currentFile, frame, -2129307343);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.mb(").append(')').toString());
        }
    }

    /**
     * Fits the viewport to the given rectangle, deriving a scaled height from the view height and
     * keeping the resulting aspect between client.zoomLow and client.zoomHigh, adding black-filled
     * bars at the edges when the limits cannot be met.
     */
    public static final void setViewportSize(int viewX, int viewY, int viewWidth, int viewHeight, boolean drawBars, int unused) {
        try {
            // Width and height are forced to at least 1 so the divisions below never divide by
            // zero.
            if (viewWidth < 1) {
                viewWidth = 1;
            }

            if (viewHeight < 1) {
                viewHeight = 1;
            }

            // For example viewHeight 384 gives 50, so scaledHeight lands halfway between
            // client.minHeight and client.maxHeight; heights of 334 or less give minHeight and 434
            // or more give maxHeight.
            int zoomPercent = viewHeight - 334;
            if (zoomPercent < 0) {
                zoomPercent = 0;
            } else if (zoomPercent > 100) {
                zoomPercent = 100;
            }

            int scaledHeight = (client.maxHeight - client.minHeight) * zoomPercent / 100 + client.minHeight;
            // Aspect value compared against the zoom limits; it rises with height and scaledHeight
            // and falls as the view gets wider.
            int aspect = viewHeight * scaledHeight * 512 / (334 * viewWidth);
            if (aspect < client.zoomLow) {
                short aspectLimit = client.zoomLow;
                // Solves the aspect formula backwards so the aspect lands exactly on the lower
                // limit; if that needs more than scaleHigh, the height is capped and the leftover
                // width becomes side bars.
                scaledHeight = viewWidth * aspectLimit * 334 / (512 * viewHeight);
                if (scaledHeight > client.scaleHigh) {
                    scaledHeight = client.scaleHigh;
                    // Half of the width beyond what the capped height can fill at the limit,
                    // giving one bar on each side.
                    int barSize = (viewWidth - 512 * (scaledHeight * viewHeight) / (aspectLimit * 334)) / 2;
                    if (drawBars) {
                        PixelEncoder.defaultCodec.resetClip();
                        PixelEncoder.defaultCodec.fillRect(viewX, viewY, barSize, viewHeight, -16777216, -128093281);
                        PixelEncoder.defaultCodec.fillRect(viewWidth + viewX - barSize, viewY, barSize, viewHeight, -16777216, -128093281);
                    }

                    // The view is narrowed by both bars so later drawing stays between them.
                    viewX += barSize;
                    viewWidth -= barSize * 2;
                }
            } else if (aspect > client.zoomHigh) {
                short aspectLimit = client.zoomHigh;
                // Mirror of the lower-limit case: the height is solved for the upper limit and,
                // when it falls under scaleLow, the spare height becomes bars at the top and
                // bottom.
                scaledHeight = 334 * (viewWidth * aspectLimit) / (viewHeight * 512);
                if (scaledHeight < client.scaleLow) {
                    scaledHeight = client.scaleLow;
                    int barSize = (viewHeight - 334 * (aspectLimit * viewWidth) / (512 * scaledHeight)) / 2;
                    if (drawBars) {
                        PixelEncoder.defaultCodec.resetClip();
                        PixelEncoder.defaultCodec.fillRect(viewX, viewY, viewWidth, barSize, -16777216, -128093281);
                        PixelEncoder.defaultCodec.fillRect(viewX, viewY + viewHeight - barSize, viewWidth, barSize, -16777216, -128093281);
                    }

                    viewY += barSize;
                    viewHeight -= barSize * 2;
                }
            }

            // Integer division by 334 happens before the multiply; each result is stored
            // multiplied by a fixed constant rather than as its plain value.
            client.zoom = viewHeight * scaledHeight / 334 * 1731071495;
            client.viewportX = -579398951 * viewX;
            client.viewportOffsetY = 679175515 * viewY;
            // The short cast keeps only the low 16 bits, so sizes above 32767 wrap before being
            // stored.
            client.viewportWidth = (short) viewWidth * -1393366953;
            client.viewHeight = 1891082577 * (short) viewHeight;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.hq(").append(')').toString());
        }
    }

    /**
     * Compares slot with three ids from GlobalState in turn, returning the first match's flag as 1
     * or 0, or -1 when none match; if two ids are equal the earlier one wins.
     */
    public static int getVarState(int slot, byte unused) {
        try {
            if (GlobalState.slotIdA * -1162132405 == slot) {
                return GlobalState.slotAFlag ? 1 : 0;
            } else if (slot == -1202631567 * GlobalState.slotIdB) {
                return GlobalState.slotBFlag ? 1 : 0;
            } else if (GlobalState.slotIdC * 1896965605 == slot) {
                return GlobalState.slotCFlag ? 1 : 0;
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("v.eb(").append(')').toString());
        }
    }
}
