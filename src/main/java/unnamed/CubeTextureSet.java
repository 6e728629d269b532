/*
 * Abstract base declaring five ways to obtain a CubeMapTexture; each subclass defines how every
 * lookup works.
 */
package unnamed;

public abstract class CubeTextureSet extends AbstractContext {

   abstract CubeMapTexture fetchCubeMap();

   abstract CubeMapTexture fetchCubeMapCopy();

   abstract CubeMapTexture fetchCubeMapShared();

   abstract CubeMapTexture fetchCubeMapDirect();

   CubeTextureSet() {
      super();
   }

   abstract CubeMapTexture fetchCubeMapCached();
}
