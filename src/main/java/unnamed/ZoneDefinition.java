package unnamed;

/**
 * A map-scene definition: the small sprite the minimap draws for a loc whose LocDefinition names
 * it (mapSceneId), with an optional tint and whether the sprite is stretched over the loc's
 * footprint (4 pixels per tile) instead of drawn at its own size. EntityNodeHolder.mapScenes loads
 * them by id; RenderOptions draws them (drawObjectSprite and its twins) and asks isLoaded before
 * the minimap is built.
 * spriteId: the sprite archive group holding the image, -1 for none (stored scaled: read as
 * spriteId * 872290361). tintColor: RGB the sprite is drawn in, 0 for none (read as
 * tintColor * 641248949).
 * CHOICE: no file shows the record layout; it is the plainest form of the other definitions'
 * opcode records (ended by 0): 1 = spriteId (unsigned short), 2 = tintColor (3-byte RGB),
 * 3 = stretch (no payload).
 */
public class ZoneDefinition {

	/** The id this definition was loaded under. */
	int id;
	/**
	 * The initial stored value stays when a record has no opcode 1.
	 */
	public int spriteId = -1130255881;
	public int tintColor;
	public boolean stretch;
	/** The loader that keeps the sprites made from this definition. */
	EntityNodeHolder store;

	void decode(BufferHolder buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				// Stored scaled: written with 1130255881 and read back with 872290361.
				this.spriteId = buffer.readUnsignedShort(1792068900) * 1130255881;
			} else if (opcode == 2) {
				// A 3-byte big-endian value, 0 to 0xFFFFFF.
				this.tintColor = buffer.readMediumBE(0) * 1021792157;
			} else if (opcode == 3) {
				this.stretch = true;
			}
		}
	}

	/**
	 * Whether the sprite's image is in the sprite archive yet (asking starts its fetch).
	 */
	public boolean isLoaded(byte unused) {
		return DrawableFactory.sourceHolder.isGroupFileReady(this.spriteId * 872290361, 0);
	}

	/**
	 * The sprite turned by rotation quarter turns clockwise, mirrored left to right first when
	 * mirrored is set; null while its image is not available. Each of the eight forms is made once
	 * and kept in the loader's sprite cache.
	 * CHOICE: no file shows whether the mirror comes before or after the turn; it comes before.
	 */
	public Sprite getSprite(RenderContext3 ctx, int rotation, boolean mirrored, int unused) {
		// Id 5, rotation 2, mirrored gives 40 | 4 | 1 = 45. Rotation 6 keys the same as 2, so each
		// id has eight forms.
		long key = (long) this.id << 3 | (long) (rotation & 3) << 1 | (mirrored ? 1L : 0L);
		Sprite sprite;
		synchronized (this.store.sprites) {
			sprite = (Sprite) this.store.sprites.getAndRemove(key);
		}

		if (sprite != null) {
			return sprite;
		}

		// Returns null for now, but the check starts the fetch, so a later call can succeed.
		if (!this.isLoaded((byte) 0)) {
			return null;
		}

		DrawingSurface[] frames = ImageDecoder.loadFramesByGroup(DrawableFactory.sourceHolder, this.spriteId * 872290361, 0);
		if (frames == null) {
			return null;
		}

		// Only the first frame of the group is used.
		DrawingSurface frame = frames[0];
		// The mirror comes before the turn; swapping them changes the result for odd turns.
		if (mirrored) {
			frame.flipHorizontal();
		}

		for (int turn = 0; turn < (rotation & 3); turn++) {
			frame.rotate();
		}

		sprite = ctx.createSprite(frame, true);
		synchronized (this.store.sprites) {
			this.store.sprites.put(sprite, key);
		}

		return sprite;
	}
}
