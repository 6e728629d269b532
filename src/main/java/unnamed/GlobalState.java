/*
 * Keeps the shared static state of a world map view and the routines that run it. These routines
 * load a map area in stages, draw the main view and a scaled overview, ease zoom and scroll each
 * tick, flash single elements or whole categories, and turn hovered element hitboxes into menu
 * entries and mouse events. setCurrentMap or updateCurrentMap picks an area, load is then called
 * repeatedly until loadState reaches 100, and only after that do drawMap, drawOverview and
 * findNearestElement do real work. The camera position lives in Bzip2Decoder.instanceCounter and
 * ScriptContext.counter in map-local tiles, and clampCameraLimits keeps it within mapWidth and
 * mapHeight. Hitboxes that drawEdgeMarker appends to HitboxRegistry.hitboxes during drawing are
 * tested against the mouse by runScripts. Many methods come in lettered copies whose bodies differ
 * only in the constant arguments they pass.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends MapRegionRenderer2 so the code below can reach the inherited origin, current map,
 * buffers, caches and region routines directly. The constructor always throws, so the class is
 * used only through its static members.
 */
public class GlobalState extends MapRegionRenderer2
{
    /**
     * Stored slot id compared by getSlotFlag and setSlotFlag; it pairs with slotAFlag, as slotIdB
     * pairs with slotBFlag and slotIdC with slotCFlag.
     */
    static int slotIdA = 0;
    static int slotIdB = 1519973521;
    static int slotIdC = -1762746406;
    /**
     * Caps the divisor runScripts uses when it turns the remaining scroll distance into one tick's
     * step.
     */
    static int scrollStepLimit = 1447003448;
    /**
     * Fallback for fadeValue, used by the static initialiser and by setZoomLevel when it gets a
     * value below 1.
     */
    public static int defaultFadeValue = -1526995785;
    /**
     * Category ids, matched against definition.ambient, whose elements isElementShown rejects;
     * resetAll empties it.
     */
    public static NodeHashTable disabledCategoryIds;
    /**
     * Stage of load, read back through a multiplier. load compares the result with 10, 20, 60 and
     * 70, and 100 means finished; drawMap shows a loading bar and drawOverview shows nothing while
     * it is below 100.
     */
    public static int loadState;
    /**
     * Scroll target in map-local tiles for runScripts to glide the camera towards. Methods that
     * move the camera directly overwrite both target fields with the same fixed constants that
     * runScripts writes once a glide arrives.
     */
    static int scrollTargetX;
    static int scrollTargetY;
    /**
     * With hideSmallLabels and hideLargeLabels, hides labelled elements whose rotation bucket is
     * 1; see isElementShown.
     */
    public static boolean hideMediumLabels;
    /**
     * Fallback for zoomLevel, used by the static initialiser and by setZoomValue when it gets a
     * value below 1.
     */
    public static int defaultZoomValue = -1784648502;
    /**
     * Position recorded by setCurrentMap that load centres on when the player is not inside the
     * map or when hasDeferredTarget forces it; load clears it once used.
     */
    static int deferredTargetX;
    /**
     * When true, load skips centring on the player and uses the deferred target even if the player
     * stands inside the map.
     */
    static boolean hasDeferredTarget;
    /**
     * runScripts handles hitbox hover, menu entries and mouse events only while this is true.
     */
    static boolean interactionEnabled;
    /**
     * Indexed [size][zoom quality], 3 by 5, matching the indices selectTileSprites computes. The
     * stage of load at 70 and above fills it, while reloadMap and resetAll null every slot.
     */
    static BitmapFont[][] fontMetrics;
    /**
     * Length of one flash pulse in ticks: runScripts resets a timer's ticks to this value at every
     * pulse, and drawOverview divides by it to get the fade alpha. setZoomValue sets it.
     */
    static int zoomLevel;
    /**
     * Flash timers keyed by category id (definition.ambient); flashCategory starts them and
     * runScripts counts them down.
     */
    static HashMap objectTimers;
    /**
     * The font renderers that go with fontMetrics, same [size][zoom quality] layout and same life
     * cycle.
     */
    static FontRenderer[][] fontRenderers;
    public static boolean hideLargeLabels;
    /**
     * When true, runScripts keeps restarting flash timers instead of dropping them after their
     * last pulse.
     */
    static boolean keepEffects;
    /**
     * When true, drawEntityMarkers clears the hitbox list and draws no markers, which leaves
     * nothing for runScripts to hover.
     */
    public static boolean markersHidden;
    /**
     * Element ids whose definitions isElementShown rejects; the lookup key is definition.xSize.
     */
    public static NodeHashTable disabledElementIds;
    /**
     * Number of pulses a newly started flash gets; flashElement and flashCategory copy it into the
     * timer's remaining count.
     */
    static int fadeValue;
    /**
     * Cursor shared by firstInteractiveElement and nextInteractiveElement. The first rewinds it
     * onto mapElements, so a scan must start with a first call; a next call only continues
     * whatever scan came last.
     */
    static NodeCursor entityIterator;
    /**
     * The map element definitions, loaded on demand by id.
     */
    public static ModelCache3 elementDefinitions;
    /**
     * The variable sources that element definitions test their visibility conditions against.
     */
    static DefinitionSource visibilityContext;
    /**
     * Second source passed to SceneActor.isVisibleFor alongside visibilityContext in every
     * visibility check here.
     */
    static FieldSource visibilityState;
    public static boolean hideSmallLabels;
    static int deferredTargetY;
    /**
     * The zoom runScripts glides currentZoom towards; the setters put 2.0, 3.0, 4.0 or 8.0 here.
     */
    static float targetZoom;
    /**
     * Zoom that drawMap actually scales by. runScripts moves it about one thirtieth of its own
     * value per tick towards targetZoom and never past it.
     */
    static float currentZoom;
    /**
     * The map's size in tiles, set by load from currentMap (MapRegionRenderer2 holds the origin).
     */
    static int mapWidth;
    /**
     * Map height in tiles; like mapWidth it is always a multiple of 64, covering whole 64-tile
     * blocks from originY through the block that holds maxY.
     */
    static int mapHeight;
    /**
     * Random walk offsets for the overview colours, kept within -8..8 and -16..16.
     */
    static int hueOffset;
    static int lightnessOffset;
    /**
     * Set by updateCurrentMap when changeMap succeeds and cleared by setCurrentMap. The stage of
     * load at 20 uses it to choose between repeated region building and a single blocking build.
     */
    static boolean mapChanged;
    /**
     * Zeroed by unloadMap together with loadState.
     */
    static int regionProgress;
    /**
     * Half the integer part of targetZoom: 8.0 gives 4, 3.0 gives 1 and 16.0 gives 8. load and
     * runScripts recompute it whenever the zoom changes.
     */
    static int zoomShift;
    /** The tile shape masks (FixedMath.fromShift) at zoomShift pixels a side. */
    static byte[][][] zoomScale;
    /**
     * The visible map bounds, for keeping edge markers on screen.
     */
    static int viewLeft;
    static int viewTop;
    static int viewRight;
    static int viewBottom;
    /**
     * Elements of the current map, walked by drawOverview, findNearestElement and the interactive
     * element scan; unloadMap empties it.
     */
    static LinkList mapElements = new LinkList();
    /**
     * The world map archive: one group per map area, named by LayoutData.title, plus its
     * "_staticelements" group. Set by whoever opens the cache archives.
     */
    static Archive mapArchive;
    /**
     * Static elements of the current area, loaded by the stage of load at 60 from the area's
     * "_staticelements" group, or an empty SceneObjects when that group does not exist.
     */
    static SceneObjects staticElements;
    /**
     * Flash timers keyed by element id. drawOverview looks here before objectTimers, so an
     * element's own flash takes precedence over its category's.
     */
    static HashMap entityTimers;
    /**
     * drawMap passes the negation of slotBFlag and slotCFlag to renderRegions, so setting either
     * flag turns the matching rendering option off.
     */
    static boolean slotBFlag;
    static boolean slotCFlag;
    static boolean slotAFlag;

    static
    {
        // Each field starts from the same values the reset paths use. fadeValue and zoomLevel go
        // through the same multipliers setZoomLevel and setZoomValue apply to input below 1.
        loadState = 0;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        interactionEnabled = false;
        deferredTargetX = 1749407289;
        deferredTargetY = 565741571;
        hasDeferredTarget = false;
        // Three sizes by five zoom qualities, the layout that selectTileSprites and the font loop
        // in load index into.
        fontRenderers = new FontRenderer[3][5];
        fontMetrics = new BitmapFont[3][5];
        entityTimers = new HashMap<>();
        objectTimers = new HashMap<>();
        fadeValue = 949638369 * defaultFadeValue;
        zoomLevel = defaultZoomValue * -622291373;
        keepEffects = false;
        markersHidden = false;
        disabledElementIds = new NodeHashTable(8);
        disabledCategoryIds = new NodeHashTable(8);
        // Starts on an empty list; firstInteractiveElement attaches it to mapElements before each
        // scan.
        entityIterator = new NodeCursor(new LinkList());
        hideSmallLabels = false;
        hideMediumLabels = false;
        hideLargeLabels = false;
        slotBFlag = false;
        slotCFlag = false;
        slotAFlag = false;
    }

    /**
     * Sets the flash pulse length. Any value below 1, including 0 and negatives, falls back to
     * defaultZoomValue.
     */
    public static void setZoomValue(int zoomValue)
    {
        if(zoomValue < 1)
            zoomLevel = defaultZoomValue * -622291373;
        else
            zoomLevel = -419491177 * zoomValue;
    }

    /**
     * Stores a glide target for runScripts, converting world coordinates to map-local ones by
     * subtracting the origin. With originX 3200, x 3300 becomes 100, the same unit the camera x
     * uses.
     */
    public static void setScrollTarget(int x, int y)
    {
        scrollTargetX = -639303165 * (x - originX);
        scrollTargetY = 1885031899 * (y - originY);
    }

    /**
     * Reloads the same area. It remembers the current map's id, drops all 15 font slots so load
     * must fetch them again, and selects that id once more with no deferred target. With no
     * current map nothing is re-selected and currentMap stays null.
     */
    static void reloadMap()
    {
        int mapId = -1;
        if(currentMap != null)
            mapId = -854278837 * currentMap.id;
        WorldMapEvents.onMapChanged((byte)38);
        for(int size = 0; size < 3; size++)
        {
            for(int zoom = 0; zoom < 5; zoom++)
            {
                fontRenderers[size][zoom] = null;
                fontMetrics[size][zoom] = null;
            }
        }
        // Cleared before setCurrentMap so that its previous-versus-current comparison sees null as
        // the previous map and fires onMapChanged again once selectMap sets a map.
        currentMap = null;
        // reloadMap passes -1, -1 and false, so load falls back to the player or the map's default
        // position rather than an old deferred target.
        if(-1 != mapId)
            setCurrentMap(mapId, -1, -1, false);
    }

    // continues the search of the element iterator without resetting it
    public static MapElement nextInteractiveElement()
    {
        // Returns null when the list or the cursor is missing, and also when the rest of the
        // cursor holds no match.
        if(mapElements != null && entityIterator != null)
        {
            for(MapElement element = (MapElement)entityIterator.next(); element != null; element = (MapElement)entityIterator.next())
            {
                // An unknown id can yield a null definition; the check below skips such elements
                // instead of ending the scan.
                SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, 614067333);
                // An element counts as interactive only if its definition is shadowed and passes
                // its visibility conditions against both shared sources.
                if(definition != null && definition.shadowed && definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
                    return element;
            }
            return null;
        }
        return null;
    }

    /**
     * Same conversion as setScrollTarget: world coordinates minus the origin become the glide
     * target for runScripts.
     */
    public static void setScrollTargetB(int x, int y)
    {
        scrollTargetX = -639303165 * (x - originX);
        scrollTargetY = 1885031899 * (y - originY);
    }

    /**
     * Clamps the camera x into 0..mapWidth and the camera y into 0..mapHeight, checking each bound
     * separately. Any bound that clamps also overwrites the scroll target with the reset
     * constants, which ends a glide towards an out-of-range point. Example: with mapWidth 640, a
     * camera x of 700 becomes 640 and -3 becomes 0.
     */
    static void clampCameraLimits()
    {
        if(-7434401 * Bzip2Decoder.instanceCounter < 0)
        {
            Bzip2Decoder.instanceCounter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(Bzip2Decoder.instanceCounter * -7434401 > mapWidth)
        {
            Bzip2Decoder.instanceCounter = mapWidth * -736916321;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(ScriptContext.counter * -1778437415 < 0)
        {
            ScriptContext.counter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(-1778437415 * ScriptContext.counter > mapHeight)
        {
            ScriptContext.counter = -1962660503 * mapHeight;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
    }

    /**
     * Same clamping as clampCameraLimits: camera x into 0..mapWidth, y into 0..mapHeight, and the
     * scroll target is reset whenever a bound applies.
     */
    static void clampCameraLimitsB()
    {
        if(-7434401 * Bzip2Decoder.instanceCounter < 0)
        {
            Bzip2Decoder.instanceCounter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(Bzip2Decoder.instanceCounter * -7434401 > mapWidth)
        {
            Bzip2Decoder.instanceCounter = mapWidth * -736916321;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(ScriptContext.counter * -1778437415 < 0)
        {
            ScriptContext.counter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(-1778437415 * ScriptContext.counter > mapHeight)
        {
            ScriptContext.counter = -1962660503 * mapHeight;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
    }

    /**
     * Returns 1 or 0 for the flag whose slot id matches, and -1 when none does. Slots are tested
     * in the order A, B, C, so if two stored ids are equal the earlier flag is the one reported.
     */
    public static int getSlotFlag(int slot)
    {
        if(slotIdA * -1162132405 == slot)
            return slotAFlag ? 1 : 0;
        if(slot == -1202631567 * slotIdB)
            return slotBFlag ? 1 : 0;
        if(slotIdC * 1896965605 == slot)
            return slotCFlag ? 1 : 0;
        return -1;
    }

    /**
     * Tears down the loaded area: hitboxes, region data, elements, static elements, both buffers
     * and the overview snapshot. It returns loadState to 0, so the next load starts again with the
     * archive check. The caches shrink to 128/64, 64/64, 256 and 64 from the larger sizes load
     * sets.
     */
    static void unloadMap()
    {
        // With hitboxes null, runScripts skips hover handling. drawEntityMarkers clears this list
        // without a null check, so it needs load to have passed its stage at 10 again.
        HitboxRegistry.hitboxes = null;
        loadState = 0;
        regionProgress = 0;
        RegionCache.data = null;
        resetRegions();
        mapElements.clearNodes((short)-22262);
        staticElements = null;
        mainBuffer.clear(-1876297572);
        overviewBuffer.clear(-2026933258);
        // Nulling the snapshot makes drawOverview render the overview again on its next call.
        ModeConstants.pendingLoader = null;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        // The caches are checked for null because they may not exist yet, for example before the
        // first load; Registries.shared is reset without such a check.
        if(elementDefinitions != null)
        {
            elementDefinitions.clear(-305644385);
            elementDefinitions.setCapacity(128, 64, 1022298549);
        }
        if(imageCache != null)
            imageCache.setCapacity(64, 64, (byte)-82);
        if(textureCache != null)
            textureCache.setCapacity(256, (byte)-93);
        Registries.shared.resetCache(64, (byte)-117);
    }

    /**
     * Same teardown as unloadMap: drops all loaded area data, resets loadState to 0 and shrinks
     * the caches to their idle sizes.
     */
    static void unloadMapB()
    {
        HitboxRegistry.hitboxes = null;
        loadState = 0;
        regionProgress = 0;
        RegionCache.data = null;
        resetRegions();
        mapElements.clearNodes((short)-26275);
        staticElements = null;
        mainBuffer.clear(-1993262471);
        overviewBuffer.clear(-1956673886);
        ModeConstants.pendingLoader = null;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        if(elementDefinitions != null)
        {
            elementDefinitions.clear(-305644385);
            elementDefinitions.setCapacity(128, 64, 537629979);
        }
        if(imageCache != null)
            imageCache.setCapacity(64, 64, (byte)-9);
        if(textureCache != null)
            textureCache.setCapacity(256, (byte)0);
        Registries.shared.resetCache(64, (byte)-90);
    }

    /**
     * Same steps as reloadMap: drops every font slot and selects the current map's id again, or
     * leaves currentMap null when there was none.
     */
    static void reloadMapB()
    {
        int mapId = -1;
        if(currentMap != null)
            mapId = -854278837 * currentMap.id;
        WorldMapEvents.onMapChanged((byte)41);
        for(int size = 0; size < 3; size++)
        {
            for(int zoom = 0; zoom < 5; zoom++)
            {
                fontRenderers[size][zoom] = null;
                fontMetrics[size][zoom] = null;
            }
        }
        currentMap = null;
        if(-1 != mapId)
            setCurrentMap(mapId, -1, -1, false);
    }

    /**
     * Returns the selected area, or null before any selection or after resetAll.
     */
    public static LayoutData getCurrentMap()
    {
        return currentMap;
    }

    /**
     * Same steps as reloadMap: drops every font slot and selects the current map's id again, or
     * leaves currentMap null when there was none.
     */
    static void reloadMapC()
    {
        int mapId = -1;
        if(currentMap != null)
            mapId = -854278837 * currentMap.id;
        WorldMapEvents.onMapChanged((byte)15);
        for(int size = 0; size < 3; size++)
        {
            for(int zoom = 0; zoom < 5; zoom++)
            {
                fontRenderers[size][zoom] = null;
                fontMetrics[size][zoom] = null;
            }
        }
        currentMap = null;
        if(-1 != mapId)
            setCurrentMap(mapId, -1, -1, false);
    }

    /**
     * Unlike the reload methods, it selects nothing afterwards. It clears the current and
     * last-seen areas, empties both disable filters and drops every font slot.
     */
    static void resetAll()
    {
        WorldMapEvents.onMapChanged((byte)-97);
        currentMap = null;
        // With lastMap null, updateCurrentMap treats any non-null area as new. If its lookups also
        // yield null, the comparison stays equal and only force brings a change.
        MapSelection.lastMap = null;
        disabledElementIds.clear((byte)22);
        disabledCategoryIds.clear((byte)70);
        for(int size = 0; size < 3; size++)
        {
            for(int zoom = 0; zoom < 5; zoom++)
            {
                fontRenderers[size][zoom] = null;
                fontMetrics[size][zoom] = null;
            }
        }
    }

    /**
     * Same as setZoomValue: values below 1 fall back to defaultZoomValue.
     */
    public static void setZoomValueB(int zoomValue)
    {
        if(zoomValue < 1)
            zoomLevel = defaultZoomValue * -622291373;
        else
            zoomLevel = -419491177 * zoomValue;
    }

    /**
     * Same as setZoomValue: values below 1 fall back to defaultZoomValue.
     */
    public static void setZoomValueC(int zoomValue)
    {
        if(zoomValue < 1)
            zoomLevel = defaultZoomValue * -622291373;
        else
            zoomLevel = -419491177 * zoomValue;
    }

    /**
     * Clears last frame's hitboxes before anything else, even when markers are hidden, so
     * runScripts never tests stale rectangles. Each element whose definition passes isValidTarget
     * and whose marker TextUtil3 reports visible for the given start position is handed to
     * placeMapMarker.
     */
    static void drawEntityMarkers(RenderContext3 ctx, LinkList entities, int startX, int startY)
    {
        HitboxRegistry.hitboxes.clearNodes((short)6360);
        if(markersHidden)
            return;
        for(MapElement marker = (MapElement)entities.firstNode((byte)-127); null != marker; marker = (MapElement)entities.takeForwardCursor((byte)46))
        {
            SceneActor definition = elementDefinitions.get(marker.elementId * -449099543, 75545145);
            if(DurationFieldCodec.isValidTarget(definition, 1345895568) && TextUtil3.isMarkerVisible(ctx, marker, definition, startX, startY, -1087876512))
                ItemCountProvider.placeMapMarker(ctx, marker, definition, 401782041);
        }
    }

    /**
     * Selects the font renderer and metrics for a layer (0 to 2) and the zoom quality of
     * targetZoom: 2.0 gives 0, 3.0 gives 1, 4.0 gives 2, 6.0 gives 3 and anything from 8.0 up
     * gives 4, so 16.0 shares quality 4. Any other layer or zoom, such as 5.0, returns and keeps
     * the previous selection.
     */
    static void selectTileSprites(int layer)
    {
        int layerT;
        if(layer == 0)
            layerT = 0;
        else if(1 == layer)
            layerT = 1;
        else
        {
            if(layer != 2)
                return;
            layerT = 2;
        }
        int quality;
        // Tests targetZoom rather than currentZoom, so during a glide the fonts already match the
        // destination zoom.
        if(targetZoom == 2.0)
            quality = 0;
        else if(targetZoom == 3.0)
            quality = 1;
        else if(targetZoom == 4.0)
            quality = 2;
        else if(6.0 == targetZoom)
            quality = 3;
        else
        {
            // The negated test also returns when targetZoom is NaN, because every comparison with
            // NaN is false.
            if(!(targetZoom >= 8.0))
                return;
            quality = 4;
        }
        // A slot that load has not filled yet holds null, and that null is what gets selected.
        SocketEndpoint.sharedHandle = fontRenderers[layerT][quality];
        CameraAngle.activeMetrics = fontMetrics[layerT][quality];
    }

    /**
     * Decides whether a definition is drawn, checking in order: null, the visible flag, its
     * visibility conditions, the element disable set (keyed by xSize) and the category disable set
     * (keyed by ambient). Only labelled definitions face the three label flags, for rotation
     * buckets 0, 1 and 2; a bucket outside 0..2 is never hidden by them.
     */
    static boolean isElementShown(SceneActor definition)
    {
        if(null == definition)
            return false;
        if(!definition.visible)
            return false;
        if(!definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
            return false;
        if(disabledElementIds.get(352615569 * definition.xSize) != null)
            return false;
        if(disabledCategoryIds.get(definition.ambient * -1547900631) != null)
            return false;
        if(definition.label != null)
        {
            if(-2139892925 * definition.rotation == 0 && hideSmallLabels)
                return false;
            if(1 == definition.rotation * -2139892925 && hideMediumLabels)
                return false;
            if(2 == definition.rotation * -2139892925 && hideLargeLabels)
                return false;
        }
        return true;
    }

    /**
     * Same filter chain as isElementShown: null, visible flag, visibility conditions, both disable
     * sets, then the label-size flags for labelled definitions.
     */
    static boolean isElementShownB(SceneActor definition)
    {
        if(null == definition)
            return false;
        if(!definition.visible)
            return false;
        if(!definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
            return false;
        if(disabledElementIds.get(352615569 * definition.xSize) != null)
            return false;
        if(disabledCategoryIds.get(definition.ambient * -1547900631) != null)
            return false;
        if(definition.label != null)
        {
            if(-2139892925 * definition.rotation == 0 && hideSmallLabels)
                return false;
            if(1 == definition.rotation * -2139892925 && hideMediumLabels)
                return false;
            if(2 == definition.rotation * -2139892925 && hideLargeLabels)
                return false;
        }
        return true;
    }

    // draws the marker clamped to the view edges, rotated towards the real position
    static void drawEdgeMarker(RenderContext3 ctx, MapElement element, SceneActor definition)
    {
        // Without a sprite the method returns before registering a hitbox, so such an element
        // cannot be hovered through this path.
        Sprite sprite = definition.getModelCached(ctx, 23008596);
        if(null == sprite)
            return;
        // The box is a square of the larger sprite side, used both for clamping and for the
        // hitbox: a 15 by 21 sprite gives 21.
        int size = sprite.getWidth();
        if(sprite.getHeight() > size)
            size = sprite.getHeight();
        int margin = 10;
        int iconX = element.screenX * -232734065;
        int iconY = -392695287 * element.screenY;
        int labelWidth = 0;
        int labelHeight = 0;
        if(definition.label != null)
        {
            // Measures with CameraAngle.activeMetrics, so selectTileSprites must already have
            // selected loaded fonts for this layer and zoom.
            labelHeight = CameraAngle.activeMetrics.getTextHeight(definition.label, BitmapFont.cursor * 808956333, 0, null, -1647271333);
            labelWidth = CameraAngle.activeMetrics.getTextWidth(definition.label, 808956333 * BitmapFont.cursor, null, 719512515);
        }
        // Unclamped, the label sits half an icon to the right of the element's screen point, level
        // with it.
        int labelX = -232734065 * element.screenX + size / 2;
        int labelY = element.screenY * -392695287;
        // An icon closer than one box size to an edge is snapped to that edge, and its label moves
        // to the inner side. Example: viewLeft 0, size 20, label width 40 and iconX 12 give iconX
        // 0 and labelX 10+10+20+5 = 45. The label box then starts at 20, just right of the icon.
        if(iconX < viewLeft + size)
        {
            iconX = viewLeft;
            labelX = margin + (size / 2 + viewLeft) + labelWidth / 2 + 5;
        } else if(iconX > viewRight - size)
        {
            iconX = viewRight - size;
            labelX = viewRight - size / 2 - margin - labelWidth / 2 - 5;
        }
        // Same rule vertically. Near the top the label goes below the icon at viewTop + size/2 +
        // margin; near the bottom it is lifted by its own height as well.
        if(iconY < viewTop + size)
        {
            iconY = viewTop;
            labelY = size / 2 + (viewTop + margin);
        } else if(iconY > viewBottom - size)
        {
            iconY = viewBottom - size;
            labelY = viewBottom - size / 2 - margin - labelHeight;
        }
        // Rotates the sprite about the centre of its box towards the element's true position. The
        // atan2 result is scaled so that pi maps to 32767 and masked to 16 bits, so negative
        // angles wrap: -pi/2 gives -16383, stored as 49153. An icon that was not clamped gets
        // atan2(0, 0) = 0.
        sprite.drawRotated(size / 2.0F + iconX, iconY + size / 2.0F, 4096,
                (int)(Math.atan2(iconX - -232734065 * element.screenX, iconY - element.screenY * -392695287) / 3.141592653589793 * 32767.0)
                & 0xffff);
        // These stay at -2 when there is no label, which leaves the hitbox with a zero-sized label
        // rectangle.
        int labelLeft = -2;
        int labelTop = -2;
        int labelRight = -2;
        int labelBottom = -2;
        if(null != definition.label)
        {
            // The label box pads the text by 5 on each side and adds 3 below it: labelX 45 with
            // width 40 gives left 20 and right 70.
            labelLeft = labelX - labelWidth / 2 - 5;
            labelTop = labelY;
            labelRight = labelLeft + labelWidth + 10;
            labelBottom = labelHeight + labelTop + 3;
            // A colour of 0 skips the fill, and likewise the border below.
            if(1482374175 * definition.backgroundColour != 0)
                ctx.fillRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, definition.backgroundColour * 1482374175, -128093281);
            if(0 != definition.borderColour * -996212563)
                ctx.drawRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, -996212563 * definition.borderColour, 1370140680);
            // The label colour is forced opaque by OR-ing in a full alpha byte, since definitions
            // store it without one.
            SocketEndpoint.sharedHandle.drawText(definition.label, labelX, labelY, labelWidth, labelHeight, 0xff000000 | definition.scaleX * 2058760415, -1280152051 * MapRegionRenderer2.settings.speed, 1, 0, 0, null, null,
                    null, 0, 0, 852196101);
        }
        // A hitbox is registered only for elements that have modelA other than -1 or a label, so
        // plain markers without either are never hoverable.
        if(definition.modelA * 778646289 != -1 || null != definition.label)
        {
            ElementHitbox hitbox = new ElementHitbox(element);
            hitbox.iconLeft = 1098222255 * (iconX - size / 2);
            hitbox.iconRight = (iconX + size / 2) * -139473937;
            hitbox.iconTop = (iconY - size) * -2047724897;
            hitbox.iconBottom = iconY * -1856088135;
            hitbox.labelLeft = -1571537661 * labelLeft;
            hitbox.labelRight = labelRight * 513948203;
            hitbox.labelTop = 980185233 * labelTop;
            hitbox.labelBottom = labelBottom * 1006462909;
            HitboxRegistry.hitboxes.appendNode(hitbox, 843659740);
        }
    }

    /**
     * Starts or restarts a flash for every element of a category. An existing timer is reused and
     * overwritten, so repeating the call restarts it rather than adding another. The pulse count
     * comes from fadeValue and the pulse length from zoomLevel.
     */
    public static void flashCategory(int categoryId)
    {
        CacheEntry entry = (CacheEntry)objectTimers.get(categoryId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = zoomLevel * 1494930729;
        objectTimers.put(categoryId, entry);
    }

    /**
     * Same selection as selectTileSprites: layer 0 to 2 and the zoom quality of targetZoom pick
     * the font pair, and other values keep the previous one.
     */
    static void selectTileSpritesB(int layer)
    {
        int layerT;
        if(layer == 0)
            layerT = 0;
        else if(1 == layer)
            layerT = 1;
        else
        {
            if(layer != 2)
                return;
            layerT = 2;
        }
        int quality;
        if(targetZoom == 2.0)
            quality = 0;
        else if(targetZoom == 3.0)
            quality = 1;
        else if(targetZoom == 4.0)
            quality = 2;
        else if(6.0 == targetZoom)
            quality = 3;
        else
        {
            if(!(targetZoom >= 8.0))
                return;
            quality = 4;
        }
        SocketEndpoint.sharedHandle = fontRenderers[layerT][quality];
        CameraAngle.activeMetrics = fontMetrics[layerT][quality];
    }

    /**
     * Draws the whole map letterboxed into the rectangle, then the current view as a rectangle and
     * flashing elements as small squares. The map image is rendered once into a snapshot and
     * reused while the letterbox size stays the same.
     */
    static final void drawOverview(RenderContext3 ctx, int x, int y, int width, int height)
    {
        ctx.setClip(x, y, width + x, height + y);
        // Fills the whole rectangle with opaque black first, so the letterbox bars and the
        // still-loading case show black.
        ctx.fillRect(x, y, width, height, -16777216, -128093281);
        if(1798940605 * loadState < 100)
            return;
        // Fits the map's aspect ratio inside the rectangle. With mapWidth 640, mapHeight 320 and a
        // 200 by 200 rectangle, the ratio 0.5 gives a 200 by 100 image centred 50 pixels down.
        float heightRatio = (float)mapHeight / mapWidth;
        int containerWidthNew = width;
        int containerHeightNew = height;
        if(heightRatio < 1.0F)
            containerHeightNew = (int)(width * heightRatio);
        else
            containerWidthNew = (int)(height / heightRatio);
        int drawX = x + (width - containerWidthNew) / 2;
        int drawY = y + (height - containerHeightNew) / 2;
        // The snapshot is rendered again when none exists, which unloadMap forces by nulling it,
        // or when the letterbox size has changed.
        if(ModeConstants.pendingLoader == null || ModeConstants.pendingLoader.getWidth() != containerWidthNew || ModeConstants.pendingLoader.getHeight() != containerHeightNew)
        {
            activeBuffer = overviewBuffer;
            // The larger map y pairs with the top screen edge, as in drawMap, so both views have
            // the same orientation.
            setViewBounds(originX, mapHeight + originY, mapWidth + originX, originY, drawX, drawY, drawX + containerWidthNew, containerHeightNew + drawY);
            renderRegions(ctx, false, false, client.textureProvider, true);
            ctx.flush();
            ModeConstants.pendingLoader = ctx.snapshot(drawX, drawY, containerWidthNew, containerHeightNew, true);
        }
        ModeConstants.pendingLoader.draw(drawX, drawY);
        // Scales the main view's extent, which drawMap last wrote into ViewportLeft,
        // ViewportBottom, InputState and Slot, onto the overview; drawOverview therefore shows the
        // view as of the last drawMap. A view 128 tiles wide on a 640-tile map in a 200-pixel
        // image is 40 pixels wide.
        int viewWidth = InputState.value * -1369705867 * containerWidthNew / mapWidth;
        int viewHeight = -1109790919 * Slot.counter * containerHeightNew / mapHeight;
        int viewX = containerWidthNew * (-2039488717 * ViewportLeft.value) / mapWidth + drawX;
        // Flips y, since map y grows upward: the rectangle's top is the image bottom minus the
        // scaled bottom edge minus the rectangle's height.
        int viewY = containerHeightNew + drawY - 936477991 * ViewportBottom.value * containerHeightNew / mapHeight - viewHeight;
        // A second colour constant is used while the overview component is the hovered component.
        int colour = -1996554240;
        if(client.hoveredComponent == client.overviewComponent)
            colour = -1996488705;
        ctx.fillRectRaw(viewX, viewY, viewWidth, viewHeight, colour, 1);
        ctx.drawRectRaw(viewX, viewY, viewWidth, viewHeight, colour, 0);
        for(MapElement element = (MapElement)mapElements.firstNode((byte)-25); element != null; element = (MapElement)mapElements.takeForwardCursor((byte)53))
        {
            SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, -1242549763);
            if(DurationFieldCodec.isValidTarget(definition, -228160586))
            {
                // The element's own timer is checked first, and the category timer only if the
                // element has none.
                CacheEntry entry = (CacheEntry)entityTimers.get(element.elementId * -449099543);
                if(entry == null)
                    entry = (CacheEntry)objectTimers.get(-1547900631 * definition.ambient);
                if(entry != null)
                {
                    // fades in during the first half of the flash and out during the second
                    int alpha;
                    if(-799880753 * entry.ticks > -1255043801 * zoomLevel / 2)
                        alpha = (zoomLevel * 2086377945 - -2106129103 * entry.ticks) / (zoomLevel * -1255043801);
                    else
                        alpha = entry.ticks * -2106129103 / (-1255043801 * zoomLevel);
                    // A 4 by 4 square centred on the element, with y flipped like the view
                    // rectangle and a colour built from a fixed RGB value with the fade alpha in
                    // the top byte.
                    ctx.fillRect(containerWidthNew * (309519205 * element.mapX) / mapWidth + drawX - 2, containerHeightNew * (mapHeight - element.mapY * 799883207) / mapHeight + drawY - 2, 4, 4,
                            alpha << 24 | 0xffff00, -128093281);
                }
            }
        }
        overviewBuffer.release(5, -2079329815);
    }

    /**
     * Same lookup as getSlotFlag: 1 or 0 for the matching slot's flag, -1 when no slot id matches.
     */
    public static int getSlotFlagB(int slot)
    {
        if(slotIdA * -1162132405 == slot)
            return slotAFlag ? 1 : 0;
        if(slot == -1202631567 * slotIdB)
            return slotBFlag ? 1 : 0;
        if(slotIdC * 1896965605 == slot)
            return slotCFlag ? 1 : 0;
        return -1;
    }

    /**
     * Draws a label with its optional background and border. The box runs from x-5 to x+width+5
     * and from y+2 for height-1 rows: y 100 and height 12 give rows 102 to 112. Hovered elements
     * use hoverColour unless it is -1.
     */
    static void drawElementLabel(RenderContext3 ctx, MapElement element, SceneActor definition, int x, int y, int height, int width)
    {
        int left = x - 5;
        int top = y + 2;
        if(0 != definition.backgroundColour * 1482374175)
            ctx.fillRect(left, top, 10 + width, y + height - top + 1, definition.backgroundColour * 1482374175, -128093281);
        if(0 != -996212563 * definition.borderColour)
            ctx.drawRect(left, top, width + 10, height + y - top + 1, definition.borderColour * -996212563, 1370140680);
        int colour = definition.scaleX * 2058760415;
        if(element.hovered && definition.hoverColour * -173349885 != -1)
            colour = definition.hoverColour * -173349885;
        SocketEndpoint.sharedHandle.drawText(definition.label, x, y, width, height, 0xff000000 | colour, MapRegionRenderer2.settings.speed * -1280152051, 1, 0, 0, null, null, null, 0, 0, 599492348);
    }

    /**
     * Same drawing as drawElementLabel, including the hover colour override when hoverColour is
     * not -1.
     */
    static void drawElementLabelB(RenderContext3 ctx, MapElement element, SceneActor definition, int x, int y, int height, int width)
    {
        int left = x - 5;
        int top = y + 2;
        if(0 != definition.backgroundColour * 1482374175)
            ctx.fillRect(left, top, 10 + width, y + height - top + 1, definition.backgroundColour * 1482374175, -128093281);
        if(0 != -996212563 * definition.borderColour)
            ctx.drawRect(left, top, width + 10, height + y - top + 1, definition.borderColour * -996212563, 1370140680);
        int colour = definition.scaleX * 2058760415;
        if(element.hovered && definition.hoverColour * -173349885 != -1)
            colour = definition.hoverColour * -173349885;
        SocketEndpoint.sharedHandle.drawText(definition.label, x, y, width, height, 0xff000000 | colour, MapRegionRenderer2.settings.speed * -1280152051, 1, 0, 0, null, null, null, 0, 0, 158682174);
    }

    /**
     * Inverse of setZoomPercent, read from targetZoom. 16.0 and any zoom not in the list report
     * 200.
     */
    public static int getZoomPercent()
    {
        if(2.0 == targetZoom)
            return 25;
        if(targetZoom == 3.0)
            return 37;
        if(targetZoom == 4.0)
            return 50;
        if(6.0 == targetZoom)
            return 75;
        if(8.0 == targetZoom)
            return 100;
        return 200;
    }

    /**
     * Runs once per tick: eases the zoom, glides the camera towards the scroll target, counts down
     * flash timers and handles hover and menu entries on hitboxes.
     */
    static final void runScripts(int mouseX, int mouseY)
    {
        if(currentZoom < targetZoom)
        {
            // Zooming in multiplies by 31/30 per tick and zooming out by 29/30, clamped at the
            // target, so going from 4.0 to 8.0 takes about 22 ticks and going back about 21.
            currentZoom = (float)(currentZoom + currentZoom / 30.0);
            if(currentZoom > targetZoom)
                currentZoom = targetZoom;
            // After each zoom step the scroll state is clamped again, and the tile masks are
            // rebuilt from targetZoom rather than currentZoom, so they match the destination
            // throughout the glide.
            ModelCache3.clampScrollState(278888716);
            zoomShift = (int)targetZoom >> 1;
            zoomScale = FixedMath.fromShift(zoomShift, (byte)14);
        } else if(currentZoom > targetZoom)
        {
            currentZoom = (float)(currentZoom - currentZoom / 30.0);
            if(currentZoom < targetZoom)
                currentZoom = targetZoom;
            ModelCache3.clampScrollState(-614051295);
            zoomShift = (int)targetZoom >> 1;
            zoomScale = FixedMath.fromShift(zoomShift, (byte)107);
        }
        // Glides only while both target coordinates are set; either one at its reset value stops
        // the glide.
        if(scrollTargetX * 903690411 != -1 && 894035539 * scrollTargetY != -1)
        {
            int x_delta = 903690411 * scrollTargetX - Bzip2Decoder.instanceCounter * -7434401;
            // Divides the distance by the smaller of the limit and its own size. Distances within
            // the limit therefore move exactly one tile per tick, and larger ones move
            // distance/limit tiles. Integer division keeps the sign, so -7 gives -1.
            if(0 != x_delta)
                x_delta /= Math.min(456046359 * scrollStepLimit, Math.abs(x_delta));
            int y_delta = scrollTargetY * 894035539 - ScriptContext.counter * -1778437415;
            if(0 != y_delta)
                y_delta /= Math.min(456046359 * scrollStepLimit, Math.abs(y_delta));
            Bzip2Decoder.instanceCounter = -736916321 * (x_delta + Bzip2Decoder.instanceCounter * -7434401);
            ScriptContext.counter = -1962660503 * (y_delta + -1778437415 * ScriptContext.counter);
            // Arrival on both axes clears the target, which ends the glide.
            if(x_delta == 0 && y_delta == 0)
            {
                scrollTargetX = 639303165;
                scrollTargetY = -1885031899;
            }
            ModelCache3.clampScrollState(262949248);
        }
        // Each tick lowers every timer's ticks by a fixed step. At zero the timer is removed if
        // its remaining count is at most 1 and keepEffects is off; otherwise remaining is lowered
        // and a new pulse starts. A timer started with remaining 3 lives through three full
        // pulses.
        Iterator it = entityTimers.entrySet().iterator();
        while(it.hasNext())
        {
            CacheEntry record = (CacheEntry)((Map.Entry)it.next()).getValue();
            record.ticks -= -1683514065;
            if(0 == -799880753 * record.ticks)
            {
                if(record.remaining * 318898121 <= 1 && !keepEffects)
                {
                    // Removal goes through the iterator, since removing from the HashMap directly
                    // while iterating it would throw ConcurrentModificationException.
                    it.remove();
                    continue;
                }
                record.remaining -= -1439806855;
                record.ticks = 1494930729 * zoomLevel;
            }
        }
        // Category timers follow exactly the same countdown rules as the element timers above.
        Iterator objectIt = objectTimers.entrySet().iterator();
        while(objectIt.hasNext())
        {
            CacheEntry timeRecord = (CacheEntry)((Map.Entry)objectIt.next()).getValue();
            timeRecord.ticks -= -1683514065;
            if(0 == -799880753 * timeRecord.ticks)
            {
                if(318898121 * timeRecord.remaining <= 1 && !keepEffects)
                {
                    objectIt.remove();
                    continue;
                }
                timeRecord.remaining -= -1439806855;
                timeRecord.ticks = zoomLevel * 1494930729;
            }
        }
        // Every hitbox under the mouse is handled, so overlapping elements all get menu entries
        // and events in the same tick.
        if(interactionEnabled && null != HitboxRegistry.hitboxes)
        {
            for(ElementHitbox hitbox = (ElementHitbox)HitboxRegistry.hitboxes.firstNode((byte)-45); null != hitbox; hitbox = (ElementHitbox)HitboxRegistry.hitboxes.takeForwardCursor((byte)37))
            {
                SceneActor definition = elementDefinitions.get(hitbox.element.elementId * -449099543, -1120652379);
                if(hitbox.contains(mouseX, mouseY, 1137106344))
                {
                    if(null != definition.actions)
                    {
                        // Actions are queued from index 4 down to 0 with opcodes 1012 down to
                        // 1008, and sendEntityAction maps those opcodes back to option5 through
                        // option1.
                        if(null != definition.actions[4])
                            SceneActor.queueMenuEntry(definition.actions[4], definition.name, -1, 1012, -1, hitbox.element.elementId * -449099543, -1547900631 * definition.ambient, 0, true,
                                    false, hitbox.element.elementId * -449099543, false, -858880428);
                        if(definition.actions[3] != null)
                            SceneActor.queueMenuEntry(definition.actions[3], definition.name, -1, 1011, -1, -449099543 * hitbox.element.elementId, -1547900631 * definition.ambient, 0, true,
                                    false, -449099543 * hitbox.element.elementId, false, -858880428);
                        if(null != definition.actions[2])
                            SceneActor.queueMenuEntry(definition.actions[2], definition.name, -1, 1010, -1, hitbox.element.elementId * -449099543, definition.ambient * -1547900631, 0, true,
                                    false, hitbox.element.elementId * -449099543, false, -858880428);
                        if(null != definition.actions[1])
                            SceneActor.queueMenuEntry(definition.actions[1], definition.name, -1, 1009, -1, -449099543 * hitbox.element.elementId, -1547900631 * definition.ambient, 0, true,
                                    false, -449099543 * hitbox.element.elementId, false, -858880428);
                        if(null != definition.actions[0])
                            SceneActor.queueMenuEntry(definition.actions[0], definition.name, -1, 1008, -1, -449099543 * hitbox.element.elementId, -1547900631 * definition.ambient, 0, true,
                                    false, -449099543 * hitbox.element.elementId, false, -858880428);
                    }
                    // mouseEnter fires only on the tick the element becomes hovered. The following
                    // check is then always true, so mouseOver fires on that tick too and on every
                    // tick the mouse stays inside.
                    if(!hitbox.element.hovered)
                    {
                        hitbox.element.hovered = true;
                        MapEventDispatcher.fire(ModelRef.mouseEnter, hitbox.element.elementId * -449099543, -1547900631 * definition.ambient, 561722385);
                    }
                    if(hitbox.element.hovered)
                        MapEventDispatcher.fire(ModelRef.mouseOver, -449099543 * hitbox.element.elementId, definition.ambient * -1547900631, 561722385);
                } else if(hitbox.element.hovered)
                {
                    // Leaving the hitbox clears hovered and fires mouseExit once.
                    hitbox.element.hovered = false;
                    MapEventDispatcher.fire(ModelRef.mouseExit, -449099543 * hitbox.element.elementId, -1547900631 * definition.ambient, 561722385);
                }
            }
        }
    }

    /**
     * Same as drawEntityMarkers: clears the hitboxes first, then places a marker for each valid
     * element TextUtil3 reports visible, unless markers are hidden.
     */
    static void drawEntityMarkersB(RenderContext3 ctx, LinkList entities, int startX, int startY)
    {
        HitboxRegistry.hitboxes.clearNodes((short)4894);
        if(markersHidden)
            return;
        for(MapElement marker = (MapElement)entities.firstNode((byte)-29); null != marker; marker = (MapElement)entities.takeForwardCursor((byte)31))
        {
            SceneActor definition = elementDefinitions.get(marker.elementId * -449099543, 1062583853);
            if(DurationFieldCodec.isValidTarget(definition, 34924707) && TextUtil3.isMarkerVisible(ctx, marker, definition, startX, startY, -1087876512))
                ItemCountProvider.placeMapMarker(ctx, marker, definition, 1425764126);
        }
    }

    /**
     * Turns a menu opcode from runScripts back into the matching option event for the element and
     * category; opcodes outside 1008..1012 are ignored.
     */
    static void sendEntityAction(int opcode, int elementId, int categoryId)
    {
        if(1008 == opcode)
            MapEventDispatcher.fire(ModelRef.option1, elementId, categoryId, 561722385);
        else if(opcode == 1009)
            MapEventDispatcher.fire(ModelRef.option2, elementId, categoryId, 561722385);
        else if(opcode == 1010)
            MapEventDispatcher.fire(ModelRef.option3, elementId, categoryId, 561722385);
        else if(opcode == 1011)
            MapEventDispatcher.fire(ModelRef.option4, elementId, categoryId, 561722385);
        else if(1012 == opcode)
            MapEventDispatcher.fire(ModelRef.option5, elementId, categoryId, 561722385);
    }

    // loads the current map in stages; loadState holds the stage or the percentage shown
    static final void load(RenderContext3 ctx, RenderTarget2 settings)
    {
        // Does nothing once finished or without a current map. Every stage ends with return, so
        // one call performs at most the archive check plus one stage; callers keep calling until
        // loadState reaches 100.
        if(100 != loadState * 1798940605 && null != currentMap)
        {
            MonotonicClock.currentTimeChecked(-270635168);
            MonotonicClock.currentTimeChecked(-270635168);
            if(1798940605 * loadState < 10)
            {
                // Queries every font group in both stores; the return values are discarded.
                for(int size = 0; size < fontRenderers.length; size++)
                {
                    for(int zoom = 0; zoom < fontRenderers[size].length; zoom++)
                    {
                        DrawableFactory.sourceHolder.isFileCached(EntityResolver.fontGroupIds[size][zoom], -1583346640);
                        ModelCache2.sharedStore.isFileCached(EntityResolver.fontGroupIds[size][zoom], -1625921479);
                    }
                }
                if(!GlobalState.mapArchive.isNamedFileReady(currentMap.title, 1323655887))
                {
                    // Until the area's archive file is ready, loadState carries the download
                    // percentage divided by ten, which keeps it under the stage-10 threshold: 57
                    // percent gives 5.
                    loadState = GlobalState.mapArchive.getNamedFileProgress(currentMap.title, -1845180380) / 10 * -355382379;
                    return;
                }
                // No return follows, so the stage-10 block below runs in the same call once the
                // archive is ready.
                loadState = 741143506;
            }
            if(1798940605 * loadState == 10)
            {
                // Rounds the origin down to a multiple of 64 with the shift pair, which also
                // floors negative values: minX 3205 gives 3200. A maxX of 3390 rounds to 3328, so
                // mapWidth is 3328-3200+64 = 192.
                originX = currentMap.minX * -160048681 >> 6 << 6;
                originY = currentMap.minY * -1551790631 >> 6 << 6;
                mapWidth = 64 + ((1501329347 * currentMap.maxX >> 6 << 6) - originX);
                mapHeight = 64 + ((currentMap.maxY * 1643217347 >> 6 << 6) - originY);
                int[] position = new int[3];
                int playerX = -1;
                int playerY = -1;
                // The player's tile is the transform position shifted right by 9 plus the scene's
                // tile origin. projectWorld converts it into map coordinates in position[1] and
                // position[2] and reports whether it could.
                Bounds coordinates = GameState.defaultInstance.getTransform().position;
                PlayerPosition origin = client.scene.getPosition((byte)38);
                if(currentMap.projectWorld(GameState.defaultInstance.plane, ((int)coordinates.x >> 9) + -597167579 * origin.tileX, ((int)coordinates.z >> 9) + origin.tileY * -375378989, position,
                        (byte)-29))
                {
                    playerX = position[1] - originX;
                    playerY = position[2] - originY;
                }
                // Picks the start position in priority order: near the player when the player is
                // inside the map and no target is forced, then the deferred target, then the map's
                // default position. (int)(random*10)-5 adds a jitter of -5 to 4 on each axis.
                if(!hasDeferredTarget && playerX >= 0 && playerX < mapWidth && playerY >= 0 && playerY < mapHeight)
                {
                    int startX = playerX + ((int)(Math.random() * 10.0) - 5);
                    int startY = playerY + ((int)(Math.random() * 10.0) - 5);
                    Bzip2Decoder.instanceCounter = startX * -736916321;
                    ScriptContext.counter = startY * -1962660503;
                } else if(869844983 * deferredTargetX != -1 && -1 != 1847303509 * deferredTargetY)
                {
                    currentMap.projectLocal(869844983 * deferredTargetX, 1847303509 * deferredTargetY, position, 1623564917);
                    if(position != null)
                    {
                        Bzip2Decoder.instanceCounter = (position[1] - originX) * -736916321;
                        ScriptContext.counter = -1962660503 * (position[2] - originY);
                    }
                    // The deferred target is used up once consumed, so later loads fall back to
                    // the player or the default position.
                    deferredTargetY = 565741571;
                    deferredTargetX = 1749407289;
                    hasDeferredTarget = false;
                } else
                {
                    // The default position packs x above y in 14 bits each: a value of (3200 <<
                    // 14) | 3100 gives x 3200 and y 3100.
                    currentMap.projectLocal(1330569449 * currentMap.defaultPosition >> 14 & 0x3fff, currentMap.defaultPosition * 1330569449 & 0x3fff, position, 1333427288);
                    Bzip2Decoder.instanceCounter = -736916321 * (position[1] - originX);
                    ScriptContext.counter = (position[2] - originY) * -1962660503;
                }
                // Maps the area's default zoom percentage to a zoom factor, with 8.0 for any
                // unknown value. Setting both current and target means the map opens without a
                // zoom glide.
                if(25 == -717240727 * currentMap.defaultZoom)
                {
                    currentZoom = 2.0F;
                    targetZoom = 2.0F;
                } else if(currentMap.defaultZoom * -717240727 == 37)
                {
                    currentZoom = 3.0F;
                    targetZoom = 3.0F;
                } else if(50 == currentMap.defaultZoom * -717240727)
                {
                    currentZoom = 4.0F;
                    targetZoom = 4.0F;
                } else if(75 == currentMap.defaultZoom * -717240727)
                {
                    currentZoom = 6.0F;
                    targetZoom = 6.0F;
                } else if(100 == -717240727 * currentMap.defaultZoom)
                {
                    currentZoom = 8.0F;
                    targetZoom = 8.0F;
                } else if(-717240727 * currentMap.defaultZoom == 200)
                {
                    currentZoom = 16.0F;
                    targetZoom = 16.0F;
                } else
                {
                    currentZoom = 8.0F;
                    targetZoom = 8.0F;
                }
                zoomShift = (int)targetZoom >> 1;
                zoomScale = FixedMath.fromShift(zoomShift, (byte)71);
                ModelCache3.clampScrollState(-843825660);
                initRegions();
                HitboxRegistry.hitboxes = new LinkList();
                // Both colour offsets take a random step of -2 to 2 per load and are clamped.
                // applyLighting gets hue >> 2 << 10 and lightness >> 1: hue 7 gives 1024, hue -8
                // gives -2048 and lightness -16 gives -8.
                hueOffset += (int)(Math.random() * 5.0) - 2;
                if(hueOffset < -8)
                    hueOffset = -8;
                if(hueOffset > 8)
                    hueOffset = 8;
                GlobalState.lightnessOffset += (int)(Math.random() * 5.0) - 2;
                if(GlobalState.lightnessOffset < -16)
                    GlobalState.lightnessOffset = -16;
                if(GlobalState.lightnessOffset > 16)
                    GlobalState.lightnessOffset = 16;
                applyLighting(settings, hueOffset >> 2 << 10, GlobalState.lightnessOffset >> 1);
                // Caches grow to their open-map sizes here; unloadMap shrinks them back.
                elementDefinitions.setCapacity(1024, 256, -240170342);
                imageCache.setCapacity(256, 256, (byte)-64);
                GlobalState.textureCache.setCapacity(4096, (byte)-98);
                Registries.shared.resetCache(256, (byte)-31);
                loadState = 1482287012;
                return;
            }
            if(1798940605 * loadState == 20)
            {
                // After updateCurrentMap, buildRegions is called once per load call until it
                // returns true. Otherwise it runs once, with stream polling before and after, and
                // the stage advances regardless of its result.
                if(mapChanged)
                {
                    if(buildRegions(ctx, hueOffset, GlobalState.lightnessOffset, mapChanged))
                        loadState = 151893740;
                } else
                {
                    Span.pollStreams(true, -245986428);
                    buildRegions(ctx, hueOffset, GlobalState.lightnessOffset, mapChanged);
                    loadState = 151893740;
                    Span.pollStreams(true, 574017354);
                    StringUtils.clearBuffers(1129496164);
                }
                return;
            }
            if(1798940605 * loadState == 60)
            {
                // The static element group is optional. When it exists but is not yet ready, the
                // stage returns and retries on the next call; without it, an empty SceneObjects is
                // used.
                if(GlobalState.mapArchive.hasGroupName(currentMap.title + "_staticelements", (byte)2))
                {
                    if(!GlobalState.mapArchive.isNamedFileReady(currentMap.title + "_staticelements", -1400508913))
                        return;
                    staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, currentMap.title + "_staticelements", client.textureProvider, (byte)-102);
                } else
                {
                    staticElements = new SceneObjects(0);
                }
                // Static elements are placed only after staticElements is set, whichever way it
                // was obtained.
                placeStaticElements();
                loadState = 893037246;
                Span.pollStreams(true, -1394254550);
                StringUtils.clearBuffers(1463306953);
                return;
            }
            // Fetches each font slot that lacks its renderer or its metrics. If either is still
            // null the method returns and resumes at that slot next call, and each slot completed
            // adjusts loadState by a fixed step. After all 15 slots loadState is set to its final
            // value and a garbage collection is requested.
            if(loadState * 1798940605 >= 70)
            {
                for(int size = 0; size < 3; size++)
                {
                    for(int zoom = 0; zoom < 5; zoom++)
                    {
                        if(null == fontRenderers[size][zoom] || fontMetrics[size][zoom] == null)
                        {
                            fontRenderers[size][zoom] = (FontRenderer)Assets.contentLoader.getValue(client.fontArchive, EntityResolver.fontGroupIds[size][zoom], true, true, (byte)0);
                            fontMetrics[size][zoom] = Benchmark.loadSprite(ModelCache2.sharedStore, EntityResolver.fontGroupIds[size][zoom], 469890020);
                            if(null == fontRenderers[size][zoom] || fontMetrics[size][zoom] == null)
                                return;
                            loadState -= 710764758;
                        }
                    }
                }
                loadState = -1178499532;
                System.gc();
            }
            return;
        }
    }

    /**
     * Selects an area by id and records where load should centre; reloadMap passes -1, -1 to mean
     * no target. mapChanged is cleared so load's region stage uses the single-call path, and
     * onMapChanged fires only if selectMap actually changed the map object.
     */
    public static void setCurrentMap(int mapId, int x, int y, boolean force)
    {
        LayoutData previous = GlobalState.currentMap;
        selectMap(mapId);
        mapChanged = false;
        if(previous != GlobalState.currentMap)
            WorldMapEvents.onMapChanged((byte)17);
        deferredTargetX = x * -1749407289;
        deferredTargetY = y * -565741571;
        GlobalState.hasDeferredTarget = force;
    }

    /**
     * Same as drawEdgeMarker: draws the icon clamped to the view edges and rotated towards the
     * true position, draws the optional label, and registers a hitbox when the element has modelA
     * or a label.
     */
    static void drawEdgeMarkerB(RenderContext3 ctx, MapElement element, SceneActor definition)
    {
        Sprite sprite = definition.getModelCached(ctx, 23008596);
        if(null == sprite)
            return;
        int size = sprite.getWidth();
        if(sprite.getHeight() > size)
            size = sprite.getHeight();
        int margin = 10;
        int iconX = element.screenX * -232734065;
        int iconY = -392695287 * element.screenY;
        int labelWidth = 0;
        int labelHeight = 0;
        if(definition.label != null)
        {
            labelHeight = CameraAngle.activeMetrics.getTextHeight(definition.label, BitmapFont.cursor * 808956333, 0, null, -1131029315);
            labelWidth = CameraAngle.activeMetrics.getTextWidth(definition.label, 808956333 * BitmapFont.cursor, null, 1115288587);
        }
        int labelX = -232734065 * element.screenX + size / 2;
        int labelY = element.screenY * -392695287;
        if(iconX < viewLeft + size)
        {
            iconX = viewLeft;
            labelX = margin + (size / 2 + viewLeft) + labelWidth / 2 + 5;
        } else if(iconX > viewRight - size)
        {
            iconX = viewRight - size;
            labelX = viewRight - size / 2 - margin - labelWidth / 2 - 5;
        }
        if(iconY < viewTop + size)
        {
            iconY = viewTop;
            labelY = size / 2 + (viewTop + margin);
        } else if(iconY > viewBottom - size)
        {
            iconY = viewBottom - size;
            labelY = viewBottom - size / 2 - margin - labelHeight;
        }
        sprite.drawRotated(size / 2.0F + iconX, iconY + size / 2.0F, 4096,
                (int)(Math.atan2(iconX - -232734065 * element.screenX, iconY - element.screenY * -392695287) / 3.141592653589793 * 32767.0)
                & 0xffff);
        int labelLeft = -2;
        int labelTop = -2;
        int labelRight = -2;
        int labelBottom = -2;
        if(null != definition.label)
        {
            labelLeft = labelX - labelWidth / 2 - 5;
            labelTop = labelY;
            labelRight = labelLeft + labelWidth + 10;
            labelBottom = labelHeight + labelTop + 3;
            if(1482374175 * definition.backgroundColour != 0)
                ctx.fillRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, definition.backgroundColour * 1482374175, -128093281);
            if(0 != definition.borderColour * -996212563)
                ctx.drawRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, -996212563 * definition.borderColour, 1370140680);
            SocketEndpoint.sharedHandle.drawText(definition.label, labelX, labelY, labelWidth, labelHeight, 0xff000000 | definition.scaleX * 2058760415, -1280152051 * MapRegionRenderer2.settings.speed, 1, 0, 0, null, null,
                    null, 0, 0, -435401902);
        }
        if(definition.modelA * 778646289 != -1 || null != definition.label)
        {
            ElementHitbox hitbox = new ElementHitbox(element);
            hitbox.iconLeft = 1098222255 * (iconX - size / 2);
            hitbox.iconRight = (iconX + size / 2) * -139473937;
            hitbox.iconTop = (iconY - size) * -2047724897;
            hitbox.iconBottom = iconY * -1856088135;
            hitbox.labelLeft = -1571537661 * labelLeft;
            hitbox.labelRight = labelRight * 513948203;
            hitbox.labelTop = 980185233 * labelTop;
            hitbox.labelBottom = labelBottom * 1006462909;
            HitboxRegistry.hitboxes.appendNode(hitbox, -813887489);
        }
    }

    /**
     * Same as setCurrentMap: selects the area, clears mapChanged, fires onMapChanged on a real
     * change and records the deferred target and force flag.
     */
    public static void setCurrentMapB(int mapId, int x, int y, boolean force)
    {
        LayoutData previous = GlobalState.currentMap;
        selectMap(mapId);
        mapChanged = false;
        if(previous != GlobalState.currentMap)
            WorldMapEvents.onMapChanged((byte)45);
        deferredTargetX = x * -1749407289;
        deferredTargetY = y * -565741571;
        GlobalState.hasDeferredTarget = force;
    }

    /**
     * While true, runScripts keeps restarting expired flash timers, so they persist until
     * clearFlashes or until this is set false again.
     */
    public static void setKeepEffects(boolean keep)
    {
        GlobalState.keepEffects = keep;
    }

    public static void refreshInterface()
    {
        WorldMapInterface.refresh(true, -1598549400);
    }

    /**
     * Sets fadeValue, the pulse count new flashes start with; values below 1 fall back to
     * defaultFadeValue.
     */
    public static void setZoomLevel(int i)
    {
        if(i < 1)
            fadeValue = 949638369 * defaultFadeValue;
        else
            fadeValue = i * 394397085;
    }

    /**
     * Returns the selected area, or null when none is selected.
     */
    public static LayoutData getCurrentMapB()
    {
        return currentMap;
    }

    /**
     * Same as setCurrentMap: selects the area, clears mapChanged, fires onMapChanged on a real
     * change and records the deferred target.
     */
    public static void setCurrentMapC(int mapId, int x, int y, boolean force)
    {
        LayoutData previous = GlobalState.currentMap;
        selectMap(mapId);
        mapChanged = false;
        if(previous != GlobalState.currentMap)
            WorldMapEvents.onMapChanged((byte)17);
        deferredTargetX = x * -1749407289;
        deferredTargetY = y * -565741571;
        GlobalState.hasDeferredTarget = force;
    }

    /**
     * Returns the selected area, or null when none is selected.
     */
    public static LayoutData getCurrentMapC()
    {
        return currentMap;
    }

    /**
     * Same as setCurrentMap: selects the area, clears mapChanged, fires onMapChanged on a real
     * change and records the deferred target.
     */
    public static void setCurrentMapD(int mapId, int x, int y, boolean force)
    {
        LayoutData previous = GlobalState.currentMap;
        selectMap(mapId);
        mapChanged = false;
        if(previous != GlobalState.currentMap)
            WorldMapEvents.onMapChanged((byte)3);
        deferredTargetX = x * -1749407289;
        deferredTargetY = y * -565741571;
        GlobalState.hasDeferredTarget = force;
    }

    /**
     * Follows the player into another area: the area holding the player's tile, or else the one
     * whose id is in settings.delay. Nothing happens unless the area differs from the last one
     * seen or force is set.
     */
    static void updateCurrentMap(boolean force)
    {
        PlayerPosition tile = GameState.defaultInstance.getTileCoords((byte)-1);
        LayoutData area = findMapAt(tile.tileX * -597167579, tile.tileY * -375378989);
        if(null == area)
            area = getMapById(783547687 * MapRegionRenderer2.settings.delay);
        if(MapSelection.lastMap != area || force)
        {
            // lastMap is updated before changeMap, so a change that fails is not retried on later
            // calls unless force is set.
            MapSelection.lastMap = area;
            if(changeMap(area))
            {
                // mapChanged makes load's region stage build incrementally across calls instead of
                // in a single blocking call.
                mapChanged = true;
                WorldMapEvents.onMapChanged((byte)31);
            }
        }
    }

    /**
     * Same as updateCurrentMap: picks the player's area or the fallback, and changes map only when
     * the area is new or force is set.
     */
    static void updateCurrentMapB(boolean force)
    {
        PlayerPosition tile = GameState.defaultInstance.getTileCoords((byte)-1);
        LayoutData area = findMapAt(tile.tileX * -597167579, tile.tileY * -375378989);
        if(null == area)
            area = getMapById(783547687 * MapRegionRenderer2.settings.delay);
        if(MapSelection.lastMap != area || force)
        {
            MapSelection.lastMap = area;
            if(changeMap(area))
            {
                mapChanged = true;
                WorldMapEvents.onMapChanged((byte)-75);
            }
        }
    }

    /**
     * Sets the zoom that runScripts glides towards; only 25, 37, 50, 75, 100 and 200 change it,
     * and any other percentage leaves targetZoom as it was.
     */
    public static void setZoomPercent(int percent)
    {
        if(percent == 25)
            targetZoom = 2.0F;
        else if(percent == 37)
            targetZoom = 3.0F;
        else if(percent == 50)
            targetZoom = 4.0F;
        else if(percent == 75)
            targetZoom = 6.0F;
        else if(percent == 100)
            targetZoom = 8.0F;
        else if(percent == 200)
            targetZoom = 16.0F;
        scrollTargetY = -1885031899;
        scrollTargetY = -1885031899;
    }

    /**
     * Moves the camera x straight to a map-local value without subtracting the origin, unlike
     * setCameraAt. It also cancels any glide and then clamps the scroll state.
     */
    static void setCameraX(int x)
    {
        Bzip2Decoder.instanceCounter = -736916321 * x;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(342015798);
    }

    /**
     * Same as setCameraX: sets camera x in map-local tiles, cancels the glide and clamps.
     */
    static void setCameraXB(int x)
    {
        Bzip2Decoder.instanceCounter = -736916321 * x;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(-2011416467);
    }

    /**
     * Same as setCameraX: sets camera x in map-local tiles, cancels the glide and clamps.
     */
    static void setCameraXC(int x)
    {
        Bzip2Decoder.instanceCounter = -736916321 * x;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(1689752155);
    }

    /**
     * Same as setCameraX: sets camera x in map-local tiles, cancels the glide and clamps.
     */
    static void setCameraXD(int x)
    {
        Bzip2Decoder.instanceCounter = -736916321 * x;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(-118325026);
    }

    /**
     * Moves the camera y straight to a map-local value, then clamps the scroll state.
     */
    static void setCameraY(int y)
    {
        ScriptContext.counter = y * -1962660503;
        scrollTargetY = -1885031899;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(245439670);
    }

    /**
     * Same as setCameraY: sets camera y in map-local tiles and clamps.
     */
    static void setCameraYAlt(int y)
    {
        ScriptContext.counter = y * -1962660503;
        scrollTargetY = -1885031899;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(1186327208);
    }

    /**
     * Same mapping as setZoomPercent; unlisted percentages leave targetZoom unchanged.
     */
    public static void setZoomPercentB(int percent)
    {
        if(percent == 25)
            targetZoom = 2.0F;
        else if(percent == 37)
            targetZoom = 3.0F;
        else if(percent == 50)
            targetZoom = 4.0F;
        else if(percent == 75)
            targetZoom = 6.0F;
        else if(percent == 100)
            targetZoom = 8.0F;
        else if(percent == 200)
            targetZoom = 16.0F;
        scrollTargetY = -1885031899;
        scrollTargetY = -1885031899;
    }

    /**
     * Same as setScrollTarget: subtracts the origin and stores the glide target.
     */
    public static void setScrollTargetC(int x, int y)
    {
        scrollTargetX = -639303165 * (x - originX);
        scrollTargetY = 1885031899 * (y - originY);
    }

    /**
     * Same mapping as setZoomPercent; unlisted percentages leave targetZoom unchanged.
     */
    public static void setZoomPercentC(int percent)
    {
        if(percent == 25)
            targetZoom = 2.0F;
        else if(percent == 37)
            targetZoom = 3.0F;
        else if(percent == 50)
            targetZoom = 4.0F;
        else if(percent == 75)
            targetZoom = 6.0F;
        else if(percent == 100)
            targetZoom = 8.0F;
        else if(percent == 200)
            targetZoom = 16.0F;
        scrollTargetY = -1885031899;
        scrollTargetY = -1885031899;
    }

    /**
     * Turns a point in the overview, relative to its top-left corner, into a camera position using
     * the letterbox maths of drawOverview. With a 200 by 200 container and a 640 by 320 map the
     * image is 200 by 100, offset 50 down. Pointer (100, 75) then gives x = 100*640/200 = 320 and
     * y = 320 - 320*25/100 = 240, with y flipped. The glide is cancelled and the result clamped.
     */
    static void setCameraFromScreen(int pointerX, int pointerY, int containerWidth, int containerHeight)
    {
        float heightRatio = (float)mapHeight / mapWidth;
        int containerWidthNew = containerWidth;
        int containerHeightNew = containerHeight;
        if(heightRatio < 1.0F)
            containerHeightNew = (int)(containerWidth * heightRatio);
        else
            containerWidthNew = (int)(containerHeight / heightRatio);
        int leftTopCornerX = pointerX - (containerWidth - containerWidthNew) / 2;
        int leftTopCornerY = pointerY - (containerHeight - containerHeightNew) / 2;
        Bzip2Decoder.instanceCounter = -736916321 * (leftTopCornerX * mapWidth / containerWidthNew);
        ScriptContext.counter = (mapHeight - mapHeight * leftTopCornerY / containerHeightNew) * -1962660503;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(201570690);
    }

    /**
     * Same as setCameraFromScreen: maps an overview point through the letterbox to a camera
     * position, cancels the glide and clamps.
     */
    static void setCameraFromScreenAlt(int pointerX, int pointerY, int containerWidth, int containerHeight)
    {
        float heightRatio = (float)mapHeight / mapWidth;
        int containerWidthNew = containerWidth;
        int containerHeightNew = containerHeight;
        if(heightRatio < 1.0F)
            containerHeightNew = (int)(containerWidth * heightRatio);
        else
            containerWidthNew = (int)(containerHeight / heightRatio);
        int leftTopCornerX = pointerX - (containerWidth - containerWidthNew) / 2;
        int leftTopCornerY = pointerY - (containerHeight - containerHeightNew) / 2;
        Bzip2Decoder.instanceCounter = -736916321 * (leftTopCornerX * mapWidth / containerWidthNew);
        ScriptContext.counter = (mapHeight - mapHeight * leftTopCornerY / containerHeightNew) * -1962660503;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(-971099584);
    }

    /**
     * Moves the camera to world coordinates by subtracting the origin, cancels any glide and
     * clamps.
     */
    public static void setCameraAt(int x, int y)
    {
        Bzip2Decoder.instanceCounter = (x - originX) * -736916321;
        ScriptContext.counter = (y - originY) * -1962660503;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        ModelCache3.clampScrollState(1665546848);
    }

    /**
     * Starts or restarts a flash for one element id. An existing timer is reused, so repeated
     * calls restart it, and runScripts counts it down.
     */
    public static void flashElement(int elementId)
    {
        CacheEntry entry = (CacheEntry)entityTimers.get(elementId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = 1494930729 * zoomLevel;
        entityTimers.put(elementId, entry);
    }

    /**
     * Same as flashElement: starts or restarts the element's timer from fadeValue and zoomLevel.
     */
    public static void flashElementB(int elementId)
    {
        CacheEntry entry = (CacheEntry)entityTimers.get(elementId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = 1494930729 * zoomLevel;
        entityTimers.put(elementId, entry);
    }

    /**
     * Same as flashElement: starts or restarts the element's timer from fadeValue and zoomLevel.
     */
    public static void flashElementC(int elementId)
    {
        CacheEntry entry = (CacheEntry)entityTimers.get(elementId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = 1494930729 * zoomLevel;
        entityTimers.put(elementId, entry);
    }

    /**
     * Returns the selected area, or null when none is selected.
     */
    public static LayoutData getCurrentMapD()
    {
        return currentMap;
    }

    /**
     * Same as drawEntityMarkers: clears the hitboxes first, then places a marker for each valid
     * visible element unless markers are hidden.
     */
    static void drawEntityMarkersC(RenderContext3 ctx, LinkList entities, int startX, int startY)
    {
        HitboxRegistry.hitboxes.clearNodes((short)-14941);
        if(markersHidden)
            return;
        for(MapElement marker = (MapElement)entities.firstNode((byte)-33); null != marker; marker = (MapElement)entities.takeForwardCursor((byte)61))
        {
            SceneActor definition = elementDefinitions.get(marker.elementId * -449099543, -769636025);
            if(DurationFieldCodec.isValidTarget(definition, 1723266546) && TextUtil3.isMarkerVisible(ctx, marker, definition, startX, startY, -1087876512))
                ItemCountProvider.placeMapMarker(ctx, marker, definition, 457913909);
        }
    }

    /**
     * Same drawing as drawElementLabel: padded background and border, with the hover colour when
     * hovered and set.
     */
    static void drawElementLabelC(RenderContext3 ctx, MapElement element, SceneActor definition, int x, int y, int height, int width)
    {
        int left = x - 5;
        int top = y + 2;
        if(0 != definition.backgroundColour * 1482374175)
            ctx.fillRect(left, top, 10 + width, y + height - top + 1, definition.backgroundColour * 1482374175, -128093281);
        if(0 != -996212563 * definition.borderColour)
            ctx.drawRect(left, top, width + 10, height + y - top + 1, definition.borderColour * -996212563, 1370140680);
        int colour = definition.scaleX * 2058760415;
        if(element.hovered && definition.hoverColour * -173349885 != -1)
            colour = definition.hoverColour * -173349885;
        SocketEndpoint.sharedHandle.drawText(definition.label, x, y, width, height, 0xff000000 | colour, MapRegionRenderer2.settings.speed * -1280152051, 1, 0, 0, null, null, null, 0, 0, 1079952242);
    }

    /**
     * Same as setZoomLevel: sets fadeValue, falling back to the default below 1.
     */
    public static void setZoomLevelB(int i)
    {
        if(i < 1)
            fadeValue = 949638369 * defaultFadeValue;
        else
            fadeValue = i * 394397085;
    }

    /**
     * Same as setZoomLevel: sets fadeValue, falling back to the default below 1.
     */
    public static void setZoomLevelC(int i)
    {
        if(i < 1)
            fadeValue = 949638369 * defaultFadeValue;
        else
            fadeValue = i * 394397085;
    }

    /**
     * Same clamping as clampCameraLimits, resetting the scroll target whenever a bound applies.
     */
    static void clampCameraLimitsC()
    {
        if(-7434401 * Bzip2Decoder.instanceCounter < 0)
        {
            Bzip2Decoder.instanceCounter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(Bzip2Decoder.instanceCounter * -7434401 > mapWidth)
        {
            Bzip2Decoder.instanceCounter = mapWidth * -736916321;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(ScriptContext.counter * -1778437415 < 0)
        {
            ScriptContext.counter = 0;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
        if(-1778437415 * ScriptContext.counter > mapHeight)
        {
            ScriptContext.counter = -1962660503 * mapHeight;
            scrollTargetX = 639303165;
            scrollTargetY = -1885031899;
        }
    }

    public static void refreshInterfaceB()
    {
        WorldMapInterface.refresh(true, -2003668312);
    }

    /**
     * Same as flashCategory: starts or restarts the category's timer.
     */
    public static void flashCategoryB(int categoryId)
    {
        CacheEntry entry = (CacheEntry)objectTimers.get(categoryId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = zoomLevel * 1494930729;
        objectTimers.put(categoryId, entry);
    }

    /**
     * Same as setKeepEffects.
     */
    public static void setKeepEffectsB(boolean keep)
    {
        GlobalState.keepEffects = keep;
    }

    /**
     * Same staged loading as load: archive progress, layout and start position, regions, static
     * elements, then fonts, at most one stage per call.
     */
    static final void loadB(RenderContext3 ctx, RenderTarget2 settings)
    {
        if(100 != loadState * 1798940605 && null != currentMap)
        {
            MonotonicClock.currentTimeChecked(-270635168);
            MonotonicClock.currentTimeChecked(-270635168);
            if(1798940605 * loadState < 10)
            {
                for(int size = 0; size < fontRenderers.length; size++)
                {
                    for(int zoom = 0; zoom < fontRenderers[size].length; zoom++)
                    {
                        DrawableFactory.sourceHolder.isFileCached(EntityResolver.fontGroupIds[size][zoom], -2038239799);
                        ModelCache2.sharedStore.isFileCached(EntityResolver.fontGroupIds[size][zoom], -1820920866);
                    }
                }
                if(!GlobalState.mapArchive.isNamedFileReady(currentMap.title, -898761333))
                {
                    loadState = GlobalState.mapArchive.getNamedFileProgress(currentMap.title, -1845180380) / 10 * -355382379;
                    return;
                }
                loadState = 741143506;
            }
            if(1798940605 * loadState == 10)
            {
                originX = currentMap.minX * -160048681 >> 6 << 6;
                originY = currentMap.minY * -1551790631 >> 6 << 6;
                mapWidth = 64 + ((1501329347 * currentMap.maxX >> 6 << 6) - originX);
                mapHeight = 64 + ((currentMap.maxY * 1643217347 >> 6 << 6) - originY);
                int[] position = new int[3];
                int playerX = -1;
                int playerY = -1;
                Bounds coordinates = GameState.defaultInstance.getTransform().position;
                PlayerPosition origin = client.scene.getPosition((byte)95);
                if(currentMap.projectWorld(GameState.defaultInstance.plane, ((int)coordinates.x >> 9) + -597167579 * origin.tileX, ((int)coordinates.z >> 9) + origin.tileY * -375378989, position,
                        (byte)-21))
                {
                    playerX = position[1] - originX;
                    playerY = position[2] - originY;
                }
                if(!hasDeferredTarget && playerX >= 0 && playerX < mapWidth && playerY >= 0 && playerY < mapHeight)
                {
                    int startX = playerX + ((int)(Math.random() * 10.0) - 5);
                    int startY = playerY + ((int)(Math.random() * 10.0) - 5);
                    Bzip2Decoder.instanceCounter = startX * -736916321;
                    ScriptContext.counter = startY * -1962660503;
                } else if(869844983 * deferredTargetX != -1 && -1 != 1847303509 * deferredTargetY)
                {
                    currentMap.projectLocal(869844983 * deferredTargetX, 1847303509 * deferredTargetY, position, 1848833119);
                    if(position != null)
                    {
                        Bzip2Decoder.instanceCounter = (position[1] - originX) * -736916321;
                        ScriptContext.counter = -1962660503 * (position[2] - originY);
                    }
                    deferredTargetY = 565741571;
                    deferredTargetX = 1749407289;
                    hasDeferredTarget = false;
                } else
                {
                    currentMap.projectLocal(1330569449 * currentMap.defaultPosition >> 14 & 0x3fff, currentMap.defaultPosition * 1330569449 & 0x3fff, position, 727678962);
                    Bzip2Decoder.instanceCounter = -736916321 * (position[1] - originX);
                    ScriptContext.counter = (position[2] - originY) * -1962660503;
                }
                if(25 == -717240727 * currentMap.defaultZoom)
                {
                    currentZoom = 2.0F;
                    targetZoom = 2.0F;
                } else if(currentMap.defaultZoom * -717240727 == 37)
                {
                    currentZoom = 3.0F;
                    targetZoom = 3.0F;
                } else if(50 == currentMap.defaultZoom * -717240727)
                {
                    currentZoom = 4.0F;
                    targetZoom = 4.0F;
                } else if(75 == currentMap.defaultZoom * -717240727)
                {
                    currentZoom = 6.0F;
                    targetZoom = 6.0F;
                } else if(100 == -717240727 * currentMap.defaultZoom)
                {
                    currentZoom = 8.0F;
                    targetZoom = 8.0F;
                } else if(-717240727 * currentMap.defaultZoom == 200)
                {
                    currentZoom = 16.0F;
                    targetZoom = 16.0F;
                } else
                {
                    currentZoom = 8.0F;
                    targetZoom = 8.0F;
                }
                zoomShift = (int)targetZoom >> 1;
                zoomScale = FixedMath.fromShift(zoomShift, (byte)33);
                ModelCache3.clampScrollState(578731194);
                initRegions();
                HitboxRegistry.hitboxes = new LinkList();
                hueOffset += (int)(Math.random() * 5.0) - 2;
                if(hueOffset < -8)
                    hueOffset = -8;
                if(hueOffset > 8)
                    hueOffset = 8;
                GlobalState.lightnessOffset += (int)(Math.random() * 5.0) - 2;
                if(GlobalState.lightnessOffset < -16)
                    GlobalState.lightnessOffset = -16;
                if(GlobalState.lightnessOffset > 16)
                    GlobalState.lightnessOffset = 16;
                applyLighting(settings, hueOffset >> 2 << 10, GlobalState.lightnessOffset >> 1);
                elementDefinitions.setCapacity(1024, 256, 556014246);
                imageCache.setCapacity(256, 256, (byte)62);
                GlobalState.textureCache.setCapacity(4096, (byte)-61);
                Registries.shared.resetCache(256, (byte)-58);
                loadState = 1482287012;
                return;
            }
            if(1798940605 * loadState == 20)
            {
                if(mapChanged)
                {
                    if(buildRegions(ctx, hueOffset, GlobalState.lightnessOffset, mapChanged))
                        loadState = 151893740;
                } else
                {
                    Span.pollStreams(true, 589907222);
                    buildRegions(ctx, hueOffset, GlobalState.lightnessOffset, mapChanged);
                    loadState = 151893740;
                    Span.pollStreams(true, -1105966771);
                    StringUtils.clearBuffers(646983679);
                }
                return;
            }
            if(1798940605 * loadState == 60)
            {
                if(GlobalState.mapArchive.hasGroupName(currentMap.title + "_staticelements", (byte)-95))
                {
                    if(!GlobalState.mapArchive.isNamedFileReady(currentMap.title + "_staticelements", -1187857063))
                        return;
                    staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, currentMap.title + "_staticelements", client.textureProvider, (byte)0);
                } else
                {
                    staticElements = new SceneObjects(0);
                }
                placeStaticElements();
                loadState = 893037246;
                Span.pollStreams(true, 1778402115);
                StringUtils.clearBuffers(1975390485);
                return;
            }
            if(loadState * 1798940605 >= 70)
            {
                for(int size = 0; size < 3; size++)
                {
                    for(int zoom = 0; zoom < 5; zoom++)
                    {
                        if(null == fontRenderers[size][zoom] || fontMetrics[size][zoom] == null)
                        {
                            fontRenderers[size][zoom] = (FontRenderer)Assets.contentLoader.getValue(client.fontArchive, EntityResolver.fontGroupIds[size][zoom], true, true, (byte)0);
                            fontMetrics[size][zoom] = Benchmark.loadSprite(ModelCache2.sharedStore, EntityResolver.fontGroupIds[size][zoom], -55918364);
                            if(null == fontRenderers[size][zoom] || fontMetrics[size][zoom] == null)
                                return;
                            loadState -= 710764758;
                        }
                    }
                }
                loadState = -1178499532;
                System.gc();
            }
            return;
        }
    }

    /**
     * Drops every flash at once, including those kept alive by keepEffects.
     */
    public static void clearFlashes()
    {
        entityTimers.clear();
        objectTimers.clear();
    }

    // returns the packed position of the closest element with the id, or -2
    public static int findNearestElement(int elementId, int x, int y)
    {
        // Returns -2 before the map has loaded, the same value as when no element matches.
        if(loadState * 1798940605 < 100)
            return -2;
        int nearest = -2;
        int nearestDistance = Integer.MAX_VALUE;
        int localX = x - originX;
        int localY = y - originY;
        for(MapElement element = (MapElement)mapElements.firstNode((byte)-33); element != null; element = (MapElement)mapElements.takeForwardCursor((byte)70))
        {
            if(elementId == -449099543 * element.elementId)
            {
                int elementX = element.mapX * 309519205;
                int elementY = 799883207 * element.mapY;
                // Packs world x above world y in 14 bits, since + binds tighter than << and |.
                // Local (100, 50) with origin (3200, 3200) gives (3300 << 14) | 3250 = 54,070,450.
                int packed = elementX + originX << 14 | originY + elementY;
                // Compares squared distances, which keeps the same order without a square root.
                int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
                // The first match is always taken, and a later one only if strictly closer, so
                // ties keep the earlier element in list order.
                if(nearest < 0 || distance < nearestDistance)
                {
                    nearest = packed;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Same search as findNearestElement: the packed world position of the closest element with the
     * id, or -2.
     */
    public static int findNearestElementB(int elementId, int x, int y)
    {
        if(loadState * 1798940605 < 100)
            return -2;
        int nearest = -2;
        int nearestDistance = Integer.MAX_VALUE;
        int localX = x - originX;
        int localY = y - originY;
        for(MapElement element = (MapElement)mapElements.firstNode((byte)-84); element != null; element = (MapElement)mapElements.takeForwardCursor((byte)15))
        {
            if(elementId == -449099543 * element.elementId)
            {
                int elementX = element.mapX * 309519205;
                int elementY = 799883207 * element.mapY;
                int packed = elementX + originX << 14 | originY + elementY;
                int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
                if(nearest < 0 || distance < nearestDistance)
                {
                    nearest = packed;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Same search as findNearestElement: the packed world position of the closest element with the
     * id, or -2.
     */
    public static int findNearestElementC(int elementId, int x, int y)
    {
        if(loadState * 1798940605 < 100)
            return -2;
        int nearest = -2;
        int nearestDistance = Integer.MAX_VALUE;
        int localX = x - originX;
        int localY = y - originY;
        for(MapElement element = (MapElement)mapElements.firstNode((byte)-23); element != null; element = (MapElement)mapElements.takeForwardCursor((byte)51))
        {
            if(elementId == -449099543 * element.elementId)
            {
                int elementX = element.mapX * 309519205;
                int elementY = 799883207 * element.mapY;
                int packed = elementX + originX << 14 | originY + elementY;
                int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
                if(nearest < 0 || distance < nearestDistance)
                {
                    nearest = packed;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Rewinds the shared cursor onto mapElements and returns the first interactive element, or
     * null. Callers go on with nextInteractiveElement until it returns null; starting another scan
     * in between resets that cursor.
     */
    public static MapElement firstInteractiveElement()
    {
        if(null != mapElements && entityIterator != null)
        {
            entityIterator.attachListC(mapElements, -498639333);
            MapElement element = (MapElement)entityIterator.first(-707007610);
            if(null == element)
                return null;
            SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, -1378269906);
            if(definition != null && definition.shadowed && definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
                return element;
            // When the first element fails the check, the search carries on from the same cursor
            // position.
            return nextInteractiveElement();
        }
        return null;
    }

    /**
     * Same as firstInteractiveElement: rewinds the shared cursor and returns the first shadowed,
     * visible element.
     */
    public static MapElement firstInteractiveElementB()
    {
        if(null != mapElements && entityIterator != null)
        {
            entityIterator.attachListC(mapElements, 567114788);
            MapElement element = (MapElement)entityIterator.first(-1541238466);
            if(null == element)
                return null;
            SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, -1338053031);
            if(definition != null && definition.shadowed && definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
                return element;
            return nextInteractiveElement();
        }
        return null;
    }

    /**
     * Same mapping as sendEntityAction: opcodes 1008..1012 become option1..option5 events, and
     * others are ignored.
     */
    static void sendEntityActionB(int opcode, int elementId, int categoryId)
    {
        if(1008 == opcode)
            MapEventDispatcher.fire(ModelRef.option1, elementId, categoryId, 561722385);
        else if(opcode == 1009)
            MapEventDispatcher.fire(ModelRef.option2, elementId, categoryId, 561722385);
        else if(opcode == 1010)
            MapEventDispatcher.fire(ModelRef.option3, elementId, categoryId, 561722385);
        else if(opcode == 1011)
            MapEventDispatcher.fire(ModelRef.option4, elementId, categoryId, 561722385);
        else if(1012 == opcode)
            MapEventDispatcher.fire(ModelRef.option5, elementId, categoryId, 561722385);
    }

    /**
     * Same as firstInteractiveElement: rewinds the shared cursor and returns the first shadowed,
     * visible element.
     */
    public static MapElement firstInteractiveElementC()
    {
        if(null != mapElements && entityIterator != null)
        {
            entityIterator.attachListC(mapElements, 465042339);
            MapElement element = (MapElement)entityIterator.first(-1048293160);
            if(null == element)
                return null;
            SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, 1205016039);
            if(definition != null && definition.shadowed && definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
                return element;
            return nextInteractiveElement();
        }
        return null;
    }

    /**
     * Stores the flag for a matching slot id and returns true; an unknown slot changes nothing and
     * returns false. Slots are tested A, B, C, as in getSlotFlag.
     */
    public static boolean setSlotFlag(int slot, boolean enabled)
    {
        if(slot == slotIdA * -1162132405)
            GlobalState.slotAFlag = enabled;
        else if(slot == -1202631567 * slotIdB)
            slotBFlag = enabled;
        else
        {
            if(slotIdC * 1896965605 != slot)
                return false;
            slotCFlag = enabled;
        }
        return true;
    }

    /**
     * Always throws after the superclass constructor runs, so no instance can be created.
     */
    GlobalState() throws Throwable
    {
        super();
        throw new Error();
    }

    /**
     * Same teardown as unloadMap: drops all loaded area data, resets loadState to 0 and shrinks
     * the caches.
     */
    static void unloadMapC()
    {
        HitboxRegistry.hitboxes = null;
        loadState = 0;
        regionProgress = 0;
        RegionCache.data = null;
        resetRegions();
        mapElements.clearNodes((short)-26928);
        staticElements = null;
        mainBuffer.clear(-1931988925);
        overviewBuffer.clear(-1824150557);
        ModeConstants.pendingLoader = null;
        scrollTargetX = 639303165;
        scrollTargetY = -1885031899;
        if(elementDefinitions != null)
        {
            elementDefinitions.clear(-305644385);
            elementDefinitions.setCapacity(128, 64, -2015280315);
        }
        if(imageCache != null)
            imageCache.setCapacity(64, 64, (byte)-45);
        if(textureCache != null)
            textureCache.setCapacity(256, (byte)-28);
        Registries.shared.resetCache(64, (byte)-17);
    }

    /**
     * Draws either a loading bar with its message or, once loaded, the region image around the
     * camera, with an optional fps and memory overlay.
     */
    static void drawMap(RenderContext3 ctx, int x, int y, int width, int height)
    {
        ctx.setClip(x, y, width + x, y + height);
        if(loadState * 1798940605 < 100)
        {
            // loading bar with the progress text below it
            int textOffset = 20;
            int centerX = width / 2 + x;
            // The bar's top sits 38 pixels above centre (18 plus the text offset). The 304 by 34
            // outline has a fill that starts 2 pixels inside it, and the message is drawn 20
            // pixels below the bar's top.
            int barY = height / 2 + y - 18 - textOffset;
            ctx.fillRectRaw(x, y, width, height, -16777216, 0);
            ctx.drawRectRaw(centerX - 152, barY, 304, 34, client.loadingBorderColours[client.colorSchemeIndex * -1343895509].getRGB(), 0);
            ctx.fillRectRaw(centerX - 150, barY + 2, loadState * 1101854519, 30, client.loadingFillColours[-1343895509 * client.colorSchemeIndex].getRGB(), 0);
            ScriptOps7.sharedSource.drawText(CopySource.loadingMessage.get(client.language, 1084480243), centerX, barY + textOffset, client.loadingTextColours[client.colorSchemeIndex * -1343895509].getRGB(), -1,
                    (byte)0);
            return;
        }
        // The view reaches width/currentZoom tiles to each side of the camera: width 512 at zoom 8
        // gives 64 each side, 128 in all. The same extents are written to ViewportLeft,
        // ViewportBottom, InputState and Slot for drawOverview.
        int left = Bzip2Decoder.instanceCounter * -7434401 - (int)(width / currentZoom);
        int bottom = (int)(height / currentZoom) + -1778437415 * ScriptContext.counter;
        int right = -7434401 * Bzip2Decoder.instanceCounter + (int)(width / currentZoom);
        int top = ScriptContext.counter * -1778437415 - (int)(height / currentZoom);
        ViewportLeft.value = (-7434401 * Bzip2Decoder.instanceCounter - (int)(width / currentZoom)) * -1849478149;
        ViewportBottom.value = 952605335 * (ScriptContext.counter * -1778437415 - (int)(height / currentZoom));
        InputState.value = (int)(width * 2 / currentZoom) * -728183331;
        Slot.counter = 1654935305 * (int)(2 * height / currentZoom);
        activeBuffer = mainBuffer;
        setViewBounds(left + originX, originY + bottom, right + originX, originY + top, x, y, width + x, 1 + (y + height));
        // Passes the negations of slotBFlag and slotCFlag, so setting those slot flags turns the
        // matching rendering options off.
        renderRegions(ctx, !slotBFlag, !slotCFlag, client.textureProvider, false);
        Blitter.draw(ctx, getRenderedImage(ctx), 0, 0, (byte)1);
        // The memory line switches to a second colour once usage passes 65536 KB, which is 64 MB.
        if(client.showDebugInfo)
        {
            int textX = width + x - 5;
            int textY = height + y - 8;
            ClientUtils.cacheHandle.drawRightAligned("Fps: " + 702175091 * client.fps + " (" + 388082565 * client.frameTimeMs + " ms)", textX, textY, 16776960, -1, -1509111992);
            textY -= 15;
            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int colour = 16776960;
            if(usedKb > 65536)
                colour = 16711680;
            ClientUtils.cacheHandle.drawRightAligned("Mem:" + usedKb + "k", textX, textY, colour, -1, -1526035718);
            textY -= 15;
        }
        mainBuffer.release(5, 1633891941);
    }

    /**
     * Same as setScrollTarget: subtracts the origin and stores the glide target.
     */
    public static void setScrollTargetD(int x, int y)
    {
        scrollTargetX = -639303165 * (x - originX);
        scrollTargetY = 1885031899 * (y - originY);
    }

    /**
     * Same as firstInteractiveElement: rewinds the shared cursor and returns the first shadowed,
     * visible element.
     */
    public static MapElement firstInteractiveElementD()
    {
        if(null != mapElements && entityIterator != null)
        {
            entityIterator.attachListC(mapElements, 1913935612);
            MapElement element = (MapElement)entityIterator.first(-1815757519);
            if(null == element)
                return null;
            SceneActor definition = elementDefinitions.get(-449099543 * element.elementId, 376969993);
            if(definition != null && definition.shadowed && definition.isVisibleFor(visibilityContext, visibilityState, 160715542))
                return element;
            return nextInteractiveElement();
        }
        return null;
    }

    public static void refreshInterfaceC()
    {
        WorldMapInterface.refresh(true, -1671002379);
    }

    /**
     * Same as setSlotFlag: stores the matching slot's flag and returns true, or returns false for
     * an unknown slot.
     */
    public static boolean setSlotFlagB(int slot, boolean enabled)
    {
        if(slot == slotIdA * -1162132405)
            GlobalState.slotAFlag = enabled;
        else if(slot == -1202631567 * slotIdB)
            slotBFlag = enabled;
        else
        {
            if(slotIdC * 1896965605 != slot)
                return false;
            slotCFlag = enabled;
        }
        return true;
    }

    /**
     * Same as updateCurrentMap: picks the player's area or the fallback, and changes map only when
     * it is new or force is set.
     */
    static void updateCurrentMapC(boolean force)
    {
        PlayerPosition tile = GameState.defaultInstance.getTileCoords((byte)-1);
        LayoutData area = findMapAt(tile.tileX * -597167579, tile.tileY * -375378989);
        if(null == area)
            area = getMapById(783547687 * MapRegionRenderer2.settings.delay);
        if(MapSelection.lastMap != area || force)
        {
            MapSelection.lastMap = area;
            if(changeMap(area))
            {
                mapChanged = true;
                WorldMapEvents.onMapChanged((byte)-17);
            }
        }
    }

    /**
     * Same as flashCategory: starts or restarts the category's timer.
     */
    public static void flashCategoryC(int categoryId)
    {
        CacheEntry entry = (CacheEntry)objectTimers.get(categoryId);
        if(entry == null)
            entry = new CacheEntry();
        entry.remaining = -534704243 * fadeValue;
        entry.ticks = zoomLevel * 1494930729;
        objectTimers.put(categoryId, entry);
    }

    /**
     * Same lookup as getSlotFlag: 1 or 0 for the matching flag, -1 otherwise.
     */
    public static int getSlotFlagC(int slot)
    {
        if(slotIdA * -1162132405 == slot)
            return slotAFlag ? 1 : 0;
        if(slot == -1202631567 * slotIdB)
            return slotBFlag ? 1 : 0;
        if(slotIdC * 1896965605 == slot)
            return slotCFlag ? 1 : 0;
        return -1;
    }
}
