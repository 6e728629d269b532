/*
 * Builds a scene's placed objects ("locs") and per-area terrain data from packed region buffers.
 * Loc lists are runs of delta-coded ids, each followed by delta-coded packed positions and a
 * type/rotation byte; placeAll, placeInArea and addDecorsInArea decode them and pass each accepted
 * loc to placeObject, and queueTileObjects repeats placeObject's steps. Both size the loc, average
 * the ground height under it and dispatch by shape to wall, decoration or entity adders that write
 * into scene, its cullData and a shade keyframe. A family of tagged-record readers (decodeTerrain,
 * decodeRegion and their variants) fills a KeyFrame, light locations and the shared overlayFlags
 * grids for a whole 64x64 area or for one rotated 8x8 chunk. Locs are taken out through
 * loadLocation and clearLocation, and finishTiles and the drawTerrain methods merge flagged tiles
 * into occluders and then set occlusionFlags to null, leaving it null for any later call.
 */
package unnamed;

public class SceneBuilder
extends RegionBase {
    /**
     * Compared with the level argument at the start of placeObject and queueTileObjects and
     * overwritten from it whenever that level is below the value read back; the constructor gives
     * it its first value before any placement runs.
     */
    int counter;
    /**
     * Source of the LocDefinition for every loc id; placement, removal and the decoration offsets
     * all look definitions up here, including the definition of a wall already standing on a tile.
     */
    DefinitionLoader definitionStore;
    /**
     * Slot selectors for loadLocation: 0 picks the wall, 1 the wall object and 2 the wall
     * decoration; loadLocation tests the literal 3 for the ground decoration.
     */
    static final int KIND_ZERO = 0;
    static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;
    static final int MODE_FULL = 3;
    /**
     * When true, placeObject and queueTileObjects drop wall shapes whose clipType is not 1 and
     * roof shapes whose clipType is 0; the ambient-sound spot has already been added by then.
     */
    static boolean overlayEnabled = false;
    /**
     * When true, a clipType of -1 is treated as 1 by the wall adders, so such walls still receive
     * edge occluders.
     */
    static boolean allowUnsetRotation = false;
    /**
     * Receives the finished KeyFrame for each chunk through setTile, and is passed into every
     * KeyFrame read in the tagged-record decoders.
     */
    SceneRegion decoder;
    /**
     * Straight unit steps indexed by rotation 0 to 3: (1,0), (0,-1), (-1,0), (0,1). Multiplied by
     * an offset they push a decoration away from its wall; rotation 1 with offset 65 gives
     * (0,-65).
     */
    static final int[] dirDx;
    static final int[] dirDy;
    /**
     * Diagonal unit steps indexed by rotation 0 to 3: (1,-1), (-1,-1), (-1,1), (1,1), used for
     * corner decorations; rotation 2 with offset 9 gives (-9,9).
     */
    static final int[] cornerDx;
    static final int[] cornerDy;

    static {
        dirDx = new int[]{1, 0, -1, 0};
        dirDy = new int[]{0, -1, 0, 1};
        cornerDx = new int[]{1, -1, -1, 1};
        cornerDy = new int[]{-1, -1, 1, 1};
    }

    /**
     * Counts the locs of the packed region data that lie in the given area and are not excluded by
     * the filter; the id of the last such loc is stored in the result.
     */
    public static final int markLocsInRegion(DefinitionLoader definitions, byte[] data, int baseX, int baseY, int width, int height, FlagHolder2 result, FlagHolder2 filter) {
        // Counts locs, not positions: once one position of a loc passes the area test its
        // remaining positions are only skipped, so each id adds at most one to the total.
        int matches = 0;
        BufferHolder buffer = new BufferHolder(data);
        // Ids are running sums of deltas starting from -1, so a first delta of 1 names id 0 and a
        // following delta of 3 names id 3; a delta of 0 ends the whole list.
        int locType = -1;
        int delta;
        while (0 != (delta = buffer.readLargeSmartSum((byte)18))) {
            locType += delta;
            // Positions inside one id are also running sums, restarted at 0 for each id and stored
            // plus one so that 0 can end the id's run. Deltas 5 then 3 give positions 4 and 6.
            int combined = 0;
            boolean skipRest = false;
            while (true) {
                if (skipRest) {
                    // the remaining entries of this loc are only read past
                    if (0 == buffer.readSmartUnsigned(1261493276)) {
                        break;
                    }
                    // Each skipped position still carries its type/rotation byte; reading it keeps
                    // the next position delta, and the next id delta after the terminating 0, in
                    // the right place.
                    buffer.readUnsignedByte((byte)1);
                    continue;
                }
                int combinedDelta = buffer.readSmartUnsigned(1523443328);
                if (0 == combinedDelta) {
                    break;
                }
                combined += combinedDelta - 1;
                // The low 6 bits and the next 6 bits are the two tile offsets inside the 64x64
                // area; bits from 12 up are ignored here. Position 4161 (0x1041) gives tx 1 and ty
                // 1.
                int tx = combined & 0x3F;
                int ty = combined >> 6 & 0x3F;
                // The low two bits are the rotation and the remaining bits the shape: a byte of 45
                // gives angle 1 and shape 11.
                int typeAngle = buffer.readUnsignedByte((byte)1);
                int angle = typeAngle & 3;
                int locShape = typeAngle >> 2;
                // The field named ty is added to the x base and tx to the y base, so the upper
                // 6-bit field is the x offset; placeAll reads the packing the same way.
                int worldX = baseX + ty;
                int worldY = tx + baseY;
                LocDefinition def = definitions.loadDefinitionChecked(locType, -154176214);
                int footW;
                int footH;
                // Odd rotations swap the definition's two sizes, so a loc 2 wide and 3 deep at
                // angle 1 covers 3 tiles in x and 2 in y.
                if (0 == (angle & 1)) {
                    footW = def.sizeX * 458247093;
                    footH = def.sizeY * -438086825;
                } else {
                    footW = def.sizeY * -438086825;
                    footH = def.sizeX * 458247093;
                }
                // A loc counts when its footprint reaches into the box from 0 to width and 0 to
                // height: its origin lies below width and height and its far edge is not below 0.
                // Shape TIER_22 is then admitted only when the mode option is not 0, or the
                // definition has an interactType, interactMode 1 or the solid flag.
                if (worldX < width && worldY < height && footW + worldX >= 0 && worldY + footH >= 0
                        && (locShape != 1885372763 * Settings.TIER_22.code
                        || ClientVarSource.preferences.modeState.getIndex((byte)103) != 0
                        || def.interactType * -14692295 != 0 || def.interactMode * 1148495017 == 1 || def.solid)) {
                    // An excluded loc still sets skipRest below, so its other positions are not
                    // tried, it does not count and it does not change result.value.
                    if (!def.isExcluded(filter, -1372891595)) {
                        result.value = locType * -1186125357;
                        ++matches;
                    }
                    skipRest = true;
                }
            }
        }
        // 0 when the list is empty or nothing matched, and result is then left as the caller
        // passed it.
        return matches;
    }

    /**
     * Places one loc of the given id, shape and rotation at tile (x, y). It finds the rotated
     * footprint, averages ground height under the footprint's middle, derives the world centre and
     * whether a static model is enough, then dispatches by shape: TIER_22 to setTileWall, wall and
     * decoration shapes to addLocObjectsByType and spawnLocation, roof shapes and TIER_10/11 to
     * addEntity. plane picks the height layer in activeLayers and level the scene level; the three
     * callers in this class pass one value for both.
     */
    final void placeObject(RenderContext3 context, int plane, int level, int x, int y, int locId, int rotation, int shape, int animId, int animArg, int unusedKey) {
        try {
            // The counter update comes before every early return, so hidden or skipped locs still
            // take part in it.
            if (level < 509134787 * this.counter) {
                this.counter = 1309860075 * level;
            }
            LocDefinition def = this.definitionStore.loadDefinitionChecked(locId, 1177376334);
            // Hidden definitions are left out entirely while the hidden-locs option is 0; since
            // this return comes first, they get no ambient-sound spot either.
            if (0 == ClientVarSource.preferences.hiddenLocsOption.getValue(-1834170926) && def.hidden) {
                return;
            }
            int footW;
            int footH;
            // Rotations 1 and 3 swap the definition's two sizes, as in markLocsInRegion.
            if (rotation != 1 && 3 != rotation) {
                footW = def.sizeX * 458247093;
                footH = def.sizeY * -438086825;
            } else {
                footW = def.sizeY * -438086825;
                footH = def.sizeX * 458247093;
            }
            int midXLow;
            int midXHigh;
            // Picks the two columns around the footprint's middle: with x 10 and footW 3 they are
            // 11 and 12, with footW 2 both are 11. A footprint that runs past the scene's x bound
            // falls back to columns x and x+1.
            if (x + footW <= this.sizeX * 1822156985) {
                midXLow = x + (footW >> 1);
                midXHigh = (1 + footW >> 1) + x;
            } else {
                midXLow = x;
                midXHigh = 1 + x;
            }
            int midYLow;
            int midYHigh;
            // The same choice for rows; a footprint past the y bound samples rows y and y+1.
            if (footH + y <= this.sizeY * 805763687) {
                midYLow = y + (footH >> 1);
                midYHigh = y + (footH + 1 >> 1);
            } else {
                midYLow = y;
                midYHigh = y + 1;
            }
            Keyframe keyframe = this.scene.activeLayers[plane];
            int baseHeight;
            // The four samples are summed and shifted right by 2, so 100, 104, 108 and 112 give
            // 106. TIER_10 and TIER_11 read getClampedSample, every other shape getSampleRaw.
            if (shape != Settings.TIER_10.code * 1885372763 && shape != 1885372763 * Settings.TIER_11.code) {
                baseHeight = keyframe.getSampleRaw(midXLow, midYLow, (byte)50) + keyframe.getSampleRaw(midXHigh, midYLow, (byte)-9)
                        + keyframe.getSampleRaw(midXLow, midYHigh, (byte)61) + keyframe.getSampleRaw(midXHigh, midYHigh, (byte)-78) >> 2;
            } else {
                baseHeight = keyframe.getClampedSample(midXLow, midYLow, -640574397) + keyframe.getClampedSample(midXHigh, midYLow, -640574397)
                        + keyframe.getClampedSample(midXLow, midYHigh, -640574397) + keyframe.getClampedSample(midXHigh, midYHigh, -640574397) >> 2;
            }
            // World units are 512 per tile, so the centre is the tile origin plus half the
            // footprint in units of 256: x 10 with footW 2 gives 5120 + 512 = 5632.
            int worldX = (footW << 8) + (x << 9);
            int worldY = (y << 9) + (footH << 8);
            // Shadows need detail on, low memory off and the definition's castsShadow flag; the
            // value only reaches the static constructors.
            boolean castShadow = this.detailEnabled && !this.lowMemory && def.castsShadow;
            // The ambient-sound spot is added before the overlay and ground-decoration tests
            // below, so a loc those tests drop still keeps its spot.
            if (def.hasAmbientSound((byte)84)) {
                SpotAnimation.addSpot(level, x, y, rotation, def, null, null, 370811742);
            }
            // A static model is allowed only when no animation id is passed (-1) and the
            // definition has no animation, or its animation is gated while the switch count is 0,
            // and it has no transforms, no forceDynamic and no effects. Static paths build
            // uploadable models; the others build animated entities that carry animId and animArg.
            boolean staticModel = animId == -1 && (!def.hasAnimation(65535) || def.settingGated && 0 == ClientVarSource.preferences.switchState.getCount(-2098533505)) && null == def.transforms && !def.forceDynamic && !def.hasEffects;
            if (overlayEnabled && (PooledRef.isWallType(shape, (byte)100) && 1 != def.clipType * 791884435 || EntityModelDefinition.isRoofType(shape, 742700112) && def.clipType * 791884435 == 0)) {
                return;
            }
            // Ground decorations: with the mode option at 0 only those with an interactType,
            // interactMode 1 or the solid flag are placed, the same filter markLocsInRegion
            // applies when counting.
            if (shape == 1885372763 * Settings.TIER_22.code) {
                if (0 == ClientVarSource.preferences.modeState.getIndex((byte)64) && 0 == def.interactType * -14692295 && 1 != 1148495017 * def.interactMode && !def.solid) {
                    return;
                }
                PathingEntityBase entity;
                if (staticModel) {
                    StaticGroundDecoration pathing = new StaticGroundDecoration(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, rotation, castShadow);
                    // A static decoration is uploaded to the render context only when needsUpload
                    // reports true; the animated MapObjectView gets no upload step here.
                    if (pathing.needsUpload(-469991622)) {
                        pathing.upload(context, -1272960748);
                    }
                    entity = pathing;
                } else {
                    entity = new MapObjectView(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, rotation, animId, animArg);
                }
                this.scene.setTileWall(level, x, y, entity, (byte)-12);
                return;
            }
            // Shapes other than TIER_10/11 split into roof shapes, handled after this block, and
            // everything else.
            if (1885372763 * Settings.TIER_10.code != shape && shape != 1885372763 * Settings.TIER_11.code) {
                if (!EntityModelDefinition.isRoofType(shape, -191640116) && !RatioSource.isRoofEdgeType(shape, (short)-3083)) {
                    // addLocObjectsByType takes the wall shapes TIER_0 to TIER_3 and TIER_9; when
                    // it returns false, spawnLocation tries the decoration shapes TIER_4 to
                    // TIER_8. If both decline, the loc is silently not placed.
                    if (this.addLocObjectsByType(context, shape, rotation, staticModel, def, animId, animArg, level, plane, worldX, baseHeight, worldY, x, y, castShadow, keyframe, footW, footH, -503774435)) {
                        return;
                    }
                    // spawnLocation receives the arguments in this order, so inside it the
                    // parameter named flags holds the shape, plane the rotation, isNpc the static
                    // choice, x the level, y the height layer and categories and tags the tile x
                    // and y.
                    if (this.spawnLocation(context, shape, rotation, staticModel, def, animId, animArg, level, plane, worldX, baseHeight, worldY, x, y, 155106192)) {
                        return;
                    }
                    return;
                }
                Entity2 entity;
                if (staticModel) {
                    // Roof pieces cover the tile box from x to x+footW-1 and y to y+footH-1; a
                    // static one is uploaded before addEntity, unlike the TIER_10/11 path below.
                    SceneLocation location = new SceneLocation(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, x, x + footW - 1, y, footH + y - 1, shape, rotation, castShadow, true);
                    if (location.needsUpload(914797901)) {
                        location.upload(context, 1816147230);
                    }
                    entity = location;
                } else {
                    entity = new ModelEntity(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, x, footW + x - 1, y, footH + y - 1, shape, rotation, animId, animArg, true);
                }
                this.scene.addEntity(entity, false, 776190369);
                // Bit 4 of flags is set on the loc's origin tile for roof shapes other than
                // TIER_13 above level 0 with a nonzero clipType, and only when detail is on and
                // low memory off.
                if (this.detailEnabled && !this.lowMemory && EntityModelDefinition.isRoofType(shape, 799033514) && shape != 1885372763 * Settings.TIER_13.code && level > 0 && 791884435 * def.clipType != 0) {
                    this.flags[level][x][y] |= 4;
                }
                return;
            }
            // TIER_10 and TIER_11: a static model is held in pending so its upload waits until
            // addEntity accepts it; an animated entity has nothing pending and uses a shade value
            // of 15.
            Renderable pending = null;
            int ticks;
            Entity2 entity;
            if (staticModel) {
                SceneLocation location = new SceneLocation(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, x, footW + x - 1, y, y + footH - 1, shape, rotation, castShadow, def.displayMode != DisplayMode2.FULL);
                // The static model's getAnimationTicks value becomes the shade value written for
                // the tiles it covers.
                ticks = location.getAnimationTicks(1379239206);
                entity = location;
                pending = location;
            } else {
                entity = new ModelEntity(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.lowMemory, x, footW + x - 1, y, footH + y - 1, shape, rotation, animId, animArg, DisplayMode2.FULL != def.displayMode);
                ticks = 15;
            }
            // If addEntity returns false nothing is uploaded and no shade is written, so a
            // rejected static model is never sent to the render context.
            if (this.scene.addEntity(entity, false, 1195038829)) {
                if (null != pending && pending.needsUpload(-163886501)) {
                    pending.upload(context, -790792883);
                }
                if (def.occludes && this.detailEnabled) {
                    // The shade value is capped at 30, so a ticks value of 45 is written as 30
                    // while 12 is written unchanged.
                    if (ticks > 30) {
                        ticks = 30;
                    }
                    // Both loops are inclusive, so shade goes to the (footW+1) by (footH+1) corner
                    // points around the footprint: a 2x2 loc writes 9 points.
                    for (int dx = 0; dx <= footW; ++dx) {
                        for (int dy = 0; dy <= footH; ++dy) {
                            keyframe.setShade(x + dx, dy + y, ticks);
                        }
                    }
                }
            }
        }
        catch (RuntimeException e) {
            // Any runtime failure, including one from the helpers called here, is rethrown wrapped
            // with a tag naming this method.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.ct(").append(')').toString());
        }
    }

    /**
     * Reads the tagged records of one 64x64 source area but keeps only the 8x8 chunk chosen by
     * chunkX and chunkY on source level level, rotating what it keeps by rotation and moving it to
     * tile (baseX, baseY); overlay values go into overlayFlags[plane]. It ends with one setTile
     * and one setCell for that target chunk and zeroes the target's overlay cells when none was
     * written.
     */
    public final void decodeRegion(RenderContext3 context, BufferHolder buffer, int plane, int baseX, int baseY, int level, int chunkX, int chunkY, int rotation, int unusedKey) {
        try {
            // In low-memory mode the buffer is not read at all, so its position stays where the
            // caller left it.
            if (this.lowMemory) {
                return;
            }
            buffer.position -= 576645912;
            int written = 0;
            KeyFrame keyFrame = null;
            boolean cellFlag = false;
            // Only the low three bits of each chunk index count, as an 8-tile offset inside the 64
            // area: chunkX 13 gives 5, so local columns 40 to 47.
            int offsetX = (chunkX & 7) * 8;
            int offsetY = 8 * (chunkY & 7);
            while (457405365 * buffer.position < buffer.data.length) {
                // Record tags: 0 fills the key frame whole, 1 is a light-location list, 2, 3 and
                // 128 fill parts of the key frame, 129 carries overlay values for four levels and
                // 130 sets the cell flag. Any other tag throws IllegalStateException, which the
                // catch below rethrows wrapped, abandoning the rest of the buffer.
                int opcode = buffer.readUnsignedByte((byte)1);
                if (0 == opcode) {
                    // The first tag 0 builds the key frame from the buffer; a later tag 0 reads
                    // into the same object. Tags 2, 3 and 128 create an empty key frame first when
                    // none exists yet.
                    if (keyFrame == null) {
                        keyFrame = new KeyFrame(buffer, this.decoder);
                        continue;
                    }
                    keyFrame.readFull(buffer, this.decoder, 1685343940);
                    continue;
                }
                if (1 == opcode) {
                    // Every listed location is parsed even when it is dropped below, so the buffer
                    // stays aligned for the next record.
                    int count = buffer.readUnsignedByte((byte)1);
                    if (count > 0) {
                        for (int i = 0; i < count; ++i) {
                            SceneLocation3 location = new SceneLocation3(context, -1920423845 * this.scene.tileShift, buffer, 2);
                            // Type 31 carries an extra unsigned short naming a group whose four
                            // bounds replace the location's; it is read before the light test, so
                            // it is consumed whether or not the location is kept.
                            if (1354005981 * location.typeId == 31) {
                                GroupEntry definition = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), -788756182);
                                location.setBounds(definition.minX * 1044894577, -2125267911 * definition.minY, definition.maxX * 932977605, -987868885 * definition.maxY, 530921908);
                            }
                            // With no light slots in the render context the location is read and
                            // then discarded.
                            if (context.getMaxLights() > 0) {
                                BoundingVolume2 bounds = location.volume;
                                // The volume's position shifted right by 9 gives the source tile,
                                // since a tile is 512 units.
                                int tileX = bounds.getMaxX((byte)52) >> 9;
                                int tileY = bounds.getExtentY(-629706248) >> 9;
                                // Only locations on the source level whose tile lies in the chosen
                                // 8x8 chunk are kept.
                                if (level == location.plane * -1895551445 && tileX >= offsetX && tileX < 8 + offsetX && tileY >= offsetY && tileY < 8 + offsetY) {
                                    // Masking with 0xFFF keeps the position inside one 4096-unit
                                    // chunk; that offset is rotated and added to the target
                                    // origin. A source x of 20736 (column 40, half a tile in)
                                    // masks to 256.
                                    int fineX = (baseX << 9) + TileCodec.orientCoord(bounds.getMaxX((byte)70) & 0xFFF, bounds.getExtentY(-629706248) & 0xFFF, rotation, (byte)-16);
                                    int fineY = (baseY << 9) + RenderTarget2.rotateCoordinate(bounds.getMaxX((byte)94) & 0xFFF, bounds.getExtentY(-629706248) & 0xFFF, rotation, -36587304);
                                    int targetX = fineX >> 9;
                                    int targetY = fineY >> 9;
                                    // Targets outside the scene are dropped, which also keeps the
                                    // heights lookup in range.
                                    if (targetX >= 0 && targetY >= 0 && targetX < 1822156985 * this.sizeX && targetY < 805763687 * this.sizeY) {
                                        // The volume is placed at the target tile's ground height
                                        // on this level minus the value from getExtentZ, then
                                        // handed to the scene.
                                        bounds.setPosition(fineX, this.heights[level][targetX][targetY] - bounds.getExtentZ(533956631), fineY, 950716269);
                                        this.scene.addLocation(location, 1481508017);
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (2 == opcode) {
                    if (keyFrame == null) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readLightingIndexed(buffer, 362790975);
                    continue;
                }
                if (3 == opcode) {
                    if (keyFrame == null) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneIndexed(buffer, 1193636898);
                    continue;
                }
                if (128 == opcode) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readModel(buffer, this.decoder, (byte)-61);
                    continue;
                }
                if (129 == opcode) {
                    // The level grids are created lazily: the outer array on the first tag 129,
                    // and each level's grid only when a mode 1 value must be stored.
                    if (this.overlayFlags == null) {
                        this.overlayFlags = new byte[4][][];
                    }
                    // One mode byte per level, in level order, is always read, whatever it holds;
                    // modes other than 0 and 1 read nothing more.
                    for (int i = 0; i < 4; ++i) {
                        byte mode = buffer.readSignedByte(-242149829);
                        // Mode 0 acts only when the target plane already has a grid and only for
                        // level bytes up to the source level; the box corners are clamped into the
                        // scene first, so a negative base never indexes below 0.
                        if (0 == mode && null != this.overlayFlags[plane]) {
                            if (i <= level) {
                                int startX = baseX;
                                int endX = 7 + baseX;
                                int startY = baseY;
                                int endY = baseY + 7;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= 1822156985 * this.sizeX) {
                                    startX = 1822156985 * this.sizeX;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= 1822156985 * this.sizeX) {
                                    endX = 1822156985 * this.sizeX;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 805763687 * this.sizeY) {
                                    startY = 805763687 * this.sizeY;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= 805763687 * this.sizeY) {
                                    endY = 805763687 * this.sizeY;
                                }
                                for (; startX < endX; ++startX) {
                                    for (int cellY = startY; cellY < endY; ++cellY) {
                                        this.overlayFlags[plane][startX][cellY] = 0;
                                    }
                                }
                            }
                        } else if (1 == mode) {
                            // The grid is one cell larger than the scene in each direction.
                            if (this.overlayFlags[plane] == null) {
                                this.overlayFlags[plane] = new byte[1822156985 * this.sizeX + 1][1 + 805763687 * this.sizeY];
                            }
                            // Mode 1 always carries 256 bytes, one per 4x4 block of the 64x64
                            // area; they are read even for levels above the source level so the
                            // following mode byte is found.
                            for (int blockX = 0; blockX < 64; blockX += 4) {
                                for (int blockY = 0; blockY < 64; blockY += 4) {
                                    byte value = buffer.readSignedByte(1844029049);
                                    if (i > level) continue;
                                    for (int localX = blockX; localX < blockX + 4; ++localX) {
                                        for (int localY = blockY; localY < blockY + 4; ++localY) {
                                            // Only cells inside the chosen chunk are copied, after
                                            // rotating their position within the chunk.
                                            if (localX < offsetX || localX >= 8 + offsetX || localY < offsetY || localY >= offsetY + 8) continue;
                                            int actualX = baseX + ScriptOps5.rotateCoordinate(localX & 7, localY & 7, rotation, (byte)-7);
                                            int actualY = baseY + Drawable3.transformCoordinate(localX & 7, localY & 7, rotation, (byte)-51);
                                            if (actualX < 0 || actualX >= 1822156985 * this.sizeX || actualY < 0 || actualY >= 805763687 * this.sizeY) continue;
                                            this.overlayFlags[plane][actualX][actualY] = value;
                                            // Marks that at least one overlay cell of the target
                                            // chunk was written, which cancels the zeroing at the
                                            // end.
                                            written = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (130 != opcode) {
                    throw new IllegalStateException("");
                }
                // Tag 130 carries no payload; it only sets the flag passed to setCell.
                cellFlag = true;
            }
            if (keyFrame != null) {
                // The key frame, if any record built one, is stored once for the target chunk at
                // (baseX>>3, baseY>>3).
                this.decoder.setTile(baseX >> 3, baseY >> 3, keyFrame, (byte)72);
            }
            // setCell runs for every decoded chunk, with false when no tag 130 was seen.
            ChoiceState.setCell(baseX >> 3, baseY >> 3, cellFlag, -1177280760);
            // Without a written overlay cell the target grid is zeroed from (baseX, baseY) up to,
            // not including, baseX+7 and baseY+7; there is no clamping, so those cells must exist
            // in the grid.
            if (written == 0 && null != this.overlayFlags && this.overlayFlags[plane] != null) {
                int endX = 7 + baseX;
                int endY = 7 + baseY;
                for (int cellX = baseX; cellX < endX; ++cellX) {
                    for (int cellY = baseY; cellY < endY; ++cellY) {
                        this.overlayFlags[plane][cellX][cellY] = 0;
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.ch(").append(')').toString());
        }
    }

    /**
     * Places every loc of a packed loc list for the 64x64 area whose corner is (baseX, baseY),
     * without rotating the area, each on the floor coded in its own position. Each accepted
     * position goes to placeObject with no animation.
     */
    public final void placeAll(RenderContext3 context, byte[] data, int baseX, int baseY, byte unusedKey) {
        try {
            BufferHolder buffer = new BufferHolder(data);
            int locType = -1;
            int delta;
            // Same delta coding as markLocsInRegion: ids start from -1 and a zero delta ends the
            // list; a zero position delta ends the current id.
            while (0 != (delta = buffer.readLargeSmartSum((byte)39))) {
                locType += delta;
                int combined = 0;
                int combinedDelta;
                while (0 != (combinedDelta = buffer.readSmartUnsigned(1415895705))) {
                    combined += combinedDelta - 1;
                    int localX = combined & 0x3F;
                    int localY = combined >> 6 & 0x3F;
                    // Bits 12 and up are the floor; placeObject gets it as both the height layer
                    // and the level.
                    int floor = combined >> 12;
                    int typeAngle = buffer.readUnsignedByte((byte)1);
                    int locShape = typeAngle >> 2;
                    int angle = typeAngle & 3;
                    // The upper 6-bit field offsets x and the lower one y.
                    int worldX = baseX + localY;
                    int worldY = localX + baseY;
                    LocDefinition def = this.definitionStore.loadDefinitionChecked(locType, -17561017);
                    int footW;
                    int footH;
                    if (0 == (angle & 1)) {
                        footW = def.sizeX * 458247093;
                        footH = def.sizeY * -438086825;
                    } else {
                        footW = def.sizeY * -438086825;
                        footH = def.sizeX * 458247093;
                    }
                    // A loc must overlap the scene: its origin lies inside the bounds and its far
                    // edges pass 0. TIER_10 and TIER_11 may then sit anywhere; all other shapes
                    // need an origin off the outermost ring of tiles, so in a scene 104 tiles wide
                    // x 0 and x 103 are refused.
                    if (worldX < 1822156985 * this.sizeX && worldY < 805763687 * this.sizeY && worldX + footW > 0 && footH + worldY > 0
                            && (1885372763 * Settings.TIER_10.code == locShape || Settings.TIER_11.code * 1885372763 == locShape
                            || worldX > 0 && worldY > 0 && worldX < 1822156985 * this.sizeX - 1 && worldY < 805763687 * this.sizeY - 1)) {
                        // -1 as the animation id lets placeObject choose a static model when the
                        // definition allows it.
                        this.placeObject(context, floor, floor, worldX, worldY, locType, angle, locShape, -1, 0, 1839673791);
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.cp(").append(')').toString());
        }
    }

    /**
     * Places the locs of one 8x8 window of a packed loc list onto level targetLevel, after
     * rotating the window by rotation and moving it to (baseX, baseY). Only positions on
     * sourceLevel inside the window starting at (chunkX, chunkY) are used.
     */
    public final void placeInArea(RenderContext3 context, byte[] data, int targetLevel, int baseX, int baseY, int sourceLevel, int chunkX, int chunkY, int rotation, int unusedKey) {
        try {
            BufferHolder buffer = new BufferHolder(data);
            int locType = -1;
            int delta;
            while (0 != (delta = buffer.readLargeSmartSum((byte)-63))) {
                locType += delta;
                int combined = 0;
                int combinedDelta;
                while (0 != (combinedDelta = buffer.readSmartUnsigned(1254277570))) {
                    combined += combinedDelta - 1;
                    // The lower field is named localY and the upper localX, matching placeAll's
                    // use of the upper field as x.
                    int localY = combined & 0x3F;
                    int localX = combined >> 6 & 0x3F;
                    int floor = combined >> 12;
                    int typeAngle = buffer.readUnsignedByte((byte)1);
                    int locShape = typeAngle >> 2;
                    int angle = typeAngle & 3;
                    // chunkX and chunkY are compared directly with the 0 to 63 offsets, so here
                    // they are tile offsets inside the area rather than chunk indices; rejected
                    // positions skip the definition load.
                    if (floor != sourceLevel || localX < chunkX || localX >= chunkX + 8 || localY < chunkY || localY >= 8 + chunkY) continue;
                    LocDefinition def = this.definitionStore.loadDefinitionChecked(locType, 1451970311);
                    int footW = 0 == (angle & 1) ? def.sizeX * 458247093 : def.sizeY * -438086825;
                    int footH = 0 == (angle & 1) ? def.sizeY * -438086825 : def.sizeX * 458247093;
                    // The rotate helpers receive the loc's size and own rotation as well as its
                    // position within the window, so a multi-tile loc lands by its rotated origin.
                    int worldX = baseX + DisplayMode.rotateIndex(localX & 7, localY & 7, rotation, 458247093 * def.sizeX, def.sizeY * -438086825, angle, (byte)64);
                    int worldY = baseY + DisplayMode.rotateTileIndex(localX & 7, localY & 7, rotation, def.sizeX * 458247093, def.sizeY * -438086825, angle, 1179690888);
                    // The overlap test and the outer-ring rule for shapes other than TIER_10/11
                    // are the same as in placeAll, applied to the rotated position.
                    if (worldX < 1822156985 * this.sizeX && worldY < 805763687 * this.sizeY && worldX + footW > 0 && footH + worldY > 0
                            && (locShape == Settings.TIER_10.code * 1885372763 || 1885372763 * Settings.TIER_11.code == locShape
                            || worldX > 0 && worldY > 0 && worldX < 1822156985 * this.sizeX - 1 && worldY < 805763687 * this.sizeY - 1)) {
                        // The loc's rotation and the window's are added and masked: 3 plus 2 gives
                        // 5, which becomes 1.
                        this.placeObject(context, targetLevel, targetLevel, worldX, worldY, locType, angle + rotation & 3, locShape, -1, 0, 713785248);
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.cd(").append(')').toString());
        }
    }

	static boolean sceneFlag = false;

	/**
	 * Reads the tagged records for the 64x64 area at tile (baseX, baseY) without rotation:
	 * key-frame parts, light locations on their own levels, overlay modes for all four levels and
	 * the cell flag. Afterwards the key frame and flag go to each of the area's 64 chunks that lie
	 * in the scene, and when no tag 129 came a 16x16 overlay block at (baseX>>2, baseY>>2) is
	 * zeroed.
	 */
	public final void decodeTerrain(RenderContext3 renderContext, BufferHolder buffer, int baseX, int baseY) {
		int opcode;
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		boolean hasEmptyLevel = false;
		KeyFrame kf = null;
		boolean tileFlag = false;
		// Opcode-driven chunk data, read until the buffer is exhausted
		while (buffer.position * 457405365 < buffer.data.length) {
			opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == kf) {
					kf = new KeyFrame(buffer, decoder);
				} else {
					kf.readFull(buffer, decoder, 2133676931);
				}
			} else if (1 == opcode) {
				int existingLocCount = buffer.readUnsignedByte((byte) 1);
				if (existingLocCount > 0) {
					for (int i = 0; i < existingLocCount; i++) {
						SceneLocation3 loc = new SceneLocation3(renderContext, scene.tileShift * -1920423845, buffer, 2);
						// The extra short of a type 31 location is read before the light test, so
						// the buffer stays aligned even when the location is discarded.
						if (31 == 1354005981 * loc.typeId) {
							GroupEntry def = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), 1150721676);
							loc.setBounds(1044894577 * def.minX, def.minY * -2125267911, 932977605 * def.maxX,
									def.maxY * -987868885, 1063424670);
						}
						if (renderContext.getMaxLights() > 0) {
							BoundingVolume2 bounds = loc.volume;
							// The volume's offset is added to the area's origin in world units
							// (tile times 512); with no rotation every location is kept wherever
							// it falls in the scene.
							int locWorldX = (baseX << 9) + bounds.getX((byte) 40);
							int locWorldY = (baseY << 9) + bounds.getZ(-629706248);
							int tileIdxX = locWorldX >> 9;
							int tileIdxY = locWorldY >> 9;
							// Locations whose tile falls outside the scene are dropped. This check
							// also keeps the heights lookup in range.
							if (tileIdxX >= 0 && tileIdxY >= 0 && tileIdxX < 1822156985 * sizeX && tileIdxY < sizeY * 805763687) {
								// The height comes from the location's own level, not from a
								// parameter, and getY is subtracted from it.
								bounds.setPosition(locWorldX,
										heights[-1895551445 * loc.plane][tileIdxX][tileIdxY] - bounds.getY(1929371626), locWorldY,
										950716269);
								scene.addLocation(loc, 1412892025);
							}

						}
					}
				}
			} else if (opcode == 2) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readFirstBoneIndexed(buffer, 2062148687);
			} else if (128 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readModel(buffer, decoder, (byte) -9);
			} else if (129 == opcode) {
				// Per-level flags: 0 clears, 1 reads 4x4 blocks, 2 copies the level below
				if (overlayFlags == null) {
					overlayFlags = new byte[4][][];
				}
				for (int bv = 0; bv < 4; bv++) {
					byte terrainFlags = buffer.readByte(-728743466);
					if (0 == terrainFlags && overlayFlags[bv] != null) {
						int minX = baseX;
						// The box spans 64 tiles from the base in each direction; every corner is
						// clamped into the scene before the zeroing starts.
						int maxX = baseX + 64;
						int minY = baseY;
						int maxY = baseY + 64;
						if (minX < 0) {
							minX = 0;
						} else if (minX >= 1822156985 * sizeX) {
							minX = sizeX * 1822156985;
						}
						if (maxX < 0) {
							maxX = 0;
						} else if (maxX >= 1822156985 * sizeX) {
							maxX = 1822156985 * sizeX;
						}
						if (minY < 0) {
							minY = 0;
						} else if (minY >= sizeY * 805763687) {
							minY = 805763687 * sizeY;
						}
						if (maxY < 0) {
							maxY = 0;
						} else if (maxY >= 805763687 * sizeY) {
							maxY = sizeY * 805763687;
						}
						for (; minX < maxX; minX++) {
							for (; minY < maxY; minY++) {
								overlayFlags[bv][minX][minY] = 0;
							}
						}
					} else if (terrainFlags == 1) {
						if (null == overlayFlags[bv]) {
							overlayFlags[bv] = new byte[1 + sizeX * 1822156985][805763687 * sizeY + 1];
						}
						// Each of the 256 bytes fills a 4x4 block; cells outside the scene are
						// skipped but the byte is still read. Block (8, 12) of an area at (64, 0)
						// covers x 72 to 75 and y 12 to 15.
						for (int fillX = 0; fillX < 64; fillX += 4) {
							for (int fillY = 0; fillY < 64; fillY += 4) {
								byte bitFlag = buffer.readByte(2132663526);
								for (int dx = baseX + fillX; dx < baseX + fillX + 4; dx++) {
									for (int dy = baseY + fillY; dy < baseY + fillY + 4; dy++) {
										if (dx >= 0 && dx < sizeX * 1822156985 && dy >= 0 && dy < 805763687 * sizeY) {
											overlayFlags[bv][dx][dy] = bitFlag;
										}
									}
								}
							}
						}
					} else if (2 == terrainFlags) {
						if (null == overlayFlags[bv]) {
							overlayFlags[bv] = new byte[sizeX * 1822156985 + 1][1 + sizeY * 805763687];
						}
						// Level 0 has no level below it, so mode 2 there only makes sure the grid
						// exists.
						if (bv > 0) {
							int minX = baseX;
							int maxX = 64 + baseX;
							int minY = baseY;
							int maxY = 64 + baseY;
							if (minX < 0) {
								minX = 0;
							} else if (minX >= sizeX * 1822156985) {
								minX = sizeX * 1822156985;
							}
							if (maxX < 0) {
								maxX = 0;
							} else if (maxX >= 1822156985 * sizeX) {
								maxX = sizeX * 1822156985;
							}
							if (minY < 0) {
								minY = 0;
							} else if (minY >= 805763687 * sizeY) {
								minY = sizeY * 805763687;
							}
							if (maxY < 0) {
								maxY = 0;
							} else if (maxY >= 805763687 * sizeY) {
								maxY = sizeY * 805763687;
							}
							for (; minX < maxX; minX++) {
								for (; minY < maxY; minY++) {
									overlayFlags[bv][minX][minY] = overlayFlags[bv - 1][minX][minY];
								}
							}
						}
					}
				}
				// Any tag 129, whatever its mode bytes, cancels the 16x16 zeroing at the end.
				hasEmptyLevel = true;
			} else {
				if (130 != opcode) {
					throw new IllegalStateException("");
				}
				tileFlag = true;
			}
		}
		// opcode is reused as the chunk-column counter. The same KeyFrame object is handed to all
		// 64 chunks, and chunk indices at or past the scene bound shifted right by 3 are skipped.
		for (opcode = 0; opcode < 8; opcode++) {
			for (int i = 0; i < 8; i++) {
				int sceneX = (baseX >> 3) + opcode;
				int sceneY = (baseY >> 3) + i;
				if (sceneX >= 0 && sceneX < 1822156985 * sizeX >> 3 && sceneY >= 0
						&& sceneY < 805763687 * sizeY >> 3) {
					if (kf != null) {
						decoder.setTile(sceneX, sceneY, kf, (byte) 66);
					}
					ChoiceState.setCell(sceneX, sceneY, tileFlag, -1206968084);
				}
			}
		}
		// Runs only when no tag 129 was seen: indices are the base divided by 4 plus 0 to 15, kept
		// below 26. A base x of 64 gives 16 to 31, of which 16 to 25 are zeroed.
		if (!hasEmptyLevel && null != overlayFlags) {
			for (opcode = 0; opcode < 4; opcode++) {
				if (null != overlayFlags[opcode]) {
					for (int i = 0; i < 16; i++) {
						for (int j = 0; j < 16; j++) {
							int ix = i + (baseX >> 2);
							int iy = (baseY >> 2) + j;
							if (ix >= 0 && ix < 26 && iy >= 0 && iy < 26) {
								overlayFlags[opcode][ix][iy] = 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs the same record handling as decodeTerrain for the 64x64 area at (baseX, baseY), step
	 * for step: key frame, unrotated light locations, four-level overlay modes, the per-chunk
	 * setTile and setCell pass and the closing 16x16 zeroing when no tag 129 was read.
	 */
	public final void decodeTerrainAlt(RenderContext3 renderContext, BufferHolder buffer, int baseX, int baseY) {
		int opcode;
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		boolean hasEmptyLevel = false;
		KeyFrame kf = null;
		boolean tileFlag = false;
		while (buffer.position * 457405365 < buffer.data.length) {
			opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == kf) {
					kf = new KeyFrame(buffer, decoder);
				} else {
					kf.readFull(buffer, decoder, 2023604587);
				}
			} else if (1 == opcode) {
				int existingLocCount = buffer.readUnsignedByte((byte) 1);
				if (existingLocCount > 0) {
					for (int i = 0; i < existingLocCount; i++) {
						SceneLocation3 loc = new SceneLocation3(renderContext, scene.tileShift * -1920423845, buffer, 2);
						// As in decodeTerrain, a type 31 location's extra short is read whether or
						// not lights are available.
						if (31 == 1354005981 * loc.typeId) {
							GroupEntry def = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), 713986733);
							loc.setBounds(1044894577 * def.minX, def.minY * -2125267911, 932977605 * def.maxX,
									def.maxY * -987868885, 132739426);
						}
						if (renderContext.getMaxLights() > 0) {
							BoundingVolume2 bounds = loc.volume;
							int locWorldX = (baseX << 9) + bounds.getX((byte) 94);
							int locWorldY = (baseY << 9) + bounds.getZ(-629706248);
							int tileIdxX = locWorldX >> 9;
							int tileIdxY = locWorldY >> 9;
							// Only locations whose tile lies in the scene get a height and reach
							// addLocation, which also keeps the heights lookup in range.
							if (tileIdxX >= 0 && tileIdxY >= 0 && tileIdxX < 1822156985 * sizeX && tileIdxY < sizeY * 805763687) {
								bounds.setPosition(locWorldX,
										heights[-1895551445 * loc.plane][tileIdxX][tileIdxY] - bounds.getY(1123937599), locWorldY,
										950716269);
								scene.addLocation(loc, -695422463);
							}
						}
					}
				}
			} else if (opcode == 2) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readFirstBoneIndexed(buffer, 1249448101);
			} else if (128 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readModel(buffer, decoder, (byte) -121);
			} else if (129 == opcode) {
				if (overlayFlags == null) {
					overlayFlags = new byte[4][][];
				}
				for (int bv = 0; bv < 4; bv++) {
					// Four mode bytes follow tag 129, one per level; mode 0 needs an existing
					// grid, mode 1 reads values, mode 2 copies the level below.
					byte terrainFlags = buffer.readByte(120739764);
					if (0 == terrainFlags && overlayFlags[bv] != null) {
						int minX = baseX;
						int maxX = baseX + 64;
						int minY = baseY;
						int maxY = baseY + 64;
						if (minX < 0) {
							minX = 0;
						} else if (minX >= 1822156985 * sizeX) {
							minX = sizeX * 1822156985;
						}
						if (maxX < 0) {
							maxX = 0;
						} else if (maxX >= 1822156985 * sizeX) {
							maxX = 1822156985 * sizeX;
						}
						if (minY < 0) {
							minY = 0;
						} else if (minY >= sizeY * 805763687) {
							minY = 805763687 * sizeY;
						}
						if (maxY < 0) {
							maxY = 0;
						} else if (maxY >= 805763687 * sizeY) {
							maxY = sizeY * 805763687;
						}
						for (; minX < maxX; ++minX) {
							for (; minY < maxY; ++minY) {
								overlayFlags[bv][minX][minY] = 0;
							}
						}
					} else if (terrainFlags == 1) {
						if (null == overlayFlags[bv]) {
							overlayFlags[bv] = new byte[sizeX * 1822156985 + 1][sizeY * 805763687 + 1];
						}
						for (int fillX = 0; fillX < 64; fillX += 4) {
							for (int fillY = 0; fillY < 64; fillY += 4) {
								// The byte is read before the bounds test, so the 256-byte block
								// stays in step even when the area hangs off the scene.
								byte bitFlag = buffer.readByte(1665992538);
								for (int dx = baseX + fillX; dx < baseX + fillX + 4; ++dx) {
									for (int dy = baseY + fillY; dy < baseY + fillY + 4; ++dy) {
										if (dx >= 0 && dx < 1822156985 * sizeX && dy >= 0
												&& dy < 805763687 * sizeY) {
											overlayFlags[bv][dx][dy] = bitFlag;
										}
									}
								}
							}
						}
					} else if (2 == terrainFlags) {
						if (null == overlayFlags[bv]) {
							overlayFlags[bv] = new byte[sizeX * 1822156985 + 1][sizeY * 805763687 + 1];
						}
						// Copying needs a level below, so level 0 only gets its grid allocated.
						if (bv > 0) {
							int minX = baseX;
							int maxX = baseX + 64;
							int minY = baseY;
							int maxY = baseY + 64;
							if (minX < 0) {
								minX = 0;
							} else if (minX >= sizeX * 1822156985) {
								minX = sizeX * 1822156985;
							}
							if (maxX < 0) {
								maxX = 0;
							} else if (maxX >= 1822156985 * sizeX) {
								maxX = sizeX * 1822156985;
							}
							if (minY < 0) {
								minY = 0;
							} else if (minY >= 805763687 * sizeY) {
								minY = sizeY * 805763687;
							}
							if (maxY < 0) {
								maxY = 0;
							} else if (maxY >= 805763687 * sizeY) {
								maxY = sizeY * 805763687;
							}
							for (; minX < maxX; ++minX) {
								for (; minY < maxY; ++minY) {
									overlayFlags[bv][minX][minY] = overlayFlags[bv - 1][minX][minY];
								}
							}
						}
					}
				}
				// Set on any tag 129, which cancels the 16x16 zeroing at the end.
				hasEmptyLevel = true;
			} else {
				if (130 != opcode) {
					throw new IllegalStateException("");
				}
				tileFlag = true;
			}
		}

		// The area's 8x8 grid of chunks, each given the shared key frame, when one exists, and the
		// cell flag.
		for (opcode = 0; opcode < 8; ++opcode) {
			for (int i = 0; i < 8; ++i) {
				int sceneX = (baseX >> 3) + opcode;
				int sceneY = (baseY >> 3) + i;
				if (sceneX >= 0 && sceneX < 1822156985 * sizeX >> 3 && sceneY >= 0
						&& sceneY < 805763687 * sizeY >> 3) {
					if (kf != null) {
						decoder.setTile(sceneX, sceneY, kf, (byte) 78);
					}
					ChoiceState.setCell(sceneX, sceneY, tileFlag, -1917963812);
				}
			}
		}

		if (!hasEmptyLevel && null != overlayFlags) {
			for (opcode = 0; opcode < 4; ++opcode) {
				if (null != overlayFlags[opcode]) {
					for (int i = 0; i < 16; ++i) {
						for (int j = 0; j < 16; ++j) {
							int ix = i + (baseX >> 2);
							int iy = (baseY >> 2) + j;
							if (ix >= 0 && ix < 26 && iy >= 0 && iy < 26) {
								overlayFlags[opcode][ix][iy] = 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds a decoration shape (TIER_4 to TIER_8) as one or two tile objects and returns true, or
	 * false for any other shape. As placeObject and queueTileObjects call it, flags holds the
	 * shape, plane the rotation, isNpc the static-model choice, x the level, y the height layer,
	 * rotation, orientation and consumeMark the world x, height and world y, and categories and
	 * tags the tile. Static pieces are uploaded SceneLocation2 models; the others are
	 * SceneObjectEntity2 carrying id and extraData.
	 */
	boolean spawnLocation(RenderContext3 renderContext, int flags, int plane, boolean isNpc, LocDefinition def,
			int id, int extraData, int x, int y, int rotation, int orientation, int consumeMark, int categories,
			int tags, int guard) {
		try {
			MapTile mainEntity;
			MapTile extraEntity;
			int entityRotation;
			// TIER_4: a single piece with no offset.
			if (flags == Settings.TIER_4.code * 1885372763) {
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, plane);
					if (npcPresenter.needsUpload(1167024481)) {
						npcPresenter.upload(renderContext, 2016180438);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, 0, 0, flags, plane, id, extraData);
				}
				scene.addTileObjects(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == Settings.TIER_5.code * 1885372763) {
				// TIER_5: the piece is pushed along the straight direction for its rotation by 65,
				// or by one more than the width of a wall already on the tile. A wall width of 16
				// at rotation 0 gives an offset of (17, 0).
				entityRotation = 65;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, 763245471);
				if (null != existingLocEntity) {
					entityRotation = definitionStore
							.loadDefinitionChecked(existingLocEntity.getId(-1718767274), 617823560).wallWidth * -1861580391 + 1;
				}
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, dirDx[plane] * entityRotation,
							entityRotation * dirDy[plane], flags, plane);
					if (npcPresenter.needsUpload(512647208)) {
						npcPresenter.upload(renderContext, -286204921);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, dirDx[plane] * entityRotation,
							dirDy[plane] * entityRotation, flags, plane, id, extraData);
				}
				scene.addTileObjects(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == Settings.TIER_6.code * 1885372763) {
				// TIER_6: the offset is 33, or half the existing wall's width plus one, so a width
				// of 16 gives 9. The piece gets rotation index plane + 4.
				entityRotation = 33;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, 1956514879);
				if (null != existingLocEntity) {
					entityRotation = definitionStore.loadDefinitionChecked(existingLocEntity.getId(-1084829418), 1430336860).wallWidth
							* -1861580391 / 2 + 1;
				}
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, entityRotation * dirDx[plane],
							entityRotation * dirDy[plane], flags, plane + 4);
					if (npcPresenter.needsUpload(54755168)) {
						npcPresenter.upload(renderContext, 6267361);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, entityRotation * cornerDx[plane],
							cornerDy[plane] * entityRotation, flags, plane + 4, id, extraData);
				}
				scene.addTileObjects(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == Settings.TIER_7.code * 1885372763) {
				// The opposite rotation, (plane + 2) & 3, so 3 becomes 1; the piece is passed 4
				// plus it and no offset.
				int wallMark = 2 + plane & 3;
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark);
					if (npcPresenter.needsUpload(1763384628)) {
						npcPresenter.upload(renderContext, -135183996);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark, id, extraData);
				}
				scene.addTileObjects(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == Settings.TIER_8.code * 1885372763) {
				// The opposite rotation and the half-width offset are worked out as in TIER_7 and
				// TIER_6.
				int wallMark = 2 + plane & 3;
				entityRotation = 33;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, -1126425470);
				if (null != existingLocEntity) {
					entityRotation = definitionStore.loadDefinitionChecked(existingLocEntity.getId(700458611), -762322733).wallWidth
							* -1861580391 / 2 + 1;
				}
				// Two pieces: the offset corner and the opposite wall
				if (isNpc) {
					SceneLocation2 entity1 = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, cornerDx[plane] * entityRotation,
							cornerDy[plane] * entityRotation, flags, 4 + plane);
					SceneLocation2 entity2 = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark);
					// Each static piece is tested and uploaded on its own, so if only one needs an
					// upload only that one gets it.
					if (entity1.needsUpload(-482684283)) {
						entity1.upload(renderContext, 1384495773);
					}
					if (entity2.needsUpload(1780009494)) {
						entity2.upload(renderContext, 95376092);
					}
					mainEntity = entity1;
					extraEntity = entity2;
				} else {
					SceneObjectEntity2 entity1 = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x,
							y, rotation, orientation, consumeMark, lowMemory, entityRotation * cornerDx[plane],
							entityRotation * cornerDy[plane], flags, 4 + plane, id, extraData);
					SceneObjectEntity2 entity2 = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x,
							y, rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark, id,
							extraData);
					mainEntity = entity1;
					extraEntity = entity2;
				}
				scene.addTileObjects(x, categories, tags, mainEntity, extraEntity, 701941997);
				return true;
			} else {
				// Any other shape is left to the caller and nothing is added.
				return false;
			}
		} catch (RuntimeException exc) {
			throw ErrorReporter.wrap(exc, "aes.cu(" + ')');
		}
	}

	/**
	 * Takes the loc in one slot of a tile out of the scene: it drops the loc's ambient spot,
	 * unloads its models, clears the scene slot and removes any occluder the wall adders put for
	 * that shape and rotation. A layer outside 0 to 3, or an empty slot, does nothing.
	 */
	void clearLocation(RenderContext3 renderContext, int level, int layer, int tileX, int tileY, byte guard) {
		try {
			// The layer doubles as loadLocation's kind: 0 reads the wall slot, 1 the wall object,
			// 2 the wall decoration and 3 the ground decoration.
			Renderable newRenderable = loadLocation(level, layer, tileX, tileY, (byte) 8);
			if (null != newRenderable) {
				LocDefinition newLoadedLocSettings = definitionStore.loadDefinitionChecked(newRenderable.getId(-995509580),
						-1858493174);
				int shape = newRenderable.getShape((byte) 20);
				int rotation = newRenderable.getRotation(1110937321);
				if (newLoadedLocSettings.hasAmbientSound((byte) 97)) {
					NetUtils.removeLocation(level, tileX, tileY, newLoadedLocSettings, 811692033);
				}
				// unload is called only when needsUpload returns true for the loc.
				if (newRenderable.needsUpload(1358007670)) {
					newRenderable.unload(renderContext, 645560465);
				}
				if (0 == layer) {
					scene.removeWall(level, tileX, tileY, (byte) -29);
					scene.resetWallState(level, tileX, tileY, 1830657437);
					// For a clipType-1 wall the occluder is removed where it was put: rotation 0
					// at (x, y) type 1, 1 at (x, y+1) type 2, 2 at (x+1, y) type 1, 3 at (x, y)
					// type 2. A rotation-2 wall at (5, 7) clears type 1 at (6, 7).
					if (791884435 * newLoadedLocSettings.clipType == 1) {
						if (0 == rotation) {
							scene.cullData.removeOccluder(1, level, tileX, tileY);
						} else if (1 == rotation) {
							scene.cullData.removeOccluder(2, level, tileX, tileY + 1);
						} else if (2 == rotation) {
							scene.cullData.removeOccluder(1, level, 1 + tileX, tileY);
						} else if (rotation == 3) {
							scene.cullData.removeOccluder(2, level, tileX, tileY);
						}
					}
				} else if (1 == layer) {
					scene.removeWallDecoration(level, tileX, tileY, (byte) 24);
					scene.resetWallDecorationState(level, tileX, tileY, (short) 255);
				} else if (2 == layer) {
					// Layer 2 removes through removeObject with the client's object filter.
					scene.removeObject(level, tileX, tileY, client.objectFilter, (byte) -23);
					// A TIER_9 loc had a type 8 occluder for even rotations and type 16 for odd
					// ones; the matching one is removed without looking at clipType.
					if (Settings.TIER_9.code * 1885372763 == shape) {
						if (0 == (rotation & 1)) {
							scene.cullData.removeOccluder(8, level, tileX, tileY);
						} else {
							scene.cullData.removeOccluder(16, level, tileX, tileY);
						}
					}
				} else if (layer == 3) {
					scene.removeGroundDecoration(level, tileX, tileY, 1181955990);
				}
			}
		} catch (RuntimeException exc) {
			throw ErrorReporter.wrap(exc, "aes.cq(" + ')');
		}
	}

	/**
	 * Returns the loc in one scene slot of tile (localX, localY) on plane, chosen by kind 0 to 3
	 * as wall, wall object, wall decoration (through the client's object filter) or ground
	 * decoration. Any other kind, or an empty slot, gives null.
	 */
	Renderable loadLocation(int plane, int kind, int localX, int localY, byte mode) {
		try {
			Renderable sceneObject = null;
			if (kind == KIND_ZERO) {
				sceneObject = (Renderable) scene.getWall(plane, localX, localY, 1786800967);
			}
			if (kind == KIND_ONE) {
				sceneObject = (Renderable) scene.getWallObject(plane, localX, localY, -756717089);
			}
			if (KIND_TWO == kind) {
				sceneObject = (Renderable) scene.getWallDecoration(plane, localX, localY, client.objectFilter, -1964085998);
			}
			if (3 == kind) {
				sceneObject = (Renderable) scene.getGroundDecoration(plane, localX, localY, (byte) 1);
			}
			return sceneObject;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aes.ce(" + ')');
		}
	}

	/**
	 * Ends the tile pass: it resets the scene's occlusion, and unless apply is true it shifts tile
	 * planes where level 1 has flag bit 2 and merges tiles with bit 4 set in occlusionFlags into
	 * rectangular occluders before refreshing cullData. In every case occlusionFlags is set to
	 * null at the end.
	 */
	public final void finishTiles(RenderContext3 ctx, boolean apply, int level) {
		try {
			this.scene.resetOcclusion();
			if (!apply) {
				// The shift runs only when there is more than one plane, and then for every scene
				// tile whose level-1 flags have bit 2 set.
				if (-1354315617 * planeCount > 1) {
					for (int x = 0; x < 1822156985 * sizeX; x++) {
						for (int y = 0; y < this.sizeY * 805763687; y++) {
							if (2 == (this.flags[1][x][y] & 2)) {
								this.scene.shiftTilePlanes(x, y, 437694987);
							}
						}
					}
				}
				// Here x counts planes, y rows and z columns. Both tile loops run up to and
				// including the bound, and growth reads one past the current edge, so
				// occlusionFlags needs one extra entry in each tile direction.
				for (int x = 0; x < -1354315617 * planeCount; x++) {
					for (int y = 0; y <= 805763687 * this.sizeY; y++) {
						for (int z = 0; z <= 1822156985 * sizeX; z++) {
							if ((occlusionFlags[x][z][y] & 0x4) != 0) {
								// Grow a rectangle of flagged tiles around this one, limited in size
								int minX = z;
								int maxX = z;
								int minY = y;
								int maxY = y;
								// The strip first grows down and then up in y while the neighbour
								// is flagged, stopping once it spans 11 tiles (maxY - minY
								// reaching 10).
								for (; minY > 0 && 0 != (occlusionFlags[x][z][minY - 1] & 0x4) && maxY - minY < 10; minY--) {
									/* empty */
								}
								for (; maxY < this.sizeY * 805763687 && 0 != (occlusionFlags[x][z][1 + maxY] & 0x4) && maxY - minY < 10; maxY++) {
									/* empty */
								}
								// It then grows left and right in x, one column at a time, only
								// while the whole column from minY to maxY is flagged, again to at
								// most 11 tiles.
								grow1: while (minX > 0 && maxX - minX < 10) {
									for (int t = minY; t <= maxY; t++) {
										if (0 == (occlusionFlags[x][minX - 1][t] & 0x4))
											break grow1;
									}
									minX--;
								}
								grow2: while (maxX < sizeX * 1822156985 && maxX - minX < 10) {
									for (int t = minY; t <= maxY; t++) {
										if (0 == (occlusionFlags[x][1 + maxX][t] & 0x4))
											break grow2;
									}
									maxX++;
								}
								// Only rectangles of 4 or more tiles become occluders: a 1x3 strip
								// is left alone, a 2x2 block is added.
								if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
									// The height is taken from the rectangle's first corner and
									// used for both height arguments.
									int h = heights[x][minX][minY];
									// Extents are in world units, 512 per tile, with the far tile
									// included: columns 3 to 5 give 1536 to 3072.
									this.scene.cullData.addOccluder(4, x, minX << 9, (maxX << 9) + 512, minY << 9, (maxY << 9) + 512, h, h);
									for (int i9 = minX; i9 <= maxX; i9++) {
										for (int i10 = minY; i10 <= maxY; i10++) {
											// Clearing bit 4 on merged tiles keeps later scan
											// positions from starting a second rectangle over
											// them; tiles of a rejected small rectangle keep the
											// bit.
											occlusionFlags[x][i9][i10] &= ~0x4;
										}
									}
								}
							}
						}
					}
				}
				// refresh runs once, after every plane has been merged.
				this.scene.cullData.refresh();
			}
			// Runs whether or not apply was true, so occlusionFlags is null after any call that
			// did not throw.
			occlusionFlags = (byte[][][]) null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aes.co(" + ')');
		}
	}

	/**
	 * Follows decodeTerrain record for record for the 64x64 area at (baseX, baseY); the light
	 * locations here take their offset from getMaxX and getExtentY and subtract getExtentZ from
	 * the ground height.
	 */
	public final void decodeTiles(RenderContext3 ctx, BufferHolder buffer, int baseX, int baseY) {
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		// sawShadow is an int used as a flag: 1 once any tag 129 is read, which cancels the
		// closing 16x16 zeroing.
		int sawShadow = 0;
		KeyFrame frame = null;
		// reset follows tag 130 and is passed to setCell for every in-scene chunk of the area.
		boolean reset = false;
		while (buffer.position * 457405365 < buffer.data.length) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == frame) {
					frame = new KeyFrame(buffer, decoder);
				} else {
					frame.readFull(buffer, decoder, 1623863039);
				}
			} else if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				if (count > 0) {
					for (int i3 = 0; i3 < count; i3++) {
						SceneLocation3 loc = new SceneLocation3(ctx, this.scene.tileShift * -1920423845, buffer, 2);
						// Type 31 carries an extra unsigned short naming the definition whose
						// four bounds values it takes (SceneLocation3.setBounds).
						if (31 == 1354005981 * loc.typeId) {
							GroupEntry def = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), -340667564);
							loc.setBounds(1044894577 * def.minX, def.minY * -2125267911, 932977605 * def.maxX, def.maxY * -987868885, 168787068);
						}
						if (ctx.getMaxLights() > 0) {
							BoundingVolume2 bounds = loc.volume;
							// The offset is added to the area's origin in world units; px 33068
							// gives tile 64.
							int px = bounds.getMaxX((byte) 32) + (baseX << 9);
							int py = bounds.getExtentY(-629706248) + (baseY << 9);
							int tx = px >> 9;
							int ty = py >> 9;
							if (tx >= 0 && ty >= 0 && tx < 1822156985 * sizeX && ty < sizeY * 805763687) {
								bounds.setPosition(px, heights[-1895551445 * loc.plane][tx][ty] - bounds.getExtentZ(-1645080065), py, 950716269);
								this.scene.addLocation(loc, -919996680);
							}
						}
					}
				}
			} else if (opcode == 2) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readFirstBoneIndexed(buffer, -1729505075);
			} else if (128 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readModel(buffer, decoder, (byte) -78);
			} else if (129 == opcode) {
				if (overlayFlags == null) {
					overlayFlags = new byte[4][][];
				}
				for (int i3 = 0; i3 < 4; i3++) {
					// Mode bytes are read for all four levels; a mode other than 0, 1 or 2 reads
					// nothing more.
					byte mode = buffer.readSignedByte(730403334);
					if (0 == mode && overlayFlags[i3] != null) {
						int x0 = baseX;
						int x1 = baseX + 64;
						int y0 = baseY;
						int y1 = baseY + 64;
						if (x0 < 0) {
							x0 = 0;
						} else if (x0 >= 1822156985 * sizeX) {
							x0 = sizeX * 1822156985;
						}
						if (x1 < 0) {
							x1 = 0;
						} else if (x1 >= 1822156985 * sizeX) {
							x1 = 1822156985 * sizeX;
						}
						if (y0 < 0) {
							y0 = 0;
						} else if (y0 >= sizeY * 805763687) {
							y0 = 805763687 * sizeY;
						}
						if (y1 < 0) {
							y1 = 0;
						} else if (y1 >= 805763687 * sizeY) {
							y1 = sizeY * 805763687;
						}
						for (; x0 < x1; x0++) {
							for (; y0 < y1; y0++) {
								overlayFlags[i3][x0][y0] = (byte) 0;
							}
						}
					} else if (mode == 1) {
						if (null == overlayFlags[i3]) {
							overlayFlags[i3] = new byte[1 + 1822156985 * sizeX][805763687 * sizeY + 1];
						}
						for (int i4 = 0; i4 < 64; i4 += 4) {
							for (int i5 = 0; i5 < 64; i5 += 4) {
								// The value is read before the bounds test, so every block
								// consumes exactly one byte.
								byte value = buffer.readSignedByte(-757359599);
								for (int i6 = baseX + i4; i6 < baseX + i4 + 4; i6++) {
									for (int i7 = baseY + i5; i7 < baseY + i5 + 4; i7++) {
										if (i6 >= 0 && i6 < 1822156985 * sizeX && i7 >= 0 && i7 < 805763687 * sizeY) {
											overlayFlags[i3][i6][i7] = value;
										}
									}
								}
							}
						}
					} else if (2 == mode) {
						if (null == overlayFlags[i3]) {
							overlayFlags[i3] = new byte[1822156985 * sizeX + 1][1 + sizeY * 805763687];
						}
						// Copying needs a level below, so level 0 only gets its grid.
						if (i3 > 0) {
							int x0 = baseX;
							int x1 = 64 + baseX;
							int y0 = baseY;
							int y1 = 64 + baseY;
							if (x0 < 0) {
								x0 = 0;
							} else if (x0 >= sizeX * 1822156985) {
								x0 = sizeX * 1822156985;
							}
							if (x1 < 0) {
								x1 = 0;
							} else if (x1 >= 1822156985 * sizeX) {
								x1 = sizeX * 1822156985;
							}
							if (y0 < 0) {
								y0 = 0;
							} else if (y0 >= 805763687 * sizeY) {
								y0 = sizeY * 805763687;
							}
							if (y1 < 0) {
								y1 = 0;
							} else if (y1 >= 805763687 * sizeY) {
								y1 = sizeY * 805763687;
							}
							for (; x0 < x1; x0++) {
								for (; y0 < y1; y0++) {
									overlayFlags[i3][x0][y0] = overlayFlags[i3 - 1][x0][y0];
								}
							}
						}
					}
				}
				sawShadow = 1;
			} else {
				if (130 != opcode)
					throw new IllegalStateException("");
				reset = true;
			}
		}
		for (int i3 = 0; i3 < 8; i3++) {
			for (int i4 = 0; i4 < 8; i4++) {
				int i5 = (baseX >> 3) + i3;
				int i6 = (baseY >> 3) + i4;
				// Chunk indices at or past the scene bound shifted right by 3 are skipped; the
				// rest share the one key frame.
				if (i5 >= 0 && i5 < 1822156985 * sizeX >> 3 && i6 >= 0 && i6 < 805763687 * sizeY >> 3) {
					if (frame != null)
						decoder.setTile(i5, i6, frame, (byte) 13);
					ChoiceState.setCell(i5, i6, reset, -1479792023);
				}
			}
		}
		if (sawShadow == 0 && null != overlayFlags) {
			for (int i3 = 0; i3 < 4; i3++) {
				if (null != overlayFlags[i3]) {
					for (int i4 = 0; i4 < 16; i4++) {
						for (int i5 = 0; i5 < 16; i5++) {
							int i6 = i4 + (baseX >> 2);
							int i7 = (baseY >> 2) + i5;
							// The same 16x16 zeroing as decodeTerrain, limited to indices below
							// 26.
							if (i6 >= 0 && i6 < 26 && i7 >= 0 && i7 < 26) {
								overlayFlags[i3][i6][i7] = (byte) 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Chunk variant of the record reader: subX is the source level, subY and sub2 pick the 8x8
	 * chunk by their low three bits, sub3 is the rotation and plane names the overlay grid
	 * written, with the kept chunk placed at (baseX, baseY). It follows decodeRegion step for
	 * step, with light heights taken from the source level.
	 */
	public final void readLandscapeChunk(RenderContext3 ctx, BufferHolder buffer, int plane, int baseX, int baseY, int subX, int subY, int sub2, int sub3, int unused) {
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		int sawShadow = 0;
		KeyFrame frame = null;
		boolean reset = false;
		// lo8 and lo9 are the chunk's first local column and row: subY 9 gives (9 & 7) * 8 = 8, so
		// columns 8 to 15.
		int lo8 = (subY & 7) * 8;
		int lo9 = 8 * (sub2 & 7);
		while (457405365 * buffer.position < buffer.data.length) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == frame) {
					frame = new KeyFrame(buffer, decoder);
				} else {
					frame.readFull(buffer, decoder, 1322592267);
				}
			} else if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				if (count > 0) {
					for (int i10 = 0; i10 < count; i10++) {
						SceneLocation3 loc = new SceneLocation3(ctx, -1920423845 * this.scene.tileShift, buffer, 2);
						if (1354005981 * loc.typeId == 31) {
							GroupEntry def = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), 296169619);
							loc.setBounds(def.minX * 1044894577, -2125267911 * def.minY, def.maxX * 932977605, -987868885 * def.maxY, -1525723556);
						}
						if (ctx.getMaxLights() > 0) {
							BoundingVolume2 bounds = loc.volume;
							int tileX = bounds.getMaxX((byte) 45) >> 9;
							int tileY = bounds.getExtentY(-629706248) >> 9;
							// Locations are kept only on the source level and only inside the
							// chunk's local columns and rows.
							if (subX == loc.plane * -1895551445 && tileX >= lo8 && tileX < 8 + lo8 && tileY >= lo9 && tileY < 8 + lo9) {
								// The position inside the 4096-unit chunk is rotated by sub3 and
								// added to the target origin in world units.
								int px = (baseX << 9) + TileCodec.orientCoord(bounds.getMaxX((byte) 116) & 0xfff, bounds.getExtentY(-629706248) & 0xfff, sub3, (byte) -67);
								int py = (baseY << 9) + RenderTarget2.rotateCoordinate(bounds.getMaxX((byte) 93) & 0xfff, bounds.getExtentY(-629706248) & 0xfff, sub3, -946791470);
								int tx = px >> 9;
								int ty = py >> 9;
								if (tx >= 0 && ty >= 0 && tx < 1822156985 * sizeX && ty < 805763687 * sizeY) {
									bounds.setPosition(px, heights[subX][tx][ty] - bounds.getExtentZ(-681724449), py, 950716269);
									this.scene.addLocation(loc, 1082127684);
								}
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (frame == null) {
					frame = new KeyFrame();
				}
				frame.readLightingIndexed(buffer, 362790975);
			} else if (opcode == 3) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readFirstBoneIndexed(buffer, 300414175);
			} else if (128 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readModel(buffer, decoder, (byte) -124);
			} else if (129 == opcode) {
				if (overlayFlags == null) {
					overlayFlags = new byte[4][][];
				}
				for (int i10 = 0; i10 < 4; i10++) {
					byte mode = buffer.readSignedByte(1264314028);
					// Each mode-0 byte up to the source level zeroes from the target corner in
					// grid plane; the loop's level does not choose the grid.
					if (0 == mode && null != overlayFlags[plane]) {
						if (i10 <= subX) {
							int x0 = baseX;
							int x1 = 7 + baseX;
							int y0 = baseY;
							int y1 = baseY + 7;
							if (x0 < 0) {
								x0 = 0;
							} else if (x0 >= sizeX * 1822156985) {
								x0 = 1822156985 * sizeX;
							}
							if (x1 < 0) {
								x1 = 0;
							} else if (x1 >= sizeX * 1822156985) {
								x1 = 1822156985 * sizeX;
							}
							if (y0 < 0) {
								y0 = 0;
							} else if (y0 >= sizeY * 805763687) {
								y0 = 805763687 * sizeY;
							}
							if (y1 < 0) {
								y1 = 0;
							} else if (y1 >= 805763687 * sizeY) {
								y1 = sizeY * 805763687;
							}
							for (; x0 < x1; x0++) {
								for (; y0 < y1; y0++) {
									overlayFlags[plane][x0][y0] = (byte) 0;
								}
							}
						}
					} else if (1 == mode) {
						if (overlayFlags[plane] == null) {
							overlayFlags[plane] = new byte[sizeX * 1822156985 + 1][1 + sizeY * 805763687];
						}
						for (int i11 = 0; i11 < 64; i11 += 4) {
							for (int i12 = 0; i12 < 64; i12 += 4) {
								// Read for every block, even for levels above subX, so the next
								// mode byte is found.
								byte value = buffer.readSignedByte(-1919391253);
								if (i10 <= subX) {
									for (int i13 = i11; i13 < 4 + i11; i13++) {
										for (int i14 = i12; i14 < 4 + i12; i14++) {
											if (i13 >= lo8 && i13 < 8 + lo8 && i14 >= lo9 && i14 < lo9 + 8) {
												int i15 = baseX + ScriptOps5.rotateCoordinate(i13 & 7, i14 & 7, sub3, (byte) -45);
												int i16 = baseY + Drawable3.transformCoordinate(i13 & 7, i14 & 7, sub3, (byte) -47);
												if (i15 >= 0 && i15 < 1822156985 * sizeX && i16 >= 0 && i16 < 805763687 * sizeY) {
													overlayFlags[plane][i15][i16] = value;
													// sawShadow records that a target cell of this chunk
													// received an overlay value, which cancels the
													// zeroing below.
													sawShadow = 1;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				if (opcode != 130)
					throw new IllegalStateException("");
				reset = true;
			}
		}
		// The key frame is stored once, for the target chunk only.
		if (frame != null)
			decoder.setTile(baseX >> 3, baseY >> 3, frame, (byte) 112);
		ChoiceState.setCell(baseX >> 3, baseY >> 3, reset, -1929708089);
		// Without any written cell the target block from (baseX, baseY) up to, not including,
		// baseX+7 and baseY+7 in grid plane is zeroed without clamping.
		if (sawShadow == 0 && null != overlayFlags && overlayFlags[plane] != null) {
			int x1 = 7 + baseX;
			int y1 = 7 + baseY;
			for (int i12 = baseX; i12 < x1; i12++) {
				for (int i13 = baseY; i13 < y1; i13++) {
					overlayFlags[plane][i12][i13] = (byte) 0;
				}
			}
		}
	}

	/**
	 * Decoration-shape adder in the style of spawnLocation, with its own argument order: type is
	 * the shape, orientation the rotation, animated picks the uploaded SceneLocation2 path,
	 * sourceX and sourceY follow the rotation into SceneObjectEntity2, and tileX and tileY name
	 * the tile given to getWall and addTileObjects. Returns true for TIER_4 to TIER_8 and false
	 * for any other shape.
	 */
	boolean addLocationByType(RenderContext3 ctx, int type, int orientation, boolean animated, LocDefinition def, int sourceX, int sourceY, int level, int pivotX, int pivotY, int spanX, int spanY, int tileX,
			int tileY) {
		if (type == Settings.TIER_4.code * 1885372763) {
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, orientation);
				if (locA.needsUpload(389972461)) {
					locA.upload(ctx, 1741265354);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, orientation, sourceX, sourceY);
			}
			this.scene.addTileObjects(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == 1885372763 * Settings.TIER_5.code) {
			// The offset is 65, or one more than the width of a wall on the same tile; in this
			// shape both paths scale the diagonal tables by it.
			int scale = 65;
			Renderable sceneObject = (Renderable) this.scene.getWall(level, tileX, tileY, 310186307);
			if (sceneObject != null) {
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getId(918283), 1177983691).wallWidth * -1861580391;
			}
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, cornerDx[orientation] * scale, scale * cornerDy[orientation], type,
						orientation);
				if (locA.needsUpload(87184734)) {
					locA.upload(ctx, 920670117);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, cornerDx[orientation] * scale, cornerDy[orientation] * scale, type, orientation,
						sourceX, sourceY);
			}
			this.scene.addTileObjects(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_6.code * 1885372763) {
			// Half the wall width plus one, or 33 without a wall; the rotation index passed is
			// orientation + 4.
			int scale = 33;
			Renderable sceneObject = (Renderable) this.scene.getWall(level, tileX, tileY, 1127309157);
			if (null != sceneObject) {
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getId(-1211712817), -1938228292).wallWidth * -1861580391 / 2;
			}
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, scale * cornerDx[orientation], scale * cornerDy[orientation], type,
						orientation + 4);
				if (locA.needsUpload(713603170)) {
					locA.upload(ctx, -129348385);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, scale * dirDx[orientation], dirDy[orientation] * scale, type,
						orientation + 4, sourceX, sourceY);
			}
			this.scene.addTileObjects(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_7.code * 1885372763) {
			// (orientation + 2) & 3 turns to the opposite side: orientation 0 gives 2, so the
			// piece gets index 6.
			int rot = 2 + orientation & 3;
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, 4 + rot);
				if (locA.needsUpload(785845100)) {
					locA.upload(ctx, -1572843999);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, 4 + rot, sourceX, sourceY);
			}
			this.scene.addTileObjects(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_8.code * 1885372763) {
			// Two pieces on one tile: an offset piece at orientation + 4 and an unoffset one at
			// the opposite rotation + 4, added in one addTileObjects call.
			int rot = 2 + orientation & 3;
			int scale = 33;
			Renderable sceneObject = (Renderable) this.scene.getWall(level, tileX, tileY, 1492758860);
			if (null != sceneObject) {
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getId(-292730007), -1418883406).wallWidth * -1861580391 / 2;
			}
			MapTile tile;
			MapTile tile1;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, dirDx[orientation] * scale, scale * dirDy[orientation], type,
						4 + orientation);
				SceneLocation2 locB = new SceneLocation2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, rot + 4);
				if (locA.needsUpload(1919846405)) {
					locA.upload(ctx, -454023367);
				}
				if (locB.needsUpload(650807889)) {
					locB.upload(ctx, -630493718);
				}
				tile = locA;
				tile1 = locB;
			} else {
				SceneObjectEntity2 entityA = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, scale * dirDx[orientation], scale * dirDy[orientation],
						type, orientation + 4, sourceX, sourceY);
				SceneObjectEntity2 entityB = new SceneObjectEntity2(this.scene, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, lowMemory, 0, 0, type, rot + 4, sourceX, sourceY);
				tile = entityA;
				tile1 = entityB;
			}
			this.scene.addTileObjects(level, tileX, tileY, tile, tile1, 701941997);
			return true;
		}
		return false;
	}
    int state;

    /**
     * Adds a wall shape (TIER_0 to TIER_3 or TIER_9) at tile (x, y) on plane and returns true, or
     * false for other shapes. Besides the scene entry it may write shade value 50 into overlay at
     * the wall's corner points (needs shadowsEnabled and marksTiles), put edge occluders for
     * clipType-1 walls when not in low memory and record a wall width other than 64. useGround
     * picks an uploaded GroundEntity, otherwise a SceneObjectEntity taking spanX and spanY.
     */
    boolean addLocation2(RenderContext3 ctx, int kind, int orientation, boolean useGround, LocDefinition def,
                         int spanX, int spanY, int plane, int tileX, int tileY, int sizeA, int sizeB, int x, int y,
                         boolean flagged, Keyframe overlay, int widthArg, int heightArg) {
        int shape;
        DirectionalMover entity1;
        if (kind == Settings.TIER_0.code * 1885372763) {
            // shape starts as the definition's clipType; with allowUnsetRotation a clipType of -1
            // counts as 1.
            shape = def.clipType * 791884435;
            if (allowUnsetRotation && 791884435 * def.clipType == -1) {
                shape = 1;
            }

            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, flagged);
                if (groundEntity.needsUpload(667093446)) {
                    groundEntity.upload(ctx, 1065198183);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, spanX, spanY);
            }

            this.scene.setWalls(plane, x, y, entity1, null, 334283947);
            // Each rotation names one tile edge: 0 the edge at x, 1 the edge at y+1, 2 the edge at
            // x+1, 3 the edge at y. Shade goes to that edge's two corner points and the occluder,
            // type 1 for x edges and type 2 for y edges, sits at the edge's origin.
            if (orientation == 0) {
                if (shadowsEnabled && def.marksTiles) {
                    overlay.setShade(x, y, 50);
                    overlay.setShade(x, y + 1, 50);
                }

                // Clip flags need shape 1 and lowMemory unset, while overlay marks need
                // shadowsEnabled and marksTiles; each side is gated on its own.
                if (1 == shape && !lowMemory) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                }
            } else if (orientation == 1) {
                if (shadowsEnabled && def.marksTiles) {
                    overlay.setShade(x, y + 1, 50);
                    overlay.setShade(x + 1, y + 1, 50);
                }

                if (1 == shape && !lowMemory) {
                    // Rotations 1 and 2 pass clipShift negated; rotations 0 and 3 pass it as read.
                    this.scene.cullData.putOccluder(2, plane, x, y + 1, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (2 == orientation) {
                if (shadowsEnabled && def.marksTiles) {
                    overlay.setShade(x + 1, y, 50);
                    overlay.setShade(x + 1, y + 1, 50);
                }

                if (1 == shape && !lowMemory) {
                    this.scene.cullData.putOccluder(1, plane, x + 1, y, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (orientation == 3) {
                if (shadowsEnabled && def.marksTiles) {
                    overlay.setShade(x, y, 50);
                    overlay.setShade(x + 1, y, 50);
                }

                if (shape == 1 && !lowMemory) {
                    this.scene.cullData.putOccluder(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                }
            }

            // Only widths other than 64 are recorded with setWallWidth.
            if (def.wallWidth * -1861580391 != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, -1651018970);
            }

            return true;
        } else if (kind == Settings.TIER_1.code * 1885372763) {
            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, flagged);
                if (groundEntity.needsUpload(-520952570)) {
                    groundEntity.upload(ctx, 162312873);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, spanX, spanY);
            }

            this.scene.setWalls(plane, x, y, entity1, null, 334283947);
            // TIER_1 marks a single corner point, (x, y+1), (x+1, y+1), (x+1, y) or (x, y) for
            // rotations 0 to 3, and adds no occluder and no wall width.
            if (def.marksTiles && shadowsEnabled) {
                if (orientation == 0) {
                    overlay.setShade(x, y + 1, 50);
                } else if (orientation == 1) {
                    overlay.setShade(x + 1, y + 1, 50);
                } else if (2 == orientation) {
                    overlay.setShade(x + 1, y, 50);
                } else if (3 == orientation) {
                    overlay.setShade(x, y, 50);
                }
            }

            return true;
        } else if (kind == Settings.TIER_2.code * 1885372763) {
            // TIER_2 uses two pieces: one at rotation index orientation + 4 and one at the next
            // rotation, so orientation 3 pairs with 0.
            int orientB = orientation + 1 & 3;
            DirectionalMover entity2;
            if (useGround) {
                GroundEntity firstGround = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, 4 + orientation, flagged);
                GroundEntity secondGround = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientB, flagged);
                if (firstGround.needsUpload(1160179092)) {
                    firstGround.upload(ctx, 390498038);
                }

                if (secondGround.needsUpload(648446651)) {
                    secondGround.upload(ctx, 600522008);
                }

                entity1 = firstGround;
                entity2 = secondGround;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, 4 + orientation, spanX, spanY);
                entity2 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientB, spanX, spanY);
            }

            this.scene.setWalls(plane, x, y, entity1, entity2, 334283947);
            // Both edges of the corner get occluders; rotation 1, for example, puts type 1 at
            // (x+1, y) and type 2 at (x, y+1). No shade is written for this shape.
            if ((1 == 791884435 * def.clipType || allowUnsetRotation && def.clipType * 791884435 == -1) && !lowMemory) {
                if (orientation == 0) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y + 1, def.clipMask * 1540725565, -890525595 * def.clipShift);
                } else if (orientation == 1) {
                    this.scene.cullData.putOccluder(1, plane, x + 1, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y + 1, 1540725565 * def.clipMask, -890525595 * def.clipShift);
                } else if (orientation == 2) {
                    this.scene.cullData.putOccluder(1, plane, x + 1, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                    this.scene.cullData.putOccluder(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                } else if (3 == orientation) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                }
            }

            if (-1861580391 * def.wallWidth != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, -1265550880);
            }

            return true;
        } else if (1885372763 * Settings.TIER_3.code == kind) {
            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, flagged);
                if (groundEntity.needsUpload(609433274)) {
                    groundEntity.upload(ctx, -643120080);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, kind, orientation, spanX, spanY);
            }

            this.scene.setWalls(plane, x, y, entity1, null, 334283947);
            // TIER_3 shades one corner point the same way as TIER_1 and adds no occluder.
            if (def.marksTiles && shadowsEnabled) {
                if (orientation == 0) {
                    overlay.setShade(x, y + 1, 50);
                } else if (orientation == 1) {
                    overlay.setShade(x + 1, y + 1, 50);
                } else if (orientation == 2) {
                    overlay.setShade(x + 1, y, 50);
                } else if (3 == orientation) {
                    overlay.setShade(x, y, 50);
                }
            }

            return true;
        } else if (Settings.TIER_9.code * 1885372763 == kind) {
            Entity2 entity4;
            int orientA;
            if (useGround) {
                // TIER_9 is added as an entity: a static one spans only tile (x, y), an animated
                // one x to x+widthArg-1 and y to y+heightArg-1.
                SceneLocation sceneLocation = new SceneLocation(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, x, x, y, y, kind, orientation, flagged, true);
                if (sceneLocation.needsUpload(-234718823)) {
                    sceneLocation.upload(ctx, 919942317);
                }

                entity4 = sceneLocation;
            } else {
                entity4 = new ModelEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, lowMemory, x, x + widthArg - 1, y, y + heightArg - 1, kind, orientation, spanX, spanY, true);
            }

            this.scene.addEntity(entity4, false, 421020330);
            if (1 == 791884435 * def.clipType && !lowMemory) {
                // Even rotations get a type 8 occluder and odd ones type 16, both with a shift of
                // 0.
                if (0 == (orientation & 1)) {
                    orientA = 8;
                } else {
                    orientA = 16;
                }

                this.scene.cullData.putOccluder(orientA, plane, x, y, def.clipMask * 1540725565, 0);
            }

            if (def.wallWidth * -1861580391 != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, 404533457);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads tagged records until the end of the buffer for the 64x64 tile area whose corner is
     * (xf, yf). When lowMemory is set, the buffer is left unread.
     */
    public final void readLandscape(RenderContext3 ctx, BufferHolder buf, int xf, int yf, int baseX) {
        try {
            if (lowMemory) {
                return;
            }

            buf.position -= 576645912;
            int overlaysRead = 0;
            KeyFrame decodeBuffer = null;
            // same is set by tag 130 and passed to setCell for every in-scene chunk of the area.
            boolean same = false;

            while (buf.position * 457405365 < buf.data.length) {
                int tag = buf.readUnsignedByte((byte) 1);
                if (0 == tag) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame(buf, decoder);
                    } else {
                        decodeBuffer.readFull(buf, decoder, 1423336035);
                    }
                } else if (1 == tag) {
                    int locationCount = buf.readUnsignedByte((byte) 1);
                    if (locationCount > 0) {
                        for (int j = 0; j < locationCount; ++j) {
                            SceneLocation3 location = new SceneLocation3(ctx, this.scene.tileShift * -1920423845, buf, 2);
                            // The extra short of a type 31 location is read before the light test,
                            // so the buffer stays aligned even when the location is discarded.
                            if (31 == 1354005981 * location.typeId) {
                                GroupEntry info = ConfigRef.fallbackStream.getGroup(buf.readUnsignedShort(1792068900), 2024337440);
                                location.setBounds(info.minX * 1044894577, info.minY * -2125267911, info.maxX * 932977605, info.maxY * -987868885, 1927105063);
                            }

                            if (ctx.getMaxLights() > 0) {
                                BoundingVolume2 volume = location.volume;
                                // World units are 512 per tile, added to the area's origin: with
                                // xf 64 and a volume x of 300 the location sits at 33068, tile 64.
                                int posX = (xf << 9) + volume.getX((byte) 87);
                                int posZ = (yf << 9) + volume.getZ(-629706248);
                                int cellX = posX >> 9;
                                int cellZ = posZ >> 9;
                                if (cellX >= 0 && cellZ >= 0 && cellX < 1822156985 * this.sizeX && cellZ < this.sizeY * 805763687) {
                                    // The ground height at the location's own level minus
                                    // getBaseHeight becomes its vertical position.
                                    volume.setPosition(posX, this.heights[-1895551445 * location.plane][cellX][cellZ] - volume.getBaseHeight(1844552796), posZ, 950716269);
                                    this.scene.addLocation(location, 2072804434);
                                }
                            }
                        }
                    }
                } else if (tag == 2) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readLightingIndexed(buf, 362790975);
                } else if (3 == tag) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readFirstBoneIndexed(buf, 1430678776);
                } else if (128 == tag) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readModel(buf, decoder, (byte) -100);
                } else if (129 == tag) {
                    if (this.overlayFlags == null) {
                        this.overlayFlags = new byte[4][][];
                    }

                    // Per level: 0 clears the area, 1 reads values in 4x4 blocks, 2 copies the level below.
                    for (int level = 0; level < 4; ++level) {
                        byte mode = buf.readByte(931416804);
                        if (0 == mode && this.overlayFlags[level] != null) {
                            int startX = xf;
                            int startY = yf;
                            // The box covers 64 tiles from the corner; each corner is clamped into
                            // the scene before the zeroing loop.
                            int endX = startX + 64;
                            int endY = startY + 64;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= 1822156985 * this.sizeX) {
                                startX = this.sizeX * 1822156985;
                            }

                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= 1822156985 * this.sizeX) {
                                endX = this.sizeX * 1822156985;
                            }

                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 805763687 * this.sizeY) {
                                startY = this.sizeY * 805763687;
                            }

                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 805763687 * this.sizeY) {
                                endY = this.sizeY * 805763687;
                            }

                            while (startX < endX) {
                                while (startY < endY) {
                                    this.overlayFlags[level][startX][startY] = 0;
                                    ++startY;
                                }

                                ++startX;
                            }
                        } else if (mode == 1) {
                            if (null == this.overlayFlags[level]) {
                                this.overlayFlags[level] = new byte[1 + 1822156985 * this.sizeX][805763687 * this.sizeY + 1];
                            }

                            // Values come one per 4x4 block; the byte is read before the bounds
                            // test, so blocks off the scene still consume it.
                            for (int dx = 0; dx < 64; dx += 4) {
                                for (int dy = 0; dy < 64; dy += 4) {
                                    byte value = buf.readByte(1940030936);

                                    for (int cellX = xf + dx; cellX < xf + dx + 4; ++cellX) {
                                        for (int cellY = yf + dy; cellY < yf + dy + 4; ++cellY) {
                                            if (cellX >= 0 && cellX < 1822156985 * this.sizeX && cellY >= 0 && cellY < 805763687 * this.sizeY) {
                                                this.overlayFlags[level][cellX][cellY] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (2 == mode) {
                            if (null == this.overlayFlags[level]) {
                                this.overlayFlags[level] = new byte[1822156985 * this.sizeX + 1][1 + this.sizeY * 805763687];
                            }

                            // Level 0 has no level below, so mode 2 there only allocates the grid.
                            if (level > 0) {
                                int startX = xf;
                                int startY = yf;
                                int endX = startX + 64;
                                int endY = startY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= this.sizeX * 1822156985) {
                                    startX = this.sizeX * 1822156985;
                                }

                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= 1822156985 * this.sizeX) {
                                    endX = this.sizeX * 1822156985;
                                }

                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 805763687 * this.sizeY) {
                                    startY = this.sizeY * 805763687;
                                }

                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= 805763687 * this.sizeY) {
                                    endY = this.sizeY * 805763687;
                                }

                                while (startX < endX) {
                                    while (startY < endY) {
                                        this.overlayFlags[level][startX][startY] = this.overlayFlags[level - 1][startX][startY];
                                        ++startY;
                                    }

                                    ++startX;
                                }
                            }
                        }
                    }

                    // Any tag 129 cancels the closing zeroing, even if every mode byte was 0 or 2.
                    overlaysRead = 1;
                } else {
                    if (130 != tag) {
                        throw new IllegalStateException("");
                    }

                    same = true;
                }
            }

            // The area's 64 chunks share one key frame object; chunk indices at or past the scene
            // bound shifted right by 3 are skipped.
            for (int chunkDx = 0; chunkDx < 8; ++chunkDx) {
                for (int chunkDy = 0; chunkDy < 8; ++chunkDy) {
                    int chunkX = (xf >> 3) + chunkDx;
                    int chunkY = (yf >> 3) + chunkDy;
                    if (chunkX >= 0 && chunkX < 1822156985 * this.sizeX >> 3 && chunkY >= 0 && chunkY < 805763687 * this.sizeY >> 3) {
                        if (null != decodeBuffer) {
                            this.decoder.setTile(chunkX, chunkY, decodeBuffer, (byte) 93);
                        }

                        ChoiceState.setCell(chunkX, chunkY, same, -1290602575);
                    }
                }
            }

            // Only without tag 129: zeroes a 16x16 block at the corner divided by 4, limited to
            // indices below 26; xf 32 gives indices 8 to 23.
            if (overlaysRead == 0 && null != this.overlayFlags) {
                for (int level = 0; level < 4; ++level) {
                    if (null != this.overlayFlags[level]) {
                        for (int dx = 0; dx < 16; ++dx) {
                            for (int dy = 0; dy < 16; ++dy) {
                                int cellX = dx + (xf >> 2);
                                int cellY = (yf >> 2) + dy;
                                if (cellX >= 0 && cellX < 26 && cellY >= 0 && cellY < 26) {
                                    this.overlayFlags[level][cellX][cellY] = 0;
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aes.cr(" + ')');
        }
    }

    /**
     * Chunk variant of readLandscape: the 8x8 chunk picked by the low three bits of chunkX and
     * chunkY on sourcePlane is rotated by rotation and moved to tile (tileX, tileY), and its
     * overlay values go into grid plane. The key frame and cell flag are stored once, for chunk
     * (tileX>>3, tileY>>3).
     */
    public final void readLocations(RenderContext3 ctx, BufferHolder buf, int plane, int tileX, int tileY, int sourcePlane, int chunkX, int chunkY, int rotation) {
        if (lowMemory) {
            return;
        }

        buf.position -= 576645912;
        int overlaysRead = 0;
        KeyFrame decodeBuffer = null;
        boolean same = false;
        // chunkX 10 gives (10 & 7) * 8 = 16, so source columns 16 to 23.
        int localMinX = (chunkX & 7) * 8;
        int localMinY = (chunkY & 7) * 8;

        while (457405365 * buf.position < buf.data.length) {
            int tag = buf.readUnsignedByte((byte) 1);
            if (0 == tag) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame(buf, this.decoder);
                } else {
                    decodeBuffer.readFull(buf, this.decoder, 1902391998);
                }
            } else if (1 == tag) {
                int locationCount = buf.readUnsignedByte((byte) 1);
                if (locationCount > 0) {
                    for (int j = 0; j < locationCount; ++j) {
                        SceneLocation3 location = new SceneLocation3(ctx, -1920423845 * this.scene.tileShift, buf, 2);
                        if (1354005981 * location.typeId == 31) {
                            GroupEntry info = ConfigRef.fallbackStream.getGroup(buf.readUnsignedShort(1792068900), -951802547);
                            location.setBounds(info.minX * 1044894577, info.minY * -2125267911, info.maxX * 932977605, info.maxY * -987868885, 19284222);
                        }

                        if (ctx.getMaxLights() > 0) {
                            BoundingVolume2 volume = location.volume;
                            int localX = volume.getX((byte) 79) >> 9;
                            int localY = volume.getZ(-629706248) >> 9;
                            // Only locations of the source plane inside the source chunk are copied, rotated into place.
                            if (sourcePlane == location.plane * -1895551445 && localX >= localMinX && localX < localMinX + 8 && localY >= localMinY && localY < localMinY + 8) {
                                // The position within the 4096-unit chunk is rotated and added to
                                // the target origin in world units.
                                int posX = (tileX << 9) + TileCodec.orientCoord(volume.getX((byte) 82) & 4095, volume.getZ(-629706248) & 4095, rotation, (byte) -9);
                                int posY = (tileY << 9) + RenderTarget2.rotateCoordinate(volume.getX((byte) 121) & 4095, volume.getZ(-629706248) & 4095, rotation, -186936088);
                                int destX = posX >> 9;
                                int destY = posY >> 9;
                                if (destX >= 0 && destY >= 0 && destX < 1822156985 * this.sizeX && destY < 805763687 * this.sizeY) {
                                    // Heights are read from sourcePlane at the rotated target
                                    // tile.
                                    volume.setPosition(posX, this.heights[sourcePlane][destX][destY] - volume.getBaseHeight(-1892252560), posY, 950716269);
                                    this.scene.addLocation(location, -117807731);
                                }
                            }
                        }
                    }
                }
            } else if (tag == 2) {
                if (decodeBuffer == null) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readLightingIndexed(buf, 362790975);
            } else if (tag == 3) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readFirstBoneIndexed(buf, 218495038);
            } else if (128 == tag) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readModel(buf, this.decoder, (byte) -60);
            } else if (129 == tag) {
                if (this.overlayFlags == null) {
                    this.overlayFlags = new byte[4][][];
                }

                for (int level = 0; level < 4; ++level) {
                    byte mode = buf.readByte(80285187);
                    // Zeroing acts on grid plane for every level byte up to sourcePlane, and only
                    // if that grid already exists.
                    if (0 == mode && null != this.overlayFlags[plane]) {
                        if (level <= sourcePlane) {
                            int startX = tileX;
                            int startY = tileY;
                            int endX = startX + 7;
                            int endY = startY + 7;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= this.sizeX * 1822156985) {
                                startX = this.sizeX * 1822156985;
                            }

                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= this.sizeX * 1822156985) {
                                endX = this.sizeX * 1822156985;
                            }

                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= this.sizeY * 805763687) {
                                startY = this.sizeY * 805763687;
                            }

                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= this.sizeY * 805763687) {
                                endY = this.sizeY * 805763687;
                            }

                            while (startX < endX) {
                                while (startY < endY) {
                                    this.overlayFlags[plane][startX][startY] = 0;
                                    ++startY;
                                }

                                ++startX;
                            }
                        }
                    } else if (1 == mode) {
                        if (null == this.overlayFlags[plane]) {
                            this.overlayFlags[plane] = new byte[1 + 1822156985 * this.sizeX][805763687 * this.sizeY + 1];
                        }

                        // 256 bytes per mode-1 level are read whatever the level, so the record
                        // stays in step.
                        for (int dx = 0; dx < 64; dx += 4) {
                            for (int dy = 0; dy < 64; dy += 4) {
                                byte value = buf.readByte(-1690896836);
                                if (level <= sourcePlane) {
                                    for (int sourceX = dx; sourceX < dx + 4; ++sourceX) {
                                        for (int sourceY = dy; sourceY < dy + 4; ++sourceY) {
                                            if (sourceX >= localMinX && sourceX < localMinX + 8 && sourceY >= localMinY && sourceY < localMinY + 8) {
                                                int destX = tileX + ScriptOps5.rotateCoordinate(sourceX & 7, sourceY & 7, rotation, (byte) -82);
                                                int destY = tileY + Drawable3.transformCoordinate(sourceX & 7, sourceY & 7, rotation, (byte) -113);
                                                if (destX >= 0 && destX < 1822156985 * this.sizeX && destY >= 0 && destY < this.sizeY * 805763687) {
                                                    this.overlayFlags[plane][destX][destY] = value;
                                                    overlaysRead = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (tag != 130) {
                    throw new IllegalStateException("");
                }

                same = true;
            }
        }

        if (decodeBuffer != null) {
            this.decoder.setTile(tileX >> 3, tileY >> 3, decodeBuffer, (byte) 81);
        }

        ChoiceState.setCell(tileX >> 3, tileY >> 3, same, -1556150283);
        // With no written cell the target block from (tileX, tileY) up to, not including, tileX+7
        // and tileY+7 is zeroed without clamping.
        if (overlaysRead == 0 && null != this.overlayFlags && this.overlayFlags[plane] != null) {
            int endX = tileX + 7;
            int endY = tileY + 7;

            for (int cellX = tileX; cellX < endX; ++cellX) {
                for (int cellY = tileY; cellY < endY; ++cellY) {
                    this.overlayFlags[plane][cellX][cellY] = 0;
                }
            }
        }

    }

    /**
     * Places the locs from one 8x8 window of a packed loc list onto plane after rotating it by
     * chunkRotation and moving it to (startX, startY), as placeInArea does. The window holds the
     * positions on targetPlane whose upper field lies from areaX and whose lower field lies from
     * areaY, each 8 wide.
     */
    public final void addDecorsInArea(RenderContext3 ctx, byte[] data, int plane, int startX, int startY, int targetPlane, int areaX, int areaY, int chunkRotation) {
        BufferHolder st = new BufferHolder(data);
        int locId = -1;
        while (true) {
            // A zero id delta ends the list; a zero position delta ends the current id.
            int dx = st.readLargeSmartSum((byte) -37);
            if (0 == dx) {
                break;
            }
            locId += dx;
            int packedPosition = 0;
            while (true) {
                int dp = st.readSmartUnsigned(2098162751);
                if (0 == dp) {
                    break;
                }
                packedPosition += dp - 1;
                int lx = packedPosition & 0x3f;
                int ly = packedPosition >> 6 & 0x3f;
                // Bits 12 and up give the floor compared with targetPlane.
                int lz = packedPosition >> 12;
                int kindRot = st.readUnsignedByte((byte) 1);
                int kind = kindRot >> 2;
                int rotation2 = kindRot & 0x3;
                // areaX is matched against the upper field, which the rotate helpers take as their
                // first coordinate, and areaY against the lower one.
                if (lz == targetPlane && ly >= areaX && ly < areaX + 8 && lx >= areaY && lx < areaY + 8) {
                    LocDefinition loc = this.definitionStore.loadDefinitionChecked(locId, -33400424);
                    int width;
                    int height;
                    if (0 == (rotation2 & 0x1)) {
                        width = loc.sizeX * 458247093;
                        height = -438086825 * loc.sizeY;
                    } else {
                        width = loc.sizeY * -438086825;
                        height = loc.sizeX * 458247093;
                    }
                    int finalWorldX = startX + DisplayMode.rotateIndex(ly & 7, lx & 7, chunkRotation, loc.sizeX * 458247093, -438086825 * loc.sizeY, rotation2, (byte) 64);
                    int finalWorldY = startY + DisplayMode.rotateTileIndex(ly & 7, lx & 7, chunkRotation, loc.sizeX * 458247093, -438086825 * loc.sizeY, rotation2, 1957279316);
                    // Locs with no overlap with the scene are rejected first; then the outer-ring
                    // rule of placeAll applies to shapes other than TIER_10 and TIER_11.
                    if (!(finalWorldX >= 1822156985 * sizeX || finalWorldY >= sizeY * 805763687 || finalWorldX + width <= 0 || finalWorldY + height <= 0)) {
                        if (kind == 1885372763 * Settings.TIER_10.code || kind == 1885372763 * Settings.TIER_11.code || finalWorldX > 0 && finalWorldY > 0 && finalWorldX < 1822156985 * sizeX - 1 && finalWorldY < 805763687 * sizeY - 1) {
                            // The final rotation adds the loc's and the window's and masks to 0 to
                            // 3; plane is passed as both height layer and level.
                            placeObject(ctx, plane, plane, finalWorldX, finalWorldY, locId, rotation2 + chunkRotation & 0x3, kind, -1, 0, 638889298);
                        }
                    }
                }
            }
        }
    }
   /**
    * Adds a decoration shape TIER_4 to TIER_8 on tile (tileX, tileY) and returns true, or false
    * for other shapes, with the same steps as spawnLocation: useStatic picks uploaded
    * SceneLocation2 pieces, otherwise SceneObjectEntity2 pieces carrying extraA and extraB. The
    * offset for shapes 5, 6 and 8 depends on the wall already on the tile.
    */
   boolean placeWallDecoration(RenderContext3 rc, int type, int rotation, boolean useStatic, LocDefinition def, int extraA, int extraB, int level, int index, int worldX, int height, int worldY, int tileX, int tileY) {
      if(type == Settings.TIER_4.code * 1885372763) {
         MapTile decoration;
         if(useStatic) {
            SceneLocation2 staticDecoration = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, rotation);
            if(staticDecoration.needsUpload(1461018658)) {
               staticDecoration.upload(rc, -1890668787);
            }

            decoration = staticDecoration;
         } else {
            decoration = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, rotation, extraA, extraB);
         }

         this.scene.addTileObjects(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == 1885372763 * Settings.TIER_5.code) {
         // 65, or the existing wall's width plus one, multiplied into the straight direction for
         // rotation.
         int offset = 65;
         Renderable wall = (Renderable)this.scene.getWall(level, tileX, tileY, -1598464832);
         if(wall != null) {
            offset = this.definitionStore.loadDefinitionChecked(wall.getId(-1935814450), -1828580423).wallWidth * -1861580391 + 1;
         }

         MapTile decoration;
         if(useStatic) {
            SceneLocation2 staticDecoration = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, dirDx[rotation] * offset, offset * dirDy[rotation], type, rotation);
            if(staticDecoration.needsUpload(1540959368)) {
               staticDecoration.upload(rc, -604428035);
            }

            decoration = staticDecoration;
         } else {
            decoration = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, dirDx[rotation] * offset, dirDy[rotation] * offset, type, rotation, extraA, extraB);
         }

         this.scene.addTileObjects(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_6.code * 1885372763) {
         // 33, or half the wall's width plus one, so width 20 gives 11; both paths use the
         // diagonal tables and rotation + 4.
         int offset = 33;
         Renderable wall = (Renderable)this.scene.getWall(level, tileX, tileY, -298892214);
         if(null != wall) {
            offset = this.definitionStore.loadDefinitionChecked(wall.getId(-1045480766), -42869121).wallWidth * -1861580391 / 2 + 1;
         }

         MapTile decoration;
         if(useStatic) {
            SceneLocation2 staticDecoration = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], offset * cornerDy[rotation], type, rotation + 4);
            if(staticDecoration.needsUpload(1872150357)) {
               staticDecoration.upload(rc, 474802560);
            }

            decoration = staticDecoration;
         } else {
            decoration = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], cornerDy[rotation] * offset, type, rotation + 4, extraA, extraB);
         }

         this.scene.addTileObjects(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_7.code * 1885372763) {
         // The opposite rotation, (rotation + 2) & 3, passed plus 4 and with no offset.
         int oppositeRotation = 2 + rotation & 3;
         MapTile decoration;
         if(useStatic) {
            SceneLocation2 staticDecoration = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, 4 + oppositeRotation);
            if(staticDecoration.needsUpload(-359131589)) {
               staticDecoration.upload(rc, 1078785467);
            }

            decoration = staticDecoration;
         } else {
            decoration = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, 4 + oppositeRotation, extraA, extraB);
         }

         this.scene.addTileObjects(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_8.code * 1885372763) {
         int oppositeRotation = 2 + rotation & 3;
         int offset = 33;
         Renderable wall = (Renderable)this.scene.getWall(level, tileX, tileY, 1314226224);
         if(null != wall) {
            offset = this.definitionStore.loadDefinitionChecked(wall.getId(401597627), -1910491569).wallWidth * -1861580391 / 2 + 1;
         }

         MapTile decoration;
         MapTile oppositeDecoration;
         // Each piece of the pair is uploaded on its own test before both go to addTileObjects
         // together.
         if(useStatic) {
            SceneLocation2 staticDecoration = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, cornerDx[rotation] * offset, offset * cornerDy[rotation], type, 4 + rotation);
            SceneLocation2 staticOpposite = new SceneLocation2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, oppositeRotation + 4);
            if(staticDecoration.needsUpload(1916006039)) {
               staticDecoration.upload(rc, -671639292);
            }

            if(staticOpposite.needsUpload(1316580005)) {
               staticOpposite.upload(rc, -1523661874);
            }

            decoration = staticDecoration;
            oppositeDecoration = staticOpposite;
         } else {
            SceneObjectEntity2 dynamicDecoration = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], offset * cornerDy[rotation], type, rotation + 4, extraA, extraB);
            SceneObjectEntity2 dynamicOpposite = new SceneObjectEntity2(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, oppositeRotation + 4, extraA, extraB);
            decoration = dynamicDecoration;
            oppositeDecoration = dynamicOpposite;
         }

         this.scene.addTileObjects(level, tileX, tileY, decoration, oppositeDecoration, 701941997);
         return true;
      } else {
         return false;
      }
   }
   /**
    * Places one loc like placeObject: same hidden test, footprint, height sample, world centre,
    * static-model rule and dispatch by shape. index picks the height layer in activeLayers and
    * level the scene level; extraA is the animation id (-1 for none) and extraB its argument.
    */
   final void queueTileObjects(RenderContext3 rc, int index, int level, int tileX, int tileY, int locId, int rotation, int typeId, int extraA, int extraB) {
      if(level < 509134787 * this.counter) {
         this.counter = 1309860075 * level;
      }

      LocDefinition def = this.definitionStore.loadDefinitionChecked(locId, -1955295870);
      if(ClientVarSource.preferences.hiddenLocsOption.getValue(-2009352535) == 0 && def.hidden) {
         // Hidden locations are not placed while this option is 0.
      } else {
         int spanWidth;
         int spanHeight;
         if(rotation == 1 || 3 == rotation) {
            spanWidth = -438086825 * def.sizeY;
            spanHeight = def.sizeX * 458247093;
         } else {
            spanWidth = 458247093 * def.sizeX;
            spanHeight = -438086825 * def.sizeY;
         }

         int sampleWestX;
         int sampleEastX;
         // Sample columns are the two middle columns of the span, or tileX and tileX+1 when the
         // span runs past the scene bound; spanWidth 4 at tileX 8 gives 10 and 10.
         if(tileX + spanWidth <= 1822156985 * this.sizeX) {
            sampleWestX = tileX + (spanWidth >> 1);
            sampleEastX = tileX + (1 + spanWidth >> 1);
         } else {
            sampleWestX = tileX;
            sampleEastX = 1 + tileX;
         }

         int sampleSouthY;
         int sampleNorthY;
         if(tileY + spanHeight <= this.sizeY * 805763687) {
            sampleSouthY = tileY + (spanHeight >> 1);
            sampleNorthY = tileY + (spanHeight + 1 >> 1);
         } else {
            sampleSouthY = tileY;
            sampleNorthY = 1 + tileY;
         }

         Keyframe keyframe = this.scene.activeLayers[index];
         int interpolatedHeight;
         // TIER_10 and TIER_11 sample with getClampedSample, other shapes with getSampleRaw; the
         // four samples are summed and shifted right by 2.
         if(typeId == Settings.TIER_10.code * 1885372763 || typeId == 1885372763 * Settings.TIER_11.code) {
            interpolatedHeight = (keyframe.getClampedSample(sampleWestX, sampleSouthY, -640574397) + keyframe.getClampedSample(sampleEastX, sampleSouthY, -640574397) + keyframe.getClampedSample(sampleWestX, sampleNorthY, -640574397) + keyframe.getClampedSample(sampleEastX, sampleNorthY, -640574397)) >> 2;
         } else {
            interpolatedHeight = (keyframe.getSampleRaw(sampleWestX, sampleSouthY, (byte)34) + keyframe.getSampleRaw(sampleEastX, sampleSouthY, (byte)-21) + keyframe.getSampleRaw(sampleWestX, sampleNorthY, (byte)-49) + keyframe.getSampleRaw(sampleEastX, sampleNorthY, (byte)48)) >> 2;
         }

         // Tile times 512 plus span times 256: tileY 3 with spanHeight 1 gives 1536 + 256 = 1792.
         int worldCenterX = (tileX << 9) + (spanWidth << 8);
         int worldCenterY = (tileY << 9) + (spanHeight << 8);
         boolean shadowed = this.detailEnabled && !this.lowMemory && def.castsShadow;
         // The spot is added before the overlay and ground-decoration tests, so locs they skip
         // still keep it.
         if(def.hasAmbientSound((byte)93)) {
            SpotAnimation.addSpot(level, tileX, tileY, rotation, def, null, null, 370811742);
         }

         // extraA must be -1 for a static model, on top of the definition's own conditions.
         boolean canUseStaticPathable = extraA == -1 && (!def.hasAnimation(65535) || def.settingGated && ClientVarSource.preferences.switchState.getCount(-2098533505) == 0) && null == def.transforms && !def.forceDynamic && !def.hasEffects;
         if(overlayEnabled && (PooledRef.isWallType(typeId, (byte)100) && 1 != def.clipType * 791884435 || EntityModelDefinition.isRoofType(typeId, -781148972) && def.clipType * 791884435 == 0)) {
            // Not placed while overlayEnabled is set.
         } else if(typeId == Settings.TIER_22.code * 1885372763) {
            // Even with the option at 0, decorations that have actions, interactMode 1 or
            // solid are still placed.
            if(ClientVarSource.preferences.modeState.getIndex((byte)73) == 0 && 0 == def.interactType * -14692295 && 1 != 1148495017 * def.interactMode && !def.solid) {
               // Not placed while the ground decoration option is 0.
            } else {
               PathingEntityBase loc;
               if(canUseStaticPathable) {
                  StaticGroundDecoration staticLoc = new StaticGroundDecoration(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, rotation, shadowed);
                  if(staticLoc.needsUpload(-132384039)) {
                     staticLoc.upload(rc, -1439612967);
                  }

                  loc = staticLoc;
               } else {
                  loc = new MapObjectView(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, rotation, extraA, extraB);
               }

               this.scene.setTileWall(level, tileX, tileY, loc, (byte)50);
            }
         } else if(1885372763 * Settings.TIER_10.code != typeId && typeId != 1885372763 * Settings.TIER_11.code) {
            if(!EntityModelDefinition.isRoofType(typeId, 301788659) && !RatioSource.isRoofEdgeType(typeId, (short)-3904)) {
               // When addLocObjectsByType declines the shape, spawnLocation is tried and its
               // boolean is not checked.
               if(addLocObjectsByType(rc, typeId, rotation, canUseStaticPathable, def, extraA, extraB, level, index, worldCenterX, interpolatedHeight, worldCenterY, tileX, tileY, shadowed, keyframe, spanWidth, spanHeight, -842841689)) {
                  ;
               } else {
                  this.spawnLocation(rc, typeId, rotation, canUseStaticPathable, def, extraA, extraB, level, index, worldCenterX, interpolatedHeight, worldCenterY, tileX, tileY, -1918099448);
               }
            } else {
               Entity2 loc;
               if(canUseStaticPathable) {
                  SceneLocation staticLoc = new SceneLocation(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, tileX + spanWidth - 1, tileY, spanHeight + tileY - 1, typeId, rotation, shadowed, true);
                  if(staticLoc.needsUpload(-309762963)) {
                     staticLoc.upload(rc, -540895746);
                  }

                  loc = staticLoc;
               } else {
                  loc = new ModelEntity(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, spanWidth + tileX - 1, tileY, spanHeight + tileY - 1, typeId, rotation, extraA, extraB, true);
               }

               this.scene.addEntity(loc, false, 722494574);
               // Roof shapes other than TIER_13 above level 0 with a nonzero clipType set bit 4 of
               // the origin tile's flags.
               if(this.detailEnabled && !this.lowMemory && EntityModelDefinition.isRoofType(typeId, 189274320) && typeId != 1885372763 * Settings.TIER_13.code && level > 0 && 791884435 * def.clipType != 0) {
                  this.flags[level][tileX][tileY] |= 4;
               }
            }
         } else {
            // TIER_10/11: the static model is uploaded only after addEntity accepts it; its
            // animation ticks, or 15 for an animated entity, become the shade, capped at 30.
            Renderable loc = null;
            int modelLevel;
            Entity2 loc2;
            if(canUseStaticPathable) {
               SceneLocation staticLoc = new SceneLocation(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, tileX + spanWidth - 1, tileY, tileY + spanHeight - 1, typeId, rotation, shadowed, def.displayMode != DisplayMode2.FULL);
               modelLevel = staticLoc.getAnimationTicks(1379239206);
               loc2 = staticLoc;
               loc = staticLoc;
            } else {
               loc2 = new ModelEntity(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, tileX + spanWidth - 1, tileY, tileY + spanHeight - 1, typeId, rotation, extraA, extraB, DisplayMode2.FULL != def.displayMode);
               modelLevel = 15;
            }

            if(this.scene.addEntity(loc2, false, 1901662160)) {
               if(null != loc && loc.needsUpload(-591553725)) {
                  loc.upload(rc, -746181126);
               }

               if(def.occludes && this.detailEnabled) {
                  if(modelLevel > 30) {
                     modelLevel = 30;
                  }

                  // The inclusive loops shade (spanWidth+1) by (spanHeight+1) corner points, so a
                  // 1x1 loc writes 4.
                  for(int dx = 0; dx <= spanWidth; ++dx) {
                     for(int dy = 0; dy <= spanHeight; ++dy) {
                        keyframe.setShade(tileX + dx, dy + tileY, modelLevel);
                     }
                  }
               }
            }
         }

      }
   }
   /**
    * Chunk variant of the record reader: planeCount is the source level, regionX and regionY pick
    * the 8x8 chunk by their low three bits, rotationIndex rotates it and tileBaseZ names the
    * overlay grid written at (tileBaseX, tileBaseY).
    */
   public final void decodeMapRegion(RenderContext3 rc, BufferHolder buffer, int tileBaseZ, int tileBaseX, int tileBaseY, int planeCount, int regionX, int regionY, int rotationIndex) {
      if(this.lowMemory) {
         // Nothing is decoded in this mode.
      } else {
         buffer.position -= 576645912;
         // Starts false and becomes true once any overlay cell of the target chunk is written.
         boolean readOverlay = 0 != 0;
         KeyFrame keyFrame = null;
         // shadowOnly follows tag 130 and goes to setCell for the target chunk.
         boolean shadowOnly = false;
         int localBaseX = (regionX & 7) * 8;
         int localBaseY = 8 * (regionY & 7);

         while(457405365 * buffer.position < buffer.data.length) {
            int opCode = buffer.readUnsignedByte((byte)1);
            if(0 == opCode) {
               if(null == keyFrame) {
                  keyFrame = new KeyFrame(buffer, this.decoder);
               } else {
                  keyFrame.readFull(buffer, this.decoder, 1666399120);
               }
            } else if(1 == opCode) {
               int locCount = buffer.readUnsignedByte((byte)1);
               if(locCount > 0) {
                  for(int i = 0; i < locCount; ++i) {
                     SceneLocation3 baseLoc = new SceneLocation3(rc, this.scene.tileShift * -1920423845, buffer, 2);
                     // Type 31 reads its extra short before the light test, whether or not the
                     // location is kept.
                     if(baseLoc.typeId * 1354005981 == 31) {
                        GroupEntry actual = ConfigRef.fallbackStream.getGroup(buffer.readUnsignedShort(1792068900), -147047311);
                        baseLoc.setBounds(actual.minX * 1044894577, actual.minY * -2125267911, actual.maxX * 932977605, actual.maxY * -987868885, 889043513);
                     }

                     if(rc.getMaxLights() > 0) {
                        BoundingVolume2 bounds = baseLoc.volume;
                        int locLocalX = bounds.getX((byte)97) >> 9;
                        int locLocalY = bounds.getZ(-629706248) >> 9;
                        // Kept only on the source level and inside the chunk's local columns and
                        // rows.
                        if(planeCount == baseLoc.plane * -1895551445 && locLocalX >= localBaseX && locLocalX < localBaseX + 8 && locLocalY >= localBaseY && locLocalY < localBaseY + 8) {
                           int destX = (tileBaseX << 9) + TileCodec.orientCoord(bounds.getX((byte)89) & 4095, bounds.getZ(-629706248) & 4095, rotationIndex, (byte)89);
                           int destY = (tileBaseY << 9) + RenderTarget2.rotateCoordinate(bounds.getX((byte)40) & 4095, bounds.getZ(-629706248) & 4095, rotationIndex, -1351880601);
                           int destTileX = destX >> 9;
                           int destTileY = destY >> 9;
                           if(destTileX >= 0 && destTileY >= 0 && destTileX < 1822156985 * this.sizeX && destTileY < 805763687 * this.sizeY) {
                              // Heights come from the source level at the rotated target tile.
                              bounds.setPosition(destX, this.heights[planeCount][destTileX][destTileY] - bounds.getY(1896633879), destY, 950716269);
                              this.scene.addLocation(baseLoc, 1610783544);
                           }
                        }
                     }
                  }
               }
            } else if(2 == opCode) {
               if(keyFrame == null) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.readLightingIndexed(buffer, 362790975);
            } else if(opCode == 3) {
               if(null == keyFrame) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.readFirstBoneIndexed(buffer, -1626208089);
            } else if(128 == opCode) {
               if(null == keyFrame) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.readModel(buffer, this.decoder, (byte)-54);
            } else if(129 == opCode) {
               if(this.overlayFlags == null) {
                  this.overlayFlags = new byte[4][][];
               }

               for(int plane = 0; plane < 4; ++plane) {
                  byte overlayMode = buffer.readSignedByte(-1527745030);
                  // Mode 0 zeroes in grid tileBaseZ for each level byte up to the source level, if
                  // that grid exists; the corners are clamped first.
                  if(0 == overlayMode && null != this.overlayFlags[tileBaseZ]) {
                     if(plane <= planeCount) {
                        int clearX0 = tileBaseX;
                        int clearX1 = 7 + tileBaseX;
                        int clearY0 = tileBaseY;
                        int clearY1 = 7 + tileBaseY;
                        if(clearX0 >= 0) {
                           if(clearX0 >= this.sizeX * 1822156985) {
                              clearX0 = 1822156985 * this.sizeX;
                           }
                        } else {
                           clearX0 = 0;
                        }

                        if(clearX1 >= 0) {
                           if(clearX1 >= this.sizeX * 1822156985) {
                              clearX1 = 1822156985 * this.sizeX;
                           }
                        } else {
                           clearX1 = 0;
                        }

                        if(clearY0 >= 0) {
                           if(clearY0 >= this.sizeY * 805763687) {
                              clearY0 = this.sizeY * 805763687;
                           }
                        } else {
                           clearY0 = 0;
                        }

                        if(clearY1 >= 0) {
                           if(clearY1 >= this.sizeY * 805763687) {
                              clearY1 = this.sizeY * 805763687;
                           }
                        } else {
                           clearY1 = 0;
                        }

                        for(; clearX0 < clearX1; ++clearX0) {
                           for(int clearY = clearY0; clearY < clearY1; ++clearY) {
                              this.overlayFlags[tileBaseZ][clearX0][clearY] = 0;
                           }
                        }
                     }
                  } else if(1 == overlayMode) {
                     if(this.overlayFlags[tileBaseZ] == null) {
                        this.overlayFlags[tileBaseZ] = new byte[this.sizeX * 1822156985 + 1][1 + this.sizeY * 805763687];
                     }

                     // 256 bytes, one per 4x4 block, read for every level so the next mode byte is
                     // found.
                     for(int sampleX = 0; sampleX < 64; sampleX += 4) {
                        for(int sampleY = 0; sampleY < 64; sampleY += 4) {
                           byte overlayId = buffer.readSignedByte(-1724664458);
                           if(plane <= planeCount) {
                              for(int px = sampleX; px < 4 + sampleX; ++px) {
                                 for(int py = sampleY; py < 4 + sampleY; ++py) {
                                    if(px >= localBaseX && px < localBaseX + 8 && py >= localBaseY && py < localBaseY + 8) {
                                       // The cell's position inside the chunk is rotated and added
                                       // to the target corner.
                                       int targetX = tileBaseX + ScriptOps5.rotateCoordinate(px & 7, py & 7, rotationIndex, (byte)-23);
                                       int targetY = tileBaseY + Drawable3.transformCoordinate(px & 7, py & 7, rotationIndex, (byte)-27);
                                       if(targetX >= 0 && targetX < 1822156985 * this.sizeX && targetY >= 0 && targetY < this.sizeY * 805763687) {
                                          this.overlayFlags[tileBaseZ][targetX][targetY] = overlayId;
                                          readOverlay = true;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } else {
               if(opCode != 130) {
                  throw new IllegalStateException("");
               }

               shadowOnly = true;
            }
         }

         if(keyFrame != null) {
            this.decoder.setTile(tileBaseX >> 3, tileBaseY >> 3, keyFrame, (byte)25);
         }

         ChoiceState.setCell(tileBaseX >> 3, tileBaseY >> 3, shadowOnly, -1290213456);
         // Without written cells the target block from (tileBaseX, tileBaseY) up to, not
         // including, tileBaseX+7 and tileBaseY+7 in grid tileBaseZ is zeroed, unclamped.
         if(!readOverlay && null != this.overlayFlags && this.overlayFlags[tileBaseZ] != null) {
            int clearEndX = tileBaseX + 7;
            int clearEndY = tileBaseY + 7;

            for(int cx = tileBaseX; cx < clearEndX; ++cx) {
               for(int cy = tileBaseY; cy < clearEndY; ++cy) {
                  this.overlayFlags[tileBaseZ][cx][cy] = 0;
               }
            }
         }

      }
   }

   /**
    * Passes the renderer, tile counts, height and low-memory setting to RegionBase together with
    * the shared overlay definitions and collision table, then stores the definition source and the
    * key-frame receiver.
    */
   public SceneBuilder(RegionRenderer renderer, DefinitionLoader definitionStore, int tileCountX, int tileCountY, int height, boolean lowMemory, CollisionMap collision, SceneRegion decoder) {
      super(renderer, tileCountX, tileCountY, height, lowMemory, MapRegionRenderer2.overlayDefinitions, CollisionMap.sharedTable, collision);
      try {
         this.counter = 827128545;
         this.definitionStore = definitionStore;
         this.decoder = decoder;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aes.<init>(" + ')');
      }
   }
    static final int DEFAULT_LEVEL = 0;
    int locCount;

    /**
     * Adds a decoration shape TIER_4 to TIER_8 on tile (tileX, tileZ) with the same rules as
     * spawnLocation and returns true, or false for other shapes. low picks uploaded SceneLocation2
     * pieces; otherwise SceneObjectEntity2 pieces get animationId and animationFrame. worldX,
     * worldY and worldZ are the world position handed to each piece.
     */
    boolean addLocModels(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                         int animationId, int animationFrame, int level, int renderLevel, int worldX,
                         int worldY, int worldZ, int tileX, int tileZ) {
        MapTile top;
        MapTile bottom;
        if (shape == Settings.TIER_4.code * 1885372763) {
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, rotation);
                if (sceneLoc.needsUpload(1829650219)) {
                    sceneLoc.upload(ctx, -1532201431);
                }
                top = sceneLoc;
                bottom = null;
            } else {
                top = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, rotation, animationId, animationFrame);
                bottom = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, top, bottom, 701941997);
            return true;
        }
        if (shape == Settings.TIER_5.code * 1885372763) {
            // The decoration is pushed out by the width of the wall already on the tile.
            int depth = 65;
            Renderable existingWall = (Renderable) this.scene.getWall(level, tileX, tileZ, 1996057571);
            if (existingWall != null) {
                LocDefinition wd = this.definitionStore.loadDefinitionChecked(existingWall.getId(-688974450), 280516680);
                // A wall width of 30 gives a depth of 31; with no wall on the tile the depth stays
                // 65.
                depth = 1 + wd.wallWidth * -1861580391;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, dirDx[rotation] * depth, depth * dirDy[rotation], shape, rotation);
                if (sceneLoc.needsUpload(-172168420)) {
                    sceneLoc.upload(ctx, -2066019495);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, dirDx[rotation] * depth, dirDy[rotation] * depth, shape, rotation, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == Settings.TIER_6.code * 1885372763) {
            int depth = 33;
            Renderable existingPortal = (Renderable) this.scene.getWall(level, tileX, tileZ, 1158304191);
            if (null != existingPortal) {
                LocDefinition pd = this.definitionStore.loadDefinitionChecked(existingPortal.getId(-1510539963), -939651326);
                // Half the width plus one, with integer division: width 15 gives 8.
                depth = 1 + pd.wallWidth * -1861580391 / 2;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * dirDx[rotation], depth * dirDy[rotation], shape, rotation + 4);
                if (sceneLoc.needsUpload(-390297040)) {
                    sceneLoc.upload(ctx, -747616977);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * cornerDx[rotation], cornerDy[rotation] * depth, shape, rotation + 4, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == Settings.TIER_7.code * 1885372763) {
            // The opposite rotation: rotation 1 gives 3, passed as 7 with no offset.
            int r = 2 + rotation & 3;
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, 4 + r);
                if (sceneLoc.needsUpload(1557452897)) {
                    sceneLoc.upload(ctx, 1978050261);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, 4 + r, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        // Two pieces added in one addTileObjects call: a rear piece offset along the diagonal for
        // rotation, and a front piece with no offset on the opposite side.
        if (shape == Settings.TIER_8.code * 1885372763) {
            int r = 2 + rotation & 3;
            int depth = 33;
            Renderable existingDoor = (Renderable) this.scene.getWall(level, tileX, tileZ, -25220472);
            if (null != existingDoor) {
                LocDefinition doorDef = this.definitionStore.loadDefinitionChecked(existingDoor.getId(-1118999736), -1235176534);
                depth = 1 + doorDef.wallWidth * -1861580391 / 2;
            }
            MapTile rearEntity;
            MapTile frontEntity;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, cornerDx[rotation] * depth, depth * cornerDy[rotation], shape, 4 + rotation);
                SceneLocation2 sceneLoc2 = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, r + 4);
                if (sceneLoc.needsUpload(892102541)) {
                    sceneLoc.upload(ctx, -1681963125);
                }
                if (sceneLoc2.needsUpload(1329606713)) {
                    sceneLoc2.upload(ctx, 1244464921);
                }
                rearEntity = sceneLoc;
                frontEntity = sceneLoc2;
            } else {
                SceneObjectEntity2 rear = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * cornerDx[rotation], depth * cornerDy[rotation], shape, rotation + 4, animationId, animationFrame);
                SceneObjectEntity2 front = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, r + 4, animationId, animationFrame);
                rearEntity = rear;
                frontEntity = front;
            }
            this.scene.addTileObjects(level, tileX, tileZ, rearEntity, frontEntity, 701941997);
            return true;
        }
        return false;
    }

    /**
     * Carries out the same shape tests and piece building as addLocModels, branch for branch,
     * returning true for TIER_4 to TIER_8 and false otherwise.
     */
    boolean addLocModelsLowDetail(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                                  int animationId, int animationFrame, int level, int renderLevel, int worldX,
                                  int worldY, int worldZ, int tileX, int tileZ) {
        MapTile top;
        MapTile bottom;
        if (shape == Settings.TIER_4.code * 1885372763) {
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, rotation);
                if (sceneLoc.needsUpload(699030192)) {
                    sceneLoc.upload(ctx, -548850054);
                }
                top = sceneLoc;
                bottom = null;
            } else {
                top = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, rotation, animationId, animationFrame);
                bottom = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, top, bottom, 701941997);
            return true;
        }
        if (shape == Settings.TIER_5.code * 1885372763) {
            // 65 without a wall on the tile, otherwise the wall's width plus one.
            int depth = 65;
            Renderable existingWall = (Renderable) this.scene.getWall(level, tileX, tileZ, 1554315062);
            if (existingWall != null) {
                LocDefinition wd = this.definitionStore.loadDefinitionChecked(existingWall.getId(-758370618), 1864546460);
                depth = 1 + wd.wallWidth * -1861580391;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, dirDx[rotation] * depth, depth * dirDy[rotation], shape, rotation);
                if (sceneLoc.needsUpload(793357494)) {
                    sceneLoc.upload(ctx, -457992081);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, dirDx[rotation] * depth, dirDy[rotation] * depth, shape, rotation, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == Settings.TIER_6.code * 1885372763) {
            // 33 without a wall, otherwise half the wall's width plus one.
            int depth = 33;
            Renderable existingPortal = (Renderable) this.scene.getWall(level, tileX, tileZ, 346033223);
            if (null != existingPortal) {
                LocDefinition pd = this.definitionStore.loadDefinitionChecked(existingPortal.getId(-208341744), -1170192166);
                depth = 1 + pd.wallWidth * -1861580391 / 2;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * dirDx[rotation], depth * dirDy[rotation], shape, rotation + 4);
                if (sceneLoc.needsUpload(730652947)) {
                    sceneLoc.upload(ctx, -332900715);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * cornerDx[rotation], cornerDy[rotation] * depth, shape, rotation + 4, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == Settings.TIER_7.code * 1885372763) {
            int r = 2 + rotation & 3;
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, 4 + r);
                if (sceneLoc.needsUpload(692246197)) {
                    sceneLoc.upload(ctx, -1627101023);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, 4 + r, animationId, animationFrame);
                partner = null;
            }
            this.scene.addTileObjects(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == Settings.TIER_8.code * 1885372763) {
            // TIER_8 pairs an offset diagonal piece at rotation + 4 with an unoffset piece on the
            // opposite side.
            int r = 2 + rotation & 3;
            int depth = 33;
            Renderable existingDoor = (Renderable) this.scene.getWall(level, tileX, tileZ, 208199148);
            if (null != existingDoor) {
                LocDefinition doorDef = this.definitionStore.loadDefinitionChecked(existingDoor.getId(913748588), -1582224308);
                depth = 1 + doorDef.wallWidth * -1861580391 / 2;
            }
            MapTile rearEntity;
            MapTile frontEntity;
            if (low) {
                SceneLocation2 sceneLoc = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, cornerDx[rotation] * depth, depth * cornerDy[rotation], shape, 4 + rotation);
                SceneLocation2 sceneLoc2 = new SceneLocation2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, r + 4);
                if (sceneLoc.needsUpload(219256313)) {
                    sceneLoc.upload(ctx, 529282141);
                }
                if (sceneLoc2.needsUpload(92673186)) {
                    sceneLoc2.upload(ctx, -1567416822);
                }
                rearEntity = sceneLoc;
                frontEntity = sceneLoc2;
            } else {
                SceneObjectEntity2 rear = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, depth * cornerDx[rotation], depth * cornerDy[rotation], shape, rotation + 4, animationId, animationFrame);
                SceneObjectEntity2 front = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, 0, 0, shape, r + 4, animationId, animationFrame);
                rearEntity = rear;
                frontEntity = front;
            }
            this.scene.addTileObjects(level, tileX, tileZ, rearEntity, frontEntity, 701941997);
            return true;
        }
        return false;
    }

    /**
     * Looks up one slot of the tile by kind: 0 wall, 1 wall object, 2 wall decoration through the
     * client's object filter, 3 ground decoration; other kinds and empty slots give null.
     */
    Renderable findLocByKind(int tileLevel, int kind, int localX, int localZ) {
        Renderable result = null;
        if (0 == kind) {
            result = (Renderable) this.scene.getWall(tileLevel, localX, localZ, 642318628);
        }
        if (1 == kind) {
            result = (Renderable) this.scene.getWallObject(tileLevel, localX, localZ, -1818200764);
        }
        if (2 == kind) {
            result = (Renderable) this.scene.getWallDecoration(tileLevel, localX, localZ, client.objectFilter, -1985061187);
        }
        if (3 == kind) {
            result = (Renderable) this.scene.getGroundDecoration(tileLevel, localX, localZ, (byte) 1);
        }
        return result;
    }

    /**
     * The same lookup as findLocByKind, slot for slot.
     */
    Renderable findLocByKindAlt(int tileLevel, int kind, int localX, int localZ) {
        Renderable result = null;
        if (0 == kind) {
            result = (Renderable) this.scene.getWall(tileLevel, localX, localZ, -474375789);
        }
        if (1 == kind) {
            result = (Renderable) this.scene.getWallObject(tileLevel, localX, localZ, -301386166);
        }
        if (2 == kind) {
            result = (Renderable) this.scene.getWallDecoration(tileLevel, localX, localZ, client.objectFilter, -2053654750);
        }
        if (3 == kind) {
            result = (Renderable) this.scene.getGroundDecoration(tileLevel, localX, localZ, (byte) 1);
        }
        return result;
    }

    /**
     * Removes the loc in the slot chosen by kind, with the same steps as clearLocation: the
     * ambient spot is removed, models are unloaded when needsUpload is true, the slot is cleared
     * and the matching occluder removed. An empty slot does nothing.
     */
    void addLocWalls(RenderContext3 ctx, int tileLevel, int kind, int localX, int localZ) {
        Renderable r = loadLocation(tileLevel, kind, localX, localZ, (byte) 8);
        if (r != null) {
            LocDefinition def = this.definitionStore.loadDefinitionChecked(r.getId(889625216), 1375657553);
            int tier = r.getShape((byte) 104);
            int orientation = r.getRotation(-1818012732);
            if (def.hasAmbientSound((byte) 98)) {
                NetUtils.removeLocation(tileLevel, localX, localZ, def, -580844081);
            }
            if (r.needsUpload(803749445)) {
                r.unload(ctx, 1455707047);
            }
            if (0 == kind) {
                this.scene.removeWall(tileLevel, localX, localZ, (byte) -12);
                this.scene.resetWallState(tileLevel, localX, localZ, 1864953624);
                // Only clipType-1 walls had occluders; tile and type follow the rotation, for
                // example rotation 1 at (x, z+1) type 2.
                if (1 == def.clipType * 791884435) {
                    if (0 == orientation) {
                        this.scene.cullData.removeOccluder(1, tileLevel, localX, localZ);
                    } else if (1 == orientation) {
                        this.scene.cullData.removeOccluder(2, tileLevel, localX, 1 + localZ);
                    } else if (2 == orientation) {
                        this.scene.cullData.removeOccluder(1, tileLevel, 1 + localX, localZ);
                    } else if (orientation == 3) {
                        this.scene.cullData.removeOccluder(2, tileLevel, localX, localZ);
                    }
                }
            } else if (1 == kind) {
                this.scene.removeWallDecoration(tileLevel, localX, localZ, (byte) 24);
                this.scene.resetWallDecorationState(tileLevel, localX, localZ, (short) 255);
            } else if (2 == kind) {
                this.scene.removeObject(tileLevel, localX, localZ, client.objectFilter, (byte) -25);
                // TIER_9 diagonals: type 8 for even rotations, 16 for odd.
                if (Settings.TIER_9.code * 1885372763 == tier) {
                    if (0 == (orientation & 1)) {
                        this.scene.cullData.removeOccluder(8, tileLevel, localX, localZ);
                    } else {
                        this.scene.cullData.removeOccluder(16, tileLevel, localX, localZ);
                    }
                }
            } else if (kind == 3) {
                this.scene.removeGroundDecoration(tileLevel, localX, localZ, -2050070859);
            }
        }
    }

    /**
     * Adds a wall shape TIER_0 to TIER_3 or TIER_9 as the first choice in placeObject and
     * queueTileObjects and returns true, or false so they fall back to spawnLocation. It follows
     * addLocation2, except that corner shading depends on def.castsShadow rather than marksTiles,
     * and the sizeX and sizeZ parameters, which hide the field of the first name, size an animated
     * TIER_9 entity.
     */
    boolean addLocObjectsByType(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                                int animationId, int animationFrame, int level, int renderLevel, int worldX,
                                int worldY, int worldZ, int tileX, int tileZ, boolean occlude,
                                Keyframe collisionMap, int sizeX, int sizeZ, int reserved) {
        try {
            if (shape == Settings.TIER_0.code * 1885372763) {
                int solidity = def.clipType * 791884435;
                // solidity starts as clipType; allowUnsetRotation turns -1 into 1.
                if (SceneBuilder.allowUnsetRotation && -1 == def.clipType * 791884435) {
                    solidity = 1;
                }
                DirectionalMover entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, occlude);
                    if (groundEntity.needsUpload(1900788621)) {
                        groundEntity.upload(ctx, -354845673);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, animationId, animationFrame);
                }
                this.scene.setWalls(level, tileX, tileZ, entity, null, 334283947);
                // The rotation picks the wall's edge; shade goes on its two corner points and a
                // type 1 or type 2 occluder at its origin, as in addLocation2.
                if (rotation == 0) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, tileZ, 50);
                        collisionMap.setShade(tileX, 1 + tileZ, 50);
                    }
                    if (1 == solidity && !this.lowMemory) {
                        this.scene.cullData.putOccluder(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    }
                } else if (rotation == 1) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, 1 + tileZ, 50);
                        collisionMap.setShade(tileX + 1, tileZ + 1, 50);
                    }
                    if (1 == solidity && !this.lowMemory) {
                        this.scene.cullData.putOccluder(2, level, tileX, 1 + tileZ, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                    }
                } else if (2 == rotation) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(1 + tileX, tileZ, 50);
                        collisionMap.setShade(1 + tileX, 1 + tileZ, 50);
                    }
                    if (1 == solidity && !this.lowMemory) {
                        this.scene.cullData.putOccluder(1, level, 1 + tileX, tileZ, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                    }
                } else if (rotation == 3) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, tileZ, 50);
                        collisionMap.setShade(tileX + 1, tileZ, 50);
                    }
                    if (solidity == 1 && !this.lowMemory) {
                        this.scene.cullData.putOccluder(2, level, tileX, tileZ, def.clipMask * 1540725565, def.clipShift * -890525595);
                    }
                }
                if (def.wallWidth * -1861580391 != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, -1413355837);
                }
                return true;
            }
            if (shape == Settings.TIER_1.code * 1885372763) {
                DirectionalMover entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, occlude);
                    if (groundEntity.needsUpload(1791955851)) {
                        groundEntity.upload(ctx, 2060945994);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, animationId, animationFrame);
                }
                this.scene.setWalls(level, tileX, tileZ, entity, null, 334283947);
                if (def.castsShadow && shadowsEnabled) {
                    if (rotation == 0) {
                        collisionMap.setShade(tileX, tileZ + 1, 50);
                    } else if (rotation == 1) {
                        collisionMap.setShade(1 + tileX, 1 + tileZ, 50);
                    } else if (2 == rotation) {
                        collisionMap.setShade(1 + tileX, tileZ, 50);
                    } else if (3 == rotation) {
                        collisionMap.setShade(tileX, tileZ, 50);
                    }
                }
                return true;
            }
            if (shape == Settings.TIER_2.code * 1885372763) {
                // The second piece of the corner takes the next rotation, so rotation 2 pairs with
                // 3; the first takes rotation + 4.
                int nextRotation = rotation + 1 & 3;
                DirectionalMover entity;
                DirectionalMover entity2;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation + 4, occlude);
                    GroundEntity groundEntity2 = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, nextRotation, occlude);
                    if (groundEntity.needsUpload(911936332)) {
                        groundEntity.upload(ctx, -669828750);
                    }
                    if (groundEntity2.needsUpload(756084555)) {
                        groundEntity2.upload(ctx, -943405626);
                    }
                    entity = groundEntity;
                    entity2 = groundEntity2;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation + 4, animationId, animationFrame);
                    entity2 = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, nextRotation, animationId, animationFrame);
                }
                this.scene.setWalls(level, tileX, tileZ, entity, entity2, 334283947);
                if ((1 == 791884435 * def.clipType || allowUnsetRotation && -1 == def.clipType * 791884435) && !this.lowMemory) {
                    if (rotation == 0) {
                        this.scene.cullData.putOccluder(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipShift);
                        this.scene.cullData.putOccluder(2, level, tileX, tileZ + 1, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    } else if (rotation == 1) {
                        this.scene.cullData.putOccluder(1, level, tileX + 1, tileZ, def.clipMask * 1540725565, -890525595 * def.clipShift);
                        this.scene.cullData.putOccluder(2, level, tileX, tileZ + 1, 1540725565 * def.clipMask, -890525595 * def.clipShift);
                    } else if (rotation == 2) {
                        this.scene.cullData.putOccluder(1, level, 1 + tileX, tileZ, 1540725565 * def.clipMask, def.clipShift * -890525595);
                        this.scene.cullData.putOccluder(2, level, tileX, tileZ, def.clipMask * 1540725565, def.clipShift * -890525595);
                    } else if (3 == rotation) {
                        this.scene.cullData.putOccluder(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipShift);
                        this.scene.cullData.putOccluder(2, level, tileX, tileZ, 1540725565 * def.clipMask, def.clipShift * -890525595);
                    }
                }
                if (-1861580391 * def.wallWidth != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, 334139654);
                }
                return true;
            }
            if (1885372763 * Settings.TIER_3.code == shape) {
                DirectionalMover entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, occlude);
                    if (groundEntity.needsUpload(1259832144)) {
                        groundEntity.upload(ctx, -1426922941);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, shape, rotation, animationId, animationFrame);
                }
                this.scene.setWalls(level, tileX, tileZ, entity, null, 334283947);
                if (def.castsShadow && shadowsEnabled) {
                    if (rotation == 0) {
                        collisionMap.setShade(tileX, 1 + tileZ, 50);
                    } else if (rotation == 1) {
                        collisionMap.setShade(1 + tileX, tileZ + 1, 50);
                    } else if (rotation == 2) {
                        collisionMap.setShade(1 + tileX, tileZ, 50);
                    } else if (3 == rotation) {
                        collisionMap.setShade(tileX, tileZ, 50);
                    }
                }
                return true;
            }
            if (Settings.TIER_9.code * 1885372763 == shape) {
                Entity2 entity;
                if (low) {
                    SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, tileX, tileX, tileZ, tileZ, shape, rotation, occlude, true);
                    if (sceneLoc.needsUpload(688244016)) {
                        sceneLoc.upload(ctx, 1069326581);
                    }
                    entity = sceneLoc;
                } else {
                    entity = new ModelEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.lowMemory, tileX, tileX + sizeX - 1, tileZ, tileZ + sizeZ - 1, shape, rotation, animationId, animationFrame, true);
                }
                this.scene.addEntity(entity, false, 326295154);
                if (1 == def.clipType * 791884435) {
                    if (!this.lowMemory) {
                        // Even rotation gives occluder type 8, odd gives 16.
                        int wf = 0 == (rotation & 1) ? 8 : 16;
                        this.scene.cullData.putOccluder(wf, level, tileX, tileZ, def.clipMask * 1540725565, 0);
                    }
                }
                if (def.wallWidth * -1861580391 != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, -2079015342);
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aes.ck(").append(')').toString());
        }
    }

    /**
     * Returns, without creating anything, the loc in the slot chosen by kind 0 to 3, as
     * loadLocation does, or null for other kinds or an empty slot.
     */
    Renderable createLocation(int plane, int kind, int x, int y) {
        Renderable renderable = null;
        if (kind == 0) {
            renderable = (Renderable) (this.scene.getWall(plane, x, y, 247177991));
        }

        if (kind == 1) {
            renderable = (Renderable) (this.scene.getWallObject(plane, x, y, 619536091));
        }

        if (2 == kind) {
            renderable = (Renderable) (this.scene.getWallDecoration(plane, x, y, client.objectFilter, -2014290215));
        }

        if (3 == kind) {
            renderable = (Renderable) (this.scene.getGroundDecoration(plane, x, y, (byte) 1));
        }

        return renderable;
    }

    /**
     * Adds a wall shape TIER_0 to TIER_3 or TIER_9 at tile (x, y), branch for branch like
     * addLocation2: marksTiles and shadowsEnabled gate shade 50 on keyframe, clipType 1 (or -1
     * with allowUnsetRotation for TIER_0 and TIER_2) gates occluders when not in low memory, and
     * widths other than 64 are recorded. Returns false for any other shape.
     */
    boolean addLocation(RenderContext3 renderContext, int type, int rotation, boolean isStatic,
                          LocDefinition def, int extraA, int extraB, int plane,
                          int tileX, int tileY, int tileW, int tileH, int x,
                          int y, boolean animated, Keyframe keyframe, int sizeX, int sizeY) {
        if (type == Settings.TIER_0.code * 1885372763) {
            int shape = def.clipType * 791884435;
            if (allowUnsetRotation && -1 == def.clipType * 791884435) {
                shape = 1;
            }
            DirectionalMover entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, animated);
                if (sceneLocation.needsUpload(1100802166)) {
                    sceneLocation.upload(renderContext, -2001650738);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, extraA, extraB);
            }
            this.scene.setWalls(plane, x, y, entity, null, 334283947);
            // Rotation 0 shades (x, y) and (x, y+1) and puts a type 1 occluder at (x, y); the
            // other rotations move to the y+1, x+1 and y edges.
            if (rotation == 0) {
                if (shadowsEnabled && def.marksTiles) {
                    keyframe.setShade(x, y, 50);
                    keyframe.setShade(x, 1 + y, 50);
                }
                if (1 == shape && !lowMemory) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                }
            } else if (rotation == 1) {
                if (shadowsEnabled && def.marksTiles) {
                    keyframe.setShade(x, 1 + y, 50);
                    keyframe.setShade(x + 1, y + 1, 50);
                }
                if (1 == shape && !lowMemory) {
                    this.scene.cullData.putOccluder(2, plane, x, 1 + y, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (2 == rotation) {
                if (shadowsEnabled && def.marksTiles) {
                    keyframe.setShade(1 + x, y, 50);
                    keyframe.setShade(1 + x, 1 + y, 50);
                }
                if (1 == shape && !lowMemory) {
                    this.scene.cullData.putOccluder(1, plane, 1 + x, y, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (rotation == 3) {
                if (shadowsEnabled && def.marksTiles) {
                    keyframe.setShade(x, y, 50);
                    keyframe.setShade(x + 1, y, 50);
                }
                if (shape == 1 && !lowMemory) {
                    this.scene.cullData.putOccluder(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                }
            }
            if (def.wallWidth * -1861580391 != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, 591350507);
            }

            return true;
        } else if (type == Settings.TIER_1.code * 1885372763) {
            DirectionalMover entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, animated);
                if (sceneLocation.needsUpload(784906297)) {
                    sceneLocation.upload(renderContext, 1156006442);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, extraA, extraB);
            }
            this.scene.setWalls(plane, x, y, entity, null, 334283947);
            if (def.marksTiles && shadowsEnabled) {
                if (rotation == 0) {
                    keyframe.setShade(x, y + 1, 50);
                } else if (rotation == 1) {
                    keyframe.setShade(1 + x, 1 + y, 50);
                } else if (2 == rotation) {
                    keyframe.setShade(1 + x, y, 50);
                } else if (3 == rotation) {
                    keyframe.setShade(x, y, 50);
                }
            }

            return true;
        } else if (type == Settings.TIER_2.code * 1885372763) {
            DirectionalMover first;
            DirectionalMover second;
            // The second piece faces the next rotation, (rotation + 1) & 3; the first gets
            // rotation + 4.
            int entPosnRotation = rotation + 1 & 3;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation + 4, animated);
                GroundEntity sceneLocation2 = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, entPosnRotation, animated);
                if (sceneLocation.needsUpload(1233609135)) {
                    sceneLocation.upload(renderContext, -961202203);
                }
                if (sceneLocation2.needsUpload(151693021)) {
                    sceneLocation2.upload(renderContext, -1107712965);
                }
                first = sceneLocation;
                second = sceneLocation2;
            } else {
                first = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation + 4, extraA, extraB);
                second = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, entPosnRotation, extraA, extraB);
            }
            this.scene.setWalls(plane, x, y, first, second, 334283947);
            if ((1 == 791884435 * def.clipType || allowUnsetRotation && -1 == def.clipType * 791884435) && !lowMemory) {
                if (rotation == 0) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y + 1, def.clipMask * 1540725565, -890525595 * def.clipShift);
                } else if (rotation == 1) {
                    this.scene.cullData.putOccluder(1, plane, x + 1, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y + 1, 1540725565 * def.clipMask, -890525595 * def.clipShift);
                } else if (rotation == 2) {
                    this.scene.cullData.putOccluder(1, plane, 1 + x, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                    this.scene.cullData.putOccluder(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                } else if (3 == rotation) {
                    this.scene.cullData.putOccluder(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.cullData.putOccluder(2, plane, x, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                }
            }
            if (-1861580391 * def.wallWidth != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, -529389054);
            }

            return true;
        } else if (1885372763 * Settings.TIER_3.code == type) {
            DirectionalMover entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, animated);
                if (sceneLocation.needsUpload(902129358)) {
                    sceneLocation.upload(renderContext, -722984716);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, type, rotation, extraA, extraB);
            }
            this.scene.setWalls(plane, x, y, entity, null, 334283947);
            if (def.marksTiles && shadowsEnabled) {
                if (rotation == 0) {
                    keyframe.setShade(x, 1 + y, 50);
                } else if (rotation == 1) {
                    keyframe.setShade(1 + x, y + 1, 50);
                } else if (rotation == 2) {
                    keyframe.setShade(1 + x, y, 50);
                } else if (3 == rotation) {
                    keyframe.setShade(x, y, 50);
                }
            }
            return true;
        } else if (Settings.TIER_9.code * 1885372763 == type) {
            Entity2 entity;
            int layer;
            if (isStatic) {
                // A static TIER_9 spans just its own tile; an animated one spans sizeX by sizeY
                // tiles from (x, y), using the parameters of those names.
                SceneLocation sceneLocation = new SceneLocation(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, x, x, y, y, type, rotation, animated, true);
                if (sceneLocation.needsUpload(1386513580)) {
                    sceneLocation.upload(renderContext, 1646805472);
                }
                entity = sceneLocation;
            } else {
                entity = new ModelEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowMemory, x, x + sizeX - 1, y, y + sizeY - 1, type, rotation, extraA, extraB, true);
            }
            this.scene.addEntity(entity, false, 263576955);
            if (1 == 791884435 * def.clipType && !lowMemory) {
                if (0 == (rotation & 1)) {
                    layer = 8;
                } else {
                    layer = 16;
                }
                this.scene.cullData.putOccluder(layer, plane, x, y, def.clipMask * 1540725565, 0);
            }
            if (def.wallWidth * -1861580391 != 64) {
                this.scene.setWallWidth(plane, x, y, def.wallWidth * -1861580391, 1031347186);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Merges flagged tiles into occluders the same way finishTiles does: when doBlur is false it
     * shifts tile planes where level-1 flag bit 2 is set, grows each bit-4 tile into a rectangle
     * of at most 11 by 11 tiles, adds rectangles of 4 or more tiles and refreshes cullData.
     * occlusionFlags is null afterwards either way.
     */
    public final void drawTerrainShadows(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            if (planeCount * -1354315617 > 1) {
                for (int x = 0; x < sizeX * 1822156985; x++) {
                    for (int y = 0; y < sizeY * 805763687; y++) {
                        if (2 == (this.flags[1][x][y] & 2)) {
                            this.scene.shiftTilePlanes(x, y, -1459434935);
                        }
                    }
                }
            }

            for (int l = 0; l < planeCount * -1354315617; l++) {
                for (int m = 0; m <= sizeY * 805763687; m++) {
                    for (int n = 0; n <= sizeX * 1822156985; n++) {
                        if (0 != (occlusionFlags[l][n][m] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = n;
                            int maxX = n;
                            int minY = m;
                            int maxY = m;

                            // Rows are added below and then above while flagged, stopping at a
                            // span of 11.
                            while (minY > 0 && 0 != (occlusionFlags[l][n][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < sizeY * 805763687 && 0 != (occlusionFlags[l][n][1 + maxY] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }

                            // A column is added only when every row from minY to maxY is flagged;
                            // the first gap ends the growth on that side.
                            while (minX > 0 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[l][minX - 1][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                --minX;
                            }

                            while (maxX < sizeX * 1822156985 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[l][1 + maxX][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                ++maxX;
                            }

                            // Rectangles under 4 tiles add nothing and keep their bit.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int z = heights[l][minX][minY];
                                this.scene.cullData.addOccluder(4, l, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

                                for (int rx = minX; rx <= maxX; ++rx) {
                                    for (int ry = minY; ry <= maxY; ++ry) {
                                        // -5 is ~4, so only bit 4 is cleared and the other flag
                                        // bits stay.
                                        occlusionFlags[l][rx][ry] &= -5;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            this.scene.cullData.refresh();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * The same occluder merge as drawTerrainShadows, with plane, l (row) and m (column) as loop
     * names.
     */
    public final void drawTerrainOverlays(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            if (planeCount * -1354315617 > 1) {
                for (int x = 0; x < sizeX * 1822156985; x++) {
                    for (int y = 0; y < sizeY * 805763687; y++) {
                        if (2 == (this.flags[1][x][y] & 2)) {
                            this.scene.shiftTilePlanes(x, y, -1949562694);
                        }
                    }
                }
            }

            for (int plane = 0; plane < planeCount * -1354315617; plane++) {
                for (int l = 0; l <= sizeY * 805763687; l++) {
                    for (int m = 0; m <= sizeX * 1822156985; m++) {
                        if (0 != (occlusionFlags[plane][m][l] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = m;
                            int maxX = m;
                            int minY = l;
                            int maxY = l;

                            while (minY > 0 && 0 != (occlusionFlags[plane][m][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < sizeY * 805763687 && 0 != (occlusionFlags[plane][m][1 + maxY] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }

                            while (minX > 0 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[plane][minX - 1][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                --minX;
                            }

                            while (maxX < sizeX * 1822156985 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[plane][1 + maxX][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                ++maxX;
                            }

                            // A 3x2 rectangle from column 2, row 4 gives x 1024 to 2560 and y 2048
                            // to 3072, at the height of its first corner.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int z = heights[plane][minX][minY];
                                this.scene.cullData.addOccluder(4, plane, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

                                for (int rx = minX; rx <= maxX; ++rx) {
                                    for (int ry = minY; ry <= maxY; ++ry) {
                                        occlusionFlags[plane][rx][ry] &= -5;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            this.scene.cullData.refresh();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * The same merge again; here plane first counts columns and x rows in the shift loop, and in
     * the scan x counts rows and y columns, so each rectangle starts at column y, row x.
     */
    public final void drawTerrainDecals(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            if (planeCount * -1354315617 > 1) {
                for (int plane = 0; plane < sizeX * 1822156985; plane++) {
                    for (int x = 0; x < sizeY * 805763687; x++) {
                        if (2 == (this.flags[1][plane][x] & 2)) {
                            this.scene.shiftTilePlanes(plane, x, 408655401);
                        }
                    }
                }
            }

            for (int plane = 0; plane < planeCount * -1354315617; plane++) {
                for (int x = 0; x <= sizeY * 805763687; x++) {
                    for (int y = 0; y <= sizeX * 1822156985; y++) {
                        if (0 != (occlusionFlags[plane][y][x] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = y;
                            int maxX = y;
                            int minY = x;
                            int maxY = x;

                            while (minY > 0 && 0 != (occlusionFlags[plane][y][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < sizeY * 805763687 && 0 != (occlusionFlags[plane][y][1 + maxY] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }

                            while (minX > 0 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[plane][minX - 1][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                --minX;
                            }

                            while (maxX < sizeX * 1822156985 && maxX - minX < 10) {
                                boolean collide = true;

                                for (int c = minY; c <= maxY; ++c) {
                                    if (0 == (occlusionFlags[plane][1 + maxX][c] & 4)) {
                                        collide = false;
                                        break;
                                    }
                                }

                                if (!collide) {
                                    break;
                                }

                                ++maxX;
                            }

                            // Only rectangles of at least 4 tiles are registered and have their
                            // bit cleared.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int z = heights[plane][minX][minY];
                                this.scene.cullData.addOccluder(4, plane, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

                                for (int rx = minX; rx <= maxX; ++rx) {
                                    for (int ry = minY; ry <= maxY; ++ry) {
                                        occlusionFlags[plane][rx][ry] &= -5;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            this.scene.cullData.refresh();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * Tells whether name equals, ignoring case, the display name or the previous name of any of
     * the first ignoreCount entries in the client's ignore list; null gives false without a
     * lookup.
     */
    public static boolean isNameInList(String name, int flags) {
        try {
            if (name == null) {
                return false;
            } else {
                for (int index = 0; index < 785548951 * client.ignoreCount; ++index) {
                    IgnoreEntry entry = client.ignores[index];
                    // Both names are tried for each entry, so an entry is also found by its
                    // previous name.
                    if (name.equalsIgnoreCase(entry.displayName)) {
                        return true;
                    }

                    if (name.equalsIgnoreCase(entry.previousName)) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aes.ls(" + ')');
        }
    }

}
