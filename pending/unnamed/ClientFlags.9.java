package unnamed;

/**
 * Static menu state, together with the code that builds, dispatches, clears and draws menu
 * entries.
 */
public class ClientFlags {
   static ScheduledTask hoverEntry;
   static int menuSlot;
   public static int menuCount;
   public static boolean menuOpen2 = false;
   static LinkList entryList;
   public static int selectedIndex;
   static int viewWidth;
   static DataBuffer viewMatrix;
   static DataBuffer dispatcher;
   static Position cameraMatrix;
   public static boolean altRender;
   static HashTable cacheStore;
   static FloatBlockPool entryRemover;
   static int viewHeight;
   static LinkedQueue2 altItems;

   /**
    * altRender chooses between the overlay renderer and the plain background.
    */
   static void drawMenuFrame(RenderContext3 buffer) {
      if(!altRender) {
         Flags3.drawBackground(buffer, (short)269);
      } else {
         Actor2.renderOverlay(buffer, (byte)88);
      }

   }

   static void openMenu(Position position, DataBuffer matrix, int width, int height) {
      // The first call allocates a copy of the matrix, and later calls copy into the same buffer.
      // cameraMatrix is not created here and must already exist.
      if(null == viewMatrix) {
         viewMatrix = new DataBuffer(matrix);
      } else {
         viewMatrix.assign(matrix);
      }

      cameraMatrix.setPosition(position);
      viewWidth = width * 1392848579;
      viewHeight = height * 1388512763;
   }

   static void addPlayerMenu(Npc npc, boolean shortForm) {
      // Once 404 entries exist, no more are added for any npc.
      if(menuCount * -1672173269 >= 404) {
         return;
      }

      // The local player gets no regular options. At most one debug entry is queued, and only when
      // debug is on and bit 16 of pageIndex is set.
      if(GameState.defaultInstance == npc) {
         if(client.debugEnabled && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 16)) {
            SceneActor.queueEvent(client.targetName, client.targetPrefix + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte)2) + CopySource.textForm.lookup(client.language, 2038511158), Clock.menuIndexBase * 486225999, 16, -1, 0L, 0, 0, true, false, npc.entityKey * -1903426785, false, -858880428);
         }

         return;
      }

      String label;
      // transformId 0 shows a coloured level comparison, -1 shows the name only, and any other
      // value is shown after the textLevel prefix.
      if(npc.transformId * -2080969175 == 0) {
         boolean colorLevel = true;
         // The level stays coloured unless both bodyColor values are known (not -1) and the
         // headIconId gap exceeds the smaller of the two. For example, bodyColors 10 and 15 give a
         // range of 10, so levels 50 and 63 (gap 13) fall back to the plain tag.
         if(-1 != 1829502799 * GameState.defaultInstance.bodyColor && -1 != npc.bodyColor * 1829502799) {
            int range = GameState.defaultInstance.bodyColor * 1829502799 < npc.bodyColor * 1829502799?GameState.defaultInstance.bodyColor * 1829502799:npc.bodyColor * 1829502799;
            int difference = -853703917 * GameState.defaultInstance.headIconId - npc.headIconId * -853703917;
            if(difference < 0) {
               difference = -difference;
            }

            if(difference > range) {
               colorLevel = false;
            }
         }

         String levelPrefix = client.interfaceMode == ModeConstants.MODE_NORMAL?CopySource.textModeSelect.lookup(client.language, 1428524375):CopySource.textModeUse.lookup(client.language, 1839456232);
         // When headIconId is below maxHealthBar, the label shows both parts, as "base+extra". For
         // example, 70 and 85 are shown as "70+15".
         if(npc.headIconId * -853703917 >= 1481473065 * npc.maxHealthBar) {
            label = npc.getDecoratedName(true, -2043958417) + (colorLevel?Level.colorForDelta(npc.headIconId * -853703917, GameState.defaultInstance.headIconId * -853703917, 1036135946):ObjectTestCondition.colorTag(16777215, (byte)2)) + Markup.parenOpen + levelPrefix + -853703917 * npc.headIconId + Markup.parenClose;
         } else {
            label = npc.getDecoratedName(true, -2047336221) + (colorLevel?Level.colorForDelta(-853703917 * npc.headIconId, -853703917 * GameState.defaultInstance.headIconId, 528633476):ObjectTestCondition.colorTag(16777215, (byte)2)) + Markup.parenOpen + levelPrefix + npc.headIconId * -853703917 + "+" + (1481473065 * npc.maxHealthBar - -853703917 * npc.headIconId) + Markup.parenClose;
         }
      } else if(npc.transformId * -2080969175 == -1) {
         label = npc.getDecoratedName(true, -2114185695);
      } else {
         label = npc.getDecoratedName(true, -2046901035) + Markup.parenOpen + CopySource.textLevel.lookup(client.language, 1655673003) + -2080969175 * npc.transformId + Markup.parenClose;
      }

      boolean hasOverrideName = false;
      // A typeId of -1 means no override definition. Otherwise, when the definition has
      // animations, its name replaces the label, and a non-zero height appends a coloured level.
      if(-1 != -1017942511 * npc.definition.typeId) {
         ObjectDefinition12 definition = NodeRing.sharedBuffer.getDefinition(npc.definition.typeId * -1017942511, 25899601);
         if(definition.hasAnimations) {
            hasOverrideName = true;
            label = NodeRing.sharedBuffer.getDefinition(npc.definition.typeId * -1017942511, 451529558).name;
            if(definition.height * -395885117 != 0) {
               String levelPrefix = client.interfaceMode == ModeConstants.MODE_NORMAL?CopySource.textModeSelect.lookup(client.language, 1598917250):CopySource.textModeUse.lookup(client.language, 1764280736);
               label = label + Level.colorForDelta(-395885117 * definition.height, GameState.defaultInstance.headIconId * -853703917, 2037542280) + Markup.parenOpen + levelPrefix + definition.height * -395885117 + Markup.parenClose;
            }
         }
      }

      if(client.debugEnabled && !shortForm && (ScriptOpcodes6.pageIndex * -1166197481 & 8) != 0) {
         SceneActor.queueEvent(client.targetName, client.targetPrefix + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte)2) + label, 486225999 * Clock.menuIndexBase, 15, -1, -1903426785 * npc.entityKey, 0, 0, true, false, npc.entityKey * -1903426785, false, -858880428);
      }

      if(!shortForm) {
         // Option slots are visited from 7 down to 0, and null slots add nothing.
         for(int optionIndex = 7; optionIndex >= 0; --optionIndex) {
            if(null != client.optionNames[optionIndex]) {
               int priorityBoost = 0;
               // In ALT mode the follow option is boosted when pvp is enabled and the npc's
               // headIconId is higher. If both combat levels are non-zero, the equal-level test
               // then decides alone and can cancel that boost. If either is zero, a flagged npc is
               // boosted and otherwise the pvp result stands.
               if(ModeConstants.MODE_ALT == client.interfaceMode && client.optionNames[optionIndex].equalsIgnoreCase(CopySource.textFollow.lookup(client.language, 1481555634))) {
                  if(client.pvpEnabled && npc.headIconId * -853703917 > GameState.defaultInstance.headIconId * -853703917) {
                     priorityBoost = 2000;
                  }

                  if(GameState.defaultInstance.combatLevel * 1618864579 != 0 && 1618864579 * npc.combatLevel != 0) {
                     if(1618864579 * npc.combatLevel == GameState.defaultInstance.combatLevel * 1618864579) {
                        priorityBoost = 2000;
                     } else {
                        priorityBoost = 0;
                     }
                  } else if(npc.flagged) {
                     priorityBoost = 2000;
                  }
               } else if(client.optionForced[optionIndex]) {
                  priorityBoost = 2000;
               }

               // The short cast wraps any sum above 32767 to a negative value. The 2000 boost
               // equals the offset that handleMenuAction2 subtracts from opcodes of 2000 or more.
               short priority = (short)(priorityBoost + client.optionPriorities[optionIndex]);
               // A tag of -1 means the slot has no tag of its own, so the default tag is used.
               int tag = -1 != client.optionTags[optionIndex]?client.optionTags[optionIndex]:client.defaultTag * 106520989;
               // Labels from an override name use tag 0xFFFF00 instead of 0xFFFFFF.
               int color = hasOverrideName?16776960:16777215;
               SceneActor.queueEvent(client.optionNames[optionIndex], ObjectTestCondition.colorTag(color, (byte)2) + label, tag, priority, -1, -1903426785 * npc.entityKey, 0, 0, true, false, npc.entityKey * -1903426785, false, -858880428);
            }
         }
      } else if(!hasOverrideName) {
         // In short form without an override name, a single entry carrying only the label is
         // queued.
         SceneActor.queueEvent(ObjectTestCondition.colorTag(13421772, (byte)2) + label, "", -1, -1, 0, 0L, 0, 0, false, true, npc.entityKey * -1903426785, false, -858880428);
      }

      // Only the first entry with opcode 23 has its status replaced with this label. The return
      // ends the method at that point.
      if(!shortForm && !hasOverrideName) {
         for(ScheduledTask entry = (ScheduledTask)entryList.firstNode((byte)-13); null != entry; entry = (ScheduledTask)entryList.takeForwardCursor((byte)57)) {
            if(23 == 950716269 * entry.remaining) {
               entry.status = ObjectTestCondition.colorTag(16777215, (byte)2) + label;
               return;
            }
         }

      }
   }

   /**
    * A, B and C behave identically. Each overwrites dispatcher, which must already exist.
    */
   static void enqueueMenuNodeA(DataBuffer node) {
      dispatcher.assign(node);
   }

   static void enqueueMenuNodeB(DataBuffer node) {
      dispatcher.assign(node);
   }

   static void enqueueMenuNodeC(DataBuffer node) {
      dispatcher.assign(node);
   }

   static boolean isPlayerActionOpcode(int opcode) {
      // Each of these opcodes has its own branch in handleMenuAction2.
      return opcode == 59 || 2 == opcode || 8 == opcode || opcode == 17 || opcode == 15 || opcode == 16 || opcode == 58;
   }

   static void drawMenuFrameSecondary(RenderContext3 buffer) {
      if(!altRender) {
         Flags3.drawBackground(buffer, (short)-8919);
      } else {
         Actor2.renderOverlay(buffer, (byte)108);
      }

   }

   static void clearMenu() {
      // Groups holding more than one entry pass their first entry's timestamp to entryRemover
      // before being emptied. This has to happen before altItems is cleared below, or the loop
      // would find no groups. The cast of sentinel.next assumes such a group's list is not empty.
      for(KeyedList group = (KeyedList)altItems.firstNode(-1055230653); null != group; group = (KeyedList)altItems.advance((byte)56)) {
         if(group.counter * -1920118103 > 1) {
            group.counter = 0;
            entryRemover.put(group, ((ScheduledTask)((LinkedNode)group.list.sentinel).next).timestamp * -8641490838380633985L);
            group.list.clear(-2057670766);
         }
      }

      selectedIndex = 0;
      menuCount = 0;
      entryList.clearNodes((short)10067);
      cacheStore.clear((byte)68);
      altItems.clear(-1759150538);
      // hoverEntry is handed over only after every list and the cache are cleared.
      HeapNode.handleUpdate(hoverEntry, 1969043198);
   }

   public static String getMenuEntryName(ScheduledTask entry) {
      // Returns an empty string whenever menuOpen2 is set or entry is null.
      return !menuOpen2 && entry != null?entry.name:"";
   }

   static void handleMenuAction2(ScheduledTask entry, int clickX, int clickY) {
      // The list sentinel is not a real entry, so it is ignored just like null.
      if(null == entry || entry == entryList.sentinel) {
         return;
      }

      int localX = -338525911 * entry.batch;
      int localY = -449067759 * entry.priority;
      int opcode = entry.remaining * 950716269;
      // argument keeps only the low 32 bits of timeoutMillis, while argumentLong keeps all 64. The
      // high half is read separately at the kind80/kind24 and opcode 2 packets. For example,
      // 0x0000000500000003 gives argument 3 and a high part of 5.
      int argument = (int)(entry.timeoutMillis * -2185068167965268713L);
      long argumentLong = entry.timeoutMillis * -2185068167965268713L;
      // strip the deprioritising offset added when the entry was built
      if(opcode >= 2000) {
         opcode -= 2000;
      }

      // Packets send world tiles, built as this base position plus the entry's local offsets.
      PlayerPosition base = client.positionSource.currentPosition((byte)14);
      RequestType requestType;
      if(16 == opcode) {
         client.mouseX = -1868746639 * clickX;
         client.mouseY = -209833943 * clickY;
         client.pendingAction = -465214214;
         client.pendingActionArg = 0;
         OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.packets.session, (byte)91);
         packet.buffer.writeFlag(Flags4.isFlagSet(426716426)?1:0, -2059494317);
         packet.buffer.writeInt(-1945194529 * client.osCode, -551477993);
         packet.buffer.writeInt(-1531847993 * client.mouseFlags, -352519215);
         packet.buffer.writeShort(-1903426785 * GameState.defaultInstance.entityKey, -1217031643);
         packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -1223058035);
         client.packets.sendPacket(packet, 1138249265);
      }

      // Opcode 30 acts only while no target is pending. pendingTarget stays null if no scene model
      // exists at the tile.
      if(30 == opcode && null == client.pendingTarget) {
         MixerSource.markTile(localY, localX, -1627603547);
         client.pendingTarget = Hud.getSceneModel(localY, localX, 1907463052);
         if(client.pendingTarget != null) {
            WidgetUpdater.markDirty(client.pendingTarget, -1798320780);
         }
      }

      // requestType is reset to null before each lookup table, so a type chosen by an earlier
      // table is never sent again for a later opcode.
      requestType = null;
      if(18 == opcode) {
         requestType = RequestType.kind6;
      } else if(19 == opcode) {
         requestType = RequestType.kind7;
      } else if(opcode == 20) {
         requestType = RequestType.kind82;
      } else if(21 == opcode) {
         requestType = RequestType.kind95;
      } else if(22 == opcode) {
         requestType = RequestType.kind83;
      } else if(opcode == 1004) {
         requestType = RequestType.kind5;
      }

      OutgoingPacket packet;
      if(requestType != null) {
         client.mouseX = -1868746639 * clickX;
         client.mouseY = clickY * -209833943;
         client.pendingAction = -465214214;
         client.pendingActionArg = 0;
         packet = Category.createBuffer(requestType, client.packets.session, (byte)114);
         packet.buffer.writeShort(localX + base.tileX * -597167579, 1158454181);
         packet.buffer.writeShort(localY + base.tileY * -375378989, -57992434);
         packet.buffer.writeByte(argument, (byte)-87);
         packet.buffer.writeShortB(Flags4.isFlagSet(-168699121)?1:0, 111998596);
         client.packets.sendPacket(packet, -473755882);
         ModeKind.resetScrollState(localX, localY, -1568480102);
      }

      // While targetCount is positive and isActive holds, opcode 23 only prints a teleport and
      // sends nothing. Opcode 60 below follows the same rule.
      if(opcode == 23) {
         if(client.targetCount * 1876999611 > 0 && OutgoingPacket2.isActive(-1117824715)) {
            PlatformInfo.printTeleport(GameState.defaultInstance.plane, localX + base.tileX * -597167579, base.tileY * -375378989 + localY, -1651204590);
         } else {
            packet = NodeTable.openSceneTarget(localX, localY, argument, (byte)1);
            // Only an argument of 1 appends the extra fields. Any other value instead records the
            // click position and a pending action.
            if(1 == argument) {
               packet.buffer.writeIntC(-1, 1107177402);
               packet.buffer.writeIntC(-1, 1064030522);
               packet.buffer.writeInt((int)client.timeStamp, -1379663391);
               packet.buffer.writeIntC(57, 659453302);
               packet.buffer.writeIntC(301330025 * client.lastKey, -691197775);
               packet.buffer.writeIntC(-1440742913 * client.keyValue, 1067697815);
               packet.buffer.writeIntC(89, 974018997);
               Bounds bounds = GameState.defaultInstance.getWorldPosition().bounds;
               packet.buffer.writeInt((int)bounds.x, -1687182474);
               packet.buffer.writeInt((int)bounds.z, -1585679918);
               packet.buffer.writeIntC(63, -1317000276);
            } else {
               client.mouseX = -1868746639 * clickX;
               client.mouseY = -209833943 * clickY;
               client.pendingAction = -232607107;
               client.pendingActionArg = 0;
            }

            client.packets.sendPacket(packet, -1545396776);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }
      }

      if(1008 == opcode || 1009 == opcode || opcode == 1010 || opcode == 1011 || opcode == 1012) {
         ObjectDefinition2.opDispatchEvent(opcode, argument, localX, -656512319);
      }

      // Opcode 25 returns early. It therefore skips the debug clearPendingLoad call and the
      // highlightedObject repaint at the end, which every other opcode reaches.
      if(25 == opcode) {
         ObjectDefinition sceneObject = Hud.getSceneModel(localY, localX, 2141826427);
         if(sceneObject != null) {
            SceneSwitcher.clearPendingLoad(-706815109);
            ItemFlags flags = client.getDefinitionFlags(sceneObject);
            ObfuscatedLauncherUtil.applyObjectState(sceneObject, flags.getPacked2(-938265390), 1282833135 * flags.index, (byte)60);
            client.targetName = ActionOp.getDisplayName(sceneObject, (byte)0);
            // This guarantees targetName is non-null after a model is found.
            if(null == client.targetName) {
               client.targetName = "Null";
            }

            client.targetPrefix = sceneObject.defaultText + ObjectTestCondition.colorTag(16777215, (byte)2);
         }

         return;
      } else {
         if(opcode == 57 || opcode == 1007) {
            WidgetRenderer.dispatchAction(argument, localY, localX, entry.title, -2097326681);
         }

         if(17 == opcode) {
            client.mouseX = -1868746639 * clickX;
            client.mouseY = clickY * -209833943;
            client.pendingAction = -465214214;
            client.pendingActionArg = 0;
            packet = Category.createBuffer(RequestType.kind41, client.packets.session, (byte)6);
            packet.buffer.writeShort(-1531847993 * client.mouseFlags, 247534338);
            packet.buffer.writeIntE(PermissionFlag.flagCounter * -537795893, -803594672);
            packet.buffer.writeIntD(argument, -254771342);
            packet.buffer.writeInt(-375378989 * base.tileY + localY, -399218672);
            packet.buffer.writeFlag(Flags4.isFlagSet(1056576758)?1:0, -2059494317);
            packet.buffer.writeIntD(localX + base.tileX * -597167579, -433905081);
            packet.buffer.writeByte(client.osCode * -1945194529, (byte)-20);
            client.packets.sendPacket(packet, -1033455760);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(3 == opcode) {
            requestType = RequestType.kind73;
         } else if(4 == opcode) {
            requestType = RequestType.kind88;
         } else if(opcode == 5) {
            requestType = RequestType.kind80;
         } else if(6 == opcode) {
            requestType = RequestType.kind24;
         } else if(1001 == opcode) {
            requestType = RequestType.kind81;
         } else if(opcode == 1002) {
            requestType = RequestType.kind57;
         }

         if(requestType != null) {
            client.mouseX = clickX * -1868746639;
            client.mouseY = -209833943 * clickY;
            client.pendingAction = -465214214;
            client.pendingActionArg = 0;
            packet = Category.createBuffer(requestType, client.packets.session, (byte)82);
            packet.buffer.writeByte(localX + -597167579 * base.tileX, (byte)-73);
            packet.buffer.writeByteC(Flags4.isFlagSet(1275822044)?1:0, -442574935);
            packet.buffer.writeByte(localY + base.tileY * -375378989, (byte)-42);
            // Only 31 bits of the upper half are sent. The mask clears the sign bit, so the
            // written value is never negative.
            packet.buffer.writeIntF((int)(argumentLong >>> 32) & Integer.MAX_VALUE, -894383231);
            client.packets.sendPacket(packet, 1353929106);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(opcode == 9) {
            requestType = RequestType.kind112;
         } else if(opcode == 10) {
            requestType = RequestType.kind85;
         } else if(opcode == 11) {
            requestType = RequestType.kind100;
         } else if(12 == opcode) {
            requestType = RequestType.kind34;
         } else if(13 == opcode) {
            requestType = RequestType.kind35;
         } else if(1003 == opcode) {
            requestType = RequestType.kind37;
         }

         EntryNode entryNode;
         NpcActor actor;
         if(requestType != null) {
            // If no node exists for argument, nothing is sent and the mouse state is left
            // unchanged.
            entryNode = (EntryNode)client.npcNodes.getNodeAt(argument);
            if(entryNode != null) {
               actor = (NpcActor)entryNode.value;
               client.mouseX = -1868746639 * clickX;
               client.mouseY = -209833943 * clickY;
               client.pendingAction = -465214214;
               client.pendingActionArg = 0;
               OutgoingPacket actorPacket = Category.createBuffer(requestType, client.packets.session, (byte)44);
               actorPacket.buffer.writeIntD(argument, -19039192);
               actorPacket.buffer.writeIntC(Flags4.isFlagSet(109004227)?1:0, 1526900565);
               client.packets.sendPacket(actorPacket, 2126118170);
               // The scroll state is reset to the actor's first tile, not to the tile that was
               // clicked.
               ModeKind.resetScrollState(actor.tileXs[0], actor.tileYs[0], -1568480102);
            }
         }

         if(opcode == 59) {
            client.mouseX = clickX * -1868746639;
            client.mouseY = clickY * -209833943;
            client.pendingAction = -232607107;
            client.pendingActionArg = 0;
            packet = Category.createBuffer(RequestType.kind63, client.packets.session, (byte)57);
            packet.buffer.writeInt(-1531847993 * client.mouseFlags, -473235208);
            packet.buffer.writeIntD(-1945194529 * client.osCode, -948571485);
            packet.buffer.writeInt(localX + -597167579 * base.tileX, -430357867);
            packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -251259855);
            packet.buffer.writeIntD(-375378989 * base.tileY + localY, -746108992);
            client.packets.sendPacket(packet, -14941811);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         if(2 == opcode) {
            client.mouseX = clickX * -1868746639;
            client.mouseY = clickY * -209833943;
            client.pendingAction = -465214214;
            client.pendingActionArg = 0;
            packet = Category.createBuffer(RequestType.kind36, client.packets.session, (byte)26);
            packet.buffer.writeByte(-1945194529 * client.osCode, (byte)-74);
            packet.buffer.writeIntC(Flags4.isFlagSet(1293161547)?1:0, 1386490074);
            packet.buffer.writeInt(base.tileY * -375378989 + localY, -1939137610);
            packet.buffer.writeIntE(-537795893 * PermissionFlag.flagCounter, -803594672);
            packet.buffer.writeInt(localX + -597167579 * base.tileX, -600796655);
            packet.buffer.writeInt(client.mouseFlags * -1531847993, -618771506);
            packet.buffer.writeIntE((int)(argumentLong >>> 32) & Integer.MAX_VALUE, -803594672);
            client.packets.sendPacket(packet, 846309838);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(44 == opcode) {
            requestType = RequestType.kind58;
         } else if(45 == opcode) {
            requestType = RequestType.kind51;
         } else if(opcode == 46) {
            requestType = RequestType.kind47;
         } else if(opcode == 47) {
            requestType = RequestType.kind96;
         } else if(48 == opcode) {
            requestType = RequestType.kind4;
         } else if(49 == opcode) {
            requestType = RequestType.kind62;
         } else if(opcode == 50) {
            requestType = RequestType.kind46;
         } else if(opcode == 51) {
            requestType = RequestType.playerOption8;
         } else if(opcode == 52) {
            requestType = RequestType.playerOption9;
         } else if(opcode == 53) {
            requestType = RequestType.kind70;
         }

         Npc target;
         if(requestType != null) {
            // argument indexes client.npcs directly, so it must lie within the array's bounds. An
            // empty slot sends nothing.
            target = client.npcs[argument];
            if(null != target) {
               client.mouseX = -1868746639 * clickX;
               client.mouseY = clickY * -209833943;
               client.pendingAction = -465214214;
               client.pendingActionArg = 0;
               packet = Category.createBuffer(requestType, client.packets.session, (byte)3);
               packet.buffer.writeIntD(argument, -1888853326);
               packet.buffer.writeByteC(Flags4.isFlagSet(1459347259)?1:0, -442574935);
               client.packets.sendPacket(packet, 1493387047);
               ModeKind.resetScrollState(target.tileXs[0], target.tileYs[0], -1568480102);
            }
         }

         if(opcode == 60) {
            if(client.targetCount * 1876999611 > 0 && OutgoingPacket2.isActive(-1117824715)) {
               PlatformInfo.printTeleport(GameState.defaultInstance.plane, base.tileX * -597167579 + localX, -375378989 * base.tileY + localY, -1653166444);
            } else {
               client.mouseX = -1868746639 * clickX;
               client.mouseY = clickY * -209833943;
               client.pendingAction = -232607107;
               client.pendingActionArg = 0;
               packet = Category.createBuffer(RequestType.kind64, client.packets.session, (byte)48);
               packet.buffer.writeShort(localY + base.tileY * -375378989, 1963890818);
               packet.buffer.writeShort(localX + -597167579 * base.tileX, -1215226673);
               client.packets.sendPacket(packet, 1324991681);
            }
         }

         if(8 == opcode) {
            entryNode = (EntryNode)client.npcNodes.getNodeAt(argument);
            if(null != entryNode) {
               actor = (NpcActor)entryNode.value;
               client.mouseX = clickX * -1868746639;
               client.mouseY = clickY * -209833943;
               client.pendingAction = -465214214;
               client.pendingActionArg = 0;
               packet = Category.createBuffer(RequestType.kind40, client.packets.session, (byte)25);
               packet.buffer.writeIntD(-1531847993 * client.mouseFlags, 627442474);
               packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -401727810);
               packet.buffer.writeByteC(Flags4.isFlagSet(1454705834)?1:0, -442574935);
               packet.buffer.writeShort(-1945194529 * client.osCode, -1219930666);
               packet.buffer.writeIntD(argument, 1782904861);
               client.packets.sendPacket(packet, 2059272889);
               ModeKind.resetScrollState(actor.tileXs[0], actor.tileYs[0], -1568480102);
            }
         }

         if(opcode == 58) {
            ObjectDefinition sceneObject = Hud.getSceneModel(localY, localX, 2090759763);
            if(null != sceneObject) {
               Layer.sendPlayerState(sceneObject, (short)5888);
            }
         }

         if(15 == opcode) {
            target = client.npcs[argument];
            if(target != null) {
               client.mouseX = -1868746639 * clickX;
               client.mouseY = -209833943 * clickY;
               client.pendingAction = -465214214;
               client.pendingActionArg = 0;
               packet = Category.createBuffer(RequestType.kind72, client.packets.session, (byte)85);
               packet.buffer.writeFlag(Flags4.isFlagSet(-190952883)?1:0, -2059494317);
               packet.buffer.writeInt(-1945194529 * client.osCode, -1980996847);
               packet.buffer.writeInt(-1531847993 * client.mouseFlags, -1737186231);
               packet.buffer.writeShort(argument, 1458305372);
               packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -868124572);
               client.packets.sendPacket(packet, 198431973);
               ModeKind.resetScrollState(target.tileXs[0], target.tileYs[0], -1568480102);
            }
         }

         if(client.debugEnabled) {
            SceneSwitcher.clearPendingLoad(-339116287);
         }

         // The highlighted object is repainted only while menuDirty is zero.
         if(null != ClientSettings.highlightedObject && 0 == client.menuDirty * -447384811) {
            WidgetUpdater.markDirty(ClientSettings.highlightedObject, -1347602028);
         }

      }
   }

   /**
    * Draws a box of width by height in borderColor, then a 16-pixel header and an outline below
    * it, both in fillColor and inset by 1. Row y+17 keeps the border colour as a separator. For
    * example, height 60 gives a header over y+1..y+16 and an outline over y+18..y+59.
    */
   static void drawOptionBox(RenderContext3 context, int x, int y, int width, int height, int borderColor, int fillColor) {
      context.fillRect(x, y, width, height, borderColor, -128093281);
      context.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -128093281);
      context.drawRect(1 + x, 18 + y, width - 2, height - 19, fillColor, 1370140680);
   }

   /**
    * Draws exactly the same layout as drawOptionBox.
    */
   static void drawOptionBoxAlt(RenderContext3 context, int x, int y, int width, int height, int borderColor, int fillColor) {
      context.fillRect(x, y, width, height, borderColor, -128093281);
      context.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -128093281);
      context.drawRect(1 + x, 18 + y, width - 2, height - 19, fillColor, 1370140680);
   }
}
