/*
 * Builds and serves the model of one placed scene location, using the definition that
 * locDefinitions returns for its scaled id. The constructor loads once through loadSceneData and
 * keeps the animated model in animator and a sync helper in pendingModel. The upload, unload and
 * pending-model methods later hand that helper to the scene once and clear it, or build a new one
 * when ready is set. loadAnimator reuses animator when it already carries the requested flags, and
 * the getModel and overlay methods cache a drawable built from it on first use. The draw methods
 * project the animator, or the definition's bounds box when it has one, into renderSlots[0].
 */
package unnamed;

/**
 * plane, scene, offsetX, offsetY and renderSlots used below are inherited. The overrides take a
 * trailing dummy argument that none of the shown bodies read.
 */
public class SceneLocation2 extends MapTile implements Renderable
{
    /**
     * True only when the definition's scaled interactType is nonzero and isMembers is false. It is
     * the only input that decides which buffer Results.obtainBuffer returns in the draw methods.
     */
    boolean          rotated;
    /**
     * Set from the constructor's load, possibly replaced by a variation copy. It stays null when
     * that load returned nothing, and every reader checks for null first.
     */
    AnimatedModel    animator;
    /**
     * Built once from a flags-0 animator at the position of the first call. Nothing here clears
     * it, so later position changes do not rebuild it.
     */
    Drawable2        cachedModel;
    // Stored scaled; multiply by 1883647423 to get the definition id
    final int        sizeIndex;
    /**
     * Chooses which layer arrays loadSceneData reads. When true it also forces rotated and ready
     * to false.
     */
    final boolean    isMembers;
    DefinitionLoader locDefinitions;
    /**
     * Stored as bytes, so an int outside -128..127 passed to the constructor wraps. Both sizes go
     * to getModel and come back unchanged from the plain getters.
     */
    final byte       sizeX;
    final byte       sizeY;
    /**
     * Fixed in the constructor. When it is true, the upload and unload paths build a new sync
     * helper with flags 262144 whenever pendingModel is empty.
     */
    boolean          ready;
    /**
     * Consumed at most once: each method that uses it takes the reference and sets this field to
     * null.
     */
    AbstractSyncHelper pendingModel;

    /**
     * Same effect as flush, without the exception wrapping.
     */
    public void stopAnimator()
    {
        if (null != animator) animator.update();
    }

    @Override
    public Drawable2 getOverlay(RenderContext3 context, byte dummy)
    {
        try
        {
            Bounds bounds = getTransform().position;
            // Builds the drawable lazily from a flags-0 animator at the current position. If
            // copyInfo gives null, the field stays null and the next call tries again.
            if (cachedModel == null)
            {
                AnimatedModel model = loadAnimator(context, 0, -1636960428);
                cachedModel = DrawableFactory.copyInfo((int)bounds.x, (int)bounds.y, (int)bounds.z, model, -294423467);
            }
            return cachedModel;
        }
        catch (RuntimeException exception)
        {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a fixed context
            // string; every wrapped method here follows the same pattern.
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.fb(").append(')').toString());
        }
    }

    public SceneLocation2(RegionRenderer renderer, RenderContext3 context, DefinitionLoader definitions, LocDefinition definition, int level, int renderLevel, int x, int y, int z, boolean members, int type, int orientation, int sizeXValue, int sizeYValue)
    {
        // The superclass constructor runs first, so plane, scene and the transform exist before
        // loadSceneData reads them.
        super(renderer, x, y, z, level, renderLevel, type, orientation);
        try
        {
            // These assignments must come before loadSceneData, which reads locDefinitions,
            // sizeIndex, isMembers, sizeX and sizeY.
            locDefinitions = definitions;
            sizeIndex = definition.id * -191857605;
            isMembers = members;
            sizeY = (byte)sizeYValue;
            sizeX = (byte)sizeXValue;
            rotated = -14692295 * definition.interactType != 0 && !isMembers;
            // ready needs all four conditions: a high-quality context, a definition that supports
            // sync, isMembers false, and a nonzero preference value.
            ready = context.isHighQuality() && definition.supportsSync && !isMembers && 0 != ClientVarSource.preferences.classes.getValue(1866267043);
            // Base flags are 2048. A definition with variation adds 524288, giving 526336, and
            // that same value is passed to the copy below.
            int flags = 2048;
            if (definition.hasVariation) flags |= 524288;
            // ready is passed as loadPending, so the pending-helper request follows the same four
            // conditions.
            ModelResult result = loadSceneData(context, flags, ready, 1637419977);
            // A null result leaves both animator and pendingModel null. Later methods then fall
            // back to fresh loads or return their defaults.
            if (null != result)
            {
                animator = (AnimatedModel)result.first;
                pendingModel = (AbstractSyncHelper)result.second;
                if (definition.hasVariation)
                {
                    // The loaded model is replaced by a copy made with the same flags, and the
                    // variation is applied to that copy, which is what the location keeps.
                    animator = animator.copy((byte)0, flags, false);
                    if (definition.hasVariation)
                    {
                        ObjectDefinition3 settings = client.scene.getPathState((byte)-115);
                        // Each setting is multiplied by its own scale factor before use.
                        animator.setVariation(settings.minSize * -324815743, settings.stepSize * -1846306097, settings.maxSize * 1991732403, settings.variant * -27293263);
                    }
                }
            }
            // Runs whether or not the load above produced a result.
            ensurePickBoxes(1, (byte)23);
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.<init>(").append(')').toString());
        }
    }

    /**
     * Looks the definition up again on every call and asks it for a result built from this
     * location's size, two layers and integer position. Elsewhere the first element is cast to
     * AnimatedModel and the second to AbstractSyncHelper.
     */
    ModelResult loadSceneData(RenderContext3 context, int flags, boolean loadPending, int dummy)
    {
        try
        {
            LocDefinition definition = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -1270075443);
            Keyframe current;
            Keyframe above;
            // With isMembers, the current layer comes from altLayers and the upper one is always
            // activeLayers[0], whatever the plane.
            if (isMembers)
            {
                current = this.scene.altLayers[plane];
                above = this.scene.activeLayers[0];
            }
            else
            {
                current = this.scene.activeLayers[plane];
                // Plane 3 has no layer above it, so null is passed. For example, plane 1 uses
                // activeLayers[1] and [2], while plane 3 uses activeLayers[3] and null.
                if (plane < 3) above = this.scene.activeLayers[plane + 1];
                else above = null;
            }
            Bounds bounds = getTransform().position;
            ModelResult result = definition.getModel(context, flags, sizeX, sizeY, current, above, (int)bounds.x, (int)bounds.y, (int)bounds.z, loadPending, null, 2143984410);
            return result;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.bd(").append(')').toString());
        }
    }

    void noopB(RenderContext3 context)
    {
    }

    @Override
    public void upload(RenderContext3 context, int dummy)
    {
        try
        {
            // A stored helper is taken and cleared first. Only when none is stored and ready is
            // true is a new one loaded, with flags 262144 and loadPending true. With neither,
            // nothing reaches the scene.
            AbstractSyncHelper helper = null;
            if (null == pendingModel && ready)
            {
                ModelResult result = loadSceneData(context, 262144, true, 1610143349);
                if (null != result) helper = (AbstractSyncHelper)result.second;
            }
            else
            {
                helper = pendingModel;
                pendingModel = null;
            }
            Bounds bounds = getTransform().position;
            // Only the x and z position go to the scene. upload and applyPendingModel use
            // applyLayerChanges; unload and the loadPendingModel methods use renderLayers.
            if (null != helper) this.scene.applyLayerChanges(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)78);
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.r(").append(')').toString());
        }
    }

    public void loadPendingModelV(RenderContext3 context)
    {
        // Same helper choice as upload, but the helper is passed to renderLayers.
        AbstractSyncHelper helper = null;
        if (null == pendingModel && ready)
        {
            ModelResult result = loadSceneData(context, 262144, true, 1339523877);
            if (null != result) helper = (AbstractSyncHelper)result.second;
        }
        else
        {
            helper = pendingModel;
            pendingModel = null;
        }
        Bounds bounds = getTransform().position;
        if (null != helper) this.scene.renderLayers(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)37);
    }

    public int getSizeXAlt()
    {
        return sizeX;
    }

    public Drawable2 getModelD(RenderContext3 context)
    {
        // Shares cachedModel with getOverlay, getModelP and getModelAlt, so whichever of them runs
        // first fixes the drawable for all four.
        Bounds bounds = getTransform().position;
        if (cachedModel == null)
        {
            AnimatedModel model = loadAnimator(context, 0, -49142593);
            cachedModel = DrawableFactory.copyInfo((int)bounds.x, (int)bounds.y, (int)bounds.z, model, -294423467);
        }
        return cachedModel;
    }

    boolean containsPointO(RenderContext3 context, int pointX, int pointY)
    {
        // Uses the definition's own bounds box when it has one. Only without a box does it load a
        // model with flags 131072 and hit-test it, returning false when no model can be had.
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(1883647423 * sizeIndex, -1421236866).bounds;
        if (modelBounds != null) return context.boundsContainPoint(pointX, pointY, getPosition(), modelBounds, 1051259315);
        // loadAnimator does not store what it loads, so while animator lacks these flags each call
        // may build a new model.
        AnimatedModel model = loadAnimator(context, 131072, 1779533421);
        if (model == null) return false;
        else return model.hitTest(pointX, pointY, getPosition(), false, 0);
    }

    public boolean isReadyT()
    {
        return ready;
    }

    @Override
    public void flush(int dummy)
    {
        try
        {
            if (null != animator) animator.update();
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.z(").append(')').toString());
        }
    }

    @Override
    void notifyMoved(RenderContext3 context, int dummy)
    {
        try
        {
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.fg(").append(')').toString());
        }
    }

    public int getSpanZ()
    {
        // Returns the unscaled id that loadDefinitionChecked receives, the same value as getId,
        // getSpanY, getSpanB and getSpanJ.
        return sizeIndex * 1883647423;
    }

    static final void pushStringResult(ScriptFrame frame, int dummy)
    {
        try
        {
            // objectCount is stepped back before the read, and the read uses the new scaled value,
            // so the id comes from the slot just released.
            frame.objectCount -= -713281601;
            int id = frame.flags[frame.objectCount * 362790975];
            SceneActor actor = GlobalState.elementDefinitions.get(id, 1973997465);
            // head is advanced before the write, and the value goes one below the new scaled head,
            // into the slot just claimed. A null label is pushed as an empty string, so the slot
            // never holds null.
            if (actor.label == null) frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            else frame.objects[(frame.head += 909341825) * -894383231 - 1] = actor.label;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.art(").append(')').toString());
        }
    }

    /**
     * isReady, isReadyT, isReadyAlt and needsUpload all report the value of ready fixed in the
     * constructor.
     */
    public boolean isReady()
    {
        return ready;
    }

    @Override
    boolean isVisible(RenderContext3 context, int pointX, int pointY, int dummy)
    {
        try
        {
            // Same bounds-box-first test as containsPoint, wrapped for exceptions.
            ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, 663662383).bounds;
            if (modelBounds != null) return context.boundsContainPoint(pointX, pointY, getPosition(), modelBounds, 1051259315);
            AnimatedModel model = loadAnimator(context, 131072, -368286158);
            if (null == model) return false;
            else return model.hitTest(pointX, pointY, getPosition(), false, 0);
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.fk(").append(')').toString());
        }
    }

    public int getSpanY()
    {
        return sizeIndex * 1883647423;
    }

    public void loadPendingModelA(RenderContext3 context)
    {
        AbstractSyncHelper helper = null;
        if (null == pendingModel && ready)
        {
            ModelResult result = loadSceneData(context, 262144, true, 1265224478);
            if (null != result) helper = (AbstractSyncHelper)result.second;
        }
        else
        {
            helper = pendingModel;
            pendingModel = null;
        }
        Bounds bounds = getTransform().position;
        if (null != helper) this.scene.renderLayers(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)-15);
    }

    public int getSizeZ()
    {
        return sizeX;
    }

    public Drawable2 getModelP(RenderContext3 context)
    {
        Bounds bounds = getTransform().position;
        if (cachedModel == null)
        {
            AnimatedModel model = loadAnimator(context, 0, -1911094217);
            cachedModel = DrawableFactory.copyInfo((int)bounds.x, (int)bounds.y, (int)bounds.z, model, -294423467);
        }
        return cachedModel;
    }

    public Drawable2 getModelAlt(RenderContext3 context)
    {
        Bounds bounds = getTransform().position;
        if (cachedModel == null)
        {
            AnimatedModel model = loadAnimator(context, 0, -975489473);
            cachedModel = DrawableFactory.copyInfo((int)bounds.x, (int)bounds.y, (int)bounds.z, model, -294423467);
        }
        return cachedModel;
    }

    public int getSizeW()
    {
        return sizeX;
    }

    public int getAnimLength()
    {
        // getAnimLength, getSequenceLength, getFrameCount and getModelHeight all return
        // animator.getFrame(), or 0 when there is no animator.
        if (null != animator) return animator.getFrame();
        else return 0;
    }

    public int getSizeV()
    {
        return sizeX;
    }

    @Override
    public boolean isVisible(int dummy)
    {
        try
        {
            return true;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.f(").append(')').toString());
        }
    }

    AnimatedModel loadAnimator(RenderContext3 context, int flags, int dummy)
    {
        try
        {
            // Returns animator when missingFlags reports 0 for the requested flags. Otherwise it
            // loads a new model with loadPending false and returns it without storing it, so
            // animator never changes here. It returns null when no model loads.
            if (null != animator)
            {
                if (0 == context.missingFlags(animator.getFlags(), flags)) return animator;
            }
            // For example, the point tests request 131072; when animator fails that check, each
            // test call builds a new model through this path.
            ModelResult result = loadSceneData(context, flags, false, 1967599594);
            if (null != result) return (AnimatedModel)result.first;
            else return null;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.bw(").append(')').toString());
        }
    }

    AnimatedModel loadAnimatorAlt(RenderContext3 context, int flags)
    {
        // Same as loadAnimator, without the exception wrapping.
        if (null != animator && 0 == context.missingFlags(animator.getFlags(), flags)) return animator;
        ModelResult result = loadSceneData(context, flags, false, 2144512044);
        if (null != result) return (AnimatedModel)result.first;
        else return null;
    }

    AnimatedModel loadAnimatorAlt1(RenderContext3 context, int flags)
    {
        if (null != animator && 0 == context.missingFlags(animator.getFlags(), flags)) return animator;
        ModelResult result = loadSceneData(context, flags, false, 1933295895);
        if (null != result) return (AnimatedModel)result.first;
        else return null;
    }

    @Override
    public int getId(int dummy)
    {
        try
        {
            return sizeIndex * 1883647423;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.n(").append(')').toString());
        }
    }

    @Override
    public int getShape(byte dummy)
    {
        try
        {
            // getShape returns sizeX and getRotation returns sizeY, the same values as the plain
            // size getters.
            return sizeX;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.h(").append(')').toString());
        }
    }

    @Override
    public int getRotation(int dummy)
    {
        try
        {
            return sizeY;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.w(").append(')').toString());
        }
    }

    public int getOffsetY()
    {
        return sizeY;
    }

    boolean isAnimatorPlaying()
    {
        if (null != animator) return animator.isPlaying();
        else return false;
    }

    @Override
    boolean wasDrawn(int dummy)
    {
        try
        {
            // Same answer as isAnimatorPlaying: whether animator is playing, or false when there
            // is no animator.
            if (null != animator) return animator.isPlaying();
            else return false;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.bi(").append(')').toString());
        }
    }

    @Override
    public int getModelHeight(byte dummy)
    {
        try
        {
            if (animator != null) return animator.getFrame();
            else return 0;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.bn(").append(')').toString());
        }
    }

    boolean isAnimating()
    {
        // True when there is no animator or it has not completed. isSolid and the other
        // isAnimating variants use the same rule, so a location without an animator counts as
        // animating.
        if (null != animator)
        {
            return !animator.isComplete();
        }
        else return true;
    }

    boolean isAnimatingAlt()
    {
        if (null != animator)
        {
            return !animator.isComplete();
        }
        else return true;
    }

    boolean isAnimatingAlt1()
    {
        if (null != animator)
        {
            return !animator.isComplete();
        }
        else return true;
    }

    public int getSpanB()
    {
        return sizeIndex * 1883647423;
    }

    public int getFrameCount()
    {
        int frame;
        if (null != animator) frame = animator.getFrame();
        else frame = 0;
        return frame;
    }

    public void applyPendingModel(RenderContext3 context)
    {
        AbstractSyncHelper helper = null;
        // Same helper choice as upload, and likewise applied through applyLayerChanges.
        if (null == pendingModel && ready)
        {
            ModelResult result = loadSceneData(context, 262144, true, 1512935170);
            if (null != result) helper = (AbstractSyncHelper)result.second;
        }
        else
        {
            helper = pendingModel;
            pendingModel = null;
        }
        Bounds bounds = getTransform().position;
        if (null != helper) this.scene.applyLayerChanges(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)72);
    }

    @Override
    public void unload(RenderContext3 context, int dummy)
    {
        try
        {
            // Same helper choice as upload, but the helper goes to renderLayers.
            AbstractSyncHelper helper = null;
            if (null == pendingModel && ready)
            {
                ModelResult result = loadSceneData(context, 262144, true, 1756329235);
                if (null != result) helper = (AbstractSyncHelper)result.second;
            }
            else
            {
                helper = pendingModel;
                pendingModel = null;
            }
            Bounds bounds = getTransform().position;
            if (null != helper) this.scene.renderLayers(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)-30);
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.d(").append(')').toString());
        }
    }

    public int getSequenceLength()
    {
        if (null != animator) return animator.getFrame();
        else return 0;
    }

    public boolean isReadyAlt()
    {
        return ready;
    }

    boolean containsPointN(RenderContext3 context, int pointX, int pointY)
    {
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(1883647423 * sizeIndex, -989930565).bounds;
        if (modelBounds != null) return context.boundsContainPoint(pointX, pointY, getPosition(), modelBounds, 1051259315);
        AnimatedModel model = loadAnimator(context, 131072, 1339355911);
        if (model == null) return false;
        else return model.hitTest(pointX, pointY, getPosition(), false, 0);
    }

    public int getSpanJ()
    {
        return sizeIndex * 1883647423;
    }

    @Override
    MinimapRenderer createInteraction(RenderContext3 context, int dummy)
    {
        try
        {
            // Without an animator it returns null before obtaining a buffer or touching the
            // context's matrix.
            if (animator == null) return null;
            // The context's matrix is overwritten with this location's position, then shifted by
            // offsetX on x and offsetY on z, with y unchanged.
            Position position = context.getMatrix();
            position.copyFrom(getPosition());
            position.translate(offsetX, 0.0F, offsetY);
            MinimapRenderer buffer = Results.obtainBuffer(rotated, 119354682);
            ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -498199833).bounds;
            // With a definition bounds box, the model renders with no slot and the box is
            // projected into renderSlots[0]. Without a box, the model itself renders into
            // renderSlots[0].
            if (modelBounds != null)
            {
                animator.render(position, null, 0);
                context.projectBox(position, renderSlots[0], modelBounds);
            }
            else
            {
                animator.render(position, renderSlots[0], 0);
            }
            return buffer;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.ff(").append(')').toString());
        }
    }

    @Override
    boolean isSolid(byte dummy)
    {
        try
        {
            if (null != animator)
            {
                return !animator.isComplete();
            }
            else return true;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.bt(").append(')').toString());
        }
    }

    public void loadPendingModel(RenderContext3 context)
    {
        // Same helper choice as upload; the helper goes to renderLayers.
        AbstractSyncHelper helper = null;
        if (null == pendingModel && ready)
        {
            ModelResult result = loadSceneData(context, 262144, true, 1275492427);
            if (null != result) helper = (AbstractSyncHelper)result.second;
        }
        else
        {
            helper = pendingModel;
            pendingModel = null;
        }
        Bounds bounds = getTransform().position;
        if (null != helper) this.scene.renderLayers(helper, plane, (int)bounds.x, (int)bounds.z, null, (byte)-84);
    }

    boolean isAnimatingCe()
    {
        if (null != animator)
        {
            return !animator.isComplete();
        }
        else return true;
    }

    @Override
    public boolean needsUpload(int dummy)
    {
        try
        {
            return ready;
        }
        catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("afk.c(").append(')').toString());
        }
    }

    void noopM(RenderContext3 context)
    {
    }

    public boolean alwaysTrue()
    {
        return true;
    }

    MinimapRenderer drawAnimated(RenderContext3 context)
    {
        // Same steps as createInteraction, without the wrapping. The Alt variants differ only in
        // the constants passed to obtainBuffer and loadDefinitionChecked.
        if (animator == null) return null;
        Position position = context.getMatrix();
        position.copyFrom(getPosition());
        position.translate(offsetX, 0.0F, offsetY);
        MinimapRenderer buffer = Results.obtainBuffer(rotated, 107853547);
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -618379134).bounds;
        if (modelBounds != null)
        {
            animator.render(position, null, 0);
            context.projectBox(position, renderSlots[0], modelBounds);
        }
        else
        {
            animator.render(position, renderSlots[0], 0);
        }
        return buffer;
    }

    MinimapRenderer drawAnimatedAlt(RenderContext3 context)
    {
        if (animator == null) return null;
        Position position = context.getMatrix();
        position.copyFrom(getPosition());
        position.translate(offsetX, 0.0F, offsetY);
        MinimapRenderer buffer = Results.obtainBuffer(rotated, -25702224);
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, 45022658).bounds;
        if (modelBounds != null)
        {
            animator.render(position, null, 0);
            context.projectBox(position, renderSlots[0], modelBounds);
        }
        else
        {
            animator.render(position, renderSlots[0], 0);
        }
        return buffer;
    }

    MinimapRenderer drawAnimatedAlt1(RenderContext3 context)
    {
        if (animator == null) return null;
        Position position = context.getMatrix();
        position.copyFrom(getPosition());
        position.translate(offsetX, 0.0F, offsetY);
        MinimapRenderer buffer = Results.obtainBuffer(rotated, 2108055906);
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, 1234048698).bounds;
        if (modelBounds != null)
        {
            animator.render(position, null, 0);
            context.projectBox(position, renderSlots[0], modelBounds);
        }
        else
        {
            animator.render(position, renderSlots[0], 0);
        }
        return buffer;
    }

    MinimapRenderer drawAnimatedAlt2(RenderContext3 context)
    {
        if (animator == null) return null;
        Position position = context.getMatrix();
        position.copyFrom(getPosition());
        position.translate(offsetX, 0.0F, offsetY);
        MinimapRenderer buffer = Results.obtainBuffer(rotated, 989247068);
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -872733766).bounds;
        if (modelBounds != null)
        {
            animator.render(position, null, 0);
            context.projectBox(position, renderSlots[0], modelBounds);
        }
        else
        {
            animator.render(position, renderSlots[0], 0);
        }
        return buffer;
    }

    MinimapRenderer drawAnimatedAlt3(RenderContext3 context)
    {
        if (animator == null) return null;
        Position position = context.getMatrix();
        position.copyFrom(getPosition());
        position.translate(offsetX, 0.0F, offsetY);
        MinimapRenderer buffer = Results.obtainBuffer(rotated, 973485905);
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -1584668239).bounds;
        if (modelBounds != null)
        {
            animator.render(position, null, 0);
            context.projectBox(position, renderSlots[0], modelBounds);
        }
        else
        {
            animator.render(position, renderSlots[0], 0);
        }
        return buffer;
    }

    public boolean alwaysTrueAlt()
    {
        return true;
    }

    boolean containsPoint(RenderContext3 context, int pointX, int pointY)
    {
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, 628121632).bounds;
        if (modelBounds != null) return context.boundsContainPoint(pointX, pointY, getPosition(), modelBounds, 1051259315);
        AnimatedModel model = loadAnimator(context, 131072, -2025787921);
        if (null == model) return false;
        else return model.hitTest(pointX, pointY, getPosition(), false, 0);
    }

    public int getSizeY()
    {
        return sizeY;
    }

    boolean containsPointH(RenderContext3 context, int pointX, int pointY)
    {
        ModelBounds modelBounds = locDefinitions.loadDefinitionChecked(1883647423 * sizeIndex, 783741301).bounds;
        if (modelBounds != null) return context.boundsContainPoint(pointX, pointY, getPosition(), modelBounds, 1051259315);
        AnimatedModel model = loadAnimator(context, 131072, -518204852);
        if (null == model) return false;
        else return model.hitTest(pointX, pointY, getPosition(), false, 0);
    }

    ModelResult loadSceneDataAlt(RenderContext3 context, int flags, boolean loadPending)
    {
        // Same lookup and layer choice as loadSceneData, without the exception wrapping.
        LocDefinition definition = locDefinitions.loadDefinitionChecked(sizeIndex * 1883647423, -1354126220);
        Keyframe current;
        Keyframe above;
        if (isMembers)
        {
            current = this.scene.altLayers[plane];
            above = this.scene.activeLayers[0];
        }
        else
        {
            current = this.scene.activeLayers[plane];
            if (plane < 3) above = this.scene.activeLayers[plane + 1];
            else above = null;
        }
        Bounds bounds = getTransform().position;
        return definition.getModel(context, flags, sizeX, sizeY, current, above, (int)bounds.x, (int)bounds.y, (int)bounds.z, loadPending, null, 1979914482);
    }

}
