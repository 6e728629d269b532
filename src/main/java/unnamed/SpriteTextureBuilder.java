/*
 * Builds the color-cube texture for a ComponentContext from 4096 RGB ints laid out as a 16x16x16
 * grid. When the context supports volume textures, the ints are repacked into 16384 bytes and
 * uploaded as a 16x16x16 RGBA 3D texture; otherwise the unpacked ints go to createTexture with 256
 * and 16. The result is kept in sprite for getSprite.
 */
package unnamed;

public class SpriteTextureBuilder extends ColorCube {
    /**
     * Also read during packing, so its channelOrder decides the byte order of every packed pixel.
     */
    final ComponentContext context;
    Sampler sprite;

    // Repacks a 16x16x16 grid of RGB ints into opaque 4-byte pixels in the context's channel order
    byte[] packPixels(int[] pixels) {
        // 4 bytes for each of 16*16*16 cells; the source index is z*256+y*16+x and the target is
        // (y*256+z*16+x)*4, so for x=1, y=2, z=3 the int at 801 lands at byte 2244.
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    // Order 0 writes the low byte first: color 0x112233 becomes 0x33, 0x22, 0x11,
                    // then -1 as an opaque 0xFF alpha; any other order writes 0x11, 0x22, 0x33,
                    // 0xFF.
                    if (context.channelOrder == 0) {
                        packed[offset + 0] = (byte) (color >> 0 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 16 & 255);
                        packed[offset + 3] = -1;
                    } else {
                        packed[offset + 0] = (byte) (color >> 16 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 0 & 255);
                        packed[offset + 3] = -1;
                    }
                }
            }
        }
        return packed;
    }

    public Sampler getSprite() {
        return sprite;
    }

    /**
     * Same loop, layout and channel handling as packPixels and packPixelsW; the constructor calls
     * only packPixels, so keep any layout change in step across the three.
     */
    byte[] packPixelsZ(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    if (context.channelOrder == 0) {
                        packed[offset + 0] = (byte) (color >> 0 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 16 & 255);
                        packed[offset + 3] = -1;
                    } else {
                        packed[offset + 0] = (byte) (color >> 16 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 0 & 255);
                        packed[offset + 3] = -1;
                    }
                }
            }
        }
        return packed;
    }

    byte[] packPixelsW(int[] pixels) {
        byte[] packed = new byte[16384];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    int color = pixels[z * 256 + y * 16 + x];
                    int offset = (y * 256 + z * 16 + x) * 4;
                    if (context.channelOrder == 0) {
                        packed[offset + 0] = (byte) (color >> 0 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 16 & 255);
                        packed[offset + 3] = -1;
                    } else {
                        packed[offset + 0] = (byte) (color >> 16 & 255);
                        packed[offset + 1] = (byte) (color >> 8 & 255);
                        packed[offset + 2] = (byte) (color >> 0 & 255);
                        packed[offset + 3] = -1;
                    }
                }
            }
        }
        return packed;
    }

    SpriteTextureBuilder(ComponentContext context, int[] pixels) {
        this.context = context;
        if (this.context.supportsVolumeTextures) {
            byte[] packed = packPixels(pixels);
            sprite = this.context.createTexture3d(PixelFormat.RGBA, 16, 16, 16, false, packed);
        } else {
            // Without volume support the ints are passed unrepacked, so channelOrder plays no part
            // in this path.
            sprite = this.context.createTexture(256, 16, false, pixels);
        }
    }
}
