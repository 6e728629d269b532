/*
 * Scenery location entity that builds its model from a definition fetched by id plus the terrain
 * keyframes of its plane, keeps that model in renderable, and uses it for hit tests, pick shapes,
 * normal sharing and a lazily cached overlay drawable. The constructor builds the model once and
 * may also receive a sync part, parked in pendingModel until the first upload, unload or
 * applyPendingModel call hands it to the scene and clears it; later calls build a fresh part only
 * when animated is set. Several methods repeat the same steps with different constant arguments. A
 * static script helper reports the path chosen by a finished file request.
 */
package unnamed;

import java.io.File;

/**
 * Extends Entity2 for the scene placement fields it reads (plane, scene, renderSlots, getPosition,
 * getTransform) and implements Renderable for the upload and unload pair.
 */
public class SceneLocation extends Entity2 implements Renderable {

    static int instanceCount = 0;

    /**
     * Set from the constructor argument; when true the constructor adds model flag 0x10000 and
     * copies the model, and clearAnimation and resetFlags set it false and strip that bit again.
     */
    boolean queued;
    /**
     * True only when the render context is high quality, the definition supports sync, the
     * location is not secondary and the scenery preference value is nonzero; it decides whether
     * upload and unload build a new sync part.
     */
    boolean animated;
    /**
     * True when the definition's scaled interactType is nonzero and the location is not secondary;
     * passed to Results.obtainBuffer when the pick shape is produced.
     */
    boolean rotated;
    /**
     * Sync part returned by the constructor's buildModel call; each consumer takes it once and
     * sets the field to null, so a second call falls back to rebuilding.
     */
    AbstractSyncHelper pendingModel;
    /**
     * Loader queried again on each buildModel call and each hit test, so the definition is fetched
     * by id rather than kept on the instance.
     */
    DefinitionLoader locDefinitions;
    /**
     * Holds definition.id multiplied by -1891806647; every read multiplies it by -491989283 before
     * it is given to the loader or returned.
     */
    final int id;
    /**
     * Shape value passed to the definition's getModel; buildModel swaps it for the TIER_10 code
     * and adds 4 to size when it equals the TIER_11 code.
     */
    final byte type;
    final byte size;
    /**
     * Selects altLayers instead of activeLayers in buildModel and forces both animated and rotated
     * to false.
     */
    final boolean secondary;
    final boolean persistent;
    /**
     * Stays null when the constructor's buildModel returns null, which is why nearly every method
     * checks it before use.
     */
    AnimatedModel renderable;
    /**
     * Built at most once by getOverlay and the getCachedDrawable variants; once set, later calls
     * return the same object even if renderable has changed since.
     */
    Drawable2 cachedDrawable;

    @Override
    public void unload(RenderContext3 renderContext, int salt) {
        try {
            AbstractSyncHelper retext = null;
            if (this.pendingModel != null) {
                // already holding a pre-loaded model
                retext = this.pendingModel;
                // Cleared before use so the parked part goes to the scene only once.
                this.pendingModel = null;
            } else if (this.animated) {
                ModelResult modelResult = buildModel(renderContext, 262144, true, 636114138);
                if (null != modelResult) {
                    retext = (AbstractSyncHelper) modelResult.second;
                }
            }

            Bounds bounds = getTransform().position;
            if (retext != null) {
                scene.renderLayers(retext, this.plane, (int) bounds.x, (int) bounds.z, null, (byte) -80);
            }
        } catch (RuntimeException running) {
            throw ErrorReporter.wrap(running, "aeg.d(" + ')');
        }
    }

    @Override
    boolean isSolid(byte i) {
        try {
            if (renderable != null) {
                return !renderable.isLoading();
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.bt(" + ')');
        }
    }

    @Override
    boolean wasDrawn(int i) {
        try {
            if (this.renderable != null) {
                // does the model have see-through faces
                return this.renderable.isAnimating();
            }
            return false;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeg.bi(" + ')');
        }
    }

    @Override
    public int getModelHeight(byte i) {
        try {
            // Zero height when no model was built.
            return null != renderable ? renderable.getFrameCount() : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.bn(" + ')');
        }
    }

    /**
     * Reuses the stored model when missingFlags finds none of the requested flags absent from its
     * current flags; otherwise builds a new model without the sync part and returns it without
     * storing it, so repeated calls with the same flags build again each time.
     */
    AnimatedModel getRenderable(RenderContext3 renderContext, int flags, byte b) {
        try {
            if (this.renderable != null && renderContext.missingFlags(this.renderable.getFlags(), flags) == 0) {
                // rebuilding not necessary
                return this.renderable;
            } else {
                ModelResult modelResult = buildModel(renderContext, flags, false, 946749317);
                if (null != modelResult) {
                    // Only the model half of the result is used here; any sync part is dropped.
                    return (AnimatedModel) modelResult.first;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.bx(" + ')');
        }
        // Reached when buildModel returns null.
        return null;
    }

    /**
     * Fetches the definition by id, picks the keyframes for this plane and asks the definition for
     * a model at the transform position, requesting the sync part only when withAttachment is
     * true; callers treat a null result as having no model.
     */
    ModelResult buildModel(RenderContext3 renderContext, int flags, boolean withAttachment, int salt) {
        try {
            // look up the definition of this location
            LocDefinition locDef = locDefinitions.loadDefinitionChecked(id * -491989283, -823433757);

            // pick the keyframes for this plane
            Keyframe keyframe;
            Keyframe keyframe_2;
            // For example, a secondary location on plane 2 uses altLayers[2] and activeLayers[0],
            // while a primary one on plane 1 uses activeLayers[1] and activeLayers[2].
            if (secondary) {
                keyframe = scene.altLayers[plane];
                keyframe_2 = scene.activeLayers[0];
            } else {
                keyframe = scene.activeLayers[plane];
                // Plane 3 has no layer above it, so the second keyframe is null there, which also
                // keeps the 1 + plane index inside activeLayers.
                if (plane < 3) {
                    keyframe_2 = scene.activeLayers[1 + plane];
                } else {
                    keyframe_2 = null;
                }
            }

            // construct the model
            Bounds bounds = getTransform().position;
            // When type equals the TIER_11 code (scaled by 1885372763), getModel receives the
            // TIER_10 code and size + 4, for example size 2 becomes 6; any other type passes
            // through with its size unchanged.
            return locDef.getModel(renderContext, flags,
                    Settings.TIER_11.code * 1885372763 != type ? (int) type : 1885372763 * Settings.TIER_10.code, 1885372763 * Settings.TIER_11.code == type ? 4 + size : (int) size, keyframe, keyframe_2,
                    (int) bounds.x, (int) bounds.y, (int) bounds.z, withAttachment, null,
                    1432634991);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.bl(" + ')');
        }
    }

    public int getShape() {
        return type;
    }

    @Override
    MinimapRenderer createInteraction(RenderContext3 renderContext, int offset) {
        try {
            if (this.renderable == null) {
                return null;
            } else {
                Position position = this.getPosition();
                MinimapRenderer sequence = Results.obtainBuffer(this.rotated, 2018006480);
                ModelBounds modelBoundsCylinder = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 45685884).bounds;
                // With definition bounds, the model renders without a slot and the bounds box is
                // projected into slot 0 instead; without them the model writes its own shape into
                // that slot.
                if (modelBoundsCylinder != null) {
                    this.renderable.render(position, null, 0);
                    renderContext.projectBox(position, this.renderSlots[0], modelBoundsCylinder);
                } else {
                    this.renderable.render(position, this.renderSlots[0], 0);
                }
                return sequence;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.ff(" + ')');
        }
    }

    @Override
    void notifyMoved(RenderContext3 renderContext, int i) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.fg(" + ')');
        }
    }

    @Override
    boolean isVisible(RenderContext3 renderContext, int screenX, int screenY, int i) {
        try {
            // get the bounds of the location (if any available)
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 510860549).bounds;
            if (null != modelBounds) {
                return renderContext.boundsContainPoint(screenX, screenY, this.getPosition(), modelBounds, 1051259315);
            } else {
                // check performed against the model
                AnimatedModel model = this.getRenderable(renderContext, 131072, (byte) 118);
                if (null != model) {
                    return model.hitTest(screenX, screenY, this.getPosition(), false, 0);
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.fk(" + ')');
        }
    }

    @Override
    boolean canMergeNormals(byte i) {
        try {
            return this.queued;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.fx(" + ')');
        }
    }

    @Override
    void mergeNormals(RenderContext3 renderContext, Entity tileGround, int tileX, int bylta, int tileY, boolean j, int k) {
        try {
            if (tileGround instanceof GroundEntity) {
                GroundEntity ground = (GroundEntity) tileGround;
                if (this.renderable != null && ground.renderable != null) {
                    this.renderable.shareWith(ground.renderable, tileX, bylta, tileY, j);
                }
            } else if (tileGround instanceof SceneLocation) {
                SceneLocation other = (SceneLocation) tileGround;
                if (this.renderable != null && other.renderable != null) {
                    this.renderable.shareWith(other.renderable, tileX, bylta, tileY, j);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.fz(" + ')');
        }
    }

    /**
     * Does nothing when no model was built.
     */
    public void stopAnimation() {
        if (this.renderable != null) {
            this.renderable.resetAnimation();
        }
    }

    /**
     * Same decision as isVisible: bounds first, then a model with flag 131072, otherwise false.
     */
    boolean checkHit(RenderContext3 renderContext, int screenX, int screenY) {
        // get the bounds of the location (if any available)
        ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 622737742).bounds;
        if (null != modelBounds) {
            return renderContext.boundsContainPoint(screenX, screenY, this.getPosition(), modelBounds, 1051259315);
        } else {
            // check performed against the model
            AnimatedModel model = this.getRenderable(renderContext, 131072, (byte) 104);
            if (null != model) {
                return model.hitTest(screenX, screenY, this.getPosition(), false, 0);
            }
        }

        return false;
    }

    @Override
    public int getShape(byte b) {
        try {
            return this.type;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.h(" + ')');
        }
    }

    /**
     * Same result as isSolid: true without a model, else true once loading has finished.
     */
    boolean isReady() {
        if (renderable != null) {
            return !renderable.isLoading();
        }
        return true;
    }

    @Override
    public void flush(int i) {
        try {
            if (this.renderable != null) {
                this.renderable.resetAnimation();
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeg.z(" + ')');
        }
    }

    @Override
    public boolean isVisible(int i) {
        try {
            return persistent;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.f(" + ')');
        }
    }

    @Override
    public boolean needsUpload(int i) {
        try {
            return this.animated;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeg.c(" + ')');
        }
    }

    @Override
    public void upload(RenderContext3 renderContext, int salt) {
        try {
            AbstractSyncHelper instructions = null;
            if (this.pendingModel != null) {
                // location already includes a loaded model
                instructions = this.pendingModel;
                // Cleared first so the constructor's part is applied once; later calls build a new
                // one only when animated.
                this.pendingModel = null;
            } else if (this.animated) {
                ModelResult modelResult = buildModel(renderContext, 262144, true, 191470247);
                if (modelResult != null) {
                    instructions = (AbstractSyncHelper) modelResult.second;
                }
            }

            // hand the attachment to the scene
            Bounds bounds = getTransform().position;
            if (null != instructions) {
                scene.applyLayerChanges(instructions, this.plane, (int) bounds.x, (int) bounds.z, null, (byte) 110);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.r(" + ')');
        }
    }

    public int getFrames() {
        return null != renderable ? renderable.getFrameCount() : 0;
    }

    /**
     * Returns a quarter of the animation length using integer division, so a length of 62 gives
     * 15; without a model it returns 15.
     */
    public int getAnimationTicks(int i) {
        try {
            return this.renderable != null ? this.renderable.getAnimationLength() / 4 : 15;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.ba(" + ')');
        }
    }

    public int getTypeId() {
        return this.type;
    }

    void onUpdate(RenderContext3 renderContext) {
    }

    /**
     * Returns the id multiplied back by -491989283, the same value the loader is queried with.
     */
    public int getLocId() {
        return -491989283 * this.id;
    }

    /**
     * Same pick-shape steps as createInteraction, with a different constant passed to
     * obtainBuffer.
     */
    MinimapRenderer createSequenceB(RenderContext3 renderContext) {
        if (renderable == null) {
            return null;
        } else {
            Position position = this.getPosition();
            MinimapRenderer minimapRenderer = Results.obtainBuffer(this.rotated, 1766707320);
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, -941220210).bounds;
            if (modelBounds != null) {
                this.renderable.render(position, null, 0);
                renderContext.projectBox(position, this.renderSlots[0], modelBounds);
            } else {
                this.renderable.render(position, this.renderSlots[0], 0);
            }
            return minimapRenderer;
        }
    }

    public int getTypeIndex() {
        return this.type;
    }

    @Override
    void clearAnimation(int j) {
        try {
            // clear the queued state and its model flag
            queued = false;
            if (null != this.renderable) {
                this.renderable.setFlags(this.renderable.getFlags() & ~0x10000);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeg.fq(" + ')');
        }
    }

    MinimapRenderer createSequenceC(RenderContext3 renderContext) {
        if (renderable == null) {
            return null;
        } else {
            Position position = this.getPosition();
            MinimapRenderer minimapRenderer = Results.obtainBuffer(this.rotated, 2060666687);
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 250370813).bounds;
            if (modelBounds != null) {
                this.renderable.render(position, null, 0);
                renderContext.projectBox(position, this.renderSlots[0], modelBounds);
            } else {
                this.renderable.render(position, this.renderSlots[0], 0);
            }
            return minimapRenderer;
        }
    }

    public int getIndex() {
        return -491989283 * this.id;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    /**
     * Same steps as unload: parked part first, else a new part when animated, sent to
     * renderLayers.
     */
    public void applyPendingModelB(RenderContext3 renderContext) {
        AbstractSyncHelper instructions = null;
        if (pendingModel != null) {
            // location already includes a loaded model
            instructions = pendingModel;
            pendingModel = null;
        } else if (animated) {
            ModelResult modelResult = buildModel(renderContext, 262144, true, -1230903420);
            if (null != modelResult) {
                instructions = (AbstractSyncHelper) modelResult.second;
            }
        }

        // hand the attachment to the scene
        Bounds bounds = getTransform().position;
        if (null != instructions) {
            scene.renderLayers(instructions, plane, (int) bounds.x, (int) bounds.z, null, (byte) -34);
        }
    }

    public boolean isRotated() {
        return this.animated;
    }

    public boolean isPersistentB() {
        return this.persistent;
    }

    public boolean isPersistentC() {
        return this.persistent;
    }

    /**
     * Same steps as upload, sending the part to applyLayerChanges.
     */
    public void applyPendingModelC(RenderContext3 renderContext) {
        AbstractSyncHelper instructions = null;
        if (this.pendingModel != null) {
            // location already includes a loaded model
            instructions = this.pendingModel;
            this.pendingModel = null;
        } else if (this.animated) {
            ModelResult modelResult = buildModel(renderContext, 262144, true, -1230706367);
            if (null != modelResult) {
                instructions = (AbstractSyncHelper) modelResult.second;
            }
        }

        // hand the attachment to the scene
        Bounds bounds = getTransform().position;
        if (null != instructions) {
            scene.applyLayerChanges(instructions, this.plane, (int) bounds.x, (int) bounds.z, null, (byte) 95);
        }
    }

    /**
     * Same steps as unload, with a different constant passed to renderLayers.
     */
    public void applyPendingModelD(RenderContext3 renderContext) {
        AbstractSyncHelper instructions = null;
        if (pendingModel != null) {
            // location already includes a loaded model
            instructions = pendingModel;
            pendingModel = null;
        } else if (animated) {
            ModelResult modelResult = buildModel(renderContext, 262144, true, -1520666627);
            if (null != modelResult) {
                instructions = (AbstractSyncHelper) modelResult.second;
            }
        }

        // hand the attachment to the scene
        Bounds bounds = getTransform().position;
        if (null != instructions) {
            scene.renderLayers(instructions, plane, (int) bounds.x, (int) bounds.z, null, (byte) -29);
        }
    }

    /**
     * Same pick-shape steps as createInteraction.
     */
    MinimapRenderer createSequenceD(RenderContext3 renderContext) {
        if (renderable == null) {
            return null;
        } else {
            Position position = this.getPosition();
            MinimapRenderer minimapRenderer = Results.obtainBuffer(this.rotated, 2076862864);
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, -466086514).bounds;
            if (modelBounds != null) {
                this.renderable.render(position, null, 0);
                renderContext.projectBox(position, this.renderSlots[0], modelBounds);
            } else {
                this.renderable.render(position, this.renderSlots[0], 0);
            }
            return minimapRenderer;
        }
    }

    /**
     * Builds the drawable once from the transform x, y and z and the model requested with flags 0;
     * a null model is passed through to copyInfo as is.
     */
    public Drawable2 getCachedDrawable(RenderContext3 renderContext) {
        Bounds sceneBounds = getTransform().position;
        if (cachedDrawable == null) {
            cachedDrawable = DrawableFactory.copyInfo((int) sceneBounds.x,
                    (int) sceneBounds.y,
                    (int) sceneBounds.z,
                    getRenderable(renderContext, 0, (byte) 53), -294423467);
        }
        return cachedDrawable;
    }

    /**
     * Same check as isReady.
     */
    boolean isBusy() {
        if (renderable != null) {
            return !renderable.isLoading();
        }
        return true;
    }

    /**
     * Same steps as unload, ending in scene.renderLayers.
     */
    public void applyPendingModelE(RenderContext3 renderContext) {
        AbstractSyncHelper instructions = null;
        if (pendingModel != null) {
            // location already includes a loaded model
            instructions = pendingModel;
            pendingModel = null;
        } else if (animated) {
            ModelResult modelResult = buildModel(renderContext, 262144, true, -936513472);
            if (null != modelResult) {
                instructions = (AbstractSyncHelper) modelResult.second;
            }
        }

        // hand the attachment to the scene
        Bounds bounds = getTransform().position;
        if (null != instructions) {
            scene.renderLayers(instructions, plane, (int) bounds.x, (int) bounds.z, null, (byte) 42);
        }
    }

    /**
     * Without a model the answer is false.
     */
    boolean isAnimatingB() {
        if (renderable != null) {
            // is the animation running
            return renderable.isAnimating();
        }
        return false;
    }

    /**
     * Stores the identity and placement fields, works out animated and rotated, then builds the
     * model with flags derived from queued and the definition's variation setting.
     */
    public SceneLocation(RegionRenderer eventQueue, RenderContext3 renderContext, DefinitionLoader locDefinitions, LocDefinition definition, int level, int plane, int x, int y, int z, boolean secondary, int minTileX, int minTileZ, int maxTileX, int maxTileZ, int type, int size, boolean queued, boolean persistent) {
        // The superclass gets a blocking flag that is true when the scaled blockType equals 1, and
        // a mode that Util.selectMode derives from type and size.
        super(eventQueue, level, plane, x, y, z, minTileX, minTileZ, maxTileX, maxTileZ, 1 == 1772206397 * definition.blockType, Util.selectMode(type, size, (byte) -7));
        try {
            this.locDefinitions = locDefinitions;
            this.id = -1891806647 * definition.id;
            this.plane = (byte) plane;
            this.secondary = secondary;
            this.type = (byte) type;
            this.size = (byte) size;
            this.rotated = 0 != -14692295 * definition.interactType && !secondary;
            this.queued = queued;
            // The sync part needs the render context to support it, the definition's sync flag, a
            // non-secondary location and the scenery animation preference switched on.
            this.animated = renderContext.isHighQuality() && definition.supportsSync && !this.secondary && ClientVarSource.preferences.classes.getValue(1866267043) != 0;
            this.persistent = persistent;
            // Base flag 2048; a queued location with variation ends with 2048 | 0x10000 | 0x80000,
            // which is 0x90800.
            int flags = 2048;
            if (this.queued) {
                flags |= 0x10000;
            }
            if (definition.hasVariation) {
                flags |= 0x80000;
            }
            // Passes animated as the attachment request, so the sync part is asked for only when
            // animated is true.
            ModelResult modelResult = buildModel(renderContext, flags, animated, 959875827);
            if (modelResult != null) {
                // Both halves are stored: the model becomes renderable and the sync part waits in
                // pendingModel for upload or unload.
                this.renderable = (AnimatedModel) modelResult.first;
                this.pendingModel = (AbstractSyncHelper) modelResult.second;
                if (this.queued || definition.hasVariation) {
                    // The model is replaced by a copy made with the full flag set before any tint
                    // is applied, so setVariation works on the copy.
                    this.renderable = this.renderable.copy((byte) 0, flags, false);
                    if (definition.hasVariation) {
                        ObjectDefinition3 tint = client.scene.getPathState((byte) -92);
                        // Variation parameters come from the scene's path state fields, each
                        // multiplied by its own constant before being passed in.
                        this.renderable.setVariation(tint.minSize * -324815743, -1846306097 * tint.stepSize, tint.maxSize * 1991732403, tint.variant * -27293263);
                    }
                }
            }

            // Runs after the model is built, whether or not buildModel returned one.
            this.ensurePickBoxes(1, (byte) -89);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.<init>(" + ')');
        }
    }

    public int getFrameCountB() {
        return null != renderable ? renderable.getFrameCount() : 0;
    }

    public int getTypeX() {
        return this.type;
    }

    public int getLocIdX() {
        return -491989283 * this.id;
    }

    public int getFrameCountC() {
        return null != renderable ? renderable.getFrameCount() : 0;
    }

    /**
     * Same lazy build as getCachedDrawable; the first of these methods to run fixes the drawable
     * for all of them.
     */
    public Drawable2 getCachedDrawableB(RenderContext3 renderContext) {
        Bounds sceneBounds = getTransform().position;
        if (this.cachedDrawable == null) {
            this.cachedDrawable = DrawableFactory.copyInfo(
                    (int) sceneBounds.x, (int) sceneBounds.y, (int) sceneBounds.z,
                    this.getRenderable(renderContext, 0, (byte) 79), -294423467);
        }
        return this.cachedDrawable;
    }

    @Override
    public int getId(int i) {
        try {
            return this.id * -491989283;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.n(" + ')');
        }
    }

    /**
     * Same lazy build as getCachedDrawable.
     */
    public Drawable2 getCachedDrawableC(RenderContext3 renderContext) {
        Bounds sceneBounds = getTransform().position;
        if (this.cachedDrawable == null) {
            this.cachedDrawable = DrawableFactory.copyInfo((int) sceneBounds.x, (int) sceneBounds.y, (int) sceneBounds.z, this.getRenderable(renderContext, 0, (byte) 30), -294423467);
        }

        return this.cachedDrawable;
    }

    public boolean isAnimatedB() {
        return this.animated;
    }

    /**
     * Same pick-shape steps as createInteraction.
     */
    MinimapRenderer createSequenceE(RenderContext3 renderContext) {
        if (renderable == null) {
            return null;
        } else {
            Position position = this.getPosition();
            MinimapRenderer minimapRenderer = Results.obtainBuffer(this.rotated, 851903110);
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 217612230).bounds;
            if (modelBounds != null) {
                this.renderable.render(position, null, 0);
                renderContext.projectBox(position, this.renderSlots[0], modelBounds);
            } else {
                this.renderable.render(position, this.renderSlots[0], 0);
            }
            return minimapRenderer;
        }
    }

    public int getLocIdZ() {
        return -491989283 * this.id;
    }

    boolean isBusyB() {
        if (renderable != null) {
            return !renderable.isLoading();
        }
        return true;
    }

    /**
     * Same pick-shape steps as createInteraction.
     */
    MinimapRenderer createSequenceF(RenderContext3 renderContext) {
        if (renderable == null) {
            return null;
        } else {
            Position position = this.getPosition();
            MinimapRenderer minimapRenderer = Results.obtainBuffer(this.rotated, 1191042087);
            ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, -1175292224).bounds;
            if (modelBounds != null) {
                this.renderable.render(position, null, 0);
                renderContext.projectBox(position, this.renderSlots[0], modelBounds);
            } else {
                this.renderable.render(position, this.renderSlots[0], 0);
            }
            return minimapRenderer;
        }
    }

    /**
     * Same decision as checkHit: bounds first, then a model with flag 131072, otherwise false.
     */
    boolean checkHitB(RenderContext3 renderContext, int screenX, int screenY) {
        ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 1231484453).bounds;
        if (null != modelBounds) {
            return renderContext.boundsContainPoint(screenX, screenY, this.getPosition(), modelBounds, 1051259315);
        } else {
            AnimatedModel model = this.getRenderable(renderContext, 131072, (byte) 37);
            if (null != model) {
                return model.hitTest(screenX, screenY, this.getPosition(), false, 0);
            }
        }

        return false;
    }

    /**
     * Same decision as checkHit.
     */
    boolean checkHitC(RenderContext3 renderContext, int screenX, int screenY) {
        ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, 1056285434).bounds;
        if (null != modelBounds) {
            return renderContext.boundsContainPoint(screenX, screenY, this.getPosition(), modelBounds, 1051259315);
        } else {
            AnimatedModel model = this.getRenderable(renderContext, 131072, (byte) 47);
            if (null != model) {
                return model.hitTest(screenX, screenY, this.getPosition(), false, 0);
            }
        }

        return false;
    }

    /**
     * Same decision as checkHit.
     */
    boolean checkHitD(RenderContext3 renderContext, int screenX, int screenY) {
        ModelBounds modelBounds = this.locDefinitions.loadDefinitionChecked(-491989283 * this.id, -168158782).bounds;
        if (null != modelBounds) {
            return renderContext.boundsContainPoint(screenX, screenY, this.getPosition(), modelBounds, 1051259315);
        } else {
            AnimatedModel model = this.getRenderable(renderContext, 131072, (byte) 67);
            if (null != model) {
                return model.hitTest(screenX, screenY, this.getPosition(), false, 0);
            }
        }

        return false;
    }

    @Override
    public Drawable2 getOverlay(RenderContext3 renderContext, byte i) {
        try {
            Bounds sceneBounds = this.getTransform().position;
            if (this.cachedDrawable == null) {
                this.cachedDrawable = DrawableFactory.copyInfo(
                        (int) sceneBounds.x, (int) sceneBounds.y, (int) sceneBounds.z,
                        this.getRenderable(renderContext, 0, (byte) 26), -294423467);
            }
            return this.cachedDrawable;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "aeg.fb(" + ')');
        }
    }

    boolean isQueuedB() {
        return this.queued;
    }

    @Override
    public int getRotation(int i) {
        try {
            return this.size;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.w(" + ')');
        }
    }

    boolean isQueuedC() {
        return this.queued;
    }

    /**
     * Same sharing as mergeNormals: only ground entities or other locations, and only when both
     * have a model.
     */
    void linkToB(RenderContext3 renderContext, Entity tileGround, int tileX, int bylta, int tileY, boolean i) {
        if (tileGround instanceof GroundEntity) {
            GroundEntity ground = (GroundEntity) tileGround;
            if (this.renderable != null && ground.renderable != null) {
                this.renderable.shareWith(ground.renderable, tileX, bylta, tileY, i);
            }
        } else if (tileGround instanceof SceneLocation) {
            SceneLocation other = (SceneLocation) tileGround;
            if (this.renderable != null && other.renderable != null) {
                this.renderable.shareWith(other.renderable, tileX, bylta, tileY, i);
            }
        }
    }

    /**
     * Same sharing as mergeNormals.
     */
    void linkToC(RenderContext3 renderContext, Entity tileGround, int tileX, int bylta, int tileY, boolean i) {
        if (tileGround instanceof GroundEntity) {
            GroundEntity ground = (GroundEntity) tileGround;
            if (this.renderable != null && ground.renderable != null) {
                this.renderable.shareWith(ground.renderable, tileX, bylta, tileY, i);
            }
        } else if (tileGround instanceof SceneLocation) {
            SceneLocation other = (SceneLocation) tileGround;
            if (this.renderable != null && other.renderable != null) {
                this.renderable.shareWith(other.renderable, tileX, bylta, tileY, i);
            }
        }
    }

    /**
     * Same as clearAnimation: queued becomes false and bit 0x10000 is removed from the model
     * flags.
     */
    void resetFlags() {
        // clear the queued state and its model flag
        this.queued = false;
        if (null != this.renderable) {
            this.renderable.setFlags(this.renderable.getFlags() & ~0x10000);
        }
    }

    /**
     * Same as clearAnimation.
     */
    void resetFlagsB() {
        // clear the queued state and its model flag
        this.queued = false;
        if (null != this.renderable) {
            this.renderable.setFlags(this.renderable.getFlags() & ~0x10000);
        }
    }

    public int getSizeC() {
        return this.size;
    }

    boolean isQueuedD() {
        return this.queued;
    }

    void onUpdateB(RenderContext3 renderContext) {
    }

    boolean isBusyC() {
        if (renderable != null) {
            return !renderable.isLoading();
        }
        return true;
    }

    /**
     * Same lookup, keyframe choice and type and size substitution as buildModel, without the error
     * wrapping.
     */
    ModelResult buildModelB(RenderContext3 renderContext, int flags, boolean withAttachment) {
        // look up the definition of this location
        LocDefinition locDef = locDefinitions.loadDefinitionChecked(id * -491989283, 1349450564);

        // pick the keyframes for this plane
        Keyframe keyframe;
        Keyframe keyframe_2;
        if (secondary) {
            keyframe = scene.altLayers[plane];
            keyframe_2 = scene.activeLayers[0];
        } else {
            keyframe = scene.activeLayers[plane];
            // Plane 3 gets no second keyframe here either.
            if (plane < 3) {
                keyframe_2 = scene.activeLayers[1 + plane];
            } else {
                keyframe_2 = null;
            }
        }

        // construct the model
        Bounds bounds = getTransform().position;
        return locDef.getModel(renderContext, flags,
                Settings.TIER_11.code * 1885372763 != type ? (int) type : 1885372763 * Settings.TIER_10.code, 1885372763 * Settings.TIER_11.code == type ? 4 + size : (int) size, keyframe, keyframe_2,
                (int) bounds.x, (int) bounds.y, (int) bounds.z, withAttachment, null,
                1206160619);
    }

    /**
     * Script helper that produces a flag and a path string: when the frame's file request exists
     * and is finished, it reports 1 and the selected file's path, otherwise 0 and an empty string.
     */
    static final void resolveFilePath(ScriptFrame frame, byte sub_op) {
        try {
            int opcode = 0;
            String result = "";
            if (null != frame.fileRequest && frame.fileRequest.isFinished(-1443795198)) {
                File file = frame.fileRequest.getSelectedFile(492550948);
                // A finished request with no selected file still reports 1, with an empty path.
                if (null != file) {
                    result = file.getPath();
                    if (result == null) {
                        result = "";
                    }
                }

                opcode = 1;
                // The finished request is dropped, so later calls report 0 until a new request is
                // set on the frame.
                frame.fileRequest = null;
            }

            // Updates frame.objectCount by the shown constant and uses the updated value, scaled
            // and minus one, as the index for the flag.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = opcode != 0 ? 1 : 0;
            // Updates frame.head the same way and stores the path string, which is empty whenever
            // no path was found.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = result;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "aeg.aih(" + ')');
        }
    }

}
