/*
 * Reports a progress value for one string key from ResourceIndex.instance and latches a failed
 * flag when that lookup throws ClientException. After that it reports 100 without asking again.
 * The class also carries static script handlers that read arguments from ScriptFrame.flags and
 * write results back, plus a routine that rebuilds the contexts bound to GameCanvas.canvas. Most
 * methods rethrow RuntimeException through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

import java.awt.Color;

public class FetchRequest implements IndexedLookup {
   final String key;
   /**
    * Set by a ClientException in get or size, or by markFailed or setFailed. No method here clears
    * it, and while it is true both progress methods return 100 at once.
    */
   boolean failed;
   static BoxSize[] slots;

   boolean isFailed() {
      return this.failed;
   }

   @Override
   public int get(int unused) {
      try {
         if(this.failed) {
            return 100;
         } else {
            try {
               return ResourceIndex.instance.getPercent(this.key, 1652593935);
            } catch (ClientException error) {
               SortKeyComparator.reportError(ToggleKind.VALUE_ONE, error.name, error.code * 1255634109, error.getCause(), 1397713566);
               this.failed = true;
               return 100;
            }
         }
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.n(" + ')'); }
   }

   boolean checkFailed(int unused) {
      try {
         return this.failed;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.c(" + ')'); }
   }

   void markFailed(byte unused) {
      try {
         this.failed = true;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.f(" + ')'); }
   }

   @Override
   public ActionKind find(byte unused) {
      try {
         return ActionKind.KIND_D;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.h(" + ')'); }
   }

   @Override
   public ActionKind first() {
      return ActionKind.KIND_D;
   }

   void setFailed() {
      this.failed = true;
   }

   boolean hasError() {
      return this.failed;
   }

   boolean wasFailed() {
      return this.failed;
   }

   FetchRequest(String key) {
      try {
         this.key = key;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.<init>(" + ')'); }
   }

   @Override
   public int size() {
      if(this.failed) {
         return 100;
      } else {
         try {
            return ResourceIndex.instance.getPercent(this.key, 593470841);
         } catch (ClientException error) {
            SortKeyComparator.reportError(ToggleKind.VALUE_ONE, error.name, error.code * 1255634109, error.getCause(), 1432959569);
            this.failed = true;
            return 100;
         }
      }
   }

   public static void setCounter(int value, int unused) {
      try {
         Counters.current = -299821579 * value;
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.c(" + ')'); }
   }

   /**
    * Reads two consecutive int-stack entries as arguments and writes a single int result back to
    * the stack. The result is 0 whenever CameraAngle.active is false.
    */
   static final void opcodeCheckMarker(ScriptFrame frame, int unused) {
      try {
         frame.objectCount -= -1426563202;
         int firstArg = frame.flags[frame.objectCount * 362790975];
         int secondArg = frame.flags[1 + frame.objectCount * 362790975];
         if(CameraAngle.active) {
            FieldReader.refreshDisplay(3, firstArg, secondArg, false, -98386364);
            // The result is 1 only when the full-screen frame is open after the request.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = null != client.frame ? 1 : 0;
         } else {
            // This branch skips refreshDisplay but adjusts objectCount exactly as the active
            // branch does. The stack therefore ends at the same depth either way, and only the
            // written value differs.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
         }

      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.ahu(" + ')'); }
   }

   static final void opcodeRefreshUi(ScriptFrame frame, byte unused) {
      try {
         frame.objectCount -= -1426563202;
         // The first argument indexes RECOLOR_PALETTE. The second goes through ColourMode.packHsl,
         // and the cast keeps only its low 16 bits. An index outside the array throws and is
         // wrapped. Nothing is written back to the stack.
         ErrorLogger.RECOLOR_PALETTE[frame.flags[frame.objectCount * 362790975]] = (short)ColourMode.packHsl(frame.flags[frame.objectCount * 362790975 + 1], (byte)8);
         // CHOICE: what is rebuilt are the models made with the palette's colours, dropped so they are made again: the items' with their icons (ItemDef reads the palette), the npcs' (ErrorLogger reads it) and the components' recoloured models; no file names the first commit's holders.
         BitMask.definitionLoader.clearCache((byte)8);
         NodeRing.npcTypes.clearAll(-529017841);
         ObjectDefinition.meshCache.flush((byte)-44);
         UiUtils.refresh((byte)1);
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.ahh(" + ')'); }
   }

   static void initClientCanvas(byte unused) {
      try {
         // The old contexts are closed and detached first because the assignments below overwrite
         // the only references these fields hold to them.
         ColorSource.renderContext.close();
         GroupCache.sharedContext.detach(1258135129);
         ZoomLevel.clientInstance.reset(1925904959);
         GameCanvas.canvas.setBackground(Color.black);
         client.currentCursorId = -1040513051;
         ColorSource.renderContext = RenderOptions.createInputSource(GameCanvas.canvas, (byte)-120);
         GroupCache.sharedContext = CacheEntry.create(GameCanvas.canvas, true, -399127424);
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.fw(" + ')'); }
   }

   static final void opcodePushObjectStat(ScriptFrame frame, int unused) {
      try {
         // Takes no arguments from the stack: the region comes from readyList when frame.dirty is
         // set and from pendingList otherwise, and one value is pushed.
         ObjectDefinition definition = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.getComponentSettings(definition).getPacked2(289238039);
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.qx(" + ')'); }
   }

   static final void opcodeInvokeComponent(ScriptFrame frame, int unused) {
      try {
         // The operand at the seed position must be a FieldReader; any other type throws
         // ClassCastException, which the catch wraps.
         FieldReader reader = (FieldReader)frame.decoder.objOperands[frame.seed * 1386454669];
         // An offsets entry of 0 selects frame.cache and any other value selects frame.lookup,
         // both keyed by the owner of the reader's current step. A null result makes the next line
         // throw, and that exception is wrapped too.
         FieldAccessor accessor = (FieldAccessor)(0 == frame.offsets[frame.seed * 1386454669]?frame.cache.get(reader.currentStep.owner):frame.lookup.get(reader.currentStep.owner));
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = accessor.measureWidthLimit(reader, 1637819904);
      } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "mk.ax(" + ')'); }
   }
}
