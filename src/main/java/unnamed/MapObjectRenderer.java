/*
 * Defines six MapObjectRenderer constants, each holding a code that all four IntSource getters
 * return, together with a slot and two flags. Its main static helper, drawTileMarkers, draws a
 * rotated map view into a clipped rectangle. It draws the background first, then markers from
 * several lists placed relative to the camera, then entity, player and map markers, and last a
 * target flag and a centre dot. The other helpers are script handlers that pop from a ScriptFrame
 * to update widgets or test a registry, plus small state setters.
 */
package unnamed;

public class MapObjectRenderer implements IntSource {

   static final MapObjectRenderer NONE;
   static final MapObjectRenderer ROUTE_FIRST;
   static final MapObjectRenderer ROUTE_SECOND;
   static final MapObjectRenderer ROUTE_THIRD;
   static final MapObjectRenderer ROUTE_FOURTH;
   static final MapObjectRenderer ROUTE_LAST;
   public final boolean persistent;
   public final int slot;
   final int code;
   public final boolean transparent;

   /**
    * The flag argument is not stored; only code, slot and the two booleans are kept, with code and
    * slot multiplied by constants.
    */
   MapObjectRenderer(int code, int slot, boolean flag, boolean persistent, boolean transparent) {
      try {
         this.code = code * -2123652869;
         this.slot = slot * 2032325861;
         this.persistent = persistent;
         this.transparent = transparent;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.<init>(" + ')');
      }
   }

   /**
    * All four getters compute the same value from code, so a constant answers identically for
    * level, index, count and value.
    */
   @Override
   public int getLevel() {
      return -435852749 * this.code;
   }

   @Override
   public int getIndex(byte guard) {
      try {
         return this.code * -435852749;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.h(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.code * -435852749;
   }

   @Override
   public int getValue() {
      return -435852749 * this.code;
   }

   static {
      // Codes run 0 to 5 in declaration order. NONE alone has slot -1; the others use slots 0, 1,
      // 8, 9 and 10.
      NONE = new MapObjectRenderer(0, -1, true, false, true);
      ROUTE_FIRST = new MapObjectRenderer(1, 0, true, true, true);
      ROUTE_SECOND = new MapObjectRenderer(2, 1, true, true, false);
      ROUTE_THIRD = new MapObjectRenderer(3, 8, false, true, true);
      ROUTE_FOURTH = new MapObjectRenderer(4, 9, false, false, true);
      ROUTE_LAST = new MapObjectRenderer(5, 10, false, true, true);
   }

   /**
    * Returns without drawing when GameState.defaultInstance is null. For a definition of type 5 it
    * takes a FrameOps and uses its owner as a mask, and returns if no frame is available. All
    * later drawing is clipped to the definition's width and height at (x, y).
    */
   static void drawTileMarkers(RenderContext3 context, ObjectDefinition definition, int x, int y, byte guard) {
      try {
         if(null == GameState.defaultInstance) {
            return;
         }

         context.resetClip();
         FrameOps frame = null;
         ScriptOps mask = null;
         if(5 == -1347590595 * definition.definitionType) {
            frame = definition.getFrameOps(context, 2010386689);
            if(null == frame) {
               return;
            }

            mask = frame.owner;
            // The frame's origin must equal the definition's size exactly. Any mismatch throws
            // IllegalStateException, which the catch wraps.
            if(869384313 * frame.originX != definition.offsetX * -128705519 || frame.originY * 226708731 != 1181036595 * definition.offsetY) {
               throw new IllegalStateException("");
            }
         }

         context.setClip(x, y, definition.offsetX * -128705519 + x, y + definition.offsetY * 1181036595);
         // In render phases 2 and 5, or when no default cache exists, only the mask area is filled
         // with the fixed colour and drawing stops. Without a mask, nothing is drawn in those
         // cases.
         if(2 == 842617111 * RenderOptions.renderPhase || 842617111 * RenderOptions.renderPhase == 5 || null == RenderTarget2.defaultCache) {
            if(null == mask) {
               return;
            }

            context.fillMasked(-16777216, mask, x, y);
            return;
         }

         PlayerPosition base = client.scene.getPosition((byte)125);
         int cameraX;
         int cameraY;
         int angle;
         int zoom;
         // Camera mode 4 takes position and yaw from the client camera fields at zoom 4096. Other
         // modes take x and z from the player's transform, add minimapAngle to the yaw and reduce
         // the zoom by minimapZoom. Mode 2 reads its yaw from ScriptOpcodes.camera. Masking with
         // 16383 wraps the angle into 0 to 16383, so -1 becomes 16383.
         if(4 == -1139653051 * CameraState.sharedCounter) {
            cameraX = client.cameraX * 205454113;
            cameraY = client.cameraY * 543325711;
            angle = (int)(-client.cameraYaw) & 16383;
            zoom = 4096;
         } else {
            Bounds bounds = GameState.defaultInstance.getTransform().position;
            cameraX = (int)bounds.x;
            cameraY = (int)bounds.z;
            if(-1139653051 * CameraState.sharedCounter == 2) {
               angle = (int)(-(2607.5945876176133D * ScriptOpcodes.camera.getYaw(1293765385))) + 301330025 * client.minimapAngle & 16383;
            } else {
               angle = (int)(-client.cameraYaw) + 301330025 * client.minimapAngle & 16383;
            }

            zoom = 4096 - -1577050128 * client.minimapZoom;
         }

         // The centre tile is cameraX / 128 + 48, so cameraX 6400 gives 98. Y is flipped against
         // the scene size, 48 + 4 * sizeZ - cameraY / 128, and both divisions truncate toward
         // zero.
         int centerTileX = 48 + cameraX / 128;
         int centerTileY = 48 + 4 * client.scene.getSizeZ(1721288444) - cameraY / 128;
         if(null != mask) {
            // The angle is shifted left by 2, that is multiplied by 4, so 16383 is passed as
            // 65532.
            RenderTarget2.defaultCache.drawRotatedMasked(x + -128705519 * definition.offsetX / 2.0F, 1181036595 * definition.offsetY / 2.0F + (float)y, centerTileX, centerTileY, zoom, angle << 2, mask, x, y);
         } else {
            RenderTarget2.defaultCache.drawRotated((float)x + -128705519 * definition.offsetX / 2.0F, y + (float)(1181036595 * definition.offsetY) / 2.0F, centerTileX, centerTileY, zoom, angle << 2, 1, -1, 1);
         }

         SceneObjects objects = client.scene.getSceneObjects((byte) -25);

         int index;
         int value;
         // Each scene object is placed at 4 * d + 2 - camera / 128 from its tile offset d relative
         // to base. Example: dx 3 with cameraX 256 gives 12 + 2 - 2 = 12.
         for(SlotHolder holder = (SlotHolder)RenderOptions.markerList.firstNode((byte) -90); holder != null; holder = (SlotHolder)RenderOptions.markerList.takeForwardCursor((byte) 27)) {
            index = holder.slot * -1347074819;
            // packed position: x in bits 14-27, y in bits 0-13
            value = (objects.coords[index] >> 14 & 16383) - -597167579 * base.tileX;
            int dy = (objects.coords[index] & 16383) - base.tileY * -375378989;
            ScriptRunner.drawModel(context, mask, definition, x, y, 4 * value + 2 - cameraX / 128, 4 * dy + 2 - cameraY / 128, objects.functionIds[index], 994063432);
         }

         // A pending loc with transforms is first resolved against Defaults.variables. It is
         // skipped when the result is null or has map function -1; a loc without transforms is
         // drawn as it is.
         for(index = 0; index < -509560021 * RenderOptions.pendingCount; ++index) {
            value = 2 + 4 * RenderOptions.pendingX[index] - cameraX / 128;
            int dy = 2 + RenderOptions.pendingY[index] * 4 - cameraY / 128;
            LocDefinition loc = client.scene.getTerrain((byte)29).loadDefinitionChecked(RenderOptions.pendingType[index], 432758527);
            if(null != loc.transforms) {
               loc = loc.resolveTransform(Defaults.variables, Defaults.variables, 1313312335);
               if(loc == null || 379494539 * loc.mapFunctionId == -1) {
                  continue;
               }
            }

            ScriptRunner.drawModel(context, mask, definition, x, y, value, dy, loc.mapFunctionId * 379494539, 1125371242);
         }

         SettingsHolder marker = (SettingsHolder)client.tileSettings.startIteration(2099739200);

         while(marker != null) {
            // After the key is multiplied by its constant, bits 28-29 give the plane, the low 14
            // bits x and bits 14-27 y. This is the reverse of the scene coords above, where x sits
            // in the upper field. Only markers on RenderOptions.cachedPlane are drawn.
            value = (int)(1612878729877807379L * marker.key >> 28 & 3L);
            if(-777826055 * RenderOptions.cachedPlane == value) {
               int dx = (int)(marker.key * 1612878729877807379L & 16383L) - base.tileX * -597167579;
               int dy = (int)(marker.key * 1612878729877807379L >> 14 & 16383L) - -375378989 * base.tileY;
               Markup.drawMinimapMarker(definition, mask, x, y, 4 * dx + 2 - cameraX / 128, 4 * dy + 2 - cameraY / 128, PixelEncoder.slotTypes[0], -211650473);
            }

            marker = (SettingsHolder)client.tileSettings.advanceCursor((byte) -7);
         }

         CacheArchive.drawEntities(context, cameraX, cameraY, definition, mask, x, y, -1365645352);
         Layer.drawPlayerMarkers(cameraX, cameraY, definition, mask, x, y, (byte)1);
         StateCode.drawMapMarkers(cameraX, cameraY, definition, frame, x, y, (byte) -8);
         // In camera mode 4 neither the target flag nor the centre dot is drawn.
         if(4 != -1139653051 * CameraState.sharedCounter) {
            if(-1 != 2093049453 * RenderOptions.targetX) {
               // The flag is offset by 2 * (stepIndex - 1) on both axes, and useAltSprite picks
               // flag sprite 1 instead of 0.
               Markup.drawMinimapMarker(definition, mask, x, y, -217736780 * RenderOptions.targetX + 2 - cameraX / 128 + 2 * (GameState.defaultInstance.getStepIndex((byte)14) - 1), RenderOptions.targetY * 1646740900 - cameraY / 128 + 2 + 2 * (GameState.defaultInstance.getStepIndex((byte)14) - 1), DefaultSettings.flagSprites[RenderOptions.useAltSprite?1:0], -2023729339);
            }

            if(!GameState.defaultInstance.isHidden) {
               // Draws a 3 by 3 dot; the -1 on each axis centres it on the middle of the view.
               context.fillRect(x + definition.offsetX * -128705519 / 2 - 1, y + 1181036595 * definition.offsetY / 2 - 1, 3, 3, -1, -128093281);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.e(" + ')');
      }
   }

   /**
    * Pops one int: only 1 sets hasHiddenFlag, and any other value clears it. The definition is
    * then passed to WidgetUpdater.markDirty so the change is picked up.
    */
   static final void setBooleanFromStack(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int guard) {
      try {
         definition.hasHiddenFlag = 1 == frame.flags[(frame.objectCount -= -713281601) * 362790975];
         WidgetUpdater.markDirty(definition, 280812595);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.dr(" + ')');
      }
   }

   /**
    * Pops an int id and a string. An id of -1, or a registry whose typeChar is not 's', throws.
    * Otherwise it pushes 1 when the registry contains the string and 0 when it does not.
    */
   static final void compareStringOp(ScriptFrame frame, int guard) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         if(-1 == id) {
            throw new RuntimeException();
         } else {
            Registries registry = BoolState.cachedHandle.lookup(id, (byte) -56);
            if('s' != registry.typeChar) {
               throw new RuntimeException();
            } else {
               frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = registry.containsValue(text, -1227536015)?1:0;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.wp(" + ')');
      }
   }

   /**
    * The loaded flag is cleared before group A is unloaded. A slot outside GroupLoadFlags.loaded
    * throws ArrayIndexOutOfBoundsException, which is wrapped.
    */
   public static void resetSlot(int slot, int guard) {
      try {
         GroupLoadFlags.loaded[slot] = false;
         ObjectDefinition.unloadGroupA(slot);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.d(" + ')');
      }
   }

   /**
    * Uses readyList when frame.dirty is set and pendingList otherwise. A current-region uidLow of
    * -1 throws in both cases with the same empty message; any other value nulls that entry of the
    * region's childDefsB and marks the definition dirty.
    */
   static final void clearDialogSlot(ScriptFrame frame, int guard) {
      try {
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         if(-1 == -618024629 * call.currentRegion.uidLow) {
            if(frame.dirty) {
               throw new RuntimeException("");
            } else {
               throw new RuntimeException("");
            }
         } else {
            ObjectDefinition definition = call.getRegionAt(-1877527730);
            definition.childDefsB[call.currentRegion.uidLow * -618024629] = null;
            WidgetUpdater.markDirty(definition, 332605995);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.bh(" + ')');
      }
   }

   public static void setStaticTitle(String title, int guard) {
      try {
         InputState.currentLine = title;
         // The cursor is placed at the end of the new line, its length multiplied by a constant. A
         // null title throws on length(), and the catch wraps it.
         InputState.cursor = InputState.currentLine.length() * 818207161;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kk.b(" + ')');
      }
   }
}
