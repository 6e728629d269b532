/*
 * Adds no members beyond Sampler; TerrainTextures holds its 3D textures as this type.
 */
package unnamed;

public interface Loadable extends Sampler {
}
