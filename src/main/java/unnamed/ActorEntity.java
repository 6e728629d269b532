/*
 * Builds, positions and draws a scene object whose model comes from a location definition looked
 * up by typeId, optionally driven by an animator. The constructor fetches the definition and, when
 * its scaled colour value is not -1, creates an Interpolator and starts it with a loop type taken
 * from the definition's solid flag or from loopFlag. Each render pass asks buildFrame for a lit
 * AnimatedModel, then passes it to applyFrame, which places it and feeds its scene nodes and bones
 * into a ModelLoader that is acquired lazily and kept across frames. The pass then renders the
 * model, stores its visibility and frame count, and recycles it. The release methods free that
 * loader, and applyFrame acquires a new one once it reports disposed.
 */
package unnamed;

public class ActorEntity extends Entity2 {

    /**
     * Created only in applyFrame or applyFrameAlt, and only when a frame has scene nodes or bones;
     * the release methods call release() but keep the reference, so reacquisition depends on the
     * loader's disposed flag.
     */
    ModelLoader model;
    /**
     * Stored multiplied by a constant; buildFrame passes one scaled form to the model builder, and
     * the render passes test another scaled form for zero to choose their flags.
     */
    int animation = 0;
    /**
     * Stays null when the definition's scaled colour value is -1; every method that checks it
     * treats null as idle or finished and skips advancing.
     */
    Animator animator;
    /**
     * Overwritten from the model's frame count after each successful render pass, and read back
     * through several getters as a scaled product; int multiplication wraps on overflow.
     */
    int frameCount = 0;
    /**
     * Starts true so the object counts as drawn before its first render pass; afterwards it holds
     * the visibility of the most recently rendered model.
     */
    boolean drawn = true;
    /**
     * Held in scaled form; each definition lookup multiplies it by the same constant before using
     * it as the id.
     */
    int typeId;
    int offsetY = 0;

    /**
     * Advances the animator by p_init only when one exists and has not finished; advance and
     * setStep(int) apply the same guard.
     */
    public final void setPosition(int p_init) {
        try {
            if (null != animator && !animator.isFinishedFlag((byte) 70)) {
                animator.advance(p_init, 955184054);
            }
        } catch (RuntimeException exc) {
            // Any runtime failure is rethrown, wrapped together with a tag that names this method.
            throw ExceptionWrapper.wrap(exc, "aoj.h(" + ')');
        }
    }

    @Override
    boolean isSolid(byte x) {
        try {
            // The object is never solid, whatever the argument.
            return false;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.bt(" + ')');
        }
    }

    @Override
    boolean wasDrawn(int y) {
        try {
            return drawn;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.bi(" + ')');
        }
    }

    @Override
    public int getModelHeight(byte flag) {
        try {
            // Returns the stored frame count times a constant, so the result is 0 until a render
            // pass has stored a count.
            return frameCount * 68033307;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.bn(" + ')');
        }
    }

    public int getOwnerId(int z) {
        try {
            // getRotation returns this same product.
            return offsetY * -1396544593;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.n(" + ')');
        }
    }

    @Override
    public Drawable2 getOverlay(RenderContext3 ctx, byte flag) {
        try {
            return null;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fb(" + ')');
        }
    }

    boolean canAttack(RenderContext3 ctx, int actionId, int param) {
        return false;
    }
    
    public final boolean hasTarget(int p_init) {
        try {
            // True only while an animator exists and is not delaying; hasPath and hasTargetMove
            // perform the same test.
            return null != animator && !animator.isDelaying(-1628289447);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.w(" + ')');
        }
    }
    
    boolean isFlying() {
        return false;
    }

    @Override
    final boolean canMergeNormals(byte b_direction) {
        try {
            return false;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fx(" + ')');
        }
    }

    @Override
    MinimapRenderer createInteraction(RenderContext3 ctx, int b_direction) {
        try {
            AnimatedModel am = buildFrame(ctx,
                0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
                -46036259 * typeId, 1500712839);

            if (null == am) {
                // Returning early here leaves drawn and frameCount holding the values from the
                // last successful pass.
                return null;
            }

            Position pos = getPosition();
            // Applying the frame before rendering ensures the model carries this pass's transform
            // and the loader holds this pass's nodes and bones.
            applyFrame(ctx, am, pos, 462596763);
            MinimapRenderer res = Results.obtainBuffer(false, 1012540136);
            // Draws into the first of the inherited render slots at the current position.
            am.render(pos, renderSlots[0], 0);

            if (model != null) {
                // Adds the loader's node only when applyFrame has acquired one, so a frame with
                // neither nodes nor bones adds nothing on the first pass.
                ctx.addNode(model.getNode());
            }

            // Visibility and frame count have to be read before recycle, because the model must
            // not be used once it has been handed back.
            drawn = am.isVisible();
            frameCount = am.getFrameCount() * -1614362861;
            am.recycle();
            return res;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.ff(" + ')');
        }
    }

    @Override
    void notifyMoved(RenderContext3 ctx, int p_dur) {
        try {
            AnimatedModel am = buildFrame(ctx, 0, -46036259 * typeId,
                635384671);

            if (am != null) {
                applyFrame(ctx, am, getPosition(), 462596763);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fg(" + ')');
        }
    }

    /**
     * The transform is applied before the nodes and bones are read, so the loader receives arrays
     * for the current position.
     */
    void applyFrame(RenderContext3 ctx, AnimatedModel am, Position pos, int b_direction) {
        try {
            am.applyTransform(pos);
            SceneNode[] sceneNodes = am.getSceneNodes();
            Bone[] bones = am.getBones();

            // A new loader is acquired only when there is something to animate, meaning at least
            // one of the two arrays is non-null.
            if ((model == null || model.disposed)
                && (null != sceneNodes || null != bones)) {
                model = ModelLoader.acquire2(client.gameCycle, true);
            }

            if (model != null) {
                // Drives the loader with the client's current game cycle and then assigns it to
                // the inherited plane and bounds.
                model.animate(ctx, client.gameCycle, sceneNodes, bones, false);
                model.setLayer(plane, minX, maxX, minY, maxY);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.f(" + ')');
        }
    }

    /**
     * Releases the loader without clearing the reference; setStep(), unloadModel, flushModel,
     * resetModel and clearModel do the same.
     */
    public void refreshModel(int p_x) {
        try {
            if (null != model) {
                model.release();
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.r(" + ')');
        }
    }

    @Override
    boolean isVisible(RenderContext3 ctx, int p_x, int p_y, int p_mode) {
        try {
            return false;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fk(" + ')');
        }
    }

    @Override
    final void clearAnimation(int flags) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fq(" + ')');
        }
    }

    @Override
    final void mergeNormals(RenderContext3 ctx, Entity entity, int i1, int i2, int i3, boolean actual,
                             int _dont_use) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.fz(" + ')');
        }
    }

    public final void advance(int p_init) {
        // Same guard and advance as setPosition, but without exception wrapping.
        if (null != animator && !animator.isFinishedFlag((byte) 69)) {
            animator.advance(p_init, 205705836);
        }
    }

    boolean isSwimming() {
        return false;
    }

    boolean isRiding() {
        return false;
    }

    boolean isMoving() {
        return false;
    }

    public final boolean hasPath() {
        return (null != animator && !animator.isDelaying(-1753385564));
    }

    boolean isReady() {
        return drawn;
    }

    public int getStepCount() {
        return frameCount * 68033307;
    }

    public int getStepIndex() {
        return frameCount * 68033307;
    }

    public int getStepTotal() {
        return frameCount * 68033307;
    }

    public Drawable2 getAnimationA(RenderContext3 ctx) {
        return null;
    }

    final void onRender(RenderContext3 ctx, Entity entity, int i1, int i2, int i3, boolean actual) {
        throw new IllegalStateException();
    }

    public Drawable2 getAnimationB(RenderContext3 ctx) {
        return null;
    }

    /**
     * Runs the same sequence as createInteraction without wrapping exceptions; tickB, tickC, tickD
     * and tickE repeat it and differ only in the constant arguments.
     */
    MinimapRenderer tickA(RenderContext3 ctx) {
        AnimatedModel am = buildFrame(ctx,
            0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
            -46036259 * typeId, 68040770);

        if (null == am) {
            return null;
        }

        Position pos = getPosition();
        applyFrame(ctx, am, pos, 462596763);
        MinimapRenderer res = Results.obtainBuffer(false, 968833436);
        am.render(pos, renderSlots[0], 0);

        if (model != null) {
            ctx.addNode(model.getNode());
        }

        drawn = am.isVisible();
        frameCount = am.getFrameCount() * -1614362861;
        am.recycle();
        return res;
    }

    final void onRenderAlt(RenderContext3 ctx, Entity entity, int i1, int i2, int i3, boolean b) {
        throw new IllegalStateException();
    }
    
    public final boolean isAvailable(int p_init) {
        // True when there is no animator or the animator reports finished, which is the opposite
        // of the guard used by the advance methods; isIdle and canMove return the same result.
        try {
            return animator == null || animator
                .isFinishedFlag((byte) 83);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.z(" + ')');
        }
    }

    MinimapRenderer tickB(RenderContext3 ctx) {
        AnimatedModel am = buildFrame(ctx,
            0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
            -46036259 * typeId, -1159909084);

        if (null == am) {
            return null;
        }

        Position pos = getPosition();
        applyFrame(ctx, am, pos, 462596763);
        MinimapRenderer res = Results.obtainBuffer(false, 1577340713);
        am.render(pos, renderSlots[0], 0);

        if (model != null) {
            ctx.addNode(model.getNode());
        }

        drawn = am.isVisible();
        frameCount = am.getFrameCount() * -1614362861;
        am.recycle();
        return res;
    }

    /**
     * locationId is expected to be already unscaled, which is why every caller passes the scaled
     * typeId multiplied back by the constant.
     */
    AnimatedModel buildFrame(RenderContext3 ctx, int flags, int locationId, int p_dur) {
        try {
            LocationDefinition locDef = ObjectDefLoader.cameraState.getFileCached(locationId, (byte) 22);
            // Takes the active layer for this plane and the one above it; at plane 3 or higher the
            // upper layer is null, while at plane 0 it is activeLayers[1].
            Keyframe currentTrans = this.scene.activeLayers[plane];
            Keyframe nextTrans = plane < 3 ? this.scene.activeLayers[1 + plane] : null;
            // The absolute bounds coordinates are truncated to int before being passed on.
            Bounds absBounds = getTransform().position;

            // The two branches differ only in the animator argument: it is passed only while
            // present and unfinished, otherwise the model is built without animation.
            return animator != null
                && !animator.isFinishedFlag((byte) 36)
                ? locDef.getModelLit(
                ctx,
                flags,
                animation * -1222846464,
                currentTrans,
                nextTrans,
                (int) absBounds.x,
                (int) absBounds.y,
                (int) absBounds.z,
                animator,
                (byte) 2,
                (byte) 0)
                : locDef.getModelLit(
                ctx,
                flags,
                -1222846464 * animation,
                currentTrans,
                nextTrans,
                (int) absBounds.x,
                (int) absBounds.y,
                (int) absBounds.z,
                null,
                (byte) 2,
                (byte) 0);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.c(" + ')');
        }
    }

    MinimapRenderer tickC(RenderContext3 ctx) {
        AnimatedModel am = buildFrame(ctx,
            0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
            -46036259 * typeId, 1488731782);

        if (null == am) {
            return null;
        }

        Position pos = getPosition();
        applyFrame(ctx, am, pos, 462596763);
        MinimapRenderer res = Results.obtainBuffer(false, 1038500091);
        am.render(pos, renderSlots[0], 0);

        if (model != null) {
            ctx.addNode(model.getNode());
        }

        drawn = am.isVisible();
        frameCount = am.getFrameCount() * -1614362861;
        am.recycle();
        return res;
    }

    MinimapRenderer tickD(RenderContext3 ctx) {
        AnimatedModel am = buildFrame(ctx,
            0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
            -46036259 * typeId, 1064842085);

        if (null == am) {
            return null;
        }

        Position pos = getPosition();
        applyFrame(ctx, am, pos, 462596763);
        MinimapRenderer res = Results.obtainBuffer(false, 1323280687);
        am.render(pos, renderSlots[0], 0);

        if (model != null) {
            ctx.addNode(model.getNode());
        }

        drawn = am.isVisible();
        frameCount = am.getFrameCount() * -1614362861;
        am.recycle();
        return res;
    }

    boolean canSwim(RenderContext3 ctx, int p_x, int p_y) {
        return false;
    }

    boolean canClimb(RenderContext3 ctx, int p_x, int p_y) {
        return false;
    }

    public ActorEntity(RegionRenderer regionRenderer, int typeId, int startFrame, int x, int y, int baseX,
                       int baseY, int baseZ, int planeCount, int offsetX, int offsetZ, int height,
                       int animation, boolean loopFlag, int offsetY) {
        // Position, plane and size arguments go to the base class, together with false and 0.
        super(regionRenderer, x, y, baseX, baseY, baseZ, planeCount, offsetX, offsetZ, height,
            false, (byte) 0);
        try {
            // The id, animation and offset are stored in scaled form and are multiplied back
            // wherever they are read.
            this.typeId = typeId * 1732943221;
            this.animation = -338048365 * animation;
            this.offsetY = offsetY * 1802750799;
            LocationDefinition locDef = ObjectDefLoader.cameraState
                .getFileCached(this.typeId * -46036259,
                    (byte) 24);
            int p_init = locDef.colour * 508309651;

            if (p_init != -1) {
                animator = new Interpolator(this, false);
                // Chooses the loop type: 0 for a solid definition and 2 otherwise, with loopFlag
                // forcing 1; for example, solid false with loopFlag false gives 2.
                int loopType = locDef.solid ? 0 : 2;

                if (loopFlag) {
                    loopType = 1;
                }

                animator.playAt(p_init, startFrame, loopType, false, (byte) -37);
            }

            // Requests one pick box after the animator has been set up.
            ensurePickBoxes(1, (byte) -2);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aoj.<init>(" + ')');
        }
    }

    public Drawable2 getAnimationC(RenderContext3 ctx) {
        return null;
    }

    final boolean isStatic() {
        return false;
    }

    MinimapRenderer tickE(RenderContext3 ctx) {
        AnimatedModel am = buildFrame(ctx,
            0x800 | ((animation * -1330191461 != 0) ? 5 : 0),
            -46036259 * typeId, 541629755);

        if (null == am) {
            return null;
        }

        Position pos = getPosition();
        applyFrame(ctx, am, pos, 462596763);
        MinimapRenderer res = Results.obtainBuffer(false, 1353430699);
        am.render(pos, renderSlots[0], 0);

        if (model != null) {
            ctx.addNode(model.getNode());
        }

        drawn = am.isVisible();
        frameCount = am.getFrameCount() * -1614362861;
        am.recycle();
        return res;
    }

    public final boolean isIdle() {
        return animator == null
            || animator.isFinishedFlag((byte) 110);
    }

    final void unsupportedA() {
        throw new IllegalStateException();
    }

    final void unsupportedB() {
        throw new IllegalStateException();
    }

    void tickF(RenderContext3 ctx) {
        // Same as notifyMoved: updates the model only, with flags 0.
        AnimatedModel am = buildFrame(ctx, 0, -46036259 * typeId, -1720251779);

        if (am != null) {
            applyFrame(ctx, am, getPosition(), 462596763);
        }
    }

    final boolean isHidden() {
        return false;
    }

    void tickG(RenderContext3 ctx) {
        // Same steps as notifyMoved, without exception wrapping.
        AnimatedModel am = buildFrame(ctx, 0, -46036259 * typeId, -2088450497);

        if (am != null) {
            applyFrame(ctx, am, getPosition(), 462596763);
        }
    }

    public void setStep() {
        if (null != model) {
            model.release();
        }
    }

    public final void setStep(int p_init) {
        if (null != animator && !animator.isFinishedFlag((byte) 80)) {
            animator.advance(p_init, -714466977);
        }
    }

    final boolean isGrounded() {
        return false;
    }

    public final boolean hasTargetMove() {
        return (null != animator
            && !animator.isDelaying(1910716583));
    }

    public int getRotation() {
        // Same scaled product as getOwnerId.
        return offsetY * -1396544593;
    }

    public final boolean canMove() {
        return (animator == null || animator
            .isFinishedFlag((byte) 93));
    }

    /**
     * Same steps as applyFrame, without exception wrapping.
     */
    void applyFrameAlt(RenderContext3 ctx, AnimatedModel anim, Position pos) {
        anim.applyTransform(pos);
        SceneNode[] meshData = anim.getSceneNodes();
        Bone[] skelData = anim.getBones();

        if ((model == null || model.disposed)
            && (null != meshData || null != skelData)) {
            model = ModelLoader.acquire2(client.gameCycle, true);
        }

        if (model != null) {
            model.animate(ctx, client.gameCycle, meshData, skelData, false);
            model.setLayer(plane, minX, maxX, minY, maxY);
        }
    }

    public void unloadModel() {
        if (null != model) {
            model.release();
        }
    }

    public void flushModel() {
        if (null != model) {
            model.release();
        }
    }

    public void resetModel() {
        if (null != model) {
            model.release();
        }
    }

    boolean canStandAt(RenderContext3 ctx, int p_x, int p_y) {
        return false;
    }

    public void clearModel() {
        if (null != model) {
            model.release();
        }
    }
}
