package unnamed;

/**
 * Puts a loc change into the loaded scene for good (LocEntity, WidgetSync): the loc of the given
 * kind (0 wall, 1 wall decoration, 2 scenery, 3 ground decoration) on the tile is taken out, and
 * when locId is not negative the new one is placed with its rotation and shape, as the region
 * loader places locs. ChunkRecord.applyToTile is the temporary counterpart. HealthBarRenderer.
 * processObjectOption places a static loc again with an animation this way.
 */
public class SceneUpdates {

	static final void applyObject(int plane, int kind, int tileX, int tileY, int locId, int rotation, int shape, int animId, int animArg, int unused) {
		// As in ChunkRecord.applyToTile, the outermost ring of tiles is left alone.
		if (tileX < 1 || tileY < 1 || tileX > client.scene.getSizeX((byte) 0) - 2 || tileY > client.scene.getSizeZ(0) - 2) {
			return;
		}
		// With no region renderer there is no scene to change, so the call does nothing.
		if (null == client.scene.getRegionRenderer(0)) {
			return;
		}
		SceneBuilder builder = client.scene.getRenderer(0);
		// Removal runs even when locId is negative, so a negative id only deletes the loc of that
		// kind.
		builder.clearLocation(PixelEncoder.defaultCodec, plane, kind, tileX, tileY, (byte) 0);
		if (locId >= 0) {
			// The loc goes onto the tile just cleared, with the caller's rotation, shape and
			// animation.
			builder.placeObject(PixelEncoder.defaultCodec, plane, plane, tileX, tileY, locId, rotation, shape, animId, animArg, 0);
		}
	}
}
