/*
 * Keeps a width-by-height grid of KeyFrame environment settings and, on each frame, moves a live
 * currentTile towards the cell picked for the viewer, then hands the result to a RenderContext3.
 * findTile chooses the cell. moveTo records that cell in targetTile and snapshots currentTile into
 * pivotTile. advanceMove blends between pivotTile and targetTile by elapsed monotonic time, and
 * the push methods (updateCamera, updateClip, drawOverlay, drawShadow, drawLightsAlt) send
 * currentTile's fields to the renderer, so within a frame these steps must run in that order.
 * currentTile, pivotTile, targetTile, timestamp, moveTicks and cooldown together form the blend
 * state, and resetPending makes the next target change jump with no blend. Three LinkedCache
 * instances hold tints, packed models and 256x16 light sprites by id, so each is built once until
 * the caches are flushed.
 */
package unnamed;

/**
 * Holds the environment settings of each tile of a region and blends the
 * renderer from the current settings towards those of the tile in view.
 */
public class SceneRegion {

    /**
     * Set by markDirty, drawCameraFlag, enableTintB/C/D and the constructor, and consumed by
     * moveTo and moveTarget, which force the duration to 0. It is cleared before the sameAs test,
     * so if the next requested tile equals targetTile, the flag is spent without any jump
     * happening.
     */
    boolean resetPending;

    /**
     * One shared instance. The clear methods put this same reference into every cell, and findTile
     * returns it for null cells, so any change to its contents shows in every blank cell at once.
     */
    final KeyFrame blankTile;
    /**
     * The settings the push methods read. Like pivotTile and targetTile it is final and only ever
     * overwritten via copyFrom or interpolate, so a reference obtained from getTile stays the live
     * frame.
     */
    final KeyFrame currentTile;
    /**
     * Snapshot of currentTile taken when a timed move starts; it is the fixed start point of the
     * interpolation in advanceMove.
     */
    final KeyFrame pivotTile;
    /**
     * End point of the blend. It holds a copy, not the caller's KeyFrame, so later edits to a grid
     * cell do not reach a blend already running.
     */
    final KeyFrame targetTile;

    /**
     * Scratch copy of the chosen cell that applyParamsChecked adjusts for targetActor. It is
     * created only in setActorTarget and setActorTargetAlt, and the per-frame methods dereference
     * it whenever targetActor is non-null, so an actor must be set through one of those two
     * methods.
     */
    KeyFrame linkedTile;
    /**
     * Total length of the current blend, stored scaled by a constant and read back through its
     * multiplier. advanceMove divides by it, so it is only read there while a timed blend is
     * running.
     */
    int moveTicks;
    /**
     * Remaining blend time in the same scaled form. The constructor and the end of a blend store
     * the same idle value, and advanceMove does nothing while the scaled value is negative.
     */
    int cooldown;

    /**
     * Clock reading from the last moveTo or advanceMove, stored scaled; advanceMove subtracts it
     * from the current reading to get elapsed time.
     */
    long timestamp;
    /**
     * Sun direction for updateCamera. Each component is truncated to int and shifted left by 2, so
     * the default (-50, -60, -50) is sent as (-200, -240, -200). setCenter replaces it with a
     * cell's offset.
     */
    final Bounds cameraOffset;

    final RenderContext3 renderer;
    final Archive archive;
    /**
     * Indexed [x][y] as findTile uses it, with the sizes given to the constructor. Cells start
     * null and read as blankTile in findTile.
     */
    final KeyFrame[][] tiles;

    /**
     * Keyed by tint id and filled by getModel and getModelAlt with renderer.createTint results;
     * capacity 9.
     */
    final LinkedCache textureCache;
    /**
     * Keyed by the 64-bit packed key of getPackedModel; capacity 9.
     */
    final LinkedCache modelCache;
    /**
     * Keyed by sprite id and filled by loadSprite and its copies with 256x16 textures only;
     * capacity 8.
     */
    final LinkedCache spriteCache;

    /**
     * When true, the light methods take sprite ids and weights from lightIndices and pointLights;
     * otherwise they use currentTile.boneIds and boneWeights.
     */
    boolean hasLights;
    /**
     * Three sprite ids, one per light slot; a value of -1 or less leaves that slot's sprite null.
     */
    int[] lightIndices;
    float[] pointLights;

    /**
     * When true, drawShadow sends the five tint fields below in place of currentTile's opacity,
     * fadeOffset, glossiness, spin and depthBias. resetTint sets them to 1, 0, 1, 0, 1.
     */
    boolean useTint;
    float tintRed;
    float tintGreen;
    float tintBlue;
    float tintHue;
    float tintLight;

    /**
     * The product -11528797 * seedKey is the blend duration the per-frame methods pass to moveTo
     * when no actor is set.
     */
    static int seedKey;
    EntitySync targetActor;
    /**
     * Static, so every SceneRegion constructor reloads skyModel from it and overwrites the one
     * copy that all instances share.
     */
    public static int skyId = -1233765617;
    static AbstractContext skyModel;
    /**
     * Static; each constructor sets it back to null.
     */
    static SceneNode2 worldObject;

    static {
        seedKey = 2124443941;
    }

    /**
     * Points every cell at blankTile, so afterwards findTile returns the blank for any position.
     * The inner bound uses each row's own length.
     */
    public void resetTiles(byte guard) {
        try {
            for(int row = 0; row < this.tiles.length; ++row) {
                for(int col = 0; col < this.tiles[row].length; ++col) {
                    this.tiles[row][col] = this.blankTile;
                }
            }

        } catch (RuntimeException e) {
            // Each method with a try block rethrows its RuntimeException through ExceptionWrapper
            // with a short tag; the copies without a try let exceptions pass unwrapped.
            throw ExceptionWrapper.wrap(e, "tz.y(" + ')');
        }
    }

    /**
     * Per-frame step for the camera path: pick the cell, retarget, advance the blend, then push
     * sun light, tint and fog.
     */
    public void bind(RegionScene scene, short guard) {
        try {
            // The cell under the viewer, or blankTile when that cell is null.
            KeyFrame tile = this.findTile(scene, -1739890617);
            if (this.targetActor == null) {
                // moveTo ignores a target equal to targetTile, so calling this every frame does
                // not restart a blend that is already running.
                this.moveTo(tile, -11528797 * seedKey, -1561561867);
            } else {
                // Works on the copy in linkedTile, so applyParamsChecked never changes the
                // KeyFrame stored in the grid.
                this.linkedTile.copyFrom(tile, (byte) 100);
                this.linkedTile.applyParamsChecked(this, this.targetActor, -928176351);
                // The actor path takes its duration from the actor's getRevision instead of the
                // seedKey default.
                this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), -973412568);
            }

            // Blending before the pushes makes updateCamera and updateClip send this frame's
            // values rather than the previous frame's.
            this.advanceMove((byte) -37);
            this.updateCamera(1434742181);
            this.updateClip(Integer.MAX_VALUE);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.n(" + ')');
        }
    }

    /**
     * Same target and blend step as bind, then pushes ground, color tint and light textures
     * instead of camera and clip.
     */
    public void drawAtCompact(RegionScene scene, byte guard) {
        // Same retarget logic as bind, including the need for linkedTile to exist when targetActor
        // is set.
        try {
            KeyFrame tile = this.findTile(scene, -1739890617);
            if (null == this.targetActor) {
                this.moveTo(tile, -11528797 * seedKey, -1271210764);
            } else {
                this.linkedTile.copyFrom(tile, (byte) 89);
                this.linkedTile.applyParamsChecked(this, this.targetActor, -219305412);
                this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), -578890983);
            }

            // Advanced first, so the ground, tint and light pushes read the updated currentTile.
            this.advanceMove((byte) -107);
            this.drawOverlay(-1075935877);
            this.drawShadow(-152829120);
            this.drawLightsAlt(209280837);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.h(" + ')');
        }
    }

    /**
     * Copy of resetTiles without exception wrapping.
     */
    public void clearTiles() {
        for(int row = 0; row < this.tiles.length; ++row) {
            for(int col = 0; col < this.tiles[row].length; ++col) {
                this.tiles[row][col] = this.blankTile;
            }
        }

    }

    /**
     * Stores the reference, not a copy, so later changes to tile show through on the next
     * findTile. A null cell reads as blankTile in findTile, and setCenter skips it. Indices out of
     * range throw and are wrapped.
     */
    public void setTile(int row, int col, KeyFrame tile, byte guard) {
        try {
            this.tiles[row][col] = tile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.b(" + ')');
        }
    }

    /**
     * Turns the override off, so drawShadow falls back to currentTile, and restores the defaults
     * 1, 0, 1, 0, 1 for the next time useTint is set.
     */
    void resetTint(int guard) {
        try {
            this.useTint = false;
            this.tintRed = 1.0F;
            this.tintGreen = 0.0F;
            this.tintBlue = 1.0F;
            this.tintHue = 0.0F;
            this.tintLight = 1.0F;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.l(" + ')');
        }
    }

    /**
     * After a flush, the next getModel, loadSprite or getPackedModel call for an id builds that
     * object again from the renderer, archive or sprite table.
     */
    public void clearCaches(byte guard) {
        try {
            this.textureCache.flush(-1846590720);
            this.modelCache.flush(-1969086733);
            this.spriteCache.flush(-1915290606);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.f(" + ')');
        }
    }

    /**
     * Sets or clears the actor and starts a move straight away with the given duration instead of
     * the default used per frame.
     */
    public void setActorTarget(RegionScene scene, EntitySync actor, int duration, int guard) {
        try {
            this.targetActor = actor;
            KeyFrame tile = this.findTile(scene, -1739890617);
            if (null == this.targetActor) {
                this.moveTo(tile, duration, 1202143099);
                // Dropped only after moveTo, which has already copied the tile into targetTile, so
                // the running blend keeps its own copy.
                this.linkedTile = null;
            } else {
                // Created once and then reused on later calls, so the per-frame methods never
                // allocate.
                if (this.linkedTile == null) {
                    this.linkedTile = new KeyFrame();
                }

                this.linkedTile.copyFrom(tile, (byte) 55);
                this.linkedTile.applyParamsChecked(this, this.targetActor, -260212112);
                this.moveTo(this.linkedTile, duration, -1039181637);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.w(" + ')');
        }
    }

    /**
     * Brightness is (0.7 + sprites preference * 0.1 + scene brightness) * currentTile.scaleX; for
     * example, preference 3 and scene brightness 0.2 give 1.2 * scaleX. Sun colour, the two scales
     * and the shifted cameraOffset follow, then currentTile.tint.
     */
    void updateCamera(int guard) {
        try {
            this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2103139941)) * this.currentTile.scaleX);
            this.renderer.setSunLight(this.currentTile.modelId * 2065285927, this.currentTile.scaleY, this.currentTile.scaleZ, (int) this.cameraOffset.x << 2, (int) this.cameraOffset.y << 2, (int) this.cameraOffset.z << 2);
            this.renderer.setTint(this.currentTile.tint);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.x(" + ')');
        }
    }

    /**
     * Cache first. On a miss, the image is decoded from archive and turned into a renderer
     * texture.
     */
    ScriptOpcodes3 loadSprite(int id, int guard) {
        try {
            ScriptOpcodes3 sprite = (ScriptOpcodes3) this.spriteCache.getAndRemove(id);
            if (sprite != null) {
                return sprite;
            } else {
                DrawingSurface surface = ImageDecoder.loadFrameByKey(this.archive, id);
                // Only a 256x16 image is accepted. Any other size, or no image, returns null and
                // caches nothing, so that id is decoded again on each later call.
                if (surface != null && surface.getWidth() == 256 && surface.getHeight() == 16) {
                    int[] pixels = surface.getPixels(false);
                    sprite = this.renderer.createTexture(pixels);
                    // createTexture may return null; such a result is returned but not cached.
                    if (sprite != null) {
                        this.spriteCache.put(sprite, id);
                    }
                }

                return sprite;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.j(" + ')');
        }
    }

    /**
     * Does nothing when the renderer lacks light-texture support. Otherwise it sends three sprite
     * and weight pairs, where a slot's weight is still passed even when its sprite stays null.
     */
    void drawLights() {
        if (this.renderer.supportsLightTextures()) {
            ScriptOpcodes3 first = null;
            ScriptOpcodes3 second = null;
            ScriptOpcodes3 third = null;
            if (this.hasLights) {
                if (this.lightIndices[0] > -1) {
                    first = this.loadSprite(this.lightIndices[0], 1118794108);
                }

                if (this.lightIndices[1] > -1) {
                    second = this.loadSprite(this.lightIndices[1], -1901055478);
                }

                if (this.lightIndices[2] > -1) {
                    third = this.loadSprite(this.lightIndices[2], 186771446);
                }

                this.renderer.setLightTextures(first, this.pointLights[0], second, this.pointLights[1], third, this.pointLights[2]);
            } else {
                if (this.currentTile.boneIds[0] > -1) {
                    first = this.loadSprite(this.currentTile.boneIds[0], 316389508);
                }

                if (this.currentTile.boneIds[1] > -1) {
                    second = this.loadSprite(this.currentTile.boneIds[1], 1478517584);
                }

                if (this.currentTile.boneIds[2] > -1) {
                    third = this.loadSprite(this.currentTile.boneIds[2], -1270719411);
                }

                this.renderer.setLightTextures(first, this.currentTile.boneWeights[0], second, this.currentTile.boneWeights[1], third, this.currentTile.boneWeights[2]);
            }

        }
    }

    /**
     * Same steps as moveTo without the exception wrapper.
     */
    void moveTarget(KeyFrame tile, int duration) {
        if (this.resetPending) {
            this.resetPending = false;
            duration = 0;
        }

        // An unchanged target leaves timestamp, moveTicks and cooldown alone, so the running blend
        // carries on.
        if (!this.targetTile.sameAs(tile, 1899080970)) {
            this.targetTile.copyFrom(tile, (byte) 48);
            this.timestamp = MonotonicClock.currentTimeChecked(-270635168) * -7191459658079794277L;
            // Both the total and the remaining time start from the same duration, so the blend
            // fraction in advanceMove starts at 0.
            this.moveTicks = (this.cooldown = 1871656995 * duration) * -1768046899;
            // A zero duration skips the pivot snapshot, and the next advanceMove then copies
            // targetTile in straight away.
            if (this.moveTicks * 1322590135 != 0) {
                this.pivotTile.copyFrom(this.currentTile, (byte) 117);
                // Overlay hand-off works as in moveTo: copy() gives currentTile and pivotTile one
                // shared node before it is attached to the target's overlay.
                if (null != this.currentTile.overlay) {
                    if (this.currentTile.overlay.isActiveChecked(-489077854)) {
                        this.currentTile.overlay = this.pivotTile.overlay = this.currentTile.overlay.copy(455795816);
                    }

                    if (null != this.currentTile.overlay && this.targetTile.overlay != this.currentTile.overlay) {
                        this.currentTile.overlay.attachTo(this.targetTile.overlay, 2043797266);
                    }
                }
            }
        }

    }

    /**
     * Uses the cell's offset as the sun direction and pushes the camera values at once. A null
     * cell keeps the old offset but still pushes.
     */
    public void setCenter(int row, int col, int guard) {
        try {
            KeyFrame tile = this.tiles[row][col];
            if (tile != null) {
                this.cameraOffset.setFrom(tile.offset);
            }

            this.updateCamera(-2142705003);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.o(" + ')');
        }
    }

    /**
     * Returns the live currentTile, not a copy. Its fields change on every advanceMove, so callers
     * must not keep it as a snapshot.
     */
    public KeyFrame getTile(int guard) {
        try {
            return this.currentTile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.z(" + ')');
        }
    }

    /**
     * Runs only while a blend is active. It subtracts the time since the last call from cooldown,
     * then either interpolates or finishes the blend.
     */
    void advanceMove(byte guard) {
        try {
            if (this.cooldown * -76597365 >= 0) {
                long now = MonotonicClock.currentTimeChecked(-270635168);
                // The elapsed time is measured from the stored timestamp, which is refreshed
                // below, so each call counts only the time since the previous one.
                this.cooldown = (int) ((long) this.cooldown - (now - this.timestamp * -3740745257677069677L) * 1871656995L);
                if (this.cooldown * -76597365 > 0) {
                    // The fraction is elapsed over total; for example, a 1000-unit blend with 250
                    // left gives 750 / 1000 = 0.75 of the way from pivotTile to targetTile.
                    this.currentTile.interpolate(this.renderer, this.pivotTile, this.targetTile, (float) (this.moveTicks * 1322590135 - -76597365 * this.cooldown) / (1322590135 * this.moveTicks), 492651254);
                } else {
                    // At the end, targetTile is copied exactly rather than interpolated at 1, so
                    // currentTile ends on the target values. Then the overlay is switched off.
                    this.currentTile.copyFrom(this.targetTile, (byte) 83);
                    if (null != this.currentTile.overlay) {
                        this.currentTile.overlay.deactivate(-536133139);
                    }

                    // The idle value stops further blending until moveTo starts a new one.
                    this.cooldown = -1871656995;
                }

                // Only refreshed while blending; moveTo sets the timestamp afresh when a new blend
                // starts.
                this.timestamp = now * -7191459658079794277L;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.k(" + ')');
        }
    }

    /**
     * Pushes the ground ambient, specular and diffuse values of currentTile.
     */
    void drawGround() {
        this.renderer.setGroundParams(this.currentTile.ambient, this.currentTile.specular, this.currentTile.diffuse, (byte) 64);
    }

    /**
     * The next target change will jump instead of blending.
     */
    public void markDirty(short guard) {
        try {
            this.resetPending = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.u(" + ')');
        }
    }

    /**
     * renderer and textureCache are assigned before getModelAlt is called for the sky, because
     * that call needs both.
     */
    public SceneRegion(RenderContext3 renderer, Archive archive, int width, int height) {
        try {
            this.moveTicks = 0;
            this.cooldown = -1871656995;
            this.timestamp = 0L;
            this.resetPending = false;
            this.cameraOffset = new Bounds(-50.0F, -60.0F, -50.0F);
            this.textureCache = new LinkedCache(9);
            this.modelCache = new LinkedCache(9);
            this.spriteCache = new LinkedCache(8);
            this.hasLights = false;
            this.lightIndices = new int[]{-1, -1, -1};
            this.pointLights = new float[]{0.0F, 0.0F, 0.0F};
            this.useTint = false;
            this.renderer = renderer;
            this.archive = archive;
            // Cells start null; findTile reads them as blankTile until setTile or a copy of it
            // fills them.
            this.tiles = new KeyFrame[width][height];
            // skyModel is static, so this reload affects every instance.
            if (skyId * -972510191 != -1) {
                skyModel = this.getModelAlt(skyId * -972510191, (byte) 0);
            }

            worldObject = null;
            this.blankTile = new KeyFrame();
            this.currentTile = new KeyFrame();
            this.pivotTile = new KeyFrame();
            this.targetTile = new KeyFrame();
            // Makes the first move snap to the viewer's cell rather than blend from an empty
            // currentTile.
            this.markDirty((short) 28140);
            this.clearLightData((byte) 13);
            this.resetTint(-817823284);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.<init>(" + ')');
        }
    }

    /**
     * Same brightness and sun formula as updateCamera, but from the arguments. The sun position is
     * shifted left by 2 like cameraOffset, and the tint is looked up by id through the texture
     * cache.
     */
    public void drawModel(float brightness, float sunScale, float shadowScale, int sunColor, int sunX, int sunY, int sunZ, int tintId, byte guard) {
        try {
            this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2102544464)) * brightness);
            this.renderer.setSunLight(sunColor, sunScale, shadowScale, sunX << 2, sunY << 2, sunZ << 2);
            this.renderer.setTint(this.getModelAlt(tintId, (byte) 0));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.m(" + ')');
        }
    }

    /**
     * + binds tighter than <<, so the distance is (256 + scaled rotation) << 2; a scaled rotation
     * of 44 gives 300 << 2 = 1200. The distance is sent only when the sounds preference equals 1,
     * otherwise -1.
     */
    public void updateClip(int guard) {
        try {
            int distance = 0 + (256 + -388982689 * this.currentTile.rotation << 2);
            this.renderer.setFogColor(this.currentTile.brightness * 804376611, ClientVarSource.preferences.sounds.getValue(-805548390) == 1 ? distance : -1, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.s(" + ')');
        }
    }

    /**
     * Wrapped copy of drawGround.
     */
    void drawOverlay(int guard) {
        try {
            this.renderer.setGroundParams(this.currentTile.ambient, this.currentTile.specular, this.currentTile.diffuse, (byte) 62);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.t(" + ')');
        }
    }

    /**
     * Leaves the renderer untouched when colour tint is unsupported. Otherwise useTint chooses
     * between the override values and currentTile's five fields.
     */
    void drawShadow(int guard) {
        try {
            if (!this.renderer.supportsColorTint()) {
                return;
            }

            if (this.useTint) {
                this.renderer.setColorTint(this.tintRed, this.tintGreen, this.tintBlue, this.tintHue, this.tintLight);
            } else {
                this.renderer.setColorTint(this.currentTile.opacity, this.currentTile.fadeOffset, this.currentTile.glossiness, this.currentTile.spin, this.currentTile.depthBias);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.q(" + ')');
        }
    }

    /**
     * Copy of loadSprite without the wrapper; same 256x16 rule and same handling of null results.
     */
    ScriptOpcodes3 getSprite(int id) {
        ScriptOpcodes3 sprite = (ScriptOpcodes3) this.spriteCache.getAndRemove(id);
        if (sprite != null) {
            return sprite;
        } else {
            DrawingSurface surface = ImageDecoder.loadFrameByKey(this.archive, id);
            if (surface != null && surface.getWidth() == 256 && surface.getHeight() == 16) {
                int[] pixels = surface.getPixels(false);
                sprite = this.renderer.createTexture(pixels);
                if (sprite != null) {
                    this.spriteCache.put(sprite, id);
                }
            }

            return sprite;
        }
    }

    /**
     * Wrapped copy of drawLights, and the one the per-frame paths call.
     */
    void drawLightsAlt(int guard) {
        try {
            if (!this.renderer.supportsLightTextures()) {
                return;
            }

            ScriptOpcodes3 first = null;
            ScriptOpcodes3 second = null;
            ScriptOpcodes3 third = null;
            if (this.hasLights) {
                if (this.lightIndices[0] > -1) {
                    first = this.loadSprite(this.lightIndices[0], -1857092517);
                }

                if (this.lightIndices[1] > -1) {
                    second = this.loadSprite(this.lightIndices[1], 593885687);
                }

                if (this.lightIndices[2] > -1) {
                    third = this.loadSprite(this.lightIndices[2], 359506047);
                }

                this.renderer.setLightTextures(first, this.pointLights[0], second, this.pointLights[1], third, this.pointLights[2]);
            } else {
                if (this.currentTile.boneIds[0] > -1) {
                    first = this.loadSprite(this.currentTile.boneIds[0], 41184751);
                }

                if (this.currentTile.boneIds[1] > -1) {
                    second = this.loadSprite(this.currentTile.boneIds[1], 1868585431);
                }

                if (this.currentTile.boneIds[2] > -1) {
                    third = this.loadSprite(this.currentTile.boneIds[2], -397325792);
                }

                this.renderer.setLightTextures(first, this.currentTile.boneWeights[0], second, this.currentTile.boneWeights[1], third, this.currentTile.boneWeights[2]);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.g(" + ')');
        }
    }

    /**
     * Sets all three slots back to no sprite with zero weight and clears hasLights, so the light
     * methods read currentTile again.
     */
    void clearLightData(byte guard) {
        try {
            this.hasLights = false;
            int[] indices = this.lightIndices;
            indices[2] = -1;
            indices[1] = -1;
            indices[0] = -1;
            float[] weights = this.pointLights;
            weights[2] = 0.0F;
            weights[1] = 0.0F;
            weights[0] = 0.0F;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.p(" + ')');
        }
    }

    /**
     * Uses fixed lighting and clip values no matter which tile is in view; clip distance -1
     * matches the off branch of updateClip.
     * The minimap build (MinimapRenderer.drawMinimap) sets it before it draws the map image.
     */
    public void drawSkyBox(int guard) {
        try {
            // Fixed brightness factor in place of a tile's scaleX.
            this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2109178878)) * 1.1523438F);
            // Sun colour and scales are fixed, and the position is passed unshifted as (-200,
            // -240, -200), the same as the default cameraOffset after its shift by 2.
            this.renderer.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
            this.renderer.setFogColor(13156520, -1, 0);
            // skyModel is passed as it stands; it keeps whatever the last constructor loaded, or
            // its old value if skyId's product was -1 at that point.
            this.renderer.setTint(skyModel);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.a(" + ')');
        }
    }

    /**
     * Unwrapped copy of drawAtCompact, with the same retarget, advance and push steps.
     */
    public void moveToward(RegionScene scene) {
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (null == this.targetActor) {
            this.moveTo(tile, -11528797 * seedKey, 218777734);
        } else {
            this.linkedTile.copyFrom(tile, (byte) 29);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -442314749);
            this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), -1784810587);
        }

        this.advanceMove((byte) 31);
        this.drawOverlay(-1183958936);
        this.drawShadow(-1752853787);
        this.drawLightsAlt(-774192825);
    }

    /**
     * Unwrapped copy of bind.
     */
    public void moveAndDraw(RegionScene scene) {
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (this.targetActor == null) {
            this.moveTo(tile, -11528797 * seedKey, -461273067);
        } else {
            this.linkedTile.copyFrom(tile, (byte) 86);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -2028318552);
            this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), 1554393386);
        }

        this.advanceMove((byte) 37);
        this.updateCamera(1778354559);
        this.updateClip(Integer.MAX_VALUE);
    }

    /**
     * Another unwrapped copy of drawAtCompact.
     */
    public void moveAndDrawAlt(RegionScene scene) {
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (null == this.targetActor) {
            this.moveTo(tile, -11528797 * seedKey, 1723218290);
        } else {
            this.linkedTile.copyFrom(tile, (byte) 111);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -1850168524);
            this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), 534647984);
        }

        this.advanceMove((byte) 26);
        this.drawOverlay(-297623592);
        this.drawShadow(-215991283);
        this.drawLightsAlt(-998960570);
    }

    /**
     * Copy of clearTiles.
     */
    public void clearTilesAlt() {
        for(int row = 0; row < this.tiles.length; ++row) {
            for(int col = 0; col < this.tiles[row].length; ++col) {
                this.tiles[row][col] = this.blankTile;
            }
        }

    }

    /**
     * Another unwrapped copy of drawAtCompact.
     */
    public void moveAndDrawBack(RegionScene scene) {
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (null == this.targetActor) {
            this.moveTo(tile, -11528797 * seedKey, -990072993);
        } else {
            this.linkedTile.copyFrom(tile, (byte) 102);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -5750759);
            this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), -869080853);
        }

        this.advanceMove((byte) 6);
        this.drawOverlay(-1857108950);
        this.drawShadow(-1793000106);
        this.drawLightsAlt(-1127732492);
    }

    /**
     * Unwrapped copy of updateCamera.
     */
    void drawCamera() {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2065642503)) * this.currentTile.scaleX);
        this.renderer.setSunLight(this.currentTile.modelId * 2065285927, this.currentTile.scaleY, this.currentTile.scaleZ, (int) this.cameraOffset.x << 2, (int) this.cameraOffset.y << 2, (int) this.cameraOffset.z << 2);
        this.renderer.setTint(this.currentTile.tint);
    }

    /**
     * Returns the live currentTile, as getTile does.
     */
    public KeyFrame getCurrentTileAlt() {
        return this.currentTile;
    }

    public KeyFrame getCurrentTile() {
        return this.currentTile;
    }

    /**
     * Takes over another region's blend mid-way: frames are copied by content so the two do not
     * share objects, and timestamp is copied so elapsed time counts from the other region's last
     * advance. The grid, caches, flags, tint and lights are not copied.
     */
    public void copyState(SceneRegion other) {
        this.currentTile.copyFrom(other.currentTile, (byte) 58);
        this.pivotTile.copyFrom(other.pivotTile, (byte) 22);
        this.targetTile.copyFrom(other.targetTile, (byte) 108);
        this.timestamp = other.timestamp * 1L;
        this.moveTicks = 1 * other.moveTicks;
        this.cooldown = other.cooldown * 1;
    }

    /**
     * Same as copyState.
     */
    public void copyStateAlt(SceneRegion other) {
        this.currentTile.copyFrom(other.currentTile, (byte) 119);
        this.pivotTile.copyFrom(other.pivotTile, (byte) 45);
        this.targetTile.copyFrom(other.targetTile, (byte) 48);
        this.timestamp = other.timestamp * 1L;
        this.moveTicks = 1 * other.moveTicks;
        this.cooldown = other.cooldown * 1;
    }

    /**
     * Copy of clearCaches without the wrapper.
     */
    public void clearCachesA() {
        this.textureCache.flush(-2074701267);
        this.modelCache.flush(-2104343508);
        this.spriteCache.flush(-2136368912);
    }

    public void clearCachesB() {
        this.textureCache.flush(-2105689478);
        this.modelCache.flush(-1879744442);
        this.spriteCache.flush(-2001580385);
    }

    /**
     * Cache first. On a miss, renderer.createTint builds the tint, and the result is stored
     * without a null check, unlike the sprite loaders.
     */
    AbstractContext getModel(int id) {
        AbstractContext tint = (AbstractContext) this.textureCache.getAndRemove(id);
        if (null != tint) {
            return tint;
        } else {
            tint = this.renderer.createTint(id);
            this.textureCache.put(tint, id);
            return tint;
        }
    }

    /**
     * Built models come from ScenePlainLocation.spriteTable with ClientTask.defaultFont, once per
     * packed key until the cache is flushed.
     */
    SceneNode2 getPackedModel(int id, int first, int second, int third) {
        // Pack the four 16-bit values into one cache key.
        long key = ((long) first & 65535L) << 48 | (((long) second & 65535L) << 32 | ((long) third & 65535L) << 16 | (long) id & 65535L);
        // Only the low 16 bits of each value enter the key. For example, first 1, second 2, third
        // 3 and id 4 give 0x0001000200030004, and values that differ only above bit 15 share a
        // key.
        SceneNode2 model = (SceneNode2) this.modelCache.getAndRemove(key);
        if (null == model) {
            model = ScenePlainLocation.spriteTable.buildLocation(id, first, second, third, ClientTask.defaultFont, 2062045763);
            this.modelCache.put(model, key);
        }

        return model;
    }

    /**
     * Copy of loadSprite without the wrapper.
     */
    ScriptOpcodes3 getSpriteAlt(int id) {
        ScriptOpcodes3 sprite = (ScriptOpcodes3) this.spriteCache.getAndRemove(id);
        if (sprite != null) {
            return sprite;
        } else {
            DrawingSurface surface = ImageDecoder.loadFrameByKey(this.archive, id);
            if (surface != null && surface.getWidth() == 256 && surface.getHeight() == 16) {
                int[] pixels = surface.getPixels(false);
                sprite = this.renderer.createTexture(pixels);
                if (sprite != null) {
                    this.spriteCache.put(sprite, id);
                }
            }

            return sprite;
        }
    }

    /**
     * Copy of loadSprite without the wrapper.
     */
    ScriptOpcodes3 getSpriteAlt2(int id) {
        ScriptOpcodes3 sprite = (ScriptOpcodes3) this.spriteCache.getAndRemove(id);
        if (sprite != null) {
            return sprite;
        } else {
            DrawingSurface surface = ImageDecoder.loadFrameByKey(this.archive, id);
            if (surface != null && surface.getWidth() == 256 && surface.getHeight() == 16) {
                int[] pixels = surface.getPixels(false);
                sprite = this.renderer.createTexture(pixels);
                if (sprite != null) {
                    this.spriteCache.put(sprite, id);
                }
            }

            return sprite;
        }
    }

    /**
     * Wrapped copy of getPackedModel, with the same key layout.
     */
    SceneNode2 getPackedModelAlt(int id, int first, int second, int third, int guard) {
        try {
            // Pack the four 16-bit values into one cache key.
            long key = ((long) first & 65535L) << 48 | (((long) second & 65535L) << 32 | ((long) third & 65535L) << 16 | (long) id & 65535L);
            SceneNode2 model = (SceneNode2) this.modelCache.getAndRemove(key);
            if (null == model) {
                model = ScenePlainLocation.spriteTable.buildLocation(id, first, second, third, ClientTask.defaultFont, 2062045763);
                this.modelCache.put(model, key);
            }

            return model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.d(" + ')');
        }
    }

    /**
     * Copy of setTile without the wrapper; it stores the reference.
     */
    public void setTileAlt(int row, int col, KeyFrame tile) {
        this.tiles[row][col] = tile;
    }

    public void placeTileAlt(int row, int col, KeyFrame tile) {
        this.tiles[row][col] = tile;
    }

    public void placeTileAlt2(int row, int col, KeyFrame tile) {
        this.tiles[row][col] = tile;
    }

    /**
     * Only sets resetPending, like markDirty.
     */
    public void drawCameraFlag() {
        this.resetPending = true;
    }

    /**
     * Copy of clearTiles.
     */
    public void clearTilesB() {
        for(int row = 0; row < this.tiles.length; ++row) {
            for(int col = 0; col < this.tiles[row].length; ++col) {
                this.tiles[row][col] = this.blankTile;
            }
        }

    }

    /**
     * Unwrapped copy of setActorTarget.
     */
    public void setActorTargetAlt(RegionScene scene, EntitySync actor, int duration) {
        this.targetActor = actor;
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (null == this.targetActor) {
            this.moveTo(tile, duration, 1785286224);
            this.linkedTile = null;
        } else {
            if (this.linkedTile == null) {
                this.linkedTile = new KeyFrame();
            }

            this.linkedTile.copyFrom(tile, (byte) 98);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -1583673597);
            this.moveTo(this.linkedTile, duration, -1980315851);
        }

    }

    /**
     * Copy of setCenter without the wrapper.
     */
    public void unlinkTileAlt(int row, int col) {
        KeyFrame tile = this.tiles[row][col];
        if (tile != null) {
            this.cameraOffset.setFrom(tile.offset);
        }

        this.updateCamera(1811763495);
    }

    // Picks the tile under the local player, falling back to the map centre when out of range.
    KeyFrame findTile(RegionScene scene, int guard) {
        try {
            int tileX = -1;
            int tileY = -1;
            // Two game-state tests choose the source. When neither matches, the position comes
            // from GameState.defaultInstance; otherwise it comes from two static values.
            if (!WidgetManager.isSupportedKind(client.gameState * 320640379, (byte) 32) && !SoundFlag.isChatType(client.gameState * 320640379, (byte) 0)) {
                if (null != GameState.defaultInstance) {
                    // Shifting right by 3 is a floor division by 8, so a value of 100 maps to cell
                    // 12. Without an instance, both stay -1 and fail the range check below.
                    tileX = GameState.defaultInstance.slotHeights[0] >> 3;
                    tileY = GameState.defaultInstance.wornItems[0] >> 3;
                }

                // scene size >> 3 is the number of cells; a size of 512 gives 64 cells, so 0..63
                // are valid.
                if (tileX < 0 || tileX >= scene.getSizeX((byte) 76) >> 3 || tileY < 0 || tileY >= scene.getSizeZ(3690526) >> 3) {
                    // size >> 4 is half the cell count, so a 512 size falls back to cell 32, the
                    // middle of the grid.
                    tileX = scene.getSizeX((byte) 76) >> 4;
                    tileY = scene.getSizeZ(1605768246) >> 4;
                }
            } else {
                // This branch has no range check, so these values must already lie within the
                // grid, or the lookup below throws and is wrapped.
                tileX = FlagSetReader.loadCount * 435924381 >> 12;
                tileY = SynthMixer.cameraZ * 1022849339 >> 12;
            }

            // The grid must be at least scene size >> 3 in each dimension for the first branch's
            // checked indices to be in range.
            KeyFrame tile = this.tiles[tileX][tileY];
            if (null == tile) {
                tile = this.blankTile;
            }

            return tile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.i(" + ')');
        }
    }

    public void unlinkTileB(int row, int col) {
        KeyFrame tile = this.tiles[row][col];
        if (tile != null) {
            this.cameraOffset.setFrom(tile.offset);
        }

        this.updateCamera(1189068124);
    }

    /**
     * Unwrapped copy of findTile.
     */
    KeyFrame findTileAlt(RegionScene scene) {
        int tileX = -1;
        int tileY = -1;
        if (!WidgetManager.isSupportedKind(client.gameState * 320640379, (byte) 45) && !SoundFlag.isChatType(client.gameState * 320640379, (byte) 0)) {
            if (null != GameState.defaultInstance) {
                tileX = GameState.defaultInstance.slotHeights[0] >> 3;
                tileY = GameState.defaultInstance.wornItems[0] >> 3;
            }

            if (tileX < 0 || tileX >= scene.getSizeX((byte) 95) >> 3 || tileY < 0 || tileY >= scene.getSizeZ(1722215660) >> 3) {
                tileX = scene.getSizeX((byte) 113) >> 4;
                tileY = scene.getSizeZ(459674635) >> 4;
            }
        } else {
            tileX = FlagSetReader.loadCount * 435924381 >> 12;
            tileY = SynthMixer.cameraZ * 1022849339 >> 12;
        }

        KeyFrame tile = this.tiles[tileX][tileY];
        if (null == tile) {
            tile = this.blankTile;
        }

        return tile;
    }

    /**
     * Wrapped copy of getModel; the constructor, drawModel and its copies use it.
     */
    AbstractContext getModelAlt(int id, byte guard) {
        try {
            AbstractContext tint = (AbstractContext) this.textureCache.getAndRemove(id);
            if (null != tint) {
                return tint;
            } else {
                tint = this.renderer.createTint(id);
                this.textureCache.put(tint, id);
                return tint;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.r(" + ')');
        }
    }

    /**
     * Only sets resetPending.
     */
    public void enableTintB() {
        this.resetPending = true;
    }

    public void enableTintC() {
        this.resetPending = true;
    }

    /**
     * Unwrapped copy of updateClip.
     */
    public void drawMinimap() {
        int distance = 0 + (256 + -388982689 * this.currentTile.rotation << 2);
        this.renderer.setFogColor(this.currentTile.brightness * 804376611, ClientVarSource.preferences.sounds.getValue(-1862360604) == 1 ? distance : -1, 0);
    }

    public void enableTintD() {
        this.resetPending = true;
    }

    /**
     * Copy of drawGround.
     */
    void drawGroundAlt() {
        this.renderer.setGroundParams(this.currentTile.ambient, this.currentTile.specular, this.currentTile.diffuse, (byte) 89);
    }

    void drawCameraAlt() {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2125235462)) * this.currentTile.scaleX);
        this.renderer.setSunLight(this.currentTile.modelId * 2065285927, this.currentTile.scaleY, this.currentTile.scaleZ, (int) this.cameraOffset.x << 2, (int) this.cameraOffset.y << 2, (int) this.cameraOffset.z << 2);
        this.renderer.setTint(this.currentTile.tint);
    }

    void drawCameraB() {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2085101251)) * this.currentTile.scaleX);
        this.renderer.setSunLight(this.currentTile.modelId * 2065285927, this.currentTile.scaleY, this.currentTile.scaleZ, (int) this.cameraOffset.x << 2, (int) this.cameraOffset.y << 2, (int) this.cameraOffset.z << 2);
        this.renderer.setTint(this.currentTile.tint);
    }

    /**
     * Copy of drawModel without the wrapper.
     */
    public void drawModelB(float brightness, float sunScale, float shadowScale, int sunColor, int sunX, int sunY, int sunZ, int tintId) {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2091097061)) * brightness);
        this.renderer.setSunLight(sunColor, sunScale, shadowScale, sunX << 2, sunY << 2, sunZ << 2);
        this.renderer.setTint(this.getModelAlt(tintId, (byte) 0));
    }

    public void drawModelC(float brightness, float sunScale, float shadowScale, int sunColor, int sunX, int sunY, int sunZ, int tintId) {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2132627778)) * brightness);
        this.renderer.setSunLight(sunColor, sunScale, shadowScale, sunX << 2, sunY << 2, sunZ << 2);
        this.renderer.setTint(this.getModelAlt(tintId, (byte) 0));
    }

    public void drawModelD(float brightness, float sunScale, float shadowScale, int sunColor, int sunX, int sunY, int sunZ, int tintId) {
        this.renderer.setBrightness((0.7F + ClientVarSource.preferences.sprites.getValue(-1439346683) * 0.1F + client.scene.getBrightness(-2107125328)) * brightness);
        this.renderer.setSunLight(sunColor, sunScale, shadowScale, sunX << 2, sunY << 2, sunZ << 2);
        this.renderer.setTint(this.getModelAlt(tintId, (byte) 0));
    }

    /**
     * Wrapped copy of copyState.
     */
    public void copyFrom(SceneRegion other, int guard) {
        try {
            this.currentTile.copyFrom(other.currentTile, (byte) 32);
            this.pivotTile.copyFrom(other.pivotTile, (byte) 77);
            this.targetTile.copyFrom(other.targetTile, (byte) 93);
            this.timestamp = other.timestamp * 1L;
            this.moveTicks = 1 * other.moveTicks;
            this.cooldown = other.cooldown * 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.c(" + ')');
        }
    }

    /**
     * Copy of clearLightData.
     */
    void resetLights() {
        this.hasLights = false;
        int[] indices = this.lightIndices;
        indices[2] = -1;
        indices[1] = -1;
        indices[0] = -1;
        float[] weights = this.pointLights;
        weights[2] = 0.0F;
        weights[1] = 0.0F;
        weights[0] = 0.0F;
    }

    /**
     * Starts a blend towards tile, unless it equals targetTile. The duration is the blend length
     * in the clock units that advanceMove measures.
     */
    void moveTo(KeyFrame tile, int duration, int guard) {
        try {
            // A pending reset turns this move into an instant one, which the next advanceMove
            // completes.
            if (this.resetPending) {
                this.resetPending = false;
                duration = 0;
            }

            if (!this.targetTile.sameAs(tile, 2139563090)) {
                this.targetTile.copyFrom(tile, (byte) 45);
                // The new blend is timed from now, not from the last advanceMove.
                this.timestamp = MonotonicClock.currentTimeChecked(-270635168) * -7191459658079794277L;
                this.moveTicks = (this.cooldown = 1871656995 * duration) * -1768046899;
                // A zero duration skips the snapshot; advanceMove then copies targetTile straight
                // in.
                if (this.moveTicks * 1322590135 != 0) {
                    // Freezes the frame shown right now as the start point, so a move that changes
                    // target part-way through continues from the current blend instead of jumping
                    // back.
                    this.pivotTile.copyFrom(this.currentTile, (byte) 55);
                    if (null != this.currentTile.overlay) {
                        // A linked overlay hands over to the node it fades towards (none when it
                        // fades out), so a move back goes on from the blend shown; pivot and
                        // current then point at that node.
                        if (this.currentTile.overlay.isActiveChecked(-1939393358)) {
                            this.currentTile.overlay = this.pivotTile.overlay = this.currentTile.overlay.copy(98492208);
                        }

                        if (null != this.currentTile.overlay && this.targetTile.overlay != this.currentTile.overlay) {
                            this.currentTile.overlay.attachTo(this.targetTile.overlay, 495338704);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.e(" + ')');
        }
    }

    /**
     * Copy of drawShadow without the wrapper.
     */
    void drawShadowAlt() {
        if (!this.renderer.supportsColorTint()) {
            return;
        }

        if (this.useTint) {
            this.renderer.setColorTint(this.tintRed, this.tintGreen, this.tintBlue, this.tintHue, this.tintLight);
        } else {
            this.renderer.setColorTint(this.currentTile.opacity, this.currentTile.fadeOffset, this.currentTile.glossiness, this.currentTile.spin, this.currentTile.depthBias);
        }

    }

    /**
     * Copy of setCenter without the wrapper.
     */
    public void unlinkTileC(int row, int col) {
        KeyFrame tile = this.tiles[row][col];
        if (tile != null) {
            this.cameraOffset.setFrom(tile.offset);
        }

        this.updateCamera(331983920);
    }

    /**
     * Copy of resetTint without the wrapper.
     */
    void resetTintAlt() {
        this.useTint = false;
        this.tintRed = 1.0F;
        this.tintGreen = 0.0F;
        this.tintBlue = 1.0F;
        this.tintHue = 0.0F;
        this.tintLight = 1.0F;
    }

    /**
     * Copy of clearLightData.
     */
    void resetLightsAlt() {
        this.hasLights = false;
        int[] indices = this.lightIndices;
        indices[2] = -1;
        indices[1] = -1;
        indices[0] = -1;
        float[] weights = this.pointLights;
        weights[2] = 0.0F;
        weights[1] = 0.0F;
        weights[0] = 0.0F;
    }

    /**
     * Unwrapped copy of bind.
     */
    public void moveAndDrawC(RegionScene scene) {
        KeyFrame tile = this.findTile(scene, -1739890617);
        if (this.targetActor == null) {
            this.moveTo(tile, -11528797 * seedKey, -2124981217);
        } else {
            this.linkedTile.copyFrom(tile, (byte) 16);
            this.linkedTile.applyParamsChecked(this, this.targetActor, -1768274069);
            this.moveTo(this.linkedTile, this.targetActor.getRevision(728081597), -1539492232);
        }

        this.advanceMove((byte) 0);
        this.updateCamera(226134140);
        this.updateClip(Integer.MAX_VALUE);
    }

    /**
     * Copy of clearLightData.
     */
    void resetLightsB() {
        this.hasLights = false;
        int[] indices = this.lightIndices;
        indices[2] = -1;
        indices[1] = -1;
        indices[0] = -1;
        float[] weights = this.pointLights;
        weights[2] = 0.0F;
        weights[1] = 0.0F;
        weights[0] = 0.0F;
    }

    /**
     * Copy of clearLightData.
     */
    void resetLightsC() {
        this.hasLights = false;
        int[] indices = this.lightIndices;
        indices[2] = -1;
        indices[1] = -1;
        indices[0] = -1;
        float[] weights = this.pointLights;
        weights[2] = 0.0F;
        weights[1] = 0.0F;
        weights[0] = 0.0F;
    }

    static final void runCommandPair(ScriptFrame frame, int guard) {
        try {
            frame.head -= 1818683650;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.xg(" + ')');
        }
    }

    static final void runCommandSingle(ScriptFrame frame, int guard) {
        try {
            // objectCount is moved first and flags is then indexed at the new count, so the value
            // read is the one at the updated position; it goes to ItemSpawner.setSelectedIndex.
            ItemSpawner.setSelectedIndex(frame.flags[(frame.objectCount -= -713281601) * 362790975], -1989354431);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tz.amr(" + ')');
        }
    }

}
