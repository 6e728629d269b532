/*
 * Resolves an entity handle of a given kind to its FrameSource, and also holds several
 * script-engine operations. For ToggleMode.DISABLED the id indexes client.players directly; for
 * ToggleMode.ENABLED it is a key into client.npcTable, whose PooledRef node wraps the entity; any
 * other mode yields null. All five resolver overrides repeat that same lookup, and
 * findFrameSourceIndexed ignores its extra argument. The static ops read their operands from a
 * ScriptFrame's flags stack and write results back into it, so each one moves objectCount by the
 * number of values it consumes and produces. Most methods rethrow a RuntimeException through
 * ErrorReporter.wrap with a tag naming the method.
 */
package unnamed;

public class EntityResolver implements FrameSourceFactory {
   static int sharedValue;
   /**
    * The world map's font groups, [label size 0..2][zoom step 0..4]; MapRegionRenderer2.initialize
    * fills it.
    */
   static int[][] fontGroupIds = new int[3][5];

   @Override
   public FrameSource findFrameSourceIndexed(ToggleMode type, int id, int extra) {
      try {
         if(ToggleMode.DISABLED == type) {
            // An id outside client.players throws ArrayIndexOutOfBoundsException, which the catch
            // below wraps; an empty slot comes back as null.
            return client.players[id];
         } else if(type == ToggleMode.ENABLED) {
            // A key with no node gives null rather than an exception; otherwise the node's value
            // is cast to FrameSource.
            PooledRef node = (PooledRef)client.npcTable.get(id);
            return node != null?(FrameSource)node.value:null;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.n()");
      }
   }

   /**
    * Same lookup as findFrameSourceIndexed but with no wrapping catch, so an out-of-range player
    * id propagates unwrapped.
    */
   @Override
   public FrameSource createFrameSource(ToggleMode type, int id) {
      if(ToggleMode.DISABLED == type) {
         return client.players[id];
      } else if(type == ToggleMode.ENABLED) {
         PooledRef node = (PooledRef)client.npcTable.get(id);
         return node != null?(FrameSource)node.value:null;
      } else {
         return null;
      }
   }

   /**
    * Identical lookup to createFrameSource, implemented again as its own FrameSourceFactory
    * method.
    */
   @Override
   public FrameSource loadFrameSource(ToggleMode type, int id) {
      if(ToggleMode.DISABLED == type) {
         return client.players[id];
      } else if(type == ToggleMode.ENABLED) {
         PooledRef node = (PooledRef)client.npcTable.get(id);
         return node != null?(FrameSource)node.value:null;
      } else {
         return null;
      }
   }

   /**
    * Identical lookup to createFrameSource.
    */
   @Override
   public FrameSource findFrameSource(ToggleMode type, int id) {
      if(ToggleMode.DISABLED == type) {
         return client.players[id];
      } else if(type == ToggleMode.ENABLED) {
         PooledRef node = (PooledRef)client.npcTable.get(id);
         return node != null?(FrameSource)node.value:null;
      } else {
         return null;
      }
   }

   EntityResolver() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.<init>()");
      }
   }

   /**
    * Identical lookup to createFrameSource.
    */
   @Override
   public FrameSource buildFrameSource(ToggleMode type, int id) {
      if(ToggleMode.DISABLED == type) {
         return client.players[id];
      } else if(type == ToggleMode.ENABLED) {
         PooledRef node = (PooledRef)client.npcTable.get(id);
         return node != null?(FrameSource)node.value:null;
      } else {
         return null;
      }
   }

   static final void pushCameraZoom(ScriptFrame frame, int unused) {
      try {
         // Only a THIRD_TYPE camera in ACTIVE mode has its view and mesh states read below; any
         // other camera throws, the catch wraps it, and the op fails instead of pushing a value.
         if(ScriptOpcodes.camera.getType((byte)0) == ConnectionType.THIRD_TYPE && ScriptOpcodes.camera.getMode((byte)-99) == ScriptMode.ACTIVE) {
            Bounds target = ScriptOpcodes.camera.getViewState((byte)-87).getTextureC((byte)-87);
            Bounds origin = ScriptOpcodes.camera.getMeshNode(-1730994174).computeView(8);
            Bounds delta = Bounds.copyOf(target);
            delta.subtract(origin);
            // atan2(x, z) measures the heading from the z axis toward x, in -π..π. Example: delta
            // x=1, z=0 gives π/2, which times 2607.59 is 4096; -π/2 gives -4096, and & 16383 wraps
            // that to 12288.
            float angle = (float)Math.atan2((double)delta.x, (double)delta.z);
            // radians to the 0..16383 angle range
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)((double)angle * 2607.5945876176133D) & 16383;
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.ako()");
      }
   }

   static final void setSelectionTab(ScriptFrame frame, byte unused) {
      try {
         // Pops one int: 1 sets camera mode 2, any other value mode 6 (the two modes the session
         // reset picks between, SessionMode -> SoundPan.getMaxVoices).
         if(frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1) {
            ByteArrayUtil.resetClientState(2, (byte)-21);
         } else {
            ByteArrayUtil.resetClientState(6, (byte)-12);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.alk()");
      }
   }

   static final void setTargetMode(ObjectDefinition definition, ScriptContext unused, ScriptFrame frame, byte unused1) {
      try {
         int mode = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The popped value is stored only when it equals one of the four ObjectDefinition codes
         // (nextUid, seedH, seedW, seedZ); any other value leaves sizeBits unchanged but is still
         // consumed.
         if(mode == ObjectDefinition.nextUid * -1625310961 || mode == ObjectDefinition.seedH * 1848114897 || ObjectDefinition.seedW * -594526383 == mode || mode == -1512697857 * ObjectDefinition.seedZ) {
            definition.sizeBits = mode * 1458914527;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.io()");
      }
   }

   public static boolean hasMatchingAction(int componentId, int action, int unused) {
      try {
         // While menuOpen2 is off nothing can match, so the answer is false before any lookup.
         if(!ClientFlags.menuOpen2) {
            return false;
         } else {
            // componentId packs the group into the high 16 bits and the child into the low 16:
            // 0x00030005 gives group 3, child 5.
            int group = componentId >> 16;
            int child = componentId & '\uffff';
            // A missing group or child slot answers false.
            if(ItemCountProvider.pool[group] != null && null != ItemCountProvider.pool[group].slots[child]) {
               ObjectDefinition definition = ItemCountProvider.pool[group].slots[child];
               // With action -1 and a type-0 definition, an entry matches when its own object or
               // any object reached from it shares this definition's uidHigh; otherwise the entry
               // has to carry exactly this action.
               if(action == -1 && 0 == definition.definitionType * -1347590595) {
                  ScheduledTask entry;
                  for(entry = (ScheduledTask)ClientFlags.entryList.firstNode((byte)-23); null != entry; entry = (ScheduledTask)ClientFlags.entryList.takeForwardCursor((byte)87)) {
                     // Only entries whose remaining code is 58, 1007, 25, 57 or 30 count; the
                     // other branch filters on the same set.
                     if(950716269 * entry.remaining == 58 || 1007 == entry.remaining * 950716269 || 950716269 * entry.remaining == 25 || 950716269 * entry.remaining == 57 || entry.remaining * 950716269 == 30) {
                        // Starts from the entry's own object, and each step resolves the next one
                        // through the pool group taken from the high 16 bits of that object's
                        // uidHigh, stopping at null.
                        for(ObjectDefinition other = DefinitionCache.getObjectById(entry.priority * -449067759, -897853774); other != null; other = ModelSource.resolveFrame(ItemCountProvider.pool[-1381398885 * other.uidHigh >> 16], other, 2041900135)) {
                           if(-1381398885 * definition.uidHigh == -1381398885 * other.uidHigh) {
                              return true;
                           }
                        }
                     }
                  }
               } else {
                  ScheduledTask entry;
                  for(entry = (ScheduledTask)ClientFlags.entryList.firstNode((byte)-115); entry != null; entry = (ScheduledTask)ClientFlags.entryList.takeForwardCursor((byte)15)) {
                     // The entry needs batch equal to action and priority equal to the
                     // definition's uidHigh, plus the same code filter.
                     if(entry.batch * -338525911 == action && -1381398885 * definition.uidHigh == -449067759 * entry.priority && (entry.remaining * 950716269 == 58 || 1007 == entry.remaining * 950716269 || 25 == entry.remaining * 950716269 || 950716269 * entry.remaining == 57 || entry.remaining * 950716269 == 30)) {
                        return true;
                     }
                  }
               }

               // The whole entry list was walked without a match.
               return false;
            } else {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.am()");
      }
   }

   static void pushHasItem(ScriptFrame frame, int unused) {
      try {
         // Reads two operands: the lower slot selects the registry entry, and the top slot goes
         // with Defaults.variables to checkStatRangeAt; the 1/0 answer overwrites the lower slot.
         frame.flags[362790975 * frame.objectCount - 2] = ScriptEngine.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167).checkStatRangeAt(Defaults.variables, frame.flags[362790975 * frame.objectCount - 1], 1750410112)?1:0;
         // Dropping one slot leaves that answer on top, so the op takes two values and leaves one.
         frame.objectCount -= -713281601;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "d.q()");
      }
   }
}
