/*
 * Holds a fixed set of status instances plus static helpers for script operations, interface
 * drawing and positional sound effects, all of which read and write shared static state on client,
 * PixelEncoder.defaultCodec and related classes rather than on WidgetType instances.
 * drawComponents is the core: it walks a component array, keeps only the entries whose parent id
 * matches, works out each one's drawing position and visible area, then either hands it to a
 * special renderer or draws it by type, and calls itself again for containers. Every nested or
 * special draw can change the codec's clip, so the caller's clip is set again after each one.
 * updateEffects keeps up to two effect actors on a SpotAnimation and releases or replaces them as
 * they stop. The small script helpers use frame.flags as a value stack indexed through
 * frame.objectCount.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A fixed set of instances built from the values 0 to 9. updateEffects tests status results
 * against PAUSED and STOPPED by identity.
 */
public class WidgetType {
  /**
   * Each constant wraps a distinct value from 0 to 9. Because status results are compared with ==,
   * a separately built instance with the same value would not match; code must reuse these
   * constants.
   */
  public static final WidgetType SPRITE_KIND_NINE = new WidgetType(9);
  public static final WidgetType LOADING = new WidgetType(1);
  public static final WidgetType LOADED = new WidgetType(2);
  public static final WidgetType READY = new WidgetType(3);
  static final WidgetType FREE = new WidgetType(0);
  public static final WidgetType FADING = new WidgetType(5);
  public static final WidgetType PLAYING = new WidgetType(4);
  public static final WidgetType STOPPED = new WidgetType(7);
  public static final WidgetType PAUSED = new WidgetType(6);
  static final WidgetType kindEight = new WidgetType(8);
  /**
   * Holds the constructor value multiplied by a fixed constant with int wraparound, so id is not
   * equal to the value that was passed in.
   */
  public final int id;
  public static Archive cachedHandler;

  /**
   * Stores the scaled value in id; any RuntimeException is rethrown through ExceptionWrapper.wrap
   * with a label for this constructor, the same pattern every method here uses.
   */
  WidgetType(int value) {
    try {
      this.id = 651342839 * value;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.<init>(" + ')');
    }
  }

  /**
   * Reads an interface index from frame.flags and writes back 1 or 0 for that entry's visible
   * flag, using frame.flags as a stack. The two opposite adjustments of objectCount cancel each
   * other, so the stack depth is unchanged: the value is read from the slot the first adjustment
   * points at and the result goes one slot below the restored counter. The visible flag is read
   * only when interfaceMode is 2 and the index is below friendCount; every other case writes 0.
   */
  static final void pushVisibilityFlag(ScriptFrame frame, byte dummy)
  {
    try {
      int interfaceIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975];
      if(-1920934325 * client.interfaceMode == 2 && interfaceIndex < -949344229 * client.friendCount) {
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.friends[interfaceIndex].visible?1:0;
      } else {
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.yk(" + ')');
    }
  }

  /**
   * Replaces DefinitionCache.lookupTable with the given object; every later reader of that static
   * field sees the new value.
   */
  static void setActiveHandler(Util category, byte dummy)
  {
    try {
      DefinitionCache.lookupTable = category;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.u(" + ')');
    }
  }

  /**
   * Recursively draws every component in the array whose parent id equals parentId, clipped to the
   * given rectangle and placed relative to originX and originY. rectIndex of -1 gives each
   * component its own clip-rect slot; any other value is shared by all components drawn in this
   * call. A component is first offered to a set of special renderers chosen by packedSize.
   * Containers of type 0 then recurse, and types 3 to 9 are drawn as rectangles, text, sprites,
   * models or lines, but only when their slot is dirty or more than one animation frame is
   * pending.
   */
  public static final void drawComponents(ObjectDefinition[] components, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, int rectIndex, boolean fullRedraw, int dummy) {
    try {
      // The clip is set before the loop so every draw is bounded by the parent's area. The same
      // call is repeated after each nested or special draw, because those draws may change the
      // clip.
      PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);

      for(int index = 0; index < components.length; ++index) {
        ObjectDefinition component = components[index];
        // Null entries are skipped. When parentId equals this special constant, the component
        // currently being dragged is also accepted even though its own parent id differs, so it
        // can be drawn in a separate pass.
        if(null != component && (component.animOffsetD * -548938847 == parentId || parentId == -1412584499 && client.dragSource == component)) {
          int rectSlot;
          // A new slot is filled with the component's bounds and clipRectCount is advanced;
          // rectSlot is then read from the advanced counter minus one. Container children are
          // called with their parent's slot, so they take the else branch and share it.
          if(-1 == rectIndex) {
            client.clipRects[707288835 * client.clipRectCount].setBounds(originX + component.widthField * -2020631861, originY + 1565608699 * component.lengthField, component.offsetX * -128705519, component.offsetY * 1181036595);
            rectSlot = (client.clipRectCount += 1053721515) * 707288835 - 1;
          } else {
            rectSlot = rectIndex;
          }

          // The slot and the current game cycle are stored on the component before the hidden
          // check, so they are recorded even for components that are not drawn.
          component.updateCycle = rectSlot * 2027956497;
          component.layerFlags = client.gameCycle * 31875957;
          // A hidden component skips everything below, including recursion, so none of its
          // children are drawn either.
          if(!client.isHidden(component)) {
            if(1374932217 * component.packedSize != 0) {
              SynthMixer.updateOverlay(component, -1716879318);
            }

            // Position in screen space is the origin plus the component's position fields. The
            // drag code below may replace it.
            int drawX = originX + component.widthField * -2020631861;
            int drawY = 1565608699 * component.lengthField + originY;
            int transparency = component.textureIndex * 2107791635;
            // With clampAlpha on, transparency above 127 is capped at 127 when the component's
            // settings flags are nonzero or it is a type 0 container. For example, 200 becomes
            // 127, while 100 is kept.
            if(client.clampAlpha && (client.getComponentSettings(component).flags * 1949332803 != 0 || 0 == -1347590595 * component.definitionType) && transparency > 127) {
              transparency = 127;
            }

            if(component == client.dragSource) {
              // In the ordinary (non-sentinel) pass, a dragged component in one of these modes is
              // not drawn here. Instead, the current array and origin are saved in
              // ResourceStore.sprites and the CanvasCommand fields, and the loop moves on.
              if(parentId != -1412584499 && (584546079 * component.sizeBits == ObjectDefinition.seedW * -594526383 || component.sizeBits * 584546079 == ObjectDefinition.nextUid * -1625310961 || client.getComponentSettings(component).hasFlag(-1096229230) && -1512697857 * ObjectDefinition.seedZ != component.sizeBits * 584546079)) {
                ResourceStore.sprites = components;
                CanvasCommand.instanceCount = 446361481 * originX;
                CanvasCommand.selectedMode = originY * 1863443583;
                continue;
              }

              // The drag position is the mouse position minus the drag start, clamped so the
              // component stays inside the box starting at boundsMin and spanning dragSpan. The
              // low bound is applied before the high one. For example, with boundsMinX 0,
              // dragSpanX 500 and a width of 100, a dragX of 450 becomes 400 and -20 becomes 0. If
              // the component is wider than the span, the high bound wins and dragX ends below
              // boundsMin.
              if(client.dragEnabled && client.dragging) {
                int mouseX = GroupCache.sharedContext.getMouseX(2127577597);
                int mouseY = GroupCache.sharedContext.getMouseY((byte)8);
                int dragX = mouseX - client.dragStartX * -1791845827;
                int dragY = mouseY - client.dragStartY * -1977396007;
                if(dragX < client.boundsMinX * 1197554713) {
                  dragX = client.boundsMinX * 1197554713;
                }

                if(dragX + component.offsetX * -128705519 > client.dragSpanX * 651831543 + client.boundsMinX * 1197554713) {
                  dragX = client.dragSpanX * 651831543 + client.boundsMinX * 1197554713 - component.offsetX * -128705519;
                }

                if(dragY < client.boundsMinY * 1427668693) {
                  dragY = client.boundsMinY * 1427668693;
                }

                if(1181036595 * component.offsetY + dragY > client.dragSpanY * 1549372683 + client.boundsMinY * 1427668693) {
                  dragY = client.boundsMinY * 1427668693 + client.dragSpanY * 1549372683 - component.offsetY * 1181036595;
                }

                // Only components whose settings have this flag mark the clip rectangles that
                // overlap the dragged rectangle.
                if(client.getComponentSettings(component).hasFlag(455726277)) {
                  SpriteAnimator.markIntersectingRects(dragX, dragY, component.offsetX * -128705519, component.offsetY * 1181036595, 2028187376);
                }

                // In the seedZ mode the drag offset is still computed and the rectangles are still
                // marked, but the component stays at its own position.
                if(component.sizeBits * 584546079 != -1512697857 * ObjectDefinition.seedZ) {
                  drawX = dragX;
                  drawY = dragY;
                }
              }

              // Transparency 128 is forced after the clamp above, so in this mode it cannot stay
              // at 127 or below.
              if(-1625310961 * ObjectDefinition.nextUid == component.sizeBits * 584546079) {
                transparency = 128;
              }
            }

            // Visible area: the parent's clip for type 2, otherwise the clip intersected with the component's bounds
            int areaLeft;
            int areaTop;
            int areaRight;
            int areaBottom;
            if(component.definitionType * -1347590595 == 2) {
              areaLeft = clipLeft;
              areaTop = clipTop;
              areaRight = clipRight;
              areaBottom = clipBottom;
            } else {
              int right = drawX + -128705519 * component.offsetX;
              int bottom = 1181036595 * component.offsetY + drawY;
              // Lines (type 9) widen their area by one pixel on each axis. A horizontal line with
              // offsetY 0 then gets bottom = drawY + 1, so the non-empty test below still passes.
              if(component.definitionType * -1347590595 == 9) {
                ++right;
                ++bottom;
              }

              // Intersection of the clip with the component's bounds. For example, clip 0 to 100
              // and drawX 80 with width 50 give areaLeft 80 and areaRight 100.
              areaLeft = drawX > clipLeft?drawX:clipLeft;
              areaTop = drawY > clipTop?drawY:clipTop;
              areaRight = right < clipRight?right:clipRight;
              areaBottom = bottom < clipBottom?bottom:clipBottom;
            }

            // An empty intersection skips the component completely, including recursion into its
            // children and its panel regions.
            if(areaLeft < areaRight && areaTop < areaBottom) {
              // A nonzero packedSize selects a special renderer. Each matched branch ends with
              // continue, so type-based drawing is skipped. If packedSize matches none of them,
              // control falls through to the container and type code below.
              if(0 != 1374932217 * component.packedSize) {
                if(ObjectDefinition.seedF * 241632811 == component.packedSize * 1374932217 || 760664129 * ObjectDefinition.seedR == 1374932217 * component.packedSize) {
                  if(RegionRenderer.drawEnabled) {
                    // Codec state is pushed around the scene render, and the clip is restored
                    // afterward. handledSlots records that this slot's area was filled by the
                    // scene.
                    PixelEncoder.defaultCodec.pushState();
                    IntHashTable.renderGameScene(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, ObjectDefinition.seedR * 760664129 == component.packedSize * 1374932217, -1614512714);
                    SceneRunner.dispatchToEntities(rectSlot, areaLeft, areaTop, areaRight, areaBottom, drawX, drawY, 65280);
                    PixelEncoder.defaultCodec.popState();
                    PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    client.handledSlots[rectSlot] = true;
                  }
                  // The component is skipped even when drawEnabled is off, so nothing is drawn
                  // for it in that case.
                  continue;
                } else if(component.packedSize * 1374932217 == ObjectDefinition.seedD * 707667553 && 1 == client.gameMode * -776179749) {
                  // Tile markers are drawn only in gameMode 1, and for a type 5 component only
                  // when it has frame ops. The component is skipped either way.
                  if(5 != -1347590595 * component.definitionType || component.getFrameOps(PixelEncoder.defaultCodec, -1223632912) != null) {
                    MapObjectRenderer.drawTileMarkers(PixelEncoder.defaultCodec, component, drawX, drawY, (byte)-36);
                    PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  }
                  continue;
                } else if(component.packedSize * 1374932217 == ObjectDefinition.seedK * 1792195789) {
                  SpotAnimation.drawShadowGradient(PixelEncoder.defaultCodec, drawX, drawY, component, (byte)-78);
                  continue;
                } else if(ObjectDefinition.seedU * -1611792527 == component.packedSize * 1374932217) {
                  // The texture argument is modelIdA % 64. Java's % keeps the sign, so a negative
                  // modelIdA gives a value from -63 to 0.
                  CameraController.drawTerrainTile(PixelEncoder.defaultCodec, drawX, drawY, component, component.modelIdA * -522793537 % 64, (byte)117);
                  continue;
                } else if(1374932217 * component.packedSize == ObjectDefinition.seedJ * 1224750993) {
                  // A missing frame-ops set skips the hitmark without marking the slot as handled.
                  if(component.getFrameOps(PixelEncoder.defaultCodec, 725277743) == null) {
                    continue;
                  }

                  PixelEncoder.defaultCodec.pushState();
                  ScriptOpcodes.drawHitmark(component, drawX, drawY, 1927492475);
                  PixelEncoder.defaultCodec.popState();
                  PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                } else if(ObjectDefinition.seedB * -1594137233 == component.packedSize * 1374932217) {
                  // The map and minimap branches both mark the slot handled and restore the clip,
                  // because their renderers take the codec directly.
                  GlobalState.drawMap(PixelEncoder.defaultCodec, drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595);
                  client.handledSlots[rectSlot] = true;
                  PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                } else if(component.packedSize * 1374932217 == -1871651635 * ObjectDefinition.seedY) {
                  MapOverlayRenderer.drawMinimapMarkers(PixelEncoder.defaultCodec, drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, 328269180);
                  client.handledSlots[rectSlot] = true;
                  PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                } else if(component.packedSize * 1374932217 == ObjectDefinition.seedO * -1676784633) {
                  // The debug overlay is drawn and the slot marked only when at least one of the
                  // two debug flags is set. Otherwise nothing is drawn for the component.
                  if(!client.debugFlagA && !client.debugFlagB) {
                    continue;
                  }

                  ComponentFactory.drawDebugOverlay(drawX, drawY, component, -903029203);
                  client.handledSlots[rectSlot] = true;
                  continue;
                }
              }

              // A type 0 container recurses with its own id as parentId and its visible area as
              // the new clip. Its origin is moved back by the scroll fields scrollX and
              // scrollY, and its children share its rect slot.
              if(0 == -1347590595 * component.definitionType) {
                // For this packedSize the collision map is drawn and the viewport widened to the
                // full canvas before the children are drawn. After the children, the scene itself
                // is drawn, so the order of these steps matters.
                if(component.packedSize * 1374932217 == ObjectDefinition.seedE * -680617951) {
                  client.scene.getCollisionMap(2103638766).drawAtCompact(client.scene, (byte)-81);
                  PixelEncoder.defaultCodec.setViewport(0, 0, BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter);
                }

                // The first pass walks the same components array for entries whose parent id is
                // this container's uidHigh. The second pass walks the container's own childDefs,
                // so children from both sources are drawn in that order.
                drawComponents(components, -1381398885 * component.uidHigh, areaLeft, areaTop, areaRight, areaBottom, drawX - component.scrollX * 1336809917, drawY - -49138487 * component.scrollY, rectSlot, fullRedraw, -44785821);
                if(component.childDefs != null) {
                  drawComponents(component.childDefs, component.uidHigh * -1381398885, areaLeft, areaTop, areaRight, areaBottom, drawX - component.scrollX * 1336809917, drawY - component.scrollY * -49138487, rectSlot, fullRedraw, -1287025731);
                }

                // A panel registered under the container's uidHigh also marks its regions dirty,
                // using the same scrolled origin and shared slot as the children.
                PanelDimensions panel = (PanelDimensions)client.panelTable.get(component.uidHigh * -1381398885);
                if(null != panel) {
                  NetUtils.markRegionsDirty(1866267043 * panel.width, areaLeft, areaTop, areaRight, areaBottom, drawX - component.scrollX * 1336809917, drawY - component.scrollY * -49138487, rectSlot, (byte)-49);
                }

                if(component.packedSize * 1374932217 == ObjectDefinition.seedE * -680617951) {
                  // The scene is drawn only when the codec reports it ready. Textures are set up
                  // over the component's bounds only while gameState is 8.
                  if(PixelEncoder.defaultCodec.isSceneReady()) {
                    PixelEncoder.defaultCodec.drawScene();
                    if(client.gameState * 320640379 == 8) {
                      TileHelper.initTextures(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, (byte)-85);
                    }
                  }

                  // In gameMode 3, a tinted overlay fills the visible area. Before nextDeadline,
                  // each channel moves linearly from its saved value to its client.flag value. For
                  // example, with fadeStart 100, nextDeadline 200 and gameCycle 150, progress is
                  // 0.5, so an alpha going from 0 to 200 gives 100. At or after the deadline, the
                  // flag values are used as they stand.
                  if(3 == client.gameMode * -776179749) {
                    int alpha = -2104271993 * client.flagA;
                    int red = -478909533 * client.flagB;
                    int green = client.flagC * 849821359;
                    int blue = -892261413 * client.flagD;
                    if(client.gameCycle < 2005026259 * client.nextDeadline) {
                      float progress = (float)(client.gameCycle - client.fadeStart * 340749261) * 1.0F / (float)(2005026259 * client.nextDeadline - 340749261 * client.fadeStart);
                      alpha = (int) ((float)(886634187 * OutgoingPacket2.savedCode) * (1.0F - progress) + (float)(client.flagA * -2104271993) * progress);
                      red = (int) ((float)(1528727015 * Logger2.frameCounter) * (1.0F - progress) + (float)(-478909533 * client.flagB) * progress);
                      green = (int) ((float)(client.flagC * 849821359) * progress + (1.0F - progress) * (float)(ClientSession.savedFlag * 646419873));
                      blue = (int) ((float)(client.flagD * -892261413) * progress + (float)(ModelLoader3.cycleCounter * -730239981) * (1.0F - progress));
                    }

                    // The fill happens only when alpha is positive. The four channels are packed
                    // as alpha, red, green and blue from high byte to low.
                    if(alpha > 0) {
                      PixelEncoder.defaultCodec.fillRect(areaLeft, areaTop, areaRight - areaLeft, areaBottom - areaTop, alpha << 24 | red << 16 | green << 8 | blue, -128093281);
                    }
                  }
                }

                // Restores the parent clip after the container's children and scene overlay may
                // have changed it.
                PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
              }

              // Drawing of the leaf types is skipped unless this slot is flagged dirty or more
              // than one animation frame is pending, so an unchanged component keeps what was
              // drawn before.
              if(client.componentDirty[rectSlot] || client.animFrames * -1586301231 > 1) {
                // Rectangles with transparency 0 are drawn with alpha fixed at 255. Otherwise
                // alpha is 255 minus the low byte of transparency, so 64 gives 191. isVisibleOnMap
                // chooses between fill and outline.
                if(3 == component.definitionType * -1347590595) {
                  if(0 == transparency) {
                    if(component.isVisibleOnMap) {
                      PixelEncoder.defaultCodec.fillRect(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, -16777216 | component.modelIdA * -522793537, 0);
                    } else {
                      PixelEncoder.defaultCodec.drawRect(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, -16777216 | component.modelIdA * -522793537, 0);
                    }
                  } else if(component.isVisibleOnMap) {
                    PixelEncoder.defaultCodec.fillRect(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, 255 - (transparency & 255) << 24 | component.modelIdA * -522793537 & 16777215, 1);
                  } else {
                    PixelEncoder.defaultCodec.drawRect(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, 255 - (transparency & 255) << 24 | component.modelIdA * -522793537 & 16777215, 1);
                  }
                } else if(4 == component.definitionType * -1347590595) {
                  // Text is skipped entirely when alpha works out to 0, which happens when
                  // transparency is 255.
                  int alpha = 255 - (transparency & 255);
                  if(0 != alpha) {
                    FontRenderer font = component.loadFont(Assets.contentLoader, client.fontArchive, -204671427);
                    // A font that is not available yet marks the component dirty only when the
                    // last load failed, so the component is retried on a later redraw.
                    if(font == null) {
                      if(ObjectDefinition.lastLoadFailed) {
                        WidgetUpdater.markDirty(component, -176867026);
                      }
                    } else {
                      int textColour = component.modelIdA * -522793537;
                      String label = component.mapAreaName;
                      // Item text uses the item's name, or the literal "null" when there is none.
                      // A coloured count suffix is added when the count is not -1 and either the
                      // item is stackable or the count is not 1.
                      if(component.slotCount * -875755597 != -1) {
                        ItemDef item = BitMask.definitionLoader.get(component.slotCount * -875755597, 1079979527);
                        label = item.name;
                        if(null == label) {
                          label = "null";
                        }

                        if((-521536463 * item.isStackable == 1 || component.cullFlags * -81317763 != 1) && -1 != -81317763 * component.cullFlags) {
                          label = Markup.colorTag(16748608) + label + Markup.colorEndTag + " x" + ScreenMode.formatCoinAmount(component.cullFlags * -81317763, (byte)14);
                        }
                      }

                      // A set value field replaces the item label with a looked-up name, or with
                      // an empty string when the lookup gives nothing.
                      if(component.value * -238403877 != -1) {
                        label = LayoutType.lookupName(component.value * -238403877, (short)-8451);
                        if(label == null) {
                          label = "";
                        }
                      }

                      // This check comes last, so the pending target's text from nameTable
                      // overrides every label chosen above.
                      if(component == client.pendingTarget) {
                        label = CopySource.nameTable.get(client.language, 1583902775);
                        textColour = component.modelIdA * -522793537;
                      }

                      // With highlights on, the text is clipped to the component's own bounds and
                      // the parent clip is restored afterward.
                      if(client.showHighlights) {
                        PixelEncoder.defaultCodec.setClip(drawX, drawY, drawX + -128705519 * component.offsetX, drawY + component.offsetY * 1181036595);
                      }

                      // Alpha goes into the top byte of the colour. A transient component passes
                      // the same alpha bits as its second colour, and any other component passes
                      // -1.
                      int alphaBits = alpha << 24;
                      if(component.hasMiniMapSprite) {
                        font.drawTextShadowed(label, drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, alphaBits | textColour, component.isTransient?alphaBits:-1, component.frameCountB * -2082925829, component.ambientVolume * -1773251401, client.shadowOffsetX, ParamDef.shadowColor, client.shadowOffsetY, ObjectCache.entries, null, 578353692);
                      } else {
                        font.drawText(label, drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, alphaBits | textColour, component.isTransient?alphaBits:-1, component.frameCountB * -2082925829, component.ambientVolume * -1773251401, component.decorIndex * -817759355, component.iconSize * 524944447, ObjectCache.entries, null, null, 0, 0, (byte)0);
                      }

                      if(client.showHighlights) {
                        PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                      }
                    }
                  }
                } else if(5 == component.definitionType * -1347590595) {
                  // A non-negative effectId draws an effect node in place of a sprite. The graphic
                  // offsets are shifted left by 3, which multiplies them by 8.
                  if(-1766014175 * component.effectId >= 0) {
                    ((SceneNode2) component.getEffect(ScenePlainLocation.spriteTable, ClientTask.defaultFont, (byte)57)).drawNode(PixelEncoder.defaultCodec, 0, drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, component.graphicX * -1951999087 << 3, component.graphicY * 1485075855 << 3, 0, 0, 16711680);
                  } else {
                    Sprite sprite = null;
                    // The sprite source is chosen in this order: item sprite, script callback,
                    // remote image, then the component's own built sprite.
                    if(-1 != component.slotCount * -875755597) {
                      ModelBuilder appearance = component.needsRelight?GameState.defaultInstance.definition:null;
                      sprite = BitMask.definitionLoader.getSpriteForItem(PixelEncoder.defaultCodec, component.slotCount * -875755597, component.cullFlags * -81317763, component.lightTileDir * -1943846579, -16777216 | component.spawnTime * 621634671, component.dropRate * 205249847, appearance, -1539853265);
                    } else if(component.value * -238403877 != -1) {
                      sprite = TextWidget.invokeScriptCallback(PixelEncoder.defaultCodec, component.value * -238403877, (short)18376);
                    } else if(component.textColor * 1900719953 != -1) {
                      // A cache miss queues one image request, keyed by textColor, in
                      // pendingImages, so later frames do not request it again. If the URL cannot
                      // be built, the error is reported and no entry is added, so the request is
                      // tried again on the next draw.
                      sprite = (Sprite)client.imageSprites.get(component.textColor * 1900719953);
                      if(null == sprite && !client.pendingImages.containsKey(1900719953 * component.textColor)) {
                        try {
                          client.pendingImages.put(component.textColor * 1900719953, RenderTask.imageLoader.queueRequest(new URL(client.baseUrl + "/img/image_" + component.textColor * 1900719953 + ".png?a=" + MonotonicClock.currentTimeChecked(-270635168)), (byte)3));
                        } catch (MalformedURLException e) {
                          ErrorLogger.reportClientError(null, e, 1487335038);
                        }
                      }
                    } else {
                      sprite = component.buildSprite(PixelEncoder.defaultCodec, -1018884770);
                    }

                    // A null sprite marks the component dirty only when the last load failed;
                    // otherwise it is simply not drawn this time.
                    if(null != sprite) {
                      int spriteWidth = sprite.getWidth();
                      int spriteHeight = sprite.getHeight();
                      int alpha = 255 - (transparency & 255);
                      if(alpha != 0) {
                        int rgb;
                        // A modelIdA of -1 or zero low 24 bits means white, 16777215. The alpha is
                        // then ORed into the top byte, so tint is -1 only for opaque white. For
                        // example, modelIdA -1 with transparency 0 gives -1, which selects the
                        // plain draws.
                        if(-522793537 * component.modelIdA == -1) {
                          rgb = 16777215;
                        } else {
                          rgb = component.modelIdA * -522793537 & 16777215;
                          if(0 == rgb) {
                            rgb = 16777215;
                          }
                        }

                        int tint = rgb | alpha << 24;
                        boolean tinted = -1 != tint;
                        // Solid components tile the sprite inside their own bounds under a
                        // temporary clip, which is restored at the end of this branch.
                        if(component.isSolid) {
                          PixelEncoder.defaultCodec.setClip(drawX, drawY, drawX + component.offsetX * -128705519, drawY + component.offsetY * 1181036595);
                          if(0 != component.decorScale * 1523895443) {
                            // The column and row counts are the ceiling of the component size over
                            // the sprite size. For example, a width of 100 with a 32-pixel sprite
                            // gives (31 + 100) / 32 = 4 columns, and the clip trims the overhang.
                            int columns = (spriteWidth - 1 + component.offsetX * -128705519) / spriteWidth;
                            int rows = (spriteHeight - 1 + component.offsetY * 1181036595) / spriteHeight;

                            for(int column = 0; column < columns; ++column) {
                              for(int row = 0; row < rows; ++row) {
                                if(tinted) {
                                  // Each rotated tile is drawn about its own centre, which is the
                                  // tile's corner plus half the sprite size.
                                  sprite.drawRotated((float)spriteWidth / 2.0F + (float)(drawX + spriteWidth * column), (float)spriteHeight / 2.0F + (float)(drawY + row * spriteHeight), 4096, component.decorScale * 1523895443, 0, tint, 1);
                                } else {
                                  sprite.drawRotated((float)(drawX + column * spriteWidth) + (float)spriteWidth / 2.0F, (float)spriteHeight / 2.0F + (float)(spriteHeight * row + drawY), 4096, component.decorScale * 1523895443);
                                }
                              }
                            }
                          } else if(tinted) {
                            sprite.drawTiled(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595, 0, tint, 1);
                          } else {
                            sprite.drawTiled(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595);
                          }

                          PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        } else if(tinted) {
                          // A non-solid tinted sprite is drawn rotated about the component centre
                          // when decorScale is set, as is when its size already matches the
                          // component, and stretched to the component otherwise.
                          if(1523895443 * component.decorScale != 0) {
                            sprite.drawRotated((float)(-128705519 * component.offsetX) / 2.0F + (float)drawX, (float)drawY + (float)(1181036595 * component.offsetY) / 2.0F, 1103171584 * component.offsetX / spriteWidth, component.decorScale * 1523895443, 0, tint, 1);
                          } else if(spriteWidth == component.offsetX * -128705519 && component.offsetY * 1181036595 == spriteHeight) {
                            sprite.draw(drawX, drawY, 0, tint, 1);
                          } else {
                            sprite.drawTinted(drawX, drawY, -128705519 * component.offsetX, component.offsetY * 1181036595, 0, tint, 1);
                          }
                        } else if(component.decorScale * 1523895443 != 0) {
                          sprite.drawRotated((float)(component.offsetX * -128705519) / 2.0F + (float)drawX, (float)(1181036595 * component.offsetY) / 2.0F + (float)drawY, (float)spriteWidth / 2.0F, (float)spriteHeight / 2.0F, component.offsetX * 1103171584 / spriteWidth, component.offsetY * 1392717824 / spriteHeight, component.decorScale * 1523895443, 1, -1, 1);
                        } else if(component.offsetX * -128705519 == spriteWidth && spriteHeight == component.offsetY * 1181036595) {
                          sprite.draw(drawX, drawY);
                        } else {
                          sprite.drawScaled(drawX, drawY, component.offsetX * -128705519, component.offsetY * 1181036595);
                        }
                      }
                    } else if(ObjectDefinition.lastLoadFailed) {
                      WidgetUpdater.markDirty(component, 381932792);
                    }
                  }
                } else if(6 == component.definitionType * -1347590595) {
                  // The model path pushes codec state before it picks a source. The build flags
                  // are 2048, plus 524288 when a recolour amount is set.
                  PixelEncoder.defaultCodec.pushState();
                  AnimatedModel model = null;
                  int buildFlags = 2048;
                  if(component.recolorAmount * 1914973001 != 0) {
                    buildFlags |= 524288;
                  }

                  int heightOffset = 0;
                  // The model source is picked from the item slot, then shapeType 3, 5, 8 or 9,
                  // then a running animation sequence, then the component's own model.
                  if(component.slotCount * -875755597 != -1) {
                    ItemDef item = BitMask.definitionLoader.get(-875755597 * component.slotCount, 177591749);
                    if(null != item) {
                      model = item.getVariant(-81317763 * component.cullFlags, 1280794042).getModel(PixelEncoder.defaultCodec, buildFlags, 1, component.needsRelight ? GameState.defaultInstance.definition : null, component.animController, 0, 0, 0, 0, (byte)2);
                      if(model != null) {
                        // The model is raised by half its height, using an arithmetic shift: a
                        // height of 101 gives -101 >> 1 = -51. A missing item model marks the
                        // component dirty without checking lastLoadFailed.
                        heightOffset = -model.getHeight() >> 1;
                      } else {
                        WidgetUpdater.markDirty(component, 744326226);
                      }
                    }
                  } else if(component.shapeType * 615636299 == 3) {
                    int playerIndex = component.shapeIndex * 572992715;
                    // Only indexes 0 to 2047 are read from players. The model is built only for
                    // the local player or for a player whose name hash equals minLevel.
                    if(playerIndex >= 0 && playerIndex < 2048) {
                      Npc player = client.players[playerIndex];
                      if(player != null && (playerIndex == client.localPlayerIndex * 626696329 || FlagEnum.hashString(player.name, (byte)18) == component.minLevel * -1906929607)) {
                        model = component.getModel(PixelEncoder.defaultCodec, buildFlags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, StringSplitter.sharedBuffer, Defaults.variables, Defaults.variables, component.animController, player.definition, -604820282);
                        if(model == null && ObjectDefinition.lastLoadFailed) {
                          WidgetUpdater.markDirty(component, -757307489);
                        }
                      }
                    }
                  } else if(component.shapeType * 615636299 == 5) {
                    int playerIndex = component.shapeIndex * 572992715;
                    Npc player = null;
                    // shapeType 5 also accepts -1, which means GameState.defaultInstance. That
                    // case passes the ownership check without a name hash.
                    if(playerIndex >= 0 && playerIndex < 2048) {
                      player = client.players[playerIndex];
                    } else if(-1 == playerIndex) {
                      player = GameState.defaultInstance;
                    }

                    if(null != player && player.definition != null && (playerIndex == -1 || playerIndex == client.localPlayerIndex * 626696329 || FlagEnum.hashString(player.name, (byte)74) == component.minLevel * -1906929607)) {
                      model = player.definition.createModel(PixelEncoder.defaultCodec, buildFlags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, Defaults.variables, Defaults.variables, component.animController, null, null, null, 0, true, DefaultSettings.bodyConfig, -449546295);
                    }
                  } else if(8 == 615636299 * component.shapeType || 9 == component.shapeType * 615636299) {
                    CacheEntry2 entry = InterfaceDef.lookupCached(572992715 * component.shapeIndex, false, 396396514);
                    if(entry != null) {
                      model = entry.loadModel(PixelEncoder.defaultCodec, buildFlags, component.animController, component.minLevel * -1906929607, 615636299 * component.shapeType == 9, component.needsRelight ? GameState.defaultInstance.definition : null, 877707408);
                    }
                  } else if(component.animController != null && component.animController.hasSequence((byte)25)) {
                    model = component.getModel(PixelEncoder.defaultCodec, buildFlags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, StringSplitter.sharedBuffer, Defaults.variables, Defaults.variables, component.animController, GameState.defaultInstance.definition, -920286710);
                    if(null == model && ObjectDefinition.lastLoadFailed) {
                      WidgetUpdater.markDirty(component, -1611588368);
                    }
                  } else {
                    model = component.getModel(PixelEncoder.defaultCodec, buildFlags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, StringSplitter.sharedBuffer, Defaults.variables, Defaults.variables, null, GameState.defaultInstance.definition, -1646078013);
                    if(null == model && ObjectDefinition.lastLoadFailed) {
                      WidgetUpdater.markDirty(component, -1803591482);
                    }
                  }

                  if(null != model) {
                    if(0 != component.recolorAmount * 1914973001) {
                      model.setVariation(-844277723 * component.recolorHue, 733600425 * component.recolorSaturation, component.recolorLightness * -311155871, component.recolorAmount * 1914973001);
                    }

                    int scaleX;
                    // Scale is the component size shifted left by 9 and divided by the model's
                    // base size. A base size of zero or below falls back to 512. For example,
                    // offsetX 64 with sizeXA 32 gives 1024.
                    if(component.sizeXA * -2005166009 > 0) {
                      scaleX = (component.offsetX * -128705519 << 9) / (component.sizeXA * -2005166009);
                    } else {
                      scaleX = 512;
                    }

                    int scaleY;
                    if(component.sizeYA * -878882929 > 0) {
                      scaleY = (component.offsetY * 1181036595 << 9) / (-878882929 * component.sizeYA);
                    } else {
                      scaleY = 512;
                    }

                    int centerX = component.offsetX * -128705519 / 2 + drawX;
                    int centerY = drawY + component.offsetY * 1181036595 / 2;
                    // Without extended offsets, the projection centre is shifted by the model
                    // offsets scaled the same way, with the shift right by 9 undoing the shift
                    // left by 9 in the scale.
                    if(!component.hasExtendedOffsets) {
                      centerX += 354634161 * component.modelX * scaleX >> 9;
                      centerY += component.modelWidthSpan * -1757192073 * scaleY >> 9;
                    }

                    // The camera matrix is reset to identity before the projection is set up, so
                    // state from the previous model does not carry over.
                    client.clipMatrix.setIdentity();
                    PixelEncoder.defaultCodec.setCameraMatrix(client.clipMatrix);
                    DataBuffer target = PixelEncoder.defaultCodec.getTarget();
                    int scrollY = client.scene.getFlags((byte)6);
                    int scrollX = client.scene.getScale((byte)-60) + -269041529 * component.modelDepthA;
                    // hasHiddenFlag selects drawScaledImage and the other case selects
                    // setProjection. CameraState.sharedCounter 2 takes its two depth limits from
                    // the camera's zoom values, and other values take them from the scene. Depth
                    // is shifted left by 2 unless extended offsets are used.
                    if(component.hasHiddenFlag) {
                      if(-1139653051 * CameraState.sharedCounter == 2) {
                        if(component.hasExtendedOffsets) {
                          target.drawScaledImage(centerX, centerY, scaleX, scaleY, ScriptOpcodes.camera.getZoomFloor(133256551), ScriptOpcodes.camera.getMaxZoom(2137449208), 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, -269041529 * component.modelDepthA);
                        } else {
                          target.drawScaledImage(centerX, centerY, scaleX, scaleY, ScriptOpcodes.camera.getZoomFloor(-1773557566), ScriptOpcodes.camera.getMaxZoom(2119319693), 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, -269041529 * component.modelDepthA << 2);
                        }
                      } else if(component.hasExtendedOffsets) {
                        target.drawScaledImage(centerX, centerY, scaleX, scaleY, scrollY, scrollX, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, -269041529 * component.modelDepthA);
                      } else {
                        target.drawScaledImage(centerX, centerY, scaleX, scaleY, scrollY, scrollX, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, -269041529 * component.modelDepthA << 2);
                      }
                    } else if(2 == -1139653051 * CameraState.sharedCounter) {
                      target.setProjection(centerX, centerY, scaleX, scaleY, ScriptOpcodes.camera.getZoomFloor(-2146053061), ScriptOpcodes.camera.getMaxZoom(2096937823), 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    } else {
                      target.setProjection(centerX, centerY, scaleX, scaleY, scrollY, scrollX, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter);
                    }

                    PixelEncoder.defaultCodec.setTarget(target);
                    // The target is cleared before rendering. isClipped turns the depth test off
                    // for this model, and it is turned back on after the render.
                    PixelEncoder.defaultCodec.clear(2, 0);
                    if(component.isClipped) {
                      PixelEncoder.defaultCodec.setDepthTest(false);
                    }

                    // Extended offsets give direct X, Y and Z rotations followed by a translation.
                    // The other path multiplies its angles by 8 and its distances by 4.
                    if(component.hasExtendedOffsets) {
                      client.renderCamera.setAxisAngle(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(1691061331 * component.modelZ));
                      client.renderCamera.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(1471231455 * component.modelRotation));
                      client.renderCamera.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(component.modelOffsetZ * -2145383787));
                      client.renderCamera.translate(component.modelX * 354634161, component.modelWidthSpan * -1757192073, component.modelSpanZ * -1813656971);
                    } else {
                      // The depth, shifted left by 2, is multiplied by the sine or cosine entry
                      // for the pitch and shifted right by 14 to give the vertical and forward
                      // camera offsets. These offsets are added to the translation below.
                      int sinOffset = (-269041529 * component.modelDepthA << 2) * TrigTables2.sinTable[1691061331 * component.modelZ << 3] >> 14;
                      int cosOffset = TrigTables2.cosTable[component.modelZ * 1691061331 << 3] * (-269041529 * component.modelDepthA << 2) >> 14;
                      client.renderCamera.setAxisAngle(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-(component.modelOffsetZ * -2145383787) << 3));
                      client.renderCamera.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(component.modelRotation * 1471231455 << 3));
                      client.renderCamera.translate(984429441 * component.animSpeed << 2, sinOffset + (968304153 * component.clipDepth << 2) + heightOffset, cosOffset + (component.clipDepth * 968304153 << 2));
                      client.renderCamera.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(1691061331 * component.modelZ << 3));
                    }

                    component.applyModelEffects(PixelEncoder.defaultCodec, model, client.renderCamera, client.gameCycle, 1867902491);
                    PixelEncoder.defaultCodec.popState();
                    PixelEncoder.defaultCodec.setModelRendering(true);
                    PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    if(client.showHighlights) {
                      PixelEncoder.defaultCodec.setClip(drawX, drawY, drawX + component.offsetX * -128705519, drawY + component.offsetY * 1181036595);
                    }

                    // An occluder draws into the collision map using values divided by 256 as
                    // floats, and it updates the camera again after rendering. Other components
                    // update the camera only once, before the render.
                    if(component.isOccluder) {
                      client.scene.getCollisionMap(2081851899).drawModel((float)(-1851387421 * component.occlusionX) / 256.0F, (float)(component.textureCount * -1525594177) / 256.0F, (float)(component.dataVersion * -961644957) / 256.0F, -1487396797 * component.hueShift, component.modelCullZ * -1387182625, component.occlusionY * -1595667019, 836720677 * component.lightingMode, component.hueRange * 651645781, (byte)1);
                    } else {
                      client.scene.getCollisionMap(2144682839).updateCamera(1828708299);
                    }

                    model.render(client.renderCamera, null, 1);
                    // Left out (README): ObjectDefinition.textureProvider is in no file.

                    if(client.showHighlights) {
                      PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    }

                    PixelEncoder.defaultCodec.setModelRendering(false);
                    PixelEncoder.defaultCodec.resetState();
                    PixelEncoder.defaultCodec.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    if(component.isOccluder) {
                      client.scene.getCollisionMap(2070382919).updateCamera(1558852849);
                    }

                    if(component.isClipped) {
                      PixelEncoder.defaultCodec.setDepthTest(true);
                    }
                  }
                } else if(9 == component.definitionType * -1347590595) {
                  int x1;
                  int y1;
                  int x2;
                  int y2;
                  // Grouped lines run from bottom-left to top-right; others run from top-left to
                  // bottom-right.
                  if(component.isInGroup) {
                    x1 = drawX;
                    y1 = component.offsetY * 1181036595 + drawY;
                    x2 = -128705519 * component.offsetX + drawX;
                    y2 = drawY;
                  } else {
                    x1 = drawX;
                    y1 = drawY;
                    x2 = component.offsetX * -128705519 + drawX;
                    y2 = drawY + component.offsetY * 1181036595;
                  }

                  // A thickness of 1 uses the plain line call, and any other value passes the
                  // thickness to the wide-line call.
                  if(1 == -1185299247 * component.soundRadius) {
                    PixelEncoder.defaultCodec.drawLine(x1, y1, x2, y2, -16777216 | component.modelIdA * -522793537, 0);
                  } else {
                    PixelEncoder.defaultCodec.drawLineWidth(x1, y1, x2, y2, -16777216 | component.modelIdA * -522793537, component.soundRadius * -1185299247, 0);
                  }
                }
              }
            }
          }
        }
      }

    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.ku(" + ')');
    }
  }

  /**
   * Keeps one looping effect actor and one random one-shot actor for a SpotAnimation in step with
   * the current plane. While the animation is active on this plane, a stopped or paused actor is
   * handed back to the effect manager and replaced, and live actors have their position kept at
   * the midpoint of the start and end points. When it is inactive, the main actor is faded out and
   * released. elapsed counts down the cooldown between one-shots.
   */
  static void updateEffects(SpotAnimation animation, int plane, int x, int y, int elapsed, byte dummy)
  {
    try {
      // With neither a spot effect nor sounds there is nothing to create or update.
      if(-1 == animation.spotId * 640843583 && animation.soundIds == null) {
        return;
      }

      // remainingTime sets the volume. The main actor receives it divided by 255, while the
      // one-shot actor receives the raw value at creation.
      int volume = -43800933 * animation.remainingTime;
      // Effects run only when the radius is nonzero, the scene setting is nonzero and the
      // animation's tile plane equals the plane passed in; otherwise the main actor is released
      // below.
      if(-1420707899 * animation.radius != 0 && ClientVarSource.preferences.sceneData.getValue((byte)-29) != 0 && animation.tileX * -2002640873 == plane) {
        // Sprites reporting STOPPED or PAUSED are released here, so a new one is created in the
        // same call.
        if(animation.sprite != null && (animation.sprite.getState((byte)44) == WidgetType.STOPPED || animation.sprite.getState((byte)44) == WidgetType.PAUSED)) {
          ModelDecoder.effectManager.addActor(animation.sprite, 353843930);
          animation.sprite = null;
        }

        if(null == animation.sprite) {
          if(animation.spotId * 640843583 >= 0) {
            int range = 256;
            // Midpoint of start and end, truncated by the int cast. For example, startX 100 and
            // endX 301 give 200.
            int centerX = (int) ((float)(1766850789 * animation.endX - 2069885261 * animation.startX) * 0.5F + (float)(animation.startX * 2069885261));
            int centerY = (int) ((float)(-211686777 * animation.startY) + (float)(animation.endY * 789421659 - animation.startY * -211686777) * 0.5F);
            animation.position.x = centerX;
            animation.position.z = centerY;
            // The main actor is created with a fixed range of 256. A null result leaves sprite
            // null, so creation is tried again on the next call.
            animation.sprite = ModelDecoder.effectManager.createActor(ExceptionWrapper.primaryKind, animation, animation.spotId * 640843583, -1, 0, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.primary, animation.heightOffset * 1076118115, animation.radius * -1420707899, animation.position, 0, range, false, -1325549141);
            if(null != animation.sprite) {
              // Full remainingTime, 255, gives volume 1.0, with a change time of 150.
              animation.sprite.setVolume((float)volume / 255.0F, 150, (byte)3);
              animation.sprite.play((byte)92);
            }
          }
        } else {
          // A live main actor only has its position refreshed, so it follows changes to the end
          // points.
          int centerX = (int) ((float)(animation.startX * 2069885261) + (float)(1766850789 * animation.endX - 2069885261 * animation.startX) * 0.5F);
          int centerY = (int) ((float)(-211686777 * animation.startY) + (float)(animation.endY * 789421659 - -211686777 * animation.startY) * 0.5F);
          animation.position.x = centerX;
          animation.position.z = centerY;
        }

        if(animation.secondarySprite == null) {
          // The cooldown is decremented inside the condition, after the soundIds check, so it runs
          // down only for animations that have sounds.
          if(null != animation.soundIds && (animation.cooldownTimer -= -1836252971 * elapsed) * -250070915 <= 0) {
            // When both limits are 256 the range is 256. Otherwise it is random from randomMin up
            // to but not including randomMax; for example, 100 and 200 give 100 to 199.
            int range = -1742364123 * animation.randomMax == 256 && 256 == 1387391465 * animation.randomMin?256:(int)(Math.random() * (double)(animation.randomMax * -1742364123 - animation.randomMin * 1387391465)) + 1387391465 * animation.randomMin;
            // Each one-shot picks a uniformly random entry of soundIds.
            int soundIndex = (int)(Math.random() * (double)animation.soundIds.length);
            int centerX = (int) ((float)(animation.startX * 2069885261) + (float)(1766850789 * animation.endX - animation.startX * 2069885261) * 0.5F);
            int centerY = (int) ((float)(animation.endY * 789421659 - animation.startY * -211686777) * 0.5F + (float)(animation.startY * -211686777));
            animation.secondaryPosition.x = centerX;
            animation.secondaryPosition.z = centerY;
            // The one-shot's range starts at heightOffset and ends at heightOffset plus radius,
            // and it uses the raw volume.
            animation.secondarySprite = ModelDecoder.effectManager.createActor(ExceptionWrapper.secondaryKind, animation, animation.soundIds[soundIndex], 0, volume, LayerType.EFFECTS_MISC.getFlagBitsWithArg(1807998234), SceneSwitcher.primary, animation.heightOffset * 1076118115, animation.heightOffset * 1076118115 + -1420707899 * animation.radius, animation.secondaryPosition, 0, range, false, -1325549141);
            if(null != animation.secondarySprite) {
              animation.secondarySprite.play((byte)62);
            }

            // The next cooldown is random from minCooldown up to but not including maxCooldown. It
            // is set even if creation failed, so a failed one-shot waits a full cooldown.
            animation.cooldownTimer = (898670689 * animation.minCooldown + (int)(Math.random() * (double)(63475833 * animation.maxCooldown - 898670689 * animation.minCooldown))) * -1836252971;
          }
        } else {
          int centerX = (int) ((float)(1766850789 * animation.endX - animation.startX * 2069885261) * 0.5F + (float)(2069885261 * animation.startX));
          int centerY = (int) ((float)(-211686777 * animation.startY) + (float)(789421659 * animation.endY - animation.startY * -211686777) * 0.5F);
          animation.secondaryPosition.x = centerX;
          animation.secondaryPosition.z = centerY;
          // A finished one-shot is handed back and cleared, so a new one can start once the
          // cooldown runs out.
          if(animation.secondarySprite.getState((byte)84) == WidgetType.STOPPED || animation.secondarySprite.getState((byte)122) == WidgetType.PAUSED) {
            ModelDecoder.effectManager.addActor(animation.secondarySprite, 353843930);
            animation.secondarySprite = null;
          }
        }
      } else {
        if(null != animation.sprite) {
          // The main actor is faded out over 100 before being handed back, rather than stopped at
          // once.
          animation.sprite.fadeOut(100, 1847062131);
          ModelDecoder.effectManager.addActor(animation.sprite, 353843930);
          animation.sprite = null;
        }

      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.o(" + ')');
    }
  }

  /**
   * Sends a kind3 request built with the connection's cipher, but only while gameState is 7; in
   * any other state it returns without sending.
   */
  static final void sendSelection(ScriptFrame frame, int dummy) {
    try {
      if(320640379 * client.gameState != 7) {
        return;
      }

      OutgoingPacket packet = Category.createBuffer(RequestType.kind3, client.connection.cipher, (byte)76);
      client.connection.send(packet, -559654609);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.amh(" + ')');
    }
  }

  /**
   * Takes the frame's readyList when it is dirty and its pendingList otherwise, then passes that
   * entry's current region and file, together with the frame, to
   * AsyncTaskRunner.checkAndUpdateState.
   */
  static final void executeScript(ScriptFrame frame, int dummy)
  {
    try {
      ScriptState call;
      if(frame.dirty) {
        call = frame.readyList;
      } else {
        call = frame.pendingList;
      }

      AsyncTaskRunner.checkAndUpdateState(call.currentRegion, call.currentFile, frame, -1686713606);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.go(" + ')');
    }
  }

  /**
   * Moves objectCount by the same step that pushVisibilityFlag applies first and then undoes, and
   * does not move it back. The value in the slot it then points at is stored, scaled, in
   * component.timeout, so the stack depth changes by that one step.
   */
  static final void popStoredValue(ObjectDefinition component, ScriptContext context, ScriptFrame frame, byte dummy)
  {
    try {
      component.timeout = frame.flags[(frame.objectCount -= -713281601) * 362790975] * 222852279;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "oo.jg(" + ')');
    }
  }
}
