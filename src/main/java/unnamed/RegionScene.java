/*
 * Turns a map-load request into a built scene in two stages. An apply method fills the parallel
 * slot arrays (regionIds, regionCrcs and five data arrays) from one of four sources: a window
 * around the current position, a streamed window, a streamed per-block layout, or a layout
 * assembled from tracked tile headers. Each source ends in loadRegionAt, which moves the area's
 * centre and corner and shifts entities. loadScene, and the three methods that run the same steps,
 * is then called repeatedly: it returns false while region files, static elements or markReachable
 * work are outstanding, and once nothing is, it reads the data into one or two SceneBuilder
 * instances over a new RegionRenderer and returns true. An instance with isServer set sleeps
 * between steps and ends by exchanging state with client.scene and blocking on
 * client.sceneReadyLock, while a foreground instance polls streams and updates loading progress
 * instead; the static methods at the end use no RegionScene.
 */
package unnamed;

/**
 * Holds one loaded map area: the list of region files it needs, the chunk layout grids, the
 * collision and tile stores, and the builders that turn region data into a scene. An instance with
 * isServer set builds its scene away from the foreground, then swaps itself into
 * client.scene at the end of loadScene.
 */
public class RegionScene {

	/**
	 * Set on each build from Math.random() / 10 minus 0.05, so it lies from -0.05 up to but not
	 * including 0.05.
	 */
	float brightness;

	/**
	 * Main four-plane builder made by each completed loadScene pass; it stays set after the build
	 * and is set back to null only by the release methods, so getTileData sees the last build's
	 * data until the next build starts.
	 */
	SceneBuilder renderer;

	/**
	 * Replaced by a fresh ObjectDefinition3 on every build; the constructor starts it with the
	 * four-argument form.
	 */
	ObjectDefinition3 pathState;

	/**
	 * Phase reached by the latest loadScene pass: primary while files are missing, secondary while
	 * markReachable still reports work, tertiary once building starts; resetLoadState puts it back
	 * to fallback.
	 */
	RandomFileHolder loadState;

	/**
	 * Recounted at the start of every loadScene pass; it grows for each uncached region file and
	 * for a static-elements file that is not ready yet.
	 */
	int pendingCount;

	/**
	 * Peak of pendingCount since the last reset; it only grows while a load waits, and the
	 * download progress methods divide by it.
	 */
	int maxPending;

	/**
	 * Sum of the positive markReachable results of the latest pass; any nonzero value makes
	 * loadScene return false.
	 */
	int loadedCount;

	/**
	 * Peak of loadedCount, the divisor of the load progress methods.
	 */
	int maxLoaded;

	/**
	 * Tile coordinates of the area's low corner; local tile coordinates throughout this class are
	 * world tiles minus this position.
	 */
	PlayerPosition position;

	/**
	 * Corner before the last move; shiftScene moves entities by the difference between position
	 * and this value, and swapWith sets it to the other scene's position.
	 */
	PlayerPosition previousPosition;

	/**
	 * Per-slot data read with MODE_FOUR; drawn as terrain by the secondary builder, and its
	 * presence is one of the two ways to enable the second layer.
	 */
	byte[][] mapDataC;

	/**
	 * One packed source reference per plane and 8-tile block, or -1 for an empty block: rotation
	 * in bits 1-2, source Z block in bits 3-13, source X block in bits 14-23 and source plane in
	 * bits 24-25.
	 */
	int[][][] tileFlags;

	/**
	 * Renderer made by loadScene; tile settings in shiftScene are refreshed or removed only while
	 * it is set.
	 */
	RegionRenderer sceneBuffer;

	/**
	 * Set by recomputeScale from the area width and read back through scaleValue and its
	 * same-valued getters.
	 */
	int scale;

	/**
	 * Area centre on X in 8-tile blocks, as last stored by loadRegionAt; the area reaches half its
	 * size in blocks to either side of it.
	 */
	int originX;

	/**
	 * Area centre on the other axis, in 8-tile blocks; the whole-region terrain pass fills regions
	 * without data only while it is below 800.
	 */
	int originY;

	/**
	 * client.cycle at which loadedCount last changed; zero means no value was recorded, which
	 * keeps the stall report from firing.
	 */
	int lastAttemptTime;

	/**
	 * Number of filled slots at the front of regionIds and the data arrays; the arrays can be
	 * longer, since a plain load allocates 18 slots whatever it finds.
	 */
	int fileCount;

	/**
	 * Region id per slot, (regionX << 8) + regionZ with both parts in 64-tile units; region 50, 53
	 * gives 12853.
	 */
	int[] regionIds;

	/**
	 * Cache key per slot built by packTileKey, used to test, read, refresh and unload that
	 * region's files.
	 */
	int[] regionCrcs;

	/**
	 * Per-slot data read with MODE_THREE, the same mode every load uses to decide whether a region
	 * exists at all; drawn as terrain by the main builder.
	 */
	byte[][] layerDataA;

	/**
	 * Per-slot data read with MODE_ZERO; checked by markReachable and placed as objects by the
	 * main builder.
	 */
	byte[][] mapDataB;

	/**
	 * Per-slot data read with MODE_ONE; checked by markReachable and placed by the secondary
	 * builder when the second layer exists.
	 */
	byte[][] mapDataD;

	/**
	 * Per-slot data read with MODE_TWO and used for NPC spawns; only the plain-window loads
	 * allocate it, every other load sets it to null, so drawOverlayPaths runs only after a plain
	 * load.
	 */
	byte[][] detailData;

	/**
	 * One-plane builder made only when the second layer is wanted; releaseSceneE clears it before
	 * each build, so it is null whenever that build has no second layer.
	 */
	SceneBuilder secondaryRenderer;

	/**
	 * Map found at the area centre by loadRegionAt; its title plus "_staticelements" names the
	 * archive group loadScene waits for.
	 */
	LayoutData anchor;

	/**
	 * Set to null on every move so the next loadScene pass fetches it again; an empty
	 * SceneObjects(0) stands for an area with no anchor or no such group.
	 */
	SceneObjects staticElements;

	/**
	 * Reset to the same fixed value on every recomputeScale call and read through getFlags and
	 * currentFlags.
	 */
	int flags;

	/**
	 * Definition loader handed to both builders and to markReachable, and used by shiftScene to
	 * size locs; it must be set before loadScene or any shift runs.
	 */
	DefinitionLoader terrain;

	/**
	 * Size-by-size int grid reallocated by setRegion whenever the ViewSize changes; this class
	 * only hands it out.
	 */
	int[][] flagsA;

	/**
	 * Second size-by-size int grid with the same lifetime as flagsA.
	 */
	int[][] flagsB;

	/**
	 * Area width in tiles as getSizeX returns it; grid dimensions, loop bounds and region windows
	 * all derive from it.
	 */
	int regionSizeX;

	/**
	 * Area depth in tiles as getSizeZ returns it; setRegion derives it from the same region value
	 * as the width.
	 */
	int regionSizeZ;

	/**
	 * Per plane and tile byte grid; setRegion reallocates it, and the two setters can replace it
	 * with an outside array of any shape.
	 */
	byte[][][] tileAttributes;

	/**
	 * Four-plane store sized to the area and shared by both builders; the release methods only
	 * clear it, so the next build reuses the same object.
	 */
	CollisionMap tileStore;

	/**
	 * Scene region sized in 8-tile blocks by createCollisionMap; the builders write into it,
	 * swapWith copies it, and the release methods clear its caches without dropping it.
	 */
	SceneRegion collisionMap;

	/**
	 * ViewSize the grids were last allocated for; setRegion compares against it by reference and
	 * skips reallocation on a match.
	 */
	ViewSize currentRegion;

	/**
	 * State the scene is in now; updateStateIfChanged moves it to requestedState and decides from
	 * the pair whether NPCs are cleared, and swapWith exchanges it with the other scene.
	 */
	BoolFlagPair sceneState;

	/**
	 * State asked for by the latest request or stream; its isSticky result chooses between
	 * whole-region and per-block building in every later step.
	 */
	BoolFlagPair requestedState;

	/**
	 * Chooses the background path through loading and building; swapWith exchanges it with the
	 * active scene's flag.
	 */
	boolean isServer;

	/**
	 * When true at the end of a build, the time since startTime is logged once and the flag
	 * cleared.
	 */
	public boolean pendingSave = false;

	/**
	 * Start stamp the pendingSave log line subtracts from the current monotonic time.
	 */
	public long startTime;

	/**
	 * Same steps as recomputeScale without the error wrap.
	 */
	public void resetScale() {
		// flags is reset before scale so both always leave this method together.
		flags = 1085191016;
		// A zero width takes a fixed scale of its own instead of 34.46 times zero.
		if (1162796125 * regionSizeX == 0) {
			scale = -257494850;
		} else {
			scale = (int) (34.46D * (double) (regionSizeX * 1162796125)) * -1548784711;
		}
		// Both branches then go through the same left shift by two.
		scale = (847981193 * scale << 2) * -1548784711;
		// The codec's extended mode adds a fixed step on top of the shifted value.
		if (PixelEncoder.defaultCodec.supportsExtended()) scale += 1591177728;
	}

	/**
	 * Plain load: sizes the area from the fonts preference's ViewSize, centres it on the block
	 * under the current corner plus two shared offsets, collects the existing regions of the
	 * window into 18 slots, picks a loading mode from client.gameState and moves the area through
	 * loadRegionAt without forcing.
	 */
	void loadNearbyRegions(byte dummy) {
		try {
			// setRegion reallocates only when the ViewSize differs, so an unchanged size keeps all
			// grids and their contents.
			setRegion(ViewSizeTable.byId(ClientVarSource.preferences.fonts.getValue((byte) 19), 1661409288), 1162958620);
			// Corner in tiles; shifting it right by three below turns it into 8-tile blocks before
			// the shared offsets are added.
			int baseX = -597167579 * position.tileX;
			int baseZ = position.tileY * -375378989;
			// The shared values contribute only from bit 12 upward, after the same right shift
			// each time.
			int tileX = (435924381 * FlagSetReader.loadCount >> 12) + (baseX >> 3);
			int tileZ = (1022849339 * SynthMixer.cameraZ >> 12) + (baseZ >> 3);
			// Both pan offsets are cleared and the zoom set to 8, 8 before the new area is chosen.
			ZoomState.defaultInstance.offset = 0;
			MapPan.offset = 0;
			ZoomState.defaultInstance.setZoom(8, 8, 195942475);
			// Eighteen slots: the window must hold at most 18 existing regions, since each hit
			// takes the next slot and a nineteenth throws ArrayIndexOutOfBoundsException.
			int maxRegions = 18;
			regionIds = new int[maxRegions];
			regionCrcs = new int[maxRegions];
			layerDataA = new byte[maxRegions][];
			mapDataB = new byte[maxRegions][];
			detailData = new byte[maxRegions][];
			mapDataC = new byte[maxRegions][];
			// detailData is allocated only in the plain loads, which is what lets drawOverlayPaths
			// spawn NPCs for this load.
			mapDataD = new byte[maxRegions][];
			int regionCount = 0;

			// keep only the surrounding regions whose map file exists
			for (int rx = (tileX - (regionSizeX * 1162796125 >> 4)) / 8;
					rx <= ((regionSizeX * 1162796125 >> 4) + tileX) / 8; ++rx) {
				// The window runs from centre minus half the area in blocks to centre plus it,
				// divided by 8 to reach regions; centre 420 with a 104-tile area gives 414 / 8 =
				// 51 to 426 / 8 = 53. Integer division truncates toward zero, so a negative lower
				// value rounds up toward zero.
				for (int rz = (tileZ - (regionSizeZ * -380576307 >> 4)) / 8;
						rz <= ((-380576307 * regionSizeZ >> 4) + tileZ) / 8; ++rz) {
					// X goes to the high byte; rx 51 and rz 53 give 13109, which drawTiles splits
					// back with >> 8 and & 255.
					int regionId = (rx << 8) + rz;
					// A region gets a slot only when its MODE_THREE file is within the cache's
					// range; missing regions leave no gap in the slots.
					if (Ident.nodeCache.isFileInRange(packTileKey(rx, rz, 782345935),
							Logger2.MODE_THREE.value * 658262793, (byte) 112)) {
						regionIds[regionCount] = regionId;
						regionCrcs[regionCount] = packTileKey(rx, rz, 99819094);
						++regionCount;
					}
				}
			}

			// Later loops run over fileCount slots, not over the 18-slot array length.
			fileCount = regionCount * 1801977143;
			int modeIndex;
			// Each supported game state picks a loading mode that loadScene maps back once the
			// build completes: 19 gives 18, 9 gives 14, 10 gives 4 and 3 gives 5. Any other state
			// throws a RuntimeException whose message is the state number, and the catch below
			// wraps it.
			if (19 == 320640379 * client.gameState) {
				modeIndex = 18;
			} else if (320640379 * client.gameState == 9) {
				modeIndex = 14;
			} else if (10 == 320640379 * client.gameState) {
				modeIndex = 4;
			} else {
				if (320640379 * client.gameState != 3) {
					throw new RuntimeException("" + client.gameState * 320640379);
				}

				modeIndex = 5;
			}

			// Not forced, so a centre equal to the current origin leaves position, anchor, static
			// elements and entities untouched.
			loadRegionAt(tileX, tileZ, modeIndex, false, 968198400);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ab(" + ')');
		}
	}

	/**
	 * Every catch in this class rethrows the RuntimeException through ErrorReporter.wrap with a
	 * short tag for its method; the plain getters below return their field unchanged.
	 */
	public RandomFileHolder getLoadState(byte dummy) {
		try {
			return loadState;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.h(" + ')');
		}
	}

	public int scaleValue() {
		return 847981193 * scale;
	}

	/**
	 * Load progress: 100 minus loadedCount, scaled, over its peak maxLoaded; the same formula is
	 * repeated in loadProgress, loadPercent, loadingPercent and fileLoadProgress.
	 */
	public int getLoadProgress(int dummy) {
		try {
			return 100
					- 1605362036 * loadedCount / (1405856095 * maxLoaded);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.z(" + ')');
		}
	}

	public PlayerPosition getPosition(byte dummy) {
		try {
			return position;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.c(" + ')');
		}
	}

	public int getSizeX(byte dummy) {
		try {
			return 1162796125 * regionSizeX;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.f(" + ')');
		}
	}

	public int getSizeZ(int dummy) {
		try {
			return -380576307 * regionSizeZ;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.r(" + ')');
		}
	}

	public SceneObjects getSceneObjects(byte dummy) {
		try {
			return staticElements;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.d(" + ')');
		}
	}

	/**
	 * Records the request's state, then dispatches: PLAIN loads the window around the current
	 * position, STICKY_ONLY reads a window from the request's stream, HIDDEN_ONLY assembles the
	 * layout from tracked tile headers, and any other sticky state reads a per-block layout. A
	 * state matching none of these still becomes requestedState but loads nothing. Every branch
	 * ends in loadRegionAt; loadScene must then be polled to build.
	 */
	public void applySceneState(SceneState request, int dummy) {
		try {
			requestedState = request.sceneConfig;
			if (requestedState == BoolFlagPair.PLAIN) {
				loadNearbyRegions((byte) -77);
			} else if (requestedState == BoolFlagPair.STICKY_ONLY) {
				loadRegionFromStream(request.loader, (byte) 88);
			} else if (BoolFlagPair.HIDDEN_ONLY == requestedState) {
				loadFromServer((byte) 17);
			} else if (requestedState.isSticky(-2115064452)) {
				readRegionBuffer(request.loader, -3407872);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ae(" + ')');
		}
	}

	public ObjectDefinition3 getPathState(byte dummy) {
		try {
			return pathState;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.j(" + ')');
		}
	}

	/**
	 * Per-block layout from a stream: an optional state override, centre Z, area id, force bit and
	 * centre X in that order, then a presence-bit grid of packed block references, then a slot
	 * count. Each distinct existing source region named by the grid gets a slot, and the area
	 * moves with mode 15.
	 */
	void readRegionBuffer(BitBuffer buffer, int dummy) {
		try {
			// Types 1 to 4 override the requested state; any other value keeps the state the
			// request carried.
			int type = buffer.readUnsignedByte((byte) 1);
			if (type == 1) {
				requestedState = BoolFlagPair.HIDDEN_SET;
			} else if (2 == type) {
				requestedState = BoolFlagPair.HIDDEN_SET_ALT;
			} else if (type == 3) {
				requestedState = BoolFlagPair.ALWAYS_BOTH;
			} else if (type == 4) {
				requestedState = BoolFlagPair.ALWAYS_BOTH_ALT;
			}

			int regionZ = buffer.readShortAlt(-1337484995);
			int areaId = buffer.readUnsignedByteC(-2048334814);
			// Only bit 0 of this byte is read as the force flag; set, loadRegionAt moves even when
			// the centre is unchanged.
			boolean force = 0 != (buffer.readUnsignedByteC(-2128231935) & 1);
			int regionX = buffer.readShortAlt(-1664224582);
			// A background instance leaves NPC state alone here; it settles it after its swap at
			// the end of loadScene.
			if (!isServer) {
				updateStateIfChanged((byte) -37);
			}

			// The area must be sized before the bit grid is read, because the grid's dimensions
			// decide how many bits are consumed.
			setRegion(ViewSizeTable.byId(areaId, 1673219799), 1162958620);
			// Switches the buffer to bit reads; syncBytePosition further down returns it to byte
			// reads.
			buffer.saveBitOffsetAlt((byte) -75);

			// Every block of all four planes costs one presence bit, plus 26 bits when that bit is
			// 1; a 104-tile area has 13 by 13 blocks, so 676 presence bits are read whatever the
			// content.
			for (int plane = 0; plane < 4; ++plane) {
				for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
					for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
						if (1 == buffer.readBits(1, -1901029672)) {
							// The 26 bits hold the rotation, source blocks and source plane in the
							// layout described at tileFlags.
							tileFlags[plane][x][z] = buffer.readBits(26, 188819029);
						} else {
							tileFlags[plane][x][z] = -1;
						}
					}
				}
			}

			// Realigns to a byte boundary before the count byte is read.
			buffer.syncBytePosition(2062045763);
			int count = buffer.readUnsignedByte((byte) 1);
			// Slot arrays take the streamed count as length; more distinct existing regions than
			// that would overflow them.
			regionIds = new int[count];
			regionCrcs = new int[count];
			layerDataA = new byte[count][];
			mapDataB = new byte[count][];
			// detailData stays null for this load, so no NPC spawns are read.
			detailData = (byte[][]) null;
			mapDataC = new byte[count][];
			mapDataD = new byte[count][];
			int found = 0;

			for (int plane = 0; plane < 4; ++plane) {
				for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
					for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
						int packed = tileFlags[plane][x][z];
						if (packed != -1) {
							// Source Z block (bits 3-13) and source X block (bits 14-23) divided
							// by 8 give the source region; X block 403 and Z block 424 give region
							// 50, 53, id 12853.
							int key = (packed >> 3 & 2047) / 8 + ((packed >> 14 & 1023) / 8 << 8);

							// Linear search over the slots filled so far; -1 marks a region
							// already listed.
							for (int k = 0; k < found; ++k) {
								if (regionIds[k] == key) {
									key = -1;
									break;
								}
							}

							if (key != -1) {
								// Region coordinates come back out of the id, each masked to a
								// byte, for the cache key.
								int rx = key >> 8 & 255;
								int rz = key & 255;
								if (Ident.nodeCache.isFileInRange(packTileKey(rx, rz, 1092519738),
										658262793 * Logger2.MODE_THREE.value, (byte) -18)) {
									regionIds[found] = key;
									regionCrcs[found] = packTileKey(rx, rz, 1483197168);
									++found;
								}
							}
						}
					}
				}
			}

			fileCount = found * 1801977143;
			// Streamed loads always pass mode 15, so shiftScene keeps every NPC and moves it with
			// the area.
			loadRegionAt(regionX, regionZ, 15, force, 1304867049);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ak(" + ')');
		}
	}

	/**
	 * Same steps as loadRegionAt without the error wrap.
	 */
	void moveTo(int x, int z, int mode, boolean force) {
		if (-776179749 * client.gameMode == 0) {
			if (isServer) {
				throw new IllegalStateException();
			} else {
				client.gameMode = 1397879891;
				client.menuTarget = -41021343;
			}
		}

		// Nothing below runs when the centre is unchanged and the call is not forced.
		if (force || originX * 631411775 != x || z != originY * 1525758035) {
			originX = -88122433 * x;
			originY = -390476837 * z;
			if (!isServer) {
				AudioMixer.changeGameState(mode, 340466248);
				Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1993660387), true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 65);
			}

			if (null != position) {
				previousPosition = position;
			} else {
				previousPosition = new PlayerPosition(0, 0, 0);
			}

			// Corner is 8 times the centre minus half the area in blocks, the same rule
			// loadRegionAt uses.
			position = new PlayerPosition(0, 8 * (originX * 631411775 - (regionSizeX * 1162796125 >> 4)), 8 * (originY * 1525758035 - (-380576307 * regionSizeZ >> 4)));
			anchor = MapRegionRenderer2.findMapAt(position.tileX * -597167579 + regionSizeX * 1162796125 / 2, position.tileY * -375378989 + 1162796125 * regionSizeX / 2);
			staticElements = null;
			if (!isServer) {
				shiftScene(mode, (byte) -84);
			}

		}
	}

	public RegionRenderer getRegionRenderer(int dummy) {
		try {
			return sceneBuffer;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.i(" + ')');
		}
	}

	/**
	 * Returns the main builder's tile data for one index, or null when there is no builder, it has
	 * no tile data, or that entry is null. The index is used as given, so it must lie within
	 * tileData.
	 */
	public byte[][] getTileData(int index, byte dummy) {
		try {
			return null != renderer && null != renderer.tileData && null != renderer.tileData[index] ? renderer.tileData[index] : (byte[][]) null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.e(" + ')');
		}
	}

	public CollisionMap getTileFlags(byte dummy) {
		try {
			return tileStore;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.k(" + ')');
		}
	}

	public SceneRegion getCollisionMap(int dummy) {
		try {
			return collisionMap;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.u(" + ')');
		}
	}

	public void assignTerrain(DefinitionLoader loader, int dummy) {
		terrain = loader;
	}

	public int[][] getFlagsA(int dummy) {
		try {
			return flagsA;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.m(" + ')');
		}
	}

	public int[][] getFlagsB(int dummy) {
		try {
			return flagsB;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.s(" + ')');
		}
	}

	public byte[][][] getTileAttributes(int dummy) {
		try {
			return tileAttributes;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.t(" + ')');
		}
	}

	/**
	 * Whole-region terrain pass: each slot holding data is decoded at its region's offset from
	 * position, and afterwards each slot without data is filled as a flat 64 by 64 block when
	 * originY is below 800. All loads run before any fill.
	 */
	void drawTiles(SceneBuilder builder, byte[][] tiles, int dummy) {
		try {
			int length = tiles.length;

			int i;
			for (i = 0; i < length; ++i) {
				byte[] tile = tiles[i];
				if (null != tile) {
					// loadTerrain and readLandscape below receive the same BufferHolder over this
					// slot's bytes.
					BufferHolder holder = new BufferHolder(tile);
					int x = regionIds[i] >> 8;
					int z = regionIds[i] & 255;
					// Region corner relative to the area: 64 tiles per region minus the area
					// corner; region X 51 with corner 3264 gives 0, region 52 gives 64.
					int worldX = 64 * x - position.tileX * -597167579;
					int worldZ = z * 64 - position.tileY * -375378989;
					// Progress ticks only for a foreground instance and only while a progress
					// display exists.
					if (!isServer && null != LoadingProgress.instance) {
						LoadingProgress.instance.update(-1892718361);
					}

					builder.loadTerrain(holder, worldX, worldZ, -597167579 * position.tileX, -375378989 * position.tileY, (byte) -3);
					builder.readLandscape(PixelEncoder.defaultCodec, holder, worldX, worldZ, 1121949152);
				}
			}

			// regions without terrain data are filled as empty
			for (i = 0; i < length; ++i) {
				int worldX = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
				int worldZ = 64 * (regionIds[i] & 255) - position.tileY * -375378989;
				// originY is the only extra gate on filling; with originY at 800 or above, slots
				// without data are left unfilled.
				if (tiles[i] == null && 1525758035 * originY < 800) {
					if (!isServer && null != LoadingProgress.instance) {
						LoadingProgress.instance.update(1800306185);
					}

					builder.fillEmpty(worldX, worldZ, 64, 64, -1625778666);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ah(" + ')');
		}
	}

	public void setTerrain(DefinitionLoader loader, int dummy) {
		try {
			terrain = loader;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.g(" + ')');
		}
	}

	public PlayerPosition currentPosition() {
		return position;
	}

	public void resetPosition(int dummy) {
		try {
			position = new PlayerPosition();
			originY = 0;
			originX = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.p(" + ')');
		}
	}

	/**
	 * Clears the launcher stack and the renderer's pending queue, then drops the renderer; with no
	 * renderer it does nothing.
	 */
	public void releaseSceneBuffer(byte dummy) {
		try {
			if (null != sceneBuffer) {
				Launcher.clearStack(-848407685);
				sceneBuffer.pendingQueue.clearEntries((byte) -47);
				sceneBuffer = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.a(" + ')');
		}
	}

	/**
	 * Puts the phase back to fallback and clears both counters and their peaks. lastAttemptTime
	 * zero stops the stall report until loadedCount changes again, and a build that completes on
	 * its next pass draws no 100% label, since the phase is still fallback then.
	 */
	public void resetLoadState(int dummy) {
		try {
			loadState = RandomFileHolder.fallback;
			pendingCount = 0;
			maxPending = -19071663;
			loadedCount = 0;
			maxLoaded = -44371297;
			lastAttemptTime = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.v(" + ')');
		}
	}

	/**
	 * Same checks as getTileData without the error wrap.
	 */
	public byte[][] tileDataAt(int index) {
		return null != renderer && null != renderer.tileData && null != renderer.tileData[index] ? renderer.tileData[index] : (byte[][]) null;
	}

	/**
	 * Points the collision map's actor target at this scene, with no actor and a value of 0.
	 */
	public void attachCollisionMap(byte dummy) {
		try {
			collisionMap.setActorTarget(this, null, 0, -1412041846);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.aj(" + ')');
		}
	}

	/**
	 * Derives scale from the area width: a zero width uses a fixed value, any other width is
	 * multiplied by 34.46 and truncated to int, then the result is shifted left by two and raised
	 * by a fixed step when the codec supports extended mode. flags is reset first. loadScene calls
	 * this just before it makes the renderer.
	 */
	public void recomputeScale(int dummy) {
		try {
			flags = 1085191016;
			if (1162796125 * regionSizeX == 0) {
				scale = -257494850;
			} else {
				scale = (int) (34.46D * (double) (regionSizeX * 1162796125)) * -1548784711;
			}

			scale = (847981193 * scale << 2) * -1548784711;
			if (PixelEncoder.defaultCodec.supportsExtended()) {
				scale += 1591177728;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.as(" + ')');
		}
	}

	/**
	 * Exchanges isServer and sceneState with other and crosses the positions: each scene's
	 * previousPosition becomes the other scene's current position, so a following shift on either
	 * moves entities by the distance between the two areas. This scene's collision map then copies
	 * other's; both maps must exist.
	 */
	void swapWith(RegionScene other, byte dummy) {
		try {
			boolean otherServer = other.isServer;
			other.isServer = this.isServer;
			this.isServer = otherServer;
			BoolFlagPair otherState = other.sceneState;
			other.sceneState = this.sceneState;
			this.sceneState = otherState;
			// The crossed assignment is what makes the mode 15 shift after a background swap
			// measure from the old active area.
			other.previousPosition = position;
			previousPosition = other.position;
			collisionMap.copyFrom(other.getCollisionMap(1903899449), 2057557341);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ax(" + ')');
		}
	}

	/**
	 * A background instance resets its load counters and takes the active scene's slot arrays,
	 * grids, stores, state, origin, corner and sizes by reference, so both scenes share those
	 * objects until one of them reallocates. Builders, renderer, terrain, sceneState, pathState
	 * and brightness are not taken. A foreground instance only moves client.gameState to its
	 * loading counterpart: 19 to 18, 10 to 4, 9 to 14, 8 to 15, 3 to 5; any other state is left
	 * alone.
	 */
	public void syncWithActiveScene(int dummy) {
		try {
			if (isServer) {
				resetLoadState(-1088398613);
				RegionScene active = client.scene;
				// fileCount is copied with the arrays so the shared slots are read to the same
				// length.
				fileCount = 1 * active.fileCount;
				regionIds = active.regionIds;
				regionCrcs = active.regionCrcs;
				layerDataA = active.layerDataA;
				mapDataB = active.mapDataB;
				detailData = active.detailData;
				mapDataC = active.mapDataC;
				mapDataD = active.mapDataD;
				tileStore = active.tileStore;
				collisionMap = active.collisionMap;
				tileFlags = active.tileFlags;
				flags = active.flags * 1;
				scale = 1 * active.scale;
				anchor = active.anchor;
				staticElements = active.staticElements;
				flagsA = active.flagsA;
				flagsB = active.flagsB;
				tileAttributes = active.tileAttributes;
				requestedState = active.requestedState;
				currentRegion = active.currentRegion;
				position = active.position;
				previousPosition = active.previousPosition;
				originX = active.originX * 1;
				originY = 1 * active.originY;
				regionSizeX = 1 * active.regionSizeX;
				regionSizeZ = 1 * active.regionSizeZ;
			} else {
				// These pairs mirror the mapping loadScene applies on completion, with 15
				// returning to 8 through its fallback branch.
				if (320640379 * client.gameState == 19) {
					AudioMixer.changeGameState(18, 340466248);
				} else if (client.gameState * 320640379 == 10) {
					AudioMixer.changeGameState(4, 340466248);
				} else if (9 == client.gameState * 320640379) {
					AudioMixer.changeGameState(14, 340466248);
				} else if (client.gameState * 320640379 == 8) {
					AudioMixer.changeGameState(15, 340466248);
				} else if (3 == 320640379 * client.gameState) {
					AudioMixer.changeGameState(5, 340466248);
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.af(" + ')');
		}
	}

	/**
	 * Same whole-region object pass as drawPaths without the error wrap.
	 */
	void drawObjects(SceneBuilder builder, byte[][] data) {
		for (int i = 0; i < fileCount * 1402882183; ++i) {
			byte[] regionData = data[i];
			if (null != regionData) {
				int worldX = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
				int worldZ = 64 * (regionIds[i] & 255) - -375378989 * position.tileY;
				if (!isServer) {
					LoadingProgress.instance.update(1774429370);
				}

				builder.placeAll(PixelEncoder.defaultCodec, regionData, worldX, worldZ, (byte) -2);
				if (isServer) {
					sleepMs(10, 1640715101);
				}
			}
		}

	}

	/**
	 * Moves the area to a new centre given in 8-tile blocks. In game mode 0 a background instance
	 * throws IllegalStateException and a foreground one switches the mode and menu target first.
	 * When forced or when the centre differs, it stores the centre, lets a foreground instance
	 * change game state and draw the loading label, keeps the old corner as previousPosition,
	 * derives the new corner and anchor, clears staticElements and lets a foreground instance
	 * shift entities.
	 */
	void loadRegionAt(int x, int z, int mode, boolean force, int dummy) {
		try {
			// A background instance cannot leave game mode 0 itself, so it refuses to move in that
			// mode.
			if (-776179749 * client.gameMode == 0) {
				if (isServer) {
					throw new IllegalStateException();
				} else {
					client.gameMode = 1397879891;
					client.menuTarget = -41021343;
				}
			}

			if (force || originX * 631411775 != x || z != originY * 1525758035) {
				originX = -88122433 * x;
				originY = -390476837 * z;
				// Only a foreground instance changes game state and draws the label here.
				if (!isServer) {
					AudioMixer.changeGameState(mode, 340466248);
					Util.drawLabelFrame(
						CopySource.loadingMessage.get(client.language, 1339916315),
						true,
						PixelEncoder.defaultCodec,
						EscapeUtil.dataStore,
						StackValueAccessor.sharedHandle,
						(byte) 78
					);
				}

				// With no earlier corner a zero position is used, so the first shift measures from
				// world tile 0, 0.
				if (null != position) {
					previousPosition = position;
				} else {
					previousPosition = new PlayerPosition(0, 0, 0);
				}

				// Corner is 8 times (centre minus half the area in blocks); centre 420 with a
				// 104-tile area gives 8 × (420 − 6) = 3312.
				position = new PlayerPosition(
					0,
					8 * (originX * 631411775 - (regionSizeX * 1162796125 >> 4)),
					8 * (originY * 1525758035 - (-380576307 * regionSizeZ >> 4))
				);
				// Anchor lookup point is the corner plus half the width on both axes; the width is
				// used for the second axis too.
				anchor = MapRegionRenderer2.findMapAt(
					position.tileX * -597167579 + regionSizeX * 1162796125 / 2,
					position.tileY * -375378989 + 1162796125 * regionSizeX / 2
				);
				// Cleared so the next loadScene pass fetches the new area's static elements.
				staticElements = null;
				// A background instance shifts later, in loadScene after its swap, using the
				// positions swapWith crossed.
				if (!isServer) {
					shiftScene(mode, (byte) -1);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.aq(" + ')');
		}
	}

	/**
	 * Window load from a stream: centre Z, area id, slot count, force flag and centre X, read in
	 * that order. The area is resized, slot arrays take the streamed count, and every existing
	 * region in the window around the centre is listed exactly as the plain load does, then the
	 * area moves with mode 15.
	 */
	void loadRegionFromStream(BitBuffer buffer, byte dummy) {
		try {
			int regionZ = buffer.readUnsignedShort(1792068900);
			int areaId = buffer.readUnsignedByteC(-1974635918);
			// The streamed count must be at least the number of existing regions in the window,
			// since each hit takes the next slot.
			int count = buffer.readNegByte2((byte) 0);
			// Forced only when this whole byte reads as 1; any other value means not forced.
			boolean force = buffer.readNegByte2((byte) 0) == 1;
			int regionX = buffer.readShortLE(2062045763);
			if (!isServer) {
				updateStateIfChanged((byte) -62);
			}

			setRegion(ViewSizeTable.byId(areaId, -1293214963), 1162958620);
			regionIds = new int[count];
			regionCrcs = new int[count];
			layerDataA = new byte[count][];
			mapDataB = new byte[count][];
			// detailData stays null, so no NPC spawns follow this load.
			detailData = (byte[][]) null;
			mapDataC = new byte[count][];
			mapDataD = new byte[count][];
			int found = 0;

			for (int rx = (regionX - (regionSizeX * 1162796125 >> 4)) / 8;
					rx <= ((1162796125 * regionSizeX >> 4) + regionX) / 8; ++rx) {
				for (int rz = (regionZ - (-380576307 * regionSizeZ >> 4)) / 8;
						rz <= ((-380576307 * regionSizeZ >> 4) + regionZ) / 8; ++rz) {
					if (Ident.nodeCache.isFileInRange(packTileKey(rx, rz, 1317881514),
							Logger2.MODE_THREE.value * 658262793, (byte) 65)) {
						// Same id layout as the plain load: X in the high byte, Z in the low byte.
						regionIds[found] = rz + (rx << 8);
						regionCrcs[found] = packTileKey(rx, rz, -1824700217);
						++found;
					}
				}
			}

			fileCount = found * 1801977143;
			loadRegionAt(regionX, regionZ, 15, force, 640048349);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.aw(" + ')');
		}
	}

	/**
	 * Same rules as updateStateIfChanged without the error wrap.
	 */
	void updateState() {
		if (BoolFlagPair.HIDDEN_ONLY != requestedState && BoolFlagPair.HIDDEN_ONLY != sceneState) {
			if (BoolFlagPair.HIDDEN_SET == requestedState || BoolFlagPair.ALWAYS_BOTH == requestedState || requestedState != sceneState && (BoolFlagPair.STICKY_ONLY == requestedState || BoolFlagPair.STICKY_ONLY == sceneState)) {
				for (PooledRef ref : (Iterable<PooledRef>) client.npcTable) {
					ServiceLocator.removeEntry((NpcActor) ref.value, -1135135564);
				}

				client.npcCount = 0;
				client.npcSlotCount = 0;
				client.npcTable.clear((byte) 108);
			}

			sceneState = requestedState;
		}
	}

	/**
	 * Assembles the layout from the tracked TileHeader list: the area takes the default size,
	 * every block is cleared to -1, each header writes its source rectangle into the block grid
	 * with its rotation, and each distinct existing source region is listed. sceneState is set
	 * straight to requestedState, so no NPC clearing check runs. The centre is fixed at half the
	 * area in blocks, which puts the corner at 0, 0.
	 */
	void loadFromServer(byte dummy) {
		try {
			sceneState = requestedState;
			// ViewSize.DEFAULT fixes the area size for this kind of load regardless of
			// preferences.
			setRegion(ViewSize.DEFAULT, 1162958620);

			// Every block starts empty, so blocks no header covers are later filled flat by the
			// per-block terrain pass.
			for (int plane = 0; plane < 4; ++plane) {
				for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
					for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
						tileFlags[plane][x][z] = -1;
					}
				}
			}

			for (TileHeader tile = (TileHeader) GameSession.tracker.firstNode((byte) -56);
					tile != null; tile = (TileHeader) GameSession.tracker.takeForwardCursor((byte) 91)) {
				// Rotation bit 0 marks a quarter turn, which swaps the two destination axes in the
				// writes below.
				int rotation = 199266187 * tile.flags;
				boolean rotated = 1 == (rotation & 1);
				// Header source coordinates shifted right by three become source blocks; offD and
				// offJ are the destination block offsets inside the area.
				int tileXBase = tile.tileX * 1170725143 >> 3;
				int tileYBase = tile.tileY * 2086656357 >> 3;
				int offD = -803741495 * tile.offsetD;
				int offJ = tile.offsetJ * 1231114713;
				int category = -906169297 * tile.category;
				// The header's sizeZ field serves as the destination plane.
				int plane = tile.sizeZ * -209616785;
				int sizeXv = tile.sizeX * 1174889957;
				int sizeYv = -583574327 * tile.sizeY;
				int startA = 0;
				int startB = 0;
				int stepA = 1;
				int stepB = 1;
				// Start and step per rotation: 0 walks both destination axes forward, 1 starts the
				// inner axis at its far end and walks it backward, 2 reverses both, 3 reverses
				// only the outer axis. With rotation 1 and width 2, source X block 0 lands at
				// inner offset 1 and block 1 at offset 0.
				if (rotation == 1) {
					startB = sizeXv - 1;
					stepA = -1;
				} else if (2 == rotation) {
					startB = sizeXv - 1;
					startA = sizeYv - 1;
					stepA = -1;
					stepB = -1;
				} else if (rotation == 3) {
					startA = sizeYv - 1;
					stepA = 1;
					stepB = -1;
				}

				// Outer loop walks source Z blocks and inner loop source X blocks; each write
				// packs source Z at bit 3, source X at bit 14, category at bit 24 and rotation at
				// bit 1, so category lands in the bits later read as source plane.
				int yy = tileYBase;
				while (yy < tileYBase + sizeYv) {
					int xx = startB;
					int xc = tileXBase;
					while (xc < sizeXv + tileXBase) {
						if (rotated) {
							tileFlags[plane][offD + startA][xx + offJ] = (yy << 3) + ((xc << 14) + (category << 24)) + (rotation << 1);
						} else {
							tileFlags[plane][xx + offD][offJ + startA] = (rotation << 1) + ((xc << 14) + (category << 24) + (yy << 3));
						}
						xc++;
						xx += stepA;
					}
					yy++;
					startA += stepB;
				}
			}

			// Slots sized by client.dynamicRegionCount; more distinct existing regions than that
			// would overflow them.
			int tileCount = client.dynamicRegionCount * 1969586887;
			regionIds = new int[tileCount];
			regionCrcs = new int[tileCount];
			layerDataA = new byte[tileCount][];
			mapDataB = new byte[tileCount][];
			detailData = (byte[][]) null;
			mapDataC = new byte[tileCount][];
			mapDataD = new byte[tileCount][];
			int found = 0;

			for (TileHeader tile = (TileHeader) GameSession.tracker.firstNode((byte) -70);
					null != tile; tile = (TileHeader) GameSession.tracker.takeForwardCursor((byte) 104)) {
				// Block range of the header's source; an end landing exactly on a region boundary
				// is pulled back one block so the next region is not listed. Start 400 with size 8
				// gives 408, reduced to 407, so only region 50 is listed.
				int minX = 1170725143 * tile.tileX >>> 3;
				int minY = tile.tileY * 2086656357 >>> 3;
				int maxX = 1174889957 * tile.sizeX + minX;
				if (0 == (maxX & 7)) {
					--maxX;
				}

				maxX >>>= 3;
				int maxY = minY + -583574327 * tile.sizeY;
				if (0 == (maxY & 7)) {
					--maxY;
				}

				maxY >>>= 3;

				// Region range comes from shifting both block bounds right by three more bits.
				for (int rx = minX >>> 3; rx <= maxX; ++rx) {
					for (int ry = minY >>> 3; ry <= maxY; ++ry) {
						int key = rx << 8 | ry;
						boolean addNew = true;

						// Headers can overlap in source regions, so each candidate is checked
						// against the slots already filled.
						for (int k = 0; k < found; ++k) {
							if (regionIds[k] == key) {
								addNew = false;
								break;
							}
						}

						if (addNew && Ident.nodeCache
								.isFileInRange(packTileKey(rx, ry, 1354916247), 658262793 * Logger2.MODE_THREE.value, (byte) -20)) {
							regionIds[found] = key;
							regionCrcs[found] = packTileKey(rx, ry, 1915076689);
							++found;
						}
					}
				}
			}

			fileCount = 1801977143 * found;
			// Centre at half the area in blocks puts the corner at 0, 0; not forced, so a repeat
			// with the same area size does not move or shift.
			loadRegionAt(1162796125 * regionSizeX >> 4, -380576307 * regionSizeZ >> 4, 15, false, 1780715293);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.am(" + ')');
		}
	}

	/**
	 * Cache key for a region: X in the low seven bits and Z above them; 51 and 53 give 51 | 6784 =
	 * 6835. X must stay below 128 for the two parts to stay apart.
	 */
	int packTileKey(int x, int z, int dummy) {
		try {
			return x | z << 7;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.av(" + ')');
		}
	}

	/**
	 * Resizes the area when the ViewSize differs from the current one: both sizes come from the
	 * region's value, and the block grid, both flag grids, the attribute grid, the tile store and
	 * the collision map are reallocated, dropping their contents. currentRegion is written last,
	 * after every allocation. The same ViewSize leaves everything untouched.
	 */
	void setRegion(ViewSize region, int dummy) {
		try {
			if (this.currentRegion != region) {
				regionSizeX = (regionSizeZ = region.value * -639255013) * -351244239;
				// Block grid holds one entry per 8 tiles per axis on four planes; a 104-tile area
				// gives 4 × 13 × 13 entries.
				tileFlags = new int[4][regionSizeX * 1162796125 >> 3][regionSizeZ * -380576307 >> 3];
				flagsA = new int[regionSizeX * 1162796125][regionSizeZ * -380576307];
				flagsB = new int[regionSizeX * 1162796125][regionSizeZ * -380576307];
				tileAttributes = new byte[4][regionSizeX * 1162796125][-380576307 * regionSizeZ];
				tileStore = new CollisionMap(4, regionSizeX * 1162796125, -380576307 * regionSizeZ);
				// createCollisionMap reads the sizes just assigned, so it must follow them.
				createCollisionMap(1502320988);
				DateUtil.allocCollisionGrid(1501711541);
				this.currentRegion = region;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ar(" + ')');
		}
	}

	/**
	 * Moves sceneState to requestedState unless either is HIDDEN_ONLY, in which case neither
	 * changes. Before the move every NPC is removed and the table and counts cleared when the
	 * request is HIDDEN_SET or ALWAYS_BOTH, or when the state changes to or from STICKY_ONLY.
	 * STICKY_ONLY to PLAIN clears them; PLAIN to PLAIN keeps them.
	 */
	void updateStateIfChanged(byte dummy) {
		try {
			if (BoolFlagPair.HIDDEN_ONLY != requestedState &&
				BoolFlagPair.HIDDEN_ONLY != sceneState
			) {
				if (BoolFlagPair.HIDDEN_SET == requestedState
					|| BoolFlagPair.ALWAYS_BOTH == requestedState
					|| requestedState != sceneState
						&& (BoolFlagPair.STICKY_ONLY == requestedState
							|| BoolFlagPair.STICKY_ONLY == sceneState)
				) {
					// Each NPC goes through ServiceLocator.removeEntry before the table is
					// emptied, and both counts are zeroed to match the empty table.
					for (PooledRef ref : (Iterable<PooledRef>) client.npcTable) {
						ServiceLocator.removeEntry((NpcActor) ref.value, -1370887277);
					}

					client.npcCount = 0;
					client.npcSlotCount = 0;
					client.npcTable.clear((byte) 71);
				}

				sceneState = requestedState;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ag(" + ')');
		}
	}

	/**
	 * Same per-block object pass as drawOverlays without the error wrap.
	 */
	void drawLayers(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-786877357);
			}

			for (int x = 0; x < 1162796125 * regionSizeX >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || 0 == sourcePlane) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = (sourceX / 8 << 8) + sourceZ / 8;

							for (int i = 0; i < regionIds.length; ++i) {
								if (key == regionIds[i] && data[i] != null) {
									overlays.placeInArea(
										PixelEncoder.defaultCodec, data[i], plane, 8 * x, 8 * z, sourcePlane, 8 * (sourceX & 7), 8 * (sourceZ & 7), rotation, -1127460851
									);
									break;
								}
							}
						}
					}

					if (isServer) {
						sleepMs(5, 192711530);
					}
				}
			}
		}
	}

	/**
	 * Moves every entity and stored coordinate by the difference between previousPosition and
	 * position after the area moved. Mode 15 keeps all NPCs; other modes drop NPCs left outside
	 * the area. Players, hint arrows, locs, tile settings, the destination and camera values
	 * follow; locs and settings left outside are unlinked unless the state is ALWAYS_BOTH_ALT.
	 * Projectiles, spot anims, sounds and textures are cleared at the end rather than moved.
	 */
	void shiftScene(int mode, byte dummy) {
		// Delta in tiles: previous corner 3200 and new corner 3312 give 112, so a step at local X
		// 150 moves to 38.
		int deltaX = -597167579 * position.tileX - previousPosition.tileX * -597167579;
		int deltaZ = -375378989 * position.tileY - previousPosition.tileY * -375378989;
		if (15 == mode) {
			for (int i = 0; i < client.npcSlotCount * 1820623097; ++i) {
				PooledRef ref = client.npcs[i];
				if (null != ref) {
					NpcActor npc = (NpcActor) ref.value;

					// Step coordinates move in tiles; the transform position below moves by 512
					// units per tile.
					for (int step = 0; step < npc.slotHeights.length; ++step) {
						npc.slotHeights[step] -= deltaX;
						npc.wornItems[step] -= deltaZ;
					}

					Bounds bounds = Bounds.acquireCopy(npc.getTransform().position);
					bounds.x -= (float) (512 * deltaX);
					bounds.z -= (float) (512 * deltaZ);
					npc.setPosition(bounds);
					bounds.recycle();
				}
			}
		} else {
			// The NPC index count is rebuilt from zero, one entry per NPC that stays.
			boolean removed = false;
			client.npcCount = 0;
			// Upper bounds for the shifted transform position, derived from the area sizes less
			// 512.
			int maxX = regionSizeX * -1648838144 - 512;
			int maxZ = regionSizeZ * -1581540864 - 512;

			for (int i = 0; i < client.npcSlotCount * 1820623097; ++i) {
				PooledRef ref = client.npcs[i];
				if (ref != null) {
					NpcActor npc = (NpcActor) ref.value;
					Bounds bounds = Bounds.acquireCopy(npc.getTransform().position);
					bounds.x -= (float) (deltaX * 512);
					bounds.z -= (float) (512 * deltaZ);
					npc.setPosition(bounds);
					// An NPC stays only when its shifted position and every shifted step remain
					// inside the area; a single step outside is enough to drop it.
					if ((int) bounds.x >= 0 && (int) bounds.x <= maxX && (int) bounds.z >= 0 && (int) bounds.z <= maxZ) {
						boolean inside = true;

						for (int step = 0; step < npc.slotHeights.length; ++step) {
							npc.slotHeights[step] -= deltaX;
							npc.wornItems[step] -= deltaZ;
							if (npc.slotHeights[step] < 0 || npc.slotHeights[step] >= 1162796125 * regionSizeX || npc.wornItems[step] < 0
									|| npc.wornItems[step] >= -380576307 * regionSizeZ) {
								inside = false;
							}
						}

						if (inside) {
							// Kept NPCs are listed by key in npcIndices, in slot order.
							client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = -1903426785 * npc.idleTimer;
						} else {
							// A dropped NPC loses its definition and is unlinked from the table
							// that the refill below reads.
							npc.setDefinitionByte(null, (byte) 84);
							ref.unlink((byte) 84);
							removed = true;
						}
					} else {
						npc.setDefinitionByte(null, (byte) -75);
						ref.unlink((byte) 62);
						removed = true;
					}

					bounds.recycle();
				}
			}

			// After any removal the npcs array is refilled in table order and npcSlotCount reset to
			// the table size. Slots past the new count keep their old entries.
			if (removed) {
				client.npcSlotCount = client.npcTable.countNodes((byte) 124) * -1959247543;
				int slot = 0;
				for (PooledRef ref : (Iterable<PooledRef>) client.npcTable) {
					client.npcs[slot++] = ref;
				}
			}
		}

		// All 2048 player slots are shifted; players are never dropped by a shift.
		for (int i = 0; i < 2048; ++i) {
			Npc player = client.players[i];
			if (null != player) {
				for (int step = 0; step < player.slotHeights.length; ++step) {
					player.slotHeights[step] -= deltaX;
					player.wornItems[step] -= deltaZ;
				}

				Bounds bounds = Bounds.acquireCopy(player.getTransform().position);
				bounds.x -= (float) (512 * deltaX);
				bounds.z -= (float) (512 * deltaZ);
				player.setPosition(bounds);
				bounds.recycle();
			}
		}

		// Hint arrows are shifted but never removed.
		ScreenConfig[] configs = client.hintArrows;
		for (int i = 0; i < configs.length; ++i) {
			ScreenConfig config = configs[i];
			if (null != config) {
				config.x -= -1352970752 * deltaX;
				config.z -= deltaZ * 1505310208;
			}
		}

		// Each scene loc is moved, then unlinked when its footprint lies wholly outside the area:
		// its far edge at or below 0, or its near edge at or beyond the size. Odd rotations swap
		// the definition's X and Y sizes. A loc at X -3 with width 2 reaches -1 and goes; with
		// width 4 it reaches 1 and stays.
		for (LocEntity loc = (LocEntity) LocEntity.sceneObjects.firstNode((byte) -27);
				loc != null; loc = (LocEntity) LocEntity.sceneObjects.takeForwardCursor((byte) 23)) {
			loc.tileX -= deltaX * -1591106911;
			loc.tileY -= deltaZ * 772667973;
			// Needs terrain set, since the footprint comes from the loc's definition.
			LocDefinition definition = terrain.loadDefinitionChecked(1932602553 * loc.modelId, -507024719);
			int width;
			int length;
			if ((loc.rotation * 478502833 & 1) == 0) {
				width = 458247093 * definition.sizeX;
				length = -438086825 * definition.sizeY;
			} else {
				width = definition.sizeY * -438086825;
				length = definition.sizeX * 458247093;
			}

			if (requestedState != BoolFlagPair.ALWAYS_BOTH_ALT && (width + loc.tileX * 81707361 <= 0 || length + -1514207091 * loc.tileY <= 0
					|| loc.tileX * 81707361 >= 1162796125 * regionSizeX || loc.tileY * -1514207091 >= regionSizeZ * -380576307)) {
				loc.unlink((byte) 89);
			}
		}

		// Temporary locs follow the same move and footprint rule.
		for (LocEntity loc = (LocEntity) LocEntity.temporaryObjects.firstNode((byte) -14);
				loc != null; loc = (LocEntity) LocEntity.temporaryObjects.takeForwardCursor((byte) 77)) {
			loc.tileX -= deltaX * -1591106911;
			loc.tileY -= 772667973 * deltaZ;
			LocDefinition definition = terrain.loadDefinitionChecked(1932602553 * loc.modelId, -1719546141);
			int width;
			int length;
			if (0 == (loc.rotation * 478502833 & 1)) {
				width = 458247093 * definition.sizeX;
				length = -438086825 * definition.sizeY;
			} else {
				width = -438086825 * definition.sizeY;
				length = 458247093 * definition.sizeX;
			}

			if (requestedState != BoolFlagPair.ALWAYS_BOTH_ALT && (loc.tileX * 81707361 + width <= 0 || length + loc.tileY * -1514207091 <= 0
					|| 81707361 * loc.tileX >= 1162796125 * regionSizeX || loc.tileY * -1514207091 >= regionSizeZ * -380576307)) {
				loc.unlink((byte) 125);
			}
		}

		for (SettingsHolder item = (SettingsHolder) client.tileSettings.startIteration(1545821432);
				item != null; item = (SettingsHolder) client.tileSettings.advanceCursor((byte) -28)) {
			// The key, read through this product, holds X in bits 0-13, Z in bits 14-27 and the
			// plane in bits 28-29; X and Z are made local by subtracting the corner.
			int plane = (int) (item.key * 1612878729877807379L >> 28 & 3L);
			int localX = (int) (item.key * 1612878729877807379L & 16383L) - -597167579 * position.tileX;
			int localZ = (int) (1612878729877807379L * item.key >> 14 & 16383L) - position.tileY * -375378989;
			// With no renderer, tile settings are neither refreshed nor removed.
			if (this.sceneBuffer != null) {
				// Inside the new area the tile is refreshed; outside, the setting is dropped
				// unless the state is ALWAYS_BOTH_ALT.
				if (localX >= 0 && localZ >= 0 && localX < 1162796125 * regionSizeX && localZ < -380576307 * regionSizeZ) {
					// The renderer may still be the old, smaller one: its size bounds the refresh only.
					if (null != this.sceneBuffer.tiles && localX < this.sceneBuffer.sizeX * 1455948565
							&& localZ < this.sceneBuffer.sizeY * -624703287) {
						CameraZoom.updateTile(plane, localX, localZ, 25910);
					}
				} else if (BoolFlagPair.ALWAYS_BOTH_ALT != requestedState) {
					item.unlink((byte) 58);
				}
			}
		}

		// An X of -1 marks no destination, which is then left untouched.
		if (RenderOptions.targetX * 2093049453 != -1) {
			RenderOptions.targetX -= deltaX * 472552293;
			RenderOptions.targetY -= -1762406695 * deltaZ;
		}

		WorldMapInterface.refresh(false, (byte) 61);
		// Mode 15 moves the camera values with the area; other modes shift a different set of
		// shared values and mark the collision map dirty when the move is larger than the area on
		// either axis.
		if (15 == mode) {
			client.cameraX -= 143770112 * deltaX;
			client.cameraY -= -43917824 * deltaZ;
			DisplayMode.lastTick -= 548392448 * deltaX;
			StatusOverlay.sharedValue -= deltaZ * -1188871680;
			// After a mode 15 shift, client state is reset unless the camera counter reads 2 or 4.
			if (4 != -1139653051 * CameraState.sharedCounter && 2 != CameraState.sharedCounter * -1139653051) {
				ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(1730228239), (byte) -40);
			}
		} else {
			NodeRegistry.tickCounter -= 1277967135 * deltaX;
			EntityDefinition2.tickCount -= deltaZ * 606801797;
			TargetTileX.lookX -= deltaX * -461508969;
			AsyncTaskRunner.asyncCounter -= deltaZ * -387026165;
			FlagSetReader.loadCount -= deltaX * 646015488;
			SynthMixer.cameraZ -= deltaZ * 1283450368;
			// A 104-tile area moved 200 tiles on X marks the map dirty; a 50-tile move does not.
			if (Math.abs(deltaX) > 1162796125 * regionSizeX || Math.abs(deltaZ) > -380576307 * regionSizeZ) {
				collisionMap.markDirty((short) 30816);
			}
		}

		// These stores are emptied rather than shifted.
		NodeHashTable.clearAll(1365111988);
		ResetState.resetCache(1174340221);
		client.projectiles.clearNodes((byte) 25);
		client.spotAnims.clearNodes((short) -8374);
		client.sounds.clearNodes((byte) -39);
		GameCanvas.clearTextures(-713281601);
	}

	/**
	 * Download progress: 100 minus pendingCount, scaled, over its peak maxPending; downloadPercent
	 * and getDownloadProgress repeat it.
	 */
	public int downloadProgress() {
		return 100 - pendingCount * 1617612548 / (maxPending * 1360292785);
	}

	/**
	 * Polled build step: returns false while anything is outstanding and true once the scene is
	 * built and installed. A pass counts missing region files and an unready static-elements file,
	 * reads every data slot still null, then asks markReachable for outstanding work; any nonzero
	 * count ends the pass. Only a pass with nothing outstanding builds renderer, terrain, heights,
	 * objects and lighting. Callers must keep calling until true.
	 */
	public boolean loadScene(byte dummy) {
		try {
			// A foreground instance services network streams at the start of each pass and between
			// the build steps below.
			if (!isServer) {
				Span.pollStreams(false, -1808449915);
			}

			// Counted afresh each pass, so files that arrived since the last call no longer count.
			pendingCount = 0;
			for (int i = 0; i < fileCount * 1402882183; i++) {
				if (!Ident.nodeCache.isFileCached(regionCrcs[i], 705954912)) {
					pendingCount += 2102395481;
				}
			}

			// Fetched once per move, since loadRegionAt clears it; with no anchor or no group
			// named for it, an empty set is used and nothing waits.
			if (null == staticElements) {
				if (null != anchor && GlobalState.mapArchive.hasGroupName(anchor.title + "_staticelements", (byte) -44)) {
					if (!GlobalState.mapArchive.isNamedFileReady(anchor.title + "_staticelements", 788080549)) {
						pendingCount += 2102395481;
					} else {
						staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, anchor.title + "_staticelements", client.staticElementLoader, (byte) -105);
					}
				} else {
					staticElements = new SceneObjects(0);
				}
			}

			// Missing files end the pass before anything is read; the peak only grows, so progress
			// measures against the largest backlog.
			if (pendingCount * 531572201 > 0) {
				if (maxPending * 1360292785 < pendingCount * 531572201) {
					maxPending = pendingCount * -518110279;
				}

				loadState = RandomFileHolder.primary;
				return false;
			}

			// Only null slots are read, so repeated passes keep data already held; detailData is
			// read only when a plain load allocated it.
			for (int i = 0; i < fileCount * 1402882183; i++) {
				if (layerDataA[i] == null) {
					layerDataA[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_THREE.value, 16711680);
				}
				if (mapDataB[i] == null) {
					mapDataB[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ZERO.value, 16711680);
				}
				if (mapDataC[i] == null) {
					mapDataC[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_FOUR.value * 658262793, 16711680);
				}
				if (mapDataD[i] == null) {
					mapDataD[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ONE.value, 16711680);
				}
				if (null != detailData && null == detailData[i]) {
					detailData[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_TWO.value * 658262793, 16711680);
				}
			}

			// Previous pass's count, kept to tell a stalled load from one that is moving.
			int previousLoaded = -671141147 * loadedCount;
			FlagHolder2 heightHolder = new FlagHolder2(-1);
			FlagHolder2 widthHolder = new FlagHolder2(-1);
			loadedCount = 0;
			for (int i = 0; i < fileCount * 1402882183; i++) {
				byte[] bs = mapDataB[i];
				if (null != bs) {
					int drawX = (regionIds[i] >> 8) * 64 - position.tileX * -597167579;
					int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
					// Sticky states run the check at offset 10, 10 instead of the region's true
					// offset.
					if (requestedState.isSticky(-2080720749)) {
						drawX = 10;
						drawY = 10;
					}

					// A positive result means this region still has outstanding work; the width
					// and height holders carry values used by the stall report.
					int count = MapUtil.markReachable(terrain, bs, drawX, drawY, regionSizeX * 1162796125, regionSizeZ * -380576307, widthHolder, heightHolder, -1366480755);
					if (count > 0) {
						loadedCount += 1493056237 * count;
					}
				}

				byte[] bs1 = mapDataD[i];
				if (null != bs1) {
					int drawX = (regionIds[i] >> 8) * 64 - -597167579 * position.tileX;
					int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
					if (requestedState.isSticky(-2144110919)) {
						drawX = 10;
						drawY = 10;
					}

					int count = MapUtil.markReachable(terrain, bs1, drawX, drawY, regionSizeX * 1162796125, -380576307 * regionSizeZ, widthHolder, heightHolder, -253536190);
					if (count > 0) {
						loadedCount += count * 1493056237;
					}
				}
			}

			// Any outstanding work ends the pass. When the count equals the previous pass's and
			// exactly 1000 cycles have passed since it last changed, the stall is reported and the
			// object cache reset; the equality means it fires only on a pass that falls on that
			// exact cycle.
			if (loadedCount * -671141147 > 0) {
				if (-671141147 * loadedCount == previousLoaded) {
					if (0 != 2029860015 * lastAttemptTime && 1000 == client.cycle - 2029860015 * lastAttemptTime) {
						LoadReporter.reportStalled(-102885797 * widthHolder.value, -102885797 * heightHolder.value, -671141147 * loadedCount, (byte) 34);
						ObjectCache.reset(-1047273396);
					}
				} else {
					// A changing count restarts the 1000-cycle window.
					lastAttemptTime = -413490609 * client.cycle;
				}

				// The peak only grows, keeping load progress measured against the largest count
				// seen.
				if (1405856095 * maxLoaded < -671141147 * loadedCount) {
					maxLoaded = loadedCount * -1692461509;
				}

				loadState = RandomFileHolder.secondary;
				return false;
			}

			// The 100% label is drawn only when an earlier pass of this load set a non-fallback
			// phase.
			if (!isServer && RandomFileHolder.fallback != loadState) {
				Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 2023011991) + Markup.lineBreakTag + "(100%)", true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 125);
			}

			loadState = RandomFileHolder.tertiary;
			if (!isServer && null != LoadingProgress.instance) {
				LoadingProgress.instance.update(-1930927048);
			}

			// Sound players of every player and NPC are dropped before the scene is rebuilt.
			if (!isServer) {
				for (int i = 0; i < 2048; i++) {
					Npc player = client.players[i];
					if (null != player) {
						player.soundPlayer = null;
					}
				}

				for (int i = 0; i < client.npcs.length; i++) {
					PooledRef ref = client.npcs[i];
					if (ref != null) {
						((Actor) ref.value).soundPlayer = null;
					}
				}
			}

			if (!isServer) {
				ClientResetTask.resetClientState(true, 1763340206);
			}

			if (!isServer) {
				CacheEntry.clearPendingActions((byte) 117);
			}

			// The second layer is built only with ground quality 2 and at least one slot holding
			// MODE_ONE or MODE_FOUR data.
			boolean hasAnim = false;
			if (ClientVarSource.preferences.groundQuality.getValue(576616918) == 2) {
				for (int i = 0; i < 1402882183 * fileCount; i++) {
					if (mapDataD[i] != null || null != mapDataC[i]) {
						hasAnim = true;
						break;
					}
				}
			}

			// Extra renderer argument from the range preference's subtype, plus one when the codec
			// supports extended mode.
			int extra = ObjectDefinition2.findSubtype(ClientVarSource.preferences.rangeState.getRange(551698656), 1886679775).sizeValue * -1510251720;
			if (PixelEncoder.defaultCodec.supportsExtended()) {
				extra++;
			}

			// Scale is recomputed and the previous builders, tile store, collision caches and
			// renderer released before the new renderer exists.
			recomputeScale(-1510620596);
			releaseSceneE(1246241832);
			// Renderer takes fixed arguments 9 and 4, the area size, the extra value, whether a
			// second layer is wanted and whether the codec has worker threads.
			sceneBuffer = new RegionRenderer(PixelEncoder.defaultCodec, 9, 4, 1162796125 * regionSizeX, regionSizeZ * -380576307, extra, hasAnim, PixelEncoder.defaultCodec.getWorkerCount() > 0);
			sceneBuffer.selectPlanes(false, (short) 4353);
			// Fog mode 0 renders with no cache handle; any other mode passes
			// ClientUtils.cacheHandle.
			sceneBuffer.flushTile(-996465337 * client.fogMode, -187274935);
			if (client.fogMode * -996465337 != 0) {
				sceneBuffer.render(ClientUtils.cacheHandle, -1869781104);
			} else {
				sceneBuffer.render(null, -2027997472);
			}

			pathState = new ObjectDefinition3();
			brightness = -0.05F + (float) (Math.random() / 10.0D);
			// Main builder over four planes, sharing the tile store and collision map; its
			// switches come from the player preferences just below.
			renderer = new SceneBuilder(sceneBuffer, terrain, 4, regionSizeX * 1162796125, -380576307 * regionSizeZ, false, tileStore, collisionMap);
			renderer.init(1855836740);
			renderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
			renderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(771833427) == 2;
			renderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) 17728) == 1;
			renderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(629465573) == 1;
			renderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1827817619) == 1;
			// Non-sticky states load terrain per whole region; sticky states go through the block
			// grid, where rotation and source plane apply.
			if (!requestedState.isSticky(-2038564466)) {
				drawTiles(renderer, layerDataA, 1813992570);
			} else {
				drawTilesDetailed(renderer, layerDataA, 1431950849);
			}

			if (isServer) {
				sleepMs(50, 741605291);
			}

			// The collision map is centred at half the area in blocks and bound to this scene once
			// the main terrain is in.
			collisionMap.setCenter(regionSizeX * 1162796125 >> 4, -380576307 * regionSizeZ >> 4, -2032109931);
			collisionMap.bind(this, (short) -10551);
			// Second-layer build: planes switched to the alternate set, a one-plane builder made
			// with the same preferences, terrain from MODE_FOUR data, then the planes switched
			// back.
			if (hasAnim) {
				sceneBuffer.selectPlanes(true, (short) 4353);
				secondaryRenderer = new SceneBuilder(sceneBuffer, terrain, 1, 1162796125 * regionSizeX, -380576307 * regionSizeZ, true, tileStore, collisionMap);
				secondaryRenderer.init(1289317629);
				secondaryRenderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
				secondaryRenderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(1541765181) == 2;
				secondaryRenderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) 9601) == 1;
				secondaryRenderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(569588497) == 1;
				secondaryRenderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1840199692) == 1;
				if (!requestedState.isSticky(-2072280962)) {
					drawTiles(secondaryRenderer, mapDataC, 134926828);
					if (!isServer) {
						Span.pollStreams(true, -2136206500);
					}
				} else {
					drawTilesDetailed(secondaryRenderer, mapDataC, -421726545);
					if (!isServer) {
						Span.pollStreams(true, -126509294);
					}
				}

				// Secondary plane 0 takes the main builder's plane 0 heights before its own are
				// applied; the main builder then applies heights using the secondary ones.
				secondaryRenderer.copyHeights(0, renderer.heights[0], (byte) -18);
				secondaryRenderer.applyHeights(PixelEncoder.defaultCodec, (int[][][]) null, 486916160);
				sceneBuffer.selectPlanes(false, (short) 4353);
				if (isServer) {
					sleepMs(50, 81096551);
				}
			}

			renderer.applyHeights(PixelEncoder.defaultCodec, hasAnim ? secondaryRenderer.heights : (int[][][]) null, 486916160);
			if (!requestedState.isSticky(-1980986781)) {
				if (!isServer) {
					Span.pollStreams(true, -2099473065);
				}

				// Whole-region object placement; NPC spawns from detailData follow only after a
				// plain load.
				drawPaths(renderer, mapDataB, -254956406);
				if (detailData != null) {
					drawOverlayPaths((byte) -33);
				}
			} else {
				if (!isServer) {
					Span.pollStreams(true, -2038676589);
				}

				drawOverlays(renderer, mapDataB, -2091869054);
			}

			if (!isServer) {
				Span.pollStreams(true, -836875333);
			}

			// Main lighting takes the renderer's first empty layer when a second layer exists,
			// otherwise null.
			renderer.buildLighting(PixelEncoder.defaultCodec, hasAnim ? sceneBuffer.emptyLayers[0] : null, null, 1554872132);
			if (isServer) {
				sleepMs(75, 2117639160);
			}

			renderer.finishTiles(PixelEncoder.defaultCodec, false, -1051730497);
			if (isServer) {
				sleepMs(75, 695144388);
			}

			if (!isServer) {
				Span.pollStreams(true, 1495820500);
			}

			// Objects and lighting for the second layer, again with the alternate planes selected
			// and reset after.
			if (hasAnim) {
				sceneBuffer.selectPlanes(true, (short) 4353);
				if (!isServer) {
					Span.pollStreams(true, -33606073);
				}

				if (!requestedState.isSticky(-2069595452)) {
					drawPaths(secondaryRenderer, mapDataD, 420905579);
				} else {
					drawOverlays(secondaryRenderer, mapDataD, -1545793722);
				}

				if (!isServer) {
					Span.pollStreams(true, -612145096);
				}

				secondaryRenderer.buildLighting(PixelEncoder.defaultCodec, null, sceneBuffer.altLayers[0], -1807155597);
				secondaryRenderer.finishTiles(PixelEncoder.defaultCodec, true, 2076839753);
				if (!isServer) {
					Span.pollStreams(true, -1336877096);
				}

				sceneBuffer.selectPlanes(false, (short) 4353);
				if (isServer) {
					sleepMs(50, 674734386);
				}
			}

			// Builders release their working state here; the fields stay set until the next
			// releaseSceneE.
			renderer.release((byte) 100);
			if (secondaryRenderer != null) {
				secondaryRenderer.release((byte) 43);
			}

			sceneBuffer.finish((byte) 91);
			// A background instance waits in 1 ms steps until the codec is idle before it swaps.
			if (isServer) {
				MonotonicClock.currentTimeChecked(-270635168);

				while (!PixelEncoder.defaultCodec.isIdle(-524448579)) {
					sleepMs(1, 343468321);
				}
			}

			boolean swapped = false;
			// Swap: exchange flags and positions with the active scene, hand the handler to the
			// old scene, raise sceneSwapRequested and block on sceneReadyLock until notified, then
			// become client.scene, release the old scene's builders and renderer, shift with mode
			// 15 and settle NPC state. An interrupt ends the wait early and the swap goes on.
			if (isServer) {
				RegionScene active = client.scene;
				swapWith(active, (byte) 93);
				AccessLevel.activeOi.setHandler(active, (byte) -74);
				swapped = true;
				MonotonicClock.currentTimeChecked(-270635168);

				// wait for the client thread to hand over the scene
				synchronized (client.sceneReadyLock) {
					client.sceneSwapRequested = true;

					try {
						client.sceneReadyLock.wait();
					} catch (InterruptedException ie) {
					}
				}

				// From here this.isServer holds the active scene's former value, because swapWith
				// exchanged the flags.
				client.scene = this;
				active.releaseSceneE(1246241832);
				// previousPosition now holds the old scene's corner, so this shift moves entities
				// from the old area into this one.
				shiftScene(15, (byte) -15);
				updateStateIfChanged((byte) -109);
			} else {
				LoadingProgress.instance.update(1450042435);
				// Foreground finish: progress tick, clipping over the full range and cleared
				// string buffers.
				collisionMap.updateClip(Integer.MAX_VALUE);
				StringUtils.clearBuffers(1740382340);
			}

			// Every tile of every plane is refreshed, so the cost grows with the square of the
			// size; a 104-tile area makes 4 × 104 × 104 = 43264 calls.
			for (int plane = 0; plane < 4; plane++) {
				for (int x = 0; x < 1162796125 * regionSizeX; x++) {
					for (int z = 0; z < regionSizeZ * -380576307; z++) {
						CameraZoom.updateTile(plane, x, z, -1997976363);
					}
				}
			}

			for (int i = 0; i < client.sceneListeners.length; i++) {
				if (client.sceneListeners[i] != null) {
					client.sceneListeners[i].refresh(-1671579730);
				}
			}

			ModelLoader3.updateUiState(-1913656414);
			NodeRegistry.processPending((byte) 1);
			// Sends a kind84 packet with a fixed int only when the cache instance matches, a
			// stream exists and client.gameState is 15.
			if (ViewSize.getCacheInstance(-1351746987) == Singletons.instance && client.connection.getStream(-1301630175) != null && 15 == client.gameState * 320640379) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind84, client.connection.cipher, (byte) 90);
				packet.buffer.writeInt(1057001181, -333466707);
				client.connection.send(packet, 1741775356);
			}

			if (!requestedState.isSticky(-2013138319)) {
				// Region bounds of the new area, e.g. origin chunk 400 and size 104 give regions
				// 49 to 50; the loop below requests regions 48 and 51.
				int minX = (originX * 631411775 - (regionSizeX * 1162796125 >> 4)) / 8;
				// Upper region bound uses the same truncating division by 8 as the lower one.
				int maxX = ((regionSizeX * 1162796125 >> 4) + 631411775 * originX) / 8;
				int minZ = (1525758035 * originY - (-380576307 * regionSizeZ >> 4)) / 8;
				int maxZ = (1525758035 * originY + (-380576307 * regionSizeZ >> 4)) / 8;

				// queue a fetch of the ring of regions just outside the new area
				for (int rx = minX - 1; rx <= maxX + 1; rx++) {
					for (int rz = minZ - 1; rz <= maxZ + 1; rz++) {
						// Only the ring is touched: 48 to 51 on both axes is 16 regions, minus the
						// inner 2 by 2, so 12 are requested.
						if (rx < minX || rx > maxX || rz < minZ || rz > maxZ) {
							// This build refreshes the ring's files, while buildScene,
							// finishLoading and tryLoadScene unload them.
							Ident.nodeCache.refreshFile(packTileKey(rx, rz, -1900540342), (byte) 70);
						}
					}
				}
			}

			// Loading states return to their settled counterparts: 18 to 19, 4 to 10, 14 to 9, 5
			// to 3. Any other state, including 15 after a streamed load, becomes 8, and a kind65
			// packet is sent when a stream exists.
			if (18 == 320640379 * client.gameState) {
				AudioMixer.changeGameState(19, 340466248);
			} else if (320640379 * client.gameState == 4) {
				AudioMixer.changeGameState(10, 340466248);
			} else if (14 == 320640379 * client.gameState) {
				AudioMixer.changeGameState(9, 340466248);
			} else if (320640379 * client.gameState == 5) {
				AudioMixer.changeGameState(3, 340466248);
			} else {
				AudioMixer.changeGameState(8, 340466248);
				if (client.connection.getStream(-1608871895) != null) {
					OutgoingPacket packet = Category.createBuffer(RequestType.kind65, client.connection.cipher, (byte) 111);
					client.connection.send(packet, -2137006481);
				}
			}

			// Logs the elapsed time since startTime once, then clears the flag.
			if (pendingSave) {
				Archive.logMessage(Long.toString(MonotonicClock.currentTimeChecked(-270635168) - startTime * -5646124250606539557L), -398150665);
				pendingSave = false;
			}

			// Only a swapped build wakes a waiter on sceneSwapLock, after every step above has
			// run.
			if (swapped) {
				synchronized (client.sceneSwapLock) {
					client.sceneSwapLock.notify();
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.at(" + ')');
		}
	}

	/**
	 * Sleeps the given milliseconds; an interrupt ends the sleep early and is swallowed, and
	 * Thread.sleep has already cleared the interrupted status by then.
	 */
	void sleepMs(int ms, int dummy) {
		try {
			try {
				Thread.sleep((long) ms);
			} catch (InterruptedException ie) {
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ad(" + ')');
		}
	}

	/**
	 * Same whole-region terrain pass as drawTiles without the error wrap.
	 */
	void drawTilesStatic(SceneBuilder buffer, byte[][] tiles) {
		int length = tiles.length;

		int i;
		for (i = 0; i < length; ++i) {
			byte[] tile = tiles[i];
			if (null != tile) {
				BufferHolder holder = new BufferHolder(tile);
				int x = regionIds[i] >> 8;
				int z = regionIds[i] & 255;
				int worldX = 64 * x - position.tileX * -597167579;
				int worldZ = z * 64 - position.tileY * -375378989;
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(-190111208);
				}

				buffer.loadTerrain(
					holder,
					worldX,
					worldZ,
					position.tileX * -597167579,
					-375378989 * position.tileY,
					(byte) -2
				);
				buffer.readLandscape(PixelEncoder.defaultCodec, holder, worldX, worldZ, -1111839191);
			}
		}

		for (i = 0; i < length; ++i) {
			int x = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
			int z = 64 * (regionIds[i] & 255) - position.tileY * -375378989;
			if (tiles[i] == null && 1525758035 * originY < 800) {
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(1263268307);
				}

				buffer.fillEmpty(x, z, 64, 64, -2090663764);
			}
		}
	}

	/**
	 * Per-block terrain pass: for each plane the builder has and each non-empty block, finds the
	 * slot of the block's source region and loads that source block at the destination with its
	 * rotation and source plane; builders in low memory take only source plane 0. A second pass
	 * fills every block still marked -1 as a flat 8 by 8 area, with no originY gate.
	 */
	void drawTilesDetailed(SceneBuilder builder, byte[][] data, int dummy) {
		try {
			for (int plane = 0; plane < -1354315617 * builder.planeCount; ++plane) {
				if (!isServer) {
					LoadingProgress.instance.update(6766701);
				}

				for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
					for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
						int packed = tileFlags[plane][x][z];
						if (-1 != packed) {
							int sourcePlane = packed >> 24 & 3;
							if (!builder.lowMemory || sourcePlane == 0) {
								int rotation = packed >> 1 & 3;
								int sourceX = packed >> 14 & 1023;
								int sourceZ = packed >> 3 & 2047;
								int key = sourceZ / 8 + (sourceX / 8 << 8);

								// The first slot with a matching id and data wins; a source region
								// without data leaves the block unloaded, and the fill pass skips
								// it because its entry is not -1.
								for (int i = 0; i < regionIds.length; ++i) {
									if (regionIds[i] == key && null != data[i]) {
										BufferHolder holder = new BufferHolder(data[i]);
										builder.loadTerrainChunk(holder, plane, x * 8, z * 8, sourcePlane, sourceX, sourceZ, rotation, -1620740493);
										builder.readLandscapeChunk(PixelEncoder.defaultCodec, holder, plane, 8 * x, z * 8, sourcePlane, sourceX, sourceZ, rotation, 267357276);
										break;
									}
								}
							}
						}
					}
				}
			}

			// Fills run only after every plane has been loaded.
			for (int plane = 0; plane < builder.planeCount * -1354315617; ++plane) {
				if (!isServer) {
					LoadingProgress.instance.update(1285678889);
				}

				for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
					for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
						if (tileFlags[plane][x][z] == -1) {
							builder.fillEmptyArea(plane, 8 * x, z * 8, 8, 8, -644785559);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.al(" + ')');
		}
	}

	/**
	 * Same formula as getLoadProgress.
	 */
	public int loadProgress() {
		return 100 - 1605362036 * loadedCount / (1405856095 * maxLoaded);
	}

	/**
	 * Per-block object pass: each non-empty block places its source region's objects starting at 8
	 * × (source block & 7) inside that region; source X block 403 starts at tile 24 of region 50.
	 * A background instance sleeps 5 ms per block, empty or not, so four planes of a 104-tile area
	 * take about 676 × 5 ms, roughly 3.4 s.
	 */
	void drawOverlays(SceneBuilder builder, byte[][] data, int dummy) {
		try {
			for (int plane = 0; plane < builder.planeCount * -1354315617; ++plane) {
				if (!isServer) {
					LoadingProgress.instance.update(328857124);
				}

				for (int x = 0; x < 1162796125 * regionSizeX >> 3; ++x) {
					for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
						int packed = tileFlags[plane][x][z];
						if (packed != -1) {
							int sourcePlane = packed >> 24 & 3;
							if (!builder.lowMemory || 0 == sourcePlane) {
								int rotation = packed >> 1 & 3;
								int sourceX = packed >> 14 & 1023;
								int sourceZ = packed >> 3 & 2047;
								int key = (sourceX / 8 << 8) + sourceZ / 8;

								for (int i = 0; i < regionIds.length; ++i) {
									if (key == regionIds[i] && data[i] != null) {
										builder.placeInArea(PixelEncoder.defaultCodec, data[i], plane, 8 * x, 8 * z, sourcePlane, 8 * (sourceX & 7), 8 * (sourceZ & 7), rotation, 601174661);
										break;
									}
								}
							}
						}

						if (isServer) {
							sleepMs(5, 2000510126);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.aa(" + ')');
		}
	}

	public DefinitionLoader getTerrain(byte dummy) {
		try {
			return terrain;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.x(" + ')');
		}
	}

	public int downloadPercent() {
		return 100 - pendingCount * 1617612548 / (maxPending * 1360292785);
	}

	public SceneRegion activeCollisionMap() {
		return collisionMap;
	}

	/**
	 * Starts with zero corners, a four-argument path state and reset counters; nothing is sized
	 * until setRegion runs.
	 */
	public RegionScene(boolean isServer) {
		try {
			position = new PlayerPosition();
			previousPosition = new PlayerPosition();
			pathState = new ObjectDefinition3(0, 0, 0, 0);
			pendingCount = 0;
			maxPending = -19071663;
			loadedCount = 0;
			maxLoaded = -44371297;
			fileCount = 0;
			pendingSave = false;
			this.isServer = isServer;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.<init>(" + ')');
		}
	}

	public int loadPercent() {
		return 100 - 1605362036 * loadedCount / (1405856095 * maxLoaded);
	}

	public BoolFlagPair currentRequestedState() {
		return requestedState;
	}

	public void assignTileAttributes(byte[][][] attributes) {
		tileAttributes = attributes;
	}

	public int loadingPercent() {
		return 100 - 1605362036 * loadedCount / (1405856095 * maxLoaded);
	}

	public PlayerPosition basePosition() {
		return position;
	}

	public PlayerPosition originPosition() {
		return position;
	}

	public int getFlags(byte dummy) {
		try {
			return flags * -467733283;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.y(" + ')');
		}
	}

	public int sizeX() {
		return 1162796125 * regionSizeX;
	}

	public int width() {
		return 1162796125 * regionSizeX;
	}

	public int sizeZ() {
		return -380576307 * regionSizeZ;
	}

	public SceneObjects currentStaticElements() {
		return staticElements;
	}

	/**
	 * Spawns NPCs from each slot's MODE_TWO data. Each region gets an index in
	 * client.overlayRegionIds, found or appended; each entry in its data is two shorts, a packed
	 * position and an NPC type id, keyed as index | entry << 6. An NPC is spawned only when no NPC
	 * holds that key, its type has spawn flag bit 0 set and its footprint fits inside the area.
	 */
	void drawOverlayPaths(byte dummy) {
		try {
			int count = detailData.length;

			for (int i = 0; i < count; ++i) {
				if (detailData[i] != null) {
					int overlayIndex = -1;

					for (int k = 0; k < -1767756879 * client.overlayRegionCount; ++k) {
						if (client.overlayRegionIds[k] == regionIds[i]) {
							overlayIndex = k;
							break;
						}
					}

					// The index shares the key with the entry number shifted by six, so indices 0
					// to 63 keep keys apart.
					if (overlayIndex == -1) {
						client.overlayRegionIds[client.overlayRegionCount * -1767756879] = regionIds[i];
						overlayIndex = (client.overlayRegionCount += 1400323409) * -1767756879 - 1;
					}

					BufferHolder buffer = new BufferHolder(detailData[i]);
					int entry = 0;
					// Stops at the end of the data, after 511 entries, or once 1023 NPCs are
					// listed.
					while (buffer.position * 457405365 < detailData[i].length && entry < 511 && client.npcCount * -1767972873 < 1023) {
						// The entry number advances for every entry, spawned or not, so an entry
						// keeps the same key across loads and an NPC already present is not
						// spawned again.
						int overlayKey = overlayIndex | entry++ << 6;
						int packed = buffer.readUnsignedShort(1792068900);
						// Packed position: plane in bits 14-15, X in bits 7-12, Y in bits 0-5;
						// 17684 gives plane 1, X 10, Y 20.
						int plane = packed >> 14;
						int localX = packed >> 7 & 63;
						int localY = packed & 63;
						int worldX = 64 * (regionIds[i] >> 8) - -597167579 * position.tileX + localX;
						int worldZ = 64 * (regionIds[i] & 255) - position.tileY * -375378989 + localY;
						ErrorLogger definition = NodeRing.npcTypes.get(buffer.readUnsignedShort(1792068900), 1870291015);
						// The footprint check uses the type's sizeX on both axes.
						if ((PooledRef) client.npcTable.get(overlayKey) == null && (definition.spawnFlags & 1) > 0 && worldX >= 0
								&& -1589575965 * definition.sizeX + worldX < regionSizeX * 1162796125 && worldZ >= 0
								&& definition.sizeX * -1589575965 + worldZ < -380576307 * regionSizeZ) {
							NpcActor actor = new NpcActor(sceneBuffer);
							actor.idleTimer = overlayKey * 1205188831;
							PooledRef ref = new PooledRef(actor);
							client.npcTable.insertNode(ref, overlayKey);
							// The new reference takes the next NPC slot and its key the next index
							// entry.
							client.npcs[(client.npcSlotCount -= 1959247543) * 1820623097 - 1] = ref;
							client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = overlayKey;
							actor.facingLock = -378138883 * client.cycle;
							actor.setDefinitionByte(definition, (byte) -51);
							actor.setSize(-1589575965 * actor.definition.sizeX, -1539143097);
							actor.walkSpeed = -579475505 * (-659021789 * actor.definition.ambientSoundId << 3);
							// Initial facing comes from the mirrored shape's index shifted left by
							// 11 and kept to 14 bits.
							actor.setTurnTarget(actor.definition.shape.getMirror(115158711).getIndex((byte) -81) << 11 & 16383, true, (byte) -68);
							actor.forceTeleport(plane, worldX, worldZ, true, actor.getStepIndex((byte) 14), (short) -9514);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ap(" + ')');
		}
	}

	/**
	 * Same value as getSceneObjects.
	 */
	public SceneObjects loadedStaticElements() {
		return staticElements;
	}

	public ObjectDefinition3 currentPathState() {
		return pathState;
	}

	public float currentBrightness() {
		return brightness;
	}

	/**
	 * Same stream window load as loadRegionFromStream without the error wrap.
	 */
	void readRegionBufferB(BitBuffer buffer) {
		int regionZ = buffer.readUnsignedShort(1792068900);
		int areaId = buffer.readUnsignedByteC(-2048882151);
		int count = buffer.readNegByte2((byte) 0);
		boolean force = buffer.readNegByte2((byte) 0) == 1;
		int regionX = buffer.readShortLE(2062045763);

		if (!isServer) {
			updateStateIfChanged((byte) -40);
		}

		setRegion(ViewSizeTable.byId(areaId, 901155871), 1162958620);
		regionIds = new int[count];
		regionCrcs = new int[count];
		layerDataA = new byte[count][];
		mapDataB = new byte[count][];
		detailData = (byte[][]) null;
		mapDataC = new byte[count][];
		mapDataD = new byte[count][];
		int found = 0;

		for (int rx = (regionX - (regionSizeX * 1162796125 >> 4)) / 8; rx <= ((1162796125 * regionSizeX >> 4) + regionX) / 8; ++rx) {
			for (int rz = (regionZ - (-380576307 * regionSizeZ >> 4)) / 8; rz <= ((-380576307 * regionSizeZ >> 4) + regionZ) / 8; ++rz) {
				if (Ident.nodeCache.isFileInRange(packTileKey(rx, rz, 43883525), Logger2.MODE_THREE.value * 658262793, (byte) 79)) {
					regionIds[found] = rz + (rx << 8);
					regionCrcs[found] = packTileKey(rx, rz, 186692457);
					++found;
				}
			}
		}

		fileCount = found * 1801977143;
		loadRegionAt(regionX, regionZ, 15, force, 1973983048);
	}

	public int currentFlags() {
		return flags * -467733283;
	}

	public int currentScale() {
		return 847981193 * scale;
	}

	/**
	 * Same polled build as loadScene without the error wrap, except that the ring of regions
	 * around the new area is unloaded from the cache instead of refreshed.
	 */
	public boolean buildScene() {
		if (!isServer) {
			Span.pollStreams(false, -1734751224);
		}

		pendingCount = 0;
		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (!Ident.nodeCache.isFileCached(regionCrcs[i], 1758785957)) {
				pendingCount += 2102395481;
			}
		}

		if (null == staticElements) {
			if (null != anchor && GlobalState.mapArchive.hasGroupName(anchor.title + "_staticelements", (byte) -46)) {
				if (!GlobalState.mapArchive.isNamedFileReady(anchor.title + "_staticelements", -440569632)) {
					pendingCount += 2102395481;
				} else {
					staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, anchor.title + "_staticelements", client.staticElementLoader, (byte) -20);
				}
			} else {
				staticElements = new SceneObjects(0);
			}
		}

		// Missing files end this pass as well, recording the larger backlog.
		if (pendingCount * 531572201 > 0) {
			if (maxPending * 1360292785 < pendingCount * 531572201) {
				maxPending = pendingCount * -518110279;
			}

			loadState = RandomFileHolder.primary;
			return false;
		}

		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (layerDataA[i] == null) {
				layerDataA[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_THREE.value, 16711680);
			}
			if (mapDataB[i] == null) {
				mapDataB[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ZERO.value, 16711680);
			}
			if (mapDataC[i] == null) {
				mapDataC[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_FOUR.value * 658262793, 16711680);
			}
			if (mapDataD[i] == null) {
				mapDataD[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ONE.value, 16711680);
			}
			if (null != detailData && null == detailData[i]) {
				detailData[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_TWO.value * 658262793, 16711680);
			}
		}

		int previousLoaded = -671141147 * loadedCount;
		FlagHolder2 heightHolder = new FlagHolder2(-1);
		FlagHolder2 widthHolder = new FlagHolder2(-1);
		loadedCount = 0;

		for (int i = 0; i < fileCount * 1402882183; i++) {
			byte[] bs = mapDataB[i];
			if (null != bs) {
				int drawX = (regionIds[i] >> 8) * 64 - position.tileX * -597167579;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-2094896214)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs, drawX, drawY, regionSizeX * 1162796125, regionSizeZ * -380576307, widthHolder, heightHolder, -1991707986);
				if (count > 0) {
					loadedCount += 1493056237 * count;
				}
			}

			byte[] bs1 = mapDataD[i];
			if (null != bs1) {
				int drawX = (regionIds[i] >> 8) * 64 - -597167579 * position.tileX;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-2077710086)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs1, drawX, drawY, regionSizeX * 1162796125, -380576307 * regionSizeZ, widthHolder, heightHolder, 58073950);
				if (count > 0) {
					loadedCount += count * 1493056237;
				}
			}
		}

		// Outstanding work ends the pass; the stall report needs an unchanged count exactly 1000
		// cycles after the last change.
		if (loadedCount * -671141147 > 0) {
			if (-671141147 * loadedCount == previousLoaded) {
				if (0 != 2029860015 * lastAttemptTime && 1000 == client.cycle - 2029860015 * lastAttemptTime) {
					LoadReporter.reportStalled(-102885797 * widthHolder.value, -102885797 * heightHolder.value, -671141147 * loadedCount, (byte) 127);
					ObjectCache.reset(1355749532);
				}
			} else {
				lastAttemptTime = -413490609 * client.cycle;
			}

			if (1405856095 * maxLoaded < -671141147 * loadedCount) {
				maxLoaded = loadedCount * -1692461509;
			}

			loadState = RandomFileHolder.secondary;
			return false;
		}

		if (!isServer && RandomFileHolder.fallback != loadState) {
			Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1214850803) + Markup.lineBreakTag + "(100%)", true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 99);
		}

		loadState = RandomFileHolder.tertiary;
		if (!isServer && null != LoadingProgress.instance) {
			LoadingProgress.instance.update(-1838066013);
		}

		if (!isServer) {
			for (int i = 0; i < 2048; i++) {
				Npc player = client.players[i];
				if (null != player) {
					player.soundPlayer = null;
				}
			}

			for (int i = 0; i < client.npcs.length; i++) {
				PooledRef ref = client.npcs[i];
				if (ref != null) {
					((Actor) ref.value).soundPlayer = null;
				}
			}
		}

		if (!isServer) {
			ClientResetTask.resetClientState(true, 1894659701);
		}

		if (!isServer) {
			CacheEntry.clearPendingActions((byte) 25);
		}

		// Second layer again needs ground quality 2 and MODE_ONE or MODE_FOUR data in some slot.
		boolean hasAnim = false;
		if (ClientVarSource.preferences.groundQuality.getValue(157054692) == 2) {
			for (int i = 0; i < 1402882183 * fileCount; i++) {
				if (mapDataD[i] != null || null != mapDataC[i]) {
					hasAnim = true;
					break;
				}
			}
		}

		int extra = ObjectDefinition2.findSubtype(ClientVarSource.preferences.rangeState.getRange(551698656), -1088357166).sizeValue * -1510251720;
		if (PixelEncoder.defaultCodec.supportsExtended()) {
			extra++;
		}

		recomputeScale(-1510620596);
		// The old builders and renderer are released before the new renderer is made, as in
		// loadScene.
		releaseSceneE(1246241832);
		sceneBuffer = new RegionRenderer(PixelEncoder.defaultCodec, 9, 4, 1162796125 * regionSizeX, regionSizeZ * -380576307, extra, hasAnim, PixelEncoder.defaultCodec.getWorkerCount() > 0);
		sceneBuffer.selectPlanes(false, (short) 4353);
		sceneBuffer.flushTile(-996465337 * client.fogMode, -187274935);
		if (client.fogMode * -996465337 != 0) {
			sceneBuffer.render(ClientUtils.cacheHandle, -2061702315);
		} else {
			sceneBuffer.render(null, -1443641442);
		}

		pathState = new ObjectDefinition3();
		brightness = -0.05F + (float) (Math.random() / 10.0D);
		renderer = new SceneBuilder(sceneBuffer, terrain, 4, regionSizeX * 1162796125, -380576307 * regionSizeZ, false, tileStore, collisionMap);
		renderer.init(264621627);
		renderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
		renderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(451545373) == 2;
		renderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) 9687) == 1;
		renderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(596639764) == 1;
		renderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-2139295528) == 1;

		if (!requestedState.isSticky(-2025573791)) {
			drawTiles(renderer, layerDataA, 725781331);
		} else {
			drawTilesDetailed(renderer, layerDataA, 462763368);
		}

		if (isServer) {
			sleepMs(50, 387826389);
		}

		collisionMap.setCenter(regionSizeX * 1162796125 >> 4, -380576307 * regionSizeZ >> 4, -2064252724);
		collisionMap.bind(this, (short) -12257);
		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			secondaryRenderer = new SceneBuilder(sceneBuffer, terrain, 1, 1162796125 * regionSizeX, -380576307 * regionSizeZ, true, tileStore, collisionMap);
			secondaryRenderer.init(-423086195);
			secondaryRenderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
			secondaryRenderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(914083282) == 2;
			secondaryRenderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) 3792) == 1;
			secondaryRenderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(7584499) == 1;
			secondaryRenderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-2010814529) == 1;

			if (!requestedState.isSticky(-2058905500)) {
				drawTiles(secondaryRenderer, mapDataC, 82100005);
				if (!isServer) {
					Span.pollStreams(true, 503108406);
				}
			} else {
				drawTilesDetailed(secondaryRenderer, mapDataC, 1379441822);
				if (!isServer) {
					Span.pollStreams(true, 1160730818);
				}
			}

			secondaryRenderer.copyHeights(0, renderer.heights[0], (byte) -47);
			secondaryRenderer.applyHeights(PixelEncoder.defaultCodec, (int[][][]) null, 486916160);
			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 80066634);
			}
		}

		renderer.applyHeights(PixelEncoder.defaultCodec, hasAnim ? secondaryRenderer.heights : (int[][][]) null, 486916160);
		if (!requestedState.isSticky(-1925266296)) {
			if (!isServer) {
				Span.pollStreams(true, -600208153);
			}

			drawPaths(renderer, mapDataB, 1330498325);
			if (detailData != null) {
				drawOverlayPaths((byte) 48);
			}
		} else {
			if (!isServer) {
				Span.pollStreams(true, -35103896);
			}

			drawOverlays(renderer, mapDataB, -1585710573);
		}

		if (!isServer) {
			Span.pollStreams(true, -1769293313);
		}

		renderer.buildLighting(PixelEncoder.defaultCodec, hasAnim ? sceneBuffer.emptyLayers[0] : null, null, 601239131);
		if (isServer) {
			sleepMs(75, 689229370);
		}

		renderer.finishTiles(PixelEncoder.defaultCodec, false, -225659321);
		if (isServer) {
			sleepMs(75, 1113053647);
		}

		if (!isServer) {
			Span.pollStreams(true, 1641516240);
		}

		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			if (!isServer) {
				Span.pollStreams(true, -69954581);
			}

			if (!requestedState.isSticky(-1991123714)) {
				drawPaths(secondaryRenderer, mapDataD, 1265533202);
			} else {
				drawOverlays(secondaryRenderer, mapDataD, -2017914805);
			}

			if (!isServer) {
				Span.pollStreams(true, 1057282553);
			}

			secondaryRenderer.buildLighting(PixelEncoder.defaultCodec, null, sceneBuffer.altLayers[0], 487365906);
			secondaryRenderer.finishTiles(PixelEncoder.defaultCodec, true, -1843277015);
			if (!isServer) {
				Span.pollStreams(true, 595011914);
			}

			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 1004373312);
			}
		}

		renderer.release((byte) 124);
		if (secondaryRenderer != null) {
			secondaryRenderer.release((byte) 106);
		}

		sceneBuffer.finish((byte) 121);
		if (isServer) {
			MonotonicClock.currentTimeChecked(-270635168);

			while (!PixelEncoder.defaultCodec.isIdle(1516746918)) {
				sleepMs(1, 1479598520);
			}
		}

		boolean swapped = false;
		// Same swap and wait as loadScene; after it this instance holds the old scene's isServer
		// value.
		if (isServer) {
			RegionScene active = client.scene;
			swapWith(active, (byte) 32);
			AccessLevel.activeOi.setHandler(active, (byte) -123);
			swapped = true;
			MonotonicClock.currentTimeChecked(-270635168);

			synchronized (client.sceneReadyLock) {
				client.sceneSwapRequested = true;
				try {
					client.sceneReadyLock.wait();
				} catch (InterruptedException ie) {
				}
			}

			client.scene = this;
			active.releaseSceneE(1246241832);
			shiftScene(15, (byte) -6);
			updateStateIfChanged((byte) -89);
		} else {
			LoadingProgress.instance.update(-2008271650);
			collisionMap.updateClip(Integer.MAX_VALUE);
			StringUtils.clearBuffers(2017683842);
		}

		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 1162796125 * regionSizeX; x++) {
				for (int z = 0; z < regionSizeZ * -380576307; z++) {
					CameraZoom.updateTile(plane, x, z, -730451259);
				}
			}
		}

		for (int i = 0; i < client.sceneListeners.length; i++) {
			if (client.sceneListeners[i] != null) {
				client.sceneListeners[i].refresh(-1671579730);
			}
		}

		ModelLoader3.updateUiState(-1410609724);
		NodeRegistry.processPending((byte) 1);
		if (ViewSize.getCacheInstance(-1177601119) == Singletons.instance && client.connection.getStream(-2034628935) != null && 15 == client.gameState * 320640379) {
			OutgoingPacket packet = Category.createBuffer(RequestType.kind84, client.connection.cipher, (byte) 52);
			packet.buffer.writeInt(1057001181, -1405732214);
			client.connection.send(packet, 631649149);
		}

		// Ring of regions just outside the new area, same bounds as in loadScene.
		if (!requestedState.isSticky(-1963822697)) {
			int minX = (originX * 631411775 - (regionSizeX * 1162796125 >> 4)) / 8;
			int maxX = ((regionSizeX * 1162796125 >> 4) + 631411775 * originX) / 8;
			int minZ = (1525758035 * originY - (-380576307 * regionSizeZ >> 4)) / 8;
			int maxZ = (1525758035 * originY + (-380576307 * regionSizeZ >> 4)) / 8;

			for (int rx = minX - 1; rx <= maxX + 1; rx++) {
				for (int rz = minZ - 1; rz <= maxZ + 1; rz++) {
					if (rx < minX || rx > maxX || rz < minZ || rz > maxZ) {
						// Unloads each ring region; with regions 49 to 50 on both axes that is the
						// 12 regions at 48 and 51.
						Ident.nodeCache.unload(packTileKey(rx, rz, -949922513), (byte) 98);
					}
				}
			}
		}

		// Same return mapping of loading states as loadScene, with 8 and a kind65 packet for any
		// other state.
		if (18 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(19, 340466248);
		} else if (320640379 * client.gameState == 4) {
			AudioMixer.changeGameState(10, 340466248);
		} else if (14 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(9, 340466248);
		} else if (320640379 * client.gameState == 5) {
			AudioMixer.changeGameState(3, 340466248);
		} else {
			AudioMixer.changeGameState(8, 340466248);
			if (client.connection.getStream(-1431969142) != null) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind65, client.connection.cipher, (byte) 85);
				client.connection.send(packet, 1560994454);
			}
		}

		if (pendingSave) {
			Archive.logMessage(Long.toString(MonotonicClock.currentTimeChecked(-270635168) - startTime * -5646124250606539557L), 2078774225);
			pendingSave = false;
		}

		if (swapped) {
			synchronized (client.sceneSwapLock) {
				client.sceneSwapLock.notify();
			}
		}

		return true;
	}

	/**
	 * Same as syncWithActiveScene without the error wrap.
	 */
	public void syncScene() {
		if (isServer) {
			resetLoadState(-1144092667);
			RegionScene active = client.scene;
			fileCount = 1 * active.fileCount;
			regionIds = active.regionIds;
			regionCrcs = active.regionCrcs;
			layerDataA = active.layerDataA;
			mapDataB = active.mapDataB;
			detailData = active.detailData;
			mapDataC = active.mapDataC;
			mapDataD = active.mapDataD;
			tileStore = active.tileStore;
			collisionMap = active.collisionMap;
			tileFlags = active.tileFlags;
			flags = active.flags * 1;
			scale = 1 * active.scale;
			anchor = active.anchor;
			staticElements = active.staticElements;
			flagsA = active.flagsA;
			flagsB = active.flagsB;
			tileAttributes = active.tileAttributes;
			requestedState = active.requestedState;
			currentRegion = active.currentRegion;
			position = active.position;
			previousPosition = active.previousPosition;
			originX = active.originX * 1;
			originY = 1 * active.originY;
			regionSizeX = 1 * active.regionSizeX;
			regionSizeZ = 1 * active.regionSizeZ;
		} else {
			if (320640379 * client.gameState == 19) {
				AudioMixer.changeGameState(18, 340466248);
			} else if (client.gameState * 320640379 == 10) {
				AudioMixer.changeGameState(4, 340466248);
			} else if (9 == client.gameState * 320640379) {
				AudioMixer.changeGameState(14, 340466248);
			} else if (client.gameState * 320640379 == 8) {
				AudioMixer.changeGameState(15, 340466248);
			} else if (3 == 320640379 * client.gameState) {
				AudioMixer.changeGameState(5, 340466248);
			}

		}
	}

	public int scaleFactor() {
		return 847981193 * scale;
	}

	public int fileLoadProgress() {
		return 100 - 1605362036 * loadedCount / (1405856095 * maxLoaded);
	}

	/**
	 * Same key as packTileKey.
	 */
	int packTileKeyB(int x, int z) {
		return x | z << 7;
	}

	public RegionRenderer currentSceneBuffer() {
		return sceneBuffer;
	}

	public RegionRenderer activeSceneBuffer() {
		return sceneBuffer;
	}

	/**
	 * Same whole-region terrain pass as drawTiles.
	 */
	void drawTilesB(SceneBuilder buffer, byte[][] tiles) {
		int length = tiles.length;

		int i;
		for (i = 0; i < length; ++i) {
			byte[] tile = tiles[i];
			if (null != tile) {
				BufferHolder holder = new BufferHolder(tile);
				int x = regionIds[i] >> 8;
				int z = regionIds[i] & 255;
				int worldX = 64 * x - position.tileX * -597167579;
				int worldZ = z * 64 - position.tileY * -375378989;
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(1193631781);
				}

				buffer.loadTerrain(
					holder,
					worldX,
					worldZ,
					position.tileX * -597167579,
					-375378989 * position.tileY,
					(byte) -18
				);
				buffer.readLandscape(
					PixelEncoder.defaultCodec,
					holder,
					worldX,
					worldZ,
					-1734951753
				);
			}
		}

		for (i = 0; i < length; ++i) {
			int x = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
			int z = 64 * (regionIds[i] & 255) - position.tileY * -375378989;
			// Fills slots without data only while originY is below 800, as in drawTiles.
			if (tiles[i] == null && 1525758035 * originY < 800) {
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(-1653899480);
				}

				buffer.fillEmpty(x, z, 64, 64, 114255814);
			}
		}
	}

	/**
	 * Same checks as getTileData.
	 */
	public byte[][] planeTileData(int index) {
		return null != renderer && null != renderer.tileData && null != renderer.tileData[index]
			? renderer.tileData[index]
			: (byte[][]) null;
	}

	public CollisionMap collisionData() {
		return tileStore;
	}

	public CollisionMap currentTileStore() {
		return tileStore;
	}

	public CollisionMap sceneTileStore() {
		return tileStore;
	}

	public SceneRegion currentCollisionMap() {
		return collisionMap;
	}

	public SceneRegion sceneCollisionMap() {
		return collisionMap;
	}

	public SceneObjects sceneStaticElements() {
		return staticElements;
	}

	public SceneRegion regionCollisionMap() {
		return collisionMap;
	}

	public DefinitionLoader currentTerrain() {
		return terrain;
	}

	public void setTileAttributes(byte[][][] attributes, byte dummy) {
		try {
			tileAttributes = attributes;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.q(" + ')');
		}
	}

	public int[][] currentFlagsB() {
		return flagsB;
	}

	public int[][] sceneFlagsB() {
		return flagsB;
	}

	public byte[][][] currentTileAttributes() {
		return tileAttributes;
	}

	public byte[][][] sceneTileAttributes() {
		return tileAttributes;
	}

	public int[][] currentFlagsA() {
		return flagsA;
	}

	public RegionRenderer regionRenderer() {
		return sceneBuffer;
	}

	public void useTerrain(DefinitionLoader terrain) {
		this.terrain = terrain;
	}

	public void changeTerrain(DefinitionLoader terrain) {
		this.terrain = terrain;
	}

	public void updateTerrain(DefinitionLoader terrain) {
		this.terrain = terrain;
	}

	public void replaceTerrain(DefinitionLoader terrain) {
		this.terrain = terrain;
	}

	public void clearPosition() {
		position = new PlayerPosition();
		originY = 0;
		originX = 0;
	}

	public void resetOrigin() {
		position = new PlayerPosition();
		originY = 0;
		originX = 0;
	}

	public int getScale(byte dummy) {
		try {
			return 847981193 * scale;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.o(" + ')');
		}
	}

	public void createCollisionMap(int dummy) {
		try {
			collisionMap = new SceneRegion(PixelEncoder.defaultCodec, DrawableFactory.sourceHolder,
				1162796125 * regionSizeX >> 3,
				regionSizeZ * -380576307 >> 3
			);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.an(" + ')');
		}
	}

	public int viewScale() {
		return 847981193 * scale;
	}

	/**
	 * Same exchange as swapWith without the error wrap.
	 */
	void swapWithB(RegionScene other) {
		boolean otherServer = other.isServer;
		other.isServer = isServer;
		isServer = otherServer;
		BoolFlagPair otherState = other.sceneState;
		other.sceneState = sceneState;
		sceneState = otherState;
		other.previousPosition = position;
		previousPosition = other.position;
		collisionMap.copyFrom(other.getCollisionMap(2077763520), 1844731181);
	}

	/**
	 * Same release as releaseSceneE without the error wrap.
	 */
	void releaseSceneB() {
		secondaryRenderer = null;
		renderer = null;
		if (tileStore != null) {
			tileStore.clearAll(503003821);
		}

		if (collisionMap != null) {
			collisionMap.clearCaches((byte) -25);
		}

		if (null != sceneBuffer) {
			sceneBuffer.pendingQueue.clearEntries((byte) -94);
			sceneBuffer = null;
		}

	}

	public int getDownloadProgress(int dummy) {
		try {
			return 100 - pendingCount * 1617612548 / (maxPending * 1360292785);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.w(" + ')');
		}
	}

	/**
	 * Same dispatch as applySceneState without the error wrap.
	 */
	public void applyState(SceneState request) {
		requestedState = request.sceneConfig;
		if (requestedState == BoolFlagPair.PLAIN) {
			loadNearbyRegions((byte) -19);
		} else if (requestedState == BoolFlagPair.STICKY_ONLY) {
			loadRegionFromStream(request.loader, (byte) 5);
		} else if (BoolFlagPair.HIDDEN_ONLY == requestedState) {
			loadFromServer((byte) -89);
		} else if (requestedState.isSticky(-2133172840)) {
			readRegionBuffer(request.loader, -3407872);
		}
	}

	/**
	 * Same dispatch as applySceneState without the error wrap.
	 */
	public void applyRequest(SceneState request) {
		requestedState = request.sceneConfig;
		if (requestedState == BoolFlagPair.PLAIN) {
			loadNearbyRegions((byte) -74);
		} else if (requestedState == BoolFlagPair.STICKY_ONLY) {
			loadRegionFromStream(request.loader, (byte) 69);
		} else if (BoolFlagPair.HIDDEN_ONLY == requestedState) {
			loadFromServer((byte) 24);
		} else if (requestedState.isSticky(-2098031631)) {
			readRegionBuffer(request.loader, -3407872);
		}
	}

	/**
	 * Same plain load as loadNearbyRegions without the error wrap; an unsupported game state
	 * throws the same RuntimeException unwrapped.
	 */
	void resetStateDef() {
		setRegion(ViewSizeTable.byId(ClientVarSource.preferences.fonts.getValue((byte) -9), 792519893), 1162958620);
		int baseX = -597167579 * position.tileX;
		int baseZ = position.tileY * -375378989;
		int tileX = (435924381 * FlagSetReader.loadCount >> 12) + (baseX >> 3);
		int tileZ = (1022849339 * SynthMixer.cameraZ >> 12) + (baseZ >> 3);
		ZoomState.defaultInstance.offset = 0;
		MapPan.offset = 0;
		ZoomState.defaultInstance.setZoom(8, 8, 1961345344);
		// Eighteen slots again bound the number of existing regions the window may list.
		int maxRegions = 18;
		regionIds = new int[maxRegions];
		regionCrcs = new int[maxRegions];
		layerDataA = new byte[maxRegions][];
		mapDataB = new byte[maxRegions][];
		detailData = new byte[maxRegions][];
		mapDataC = new byte[maxRegions][];
		mapDataD = new byte[maxRegions][];
		int found = 0;

		for (
			int rx = (tileX - (regionSizeX * 1162796125 >> 4)) / 8;
			rx <= ((regionSizeX * 1162796125 >> 4) + tileX) / 8;
			++rx
		) {
			for (
				int rz = (tileZ - (regionSizeZ * -380576307 >> 4)) / 8;
				rz <= ((-380576307 * regionSizeZ >> 4) + tileZ) / 8;
				++rz
			) {
				int regionId = (rx << 8) + rz;
				if (
					Ident.nodeCache.isFileInRange(
						packTileKey(rx, rz, -29314109),
						Logger2.MODE_THREE.value * 658262793,
						(byte) 21
					)
				) {
					regionIds[found] = regionId;
					regionCrcs[found] = packTileKey(rx, rz, -1272190116);
					++found;
				}
			}
		}

		fileCount = found * 1801977143;
		int modeIndex;
		if (19 == 320640379 * client.gameState) {
			modeIndex = 18;
		} else if (320640379 * client.gameState == 9) {
			modeIndex = 14;
		} else if (10 == 320640379 * client.gameState) {
			modeIndex = 4;
		} else {
			if (320640379 * client.gameState != 3) {
				throw new RuntimeException("" + client.gameState * 320640379);
			}

			modeIndex = 5;
		}

		loadRegionAt(tileX, tileZ, modeIndex, false, 1723075452);
	}

	public float getBrightness(int dummy) {
		try {
			return brightness;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.b(" + ')');
		}
	}

	/**
	 * Same stream window load as loadRegionFromStream without the error wrap.
	 */
	void readRegionBufferC(BitBuffer buffer) {
		int regionZ = buffer.readUnsignedShort(1792068900);
		int areaId = buffer.readUnsignedByteC(-2003605418);
		int count = buffer.readNegByte2((byte) 0);
		boolean force = buffer.readNegByte2((byte) 0) == 1;
		int regionX = buffer.readShortLE(2062045763);

		if (!isServer) {
			updateStateIfChanged((byte) -53);
		}

		setRegion(ViewSizeTable.byId(areaId, -804231028), 1162958620);
		regionIds = new int[count];
		regionCrcs = new int[count];
		layerDataA = new byte[count][];
		mapDataB = new byte[count][];
		detailData = (byte[][]) null;
		mapDataC = new byte[count][];
		mapDataD = new byte[count][];
		int found = 0;

		for (int rx = (regionX - (regionSizeX * 1162796125 >> 4)) / 8; rx <= ((1162796125 * regionSizeX >> 4) + regionX) / 8; ++rx) {
			for (int rz = (regionZ - (-380576307 * regionSizeZ >> 4)) / 8; rz <= ((-380576307 * regionSizeZ >> 4) + regionZ) / 8; ++rz) {
				if (Ident.nodeCache.isFileInRange(packTileKey(rx, rz, -150269616), Logger2.MODE_THREE.value * 658262793, (byte) 21)) {
					regionIds[found] = rz + (rx << 8);
					regionCrcs[found] = packTileKey(rx, rz, 1478170028);
					++found;
				}
			}
		}

		fileCount = found * 1801977143;
		loadRegionAt(regionX, regionZ, 15, force, 2144999399);
	}

	/**
	 * Same per-block layout read as readRegionBuffer without the error wrap.
	 */
	void readRegionBufferD(BitBuffer buffer) {
		int type = buffer.readUnsignedByte((byte) 1);

		if (type == 1) {
			requestedState = BoolFlagPair.HIDDEN_SET;
		} else if (2 == type) {
			requestedState = BoolFlagPair.HIDDEN_SET_ALT;
		} else if (type == 3) {
			requestedState = BoolFlagPair.ALWAYS_BOTH;
		} else if (type == 4) {
			requestedState = BoolFlagPair.ALWAYS_BOTH_ALT;
		}

		int regionZ = buffer.readShortAlt(-2043600323);
		int areaId = buffer.readUnsignedByteC(-2128223465);
		boolean force = 0 != (buffer.readUnsignedByteC(-1941123119) & 1);
		int regionX = buffer.readShortAlt(-1422893398);

		if (!isServer) {
			updateStateIfChanged((byte) -127);
		}

		setRegion(ViewSizeTable.byId(areaId, -1125418326), 1162958620);
		buffer.saveBitOffsetAlt((byte) -12);

		// One presence bit per block of four planes, then 26 bits of packed reference when it is
		// 1.
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					if (1 == buffer.readBits(1, 558503755)) {
						tileFlags[plane][x][z] = buffer.readBits(26, -1815319452);
					} else {
						tileFlags[plane][x][z] = -1;
					}
				}
			}
		}

		buffer.syncBytePosition(2062045763);
		int count = buffer.readUnsignedByte((byte) 1);
		regionIds = new int[count];
		regionCrcs = new int[count];
		layerDataA = new byte[count][];
		mapDataB = new byte[count][];
		detailData = (byte[][]) null;
		mapDataC = new byte[count][];
		mapDataD = new byte[count][];
		int found = 0;

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						// Source region from the source blocks divided by 8, same as in
						// readRegionBuffer.
						int key = (packed >> 3 & 2047) / 8 + ((packed >> 14 & 1023) / 8 << 8);

						for (int k = 0; k < found; ++k) {
							if (regionIds[k] == key) {
								key = -1;
								break;
							}
						}

						if (key != -1) {
							int rx = key >> 8 & 255;
							int ry = key & 255;
							if (Ident.nodeCache.isFileInRange(packTileKey(rx, ry, -1768731672), 658262793 * Logger2.MODE_THREE.value, (byte) -2)) {
								regionIds[found] = key;
								regionCrcs[found] = packTileKey(rx, ry, -1632321772);
								found++;
							}
						}
					}
				}
			}
		}

		fileCount = found * 1801977143;
		loadRegionAt(regionX, regionZ, 15, force, 1666735450);
	}

	/**
	 * Same per-block layout read as readRegionBuffer without the error wrap.
	 */
	void readRegionBufferE(BitBuffer buffer) {
		int type = buffer.readUnsignedByte((byte) 1);

		if (type == 1) {
			requestedState = BoolFlagPair.HIDDEN_SET;
		} else if (2 == type) {
			requestedState = BoolFlagPair.HIDDEN_SET_ALT;
		} else if (type == 3) {
			requestedState = BoolFlagPair.ALWAYS_BOTH;
		} else if (type == 4) {
			requestedState = BoolFlagPair.ALWAYS_BOTH_ALT;
		}

		int regionZ = buffer.readShortAlt(678772401);
		int areaId = buffer.readUnsignedByteC(-1914101810);
		boolean force = 0 != (buffer.readUnsignedByteC(-2036643386) & 1);
		int regionX = buffer.readShortAlt(-1468044904);

		if (!isServer) {
			updateStateIfChanged((byte) -116);
		}

		setRegion(ViewSizeTable.byId(areaId, -1294440602), 1162958620);
		buffer.saveBitOffsetAlt((byte) -28);

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					if (1 == buffer.readBits(1, 1641526016)) {
						tileFlags[plane][x][z] = buffer.readBits(26, -1984206953);
					} else {
						tileFlags[plane][x][z] = -1;
					}
				}
			}
		}

		buffer.syncBytePosition(2062045763);
		// The streamed count sizes the slots and must cover every distinct existing region named
		// in the grid.
		int count = buffer.readUnsignedByte((byte) 1);
		regionIds = new int[count];
		regionCrcs = new int[count];
		layerDataA = new byte[count][];
		mapDataB = new byte[count][];
		detailData = (byte[][]) null;
		mapDataC = new byte[count][];
		mapDataD = new byte[count][];
		int found = 0;

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						int key = (packed >> 3 & 2047) / 8 + ((packed >> 14 & 1023) / 8 << 8);

						for (int k = 0; k < found; ++k) {
							if (regionIds[k] == key) {
								key = -1;
								break;
							}
						}

						if (key != -1) {
							int rx = key >> 8 & 255;
							int ry = key & 255;
							if (Ident.nodeCache.isFileInRange(packTileKey(rx, ry, -467305561), 658262793 * Logger2.MODE_THREE.value, (byte) 45)) {
								regionIds[found] = key;
								regionCrcs[found] = packTileKey(rx, ry, -1099111346);
								found++;
							}
						}
					}
				}
			}
		}

		fileCount = found * 1801977143;
		loadRegionAt(regionX, regionZ, 15, force, 788277327);
	}

	/**
	 * Same scale rule as recomputeScale without the error wrap.
	 */
	public void computeScale() {
		flags = 1085191016;
		if (1162796125 * regionSizeX == 0) {
			scale = -257494850;
		} else {
			scale = (int) (34.46D * (double) (regionSizeX * 1162796125)) * -1548784711;
		}
		scale = (847981193 * scale << 2) * -1548784711;
		if (PixelEncoder.defaultCodec.supportsExtended()) scale += 1591177728;
	}

	/**
	 * Same header-based layout as loadFromServer without the error wrap.
	 */
	void updateStateB() {
		sceneState = requestedState;
		setRegion(ViewSize.DEFAULT, 1162958620);

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					tileFlags[plane][x][z] = -1;
				}
			}
		}

		TileHeader tile = (TileHeader) GameSession.tracker.firstNode((byte) -20);
		while (tile != null) {
			int rotation = 199266187 * tile.flags;
			boolean rotated = 1 == (rotation & 1);
			int tileXBase = tile.tileX * 1170725143 >> 3;
			int tileYBase = tile.tileY * 2086656357 >> 3;
			int offD = -803741495 * tile.offsetD;
			int offJ = tile.offsetJ * 1231114713;
			int category = -906169297 * tile.category;
			int plane = tile.sizeZ * -209616785;
			int sizeXv = tile.sizeX * 1174889957;
			int sizeYv = -583574327 * tile.sizeY;

			int startA = 0;
			int startB = 0;
			int stepA = 1;
			int stepB = 1;
			if (rotation == 1) {
				startB = sizeXv - 1;
				stepA = -1;
			} else if (2 == rotation) {
				startB = sizeXv - 1;
				startA = sizeYv - 1;
				stepA = -1;
				stepB = -1;
			} else if (rotation == 3) {
				startA = sizeYv - 1;
				stepA = 1;
				stepB = -1;
			}

			// Same walk as in loadFromServer, with the outer destination offset carried in sa.
			for (int yy = tileYBase, sa = startA; yy < tileYBase + sizeYv; sa += stepB, yy++) {
				int xx = startB;
				for (int xc = tileXBase; xc < sizeXv + tileXBase; xc++) {
					if (rotated) {
						tileFlags[plane][offD + sa][xx + offJ] = (yy << 3) + ((xc << 14) + (category << 24)) + (rotation << 1);
					} else {
						tileFlags[plane][xx + offD][offJ + sa] = (rotation << 1) + ((xc << 14) + (category << 24) + (yy << 3));
					}
					xx += stepA;
				}
			}

			tile = (TileHeader) GameSession.tracker.takeForwardCursor((byte) 31);
		}

		int tileCount = client.dynamicRegionCount * 1969586887;
		regionIds = new int[tileCount];
		regionCrcs = new int[tileCount];
		layerDataA = new byte[tileCount][];
		mapDataB = new byte[tileCount][];
		detailData = (byte[][]) null;
		mapDataC = new byte[tileCount][];
		mapDataD = new byte[tileCount][];
		int found = 0;

		for (TileHeader header = (TileHeader) GameSession.tracker.firstNode((byte) -31); null != header; header = (TileHeader) GameSession.tracker.takeForwardCursor((byte) 98)) {
			int minX = 1170725143 * header.tileX >>> 3;
			int minY = header.tileY * 2086656357 >>> 3;
			int maxX = minX + header.sizeX * 1174889957;
			// A block end on a region boundary is pulled back one block, as in loadFromServer.
			if (0 == (maxX & 7)) {
				--maxX;
			}

			maxX >>>= 3;
			int maxY = minY + -583574327 * header.sizeY;
			if (0 == (maxY & 7)) {
				--maxY;
			}
			maxY >>>= 3;

			for (int rx = minX >>> 3; rx <= maxX; rx++) {
				for (int ry = minY >>> 3; ry <= maxY; ry++) {
					int key = rx << 8 | ry;
					boolean addNew = true;

					for (int k = 0; k < found; k++) {
						if (regionIds[k] == key) {
							addNew = false;
							break;
						}
					}

					if (addNew && Ident.nodeCache.isFileInRange(packTileKey(rx, ry, -1927918487), 658262793 * Logger2.MODE_THREE.value, (byte) 32)) {
						regionIds[found] = key;
						regionCrcs[found] = packTileKey(rx, ry, 1931239189);
						found++;
					}
				}
			}
		}

		fileCount = 1801977143 * found;
		loadRegionAt(1162796125 * regionSizeX >> 4, -380576307 * regionSizeZ >> 4, 15, false, 2014937350);
	}

	/**
	 * Same per-block terrain pass as drawTilesDetailed without the error wrap.
	 */
	void drawLayersB(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < -1354315617 * overlays.planeCount; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-736573097);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (-1 != packed) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || sourcePlane == 0) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = sourceZ / 8 + (sourceX / 8 << 8);

							for (int i = 0; i < regionIds.length; ++i) {
								if (regionIds[i] == key && null != data[i]) {
									BufferHolder holder = new BufferHolder(data[i]);
									overlays.loadTerrainChunk(holder, plane, x * 8, z * 8, sourcePlane, sourceX, sourceZ, rotation, -1852701769);
									overlays.readLandscapeChunk(PixelEncoder.defaultCodec, holder, plane, 8 * x, z * 8, sourcePlane, sourceX, sourceZ, rotation, 1904635800);
									break;
								}
							}
						}
					}
				}
			}
		}

		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-2104278616);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					if (tileFlags[plane][x][z] == -1) {
						overlays.fillEmptyArea(plane, 8 * x, z * 8, 8, 8, -644785559);
					}
				}
			}
		}

	}

	/**
	 * Same key as packTileKey.
	 */
	int packTileKeyC(int x, int z) {
		return x | z << 7;
	}

	public float sceneBrightness() {
		return brightness;
	}

	/**
	 * Same rules as updateStateIfChanged without the error wrap.
	 */
	void updateStateAlt() {
		if (BoolFlagPair.HIDDEN_ONLY != requestedState && BoolFlagPair.HIDDEN_ONLY != sceneState) {
			if (BoolFlagPair.HIDDEN_SET == requestedState || BoolFlagPair.ALWAYS_BOTH == requestedState || requestedState != sceneState && (BoolFlagPair.STICKY_ONLY == requestedState || BoolFlagPair.STICKY_ONLY == sceneState)) {
				for (PooledRef ref : (Iterable<PooledRef>) client.npcTable) {
					ServiceLocator.removeEntry((NpcActor) ref.value, -1418984109);
				}

				client.npcCount = 0;
				client.npcSlotCount = 0;
				client.npcTable.clear((byte) 33);
			}

			sceneState = requestedState;
		}
	}

	public SceneBuilder getRenderer(int dummy) {
		try {
			return renderer;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.l(" + ')');
		}
	}

	/**
	 * Same shift as shiftScene, with the same mode 15 rule for NPCs.
	 */
	void moveAllEntities(int mode) {
		int deltaX = -597167579 * position.tileX - previousPosition.tileX * -597167579;
		int deltaZ = -375378989 * position.tileY - previousPosition.tileY * -375378989;
		if (15 == mode) {
			for (int i = 0; i < client.npcSlotCount * 1820623097; ++i) {
				PooledRef ref = client.npcs[i];
				if (null != ref) {
					NpcActor npc = (NpcActor) ref.value;

					for (int step = 0; step < npc.slotHeights.length; ++step) {
						npc.slotHeights[step] -= deltaX;
						npc.wornItems[step] -= deltaZ;
					}

					Bounds bounds = Bounds.acquireCopy(npc.getTransform().position);
					bounds.x -= (float) (512 * deltaX);
					bounds.z -= (float) (512 * deltaZ);
					npc.setPosition(bounds);
					bounds.recycle();
				}
			}
		} else {
			boolean removed = false;
			client.npcCount = 0;
			int maxX = regionSizeX * -1648838144 - 512;
			int maxZ = regionSizeZ * -1581540864 - 512;

			for (int i = 0; i < client.npcSlotCount * 1820623097; ++i) {
				PooledRef ref = client.npcs[i];
				if (ref != null) {
					NpcActor npc = (NpcActor) ref.value;
					Bounds bounds = Bounds.acquireCopy(npc.getTransform().position);
					bounds.x -= (float) (deltaX * 512);
					bounds.z -= (float) (512 * deltaZ);
					npc.setPosition(bounds);
					// In modes other than 15 an NPC is dropped when its position or any step
					// leaves the area.
					if ((int) bounds.x >= 0 && (int) bounds.x <= maxX && (int) bounds.z >= 0 && (int) bounds.z <= maxZ) {
						boolean inside = true;

						for (int step = 0; step < npc.slotHeights.length; ++step) {
							npc.slotHeights[step] -= deltaX;
							npc.wornItems[step] -= deltaZ;
							if (npc.slotHeights[step] < 0 || npc.slotHeights[step] >= 1162796125 * regionSizeX || npc.wornItems[step] < 0 || npc.wornItems[step] >= -380576307 * regionSizeZ) {
								inside = false;
							}
						}

						if (inside) {
							client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = -1903426785 * npc.idleTimer;
						} else {
							npc.setDefinitionByte(null, (byte) -56);
							ref.unlink((byte) 41);
							removed = true;
						}
					} else {
						npc.setDefinitionByte(null, (byte) 85);
						ref.unlink((byte) 126);
						removed = true;
					}

					bounds.recycle();
				}
			}

			if (removed) {
				client.npcSlotCount = client.npcTable.countNodes((byte) 117) * -1959247543;
				int slot = 0;
				for (PooledRef ref : (Iterable<PooledRef>) client.npcTable) {
					client.npcs[slot++] = ref;
				}
			}
		}

		for (int i = 0; i < 2048; ++i) {
			Npc player = client.players[i];
			if (null != player) {
				for (int step = 0; step < player.slotHeights.length; ++step) {
					player.slotHeights[step] -= deltaX;
					player.wornItems[step] -= deltaZ;
				}

				Bounds bounds = Bounds.acquireCopy(player.getTransform().position);
				bounds.x -= (float) (512 * deltaX);
				bounds.z -= (float) (512 * deltaZ);
				player.setPosition(bounds);
				bounds.recycle();
			}
		}

		ScreenConfig[] configs = client.hintArrows;
		for (int i = 0; i < configs.length; ++i) {
			ScreenConfig config = configs[i];
			if (null != config) {
				config.x -= -1352970752 * deltaX;
				config.z -= deltaZ * 1505310208;
			}
		}

		for (LocEntity loc = (LocEntity) LocEntity.sceneObjects.firstNode((byte) -121);
				loc != null; loc = (LocEntity) LocEntity.sceneObjects.takeForwardCursor((byte) 64)) {
			loc.tileX -= deltaX * -1591106911;
			loc.tileY -= deltaZ * 772667973;
			LocDefinition definition = terrain.loadDefinitionChecked(1932602553 * loc.modelId, -19876525);
			int width;
			int length;
			if ((loc.rotation * 478502833 & 1) == 0) {
				width = 458247093 * definition.sizeX;
				length = -438086825 * definition.sizeY;
			} else {
				width = definition.sizeY * -438086825;
				length = definition.sizeX * 458247093;
			}

			// Locs wholly outside the area are unlinked unless the state is ALWAYS_BOTH_ALT.
			if (requestedState != BoolFlagPair.ALWAYS_BOTH_ALT && (width + loc.tileX * 81707361 <= 0 || length + -1514207091 * loc.tileY <= 0 || loc.tileX * 81707361 >= 1162796125 * regionSizeX || loc.tileY * -1514207091 >= regionSizeZ * -380576307)) {
				loc.unlink((byte) 121);
			}
		}

		for (LocEntity loc = (LocEntity) LocEntity.temporaryObjects.firstNode((byte) -3); loc != null; loc = (LocEntity) LocEntity.temporaryObjects.takeForwardCursor((byte) 94)) {
			loc.tileX -= deltaX * -1591106911;
			loc.tileY -= 772667973 * deltaZ;
			LocDefinition definition = terrain.loadDefinitionChecked(1932602553 * loc.modelId, 1050151596);
			int width;
			int length;
			if (0 == (loc.rotation * 478502833 & 1)) {
				width = 458247093 * definition.sizeX;
				length = -438086825 * definition.sizeY;
			} else {
				width = -438086825 * definition.sizeY;
				length = 458247093 * definition.sizeX;
			}

			if (requestedState != BoolFlagPair.ALWAYS_BOTH_ALT && (loc.tileX * 81707361 + width <= 0 || length + loc.tileY * -1514207091 <= 0 || 81707361 * loc.tileX >= 1162796125 * regionSizeX || loc.tileY * -1514207091 >= regionSizeZ * -380576307)) {
				loc.unlink((byte) 84);
			}
		}

		for (SettingsHolder item = (SettingsHolder) client.tileSettings.startIteration(1936220597);
				item != null; item = (SettingsHolder) client.tileSettings.advanceCursor((byte) -2)) {
			int plane = (int) (item.key * 1612878729877807379L >> 28 & 3L);
			int localX = (int) (item.key * 1612878729877807379L & 16383L) - -597167579 * position.tileX;
			int localZ = (int) (1612878729877807379L * item.key >> 14 & 16383L) - position.tileY * -375378989;
			if (this.sceneBuffer != null) {
				if (localX >= 0 && localZ >= 0 && localX < 1162796125 * regionSizeX && localZ < -380576307 * regionSizeZ) {
					if (null != this.sceneBuffer.tiles && localX < this.sceneBuffer.sizeX * 1455948565 && localZ < this.sceneBuffer.sizeY * -624703287) {
						CameraZoom.updateTile(plane, localX, localZ, 2801);
					}
				} else if (BoolFlagPair.ALWAYS_BOTH_ALT != requestedState) {
					item.unlink((byte) 72);
				}
			}
		}

		if (RenderOptions.targetX * 2093049453 != -1) {
			RenderOptions.targetX -= deltaX * 472552293;
			RenderOptions.targetY -= -1762406695 * deltaZ;
		}

		WorldMapInterface.refresh(false, (byte) 99);
		if (15 == mode) {
			client.cameraX -= 143770112 * deltaX;
			client.cameraY -= -43917824 * deltaZ;
			DisplayMode.lastTick -= 548392448 * deltaX;
			StatusOverlay.sharedValue -= deltaZ * -1188871680;
			if (4 != -1139653051 * CameraState.sharedCounter && 2 != CameraState.sharedCounter * -1139653051) {
				ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(284903668), (byte) -32);
			}
		} else {
			NodeRegistry.tickCounter -= 1277967135 * deltaX;
			EntityDefinition2.tickCount -= deltaZ * 606801797;
			TargetTileX.lookX -= deltaX * -461508969;
			AsyncTaskRunner.asyncCounter -= deltaZ * -387026165;
			FlagSetReader.loadCount -= deltaX * 646015488;
			SynthMixer.cameraZ -= deltaZ * 1283450368;
			// Marks the collision map dirty when the move exceeds the area size on either axis.
			if (Math.abs(deltaX) > 1162796125 * regionSizeX || Math.abs(deltaZ) > -380576307 * regionSizeZ) {
				collisionMap.markDirty((short) 13673);
			}
		}

		NodeHashTable.clearAll(694063292);
		ResetState.resetCache(-1768108636);
		client.projectiles.clearNodes((byte) 29);
		client.spotAnims.clearNodes((short) -18576);
		client.sounds.clearNodes((byte) -13);
		GameCanvas.clearTextures(-713281601);
	}

	/**
	 * Same call as attachCollisionMap without the error wrap.
	 */
	public void attachScene() {
		collisionMap.setActorTarget(this, null, 0, 1985832208);
	}

	/**
	 * Same release as releaseSceneE without the error wrap.
	 */
	void releaseSceneC() {
		secondaryRenderer = null;
		renderer = null;
		if (tileStore != null) {
			tileStore.clearAll(1435879239);
		}

		if (collisionMap != null) {
			collisionMap.clearCaches((byte) -49);
		}

		if (null != sceneBuffer) {
			sceneBuffer.pendingQueue.clearEntries((byte) -16);
			sceneBuffer = null;
		}
	}

	/**
	 * Same release as releaseSceneE without the error wrap.
	 */
	void releaseSceneD() {
		secondaryRenderer = null;
		renderer = null;
		if (tileStore != null) {
			tileStore.clearAll(-1025894859);
		}

		if (collisionMap != null) {
			collisionMap.clearCaches((byte) -81);
		}

		if (null != sceneBuffer) {
			sceneBuffer.pendingQueue.clearEntries((byte) -84);
			sceneBuffer = null;
		}
	}

	public BoolFlagPair getRequestedState(short dummy) {
		try {
			return requestedState;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.n(" + ')');
		}
	}

	/**
	 * Drops both builders, clears the tile store and the collision map's caches, and clears and
	 * drops the renderer, skipping any null field. tileStore and collisionMap stay allocated and
	 * are only cleared, so the next build reuses them.
	 */
	void releaseSceneE(int dummy) {
		try {
			secondaryRenderer = null;
			renderer = null;
			if (tileStore != null) {
				tileStore.clearAll(1120527388);
			}

			if (collisionMap != null) {
				collisionMap.clearCaches((byte) 13);
			}

			if (null != sceneBuffer) {
				sceneBuffer.pendingQueue.clearEntries((byte) 4);
				sceneBuffer = null;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ac(" + ')');
		}
	}

	public RegionRenderer sceneRenderer() {
		return sceneBuffer;
	}

	/**
	 * Sleeps the given milliseconds; an interrupt ends it early and is swallowed.
	 */
	void pauseThread(int ms) {
		try {
			Thread.sleep((long) ms);
		} catch (InterruptedException ie) {
		}
	}

	/**
	 * Same sleep as pauseThread.
	 */
	void pauseThreadAlt(int ms) {
		try {
			Thread.sleep((long) ms);
		} catch (InterruptedException ie) {
		}
	}

	/**
	 * Same whole-region terrain pass as drawTiles.
	 */
	void drawTilesC(SceneBuilder buffer, byte[][] tiles) {
		int length = tiles.length;
		int i;
		for (i = 0; i < length; ++i) {
			byte[] tile = tiles[i];
			if (null != tile) {
				BufferHolder holder = new BufferHolder(tile);
				int x = regionIds[i] >> 8;
				int z = regionIds[i] & 255;
				int worldX = 64 * x - position.tileX * -597167579;
				int worldZ = z * 64 - position.tileY * -375378989;
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(759952015);
				}

				buffer.loadTerrain(
					holder,
					worldX,
					worldZ,
					position.tileX * -597167579,
					-375378989 * position.tileY,
					(byte) 49
				);
				buffer.readLandscape(
					PixelEncoder.defaultCodec,
					holder,
					worldX,
					worldZ,
					-1599136419
				);
			}
		}

		for (i = 0; i < length; ++i) {
			int x = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
			int z = 64 * (regionIds[i] & 255) - position.tileY * -375378989;
			if (tiles[i] == null && 1525758035 * originY < 800) {
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(716183734);
				}

				buffer.fillEmpty(x, z, 64, 64, 38774514);
			}
		}
	}

	/**
	 * Same exchange as swapWith without the error wrap.
	 */
	void swapWithC(RegionScene other) {
		boolean otherServer = other.isServer;
		other.isServer = isServer;
		isServer = otherServer;
		BoolFlagPair otherState = other.sceneState;
		other.sceneState = sceneState;
		sceneState = otherState;
		other.previousPosition = position;
		previousPosition = other.position;
		collisionMap.copyFrom(other.getCollisionMap(1847938751), 1637588289);
	}

	/**
	 * Same whole-region terrain pass as drawTiles.
	 */
	void drawTilesD(SceneBuilder buffer, byte[][] tiles) {
		int length = tiles.length;

		int i;
		for (i = 0; i < length; ++i) {
			byte[] tile = tiles[i];
			if (null != tile) {
				BufferHolder holder = new BufferHolder(tile);
				int x = regionIds[i] >> 8;
				int z = regionIds[i] & 255;
				int worldX = 64 * x - position.tileX * -597167579;
				int worldZ = z * 64 - position.tileY * -375378989;
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(-2086435709);
				}

				buffer.loadTerrain(
					holder,
					worldX,
					worldZ,
					position.tileX * -597167579,
					-375378989 * position.tileY,
					(byte) -9
				);
				buffer.readLandscape(
					PixelEncoder.defaultCodec,
					holder,
					worldX,
					worldZ,
					-1316849970
				);
			}
		}

		for (i = 0; i < length; ++i) {
			int x = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
			int z = 64 * (regionIds[i] & 255) - position.tileY * -375378989;
			if (tiles[i] == null && 1525758035 * originY < 800) {
				if (!isServer && null != LoadingProgress.instance) {
					LoadingProgress.instance.update(-1571005969);
				}

				buffer.fillEmpty(x, z, 64, 64, 411582681);
			}
		}
	}

	/**
	 * Same per-block object pass as drawOverlays, including the 5 ms sleep per block for a
	 * background instance.
	 */
	void drawLayersC(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(451153168);
			}

			for (int x = 0; x < 1162796125 * regionSizeX >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || 0 == sourcePlane) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = (sourceX / 8 << 8) + sourceZ / 8;

							for (int i = 0; i < regionIds.length; ++i) {
								if (key == regionIds[i] && data[i] != null) {
									overlays.placeInArea(PixelEncoder.defaultCodec, data[i], plane, 8 * x, 8 * z, sourcePlane, 8 * (sourceX & 7), 8 * (sourceZ & 7), rotation, 567910158);
									break;
								}
							}
						}
					}

					if (isServer) {
						sleepMs(5, 893679673);
					}
				}
			}
		}

	}

	/**
	 * Same per-block layout read as readRegionBuffer without the error wrap.
	 */
	void readRegionBufferF(BitBuffer buffer) {
		int type = buffer.readUnsignedByte((byte) 1);

		if (type == 1) {
			requestedState = BoolFlagPair.HIDDEN_SET;
		} else if (2 == type) {
			requestedState = BoolFlagPair.HIDDEN_SET_ALT;
		} else if (type == 3) {
			requestedState = BoolFlagPair.ALWAYS_BOTH;
		} else if (type == 4) {
			requestedState = BoolFlagPair.ALWAYS_BOTH_ALT;
		}

		int regionZ = buffer.readShortAlt(-166454392);
		int areaId = buffer.readUnsignedByteC(-1964161710);
		boolean force = 0 != (buffer.readUnsignedByteC(-2121412819) & 1);
		int regionX = buffer.readShortAlt(623486052);

		if (!isServer) {
			updateStateIfChanged((byte) -37);
		}

		setRegion(ViewSizeTable.byId(areaId, 1422422600), 1162958620);
		buffer.saveBitOffsetAlt((byte) 66);

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					if (1 == buffer.readBits(1, -2073762237)) {
						tileFlags[plane][x][z] = buffer.readBits(26, 737993911);
					} else {
						tileFlags[plane][x][z] = -1;
					}
				}
			}
		}

		buffer.syncBytePosition(2062045763);
		int count = buffer.readUnsignedByte((byte) 1);
		regionIds = new int[count];
		regionCrcs = new int[count];
		layerDataA = new byte[count][];
		mapDataB = new byte[count][];
		detailData = (byte[][]) null;
		mapDataC = new byte[count][];
		mapDataD = new byte[count][];
		int found = 0;

		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < -380576307 * regionSizeZ >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						int key = (packed >> 3 & 2047) / 8 + ((packed >> 14 & 1023) / 8 << 8);

						for (int k = 0; k < found; ++k) {
							if (regionIds[k] == key) {
								key = -1;
								break;
							}
						}

						if (key != -1) {
							int rx = key >> 8 & 255;
							int ry = key & 255;
							if (Ident.nodeCache.isFileInRange(packTileKey(rx, ry, 1309870227), 658262793 * Logger2.MODE_THREE.value, (byte) -48)) {
								regionIds[found] = key;
								regionCrcs[found] = packTileKey(rx, ry, 1541233881);
								found++;
							}
						}
					}
				}
			}
		}

		fileCount = found * 1801977143;
		loadRegionAt(regionX, regionZ, 15, force, 692518570);
	}

	/**
	 * Same per-block terrain pass as drawTilesDetailed.
	 */
	void drawLayersD(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < -1354315617 * overlays.planeCount; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(405429707);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (-1 != packed) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || sourcePlane == 0) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = sourceZ / 8 + (sourceX / 8 << 8);

							for (int i = 0; i < regionIds.length; ++i) {
								if (regionIds[i] == key && null != data[i]) {
									BufferHolder holder = new BufferHolder(data[i]);
									overlays.loadTerrainChunk(
										holder,
										plane,
										x * 8,
										z * 8,
										sourcePlane,
										sourceX,
										sourceZ,
										rotation,
										-2065340740
									);
									overlays.readLandscapeChunk(
										PixelEncoder.defaultCodec,
										holder,
										plane,
										8 * x,
										z * 8,
										sourcePlane,
										sourceX,
										sourceZ,
										rotation,
										779221526
									);
									break;
								}
							}
						}
					}
				}
			}
		}

		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-238606473);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					if (tileFlags[plane][x][z] == -1) {
						overlays.fillEmptyArea(plane, 8 * x, z * 8, 8, 8, -644785559);
					}
				}
			}
		}
	}

	/**
	 * Same per-block terrain pass as drawTilesDetailed.
	 */
	void drawLayersE(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < -1354315617 * overlays.planeCount; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-223976237);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (-1 != packed) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || sourcePlane == 0) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = sourceZ / 8 + (sourceX / 8 << 8);

							for (int i = 0; i < regionIds.length; ++i) {
								if (regionIds[i] == key && null != data[i]) {
									BufferHolder holder = new BufferHolder(data[i]);
									overlays.loadTerrainChunk(
										holder,
										plane,
										x * 8,
										z * 8,
										sourcePlane,
										sourceX,
										sourceZ,
										rotation,
										-1645673091
									);
									overlays.readLandscapeChunk(
										PixelEncoder.defaultCodec,
										holder,
										plane,
										8 * x,
										z * 8,
										sourcePlane,
										sourceX,
										sourceZ,
										rotation,
										1748321193
									);
									break;
								}
							}
						}
					}
				}
			}
		}

		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-2080916150);
			}

			for (int x = 0; x < regionSizeX * 1162796125 >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					if (tileFlags[plane][x][z] == -1) {
						overlays.fillEmptyArea(plane, 8 * x, z * 8, 8, 8, -644785559);
					}
				}
			}
		}
	}

	/**
	 * Whole-region object pass over the first fileCount slots: each slot with data is placed at
	 * its region's offset from the corner; a background instance sleeps 10 ms per region placed.
	 */
	void drawPaths(SceneBuilder builder, byte[][] data, int dummy) {
		try {
			for (int i = 0; i < fileCount * 1402882183; ++i) {
				byte[] regionData = data[i];
				if (null != regionData) {
					int worldX = 64 * (regionIds[i] >> 8) - position.tileX * -597167579;
					int worldZ = 64 * (regionIds[i] & 255) - -375378989 * position.tileY;
					if (!isServer) {
						LoadingProgress.instance.update(1886554048);
					}

					builder.placeAll(PixelEncoder.defaultCodec, regionData, worldX, worldZ, (byte) -41);
					if (isServer) {
						sleepMs(10, 1943665624);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ay(" + ')');
		}
	}

	/**
	 * Same polled build as loadScene without the error wrap, except that the ring around the new
	 * area is unloaded instead of refreshed.
	 */
	public boolean finishLoading() {
		if (!isServer) {
			Span.pollStreams(false, 644703685);
		}

		pendingCount = 0;
		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (!Ident.nodeCache.isFileCached(regionCrcs[i], -421605958)) {
				pendingCount += 2102395481;
			}
		}

		if (null == staticElements) {
			if (null != anchor && GlobalState.mapArchive.hasGroupName(anchor.title + "_staticelements", (byte) -90)) {
				if (!GlobalState.mapArchive.isNamedFileReady(anchor.title + "_staticelements", 1984325466)) {
					pendingCount += 2102395481;
				} else {
					staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, anchor.title + "_staticelements", client.staticElementLoader, (byte) -33);
				}
			} else {
				staticElements = new SceneObjects(0);
			}
		}

		// Missing files end this pass, recording the larger backlog in maxPending.
		if (pendingCount * 531572201 > 0) {
			if (maxPending * 1360292785 < pendingCount * 531572201) {
				maxPending = pendingCount * -518110279;
			}

			loadState = RandomFileHolder.primary;
			return false;
		}

		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (layerDataA[i] == null) {
				layerDataA[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_THREE.value, 16711680);
			}
			if (mapDataB[i] == null) {
				mapDataB[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ZERO.value, 16711680);
			}
			if (mapDataC[i] == null) {
				mapDataC[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_FOUR.value * 658262793, 16711680);
			}
			if (mapDataD[i] == null) {
				mapDataD[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ONE.value, 16711680);
			}
			if (null != detailData && null == detailData[i]) {
				detailData[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_TWO.value * 658262793, 16711680);
			}
		}

		int previousLoaded = -671141147 * loadedCount;
		FlagHolder2 heightHolder = new FlagHolder2(-1);
		FlagHolder2 widthHolder = new FlagHolder2(-1);
		loadedCount = 0;
		for (int i = 0; i < fileCount * 1402882183; i++) {
			byte[] bs = mapDataB[i];
			if (null != bs) {
				int drawX = (regionIds[i] >> 8) * 64 - position.tileX * -597167579;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-2041972631)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs, drawX, drawY, regionSizeX * 1162796125, regionSizeZ * -380576307, widthHolder, heightHolder, -1901153577);
				if (count > 0) {
					loadedCount += 1493056237 * count;
				}
			}

			byte[] bs1 = mapDataD[i];
			if (null != bs1) {
				int drawX = (regionIds[i] >> 8) * 64 - -597167579 * position.tileX;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-2143498626)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs1, drawX, drawY, regionSizeX * 1162796125, -380576307 * regionSizeZ, widthHolder, heightHolder, 117682085);
				if (count > 0) {
					loadedCount += count * 1493056237;
				}
			}
		}

		// Outstanding markReachable work ends the pass with the secondary phase.
		if (loadedCount * -671141147 > 0) {
			if (-671141147 * loadedCount == previousLoaded) {
				if (0 != 2029860015 * lastAttemptTime && 1000 == client.cycle - 2029860015 * lastAttemptTime) {
					LoadReporter.reportStalled(-102885797 * widthHolder.value, -102885797 * heightHolder.value, -671141147 * loadedCount, (byte) 106);
					ObjectCache.reset(-1580775948);
				}
			} else {
				lastAttemptTime = -413490609 * client.cycle;
			}

			if (1405856095 * maxLoaded < -671141147 * loadedCount) {
				maxLoaded = loadedCount * -1692461509;
			}

			loadState = RandomFileHolder.secondary;
			return false;
		}

		if (!isServer && RandomFileHolder.fallback != loadState) {
			Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1248906655) + Markup.lineBreakTag + "(100%)", true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 15);
		}

		loadState = RandomFileHolder.tertiary;
		if (!isServer && null != LoadingProgress.instance) {
			LoadingProgress.instance.update(-1679632569);
		}

		if (!isServer) {
			for (int i = 0; i < 2048; i++) {
				Npc player = client.players[i];
				if (null != player) {
					player.soundPlayer = null;
				}
			}

			for (int i = 0; i < client.npcs.length; i++) {
				PooledRef ref = client.npcs[i];
				if (ref != null) {
					((Actor) ref.value).soundPlayer = null;
				}
			}
		}

		if (!isServer) {
			ClientResetTask.resetClientState(true, 1618610717);
		}

		if (!isServer) {
			CacheEntry.clearPendingActions((byte) 110);
		}

		// The second layer needs ground quality 2 and data in MODE_ONE or MODE_FOUR for some slot.
		boolean hasAnim = false;
		if (ClientVarSource.preferences.groundQuality.getValue(-412288652) == 2) {
			for (int i = 0; i < 1402882183 * fileCount; i++) {
				if (mapDataD[i] != null || null != mapDataC[i]) {
					hasAnim = true;
					break;
				}
			}
		}

		int extra = ObjectDefinition2.findSubtype(ClientVarSource.preferences.rangeState.getRange(551698656), -309748237).sizeValue * -1510251720;
		if (PixelEncoder.defaultCodec.supportsExtended()) {
			extra++;
		}

		recomputeScale(-1510620596);
		releaseSceneE(1246241832);
		sceneBuffer = new RegionRenderer(PixelEncoder.defaultCodec, 9, 4, 1162796125 * regionSizeX, regionSizeZ * -380576307, extra, hasAnim, PixelEncoder.defaultCodec.getWorkerCount() > 0);
		sceneBuffer.selectPlanes(false, (short) 4353);
		sceneBuffer.flushTile(-996465337 * client.fogMode, -187274935);
		if (client.fogMode * -996465337 != 0) {
			sceneBuffer.render(ClientUtils.cacheHandle, -1374989092);
		} else {
			sceneBuffer.render(null, -1756262599);
		}

		pathState = new ObjectDefinition3();
		brightness = -0.05F + (float) (Math.random() / 10.0D);
		renderer = new SceneBuilder(sceneBuffer, terrain, 4, regionSizeX * 1162796125, -380576307 * regionSizeZ, false, tileStore, collisionMap);
		renderer.init(-1725616328);
		renderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
		renderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(-62112972) == 2;
		renderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) -6332) == 1;
		renderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(-379360274) == 1;
		renderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1960186523) == 1;

		if (!requestedState.isSticky(-2146162926)) {
			drawTiles(renderer, layerDataA, 73110054);
		} else {
			drawTilesDetailed(renderer, layerDataA, 1155224107);
		}

		if (isServer) {
			sleepMs(50, 1851388291);
		}

		collisionMap.setCenter(regionSizeX * 1162796125 >> 4, -380576307 * regionSizeZ >> 4, -2132332807);
		collisionMap.bind(this, (short) -4884);
		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			secondaryRenderer = new SceneBuilder(sceneBuffer, terrain, 1, 1162796125 * regionSizeX, -380576307 * regionSizeZ, true, tileStore, collisionMap);
			secondaryRenderer.init(1772855312);
			secondaryRenderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
			secondaryRenderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(701654500) == 2;
			secondaryRenderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) -6100) == 1;
			secondaryRenderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(704195429) == 1;
			secondaryRenderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1848229513) == 1;

			if (!requestedState.isSticky(-1931231151)) {
				drawTiles(secondaryRenderer, mapDataC, 1390999137);
				if (!isServer) {
					Span.pollStreams(true, -328463590);
				}
			} else {
				drawTilesDetailed(secondaryRenderer, mapDataC, -364027816);
				if (!isServer) {
					Span.pollStreams(true, 2282629);
				}
			}

			secondaryRenderer.copyHeights(0, renderer.heights[0], (byte) -51);
			secondaryRenderer.applyHeights(PixelEncoder.defaultCodec, (int[][][]) null, 486916160);
			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 1214473424);
			}
		}

		renderer.applyHeights(PixelEncoder.defaultCodec, hasAnim ? secondaryRenderer.heights : (int[][][]) null, 486916160);
		if (!requestedState.isSticky(-2119809356)) {
			if (!isServer) {
				Span.pollStreams(true, 780238116);
			}

			drawPaths(renderer, mapDataB, 797194140);
			if (detailData != null) {
				drawOverlayPaths((byte) -24);
			}
		} else {
			if (!isServer) {
				Span.pollStreams(true, -1607355492);
			}

			drawOverlays(renderer, mapDataB, -959079678);
		}

		if (!isServer) {
			Span.pollStreams(true, 1860386140);
		}

		renderer.buildLighting(PixelEncoder.defaultCodec, hasAnim ? sceneBuffer.emptyLayers[0] : null, null, -1031578885);
		if (isServer) {
			sleepMs(75, 849897759);
		}

		renderer.finishTiles(PixelEncoder.defaultCodec, false, 360073291);
		if (isServer) {
			sleepMs(75, 1973542403);
		}

		if (!isServer) {
			Span.pollStreams(true, 269960290);
		}

		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			if (!isServer) {
				Span.pollStreams(true, -1002662269);
			}

			if (!requestedState.isSticky(-1957284456)) {
				drawPaths(secondaryRenderer, mapDataD, 1140394757);
			} else {
				drawOverlays(secondaryRenderer, mapDataD, -2147225778);
			}

			if (!isServer) {
				Span.pollStreams(true, -1678851467);
			}

			secondaryRenderer.buildLighting(PixelEncoder.defaultCodec, null, sceneBuffer.altLayers[0], 774411841);
			secondaryRenderer.finishTiles(PixelEncoder.defaultCodec, true, 415322666);
			if (!isServer) {
				Span.pollStreams(true, 564865959);
			}

			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 417837874);
			}
		}

		renderer.release((byte) 31);
		if (secondaryRenderer != null) {
			secondaryRenderer.release((byte) 29);
		}

		sceneBuffer.finish((byte) 58);
		if (isServer) {
			MonotonicClock.currentTimeChecked(-270635168);

			while (!PixelEncoder.defaultCodec.isIdle(172965930)) {
				sleepMs(1, 1222832775);
			}
		}

		boolean swapped = false;
		// Same swap and wait on sceneReadyLock as loadScene.
		if (isServer) {
			RegionScene active = client.scene;
			swapWith(active, (byte) -11);
			AccessLevel.activeOi.setHandler(active, (byte) -69);
			swapped = true;
			MonotonicClock.currentTimeChecked(-270635168);

			synchronized (client.sceneReadyLock) {
				client.sceneSwapRequested = true;
				try {
					client.sceneReadyLock.wait();
				} catch (InterruptedException ie) {
				}
			}

			client.scene = this;
			active.releaseSceneE(1246241832);
			shiftScene(15, (byte) -57);
			updateStateIfChanged((byte) -91);
		} else {
			LoadingProgress.instance.update(-250545227);
			collisionMap.updateClip(Integer.MAX_VALUE);
			StringUtils.clearBuffers(518706039);
		}

		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 1162796125 * regionSizeX; x++) {
				for (int z = 0; z < regionSizeZ * -380576307; z++) {
					CameraZoom.updateTile(plane, x, z, -1235276687);
				}
			}
		}

		for (int i = 0; i < client.sceneListeners.length; i++) {
			if (client.sceneListeners[i] != null) {
				client.sceneListeners[i].refresh(-1671579730);
			}
		}

		ModelLoader3.updateUiState(537349794);
		NodeRegistry.processPending((byte) 1);
		if (ViewSize.getCacheInstance(-1226968618) == Singletons.instance && client.connection.getStream(-1977596890) != null && 15 == client.gameState * 320640379) {
			OutgoingPacket packet = Category.createBuffer(RequestType.kind84, client.connection.cipher, (byte) 59);
			packet.buffer.writeInt(1057001181, 942909265);
			client.connection.send(packet, 2002921372);
		}

		// Unloads the ring of regions just outside the new area.
		if (!requestedState.isSticky(-2000272845)) {
			int minX = (originX * 631411775 - (regionSizeX * 1162796125 >> 4)) / 8;
			int maxX = ((regionSizeX * 1162796125 >> 4) + 631411775 * originX) / 8;
			int minZ = (1525758035 * originY - (-380576307 * regionSizeZ >> 4)) / 8;
			int maxZ = (1525758035 * originY + (-380576307 * regionSizeZ >> 4)) / 8;

			for (int rx = minX - 1; rx <= maxX + 1; rx++) {
				for (int rz = minZ - 1; rz <= maxZ + 1; rz++) {
					if (rx < minX || rx > maxX || rz < minZ || rz > maxZ) {
						Ident.nodeCache.unload(packTileKey(rx, rz, -1081327419), (byte) 41);
					}
				}
			}
		}

		if (18 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(19, 340466248);
		} else if (320640379 * client.gameState == 4) {
			AudioMixer.changeGameState(10, 340466248);
		} else if (14 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(9, 340466248);
		} else if (320640379 * client.gameState == 5) {
			AudioMixer.changeGameState(3, 340466248);
		} else {
			AudioMixer.changeGameState(8, 340466248);
			if (client.connection.getStream(-1929284299) != null) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind65, client.connection.cipher, (byte) 11);
				client.connection.send(packet, 802553623);
			}
		}

		if (pendingSave) {
			Archive.logMessage(Long.toString(MonotonicClock.currentTimeChecked(-270635168) - startTime * -5646124250606539557L), 1497982004);
			pendingSave = false;
		}

		// Wakes a waiter on sceneSwapLock only when this build swapped.
		if (swapped) {
			synchronized (client.sceneSwapLock) {
				client.sceneSwapLock.notify();
			}
		}

		return true;
	}

	/**
	 * Same per-block object pass as drawOverlays.
	 */
	void drawLayersF(SceneBuilder overlays, byte[][] data) {
		for (int plane = 0; plane < overlays.planeCount * -1354315617; ++plane) {
			if (!isServer) {
				LoadingProgress.instance.update(-746308339);
			}

			for (int x = 0; x < 1162796125 * regionSizeX >> 3; ++x) {
				for (int z = 0; z < regionSizeZ * -380576307 >> 3; ++z) {
					int packed = tileFlags[plane][x][z];
					if (packed != -1) {
						int sourcePlane = packed >> 24 & 3;
						if (!overlays.lowMemory || 0 == sourcePlane) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 1023;
							int sourceZ = packed >> 3 & 2047;
							int key = (sourceX / 8 << 8) + sourceZ / 8;

							for (int i = 0; i < regionIds.length; ++i) {
								if (key == regionIds[i] && data[i] != null) {
									overlays.placeInArea(PixelEncoder.defaultCodec, data[i], plane, 8 * x, 8 * z, sourcePlane, 8 * (sourceX & 7), 8 * (sourceZ & 7), rotation, 1779425639);
									break;
								}
							}
						}
					}

					if (isServer) {
						sleepMs(5, 1640768364);
					}
				}
			}
		}

	}

	/**
	 * Same polled build as loadScene without the error wrap, except that the ring around the new
	 * area is unloaded instead of refreshed.
	 */
	public boolean tryLoadScene() {
		if (!isServer) {
			Span.pollStreams(false, -1451859630);
		}

		pendingCount = 0;
		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (!Ident.nodeCache.isFileCached(regionCrcs[i], -1013303820)) {
				pendingCount += 2102395481;
			}
		}

		if (null == staticElements) {
			if (null != anchor && GlobalState.mapArchive.hasGroupName(anchor.title + "_staticelements", (byte) -58)) {
				if (!GlobalState.mapArchive.isNamedFileReady(anchor.title + "_staticelements", -1043253765)) {
					pendingCount += 2102395481;
				} else {
					staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive, anchor.title + "_staticelements", client.staticElementLoader, (byte) -110);
				}
			} else {
				staticElements = new SceneObjects(0);
			}
		}

		// Missing files end this pass before any data is read.
		if (pendingCount * 531572201 > 0) {
			if (maxPending * 1360292785 < pendingCount * 531572201) {
				maxPending = pendingCount * -518110279;
			}

			loadState = RandomFileHolder.primary;
			return false;
		}

		for (int i = 0; i < fileCount * 1402882183; i++) {
			if (layerDataA[i] == null) {
				layerDataA[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_THREE.value, 16711680);
			}
			if (mapDataB[i] == null) {
				mapDataB[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ZERO.value, 16711680);
			}
			if (mapDataC[i] == null) {
				mapDataC[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_FOUR.value * 658262793, 16711680);
			}
			if (mapDataD[i] == null) {
				mapDataD[i] = Ident.nodeCache.readFileData(regionCrcs[i], 658262793 * Logger2.MODE_ONE.value, 16711680);
			}
			if (null != detailData && null == detailData[i]) {
				detailData[i] = Ident.nodeCache.readFileData(regionCrcs[i], Logger2.MODE_TWO.value * 658262793, 16711680);
			}
		}

		int previousLoaded = -671141147 * loadedCount;
		FlagHolder2 heightHolder = new FlagHolder2(-1);
		FlagHolder2 widthHolder = new FlagHolder2(-1);
		loadedCount = 0;
		for (int i = 0; i < fileCount * 1402882183; i++) {
			byte[] bs = mapDataB[i];
			if (null != bs) {
				int drawX = (regionIds[i] >> 8) * 64 - position.tileX * -597167579;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-2008767065)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs, drawX, drawY, regionSizeX * 1162796125, regionSizeZ * -380576307, widthHolder, heightHolder, -887879356);
				if (count > 0) {
					loadedCount += 1493056237 * count;
				}
			}

			byte[] bs1 = mapDataD[i];
			if (null != bs1) {
				int drawX = (regionIds[i] >> 8) * 64 - -597167579 * position.tileX;
				int drawY = (regionIds[i] & 255) * 64 - -375378989 * position.tileY;
				if (requestedState.isSticky(-1937592525)) {
					drawX = 10;
					drawY = 10;
				}

				int count = MapUtil.markReachable(terrain, bs1, drawX, drawY, regionSizeX * 1162796125, -380576307 * regionSizeZ, widthHolder, heightHolder, -1341584043);
				if (count > 0) {
					loadedCount += count * 1493056237;
				}
			}
		}

		// Outstanding work ends the pass; an unchanged count exactly 1000 cycles after its last
		// change is reported as stalled.
		if (loadedCount * -671141147 > 0) {
			if (-671141147 * loadedCount == previousLoaded) {
				if (0 != 2029860015 * lastAttemptTime && 1000 == client.cycle - 2029860015 * lastAttemptTime) {
					LoadReporter.reportStalled(-102885797 * widthHolder.value, -102885797 * heightHolder.value, -671141147 * loadedCount, (byte) 69);
					ObjectCache.reset(-163037433);
				}
			} else {
				lastAttemptTime = -413490609 * client.cycle;
			}

			if (1405856095 * maxLoaded < -671141147 * loadedCount) {
				maxLoaded = loadedCount * -1692461509;
			}

			loadState = RandomFileHolder.secondary;
			return false;
		}

		if (!isServer && RandomFileHolder.fallback != loadState) {
			Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1301745179) + Markup.lineBreakTag + "(100%)", true, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 53);
		}

		loadState = RandomFileHolder.tertiary;
		if (!isServer && null != LoadingProgress.instance) {
			LoadingProgress.instance.update(1623848965);
		}

		if (!isServer) {
			for (int i = 0; i < 2048; i++) {
				Npc player = client.players[i];
				if (null != player) {
					player.soundPlayer = null;
				}
			}

			for (int i = 0; i < client.npcs.length; i++) {
				PooledRef ref = client.npcs[i];
				if (ref != null) {
					((Actor) ref.value).soundPlayer = null;
				}
			}
		}

		if (!isServer) {
			ClientResetTask.resetClientState(true, 1225970697);
		}

		if (!isServer) {
			CacheEntry.clearPendingActions((byte) 92);
		}

		// Second layer only with ground quality 2 and MODE_ONE or MODE_FOUR data present.
		boolean hasAnim = false;
		if (ClientVarSource.preferences.groundQuality.getValue(-169757080) == 2) {
			for (int i = 0; i < 1402882183 * fileCount; i++) {
				if (mapDataD[i] != null || null != mapDataC[i]) {
					hasAnim = true;
					break;
				}
			}
		}

		int extra = ObjectDefinition2.findSubtype(ClientVarSource.preferences.rangeState.getRange(551698656), 735255948).sizeValue * -1510251720;
		if (PixelEncoder.defaultCodec.supportsExtended()) {
			extra++;
		}

		recomputeScale(-1510620596);
		releaseSceneE(1246241832);
		sceneBuffer = new RegionRenderer(PixelEncoder.defaultCodec, 9, 4, 1162796125 * regionSizeX, regionSizeZ * -380576307, extra, hasAnim, PixelEncoder.defaultCodec.getWorkerCount() > 0);
		sceneBuffer.selectPlanes(false, (short) 4353);
		sceneBuffer.flushTile(-996465337 * client.fogMode, -187274935);
		if (client.fogMode * -996465337 != 0) {
			sceneBuffer.render(ClientUtils.cacheHandle, -1857600897);
		} else {
			sceneBuffer.render(null, -1673834529);
		}

		pathState = new ObjectDefinition3();
		brightness = -0.05F + (float) (Math.random() / 10.0D);
		renderer = new SceneBuilder(sceneBuffer, terrain, 4, regionSizeX * 1162796125, -380576307 * regionSizeZ, false, tileStore, collisionMap);
		renderer.init(1749590064);
		renderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
		renderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(-89527933) == 2;
		renderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) 20986) == 1;
		renderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(941030589) == 1;
		renderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1947957566) == 1;

		if (!requestedState.isSticky(-2081587388)) {
			drawTiles(renderer, layerDataA, 986711474);
		} else {
			drawTilesDetailed(renderer, layerDataA, 1603232072);
		}

		if (isServer) {
			sleepMs(50, 188984698);
		}

		collisionMap.setCenter(regionSizeX * 1162796125 >> 4, -380576307 * regionSizeZ >> 4, -2122851396);
		collisionMap.bind(this, (short) 9142);
		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			secondaryRenderer = new SceneBuilder(sceneBuffer, terrain, 1, 1162796125 * regionSizeX, -380576307 * regionSizeZ, true, tileStore, collisionMap);
			secondaryRenderer.init(1713782875);
			secondaryRenderer.drawDistance = ClientVarSource.preferences.classes.getValue(1866267043) * -925777823;
			secondaryRenderer.highGroundQuality = ClientVarSource.preferences.groundQuality.getValue(167389247) == 2;
			secondaryRenderer.lightingEnabled = ClientVarSource.preferences.animations.getValue((short) -23667) == 1;
			secondaryRenderer.shadowsEnabled = ClientVarSource.preferences.textures.getValue(966893123) == 1;
			secondaryRenderer.detailEnabled = ClientVarSource.preferences.sceneryDetail.getValue(-1919005133) == 1;

			if (!requestedState.isSticky(-2030926985)) {
				drawTiles(secondaryRenderer, mapDataC, 1067395280);
				if (!isServer) {
					Span.pollStreams(true, -1746705482);
				}
			} else {
				drawTilesDetailed(secondaryRenderer, mapDataC, 742732841);
				if (!isServer) {
					Span.pollStreams(true, -1836452591);
				}
			}

			secondaryRenderer.copyHeights(0, renderer.heights[0], (byte) -71);
			secondaryRenderer.applyHeights(PixelEncoder.defaultCodec, (int[][][]) null, 486916160);
			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 216893434);
			}
		}

		renderer.applyHeights(PixelEncoder.defaultCodec, hasAnim ? secondaryRenderer.heights : (int[][][]) null, 486916160);
		if (!requestedState.isSticky(-1972431252)) {
			if (!isServer) {
				Span.pollStreams(true, 124295828);
			}

			drawPaths(renderer, mapDataB, 118719297);
			if (detailData != null) {
				drawOverlayPaths((byte) -112);
			}
		} else {
			if (!isServer) {
				Span.pollStreams(true, -1560120700);
			}

			drawOverlays(renderer, mapDataB, -1345736694);
		}

		if (!isServer) {
			Span.pollStreams(true, 924222185);
		}

		renderer.buildLighting(PixelEncoder.defaultCodec, hasAnim ? sceneBuffer.emptyLayers[0] : null, null, 1234536845);
		if (isServer) {
			sleepMs(75, 2019866844);
		}

		renderer.finishTiles(PixelEncoder.defaultCodec, false, 791141537);
		if (isServer) {
			sleepMs(75, 42969718);
		}

		if (!isServer) {
			Span.pollStreams(true, -619626920);
		}

		if (hasAnim) {
			sceneBuffer.selectPlanes(true, (short) 4353);
			if (!isServer) {
				Span.pollStreams(true, -478393307);
			}

			if (!requestedState.isSticky(-2009713093)) {
				drawPaths(secondaryRenderer, mapDataD, 1344650304);
			} else {
				drawOverlays(secondaryRenderer, mapDataD, -1554144908);
			}

			if (!isServer) {
				Span.pollStreams(true, 1171863029);
			}

			secondaryRenderer.buildLighting(PixelEncoder.defaultCodec, null, sceneBuffer.altLayers[0], -1355349193);
			secondaryRenderer.finishTiles(PixelEncoder.defaultCodec, true, -123333067);
			if (!isServer) {
				Span.pollStreams(true, 1019918839);
			}

			sceneBuffer.selectPlanes(false, (short) 4353);
			if (isServer) {
				sleepMs(50, 889239642);
			}
		}

		renderer.release((byte) 39);
		if (secondaryRenderer != null) {
			secondaryRenderer.release((byte) 100);
		}

		sceneBuffer.finish((byte) 105);
		if (isServer) {
			MonotonicClock.currentTimeChecked(-270635168);

			while (!PixelEncoder.defaultCodec.isIdle(698949069)) {
				sleepMs(1, 913490689);
			}
		}

		boolean swapped = false;
		// Same swap as loadScene: exchange, wait on sceneReadyLock, take client.scene, release the
		// old scene and shift with mode 15.
		if (isServer) {
			RegionScene active = client.scene;
			swapWith(active, (byte) -56);
			AccessLevel.activeOi.setHandler(active, (byte) -85);
			swapped = true;
			MonotonicClock.currentTimeChecked(-270635168);

			synchronized (client.sceneReadyLock) {
				client.sceneSwapRequested = true;
				try {
					client.sceneReadyLock.wait();
				} catch (InterruptedException ie) {
				}
			}

			client.scene = this;
			active.releaseSceneE(1246241832);
			shiftScene(15, (byte) -34);
			updateStateIfChanged((byte) -123);
		} else {
			LoadingProgress.instance.update(-1636263584);
			collisionMap.updateClip(Integer.MAX_VALUE);
			StringUtils.clearBuffers(1310718271);
		}

		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 1162796125 * regionSizeX; x++) {
				for (int z = 0; z < regionSizeZ * -380576307; z++) {
					CameraZoom.updateTile(plane, x, z, 156275890);
				}
			}
		}

		for (int i = 0; i < client.sceneListeners.length; i++) {
			if (client.sceneListeners[i] != null) {
				client.sceneListeners[i].refresh(-1671579730);
			}
		}

		ModelLoader3.updateUiState(-1169741341);
		NodeRegistry.processPending((byte) 1);
		if (ViewSize.getCacheInstance(-1084830074) == Singletons.instance && client.connection.getStream(-2037782210) != null && 15 == client.gameState * 320640379) {
			OutgoingPacket packet = Category.createBuffer(RequestType.kind84, client.connection.cipher, (byte) 74);
			packet.buffer.writeInt(1057001181, -625199242);
			client.connection.send(packet, -1702350908);
		}

		// Unloads the ring of regions just outside the new area.
		if (!requestedState.isSticky(-2033568401)) {
			int minX = (originX * 631411775 - (regionSizeX * 1162796125 >> 4)) / 8;
			int maxX = ((regionSizeX * 1162796125 >> 4) + 631411775 * originX) / 8;
			int minZ = (1525758035 * originY - (-380576307 * regionSizeZ >> 4)) / 8;
			int maxZ = (1525758035 * originY + (-380576307 * regionSizeZ >> 4)) / 8;

			for (int rx = minX - 1; rx <= maxX + 1; rx++) {
				for (int rz = minZ - 1; rz <= maxZ + 1; rz++) {
					if (rx < minX || rx > maxX || rz < minZ || rz > maxZ) {
						Ident.nodeCache.unload(packTileKey(rx, rz, -2096894637), (byte) 76);
					}
				}
			}
		}

		if (18 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(19, 340466248);
		} else if (320640379 * client.gameState == 4) {
			AudioMixer.changeGameState(10, 340466248);
		} else if (14 == 320640379 * client.gameState) {
			AudioMixer.changeGameState(9, 340466248);
		} else if (320640379 * client.gameState == 5) {
			AudioMixer.changeGameState(3, 340466248);
		} else {
			AudioMixer.changeGameState(8, 340466248);
			if (client.connection.getStream(-1746003913) != null) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind65, client.connection.cipher, (byte) 52);
				client.connection.send(packet, 198906633);
			}
		}

		if (pendingSave) {
			Archive.logMessage(Long.toString(MonotonicClock.currentTimeChecked(-270635168) - startTime * -5646124250606539557L), -505190181);
			pendingSave = false;
		}

		if (swapped) {
			synchronized (client.sceneSwapLock) {
				client.sceneSwapLock.notify();
			}
		}

		return true;
	}

	/**
	 * Same NPC spawn pass as drawOverlayPaths without the error wrap.
	 */
	void drawOverlaysB() {
		int count = detailData.length;
		for (int i = 0; i < count; i++) {
			if (detailData[i] != null) {
				int slot = -1;
				for (int k = 0; k < -1767756879 * client.overlayRegionCount; k++) {
					if (client.overlayRegionIds[k] == regionIds[i]) {
						slot = k;
						break;
					}
				}

				if (slot == -1) {
					client.overlayRegionIds[client.overlayRegionCount * -1767756879] = regionIds[i];
					slot = (client.overlayRegionCount += 1400323409) * -1767756879 - 1;
				}

				BufferHolder reader = new BufferHolder(detailData[i]);
				int idx = 0;
				// Same three limits: end of data, 511 entries, 1023 listed NPCs.
				while (
					reader.position * 457405365 < detailData[i].length
					&& idx < 511
					&& client.npcCount * -1767972873 < 1023
				) {
					int slotKey = slot | idx++ << 6;
					int packed = reader.readUnsignedShort(1792068900);
					int level = packed >> 14;
					int tileX = packed >> 7 & 63;
					int tileY = packed & 63;
					int worldX = 64 * (regionIds[i] >> 8) - -597167579 * position.tileX + tileX;
					int worldZ = 64 * (regionIds[i] & 255) - position.tileY * -375378989 + tileY;
					ErrorLogger definition = NodeRing.npcTypes.get(reader.readUnsignedShort(1792068900), 1036964781);
					if ((PooledRef) client.npcTable.get(slotKey) == null && (definition.spawnFlags & 1) > 0 && worldX >= 0
							&& -1589575965 * definition.sizeX + worldX < regionSizeX * 1162796125 && worldZ >= 0
							&& definition.sizeX * -1589575965 + worldZ < -380576307 * regionSizeZ) {
						NpcActor actor = new NpcActor(sceneBuffer);
						actor.idleTimer = slotKey * 1205188831;
						PooledRef ref = new PooledRef(actor);
						client.npcTable.insertNode(ref, slotKey);
						client.npcs[(client.npcSlotCount -= 1959247543) * 1820623097 - 1] = ref;
						client.npcIndices[(client.npcCount += 809734599) * -1767972873 - 1] = slotKey;
						actor.facingLock = -378138883 * client.cycle;
						actor.setDefinitionByte(definition, (byte) -35);
						actor.setSize(-1589575965 * actor.definition.sizeX, 1829020015);
						actor.walkSpeed = -579475505 * (-659021789 * actor.definition.ambientSoundId << 3);
						actor.setTurnTarget(actor.definition.shape.getMirror(115158711).getIndex((byte) -5) << 11 & 16383, true, (byte) -31);
						actor.forceTeleport(level, worldX, worldZ, true, actor.getStepIndex((byte) 14), (short) 8828);
					}
				}
			}
		}
	}

	/**
	 * Takes an object id off the frame's int stack and writes that definition's render priority
	 * back onto it.
	 */
	static final void pushComponentItem(ScriptFrame frame, byte dummy) {
		try {
			ObjectDefinition component = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = component.renderPriority * -29510955;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.sy(" + ')');
		}
	}

	/**
	 * Takes one int off the frame's int stack and sends it as a short in a kind93 packet.
	 */
	static final void sendCategoryPacket(ScriptFrame frame, byte dummy) {
		try {
			int category = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			OutgoingPacket packet = Category.createBuffer(RequestType.kind93, client.connection.cipher, (byte) 4);
			packet.buffer.writeShort(category, -686971470);
			client.connection.send(packet, -1703234822);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.to(" + ')');
		}
	}

	/**
	 * Takes three ints off the frame's int stack: data kind, registry index and item id. Throws
	 * when the registry index is -1 or the registry's type character differs from the data kind;
	 * otherwise writes back the length of the item's index list, or 0 when there is none.
	 */
	static final void pushEnumSize(ScriptFrame frame, int dummy) {
		try {
			frame.objectCount -= -2139844803;
			int dataKind = frame.flags[362790975 * frame.objectCount];
			int registryIdx = frame.flags[1 + 362790975 * frame.objectCount];
			int itemId = frame.flags[2 + 362790975 * frame.objectCount];
			if (-1 == registryIdx) {
				throw new RuntimeException();
			}

			Registries reg = BoolState.cachedHandle.lookup(registryIdx, (byte) -117);
			if (reg.typeChar != dataKind) {
				throw new RuntimeException();
			}

			int[] data = reg.getIndicesFor(itemId, 2016046484);
			int count = 0;
			if (data != null) {
				count = data.length;
			}
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = count;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.xh(" + ')');
		}
	}

	static final void sortEntries(ScriptFrame frame, int dummy) {
		try {
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.aju(" + ')');
		}
	}

	/**
	 * Picks readyList when the frame is dirty and pendingList otherwise, and pushes its current
	 * region's map area name onto the frame's object stack.
	 */
	static final void pushAreaName(ScriptFrame frame, int dummy) {
		try {
			ObjectDefinition component = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = component.mapAreaName;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ph(" + ')');
		}
	}

	/**
	 * Writes the frame loader's maxIndex onto the frame's int stack.
	 */
	static final void pushLoaderCount(ScriptFrame frame, int dummy) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.maxIndex * 1209189839;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.zc(" + ')');
		}
	}

	/**
	 * Takes an object id off the frame's int stack and hands its definition and the frame to
	 * StateConstants.dispatchSlotOp.
	 */
	static final void dispatchSlotOp(ScriptFrame frame, int dummy) {
		try {
			StateConstants.dispatchSlotOp(DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774), frame, -227564090);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.kh(" + ')');
		}
	}

	/**
	 * Scans the inclusive rectangle minX..maxX by minZ..maxZ and returns true at the first cell
	 * whose value equals target and whose cost is at most 1; minX 2 to maxX 3 at z 5 checks (2,5)
	 * and (3,5). The bounds must lie within both grids.
	 */
	static final boolean containsReachable(int[][] values, int[][] costs, int target, int minX, int minZ, int maxX, int maxZ, int dummy) {
		try {
			for (int x = minX; x <= maxX; ++x) {
				for (int z = minZ; z <= maxZ; ++z) {
					if (values[x][z] == target && costs[x][z] <= 1) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "od.ij(" + ')');
		}
	}
}
