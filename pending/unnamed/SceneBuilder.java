package unnamed;

public class SceneBuilder
extends RegionBase {
    int counter;
    DefinitionLoader definitionStore;
    static final int KIND_ZERO = 0;
    static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;
    static final int MODE_FULL = 3;
    static boolean overlayEnabled = false;
    static boolean allowUnsetRotation = false;
    TileDecoder decoder;
    /**
     * The entries of dirDx/dirDy and of cornerDx/cornerDy belong together by index. The directions
     * are (1,0), (0,-1), (-1,0), (0,1); the corners are (1,-1), (-1,-1), (-1,1), (1,1).
     */
    static final int[] dirDx;
    static final int[] dirDy;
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
        int matches = 0;
        BufferHolder buffer = new BufferHolder(data);
        int locType = -1;
        int delta;
        // The ids are delta coded, starting from -1, so a first delta of 1 gives id 0. A zero
        // delta ends the data.
        while (0 != (delta = buffer.readLargeSmartSum((byte)18))) {
            locType += delta;
            int combined = 0;
            boolean skipRest = false;
            while (true) {
                if (skipRest) {
                    // the remaining entries of this loc are only read past
                    if (0 == buffer.readSmartUnsigned(1261493276)) {
                        break;
                    }
                    buffer.readUnsignedByte((byte)1);
                    continue;
                }
                int combinedDelta = buffer.readSmartUnsigned(1523443328);
                if (0 == combinedDelta) {
                    break;
                }
                // Each entry stores its step plus one, because a zero step ends the loc's list.
                // Steps of 1 and then 65 give combined 0 and then 64, and 64 holds 0 in bits 0-5
                // and 1 in bits 6-11.
                combined += combinedDelta - 1;
                int tx = combined & 0x3F;
                int ty = combined >> 6 & 0x3F;
                int typeAngle = buffer.readUnsignedByte((byte)1) >> 2;
                int angle = typeAngle & 3;
                int locShape = typeAngle >> 2;
                int worldX = baseX + ty;
                int worldY = tx + baseY;
                LocDefinition def = definitions.loadDefinitionChecked(locType, -154176214);
                int footW;
                int footH;
                // For odd angles the loc is turned a quarter, so its width and height swap on the
                // map.
                if (0 == (angle & 1)) {
                    footW = def.width * 458247093;
                    footH = def.height * -438086825;
                } else {
                    footW = def.height * -438086825;
                    footH = def.width * 458247093;
                }
                if (worldX < width && worldY < height && footW + worldX >= 0 && worldY + footH >= 0
                        && (locShape != 1885372763 * LocShapes.groundDecor.code
                        || ClientOptions.current.groundDecorOption.intValue((byte)103) != 0
                        || def.wallFlag * -14692295 != 0 || def.typeIndex * 1148495017 == 1 || def.blocksPath)) {
                    if (!def.isExcluded(filter, -1372891595)) {
                        result.locId = locType * -1186125357;
                        ++matches;
                    }
                    // Once an entry of this loc type lies in the area, the rest of its entries are
                    // still read so the buffer stays aligned, but they are not checked. So each
                    // loc type is counted at most once, even when the filter excluded it.
                    skipRest = true;
                }
            }
        }
        return matches;
    }

    final void placeObject(RenderContext context, int plane, int level, int x, int y, int locId, int rotation, int shape, int animId, int animArg, int unusedKey) {
        try {
            if (level < 509134787 * this.counter) {
                this.counter = 1309860075 * level;
            }
            LocDefinition def = this.definitionStore.loadDefinitionChecked(locId, 1177376334);
            if (0 == ClientOptions.current.hiddenOption.getValue(-1834170926) && def.hidden) {
                return;
            }
            int footW;
            int footH;
            if (rotation != 1 && 3 != rotation) {
                footW = def.width * 458247093;
                footH = def.height * -438086825;
            } else {
                footW = def.height * -438086825;
                footH = def.width * 458247093;
            }
            int midXLow;
            int midXHigh;
            // The height is sampled around the middle of the footprint. For width 1 that is tiles
            // x and x+1; for width 3 it is x+1 and x+2. If the footprint runs past the map edge,
            // the origin tile and its neighbour are used instead, so no sample falls outside the
            // height grid.
            if (x + footW <= this.sizeX * 1822156985) {
                midXLow = x + (footW >> 1);
                midXHigh = (1 + footW >> 1) + x;
            } else {
                midXLow = x;
                midXHigh = 1 + x;
            }
            int midYLow;
            int midYHigh;
            if (footH + y <= this.sizeY * 805763687) {
                midYLow = y + (footH >> 1);
                midYHigh = y + (footH + 1 >> 1);
            } else {
                midYLow = y;
                midYHigh = y + 1;
            }
            Keyframe keyframe = this.scene.keyframes[plane];
            int baseHeight;
            // The four samples are averaged with >> 2. Centrepieces use the flat samples and all
            // other shapes use the raw ones.
            if (shape != LocShapes.centrepiece.code * 1885372763 && shape != 1885372763 * LocShapes.centrepieceDiagonal.code) {
                baseHeight = keyframe.getSampleRaw(midXLow, midYLow, (byte)50) + keyframe.getSampleRaw(midXHigh, midYLow, (byte)-9)
                        + keyframe.getSampleRaw(midXLow, midYHigh, (byte)61) + keyframe.getSampleRaw(midXHigh, midYHigh, (byte)-78) >> 2;
            } else {
                baseHeight = keyframe.getFlatSample(midXLow, midYLow, -640574397) + keyframe.getFlatSample(midXHigh, midYLow, -640574397)
                        + keyframe.getFlatSample(midXLow, midYHigh, -640574397) + keyframe.getFlatSample(midXHigh, midYHigh, -640574397) >> 2;
            }
            // Tiles are 512 units wide, so this is the centre of the footprint. With x = 10 and
            // footW = 2, the result is 5120 + 512 = 5632, the boundary between tiles 10 and 11.
            int worldX = (footW << 8) + (x << 9);
            int worldY = (y << 9) + (footH << 8);
            boolean castShadow = this.fullDetail && !this.headless && def.castShadow;
            if (def.hasModel((byte)84)) {
                SceneUtil.addSpecial(level, x, y, rotation, def, null, null, 370811742);
            }
            // A static model is built only when there is no animation and none of the definition's
            // dynamic features apply. Anything else becomes an animated view entity.
            boolean staticModel = animId == -1 && (!def.hasTexture(65535) || def.flagA && 0 == ClientOptions.current.flagAOption.getValue(-2098533505)) && null == def.overrideModel && !def.flagB && !def.flagC;
            // In overlay mode, decor and walls whose varValue does not fit are not placed at all.
            if (overlayEnabled && (ShapeFilter.isDecorShape(shape, (byte)100) && 1 != def.varValue * 791884435 || WallShapes.isWall(shape, 742700112) && def.varValue * 791884435 == 0)) {
                return;
            }
            if (shape == 1885372763 * LocShapes.groundDecor.code) {
                // This ground decor test matches the one in markLocsInRegion, so the counting and
                // the placing agree on which decor is skipped.
                if (0 == ClientOptions.current.groundDecorOption.intValue((byte)64) && 0 == def.wallFlag * -14692295 && 1 != 1148495017 * def.typeIndex && !def.blocksPath) {
                    return;
                }
                PathingEntityBase entity;
                if (staticModel) {
                    PathingEntity pathing = new PathingEntity(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, rotation, castShadow);
                    if (pathing.hasPendingModel(-469991622)) {
                        pathing.applyPendingModel(context, -1272960748);
                    }
                    entity = pathing;
                } else {
                    entity = new MapObjectView(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, rotation, animId, animArg);
                }
                this.scene.setEntity(level, x, y, entity, (byte)-12);
                return;
            }
            if (1885372763 * LocShapes.centrepiece.code != shape && shape != 1885372763 * LocShapes.centrepieceDiagonal.code) {
                if (!WallShapes.isWall(shape, -191640116) && !WallDecorShapes.isWallDecor(shape, (short)-3083)) {
                    if (this.addLocObjectsByType(context, shape, rotation, staticModel, def, animId, animArg, level, plane, worldX, baseHeight, worldY, x, y, castShadow, keyframe, footW, footH, -503774435)) {
                        return;
                    }
                    if (this.spawnLocation(context, shape, rotation, staticModel, def, animId, animArg, level, plane, worldX, baseHeight, worldY, x, y, 155106192)) {
                        return;
                    }
                    return;
                }
                Entity2 entity;
                if (staticModel) {
                    SceneLocation location = new SceneLocation(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, x, x + footW - 1, y, footH + y - 1, shape, rotation, castShadow, true);
                    if (location.hasPendingModel(914797901)) {
                        location.applyPendingModel(context, 1816147230);
                    }
                    entity = location;
                } else {
                    entity = new ModelEntity(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, x, footW + x - 1, y, footH + y - 1, shape, rotation, animId, animArg, true);
                }
                this.scene.insertEntity(entity, false, 776190369);
                // On full detail, upper-level walls mark their origin tile with bit 4 of flags.
                // Corners are left out.
                if (this.fullDetail && !this.headless && WallShapes.isWall(shape, 799033514) && shape != 1885372763 * LocShapes.wallCorner.code && level > 0 && 791884435 * def.varValue != 0) {
                    this.flags[level][x][y] |= 4;
                }
                return;
            }
            PendingModel pending = null;
            int ticks;
            Entity2 entity;
            if (staticModel) {
                SceneLocation location = new SceneLocation(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, x, footW + x - 1, y, y + footH - 1, shape, rotation, castShadow, def.sideMode != DisplayMode2.FULL);
                ticks = location.getAnimationTicks(1379239206);
                entity = location;
                pending = location;
            } else {
                entity = new ModelEntity(this.scene, context, this.definitionStore, def, level, plane, worldX, baseHeight, worldY, this.headless, x, footW + x - 1, y, footH + y - 1, shape, rotation, animId, animArg, DisplayMode2.FULL != def.sideMode);
                ticks = 15;
            }
            // The pending model is applied, and tiles are overlaid, only when the scene accepted
            // the entity.
            if (this.scene.insertEntity(entity, false, 1195038829)) {
                if (null != pending && pending.hasPendingModel(-163886501)) {
                    pending.applyPendingModel(context, -790792883);
                }
                if (def.flagD && this.fullDetail) {
                    // Overlay ticks are capped at 30. Animated centrepieces always use 15.
                    if (ticks > 30) {
                        ticks = 30;
                    }
                    // The bounds are inclusive, so footW+1 by footH+1 points are written, one
                    // beyond the far edge on each axis.
                    for (int dx = 0; dx <= footW; ++dx) {
                        for (int dy = 0; dy <= footH; ++dy) {
                            keyframe.setOverlayTile(x + dx, dy + y, ticks);
                        }
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.ct(").append(')').toString());
        }
    }

    public final void decodeRegion(RenderContext context, BufferHolder buffer, int plane, int baseX, int baseY, int level, int chunkX, int chunkY, int rotation, int unusedKey) {
        try {
            // Headless scenes never decode this data.
            if (this.headless) {
                return;
            }
            buffer.position -= 576645912;
            int written = 0;
            KeyFrame keyFrame = null;
            boolean cellFlag = false;
            // This picks which 8x8 sub-block of the 64x64 source region this chunk reads. For
            // example, chunkX = 10 gives 2 * 8 = 16.
            int offsetX = (chunkX & 7) * 8;
            int offsetY = 8 * (chunkY & 7);
            while (457405365 * buffer.position < buffer.data.length) {
                int opcode = buffer.readUnsignedByte((byte)1);
                if (0 == opcode) {
                    // Opcode 0 creates the key frame on first use and extends it after that.
                    // Opcodes 2, 3 and 128 create an empty frame if none exists yet.
                    if (keyFrame == null) {
                        keyFrame = new KeyFrame(buffer, this.decoder);
                        continue;
                    }
                    keyFrame.readFull(buffer, this.decoder, 1685343940);
                    continue;
                }
                if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte)1);
                    if (count > 0) {
                        for (int i = 0; i < count; ++i) {
                            SceneLocation3 location = new SceneLocation3(context, -1920423845 * this.scene.tick, buffer, 2);
                            if (1354005981 * location.typeId == 31) {
                                LocDefinition2 definition = ConfigRef.fallbackStream.get(buffer.readUnsignedShort(1792068900), -788756182);
                                location.setPosition(definition.offsetX * 1044894577, -2125267911 * definition.offsetY, definition.offsetZ * 932977605, -987868885 * definition.rotation, 530921908);
                            }
                            if (context.pendingCount() > 0) {
                                BoundingVolume2 bounds = location.bounds;
                                int tileX = bounds.getMaxX((byte)52) >> 9;
                                int tileY = bounds.getExtentY(-629706248) >> 9;
                                // Only locations on the requested level whose tile lies inside the
                                // source chunk are moved.
                                if (level == location.level * -1895551445 && tileX >= offsetX && tileX < 8 + offsetX && tileY >= offsetY && tileY < 8 + offsetY) {
                                    // The & 0xFFF keeps the fine position within one chunk, since
                                    // 8 tiles * 512 = 4096, before it is rotated into the target
                                    // chunk.
                                    int fineX = (baseX << 9) + TileCodec.orientCoord(bounds.getMaxX((byte)70) & 0xFFF, bounds.getExtentY(-629706248) & 0xFFF, rotation, (byte)-16);
                                    int fineY = (baseY << 9) + RenderLevel.rotateCoordinate(bounds.getMaxX((byte)94) & 0xFFF, bounds.getExtentY(-629706248) & 0xFFF, rotation, -36587304);
                                    int targetX = fineX >> 9;
                                    int targetY = fineY >> 9;
                                    // Targets outside the map are dropped. Inside the map, the
                                    // vertical bound is set from the terrain height minus the
                                    // location's Z extent.
                                    if (targetX >= 0 && targetY >= 0 && targetX < 1822156985 * this.sizeX && targetY < 805763687 * this.sizeY) {
                                        bounds.setBounds(fineX, this.heights[level][targetX][targetY] - bounds.getExtentZ(533956631), fineY, 950716269);
                                        this.scene.setLocation(location, 1481508017);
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
                    if (this.overlayGrid == null) {
                        this.overlayGrid = new byte[4][][];
                    }
                    // One mode byte is read per level 0-3.
                    for (int i = 0; i < 4; ++i) {
                        byte mode = buffer.readSignedByte(-242149829);
                        if (0 == mode && null != this.overlayGrid[plane]) {
                            if (i <= level) {
                                int startX = baseX;
                                int endX = 7 + baseX;
                                int startY = baseY;
                                int endY = baseY + 7;
                                // The clamps keep the cleared range inside the grid, which is
                                // sizeX+1 by sizeY+1.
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
                                        this.overlayGrid[plane][startX][cellY] = 0;
                                    }
                                }
                            }
                        } else if (1 == mode) {
                            if (this.overlayGrid[plane] == null) {
                                this.overlayGrid[plane] = new byte[1822156985 * this.sizeX + 1][1 + 805763687 * this.sizeY];
                            }
                            // Mode 1 holds 16 x 16 values, each covering a 4x4 block of tiles. All
                            // 256 bytes are read even for levels above level, so the buffer stays
                            // aligned for the next level.
                            for (int blockX = 0; blockX < 64; blockX += 4) {
                                for (int blockY = 0; blockY < 64; blockY += 4) {
                                    byte value = buffer.readSignedByte(1844029049);
                                    if (i > level) continue;
                                    for (int localX = blockX; localX < blockX + 4; ++localX) {
                                        for (int localY = blockY; localY < blockY + 4; ++localY) {
                                            // Only the cells of this chunk's sub-block are kept.
                                            // They are rotated into the target chunk, and cells
                                            // that land off the map are dropped.
                                            if (localX < offsetX || localX >= 8 + offsetX || localY < offsetY || localY >= offsetY + 8) continue;
                                            int actualX = baseX + ChunkTransformX.selectByMode(localX & 7, localY & 7, rotation, (byte)-7);
                                            int actualY = baseY + ChunkTransformY.transformCoordinate(localX & 7, localY & 7, rotation, (byte)-51);
                                            if (actualX < 0 || actualX >= 1822156985 * this.sizeX || actualY < 0 || actualY >= 805763687 * this.sizeY) continue;
                                            this.overlayGrid[plane][actualX][actualY] = value;
                                            written = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                // Any opcode other than those above stops decoding with an exception. Opcode 130
                // only sets the cell flag.
                if (130 != opcode) {
                    throw new IllegalStateException("");
                }
                cellFlag = true;
            }
            if (keyFrame != null) {
                this.decoder.setTile(baseX >> 3, baseY >> 3, keyFrame, (byte)72);
            }
            ChoiceState.setCell(baseX >> 3, baseY >> 3, cellFlag, -1177280760);
            // When no level wrote overlay values, the target area of an existing grid is cleared.
            if (written == 0 && null != this.overlayGrid && this.overlayGrid[plane] != null) {
                int endX = 7 + baseX;
                int endY = 7 + baseY;
                for (int cellX = baseX; cellX < endX; ++cellX) {
                    for (int cellY = baseY; cellY < endY; ++cellY) {
                        this.overlayGrid[plane][cellX][cellY] = 0;
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.ch(").append(')').toString());
        }
    }

    public final void placeAll(RenderContext context, byte[] data, int baseX, int baseY, byte unusedKey) {
        try {
            BufferHolder buffer = new BufferHolder(data);
            int locType = -1;
            int delta;
            while (0 != (delta = buffer.readLargeSmartSum((byte)39))) {
                locType += delta;
                int combined = 0;
                int combinedDelta;
                while (0 != (combinedDelta = buffer.readSmartUnsigned(1415895705))) {
                    // Each entry stores its step plus one, because a zero ends the list. Bits 0-5
                    // and 6-11 give the two 6-bit coordinates and bits 12 and up give the floor.
                    // For example, combined 4161 = 4096 + 64 + 1 gives floor 1, localY 1 and
                    // localX 1.
                    combined += combinedDelta - 1;
                    int localX = combined & 0x3F;
                    int localY = combined >> 6 & 0x3F;
                    int floor = combined >> 12;
                    int typeAngle = buffer.readUnsignedByte((byte)1);
                    int locShape = typeAngle >> 2;
                    int angle = typeAngle & 3;
                    int worldX = baseX + localY;
                    int worldY = localX + baseY;
                    LocDefinition def = this.definitionStore.loadDefinitionChecked(locType, -17561017);
                    int footW;
                    int footH;
                    if (0 == (angle & 1)) {
                        footW = def.width * 458247093;
                        footH = def.height * -438086825;
                    } else {
                        footW = def.height * -438086825;
                        footH = def.width * 458247093;
                    }
                    // Centrepieces may sit on the outermost row or column. Every other shape must
                    // keep at least one tile clear of the map border. The footprint only has to
                    // reach into the map (a sum greater than 0).
                    if (worldX < 1822156985 * this.sizeX && worldY < 805763687 * this.sizeY && worldX + footW > 0 && footH + worldY > 0
                            && (1885372763 * LocShapes.centrepiece.code == locShape || LocShapes.centrepieceDiagonal.code * 1885372763 == locShape
                            || worldX > 0 && worldY > 0 && worldX < 1822156985 * this.sizeX - 1 && worldY < 805763687 * this.sizeY - 1)) {
                        this.placeObject(context, floor, floor, worldX, worldY, locType, angle, locShape, -1, 0, 1839673791);
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.cp(").append(')').toString());
        }
    }

    public final void placeInArea(RenderContext context, byte[] data, int targetLevel, int baseX, int baseY, int sourceLevel, int chunkX, int chunkY, int rotation, int unusedKey) {
        try {
            BufferHolder buffer = new BufferHolder(data);
            int locType = -1;
            int delta;
            while (0 != (delta = buffer.readLargeSmartSum((byte)-63))) {
                locType += delta;
                int combined = 0;
                int combinedDelta;
                while (0 != (combinedDelta = buffer.readSmartUnsigned(1254277570))) {
                    // Same packing as the full-region reader: bits 0-5 and 6-11 hold the two
                    // coordinates and bits 12 and up hold the floor. Here the low field is named
                    // localY.
                    combined += combinedDelta - 1;
                    int localY = combined & 0x3F;
                    int localX = combined >> 6 & 0x3F;
                    int floor = combined >> 12;
                    int typeAngle = buffer.readUnsignedByte((byte)1);
                    int locShape = typeAngle >> 2;
                    int angle = typeAngle & 3;
                    // Only entries on sourceLevel whose tile lies in the 8x8 chunk starting at
                    // (chunkX, chunkY) are copied. All others are skipped after their type byte
                    // has been read.
                    if (floor != sourceLevel || localX < chunkX || localX >= chunkX + 8 || localY < chunkY || localY >= 8 + chunkY) continue;
                    LocDefinition def = this.definitionStore.loadDefinitionChecked(locType, 1451970311);
                    int footW = 0 == (angle & 1) ? def.width * 458247093 : def.height * -438086825;
                    int footH = 0 == (angle & 1) ? def.height * -438086825 : def.width * 458247093;
                    // The position is rotated only within the chunk (low 3 bits), together with
                    // the footprint and angle, so a multi-tile loc still covers the same tiles
                    // after the turn.
                    int worldX = baseX + LocPlacementX.rotateIndex(localX & 7, localY & 7, rotation, 458247093 * def.width, def.height * -438086825, angle, (byte)64);
                    int worldY = baseY + LocPlacementY.rotateTileIndex(localX & 7, localY & 7, rotation, def.width * 458247093, def.height * -438086825, angle, 1179690888);
                    if (worldX < 1822156985 * this.sizeX && worldY < 805763687 * this.sizeY && worldX + footW > 0 && footH + worldY > 0
                            && (locShape == LocShapes.centrepiece.code * 1885372763 || 1885372763 * LocShapes.centrepieceDiagonal.code == locShape
                            || worldX > 0 && worldY > 0 && worldX < 1822156985 * this.sizeX - 1 && worldY < 805763687 * this.sizeY - 1)) {
                        // The loc's angle is turned by the chunk rotation and wrapped to 0-3;
                        // angle 3 with rotation 2 gives 1.
                        this.placeObject(context, targetLevel, targetLevel, worldX, worldY, locType, angle + rotation & 3, locShape, -1, 0, 713785248);
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.cd(").append(')').toString());
        }
    }

}
