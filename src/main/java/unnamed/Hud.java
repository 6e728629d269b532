/*
 * Static helpers over the client scene and a ScriptFrame. checkTileVisibility walks every tile of
 * the scene across a range of planes and hands each tile's renderables to ArchiveIndex.queueEntry.
 * The other methods read definitions or shared state and write results into the frame's int slots
 * (flags, counter objectCount) and object slots (objects, counter head). They write in a fixed
 * order that the reading script relies on. Failures are rethrown via ExceptionWrapper.wrap with a
 * method tag.
 */
package unnamed;

public class Hud {
   public NodeList2 scene = new NodeList2();

   public static final int MAX_SCENE_INDEX = 8191;

   static void checkTileVisibility(int level, int unused) {
      try {
         RenderOptions.pendingCount = 0;
         int sizeX = client.scene.getSizeX((byte) 51);
         int sizeY = client.scene.getSizeZ(32082211);
         CollisionMap collisionMap = client.scene.getTileFlags((byte) 86);
         RegionRenderer renderer = client.scene.getRegionRenderer(1735748918);
         DefinitionLoader loader = client.scene.getTerrain((byte) -36);
         // Planes normally start at level. If Connection.flags marks the tile under the first
         // entry of GameState.defaultInstance, scanning starts at plane 0 instead. That tile's
         // coordinates are shifted right by 3, so for example 200 >> 3 = 25.
         int startPlane = level;
         if (null != GameState.defaultInstance) {
            int tileX = GameState.defaultInstance.slotHeights[0] >> 3;
            int tileY = GameState.defaultInstance.wornItems[0] >> 3;
            // The bounds checks on both indexes stop a tile outside Connection.flags from
            // throwing. Such a tile just leaves startPlane at level.
            if (tileX >= 0 && tileX < Connection.flags.length && tileY >= 0 && tileY < Connection.flags[tileX].length && Connection.flags[tileX][tileY]) {
               startPlane = 0;
            }
         }
         for (int x = 0; x < sizeX; ++x) {
            for (int y = 0; y < sizeY; ++y) {
               // The top plane is level + 1, capped at 3. Level 2 scans planes 2 and 3, level 3
               // scans only plane 3, and with startPlane 0 and level 2 the loop covers planes 0 to
               // 3.
               for (int plane = startPlane; plane <= 1 + level && plane <= 3; ++plane) {
                  // The if body is empty, so only side effects matter. The || chain stops at the
                  // first true test: a plane at or above level where canLeave is false queues
                  // nothing. Once queueEntry returns true for one renderable, the later ones on
                  // that tile and plane are skipped. The order ground decoration, wall decoration,
                  // wall, wall object decides which is tried first.
                  if (plane >= level && !collisionMap.canLeave(level, plane, x, y, 966500263)
                          || ArchiveIndex.queueEntry((Renderable) renderer.getGroundDecoration(plane, x, y, (byte) 1), loader, x, y, -660737747)
                          || ArchiveIndex.queueEntry((Renderable) renderer.getWallDecoration(plane, x, y, client.objectFilter, -1537035205), loader, x, y, -515899848)
                          || ArchiveIndex.queueEntry((Renderable) renderer.getWall(plane, x, y, 466071832), loader, x, y, -1427313221)
                          || ArchiveIndex.queueEntry((Renderable) renderer.getWallObject(plane, x, y, 295342690), loader, x, y, -202927152)) {
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.d(").append(')').toString());
      }
   }

   static final void pushCameraOffsets(ScriptFrame frame, int unused) {
      try {
         // Writes two ints in order: the X origin plus an offset first, then the Y origin plus an
         // offset.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = MapRegionRenderer2.originX + Bzip2Decoder.instanceCounter * -7434401;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1778437415 * ScriptContext.counter + MapRegionRenderer2.originY;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.agn(").append(')').toString());
      }
   }

   /**
    * With childIndex -1 the parent definition is returned as is, which may be null. Otherwise the
    * child is returned only when the parent and childDefsB exist and the index is below the array
    * length; in every other case the result is null. A negative index other than -1 passes that
    * test, so the array access throws and is wrapped.
    */
   public static ObjectDefinition getSceneModel(int id, int childIndex, int unused) {
      try {
         ObjectDefinition def = DefinitionCache.getObjectById(id, -897853774);
         if (-1 == childIndex) {
            return def;
         } else if (null != def && def.childDefsB != null && childIndex < def.childDefsB.length) {
            return def.childDefsB[childIndex];
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.z(").append(')').toString());
      }
   }

   /**
    * Falls back to SortOrder.FORWARD while ViewDispatcher.sharedState is null, so the result is
    * never null.
    */
   public static SortOrder getActiveTexture(byte unused) {
      try {
         if (ViewDispatcher.sharedState == null) {
            return SortOrder.FORWARD;
         } else {
            return ViewDispatcher.sharedState;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.b(").append(')').toString());
      }
   }

   static final void pushPlayerInfo(ScriptFrame frame, byte unused) {
      try {
         // Writes five ints and three objects, interleaved. The order is slot2, flags, label,
         // value, display text, population, flags2, title, and it must match what the reading
         // script expects.
         WidgetDef widgetDef = BitUtil.nextEntry(-259336546);
         if (widgetDef != null) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -546411463 * widgetDef.slot2;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1353790469 * widgetDef.flags;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = widgetDef.label;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = widgetDef.getValue((byte) 50);
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = widgetDef.getDisplayText(-1657168579);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 124848959 * widgetDef.population;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1689929063 * widgetDef.flags2;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = widgetDef.title;
         } else {
            // With no entry, the placeholders keep the same number and order of writes: -1 in the
            // first int, 0 in the other ints and "" for every object, so the reader's slots stay
            // aligned.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.aqp(").append(')').toString());
      }
   }

   static final void pushInterfaceHandle(ScriptFrame frame, int unused) {
      try {
         // Unlike the write helpers, this moves objectCount the other way and reads the slot at
         // the new index, taking one int id from the frame.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // id >> 16 takes the high 16 bits as the pool index, so id 0x00050003 selects pool entry
         // 5. The full id still goes to getObjectById.
         FrameOps.applyWidgetItem(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], false, 0, frame, (byte) -100);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.he(").append(')').toString());
      }
   }
}
