package unnamed;

public class TileHelper extends Definition {
	/**
	 * The variable's client use (ValueTracker.applyClientOption: 5 the click mode, 6 the type-6 option),
	 * read as type * 885422377. No file decodes it (readValue reads nothing), so it stays 0.
	 */
	int type;

	TileHelper(DefinitionKey key, int ptr) {
		super(key, ptr);
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aai.<init>(" + ')');
		}
	}

	@Override
	void readValue(BufferHolder buf, int n, int n2) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aai.h(" + ')');
		}
	}

	@Override
	void readByteValue(BufferHolder buf, int num) {
	}

	@Override
	void readIntValue(BufferHolder buf, int num) {
	}

	@Override
	void readStringValue(BufferHolder buf, int num) {
	}

	@Override
	void readArrayValue(BufferHolder buf, int num) {
	}

	/**
	 * Runs the region steps in a fixed order over the same rectangle, each with a 256 by 256
	 * extent.
	 */
	static final void initTextures(int n, int n2, int n3, int n4, byte n5) {
		try {
			OutputMode.applyViewport(PixelEncoder.defaultCodec,
					(byte) 82);
			// The first two region passes (first commit: IntArrayHolder.fillRegion, RsList.refreshRegion) are in no
			// file: left out (README).
			// CHOICE: the third pass (first commit: ReflectionUtil.markRegion) is HashUtil.drawMarkers, the one uncalled method of its shape (the view rectangle, 256, 256, an int), which marks the hinted tile; fillRegion
			HashUtil.drawMarkers(n, n2, n3, n4, 256, 256, 1789010100);
			FrameOps.drawMinimapFlags(n, n2, n3, n4, (byte) -104);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aai.ig(" + ')');
		}
	}

	public static void updateRegion(int ptr, int x, int y, int type, int model,
			int rotation, int bits, short flags) {
		try {
			LocEntity entity = null;
			// Linear search where the first object matching id, tile and type is reused, so
			// repeated updates never add a duplicate.
			for (LocEntity m = (LocEntity) LocEntity.sceneObjects
					.firstNode((byte) -120); m != null; m = (LocEntity) LocEntity.sceneObjects
					.takeForwardCursor((byte) 54)) {
				if (ptr == m.id * 504362981 && m.tileX * 81707361 == x
						&& -1514207091 * m.tileY == y
						&& type == -123117281 * m.type) {
					entity = m;
					break;
				}
			}
			if (entity == null) {
				entity = new LocEntity();
				entity.id = ptr * 1934585325;
				entity.type = type * 541121247;
				entity.tileX = x * -1591106911;
				entity.tileY = y * 772667973;
				// Objects outside the scene bounds are still added to the list but get no
				// definition resolved.
				if (x >= 0 && y >= 0 && x < client.scene.getSizeX((byte) 36)
						&& y < client.scene.getSizeZ(1024812101))
					AccessLevel.resolveObjectDef(entity, -153823352);
				LocEntity.sceneObjects.appendNode(entity, -405164932);
			}
			// Runs for found and new objects alike: the model and both placement values are
			// overwritten, and the object is marked dirty and not removed.
			entity.modelId = model * -1990649463;
			entity.offset = rotation * 935491875;
			entity.rotation = bits * 1741130065;
			entity.dirty = true;
			entity.removed = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aai.n(" + ')');
		}
	}

	/**
	 * Both arguments are ignored.
	 */
	static final void clearState(ScriptFrame dialog, int idx) {
		try {
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aai.ajz(" + ')');
		}
	}
}
