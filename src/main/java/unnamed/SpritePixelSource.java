/*
 * Reads images from two archives and hands them to PathFinderApi callers as pixel arrays.
 * spriteStore holds the colour image for each id, and maskStore an optional second image under the
 * same id; decodeImage and toArgbPixels turn both into packed ARGB ints through ImageIO. The
 * prepare methods report whether the needed group files are ready. The int fetchers return either
 * raw ARGB or an opacity-keyed copy, and the float variants produce RGBA floats whose colour the
 * mask brightens. The class keeps no cache: each fetch calls readGroup and decodes again, so every
 * call returns a newly built array, and the lifecycle overrides do nothing.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpritePixelSource implements PathFinderApi {
   /**
    * Archive of colour images, read by id as a group; every fetch depends on it.
    */
   Archive spriteStore;
   /**
    * Optional per-id masks; an id with no entry here falls back to a zero mask, which means no
    * brightening.
    */
   Archive maskStore;
   static Archive sharedStore;

   /**
    * Returns 4 floats per pixel in R, G, B, A order, or null when the colour image is missing or
    * undecodable; a failed mask only drops the brightening.
    */
   float[] getFloatPixelsAlpha(int id) {
      int[] argb = this.getPixels2(id, -683864936);
      if (null == argb) {
         return null;
      } else {
         int[] alpha = null;
         if (this.maskStore.hasEntry(id, -157623426)) {
            byte[] bytes = this.maskStore.readGroup(id, 1702695003);
            if (bytes != null) {
               try {
                  alpha = this.decodeImage(bytes, (short)612);

                  for(int k = 0; k < alpha.length; ++k) {
                     // Only the low 12 bits of each mask pixel (0..4095) are kept, which is the
                     // blue byte plus the low nibble of green; the mask's alpha and red bits are
                     // discarded.
                     alpha[k] &= 4095;
                  }
               } catch (IOException e) {
               }
            }
         }

         if (null == alpha) {
            // A mask with no entry, no data or a decode error becomes all zeros, which gives a
            // scale of 1 and leaves the colour unchanged.
            alpha = new int[argb.length];
         }

         float[] out = new float[4 * argb.length];
         int o = 0;

         for(int p = 0; p < argb.length; ++p) {
            int px = argb[p];
            int a = px >>> 24;
            int r = (px & 16711680) >> 16;
            int g = (px & '\uff00') >> 8;
            int b = px & 255;
            // mask value brightens the colour by up to 32x
            float scale = (float)alpha[p] * 31.0F / 4096.0F + 1.0F;
            // With mask 4095 the scale is 4095·31/4096 + 1 ≈ 31.99, so a red of 128 becomes about
            // 15.99 and channels can exceed 1.0; alpha is never scaled.
            out[o++] = (float)r * scale / 255.0F;
            out[o++] = (float)g * scale / 255.0F;
            out[o++] = (float)b * scale / 255.0F;
            out[o++] = (float)a / 255.0F;
         }

         return out;
      }
   }

   /**
    * True only when the colour group is ready and, if the mask archive lists the id, the mask
    * group is ready too; an id with no mask entry waits on the sprite alone. The bounds, zoom,
    * position and clip arguments are not consulted.
    */
   @Override
   public boolean prepareChecked(int id, ResetState bounds, float zoom, int x, int y, boolean clip, int extra) {
      try {
         boolean loaded = true;
         if(this.maskStore.hasEntry(id, -404410805)) {
            loaded = this.maskStore.isGroupFileReady(id, -726048459);
         }

         // The & (not &&) evaluates the sprite check even when the mask is not ready.
         return loaded & this.spriteStore.isGroupFileReady(id, -1356258112);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.n()");
      }
   }

   /**
    * Applies the same opacity rule as getMaskedPixels, without the error wrapping.
    */
   int[] getOpaquePixels(int id) {
      int[] argb = this.getPixels2(id, -796913176);
      if (null == argb) {
         return null;
      } else {
         for(int k = 0; k < argb.length; ++k) {
            // Example: 0x00102030 becomes 0xFF102030, while 0x7F000000 becomes 0x00000000; the RGB
            // bits are kept either way.
            if ((argb[k] & 16777215) != 0) {
               argb[k] |= -16777216;
            } else {
               argb[k] &= 16777215;
            }
         }

         return argb;
      }
   }

   /**
    * Decodes the colour image for id. Callers get null both when the group has no data and when
    * ImageIO cannot read it, so they cannot tell the two apart. The second argument is not used.
    */
   int[] getPixels2(int id, int extra) {
      try {
         byte[] bytes = this.spriteStore.readGroup(id, 1702695003);
         if (bytes == null) {
            return null;
         } else {
            try {
               return this.decodeImage(bytes, (short)612);
            } catch (IOException e) {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.w()");
      }
   }

   /**
    * Same mask-brightened RGBA conversion as getFloatPixelsAlpha, with error wrapping;
    * fetchFloatPixels and fetchFloatPixelsDirect both route here.
    */
   float[] getFloatPixelsArgb(int id, int extra) {
      try {
         int[] argb = this.getPixels2(id, 245693031);
         if (null == argb) {
            return null;
         } else {
            int[] alpha = null;
            if (this.maskStore.hasEntry(id, -1915215152)) {
               byte[] bytes = this.maskStore.readGroup(id, 1702695003);
               if (bytes != null) {
                  try {
                     alpha = this.decodeImage(bytes, (short)612);

                     for(int k = 0; k < alpha.length; ++k) {
                        alpha[k] &= 4095;
                     }
                  } catch (IOException e) {
                  }
               }
            }

            if (null == alpha) {
               alpha = new int[argb.length];
            }

            float[] out = new float[4 * argb.length];
            int o = 0;

            for(int p = 0; p < argb.length; ++p) {
               int px = argb[p];
               int a = px >>> 24;
               int r = (px & 16711680) >> 16;
               int g = (px & '\uff00') >> 8;
               int b = px & 255;
               // The scale runs from 1 (mask 0) to just under 32 (mask 4095); a mask of 2048 gives
               // 2048·31/4096 + 1 = 16.5.
               float scale = (float)alpha[p] * 31.0F / 4096.0F + 1.0F;
               out[o++] = (float)r * scale / 255.0F;
               out[o++] = (float)g * scale / 255.0F;
               out[o++] = (float)b * scale / 255.0F;
               out[o++] = (float)a / 255.0F;
            }

            return out;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.z()");
      }
   }

   /**
    * Raw ARGB with alpha exactly as decoded; zoom, position and clip are ignored.
    */
   @Override
   public int[] fetchPixelsRgb(int id, float zoom, int x, int y, boolean clip) {
      return this.getPixels2(id, 2006592835);
   }

   @Override
   public int[] fetchPixels(int id, float zoom, int x, int y, boolean clip, byte mode) {
      try {
         return this.getMaskedPixels(id, (byte)51);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.f()");
      }
   }

   @Override
   public int[] fetchPixelsUnchecked(int id, float zoom, int x, int y, boolean clip, int extra) {
      try {
         return this.getPixels2(id, 516321125);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.r()");
      }
   }

   @Override
   public float[] fetchFloatPixels(int id, float zoom, int x, int y, boolean clip, byte mode) {
      try {
         return this.getFloatPixelsArgb(id, -752098980);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.d()");
      }
   }

   /**
    * ImageIO.read returns null for bytes no installed reader recognises; that case is reported as
    * an IOException.
    */
   int[] decodeImage(byte[] bytes, short flag) throws IOException {
      try {
         BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
         if (image == null) {
            throw new IOException("unrecognised image data");
         }
         // The flag argument is unused, and the conversion to ints is left to toArgbPixels.
         return toArgbPixels(image);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.j()");
      }
   }

   /**
    * Same readiness test as prepareChecked, without the error wrapping.
    */
   @Override
   public boolean prepare(int id, ResetState bounds, float zoom, int x, int y, boolean clip) {
      boolean loaded = true;
      if(this.maskStore.hasEntry(id, -1343341260)) {
         loaded = this.maskStore.isGroupFileReady(id, -385488391);
      }

      return loaded & this.spriteStore.isGroupFileReady(id, -1655132233);
   }

   /**
    * Same readiness test as prepareChecked.
    */
   @Override
   public boolean prepareDirect(int id, ResetState bounds, float zoom, int x, int y, boolean clip) {
      boolean loaded = true;
      if(this.maskStore.hasEntry(id, -55677843)) {
         loaded = this.maskStore.isGroupFileReady(id, -1166743589);
      }

      return loaded & this.spriteStore.isGroupFileReady(id, -1268502717);
   }

   /**
    * Same readiness test as prepareChecked.
    */
   @Override
   public boolean prepareAsync(int id, ResetState bounds, float zoom, int x, int y, boolean clip) {
      boolean loaded = true;
      if(this.maskStore.hasEntry(id, -1394794111)) {
         loaded = this.maskStore.isGroupFileReady(id, -734443958);
      }

      return loaded & this.spriteStore.isGroupFileReady(id, -1511758061);
   }

   /**
    * Same opacity rule as getMaskedPixels.
    */
   int[] getOpaqueIndexed(int id) {
      int[] argb = this.getPixels2(id, 2109440813);
      if (null == argb) {
         return null;
      } else {
         for(int k = 0; k < argb.length; ++k) {
            if ((argb[k] & 16777215) != 0) {
               argb[k] |= -16777216;
            } else {
               argb[k] &= 16777215;
            }
         }

         return argb;
      }
   }

   @Override
   public int[] fetchPixelsMasked(int id, float zoom, int x, int y, boolean clip) {
      return this.getMaskedPixels(id, (byte)40);
   }

   /**
    * Same opacity rule as getMaskedPixels.
    */
   int[] getOpaqueSprite(int id) {
      int[] argb = this.getPixels2(id, -1745631311);
      if (null == argb) {
         return null;
      } else {
         for(int k = 0; k < argb.length; ++k) {
            if ((argb[k] & 16777215) != 0) {
               argb[k] |= -16777216;
            } else {
               argb[k] &= 16777215;
            }
         }

         return argb;
      }
   }

   /**
    * Same opacity rule as getMaskedPixels.
    */
   int[] getOpaqueTexture(int id) {
      int[] argb = this.getPixels2(id, -1206648185);
      if (null == argb) {
         return null;
      } else {
         for(int k = 0; k < argb.length; ++k) {
            if ((argb[k] & 16777215) != 0) {
               argb[k] |= -16777216;
            } else {
               argb[k] &= 16777215;
            }
         }

         return argb;
      }
   }

   /**
    * Same as getPixels2 but with no wrapping catch, so a RuntimeException from the archive or the
    * decoder propagates unwrapped.
    */
   int[] getDecodedPixels(int id) {
      byte[] bytes = this.spriteStore.readGroup(id, 1702695003);
      if (bytes == null) {
         return null;
      } else {
         try {
            return this.decodeImage(bytes, (short)612);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Same decode as getDecodedPixels.
    */
   int[] getDecodedSprite(int id) {
      byte[] bytes = this.spriteStore.readGroup(id, 1702695003);
      if (bytes == null) {
         return null;
      } else {
         try {
            return this.decodeImage(bytes, (short)612);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Same decode as getDecodedPixels.
    */
   int[] getDecodedTexture(int id) {
      byte[] bytes = this.spriteStore.readGroup(id, 1702695003);
      if (bytes == null) {
         return null;
      } else {
         try {
            return this.decodeImage(bytes, (short)612);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * The mode byte is ignored, so every fetch override that routes here gets the same result
    * whatever value it passes.
    */
   int[] getMaskedPixels(int id, byte mode) {
      try {
         int[] argb = this.getPixels2(id, 91961657);
         if (null == argb) {
            return null;
         } else {
            // any non-black pixel becomes fully opaque, black becomes transparent
            for(int k = 0; k < argb.length; ++k) {
               if ((argb[k] & 16777215) != 0) {
                  argb[k] |= -16777216;
               } else {
                  argb[k] &= 16777215;
               }
            }

            return argb;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.h()");
      }
   }

   /**
    * Same float conversion as getFloatPixelsAlpha.
    */
   float[] getFloatPixelsMasked(int id) {
      int[] argb = this.getPixels2(id, 2012727812);
      if (null == argb) {
         return null;
      } else {
         int[] alpha = null;
         if (this.maskStore.hasEntry(id, -1884046227)) {
            byte[] bytes = this.maskStore.readGroup(id, 1702695003);
            if (bytes != null) {
               try {
                  alpha = this.decodeImage(bytes, (short)612);

                  for(int k = 0; k < alpha.length; ++k) {
                     alpha[k] &= 4095;
                  }
               } catch (IOException e) {
               }
            }
         }

         if (null == alpha) {
            alpha = new int[argb.length];
         }

         float[] out = new float[4 * argb.length];
         int o = 0;

         for(int p = 0; p < argb.length; ++p) {
            int px = argb[p];
            int a = px >>> 24;
            int r = (px & 16711680) >> 16;
            int g = (px & '\uff00') >> 8;
            int b = px & 255;
            float scale = (float)alpha[p] * 31.0F / 4096.0F + 1.0F;
            out[o++] = (float)r * scale / 255.0F;
            out[o++] = (float)g * scale / 255.0F;
            out[o++] = (float)b * scale / 255.0F;
            out[o++] = (float)a / 255.0F;
         }

         return out;
      }
   }

   /**
    * Neither archive is null-checked; every fetch reads spriteStore, and the prepare and float
    * methods also read maskStore.
    */
   public SpritePixelSource(Archive spriteStore, Archive maskStore) {
      try {
         this.spriteStore = spriteStore;
         this.maskStore = maskStore;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.<init>()");
      }
   }

   /**
    * The class holds no per-id or global state to drop, so these lifecycle calls do nothing.
    */
   @Override
   public void reset() {
   }

   @Override
   public void clear() {
   }

   @Override
   public void dispose() {
   }

   @Override
   public void release(int id) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.c()");
      }
   }

   @Override
   public int[] fetchPixelsBlended(int id, float zoom, int x, int y, boolean clip) {
      return this.getMaskedPixels(id, (byte)97);
   }

   @Override
   public int[] fetchPixelsAlpha(int id, float zoom, int x, int y, boolean clip) {
      return this.getMaskedPixels(id, (byte)38);
   }

   /**
    * Same float conversion as getFloatPixelsAlpha.
    */
   float[] getFloatPixelsLayered(int id) {
      int[] argb = this.getPixels2(id, -782116613);
      if (null == argb) {
         return null;
      } else {
         int[] alpha = null;
         if (this.maskStore.hasEntry(id, -2081149533)) {
            byte[] bytes = this.maskStore.readGroup(id, 1702695003);
            if (bytes != null) {
               try {
                  alpha = this.decodeImage(bytes, (short)612);

                  for(int k = 0; k < alpha.length; ++k) {
                     alpha[k] &= 4095;
                  }
               } catch (IOException e) {
               }
            }
         }

         if (null == alpha) {
            alpha = new int[argb.length];
         }

         float[] out = new float[4 * argb.length];
         int o = 0;

         for(int p = 0; p < argb.length; ++p) {
            int px = argb[p];
            int a = px >>> 24;
            int r = (px & 16711680) >> 16;
            int g = (px & '\uff00') >> 8;
            int b = px & 255;
            float scale = (float)alpha[p] * 31.0F / 4096.0F + 1.0F;
            out[o++] = (float)r * scale / 255.0F;
            out[o++] = (float)g * scale / 255.0F;
            out[o++] = (float)b * scale / 255.0F;
            out[o++] = (float)a / 255.0F;
         }

         return out;
      }
   }

   @Override
   public int[] fetchPixelsScaled(int id, float zoom, int x, int y, boolean clip) {
      // Opacity-keyed copy from getMaskedPixels; the scaling arguments are not applied.
      return this.getMaskedPixels(id, (byte)53);
   }

   @Override
   public int[] fetchPixelsArgb(int id, float zoom, int x, int y, boolean clip) {
      return this.getPixels2(id, -1767881117);
   }

   @Override
   public int[] fetchPixelsOpaque(int id, float zoom, int x, int y, boolean clip) {
      // Raw decoded ARGB; pixels are not forced opaque despite the method name.
      return this.getPixels2(id, -2008795406);
   }

   /**
    * Types other than 10, and type 0 images without exactly two bands, go through getRGB, which
    * already yields packed ARGB in row order.
    */
   public static int[] toArgbPixels(BufferedImage image) {
      int[] argb;
      if (image.getType() != 10 && (image.getType() != 0 || image.getRaster().getNumBands() != 2)) {
         // getRGB with a null array allocates a new one, filled row by row with a scan width of
         // getWidth().
         argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
      } else {
         // grey (type 10) or grey + alpha (type 0) rasters are expanded to ARGB by hand
         int[] pixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
         argb = new int[image.getWidth() * image.getHeight()];
         int idx;
         int j;
         if (image.getType() == 10) {
            for(idx = 0; idx < argb.length; ++idx) {
               // A grey value v is copied into the blue, green and red bytes, and adding -16777216
               // (0xFF000000) sets full alpha: v = 0x80 gives 0xFF808080.
               argb[idx] = pixels[idx] + (pixels[idx] << 8) + (pixels[idx] << 16) - 16777216;
            }
         } else {
            for(idx = 0; idx < argb.length; ++idx) {
               j = idx * 2;
               // pixels holds grey/alpha pairs; the pair (0x40, 0xC0) becomes 0xC0404040.
               argb[idx] = (pixels[j] << 8) + (pixels[j] << 16) + (pixels[j + 1] << 24) + pixels[j];
            }
         }
      }

      return argb;
   }

   @Override
   public float[] fetchFloatPixelsDirect(int id, float zoom, int x, int y, boolean clip) {
      return this.getFloatPixelsArgb(id, -1244790919);
   }

   static final void drawOutline(ScriptFrame frame, int unused) {
      try {
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.qv()");
      }
   }

   static final void invokeScript(ScriptFrame frame, byte unused) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition script = DefinitionCache.getObjectById(id, -897853774);
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.rj()");
      }
   }

   /**
    * Clears the pending player-bounds sync and the object-cache entries, then sets
    * ClientUpdater.timestamp to a fixed constant and arbitraryBoolean to true.
    */
   public static void reset(int unused) {
      try {
         ClientUpdater.playerBoundsSync.resetPending(576772835);
         ClientUpdater.objectCache.clearEntries(1360909060);
         ClientUpdater.timestamp = 4372167466207230927L;
         ClientUpdater.arbitraryBoolean = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.w()");
      }
   }

   /**
    * Builds a new array on every call, so a caller may change it freely; the twelve layers are
    * listed FIRST through TWELFTH in that order.
    */
   static LayerType2[] getDefaultLayers(int unused) {
      try {
         return new LayerType2[]{LayerType2.FIRST, LayerType2.SECOND, LayerType2.THIRD, LayerType2.FOURTH, LayerType2.FIFTH, LayerType2.SIXTH, LayerType2.SEVENTH, LayerType2.EIGHTH, LayerType2.NINTH, LayerType2.TENTH, LayerType2.ELEVENTH, LayerType2.TWELFTH};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cx.n()");
      }
   }
}
