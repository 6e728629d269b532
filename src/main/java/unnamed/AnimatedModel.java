package unnamed;

/**
 * A model built by a renderer back end (RenderContext3.createModel and the model caches):
 * each back end keeps the vertices, faces and bounds in its own form, so every operation is its
 * own. The flags given when a model is made or copied tell which data the copy may change.
 */
public abstract class AnimatedModel {

	/** The flags this model was built or copied with. */
	public abstract int getFlags();

	/**
	 * Sets the flags outright, while updateFlags only adds to them.
	 */
	public abstract void setFlags(int flags);

	/** Adds flags the model must keep from now on, rebuilding what they need. */
	public abstract void updateFlags(int flags);

	public abstract void setTag(int tag);

	/** The key the render context uses to tell whether this model still fits its flags. */
	public abstract int getKey();

	/** A copy that may change the data the flags name; the rest is shared with this model. */
	public abstract AnimatedModel copy(byte kind, int flags, boolean shareFaces);

	/**
	 * Draws the model placed by matrix; with a slot given, the drawn bounds are kept there for
	 * picking.
	 */
	public abstract void render(Position matrix, ProjectedBox slot, int mode);

	/** Whether the screen point x, y falls on the model placed by matrix. */
	public abstract boolean hitTest(int x, int y, Position matrix, boolean exact, int mode);

	public abstract boolean needsRedraw();

	/**
	 * These take the same from, to pairs as the ArchiveEntry methods of the same names, applied to
	 * the built model.
	 */
	public abstract void recolor(short from, short to);

	public abstract void retexture(short from, short to);

	public abstract void applyHue(int hue);

	public abstract void applySaturation(int saturation);

	public abstract void applyBrightness(int brightness);

	public abstract void applyAlpha(byte variant, byte[] alphas);

	public abstract byte[] getFaceAlphas();

	public abstract void setLighting(byte dirX, byte dirY, byte dirZ, int ambient);

	public abstract void translate(int x, int y, int z);

	public abstract void scale(int x, int y, int z);

	public abstract void resize(int x, int y, int z);

	public abstract void applyScale(int x, int y, int z);

	public abstract void setOffset(int x, int y, int z, int all);

	public abstract void rotateX(int angle);

	public abstract void rotateY(int angle);

	public abstract void rotateZ(int angle);

	public abstract void rotateYaw(int angle);

	public abstract void rotatePitch(int angle);

	/**
	 * Applies matrix (its inverse with inverse set) to the parts whose bit is set in partMask:
	 * the part builders undo a part's render-set matrix, turn the part, then apply the matrix.
	 */
	public abstract void transformParts(Position matrix, int partMask, boolean inverse);

	public abstract void applyTransform(Position matrix);

	public abstract void setPosition(Position matrix);

	/** Fits the model to the ground shape of its tile. */
	public abstract void applyShape(byte shape, int offset, Keyframe primary, Keyframe secondary, int x, int y, int z);

	/** Shares the normals of faces that meet the other model, placed at the offset given. */
	public abstract void shareWith(AnimatedModel other, int x, int y, int z, boolean both);

	public abstract void prepare();

	public abstract void commit();

	public abstract void updateBounds();

	public abstract AbstractSyncHelper updateShadow(AbstractSyncHelper shadow);

	public abstract int getRadius();

	public abstract int getHeight();

	public abstract int getDepth();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract SceneNode[] getNodes();

	public abstract SceneNode[] getSceneNodes();

	public abstract Bone[] getBones();

	public abstract boolean hasEmitters();

	public abstract boolean isDynamic();

	public abstract boolean isVisible();

	public abstract boolean hasVisibleFaces();

	public abstract boolean hasAnimation();

	public abstract boolean isLoaded();

	public abstract boolean isLoading();

	public abstract boolean isBusy();

	public abstract boolean isReady();

	public abstract boolean isComplete();

	public abstract boolean isPlaying();

	public abstract boolean isAnimating();

	public abstract int getFrame();

	public abstract int getFrameCount();

	/** The frame count under the name Owner reads it by. */
	public final int count() {
		return this.getFrameCount();
	}

	public abstract void setFrame(short frame, short id);

	public abstract int getAnimationTime();

	public abstract int getAnimationLength();

	/**
	 * Recolours the model toward the packed-HSL parts hue, saturation and lightness by amount (an
	 * NPC's per-instance tint, a model component's recolour).
	 */
	public abstract void setVariation(int hue, int saturation, int lightness, int amount);

	public abstract void update();

	public abstract void resetAnimation();

	public abstract void release();

	public abstract void recycle();

	/**
	 * True when any face of the model is drawn with alpha. An actor folds it into its wasDrawn flag
	 * (hidden, also set by a shadow), which sends it to the far-first list drawn after the ground;
	 * the loc, item and projectile hands ask the same by other names (see PlainModel.hasEmitters).
	 */
	public abstract boolean hasAlpha();

	/**
	 * The projectile hand's name for hasAlpha (its wasDrawn flag).
	 */
	public abstract boolean isFinished();

	/**
	 * Drops the per-frame state built for the last render (after the caller has read it).
	 */
	public abstract void flush();

	/**
	 * Poses the model with one animation frame: the frame set and key, with no frame timing.
	 */
	public abstract void animate(ArchiveLoader frames, int key);

	/**
	 * Poses the model between the frame (frames, key) and the next (nextFrames, nextKey), tick
	 * ticks into a frame of the given duration; index is the caller's part index.
	 */
	public abstract void animateMasked(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, int index, boolean interactive);

	/**
	 * Poses the model like animateMasked, with the caller's target point (targetX, targetY) in
	 * place of the part index; mask, when not null, limits the pose to the skeleton groups it marks.
	 */
	public abstract void animatePositioned(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, int targetX, int targetY, boolean interactive, boolean[] mask);

	/**
	 * Poses the model with two sequences at once: the first one on the skeleton groups mask marks
	 * (a sequence's FlagSetReader.enabledSlots), the second one on the others.
	 */
	public abstract void animateBlended(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, ArchiveLoader secondFrames, int secondKey, ArchiveLoader secondNextFrames, int secondNextKey, int secondTick, int secondDuration, boolean[] mask, boolean interactive);
}
