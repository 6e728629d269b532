/*
 * Wraps one mip level of the owner's Direct3D texture as a surface handle that is fetched lazily.
 * The handle comes from IDirect3DTexture.GetSurfaceLevel on the first getNanos or getTicks call
 * (getElapsedNanos delegates) and is cached in surface, where 0 means none. Deferred methods
 * (releaseSurface, its many aliases and finalize) hand the handle to the render context's
 * queueRelease and stay registered. Immediate methods (release, end, stop, pause, dispose) call
 * IUnknown.Release at once and remove this object from the render context that the constructor
 * registered it with. Sizes come from the owner.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class TextureSurface implements SurfaceHandle, GpuResource {
   final int level;
   public void begin(){
      this.releaseSurface();
   }
   
   final AbstractRenderTarget owner;

   @Override
   public void release() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.renderContext.removeResource(this);
   }
   
   public void update(){
      this.releaseSurface();
   }

   /**
    * Native surface pointer, 0 when not fetched or after any release. Every release path zeros it,
    * so a second release does nothing to the handle.
    */
   long surface;

   @Override
   public int getMinX() {
      return this.owner.getWidth();
   }

   TextureSurface(AbstractRenderTarget texture, int level) {
      this.level = level;
      this.owner = texture;
      // Registers with the render context; only the immediate release methods remove it again.
      this.owner.renderContext.addResource(this);
   }

   @Override
   public int getMinY() {
      return this.owner.getWidth();
   }

   public void resume(){
      this.releaseSurface();
   }
   
   @Override
   public int getMinZ() {
      return this.owner.getHeight();
   }

   @Override
   public void commit() {
      if(this.surface != 0L) {
         // The handle is handed to queueRelease rather than freed here, and the next getNanos or
         // getTicks fetches a new one.
         this.owner.renderContext.queueRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public long getNanos() {
      if(this.surface == 0L) {
         // Fetched on demand, so a handle dropped by any release path is fetched again by the next
         // call.
         this.surface = IDirect3DTexture.GetSurfaceLevel(this.owner.texture, this.level);
      }

      return this.surface;
   }

   @Override
   public void releaseOnFinalize() {
      if(this.surface != 0L) {
         this.owner.renderContext.queueRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public void refresh() {
      if(this.surface != 0L) {
         this.owner.renderContext.queueRelease(this.surface);
         this.surface = 0L;
      }

   }

   public void releaseSurface() {
      if(this.surface != 0L) {
         this.owner.renderContext.queueRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public void end() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.renderContext.removeResource(this);
   }

   @Override
   protected void finalize() {
      this.releaseSurface();
   }

   @Override
   public void stop() {
      if(this.surface != 0L) {
         // Freed immediately, then this object leaves the render context's resource list; the same
         // pattern is used by release, end, pause and dispose.
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.renderContext.removeResource(this);
   }

   @Override
   public int getWidth() {
      return this.owner.getWidth();
   }

   @Override
   public void pause() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.renderContext.removeResource(this);
   }

   @Override
   public int getHeight() {
      return this.owner.getHeight();
   }

   @Override
   public void dispose() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.renderContext.removeResource(this);
   }

   @Override
   public long getTicks() {
      if(this.surface == 0L) {
         this.surface = IDirect3DTexture.GetSurfaceLevel(this.owner.texture, this.level);
      }

      return this.surface;
   }

   /**
    * The other names of the surface interfaces: the deferred release, the surface handle and the
    * level's size.
    */
   @Override
   public void reset() {
      this.releaseSurface();
   }

   @Override
   public void start() {
      this.releaseSurface();
   }

   @Override
   public void prepare() {
      this.releaseSurface();
   }

   @Override
   public long getElapsedNanos() {
      return this.getTicks();
   }

   @Override
   public int getMaxX() {
      return this.owner.getWidth();
   }

   @Override
   public int getMaxY() {
      return this.owner.getHeight();
   }
}
