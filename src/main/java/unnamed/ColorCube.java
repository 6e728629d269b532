package unnamed;

/**
 * Common base of the two builders of a texture from a 16x16x16 colour grid: TextureBuilder (the GL
 * one, a volume texture when supported) and SpriteTextureBuilder (through ComponentContext). Each
 * repacks the grid's ARGB ints into the bytes of the texture it makes; nothing else is shared.
 */
public abstract class ColorCube {
}
