package unnamed;

/**
 * The camera's zoom at the start of a camera transition: CacheEntry.updateCameraSmoothing eases
 * client.zoom from it over the first 100 cycles, as it does the position and angles from their
 * start values (DefinitionKey.pivotX, Script.instanceCount, ...).
 */
public class CameraZoom {

	/** Stored scaled (read as zoomX * 1885455265). */
	static int zoomX;
}
