package unnamed;

/**
 * What a temporary loc change hands on to the loc's model build: LocEntity.addTemporary (and its
 * twin ScreenMode.upsertPendingAction) keep it with the change, ChunkRecord.applyToTile passes it
 * to the loc on the tile, and SceneEntity keeps it as pathState for getAnimatedModel. No file
 * makes one or reads a member of it; its holders only pass it along, so it declares nothing.
 */
public interface InputEvent {
}
