package unnamed;

// Places scene locations from their definitions, and reads landscape and location data from a buffer into the scene.
public class SceneBuilder extends RegionBase {
    DefinitionLoader definitionStore;
    int state;

    /**
     * When true, a clipType of -1 counts as 1 for TIER_0 and TIER_2, so those locations still add
     * clip flags.
     */
    static boolean allowUnsetRotation = false;
    SceneRegion decoder;

    static int[] cornerDy;

    /**
     * Places one location by kind and returns true only when kind matches one of the five tiers;
     * for any other kind nothing is added and false is returned. useGround picks a GroundEntity,
     * updated at once if it reports needing it, over a SceneObjectEntity.
     */
    boolean addLocation2(RenderContext3 ctx, int kind, int orientation, boolean useGround, LocDefinition def,
                         int spanX, int spanY, int plane, int tileX, int tileY, int sizeA, int sizeB, int x, int y,
                         boolean flagged, TileMarkGrid overlay, int widthArg, int heightArg) {
        int shape;
        Entity2 entity1;
        if (kind == Settings.TIER_0.code * 1885372763) {
            shape = def.clipType * 791884435;
            if (allowUnsetRotation && 791884435 * def.clipType == -1) {
                shape = 1;
            }

            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, flagged);
                if (groundEntity.needsUpdate(667093446)) {
                    groundEntity.update(ctx, 1065198183);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, spanX, spanY);
            }

            this.scene.addBoundary(plane, x, y, entity1, null, 334283947);
            // The orientation picks the tile edge. Orientations 0 and 3 pass clipShift as it is,
            // while 1 and 2 pass it negated.
            if (orientation == 0) {
                if (markBlocked && def.marksTiles) {
                    overlay.mark(x, y, 50);
                    overlay.mark(x, y + 1, 50);
                }

                // Clip flags need shape 1 and skipPlacement unset, while overlay marks need
                // markBlocked and marksTiles; each side is gated on its own.
                if (1 == shape && !skipPlacement) {
                    this.scene.flags.add(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                }
            } else if (orientation == 1) {
                if (markBlocked && def.marksTiles) {
                    overlay.mark(x, y + 1, 50);
                    overlay.mark(x + 1, y + 1, 50);
                }

                if (1 == shape && !skipPlacement) {
                    this.scene.flags.add(2, plane, x, y + 1, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (2 == orientation) {
                if (markBlocked && def.marksTiles) {
                    overlay.mark(x + 1, y, 50);
                    overlay.mark(x + 1, y + 1, 50);
                }

                if (1 == shape && !skipPlacement) {
                    this.scene.flags.add(1, plane, x + 1, y, def.clipMask * 1540725565, -(def.clipShift * -890525595));
                }
            } else if (orientation == 3) {
                if (markBlocked && def.marksTiles) {
                    overlay.mark(x, y, 50);
                    overlay.mark(x + 1, y, 50);
                }

                if (shape == 1 && !skipPlacement) {
                    this.scene.flags.add(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                }
            }

            // A height offset of 64 leaves the height untouched; any other value is passed to the
            // scene.
            if (def.heightOffset * -1861580391 != 64) {
                this.scene.setHeightOffset(plane, x, y, def.heightOffset * -1861580391, -1651018970);
            }

            return true;
        } else if (kind == Settings.TIER_1.code * 1885372763) {
            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, flagged);
                if (groundEntity.needsUpdate(-520952570)) {
                    groundEntity.update(ctx, 162312873);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, spanX, spanY);
            }

            this.scene.addBoundary(plane, x, y, entity1, null, 334283947);
            // TIER_1 and TIER_3 mark one tile per orientation and never add clip flags or a height
            // offset.
            if (def.marksTiles && markBlocked) {
                if (orientation == 0) {
                    overlay.mark(x, y + 1, 50);
                } else if (orientation == 1) {
                    overlay.mark(x + 1, y + 1, 50);
                } else if (2 == orientation) {
                    overlay.mark(x + 1, y, 50);
                } else if (3 == orientation) {
                    overlay.mark(x, y, 50);
                }
            }

            return true;
        } else if (kind == Settings.TIER_2.code * 1885372763) {
            // The second entity takes the next orientation, wrapped to 0..3, so 3 gives 0. The
            // first entity receives orientation + 4, in the range 4..7.
            int orientB = orientation + 1 & 3;
            Entity2 entity2;
            if (useGround) {
                GroundEntity firstGround = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, 4 + orientation, flagged);
                GroundEntity secondGround = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientB, flagged);
                if (firstGround.needsUpdate(1160179092)) {
                    firstGround.update(ctx, 390498038);
                }

                if (secondGround.needsUpdate(648446651)) {
                    secondGround.update(ctx, 600522008);
                }

                entity1 = firstGround;
                entity2 = secondGround;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, 4 + orientation, spanX, spanY);
                entity2 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientB, spanX, spanY);
            }

            this.scene.addBoundary(plane, x, y, entity1, entity2, 334283947);
            if ((1 == 791884435 * def.clipType || allowUnsetRotation && def.clipType * 791884435 == -1) && !skipPlacement) {
                // Each orientation adds both edge flags, 1 and 2, on tiles around (x, y);
                // orientation 3 puts both on (x, y) itself.
                if (orientation == 0) {
                    this.scene.flags.add(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.flags.add(2, plane, x, y + 1, def.clipMask * 1540725565, -890525595 * def.clipShift);
                } else if (orientation == 1) {
                    this.scene.flags.add(1, plane, x + 1, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.flags.add(2, plane, x, y + 1, 1540725565 * def.clipMask, -890525595 * def.clipShift);
                } else if (orientation == 2) {
                    this.scene.flags.add(1, plane, x + 1, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                    this.scene.flags.add(2, plane, x, y, def.clipMask * 1540725565, def.clipShift * -890525595);
                } else if (3 == orientation) {
                    this.scene.flags.add(1, plane, x, y, def.clipMask * 1540725565, -890525595 * def.clipShift);
                    this.scene.flags.add(2, plane, x, y, 1540725565 * def.clipMask, def.clipShift * -890525595);
                }
            }

            if (-1861580391 * def.heightOffset != 64) {
                this.scene.setHeightOffset(plane, x, y, def.heightOffset * -1861580391, -1265550880);
            }

            return true;
        } else if (1885372763 * Settings.TIER_3.code == kind) {
            if (useGround) {
                GroundEntity groundEntity = new GroundEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, flagged);
                if (groundEntity.needsUpdate(609433274)) {
                    groundEntity.update(ctx, -643120080);
                }

                entity1 = groundEntity;
            } else {
                entity1 = new SceneObjectEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, kind, orientation, spanX, spanY);
            }

            this.scene.addBoundary(plane, x, y, entity1, null, 334283947);
            if (def.marksTiles && markBlocked) {
                if (orientation == 0) {
                    overlay.mark(x, y + 1, 50);
                } else if (orientation == 1) {
                    overlay.mark(x + 1, y + 1, 50);
                } else if (orientation == 2) {
                    overlay.mark(x + 1, y, 50);
                } else if (3 == orientation) {
                    overlay.mark(x, y, 50);
                }
            }

            return true;
        } else if (Settings.TIER_9.code * 1885372763 == kind) {
            SpanningEntity entity4;
            int orientA;
            if (useGround) {
                // The ground path spans only the single tile (x, y). The other path spans x..x +
                // widthArg - 1, so widthArg 2 at x 10 covers tiles 10..11.
                SceneLocation sceneLocation = new SceneLocation(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, x, x, y, y, kind, orientation, flagged, true);
                if (sceneLocation.needsUpdate(-234718823)) {
                    sceneLocation.update(ctx, 919942317);
                }

                entity4 = sceneLocation;
            } else {
                entity4 = new ModelEntity(this.scene, ctx, definitionStore, def, plane, tileX, tileY, sizeA, sizeB, skipPlacement, x, x + widthArg - 1, y, y + heightArg - 1, kind, orientation, spanX, spanY, true);
            }

            this.scene.addSpanning(entity4, false, 421020330);
            if (1 == 791884435 * def.clipType && !skipPlacement) {
                // Even orientations add flag 8 and odd ones flag 16, always with a shift of 0.
                if (0 == (orientation & 1)) {
                    orientA = 8;
                } else {
                    orientA = 16;
                }

                this.scene.flags.add(orientA, plane, x, y, def.clipMask * 1540725565, 0);
            }

            if (def.heightOffset * -1861580391 != 64) {
                this.scene.setHeightOffset(plane, x, y, def.heightOffset * -1861580391, 404533457);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads tagged records until the end of the buffer for the 64x64 tile area whose corner is
     * (xf, yf). When skipPlacement is set, the buffer is left unread.
     */
    public final void readLandscape(RenderContext3 ctx, BufferHolder buf, int xf, int yf, int baseX) {
        try {
            if (skipPlacement) {
                return;
            }

            buf.position -= 576645912;
            int overlaysRead = 0;
            KeyFrame decodeBuffer = null;
            boolean same = false;

            while (buf.position * 457405365 < buf.data.length) {
                // Tags 0, 1, 2, 3, 128, 129 and 130 are the only accepted tags. Any other tag
                // throws IllegalStateException, which the catch below wraps.
                int tag = buf.readUnsignedByte((byte) 1);
                if (0 == tag) {
                    // The first tag 0 builds the key frame from the buffer, and later ones merge
                    // into it. Tags 2, 3 and 128 start from an empty key frame when none exists
                    // yet.
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame(buf, decoder);
                    } else {
                        decodeBuffer.readBase(buf, decoder, 1423336035);
                    }
                } else if (1 == tag) {
                    // The count is an unsigned byte, 0..255; zero reads nothing further.
                    int locationCount = buf.readUnsignedByte((byte) 1);
                    if (locationCount > 0) {
                        for (int j = 0; j < locationCount; ++j) {
                            SceneLocation3 location = new SceneLocation3(ctx, this.scene.cycle * -1920423845, buf, 2);
                            // Type 31 carries an extra int id after the location data. That id
                            // must be read here, before the next location, and its bounds are
                            // applied to the location.
                            if (31 == 1354005981 * location.type) {
                                LocDefinition2 info = ConfigRef.fallbackStream.get(buf.readInt(1792068900), 2024337440);
                                location.setBounds(info.minX * 1044894577, info.minY * -2125267911, info.maxX * 932977605, info.maxY * -987868885, 1927105063);
                            }

                            // The location has already been read from the buffer, so skipping this
                            // block at detail level 0 keeps the stream in step. Positions use 512
                            // units per tile, so with xf = 64 and a volume x of 300, posX = 32768
                            // + 300 = 33068 and cellX = 64.
                            if (ctx.detailLevel() > 0) {
                                BoundingVolume2 volume = location.volume;
                                int posX = (xf << 9) + volume.getX((byte) 87);
                                int posZ = (yf << 9) + volume.getZ(-629706248);
                                int cellX = posX >> 9;
                                int cellZ = posZ >> 9;
                                // Locations whose cell falls outside sizeX by sizeY are left
                                // unplaced. The height set is the terrain height at that cell
                                // minus the volume's base height.
                                if (cellX >= 0 && cellZ >= 0 && cellX < 1822156985 * this.sizeX && cellZ < this.sizeY * 805763687) {
                                    volume.setPosition(posX, this.heights[-1895551445 * location.plane][cellX][cellZ] - volume.getBaseHeight(1844552796), posZ, 950716269);
                                    this.scene.markDirty(location, 2072804434);
                                }
                            }
                        }
                    }
                } else if (tag == 2) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readSecondary(buf, 362790975);
                } else if (3 == tag) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readTertiary(buf, 1430678776);
                } else if (128 == tag) {
                    if (null == decodeBuffer) {
                        decodeBuffer = new KeyFrame();
                    }

                    decodeBuffer.readExtended(buf, decoder, (byte) -100);
                } else if (129 == tag) {
                    if (this.overlays == null) {
                        this.overlays = new byte[4][][];
                    }

                    // Per level: 0 clears the area, 1 reads values in 4x4 blocks, 2 copies the level below.
                    for (int level = 0; level < 4; ++level) {
                        byte mode = buf.readByte(931416804);
                        if (0 == mode && this.overlays[level] != null) {
                            int startX = xf;
                            int startY = yf;
                            // Both ends are clamped to 0..size, so an area lying fully outside the
                            // scene gives start equal to end and writes nothing.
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
                                    this.overlays[level][startX][startY] = 0;
                                    ++startY;
                                }

                                ++startX;
                            }
                        } else if (mode == 1) {
                            if (null == this.overlays[level]) {
                                // Level arrays are one larger than the scene size in both
                                // dimensions.
                                this.overlays[level] = new byte[1 + 1822156985 * this.sizeX][805763687 * this.sizeY + 1];
                            }

                            // Mode 1 always reads exactly 256 bytes, one per 4x4 block of the
                            // 64x64 area, however many cells fall inside the scene. Each value
                            // fills its whole block.
                            for (int dx = 0; dx < 64; dx += 4) {
                                for (int dy = 0; dy < 64; dy += 4) {
                                    byte value = buf.readByte(1940030936);

                                    for (int cellX = xf + dx; cellX < xf + dx + 4; ++cellX) {
                                        for (int cellY = yf + dy; cellY < yf + dy + 4; ++cellY) {
                                            if (cellX >= 0 && cellX < 1822156985 * this.sizeX && cellY >= 0 && cellY < 805763687 * this.sizeY) {
                                                this.overlays[level][cellX][cellY] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (2 == mode) {
                            if (null == this.overlays[level]) {
                                this.overlays[level] = new byte[1822156985 * this.sizeX + 1][1 + this.sizeY * 805763687];
                            }

                            // Level 0 has no level below it, so mode 2 at level 0 only allocates
                            // the array.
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
                                        this.overlays[level][startX][startY] = this.overlays[level - 1][startX][startY];
                                        ++startY;
                                    }

                                    ++startX;
                                }
                            }
                        }
                    }

                    // Any tag 129 counts as read, so the clearing pass below is skipped.
                    overlaysRead = 1;
                } else {
                    if (130 != tag) {
                        throw new IllegalStateException("");
                    }

                    // Tag 130 carries no payload; it only sets the flag passed to ChoiceState for
                    // every chunk.
                    same = true;
                }
            }

            // The 64x64 area covers 8x8 chunks of 8 tiles. Every in-bounds chunk gets the same key
            // frame, if one was read, and the same flag; with xf = 64 these are chunks 8..15.
            for (int chunkDx = 0; chunkDx < 8; ++chunkDx) {
                for (int chunkDy = 0; chunkDy < 8; ++chunkDy) {
                    int chunkX = (xf >> 3) + chunkDx;
                    int chunkY = (yf >> 3) + chunkDy;
                    if (chunkX >= 0 && chunkX < 1822156985 * this.sizeX >> 3 && chunkY >= 0 && chunkY < 805763687 * this.sizeY >> 3) {
                        if (null != decodeBuffer) {
                            this.decoder.putKeyFrame(chunkX, chunkY, decodeBuffer, (byte) 93);
                        }

                        ChoiceState.setCell(chunkX, chunkY, same, -1290602575);
                    }
                }
            }

            // When no tag 129 appeared, a 16x16 block of each existing overlay level starting at
            // (xf >> 2, yf >> 2) is zeroed, limited to indices 0..25.
            if (overlaysRead == 0 && null != this.overlays) {
                for (int level = 0; level < 4; ++level) {
                    if (null != this.overlays[level]) {
                        for (int dx = 0; dx < 16; ++dx) {
                            for (int dy = 0; dy < 16; ++dy) {
                                int cellX = dx + (xf >> 2);
                                int cellY = (yf >> 2) + dy;
                                if (cellX >= 0 && cellX < 26 && cellY >= 0 && cellY < 26) {
                                    this.overlays[level][cellX][cellY] = 0;
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            // Runtime failures are rethrown through ExceptionWrapper with a fixed label for this
            // method.
            throw ExceptionWrapper.wrap(ex, "aes.cr(" + ')');
        }
    }

    /**
     * Uses the same tag format as readLandscape, but copies only one 8x8 source chunk, chosen by
     * chunkX and chunkY within its 64-tile area, into the 8x8 area at (tileX, tileY), turned by
     * rotation.
     */
    public final void readLocations(RenderContext3 ctx, BufferHolder buf, int plane, int tileX, int tileY, int sourcePlane, int chunkX, int chunkY, int rotation) {
        if (skipPlacement) {
            return;
        }

        buf.position -= 576645912;
        int overlaysRead = 0;
        KeyFrame decodeBuffer = null;
        boolean same = false;
        // The source chunk's first tile inside its area; chunkX 13 gives (13 & 7) * 8 = 40,
        // covering tiles 40..47.
        int localMinX = (chunkX & 7) * 8;
        int localMinY = (chunkY & 7) * 8;

        while (457405365 * buf.position < buf.data.length) {
            int tag = buf.readUnsignedByte((byte) 1);
            if (0 == tag) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame(buf, this.decoder);
                } else {
                    decodeBuffer.readBase(buf, this.decoder, 1902391998);
                }
            } else if (1 == tag) {
                int locationCount = buf.readUnsignedByte((byte) 1);
                if (locationCount > 0) {
                    for (int j = 0; j < locationCount; ++j) {
                        SceneLocation3 location = new SceneLocation3(ctx, -1920423845 * this.scene.cycle, buf, 2);
                        if (1354005981 * location.type == 31) {
                            LocDefinition2 info = ConfigRef.fallbackStream.get(buf.readInt(1792068900), -951802547);
                            location.setBounds(info.minX * 1044894577, info.minY * -2125267911, info.maxX * 932977605, info.maxY * -987868885, 19284222);
                        }

                        if (ctx.detailLevel() > 0) {
                            BoundingVolume2 volume = location.volume;
                            int localX = volume.getX((byte) 79) >> 9;
                            int localY = volume.getZ(-629706248) >> 9;
                            // Only locations of the source plane inside the source chunk are copied, rotated into place.
                            if (sourcePlane == location.plane * -1895551445 && localX >= localMinX && localX < localMinX + 8 && localY >= localMinY && localY < localMinY + 8) {
                                // The low 12 bits keep the offset inside the source chunk (8 tiles
                                // of 512 units, so 4096), which is rotated and then added to the
                                // destination corner. For example, x 21000 gives 21000 & 4095 =
                                // 520, one tile plus 8 units into the chunk.
                                int posX = (tileX << 9) + TileCodec.orientCoord(volume.getX((byte) 82) & 4095, volume.getZ(-629706248) & 4095, rotation, (byte) -9);
                                int posY = (tileY << 9) + RenderTarget2.rotateCoordinate(volume.getX((byte) 121) & 4095, volume.getZ(-629706248) & 4095, rotation, -186936088);
                                int destX = posX >> 9;
                                int destY = posY >> 9;
                                if (destX >= 0 && destY >= 0 && destX < 1822156985 * this.sizeX && destY < 805763687 * this.sizeY) {
                                    // The height comes from sourcePlane's terrain at the
                                    // destination tile.
                                    volume.setPosition(posX, this.heights[sourcePlane][destX][destY] - volume.getBaseHeight(-1892252560), posY, 950716269);
                                    this.scene.markDirty(location, -117807731);
                                }
                            }
                        }
                    }
                }
            } else if (tag == 2) {
                if (decodeBuffer == null) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readSecondary(buf, 362790975);
            } else if (tag == 3) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readTertiary(buf, 218495038);
            } else if (128 == tag) {
                if (null == decodeBuffer) {
                    decodeBuffer = new KeyFrame();
                }

                decodeBuffer.readExtended(buf, this.decoder, (byte) -60);
            } else if (129 == tag) {
                if (this.overlays == null) {
                    this.overlays = new byte[4][][];
                }

                for (int level = 0; level < 4; ++level) {
                    byte mode = buf.readByte(80285187);
                    if (0 == mode && null != this.overlays[plane]) {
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
                                    this.overlays[plane][startX][startY] = 0;
                                    ++startY;
                                }

                                ++startX;
                            }
                        }
                    } else if (1 == mode) {
                        if (null == this.overlays[plane]) {
                            this.overlays[plane] = new byte[1 + 1822156985 * this.sizeX][805763687 * this.sizeY + 1];
                        }

                        for (int dx = 0; dx < 64; dx += 4) {
                            for (int dy = 0; dy < 64; dy += 4) {
                                // Mode 1 always consumes all 256 values, even for levels above
                                // sourcePlane, so the stream stays aligned for the next level and
                                // tag. Only values whose source cell lies inside the source chunk
                                // are written, rotated into tile offsets 0..7 from (tileX, tileY).
                                byte value = buf.readByte(-1690896836);
                                if (level <= sourcePlane) {
                                    for (int sourceX = dx; sourceX < dx + 4; ++sourceX) {
                                        for (int sourceY = dy; sourceY < dy + 4; ++sourceY) {
                                            if (sourceX >= localMinX && sourceX < localMinX + 8 && sourceY >= localMinY && sourceY < localMinY + 8) {
                                                int destX = tileX + ScriptOps5.selectByMode(sourceX & 7, sourceY & 7, rotation, (byte) -82);
                                                int destY = tileY + Drawable3.transformCoordinate(sourceX & 7, sourceY & 7, rotation, (byte) -113);
                                                if (destX >= 0 && destX < 1822156985 * this.sizeX && destY >= 0 && destY < this.sizeY * 805763687) {
                                                    this.overlays[plane][destX][destY] = value;
                                                    // This flag is set only when a value actually lands
                                                    // in bounds. In readLandscape any tag 129 counts as
                                                    // read.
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

        // The key frame and flag go to the single destination chunk, not to a range of chunks.
        if (decodeBuffer != null) {
            this.decoder.putKeyFrame(tileX >> 3, tileY >> 3, decodeBuffer, (byte) 81);
        }

        ChoiceState.setCell(tileX >> 3, tileY >> 3, same, -1556150283);
        // When no overlay value landed, the destination area of plane is cleared instead.
        if (overlaysRead == 0 && null != this.overlays && this.overlays[plane] != null) {
            int endX = tileX + 7;
            int endY = tileY + 7;

            for (int cellX = tileX; cellX < endX; ++cellX) {
                for (int cellY = tileY; cellY < endY; ++cellY) {
                    this.overlays[plane][cellX][cellY] = 0;
                }
            }
        }

    }
}
