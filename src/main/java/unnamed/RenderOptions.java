/*
 * Builds and draws a rotating minimap for the current region. buildMinimap renders every tile's
 * terrain, walls and decorations into a padded image kept in RenderTarget2.defaultCache, then
 * fills markerList with the indices of scene objects whose map icons fall in or overlap the
 * region. enqueueObject and scanVisibleTiles fill the parallel pendingType, pendingX and pendingY
 * arrays with objects that carry a map function. drawLocTile draws the cached image rotated and
 * zoomed around the camera or player, then layers markers from markerList, the pending queue and
 * tile settings, followed by other entities, the destination flag and a self dot. The arrow,
 * sprite, polygon and label helpers all rotate offsets with the same three camera modes.
 * cachedPlane records the plane the image was built for, so updatePlane rebuilds only when the
 * player's plane differs; Connection.flags, one flag per 8 by 8 tile block, makes builds and scans
 * start at level 0 when the player's block is flagged.
 */
package unnamed;

import java.awt.Component;

/**
 * Holds only static state and static methods, several of them exact copies of one another; the
 * constructor below always throws.
 */
public class RenderOptions {
	/**
	 * Allocates one flag per 8 by 8 tile block of the scene, all starting false; a 104 by 104
	 * scene gives a 13 by 13 grid, since 104 >> 3 is 13. A partial block at the edge is dropped,
	 * which is why buildMinimap and scanVisibleTiles bounds-check the player's block before
	 * reading a flag.
	 */
	public static void createRegionGrid() {
		Connection.flags = new boolean[(client.scene.getSizeX((byte) 91)) >> 3][(client.scene.getSizeZ(2004981507)) >> 3];
	}

	/**
	 * Returns renderPhase to 0 and cachedPlane, targetX and targetY to the values they are
	 * declared with. The cached image itself is kept; only the plane it is tagged with changes, so
	 * the next updatePlane compares afresh against the player's plane.
	 */
	static void resetMapState() {
		RenderOptions.renderPhase = 0;
		RenderOptions.cachedPlane = -1261465929;
		RenderOptions.targetX = -472552293;
		RenderOptions.targetY = 1762406695;
	}

	/**
	 * Same as resetMapState but leaves cachedPlane and the cached image alone, so only the phase
	 * and the destination return to their declared values.
	 */
	static void resetTargets() {
		RenderOptions.renderPhase = 0;
		RenderOptions.targetX = -472552293;
		RenderOptions.targetY = 1762406695;
	}

	/**
	 * Drops the cached image and returns cachedPlane to its declared value. Until a build stores a
	 * new image, drawLocTile takes its fallback branch and only fills its mask, if it has one.
	 */
	public static void clearRenderCache() {
		RenderTarget2.defaultCache = null;
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Identical to resetTargets.
	 */
	static void resetTargetsB() {
		RenderOptions.renderPhase = 0;
		RenderOptions.targetX = -472552293;
		RenderOptions.targetY = 1762406695;
	}

	/**
	 * Identical to clearRenderCache.
	 */
	public static void clearRenderCacheB() {
		RenderTarget2.defaultCache = null;
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Identical to clearRenderCache.
	 */
	public static void clearRenderCacheC() {
		RenderTarget2.defaultCache = null;
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Draws one minimap frame into the area whose top-left is (x, y) and whose width and height
	 * are def's decoded offsetX and offsetY, as the clip below shows. When def's decoded
	 * definitionType is 5 the area has a mask, frame.owner, that every later draw is clipped
	 * through; other types draw into the plain rectangle. The map and its markers need both a
	 * local player and a built cache.
	 */
	static void drawLocTile(RenderContext3 ctx, ObjectDefinition def, int x, int y) {
		// Without a local player there is no centre to draw around, and the steps below read its
		// plane, position, step index and hidden flag.
		if (null == GameState.defaultInstance) {
			return;
		}
		ctx.flush();
		FrameOps frame = null;
		ScriptOps mask = null;
		// Type 5 areas are masked: a missing frame cancels the whole draw, so nothing is painted,
		// not even the fallback fill.
		if (5 == def.definitionType * -1347590595) {
			frame = def.getFrameOps(ctx, 57939028);
			if (frame == null) {
				return;
			}
			mask = frame.owner;
			// Precondition for masked areas: the frame's decoded origin must equal def's decoded
			// width and height. Any mismatch throws instead of drawing with a mask that would sit
			// misaligned over the area.
			if (869384313 * frame.originX != def.offsetX * -128705519
					|| 226708731 * frame.originY != 1181036595 * def.offsetY) {
				throw new IllegalStateException("");
			}
		}
		// The clip runs from (x, y) to (x + width, y + height), so every image, marker and dot
		// drawn below is cut to the minimap area.
		ctx.setClip(x, y, def.offsetX * -128705519 + x, y + 1181036595 * def.offsetY);
		// The map and all markers are drawn only when renderPhase does not decode to 2 or 5 and a
		// cached image exists; in any other case the else branch fills the mask and stops.
		if (2 != 842617111 * renderPhase && 842617111 * renderPhase != 5 && RenderTarget2.defaultCache != null) {
			// base is the scene's origin tile; subtracting it turns the absolute tile coordinates
			// packed into scene objects and tile settings into region-relative ones.
			PlayerPosition base = client.scene.getPosition((byte) 10);
			int camX, camY, angle, zoom;
			// Mode 4 centres on the free-camera position with zoom fixed at 4096. The angle uses
			// cameraYaw alone, and the self dot and flag are not drawn later in this mode.
			if (4 == CameraState.sharedCounter * -1139653051) {
				camX = client.cameraX * 205454113;
				camY = client.cameraY * 543325711;
				angle = (int) (-client.cameraYaw) & 16383;
				zoom = 4096;
			} else {
				// Outside mode 4 the map centres on the local player's exact position, and the
				// zoom follows the decoded minimapZoom.
				Bounds center = GameState.defaultInstance.getTransform().position;
				camX = (int) center.x;
				camY = (int) center.y;
				// Mode 2 combines the minimap angle with the orbit camera's scaled yaw, negated;
				// other modes combine it with the negated cameraYaw. The & 16383 wraps every
				// result into 0..16383.
				if (CameraState.sharedCounter * -1139653051 == 2) {
					angle = (16383 & (301330025 * client.minimapAngle) + (int) (-(ScriptOpcodes.camera
							.getYaw(1166563107) * 2607.5945876176133)));
				} else {
					angle = (16383 & (int) (-client.cameraYaw) + 301330025 * client.minimapAngle);
				}
				zoom = 4096 - -1577050128 * client.minimapZoom;
			}
			// camX / 128 serves as a pixel offset into the image, which holds 4 pixels per tile,
			// and borderSize skips the padding, so mapX is the image column under the centre. For
			// camX 6400 it is 48 + 50 = 98.
			int mapX = (borderSize + (camX / 128));
			// Image rows run opposite to tile Y, so the row is counted down from the top of the
			// map area. With borderSize 48, a 104-tile region and camY / 128 = 50, mapY = 48 + 416
			// - 50 = 414.
			int mapY = (borderSize + 4 * (client.scene.getSizeZ(2098346270)) - (camY / 128));
			// angle << 2 widens the 0..16383 angle to 0..65532, the same 16-bit turn units
			// drawMarkerArrow uses for its edge arrows. When a mask exists, the rotated image is
			// drawn through it so the map takes the frame's shape.
			if (null == mask) {
				RenderTarget2.defaultCache.drawRotated(x + -128705519 * def.offsetX / 2.0F,
						y + def.offsetY * 1181036595 / 2.0F, mapX, mapY, zoom, angle << 2, 1, -1, 1);
			} else {
				RenderTarget2.defaultCache.drawRotatedMasked(-128705519 * def.offsetX / 2.0F + x,
						1181036595 * def.offsetY / 2.0F + y, mapX, mapY, zoom, angle << 2, mask, x, y);
			}
			// Markers collected by buildMinimap: each SlotHolder holds an index into the scene
			// object arrays, whose packed coords keep x in bits 14..27 and y in bits 0..13.
			SceneObjects sceneObjs = client.scene.getSceneObjects((byte) 69);
			SlotHolder slot = (SlotHolder) RenderOptions.markerList.firstNode((byte) -115);
			while (slot != null) {
				int index = slot.slot * -1347074819;
				// For packed coords (3200 << 14) | 3210 and a base of (3136, 3136), tileX is 64
				// and tileY 74. The marker then sits 4 * 64 + 2 - camX / 128 pixels across, the +
				// 2 placing it at the middle of its 4-pixel tile.
				int tileX = (sceneObjs.coords[index] >> 14 & 16383) - -597167579 * base.tileX;
				int tileY = (sceneObjs.coords[index] & 16383) - -375378989 * base.tileY;
				ScriptRunner.drawModel(ctx, mask, def, x, y, 4 * tileX + 2 - (camX / 128), 4 * tileY + 2 - (camY / 128),
						sceneObjs.functionIds[index], 410193816);
				slot = (SlotHolder) RenderOptions.markerList.takeForwardCursor((byte) 103);
			}
			// Pending entries hold base object ids. The current variant is resolved here at draw
			// time, against Defaults.variables; a variant that resolves to null or has map
			// function -1 is skipped, so an entry can vanish without the queue being rebuilt.
			for (int index = 0; index < RenderOptions.pendingCount * -509560021; index++) {
				int dx = 2 + pendingX[index] * 4 - (camX / 128);
				int dy = 2 + pendingY[index] * 4 - (camY / 128);
				LocDefinition loc = client.scene.getTerrain((byte) -10).loadDefinitionChecked(RenderOptions.pendingType[index],
						-1824142078);
				if (loc.transforms != null) {
					loc = loc.resolveTransform(Defaults.variables, Defaults.variables, -1959370702);
					if (loc == null || loc.mapFunctionId * 379494539 == -1)
						continue;
				}
				ScriptRunner.drawModel(ctx, mask, def, x, y, dx, dy, loc.mapFunctionId * 379494539, 1869268733);
			}
			// Tile settings keys, once multiplied by 1612878729877807379L, hold x in bits 0..13, y
			// in bits 14..27 and the plane in bits 28..29. That is the reverse x and y order of
			// scene object coords. Only entries on cachedPlane's decoded plane are drawn, with
			// sprite slot 0.
			SettingsHolder node = (SettingsHolder) client.tileSettings.startIteration(1767985897);
			while (node != null) {
				int markerPlane = (int) (1612878729877807379L * node.key >> 28 & 3L);
				if ((cachedPlane * -777826055 == markerPlane)) {
					int tileX = (int) (1612878729877807379L * node.key & 16383L) - (base.tileX * -597167579);
					int tileY = (int) (node.key * 1612878729877807379L >> 14 & 16383L) - (base.tileY * -375378989);
					Markup.drawMinimapMarker(def, mask, x, y, 4 * tileX + 2 - (camX / 128), tileY * 4 + 2 - (camY / 128),
							PixelEncoder.slotTypes[0], -184103809);
				}
				node = (SettingsHolder) client.tileSettings.advanceCursor((byte) -57);
			}
			// These three calls run after the object icons, so whatever they draw lies on top of
			// them; StateCode receives the whole frame, while the others get only its mask.
			CacheArchive.drawEntities(ctx, camX, camY, def, mask, x, y, -1191708786);
			Layer.drawPlayerMarkers(camX, camY, def, mask, x, y, (byte) 1);
			StateCode.drawMapMarkers(camX, camY, def, frame, x, y, (byte) 35);
			if (4 != CameraState.sharedCounter * -1139653051) {
				// A decoded targetX of -1 means no destination flag. Both flag offsets also shift
				// by (stepIndex - 1) * 2, so a step index of 3 adds 4 to each; useAltSprite picks
				// which of the two flag sprites appears.
				if (-1 != targetX * 2093049453) {
					Markup.drawMinimapMarker(def, mask, x, y,
							targetX * -217736780 + 2 - (camX / 128)
									+ (GameState.defaultInstance.getStepIndex((byte) 14) - 1) * 2,
							targetY * 1646740900 + 2 - (camY / 128)
									+ (GameState.defaultInstance.getStepIndex((byte) 14) - 1) * 2,
							DefaultSettings.flagSprites[useAltSprite ? 1 : 0], 591876950);
				}
				// The self dot is a 3 by 3 square centred on the area's middle, in colour -1
				// (0xFFFFFFFF), drawn unless the local player is hidden.
				if (!GameState.defaultInstance.isHidden) {
					ctx.fillRect(x + (def.offsetX * -128705519) / 2 - 1, y + (def.offsetY * 1181036595) / 2 - 1, 3, 3,
							-1, -128093281);
				}
			}
		} else {
			// Fallback when the map is not drawn: a masked area is filled through its mask with
			// -16777216 (0xFF000000); an unmasked area is left exactly as it was.
			if (mask == null) {
				return;
			}
			ctx.fillMasked(-16777216, mask, x, y);
		}
	}

	/**
	 * Identical to clearRenderCache.
	 */
	public static void clearRenderCacheD() {
		RenderTarget2.defaultCache = null;
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Draws loc's map-scene sprite for a tile whose top-left pixel is (x, y) on a grid of 4 pixels
	 * per tile. It returns without drawing when the scene has no sprite, its decoded spriteId
	 * being -1, or when getSprite yields null.
	 */
	static void drawObjectSprite(RenderContext3 ctx, LocDefinition loc, int rotation, int x, int y) {
		ZoneDefinition zone = EntityNodeHolder.mapScenes.get(loc.mapSceneId * -1330682029, 2002306873);
		if (872290361 * zone.spriteId == -1)
			return;
		int rot = 0;
		if (loc.rotated) {
			// Rotated locs add their decoded rotationOffset to the placed rotation and wrap to
			// 0..3, so offset 3 with rotation 2 gives 1; unrotated locs always draw at rotation 0.
			rot = ((loc.rotationOffset * 167580311 + rotation) & 3);
		}
		Sprite sprite = zone.getSprite(ctx, rot, loc.mirrored, -1304689541);
		if (null == sprite)
			return;
		int sizeX = 458247093 * loc.sizeX;
		int sizeY = (loc.sizeY * -438086825);
		// Odd rotations turn the footprint a quarter turn, so width and length swap: a 2 by 3
		// object at rotation 1 covers 3 by 2 tiles.
		if (1 == (rot & 1)) {
			sizeX = loc.sizeY * -438086825;
			sizeY = 458247093 * loc.sizeX;
		}
		int width = sprite.getWidth();
		int height = sprite.getHeight();
		// Stretched scenes fill the footprint exactly at 4 pixels per tile, ignoring the sprite's
		// own size; the rotated example above becomes 12 by 8 pixels.
		if (zone.stretch) {
			width = 4 * sizeX;
			height = 4 * sizeY;
		}
		// A non-zero tint is made opaque by OR-ing in 0xff000000 before the tinted draw; zero
		// means a plain scaled draw. Both draws start at y - 4 * (sizeY - 1), so a footprint 2
		// tiles tall begins 4 pixels above the given row.
		if (0 != zone.tintColor * 641248949) {
			sprite.drawTinted(x, y - 4 * (sizeY - 1), width, height, 0, 0xff000000 | zone.tintColor * 641248949, 1);
		} else {
			sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
		}
	}

	/**
	 * Returns cachedPlane to its declared value but keeps the cached image.
	 */
	public static void resetCachedPlane() {
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Identical to resetCachedPlane.
	 */
	public static void resetCachedPlaneB() {
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Queues the object for drawLocTile when it or any of its variants has a map function, meaning
	 * an id of 0 or more. Returns true only when an entry was added; null objects and restricted
	 * objects, unless client.showRestricted is set, are refused.
	 */
	static boolean enqueueObject(Renderable object, DefinitionLoader loader, int x, int y) {
		if (null == object) {
			return false;
		}
		LocDefinition loc = loader.loadDefinitionChecked(object.getId(342363724), -705698281);
		if (loc.restricted && !client.showRestricted) {
			return false;
		}
		int mapFunction = loc.mapFunctionId * 379494539;
		// Variants are checked in order, -1 entries being empty, and a later variant with a
		// function replaces an earlier one. So an object whose base has no function is still
		// queued when any variant has one.
		if (loc.transforms != null) {
			for (int i = 0; i < loc.transforms.length; i++) {
				if (-1 != loc.transforms[i]) {
					LocDefinition transformed = loader.loadDefinitionChecked(loc.transforms[i], -1626010307);
					if (transformed.mapFunctionId * 379494539 >= 0) {
						mapFunction = transformed.mapFunctionId * 379494539;
					}
				}
			}
		}
		if (mapFunction >= 0) {
			// The entry keeps the base id rather than the variant, so drawLocTile can resolve
			// whichever variant is current when it draws. x and y are stored as region tile
			// coordinates, and the three arrays share one index.
			RenderOptions.pendingType[RenderOptions.pendingCount * -509560021] = loc.id * -1513812219;
			RenderOptions.pendingX[RenderOptions.pendingCount * -509560021] = x;
			RenderOptions.pendingY[RenderOptions.pendingCount * -509560021] = y;
			// The encoded count changes only after all three arrays are written, so the whole
			// entry is in place before it can be counted.
			RenderOptions.pendingCount -= 1175442557;
			return true;
		}
		return false;
	}

	/**
	 * Identical to createRegionGrid.
	 */
	public static void createRegionGridB() {
		Connection.flags = new boolean[(client.scene.getSizeX((byte) 112)) >> 3][(client.scene.getSizeZ(1268984195)) >> 3];
	}

	/**
	 * Draws the wall, wall decoration and ground decoration of tile (x, y) on plane into its 4 by
	 * 4 pixel cell at (drawX, drawY). An object with a map scene draws that scene's sprite through
	 * DrawingHelper instead of lines.
	 */
	static void drawWallDecor(RenderContext3 ctx, int plane, int x, int y, int drawX, int drawY, int color,
			int interactiveColor) {
		RegionRenderer renderer = client.scene.getRegionRenderer(1275567068);
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, 1244216342);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) -84).loadDefinitionChecked(tileObject.getId(-829823920), 909698046);
			int orient = tileObject.getRotation(-1704938317) & 3;
			int shape = tileObject.getShape((byte) 106);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, 706488146);
			} else {
				// Walls whose decoded interactType is above 0 use interactiveColor, so they can be
				// told apart from plain walls of the same shape.
				int lineColor = color;
				if (loc.interactType * -14692295 > 0) {
					lineColor = interactiveColor;
				}
				// TIER_0 and TIER_2 draw one 4-pixel edge chosen by orientation: 0 the left edge,
				// 1 the top, 2 the right at drawX + 3, 3 the bottom at drawY + 3.
				if (1885372763 * Settings.TIER_0.code == shape || Settings.TIER_2.code * 1885372763 == shape) {
					if (0 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					} else if (orient == 1) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (2 == orient) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (orient == 3) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					}
				}
				// TIER_3 marks a single corner pixel: orientation 0 top-left, 1 top-right, 2
				// bottom-right, 3 bottom-left.
				if (shape == 1885372763 * Settings.TIER_3.code) {
					if (0 == orient) {
						ctx.fillRect(drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (orient == 1) {
						ctx.fillRect(3 + drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (2 == orient) {
						ctx.fillRect(drawX + 3, drawY + 3, 1, 1, lineColor, -128093281);
					} else if (orient == 3) {
						ctx.fillRect(drawX, drawY + 3, 1, 1, lineColor, -128093281);
					}
				}
				// TIER_2 also draws the edge one quarter turn on, so together with the block above
				// its walls form an L: orientation 0 gives left plus top, 1 top plus right, 2
				// right plus bottom, 3 bottom plus left.
				if (shape == 1885372763 * Settings.TIER_2.code) {
					if (0 == orient) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (orient == 1) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (2 == orient) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					} else if (3 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					}
				}
			}
		}
		// Wall decoration is looked up through client.decorationFilter; without a map scene, only
		// TIER_9 shapes draw anything, as a diagonal line.
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -1799018428);
		if (tileObject != null) {
			LocDefinition loc = client.scene.getTerrain((byte) 26).loadDefinitionChecked(tileObject.getId(1736703908), -334038154);
			int orient = tileObject.getRotation(-611810648) & 3;
			int shape = tileObject.getShape((byte) 64);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -306235458);
			} else if (shape == Settings.TIER_9.code * 1885372763) {
				// The colours are -1118482 (0xFFEEEEEE) and, for interactive decoration, -1179648
				// (0xFFEE0000); both use the 238 channel base that buildMinimap randomises its
				// line colours around.
				int lineColor = -1118482;
				if (loc.interactType * -14692295 > 0) {
					lineColor = -1179648;
				}
				// Orientations 1 and 3 run the diagonal from the cell's top-left to its
				// bottom-right; 0 and 2 run it from bottom-left to top-right, each across the
				// cell's 4 pixels.
				if (orient != 0 && orient != 2) {
					ctx.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) 6);
				} else {
					ctx.drawLine(drawX, drawY + 3, 3 + drawX, drawY, lineColor, (byte) 72);
				}
			}
		}
		// Ground decoration contributes only a map-scene sprite; without one nothing is drawn for
		// it.
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) -55).loadDefinitionChecked(tileObject.getId(1232782703), 1652747183);
			int orient = tileObject.getRotation(-461901227) & 3;
			if (-1 != loc.mapSceneId * -1330682029) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, 1172470827);
			}
		}
	}

	/**
	 * The scene draw's update of the minimap before it sets its own viewport: the minimap is drawn
	 * offscreen with the default renderer, so it must run first.
	 * CHOICE: update is updatePlane, the one update this class holds that no line called.
	 */
	static void update(int unused) {
		// The argument is not read; the redraw always goes through PixelEncoder.defaultCodec as
		// its context.
		updatePlane(PixelEncoder.defaultCodec);
	}

	/**
	 * Rebuilds the minimap only when the player's plane differs from cachedPlane's decoded value
	 * and a region renderer exists. The plane is recorded, in encoded form, only when drawMinimap
	 * returns true, so a build that is not ready is tried again on the next call.
	 */
	static void updatePlane(RenderContext3 ctx) {
		// Reads the local player without a null check, so this must only run while one exists.
		if (GameState.defaultInstance.plane == RenderOptions.cachedPlane * -777826055) {
			return;
		}
		if (client.scene.getRegionRenderer(-805266971) == null) {
			return;
		}
		MonotonicClock.currentTimeChecked(-270635168);
		if (MinimapRenderer.drawMinimap(ctx, GameState.defaultInstance.plane, 691334380)) {
			RenderOptions.cachedPlane = GameState.defaultInstance.plane * 1261465929;
		}
	}

	/**
	 * Identical to createRegionGrid.
	 */
	public static void createRegionGridC() {
		Connection.flags = new boolean[(client.scene.getSizeX((byte) 34)) >> 3][(client.scene.getSizeZ(1098030346)) >> 3];
	}

	/**
	 * Clears only renderPhase and the destination, like resetTargets; the cached image and
	 * cachedPlane are kept.
	 */
	static void clearRenderCacheAlt() {
		RenderOptions.renderPhase = 0;
		RenderOptions.targetX = -472552293;
		RenderOptions.targetY = 1762406695;
	}

	/**
	 * Draws a hint sprite for a target at offset (dx, dy) from the centre, in the same units as
	 * camX / 128, or an arrow at the minimap edge when the sprite would not fit inside. Targets
	 * whose squared distance exceeds limit are skipped; drawHintArrows passes 360000, which is 600
	 * squared.
	 */
	static void drawMarkerArrow(ObjectDefinition def, FrameOps frame, int x, int y, int dx, int dy, int spriteIndex,
			long limit) {
		if ((dx * dx + dy * dy > limit)) {
			return;
		}
		int angle;
		// Uses the same three camera modes as drawLocTile, but here the yaw is added where
		// drawLocTile adds its negation.
		if (2 == CameraState.sharedCounter * -1139653051) {
			angle = 16383 & 301330025 * client.minimapAngle
					+ (((int) (ScriptOpcodes.camera.getYaw(-1229290756) * 2607.5945876176133)));
		} else if (CameraState.sharedCounter * -1139653051 == 4) {
			angle = (int) (client.cameraYaw) & 16383;
		} else {
			angle = (16383 & (301330025 * client.minimapAngle) + (int) (client.cameraYaw));
		}
		int sinV = TrigTables2.sinTable[angle];
		int cosV = TrigTables2.cosTable[angle];
		// Outside mode 4 the zoom shrinks both factors by 256 / (256 + zoom): a decoded zoom of 64
		// scales every offset to 256 / 320, that is 80%.
		if (CameraState.sharedCounter * -1139653051 != 4) {
			sinV = (256 * sinV) / (256 + (client.minimapZoom * -1440742913));
			cosV = (256 * cosV) / (256 + (-1440742913) * client.minimapZoom);
		}
		// Rotates the offset: rx becomes the screen-right component and ry the screen-up one, both
		// brought down by >> 14.
		int rx = (dy * sinV + dx * cosV >> 14);
		int ry = (dy * cosV - sinV * dx >> 14);
		Sprite sprite = ResourceStore.widgets[spriteIndex];
		int spriteW = sprite.getFullWidth();
		int spriteH = sprite.getFullHeight();
		// The sprite is centred horizontally on the rotated point and sits with its bottom edge on
		// it, since sy subtracts the full sprite height.
		int sx = -128705519 * def.offsetX / 2 + rx - (spriteW / 2);
		int sx2 = sx + spriteW;
		int sy = def.offsetY * 1181036595 / 2 + -ry - (spriteH);
		int sy2 = spriteH + sy;
		int offscreen;
		// With a frame, the sprite counts as on the map only when all four corners are inside it.
		// Without one, the test uses the area rectangle widened by half the sprite width on each
		// side and by the full sprite height above.
		if (frame != null) {
			offscreen = frame.contains(sx, sy, 1939581289) && frame.contains(sx2, sy, 1562570581)
					&& frame.contains(sx, sy2, 1768035287) && frame.contains(sx2, sy2, 1351779065) ? 0 : 1;
		} else {
			int hh = spriteH;
			int hw = spriteW / 2;
			offscreen = sy > -hh && sy2 < (def.offsetY * 1181036595) && (sx > -hw)
					&& sx2 < (-128705519 * def.offsetX + hw) ? 0 : 1;
		}
		if (0 != offscreen) {
			// Off-screen targets get an arrow on the minimap edge pointing towards them
			double atan2 = Math.atan2(rx, ry);
			double atan21 = Math.atan2(Math.abs(rx), Math.abs(ry));
			double atan22 = Math.atan2(def.offsetX * -128705519 / 2, 1181036595 * def.offsetY / 2);
			int edgeOffset = 0;
			double pad = 0.0D;
			double d1;
			int half;
			if (atan21 < atan22) {
				d1 = 1.5707963267948966 - atan2;
				half = 1181036595 * def.offsetY / 2;
			} else {
				d1 = atan2;
				half = -128705519 * def.offsetX / 2;
			}
			// The distance to that edge is half over the sine of d1, the sine of a right angle
			// being 1. Straight up in a 152-pixel-high area gives d1 = π/2 and 76 pixels; at 45°
			// in a square area it is 76 / 0.707, about 107, the corner.
			int abs = Math.abs((int) -(half * Math.sin(1.5707963267948966)
					/ Math.sin(d1)));
			// The arrow is drawn at the area centre with abs as its vertical anchor and a rotation
			// of 65535 * (-bearing / 2π), in 16-bit turn units.
			EdgeMarkers.arrowSprites[spriteIndex].drawRotated(-128705519 * def.offsetX / 2.0F + x + 0.0F,
					def.offsetY * 1181036595 / 2.0F + y - 0.0F, EdgeMarkers.arrowSprites[spriteIndex].getWidth() / 2.0F,
					abs, 4096, (int) (65535.0D * (-atan2 / 6.283185307179586D)));
		} else if (frame != null) {
			sprite.drawMasked(x + sx, sy + y, frame.owner, x, y);
		} else {
			sprite.draw(x + sx, y + sy);
		}
	}

	/**
	 * Renders the whole region on plane into a padded image stored in RenderTarget2.defaultCache,
	 * then rebuilds markerList. Returns false, leaving the previous image in place, when the
	 * context is not ready or any tile needed for the image is not yet placeable; returns true
	 * once the image and marker list are done.
	 */
	static boolean buildMinimap(RenderContext3 ctx, int plane) {
		ctx.flush();
		MonotonicClock.currentTimeChecked(-270635168);
		if (!ctx.isReady()) {
			return false;
		}
		int sizeX = client.scene.getSizeX((byte) 10);
		int sizeY = client.scene.getSizeZ(638558167);
		CollisionMap collision = client.scene.getTileFlags((byte) 43);
		RegionRenderer renderer = client.scene.getRegionRenderer(-2012293044);
		int startPlane = plane;
		// If the player's 8 by 8 block is flagged in Connection.flags, levels are drawn from 0
		// instead of from plane; a block outside the grid counts as unflagged.
		if (GameState.defaultInstance != null) {
			int chunkX = GameState.defaultInstance.slotHeights[0] >> 3;
			int chunkY = GameState.defaultInstance.wornItems[0] >> 3;
			if (chunkX >= 0 && chunkX < Connection.flags.length && chunkY >= 0
					&& chunkY < Connection.flags[chunkX].length && Connection.flags[chunkX][chunkY]) {
				startPlane = 0;
			}
		}
		// step is the block size in tiles: half the region in the pixel-image path, giving 2 by 2
		// blocks, or the whole region in the offscreen path below.
		int step = sizeX / 2;
		int originX = 0;
		int originY = 0;
		boolean loaded = true;
		for (int tileX = originX; tileX < (sizeX + originX); tileX++) {
			for (int tileY = originY; tileY < sizeY + originY; tileY++) {
				for (int level = startPlane; level <= 3; level++) {
					// The level filter used throughout: levels below plane are always drawn, plane
					// and above only where canLeave allows. Bridge tiles are drawn one level
					// lower, and a level that falls to -1 is skipped.
					if (level < plane || collision.canLeave(plane, level, tileX, tileY, 248815667)) {
						int drawLevel = level;
						if (collision.isBridge(tileX, tileY, (byte) -33)) {
							drawLevel--;
						}
						if (drawLevel >= 0) {
							// Every such tile must pass canPlaceAt. One failure makes the whole
							// build return false before anything is allocated, so the caller can
							// retry on a later frame.
							loaded &= HeapNode.canPlaceAt(drawLevel, tileX, tileY, (byte) 123);
						}
					}
				}
			}
		}
		if (!loaded) {
			return false;
		}
		// Four pixels per tile plus borderSize on both sides: a 104-tile region gives 48 + 416 +
		// 48 = 512. The image is square and sized from sizeX alone.
		int imageSize = RenderOptions.borderSize + sizeX * 4 + RenderOptions.borderSize;
		int[] pixels = new int[imageSize * imageSize];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0;
		}
		RenderBuffer buffer = null;
		int offsetX = 0;
		int offsetY = 0;
		// Offscreen path: the image is a sprite whose texture is the colour target of a
		// framebuffer with its own depth attachment, and the whole region is drawn as one block
		// offset by borderSize. The pixel path wraps the pixel array instead and copies each block
		// in after drawing it.
		if (RenderOptions.useOffscreen) {
			RenderTarget2.defaultCache = ctx.createSprite(imageSize, imageSize, false, true);
			buffer = ctx.createRenderBuffer();
			buffer.attachColor(0, RenderTarget2.defaultCache.getTexture());
			buffer.attachDepth(ctx.createLoopTaskB(imageSize, imageSize));
			ctx.pushFramebuffer(buffer, 2131553019);
			step = sizeX;
			offsetX = RenderOptions.borderSize;
			offsetY = RenderOptions.borderSize;
			ctx.clear(1, 0);
		} else
			RenderTarget2.defaultCache = ctx.createImage(pixels, 0, imageSize, imageSize, imageSize, (byte) -65);
		client.scene.getCollisionMap(1891920644).drawSkyBox(-1544256893);
		// Slightly randomised line colours
		int wallColor = 0xff000000 | (238 + ((int) (Math.random() * 20.0D)) - 10 << 16) + (238
				+ ((int) (Math.random() * 20.0D)) - 10 << 8) + (238 + ((int) (Math.random() * 20.0D)) - 10);
		// doorColor varies only the red channel around 238. noiseColor is a faint random tint of
		// 0..7 per channel that is laid over each finished block.
		int doorColor = 0xff000000 | 238 + ((int) (Math.random() * 20.0D)) - 10 << 16;
		int noiseColor = ((int) (Math.random() * 8.0D)) << 16 | ((int) (Math.random() * 8.0D)) << 8
				| (int) (Math.random() * 8.0D);
		// Visibility grid for one block plus its margin tiles; each level fills only indexes
		// 0..last before use.
		boolean[][] visible = new boolean[2 + (1 + step)][step + 1 + 2];
		for (int blockX = originX; blockX < originX + sizeX; blockX += step) {
			for (int blockY = originY; blockY < originY + sizeY; blockY += step) {
				int drawX = offsetX;
				int drawY = offsetY;
				// Blocks after the first start one tile early so tiles on the shared edge are
				// drawn in both. drawX moves 4 pixels right so that extra column lands left of the
				// block's own tiles.
				int fromX = blockX;
				if (fromX > 0) {
					fromX--;
					drawX += 4;
				}
				int fromY = blockY;
				if (fromY > 0) {
					fromY--;
				}
				// The end reaches one tile past the block unless that leaves the region. The extra
				// row on top pushes drawY down 4 pixels because rows are drawn upward from the
				// bottom. For sizeX 104 and step 52, block (52, 0) gets fromX 51, drawX 4, toX
				// 104, fromY 0, toY 53 and drawY 4.
				int toX = step + blockX;
				if (toX < sizeX) {
					toX++;
				}
				int toY = step + blockY;
				if (toY < sizeY) {
					toY++;
					drawY += 4;
				}
				// With debugDelay the block draws unclipped; otherwise the clip runs from (0, 0)
				// to the block's far corner at (step * 4 + drawX, step * 4 + drawY).
				if (RenderOptions.debugDelay)
					ctx.resetClip();
				else
					ctx.setClip(0, 0, step * 4 + drawX, drawY + step * 4);
				ctx.clear(3, -16777216);
				// last caps the visibility grid at sizeX - 1, so when step equals sizeX the loops
				// stop at the region's last tile.
				int last = step;
				if (last > sizeX - 1)
					last = sizeX - 1;
				// Levels are drawn in order from startPlane up to 3, so within a block each higher
				// level paints over the ones below it.
				for (int level = startPlane; level <= 3; level++) {
					for (int dx = 0; dx <= last; dx++) {
						for (int dy = 0; dy <= last; dy++) {
							visible[dx][dy] = level < plane
									|| collision.canLeave(plane, level, dx + fromX, dy + fromY, 255764643);
						}
					}
					renderer.activeLayers[level].applyFootprint(offsetX, offsetY, 1024, fromX, fromY, toX, toY, visible);
					// Offsets start 4 tiles before the block, so objects on those 4 tiles are also
					// passed to drawTileMarkers; negative tile coordinates are filtered out by the
					// test below.
					for (int dx = -4; dx < step; dx++) {
						for (int dy = -4; dy < step; dy++) {
							int tileX = (dx + blockX);
							int tileY = (dy + blockY);
							if (tileX >= originX && tileY >= originY
									&& (level < plane || collision.canLeave(plane, level, tileX, tileY, 2086570010))) {
								int drawLevel = level;
								if (collision.isBridge(tileX, tileY, (byte) -73)) {
									drawLevel--;
								}
								if (drawLevel >= 0) {
									// Rows are flipped: dy = 0 is drawn at drawY + 4 * step - 4,
									// the block's bottom row, and dy = step - 1 at drawY.
									ClientUtil.drawTileMarkers(ctx, drawLevel, tileX, tileY, dx * 4 + drawX,
											4 * (step - dy) + drawY - 4, wallColor, doorColor, -2046914400);
								}
							}
						}
					}
				}
				// The noise tint covers the block's own step * 4 square after all levels are
				// drawn; the flush then completes the block before it is copied.
				ctx.fillRectRaw(drawX, drawY, 4 * step, step * 4, noiseColor, 2);
				ctx.flush();
				if (!RenderOptions.useOffscreen) {
					// Copies the finished block into place, with blocks further up in tile Y
					// landing higher in the image. With sizeY 104 and step 52, blockY 0 goes to
					// row 48 + 416 - 0 - 208 = 256 and blockY 52 to row 48.
					RenderTarget2.defaultCache.copyRegion(RenderOptions.borderSize + 4 * (blockX - originX),
							RenderOptions.borderSize + 4 * sizeY - 4 * (blockY - originY) - 4 * step, step * 4,
							step * 4, drawX, drawY);
					// debugDelay shows the image so far at (256, 0) and pauses 2000 ms after each
					// block; any exception during the pause is ignored.
					if (RenderOptions.debugDelay) {
						RenderTarget2.defaultCache.draw(256, 0);
						try {
							ctx.resetState((byte) 20);
							FallbackClock.sleepFor(2000L);
						} catch (Exception ignored) {
						}
					}
				}
			}
		}
		if (RenderOptions.useOffscreen) {
			// The framebuffer is popped once, after all blocks, and the debug pause then runs for
			// the whole image.
			ctx.popFramebuffer(buffer, -1596095355);
			if (RenderOptions.debugDelay) {
				RenderTarget2.defaultCache.draw(256, 0);
				try {
					ctx.resetState((byte) 32);
					FallbackClock.sleepFor(2000L);
				} catch (Exception ignored) {
				}
			}
		}
		ctx.resetClip();
		ctx.clear(1, 1);
		UiUtils.refresh((byte) 1);
		// The pending queue and marker list are emptied on every successful build, including when
		// hideOverlays leaves them unfilled.
		RenderOptions.pendingCount = 0;
		RenderOptions.markerList.clearNodes((short) 3613);
		if (!RenderOptions.hideOverlays) {
			Hud.checkTileVisibility(plane, 485106195);
			SceneObjects objects = client.scene.getSceneObjects((byte) 8);
			if (objects != null) {
				// setCapacity is called with 1024 before the scan and with 128 after it, around
				// the definition lookups the scan makes.
				GlobalState.elementDefinitions.setCapacity(1024, 64, -1346681399);
				PlayerPosition base = client.scene.getPosition((byte) 101);
				for (int index = 0; index < (-2059317269 * objects.count); index++) {
					int packed = objects.coords[index];
					// Only objects on the local player's plane are kept; the plane is read from
					// bits 28 and up of the packed coords and compared with the player's plane,
					// not with the plane argument.
					if (packed >> 28 == GameState.defaultInstance.plane) {
						int tileX = (packed >> 14 & 16383) - (base.tileX * -597167579);
						int tileY = (packed & 16383) - (base.tileY * -375378989);
						// Objects inside the region are listed directly. One outside is listed
						// only if its function has a polygon whose decoded bounds, added to its
						// tile offset, overlap 0..sizeX-1 by 0..sizeY-1, so a shape reaching into
						// the region is still drawn.
						if (tileX >= 0 && tileX < sizeX && tileY >= 0 && tileY < sizeY) {
							RenderOptions.markerList.appendNode(new SlotHolder(index), -1871955965);
						} else {
							SceneActor function = GlobalState.elementDefinitions.get(objects.functionIds[index], -1401418048);
							if (function.boundsPairs != null && function.boundMaxX * 1536679175 + tileX >= 0
									&& tileX + function.boundMinX * -1339484975 < sizeX
									&& function.boundMaxY * -6474115 + tileY >= 0
									&& 2124197915 * function.boundMinY + tileY < sizeY) {
								RenderOptions.markerList.appendNode(new SlotHolder(index), 1653409247);
							}
						}
					}
				}
				GlobalState.elementDefinitions.setCapacity(128, 64, 1429981019);
			}
		}
		return true;
	}

	/**
	 * Same steps and results as buildMinimap, including the false returns when the context or any
	 * tile is not ready and the rebuild of markerList.
	 */
	static boolean buildMinimapB(RenderContext3 ctx, int plane) {
		ctx.flush();
		MonotonicClock.currentTimeChecked(-270635168);
		if (!ctx.isReady()) {
			return false;
		}
		int sizeX = client.scene.getSizeX((byte) 43);
		int sizeY = client.scene.getSizeZ(988840767);
		CollisionMap collision = client.scene.getTileFlags((byte) 30);
		RegionRenderer renderer = client.scene.getRegionRenderer(537892020);
		int startPlane = plane;
		if (GameState.defaultInstance != null) {
			int chunkX = GameState.defaultInstance.slotHeights[0] >> 3;
			int chunkY = GameState.defaultInstance.wornItems[0] >> 3;
			if (chunkX >= 0 && chunkX < Connection.flags.length && chunkY >= 0
					&& chunkY < Connection.flags[chunkX].length && Connection.flags[chunkX][chunkY]) {
				startPlane = 0;
			}
		}
		int step = sizeX / 2;
		int originX = 0;
		int originY = 0;
		boolean loaded = true;
		for (int tileX = originX; tileX < (sizeX + originX); tileX++) {
			for (int tileY = originY; tileY < sizeY + originY; tileY++) {
				for (int level = startPlane; level <= 3; level++) {
					if (level < plane || collision.canLeave(plane, level, tileX, tileY, 809919205)) {
						int drawLevel = level;
						if (collision.isBridge(tileX, tileY, (byte) -72)) {
							drawLevel--;
						}
						if (drawLevel >= 0) {
							loaded &= HeapNode.canPlaceAt(drawLevel, tileX, tileY, (byte) 54);
						}
					}
				}
			}
		}
		if (!loaded) {
			return false;
		}
		int imageSize = RenderOptions.borderSize + sizeX * 4 + RenderOptions.borderSize;
		int[] pixels = new int[imageSize * imageSize];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0;
		}
		RenderBuffer buffer = null;
		int offsetX = 0;
		int offsetY = 0;
		if (RenderOptions.useOffscreen) {
			RenderTarget2.defaultCache = ctx.createSprite(imageSize, imageSize, false, true);
			buffer = ctx.createRenderBuffer();
			buffer.attachColor(0, RenderTarget2.defaultCache.getTexture());
			buffer.attachDepth(ctx.createLoopTaskB(imageSize, imageSize));
			ctx.pushFramebuffer(buffer, 2126297645);
			step = sizeX;
			offsetX = RenderOptions.borderSize;
			offsetY = RenderOptions.borderSize;
			ctx.clear(1, 0);
		} else
			RenderTarget2.defaultCache = ctx.createImage(pixels, 0, imageSize, imageSize, imageSize, (byte) -33);
		client.scene.getCollisionMap(2115854217).drawSkyBox(246150496);
		// Slightly randomised line colours
		int wallColor = 0xff000000 | (238 + ((int) (Math.random() * 20.0D)) - 10 << 16) + (238
				+ ((int) (Math.random() * 20.0D)) - 10 << 8) + (238 + ((int) (Math.random() * 20.0D)) - 10);
		int doorColor = 0xff000000 | 238 + ((int) (Math.random() * 20.0D)) - 10 << 16;
		int noiseColor = ((int) (Math.random() * 8.0D)) << 16 | ((int) (Math.random() * 8.0D)) << 8
				| (int) (Math.random() * 8.0D);
		boolean[][] visible = new boolean[2 + (1 + step)][step + 1 + 2];
		for (int blockX = originX; blockX < originX + sizeX; blockX += step) {
			for (int blockY = originY; blockY < originY + sizeY; blockY += step) {
				int drawX = offsetX;
				int drawY = offsetY;
				int fromX = blockX;
				if (fromX > 0) {
					fromX--;
					drawX += 4;
				}
				int fromY = blockY;
				if (fromY > 0) {
					fromY--;
				}
				int toX = step + blockX;
				if (toX < sizeX) {
					toX++;
				}
				int toY = step + blockY;
				if (toY < sizeY) {
					toY++;
					drawY += 4;
				}
				if (RenderOptions.debugDelay)
					ctx.resetClip();
				else
					ctx.setClip(0, 0, step * 4 + drawX, drawY + step * 4);
				ctx.clear(3, -16777216);
				int last = step;
				if (last > sizeX - 1)
					last = sizeX - 1;
				for (int level = startPlane; level <= 3; level++) {
					for (int dx = 0; dx <= last; dx++) {
						for (int dy = 0; dy <= last; dy++) {
							visible[dx][dy] = level < plane
									|| collision.canLeave(plane, level, dx + fromX, dy + fromY, 410073306);
						}
					}
					renderer.activeLayers[level].applyFootprint(offsetX, offsetY, 1024, fromX, fromY, toX, toY, visible);
					for (int dx = -4; dx < step; dx++) {
						for (int dy = -4; dy < step; dy++) {
							int tileX = (dx + blockX);
							int tileY = (dy + blockY);
							if (tileX >= originX && tileY >= originY
									&& (level < plane || collision.canLeave(plane, level, tileX, tileY, 179243892))) {
								int drawLevel = level;
								if (collision.isBridge(tileX, tileY, (byte) -57)) {
									drawLevel--;
								}
								if (drawLevel >= 0) {
									ClientUtil.drawTileMarkers(ctx, drawLevel, tileX, tileY, dx * 4 + drawX,
											4 * (step - dy) + drawY - 4, wallColor, doorColor, -741592107);
								}
							}
						}
					}
				}
				ctx.fillRectRaw(drawX, drawY, 4 * step, step * 4, noiseColor, 2);
				ctx.flush();
				if (!RenderOptions.useOffscreen) {
					RenderTarget2.defaultCache.copyRegion(RenderOptions.borderSize + 4 * (blockX - originX),
							RenderOptions.borderSize + 4 * sizeY - 4 * (blockY - originY) - 4 * step, step * 4,
							step * 4, drawX, drawY);
					if (RenderOptions.debugDelay) {
						RenderTarget2.defaultCache.draw(256, 0);
						try {
							ctx.resetState((byte) 63);
							FallbackClock.sleepFor(2000L);
						} catch (Exception ignored) {
						}
					}
				}
			}
		}
		if (RenderOptions.useOffscreen) {
			ctx.popFramebuffer(buffer, 2123970224);
			if (RenderOptions.debugDelay) {
				RenderTarget2.defaultCache.draw(256, 0);
				try {
					ctx.resetState((byte) 54);
					FallbackClock.sleepFor(2000L);
				} catch (Exception ignored) {
				}
			}
		}
		ctx.resetClip();
		ctx.clear(1, 1);
		UiUtils.refresh((byte) 1);
		RenderOptions.pendingCount = 0;
		RenderOptions.markerList.clearNodes((short) 10618);
		if (!RenderOptions.hideOverlays) {
			Hud.checkTileVisibility(plane, 485106195);
			SceneObjects objects = client.scene.getSceneObjects((byte) -104);
			if (objects != null) {
				GlobalState.elementDefinitions.setCapacity(1024, 64, 26868864);
				PlayerPosition base = client.scene.getPosition((byte) 62);
				for (int index = 0; index < (-2059317269 * objects.count); index++) {
					int packed = objects.coords[index];
					if (packed >> 28 == GameState.defaultInstance.plane) {
						int tileX = (packed >> 14 & 16383) - (base.tileX * -597167579);
						int tileY = (packed & 16383) - (base.tileY * -375378989);
						if (tileX >= 0 && tileX < sizeX && tileY >= 0 && tileY < sizeY) {
							RenderOptions.markerList.appendNode(new SlotHolder(index), 1847859511);
						} else {
							SceneActor function = GlobalState.elementDefinitions.get(objects.functionIds[index], -33254049);
							if (function.boundsPairs != null && function.boundMaxX * 1536679175 + tileX >= 0
									&& tileX + function.boundMinX * -1339484975 < sizeX
									&& function.boundMaxY * -6474115 + tileY >= 0
									&& 2124197915 * function.boundMinY + tileY < sizeY) {
								RenderOptions.markerList.appendNode(new SlotHolder(index), -461749948);
							}
						}
					}
				}
				GlobalState.elementDefinitions.setCapacity(128, 64, -723429165);
			}
		}
		return true;
	}

	/**
	 * Drops the cached image and returns cachedPlane to its declared value, as clearRenderCache
	 * does; Connection.flags is left untouched.
	 */
	public static void createRegionGridAlt() {
		RenderTarget2.defaultCache = null;
		RenderOptions.cachedPlane = -1261465929;
	}

	/**
	 * Identical to enqueueObject.
	 */
	static boolean enqueueObjectB(Renderable object, DefinitionLoader loader, int x, int y) {
		if (null == object) {
			return false;
		}
		LocDefinition loc = loader.loadDefinitionChecked(object.getId(1642960193), 531666909);
		if (loc.restricted && !client.showRestricted) {
			return false;
		}
		int mapFunction = loc.mapFunctionId * 379494539;
		if (loc.transforms != null) {
			for (int i = 0; i < loc.transforms.length; i++) {
				if (-1 != loc.transforms[i]) {
					LocDefinition transformed = loader.loadDefinitionChecked(loc.transforms[i], -1816494728);
					if (transformed.mapFunctionId * 379494539 >= 0) {
						mapFunction = transformed.mapFunctionId * 379494539;
					}
				}
			}
		}
		if (mapFunction >= 0) {
			RenderOptions.pendingType[RenderOptions.pendingCount * -509560021] = loc.id * -1513812219;
			RenderOptions.pendingX[RenderOptions.pendingCount * -509560021] = x;
			RenderOptions.pendingY[RenderOptions.pendingCount * -509560021] = y;
			RenderOptions.pendingCount -= 1175442557;
			return true;
		}
		return false;
	}

	/**
	 * Rebuilds the pending queue from scratch by scanning every region tile and handing its
	 * objects to ArchiveIndex.queueEntry. Levels run from startPlane, which is 0 when the player's
	 * block is flagged, up to one above plane and never past 3.
	 */
	static void scanVisibleTiles(int plane) {
		RenderOptions.pendingCount = 0;
		int sizeX = client.scene.getSizeX((byte) 44);
		int sizeY = client.scene.getSizeZ(-6575535);
		CollisionMap collision = client.scene.getTileFlags((byte) 6);
		RegionRenderer renderer = client.scene.getRegionRenderer(-1397685791);
		DefinitionLoader defs = client.scene.getTerrain((byte) 44);
		int startPlane = plane;
		if (null != GameState.defaultInstance) {
			int chunkX = GameState.defaultInstance.slotHeights[0] >> 3;
			int chunkY = GameState.defaultInstance.wornItems[0] >> 3;
			if (chunkX >= 0 && chunkX < Connection.flags.length && chunkY >= 0
					&& chunkY < Connection.flags[chunkX].length && Connection.flags[chunkX][chunkY]) {
				startPlane = 0;
			}
		}
		for (int tileX = 0; tileX < sizeX; tileX++) {
			for (int tileY = 0; tileY < sizeY; tileY++) {
				// For plane 1 without the flag, levels 1 and 2 are scanned; with it, levels 0, 1
				// and 2. Levels at or above plane are skipped where canLeave says no. Objects are
				// tried in the order ground decoration, wall decoration, wall, wall object.
				for (int level = startPlane; level <= 1 + plane && level <= 3; level++) {
					// Stops at the first object on the tile that was queued
					if (level >= plane && !collision.canLeave(plane, level, tileX, tileY, 845506822)) {
					} else if (ArchiveIndex.queueEntry(
							(Renderable) renderer.getGroundDecoration(level, tileX, tileY, (byte) 1), defs, tileX,
							tileY, 353533489)) {
					} else if (ArchiveIndex.queueEntry((Renderable) renderer.getWallDecoration(level, tileX, tileY,
							client.decorationFilter, -2028200858), defs, tileX, tileY, -2041535634)) {
					} else if (ArchiveIndex.queueEntry(
							(Renderable) renderer.getWall(level, tileX, tileY, -1178902255), defs, tileX, tileY,
							-1622315328)) {
					} else if (ArchiveIndex.queueEntry(
							(Renderable) renderer.getWallObject(level, tileX, tileY, -983484637), defs, tileX, tileY,
							950721501)) {
					}
				}
			}
		}
	}

	/**
	 * Same as drawObjectSprite: draws loc's map-scene sprite for the given rotation at (x, y),
	 * stretched to the footprint when the scene asks for it.
	 */
	static void drawWallDecorB(RenderContext3 ctx, LocDefinition loc, int rotation, int x, int y) {
		ZoneDefinition zone = EntityNodeHolder.mapScenes.get(loc.mapSceneId * -1330682029, 2059946682);
		if (872290361 * zone.spriteId == -1) {
			return;
		}
		int rot = 0;
		if (loc.rotated) {
			rot = ((loc.rotationOffset * 167580311 + rotation) & 3);
		}
		Sprite sprite = zone.getSprite(ctx, rot, loc.mirrored, -223455678);
		if (null == sprite) {
			return;
		}
		int sizeX = loc.sizeX * 458247093;
		int sizeY = loc.sizeY * -438086825;
		if (1 == (rot & 1)) {
			sizeX = loc.sizeY * -438086825;
			sizeY = loc.sizeX * 458247093;
		}
		int width = sprite.getWidth();
		int height = sprite.getHeight();
		if (zone.stretch) {
			width = 4 * sizeX;
			height = 4 * sizeY;
		}
		if (0 != 641248949 * zone.tintColor) {
			sprite.drawTinted(x, y - 4 * (sizeY - 1), width, height, 0, 0xff000000 | zone.tintColor * 641248949, 1);
		} else {
			sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
		}
	}

	/**
	 * Returns true when every wall, wall decoration and ground decoration present on the tile
	 * passes Applet2.isHiddenFromPlayer; an empty tile gives true. All three lookups run even
	 * after one has failed.
	 */
	static boolean isTileFree(int plane, int x, int y) {
		RegionRenderer renderer = client.scene.getRegionRenderer(-341289909);
		boolean res = true;
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, 763915899);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 82);
		}
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -2064913745);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 7);
		}
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 62);
		}
		return res;
	}

	/**
	 * Identical to isTileFree.
	 */
	static boolean isTileFreeB(int plane, int x, int y) {
		RegionRenderer renderer = client.scene.getRegionRenderer(-1210610942);
		boolean res = true;
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, -35832044);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 102);
		}
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -1966598278);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 79);
		}
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			res &= Applet2.isHiddenFromPlayer(tileObject, (byte) 104);
		}
		return res;
	}

	/**
	 * Reports whether the object's map-scene sprite is ready to draw: true when it has no map
	 * scene or the scene has no sprite, otherwise the scene's isLoaded result.
	 */
	static boolean isWalkable(Renderable object) {
		LocDefinition loc = client.scene.getTerrain((byte) -26).loadDefinitionChecked(object.getId(650928439), -500017239);
		if (-1330682029 * loc.mapSceneId == -1) {
			return true;
		}
		ZoneDefinition zone = EntityNodeHolder.mapScenes.get(loc.mapSceneId * -1330682029, -60038894);
		if (-1 == zone.spriteId * 872290361) {
			return true;
		}
		return zone.isLoaded((byte) 14);
	}

	/**
	 * Identical to enqueueObject.
	 */
	static boolean enqueueObjectC(Renderable object, DefinitionLoader loader, int x, int y) {
		if (null == object) {
			return false;
		}
		LocDefinition loc = loader.loadDefinitionChecked(object.getId(2113600687), 1729595055);
		if (loc.restricted && !client.showRestricted) {
			return false;
		}
		int mapFunction = loc.mapFunctionId * 379494539;
		if (loc.transforms != null) {
			for (int i = 0; i < loc.transforms.length; i++) {
				if (-1 != loc.transforms[i]) {
					LocDefinition transformed = loader.loadDefinitionChecked(loc.transforms[i], 896795011);
					if (transformed.mapFunctionId * 379494539 >= 0) {
						mapFunction = transformed.mapFunctionId * 379494539;
					}
				}
			}
		}
		if (mapFunction >= 0) {
			RenderOptions.pendingType[RenderOptions.pendingCount * -509560021] = loc.id * -1513812219;
			RenderOptions.pendingX[RenderOptions.pendingCount * -509560021] = x;
			RenderOptions.pendingY[RenderOptions.pendingCount * -509560021] = y;
			RenderOptions.pendingCount -= 1175442557;
			return true;
		}
		return false;
	}

	/**
	 * Draws a map function at offset (dx, dy) from the minimap centre: an optional filled and
	 * outlined polygon, then an icon, then a label. Nothing is drawn when the definition is
	 * missing, not shadowed, or isVisibleFor rejects the current variables.
	 */
	static void drawMapFunction(RenderContext3 ctx, ScriptOps mask, ObjectDefinition def, int x, int y, int dx, int dy,
			int functionId) {
		SceneActor function = GlobalState.elementDefinitions.get(functionId, 1301718248);
		if (function != null && function.shadowed
				&& function.isVisibleFor(Defaults.variables, Defaults.variables, 160715542)) {
			if (null != function.boundsPairs) {
				// boundsPairs holds x, y tile offsets in pairs. Each point is scaled to 4 pixels
				// per tile, moved by (dx, dy), rotated and zoomed as in drawMarkerArrow, and
				// placed around the area centre with y flipped, giving screen pixels ready for the
				// fill and outline.
				int[] points = new int[function.boundsPairs.length];
				for (int i = 0; i < points.length / 2; i++) {
					int angle;
					if (2 == CameraState.sharedCounter * -1139653051) {
						angle = (int) (ScriptOpcodes.camera.getYaw(-77747497) * 2607.5945876176133)
								+ client.minimapAngle * 301330025 & 0x3fff;
					} else if (4 == CameraState.sharedCounter * -1139653051) {
						angle = (int) client.cameraYaw & 0x3fff;
					} else {
						angle = 301330025 * client.minimapAngle + (int) client.cameraYaw & 0x3fff;
					}
					int sin = TrigTables2.sinTable[angle];
					int cos = TrigTables2.cosTable[angle];
					if (4 != -1139653051 * CameraState.sharedCounter) {
						sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
						cos = cos * 256 / (256 + -1440742913 * client.minimapZoom);
					}
					points[i * 2] = ((4 * function.boundsPairs[2 * i] + dx) * cos
							+ (dy + function.boundsPairs[2 * i + 1] * 4) * sin >> 14)
							+ (x + -128705519 * def.offsetX / 2);
					points[i * 2 + 1] = y + def.offsetY * 1181036595 / 2
							- (cos * (dy + 4 * function.boundsPairs[1 + i * 2]) - (dx + 4 * function.boundsPairs[2 * i]) * sin >> 14);
				}
				// The fill runs only when def provides a frame, because it is clipped to the
				// frame's scanline starts and lengths; without one only the outline appears.
				FrameOps frame = def.getFrameOps(ctx, 702448701);
				if (null != frame) {
					ScanlineRasterizer.renderClipped(ctx, points, -2062988529 * function.lightingId, frame.starts,
							frame.lengths);
				}
				// A decoded animationId above 0 selects a dashed outline. Each edge's ends are
				// ordered left to right, or top to bottom when vertical, so an edge's dashes are
				// laid out from the same end whichever way the polygon runs.
				if (1094548659 * function.animationId > 0) {
					for (int i = 0; i < points.length / 2 - 1; i++) {
						int x1 = points[2 * i];
						int y1 = points[2 * i + 1];
						int x2 = points[(1 + i) * 2];
						int y2 = points[(1 + i) * 2 + 1];
						if (x2 < x1) {
							int swapX = x1;
							int swapY = y1;
							x1 = x2;
							y1 = y2;
							x2 = swapX;
							y2 = swapY;
						} else if (x2 == x1 && y2 < y1) {
							int swapY = y1;
							y1 = y2;
							y2 = swapY;
						}
						if (mask != null) {
							// Edge i takes its colour from extraValues at flags[i] read as an
							// unsigned byte, so a flag byte of -1 picks index 255.
							ctx.drawDashedLineClipped(x1, y1, x2, y2,
									function.extraValues[function.flags[i] & 0xff], 1, mask, x, y,
									function.animationId * 1094548659, function.animationTime * -51654271,
									function.animationSpeed * -468254323);
						} else {
							ctx.drawDashedLine(x1, y1, x2, y2, function.extraValues[function.flags[i] & 0xff], 1,
									function.animationId * 1094548659, function.animationTime * -51654271,
									function.animationSpeed * -468254323);
						}
					}
					// The closing edge joins the last point back to the first and takes its colour
					// from the last flag.
					int x1 = points[points.length - 2];
					int y1 = points[points.length - 1];
					int x2 = points[0];
					int y2 = points[1];
					if (x2 < x1) {
						int swapX = x1;
						int swapY = y1;
						x1 = x2;
						y1 = y2;
						x2 = swapX;
						y2 = swapY;
					} else if (x2 == x1 && y2 < y1) {
						int swapY = y1;
						y1 = y2;
						y2 = swapY;
					}
					if (mask != null) {
						ctx.drawDashedLineClipped(x1, y1, x2, y2,
								function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1,
								mask, x, y, function.animationId * 1094548659, -51654271 * function.animationTime,
								function.animationSpeed * -468254323);
					} else {
						ctx.drawDashedLine(x1, y1, x2, y2,
								function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1,
								1094548659 * function.animationId, function.animationTime * -51654271,
								-468254323 * function.animationSpeed);
					}
				} else if (null != mask) {
					// Solid outline through the mask; unlike the dashed outline, these edges are
					// drawn in polygon order without reordering their ends.
					for (int i = 0; i < points.length / 2 - 1; i++) {
						ctx.drawLineWithWidthClipped(points[2 * i], points[2 * i + 1], points[(i + 1) * 2],
								points[2 * (i + 1) + 1], function.extraValues[function.flags[i] & 0xff], 1, mask, x,
								y);
					}
					ctx.drawLineWithWidthClipped(points[points.length - 2], points[points.length - 1], points[0],
							points[1], function.extraValues[function.flags[function.flags.length - 1] & 0xff],
							1, mask, x, y);
				} else {
					for (int i = 0; i < points.length / 2 - 1; i++) {
						ctx.drawLine(points[2 * i], points[1 + 2 * i], points[(1 + i) * 2],
								points[1 + 2 * (1 + i)], function.extraValues[function.flags[i] & 0xff], 1);
					}
					ctx.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1],
							function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1);
				}
			}
			Sprite sprite = null;
			// The icon is drawn only when the decoded modelA is set and getModelForState yields a
			// sprite; its full height is then kept as labelOffset so the label can clear it.
			if (778646289 * function.modelA != -1) {
				sprite = function.getModelForState(ctx, false, 2036682158);
				if (null != sprite) {
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, sprite, 558084028);
				}
			}
			if (null != function.label) {
				int labelOffset = 0;
				if (sprite != null) {
					labelOffset = sprite.getFullHeight();
				}
				FontRenderer font = ClientUtils.cacheHandle;
				BitmapFont metrics = Benchmark.cachedSprite;
				// The label's font is chosen by the decoded rotation field: 1 and 2 each select
				// another font and metrics pair, and any other value keeps the default pair.
				if (-2139892925 * function.rotation == 1) {
					font = EscapeUtil.dataStore;
					metrics = StackValueAccessor.sharedHandle;
				}
				if (2 == -2139892925 * function.rotation) {
					font = ScriptOps7.sharedSource;
					metrics = DefaultSettings.defaultFont;
				}
				ResourceStore.drawLabel(def, mask, x, y, dx, dy, labelOffset, function.label, font, metrics,
						2058760415 * function.scaleX, -2056158236);
			}
		}
	}

	/**
	 * Identical to drawWallDecor.
	 */
	static void drawWallDecorC(RenderContext3 ctx, int plane, int x, int y, int drawX, int drawY, int color,
			int interactiveColor) {
		RegionRenderer renderer = client.scene.getRegionRenderer(1359477856);
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, -1480163640);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) 25).loadDefinitionChecked(tileObject.getId(-930182546), -107290581);
			int orient = tileObject.getRotation(-1707802873) & 3;
			int shape = tileObject.getShape((byte) 72);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, 2018060214);
			} else {
				int lineColor = color;
				if (loc.interactType * -14692295 > 0) {
					lineColor = interactiveColor;
				}
				if (1885372763 * Settings.TIER_0.code == shape || Settings.TIER_2.code * 1885372763 == shape) {
					if (0 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					} else if (orient == 1) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (2 == orient) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (orient == 3) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					}
				}
				if (shape == 1885372763 * Settings.TIER_3.code) {
					if (0 == orient) {
						ctx.fillRect(drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (orient == 1) {
						ctx.fillRect(3 + drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (2 == orient) {
						ctx.fillRect(drawX + 3, drawY + 3, 1, 1, lineColor, -128093281);
					} else if (orient == 3) {
						ctx.fillRect(drawX, drawY + 3, 1, 1, lineColor, -128093281);
					}
				}
				if (shape == 1885372763 * Settings.TIER_2.code) {
					if (0 == orient) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (orient == 1) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (2 == orient) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					} else if (3 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					}
				}
			}
		}
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -1528836278);
		if (tileObject != null) {
			LocDefinition loc = client.scene.getTerrain((byte) 38).loadDefinitionChecked(tileObject.getId(768720135), -676198562);
			int orient = tileObject.getRotation(-1111475335) & 3;
			int shape = tileObject.getShape((byte) 89);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -1205888607);
			} else if (shape == Settings.TIER_9.code * 1885372763) {
				int lineColor = -1118482;
				if (loc.interactType * -14692295 > 0) {
					lineColor = -1179648;
				}
				if (orient != 0 && orient != 2) {
					ctx.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) 40);
				} else {
					ctx.drawLine(drawX, drawY + 3, 3 + drawX, drawY, lineColor, (byte) -84);
				}
			}
		}
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) 43).loadDefinitionChecked(tileObject.getId(1592230179), -175675142);
			int orient = tileObject.getRotation(1896726436) & 3;
			if (-1 != loc.mapSceneId * -1330682029) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -2108547909);
			}
		}
	}

	/**
	 * Identical to drawWallDecor.
	 */
	static void drawWallDecorD(RenderContext3 ctx, int plane, int x, int y, int drawX, int drawY, int color,
			int interactiveColor) {
		RegionRenderer renderer = client.scene.getRegionRenderer(22220006);
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, 1620641341);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) 54).loadDefinitionChecked(tileObject.getId(-192533604), -288184372);
			int orient = tileObject.getRotation(-1393591134) & 3;
			int shape = tileObject.getShape((byte) 11);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, 287756609);
			} else {
				int lineColor = color;
				if (loc.interactType * -14692295 > 0) {
					lineColor = interactiveColor;
				}
				if (1885372763 * Settings.TIER_0.code == shape || Settings.TIER_2.code * 1885372763 == shape) {
					if (0 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					} else if (orient == 1) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (2 == orient) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (orient == 3) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					}
				}
				if (shape == 1885372763 * Settings.TIER_3.code) {
					if (0 == orient) {
						ctx.fillRect(drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (orient == 1) {
						ctx.fillRect(3 + drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (2 == orient) {
						ctx.fillRect(drawX + 3, drawY + 3, 1, 1, lineColor, -128093281);
					} else if (orient == 3) {
						ctx.fillRect(drawX, drawY + 3, 1, 1, lineColor, -128093281);
					}
				}
				if (shape == 1885372763 * Settings.TIER_2.code) {
					if (0 == orient) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (orient == 1) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (2 == orient) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					} else if (3 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					}
				}
			}
		}
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -2145567000);
		if (tileObject != null) {
			LocDefinition loc = client.scene.getTerrain((byte) 24).loadDefinitionChecked(tileObject.getId(-1541351749), -391735762);
			int orient = tileObject.getRotation(-1603135010) & 3;
			int shape = tileObject.getShape((byte) 29);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -17883896);
			} else if (shape == Settings.TIER_9.code * 1885372763) {
				int lineColor = -1118482;
				if (loc.interactType * -14692295 > 0) {
					lineColor = -1179648;
				}
				if (orient != 0 && orient != 2) {
					ctx.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) 68);
				} else {
					ctx.drawLine(drawX, drawY + 3, 3 + drawX, drawY, lineColor, (byte) 75);
				}
			}
		}
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) 47).loadDefinitionChecked(tileObject.getId(-1438395409), -498577769);
			int orient = tileObject.getRotation(-1146341928) & 3;
			if (-1 != loc.mapSceneId * -1330682029) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -1080434200);
			}
		}
	}

	/**
	 * Draws a dot for each other visible player on the local player's plane, at its offset from
	 * (camX, camY) in the map's / 128 units; the sprite slot follows a fixed priority.
	 */
	static void drawPlayerDots(int camX, int camY, ObjectDefinition def, ScriptOps mask, int x, int y) {
		int count = -976855683 * PlayerUpdater.activeCount;
		int[] indices = PlayerUpdater.activeIndices;
		for (int i = 0; i < count; i++) {
			Npc player = client.players[indices[i]];
			// Skips empty slots, undefined or hidden players, the local player and anyone on
			// another plane.
			if (null != player && player.isDefined((byte) 26) && !player.isHidden && player != GameState.defaultInstance
					&& player.plane == GameState.defaultInstance.plane) {
				Bounds center = player.getTransform().position;
				// Both positions are divided by 128 before subtracting, so fractions are dropped:
				// an x of 6500 and a camX of 6400 give 50 - 50 = 0.
				int dx = (int) center.x / 128 - camX / 128;
				int dy = (int) center.y / 128 - camY / 128;
				int isFriend = 0;
				for (int f = 0; f < client.friendCount * -949344229; f++) {
					ChatMessages friend = client.friends[f];
					// A name match counts as a friend only while that friend's decoded world is
					// non-zero; the first match ends the search.
					if (player.name.equals(friend.name) && 0 != 133342195 * friend.world) {
						isFriend = 1;
						break;
					}
				}
				int isChatMember = 0;
				for (int m = 0; m < SharedState.sessionCounter * -1745435893; m++) {
					if (player.name.equals(client.listEntries[m].name)) {
						isChatMember = 1;
						break;
					}
				}
				int isTeammate = 0;
				// isTeammate is set when the two decoded combatLevel values are equal and neither
				// is zero.
				if (0 != 1618864579 * GameState.defaultInstance.combatLevel && 0 != player.combatLevel * 1618864579
						&& GameState.defaultInstance.combatLevel * 1618864579 == 1618864579 * player.combatLevel) {
					isTeammate = 1;
				}
				// Priority: a player shown as an NPC type whose definition castsShadow takes slot
				// 1; otherwise highlighted 6, teammate 4, flagged 7, friend 3, list member 5, and
				// anyone else 2. An NPC type without castsShadow falls into that same chain.
				if (player.definition.npcId * -1017942511 != -1
						&& NodeRing.npcTypes.get(-1017942511 * player.definition.npcId, 2051691332).castsShadow) {
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[1], 234033851);
				} else {
					if (player.highlighted) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[6], -1064040313);
						continue;
					}
					if (isTeammate != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[4], 1840484391);
						continue;
					}
					if (player.flagged) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[7], 759117920);
						continue;
					}
					if (isFriend != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[3], 671684415);
						continue;
					}
					if (isChatMember != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[5], 553418773);
						continue;
					}
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[2], 623576492);
				}
			}
		}
	}

	/**
	 * Identical to updatePlane.
	 */
	static void updatePlaneB(RenderContext3 ctx) {
		if (GameState.defaultInstance.plane == RenderOptions.cachedPlane * -777826055) {
			return;
		}
		if (client.scene.getRegionRenderer(738257704) == null) {
			return;
		}
		MonotonicClock.currentTimeChecked(-270635168);
		if (MinimapRenderer.drawMinimap(ctx, GameState.defaultInstance.plane, -750602530)) {
			RenderOptions.cachedPlane = GameState.defaultInstance.plane * 1261465929;
		}
	}

	/**
	 * Identical to drawObjectSprite.
	 */
	static void drawObjectSpriteB(RenderContext3 ctx, LocDefinition loc, int rotation, int x, int y) {
		ZoneDefinition zone = EntityNodeHolder.mapScenes.get(loc.mapSceneId * -1330682029, 989909057);
		if (872290361 * zone.spriteId == -1) {
			return;
		}
		int rot = 0;
		if (loc.rotated) {
			rot = ((loc.rotationOffset * 167580311 + rotation) & 3);
		}
		Sprite sprite = zone.getSprite(ctx, rot, loc.mirrored, 101496139);
		if (null == sprite) {
			return;
		}
		int sizeX = loc.sizeX * 458247093;
		int sizeY = loc.sizeY * -438086825;
		if (1 == (rot & 1)) {
			sizeX = loc.sizeY * -438086825;
			sizeY = loc.sizeX * 458247093;
		}
		int width = sprite.getWidth();
		int height = sprite.getHeight();
		if (zone.stretch) {
			width = 4 * sizeX;
			height = 4 * sizeY;
		}
		if (0 != 641248949 * zone.tintColor) {
			sprite.drawTinted(x, y - 4 * (sizeY - 1), width, height, 0, 0xff000000 | zone.tintColor * 641248949, 1);
		} else {
			sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
		}
	}

	/**
	 * Same steps as drawLocTile, from the mask check through the markers, destination flag and
	 * self dot.
	 */
	static void drawLocTileB(RenderContext3 ctx, ObjectDefinition def, int x, int y) {
		if (null == GameState.defaultInstance) {
			return;
		}
		ctx.flush();
		FrameOps frame = null;
		ScriptOps mask = null;
		if (5 == def.definitionType * -1347590595) {
			frame = def.getFrameOps(ctx, 13435249);
			if (frame == null) {
				return;
			}
			mask = frame.owner;
			if (869384313 * frame.originX != def.offsetX * -128705519
					|| 226708731 * frame.originY != 1181036595 * def.offsetY) {
				throw new IllegalStateException("");
			}
		}
		ctx.setClip(x, y, def.offsetX * -128705519 + x, y + 1181036595 * def.offsetY);
		if (2 != 842617111 * renderPhase && 842617111 * renderPhase != 5 && RenderTarget2.defaultCache != null) {
			PlayerPosition base = client.scene.getPosition((byte) 93);
			int camX, camY, angle, zoom;
			if (4 == CameraState.sharedCounter * -1139653051) {
				camX = client.cameraX * 205454113;
				camY = client.cameraY * 543325711;
				angle = (int) (-client.cameraYaw) & 16383;
				zoom = 4096;
			} else {
				Bounds center = GameState.defaultInstance.getTransform().position;
				camX = (int) center.x;
				camY = (int) center.y;
				if (CameraState.sharedCounter * -1139653051 == 2) {
					angle = (16383 & (301330025 * client.minimapAngle) + (int) (-(ScriptOpcodes.camera
							.getYaw(-1046658372) * 2607.5945876176133)));
				} else {
					angle = (16383 & (int) (-client.cameraYaw) + 301330025 * client.minimapAngle);
				}
				zoom = 4096 - -1577050128 * client.minimapZoom;
			}
			int mapX = (borderSize + (camX / 128));
			int mapY = (borderSize + 4 * (client.scene.getSizeZ(308942543)) - (camY / 128));
			if (null == mask) {
				RenderTarget2.defaultCache.drawRotated(x + -128705519 * def.offsetX / 2.0F,
						y + def.offsetY * 1181036595 / 2.0F, mapX, mapY, zoom, angle << 2, 1, -1, 1);
			} else {
				RenderTarget2.defaultCache.drawRotatedMasked(-128705519 * def.offsetX / 2.0F + x,
						1181036595 * def.offsetY / 2.0F + y, mapX, mapY, zoom, angle << 2, mask, x, y);
			}
			SceneObjects sceneObjs = client.scene.getSceneObjects((byte) 21);
			SlotHolder slot = (SlotHolder) RenderOptions.markerList.firstNode((byte) -68);
			while (slot != null) {
				int index = slot.slot * -1347074819;
				int tileX = (sceneObjs.coords[index] >> 14 & 16383) - -597167579 * base.tileX;
				int tileY = (sceneObjs.coords[index] & 16383) - -375378989 * base.tileY;
				ScriptRunner.drawModel(ctx, mask, def, x, y, 4 * tileX + 2 - (camX / 128), 4 * tileY + 2 - (camY / 128),
						sceneObjs.functionIds[index], 356063675);
				slot = (SlotHolder) RenderOptions.markerList.takeForwardCursor((byte) 35);
			}
			for (int index = 0; index < RenderOptions.pendingCount * -509560021; index++) {
				int dx = 2 + pendingX[index] * 4 - (camX / 128);
				int dy = 2 + pendingY[index] * 4 - (camY / 128);
				LocDefinition loc = client.scene.getTerrain((byte) -89).loadDefinitionChecked(RenderOptions.pendingType[index],
						-1622073533);
				if (loc.transforms != null) {
					loc = loc.resolveTransform(Defaults.variables, Defaults.variables, -2053899860);
					if (loc == null || loc.mapFunctionId * 379494539 == -1)
						continue;
				}
				ScriptRunner.drawModel(ctx, mask, def, x, y, dx, dy, loc.mapFunctionId * 379494539, 685899778);
			}
			SettingsHolder node = (SettingsHolder) client.tileSettings.startIteration(2041775035);
			while (node != null) {
				int markerPlane = (int) (1612878729877807379L * node.key >> 28 & 3L);
				if ((cachedPlane * -777826055 == markerPlane)) {
					int tileX = (int) (1612878729877807379L * node.key & 16383L) - (base.tileX * -597167579);
					int tileY = (int) (node.key * 1612878729877807379L >> 14 & 16383L) - (base.tileY * -375378989);
					Markup.drawMinimapMarker(def, mask, x, y, 4 * tileX + 2 - (camX / 128), tileY * 4 + 2 - (camY / 128),
							PixelEncoder.slotTypes[0], 933294211);
				}
				node = (SettingsHolder) client.tileSettings.advanceCursor((byte) -123);
			}
			CacheArchive.drawEntities(ctx, camX, camY, def, mask, x, y, -922528482);
			Layer.drawPlayerMarkers(camX, camY, def, mask, x, y, (byte) 1);
			StateCode.drawMapMarkers(camX, camY, def, frame, x, y, (byte) -18);
			if (4 != CameraState.sharedCounter * -1139653051) {
				if (-1 != targetX * 2093049453) {
					Markup.drawMinimapMarker(def, mask, x, y,
							targetX * -217736780 + 2 - (camX / 128)
									+ (GameState.defaultInstance.getStepIndex((byte) 14) - 1) * 2,
							targetY * 1646740900 + 2 - (camY / 128)
									+ (GameState.defaultInstance.getStepIndex((byte) 14) - 1) * 2,
							DefaultSettings.flagSprites[useAltSprite ? 1 : 0], 1543461640);
				}
				if (!GameState.defaultInstance.isHidden) {
					ctx.fillRect(x + (def.offsetX * -128705519) / 2 - 1, y + (def.offsetY * 1181036595) / 2 - 1, 3, 3,
							-1, -128093281);
				}
			}
		} else {
			if (mask == null) {
				return;
			}
			ctx.fillMasked(-16777216, mask, x, y);
		}
	}

	/**
	 * Identical to updatePlane.
	 */
	static void updatePlaneC(RenderContext3 ctx) {
		if (GameState.defaultInstance.plane == RenderOptions.cachedPlane * -777826055) {
			return;
		}
		if (client.scene.getRegionRenderer(1778638329) == null) {
			return;
		}
		MonotonicClock.currentTimeChecked(-270635168);
		if (MinimapRenderer.drawMinimap(ctx, GameState.defaultInstance.plane, 432977355)) {
			RenderOptions.cachedPlane = GameState.defaultInstance.plane * 1261465929;
		}
	}

	/**
	 * Draws each listed NPC on the local player's plane whose resolved definition has both
	 * castsShadow and clipping set. Definitions with variants are resolved against
	 * Defaults.variables first, and a null result leaves the NPC undrawn.
	 */
	static void drawNpcDots(RenderContext3 ctx, int camX, int camY, ObjectDefinition def, ScriptOps mask, int x, int y) {
		for (int i = 0; i < client.npcCount * -1767972873; i++) {
			PooledRef node = (PooledRef) client.npcTable.get(client.npcIndices[i]);
			if (node != null) {
				NpcActor npc = (NpcActor) node.value;
				if (npc.hasDefinition((byte) -11) && npc.plane == GameState.defaultInstance.plane) {
					ErrorLogger definition = npc.definition;
					if (definition != null && definition.variantIds != null) {
						definition = definition.resolveVariant(Defaults.variables, Defaults.variables, (byte) 15);
					}
					if (definition != null && definition.castsShadow && definition.clipping) {
						Bounds center = npc.getTransform().position;
						int dx = (int) center.x / 128 - camX / 128;
						int dy = (int) center.y / 128 - camY / 128;
						// A decoded mapDecorationScale other than -1 goes to
						// ScriptRunner.drawModel in the argument where drawLocTile passes map
						// function ids; otherwise a plain slot-1 dot is drawn.
						if (1617375229 * definition.mapDecorationScale != -1) {
							ScriptRunner.drawModel(ctx, mask, def, x, y, dx, dy, 1617375229 * definition.mapDecorationScale,
									358599483);
						} else {
							Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[1], -2012490780);
						}
					}
				}
			}
		}
	}

	/**
	 * Identical to drawPlayerDots.
	 */
	static void drawPlayerDotsB(int camX, int camY, ObjectDefinition def, ScriptOps mask, int x, int y) {
		int count = -976855683 * PlayerUpdater.activeCount;
		int[] indices = PlayerUpdater.activeIndices;
		for (int i = 0; i < count; i++) {
			Npc player = client.players[indices[i]];
			if (null != player && player.isDefined((byte) 66) && !player.isHidden && player != GameState.defaultInstance
					&& player.plane == GameState.defaultInstance.plane) {
				Bounds center = player.getTransform().position;
				int dx = (int) center.x / 128 - camX / 128;
				int dy = (int) center.y / 128 - camY / 128;
				int isFriend = 0;
				for (int f = 0; f < client.friendCount * -949344229; f++) {
					ChatMessages friend = client.friends[f];
					if (player.name.equals(friend.name) && 0 != 133342195 * friend.world) {
						isFriend = 1;
						break;
					}
				}
				int isChatMember = 0;
				for (int m = 0; m < SharedState.sessionCounter * -1745435893; m++) {
					if (player.name.equals(client.listEntries[m].name)) {
						isChatMember = 1;
						break;
					}
				}
				int isTeammate = 0;
				if (0 != 1618864579 * GameState.defaultInstance.combatLevel && 0 != player.combatLevel * 1618864579
						&& GameState.defaultInstance.combatLevel * 1618864579 == 1618864579 * player.combatLevel) {
					isTeammate = 1;
				}
				if (player.definition.npcId * -1017942511 != -1
						&& NodeRing.npcTypes.get(-1017942511 * player.definition.npcId, 732215208).castsShadow) {
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[1], 1741808461);
				} else {
					if (player.highlighted) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[6], 1259889509);
						continue;
					}
					if (isTeammate != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[4], 1066596551);
						continue;
					}
					if (player.flagged) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[7], -1745129748);
						continue;
					}
					if (isFriend != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[3], -1501968126);
						continue;
					}
					if (isChatMember != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[5], -2010194355);
						continue;
					}
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[2], -1386260352);
				}
			}
		}
	}

	/**
	 * Identical to drawPlayerDots.
	 */
	static void drawPlayerDotsC(int camX, int camY, ObjectDefinition def, ScriptOps mask, int x, int y) {
		int count = -976855683 * PlayerUpdater.activeCount;
		int[] indices = PlayerUpdater.activeIndices;
		for (int i = 0; i < count; i++) {
			Npc player = client.players[indices[i]];
			if (null != player && player.isDefined((byte) 85) && !player.isHidden && player != GameState.defaultInstance
					&& player.plane == GameState.defaultInstance.plane) {
				Bounds center = player.getTransform().position;
				int dx = (int) center.x / 128 - camX / 128;
				int dy = (int) center.y / 128 - camY / 128;
				int isFriend = 0;
				for (int f = 0; f < client.friendCount * -949344229; f++) {
					ChatMessages friend = client.friends[f];
					if (player.name.equals(friend.name) && 0 != 133342195 * friend.world) {
						isFriend = 1;
						break;
					}
				}
				int isChatMember = 0;
				for (int m = 0; m < SharedState.sessionCounter * -1745435893; m++) {
					if (player.name.equals(client.listEntries[m].name)) {
						isChatMember = 1;
						break;
					}
				}
				int isTeammate = 0;
				if (0 != 1618864579 * GameState.defaultInstance.combatLevel && 0 != player.combatLevel * 1618864579
						&& GameState.defaultInstance.combatLevel * 1618864579 == 1618864579 * player.combatLevel) {
					isTeammate = 1;
				}
				if (player.definition.npcId * -1017942511 != -1
						&& NodeRing.npcTypes.get(-1017942511 * player.definition.npcId, 1069448149).castsShadow) {
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[1], 697292726);
				} else {
					if (player.highlighted) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[6], 1681822562);
						continue;
					}
					if (isTeammate != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[4], 1479395008);
						continue;
					}
					if (player.flagged) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[7], 1014860072);
						continue;
					}
					if (isFriend != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[3], 387776346);
						continue;
					}
					if (isChatMember != 0) {
						Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[5], -1738203887);
						continue;
					}
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, PixelEncoder.slotTypes[2], 202941162);
				}
			}
		}
	}

	/**
	 * Identical to drawMarkerArrow.
	 */
	static void drawMarkerArrowB(ObjectDefinition def, FrameOps frame, int x, int y, int dx, int dy, int spriteIndex,
			long limit) {
		if ((dx * dx + dy * dy > limit)) {
			return;
		}
		int angle;
		if (2 == CameraState.sharedCounter * -1139653051) {
			angle = 16383 & 301330025 * client.minimapAngle
					+ (((int) (ScriptOpcodes.camera.getYaw(-2070509525) * 2607.5945876176133)));
		} else if (CameraState.sharedCounter * -1139653051 == 4) {
			angle = (int) (client.cameraYaw) & 16383;
		} else {
			angle = (16383 & (301330025 * client.minimapAngle) + (int) (client.cameraYaw));
		}
		int sinV = TrigTables2.sinTable[angle];
		int cosV = TrigTables2.cosTable[angle];
		if (CameraState.sharedCounter * -1139653051 != 4) {
			sinV = (256 * sinV) / (256 + (client.minimapZoom * -1440742913));
			cosV = (256 * cosV) / (256 + (-1440742913) * client.minimapZoom);
		}
		int rx = (dy * sinV + dx * cosV >> 14);
		int ry = (dy * cosV - sinV * dx >> 14);
		Sprite sprite = ResourceStore.widgets[spriteIndex];
		int spriteW = sprite.getFullWidth();
		int spriteH = sprite.getFullHeight();
		int sx = -128705519 * def.offsetX / 2 + rx - (spriteW / 2);
		int sx2 = sx + spriteW;
		int sy = def.offsetY * 1181036595 / 2 + -ry - (spriteH);
		int sy2 = spriteH + sy;
		int offscreen;
		if (frame != null) {
			offscreen = frame.contains(sx, sy, 1694390226) && frame.contains(sx2, sy, 1518965477)
					&& frame.contains(sx, sy2, 1611889798) && frame.contains(sx2, sy2, 988445314) ? 0 : 1;
		} else {
			int hh = spriteH;
			int hw = spriteW / 2;
			offscreen = sy > -hh && sy2 < (def.offsetY * 1181036595) && (sx > -hw)
					&& sx2 < (-128705519 * def.offsetX + hw) ? 0 : 1;
		}
		if (0 != offscreen) {
			// Off-screen targets get an arrow on the minimap edge pointing towards them
			double atan2 = Math.atan2(rx, ry);
			double atan21 = Math.atan2(Math.abs(rx), Math.abs(ry));
			double atan22 = Math.atan2(def.offsetX * -128705519 / 2, 1181036595 * def.offsetY / 2);
			int edgeOffset = 0;
			double pad = 0.0D;
			double d1;
			int half;
			if (atan21 < atan22) {
				d1 = 1.5707963267948966 - atan2;
				half = 1181036595 * def.offsetY / 2;
			} else {
				d1 = atan2;
				half = -128705519 * def.offsetX / 2;
			}
			int abs = Math.abs((int) -(half * Math.sin(1.5707963267948966)
					/ Math.sin(d1)));
			EdgeMarkers.arrowSprites[spriteIndex].drawRotated(-128705519 * def.offsetX / 2.0F + x + 0.0F,
					def.offsetY * 1181036595 / 2.0F + y - 0.0F, EdgeMarkers.arrowSprites[spriteIndex].getWidth() / 2.0F,
					abs, 4096, (int) (65535.0D * (-atan2 / 6.283185307179586D)));
		} else if (frame != null) {
			sprite.drawMasked(x + sx, sy + y, frame.owner, x, y);
		} else {
			sprite.draw(x + sx, y + sy);
		}
	}

	/**
	 * Draws each active hint arrow through drawMarkerArrow, at its target's offset from (camX,
	 * camY) in / 128 units; a decoded targetType of 0 marks an empty arrow.
	 */
	static void drawHintArrows(int camX, int camY, ObjectDefinition def, FrameOps frame, int x, int y) {
		ScreenConfig[] arrows = client.hintArrows;
		for (int i = 0; i < arrows.length; i++) {
			ScreenConfig arrow = arrows[i];
			// Arrows blink: drawn for 10 of every 20 cycles
			if (null != arrow && 1651676061 * arrow.targetType != 0 && client.cycle % 20 < 10) {
				// Type 1 targets an NPC by index and is skipped when that NPC is not in npcTable;
				// its limit is 360000, 600 squared.
				if (1651676061 * arrow.targetType == 1) {
					PooledRef node = (PooledRef) client.npcTable.get(arrow.targetIndex * -1351729767);
					if (null != node) {
						Bounds center = ((NpcActor) node.value).getTransform().position;
						drawMarkerArrow(def, frame, x, y, (int) center.x / 128 - camX / 128,
								(int) center.y / 128 - camY / 128, arrow.spriteIndex * 808246449, 360000L);
					}
				}
				// Type 2 targets a fixed position. The range is shifted left 7 and squared into
				// the limit, so a decoded range of 10 gives 1280 squared, 1638400.
				if (arrow.targetType * 1651676061 == 2) {
					int dx = -1165088233 * arrow.x / 128 - camX / 128;
					int dy = arrow.z * -142497389 / 128 - camY / 128;
					long range = arrow.range * 1922511325 << 7;
					drawMarkerArrow(def, frame, x, y, dx, dy, arrow.spriteIndex * 808246449, range * range);
				}
				// Type 10 targets a player by index, checked against the bounds of client.players
				// before the lookup.
				if (10 == arrow.targetType * 1651676061 && arrow.targetIndex * -1351729767 >= 0
						&& -1351729767 * arrow.targetIndex < client.players.length) {
					Npc player = client.players[-1351729767 * arrow.targetIndex];
					if (player != null) {
						Bounds center = player.getTransform().position;
						drawMarkerArrow(def, frame, x, y, (int) center.x / 128 - camX / 128,
								(int) center.y / 128 - camY / 128, 808246449 * arrow.spriteIndex, 360000L);
					}
				}
			}
		}
	}

	/**
	 * Identical to drawMapFunction.
	 */
	static void drawMapFunctionB(RenderContext3 ctx, ScriptOps mask, ObjectDefinition def, int x, int y, int dx, int dy,
			int functionId) {
		SceneActor function = GlobalState.elementDefinitions.get(functionId, -729712186);
		if (function != null && function.shadowed
				&& function.isVisibleFor(Defaults.variables, Defaults.variables, 160715542)) {
			if (null != function.boundsPairs) {
				int[] points = new int[function.boundsPairs.length];
				for (int i = 0; i < points.length / 2; i++) {
					int angle;
					if (2 == CameraState.sharedCounter * -1139653051) {
						angle = (int) (ScriptOpcodes.camera.getYaw(-2054308576) * 2607.5945876176133)
								+ client.minimapAngle * 301330025 & 0x3fff;
					} else if (4 == CameraState.sharedCounter * -1139653051) {
						angle = (int) client.cameraYaw & 0x3fff;
					} else {
						angle = 301330025 * client.minimapAngle + (int) client.cameraYaw & 0x3fff;
					}
					int sin = TrigTables2.sinTable[angle];
					int cos = TrigTables2.cosTable[angle];
					if (4 != -1139653051 * CameraState.sharedCounter) {
						sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
						cos = cos * 256 / (256 + -1440742913 * client.minimapZoom);
					}
					points[i * 2] = ((4 * function.boundsPairs[2 * i] + dx) * cos
							+ (dy + function.boundsPairs[2 * i + 1] * 4) * sin >> 14)
							+ (x + -128705519 * def.offsetX / 2);
					points[i * 2 + 1] = y + def.offsetY * 1181036595 / 2
							- (cos * (dy + 4 * function.boundsPairs[1 + i * 2]) - (dx + 4 * function.boundsPairs[2 * i]) * sin >> 14);
				}
				FrameOps frame = def.getFrameOps(ctx, -846277107);
				if (null != frame) {
					ScanlineRasterizer.renderClipped(ctx, points, -2062988529 * function.lightingId, frame.starts,
							frame.lengths);
				}
				if (1094548659 * function.animationId > 0) {
					for (int i = 0; i < points.length / 2 - 1; i++) {
						int x1 = points[2 * i];
						int y1 = points[2 * i + 1];
						int x2 = points[(1 + i) * 2];
						int y2 = points[(1 + i) * 2 + 1];
						if (x2 < x1) {
							int swapX = x1;
							int swapY = y1;
							x1 = x2;
							y1 = y2;
							x2 = swapX;
							y2 = swapY;
						} else if (x2 == x1 && y2 < y1) {
							int swapY = y1;
							y1 = y2;
							y2 = swapY;
						}
						if (mask != null) {
							ctx.drawDashedLineClipped(x1, y1, x2, y2,
									function.extraValues[function.flags[i] & 0xff], 1, mask, x, y,
									function.animationId * 1094548659, function.animationTime * -51654271,
									function.animationSpeed * -468254323);
						} else {
							ctx.drawDashedLine(x1, y1, x2, y2, function.extraValues[function.flags[i] & 0xff], 1,
									function.animationId * 1094548659, function.animationTime * -51654271,
									function.animationSpeed * -468254323);
						}
					}
					int x1 = points[points.length - 2];
					int y1 = points[points.length - 1];
					int x2 = points[0];
					int y2 = points[1];
					if (x2 < x1) {
						int swapX = x1;
						int swapY = y1;
						x1 = x2;
						y1 = y2;
						x2 = swapX;
						y2 = swapY;
					} else if (x2 == x1 && y2 < y1) {
						int swapY = y1;
						y1 = y2;
						y2 = swapY;
					}
					if (mask != null) {
						ctx.drawDashedLineClipped(x1, y1, x2, y2,
								function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1,
								mask, x, y, function.animationId * 1094548659, -51654271 * function.animationTime,
								function.animationSpeed * -468254323);
					} else {
						ctx.drawDashedLine(x1, y1, x2, y2,
								function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1,
								1094548659 * function.animationId, function.animationTime * -51654271,
								-468254323 * function.animationSpeed);
					}
				} else if (null != mask) {
					for (int i = 0; i < points.length / 2 - 1; i++) {
						ctx.drawLineWithWidthClipped(points[2 * i], points[2 * i + 1], points[(i + 1) * 2],
								points[2 * (i + 1) + 1], function.extraValues[function.flags[i] & 0xff], 1, mask, x,
								y);
					}
					ctx.drawLineWithWidthClipped(points[points.length - 2], points[points.length - 1], points[0],
							points[1], function.extraValues[function.flags[function.flags.length - 1] & 0xff],
							1, mask, x, y);
				} else {
					for (int i = 0; i < points.length / 2 - 1; i++) {
						ctx.drawLine(points[2 * i], points[1 + 2 * i], points[(1 + i) * 2],
								points[1 + 2 * (1 + i)], function.extraValues[function.flags[i] & 0xff], 1);
					}
					ctx.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1],
							function.extraValues[function.flags[function.flags.length - 1] & 0xff], 1);
				}
			}
			Sprite sprite = null;
			if (778646289 * function.modelA != -1) {
				sprite = function.getModelForState(ctx, false, -51037277);
				if (null != sprite) {
					Markup.drawMinimapMarker(def, mask, x, y, dx, dy, sprite, 1477932687);
				}
			}
			if (null != function.label) {
				int labelOffset = 0;
				if (sprite != null) {
					labelOffset = sprite.getFullHeight();
				}
				FontRenderer font = ClientUtils.cacheHandle;
				BitmapFont metrics = Benchmark.cachedSprite;
				if (-2139892925 * function.rotation == 1) {
					font = EscapeUtil.dataStore;
					metrics = StackValueAccessor.sharedHandle;
				}
				if (2 == -2139892925 * function.rotation) {
					font = ScriptOps7.sharedSource;
					metrics = DefaultSettings.defaultFont;
				}
				ResourceStore.drawLabel(def, mask, x, y, dx, dy, labelOffset, function.label, font, metrics,
						2058760415 * function.scaleX, -446710550);
			}
		}
	}

	/**
	 * Identical to updatePlane.
	 */
	static void updatePlaneD(RenderContext3 ctx) {
		if (GameState.defaultInstance.plane == RenderOptions.cachedPlane * -777826055) {
			return;
		}
		if (client.scene.getRegionRenderer(-1036501858) == null) {
			return;
		}
		MonotonicClock.currentTimeChecked(-270635168);
		if (MinimapRenderer.drawMinimap(ctx, GameState.defaultInstance.plane, 1358185266)) {
			RenderOptions.cachedPlane = GameState.defaultInstance.plane * 1261465929;
		}
	}

	/**
	 * Construction always throws an Error; the catch handles only RuntimeException, so the Error
	 * leaves unwrapped.
	 */
	RenderOptions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.<init>(").append(')').toString());
		}
	}

	/**
	 * Identical to drawWallDecor.
	 */
	static void drawWallDecorE(RenderContext3 ctx, int plane, int x, int y, int drawX, int drawY, int color,
			int interactiveColor) {
		RegionRenderer renderer = client.scene.getRegionRenderer(-1825671078);
		Renderable tileObject = (Renderable) renderer.getWall(plane, x, y, -1173737261);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) 9).loadDefinitionChecked(tileObject.getId(214673452), 1573715789);
			int orient = tileObject.getRotation(-1851978047) & 3;
			int shape = tileObject.getShape((byte) 73);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -2058492788);
			} else {
				int lineColor = color;
				if (loc.interactType * -14692295 > 0) {
					lineColor = interactiveColor;
				}
				if (1885372763 * Settings.TIER_0.code == shape || Settings.TIER_2.code * 1885372763 == shape) {
					if (0 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					} else if (orient == 1) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (2 == orient) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (orient == 3) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					}
				}
				if (shape == 1885372763 * Settings.TIER_3.code) {
					if (0 == orient) {
						ctx.fillRect(drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (orient == 1) {
						ctx.fillRect(3 + drawX, drawY, 1, 1, lineColor, -128093281);
					} else if (2 == orient) {
						ctx.fillRect(drawX + 3, drawY + 3, 1, 1, lineColor, -128093281);
					} else if (orient == 3) {
						ctx.fillRect(drawX, drawY + 3, 1, 1, lineColor, -128093281);
					}
				}
				if (shape == 1885372763 * Settings.TIER_2.code) {
					if (0 == orient) {
						ctx.drawHorizontalLine(drawX, drawY, 4, lineColor, (byte) 2);
					} else if (orient == 1) {
						ctx.drawVerticalLine(drawX + 3, drawY, 4, lineColor, -1070236458);
					} else if (2 == orient) {
						ctx.drawHorizontalLine(drawX, 3 + drawY, 4, lineColor, (byte) 2);
					} else if (3 == orient) {
						ctx.drawVerticalLine(drawX, drawY, 4, lineColor, -1070236458);
					}
				}
			}
		}
		tileObject = (Renderable) renderer.getWallDecoration(plane, x, y, client.decorationFilter, -1902070038);
		if (tileObject != null) {
			LocDefinition loc = client.scene.getTerrain((byte) -37).loadDefinitionChecked(tileObject.getId(814298232), 1103686390);
			int orient = tileObject.getRotation(-1866838008) & 3;
			int shape = tileObject.getShape((byte) 100);
			if (-1330682029 * loc.mapSceneId != -1) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -1053148546);
			} else if (shape == Settings.TIER_9.code * 1885372763) {
				int lineColor = -1118482;
				if (loc.interactType * -14692295 > 0) {
					lineColor = -1179648;
				}
				if (orient != 0 && orient != 2) {
					ctx.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) -71);
				} else {
					ctx.drawLine(drawX, drawY + 3, 3 + drawX, drawY, lineColor, (byte) -26);
				}
			}
		}
		tileObject = (Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1);
		if (null != tileObject) {
			LocDefinition loc = client.scene.getTerrain((byte) -6).loadDefinitionChecked(tileObject.getId(1290337876), 422382982);
			int orient = tileObject.getRotation(2100022822) & 3;
			if (-1 != loc.mapSceneId * -1330682029) {
				DrawingHelper.drawMapScene(ctx, loc, orient, drawX, drawY, -456130832);
			}
		}
	}

	/**
	 * Identical to drawMarkerArrow.
	 */
	static void drawMarkerArrowC(ObjectDefinition def, FrameOps frame, int x, int y, int dx, int dy, int spriteIndex,
			long limit) {
		if ((dx * dx + dy * dy > limit)) {
			return;
		}
		int angle;
		if (2 == CameraState.sharedCounter * -1139653051) {
			angle = 16383 & 301330025 * client.minimapAngle
					+ (((int) (ScriptOpcodes.camera.getYaw(-1636572876) * 2607.5945876176133)));
		} else if (CameraState.sharedCounter * -1139653051 == 4) {
			angle = (int) (client.cameraYaw) & 16383;
		} else {
			angle = (16383 & (301330025 * client.minimapAngle) + (int) (client.cameraYaw));
		}
		int sinV = TrigTables2.sinTable[angle];
		int cosV = TrigTables2.cosTable[angle];
		if (CameraState.sharedCounter * -1139653051 != 4) {
			sinV = (256 * sinV) / (256 + (client.minimapZoom * -1440742913));
			cosV = (256 * cosV) / (256 + (-1440742913) * client.minimapZoom);
		}
		int rx = (dy * sinV + dx * cosV >> 14);
		int ry = (dy * cosV - sinV * dx >> 14);
		Sprite sprite = ResourceStore.widgets[spriteIndex];
		int spriteW = sprite.getFullWidth();
		int spriteH = sprite.getFullHeight();
		int sx = -128705519 * def.offsetX / 2 + rx - (spriteW / 2);
		int sx2 = sx + spriteW;
		int sy = def.offsetY * 1181036595 / 2 + -ry - (spriteH);
		int sy2 = spriteH + sy;
		int offscreen;
		if (frame != null) {
			offscreen = frame.contains(sx, sy, 2056925370) && frame.contains(sx2, sy, 1234091673)
					&& frame.contains(sx, sy2, 1636717587) && frame.contains(sx2, sy2, 1191731860) ? 0 : 1;
		} else {
			int hh = spriteH;
			int hw = spriteW / 2;
			offscreen = sy > -hh && sy2 < (def.offsetY * 1181036595) && (sx > -hw)
					&& sx2 < (-128705519 * def.offsetX + hw) ? 0 : 1;
		}
		if (0 != offscreen) {
			// Off-screen targets get an arrow on the minimap edge pointing towards them
			double atan2 = Math.atan2(rx, ry);
			double atan21 = Math.atan2(Math.abs(rx), Math.abs(ry));
			double atan22 = Math.atan2(def.offsetX * -128705519 / 2, 1181036595 * def.offsetY / 2);
			int edgeOffset = 0;
			double pad = 0.0D;
			double d1;
			int half;
			if (atan21 < atan22) {
				d1 = 1.5707963267948966 - atan2;
				half = 1181036595 * def.offsetY / 2;
			} else {
				d1 = atan2;
				half = -128705519 * def.offsetX / 2;
			}
			int abs = Math.abs((int) -(half * Math.sin(1.5707963267948966)
					/ Math.sin(d1)));
			EdgeMarkers.arrowSprites[spriteIndex].drawRotated(-128705519 * def.offsetX / 2.0F + x + 0.0F,
					def.offsetY * 1181036595 / 2.0F + y - 0.0F, EdgeMarkers.arrowSprites[spriteIndex].getWidth() / 2.0F,
					abs, 4096, (int) (65535.0D * (-atan2 / 6.283185307179586D)));
		} else if (frame != null) {
			sprite.drawMasked(x + sx, sy + y, frame.owner, x, y);
		} else {
			sprite.draw(x + sx, y + sy);
		}
	}

	/**
	 * Draws sprite at offset (dx, dy) from the minimap centre, rotated and zoomed as in
	 * drawMarkerArrow, centred horizontally with its bottom on the point and through mask when one
	 * is given; a null sprite draws nothing.
	 */
	static void drawSpriteAtAngle(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, Sprite sprite) {
		if (null == sprite) {
			return;
		}
		int angle;
		if (2 == -1139653051 * CameraState.sharedCounter) {
			angle = (int) (ScriptOpcodes.camera.getYaw(-1079944837) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (CameraState.sharedCounter * -1139653051 == 4) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = 301330025 * client.minimapAngle + (int) client.cameraYaw & 0x3fff;
		}
		// Offsets beyond half the larger area side plus 10 are dropped, tested before zoom: a 152
		// by 152 area gives radius 86, so (60, 60) at 7200 is drawn and (70, 60) at 8500, above
		// 7396, is not.
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dy * dy + dx * dx > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (4 != CameraState.sharedCounter * -1139653051) {
			sin = 256 * sin / (256 + client.minimapZoom * -1440742913);
			cos = cos * 256 / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dx * cos + sin * dy >> 14;
		int ry = cos * dy - sin * dx >> 14;
		if (null != mask) {
			sprite.drawMasked(def.offsetX * -128705519 / 2 + x + rx - sprite.getWidth() / 2,
					y + def.offsetY * 1181036595 / 2 - ry - sprite.getHeight(), mask, x, y);
		} else {
			sprite.draw(rx + (x + -128705519 * def.offsetX / 2) - sprite.getWidth() / 2,
					1181036595 * def.offsetY / 2 + y - ry - sprite.getHeight());
		}
	}

	/**
	 * Identical to drawSpriteAtAngle.
	 */
	static void drawSpriteAtAngleB(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, Sprite sprite) {
		if (null == sprite) {
			return;
		}
		int angle;
		if (2 == -1139653051 * CameraState.sharedCounter) {
			angle = (int) (ScriptOpcodes.camera.getYaw(953748880) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (CameraState.sharedCounter * -1139653051 == 4) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = 301330025 * client.minimapAngle + (int) client.cameraYaw & 0x3fff;
		}
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dy * dy + dx * dx > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (4 != CameraState.sharedCounter * -1139653051) {
			sin = 256 * sin / (256 + client.minimapZoom * -1440742913);
			cos = cos * 256 / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dx * cos + sin * dy >> 14;
		int ry = cos * dy - sin * dx >> 14;
		if (null != mask) {
			sprite.drawMasked(def.offsetX * -128705519 / 2 + x + rx - sprite.getWidth() / 2,
					y + def.offsetY * 1181036595 / 2 - ry - sprite.getHeight(), mask, x, y);
		} else {
			sprite.draw(rx + (x + -128705519 * def.offsetX / 2) - sprite.getWidth() / 2,
					1181036595 * def.offsetY / 2 + y - ry - sprite.getHeight());
		}
	}

	/**
	 * Draws text at offset (dx, dy) from the centre with the same culling radius and rotation as
	 * drawSpriteAtAngle, measured with metrics and drawn with font through mask.
	 */
	static void drawTextAtAngle(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, int offset,
			String text, FontRenderer font, BitmapFont metrics, int color) {
		int angle;
		if (-1139653051 * CameraState.sharedCounter == 2) {
			angle = (int) (ScriptOpcodes.camera.getYaw(1354957073) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (4 == CameraState.sharedCounter * -1139653051) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = (int) client.cameraYaw + 301330025 * client.minimapAngle & 0x3fff;
		}
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (-1139653051 * CameraState.sharedCounter != 4) {
			sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
			cos = 256 * cos / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dy * sin + dx * cos >> 14;
		int ry = cos * dy - dx * sin >> 14;
		// Both measurements pass 100; the text box is centred on the point and raised by offset
		// plus its own height.
		int width = metrics.getTextWidth(text, 100, null, 1565338616);
		int height = metrics.getTextHeight(text, 100, 0, null, -849797431);
		int left = rx - width / 2;
		// The text is drawn only if its left edge lies within one full area width either side of
		// the centre and ry within one full height; outside that it is skipped without drawing.
		if (left >= -(-128705519 * def.offsetX) && left <= def.offsetX * -128705519
				&& ry >= -(def.offsetY * 1181036595) && ry <= def.offsetY * 1181036595) {
			font.drawText(text, def.offsetX * -128705519 / 2 + (left + x),
					1181036595 * def.offsetY / 2 + y - ry - offset - height, width, 50, color, 0, 1, 0, 0, null, null,
					mask, x, y, 763196089);
			return;
		}
	}

	/**
	 * Identical to drawTextAtAngle.
	 */
	static void drawTextAtAngleB(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, int offset,
			String text, FontRenderer font, BitmapFont metrics, int color) {
		int angle;
		if (-1139653051 * CameraState.sharedCounter == 2) {
			angle = (int) (ScriptOpcodes.camera.getYaw(-1534087154) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (4 == CameraState.sharedCounter * -1139653051) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = (int) client.cameraYaw + 301330025 * client.minimapAngle & 0x3fff;
		}
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (-1139653051 * CameraState.sharedCounter != 4) {
			sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
			cos = 256 * cos / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dy * sin + dx * cos >> 14;
		int ry = cos * dy - dx * sin >> 14;
		int width = metrics.getTextWidth(text, 100, null, 970764901);
		int height = metrics.getTextHeight(text, 100, 0, null, -601283600);
		int left = rx - width / 2;
		if (left >= -(-128705519 * def.offsetX) && left <= def.offsetX * -128705519
				&& ry >= -(def.offsetY * 1181036595) && ry <= def.offsetY * 1181036595) {
			font.drawText(text, def.offsetX * -128705519 / 2 + (left + x),
					1181036595 * def.offsetY / 2 + y - ry - offset - height, width, 50, color, 0, 1, 0, 0, null, null,
					mask, x, y, -1580167434);
			return;
		}
	}

	/**
	 * Identical to drawTextAtAngle.
	 */
	static void drawTextAtAngleC(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, int offset,
			String text, FontRenderer font, BitmapFont metrics, int color) {
		int angle;
		if (-1139653051 * CameraState.sharedCounter == 2) {
			angle = (int) (ScriptOpcodes.camera.getYaw(1572555506) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (4 == CameraState.sharedCounter * -1139653051) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = (int) client.cameraYaw + 301330025 * client.minimapAngle & 0x3fff;
		}
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (-1139653051 * CameraState.sharedCounter != 4) {
			sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
			cos = 256 * cos / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dy * sin + dx * cos >> 14;
		int ry = cos * dy - dx * sin >> 14;
		int width = metrics.getTextWidth(text, 100, null, 838257812);
		int height = metrics.getTextHeight(text, 100, 0, null, -1322736725);
		int left = rx - width / 2;
		if (left >= -(-128705519 * def.offsetX) && left <= def.offsetX * -128705519
				&& ry >= -(def.offsetY * 1181036595) && ry <= def.offsetY * 1181036595) {
			font.drawText(text, def.offsetX * -128705519 / 2 + (left + x),
					1181036595 * def.offsetY / 2 + y - ry - offset - height, width, 50, color, 0, 1, 0, 0, null, null,
					mask, x, y, 1965148090);
			return;
		}
	}

	/**
	 * Identical to drawTextAtAngle.
	 */
	static void drawTextAtAngleD(ObjectDefinition def, ScriptOps mask, int x, int y, int dx, int dy, int offset,
			String text, FontRenderer font, BitmapFont metrics, int color) {
		int angle;
		if (-1139653051 * CameraState.sharedCounter == 2) {
			angle = (int) (ScriptOpcodes.camera.getYaw(1940435247) * 2607.5945876176133)
					+ 301330025 * client.minimapAngle & 0x3fff;
		} else if (4 == CameraState.sharedCounter * -1139653051) {
			angle = (int) client.cameraYaw & 0x3fff;
		} else {
			angle = (int) client.cameraYaw + 301330025 * client.minimapAngle & 0x3fff;
		}
		int radius = Math.max(-128705519 * def.offsetX / 2, def.offsetY * 1181036595 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		int sin = TrigTables2.sinTable[angle];
		int cos = TrigTables2.cosTable[angle];
		if (-1139653051 * CameraState.sharedCounter != 4) {
			sin = sin * 256 / (256 + -1440742913 * client.minimapZoom);
			cos = 256 * cos / (client.minimapZoom * -1440742913 + 256);
		}
		int rx = dy * sin + dx * cos >> 14;
		int ry = cos * dy - dx * sin >> 14;
		int width = metrics.getTextWidth(text, 100, null, 1792845870);
		int height = metrics.getTextHeight(text, 100, 0, null, -1105960827);
		int left = rx - width / 2;
		if (left >= -(-128705519 * def.offsetX) && left <= def.offsetX * -128705519
				&& ry >= -(def.offsetY * 1181036595) && ry <= def.offsetY * 1181036595) {
			font.drawText(text, def.offsetX * -128705519 / 2 + (left + x),
					1181036595 * def.offsetY / 2 + y - ry - offset - height, width, 50, color, 0, 1, 0, 0, null, null,
					mask, x, y, -458589986);
			return;
		}
	}

	/**
	 * Sets one block flag; chunkX and chunkY must lie inside the grid built by createRegionGrid,
	 * or the array access throws.
	 */
	static void setRegionFlag(int chunkX, int chunkY, boolean value) {
		Connection.flags[chunkX][chunkY] = value;
	}

	/**
	 * Identical to setRegionFlag.
	 */
	static void setRegionFlagB(int chunkX, int chunkY, boolean value) {
		Connection.flags[chunkX][chunkY] = value;
	}

	/**
	 * Identical to setRegionFlag.
	 */
	static void setRegionFlagC(int chunkX, int chunkY, boolean value) {
		Connection.flags[chunkX][chunkY] = value;
	}

	/**
	 * Submits the trimmed input line as a command after echoing it with a "--> " prefix. With
	 * keepInput the text stays for further editing and the cursor moves to its end; otherwise line
	 * and cursor are cleared. A blank line only resets the cursor and history index.
	 */
	static void submitChatInput(boolean keepInput, int guard) {
		try {
			// Trimming first means a line of only spaces counts as empty and is never sent.
			InputState.currentLine = InputState.currentLine.trim();
			InputState.historyIndex = 0;
			if (InputState.currentLine.length() == 0) {
				InputState.cursor = 0;
				return;
			}
			Archive.logMessage("--> " + InputState.currentLine, 1508668441);
			RenderContext3.handleCommand(InputState.currentLine, false, keepInput, (byte) 1);
			if (!keepInput) {
				InputState.cursor = 0;
				InputState.currentLine = "";
			} else {
				// The cursor is stored in encoded form: the line's length multiplied by a fixed
				// key.
				InputState.cursor = InputState.currentLine.length() * 818207161;
			}
			return;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped together with this method's tag.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.y(").append(')').toString());
		}
	}

	/**
	 * Wraps component in a new ChatRenderer; runtime failures during construction are rethrown
	 * wrapped with this method's tag.
	 */
	public static RenderContext4 createInputSource(Component component, byte guard) {
		try {
			return new ChatRenderer(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.n(").append(')').toString());
		}
	}

	static final void processActiveComponent(ScriptFrame state, byte guard) {
		try {
			ScriptState ref = state.dirty ? state.readyList : state.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.ha(").append(')').toString());
		}
	}

	static final void executeComponentOp(ScriptFrame state, int guard) {
		try {
			int componentId = state.flags[(state.objectCount -= -713281601) * 362790975];
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.ec(").append(')').toString());
		}
	}

	/**
	 * Writes a value for the current widget into the script stack slot just below the updated
	 * count: the decoded shapeIndex when the decoded shapeType is 1, otherwise -1. The widget
	 * comes from readyList when the frame is dirty, from pendingList otherwise.
	 */
	static final void pushModelId(ScriptFrame state, byte guard) {
		try {
			ObjectDefinition widget = (state.dirty ? state.readyList : state.pendingList).currentRegion;
			state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = 1 == 615636299 * widget.shapeType
					? 572992715 * widget.shapeIndex
					: -1;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.qe(").append(')').toString());
		}
	}

	/**
	 * Records view state: viewMatrix is built from transform on first use and updated with assign
	 * afterwards, cameraMatrix takes target through copyFrom, and x and y are stored in encoded
	 * form as viewWidth and viewHeight.
	 */
	static void setDragOrigin(Position target, DataBuffer transform, int x, int y, byte guard) {
		try {
			if (null == ClientFlags.viewMatrix) {
				ClientFlags.viewMatrix = new DataBuffer(transform);
			} else {
				ClientFlags.viewMatrix.assign(transform);
			}
			ClientFlags.cameraMatrix.copyFrom(target);
			ClientFlags.viewWidth = x * 1392848579;
			ClientFlags.viewHeight = y * 1388512763;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ax.at(").append(')').toString());
		}
	}

	/**
	 * When set, map builds draw each block unclipped and pause 2000 ms after it to show the image
	 * so far at (256, 0).
	 */
	static boolean debugDelay = false;
	/**
	 * Padding in pixels on every side of the map image; drawLocTile adds it when finding the
	 * camera's pixel in the image.
	 */
	static final int borderSize = 48;
	/**
	 * When set, buildMinimap leaves markerList empty after a rebuild.
	 */
	static boolean hideOverlays = false;
	/**
	 * Chooses buildMinimap's framebuffer path, one block drawn into a sprite texture, over the
	 * pixel-array path that copies in 2 by 2 blocks.
	 */
	static boolean useOffscreen = false;
	/**
	 * Selects flagSprites[1] rather than flagSprites[0] for the destination flag.
	 */
	static boolean useAltSprite = true;

	// The int fields below hold encoded values; reads multiply by a fixed key to decode them.
	public static int targetX = -472552293;
	/**
	 * Destination tile, with targetX above; a decoded targetX of -1 hides the flag, and the reset
	 * methods return both to these declared values.
	 */
	public static int targetY = 1762406695;
	/**
	 * Plane the cached image was built for; updatePlane compares its decoded value with the
	 * player's plane, and the clear and reset methods return it to this declared value.
	 */
	static int cachedPlane = -1261465929;

	/**
	 * Scene object indices collected by buildMinimap and walked by drawLocTile on every frame.
	 */
	static LinkList markerList = new LinkList();

	/**
	 * drawLocTile skips the map and all markers while this decodes to 2 or 5.
	 */
	static int renderPhase = 0;

	/**
	 * Number of pending map-function entries; buildMinimap and scanVisibleTiles reset it to 0, and
	 * enqueueObject moves it on after each entry.
	 */
	static int pendingCount = 0;
	/**
	 * Pending entry positions and base object ids, indexed together by the decoded pendingCount.
	 */
	static int[] pendingX = new int[1005];
	static int[] pendingY = new int[1000];
	static int[] pendingType = new int[1006];
}
