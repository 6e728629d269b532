/*
 * Defines seven fixed DecoderState instances that are told apart only by identity, since the class
 * has no instance fields; the package-private constructor keeps creation inside the package. The
 * static helpers are separate utilities: returning a lookup table or Util.NONE, flushing two model
 * caches each under its own lock, rebuilding color tables, queueing a marker, and three script
 * operations that pop arguments from a ScriptFrame and push a looked-up value.
 */
package unnamed;

public class DecoderState {
   /**
    * Static initializers run in source order, so PENDING and IDLE are built before the static
    * block creates DECODING through CANCELLED.
    */
   public static final DecoderState DECODING;
   public static final DecoderState PENDING = new DecoderState();
   public static final DecoderState DRAINING;
   public static final DecoderState STARVED;
   public static final DecoderState IDLE = new DecoderState();
   public static final DecoderState FINISHED;
   public static final DecoderState CANCELLED;

   static {
      DECODING = new DecoderState();
      STARVED = new DecoderState();
      DRAINING = new DecoderState();
      FINISHED = new DecoderState();
      CANCELLED = new DecoderState();
   }

   DecoderState() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.<init>(" + ')');
      }
   }

   /**
    * Never returns null: Util.NONE stands in while the shared table is unset.
    */
   public static Util getCategory(int guard) {
      try {
         return null != DefinitionCache.lookupTable ? DefinitionCache.lookupTable : Util.NONE;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.y(" + ')');
      }
   }

   public static void clearCaches(int guard) {
      try {
         // Each cache is locked and flushed on its own, so this thread never holds both monitors
         // at once.
         synchronized(ModelBuilder.cacheLarge) {
            ModelBuilder.cacheLarge.flush(-1876520719);
         }
         synchronized(ModelBuilder.cacheSmall) {
            ModelBuilder.cacheSmall.flush(-1938741544);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.o(" + ')');
      }
   }

   public static void refreshColorTables(boolean palette, boolean hue, int guard) {
      try {
         // The two flags act independently; when both are set the palette table is rebuilt before
         // the hue tables, and when neither is, nothing changes.
         if (palette) {
            ColorUtil.paletteRefs += 609064913;
            Keyframe.buildColorTable(-1593080094);
         }

         if (hue) {
            ColorUtil.hueRefs -= 114136783;
            ModeKind.initColorTables((byte)30);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.n(" + ')');
      }
   }

   static void getPairSecond(ScriptFrame frame, int guard) {
      try {
         // Works in place: the id two slots below the top and the row index at the top select
         // varThresholds[row][1], which overwrites the id slot; then the counter steps back once,
         // leaving one result from two operands.
         frame.flags[frame.objectCount * 362790975 - 2] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 2], -2103427167).varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][1];
         frame.objectCount -= -713281601;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.e(" + ')');
      }
   }

   static final void getIndexedValue(ScriptFrame frame, int guard) {
      try {
         // Steps back by three pop steps to read expectedName, registryId and index upward from
         // the lowest slot, then pops the string key from objects.
         frame.objectCount -= -2139844803;
         int expectedName = frame.flags[frame.objectCount * 362790975];
         int registryId = frame.flags[frame.objectCount * 362790975 + 1];
         int index = frame.flags[frame.objectCount * 362790975 + 2];
         String key = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         // Every failed check throws a bare RuntimeException that the catch wraps: registryId -1,
         // a name mismatch, a type other than 's', or an index outside the returned indices.
         if(-1 == registryId) {
            throw new RuntimeException();
         } else {
            Registries registry = BoolState.cachedHandle.lookup(registryId, (byte)-112);
            if(registry.nameChar != expectedName) {
               throw new RuntimeException();
            } else if(registry.typeChar != 's') {
               throw new RuntimeException();
            } else {
               int[] indices = registry.getIndicesFor(key, 2031653606);
               if(index >= 0 && null != indices && indices.length > index) {
                  frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = indices[index];
               } else {
                  throw new RuntimeException();
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.xy(" + ')');
      }
   }

   static final void getParamValue(ScriptFrame frame, int guard) {
      try {
         frame.objectCount -= -1426563202;
         int ownerId = frame.flags[362790975 * frame.objectCount];
         int paramId = frame.flags[362790975 * frame.objectCount + 1];
         ModelRef item = HeapNode.cacheRef.get(paramId, 900457402);
         // checkSpecial picks the result's kind, a string pushed to objects or an int pushed to
         // flags, so what the caller must pop depends on the item.
         if(item.checkSpecial(928721312)) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = StringSplitter.sharedBuffer.get(ownerId, -1614986201).getStringChecked(paramId, item.name, (short)14552);
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = StringSplitter.sharedBuffer.get(ownerId, 6739126).getIntChecked(paramId, item.count * -1519750999, 2147066576);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.adz(" + ')');
      }
   }

   public static void queueMessage(int tileY, int index, int sizeY, int level, int delay, int sizeX, String label, int guard) {
      try {
         KeyTableInit marker = new KeyTableInit();
         marker.tileY = 1067465275 * tileY;
         marker.index = index * 272939573;
         marker.sizeY = sizeY * -349519763;
         // tileX gets delay added to the current game cycle before scaling, e.g. delay 5 at cycle
         // 100 gives 105.
         marker.tileX = -547738109 * (delay + client.gameCycle);
         marker.level = level * -121666267;
         marker.label = label;
         marker.sizeX = -304637811 * sizeX;
         client.markerQueue.appendLast(marker, 2062045763);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jv.mo(" + ')');
      }
   }
}
