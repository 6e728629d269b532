/*
 * Renders a sphere-mapped specular highlight through multitexturing. When the context reports
 * sphereMapSupported, the constructor fills three 128-texel cube maps with highlight falloff and
 * records two display lists: list 0 sets up unit 1 (and unit 2 unless fixedFunctionOnly), and list
 * 1 restores them. setColorWrite, setFogEnabled or setAlphaEnabled with true runs list 0 and sets
 * active. begin, reset and end run list 1 and clear active. setRange, setOp, setFunc and
 * setStencilFunc bind a cube map to unit 1 only while active.
 */
package unnamed;

import jaggl.OpenGL;

public class SphereEnvMapEffect extends StateHandler {
   /**
    * These equal the list argument later passed to invokeList as (char)1 to disable and (char)0 to
    * enable.
    */
   static final char DISABLE_LIST = 1;
   static final char ENABLE_LIST = 0;
   /**
    * Edge length of each cube-map face; the loops run 128 by 128, so each face holds 16384 texels.
    */
   static final int MAP_DIMENSION = 128;
   DisplayList displayList;
   static final int MAP_SIZE = 128;
   /**
    * ROTATE_X, ROTATE_Y and ROTATE_Z are the angles initSphereMap applies with glRotatef about x,
    * y and z, in that order.
    */
   static final float ROTATE_Y_DEGREES = -12.0F;
   static final float ROTATE_X_DEGREES = 26.0F;

   /**
    * Ignores its argument; setScissorEnabled, setDepthWrite, setLighting, setBlending and
    * setCulling all make this same setTextureEnv call.
    */
   @Override
   void setScissorEnabled(boolean enabled) {
      this.context.setTextureEnv(8448, 7681);
   }

   @Override
   boolean isSupported() {
      return true;
   }

   /**
    * Falloff exponents of the mid and low cube maps; the high map uses 128.
    */
   static final int SPECULAR_EXPONENT_HIGH = 24;
   static final int SPECULAR_EXPONENT_LOW = 5;
   /**
    * When true, the enable and disable paths leave unit 2 alone. The recorded lists keep the
    * branch matching its value at recording time, while the unit-2 bindings read it on every call.
    */
   boolean fixedFunctionOnly;
   /**
    * High, mid and low falloff maps; face arguments 1 to 3 select indices 0 to 2. Null when sphere
    * mapping is unsupported.
    */
   CubeMapTexture[] textureSet;
   static final float ROTATE_Z_DEGREES = 0.0F;

   /**
    * active starts false, and without sphereMapSupported displayList stays null. Enabling calls
    * then take their else branch, and the cube-map binders never touch the null textureSet.
    */
   SphereEnvMapEffect(RenderContext renderContext) {
      super(renderContext);
      this.active = false;
      if (renderContext.sphereMapSupported) {
         // Three cube maps of a specular highlight, with falloff exponents 128, 24 and 5
         byte[][] data_highIntensity = new byte[6][16384];
         byte[][] data_midIntensity = new byte[6][16384];
         byte[][] data_lowIntensity = new byte[6][16384];
         // One index serves all six faces; it advances once per (x, y), so texel y * 128 + x of
         // every face is written in the same pass.
         int texelIndex = 0;
         Bounds eyeVector = new Bounds(0.0F, -1.0F, 0.0F);

         for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) {
               // Maps column and row into [-1, 1): x = 0 gives -1, x = 64 gives 0, x = 127 gives
               // 0.984375.
               float s = 2.0F * x / 128.0F - 1.0F;
               float t = 2.0F * y / 128.0F - 1.0F;
               // invLen normalises (s, 1, t), and offsetX and offsetY are its scaled parts. At the
               // corner s = t = -1 it is 1/sqrt(3), about 0.577.
               float invLen = (float)(1.0 / Math.sqrt(s * s + 1.0F + t * t));
               float offsetX = s * invLen;
               float offsetY = t * invLen;

               for (int face = 0; face < 6; face++) {
                  Bounds normal;
                  // Each face arranges the same three unit-length components with a different
                  // order and sign.
                  if (face == 0) {
                     normal = new Bounds(-invLen, -offsetX, offsetY);
                  } else if (face == 1) {
                     normal = new Bounds(invLen, offsetX, offsetY);
                  } else if (face == 2) {
                     normal = new Bounds(-offsetX, offsetY, -invLen);
                  } else if (face == 3) {
                     normal = new Bounds(-offsetX, -offsetY, invLen);
                  } else if (face == 4) {
                     normal = new Bounds(offsetX, invLen, -offsetY);
                  } else {
                     normal = new Bounds(offsetX, -invLen, offsetY);
                  }

                  // Clamped to [0, 1], so any negative result falls to the zero branch below.
                  float dot = Math.max(0.0F, Math.min(1.0F, normal.dot(eyeVector)));
                  int highVal;
                  int midVal;
                  int lowVal;
                  if (dot > 0.0F) {
                     // Scaled by 400, then capped at 255. A dot of 1 gives 255 in every map. A dot
                     // of 0.9 gives 0 in the high map (0.9^128 * 400 < 1), 31 in the mid map
                     // (0.9^24 ≈ 0.0798) and 236 in the low map (0.9^5 = 0.59049).
                     highVal = Math.min(255, (int)(Math.pow(dot, 128.0) * 400.0));
                     midVal = Math.min(255, (int)(Math.pow(dot, 24.0) * 400.0));
                     lowVal = Math.min(255, (int)(Math.pow(dot, 5.0) * 400.0));
                  } else {
                     highVal = 0;
                     midVal = 0;
                     lowVal = 0;
                  }

                  // Values above 127 become negative Java bytes but keep their low eight bits.
                  data_highIntensity[face][texelIndex] = (byte)highVal;
                  data_midIntensity[face][texelIndex] = (byte)midVal;
                  data_lowIntensity[face][texelIndex] = (byte)lowVal;
               }

               texelIndex++;
            }
         }

         // All three textures share format, layer and size 128; only the face data differs.
         this.textureSet = new CubeMapTexture[3];
         this.textureSet[0] = new CubeMapTexture(this.context, PixelFormat.SIZE_LARGE, Layer.WALL, 128, false, data_highIntensity, PixelFormat.SIZE_LARGE);
         this.textureSet[1] = new CubeMapTexture(this.context, PixelFormat.SIZE_LARGE, Layer.WALL, 128, false, data_midIntensity, PixelFormat.SIZE_LARGE);
         this.textureSet[2] = new CubeMapTexture(this.context, PixelFormat.SIZE_LARGE, Layer.WALL, 128, false, data_lowIntensity, PixelFormat.SIZE_LARGE);
         // Runs only on the supported path, after the textures exist.
         this.initSphereMap();
      }
   }

   @Override
   void setColorWrite(boolean enabled) {
      // Enabling needs both a recorded list and true. Unless fixedFunctionOnly is set, the
      // context's default texture goes on unit 2, and unit 0 is reselected before list 0 runs.
      if (this.displayList != null && enabled) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture(this.context.defaultTexture);
            this.context.selectTextureUnit(0);
         }

         this.displayList.invokeList((char)0);
         this.active = true;
      } else {
         // Without a list, or with false, only this alpha combine is set and active is left as it
         // was.
         this.context.setAlphaCombine(0, 34168, 770);
      }
   }

   @Override
   void setDepthWrite(boolean enabled) {
      this.context.setTextureEnv(8448, 7681);
   }

   @Override
   void reset() {
      // Disabling unbinds unit 2 (unless fixedFunctionOnly) and unit 1, reselects unit 0, then
      // runs list 1 to undo list 0; begin and end have the same body.
      if (this.active) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture((Sampler) null);
         }

         this.context.selectTextureUnit(1);
         this.context.bindTexture((Sampler) null);
         this.context.selectTextureUnit(0);
         this.displayList.invokeList((char)1);
         this.active = false;
      } else {
         this.context.setAlphaCombine(0, 5890, 770);
      }

      // Runs on both branches, so each call ends with the same texture environment.
      this.context.setTextureEnv(8448, 8448);
   }

   @Override
   void setRange(int face, int limit) {
      // face must be 1, 2 or 3 whenever active is true; setOp, setFunc and setStencilFunc do the
      // same binding.
      if (this.active) {
         this.context.selectTextureUnit(1);
         this.context.bindTexture(this.textureSet[face - 1]);
         this.context.selectTextureUnit(0);
      }
   }

   @Override
   void apply(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   /**
    * True from an enabling call that ran list 0 until the next begin, reset or end; it gates the
    * cube-map binders.
    */
   boolean active;

   @Override
   boolean isActive() {
      return true;
   }

   @Override
   void setOp(int face, int limit) {
      if (this.active) {
         this.context.selectTextureUnit(1);
         this.context.bindTexture(this.textureSet[face - 1]);
         this.context.selectTextureUnit(0);
      }
   }

   // List 0 enables sphere-map texture generation on unit 1, list 1 restores the defaults
   void initSphereMap() {
      // Each call replaces displayList with a new two-slot object.
      this.displayList = new DisplayList(this.context, 2);
      this.displayList.beginList(0);
      this.context.selectTextureUnit(1);
      OpenGL.glTexGeni(8192, 9472, 34065);
      OpenGL.glTexGeni(8193, 9472, 34065);
      OpenGL.glTexGeni(8194, 9472, 34065);
      OpenGL.glEnable(3168);
      OpenGL.glEnable(3169);
      OpenGL.glEnable(3170);
      // Selects matrix mode 5890, loads identity and applies the x, y and z rotations in that
      // order, then selects mode 5888 before the list continues.
      OpenGL.glMatrixMode(5890);
      OpenGL.glLoadIdentity();
      OpenGL.glRotatef(26.0F, 1.0F, 0.0F, 0.0F);
      OpenGL.glRotatef(-12.0F, 0.0F, 1.0F, 0.0F);
      OpenGL.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
      OpenGL.glMatrixMode(5888);
      // Evaluated while recording, so the list keeps whichever combine setup matched
      // fixedFunctionOnly at that moment.
      if (!this.fixedFunctionOnly) {
         this.context.setTextureEnv(7681, 8448);
         this.context.setSourceOperand(0, 34168, 768);
         this.context.selectTextureUnit(2);
         this.context.setTextureEnv(260, 7681);
         this.context.setSourceOperand(0, 34168, 768);
         this.context.setSourceOperand(1, 34168, 770);
         this.context.setAlphaCombine(0, 34167, 770);
      } else {
         this.context.setTextureEnv(260, 7681);
         this.context.setSourceOperand(0, 5890, 770);
         this.context.setAlphaCombine(0, 34167, 770);
      }

      // Ending on unit 0 leaves unit 0 selected after the list runs.
      this.context.selectTextureUnit(0);
      this.displayList.finishList();
      this.displayList.beginList(1);
      // List 1 mirrors list 0: generation off, the rotated matrix reset to identity, and the
      // combine settings returned to the values begin and reset use.
      this.context.selectTextureUnit(1);
      OpenGL.glDisable(3168);
      OpenGL.glDisable(3169);
      OpenGL.glDisable(3170);
      OpenGL.glMatrixMode(5890);
      OpenGL.glLoadIdentity();
      OpenGL.glMatrixMode(5888);
      if (!this.fixedFunctionOnly) {
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.selectTextureUnit(2);
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.setSourceOperand(1, 34168, 768);
         this.context.setAlphaCombine(0, 5890, 770);
      } else {
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.setAlphaCombine(0, 5890, 770);
      }

      this.context.selectTextureUnit(0);
      this.displayList.finishList();
   }

   /**
    * apply, applyMask and applyAlt are identical: bind the texture on the current unit and set its
    * mode.
    */
   @Override
   void applyMask(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   @Override
   void begin() {
      if (this.active) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture((Sampler) null);
         }

         this.context.selectTextureUnit(1);
         this.context.bindTexture((Sampler) null);
         this.context.selectTextureUnit(0);
         this.displayList.invokeList((char)1);
         this.active = false;
      } else {
         this.context.setAlphaCombine(0, 5890, 770);
      }

      this.context.setTextureEnv(8448, 8448);
   }

   @Override
   void setLighting(boolean enabled) {
      this.context.setTextureEnv(8448, 7681);
   }

   @Override
   void end() {
      if (this.active) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture((Sampler) null);
         }

         this.context.selectTextureUnit(1);
         this.context.bindTexture((Sampler) null);
         this.context.selectTextureUnit(0);
         this.displayList.invokeList((char)1);
         this.active = false;
      } else {
         this.context.setAlphaCombine(0, 5890, 770);
      }

      this.context.setTextureEnv(8448, 8448);
   }

   @Override
   void setBlending(boolean enabled) {
      this.context.setTextureEnv(8448, 7681);
   }

   @Override
   boolean isAvailable() {
      return true;
   }

   @Override
   void setStencilFunc(int face, int limit) {
      if (this.active) {
         this.context.selectTextureUnit(1);
         this.context.bindTexture(this.textureSet[face - 1]);
         this.context.selectTextureUnit(0);
      }
   }

   @Override
   void setCulling(boolean enabled) {
      this.context.setTextureEnv(8448, 7681);
   }

   @Override
   void setAlphaEnabled(boolean enabled) {
      // Same body as setColorWrite and setFogEnabled.
      if (this.displayList != null && enabled) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture(this.context.defaultTexture);
            this.context.selectTextureUnit(0);
         }

         this.displayList.invokeList((char)0);
         this.active = true;
      } else {
         this.context.setAlphaCombine(0, 34168, 770);
      }
   }

   @Override
   void setFunc(int face, int limit) {
      if (this.active) {
         this.context.selectTextureUnit(1);
         this.context.bindTexture(this.textureSet[face - 1]);
         this.context.selectTextureUnit(0);
      }
   }

   @Override
   void setFogEnabled(boolean enabled) {
      if (this.displayList != null && enabled) {
         if (!this.fixedFunctionOnly) {
            this.context.selectTextureUnit(2);
            this.context.bindTexture(this.context.defaultTexture);
            this.context.selectTextureUnit(0);
         }

         this.displayList.invokeList((char)0);
         this.active = true;
      } else {
         this.context.setAlphaCombine(0, 34168, 770);
      }
   }

   @Override
   void applyAlt(Texture texture, int mode) {
      this.context.bindTexture(texture);
      this.context.setTextureMode(mode);
   }

   /**
    * Records the same two lists as initSphereMap into a new DisplayList that replaces the field;
    * re-recording is how a later fixedFunctionOnly value reaches the list contents.
    */
   void initSphereMapCopy() {
      this.displayList = new DisplayList(this.context, 2);
      this.displayList.beginList(0);
      this.context.selectTextureUnit(1);
      OpenGL.glTexGeni(8192, 9472, 34065);
      OpenGL.glTexGeni(8193, 9472, 34065);
      OpenGL.glTexGeni(8194, 9472, 34065);
      OpenGL.glEnable(3168);
      OpenGL.glEnable(3169);
      OpenGL.glEnable(3170);
      OpenGL.glMatrixMode(5890);
      OpenGL.glLoadIdentity();
      OpenGL.glRotatef(26.0F, 1.0F, 0.0F, 0.0F);
      OpenGL.glRotatef(-12.0F, 0.0F, 1.0F, 0.0F);
      OpenGL.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
      OpenGL.glMatrixMode(5888);
      if (!this.fixedFunctionOnly) {
         this.context.setTextureEnv(7681, 8448);
         this.context.setSourceOperand(0, 34168, 768);
         this.context.selectTextureUnit(2);
         this.context.setTextureEnv(260, 7681);
         this.context.setSourceOperand(0, 34168, 768);
         this.context.setSourceOperand(1, 34168, 770);
         this.context.setAlphaCombine(0, 34167, 770);
      } else {
         this.context.setTextureEnv(260, 7681);
         this.context.setSourceOperand(0, 5890, 770);
         this.context.setAlphaCombine(0, 34167, 770);
      }

      this.context.selectTextureUnit(0);
      this.displayList.finishList();
      this.displayList.beginList(1);
      this.context.selectTextureUnit(1);
      OpenGL.glDisable(3168);
      OpenGL.glDisable(3169);
      OpenGL.glDisable(3170);
      OpenGL.glMatrixMode(5890);
      OpenGL.glLoadIdentity();
      OpenGL.glMatrixMode(5888);
      if (!this.fixedFunctionOnly) {
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.selectTextureUnit(2);
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.setSourceOperand(1, 34168, 768);
         this.context.setAlphaCombine(0, 5890, 770);
      } else {
         this.context.setTextureEnv(8448, 8448);
         this.context.setSourceOperand(0, 5890, 768);
         this.context.setAlphaCombine(0, 5890, 770);
      }

      this.context.selectTextureUnit(0);
      this.displayList.finishList();
   }
}
