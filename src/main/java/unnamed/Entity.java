package unnamed;

/**
 * Anything placed in a RegionRenderer's scene: locs, actors and their parts. It keeps its pose
 * (getTransform), the plane it stands on and the plane it is drawn on, and the slots its models
 * keep their drawn bounds in for picking. The region files it in its buckets through
 * nextInBucket and sorts it by screenDepth.
 */
public abstract class Entity {
	/** The region the entity stands in. */
	RegionRenderer scene;
	/**
	 * plane picks which tile lists countItemsAt reads in the region's hashes; renderPlane is kept
	 * apart, so an entity can be drawn on another plane than the one it stands on.
	 */
	public byte plane;
	public byte renderPlane;
	/**
	 * Every pose setter below sets this, and nothing here clears it, so whatever uses the new pose
	 * must reset it.
	 */
	boolean dirty;
	/**
	 * getTransform hands out this same object, so a caller that changes it directly does not set
	 * dirty.
	 */
	final Transform transform = new Transform();
	/** Where each of the entity's models keeps its drawn bounds for picking. */
	ProjectedBox[] renderSlots;
	/** The next entity in the same bucket of the region. */
	Entity nextInBucket;
	/** Depth of the entity's centre on screen, for drawing back to front (scrambled). */
	int screenDepth;

	/**
	 * countItemsAt reads scene, so the entity needs its region before any tile lookup.
	 */
	Entity(RegionRenderer scene) {
		this.scene = scene;
	}

	/**
	 * The entity's pose: the rotation and the position (in world units) it stands at.
	 */
	public final Transform getTransform() {
		return this.transform;
	}

	/**
	 * Moves the entity to position, keeping its rotation, and marks the pose changed.
	 */
	public final void setPosition(Bounds position) {
		this.transform.position.setFrom(position);
		this.dirty = true;
	}

	/** Moves the entity to x, y, z (world units), keeping its rotation. */
	public final void setPosition(float x, float y, float z) {
		this.transform.position.set(x, y, z);
		this.dirty = true;
	}

	/** Sets the entity's pose (rotation and position) from pose. */
	public final void setTransform(Transform pose) {
		this.transform.setFromPose(pose);
		this.dirty = true;
	}

	/** Turns the entity to rotation, keeping its position. */
	public final void setOrientation(Quaternion rotation) {
		this.transform.rotation.set(rotation);
		this.dirty = true;
	}

	/**
	 * The pose as a matrix: the drawn rotation (getDrawRotation), then the move to the position.
	 */
	public final Position getPosition() {
		// The drawn rotation, so an override such as Actor's turns the matrix while the stored
		// pose keeps its own rotation.
		Quaternion q = this.getDrawRotation();
		Bounds p = this.transform.position;
		// A new matrix on each call: callers may keep or change it without touching the entity's
		// pose.
		Position matrix = new Position();
		matrix.setRotation(q.x, q.y, q.z, q.w);
		matrix.setTranslation(p.x, p.y, p.z);
		return matrix;
	}

	/** The rotation the entity is drawn turned by: its pose's (Actor draws by its heading only). */
	Quaternion getDrawRotation() {
		return this.transform.rotation;
	}

	/**
	 * Makes room for count models' drawn bounds, one box each, which the renderer fills when it
	 * projects a model.
	 */
	final void ensurePickBoxes(int count, byte unused) {
		// Replaces any earlier boxes even when count is the same, dropping the bounds of earlier
		// frames; a count of 0 leaves an empty array.
		this.renderSlots = new ProjectedBox[count];
		for (int i = 0; i < count; i++) {
			this.renderSlots[i] = new ProjectedBox();
		}
	}

	/**
	 * Copies the volumes listed on the tile at tileX, tileZ of the entity's plane into items, up to
	 * items.length of them, and returns how many it copied. Each tile packs up to four 1-based
	 * 16-bit indices into the region's batches; a zero index ends the list.
	 */
	final int countItemsAt(int tileX, int tileZ, BoundingVolume2[] items, int unused) {
		// plane must index hashes and tileX, tileZ must lie in the region, or this throws
		// ArrayIndexOutOfBoundsException.
		long packed = this.scene.hashes[this.plane][tileX][tileZ];
		int count = 0;
		// For example packed 0x0000000000050003 gives index 3, then 5, then a zero that ends the
		// list: two items, batches[2] and batches[4].
		for (int shift = 0; shift <= 48 && count < items.length; shift += 16) {
			// The unsigned shift and the mask keep index in 0..65535, so the check below only ever
			// stops on zero.
			int index = (int) (packed >>> shift & 0xFFFFL);
			if (index <= 0) {
				break;
			}
			// The indices are 1-based so that zero is free to end the list.
			items[count++] = this.scene.batches[index - 1].volume;
		}
		return count;
	}

	/**
	 * Copies the bounding volumes the entity covers into items and returns how many it copied.
	 */
	abstract int collectItems(BoundingVolume2[] items, int unused);

	/** Whether a tile the entity stands on is visible this frame. */
	abstract boolean hasVisibleTile(int unused);

	/** Whether the occluders of the region hide the whole entity. */
	abstract boolean coversTarget(RenderContext3 context, byte unused);

	/** Whether the screen point x, y falls on the entity. */
	abstract boolean isVisible(RenderContext3 context, int x, int y, int unused);

	/** The overlay drawn over the entity, if any. */
	public abstract Drawable2 getOverlay(RenderContext3 context, byte unused);

	/** Draws the entity; the returned record is kept when its drawing must wait. */
	abstract MinimapRenderer createInteraction(RenderContext3 context, int unused);

	/** Called for an entity near the focus in a frame it is drawn in. */
	abstract void notifyMoved(RenderContext3 context, int unused);

	/** Stops what the entity animates; throws where the entity has nothing to stop. */
	abstract void clearAnimation(int unused);

	/**
	 * clearAnimation under the name RegionRenderer.unlinkEntity calls it by when the entity leaves
	 * the scene: NpcActor holds both, as the first commit's detach and detachChecked ("fq").
	 */
	void detach() {
		this.clearAnimation(0);
	}

	/** Whether walls can be stacked on this one. */
	abstract boolean canMergeNormals(byte unused);

	/**
	 * Whether the entity is fixed (a static loc hand whose model is settled or absent; Owner
	 * always): its draw list is chosen once, at placement, by wasDrawn (blockBuckets, drawn in the
	 * terrain's pass, or dynamicEntities), not each frame (staticEntities; RegionRenderer). Moving
	 * and animated entities are never solid.
	 */
	abstract boolean isSolid(byte unused);

	/**
	 * Whether the entity's model has see-through faces (an actor's shadow and a loc's effect
	 * overlay count too): such an entity goes to the far-first list drawn after the ground
	 * (RegionRenderer).
	 */
	abstract boolean wasDrawn(int unused);

	/**
	 * Shares normals and lighting with another entity placed at the offset given.
	 */
	abstract void mergeNormals(RenderContext3 context, Entity other, int x, int y, int z, boolean both, int unused);

	public abstract int getModelHeight(byte unused);

	/**
	 * The entity's radius on the ground; an entity without a model of its own (the default) has
	 * none.
	 */
	public int getRadius(int unused) {
		return 0;
	}

	/**
	 * How many bits the pick boxes (renderSlots) are widened by in the hit tests (MinimapRenderer
	 * contains/passable/isReachable shift each box's radius left by it, then back). An npc takes
	 * its definition's byte (NpcActor), a pile of items the largest of its items' bytes
	 * (SceneModelEntity); both default to 0. Every other entity keeps its boxes as drawn.
	 */
	int getStepScale(byte unused) {
		return 0;
	}
}
