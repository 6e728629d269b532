package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): the model every back end of the
 * stand-in makes. It keeps the model's vertices, face colours, textures and alphas from the
 * ArchiveEntry, applies the transforms, recolours and ground fitting to them and keeps their
 * bounds. Drawing is the stand-in renderer's: render projects the bounds into the picking slot and
 * hands the faces to RenderStandIn.drawFaces in their colours after the variation (setVariation)
 * (the software back end fills them flat; the hardware stand-ins draw nothing); hitTest tests a
 * point against the bounds. NOT DONE: animation frames are not applied (the stand-in holds no
 * skeleton): the model keeps its base pose and only records the frame and time. The tag (setTag)
 * is taken and not used, and the stand-in draws no lighting (setLighting is the colour overlay).
 */
public class PlainModel extends AnimatedModel {
	static final SceneNode[] NO_NODES = new SceneNode[0];
	static final Bone[] NO_BONES = new Bone[0];

	final RenderStandIn context;
	int flags;
	int vertexCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	int faceCount;
	/**
	 * The three vertices of each face; the faces never change, so copies share these.
	 */
	int[] faceA;
	int[] faceB;
	int[] faceC;
	short[] faceColors;
	short[] faceTextures;
	byte[] faceAlphas;
	/** The alphas the model was made with: a fade without a base fades these. */
	byte[] loadedAlphas;
	final ModelBounds bounds = new ModelBounds();
	int radius;
	final Position placement = new Position();
	int frame;
	int animationTime;
	/**
	 * The recolour setVariation asks for: hue, saturation, lightness and amount (0, none).
	 */
	final int[] variation = new int[4];

	PlainModel(RenderStandIn context, ArchiveEntry entry, int flags) {
		this.context = context;
		this.flags = flags;
		this.vertexCount = entry.vertices;
		// copy truncates to the count and pads with zeros, so a null or short array in the entry
		// gives zero coordinates rather than an exception.
		this.vertexX = copy(entry.vertexX, this.vertexCount);
		this.vertexY = copy(entry.vertexY, this.vertexCount);
		this.vertexZ = copy(entry.vertexZ, this.vertexCount);
		this.faceCount = entry.faces;
		this.faceA = copy(entry.faceA, this.faceCount);
		this.faceB = copy(entry.faceB, this.faceCount);
		this.faceC = copy(entry.faceC, this.faceCount);
		// Without colours every face gets colour 0.
		this.faceColors = entry.colors == null ? new short[this.faceCount] : entry.colors.clone();
		this.faceTextures = entry.textureIds == null ? null : entry.textureIds.clone();
		this.faceAlphas = entry.alphas == null ? null : entry.alphas.clone();
		// This starts out sharing the face alpha array. applyAlpha always assigns a new array, and
		// nothing in this class writes into loadedAlphas, so it keeps the loaded values.
		this.loadedAlphas = this.faceAlphas;
		this.updateBounds();
	}

	/**
	 * A copy with its own vertices and face data (the flags say what the copy may change; copying
	 * all of it keeps this model as it is whatever the copy does).
	 */
	PlainModel(PlainModel other, int flags) {
		this.context = other.context;
		this.flags = flags;
		this.vertexCount = other.vertexCount;
		this.vertexX = other.vertexX.clone();
		this.vertexY = other.vertexY.clone();
		this.vertexZ = other.vertexZ.clone();
		this.faceCount = other.faceCount;
		this.faceA = other.faceA;
		this.faceB = other.faceB;
		this.faceC = other.faceC;
		this.faceColors = other.faceColors.clone();
		this.faceTextures = other.faceTextures == null ? null : other.faceTextures.clone();
		this.faceAlphas = other.faceAlphas == null ? null : other.faceAlphas.clone();
		// The loaded alphas are shared and never written, so sharing them is enough.
		this.loadedAlphas = other.loadedAlphas;
		this.placement.copyFrom(other.placement);
		// The copy keeps the recolour, so it draws in the same tint as this model.
		System.arraycopy(other.variation, 0, this.variation, 0, 4);
		this.updateBounds();
	}

	static int[] copy(int[] values, int count) {
		int[] result = new int[count];
		if (values != null) {
			System.arraycopy(values, 0, result, 0, Math.min(count, values.length));
		}
		return result;
	}

	@Override
	public int getFlags() {
		return this.flags;
	}

	@Override
	public void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public void updateFlags(int flags) {
		this.flags |= flags;
	}

	@Override
	public void setTag(int tag) {
		// The stand-in does not use it.
	}

	@Override
	public int getKey() {
		return this.flags;
	}

	@Override
	public AnimatedModel copy(byte kind, int flags, boolean shareFaces) {
		// kind and shareFaces are not used: every copy is the same full copy.
		return new PlainModel(this, flags);
	}

	@Override
	public void render(Position matrix, ProjectedBox slot, int mode) {
		// A null slot skips the picking box; the faces are still drawn.
		if (slot != null) {
			this.context.projectBox(matrix, slot, this.bounds);
		}
		// Alphas may be null here, meaning every face is opaque (see hasAlpha).
		this.context.drawFaces(matrix, this.vertexX, this.vertexY, this.vertexZ, this.vertexCount, this.faceA, this.faceB, this.faceC, this.drawnColors(), this.faceAlphas, this.faceCount);
	}

	/**
	 * The face colours as drawn: without a variation the colours as they are; with one, each
	 * colour's hue, saturation and lightness moved toward the variation's by amount out of 255 (a
	 * stand-in scale: an NPC's tint passes 0 to 11, a slight shift). Faces -1 and -2 (not drawn)
	 * stay as they are.
	 */
	short[] drawnColors() {
		// The amount is clamped to 0..255. At 0 the live colour array is returned, not a copy.
		int amount = Math.max(0, Math.min(255, this.variation[3]));
		if (amount == 0) {
			return this.faceColors;
		}
		short[] result = new short[this.faceColors.length];
		for (int face = 0; face < result.length; face++) {
			int color = this.faceColors[face];
			// Colours are sign-extended shorts, so -1 and -2 match here exactly as stored.
			if (color == -1 || color == -2) {
				result[face] = (short) color;
				continue;
			}
			// A colour packs a 6-bit hue, a 3-bit saturation and a 7-bit lightness.
			int h = color >> 10 & 63;
			int s = color >> 7 & 7;
			int l = color & 127;
			// Each part moves by (target - part) * amount / 255, rounding toward zero. For
			// example, hue 10 with target 32 and amount 51 gives 10 + 22*51/255 = 14.
			h += ((this.variation[0] & 63) - h) * amount / 255;
			s += ((this.variation[1] & 7) - s) * amount / 255;
			l += ((this.variation[2] & 127) - l) * amount / 255;
			result[face] = (short) (h << 10 | s << 7 | l);
		}
		return result;
	}

	@Override
	public boolean hitTest(int x, int y, Position matrix, boolean exact, int mode) {
		// Only the bounds are tested: exact and mode are not used.
		return this.context.boundsContainPoint(x, y, matrix, this.bounds, 0);
	}

	@Override
	public boolean needsRedraw() {
		return this.hasAlpha();
	}

	@Override
	public void recolor(short from, short to) {
		for (int face = 0; face < this.faceColors.length; face++) {
			// Every face of the from colour changes, not just the first one found.
			if (this.faceColors[face] == from) {
				this.faceColors[face] = to;
			}
		}
	}

	@Override
	public void retexture(short from, short to) {
		if (this.faceTextures != null) {
			for (int face = 0; face < this.faceTextures.length; face++) {
				if (this.faceTextures[face] == from) {
					this.faceTextures[face] = to;
				}
			}
		}
	}

	/**
	 * The first commit's names; their one caller (ScreenConfig.loadModel, the hint arrow) passes
	 * the heading to the target (atan2(dx, dz) as 14-bit angle units), then the actor's ground
	 * tilts (Actor.computeFacing's turnAngle and pitchAngle) and its lift (applyScale(0, lift, 0)),
	 * the values Npc applies to its own model with rotateYaw, rotatePitch and translate.
	 */
	@Override
	public void applyHue(int hue) {
		// This turns about y. Axis 1 pairs z with x, as rotate shows.
		this.rotate(1, hue);
	}

	@Override
	public void applySaturation(int saturation) {
		this.rotateYaw(saturation);
	}

	@Override
	public void applyBrightness(int brightness) {
		this.rotatePitch(brightness);
	}

	/**
	 * Sets the face alphas (0 opaque, 255 clear) to the given base ones (null: the model's own)
	 * faded by variant in the same units: the npc fade-in (NpcActor) passes 255 down to 0 and no
	 * base, a scene node (SceneNode2) its loaded alphas and its blend amount.
	 */
	@Override
	public void applyAlpha(byte variant, byte[] alphas) {
		if (alphas == null) {
			alphas = this.loadedAlphas;
		}
		// A fade of 0 puts back a copy of the base, or no alphas at all when there is no base.
		int fade = variant & 0xff;
		if (fade == 0) {
			this.faceAlphas = alphas == null ? null : alphas.clone();
			return;
		}
		this.faceAlphas = new byte[this.faceCount];
		for (int face = 0; face < this.faceCount; face++) {
			// A base that is missing or too short counts those faces as opaque (0).
			int base = alphas == null || face >= alphas.length ? 0 : alphas[face] & 0xff;
			// For example, base 0 with fade 128 gives 255 - 255*127/255 = 128. A fade of 255 makes
			// every face fully clear whatever its base.
			this.faceAlphas[face] = (byte) (255 - (255 - base) * (255 - fade) / 255);
		}
	}

	@Override
	public byte[] getFaceAlphas() {
		return this.faceAlphas;
	}

	/**
	 * The colour overlay: the first commit's hands call it tint (NpcActor) and applyColour (Npc,
	 * whose fields were overlayHue, overlaySaturation, overlayLightness, overlayAmount) for the
	 * timed overlay, and setLighting for the npc type's own (the same 0x80000 build flag, the
	 * fourth value masked to 0..255): hue, saturation, lightness, amount, kept as setVariation's.
	 */
	@Override
	public void setLighting(byte dirX, byte dirY, byte dirZ, int ambient) {
		this.setVariation(dirX, dirY, dirZ, ambient);
	}

	@Override
	public void translate(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += x;
			this.vertexY[vertex] += y;
			this.vertexZ[vertex] += z;
		}
		this.updateBounds();
	}

	/**
	 * Scales each axis by its factor over 128 (128 keeps the size).
	 */
	@Override
	public void scale(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			// The shift divides by 128 and rounds toward negative infinity. For example, with
			// factor 64, 100 becomes 50 and -3 becomes -2.
			this.vertexX[vertex] = this.vertexX[vertex] * x >> 7;
			this.vertexY[vertex] = this.vertexY[vertex] * y >> 7;
			this.vertexZ[vertex] = this.vertexZ[vertex] * z >> 7;
		}
		this.updateBounds();
	}

	@Override
	public void resize(int x, int y, int z) {
		this.scale(x, y, z);
	}

	@Override
	public void applyScale(int x, int y, int z) {
		// This moves rather than scales: the lift arrives as a y offset.
		this.translate(x, y, z);
	}

	/**
	 * ItemDef.getModel's tint on its copy (the hands' setVariation): its one caller, the ground
	 * item pile (SceneModelEntity, build flag 0x80000), passes 32..35, 3..4, 16..18 and an amount
	 * of 0..19, the ranges the loc tint (ObjectDefinition3) and the npc part tint hand to
	 * setVariation.
	 */
	@Override
	public void setOffset(int x, int y, int z, int all) {
		this.setVariation(x, y, z, all);
	}

	/**
	 * Turns the vertices about one axis by angle (16384 units a turn).
	 */
	void rotate(int axis, int angle) {
		// 16384 units make a full turn, so 4096 is a quarter turn.
		double radians = angle * Math.PI * 2.0 / 16384.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		// About y the pair is (z, x): x' = x cos + z sin, z' = z cos - x sin, as the callers turn
		// offsets with the model (Actor) and aim it by atan2(dx, dz) (Npc).
		int[] first = axis == 0 ? this.vertexY : axis == 1 ? this.vertexZ : this.vertexX;
		int[] second = axis == 0 ? this.vertexZ : axis == 1 ? this.vertexX : this.vertexY;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int a = first[vertex];
			int b = second[vertex];
			// Both values are read before either is written. Each result is rounded, so many small
			// turns can drift from one large turn.
			first[vertex] = (int) Math.round(a * cos - b * sin);
			second[vertex] = (int) Math.round(a * sin + b * cos);
		}
		this.updateBounds();
	}

	@Override
	public void rotateX(int angle) {
		this.rotate(0, angle);
	}

	@Override
	public void rotateY(int angle) {
		this.rotate(1, angle);
	}

	@Override
	public void rotateZ(int angle) {
		this.rotate(2, angle);
	}

	/**
	 * Npc's names for the ground tilts of Actor.computeFacing: turnAngle is the back-to-front
	 * slope (about x, the front rising as the ground ahead rises) and pitchAngle the slope across
	 * (about z, turned the other way so that the side whose ground is higher rises).
	 */
	@Override
	public void rotateYaw(int angle) {
		this.rotate(0, angle);
	}

	@Override
	public void rotatePitch(int angle) {
		// The angle is negated so that the higher side rises.
		this.rotate(2, -angle);
	}

	/**
	 * The stand-in keeps no parts: the matrix applies to the whole model. With inverse the matrix
	 * is undone: the part builders (ModelBuilder.createModel, ErrorLogger's npc builds) take a part
	 * into its render-set frame with the inverse, turn it there and put it back with the matrix.
	 */
	@Override
	public void transformParts(Position matrix, int partMask, boolean inverse) {
		if (!inverse) {
			this.transformVertices(matrix);
			return;
		}
		// Each vertex is rounded back to whole units after the inverse.
		float[] point = new float[3];
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			matrix.unprojectVector(this.vertexX[vertex], this.vertexY[vertex], this.vertexZ[vertex], point);
			this.vertexX[vertex] = Math.round(point[0]);
			this.vertexY[vertex] = Math.round(point[1]);
			this.vertexZ[vertex] = Math.round(point[2]);
		}
		this.updateBounds();
	}

	/**
	 * ActorEntity.applyFrame's name for the placement, the step its twins (Projectile.applyAnimation,
	 * ObjectDefinition.applyModelEffects) take with setPosition before the same render(position):
	 * the vertices stay in model space (moving them too placed the graphic twice).
	 */
	@Override
	public void applyTransform(Position matrix) {
		this.setPosition(matrix);
	}

	void transformVertices(Position matrix) {
		float[] point = new float[3];
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			point[0] = this.vertexX[vertex];
			point[1] = this.vertexY[vertex];
			point[2] = this.vertexZ[vertex];
			matrix.transformPoint(point);
			this.vertexX[vertex] = Math.round(point[0]);
			this.vertexY[vertex] = Math.round(point[1]);
			this.vertexZ[vertex] = Math.round(point[2]);
		}
		this.updateBounds();
	}

	@Override
	public void setPosition(Position matrix) {
		this.placement.copyFrom(matrix);
	}

	/**
	 * Fits the model to the ground: each vertex moves by the height of the ground under it (the
	 * model placed at x, z) less the height under the model's origin.
	 */
	@Override
	public void applyShape(byte shape, int offset, Keyframe primary, Keyframe secondary, int x, int y, int z) {
		if (primary == null) {
			return;
		}
		// The height under the origin is subtracted, so a vertex at the origin keeps its y. shape,
		// offset, y and secondary are not used.
		int base = primary.getInterpolatedClamped(x, z);
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexY[vertex] += primary.getInterpolatedClamped(x + this.vertexX[vertex], z + this.vertexZ[vertex]) - base;
		}
		this.updateBounds();
	}

	@Override
	public void shareWith(AnimatedModel other, int x, int y, int z, boolean both) {
		// The stand-in keeps no normals: there is nothing to share.
	}

	@Override
	public void prepare() {
		this.updateBounds();
	}

	@Override
	public void commit() {
		this.updateBounds();
	}

	@Override
	public void updateBounds() {
		ModelBounds b = this.bounds;
		if (this.vertexCount == 0) {
			// An empty model gets zero bounds. Otherwise the MAX_VALUE starting values would be
			// left in them.
			b.minX = b.maxX = b.minY = b.maxY = b.minZ = b.maxZ = 0.0F;
			this.radius = 0;
			return;
		}
		b.minX = b.minY = b.minZ = Float.MAX_VALUE;
		b.maxX = b.maxY = b.maxZ = -Float.MAX_VALUE;
		long furthest = 0L;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int x = this.vertexX[vertex];
			int y = this.vertexY[vertex];
			int z = this.vertexZ[vertex];
			b.minX = Math.min(b.minX, x);
			b.maxX = Math.max(b.maxX, x);
			b.minY = Math.min(b.minY, y);
			b.maxY = Math.max(b.maxY, y);
			b.minZ = Math.min(b.minZ, z);
			b.maxZ = Math.max(b.maxZ, z);
			// The radius is horizontal (x and z only). The long products keep large coordinates
			// from overflowing.
			furthest = Math.max(furthest, (long) x * x + (long) z * z);
		}
		// Taking the ceiling makes the radius reach the furthest vertex. For example, a vertex at
		// 3, 4 gives 5, and one at 1, 1 gives 2.
		this.radius = (int) Math.ceil(Math.sqrt(furthest));
	}

	@Override
	public AbstractSyncHelper updateShadow(AbstractSyncHelper shadow) {
		// The stand-in casts no ground shadow: the shadow given stays as it is.
		return shadow;
	}

	@Override
	public int getRadius() {
		return this.radius;
	}

	/**
	 * The model's top, negative as y points down (an entity's height is negative too,
	 * SceneModelEntity): its callers take half of it as the middle (Actor.applyTransform's pivot,
	 * the scene's depth sort through Actor.getModelHeight, ItemDef's icon centring).
	 */
	@Override
	public int getHeight() {
		// The float bound is truncated back to a whole number; the vertices are integers, so
		// nothing is lost.
		return (int) this.bounds.minY;
	}

	/**
	 * The model's near side, negative as its top is (getHeight): its one caller (WorldSprite's
	 * sprite renders) moves the model by 50 - depth, so that its nearest point sits on the near
	 * plane (50) of the projection it has just set.
	 */
	@Override
	public int getDepth() {
		return (int) this.bounds.minZ;
	}

	@Override
	public int getMinX() {
		return (int) this.bounds.minX;
	}

	@Override
	public int getMaxX() {
		return (int) this.bounds.maxX;
	}

	@Override
	public int getMinY() {
		return (int) this.bounds.minY;
	}

	@Override
	public int getMaxY() {
		return (int) this.bounds.maxY;
	}

	@Override
	public int getMinZ() {
		return (int) this.bounds.minZ;
	}

	@Override
	public int getMaxZ() {
		return (int) this.bounds.maxZ;
	}

	@Override
	public SceneNode[] getNodes() {
		return NO_NODES;
	}

	@Override
	public SceneNode[] getSceneNodes() {
		return NO_NODES;
	}

	@Override
	public Bone[] getBones() {
		return NO_BONES;
	}

	/**
	 * hasEmitters, isDynamic, isVisible, hasVisibleFaces, hasAnimation, isReady, isPlaying,
	 * isAnimating, needsRedraw and isFinished: the first commit's names, one per entity hand, for
	 * the flag the entity keeps after its render (Entity.wasDrawn) as Npc keeps hasAlpha: whether
	 * the model has see-through faces, which sends the entity to the far-first list drawn after the
	 * ground (RegionRenderer). Every call reads it so.
	 */
	@Override
	public boolean hasEmitters() {
		return this.hasAlpha();
	}

	@Override
	public boolean isDynamic() {
		return this.hasAlpha();
	}

	@Override
	public boolean isVisible() {
		return this.hasAlpha();
	}

	@Override
	public boolean hasVisibleFaces() {
		return this.hasAlpha();
	}

	@Override
	public boolean hasAnimation() {
		return this.hasAlpha();
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	/**
	 * isLoading, isBusy and isComplete: the first commit's names, one per static loc hand, for the
	 * flag the entity negates as its isSolid: whether the model is still pending. A settled model
	 * (or none) lets the static entity's draw list be chosen once, at placement, in the group drawn
	 * with the terrain (RegionRenderer). Every call reads it so. The stand-in builds a model whole
	 * at once, so none is pending.
	 */
	@Override
	public boolean isLoading() {
		return false;
	}

	@Override
	public boolean isBusy() {
		return this.isLoading();
	}

	@Override
	public boolean isReady() {
		return this.hasAlpha();
	}

	@Override
	public boolean isComplete() {
		return this.isLoading();
	}

	@Override
	public boolean isPlaying() {
		return this.hasAlpha();
	}

	@Override
	public boolean isAnimating() {
		return this.hasAlpha();
	}

	/**
	 * getFrame and getFrameCount: the first commit's names, in the hands of the loc, wall, wall
	 * decoration, tile graphic and projectile entities, for the model's top that the entity keeps as
	 * its height (Entity.getModelHeight, as Actor keeps getHeight): the depth sort's middle
	 * (RegionRenderer), a wall's occluder top (TileRenderer.isWallOccluded), the lift of an item
	 * pile on a loc (SceneModelEntity). Every call reads it so.
	 */
	@Override
	public int getFrame() {
		return this.getHeight();
	}

	@Override
	public int getFrameCount() {
		return this.getHeight();
	}

	@Override
	public void setFrame(short frame, short id) {
		// id is not used.
		this.frame = frame;
	}

	/**
	 * The loc hand's name (SceneEntity.loadModel) for the same height as getFrame: the value it
	 * keeps as animTime, read as its getModelHeight and, negated, as its overhead height.
	 */
	@Override
	public int getAnimationTime() {
		return this.getHeight();
	}

	@Override
	public int getAnimationLength() {
		// No animation is kept, so the length is always 0.
		return 0;
	}

	/**
	 * The recolour is kept (hue, saturation, lightness, amount) and applied as the faces are drawn
	 * (drawnColors).
	 */
	@Override
	public void setVariation(int hue, int saturation, int lightness, int amount) {
		this.variation[0] = hue;
		this.variation[1] = saturation;
		this.variation[2] = lightness;
		this.variation[3] = amount;
	}

	@Override
	public void update() {
		// This only counts update calls; no frame is chosen from it.
		this.animationTime++;
	}

	@Override
	public void resetAnimation() {
		this.frame = 0;
		this.animationTime = 0;
	}

	@Override
	public void release() {
		// Plain Java arrays: nothing native to give back.
	}

	@Override
	public void recycle() {
		this.resetAnimation();
	}

	@Override
	public boolean hasAlpha() {
		// Null alphas mean every face is opaque.
		if (this.faceAlphas != null) {
			for (byte alpha : this.faceAlphas) {
				if (alpha != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isFinished() {
		return this.hasAlpha();
	}

	@Override
	public void flush() {
		// Nothing is built per frame.
	}

	@Override
	public void animate(ArchiveLoader frames, int key) {
		this.frame = key;
	}

	@Override
	public void animateMasked(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, int index, boolean interactive) {
		this.frame = key;
		this.animationTime = tick;
	}

	@Override
	public void animatePositioned(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, int targetX, int targetY, boolean interactive, boolean[] mask) {
		this.frame = key;
		this.animationTime = tick;
	}

	@Override
	public void animateBlended(ArchiveLoader frames, int key, ArchiveLoader nextFrames, int nextKey, int tick, int duration, ArchiveLoader secondFrames, int secondKey, ArchiveLoader secondNextFrames, int secondNextKey, int secondTick, int secondDuration, boolean[] mask, boolean interactive) {
		this.frame = key;
		this.animationTime = tick;
	}
}
