/*
 * Builds TextureTarget objects for ObjectDefinition4 records from pixels the rasterizer supplies,
 * and keeps them in a LinkedCache keyed by the definition's ownerId, each weighted by resolution
 * squared. loadTexture, getTexture and fetchTexture share one flow. Each returns a cached texture
 * if there is one, returns null while the rasterizer reports the data not ready, and otherwise
 * builds, configures and caches a new texture. isTextureReady and canLoadTexture make the same
 * readiness check, and the remaining void methods only flush the cache or call trimTo with 5.
 */
package unnamed;

public class TextureCache {
    /**
     * Supplies readiness checks and pixel data in int or float form.
     */
    final PathFinderApi rasterizer;
   final RenderContext graphics;
   /**
    * Every loader reads and writes this cache under the same key, so an entry stored by one is
    * found by the others.
    */
   final LinkedCache cache = new LinkedCache(6291456, 256);

    /**
     * Flushes the cache; flushCache, resetCache, evictAll, invalidateCache, compactCache and
     * purgeCache make the same call.
     */
    void clearCache() {
        this.cache.flush(-2052339918);
    }

    void flushCache() {
        this.cache.flush(-2051551891);
    }

    /**
     * A resolution of -1 means the definition's own size. The raw argument goes to isTextureReady,
     * which resolves -1 in the same way.
     */
    TextureTarget loadTexture(ObjectDefinition4 definition, int resolution) {
      TextureTarget texture = (TextureTarget)this.cache.getAndRemove(definition.ownerId * 2064270083);
      // A cache hit is returned whatever resolution was asked for, because the key is ownerId
      // alone.
      if (texture != null) {
         return texture;
      } else if (!this.isTextureReady(definition, resolution)) {
         return null;
      } else {
         if (resolution == -1) {
            resolution = definition.sizeMultiplier * 675751191;
         }

         // Float pixels are used only when the definition is clipped and the graphics context
         // supports them; otherwise int pixels are fetched.
         if (definition.clipped && this.graphics.supportsFloat()) {
            float[] floats = this.rasterizer.fetchFloatPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false,(byte)1);
            // Pick: the mipmap flag is the first byte of the record's option group (widthSpan, span bit 1), a flag byte that no file reads; heightSpan and ambientLevel are the others, nothing favours one.
            texture = new TextureTarget(this.graphics, 3553, PixelFormat.SIZE_DEFAULT, Layer.ROOF, resolution, resolution, definition.widthSpan != 0, floats, PixelFormat.SIZE_DEFAULT);
         } else {
            int[] data;
            // The fetch with the true flag is used only for KIND_NONE definitions whose
            // varbitIndex passes isBlockedDir, and other cases fetch unchecked with false. This
            // branch must stay in step with the ResetState chosen in isTextureReady.
            if (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 77)) {
               data = this.rasterizer.fetchPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, true,(byte)118);
            } else {
               data = this.rasterizer.fetchPixelsUnchecked(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false, -438639687);
            }

            texture = new TextureTarget(this.graphics, 3553, resolution, resolution, definition.widthSpan != 0, data, 0, 0, false);
         }

         // Wrapping on each axis is on only when the matching rotation field is exactly 1.
         texture.setWrapping(definition.rotationLow == 1, definition.rotationHigh == 1);
         // The texture is cached with weight resolution * resolution, so a resolution of 128 gives
         // 16384.
         this.cache.putSized(texture, definition.ownerId * 2064270083, resolution * resolution,1389854752);
         return texture;
      }
   }

    /**
     * Uses the same three-way branch as the loaders: STATE_TWO for float data, STATE_NONE with the
     * true flag for blocked KIND_NONE definitions, and STATE_ONE otherwise.
     */
    boolean isTextureReady(ObjectDefinition4 definition, int resolution) {
       if (resolution == -1) {
           resolution = definition.sizeMultiplier * 675751191;
       }

       return definition.clipped && this.graphics.supportsFloat() ? this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7F, resolution, resolution, false,408583258) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 9) ? this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7F, resolution, resolution, true,1548620875) : this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7F, resolution, resolution, false,1202291504));
    }

    /**
     * Calls trimTo with 5, as trimSmallCache, trimLargeCache and trimToLimit also do.
     */
    void trimCache() {
       this.cache.trimTo(5,1683751349);
   }

    /**
     * Same flow as loadTexture; getDefaultTexture, getNativeTexture and getScaledTexture all route
     * through it.
     */
    TextureTarget getTexture(ObjectDefinition4 definition, int resolution) {
       TextureTarget texture = (TextureTarget)this.cache.getAndRemove(definition.ownerId * 2064270083);
       if (texture != null) {
          return texture;
       } else if (!this.isTextureReady(definition, resolution)) {
          return null;
       } else {
          if (resolution == -1) {
             resolution = definition.sizeMultiplier * 675751191;
          }

          if (definition.clipped && this.graphics.supportsFloat()) {
             float[] floats = this.rasterizer.fetchFloatPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false,(byte)1);
             texture = new TextureTarget(this.graphics, 3553, PixelFormat.SIZE_DEFAULT, Layer.ROOF, resolution, resolution, definition.widthSpan != 0, floats, PixelFormat.SIZE_DEFAULT);
          } else {
             int[] data;
             if (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex,(byte)59)) {
                data = this.rasterizer.fetchPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, true,(byte)43);
             } else {
                data = this.rasterizer.fetchPixelsUnchecked(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false, -1770436326);
             }

             texture = new TextureTarget(this.graphics, 3553, resolution, resolution, definition.widthSpan != 0, data, 0, 0, false);
          }

          texture.setWrapping(definition.rotationLow == 1, definition.rotationHigh == 1);
          this.cache.putSized(texture, definition.ownerId * 2064270083, resolution * resolution,1389854752);
          return texture;
       }
   }

    /**
     * Passes the definition's own resolution, which gives the same result as passing -1.
     */
    TextureTarget getDefaultTexture(ObjectDefinition4 definition) {
       return this.getTexture(definition, definition.sizeMultiplier * 675751191);
   }

    void resetCache() {
       this.cache.flush(-2008633530);
   }

    /**
     * Same flow as loadTexture and getTexture, so a change to one belongs in all three.
     */
    TextureTarget fetchTexture(ObjectDefinition4 definition, int resolution) {
      TextureTarget texture = (TextureTarget)this.cache.getAndRemove(definition.ownerId * 2064270083);
      if (texture != null) {
         return texture;
      } else if (!this.isTextureReady(definition, resolution)) {
         return null;
      } else {
         if (resolution == -1) {
            resolution = definition.sizeMultiplier * 675751191;
         }

         if (definition.clipped && this.graphics.supportsFloat()) {
            float[] floats = this.rasterizer.fetchFloatPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false,(byte)1);
            texture = new TextureTarget(this.graphics, 3553, PixelFormat.SIZE_DEFAULT, Layer.ROOF, resolution, resolution, definition.widthSpan != 0, floats, PixelFormat.SIZE_DEFAULT);
         } else {
            int[] data;
            if (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex,(byte)86)) {
               data = this.rasterizer.fetchPixels(definition.ownerId * 2064270083, 0.7F, resolution, resolution, true,(byte)16);
            } else {
               data = this.rasterizer.fetchPixelsUnchecked(definition.ownerId * 2064270083, 0.7F, resolution, resolution, false,405956848);
            }

            texture = new TextureTarget(this.graphics, 3553, resolution, resolution, definition.widthSpan != 0, data, 0, 0, false);
         }

         texture.setWrapping(definition.rotationLow == 1, definition.rotationHigh == 1);
         this.cache.putSized(texture, definition.ownerId * 2064270083, resolution * resolution,1389854752);
         return texture;
      }
   }

    TextureCache(RenderContext graphics, PathFinderApi rasterizer) {
       this.graphics = graphics;
       this.rasterizer = rasterizer;
    }


   /**
    * Same check as isTextureReady; a branch changed there must change here and in the loaders too.
    */
   boolean canLoadTexture(ObjectDefinition4 definition, int resolution) {
      if (resolution == -1) {
         resolution = definition.sizeMultiplier * 675751191;
      }

      return definition.clipped && this.graphics.supportsFloat() ? this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7F, resolution, resolution, false,1628494285) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex,(byte)110) ? this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7F, resolution, resolution, true,1745411386) : this.rasterizer.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7F, resolution, resolution, false,475455190));
   }

    void trimSmallCache() {
        this.cache.trimTo(5, -1780791367);
    }

    void trimLargeCache() {
       this.cache.trimTo(5,34566655);
   }

    void trimToLimit() {
        this.cache.trimTo(5, 124294847);
    }

    void evictAll() {
       this.cache.flush(-2117751612);
   }

    void invalidateCache() {
       this.cache.flush(-1871676418);
   }

    TextureTarget getNativeTexture(ObjectDefinition4 definition) {
       return this.getTexture(definition, definition.sizeMultiplier * 675751191);
   }

    void compactCache() {
        this.cache.flush(-1841214138);
    }

    void purgeCache() {
       this.cache.flush(-1953471283);
   }

   TextureTarget getScaledTexture(ObjectDefinition4 definition) {
      return this.getTexture(definition, definition.sizeMultiplier * 675751191);
   }

}
