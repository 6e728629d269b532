/*
 * Implements the same StateHandler hooks as SphereEnvMapEffect without cube maps or display lists.
 * Most setters do nothing. begin, reset and end switch texturing off, while setColorWrite,
 * setFogEnabled and setAlphaEnabled switch it on. apply, applyMask and applyAlt each bind the
 * texture and set its mode. isAvailable, isSupported and isActive all report true.
 */
package unnamed;

public class NoOpSphereEnvMapEffect extends StateHandler {

   NoOpSphereEnvMapEffect(RenderContext renderContext) {
      super(renderContext);
   }

   @Override
   void setCulling(boolean enabled) {
   }

   @Override
   void setRange(int face, int limit) {
   }

   @Override
   void setDepthWrite(boolean enabled) {
   }

   @Override
   void reset() {
      // reset, begin and end all disable texturing, so any of them ends a textured pass.
      this.context.setTextureEnabled(false);
   }

   @Override
   void setStencilFunc(int face, int limit) {
   }

   @Override
   void apply(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   @Override
   boolean isAvailable() {
      return true;
   }

   @Override
   void end() {
      this.context.setTextureEnabled(false);
   }

   @Override
   void setFunc(int face, int limit) {
   }

   @Override
   void setBlending(boolean enabled) {
   }

   @Override
   void setScissorEnabled(boolean enabled) {
   }

   @Override
   void setLighting(boolean enabled) {
   }

   @Override
   void begin() {
      this.context.setTextureEnabled(false);
   }

   @Override
   void setColorWrite(boolean enabled) {
      // The argument is ignored: setColorWrite, setFogEnabled and setAlphaEnabled each enable
      // texturing even when passed false.
      this.context.setTextureEnabled(true);
   }

   @Override
   boolean isSupported() {
      return true;
   }

   @Override
   boolean isActive() {
      return true;
   }

   @Override
   void setOp(int face, int limit) {
   }

   @Override
   void applyMask(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   @Override
   void applyAlt(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   @Override
   void setFogEnabled(boolean enabled) {
      this.context.setTextureEnabled(true);
   }

   @Override
   void setAlphaEnabled(boolean enabled) {
      this.context.setTextureEnabled(true);
   }
}
