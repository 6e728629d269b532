/*
 * Loads models by id through a shared static cache and returns adjusted copies. It also holds
 * script-opcode handlers that work on a ScriptFrame's stacks. On a cache miss the model is read
 * from OpCode.archive, upgraded if its version is below 13, built by the render context with flags
 * 2055 and stored in modelCache. The trim and flush helpers shrink or empty that cache.
 * setScaleAndClear also changes ScriptHandlers.modelScale, which feeds model creation.
 */
package unnamed;

public class ScreenConfig {

   int spriteIndex;
   int keyB;
   public int targetIndex;
   int keyC;
   public int z;
   int keyD;
   public int modelId;
   public int range;
   public int targetType;
   public int x;
   public static int sharedCounter;
   static LinkedCache modelCache = new LinkedCache(4);
   static Connection sharedState;
   public static int sharedThreshold;

   ScreenConfig() {
      super();

      try {
         this.modelId = -1864583131;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ab.<init>(" + ')');
      }
   }

   /**
    * Returns null only when the archive has no entry for modelId. Each zero adjustment is skipped:
    * hueShift 0, saturation 0, brightness 5, scaleOffset 0 calls only applyBrightness(5).
    * Adjustments go to the object returned by copy, not to the cached model reference.
    */
   public static AnimatedModel loadModel(RenderContext3 renderContext, int hueShift, int saturation, int brightness, int scaleOffset, int modelId, int unused) {
      long key = modelId;
      AnimatedModel model = (AnimatedModel)modelCache.getAndRemove(key);
      int modelFlags = 2055;
      if (model == null) {
         ArchiveEntry entry = ArchiveEntry.load(OpCode.archive, modelId, 0);
         if (entry == null) {
            return null;
         }

         if (entry.version < 13) {
            entry.upgrade(2);
         }

         // The scale argument comes from ScriptHandlers.modelScale, so a cached model keeps the
         // scale that was current when it was built.
         model = renderContext.createModel(entry, modelFlags, -52769559 * ScriptHandlers.modelScale, 64, 768);
         modelCache.put(model, key);
      }

      AnimatedModel variant = model.copy((byte)6, modelFlags, true);
      if (0 != hueShift) {
         variant.applyHue(hueShift);
      }

      if (0 != saturation) {
         variant.applySaturation(saturation);
      }

      if (brightness != 0) {
         variant.applyBrightness(brightness);
      }

      if (0 != scaleOffset) {
         variant.applyScale(0, scaleOffset, 0);
      }

      return variant;
   }

   /**
    * Same steps as loadModel, without the last parameter.
    */
   public static AnimatedModel loadModelVariant(RenderContext3 renderContext, int hueShift, int saturation, int brightness, int scaleOffset, int modelId) {
      long key = modelId;
      AnimatedModel model = (AnimatedModel)modelCache.getAndRemove(key);
      int modelFlags = 2055;
      if (model == null) {
         ArchiveEntry entry = ArchiveEntry.load(OpCode.archive, modelId, 0);
         if (entry == null) {
            return null;
         }

         if (entry.version < 13) {
            entry.upgrade(2);
         }

         model = renderContext.createModel(entry, modelFlags, -52769559 * ScriptHandlers.modelScale, 64, 768);
         modelCache.put(model, key);
      }

      AnimatedModel variant = model.copy((byte)6, modelFlags, true);
      if (0 != hueShift) {
         variant.applyHue(hueShift);
      }

      if (0 != saturation) {
         variant.applySaturation(saturation);
      }

      if (brightness != 0) {
         variant.applyBrightness(brightness);
      }

      if (0 != scaleOffset) {
         variant.applyScale(0, scaleOffset, 0);
      }

      return variant;
   }

   static void removeCachedA(int limit) {
      modelCache.trimTo(limit, -986527158);
   }

   static void removeCachedB(int limit) {
      modelCache.trimTo(limit, 779739935);
   }

   static void clearCachedA() {
      modelCache.flush(-1980129777);
   }

   static void clearCachedB() {
      modelCache.flush(-1829048103);
   }

   /**
    * Flushing right after setting the scale makes later loads rebuild models with the new value
    * instead of returning ones built with the old one.
    */
   static void setScaleAndClear(int scale) {
      ScriptHandlers.modelScale = scale * 211995481;
      modelCache.flush(-1810466588);
   }

   static void removeCachedC(int limit) {
      modelCache.trimTo(limit, 252004463);
   }

   static void removeCachedD(int limit) {
      modelCache.trimTo(limit, 1831386763);
   }

   static void clearCachedC() {
      modelCache.clearSoftNodes((short)20514);
   }

   static void clearCachedD() {
      modelCache.clearSoftNodes((short)18595);
   }

   /**
    * Lowers frame.count, then compares the two adjacent timestamps entries at the index derived
    * from it. When they differ, frame.seed advances by a value read from offsets at an index
    * derived from seed.
    */
   static final void scriptBranchIfDiffer(ScriptFrame frame, int dummy) {
      try {
         frame.count -= -258858242;
         if (frame.timestamps[frame.count * -870011265] != frame.timestamps[frame.count * -870011265 + 1]) {
            frame.seed += 694178885 * frame.offsets[frame.seed * 1386454669];
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ab.az(" + ')');
      }
   }

   /**
    * objectCount is lowered before the null check, so the two values are consumed even when no
    * definition exists.
    */
   static final void scriptInvokeCallback(ScriptFrame frame, int dummy) {
      try {
         frame.objectCount -= -1426563202;
         int first = frame.flags[frame.objectCount * 362790975];
         int second = frame.flags[frame.objectCount * 362790975 + 1];
         if (GameState.defaultInstance.definition == null) {
            return;
         }

         GameState.defaultInstance.definition.setFrame(first, second, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ab.bw(" + ')');
      }
   }

   /**
    * Overwrites the top flags entry in place: the id stored there is looked up and replaced by 1
    * if meetsAnyVarCheck passes, else 0.
    */
   static void scriptTestCondition(ScriptFrame frame, short dummy) {
      try {
         frame.flags[362790975 * frame.objectCount - 1] = ScriptEngine.sharedRegistry
               .getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167)
               .meetsAnyVarCheck(Defaults.variables, -351940784) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ab.p(" + ')');
      }
   }
}
