/*
 * Shows a configurable loading screen. On the first draw it parses client.loadingScreenConfig into
 * image, rotating-image and progress layers and waits for their images with a MediaTracker. After
 * that it paints the layers into the shared back buffer Buffers.image and copies that to
 * GameCanvas.canvas. draw, drawFrame and drawProgress repeat the same steps, and the started and
 * failed flags let the parse run only once across all three; once failed is set, each call draws
 * the plain loading bar through showFallbackStatus instead. The halign and valign flags from the
 * config make the offset helpers center content on the buffer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingScreen implements ScreenHandler {

    /**
     * Set from the config's halign entry. When true, the horizontal offset helpers center content
     * across the buffer width instead of returning 0.
     */
    boolean halign;
    /**
     * Set from the config's valign entry. When true, the vertical offset helpers center content
     * within the buffer height.
     */
    boolean valign;
    /**
     * Set before parsing starts, so these methods do not retry a parse that threw; failed records
     * that outcome.
     */
    boolean started;
    /**
     * Holds the Drawable layers in config order. Each frame paints them in that order, so later
     * entries draw over earlier ones.
     */
    List items;
    /**
     * Once true, the draw methods skip the layered screen and draw only the fallback loading bar.
     */
    boolean failed;
    /**
     * Rebuilt on each successful frame from Strings.activeSound's progress plus "%". For example,
     * 42 gives "42%".
     */
    String progressText;
    String statusText;
    AffineTransform transform;

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public boolean canRender(long i) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.j(" + ')');
        }
    }

    @Override
    public void draw(boolean flag, int i) {
        try {
            // Only the first call on a fresh instance parses the config. Later calls reuse items,
            // or go straight to the fallback if parsing failed.
            if (!failed && !started) {
                started = true;
                try {
                    // the config holds '|'-separated key=value entries
                    String key[] = StringSplitter.split(client.loadingScreenConfig, '|', -1236205878);
                    // A config with fewer than three '|' entries is rejected outright, and the
                    // fallback bar is used from then on.
                    if (key.length < 3) {
                        failed = true;
                    } else {
                        MediaTracker mediatracker = new MediaTracker(GameCanvas.canvas);
                        int index = 0;
                        for (int entry = 0; entry < key.length; entry++) {
                            // Each entry is trimmed and split on '='. Unknown keys are ignored,
                            // and an entry with no '=' throws while reading pair[1], which marks
                            // the screen failed.
                            String[] pair = StringSplitter.split(key[entry].trim(), '=', 1435859881);
                            if (pair[0].equals("halign")) {
                                halign = Boolean.parseBoolean(pair[1]);
                            } else if (pair[0].equals("valign")) {
                                valign = Boolean.parseBoolean(pair[1]);
                            } else if (pair[0].equals("image")) {
                                String[] values = StringSplitter.split(pair[1], ',', 335024176);
                                Image image;
                                try {
                                    // If an image resource fails to load, only that layer is
                                    // skipped; the rest of the config is still parsed.
                                    image = loadImage(values[0], 1522750770);
                                } catch (Exception e) {
                                    image = null;
                                }
                                if (null != image) {
                                    // Each loaded image gets its own tracker id, so waitForAll
                                    // below covers every image layer.
                                    mediatracker.addImage(image, index++);
                                    // values[1] and values[2] are read as ints. A missing or
                                    // non-numeric value throws and fails the whole screen.
                                    items.add(new ImageOverlay(this, image, Parser.parseInt(values[1], (byte) -57), Parser.parseInt(values[2], (byte) 32)));
                                }
                            } else if (pair[0].equals("rotatingimage")) {
                                String[] values = StringSplitter.split(pair[1], ',', 1249817176);
                                Image image;
                                try {
                                    image = loadImage(values[0], 950362397);
                                } catch (Exception e) {
                                    image = null;
                                }
                                if (image != null) {
                                    mediatracker.addImage(image, index++);
                                    // A rotating image takes a fourth comma value parsed as a
                                    // float, after the path and two ints.
                                    items.add(new RotatingImageLayer(this, image, Parser.parseInt(values[1], (byte) 8), Parser.parseInt(values[2], (byte) 118), Float.parseFloat(values[3])));
                                }
                            } else if (pair[0].equals("progress")) {
                                String[] values = StringSplitter.split(pair[1], ',', -804963972);
                                // A progress entry needs six comma values. The fourth goes through
                                // Integer.decode, so it also accepts hex forms such as 0xFF0000 or
                                // #FF0000.
                                items.add(new ProgressLayer(this, Boolean.parseBoolean(values[0]), values[1], Parser.parseInt(values[2], (byte) 73), Integer.decode(values[3]).intValue(), Parser.parseInt(values[4], (byte) 21), Parser.parseInt(values[5], (byte) -21)));
                            }
                        }

                        // Blocks until every tracked image has finished loading, so the first
                        // paint does not show half-loaded images.
                        mediatracker.waitForAll();
                    }
                } catch (Exception e) {
                    // Any parse or load exception, including bad numbers or missing fields,
                    // switches this screen to the fallback bar.
                    failed = true;
                }
            }
            if (failed) {
                showFallbackStatus(1658914644);
                return;
            }
            Graphics g = GameCanvas.canvas.getGraphics();
            // getGraphics can return null while the canvas is not displayable. In that case only a
            // repaint is requested, and nothing is drawn this call.
            if (null != g) {
                try {
                    progressText = "" + Strings.activeSound.getProgress((byte) 1) + "%";
                    statusText = Strings.activeSound.getLabelB((byte) 69);
                    if (null == Buffers.image) {
                        // The shared buffer is created only when absent, so it keeps the size from
                        // its first creation. The width and height come from the same two
                        // expressions used in fillRect.
                        Buffers.image = GameCanvas.canvas.createImage(808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    }

                    Graphics g2 = Buffers.image.getGraphics();
                    g2.setColor(Color.BLACK);
                    // Clearing to black first keeps the previous frame from showing through the
                    // layers.
                    g2.fillRect(0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        Drawable drawable = (Drawable) it.next();
                        drawable.paintOverlay(g2, -1494234024);
                    }

                    // The finished frame is copied to the canvas in one step, from the back buffer
                    // at the origin.
                    g.drawImage(Buffers.image, 0, 0, null);
                } catch (Exception exKeepSilent) {
                    // A painting exception also sets failed, so this frame is dropped and later
                    // calls draw the fallback bar.
                    failed = true;
                }
            } else {
                GameCanvas.canvas.repaint();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.w(" + ')');
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onPause(int i) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.r(" + ')');
        }
    }

    void showFallbackStatus(int i) {
        try {
            // The three colour tables are indexed by the same scheme index, so each table needs an
            // entry for every scheme value in use.
            CollisionMap.drawLoadingBar(Strings.activeSound.getProgress((byte) 1), Strings.activeSound.getLabelB((byte) 50), client.loadingBorderColours[client.colorSchemeIndex * -1343895509], client.loadingFillColours[-1343895509 * client.colorSchemeIndex], client.loadingTextColours[client.colorSchemeIndex * -1343895509], (short) 256);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.c(" + ')');
        }
    }

    @Override
    public void reset(int i) {
        try {
            // Resetting only clears the caches kept by CacheEntry. The parsed layers and the
            // started and failed flags stay as they are.
            CacheEntry.clearCaches((byte) 14);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.f(" + ')');
        }
    }

    @Override
    public boolean canStart(long l) {
        return true;
    }

    @Override
    public void onUnload() {
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void drawFrame(boolean flag) {
        // Same parse-once-then-paint sequence as draw, without the RuntimeException wrapping.
        if (!failed && !started) {
            started = true;
            try {
                // the config holds '|'-separated key=value entries
                String key[] = StringSplitter.split(client.loadingScreenConfig, '|', -971195108);
                if (key.length < 3) {
                    failed = true;
                } else {
                    MediaTracker mediatracker = new MediaTracker(GameCanvas.canvas);
                    int index = 0;
                    for (int entry = 0; entry < key.length; entry++) {
                        String[] pair = StringSplitter.split(key[entry].trim(), '=', 758756944);
                        if (pair[0].equals("halign")) {
                            halign = Boolean.parseBoolean(pair[1]);
                        } else if (pair[0].equals("valign")) {
                            valign = Boolean.parseBoolean(pair[1]);
                        } else if (pair[0].equals("image")) {
                            String[] values = StringSplitter.split(pair[1], ',', 1522031295);
                            Image image;
                            try {
                                image = loadImage(values[0], 747199259);
                            } catch (Exception e) {
                                image = null;
                            }
                            if (null != image) {
                                mediatracker.addImage(image, index++);
                                items.add(new ImageOverlay(this, image, Parser.parseInt(values[1], (byte) 52), Parser.parseInt(values[2], (byte) 23)));
                            }
                        } else if (pair[0].equals("rotatingimage")) {
                            String[] values = StringSplitter.split(pair[1], ',', 321063998);
                            Image image;
                            try {
                                image = loadImage(values[0], 1103964501);
                            } catch (Exception e) {
                                image = null;
                            }
                            if (image != null) {
                                mediatracker.addImage(image, index++);
                                items.add(new RotatingImageLayer(this, image, Parser.parseInt(values[1], (byte) -4), Parser.parseInt(values[2], (byte) 13), Float.parseFloat(values[3])));
                            }
                        } else if (pair[0].equals("progress")) {
                            String[] values = StringSplitter.split(pair[1], ',', -901870085);
                            items.add(new ProgressLayer(this, Boolean.parseBoolean(values[0]), values[1], Parser.parseInt(values[2], (byte) 26), Integer.decode(values[3]).intValue(), Parser.parseInt(values[4], (byte) -72), Parser.parseInt(values[5], (byte) -91)));
                        }
                    }

                    mediatracker.waitForAll();
                }
            } catch (Exception e) {
                failed = true;
            }
        }
        if (failed) {
            showFallbackStatus(1780752763);
            return;
        }
        Graphics g = GameCanvas.canvas.getGraphics();
        if (null != g) {
            try {
                progressText = "" + Strings.activeSound.getProgress((byte) 1) + "%";
                statusText = Strings.activeSound.getLabelB((byte) 22);
                if (null == Buffers.image) {
                    Buffers.image = GameCanvas.canvas.createImage(808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                }

                Graphics g2 = Buffers.image.getGraphics();
                g2.setColor(Color.BLACK);
                g2.fillRect(0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);

                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Drawable drawable = (Drawable) it.next();
                    drawable.paintOverlay(g2, -1494234024);
                }

                g.drawImage(Buffers.image, 0, 0, null);
            } catch (Exception exKeepSilent) {
                failed = true;
            }
        } else {
            GameCanvas.canvas.repaint();
        }
    }

    void reportStatus() {
        // Same loading-bar call as showFallbackStatus; only the label argument differs.
        CollisionMap.drawLoadingBar(Strings.activeSound.getProgress((byte) 1), Strings.activeSound.getLabelB((byte) 84), client.loadingBorderColours[client.colorSchemeIndex * (-1343895509)], client.loadingFillColours[-1343895509 * client.colorSchemeIndex], client.loadingTextColours[client.colorSchemeIndex * (-1343895509)], (short) 256);
    }

    @Override
    public boolean canResume(long l) {
        return true;
    }

    @Override
    public void clear() {
        CacheEntry.clearCaches((byte) 14);
    }

    void reportProgress() {
        // Draws the same fallback loading bar as showFallbackStatus.
        CollisionMap.drawLoadingBar(Strings.activeSound.getProgress((byte) 1), Strings.activeSound.getLabelB((byte) 32), client.loadingBorderColours[client.colorSchemeIndex * (-1343895509)], client.loadingFillColours[-1343895509 * client.colorSchemeIndex], client.loadingTextColours[client.colorSchemeIndex * (-1343895509)], (short) 256);
    }

    void reportProgressState() {
        // Draws the same fallback loading bar as showFallbackStatus.
        CollisionMap.drawLoadingBar(Strings.activeSound.getProgress((byte) 1), Strings.activeSound.getLabelB((byte) 124), client.loadingBorderColours[client.colorSchemeIndex * (-1343895509)], client.loadingFillColours[-1343895509 * client.colorSchemeIndex], client.loadingTextColours[client.colorSchemeIndex * (-1343895509)], (short) 256);
    }

    Image readResourceImage(String s) throws IOException {
        try {
            // The resource is found through the applet class's class loader, so the path is
            // relative to the classpath root.
            InputStream inputstream = Applet2.applet.getClass().getClassLoader().getResourceAsStream(s);
            // A fixed 12000-byte buffer holds the whole resource. A larger resource overflows the
            // index and ends up as an IOException.
            byte buffer[] = new byte[12000];
            int count = 0;
            int i;
            // Bytes are read one at a time until end of stream, and count tracks the next free
            // slot.
            while ((i = inputstream.read()) != -1) {
                buffer[count++] = (byte) i;
            }
            // The whole buffer is passed, including the zero tail past count. This relies on the
            // image decoder stopping at the encoded data's end.
            Image image = Toolkit.getDefaultToolkit().createImage(buffer);
            return image;
        } catch (Exception e) {
            // Every failure, including a missing resource whose null stream throws, becomes a
            // plain IOException with no message.
            throw new IOException();
        }
    }

    /**
     * Centers a height i in the buffer when valign is set. For example, a buffer height of 503 and
     * i = 100 give 403 / 2 = 201 with integer division.
     */
    final int bottomOffset(int i) {
        if (valign) {
            return (222949757 * ScreenConfig.sharedCounter - i) / 2;
        }

        return 0;
    }

    /**
     * Same vertical centering as bottomOffset.
     */
    final int topOffset(int i) {
        if (valign) {
            return (222949757 * ScreenConfig.sharedCounter - i) / 2;
        }

        return 0;
    }

    /**
     * Centers a width i in the buffer when halign is set. For example, a width of 765 and i = 100
     * give 665 / 2 = 332.
     */
    final int centerXOffset(int i) {
        if (halign) {
            return (808956333 * BitmapFont.cursor - i) / 2;
        }

        return 0;
    }

    /**
     * Same horizontal centering as centerXOffset.
     */
    final int leftOffset(int i) {
        if (halign) {
            return (808956333 * BitmapFont.cursor - i) / 2;
        }

        return 0;
    }

    /**
     * Same horizontal centering as centerXOffset, written as a conditional expression.
     */
    final int rightOffset(int i) {
        return halign ? (808956333 * BitmapFont.cursor - i) / 2 : 0;
    }

    /**
     * Same horizontal centering as centerXOffset.
     */
    final int horizontalOffset(int i) {
        if (halign) {
            return (808956333 * BitmapFont.cursor - i) / 2;
        }

        return 0;
    }

    @Override
    public void dispose() {
        CacheEntry.clearCaches((byte) 14);
    }

    @Override
    public boolean canStop(long l) {
        return true;
    }

    /**
     * Same vertical centering as bottomOffset; byte0 does not affect the result.
     */
    final int verticalOffset(int i, byte byte0) {
        try {
            if (valign) {
                return (222949757 * ScreenConfig.sharedCounter - i) / 2;
            }

            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.h(" + ')');
        }
    }

    @Override
    public boolean canPause(long l) {
        return true;
    }

    @Override
    public int getOffset(int i) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.b(" + ')');
        }
    }

    @Override
    public int getDelay(int i) {
        try {
            return 100;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.d(" + ')');
        }
    }

    /**
     * Same horizontal centering as centerXOffset; i1 does not change the result.
     */
    final int paddedXOffset(int i, int i1) {
        try {
            if (halign) {
                return (808956333 * BitmapFont.cursor - i) / 2;
            }

            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.n(" + ')');
        }
    }

    Image loadResourceImage(String s) throws IOException {
        try {
            // Same byte-by-byte resource read as readResourceImage, with the same 12000-byte
            // limit.
            InputStream inputstream = Applet2.applet.getClass().getClassLoader().getResourceAsStream(s);
            byte buffer[] = new byte[12000];
            int count = 0;
            int i;
            while ((i = inputstream.read()) != -1) {
                buffer[count++] = (byte) i;
            }
            Image image = Toolkit.getDefaultToolkit().createImage(buffer);
            return image;
        } catch (Exception e) {
            throw new IOException();
        }
    }

    LoadingScreen() {
        try {
            // items must exist before the first draw, because parsing adds to it and painting
            // iterates it.
            items = new ArrayList<>();
            transform = new AffineTransform();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.<init>(" + ')');
        }
    }

    /**
     * Same resource read as readResourceImage. The inner catch turns every failure into
     * IOException, which the parsing loop treats as a missing image.
     */
    Image loadImage(String s, int i) throws IOException {
        try {
            try {
                InputStream inputstream = Applet2.applet.getClass().getClassLoader().getResourceAsStream(s);
                byte buffer[] = new byte[12000];
                int count = 0;
                int i1;
                while ((i1 = inputstream.read()) != -1) {
                    buffer[count++] = (byte) i1;
                }
                Image image = Toolkit.getDefaultToolkit().createImage(buffer);
                return image;
            } catch (Exception e) {
                throw new IOException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.z(" + ')');
        }
    }

    Image readResourceImageAlt(String s) throws IOException {
        try {
            // Same resource read and 12000-byte limit as readResourceImage.
            InputStream inputstream = Applet2.applet.getClass().getClassLoader().getResourceAsStream(s);
            byte buffer[] = new byte[12000];
            int count = 0;
            int i;
            while ((i = inputstream.read()) != -1) {
                buffer[count++] = (byte) i;
            }
            Image image = Toolkit.getDefaultToolkit().createImage(buffer);
            return image;
        } catch (Exception e) {
            throw new IOException();
        }
    }

    @Override
    public int getProgressStep() {
        return 100;
    }

    @Override
    public int getProgressRange()
    {
        return 100;
    }

    @Override
    public void drawProgress(boolean flag)
    {
        // Same parse-once-then-paint sequence as draw and drawFrame; the three methods share the
        // started and failed flags.
        if (!failed && !started)
        {
            started = true;
            try
            {
                // the config holds '|'-separated key=value entries
                String key[] = StringSplitter.split(client.loadingScreenConfig, '|', -684468238);
                if (key.length < 3)
                {
                    failed = true;
                }
                else
                {
                    MediaTracker mediatracker = new MediaTracker(GameCanvas.canvas);
                    int index = 0;
                    for (int entry = 0; entry < key.length; entry++)
                    {
                        String[] pair = StringSplitter.split(key[entry].trim(), '=', 1237993531);
                        if (pair[0].equals("halign"))
                        {
                            halign = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("valign"))
                        {
                            valign = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("image"))
                        {
                            String[] values = StringSplitter.split(pair[1], ',', 1089637987);
                            Image image;
                            try
                            {
                                image = loadImage(values[0], 1573466533);
                            }
                            catch (Exception e)
                            {
                                image = null;
                            }
                            if (null != image)
                            {
                                mediatracker.addImage(image, index++);
                                items.add(new ImageOverlay(this, image, Parser.parseInt(values[1], (byte) -13), Parser.parseInt(values[2], (byte) 90)));
                            }
                        }
                        else if (pair[0].equals("rotatingimage"))
                        {
                            String[] values = StringSplitter.split(pair[1], ',', 1663629305);
                            Image image;
                            try
                            {
                                image = loadImage(values[0], 1087276724);
                            }
                            catch (Exception e)
                            {
                                image = null;
                            }
                            if (image != null)
                            {
                                mediatracker.addImage(image, index++);
                                items.add(new RotatingImageLayer(this, image, Parser.parseInt(values[1], (byte) 7), Parser.parseInt(values[2], (byte) -17), Float.parseFloat(values[3])));
                            }
                        }
                        else if (pair[0].equals("progress"))
                        {
                            String[] values = StringSplitter.split(pair[1], ',', -502778863);
                            items.add(new ProgressLayer(this, Boolean.parseBoolean(values[0]), values[1], Parser.parseInt(values[2], (byte) -66), Integer.decode(values[3]).intValue(), Parser.parseInt(values[4], (byte) 62), Parser.parseInt(values[5], (byte) -10)));
                        }
                    }

                    mediatracker.waitForAll();
                }
            }
            catch (Exception e)
            {
                failed = true;
            }
        }
        if (failed)
        {
            showFallbackStatus(2052444951);
            return;
        }
        Graphics g = GameCanvas.canvas.getGraphics();
        if (null != g)
        {
            try
            {
                progressText = "" + Strings.activeSound.getProgress((byte) 1) + "%";
                statusText = Strings.activeSound.getLabelB((byte) 34);
                if (null == Buffers.image)
                {
                    Buffers.image = GameCanvas.canvas.createImage(808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                }

                Graphics g2 = Buffers.image.getGraphics();
                g2.setColor(Color.BLACK);
                g2.fillRect(0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                Iterator it = items.iterator();
                while (it.hasNext())
                {
                    Drawable drawable = (Drawable) it.next();
                    drawable.paintOverlay(g2, -1494234024);
                }

                g.drawImage(Buffers.image, 0, 0, null);
            }
            catch (Exception exKeepSilent)
            {
                failed = true;
            }
        }
        else
        {
            GameCanvas.canvas.repaint();
        }
    }

    /**
     * Turns encoded image bytes into a Sprite. It loads them through the AWT toolkit, waits for
     * the load, grabs the pixels into an int array and hands that to PixelEncoder.defaultCodec.
     */
    static Sprite decodeImage(byte[] data, int i) {
        try {
            // Null input fails at once with an empty-message exception, which the outer catch
            // wraps with this method's label.
            if (data == null) {
                throw new RuntimeException("");
            }
            // retries until the image loads without being interrupted
            while (true) {
                try {
                    Image image = Toolkit.getDefaultToolkit().createImage(data);
                    MediaTracker tracker = new MediaTracker(Applet2.applet);
                    tracker.addImage(image, 0);
                    tracker.waitForAll();
                    int width = image.getWidth(Applet2.applet);
                    int height = image.getHeight(Applet2.applet);
                    // A tracker error or a negative size means the bytes did not decode, so no
                    // pixel array is allocated.
                    if (tracker.isErrorAny() || width < 0 || height < 0) {
                        throw new RuntimeException("");
                    }
                    int[] pixels = new int[height * width];
                    // The offset is 0 and the scan size is width, so pixels are stored row by row:
                    // pixel (x, y) is at y * width + x.
                    new PixelGrabber(image, 0, 0, width, height, pixels, 0, width).grabPixels();
                    return PixelEncoder.defaultCodec.createImage(pixels, 0, width, width, height, (byte) -125);
                } catch (InterruptedException e) {
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.c(" + ')');
        }
    }

    /**
     * Builds five lines numbered "0 " to "4 ", each followed by the matching value when present.
     * For example, {"a", null, "c", null, null} gives "0 a", "1 ", "2 c", "3 ", "4 ". A null array
     * gives only the prefixes, and an array shorter than five throws.
     */
    static final String[] numberEntries(String[] values, int i) {
        try {
            String[] lines = new String[5];
            for (int slot = 0; slot < 5; slot++) {
                lines[slot] = slot + " ";
                if (null != values && values[slot] != null) {
                    lines[slot] = lines[slot] + values[slot];
                }
            }
            return lines;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.lg(" + ')');
        }
    }

    /**
     * Writes each float times 16383 into target, truncated toward zero, and returns target. For
     * example, 0.5 gives 8191 and -1.0 gives -16383. The loops walk source rows but target
     * columns, so target needs at least as many rows as source, and each source row must be as
     * long as its target row.
     */
    static short[][] toFixedPoint(float[][] source, short[][] target, int i) {
        try {
            for (int row = 0; row < source.length; row++) {
                for (int col = 0; col < target[row].length; col++) {
                    target[row][col] = (short) (int) (source[row][col] * 16383.0F);
                }
            }
            return target;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.x(" + ')');
        }
    }

    static final void pushDefinitionValue(ScriptFrame frame, int i) {
        try {
            // Takes an object id from the slot selected after moving the counter one step, then
            // looks up its ObjectDefinition.
            ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            // Moves the counter back and writes the definition's scaled scrollX one slot below
            // that position.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1336809917 * definition.scrollX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hu.ru(" + ')');
        }
    }

}
