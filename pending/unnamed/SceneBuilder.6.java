package unnamed;

public class SceneBuilder extends RegionBase {
   DefinitionLoader definitionStore;
   int counter;
   /**
    * Returns true and adds one decoration, or two for TIER_8, when type is one of the five
    * wall-decoration types; any other type adds nothing and returns false.
    */
   boolean placeWallDecoration(RenderContext3 rc, int type, int rotation, boolean useStatic, LocDefinition def, int extraA, int extraB, int level, int index, int worldX, int height, int worldY, int tileX, int tileY) {
      if(type == Settings.TIER_4.code * 1885372763) {
         WallDecoration decoration;
         if(useStatic) {
            StaticWallDecoration staticDecoration = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, rotation);
            // Static decorations are uploaded, when they report a need, before being added;
            // dynamic ones keep extraA and extraB instead.
            if(staticDecoration.needsUpload(1461018658)) {
               staticDecoration.upload(rc, -1890668787);
            }

            decoration = staticDecoration;
         } else {
            decoration = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, rotation, extraA, extraB);
         }

         this.scene.addWallDecoration(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == 1885372763 * Settings.TIER_5.code) {
         // With no wall on the tile the offset is 65; otherwise it is one unit beyond the wall's
         // own offset.
         int offset = 65;
         Renderable wall = (Renderable)this.scene.getWallObject(level, tileX, tileY, -1598464832);
         if(wall != null) {
            offset = this.definitionStore.getDefinition(wall.getId(-1935814450), -1828580423).wallOffset * -1861580391 + 1;
         }

         WallDecoration decoration;
         if(useStatic) {
            // rotation indexes the direction tables directly and is not range checked here.
            StaticWallDecoration staticDecoration = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, dirDx[rotation] * offset, offset * dirDy[rotation], type, rotation);
            if(staticDecoration.needsUpload(1540959368)) {
               staticDecoration.upload(rc, -604428035);
            }

            decoration = staticDecoration;
         } else {
            decoration = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, dirDx[rotation] * offset, dirDy[rotation] * offset, type, rotation, extraA, extraB);
         }

         this.scene.addWallDecoration(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_6.code * 1885372763) {
         // Diagonal forms use half the wall offset plus one; the default 33 equals 64 / 2 + 1.
         int offset = 33;
         Renderable wall = (Renderable)this.scene.getWallObject(level, tileX, tileY, -298892214);
         if(null != wall) {
            offset = this.definitionStore.getDefinition(wall.getId(-1045480766), -42869121).wallOffset * -1861580391 / 2 + 1;
         }

         WallDecoration decoration;
         if(useStatic) {
            // Diagonal forms pass rotation + 4, which is 4 to 7 for rotation 0 to 3.
            StaticWallDecoration staticDecoration = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], offset * cornerDy[rotation], type, rotation + 4);
            if(staticDecoration.needsUpload(1872150357)) {
               staticDecoration.upload(rc, 474802560);
            }

            decoration = staticDecoration;
         } else {
            decoration = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], cornerDy[rotation] * offset, type, rotation + 4, extraA, extraB);
         }

         this.scene.addWallDecoration(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_7.code * 1885372763) {
         // This is (rotation + 2) & 3, because + binds tighter than &; rotation 3 gives 5 & 3 = 1,
         // the opposite side.
         int oppositeRotation = 2 + rotation & 3;
         WallDecoration decoration;
         if(useStatic) {
            StaticWallDecoration staticDecoration = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, 4 + oppositeRotation);
            if(staticDecoration.needsUpload(-359131589)) {
               staticDecoration.upload(rc, 1078785467);
            }

            decoration = staticDecoration;
         } else {
            decoration = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, 4 + oppositeRotation, extraA, extraB);
         }

         this.scene.addWallDecoration(level, tileX, tileY, decoration, null, 701941997);
         return true;
      } else if(type == Settings.TIER_8.code * 1885372763) {
         int oppositeRotation = 2 + rotation & 3;
         int offset = 33;
         Renderable wall = (Renderable)this.scene.getWallObject(level, tileX, tileY, 1314226224);
         if(null != wall) {
            offset = this.definitionStore.getDefinition(wall.getId(401597627), -1910491569).wallOffset * -1861580391 / 2 + 1;
         }

         WallDecoration decoration;
         WallDecoration oppositeDecoration;
         if(useStatic) {
            StaticWallDecoration staticDecoration = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, cornerDx[rotation] * offset, offset * cornerDy[rotation], type, 4 + rotation);
            // TIER_8 adds a pair: one shifted diagonally, one unshifted facing the opposite
            // diagonal.
            StaticWallDecoration staticOpposite = new StaticWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, oppositeRotation + 4);
            if(staticDecoration.needsUpload(1916006039)) {
               staticDecoration.upload(rc, -671639292);
            }

            if(staticOpposite.needsUpload(1316580005)) {
               staticOpposite.upload(rc, -1523661874);
            }

            decoration = staticDecoration;
            oppositeDecoration = staticOpposite;
         } else {
            DynamicWallDecoration dynamicDecoration = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, offset * cornerDx[rotation], offset * cornerDy[rotation], type, rotation + 4, extraA, extraB);
            DynamicWallDecoration dynamicOpposite = new DynamicWallDecoration(this.scene, rc, this.definitionStore, def, level, index, worldX, height, worldY, this.lowMemory, 0, 0, type, oppositeRotation + 4, extraA, extraB);
            decoration = dynamicDecoration;
            oppositeDecoration = dynamicOpposite;
         }

         this.scene.addWallDecoration(level, tileX, tileY, decoration, oppositeDecoration, 701941997);
         return true;
      } else {
         return false;
      }
   }
   /**
    * Works out footprint, height and centre for one location and hands it to the scene as a ground
    * decoration, entity or wall object.
    */
   final void queueTileObjects(RenderContext3 rc, int index, int level, int tileX, int tileY, int locId, int rotation, int typeId, int extraA, int extraB) {
      // counter is changed only when level compares below its stored value.
      if(level < 509134787 * this.counter) {
         this.counter = 1309860075 * level;
      }

      LocDefinition def = this.definitionStore.getDefinition(locId, -1955295870);
      if(ClientVarSource.preferences.hiddenLocsOption.getValue(-2009352535) == 0 && def.hidden) {
         // Hidden locations are not placed while this option is 0.
      } else {
         int spanWidth;
         int spanHeight;
         // Odd rotations swap the footprint's X and Y sizes.
         if(rotation == 1 || 3 == rotation) {
            spanWidth = -438086825 * def.sizeY;
            spanHeight = def.sizeX * 458247093;
         } else {
            spanWidth = 458247093 * def.sizeX;
            spanHeight = -438086825 * def.sizeY;
         }

         int sampleWestX;
         int sampleEastX;
         // Heights are sampled around the footprint's centre. For a span of 3 from tileX 10 the
         // columns are 11 and 12; for a span of 2 both are 11. A footprint running past the map
         // edge falls back to tileX and tileX + 1.
         if(tileX + spanWidth <= 1822156985 * this.tileCountX) {
            sampleWestX = tileX + (spanWidth >> 1);
            sampleEastX = tileX + (1 + spanWidth >> 1);
         } else {
            sampleWestX = tileX;
            sampleEastX = 1 + tileX;
         }

         int sampleSouthY;
         int sampleNorthY;
         if(tileY + spanHeight <= this.tileCountY * 805763687) {
            sampleSouthY = tileY + (spanHeight >> 1);
            sampleNorthY = tileY + (spanHeight + 1 >> 1);
         } else {
            sampleSouthY = tileY;
            sampleNorthY = 1 + tileY;
         }

         Keyframe keyframe = this.scene.activeLayers[index];
         int interpolatedHeight;
         // >> 2 divides the sum of four corner heights by 4, rounding down.
         if(typeId == Settings.TIER_10.code * 1885372763 || typeId == 1885372763 * Settings.TIER_11.code) {
            interpolatedHeight = (keyframe.getBaseHeight(sampleWestX, sampleSouthY, -640574397) + keyframe.getBaseHeight(sampleEastX, sampleSouthY, -640574397) + keyframe.getBaseHeight(sampleWestX, sampleNorthY, -640574397) + keyframe.getBaseHeight(sampleEastX, sampleNorthY, -640574397)) >> 2;
         } else {
            interpolatedHeight = (keyframe.getHeight(sampleWestX, sampleSouthY, (byte)34) + keyframe.getHeight(sampleEastX, sampleSouthY, (byte)-21) + keyframe.getHeight(sampleWestX, sampleNorthY, (byte)-49) + keyframe.getHeight(sampleEastX, sampleNorthY, (byte)48)) >> 2;
         }

         // One tile is 512 units (<< 9), and span << 8 adds half the footprint; tileX 10 with a
         // span of 2 gives 5120 + 512 = 5632.
         int worldCenterX = (tileX << 9) + (spanWidth << 8);
         int worldCenterY = (tileY << 9) + (spanHeight << 8);
         // Shadows need high detail, no low-memory mode and a definition that casts them.
         boolean shadowed = this.highDetail && !this.lowMemory && def.castsShadow;
         if(def.hasAmbientSound((byte)93)) {
            ExceptionWrapper.addAmbientSound(level, tileX, tileY, rotation, def, null, null, 370811742);
         }

         // The static form is allowed only with no extraA (-1), no transforms, effects or forced
         // dynamic flag. The model must also be still, or its animation optional while the
         // animations option is 0; every other case gets a dynamic object carrying extraA and
         // extraB.
         boolean canUseStaticPathable = extraA == -1 && (!def.hasAnimation(65535) || def.animationOptional && ClientVarSource.preferences.animationsOption.getValue(-2098533505) == 0) && null == def.transforms && !def.forceDynamic && !def.hasEffects;
         // && binds tighter than ||. With overlayEnabled set, this skips wall types whose clipType
         // is not 1 and roof types whose clipType is 0.
         if(overlayEnabled && (PooledRef.isWallType(typeId, (byte)100) && 1 != def.clipType * 791884435 || EntityModelDefinition.isRoofType(typeId, -781148972) && def.clipType * 791884435 == 0)) {
            // Not placed while overlayEnabled is set.
         } else if(typeId == Settings.TIER_22.code * 1885372763) {
            // Even with the option at 0, decorations that have actions, interactMode 1 or
            // alwaysShown are still placed.
            if(ClientVarSource.preferences.groundDecorOption.currentValue((byte)73) == 0 && 0 == def.interactType * -14692295 && 1 != 1148495017 * def.interactMode && !def.alwaysShown) {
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

               this.scene.addGroundDecoration(level, tileX, tileY, loc, (byte)50);
            }
         } else if(1885372763 * Settings.TIER_10.code != typeId && typeId != 1885372763 * Settings.TIER_11.code) {
            if(!EntityModelDefinition.isRoofType(typeId, 301788659) && !RatioSource.isRoofEdgeType(typeId, (short)-3904)) {
               // A false return means addLocObjectsByType placed nothing for this type, and
               // spawnLocation handles it instead.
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
               // Tile flag bit 4 is set after addEntity whatever it returned, only in high detail.
               // It applies to roof types other than TIER_13 above level 0 with a nonzero
               // clipType.
               if(this.highDetail && !this.lowMemory && EntityModelDefinition.isRoofType(typeId, 189274320) && typeId != 1885372763 * Settings.TIER_13.code && level > 0 && 791884435 * def.clipType != 0) {
                  this.tileFlags[level][tileX][tileY] |= 4;
               }
            }
         } else {
            // loc stays null on the dynamic path, so the upload below only ever touches a
            // SceneLocation.
            Renderable loc = null;
            int modelLevel;
            Entity2 loc2;
            if(canUseStaticPathable) {
               SceneLocation staticLoc = new SceneLocation(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, tileX + spanWidth - 1, tileY, tileY + spanHeight - 1, typeId, rotation, shadowed, def.displayMode != DisplayMode2.FULL);
               modelLevel = staticLoc.getOcclusionLevel(1379239206);
               loc2 = staticLoc;
               loc = staticLoc;
            } else {
               loc2 = new ModelEntity(this.scene, rc, this.definitionStore, def, level, index, worldCenterX, interpolatedHeight, worldCenterY, this.lowMemory, tileX, tileX + spanWidth - 1, tileY, tileY + spanHeight - 1, typeId, rotation, extraA, extraB, DisplayMode2.FULL != def.displayMode);
               // Dynamic entities always occlude at level 15; static ones use the model's own
               // level, clamped to 30 below.
               modelLevel = 15;
            }

            // Upload and occlusion happen only if the scene accepted the entity. Here a static
            // model is uploaded after it is added, unlike the other branches.
            if(this.scene.addEntity(loc2, false, 1901662160)) {
               if(null != loc && loc.needsUpload(-591553725)) {
                  loc.upload(rc, -746181126);
               }

               if(def.occludes && this.highDetail) {
                  if(modelLevel > 30) {
                     modelLevel = 30;
                  }

                  // The <= bounds cover span + 1 points per axis, so a 2 by 2 footprint marks a 3
                  // by 3 block starting at tileX, tileY.
                  for(int dx = 0; dx <= spanWidth; ++dx) {
                     for(int dy = 0; dy <= spanHeight; ++dy) {
                        keyframe.setOcclusion(tileX + dx, dy + tileY, modelLevel);
                     }
                  }
               }
            }
         }

      }
   }
   /**
    * Decodes one region's opcode stream into the scene, key frame, location and overlay tables.
    * Results are placed at tileBaseX, tileBaseY and turned by rotationIndex.
    */
   public final void decodeMapRegion(RenderContext3 rc, BufferHolder buffer, int tileBaseZ, int tileBaseX, int tileBaseY, int planeCount, int regionX, int regionY, int rotationIndex) {
      if(this.lowMemory) {
         // Nothing is decoded in this mode.
      } else {
         buffer.position -= 576645912;
         // Set once any overlay tile is written; decides the clearing after the loop.
         boolean readOverlay = 0 != 0;
         KeyFrame keyFrame = null;
         boolean shadowOnly = false;
         // (region & 7) * 8 picks the 8 by 8 block inside the 64 by 64 grid; regionX 13 gives
         // tiles 40 to 47.
         int localBaseX = (regionX & 7) * 8;
         int localBaseY = 8 * (regionY & 7);

         while(457405365 * buffer.position < buffer.data.length) {
            int opCode = buffer.readUnsignedByte((byte)1);
            if(0 == opCode) {
               // Opcode 0 creates the key frame from the buffer, or rereads into one made by an
               // earlier opcode; opcodes 2, 3 and 128 start from an empty one.
               if(null == keyFrame) {
                  keyFrame = new KeyFrame(buffer, this.decoder);
               } else {
                  keyFrame.readFull(buffer, this.decoder, 1666399120);
               }
            } else if(1 == opCode) {
               int locCount = buffer.readUnsignedByte((byte)1);
               if(locCount > 0) {
                  for(int i = 0; i < locCount; ++i) {
                     SceneLocation3 baseLoc = new SceneLocation3(rc, this.scene.gameCycle * -1920423845, buffer, 2);
                     // Kind 31 carries an extra unsigned short naming a definition whose bounds
                     // replace the location's own.
                     if(baseLoc.kind * 1354005981 == 31) {
                        LocDefinition2 actual = ConfigRef.fallbackStream.get(buffer.readUnsignedShort(1792068900), -147047311);
                        baseLoc.setBounds(actual.minX * 1044894577, actual.minY * -2125267911, actual.maxX * 932977605, actual.maxY * -987868885, 889043513);
                     }

                     // Each location's bytes are read by the SceneLocation3 constructor before
                     // this test, so a rejected location still advances the buffer and the next
                     // record stays aligned.
                     if(rc.cn() > 0) {
                        BoundingVolume2 bounds = baseLoc.position;
                        // >> 9 turns world units into a tile index; x 20992 is tile 41.
                        int locLocalX = bounds.getX((byte)97) >> 9;
                        int locLocalY = bounds.getY(-629706248) >> 9;
                        // Only locations on the requested plane whose tile falls inside this
                        // region's 8 by 8 block are moved into the scene.
                        if(planeCount == baseLoc.plane * -1895551445 && locLocalX >= localBaseX && locLocalX < localBaseX + 8 && locLocalY >= localBaseY && locLocalY < localBaseY + 8) {
                           // & 4095 keeps the position inside one 8-tile block (8 * 512 = 4096); x
                           // 20992 becomes 512 before orientation.
                           int destX = (tileBaseX << 9) + TileCodec.orientCoord(bounds.getX((byte)89) & 4095, bounds.getY(-629706248) & 4095, rotationIndex, (byte)89);
                           int destY = (tileBaseY << 9) + RenderTarget2.rotateCoordinate(bounds.getX((byte)40) & 4095, bounds.getY(-629706248) & 4095, rotationIndex, -1351880601);
                           int destTileX = destX >> 9;
                           int destTileY = destY >> 9;
                           if(destTileX >= 0 && destTileY >= 0 && destTileX < 1822156985 * this.tileCountX && destTileY < 805763687 * this.tileCountY) {
                              // The new height is the terrain height at the destination tile minus
                              // the location's stored z.
                              bounds.setPosition(destX, this.tileHeights[planeCount][destTileX][destTileY] - bounds.getZ(1896633879), destY, 950716269);
                              this.scene.addSceneLocation(baseLoc, 1610783544);
                           }
                        }
                     }
                  }
               }
            } else if(2 == opCode) {
               if(keyFrame == null) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.decodeSecondary(buffer, 362790975);
            } else if(opCode == 3) {
               if(null == keyFrame) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.decodeTertiary(buffer, -1626208089);
            } else if(128 == opCode) {
               if(null == keyFrame) {
                  keyFrame = new KeyFrame();
               }

               keyFrame.decodeExtended(buffer, this.decoder, (byte)-54);
            } else if(129 == opCode) {
               if(this.overlayTiles == null) {
                  this.overlayTiles = new byte[4][][];
               }

               for(int plane = 0; plane < 4; ++plane) {
                  // Every plane's mode byte, and for mode 1 its 256 overlay bytes, is read even
                  // when plane is above planeCount; skipping a read would shift every later
                  // opcode.
                  byte overlayMode = buffer.readSignedByte(-1527745030);
                  if(0 == overlayMode && null != this.overlayTiles[tileBaseZ]) {
                     if(plane <= planeCount) {
                        int clearX0 = tileBaseX;
                        int clearX1 = 7 + tileBaseX;
                        int clearY0 = tileBaseY;
                        int clearY1 = 7 + tileBaseY;
                        if(clearX0 >= 0) {
                           if(clearX0 >= this.tileCountX * 1822156985) {
                              clearX0 = 1822156985 * this.tileCountX;
                           }
                        } else {
                           clearX0 = 0;
                        }

                        if(clearX1 >= 0) {
                           if(clearX1 >= this.tileCountX * 1822156985) {
                              clearX1 = 1822156985 * this.tileCountX;
                           }
                        } else {
                           clearX1 = 0;
                        }

                        if(clearY0 >= 0) {
                           if(clearY0 >= this.tileCountY * 805763687) {
                              clearY0 = this.tileCountY * 805763687;
                           }
                        } else {
                           clearY0 = 0;
                        }

                        if(clearY1 >= 0) {
                           if(clearY1 >= this.tileCountY * 805763687) {
                              clearY1 = this.tileCountY * 805763687;
                           }
                        } else {
                           clearY1 = 0;
                        }

                        // The upper bounds are exclusive and clamped to the tile counts, so the
                        // loops never index past them.
                        for(; clearX0 < clearX1; ++clearX0) {
                           for(int clearY = clearY0; clearY < clearY1; ++clearY) {
                              this.overlayTiles[tileBaseZ][clearX0][clearY] = 0;
                           }
                        }
                     }
                  } else if(1 == overlayMode) {
                     if(this.overlayTiles[tileBaseZ] == null) {
                        // Sized one larger than the tile count on each axis.
                        this.overlayTiles[tileBaseZ] = new byte[this.tileCountX * 1822156985 + 1][1 + this.tileCountY * 805763687];
                     }

                     // Each overlay byte covers a 4 by 4 cell of the 64 by 64 grid, 16 * 16 = 256
                     // bytes per plane.
                     for(int sampleX = 0; sampleX < 64; sampleX += 4) {
                        for(int sampleY = 0; sampleY < 64; sampleY += 4) {
                           byte overlayId = buffer.readSignedByte(-1724664458);
                           if(plane <= planeCount) {
                              for(int px = sampleX; px < 4 + sampleX; ++px) {
                                 for(int py = sampleY; py < 4 + sampleY; ++py) {
                                    // Only tiles in this region's block are written; px & 7 and py
                                    // & 7 give the tile within the block before rotation.
                                    if(px >= localBaseX && px < localBaseX + 8 && py >= localBaseY && py < localBaseY + 8) {
                                       int targetX = tileBaseX + ScriptOps5.selectByMode(px & 7, py & 7, rotationIndex, (byte)-23);
                                       int targetY = tileBaseY + Drawable3.transformCoordinate(px & 7, py & 7, rotationIndex, (byte)-27);
                                       if(targetX >= 0 && targetX < 1822156985 * this.tileCountX && targetY >= 0 && targetY < this.tileCountY * 805763687) {
                                          this.overlayTiles[tileBaseZ][targetX][targetY] = overlayId;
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
               // Opcodes other than 0, 1, 2, 3, 128, 129 and 130 abort the whole decode with
               // IllegalStateException.
               if(opCode != 130) {
                  throw new IllegalStateException("");
               }

               shadowOnly = true;
            }
         }

         // The key frame is stored at block coordinates (tile >> 3).
         if(keyFrame != null) {
            this.decoder.setTile(tileBaseX >> 3, tileBaseY >> 3, keyFrame, (byte)25);
         }

         // Called for every decoded region, with shadowOnly true only when opcode 130 was seen.
         ChoiceState.setCell(tileBaseX >> 3, tileBaseY >> 3, shadowOnly, -1290213456);
         // If no overlay data was written, overlay values left in this area are zeroed.
         if(!readOverlay && null != this.overlayTiles && this.overlayTiles[tileBaseZ] != null) {
            int clearEndX = tileBaseX + 7;
            int clearEndY = tileBaseY + 7;

            for(int cx = tileBaseX; cx < clearEndX; ++cx) {
               for(int cy = tileBaseY; cy < clearEndY; ++cy) {
                  this.overlayTiles[tileBaseZ][cx][cy] = 0;
               }
            }
         }

      }
   }

   public SceneBuilder(RegionRenderer renderer, DefinitionLoader definitionStore, int tileCountX, int tileCountY, int height, boolean lowMemory, CollisionMap collision, SceneRegion decoder) {
      super(renderer, tileCountX, tileCountY, height, lowMemory, Flags4.defaultFlags, CollisionMap.sharedTable, collision);
      try {
         this.counter = 827128545;
         this.definitionStore = definitionStore;
         this.decoder = decoder;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aes.<init>(" + ')');
      }
   }
   static final int[] dirDx;
   static final int[] dirDy;
   static final int[] cornerDx;
   static final int[] cornerDy;
   static boolean overlayEnabled = false;
   SceneRegion decoder;
}
