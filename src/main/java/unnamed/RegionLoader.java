/*
 * Advances a map view's load by one stage per call, keeping progress in GlobalState.loadState and
 * returning early whenever a resource is not ready, so the next call resumes at the same stage.
 * The stages fetch the map archive, then work out the map's origin, size, start position and zoom,
 * then build regions, place static elements, and finally fetch a grid of renderers and sprites.
 * The file also sizes a shared node pool and stores a width and height pair.
 */
package unnamed;

public class RegionLoader extends ListNode {

	static final void advanceRegionLoad(RenderContext3 renderContext, RenderTarget2 target, byte pass) {
		try {
			// Nothing runs unless a current map is set and the stage value (loadState times the
			// constant) is not 100.
			if (100 != GlobalState.loadState * 1798940605 && null != GlobalState.currentMap) {
				MonotonicClock.currentTimeChecked(-270635168);
				MonotonicClock.currentTimeChecked(-270635168);
				// Stages below 10 wait for the map archive, asking both stores for the tile entries
				// on every call until it is loaded.
				if (1798940605 * GlobalState.loadState < 10) {
					for (int tileX = 0; tileX < GlobalState.fontRenderers.length; tileX++) {
						for (int tileZ = 0; tileZ < GlobalState.fontRenderers[tileX].length; tileZ++) {
							DrawableFactory.sourceHolder.isFileCached(EntityResolver.fontGroupIds[tileX][tileZ], -499361476);
							ModelCache2.sharedStore.isFileCached(EntityResolver.fontGroupIds[tileX][tileZ], -913281036);
						}
					}

					// Progress is divided by 10 with integer division before scaling, so 73
					// becomes 7, and the method returns so the check repeats on the next call.
					if (!GlobalState.mapArchive.isNamedFileReady(GlobalState.currentMap.title, 759595357)) {
						GlobalState.loadState = GlobalState.mapArchive.getNamedFileProgress(GlobalState.currentMap.title,
								-1845180380) / 10 * -355382379;
						return;
					}

					GlobalState.loadState = 741143506;
				}

				if (10 == 1798940605 * GlobalState.loadState) {
					// Shifting right then left by 6 rounds down to a multiple of 64, so 3205
					// becomes 3200; for negative values it rounds toward negative infinity.
					GlobalState.originX = GlobalState.currentMap.minX * -160048681 >> 6 << 6;
					GlobalState.originY = GlobalState.currentMap.minY * -1551790631 >> 6 << 6;
					// Adding 64 keeps the whole 64-unit block holding the maximum: with origin
					// 3200 and max 3330, the width is 3328 - 3200 + 64 = 192.
					GlobalState.mapWidth = (GlobalState.currentMap.maxX * 1501329347 >> 6 << 6) - GlobalState.originX + 64;
					GlobalState.mapHeight = (GlobalState.currentMap.maxY * 1643217347 >> 6 << 6) - GlobalState.originY + 64;
					int[] coordArray = new int[3];
					int tileX = -1;
					int tileZ = -1;
					Bounds cameraPosition = GameState.defaultInstance.getTransform().position;
					PlayerPosition localPlayer = client.scene.getPosition((byte) 19);
					// The camera position is divided by 512 and added to the player's base tile;
					// only when the mapping succeeds are slots 1 and 2 made relative to the
					// origin, so tileX and tileZ stay -1 otherwise.
					if (GlobalState.currentMap.applyRangeChecked(GameState.defaultInstance.plane, ((int) cameraPosition.x >> 9) + localPlayer.tileX * -597167579, ((int) cameraPosition.z >> 9) + -375378989 * localPlayer.tileY, coordArray, (byte) -43)) {
						tileX = coordArray[1] - GlobalState.originX;
						tileZ = coordArray[2] - GlobalState.originY;
					}

					// The start position is chosen in order: the player's own spot when no
					// deferred target is pending and it lies inside the map, then a deferred
					// target with both parts set, then the map's default position; the jitter adds
					// -5 to 4 on each axis.
					if (!GlobalState.hasDeferredTarget && tileX >= 0 && tileX < GlobalState.mapWidth && tileZ >= 0 && tileZ < GlobalState.mapHeight) {
						tileX += (int) (Math.random() * 10.0D) - 5;
						tileZ += (int) (Math.random() * 10.0D) - 5;
						Bzip2Decoder.instanceCounter = tileX * -736916321;
						ScriptContext.counter = -1962660503 * tileZ;
					} else if (869844983 * GlobalState.deferredTargetX != -1 && -1 != 1847303509 * GlobalState.deferredTargetY) {
						GlobalState.currentMap.projectLocal(869844983 * GlobalState.deferredTargetX, GlobalState.deferredTargetY * 1847303509, coordArray, 406462062);
						if (coordArray != null) {
							Bzip2Decoder.instanceCounter = -736916321 * (coordArray[1] - GlobalState.originX);
							ScriptContext.counter = -1962660503 * (coordArray[2] - GlobalState.originY);
						}

						// The deferred target and its flag are cleared once it has been used.
						GlobalState.deferredTargetY = 565741571;
						GlobalState.deferredTargetX = 1749407289;
						GlobalState.hasDeferredTarget = false;
					} else {
						// The default position packs x in bits 14 to 27 and y in the low 14 bits,
						// so a packed value of (5 << 14) | 9 gives x 5 and y 9.
						GlobalState.currentMap.projectLocal(1330569449 * GlobalState.currentMap.defaultPosition >> 14 & 16383,
								GlobalState.currentMap.defaultPosition * 1330569449 & 16383, coordArray, 427435194);
						Bzip2Decoder.instanceCounter = -736916321 * (coordArray[1] - GlobalState.originX);
						ScriptContext.counter = -1962660503 * (coordArray[2] - GlobalState.originY);
					}

					// Zoom is 8 per 100 of the map's default zoom (37 gives 3); any value not
					// listed falls back to 8.
					if (25 == -717240727 * GlobalState.currentMap.defaultZoom) {
						GlobalState.currentZoom = 2.0F;
						GlobalState.targetZoom = 2.0F;
					} else if (GlobalState.currentMap.defaultZoom * -717240727 == 37) {
						GlobalState.currentZoom = 3.0F;
						GlobalState.targetZoom = 3.0F;
					} else if (50 == GlobalState.currentMap.defaultZoom * -717240727) {
						GlobalState.currentZoom = 4.0F;
						GlobalState.targetZoom = 4.0F;
					} else if (75 == GlobalState.currentMap.defaultZoom * -717240727) {
						GlobalState.currentZoom = 6.0F;
						GlobalState.targetZoom = 6.0F;
					} else if (100 == -717240727 * GlobalState.currentMap.defaultZoom) {
						GlobalState.currentZoom = 8.0F;
						GlobalState.targetZoom = 8.0F;
					} else if (-717240727 * GlobalState.currentMap.defaultZoom == 200) {
						GlobalState.currentZoom = 16.0F;
						GlobalState.targetZoom = 16.0F;
					} else {
						GlobalState.currentZoom = 8.0F;
						GlobalState.targetZoom = 8.0F;
					}

					// Zoom 8 gives shift 4, and zoom 3 gives shift 1.
					GlobalState.zoomShift = (int) GlobalState.targetZoom >> 1;
					GlobalState.zoomScale = FixedMath.fromShift(GlobalState.zoomShift, (byte) 63);
					ModelCache3.clampScrollState(1961242428);
					GlobalState.initRegions();
					HitboxRegistry.hitboxes = new LinkList();
					// Hue takes a random step of -2 to 2 on each load, clamped to -8..8; lightness
					// does the same within -16..16.
					GlobalState.hueOffset += (int) (Math.random() * 5.0D) - 2;
					if (GlobalState.hueOffset < -8) {
						GlobalState.hueOffset = -8;
					}

					if (GlobalState.hueOffset > 8) {
						GlobalState.hueOffset = 8;
					}

					GlobalState.lightnessOffset += (int) (Math.random() * 5.0D) - 2;
					if (GlobalState.lightnessOffset < -16) {
						GlobalState.lightnessOffset = -16;
					}

					if (GlobalState.lightnessOffset > 16) {
						GlobalState.lightnessOffset = 16;
					}

					// Hue 8 becomes 2 << 10 = 2048, and lightness 16 becomes 8.
					GlobalState.applyLighting(target, GlobalState.hueOffset >> 2 << 10, GlobalState.lightnessOffset >> 1);
					GlobalState.elementDefinitions.setCapacity(1024, 256, -2110488720);
					GlobalState.imageCache.setCapacity(256, 256, (byte) 67);
					GlobalState.textureCache.setCapacity(4096, (byte) -62);
					Registries.shared.resetCache(256, (byte) -75);
					GlobalState.loadState = 1482287012;
				} else if (20 == 1798940605 * GlobalState.loadState) {
					// With mapChanged set, region building is retried on each call until it
					// reports success; otherwise it runs once and the stage moves on whatever it
					// returns.
					if (GlobalState.mapChanged) {
						if (GlobalState.buildRegions(renderContext, GlobalState.hueOffset, GlobalState.lightnessOffset, GlobalState.mapChanged)) {
							GlobalState.loadState = 151893740;
						}
					} else {
						Span.pollStreams(true, -1291017463);
						GlobalState.buildRegions(renderContext, GlobalState.hueOffset, GlobalState.lightnessOffset, GlobalState.mapChanged);
						GlobalState.loadState = 151893740;
						Span.pollStreams(true, -2065362956);
						StringUtils.clearBuffers(2059157970);
					}
				} else if (60 == 1798940605 * GlobalState.loadState) {
					// The static elements group is optional: when it exists the stage waits until
					// it is ready, and when it does not, an empty set is placed instead.
					if (GlobalState.mapArchive.hasGroupName(GlobalState.currentMap.title + "_staticelements", (byte) -48)) {
						if (!GlobalState.mapArchive.isNamedFileReady(GlobalState.currentMap.title + "_staticelements", -1006945754)) {
							return;
						}

						GlobalState.staticElements = ScriptOps7.loadIntPairs(GlobalState.mapArchive,
								GlobalState.currentMap.title + "_staticelements", client.staticFlag, (byte) -28);
					} else {
						GlobalState.staticElements = new SceneObjects(0);
					}

					GlobalState.placeStaticElements();
					GlobalState.loadState = 893037246;
					Span.pollStreams(true, -2138277578);
					StringUtils.clearBuffers(1158429779);
				} else if (1798940605 * GlobalState.loadState >= 70) {
					// A fixed 3 by 5 grid is filled; cells that already have both entries are
					// skipped, and the first cell still missing either entry ends the call, so the
					// next call retries from there.
					for (int tileX = 0; tileX < 3; ++tileX) {
						for (int tileZ = 0; tileZ < 5; ++tileZ) {
							if (null == GlobalState.fontRenderers[tileX][tileZ] || GlobalState.fontMetrics[tileX][tileZ] == null) {
								GlobalState.fontRenderers[tileX][tileZ] = (FontRenderer) Assets.contentLoader
										.getValue(client.fontArchive, EntityResolver.fontGroupIds[tileX][tileZ],
												true, true, (byte) 0);
								GlobalState.fontMetrics[tileX][tileZ] = Benchmark
										.loadSprite(ModelCache2.sharedStore, EntityResolver.fontGroupIds[tileX][tileZ],
												2014717795);
								if (null == GlobalState.fontRenderers[tileX][tileZ] || GlobalState.fontMetrics[tileX][tileZ] == null) {
									return;
								}

								GlobalState.loadState -= 710764758;
							}
						}
					}

					GlobalState.loadState = -1178499532;
					System.gc();
				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "afr.dh(" + ')');
		}
	}

	/**
	 * The pool array starts with every slot null and the count at zero; a negative bufferSize
	 * throws NegativeArraySizeException, which is wrapped like any other runtime error.
	 */
	static void allocateArrays(int bufferSize, int reserve) {
		try {
			PooledNode2.poolSize = 142276125 * bufferSize;
			PooledNode2.pool = new PooledNode2[bufferSize];
			PoolState.poolCount = 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "afr.ae(" + ')');
		}
	}

	int  height;
	public int  width;

	/**
	 * Width and height are both kept multiplied by a constant rather than as passed.
	 */
	RegionLoader(int width, int height) {
		super();
		try {
			this.width = width * 1084827025;
			this.height = 710285219 * height;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "afr.<init>(" + ')');
		}
	}
}
