/*
 * Exposes static entry points that forward to one shared backend held in engine, which initBackend
 * chooses from the config's owner kind. Until initBackend has stored a backend, the lookups,
 * stream factories and draw calls return null or false, or do nothing. The other methods are
 * script and scene helpers: popping a component id from a ScriptFrame, placing a sprite at an
 * entity's centre, queueing icons whose sprite is not yet available, and a mark-and-sweep pass
 * over SceneManager.slots. RuntimeExceptions in those helpers are rethrown through
 * ErrorWrapper.wrap with a tag naming the method.
 */
package unnamed;

public class RenderEngine {
   /**
    * Shared backend for every forwarding method. It stays null until initBackend succeeds, and a
    * failing initBackend leaves it unchanged.
    */
   public static ByteCodec engine = null;
   public static int bufferSize;

   // Walks the ring of each node looking for the other one.
   public static boolean areConnected(int a, int b) {
      // A null engine or a missing slot answers false before any lookup, and equal ids count as
      // connected without a walk.
      if (engine != null && engine.getSlot(1941334170) != null) {
         if (a == b) {
            return true;
         } else {
            FloatIntSorter first = engine.getSlot(2021033581).findEntry(a, (short) -1601);
            FloatIntSorter second = engine.getSlot(1930645421).findEntry(b, (short) 16641);

            // Follows getNext from first. Meeting second returns true, and coming back round to
            // first means second is not on that ring. The loop ends without returning only if
            // first is null or its chain reaches null, and only then is the walk from second
            // tried.
            FloatIntSorter node = first;
            while (null != node) {
               node = node.getNext(115621727);
               if (second == node) {
                  return true;
               }

               if (first == node) {
                  return false;
               }
            }

            // Same walk from second, looking for first; for a chain second, y, first it returns
            // true on the second step.
            FloatIntSorter other = second;
            while (other != null) {
               other = other.getNext(1417973093);
               if (first == other) {
                  return true;
               }

               if (other == second) {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Calls setCapacity with the same argument as flushBuffer and flushQueue. Without a backend it
    * does nothing.
    */
   public static void flushFrame() {
      if (engine != null) {
         engine.setCapacity(1997405637);
      }

   }

   public static void flushBuffer() {
      if (engine != null) {
         engine.setCapacity(1997405637);
      }

   }

   /**
    * When useSceneLoader is true it builds a SceneLoader2 and ignores cache; when false it builds
    * a CacheStream that receives cache. createModel, createParticle, createSurface and createLayer
    * do exactly the same.
    */
   public static PacketStream createSprite(Archive archive, int groupId, TargetListener listener, boolean useSceneLoader, LinkedCache cache) {
      if (null != engine) {
         return (PacketStream) (useSceneLoader ? new SceneLoader2(archive, groupId, engine, listener) : new CacheStream(archive, groupId, engine, listener, cache));
      } else {
         return null;
      }
   }

   public static void flushQueue() {
      if (engine != null) {
         engine.setCapacity(1997405637);
      }

   }

   public static PacketStream createModel(Archive archive, int groupId, TargetListener listener, boolean useSceneLoader, LinkedCache cache) {
      if (null != engine) {
         return (PacketStream) (useSceneLoader ? new SceneLoader2(archive, groupId, engine, listener) : new CacheStream(archive, groupId, engine, listener, cache));
      } else {
         return null;
      }
   }

   public static PacketStream createParticle(Archive archive, int groupId, TargetListener listener, boolean useSceneLoader, LinkedCache cache) {
      if (null != engine) {
         return (PacketStream) (useSceneLoader ? new SceneLoader2(archive, groupId, engine, listener) : new CacheStream(archive, groupId, engine, listener, cache));
      } else {
         return null;
      }
   }

   /**
    * Looks the index up in one backend slot. getTileByIndex does the same against a different
    * slot, so the two can return different entries for one index.
    */
   public static FloatIntSorter getTile(int index) {
      if (null != engine) {
         return engine.getSlot(1817812488).findEntry(index, (short) -14227);
      } else {
         return null;
      }
   }

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance can be
    * built.
    */
   RenderEngine() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.<init>(").append(')').toString());
      }
   }

   public static PacketStream createSurface(Archive archive, int groupId, TargetListener listener, boolean useSceneLoader, LinkedCache cache) {
      if (null != engine) {
         return (PacketStream) (useSceneLoader ? new SceneLoader2(archive, groupId, engine, listener) : new CacheStream(archive, groupId, engine, listener, cache));
      } else {
         return null;
      }
   }

   /**
    * Adds the point and camera as an entry in a backend slot. renderOverlay differs only in the
    * slot and the byte argument.
    */
   public static void renderAt(int x, int y, float z, FloatProvider camera) {
      if (null != engine) {
         engine.getSlot(1820941148).addEntry(x, y, z, camera, (byte) -19);
      }

   }

   public static void initBackend(ConfigStore config) {
      // Owner is compared by reference: KIND_A selects AudioMixer and KIND_B selects GameState.
      if (config.owner == PlatformKind.KIND_A) {
         engine = new AudioMixer(config);
      } else if (PlatformKind.KIND_B == config.owner) {
         engine = new GameState(config);
      } else {
         // Any other owner throws here, before engine is assigned.
         throw new RuntimeException();
      }
   }

   public static void renderOverlay(int x, int y, float z, FloatProvider camera) {
      if (null != engine) {
         engine.getSlot(1679081764).addEntry(x, y, z, camera, (byte) -99);
      }

   }

   public static FloatIntSorter getTileByIndex(int index) {
      return null != engine ? engine.getSlot(1970639217).findEntry(index, (short) -5136) : null;
   }

   public static PacketStream createLayer(Archive archive, int groupId, TargetListener listener, boolean useSceneLoader, LinkedCache cache) {
      if (null != engine) {
         return (PacketStream) (useSceneLoader ? new SceneLoader2(archive, groupId, engine, listener) : new CacheStream(archive, groupId, engine, listener, cache));
      } else {
         return null;
      }
   }

   /**
    * Pops a component id from the script and then always throws, so every call ends with the
    * wrapped exception.
    */
   static final void runComponentOp(ScriptFrame script, int dummy) {
      try {
         // objectCount is updated first, and the updated, scaled value indexes flags. An index
         // outside the array throws and is wrapped below.
         int componentId = script.flags[(script.objectCount -= -713281601) * 362790975];
         // The high 16 bits of the id pick the pool entry, so 0x00050003 uses pool[5]. An
         // arithmetic shift makes a negative id give a negative index.
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.jp(").append(')').toString());
      }
   }

   public static void setCanvas(Archive archive, int dummy) {
      try {
         // Stores the archive in the static FixedMath.dataSource, replacing any previous value;
         // dummy is ignored.
         FixedMath.dataSource = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.n(").append(')').toString());
      }
   }

   static final void popComponentScreenPoint(ScriptFrame script, int dummy) {
      try {
         int componentId = script.flags[(script.objectCount -= -713281601) * 362790975];
         // The definition found for the popped id goes to Camera.pushScreenPoint together with the
         // frame it pushes onto.
         Camera.pushScreenPoint(DefinitionCache.getObjectById(componentId, -897853774), script, (short) -20063);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.qo(").append(')').toString());
      }
   }

   static final void Entity_showSprite(Entity entity, int spriteId, boolean primaryFlag, boolean secondaryFlag, byte dummy) {
      try {
         int sceneX;
         int sceneZ;
         // Only an entity that is both Entity2 and Renderable is centred on its tile footprint;
         // any other entity uses its transform position.
         if (entity instanceof Entity2 && entity instanceof Renderable) {
            Entity2 bounded = (Entity2) entity;
            // Tile extents converted to scene units, then centred on the footprint.
            int width = (bounded.maxX - bounded.minX + 1 << 9);
            int depth = (bounded.maxY - bounded.minY + 1 << 9);
            int x = (bounded.minX << 9) + width / 2;
            int z = (bounded.minY << 9) + depth / 2;
            sceneX = x;
            sceneZ = z;
         } else {
            Bounds bounds = entity.getTransform().position;
            // The casts truncate fractions toward zero.
            sceneX = (int) bounds.x;
            sceneZ = (int) bounds.z;
         }

         // The sprite is drawn on the entity's plane at height 0.
         Opcode.drawSprite(entity.plane, sceneX, sceneZ, 0, spriteId, primaryFlag, secondaryFlag, 720079002);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.jw(").append(')').toString());
      }
   }

   static void drawOrQueueIcon(RenderContext3 context, ObjectDefinition definition, int dummy) {
      try {
         // Stored fields are multiplied back before use, and the same products feed both the
         // sprite request and the queued ConfigSettings, so a retry asks for the same icon. The OR
         // with -16777216 sets the top eight bits of the spawnTime value. If needsRelight is set,
         // the default GameState definition is passed; otherwise null is passed. A null sprite
         // means nothing was drawn.
         boolean notDrawn = null == BitMask.definitionLoader.getSpriteForItem(context, definition.slotCount * -875755597, -81317763 * definition.cullFlags, definition.lightTileDir * -1943846579, -16777216 | 621634671 * definition.spawnTime, 205249847 * definition.dropRate, definition.needsRelight ? GameState.defaultInstance.definition : null, -1539853265);
         if (notDrawn) {
            // Drawing failed; remember the request so it can be retried.
            OverlayState.entries.appendNode(new ConfigSettings(definition.slotCount * -875755597, definition.cullFlags * -81317763, definition.lightTileDir * -1943846579, -16777216 | definition.spawnTime * 621634671, 205249847 * definition.dropRate, definition.needsRelight), -1660110154);
            // The component is marked for redraw, so it is drawn again once the icon is built.
            WidgetUpdater.markDirty(definition, -978019936);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.n(").append(')').toString());
      }
   }

   public static void flushDirtyNodes(byte mode) {
      try {
         // Mark and sweep: entries still unmarked since the last pass are released by their source
         // index, and marked ones are cleared. Each entry must be marked visible again before the
         // next call, or that call releases it.
         for (ScriptOperation op = (ScriptOperation) SceneManager.slots.startIteration(1770829044); null != op; op = (ScriptOperation) SceneManager.slots
               .advanceCursor((byte) -123)) {
            if (!op.visible) {
               ModelCache2.releaseAgent(-694512097 * op.sourceIndex, 825985590);
            } else {
               op.visible = false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ur.d(").append(')').toString());
      }
   }
}
