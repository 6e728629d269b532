/*
 * Exposes one mip level of a TextureTarget as a framebuffer attachment. Size queries return the
 * texture's own dimensions. Each attach or bind call passes the texture's target, GL name and
 * stored mip level to glFramebufferTexture2DEXT at the attachment point given. The lifecycle
 * methods are empty, so releasing or disposing this object leaves the texture as it was.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements RenderAttachment {

   /**
    * Passed unchanged to every attach call; the reported width and height stay those of the
    * texture, not of this level.
    */
   final int mipLevel;
   final TextureTarget texture;


   @Override
   public int getHeight() {
      return this.texture.height;
   }

   @Override
   public int getWidth() {
      return this.texture.width;
   }

   public int height() {
      return this.texture.height;
   }

   FramebufferAttachment2(TextureTarget texture, int mipLevel) {
      this.mipLevel = mipLevel;
      this.texture = texture;
   }

   public int getPixelHeight() {
      return this.texture.height;
   }

   public void prepare() {
   }

   public void finish() {
   }

   public void dispose() {
   }

   @Override
   public void release() {
   }

   public void detach() {
   }

   public int width() {
      return this.texture.width;
   }

   // 36160 is GL_FRAMEBUFFER_EXT
   @Override
   public void attachColor(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void attachDepth(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void attachStencil(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   public void bindAttachment(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }
}
