package unnamed;

/**
 * One of the four texture layers a TextureSource hands out. No file reads anything from a layer,
 * so it holds nothing yet.
 */
public class TextureLayer {
}
