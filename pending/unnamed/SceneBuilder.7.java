package unnamed;

public class SceneBuilder extends RegionBase {
    DefinitionLoader definitionStore;
    static final int DEFAULT_LEVEL = 0;
    int locCount;
    /**
     * The X and Z wall offset tables are read as a pair indexed by rotation, and each result is
     * multiplied by depth.
     */
    static final int[] WALL_OFFSET_X;
    static final int[] WALL_OFFSET_Z;
    /**
     * The diagonal offset tables are used the same way for the TIER_6 and TIER_8 offsets.
     */
    static final int[] DIAGONAL_OFFSET_X;
    /**
     * When false, only solidType 1 makes TIER_0 and TIER_2 walls block movement.
     */
    static boolean allowUnsetRotation = false;
    static final int[] DIAGONAL_OFFSET_Z;

    /**
     * Places wall decorations for shapes TIER_4 to TIER_8 and returns false for any other shape,
     * so the caller can try another handler. When low is true, a SceneLocation is built and
     * prepared if deferred. Otherwise a SceneObjectEntity2 carrying animationId and animationFrame
     * is built. Every matched branch ends in addWallDecoration.
     */
    boolean addLocModels(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                         int animationId, int animationFrame, int level, int renderLevel, int worldX,
                         int worldY, int worldZ, int tileX, int tileZ) {
        MapTile top;
        MapTile bottom;
        if (shape == LocShape.TIER_4.code * 1885372763) {
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, rotation);
                // A deferred location is prepared with ctx right away, before it is handed to the
                // scene. Every low-detail branch below does the same.
                if (sceneLoc.isDeferred(1829650219)) {
                    sceneLoc.prepare(ctx, -1532201431);
                }
                top = sceneLoc;
                bottom = null;
            } else {
                top = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, rotation, animationId, animationFrame);
                bottom = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, top, bottom, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_5.code * 1885372763) {
            // The decoration is pushed out by the width of the wall already on the tile.
            int depth = 65;
            Renderable existingWall = (Renderable) this.scene.getWall(level, tileX, tileZ, 1996057571);
            if (existingWall != null) {
                LocDefinition wd = this.definitionStore.loadDefinitionChecked(existingWall.getLocId(-688974450), 280516680);
                // 65 is 1 + 64, and 64 is the width addLocObjectsByType leaves unstored, so a
                // default-width wall gives the same depth as no wall. Width 16 gives 17.
                depth = 1 + wd.wallWidth * -1861580391;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, WALL_OFFSET_X[rotation] * depth, depth * WALL_OFFSET_Z[rotation], shape, rotation);
                if (sceneLoc.isDeferred(-172168420)) {
                    sceneLoc.prepare(ctx, -2066019495);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, WALL_OFFSET_X[rotation] * depth, WALL_OFFSET_Z[rotation] * depth, shape, rotation, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_6.code * 1885372763) {
            int depth = 33;
            Renderable existingPortal = (Renderable) this.scene.getWall(level, tileX, tileZ, 1158304191);
            if (null != existingPortal) {
                LocDefinition pd = this.definitionStore.loadDefinitionChecked(existingPortal.getLocId(-1510539963), -939651326);
                // Integer division runs before the addition, so this is 1 + wallWidth / 2; width
                // 64 gives the default 33, and width 15 gives 1 + 7 = 8.
                depth = 1 + pd.wallWidth * -1861580391 / 2;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                // The entity receives rotation + 4, which is 4 to 7 for rotations 0 to 3. rotation
                // itself must be a valid index into the offset tables.
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * WALL_OFFSET_X[rotation], depth * WALL_OFFSET_Z[rotation], shape, rotation + 4);
                if (sceneLoc.isDeferred(-390297040)) {
                    sceneLoc.prepare(ctx, -747616977);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * DIAGONAL_OFFSET_X[rotation], DIAGONAL_OFFSET_Z[rotation] * depth, shape, rotation + 4, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_7.code * 1885372763) {
            // Operator precedence makes this (2 + rotation) & 3, the opposite rotation; rotation 3
            // gives 5 & 3 = 1, and rotation 0 gives 2.
            int r = 2 + rotation & 3;
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, 4 + r);
                if (sceneLoc.isDeferred(1557452897)) {
                    sceneLoc.prepare(ctx, 1978050261);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, 4 + r, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        // This shape produces two decorations for the same tile. One is offset by depth along the
        // rotation at rotation + 4, and the other is unoffset at the opposite rotation + 4. They
        // are added together as one pair.
        if (shape == LocShape.TIER_8.code * 1885372763) {
            int r = 2 + rotation & 3;
            int depth = 33;
            Renderable existingDoor = (Renderable) this.scene.getWall(level, tileX, tileZ, -25220472);
            if (null != existingDoor) {
                LocDefinition doorDef = this.definitionStore.loadDefinitionChecked(existingDoor.getLocId(-1118999736), -1235176534);
                // Same half-width rule as the TIER_6 branch: 1 + wallWidth / 2, rounded down, with
                // 33 when the tile has no wall.
                depth = 1 + doorDef.wallWidth * -1861580391 / 2;
            }
            MapTile rearEntity;
            MapTile frontEntity;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, DIAGONAL_OFFSET_X[rotation] * depth, depth * DIAGONAL_OFFSET_Z[rotation], shape, 4 + rotation);
                SceneLocation sceneLoc2 = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, r + 4);
                if (sceneLoc.isDeferred(892102541)) {
                    sceneLoc.prepare(ctx, -1681963125);
                }
                if (sceneLoc2.isDeferred(1329606713)) {
                    sceneLoc2.prepare(ctx, 1244464921);
                }
                rearEntity = sceneLoc;
                frontEntity = sceneLoc2;
            } else {
                SceneObjectEntity2 rear = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * DIAGONAL_OFFSET_X[rotation], depth * DIAGONAL_OFFSET_Z[rotation], shape, rotation + 4, animationId, animationFrame);
                SceneObjectEntity2 front = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, r + 4, animationId, animationFrame);
                rearEntity = rear;
                frontEntity = front;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, rearEntity, frontEntity, 701941997);
            return true;
        }
        return false;
    }

    /**
     * Produces the same shapes, offsets and rotations as addLocModels, so a change to one must be
     * mirrored in the other.
     */
    boolean addLocModelsLowDetail(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                                  int animationId, int animationFrame, int level, int renderLevel, int worldX,
                                  int worldY, int worldZ, int tileX, int tileZ) {
        MapTile top;
        MapTile bottom;
        if (shape == LocShape.TIER_4.code * 1885372763) {
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, rotation);
                if (sceneLoc.isDeferred(699030192)) {
                    sceneLoc.prepare(ctx, -548850054);
                }
                top = sceneLoc;
                bottom = null;
            } else {
                top = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, rotation, animationId, animationFrame);
                bottom = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, top, bottom, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_5.code * 1885372763) {
            int depth = 65;
            Renderable existingWall = (Renderable) this.scene.getWall(level, tileX, tileZ, 1554315062);
            if (existingWall != null) {
                LocDefinition wd = this.definitionStore.loadDefinitionChecked(existingWall.getLocId(-758370618), 1864546460);
                depth = 1 + wd.wallWidth * -1861580391;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, WALL_OFFSET_X[rotation] * depth, depth * WALL_OFFSET_Z[rotation], shape, rotation);
                if (sceneLoc.isDeferred(793357494)) {
                    sceneLoc.prepare(ctx, -457992081);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, WALL_OFFSET_X[rotation] * depth, WALL_OFFSET_Z[rotation] * depth, shape, rotation, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_6.code * 1885372763) {
            int depth = 33;
            Renderable existingPortal = (Renderable) this.scene.getWall(level, tileX, tileZ, 346033223);
            if (null != existingPortal) {
                LocDefinition pd = this.definitionStore.loadDefinitionChecked(existingPortal.getLocId(-208341744), -1170192166);
                depth = 1 + pd.wallWidth * -1861580391 / 2;
            }
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * WALL_OFFSET_X[rotation], depth * WALL_OFFSET_Z[rotation], shape, rotation + 4);
                if (sceneLoc.isDeferred(730652947)) {
                    sceneLoc.prepare(ctx, -332900715);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * DIAGONAL_OFFSET_X[rotation], DIAGONAL_OFFSET_Z[rotation] * depth, shape, rotation + 4, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_7.code * 1885372763) {
            int r = 2 + rotation & 3;
            MapTile entity;
            MapTile partner;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, 4 + r);
                if (sceneLoc.isDeferred(692246197)) {
                    sceneLoc.prepare(ctx, -1627101023);
                }
                entity = sceneLoc;
                partner = null;
            } else {
                entity = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, 4 + r, animationId, animationFrame);
                partner = null;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, entity, partner, 701941997);
            return true;
        }
        if (shape == LocShape.TIER_8.code * 1885372763) {
            int r = 2 + rotation & 3;
            int depth = 33;
            Renderable existingDoor = (Renderable) this.scene.getWall(level, tileX, tileZ, 208199148);
            if (null != existingDoor) {
                LocDefinition doorDef = this.definitionStore.loadDefinitionChecked(existingDoor.getLocId(913748588), -1582224308);
                depth = 1 + doorDef.wallWidth * -1861580391 / 2;
            }
            MapTile rearEntity;
            MapTile frontEntity;
            if (low) {
                SceneLocation sceneLoc = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, DIAGONAL_OFFSET_X[rotation] * depth, depth * DIAGONAL_OFFSET_Z[rotation], shape, 4 + rotation);
                SceneLocation sceneLoc2 = new SceneLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, r + 4);
                if (sceneLoc.isDeferred(219256313)) {
                    sceneLoc.prepare(ctx, 529282141);
                }
                if (sceneLoc2.isDeferred(92673186)) {
                    sceneLoc2.prepare(ctx, -1567416822);
                }
                rearEntity = sceneLoc;
                frontEntity = sceneLoc2;
            } else {
                SceneObjectEntity2 rear = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, depth * DIAGONAL_OFFSET_X[rotation], depth * DIAGONAL_OFFSET_Z[rotation], shape, rotation + 4, animationId, animationFrame);
                SceneObjectEntity2 front = new SceneObjectEntity2(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, 0, 0, shape, r + 4, animationId, animationFrame);
                rearEntity = rear;
                frontEntity = front;
            }
            this.scene.addWallDecoration(level, tileX, tileZ, rearEntity, frontEntity, 701941997);
            return true;
        }
        return false;
    }

    /**
     * Kind 0 looks up the wall, 1 the wall decoration, 2 the scene object matched with
     * client.objectFilter, and 3 the ground decoration. Any other kind returns null.
     */
    Renderable findLocByKind(int tileLevel, int kind, int localX, int localZ) {
        Renderable result = null;
        if (0 == kind) {
            result = (Renderable) this.scene.getWall(tileLevel, localX, localZ, 642318628);
        }
        if (1 == kind) {
            result = (Renderable) this.scene.getWallDecoration(tileLevel, localX, localZ, -1818200764);
        }
        if (2 == kind) {
            result = (Renderable) this.scene.getSceneObject(tileLevel, localX, localZ, client.objectFilter, -1985061187);
        }
        if (3 == kind) {
            result = (Renderable) this.scene.getGroundDecoration(tileLevel, localX, localZ, (byte) 1);
        }
        return result;
    }

    /**
     * Uses the same kind mapping as findLocByKind, with null for unknown kinds.
     */
    Renderable findLocByKindAlt(int tileLevel, int kind, int localX, int localZ) {
        Renderable result = null;
        if (0 == kind) {
            result = (Renderable) this.scene.getWall(tileLevel, localX, localZ, -474375789);
        }
        if (1 == kind) {
            result = (Renderable) this.scene.getWallDecoration(tileLevel, localX, localZ, -301386166);
        }
        if (2 == kind) {
            result = (Renderable) this.scene.getSceneObject(tileLevel, localX, localZ, client.objectFilter, -2053654750);
        }
        if (3 == kind) {
            result = (Renderable) this.scene.getGroundDecoration(tileLevel, localX, localZ, (byte) 1);
        }
        return result;
    }

    /**
     * Removes the loc of the given kind at a tile, and does nothing when no loc is found. Kind 0
     * also clears wall state and edge collision. Kind 2 clears the TIER_9 object flag.
     */
    void addLocWalls(RenderContext3 ctx, int tileLevel, int kind, int localX, int localZ) {
        Renderable r = loadLocation(tileLevel, kind, localX, localZ, (byte) 8);
        if (r != null) {
            LocDefinition def = this.definitionStore.loadDefinitionChecked(r.getLocId(889625216), 1375657553);
            int tier = r.getShape((byte) 104);
            int orientation = r.getRotation(-1818012732);
            // The linked effect is removed using the definition loaded above, before any scene
            // state for the loc is cleared.
            if (def.hasLinkedEffect((byte) 98)) {
                NetUtils.removeLinkedEffect(tileLevel, localX, localZ, def, -580844081);
            }
            // The entity is disposed while it is still reachable, before the scene removal below
            // drops it.
            if (r.isDeferred(803749445)) {
                r.dispose(ctx, 1455707047);
            }
            if (0 == kind) {
                this.scene.removeWall(tileLevel, localX, localZ, (byte) -12);
                this.scene.resetWallState(tileLevel, localX, localZ, 1864953624);
                // Only solidType 1 is cleared here. Each orientation clears the same edge flag on
                // the same tile that addLocObjectsByType sets for a TIER_0 wall: 0 and 3 use the
                // loc's own tile, while 1 and 2 use the neighbour at z + 1 or x + 1. Changing one
                // side without the other leaves stale collision.
                if (1 == def.solidType * 791884435) {
                    if (0 == orientation) {
                        this.scene.collision.unflag(1, tileLevel, localX, localZ);
                    } else if (1 == orientation) {
                        this.scene.collision.unflag(2, tileLevel, localX, 1 + localZ);
                    } else if (2 == orientation) {
                        this.scene.collision.unflag(1, tileLevel, 1 + localX, localZ);
                    } else if (orientation == 3) {
                        this.scene.collision.unflag(2, tileLevel, localX, localZ);
                    }
                }
            } else if (1 == kind) {
                this.scene.removeWallDecoration(tileLevel, localX, localZ, (byte) 24);
                this.scene.resetWallDecorationState(tileLevel, localX, localZ, (short) 255);
            } else if (2 == kind) {
                this.scene.removeSceneObject(tileLevel, localX, localZ, client.objectFilter, (byte) -25);
                // Even orientations clear flag 8 and odd ones flag 16, which matches the parity
                // choice made when a TIER_9 object is flagged.
                if (LocShape.TIER_9.code * 1885372763 == tier) {
                    if (0 == (orientation & 1)) {
                        this.scene.collision.unflag(8, tileLevel, localX, localZ);
                    } else {
                        this.scene.collision.unflag(16, tileLevel, localX, localZ);
                    }
                }
            } else if (kind == 3) {
                this.scene.removeGroundDecoration(tileLevel, localX, localZ, -2050070859);
            }
        }
    }

    /**
     * Places walls (TIER_0 to TIER_3) and TIER_9 objects, along with their shading, collision
     * flags and wall width. Returns false when no shape matches, and nothing is added in that
     * case.
     */
    boolean addLocObjectsByType(RenderContext3 ctx, int shape, int rotation, boolean low, LocDefinition def,
                                int animationId, int animationFrame, int level, int renderLevel, int worldX,
                                int worldY, int worldZ, int tileX, int tileZ, boolean occlude,
                                Keyframe collisionMap, int sizeX, int sizeZ, int reserved) {
        try {
            if (shape == LocShape.TIER_0.code * 1885372763) {
                int solidity = def.solidType * 791884435;
                // With allowUnsetRotation on, a solidType of -1 counts as solid. TIER_2 applies
                // the same rule inline, but TIER_9 only flags solidType 1.
                if (SceneBuilder.allowUnsetRotation && -1 == def.solidType * 791884435) {
                    solidity = 1;
                }
                WallEntity entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, occlude);
                    if (groundEntity.isDeferred(1900788621)) {
                        groundEntity.prepare(ctx, -354845673);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, animationId, animationFrame);
                }
                this.scene.addWall(level, tileX, tileZ, entity, null, 334283947);
                // Each rotation shades two points with 50 and flags one edge. Rotations 1 and 2
                // act on the neighbouring tile (z + 1 or x + 1) and pass clipDirection negated,
                // while 0 and 3 keep the loc's own tile and the plain direction. addLocWalls
                // depends on these tile offsets to clear the same edge.
                if (rotation == 0) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, tileZ, 50);
                        collisionMap.setShade(tileX, 1 + tileZ, 50);
                    }
                    if (1 == solidity && !this.skipClipping) {
                        this.scene.collision.flag(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipDirection);
                    }
                } else if (rotation == 1) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, 1 + tileZ, 50);
                        collisionMap.setShade(tileX + 1, tileZ + 1, 50);
                    }
                    if (1 == solidity && !this.skipClipping) {
                        this.scene.collision.flag(2, level, tileX, 1 + tileZ, def.clipMask * 1540725565, -(def.clipDirection * -890525595));
                    }
                } else if (2 == rotation) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(1 + tileX, tileZ, 50);
                        collisionMap.setShade(1 + tileX, 1 + tileZ, 50);
                    }
                    if (1 == solidity && !this.skipClipping) {
                        this.scene.collision.flag(1, level, 1 + tileX, tileZ, def.clipMask * 1540725565, -(def.clipDirection * -890525595));
                    }
                } else if (rotation == 3) {
                    if (shadowsEnabled && def.castsShadow) {
                        collisionMap.setShade(tileX, tileZ, 50);
                        collisionMap.setShade(tileX + 1, tileZ, 50);
                    }
                    if (solidity == 1 && !this.skipClipping) {
                        this.scene.collision.flag(2, level, tileX, tileZ, def.clipMask * 1540725565, def.clipDirection * -890525595);
                    }
                }
                // A width of exactly 64 is not stored. Every other width is passed to setWallWidth
                // for this tile.
                if (def.wallWidth * -1861580391 != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, -1413355837);
                }
                return true;
            }
            // A TIER_1 loc only shades one point, chosen by rotation. It sets no collision and no
            // wall width.
            if (shape == LocShape.TIER_1.code * 1885372763) {
                WallEntity entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, occlude);
                    if (groundEntity.isDeferred(1791955851)) {
                        groundEntity.prepare(ctx, 2060945994);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, animationId, animationFrame);
                }
                this.scene.addWall(level, tileX, tileZ, entity, null, 334283947);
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
            if (shape == LocShape.TIER_2.code * 1885372763) {
                // Wraps within 0 to 3, so rotation 3 pairs with 0. The first entity gets rotation
                // + 4 and the second gets the next rotation, and both go into one wall slot.
                int nextRotation = rotation + 1 & 3;
                WallEntity entity;
                WallEntity entity2;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation + 4, occlude);
                    GroundEntity groundEntity2 = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, nextRotation, occlude);
                    if (groundEntity.isDeferred(911936332)) {
                        groundEntity.prepare(ctx, -669828750);
                    }
                    if (groundEntity2.isDeferred(756084555)) {
                        groundEntity2.prepare(ctx, -943405626);
                    }
                    entity = groundEntity;
                    entity2 = groundEntity2;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation + 4, animationId, animationFrame);
                    entity2 = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, nextRotation, animationId, animationFrame);
                }
                this.scene.addWall(level, tileX, tileZ, entity, entity2, 334283947);
                // A TIER_2 loc flags two edges, one with flag 1 and one with flag 2. Rotation 3
                // puts both on its own tile, and rotation 1 puts them on two different neighbours.
                if ((1 == 791884435 * def.solidType || allowUnsetRotation && -1 == def.solidType * 791884435) && !this.skipClipping) {
                    if (rotation == 0) {
                        this.scene.collision.flag(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipDirection);
                        this.scene.collision.flag(2, level, tileX, tileZ + 1, def.clipMask * 1540725565, -890525595 * def.clipDirection);
                    } else if (rotation == 1) {
                        this.scene.collision.flag(1, level, tileX + 1, tileZ, def.clipMask * 1540725565, -890525595 * def.clipDirection);
                        this.scene.collision.flag(2, level, tileX, tileZ + 1, 1540725565 * def.clipMask, -890525595 * def.clipDirection);
                    } else if (rotation == 2) {
                        this.scene.collision.flag(1, level, 1 + tileX, tileZ, 1540725565 * def.clipMask, def.clipDirection * -890525595);
                        this.scene.collision.flag(2, level, tileX, tileZ, def.clipMask * 1540725565, def.clipDirection * -890525595);
                    } else if (3 == rotation) {
                        this.scene.collision.flag(1, level, tileX, tileZ, def.clipMask * 1540725565, -890525595 * def.clipDirection);
                        this.scene.collision.flag(2, level, tileX, tileZ, 1540725565 * def.clipMask, def.clipDirection * -890525595);
                    }
                }
                if (-1861580391 * def.wallWidth != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, 334139654);
                }
                return true;
            }
            // Like TIER_1, this shades a single point and adds no collision or wall width.
            if (1885372763 * LocShape.TIER_3.code == shape) {
                WallEntity entity;
                if (low) {
                    GroundEntity groundEntity = new GroundEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, occlude);
                    if (groundEntity.isDeferred(1259832144)) {
                        groundEntity.prepare(ctx, -1426922941);
                    }
                    entity = groundEntity;
                } else {
                    entity = new SceneObjectEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, shape, rotation, animationId, animationFrame);
                }
                this.scene.addWall(level, tileX, tileZ, entity, null, 334283947);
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
            // When low is true, the entity spans only the origin tile. The high-detail entity
            // spans sizeX by sizeZ tiles.
            if (LocShape.TIER_9.code * 1885372763 == shape) {
                InteractiveEntity entity;
                if (low) {
                    InteractiveLocation sceneLoc = new InteractiveLocation(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, tileX, tileX, tileZ, tileZ, shape, rotation, occlude, true);
                    if (sceneLoc.isDeferred(688244016)) {
                        sceneLoc.prepare(ctx, 1069326581);
                    }
                    entity = sceneLoc;
                } else {
                    // The high-detail entity spans the full footprint, so tileX 10 with sizeX 3
                    // covers columns 10 to 12. A size of 1 covers only the origin tile.
                    entity = new ModelEntity(this.scene, ctx, this.definitionStore, def, level, renderLevel, worldX, worldY, worldZ, this.skipClipping, tileX, tileX + sizeX - 1, tileZ, tileZ + sizeZ - 1, shape, rotation, animationId, animationFrame, true);
                }
                this.scene.addSceneObject(entity, false, 326295154);
                if (1 == def.solidType * 791884435) {
                    if (!this.skipClipping) {
                        // Even rotations use flag 8 and odd rotations use 16, and the direction is
                        // always 0. Only the origin tile is flagged, whatever sizeX and sizeZ are.
                        int wf = 0 == (rotation & 1) ? 8 : 16;
                        this.scene.collision.flag(wf, level, tileX, tileZ, def.clipMask * 1540725565, 0);
                    }
                }
                if (def.wallWidth * -1861580391 != 64) {
                    this.scene.setWallWidth(level, tileX, tileZ, def.wallWidth * -1861580391, -2079015342);
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            // Any RuntimeException from building is passed through ErrorReporter.wrap, and
            // whatever that returns is thrown instead.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aes.ck(").append(')').toString());
        }
    }

}
