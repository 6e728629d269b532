/*
 * Builds the color-cube texture for a RenderContext from 4096 RGB ints forming a 16x16x16 grid.
 * With volume texture support the ints are repacked to 16384 bytes and wrapped in a 16x16x16 RGBA
 * TextureArray; otherwise the raw ints go to a TextureTarget. Unlike the packing in
 * SpriteTextureBuilder, every pack method here writes red, green, blue, alpha in that fixed order,
 * whatever the renderer.
 */
package unnamed;

public class TextureBuilder extends ColorCube {
    /**
     * Set once in the constructor; getTexture and getTextureCopy both return this same reference,
     * so getTextureCopy hands out no separate copy.
     */
    Texture texture;
    final RenderContext renderer;

    byte[] packPixelsR(int[] pixels) {
        // Writes the y/z-swapped layout: source index z*256+y*16+x goes to byte (y*256+z*16+x)*4,
        // so x=1, y=2, z=3 maps the int at 801 to byte 2244.
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    // Red first: color 0x112233 becomes 0x11, 0x22, 0x33, then -1 as an opaque
                    // 0xFF alpha.
                    packed[offset + 0] = (byte) (color >> 16 & 255);
                    packed[offset + 1] = (byte) (color >> 8 & 255);
                    packed[offset + 2] = (byte) (color >> 0 & 255);
                    packed[offset + 3] = -1;
                }
            }
        }
        return packed;
    }

    Texture getTexture() {
        return texture;
    }

    /**
     * Identical in body to packPixelsR, packPixels, packPixelsF and packPixelsC; the constructor
     * uses packPixels alone, so a layout change there does not reach these.
     */
    byte[] packPixelsZ(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    packed[offset + 0] = (byte) (color >> 16 & 255);
                    packed[offset + 1] = (byte) (color >> 8 & 255);
                    packed[offset + 2] = (byte) (color >> 0 & 255);
                    packed[offset + 3] = -1;
                }
            }
        }
        return packed;
    }

    TextureBuilder(RenderContext context, int[] pixels) {
        renderer = context;
        if (renderer.supportsVolumeTextures) {
            // The 16384-byte buffer is exactly 16*16*16 cells of 4 bytes, matching the three 16
            // dimensions passed to TextureArray.
            byte[] packed = packPixels(pixels);
            texture = new TextureArray(renderer, PixelFormat.RGBA, Layer.WALL, 16, 16, 16, packed, PixelFormat.RGBA);
        } else {
            // The fallback takes the ints unrepacked, so no byte order is applied on this path.
            texture = new TextureTarget(renderer, 3553, 256, 16, false, pixels, 256, 0, false);
        }
    }

    Texture getTextureCopy() {
        return texture;
    }

    // Repacks a 16x16x16 grid of RGB ints into opaque 4-byte pixels, swapping the y and z axes
    byte[] packPixels(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    packed[offset + 0] = (byte) (color >> 16 & 255);
                    packed[offset + 1] = (byte) (color >> 8 & 255);
                    packed[offset + 2] = (byte) (color >> 0 & 255);
                    packed[offset + 3] = -1;
                }
            }
        }
        return packed;
    }

    byte[] packPixelsF(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    packed[offset + 0] = (byte) (color >> 16 & 255);
                    packed[offset + 1] = (byte) (color >> 8 & 255);
                    packed[offset + 2] = (byte) (color >> 0 & 255);
                    packed[offset + 3] = -1;
                }
            }
        }
        return packed;
    }

    byte[] packPixelsC(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    packed[offset + 0] = (byte) (color >> 16 & 255);
                    packed[offset + 1] = (byte) (color >> 8 & 255);
                    packed[offset + 2] = (byte) (color >> 0 & 255);
                    packed[offset + 3] = -1;
                }
            }
        }
        return packed;
    }
}
