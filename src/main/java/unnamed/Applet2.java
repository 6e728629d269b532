/*
 * Abstract rendering back end: it declares the drawing, binding, upload and state-setting calls
 * that a concrete subclass supplies, each taking a ShaderParam, DataBuffer, Sampler or plain
 * coordinates. The class itself keeps only a label string and a static Applet reference, and
 * nothing here calls the abstract methods. Two static helpers sit alongside it. One tells whether
 * a renderable's loc should be hidden by checking its map scene, and the other pushes a preference
 * range onto a ScriptFrame's int stack. Runtime failures are rewrapped by ErrorHandler.wrap with a
 * short method tag.
 */
package unnamed;

import java.applet.Applet;

public abstract class Applet2 implements Lifecycle {
   protected String fontName;
   protected String tooltip;
   protected String label;
   /**
    * Static, so one Applet reference is shared by every instance and by static code; nothing in
    * this class assigns it.
    */
   public static Applet applet;
   static String[] dirs;

   abstract void drawRectangle(int zoom, float x, float y, float width, float height);

   abstract void drawSprite(ShaderParam shaderParam, DataBuffer xteaBuffer);

   abstract void bindTexture(int unit, DataBuffer media);

   abstract void bindBuffer(int target, DataBuffer buffer);

   abstract void drawPoint(ShaderParam shaderParam, float x, float y);

   abstract void drawCircle(ShaderParam shaderParam, float x, float y, float radius);

   abstract void drawEllipse(ShaderParam shaderParam, float x, float y, float width, float height);

   abstract void drawPolyline(ShaderParam shaderParam, float[] points, int count);

   public abstract boolean isReady();

   abstract void drawImage(ShaderParam shaderParam, DataBuffer d);

   abstract void setSize(int width, int height, Sampler sampler);

   abstract void transformPoint(int x, float y, float z, float w);

   abstract void drawText(ShaderParam shaderParam, int count, Sampler sampler);

   abstract void fillPolygon(int index, float[] values, int count);

   abstract void setTexture(int slot, DataBuffer dataBuffer);

   abstract void setMaterial(int x, DataBuffer d);

   abstract void setFont(int fontId, DataBuffer xteaBuffer);

   abstract void drawString(ShaderParam shaderParam, int count, Sampler sampler);

   abstract void setViewport(int x, float y, float w, float h, float depth);

   abstract void drawModel(ShaderParam shaderParam, DataBuffer dataBuffer);

   public abstract boolean isActive();

   public abstract boolean isVisible();

   abstract void drawScaled(ShaderParam shaderParam, float scale);

   abstract void drawOffset(ShaderParam shaderParam, float x, float y);

   abstract void drawTiled(ShaderParam shaderParam, float x, float y);

   abstract void drawSkewed(ShaderParam shaderParam, float x, float y);

   abstract void drawAligned(ShaderParam shaderParam, float x, float y);

   abstract void drawBox(ShaderParam shaderParam, float x, float y, float z);

   abstract void bindSampler(int samplerIndex, DataBuffer samplerDataBuffer);

   abstract void bindShader(int shaderId, DataBuffer dataBuffer);

   abstract void drawQuad(ShaderParam shaderParam, float x, float y, float width, float height);

   /**
    * getLabel, getText and getCaption all return the same protected label field, which stays null
    * from construction until a subclass sets it, so callers must handle null.
    */
   String getLabel() {
      return this.label;
   }

   String getText() {
      return this.label;
   }

   abstract void drawStrip(ShaderParam shaderParam, float[] strip, int count);

   abstract void drawFan(ShaderParam shaderParam, float[] data, int offset);

   abstract void drawMesh(ShaderParam shaderParam, DataBuffer dataBuffer);

   abstract void uploadVertices(int buffer, float[] vertices, int count);

   abstract void drawLayer(ShaderParam shaderParam, DataBuffer dataBuffer);

   abstract void drawOverlay(ShaderParam shaderParam, DataBuffer dataBuffer);

   abstract void drawFrame(ShaderParam shaderParam, float x, float y, float width, float height);

   abstract void drawGlyphs(ShaderParam shaderParam, int count, Sampler sampler);

   abstract void bindFramebuffer(int target, DataBuffer buffer);

   abstract void scaleRegion(int region, float x, float y, float z);

   abstract void offsetRegion(int region, float x, float y, float z);

   abstract void clipRegion(int region, float width, float height, float top, float left);

   abstract void uploadIndices(int buffer, float[] data, int count);

   abstract void setScissor(int x, float y, float width, float height, float depth);

   abstract void drawFaded(ShaderParam shaderParam, float alpha);

   abstract void setBlendRegion(int region, float width, float height, float x, float y);

   abstract void drawLines(ShaderParam shaderParam, float[] coords, int count);

   abstract void uploadColours(int buffer, float[] values, int count);

   abstract void drawPoints(ShaderParam shaderParam, float[] points, int count);

   abstract void bindTarget(int target, DataBuffer buffer);

   abstract void drawGradient(ShaderParam shaderParam, float x, float y, float width, float height);

   abstract void drawOutline(ShaderParam shaderParam, DataBuffer dataBuffer);

   /**
    * Gives the same result as getLabel; the try exists only so that a RuntimeException is
    * rewrapped with this method's tag.
    */
   String getCaption(byte flag) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fk.n(" + ')');
      }
   }

   /**
    * Package-private, so only subclasses in this package can be constructed; label is set to null
    * before any subclass constructor body runs.
    */
   Applet2() {
      try {
         this.label = null;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fk.<init>(" + ')');
      }
   }

   abstract void setCursor(int x, int y, Sampler sampler);

   abstract void setPointer(int x, int y, Sampler sampler);

   /**
    * Returns true when the loc has no condition (id -1) or its condition's target is -1. Otherwise
    * the result is whatever isLoaded reports.
    */
   static boolean isHiddenFromPlayer(Renderable renderable, byte ext) {
      try {
         // The renderable's id picks a LocDefinition through the scene terrain; if this lookup
         // throws, the exception leaves through ErrorHandler.wrap rather than as a false result.
         LocDefinition loc = client.scene.getTerrain((byte)31).loadDefinitionChecked(renderable.getId(1222532726), -2012707078);
         if(-1330682029 * loc.mapSceneId == -1) {
            return true;
         } else {
            // Reached only for a real map scene id; the same scaled id keys the shared mapScenes
            // table, and a spriteId of -1 there short-circuits before isLoaded is asked.
            ZoneDefinition condition = EntityNodeHolder.mapScenes.get(-1330682029 * loc.mapSceneId, -1459964182);
            return 872290361 * condition.spriteId == -1 ? true : condition.isLoaded((byte)77);
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fk.y(" + ')');
      }
   }

   /**
    * objectCount is updated inside the index expression before the slot is computed, so the range
    * lands one slot below the new scaled count; code reading it back must use that same slot.
    */
   static final void pushDataValue(ScriptFrame ctx, byte nullterminated) {
      try {
         ctx.flags[(ctx.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.rangeState.getRange(551698656);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fk.apm(" + ')');
      }
   }
}
