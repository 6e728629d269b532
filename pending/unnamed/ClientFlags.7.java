package unnamed;
import java.util.Iterator;
import java.util.List;

/**
 * Static state shared by the right-click menu, covering its entries, size and position, and scene
 * picking under the cursor.
 */
public class ClientFlags {

   static int rowSpacing = -1051752400;
   static float[] colorBuffer;
   static int menuSlot;
   public static int menuCount;
   public static boolean menuOpen2 = false;
   static LinkList entryList;
   static boolean menuOpen = false;
   public static int selectedIndex;
   static ObjectDefinition activeWidget;
   static int menuSeedA;
   static int menuSeedB;
   static int offsetY;
   static int viewWidth;
   static Canvas2 viewMatrix;
   static Matrix cameraMatrix;
   public static boolean altRender;
   public static Sprite cursorTarget;
   public static Sprite hoverTarget;
   static int colorCycle;
   static int viewHeight;
   static int offsetX;
   static LinkedQueue2 altItems;

   /**
    * This builds menu entries for whatever lies under the cursor. It does nothing for negative
    * coordinates or before a view matrix has been set. It returns once every interaction has been
    * visited.
    */
   static void drawSelection(RenderContext ctx, int x, int y) {
      if(x >= 0 && y >= 0 && viewMatrix != null) {
         TileOffset tile = client.interfaces.getLocalTile((byte)95);
         Canvas2 canvas = ctx.getCanvas();
         RenderUtil.applyViewport(ctx, (byte)127);
         canvas.setCameraMatrix(cameraMatrix);
         canvas.setViewMatrix(viewMatrix);
         canvas.reset();
         // Cursor coordinates are made relative to the view's top-left corner before projection.
         int localX = x - offsetX * -877061565;
         int localY = y - offsetY * -692899123;
         if(client.interfaces.findWidget(1605317692) != null) {
            if(!client.altMenuMode || (-1166197481 * Settings.pageIndex & 64) != 0) {
               int sceneX = -1;
               int sceneY = -1;
               // This maps pixel coordinates to the -1..1 range. With a view width of 512, localX
               // 0, 256 and 512 become -1, 0 and 1.
               float ndcX = (float)localX * 2.0F / (float)(viewWidth * 123630059) - 1.0F;
               float ndcY = (float)localY * 2.0F / (float)(937114931 * viewHeight) - 1.0F;
               // Unproject the cursor at the near and far planes and cast a ray between them into the scene
               canvas.unprojectInto(ndcX, ndcY, -1.0F, colorBuffer);
               // Each unprojected point is divided by its w component to turn it back into a 3D
               // position.
               float nearX = colorBuffer[0] / colorBuffer[3];
               float nearY = colorBuffer[1] / colorBuffer[3];
               float nearZ = colorBuffer[2] / colorBuffer[3];
               canvas.unprojectInto(ndcX, ndcY, 1.0F, colorBuffer);
               float farX = colorBuffer[0] / colorBuffer[3];
               float farY = colorBuffer[1] / colorBuffer[3];
               float farZ = colorBuffer[2] / colorBuffer[3];
               float rayT = MathUtil.rayCastDistance(nearX, nearY, nearZ, farX, farY, farZ, 4, -541487608);
               // Only a positive distance counts as a hit. Otherwise sceneX and sceneY stay -1 and
               // no walk or debug entry is queued.
               if(rayT > 0.0F) {
                  float spanX = farX - nearX;
                  float spanZ = farZ - nearZ;
                  int hitX = (int)(nearX + rayT * spanX);
                  int hitZ = (int)(nearZ + spanZ * rayT);
                  // World units are 512 per tile. With a tile origin of 1, hitX 1300 gives 1300 >>
                  // 9 = 2. With an origin of 2, it gives (1300 + 256) >> 9 = 3.
                  sceneX = hitX + (ClientState.defaultInstance.getTileOrigin((byte)14) - 1 << 8) >> 9;
                  sceneY = hitZ + (ClientState.defaultInstance.getTileOrigin((byte)14) - 1 << 8) >> 9;
                  int level = ClientState.defaultInstance.plane;
                  if(level < 3 && (client.interfaces.getCollisionData((byte) -43).collision[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                     ++level;
                  }
               }

               if(sceneX != -1 && -1 != sceneY) {
                  if(client.altMenuMode && (Settings.pageIndex * -1166197481 & 64) != 0) {
                     if(ComponentLookup.get(Constants2.flagCounter * -537795893, client.selectedId * -1531847993, 2036780918) != null) {
                        SceneActor.queueEvent(client.selfName, " " + ChatText.arrowText + " ", Scroll.menuIndexBase * 486225999, 59, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                     } else {
                        SceneSwitcher.clearPendingLoad(1665192390);
                     }
                  } else {
                     if(Flags2.debugEnabled) {
                        SceneActor.queueEvent(FontSet.strings.lookup(client.languageCode, 1605777781), "", -1, 60, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                     }

                     SceneActor.queueEvent(Labels.label, "", client.optionColor * 161746231, 23, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                  }
               }
            }

            InteractionList interactions = client.interfaces.findWidget(-718679471).interactions;
            int pickX = x;
            int pickY = y;
            Iterator<Interaction> entryIterator = ((List<Interaction>)interactions.entries).iterator();

            while(true) {
               Interaction interaction;
               do {
                  if(!entryIterator.hasNext()) {
                     return;
                  }

                  interaction = entryIterator.next();
               } while(!client.showOthers && ClientState.defaultInstance.plane != interaction.target.plane || !interaction.isBlocked(ctx, pickX, pickY, (byte)11));

               int offsetA = 0;
               int offsetB = 0;
               int minX;
               int minY;
               // Entity2 targets carry their own minimum tile. Other targets derive it from their
               // position by dropping the 9 sub-tile bits.
               if(interaction.target instanceof Entity2) {
                  minX = ((Entity2)interaction.target).minX;
                  minY = ((Entity2)interaction.target).minY;
               } else {
                  Bounds other = interaction.target.getPosition().bounds;
                  minX = (int)other.x >> 9;
                  minY = (int)other.z >> 9;
               }

               if(interaction.target instanceof Actor) {
                  Actor player = (Actor)interaction.target;
                  int size = player.getStepIndex((byte)14);
                  Bounds position = player.getPosition().bounds;
                  // Also add options for npcs and players standing inside this player's footprint
                  if(0 == (size & 1) && 0 == ((int)position.x & 511) && ((int)position.z & 511) == 0 || 1 == (size & 1) && ((int)position.x & 511) == 256 && ((int)position.z & 511) == 256) {
                     // This moves from the footprint centre to the centre of its south-west tile.
                     // For example, size 3 at x 1280 gives 1280 - 512 = 768, the middle of tile 1.
                     int baseX = (int)position.x - (player.getStepIndex((byte)14) - 1 << 8);
                     int baseZ = (int)position.z - (player.getStepIndex((byte)14) - 1 << 8);

                     Npc npc;
                     int playerCount;
                     for(playerCount = 0; playerCount < -1767972873 * client.localNpcCount; ++playerCount) {
                        PooledRef actor = (PooledRef)client.npcMap.get(client.localNpcIndices[playerCount]);
                        if(null != actor) {
                           npc = (Npc)actor.value;
                           if(618339547 * npc.lastFrame != client.frameToken && npc.visible) {
                              Bounds other2 = npc.getPosition().bounds;
                              int distX = (int)other2.x - (npc.definition.size * -1589575965 - 1 << 8);
                              int distZ = (int)other2.z - (-1589575965 * npc.definition.size - 1 << 8);
                              // The other actor counts only if its south-west tile lies at or past
                              // ours and its size fits in the tiles that remain. For example, our
                              // size 3 with the other actor's base one tile in leaves room for
                              // size 2 or less.
                              if(distX >= baseX && npc.definition.size * -1589575965 <= player.getStepIndex((byte)14) - (distX - baseX >> 9) && distZ >= baseZ && npc.definition.size * -1589575965 <= player.getStepIndex((byte)14) - (distZ - baseZ >> 9)) {
                                 MenuOptions.addPlayerOptionsFor(npc, ClientState.defaultInstance.plane != interaction.target.plane, -797478879);
                                 // Stamping with the current frameToken marks this actor as
                                 // handled, so overlapping interactions later in the same pass do
                                 // not add its options again.
                                 npc.lastFrame = client.frameToken * -343965869;
                              }
                           }
                        }
                     }

                     playerCount = ActorIndex.activeCount * -976855683;
                     int[] playerIndices = ActorIndex.activeIndices;

                     Actor nearbyPlayer;
                     int nearbyX;
                     for(int index = 0; index < playerCount; ++index) {
                        nearbyPlayer = client.players[playerIndices[index]];
                        // The player itself is left out here, so it gets its own entries after
                        // this block.
                        if(nearbyPlayer != null && nearbyPlayer.lastFrame * 618339547 != client.frameToken && player != nearbyPlayer && nearbyPlayer.visible) {
                           Bounds nearbyBounds = nearbyPlayer.getPosition().bounds;
                           nearbyX = (int)nearbyBounds.x - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                           int nearbyZ = (int)nearbyBounds.z - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                           if(nearbyX >= baseX && nearbyPlayer.getStepIndex((byte)14) <= player.getStepIndex((byte)14) - (nearbyX - baseX >> 9) && nearbyZ >= baseZ && nearbyPlayer.getStepIndex((byte)14) <= player.getStepIndex((byte)14) - (nearbyZ - baseZ >> 9)) {
                              MovementUtil.buildPlayerMenu(nearbyPlayer, ClientState.defaultInstance.plane != interaction.target.plane, -865106281);
                              nearbyPlayer.lastFrame = client.frameToken * -343965869;
                           }
                        }
                     }
                  }

                  // If the player was already handled through another footprint this frame, the
                  // entry is skipped, including the npc, item and object checks below.
                  if(player.lastFrame * 618339547 == client.frameToken) {
                     continue;
                  }

                  MovementUtil.buildPlayerMenu(player, ClientState.defaultInstance.plane != interaction.target.plane, -865106281);
                  player.lastFrame = -343965869 * client.frameToken;
               }

               if(interaction.target instanceof Npc) {
                  Npc targetNpc = (Npc)interaction.target;
                  // Npcs without a definition are ignored, since both size and options come from
                  // it.
                  if(null != targetNpc.definition) {
                     Bounds position = targetNpc.getPosition().bounds;
                     // Also add options for npcs and players standing inside this npc's footprint
                     if(0 == (-1589575965 * targetNpc.definition.size & 1) && 0 == ((int)position.x & 511) && ((int)position.z & 511) == 0 || (-1589575965 * targetNpc.definition.size & 1) == 1 && ((int)position.x & 511) == 256 && ((int)position.z & 511) == 256) {
                        int baseX = (int)position.x - (targetNpc.definition.size * -1589575965 - 1 << 8);
                        int baseZ = (int)position.z - (-1589575965 * targetNpc.definition.size - 1 << 8);

                        for(int index = 0; index < client.localNpcCount * -1767972873; ++index) {
                           PooledRef ref = (PooledRef)client.npcMap.get(client.localNpcIndices[index]);
                           if(null != ref) {
                              Npc nearbyNpc = (Npc)ref.value;
                              if(client.frameToken != nearbyNpc.lastFrame * 618339547 && targetNpc != nearbyNpc && nearbyNpc.visible) {
                                 Bounds nearbyBounds = nearbyNpc.getPosition().bounds;
                                 offsetA = (int)nearbyBounds.x - (-1589575965 * nearbyNpc.definition.size - 1 << 8);
                                 offsetB = (int)nearbyBounds.z - (-1589575965 * nearbyNpc.definition.size - 1 << 8);
                                 if(offsetA >= baseX && -1589575965 * nearbyNpc.definition.size <= targetNpc.definition.size * -1589575965 - (offsetA - baseX >> 9) && offsetB >= baseZ && -1589575965 * nearbyNpc.definition.size <= targetNpc.definition.size * -1589575965 - (offsetB - baseZ >> 9)) {
                                    MenuOptions.addPlayerOptionsFor(nearbyNpc, ClientState.defaultInstance.plane != interaction.target.plane, 1110046865);
                                    nearbyNpc.lastFrame = -343965869 * client.frameToken;
                                 }
                              }
                           }
                        }

                        int playerCount = ActorIndex.activeCount * -976855683;
                        int[] playerIndices = ActorIndex.activeIndices;

                        for(int index = 0; index < playerCount; ++index) {
                           Actor nearbyPlayer = client.players[playerIndices[index]];
                           if(null != nearbyPlayer && client.frameToken != 618339547 * nearbyPlayer.lastFrame && nearbyPlayer.visible) {
                              Bounds nearbyBounds = nearbyPlayer.getPosition().bounds;
                              int nearbyX = (int)nearbyBounds.x - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                              int nearbyZ = (int)nearbyBounds.z - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                              if(nearbyX >= baseX && nearbyPlayer.getStepIndex((byte)14) <= targetNpc.definition.size * -1589575965 - (nearbyX - baseX >> 9) && nearbyZ >= baseZ && nearbyPlayer.getStepIndex((byte)14) <= targetNpc.definition.size * -1589575965 - (nearbyZ - baseZ >> 9)) {
                                 MovementUtil.buildPlayerMenu(nearbyPlayer, ClientState.defaultInstance.plane != interaction.target.plane, -865106281);
                                 nearbyPlayer.lastFrame = -343965869 * client.frameToken;
                              }
                           }
                        }
                     }

                     // An npc already stamped this frame, because it was picked up inside another
                     // footprint, gets no second set of options.
                     if(client.frameToken == targetNpc.lastFrame * 618339547) {
                        continue;
                     }

                     MenuOptions.addPlayerOptionsFor(targetNpc, interaction.target.plane != ClientState.defaultInstance.plane, -918438163);
                     targetNpc.lastFrame = -343965869 * client.frameToken;
                  }
               }

               if(interaction.target instanceof SceneModelEntity) {
                  int tileX = minX + tile.originX * -597167579;
                  int tileY = tile.originY * -375378989 + minY;
                  // The key packs plane, tileY and tileX into 4, 14 and 14 bits. Tile coordinates
                  // above 16383 would spill into the neighbouring field. For example, plane 1, y
                  // 3, x 5 gives 268435456 + 49152 + 5 = 268484613.
                  SettingsHolder groundItems = (SettingsHolder)client.entityMap.get(interaction.target.plane << 28 | tileY << 14 | tileX);
                  if(null != groundItems) {
                     int itemIndex = 0;

                     // itemIndex counts items in list order and is passed to each event so entries
                     // for stacked items stay distinct.
                     for(LinkedNode node = (LinkedNode)groundItems.settings.getHead(164446437); null != node; itemIndex++) {
                        ItemDef item = ItemDefinitions.itemDefs.get(-808567951 * node.key, 1809826251);
                        int nameColor;
                        if(item.hasEquipSlot) {
                           nameColor = item.equipSlot * 134738179;
                        } else if(item.members) {
                           nameColor = Assets.textureLoader.headSlotA * 1619456645;
                        } else {
                           nameColor = 1910884137 * Assets.textureLoader.headSlotB;
                        }

                        ModelRef model;
                        if(client.altMenuMode && ClientState.defaultInstance.plane == interaction.target.plane) {
                           model = null;
                           if(-1 != TargetState.targetId * -1227260705) {
                              model = Loader.cacheRef.get(-1227260705 * TargetState.targetId, 1530003014);
                           }

                           // Bit 1 of the page flags enables using the selected target on ground
                           // items. When a cached model exists, the entry is added only if the
                           // item's parameter differs from the model's count.
                           if((-1166197481 * Settings.pageIndex & 1) != 0 && (model == null || item.getParamIntA(-1227260705 * TargetState.targetId, -1519750999 * model.count, -1970202499) != -1519750999 * model.count)) {
                              SceneActor.queueEvent(client.selfName, client.selfTag + " " + ChatText.arrowText + " " + Formatter.colorTag(nameColor, (byte)2) + item.name, Scroll.menuIndexBase * 486225999, 17, -1, node.key * -808567951, minX, minY, true, false, itemIndex, false, -858880428);
                           }
                        }

                        if(interaction.target.plane == ClientState.defaultInstance.plane) {
                           String[] options = item.groundOptions;

                           // Options are walked from the highest slot down. Slots 0-4 map to
                           // opcodes 18-22 and slot 5 to 1004. Null slots are skipped, and any
                           // higher slot keeps opcode 0.
                           for(int option = options.length - 1; option >= 0; --option) {
                              if(null != options[option]) {
                                 int opcode = 0;
                                 int optionColor = 106520989 * client.defaultColor;
                                 if(option == 0) {
                                    opcode = 18;
                                 }

                                 if(option == 1) {
                                    opcode = 19;
                                 }

                                 if(2 == option) {
                                    opcode = 20;
                                 }

                                 if(option == 3) {
                                    opcode = 21;
                                 }

                                 if(option == 4) {
                                    opcode = 22;
                                 }

                                 if(option == 5) {
                                    opcode = 1004;
                                 }

                                 // A value of -1 means the item has no colour of its own, so the
                                 // default option colour is kept.
                                 int color = item.getParamB(option, 2032959386);
                                 if(color != -1) {
                                    optionColor = color;
                                 }

                                 SceneActor.queueEvent(options[option], Formatter.colorTag(nameColor, (byte)2) + item.name, optionColor, opcode, -1, node.key * -808567951, minX, minY, true, false, itemIndex, false, -858880428);
                              }
                           }
                        }

                        node = (LinkedNode)groundItems.settings.getNext(-256017194);
                     }
                  }
               }

               if(interaction.target instanceof SceneObject2) {
                  SceneObject2 sceneObject = (SceneObject2)interaction.target;
                  ObjectTypeDefinition objectType = client.interfaces.getObjectTable((byte) -55).get(sceneObject.getObjectId(76636056), 1560488321);
                  // Objects with transforms are first resolved to their current variant. A null
                  // result drops the entry through the continue below.
                  if(null != objectType.transforms) {
                     objectType = objectType.resolveVariant(Defaults.defaultSlot, Defaults.defaultSlot, 1614569824);
                  }

                  if(null == objectType) {
                     continue;
                  }

                  if(client.altMenuMode && interaction.target.plane == ClientState.defaultInstance.plane) {
                     ModelRef model = null;
                     if(-1 != -1227260705 * TargetState.targetId) {
                        model = Loader.cacheRef.get(-1227260705 * TargetState.targetId, 950156970);
                     }

                     // Bit 4 of the page flags plays the role for objects that bit 1 plays for
                     // items.
                     if(0 != (Settings.pageIndex * -1166197481 & 4) && (null == model || objectType.getVarValue(-1227260705 * TargetState.targetId, -1519750999 * model.count, (byte)112) != model.count * -1519750999)) {
                        SceneActor.queueEvent(client.selfName, client.selfTag + " " + ChatText.arrowText + " " + Formatter.colorTag(65535, (byte)2) + objectType.name, Scroll.menuIndexBase * 486225999, 2, -1, TooltipUtil.buildFlags(sceneObject, minX, minY, -363337411), minX, minY, true, false, sceneObject.hashCode(), false, -858880428);
                     }
                  }

                  if(interaction.target.plane == ClientState.defaultInstance.plane) {
                     String[] actions = objectType.options;
                     if(null != actions) {
                        // Object slots 0-3 map to opcodes 3-6, slot 4 to 1001 and slot 5 to 1002.
                        for(int option = actions.length - 1; option >= 0; --option) {
                           if(actions[option] != null) {
                              int opcode = 0;
                              int optionColor = 106520989 * client.defaultColor;
                              if(option == 0) {
                                 opcode = 3;
                              }

                              if(option == 1) {
                                 opcode = 4;
                              }

                              if(option == 2) {
                                 opcode = 5;
                              }

                              if(3 == option) {
                                 opcode = 6;
                              }

                              if(option == 4) {
                                 opcode = 1001;
                              }

                              if(option == 5) {
                                 opcode = 1002;
                              }

                              int color = objectType.getOptionColor(option, -359969244);
                              if(color != -1) {
                                 optionColor = color;
                              }

                              SceneActor.queueEvent(actions[option], Formatter.colorTag(65535, (byte)2) + objectType.name, optionColor, opcode, -1, TooltipUtil.buildFlags(sceneObject, minX, minY, -363337411), minX, minY, true, false, sceneObject.hashCode(), false, -858880428);
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * This drops the static references so the cached sprites and buffers can be collected. Each
    * must be rebuilt before it is used again.
    */
   public static void clearCaches() {
      SpriteEffect.cachedSprite = null;
      ItemVariant.spriteCache = null;
      SourceHandle.sharedBuffer = null;
      cursorTarget = null;
      hoverTarget = null;
      BufferPool2.sceneBuffers = null;
      ActionDispatcher2.frameHolder = null;
      NetworkManager.slotFactory = null;
      Cache.panel = null;
      ScriptConstants.worldState = null;
   }

   public static void clearState() {
      ObjectPlacement.clearStaticCaches(-221049005);
      DurationFieldCodec.cacheBlocks = null;
   }

   /**
    * This returns null when the option is not visible and objArgsI is null. Blank or missing
    * action text falls back to "Hidden-" plus the index, for example "Hidden-2", only when
    * showHiddenNames is set.
    */
   static String getOptionText(ObjectDefinition def, int option) {
      if(!client.getWidgetTable(def).isOptionVisible(option, -183917372) && def.objArgsI == null) {
         return null;
      } else if(null != def.menuActions && def.menuActions.length > option && null != def.menuActions[option] && def.menuActions[option].trim().length() != 0) {
         return def.menuActions[option];
      } else {
         return client.showHiddenNames?"Hidden-" + option:null;
      }
   }

   /**
    * This computes the menu box and opens it. Unless flagSet is enabled, it does not open for a
    * single entry, or for two entries in debug mode when flagD matches the looked-up string.
    */
   static void openMenu(int x, int y) {
      int width;
      if(!ColorUtil.flagSet.enabled) {
         if(-1672173269 * menuCount == 1) {
            return;
         }

         if(Flags2.debugEnabled && -1672173269 * menuCount == 2 && ByteSource.pool.flagD.equals(FontSet.strings.lookup(client.languageCode, 1847924572))) {
            return;
         }
      }

      Viewport font = LinkedNode2.selectWorldSettings(-2054552354);
      width = font.stringWidth(FontSet.titles.lookup(client.languageCode, 1665607724),(byte)0);
      int height;
      // A closed menu is sized from the flat entry list, an open one from the grouped altItems. A
      // group holding one entry is measured by that entry alone.
      if(!menuOpen) {
         for(ScheduledTask entry = (ScheduledTask)entryList.firstNode((byte) -40); null != entry; entry = (ScheduledTask)entryList.takeForwardCursor((byte)56)) {
            int entryWidth = TooltipSizer.measure(entry, font,1736254284);
            if(entryWidth > width) {
               width = entryWidth;
            }
         }

         width += 8;
         // The height is 21 pixels plus one row height per entry. For example, 3 entries with a
         // 15-pixel row height give 66.
         height = 21 + -1672173269 * menuCount * (rowSpacing * 943003179);
         Scroll.lastStatus = 1281406179 * ((altRender?26:22) + rowSpacing * 943003179 * (-1672173269 * menuCount));
      } else {
         for(KeyedList group = (KeyedList)altItems.firstNode(1856568892); null != group; group = (KeyedList)altItems.advance((byte)67)) {
            int entryWidth;
            if(group.counter * -1920118103 == 1) {
               entryWidth = TooltipSizer.measure((ScheduledTask)((Holder)group.list.sentinel).next, font,1307723960);
            } else {
               entryWidth = ObjectUpdateTask.lookupIndex(group, font, (short)16383);
            }

            if(entryWidth > width) {
               width = entryWidth;
            }
         }

         width += 8;
         height = 21 + 1897967785 * selectedIndex * (943003179 * rowSpacing);
         Scroll.lastStatus = 1281406179 * (rowSpacing * 943003179 * (1897967785 * selectedIndex) + (altRender?26:22));
      }

      width += 10;
      // The menu is centred on x and then clamped. The right edge is checked before the left, so a
      // menu wider than the screen ends up at 0. For example, x 100 and width 300 give -50, which
      // is clamped to 0.
      int menuX = x - width / 2;
      if(menuX + width > 808956333 * Viewport.screenWidth) {
         menuX = 808956333 * Viewport.screenWidth - width;
      }

      if(menuX < 0) {
         menuX = 0;
      }

      // The top edge starts at y and is pulled up to fit the screen height, never above 0.
      int menuY = y;
      if(menuY + height > 222949757 * ClientSettings.screenHeight) {
         menuY = 222949757 * ClientSettings.screenHeight - height;
      }

      if(menuY < 0) {
         menuY = 0;
      }

      SceneLocation.instanceCount = menuX * 612302207;
      SortComparator.menuY = 660029207 * menuY;
      ChatText.counter = -714744569 * width;
      // Math.random() * 24 truncates to a value from 0 to 23.
      colorCycle = (int)(Math.random() * 24.0) * -78375881;
      // The flag is set only after position and width are stored, so readers of menuOpen2 see a
      // complete menu.
      menuOpen2 = true;
   }

   /**
    * x packs a group in its high 16 bits and a slot in its low 16. For example, 0x00030005 is
    * group 3, slot 5. The result is always false while the menu is closed or when that slot is
    * empty.
    */
   public static boolean isOptionActive(int x, int y) {
      if(!menuOpen2) {
         return false;
      } else {
         int group = x >> 16;
         int slot = x & '\uffff';
         if(Logger.pool[group] != null && null != Logger.pool[group].entries[slot]) {
            ObjectDefinition def = Logger.pool[group].entries[slot];
            // With y -1 and a type-0 definition, any queued entry with opcode 58, 1007, 25, 57 or
            // 30 matches if its definition, or any definition reached from it through
            // resolveFrame, shares def's uidHigh.
            if(y == -1 && 0 == def.definitionType * -1347590595) {
               for(ScheduledTask task = (ScheduledTask)entryList.firstNode((byte) -85); null != task; task = (ScheduledTask)entryList.takeForwardCursor((byte)75)) {
                  if(950716269 * task.remaining == 58 || 1007 == task.remaining * 950716269 || 950716269 * task.remaining == 25 || 950716269 * task.remaining == 57 || task.remaining * 950716269 == 30) {
                     for(ObjectDefinition child = DefinitionCache.getObjectById(task.priority * -449067759, -897853774); child != null; child = ModelSource.resolveFrame(Logger.pool[-1381398885 * child.uidHigh >> 16], child, 1526801427)) {
                        if(-1381398885 * def.uidHigh == -1381398885 * child.uidHigh) {
                           return true;
                        }
                     }
                  }
               }
            } else {
               for(ScheduledTask task = (ScheduledTask)entryList.firstNode((byte) -13); task != null; task = (ScheduledTask)entryList.takeForwardCursor((byte)19)) {
                  // Otherwise an entry must match y by batch and def's uidHigh by priority, and
                  // carry one of the same opcodes.
                  if(task.batch * -338525911 == y && -1381398885 * def.uidHigh == -449067759 * task.priority && (task.remaining * 950716269 == 58 || 1007 == task.remaining * 950716269 || 25 == task.remaining * 950716269 || 950716269 * task.remaining == 57 || task.remaining * 950716269 == 30)) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }

   /**
    * This stores the widget together with both seeds, scaled for storage.
    */
   static void setHoverWidget(ObjectDefinition widget, int seedA, int seedB) {
      activeWidget = widget;
      menuSeedA = seedA * -1760649433;
      menuSeedB = 1569675343 * seedB;
   }

   static void setPendingWidget(ObjectDefinition widget, int seedA, int seedB) {
      activeWidget = widget;
      menuSeedA = seedA * -1760649433;
      menuSeedB = 1569675343 * seedB;
   }
}
