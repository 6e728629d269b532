package unnamed;

/**
 * Subclasses supply five cube map textures, one per accessor.
 */
public abstract class CubeTextureSet extends AbstractContext {

   abstract CubeMapTexture primaryFace();

   abstract CubeMapTexture secondaryFace();

   abstract CubeMapTexture tertiaryFace();

   abstract CubeMapTexture quaternaryFace();

   CubeTextureSet() {
      super();
   }

   abstract CubeMapTexture quinaryFace();
}
