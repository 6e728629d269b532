/*
 * Keeps rows, each given by a start and a length, together with an origin, an owner and flags, and
 * answers whether a value falls inside a chosen row. Several public methods repeat that same range
 * test. The static methods are separate client helpers: some pop operands from a ScriptFrame
 * stack, one fills an ObjectDefinition from an item definition, and others build timestamps, reset
 * state, clear cache slots, draw a marker and render synthesized samples.
 */
package unnamed;

public class FrameOps {

   /**
    * Parallel to lengths by row; the range checks bound row only against starts, so lengths must
    * be at least as long.
    */
   public final int[] starts;
   public final int originY;
   public final ScriptOps owner;
   public final int originX;
   public final int[] lengths;
   final int flags;

   /**
    * Inclusive at both ends: with start 10 and length 5, values 10 through 15 match, so a row
    * spans length + 1 values. A row out of range returns false instead of throwing.
    */
   public boolean containsPointA(int value, int row) {
      return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
   }

   /**
    * Same test as containsPointA, with any runtime error wrapped with a location tag.
    */
   public boolean contains(int value, int row, int guard) {
      try {
         return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.n(" + ')');
      }
   }

   public boolean containsPointB(int value, int row) {
      return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
   }

   public boolean containsPointC(int value, int row) {
      return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
   }

   /**
    * The two arrays are stored by reference, so later changes made by the caller show up in the
    * range checks.
    */
   FrameOps(int x, int y, int[] lengths, int[] starts, ScriptOps owner, int flags) {
      try {
         this.originX = x * 172009929;
         this.originY = -832381389 * y;
         this.lengths = lengths;
         this.starts = starts;
         this.owner = owner;
         this.flags = flags * -859724681;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.<init>(" + ')');
      }
   }

   public boolean containsPointD(int value, int row) {
      return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
   }

   public boolean containsPointE(int value, int row) {
      return row >= 0 && row < this.starts.length && value >= this.starts[row] && value <= this.starts[row] + this.lengths[row];
   }

   static final void applyWidgetItem(ObjectDefinition definition, ScriptContext context, boolean relight, int rate, ScriptFrame frame, byte guard) {
      try {
         // Pops two ints from the frame's int stack: the item id, then the item flags.
         frame.objectCount -= -1426563202;
         int itemId = frame.flags[frame.objectCount * 362790975];
         int itemFlags = frame.flags[frame.objectCount * 362790975 + 1];
         ItemDef item;
         // When the scaled uidLow is -1 and the context is not dirty, three calls keyed by uidHigh
         // run before any field changes.
         if(-618024629 * definition.uidLow == -1 && !context.dirty) {
            ModelLoader3.dispatchEvent(-1381398885 * definition.uidHigh, 42570998);
            ByteArrayPool.sendOpcode(definition.uidHigh * -1381398885, (byte) 119);
            PendingEvent.queueTen(definition.uidHigh * -1381398885);
         }

         definition.value = 937587373;
         // An item id of -1 clears the slot fields; any other id copies model placement from the
         // item definition.
         if(itemId == -1) {
            definition.shapeType = 958317667;
            definition.shapeIndex = 2056726301;
            definition.slotCount = 706281605;
         } else {
            definition.slotCount = itemId * -706281605;
            definition.cullFlags = itemFlags * -151009067;
            definition.needsRelight = relight;
            item = BitMask.definitionLoader.get(itemId, -623197213);
            definition.modelZ = item.rotation * -55155481;
            definition.modelRotation = item.yaw * 1046947277;
            definition.modelOffsetZ = item.pitch * 1969881341;
            definition.animSpeed = item.translateX * -1784481159;
            definition.clipDepth = item.translateY * 1397540849;
            definition.modelDepthA = 1775749975 * item.zoom;
            definition.dropRate = rate * 1643145351;
            // Zoom is rescaled by sizeXA when positive, otherwise by colorIndex when positive, so
            // neither division is by zero; when both are non-positive the copied zoom stays.
            if(-2005166009 * definition.sizeXA > 0) {
               definition.modelDepthA = definition.modelDepthA * -19394336 / (-2005166009 * definition.sizeXA) * -1904868041;
            } else if(definition.colorIndex * -1209949583 > 0) {
               definition.modelDepthA = -1904868041 * (definition.modelDepthA * -19394336 / (definition.colorIndex * -1209949583));
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.hx(" + ')');
      }
   }

   static final void runStringCommand(ScriptFrame frame, int guard) {
      try {
         frame.head -= 1818683650;
         String first = (String)frame.objects[-894383231 * frame.head];
         String second = (String)frame.objects[-894383231 * frame.head + 1];
         Singletons.sendPrivateMessage(first, second, -1427561104);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.xd(" + ')');
      }
   }

   /**
    * Clears the shared Calendar first so that no field from an earlier call survives; month uses
    * Calendar's zero-based numbering and the result depends on the calendar's time zone.
    */
   public static long toEpochMillis(int second, int minute, int hour, int day, int month, int year, int guard) {
      try {
         CalendarHolder.calendar.clear();
         CalendarHolder.calendar.set(year, month, day, hour, minute, second);
         return CalendarHolder.calendar.getTime().getTime();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.j(" + ')');
      }
   }

   static final void resetClientState(ScriptFrame frame, int guard) {
      try {
         ScriptCommands2.applySettings((byte)0);
         SynthMixer.stopOutput(-1357278676);
         client.scene.syncWithActiveScene(-1037952002);
         ObfuscatedLauncherUtil.saveConfigFile();
         // Cleared only after the save call returns; an exception from any earlier step leaves the
         // flag set.
         client.preferencesChanged = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.asx(" + ')');
      }
   }

   /**
    * A missing cache entry is a no-op; otherwise every slot gets file id -1 and count 0, which
    * requires counts to be at least as long as fileIds.
    */
   static void clearSlotBuffer(int id, boolean flag, byte guard) {
      try {
         CacheEntry2 entry = InterfaceDef.lookupCached(id, flag, -1927960272);
         if(entry == null) {
            return;
         }

         for(int index = 0; index < entry.fileIds.length; ++index) {
            entry.fileIds[index] = -1;
            entry.counts[index] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.j(" + ')');
      }
   }

   static final void drawMinimapFlags(int x, int y, int width, int height, byte guard) {
      try {
         int markerX = client.clickX * -1019703151;
         int markerY = client.clickY * 1962699801;
         // the marker state picks one of two sprite sets, animated by the timer
         if(1 == client.clickMask * 909235925) {
            // The sprite index is the scaled pendingCounter divided by 100, plus 4 when the mask
            // is 2; the sprite is drawn 8 pixels up and left of the click point.
            SocketStream.streamCache[client.pendingCounter * -1273283595 / 100].draw(markerX - 8, markerY - 8);
         }

         if(2 == client.clickMask * 909235925) {
            SocketStream.streamCache[client.pendingCounter * -1273283595 / 100 + 4].draw(markerX - 8, markerY - 8);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.iz(" + ')');
      }
   }

   /**
    * Returns a new array of size samples: the synth is configured, loadShape runs, the tables are
    * resized to size, then renderSamples fills from index 0.
    */
   public static int[] createScaledPixels(int size, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate, int guard) {
      try {
         int[] samples = new int[size];
         WavetableSynth synth = new WavetableSynth();
         synth.dataLength = dataLength * 1244847419;
         synth.interpolate = interpolate;
         synth.rate = 19001843 * rate;
         synth.frequency = -551808219 * frequency;
         synth.tapCount = 210313631 * tapCount;
         // decay becomes fixed point with 4096 standing for 1.0, so a decay of 0.5 gives 2048
         // before scaling.
         synth.decay = (int)(4096.0F * decay) * -1402903359;
         synth.loadShape(2059778307);
         TableCache.resizeTables(size, 1, -1972368263);
         synth.renderSamples(0, samples, 592204895);
         return samples;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fe.c(" + ')');
      }
   }

}
