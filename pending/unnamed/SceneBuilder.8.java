package unnamed;

public class SceneBuilder extends MapRegionLoader {

    DefinitionLoader definitionStore;
    int counter;
    static boolean allowUnsetRotation = false;

    /**
     * Maps a layer kind to the scene object stored at that tile: 0 wall, 1 wall decoration, 2
     * scenery, 3 ground decoration. Any other kind returns null.
     */
    Renderable createLocation(int plane, int kind, int x, int y) {
        Renderable renderable = null;
        if (kind == 0) {
            renderable = (Renderable) (this.scene.getWall(plane, x, y, 247177991));
        }

        if (kind == 1) {
            renderable = (Renderable) (this.scene.getWallDecoration(plane, x, y, 619536091));
        }

        if (2 == kind) {
            renderable = (Renderable) (this.scene.getScenery(plane, x, y, client.renderOption, -2014290215));
        }

        if (3 == kind) {
            renderable = (Renderable) (this.scene.getGroundDecoration(plane, x, y, (byte) 1));
        }

        return renderable;
    }

    /**
     * Places one location of the given shape type. Returns true if the type is one of the five
     * wall shapes handled here and false otherwise, so the caller can route other types elsewhere.
     * Static locations get a GroundEntity (or SceneLocation), uploaded or built once if needed.
     * Other locations get an entity carrying extraA and extraB.
     */
    boolean addLocation(RenderContext3 renderContext, int type, int rotation, boolean isStatic,
                          LocDefinition def, int extraA, int extraB, int plane,
                          int tileX, int tileY, int tileW, int tileH, int x,
                          int y, boolean animated, Keyframe keyframe, int sizeX, int sizeY) {
        if (type == LocationShape.STRAIGHT_WALL.id * 1885372763) {
            int shape = def.occlusionType * 791884435;
            // An occlusion type of -1 counts as occluding (1) only while allowUnsetRotation is
            // set. Otherwise such walls add no occluder.
            if (allowUnsetRotation && -1 == def.occlusionType * 791884435) {
                shape = 1;
            }
            Entity entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, animated);
                if (sceneLocation.needsUpload(1100802166)) {
                    sceneLocation.upload(renderContext, -2001650738);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, extraA, extraB);
            }
            this.scene.addWall(plane, x, y, entity, null, 334283947);
            // Rotation picks which tile edge the wall lies on. Each branch marks that edge's two
            // grid corners in the keyframe and adds an occluder on the same edge. Rotations
            // outside 0..3 still add the wall but mark and occlude nothing.
            if (rotation == 0) {
                if (gridMarking && def.marksGrid) {
                    keyframe.set(x, y, 50);
                    keyframe.set(x, 1 + y, 50);
                }
                if (1 == shape && !lowDetail) {
                    this.scene.occlusion.addWallOccluder(1, plane, x, y, def.occluderHeight * 1540725565, -890525595 * def.occluderOffset);
                }
            } else if (rotation == 1) {
                if (gridMarking && def.marksGrid) {
                    keyframe.set(x, 1 + y, 50);
                    keyframe.set(x + 1, y + 1, 50);
                }
                if (1 == shape && !lowDetail) {
                    // The edge here lies on the far side of the tile (y + 1), so the occluder
                    // offset is negated. The same happens for rotation 2 at x + 1.
                    this.scene.occlusion.addWallOccluder(2, plane, x, 1 + y, def.occluderHeight * 1540725565, -(def.occluderOffset * -890525595));
                }
            } else if (2 == rotation) {
                if (gridMarking && def.marksGrid) {
                    keyframe.set(1 + x, y, 50);
                    keyframe.set(1 + x, 1 + y, 50);
                }
                if (1 == shape && !lowDetail) {
                    this.scene.occlusion.addWallOccluder(1, plane, 1 + x, y, def.occluderHeight * 1540725565, -(def.occluderOffset * -890525595));
                }
            } else if (rotation == 3) {
                if (gridMarking && def.marksGrid) {
                    keyframe.set(x, y, 50);
                    keyframe.set(x + 1, y, 50);
                }
                if (shape == 1 && !lowDetail) {
                    this.scene.occlusion.addWallOccluder(2, plane, x, y, def.occluderHeight * 1540725565, def.occluderOffset * -890525595);
                }
            }
            // A shading of 64 leaves the tile's shading untouched. Only other values are written.
            if (def.shading * -1861580391 != 64) {
                this.scene.setShading(plane, x, y, def.shading * -1861580391, 591350507);
            }

            return true;
        } else if (type == LocationShape.WALL_CORNER.id * 1885372763) {
            Entity entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, animated);
                if (sceneLocation.needsUpload(784906297)) {
                    sceneLocation.upload(renderContext, 1156006442);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, extraA, extraB);
            }
            this.scene.addWall(plane, x, y, entity, null, 334283947);
            // A corner piece covers a single grid point, so each rotation marks just one corner of
            // the tile.
            if (def.marksGrid && gridMarking) {
                if (rotation == 0) {
                    keyframe.set(x, y + 1, 50);
                } else if (rotation == 1) {
                    keyframe.set(1 + x, 1 + y, 50);
                } else if (2 == rotation) {
                    keyframe.set(1 + x, y, 50);
                } else if (3 == rotation) {
                    keyframe.set(x, y, 50);
                }
            }

            return true;
        } else if (type == LocationShape.L_WALL.id * 1885372763) {
            Entity first;
            Entity second;
            // The second half of the L uses the next rotation, wrapped into 0..3. For example,
            // rotation 3 gives 0. The first half is passed rotation + 4, which keeps it apart from
            // the plain rotations 0..3.
            int entPosnRotation = rotation + 1 & 3;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation + 4, animated);
                GroundEntity sceneLocation2 = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, entPosnRotation, animated);
                if (sceneLocation.needsUpload(1233609135)) {
                    sceneLocation.upload(renderContext, -961202203);
                }
                if (sceneLocation2.needsUpload(151693021)) {
                    sceneLocation2.upload(renderContext, -1107712965);
                }
                first = sceneLocation;
                second = sceneLocation2;
            } else {
                first = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation + 4, extraA, extraB);
                second = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, entPosnRotation, extraA, extraB);
            }
            this.scene.addWall(plane, x, y, first, second, 334283947);
            // An L wall occludes along both of its edges, so each rotation adds one occluder of
            // type 1 and one of type 2.
            if ((1 == 791884435 * def.occlusionType || allowUnsetRotation && -1 == def.occlusionType * 791884435) && !lowDetail) {
                if (rotation == 0) {
                    this.scene.occlusion.addWallOccluder(1, plane, x, y, def.occluderHeight * 1540725565, -890525595 * def.occluderOffset);
                    this.scene.occlusion.addWallOccluder(2, plane, x, y + 1, def.occluderHeight * 1540725565, -890525595 * def.occluderOffset);
                } else if (rotation == 1) {
                    this.scene.occlusion.addWallOccluder(1, plane, x + 1, y, def.occluderHeight * 1540725565, -890525595 * def.occluderOffset);
                    this.scene.occlusion.addWallOccluder(2, plane, x, y + 1, 1540725565 * def.occluderHeight, -890525595 * def.occluderOffset);
                } else if (rotation == 2) {
                    this.scene.occlusion.addWallOccluder(1, plane, 1 + x, y, 1540725565 * def.occluderHeight, def.occluderOffset * -890525595);
                    this.scene.occlusion.addWallOccluder(2, plane, x, y, def.occluderHeight * 1540725565, def.occluderOffset * -890525595);
                } else if (3 == rotation) {
                    this.scene.occlusion.addWallOccluder(1, plane, x, y, def.occluderHeight * 1540725565, -890525595 * def.occluderOffset);
                    this.scene.occlusion.addWallOccluder(2, plane, x, y, 1540725565 * def.occluderHeight, def.occluderOffset * -890525595);
                }
            }
            if (-1861580391 * def.shading != 64) {
                this.scene.setShading(plane, x, y, def.shading * -1861580391, -529389054);
            }

            return true;
        } else if (1885372763 * LocationShape.SQUARE_CORNER.id == type) {
            Entity entity;
            if (isStatic) {
                GroundEntity sceneLocation = new GroundEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, animated);
                if (sceneLocation.needsUpload(902129358)) {
                    sceneLocation.upload(renderContext, -722984716);
                }
                entity = sceneLocation;
            } else {
                entity = new SceneObjectEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, type, rotation, extraA, extraB);
            }
            this.scene.addWall(plane, x, y, entity, null, 334283947);
            // Same corner marking as WALL_CORNER.
            if (def.marksGrid && gridMarking) {
                if (rotation == 0) {
                    keyframe.set(x, 1 + y, 50);
                } else if (rotation == 1) {
                    keyframe.set(1 + x, y + 1, 50);
                } else if (rotation == 2) {
                    keyframe.set(1 + x, y, 50);
                } else if (3 == rotation) {
                    keyframe.set(x, y, 50);
                }
            }
            return true;
        } else if (LocationShape.DIAGONAL_WALL.id * 1885372763 == type) {
            AreaEntity entity;
            int layer;
            if (isStatic) {
                SceneLocation sceneLocation = new SceneLocation(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, x, x, y, y, type, rotation, animated, true);
                if (sceneLocation.needsBuild(1386513580)) {
                    sceneLocation.build(renderContext, 1646805472);
                }
                entity = sceneLocation;
            } else {
                // The dynamic entity spans sizeX by sizeY tiles, from x to x + sizeX - 1. The
                // static one above is built over the single tile x, y.
                entity = new ModelEntity(this.scene, renderContext, definitionStore, def, plane, tileX, tileY, tileW, tileH, lowDetail, x, x + sizeX - 1, y, y + sizeY - 1, type, rotation, extraA, extraB, true);
            }
            this.scene.addAreaEntity(entity, false, 263576955);
            if (1 == 791884435 * def.occlusionType && !lowDetail) {
                // Diagonal occluders use layer 8 for even rotations and 16 for odd ones, with no
                // offset.
                if (0 == (rotation & 1)) {
                    layer = 8;
                } else {
                    layer = 16;
                }
                this.scene.occlusion.addWallOccluder(layer, plane, x, y, def.occluderHeight * 1540725565, 0);
            }
            if (def.shading * -1861580391 != 64) {
                this.scene.setShading(plane, x, y, def.shading * -1861580391, 1031347186);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds scene occlusion from occlusionFlags. With doBlur set, only the reset and the
     * release of occlusionFlags happen. The array is set to null at the end, so it must be rebuilt
     * before another call with doBlur false.
     */
    public final void drawTerrainShadows(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            // With more than one plane, tiles whose plane-1 setting has bit 2 are marked in the
            // scene.
            if (planeCount * -1354315617 > 1) {
                for (int x = 0; x < width * 1822156985; x++) {
                    for (int y = 0; y < length * 805763687; y++) {
                        if (2 == (Terrain.tileSettings[1][x][y] & 2)) {
                            this.scene.markTile(x, y, -1459434935);
                        }
                    }
                }
            }

            for (int l = 0; l < planeCount * -1354315617; l++) {
                // These bounds are inclusive, so occlusionFlags and heights need width + 1 by
                // length + 1 entries per plane.
                for (int m = 0; m <= length * 805763687; m++) {
                    for (int n = 0; n <= width * 1822156985; n++) {
                        if (0 != (occlusionFlags[l][n][m] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = n;
                            int maxX = n;
                            int minY = m;
                            int maxY = m;

                            // First the run grows along y while neighbours carry bit 4. The span
                            // stops once maxY - minY reaches 10, giving at most 11 tiles.
                            while (minY > 0 && 0 != (occlusionFlags[l][n][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < length * 805763687 && 0 != (occlusionFlags[l][n][1 + maxY] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }

                            // Then it grows along x, but only while the whole column minY..maxY is
                            // flagged. This keeps the region a full rectangle.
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

                            while (maxX < width * 1822156985 && maxX - minX < 10) {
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

                            // Regions under 4 tiles are dropped and keep their flags, so a later
                            // scan may still absorb them into a larger rectangle.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                // The height at the minX, minY corner is used for both vertical
                                // bounds, which makes the occluder flat.
                                int z = heights[l][minX][minY];
                                // Tile coordinates become world units at 512 per tile. For
                                // example, minX 3 and maxX 5 give 1536 to 3072.
                                this.scene.occlusion.addOccluder(4, l, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

                                for (int rx = minX; rx <= maxX; ++rx) {
                                    for (int ry = minY; ry <= maxY; ++ry) {
                                        // Clearing bit 4 (mask -5) stops these tiles from seeding
                                        // or joining another rectangle later in the scan.
                                        occlusionFlags[l][rx][ry] &= -5;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Called once, after every plane has added its occluders.
            this.scene.occlusion.finishOccluders();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * Same occluder rebuild as drawTerrainShadows, including the inclusive bounds and the null
     * reset at the end.
     */
    public final void drawTerrainOverlays(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            if (planeCount * -1354315617 > 1) {
                for (int x = 0; x < width * 1822156985; x++) {
                    for (int y = 0; y < length * 805763687; y++) {
                        if (2 == (Terrain.tileSettings[1][x][y] & 2)) {
                            this.scene.markTile(x, y, -1949562694);
                        }
                    }
                }
            }

            for (int plane = 0; plane < planeCount * -1354315617; plane++) {
                for (int l = 0; l <= length * 805763687; l++) {
                    for (int m = 0; m <= width * 1822156985; m++) {
                        // Here m indexes x and l indexes y.
                        if (0 != (occlusionFlags[plane][m][l] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = m;
                            int maxX = m;
                            int minY = l;
                            int maxY = l;

                            while (minY > 0 && 0 != (occlusionFlags[plane][m][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < length * 805763687 && 0 != (occlusionFlags[plane][m][1 + maxY] & 4) && maxY - minY < 10) {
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

                            while (maxX < width * 1822156985 && maxX - minX < 10) {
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

                            // Same rules as above: at least 4 tiles, flat at the corner height,
                            // and bit 4 cleared on the covered tiles.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int z = heights[plane][minX][minY];
                                this.scene.occlusion.addOccluder(4, plane, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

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

            this.scene.occlusion.finishOccluders();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * Same occluder rebuild as drawTerrainShadows, including the inclusive bounds and the null
     * reset at the end.
     */
    public final void drawTerrainDecals(RenderContext3 renderContext, boolean doBlur) {
        this.scene.resetOcclusion();
        if (!doBlur) {
            if (planeCount * -1354315617 > 1) {
                // In this loop plane and x are the tile's x and y coordinates.
                for (int plane = 0; plane < width * 1822156985; plane++) {
                    for (int x = 0; x < length * 805763687; x++) {
                        if (2 == (Terrain.tileSettings[1][plane][x] & 2)) {
                            this.scene.markTile(plane, x, 408655401);
                        }
                    }
                }
            }

            for (int plane = 0; plane < planeCount * -1354315617; plane++) {
                for (int x = 0; x <= length * 805763687; x++) {
                    for (int y = 0; y <= width * 1822156985; y++) {
                        // Here y indexes x and x indexes y, matching the minX and minY assignments
                        // below.
                        if (0 != (occlusionFlags[plane][y][x] & 4)) {
                            // Grow the flagged tile into a bounded rectangle and register it as one occluder.
                            int minX = y;
                            int maxX = y;
                            int minY = x;
                            int maxY = x;

                            while (minY > 0 && 0 != (occlusionFlags[plane][y][minY - 1] & 4) && maxY - minY < 10) {
                                --minY;
                            }

                            while (maxY < length * 805763687 && 0 != (occlusionFlags[plane][y][1 + maxY] & 4) && maxY - minY < 10) {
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

                            while (maxX < width * 1822156985 && maxX - minX < 10) {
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

                            // Same rules as above: at least 4 tiles, flat at the corner height,
                            // and bit 4 cleared on the covered tiles.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int z = heights[plane][minX][minY];
                                this.scene.occlusion.addOccluder(4, plane, minX << 9, 512 + (maxX << 9), minY << 9, 512 + (maxY << 9), z, z);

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

            this.scene.occlusion.finishOccluders();
        }

        occlusionFlags = (byte[][][]) null;
    }

    /**
     * Returns true if the name matches, ignoring case, either the display name or the previous
     * name of any of the first client.listSize entries. A null name gives false. Runtime failures
     * are rethrown wrapped with this method's tag.
     */
    public static boolean isNameInList(String name, int flags) {
        try {
            if (name == null) {
                return false;
            } else {
                for (int index = 0; index < 785548951 * client.ignoreCount; ++index) {
                    ListEntry entry = client.listEntries[index];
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
            throw ExceptionWrapper.wrap(ex, "aes.ls(" + ')');
        }
    }

}
