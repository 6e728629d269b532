package unnamed;

/**
 * Loads one cube map per definition group and keeps it. faceOffsets and faces are static scratch
 * arrays shared by every instance, so two builds must never run at the same time or they overwrite
 * each other's faces.
 */
public class CubeMapLoader extends CubeTextureSet {

	final int groupId;
	final RenderContext engine;
	CubeMapTexture cubeMap;

	/**
	 * Filled from the definition on each build attempt and only read during that attempt.
	 */
	static final int[] faceOffsets = new int[6];
	/**
	 * Holds the face pixel arrays handed to the CubeMapTexture constructor; a later build overwrites
	 * these slots.
	 */
	static final int[][] faces = new int[6][];

	CubeMapLoader(RenderContext engine, int groupId) {
		this.engine = engine;
		this.groupId = groupId;
	}

	/**
	 * Gets the CubeMapTexture for this loader, building it from the six faces of its definition on first use and caching it.
	 * @return the CubeMapTexture if the definition and all six faces are available, else null
	 */
	@Override
	CubeMapTexture fetchCubeMap() {
		//build the cube map only once
		if (cubeMap == null) {
			PathFinderApi pathFinder = engine.options;
			// A null definition is not cached, so every later call asks again until one is
			// available.
			ObjectDefinition4 definition = engine.renderTarget.getDefinitionAt(groupId, -976729963);
			if (definition == null) {
				return null;
			}

			//the definition must list the face ids
			if (definition.faceIds == null) {
				return null;
			}

			// Indexes faceIds 0 to 5 directly, so a faceIds array shorter than six throws instead
			// of returning null.
			faceOffsets[0] = definition.faceIds[0];
			faceOffsets[1] = definition.faceIds[1];
			faceOffsets[2] = definition.faceIds[2];
			faceOffsets[3] = definition.faceIds[3];
			faceOffsets[4] = definition.faceIds[4];
			faceOffsets[5] = definition.faceIds[5];

			//check that every face is available
			for (int face = 0; face < 6; face++) {
				// A negative face id means the face is absent; the whole cube map is then
				// unavailable rather than partial.
				if (faceOffsets[face] < 0) {
					return null;
				}
				// All six faces must be ready before any pixels are loaded, so a failure here
				// leaves the faces array unchanged from any earlier attempt.
				if (!pathFinder.prepareChecked(faceOffsets[face], ResetState.STATE_ONE, 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, 647704970)) {
					return null;
				}
			}

			//get the pixels for all faces
			for (int face = 0; face < 6; face++) {
				faces[face] = pathFinder.fetchPixels(faceOffsets[face], 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, (byte)126);
				// Each face must be square with side definition.size * 675751191, so for a side of
				// 64 the array must hold 4096 pixels; any other length drops the whole build.
				if (faces[face] == null || faces[face].length != definition.sizeMultiplier * 675751191 * (definition.sizeMultiplier * 675751191)) {
					return null;
				}
			}

			// Only a complete build is stored, so after this every call returns the same object
			// without touching the definition again.
			// widthSpan is the mipmap flag (TextureCache says why).
			cubeMap = new CubeMapTexture(engine, PixelFormat.DEFAULT, Layer.WALL, definition.sizeMultiplier * 675751191, definition.widthSpan != 0, faces);
		}

		return cubeMap;
	}

	/**
	 * Same build and cache as fetchCubeMap, sharing the cubeMap field, so whichever fetch succeeds
	 * first fixes the result for all of them.
	 */
	@Override
	CubeMapTexture fetchCubeMapCopy() {
		//build the cube map only once
		if (cubeMap == null) {
			PathFinderApi pathFinder = engine.options;
			ObjectDefinition4 definition = engine.renderTarget.getDefinitionAt(groupId, 95104522);
			if (definition == null) {
				return null;
			}

			//the definition must list the face ids
			if (definition.faceIds == null) {
				return null;
			}

			faceOffsets[0] = definition.faceIds[0];
			faceOffsets[1] = definition.faceIds[1];
			faceOffsets[2] = definition.faceIds[2];
			faceOffsets[3] = definition.faceIds[3];
			faceOffsets[4] = definition.faceIds[4];
			faceOffsets[5] = definition.faceIds[5];

			//check that every face is available
			for (int face = 0; face < 6; face++) {
				if (faceOffsets[face] < 0) {
					return null;
				}
				if (!pathFinder.prepareChecked(faceOffsets[face], ResetState.STATE_ONE, 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, 1719078307)) {
					return null;
				}
			}

			//get the pixels for all faces
			for (int face = 0; face < 6; face++) {
				faces[face] = pathFinder.fetchPixels(faceOffsets[face], 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, (byte)39);
				if (faces[face] == null || faces[face].length != definition.sizeMultiplier * 675751191 * (definition.sizeMultiplier * 675751191)) {
					return null;
				}
			}

			cubeMap = new CubeMapTexture(engine, PixelFormat.DEFAULT, Layer.WALL, definition.sizeMultiplier * 675751191, definition.widthSpan != 0, faces);
		}

		return cubeMap;
	}

	/**
	 * Same build and cache as fetchCubeMap; only the constant arguments passed to the helpers
	 * differ.
	 */
	@Override
	CubeMapTexture fetchCubeMapShared() {
		//build the cube map only once
		if (cubeMap == null) {
			PathFinderApi pathFinder = engine.options;
			ObjectDefinition4 definition = engine.renderTarget.getDefinitionAt(groupId, -241398383);
			if (definition == null) {
				return null;
			}

			//the definition must list the face ids
			if (definition.faceIds == null) {
				return null;
			}

			faceOffsets[0] = definition.faceIds[0];
			faceOffsets[1] = definition.faceIds[1];
			faceOffsets[2] = definition.faceIds[2];
			faceOffsets[3] = definition.faceIds[3];
			faceOffsets[4] = definition.faceIds[4];
			faceOffsets[5] = definition.faceIds[5];

			//check that every face is available
			for (int face = 0; face < 6; face++) {
				if (faceOffsets[face] < 0) {
					return null;
				}
				if (!pathFinder.prepareChecked(faceOffsets[face], ResetState.STATE_ONE, 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, -191530831)) {
					return null;
				}
			}

			//get the pixels for all faces
			for (int face = 0; face < 6; face++) {
				faces[face] = pathFinder.fetchPixels(faceOffsets[face], 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, (byte)16);
				if (faces[face] == null || faces[face].length != definition.sizeMultiplier * 675751191 * (definition.sizeMultiplier * 675751191)) {
					return null;
				}
			}

			cubeMap = new CubeMapTexture(engine, PixelFormat.DEFAULT, Layer.WALL, definition.sizeMultiplier * 675751191, definition.widthSpan != 0, faces);
		}

		return cubeMap;
	}

	/**
	 * Same build and cache as fetchCubeMap; only the constant arguments passed to the helpers
	 * differ.
	 */
	@Override
	CubeMapTexture fetchCubeMapDirect() {
		//build the cube map only once
		if (cubeMap == null) {
			PathFinderApi pathFinder = engine.options;
			ObjectDefinition4 definition = engine.renderTarget.getDefinitionAt(groupId, 141741452);
			if (definition == null) {
				return null;
			}

			//the definition must list the face ids
			if (definition.faceIds == null) {
				return null;
			}

			faceOffsets[0] = definition.faceIds[0];
			faceOffsets[1] = definition.faceIds[1];
			faceOffsets[2] = definition.faceIds[2];
			faceOffsets[3] = definition.faceIds[3];
			faceOffsets[4] = definition.faceIds[4];
			faceOffsets[5] = definition.faceIds[5];

			//check that every face is available
			for (int face = 0; face < 6; face++) {
				if (faceOffsets[face] < 0) {
					return null;
				}
				if (!pathFinder.prepareChecked(faceOffsets[face], ResetState.STATE_ONE, 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, 2056311567)) {
					return null;
				}
			}

			//get the pixels for all faces
			for (int face = 0; face < 6; face++) {
				faces[face] = pathFinder.fetchPixels(faceOffsets[face], 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, (byte)37);
				if (faces[face] == null || faces[face].length != definition.sizeMultiplier * 675751191 * (definition.sizeMultiplier * 675751191)) {
					return null;
				}
			}

			cubeMap = new CubeMapTexture(engine, PixelFormat.DEFAULT, Layer.WALL, definition.sizeMultiplier * 675751191, definition.widthSpan != 0, faces);
		}

		return cubeMap;
	}

	/**
	 * Same build and cache as fetchCubeMap; only the constant arguments passed to the helpers
	 * differ.
	 */
	@Override
	CubeMapTexture fetchCubeMapCached() {
		//build the cube map only once
		if (cubeMap == null) {
			PathFinderApi pathFinder = engine.options;
			ObjectDefinition4 definition = engine.renderTarget.getDefinitionAt(groupId, 76052874);
			if (definition == null) {
				return null;
			}

			//the definition must list the face ids
			if (definition.faceIds == null) {
				return null;
			}

			faceOffsets[0] = definition.faceIds[0];
			faceOffsets[1] = definition.faceIds[1];
			faceOffsets[2] = definition.faceIds[2];
			faceOffsets[3] = definition.faceIds[3];
			faceOffsets[4] = definition.faceIds[4];
			faceOffsets[5] = definition.faceIds[5];

			//check that every face is available
			for (int face = 0; face < 6; face++) {
				if (faceOffsets[face] < 0) {
					return null;
				}
				if (!pathFinder.prepareChecked(faceOffsets[face], ResetState.STATE_ONE, 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, 755505752)) {
					return null;
				}
			}

			//get the pixels for all faces
			for (int face = 0; face < 6; face++) {
				faces[face] = pathFinder.fetchPixels(faceOffsets[face], 1.0F, definition.sizeMultiplier * 675751191, definition.sizeMultiplier * 675751191, false, (byte)112);
				if (faces[face] == null || faces[face].length != definition.sizeMultiplier * 675751191 * (definition.sizeMultiplier * 675751191)) {
					return null;
				}
			}

			cubeMap = new CubeMapTexture(engine, PixelFormat.DEFAULT, Layer.WALL, definition.sizeMultiplier * 675751191, definition.widthSpan != 0, faces);
		}

		return cubeMap;
	}

}
