/*
 * Builds a RenderContext's tile textures from three generated pixel sources, which are made once
 * and shared by every instance through static fields. The constructor first fills those sources.
 * Then, depending on the context's lowDetail flag, it either cuts the first two sources into
 * sixteen separate 128 by 128 textures each, or loads them whole as sixteen-layer texture arrays.
 * In the array case it also builds a third, mipmapped array from the noise source when the
 * hardware allows.
 */
package unnamed;

public class TextureAtlas
{
    boolean lowDetail;
    static final int LAYERS = 16;
    TextureTarget[] lowDetailTiles;
    static final int SIZE = 128;
    static final int MAX_TILES = 4000;
    TextureTarget[] tiles = null;
    TextureArray overlay = null;
    static final int TILE_SIZE = 128;
    TextureArray spriteSheet;
    TextureArray spriteSheetAlt;
    /**
     * Filled lazily by loadTextures and kept for the life of the class, so later atlases reuse the
     * generated bytes.
     */
    static Object spritesObject;
    static Object spritesObjectAlt;
    static Object spritesObjectThird;

    TextureAtlas(RenderContext context) {
        this.lowDetailTiles = null;
        this.spriteSheet = null;
        this.spriteSheetAlt = null;
        // Copied once, so a later change on the context does not switch an existing atlas to the
        // other layout.
        this.lowDetail = context.lowDetailMode;
        TextureAtlas.loadTextures(context);
        if (!this.lowDetail) {
            this.tiles = new TextureTarget[16];
            for (int i = 0; i < 16; ++i) {
                // Each layer is 32768 bytes, 2 per texel at 128 by 128; layer 3 starts at offset
                // 98304.
                byte[] pixels = ModelCache3.toByteArray(spritesObject, i * 32768, 32768, 1213654262);
                this.tiles[i] = new TextureTarget(context, 3553, PixelFormat.SIZE_XLARGE, Layer.WALL, 128, 128, true, pixels, PixelFormat.SIZE_XLARGE, false);
            }
            this.lowDetailTiles = new TextureTarget[16];
            for (int i = 0; i < 16; ++i) {
                byte[] pixels = ModelCache3.toByteArray(spritesObjectAlt, i * 32768, 32768, -666018998);
                this.lowDetailTiles[i] = new TextureTarget(context, 3553, PixelFormat.SIZE_XLARGE, Layer.WALL, 128, 128, true, pixels, PixelFormat.SIZE_XLARGE, false);
            }
        } else {
            byte[] pixels = SceneLoader.toByteArray(spritesObject, false, -1138662153);
            this.overlay = new TextureArray(context, PixelFormat.SIZE_XLARGE, Layer.WALL, 128, 128, 16, pixels, PixelFormat.SIZE_XLARGE);
            byte[] pixels1 = SceneLoader.toByteArray(spritesObjectAlt, false, -1138662153);
            this.spriteSheet = new TextureArray(context, PixelFormat.SIZE_XLARGE, Layer.WALL, 128, 128, 16, pixels1,
                    PixelFormat.SIZE_XLARGE);
            Capabilities capabilities = context.capabilities;
            if (capabilities.supportsArrayRender()) {
                byte[] pixels2 = SceneLoader.toByteArray(spritesObjectThird, false, -1138662153);
                // Created without pixel data and filled by copyLayers from the temporary source
                // below.
                this.spriteSheetAlt = new TextureArray(context, PixelFormat.SIZE_DEFAULT, Layer.WALL, 128, 128, 16);
                TextureArray source = new TextureArray(context, PixelFormat.SIZE_SMALL, Layer.WALL, 128, 128, 16, pixels2,
                        PixelFormat.SIZE_SMALL);
                // On failure the empty destination is freed and set to null, so spriteSheetAlt can
                // be missing; on success its mipmaps are generated.
                if (!capabilities.copyLayers(this.spriteSheetAlt, source, 2.0f)) {
                    this.spriteSheetAlt.freeStorage();
                    this.spriteSheetAlt = null;
                } else {
                    this.spriteSheetAlt.generateMipmaps();
                }
                // The source is needed only for the copy and is freed on either path.
                source.freeStorage();
            }
        }
    }

    /**
     * Each source is generated only while its field is null, so repeat calls reuse the existing
     * bytes. The noise source is made only when array rendering is supported, the same condition
     * under which the constructor reads it.
     */
    static void loadTextures(RenderContext context) {
        if (spritesObject == null) {
            spritesObject = MapUtil.wrapBuffer(new PixelGenerator().allocateTiles(128, 128, 16), false, 1209229191);
        }
        if (spritesObjectAlt == null) {
            spritesObjectAlt = MapUtil.wrapBuffer(new ScanlineShadeLow().allocShadeLow(128, 128, 16), false,
                    1736638049);
        }
        if (context.capabilities.supportsArrayRender() && spritesObjectThird == null) {
            spritesObjectThird = MapUtil.wrapBuffer(
                    NoiseGenerator.generateNoise(128, 128, 16, 8, new SeededRandom(419684), 4.0f, 4.0f, 16.0f, 0.5f,
                            0.6f),
                    false, 1828654142);
        }
    }

        static void loadTexturesAlt(RenderContext context) {
        if (spritesObject == null) {
            spritesObject = MapUtil.wrapBuffer(new PixelGenerator().allocateTiles(128, 128, 16), false, 1679643463);
        }
        if (spritesObjectAlt == null) {
            spritesObjectAlt = MapUtil.wrapBuffer(new ScanlineShadeLow().allocShadeLow(128, 128, 16), false,
                    2038135157);
        }
        if (context.capabilities.supportsArrayRender() && spritesObjectThird == null) {
            spritesObjectThird = MapUtil.wrapBuffer(
                    NoiseGenerator.generateNoise(128, 128, 16, 8, new SeededRandom(419684), 4.0f, 4.0f, 16.0f, 0.5f,
                            0.6f),
                    false, 2118208264);
        }
    }
}
