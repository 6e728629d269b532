package unnamed;

/**
 * The camera's zoom at the start of a camera transition: CacheEntry.updateCameraSmoothing eases
 * client.zoom from it over the first 100 cycles, as it does the position and angles from their
 * start values (DefinitionKey.pivotX, Script.instanceCount, ...).
 */
public class CameraZoom {

	/** Stored scaled (read as zoomX * 1885455265). */
	static int zoomX;

	/**
	 * Rebuilds the ground-item entity of one scene tile (local plane, x, z) from the item pile the
	 * client keeps for it: client.tileSettings, keyed plane << 28 | worldZ << 14 | worldX as the
	 * menu code and SceneObjectFinder read it, each pile a list of RegionLoader items (CHOICE: width =
	 * item id, height = count; no file reads them). The tile's old entity (the RegionRenderer's
	 * hoverListener slot, where
	 * SceneObjectFinder finds it as a SceneModelEntity) is taken off first; a tile without a pile,
	 * or with an empty one, is left without. RegionScene runs this for every tile once a scene is
	 * built. CHOICE (no file shows the pick): the base part is the pile's most valuable item
	 * (cost * count, the first one on a tie), the left and right parts the next two items in pile
	 * order whose ids differ from it and from each other; each part's count goes in its offset (the
	 * count the item model's count variants are picked by). The entity stands on the tile centre at
	 * the ground height ObjectDefinition.getTileHeight gives there.
	 */
	static void updateTile(int plane, int x, int z, int unused) {
		// Without a renderer nothing is taken off or placed, so the tile keeps its old entity.
		RegionRenderer renderer = client.scene.getRegionRenderer(-1151725291);
		if (renderer == null) {
			return;
		}
		// The old entity goes first, so a tile whose pile is gone or empty ends with none.
		renderer.takeDecor(plane, x, z, (short) 0);
		PlayerPosition base = client.scene.getPosition((byte) 92);
		int worldX = x + base.tileX * -597167579;
		int worldZ = z + base.tileY * -375378989;
		// The key packs plane from bit 28, worldZ in bits 14 to 27 and worldX below; it is only
		// unique while both world coordinates stay under 16384.
		SettingsHolder pile = (SettingsHolder) client.tileSettings.get(plane << 28 | worldZ << 14 | worldX);
		if (pile == null) {
			return;
		}
		RegionLoader top = null;
		// Starting below any value lets the first item win even at value 0, and the strict > keeps
		// the first one on a tie.
		long topValue = Long.MIN_VALUE;
		for (Object node : pile.settings) {
			RegionLoader item = (RegionLoader) node;
			ItemDef def = BitMask.definitionLoader.lookup(item.width * -808567951, 0);
			// Multiplied in long: cost 100000 times count 50000 is 5,000,000,000, past the int
			// range.
			long value = (long) (def.cost * 834086405) * (item.height * -973155317);
			if (value > topValue) {
				top = item;
				topValue = value;
			}
		}
		// An empty pile leaves top null, and the tile stays without an entity.
		if (top == null) {
			return;
		}
		RegionLoader left = null;
		RegionLoader right = null;
		for (Object node : pile.settings) {
			RegionLoader item = (RegionLoader) node;
			int id = item.width * -808567951;
			// Items sharing the base part's id are skipped, so no part repeats it.
			if (id == top.width * -808567951) {
				continue;
			}
			if (left == null) {
				left = item;
			} else if (id != left.width * -808567951) {
				right = item;
				break;
			}
		}
		// A tile is 512 units wide, so + 256 is its centre: x = 3 gives 1792.
		int centreX = (x << 9) + 256;
		int centreZ = (z << 9) + 256;
		int height = ObjectDefinition.getTileHeight(centreX, centreZ, plane, (byte) 0);
		// On a bridge tile that height is the plane above's, so the pile is drawn (its terrain tilt
		// sampled) on that plane, as a player standing there (ClientUpdates: renderPlane + 1).
		int level = plane < 3 && client.scene.getTileFlags((byte) 0).isBridge(x, z, (byte) 0) ? plane + 1 : plane;
		SceneModelEntity entity = new SceneModelEntity(renderer, centreX, height, centreZ, plane, level);
		entity.baseModelId = top.width * -808567951 * -2046032335;
		entity.baseOffset = top.height * -973155317 * 1962844715;
		if (left != null) {
			entity.leftModelId = left.width * -808567951 * -254676423;
			entity.leftOffset = left.height * -973155317 * 2054141285;
		}
		if (right != null) {
			entity.rightModelId = right.width * -808567951 * -1355248165;
			entity.rightOffset = right.height * -973155317 * 1342265699;
		}
		renderer.placeObject(plane, x, z, height, entity, 0);
	}
}
