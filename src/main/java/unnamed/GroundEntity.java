/*
 * Models one placed location in the scene, with its model built from a definition table and the
 * scene's layer keyframes. The constructor derives model flags and calls loadModelData once. It
 * keeps the model in renderable and the second part of the result in pendingModel. The upload,
 * drawPending, applyPending and unload methods take pendingModel once, or rebuild it when
 * preloadable, and pass it to the scene. Hit tests and drawable builders use the definition's
 * bounds box when it has one, and the model otherwise. Several methods have identical bodies, and
 * the static helpers at the end pick bit masks, reset login state and push a flag onto a script
 * frame.
 */
package unnamed;

public class GroundEntity extends DirectionalMover implements Renderable
{
   /**
    * Single bits 0 to 3. pickBitMask indexes this and highBitMasks with the low two bits of its
    * second argument, so the index is always 0..3.
    */
   static final int[] lowBitMasks = new int[]{1, 2, 4, 8};
   static final int[] highBitMasks = new int[]{16, 32, 64, 128};
   /**
    * Second part of the ModelResult loaded in the constructor. The first upload, drawPending,
    * applyPending or unload call takes it and sets the field to null, so that call is the only one
    * that uses it.
    */
   AbstractSyncHelper pendingModel;
   /**
    * Model from ModelResult.first, or null when loading returned nothing; every method here checks
    * it for null before use.
    */
   AnimatedModel renderable;
   /**
    * Built on first request by getOverlay or a getCachedRaster method from the position at that
    * moment; no method in this class sets it back to null.
    */
   Drawable2 cachedRaster;
   DefinitionLoader locTypeTable;
   /**
    * Stored in scaled form; each reader multiplies by 70329041 before using it as a definition key
    * or returning it.
    */
   final int locId;
   /**
    * Byte taken from the constructor's twelfth argument; returned by getRotation, getSizeX and
    * getSizeZ, and passed to getModel.
    */
   final byte plane;
   boolean animating;
   /**
    * When true, loadModelData reads altLayers, and both isSolidFlag and preloadable are forced to
    * false.
    */
   final boolean isStatic;
   /**
    * Passed to Results.obtainBuffer by createInteraction and every createDrawable method.
    */
   boolean isSolidFlag;
   /**
    * Byte taken from the constructor's eleventh argument; returned by getShape, getWidth,
    * getDepth, getDepthB and getMaxX.
    */
   final byte minLevel;
   /**
    * Decides whether the pending-helper methods rebuild a helper once pendingModel is gone; also
    * returned by needsUpload, isStreamable, canPreload and isPreloaded.
    */
   boolean preloadable;

   /**
    * Calls shareWith on this model only when the neighbour is a GroundEntity or SceneLocation and
    * both models are loaded; any other entity type, or a null model on either side, does nothing.
    */
   void attachTo(RenderContext3 var1, Entity var2, int var3, int var4, int var5, boolean var6)
   {
      if (var2 instanceof GroundEntity) {
         GroundEntity var8 = (GroundEntity)var2;
         if (null != this.renderable && var8.renderable != null) {
            this.renderable.shareWith(var8.renderable, var3, var4, var5, var6);
         }
      } else if (var2 instanceof SceneLocation) {
         SceneLocation var9 = (SceneLocation)var2;
         if (null != this.renderable && var9.renderable != null) {
            this.renderable.shareWith(var9.renderable, var3, var4, var5, var6);
         }
      }
   }

   /**
    * Returns true when there is no model, and otherwise the negation of the model's isBusy.
    */
   @Override
   boolean isSolid(byte var1)
   {
      try {
         return this.renderable != null?!this.renderable.isBusy():true;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.bt(" + ')');
      }
   }

   /**
    * Returns false when there is no model, and otherwise the model's isReady.
    */
   @Override
   boolean wasDrawn(int var1)
   {
      try {
         return null != this.renderable?this.renderable.isReady():false;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.bi(" + ')');
      }
   }

   public GroundEntity(RegionRenderer var1, RenderContext3 var2, DefinitionLoader var3, LocDefinition var4, int var5, int var6, int var7, int var8, int var9, boolean var10, int var11, int var12, boolean var13)
   {
      // Passes the skin index from Animator.getSkinIndex(var11, var12) to the superclass, ahead of
      // every field assignment.
      super(var1, var7, var8, var9, var5, var6, Animator.getSkinIndex(var11, var12, -12246462));

      try {
         this.locTypeTable = var3;
         this.locId = var4.id * -1382011403;
         this.isStatic = var10;
         this.minLevel = (byte)var11;
         this.plane = (byte)var12;
         // Solid only when the definition's scaled interactType is non-zero and the location is
         // not static.
         this.isSolidFlag = -14692295 * var4.interactType != 0 && !var10;
         this.animating = var13;
         // All four conditions must hold: a high-quality context, a definition with supportsSync,
         // a non-static location and a non-zero preference value.
         this.preloadable = var2.isHighQuality() && var4.supportsSync && !this.isStatic && ClientVarSource.preferences.classes.getValue(1866267043) != 0;
         // Base flag set. For example, an animating location with variation gets 2048 | 65536 |
         // 524288 = 591872.
         int var14 = 2048;
         if(this.animating) {
            // Same bit that clearAnimation and the resetAnimation methods mask off later.
            var14 |= 65536;
         }

         if(var4.hasVariation) {
            var14 |= 524288;
         }

         // The preload argument is preloadable. When the result is null, renderable and
         // pendingModel both stay null.
         ModelResult var15 = this.loadModelData(var2, var14, this.preloadable, (short)-3441);
         if(var15 != null) {
            this.renderable = (AnimatedModel)var15.first;
            this.pendingModel = (AbstractSyncHelper)var15.second;
            if(this.animating || var4.hasVariation) {
               // Replaces renderable with copy() carrying var14, so the animation and variation
               // bits are set on the instance kept here.
               this.renderable = this.renderable.copy((byte)0, var14, false);
               if(var4.hasVariation) {
                  ObjectDefinition3 var16 = client.scene.getPathState((byte)-55);
                  // Variation values come from the scene's current path state, each read through
                  // its own scaling factor.
                  this.renderable.setVariation(var16.minSize * -324815743, var16.stepSize * -1846306097, var16.maxSize * 1991732403, -27293263 * var16.variant);
               }
            }
         }

         // Runs whether or not a model was loaded.
         this.ensurePickBoxes(1, (byte)-2);
      } catch (RuntimeException var17) {
         // Every wrapped method in this class rethrows a RuntimeException through
         // ExceptionWrapper.wrap with a tag string.
         throw ExceptionWrapper.wrap(var17, "afq.<init>(" + ')');
      }
   }

   /**
    * Same behaviour as attachTo, with the extra int ignored and exceptions wrapped.
    */
   @Override
   void mergeNormals(RenderContext3 var1, Entity var2, int var3, int var4, int var5, boolean var6, int var7)
   {
      try {
         if (var2 instanceof GroundEntity) {
            GroundEntity var9 = (GroundEntity)var2;
            if (null != this.renderable && var9.renderable != null) {
               this.renderable.shareWith(var9.renderable, var3, var4, var5, var6);
            }
         } else if (var2 instanceof SceneLocation) {
            SceneLocation var10 = (SceneLocation)var2;
            if (null != this.renderable && var10.renderable != null) {
               this.renderable.shareWith(var10.renderable, var3, var4, var5, var6);
            }
         }
      } catch (RuntimeException var11) {
         throw ExceptionWrapper.wrap(var11, "afq.fz(" + ')');
      }
   }

   /**
    * Zero with no model; getFrameCountB, getFrameCountD and getModelHeight return the same value.
    */
   public int getFrameCount()
   {
      return this.renderable != null?this.renderable.getFrameCount():0;
   }

   /**
    * The first call fixes the raster from the current position and the model fetched with flags 0;
    * later calls return that same object.
    */
   @Override
   public Drawable2 getOverlay(RenderContext3 var1, byte var2)
   {
      try {
         Bounds var3 = this.getTransform().position;
         if(this.cachedRaster == null) {
            this.cachedRaster = DrawableFactory.copyInfo((int)var3.x, (int)var3.y, (int)var3.z, this.getOrLoadModel(var1, 0, 2034262352), -294423467);
         }

         return this.cachedRaster;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "afq.fb(" + ')');
      }
   }

   /**
    * Returns null without a model. Otherwise it obtains a buffer chosen by isSolidFlag, looks up
    * the definition on every call and renders into renderSlots[0].
    */
   @Override
   MinimapRenderer createInteraction(RenderContext3 var1, int var2)
   {
      try {
         if(null == this.renderable) {
            return null;
         } else {
            Position var3 = this.getPosition();
            MinimapRenderer var4 = Results.obtainBuffer(this.isSolidFlag, 221618247);
            ModelBounds var5 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, -1221308637).bounds;
            // When the definition has its own bounds, the model is drawn with no output target and
            // those bounds are drawn into renderSlots[0] instead. Otherwise the model writes into
            // renderSlots[0] itself.
            if(var5 != null) {
               this.renderable.render(var3, null, 0);
               var1.projectBox(var3, this.renderSlots[0], var5);
            } else {
               this.renderable.render(var3, this.renderSlots[0], 0);
            }

            return var4;
         }
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "afq.ff(" + ')');
      }
   }

   /**
    * Body is empty, so a move notification changes nothing here.
    */
   @Override
   void notifyMoved(RenderContext3 var1, int var2)
   {
      try {
         ;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.fg(" + ')');
      }
   }

   /**
    * A point hit test despite the name. Bounds from the definition win; otherwise the model is
    * fetched with flag 131072 and hit-tested, giving false if none loads. var4 is not read.
    */
   @Override
   boolean isVisible(RenderContext3 var1, int var2, int var3, int var4)
   {
      try {
         ModelBounds var6 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, -1130797953).bounds;
         if(null != var6) {
            return var1.boundsContainPoint(var2, var3, this.getPosition(), var6, 1051259315);
         } else {
            AnimatedModel var7 = this.getOrLoadModel(var1, 131072, 1368990875);
            return var7 != null?var7.hitTest(var2, var3, this.getPosition(), false, 0):false;
         }
      } catch (RuntimeException var8) {
         throw ExceptionWrapper.wrap(var8, "afq.fk(" + ')');
      }
   }

   /**
    * Only an animating location reports that it can merge normals; clearAnimation turns this
    * false.
    */
   @Override
   boolean canMergeNormals(byte var1)
   {
      try {
         return this.animating;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.fx(" + ')');
      }
   }

   public int getWidth()
   {
      return this.minLevel;
   }

   public int getFrameCountB()
   {
      return this.renderable != null?this.renderable.getFrameCount():0;
   }

   /**
    * Returns the unscaled id; getTypeId, getTypeKey, getTypeIndex and getTypeCode return the same
    * value.
    */
   @Override
   public int getId(int var1)
   {
      try {
         return this.locId * 70329041;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.n(" + ')');
      }
   }

   /**
    * Same test as isVisible(RenderContext3, int, int, int); containsPointB, C and D are identical.
    */
   boolean containsPointA(RenderContext3 var1, int var2, int var3)
   {
      ModelBounds var5 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 977290330).bounds;
      if(null != var5) {
         return var1.boundsContainPoint(var2, var3, this.getPosition(), var5, 1051259315);
      } else {
         AnimatedModel var6 = this.getOrLoadModel(var1, 131072, 2089187675);
         return var6 != null?var6.hitTest(var2, var3, this.getPosition(), false, 0):false;
      }
   }

   @Override
   public int getRotation(int var1)
   {
      try {
         return this.plane;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.w(" + ')');
      }
   }

   @Override
   public int getShape(byte var1)
   {
      try {
         return this.minLevel;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.h(" + ')');
      }
   }

   /**
    * Always true, whatever the argument.
    */
   @Override
   public boolean isVisible(int var1)
   {
      try {
         return true;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.f(" + ')');
      }
   }

   /**
    * Tells callers whether upload can rebuild a helper after pendingModel has been used.
    */
   @Override
   public boolean needsUpload(int var1)
   {
      try {
         return this.preloadable;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.c(" + ')');
      }
   }

   /**
    * Chooses the helper: when pendingModel is gone and preloadable is set, a fresh load with flag
    * 262144 and preload true supplies it. Otherwise pendingModel is taken and cleared, so a second
    * call on a non-preloadable location finds null and does nothing.
    */
   @Override
   public void upload(RenderContext3 var1, int var2)
   {
      try {
         Object var4 = null;
         AbstractSyncHelper var5;
         if(this.pendingModel == null && this.preloadable) {
            ModelResult var6 = this.loadModelData(var1, 262144, true, (short)-2506);
            var5 = (AbstractSyncHelper)(var6 != null?var6.second:null);
         } else {
            var5 = this.pendingModel;
            this.pendingModel = null;
         }

         Bounds var7 = this.getTransform().position;
         if(var5 != null) {
            // upload and the applyPending variants pass the helper to applyLayerChanges, while
            // drawPending and unload pass it to renderLayers.
            this.scene.applyLayerChanges(var5, this.renderPlane, (int)var7.x, (int)var7.z, null, (byte)97);
         }
      } catch (RuntimeException var8) {
         throw ExceptionWrapper.wrap(var8, "afq.r(" + ')');
      }
   }

   public int getTypeId()
   {
      return this.locId * 70329041;
   }

   public int getTypeKey()
   {
      return this.locId * 70329041;
   }

   public int getTypeIndex()
   {
      return this.locId * 70329041;
   }

   boolean isAnimationActive()
   {
      return this.animating;
   }

   public int getTypeCode()
   {
      return this.locId * 70329041;
   }

   public int getDepth()
   {
      return this.minLevel;
   }

   public int getDepthB()
   {
      return this.minLevel;
   }

   /**
    * Same steps as createInteraction without the exception wrapper; createDrawableB through E are
    * identical.
    */
   MinimapRenderer createDrawableA(RenderContext3 var1)
   {
      if(null == this.renderable) {
         return null;
      } else {
         Position var2 = this.getPosition();
         MinimapRenderer var3 = Results.obtainBuffer(this.isSolidFlag, 33353247);
         ModelBounds var4 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 94537157).bounds;
         if(var4 != null) {
            this.renderable.render(var2, null, 0);
            var1.projectBox(var2, this.renderSlots[0], var4);
         } else {
            this.renderable.render(var2, this.renderSlots[0], 0);
         }

         return var3;
      }
   }

   /**
    * Always true, unlike isSolid(byte), which depends on the model.
    */
   public boolean isSolid()
   {
      return true;
   }

   /**
    * Releases the model but keeps the reference, so null checks elsewhere still see a model; flush
    * does the same.
    */
   public void reset()
   {
      if(null != this.renderable) {
         this.renderable.release();
      }
   }

   public boolean isStreamable()
   {
      return this.preloadable;
   }

   public boolean canPreload()
   {
      return this.preloadable;
   }

   public boolean isPreloaded()
   {
      return this.preloadable;
   }

   boolean isAnimatingC()
   {
      return this.animating;
   }

   /**
    * Same lazy build as getOverlay; getCachedRasterC and D are identical.
    */
   public Drawable2 getCachedRasterB(RenderContext3 var1)
   {
      Bounds var2 = this.getTransform().position;
      if(this.cachedRaster == null) {
         this.cachedRaster = DrawableFactory.copyInfo((int)var2.x, (int)var2.y, (int)var2.z, this.getOrLoadModel(var1, 0, 1554262619), -294423467);
      }

      return this.cachedRaster;
   }

   /**
    * Same helper choice as upload, but the helper goes to scene.renderLayers instead of
    * applyLayerChanges.
    */
   public void drawPending(RenderContext3 var1)
   {
      Object var2 = null;
      AbstractSyncHelper var3;
      if(this.pendingModel == null && this.preloadable) {
         ModelResult var4 = this.loadModelData(var1, 262144, true, (short)23733);
         var3 = (AbstractSyncHelper)(var4 != null?var4.second:null);
      } else {
         var3 = this.pendingModel;
         this.pendingModel = null;
      }

      Bounds var5 = this.getTransform().position;
      if(var3 != null) {
         this.scene.renderLayers(var3, this.renderPlane, (int)var5.x, (int)var5.z, null, (byte)57);
      }

   }

   /**
    * Same as upload without the exception wrapper; applyPendingB and applyPendingC are identical.
    */
   public void applyPendingA(RenderContext3 var1)
   {
      Object var2 = null;
      AbstractSyncHelper var3;
      if(null == this.pendingModel && this.preloadable) {
         ModelResult var4 = this.loadModelData(var1, 262144, true, (short)19128);
         var3 = (AbstractSyncHelper)(null != var4?var4.second:null);
      } else {
         var3 = this.pendingModel;
         this.pendingModel = null;
      }

      Bounds var5 = this.getTransform().position;
      if(null != var3) {
         this.scene.applyLayerChanges(var3, this.renderPlane, (int)var5.x, (int)var5.z, null, (byte)-34);
      }

   }

   public void applyPendingB(RenderContext3 var1)
   {
      Object var2 = null;
      AbstractSyncHelper var3;
      if(null == this.pendingModel && this.preloadable) {
         ModelResult var4 = this.loadModelData(var1, 262144, true, (short)10189);
         var3 = (AbstractSyncHelper)(null != var4?var4.second:null);
      } else {
         var3 = this.pendingModel;
         this.pendingModel = null;
      }

      Bounds var5 = this.getTransform().position;
      if(null != var3) {
         this.scene.applyLayerChanges(var3, this.renderPlane, (int)var5.x, (int)var5.z, null, (byte)38);
      }

   }

   public void applyPendingC(RenderContext3 var1)
   {
      Object var2 = null;
      AbstractSyncHelper var3;
      if(null == this.pendingModel && this.preloadable) {
         ModelResult var4 = this.loadModelData(var1, 262144, true, (short)-533);
         var3 = (AbstractSyncHelper)(null != var4?var4.second:null);
      } else {
         var3 = this.pendingModel;
         this.pendingModel = null;
      }

      Bounds var5 = this.getTransform().position;
      if(null != var3) {
         this.scene.applyLayerChanges(var3, this.renderPlane, (int)var5.x, (int)var5.z, null, (byte)-32);
      }

   }

   /**
    * True when there is no model or the model is not busy; isIdleB, C and D are identical.
    */
   boolean isIdleA()
   {
      return this.renderable != null?!this.renderable.isBusy():true;
   }

   /**
    * Same helper choice as upload, passed to renderLayers, with exceptions wrapped.
    */
   @Override
   public void unload(RenderContext3 var1, int var2)
   {
      try {
         Object var4 = null;
         AbstractSyncHelper var5;
         if(null == this.pendingModel && this.preloadable) {
            ModelResult var6 = this.loadModelData(var1, 262144, true, (short)14611);
            var5 = (AbstractSyncHelper)(null != var6?var6.second:null);
         } else {
            var5 = this.pendingModel;
            this.pendingModel = null;
         }

         Bounds var7 = this.getTransform().position;
         if(null != var5) {
            this.scene.renderLayers(var5, this.renderPlane, (int)var7.x, (int)var7.z, null, (byte)69);
         }
      } catch (RuntimeException var8) {
         throw ExceptionWrapper.wrap(var8, "afq.d(" + ')');
      }
   }

   @Override
   public int getModelHeight(byte var1)
   {
      try {
         return this.renderable != null?this.renderable.getFrameCount():0;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.bn(" + ')');
      }
   }

   /**
    * Clears animating and masks off bit 65536 with -65537. For example, flags 591872 become
    * 526336, while the other bits stay set.
    */
   @Override
   void clearAnimation(int var1)
   {
      try {
         this.animating = false;
         if(this.renderable != null) {
            this.renderable.setFlags(this.renderable.getFlags() & -65537);
         }
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "afq.fq(" + ')');
      }
   }

   /**
    * False with no model, otherwise the model's isReady.
    */
   boolean isReadyB()
   {
      return null != this.renderable?this.renderable.isReady():false;
   }

   // Static locations sample the level's static keyframe and the base keyframe; others use this level and the one above it.
   ModelResult loadModelData(RenderContext3 var1, int var2, boolean var3, short var4)
   {
      try {
         // The definition is looked up again on every call rather than cached.
         LocDefinition var5 = this.locTypeTable.loadDefinitionChecked(this.locId * 70329041, 1752374252);
         Keyframe var6;
         Keyframe var7;
         if(this.isStatic) {
            var6 = this.scene.altLayers[this.renderPlane];
            var7 = this.scene.activeLayers[0];
         } else {
            var6 = this.scene.activeLayers[this.renderPlane];
            // Planes 0 to 2 pair their own layer with the one above; for example, renderPlane 1
            // reads activeLayers[1] and activeLayers[2]. Plane 3 passes null as the second
            // keyframe.
            if(this.renderPlane < 3) {
               var7 = this.scene.activeLayers[this.renderPlane + 1];
            } else {
               var7 = null;
            }
         }

         Bounds var8 = this.getTransform().position;
         // Position components are cast to int, dropping any fraction. The short argument var4 is
         // not read.
         return var5.getModel(var1, var2, this.minLevel, this.plane, var6, var7, (int)var8.x, (int)var8.y, (int)var8.z, var3, null, 1986492177);
      } catch (RuntimeException var9) {
         throw ExceptionWrapper.wrap(var9, "afq.bx(" + ')');
      }
   }

   /**
    * Same value as getFrameCount.
    */
   public int getFrameCountD()
   {
      return this.renderable != null?this.renderable.getFrameCount():0;
   }

   boolean containsPointB(RenderContext3 var1, int var2, int var3)
   {
      ModelBounds var5 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 1700120691).bounds;
      if(null != var5) {
         return var1.boundsContainPoint(var2, var3, this.getPosition(), var5, 1051259315);
      } else {
         AnimatedModel var6 = this.getOrLoadModel(var1, 131072, 1388284321);
         return var6 != null?var6.hitTest(var2, var3, this.getPosition(), false, 0):false;
      }
   }

   boolean isIdleB()
   {
      return this.renderable != null?!this.renderable.isBusy():true;
   }

   /**
    * Same lazy build as getOverlay.
    */
   public Drawable2 getCachedRasterC(RenderContext3 var1)
   {
      Bounds var2 = this.getTransform().position;
      if(this.cachedRaster == null) {
         this.cachedRaster = DrawableFactory.copyInfo((int)var2.x, (int)var2.y, (int)var2.z, this.getOrLoadModel(var1, 0, 1379515766), -294423467);
      }

      return this.cachedRaster;
   }

   public Drawable2 getCachedRasterD(RenderContext3 var1)
   {
      Bounds var2 = this.getTransform().position;
      if(this.cachedRaster == null) {
         this.cachedRaster = DrawableFactory.copyInfo((int)var2.x, (int)var2.y, (int)var2.z, this.getOrLoadModel(var1, 0, 1946660467), -294423467);
      }

      return this.cachedRaster;
   }

   /**
    * Same as createDrawableA.
    */
   MinimapRenderer createDrawableB(RenderContext3 var1)
   {
      if(null == this.renderable) {
         return null;
      } else {
         Position var2 = this.getPosition();
         MinimapRenderer var3 = Results.obtainBuffer(this.isSolidFlag, 445748778);
         ModelBounds var4 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, -532689739).bounds;
         if(var4 != null) {
            this.renderable.render(var2, null, 0);
            var1.projectBox(var2, this.renderSlots[0], var4);
         } else {
            this.renderable.render(var2, this.renderSlots[0], 0);
         }

         return var3;
      }
   }

   MinimapRenderer createDrawableC(RenderContext3 var1)
   {
      if(null == this.renderable) {
         return null;
      } else {
         Position var2 = this.getPosition();
         MinimapRenderer var3 = Results.obtainBuffer(this.isSolidFlag, 1191343219);
         ModelBounds var4 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 1232872042).bounds;
         if(var4 != null) {
            this.renderable.render(var2, null, 0);
            var1.projectBox(var2, this.renderSlots[0], var4);
         } else {
            this.renderable.render(var2, this.renderSlots[0], 0);
         }

         return var3;
      }
   }

   /**
    * Same as containsPointA.
    */
   boolean containsPointC(RenderContext3 var1, int var2, int var3)
   {
      ModelBounds var5 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 608948367).bounds;
      if(null != var5) {
         return var1.boundsContainPoint(var2, var3, this.getPosition(), var5, 1051259315);
      } else {
         AnimatedModel var6 = this.getOrLoadModel(var1, 131072, 2050261150);
         return var6 != null?var6.hitTest(var2, var3, this.getPosition(), false, 0):false;
      }
   }

   boolean isIdleC()
   {
      return this.renderable != null?!this.renderable.isBusy():true;
   }

   MinimapRenderer createDrawableD(RenderContext3 var1)
   {
      if(null == this.renderable) {
         return null;
      } else {
         Position var2 = this.getPosition();
         MinimapRenderer var3 = Results.obtainBuffer(this.isSolidFlag, 1845626800);
         ModelBounds var4 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, -1207917229).bounds;
         if(var4 != null) {
            this.renderable.render(var2, null, 0);
            var1.projectBox(var2, this.renderSlots[0], var4);
         } else {
            this.renderable.render(var2, this.renderSlots[0], 0);
         }

         return var3;
      }
   }

   boolean containsPointD(RenderContext3 var1, int var2, int var3)
   {
      ModelBounds var5 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, 1201020599).bounds;
      if(null != var5) {
         return var1.boundsContainPoint(var2, var3, this.getPosition(), var5, 1051259315);
      } else {
         AnimatedModel var6 = this.getOrLoadModel(var1, 131072, 1512895242);
         return var6 != null?var6.hitTest(var2, var3, this.getPosition(), false, 0):false;
      }
   }

   /**
    * Returns plane, the same value as getRotation.
    */
   public int getSizeX()
   {
      return this.plane;
   }

   /**
    * Releases the model when present; the reference stays in renderable.
    */
   @Override
   public void flush(int var1)
   {
      try {
         if(null != this.renderable) {
            this.renderable.release();
         }
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.z(" + ')');
      }
   }

   boolean isIdleD()
   {
      return this.renderable != null?!this.renderable.isBusy():true;
   }

   boolean isAnimatedFlag()
   {
      return this.animating;
   }

   // Reuses the current model when it already carries the requested flags.
   AnimatedModel getOrLoadModel(RenderContext3 var1, int var2, int var3)
   {
      // missingFlags returning 0 means the current model already has every requested bit. On a
      // miss, the loaded model is returned but not stored in renderable, so each miss loads again.
      try {
         if(null != this.renderable && var1.missingFlags(this.renderable.getFlags(), var2) == 0) {
            return this.renderable;
         } else {
            ModelResult var4 = this.loadModelData(var1, var2, false, (short)-12950);
            return null != var4?(AnimatedModel)var4.first:null;
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "afq.bd(" + ')');
      }
   }

   /**
    * Same keyframe selection and getModel call as loadModelData, without the exception wrapper.
    */
   ModelResult loadModelDataB(RenderContext3 var1, int var2, boolean var3)
   {
      LocDefinition var4 = this.locTypeTable.loadDefinitionChecked(this.locId * 70329041, -1772936245);
      Keyframe var5;
      Keyframe var6;
      if(this.isStatic) {
         var5 = this.scene.altLayers[this.renderPlane];
         var6 = this.scene.activeLayers[0];
      } else {
         var5 = this.scene.activeLayers[this.renderPlane];
         if(this.renderPlane < 3) {
            var6 = this.scene.activeLayers[this.renderPlane + 1];
         } else {
            var6 = null;
         }
      }

      Bounds var7 = this.getTransform().position;
      return var4.getModel(var1, var2, this.minLevel, this.plane, var5, var6, (int)var7.x, (int)var7.y, (int)var7.z, var3, null, 1978172023);
   }

   /**
    * Same as attachTo.
    */
   void attachToB(RenderContext3 var1, Entity var2, int var3, int var4, int var5, boolean var6)
   {
      if(var2 instanceof GroundEntity) {
         GroundEntity var8 = (GroundEntity)var2;
         if(null != this.renderable && var8.renderable != null) {
            this.renderable.shareWith(var8.renderable, var3, var4, var5, var6);
         }
      } else if(var2 instanceof SceneLocation) {
         SceneLocation var9 = (SceneLocation)var2;
         if(null != this.renderable && var9.renderable != null) {
            this.renderable.shareWith(var9.renderable, var3, var4, var5, var6);
         }
      }

   }

   /**
    * Returns minLevel, like getShape.
    */
   public int getMaxX()
   {
      return this.minLevel;
   }

   /**
    * Same as clearAnimation without the exception wrapper; resetAnimationB is identical.
    */
   void resetAnimation()
   {
      this.animating = false;
      if(this.renderable != null) {
         this.renderable.setFlags(this.renderable.getFlags() & -65537);
      }

   }

   /**
    * Always true, unlike isAnimatedFlag, which returns animating.
    */
   public boolean isAnimatedFlagB()
   {
      return true;
   }

   void resetAnimationB()
   {
      this.animating = false;
      if(this.renderable != null) {
         this.renderable.setFlags(this.renderable.getFlags() & -65537);
      }

   }

   public int getSizeZ()
   {
      return this.plane;
   }

   /**
    * Empty body; preparing does nothing.
    */
   void onPrepare(RenderContext3 var1)
   {
   }

   /**
    * Empty body; releasing does nothing.
    */
   void onRelease(RenderContext3 var1)
   {
   }

   // Two settings tiers use the high nibble masks, all others the low ones.
   static int pickBitMask(int var0, int var1)
   {
      // The low two bits select the index, so a negative var1 still maps into 0..3. For example,
      // var1 = 6 gives index 2, so mask 4 or mask 64 depending on the tier.
      return Settings.TIER_1.code * 1885372763 != var0 && 1885372763 * Settings.TIER_3.code != var0?GroundEntity.lowBitMasks[var1 & 3]:GroundEntity.highBitMasks[var1 & 3];
   }

   /**
    * Same lookup as getOrLoadModel without the wrapper; getModelB, C and D are identical.
    */
   AnimatedModel getModelA(RenderContext3 var1, int var2)
   {
      if(null != this.renderable && var1.missingFlags(this.renderable.getFlags(), var2) == 0) {
         return this.renderable;
      } else {
         ModelResult var3 = this.loadModelData(var1, var2, false, (short)23488);
         return null != var3?(AnimatedModel)var3.first:null;
      }
   }

   AnimatedModel getModelB(RenderContext3 var1, int var2)
   {
      if(null != this.renderable && var1.missingFlags(this.renderable.getFlags(), var2) == 0) {
         return this.renderable;
      } else {
         ModelResult var3 = this.loadModelData(var1, var2, false, (short)-20852);
         return null != var3?(AnimatedModel)var3.first:null;
      }
   }

   AnimatedModel getModelC(RenderContext3 var1, int var2)
   {
      if(null != this.renderable && var1.missingFlags(this.renderable.getFlags(), var2) == 0) {
         return this.renderable;
      } else {
         ModelResult var3 = this.loadModelData(var1, var2, false, (short)-10715);
         return null != var3?(AnimatedModel)var3.first:null;
      }
   }

   AnimatedModel getModelD(RenderContext3 var1, int var2)
   {
      if(null != this.renderable && var1.missingFlags(this.renderable.getFlags(), var2) == 0) {
         return this.renderable;
      } else {
         ModelResult var3 = this.loadModelData(var1, var2, false, (short)9628);
         return null != var3?(AnimatedModel)var3.first:null;
      }
   }

   /**
    * Same as createDrawableA.
    */
   MinimapRenderer createDrawableE(RenderContext3 var1)
   {
      if(null == this.renderable) {
         return null;
      } else {
         Position var2 = this.getPosition();
         MinimapRenderer var3 = Results.obtainBuffer(this.isSolidFlag, 1931053112);
         ModelBounds var4 = this.locTypeTable.loadDefinitionChecked(70329041 * this.locId, -1972031619).bounds;
         if(var4 != null) {
            this.renderable.render(var2, null, 0);
            var1.projectBox(var2, this.renderSlots[0], var4);
         } else {
            this.renderable.render(var2, this.renderSlots[0], 0);
         }

         return var3;
      }
   }

   /**
    * Marks the archive for retry and copies the stored username and password into label and
    * sessionTitle. It then logs out and resets counters, clears serverList and pendingRequests,
    * and only then switches the game state to 6.
    */
   public static void initClientState(byte var0)
   {
      try {
         CacheArchive.needsRetry = true;
         ModeCounter.label = IntObjectSorter.username;
         CacheArchive.sessionTitle = IntObjectSorter.password;
         SessionState.logout(false, 2000359493);
         SortOrder.resetCounters((byte)0);
         CacheArchive.serverList = null;
         // CHOICE: the load's pending requests, seeded with serverList and cleared with it before the load restarts (FieldDecoder, TransformState); no other pending request is kept.
         CacheArchive.pendingRequests = null;
         AudioMixer.changeGameState(6, 340466248);
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "afq.n(" + ')');
      }
   }

   static final void pushClientFlag(ScriptFrame var0, int var1)
   {
      try {
         // Subtracts one scaled step from objectCount, then writes 1 or 0 for client.sessionFlag
         // at the unscaled new count minus one.
         var0.flags[(var0.objectCount -= 713281601) * 362790975 - 1] = client.sessionFlag?1:0;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "afq.wf(" + ')');
      }
   }
}
