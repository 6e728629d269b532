package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

/**
 * Wraps one mip level of a texture, fetching the native surface lazily and dropping it when the
 * owning device asks; zero in surface means nothing is held.
 */
public class TextureSurface implements SurfaceHandle, GpuResource {
   final int level;
   void clearSurfaceA(){
      this.releaseSurface();
   }
   
   final DxTexture owner;

   /**
    * This path releases the handle at once and unregisters from the device, while the free and
    * release methods below only hand the handle to the device for later release and keep the
    * registration.
    */
   @Override
   public void releaseToPool() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.device.removeResource(this);
   }
   
   void clearSurfaceB(){
      this.releaseSurface();
   }

   long surface;

   @Override
   public int getDepth() {
      return this.owner.getWidth();
   }

   /**
    * The surface registers itself with the device on creation, so each instance stays reachable
    * from the device until a detach method runs.
    */
   TextureSurface(DxTexture texture, int level) {
      this.level = level;
      this.owner = texture;
      this.owner.device.addResource(this);
   }

   @Override
   public int getMipCount() {
      return this.owner.getWidth();
   }

   void clearSurfaceC(){
      this.releaseSurface();
   }
   
   @Override
   public int getHeightAlt() {
      return this.owner.getHeight();
   }

   @Override
   public void freeSurfaceB() {
      if(this.surface != 0L) {
         this.owner.device.scheduleRelease(this.surface);
         this.surface = 0L;
      }

   }

   /**
    * The first call asks the texture for the surface at this level; later calls return the cached
    * handle until it is freed.
    */
   @Override
   public long getSurfaceAlt() {
      if(this.surface == 0L) {
         this.surface = IDirect3DTexture.GetSurfaceLevel(this.owner.handle, this.level);
      }

      return this.surface;
   }

   @Override
   public void freeSurface() {
      if(this.surface != 0L) {
         this.owner.device.scheduleRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public void freeSurfaceC() {
      if(this.surface != 0L) {
         this.owner.device.scheduleRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public void releaseSurface() {
      if(this.surface != 0L) {
         this.owner.device.scheduleRelease(this.surface);
         this.surface = 0L;
      }

   }

   @Override
   public void releaseAndDetachB() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.device.removeResource(this);
   }

   /**
    * The finalizer only schedules release through the device; it never calls Release directly.
    */
   @Override
   protected void finalize() {
      this.releaseSurface();
   }

   @Override
   public void releaseAndDetachC() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.device.removeResource(this);
   }

   @Override
   public int getWidth() {
      return this.owner.getWidth();
   }

   @Override
   public void releaseAndDetachD() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.device.removeResource(this);
   }

   @Override
   public int getHeight() {
      return this.owner.getHeight();
   }

   @Override
   public void releaseAndDetach() {
      if(this.surface != 0L) {
         IUnknown.Release(this.surface);
         this.surface = 0L;
      }

      this.owner.device.removeResource(this);
   }

   @Override
   public long getSurface() {
      if(this.surface == 0L) {
         this.surface = IDirect3DTexture.GetSurfaceLevel(this.owner.handle, this.level);
      }

      return this.surface;
   }
}
