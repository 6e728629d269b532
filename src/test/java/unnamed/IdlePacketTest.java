package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

/**
 * The in-game step (GameLoop.processFrame, game state 8): the connection's idle count goes up
 * each step, and past 50 the idle packet (kind45, no body) goes out with nothing else.
 */
class IdlePacketTest {

	@Test
	void idlePacketGoesOutAfterFiftyQuietSteps() throws Exception {
		OutgoingPacket2 savedConnection = client.connection;
		int savedState = client.gameState, savedMode = client.gameMode;
		long savedIdle = ProgressLayer.idleStartTime;
		Npc savedPlayer = GameState.defaultInstance;
		boolean savedSettingsSent = client.settingsSent, savedFocus = ClientUpdater.arbitraryBoolean;
		MouseInput savedMouse = GroupCache.sharedContext;
		RegionScene savedScene = client.scene;
		boolean[][] savedGrid = Connection.flags;
		SettingsStore savedPreferences = ClientVarSource.preferences;
		RenderContext3 savedRenderer = PixelEncoder.defaultCodec;
		SettingsDefinition savedMapSettings = MapRegionRenderer2.settings;
		BitmapFont savedFont = DefaultSettings.defaultFont;
		ObjectDefinition10 savedBindings = Category.textureLoader;
		ChangeTracker savedSender = FieldReader.sharedReader;
		SlotTable savedTracker = CanvasContext.renderGroup;
		SceneNode2 savedWorldObject = SceneRegion.worldObject;
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Socket peer = null;
		try {
			client.connection = new OutgoingPacket2();
			client.connection.cipher = new IsaacRandom(new int[] { 7 });
			client.connection.connect(Connection.wrapSocket(new Socket("127.0.0.1", server.getLocalPort()), 5000), "127.0.0.1", (byte) 0);
			peer = server.accept();
			peer.setSoTimeout(3000);
			InputStream in = peer.getInputStream();
			client.gameState = 8 * 1827275187;
			// Game mode 1, as a session reset (ResetState.resetSession) leaves it.
			client.gameMode = 1397879891;
			ProgressLayer.idleStartTime = Long.MAX_VALUE / 2 * 2738284537225404153L;
			// Made through Entity's constructor only (its pose); Actor's reads configs only the loader decodes.
			Npc self = Npc.class.cast(ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(Npc.class, Entity.class.getDeclaredConstructor(RegionRenderer.class))
					.newInstance((RegionRenderer) null));
			// The path queue (x in slotHeights, y in wornItems) a player's Actor constructor sizes at 10.
			self.slotHeights = new int[10];
			self.wornItems = new int[10];
			GameState.defaultInstance = self;
			// As client.init and prepareDisplay make them, on a canvas that is never shown.
			ClientVarSource.preferences = new SettingsStore(ModeConstants.DEFAULT_MODE, 0);
			java.awt.Canvas canvas = new java.awt.Canvas();
			canvas.setSize(100, 100);
			PixelEncoder.defaultCodec = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, 0);
			client.scene = new RegionScene(false);
			// Sized as a map load sizes it; this also makes the scene's collision map.
			client.scene.setRegion(ViewSize.DEFAULT, 0);
			GroupCache.sharedContext = CacheEntry.create(new java.awt.Canvas(), true, 0);
			// The client variables' change tracker, with no variables (its constructor sizes them from the cache).
			CanvasContext.renderGroup = blank(SlotTable.class);
			CanvasContext.renderGroup.nodes = new NodeHashTable(128);
			// The world map's defaults, with no map areas.
			MapRegionRenderer2.settings = blank(SettingsDefinition.class);
			// The font the loader loads (version 0, zero metrics), which the menu's row height reads.
			DefaultSettings.defaultFont = new BitmapFont(new byte[263]);
			// The mouse bindings (decoded from the cache by the loader), with no binding set.
			Category.textureLoader = blank(ObjectDefinition10.class);
			// The variables' change sender, with no change to send.
			FieldReader.sharedReader = blank(ChangeTracker.class);
			// The settings and the focus reports go out on the first in-game step; they are taken as sent.
			client.settingsSent = true;
			ClientUpdater.arbitraryBoolean = InputState.enabled;

			for (int step = 1; step <= 50; step++) {
				GameLoop.processFrame((byte) 0);
			}
			assertEquals(0, in.available(), "nothing sent in the first 50 steps");
			GameLoop.processFrame((byte) 0);
			int first = in.read();
			int opcode = RequestType.kind45.id * 1178288099;
			assertEquals((byte) (opcode + new IsaacRandom(new int[] { 7 }).nextChecked(0)), (byte) first);
			assertEquals(0, in.available(), "the idle packet only");
		} finally {
			client.connection.close(0);
			if (peer != null) peer.close();
			server.close();
			client.connection = savedConnection;
			client.gameState = savedState;
			client.gameMode = savedMode;
			ProgressLayer.idleStartTime = savedIdle;
			GameState.defaultInstance = savedPlayer;
			client.settingsSent = savedSettingsSent;
			ClientUpdater.arbitraryBoolean = savedFocus;
			GroupCache.sharedContext = savedMouse;
			client.scene = savedScene;
			ClientVarSource.preferences = savedPreferences;
			if (PixelEncoder.defaultCodec != savedRenderer) {
				PixelEncoder.defaultCodec.release((byte) 0);
				ColorUtil.releaseRefs(true, false);
			}
			PixelEncoder.defaultCodec = savedRenderer;
			Connection.flags = savedGrid;
			SceneRegion.worldObject = savedWorldObject;
			CanvasContext.renderGroup = savedTracker;
			FieldReader.sharedReader = savedSender;
			Category.textureLoader = savedBindings;
			DefaultSettings.defaultFont = savedFont;
			MapRegionRenderer2.settings = savedMapSettings;
		}
	}

	/** An instance made without its constructor, which reads configs only the loader decodes. */
	static <T> T blank(Class<T> type) throws ReflectiveOperationException {
		return type.cast(ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
	}

	@Test
	void aSceneLoadStepCountsTheQuietStepsOfEveryConnection() {
		OutgoingPacket2[] savedConnections = client.connections;
		int savedState = client.gameState;
		try {
			// Game state 8, the game and the lobby connection, neither near its idle packet.
			client.gameState = 8 * 1827275187;
			client.connections = new OutgoingPacket2[] { new OutgoingPacket2(), new OutgoingPacket2() };
			// The scene load's unforced poll (RegionScene.loadScene) is one quiet step for each.
			Span.pollStreams(false, 0);
			for (OutgoingPacket2 connection : client.connections) {
				assertEquals(1, connection.idleCycles * -1799479673);
			}
		} finally {
			client.connections = savedConnections;
			client.gameState = savedState;
		}
	}
}
