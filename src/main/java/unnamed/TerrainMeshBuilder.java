/*
 * Builds a fixed, lit mesh of terrain triangles inside a square tile window around a light, and
 * later draws it in one call when a highlight grid marks any tile of that window. The constructor
 * derives the window from the light and computes per-corner normals from height differences. It
 * then counts indices to size the builders and emits every triangle corner through emitLitVertex,
 * which reuses cached vertices, lights each new one and appends its index. The written bytes
 * become one index buffer and one vertex buffer with position and color attributes, and the
 * scratch state is dropped. renderHighlight only reads the buffers, attributes and tile window
 * kept from construction.
 */
package unnamed;

public class TerrainMeshBuilder extends ListNode {

	/**
	 * Three components at byte offset 0 of each 16-byte vertex; null when the mesh is empty.
	 */
	final Tile positionAttribute;
	final Keyframe terrain;
	/**
	 * Used as the light: getMaxX and getExtentY give its x and y, getExtentZ its height, getMinX
	 * its range, getSpanY its RGB color and getOpacity the highlight alpha.
	 */
	final BoundingVolume2 light;
	/**
	 * minTileX..maxTileX and minTileY..maxTileY form the inclusive tile window set by the
	 * constructor; shapes and the normal arrays are indexed relative to its minimum corner.
	 */
	int minTileX;
	/**
	 * Normal components indexed [localX][localY], one entry larger than the window on each axis so
	 * that localX + 1 and localY + 1 stay in range; corners whose tile lies on or outside the
	 * terrain border keep 0.
	 */
	float[][] normalY;
	int minTileY;
	int maxTileY;
	final RenderContext renderer;
	/**
	 * Number of index entries: three per counted triangle, fixed before emission and later passed
	 * as the draw count.
	 */
	int vertexCount;
	/**
	 * Next unique vertex slot; a vertex's index equals its byte position in the vertex data
	 * divided by the 16-byte stride.
	 */
	int nextVertexIndex;
	final Buffer2 vertexBuffer;
	/**
	 * Null when the window holds no triangles, and renderHighlight checks that before drawing.
	 */
	final BinaryStream indexBuffer;
	final Tile colorAttribute;
	int maxTileX;
	float[][] normalX;
	float[][] normalZ;
	/**
	 * The builders and the cache exist only while the constructor emits and are nulled at its end,
	 * so calling emitLitVertex or addIndex afterwards throws NullPointerException.
	 */
	BufferHolder indexBuilder;
	FloatWritingBuffer vertexBuilder;
	NodeHashTable vertexCache;

	/**
	 * Appends one triangle corner: either the index of a cached vertex at the same packed
	 * position, or a new vertex made of three position floats and four color bytes, followed by
	 * its index. offsetX and offsetY place the corner inside tile (tileX, tileY), and localX and
	 * localY pick that tile's corners in the normal arrays.
	 */
	void emitLitVertex(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;

		// The tile coordinate is shifted left by the terrain's shift product to reach the tile
		// origin, the in-tile offset is added, and the height is sampled at that world point.
		int worldX = offsetX + (tileX << this.terrain.shift * -1753542713);
		int worldY = offsetY + (tileY << this.terrain.shift * -1753542713);
		int height = this.terrain.sampleSafe(worldX, worldY, -888858234);

		// Vertices lying on a tile edge are shared through the cache, keyed by world position
		if ((offsetX & 0x7F) == 0 || (offsetY & 0x7F) == 0) {
			// Packs the low 16 bits of each coordinate, y above x: worldX 300 and worldY 128 give
			// 128 * 65536 + 300 = 8388908. A packed key is never negative, so it can't equal the
			// -1 sentinel. Only offsets with a multiple of 128 on either axis are looked up;
			// offsetX 5 with offsetY 37 always gets a new vertex.
			cacheKey = (worldY & 65535L) << 16 | worldX & 65535L;
			ShortBox cached = (ShortBox) this.vertexCache.extractByKey(cacheKey);
			if (cached != null) {
				// A hit writes only the stored index, so no vertex bytes are added and
				// nextVertexIndex stays unchanged.
				addIndex(cached.value);
				return;
			}
		}

		// Narrowed to short, so slots above 32767 wrap to negative values in the index stream.
		short vertexIndex = (short)nextVertexIndex++;
		// Registered before lighting, so later corners with the same key reuse this slot.
		if (cacheKey != -1L) {
			this.vertexCache.insertNode(new ShortBox(vertexIndex), cacheKey);
		}

		// Corner normals are used directly, anything else is interpolated bilinearly
		float nx, ny, nz;
		// The four exact tile corners read their matching normal entry; the product
		// terrain.tileSize * 2062045763 serves as the tile's full edge offset.
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		} else if (offsetX == 0 && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		} else {
			// a and b below step along y (localY + 1) and the last blend along x, so fracX takes
			// offsetY's fraction and fracY offsetX's (as Keyframe.interpolate weighs its samples).
			float fracX = (float) offsetY / (terrain.tileSize * 2062045763);
			float fracY = (float) offsetX / (terrain.tileSize * 2062045763);

			// With offsetY at half the edge and offsetX at a quarter, fracX is 0.5 and fracY 0.25:
			// a and b lie halfway toward localY + 1, and the result lies a quarter of the way from
			// a to b.
			float x00 = normalX[localX][localY];
			float y00 = normalY[localX][localY];
			float z00 = normalZ[localX][localY];

			float x10 = normalX[localX + 1][localY];
			float y10 = normalY[localX + 1][localY];
			float z10 = normalZ[localX + 1][localY];

			float ax = x00 + (normalX[localX][localY + 1] - x00) * fracX;
			float ay = y00 + (normalY[localX][localY + 1] - y00) * fracX;
			float az = z00 + (normalZ[localX][localY + 1] - z00) * fracX;

			float bx = x10 + (normalX[localX + 1][localY + 1] - x10) * fracX;
			float by = y10 + (normalY[localX + 1][localY + 1] - y10) * fracX;
			float bz = z10 + (normalZ[localX + 1][localY + 1] - z10) * fracX;

			nx = ax + (bx - ax) * fracY;
			ny = ay + (by - ay) * fracY;
			nz = az + (bz - az) * fracY;
		}

		// Vector from the vertex to the light: x and y are compared with worldX and worldY, and
		// getExtentZ with the sampled height.
		float dx = this.light.getMaxX((byte) 108) - worldX;
		float dy = this.light.getExtentZ(635830684) - height;
		float dz = this.light.getExtentY(-629706248) - worldY;

		// If the vertex sits exactly on the light, dist is 0 and invDist infinite, so the
		// direction becomes NaN; NaN passes no clamp test and casts to 0, which gives zero color
		// bytes.
		float dist = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		float lx = dx * invDist;
		float ly = dy * invDist;
		float lz = dz * invDist;

		// Quadratic falloff over the range from getMinX: at half the range the factor is 1 - 0.25
		// = 0.75, and at or beyond the range it clamps to 0.
		float ratio = dist / this.light.getMinX((byte) 32);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		// Doubled, then capped at 1: dot 0.6 with attenuation 0.75 gives 0.9, while dot 0.8 gives
		// 1.2, which is capped to 1.
		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		// Scales each 8-bit channel of the light color, truncating: 0xFF8040 at intensity 0.5
		// yields red 127, green 64 and blue 32.
		int color = this.light.getSpanY(-1218762492);
		int red = (int)(intensity * ((color >> 16) & 255));
		if (red > 255) {
			red = 255;
		}
		int green = (int)(intensity * ((color >> 8) & 255));
		if (green > 255) {
			green = 255;
		}
		int blue = (int)(intensity * (color & 255));
		if (blue > 255) {
			blue = 255;
		}

		// Floats follow the renderer's byte order, the same flag addIndex checks for indices.
		if (renderer.bigEndian) {
			this.vertexBuilder.writeFloatBE(worldX);
			this.vertexBuilder.writeFloatBE(height);
			this.vertexBuilder.writeFloatBE(worldY);
		} else {
			this.vertexBuilder.writeFloatLE(worldX);
			this.vertexBuilder.writeFloatLE(height);
			this.vertexBuilder.writeFloatLE(worldY);
		}

		// The four color bytes after the 12 position bytes complete the 16-byte vertex, with alpha
		// fixed at 255.
		this.vertexBuilder.writeByte(red, 1217908071);
		this.vertexBuilder.writeByte(green, 2104444765);
		this.vertexBuilder.writeByte(blue, -1496277204);
		this.vertexBuilder.writeByte(255, -117901842);

		// Appending the new index last keeps exactly one index entry per call, in emission order.
		addIndex(vertexIndex);
	}

	/**
	 * Writes one 16-bit index in the renderer's byte order; indexBuilder was created with two
	 * bytes per counted index, so each emit call adds exactly one.
	 */
	void addIndex(short index) {
		if (renderer.bigEndian) {
			this.indexBuilder.writeShort((int)index, -172863699);
		} else {
			this.indexBuilder.writeShortLE((int)index, 1268722388);
		}
	}

	/**
	 * Same byte-order choice and write as addIndex; only the trailing argument of the big-endian
	 * call differs.
	 */
	void addIndexSecond(short index) {
		if (renderer.bigEndian) {
			this.indexBuilder.writeShort((int)index, -495001644);
		} else {
			this.indexBuilder.writeShortLE((int)index, 1268722388);
		}
	}

	/**
	 * Same structure as addIndex, differing only in the trailing argument of the big-endian call.
	 */
	void addIndexThird(short index) {
		if (renderer.bigEndian) {
			this.indexBuilder.writeShort((int)index, -1510624277);
		} else {
			this.indexBuilder.writeShortLE((int)index, 1268722388);
		}
	}

	/**
	 * highlight is indexed [dx + radius][dy + radius] relative to (centerX, centerY), so it needs
	 * at least 2 * radius entries on each axis.
	 */
	void renderHighlight(int centerX, int centerY, int radius, boolean[][] highlight) {
		// An empty mesh has no buffers and nothing to draw.
		if (this.indexBuffer == null) {
			return;
		}
		// These four tests skip the tile scan when the window lies wholly outside the square
		// centerX ± radius, centerY ± radius.
		if (this.minTileX > centerX + radius) {
			return;
		}
		if (this.maxTileX < centerX - radius) {
			return;
		}
		if (this.minTileY > centerY + radius) {
			return;
		}
		if (this.maxTileY < centerY - radius) {
			return;
		}

		// Draw once if any covered tile is marked in the highlight grid
		for (int ty = this.minTileY; ty <= this.maxTileY; ty++) {
			for (int tx = this.minTileX; tx <= this.maxTileX; tx++) {
				int dx = tx - centerX;
				int dy = ty - centerY;
				// The strict bounds keep dx + radius between 1 and 2 * radius - 1: radius 3,
				// center (10, 10) and tile (12, 9) give dx 2 and dy -1, which reads
				// highlight[5][2].
				if (dx > -radius && dx < radius && dy > -radius && dy < radius && highlight[dx + radius][dy + radius]) {
					// Only the top byte is set: opacity 0.5 gives (int)127.5 = 127 shifted left
					// 24, with the color bytes zero.
					this.renderer.setColor((int)(this.light.getOpacity(-728566374) * 255.0F) << 24);
					this.renderer.setVertexAttributes(this.positionAttribute, null, this.colorAttribute, null);
					// Draws all vertexCount indices and returns, so later tiles are not checked.
					this.renderer.drawElements(this.indexBuffer, 4, 0, this.vertexCount);
					return;
				}
			}
		}
	}

	/**
	 * shapes holds one code per window tile in row order, maxTileX - minTileX + 1 per row from
	 * minTileY, including tiles outside the terrain: 0 skips the tile, 1 uses the tile's own
	 * triangle list, and 2 to 5 emit one triangle on three tile corners.
	 */
	TerrainMeshBuilder(RenderContext renderer, Keyframe terrain, BoundingVolume2 light, int[] shapes) {
		this.renderer = renderer;
		this.light = light;
		this.terrain = terrain;

		// half is getMinX minus half the tile edge; the window spans the light's x and y ± half,
		// and the right shift binds after the subtraction and addition. With a shift of 7, light x
		// 1000 and half 300 give tiles 700 >> 7 = 5 through 1300 >> 7 = 10.
		int half = this.light.getMinX((byte) 80) - (terrain.tileSize * 2062045763 >> 1);
		this.minTileX = this.light.getMaxX((byte) 92) - half >> terrain.shift * -1753542713;
		this.maxTileX = this.light.getMaxX((byte) 38) + half >> terrain.shift * -1753542713;
		this.minTileY = this.light.getExtentY(-629706248) - half >> terrain.shift * -1753542713;
		this.maxTileY = this.light.getExtentY(-629706248) + half >> terrain.shift * -1753542713;

		// Inclusive tile counts; the normal arrays add one more entry so the far corner of the
		// last tile has a slot.
		int spanX = this.maxTileX - this.minTileX + 1;
		int spanY = this.maxTileY - this.minTileY + 1;

		this.normalX = new float[spanX + 1][spanY + 1];
		this.normalY = new float[spanX + 1][spanY + 1];
		this.normalZ = new float[spanX + 1][spanY + 1];

		// Per-tile normals from neighbouring height differences
		for (int ly = 0; ly <= spanY; ly++) {
			int ty = ly + this.minTileY;
			// Only tiles strictly inside the terrain get a normal, since the differences read one
			// sample on each side; border tiles keep the zero vector.
			if (ty > 0 && ty < terrain.sizeY * -1846962239 - 1) {
				for (int lx = 0; lx <= spanX; lx++) {
					int tx = lx + this.minTileX;
					if (tx > 0 && tx < terrain.sizeX * -1566626993 - 1) {
						int dhx = terrain.getSampleRaw(tx + 1, ty, (byte) 2) - terrain.getSampleRaw(tx - 1, ty, (byte) - 38);
						int dhy = terrain.getSampleRaw(tx, ty + 1, (byte) -7) - terrain.getSampleRaw(tx, ty - 1, (byte) -24);
						// Central differences with 256 as the vertical term: flat ground gives (0,
						// -1, 0), and dhx 256 with dhy 0 gives about (0.707, -0.707, 0), since the
						// length is sqrt(131072) ≈ 362.
						float invLen = (float)(1.0 / Math.sqrt((double)(dhx * dhx + 65536 + dhy * dhy)));
						this.normalX[lx][ly] = dhx * invLen;
						this.normalY[lx][ly] = (float)(-256) * invLen;
						this.normalZ[lx][ly] = dhy * invLen;
					}
				}
			}
		}

		// First pass only counts vertices so the buffers can be sized
		int shapeIndex = 0;
		// shapeIndex advances for every window tile, a whole row at once for rows outside the
		// terrain, so it stays aligned with shapes.
		for (int ty = this.minTileY; ty <= this.maxTileY; ty++) {
			if (ty < 0 || ty >= terrain.sizeY * -1846962239) {
				shapeIndex += this.maxTileX - this.minTileX + 1;
			} else {
				for (int tx = this.minTileX; tx <= this.maxTileX; tx++) {
					if (tx >= 0 && tx < terrain.sizeX * -1566626993) {
						int shape = shapes[shapeIndex];
						int[] triangles = terrain.triangleIds[tx][ty];
						if (triangles != null && shape != 0) {
							if (shape == 1) {
								// The list is read in groups of three ids, and a triple with any
								// -1 adds nothing.
								for (int triIndex = 0; triIndex < triangles.length; triIndex += 3) {
									if (triangles[triIndex] != -1 && triangles[triIndex + 1] != -1 && triangles[triIndex + 2] != -1) {
										this.vertexCount += 3;
									}
								}
							} else {
								// Any other nonzero shape counts as a single triangle.
								this.vertexCount += 3;
							}
						}
					}
					shapeIndex++;
				}
			}
		}

		// Sized from the count: two bytes per index and at most sixteen per vertex, since cache
		// hits add an index but no vertex bytes.
		if (this.vertexCount > 0) {
			this.indexBuilder = new BufferHolder(this.vertexCount * 2);
			this.vertexBuilder = new FloatWritingBuffer(this.vertexCount * 16);
			// Maps packed world keys to vertex indices; it exists only for this build.
			this.vertexCache = new NodeHashTable(MathUtils.nextPowerOfTwo(this.vertexCount));

			// localY counts every window row, including rows outside the terrain, and localX
			// restarts on each row, so both match the normal array indices.
			int localY = 0;
			int emitIndex = 0;
			for (int ty = this.minTileY; ty <= this.maxTileY; ty++) {
				// emitIndex mirrors shapeIndex from the counting pass, so each tile reads the same
				// shape code both times.
				if (ty < 0 || ty >= terrain.sizeY * -1846962239) {
					emitIndex += this.maxTileX - this.minTileX + 1;
				} else {
					int localX = 0;
					for (int tx = this.minTileX; tx <= this.maxTileX; tx++) {
						if (tx >= 0 && tx < terrain.sizeX * -1566626993) {
							int shape = shapes[emitIndex];
							int[] triangles = terrain.triangleIds[tx][ty];
							if (triangles != null && shape != 0) {
								if (shape == 1) {
									int[] offsetsX = terrain.offsetsX[tx][ty];
									int[] offsetsY = terrain.offsetsY[tx][ty];
									int v = 0;
									while (v < triangles.length) {
										// Incomplete triples are skipped whole, as in the counting
										// pass; a complete one emits its three corners from the
										// offset arrays at the same positions v.
										if (triangles[v] == -1 || triangles[v + 1] == -1 || triangles[v + 2] == -1) {
											v += 3;
										} else {
											emitLitVertex(localX, localY, tx, ty, offsetsX[v], offsetsY[v]);
											v++;
											emitLitVertex(localX, localY, tx, ty, offsetsX[v], offsetsY[v]);
											v++;
											emitLitVertex(localX, localY, tx, ty, offsetsX[v], offsetsY[v]);
											v++;
										}
									}
								} else if (shape == 3) {
									// With S as the edge offset, shape 3 uses corners (0,0),
									// (S,0), (0,S); shape 2 uses (S,0), (S,S), (0,0); shape 5 uses
									// (S,S), (0,S), (S,0); shape 4 uses (0,S), (0,0), (S,S).
									emitLitVertex(localX, localY, tx, ty, 0, 0);
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, 0);
									emitLitVertex(localX, localY, tx, ty, 0, terrain.tileSize * 2062045763);
								} else if (shape == 2) {
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, 0);
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, terrain.tileSize * 2062045763);
									emitLitVertex(localX, localY, tx, ty, 0, 0);
								} else if (shape == 5) {
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, terrain.tileSize * 2062045763);
									emitLitVertex(localX, localY, tx, ty, 0, terrain.tileSize * 2062045763);
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, 0);
								} else if (shape == 4) {
									emitLitVertex(localX, localY, tx, ty, 0, terrain.tileSize * 2062045763);
									emitLitVertex(localX, localY, tx, ty, 0, 0);
									emitLitVertex(localX, localY, tx, ty, terrain.tileSize * 2062045763, terrain.tileSize * 2062045763);
								}
							}
						}
						emitIndex++;
						localX++;
					}
				}
				// Runs for every row, inside the terrain or not.
				localY++;
			}

			// The builders' written positions, not their allocated sizes, bound the uploaded data;
			// vertices use a 16-byte stride.
			this.indexBuffer = renderer.createIndexBuffer(5123,
					this.indexBuilder.data, this.indexBuilder.position * 457405365, false);
			this.vertexBuffer = renderer.createVertexBuffer(16,
					this.vertexBuilder.data, this.vertexBuilder.position * 457405365, false);
			// Position reads three components at offset 0 and color four at offset 12 of each
			// 16-byte vertex.
			this.positionAttribute = new Tile(this.vertexBuffer, 5126, 3, 0);
			this.colorAttribute = new Tile(this.vertexBuffer, 5121, 4, 12);
		} else {
			// With no triangles every buffer and attribute field is null, which renderHighlight
			// checks before drawing.
			this.indexBuffer = null;
			this.vertexBuffer = null;
			this.positionAttribute = null;
			this.colorAttribute = null;
		}

		// Scratch state is released once the buffers exist; only the fields read by
		// renderHighlight keep their values.
		this.vertexBuilder = null;
		this.indexBuilder = null;
		this.vertexCache = null;
		this.normalZ = null;
		this.normalY = null;
		this.normalX = null;
	}

	/**
	 * Same cache, lighting and write sequence as emitLitVertex, except that in the interpolated
	 * case fracX comes from offsetX and fracY from offsetY. With offsetX at a quarter of the edge
	 * and offsetY at half, the blend moves a quarter of the way toward localY + 1 and halfway
	 * toward localX + 1, the reverse of emitLitVertex.
	 */
	void emitLitVertexB(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;

		int worldX = offsetX + (tileX << this.terrain.shift * -1753542713);
		int worldY = offsetY + (tileY << this.terrain.shift * -1753542713);
		int height = this.terrain.sampleSafe(worldX, worldY, -888858234);

		// Same 128-multiple test and packed key as emitLitVertex, so the methods produce the same
		// keys.
		if ((offsetX & 0x7F) == 0 || (offsetY & 0x7F) == 0) {
			cacheKey = (worldY & 65535L) << 16 | worldX & 65535L;
			ShortBox cached = (ShortBox) this.vertexCache.extractByKey(cacheKey);
			if (cached != null) {
				addIndex(cached.value);
				return;
			}
		}

		short vertexIndex = (short)nextVertexIndex++;
		if (cacheKey != -1L) {
			this.vertexCache.insertNode(new ShortBox(vertexIndex), cacheKey);
		}

		float nx, ny, nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		} else if (offsetX == 0 && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		} else {
			// Here offsetX sets the weight toward localY + 1 and offsetY the weight toward localX
			// + 1.
			float fracX = (float) offsetX / (terrain.tileSize * 2062045763);
			float fracY = (float) offsetY / (terrain.tileSize * 2062045763);

			float x00 = normalX[localX][localY];
			float y00 = normalY[localX][localY];
			float z00 = normalZ[localX][localY];

			float x10 = normalX[localX + 1][localY];
			float y10 = normalY[localX + 1][localY];
			float z10 = normalZ[localX + 1][localY];

			float ax = x00 + (normalX[localX][localY + 1] - x00) * fracX;
			float ay = y00 + (normalY[localX][localY + 1] - y00) * fracX;
			float az = z00 + (normalZ[localX][localY + 1] - z00) * fracX;

			float bx = x10 + (normalX[localX + 1][localY + 1] - x10) * fracX;
			float by = y10 + (normalY[localX + 1][localY + 1] - y10) * fracX;
			float bz = z10 + (normalZ[localX + 1][localY + 1] - z10) * fracX;

			nx = ax + (bx - ax) * fracY;
			ny = ay + (by - ay) * fracY;
			nz = az + (bz - az) * fracY;
		}

		float dx = this.light.getMaxX((byte) 96) - worldX;
		float dy = this.light.getExtentZ(-477585784) - height;
		float dz = this.light.getExtentY(-629706248) - worldY;

		// A zero distance to the light again turns the direction into NaN and the color bytes into
		// 0.
		float dist = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		float lx = dx * invDist;
		float ly = dy * invDist;
		float lz = dz * invDist;

		float ratio = dist / this.light.getMinX((byte) 99);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		// Each channel scales by intensity and truncates, as in emitLitVertex.
		int color = this.light.getSpanY(-1217208831);
		int red = (int)(intensity * ((color >> 16) & 255));
		if (red > 255) {
			red = 255;
		}
		int green = (int)(intensity * ((color >> 8) & 255));
		if (green > 255) {
			green = 255;
		}
		int blue = (int)(intensity * (color & 255));
		if (blue > 255) {
			blue = 255;
		}

		if (renderer.bigEndian) {
			this.vertexBuilder.writeFloatBE(worldX);
			this.vertexBuilder.writeFloatBE(height);
			this.vertexBuilder.writeFloatBE(worldY);
		} else {
			this.vertexBuilder.writeFloatLE(worldX);
			this.vertexBuilder.writeFloatLE(height);
			this.vertexBuilder.writeFloatLE(worldY);
		}

		this.vertexBuilder.writeByte(red, 320334351);
		this.vertexBuilder.writeByte(green, -56812770);
		this.vertexBuilder.writeByte(blue, 1824627149);
		this.vertexBuilder.writeByte(255, 955199882);

		// Exactly one index per call, whether the vertex is new or cached.
		addIndex(vertexIndex);
	}

	/**
	 * Same structure and interpolation weights as emitLitVertexB; only the trailing arguments
	 * passed to the light getters and to writeByte differ.
	 */
	void emitLitVertexC(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;

		int worldX = offsetX + (tileX << this.terrain.shift * -1753542713);
		int worldY = offsetY + (tileY << this.terrain.shift * -1753542713);
		int height = this.terrain.sampleSafe(worldX, worldY, -888858234);

		// Offsets with a multiple of 128 on either axis share vertices through vertexCache; other
		// corners always write new vertex bytes.
		if ((offsetX & 0x7F) == 0 || (offsetY & 0x7F) == 0) {
			cacheKey = (worldY & 65535L) << 16 | worldX & 65535L;
			ShortBox cached = (ShortBox) this.vertexCache.extractByKey(cacheKey);
			if (cached != null) {
				addIndex(cached.value);
				return;
			}
		}

		short vertexIndex = (short)nextVertexIndex++;
		if (cacheKey != -1L) {
			this.vertexCache.insertNode(new ShortBox(vertexIndex), cacheKey);
		}

		float nx, ny, nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		} else if (offsetX == 0 && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		} else {
			// offsetX sets the weight toward localY + 1 here, as in emitLitVertexB.
			float fracX = (float) offsetX / (terrain.tileSize * 2062045763);
			float fracY = (float) offsetY / (terrain.tileSize * 2062045763);

			float x00 = normalX[localX][localY];
			float y00 = normalY[localX][localY];
			float z00 = normalZ[localX][localY];

			float x10 = normalX[localX + 1][localY];
			float y10 = normalY[localX + 1][localY];
			float z10 = normalZ[localX + 1][localY];

			float ax = x00 + (normalX[localX][localY + 1] - x00) * fracX;
			float ay = y00 + (normalY[localX][localY + 1] - y00) * fracX;
			float az = z00 + (normalZ[localX][localY + 1] - z00) * fracX;

			float bx = x10 + (normalX[localX + 1][localY + 1] - x10) * fracX;
			float by = y10 + (normalY[localX + 1][localY + 1] - y10) * fracX;
			float bz = z10 + (normalZ[localX + 1][localY + 1] - z10) * fracX;

			nx = ax + (bx - ax) * fracY;
			ny = ay + (by - ay) * fracY;
			nz = az + (bz - az) * fracY;
		}

		float dx = this.light.getMaxX((byte) 111) - worldX;
		float dy = this.light.getExtentZ(-203150330) - height;
		float dz = this.light.getExtentY(-629706248) - worldY;

		float dist = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		float lx = dx * invDist;
		float ly = dy * invDist;
		float lz = dz * invDist;

		// Falloff reaches 0 at the range from getMinX and stays 0 beyond it.
		float ratio = dist / this.light.getMinX((byte) 27);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		// The light color's three low bytes supply red, green and blue.
		int color = this.light.getSpanY(883417922);
		int red = (int)(intensity * ((color >> 16) & 255));
		if (red > 255) {
			red = 255;
		}
		int green = (int)(intensity * ((color >> 8) & 255));
		if (green > 255) {
			green = 255;
		}
		int blue = (int)(intensity * (color & 255));
		if (blue > 255) {
			blue = 255;
		}

		if (renderer.bigEndian) {
			this.vertexBuilder.writeFloatBE(worldX);
			this.vertexBuilder.writeFloatBE(height);
			this.vertexBuilder.writeFloatBE(worldY);
		} else {
			this.vertexBuilder.writeFloatLE(worldX);
			this.vertexBuilder.writeFloatLE(height);
			this.vertexBuilder.writeFloatLE(worldY);
		}

		// These four bytes after the 12 position bytes fill the 16-byte stride.
		this.vertexBuilder.writeByte(red, -1131866443);
		this.vertexBuilder.writeByte(green, -761773273);
		this.vertexBuilder.writeByte(blue, -1260337609);
		this.vertexBuilder.writeByte(255, -1673025111);

		addIndex(vertexIndex);
	}

	/**
	 * Same structure and interpolation weights as emitLitVertexB, again with only the trailing
	 * arguments of the light getters and writeByte differing.
	 */
	void emitLitVertexD(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;

		int worldX = offsetX + (tileX << this.terrain.shift * -1753542713);
		int worldY = offsetY + (tileY << this.terrain.shift * -1753542713);
		int height = this.terrain.sampleSafe(worldX, worldY, -888858234);

		if ((offsetX & 0x7F) == 0 || (offsetY & 0x7F) == 0) {
			cacheKey = (worldY & 65535L) << 16 | worldX & 65535L;
			ShortBox cached = (ShortBox) this.vertexCache.extractByKey(cacheKey);
			if (cached != null) {
				addIndex(cached.value);
				return;
			}
		}

		// Slots are handed out in write order, so each index matches the vertex's place in the
		// data.
		short vertexIndex = (short)nextVertexIndex++;
		if (cacheKey != -1L) {
			this.vertexCache.insertNode(new ShortBox(vertexIndex), cacheKey);
		}

		float nx, ny, nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		} else if (offsetX == (terrain.tileSize * 2062045763) && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		} else if (offsetX == 0 && offsetY == (terrain.tileSize * 2062045763)) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		} else {
			// offsetX weights the step toward localY + 1 and offsetY the step toward localX + 1.
			float fracX = (float) offsetX / (terrain.tileSize * 2062045763);
			float fracY = (float) offsetY / (terrain.tileSize * 2062045763);

			float x00 = normalX[localX][localY];
			float y00 = normalY[localX][localY];
			float z00 = normalZ[localX][localY];

			float x10 = normalX[localX + 1][localY];
			float y10 = normalY[localX + 1][localY];
			float z10 = normalZ[localX + 1][localY];

			float ax = x00 + (normalX[localX][localY + 1] - x00) * fracX;
			float ay = y00 + (normalY[localX][localY + 1] - y00) * fracX;
			float az = z00 + (normalZ[localX][localY + 1] - z00) * fracX;

			float bx = x10 + (normalX[localX + 1][localY + 1] - x10) * fracX;
			float by = y10 + (normalY[localX + 1][localY + 1] - y10) * fracX;
			float bz = z10 + (normalZ[localX + 1][localY + 1] - z10) * fracX;

			nx = ax + (bx - ax) * fracY;
			ny = ay + (by - ay) * fracY;
			nz = az + (bz - az) * fracY;
		}

		// The light's x and y are compared with worldX and worldY, and its height with the sampled
		// height.
		float dx = this.light.getMaxX((byte) 60) - worldX;
		float dy = this.light.getExtentZ(-1627325274) - height;
		float dz = this.light.getExtentY(-629706248) - worldY;

		float dist = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		float lx = dx * invDist;
		float ly = dy * invDist;
		float lz = dz * invDist;

		float ratio = dist / this.light.getMinX((byte) 56);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		// Intensity stays within 0 to 1 after the clamps, so each color byte lies between 0 and
		// its light channel.
		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		int color = this.light.getSpanY(-1138889249);
		int red = (int)(intensity * ((color >> 16) & 255));
		if (red > 255) {
			red = 255;
		}
		int green = (int)(intensity * ((color >> 8) & 255));
		if (green > 255) {
			green = 255;
		}
		int blue = (int)(intensity * (color & 255));
		if (blue > 255) {
			blue = 255;
		}

		if (renderer.bigEndian) {
			this.vertexBuilder.writeFloatBE(worldX);
			this.vertexBuilder.writeFloatBE(height);
			this.vertexBuilder.writeFloatBE(worldY);
		} else {
			this.vertexBuilder.writeFloatLE(worldX);
			this.vertexBuilder.writeFloatLE(height);
			this.vertexBuilder.writeFloatLE(worldY);
		}

		this.vertexBuilder.writeByte(red, -790477085);
		this.vertexBuilder.writeByte(green, -1621900694);
		this.vertexBuilder.writeByte(blue, 932617960);
		this.vertexBuilder.writeByte(255, 2077837692);

		// The new vertex's index follows its data, keeping index order equal to emission order.
		addIndex(vertexIndex);
	}
}
