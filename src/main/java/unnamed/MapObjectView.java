/*
 * Wraps a SceneEntity held in core as a placed map object for the scene. Most size, extent, key,
 * step-time and route queries read straight from core, and loading and releasing models is
 * delegated to it. createInteraction and the five render methods that share its steps each load a
 * model from core and draw it at indices derived from the transform. Each then passes
 * renderSlots[0] either to the model or to a projected bounds box, and refreshes the rendered flag
 * and the cached overlay drawable that the getOverlay and getMask accessors return. Point tests
 * use the definition's bounds when they exist and load a model only when no bounds are defined.
 * Normal merging and animation clearing are not supported and throw.
 */
package unnamed;

public class MapObjectView extends PathingEntityBase implements Renderable {
    /**
     * Backing scene entity, set once in the constructor with this view passed in as its owner;
     * nearly every accessor below reads from it or delegates to it.
     */
    public SceneEntity core;

    /**
     * Built from the model and the transform position by the first render call that gets a model,
     * then updated in place by later ones; until then it is null, and that null is what getMask
     * and the getOverlay variants return.
     */
    Drawable2 overlay;

    /**
     * Starts true; each render call that gets a model sets it to whether the model is dynamic or
     * core has an overlay. wasDrawn and isDirty read it back.
     */
    boolean rendered;

    /**
     * Fixed at construction and passed as the first argument to Results.obtainBuffer by every
     * render method.
     */
    boolean animated;

    /**
     * Passes the state, tile offsets, type and id to the base class together with the definition's
     * footprint scaled by a fixed constant, then builds core from the same definition and loaders.
     */
    public MapObjectView(RegionRenderer ref, RenderContext3 ctx, DefinitionLoader def, LocDefinition locDef, int entityType, int entityId, int state, int xTileOffset, int yTileOffset, boolean shade, int randomColor, int paletteIndex, int hdmm) {
        super(ref, state, xTileOffset, yTileOffset, entityType, entityId, locDef.footprint * -2046635531);
        try {
            // Set before core is built, so the view reports itself as drawn until the first render
            // call recomputes the flag.
            this.rendered = true;
            // core receives this view, the tier code of Settings.TIER_22 scaled by a constant, and
            // the shade, colour and palette arguments.
            this.core = new SceneEntity(ctx, def, locDef, 1885372763 * Settings.TIER_22.code, randomColor, entityId, this, shade, paletteIndex, hdmm);
            // True only when the scaled interaction type is non-zero and shade is false; with
            // shade true the result is false whatever the interaction type.
            this.animated = locDef.interactType * -14692295 != 0 && !shade;
            // Called with a count of 1; the render methods below only ever index renderSlots[0].
            ensurePickBoxes(1, (byte) 85);
        } catch (RuntimeException e) {
            // A RuntimeException from construction is rethrown through ExceptionWrapper.wrap with
            // a label for this constructor; the other try blocks in this class follow the same
            // pattern.
            throw ExceptionWrapper.wrap(e, "aea.<init>(" + ')');
        }
    }

    /**
     * Hands the input event to core.setPathStateTimed. assignModel, linkModel and attachModel
     * further down make the same call without the exception wrapping.
     */
    public void attachModelAt(InputEvent ctx, int status) {
        try {
            core.setPathStateTimed(ctx, -1932338212);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.bw(" + ')');
        }
    }

    @Override
    public void unload(RenderContext3 ctx, int loadingStage) {
        try {
            core.releaseModel(ctx, (byte) 63);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.d(" + ')');
        }
    }

    @Override
    boolean isSolid(byte code) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.bt(" + ')');
        }
    }

    @Override
    boolean wasDrawn(int unused) {
        try {
            return rendered;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.bi(" + ')');
        }
    }

    @Override
    public int getShape(byte unused) {
        try {
            return 2143871865 * core.size;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.h(" + ')');
        }
    }

    @Override
    public int getModelHeight(byte unused) {
        try {
            return core.getStepTime((byte) -13);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.bn(" + ')');
        }
    }

    @Override
    public int getRadius(int level) {
        try {
            return core.getNegStepTime((byte) -110);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.bk(" + ')');
        }
    }

    public int getStepOffset() {
        return core.getNegStepTime((byte) -125);
    }

    @Override
    public int getId(int flags) {
        try {
            return -264843997 * core.entityKey;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.n(" + ')');
        }
    }

    @Override
    boolean isVisible(RenderContext3 ctx, int x, int y, int depth) {
        try {
            LocDefinition def = core.findEntityById(1912454281);
            // Bounds take precedence, so the model is never loaded when they are set.
            if (def.bounds != null) {
                return ctx.boundsContainPoint(x, y, getPosition(), def.bounds, 1051259315);
            }

            // Loaded with 131072 and both flags false, which differs from both the draw and the
            // render requests.
            AnimatedModel model = core.loadModel(ctx, 131072, false, false, (byte) 1);
            // A model that cannot be loaded counts as a miss rather than an error.
            if (model == null) {
                return false;
            } else {
                Position position = getPosition();
                return model.hitTest(x, y, position, false, 0);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fk(" + ')');
        }
    }

    @Override
    public boolean isVisible(int flags) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.f(" + ')');
        }
    }

    @Override
    public int getRotation(int flags) {
        try {
            return 1498156341 * core.extent;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.w(" + ')');
        }
    }

    @Override
    public boolean needsUpload(int flags) {
        try {
            return core.isRouteEnabled(2022106050);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.c(" + ')');
        }
    }

    @Override
    public void upload(RenderContext3 ctx, int level) {
        try {
            core.loadDefaultModel(ctx, 1144060643);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.r(" + ')');
        }
    }

    @Override
    final void mergeNormals(RenderContext3 ctx, Entity entity, int a, int b, int c, boolean bl, int statusFlags) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fz(" + ')');
        }
    }

    @Override
    final void clearAnimation(int statusFlags) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fq(" + ')');
        }
    }

    public void drawGround(RenderContext3 ctx) {
        // Releases core's model, the same call unload makes.
        core.releaseModel(ctx, (byte) 127);
    }

    public int getLayer() {
        return -264843997 * core.entityKey;
    }

    public int getDepthKey() {
        return -264843997 * core.entityKey;
    }

    public int getPriority() {
        return -264843997 * core.entityKey;
    }

    public boolean isActive() {
        return core.isRouteEnabled(425738121);
    }

    public boolean isSelectable() {
        // Always true, as are isInteractable and the int overload of isVisible.
        return true;
    }

    /**
     * Has no effect; overlay, rendered and animated keep their values.
     */
    public void reset() {
        // empty
    }

    public int getOrder() {
        return -264843997 * core.entityKey;
    }

    /**
     * Fixed false, as are isAnimating, isMoving and isOpaque.
     */
    boolean isFading() {
        return false;
    }

    public int getSizeY() {
        return 1498156341 * core.extent;
    }

    public int getOffsetTime() {
        return core.getStepTime((byte) -116);
    }

    boolean isAnimating() {
        return false;
    }

    public int getSheetIndex() {
        return core.getStepTime((byte) -114);
    }

    public int getVariant() {
        return core.getStepTime((byte) -122);
    }

    public int getLeftX() {
        return 2143871865 * core.size;
    }

    public int getBoundsX() {
        return 2143871865 * core.size;
    }

    public int getStartX() {
        return 2143871865 * core.size;
    }

    public int getSizeX() {
        return 2143871865 * core.size;
    }

    boolean isMoving() {
        return false;
    }

    public int getExtentY() {
        return 1498156341 * core.extent;
    }

    public boolean isEnabled() {
        return core.isRouteEnabled(-1836674099);
    }

    boolean isOpaque() {
        return false;
    }

    public int getSortKey() {
        return core.getNegStepTime((byte) -64);
    }

    boolean isDirty() {
        // The same flag that wasDrawn reports.
        return rendered;
    }

    public boolean isFrozen() {
        return core.isRouteEnabled(1407535874);
    }

    public void advance(RenderContext3 ctx) {
        core.loadDefaultModel(ctx, 1427537323);
    }

    public void drawUnder(RenderContext3 ctx) {
        core.releaseModel(ctx, (byte) 65);
    }

    public Drawable2 getMask(RenderContext3 ctx) {
        // Returns the cached overlay, which is null until a render method has got a model;
        // getOverlay, getCachedOverlay and the byte overload return the same field.
        return overlay;
    }

    public boolean isInteractable() {
        return true;
    }

    public void drawOver(RenderContext3 ctx) {
        core.releaseModel(ctx, (byte) 19);
    }

    @Override
    public void flush(int statusFlags) {
        // Has no effect.
        try {
            // empty
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.z(" + ')');
        }
    }

    public Drawable2 getOverlay(RenderContext3 ctx) {
        return overlay;
    }

    public Drawable2 getCachedOverlay(RenderContext3 ctx) {
        return overlay;
    }

    @Override
    void notifyMoved(RenderContext3 ctx, int level) {
        try {
            AnimatedModel model = core.loadModel(ctx, 262144, true, true, (byte) 1);
            if (null != model) {
                // Only x and z of the transform position feed the draw call here.
                Bounds pp = getTransform().position;
                int format = (int) pp.x;
                // The int cast truncates toward zero, then the shift by 9 divides by 512 rounding
                // toward negative infinity: x = 1300.7 casts to 1300 and gives 2, while x = -10
                // gives -1.
                int yIndex = format >> 9;
                int abi = (int) pp.z;
                int zIndex = abi >> 9;
                // The same x-derived index is passed twice and the same z-derived index twice; the
                // boolean is false here, whereas the render methods pass true.
                core.drawModel(ctx, model, getPosition(), yIndex, yIndex, zIndex, zIndex, false, -1476694369);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fg(" + ')');
        }
    }

    @Override
    public Drawable2 getOverlay(RenderContext3 ctx, byte layer) {
        try {
            return overlay;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fb(" + ')');
        }
    }

    void drawRaster(RenderContext3 ctx) {
        // Same steps as notifyMoved, with no exception wrapping.
        AnimatedModel model = core.loadModel(ctx, 262144, true, true, (byte) 1);
        if (null != model) {
            Bounds pp = getTransform().position;
            int format = (int) pp.x;
            int yIndex = format >> 9;
            int abi = (int) pp.z;
            int zIndex = abi >> 9;
            core.drawModel(ctx, model, getPosition(), yIndex, yIndex, zIndex, zIndex, false, -1476694369);
        }
    }

    /**
     * Unlike mergeNormals and clearAnimation, this throws the IllegalStateException unwrapped.
     */
    final void unsupportedUpdate() {
        throw new IllegalStateException();
    }

    /**
     * Throws IllegalStateException directly, like unsupportedUpdate.
     */
    final void unsupportedRelease() {
        throw new IllegalStateException();
    }

    /**
     * Fixed false, as are isGlowing and isTranslucent.
     */
    final boolean isTransparent() {
        return false;
    }

    final boolean isGlowing() {
        return false;
    }

    final boolean isTranslucent() {
        return false;
    }

    /**
     * Unsupported; throws unwrapped, as unsupportedDraw does.
     */
    final void unsupportedPaint(RenderContext3 ctx, Entity zr, int yIndex, int a, int abi, boolean meta) {
        throw new IllegalStateException();
    }

    @Override
    final boolean canMergeNormals(byte unused) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.fx(" + ')');
        }
    }

    final void unsupportedDraw(RenderContext3 ctx, Entity zr, int yIndex, int a, int abi, boolean meta) {
        throw new IllegalStateException();
    }

    public void assignModel(InputEvent ctx) {
        // The same core.setPathStateTimed call as attachModelAt, with a different second argument
        // and no wrapping; linkModel and attachModel do the same.
        core.setPathStateTimed(ctx, -1931268447);
    }

    public void linkModel(InputEvent ctx) {
        core.setPathStateTimed(ctx, 411729653);
    }

    public void attachModel(InputEvent ctx) {
        core.setPathStateTimed(ctx, -801930728);
    }

    /**
     * Same sequence as createInteraction; only the constants passed to Results.obtainBuffer and
     * DefinitionTable.drawSprite differ.
     */
    MinimapRenderer renderWithShadow(RenderContext3 ctx) {
        AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
        if (null == model) {
            return null;
        } else {
            Position position = getPosition();
            Transform transform = getTransform();
            MinimapRenderer result = Results.obtainBuffer(animated, 1282552571);
            int metaHash = (int) transform.position.x;
            int offset = metaHash >> 9;
            int wideHash = (int) transform.position.z;
            int flags = wideHash >> 9;
            core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

            LocDefinition def = core.findEntityById(1912454281);
            // With a shape, the model renders with null parameters and the shape is drawn with
            // renderSlots[0]. Without one, the model itself gets renderSlots[0].
            if (def.bounds != null) {
                model.render(position, null, 0);
                ctx.projectBox(position, renderSlots[0], def.bounds);
            } else {
                model.render(position, renderSlots[0], 0);
            }

            if (core.overlay != null) {
                ctx.addNode(core.overlay.getNode());
            }

            rendered = model.isDynamic() || null != core.overlay;
            if (overlay == null) {
                overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
            } else {
                DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -816878417);
            }
            return result;
        }
    }

    /**
     * Same sequence as createInteraction; only the constants passed to obtainBuffer and drawSprite
     * differ.
     */
    MinimapRenderer renderSprite(RenderContext3 ctx) {
        AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
        if (null == model) {
            return null;
        } else {
            Position position = getPosition();
            Transform transform = getTransform();
            MinimapRenderer result = Results.obtainBuffer(animated, 995906083);
            int metaHash = (int) transform.position.x;
            int offset = metaHash >> 9;
            int wideHash = (int) transform.position.z;
            int flags = wideHash >> 9;
            core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

            LocDefinition def = core.findEntityById(1912454281);
            if (def.bounds != null) {
                model.render(position, null, 0);
                ctx.projectBox(position, renderSlots[0], def.bounds);
            } else {
                model.render(position, renderSlots[0], 0);
            }

            if (core.overlay != null) {
                ctx.addNode(core.overlay.getNode());
            }

            rendered = model.isDynamic() || null != core.overlay;
            if (overlay == null) {
                overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
            } else {
                DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -1508617568);
            }
            return result;
        }
    }

    /**
     * Same sequence as createInteraction; only the constants passed to obtainBuffer and drawSprite
     * differ.
     */
    MinimapRenderer renderEffect(RenderContext3 ctx) {
        AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
        if (null == model) {
            return null;
        } else {
            Position position = getPosition();
            Transform transform = getTransform();
            MinimapRenderer result = Results.obtainBuffer(animated, 1530400277);
            int metaHash = (int) transform.position.x;
            int offset = metaHash >> 9;
            int wideHash = (int) transform.position.z;
            int flags = wideHash >> 9;
            core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

            LocDefinition def = core.findEntityById(1912454281);
            if (def.bounds != null) {
                model.render(position, null, 0);
                ctx.projectBox(position, renderSlots[0], def.bounds);
            } else {
                model.render(position, renderSlots[0], 0);
            }

            if (core.overlay != null) {
                ctx.addNode(core.overlay.getNode());
            }

            rendered = model.isDynamic() || null != core.overlay;
            if (overlay == null) {
                overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
            } else {
                DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -554429312);
            }
            return result;
        }
    }

    /**
     * Same sequence as createInteraction; only the constants passed to obtainBuffer and drawSprite
     * differ.
     */
    MinimapRenderer renderTrail(RenderContext3 ctx) {
        AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
        if (null == model) {
            return null;
        } else {
            Position position = getPosition();
            Transform transform = getTransform();
            MinimapRenderer result = Results.obtainBuffer(animated, 78738490);
            int metaHash = (int) transform.position.x;
            int offset = metaHash >> 9;
            int wideHash = (int) transform.position.z;
            int flags = wideHash >> 9;
            core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

            LocDefinition def = core.findEntityById(1912454281);
            if (def.bounds != null) {
                model.render(position, null, 0);
                ctx.projectBox(position, renderSlots[0], def.bounds);
            } else {
                model.render(position, renderSlots[0], 0);
            }

            if (core.overlay != null) {
                ctx.addNode(core.overlay.getNode());
            }

            rendered = model.isDynamic() || null != core.overlay;
            if (overlay == null) {
                overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
            } else {
                DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -518143692);
            }
            return result;
        }
    }

    /**
     * Same sequence as createInteraction; only the constants passed to obtainBuffer and drawSprite
     * differ.
     */
    MinimapRenderer renderBlend(RenderContext3 ctx) {
        AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
        if (null == model) {
            return null;
        } else {
            Position position = getPosition();
            Transform transform = getTransform();
            MinimapRenderer result = Results.obtainBuffer(animated, 45019686);
            int metaHash = (int) transform.position.x;
            int offset = metaHash >> 9;
            int wideHash = (int) transform.position.z;
            int flags = wideHash >> 9;
            core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

            LocDefinition def = core.findEntityById(1912454281);
            if (def.bounds != null) {
                model.render(position, null, 0);
                ctx.projectBox(position, renderSlots[0], def.bounds);
            } else {
                model.render(position, renderSlots[0], 0);
            }

            if (core.overlay != null) {
                ctx.addNode(core.overlay.getNode());
            }

            rendered = model.isDynamic() || null != core.overlay;
            if (overlay == null) {
                overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
            } else {
                DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -1396419278);
            }
            return result;
        }
    }

    @Override
    MinimapRenderer createInteraction(RenderContext3 ctx, int unused) {
        try {
            AnimatedModel model = core.loadModel(ctx, 2048, false, true, (byte) 1);
            if (null == model) {
                return null;
            } else {
                Position position = getPosition();
                Transform transform = getTransform();
                // Obtained before any drawing and returned unchanged at the end, with the animated
                // flag as its first argument.
                MinimapRenderer result = Results.obtainBuffer(animated, 1712223687);

                int metaHash = (int) transform.position.x;
                // Same shift by 9 as in notifyMoved: a position x of 2048.0 gives 4, and z is
                // handled the same way just below.
                int offset = metaHash >> 9;
                int wideHash = (int) transform.position.z;
                int flags = wideHash >> 9;

                // Drawn with the flag true, unlike the false used by notifyMoved, drawRaster and
                // drawCached.
                core.drawModel(ctx, model, position, offset, offset, flags, flags, true, -1476694369);

                // The definition is fetched through core on each call rather than kept on this
                // view.
                LocDefinition def = this.core.findEntityById(1912454281);
                if (def.bounds != null) {
                    model.render(position, null, 0);
                    ctx.projectBox(position, renderSlots[0], def.bounds);
                } else {
                    model.render(position, renderSlots[0], 0);
                }

                // While core's overlay is set, its node is added to ctx on every render call.
                if (core.overlay != null) {
                    ctx.addNode(core.overlay.getNode());
                }

                // Example: a static model with no core overlay clears rendered, so wasDrawn and
                // isDirty report false until a later call sees a dynamic model or an overlay.
                rendered = model.isDynamic() || null != core.overlay;
                // The first call that gets a model builds overlay from the int-cast position and
                // the model; later calls pass the existing instance to DefinitionTable.drawSprite,
                // so the field is never reassigned.
                if (overlay == null) {
                    overlay = DrawableFactory.copyInfo((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -294423467);
                } else {
                    DefinitionTable.drawSprite(overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -1949163634);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aea.ff(" + ')');
        }
    }

    void drawCached(RenderContext3 ctx) {
        // Same steps as notifyMoved, with no exception wrapping.
        AnimatedModel model = core.loadModel(ctx, 262144, true, true, (byte) 1);
        if (null != model) {
            Bounds pp = getTransform().position;
            int format = (int) pp.x;
            int yIndex = format >> 9;
            int abi = (int) pp.z;
            int zIndex = abi >> 9;
            core.drawModel(ctx, model, getPosition(), yIndex, yIndex, zIndex, zIndex, false, -1476694369);
        }
    }

    boolean checkCollision(RenderContext3 ctx, int x, int y) {
        // The same bounds-first point test as the ctx overload of isVisible, without wrapping.
        LocDefinition def = core.findEntityById(1912454281);
        if (def.bounds != null) {
            return ctx.boundsContainPoint(x, y, getPosition(), def.bounds, 1051259315);
        }

        AnimatedModel model = core.loadModel(ctx, 131072, false, false, (byte) 1);
        if (model == null) {
            return false;
        } else {
            Position position = getPosition();
            return model.hitTest(x, y, position, false, 0);
        }
    }

    boolean checkOverlap(RenderContext3 ctx, int x, int y) {
        // The same bounds-first point test as checkCollision.
        LocDefinition def = core.findEntityById(1912454281);
        if (def.bounds != null) {
            return ctx.boundsContainPoint(x, y, getPosition(), def.bounds, 1051259315);
        }

        AnimatedModel model = core.loadModel(ctx, 131072, false, false, (byte) 1);
        if (model == null) {
            return false;
        } else {
            Position position = getPosition();
            return model.hitTest(x, y, position, false, 0);
        }
    }

    boolean checkContact(RenderContext3 ctx, int x, int y) {
        // The same bounds-first point test as checkCollision.
        LocDefinition def = core.findEntityById(1912454281);
        if (def.bounds != null) {
            return ctx.boundsContainPoint(x, y, getPosition(), def.bounds, 1051259315);
        }

        AnimatedModel model = core.loadModel(ctx, 131072, false, false, (byte) 1);
        if (model == null) {
            return false;
        } else {
            Position position = getPosition();
            return model.hitTest(x, y, position, false, 0);
        }
    }

    boolean checkInside(RenderContext3 ctx, int x, int y) {
        // The same bounds-first point test as checkCollision.
        LocDefinition def = core.findEntityById(1912454281);
        if (def.bounds != null) {
            return ctx.boundsContainPoint(x, y, getPosition(), def.bounds, 1051259315);
        }

        AnimatedModel model = core.loadModel(ctx, 131072, false, false, (byte) 1);
        if (model == null) {
            return false;
        } else {
            Position position = getPosition();
            return model.hitTest(x, y, position, false, 0);
        }
    }
}
