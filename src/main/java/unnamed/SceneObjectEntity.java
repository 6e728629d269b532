/*
 * Adapts a SceneEntity, which holds a location definition and its model, to the DirectionalMover
 * and Renderable roles of the scene. Most accessors forward to entity: sizes come from its
 * entityKey, size and extent fields scaled by fixed constants, and readiness queries go to
 * isRouteEnabled. The draw passes load the model, position it by tile, render it into
 * renderSlots[0] directly or through the definition's bounds, then record whether anything drew
 * and refresh cachedModel, which the model getters hand out. Hit tests use the definition's bounds
 * when present and otherwise a loaded model. Many methods rethrow any RuntimeException wrapped
 * with a tag naming the method.
 */
package unnamed;

public class SceneObjectEntity extends DirectionalMover implements Renderable {

   /**
    * The wrapped entity, built in the constructor with this object as its owner; nearly every
    * method here delegates to it.
    */
   public SceneEntity entity;
   /**
    * Starts true in the constructor, then each full draw pass overwrites it with whether the model
    * had visible faces or an overlay exists.
    */
   boolean drawn;
   /**
    * Null until the first draw pass that gets a model; after that the same reference is kept and
    * updated rather than replaced.
    */
   Drawable2 cachedModel;
   /**
    * Set once in the constructor and passed to Results.obtainBuffer on every draw pass to pick the
    * returned buffer.
    */
   boolean movable;
   /**
    * Four single-bit masks, 16, 32, 64 and 128, indexed by rotation & 3 in getMaskFor for the two
    * matching object types.
    */
   static final int[] highBitMasks;
   /**
    * Four single-bit masks, 1, 2, 4 and 8, indexed by rotation & 3 in getMaskFor for every other
    * object type.
    */
   static final int[] lowBitMasks;


   /**
    * Forwards the event to setPathStateTimed; drawWithMode, drawPlain and drawSimple make the same
    * call and differ only in the trailing int passed.
    */
   public void drawOnto(InputEvent event) {
      this.entity.setPathStateTimed(event, 1837930660);
   }

   /**
    * Asks the entity's isRouteEnabled; needsUpload, hasOverlay and isOccluded return the same
    * query.
    */
   public boolean isReady() {
      return this.entity.isRouteEnabled(765179235);
   }

   /**
    * Reports the outcome of the latest draw pass, or true if no pass has stored a model yet,
    * because the constructor starts drawn at true.
    */
   boolean wasDrawn(int unused) {
      try {
         return this.drawn;
      } catch (RuntimeException ex) {
         // The wrapped exception is what propagates, so callers catching RuntimeException see the
         // wrapper with this tag rather than the original.
         throw ExceptionWrapper.wrap(ex, "afe.bi(" + ')');
      }
   }

   /**
    * Ignores context and returns the shared cachedModel, which is null until a draw pass has
    * loaded a model.
    */
   public Drawable2 getOverlay(RenderContext3 context, byte unused) {
      try {
         return this.cachedModel;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fb(" + ')');
      }
   }

   /**
    * Forwards to getStepTime; getMaxLevel, getElevation and getDepth return the same value.
    */
   public int getModelHeight(byte unused) {
      try {
         return this.entity.getStepTime((byte) -113);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.bn(" + ')');
      }
   }

   /**
    * Forwards to getNegStepTime; getMinLevel and getLevel return the same value.
    */
   public int getRadius(int unused) {
      try {
         return this.entity.getNegStepTime((byte) -128);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.bk(" + ')');
      }
   }

   /**
    * Point test: with definition bounds the point is tested against them at this object's
    * position, otherwise against a loaded model. isVisible with four arguments, isPlaceableAt,
    * canPlaceAt and isSpaceFree share this body.
    */
   boolean isPlaceable(RenderContext3 context, int pointX, int pointY) {
      // The definition is fetched on every call, so a change behind findEntityById affects the
      // next test.
      LocDefinition definition = this.entity.findEntityById(1912454281);
      if(definition.bounds != null) {
         return context.boundsContainPoint(pointX, pointY, this.getPosition(), definition.bounds, 1051259315);
      } else {
         // The model is loaded only when there are no bounds; a null model makes the test answer
         // false rather than throw.
         AnimatedModel model = this.entity.loadModel(context, 131072, false, false, (byte) 1);
         return null == model?false:model.hitTest(pointX, pointY, this.getPosition(), false, 0);
      }
   }

   /**
    * Full draw pass. When no model is available it returns null and leaves drawn and cachedModel
    * untouched, so getOverlay keeps the previous result.
    */
   MinimapRenderer createInteraction(RenderContext3 context, int unused) {
      try {
         AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
         if(model == null) {
            return null;
         } else {
            Position pos = this.getPosition();
            Transform transform = this.getTransform();
            // The buffer is obtained before any rendering and returned at the end unchanged by
            // this method.
            MinimapRenderer result = Results.obtainBuffer(this.movable, 1192392708);
            // The cast truncates toward zero, then the arithmetic shift divides by 512 rounding
            // down: x 1800.7 gives 1800 and tile 3, while x -100 gives tile -1.
            int tileX = (int)transform.position.x >> 9;
            int tileZ = (int)transform.position.z >> 9;
            // The true argument marks a full pass; drawStatic, drawMirrored and notifyMoved make
            // the same call with false.
            this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
            LocDefinition definition = this.entity.findEntityById(1912454281);
            // With shape data, the model is rendered without renderSlots[0], and the shape
            // receives them instead. Without shape data, the model receives them directly.
            if(null != definition.bounds) {
               model.render(pos, (ProjectedBox)null, 0);
               context.projectBox(pos, renderSlots[0], definition.bounds);
            } else {
               model.render(pos, renderSlots[0], 0);
            }

            // The overlay node is queued after the model is rendered, and only when the entity has
            // one.
            if(null != this.entity.overlay) {
               context.addNode(this.entity.overlay.getNode());
            }

            // An overlay alone counts as drawn, even if the model has no see-through faces.
            this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
            // The first pass builds cachedModel from the transform's truncated coordinates and the
            // model; later passes give the existing object to DefinitionTable.drawSprite so the
            // field keeps the same reference.
            if(this.cachedModel == null) {
               this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
            } else {
               DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -825466303);
            }

            return result;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.ff(" + ')');
      }
   }

   /**
    * Same steps and state updates as createInteraction without the exception wrapping;
    * updateModelFrameB to E repeat them, differing only in the trailing ints passed to
    * obtainBuffer and drawSprite.
    */
   MinimapRenderer updateModelFrame(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
      if(model == null) {
         return null;
      } else {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         MinimapRenderer result = Results.obtainBuffer(this.movable, 1515030256);
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(null != definition.bounds) {
            model.render(pos, (ProjectedBox)null, 0);
            context.projectBox(pos, renderSlots[0], definition.bounds);
         } else {
            model.render(pos, renderSlots[0], 0);
         }

         if(null != this.entity.overlay) {
            context.addNode(this.entity.overlay.getNode());
         }

         this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
         if(this.cachedModel == null) {
            this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
         } else {
            DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -380871810);
         }

         return result;
      }
   }

   /**
    * Same point test as isPlaceable, with a RuntimeException from the lookup, load or test
    * rethrown wrapped.
    */
   boolean isVisible(RenderContext3 context, int pointX, int pointY, int unused) {
      try {
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(definition.bounds != null) {
            return context.boundsContainPoint(pointX, pointY, this.getPosition(), definition.bounds, 1051259315);
         } else {
            AnimatedModel model = this.entity.loadModel(context, 131072, false, false, (byte) 1);
            return null == model?false:model.hitTest(pointX, pointY, this.getPosition(), false, 0);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fk(" + ')');
      }
   }

   public boolean needsUpload(int unused) {
      try {
         return this.entity.isRouteEnabled(-2089305421);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.c(" + ')');
      }
   }

   /**
    * Every call throws IllegalStateException, which reaches the caller wrapped; canMergeNormals
    * returns false for this object.
    */
   final void mergeNormals(RenderContext3 context, Entity target, int x, int y, int z, boolean flag, int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fz(" + ')');
      }
   }

   final void clearAnimation(int unused) {
      // Always fails. Like mergeNormals, callers see the wrapped form.
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fq(" + ')');
      }
   }

   /**
    * Returns entityKey times a fixed constant in int arithmetic, so large products wrap around;
    * getOriginX, getOriginZ, getTopLevel and getSpan return the same value.
    */
   public int getId(int unused) {
      try {
         return -264843997 * this.entity.entityKey;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.n(" + ')');
      }
   }

   /**
    * Returns size times a fixed constant with int wraparound; getCenterY, getBaseY, getAltY and
    * getAltHeight return the same value.
    */
   public int getShape(byte unused) {
      try {
         return 2143871865 * this.entity.size;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.h(" + ')');
      }
   }

   /**
    * Returns extent times a fixed constant with int wraparound; getSizeW and getSizeH return the
    * same value.
    */
   public int getRotation(int unused) {
      try {
         return 1498156341 * this.entity.extent;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.w(" + ')');
      }
   }

   /**
    * Does nothing; the try block is empty.
    */
   public void flush(int unused) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.z(" + ')');
      }
   }

   /**
    * Always true, whatever drawn holds or whether a model was ever loaded.
    */
   public boolean isVisible(int unused) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.f(" + ')');
      }
   }

   /**
    * Releases the entity's model for the context; unload, applyShade and applyLight make the same
    * call with other trailing bytes.
    */
   public void releaseTo(RenderContext3 context) {
      this.entity.releaseModel(context, (byte) 71);
   }

   /**
    * Loads the entity's default model into the context; applyTo makes the same call.
    */
   public void upload(RenderContext3 context, int unused) {
      try {
         this.entity.loadDefaultModel(context, -371782135);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.r(" + ')');
      }
   }

   public void unload(RenderContext3 context, int unused) {
      try {
         this.entity.releaseModel(context, (byte) 17);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.d(" + ')');
      }
   }

   public int getSizeW() {
      return this.entity.extent * 1498156341;
   }

   /**
    * The entity is created after the superclass is set up, and it receives this object as its
    * owner.
    */
   public SceneObjectEntity(RegionRenderer renderer, RenderContext3 context, DefinitionLoader loader, LocDefinition definition, int plane, int level, int x, int y, int z, boolean fixed, int objectType, int rotation, int config, int flags) {
      // The skin index is computed before the try block, so an exception from getSkinIndex or the
      // superclass constructor propagates unwrapped.
      super(renderer, x, y, z, plane, level, Animator.getSkinIndex(objectType, rotation, 1700330122));
      try {
         // Starting at true makes wasDrawn and hasRenderedContent report true before the first
         // draw pass.
         this.drawn = true;
         this.entity = new SceneEntity(context, loader, definition, objectType, rotation, level, this, fixed, config, flags);
         // A fixed object is never movable; otherwise movable follows whether the scaled
         // interactType is nonzero.
         this.movable = -14692295 * definition.interactType != 0 && !fixed;
         // Runs last, after entity and movable are assigned.
         this.ensurePickBoxes(1, (byte) -95);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.<init>(" + ')');
      }
   }

   public int getOriginX() {
      return -264843997 * this.entity.entityKey;
   }

   public int getOriginZ() {
      return -264843997 * this.entity.entityKey;
   }

   public int getTopLevel() {
      return -264843997 * this.entity.entityKey;
   }

   public int getCenterY() {
      return 2143871865 * this.entity.size;
   }

   public int getBaseY() {
      return 2143871865 * this.entity.size;
   }

   public int getAltY() {
      return 2143871865 * this.entity.size;
   }

   boolean isPlaceableAt(RenderContext3 context, int pointX, int pointY) {
      LocDefinition definition = this.entity.findEntityById(1912454281);
      if(definition.bounds != null) {
         return context.boundsContainPoint(pointX, pointY, this.getPosition(), definition.bounds, 1051259315);
      } else {
         AnimatedModel model = this.entity.loadModel(context, 131072, false, false, (byte) 1);
         return null == model?false:model.hitTest(pointX, pointY, this.getPosition(), false, 0);
      }
   }

   /**
    * Does nothing.
    */
   public void reset() {}

   public void drawWithMode(InputEvent event, int unused) {
      try {
         this.entity.setPathStateTimed(event, -1231844713);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.bd(" + ')');
      }
   }

   public boolean hasOverlay() {
      return this.entity.isRouteEnabled(1791837808);
   }

   public boolean isOccluded() {
      return this.entity.isRouteEnabled(-1272856638);
   }

   /**
    * The no-argument isSolid answers true, while isSolid with a byte argument answers false.
    */
   public boolean isSolid() {
      return true;
   }

   /**
    * Always false; mergeNormals throws if it is called anyway.
    */
   final boolean canMergeNormals(byte unused) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fx(" + ')');
      }
   }

   public void applyTo(RenderContext3 context) {
      this.entity.loadDefaultModel(context, 865266139);
   }

   public int getMaxLevel() {
      return this.entity.getStepTime((byte) -100);
   }

   public void applyShade(RenderContext3 context) {
      this.entity.releaseModel(context, (byte) 23);
   }

   public void applyLight(RenderContext3 context) {
      this.entity.releaseModel(context, (byte) 117);
   }

   /**
    * isWalkable, isTransparent and isDynamic all return a fixed false for this object.
    */
   boolean isWalkable() {
      return false;
   }

   boolean isTransparent() {
      return false;
   }

   boolean isDynamic() {
      return false;
   }

   public int getSpan() {
      return -264843997 * this.entity.entityKey;
   }

   /**
    * Same value as wasDrawn, without the exception wrapping.
    */
   boolean hasRenderedContent() {
      return this.drawn;
   }

   public int getAltHeight() {
      return 2143871865 * this.entity.size;
   }

   public int getElevation() {
      return this.entity.getStepTime((byte) -101);
   }

   public int getDepth() {
      return this.entity.getStepTime((byte) -44);
   }

   /**
    * getModelA, getModelB and getModelC ignore the context and all return cachedModel, so they
    * share one reference and are null before a draw pass.
    */
   public Drawable2 getModelA(RenderContext3 context) {
      return this.cachedModel;
   }

   public Drawable2 getModelB(RenderContext3 context) {
      return this.cachedModel;
   }

   public Drawable2 getModelC(RenderContext3 context) {
      return this.cachedModel;
   }

   public int getMinLevel() {
      return this.entity.getNegStepTime((byte) -101);
   }

   public int getLevel() {
      return this.entity.getNegStepTime((byte) -75);
   }

   final void rejectCapture() {
      // Always fails, unwrapped, unlike mergeNormals and clearAnimation.
      throw new IllegalStateException();
   }

   MinimapRenderer updateModelFrameB(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
      if(model == null) {
         return null;
      } else {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         MinimapRenderer result = Results.obtainBuffer(this.movable, 381421090);
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(null != definition.bounds) {
            model.render(pos, (ProjectedBox)null, 0);
            context.projectBox(pos, renderSlots[0], definition.bounds);
         } else {
            model.render(pos, renderSlots[0], 0);
         }

         if(null != this.entity.overlay) {
            context.addNode(this.entity.overlay.getNode());
         }

         this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
         if(this.cachedModel == null) {
            this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
         } else {
            DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -131410129);
         }

         return result;
      }
   }

   public void drawPlain(InputEvent event) {
      this.entity.setPathStateTimed(event, 1398598395);
   }

   MinimapRenderer updateModelFrameC(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
      if(model == null) {
         return null;
      } else {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         MinimapRenderer result = Results.obtainBuffer(this.movable, 1479649581);
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(null != definition.bounds) {
            model.render(pos, (ProjectedBox)null, 0);
            context.projectBox(pos, renderSlots[0], definition.bounds);
         } else {
            model.render(pos, renderSlots[0], 0);
         }

         if(null != this.entity.overlay) {
            context.addNode(this.entity.overlay.getNode());
         }

         this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
         if(this.cachedModel == null) {
            this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
         } else {
            DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -72864011);
         }

         return result;
      }
   }

   /**
    * Throws IllegalStateException unwrapped on every call, as do rejectDraw and rejectResize.
    */
   final void rejectRelease(RenderContext3 context, Entity target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   MinimapRenderer updateModelFrameD(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
      if(model == null) {
         return null;
      } else {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         MinimapRenderer result = Results.obtainBuffer(this.movable, 938658377);
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(null != definition.bounds) {
            model.render(pos, (ProjectedBox)null, 0);
            context.projectBox(pos, renderSlots[0], definition.bounds);
         } else {
            model.render(pos, renderSlots[0], 0);
         }

         if(null != this.entity.overlay) {
            context.addNode(this.entity.overlay.getNode());
         }

         this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
         if(this.cachedModel == null) {
            this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
         } else {
            DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -50953292);
         }

         return result;
      }
   }

   boolean canPlaceAt(RenderContext3 context, int pointX, int pointY) {
      LocDefinition definition = this.entity.findEntityById(1912454281);
      if(definition.bounds != null) {
         return context.boundsContainPoint(pointX, pointY, this.getPosition(), definition.bounds, 1051259315);
      } else {
         AnimatedModel model = this.entity.loadModel(context, 131072, false, false, (byte) 1);
         return null == model?false:model.hitTest(pointX, pointY, this.getPosition(), false, 0);
      }
   }

   /**
    * isFlipped, isMirrored and isLocked return a fixed false.
    */
   final boolean isFlipped() {
      return false;
   }

   boolean isSpaceFree(RenderContext3 context, int pointX, int pointY) {
      LocDefinition definition = this.entity.findEntityById(1912454281);
      if(definition.bounds != null) {
         return context.boundsContainPoint(pointX, pointY, this.getPosition(), definition.bounds, 1051259315);
      } else {
         AnimatedModel model = this.entity.loadModel(context, 131072, false, false, (byte) 1);
         return null == model?false:model.hitTest(pointX, pointY, this.getPosition(), false, 0);
      }
   }

   final boolean isMirrored() {
      return false;
   }

   final boolean isLocked() {
      return false;
   }

   boolean isSolid(byte unused) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.bt(" + ')');
      }
   }

   /**
    * Always selectable, regardless of definition or draw state.
    */
   public boolean isSelectable() {
      return true;
   }

   final void rejectDraw(RenderContext3 context, Entity target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   final void rejectResize() {
      throw new IllegalStateException();
   }

   public int getSizeH() {
      return 1498156341 * this.entity.extent;
   }

   MinimapRenderer updateModelFrameE(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 2048, false, true, (byte) 1);
      if(model == null) {
         return null;
      } else {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         MinimapRenderer result = Results.obtainBuffer(this.movable, 893222419);
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, true, -1476694369);
         LocDefinition definition = this.entity.findEntityById(1912454281);
         if(null != definition.bounds) {
            model.render(pos, (ProjectedBox)null, 0);
            context.projectBox(pos, renderSlots[0], definition.bounds);
         } else {
            model.render(pos, renderSlots[0], 0);
         }

         if(null != this.entity.overlay) {
            context.addNode(this.entity.overlay.getNode());
         }

         this.drawn = model.hasVisibleFaces() || null != this.entity.overlay;
         if(this.cachedModel == null) {
            this.cachedModel = DrawableFactory.copyInfo((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -294423467);
         } else {
            DefinitionTable.drawSprite(this.cachedModel, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -1456402169);
         }

         return result;
      }
   }

   /**
    * Positions the model with the last drawModel argument false. It does not render, update drawn
    * or touch cachedModel. drawMirrored and notifyMoved do exactly the same.
    */
   void drawStatic(RenderContext3 context) {
      // Loaded with different arguments from the full draw passes, and a null model makes the
      // method return without effect.
      AnimatedModel model = this.entity.loadModel(context, 262144, true, true, (byte) 1);
      if(null != model) {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, false, -1476694369);
      }

   }

   void drawMirrored(RenderContext3 context) {
      AnimatedModel model = this.entity.loadModel(context, 262144, true, true, (byte) 1);
      if(null != model) {
         Position pos = this.getPosition();
         Transform transform = this.getTransform();
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, false, -1476694369);
      }

   }

   // Picks the mask for the given rotation; two object types use the high-bit set.
   static int getMaskFor(int objectType, int rotation) {
      // rotation & 3 keeps the index in 0 to 3 even for large or negative values: rotation 6 gives
      // index 2 and mask 4 or 64, rotation -1 gives index 3 and mask 8 or 128. The settings codes
      // are scaled by the same constant before comparison.
      return Settings.TIER_1.code * 1885372763 == objectType || 1885372763 * Settings.TIER_3.code == objectType?highBitMasks[rotation & 3]:lowBitMasks[rotation & 3];
   }

   /**
    * Same positioning as drawStatic, with a RuntimeException rethrown wrapped.
    */
   void notifyMoved(RenderContext3 context, int unused) {
      try {
         AnimatedModel model = this.entity.loadModel(context, 262144, true, true, (byte) 1);
         if(null != model) {
            Position pos = this.getPosition();
            Transform transform = this.getTransform();
            int tileX = (int)transform.position.x >> 9;
            int tileZ = (int)transform.position.z >> 9;
            this.entity.drawModel(context, model, pos, tileX, tileX, tileZ, tileZ, false, -1476694369);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fg(" + ')');
      }
   }

   public void drawSimple(InputEvent event) {
      this.entity.setPathStateTimed(event, 1424847118);
   }

   /**
    * Always false for this object.
    */
   boolean hasShadow() {
      return false;
   }

   /**
    * Script operation: takes an object id from the frame's flags array, then passes that object's
    * definition, a pool entry and the frame to DateUtil.setFlagFromStack.
    */
   static final void runScriptOp(ScriptFrame frame, int unused) {
      try {
         // objectCount is updated before the read, and the index comes from its new value.
         int objectId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The pool slot is the id's high 16 bits: id 196613 shifts right by 16 to slot 3, and a
         // negative id gives a negative index, whose exception is rethrown wrapped.
         DateUtil.setFlagFromStack(DefinitionCache.getObjectById(objectId, -897853774), ItemCountProvider.pool[objectId >> 16], frame, 1139258066);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afe.fj(" + ')');
      }
   }

   static {
      // Entry i of lowBitMasks is 1 << i and entry i of highBitMasks is 16 << i; both arrays are
      // fixed when the class loads.
      lowBitMasks = new int[]{1, 2, 4, 8};
      highBitMasks = new int[]{16, 32, 64, 128};
   }
}
