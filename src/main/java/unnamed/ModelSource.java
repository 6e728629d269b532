/*
 * Builds rasters by passing each pixel array and crop rectangle to
 * renderContext.createSpriteFromPixels with its last flag false, so renderContext must be set
 * before any of the three factory methods runs. The static resolveFrame picks an ObjectDefinition
 * from a script slot or from client.panelTable.
 */
package unnamed;

public class ModelSource implements RasterSource {

	RenderContext3 renderContext;

	static int sequence = 0;

	@Override
	public Object createRaster(int[] pixels, int cropX, int cropY,
			int cropWidth, int cropHeight, boolean isSprite) {
		return renderContext.createSpriteFromPixels(pixels, cropX, cropY, cropWidth,
				cropHeight, false);
	}

	@Override
	public Object createRasterWide(int[] pixels, int cropX, int cropY,
			int cropWidth, int cropHeight, boolean isSprite) {
		return renderContext.createSpriteFromPixels(pixels, cropX, cropY, cropWidth,
				cropHeight, false);
	}

	@Override
	public Object createRasterOffset(int[] pixels, int cropX, int cropY,
			int cropWidth, int cropHeight, boolean force, int unused) {
		try {
			return renderContext.createSpriteFromPixels(pixels, cropX, cropY, cropWidth,
					cropHeight, false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vm.n(" + ')');
		}
	}

	ModelSource() {
	}

	public static final ObjectDefinition resolveFrame(ScriptContext script,
			ObjectDefinition objDef, int unused) {
		try {
			// A scaled animOffsetD other than -1 takes priority: the definition is the script slot
			// at that index.
			if (-1 != objDef.animOffsetD * -548938847) {
				return script.getSlot(-548938847 * objDef.animOffsetD,
						1555798543);
			} else {
				if (!script.dirty) {
					// key is the top 16 bits of the scaled uidHigh (0..65535); the first panel
					// entry whose scaled width equals it supplies the object id, and a dirty
					// script or no match yields null.
					int key = -1381398885 * objDef.uidHigh >>> 16;
					NodeIterator iterator = new NodeIterator(
							client.panelTable);
					for (PanelDimensions entry = (PanelDimensions) iterator
							.first(); null != entry; entry = (PanelDimensions) iterator
							.next()) {
						if (entry.width * 1866267043 == key) {
							return DefinitionCache.getObjectById(
									(int) (1612878729877807379L * entry.key),
									-897853774);
						}
					}
				}
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vm.kq(" + ')');
		}
	}
}
