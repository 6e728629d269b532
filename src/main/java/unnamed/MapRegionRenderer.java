/*
 * Keeps a byte grid sized from the map, with a one-cell border on every side, and draws it through
 * a grid of TileMesh blocks. Sprite pixels are added into or subtracted from the grid with byte
 * wraparound after clipping to the inner area. The isClearAt variants sample the clipped area for
 * a zero byte. Every draw flags the 128-cell blocks it touched as dirty, but only once buildBlocks
 * has created them, and the render methods need those blocks because they index them without a
 * null check. Rendering sets a per-block texture matrix, then draws whole blocks or only the tiles
 * picked by a square boolean mask.
 */
package unnamed;

import jaggl.OpenGL;

public class MapRegionRenderer {
	/**
	 * Cells per block side in the grid. markDirty hard-codes the same size as a shift by 7.
	 */
	static final int BLOCK_SIZE = 128;
	final RenderContext engine;
	/**
	 * Row-major grid of width * height bytes, zeroed by the constructor. The draw methods never
	 * write its outer one-cell border.
	 */
	final byte[] buffer;
	/**
	 * Grid row length in bytes, including the two border cells. It is also the stride used in
	 * every offset calculation.
	 */
	final int width;
	final Keyframe mapData;
	final int height;
	final int blocksX;
	final int blocksY;
	/**
	 * Shift that turns a block index into the first tile coordinate of that block for the render
	 * loops.
	 */
	final int blockShift;
	/**
	 * Null until buildBlocks runs, indexed [bx][by]. markDirty and markDirtyRegion skip their work
	 * while it is null.
	 */
	TileMesh[][] blocks;

	/**
	 * Returns true if a sampled byte under the sprite's clipped rectangle is zero. Returns false
	 * if clipping leaves nothing. bw holds the row count and bh the column count.
	 */
	boolean isClearAt(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		// The +1 moves from map coordinates into grid coordinates, which start after the border
		// cell.
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int bw = shape.height;
		int bh = shape.width;
		// Bytes to skip from the end of one clipped row to the start of the next. Clipping below
		// adds to it.
		int stride = this.width - bh;
		// Clips the top edge. With y = -2, dy = 3, so three rows are dropped and the start moves
		// down to grid row 1.
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			offset += dy * this.width;
			y = 1;
		}

		// Clips the bottom edge so the last row is height - 2. With height 10, y = 7 and 5 rows, 7
		// + 5 + 1 - 10 = 3 rows are dropped, leaving rows 7 and 8.
		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		// Clips the left edge to column 1. Stride grows by dx because fewer bytes are walked on
		// each row.
		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		// Clips the right edge so the last column is width - 2.
		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			final int step = 8;
			// hasZeroPixel only samples every eighth row, so after one row it jumps the normal
			// stride plus seven full rows.
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, bh, bw, rowSkip, step);
		} else {
			return false;
		}
	}

	/**
	 * Adds the sprite's pixels into the grid, clipped to the inner area, then flags the blocks it
	 * covered.
	 */
	void drawAddBlend(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bw = entry.height;
		int bh = entry.width;
		int stride = this.width - bh;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			// Source rows are entry.width bytes long, so skipping dy clipped rows moves the source
			// start by dy * entry.width.
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			srcOff += dx;
			offset += dx;
			// clipX counts the source bytes cut from each row on the left and right. addSpan skips
			// them after each row so the next read starts on the next source row.
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			// x and y now hold the clipped top-left corner, so markDirty only flags blocks that
			// really changed.
			addSpan(this.buffer, entry.pixels, srcOff, offset, bh, bw, stride, clipX);
			this.markDirty(x, y, bh, bw);
		}
	}

	/**
	 * Draws the map with lighting, fog and texturing changed as below. With writeBack, whole
	 * blocks are drawn if they hold at least one masked tile. Otherwise only the masked tiles'
	 * index lists are gathered and drawn. mask is indexed relative to (originX, originY) and must
	 * be at least (2 * radius + 1) square.
	 */
	void renderMasked(int originX, int originY, int radius, boolean[][] mask, boolean writeBack) {
		this.engine.setLightingEnabled(false);
		this.engine.setFogEnabled(false);
		this.engine.setTexture(-2);
		this.engine.setBlendMode(1);
		this.engine.setAlphaMode(1);
		// With a shadowScale of 2, scale is 1/256, so one block of 128 cells spans 256 units.
		float scale = 1.0F / (this.engine.shadowScale * BLOCK_SIZE);
		// Stops at the first tile found that is inside the square and set in the mask. The
		// labelled break ends both loops at once.
		if (writeBack) {
			for (int by = 0; by < this.blocksY; ++by) {
				int blockMinY = by << this.blockShift;
				int blockMaxY = by + 1 << this.blockShift;

				for (int bx = 0; bx < this.blocksX; ++bx) {
					int blockMinX = bx << this.blockShift;
					int blockMaxX = bx + 1 << this.blockShift;
					boolean draw = false;
					xLoop:
					for (int x = blockMinX; x < blockMaxX; ++x) {
						if (x - originX >= -radius && x - originX <= radius) {
							for (int y = blockMinY; y < blockMaxY; ++y) {
								// Tile coordinates are shifted by radius so that originX - radius
								// maps to mask column 0.
								if (y - originY >= -radius && y - originY <= radius && mask[x - originX + radius][y - originY + radius]) {
									draw = true;
									break xLoop;
								}
							}
						}
					}

					if (draw) {
						// Matrix mode 5890 is GL_TEXTURE. Coordinates are scaled and then moved
						// back by the block's own origin, so the block's texture coordinates run
						// from its corner.
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(scale, scale, 1.0F);
						// -bx / scale equals -bx * shadowScale * 128, which is the block's X
						// offset in world units.
						OpenGL.glTranslatef(-bx / scale, -by / scale, 1.0F);
						OpenGL.glMatrixMode(5888);
						// Switches back to GL_MODELVIEW (5888) before drawing so later matrix
						// calls hit the model view again.
						this.blocks[bx][by].drawFull();
					}
				}
			}
		} else {
			for (int by = 0; by < this.blocksY; ++by) {
				int blockMinY = by << this.blockShift;
				int blockMaxY = by + 1 << this.blockShift;

				for (int bx = 0; bx < this.blocksX; ++bx) {
					int count = 0;
					int blockMinX = bx << this.blockShift;
					int blockMaxX = bx + 1 << this.blockShift;
					// The engine owns one shared index buffer. Its position is rewound for each
					// block, so its contents only last until uploadIndices for that block.
					BufferHolder out = this.engine.indexBuffer;
					out.position = 0;

					for (int y = blockMinY; y < blockMaxY; ++y) {
						if (y - originY >= -radius && y - originY <= radius) {
							// Tiles are stored row by row. This is the flat index of the block's
							// first column in row y. The loop below adds one per column.
							int index = y * (this.mapData.sizeX * -1566626993) + blockMinX;

							for (int x = blockMinX; x < blockMaxX; ++index) {
								if (x - originX >= -radius && x - originX <= radius && mask[x - originX + radius][y - originY + radius]) {
									short[] indices = this.mapData.tiles[index];
									if (indices != null) {
										// Index bytes are written in the engine's byte order so
										// the driver reads the 16-bit values correctly.
										if (this.engine.bigEndian) {
											for (int k = 0; k < indices.length; ++k) {
												// Masking with 0xFFFF keeps index values above 32767
												// from being read as negative.
												out.writeShort(indices[k] & '\uffff', -426125907);
												++count;
											}
										} else {
											for (int k = 0; k < indices.length; ++k) {
												out.writeShortLE(indices[k] & '\uffff', 1268722388);
												++count;
											}
										}
									}
								}

								// x is only advanced here, after index, so both stay in step even
								// when a tile is skipped.
								++x;
							}
						}
					}

					// count is the number of 16-bit indices written, not bytes. A block with no
					// masked tiles is skipped entirely.
					if (count > 0) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(scale, scale, 1.0F);
						OpenGL.glTranslatef(-bx / scale, -by / scale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.blocks[bx][by].uploadIndices(out.data, count);
					}
				}
			}
		}

		// Resets the texture matrix so later drawing is not offset by the last block's transform.
		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	/**
	 * Adds sprite pixels like drawAddBlend. Here bh and bw keep their natural meaning: rows and
	 * columns.
	 */
	void drawAddBlendB(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bh = entry.height;
		int bw = entry.width;
		int stride = this.width - bw;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bh -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bh >= this.height) {
			bh -= y + bh + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bw -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bw >= this.width) {
			int dx = x + bw + 1 - this.width;
			bw -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bw > 0 && bh > 0) {
			addSpan(this.buffer, entry.pixels, srcOff, offset, bw, bh, stride, clipX);
			this.markDirty(x, y, bw, bh);
		}
	}

	/**
	 * Subtracts the clipped sprite from the grid with byte wraparound, so it undoes an earlier add
	 * of the same sprite at the same place.
	 */
	void drawSubBlend(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bh = entry.height;
		int bw = entry.width;
		int stride = this.width - bw;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bh -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bh >= this.height) {
			bh -= y + bh + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bw -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bw >= this.width) {
			int dx = x + bw + 1 - this.width;
			bw -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bw > 0 && bh > 0) {
			subSpan(this.buffer, entry.pixels, srcOff, offset, bw, bh, stride, clipX);
			this.markDirty(x, y, bw, bh);
		}
	}

	/**
	 * Same zero-byte sample as isClearAt: bw is the row count and bh the column count.
	 */
	boolean isClearAtB(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int bw = shape.height;
		int bh = shape.width;
		int stride = this.width - bh;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			final int step = 8;
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, bh, bw, rowSkip, step);
		} else {
			return false;
		}
	}

	// Flags every block touched by the given buffer rectangle for a rebuild.
	void markDirty(int x, int y, int w, int h) {
		// Before buildBlocks there are no blocks to flag, so the request is dropped.
		if (this.blocks != null) {
			// Removes the border, then divides by 128. For x = 1 and w = 128, both ends give block
			// 0. For w = 129, the end becomes block 1.
			int startBlockX = x - 1 >> 7;
			int endBlockX = x - 1 + w - 1 >> 7;
			int startBlockY = y - 1 >> 7;
			int endBlockY = y - 1 + h - 1 >> 7;

			for (int bx = startBlockX; bx <= endBlockX; ++bx) {
				TileMesh[] column = this.blocks[bx];

				for (int by = startBlockY; by <= endBlockY; ++by) {
					TileMesh block = column[by];
					block.dirty = true;
				}
			}

		}
	}

	/**
	 * Samples the sprite's clipped rectangle for a zero byte, using rows and cols in place of bw
	 * and bh.
	 */
	boolean isClearAtC(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			int step = 8;
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, cols, rows, rowSkip, step);
		} else {
			return false;
		}
	}

	/**
	 * Clips the sprite and adds it into the grid, then flags the changed blocks.
	 */
	void drawAddBlendC(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bw = entry.height;
		int bh = entry.width;
		int stride = this.width - bh;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			addSpan(this.buffer, entry.pixels, srcOff, offset, bh, bw, stride, clipX);
			this.markDirty(x, y, bh, bw);
		}
	}

	/**
	 * Only sets up sizes and the grid. buildBlocks must be called separately before rendering.
	 */
	MapRegionRenderer(RenderContext engine, Keyframe mapData) {
		this.engine = engine;
		this.mapData = mapData;
		// Grid width is the map's scaled X extent shifted down by shadowScaleShift, plus two
		// border cells.
		this.width = 2 + (this.mapData.sizeX * -1566626993 * (this.mapData.tileSize * 2062045763) >> this.engine.shadowScaleShift);
		this.height = 2 + (this.mapData.sizeY * -1846962239 * (this.mapData.tileSize * 2062045763) >> this.engine.shadowScaleShift);
		// A new Java byte array starts at zero in every cell, so every clear test succeeds on a
		// fresh grid.
		this.buffer = new byte[this.width * this.height];
		// blockShift is 7 plus the shadow shift, less the map's shift. The render loops use it to
		// go from block index to tile coordinate.
		this.blockShift = 7 + this.engine.shadowScaleShift - this.mapData.shift * -1753542713;
		// Block count along X. A partial block at the end is dropped by the shift.
		this.blocksX = this.mapData.sizeX * -1566626993 >> this.blockShift;
		this.blocksY = this.mapData.sizeY * -1846962239 >> this.blockShift;
	}

	/**
	 * Same two-pass mask rendering as renderMasked. With writeBack, whole qualifying blocks are
	 * drawn. Otherwise per-tile indices are gathered into the engine's shared buffer.
	 */
	void renderMaskedPass(int originX, int originY, int radius, boolean[][] mask, boolean writeBack) {
		this.engine.setLightingEnabled(false);
		this.engine.setFogEnabled(false);
		this.engine.setTexture(-2);
		this.engine.setBlendMode(1);
		this.engine.setAlphaMode(1);
		float scale = 1.0F / (this.engine.shadowScale * BLOCK_SIZE);
		if (writeBack) {
			for (int by = 0; by < this.blocksY; ++by) {
				int blockMinY = by << this.blockShift;
				int blockMaxY = by + 1 << this.blockShift;

				for (int bx = 0; bx < this.blocksX; ++bx) {
					int blockMinX = bx << this.blockShift;
					int blockMaxX = bx + 1 << this.blockShift;
					boolean draw = false;
					xLoop:
					for (int x = blockMinX; x < blockMaxX; ++x) {
						if (x - originX >= -radius && x - originX <= radius) {
							for (int y = blockMinY; y < blockMaxY; ++y) {
								if (y - originY >= -radius && y - originY <= radius && mask[x - originX + radius][y - originY + radius]) {
									draw = true;
									break xLoop;
								}
							}
						}
					}

					if (draw) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(scale, scale, 1.0F);
						OpenGL.glTranslatef(-bx / scale, -by / scale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.blocks[bx][by].drawFull();
					}
				}
			}
		} else {
			for (int by = 0; by < this.blocksY; ++by) {
				int blockMinY = by << this.blockShift;
				int blockMaxY = by + 1 << this.blockShift;

				for (int bx = 0; bx < this.blocksX; ++bx) {
					int count = 0;
					int blockMinX = bx << this.blockShift;
					int blockMaxX = bx + 1 << this.blockShift;
					BufferHolder out = this.engine.indexBuffer;
					out.position = 0;

					for (int y = blockMinY; y < blockMaxY; ++y) {
						if (y - originY >= -radius && y - originY <= radius) {
							int index = y * (this.mapData.sizeX * -1566626993) + blockMinX;

							for (int x = blockMinX; x < blockMaxX; ++index) {
								if (x - originX >= -radius && x - originX <= radius && mask[x - originX + radius][y - originY + radius]) {
									short[] indices = this.mapData.tiles[index];
									if (indices != null) {
										if (this.engine.bigEndian) {
											for (int k = 0; k < indices.length; ++k) {
												out.writeShort(indices[k] & '\uffff', -347240757);
												++count;
											}
										} else {
											for (int k = 0; k < indices.length; ++k) {
												out.writeShortLE(indices[k] & '\uffff', 1268722388);
												++count;
											}
										}
									}
								}

								++x;
							}
						}
					}

					if (count > 0) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(scale, scale, 1.0F);
						OpenGL.glTranslatef(-bx / scale, -by / scale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.blocks[bx][by].uploadIndices(out.data, count);
					}
				}
			}
		}

		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	// Adds a source rectangle into the target buffer, unrolled four bytes at a time.
	static final void addSpan(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		// Counts are negated so the loops run up to zero. For width 7, n = -1 gives one four-byte
		// group and width = -3 gives three single bytes.
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				// Java narrows += back to byte, so sums past 127 wrap around instead of
				// saturating.
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] += source[srcOff++];
			}

			// After each row, dstOff skips to the next grid row, and srcOff skips the source bytes
			// that clipping removed.
			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * Same clipped zero-byte sampling as isClearAtC.
	 */
	boolean isClearAtD(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			int step = 8;
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, cols, rows, rowSkip, step);
		} else {
			return false;
		}
	}

	/**
	 * Replaces any existing blocks. Every cell is filled, so code that indexes blocks after this
	 * needs no null checks.
	 */
	void buildBlocks() {
		this.blocks = new TileMesh[this.blocksX][this.blocksY];

		for (int by = 0; by < this.blocksY; ++by) {
			for (int bx = 0; bx < this.blocksX; ++bx) {
				// Grid origin of the block: 128 cells per block plus one for the border.
				this.blocks[bx][by] = new TileMesh(this.engine, this, this.mapData, bx, by, this.blockShift, bx * BLOCK_SIZE + 1, by * BLOCK_SIZE + 1);
			}
		}

	}

	/**
	 * Clips and adds the sprite, then marks dirty blocks, the same way as drawAddBlend.
	 */
	void drawAddBlendF(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bw = entry.height;
		int bh = entry.width;
		int stride = this.width - bh;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			addSpan(this.buffer, entry.pixels, srcOff, offset, bh, bw, stride, clipX);
			this.markDirty(x, y, bh, bw);
		}
	}

	// Samples every step-th byte of each step-th row, plus the last byte of each sampled row, looking for a zero.
	static final boolean hasZeroPixel(byte[] buffer, int offset, int width, int height, int rowSkip, int step) {
		// tail is how far the last sample step ran past the row end. For width 20, rem = 4 and
		// tail = 4.
		int rem = width % step;
		int tail;
		if (rem != 0) {
			tail = step - rem;
		} else {
			tail = 0;
		}

		// Number of sampled rows, rounded up. For height 17 and step 8, it is 3.
		int rowCount = -((height + step - 1) / step);
		int colCount = -((width + step - 1) / step);

		for (int ys = rowCount; ys < 0; ++ys) {
			for (int xs = colCount; xs < 0; ++xs) {
				if (buffer[offset] == 0) {
					return true;
				}

				offset += step;
			}

			// Also checks the last byte of the row, which the step may miss. For width 20, samples
			// are 0, 8 and 16, then offset is 24, and 24 - 4 - 1 = 19.
			if (buffer[offset - tail - 1] == 0) {
				return true;
			}

			// Steps back to the real row end, then jumps to the next sampled row.
			offset = offset - tail + rowSkip;
		}

		return false;
	}

	/**
	 * Clipped subtract that matches drawSubBlend.
	 */
	void drawSubBlendB(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bh = entry.height;
		int bw = entry.width;
		int stride = this.width - bw;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bh -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bh >= this.height) {
			bh -= y + bh + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bw -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bw >= this.width) {
			int dx = x + bw + 1 - this.width;
			bw -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bw > 0 && bh > 0) {
			subSpan(this.buffer, entry.pixels, srcOff, offset, bw, bh, stride, clipX);
			this.markDirty(x, y, bw, bh);
		}
	}

	/**
	 * Clips the sprite and subtracts it from the grid, then flags the changed blocks.
	 */
	void drawSubBlendD(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			srcOff += dy * shape.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			clipX += dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			subSpan(this.buffer, shape.pixels, srcOff, offset, cols, rows, stride, clipX);
			this.markDirty(x, y, cols, rows);
		}
	}

	/**
	 * Same clipped subtract as drawSubBlendD.
	 */
	void drawSubBlendC(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			srcOff += dy * shape.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			clipX += dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			subSpan(this.buffer, shape.pixels, srcOff, offset, cols, rows, stride, clipX);
			this.markDirty(x, y, cols, rows);
		}
	}

	/**
	 * Clips the sprite and adds it with byte wraparound, then flags the changed blocks.
	 */
	void drawAddBlendD(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			srcOff += dy * shape.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			clipX += dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			addSpan(this.buffer, shape.pixels, srcOff, offset, cols, rows, stride, clipX);
			this.markDirty(x, y, cols, rows);
		}
	}

	/**
	 * Clipped add that matches drawAddBlend, with bw as rows and bh as columns.
	 */
	void drawAddBlendE(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite entry = (ShadowSprite) obj;
		x += entry.offsetX + 1;
		y += entry.offsetY + 1;
		int offset = x + y * this.width;
		int srcOff = 0;
		int bw = entry.height;
		int bh = entry.width;
		int stride = this.width - bh;
		int clipX = 0;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			srcOff += dy * entry.width;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			srcOff += dx;
			offset += dx;
			clipX += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			clipX += dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			addSpan(this.buffer, entry.pixels, srcOff, offset, bh, bw, stride, clipX);
			this.markDirty(x, y, bh, bw);
		}
	}

	/**
	 * Returns whether a sampled byte under the clipped sprite is zero, and false when nothing is
	 * left after clipping.
	 */
	boolean isClearAtE(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int bw = shape.height;
		int bh = shape.width;
		int stride = this.width - bh;
		if (y <= 0) {
			int dy = 1 - y;
			bw -= dy;
			offset += dy * this.width;
			y = 1;
		}

		if (y + bw >= this.height) {
			bw -= y + bw + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			bh -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		if (x + bh >= this.width) {
			int dx = x + bh + 1 - this.width;
			bh -= dx;
			stride += dx;
		}

		if (bh > 0 && bw > 0) {
			final int step = 8;
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, bh, bw, rowSkip, step);
		} else {
			return false;
		}
	}

	// Subtracts a source rectangle from the target buffer, unrolled four bytes at a time.
	static final void subSpan(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		// Java narrows -= back to byte, so results below -128 wrap around.
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
			}

			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * Same sampling as isClearAtC after the same clipping.
	 */
	boolean isClearAtF(AbstractSyncHelper obj, int x, int y) {
		ShadowSprite shape = (ShadowSprite) obj;
		x += shape.offsetX + 1;
		y += shape.offsetY + 1;
		int offset = x + y * this.width;
		int rows = shape.height;
		int cols = shape.width;
		int stride = this.width - cols;
		if (y <= 0) {
			int dy = 1 - y;
			rows -= dy;
			offset += dy * this.width;
			y = 1;
		}

		if (y + rows >= this.height) {
			rows -= y + rows + 1 - this.height;
		}

		if (x <= 0) {
			int dx = 1 - x;
			cols -= dx;
			offset += dx;
			stride += dx;
			x = 1;
		}

		if (x + cols >= this.width) {
			int dx = x + cols + 1 - this.width;
			cols -= dx;
			stride += dx;
		}

		if (cols > 0 && rows > 0) {
			int step = 8;
			int rowSkip = stride + (step - 1) * this.width;
			return hasZeroPixel(this.buffer, offset, cols, rows, rowSkip, step);
		} else {
			return false;
		}
	}

	/**
	 * Works the same as markDirty: it does nothing before buildBlocks, and otherwise flags each
	 * block overlapping the rectangle.
	 */
	void markDirtyRegion(int x, int y, int w, int h) {
		if (this.blocks == null) {
			return;
		}

		int startBlockX = x - 1 >> 7;
		int endBlockX = x - 1 + w - 1 >> 7;
		int startBlockY = y - 1 >> 7;
		int endBlockY = y - 1 + h - 1 >> 7;

		for (int bx = startBlockX; bx <= endBlockX; ++bx) {
			TileMesh[] column = this.blocks[bx];

			for (int by = startBlockY; by <= endBlockY; ++by) {
				TileMesh block = column[by];
				block.dirty = true;
			}
		}

	}

	/**
	 * Adds width-by-height source bytes into target. It does four bytes per step, then the
	 * remainder, then skips scanStride and srcStride between rows.
	 */
	static final void addRows(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] += source[srcOff++];
			}

			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * The same row-by-row wrapping add as addRows.
	 */
	static final void addCols(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
				target[dstOff++] += source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] += source[srcOff++];
			}

			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * Subtracts a source rectangle from target row by row with byte wraparound. scanStride and
	 * srcStride are skipped after each row.
	 */
	static final void subRows(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
			}

			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * The same wrapping row-by-row subtract as subRows.
	 */
	static final void subCols(byte[] target, byte[] source, int srcOff, int dstOff, int width, int height, int scanStride, int srcStride) {
		height = -height;
		int n = -(width >> 2);
		width = -(width & 3);

		for (int y = height; y < 0; ++y) {
			int xCount;
			for (xCount = n; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
				target[dstOff++] -= source[srcOff++];
			}

			for (xCount = width; xCount < 0; ++xCount) {
				target[dstOff++] -= source[srcOff++];
			}

			dstOff += scanStride;
			srcOff += srcStride;
		}

	}

	/**
	 * Samples every step-th byte of every step-th row, plus the last byte of each sampled row.
	 * Returns true at the first zero.
	 */
	static final boolean hasZeroPixelA(byte[] data, int pos, int segWidth, int segHeight, int strideRem, int step) {
		int rowRem = segWidth % step;
		int scanlineRem;
		if (rowRem != 0) {
			scanlineRem = step - rowRem;
		} else {
			scanlineRem = 0;
		}

		int yCount = -((segHeight + step - 1) / step);
		int xCount = -((segWidth + step - 1) / step);

		for (int y = yCount; y < 0; ++y) {
			for (int x = xCount; x < 0; ++x) {
				if (data[pos] == 0) {
					return true;
				}

				pos += step;
			}

			if (data[pos - scanlineRem - 1] == 0) {
				return true;
			}

			pos = pos - scanlineRem + strideRem;
		}

		return false;
	}

	/**
	 * Same sampled zero search as hasZeroPixelA.
	 */
	static final boolean hasZeroPixelB(byte[] data, int pos, int segWidth, int segHeight, int strideRem, int step) {
		int rowRem = segWidth % step;
		int scanlineRem;
		if (rowRem != 0) {
			scanlineRem = step - rowRem;
		} else {
			scanlineRem = 0;
		}

		int yCount = -((segHeight + step - 1) / step);
		int xCount = -((segWidth + step - 1) / step);

		for (int y = yCount; y < 0; ++y) {
			for (int x = xCount; x < 0; ++x) {
				if (data[pos] == 0) {
					return true;
				}

				pos += step;
			}

			if (data[pos - scanlineRem - 1] == 0) {
				return true;
			}

			pos = pos - scanlineRem + strideRem;
		}

		return false;
	}

	/**
	 * Same sampled zero search as hasZeroPixelA.
	 */
	static final boolean hasZeroPixelC(byte[] data, int pos, int segWidth, int segHeight, int strideRem, int step) {
		int rowRem = segWidth % step;
		int scanlineRem;
		if (rowRem != 0) {
			scanlineRem = step - rowRem;
		} else {
			scanlineRem = 0;
		}

		int yCount = -((segHeight + step - 1) / step);
		int xCount = -((segWidth + step - 1) / step);

		for (int y = yCount; y < 0; ++y) {
			for (int x = xCount; x < 0; ++x) {
				if (data[pos] == 0) {
					return true;
				}

				pos += step;
			}

			if (data[pos - scanlineRem - 1] == 0) {
				return true;
			}

			pos = pos - scanlineRem + strideRem;
		}

		return false;
	}
}
