package unnamed;

import java.awt.Color;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The world map's region renderer, the static half of GlobalState: the map areas read from the
 * map archive, which of them is on show, the colour squares of its regions and their scaled images,
 * and the view that drawMap and drawOverview ask for.
 *
 * An area's regions are in the file of the area's group in the map archive (the group named by
 * LayoutData.title, which load waits for). No file of these sources reads it, so this reading is
 * the client's own: one 64 by 64 tile square after another, each its square x and y (unsigned
 * shorts, in 64-tile units and map coordinates), then for every tile, x fastest and y from the
 * bottom row up, an unsigned short underlay id and an unsigned short overlay id, each stored plus
 * one (0 is none).
 */
public class MapRegionRenderer2
{
    static final int SQUARE_SIZE = 64;
    /**
     * The map areas by id, in the order the "details" group lists them.
     */
    static Map<Integer, LayoutData> areas = new LinkedHashMap<Integer, LayoutData>();
    /**
     * The map area on show; load reads its archive and origin, and null means no map is loaded.
     */
    static LayoutData currentMap;
    /**
     * The map's tile origin, set by load from currentMap: map tile (x, y) is drawn at (x - originX,
     * y - originY) of the map image.
     */
    static int originX;
    static int originY;
    static ModelCache4 overlayDefinitions;
    static ArchiveCache2 underlayDefinitions;
    /**
     * The world map's cached decoded groups (64/64 entries when unloaded, 256/256 while a map is on
     * show) and loc definitions (256 and 4096).
     */
    static GroupCache2 imageCache;
    static DefinitionLoader textureCache;
    /** The world map's settings, loaded at start-up: delay is the default area id, speed the labels' shadow colour. */
    static SettingsDefinition settings;
    /**
     * Scaled images of the region squares, one cache for the main view and one for the overview;
     * activeBuffer is the one the next renderRegions draws through.
     */
    static RegionImageCache mainBuffer = new RegionImageCache();
    static RegionImageCache overviewBuffer = new RegionImageCache();
    static RegionImageCache activeBuffer = mainBuffer;
    /**
     * The current area's file, read up to the next square to build; null until buildRegions first
     * runs. GlobalState.regionProgress counts the squares built.
     */
    static BufferHolder regionData;
    /**
     * One square in the area file: its x and y, then two unsigned shorts a tile.
     */
    static final int SQUARE_BYTES = 4 + 4 * SQUARE_SIZE * SQUARE_SIZE;
    /**
     * Shifts applied to every colour built after applyLighting: hueShift in 1/64 turns << 10 and
     * lightnessShift in 1/128 steps of brightness.
     */
    static int hueShift;
    static int lightnessShift;
    /**
     * The map's raw hue and lightness offsets the squares built so far were built for.
     */
    static int builtHue;
    static int builtLightness;
    /**
     * The map rectangle on show (top is the larger y, drawn at the screen top); the screen
     * rectangle it is drawn into is GlobalState's viewLeft..viewBottom (the edge markers' bounds).
     */
    static int viewMapLeft;
    static int viewMapTop;
    static int viewMapRight;
    static int viewMapBottom;
    /**
     * What the last renderRegions of the main view drew, for getRenderedImage.
     */
    static Sprite renderedImage;

    /**
     * Called once the cache archives are open: keeps the definition sources and reads the map
     * areas from the map archive's "details" group.
     */
    public static void initialize(Archive archive, ModelCache4 overlays, ArchiveCache2 underlays, DefinitionLoader[] locs, ModelCache3 elements, GroupCache2 images, DefinitionSource context,
            FieldSource state)
    {
        GlobalState.mapArchive = archive;
        overlayDefinitions = overlays;
        underlayDefinitions = underlays;
        textureCache = locs != null && locs.length > 0 ? locs[0] : null;
        GlobalState.elementDefinitions = elements;
        imageCache = images;
        GlobalState.visibilityContext = context;
        GlobalState.visibilityState = state;
        // No file names fonts of the world map's own, so the client's three text fonts (read by
        // WidgetUpdater.loadFontConfig) stand in at every zoom: p11 for small labels, p12 for
        // medium and b12 for large ones.
        for(int zoom = 0; zoom < 5; zoom++)
        {
            EntityResolver.fontGroupIds[0][zoom] = 871510301 * StringUtils.count;
            EntityResolver.fontGroupIds[1][zoom] = -195825707 * DefaultSettings.p12FontId;
            EntityResolver.fontGroupIds[2][zoom] = -1109118663 * DefaultSettings.b12FontId;
        }
        areas.clear();
        int group = archive.getGroupId("details", 1148375457);
        if(group == -1)
            return;
        int[] files = archive.getFileIndexesWithFlag(group, (byte)2);
        if(files == null)
            return;
        for(int index = 0; index < files.length; index++)
        {
            LayoutData area = MinimapRenderer.decodeTile(archive, group, files[index], 0);
            areas.put(-854278837 * area.id, area);
        }
    }

    /**
     * The area with this id, or null.
     */
    public static LayoutData getMapById(int id)
    {
        return areas.get(id);
    }

    /**
     * The area whose regions hold the world tile (x, y). The default map is taken only when no
     * other area holds the tile, so smaller areas inside it win; null when none does.
     */
    public static LayoutData findMapAt(int x, int y)
    {
        LayoutData fallback = null;
        for(LayoutData area : areas.values())
        {
            if(!area.overlapsAt(x, y, 0))
                continue;
            if(-854278837 * area.id == 783547687 * settings.delay)
                fallback = area;
            else
                return area;
        }
        return fallback;
    }

    /**
     * Makes the area with this id the current map (none for an unknown id).
     */
    static void selectMap(int id)
    {
        changeMap(getMapById(id));
    }

    /**
     * Puts area on show. False when area already is the current map, so nothing changed; the
     * callers then drop the old map's state (WorldMapEvents.onMapChanged).
     */
    static boolean changeMap(LayoutData area)
    {
        if(area == currentMap)
            return false;
        currentMap = area;
        return true;
    }

    /**
     * Forgets the current area's file, so the next build starts again from its first square.
     */
    static void resetRegions()
    {
        regionData = null;
        renderedImage = null;
    }

    /**
     * Makes room for the colour squares of the current map (mapWidth by mapHeight tiles, set by
     * load just before).
     */
    static void initRegions()
    {
        RegionCache.data = new int[GlobalState.mapWidth / SQUARE_SIZE][GlobalState.mapHeight / SQUARE_SIZE][];
        GlobalState.regionProgress = 0;
        resetRegions();
    }

    /**
     * Keeps the colour shifts for the squares built from now on.
     */
    static void applyLighting(RenderTarget2 settings, int hue, int lightness)
    {
        hueShift = hue;
        lightnessShift = lightness;
    }

    /**
     * Builds the colour squares of the current area from its file. With incremental set, at most
     * four squares are read per call and true is returned once all are done; otherwise all are
     * read now. hue and lightness are the map's offsets the colours are for (their shifts come
     * from applyLighting): when they change, the build starts again from the first square.
     */
    static boolean buildRegions(RenderContext3 ctx, int hue, int lightness, boolean incremental)
    {
        if(currentMap == null || RegionCache.data == null)
            return true;
        if(regionData != null && (hue != builtHue || lightness != builtLightness))
        {
            regionData = null;
            for(int[][] column : RegionCache.data)
                Arrays.fill(column, null);
            mainBuffer.clear(0);
            overviewBuffer.clear(0);
        }
        if(regionData == null)
        {
            builtHue = hue;
            builtLightness = lightness;
            byte[] data = GlobalState.mapArchive.readFileByName(currentMap.title, "", (byte)72);
            regionData = new BufferHolder(data != null ? data : new byte[0]);
            GlobalState.regionProgress = 0;
        }
        int budget = incremental ? 4 : Integer.MAX_VALUE;
        // The colour table decodeSquare reads is held over the call, so its squares share one
        // (taken and released per square it would be built again, with another gamma).
        DecoderState.refreshColorTables(false, true, -2114105857);
        try
        {
            while(budget-- > 0)
            {
                if(regionData.data.length - 457405365 * regionData.position < SQUARE_BYTES)
                    return true;
                decodeSquare(ctx, regionData);
                GlobalState.regionProgress++;
            }
            return regionData.data.length - 457405365 * regionData.position < SQUARE_BYTES;
        }
        finally
        {
            ConnectionState.resetCounters(false, true, -1181135058);
        }
    }

    /**
     * Reads one square into RegionCache.data: 64 * 64 underlay colours, then 64 * 64 overlay
     * colours (0 where there is no overlay), rows from the top (largest y) down, as drawn. An
     * overlay takes its map colour as TextWidget.getOptionTarget picks it (the secondary colour,
     * else its texture's, else the primary; HSL, through ColorUtil.palette): the only reader of an
     * overlay's colours in the files, and its texture lookup is what the ctx every buildRegions
     * caller hands on is for. An overlay whose pick is -1 (none) leaves the underlay showing.
     * The palette is held by its caller, buildRegions.
     */
    static void decodeSquare(RenderContext3 ctx, BufferHolder buffer)
    {
        int squareX = buffer.readUnsignedShort(1792068900) - (originX >> 6);
        int squareY = buffer.readUnsignedShort(1792068900) - (originY >> 6);
        if(squareX < 0 || squareY < 0 || squareX >= RegionCache.data.length || squareY >= RegionCache.data[squareX].length)
        {
            buffer.position += 2075402909 * (SQUARE_BYTES - 4);
            return;
        }
        int[] colours = new int[2 * SQUARE_SIZE * SQUARE_SIZE];
        for(int y = 0; y < SQUARE_SIZE; y++)
        {
            for(int x = 0; x < SQUARE_SIZE; x++)
            {
                int pixel = x + (SQUARE_SIZE - 1 - y) * SQUARE_SIZE;
                int underlay = buffer.readUnsignedShort(1792068900);
                int overlay = buffer.readUnsignedShort(1792068900);
                if(underlay != 0 && underlayDefinitions != null)
                    colours[pixel] = 0xff000000 | shade(-1251431263 * underlayDefinitions.getOrLoad(underlay - 1, 0).rgb);
                else
                    colours[pixel] = 0xff000000;
                if(overlay != 0 && overlayDefinitions != null)
                {
                    int hsl = TextWidget.getOptionTarget(ctx, overlayDefinitions.getModelSafely(overlay - 1, 0), (byte)0);
                    if(hsl != -1)
                        colours[pixel + SQUARE_SIZE * SQUARE_SIZE] = 0xff000000 | shade(ColorUtil.palette[hsl & 0xffff]);
                }
            }
        }
        RegionCache.data[squareX][squareY] = colours;
    }

    /**
     * Turns hue by hueShift >> 10 64ths and brightness by lightnessShift 128ths, the offsets
     * applyLighting was given for this map.
     */
    static int shade(int rgb)
    {
        float[] hsb = Color.RGBtoHSB(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, null);
        float h = hsb[0] + (hueShift >> 10) / 64.0F;
        float b = hsb[2] + lightnessShift / 128.0F;
        if(b < 0.0F)
            b = 0.0F;
        if(b > 1.0F)
            b = 1.0F;
        return Color.HSBtoRGB(h - (float)Math.floor(h), hsb[1], b) & 0xffffff;
    }

    /**
     * Puts the static elements of the current map (GlobalState.staticElements, packed plane << 28 |
     * x << 14 | y in world tiles, as the minimap reads the same group) in the element list, at
     * map-local positions: each goes where the map's regions show its world tile (projectLocal, as
     * load places the default position); one no region of the map holds is left off.
     */
    static void placeStaticElements()
    {
        GlobalState.mapElements.clearNodes((short)-22262);
        SceneObjects elements = GlobalState.staticElements;
        int[] position = new int[3];
        for(int index = 0; index < -2059317269 * elements.count; index++)
        {
            if(!currentMap.projectLocal(elements.coords[index] >> 14 & 0x3fff, elements.coords[index] & 0x3fff, position, 0))
                continue;
            MapElement element = new MapElement(elements.functionIds[index]);
            element.offsetY = -342519175 * (elements.coords[index] >> 28 & 0x3);
            element.mapX = -1023895955 * (position[1] - originX);
            element.mapY = 1728762359 * (position[2] - originY);
            GlobalState.mapElements.appendNode(element, 0);
        }
    }

    /**
     * The next renderRegions shows the map rectangle left..right by bottom..top (top is the larger
     * y) in the screen rectangle screenLeft..screenRight by screenTop..screenBottom. The screen
     * rectangle also bounds the edge markers.
     */
    static void setViewBounds(int left, int top, int right, int bottom, int screenLeft, int screenTop, int screenRight, int screenBottom)
    {
        viewMapLeft = left;
        viewMapTop = top;
        viewMapRight = right;
        viewMapBottom = bottom;
        GlobalState.viewLeft = screenLeft;
        GlobalState.viewTop = screenTop;
        GlobalState.viewRight = screenRight;
        GlobalState.viewBottom = screenBottom;
    }

    /**
     * Draws the squares that meet the view. The overview draws them on ctx through activeBuffer's
     * scaled images; the main view composes them into one image of the screen rectangle, kept for
     * getRenderedImage, through activeBuffer's scaled colours. showOverlays draws overlays over
     * the underlays and cached is passed on to the images made. In the main view, showElements
     * places the map elements: each one's screen position is kept for the marker code, and
     * elements are left off the view (-1, -1) when it is false.
     */
    static void renderRegions(RenderContext3 ctx, boolean showOverlays, boolean showElements, boolean cached, boolean overview)
    {
        if(!overview)
            renderedImage = null;
        int[][][] squares = RegionCache.data;
        int mapSpanX = viewMapRight - viewMapLeft;
        int mapSpanY = viewMapTop - viewMapBottom;
        int screenSpanX = GlobalState.viewRight - GlobalState.viewLeft;
        int screenSpanY = GlobalState.viewBottom - GlobalState.viewTop;
        if(squares == null || mapSpanX <= 0 || mapSpanY <= 0 || screenSpanX <= 0 || screenSpanY <= 0)
            return;
        int[] view = overview ? null : new int[screenSpanX * screenSpanY];
        for(int squareX = 0; squareX < squares.length; squareX++)
        {
            int mapLeft = originX + squareX * SQUARE_SIZE;
            if(mapLeft + SQUARE_SIZE <= viewMapLeft || mapLeft >= viewMapRight)
                continue;
            int left = (int)((long)(mapLeft - viewMapLeft) * screenSpanX / mapSpanX);
            int right = (int)((long)(mapLeft + SQUARE_SIZE - viewMapLeft) * screenSpanX / mapSpanX);
            for(int squareY = 0; squareY < squares[squareX].length; squareY++)
            {
                int mapBottom = originY + squareY * SQUARE_SIZE;
                if(squares[squareX][squareY] == null || mapBottom + SQUARE_SIZE <= viewMapBottom || mapBottom >= viewMapTop)
                    continue;
                int top = (int)((long)(viewMapTop - mapBottom - SQUARE_SIZE) * screenSpanY / mapSpanY);
                int bottom = (int)((long)(viewMapTop - mapBottom) * screenSpanY / mapSpanY);
                if(right <= left || bottom <= top)
                    continue;
                if(overview)
                {
                    Sprite image = (Sprite)activeBuffer.get(squareX, squareY, SQUARE_SIZE, showOverlays);
                    if(image == null)
                    {
                        image = ctx.createSpriteFromPixels(scaleSquare(squares[squareX][squareY], SQUARE_SIZE, SQUARE_SIZE, showOverlays), 0, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, cached);
                        activeBuffer.put(squareX, squareY, SQUARE_SIZE, showOverlays, image, SQUARE_SIZE * SQUARE_SIZE);
                    }
                    image.drawScaled(GlobalState.viewLeft + left, GlobalState.viewTop + top, right - left, bottom - top);
                    continue;
                }
                int width = right - left;
                int height = bottom - top;
                int[] pixels = (int[])activeBuffer.get(squareX, squareY, width << 16 | height, showOverlays);
                if(pixels == null)
                {
                    pixels = scaleSquare(squares[squareX][squareY], width, height, showOverlays);
                    activeBuffer.put(squareX, squareY, width << 16 | height, showOverlays, pixels, width * height);
                }
                for(int row = Math.max(0, -top); row < height && top + row < screenSpanY; row++)
                {
                    int from = Math.max(0, -left);
                    int to = Math.min(width, screenSpanX - left);
                    if(to > from)
                        System.arraycopy(pixels, row * width + from, view, (top + row) * screenSpanX + left + from, to - from);
                }
            }
        }
        if(overview)
            return;
        renderedImage = ctx.createSpriteFromPixels(view, 0, screenSpanX, screenSpanX, screenSpanY, cached);
        if(GlobalState.mapElements == null)
            return;
        for(MapElement element = (MapElement)GlobalState.mapElements.firstNode((byte)-25); element != null; element = (MapElement)GlobalState.mapElements.takeForwardCursor((byte)53))
        {
            int x = -1;
            int y = -1;
            if(showElements)
            {
                x = GlobalState.viewLeft + (int)((long)(originX + 309519205 * element.mapX - viewMapLeft) * screenSpanX / mapSpanX);
                y = GlobalState.viewTop + (int)((long)(viewMapTop - originY - 799883207 * element.mapY) * screenSpanY / mapSpanY);
            }
            element.screenX = 1530666095 * x;
            element.screenY = -1507247047 * y;
        }
    }

    /**
     * One square's colours scaled (nearest tile) to width by height pixels, overlays over underlays
     * when showOverlays.
     */
    static int[] scaleSquare(int[] colours, int width, int height, boolean showOverlays)
    {
        int area = SQUARE_SIZE * SQUARE_SIZE;
        int[] pixels = new int[width * height];
        for(int y = 0; y < height; y++)
        {
            int row = y * SQUARE_SIZE / height * SQUARE_SIZE;
            for(int x = 0; x < width; x++)
            {
                int tile = row + x * SQUARE_SIZE / width;
                int overlay = colours[tile + area];
                pixels[x + y * width] = showOverlays && overlay != 0 ? overlay : colours[tile];
            }
        }
        return pixels;
    }

    /**
     * The main view as the last renderRegions composed it, the size of the screen rectangle given
     * to setViewBounds (Blitter draws it at that rectangle's corner, GlobalState.viewLeft/viewTop,
     * which drawMap also sets as its clip); null before any.
     */
    static Sprite getRenderedImage(RenderContext3 ctx)
    {
        return renderedImage;
    }
}
