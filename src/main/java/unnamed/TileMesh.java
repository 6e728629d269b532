/*
 * Draws one square block of a map region. It builds a static index buffer from the block's tile
 * entries, keeps a second buffer for caller-supplied indices, and shades a 128 by 128 texture from
 * an occupancy grid. Each draw with a nonzero count first runs the texture update, then binds the
 * texture and draws triangles from the chosen buffer. The update rebuilds the texture only when
 * the dirty flag is set and either no texture exists yet or a hash of the grid's occupied cells
 * has changed. After the constructor, indexCount and both buffers stay fixed, while the texture
 * and lastHash follow the grid.
 */
package unnamed;

public class TileMesh
{
    static final int SIZE = 128;
    static final int SHIFT = 7;
    final RenderContext renderer;
    final MapRegionRenderer tileData;
    final int baseX;
    final int baseY;
    /**
     * Static 16-bit index buffer built once from the region's tiles; null when the block has no
     * entries.
     */
    BinaryStream vertexBuffer;
    /**
     * Dynamic 16-bit buffer that the upload methods overwrite before each draw; it exists only
     * when the constructor found at least one entry.
     */
    IndexBuffer2 indexBuffer;
    final int indexCount;
    /**
     * Starts true so the first draw builds the texture; the update clears it, and nothing in this
     * class sets it again.
     */
    boolean dirty = true;
    /**
     * Compared with each new occupancy hash; its starting value does not matter for the first
     * build, because the texture is still null then.
     */
    int lastHash = -1;
    /**
     * Created on the first texture build and updated in place afterwards.
     */
    TextureTarget texture;

        void drawBase(BinaryStream buffer, int count) {
        if (count == 0) {
            return;
        }
        this.updateTextureCore();
        this.renderer.bindTexture(this.texture);
        // Mode 4 is GL_TRIANGLES, so count is the number of indices read from buffer starting at
        // offset 0.
        this.renderer.drawElements(buffer, 4, 0, count);
    }

    void drawFull() {
        // With indexCount 0, the early return means the null vertexBuffer is never touched.
        this.drawOffset(this.vertexBuffer, this.indexCount);
    }

    void uploadIndices(byte[] indices, int count) {
        // 5123 is GL_UNSIGNED_SHORT, so count indices take count * 2 bytes; 300 indices write 600
        // bytes.
        this.indexBuffer.writeBytes(5123, indices, count * 2);
        this.drawOffset(this.indexBuffer, count);
    }

    void drawOffset(BinaryStream buffer, int count) {
        // Returning here also skips the texture update, so an empty draw leaves a dirty texture
        // for the next draw.
        if (count == 0) {
            return;
        }
        // Updating before binding makes the bound texture match the current grid.
        this.updateTextureCore();
        this.renderer.bindTexture(this.texture);
        this.renderer.drawElements(buffer, 4, 0, count);
    }

    void drawFullAlt() {
        this.drawOffset(this.vertexBuffer, this.indexCount);
    }

        void drawSlice(BinaryStream buffer, int count) {
        if (count == 0) {
            return;
        }
        this.updateTextureCore();
        this.renderer.bindTexture(this.texture);
        this.renderer.drawElements(buffer, 4, 0, count);
    }

    void drawFullB() {
        this.drawOffset(this.vertexBuffer, this.indexCount);
    }

        void drawChunk(BinaryStream buffer, int count) {
        if (count == 0) {
            return;
        }
        this.updateTextureCore();
        this.renderer.bindTexture(this.texture);
        this.renderer.drawElements(buffer, 4, 0, count);
    }

    void uploadIndicesCopy(byte[] indices, int count) {
        this.indexBuffer.writeBytes(5123, indices, count * 2);
        this.drawOffset(this.indexBuffer, count);
    }

        void uploadIndicesAlt(byte[] indices, int count) {
        this.indexBuffer.writeBytes(5123, indices, count * 2);
        this.drawOffset(this.indexBuffer, count);
    }

    void drawFullC() {
        this.drawOffset(this.vertexBuffer, this.indexCount);
    }

    /**
     * Same steps as updateTextureCore, which is the version the draw methods call.
     */
    void updateTexture() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        byte[] pixels = this.tileData.buffer;
        byte[] pixelBuffer = this.renderer.pixelBuffer;
        int hash = 0;
        int stride = this.tileData.width;
        int srcIndex = this.baseX + this.baseY * this.tileData.width;
        for (int row = -128; row < 0; ++row) {
            hash = (hash << 8) - hash;
            for (int col = -128; col < 0; ++col) {
                if (pixels[srcIndex++] != 0) {
                    ++hash;
                }
            }
            srcIndex += stride - 128;
        }
        if (this.texture != null && this.lastHash == hash) {
            this.dirty = false;
            return;
        }
        this.lastHash = hash;
        int dst = 0;
        int src = this.baseX + this.baseY * stride;
        for (int ry = -128; ry < 0; ++ry) {
            for (int rx = -128; rx < 0; ++rx) {
                if (pixels[src] != 0) {
                    pixelBuffer[dst++] = 68;
                } else {
                    int neighbours = 0;
                    if (pixels[src - 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src - stride] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + stride] != 0) {
                        ++neighbours;
                    }
                    pixelBuffer[dst++] = (byte)(17 * neighbours);
                }
                ++src;
            }
            src += this.tileData.width - 128;
        }
        if (this.texture == null) {
            this.texture = new TextureTarget(this.renderer, 3553, PixelFormat.SIZE_LARGE, Layer.WALL, 128, 128, false, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, false);
            this.texture.setWrapping(false, false);
            this.texture.setFiltering(true);
        } else {
            this.texture.uploadSubRegion(0, 0, 128, 128, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, 0, 0, false);
        }
    }

    TileMesh(RenderContext renderer, MapRegionRenderer tileData, Keyframe region, int tileX, int tileY,
            int shift, int baseX, int baseY) {
        this.renderer = renderer;
        this.tileData = tileData;
        this.baseX = baseX;
        this.baseY = baseY;
        // A shift of 3 gives an 8 by 8 block; tileX 2 then starts at column 16 and covers columns
        // 16 to 23.
        int size = 1 << shift;
        int count = 0;
        int baseTileX = tileX << shift;
        int baseTileY = tileY << shift;
        for (int row = 0; row < size; ++row) {
            // The row width is region.sizeX read through a fixed factor, so index walks the
            // region's tiles row by row.
            int index = (baseTileY + row) * (region.sizeX * -1566626993) + baseTileX;
            for (int col = 0; col < size; ++col) {
                short[] tiles = region.tiles[index++];
                if (tiles != null) {
                    // Only non-null cells contribute, and indexCount is the total number of shorts
                    // across them.
                    count += tiles.length;
                }
            }
        }
        this.indexCount = count;
        if (count > 0) {
            // Two bytes per entry, matching the 16-bit values written below.
            BufferHolder buffer = new BufferHolder(count * 2);
            // bigEndian, as in MapRegionRenderer, picks the byte order of the written values. Both branches walk the
            // tiles in the same row-major order as the counting pass.
            if (this.renderer.bigEndian) {
                for (int row = 0; row < size; ++row) {
                    int index = (baseTileY + row) * (region.sizeX * -1566626993) + baseTileX;
                    for (int col = 0; col < size; ++col) {
                        short[] tiles = region.tiles[index++];
                        if (tiles != null) {
                            for (int k = 0; k < tiles.length; ++k) {
                                // Masking with 0xFFFF writes the short as an unsigned value.
                                buffer.writeShort(tiles[k] & 0xFFFF, -940870328);
                            }
                        }
                    }
                }
            } else {
                for (int row = 0; row < size; ++row) {
                    int index = (baseTileY + row) * (region.sizeX * -1566626993) + baseTileX;
                    for (int col = 0; col < size; ++col) {
                        short[] tiles = region.tiles[index++];
                        if (tiles != null) {
                            for (int k = 0; k < tiles.length; ++k) {
                                buffer.writeShortLE(tiles[k] & 0xFFFF, 1268722388);
                            }
                        }
                    }
                }
            }
            // Created with type 5123, the bytes written above and a length taken from
            // buffer.position.
            this.vertexBuffer = this.renderer.createIndexBuffer(5123, buffer.data, buffer.position * 457405365, false);
            // Starts with no data; the upload methods fill it.
            this.indexBuffer = new IndexBuffer2(this.renderer, 5123, null, 1, true);
        } else {
            // With no entries, neither buffer is created and the texture stays null.
            this.texture = null;
        }
    }

        void uploadIndicesLater(byte[] indices, int count) {
        this.indexBuffer.writeBytes(5123, indices, count * 2);
        this.drawOffset(this.indexBuffer, count);
    }

        void updateTextureAlt() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        byte[] pixels = this.tileData.buffer;
        byte[] pixelBuffer = this.renderer.pixelBuffer;
        int hash = 0;
        int stride = this.tileData.width;
        int srcIndex = this.baseX + this.baseY * this.tileData.width;
        for (int row = -128; row < 0; ++row) {
            hash = (hash << 8) - hash;
            for (int col = -128; col < 0; ++col) {
                if (pixels[srcIndex++] != 0) {
                    ++hash;
                }
            }
            srcIndex += stride - 128;
        }
        if (this.texture != null && this.lastHash == hash) {
            this.dirty = false;
            return;
        }
        this.lastHash = hash;
        int dst = 0;
        int src = this.baseX + this.baseY * stride;
        for (int ry = -128; ry < 0; ++ry) {
            for (int rx = -128; rx < 0; ++rx) {
                if (pixels[src] != 0) {
                    pixelBuffer[dst++] = 68;
                } else {
                    int neighbours = 0;
                    if (pixels[src - 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src - stride] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + stride] != 0) {
                        ++neighbours;
                    }
                    pixelBuffer[dst++] = (byte)(17 * neighbours);
                }
                ++src;
            }
            src += this.tileData.width - 128;
        }
        if (this.texture == null) {
            this.texture = new TextureTarget(this.renderer, 3553, PixelFormat.SIZE_LARGE, Layer.WALL, 128, 128, false, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, false);
            this.texture.setWrapping(false, false);
            this.texture.setFiltering(true);
        } else {
            this.texture.uploadSubRegion(0, 0, 128, 128, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, 0, 0, false);
        }
    }

    void updateTextureCore() {
        if (!this.dirty) {
            return;
        }
        // Cleared up front, so the early return on a matching hash also leaves the flag off.
        this.dirty = false;
        byte[] pixels = this.tileData.buffer;
        byte[] pixelBuffer = this.renderer.pixelBuffer;
        // Rolling hash over the occupied cells; the texture is only rebuilt when it changes
        int hash = 0;
        int stride = this.tileData.width;
        // Starts at the block's top-left cell in a grid that is tileData.width cells wide.
        int srcIndex = this.baseX + this.baseY * this.tileData.width;
        for (int row = -128; row < 0; ++row) {
            // Each row multiplies the hash by 255 and adds that row's occupied count. Rows with 2
            // and then 3 occupied cells give 2, then 2 * 255 + 3 = 513; int overflow simply wraps.
            hash = (hash << 8) - hash;
            for (int col = -128; col < 0; ++col) {
                if (pixels[srcIndex++] != 0) {
                    ++hash;
                }
            }
            // Skips the rest of the grid row to reach the next row of the block.
            srcIndex += stride - 128;
        }
        // Only per-row counts enter the hash, so an edit that keeps every row's count leaves the
        // hash equal and the texture is not rebuilt.
        if (this.texture != null && this.lastHash == hash) {
            this.dirty = false;
            return;
        }
        this.lastHash = hash;
        int dst = 0;
        int src = this.baseX + this.baseY * stride;
        // Occupied cells get 68, free cells 17 per occupied direct neighbour
        for (int ry = -128; ry < 0; ++ry) {
            for (int rx = -128; rx < 0; ++rx) {
                if (pixels[src] != 0) {
                    pixelBuffer[dst++] = 68;
                } else {
                    // A free cell with two occupied neighbours gets 34, and one with all four gets
                    // 68, the same as an occupied cell.
                    int neighbours = 0;
                    // Neighbour reads reach one cell and one grid row past the block, so the grid
                    // needs at least one row above and one below the block for these indices to
                    // stay inside tileData.buffer.
                    if (pixels[src - 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + 1] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src - stride] != 0) {
                        ++neighbours;
                    }
                    if (pixels[src + stride] != 0) {
                        ++neighbours;
                    }
                    // Cast to byte; the values stay within 0 to 68.
                    pixelBuffer[dst++] = (byte)(17 * neighbours);
                }
                ++src;
            }
            src += this.tileData.width - 128;
        }
        // The first build allocates a 2D texture from the renderer's shared pixelBuffer, with
        // wrapping off and filtering on; later builds upload the same 128 by 128 region into it.
        if (this.texture == null) {
            this.texture = new TextureTarget(this.renderer, 3553, PixelFormat.SIZE_LARGE, Layer.WALL, 128, 128, false, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, false);
            this.texture.setWrapping(false, false);
            this.texture.setFiltering(true);
        } else {
            this.texture.uploadSubRegion(0, 0, 128, 128, this.renderer.pixelBuffer, PixelFormat.SIZE_LARGE, 0, 0, false);
        }
    }
}
