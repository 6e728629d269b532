/*
 * Supplies four float settings and several script opcode handlers. Each FloatProvider getter reads
 * one entry of ClientVarSource.preferences.secondMapData and divides it by 255.0F, so a stored 255
 * reads as 1.0 and 51 as 0.2. The static handlers take their int arguments from a ScriptFrame's
 * flags array at an index derived from objectCount and rethrow any RuntimeException through
 * ExceptionWrapper.wrap with a short method tag.
 */
package unnamed;

class ColorSource implements FloatProvider {
   final EffectManager effectManager;
   protected static BufferedFile[] bufferedFiles;
   /** The keyboard (ChatRenderer on the canvas, beside the mouse GroupCache.sharedContext). */
   public static RenderContext4 renderContext;

   @Override
   public float getSpeed() {
      return ClientVarSource.preferences.secondMapData.getValue((byte) -111) / 255.0F;
   }

   @Override
   public float getValueAt(int unused) {
      try {
         return ClientVarSource.preferences.secondMapData.getValue((byte) -90) / 255.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ey.n(" + ')');
      }
   }

   @Override
   public float getOpacity() {
      return ClientVarSource.preferences.secondMapData.getValue((byte) -60) / 255.0F;
   }

   @Override
   public float getScale() {
      return ClientVarSource.preferences.secondMapData.getValue((byte) -6) / 255.0F;
   }

   ColorSource(EffectManager manager) {
      this.effectManager = manager;
   }

   static final void pushNameOf(ScriptFrame frame, int unused) {
      try {
         ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ey.bn(" + ')');
      }
   }

   static final void pushHasWidget(ScriptFrame frame, int unused) {
      try {
         // The id read here is the key looked up in GlobalState.disabledCategoryIds; when that map
         // is null the answer is 0 without any lookup.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         if(GlobalState.disabledCategoryIds != null) {
            ListNode node = GlobalState.disabledCategoryIds.get(id);
            if(node != null) {
               // 1 is written when the id has an entry, and the early return keeps the 0 below
               // from overwriting it.
               frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
               return;
            }
         }

         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ey.ahf(" + ')');
      }
   }

   static final void handleMouseMode(ScriptFrame frame, int unused) {
      try {
         int mode = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Only modes 1 and 2 reach refreshDisplay; any other value is read and dropped with no
         // effect.
         if(mode >= 1 && mode <= 2) {
            FieldReader.refreshDisplay(mode, -1, -1, false, -285505466);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ey.ahn(" + ')');
      }
   }

   static final void setSlotItem(ScriptFrame frame, byte unused) {
      try {
         // frame.dirty chooses whether the target definition comes from readyList or from
         // pendingList.
         ObjectDefinition definition = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
         frame.objectCount -= -1426563202;
         int param = frame.flags[362790975 * frame.objectCount];
         int value = frame.flags[frame.objectCount * 362790975 + 1];
         // A value equal to the count HeapNode.cacheRef holds for param removes the param instead
         // of storing it, so only values that differ from it stay on the definition.
         if(-1519750999 * HeapNode.cacheRef.get(param, 1970269616).count != value) {
            definition.setIntParam(param, value, (byte)37);
         } else {
            definition.removeParam(param, -1959105987);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ey.gm(" + ')');
      }
   }
}
