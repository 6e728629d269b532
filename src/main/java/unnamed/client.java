package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The shell: the state that every part of the client reads and writes (static fields), and the
 * lifecycle and frame loop that an applet forwards to it.
 */
public final class client implements AppletHandler, Runnable {

	static int accountFlags;
	static boolean actionPending;
	static boolean actionUpdated;
	static String additionalInfo;
	static boolean advertsHidden;
	static int affiliateId;
	static int animFrames;
	static boolean appletFallback;
	static boolean auraFlag;
	static String baseUrl;
	static int boundsMinX;
	static int boundsMinY;
	static int buildNumber;
	static boolean busy;
	// The entries whose models the renderer switch drops (FloatIntSorter.clearCachedState), before the
	// players' and npcs'. No file fills it or gives a size. CHOICE: empty, as menuTargets.
	static CachedEntry[] cachedEntries = new CachedEntry[0];
	/** Set when the camera's angles are set (CacheIndex2.setCameraPosition: the orbit camera's
	 * rotation in mode 2, else cameraPitch/cameraYaw), read and cleared by the camera sync that sends
	 * those same values (Priority.sendClientUpdates); first-commit name there: redrawRequested. */
	static boolean cameraChanged;
	static int cameraHeight;
	/** A cutscene's camera has been placed: set by its two camera tasks (AreaEffect as cameraMoved,
	 * SlotResetTask as slotsChanged), cleared when the cutscene starts (GameLoop, mode 4 to 3, as
	 * queueReady), read by the scene draw outside game mode 1 (IntHashTable.renderGameScene, as
	 * sceneLoaded): one flag under four names, each name only set, cleared or read. */
	static boolean cameraMoved;
	static float cameraPitch;
	static boolean cameraResetPending;
	static boolean cameraStateChanged;
	static int cameraX;
	static int cameraY;
	/**
	 * The camera's turn (0 to 16383). The minimap adds minimapAngle to it, and the minimap walk
	 * request (menu opcode 23) sends it before minimapAngle and minimapZoom.
	 */
	static float cameraYaw;
	static int viewportHeight;
	static int canvasWidth;
	static int changedIntCount;
	/** 32-slot rings of changed ids: UiManager.processUpdateQueue writes slot (count - 1) & 31. */
	static int[] changedIntIds = new int[32];
	static int changedOptionCount;
	/**
	 * A 32-slot ring like changedIntIds: the 33rd change lands in slot (33 - 1) & 31 = 0, over the
	 * first.
	 */
	static int[] changedOptions = new int[32];
	static int changedStringCount;
	static int[] changedStringIds = new int[32];
	static boolean chatEnabled;
	static boolean chatHidden;
	static boolean chatPrivileged;
	static boolean chatRestricted;
	static boolean clampAlpha;
	static boolean clampComponents;
	static int clickCount;
	static int clickMode;
	static int clickX;
	static int clickY;
	static int clientFlagPrimary;
	static int clientFlagSecondary;
	static int clientRevision;
	static long clientToken;
	static short clipMaxX;
	static short clipMaxY;
	static short clipMinX;
	static short clipMinY;
	static int clipRectCount;
	/**
	 * 103 slots, the count componentDirty and handledSlots are sized to.
	 */
	static Rectangle[] clipRects = new Rectangle[103];
	static int colorSchemeIndex;
	// The rect slots (clipRects) marked for drawing; WidgetType.drawComponents draws a component when
	// its slot is marked. SECOND NAMES, same array: hasAnimation (the reader, drawComponents:316, indexed
	// by the rect slot as markDirty/markIntersectingRects index this one), and regionFlags, regionReady,
	// rowDirty (the game resets and the layout change mark all 103 slots, as draw's fullRedraw does here).
	static boolean[] componentDirty = new boolean[103];
	static OutgoingPacket2[] connections;
	static int crossCycle;
	static int crossState;
	// No custom cursor at start: -1 stored (AnimationFrameSet.applyCursor stores -1 the same way when
	// it drops the custom cursor, and skips a request for the id it holds).
	static int currentCursorId = -1040513051;
	static int currentCycle;
	static int currentTick;
	static int currentWorldId;
	/** The graphics on tiles (each CursorDragHandler holds one ActorEntity, a spot animation) that ColourSettings.processPendingUpdates steps each game step and drops once finished, and FrameTimer.updateEntities walks (CursorDragHandler is a LinkedNode: ChainList, the Iterable list of those); nothing in the tree adds one yet. */
	static ChainList cursorDragHandlers = new ChainList();
	static int cycle;
	static int cycle3;
	static int cycleDelta;
	static int cycleOffset;
	static boolean debugEnabled;
	static boolean debugFlagA;
	static boolean debugFlagB;
	static EntityFilter decorationFilter = new IntFloatSorter();
	// CHOICE: -1 (stored), no cursor of its own, until a script sets it (ModelCache3.popTwoIntsToClient):
	// the menu code uses -1 for "no custom cursor" and SceneActor.queueMenuEntry turns a -1 into
	// defaultOption; 0 would be cursor definition 0. walkCursor likewise.
	static int defaultCursor = -385035445;
	// -1 (stored), as every reset writes it outside target mode: the loader makes the menu's default
	// entry with it (ModelTable.resetConnection, stage YIELDED) before the first reset (UNBOUNDED).
	static int defaultOption = -583863283;
	static boolean deprioritizeStronger;
	static int destCounter;
	static int destType;
	static boolean dirtyFlag;
	static int displayFlags;
	static boolean dragConfirmed;
	static boolean dragEnabled;
	static boolean dragging;
	/**
	 * The component pressed for a drag (Registries.setCurrentTarget) until its release
	 * (CursorDragHandler). Also the first commit's activeOverlay, activeDialog and activeDrag: while
	 * it is set the menu header and status line are not drawn and no hovered entry is taken
	 * (ClientFlags, ScriptOpcodes5, CacheIndex; "never while something is being dragged").
	 */
	static ObjectDefinition dragSource;
	static int dragSpanX;
	static int dragSpanY;
	static int dragStartX;
	static int dragStartY;
	static int drawCycle;
	/**
	 * When draw last moved the follow camera (AudioMixer.updateCamera), in ms; 0 before the first
	 * and after a drawn frame without one.
	 */
	static long lastCameraFrame;
	static ObjectDefinition dragParent;
	static int dynamicRegionCount;
	static Object[] entities;
	static int eventCount;
	/**
	 * At most 128 key events are handed on per step; the rest wait for the next step.
	 */
	static StreamReader[] events = new StreamReader[128];
	static int fade;
	static int fadeStart;
	static boolean featureEnabled;
	static boolean featureFlag;
	static int[] fillQueueX;
	static int[] fillQueueY;
	/** Number the npc options (LoadingScreen.numberEntries) when building their menu entries; nothing sets it yet. */
	static boolean filterActions;
	static int flagA;
	static int flagB;
	static int flagC;
	static int flagD;
	static boolean flagEnabled;
	static boolean flagOc;
	static boolean flushRequested;
	static int fogMode;
	/** Makes the fonts' renderers from their glyph images; ScriptOpcodes6 is the one ModelLoader2 (stateless). */
	static ModelLoader2 fontArchive = new ScriptOpcodes6();
	static boolean forceZap;
	static int fps;
	static int frameCounter;
	static int frameCycle;
	static int frameHeight;
	static int frameTick;
	static int frameTimeMs;
	static int frameX;
	static int frameY;
	static int friendCount;
	/** The friends list: ClientException.addFriend lets it grow to 400 on members worlds (200 otherwise). */
	static ChatMessages[] friends = new ChatMessages[400];
	static int fromIndex;
	static int fromTable;
	static int gameCycle;
	static int gameMode;
	static int gameState;
	static boolean[] handledSlots = new boolean[103];
	static boolean hasRecovery;
	static int heightOffset;
	static boolean hiddenUseEnabled;
	/** The hint arrows' slots (the packet that fills them is not in the tree; no use shows their count). */
	static ScreenConfig[] hintArrows = new ScreenConfig[8];
	static ObjectDefinition hoveredComponent;
	static ObjectDefinition hoverObject;
	static int ignoreCount;
	static boolean ignorePlane;
	static boolean ignorePlaneCheck;
	/** The ignore list: WorldEntry lets it grow to 400 on members worlds (100 otherwise). */
	static IgnoreEntry[] ignores = new IgnoreEntry[400];
	static int inactivityTimer;
	static boolean infoEnabled;
	static int inputIndex;
	static int inputSeedB;
	static int inputTicks;
	static int interfaceMode;
	static int intSetting;
	static int iqCounter;
	static boolean isMember;
	static boolean javascriptEnabled;
	static boolean isRestricted;
	static int jitterTimer;
	static int jitterX;
	// CHOICE: GameLoop's camera jitter and minimap drift steps (these three, shakeXStep and shakeYStep)
	// start at the values GameLoop gives them below their ranges (+2, +2, +1; +2, +1 a move): GameLoop
	// only flips them at the range ends, so from 0 nothing ever moved. No file shows the start sign.
	static int jitterXStep = 1595865150;
	static int jitterY;
	static int jitterYStep = 1523228086;
	static int jitterZ;
	static int jitterZStep = 571578145;
	static boolean largeLayout;
	static int lastFriendChange;
	static long lastGcTime;
	static boolean lastSearchMembers;
	static int lastSearchSerial;
	static long lastWallClock;
	static ListEntry[] listEntries;
	static boolean loadComplete;
	// The loading bar's colours by colour scheme (colorSchemeIndex, from the page's parameter).
	// CHOICE: one scheme, the colours CollisionMap.drawLoadingBar falls back to (border and fill
	// 140,17,17, text white); no file gives the other schemes.
	static Color[] loadingBorderColours = { new Color(140, 17, 17) };
	static Color[] loadingFillColours = { new Color(140, 17, 17) };
	static String loadingScreenConfig;
	static Color[] loadingTextColours = { new Color(255, 255, 255) };
	static boolean lobbyFlag;
	static int localOwnerId;
	static int localPlayerIndex;
	static EntityFilter locLookupContext = new IntFloatSorter(); // the visible-loc filter (stateless, as objectFilter and sceneScratch)
	static boolean loginBlockSent;
	static int loginMode;
	static boolean logoutRequested;
	static int logoutTimer;
	static int loopCycle;
	static boolean lowMemory;
	static boolean[] lowPriorityOptions = new boolean[8];
	static boolean mapDirty;
	static int markTick;
	static int maxHeight;
	static int maxZoom;
	// -1 (stored) until set: its readers take -1 / negative as none (MenuActionHandler sends no action,
	// IntHashTable/ClientFlags.handleMouseClick handle clicks only while it is negative). Nothing sets
	// a target yet; the region loads (RegionScene.moveTo, loadRegionAt) and ResetState.resetSession
	// set it back to -1 as they set gameMode to 1.
	static int menuTarget = -41021343;
	static Object[] menuTargets;
	static int messageUpdateCycle;
	static int minHeight;
	static int minimapAngle;
	static int minimapZoom;
	static int minZoom;
	static boolean modalOpen;
	static boolean modeChangePending;
	static boolean mouseDown;
	static int nextDeadline;
	static int npcCount;
	static int npcCycle;
	/**
	 * 2048 slots, the count used by npcs, players and the removed and updated lists.
	 */
	static int[] npcIndices = new int[2048];
	static int npcSlotCount;
	/** The npcs by index (PooledRef); the bucket count only sets lookup speed. */
	static NodeHashTable npcTable = new NodeHashTable(64);
	static EntityFilter objectFilter = new IntFloatSorter();
	static int offsetY;
	// The eight player right-click option slots (the menu code visits slots 7 to 0); the message
	// that fills them is not in the tree, so they stay empty.
	static int[] optionCursors = new int[8];
	/** The world's members flag from the login reply (both login flows: IntObjectSorter, ClientStateMachine), handed to the loc, item and npc definition loaders; also read as the members world by the ignore list limit (WorldEntry) and the script op ModelDecoder.pushMembershipFlag. CHOICE: their first-commit name membersWorld (never set) is joined here by its name; the other candidate is isMember, which the friend-list twin ClientException.addFriend reads at the same place. */
	static boolean optionEnabled;
	static boolean optionFlag;
	static boolean[] optionFlags = new boolean[8];
	static boolean[] optionForced = new boolean[8];
	static String[] optionNames = new String[8];
	static int[] optionPriorities = new int[8];
	static int[] optionTags = new int[8];
	static int optionValueType6;
	static int overlayRegionCount;
	static int[] overlayRegionIds;
	static ObjectDefinition overviewComponent;
	static boolean packetPending;
	static NodeHashTable panelTable = new NodeHashTable(8); // the resets walk it before they make it afresh (size 8, as they do)
	/**
	 * The two camera-path tables (0 and 1): two rows per point, set by FaceTable.storeFaceTable
	 * (SlotResetTask) or made by the script op NodeRing.allocateBlocks, one segment (two rows)
	 * rewritten by the script op ModelLoader3.setRegionData,
	 * and checked by the path script op (Opcode.restoreState); both take only tables 0 and 1.
	 * CHOICE: two tables, as those ops accept; no file shows the count.
	 */
	static int[][][] pathTables = new int[2][][];
	static int pendingAction;
	static int pendingActions;
	static int pendingCounter;
	static int pendingDragCount;
	static int clickMask;
	static int pendingId = -1261956499;
	static Object pendingMenu;
	// Reset with the channel's member count and ExceptionWrapper.current (IntObjectSorter): likely the
	// channel guard the member ops read as activeList, or the member array; two pairings (notes s8-clientobj).
	static Object pendingMessage;
	static Object pendingPlayer;
	static int pendingScroll;
	static ObjectDefinition pendingTarget;
	static int pendingTargetTicks;
	static int pendingTicks;
	static int pendingX;
	static int[] playerOptionIndices = new int[8];
	static int[] playerOptionOpcodes = new int[8];
	static String[] playerOptions = new String[8];
	static Npc[] players = new Npc[2048];
	static boolean preferencesChanged;
	static int progress;
	static float[] projectedPoint;
	static DataBuffer projection = new DataBuffer();
	static int publicChatMode;
	static boolean pvpEnabled;
	static int queuedEventCount;
	static Object queuedPrimary;
	static Object queuedSecondary;
	static int queueIndex;
	static boolean reconnect;
	static int recordCount;
	static StreamReader[] records;
	static int redrawTarget;
	/** Six headers, which Category2's reset makes afresh. */
	// CHOICE: the first commit's client.slots (whose getState the empty-slot and state-5 ops read) is this array: six slots whose low three flag bits (getKind) are a state, beside the per-slot fields other ops read by the same popped index; no other array holds a getState.
	static MapRegionHeader[] regionHeaders = new MapRegionHeader[6];
	// The boxes DateUtil.floodFillTiles measures (one entry per box; regionMaxHeight -1000000 = unused),
	// which the scene draw takes as TileRenderer's clipTop/Left/Right/Bottom/Far (IntHashTable.
	// renderGameScene). SceneFlags.setFlags makes them, with the box count.
	static int[] regionMaxHeight;
	static int[] regionMaxX;
	static int[] regionMaxY;
	static int[] regionMinX;
	static int[] regionMinY;
	static int removedNpcCount;
	/** The npcs (by index) the npc update took out of the local list this cycle; at most all 2048. */
	static int[] removedNpcIndices = new int[2048];
	static int renderCycle;
	static boolean rendererChanged;
	static boolean rendererPending;
	static int reservedBlocks;
	static boolean resetPending;
	/**
	 * When the program's window last changed its size (milliseconds, held plain; set on the window's
	 * thread), 0 when no change waits: the step lays the canvas out again for it, and
	 * FieldReader.refreshDisplay, which does that, zeroes it.
	 */
	static volatile long resizeTimer;
	static boolean restrictedAllowed;
	static boolean restrictionLifted;
	static boolean restrictLevel;
	static boolean safeMode;
	static boolean safeModeKeyPressed;
	static short scaleHigh;
	static short scaleLow;
	static RegionScene scene;
	static boolean sceneDirty;
	static int sceneDraws;
	static Object[] sceneEntries;
	static Object[] sceneEntryData;
	static boolean sceneReady;
	/**
	 * Taken inside sceneSwapLock in handOverScene, never the other way round there.
	 */
	static Object sceneReadyLock = new Object();
	static EntityFilter sceneScratch = new IntFloatSorter();
	static int sceneState;
	static Object sceneSwapLock = new Object();
	/**
	 * Set by the scene worker and read by the loop thread without a lock, hence volatile.
	 */
	static volatile boolean sceneSwapRequested;
	static int scriptValue;
	static int scriptValue2;
	static int scrollX;
	static int scrollY;
	// CHOICE: 1 (stored), not searchSerial's 0: the quick-chat search (Category2.searchNames) and the
	// item search (AccessLevel.applyNameFilter) keep their results in one table under one stamp
	// (lastSearchSerial) and label, each testing the stamp against its own counter, which nothing writes.
	static int searchCount = -1199045369;
	static boolean searchMembers;
	static int searchSerial;
	static int selectedSlot;
	static int selectionCount;
	static boolean sessionFlag;
	static boolean sessionOpen;
	static String sessionString;
	static Object settings;
	/** Set once the preferences (kind10) have gone out: Priority.sendClientUpdates and its three ClientUpdater twins. */
	static boolean settingsSent;
	/** Parameter "3" at start; the settings cookie's new value (ModelLoader4.setCookie) replaces it. Both logins send it. */
	static String settingsString;
	static int shadowOffsetX;
	static int shadowOffsetY;
	// The five camera shake waves (0-2 position, 3-4 angles), by wave: IntHashTable's scene draw
	// reads all five every frame, ByteArrayUtil.resetClientState clears five.
	static int[] shakeAmplitude = new int[5];
	static boolean[] shakeEnabled = new boolean[5];
	static int[] shakeJitter = new int[5];
	static int[] shakeSpeed = new int[5];
	static int[] shakeTime = new int[5];
	static int shakeTimer;
	/** The camera's pitch (X) and yaw (Y) speeds: the script nudges set them (with skipTickA/B and
	 * the step locks transientFlag/Marker), GameLoop halves them, AudioMixer.updateCamera turns by them. */
	static float shakeX;
	static int shakeXStep = -788637362;
	static float shakeY;
	static int shakeYStep = -1440873287;
	static boolean showAllPlanes;
	static boolean showDebugInfo;
	static boolean showFps;
	static boolean showHiddenOptions;
	static boolean showHighlights;
	static boolean showLoading;
	static boolean showOthers;
	static boolean showRestricted;
	static boolean skipTickA;
	static boolean skipTickB;
	static int slotY;
	static boolean staticElementLoader;
	static boolean staticFlag;
	static int stepDelay;
	static int stepSize;
	static int subBuildNumber;
	static boolean suspended;
	static int systemUpdateTimer;
	static boolean targetModeActive;
	static String targetName;
	static String targetText;
	static int tertiaryFilter;
	// The box the tooltip text was drawn in (x, y, width, height): the draw call fills it, the
	// redraw marks read it.
	static int[] textBounds = new int[4];
	static int textIcons;
	static boolean textureProvider;
	static int tickCount;
	static int tickCounter;
	static int timer;
	static boolean toggleFlag;
	static int toIndex;
	static boolean toolkitChangePending;
	static int toTable;
	static boolean transientFlag;
	static boolean transientMarker;
	static boolean uiDirty;
	static int uiMode;
	static int updateCount;
	static int updatedNpcCount;
	/** The npcs (by index) the npc update flagged for a mask block this cycle; at most all 2048. */
	static int[] updatedNpcIndices = new int[2048];
	/** Keyframe's name for updatedNpcIndices (same count, same list): to be pointed there (scene's line, left at its ceiling). */
	static int[] updatedNpcs = updatedNpcIndices;
	static boolean updateFlag;
	static boolean updatePending;
	static String urlParameter;
	static boolean useBrowserFallback;
	static int viewHeight;
	static int viewportOffsetX;
	static int viewportOffsetY;
	static int viewportWidth;
	static int viewportX;
	static int walkCursor = -2041526407; // -1 stored, as defaultCursor
	static boolean worldFlag;
	/**
	 * The heading of a step by its move bits (SceneManager.applyMovement compares it with the
	 * actor's heading to pick the walk animation): bits 4 +x, 8 -x, 1 +z, 2 -z, as Logger2.walkToward
	 * sets them (SceneState.loadCounter), and for each the turn target walkToward gives the same
	 * move (Logger2:186-206, in the units of updateTurnTarget and pathX). 0, 3 and 7 are no move.
	 */
	static int[] yawArray = { 0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048 };
	static boolean zapExempt;
	static int zoom;
	static short zoomHigh;
	static short zoomLow;

	// Objects whose class no file names yet: give each its class once its users are mended.
	static Object activeContext;
	static Object activeList;
	static String activeText;
	/** The disk cache's data file, which every archive's DataSource shares (openCache); null while no cache is open. */
	static BufferedFile cacheFile;
	/** The disk cache's file of reference tables (ObjectUpdateTask.sharedTask's index file); null while no cache is open. */
	static BufferedFile referenceIndexFile;
	static Position cameraMatrix = new Position();
	static Position clipMatrix = new Position();
	static ModeConstants configScope;
	static DefinitionLoaderList definitionRegistry = new DefinitionLoaderList();
	static ObjectDefinition dirtyDefinition;
	static ModeConstants environment;
	static Object eventList;
	static Frame frame;
	static ModeConstants game;
	static OutgoingPacket2 connection;
	static ModeConstants gameType;
	/** Cleared and pruned with spriteCache (WorldEntry.resetAllState and UrlDataLoader.resetCounters); capacity as spriteCache's. */
	static final LinkedCache iconCache = new LinkedCache(8);
	/** Cleared and pruned with spriteCache (WorldEntry.resetAllState and UrlDataLoader.resetCounters); capacity as spriteCache's. */
	static final LinkedCache imageCache = new LinkedCache(8);
	static HashMap imageSprites = new HashMap();
	static String infoPrimary;
	static String infoSecondary;
	static Object interfaceCacheD;
	static ClientSettings language;
	static OutgoingPacket2 secondaryConnection;
	static String localName;
	static ScriptEngine markerQueue = new ScriptEngine();
	static Position modelMatrix = new Position();
	static PooledRef[] npcs = new PooledRef[2048];
	/** The item-slot boxes RegionRenderer.drawInventorySlot queues (PooledEntry, the pool's list kind). */
	static LinkList pendingEvents = new LinkList();
	static HashMap pendingImages = new HashMap();
	static Object pendingList;
	static LinkList pendingNodes = new LinkList();
	static LinkList projectiles = new LinkList();
	// The component events GameLoop runs each step, in this order (ScriptFrame2). CHOICE: no file shows
	// which hand fills which: the interface pass (runMenuScript, whose mouse events are left out) keeps queueA, a
	// component moved by its layout (ObjectDefinition3.updateWidgetPosition) queues into queueB, a
	// script's request (MenuActions.enqueueUpdate) into queueC.
	static LinkList queueA = new LinkList();
	static LinkList queueB = new LinkList();
	static LinkList queueC = new LinkList();
	static Position renderCamera = new Position();
	static Position rotationMatrix = new Position();
	// The scene view's extra passes (ScenePass); nothing in the tree registers one.
	static ScenePass[] sceneHooks = new ScenePass[0];
	// Told when a scene build ends (SceneListener); nothing in the tree registers one.
	static SceneListener[] sceneListeners = new SceneListener[0];
	static ObjectDefinition selectedObject;
	static byte[] sessionData;
	/** Cleared after every region shift with projectiles and spotAnims (RegionScene), as projectiles is: clear((byte)). */
	static LinkList sounds = new LinkList();
	/** Cleared after every region shift with projectiles and sounds (RegionScene); reset(short) is LinkList's alone. */
	static LinkList spotAnims = new LinkList();
	// ItemSpawner.setSelectedIndex's first-commit client.interfaceState.invalidate(int) (world switch) was
	// another hand's name for the lobby connection's close, client.secondaryConnection.close (its unwrapped twins IntObjectSorter.setWorldIdFlushedAlt/B):
	// not this list.
	/**
	 * Sprites RegionRenderer.drawInventorySlot decodes, by image id (get/put). Cleared and pruned with the other caches
	 * (WorldEntry.resetAllState, UrlDataLoader.resetCounters); its capacity is not shown: ClientFlags.
	 * menuBuffer's, its neighbour in both lists.
	 */
	static final LinkedCache spriteCache = new LinkedCache(8);
	/** Messages GameLoop shows once they are 5 seconds old (TimedMessage), oldest first. */
	static ScriptEngine timedList = new ScriptEngine();
	static ObjectDefinition viewport;
	static PingWorker worldPinger;
	/** The synced world state (EntitySync, whose resetState the logout reset calls): the one class with that reset that nothing else makes. */
	static EntitySync worldState = new EntitySync();
	// fields added by other parts
	/** Ground item piles (SettingsHolder) keyed by plane << 28 | world y << 14 | world x; the bucket count only sets lookup speed. */
	static NodeHashTable tileSettings = new NodeHashTable(64);

	/**
	 * The settings of an interface component (its events mask and target mask): those its
	 * definition was decoded with.
	 */
	static Flags getComponentSettings(ObjectDefinition component) {
		return component.colorSet;
	}

	/**
	 * Whether a component is hidden. Its field isVisible holds bit 0 of the flags byte it is
	 * decoded with, which the server's hide event (UiManager, event 7) sets to 1 to hide it.
	 */
	static boolean isHidden(ObjectDefinition component) {
		return component.isVisible;
	}

	/**
	 * A component's parent: the component whose uid its parent id (animOffsetD) holds; for the root
	 * component of an interface opened inside another interface's component, that component
	 * (panelTable maps each holding component's uid to the interface opened in it), as
	 * ModelSource.resolveFrame finds it. Null for a root component with no holder.
	 */
	static ObjectDefinition findParent(ObjectDefinition component) {
		// A parent id other than -1 settles it directly. Only root components search the panels.
		if (-548938847 * component.animOffsetD != -1) {
			return DefinitionCache.getObjectById(-548938847 * component.animOffsetD, 0);
		}
		// The interface id is the uid's top 16 bits, taken with an unsigned shift: uid 0x00050003
		// gives interface 5.
		int group = -1381398885 * component.uidHigh >>> 16;
		// Every open panel is walked, and the first whose interface matches wins.
		for (PanelDimensions panel = (PanelDimensions) panelTable.startIteration(0); panel != null; panel = (PanelDimensions) panelTable.advanceCursor((byte) 0)) {
			if (1866267043 * panel.width == group) {
				return DefinitionCache.getObjectById((int) (1612878729877807379L * panel.key), 0);
			}
		}
		// Null also for a root component whose interface is open in no holder.
		return null;
	}

	/**
	 * The component a dragged component may be dropped within: its ancestor as many levels up as
	 * its settings say (bits 18 to 20); null when they say none or the chain ends first.
	 */
	/**
	 * The interface input pass (EventPump.invokeMenuAction: each step over the open interface,
	 * Category2.updateViewport, and from there over every interface opened inside one of its
	 * components): walks the components whose parent is parentId in the layout and clip that
	 * WidgetType.drawComponents draws them in (hidden ones and those outside the clip skipped with
	 * their children), and settles what the step's drag and drop read: the component under the mouse
	 * (hoverObject, the drop target CursorDragHandler takes; children are met after their parent,
	 * so the deepest one wins), whether the dragged component is still shown (dragging), and the area
	 * it may be dragged in: its drag parent's visible area (boundsMin, dragSpan, dragEnabled and
	 * mouseDown, which the whole-canvas case, a drag parent of LoadState.pendingLoad, has from
	 * updateViewport). Without them the drag is neither drawn at the mouse nor moved, and
	 * CursorDragHandler drops it after a step.
	 */
	static void runMenuScript(ScriptContext context, ObjectDefinition[] components, int parentId, int clipLeft, int clipTop,
			int clipRight, int clipBottom, int originX, int originY, int mouseX, int mouseY) {
		// Only the outermost pass over the open root interface (parent -1) starts afresh. Nested
		// passes and interfaces opened in components keep what the outer pass has found so far.
		if (parentId == -1 && context == ItemCountProvider.pool[84490395 * pendingId]) {
			// The open interface's pass starts the step: what the last one found is forgotten.
			hoverObject = null;
			dragging = false;
			// mouseDown holds here only for the whole-canvas drag parent. A component drag parent
			// sets it again when the walk meets it below.
			mouseDown = dragParent == LoadState.pendingLoad;
			if (!mouseDown) {
				// In the whole-canvas case dragEnabled keeps the value updateViewport gave it.
				dragEnabled = false;
			}
		}
		for (int index = 0; index < components.length; ++index) {
			ObjectDefinition component = components[index];
			// A hidden component's children are reached only through its own recursion, so
			// skipping it skips its whole subtree.
			if (component == null || -548938847 * component.animOffsetD != parentId || isHidden(component)) {
				continue;
			}
			int x = originX + -2020631861 * component.widthField;
			int y = originY + 1565608699 * component.lengthField;
			int width = -128705519 * component.offsetX;
			int height = 1181036595 * component.offsetY;
			// dragging ends true only when the dragged component is met. A hidden ancestor, or one
			// whose area is empty, never recurses down to it.
			if (component == dragSource) {
				dragging = true;
			}
			int areaLeft = clipLeft;
			int areaTop = clipTop;
			int areaRight = clipRight;
			int areaBottom = clipBottom;
			// Type 2 components do not narrow the clip: their hover area and children keep the
			// parent's.
			if (-1347590595 * component.definitionType != 2) {
				int right = x + width;
				int bottom = y + height;
				// Type 9 reaches one pixel further right and down. For example, x 10 with width 0
				// spans 10 to 11 instead of nothing.
				if (-1347590595 * component.definitionType == 9) {
					++right;
					++bottom;
				}
				// The component's box is intersected with the parent's clip. A component at x 50,
				// width 100, under a clip of 0 to 120 gets 50 to 120.
				areaLeft = x > clipLeft ? x : clipLeft;
				areaTop = y > clipTop ? y : clipTop;
				areaRight = right < clipRight ? right : clipRight;
				areaBottom = bottom < clipBottom ? bottom : clipBottom;
			}
			// These bounds are taken from the unclipped box, before the empty-area test. A drag
			// parent scrolled fully out of view still bounds the drag.
			if (component == dragParent) {
				boundsMinX = -830185431 * x;
				boundsMinY = 975096445 * y;
				dragSpanX = -1572529977 * width;
				dragSpanY = 700241571 * height;
				dragEnabled = true;
				mouseDown = true;
			}
			// With an empty intersection there is no hover test and no child walk. The drag bounds
			// above have already been kept.
			if (areaLeft >= areaRight || areaTop >= areaBottom) {
				continue;
			}
			// Right and bottom are exclusive. Each match overwrites the last and children come
			// after their parent, so the last, deepest component under the mouse wins.
			if (mouseX >= areaLeft && mouseY >= areaTop && mouseX < areaRight && mouseY < areaBottom) {
				hoverObject = component;
			}
			// Only type 0 components are walked into, in this order: static children in the same
			// array (by parent uid), then childDefs, then any interface opened in the component.
			if (-1347590595 * component.definitionType == 0) {
				// Children are placed from the scrolled origin but clipped to this component's
				// visible area.
				int innerX = x - 1336809917 * component.scrollX;
				int innerY = y - -49138487 * component.scrollY;
				int id = -1381398885 * component.uidHigh;
				runMenuScript(context, components, id, areaLeft, areaTop, areaRight, areaBottom, innerX, innerY, mouseX, mouseY);
				if (component.childDefs != null) {
					runMenuScript(context, component.childDefs, id, areaLeft, areaTop, areaRight, areaBottom, innerX, innerY, mouseX, mouseY);
				}
				// panelTable is keyed by the holding component's uid, and the opened interface's
				// id is in panel.width.
				PanelDimensions panel = (PanelDimensions) panelTable.get(id);
				if (panel != null) {
					EventPump.invokeMenuAction(panel, 1866267043 * panel.width, areaLeft, areaTop, areaRight, areaBottom, innerX, innerY,
							mouseX, mouseY, (byte) 0);
				}
			}
		}
	}

	/** The interface input pass under the name Actor's loaded-interface steps call it by (Actor.sendSequenceCommand). */
	static void startSequence(ScriptContext context, ObjectDefinition[] components, int parentId, int clipLeft, int clipTop,
			int clipRight, int clipBottom, int originX, int originY, int mouseX, int mouseY) {
		runMenuScript(context, components, parentId, clipLeft, clipTop, clipRight, clipBottom, originX, originY, mouseX, mouseY);
	}

	static ObjectDefinition findTarget(ObjectDefinition component) {
		// Settings bits 18 to 20 give how many levels to climb, 0 to 7.
		int depth = getComponentSettings(component).getBits18((short) 0);
		for (int level = 0; level < depth && component != null; level++) {
			component = RenderContext4.resolveParent(component, (byte) 0);
		}
		// A depth of 0 gives null even though the loop left the component itself. A chain that
		// ends early has already left component null.
		return depth == 0 ? null : component;
	}

	static {
		// The array's slots start null, so each of the 103 gets its rectangle here, before any
		// draw takes one.
		for (int i = 0; i < clipRects.length; i++) {
			clipRects[i] = new Rectangle();
		}
		// The build and sub-build that the login blocks and the error reports send: the login blocks'
		// literals 799 and 1 and the console's label "799 1" (ServerSession.drawChatBox).
		buildNumber = -1328562691 * 799;
		subBuildNumber = -252047387 * 1;
		WrappedException.buildNumber = 889898797 * 799;
		WrappedException.subBuildNumber = -175404367 * 1;
	}

	/** Nanoseconds per game step: the frame loop steps the game 50 times a second. */
	static final long STEP_NANOS = 20000000L;

	/**
	 * The parameters that init reads, by Category2's names; params.properties, shipped with the
	 * code, gives their values under the same names. CHOICE: no file numbers them; the order of
	 * their holders is taken (1 to 17 here, 18 and 20 the settings cookie's path and domain).
	 */
	static final Category2 PARAM_WORLD = Category2.type1;
	static final Category2 PARAM_AFFILIATE = Category2.type2;
	static final Category2 PARAM_SETTINGS = Category2.type3;
	static final Category2 PARAM_SESSION = Category2.type4;
	static final Category2 PARAM_ADDITIONAL_INFO = Category2.type5;
	static final Category2 PARAM_MEMBER = Category2.type6;
	static final Category2 PARAM_COLOUR_SCHEME = Category2.type7;
	static final Category2 PARAM_LOADING_SCREEN = Category2.type8;
	static final Category2 PARAM_JAVASCRIPT = Category2.type9;
	static final Category2 PARAM_BASE_URL = Category2.type10;
	static final Category2 PARAM_URL_SUFFIX = Category2.type11;
	static final Category2 PARAM_DEBUG = Category2.type12;
	static final Category2 PARAM_LANGUAGE = Category2.type13;
	static final Category2 PARAM_GAME = Category2.type14;
	static final Category2 PARAM_GAME_TYPE = Category2.type15;
	static final Category2 PARAM_ADVERTS_HIDDEN = Category2.type16;
	static final Category2 PARAM_PAGE_FALLBACK = Category2.type17;

	/**
	 * Whether the streamed media slots may be made: while it is false, MessageQueueWorker.
	 * openChannel and SceneManager's slot adders send the widget action (or fire the map event)
	 * at once instead of playing a BlockCacheStream over WidgetType.cachedHandler, whose decoder
	 * (OggMediaDecoder) cannot be made without the video library. Set by completeNatives once
	 * that library is loaded.
	 */
	boolean enabled;
	/** The applet the client draws in and reads its parameters from. */
	Applet host;
	/** Runs the frame loop; null while no loop runs. */
	Thread loopThread;
	/** Cleared by stop and destroy: the loop ends after the frame it is in. */
	volatile boolean running;
	/** Set by paint, update and layout changes: the next frame redraws the whole canvas. */
	volatile boolean fullRedraw = true;
	/** Times the frame loop; made when the loop starts. */
	Clock clock;
	/** Frames drawn since fpsStart (milliseconds), for the frame rate kept in fps. */
	int frames;
	long fpsStart;
	/** When the next attempt to connect to the update server may be made (milliseconds). */
	long updateServerRetryAt;

	/**
	 * Starts the client as a program: a window holding an applet whose calls go to a client, with
	 * the parameters of params.properties (on the class path) and the code base they name.
	 */
	public static void main(String[] args) throws IOException {
		Properties parameters = new Properties();
		InputStream in = client.class.getResourceAsStream("/params.properties");
		// getResourceAsStream gives null for a missing resource; the path is the message.
		if (in == null) {
			throw new IOException("/params.properties");
		}
		try {
			parameters.load(in);
		} finally {
			in.close();
		}
		// A missing codebase, width or height property fails here: new URL(null) and
		// Integer.parseInt(null) both throw.
		URL codeBase = new URL(parameters.getProperty("codebase"));
		final HostApplet applet = new HostApplet(new client());
		// The stub must be set before init, which reads the code base and parameters through it.
		applet.setStub(new HostStub(applet, parameters, codeBase));
		final Frame window = new Frame();
		// The application's window: the canvas is sized from it (less its insets) when not full screen.
		ActionKind.mainFrame = window;
		window.setLayout(new BorderLayout());
		window.add(applet, BorderLayout.CENTER);
		// Closing runs stop, which joins the loop for up to 5 s, then destroy, then frees the
		// window.
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				applet.stop();
				applet.destroy();
				window.dispose();
			}
		});
		window.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				// Only the time is noted, on the window's thread. step lays the canvas out once
				// 500 ms pass with no further change.
				resizeTimer = System.currentTimeMillis();
			}
		});
		window.setSize(Integer.parseInt(parameters.getProperty("width")), Integer.parseInt(parameters.getProperty("height")));
		window.setVisible(true);
		// The window is sized and shown before init, whose canvas takes the container's size.
		applet.init();
		applet.start();
	}

	/** Gives the applet to every holder of the running applet. */
	void holdApplet(Applet applet) {
		// bindApplet, attachApplet, supplyApplet and linkApplet all come here.
		host = applet;
		Applet2.applet = applet;
		ClientUtils.appletHost = applet;
		ZoomLevel.clientInstance = this;
	}

	public void bindApplet(Applet applet) {
		holdApplet(applet);
	}

	public void attachApplet(Applet applet) {
		holdApplet(applet);
	}

	public void supplyApplet(Applet applet) {
		holdApplet(applet);
	}

	public void linkApplet(Applet applet) {
		holdApplet(applet);
	}

	/** The value of one of the applet's parameters, or the fallback when it has none. */
	String parameter(Category2 name, String fallback) {
		String value = host.getParameter(name.value);
		// An absent parameter gives the fallback; an empty one is returned as it is.
		return value == null ? fallback : value;
	}

	int intParameter(Category2 name, int fallback) {
		String value = host.getParameter(name.value);
		// Surrounding spaces are dropped. Any other non-number throws NumberFormatException out of
		// init.
		return value == null ? fallback : Integer.parseInt(value.trim());
	}

	boolean flagParameter(Category2 name) {
		// Only "1" or "true" in any case counts. An absent parameter, or any other value, is
		// false.
		return "1".equals(host.getParameter(name.value)) || "true".equalsIgnoreCase(host.getParameter(name.value));
	}

	/**
	 * Reads the parameters into the fields that hold them, opens the connections' holders and the
	 * canvas. The game server is the code base's host, on the ports of the world named.
	 */
	public void init() {
		ZoomLevel.clientInstance = this;
		Labels.setPrimaryTarget(host.getCodeBase().getHost(), intParameter(PARAM_WORLD, 0));
		// The game world (Labels.activeTarget: the game login opens it and every login reads it)
		// starts as the world named, without the lobby's offset (assignActiveTarget, which nothing
		// else calls).
		Labels.assignActiveTarget(intParameter(PARAM_WORLD, 0), host.getCodeBase().getHost());
		// CHOICE: the media stream's endpoint (Labels.hoverTarget: the console's setmediastream sets
		// it as setlobby sets primaryTarget, and its setters are setPrimaryTarget's twins) starts on
		// the same host and world; the logins send its id beside the lobby's (the first commit's
		// fallbackWorld, the one other endpoint a login reads and the only one left that is set).
		Labels.setHoverTarget(host.getCodeBase().getHost(), intParameter(PARAM_WORLD, 0));
		// CHOICE: the default world (first-commit defaultWorld, read by the lobby login: a client on
		// it takes the account's world) is the game world it starts on; the world setters always
		// make a new endpoint, so this one keeps the start's.
		Labels.secondaryTarget = Labels.activeTarget;
		// The world the client runs on (held plain: chat entries copy it as their world).
		currentWorldId = intParameter(PARAM_WORLD, 0);
		affiliateId = 1709875667 * intParameter(PARAM_AFFILIATE, 0);
		settingsString = parameter(PARAM_SETTINGS, "");
		sessionString = parameter(PARAM_SESSION, "");
		// Null when absent, unlike the strings above.
		additionalInfo = parameter(PARAM_ADDITIONAL_INFO, null);
		isMember = flagParameter(PARAM_MEMBER);
		colorSchemeIndex = 1498723971 * intParameter(PARAM_COLOUR_SCHEME, 0);
		loadingScreenConfig = parameter(PARAM_LOADING_SCREEN, "");
		javascriptEnabled = flagParameter(PARAM_JAVASCRIPT);
		// No trailing '/': WidgetType appends "/img/image_<id>.png" to it.
		baseUrl = parameter(PARAM_BASE_URL, host.getCodeBase().toString().replaceFirst("/$", ""));
		urlParameter = parameter(PARAM_URL_SUFFIX, null);
		debugEnabled = flagParameter(PARAM_DEBUG);
		// The language (ClientSettings by id) and which game and kind of world these are
		// (ModeConstants): the loaders of the first archives are made with them, the texts are
		// picked by the language, the preferences are kept per game.
		language = languageFor(intParameter(PARAM_LANGUAGE, 0));
		// Only the value 1 picks the other game. Any other number, or none, gives the default;
		// gameType below follows the same rule.
		environment = intParameter(PARAM_GAME, 0) == 1 ? ModeConstants.LEGACY : ModeConstants.DEFAULT_MODE;
		game = environment;
		configScope = environment;
		gameType = intParameter(PARAM_GAME_TYPE, 0) == 1 ? ModeConstants.MODE_ALT : ModeConstants.MODE_NORMAL;
		// Whether the page shows no adverts: the login blocks send it back beside the javascript
		// flag (IntObjectSorter, ClientStateMachine); nothing else sets it.
		advertsHidden = flagParameter(PARAM_ADVERTS_HIDDEN);
		// Whether the page's blank frame is opened when its "zap" script cannot be called (the
		// game login, IntObjectSorter; useBrowserFallback is its name in the uncalled twin
		// ClientStateMachine.processState, given the same value).
		appletFallback = flagParameter(PARAM_PAGE_FALLBACK);
		useBrowserFallback = appletFallback;
		// The cache directory and the files kept in it, before anything reads them: the saved
		// preferences below, random.dat (the login's machine key) and the archives' disk copies
		// (the loader's first stage). The directory is per game, so client.game is set first.
		openCache();
		// The game's saved preferences (the defaults when there is no file yet): the loader's
		// first stage reads them already.
		ClientVarSource.preferences = ScriptOps2.loadSettings(0);
		// The foreground scene, which the loader's first stage already sizes, and the scene
		// worker ("oi") that builds the next scene in the background and swaps it in
		// (RegionScene.loadScene hands over through sceneReadyLock/sceneSwapLock, see step).
		scene = new RegionScene(false);
		// What the foreground build reports to between map files, planes and build steps
		// (RegionScene: where the background build sleeps, and in the foreground branch after the
		// build, before the collision update and StringUtils.clearBuffers): the forced keep-alive
		// poll, which the world map's loaders call at the same places (GlobalState, RegionLoader:
		// Span.pollStreams(true, ..) then clearBuffers), so the game connection stays alive through
		// a long build. CHOICE: no file holds a LoadingProgress; no file sets it elsewhere.
		LoadingProgress.instance = new LoadingProgress() {
			@Override
			public void update(int unused) {
				Span.pollStreams(true, 0);
			}
		};
		// The npcs by index (PooledRef); EntityResolver, the camera's target lookup, reads it too.
		npcTable = new NodeHashTable(64);
		// The update server's request handler, which the loader's first stage (FieldDecoder.
		// loadGameStep) hands to the archive loader with the disk worker; each step services it.
		SceneState.sharedRenderer = new ConnectionHandler();
		Bounds2.shapeProvider = new WorkerQueue();
		// Pings the worlds of the world list (Labels) on its own daemon thread.
		worldPinger = new PingWorker();
		// The download queue of the images interface components show by id (WidgetType requests
		// them into pendingImages; collectImages hands the finished ones on): nothing else makes it.
		RenderTask.imageLoader = new UrlRequestQueue();
		// The full-screen helper (display modes, full-screen frame) the window-mode ops use.
		ActionGroup.sharedHandle = new DrawingHelper();
		// With the helper made, full screen is offered (mode 3, the display mode list, "wm3") when
		// the screen supports it.
		CameraAngle.active = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isFullScreenSupported();
		AccessLevel.activeOi = new MessageQueueWorker();
		Thread sceneWorker = new Thread(AccessLevel.activeOi, "oi");
		// Daemon, so this worker alone does not keep the program running once the window is gone.
		sceneWorker.setDaemon(true);
		sceneWorker.start();
		// Both connections exist before anything can flush or close them, so flushBuffers and
		// releaseResources never meet a null entry.
		connection = new OutgoingPacket2();
		secondaryConnection = new OutgoingPacket2();
		// SessionState.logout flushes and closes these two.
		connections = new OutgoingPacket2[] { connection, secondaryConnection };
		// The tile flood fill's queue (DateUtil.floodFillTiles, run under setting 1 by ModelLoader3.
		// updateUiState after each scene build and plane change): a ring whose head and tail are
		// masked with 0xfff, so it holds exactly 4096 entries. Nothing else allocates it.
		fillQueueX = new int[4096];
		fillQueueY = new int[4096];
		// The regions that got a slot for their npc spawns (RegionScene.drawOverlayPaths and its
		// twin): a slot is the low 6 bits of each spawn's key (slot | entry << 6), so there are at
		// most 64. CHOICE: 64 entries, the bound that key gives; no file allocates it.
		overlayRegionIds = new int[64];
		// Only the new-session reset (Category2.resetGameState, the login's last step) touches it,
		// clearing each entry; no file reads an entry or gives a size. CHOICE: empty; no code
		// indexes it past its length, so every size behaves alike.
		menuTargets = new Object[0];
		// The point Opcode.drawSprite projects (RenderContext3.project: screen x, y and depth), which
		// its callers read right after (HashUtil.drawMarkers, RegionRenderer's slot icons). Three
		// entries, as project writes; nothing else allocates it.
		projectedPoint = new float[3];
		// As menuTargets, the two lists the session reset (SessionMode.resetClientState: logout and
		// the new-session reset) clears, which nothing else reads or sizes. CHOICE: empty.
		sceneEntries = new Object[0];
		sceneEntryData = new Object[0];
		// The system clipboard, for copy and paste of the input lines (Definition's key handling); it
		// stays null where the toolkit gives none, which those readers allow.
		try {
			Markup.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (RuntimeException e) {
			Markup.clipboard = null;
		}
		prepareDisplay();
	}

	/**
	 * Opens the cache directory and the files in it. The directory goes to StateSlot.setCacheFile
	 * (CacheLocation.file: the local preferences files, random.dat and the cache-directory script
	 * op read it); random.dat is opened there (RandomFileHolder.openRandomDat, which also looks in
	 * the other candidate directories); then the disk cache: the data file every archive shares
	 * (cacheFile), one index file per archive (ColorSource.bufferedFiles, by archive id up to
	 * OutputMode.computeMaxLevel) and the reference tables' store (ObjectUpdateTask.sharedTask,
	 * archive 255), which LayoutType.loadComponent gives each archive it opens (DataSource's
	 * layout). Where no directory can be made or a file cannot be opened, the disk cache stays
	 * off (cacheFile null: the archives come from the update server alone) and the preferences
	 * file is looked for in the working directory.
	 */
	static void openCache() {
		// PlatformInfo finds the home directory (HomePaths.homeDirectory, where the shared
		// preferences file is looked for) when it loads; nothing loads it before the preferences
		// are read, so it is loaded here.
		try {
			// true runs the class's static set-up now. A missing class is a broken build, not a
			// disk problem, so it is thrown.
			Class.forName(PlatformInfo.class.getName(), true, client.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// CHOICE: the candidate roots and directory names (no file gives them): the user's home,
		// then the temporary directory, each with ".unnamed_cache"; the files' names below and
		// their buffer sizes (4096-byte reads, writes straight through) are choices as well.
		Applet2.dirs = new String[] { System.getProperty("user.home") + File.separatorChar, System.getProperty("java.io.tmpdir") + File.separatorChar };
		StringUtil.dirNames = new String[] { ".unnamed_cache" };
		File directory = findCacheDirectory();
		if (directory != null) {
			StateSlot.setCacheFile(directory, (byte) 0);
		}
		RandomFileHolder.openRandomDat(0);
		// Without a directory the disk cache stays off: cacheFile, the index files and sharedTask
		// stay null.
		if (directory == null) {
			return;
		}
		try {
			cacheFile = openCacheFile(new File(directory, "cache.dat"));
			// One index file per archive id from 0 to computeMaxLevel - 1. The reference tables
			// use cache.idx255 apart from these.
			BufferedFile[] indexFiles = new BufferedFile[OutputMode.computeMaxLevel(0)];
			ColorSource.bufferedFiles = indexFiles;
			for (int i = 0; i < indexFiles.length; i++) {
				indexFiles[i] = openCacheFile(new File(directory, "cache.idx" + i));
			}
			referenceIndexFile = openCacheFile(new File(directory, "cache.idx255"));
			// The archives' files are at most 2,000,000 bytes (LayoutType.loadComponent); their
			// reference tables are given the same bound.
			ObjectUpdateTask.sharedTask = new DataSource(255, cacheFile, referenceIndexFile, 2000000);
		} catch (IOException e) {
			// A failure part way closes what was opened so far, so the disk cache is either all
			// open or all off. closeFile passes over the slots not yet filled.
			closeCache();
		}
	}

	/**
	 * The cache directory: the first candidate (a root of Applet2.dirs followed by a name of
	 * StringUtil.dirNames, in the order RandomFileHolder.openRandomDat searches them) that is or
	 * can be made a directory, with one subdirectory per game (client.game's name, as the shared
	 * preferences files are named by game). Null when none can be made.
	 */
	static File findCacheDirectory() {
		// Names form the outer loop: every root is tried with the first name before any root is
		// tried with the second.
		for (int d = 0; d < StringUtil.dirNames.length; d++) {
			for (int r = 0; r < Applet2.dirs.length; r++) {
				File directory = new File(Applet2.dirs[r] + StringUtil.dirNames[d] + File.separatorChar + game.name);
				// mkdirs also makes missing parents. A plain file at the path fails both tests,
				// and the next candidate is tried.
				if (directory.isDirectory() || directory.mkdirs()) {
					return directory;
				}
			}
		}
		return null;
	}

	/** One of the disk cache's files, made when missing, for reading and writing. */
	static BufferedFile openCacheFile(File file) throws IOException {
		return new BufferedFile(new PreferencesFile(file, "rw", -1L), 4096, 0);
	}

	/** Writes out and closes the disk cache's files; the disk cache is off afterwards. */
	static void closeCache() {
		ObjectUpdateTask.sharedTask = null;
		closeFile(cacheFile);
		cacheFile = null;
		closeFile(referenceIndexFile);
		referenceIndexFile = null;
		if (ColorSource.bufferedFiles != null) {
			for (int i = 0; i < ColorSource.bufferedFiles.length; i++) {
				closeFile(ColorSource.bufferedFiles[i]);
			}
			ColorSource.bufferedFiles = null;
		}
	}

	static void closeFile(BufferedFile file) {
		// Null files (never opened, or the disk cache off) are passed over.
		if (file != null) {
			try {
				file.sync(0);
			} catch (IOException e) {
				// A file that cannot be written out is dropped; the cache reads what it holds.
			}
		}
	}

	/** Makes the canvas and the mouse and keyboard handlers on it. */
	public void prepareDisplay() {
		// reset makes the canvas first, and the mouse and key sources are then made on that new
		// canvas.
		reset(0);
		GameCanvas.canvas.setBackground(Color.black);
		ColorSource.renderContext = RenderOptions.createInputSource(GameCanvas.canvas, (byte) 0);
		GroupCache.sharedContext = CacheEntry.create(GameCanvas.canvas, true, 0);
	}

	/**
	 * Puts a new canvas, drawing through the applet, in the container the client draws in
	 * (StereoPanner.getCanvas), at the container's inner size, in place of the old one.
	 */
	void reset(int unused) {
		Container container = StereoPanner.getCanvas(0);
		// The old canvas leaves the container it is in: entering or leaving full screen changes the
		// container (the full-screen frame or the window), and one left in the window would stay
		// there, over the margins, under the new one.
		if (GameCanvas.canvas != null && GameCanvas.canvas.getParent() != null) {
			GameCanvas.canvas.getParent().remove(GameCanvas.canvas);
		}
		// With no layout manager the canvas keeps exactly the bounds set below.
		container.setLayout(null);
		// The canvas draws through host, so the applet must be bound before the first reset.
		GameCanvas.canvas = new CanvasWrapper(host);
		// On top (index 0 of the z-order): in the program's window the applet fills the same frame
		// (main), and a heavyweight panel added before the canvas would cover it.
		container.add(GameCanvas.canvas, 0);
		// Only the program's own window has insets to take off; any other container is used edge
		// to edge.
		Insets insets = container == ActionKind.mainFrame ? ActionKind.mainFrame.getInsets() : new Insets(0, 0, 0, 0);
		Dimension size = container.getSize();
		// The frame's inner size and the canvas size (BitmapFont.cursor x ScreenConfig.sharedCounter,
		// what the loader's screen, CollisionMap.drawLoadingBar and LoadingScreen, draws to) are set
		// as ClientState.resizeCanvas sets them (at least 1 x 1; the display setting's caps through
		// ModelLoader3.resizeViewport); nothing else sets them before the end of loading applies the
		// saved window mode (FieldReader.refreshDisplay), and at 0 x 0 the loader's bar is drawn off
		// the canvas. CHOICE: until then the canvas is sized as in the non-fixed window modes.
		// A later new canvas (ClientState.resizeCanvas' forced redraw, WidgetManager.drawFrame) keeps
		// the size and x offset the window mode has just set (fixed mode 1: the base size, centred).
		if (808956333 * BitmapFont.cursor <= 0) {
			// For example, an 800 x 600 window with insets 31 top, 8 on each other side gives a
			// 784 x 561 canvas.
			ObjectCache.cacheId = Math.max(1, size.width - insets.left - insets.right) * 1904615425;
			frameHeight = Math.max(1, size.height - insets.top - insets.bottom) * -2103158451;
			ModelLoader3.resizeViewport(0);
		}
		// x is shifted by the window mode's offset; y never is.
		GameCanvas.canvas.setBounds(insets.left + viewportOffsetX * -1606244989, insets.top, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
		GameCanvas.canvas.setVisible(true);
		// The focus flag (InputState.enabled) is what the focus packet, the console caret and the
		// script focus test read; TableLoader.resetFlags is the code's own focus-lost path.
		GameCanvas.canvas.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent event) {
				InputState.enabled = true;
			}

			@Override
			public void focusLost(FocusEvent event) {
				TableLoader.resetFlags(0);
			}
		});
		// Asked for so keys reach the new canvas. Until focus arrives, InputState.enabled keeps
		// what it had.
		GameCanvas.canvas.requestFocus();
		fullRedraw = true;
	}

	/** Starts the frame loop on its own thread, unless it runs already. */
	public synchronized void start() {
		// At most one loop thread: start is synchronized with stop's bookkeeping and returns while
		// a thread is recorded.
		if (loopThread != null) {
			return;
		}
		// Set before the thread starts, so the loop's first test sees true.
		running = true;
		loopThread = new Thread(this, "client");
		loopThread.start();
	}

	/** Ends the frame loop and waits for its thread. */
	public void stop() {
		Thread thread;
		synchronized (this) {
			// The flag is cleared under the lock but the join is made outside it, so a start or
			// stop from another thread is not held up for the wait.
			running = false;
			thread = loopThread;
		}
		// A stop called on the loop thread cannot join itself; it only clears the flag, and the
		// loop ends after its frame.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				// After at most 5 s stop goes on, whether or not the loop has ended.
				thread.join(5000L);
			} catch (InterruptedException e) {
				// The interrupt is set again for the caller.
				Thread.currentThread().interrupt();
			}
		}
		synchronized (this) {
			// Cleared only when no start has recorded a new thread in the meantime.
			if (loopThread == thread) {
				loopThread = null;
			}
		}
	}

	/** Ends the loop and releases what the shell opened. */
	public void destroy() {
		// stop first, so the loop is told to end before what it uses is closed.
		stop();
		releaseResources();
	}

	/** Closes the connections and removes the canvas. */
	public void releaseResources() {
		// Stops the loader screen's thread if loading was still under way.
		CacheArchive.stopLoaderAndWait();
		// null when init never ran; init fills every entry.
		if (connections != null) {
			for (int i = 0; i < connections.length; i++) {
				connections[i].close(0);
			}
		}
		// The update server's connection (connectUpdateServer) and the stream a dropped game
		// session left open (ScreenConfig.sharedState, which AudioMixer.changeGameState closes once
		// the state leaves 0) are closed too: Connection.flush and writeByte are its teardown.
		if (SceneState.sharedRenderer != null) {
			SceneState.sharedRenderer.setMode((short) 0);
		}
		if (ScreenConfig.sharedState != null) {
			ScreenConfig.sharedState.writeByte((byte) 0);
			ScreenConfig.sharedState = null;
		}
		if (GameCanvas.canvas != null && GameCanvas.canvas.getParent() != null) {
			GameCanvas.canvas.getParent().remove(GameCanvas.canvas);
		}
		GameCanvas.canvas = null;
		// Full screen is left (the display mode put back, the frame closed), as the quit op
		// leaves it before the program ends (StringUtils.quitClient).
		if (frame != null) {
			ModeType.closeFrame(ActionGroup.sharedHandle, frame, 0);
			frame = null;
		}
		if (ModelDecoder.effectManager != null) {
			// Shuts the sound engine (its mixer and player threads) down.
			ModelDecoder.effectManager.closeSession((byte) 0);
		}
		if (worldPinger != null) {
			worldPinger.shutdownAndJoin(0);
		}
		if (RenderTask.imageLoader != null) {
			RenderTask.imageLoader.shutdown(0);
			// Nulled after shutdown, so a second release does not shut it down again.
			RenderTask.imageLoader = null;
		}
		if (Bounds2.shapeProvider != null) {
			Bounds2.shapeProvider.stopThread(0);
			Bounds2.shapeProvider = null;
		}
		// After the disk worker (Bounds2.shapeProvider) has stopped, nothing writes to the cache.
		closeCache();
		// random.dat is written out as the cache files are, after the disk worker has stopped.
		closeFile(FileStore.randomFile);
		FileStore.randomFile = null;
		// CHOICE: the player's variables changed since their last write (ChangeTracker, preferences
		// file "2") are written at the end, as the quit op writes them before the program ends
		// (StringUtils.quitClient); GameLoop writes them at most once a minute, while in game.
		if (FieldReader.sharedReader != null && FieldReader.sharedReader.dirty) {
			CharTable.sendSettingsPacket(0);
		}
		// Last, once nothing here needs the instance any more.
		ZoomLevel.clientInstance = null;
	}

	/**
	 * The frame loop: each pass runs as many game steps as the clock says are due (one per 20 ms,
	 * at most ten after a stall) and then draws one frame.
	 */
	public void run() {
		// The frame-rate window starts with the loop.
		clock = Clock.create();
		fpsStart = System.currentTimeMillis();
		// CHOICE: a failure that leaves a step or a draw ends the loop and is reported to the code base's
		// host (ErrorLogger.reportClientError), as the client's other threads report theirs.
		// CHOICE: no file shows the shell's loop; it ends as those threads do (no error page is in
		// the tree).
		try {
			while (running) {
				// steps may be 0, and a frame is still drawn, so frames can outnumber steps.
				int steps = clock.syncAndRead(STEP_NANOS);
				// The game steps this frame catches up on: each in-game step counts itself in
				// cycleDelta (GameLoop), and the frame's draw passes advance projectiles
				// (BufferedStreamWriter.updateEntities) and interface model animations
				// (WidgetActions.refreshChildren) by it.
				cycleDelta = 0;
				int ran = 0;
				// running is tested between steps, so a stop cuts a catch-up burst short after the
				// step under way.
				for (; ran < steps && running; ran++) {
					step();
				}
				// Frames drawn: the scene draw (IntHashTable.renderGameScene) hands it to the map
				// lights' advance (SceneLocation3), whose flicker periods count frames.
				drawCycle++;
				draw();
				countFrame();
			}
		} catch (Exception e) {
			// Any Exception from a step or a draw ends this thread, but loopThread still names it,
			// so start does nothing until stop clears it. Errors are not caught here.
			ErrorLogger.reportClientError(null, e, 0);
		}
	}

	/**
	 * States in which the cache and the first archives are still being loaded. State 0 is the
	 * start's state only until the loader has ended (its last stage, MAXED): after that it is the
	 * state a dropped game session returns to (PhysicsSolver.returnToLoginScreen), whose change
	 * starts a login at once (AudioMixer.changeGameState: OpcodeHandlers.isReady; the game login
	 * sends whether it began in state 0), so its steps must pump the login like the other states.
	 * CHOICE: no file shows how the loop told the two apart; the loader's own end marks it.
	 */
	static boolean isLoadingState(int state) {
		// && binds tighter than ||: either state 0 while the loader has not reached MAXED, or any
		// state isFlaggedType accepts.
		return state == 0 && CacheArchive.currentServer != ChunkType.MAXED || ClientUtil.isFlaggedType(state, 0);
	}

	/**
	 * One game step: counts it, then runs the step of the current game state. cycle, loopCycle and
	 * gameCycle are plain counts (every reader uses them unscrambled: actor and projectile timers,
	 * hit splats, fades, widget draw stamps, blinking markers), advanced together.
	 */
	void step() {
		// First in the step, so everything after it sees the newly swapped scene.
		handOverScene();
		// Before the handler's service step, so a connection opened now is serviced in the same
		// step.
		connectUpdateServer();
		// One service step of the update server's handler: sends queued requests, reads replies.
		SceneState.sharedRenderer.isReady((byte) 0);
		// One step of the archive loader (made by the loader's first stage, FieldDecoder.loadGameStep):
		// each archive's queued requests and background loading (ResourceArchive.servicePending,
		// flushPending), then its index table. Nothing else calls it, and without it no archive
		// gets past its first request (the loader's BASIC stage waits on their load percent).
		// CHOICE: it runs right after the handler's service step; no file shows its place in the step.
		if (CameraAngle.archiveLoader != null) {
			CameraAngle.archiveLoader.processPending(0);
		}
		// The last step's mouse events that its readers left in the queue are taken out
		// (MouseInput.getBuffer) and handed on (OutputMode.applyState): in the game states to
		// the click recorder (ClientUpdater.playerBoundsSync, whose flush in Priority.sendClientUpdates
		// sends each press and release), else back to their pool. Nothing else calls the hand-on, and
		// the publish below would drop them. CHOICE: here, before the publish; no file shows its place.
		for (AbstractModeSet event; (event = GroupCache.sharedContext.getBuffer(0)) != null;) {
			OutputMode.applyState(event, (byte) 0);
		}
		// Publishes the mouse position, buttons and events gathered since the last step (MouseInput
		// readers see a press only after this), for this step's readers.
		GroupCache.sharedContext.setState(0);
		// Hands the key events typed since the last step (the keyboard, ChatRenderer) to this step's
		// readers: the console and the loader read client.events up to eventCount. Events past
		// the array's end stay queued for the next step.
		int count = 0;
		// The bound is tested before an event is taken, so at 128 no event is pulled: the 129th
		// stays queued instead of being lost.
		for (StreamReader event; count < events.length && (event = ColorSource.renderContext.getBinding((byte) 0)) != null; count++) {
			events[count] = event;
		}
		eventCount = count * -496008923;
		// The same step's key events under the names the game's readers use: the key conditions
		// (Condition.isSatisfiedStrict: GameLoop, ClientFlags, PacketHelper) and the key-timing
		// packet (ClientUpdater.syncClientState, Priority.sendClientUpdates: code and time of each).
		// They are StreamReaders from the keyboard, the one source of them, and nothing else sets them.
		// CHOICE: the same events as client.events (their counts have two keys: two fields, filled
		// alike here; no file shows a filter between them).
		records = events;
		recordCount = count * 1393938421;
		// The wheel turn of this step: the rotations of the published wheel events (MouseInput posts
		// them as id 6, getCodeFor, with the rotation in the click-count slot, getDelay), summed.
		// Its readers are the console's scroll (Definition.processInput, which clears it once used,
		// as it clears eventCount) and the staff plane change (GameLoop). Set afresh each step, like
		// eventCount; the events stay queued for the step's other readers. CHOICE: no file shows
		// where the sum is made; here, with the step's other published input.
		int wheel = 0;
		// activeQueue is read after setState published it. The events are only summed here, not
		// taken out.
		for (Object node : GroupCache.sharedContext.activeQueue) {
			AbstractModeSet event = (AbstractModeSet) node;
			if (event.getCodeFor(0) == 6) {
				wheel += event.getDelay(0);
			}
		}
		pendingScroll = -856789957 * wheel;
		// All three advance before the state's step, so every reader in this step sees the new
		// count.
		cycle++;
		loopCycle++;
		gameCycle++;
		// The same count under the name StringSplitter's animation checks read: they test the
		// actor's forced-move cycles (hitSplatType, hitSplatDelay, which SocketStream sets relative
		// to gameCycle) against currentCycle, as NameHashing.updateLocalPlayer does against gameCycle.
		currentCycle = gameCycle;
		// CHOICE: and under the name the cutscene's task queue reads, unscrambled like these (GameLoop: the
		// mark taken at the cutscene's start, tasks run once their id is within the steps since);
		// nothing else advanced it, so no task with an id above 0 ever ran.
		currentTick = gameCycle;
		int state = 320640379 * gameState;
		// A loading state ends the step here. No resize, console, login, sound, particle or image
		// work runs until loading is over.
		if (isLoadingState(state)) {
			CacheArchive.updateLoader();
			return;
		}
		// A new window size is taken once it has stopped changing: the canvas is laid out again in
		// the window mode it has (ClientState.resizeCanvas measures the window). The full-screen mode
		// does not draw into the window. CHOICE: 500 ms after the last change, here; no file shows the
		// delay or the place (the loader's end lays the canvas out itself).
		if (resizeTimer != 0L && System.currentTimeMillis() - resizeTimer > 500L && PixelEncoder.defaultCodec != null) {
			// In full screen the pending change is dropped, not applied.
			if (DisplayInfo.getMode(0) == 3) {
				resizeTimer = 0L;
			} else {
				FieldReader.refreshDisplay(DisplayInfo.getMode(0), -1, -1, false, 0);
			}
		}
		// The developer console (InputState.active): its key opens it (Settings.clearSessionState) and,
		// while it is open, its step takes this step's keys in place of the game's (processInput empties
		// eventCount and recordCount). CHOICE: the key is game code 28, the backquote (KeyTableInit's map,
		// tested by no code), by custom a console's key; read past the loading states, as the console's tables
		// take the fonts that the loader's CHUNKED stage loads (StaticLoader.loadTables).
		for (int i = 0; i < count; i++) {
			// Every press of code 28 among this step's events calls it once, so two presses in one
			// step call it twice.
			if (events[i].readIntA((byte) 0) == 28) {
				Settings.clearSessionState(0);
			}
		}
		if (InputState.active) {
			Definition.processInput(0);
		}
		IntObjectSorter.processLoginState();
		// The other login flow (ServerSession's: the reconnect-style block of ClientStateController),
		// "called repeatedly and driven by SlotHolder.cache" (null: none in progress); the login
		// checks treat the two alike (Opcode.isEnabled() || ScriptOpcodes3.isSessionActive(), e.g.
		// Connection:96, ServerSession:177), so it is pumped beside the first. FrameCache.setDefaults
		// (entering state 1) starts it by setting SlotHolder.cache.
		ClientStateController.runLoginFlow(0);
		// In the scene-loading states (18, 4, 15, 14, 5: what RegionScene.moveTo and
		// syncWithActiveScene move to) the foreground scene's build is polled once a step
		// ("polled until it returns true"); at its end loadScene moves the state back.
		if (DefinitionCache3.isInteractiveType(state, 0)) {
			scene.loadScene((byte) 0);
		}
		// States that isChatType accepts, and state 3, take the lobby step. Every other state past
		// loading runs the game's frame.
		if (SoundFlag.isChatType(state, (byte) 0) || state == 3) {
			stepLobby();
		} else {
			GameLoop.processFrame((byte) 0);
		}
		// The sounds' update pass (listener position, streams, pooled entries): made by the
		// loader's DEFAULTED stage, it does nothing until setLimits has readied it.
		if (ModelDecoder.effectManager != null) {
			// First the area sounds' pass (EntitySync.updateEntities, the wrapped one of its five
			// copies, SpotAnimation.advanceSpots*; nothing called any): the locs', npcs' and players'
			// looping sounds start, move and stop (WidgetType.updateEffects: on the local player's
			// plane, MapState.currentPlane), and their random sounds count down by the elapsed time.
			// CHOICE: once per in-game step, before the sound engine's pass, with the step's 20 ms
			// (the loc definitions' delays are read as milliseconds) and the local player's fine x/z
			// (the pass does not read them); no file shows its place or units.
			if (320640379 * gameState == 8 && GameState.defaultInstance != null) {
				Bounds position = GameState.defaultInstance.getTransform().position;
				// STEP_NANOS / 1,000,000 = 20 ms per step.
				EntitySync.updateEntities(95217085 * MapState.currentPlane, (int) position.x, (int) position.z, (int) (STEP_NANOS / 1000000L), 0);
			}
			ModelDecoder.effectManager.tick(0);
		}
		// The particle loaders' step, which nothing else calls (SessionMode.resetPendingQueue and its copies
		// Engine2.compactAll/compactPending/compactExpired): each loader's tracks move
		// by the steps since its last tick and spawn while the drawn model still updates it (the
		// draws stamp it with this step's count); one not updated for 750 steps is disposed and
		// pooled; the per-tick voice count is reset. The loaders and the pool are made by the
		// particle set-up (ClientFlags.initialize). CHOICE: once per game step, with the step count
		// (ModelLoader's times are ints, and its warm-up runs one-unit steps), after the state's step.
		if (Engine2.entries != null && PixelEncoder.defaultCodec != null) {
			SessionMode.resetPendingQueue(PixelEncoder.defaultCodec, gameCycle);
		}
		collectImages();
	}

	/**
	 * Hands on the component images whose download is done: each request WidgetType made
	 * (pendingImages, by image id) that is ready is decoded (LoadingScreen.decodeImage, the
	 * image-file decoder) into the sprite WidgetType looks up in imageSprites, and leaves
	 * pendingImages. Nothing else moves them. CHOICE: a download that failed (no data) or does not
	 * decode stays listed with no request, so the id is not asked for again (WidgetType asks only
	 * for an id neither cached nor pending: "one id is fetched once").
	 */
	static void collectImages() {
		for (Iterator it = pendingImages.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			UrlDataLoader request = (UrlDataLoader) entry.getValue();
			// Null values are failed downloads kept as markers; they and unfinished requests are
			// passed over.
			if (request == null || !request.isLoaded(0)) {
				continue;
			}
			Sprite sprite = null;
			byte[] data = request.getData(0);
			if (data != null) {
				try {
					sprite = LoadingScreen.decodeImage(data, 0);
				} catch (RuntimeException e) {
					sprite = null;
				}
			}
			if (sprite == null) {
				entry.setValue(null);
			} else {
				imageSprites.put(entry.getKey(), sprite);
				// Removed through the iterator. Removing from the map directly would make the next
				// it.next() throw ConcurrentModificationException.
				it.remove();
			}
		}
	}

	/**
	 * Opens the update server's connection, which nothing else opens: while the request handler
	 * (SceneState.sharedRenderer) has none and requests wait in its queues, a socket to the media
	 * stream's endpoint (Labels.hoverTarget: the console's setmediastream sets it, then has the
	 * handler drop its connection, ClientResetTask.sharedConnection.connect in handleEvent's shape,
	 * and asks the master index again) is handed to the handler, which sends its handshake and asks
	 * again for every request still open (ConnectionHandler.dispatch). The flag given with it is on
	 * outside the gameplay states, as AudioMixer's state switch sends it. A failed attempt counts in
	 * the handler's error count (errorCount), moves the endpoint to its next port and route
	 * (SocketEndpoint.rotateState, as the login's retries do) and waits two seconds before the next.
	 */
	void connectUpdateServer() {
		ConnectionHandler handler = (ConnectionHandler) SceneState.sharedRenderer;
		// At most one attempt per step, and none before updateServerRetryAt.
		if (handler.connection != null || System.currentTimeMillis() < updateServerRetryAt) {
			return;
		}
		// With nothing queued no connection is opened. The first queued request opens it on a
		// later step.
		if (handler.getLowQueueSize((byte) 0) == 0 && handler.getHighQueueSize((byte) 0) == 0) {
			return;
		}
		int state = 320640379 * gameState;
		// True for state 2, the kinds isSupportedKind accepts, and the chat states; the handshake
		// flag is its negation.
		boolean gameplay = 2 == state || WidgetManager.isSupportedKind(state, (byte) 0) || SoundFlag.isChatType(state, (byte) 0);
		try {
			// Only IOException is caught here. Any other failure leaves the step and ends the loop
			// (run).
			handler.dispatch(Connection.wrapSocket(Labels.hoverTarget.openSocketAt(0), 15000), !gameplay, 0);
		} catch (IOException e) {
			handler.errorCount -= 1800839845;
			Labels.hoverTarget.rotateState(0);
			// A failure at t = 10,000 ms allows the next attempt from t = 12,000 ms.
			updateServerRetryAt = System.currentTimeMillis() + 2000L;
		}
	}

	/**
	 * When the scene worker has built the next scene and waits (RegionScene.loadScene) for this
	 * thread to let it become the foreground scene: lets it go on, and waits until it has swapped
	 * itself into client.scene and finished, so no step or frame sees a half-swapped scene. The
	 * swap lock is taken before the worker is woken, so its notify cannot come before this wait.
	 */
	void handOverScene() {
		// Read without a lock (the flag is volatile): a request set just after this test is
		// handled on the next step.
		if (!sceneSwapRequested) {
			return;
		}
		// The locks are always taken swap lock first, then ready lock. Code that takes them the
		// other way round while this step waits could block both threads.
		synchronized (sceneSwapLock) {
			synchronized (sceneReadyLock) {
				sceneSwapRequested = false;
				sceneReadyLock.notify();
			}
			try {
				// The wait has no timeout, so the worker must notify sceneSwapLock once it has
				// swapped. If the thread is interrupted, the flag is set again and the step goes
				// on.
				sceneSwapLock.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * The lobby's step: a close request on the lobby connection returns to the login screen;
	 * otherwise its pending input is handled, at most 100 rounds a step.
	 */
	void stepLobby() {
		if (secondaryConnection.closeRequested) {
			// Cleared before leaving, so one request is acted on once.
			secondaryConnection.closeRequested = false;
			PhysicsSolver.returnToLoginScreen(0);
			return;
		}
		int attempt = 0;
		// Stops at the first round that returns false, or after 100, so one busy connection cannot
		// hold the step.
		while (attempt < 100 && SocketConnector.handleRequestFailure(secondaryConnection, 0)) {
			++attempt;
		}
		// The world list's ping pass, which nothing else calls (Labels.resolvePending and its copy
		// refreshPending): while the lobby's script has switched it on (FaceData.setFlagFromStack,
		// state 10 only) it asks the pinger (client.worldPinger) for one listed world at a time and
		// stores the answer in the world's flags2, the ping the world-list op pushes (ModelCommand.
		// pushObjectInfo); nothing else sets flags2 but its -1 default. CHOICE: once per lobby step,
		// after the lobby connection's input; no file shows its place.
		Labels.resolvePending();
		// What the lobby's ops queued on its connection (BackgroundWorker.getActiveInterface: the
		// lobby's in these states) goes out, as GameLoop flushes the game's at the end of its step;
		// nothing else flushed it, so no lobby request (the world list's, chat, friends) was sent.
		// A failed write leaves the lobby as GameLoop's leaves the game, except in state 9 (the
		// world login started from the lobby), where only the lobby connection is closed, as the
		// lobby's read failure does (SocketConnector.handleRequestFailure). CHOICE: once per lobby
		// step, last; no file shows its place.
		try {
			secondaryConnection.flush((byte) 0);
		} catch (IOException e) {
			if (320640379 * gameState == 9) {
				secondaryConnection.close(0);
			} else {
				PhysicsSolver.returnToLoginScreen(0);
			}
		}
	}

	/**
	 * Draws one frame. While loading, the loader's own thread draws its screen. Otherwise the
	 * root interface is drawn (its components draw the 3D view, minimap and world map) and shown;
	 * after a paint or a layout change every interface area is marked for drawing. The canvas is
	 * not set up again here: WidgetManager.drawFrame makes a new canvas (FetchRequest.initClientCanvas,
	 * client.reset), which asks for a full redraw itself and gets painted, so each frame would
	 * replace the canvas and the mouse and key sources; ClientState.resizeCanvas calls it.
	 */
	void draw() {
		// While loading, or before a renderer exists, fullRedraw stays set for the first real
		// frame.
		if (isLoadingState(320640379 * gameState) || PixelEncoder.defaultCodec == null) {
			return;
		}
		if (fullRedraw) {
			fullRedraw = false;
			for (int i = 0; i < componentDirty.length; i++) {
				componentDirty[i] = true;
			}
		}
		// The follow camera's focus (DisplayMode.lastTick / StatusOverlay.sharedValue, where the
		// scene draw's camera modes 6 and 4 look) eases toward the local player by the milliseconds
		// since the last frame, and the camera's pitch, yaw and floor height are brought up to date
		// (AudioMixer.updateCamera: its frameTimeMS; nothing else calls it; it also clamps the pitch to
		// 1065..2942). CHOICE: once per drawn frame in game (state 8, as GameLoop's in-game part),
		// before the interfaces draw the scene, but not in camera mode 4, whose focus
		// FrameCache.setCameraPosition places (it would ease back to the player); the first call
		// counts 0 ms, later ones the time since the last call; a frame without a call (another state,
		// mode 4, no scene yet) makes the next call a first one, so the time away is not eased in one
		// frame (GameLoop's mode-2 camera restarts its clock likewise, ByteArrayUtil.resetClientState).
		// It reads the local player and the built scene, so it waits for both (GameState.defaultInstance
		// is null from the login's reset to the first player update; renderGameScene draws nothing
		// while the scene has no region renderer).
		if (320640379 * gameState == 8 && -1139653051 * CameraState.sharedCounter != 4 && GameState.defaultInstance != null && scene.getRegionRenderer(0) != null) {
			long now = MonotonicClock.currentTimeChecked(0);
			// The first call after a gap passes 0 ms, not the time away: after 2 s in another
			// state it gets 0, not 2000.
			AudioMixer.updateCamera(lastCameraFrame == 0L ? 0L : now - lastCameraFrame);
			lastCameraFrame = now;
		} else {
			lastCameraFrame = 0L;
		}
		// -1 is no root interface. Then no interface is drawn, no model animation advances and no
		// video slot is swept.
		if (84490395 * pendingId != -1) {
			// Each component drawn takes the next clipRects slot (WidgetType.drawComponents), so
			// the slots are handed out afresh every frame.
			clipRectCount = 0;
			// The interface model animations advance by the frame's steps (cycleDelta) before the
			// draw: HeapNode.refreshSlot walks the root's shown components and the interfaces
			// opened in them (WidgetActions.refreshChildren); nothing else started that walk.
			// CHOICE: once per drawn interface frame, as the scene view's projectiles advance.
			HeapNode.refreshSlot(84490395 * pendingId, 0);
			// Components are stamped with gameCycle as they are drawn; WidgetUpdater.markDirty
			// marks the area of one drawn in this frame for drawing again (the draw's own calls for a
			// font, sprite or model not loaded yet, WidgetType), and until the next draw the area of
			// one drawn in the last frame (the steps' calls), so it is set before the draw. CHOICE: no
			// file sets it; after the draw, the draw's own calls never matched once a step had run.
			redrawTarget = -1904095951 * gameCycle;
			ObjectDefinition8.flushPendingDraw((byte) 0);
			// The interface videos (SceneManager.slots, opened by MessageQueueWorker.openChannel) are
			// swept after each interface draw: a component drawing one marks its slot visible
			// (TextWidget.invokeScriptCallback), and RenderEngine.flushDirtyNodes releases each slot
			// not marked since the last sweep (nothing else called it). Every component is drawn each
			// frame here (nothing clears client.componentDirty once the first full redraw set it), so
			// a video on screen is marked before every sweep. CHOICE: once per drawn interface frame.
			RenderEngine.flushDirtyNodes((byte) 0);
		}
		// The open console is drawn over the frame.
		if (InputState.active) {
			ServerSession.drawChatBox(PixelEncoder.defaultCodec, 0);
		}
		// The frame is shown as the loader's screen thread shows its own (SceneRunner: resetState
		// after the draw); a renderer that fails to show it is reported and the frame skipped.
		try {
			PixelEncoder.defaultCodec.resetState((byte) 0);
		} catch (ValueException e) {
			ErrorLogger.reportClientError(e.getMessage(), e, 0);
		}
		// Textures, buffers and programs handed back for release (from any thread) are freed here,
		// on the thread that draws (RenderContext3.flushDeferred).
		PixelEncoder.defaultCodec.flushDeferred();
	}

	/** Counts a drawn frame; once a second the count becomes the frame rate. */
	void countFrame() {
		frames++;
		long now = System.currentTimeMillis();
		// frames is at least 1 here, so neither division is by zero. For example, 61 frames in
		// 1016 ms give fps 60 and a frame time of 16 ms.
		if (now - fpsStart >= 1000L) {
			fps = -1257790021 * (int) (frames * 1000L / (now - fpsStart));
			// The average frame time beside it, which the FPS readouts (GlobalState, ComponentFactory)
			// show as "(n ms)".
			frameTimeMs = -1269852851 * (int) ((now - fpsStart) / frames);
			frames = 0;
			fpsStart = now;
		}
	}

	/** A paint request from AWT: the next frame redraws the whole canvas. */
	public void paint(Graphics graphics) {
		fullRedraw = true;
	}

	public void update(Graphics graphics) {
		fullRedraw = true;
	}

	public void paintOverlay(Graphics graphics) {
		fullRedraw = true;
	}

	public void paintBackground(Graphics graphics) {
		fullRedraw = true;
	}

	public void paintForeground(Graphics graphics) {
		fullRedraw = true;
	}

	public void paintBorder(Graphics graphics) {
		fullRedraw = true;
	}

	public void paintCursor(Graphics graphics) {
		fullRedraw = true;
	}

	/** Clears the canvas to its background; the next frame draws it all again. */
	public void clearBuffers() {
		Graphics graphics = GameCanvas.canvas.getGraphics();
		// getGraphics gives null while the canvas is not displayable; then only the redraw flag is
		// set.
		if (graphics != null) {
			graphics.setColor(GameCanvas.canvas.getBackground());
			graphics.fillRect(0, 0, GameCanvas.canvas.getWidth(), GameCanvas.canvas.getHeight());
			// A Graphics from getGraphics is the caller's to dispose.
			graphics.dispose();
		}
		fullRedraw = true;
	}

	/** Sends what the connections hold. */
	public void flushBuffers() {
		for (int i = 0; i < connections.length; i++) {
			try {
				connections[i].flush((byte) 0);
			} catch (IOException e) {
				// A failed flush marks that connection and moves on to the next; nothing is
				// thrown.
				connections[i].failed = true;
			}
		}
	}

	/** Leaves the game or lobby for the login screen. */
	public void resetState() {
		PhysicsSolver.returnToLoginScreen(0);
	}

	/** Puts the canvas in its container again at the container's size. */
	public void refreshLayout() {
		reset(0);
	}

	/** Starts the clock's timing afresh, so steps missed while stopped are not run. */
	public void updateTimers() {
		// Null until the loop has started once.
		if (clock != null) {
			clock.reset();
		}
	}

	/** The language whose id is given (ClientSettings.getId); English for an unknown id. */
	static ClientSettings languageFor(int id) {
		ClientSettings[] languages = { ClientSettings.ENGLISH, ClientSettings.FRENCH, ClientSettings.SPANISH };
		for (int i = 0; i < languages.length; i++) {
			// Matched by getId, not by position in the array.
			if (languages[i].getId(0) == id) {
				return languages[i];
			}
		}
		return ClientSettings.ENGLISH;
	}

	/**
	 * The maker's native libraries are stand-ins in plain Java here (stubs/), so loading one
	 * loads and initialises its classes; a missing stand-in fails the load.
	 */
	static void loadLibrary(String name, String className) throws ErrorCodeException {
		try {
			// true runs the class's static set-up now, so a failure shows at load time.
			Class.forName(className, true, client.class.getClassLoader());
			synchronized (ConfigLookup.loaded) {
				// The name is recorded only once its class has loaded; a failure leaves it out.
				ConfigLookup.loaded.add(name);
			}
		} catch (ClassNotFoundException | LinkageError e) {
			// Every failure gives code 1, and the cause is not kept.
			throw new ErrorCodeException(name, 1);
		}
	}

	/** Loads jaclib, the library the loader needs first. */
	void loadNatives(int unused) throws ErrorCodeException {
		// Three classes under one name: if any one fails, jaclib fails, and add is called once per
		// class that loads.
		loadLibrary("jaclib", "jaclib.memory.heap.NativeHeap");
		loadLibrary("jaclib", "jaclib.ping.Ping");
		loadLibrary("jaclib", "jaclib.nanotime.QueryPerformanceCounter");
	}

	/**
	 * Loads the video library and lets the streamed media slots be made (enabled). The loader
	 * (ClientUtil2.getLoadProgress) calls this once every fetch is done, and only when the video
	 * library's fetch (SLOT_6, "jagtheora") has not failed; the renderers' libraries are loaded by
	 * the renderers themselves when one is made (GlContextFactory, Bootstrap).
	 */
	void completeNatives(byte unused) throws ErrorCodeException {
		loadLibrary("jagtheora", "jagtheora.ogg.OggPacket");
		// Left false when the load throws.
		enabled = true;
	}

	/** An applet whose calls go to the client it holds, one to one. */
	static final class HostApplet extends Applet {
		final client shell;

		HostApplet(client shell) {
			this.shell = shell;
			// Bound in the constructor, so host is set before any init.
			shell.bindApplet(this);
		}

		@Override
		public void init() {
			shell.init();
		}

		@Override
		public void start() {
			shell.start();
		}

		@Override
		public void stop() {
			shell.stop();
		}

		@Override
		public void destroy() {
			shell.destroy();
		}

		@Override
		public void paint(Graphics graphics) {
			shell.paint(graphics);
		}

		@Override
		public void update(Graphics graphics) {
			shell.update(graphics);
		}
	}

	/**
	 * The applet's stub and context when the client runs as a program: parameters from
	 * params.properties, code and document base from its code base, documents opened in the
	 * desktop's browser.
	 */
	static final class HostStub implements AppletStub, AppletContext {
		final Applet applet;
		final Properties parameters;
		final URL codeBase;
		final Map<String, InputStream> streams = new HashMap<String, InputStream>();

		HostStub(Applet applet, Properties parameters, URL codeBase) {
			this.applet = applet;
			this.parameters = parameters;
			this.codeBase = codeBase;
		}

		public boolean isActive() {
			return applet.isShowing();
		}

		public URL getDocumentBase() {
			return codeBase;
		}

		public URL getCodeBase() {
			return codeBase;
		}

		public String getParameter(String name) {
			return parameters.getProperty(name);
		}

		public AppletContext getAppletContext() {
			return this;
		}

		public void appletResize(int width, int height) {
			// Only the applet is resized; the window keeps its size.
			applet.setSize(width, height);
		}

		public AudioClip getAudioClip(URL url) {
			return Applet.newAudioClip(url);
		}

		public Image getImage(URL url) {
			return Toolkit.getDefaultToolkit().getImage(url);
		}

		public Applet getApplet(String name) {
			// Found only by the "name" property of params.properties; a null name gives null.
			return name != null && name.equals(parameters.getProperty("name")) ? applet : null;
		}

		public Enumeration<Applet> getApplets() {
			return Collections.enumeration(Collections.singletonList(applet));
		}

		public void showDocument(URL url) {
			showDocument(url, "_self");
		}

		public void showDocument(URL url, String target) {
			try {
				// Without a desktop browser the request is dropped silently.
				if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					Desktop.getDesktop().browse(url.toURI());
				}
			} catch (IOException | URISyntaxException e) {
				// Failures are printed, not thrown.
				showStatus(url + ": " + e);
			}
		}

		public void showStatus(String status) {
			System.out.println(status);
		}

		public void setStream(String key, InputStream stream) throws IOException {
			// A null stream removes the key.
			if (stream == null) {
				streams.remove(key);
			} else {
				streams.put(key, stream);
			}
		}

		public InputStream getStream(String key) {
			return streams.get(key);
		}

		public Iterator<String> getStreamKeys() {
			return streams.keySet().iterator();
		}
	}
}
