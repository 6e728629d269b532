/*
 * Draws an entity built from up to three item models, placed at the entity's position: a base that
 * is always looked up, and optional left and right parts. createInteraction and buildRenderNodesB
 * to F each run the same build. First they settle a height offset from the loc list and ground
 * decoration on the entity's tile. Only when that offset is zero do they tilt and shift the model
 * to fit the terrain sampled around it. They then render the parts in the order right, left, base
 * into renderSlots 2, 1 and 0. Each build records the widest part radius in currentSpan, which the
 * next build uses as its terrain sampling width, and ORs each model's needsRedraw into dirtyFlag.
 * The hit-test methods rebuild the part transforms in the static sharedMatrix without terrain
 * fitting, and return true as soon as one part is hit.
 */
package unnamed;

public class SceneModelEntity extends AbstractMapTile {

    /**
     * Holds a random value through a multiplier: the dimension setters write a raw 32 to 35 times
     * -1241593831, and the draw paths read it times 420484137. Any new write or read must use the
     * same factors.
     */
    int spawnRadius;
    /**
     * Read times -1168665903 to get the definition id. Unlike left and right, no -1 check guards
     * it, so every build, hit test and height query looks it up.
     */
    public int baseModelId;
    /**
     * Passed to getModel after multiplying by -825553789, both when drawing and when hit testing
     * the base; the left and right offsets use 1919317101 and 1432023115 instead.
     */
    public int baseOffset;
    public int leftModelId;
    public int leftOffset;
    public int rightModelId;
    public int rightOffset;
    /**
     * Scratch matrix shared by every instance. Each user first overwrites it with setIdentity or
     * copyFrom and then multiplies in the entity transform, so nothing carries over between parts
     * or instances. Its contents are only valid until the next part is handled.
     */
    static Position sharedMatrix = new Position();
    /**
     * Local matrix for the base part. Only read, by copying it into sharedMatrix before the entity
     * transform is multiplied in.
     */
    public Position baseTransform;
    public Position leftTransform;
    /**
     * Height offset last applied to the position from the tile's loc or ground decoration. Written
     * times 1888261343 and read times 691283743. Zero means the model sits on terrain and gets
     * tilted to fit it.
     */
    public int currentHeightOffset;
    /**
     * Largest part radius from the previous build, written times 498331073 and read times
     * -1728241087. The next build doubles it for the terrain sampling width, then resets it to 0
     * before rendering.
     */
    int currentSpan;
    /**
     * True when any part model reported needsRedraw during the last build. Each build clears it
     * before its render pass; isDirty and wasDrawn return it.
     */
    boolean dirtyFlag;
    /**
     * Random raw 3 or 4, written times -1948754273 and read times -935903905 when requesting
     * models.
     */
    int depthFactor;
    /**
     * Random raw 0 to 9, or 0 to 19, depending on the detail preference. Written times -82723127
     * and read times 1279310713.
     */
    int detailLevel;
    /**
     * Local matrix for the right part, handled the same way as baseTransform and leftTransform.
     */
    public Position rightTransform;
    /**
     * Random raw 16 to 18, written times -560018961 and read times 1405584655.
     */
    int yRange;

    /**
     * Builds a new matrix from a random yaw, then a shift along x, then a second random yaw; each
     * call draws fresh random numbers. The shift is (0.5 + 0.5r) * 256 - 128 for r in [0, 1), so
     * it lies in [0, 128): r = 0 gives 0 and r = 0.5 gives 64.
     */
    public static Position createRandomRotation() {
        Position transform = new Position();
        transform.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        transform.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
        // rotate composes onto the matrix that setAxisAngle and translate built, rather than
        // replacing it.
        transform.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        return transform;
    }

    /**
     * Fixed at -10, the same value getCullDepth, getCullWidth and getModelHeight return, whatever
     * the models are.
     */
    public int getCullHeight() {
        return -10;
    }

    /**
     * Before any build this is false, as set by the constructor.
     */
    boolean isDirty() {
        return this.dirtyFlag;
    }

    /**
     * Returns the same flag as isDirty whatever level is passed; the catch only tags a runtime
     * failure via ExceptionWrapper.wrap.
     */
    @Override
    boolean wasDrawn(int level) {
        try {
            return this.dirtyFlag;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.bi(" + ')');
        }
    }

    /**
     * The left and right ids start from fixed raw values; later code decides whether each part
     * exists by comparing its scaled read against -1. A null part transform means identity is used
     * for that part. randomizeDimensions reads ClientVarSource.preferences, so those settings must
     * exist before any instance is built.
     */
    public SceneModelEntity(RegionRenderer renderer, int x, int y, int z, int w, int h) {
        super(renderer, x, y, z, w, h);
        try {
            this.leftModelId = 254676423;
            this.rightModelId = 1355248165;
            this.baseTransform = null;
            this.leftTransform = null;
            this.rightTransform = null;
            // A zero offset lets the first build try terrain fitting.
            this.currentHeightOffset = 0;
            // With span 0, the first build samples all four terrain corners at the centre, so both
            // tilts are skipped and only the height shift applies.
            this.currentSpan = 0;
            this.dirtyFlag = false;
            // The build methods later index renderSlots 0, 1 and 2 for base, left and right.
            ensurePickBoxes(3, (byte)-95);
            // Gives each instance its own random dimensions; resetRandomDimensions and
            // reseedDimensions redo the same draw later.
            randomizeDimensions(163720961);
        } catch (RuntimeException ex) {
            // A runtime failure during setup is rethrown through ExceptionWrapper.wrap with this
            // constructor's tag.
            throw ExceptionWrapper.wrap(ex, "aoz.<init>(" + ')');
        }
    }

    /**
     * Returns the tallest modelHeight among the parts present. The base always counts; left and
     * right count only when their scaled id is not -1. For example, base 40, left 55 and right
     * absent gives 55.
     * This is the entity's pick-box shift (Entity.getStepScale); the twins below repeat
     * this rule.
     */
    int getStepScale(byte salt) {
        try {
            // Heights are read times 624017857, and every comparison below keeps them in that
            // form.
            int maxHeight = 624017857 * BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 1382259795).modelHeight;
            if(-1 != 975330313 * this.leftModelId) {
                ItemDef item = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 1684507843);
                if(item.modelHeight * 624017857 > maxHeight) {
                    maxHeight = 624017857 * item.modelHeight;
                }
            }
            if(-1 != this.rightModelId * -664099245) {
                ItemDef item = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 2104108111);
                if(item.modelHeight * 624017857 > maxHeight) {
                    maxHeight = item.modelHeight * 624017857;
                }
            }
            return maxHeight;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.gz(" + ')');
        }
    }

    /**
     * Ignores pass. Settles the height offset, builds the entity transform in ctx's matrix,
     * renders the three parts and returns a buffer from Results. currentSpan is read for terrain
     * sampling before it is reset, so each build fits the terrain with the previous build's
     * radius. A part radius of 60 last time gives span 120, so the corners are sampled 60 units
     * either side of the centre.
     */
    @Override
    MinimapRenderer createInteraction(RenderContext3 ctx, int pass) {
        try {
            // A pooled copy of the position. Changing its y below does not move the entity until
            // setPosition is called.
            Bounds bounds = Bounds.acquireCopy(getTransform().position);
            // Shifting by 9 turns world units into a tile index at 512 units per tile, so x = 1300
            // gives tile 2. The object and pathing lookups use plane, while the height map below
            // uses renderPlane.
            PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
            PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
            // offset ends as the lower of the loc height (or 0) and the negated decoration weight.
            // A loc height of -30 with weight 50 gives -50; with weight 20 it stays -30; with
            // neither present it stays 0.
            int offset = 0;
            // node.value is cast to Entity2, so any other type there throws ClassCastException.
            // Only an enabled one contributes its model height.
            if(null != node && ((Entity2) node.value).enabled) {
                offset = node.value.getModelHeight((byte) -45);
            }
            if(null != pe && pe.weight > -offset) {
                offset = -pe.weight;
            }
            // Shifts y by the difference, not by the new offset, so changes undo each other:
            // stored 0 and new -30 move y by -30, and a later 0 moves it back by +30.
            if(offset != this.currentHeightOffset * 691283743) {
                bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
                // setPosition must run before getTransform().position is read below, so the
                // final translation includes the new height.
                setPosition(bounds);
                this.currentHeightOffset = 1888261343 * offset;
            }
            // ctx's matrix is borrowed and overwritten; callers must not expect its earlier
            // contents after a build.
            Position transform = ctx.getMatrix();
            transform.setIdentity();
            // Terrain fitting runs only when no loc or decoration offset is in force.
            if(0 == 691283743 * this.currentHeightOffset) {
                int h1 = 0;
                int h2 = 0;
                int h3 = 0;
                // Tilt and lift the model so it follows the terrain under its footprint.
                Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
                // Shifting left by 1 doubles the stored radius. The same width is used along x
                // (span) and z (hspan).
                int span = this.currentSpan * -1728241087 << 1;
                int hspan = span;
                // Corners lie span/2 either side of the centre: span 120 at bounds.x 1000 samples
                // x = 940 and x = 1060.
                int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
                int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
                int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
                int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
                // Each edge takes the lower of its two corners: W1 is the low-z edge, W2 the
                // high-z edge, W3 the high-x edge and W4 the low-x edge.
                int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
                int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
                int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
                int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
                if(0 != hspan) {
                    // atan2 turns the rise across z into an angle, which is scaled, truncated and
                    // masked with 16383 so that negative values wrap into 0 to 16383. Equal edges
                    // give 0, and the rotation is skipped.
                    int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                    if(slope != 0) {
                        transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                    }
                }
                if(0 != span) {
                    // Same conversion across x, using low-x minus high-x, with the angle negated
                    // for the rotation about z.
                    int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                    if(0 != slope) {
                        transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                    }
                }
                // baseH is the smaller diagonal sum. Corners lowXLowZ 100, highXHighZ 140,
                // highXLowZ 110 and lowXHighZ 120 give 240 against 230, so 230 is kept.
                int baseH = lowXLowZ + highXHighZ;
                if(highXLowZ + lowXHighZ < baseH) {
                    baseH = lowXHighZ + highXLowZ;
                }
                // Half of baseH less the current y: 230 >> 1 = 115 and y 100 give middle 15. A
                // zero result skips the translate.
                int middle = (baseH >> 1) - (int) bounds.y;
                if(0 != middle) {
                    transform.translate(0.0F, (float) middle, 0.0F);
                }
            }
            // Released before the position is read again; bounds must not be touched after this.
            bounds.release();
            Bounds target = getTransform().position;
            // Tilt and lift go in first and the world translation last, with 10 subtracted from y,
            // the same constant getModelHeight returns.
            transform.translate(target.x, target.y - 10.0F, target.z);
            MinimapRenderer result = Results.obtainBuffer(true, 1358349029);
            // Both are reset here, so after the parts they reflect only this build.
            this.dirtyFlag = false;
            this.currentSpan = 0;
            // Right sets currentSpan outright; left and base only raise it. currentSpan therefore
            // ends as the largest radius among the parts whose model loaded: radii 40, 70 and 55
            // give 70.
            if(this.rightModelId * -664099245 != -1) {
                ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 544780789);
                // The four random dimensions are read back through their factors. A null model
                // skips this part and leaves dirtyFlag and currentSpan untouched.
                AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
                if(null != wrapper) {
                    // A null local transform falls back to identity, so the part is placed by the
                    // entity transform alone.
                    if(null == this.rightTransform) {
                        sharedMatrix.setIdentity();
                    } else {
                        sharedMatrix.copyFrom(this.rightTransform);
                    }
                    sharedMatrix.multiply(transform);
                    // Right draws into slot 2, left into 1 and base into 0.
                    wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                    this.dirtyFlag |= wrapper.needsRedraw();
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
            if(-1 != 975330313 * this.leftModelId) {
                ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 962289851);
                AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
                if(null != wrapper) {
                    if(this.leftTransform == null) {
                        sharedMatrix.setIdentity();
                    } else {
                        sharedMatrix.copyFrom(this.leftTransform);
                    }
                    sharedMatrix.multiply(transform);
                    wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                    this.dirtyFlag |= wrapper.needsRedraw();
                    if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                        this.currentSpan = wrapper.getRadius() * 498331073;
                    }
                }
            }
            // No -1 check guards the base, so its definition is looked up every build; only a null
            // model skips drawing it.
            ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, -46908125);
            AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.baseTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.baseTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[0], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
            // The buffer is returned as Results supplied it; the models draw through render into
            // renderSlots.
            return result;
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown through ExceptionWrapper.wrap with this method's tag.
            throw ExceptionWrapper.wrap(ex, "aoz.ff(" + ')');
        }
    }

    /**
     * Runs the same steps as createInteraction but without the exception tag, so a runtime failure
     * propagates as thrown. Each call reads currentSpan for sampling, then resets and recomputes
     * it for the next call.
     */
    MinimapRenderer buildRenderNodesB(RenderContext3 ctx) {
        Bounds bounds = Bounds.acquireCopy(getTransform().position);
        // Tile index from position: bounds.x 2047 gives 3, and 2048 gives 4.
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
        PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
        int offset = 0;
        if(null != node && ((Entity2) node.value).enabled) {
            offset = node.value.getModelHeight((byte) -87);
        }
        // With no loc (offset 0), a weight of 5 passes 5 > 0 and sets offset to -5, while a weight
        // of 0 leaves it at 0.
        if(null != pe && pe.weight > -offset) {
            offset = -pe.weight;
        }
        if(offset != this.currentHeightOffset * 691283743) {
            bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
            setPosition(bounds);
            this.currentHeightOffset = 1888261343 * offset;
        }
        Position transform = ctx.getMatrix();
        transform.setIdentity();
        if(0 == 691283743 * this.currentHeightOffset) {
            int h1 = 0;
            int h2 = 0;
            int h3 = 0;
            // Tilt and lift the model so it follows the terrain under its footprint.
            Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
            // On the first build currentSpan is 0, so all four samples hit the centre and the two
            // tilt blocks are skipped.
            int span = this.currentSpan * -1728241087 << 1;
            int hspan = span;
            int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
            int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
            int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
            int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
            if(0 != hspan) {
                // If the scaled angle truncates to -10, the mask turns it into 16374 before it is
                // converted to radians.
                int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                if(slope != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                }
            }
            if(0 != span) {
                int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                if(0 != slope) {
                    transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                }
            }
            int baseH = lowXLowZ + highXHighZ;
            // When both diagonal sums are equal, the first one is kept; the choice makes no
            // difference.
            if(highXLowZ + lowXHighZ < baseH) {
                baseH = lowXHighZ + highXLowZ;
            }
            int middle = (baseH >> 1) - (int) bounds.y;
            if(0 != middle) {
                transform.translate(0.0F, (float) middle, 0.0F);
            }
        }
        bounds.release();
        Bounds target = getTransform().position;
        transform.translate(target.x, target.y - 10.0F, target.z);
        // Obtained before the parts render; this method adds nothing to it.
        MinimapRenderer result = Results.obtainBuffer(true, 769034906);
        this.dirtyFlag = false;
        this.currentSpan = 0;
        if(this.rightModelId * -664099245 != -1) {
            ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 1154347354);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.rightTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                // Right assigns without comparing: right radius 80 with left 30 and base 50 leaves
                // currentSpan at 80.
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -780695344);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
            if(null != wrapper) {
                if(this.leftTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
        }
        ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 1844777456);
        AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
        if(null != wrapper) {
            if(null == this.baseTransform) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            wrapper.render(sharedMatrix, this.renderSlots[0], 0);
            this.dirtyFlag |= wrapper.needsRedraw();
            if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        return result;
    }

    /**
     * Does nothing for this entity.
     */
    void onRenderPrepare(RenderContext3 ctx) {
    }

    /**
     * Tests base, then left, then right, and returns true at the first part whose model reports a
     * hit at (x, y); z is not read. The transform is getPosition() with y shifted by -10 and no
     * terrain tilt. Models are requested with 131072 and zero dimensions, where the build passes
     * 526336 and the random fields.
     */
    @Override
    boolean isVisible(RenderContext3 ctx, int x, int y, int z) {
        try {
            Position transform = ctx.getMatrix();
            // Overwrites ctx's matrix, as the builds do.
            transform.copyFrom(getPosition());
            transform.translate(0.0F, -10.0F, 0.0F);
            ItemDef def = BitMask.definitionLoader.lookup(this.baseModelId * -1168665903, 1863397473);
            // A null model moves straight on to the next part, so a part whose model is not
            // available cannot be hit.
            AnimatedModel wrapper = def.getModel(ctx, 131072, -825553789 * this.baseOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(wrapper != null) {
                if(this.baseTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.baseTransform);
                }
                sharedMatrix.multiply(transform);
                // Any hit returns at once; later parts are not tested.
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
            if(-1 != this.leftModelId * 975330313) {
                def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 1559430454);
                wrapper = def.getModel(ctx, 131072, 1919317101 * this.leftOffset, null, null, 0, 0, 0, 0, (byte) 2);
                if(wrapper != null) {
                    if(null == this.leftTransform) {
                        sharedMatrix.setIdentity();
                    } else {
                        sharedMatrix.copyFrom(this.leftTransform);
                    }
                    sharedMatrix.multiply(transform);
                    if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                        return true;
                    }
                }
            }
            // An absent right part, like an absent left part, is skipped without any lookup.
            if(this.rightModelId * -664099245 != -1) {
                def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, -518692327);
                wrapper = def.getModel(ctx, 131072, 1432023115 * this.rightOffset, null, null, 0, 0, 0, 0, (byte) 2);
                if(null != wrapper) {
                    if(this.rightTransform == null) {
                        sharedMatrix.setIdentity();
                    } else {
                        sharedMatrix.copyFrom(this.rightTransform);
                    }
                    sharedMatrix.multiply(transform);
                    if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                        return true;
                    }
                }
            }
            // Reached only when no present part with a loaded model reported a hit.
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.fk(" + ')');
        }
    }

    /**
     * Fixed, like the other cull getters, regardless of which models are set.
     */
    public int getCullDepth() {
        return -10;
    }

    /**
     * Returns false unconditionally; isWalkable, isBlocking and isTransparent below do the same.
     */
    @Override
    boolean isSolid() {
        return false;
    }

    boolean isWalkable() {
        return false;
    }

    boolean isBlocking() {
        return false;
    }

    boolean isTransparent() {
        return false;
    }

    /**
     * No overlay: returns null, as do getSecondaryEffect, getTertiaryEffect and getOverlayEffect,
     * so callers must handle null.
     */
    @Override
    public Drawable2 getOverlay(RenderContext3 ctx, byte noopFlag) {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.fb(" + ')');
        }
    }

    /**
     * The byte overload also answers false; the catch only tags a runtime failure.
     */
    @Override
    boolean isSolid(byte noopFlag) {
        try {
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.bt(" + ')');
        }
    }

    public int getCullWidth() {
        return -10;
    }

    /**
     * Same part order and transforms as isVisible, without a z argument or exception tag. Returns
     * true as soon as base, left or right reports a hit at (x, y).
     */
    boolean hitTestRay(RenderContext3 ctx, int x, int y) {
        Position transform = ctx.getMatrix();
        transform.copyFrom(getPosition());
        // The -10 shift matches the one the builds apply to the world translation.
        transform.translate(0.0F, -10.0F, 0.0F);
        ItemDef def = BitMask.definitionLoader.lookup(this.baseModelId * -1168665903, -985760492);
        AnimatedModel wrapper = def.getModel(ctx, 131072, -825553789 * this.baseOffset, null, null, 0, 0, 0, 0, (byte) 2);
        if(wrapper != null) {
            if(this.baseTransform == null) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                return true;
            }
        }
        // The left part is tested only when its id does not scale to -1.
        if(-1 != this.leftModelId * 975330313) {
            def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 145444615);
            wrapper = def.getModel(ctx, 131072, 1919317101 * this.leftOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(wrapper != null) {
                if(null == this.leftTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        if(this.rightModelId * -664099245 != -1) {
            def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 770489125);
            wrapper = def.getModel(ctx, 131072, 1432023115 * this.rightOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(null != wrapper) {
                if(this.rightTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Drawable2 getSecondaryEffect(RenderContext3 ctx) {
        return null;
    }

    public Drawable2 getTertiaryEffect(RenderContext3 ctx) {
        return null;
    }

    /**
     * Draws raw values with Math.random: spawnRadius 32 to 35, depthFactor 3 or 4, yRange 16 to
     * 18, and detailLevel 0 to 9 when the detail option reads 1, or 0 to 19 for any other value.
     * With r = 0.99 the draws give 35, 4, 18 and 9 or 19.
     */
    void randomizeDimensions(int noopFlag) {
        try {
            // (int) truncates, so Math.random() * 4 yields 0 to 3 and the top value 4 is never
            // reached.
            this.spawnRadius = (32 + (int) (Math.random() * 4.0D)) * -1241593831;
            this.depthFactor = (3 + (int) (Math.random() * 2.0D)) * -1948754273;
            this.yRange = (16 + (int) (Math.random() * 3.0D)) * -560018961;
            // The preference is read on every call, so changing the option affects only later
            // redraws.
            if(ClientVarSource.preferences.detailOption.getValue(-2084322073) == 1) {
                this.detailLevel = ((int) (Math.random() * 10.0D)) * -82723127;
            } else {
                this.detailLevel = ((int) (Math.random() * 20.0D)) * -82723127;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.n(" + ')');
        }
    }

    /**
     * The current offset minus getModelHeight, which is -10 here, so the result is offset + 10. An
     * offset of 0 gives 10; -30 gives -20.
     */
    public int getRelativeHeight() {
        return this.currentHeightOffset * 691283743 - this.getModelHeight((byte) 36);
    }

    /**
     * Same value as getRelativeHeight and getRadius: offset + 10, so -50 gives -40.
     */
    public int getRelativeY() {
        return this.currentHeightOffset * 691283743 - this.getModelHeight((byte) 22);
    }

    /**
     * Runs the same build as createInteraction without the exception tag; read that method's step
     * comments for the order and why it matters.
     */
    MinimapRenderer buildRenderNodesC(RenderContext3 ctx) {
        Bounds bounds = Bounds.acquireCopy(getTransform().position);
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
        PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
        int offset = 0;
        if(null != node && ((Entity2) node.value).enabled) {
            offset = node.value.getModelHeight((byte) -56);
        }
        // A tie keeps the loc height: loc -30 with weight 30 fails 30 > 30 and stays -30.
        if(null != pe && pe.weight > -offset) {
            offset = -pe.weight;
        }
        // When the offset has not changed, nothing is moved, so repeated builds on the same tile
        // leave the position alone.
        if(offset != this.currentHeightOffset * 691283743) {
            bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
            setPosition(bounds);
            this.currentHeightOffset = 1888261343 * offset;
        }
        Position transform = ctx.getMatrix();
        transform.setIdentity();
        if(0 == 691283743 * this.currentHeightOffset) {
            int h1 = 0;
            int h2 = 0;
            int h3 = 0;
            // Tilt and lift the model so it follows the terrain under its footprint.
            Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
            // Read here, before the reset further down, so sampling uses the previous build's
            // largest radius.
            int span = this.currentSpan * -1728241087 << 1;
            int hspan = span;
            int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
            int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
            int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
            int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
            if(0 != hspan) {
                int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                if(slope != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                }
            }
            if(0 != span) {
                int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                if(0 != slope) {
                    transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                }
            }
            int baseH = lowXLowZ + highXHighZ;
            if(highXLowZ + lowXHighZ < baseH) {
                baseH = lowXHighZ + highXLowZ;
            }
            // When y already matches the averaged lower diagonal, middle is 0 and no translate is
            // added.
            int middle = (baseH >> 1) - (int) bounds.y;
            if(0 != middle) {
                transform.translate(0.0F, (float) middle, 0.0F);
            }
        }
        bounds.release();
        Bounds target = getTransform().position;
        transform.translate(target.x, target.y - 10.0F, target.z);
        MinimapRenderer result = Results.obtainBuffer(true, 84007365);
        // Cleared before any part renders; a single part reporting needsRedraw makes it true.
        this.dirtyFlag = false;
        this.currentSpan = 0;
        if(this.rightModelId * -664099245 != -1) {
            ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 2121724568);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.rightTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -380049423);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
            if(null != wrapper) {
                if(this.leftTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
        }
        ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 160573079);
        AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
        if(null != wrapper) {
            if(null == this.baseTransform) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            wrapper.render(sharedMatrix, this.renderSlots[0], 0);
            this.dirtyFlag |= wrapper.needsRedraw();
            if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        return result;
    }

    /**
     * Runs the same build as createInteraction without the exception tag. The entity transform it
     * leaves in ctx's matrix is shared by all three parts.
     */
    MinimapRenderer buildRenderNodesD(RenderContext3 ctx) {
        Bounds bounds = Bounds.acquireCopy(getTransform().position);
        // Both lookups use plane and the same tile, so they describe what stands on the entity's
        // own tile.
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
        PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
        int offset = 0;
        if(null != node && ((Entity2) node.value).enabled) {
            offset = node.value.getModelHeight((byte) 69);
        }
        if(null != pe && pe.weight > -offset) {
            offset = -pe.weight;
        }
        // Compared against the read value of the stored offset, not the raw field.
        if(offset != this.currentHeightOffset * 691283743) {
            bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
            setPosition(bounds);
            this.currentHeightOffset = 1888261343 * offset;
        }
        Position transform = ctx.getMatrix();
        transform.setIdentity();
        if(0 == 691283743 * this.currentHeightOffset) {
            int h1 = 0;
            int h2 = 0;
            int h3 = 0;
            // Tilt and lift the model so it follows the terrain under its footprint.
            Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
            // A previous largest radius of 25 gives span 50, so samples sit 25 units either side.
            int span = this.currentSpan * -1728241087 << 1;
            int hspan = span;
            int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
            int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
            int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
            int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
            if(0 != hspan) {
                int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                if(slope != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                }
            }
            if(0 != span) {
                int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                if(0 != slope) {
                    transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                }
            }
            int baseH = lowXLowZ + highXHighZ;
            if(highXLowZ + lowXHighZ < baseH) {
                baseH = lowXHighZ + highXLowZ;
            }
            // If the lower diagonal average is 90 and y is 100, middle is -10 and the model shifts
            // by -10.
            int middle = (baseH >> 1) - (int) bounds.y;
            if(0 != middle) {
                transform.translate(0.0F, (float) middle, 0.0F);
            }
        }
        bounds.release();
        Bounds target = getTransform().position;
        transform.translate(target.x, target.y - 10.0F, target.z);
        // The returned buffer is independent of which parts rendered.
        MinimapRenderer result = Results.obtainBuffer(true, 2026815161);
        this.dirtyFlag = false;
        this.currentSpan = 0;
        if(this.rightModelId * -664099245 != -1) {
            ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 1103842984);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.rightTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                // If the right model is null, currentSpan stays 0 here and the left or base radius
                // decides it.
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -752875787);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
            if(null != wrapper) {
                if(this.leftTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
        }
        ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 2080230987);
        AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
        if(null != wrapper) {
            if(null == this.baseTransform) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            wrapper.render(sharedMatrix, this.renderSlots[0], 0);
            this.dirtyFlag |= wrapper.needsRedraw();
            if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        return result;
    }

    /**
     * Runs the same build as createInteraction without the exception tag. Calling it also moves
     * the entity via setPosition whenever the tile's offset has changed.
     */
    MinimapRenderer buildRenderNodesE(RenderContext3 ctx) {
        Bounds bounds = Bounds.acquireCopy(getTransform().position);
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
        PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
        int offset = 0;
        // The cast requires node.value to be an Entity2; only an enabled one supplies the height.
        if(null != node && ((Entity2) node.value).enabled) {
            offset = node.value.getModelHeight((byte) 44);
        }
        if(null != pe && pe.weight > -offset) {
            offset = -pe.weight;
        }
        if(offset != this.currentHeightOffset * 691283743) {
            bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
            setPosition(bounds);
            this.currentHeightOffset = 1888261343 * offset;
        }
        Position transform = ctx.getMatrix();
        transform.setIdentity();
        if(0 == 691283743 * this.currentHeightOffset) {
            int h1 = 0;
            int h2 = 0;
            int h3 = 0;
            // Tilt and lift the model so it follows the terrain under its footprint.
            Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
            // Doubling means sampling covers the full width of the widest part seen last time,
            // centred on the entity.
            int span = this.currentSpan * -1728241087 << 1;
            int hspan = span;
            int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
            int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
            int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
            int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
            if(0 != hspan) {
                int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                if(slope != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                }
            }
            if(0 != span) {
                int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                if(0 != slope) {
                    transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                }
            }
            // Heights are summed in int before halving, so two corner values are added before >> 1
            // divides by 2.
            int baseH = lowXLowZ + highXHighZ;
            if(highXLowZ + lowXHighZ < baseH) {
                baseH = lowXHighZ + highXLowZ;
            }
            int middle = (baseH >> 1) - (int) bounds.y;
            if(0 != middle) {
                transform.translate(0.0F, (float) middle, 0.0F);
            }
        }
        bounds.release();
        Bounds target = getTransform().position;
        transform.translate(target.x, target.y - 10.0F, target.z);
        MinimapRenderer result = Results.obtainBuffer(true, 1501231013);
        // Reset together with currentSpan so neither keeps a value from an earlier build.
        this.dirtyFlag = false;
        this.currentSpan = 0;
        if(this.rightModelId * -664099245 != -1) {
            ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 1552515750);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.rightTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                // The right part draws with sharedMatrix as it stands, combining its local matrix
                // and the entity transform.
                wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 869607560);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
            if(null != wrapper) {
                if(this.leftTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
        }
        // The base is looked up last, after both optional parts.
        ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, -533318268);
        AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
        if(null != wrapper) {
            if(null == this.baseTransform) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            wrapper.render(sharedMatrix, this.renderSlots[0], 0);
            this.dirtyFlag |= wrapper.needsRedraw();
            if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        return result;
    }

    @Override
    public int getModelHeight(byte salt) {
        try {
            return -10;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.bn(" + ')');
        }
    }

    /**
     * Runs the same build as createInteraction without the exception tag. Like the others, it must
     * run before isDirty and currentSpan hold values for the current frame.
     */
    MinimapRenderer buildRenderNodesF(RenderContext3 ctx) {
        Bounds bounds = Bounds.acquireCopy(getTransform().position);
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, -190222144);
        PathingEntityBase pe = this.scene.getGroundDecoration(this.plane, (int) bounds.x >> 9, (int) bounds.z >> 9, (byte) 1);
        int offset = 0;
        // The byte passed to getModelHeight differs from call to call; the value used is the
        // returned height.
        if(null != node && ((Entity2) node.value).enabled) {
            offset = node.value.getModelHeight((byte) -42);
        }
        if(null != pe && pe.weight > -offset) {
            offset = -pe.weight;
        }
        if(offset != this.currentHeightOffset * 691283743) {
            bounds.y += (float) (offset - this.currentHeightOffset * 691283743);
            setPosition(bounds);
            this.currentHeightOffset = 1888261343 * offset;
        }
        Position transform = ctx.getMatrix();
        transform.setIdentity();
        // Any non-zero stored offset skips all terrain sampling, leaving only the world
        // translation.
        if(0 == 691283743 * this.currentHeightOffset) {
            int h1 = 0;
            int h2 = 0;
            int h3 = 0;
            // Tilt and lift the model so it follows the terrain under its footprint.
            Keyframe keyframe = this.scene.activeLayers[this.renderPlane];
            int span = this.currentSpan * -1728241087 << 1;
            int hspan = span;
            int lowXLowZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int highXLowZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, -hspan / 2 + (int) bounds.z, -888858234);
            int lowXHighZ = keyframe.sampleSafe(-span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int highXHighZ = keyframe.sampleSafe(span / 2 + (int) bounds.x, hspan / 2 + (int) bounds.z, -888858234);
            int slopeW1 = lowXLowZ < highXLowZ ? lowXLowZ : highXLowZ;
            int slopeW2 = lowXHighZ < highXHighZ ? lowXHighZ : highXHighZ;
            int slopeW3 = highXLowZ < highXHighZ ? highXLowZ : highXHighZ;
            int slopeW4 = lowXLowZ < lowXHighZ ? lowXLowZ : lowXHighZ;
            if(0 != hspan) {
                // Zero rise between the low-z and high-z edges gives angle 0, so no x rotation is
                // added.
                int slope = (int) (Math.atan2((double) (slopeW1 - slopeW2), (double) hspan) * 2607.5945876176133D) & 16383;
                if(slope != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(slope));
                }
            }
            if(0 != span) {
                int slope = (int) (Math.atan2((double) (slopeW4 - slopeW3), (double) span) * 2607.5945876176133D) & 16383;
                if(0 != slope) {
                    transform.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-slope));
                }
            }
            int baseH = lowXLowZ + highXHighZ;
            if(highXLowZ + lowXHighZ < baseH) {
                baseH = lowXHighZ + highXLowZ;
            }
            int middle = (baseH >> 1) - (int) bounds.y;
            if(0 != middle) {
                transform.translate(0.0F, (float) middle, 0.0F);
            }
        }
        bounds.release();
        Bounds target = getTransform().position;
        transform.translate(target.x, target.y - 10.0F, target.z);
        // Requested before rendering, as in the other builds.
        MinimapRenderer result = Results.obtainBuffer(true, 110448955);
        this.dirtyFlag = false;
        this.currentSpan = 0;
        if(this.rightModelId * -664099245 != -1) {
            ItemDef def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 361560270);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1432023115 * this.rightOffset, null, null, 420484137 * this.spawnRadius, this.depthFactor * -935903905, this.yRange * 1405584655, 1279310713 * this.detailLevel, (byte) 2);
            if(null != wrapper) {
                if(null == this.rightTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[2], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                // The right radius replaces whatever the reset left, then left and base compare
                // against it.
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 1457799050);
            AnimatedModel wrapper = def.getModel(ctx, 526336, 1919317101 * this.leftOffset, null, null, this.spawnRadius * 420484137, -935903905 * this.depthFactor, this.yRange * 1405584655, this.detailLevel * 1279310713, (byte) 2);
            if(null != wrapper) {
                if(this.leftTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                wrapper.render(sharedMatrix, this.renderSlots[1], 0);
                this.dirtyFlag |= wrapper.needsRedraw();
                if(wrapper.getRadius() > this.currentSpan * -1728241087) {
                    this.currentSpan = wrapper.getRadius() * 498331073;
                }
            }
        }
        ItemDef def = BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 1540299691);
        AnimatedModel wrapper = def.getModel(ctx, 526336, this.baseOffset * -825553789, null, null, this.spawnRadius * 420484137, this.depthFactor * -935903905, 1405584655 * this.yRange, 1279310713 * this.detailLevel, (byte) 2);
        if(null != wrapper) {
            if(null == this.baseTransform) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            wrapper.render(sharedMatrix, this.renderSlots[0], 0);
            this.dirtyFlag |= wrapper.needsRedraw();
            if(wrapper.getRadius() > -1728241087 * this.currentSpan) {
                this.currentSpan = wrapper.getRadius() * 498331073;
            }
        }
        return result;
    }

    /**
     * Same test as isVisible and hitTestRay: base, left, then right, each with its local matrix
     * combined with the position matrix shifted by -10 in y, true on the first hit.
     */
    boolean hitTestRayB(RenderContext3 ctx, int x, int y) {
        Position transform = ctx.getMatrix();
        transform.copyFrom(getPosition());
        transform.translate(0.0F, -10.0F, 0.0F);
        ItemDef def = BitMask.definitionLoader.lookup(this.baseModelId * -1168665903, -136169253);
        AnimatedModel wrapper = def.getModel(ctx, 131072, -825553789 * this.baseOffset, null, null, 0, 0, 0, 0, (byte) 2);
        if(wrapper != null) {
            if(this.baseTransform == null) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                return true;
            }
        }
        // Skipping an absent part avoids a definition lookup for it.
        if(-1 != this.leftModelId * 975330313) {
            def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 1338727417);
            wrapper = def.getModel(ctx, 131072, 1919317101 * this.leftOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(wrapper != null) {
                if(null == this.leftTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        if(this.rightModelId * -664099245 != -1) {
            def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 2061473388);
            wrapper = def.getModel(ctx, 131072, 1432023115 * this.rightOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(null != wrapper) {
                if(this.rightTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        // False when every tested part either missed or had no model.
        return false;
    }

    /**
     * Same rule as getStepScale: the base always counts, and left and right only when
     * present.
     */
    int getModelHeightBound() {
        int maxHeight = 624017857 * BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, -159194731).modelHeight;
        // A left id that scales to -1 skips the lookup, so an absent part never loads a
        // definition.
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef item = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 2041720771);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = 624017857 * item.modelHeight;
            }
        }
        if(-1 != this.rightModelId * -664099245) {
            ItemDef item = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 740606148);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = item.modelHeight * 624017857;
            }
        }
        return maxHeight;
    }

    /**
     * Performs the hit test shared with isVisible; ctx's matrix holds the position transform
     * afterwards.
     */
    boolean hitTestRayC(RenderContext3 ctx, int x, int y) {
        Position transform = ctx.getMatrix();
        transform.copyFrom(getPosition());
        transform.translate(0.0F, -10.0F, 0.0F);
        ItemDef def = BitMask.definitionLoader.lookup(this.baseModelId * -1168665903, -1231038762);
        AnimatedModel wrapper = def.getModel(ctx, 131072, -825553789 * this.baseOffset, null, null, 0, 0, 0, 0, (byte) 2);
        if(wrapper != null) {
            if(this.baseTransform == null) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                return true;
            }
        }
        // Left is tested only after the base missed or had no model.
        if(-1 != this.leftModelId * 975330313) {
            def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -629158780);
            wrapper = def.getModel(ctx, 131072, 1919317101 * this.leftOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(wrapper != null) {
                if(null == this.leftTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        if(this.rightModelId * -664099245 != -1) {
            def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, -1081184280);
            wrapper = def.getModel(ctx, 131072, 1432023115 * this.rightOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(null != wrapper) {
                if(this.rightTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Performs the hit test shared with isVisible. Hit-test models use zero random dimensions, so
     * the tested shape does not depend on the values randomizeDimensions drew.
     */
    boolean hitTestRayD(RenderContext3 ctx, int x, int y) {
        Position transform = ctx.getMatrix();
        transform.copyFrom(getPosition());
        transform.translate(0.0F, -10.0F, 0.0F);
        ItemDef def = BitMask.definitionLoader.lookup(this.baseModelId * -1168665903, -855107291);
        AnimatedModel wrapper = def.getModel(ctx, 131072, -825553789 * this.baseOffset, null, null, 0, 0, 0, 0, (byte) 2);
        if(wrapper != null) {
            if(this.baseTransform == null) {
                sharedMatrix.setIdentity();
            } else {
                sharedMatrix.copyFrom(this.baseTransform);
            }
            sharedMatrix.multiply(transform);
            if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                return true;
            }
        }
        if(-1 != this.leftModelId * 975330313) {
            def = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, 840502685);
            wrapper = def.getModel(ctx, 131072, 1919317101 * this.leftOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(wrapper != null) {
                if(null == this.leftTransform) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.leftTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        // The right part is tested last; an earlier hit returns before its lookup.
        if(this.rightModelId * -664099245 != -1) {
            def = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 1793340816);
            wrapper = def.getModel(ctx, 131072, 1432023115 * this.rightOffset, null, null, 0, 0, 0, 0, (byte) 2);
            if(null != wrapper) {
                if(this.rightTransform == null) {
                    sharedMatrix.setIdentity();
                } else {
                    sharedMatrix.copyFrom(this.rightTransform);
                }
                sharedMatrix.multiply(transform);
                if(wrapper.hitTest(x, y, sharedMatrix, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing for this entity.
     */
    void onUpdatePhysics(RenderContext3 ctx) {
    }

    /**
     * Ignores level and returns offset + 10 through getModelHeight, so an entity on terrain
     * (offset 0) reports 10 and one with offset -50 reports -40.
     */
    @Override
    public int getRadius(int level) {
        try {
            return this.currentHeightOffset * 691283743 - this.getModelHeight((byte) 27);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.bk(" + ')');
        }
    }

    /**
     * Same draw as randomizeDimensions without the exception tag. Calling it after construction
     * changes the dimensions that the next build passes to getModel.
     */
    void resetRandomDimensions() {
        this.spawnRadius = (32 + (int) (Math.random() * 4.0D)) * -1241593831;
        this.depthFactor = (3 + (int) (Math.random() * 2.0D)) * -1948754273;
        this.yRange = (16 + (int) (Math.random() * 3.0D)) * -560018961;
        // The detail option decides the range: a value of 1 gives 0 to 9, and anything else gives
        // 0 to 19.
        if(ClientVarSource.preferences.detailOption.getValue(-2002427778) == 1) {
            this.detailLevel = ((int) (Math.random() * 10.0D)) * -82723127;
        } else {
            this.detailLevel = ((int) (Math.random() * 20.0D)) * -82723127;
        }
    }

    /**
     * Same draw again. spawnRadius, depthFactor and yRange come out in 32 to 35, 3 to 4 and 16 to
     * 18; detailLevel's range follows the current preference.
     */
    void reseedDimensions() {
        this.spawnRadius = (32 + (int) (Math.random() * 4.0D)) * -1241593831;
        this.depthFactor = (3 + (int) (Math.random() * 2.0D)) * -1948754273;
        this.yRange = (16 + (int) (Math.random() * 3.0D)) * -560018961;
        if(ClientVarSource.preferences.detailOption.getValue(-2000148884) == 1) {
            this.detailLevel = ((int) (Math.random() * 10.0D)) * -82723127;
        } else {
            this.detailLevel = ((int) (Math.random() * 20.0D)) * -82723127;
        }
    }

    /**
     * Does nothing on a move; each build rechecks the tile's height offset.
     */
    @Override
    void notifyMoved(RenderContext3 ctx, int pass) {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aoz.fg(" + ')');
        }
    }

    /**
     * Same construction as createRandomRotation. Each call returns a new matrix, so a caller can
     * keep and alter it without affecting other callers.
     */
    public static Position createRandomRotationAlt() {
        Position transform = new Position();
        transform.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        transform.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
        transform.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        return transform;
    }

    /**
     * Same rule as getStepScale: the base always counts, and left and right only when
     * present.
     */
    int computeMaxModelHeight() {
        int maxHeight = 624017857 * BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, -1037460680).modelHeight;
        // Example: base 30, left 30 and right 80 give 80. An equal height does not replace the
        // maximum because the test is strict.
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef item = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -1090495616);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = 624017857 * item.modelHeight;
            }
        }
        if(-1 != this.rightModelId * -664099245) {
            ItemDef item = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, 1321542900);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = item.modelHeight * 624017857;
            }
        }
        return maxHeight;
    }

    /**
     * Same rule as getStepScale: the base always counts, and left and right only when
     * present.
     */
    int computeMaxModelHeightAlt() {
        int maxHeight = 624017857 * BitMask.definitionLoader.lookup(-1168665903 * this.baseModelId, 1204593010).modelHeight;
        // With both side parts absent, the result is the base height alone.
        if(-1 != 975330313 * this.leftModelId) {
            ItemDef item = BitMask.definitionLoader.lookup(this.leftModelId * 975330313, -1050372742);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = 624017857 * item.modelHeight;
            }
        }
        if(-1 != this.rightModelId * -664099245) {
            ItemDef item = BitMask.definitionLoader.lookup(this.rightModelId * -664099245, -752772002);
            if(item.modelHeight * 624017857 > maxHeight) {
                maxHeight = item.modelHeight * 624017857;
            }
        }
        return maxHeight;
    }

    /**
     * No overlay effect; returns null.
     */
    public Drawable2 getOverlayEffect(RenderContext3 ctx) {
        return null;
    }

}
