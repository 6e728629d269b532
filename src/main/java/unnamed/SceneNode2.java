/*
 * Builds and draws one layer of a scene backdrop: a textured sprite band, or a 3D model when one
 * is loaded, with a depth-sorted set of WorldSprite children drawn over it. The refresh family
 * (refresh, refreshGuarded and their copies) must run before drawing. When the seed changes, they
 * recompute the texture size, collect the visible children sorted by distance, prepare those
 * children and load or drop the model. The draw family then tiles the sprite or renders the model
 * under a rotation, and draws the children. A node can be linked to a parent node through
 * linkParent or attachTo. The two are then cross-faded: alpha interpolates from baseLevel, and the
 * two layers are drawn with complementary opacities. The static setters fill three shared
 * registries that the texture, definition and model code reads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SceneNode2 implements Effect
{
  /**
   * Last seed accepted by a refresh method. A call with a different seed rebuilds the size, the
   * sprite and the visible-child list; a call with the same seed skips that work.
   */
  int cacheKey;
  final int definitionId;
  /**
   * The child chosen by the constructor's primaryIndex, or null. It is passed to every child's
   * prepare call.
   */
  WorldSprite primaryChild;
  WorldSprite[] children;
  AnimatedModel model;
  /**
   * Working array the same length as children. Only the leading entries counted by childCount are
   * filled and sorted by distance; entries past that may be stale from an earlier refresh.
   */
  WorldSprite[] sortedChildren;
  int childCount;
  /**
   * Last variant applied to the model's face alphas. The draw-with-transform methods call
   * applyAlpha again only when the variant differs from it.
   */
  int frameIndex;
  final int originX;
  final int originY;
  /**
   * Starting point of the alpha interpolation in the blend methods. It is set when a parent link
   * is made.
   */
  int baseLevel;
  Sprite sprite;
  FlagEnum renderMode;
  /**
   * Colour of the first texel of the current texture, kept so the strip mode can fill the area
   * above the band. edgeBottom does the same with the last texel for the area below.
   */
  int edgeTop;
  int edgeBottom;
  /**
   * True while any child still reports that its prepare call failed, so the next refresh retries
   * the preparation even if the seed has not changed.
   */
  boolean dirty;
  /**
   * Clamped texture size from the last seed change. Until a refresh sets it, the drawing code
   * reads zero and falls back to a flat fill instead of the texture.
   */
  int sizeLevel;
  int modelRef;
  /**
   * Private copy of the model's face alphas taken at load time. It is handed to applyAlpha on
   * every variant change.
   */
  byte[] modelData;
  boolean active;
  /**
   * Current fade amount. The blend methods set it, and the draw methods turn it into the variant
   * only when active is true.
   */
  int alpha;
  static final int MAX_SIZE = 512;
  /**
   * Node this one cross-fades with. The refresh methods and the draw methods treat a non-null
   * value that is not this node as a second layer.
   */
  SceneNode2 parent;
  final int originZ;

  /**
   * Returns true if any child or the linked parent prepared successfully on this call. The seed
   * test makes repeated calls with one seed cheap; only pending child preparation, model loading
   * and the parent refresh run again.
   */
  public boolean refresh(RenderContext3 ctx, int seed, int flag)
  {
    boolean result = false;

    // The stored key is compared through its read multiplier. A fresh node's initial key makes the
    // first real seed differ, so the first call always rebuilds.
    if (seed != cacheKey * -874055553) {
      cacheKey = seed * 314623871;
      // Texture size is clamped to 1..512
      int newSize = SizeMath.textureSize(seed, 1574382818);
      if (newSize > 512) {
        newSize = 512;
      }
      if (newSize <= 0) {
        newSize = 1;
      }
      // The sprite is dropped only when the size actually changes, so a seed change at the same
      // size keeps the existing texture image.
      if (newSize != sizeLevel * 1841647925) {
        sizeLevel = -1771226851 * newSize;
        sprite = null;
      }
      // Visible children go into sortedChildren in array order, with their distances in the
      // parallel distances array. The quick sort then reorders both arrays together over the
      // filled range only. With no children, the count stays as it was and nothing is sorted.
      if (null != children) {
        childCount = 0;
        int[] distances = new int[children.length];
        for (int i = 0;
            i < children.length;
            i++) {
          WorldSprite renderable = children[i];
          // Visibility is decided per child from this node's origin and the current seed.
          if (renderable.isVisible(
                               originX * 4616385,
                               originY * 707577931,
                               originZ * -1106025335,
                               cacheKey * -874055553)) {
            distances[childCount * 328216857] = renderable.distance;
            sortedChildren[(childCount -= 245458135) * 328216857 - 1] =
              renderable;
          }
        }

        IntObjectSorting.quickSort(distances,
                                  sortedChildren, 0, childCount * 328216857 - 1,
                                  1442020092);
      }

      // A seed change forces every visible child to be prepared again below.
      dirty = true; }

    // dirty is cleared first and then set again if any prepare returns false. The next refresh
    // then retries all the children, not only the one that failed.
    if (dirty) {
      dirty = false;
      for (int i = childCount * 328216857 - 1; i >= 0; i--) {
        boolean rendered =
          sortedChildren[i].prepare(ctx, primaryChild);
        dirty |= !rendered;
        result |= rendered;
      }
    }

    // A model is kept only when the caller asks for it (flag non-zero) and the context supports
    // models. It is loaded lazily, once, for a non-negative model reference. Otherwise any loaded
    // model is dropped, and drawing falls back to the texture path.
    if ((flag != 0) && (ctx.supportsModels())) {
      if ((null == model) && (1868938915 * modelRef >= 0)) {
        loadModel(ctx, (byte)0);
      }
    } else {
      model = null;
    }

    // The parent is refreshed with the same seed so that both cross-fade layers are ready
    // together. Deactivating it first clears the parent's own link, so this recursion goes only
    // one level deep and cannot loop back.
    if ((parent != null) && (this != parent)) {
      parent.deactivate(-990920452);
      result |= parent.refreshGuarded(ctx, seed, flag, (byte)63);
    }

    return result;
  }

  /**
   * Sets alpha by linear interpolation from baseLevel toward target, weighted by value/255. With
   * base 55, target 255 and value 51: (255-55)*51/255 = 40, plus 55 gives 95. The same formula
   * appears in tween, setBlend and blend.
   */
  public void fade(int value, int target, int extra)
  {
    try {
      if (!active) {}
      alpha = (((target - baseLevel * -984992033) * value / 255 + baseLevel * -984992033) * -2079782135);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.w(" +
               ")");
    }
  }

  /**
   * Installs the archive, the definition source and the texture source into static registries.
   * This must happen before loadModel or the textured draw path runs, since both read these
   * registries directly. setServices and assignServices do the same.
   */
  public static void initServices(Archive archive, RenderTarget2 target, PathFinderApi pathFinder)
  {
    ArchiveRegistry.archive = archive;
    DefinitionRegistry.definitions = target;
    TextureRegistry.textures = pathFinder;
  }

  /**
   * Ends any cross-fade: clears the link and the fade amount. deactivate and release do the same.
   */
  public void reset()
  {
    active = false;
    parent = null;
    alpha = 0;
  }

  /**
   * Renders the loaded model under a rotation built from the three angles, then restores the
   * context's previous model transform. It assumes model is non-null; drawInternal calls it only
   * on that branch.
   */
  void drawWithTransform(RenderContext3 ctx, int rotX, int rotY, int rotZ, int variant, int unused)
  {
    try {
      Position savedTransform = ctx.getModelTransform();
      Position rotation = new Position();
      rotation.setTranslation(0.0F, 0.0F, 0.0F);

      // Angles are negated and masked to the 14-bit range 0..16383 before conversion. For example,
      // rotY = 4096 becomes -4096 & 0x3FFF = 12288. The rotations are applied about Y, then X,
      // then Z.
      rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables2.angleToRadians(-rotY & 0x3FFF));
      rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(-rotX & 0x3FFF));
      rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables2.angleToRadians(-rotZ & 0x3FFF));
      ctx.setModelTransform(rotation);
      Position modelMatrix = new Position();

      // Reapplying face alphas costs a pass over the model, so it is done only when the requested
      // variant differs from the cached one.
      if (variant != -74409617 * frameIndex) {
        model.applyAlpha((byte)variant, modelData);

        frameIndex = (229041551 * variant);
      }

      model.render(modelMatrix, null, 0);
      // Restoring the saved transform keeps this rotation from leaking into whatever the caller
      // draws next.
      ctx.setModelTransform(savedTransform);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.i(" +
               ")");
    }
  }

  /**
   * The node this one fades towards (set by attachTo and linkParent), or null when none is linked or
   * the fade goes to no overlay. SceneRegion's moveTo and moveTarget call it: a linked overlay hands
   * over to it.
   */
  public SceneNode2 copy(int unused) {
    try {
      return parent;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.r(" +
               ")");
    }
  }

  /**
   * Same steps as refresh, wrapped so that a RuntimeException is reported with a location tag. The
   * refresh methods use this variant for the recursive parent refresh.
   */
  public boolean refreshGuarded(RenderContext3 ctx, int seed, int flag, byte unused) {
    try {
      boolean result = false;
      if (seed != cacheKey * -874055553) {
        cacheKey = seed * 314623871;
        int newSize = SizeMath.textureSize(seed, 1574382818);
        if (newSize > 512) {
          newSize = 512;
        }
        if (newSize <= 0) {
          newSize = 1;
        }
        if (newSize != sizeLevel * 1841647925) {
          sizeLevel = -1771226851 * newSize;
          sprite = null;
        }
        if (null != children) {
          childCount = 0;
          int[] distances = new int[children.length];
          for (int i = 0;
              i < children.length;
              i++) {
            WorldSprite renderable = children[i];
            if (renderable.isVisible(
                                 originX * 4616385,
                                 originY * 707577931,
                                 originZ * -1106025335,
                                 cacheKey * -874055553)) {
              distances[childCount * 328216857] = renderable.distance;
              sortedChildren[(childCount -= 245458135) * 328216857 - 1] =
                renderable;
            }
          }

          IntObjectSorting.quickSort(distances,
                                    sortedChildren, 0, childCount * 328216857 - 1,
                                    -645867944);
        }

        dirty = true;
      }

      if (dirty) {

        dirty = false;
        for (int i = 328216857 * childCount - 1; i >= 0; i--) {
          boolean rendered =
            sortedChildren[i].prepare(ctx, primaryChild);
          dirty |= !rendered;
          result |= rendered;
        }
      }

      if ((flag != 0) && (ctx.supportsModels())) {
        if ((null == model) && (1868938915 * modelRef >= 0)) {
          loadModel(ctx, (byte)0);
        }
      } else
        model = null;

      if ((parent != null) && (this != parent)) {
        parent.deactivate(-1110124769);
        result |= parent.refreshGuarded(ctx, seed, flag, (byte)9);
      }

      return result;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.d(" +
        ")");
    }
  }

  /**
   * Loads the model only once its archive file is cached. If it is not, the method returns with
   * model still null, and the next refresh with models enabled tries again. Any exception during
   * loading is swallowed, so a failed load also leaves model null unless createModel had already
   * succeeded.
   */
  void loadModel(RenderContext3 ctx, byte unused) {
    try {
      try {
        if (!ArchiveRegistry.archive.isFileCached(1868938915 * modelRef, 1142897150)) {
          return;
        }
        // Lighting is set to white (0xFFFFFF) before createModel, so the model is built under that
        // light.
        ctx.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);

        model = ctx.createModel(ArchiveEntry.load(ArchiveRegistry.archive, 1868938915 * modelRef, 0),
                                                1099776, 0, 255, 1);
        // Face alphas are copied into a separate array rather than kept as the model's own
        // reference. A null result leaves modelData null.
        byte[] modelData = model.getFaceAlphas();
        if (null == modelData) {
          this.modelData = null;
        } else {
          this.modelData = new byte[modelData.length];

          System.arraycopy(modelData, 0, this.modelData, 0, modelData.length);
        }
      } catch (Exception localException) {}
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.j(" +
        ")");
    }
  }

  /**
   * Convenience draw with no Z rotation, the opaque background enabled and copyState off.
   * drawQuick and drawSimple are identical.
   */
  public void drawNode(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int unusedA, int color, int unusedB)
  {
    try {
      drawNodeFull(ctx, yawOffset, x, y, width, height, rotX, rotY, 0, color, true, false, 1022849339);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.b(" +
        ")");
    }
  }

  /**
   * Entry point for drawing this node, alone or cross-faded with its parent. variant is the fade
   * amount, used only while the node is active, and stays 0 otherwise.
   */
  public void drawNodeFull(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean opaque, boolean copyState, int unused)
  {
    try {
      int variant = 0;

      if (active) {
        // Only an active node contributes its alpha. An inactive node draws as if no fade were in
        // progress.
        variant = 1512829753 * alpha;
      }

      if (null != parent) {
        SceneNode2 first = this;
        SceneNode2 second = parent;

        // Both nodes are drawn in a stable order, with complementary alpha
        if (first.hashCode() > second.hashCode()) {
          first = parent;
          second = this;

          variant = 255 - variant;
        }

        // Only the first layer may paint an opaque background. The second is always drawn
        // non-opaque so it blends over the first instead of covering it.
        first.drawInternal(ctx, yawOffset, x, y, width, height,
                                      rotX, rotY, rotZ, color, opaque, copyState, variant, -209235869);
        // The second layer receives 255 minus the first layer's variant. Since drawInternal turns
        // a variant v into opacity 255 - v, the two opacities always sum to 255. With variant 100,
        // the first layer draws at 155 and the second at 100.
        second.drawInternal(ctx, yawOffset, x, y, width, height,
                                       rotX, rotY, rotZ, color, false, copyState,
                                       255 - variant, -2111289051);
      } else {
        // With no definition (read as -1), a fully opaque fill of the background colour is laid
        // first. The later non-opaque fill in drawInternal then blends over a solid base.
        if (-1 == 2030878151 * definitionId) {
          ctx.fillRect(x, y, width, height, 0xFF000000 | color, 0);
        }

        drawInternal(ctx, yawOffset, x, y, width, height, rotX, rotY, rotZ, color, opaque, copyState, variant, -25840215);
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.y(" +
        ")");
    }
  }

  /**
   * Draws one layer at opacity 255 - variant, then this node's children over it. On the texture
   * path it tiles the sprite; otherwise it renders the model. Context state is saved at entry and
   * restored at exit, so the clears and transforms made here do not leak to the caller.
   */
  void drawInternal(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean opaque, boolean copyState, int variant, int unused)
  {
    try {
      int childAlpha = 255 - variant;

      ctx.saveState();

      if (null == model) {
        ctx.clear(2, 0);

        // The view yaw is added to the Y rotation and wrapped into 0..16383, so the texture
        // scrolls with the camera. This happens only on the sprite path; model rendering uses rotY
        // unchanged.
        rotY = rotY + yawOffset & 0x3FFF;

        // The texture path needs both a definition and a non-zero size. A node that has not been
        // refreshed yet falls through to the flat fill below.
        if ((-1 != 2030878151 * definitionId) &&
          (0 != sizeLevel * 1841647925))
        {
          ObjectDefinition4 def = DefinitionRegistry.definitions
            .getDefinitionAt(2030878151 * definitionId, -758204080);

          // The sprite is built lazily and only when the texture source reports the texture ready.
          // Until then, this frame draws only the background fill and the children.
          if ((sprite == null) && (
            TextureRegistry.textures.prepareChecked(def.ownerId * 2064270083,
                                     TextureFormat.OPAQUE == def.format ?
              ResetState.STATE_ONE : ResetState.STATE_NONE, 0.7F, sizeLevel * 1841647925, 1841647925 * sizeLevel, false, 133683117)))
          {
            int[] pixels = TextureFormat.OPAQUE == def.format ?
              TextureRegistry.textures.fetchPixelsUnchecked(2064270083 * def.ownerId, 0.7F,
                                         1841647925 * sizeLevel, sizeLevel * 1841647925,
                                         false, -1866711725) :
              TextureRegistry.textures.fetchPixels(2064270083 * def.ownerId, 0.7F,
                                         sizeLevel * 1841647925, 1841647925 * sizeLevel,
                                         false, (byte)122);
            // The first and last texels are kept as edge colours for the strip mode's fills above
            // and below the band.
            edgeTop = (pixels[0] * 1613451127);
            edgeBottom = (pixels[(pixels.length - 1)] * -396011589);
            sprite = ctx.createImage(pixels, 0, 675751191 * def.sizeMultiplier,
                                            675751191 * def.sizeMultiplier,
                                            def.sizeMultiplier * 675751191, (byte)-71);
          }

          // tileFlag is 0 only for a fully opaque layer whose texture format is OPAQUE. A
          // translucent layer, or a texture that is not opaque, uses 1. In that case an opaque
          // node also paints the background colour first, so gaps in the texture show it.
          int tileFlag = 255 == childAlpha ?
                                                  def.format == TextureFormat.OPAQUE ?
            1 : 0 : 1;

          if ((1 == tileFlag) && (opaque)) {
            ctx.fillRect(x, y, width, height, color, 0);
          }

          if (sprite != null) {
            // The vertical offset is -rotX/4096 of a tile height. For height 200 and rotX 2048,
            // the band moves up by 100 pixels.
            int offsetY = rotX * height / -4096;
            int offsetX;

            // Wrap the horizontal offset into 0..height
            for (offsetX = height * rotY / 4096 + (width - height) / 2; offsetX > height; offsetX -= height) {}

            for (; offsetX < 0; offsetX += height) {}

            // Mode ONE draws a single horizontal band of tiles, starting one tile left of the
            // wrapped offset so the left edge is covered. For width 300, height 100 and offsetX
            // 50, tiles are drawn at -50, 50, 150 and 250.
            if (FlagEnum.ONE == renderMode) {
              for (int curx = offsetX - height; curx < width; curx += height) {
                sprite.drawTinted(x + curx, offsetY + y,
                                                  height,
                                                  height, 0, childAlpha << 24 | 0xFFFFFF, tileFlag);
              }

              // The area above the band is filled with the top edge colour only when that colour's
              // alpha byte is non-zero. The same rule applies to the bottom edge fill below.
              if ((-1293665721 * edgeTop & 0xFF000000) != 0) {
                ctx.fillRect(0, 0, width, offsetY + y + 1, -1293665721 * edgeTop, -128093281);
              }

              if (0 != (-431893133 * edgeBottom & 0xFF000000)) {
                ctx.fillRect(0, height + (y + offsetY), width, height - (y + offsetY + height), -431893133 * edgeBottom, -128093281);
              }
            }
            else
            {
              // Other modes tile in both directions, so the vertical offset is wrapped into
              // 0..height as well before the grid loop.
              for (; offsetY > height; offsetY -= height) {}

              for (; offsetY < 0; offsetY += height) {}

              for (int curx = offsetX - height; curx < width; curx += height) {
                for (int cury = offsetY - height; cury < height; cury += height) {
                  sprite.drawTinted(curx + x, cury + y, height, height, 0, childAlpha << 24 | 0xFFFFFF, tileFlag);
                }
              }
            }
          }
        } else {
          // Without a usable texture, the layer is a flat fill whose alpha byte is the layer
          // opacity. The opaque flag selects mode 0 or 1 of the fill.
          ctx.fillRect(x, y, width, height, childAlpha << 24 | color, opaque ? 0 : 1);
        }
      }
      else if (copyState) {
        // Before the model renders, the third entry of each group of four in the target's values
        // is overwritten by its fourth entry. The target is then set back after drawing.
        DataBuffer buf1 = ctx.getTarget();
        DataBuffer buf2 = ctx.getTarget();

        buf1.values[2] = buf1.values[3];
        buf1.values[6] = buf1.values[7];
        buf1.values[10] = buf1.values[11];
        buf1.values[14] = buf1.values[15];

        ctx.setTarget(buf1);

        drawWithTransform(ctx, rotX, rotY, rotZ, variant, 2069902966);

        ctx.setTarget(buf2);
      } else {
        // Without copyState, an opaque layer clears with the background colour before the model is
        // drawn over it.
        if (opaque) {
          ctx.clear(3, color);
        }

        drawWithTransform(ctx, rotX, rotY, rotZ, variant, 1514573431);
      }

      // Children are walked from the end of the sorted range back to the start, the reverse of the
      // distance sort order. Each is drawn at this layer's opacity.
      for (int i = childCount * 328216857 - 1; i >= 0; i--) {
        sortedChildren[i].draw(ctx, x, y, width, height, rotX, rotY,
                                             originX * 4616385,
                                             originY * 707577931,
                                             originZ * -1106025335, childAlpha);
      }

      ctx.clear(2, 0);

      ctx.restoreState();
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.o(" +
               ")");
    }
  }

  /**
   * Same interpolation as fade, without the error wrapping.
   */
  public void tween(int value, int target) {
    if (!active) {}
    alpha = (((target - baseLevel * -984992033) * value / 255 + baseLevel * -984992033) * -2079782135);
  }

  /**
   * Starts a cross-fade toward newParent and restarts alpha at 0. If a fade is already running,
   * baseLevel takes the current alpha so the blend continues from where it is. Otherwise it is
   * derived from the new parent's alpha when that parent is active, or set to 0, and the node
   * becomes active. attachTo does the same with error wrapping.
   */
  public void linkParent(SceneNode2 newParent) {
    if (active) {
      baseLevel = alpha * -930508569;
    } else {
      if ((null != newParent) && (newParent.active)) {
        // The base is a constant offset minus the parent's alpha, so the new fade starts from the
        // parent's current opacity rather than jumping.
        baseLevel = (81140193 -
          newParent.alpha * -930508569);
      } else {
        baseLevel = 0;
      }
      active = true;
    }

    // newParent may be null, which leaves the node active with no second layer.
    parent = newParent;
    alpha = 0;
  }

  public boolean isActive() {
    return active;
  }

  public static void setServices(Archive archive, RenderTarget2 target, PathFinderApi pathFinder) {
    ArchiveRegistry.archive = archive;
    DefinitionRegistry.definitions = target;
    TextureRegistry.textures = pathFinder;
  }

  /**
   * Clears the WorldSprite caches shared by all nodes' children.
   */
  public static void initStatics() {
    WorldSprite.clearCaches();
  }

  /**
   * Same interpolation as fade.
   */
  public void setBlend(int value, int target) {
    if (!active) {}
    alpha = (((target - baseLevel * -984992033) * value / 255 + baseLevel * -984992033) * -2079782135);
  }

  public void attachTo(SceneNode2 newParent, int unused) {
    try {
      if (active) {
        baseLevel = alpha * -930508569;
      } else {
        if ((null != newParent) && (newParent.active)) {
          baseLevel = (81140193 -
            newParent.alpha * -930508569);
        } else {
          baseLevel = 0;
        }
        active = true;
      }

      parent = newParent;
      alpha = 0;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.z(" +
        ")");
    }
  }

  /**
   * Origin, definition and model reference are fixed at construction; only the child ordering, the
   * sprite and the model change later. The initial cache key makes the first refresh with a real
   * seed rebuild everything.
   */
  public SceneNode2(int definition, WorldSprite[] children, int primaryIndex, int x, int y, int z, FlagEnum mode, int modelRefIndex)
  {
    try {
      cacheKey = -314623871;
      // Starting dirty makes the first refresh prepare children even if the seed matches the
      // initial key.
      dirty = true;
      originX = (x * 1307975489);
      originY = (y * 407552355);
      originZ = (-1769647687 * z);
      definitionId = (854062071 * definition);
      this.children = children;
      renderMode = mode;
      if (null != children) {
        sortedChildren = new WorldSprite[children.length];
        // A negative primaryIndex means no primary child. An index past the end of children
        // throws, and the exception is wrapped and rethrown.
        primaryChild = (primaryIndex >= 0 ? children[primaryIndex] : null);
      } else {
        sortedChildren = null;
        primaryChild = null;
      }
      modelRef = (modelRefIndex * -1894521589);
    }
    catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.<init>(" +
               ")");
    }
  }

  public void deactivate(int unused) {
    try {
      active = false;
      parent = null;
      alpha = 0;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.c(" +
               ")");
    }
  }

  /**
   * Same rotation-and-render sequence as drawWithTransform, without error wrapping. drawRotated is
   * identical.
   */
  void drawOriented(RenderContext3 ctx, int rotX, int rotY, int rotZ, int variant)
  {
    Position savedTransform = ctx.getModelTransform();
    Position rotation = new Position();
    rotation.setTranslation(0.0F, 0.0F, 0.0F);

    rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables2.angleToRadians(-rotY & 0x3FFF));
    rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(-rotX & 0x3FFF));
    rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables2.angleToRadians(-rotZ & 0x3FFF));
    ctx.setModelTransform(rotation);
    Position modelMatrix = new Position();
    if (variant != -74409617 * frameIndex) {
      model.applyAlpha((byte)variant, modelData);
      frameIndex = (229041551 * variant);
    }
    model.render(modelMatrix, null, 0);
    ctx.setModelTransform(savedTransform);
  }

  public void release() {
    active = false;
    parent = null;
    alpha = 0;
  }

  public static void assignServices(Archive archive, RenderTarget2 target, PathFinderApi pathFinder)
  {
    ArchiveRegistry.archive = archive;
    DefinitionRegistry.definitions = target;
    TextureRegistry.textures = pathFinder;
  }

  /**
   * Same drawing as drawInternal without the error wrapping, so it has the same opacity rule,
   * sprite tiling, model branches and reverse-order child drawing.
   */
  void drawSpriteTop(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean opaque, boolean copyState, int variant)
  {
    int childAlpha = 255 - variant;

    ctx.saveState();

    if (null == model) {
      ctx.clear(2, 0);

      rotY = rotY + yawOffset & 0x3FFF;

      if ((-1 != 2030878151 * definitionId) &&
        (0 != sizeLevel * 1841647925))
      {
        ObjectDefinition4 def = DefinitionRegistry.definitions
          .getDefinitionAt(2030878151 * definitionId, -961449662);

        if ((sprite == null) && (
          TextureRegistry.textures.prepareChecked(def.ownerId * 2064270083,
                                   TextureFormat.OPAQUE == def.format ?
            ResetState.STATE_ONE : ResetState.STATE_NONE, 0.7F, sizeLevel * 1841647925, 1841647925 * sizeLevel, false, 215129556)))
        {
          int[] pixels = TextureFormat.OPAQUE == def.format ?
            TextureRegistry.textures.fetchPixelsUnchecked(2064270083 * def.ownerId, 0.7F,
                                       1841647925 * sizeLevel, sizeLevel * 1841647925,
                                       false, -1300637031) :
            TextureRegistry.textures.fetchPixels(2064270083 * def.ownerId, 0.7F,
                                       sizeLevel * 1841647925, 1841647925 * sizeLevel,
                                       false, (byte)73);
          edgeTop = (pixels[0] * 1613451127);
          edgeBottom = (pixels[(pixels.length - 1)] * -396011589);
          sprite = ctx.createImage(pixels, 0, 675751191 * def.sizeMultiplier,
                                          675751191 * def.sizeMultiplier,
                                          def.sizeMultiplier * 675751191, (byte)-90);
        }

        int tileFlag = 255 == childAlpha ?
                                                def.format == TextureFormat.OPAQUE ?
          1 : 0 : 1;

        if ((1 == tileFlag) && (opaque)) {
          ctx.fillRect(x, y, width, height, color, 0);
        }

        if (sprite != null) {
          int offsetY = rotX * height / -4096;
          int offsetX;

          for (offsetX = height * rotY / 4096 + (width - height) / 2; offsetX > height; offsetX -= height) {}

          for (; offsetX < 0; offsetX += height) {}

          if (FlagEnum.ONE == renderMode) {
            for (int curx = offsetX - height; curx < width; curx += height) {
              sprite.drawTinted(x + curx, offsetY + y,
                                                height,
                                                height, 0, childAlpha << 24 | 0xFFFFFF, tileFlag);
            }

            if ((-1293665721 * edgeTop & 0xFF000000) != 0) {
              ctx.fillRect(0, 0, width, offsetY + y + 1, -1293665721 * edgeTop, -128093281);
            }

            if (0 != (-431893133 * edgeBottom & 0xFF000000)) {
              ctx.fillRect(0, height + (y + offsetY), width, height - (y + offsetY + height), -431893133 * edgeBottom, -128093281);
            }
          } else {
            for (; offsetY > height; offsetY -= height) {}

            for (; offsetY < 0; offsetY += height) {}

            for (int curx = offsetX - height; curx < width; curx += height) {
              for (int cury = offsetY - height; cury < height; cury += height) {
                sprite.drawTinted(curx + x, cury + y, height, height, 0, childAlpha << 24 | 0xFFFFFF, tileFlag);
              }
            }
          }
        }
      } else {
        ctx.fillRect(x, y, width, height, childAlpha << 24 | color, opaque ? 0 : 1);
      }
    }
    else if (copyState) {
      DataBuffer buf1 = ctx.getTarget();
      DataBuffer buf2 = ctx.getTarget();

      buf1.values[2] = buf1.values[3];
      buf1.values[6] = buf1.values[7];
      buf1.values[10] = buf1.values[11];
      buf1.values[14] = buf1.values[15];

      ctx.setTarget(buf1);

      drawWithTransform(ctx, rotX, rotY, rotZ, variant, 885396693);

      ctx.setTarget(buf2);
    } else {
      if (opaque) {
        ctx.clear(3, color);
      }

      drawWithTransform(ctx, rotX, rotY, rotZ, variant, -28307126);
    }

    for (int i = childCount * 328216857 - 1; i >= 0; i--) {
      sortedChildren[i].draw(ctx, x, y, width, height, rotX, rotY,
                                           originX * 4616385, originY * 707577931,
                                           -1106025335 * originZ, childAlpha);
    }

    ctx.clear(2, 0);

    ctx.restoreState();
  }

  /**
   * Same steps as refresh: rebuild on a seed change, retry child preparation while dirty, load or
   * drop the model, then refresh the parent layer. refreshLayers and refreshRegion are identical.
   */
  public boolean refreshVisible(RenderContext3 ctx, int seed, int flag) {
    boolean result = false;

    if (seed != cacheKey * -874055553) {
      cacheKey = seed * 314623871;
      int newSize = SizeMath.textureSize(seed, 1574382818);
      if (newSize > 512) {
        newSize = 512;
      }
      if (newSize <= 0) {
        newSize = 1;
      }
      if (newSize != sizeLevel * 1841647925) {
        sizeLevel = -1771226851 * newSize;
        sprite = null;
      }
      if (null != children) {
        childCount = 0;
        int[] distances = new int[children.length];
        for (int i = 0;
            i < children.length;
            i++) {
          WorldSprite renderable = children[i];
          if (renderable.isVisible(
                               originX * 4616385,
                               originY * 707577931,
                               originZ * -1106025335,
                               cacheKey * -874055553)) {
            distances[childCount * 328216857] = renderable.distance;
            sortedChildren[(childCount -= 245458135) * 328216857 - 1] =
              renderable;
          }
        }

        IntObjectSorting.quickSort(distances,
                                  sortedChildren, 0, childCount * 328216857 - 1,
                                  -187307222);
      }

      dirty = true;
    }

    if (dirty) {
      dirty = false;
      for (int i = childCount * 328216857 - 1; i >= 0; i--) {
        boolean rendered =
          sortedChildren[i].prepare(ctx, primaryChild);
        dirty |= !rendered;
        result |= rendered;
      }
    }

    if ((flag != 0) && (ctx.supportsModels())) {
      if ((null == model) && (1868938915 * modelRef >= 0)) {
        loadModel(ctx, (byte)0);
      }
    } else {
      model = null;
    }

    if ((parent != null) && (this != parent)) {
      parent.deactivate(-1966809635);
      result |= parent.refreshGuarded(ctx, seed, flag, (byte)-40);
    }

    return result;
  }

  public boolean refreshLayers(RenderContext3 ctx, int seed, int flag) {
    boolean result = false;

    if (seed != cacheKey * -874055553) {
      cacheKey = seed * 314623871;
      int newSize = SizeMath.textureSize(seed, 1574382818);
      if (newSize > 512) {
        newSize = 512;
      }
      if (newSize <= 0) {
        newSize = 1;
      }
      if (newSize != sizeLevel * 1841647925) {
        sizeLevel = -1771226851 * newSize;
        sprite = null;
      }
      if (null != children) {
        childCount = 0;
        int[] distances = new int[children.length];
        for (int i = 0;
            i < children.length;
            i++) {
          WorldSprite renderable = children[i];
          if (renderable.isVisible(
                               originX * 4616385,
                               originY * 707577931,
                               originZ * -1106025335,
                               cacheKey * -874055553)) {
            distances[childCount * 328216857] = renderable.distance;
            sortedChildren[(childCount -= 245458135) * 328216857 - 1] =
              renderable;
          }
        }

        IntObjectSorting.quickSort(distances,
                                  sortedChildren, 0, childCount * 328216857 - 1,
                                  -771222536);
      }

      dirty = true;
    }

    if (dirty) {
      dirty = false;
      for (int i = childCount * 328216857 - 1; i >= 0; i--) {
        boolean rendered =
          sortedChildren[i].prepare(ctx, primaryChild);
        dirty |= !rendered;
        result |= rendered;
      }
    }

    if ((flag != 0) && (ctx.supportsModels())) {
      if ((null == model) && (1868938915 * modelRef >= 0)) {
        loadModel(ctx, (byte)0);
      }
    } else {
      model = null;
    }

    if ((parent != null) && (this != parent)) {
      parent.deactivate(-1759482566);
      result |= parent.refreshGuarded(ctx, seed, flag, (byte)-53);
    }

    return result;
  }

  /**
   * Same cross-fade dispatch as drawNodeFull, without the error wrapping. drawLayeredAlt is
   * identical.
   */
  public void drawLayered(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean opaque, boolean copyState)
  {
    int variant = 0;

    if (active) {
      variant = 1512829753 * alpha;
    }

    if (null != parent) {
      SceneNode2 first = this;
      SceneNode2 second = parent;

      if (first.hashCode() > second.hashCode()) {
        first = parent;
        second = this;

        variant = 255 - variant;
      }

      first.drawInternal(ctx, yawOffset, x, y, width, height,
                                    rotX, rotY, rotZ, color, opaque, copyState, variant, 30233529);
      second.drawInternal(ctx, yawOffset, x, y, width, height,
                                     rotX, rotY, rotZ, color, false, copyState, 255 - variant, -1613779198);
    } else {
      if (-1 == 2030878151 * definitionId) {
        ctx.fillRect(x, y, width, height, 0xFF000000 | color, 0);
      }

      drawInternal(ctx, yawOffset, x, y, width, height, rotX, rotY, rotZ, color, opaque, copyState, variant, -119604778);
    }
  }

  public SceneNode2 getParent() {
    return parent;
  }

  /**
   * Same loading as loadModel, but only the inner exception swallowing is present. A missing
   * cached file again leaves model unchanged.
   */
  void loadModelUnchecked(RenderContext3 ctx) {
    try {
      if (!ArchiveRegistry.archive.isFileCached(1868938915 * modelRef, 404975771)) {
        return;
      }
      ctx.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);

      model = ctx.createModel(ArchiveEntry.load(ArchiveRegistry.archive, 1868938915 * modelRef, 0),
                                              1099776, 0, 255, 1);
      byte[] modelData = model.getFaceAlphas();
      if (null == modelData) {
        this.modelData = null;
      } else {
        this.modelData = new byte[modelData.length];

        System.arraycopy(modelData, 0, this.modelData, 0, modelData.length);
      }
    } catch (Exception localException) {}
  }

  /**
   * Draws with no Z rotation, an opaque background and copyState off. drawSimple is the same.
   */
  public void drawQuick(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int unused, int color)
  {
    drawNodeFull(ctx, yawOffset, x, y, width, height, rotX, rotY, 0, color, true, false, 1022849339);
  }

  public void drawSimple(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int unused, int color)
  {
    drawNodeFull(ctx, yawOffset, x, y, width, height, rotX, rotY, 0, color, true, false, 1022849339);
  }

  public void drawLayeredAlt(RenderContext3 ctx, int yawOffset, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean opaque, boolean copyState)
  {
    int variant = 0;

    if (active) {
      variant = 1512829753 * alpha;
    }

    if (null != parent) {
      SceneNode2 first = this;
      SceneNode2 second = parent;

      if (first.hashCode() > second.hashCode()) {
        first = parent;
        second = this;

        variant = 255 - variant;
      }

      first.drawInternal(ctx, yawOffset, x, y, width, height,
                                    rotX, rotY, rotZ, color, opaque, copyState, variant, -2036315980);
      second.drawInternal(ctx, yawOffset, x, y, width, height,
                                     rotX, rotY, rotZ, color, false, copyState, 255 - variant, -821183882);
    } else {
      if (-1 == 2030878151 * definitionId) {
        ctx.fillRect(x, y, width, height, 0xFF000000 | color, 0);
      }

      drawInternal(ctx, yawOffset, x, y, width, height, rotX, rotY, rotZ, color, opaque, copyState, variant, 114088519);
    }
  }

  public boolean refreshRegion(RenderContext3 ctx, int seed, int flag) {
    boolean result = false;

    if (seed != cacheKey * -874055553) {
      cacheKey = seed * 314623871;
      int newSize = SizeMath.textureSize(seed, 1574382818);
      if (newSize > 512) {
        newSize = 512;
      }
      if (newSize <= 0) {
        newSize = 1;
      }
      if (newSize != sizeLevel * 1841647925) {
        sizeLevel = -1771226851 * newSize;
        sprite = null;
      }
      if (null != children) {
        childCount = 0;
        int[] distances = new int[children.length];
        for (int i = 0;
            i < children.length;
            i++) {
          WorldSprite renderable = children[i];
          if (renderable.isVisible(
                               originX * 4616385,
                               originY * 707577931,
                               originZ * -1106025335,
                               cacheKey * -874055553)) {
            distances[childCount * 328216857] = renderable.distance;
            sortedChildren[(childCount -= 245458135) * 328216857 - 1] =
              renderable;
          }
        }

        IntObjectSorting.quickSort(distances,
                                  sortedChildren, 0, childCount * 328216857 - 1,
                                  614618155);
      }

      dirty = true;
    }

    if (dirty) {
      dirty = false;
      for (int i = childCount * 328216857 - 1; i >= 0; i--) {
        boolean rendered =
          sortedChildren[i].prepare(ctx, primaryChild);
        dirty |= !rendered;
        result |= rendered;
      }
    }

    if ((flag != 0) && (ctx.supportsModels())) {
      if ((null == model) && (1868938915 * modelRef >= 0)) {
        loadModel(ctx, (byte)0);
      }
    } else {
      model = null;
    }

    if ((parent != null) && (this != parent)) {
      parent.deactivate(-552236207);
      result |= parent.refreshGuarded(ctx, seed, flag, (byte)-1);
    }

    return result;
  }

  /**
   * Reports whether a cross-fade is in progress, as isActive does.
   */
  public boolean isActiveChecked(int unused) {
    try {
      return active;
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "pi.f(" +
               ")");
    }
  }

  /**
   * Same interpolation as fade.
   */
  public void blend(int value, int target) {
    if (!active) {}
    alpha = (((target - baseLevel * -984992033) * value / 255 + baseLevel * -984992033) * -2079782135);
  }

  void drawRotated(RenderContext3 ctx, int rotX, int rotY, int rotZ, int variant)
  {
    Position savedTransform = ctx.getModelTransform();
    Position rotation = new Position();
    rotation.setTranslation(0.0F, 0.0F, 0.0F);

    rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables2.angleToRadians(-rotY & 0x3FFF));
    rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(-rotX & 0x3FFF));
    rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables2.angleToRadians(-rotZ & 0x3FFF));
    ctx.setModelTransform(rotation);
    Position modelMatrix = new Position();
    if (variant != -74409617 * frameIndex) {
      model.applyAlpha((byte)variant, modelData);
      frameIndex = (229041551 * variant);
    }
    model.render(modelMatrix, null, 0);
    ctx.setModelTransform(savedTransform);
  }

  static final void runScript(ScriptFrame frame, int unused) {
    try {
      ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;

      // Left out (README): the handler this op hands on to is in no file.
      throw new RuntimeException();
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "pi.co(" +
               ")");
    }
  }

  static final void executeIndexed(ScriptFrame frame, int unused) {
    try {
      int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
      // Left out (README): the handler this op hands on to is in no file.
      throw new RuntimeException();
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "pi.iy(" +
               ")");
    }
  }

  /**
   * Pushes one entry from the shared short table onto the frame's flags stack, masked to 0..65535,
   * so a stored short of -1 comes out as 65535. When the table is absent, or the frame counter has
   * reached the view limit, -1 is pushed instead. Callers can tell that apart because masked
   * entries are never negative.
   */
  static final void pushWord(ScriptFrame frame, int unused) {
    try {
      // The table is read only while the frame counter is below the view value. The counter update
      // in the index expression moves it to the next entry on each successful push.
      if ((ScenePlainLocation.shortTable != null) && (1624232819 * EntityDefinition2.frameCount < 267756507 * Results.viewValue)) {
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
          (ScenePlainLocation.shortTable[(EntityDefinition2.frameCount -= 36140613) * 1624232819 - 1] & 0xFFFF);
      } else {
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
      }
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "pi.adh(" +
               ")");
    }
  }

  /**
   * Builds a map from each entry's key to the entry. A null or empty array returns null rather
   * than an empty map. When keys repeat, the later entry replaces the earlier one. A null element
   * throws, and the exception is wrapped.
   */
  public static Map indexByKey(DefinitionCache2[] entries, int unused) {
    try {
      if ((null == entries) || (entries.length == 0)) {
        return null;
      }

      Map indexed = new HashMap();

      for (DefinitionCache2 entry : entries) {
        indexed.put(entry.key, entry);
      }

      return indexed;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "pi.r(" +
               ")");
    }
  }

  /**
   * Reads an operand from the frame's flags stack and writes back the status the preferences table
   * holds for it.
   */
  static final void pushTableValue(ScriptFrame frame, int unused) {
    try {
      int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
        ClientVarSource.preferences.values.getStatus(value, 620331837);
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "pi.ate(" +
               ")");
    }
  }
}
