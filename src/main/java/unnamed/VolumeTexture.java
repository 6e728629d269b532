/*
 * Wraps a native Direct3D volume texture. The constructor sizes the base texture as width times
 * height times depth, creates the native object, and uploads the initial data through the
 * renderer's shared upload buffer. The release-style overrides either queue this texture with the
 * renderer or call the base discard, and the handle getters all return the same native handle.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

public class VolumeTexture extends BaseTexture implements Loadable {
    @Override public void queueFree() { renderer.queueRelease(this); }
    @Override public void releaseNative() { super.discard(); }
    @Override public void queueFreeDeferred() { renderer.queueRelease(this); }
    @Override public void attachTo(Empty e) { super.attachTo(e); }
    @Override public void discard() { super.discard(); }
    @Override long nativeHandle() { return handle; }
    @Override long nativeTexture() { return handle; }
    @Override public void releaseResources() { super.discard(); }
    @Override public void destroy() { super.discard(); }
    @Override public void attachHandler(Empty e) { super.attachTo(e); }
    @Override public void attachDisplay(Empty e) { super.attachTo(e); }
    @Override public void attachLayer(Empty e) { super.attachTo(e); }
    @Override long nativeSurface() { return handle; }
    @Override long nativeBuffer() { return handle; }
    @Override public void finish() { super.discard(); }
    @Override public void queueFreeNow() { renderer.queueRelease(this); }
   final int depth;
   final int height;
   final int width;

   VolumeTexture(RenderContext2 renderContext, PixelFormat format, int width, int height, int depth, boolean flag, byte[] data) {
      super(renderContext, format, Layer.WALL, false, width * height * depth);
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.handle = IDirect3DDevice.CreateVolumeTexture(renderer.device, width, height, depth, 1, 0, RenderContext2.toNativeFormat(format, dataType), 1);
      ByteBuffer uploadBuffer = renderer.uploadBuffer;
      // clear resets the shared buffer's position to zero, so data is written from its start. Data
      // larger than the buffer's capacity makes put throw BufferOverflowException.
      uploadBuffer.clear();
      uploadBuffer.put(data);
      // The upload covers the whole box from origin zero, with the row pitch taken from the width
      // and the format's scaleCode.
      IDirect3DVolumeTexture.Upload(this.handle, 0, 0, 0, 0, this.width, this.height, this.depth, this.width * (format.scaleCode * -566040301), 0, renderer.uploadBufferAddress);
   }
}
